/*
 * Starts the desktop build: an LWJGL3 window titled Futbolin, 720x480 like the screens' virtual
 * size, running the game with a DesktopPurchase as its purchase handler.
 */
package com.elbenex.futbolin.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elbenex.futbolin.Futbolin;

/**
 * Desktop start: a 720x480 window running the game with the desktop IPurchase (stubs/).
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Futbolin");
		config.setWindowedMode(720, 480);
		new Lwjgl3Application(new Futbolin(new DesktopPurchase()), config);
	}
}
