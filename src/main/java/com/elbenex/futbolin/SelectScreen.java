/*
 * Lets players page through team flags and pick a team for player one and then, depending on mode,
 * for the computer or player two; each pick drives a map animation and a preview of eleven player
 * skeletons per side. The constructor builds two static stages, ui for the screen itself and stage
 * for the purchase popups, and routes touches to stage first. A shared cam actor is moved one page
 * width at a time by flings or arrow taps, and every Pagina repositions itself from cam on each
 * act. The ok button steps through the P1Selecting, P2Selecting and COMSelecting flags and hands
 * the picks to a game, tutorial or tournament screen. Tapping a locked flag opens BuyPop, which
 * spends Stats.monedas and reprices the remaining flags.
 */
package com.elbenex.futbolin;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

public class SelectScreen implements Screen{
	
	/**
	 * Virtual resolution of both viewports; paging moves cam by WIDTH per page, so all page
	 * arithmetic below is in units of this width.
	 */
	public static int WIDTH = 720;
	public static int HEIGHT = 480;
	
	BitmapFont font;
	BitmapFont fontS;

	/**
	 * One map skeleton is shared by both sides: state1 poses it for player one's pick and state2
	 * for the rival's, both applied in render.
	 */
	Skeleton mapaSkeleton;
	AnimationState state1,state2;
	/**
	 * Set by loadTeam1 and loadTeam2 and passed to the next screen; when only one side picks,
	 * teamSelected2 is never set and the match gets an empty string instead.
	 */
	String teamSelected1,teamSelected2;
	
	Array<Pagina> paginas;
	Array<Flag> flags;
	/**
	 * Invisible actor whose x is the scroll offset: 0 on the first page, -WIDTH on the second,
	 * -2*WIDTH on the third; each Pagina reads it in act.
	 */
	Actor cam;
	
	Boton ok,skinH1,skinA1,skinH2,skinA2,backB,buyCoins;
	BotonSpine arrowLeft,arrowRight;
	
	Futbolin game;
	public static Stage stage,ui;
	Texture bgTexture;
	Sprite background,title,title2,title3,shadowMoney,coin,title4;
	float timer;
	/**
	 * At most one of the three Selecting flags is true at a time; the ok action clears the current
	 * one and sets the next, or leaves the screen.
	 */
	boolean P1Selecting,P2Selecting,COMSelecting,torneo;
	
	Group areaFlags;
	
	/**
	 * Match options from the previous screen; P2 and COM decide whether a second pick follows,
	 * while time and powers are only passed on to the match.
	 */
	boolean P2,COM,time,powers;
	Skeleton fondoSkel;
	AnimationState fondoState;
	BuyPop buyPop;
	BuyPremium buyPremium;
	
	/**
	 * Price of every non-special locked team, computed by calculaPrecios and copied into each Flag
	 * by setPrice.
	 */
	public int precioComun;
	
	public SelectScreen(Futbolin game,boolean P2,boolean COM,boolean time,boolean powers,boolean canDraw,boolean torneo){

		Futbolin.purchase.showAds(true);
		
		P1Selecting = true;
		Gdx.input.setCatchBackKey(true);
		
		this.P2 = P2;
		this.COM = COM;
		this.time = time;
		this.powers = powers;
		this.game = game;
		this.torneo = torneo;
		
		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		// ui holds the selection screen; stage is kept for the popups, so they draw over ui
		// (render draws stage last) and, as the first processor in the multiplexer, get touches
		// first.
		ui = new Stage(new ExtendViewport(WIDTH,HEIGHT));
		stage = new Stage(new ExtendViewport(WIDTH,HEIGHT));
		
		InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(ui);
        
		Gdx.input.setInputProcessor(multiplexer);
		
		// Fonts are scaled 2× to match the 2× scaling of every atlas sprite on this screen.
		font = new BitmapFont(Gdx.files.internal("letras8.fnt"), Assets.atlasPlayers.findRegion("letras8"));
		font.getData().setScale(2f);
		fontS = new BitmapFont(Gdx.files.internal("pisse16.fnt"), Assets.atlasPlayers.findRegion("pisse16"));
		fontS.getData().setScale(2f);
		
		bgTexture = new Texture(Gdx.files.internal("BGPattern.png"));
		bgTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		background = new Sprite(bgTexture);
		background.setScale(2f);
		
		title = new Sprite(Assets.atlasMenu.findRegion("CharSelect/SELECTTEAMTEXT"));
        title.setScale(2);
        title.setPosition(320, 430);
        
        title2 = new Sprite(Assets.atlasMenu.findRegion("CharSelect/1PTEXT"));
        // Origin at the region's right edge makes the 2× scale grow the label leftward from x 150;
        // the 1P, COM and 2P labels share this spot and render picks one by phase.
        title2.setOrigin(title2.getRegionWidth(), title2.getOriginY());
        title2.setScale(2);
        title2.setPosition(150, 430);
        
        title3 = new Sprite(Assets.atlasMenu.findRegion("CharSelect/COMTEXT"));
        title3.setOrigin(title3.getRegionWidth(), title3.getOriginY());
        title3.setScale(2);
        title3.setPosition(150, 430);
        
        title4 = new Sprite(Assets.atlasMenu.findRegion("CharSelect/2PTEXT"));
        title4.setOrigin(title4.getRegionWidth(), title4.getOriginY());
        title4.setScale(2);
        title4.setPosition(150, 430);
        
        shadowMoney = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/ShadowMoney"));
        shadowMoney.setScale(2f);
        shadowMoney.setOrigin(0, 0);
        shadowMoney.setPosition(620, 430);
        
        coin = new Sprite(Assets.atlasPlayers.findRegion("PopupsGame/BigCoinIcon"));
        coin.setScale(2f);
        coin.setOrigin(0, 0);
        coin.setPosition(694, 434);
        
        // The coin purchase button is only built for non-premium users, matching render, which
        // also hides the coin counter for them.
        if(!Stats.premium){
        buyCoins = new Boton("ModeSelect/BuyButton", true);
        buyCoins.setPosition(646, 396);
        ui.addActor(buyCoins);
        buyCoins.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// pulsado both shows the Hold sprite and blocks repeated presses;
				// BuyPremium.remove clears it when the popup closes.
				if(!buyCoins.pulsado){
					buyCoins.pulsado = true;
					Assets.click.play();
					stage.addActor(buyPremium);
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
		});
        }
        
