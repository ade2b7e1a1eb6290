/*
 * Builds the libGDX mode-selection menu. A static ui stage holds the fixed buttons, and a static
 * stage receives popups for each game mode, for statistics, for resuming a saved game and for an
 * unlock offer. Each Boton's pulsado flag selects its Hold sprite and blocks repeat taps. Most
 * taps run a short delayed Action so the pressed look shows before anything happens. Popups are
 * built once and re-added on demand: their back buttons clear the opener's pulsado flag, and their
 * remove overrides reset their own buttons. Chosen options go to Stats and to the next screen
 * through game.setScreen.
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
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

/**
 * A libGDX Screen whose constructor does all the setup. render drives both stages each frame, and
 * dispose frees the textures this class loads straight from files.
 */
public class MenuScreen implements Screen {
	/**
	 * World size in virtual units, used by both ExtendViewports, by resize to centre the cameras
	 * and by every popup group as its size. Every coordinate in this class is in this 720 by 480
	 * space.
	 */
	public static int WIDTH = 720;
	public static int HEIGHT = 480;
	
	/**
	 * stage carries the popups and is drawn last, over everything. ui carries the fixed menu
	 * buttons and the sponsor image.
	 */
	public static Stage stage;
	public static Stage ui;
	float timer;
	Futbolin game;
	BitmapFont font;
	Texture bgTexture;
	Link sponsor;
	Sprite background;
	Sprite title;
	/**
	 * One Boton per menu entry. Each listener checks and sets its own button's pulsado flag, and
	 * the popup it opens clears that flag when it closes. buyCoins is created only when
	 * Stats.premium is false.
	 */
	Boton back, wcB, tourB, exhiB, vsB, statsB, tutoB, buyCoins;
	/**
	 * Plain sprites drawn by render: mode icons over the mode buttons and, for non-premium
	 * players, the coin counter backdrop and coin.
	 */
	Sprite cupA, cupB, exhi, vs2, shadowMoney, coin;
	Settings1 set1; // World Cup settings
	Settings2 set2; // Tournament settings
	Settings3 set3; // Exhibition settings
	Settings4 set4; // Two-player settings
	Statistics stats;
	Continue continu;
	/**
	 * Spine skeleton and animation state for the animated background; render advances and draws
	 * them each frame.
	 */
	Skeleton fondoSkel;
	AnimationState fondoState;
	BuyPremium buyPremium;
	
