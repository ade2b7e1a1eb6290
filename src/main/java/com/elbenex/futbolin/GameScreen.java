/*
 * Runs one table-football match: the constructors build the shared stages, touch and keyboard
 * input, the Playground field and the HUD sprites, and reset the static match flags. Each frame,
 * render advances the timers, turns touches and keys into the static up/down flags, moves the
 * rods, makes the camera follow the ball, and draws the field and then the HUD. The static methods
 * kickOff, goal, fault and matchOver move the match between phases by queuing action sequences on
 * actorLetras, whose position and alpha drive the banner sprites. When a result is final, the
 * Statistics popup totals shots and possession, awards coins and picks the next screen. Pause and
 * Boton supply the pause menu and sprite buttons.
 */
package com.elbenex.futbolin;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public class GameScreen implements Screen {
	Futbolin game;
	BitmapFont font;
	public ShapeRenderer sr;
	
	public static Playground campo;
	static Statistics statistics;
	
	public static AnimationState vsState;
	public static Skeleton vsSkeleton;
	
	public static Stage stage, ui, box2d;
	/**
	 * shootPointer1 holds the index of the finger on shoot button 1, or -1 when none. controles
	 * and controles2P skip that pointer, so holding the shoot button never also moves the rods.
	 */
	public static int WIDTH = 720, HEIGHT = 480, shootPointer1 = -1;
	/**
	 * lastDown and lastUp store the pointer index of the latest touch in the lower and upper half
	 * of the ui stage. muevePlayGround compares them when both halves are held at once.
	 */
	public int shootPointer2 = -1, lastDown, lastUp, lastDownPrev, lastUpPrev;
	double aspectRatio;
	
	/**
	 * These static flags are the match state that the input listeners, render and the static flow
	 * methods share. They outlive a screen, which is why the constructor resets most of them.
	 */
	public static boolean down, up, down2, up2, shootPush1, justShoot1, shootPush2, justShoot2, beginMatch, justSuper,
							disableControls, vsAppear, kickoff, fault, matchOver, torneo, time, PAUSED, P2;

	public static boolean powers, canDraw, suddenDeath, sdAux;
	public static int limGoles = 7;
	public static float duracion = 180;
	/**
	 * These are seconds. timerTime is the match clock, and the justShoot and justSuper timers
	 * count up from the last shot press or super shot.
	 */
	public static float timerTime, timerJustShoot1, timerJustShoot2, timerJustSuper;
	/**
	 * cuentaLoop starts above 4.45, so the crowd loop plays on the first frame. cuentaPalmas
	 * counts down a random 15 to 30 seconds to the next clap or whistle.
	 */
	float cuentaLoop = 5, cuentaPalmas = MathUtils.random(15, 30);
	Actor shootButton1, shootButton2, cam;
	public static Actor actorLetras;
	Sprite flag1, flag2, sprKickoff, sprGoal, sprFault, sprMatchOver, sprSudden, sprDeath, shootB1, shootB2;
	Pause menuPausa;
	Boton pauseButton;
	BitmapFont fontTime;
	Sprite interfaz, barra1, barra2, barraFull;

	public GameScreen(Futbolin g, boolean P2, String t1, String t2, boolean torneo, boolean visit1, boolean visit2) {	
		Assets.menuJingle.stop();
		Futbolin.purchase.showAds(false);
		timerTime = 0;
		PAUSED = false;
		
		GameScreen.torneo = torneo;
		down=false;
		up=false;
		down2=false;
		up2=false;
		shootPush1 = false;
		justShoot1 = false;
		shootPush2 = false;
		justShoot2 = false;
		beginMatch = false;
		justSuper = false;
		disableControls = false;
		vsAppear = false;
		kickoff = false;
		fault = false;
		matchOver = false;
		suddenDeath = false;
		sdAux = false;
		// 99999 puts these timers far past their 0.2 s and 1.5 s windows, so no recent shot and no
		// super-shot slow motion is active at kickoff.
		timerJustShoot1 = 99999;
		timerJustShoot2 = 99999;
		timerJustSuper = 99999;
		
		game = g;
		GameScreen.P2 = P2;
		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		stage = new Stage(new ExtendViewport(WIDTH,HEIGHT));
		ui = new Stage(new ExtendViewport(WIDTH,HEIGHT));
		// stage gets each event first and ui second. The multiplexer passes an event on only when
		// the earlier processor leaves it unhandled.
		InputMultiplexer multiplexer = new InputMultiplexer();

        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(ui);

        Gdx.input.setInputProcessor(multiplexer);	
		
		ui.addListener(new InputListener(){
			@Override
			public boolean keyDown (InputEvent event, int keycode) {
				// W and Q push the clock past any duration and give one side 8 goals. With
				// team(0).right true, W raises golesT2 and Q raises golesT1; otherwise the two are
				// swapped.
				if(keycode==Input.Keys.W){
					timerTime=999;
					if(campo.team.get(0).right)
						campo.golesT2=8;
					else
						campo.golesT1=8;
				}
				if(keycode==Input.Keys.Q){
					timerTime=999;
					if(campo.team.get(0).right)
						campo.golesT1=8;
					else
						campo.golesT2=8;
				}
				// Right shift does the same as shoot button 1 for team, and space does it for
				// team2. A shot starts only in open play, after beginMatch, with controls enabled
				// and the match not over. Players that are super shooting or disabled keep their
				// current animation.
				if(keycode==Input.Keys.SHIFT_RIGHT&&!campo.goal1&&!campo.goal2
							&&beginMatch&&!disableControls&&!matchOver){
					shootPush1 = true;
					justShoot1 = true;
					timerJustShoot1=0;
					for(Player p : campo.team)
						if(!p.superShooting && !p.disabled)
							p.state.setAnimation(0, "Rise", false);
				}
				if(keycode==Input.Keys.SPACE&&!campo.goal1&&!campo.goal2
							&&beginMatch&&!disableControls&&!matchOver){
					shootPush2 = true;
					justShoot2 = true;
					timerJustShoot2=0;
					for(Player p : campo.team2)
						if(!p.superShooting && !p.disabled)
							p.state.setAnimation(0, "Rise", false);
				}
				return super.keyDown(event, keycode);
			}
			
			@Override
			public boolean keyUp (InputEvent event, int keycode) {
				// Releasing the key lowers the rods by playing Down once and then looping Still.
				// Unlike the press, this is not gated on disableControls, so a key held while
				// controls were off still lowers the rods when released.
				if(keycode==Input.Keys.SHIFT_RIGHT){
					if(!campo.goal1&&!campo.goal2&&beginMatch&&!matchOver){
						shootPush1 = false;
						shootPointer1 = -1;
						for(Player p : campo.team)
							if(!p.superShooting && !p.disabled){
								p.state.setAnimation(0, "Down", false);
								p.state.addAnimation(0, "Still", true, 0);
							}	
					}
				}
				else if(keycode==Input.Keys.SPACE){
					if(!campo.goal1&&!campo.goal2&&beginMatch&&!matchOver){
						shootPush2 = false;
						shootPointer2 = -1;
						for(Player p : campo.team2)
							if(!p.superShooting && !p.disabled){
								p.state.setAnimation(0, "Down", false);
								p.state.addAnimation(0, "Still", true, 0);
							}	
					}
				}
				return super.keyUp(event, keycode);
			}
		});
		
		// This invisible full-size actor only records which half each new touch lands in. ui
		// coordinates have y pointing up, so y < 240 is the lower half. Returning true keeps the
		// touch routed to this actor.
		Actor a = new Actor();
		a.setSize(WIDTH, HEIGHT);
		a.addListener(new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				lastDownPrev = lastDown;
				lastUpPrev = lastUp;
				if(y < 240)
					lastDown = pointer;
				else
					lastUp = pointer;
				return true;
			}
		});
		ui.addActor(a);
		
		shootButton1 = new Actor();
		// In single-player mode the shoot button is a 420×55 strip at the bottom centre. The P2
		// branch below narrows it.
		shootButton1.setBounds(150, 0, 420, 55);
		ui.addActor(shootButton1);
		shootButton1.addListener(new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Both paths return true, so the button also gets the touchUp of a refused press.
				// That touchUp lowers the rods whenever its own gates allow.
				if(!campo.goal1&&!campo.goal2&&beginMatch&&!disableControls&&!matchOver){
					shootPush1 = true;
					shootPointer1 = pointer;
					justShoot1 = true;
					timerJustShoot1=0;
					for(Player p : campo.team)
						if(!p.superShooting && !p.disabled)
							p.state.setAnimation(0, "Rise", false);
					return true;
				}
				return true;
			}
			
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(!campo.goal1&&!campo.goal2&&beginMatch&&!matchOver){
					shootPush1 = false;
					shootPointer1 = -1;
					for(Player p : campo.team)
						if(!p.superShooting && !p.disabled){
							p.state.setAnimation(0, "Down", false);
							p.state.addAnimation(0, "Still", true, 0);
						}	
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		// With two players the bottom strip is split in two. Button 1 covers x 50–250 and button 2
		// covers x 450–650, and each has its own sprite.
		if(P2){
			shootButton2 = new Actor();
			shootButton1.setBounds(50, 0, 200, 55);
			shootButton2.setBounds(450, 0, 200, 55);
			ui.addActor(shootButton2);
			
			shootB1 = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/BotonShoot1P"));
			shootB1.setScale(2);
			shootB1.setOrigin(0, 0);
			shootB1.setPosition(50, 0);
			
			shootB2 = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/BotonShoot2P"));
			shootB2.setScale(2);
			shootB2.setOrigin(0, 0);
			shootB2.setPosition(450, 0);
			
			shootButton2.addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(!campo.goal1&&!campo.goal2&&beginMatch&&!disableControls&&!matchOver){
						shootPush2 = true;
						shootPointer2 = pointer;
						justShoot2 = true;
						timerJustShoot2=0;
						for(Player p : campo.team2)
							if(!p.superShooting && !p.disabled)
								p.state.setAnimation(0, "Rise", false);
						return true;
					}
					return true;
				}
				
				@Override
				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
					if(!campo.goal1&&!campo.goal2&&beginMatch&&!matchOver){
						shootPush2 = false;
						shootPointer2 = -1;
						for(Player p : campo.team2)
							if(!p.superShooting && !p.disabled){
								p.state.setAnimation(0, "Down", false);
								p.state.addAnimation(0, "Still", true, 0);
							}	
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		else{
			shootB1 = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/BotonShoot"));
			shootB1.setScale(2);
			shootB1.setOrigin(0, 0);
			shootB1.setPosition(145, -5);
		}
		
		cam = new Actor();
		stage.addActor(cam);
		
		font = new BitmapFont(Gdx.files.internal("letras8.fnt"), Assets.atlasPlayers.findRegion("letras8"));
		font.getData().setScale(2);
		// In tournament mode the Playground is built with visit1 only. Otherwise both visit flags
		// are passed.
		if(torneo)
			campo = new Playground(t1, t2, visit1);
		else
			campo = new Playground(t1, t2, visit1, visit2);
		
		// The first player's right flag decides which team's small flag is flag1, at x 410, and
		// which is flag2, at 282. The vs skeleton below uses the opposite pairing for Bandera1.
		if(campo.team.get(0).right){
			flag1 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/"+t1));
			flag2 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/"+t2));
		}
		else{
			flag2 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/"+t1));
			flag1 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/"+t2));
		}
		flag1.setScale(2);
		flag1.setPosition(410, 454);
		flag2.setScale(2);
		flag2.setPosition(282, 454);
		
		vsSkeleton = new Skeleton(Assets.vsSkeletonData);
		if(!campo.team.get(0).right){
			vsSkeleton.setAttachment("Bandera1", "Banderas/Grandes/"+t1);
			vsSkeleton.setAttachment("Bandera2", "Banderas/Grandes/"+t2);
		}
		else{
			vsSkeleton.setAttachment("Bandera1", "Banderas/Grandes/"+t2);
			vsSkeleton.setAttachment("Bandera2", "Banderas/Grandes/"+t1);
		}
		// Track 0 plays Appear first and then Flash. render advances this state only while
		// vsAppear is set.
		vsState = new AnimationState(Assets.vsStateData);
		vsState.setAnimation(0, "Appear", false);
		vsState.addAnimation(0, "Flash", false, 0);
		
		actorLetras = new Actor();
		ui.addActor(actorLetras);
		
		sprKickoff = new Sprite(Assets.atlasPlayers.findRegion("LetrasCampo/KICKOFF"));
		sprKickoff.setScale(2);
		sprGoal = new Sprite(Assets.atlasPlayers.findRegion("LetrasCampo/GOAL"));
		sprGoal.setScale(2);
		sprFault = new Sprite(Assets.atlasPlayers.findRegion("LetrasCampo/FAULT"));
		sprFault.setScale(2);
		sprMatchOver = new Sprite(Assets.atlasPlayers.findRegion("LetrasCampo/MATCHOVER"));
		sprMatchOver.setScale(2);
		sprSudden = new Sprite(Assets.atlasPlayers.findRegion("LetrasCampo/SUDDEN"));
		sprSudden.setScale(2);
		sprDeath = new Sprite(Assets.atlasPlayers.findRegion("LetrasCampo/DEATH"));
		sprDeath.setScale(2);
		
		menuPausa = new Pause();
		pauseButton = new Boton("PopupsGame/PauseIcon");
		pauseButton.setPosition(680, 440);
		pauseButton.addListener(new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// pulsado latches the button, so repeated touches cannot add the menu twice.
				// Resume and exit in Pause clear the latch.
				if(!pauseButton.pulsado){
					pauseButton.pulsado = true;
					Assets.click.play();
					ui.addActor(menuPausa);
					PAUSED = true;
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		ui.addActor(pauseButton);

		statistics = new Statistics();
		
		sr = new ShapeRenderer();
		Assets.crowdStrong.play();
		Assets.crowdClap.play(0.8f);
	}
	
	/**
	 * Use this constructor to start a match. render draws interfaz once beginMatch is set, and
	 * only this constructor creates interfaz. It also makes the back key reach the app and stores
	 * the match options in the statics.
	 */
	public GameScreen(Futbolin g, boolean P2, boolean time, boolean powers, boolean canDraw, String t1, String t2, boolean torneo, boolean visit1, boolean visit2) {
		this(g, P2, t1, t2, torneo, visit1, visit2);
		
		Gdx.input.setCatchBackKey(true);
		GameScreen.time = time;
		GameScreen.powers = powers;
		GameScreen.canDraw = canDraw;
		
		// The time layout uses a HUD with room for the clock, placed 8 px lower than the layout
		// without time.
		if(time){
			fontTime = new BitmapFont(Gdx.files.internal("pisse16.fnt"), Assets.atlasPlayers.findRegion("pisse16"));
			fontTime.getData().setScale(2);
			
			interfaz = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/InterfazConTiempo"));
			interfaz.setScale(2);
			interfaz.setPosition(252, 444);
		}
		else{
			interfaz = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/InterfazSinTiempo"));
			interfaz.setScale(2);
			interfaz.setPosition(252, 452);
		}
		
		// The power bars exist only when powers is set, and render draws them only under the same
		// flag.
		if(powers){
			barra1 = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/FondoBarraPower"));
			barra2 = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/FondoBarraPower"));
			barra1.setScale(2);
			barra1.setPosition(194, 458);
			barra2.setScale(2);
			barra2.setPosition(482, 458);
			barraFull = new Sprite(Assets.atlasPlayers.findRegion("InterfazPartido/BarraPower"));
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.25f, 0.137f, 0.137f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Setting delta to 0 while paused stops the timers, crowd sounds, stage actions and
		// Playground updates. The Pause group keeps running because its act uses the real frame
		// time.
		if(PAUSED)
			delta = 0;
		
		timerJustShoot1 += delta;
		timerJustShoot2 += delta;
		timerJustSuper += delta;
		
		// The crowd loop is restarted every 4.45 seconds of unpaused time.
		cuentaLoop += delta;
		cuentaPalmas -= delta;
		if(cuentaLoop>4.45f){
			Assets.crowd.play();
			cuentaLoop = 0;
		}
		// The random integer is stored as a float, so the parity test is exact. For example, 22
		// gives a clap and 17 gives a whistle.
		if(cuentaPalmas<0){
			cuentaPalmas = MathUtils.random(15, 30);
			if(cuentaPalmas % 2 == 0)
				Assets.crowdClap.play();
			else
				Assets.crowdWhistle.play();
		}
		
		// A justShoot flag means the shoot input was pressed within the last 0.2 seconds of game
		// time.
		if(justShoot1&&timerJustShoot1>0.2f)
			justShoot1=false;
		if(justShoot2&&timerJustShoot2>0.2f)
			justShoot2=false;
		
		// The clock, the timeout check and the controls run only in open play: no goal sequence,
		// and the match has begun.
		if(campo.goal1==false&&campo.goal2==false&&beginMatch){
			if(!matchOver&&!suddenDeath){
				// The clock stands still while the vs intro or the KICKOFF banner is showing. In
				// time mode, reaching duracion (180 s by default) calls matchOver. Because that
				// sets matchOver, the call happens once.
				if(!vsAppear&&!kickoff)
					timerTime += delta;
				if(time&&timerTime>=duracion)
					matchOver();
			}
				
			// Super-shot slow motion. timerJustSuper grew by the unscaled delta above, so the
			// windows run in real time, while the scaled delta slows everything after this point.
			// Under 0.7 s play runs at 10% speed, from 0.7 to 0.9 s it is frozen, and from 0.9 s
			// it is normal again. Each frame between 0.8 and 0.9 s restarts the impact effect and
			// the superKick sound.
			if(timerJustSuper<1.5f){
				if(timerJustSuper<0.7f)
					delta*=0.1f;
				else if(timerJustSuper<0.9f)
					delta*=0;
				if(timerJustSuper>0.8f&&timerJustSuper<0.9f){
					campo.impact.reset();
					campo.impact.allowCompletion();
					campo.impact.start();
					Assets.superKick.stop();
					Assets.superKick.play();
				}
			}
				
			// In single-player mode, touch input steers team and campo.IA receives the slowed
			// delta. In P2 mode both screen halves are read.
			if(!disableControls&&!matchOver){
				if(P2)
					controles2P();
				else{
					controles();
					campo.IA(delta);
				}
			}
		}
		
		// Flags become velocities before the stages act, and the camera is then clamped to the
		// ball's position.
		muevePlayGround();
		mueveCam();

		ui.act(delta);
		stage.act(delta);
		
		// The stage actors are drawn first, then the field with the ball-following camera, then
		// the HUD through the ui batch. ui.draw comes last, so the pause button and popups sit on
		// top of everything.
		stage.draw();
		
		stage.getBatch().begin();
		
		campo.render(stage.getBatch(), delta);
		
		stage.getBatch().end();
		
		ui.getBatch().begin();
		if(beginMatch){
			interfaz.draw(ui.getBatch());

			// golesT1 is right-aligned in a 100 px box ending at x 348, so it hugs the centre
			// whatever its digit count. golesT2 starts at x 366.
			font.draw(ui.getBatch(), ""+campo.golesT1, 248, 475, 100, Align.right, true);
			font.draw(ui.getBatch(), ""+campo.golesT2, 366, 475);
			flag1.draw(ui.getBatch());
			flag2.draw(ui.getBatch());
			
			if(P2){
				// A shoot button is drawn at full opacity while held and at 70% otherwise.
				if(shootPush1)
					shootB1.draw(ui.getBatch(), 1);
				else
					shootB1.draw(ui.getBatch(), 0.7f);
				if(shootPush2)
					shootB2.draw(ui.getBatch(), 1);
				else
					shootB2.draw(ui.getBatch(), 0.7f);
			}
			else{
				if(shootPush1)
					shootB1.draw(ui.getBatch(), 1);
				else
					shootB1.draw(ui.getBatch(), 0.7f);
			}
			
			if(time){
				// Example: a clock of 75.4 shows "1" for the minutes and ":15" for the seconds.
				// The other branch pads with a zero, so 65.2 shows ":05".
				if(timerTime%60>10)
					fontTime.draw(ui.getBatch(), ":"+(int)(timerTime%60), 350, 452);
				else
					fontTime.draw(ui.getBatch(), ":0"+(int)(timerTime%60), 350, 452);
				fontTime.draw(ui.getBatch(), ""+(int)(timerTime/60), 250, 452, 100, Align.right, true);
			}
			
			// The source width is 38·energy/100, truncated, and it is drawn twice as wide and 12
			// px high; energy 50 gives 19 source pixels and 38 on screen. The left bar at x 252
			// uses a negative width and flipX so it grows leftward. The first player's right flag
			// decides which team's energy goes on which side.
			if(powers){
				barra1.draw(ui.getBatch());
				barra2.draw(ui.getBatch());
				if(campo.team.get(0).right){
					ui.getBatch().draw(barraFull.getTexture(), 464, 456, 2*(int)(38*(campo.energyT1/100f)),
							12, barraFull.getRegionX(), barraFull.getRegionY(), (int)(38*(campo.energyT1/100f)), 6, false, false);
					ui.getBatch().draw(barraFull.getTexture(), 252, 456, -2*(int)(38*(campo.energyT2/100f)),
							12, barraFull.getRegionX(), barraFull.getRegionY(), (int)(38*(campo.energyT2/100f)), 6, true, false);
				}
				else{
					ui.getBatch().draw(barraFull.getTexture(), 252, 456, -2*(int)(38*(campo.energyT1/100f)),
							12, barraFull.getRegionX(), barraFull.getRegionY(), (int)(38*(campo.energyT1/100f)), 6, true, false);
					ui.getBatch().draw(barraFull.getTexture(), 464, 456, 2*(int)(38*(campo.energyT2/100f)),
							12, barraFull.getRegionX(), barraFull.getRegionY(), (int)(38*(campo.energyT2/100f)), 6, false, false);
				}
			}
		}
		// The vs skeleton is centred at 360,240 in ui coordinates on every frame it shows.
		if(vsAppear){
			vsState.update(delta);
			vsState.apply(vsSkeleton);
			vsSkeleton.setX(360);
			vsSkeleton.setY(240);
			vsSkeleton.updateWorldTransform();
			Assets.renderer.draw(ui.getBatch(), vsSkeleton);
		}
		
		// Every banner sprite copies the position and alpha of actorLetras. The action sequences
		// queued by kickOff, goal, fault and matchOver therefore animate whichever banner is
		// active.
		if(kickoff){
			sprKickoff.setPosition(actorLetras.getX(), actorLetras.getY());
			sprKickoff.draw(ui.getBatch(), actorLetras.getColor().a);
		}
		
		if(campo.goal1||campo.goal2){
			sprGoal.setPosition(actorLetras.getX(), actorLetras.getY());
			sprGoal.draw(ui.getBatch(), actorLetras.getColor().a);
		}
		
		if(fault){
			sprFault.setPosition(actorLetras.getX(), actorLetras.getY());
			sprFault.draw(ui.getBatch(), actorLetras.getColor().a);
		}
		
		// The MATCH OVER banner stays hidden during goal banners and sudden death. matchOver
		// clears the goal flags so the banner can show.
		if(matchOver&&!campo.goal1&&!campo.goal2&&!suddenDeath){
			sprMatchOver.setPosition(actorLetras.getX(), actorLetras.getY());
			sprMatchOver.draw(ui.getBatch(), actorLetras.getColor().a);
		}
		
		// DEATH mirrors SUDDEN: its x is 800 minus twice the actor's x, and it sits 100 px lower,
		// so the two words cross. With the actor at 200, DEATH is at 400; with the actor at -510,
		// DEATH is at 1820.
		if(suddenDeath&&!kickoff&&!fault&&!campo.goal1&&!campo.goal2){
			sprSudden.setPosition(actorLetras.getX(), actorLetras.getY());
			sprSudden.draw(ui.getBatch(), actorLetras.getColor().a);
			
			sprDeath.setPosition(800-actorLetras.getX()*2, actorLetras.getY()-100);
			sprDeath.draw(ui.getBatch(), actorLetras.getColor().a);
		}
		ui.getBatch().end();
		ui.draw();
	}
	
	/**
	 * The banner fades in over 0.5 s, holds for 1 s and fades out over 0.5 s, so a kickoff takes 2
	 * s in total. Then the closing action clears vsAppear and kickoff. In sudden death it also
	 * clears matchOver and calls newBall before setBall, so play resumes. Returning true ends the
	 * action.
	 */
	public static void kickOff(){
		kickoff=true;
		actorLetras.setColor(1, 1, 1, 0);
		actorLetras.setPosition(250, 240);
		actorLetras.addAction(sequence(alpha(1, 0.5f), delay(1),
				alpha(0, 0.5f), new Action(){
					@Override
					public boolean act(float delta) {
						Assets.whistleStart.play();
						vsAppear = false;
						kickoff = false;
						if(suddenDeath)
						{
							matchOver=false;
							campo.ball.newBall();
						}
						campo.ball.setBall();
						return true;
					}
			
		}));
	}
	
	/**
	 * right pairs with golesT1 and !right with golesT2, and the +1 counts this goal. Example:
	 * limGoles 7, golesT2 6, right false gives 7 ≥ 7, so the match ends. In time mode only a
	 * sudden-death goal ends the match. sdAux carries that sudden-death ending into the callback
	 * after suddenDeath has been cleared.
	 */
	public static void goal(boolean right){
		Assets.whistleStart.play();
		Assets.crowdGoal.play();
		sdAux=false;
		if((!time&&(((campo.golesT1+1)>=limGoles&&right)||((campo.golesT2+1)>=limGoles&&!right)))||suddenDeath){
			if(suddenDeath)
			{
				suddenDeath=false;
				sdAux=true;
			}
			matchOver = true;
		}
		actorLetras.setColor(1, 1, 1, 1);
		actorLetras.setPosition(950, 240);
		// The GOAL banner slides 1900 px left in 3.8 s (500 px/s), from x 950 to x -950. The
		// callback then checks the scores directly, without +1, and either ends the match or
		// starts the next kickoff.
		actorLetras.addAction(sequence(moveBy(-1900, 0, 3.8f), new Action(){
					@Override
					public boolean act(float delta) {
						if((!time&&(campo.golesT1>=limGoles||campo.golesT2>=limGoles))||sdAux)
							matchOver();
						else
							kickOff();
						return true;
					}
			
		}));
	}
	
	/**
	 * The FAULT banner swings in from x -1050 to 260 in 1 s, holds for 1 s, and swings out to 850
	 * in 1 s. Then fault is cleared and a kickoff follows.
	 */
	public static void fault(){
		Assets.whistleFault.play();
		fault=true;
		actorLetras.setColor(1, 1, 1, 1);
		actorLetras.setPosition(-1050, 240);
		actorLetras.addAction(sequence(moveTo(260, 240, 1, Interpolation.swingOut), delay(1), moveTo(850, 240, 1, Interpolation.swingIn), new Action(){
					@Override
					public boolean act(float delta) {
						fault = false;
						kickOff();
						return true;
					}
			
		}));
	}
	
	/**
	 * Clearing the goal flags lets MATCH OVER draw, and setting matchOver keeps render's open-play
	 * branch idle. The banner bounces down from y 740 to 240 in 1 s, holds for 1 s, sets the end
	 * animations, leaves to y -240 in 1 s, and then either starts sudden death or shows the
	 * statistics.
	 */
	public static void matchOver(){
		Assets.whistleEnd.play();
		campo.goal1=false;
		campo.goal2=false;
		matchOver = true;
		
		actorLetras.setPosition(210, 740);
		actorLetras.setColor(1, 1, 1, 1);
		actorLetras.addAction(sequence(moveTo(210, 240, 1, Interpolation.bounceOut), delay(1), 
				new Action(){
					@Override
					public boolean act(float delta) {						
						// golesT1 belongs to the players whose right flag is false, in both lists,
						// and golesT2 to those whose flag is true. The winning side loops
						// GoalCelebrate and the other loops GoalLoose. A tie makes every player
						// loop GoalLoose.
						if(campo.golesT1>campo.golesT2){
							for(Player p : campo.team){
								if(!p.right)
									p.state.setAnimation(0, "GoalCelebrate", true);
								else
									p.state.setAnimation(0, "GoalLoose", true);
							}
							for(Player p : campo.team2){
								if(p.right)
									p.state.setAnimation(0, "GoalLoose", true);
								else
									p.state.setAnimation(0, "GoalCelebrate", true);
							}
						}
						else if(campo.golesT2>campo.golesT1){
							for(Player p : campo.team2)
							{
								if(p.right)
									p.state.setAnimation(0, "GoalCelebrate", true);
								else
									p.state.setAnimation(0, "GoalLoose", true);
							}
							for(Player p : campo.team)
							{
								if(!p.right)
									p.state.setAnimation(0, "GoalLoose", true);
								else
									p.state.setAnimation(0, "GoalCelebrate", true);
							}
						}
						else{
							for(Player p : campo.team2)
								p.state.setAnimation(0, "GoalLoose", true);
							for(Player p : campo.team)
								p.state.setAnimation(0, "GoalLoose", true);
						}
						
						return true;
					}
					
				}, moveTo(210, -240, 1, Interpolation.swingIn), new Action(){
					@Override
					public boolean act(float delta) {
						// A tie with canDraw off starts sudden death. The banner re-enters at y
						// 340 after 0.5 s and slides to x 200; SUDDEN and DEATH draw while
						// suddenDeath is set and no other banner is showing. It then leaves, every
						// rod is reset to Still, and kickOff runs; kickOff's callback clears
						// matchOver. Any other result computes the statistics once and shows the
						// popup.
						if(!canDraw&&campo.golesT1==campo.golesT2){
							suddenDeath=true;
							
							actorLetras.setPosition(-510, 340);
							actorLetras.setColor(1, 1, 1, 1);
							actorLetras.addAction(sequence(delay(0.5f), moveTo(200, 340, 1, Interpolation.bounceOut), delay(1), 
									moveTo(-510, 340, 1, Interpolation.sineIn), new Action(){
									@Override
									public boolean act(float delta) {
										for(Player p : campo.team)
											p.state.setAnimation(0, "Still", true);
										for(Player p : campo.team2)
											p.state.setAnimation(0, "Still", true);
										kickOff();
										return true;
									}
									
								}));
						}
						else{
							statistics.actualizaDatos();
							ui.addActor(statistics);
						}
						return true;
					}
					
				}));
	}
	
	/**
	 * Rebuilds up and down from scratch on every frame, from pointers 0 to 5 and the arrow keys.
	 * Gdx.input y is in screen pixels measured from the top. A touch below the middle means down,
	 * except in the bottom 1/9.6 of the height (50 px when the height is 480). A touch at or above
	 * the middle means up. up and down can both end up true; muevePlayGround settles that case.
	 */
	public void controles(){
		down=false;
		up = false;
	
		if(Gdx.input.isTouched(0)&&shootPointer1!=0&&Gdx.input.getY(0)>Gdx.graphics.getHeight()/2&&Gdx.input.getY(0)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(1)&&shootPointer1!=1&&Gdx.input.getY(1)>Gdx.graphics.getHeight()/2&&Gdx.input.getY(1)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;

		if(Gdx.input.isTouched(1)&&shootPointer1!=1&&Gdx.input.getY(1)<=Gdx.graphics.getHeight()/2)
			up = true;
		if(Gdx.input.isTouched(0)&&shootPointer1!=0&&Gdx.input.getY(0)<=Gdx.graphics.getHeight()/2)
			up = true;
		
		if(Gdx.input.isTouched(2)&&shootPointer1!=2&&Gdx.input.getY(2)>Gdx.graphics.getHeight()/2&&Gdx.input.getY(2)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(2)&&shootPointer1!=2&&Gdx.input.getY(2)<=Gdx.graphics.getHeight()/2)
			up = true;
		if(Gdx.input.isTouched(3)&&shootPointer1!=3&&Gdx.input.getY(3)>Gdx.graphics.getHeight()/2&&Gdx.input.getY(3)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(3)&&shootPointer1!=3&&Gdx.input.getY(3)<=Gdx.graphics.getHeight()/2)
			up = true;
		if(Gdx.input.isTouched(4)&&shootPointer1!=4&&Gdx.input.getY(4)>Gdx.graphics.getHeight()/2&&Gdx.input.getY(4)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(4)&&shootPointer1!=4&&Gdx.input.getY(4)<=Gdx.graphics.getHeight()/2)
			up = true;
		if(Gdx.input.isTouched(5)&&shootPointer1!=5&&Gdx.input.getY(5)>Gdx.graphics.getHeight()/2&&Gdx.input.getY(5)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(5)&&shootPointer1!=5&&Gdx.input.getY(5)<=Gdx.graphics.getHeight()/2)
			up = true;
		
		if(Gdx.input.isKeyPressed(Input.Keys.DOWN))
			down=true;
		if(Gdx.input.isKeyPressed(Input.Keys.UP))
			up = true;
	}

	/**
	 * Same rules as controles, with the screen also split by x. The left half sets down and up for
	 * team and skips shootPointer1. The right half sets down2 and up2 for team2 and skips
	 * shootPointer2. A touch exactly at x = width/2 counts for neither side. On the keyboard, the
	 * arrows move team, and A (up) and Z (down) move team2.
	 */
	public void controles2P(){
		down=false;
		up = false;
		down2 = false;
		up2 = false;

		if(Gdx.input.isTouched(0)&&shootPointer1!=0&&Gdx.input.getY(0)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(0)<Gdx.graphics.getWidth()/2&&Gdx.input.getY(0)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(1)&&shootPointer1!=1&&Gdx.input.getY(1)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(1)<Gdx.graphics.getWidth()/2&&Gdx.input.getY(1)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;

		if(Gdx.input.isTouched(1)&&shootPointer1!=1&&Gdx.input.getY(1)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(1)<Gdx.graphics.getWidth()/2)
			up = true;
		if(Gdx.input.isTouched(0)&&shootPointer1!=0&&Gdx.input.getY(0)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(0)<Gdx.graphics.getWidth()/2)
			up = true;
		
		if(Gdx.input.isTouched(2)&&shootPointer1!=2&&Gdx.input.getY(2)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(2)<Gdx.graphics.getWidth()/2&&Gdx.input.getY(2)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(2)&&shootPointer1!=2&&Gdx.input.getY(2)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(2)<Gdx.graphics.getWidth()/2)
			up = true;
		if(Gdx.input.isTouched(3)&&shootPointer1!=3&&Gdx.input.getY(3)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(3)<Gdx.graphics.getWidth()/2&&Gdx.input.getY(3)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(3)&&shootPointer1!=3&&Gdx.input.getY(3)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(3)<Gdx.graphics.getWidth()/2)
			up = true;
		if(Gdx.input.isTouched(4)&&shootPointer1!=4&&Gdx.input.getY(4)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(4)<Gdx.graphics.getWidth()/2&&Gdx.input.getY(4)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(4)&&shootPointer1!=4&&Gdx.input.getY(4)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(4)<Gdx.graphics.getWidth()/2)
			up = true;
		if(Gdx.input.isTouched(5)&&shootPointer1!=5&&Gdx.input.getY(5)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(5)<Gdx.graphics.getWidth()/2&&Gdx.input.getY(5)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
			down=true;
		if(Gdx.input.isTouched(5)&&shootPointer1!=5&&Gdx.input.getY(5)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(5)<Gdx.graphics.getWidth()/2)
			up = true;
		
			if(Gdx.input.isTouched(0)&&shootPointer2!=0&&Gdx.input.getY(0)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(0)>Gdx.graphics.getWidth()/2&&Gdx.input.getY(0)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
				down2=true;
			if(Gdx.input.isTouched(1)&&shootPointer2!=1&&Gdx.input.getY(1)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(1)>Gdx.graphics.getWidth()/2&&Gdx.input.getY(1)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
				down2=true;

			if(Gdx.input.isTouched(1)&&shootPointer2!=1&&Gdx.input.getY(1)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(1)>Gdx.graphics.getWidth()/2)
				up2 = true;
			if(Gdx.input.isTouched(0)&&shootPointer2!=0&&Gdx.input.getY(0)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(0)>Gdx.graphics.getWidth()/2)
				up2 = true;
			
			if(Gdx.input.isTouched(2)&&shootPointer2!=2&&Gdx.input.getY(2)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(2)>Gdx.graphics.getWidth()/2&&Gdx.input.getY(2)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
				down2=true;
			if(Gdx.input.isTouched(2)&&shootPointer2!=2&&Gdx.input.getY(2)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(2)>Gdx.graphics.getWidth()/2)
				up2 = true;
			if(Gdx.input.isTouched(3)&&shootPointer2!=3&&Gdx.input.getY(3)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(3)>Gdx.graphics.getWidth()/2&&Gdx.input.getY(3)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
				down2=true;
			if(Gdx.input.isTouched(3)&&shootPointer2!=3&&Gdx.input.getY(3)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(3)>Gdx.graphics.getWidth()/2)
				up2 = true;
			if(Gdx.input.isTouched(4)&&shootPointer2!=4&&Gdx.input.getY(4)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(4)>Gdx.graphics.getWidth()/2&&Gdx.input.getY(4)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
				down2=true;
			if(Gdx.input.isTouched(4)&&shootPointer2!=4&&Gdx.input.getY(4)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(4)>Gdx.graphics.getWidth()/2)
				up2 = true;
			if(Gdx.input.isTouched(5)&&shootPointer2!=5&&Gdx.input.getY(5)>Gdx.graphics.getHeight()/2&&Gdx.input.getX(5)>Gdx.graphics.getWidth()/2&&Gdx.input.getY(5)<Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/9.6f)
				down2=true;
			if(Gdx.input.isTouched(5)&&shootPointer2!=5&&Gdx.input.getY(5)<=Gdx.graphics.getHeight()/2&&Gdx.input.getX(5)>Gdx.graphics.getWidth()/2)
				up2 = true;
		
		if(Gdx.input.isKeyPressed(Input.Keys.DOWN))
			down=true;
		if(Gdx.input.isKeyPressed(Input.Keys.UP))
			up = true;
		
		if(Gdx.input.isKeyPressed(Input.Keys.Z))
			down2=true;
		if(Gdx.input.isKeyPressed(Input.Keys.A))
			up2 = true;
	}
	
	/**
	 * Resets every rod of both teams to a looping Still.
	 */
	public static void poneBarras(){
		for(Player p : campo.team)
			p.state.setAnimation(0, "Still", true);
		for(Player p : campo.team2)
			p.state.setAnimation(0, "Still", true);
	}
	
	/**
	 * Rods move only vertically, at 250 or -250, and stand still when no flag is set. When up and
	 * down are both held, down is applied first and up overrides it if lastUp ≥ lastDown. Example:
	 * finger 0 low and finger 1 high give lastDown 0 and lastUp 1, so the rods go up.
	 */
	public void muevePlayGround(){
		for(Player p : campo.team){
			p.vel.set(0, 0);
			if(down)
				p.vel.set(0, -250);
			if(up)
				if(lastUp>=lastDown || !down)
					p.vel.set(0, 250);
		}
		
		if(P2)
			for(Player p : campo.team2){
				p.vel.set(0, 0);
				if(down2)
					p.vel.set(0, -250);
				if(up2)
					if(lastUp>=lastDown || !down2)
						p.vel.set(0, 250);
			}
		else
			for(Player p : campo.team2){
				p.vel.set(0, 0);
				if(down2)
					p.vel.set(0, -250);
				if(up2)
					p.vel.set(0, 250);
			}
	}
	
	/**
	 * A new 0.5 s moveTo toward the ball is queued each frame, so the cam actor eases after the
	 * ball, and its x is then clamped to keep the view on the field. At 3:2 or narrower, x stays
	 * between 360 and 560. A wider screen shows more world width through the ExtendViewport, so
	 * the range narrows; at 16:9 (≈1.778) it runs from about 426.7 to 488.5. The camera y is fixed
	 * at 250.
	 */
	public void mueveCam(){
		cam.addAction(moveTo(campo.ball.pos.x, campo.ball.pos.y, 0.5f));
		if(aspectRatio>1.5){
			if(cam.getX()<WIDTH/2*(aspectRatio/1.5f))
				cam.setX((float) (WIDTH/2*(aspectRatio/1.5f)));
			else if(cam.getX()>(1.5f/aspectRatio)*560+16)
			{
				cam.setX((float)((1.5f/aspectRatio)*560)+16);
			}
		}
		else{
			if(cam.getX()<WIDTH/2)
				cam.setX(WIDTH/2);
			else if(cam.getX()>560){
				cam.setX(560);
			}
		}
		stage.getCamera().position.set(cam.getX(), HEIGHT/2+10, 0);
	}
	
	@Override
	public void resize(int width, int height) {
		// aspectRatio is read by mueveCam. The viewports are updated without centring, and the
		// cameras are placed at the world centre by hand. mueveCam then overwrites the stage
		// camera's x on every frame.
		aspectRatio = (float)width/height;
		ui.getViewport().update(width, height, false);
		ui.getCamera().position.set(WIDTH/2, HEIGHT/2, 0);
		stage.getViewport().update(width, height, false);
		stage.getCamera().position.set(WIDTH/2, HEIGHT/2, 0);
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		// When the app is paused, the pause menu opens just as if the pause button had been
		// pressed.
		pauseButton.pulsado = true;
		ui.addActor(menuPausa);
		PAUSED = true;
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Only the ShapeRenderer is released here. The static stages are disposed by the next
		// GameScreen constructor.
		sr.dispose();
	}
	
	/**
	 * The pause popup. Its actor name holds the localised title, which is drawn centred 190 px
	 * above its bottom.
	 */
	public class Pause extends Group{
		Sprite spr;
		Boton resume, exit;
		
		public Pause(){
			setName(Textos.getWord("paused"));
			
			spr = new Sprite(Assets.atlasPlayers.findRegion("PopupsGame/PausedPopup"));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			
			this.setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
			
			resume = new Boton("PopupsGame/ResumeButton", "resume");
			resume.setPosition(20, 98);
			
			exit = new Boton("PopupsGame/QuitButton", "exit");
			exit.setPosition(20, 28);
			
			this.addActor(resume);
			this.addActor(exit);
			
			resume.addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(!resume.pulsado){
						resume.pulsado = true;
						Assets.click.play();
						// The 0.2 s delay lets the Hold sprite show before the popup closes. It
						// runs while the game is paused because act uses the real frame time.
						addAction(sequence(delay(0.2f), new Action(){
							@Override
							public boolean act(float delta) {
								PAUSED = false;
								pauseButton.pulsado = false;
								resume.pulsado = false;
								remove();
								return true;
							}	
						}));
	     			}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			exit.addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(!exit.pulsado){
						exit.pulsado = true;
						Assets.click.play();
						addAction(sequence(delay(0.2f), new Action(){
							@Override
							public boolean act(float delta) {
								PAUSED = false;
								pauseButton.pulsado = false;
								exit.pulsado = false;
								// Switching to MenuScreen happens inside the delayed action, after
								// the pause flags are reset.
								game.setScreen(new MenuScreen(game));
								remove();
								return true;
							}	
						}));
	     			}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			this.setPosition(280, 120);
		}
		
		@Override
		public void draw (Batch batch, float parentAlpha) {
			spr.setPosition(getX(), getY());
			spr.draw(batch);
			
			font.draw(batch, this.getName(), getX(), 190+getY(), getWidth(), Align.center, true);
			super.draw(batch, parentAlpha);
		}
		
		@Override
		public void act (float delta) {
			// Actions use the real frame time because render passes a delta of 0 to the stages
			// while paused.
			super.act(Gdx.graphics.getDeltaTime());
		}
	}
	
	/**
	 * The end-of-match popup. Columns marked 1 read from team when team(0).right is false and from
	 * team2 otherwise, which matches the golesT1 side.
	 */
	public class Statistics extends Group{
		Sprite spr, flag1, flag2, coin, percent, marco;
		Boton ok, share;
		int poss1, coins, shots1, shots2, superShots1, superShots2;
		boolean win, winTour, winWC;
		
		public Statistics(){		
			if(!campo.team.get(0).right){
				flag1 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Grandes/"+campo.sTeam1));
				flag2 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Grandes/"+campo.sTeam2));
			}
			else{
				flag2 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Grandes/"+campo.sTeam1));
				flag1 = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Grandes/"+campo.sTeam2));
			}
			flag1.setScale(2);
			flag1.setOrigin(0, 0);
			flag2.setScale(2);
			flag2.setOrigin(0, 0);
			
			spr = new Sprite(Assets.atlasPlayers.findRegion("PopupsGame/ResultPopup"));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			
			coin = new Sprite(Assets.atlasPlayers.findRegion("PopupsGame/BigCoinIcon"));
			coin.setScale(2);
			coin.setOrigin(0, 0);
			
			percent = new Sprite(Assets.atlasPlayers.findRegion("PopupsGame/PercentageIcon"));
			percent.setScale(2);
			percent.setOrigin(0, 0);
	
			marco = new Sprite(Assets.atlasPlayers.findRegion("Banderas/SelectFlag"));
			marco.setScale(2);
			marco.setOrigin(0, 0);
			
			ok = new Boton("PopupsGame/OkButton");
			ok.setPosition(146, 26);
			
			share = new Boton("PopupsGame/ShareButton");
			share.setPosition(240, 26);
			
			addActor(ok);
			addActor(share);
			
			ok.addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(!ok.pulsado){
						ok.pulsado = true;					
						// A friendly match returns to the menu. In a tournament, a win moves to
						// the next bracket screen, with fase 4 counting a completed tournament or
						// World Cup. A World Cup group match passes its points to WCScreen. A loss
						// ends the run through LooseScreen.
						if(torneo){
							if(win)
							{
								if(Stats.TOURSel)
								{
									if(Stats.TOURfase==4){
										Stats.tournaments++;
										game.setScreen(new TournamentScreen(game, Stats.TOURteam, false, true));
									}
									else
										game.setScreen(new TournamentScreen(game, Stats.TOURteam, false, false));
								}
									
								else if(Stats.WCSel)
								{
									if(Stats.WCgroupPhase)
									{
										// This gives 3 for a win, 1 for a draw and 0 for a loss,
										// from the side of team's first player. Example: right
										// false and a 2–2 score gives 1.
										int result=0;
										if(!campo.team.get(0).right)
										{
											if(campo.golesT1>campo.golesT2)
												result = 3;
											else if(campo.golesT1==campo.golesT2)
												result = 1;
										}
										else
										{
											if(campo.golesT1<campo.golesT2)
												result = 3;
											else if(campo.golesT1==campo.golesT2)
												result = 1;
										}
										game.setScreen(new WCScreen(game, Stats.WCteam, false, false, result));
									}
									else if(Stats.WCfase==4){
										Stats.worldCups++;
										game.setScreen(new WCScreen(game, Stats.WCteam, false, true, 0));
									}
									else
										game.setScreen(new WCScreen(game, Stats.WCteam, false, false, 0));
								}	
							}
							else
							{
								if(Stats.TOURSel)
								{
									Stats.resetTour();
									// The first character of the skin name is dropped before it is
									// passed to LooseScreen.
									game.setScreen(new LooseScreen(game, Stats.TOURteam, campo.team.get(0).skeleton.getSkin().getName().substring(1)));
								}
								else if(Stats.WCSel)
								{
									if(!Stats.WCgroupPhase){
										Stats.resetWC();
										game.setScreen(new LooseScreen(game, Stats.WCteam, campo.team.get(0).skeleton.getSkin().getName().substring(1)));
									}
								}
							}
						}
						else
							game.setScreen(new MenuScreen(game));
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			share.addListener(new InputListener(){
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					if(!share.pulsado){
						share.pulsado = true;					
						Futbolin.sharing = true;
						ScreenshotFactory.saveScreenshot();
						// After 1 s this action runs every frame, because returning false keeps it
						// alive, until Futbolin.sharing is cleared; then it re-enables the share
						// button.
						share.addAction(sequence(delay(1), new Action(){
								@Override
								public boolean act(float delta) {
									if(!Futbolin.sharing){
										share.pulsado = false;
										return true;
									}
									return false;
								}	
							}));
	     			}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			// The popup drops in from y 900 to y 60 over 1.2 s with a bounce.
			this.setPosition(136, 900);
			addAction(Actions.moveBy(0, -840, 1.2f, Interpolation.bounceOut));
		}
		
		@Override
		public void draw (Batch batch, float parentAlpha) {
			spr.setPosition(getX(), getY());
			spr.draw(batch);
			
			// The frame around the player's flag is drawn only in single-player mode. Its side
			// follows team(0).right.
			if(!P2)
			{
				if(!campo.team.get(0).right)
					marco.setPosition(getX()+16, getY()+286);
				else marco.setPosition(getX()+346, getY()+286);
				marco.draw(batch);
			}
			flag1.setPosition(getX()+20, getY()+290);
			flag1.draw(batch);
			flag2.setPosition(getX()+350, getY()+290);
			flag2.draw(batch);
			// The font is scaled to 4 for the result and set back to 2 afterwards, because the HUD
			// and the buttons share the same font.
			font.getData().setScale(4);
			font.draw(batch, "RESULT", getX()+134, getY()+350);
			font.draw(batch, campo.golesT1+"", getX()+45, getY()+286);
			font.draw(batch, campo.golesT2+"", getX()+380, getY()+286);
			font.draw(batch, "-", getX()+216, getY()+282);
			font.getData().setScale(2);
			font.draw(batch, shots1+"", 10+getX(), 224+getY(), 100, Align.center, true);
			font.draw(batch, Textos.getWord("shots"), 130+getX(), 224+getY(), 200, Align.center, true);
			font.draw(batch, shots2+"", 330+getX(), 224+getY(), 100, Align.center, true);
			font.draw(batch, superShots1+"", 10+getX(), 186+getY(), 100, Align.center, true);
			font.draw(batch, Textos.getWord("super shots"), 130+getX(), 186+getY(), 200, Align.center, true);
			font.draw(batch, superShots2+"", 330+getX(), 186+getY(), 100, Align.center, true);
			font.draw(batch, poss1+"", 10+getX(), 148+getY(), 100, Align.center, true);
			font.draw(batch, Textos.getWord("possession"), 130+getX(), 148+getY(), 200, Align.center, true);
			// The right column shows 100 - poss1, so the two possession values always add up to
			// 100.
			font.draw(batch, (100-poss1)+"", 330+getX(), 148+getY(), 100, Align.center, true);
			percent.setPosition(getX()+90, 124+getY());
			percent.draw(batch);
			percent.setPosition(getX()+410, 124+getY());
			percent.draw(batch);
			font.draw(batch, Textos.getWord("coins earned"), 30+getX(), 110+getY(), 250, Align.left, true);
			// A tournament or World Cup bonus appears as "+150" or "+300" beside the coins, drawn
			// 14 px higher than the plain amount.
			if(winTour)
				font.draw(batch, coins+" +150", 250+getX(), 124+getY(), 100, Align.right, true);
			else if(winWC)
				font.draw(batch, coins+" +300", 250+getX(), 124+getY(), 100, Align.right, true);
			else
				font.draw(batch, coins+"", 250+getX(), 110+getY(), 100, Align.right, true);
			coin.setPosition(getX()+370, 86+getY());
			coin.draw(batch);
			
			super.draw(batch, parentAlpha);
		}
		
		/**
		 * Adds this match into the popup fields and the Stats counters, so it must run once per
		 * match; a second call would count everything twice. It also removes the pause button so
		 * the game cannot be paused under the popup.
		 */
		public void actualizaDatos(){
			pauseButton.remove();
			int toques1=0, toques2=0;
			if(!campo.team.get(0).right){
				for(Player p : campo.team){
					shots1 += p.numShots;
					superShots1 += p.numSuperShots;
					toques1+=p.numToques;
				}
				for(Player p : campo.team2){
					shots2 += p.numShots;
					superShots2 += p.numSuperShots;
					toques2+=p.numToques;
				}
			}
			else{
				for(Player p : campo.team2){
					shots1 += p.numShots;
					superShots1 += p.numSuperShots;
					toques1+=p.numToques;
				}
				for(Player p : campo.team){
					shots2 += p.numShots;
					superShots2 += p.numSuperShots;
					toques2+=p.numToques;
				}
			}	
			// Possession is an integer percentage. Example: 3 and 5 touches give 300/8 = 37, and
			// the other side shows 63. With no touches at all, each side gets 50.
			if(toques1+toques2>0)
				poss1 = (100*toques1)/(toques1+toques2);
			else poss1 = 50;
			// Coins are 80 plus 10 per goal of the player's side, plus 20 for a win; a 3–1 win
			// gives 80 + 30 + 20 = 130. A two-player match always pays a flat 100.
			coins = 80;
			if(!campo.team.get(0).right){
				Stats.goals += campo.golesT1;
				coins += campo.golesT1*10;
				if(campo.golesT1>campo.golesT2)
				{
					Stats.wins++;
					win=true;
					coins+=20;
				}
				Stats.superShots += superShots1;
			}
			else{
				Stats.goals += campo.golesT2;
				coins += campo.golesT2*10;
				if(campo.golesT1<campo.golesT2)
				{
					Stats.wins++;
					win=true;
					coins+=20;
				}
				Stats.superShots += superShots2;
			}
			
			if(P2)
				coins = 100;
				
			Stats.games++;
			Stats.totalCoins+=coins;
			Stats.monedas+=coins;
			// Stats.addFav always receives sTeam1, whichever side it played on.
			Stats.addFav(campo.sTeam1);
			
			// A World Cup group match counts as a win whatever the score, so the ok handler sends
			// it to WCScreen with its points.
			if(Stats.WCSel&&Stats.WCgroupPhase)
				win = true;
			
			// Winning a final (fase 4) adds the bonus straight to Stats and sets the flag that
			// draw uses to show it.
			if(torneo&&win)
				if(Stats.TOURSel){
					if(Stats.TOURfase==4){
						Stats.totalCoins+=150;
						Stats.monedas+=150;
						winTour = true;
						}	
				}
				else if(Stats.WCSel&&!Stats.WCgroupPhase)
					if(Stats.WCfase==4){
						Stats.totalCoins+=300;
						Stats.monedas+=300;
						winWC = true;
						}
		}
	}
	
	/**
	 * A sprite button. pulsado swaps in the Hold sprite and doubles as a one-shot latch that the
	 * listeners set and clear. Its size is twice the region size, matching the 2× sprite scale.
	 */
	public class Boton extends Actor{
		boolean pulsado;
		Sprite spr, sprHold;
		
		/**
		 * The text key is looked up with Textos and drawn centred 40 px above the bottom. The
		 * one-argument constructor sets no name, so that button draws no label.
		 */
		public Boton(String name, String text){
			setName(Textos.getWord(text));
			
			spr = new Sprite(Assets.atlasPlayers.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasPlayers.findRegion(name+"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		
		public Boton(String name){
			spr = new Sprite(Assets.atlasPlayers.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasPlayers.findRegion(name+"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		
		@Override
		public void draw (Batch batch, float parentAlpha) {
			if(!pulsado){
				spr.setPosition(getX(), getY());
				spr.draw(batch);
			}
			else{
				sprHold.setPosition(getX(), getY());
				sprHold.draw(batch);
			}
			if(getName()!=null)
				font.draw(batch, this.getName(), getX(), 40+getY(), getWidth(), Align.center, true);
			super.draw(batch, parentAlpha);
		}
	}
}
