package com.belnovio.kosakata.desktop;

import com.game.framework.Network;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Stand-in for the phone's store, share sheet, toast and connectivity check. The game's web server
 * is the setting kosakata.server (a system property), by default a local one on port 8765.
 */
public class DesktopNetwork implements Network {

	public static String getServer() {
		return System.getProperty("kosakata.server", "http://localhost:8765/");
	}

	public void googlePlayRate() {
		System.out.println("Network: open the store page to rate the game");
	}

	public void share() {
		System.out.println("Network: open the share sheet");
	}

	/**
	 * Printed with System.out, because the game toasts before libGDX has started.
	 */
	public void toast(final String text) {
		System.out.println("Toast: " + text);
	}

	public String getAnnouncementUrl() {
		return getServer() + "announcement.json";
	}

	public String getCommercialUrl() {
		return getServer() + "commercial.json";
	}

	public String getNoAddUrl() {
		return getServer() + "noadd.json";
	}

	/**
	 * Connected means the game's server accepts a connection.
	 */
	public boolean isConected() {
		try {
			URL url = new URL(getServer());
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(url.getHost(), url.getPort() < 0 ? url.getDefaultPort() : url.getPort()), 1000);
				return true;
			} finally {
				socket.close();
			}
		} catch (Exception e) {
			return false;
		}
	}

	public void googlePlayDownload(final String url) {
		System.out.println("Network: open the store at " + url);
	}
}
