/*
 * Shows a splash image, loads the game's assets, then moves on to the title screen. vuelta counts
 * rendered frames. When it passes 10, Assets.load runs once, cierra is set and the count restarts.
 * When it passes 10 again, setScreen is called with a TitleScreen. Both stages use an extending
 * 720 by 480 view.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class LoadingScreen implements Screen {
	Futbolin game;
	boolean cierra;
	public static int WIDTH=720;
	public static int HEIGHT=480;
	public static Stage stage;
	public static Stage ui;
	public  LoadingScreen(Futbolin game){
		this.game=game;

		stage = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));

		// ui is added first, so it gets each input event before stage does.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(ui);
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		splash= new Sprite(new Texture(Gdx.files.internal("LoadingScreen.png")));
		splash.setPosition(-68, 0);
		// Origin 0,0 makes the fourfold scale grow up and to the right from the sprite's
		// bottom-left corner.
		splash.setScale(4);
		splash.setOrigin(0, 0);

	}
	int vuelta;
	Sprite splash;
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		ui.act(delta);
		stage.act(delta);

		ui.getBatch().begin();
		splash.draw(ui.getBatch());
		ui.getBatch().end();

		// wait a few frames so the splash is shown before loading assets
		if(vuelta>10 && !cierra){
			Assets.load();
			cierra=true;
			vuelta=0;
		}

		// Rendering goes on after this call, which is why Futbolin waits to dispose this screen
		// until the frame is done.
		if(cierra  && vuelta>10){
			game.setScreen(new TitleScreen(game));
		}

		vuelta++;
		stage.draw();
		ui.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, false);
		stage.getCamera().position.set(WIDTH / 2,HEIGHT / 2, 0);
		ui.getViewport().update(width, height,false);
		ui.getCamera().position.set(WIDTH / 2,HEIGHT / 2, 0);
	}

	@Override
	public void show() {


	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
		ui.dispose();
		// The texture was created in the constructor, so it is released here.
		splash.getTexture().dispose();
	}

}
