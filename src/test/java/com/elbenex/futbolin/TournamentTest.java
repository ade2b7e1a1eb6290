/*
 * Plays a tournament through the screens. start sets up the mode in Stats for one team and opens
 * its bracket, and survivors counts the teams not yet eliminated. One test wins all four rounds,
 * checking the bracket, disposal and rewards after each. The other loses the first match. In these
 * tests W ends a match as a win and Q as a loss.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class TournamentTest {

	static TournamentScreen start(String team) throws Exception {
		freshMenu();
		run(() -> {
			Stats.ft = false;
			Stats.TOURSel = true;
			Stats.WCSel = false;
			Stats.TOURteam = team;
			Stats.TOURtime = true;
			game.setScreen(new TournamentScreen(game, team, true, false));
		});
		return (TournamentScreen) screen();
	}

	static int survivors() {
		int n = 0;
		for (Stats.TourTeam t : Stats.tourTeams)
			if (!t.eliminado)
				n++;
		return n;
	}

	@Test
	public void theTournamentIsWonInFourRounds() throws Exception {
		TournamentScreen screen = start("MEXICO");
		assertEquals(8, Stats.tourTeams.size);
		Set<String> names = new HashSet<>();
		for (Stats.TourTeam t : Stats.tourTeams) {
			names.add(t.team);
			// Indices below 32 in ALLTEAMS are the common teams; the final tests that the rival is
			// at 32 or above.
			assertTrue(t.team, Stats.ALLTEAMS.indexOf(t.team, false) < 32);
		}
		assertEquals("eight different teams", 8, names.size());
		assertTrue(names.contains("MEXICO"));

		// Survivors after rounds 1–3: 8 → 4 → 2 → 1.
		int[] left = {4, 2, 1};
		for (int round = 1; round <= 4; round++) {
			// Keeps the bracket and its stage before the tap, since the tap replaces the screen.
			TournamentScreen bracket = screen;
			Stage bracketUi = TournamentScreen.ui;
			tap(screen.play);
			// The texture handle is read through on, and a handle of 0 means the texture was
			// disposed.
			assertEquals("the bracket left behind is disposed", 0, on(() -> bracket.bgTexture.getTextureObjectHandle()).intValue());
			assertTrue(screen() instanceof GameScreen);
			String rival = GameScreen.campo.sTeam2;
			if (round == 4)
				assertTrue("the final is against a special team", Stats.ALLTEAMS.indexOf(rival, false) >= 32);
			playMatchEndingWith(GLFW_KEY_W);
			screen = (TournamentScreen) screen();
			assertEquals("the next bracket releases the last one's stages", 0, bracketUi.getActors().size);
			if (round < 4) {
				assertEquals(round + 1, Stats.TOURfase);
				assertEquals(left[round - 1], survivors());
				int group = 0;
				for (Stats.TourTeam t : Stats.tourTeams) {
					if (t.team.equals(rival))
						assertTrue("the player's opponent is out", t.eliminado);
					if (t.team.equals("MEXICO"))
						assertFalse(t.eliminado);
					// Renumbering is only checked after the first two rounds.
					if (!t.eliminado && round < 3)
						assertEquals("survivors renumbered in list order", group++, t.group);
				}
			}
		}
		assertTrue(screen.end);
		assertEquals(1, Stats.tournaments);
		// 100 starting coins + 4 wins × 180 + 150 for the title = 970.
		assertEquals(100 + 4 * 180 + 150, Stats.monedas);
		assertFalse(Stats.TOUROnProgress);
		assertEquals(0, Stats.tourTeams.size);
	}

	@Test
	public void aLostMatchEndsTheTournamentOnTheLoseScreen() throws Exception {
		TournamentScreen screen = start("MEXICO");
		tap(screen.play);
		playMatchEndingWith(GLFW_KEY_Q);
		assertTrue(screen() instanceof LooseScreen);
		assertEquals(0, Stats.tourTeams.size);
		assertEquals(1, Stats.TOURfase);
		assertFalse(Stats.TOUROnProgress);
		LooseScreen lose = (LooseScreen) screen();
		assertEquals("MEXICO", lose.team);
		assertEquals(11, lose.team1.size);
		tap(lose.back);
		assertTrue(screen() instanceof MenuScreen);
	}
}
