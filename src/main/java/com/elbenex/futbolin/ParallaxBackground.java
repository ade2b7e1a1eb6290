/*
 * Draws a fixed backdrop and a list of parallax layer groups with its own SpriteBatch and an
 * internal camera whose viewport mirrors the game camera passed in. Each layer moves that internal
 * camera, based on the game camera, before drawing.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class ParallaxBackground {
    TextureRegion fondo;
    private Array<ParallaxLayerGroup> layers; // all parallax layers
    private SpriteBatch batch;

    public OrthographicCamera cam;
    public OrthographicCamera camera;//camara interna de paralaje
    
    public ParallaxBackground(Array<ParallaxLayerGroup> layers, TextureRegion fondo, OrthographicCamera camera) {
        this.fondo = fondo;
    	this.layers = layers;
        batch = new SpriteBatch();
        this.cam = camera;
        this.camera = new OrthographicCamera(camera.viewportWidth,camera.viewportHeight);
    }

    public void render(float delta) {
    	camera.viewportWidth=cam.viewportWidth;
    	camera.viewportHeight=cam.viewportHeight;
		// render pins the internal camera to (360, 240) at zoom 1 for the backdrop before the
		// layers move it.
		camera.position.set(360, 240, 0);
		camera.zoom=1;
		camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(fondo, -100, -50);
        for(ParallaxLayerGroup layer : layers) {
            layer.render(batch,cam,camera);
        }
        batch.end();
    }
    public void render2(float delta) {
    	camera.viewportWidth=cam.viewportWidth;
    	camera.viewportHeight=cam.viewportHeight;
        // There is no camera.update here, so the matrix is whatever the last layer render left,
        // and no backdrop is drawn.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        
        for(ParallaxLayerGroup layer : layers) {
            layer.render(batch,cam,camera);
        }
        batch.end();
    }

    public void dispose() {
        batch.dispose();
    }
}