	public MenuScreen(final Futbolin game){
		// The jingle starts only if it isn't already playing, so arriving while it still plays
		// doesn't restart it from the beginning.
		if(!Assets.menuJingle.isPlaying())
			Assets.menuJingle.play();
		
		Futbolin.purchase.showAds(true);
		// Makes the Android back key reach the app instead of being handled by the system.
		Gdx.input.setCatchBackKey(true);
		this.game = game;
		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		// ExtendViewport keeps the whole 720 by 480 world visible and extends it along one axis
		// when the window's aspect ratio differs.
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		stage = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		
		// stage is added first, so an open popup sees each touch before the ui buttons. The
		// popups' catch-all listeners mark the touch handled, which stops the multiplexer from
		// passing it on to ui.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(ui);
		Gdx.input.setInputProcessor(multiplexer);
		
		// The glyph layout comes from the .fnt file, but the glyph image is an atlas region rather
		// than a separate page texture. Scale 2 matches the doubled sprites used throughout.
		font = new BitmapFont(Gdx.files.internal("letras8.fnt"),Assets.atlasPlayers.findRegion("letras8"));
		font.getData().setScale(2);
		
		// This texture is created here and freed in dispose.
		bgTexture = new Texture(Gdx.files.internal("BGPattern.png"));
		bgTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		background = new Sprite(bgTexture);
		background.setScale(2);
		
		title = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SelectModeTittle"));
		title.setScale(2);
		title.setPosition(260, 380);
		
		back = new Boton("ModeSelect/BackButton");
		back.setPosition(12, 430);
		ui.addActor(back);
		// The 0.1 s delay lets the Hold sprite show for a few frames before the switch. The jingle
		// is stopped before going to the title screen, while the help button leaves it playing.
		back.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!back.pulsado){
					back.pulsado = true;
					Assets.click.play();
					
					// An Action's act returns true when it is done, so this runs once after the
					// delay and the sequence then ends.
					back.addAction(Actions.sequence(Actions.delay(0.1f), new Action() {
						@Override
						public boolean act(float delta) {
							Assets.menuJingle.stop();
							game.setScreen(new TitleScreen(game));
							return true;
						}
					}));
				}
				// InputListener.touchDown returns false by default, so the tap is not reported
				// handled and no touchUp follows. The button stays held until something resets
				// pulsado.
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		// The two-argument constructor makes the localized word the actor's name, and Boton.draw
		// renders that name as a caption on the button.
		wcB = new Boton("ModeSelect/GameModeButton", "worldcup");
		wcB.setPosition(60, 260);
		ui.addActor(wcB);
		wcB.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!wcB.pulsado){
					wcB.pulsado = true;
					Assets.click.play();
					// Records which mode was picked before any popup opens. Continue reads WCSel
					// and TOURSel to decide what to reset or resume.
					Stats.TOURSel = false;
					Stats.WCSel = true;
					
					wcB.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							// With a World Cup already in progress, the Continue popup is offered
							// instead of the settings, so the player can resume it or start over.
							if(!Stats.WCOnProgress)
								stage.addActor(set1);
							else
								stage.addActor(continu);
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		tourB = new Boton("ModeSelect/GameModeButton", "tournament");
		tourB.setPosition(380, 260);
		ui.addActor(tourB);
		tourB.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!tourB.pulsado){
					tourB.pulsado = true;
					Assets.click.play();
					Stats.TOURSel = true;
					Stats.WCSel = false;
					
					// Same flow as the World Cup button, keyed on TOUROnProgress and leading to
					// set2.
					tourB.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							if(!Stats.TOUROnProgress)
								stage.addActor(set2);
							else
								stage.addActor(continu);
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		exhiB = new Boton("ModeSelect/GameModeButton", "exhibition");
		exhiB.setPosition(60, 160);
		ui.addActor(exhiB);
		exhiB.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!exhiB.pulsado){
					exhiB.pulsado = true;
					Assets.click.play();
					
					// Exhibition has no saved-progress check, so it always opens set3 after the
					// delay.
					exhiB.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							stage.addActor(set3);
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		vsB = new Boton("ModeSelect/GameModeButton", "2vs");
		vsB.setPosition(380, 160);
		ui.addActor(vsB);
		vsB.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!vsB.pulsado){
					vsB.pulsado = true;
					Assets.click.play();
					
					// Two-player likewise always opens set4 after the delay.
					vsB.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							stage.addActor(set4);
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		statsB = new Boton("ModeSelect/StaticsButton");
		statsB.setPosition(292, 64);
		ui.addActor(statsB);
		statsB.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!statsB.pulsado){
					statsB.pulsado = true;
					Assets.click.play();
					
					// Statistics opens at once with no delay; its back button clears
					// statsB.pulsado when it closes.
					stage.addActor(stats);
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		tutoB = new Boton("ModeSelect/HelpButton");
		tutoB.setPosition(376, 64);
		ui.addActor(tutoB);
		tutoB.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!tutoB.pulsado){
					tutoB.pulsado = true;
					Assets.click.play();
					
					tutoB.addAction(Actions.sequence(Actions.delay(0.1f), new Action() {
						@Override
						public boolean act(float delta) {
							// Help switches screen without stopping the jingle.
							game.setScreen(new TutoScreen(game));
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		// Each icon sits just inside its mode button. For example, the World Cup icon is at (80,
		// 275) against its button at (60, 260).
		cupA = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/WorldCupIcon"));
		cupA.setScale(2);
		cupA.setPosition(80, 275);
		
		cupB = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/TournamentIcon"));
		cupB.setScale(2);
		cupB.setPosition(400, 278);
		
		exhi = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ExhibitionIcon"));
		exhi.setScale(2);
		exhi.setPosition(80, 178);
		
		vs2 = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/2playerIcon"));
		vs2.setScale(2);
		vs2.setPosition(398, 178);
		
		shadowMoney =  new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ShadowMoney"));
		shadowMoney.setScale(2);
		// Origin (0, 0) makes setScale(2) grow the sprite up and to the right from its position
		// instead of around its centre, so the position stays its bottom-left corner.
		shadowMoney.setOrigin(0, 0);
		shadowMoney.setPosition(620, 430);
		
		coin = new Sprite(Assets.atlasPlayers.findRegion("PopupsGame/BigCoinIcon"));
		coin.setScale(2);
		coin.setOrigin(0, 0);
		coin.setPosition(694, 434);
		
		// The buy button exists only for non-premium players; render also hides the coin display
		// when Stats.premium is set.
		if(!Stats.premium){
		// The boolean constructor gives a hit box four times the region size; Boton.draw shows
		// where the sprite lands inside it.
		buyCoins = new Boton("ModeSelect/BuyButton",true);
		buyCoins.setPosition(646, 396);
		ui.addActor(buyCoins);
		buyCoins.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!buyCoins.pulsado){
					// Starting from false, the toggle has the same effect as setting true;
					// BuyPremium.remove clears it again.
					buyCoins.pulsado = !buyCoins.pulsado;
					Assets.click.play();
					
					stage.addActor(buyPremium);
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		}
		
		// The popups are assigned after the listeners above that use them. This works because
		// those listeners only read set1 to set4, stats, continu and buyPremium on later touches,
		// after the constructor has finished.
		set1 = new Settings1();
		set3 = new Settings3();
		set2 = new Settings2();
		set4 = new Settings4();
		stats = new Statistics();
		continu = new Continue();
		
		fondoSkel = new Skeleton(Assets.fondoBSkeletonData);
		fondoState = new AnimationState(Assets.fondoBStateData);
		// Loops the Move animation on track 0 at a fifth of normal speed.
		fondoState.setAnimation(0, "Move", true);
		fondoState.setTimeScale(0.2f);
		
		buyPremium = new BuyPremium();
		
		// Link loads its own Texture from this file; dispose frees it through sponsor.spr.
		sponsor = new Link("JustEat.png");
		sponsor.setPosition(500, 70);
		ui.addActor(sponsor);
	}
	@Override
	public void render(float delta) {
		// Clears to a fixed blue before any drawing, since the background skeleton may not cover
		// the whole extended viewport.
		Gdx.gl.glClearColor(0f, 0.239f, 0.674f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		timer += delta;
		
		// Acting runs the delayed Actions scheduled by the touch listeners, including the ones
		// that open popups or change screen.
		ui.act(delta);
		stage.act(delta);
		
		// The background is not an actor, so it is drawn through ui's batch inside a manual
		// begin/end. This must end before ui.draw, because Stage.draw begins the same batch and
		// SpriteBatch refuses a second begin.
		ui.getBatch().begin();
		// update advances the animation time and apply poses the skeleton. updateWorldTransform
		// must follow both so the renderer draws the new pose. The position (360, 240) is the
		// centre of the world.
		fondoState.update(delta);
		fondoState.apply(fondoSkel);
		fondoSkel.setPosition(360, 240);
		fondoSkel.updateWorldTransform();
		Assets.renderer.draw(ui.getBatch(), fondoSkel);
		title.draw(ui.getBatch());
		if(!Stats.premium){
			shadowMoney.draw(ui.getBatch());
			coin.draw(ui.getBatch());
			// The coin total is right-aligned in a 150-unit box starting at x 540, so its right
			// edge sits at 690, just left of the coin icon at 694.
			font.draw(ui.getBatch(), "" + Stats.monedas, 540, 458, 150, Align.right, true);
		}
		ui.getBatch().end();
		
		// Draws the ui actors: the menu buttons and the sponsor image.
		ui.draw();
		
		// Mode icons are drawn over the buttons
		ui.getBatch().begin();
		cupA.draw(ui.getBatch());
		cupB.draw(ui.getBatch());
		exhi.draw(ui.getBatch());
		vs2.draw(ui.getBatch());
		
		ui.getBatch().end();
		
		// Drawn last so popups cover the menu, the icons and the coin counter.
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing false leaves the camera uncentred. It is then set to (360, 240), half of WIDTH
		// and HEIGHT by integer division, so the world stays centred whatever extra space
		// ExtendViewport adds. Stage.draw updates the camera, so the new position takes effect on
		// the next frame.
		stage.getViewport().update(width, height, false);
		stage.getCamera().position.set(MenuScreen.WIDTH/2, MenuScreen.HEIGHT/2, 0);
		ui.getViewport().update(width, height, false);
		ui.getCamera().position.set(MenuScreen.WIDTH/2, MenuScreen.HEIGHT/2, 0);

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
		// Frees the two textures created with new Texture in this class. Atlases, sounds and
		// skeleton data come from Assets, and the static stages are left for a later MenuScreen
		// constructor to release.
		bgTexture.dispose();
		sponsor.spr.getTexture().dispose();
	}
	
	/**
	 * Sprite button. pulsado chooses between the normal region and the one with a Hold suffix. The
	 * listeners that own a button set and clear the flag; Boton never changes it itself.
	 */
	public class Boton extends Actor{
		boolean pulsado;
		Sprite spr;
		Sprite sprHold;
		boolean oversized;

		public Boton(String name, String text){
			super();	
			// The localized word becomes the actor name, which draw renders as a caption.
			this.setName(Textos.getWord(text));
			
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name +"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			// Sprites are drawn at scale 2 from a (0, 0) origin, so a size of twice the region
			// keeps the touch area equal to what is drawn. For example, a 40 by 20 region draws
			// and hits as 80 by 40.
			this.setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		public Boton(String name){
			super();	
			
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name +"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			this.setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		public Boton(String name, boolean oversized){
			super();	
			
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name +"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			// The hit box is four times the region while the sprite is drawn at twice. For a 20 by
			// 10 region, the box is 80 by 40 and the sprite covers x + 40 to x + 80 and the lower
			// 20 units: the right half of the width and the bottom half of the height.
			this.setSize(spr.getRegionWidth()*4, spr.getRegionHeight()*4);
			this.oversized = oversized;
		}
		/**
		 * Both sprites are positioned every frame from the actor's current coordinates, so moving
		 * the actor or its parent group moves the drawing too.
		 */
		@Override
		public void draw (Batch batch, float parentAlpha){
			if(!oversized){
				if(!pulsado){
					spr.setPosition(getX(), getY());
					spr.draw(batch);
				}
					
				else{
					sprHold.setPosition(getX(), getY());
					sprHold.draw(batch);
				}
			}else{
				if(!pulsado){
					spr.setPosition(getX() + getWidth()/2f, getY());
					spr.draw(batch);
				}
					
				else{
					sprHold.setPosition(getX() + getWidth()/2f, getY());
					sprHold.draw(batch);
				}
			}
			
			// The caption is centred across the button's width, 40 units above its bottom. Buttons
			// built without a text have a null name and get no caption.
			if(this.getName() != null){
				font.draw(batch, this.getName(), getX(), 40 + getY(), this.getWidth(), Align.center, true);
			}
			
			super.draw(batch, parentAlpha);
		}
	}
	
/**
 * World Cup settings popup with a single super-shots checkbox. ok stores the choice in
 * Stats.WCpowers and opens SelectScreen.
 */
public class Settings1 extends Group{
		
		Sprite spr;
		Boton ok,back,acti;
		Sprite icon;
		
		public Settings1(){
			super();
			this.setName(Textos.getWord("super shots"));
			spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SettingsPopup1"));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			// Sizing the group to the whole world makes every touch inside it hit the group, where
			// the catch-all listener below claims it.
			this.setSize(WIDTH, HEIGHT);
			ok = new Boton("ModeSelect/OkButton");
			ok.setPosition(280, 180);
			back = new Boton("ModeSelect/BackButton");
			back.setPosition(384, 180);
			acti = new Boton("ModeSelect/CheckBox");
			acti.setPosition(438, 244);
			
			this.addActor(ok);
			this.addActor(back);
			this.addActor(acti);
			
			this.setPosition(0, 0);
			
			icon = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
			icon.setScale(2);
			
			// acti has no repeat guard, so each tap flips it. pulsado true means super shots are
			// off, shown by the desaturated icon; every reader negates it.
			acti.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					acti.pulsado = !acti.pulsado;
					Assets.click.play();
							if(acti.pulsado){
								icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIconDesaturate"));
							}else{
								icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
							}
							
					return super.touchDown(e, x, y, pointer, button);
				}
			});
			back.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					if(!back.pulsado){
						back.pulsado = true;
						Assets.click.play();
						back.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
							@Override
							public boolean act(float delta) {
								// Clearing wcB.pulsado lets the World Cup button be tapped again
								// once this popup is gone.
								wcB.pulsado = false;
								remove();
								return true;
							}
						}));
					}
					return super.touchDown(e, x, y, pointer, button);
				}
			});
			ok.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					if(!ok.pulsado){
						ok.pulsado = true;
						Assets.bling.play();
						ok.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
							@Override
							public boolean act(float delta) {
								
								wcB.pulsado = false;
								// Negating acti.pulsado turns the off flag into an enabled flag.
								// It is stored in Stats and passed to SelectScreen as the fifth
								// argument; the other flags are constants for this mode.
								Stats.WCpowers = !acti.pulsado;
								game.setScreen(new SelectScreen(game,false,false,true,!acti.pulsado,true,true));
								remove();
								return true;
							}
						}));
					}
					return super.touchDown(e, x, y, pointer, button);
				}
			});
			// Swallows touches so they don't reach the menu behind the popup
			this.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					return true;
				}
			});
		}
		

		@Override
		public void draw (Batch batch, float parentAlpha){
			spr.setPosition(this.getX() + 230, this.getY() + 160);
			spr.draw(batch);
			
			// The group name set in the constructor is drawn as the heading.
			font.draw(batch, this.getName(), 250 + this.getX(), this.getY() + 320, this.getWidth(), Align.left, true);
			icon.setPosition(this.getX() + 290, this.getY() + 254);
			icon.draw(batch);
			font.draw(batch, Textos.getWord("activate"), this.getX() + 320, this.getY() + 272);
			
			super.draw(batch, parentAlpha);
		}
		@Override
		public boolean remove(){
			back.pulsado = false;
			ok.pulsado = false;
			
			return super.remove();
		}
	}

