/*
 * Checks that ParallaxBackground gives a layer group a camera at the main camera's position scaled
 * by the group's ratio.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ParallaxTest {

	@Test
	public void theLayerFollowsTheCameraByItsRatio() throws Exception {
		game();
		Vector3 layerView = on(() -> {
			OrthographicCamera cam = new OrthographicCamera(720, 480);
			Array<ParallaxLayerGroup> groups = Array.with(new ParallaxLayerGroup("Titulo/CieloDia", new Vector2(0.5f, 0.25f), new Vector2(10, 0)));
			ParallaxBackground background = new ParallaxBackground(groups, Assets.atlasTitle.findRegion("Titulo/Logo"), cam);
			cam.position.set(400, 240, 0);
			background.render(0);
			background.dispose();
			return background.camera.position.cpy();
		});
		// A camera at (400, 240) times ratio (0.5, 0.25) gives (200, 60), read after one render
		// with delta 0.
		assertEquals(200, layerView.x, 0.01f);
		assertEquals(60, layerView.y, 0.01f);
	}
}