        backB = new Boton("ModeSelect/BackButton");
        backB.setPosition(14, 420);
        ui.addActor(backB);
        backB.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(!backB.pulsado){
					backB.pulsado = true;
					Assets.click.play();
					// The 0.2 s delay lets the click sound and held sprite show before the menu
					// screen replaces this one.
					backB.addAction(sequence(delay(0.2f),new Action(){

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
        
        mapaSkeleton = new Skeleton(Assets.mapSkeletonData);
        state1 = new AnimationState(Assets.mapStateData);
        state2 = new AnimationState(Assets.mapStateData);
        
        cam = new Actor();
        ui.addActor(cam);
		
        // Hidden at start because cam begins on the first page, where there is nothing to go back
        // to.
        arrowLeft = new BotonSpine("left");
        ui.addActor(arrowLeft);
        arrowLeft.setVisible(false);
        arrowRight = new BotonSpine("right");
        ui.addActor(arrowRight);
        
		areaFlags = new Group();
		// Holds every page; its gesture listener also receives flings that start on a child flag,
		// since events bubble up to it.
		areaFlags.setBounds(0, 0, WIDTH, 100);
		ui.addActor(areaFlags);
		
		areaFlags.addListener(new ActorGestureListener(){
			
			@Override
			public void fling(InputEvent event, float velocityX,
					float velocityY, int button) {
				
				if(velocityX<0){
					// A leftward fling (negative velocity) advances one page, but only while cam
					// is more than half a page short of the last page. With 3 pages that means
					// cam.x/WIDTH > -1.5, so the move is refused once cam sits at -2*WIDTH. No
					// page move starts while another is still running.
					if(!cam.hasActions()&&cam.getX()/WIDTH>-paginas.size+1.5f){
					cam.addAction(sequence(moveBy(-WIDTH, 0, 1, Interpolation.swingOut),new Action(){

							@Override
							public boolean act(float delta) {
								
								// Runs only after the move has finished, so the arrows are judged
								// at the final position: left shows past the first page, right
								// shows while a further page exists.
								if(cam.getX()/WIDTH<-0.5f)
									arrowLeft.setVisible(true);
								else
									arrowLeft.setVisible(false);
								
								if(cam.getX()/WIDTH>-paginas.size+1.5f)
									arrowRight.setVisible(true);
								else
									arrowRight.setVisible(false);
								
								return true;
							}
						
					}));
					}
				}else if(velocityX>0){
					// A rightward fling goes back one page, allowed only when cam is past the
					// first page (x/WIDTH below -0.5) and no page move is running.
					if(!cam.hasActions()&&cam.getX()/WIDTH<-0.5f){
					cam.addAction(sequence(moveBy(WIDTH, 0, 1, Interpolation.swingOut),new Action(){

						@Override
						public boolean act(float delta) {
							
							if(cam.getX()/WIDTH<-0.5f)
								arrowLeft.setVisible(true);
							else
								arrowLeft.setVisible(false);

							if(cam.getX()/WIDTH>-paginas.size+1.5f)
								arrowRight.setVisible(true);
							else
								arrowRight.setVisible(false);
							
							return true;
						}
					
					}));
					}
				}
				
				super.fling(event, velocityX, velocityY, button);
			}
			
		});
		
		// Must run after cam and areaFlags exist, because each Pagina keeps cam and is added to
		// areaFlags.
		createPags();
		
		// Empty until a flag is picked, so render's size checks draw nothing for an unpicked side.
		team1 = new Array<Skeleton>();
		team2 = new Array<Skeleton>();
		
		ok = new Boton("ModeSelect/OkButton");
		ok.setPosition(332, 190);
		
		skinH1 = new Boton("CharSelect/1Button");
		skinH1.setPosition(20, 164);
		
		skinA1 = new Boton("CharSelect/2Button");
		skinA1.setPosition(94, 164);
		
		skinH1.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// The H and A buttons work as a pair: pressing one marks it held and releases the
				// other, and skinA1.pulsado is later passed to the next screen. The loop relies on
				// index n holding player 11-n (see loadTeam1), so n=0 gets skin "11H".
				if(!skinH1.pulsado){
					skinH1.pulsado = true;
					skinA1.pulsado = false;
					Assets.click.play();
					for(int n=0;n<11;n++)
						team1.get(n).setSkin(""+(11-n)+"H");
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
				
		});
		
		skinA1.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(!skinA1.pulsado){
					skinA1.pulsado = true;
					skinH1.pulsado = false;
					Assets.click.play();
					for(int n=0;n<11;n++)
						team1.get(n).setSkin(""+(11-n)+"A");
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
				
		});
		
		skinH2 = new Boton("CharSelect/1Button");
		skinH2.setPosition(590, 164);
		
		skinA2 = new Boton("CharSelect/2Button");
		skinA2.setPosition(664, 164);
		
		skinH2.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Same pairing as side one, applied to the rival's eleven skeletons.
				if(!skinH2.pulsado){
					skinH2.pulsado = true;
					skinA2.pulsado = false;
					Assets.click.play();
					for(int n=0;n<11;n++)
						team2.get(n).setSkin(""+(11-n)+"H");
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
				
		});
		
		skinA2.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(!skinA2.pulsado){
					skinA2.pulsado = true;
					skinH2.pulsado = false;
					Assets.click.play();
					for(int n=0;n<11;n++)
						team2.get(n).setSkin(""+(11-n)+"A");
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
				
		});
		
