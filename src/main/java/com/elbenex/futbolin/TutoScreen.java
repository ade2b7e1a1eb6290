/*
 * Each tap anywhere on the stage plays a click and calls nextPage, which either swaps the picture
 * or leaves the screen. render redraws the picture and caption of the current page every frame.
 * page indexes both PAGES and the atlas region, whose names count from 1. The match constructor
 * only stores its arguments, which reach GameScreen unchanged on the last tap, and it may shorten
 * the tutorial.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Tutorial: one page a tap, each a Tutoriales.atlas picture ("Tuto1".."Tuto6") with its caption.
 * Opened from Help it returns to MenuScreen. Opened before the first match it clears Stats.ft
 * and then starts that match with the arguments it was given.
 */
public class TutoScreen implements Screen {

	public static int WIDTH = 720;
	public static int HEIGHT = 480;
	// The last three pages are about super shots and power-ups.
	static final String[] PAGES = {"touch up", "touch down", "touch shoot", "shoot for", "unleash", "pick pu"};
	Stage ui;
	Futbolin game;
	BitmapFont font;
	Sprite picture;
	int page;
	/**
	 * All six pages by default; a match without power-ups stops after the first three.
	 */
	int numPages = PAGES.length;

	boolean match;
	boolean P2;
	boolean time;
	boolean powers;
	boolean canDraw;
	String t1;
	String t2;
	boolean torneo;
	boolean visit1;
	boolean visit2;

	public TutoScreen(final Futbolin game){
		this.game = game;
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		// The stage takes input as soon as the screen is built.
		Gdx.input.setInputProcessor(ui);
		font = new BitmapFont(Gdx.files.internal("letras8.fnt"), Assets.atlasPlayers.findRegion("letras8"));
		font.getData().setScale(2);
		picture = new Sprite(Assets.atlasTuto.findRegion("Tuto1"));
		ui.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Assets.click.play();
				nextPage();
				return true;
			}
		});
	}

	public TutoScreen(Futbolin game, boolean P2, boolean time, boolean powers, boolean canDraw, String t1, String t2, boolean torneo, boolean visit1, boolean visit2){
		this(game);
		match = true;
		this.P2 = P2;
		this.time = time;
		this.powers = powers;
		this.canDraw = canDraw;
		this.t1 = t1;
		this.t2 = t2;
		this.torneo = torneo;
		this.visit1 = visit1;
		this.visit2 = visit2;
		if(!powers)
			numPages = 3;
	}

	/**
	 * Raises page, then either shows region "Tuto" + (page + 1), so page 2 shows "Tuto3", or
	 * leaves once page reaches numPages. With three pages, the third tap starts the match.
	 */
	void nextPage(){
		page++;
		if(page < numPages){
			picture.setRegion(Assets.atlasTuto.findRegion("Tuto" + (page + 1)));
		}
		else if(match){
			Stats.ft = false;
			game.setScreen(new GameScreen(game, P2, time, powers, canDraw, t1, t2, torneo, visit1, visit2));
		}
		else{
			game.setScreen(new MenuScreen(game));
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0.239f, 0.674f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ui.act(delta);
		ui.getBatch().begin();
		// The picture is drawn at twice its region size and centred across the 720 width: a
		// 200-pixel region becomes 400 wide at x 160, with its bottom at y 120.
		picture.setSize(picture.getRegionWidth() * 2, picture.getRegionHeight() * 2);
		picture.setPosition((WIDTH - picture.getWidth()) / 2, 120);
		picture.draw(ui.getBatch());
		// The caption wraps inside a 600-wide box starting at x 60, which leaves 60 on each side,
		// and is drawn from y 100.
		font.draw(ui.getBatch(), Textos.getWord(PAGES[page]), 60, 100, 600, Align.center, true);
		// In a two-player match each player has one half of the screen.
		if(P2){
			font.draw(ui.getBatch(), Textos.getWord("player") + " 1", 0, 470, 360, Align.center, true);
			font.draw(ui.getBatch(), Textos.getWord("player") + " 2", 360, 470, 360, Align.center, true);
		}
		ui.getBatch().end();
	}

	@Override
	public void resize(int width, int height) {
		ui.getViewport().update(width, height, false);
		// The viewport is updated without centring, then the camera is set to the middle of the
		// 720x480 area, so that area stays centred whatever extra world the viewport adds.
		ui.getCamera().position.set(WIDTH/2, HEIGHT/2, 0);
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
		ui.dispose();
	}
}