/**
 * Tournament settings popup: a super-shots checkbox plus a choice between the 3:00 and 7-goal win
 * conditions shown next to acti2 and acti3.
 */
public class Settings2 extends Group{
	
	Sprite spr;
	Boton ok,back,acti,acti2,acti3;
	Sprite icon;
	Sprite iconR;
	Sprite iconG;
	
	public Settings2(){
		super();
		spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SettingsPopup2"));
		spr.setScale(2);
		spr.setOrigin(0, 0);
		this.setSize(WIDTH, HEIGHT);
		ok = new Boton("ModeSelect/OkButton");
		ok.setPosition(280, 110);
		back = new Boton("ModeSelect/BackButton");
		back.setPosition(384, 110);
		
		acti = new Boton("ModeSelect/CheckBox");
		acti.setPosition(438, 306);
		
		acti2 = new Boton("ModeSelect/CheckBox");
		acti2.setPosition(438, 222);
		
		acti3 = new Boton("ModeSelect/CheckBox");
		acti3.setPosition(438, 174);
		
		icon = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
		icon.setScale(2);
		
		iconR = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
		iconR.setScale(2);
		
		iconG = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
		iconG.setScale(2);
		
		this.setPosition(0, 0);
		
		this.addActor(ok);
		this.addActor(back);
		this.addActor(acti);
		this.addActor(acti2);
		this.addActor(acti3);
		
		// The goals box starts set and the time box clear, matching the starting icons: clock in
		// colour, goals desaturated. Each listener of the pair flips both flags, so exactly one of
		// them stays set.
		acti3.pulsado = true;
		
		acti.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti.pulsado = !acti.pulsado;
				Assets.click.play();
				
					if(acti.pulsado){
						icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIconDesaturate"));
					}else{
						icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		// acti2 and acti3 are mutually exclusive: time limit or goal limit
		acti2.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti2.pulsado = !acti2.pulsado;
				acti3.pulsado = !acti3.pulsado;
				Assets.click.play();
				
					if(acti2.pulsado){
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIconDesaturate"));
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIcon"));
					}else{
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		// Example: from acti2 false and acti3 true, a tap on acti3 gives acti3 false and acti2
		// true, which lands in the else branch and shows goals in colour with the clock
		// desaturated.
		acti3.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti3.pulsado = !acti3.pulsado;
				acti2.pulsado = !acti2.pulsado;
				Assets.click.play();
				
					if(acti3.pulsado){
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
					}else{
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIcon"));
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIconDesaturate"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		back.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!back.pulsado){
					back.pulsado = true;
					Assets.click.play();
					back.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							// Clearing tourB.pulsado re-enables the tournament button after the
							// popup closes.
							tourB.pulsado = false;
							remove();
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		ok.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!ok.pulsado){
					ok.pulsado = true;
					Assets.bling.play();
					ok.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							tourB.pulsado = false;
							// TOURtime is true while acti2 is clear, that is while the clock icon
							// is in colour. It and the powers flag go to Stats and are also passed
							// to SelectScreen.
							Stats.TOURtime = !acti2.pulsado;
							Stats.TOURpowers = !acti.pulsado;
							game.setScreen(new SelectScreen(game,false,false,!acti2.pulsado,!acti.pulsado,false,true));
							remove();
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		this.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				return true;
			}
		});
	}
	

