/*
 * Shows a 32-team tournament screen. During the group phase it draws a group table with points,
 * and afterwards a knockout tree, plus buttons that start the next match or go back to the menu.
 * All lasting tournament state lives in static Stats fields (WCgroupPhase, WCfase, WCTeamsGroup,
 * WCTeamsElimin, WCteam). Each time the screen is built it reloads that state into Team actors,
 * may apply the result of the match just played, simulates the other matches of the round at
 * random, writes the new state back and animates the change. In the group phase the play button
 * stays inert (canStart) until ordenaGrupos has re-sorted the groups at the end of the points
 * animation. The play button's listener picks the next screen: another group match, the switch to
 * the knockout tree, a knockout match, or sharing a screenshot once the cup is won.
 */
package com.elbenex.futbolin;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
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
import com.elbenex.futbolin.Stats.TourTeam;

public class WCScreen implements Screen {

	/**
	 * Fixed world size of both ExtendViewports; resize centres the cameras on half of these
	 * values, so every layout coordinate in this file assumes a 720 x 480 world.
	 */
	public static int WIDTH = 720;
	public static int HEIGHT = 480;

	/**
	 * Actor lists for the eight groups of four, built by iniGroups in the same team order as
	 * Stats.WCTeamsGroup, so group g, position i matches entry g*4+i; ordenaGrupos reorders these
	 * lists by points but never reorders the Stats list.
	 */
	Array<Team> groupA, groupB, groupC, groupD, groupE, groupF, groupG, groupH;
	/**
	 * Set from Team's constructor when a team's name equals Stats.WCteam; render frames this team
	 * on every frame, so such a team must have been built before the first render.
	 */
	Team myTeam;
	/**
	 * Knockout actors in the order of Stats.WCTeamsElimin; getResultsElim writes back to Stats by
	 * matching index, so both lists must keep the same order and length.
	 */
	Array<Team> teams, teamsLost;
	float timer;
	Sprite tree;
	/**
	 * end selects the winner view and turns play into the share button; estatico shows the stored
	 * state without simulating a round.
	 */
	public boolean end,estatico;
	String team;
	Futbolin game;
	BitmapFont font;
	public static Stage stage;
	public static Stage ui;
	Texture bgTexture;
	Sprite background;
	Sprite title, spr;
	Boton play, back;
	Sprite marco;
	Skeleton fondoSkel;
	AnimationState fondoState;
	/**
	 * Gates the play button. It is false while the group points animation runs, and it is set true
	 * by createWC, by a static group load, by the knockout branch, or by ordenaGrupos once sorting
	 * is done.
	 */
	public boolean canStart;
	Sprite cup,leaves;

