package com.ibm.iwt.crawler.ftp;

import com.ibm.etools.net.ResourceElement;

import java.net.URL;

/**
 * A resource of an FTP crawl, with the size the directory listing gave for it.
 */
public class FTPResourceElement extends ResourceElement {

	private long size;

	public FTPResourceElement(URL url, int depth) {
		super(url, depth);
	}

	/**
	 * A copy of the element (URL, depth, directory flag, and size for an FTP element).
	 */
	public FTPResourceElement(ResourceElement element) {
		super(element.getUrl(), element.getDepth());
		setDirectory(element.isDirectory());
		if (element instanceof FTPResourceElement) {
			size = ((FTPResourceElement) element).getSize();
		}
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