	@Override
	public void draw (Batch batch, float parentAlpha){
		spr.setPosition(this.getX() + 230, this.getY() + 90);
		spr.draw(batch);
		
		font.draw(batch, Textos.getWord("super shots"), this.getX() + 250, 380 + this.getY(), this.getWidth(), Align.left, true);
		font.draw(batch, Textos.getWord("win condition"), this.getX() + 250, 292 + this.getY(), this.getWidth(), Align.left, true);
		icon.setPosition(this.getX() + 290, this.getY() + 314);
		icon.draw(batch);
		iconR.setPosition(this.getX() + 290, this.getY() + 232);
		iconR.draw(batch);
		iconG.setPosition(this.getX() + 288, this.getY() + 180);
		iconG.draw(batch);
		font.draw(batch, Textos.getWord("activate"), this.getX() + 320, this.getY() + 332);
		// The time and goal labels are fixed text; no setting here changes them.
		font.draw(batch, "3:00", this.getX() + 320, this.getY() + 250);
		font.draw(batch, "7 " + Textos.getWord("goals"), this.getX() + 320, this.getY() + 200);
		
		super.draw(batch, parentAlpha);
	}
	@Override
	public boolean remove(){
		back.pulsado = false;
		ok.pulsado = false;
		
		return super.remove();
	}
}