	/**
	 * result is the outcome of the match just played and is passed on to getResults or
	 * getResultsElim only when estatico is false.
	 */
	public WCScreen(Futbolin game,String team, boolean estatico, boolean end, int result) {

		Futbolin.purchase.showAds(true);
		
		this.end = end;
		this.estatico = estatico;
		this.team = team;
		// Makes the Android back key reach the input processors instead of being handled by the
		// system.
		Gdx.input.setCatchBackKey(true);

		this.game = game;

		// The stages are static: a new screen of this kind takes them over before the last one
		// is disposed, so the ones it left are released here.
		if(stage != null){
			stage.dispose();
			ui.dispose();
		}
		// ui must exist before any Team is created, because Team's constructor adds itself to ui.
		ui = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		stage = new Stage(new ExtendViewport(WIDTH, HEIGHT));

		// stage is offered each event first; only events it does not handle reach ui, where the
		// buttons and flags live.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(ui);
		Gdx.input.setInputProcessor(multiplexer);

		// Bitmap font whose glyph page comes from the players atlas, doubled to match the 2x scale
		// used by every sprite here.
		font = new BitmapFont(Gdx.files.internal("letras8.fnt"), Assets.atlasPlayers.findRegion("letras8"));
		font.getData().setScale(2);

		bgTexture = new Texture(Gdx.files.internal("BGPattern2.png"));
		bgTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		background = new Sprite(bgTexture);
		background.setScale(2);

		// Provisional title; it is replaced further down once the stored round is known.
		title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/RoundOfSixteen"));
		title.setScale(2);
		title.setPosition(234, 430);

		// The group phase gets an OK button at the top right and a back button at the top left.
		// The knockout tree gets a back button in the corner and, in the middle of the tree,
		// either the play button or, in the winner view, the share button.
		if (Stats.WCgroupPhase) {
			spr = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/GroupPhasePopUp"));
			spr.setScale(2);
			spr.setPosition(216, 153);
			play = new Boton("ModeSelect/OkButton");
			play.setPosition(580, 394);
			ui.addActor(play);

			back = new Boton("ModeSelect/BackButton");
			back.setPosition(80, 394);
			ui.addActor(back);
		} else {
			spr = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/WorldCupTreel"));
			spr.setScale(2);
			spr.setPosition(206, 153);
			back = new Boton("ModeSelect/BackButton");
			back.setPosition(12, 430);
			ui.addActor(back);
			if (!end) {
				// This is the only button built with a text label, so Boton also draws the
				// translated "play" word over it.
				play = new Boton("AssetsWorldCup/PlayButton", "play");
				play.setPosition(310, 168);
				ui.addActor(play);
			} else {
				play = new Boton("AssetsWorldCup/ShareWorldCupButton");
				play.setPosition(310, 168);
				ui.addActor(play);
			}
		}

		marco = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/MarcoBanderaPequena"));
		marco.setScale(2);

		back.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// pulsado blocks repeated taps while the delayed screen change is pending; during
				// the 0.2 s delay the button draws its Hold sprite and the click sound plays
				// before MenuScreen replaces this screen.
				if (!back.pulsado) {
					back.pulsado = true;
					Assets.click.play();
					back.addAction(sequence(delay(0.2f), run(new Runnable() {

						@Override
						public void run() {
							game.setScreen(new MenuScreen(game));
						}
					})));
				}
				// InputListener's default touchDown returns false, so this listener gets no
				// touchUp or drag events and does all its work on touch down.
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		play.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Taps are ignored until canStart is set, so a match cannot start while group
				// points are still being animated and sorted.
				if (!play.pulsado && canStart) {
					play.pulsado = true;
					Assets.bling.play();
					// Outside the winner view the screen change is deferred by 0.2 s, like the
					// back button, and one of four paths is then chosen from the stored phase.
					if (!end) {
						play.addAction(sequence(delay(0.2f), run(new Runnable() {

							@Override
							public void run() {
								// Knockout match: getTeamVS finds the rival as the partner slot
								// among the teams still in, and the parity of the player's slot
								// decides which of the two trailing flags is set.
								if (!Stats.WCgroupPhase) {
									// Vamos a jugar la eliminatoria
									Team myTeam = null;
									// Looks the actor up by the team name this screen was built
									// with, so that name must be among the loaded knockout teams.
									for (Team t : teams) {
										if (t.getName().equals(team))
											myTeam = t;
									}
									game.setScreen(new GameScreen(game, false, true, Stats.WCpowers, false,
											Stats.WCteam, getTeamVS(myTeam), true, myTeam.group % 2 == 1,
											myTeam.group % 2 == 0));
								} else {
									// getResults raises WCfase after each of the three matchdays,
									// so 4 here means the group table is final and ordenaGrupos
									// has already filled WCTeamsElimin through createWCElim.
									if (Stats.WCfase >= 4) {
										// Switch a eliminatoria
										Stats.WCgroupPhase = false;
										Stats.WCfase = 0;
										// Comprobar si nuestro equipo ha
										// pasado o no
										boolean b = false;
										// The player's team goes on only if createWCElim placed it
										// in the knockout list, that is, if it finished first or
										// second in its group.
										for (TourTeam t : Stats.WCTeamsElimin) {
											if (t.team.equals(Stats.WCteam))
												b = true;
										}

										// The new screen is built with estatico set, so it shows
										// the round-of-sixteen tree as stored without simulating
										// anything; otherwise the tournament is reset and the loss
										// screen is shown.
										if (b)
											game.setScreen(new WCScreen(game, Stats.WCteam, true, false, 0));
										else {
											Stats.resetWC();
											game.setScreen(new LooseScreen(game, Stats.WCteam, "H"));
										}
									} else {
										// Juega el partido mientras estamos en
										// fase de grupos
										boolean visit = MathUtils.randomBoolean();
										if (!Stats.ft)
											game.setScreen(new GameScreen(game, false, true, Stats.WCpowers, true,
													Stats.WCteam, getTeamVSGroup(), true, visit, !visit));
										else 
											game.setScreen(new TutoScreen(game, false, true, Stats.WCpowers, true,
													Stats.WCteam, getTeamVSGroup(), true, visit, !visit));												
									}
								}
							}
						})));
					} else {

						// Share path: the flag is raised and a screenshot saved, and the action
						// below then waits for code outside this screen to clear Futbolin.sharing.
						Futbolin.sharing = true;
						ScreenshotFactory.saveScreenshot();

						// A custom Action stays in its sequence while act returns false, so after
						// the 1 s delay it checks the flag every frame and re-enables the button
						// only once sharing has been cleared.
						play.addAction(Actions.sequence(Actions.delay(1.0f), new Action() {
							@Override
							public boolean act(float delta) {
								boolean done = false;
								if (!Futbolin.sharing) {
									play.pulsado = false;
									done = true;
								}
								return done;
							}
						}));
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		// Si no hay equipos cargados creamos los 32 equipos
		if (Stats.WCgroupPhase) {
			if (Stats.WCTeamsGroup.size == 0)
				createWC();
			else {
				// Si los hay los cargamos y si el final no es estatico
				// calculamos los resultados de la siguiente fase
				loadWC();
				// Without a result to apply the button would stay inert, because in this branch
				// only ordenaGrupos, at the end of the points animation, sets canStart.
				if (!estatico)
					getResults(result);
				else
					canStart = true;
			}
		} else {
			// In the knockout the tree is usable at once; getResultsElim only updates Stats and
			// starts move animations, and it never touches canStart.
			canStart = true;
			loadWCElim();
			if (!estatico)
				getResultsElim(result);
		}

		// Chosen after the results are applied, so the title names the round the updated WCfase
		// points to: 0 or 1 is the round of sixteen, 2 the quarter-finals, 3 the semi-finals and 4
		// the final. It is only drawn in the knockout tree.
		if (!end) {
			if (Stats.WCfase == 0 || Stats.WCfase == 1) {
				title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/RoundOfSixteen"));
				title.setScale(2);
				title.setPosition(234, 430);
			} else if (Stats.WCfase == 2) {
				title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/QuarterFinal"));
				title.setScale(2);
				title.setPosition(254, 430);
			} else if (Stats.WCfase == 3) {
				title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/SemiFinal"));
				title.setScale(2);
				title.setPosition(270, 430);
			} else if (Stats.WCfase == 4) {
				title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/Final"));
				title.setScale(2);
				title.setPosition(320, 430);
			}
		} else {
			// Winner view: winner title, cup and laurel drawn over the tree, and the win jingle
			// played once when the screen is built.
			title = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/Winner"));
			title.setScale(2);
			title.setPosition(310, 440);
			cup = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/PWCCupIcon"));
			cup.setScale(2);
			cup.setPosition(350, 358);

			leaves = new Sprite(Assets.atlasMenu.findRegion("AssetsWorldCup/LaurelCartoon"));
			leaves.setScale(2);
			leaves.setPosition(329, 351);
			
			Assets.winJingle.play();
		}

		// Background skeleton whose looping "Move" animation plays at a fifth of normal speed.
		fondoSkel = new Skeleton(Assets.fondoOSkeletonData);
		fondoState = new AnimationState(Assets.fondoOStateData);
		fondoState.setAnimation(0, "Move", true);
		fondoState.setTimeScale(0.2f);

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		timer += delta;

		// Actions advance before drawing, so moves, fades and delayed screen changes progress on
		// every frame.
		ui.act(delta);
		stage.act(delta);

		// The background skeleton and the table or tree sprites are drawn in a manual batch pass
		// before ui.draw, so the actors drawn afterwards appear on top of them.
		ui.getBatch().begin();

		// The Spine runtime needs update, apply and updateWorldTransform in this order each frame
		// before drawing, or the skeleton is drawn with stale bones.
		fondoState.update(delta);
		fondoState.apply(fondoSkel);
		fondoSkel.setPosition(360, 240);
		fondoSkel.updateWorldTransform();
		Assets.renderer.draw(ui.getBatch(), fondoSkel);

		if (Stats.WCgroupPhase) {
			// Dibujar la tabla de la fase de grupos
			spr.draw(ui.getBatch());
			// The frame follows the player's flag while it animates, offset by (10, 6) from the
			// actor's position.
			marco.setPosition(myTeam.getX() + 10, myTeam.getY() + 6);
			marco.draw(ui.getBatch());
			font.draw(ui.getBatch(), Textos.getWord("group phase"), 220, 436, 300, Align.center, true);
			// Column headings line up with the four rank columns at x = 200 + rank * 120 used by
			// posiciona and ordenaGrupos.
			font.draw(ui.getBatch(), "1st          2nd         3rd         4th", 204, 398);
			// Row labels step down by 38 from y 366, matching team rows at 336 - group * 38 with
			// their text 30 above the row base, as in Team.draw.
			font.draw(ui.getBatch(), Textos.getWord("group") + " A", 84, 366);
			font.draw(ui.getBatch(), Textos.getWord("group") + " B", 84, 328);
			font.draw(ui.getBatch(), Textos.getWord("group") + " C", 84, 290);
			font.draw(ui.getBatch(), Textos.getWord("group") + " D", 84, 252);
			font.draw(ui.getBatch(), Textos.getWord("group") + " E", 84, 214);
			font.draw(ui.getBatch(), Textos.getWord("group") + " F", 84, 176);
			font.draw(ui.getBatch(), Textos.getWord("group") + " G", 84, 138);
			font.draw(ui.getBatch(), Textos.getWord("group") + " H", 84, 100);
		} else {
			// Dibujar los equipos en el arbol
			spr.draw(ui.getBatch());
			marco.setPosition(myTeam.getX() + 10, myTeam.getY() + 6);
			marco.draw(ui.getBatch());
			title.draw(ui.getBatch());
			if (end) {
				cup.draw(ui.getBatch());
				leaves.draw(ui.getBatch());
			}
		}

		ui.getBatch().end();

		// Stage.draw begins and ends the same batch itself, which is why the manual pass above
		// must be ended first.
		ui.draw();

		ui.getBatch().begin();

		ui.getBatch().end();

	}

	/**
	 * Starts a new tournament. It builds the group actors and the stored list of 32 entries, where
	 * fase holds the team's position in its group (0 to 3) and group holds the group (0 to 7), so
	 * entry g*4+p is group g, position p. It also marks the tournament as running.
	 */
	public void createWC() {

		Stats.WCOnProgress = true;

		iniGroups();

		Stats.WCTeamsGroup = new Array<TourTeam>();
		Stats.WCTeamsGroup.add(new TourTeam("BRASIL", 0, 0));
		Stats.WCTeamsGroup.add(new TourTeam("CROACIA", 1, 0));
		Stats.WCTeamsGroup.add(new TourTeam("MEXICO", 2, 0));
		Stats.WCTeamsGroup.add(new TourTeam("CAMERUN", 3, 0));
		Stats.WCTeamsGroup.add(new TourTeam("ESPANA", 0, 1));
		Stats.WCTeamsGroup.add(new TourTeam("HOLANDA", 1, 1));
		Stats.WCTeamsGroup.add(new TourTeam("CHILE", 2, 1));
		Stats.WCTeamsGroup.add(new TourTeam("AUSTRALIA", 3, 1));
		Stats.WCTeamsGroup.add(new TourTeam("COLOMBIA", 0, 2));
		Stats.WCTeamsGroup.add(new TourTeam("GRECIA", 1, 2));
		Stats.WCTeamsGroup.add(new TourTeam("COSTADEMARFIL", 2, 2));
		Stats.WCTeamsGroup.add(new TourTeam("JAPON", 3, 2));
		Stats.WCTeamsGroup.add(new TourTeam("URUGUAY", 0, 3));
		Stats.WCTeamsGroup.add(new TourTeam("COSTARICA", 1, 3));
		Stats.WCTeamsGroup.add(new TourTeam("INGLATERRA", 2, 3));
		Stats.WCTeamsGroup.add(new TourTeam("ITALIA", 3, 3));
		Stats.WCTeamsGroup.add(new TourTeam("SUIZA", 0, 4));
		Stats.WCTeamsGroup.add(new TourTeam("ECUADOR", 1, 4));
		Stats.WCTeamsGroup.add(new TourTeam("FRANCIA", 2, 4));
		Stats.WCTeamsGroup.add(new TourTeam("HONDURAS", 3, 4));
		Stats.WCTeamsGroup.add(new TourTeam("ARGENTINA", 0, 5));
		Stats.WCTeamsGroup.add(new TourTeam("BOSNIA", 1, 5));
		Stats.WCTeamsGroup.add(new TourTeam("IRAN", 2, 5));
		Stats.WCTeamsGroup.add(new TourTeam("NIGERIA", 3, 5));
		Stats.WCTeamsGroup.add(new TourTeam("ALEMANIA", 0, 6));
		Stats.WCTeamsGroup.add(new TourTeam("PORTUGAL", 1, 6));
		Stats.WCTeamsGroup.add(new TourTeam("GHANA", 2, 6));
		Stats.WCTeamsGroup.add(new TourTeam("EEUU", 3, 6));
		Stats.WCTeamsGroup.add(new TourTeam("BELGICA", 0, 7));
		Stats.WCTeamsGroup.add(new TourTeam("ALGERIA", 1, 7));
		Stats.WCTeamsGroup.add(new TourTeam("RUSIA", 2, 7));
		Stats.WCTeamsGroup.add(new TourTeam("KOREADELSUR", 3, 7));

		canStart = true;
	}

	/**
	 * Crosses group winners and runners-up into 16 knockout slots, each with round 1 and its slot
	 * number as group. Slot 0 takes A's winner and slot 1 B's runner-up, slot 2 C's winner and
	 * slot 3 D's runner-up, and so on; slots 8 to 15 take the reverse pairing, A's runner-up
	 * against B's winner. Index 0 and 1 of each group list are first and second only because
	 * ordenaGrupos sorts the lists before calling this.
	 */
	public void createWCElim() {
		Stats.WCTeamsElimin = new Array<TourTeam>();
		Stats.WCTeamsElimin.add(new TourTeam(groupA.get(0).getName(),1,0));
		Stats.WCTeamsElimin.add(new TourTeam(groupB.get(1).getName(),1,1));
		Stats.WCTeamsElimin.add(new TourTeam(groupC.get(0).getName(),1,2));
		Stats.WCTeamsElimin.add(new TourTeam(groupD.get(1).getName(),1,3));
		Stats.WCTeamsElimin.add(new TourTeam(groupE.get(0).getName(),1,4));
		Stats.WCTeamsElimin.add(new TourTeam(groupF.get(1).getName(),1,5));
		Stats.WCTeamsElimin.add(new TourTeam(groupG.get(0).getName(),1,6));
		Stats.WCTeamsElimin.add(new TourTeam(groupH.get(1).getName(),1,7));

		Stats.WCTeamsElimin.add(new TourTeam(groupA.get(1).getName(),1,8));
		Stats.WCTeamsElimin.add(new TourTeam(groupB.get(0).getName(),1,9));
		Stats.WCTeamsElimin.add(new TourTeam(groupC.get(1).getName(),1,10));
		Stats.WCTeamsElimin.add(new TourTeam(groupD.get(0).getName(),1,11));
		Stats.WCTeamsElimin.add(new TourTeam(groupE.get(1).getName(),1,12));
		Stats.WCTeamsElimin.add(new TourTeam(groupF.get(0).getName(),1,13));
		Stats.WCTeamsElimin.add(new TourTeam(groupG.get(1).getName(),1,14));
		Stats.WCTeamsElimin.add(new TourTeam(groupH.get(0).getName(),1,15));	
	}

	/**
	 * Builds eight lists of four Team actors with the same names and order as createWC, each
	 * placed by (position, group); constructing them also adds them to ui and sets myTeam.
	 */
	public void iniGroups() {
		groupA = new Array<WCScreen.Team>();
		groupA.add(new Team("BRASIL", 0, 0));
		groupA.add(new Team("CROACIA", 1, 0));
		groupA.add(new Team("MEXICO", 2, 0));
		groupA.add(new Team("CAMERUN", 3, 0));

		groupB = new Array<WCScreen.Team>();
		groupB.add(new Team("ESPANA", 0, 1));
		groupB.add(new Team("HOLANDA", 1, 1));
		groupB.add(new Team("CHILE", 2, 1));
		groupB.add(new Team("AUSTRALIA", 3, 1));

		groupC = new Array<WCScreen.Team>();
		groupC.add(new Team("COLOMBIA", 0, 2));
		groupC.add(new Team("GRECIA", 1, 2));
		groupC.add(new Team("COSTADEMARFIL", 2, 2));
		groupC.add(new Team("JAPON", 3, 2));

		groupD = new Array<WCScreen.Team>();
		groupD.add(new Team("URUGUAY", 0, 3));
		groupD.add(new Team("COSTARICA", 1, 3));
		groupD.add(new Team("INGLATERRA", 2, 3));
		groupD.add(new Team("ITALIA", 3, 3));

		groupE = new Array<WCScreen.Team>();
		groupE.add(new Team("SUIZA", 0, 4));
		groupE.add(new Team("ECUADOR", 1, 4));
		groupE.add(new Team("FRANCIA", 2, 4));
		groupE.add(new Team("HONDURAS", 3, 4));

		groupF = new Array<WCScreen.Team>();
		groupF.add(new Team("ARGENTINA", 0, 5));
		groupF.add(new Team("BOSNIA", 1, 5));
		groupF.add(new Team("IRAN", 2, 5));
		groupF.add(new Team("NIGERIA", 3, 5));

		groupG = new Array<WCScreen.Team>();
		groupG.add(new Team("ALEMANIA", 0, 6));
		groupG.add(new Team("PORTUGAL", 1, 6));
		groupG.add(new Team("GHANA", 2, 6));
		groupG.add(new Team("EEUU", 3, 6));

		groupH = new Array<WCScreen.Team>();
		groupH.add(new Team("BELGICA", 0, 7));
		groupH.add(new Team("ALGERIA", 1, 7));
		groupH.add(new Team("RUSIA", 2, 7));
		groupH.add(new Team("KOREADELSUR", 3, 7));
	}

	/**
	 * Rebuilds the group actors and copies points and stored rank from Stats by index g*4+i, which
	 * is valid only because iniGroups and createWC list the teams in the same order; posiciona
	 * then moves each flag to its rank column. teams is left empty in the group phase.
	 */
	public void loadWC() {
		Stats.WCOnProgress = true;

		teams = new Array<WCScreen.Team>();

		if (Stats.WCgroupPhase)
			iniGroups();

		for (int i = 0; i < 4; i++) {
			groupA.get(i).puntos = Stats.WCTeamsGroup.get(i).puntos;
			groupA.get(i).posiciona(Stats.WCTeamsGroup.get(i).fase);
			groupB.get(i).puntos = Stats.WCTeamsGroup.get(4 + i).puntos;
			groupB.get(i).posiciona(Stats.WCTeamsGroup.get(4 + i).fase);
			groupC.get(i).puntos = Stats.WCTeamsGroup.get(8 + i).puntos;
			groupC.get(i).posiciona(Stats.WCTeamsGroup.get(8 + i).fase);
			groupD.get(i).puntos = Stats.WCTeamsGroup.get(12 + i).puntos;
			groupD.get(i).posiciona(Stats.WCTeamsGroup.get(12 + i).fase);
			groupE.get(i).puntos = Stats.WCTeamsGroup.get(16 + i).puntos;
			groupE.get(i).posiciona(Stats.WCTeamsGroup.get(16 + i).fase);
			groupF.get(i).puntos = Stats.WCTeamsGroup.get(20 + i).puntos;
			groupF.get(i).posiciona(Stats.WCTeamsGroup.get(20 + i).fase);
			groupG.get(i).puntos = Stats.WCTeamsGroup.get(24 + i).puntos;
			groupG.get(i).posiciona(Stats.WCTeamsGroup.get(24 + i).fase);
			groupH.get(i).puntos = Stats.WCTeamsGroup.get(28 + i).puntos;
			groupH.get(i).posiciona(Stats.WCTeamsGroup.get(28 + i).fase);
		}
	}

	/**
	 * Creates one knockout actor per stored entry, in stored order, with its round, slot and
	 * eliminated flag. Team's constructor places it on the tree, so an eliminated team stays at
	 * the slot of the round it lost in.
	 */
	public void loadWCElim() {

		teams = new Array<WCScreen.Team>();

		for(TourTeam t : Stats.WCTeamsElimin){
			Team te = new Team(t.team,t.fase,t.group);
			te.eliminado = t.eliminado;
			teams.add(te);
		}			
	}

	/**
	 * Applies one group matchday. It finds the player's entry, simulates the other two matches of
	 * every group at random, applies result to the player's match, raises WCfase and starts the
	 * points animation. Positions pair (0,1)(2,3) on WCfase 1, (0,2)(1,3) on 2 and (0,3)(1,2) on
	 * 3, so over three matchdays each team meets each other team of its group once.
	 */
	public void getResults(int result) {

		// Index in WCTeamsGroup of the player's team; it stays 0 if the name is not found.
		int in = 0;

		for (int i = 0; i < Stats.WCTeamsGroup.size; i++) {
			if (Stats.WCTeamsGroup.get(i).team.equals(Stats.WCteam))
				in = i;
		}

		// Group i holds entries i*4 to i*4+3. A pair is skipped when either side is the player's
		// entry, since that match is settled from result below. Example: a player at entry 5 on
		// WCfase 1 skips pair (4,5) of group 1 and simulates only (6,7).
		for (int i = 0; i < 8; i++) {
			int r;
			if (Stats.WCfase == 1) {
				if ((i * 4 != in) && (i * 4 + 1 != in)) {
					// MathUtils.random(2) is inclusive and yields 0, 1 or 2: the first team gets 3
					// points, a draw gives each team 1, or the second team gets 3.
					r = MathUtils.random(2);
					if (r == 0)
						Stats.WCTeamsGroup.get(i * 4).puntos += 3;
					else if (r == 1) {
						Stats.WCTeamsGroup.get(i * 4).puntos++;
						Stats.WCTeamsGroup.get(i * 4 + 1).puntos++;
					} else
						Stats.WCTeamsGroup.get(i * 4 + 1).puntos += 3;
				}

				if ((i * 4 + 2 != in) && (i * 4 + 3 != in)) {
					r = MathUtils.random(2);
					if (r == 0)
						Stats.WCTeamsGroup.get(i * 4 + 2).puntos += 3;
					else if (r == 1) {
						Stats.WCTeamsGroup.get(i * 4 + 2).puntos++;
						Stats.WCTeamsGroup.get(i * 4 + 3).puntos++;
					} else
						Stats.WCTeamsGroup.get(i * 4 + 3).puntos += 3;
				}
			}

			if (Stats.WCfase == 2) {
				if ((i * 4 + 2 != in) && (i * 4 != in)) {
					r = MathUtils.random(2);
					if (r == 0)
						Stats.WCTeamsGroup.get(i * 4).puntos += 3;
					else if (r == 1) {
						Stats.WCTeamsGroup.get(i * 4).puntos++;
						Stats.WCTeamsGroup.get(i * 4 + 2).puntos++;
					} else
						Stats.WCTeamsGroup.get(i * 4 + 2).puntos += 3;
				}

				if ((i * 4 + 1 != in) && (i * 4 + 3 != in)) {
					r = MathUtils.random(2);
					if (r == 0)
						Stats.WCTeamsGroup.get(i * 4 + 1).puntos += 3;
					else if (r == 1) {
						Stats.WCTeamsGroup.get(i * 4 + 1).puntos++;
						Stats.WCTeamsGroup.get(i * 4 + 3).puntos++;
					} else
						Stats.WCTeamsGroup.get(i * 4 + 3).puntos += 3;
				}
			}

			if (Stats.WCfase == 3) {
				if ((i * 4 != in) && (i * 4 + 3 != in)) {
					r = MathUtils.random(2);
					if (r == 0)
						Stats.WCTeamsGroup.get(i * 4).puntos += 3;
					else if (r == 1) {
						Stats.WCTeamsGroup.get(i * 4).puntos++;
						Stats.WCTeamsGroup.get(i * 4 + 3).puntos++;
					} else
						Stats.WCTeamsGroup.get(i * 4 + 3).puntos += 3;
				}

				if ((i * 4 + 2 != in) && (i * 4 + 1 != in)) {
					r = MathUtils.random(2);
					if (r == 0)
						Stats.WCTeamsGroup.get(i * 4 + 1).puntos += 3;
					else if (r == 1) {
						Stats.WCTeamsGroup.get(i * 4 + 1).puntos++;
						Stats.WCTeamsGroup.get(i * 4 + 2).puntos++;
					} else
						Stats.WCTeamsGroup.get(i * 4 + 2).puntos += 3;
				}
			}

		}

		// Player's match: result 0 gives 3 points to the rival, 1 gives 1 point to each side, and
		// any other value gives 3 to the player's entry. The rival follows the same pairing as the
		// simulation; e.g. in = 6 faces 7 on WCfase 1, 4 on WCfase 2 and 5 on WCfase 3.
		if (Stats.WCfase == 1) {
			if (result == 0) {
				// Ha ganado este
				if (in % 4 == 0) {
					Stats.WCTeamsGroup.get(in + 1).puntos += 3;
				} else if (in % 4 == 1) {
					Stats.WCTeamsGroup.get(in - 1).puntos += 3;
				} else if (in % 4 == 2) {
					Stats.WCTeamsGroup.get(in + 1).puntos += 3;
				} else if (in % 4 == 3) {
					Stats.WCTeamsGroup.get(in - 1).puntos += 3;
				}
			} else if (result == 1) {
				// Empate
				if (in % 4 == 0) {
					Stats.WCTeamsGroup.get(in + 1).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 1) {
					Stats.WCTeamsGroup.get(in - 1).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 2) {
					Stats.WCTeamsGroup.get(in + 1).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 3) {
					Stats.WCTeamsGroup.get(in - 1).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				}

			} else {
				// Ha perdido este
				Stats.WCTeamsGroup.get(in).puntos += 3;
			}
		}

		else if (Stats.WCfase == 2) {
			if (result == 0) {
				// Ha ganado este
				if (in % 4 == 0) {
					Stats.WCTeamsGroup.get(in + 2).puntos += 3;
				} else if (in % 4 == 1) {
					Stats.WCTeamsGroup.get(in + 2).puntos += 3;
				} else if (in % 4 == 2) {
					Stats.WCTeamsGroup.get(in - 2).puntos += 3;
				} else if (in % 4 == 3) {
					Stats.WCTeamsGroup.get(in - 2).puntos += 3;
				}
			} else if (result == 1) {
				// Empate
				if (in % 4 == 0) {
					Stats.WCTeamsGroup.get(in + 2).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 1) {
					Stats.WCTeamsGroup.get(in + 2).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 2) {
					Stats.WCTeamsGroup.get(in - 2).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 3) {
					Stats.WCTeamsGroup.get(in - 2).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				}

			} else {
				// Ha perdido este
				Stats.WCTeamsGroup.get(in).puntos += 3;
			}
		} else if (Stats.WCfase == 3) {
			if (result == 0) {
				// Ha ganado este
				if (in % 4 == 0) {
					Stats.WCTeamsGroup.get(in + 3).puntos += 3;
				} else if (in % 4 == 1) {
					Stats.WCTeamsGroup.get(in + 1).puntos += 3;
				} else if (in % 4 == 2) {
					Stats.WCTeamsGroup.get(in - 1).puntos += 3;
				} else if (in % 4 == 3) {
					Stats.WCTeamsGroup.get(in - 3).puntos += 3;
				}
			} else if (result == 1) {
				// Empate
				if (in % 4 == 0) {
					Stats.WCTeamsGroup.get(in + 3).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 1) {
					Stats.WCTeamsGroup.get(in + 1).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 2) {
					Stats.WCTeamsGroup.get(in - 1).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				} else if (in % 4 == 3) {
					Stats.WCTeamsGroup.get(in - 3).puntos++;
					Stats.WCTeamsGroup.get(in).puntos++;
				}

			} else {
				// Ha perdido este
				Stats.WCTeamsGroup.get(in).puntos += 3;
			}
		}
		
		// Raised before the animation, so the next press of play already uses the following
		// matchday; after matchday 3 it reaches 4, which the play listener and ordenaGrupos treat
		// as the end of the group phase.
		Stats.WCfase++;

		// The actors still hold the old points from loadWC, so mueveTeamGroup can show the
		// difference before adopting the new total.
		for (int i = 0; i < 4; i++) {
			mueveTeamGroup(groupA.get(i), Stats.WCTeamsGroup.get(i).puntos);
			mueveTeamGroup(groupB.get(i), Stats.WCTeamsGroup.get(i + 4).puntos);
			mueveTeamGroup(groupC.get(i), Stats.WCTeamsGroup.get(i + 8).puntos);
			mueveTeamGroup(groupD.get(i), Stats.WCTeamsGroup.get(i + 12).puntos);
			mueveTeamGroup(groupE.get(i), Stats.WCTeamsGroup.get(i + 16).puntos);
			mueveTeamGroup(groupF.get(i), Stats.WCTeamsGroup.get(i + 20).puntos);
			mueveTeamGroup(groupG.get(i), Stats.WCTeamsGroup.get(i + 24).puntos);
			mueveTeamGroup(groupH.get(i), Stats.WCTeamsGroup.get(i + 28).puntos);
		}

	}
	
	/**
	 * Advances the knockout by the round the player's team is in. Each pair of slots loses one
	 * team at random, then the player's rival is forced out and the player kept in. Survivors are
	 * animated and renumbered for the next round, and the new state is copied back to Stats by
	 * index. Pairs are slots (2k, 2k+1): in round 1 these are indices into teams, and in later
	 * rounds indices into aux, which works because each round renumbers survivors 0, 1, 2 in list
	 * order.
	 */
	public void getResultsElim(int result){
		
		// Found by the constructor's team name; this local hides the field set by Team's
		// constructor.
		Team myTeam = null;
		for(Team t : teams){
			if(t.getName().equals(team))
				myTeam = t;
		}
		
		// En este caso el punto de partida es el acceso a la eliminatoria y el resultado
		// Gestionamos quienes eliminamos dependiendo de quien jugamos
		
		if(myTeam.fase == 1){		
			
			// Eliminamos al azar los equipos que no pasan a cuartos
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
			if(MathUtils.randomBoolean())
				teams.get(8).eliminado = true;
			else 
				teams.get(9).eliminado = true;
			if(MathUtils.randomBoolean())
				teams.get(10).eliminado = true;
			else 
				teams.get(11).eliminado = true;
			if(MathUtils.randomBoolean())
				teams.get(12).eliminado = true;
			else 
				teams.get(13).eliminado = true;	
			if(MathUtils.randomBoolean())
				teams.get(14).eliminado = true;
			else 
				teams.get(15).eliminado = true;
			
			// Convertimos al perdedor del partido en eliminado
			if(myTeam.group == 0)
				teams.get(1).eliminado = true;
			else if(myTeam.group == 1)
				teams.get(0).eliminado = true;
			else if(myTeam.group == 2)
				teams.get(3).eliminado = true;
			else if(myTeam.group == 3)
				teams.get(2).eliminado = true;
			else if(myTeam.group == 4)
				teams.get(5).eliminado = true;
			else if(myTeam.group == 5)
				teams.get(4).eliminado = true;
			else if(myTeam.group == 6)
				teams.get(7).eliminado = true;
			else if(myTeam.group == 7)
				teams.get(6).eliminado = true;
			else if(myTeam.group == 8)
				teams.get(9).eliminado = true;
			else if(myTeam.group == 9)
				teams.get(8).eliminado = true;
			else if(myTeam.group == 10)
				teams.get(11).eliminado = true;
			else if(myTeam.group == 11)
				teams.get(10).eliminado = true;
			else if(myTeam.group == 12)
				teams.get(13).eliminado = true;
			else if(myTeam.group == 13)
				teams.get(12).eliminado = true;
			else if(myTeam.group == 14)
				teams.get(15).eliminado = true;
			else if(myTeam.group == 15)
				teams.get(14).eliminado = true;
			
			// Clearing the player's flag after forcing the rival out leaves exactly one team per
			// pair. Example: with the player in slot 5 and slot 5 drawn out, slot 4 ends out and
			// slot 5 in.
			myTeam.eliminado = false;
			
			int group = 0;
			
			// mueveTeam reads the old round and slot, so it must run before fase and group are
			// overwritten. Survivors keep list order, so winners from slots 0-7 take quarter-final
			// slots 0-3 and those from 8-15 take 4-7.
			for(Team t : teams){
				if(!t.eliminado){
					mueveTeam(t);
					t.fase = 2;
					t.group = group;
					group++;
				}
			}
			
			// Writing back by index relies on teams having been loaded from WCTeamsElimin in the
			// same order; eliminated entries keep the round and slot where they lost.
			for(int i = 0 ; i < teams.size ; i++){
				Stats.WCTeamsElimin.get(i).eliminado = teams.get(i).eliminado;
				Stats.WCTeamsElimin.get(i).fase = teams.get(i).fase;
				Stats.WCTeamsElimin.get(i).group = teams.get(i).group;
			}
			
			Stats.WCfase = 2;
			
		}
		else if(myTeam.fase == 2){	
		
			// aux holds only the teams still in, in list order, so an aux index equals the slot
			// number given in the previous round.
			Array<Team> aux = new Array<Team>();
			
			for(Team t : teams)
				if(!t.eliminado) aux.add(t);
		
			// Eliminamos al azar los equipos que no pasan a semis
			if(MathUtils.randomBoolean())
				aux.get(0).eliminado = true;
			else 
				aux.get(1).eliminado = true;
			if(MathUtils.randomBoolean())
				aux.get(2).eliminado = true;
			else 
				aux.get(3).eliminado = true;
			if(MathUtils.randomBoolean())
				aux.get(4).eliminado = true;
			else 
				aux.get(5).eliminado = true;
			if(MathUtils.randomBoolean())
				aux.get(6).eliminado = true;
			else 
				aux.get(7).eliminado = true;		
			
			// Convertimos al perdedor del partido en eliminado
			if(myTeam.group == 0)
				aux.get(1).eliminado = true;
			else if(myTeam.group == 1)
				aux.get(0).eliminado = true;
			else if(myTeam.group == 2)
				aux.get(3).eliminado = true;
			else if(myTeam.group == 3)
				aux.get(2).eliminado = true;
			else if(myTeam.group == 4)
				aux.get(5).eliminado = true;
			else if(myTeam.group == 5)
				aux.get(4).eliminado = true;
			else if(myTeam.group == 6)
				aux.get(7).eliminado = true;
			else if(myTeam.group == 7)
				aux.get(6).eliminado = true;
			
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
			
			for(int i = 0 ; i < teams.size ; i++){
				Stats.WCTeamsElimin.get(i).eliminado = teams.get(i).eliminado;
				Stats.WCTeamsElimin.get(i).fase = teams.get(i).fase;
				Stats.WCTeamsElimin.get(i).group = teams.get(i).group;
			}
			
			Stats.WCfase = 3;
			
			
		}
		else if(myTeam.fase == 3){

			Array<Team> aux = new Array<Team>();
			
			for(Team t : teams)
				if(!t.eliminado) aux.add(t);
			
			// Mandamos a casa los equipos perdedores
			if(MathUtils.randomBoolean())
				aux.get(0).eliminado = true;
			else 
				aux.get(1).eliminado = true;
			if(MathUtils.randomBoolean())
				aux.get(2).eliminado = true;
			else 
				aux.get(3).eliminado = true;

			// Convertimos al perdedor del partido en eliminado
			if(myTeam.group == 0)
				aux.get(1).eliminado = true;
			else if(myTeam.group == 1)
				aux.get(0).eliminado = true;
			else if(myTeam.group == 2)
				aux.get(3).eliminado = true;
			else if(myTeam.group == 3)
				aux.get(2).eliminado = true;
			
			myTeam.eliminado = false;
			
			int group = 0;
			
			for(Team t : teams){
				if(!t.eliminado){
					mueveTeam(t);
					t.fase = 4;
					t.group = group;
					group++;
				}
			}
			
			for(int i = 0 ; i < teams.size ; i++){
				Stats.WCTeamsElimin.get(i).eliminado = teams.get(i).eliminado;
				Stats.WCTeamsElimin.get(i).fase = teams.get(i).fase;
				Stats.WCTeamsElimin.get(i).group = teams.get(i).group;
			}
			
			Stats.WCfase = 4;
			
			
		}
		else if(myTeam.fase == 4){

			// Final: there is no random draw; the rival is eliminated directly and the player's
			// team stays in.
			Array<Team> aux = new Array<Team>();
			
			for(Team t : teams)
				if(!t.eliminado) aux.add(t);
			
			// Convertimos al perdedor del partido en eliminado
			if(myTeam.group == 0)
				aux.get(1).eliminado = true;
			else if(myTeam.group == 1)
				aux.get(0).eliminado = true;
			
			myTeam.eliminado = false;
			
			// The champion's move runs from its final slot up toward the cup position, where Team
			// places every round-5 actor at one spot.
			for(Team t : teams){
				if(!t.eliminado){
					mueveTeam(t);
					t.fase = 5;
					t.group = 1;		// para la copa
				}
			}
			
			for(int i = 0 ; i < teams.size ; i++){
				Stats.WCTeamsElimin.get(i).eliminado = teams.get(i).eliminado;
				Stats.WCTeamsElimin.get(i).fase = teams.get(i).fase;
				Stats.WCTeamsElimin.get(i).group = teams.get(i).group;
			}
						
			// WCfase 5 marks the cup as won before Stats.resetWC runs and WCgroupPhase is cleared;
			// this screen keeps drawing its own actors, so the tree still shows the outcome.
			Stats.WCfase = 5;	// Ha ganado el mundial
			Stats.resetWC();
			Stats.WCgroupPhase = false;		
		}
		
	}
	
	/**
	 * Returns the knockout rival of the given team. It gathers the teams still in, in list order,
	 * and takes the partner slot: group+1 for an even slot, group-1 for an odd one. Example: slot
	 * 5 in the quarter-finals gets aux[4].
	 */
	public String getTeamVS(Team myTeam){
		
		String vs;
		
		Array<Team> aux = new Array<Team>();
		
		for(Team t : teams)
			if(!t.eliminado) aux.add(t);
		
			if(myTeam.group % 2 == 0){
				vs = aux.get(myTeam.group+1).getName();
			}
			else{
				vs = aux.get(myTeam.group-1).getName();
			}		
			
			return vs;
	}
	
	/**
	 * Returns the player's group rival for the matchday in WCfase, using the same round-robin
	 * pairing as getResults, or an empty string when WCfase is not 1, 2 or 3. Example: entry 9,
	 * position 1 of its group, meets entry 8 on matchday 1, entry 11 on matchday 2 and entry 10 on
	 * matchday 3.
	 */
	public String getTeamVSGroup(){
		String vs = "";
		
		int in = 0;

		for (int i = 0; i < Stats.WCTeamsGroup.size; i++) {
			if (Stats.WCTeamsGroup.get(i).team.equals(Stats.WCteam))
				in = i;
		}

		// Determinamos el rival de la jornada
		if (Stats.WCfase == 1) {
			if (in % 4 == 0 || in % 4 == 2) {
				vs = Stats.WCTeamsGroup.get(in+1).team;
			} else if (in % 4 == 1 || in % 4 == 3) {
				vs = Stats.WCTeamsGroup.get(in-1).team;
			}
		} else if (Stats.WCfase == 2) {
			if (in % 4 == 0 || in % 4 == 1) {
				vs = Stats.WCTeamsGroup.get(in+2).team;
			} else if (in % 4 == 2 || in % 4 == 3) {
				vs = Stats.WCTeamsGroup.get(in-2).team;
			}
		}else if (Stats.WCfase == 3) {
			if (in % 4 == 0) {
				vs = Stats.WCTeamsGroup.get(in+3).team;
			} else if (in % 4 == 1) {
				vs = Stats.WCTeamsGroup.get(in+1).team;
			} else if (in % 4 == 2) {
				vs = Stats.WCTeamsGroup.get(in-1).team;
			} else if (in % 4 == 3) {
				vs = Stats.WCTeamsGroup.get(in-3).team;
			}
		}
		
		return(vs);
			
	}

	/**
	 * Viewports are updated without centring, then both cameras are set to (360, 240), so the 720
	 * x 480 world stays centred while ExtendViewport adds space around it.
	 */
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, false);
		stage.getCamera().position.set(WIDTH / 2, HEIGHT / 2, 0);
		ui.getViewport().update(width, height, false);
		ui.getCamera().position.set(WIDTH / 2, HEIGHT / 2, 0);
	}
	
