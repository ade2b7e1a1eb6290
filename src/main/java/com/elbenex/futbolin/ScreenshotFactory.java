/*
 * Captures the back buffer, repacks its pixels for the purchase handler's savePNG, and writes them
 * to the first free numbered file under local screenshots/.
 */
package com.elbenex.futbolin;

import java.io.OutputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.StreamUtils;

/**
 * Writes the frame on screen to a new PNG in the game's local files, through
 * Futbolin.purchase.savePNG, and then ends the share by clearing Futbolin.sharing.
 */
public class ScreenshotFactory {

	public static void saveScreenshot(){
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		// RGBA bytes with the top row first, packed into opaque ARGB ints for savePNG.
		byte[] rgba = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		int[] argb = new int[width * height];
		for (int i = 0; i < argb.length; i++) {
			// Alpha is forced opaque, and masking with 0xff stops each byte's sign spreading into
			// the higher bits.
			argb[i] = 0xff000000 | (rgba[i * 4] & 0xff) << 16 | (rgba[i * 4 + 1] & 0xff) << 8 | (rgba[i * 4 + 2] & 0xff);
		}
		FileHandle file;
		int n = 0;
		// If screenshot0.png and screenshot1.png exist, n reaches 2 and screenshot2.png is
		// written.
		do {
			file = Gdx.files.local("screenshots/screenshot" + n++ + ".png");
		} while (file.exists());
		OutputStream out = file.write(false);
		try {
			Futbolin.purchase.savePNG(argb, width, height, out);
		} finally {
			// Closing the stream and clearing sharing sit in finally, so both happen even when
			// savePNG throws.
			StreamUtils.closeQuietly(out);
			Futbolin.sharing = false;
		}
	}
}
