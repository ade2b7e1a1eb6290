/*
 * Shows the animated title scene with a blinking start prompt and a language picker, and moves to
 * the menu on a tap. The constructor builds two Spine skeletons from one title data set and splits
 * them into a sky-only back layer and a front layer without the sky. It also places a random team
 * of seven player skeletons between them. Each render advances one shared title animation state,
 * moves bones by smoothed accelerometer values, and draws back layer, players, front layer, prompt
 * and flags in that order. A tap on the screen actor schedules the change, and a tap on the flag
 * area cycles the shared language.
 */
package com.elbenex.futbolin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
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
import com.esotericsoftware.spine.Slot;

public class TitleScreen implements Screen {

	/**
	 * Static, so every instance shares them. Both hold only plain actors used as hit areas, and
	 * all drawing goes through stage's batch in render.
	 */
	public static Stage stage, ui;

	/**
	 * Virtual world size for both viewports. Render and resize place everything in these units, so
	 * the centre they use is (360, 240).
	 */
	public static int WIDTH = 720;
	public static int HEIGHT = 480;

	Futbolin game;

	Skeleton skeleton, skeleton2;

	AnimationState state;

	BitmapFont font;

	/**
	 * pulsado turns true on the first accepted tap, so later taps during the 0.2 s delay cannot
	 * queue a second screen change. cargado is set only at the end of the constructor, and taps
	 * are ignored while it is false.
	 */
	boolean pulsado;
	Actor screen, language;
	Sprite usa, bra, esp;
	boolean cargado;
	float timer;

	/**
	 * Player skeletons and their animation states at matching indices. Render updates
	 * states.get(i) and applies it to team1.get(i).
	 */
	Array<Skeleton> team1;
	Array<AnimationState> states;

	ParallaxBackground background;

