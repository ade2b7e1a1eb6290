/*
 * Wraps a region, looked up by name in the title atlas, as a single ParallaxLayer and forwards
 * render calls to it.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class ParallaxLayerGroup {
	String name;
	Vector2 startPosition;
    private Array<ParallaxLayer> layers;
    TextureAtlas.AtlasRegion atlasRegion;
    
    public ParallaxLayerGroup(String name, Vector2 parallaxRatio,Vector2 startPosition) {
    	this.name = name;
        this.startPosition = startPosition;
        layers=new Array<ParallaxLayer>();
        atlasRegion=Assets.atlasTitle.findRegion(name);
        // This is the only place layers is filled, so each group holds exactly one layer;
        // startPosition is kept here by reference but copied by the layer.
        layers.add(new ParallaxLayer(atlasRegion,parallaxRatio,startPosition));
    }

    public void render(SpriteBatch batch, OrthographicCamera cam, OrthographicCamera camera) {
    	for(ParallaxLayer layer : layers) {
            layer.render(batch,cam,camera);
        }
       
    }

}
