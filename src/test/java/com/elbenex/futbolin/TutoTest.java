/*
 * Checks the tutorial pages. pagesUntilScreenChanges taps the centre until the screen is no longer
 * a TutoScreen. It checks each page's text key has a translation and returns the page count.
 * Opened from Help, the tutorial shows 6 pages and returns to the menu. Before the first match it
 * shows 3 pages and leads into the game.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TutoTest {

	static int pagesUntilScreenChanges() throws Exception {
		int pages = 0;
		while (screen() instanceof TutoScreen) {
			// The screen is re-read every pass because the last tap replaces it; "NOT FOUND" is
			// what getWord gives for a missing key.
			assertNotEquals("NOT FOUND", Textos.getWord(TutoScreen.PAGES[((TutoScreen) screen()).page]));
			tap(360, 300);
			pages++;
		}
		return pages;
	}

	@Test
	public void helpShowsTheTutorialAndReturnsToTheMenu() throws Exception {
		freshMenu();
		tap(((MenuScreen) screen()).tutoB);
		assertTrue(screen() instanceof TutoScreen);
		assertEquals(6, pagesUntilScreenChanges());
		assertTrue(screen() instanceof MenuScreen);
		// Reading the help does not clear ft, so the first-match tutorial still comes later.
		assertTrue("Help leaves the first-match tutorial due", Stats.ft);
	}

	@Test
	public void theFirstMatchComesAfterTheTutorialAndTheNextStartsDirectly() throws Exception {
		freshMenu();
		// The fourth argument is false, which gives a match without powers and so the short
		// tutorial.
		run(() -> game.setScreen(new SelectScreen(game, false, true, true, false, true, false)));
		advance(0.2f);
		SelectScreen select = (SelectScreen) screen();
		tap(SelectTest.flag(select, "ALGERIA"));
		tap(select.ok);
		tap(SelectTest.flag(select, "ARGENTINA"));
		tap(select.ok);
		// ft is still true from the fresh save, so the tutorial comes before the match.
		assertTrue(screen() instanceof TutoScreen);
		assertEquals("without super shots the power pages are left out", 3, pagesUntilScreenChanges());
		assertTrue(screen() instanceof GameScreen);
		assertFalse(Stats.ft);
		assertEquals("ALGERIA", GameScreen.campo.sTeam1);
		assertEquals("ARGENTINA", GameScreen.campo.sTeam2);
		assertTrue(GameScreen.time);
		assertFalse(GameScreen.powers);

		// ft was cleared by the first match, so the same picks now go straight to the game.
		run(() -> game.setScreen(new SelectScreen(game, true, false, true, true, true, false)));
		advance(0.2f);
		select = (SelectScreen) screen();
		tap(SelectTest.flag(select, "ALGERIA"));
		tap(select.ok);
		tap(SelectTest.flag(select, "ARGENTINA"));
		tap(select.ok);
		assertTrue(screen() instanceof GameScreen);
	}
}