/**
 * Exhibition settings popup with the same layout and checkbox behaviour as the tournament one. ok
 * passes the choices straight to SelectScreen without writing them to Stats.
 */
public class Settings3 extends Group{
	
	Sprite spr;
	Boton ok,back,acti,acti2,acti3;
	Sprite icon;
	Sprite iconR;
	Sprite iconG;
	
	public Settings3(){
		super();
		spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SettingsPopup2"));
		spr.setScale(2);
		spr.setOrigin(0, 0);
		this.setSize(WIDTH, HEIGHT);
		ok = new Boton("ModeSelect/OkButton");
		ok.setPosition(280, 110);
		back = new Boton("ModeSelect/BackButton");
		back.setPosition(384, 110);
		
		acti = new Boton("ModeSelect/CheckBox");
		acti.setPosition(438, 306);
		
		acti2 = new Boton("ModeSelect/CheckBox");
		acti2.setPosition(438, 222);
		
		acti3 = new Boton("ModeSelect/CheckBox");
		acti3.setPosition(438, 174);
		
		icon = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
		icon.setScale(2);
		
		iconR = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
		iconR.setScale(2);
		
		iconG = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
		iconG.setScale(2);
		
		this.setPosition(0, 0);
		
		this.addActor(ok);
		this.addActor(back);
		this.addActor(acti);
		this.addActor(acti2);
		this.addActor(acti3);
		
		acti3.pulsado = true;
		
		acti.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti.pulsado = !acti.pulsado;
				Assets.click.play();
				
					if(acti.pulsado){
						icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIconDesaturate"));
					}else{
						icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		acti2.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti2.pulsado = !acti2.pulsado;
				acti3.pulsado = !acti3.pulsado;
				Assets.click.play();
				
					if(acti2.pulsado){
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIconDesaturate"));
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIcon"));
					}else{
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		acti3.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti3.pulsado = !acti3.pulsado;
				acti2.pulsado = !acti2.pulsado;
				Assets.click.play();
				
					if(acti3.pulsado){
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
					}else{
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIcon"));
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIconDesaturate"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		back.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!back.pulsado){
					back.pulsado = true;
					Assets.click.play();
					back.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							exhiB.pulsado = false;
							remove();
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		ok.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!ok.pulsado){
					ok.pulsado = true;
					Assets.bling.play();
					ok.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							
							exhiB.pulsado = false;
							// remove runs before setScreen here, so this popup's buttons are reset
							// before the screen changes.
							remove();
							game.setScreen(new SelectScreen(game,false,true,!acti2.pulsado,!acti.pulsado,true,false));
							
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		this.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				return true;
			}
		});
	}
	