	/**
	 * Only animates: it slides a surviving flag from its slot in round t.fase toward its next slot
	 * with relative 0.5 s moveBy steps. Left-half slots move right and right-half slots move left;
	 * the upper slot of a pair moves down and the lower one up, except in the final where both
	 * rise toward the cup. Example: round 1, slot 0 at (14, 392) moves 80 right, 24 down, then 60
	 * right.
	 */
	public void mueveTeam(Team t) {				
		// De octavos a cuartos
			if (t.fase == 1) {				
				if (t.group == 0 || t.group == 2 || t.group == 4 || t.group == 6) {
					// Seguir esquina superior
					t.addAction(sequence(moveBy(80, 0, 0.5f), moveBy(0, -24, 0.5f), moveBy(60, 0, 0.5f)));
				} else if (t.group == 1 || t.group == 3 || t.group == 5 || t.group == 7) {
					// Seguir esquina inferior
					t.addAction(sequence(moveBy(80, 0, 0.5f), moveBy(0, 24, 0.5f), moveBy(60, 0, 0.5f)));
				}
				if (t.group == 8 || t.group == 10 || t.group == 12 || t.group == 14) {
					// Seguir esquina superior
					t.addAction(sequence(moveBy(-80, 0, 0.5f), moveBy(0, -24, 0.5f), moveBy(-60, 0, 0.5f)));
				} else if (t.group == 9 || t.group == 11 || t.group == 13 || t.group == 15) {
					// Seguir esquina inferior
					t.addAction(sequence(moveBy(-80, 0, 0.5f), moveBy(0, 24, 0.5f), moveBy(-60, 0, 0.5f)));
				}
			} 
			// De cuartos a semis
			else if (t.fase == 2) {
				if (t.group == 0 || t.group == 2) {
					// Seguir esquina superior
					t.addAction(sequence(moveBy(0, -50, 0.5f), moveBy(72, 0, 0.5f)));
				}
				if (t.group == 1 || t.group == 3) {
					// Seguir esquina inferior
					t.addAction(sequence(moveBy(0, 50, 0.5f), moveBy(72, 0, 0.5f)));
				}
				if (t.group == 6 || t.group == 4) {
					// Seguir esquina superior
					t.addAction(sequence(moveBy(0, -50, 0.5f), moveBy(-72, 0, 0.5f)));
				}
				if (t.group == 5 || t.group == 7) {
					// Seguir esquina inferior
					t.addAction(sequence(moveBy(0, 50, 0.5f), moveBy(-72, 0, 0.5f)));
				}
			} 
			// De semis a Final
			else if (t.fase == 3) {
				if (t.group == 0) {
					// Seguir esquina superior
					t.addAction(sequence(moveBy(0, -96, 0.5f), moveBy(58, 0, 0.5f)));
				}
				if (t.group == 1) {
					// Seguir esquina inferior
					t.addAction(sequence(moveBy(0, 96, 0.5f), moveBy(58, 0, 0.5f)));
				}
				if (t.group == 2) {
					// Seguir esquina superior
					t.addAction(sequence(moveBy(0, -96, 0.5f), moveBy(-58, 0, 0.5f)));
				}
				if (t.group == 3) {
					// Seguir esquina inferior
					t.addAction(sequence(moveBy(0, 96, 0.5f), moveBy(-58, 0, 0.5f)));
				}
			}else if (t.fase == 4) {
				if (t.group == 0) {
					t.addAction(sequence(moveBy(0, 32, 0.5f), moveBy(52, 0, 0.5f),moveBy(0,32,0.5f)));
				}
				if (t.group == 1) {
					t.addAction(sequence(moveBy(0, 32, 0.5f), moveBy(-52, 0, 0.5f),moveBy(0,32,0.5f)));
				}
			}
	}
	
