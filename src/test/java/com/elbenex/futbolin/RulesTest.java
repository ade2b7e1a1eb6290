/*
 * Tests Textos and Stats directly through their static state, without the running game. The After
 * step restores the language and the premium flag that the tests change.
 */
package com.elbenex.futbolin;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class RulesTest {

	@After
	public void english() {
		Textos.language = "English";
		Stats.premium = false;
	}

	@Test
	public void textsFollowTheLanguageAndAnUnknownIdIsNotFound() {
		Textos.language = "English";
		assertEquals("Paused", Textos.getWord("paused"));
		Textos.language = "Spanish";
		assertEquals("Jugador", Textos.getWord("player"));
		Textos.language = "Portuguese";
		assertEquals("Jogador", Textos.getWord("player"));
		assertEquals("NOT FOUND", Textos.getWord("no such text"));
		// An unknown language also finds no text.
		Textos.language = "Klingon";
		assertEquals("NOT FOUND", Textos.getWord("paused"));
	}

	@Test
	public void lockedTeamsAreTheOnesNotUnlockedUnlessPremium() {
		Stats.iniStats();
		Stats.addTeam("MEXICO", 0);
		Stats.setLockedTeams();
		// With one team unlocked after iniStats, 36 remain locked; premium leaves none.
		assertEquals(36, Stats.LOCKEDTEAMS.size);
		assertFalse(Stats.LOCKEDTEAMS.contains("MEXICO", false));

		Stats.iniStats();
		Stats.premium = true;
		Stats.setLockedTeams();
		assertEquals(0, Stats.LOCKEDTEAMS.size);
	}

	@Test
	public void theFavouriteIsTheMostPlayedAndATieGoesToTheLater() {
		Stats.iniStats();
		// With no team played yet, the favourite is an empty name.
		assertEquals("", Stats.getFavourite());
		Stats.addTeam("MEXICO", 2);
		Stats.addTeam("CHILE", 1);
		Stats.addFav("CHILE");
		// MEXICO starts at 2 and CHILE at 1; adding CHILE brings it level, the unknown NOBODY
		// changes nothing, and the tie goes to CHILE, the team added later.
		Stats.addFav("NOBODY");
		assertEquals("CHILE", Stats.getFavourite());
	}

	@Test
	public void timePlayedCountsTheSessionInHoursAndPaddedMinutes() {
		Stats.timePlayed = 59;
		Futbolin.msStart = System.currentTimeMillis() - 3 * 60000;
		// timePlayed is in minutes and the session's minutes are added: 59 + 3 = 62, shown as
		// 1:02; 600 gives 10:00.
		assertEquals("1:02", Stats.getTime());
		Stats.timePlayed = 600;
		Futbolin.msStart = System.currentTimeMillis();
		assertEquals("10:00", Stats.getTime());
	}

	@Test
	public void resetsStartTheTournamentAndTheWorldCupAgain() {
		Stats.tourTeams.add(new Stats.TourTeam("MEXICO"));
		Stats.TOURfase = 3;
		Stats.TOUROnProgress = true;
		// resetTour puts the tournament back to fase 1, not in progress and without teams; resetWC
		// below does the same for both World Cup lists and the group phase.
		Stats.resetTour();
		assertEquals(1, Stats.TOURfase);
		assertFalse(Stats.TOUROnProgress);
		assertEquals(0, Stats.tourTeams.size);

		Stats.WCTeamsGroup.add(new Stats.TourTeam("MEXICO"));
		Stats.WCTeamsElimin.add(new Stats.TourTeam("CHILE"));
		Stats.WCfase = 4;
		Stats.WCgroupPhase = false;
		Stats.WCOnProgress = true;
		Stats.resetWC();
		assertEquals(1, Stats.WCfase);
		assertTrue(Stats.WCgroupPhase);
		assertFalse(Stats.WCOnProgress);
		assertEquals(0, Stats.WCTeamsGroup.size + Stats.WCTeamsElimin.size);
	}
}
