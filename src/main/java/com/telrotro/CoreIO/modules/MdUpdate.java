package com.telrotro.CoreIO.modules;

import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Scanner;

public class MdUpdate {
	private boolean update = false;

	public MdUpdate() {
		try {
			Logger.info("Checking for newer application version (http://dl.updates.example/mods/CoreIO-versions)");
			URL url = new URL("http://dl.updates.example/mods/CoreIO-versions");
			HttpURLConnection huc = (HttpURLConnection)url.openConnection();
			// setFollowRedirects sets the JVM-wide default that connections read when they are
			// created, so it governs connections opened later, not huc.
			HttpURLConnection.setFollowRedirects(false);
			// Only the connect phase is bounded, at 3000 ms; no read timeout is set for the body.
			huc.setConnectTimeout(3000);
			huc.setRequestMethod("GET");
			huc.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.1.2) Gecko/20090729 Firefox/3.5.2 (.NET CLR 3.5.30729)");
			huc.connect();
			try (Scanner scan = new Scanner(huc.getInputStream())) {
				// Any different first line counts as an update, whether older or newer. An empty
				// body makes nextLine throw, and the final catch absorbs that.
				update = !scan.nextLine().equals("0.5.1.2");
			}
		} catch (MalformedURLException e) {
		} catch (UnknownHostException uhe) {
			Logger.error("Unknown host exception most likely caused by no / not working internet. Do you have a running internet connection?");
		} catch (SocketTimeoutException socTo){
			Logger.error("Socket timeout while searching for updates");
		} catch (ProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
	}

	public boolean isUpdateAvailable() {
		return Config.mdUpdate && update;
	}

}