		// Both popups are built once and reused; they join stage only when opened.
		buyPop = new BuyPop();
		buyPremium = new BuyPremium();
		
		fondoSkel = new Skeleton(Assets.fondoBSkeletonData);
	    fondoState = new AnimationState(Assets.fondoBStateData);
	    // The background loops its Move animation at a fifth of normal speed.
	    fondoState.setAnimation(0, "Move", true);
	    fondoState.setTimeScale(0.2f);
	    
		ok.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(!ok.pulsado){
					ok.pulsado = true;
					Assets.bling.play();
					// After 0.2 s the phase advances. From player one: with COM or P2 the rival
					// pick begins; in a tournament the pick is stored and the tournament or
					// world-cup screen opens, and if neither Stats flag is set the screen stays;
					// otherwise a match starts with an empty rival name.
					ok.addAction(sequence(delay(0.2f),new Action(){

						@Override
						public boolean act(float delta) {
							
							if(P1Selecting){
								P1Selecting = false;
								if(COM){
									COMSelecting = true;
									Assets.selRival.play();
								}
								else if(P2){
									P2Selecting = true;
									Assets.selRival.play();
								}
								else if(torneo){
									if(Stats.TOURSel){
										Stats.TOURteam = teamSelected1;
										game.setScreen(new TournamentScreen(game, teamSelected1, true, false));
									}
									else if(Stats.WCSel){
										Stats.WCteam = teamSelected1;
										Stats.resetWC();
										game.setScreen(new WCScreen(game, teamSelected1, true, false, 0));
									}
								}
								else{
									
								// Stats.ft chooses the tutorial screen instead of the game screen;
								// both receive the same arguments.
								if(!Stats.ft)
								game.setScreen(new GameScreen(game,P2,time,powers,canDraw,teamSelected1,"",torneo, skinA1.pulsado, skinA2.pulsado));
								else
								game.setScreen(new TutoScreen(game,P2,time,powers,canDraw,teamSelected1,"",torneo, skinA1.pulsado, skinA2.pulsado));
								
								}
								
								// Side one's kit buttons and ok leave the stage so the rival pick
								// starts clean; ok comes back when the rival's flag is tapped.
								skinA1.remove();
								skinH1.remove();
								ok.remove();
								ok.clearActions();
							}else if(P2Selecting){
								// Both second-pick phases end the same way, starting the match
								// with both team names and both kit choices.
								P2Selecting = false;
								
								if(!Stats.ft)
								game.setScreen(new GameScreen(game,P2,time,powers,canDraw,teamSelected1,teamSelected2,torneo, skinA1.pulsado, skinA2.pulsado));
								else
								game.setScreen(new TutoScreen(game,P2,time,powers,canDraw,teamSelected1,teamSelected2,torneo, skinA1.pulsado, skinA2.pulsado));
								
								skinA2.remove();
								skinH2.remove();
								ok.remove();
								ok.clearActions();
							}else if(COMSelecting){
								COMSelecting = false;
								
								if(!Stats.ft)
								game.setScreen(new GameScreen(game,P2,time,powers,canDraw,teamSelected1,teamSelected2,torneo, skinA1.pulsado, skinA2.pulsado));
								else
								game.setScreen(new TutoScreen(game,P2,time,powers,canDraw,teamSelected1,teamSelected2,torneo, skinA1.pulsado, skinA2.pulsado));
								
								skinA2.remove();
								skinH2.remove();
								ok.remove();
								ok.clearActions();
							}
							
							return true;
						}
					}));
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		
		
		Assets.selTeam.play();
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0.239f, 0.674f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        timer += delta;
        // Acting before drawing puts cam, the pages and any popups at this frame's positions.
        ui.act(delta);
        stage.act(delta);
        
        // Spine skeletons are drawn in a manual pass on ui's batch, which must be ended before
        // ui.draw() and stage.draw() begin it themselves.
        ui.getBatch().begin();
        fondoState.update(delta);
        fondoState.apply(fondoSkel);
        fondoSkel.setPosition(360, 240);
        fondoSkel.updateWorldTransform();
        Assets.renderer.draw(ui.getBatch(), fondoSkel);
        
        title.draw(ui.getBatch());
        if(P1Selecting)title2.draw(ui.getBatch());
        else if(COMSelecting)title3.draw(ui.getBatch());
        else if(P2Selecting)title4.draw(ui.getBatch());
        
        if(!Stats.premium){
        	shadowMoney.draw(ui.getBatch());
        	coin.draw(ui.getBatch());
        	font.draw(ui.getBatch(), ""+Stats.monedas, 540, 458, 150, Align.right, true);
        }
        
        // state2 is applied to the shared map skeleton after state1, so the rival's animation is
        // laid on top of player one's pose.
        state1.update(delta);
        state1.apply(mapaSkeleton);
        state2.update(delta);
        state2.apply(mapaSkeleton);
        mapaSkeleton.setPosition(360, 308);
        mapaSkeleton.updateWorldTransform();
        Assets.renderer.draw(ui.getBatch(), mapaSkeleton);
        
        // Indices 5–10 (players 6 down to 1) are drawn before indices 0–4 (players 11 down to 7),
        // so the latter appear over the former. A loaded team always has 11 skeletons; the size
        // check only skips an unpicked side.
        if(team1.size>0){
            for(int n=5;n<11;n++){
            	team1.get(n).updateWorldTransform();
                Assets.renderer.draw(ui.getBatch(), team1.get(n));
            }
            for(int n=0;n<5;n++){
            	team1.get(n).updateWorldTransform();
                Assets.renderer.draw(ui.getBatch(), team1.get(n));
            }
        }
        if(team2.size>0){
            for(int n=5;n<11;n++){
            	team2.get(n).updateWorldTransform();
                Assets.renderer.draw(ui.getBatch(), team2.get(n));
            }
            for(int n=0;n<5;n++){
            	team2.get(n).updateWorldTransform();
                Assets.renderer.draw(ui.getBatch(), team2.get(n));
            }
        }
        
        ui.getBatch().end();
        
        ui.draw();
        stage.draw();
	}

