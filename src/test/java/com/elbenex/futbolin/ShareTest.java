/*
 * Opens the stats panel from the menu and taps share. The test expects exactly one new file in the
 * local screenshots folder and the sharing flag cleared. It expects the share button released
 * after 1.2 s. It then reads the newest PNG and checks its size and the colour at two points.
 */
package com.elbenex.futbolin;

import static com.elbenex.futbolin.GameHarness.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class ShareTest {

	@Test
	public void shareWritesTheScreenAsAPngAndReleasesTheButton() throws Exception {
		freshMenu();
		FileHandle folder = Gdx.files.local("screenshots");
		// Before the first screenshot the folder may not exist, so the count starts at 0.
		int before = folder.exists() ? folder.list().length : 0;
		MenuScreen menu = (MenuScreen) screen();
		tap(menu.statsB);
		advance(0.5f);
		tap(menu.stats.share);
		assertFalse(Futbolin.sharing);
		assertEquals(before + 1, folder.list().length);
		advance(1.2f);
		assertFalse("the button is released", menu.stats.share.pulsado);

		File newest = null;
		// With >=, a tie in lastModified goes to the file listed later.
		for (FileHandle f : folder.list())
			if (newest == null || f.file().lastModified() >= newest.lastModified())
				newest = f.file();
		BufferedImage png = ImageIO.read(newest);
		assertEquals(720, png.getWidth());
		assertEquals(480, png.getHeight());
		// The menu's back button (red, upper left) is at the top of the picture.
		int backButton = png.getRGB(30, 480 - 450);
		assertTrue(Integer.toHexString(backButton), (backButton >> 16 & 0xff) > 150 && (backButton & 0xff) < 100);
		int background = png.getRGB(700, 470);
		assertTrue(Integer.toHexString(background), (background & 0xff) > 120 && (background >> 16 & 0xff) < 60);
	}
}