	/**
	 * Animates one team's points change. The "+suma" label is drawn with the actor colour; it
	 * starts hidden, fades in over 1 s after 0.5 s, holds 0.5 s and fades out over 0.5 s, then the
	 * actor takes the new total. Example: 3 old points plus a draw gives puntos 4 and a "+1"
	 * label.
	 */
	public void mueveTeamGroup(final Team t, final int puntos){
		t.setColor(1, 1, 1, 0);
		t.suma = puntos-t.puntos;
		t.sumando = true;
		t.addAction(sequence(delay(0.5f),alpha(1,1),delay(0.5f),alpha(0,0.5f),run(new Runnable() {
			
			@Override
			public void run() {
				t.sumando = false;
				t.puntos = puntos;
			}
		}),delay(0.2f),run(new Runnable() {
			
			@Override
			public void run() {
				// Every team gets the same sequence in the same frame, so all finish together;
				// only the "URUGUAY" actor triggers the re-sort, which therefore runs once, 0.2 s
				// after every team has taken its new total.
				if(t.getName().equals("URUGUAY"))
					ordenaGrupos();
			}
		})));
							
	}

	/**
	 * Sorts each group list by points, highest first, and slides each flag to the column of its
	 * new rank, storing that rank in fase. It then copies the ranks into WCTeamsGroup by name so
	 * loadWC can place the flags next time, and it enables play.
	 */
	public void ordenaGrupos() {

		groupA.sort();
		groupB.sort();
		groupC.sort();
		groupD.sort();
		groupE.sort();
		groupF.sort();
		groupG.sort();
		groupH.sort();

		for (int i = 0; i < 4; i++) {
			groupA.get(i).addAction(moveTo((i * 120) + 200, groupA.get(i).getY(), 0.5f));
			groupA.get(i).fase = i;
			groupB.get(i).addAction(moveTo((i * 120) + 200, groupB.get(i).getY(), 0.5f));
			groupB.get(i).fase = i;
			groupC.get(i).addAction(moveTo((i * 120) + 200, groupC.get(i).getY(), 0.5f));
			groupC.get(i).fase = i;
			groupD.get(i).addAction(moveTo((i * 120) + 200, groupD.get(i).getY(), 0.5f));
			groupD.get(i).fase = i;
			groupE.get(i).addAction(moveTo((i * 120) + 200, groupE.get(i).getY(), 0.5f));
			groupE.get(i).fase = i;
			groupF.get(i).addAction(moveTo((i * 120) + 200, groupF.get(i).getY(), 0.5f));
			groupF.get(i).fase = i;
			groupG.get(i).addAction(moveTo((i * 120) + 200, groupG.get(i).getY(), 0.5f));
			groupG.get(i).fase = i;
			groupH.get(i).addAction(moveTo((i * 120) + 200, groupH.get(i).getY(), 0.5f));
			groupH.get(i).fase = i;
		}

		// Entries 0-3 belong to group A, 4-7 to B and so on, so each entry is matched by name only
		// within its own group's list.
		for (int i = 0; i < 32; i++) {

			// Guardamos la posicion de cada equipo dentro de su grupo
			if (i < 4) {
				for (Team t : groupA) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 8) {
				for (Team t : groupB) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 12) {
				for (Team t : groupC) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 16) {
				for (Team t : groupD) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 20) {
				for (Team t : groupE) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 24) {
				for (Team t : groupF) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 28) {
				for (Team t : groupG) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			} else if (i < 32) {
				for (Team t : groupH) {
					if (t.getName().equals(Stats.WCTeamsGroup.get(i).team))
						Stats.WCTeamsGroup.get(i).fase = t.fase;
				}
			}
			canStart = true;
			
			// Builds the knockout list from the first and second places once the third matchday
			// has been played, when getResults has already moved WCfase on to 4.
			if(Stats.WCfase == 4)
				createWCElim();
		}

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
		// Only the background texture is released here.
		bgTexture.dispose();
	}