	public void calculaPrecios(){
		// The common price starts at 100 and grows 15 % per unlocked team beyond ten, truncated
		// each step: with 12 unlocked, 100 → 115 → 132. With ten or fewer the loop does not run
		// and the price stays 100.
		int suma = 100;
		
		for(int n=0;n<Stats.UNLOCKEDTEAMS.size-10;n++)
			suma = (int)(suma*1.15f);
		
		precioComun = suma;
	}
	
	Array<Skeleton> team1;
	public void loadTeam1(String team){
		
		teamSelected1 = team;
		
		// Called before the skeletons below are built from Assets.playerSkeletonData.
		Assets.loadTeam(team);
		team1 = new Array<Skeleton>();
		// Builds players 11 down to 1, so index i holds player 11-i. Players 1–6 stand on one
		// diagonal (player 3 at 50,62) and players 7–11 on another (player 7 at 56,38).
		for(int n=11;n>0;n--){
			Skeleton sk = new Skeleton(Assets.playerSkeletonData);
			sk.setSkin(""+n+"H");
			
			if(n<7)
			sk.setPosition(n*10+20, n*14+20);
			else
			sk.setPosition(n*10-14, n*14-60);
			
			// Clearing the "Bar" slot's attachment leaves it out of the preview.
			Slot s = sk.findSlot("Bar");
			s.setAttachment(null);
			
			team1.add(sk);
		}
	}
	Array<Skeleton> team2;
	public void loadTeam2(String team){
		
		teamSelected2 = team;
		
		Assets.loadTeam2(team);
		team2 = new Array<Skeleton>();
		// Mirror of loadTeam1 for the right side: x counts down from 712 or 746, and setFlipX
		// flips each player horizontally.
		for(int n=11;n>0;n--){
			Skeleton sk = new Skeleton(Assets.playerSkeletonData2);
			sk.setSkin(""+n+"H");
			
			if(n<7)
			sk.setPosition(712-n*10, n*14+20);
			else
			sk.setPosition(746-n*10, n*14-60);
			
			Slot s = sk.findSlot("Bar");
			s.setAttachment(null);
			sk.setFlipX(true);
			team2.add(sk);
		}
	}
	
