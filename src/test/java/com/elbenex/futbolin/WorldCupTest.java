/*
 * Plays a World Cup through the screens. start resets the World Cup and opens WCScreen for one
 * team. table waits until the screen can start and returns it, and points reads a team's group
 * points. groups lists the eight group tables. The first test wins from the groups to the final,
 * and the second loses the first knockout match.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

public class WorldCupTest {

	static WCScreen start(String team) throws Exception {
		freshMenu();
		run(() -> {
			Stats.ft = false;
			Stats.WCSel = true;
			Stats.TOURSel = false;
			Stats.WCteam = team;
			Stats.resetWC();
			game.setScreen(new WCScreen(game, team, true, false, 0));
		});
		return (WCScreen) screen();
	}

	static WCScreen table() throws Exception {
		// Waits for canStart with a limit of 10, then one more second, before the table is read.
		advanceUntil(() -> ((WCScreen) game.getScreen()).canStart, 10);
		advance(1);
		return (WCScreen) screen();
	}

	static int points(String team) {
		for (Stats.TourTeam t : Stats.WCTeamsGroup)
			if (t.team.equals(team))
				return t.puntos;
		throw new AssertionError(team);
	}

	static Array<Array<WCScreen.Team>> groups(WCScreen s) {
		return Array.with(s.groupA, s.groupB, s.groupC, s.groupD, s.groupE, s.groupF, s.groupG, s.groupH);
	}

	static void assertSorted(Array<WCScreen.Team> group) {
		for (int i = 1; i < group.size; i++)
			assertTrue(group.get(i - 1).puntos >= group.get(i).puntos);
	}

	@Test
	public void theWorldCupIsWonFromTheGroupsToTheFinal() throws Exception {
		WCScreen screen = start("ALGERIA");
		assertEquals(32, Stats.WCTeamsGroup.size);
		assertEquals("BELGICA", Stats.WCTeamsGroup.get(28).team);

		// Win, draw (the clock runs out at 0-0), win.
		for (int day = 1; day <= 3; day++) {
			tap(screen.play);
			assertTrue(screen() instanceof GameScreen);
			assertEquals(screen.getTeamVSGroup(), GameScreen.campo.sTeam2);
			if (day == 2) {
				// Day 2 waits for kickoff, then sets the timer to the match length, so the match
				// ends 0-0 as a draw.
				kickedOff();
				run(() -> GameScreen.timerTime = GameScreen.duracion);
				resultShown();
				tap(GameScreen.statistics.ok);
			} else
				playMatchEndingWith(GLFW_KEY_W);
			screen = table();
			assertEquals(day + 1, Stats.WCfase);
			// Points: 3 for the win, 4 after the draw, 7 after the second win.
			assertEquals(day == 1 ? 3 : day == 2 ? 4 : 7, points("ALGERIA"));
			for (Array<WCScreen.Team> group : groups(screen))
				assertSorted(group);
		}
		int total = 0;
		for (Stats.TourTeam t : Stats.WCTeamsGroup)
			total += t.puntos;
		// 8 groups × 6 matches = 48; each adds 3 points for a win or 2 for a draw, so the total
		// lies from 96 to 144.
		assertTrue("3 points a win, 1 each a draw", total >= 48 * 2 && total <= 48 * 3);

		// The top two of each group go through, from the final table.
		Array<String> through = new Array<>();
		for (Array<WCScreen.Team> group : groups(screen)) {
			through.add(group.get(0).getName());
			through.add(group.get(1).getName());
		}
		// Tapping play after the group phase switches the screen to the knockouts without starting
		// a match.
		tap(screen.play);
		screen = (WCScreen) screen();
		assertFalse(Stats.WCgroupPhase);
		assertEquals(16, Stats.WCTeamsElimin.size);
		for (Stats.TourTeam t : Stats.WCTeamsElimin)
			assertTrue(t.team, through.contains(t.team, false));

		for (int round = 1; round <= 4; round++) {
			tap(screen.play);
			String rival = GameScreen.campo.sTeam2;
			playMatchEndingWith(GLFW_KEY_W);
			screen = (WCScreen) screen();
			if (round < 4)
				for (Stats.TourTeam t : Stats.WCTeamsElimin)
					if (t.team.equals(rival))
						assertTrue(t.eliminado);
		}
		assertTrue(screen.end);
		assertEquals(1, Stats.worldCups);
		// 100 + 2 group wins × 180 + 80 for the draw + 4 knockout wins × 180 + 300 for the cup =
		// 1560.
		assertEquals(100 + 180 * 2 + 80 + 4 * 180 + 300, Stats.monedas);
	}

	@Test
	public void aKnockoutLossEndsTheWorldCup() throws Exception {
		start("ALGERIA");
		run(() -> {
			Stats.WCgroupPhase = false;
			// Jumps straight to the knockouts: fase 0 and 16 teams with groups 0–15. ALGERIA is in
			// group 0 and must meet BRASIL in group 1.
			Stats.WCfase = 0;
			String[] teams = {"ALGERIA", "BRASIL", "ESPANA", "CHILE", "COLOMBIA", "JAPON", "URUGUAY", "ITALIA",
					"SUIZA", "FRANCIA", "ARGENTINA", "IRAN", "ALEMANIA", "GHANA", "BELGICA", "RUSIA"};
			for (int i = 0; i < 16; i++)
				Stats.WCTeamsElimin.add(new Stats.TourTeam(teams[i], 1, i));
			game.setScreen(new WCScreen(game, "ALGERIA", true, false, 0));
		});
		tap(((WCScreen) screen()).play);
		assertEquals("BRASIL", GameScreen.campo.sTeam2);
		playMatchEndingWith(GLFW_KEY_Q);
		assertTrue(screen() instanceof LooseScreen);
		assertFalse(Stats.WCOnProgress);
		assertEquals(0, Stats.WCTeamsElimin.size);
	}
}
