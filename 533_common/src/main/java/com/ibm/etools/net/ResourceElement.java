package com.ibm.etools.net;

import java.net.URL;

/**
 * A resource a site crawler visits: its URL, its depth below the seed (the seed itself is -1, a
 * link found in the seed 0, and so on) and whether it is a directory to list or a file to fetch.
 */
public class ResourceElement {

	private URL url;

	private int depth;

	private boolean directory;

	public ResourceElement(URL url, int depth) {
		this.url = url;
		this.depth = depth;
	}

	public URL getUrl() {
		return url;
	}

	public int getDepth() {
		return depth;
	}

	public boolean isDirectory() {
		return directory;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	public String toString() {
		return String.valueOf(url);
	}
}