	public void createPags(){
		
		// Prices must exist before the flags are built, because each Flag reads precioComun in its
		// constructor.
		calculaPrecios();
		
		paginas = new Array<Pagina>();
		flags = new Array<SelectScreen.Flag>();
		
		// Each Pagina holds up to 8 flags, so p steps by 8 and p/8 is the page number. In
		// world-cup mode a page is only started if its first index is below ALLTEAMS.size-5: with
		// 29 teams that gives pages at 0, 8 and 16 (indices 0–23) instead of four.
		if(torneo&&Stats.WCSel){
			for(int p = 0;p<Stats.ALLTEAMS.size-5;p+=8){
			
				Pagina pagina = new Pagina(Stats.ALLTEAMS,p/8,cam);
				paginas.add(pagina);
				areaFlags.addActor(pagina);
					
			}
		}else{
		
			for(int p = 0;p<Stats.ALLTEAMS.size;p+=8){
				
				Pagina pagina = new Pagina(Stats.ALLTEAMS,p/8,cam);
				paginas.add(pagina);
				areaFlags.addActor(pagina);
					
			}
		
		}
		
	}
	
	@Override
	public void resize(int width, int height) {
		// centerCamera is false and the camera is placed at the centre of the 720×480 area, so the
		// fixed layout coordinates stay centred as the extended world grows.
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
	 * Two-state image button drawn at 2×; the held look is the atlas region with "Hold" appended,
	 * shown while pulsado is true.
	 */
	public class Boton extends Actor{
		
		Sprite spr;
		Sprite sprHold;
		boolean pulsado;
		boolean oversized;
		
		/**
		 * Only this constructor sets a name, the translated words, which draw prints 40 px above
		 * the button; with the other constructors the name stays null and no text is drawn.
		 */
		public Boton(String spriteName,String words){

			setName(Textos.getWord(words));
			
			spr = new Sprite(Assets.atlasMenu.findRegion(spriteName));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasMenu.findRegion(spriteName+"Hold"));
			sprHold.setScale(2f);
			sprHold.setOrigin(0, 0);
			
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		
		public Boton(String spriteName){

			spr = new Sprite(Assets.atlasMenu.findRegion(spriteName));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasMenu.findRegion(spriteName+"Hold"));
			sprHold.setScale(2f);
			sprHold.setOrigin(0, 0);
			
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		
		public Boton(String spriteName,boolean oversized){

			spr = new Sprite(Assets.atlasMenu.findRegion(spriteName));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			sprHold = new Sprite(Assets.atlasMenu.findRegion(spriteName+"Hold"));
			sprHold.setScale(2f);
			sprHold.setOrigin(0, 0);
			
			// Oversized buttons get a touch area twice the drawn size each way: for a region r
			// wide the actor is 4r wide, while the 2× sprite, drawn from x+2r, covers only its
			// right half and, from y, its lower half.
			setSize(spr.getRegionWidth()*4, spr.getRegionHeight()*4);
			this.oversized = oversized;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			if(!oversized){
				
				if(!pulsado){
					spr.setPosition(getX(),getY());
					spr.draw(batch);
				}else{
					sprHold.setPosition(getX(),getY());
					sprHold.draw(batch);
				}
			
			}else{
				
				if(!pulsado){
					spr.setPosition(getX()+getWidth()/2,getY());
					spr.draw(batch);
				}else{
					sprHold.setPosition(getX()+getWidth()/2,getY());
					sprHold.draw(batch);
				}
				
			}
			
			if(this.getName()!=null)
				font.draw(batch, getName(), getX(), 40+getY(), getWidth(), Align.center, true);
			
			super.draw(batch, parentAlpha);
		}
		
	}
	
	/**
	 * Arrow button rendered as an animated spine skeleton; its name, "left" or "right", picks its
	 * bounds, its flip and which way a tap moves cam.
	 */
	public class BotonSpine extends Actor{
		
		Skeleton skeleton;
		AnimationState state;
		
		public BotonSpine(String spriteName){

			setName(spriteName);
			
			if(spriteName.equals("left")){
				
				skeleton = new Skeleton(Assets.arrowSkeletonData);
				state = new AnimationState(Assets.arrowStateData);
				state.setAnimation(0, "Move", true);

				setBounds(96,84,50,50);
				
			}else if(spriteName.equals("right")){

				skeleton = new Skeleton(Assets.arrowSkeletonData);
				skeleton.setFlipX(true);
				state = new AnimationState(Assets.arrowStateData);
				state.setAnimation(0, "Move", true);
				
				setBounds(580,84,50,50);
				
			}
			

			addListener(new ActorGestureListener(){
				
				@Override
				public void tap(InputEvent event, float x, float y, int count,
						int button) {
					
					Assets.click.play();
					
					// The right arrow advances one page under the same limits as a leftward fling;
					// the left arrow below mirrors the rightward fling.
					if(getName().equals("right")){
						if(!cam.hasActions()&&cam.getX()/WIDTH>-paginas.size+1.5f){
						cam.addAction(sequence(Actions.moveBy(-WIDTH, 0, 1, Interpolation.swingOut),new Action(){

								@Override
								public boolean act(float delta) {
									
									if(cam.getX()/WIDTH<-0.5f)
										arrowLeft.setVisible(true);
									else
										arrowLeft.setVisible(false);
									
									if(cam.getX()/WIDTH>-paginas.size+1.5f)
										arrowRight.setVisible(true);
									else
										arrowRight.setVisible(false);
									
									return true;
								}
							
						}));
						}
					}
					
					if(getName().equals("left")){
						if(!cam.hasActions()&&cam.getX()/WIDTH<-0.5f){
						cam.addAction(sequence(Actions.moveBy(WIDTH, 0, 1, Interpolation.swingOut),new Action(){

							@Override
							public boolean act(float delta) {
								
								if(cam.getX()/WIDTH<-0.5f)
									arrowLeft.setVisible(true);
								else
									arrowLeft.setVisible(false);
	
								if(cam.getX()/WIDTH>-paginas.size+1.5f)
									arrowRight.setVisible(true);
								else
									arrowRight.setVisible(false);
								
								return true;
							}
						
						}));
						}
					}
					
					super.tap(event, x, y, count, button);
				}
				
			});
		
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			

			// The skeleton is centred in the 50×50 bounds set in the constructor.
			skeleton.setPosition(getX() + getWidth() / 2f,
					getY() + getHeight() / 2f);
			skeleton.updateWorldTransform();
			Assets.renderer.draw(batch, skeleton);
			
			super.draw(batch, parentAlpha);
		}
		
		@Override
		public void act(float delta) {

			// The looping Move animation advances here; draw only positions and renders it.
			state.update(delta);
			state.apply(skeleton);
			
			super.act(delta);
		}
		
	}
	
	/**
	 * One page of up to 8 flags in two rows of four; its x follows cam every frame, so moving cam
	 * slides every page together.
	 */
	public class Pagina extends Group{
		Actor cam;
		int numPage;
		
		public Pagina(Array<String> sflags,int numPage, Actor camera){

			cam = camera;
			this.numPage = numPage;
			
			// Row n and column m map to index numPage*8 + n*4 + m; on page 1, row 1 column 2 is
			// index 14. Indices past the list end are skipped, so the last page may be partial.
			// Every Flag also goes into the screen-wide flags list that selection and repricing
			// walk.
			for(int n = 0;n<2;n++){
				for(int m = 0;m<4;m++){

					if(sflags.size>numPage*8+(n*4+m)){
							
									String flag = sflags.get(n*4+m+numPage*8);
	
									Flag item = new Flag(flag,n,m);
									// Locked state comes from Stats.LOCKEDTEAMS when the page is
									// built; afterwards BuyPop clears it on purchase.
									if(Stats.LOCKEDTEAMS.contains(flag, false))
										item.locked = true;
									addActor(item);
									flags.add(item);
									
								}
	
			}
		}	
	}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			// Pages whose x lies beyond WIDTH-100 either way are not drawn, so only pages on or
			// sliding across the screen are drawn.
			if(this.getX()>-WIDTH+100&&this.getX()<WIDTH-100)
			super.draw(batch, parentAlpha);
			
		}
	
	
	@Override
	public void act(float delta) {

		// Page k sits at cam.x + k*WIDTH: with cam at -720, page 1 is at 0 and page 0 at -720.
		setX(cam.getX()+WIDTH*numPage);
		super.act(delta);
	}
	}
	
