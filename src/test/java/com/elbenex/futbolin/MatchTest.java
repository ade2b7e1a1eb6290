/*
 * End-to-end match tests on the shared game. Each test starts from a fresh save and a GameScreen
 * with chosen settings. It then moves the ball or sets static match state on the game thread,
 * plays fixed game time, and checks Playground, GameScreen and Stats. Debug keys W and Q end a
 * match at once with eight goals. Player 1 shoots with right shift and player 2 with space.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import org.junit.Test;

public class MatchTest {

	/** Starts a match as the team selection does (a tournament one takes random sides). */
	static void start(boolean P2, boolean time, boolean powers, boolean canDraw, String t1, String t2, boolean torneo) throws Exception {
		run(() -> {
			// Cleared as TutoScreen does before starting its match.
			Stats.ft = false;
			game.setScreen(new GameScreen(game, P2, time, powers, canDraw, t1, t2, torneo, false, false));
		});
	}

	/** Starts a match and plays the walk-on, the VS intro and the kickoff. */
	static Playground match(boolean P2, boolean time, boolean powers, boolean canDraw, String t1, String t2) throws Exception {
		freshMenu();
		start(P2, time, powers, canDraw, t1, t2, false);
		kickedOff();
		return GameScreen.campo;
	}

	static Player first(boolean team1, int num) {
		// Team 1 is Playground.team; a missing number fails the test with that number.
		com.badlogic.gdx.utils.Array<Player> team = team1 ? Playground.team : Playground.team2;
		for (int i = 0; i < team.size; i++)
			if (team.get(i).num == num)
				return team.get(i);
		throw new AssertionError(num);
	}

	static float[] rods(com.badlogic.gdx.utils.Array<Player> team) {
		float[] y = new float[team.size];
		for (int i = 0; i < team.size; i++)
			y[i] = team.get(i).pos.y;
		return y;
	}

	/** Puts the ball still in front of a player's foot, towards the other goal. */
	static void ballAt(Playground campo, Player p) throws Exception {
		run(() -> {
			// A player with right set faces left, so the ball goes 15 px to his left; otherwise it
			// goes 15 px to his right.
			campo.ball.pos.set(p.right ? p.pos.x - 15 : p.pos.x + 15, p.pos.y);
			campo.ball.vel.set(0, 0);
		});
	}

	/** Sends the ball into the right-hand or the left-hand goal. */
	static void ballInto(boolean rightGoal) throws Exception {
		run(() -> {
			Playground.Ball ball = GameScreen.campo.ball;
			// Placed relative to that goal's rectangle at y 240 and sent towards it at 300 px/s;
			// the 0.2 s of play lets the goal register.
			ball.pos.set(rightGoal ? Playground.porteria2.x + 10 : Playground.porteria1.x + 30, 240);
			ball.vel.set(rightGoal ? 300 : -300, 0);
		});
		advance(0.2f);
	}

	@Test
	public void singlePlayerMatchIsPlayedAndCredited() throws Exception {
		Playground campo = match(false, true, true, true, "ALGERIA", "ARGENTINA");
		advance(2);
		assertTrue("the clock runs", GameScreen.timerTime > 1);
		Player striker = first(true, 6);
		ballAt(campo, striker);
		keyDown(GLFW_KEY_RIGHT_SHIFT);
		advance(0.1f);
		keyUp(GLFW_KEY_RIGHT_SHIFT);
		assertEquals(1, striker.numShots);
		assertEquals("a shot fills the bar", 15, Playground.energyT1);

		key(GLFW_KEY_W);
		resultShown();
		// 280 coins: the fresh save's 100 plus this win's credit, which includes the eight debug
		// goals at 10 each.
		assertEquals(100 + 80 + 8 * 10 + 20, Stats.monedas);
		assertEquals(1, Stats.games);
		assertEquals(1, Stats.wins);
		assertEquals(8, Stats.goals);
		tap(GameScreen.statistics.ok);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void theRodsMoveAsSoonAsTheMatchBegins() throws Exception {
		freshMenu();
		start(false, true, false, true, "MEXICO", "CHILE", false);
		// Only beginMatch is awaited, so the rod is tested while the intro and kickoff may still
		// be running.
		advanceUntil(() -> GameScreen.beginMatch, 15);
		float y = first(true, 6).pos.y;
		keyDown(GLFW_KEY_UP);
		advance(0.3f);
		keyUp(GLFW_KEY_UP);
		assertTrue(first(true, 6).pos.y > y);
	}

	@Test
	public void theComputerMovesItsRods() throws Exception {
		Playground campo = match(false, true, false, true, "MEXICO", "CHILE");
		float[] before = on(() -> {
			campo.ball.pos.set(300, 400);
			return rods(Playground.team2);
		});
		advance(1);
		// A change in any team-2 player's y counts as the computer moving.
		assertFalse(java.util.Arrays.equals(before, rods(Playground.team2)));
	}

	@Test
	public void theComputerOnTheLeftLiftsItsRodsOnlyAfterItsOwnTouch() throws Exception {
		freshMenu();
		// A tournament match takes random sides, so matches are started until the computer's team
		// is on the left.
		do
			start(false, true, false, true, "MEXICO", "CHILE", true);
		while (Playground.team2.get(0).right);
		kickedOff();
		Playground.Ball ball = GameScreen.campo.ball;
		for (boolean rightTouchedLast : new boolean[] {true, false}) {
			run(() -> {
				// Between the rods, moving slowly right, away from the computer's goal.
				ball.pos.set(450, 100);
				ball.vel.set(60, 0);
				ball.lastTeam = rightTouchedLast;
				GameScreen.shootPush2 = false;
			});
			advance(0.5f);
			// The left-hand computer shoots only when its own side touched the ball last: with
			// lastTeam true, meaning the right side touched last, shootPush2 must stay false.
			assertEquals(!rightTouchedLast, GameScreen.shootPush2);
		}
	}

	@Test
	public void eachPlayerMovesAndShootsHisOwnTeam() throws Exception {
		Playground campo = match(true, true, false, true, "MEXICO", "CHILE");
		float y1 = first(true, 6).pos.y, y2 = first(false, 6).pos.y;
		keyDown(GLFW_KEY_UP);
		// UP drives team 1 and Z drives team 2; the asserts show UP raises y while Z lowers it.
		keyDown(GLFW_KEY_Z);
		advance(0.3f);
		keyUp(GLFW_KEY_UP);
		keyUp(GLFW_KEY_Z);
		assertTrue(first(true, 6).pos.y > y1);
		assertTrue(first(false, 6).pos.y < y2);

		Player striker = first(false, 6);
		ballAt(campo, striker);
		keyDown(GLFW_KEY_SPACE);
		advance(0.1f);
		keyUp(GLFW_KEY_SPACE);
		assertEquals(1, striker.numShots);
		assertEquals(0, first(true, 6).numShots);
		key(GLFW_KEY_W);
		resultShown();
		assertEquals("two-player matches pay 100", 200, Stats.monedas);
	}

	@Test
	public void theGoalLimitEndsAnUntimedMatch() throws Exception {
		Playground campo = match(false, false, false, true, "MEXICO", "CHILE");
		// golesT1 rises for the right-hand goal, so team 1 wins only if it is on the left.
		boolean leftTeam1 = !Playground.team.get(0).right;
		// Six goals plus the one below make seven, which ends this untimed match.
		run(() -> campo.golesT1 = 6);
		ballInto(true);
		assertTrue(campo.goal1);
		assertEquals(7, campo.golesT1);
		assertTrue(GameScreen.matchOver);
		resultShown();
		assertEquals(leftTeam1 ? 1 : 0, Stats.wins);
	}

	@Test
	public void aGoalBelowTheLimitLeadsToAKickoff() throws Exception {
		Playground campo = match(false, false, false, true, "MEXICO", "CHILE");
		ballInto(false);
		assertEquals(1, campo.golesT2);
		assertFalse(GameScreen.matchOver);
		advanceUntil(() -> GameScreen.kickoff, 10);
		advanceUntil(() -> !GameScreen.kickoff && GameScreen.campo.ball.canMove, 10);
		// The kickoff puts the ball back near x 462, within 50 px.
		assertEquals(462, GameScreen.campo.ball.pos.x, 50);
	}

	@Test
	public void theBallBouncesOffTheWallBesideTheGoal() throws Exception {
		Playground campo = match(false, true, false, true, "MEXICO", "CHILE");
		run(() -> {
			// The ball starts 12 px inside the field's left edge at y 100, heading left; it must
			// come back with positive x speed and no goal.
			campo.ball.pos.set(Playground.rect.x + 12, 100);
			campo.ball.vel.set(-300, 0);
		});
		advance(0.2f);
		assertTrue(campo.ball.vel.x > 0);
		assertFalse(campo.goal2);
	}

	@Test
	public void theClockEndsATimedMatchAndADrawMayStand() throws Exception {
		match(false, true, false, true, "MEXICO", "CHILE");
		// Half a second before full time, one second of play passes the end; with draws allowed
		// the 0-0 stands and no win is credited.
		run(() -> GameScreen.timerTime = GameScreen.duracion - 0.5f);
		advance(1);
		assertTrue(GameScreen.matchOver);
		resultShown();
		assertFalse(GameScreen.suddenDeath);
		assertEquals(0, Stats.wins);
	}

	@Test
	public void aDrawWithoutDrawsGoesToSuddenDeath() throws Exception {
		Playground campo = match(false, true, false, false, "MEXICO", "CHILE");
		run(() -> GameScreen.timerTime = GameScreen.duracion);
		advanceUntil(() -> GameScreen.suddenDeath, 10);
		// Sudden death shows no result popup; play restarts and the next goal ends the match.
		assertNull(GameScreen.statistics.getStage());
		advanceUntil(() -> !GameScreen.matchOver && GameScreen.campo.ball.canMove, 10);
		float clock = GameScreen.timerTime;
		ballInto(true);
		assertEquals(1, campo.golesT1);
		// The clock stays where it was during sudden death.
		assertEquals(clock, GameScreen.timerTime, 0.01f);
		resultShown();
		assertFalse(GameScreen.suddenDeath);
	}

	@Test
	public void aMatchBegunWhileSuddenDeathIsStillSetIsANormalMatch() throws Exception {
		// As after quitting from the pause menu during sudden death, with a shield left unused.
		GameScreen.suddenDeath = true;
		GameScreen.sdAux = true;
		Playground.shield1 = true;
		// These flags are static and survive between matches, so match must reset them for a
		// normal game.
		Playground campo = match(false, true, false, true, "MEXICO", "CHILE");
		assertFalse("no shield guards a goal", Playground.shield1);
		advance(1);
		assertTrue("the clock runs", GameScreen.timerTime > 0.5f);
		ballInto(false);
		assertEquals(1, campo.golesT2);
		// Sudden death is not in force, so the goal leads to a kickoff.
		assertFalse(GameScreen.matchOver);
		advanceUntil(() -> GameScreen.kickoff, 10);
	}

	@Test
	public void aStalledBallIsAFault() throws Exception {
		// Two players, so that no computer player comes for the ball.
		Playground campo = match(true, true, false, true, "MEXICO", "CHILE");
		Playground.Ball ball = campo.ball;
		run(() -> {
			ball.pos.set(490, 300);
			ball.vel.set(0, 0);
		});
		// No fault after 2.5 s of a still ball, but one by 3.5 s; the fault replaces the ball
		// object.
		advance(2.5f);
		assertFalse(GameScreen.fault);
		advance(1);
		assertTrue(GameScreen.fault);
		assertNotSame(ball, campo.ball);
	}

	@Test
	public void pauseFreezesTheMatchUntilResumeAndQuitLeaves() throws Exception {
		match(false, true, false, true, "MEXICO", "CHILE");
		GameScreen screen = (GameScreen) screen();
		tap(screen.pauseButton);
		assertTrue(GameScreen.PAUSED);
		float clock = GameScreen.timerTime;
		advance(2);
		// While paused, two seconds of frames leave the clock unchanged.
		assertEquals(clock, GameScreen.timerTime, 0.001f);
		tap(screen.menuPausa.resume);
		// waitFor lets real window frames run until PAUSED clears.
		waitFor(() -> !GameScreen.PAUSED, 5);
		advance(1);
		assertTrue(GameScreen.timerTime > clock);

		// Futbolin.pause, as when the app goes to the background, pauses the match too.
		run(() -> game.pause());
		assertTrue("the app in the background pauses", GameScreen.PAUSED);
		tap(screen.menuPausa.exit);
		waitFor(() -> game.getScreen() instanceof MenuScreen, 5);
	}

	@Test
	public void aPowerUpGivesThePickingTeamItsPower() throws Exception {
		Playground campo = match(false, true, true, true, "ARGENTINA", "CHILE");
		Player keeper = Playground.team.get(0);
		run(() -> {
			campo.spawnPowerUp();
			Playground.PowerUp p = campo.powerUps.peek();
			// Gives the last touch to team 1's side through its right flag, so team 1 picks the
			// power-up.
			campo.ball.lastTeam = keeper.right;
			campo.ball.pos.set(p.rect.x + 20, p.rect.y + 20);
			campo.ball.vel.set(0, 0);
		});
		advance(0.1f);
		// A picked power-up is either removed or flagged cogido.
		assertTrue(campo.powerUps.size == 0 || campo.powerUps.peek().cogido);
		assertTrue("ARGENTINA shrinks its own goal", keeper.isSmall);
		assertEquals(100, (keeper.right ? Playground.porteria2 : Playground.porteria1).height, 0);
	}

	@Test
	public void aFullBarSetsTheTeamOnFireAndTheNextShotIsItsSuperShot() throws Exception {
		Playground campo = match(false, true, true, true, "ARGENTINA", "CHILE");
		assertTrue(on(() -> {
			// A full bar of 100 sets every team-1 player on fire at once.
			campo.ball.fillEnergy(true, 100);
			boolean all = true;
			for (Player p : Playground.team)
				all &= p.onFire;
			return all;
		}));
		Player striker = first(true, 6);
		ballAt(campo, striker);
		keyDown(GLFW_KEY_RIGHT_SHIFT);
		advance(0.05f);
		keyUp(GLFW_KEY_RIGHT_SHIFT);
		// ARGENTINA's super shot is SuperSpin; firing it empties the bar and puts out the
		// striker's fire.
		assertEquals("SuperSpin", campo.ball.superAct);
		assertEquals(1, striker.numSuperShots);
		assertEquals(0, Playground.energyT1);
		assertFalse(striker.onFire);
		advance(2);
		float x = campo.ball.actorAux.getX(), y = campo.ball.actorAux.getY();
		// After two seconds, actorAux stays 60 ± 1 from (0, 0), as on a circle of radius 60
		// centred there.
		assertEquals("the ball circles round its path", 60, Math.sqrt(x * x + y * y), 1);
	}

	/** The frame's row of pixels across the top bar of team 1, after a frame drawn at that energy. */
	static byte[] barRow(int energy) throws Exception {
		return on(() -> {
			Playground.energyT1 = energy;
			game.getScreen().render(FRAME);
			// The bar's left edge is at x 176 when team 1 is on the left and at x 464 when it is
			// on the right; the row at y 462 crosses the bar near the top of the 480-high frame,
			// 76 pixels wide.
			int x = Playground.team.get(0).right ? 464 : 176;
			return com.badlogic.gdx.utils.ScreenUtils.getFrameBufferPixels(x, 462, 76, 1, false);
		});
	}

	@Test
	public void theBarGrowsWithTheEnergy() throws Exception {
		match(false, true, true, true, "MEXICO", "CHILE");
		byte[] empty = barRow(0), half = barRow(50);
		int changed = 0;
		// Four bytes per pixel; a pixel counts as changed if red, green or blue differs, so half
		// of the 76-pixel bar gives 38, within 2.
		for (int i = 0; i < empty.length; i += 4)
			if (empty[i] != half[i] || empty[i + 1] != half[i + 1] || empty[i + 2] != half[i + 2])
				changed++;
		assertEquals("half the energy fills half the bar", 38, changed, 2);
	}

	@Test
	public void eachSuperShotLaunches() throws Exception {
		String[] kinds = {"SuperShot", "SuperSpin", "WallShot", "ZapShot", "SquareShot", "ExplosiveShot", "SineShot", "MirageShot", "TopShot"};
		// Two players, so that no computer shot interferes, and a defender, far enough from the
		// other goal for no shot to score within the check.
		Playground campo = match(true, true, true, true, "OKFPS", "CHILE");
		Player striker = first(true, 2);
		for (String kind : kinds) {
			run(() -> {
				Playground.Ball ball = campo.ball;
				ball.pos.set(striker.right ? striker.pos.x - 15 : striker.pos.x + 15, 240);
				// Each kind is set directly with a zero super timer, a team-1 owner and the
				// striker, then the ball is left still for the shot to act on.
				ball.setSuper(kind);
				ball.vel.set(0, 0);
				ball.timerSuper = 0;
				ball.t1Super = true;
				ball.striker = striker;
			});
			com.badlogic.gdx.math.Vector2 start = campo.ball.pos.cpy();
			advance(0.2f);
			assertFalse(kind, campo.goal1 || campo.goal2);
			// TopShot flies: the ball is drawn where actorAux is.
			float moved = kind.equals("TopShot") ? start.dst(campo.ball.actorAux.getX(), campo.ball.actorAux.getY()) : campo.ball.pos.dst(start);
			// Either the ball or its drawn position moved more than 10 px, or fakes appeared.
			assertTrue(kind, moved > 10 || campo.ball.fakes.size > 0);
			run(() -> {
				campo.ball.unSetSuper();
				GameScreen.timerJustSuper = 99;
			});
		}
	}

	@Test
	public void debugKeysEndTheMatchWithEightGoals() throws Exception {
		Playground campo = match(false, true, false, true, "MEXICO", "CHILE");
		boolean right = Playground.team.get(0).right;
		key(GLFW_KEY_Q);
		// Q gives the opponents eight goals; golesT1 belongs to the left side, so when team 1 is
		// on the right those goals are golesT1.
		assertEquals(8, right ? campo.golesT1 : campo.golesT2);
		resultShown();
		assertEquals(0, Stats.wins);
	}
}
