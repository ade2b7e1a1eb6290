/*
 * One parallax image: each render moves a shared camera to the game camera's position scaled by
 * parallaxRatio and draws its region at a fixed world position, so smaller ratios appear to move
 * slower.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

public class ParallaxLayer {
    public float posX;
    public float posY;
    public TextureAtlas.AtlasRegion region;
    public Vector2 parallaxRatio;

    public Vector2 startPosition;


    public ParallaxLayer(TextureAtlas.AtlasRegion region, Vector2 parallaxRatio, Vector2 startPosition) {
        this.region = region;
        this.parallaxRatio = parallaxRatio;
        this.startPosition = new Vector2(startPosition.x, startPosition.y);
    }

    public void render(SpriteBatch batch, OrthographicCamera cam, OrthographicCamera camera) {
    	// With ratio (0.5, 1) and the game camera at (400, 240), the layer camera sits at (200,
    	// 240).
    	camera.position.set(cam.position.x * parallaxRatio.x, cam.position.y * parallaxRatio.y, 0);
    	camera.zoom = cam.zoom;
    	camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.draw(region, startPosition.x, startPosition.y, region.getRegionWidth(), region.getRegionHeight());
        posX = startPosition.x - camera.position.x + TitleScreen.WIDTH / 2;
    }

}