	/**
	 * A team flag that can be picked or bought; selected1 and selected2 mark each side's pick,
	 * locked and price feed the buy popup, and special marks fixed-price teams that get no kit
	 * choice.
	 */
	public class Flag extends Actor{
		
		Sprite spr,sprLock,sprFrame,sprCoin;
		
		boolean selected1,selected2,locked,special;
		int price;
		
		public Flag(String name,int row, int column){
			
			setName(name);
			
			// setPrice reads the name, so it has to follow setName.
			setPrice();
			
			spr = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Grandes/"+name));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			sprLock = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Candado"));
			sprLock.setScale(2f);
			sprLock.setOrigin(0, 0);
			
			sprFrame = new Sprite(Assets.atlasPlayers.findRegion("Banderas/SelectFlag"));
			sprFrame.setScale(2f);
			sprFrame.setOrigin(0, 0);
			
			sprCoin = new Sprite(Assets.atlasMenu.findRegion("CharSelect/LittleCoinIcon"));
			sprCoin.setScale(2f);
			sprCoin.setOrigin(0, 0);
			
			setSize(spr.getWidth()*2, spr.getHeight()*2);
			// Row 0 sits at y 126 and row 1 at y 56; columns sit at x 154, 264, 374 and 484.
			setPosition(column*110+154, 126-row*70);