	/**
	 * Image button actor: it draws its normal sprite, or the atlas region with "Hold" appended
	 * while pulsado is set, plus an optional translated label. The screen adds its listeners.
	 */
	public class Boton extends Actor {

		Sprite spr, sprHold;
		boolean pulsado, oversized;

		public Boton(String name, String text) {
			this.setName(Textos.getWord(text));
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			// A bottom-left origin makes the 2x scale grow up and to the right from the actor's
			// position, so the drawn image fills the bounds set below.
			spr.setOrigin(0, 0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name + "Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			// Bounds are twice the region size to match the 2x drawing scale, so a touch anywhere
			// on the visible button hits it.
			setSize(spr.getRegionWidth() * 2, spr.getRegionHeight() * 2);
		}

		public Boton(String name) {
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name + "Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			setSize(spr.getRegionWidth() * 2, spr.getRegionHeight() * 2);
		}

		public Boton(String name, boolean oversized) {
			spr = new Sprite(Assets.atlasMenu.findRegion(name));
			spr.setScale(2);
			spr.setOrigin(0, 0);
			sprHold = new Sprite(Assets.atlasMenu.findRegion(name + "Hold"));
			sprHold.setScale(2);
			sprHold.setOrigin(0, 0);
			// Oversized buttons get bounds four times the region, and draw shifts the sprite right
			// by half that width.
			setSize(spr.getRegionWidth() * 4, spr.getRegionHeight() * 4);
			this.oversized = oversized;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (!oversized) {
				if (!pulsado) {
					spr.setPosition(getX(), getY());
					spr.draw(batch);
				} else {
					sprHold.setPosition(getX(), getY());
					sprHold.draw(batch);
				}
			} else {
				if (!pulsado) {
					spr.setPosition(getX() + getWidth() / 2, getY());
					spr.draw(batch);
				} else {
					sprHold.setPosition(getX() + getWidth() / 2, getY());
					sprHold.draw(batch);
				}
			}

			if (getName() != null) {
				// The label is centred across the button's width, 40 units above its bottom edge.
				font.draw(batch, getName(), getX(), 40 + getY(), getWidth(), Align.center, true);
			}

			super.draw(batch, parentAlpha);
		}

	}

