/*
 * Menu tests on the shared game. Each starts from freshMenu, taps the menu's own buttons as a
 * player would, and reads the resulting screen, Stats flags or dialog stages. A dialog counts as
 * open while its getStage is non-null.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class MenuTest {

	static MenuScreen menu() throws Exception {
		return (MenuScreen) screen();
	}

	static SelectScreen select() throws Exception {
		return (SelectScreen) screen();
	}

	@Test
	public void eachModeOpensItsSettingsAndOkOpensTheTeamSelection() throws Exception {
		freshMenu();
		MenuScreen left = menu();
		// MenuScreen.ui is static, so the old stage is kept here to check what the next menu does
		// with it.
		Stage leftUi = MenuScreen.ui;
		tap(menu().wcB);
		assertNotNull(menu().set1.getStage());
		// acti here and acti2 below each turn one setting off, as the asserts show.
		tap(menu().set1.acti);
		tap(menu().set1.ok);
		assertTrue(select().torneo && !select().COM && !select().powers);
		assertTrue(Stats.WCSel && !Stats.WCpowers);
		// A disposed texture reports handle 0, so the old menu was disposed when the team
		// selection opened.
		assertEquals("the menu left behind is disposed", 0, on(() -> left.sponsor.spr.getTexture().getTextureObjectHandle()).intValue());

		freshMenu();
		assertEquals("the next menu releases the last one's stages", 0, leftUi.getActors().size);
		tap(menu().tourB);
		tap(menu().set2.acti2);
		tap(menu().set2.ok);
		assertTrue(select().torneo && !select().time && select().powers);
		assertTrue(Stats.TOURSel && !Stats.TOURtime && Stats.TOURpowers);

		freshMenu();
		tap(menu().exhiB);
		tap(menu().set3.ok);
		assertTrue(select().COM && select().time && select().powers && !select().torneo);

		freshMenu();
		tap(menu().vsB);
		tap(menu().set4.ok);
		assertTrue(select().P2 && !select().COM);
	}

	@Test
	public void backClosesTheSettingsAndTheMenuBackReturnsToTheTitle() throws Exception {
		freshMenu();
		MenuScreen menu = menu();
		tap(menu.exhiB);
		tap(menu.set3.back);
		assertNull(menu.set3.getStage());
		tap(menu.exhiB);
		assertNotNull("the mode button opens it again", menu.set3.getStage());
		tap(menu.set3.back);
		tap(menu.back);
		assertTrue(screen() instanceof TitleScreen);
	}

	@Test
	public void statisticsShowTheLifetimeCounters() throws Exception {
		freshMenu();
		run(() -> {
			Stats.worldCups = 2;
			Stats.addFav("MEXICO");
			Stats.timePlayed = 125;
			Futbolin.msStart = System.currentTimeMillis();
		});
		tap(menu().statsB);
		MenuScreen.Statistics stats = menu().stats;
		assertNotNull(stats.getStage());
		assertEquals("2:05", Stats.getTime());
		stats.update();
		assertEquals("MEXICO", stats.fav);
		tap(stats.back);
		assertNull(stats.getStage());
	}

	@Test
	public void continueReopensTheSavedTournamentAndNewGameResetsIt() throws Exception {
		freshMenu();
		run(() -> {
			Stats.TOUROnProgress = true;
			Stats.TOURteam = "MEXICO";
			Stats.TOURfase = 2;
			// Eight TourTeams, the third argument being each one's index in the list.
			for (String t : new String[] {"MEXICO", "ITALIA", "CHILE", "JAPON", "IRAN", "GHANA", "SUIZA", "RUSIA"})
				Stats.tourTeams.add(new Stats.TourTeam(t, 1, Stats.tourTeams.size));
		});
		tap(menu().tourB);
		assertNotNull(menu().continu.getStage());
		// With a tournament in progress, the tour button opens the continue dialog instead of the
		// settings.
		tap(menu().continu.continueGame);
		assertTrue(screen() instanceof TournamentScreen);
		assertEquals(8, Stats.tourTeams.size);
		assertEquals(2, Stats.TOURfase);

		// A plain new menu, keeping the saved tournament for the newGame path.
		run(() -> game.setScreen(new MenuScreen(game)));
		tap(menu().tourB);
		tap(menu().continu.newGame);
		assertEquals(0, Stats.tourTeams.size);
		assertEquals(1, Stats.TOURfase);
		assertNotNull("the settings open", menu().set2.getStage());
	}

	@Test
	public void buyPremiumAsksTheStoreAndStaysUnpaid() throws Exception {
		freshMenu();
		int before = purchase.storeOpened;
		tap(menu().buyCoins);
		assertNotNull(menu().buyPremium.getStage());
		tap(menu().buyPremium.ok);
		assertEquals(before + 1, purchase.storeOpened);
		assertNull(menu().buyPremium.getStage());
		// The store request is counted once, yet neither Stats nor the purchase handler reports
		// premium.
		assertFalse(Stats.premium);
		assertFalse(Futbolin.purchase.IsUpgraded());
	}

	@Test
	public void sponsorLinkOpensItsPage() throws Exception {
		freshMenu();
		List<String> opened = new ArrayList<>();
		Net net = Gdx.net;
		// Gdx.net is global: this proxy records openURI arguments, answers true to boolean methods
		// and null to the rest, and the finally puts the real one back.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (p, m, a) -> {
			if (m.getName().equals("openURI"))
				opened.add((String) a[0]);
			return m.getReturnType() == boolean.class ? true : null;
		});
		try {
			// (560, 90) is where the sponsor link sits in game coordinates.
			tap(560, 90);
		} finally {
			Gdx.net = net;
		}
		assertEquals(1, opened.size());
		assertTrue(opened.get(0).startsWith("http"));
	}
}