	@Override
	public void draw (Batch batch, float parentAlpha){
		spr.setPosition(this.getX() + 230, this.getY() + 90);
		spr.draw(batch);
		
		font.draw(batch, Textos.getWord("super shots"), this.getX() + 250, 380 + this.getY(), this.getWidth(), Align.left, true);
		font.draw(batch, Textos.getWord("win condition"), this.getX() + 250, 292 + this.getY(), this.getWidth(), Align.left, true);
		icon.setPosition(this.getX() + 290, this.getY() + 314);
		icon.draw(batch);
		
		iconR.setPosition(this.getX() + 290, this.getY() + 232);
		iconR.draw(batch);
		iconG.setPosition(this.getX() + 288, this.getY() + 180);
		iconG.draw(batch);
		font.draw(batch, Textos.getWord("activate"), this.getX() + 320, this.getY() + 332);
		font.draw(batch, "3:00", this.getX() + 320, this.getY() + 250);
		font.draw(batch, "7 " + Textos.getWord("goals"), this.getX() + 320, this.getY() + 200);
		
		super.draw(batch, parentAlpha);
	}
	@Override
	public boolean remove(){
		back.pulsado = false;
		ok.pulsado = false;
		
		return super.remove();
	}
}

/**
 * Two-player settings popup, identical to the exhibition one except that back releases vsB and the
 * first two SelectScreen flags are swapped.
 */
public class Settings4 extends Group{
	
	Sprite spr;
	Boton ok,back,acti,acti2,acti3;
	Sprite icon;
	Sprite iconR;
	Sprite iconG;
	
	public Settings4(){
		super();
		spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SettingsPopup2"));
		spr.setScale(2);
		spr.setOrigin(0, 0);
		this.setSize(WIDTH, HEIGHT);
		ok = new Boton("ModeSelect/OkButton");
		ok.setPosition(280, 110);
		back = new Boton("ModeSelect/BackButton");
		back.setPosition(384, 110);
		
		acti = new Boton("ModeSelect/CheckBox");
		acti.setPosition(438, 306);
		
		acti2 = new Boton("ModeSelect/CheckBox");
		acti2.setPosition(438, 222);
		
		acti3 = new Boton("ModeSelect/CheckBox");
		acti3.setPosition(438, 174);
		
		icon = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
		icon.setScale(2);
		
		iconR = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
		iconR.setScale(2);
		
		iconG = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
		iconG.setScale(2);
		
		this.setPosition(0, 0);
		
		this.addActor(ok);
		this.addActor(back);
		this.addActor(acti);
		this.addActor(acti2);
		this.addActor(acti3);
		
		acti3.pulsado = true;
		
		acti.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti.pulsado = !acti.pulsado;
				Assets.click.play();
				
					if(acti.pulsado){
						icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIconDesaturate"));
					}else{
						icon.setRegion(Assets.atlasMenu.findRegion("ModeSelect/SuperShootIcon"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		acti2.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti2.pulsado = !acti2.pulsado;
				acti3.pulsado = !acti3.pulsado;
				Assets.click.play();
				
					if(acti2.pulsado){
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIconDesaturate"));
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIcon"));
					}else{
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		acti3.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				acti3.pulsado = !acti3.pulsado;
				acti2.pulsado = !acti2.pulsado;
				Assets.click.play();
				
					if(acti3.pulsado){
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIconDesaturate"));
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIcon"));
					}else{
						iconG.setRegion(Assets.atlasMenu.findRegion("ModeSelect/GoalsIcon"));
						iconR.setRegion(Assets.atlasMenu.findRegion("ModeSelect/ClockIconDesaturate"));
					}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		back.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!back.pulsado){
					back.pulsado = true;
					Assets.click.play();
					back.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							vsB.pulsado = false;
							remove();
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		ok.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!ok.pulsado){
					ok.pulsado = true;
					Assets.bling.play();
					ok.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							
							vsB.pulsado = false;
							remove();
							game.setScreen(new SelectScreen(game,true,false,!acti2.pulsado,!acti.pulsado,true,false));
							
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		this.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				return true;
			}
		});
	}
	

	@Override
	public void draw (Batch batch, float parentAlpha){
		spr.setPosition(this.getX() + 230, this.getY() + 90);
		spr.draw(batch);
		
		font.draw(batch, Textos.getWord("super shots"), this.getX() + 250, 380 + this.getY(), this.getWidth(), Align.left, true);
		font.draw(batch, Textos.getWord("win condition"), this.getX() + 250, 292 + this.getY(), this.getWidth(), Align.left, true);
		icon.setPosition(this.getX() + 290, this.getY() + 314);
		icon.draw(batch);
		iconR.setPosition(this.getX() + 290, this.getY() + 232);
		iconR.draw(batch);
		iconG.setPosition(this.getX() + 288, this.getY() + 180);
		iconG.draw(batch);
		font.draw(batch, Textos.getWord("activate"), this.getX() + 320, this.getY() + 332);
		font.draw(batch, "3:00", this.getX() + 320, this.getY() + 250);
		font.draw(batch, "7 " + Textos.getWord("goals"), this.getX() + 320, this.getY() + 200);
		
		super.draw(batch, parentAlpha);
	}
	@Override
	public boolean remove(){
		back.pulsado = false;
		ok.pulsado = false;
		
		return super.remove();
	}
}

