/*
 * Checks the title screen. A tap at its centre opens the menu, while taps near the lower right
 * corner cycle the language and stay on the title.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsTheTitleAndATapOpensTheMenu() throws Exception {
		game();
		run(() -> game.setScreen(new TitleScreen(game)));
		advance(1);
		tap(360, 300);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void languageActorCyclesEnglishSpanishPortuguese() throws Exception {
		freshMenu();
		run(() -> game.setScreen(new TitleScreen(game)));
		assertEquals("English", Textos.language);
		// A fresh save starts in English, so the first tap must give Spanish.
		assertEquals("Touch to start", Textos.getWord("touch to start"));
		tap(680, 40);
		assertEquals("Spanish", Textos.language);
		tap(680, 40);
		assertEquals("Portuguese", Textos.language);
		tap(680, 40);
		assertEquals("English", Textos.language);
		assertTrue(screen() instanceof TitleScreen);
	}
}