	public TitleScreen(Futbolin g) {

		Futbolin.purchase.showAds(false);

		Assets.titleJingle.setVolume(0.5f);
		Assets.titleJingle.play();

		game = g;

		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		stage = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));

		// ui is added first, so its actors get each touch before stage does.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(ui);
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);

		font = new BitmapFont(Gdx.files.internal("pisse16.fnt"),
				Assets.atlasPlayers.findRegion("pisse16"));
		// Drawn at four times the font's size; the flag sprites below use the same factor.
		font.getData().setScale(4);

		skeleton = new Skeleton(Assets.titleSkeletonData);
		skeleton2 = new Skeleton(Assets.titleSkeletonData);

		// One state drives both title skeletons, so the front and back layers stay on the same
		// frame of "Still".
		state = new AnimationState(Assets.titleStateData);
		state.setAnimation(0, "Still", true);

		// The back layer takes a random one of two sky skins. The front layer always uses
		// "Amanecer", but its sky is removed below, so that choice is never seen.
		if (MathUtils.randomBoolean()) {

			skeleton2.setSkin("Amanecer");
			skeleton.setSkin("Amanecer");

		} else {

			skeleton2.setSkin("Dia");
			skeleton.setSkin("Amanecer");
		}

		// Splits the shared scene into two layers. The front skeleton loses only its sky, and the
		// loop below strips every slot but the sky from the back skeleton. Players drawn between
		// the two therefore sit in front of the sky and behind everything else.
		skeleton.findSlot("Cielo").setAttachment(null);

		for (Slot s : skeleton2.getSlots())
			if (!s.getData().getName().equals("Cielo"))
				s.setAttachment(null);

		loadTeam1();

		screen = new Actor();
		screen.setBounds(0, 0, WIDTH, HEIGHT);
		ui.addActor(screen);

		language = new Actor();
		// Covers x 600 to 800 and y 0 to 100, around where render draws the flags. It is added
		// after screen, so scene2d hit testing finds it first, and a tap there changes the
		// language without starting the game.
		language.setBounds(600, 0, 200, 100);
		ui.addActor(language);
		// The name records the language at construction only; the listener below changes
		// Textos.language without updating it.
		language.setName(Textos.language);
		language.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				Assets.click.play();

				// Cycles English to Spanish to Portuguese and back to English. Any other value is
				// left unchanged, and render draws no flags for it.
				if (Textos.language.equals("English"))
					Textos.language = "Spanish";
				else if (Textos.language.equals("Spanish"))
					Textos.language = "Portuguese";
				else if (Textos.language.equals("Portuguese"))
					Textos.language = "English";

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		esp = new Sprite(Assets.atlasPlayers.findRegion(
				"Banderas/Pequenas/ESPANA"));
		esp.setScale(4);
		bra = new Sprite(Assets.atlasPlayers.findRegion(
				"Banderas/Pequenas/BRASIL"));
		bra.setScale(4);
		usa = new Sprite(
				Assets.atlasPlayers.findRegion("Banderas/Pequenas/EEUU"));
		usa.setScale(4);

		screen.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				if (!pulsado) {

					if (cargado) {

						pulsado = true;
						Assets.bling.play();

						// The screen switch runs 0.2 s after the tap, as an action advanced by
						// ui.act in render. Returning true ends the action after its single run.
						ui.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {

							@Override
							public boolean act(float delta) {

								Assets.titleJingle.stop();
								game.setScreen(new MenuScreen(game));
								return true;
							}

						}));

					}

				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		cargado = true;
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		timer += delta;

		ui.act(delta);
		stage.act(delta);

		stage.draw();
		ui.draw();

		// Updated once per frame and applied to both title skeletons before the bone edits below.
		// Any position the animation sets for those bones is replaced this frame.
		state.update(delta);
		state.apply(skeleton);
		state.apply(skeleton2);

		// Uses acelSmooth from the end of the previous render, so the offsets lag one frame and
		// are zero on the first. Each bone has its own factor: with acelSmoothY = 3, Logo moves x
		// by -1.5 and Cielo by -13.5. Device Y, negated, drives bone X, and device X drives bone
		// Y.
		skeleton.setPosition(360, 240);
		skeleton.findBone("ElectroCapa1").setX(-acelSmoothY * 0.1f);
		skeleton.findBone("ElectroCapa1").setY(acelSmoothX * 0.1f);
		skeleton.findBone("ElectroCapa2").setX(-acelSmoothY * 0.3f);
		skeleton.findBone("ElectroCapa2").setY(acelSmoothX * 0.3f);
		skeleton.findBone("Ball").setX(-acelSmoothY * 0.2f);
		skeleton.findBone("Ball").setY(acelSmoothX * 0.2f);
		skeleton.findBone("Logo").setX(-acelSmoothY * 0.5f);
		skeleton.findBone("Logo").setY(acelSmoothX * 0.5f);
		skeleton.findBone("ElectroTrail1").setX(-acelSmoothY * 0.6f);
		skeleton.findBone("ElectroTrail1").setY(acelSmoothX * 0.6f);
		skeleton.findBone("ElectroTrail2").setX(-acelSmoothY * 0.9f);
		skeleton.findBone("ElectroTrail2").setY(acelSmoothX * 0.9f);
		skeleton.findBone("ElectroTrail3").setX(-acelSmoothY * 1.2f);
		skeleton.findBone("ElectroTrail3").setY(acelSmoothX * 1.2f);
		skeleton.findBone("Pixel").setX(-acelSmoothY * 0.7f);
		skeleton.findBone("Pixel").setY(acelSmoothX * 0.7f);
		skeleton.findBone("Suelo").setX(-acelSmoothY * 1.8f);
		skeleton.findBone("Suelo").setY(acelSmoothX * 1.8f);
		skeleton.findBone("Cielo").setX(-acelSmoothY * 4.5f);
		skeleton.findBone("Cielo").setY(acelSmoothX * 4.5f);

		// Must follow the bone edits, so world positions, including the Jugador bones read below,
		// reflect this frame's offsets.
		skeleton.updateWorldTransform();

		skeleton2.setPosition(360, 240);
		// Uses the same factor as the front skeleton's Cielo bone, so both sky bones move
		// together.
		skeleton2.findBone("Cielo").setX(-acelSmoothY * 4.5f);
		skeleton2.findBone("Cielo").setY(acelSmoothX * 4.5f);

		skeleton2.updateWorldTransform();

		// Batch stuff
		stage.getBatch().begin();

		// Background

		Assets.renderer.draw(stage.getBatch(), skeleton2);

		// team 1 (Local team)

		for (int count = 0; count < team1.size; count++) {

			states.get(count).update(delta);
			states.get(count).apply(team1.get(count));

			// Players stand on the front skeleton's Jugador1 to Jugador7 bones, shifted by (350,
			// 236). team1 holds seven skeletons, so all seven bones must exist, or findBone
			// returns null and this throws.
			team1.get(count).setPosition(
					skeleton.findBone("Jugador" + (count + 1)).getWorldX() + 350,
					skeleton.findBone("Jugador" + (count + 1)).getWorldY() + 236);

			team1.get(count).updateWorldTransform();
			Assets.renderer.draw(stage.getBatch(), team1.get(count));

		}

		// Foreground

		Assets.renderer.draw(stage.getBatch(), skeleton);

		// Text
		stage.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA);

		// timer starts at 0. The prompt shows while timer is between 0 and 0.5, and once it passes
		// 0.5 it jumps to -0.5. The prompt is then hidden for about half a second and shown for
		// half a second, in turn.
		if (timer > 0 && timer < 0.5f) {

			font.draw(stage.getBatch(), Textos.getWord("touch to start"),
					70, 220, 600, Align.center, true);

		} else if (timer > 0.5f)
			timer = -0.5f;

		// The three flags overlap in steps of 10 units. The current language's flag is drawn last
		// at (630, 30), so it sits on top.
		if (Textos.language.equals("English")) {

			bra.setPosition(650, 50);
			bra.draw(stage.getBatch());

			esp.setPosition(640, 40);
			esp.draw(stage.getBatch());

			usa.setPosition(630, 30);
			usa.draw(stage.getBatch());

		} else if (Textos.language.equals("Portuguese")) {

			esp.setPosition(650, 50);
			esp.draw(stage.getBatch());

			usa.setPosition(640, 40);
			usa.draw(stage.getBatch());

			bra.setPosition(630, 30);
			bra.draw(stage.getBatch());

		} else if (Textos.language.equals("Spanish")) {

			usa.setPosition(650, 50);
			usa.draw(stage.getBatch());

			bra.setPosition(640, 40);
			bra.draw(stage.getBatch());

			esp.setPosition(630, 30);
			esp.draw(stage.getBatch());

		}

		// Shows the current language name in capitals, right-aligned in a 300-unit box that ends
		// at x 580.
		font.draw(stage.getBatch(), Textos.language.toUpperCase(),
				280, 60, 300, Align.right, true);

		stage.getBatch().end();

		// Accelerometer readings over the last three frames drive the parallax offsets

		acelSmoothX = ((Gdx.input.getAccelerometerX() + oldAccelX + oldAccelX2) / 3) * 3;
		acelSmoothY = ((Gdx.input.getAccelerometerY() + oldAccelY + oldAccelY2) / 3) * 3;

		// The history is shifted only after it is used. The current reading becomes oldAccel for
		// the next frame, and the previous one moves to oldAccel2.
		oldAccelX2 = oldAccelX;
		oldAccelY2 = oldAccelY;
		oldAccelX = Gdx.input.getAccelerometerX();
		oldAccelY = Gdx.input.getAccelerometerY();

	}

	public void loadTeam1() {

		// MathUtils.random(31) returns 0 to 31 inclusive, so ALLTEAMS needs at least 32 entries.
		String team1name = Stats.ALLTEAMS.get(MathUtils.random(31));

		// Team1 stuff

		Assets.loadTeamTitle(team1name);

		// Fresh arrays replace the old ones, so a second call swaps in a whole new team rather
		// than adding to it.
		team1 = new Array<Skeleton>();
		states = new Array<AnimationState>();

		boolean casa = MathUtils.randomBoolean();

		Skeleton skP = new Skeleton(Assets.playerSkeletonData);
		// The first player always takes skin "1H", whatever casa picks for the other six.
		skP.setSkin("1H");
		skP.findSlot("Bar").setAttachment(null);
		skP.setFlipX(true);

		team1.add(skP);

		AnimationState stateP = new AnimationState(Assets.playerStateData);
		stateP.setAnimation(0, "Still", false);
		// Starts on "Still" and queues a looping "Bounce" after a random delay of up to one
		// second, so the players do not bounce in step.
		stateP.addAnimation(0, "Bounce", true, MathUtils.random(1f));

		states.add(stateP);

		// Counts 11 down to 6 add six more players. With the first one that makes seven, one per
		// Jugador bone read in render.
		for (int count = 11; count > 5; count--) {

			Skeleton sk = new Skeleton(Assets.playerSkeletonData);

			if (casa)
				sk.setSkin(count + "H");
			else
				sk.setSkin(count + "A");
			sk.findSlot("Bar").setAttachment(null);
			sk.setFlipX(true);

			team1.add(sk);

			AnimationState state = new AnimationState(Assets.playerStateData);
			state.setAnimation(0, "Still", false);
			state.addAnimation(0, "Bounce", true, MathUtils.random(1f));

			states.add(state);

		}
	}

	@Override
	public void resize(int width, int height) {

		// centerCamera is false, so each camera is then set to the centre of the 720 by 480 world.
		// This keeps the scene centred however far ExtendViewport extends it.
		stage.getViewport().update(width, height, false);
		stage.getCamera().position.set(WIDTH / 2, HEIGHT / 2, 0);
		ui.getViewport().update(width, height, false);
		ui.getCamera().position.set(WIDTH / 2, HEIGHT / 2, 0);
	}

	@Override
	public void show() {

	}

	/**
	 * Accelerometer readings from the last two frames and the smoothed values built from them.
	 * They are written at the end of render and read by the next frame's bone offsets, and all
	 * start at 0.
	 */
	float oldAccelX;
	float oldAccelY;
	float oldAccelX2;
	float oldAccelY2;
	float acelSmoothX;
	float acelSmoothY;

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

	}

}
