/*
 * Drives the team-selection screen by tapping its actors. open runs freshMenu, marks either
 * tournament or World Cup mode in Stats, builds a SelectScreen with the given flags, and steps the
 * game so the screen is up. flag finds a country's flag actor by name, and kit reads which body
 * image a preview player wears. The tests cover picking teams and kits, paging, routing to the
 * tournament and World Cup screens, and team prices. TutoTest reuses flag.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.RegionAttachment;

public class SelectTest {

	/**
	 * The four-argument form always opens outside the World Cup.
	 */
	static SelectScreen open(boolean P2, boolean COM, boolean canDraw, boolean torneo) throws Exception {
		return open(P2, COM, canDraw, torneo, false);
	}

	static SelectScreen open(boolean P2, boolean COM, boolean canDraw, boolean torneo, boolean worldCup) throws Exception {
		freshMenu();
		run(() -> {
			Stats.ft = false;
			// TOURSel is cleared in World Cup mode, so at most one of the two modes is set, while
			// the screen still gets torneo as passed.
			Stats.TOURSel = torneo && !worldCup;
			Stats.WCSel = worldCup;
			game.setScreen(new SelectScreen(game, P2, COM, true, true, canDraw, torneo));
		});
		// Steps 0.2 s of game time, so the screen has run its first frames before the caller taps
		// it.
		advance(0.2f);
		return (SelectScreen) screen();
	}

	static SelectScreen.Flag flag(SelectScreen select, String name) {
		for (SelectScreen.Flag f : select.flags)
			if (f.getName().equals(name))
				return f;
		// The failure message names the missing team.
		throw new AssertionError(name);
	}

	/** The image that a preview player's body is drawn with. */
	static String kit(Skeleton player) {
		// Assumes the Body slot holds a RegionAttachment; any other attachment type throws
		// ClassCastException here.
		return ((RegionAttachment) player.findSlot("Body").getAttachment()).getPath();
	}

	@Test
	public void pickingTeamsAndKitsStartsTheMatch() throws Exception {
		SelectScreen select = open(false, true, true, false);
		tap(flag(select, "ALGERIA"));
		// Picking a team fills 11 preview players; index 10 is the last of them.
		assertEquals(11, select.team1.size);
		assertEquals("P1ALGERIA", select.state1.getCurrent(0).getAnimation().getName());
		assertEquals("Jugador/Local", kit(select.team1.get(10)));
		// skinA1 switches to the away kit and skinH1 back to home; the last away pick, skin "1A",
		// must carry into the match.
		tap(select.skinA1);
		assertEquals("Jugador/Visitante", kit(select.team1.get(10)));
		tap(select.skinH1);
		assertEquals("Jugador/Local", kit(select.team1.get(10)));
		tap(select.skinA1);
		assertEquals("1A", select.team1.get(10).getSkin().getName());
		tap(select.ok);
		// With COM set, P1's ok hands the second pick to the computer side on the same screen.
		assertTrue(select.COMSelecting);
		tap(flag(select, "ARGENTINA"));
		assertEquals(11, select.team2.size);
		assertEquals("P2ARGENTINA", select.state2.getCurrent(0).getAnimation().getName());
		tap(select.ok);
		assertTrue(screen() instanceof GameScreen);
		assertEquals("ALGERIA", GameScreen.campo.sTeam1);
		assertEquals("1A", GameScreen.campo.team.get(0).skeleton.getSkin().getName());
		assertFalse(GameScreen.P2);
	}

	@Test
	public void arrowsScrollThePages() throws Exception {
		SelectScreen select = open(true, false, true, false);
		assertEquals(5, select.paginas.size);
		tap(select.arrowRight);
		advance(1.5f);
		// The right arrow scrolls one 720-pixel page, with 1.5 s given for the motion; the camera
		// x ends at -720.
		assertEquals(-720, select.cam.getX(), 0.1f);
		assertTrue(select.arrowLeft.isVisible());
		tap(flag(select, "COSTARICA"));
		// With P2 on and COM off, this pick is still stored as teamSelected1.
		assertEquals("COSTARICA", select.teamSelected1);
		tap(select.arrowLeft);
		advance(1.5f);
		assertEquals(0, select.cam.getX(), 0.1f);
	}

	@Test
	public void tournamentAndWorldCupPicksOpenTheirScreens() throws Exception {
		SelectScreen select = open(false, false, false, true);
		tap(flag(select, "ARGENTINA"));
		tap(select.ok);
		assertTrue(screen() instanceof TournamentScreen);
		assertEquals("ARGENTINA", Stats.TOURteam);

		select = open(false, false, true, true, true);
		// In World Cup mode the five special teams are left out, so there are 4 pages instead of
		// 5.
		assertEquals("the five special teams are left out", 4, select.paginas.size);
		tap(flag(select, "ALGERIA"));
		tap(select.ok);
		assertTrue(screen() instanceof WCScreen);
		assertEquals("ALGERIA", Stats.WCteam);
	}

	@Test
	public void unlockingATeamTakesItsPrice() throws Exception {
		SelectScreen select = open(false, true, true, false);
		SelectScreen.Flag brasil = flag(select, "BRASIL");
		assertTrue(brasil.locked);
		// At 100 coins, the fresh-save balance is exactly enough, so buying leaves 0.
		assertEquals(100, brasil.price);
		tap(brasil);
		assertSame(brasil, select.buyPop.flagAct);
		assertTrue(select.buyPop.enoughMoney);
		tap(select.buyPop.ok);
		assertEquals(0, Stats.monedas);
		assertFalse(brasil.locked);
		assertFalse(Stats.LOCKEDTEAMS.contains("BRASIL", false));
		// With 11 teams unlocked, the common price grows 15 %: 100 × 1.15 = 115.
		assertEquals("15% more past ten unlocked teams", 115, flag(select, "CAMERUN").price);

		tap(flag(select, "CAMERUN"));
		assertFalse(select.buyPop.enoughMoney);
		// Confirming without enough money must change nothing: CAMERUN stays locked and coins stay
		// 0.
		tap(select.buyPop.ok);
		assertTrue(flag(select, "CAMERUN").locked);
		assertEquals(0, Stats.monedas);
	}

	@Test
	public void specialTeamsHaveFixedPricesAndCommonOnesGrow() throws Exception {
		SelectScreen select = open(false, true, true, false);
		assertEquals(2500, flag(select, "ALIENS").price);
		assertEquals(4000, flag(select, "ANTIDISTURBIOS").price);
		assertEquals(3000, flag(select, "INDIGENAS").price);
		assertEquals(4000, flag(select, "ROBOTS").price);
		assertEquals(10000, flag(select, "OKFPS").price);
		run(() -> {
			// precioComun only changes when calculaPrecios runs. With 12 unlocked it compounds:
			// 115 × 1.15 = 132.25, kept as 132.
			Stats.addTeam("BRASIL", 0);
			Stats.addTeam("CAMERUN", 0);
			select.calculaPrecios();
		});
		assertEquals(132, select.precioComun);
	}
}
