/*
 * Runs the bracket screen of an eight-team knockout tournament, where flag actors climb a tree
 * image from round to round. The constructor either builds a new bracket into Stats.tourTeams or
 * rebuilds one from it. Unless estatico is set, it then advances one round with getResults, which
 * animates each winner's flag with mueveTeam. Every round writes fase, group and eliminado to the
 * Team actors and then, index by index, back to Stats.tourTeams, so the two lists must keep the
 * same order. The play button starts the player's next match against the rival from getTeamVS, or,
 * when end is set, saves a screenshot for sharing.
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

public class TournamentScreen implements Screen{
	
	//La stage del juego
	public static Stage stage;
	//La stage de la interfaz
	public static Stage ui;
	
	//Dimensiones de la pantalla
	public static int WIDTH = 720;
	public static int HEIGHT = 480;
	
	//El equipo del jugador
	String team;
	
	//El juego
	Futbolin game;
	
	//El temporizador del juego
	float timer;
	
	//Fuente para escribir
	BitmapFont font;
	
	//Fondo y texturas
	Texture bgTexture;
	Sprite background;
	Sprite title;
	Sprite tree;
	Sprite tvs;
	/**
	 * n1 and copa are only created when end is true, and render only draws them in that case.
	 */
	Sprite n1;
	Sprite copa;
	
	//Botones
	Boton play;
	Boton back;
	
	//Fondo spine
	Skeleton fondoSkel;
    AnimationState fondoState;
	
	//True si viene del ganar el mundial
	public boolean end;
	
	//True si no tiene que animar nada del arbol
	public boolean estatico;
	
	/**
	 * Rival for the final match, drawn from indices 32 to 36 of Stats.ALLTEAMS and shown as a fase
	 * 5 actor above the final slot; it stays null until a team reaches fase 4 while end is false.
	 */
	Team specialTeam;	
	
	/**
	 * One actor per bracket entry, in the same order as Stats.tourTeams; after each round, group
	 * holds a team's position among the teams still in play.
	 */
	Array<Team> teams;
	Array<Team> teamsLost;

	public TournamentScreen(Futbolin game, String team, boolean estatico, boolean end){	
		Futbolin.purchase.showAds(true);
		this.end = end;
		this.estatico = estatico;
		this.team = team;
		Gdx.input.setCatchBackKey(true);
		this.game = game;
		
		//Inicializamos las stages 
		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		stage = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		// The game stage is added first, so it gets each input event before the interface stage.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(ui);
		Gdx.input.setInputProcessor(multiplexer);

		//Generamos la fuente y el fondo
		font = new BitmapFont(Gdx.files.internal("letras8.fnt"), Assets.atlasPlayers.findRegion("letras8"));
		font.getData().setScale(2.0f);
		bgTexture = new Texture(Gdx.files.internal("BGPattern2.png"));
		bgTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		background = new Sprite(bgTexture);
		background.setScale(2);
		
		//Cargamos el titulo segun el modo de juego
		if(!end){
			title = new Sprite(Assets.atlasMenu.findRegion("AssetsTournament/Tournament"));
			title.setScale(2);
			title.setPosition(260, 430);
		}
		else{
			title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/Winner"));
			title.setScale(2);
			title.setPosition(310, 430);
			n1 = new Sprite(Assets.atlasMenu.findRegion("AssetsTournament/NumberOne"));
			n1.setScale(2);
			n1.setPosition(242, 360);
			copa = new Sprite(Assets.atlasMenu.findRegion("AssetsTournament/WinnerCup"));
			copa.setScale(2);
			copa.setPosition(420, 360);
		}
		
		//Cargamos el fondo del arbol y los marcadores
		tree = new Sprite(Assets.atlasMenu.findRegion("AssetsTournament/TournamentTreeBot"));
		tree.setScale(2);
		tree.setPosition(204, 160);
		tvs = new Sprite(Assets.atlasMenu.findRegion("AssetsTournament/TournamentTreeTop"));
		tvs.setScale(2);
		tvs.setPosition(216, 244);
		
		//Creamos los botones
		if(!end){
			play = new Boton("AssetsWorldCup/PlayButton", "play");
			play.setPosition(312, 176);
			ui.addActor(play);
		}
		else{
			play = new Boton("AssetsWorldCup/ShareWorldCupButton");
			play.setPosition(312, 176);
			ui.addActor(play);
			Assets.winJingle.play();
		}
		back = new Boton("ModeSelect/BackButton");
		back.setPosition(12, 430);
		ui.addActor(back);
		
		// The pulsado latch ignores further taps once the button is pressed, and the 0.2 second
		// delay lets the click sound and the held image show before the menu replaces this screen.
		back.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!back.pulsado){
					back.pulsado = true;
					Assets.click.play();
					// A custom action that returns true finishes after its first call, so
					// setScreen runs only once.
					back.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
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
		
		play.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(!play.pulsado){
					play.pulsado = true;
					Assets.bling.play();
					if(!end){
						play.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {
							@Override
							public boolean act(float delta) {
								// Finds the player's actor by name; if names repeat, the last
								// match is kept.
								Team myTeam = null;
								for(Team t : teams){
									if(t.getName().equals(team)){
										myTeam = t;
									}
								}
								// Stats.ft picks TutoScreen over GameScreen with the same
								// arguments; the last two flags come from the parity of the
								// player's group, so exactly one of them is true.
								if(!Stats.ft)
									game.setScreen(new GameScreen(game, false, Stats.TOURtime, Stats.TOURpowers, false, myTeam.getName(), getTeamVS(myTeam), true, (myTeam.group%2)==1, (myTeam.group%2)==0));					
								else
									game.setScreen(new TutoScreen(game, false, Stats.TOURtime, Stats.TOURpowers, false, myTeam.getName(), getTeamVS(myTeam), true, (myTeam.group%2)==1, (myTeam.group%2)==0));					
								return true;
							}
						}));	
					}	
					else{
						// sharing is set before the screenshot so the action below can wait for it
						// to be cleared.
						Futbolin.sharing = true;
						ScreenshotFactory.saveScreenshot();
						// After a one second delay this action runs every frame. Returning false
						// keeps it in the sequence, so the button stays held until
						// Futbolin.sharing turns false.
						play.addAction(Actions.sequence(Actions.delay(1), new Action() {
							@Override
							public boolean act(float delta) {
								boolean yo = false;
								if(!Futbolin.sharing){
									play.pulsado = false;
									yo = true;
								}
								return yo;
							}
						}));
					}				
				}
				return super.touchDown(event, x, y, pointer, button);
			}			
		});
		
		// An empty Stats.tourTeams means no tournament is stored, so a new bracket is drawn;
		// otherwise the stored one is rebuilt and, unless estatico, the next round is played out.
		if(Stats.tourTeams.size==0){
			createTournament();
		}
		else{
			loadTournament();
			if(!estatico)
				getResults();
		}
		
		//Inicializamos el fondo spine
		fondoSkel = new Skeleton(Assets.fondoOSkeletonData);
		fondoState = new AnimationState(Assets.fondoOStateData);
		fondoState.setAnimation(0, "Move", true);	
		// Loops the Move animation at a fifth of its normal speed.
		fondoState.setTimeScale(0.2f);
	}

	/**
	 * Layers are set by draw order: the spine background, title, tree and end images in one batch
	 * pass, then the interface stage with buttons and flags, then the tvs image last so it covers
	 * them. The batch must be ended before ui.draw, which begins its own pass.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		timer+=delta;
		
		ui.act(delta);
		stage.act(delta);		
		
		ui.getBatch().begin();
		
		//Dibujamos el fondo spine
		fondoState.update(delta);
        fondoState.apply(fondoSkel);
        // 360 by 240 is the centre of the 720 by 480 base size.
        fondoSkel.setPosition(360, 240);
        fondoSkel.updateWorldTransform();
        Assets.renderer.draw(ui.getBatch(), fondoSkel);
		
        //Dibujamos la imagen del titulo y el arbol
		title.draw(ui.getBatch());
		tree.draw(ui.getBatch());
		
		//Si ha acabado el torneo, dibuijamos las imagenes de numero 1 y la copa
		if(end)
		{
			n1.draw(ui.getBatch());
			copa.draw(ui.getBatch());
		}
		
		ui.getBatch().end();
		
		//Dibujamos la stage de la UI
		ui.draw();
		
		ui.getBatch().begin();
			
		//Dibujamos los marcadores
		tvs.draw(ui.getBatch());
		
		ui.getBatch().end();
	}

	//Creamos un torneo nuevo
	public void createTournament(){
		// Marks a tournament as running, then fills the stored bracket with seven random rivals
		// and the player's team.
		Stats.TOUROnProgress = true;
		Array<String> tAux = new Array<String>();
		teams = new Array<Team>();
		
		//Montamos la lista de equipos disponibles quitando los ultimos de la lista y el equipo del jugador
		tAux.addAll(Stats.ALLTEAMS);
		// libGDX removeRange is inclusive, so this drops the last five names; with 37 names,
		// indices 32 to 36 go, the same range the final rival is drawn from.
		tAux.removeRange(tAux.size-5, tAux.size-1);
		// With false, removeValue compares by equals, so the player's own team cannot be drawn as
		// a rival.
		tAux.removeValue(team, false);	
		
		//Cogemos 7 equipos al azar
		int ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		ran = MathUtils.random(tAux.size-1);
		Stats.tourTeams.add(new Stats.TourTeam(tAux.get(ran)));
		tAux.removeIndex(ran);
		
		//Metemos el equipo del jugador en una posicion al azar
		ran = MathUtils.random(Stats.tourTeams.size);
		Stats.tourTeams.insert(ran, new Stats.TourTeam(team));
		
		for(int i=0;i<Stats.tourTeams.size;i++){
			// Group equals index, so slot i starts at the i-th fase 1 position.
			teams.add(new Team(Stats.tourTeams.get(i).team, 1, i));
		}
		
		for(int i=0;i<teams.size;i++){
			// Copies the new state back so that a later load rebuilds the same bracket.
			Stats.tourTeams.get(i).eliminado=teams.get(i).eliminado;
			Stats.tourTeams.get(i).fase=teams.get(i).fase;
			Stats.tourTeams.get(i).group=teams.get(i).group;
		}	
	}
	
	//Cargamos el torneo
	public void loadTournament(){
		// Rebuilds one actor per stored entry with its saved fase, group and eliminado; eliminated
		// teams still get actors and sit where they lost.
		Stats.TOUROnProgress = true;
		teams = new Array<Team>();
		
		for(Stats.TourTeam t : Stats.tourTeams){
			Team te = new Team(t.team, t.fase, t.group);
			te.eliminado = t.eliminado;
			teams.add(te);
			// A stored team in fase 4 means the final is next, so a new random rival is drawn for
			// it.
			if(t.fase==4 && !end)
				specialTeam = new Team(Stats.ALLTEAMS.get(MathUtils.random(32, 36)), 5, 0);
		}

	}
	
	//Con este metodo simularemos los resutaldos del resto de partidos
	public void getResults(){
		// Advances the bracket by one round from the player's current fase. Other matches are
		// decided by a coin flip, but the player's match always counts as won: its opponent is
		// eliminated and the player's flag is cleared after the draws.
		Team myTeam = null;
		for(Team t : teams){
			if(t.getName().equals(team)){
				myTeam = t;
			}
		}
		
		//Segun la fase del jugador simulamos los resultados
		if(myTeam.fase==1){
			// Pairs are slots 0-1, 2-3, 4-5 and 6-7. For a player in group 3, the coin may
			// eliminate slot 3 or slot 2; the group check then eliminates slot 2 and the player is
			// cleared, so slot 3 moves on.
			if(MathUtils.randomBoolean())
				teams.get(0).eliminado = true;
			else
				teams.get(1).eliminado = true;
			if(MathUtils.randomBoolean())
				teams.get(2).eliminado = true;
			else
				teams.get(3).eliminado = true;
			if(MathUtils.randomBoolean())
				teams.get(4).eliminado = true;
			else
				teams.get(5).eliminado = true;
			if(MathUtils.randomBoolean())
				teams.get(6).eliminado = true;
			else
				teams.get(7).eliminado = true;
			if(myTeam.group==0)
				teams.get(1).eliminado = true;
			else if(myTeam.group==1)
				teams.get(0).eliminado = true;
			else if(myTeam.group==2)
				teams.get(3).eliminado = true;
			else if(myTeam.group==3)
				teams.get(2).eliminado = true;
			else if(myTeam.group==4)
				teams.get(5).eliminado = true;
			else if(myTeam.group==5)
				teams.get(4).eliminado = true;
			else if(myTeam.group==6)
				teams.get(7).eliminado = true;
			else if(myTeam.group==7)
				teams.get(6).eliminado = true;
			
			myTeam.eliminado = false;
			
			// mueveTeam runs before fase and group change because it picks the path from the old
			// values. Survivors are renumbered 0 to 3 in array order, the order that getTeamVS and
			// the next round index by.
			int group = 0;
			for(Team t : teams){
				if(!t.eliminado){
					mueveTeam(t);
					t.fase = 2;
					t.group = group;
					group++;
				}
			}
			
			// Same index-by-index copy as in createTournament; this only holds while both lists
			// share one order.
			for(int i=0;i<teams.size;i++){
				Stats.tourTeams.get(i).eliminado=teams.get(i).eliminado;
				Stats.tourTeams.get(i).fase=teams.get(i).fase;
				Stats.tourTeams.get(i).group=teams.get(i).group;
			}
			
			Stats.TOURfase = 2;
			
			return;
		}
		
		if(myTeam.fase==2){
			// aux lists the survivors in array order, so an aux index equals the group number
			// given in the last round.
			Array<Team> aux = new Array<Team>();
			for(Team t : teams){
				if(!t.eliminado)
					aux.add(t);
			}
			if(MathUtils.randomBoolean())
				aux.get(0).eliminado = true;
			else
				aux.get(1).eliminado = true;
			if(MathUtils.randomBoolean())
				aux.get(2).eliminado = true;
			else
				aux.get(3).eliminado = true;
			if(myTeam.group==0)
				aux.get(1).eliminado = true;
			else if(myTeam.group==1)
				aux.get(0).eliminado = true;
			else if(myTeam.group==2)
				aux.get(3).eliminado = true;
			else if(myTeam.group==3)
				aux.get(2).eliminado = true;
			myTeam.eliminado = false;
			
			int group = 0;
			for(Team t : teams){
				if(!t.eliminado){
					mueveTeam(t);
					t.fase = 3;
					t.group = group;
					group++;
				}
			}
			
			for(int i=0;i<teams.size;i++){
				Stats.tourTeams.get(i).eliminado=teams.get(i).eliminado;
				Stats.tourTeams.get(i).fase=teams.get(i).fase;
				Stats.tourTeams.get(i).group=teams.get(i).group;
			}
			
			Stats.TOURfase = 3;
			
			return;
		}
		
		if(myTeam.fase==3){
			Array<Team> aux = new Array<Team>();
			for(Team t : teams){
				if(!t.eliminado)
					aux.add(t);
			}
			// Only two teams remain, so there is no coin flip: the player's opponent is
			// eliminated.
			if(myTeam.group==0)
				aux.get(1).eliminado = true;
			else if(myTeam.group==1)
				aux.get(0).eliminado = true;
			
			myTeam.eliminado = false;
			
			// Only the player survives this loop and moves to the centre slot with group 1.
			for(Team t : teams){
				if(!t.eliminado){
					mueveTeam(t);
					t.fase = 4;
					t.group = 1;
				}
			}
			
			for(int i=0;i<teams.size;i++){
				Stats.tourTeams.get(i).eliminado=teams.get(i).eliminado;
				Stats.tourTeams.get(i).fase=teams.get(i).fase;
				Stats.tourTeams.get(i).group=teams.get(i).group;
			}
			
			Stats.TOURfase = 4;	
			
			// The final rival appears at the top slot and fades in unless estatico.
			specialTeam = new Team(Stats.ALLTEAMS.get(MathUtils.random(32, 36)), 5, 0);
			
			return;
		}
		
		// With end set after the final, the player's flag rises to the top slot and the stored
		// tournament is reset.
		if(myTeam.fase==4 && end){
			mueveTeam(myTeam);
			Stats.resetTour();
		}
	}
	
	//Devolvemos el nombre del equipo contra el que vamos a jugar
	public String getTeamVS(Team myTeam){
		// Rivals are adjacent pairs of survivors: an even group meets group+1 and an odd group
		// meets group-1, so group 4 meets aux index 5. In the final the rival is specialTeam,
		// which loadTournament or getResults must already have created.
		Array<Team> aux = new Array<Team>();
		for(Team t : teams){
			if(!t.eliminado)
				aux.add(t);
		}
	
		String vs;
		
		if(myTeam.fase==4){
			vs = specialTeam.getName();
		}
		else{
			if((myTeam.group%2)==0){	
				vs = aux.get(myTeam.group+1).getName();
			}
			else
				vs = aux.get(myTeam.group-1).getName();
		}

		return vs;
	}

	//Movemos las banderas entre diferentes vistas
	public void mueveTeam(Team t){
		// Moves are relative, and each path ends at the next round's position from the Team
		// constructor. Group 0 in fase 1 goes from (34,66) up 62, right 46 and up 72 to (80,200),
		// and group 1 reaches the same point from (126,66) by moving left. Fase 2 moves 78
		// sideways to x 158 or 514, fase 3 moves 178 to x 336, and fase 4 rises 90 from y 272 to
		// 362, the top slot.
		if(t.fase==1){
			if(t.group==0 || t.group==2 || t.group==4 || t.group==6)
				t.addAction(Actions.sequence(Actions.moveBy(0, 62, 0.5f),Actions.moveBy(46, 0, 0.5f),Actions.moveBy(0, 72, 0.5f)));
			if(t.group==1 || t.group==3 || t.group==5 || t.group==7)
				t.addAction(Actions.sequence(Actions.moveBy(0, 62, 0.5f),Actions.moveBy(-46, 0, 0.5f),Actions.moveBy(0, 72, 0.5f)));
		}
		if(t.fase==2){
			if(t.group==0 || t.group==2)						
				t.addAction(Actions.sequence(Actions.moveBy(78, 0, 0.5f),Actions.moveBy(0, 72, 0.5f)));
			if(t.group==1|| t.group==3)
				t.addAction(Actions.sequence(Actions.moveBy(-78, 0, 0.5f),Actions.moveBy(0, 72, 0.5f)));
		}
		if(t.fase==3){
			if(t.group==0)						
				t.addAction(Actions.sequence(Actions.moveBy(178, 0, 1f)));
			if(t.group==1)
				t.addAction(Actions.sequence(Actions.moveBy(-178, 0, 1f)));
		}
		if(t.fase==4){
			t.addAction(Actions.sequence(Actions.moveBy(0, 90, 1f)));
		}
	}
	
	//Clase para dibujar los botones
	public class Boton extends Actor{
		/**
		 * spr is the normal image and sprHold the pressed one, loaded from the same region name
		 * plus Hold; pulsado chooses between them and also blocks repeated taps in the listeners.
		 */
		Sprite spr;
		Sprite sprHold;
		boolean pulsado;
		boolean oversized;

		public Boton(String name, String text) {
			// The name holds the translated label, which draw writes centred in the button width,
			// 40 above its bottom edge; the one-argument constructor leaves it null, so no label
			// is drawn.
			this.setName(Textos.getWord(text));
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			// Origin 0,0 makes the scale grow up and right from the position, so a size of twice
			// the region matches the drawn image.
			spr.setOrigin(0,0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name+"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0,0);
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		
		public Boton(String name) {
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0,0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name+"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0,0);
			setSize(spr.getRegionWidth()*2, spr.getRegionHeight()*2);
		}
		
		public Boton(String name, boolean oversized) {
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0,0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name+"Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0,0);
			// Here the actor is four times the region while the image is still drawn at twice the
			// region, starting at the horizontal midpoint.
			setSize(spr.getRegionWidth()*4, spr.getRegionHeight()*4);
			this.oversized = oversized;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {	
			if(!oversized){
				if(!pulsado){
					spr.setPosition(getX(), getY());
					spr.draw(batch);
				}
				else{
					sprHold.setPosition(getX(), getY());
					sprHold.draw(batch);
				}
			}
			else{
				if(!pulsado){
					spr.setPosition(getX()+getWidth()/2, getY());
					spr.draw(batch);
				}
				else{
					sprHold.setPosition(getX()+getWidth()/2, getY());
					sprHold.draw(batch);
				}
			}
			if(this.getName()!=null)
				font.draw(batch, this.getName(), getX(), getY()+40, this.getWidth(), Align.center, true);
			super.draw(batch, parentAlpha);
		}

	}
	
	//Clase para dibujar el equipo en el arbol
	public class Team extends Actor{
		/**
		 * The flag sprite is looked up from the team name. Fase 1 to 4 are bracket rounds with
		 * positions chosen by group, and fase 5 is the final rival's slot.
		 */
		Sprite spr;
		String classi;
		boolean eliminado;
		int fase, group;

		public Team(String name, int fase, int group) {
			this.setName(name);
			this.fase = fase;
			this.group = group;
			spr = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/"+name));
			spr.setOrigin(0,0);
			spr.setScale(2);
			// A group outside the listed values leaves the actor at 0,0.
			if(fase==1){
				if(group==0)
					setPosition(34, 66);
				else if(group==1)
					setPosition(126, 66);
				else if(group==2)
					setPosition(190, 66);
				else if(group==3)
					setPosition(282, 66);
				else if(group==4)
					setPosition(390, 66);
				else if(group==5)
					setPosition(482, 66);
				else if(group==6)
					setPosition(546, 66);
				else if(group==7)
					setPosition(638, 66);
			}
			else if(fase==2){
				if(group==0)
					setPosition(80, 200);
				else if(group==1)
					setPosition(236, 200);
				else if(group==2)
					setPosition(436, 200);
				else if(group==3)
					setPosition(592, 200);
			}
			else if(fase==3){
				if(group==0)
					setPosition(158, 272);
				else if(group==1)
					setPosition(514, 272);
			}
			else if(fase==4){
				setPosition(336, 272);
			}
			else if(fase==5){
				if(group==0){
					// In fase 5, group 0 is the top slot; when not estatico it starts fully
					// transparent and fades in over one second after a one second delay.
					setPosition(336, 362);
					if(!estatico){
						setColor(1, 1, 1, 0);
						addAction(Actions.sequence(Actions.delay(1), Actions.alpha(1, 1)));
					}
				}
				else{
					setPosition(336, 272);
				}
			}
	
			// The constructor adds the actor to the interface stage itself, so creating a Team is
			// enough to show it.
			ui.addActor(this);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			spr.setPosition(getX(), getY());
			// The sprite takes its alpha from the actor's colour, so the fade action reaches the
			// drawn flag.
			spr.draw(batch, getColor().a);
			super.draw(batch, parentAlpha);
		}
	
	}

	@Override
	public void resize(int width, int height) {
		//Ajustamos los viewports al redimensionar
		stage.getViewport().update(width, height,false);
	    // The viewport is updated without centring, then the camera is placed at the centre of the
	    // base size.
	    stage.getCamera().position.set(TournamentScreen.WIDTH/2, TournamentScreen.HEIGHT/2, 0);
	    
	    ui.getViewport().update(width, height,false);
	    ui.getCamera().position.set(TournamentScreen.WIDTH/2, TournamentScreen.HEIGHT/2, 0);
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
	

}