	/**
	 * Full-screen popup listing counters that are read from Stats on every draw, plus a share
	 * button that saves a screenshot.
	 */
	public class Statistics extends Group{
	
	Sprite spr;
	Sprite title;
	Sprite flag;
	Boton share,back;
	String fav;
	
	public Statistics(){
		super();
		
		this.setName(Textos.getWord("super shots"));
		spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/StatisticsPopup"));
		spr.setScale(2);
		spr.setOrigin(0, 0);
		
		title = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/StatisticsTittle"));
		title.setScale(2);
		title.setOrigin(0, 0);
		
		this.setSize(WIDTH, HEIGHT);
		share = new Boton("ModeSelect/ShareButton");
		share.setPosition(384, 124);
		back = new Boton("ModeSelect/BackButton");
		back.setPosition(280, 124);
		
		this.addActor(share);
		this.addActor(back);
		
		back.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!back.pulsado){
					back.pulsado = true;
					Assets.click.play();
					back.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							statsB.pulsado = false;
							remove();
							return true;
						}
					}));
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		share.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				if(!share.pulsado){
					
						// sharing is raised before the capture; the action below polls it and
						// releases the button once it is false again.
						Futbolin.sharing = true;
						Assets.bling.play();
						ScreenshotFactory.saveScreenshot();
					
					share.pulsado = true;
					// Keeps the button held until sharing has finished
					share.addAction(Actions.sequence(Actions.delay(1f), new Action() {
						@Override
						public boolean act(float delta) {
							// After the 1 s delay this action runs every frame. It returns false,
							// so it keeps running, until Futbolin.sharing is false; then it clears
							// pulsado and returns true to finish.
							boolean done = false;
							if(!Futbolin.sharing){
								share.pulsado = false;
								done = true;
							}
							return done;
						}
					}));
					
				}
				return super.touchDown(e, x, y, pointer, button);
			}
		});
		
		this.setPosition(0, 0);
		
		// Loads the favourite team's flag; the numeric counters need no preparation because draw
		// reads them straight from Stats.
		update();
		
		this.addListener(new InputListener(){
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
				return true;
			}
		});
	}
	
	/**
	 * When Stats.getFavourite returns an empty string, no flag sprite is made, and draw checks the
	 * same fav value to skip the flag.
	 */
	public void update(){
		fav = Stats.getFavourite();
		if(!fav.equals("")){
			flag = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/" + Stats.getFavourite()));
			flag.setScale(2);
		}
	}

	/**
	 * Positions here are absolute, not offset by getX and getY; the group sits at (0, 0), so both
	 * agree. Values are right-aligned in 120-wide boxes: the left column ends at x 366 (246 + 120)
	 * and the right column at 678 (558 + 120).
	 */
	@Override
	public void draw (Batch batch, float parentAlpha){
		spr.setPosition(30, 104);
		spr.draw(batch);
		
		title.setPosition(300, 380);
		title.draw(batch);
		
		font.draw(batch, Textos.getWord("world cups"), 46, 364, 250, Align.left, true);
		font.draw(batch, Stats.worldCups + "", 246, 364, 120, Align.right, true);
		font.draw(batch, Textos.getWord("tournaments"), 46, 326, 250, Align.left, true);
		font.draw(batch, Stats.tournaments + "", 246, 326, 120, Align.right, true);
		font.draw(batch, Textos.getWord("games played"), 46, 288, 250, Align.left, true);
		font.draw(batch, Stats.games + "", 246, 288, 120, Align.right, true);
		font.draw(batch, Textos.getWord("won games"), 46, 250, 250, Align.left, true);
		font.draw(batch, Stats.wins + "", 246, 250, 120, Align.right, true);
		font.draw(batch, Textos.getWord("favourite team"), 46, 212, 250, Align.left, true);
		if(!fav.equals("")){
			flag.setPosition(330, 192);
			flag.draw(batch);
		}
		
		font.draw(batch, Textos.getWord("goals count"), 410, 364, 250, Align.left, true);
		font.draw(batch, Stats.goals + "", 558, 364, 120, Align.right, true);
		font.draw(batch, Textos.getWord("super shots"), 410, 326, 250, Align.left, true);
		font.draw(batch, Stats.superShots + "", 558, 326, 120, Align.right, true);
		font.draw(batch, Textos.getWord("time played"), 410, 288, 250, Align.left, true);
		font.draw(batch, Stats.getTime() + "", 558, 288, 120, Align.right, true);
		font.draw(batch, Textos.getWord("coins earned"), 410, 250, 250, Align.left, true);
		font.draw(batch, Stats.totalCoins + "", 558, 250, 120, Align.right, true);
		
		super.draw(batch, parentAlpha);
	}
	@Override
	public boolean remove(){
		
		back.pulsado = false;
		share.pulsado = false;
		
		return super.remove();
	}
}

	/**
	 * Prompt shown when the chosen mode already has a game in progress. WCSel and TOURSel, set by
	 * the menu's mode buttons, decide which mode it acts on.
	 */
	public class Continue extends Group{
		
		Sprite spr;
		Boton newGame,continueGame;
		
		public Continue(){
			super();
			spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ContinueGamePopup"));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			this.setSize(WIDTH, HEIGHT);
			newGame = new Boton("ModeSelect/NewGameButton", "new game");
			newGame.setPosition(270, 114);
			continueGame = new Boton("ModeSelect/ContinueButton", "continue");
			continueGame.setPosition(270, 180);
			
			this.addActor(newGame);
			this.addActor(continueGame);
			
			newGame.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					if(!newGame.pulsado){
						newGame.pulsado = true;
						Assets.bling.play();
						newGame.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
							@Override
							public boolean act(float delta) {
								// Starting over resets the saved progress for the selected mode,
								// then opens that mode's settings popup. If neither flag is set,
								// it only closes.
								if(Stats.TOURSel){
									Stats.resetTour();
									stage.addActor(set2);
								}else if(Stats.WCSel){
									Stats.resetWC();
									stage.addActor(set1);
								}
								remove();
								return true;
							}
						}));
					}
					// Returns true itself, unlike most button listeners here, so the touch counts
					// as handled at the button.
					return true;
				}
			});
			continueGame.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					if(!continueGame.pulsado){
						continueGame.pulsado = true;
						Assets.bling.play();
						continueGame.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
							@Override
							public boolean act(float delta) {
								if(Stats.TOURSel){
									// Resumes with the team stored in Stats for that mode.
									game.setScreen(new TournamentScreen(game,Stats.TOURteam,true,false));
								}else if(Stats.WCSel){
									game.setScreen(new WCScreen(game,Stats.WCteam,true,false,0));
								}
								remove();
								return true;
							}
						}));
					}
					return true;
				}
			});
			
			this.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					return true;
				}
			});
		}
		

		@Override
		public void draw (Batch batch, float parentAlpha){
			spr.setPosition(this.getX() + 230, this.getY() + 90);
			spr.draw(batch);
			
			// The message is centred in a 260-wide box starting at x 236.
			font.draw(batch, Textos.getWord("existing game"), this.getX() + 236, 320 + this.getY(), 260, Align.center, true);
			
			super.draw(batch, parentAlpha);
		}
		@Override
		public boolean remove(){
			continueGame.pulsado = false;
			newGame.pulsado = false;
			
			return super.remove();
		}
	}
	
	/**
	 * Unlock offer opened by the buy button. ok asks Futbolin.purchase to open the store, and both
	 * buttons close the popup.
	 */
	public class BuyPremium extends Group{
		
		Sprite spr;
		Boton ok, back;
		
		public BuyPremium(){
			super();
			spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/PopupUnlock"));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			this.setSize(WIDTH, HEIGHT);
			ok = new Boton("ModeSelect/OkButton");
			ok.setPosition(300, 80);
			
			back = new Boton("ModeSelect/BackButton");
			back.setPosition(420, 80);
			
			this.addActor(ok);
			this.addActor(back);
			this.setPosition(0, 0);
			
			back.addListener(new InputListener() {
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
					if (!back.pulsado) {
						back.pulsado = true;
						Assets.click.play();
						back.addAction(Actions.sequence(Actions.delay(0.2f),
								new Action() {
									@Override
									public boolean act(float delta) {
										remove();
										return true;
									}
								}));
					}
					return super.touchDown(e, x, y, pointer, button);
				}
			});
			
			ok.addListener(new InputListener() {
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
					if (!ok.pulsado) {
						ok.pulsado = true;
						Assets.click.play();
						ok.addAction(Actions.sequence(Actions.delay(0.2f),
								new Action() {
									@Override
									public boolean act(float delta) {
										Futbolin.purchase.openStore();
										remove();
										return true;
									}
								}));
					}
					return super.touchDown(e, x, y, pointer, button);
				}
			});
			
			this.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					return true;
				}
			});
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			spr.setPosition(this.getX() + 200, this.getY() + 60);
			spr.draw(batch);
			
			font.draw(batch, Textos.getWord("buy text"), this.getX() + 214, 380 + this.getY(), 350, Align.center, true);
			
			super.draw(batch, parentAlpha);
		}

		@Override
		public boolean remove() {
			back.pulsado = false;
			ok.pulsado = false;
			// Clearing buyCoins.pulsado re-enables the menu's buy button, which stays held while
			// this popup is open.
			buyCoins.pulsado = false;
			return super.remove();
		}
	}
	
	/**
	 * Tappable image actor drawn at its texture's natural size; a tap opens a fixed web address
	 * through Gdx.net.
	 */
	public class Link extends Actor {
		Sprite spr;
		
		public Link(String name){
			super();
			// The Texture made here belongs to this actor; MenuScreen.dispose frees it through
			// spr.
			spr = new Sprite(new Texture(Gdx.files.internal(name)));
			spr.setOrigin(0, 0);
			// Unlike Boton there is no scaling, so the actor's size is the region's size in world
			// units.
			this.setSize(spr.getRegionWidth(), spr.getRegionHeight());
			this.addListener(new InputListener(){
				public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
					Gdx.net.openURI("http://www.just-eat.es/app");
					return super.touchDown(e, x, y, pointer, button);
				}
			});
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha){
			spr.setPosition(getX(), getY());
			spr.draw(batch);
			
			super.draw(batch, parentAlpha);
		}
	}
}
