package com.ibm.etools.webedit.common.preference;

/**
 * A web browser registered on the editors' Browser preference pages: its name, the program that
 * runs it and, when a size is specified, the width and height of its window in pixels.
 */
public class BrowserInfo {

	public String name;
	public String path;
	public int width;
	public int height;
	public boolean sizeSpecified;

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

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isSizeSpecified() {
		return sizeSpecified;
	}

	public void setSizeSpecified(boolean sizeSpecified) {
		this.sizeSpecified = sizeSpecified;
	}

	public String toString() {
		return name + " (" + path + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