	/**
	 * Flag actor used in both phases. In the group phase fase and group mean rank column and group
	 * row; in the knockout they mean round (1 to 5) and slot. Building one places it from those
	 * two values and adds it to ui, and its natural order sorts by points.
	 */
	public class Team extends Actor implements Comparable<Team>{
		Sprite spr;
		int puntos;
		boolean eliminado;
		/**
		 * Gain shown next to the flag while sumando is set, during mueveTeamGroup's animation.
		 */
		int suma;
		boolean sumando;
		int fase;
		int group;

		public Team(String name, int fase, int group) {
			this.setName(name);
			this.fase = fase;
			this.group = group;
			spr = new Sprite(Assets.atlasPlayers.findRegion("Banderas/Pequenas/" + name));
			spr.setOrigin(0, 0);
			spr.setScale(2);

			// Registers the player's team on the enclosing screen so render can frame it.
			if (name.equals(Stats.WCteam))
				myTeam = this;

			// Posicionar los equipos en fase de grupos
			if (Stats.WCgroupPhase) {
				// Group rows lie 38 units apart from y 336 for group A, and rank columns 120 apart
				// from x 200; posiciona uses the same grid.
				if (fase == 0)
					setPosition(200, 336 - group * 38);
				if (fase == 1)
					setPosition(320, 336 - group * 38);
				if (fase == 2)
					setPosition(440, 336 - group * 38);
				if (fase == 3)
					setPosition(560, 336 - group * 38);
			} else {
				// posicionar los equipos al comenzar eliminatoria
				if(fase == 1){
					// Round-of-sixteen slots: 0 to 7 down the left edge at x 14 and 8 to 15 down
					// the right edge at x 660, with a pair's two slots 44 units apart.
					if(group == 0)
						setPosition(14,392);
					else if(group == 1)
						setPosition(14,348);
					else if(group == 2)
						setPosition(14,296);
					else if(group == 3)
						setPosition(14,252);
					else if(group == 4)
						setPosition(14,200);
					else if(group == 5)
						setPosition(14,156);
					else if(group == 6)
						setPosition(14,104);
					else if(group == 7)
						setPosition(14,60);
					else if(group == 8)
						setPosition(660,392);
					else if(group == 9)
						setPosition(660,348);
					else if(group == 10)
						setPosition(660,296);
					else if(group == 11)
						setPosition(660,252);
					else if(group == 12)
						setPosition(660,200);
					else if(group == 13)
						setPosition(660,156);
					else if(group == 14)
						setPosition(660,104);
					else if(group == 15)
						setPosition(660,60);
				}
				else if(fase == 2){
					// Quarter-final slots 0-3 on the left at x 158 and 4-7 on the right at x 516,
					// 96 units apart vertically.
					if(group == 0)
						setPosition(158,368);
					else if(group == 1)
						setPosition(158,272);
					else if(group == 2)
						setPosition(158,176);
					else if(group == 3)
						setPosition(158,80);	
					else if(group == 4)
						setPosition(516,368);
					else if(group == 5)
						setPosition(516,272);
					else if(group == 6)
						setPosition(516,176);
					else if(group == 7)
						setPosition(516,80);	
				}
				else if(fase == 3){
					// Semi-final slots at x 230 and 444, final slots at x 284 and 384, and round 5
					// at a single spot above them.
					if(group == 0)
						setPosition(230,320);
					else if(group == 1)
						setPosition(230,130);
					else if(group == 2)
						setPosition(444,320);
					else if(group == 3)
						setPosition(444,130);
				}
				else if(fase == 4){
					if(group == 0)
						setPosition(284,224);
					else if(group == 1)
						setPosition(384,224);
				}
				else if(fase == 5){
					setPosition(334, 288);			
				}
			}

			// Every Team joins ui, so ui.draw renders all flags, including eliminated knockout
			// teams at the slot where they lost.
			ui.addActor(this);

		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			spr.setPosition(getX(), getY());
			spr.draw(batch);
			if (Stats.WCgroupPhase) {
				// Points sit 60 right and 30 up from the flag. The gain label at x + 10 is tinted
				// with the actor colour, whose alpha mueveTeamGroup animates, and the font is
				// reset to white afterwards so later text is not tinted.
				font.draw(batch, "" + puntos, getX() + 60, getY() + 30);
				if (sumando) {
					font.setColor(getColor());
					font.draw(batch, "+" + suma, getX() + 10, getY() + 30);
					font.setColor(1, 1, 1, 1);
				}
			}

			super.draw(batch, parentAlpha);
		}

		/**
		 * Moves the flag to the column of rank fase (0 to 3) on its group row; any other value
		 * leaves the position unchanged.
		 */
		public void posiciona(int fase) {
			this.fase = fase;
			if (fase == 0)
				setPosition(200, 336 - group * 38);
			if (fase == 1)
				setPosition(320, 336 - group * 38);
			if (fase == 2)
				setPosition(440, 336 - group * 38);
			if (fase == 3)
				setPosition(560, 336 - group * 38);
		}
		
		@Override
		public int compareTo(Team o) {
			// Descending order by points: a 6-point team against a 4-point one returns -1 and
			// sorts first; equal points return 0.
			return puntos < o.puntos ? 1 : puntos > o.puntos ? -1 : 0;
		}

	}

}
