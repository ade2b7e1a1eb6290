/*
 * Shows the game-over screen after a loss: an endlessly scrolling tiled background, a title, the
 * team's eleven animated Spine players and a back button to the menu. The constructor replaces the
 * shared static stages, routes input to them through a multiplexer and builds the players with
 * loadTeam1. render advances each player's animation and draws everything in the ui stage's batch,
 * then draws the ui actors on top. The button's pressed flag both swaps its sprite and blocks
 * repeated taps.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public class LooseScreen implements Screen {

	public static int WIDTH = 720;
	public static int HEIGHT = 480;
	public static Stage stage;
	public static Stage ui;
	Futbolin game;

	BitmapFont font;
	Texture bgTexture;
	Sprite background;
	Sprite title;
	Boton back;
	Array<Skeleton> team1;
	Array<AnimationState> states;
	
	String team;
	String skin;
	
	/**
	 * Seconds since construction, summed in render to scroll the background's texture coordinates.
	 */
	float timer;
	
	public LooseScreen(Futbolin game, String team, String skin){
		Futbolin.purchase.showAds(true);
		this.team = team;
		this.skin = skin;
		Gdx.input.setCatchBackKey(true);
		this.game = game;
		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		this.stage = new Stage(new ExtendViewport(WIDTH,HEIGHT));
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(ui);
		Gdx.input.setInputProcessor(multiplexer);

		
		font=new BitmapFont(Gdx.files.internal("letras8.fnt"),Assets.atlasPlayers.findRegion("letras8"));		
		font.getData().setScale(2f);
		
		bgTexture = new Texture(Gdx.files.internal("BGPattern2.png"));
	    // Repeat wrap lets render push texture coordinates past 1, so the pattern tiles and
	    // scrolls instead of stretching.
	    bgTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	    
	    background = new Sprite(bgTexture);
	    background.setScale(2f);
		title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/GameOver"));
		title.setScale(2f);
		title.setPosition(260, 430);
		back = new Boton("ModeSelect/BackButton");
		
		back.setPosition(12, 430);
		ui.addActor(back);
		back.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!back.pulsado) {
					back.pulsado = true;
					Assets.click.play();
					// The switch waits 0.2 s while the Hold sprite shows; act returning true ends
					// the action after one run.
					back.addAction(Actions.sequence(Actions.delay(0.2f),new Action(){

						@Override
						public boolean act(float delta) {
							game.setScreen(new MenuScreen(game));
							return true;
						}
						
					}));
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		loadTeam1(team);
		Assets.loseJingle.play();
	}


	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		timer += delta;
		ui.act(delta);
		stage.act(delta);
		ui.getBatch().begin();
		background.setSize(WIDTH, HEIGHT);
		background.setPosition(-100, -50);
		
		// With the 720x480 size the span is 720/52 by 480/47, about 13.8 by 10.2 tiles, offset by
		// timer%2. For example, timer 2.5 shifts by 0.5, and the wrap at 2 is a whole tile count,
		// so the pattern stays seamless.
		background.setU(timer%2);
		background.setV(timer%2);
		background.setU2(background.getWidth()/52+timer%2);
		background.setV2(background.getHeight()/47+timer%2);
		background.draw(ui.getBatch());
		title.draw(ui.getBatch());
		// The loops read indices 0 to 10, which needs the eleven entries loadTeam1 builds.
		if(team1.size>0){
			// Players 6 down to 1 (indices 5-10) are drawn first and players 11 to 7 (indices 0-4)
			// after, on top. Each skeleton's world transform is updated after the pose is applied
			// and before drawing.
			for(int i=5; i<11;i++){
			states.get(i).update(delta);
			states.get(i).apply(team1.get(i));
			team1.get(i).updateWorldTransform();
			Assets.renderer.draw(ui.getBatch(), team1.get(i));
			}
			for(int i=0; i<5;i++){
				states.get(i).update(delta);
				states.get(i).apply(team1.get(i));
				team1.get(i).updateWorldTransform();
				Assets.renderer.draw(ui.getBatch(), team1.get(i));
				}
		}
		ui.getBatch().end();
		ui.draw();
	}

	/**
	 * Builds the skeletons from 11 down to 1, so index 0 is player 11 and index 10 is player 1,
	 * the order render depends on.
	 */
	public void loadTeam1(String team){
		Assets.loadTeamTitle(team);
		team1 = new Array<Skeleton>();
		states = new Array<AnimationState>();
		for(int i=11; i>0; i--){
		Skeleton sk = new Skeleton(Assets.playerSkeletonData);
		sk.setSkin(i+skin);
		// Player 6 lands at (386, 230) and player 1 at (256, 130); player 7 lands at (388, 140)
		// and player 11 at (492, 220).
		if(i<7)
		sk.setPosition(i*26+230, i*20+110);
		else
		sk.setPosition(i*26+206, i*20+0);	
		
		sk.findSlot("Bar").setAttachment(null);
		team1.add(sk);
		AnimationState state = new AnimationState(Assets.playerStateData);
		// Still plays once, then GoalLoose loops after a random 0-1 s delay, so the players move
		// out of step.
		state.setAnimation(0, "Still", false);
		state.addAnimation(0, "GoalLoose", true, MathUtils.random(1f));
		states.add(state);
		}

		
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, false);
		stage.getCamera().position.set(WIDTH/2, HEIGHT/2, 0);
		ui.getViewport().update(width, height, false);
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
		bgTexture.dispose();
	}
	
	/**
	 * Button actor showing a menu atlas region, or its name+"Hold" region while pulsado is set,
	 * both at double scale; its label uses the screen's font.
	 */
	public class Boton extends Actor{
		Sprite spr;
		Sprite sprHold;
		boolean pulsado;
		boolean oversized;

		public Boton(String name, String text) {
			setName(Textos.getWord(text));
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2f);
			spr.setOrigin(0, 0);

			sprHold = new Sprite(Assets.atlasMenu.findRegion(name + "Hold"));
			sprHold.setScale(2f);
			sprHold.setOrigin(0, 0);
			setSize(spr.getRegionWidth() * 2, spr.getRegionHeight() * 2);

		}
		public Boton(String name) {
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name+"Hold"));
			sprHold.setScale(2f);
			sprHold.setOrigin(0, 0);
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
			
		}
		public Boton(String name, boolean oversized) {
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name+"Hold"));
			sprHold.setScale(2f);
			sprHold.setOrigin(0, 0);
			// Bounds are four times the region, twice the drawn sprite, and draw shifts the sprite
			// right by half the width, so it sits in the lower right quarter of the bounds.
			setSize(spr.getRegionWidth()*4, spr.getRegionHeight()*4);
			this.oversized = oversized;
			
		}


		@Override
		public void draw(Batch batch, float parentAlpha) {
			if(!oversized){
			if (!pulsado) {

				spr.setPosition(getX(), getY());
				spr.draw(batch);
			} else {

				sprHold.setPosition(getX(), getY());
				sprHold.draw(batch);
			}
			}
			else{
				if (!pulsado) {

					spr.setPosition(getX()+getWidth()/2, getY());
					spr.draw(batch);
				} else {

					sprHold.setPosition(getX()+getWidth()/2, getY());
					sprHold.draw(batch);
				}
			}
			if (getName() != null) {

				// The label is centred across the button width and wrapped, placed 40 units above
				// the button's y.
				font.draw(batch, getName(), getX(), getY() + 40,
						getWidth(), Align.center, true);

			}

			super.draw(batch, parentAlpha);
		}

	}

}