			addListener(new ActorGestureListener(){
				
				@Override
				public void tap(InputEvent event, float x, float y, int count,
						int button) {
					
					// A locked flag opens the purchase popup instead of being selected.
					if(!locked){

					// A tap only acts in its side's phase and on a flag that side has not already
					// chosen; choosing it clears that side's mark on every other flag, loads the
					// preview team and shows ok.
					if(P1Selecting&&!selected1){
						selected1 = !selected1;
						
						Assets.click.play();
						
						if(selected1){
							
							state1.setAnimation(0, "P1"+getName(), true);
							for(Flag f:flags){
								if (!f.getName().equals(getName())) f.selected1 = false;

							}
							loadTeam1(getName());
							
							ui.addActor(ok);
							
							// Special teams get no H/A kit buttons, and any left from an earlier
							// pick of this side are removed.
							if(!special){
								ui.addActor(skinH1);
								skinH1.pulsado = true;
								ui.addActor(skinA1);
								skinA1.pulsado = false;
							}else{
								skinH1.remove();
								skinA1.remove();
							}
							
							}
	 
						else{
							state1.setAnimation(0, "Initial", true);
							team1.clear();
							ok.remove();
							skinH1.remove();
							skinA1.remove();
						}

					}else if((P2Selecting||COMSelecting)&&!selected2){
						selected2 = !selected2;
						
						Assets.click.play();
						
						if(selected2){
						
							state2.setAnimation(0, "P2"+getName(), true);
							for(Flag f:flags){
								if (!f.getName().equals(getName())) f.selected2 = false;
	
							}
							loadTeam2(getName());
							
							// ok is still held from player one's confirmation, so it is released
							// here before being shown again.
							ok.pulsado=false;
							ui.addActor(ok);
							
							if(!special){
								ui.addActor(skinH2);
								skinH2.pulsado = true;
								ui.addActor(skinA2);
								skinA2.pulsado = false;
							}else{
								skinH2.remove();
								skinA2.remove();
							}
							
							}
	 
						else{
							state2.setAnimation(0, "Initial", true);
							team2.clear();
							ok.remove();
							skinH2.remove();
							skinA2.remove();
						}
		
					}
					
					}else{
						Assets.click.play();
						buyPop.saca(Flag.this);
					}

					super.tap(event, x, y, count, button);
				}

			});
			
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			spr.setPosition(getX(),getY());
			
			// Locked flags are tinted grey; the colour is reset each frame because the same sprite
			// is reused after unlocking.
			if(locked)spr.setColor(Color.GRAY);
			else spr.setColor(Color.WHITE);
			
			// The frame is drawn first and 4 px out, so it shows as a border behind the flag.
			if(selected1||selected2){
				sprFrame.setPosition(getX()-4,getY()-4);
				sprFrame.draw(batch,parentAlpha);
			}
			spr.draw(batch,parentAlpha);
			
			if(locked){
				
				sprLock.setPosition(getX()+64,getY()+26);
				sprLock.draw(batch,parentAlpha);
				
				sprCoin.setPosition(getX()+60,getY()-16);
				sprCoin.draw(batch,parentAlpha);
				
				// The price is right-aligned in a 100 px box ending at x+54, just left of the coin
				// icon at x+60.
				fontS.draw(batch, ""+price, getX()-46, 2+getY(), 100, Align.right, true);
				
			}
			
