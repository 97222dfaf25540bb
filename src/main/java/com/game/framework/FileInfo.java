/*
 * Stores a file's name and path, and turns the path into one relative to the assets on desktop, or
 * into one without its first character on Android.
 */
package com.game.framework;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class FileInfo {
	
	private String name;
	private String path;
	
	public FileInfo(FileHandle fh) {
		this(fh.file());
	}
	
	public FileInfo(File file) {
		this.name = file.getName();
		this.path = file.getAbsolutePath();
	}
	
	public FileInfo(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getOsPath() {

		String path = "";

		if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// Drops everything up to and including "assets" and the separator after it (6
			// characters plus 1). For example, "C:\g\assets\img\a.png" becomes "img\a.png".
			path = getPath().substring(getPath().indexOf("assets") + 7);
		}

		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			path = getPath();
			// Removes only the first character, such as a leading slash. Other application types
			// get an empty string.
			path = path.substring(1, path.length());
		}
		
		// The regex "\\\\" matches one backslash, so Windows separators become forward slashes.
		return path.replaceAll("\\\\", "/");
	}
	
	
}
