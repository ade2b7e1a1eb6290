/*
 * Checks that player progress survives a save and reload. The first test fills Stats and Textos
 * with known values and saves them with game.pause(). It then wipes memory and reloads with
 * game.resume(), and compares every field. The second test pins the defaults of a fresh save. The
 * third edits single keys in the "SavePWC" preferences between saveStats and loadStats. Every test
 * starts from freshMenu, and all game calls run inside run.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public class SaveTest {

	@Test
	public void progressSavedAtPauseComesBackOnResume() throws Exception {
		freshMenu();
		run(() -> {
			Stats.monedas = 345;
			Stats.worldCups = 1;
			Stats.tournaments = 2;
			Stats.games = 9;
			Stats.wins = 4;
			Stats.goals = 30;
			Stats.superShots = 5;
			Stats.timePlayed = 61;
			Stats.totalCoins = 900;
			Stats.ft = false;
			Textos.language = "Portuguese";
			// A fresh save has 10 unlocked teams, so unlocking BRASIL should come back as 11, with
			// BRASIL gone from the locked list.
			Stats.addTeam("BRASIL", 3);
			Stats.addFav("BRASIL");
			Stats.TOURteam = "BRASIL";
			Stats.TOURfase = 3;
			Stats.TOUROnProgress = true;
			Stats.TOURtime = true;
			Stats.TOURpowers = true;
			// The constructor takes team, fase and group, as the later asserts on ITALIA (2, 1)
			// and CHILE (group 5) read back.
			Stats.TourTeam tour = new Stats.TourTeam("ITALIA", 2, 1);
			tour.eliminado = true;
			Stats.tourTeams.add(tour);
			Stats.WCteam = "ESPANA";
			Stats.WCfase = 2;
			Stats.WCgroupPhase = true;
			Stats.WCOnProgress = true;
			Stats.WCpowers = true;
			Stats.TourTeam group = new Stats.TourTeam("ESPANA", 0, 1);
			group.puntos = 4;
			Stats.WCTeamsGroup.add(group);
			Stats.TourTeam elim = new Stats.TourTeam("CHILE", 1, 5);
			elim.eliminado = true;
			Stats.WCTeamsElimin.add(elim);

			// pause must write the save before iniStats clears memory; in the other order the
			// asserts would only see the reset values.
			game.pause();
			Stats.iniStats();
			// Coins and language are overwritten by hand as well, so the asserts can only pass if
			// resume reads them back from the save.
			Stats.monedas = 0;
			Textos.language = "English";
			game.resume();
		});
		assertEquals(345, Stats.monedas);
		assertEquals(1, Stats.worldCups);
		assertEquals(2, Stats.tournaments);
		assertEquals(9, Stats.games);
		assertEquals(4, Stats.wins);
		assertEquals(30, Stats.goals);
		assertEquals(5, Stats.superShots);
		assertEquals(61, Stats.timePlayed);
		assertEquals(900, Stats.totalCoins);
		assertFalse(Stats.ft);
		// premium is never set here, so it must come back false.
		assertFalse(Stats.premium);
		assertEquals("Portuguese", Textos.language);
		assertEquals(11, Stats.UNLOCKEDTEAMS.size);
		assertEquals("BRASIL", Stats.getFavourite());
		assertFalse(Stats.LOCKEDTEAMS.contains("BRASIL", false));
		assertEquals("BRASIL", Stats.TOURteam);
		assertEquals(3, Stats.TOURfase);
		assertTrue(Stats.TOUROnProgress && Stats.TOURtime && Stats.TOURpowers);
		Stats.TourTeam tour = Stats.tourTeams.first();
		assertEquals("ITALIA", tour.team);
		assertTrue(tour.fase == 2 && tour.group == 1 && tour.eliminado);
		assertEquals("ESPANA", Stats.WCteam);
		assertEquals(2, Stats.WCfase);
		assertTrue(Stats.WCgroupPhase && Stats.WCOnProgress && Stats.WCpowers);
		assertEquals(4, Stats.WCTeamsGroup.first().puntos);
		assertEquals(1, Stats.WCTeamsGroup.first().group);
		assertTrue(Stats.WCTeamsElimin.first().eliminado);
		assertEquals(5, Stats.WCTeamsElimin.first().group);
	}

	@Test
	public void aFreshSaveStartsWithTheDefaults() throws Exception {
		freshMenu();
		assertEquals(100, Stats.monedas);
		assertEquals("English", Textos.language);
		assertTrue(Stats.ft);
		assertEquals(0, Stats.games + Stats.wins + Stats.goals + Stats.worldCups + Stats.tournaments + Stats.timePlayed);
		assertEquals(10, Stats.UNLOCKEDTEAMS.size);
		// The 10 unlocked and 27 locked teams make 37 entries across the two lists.
		assertEquals(27, Stats.LOCKEDTEAMS.size);
		assertTrue(Stats.LOCKEDTEAMS.contains("BRASIL", false));
		// MEXICO is one of the starting teams, which is why the tournament tests can use it at
		// once.
		assertFalse(Stats.LOCKEDTEAMS.contains("MEXICO", false));
		assertEquals(1, Stats.WCfase);
		assertEquals(1, Stats.TOURfase);
		assertFalse(Stats.WCOnProgress || Stats.TOUROnProgress);
	}

	@Test
	public void aMissingKeyFallsBackToItsDefaultAndKeepsTheRest() throws Exception {
		freshMenu();
		run(() -> {
			// Writes a full save first, so each key exists and can be edited one at a time.
			game.saveStats();
			Preferences prefs = Gdx.app.getPreferences("SavePWC");
			// Values are stored as Base64 text, so replacing "C" with an encoded 777 must load as
			// 777 coins.
			prefs.putString("C", Base64Coder.encodeString("777"));
			// Without "L" and "UT", loading must fall back to English and the 10 starting teams
			// while still reading "C".
			prefs.remove("L");
			prefs.remove("UT");
			prefs.flush();
			// Spanish is set just before loading, so an English result can only come from the
			// default, not from what was left in memory.
			Textos.language = "Spanish";
			game.loadStats();
		});
		assertEquals(777, Stats.monedas);
		assertEquals("English", Textos.language);
		assertEquals(10, Stats.UNLOCKEDTEAMS.size);
	}
}