			super.draw(batch, parentAlpha);
		
		}
		
		/**
		 * Five named teams have fixed prices and are marked special; the rest take the current
		 * precioComun, so calling this again after calculaPrecios reprices them.
		 */
		public void setPrice(){
			if(this.getName().equals("ALIENS")){
				price = 2500;
				special = true;
			}else if(this.getName().equals("ANTIDISTURBIOS")){
				price = 4000;
				special = true;
			}else if(this.getName().equals("OKFPS")){
				price = 10000;
				special = true;
			}else if(this.getName().equals("ROBOTS")){
				price = 4000;
				special = true;
			}else if(this.getName().equals("INDIGENAS")){
				price = 3000;
				special = true;
			}else{
				price = precioComun;
			}
		}
	}
	
	/**
	 * Full-screen popup offering the store; buyCoins opens it and either button closes it.
	 */
	public class BuyPremium extends Group{
		
		Sprite spr;
		Boton ok,back;
		
		public BuyPremium(){
			
			spr = new Sprite(Assets.atlasMenu.findRegion("ModeSelect/PopupUnlock"));
			spr.setScale(2f);
			spr.setOrigin(0, 0);

			setSize(WIDTH,HEIGHT);

			ok = new Boton("ModeSelect/OkButton");
			ok.setPosition(300, 80);
			
			back = new Boton("ModeSelect/BackButton");
			back.setPosition(420, 80);
			
			addActor(ok);
			addActor(back);
			
			setPosition(0, 0);
			
			back.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					if(!back.pulsado){
						back.pulsado = true;
						Assets.click.play();
						back.addAction(sequence(delay(0.2f),new Action(){
	
							@Override
							public boolean act(float delta) {
								
								remove();
								return true;
							}
							
						}));
					}
					
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			ok.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					if(!ok.pulsado){
						ok.pulsado = true;
						Assets.click.play();
						ok.addAction(sequence(delay(0.2f),new Action(){
							
							@Override
							public boolean act(float delta) {
								
								// The store is opened before the popup removes itself.
								Futbolin.purchase.openStore();
					        	remove();
								
								return true;
							}
							
						}));
					}
					
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			// swallow touches so nothing behind the popup reacts
			this.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					return true;
				}
			});

		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			spr.setPosition(getX()+200, getY()+60);
			spr.draw(batch);
			
			font.draw(batch, Textos.getWord("buy text"), 34+180+getX(), 320+60+getY(), 350, Align.center, true);
			
			super.draw(batch, parentAlpha);
			
		}
		
		@Override
		public boolean remove() {
			// Releases both buttons and buyCoins so each responds again the next time the popup is
			// used.
			back.pulsado = false;
			ok.pulsado = false;
			buyCoins.pulsado = false;
			return super.remove();
		}
	}
	
	/**
	 * Full-screen confirmation for unlocking one flag: saca fills it from the tapped flag and adds
	 * it to stage, ok pays and unlocks, back just closes.
	 */
	public class BuyPop extends Group{
		
		Sprite spr,flag,sprOkDisabled,sprCoin;
		Boton ok,back;
		Flag flagAct;
		int priceAct;
		String nameAct;
		boolean enoughMoney;

		public BuyPop(){
			
			setName(Textos.getWord("super shots"));
			
			spr = new Sprite(Assets.atlasMenu.findRegion("CharSelect/UnlockPopup"));
			spr.setScale(2f);
			spr.setOrigin(0, 0);
			
			flag = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Grandes/ESPANA"));
			flag.setScale(2f);
			flag.setOrigin(0, 0);
			
			sprOkDisabled = new Sprite(Assets.atlasMenu.findRegion("CharSelect/OkNoMoney"));
			sprOkDisabled.setScale(2f);
			sprOkDisabled.setOrigin(0, 0);
			
			setSize(WIDTH,HEIGHT);

			ok = new Boton("ModeSelect/OkButton");
			ok.setPosition(280, 180);
			
			back = new Boton("ModeSelect/BackButton");
			back.setPosition(384, 180);
			
			addActor(ok);
			addActor(back);
			
			setPosition(0, 0);
			
			sprCoin = new Sprite(Assets.atlasMenu.findRegion("CharSelect/LittleCoinIcon"));
			sprCoin.setScale(2f);
			sprCoin.setOrigin(0, 0);
			
			back.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					if(!back.pulsado){
						back.pulsado = true;
						Assets.click.play();
						back.addAction(sequence(delay(0.2f),new Action(){
	
							@Override
							public boolean act(float delta) {
								
								remove();
								return true;
							}
							
						}));
					}
					
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			ok.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					if(!ok.pulsado){
						ok.pulsado = true;
						Assets.register.play();
						ok.addAction(sequence(delay(0.2f),new Action(){
							
							@Override
							public boolean act(float delta) {
								
								// Coins are deducted, the team moves from the locked to the
								// unlocked list and the flag is unlocked in place. Buying a
								// non-special team adds one unlocked team, so every flag is
								// repriced; going from 11 to 12 unlocked lifts the common price
								// from 115 to 132.
								Stats.monedas-=priceAct;
								Stats.UNLOCKEDTEAMS.add(new Stats.Team(nameAct));
								Stats.LOCKEDTEAMS.removeValue(nameAct, false);
								flagAct.locked = false;
								if(!flagAct.special){
									calculaPrecios();
									for(Flag f:flags)
										f.setPrice();
								}
								
								remove();
								return true;
							}
							
						}));
					}
					
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			
			// swallow touches so nothing behind the popup reacts
			this.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					return true;
				}
			});

		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			spr.setPosition(getX()+230, getY()+160);
			spr.draw(batch);
			
			font.draw(batch, Textos.getWord("want to unlock?"), 34+206+getX(), 320+60+getY(), 240, Align.center, true);
			
			flag.setPosition(getX()+320, getY()+270);
			flag.draw(batch);
			
			fontS.draw(batch, ""+priceAct, getX()+230, 266+getY(), 150, Align.right, true);
			
			sprCoin.setPosition(getX()+380, getY()+248);
			sprCoin.draw(batch);
			
			// super.draw draws the two buttons; the disabled sprite comes after so it covers the
			// real ok at the same spot, 280,180.
			super.draw(batch, parentAlpha);
			
			if(!enoughMoney){
				
				sprOkDisabled.setPosition(getX()+280, getY()+180);
				sprOkDisabled.draw(batch);
			}
			
		}
		
		public void saca(Flag flagP){
			
			// Price and name are copied when the popup opens, so the figures shown and charged are
			// the flag's price at that moment.
			flagAct = flagP;
			priceAct = flagP.price;
			nameAct = flagP.getName();
			
			flag.setRegion(Assets.atlasPlayers.findRegion("Banderas/Grandes/"+nameAct));
			
			stage.addActor(this);
			
			// When coins fall short, ok is marked held so its listener ignores taps; remove
			// releases it for the next opening.
			enoughMoney = Stats.monedas >= priceAct;
			if(!enoughMoney){
				ok.pulsado = true;
			}
		}
		
		@Override
		public boolean remove() {
			// Both buttons are released so the popup starts fresh when saca opens it again.
			back.pulsado = false;
			ok.pulsado = false;
			return super.remove();
		}
	}
}
