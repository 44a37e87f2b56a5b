package com.ibm.etools.jsf.debug.internal.views.tree;

/**
 * A node of the JSF debug view's tree: a label with the keys of its image, overlay and font, and
 * its state against the previous trace (new, changed or as before).
 */
public class TreeObject {

	/** How a node compares with the same node in the trace before. */
	public enum TreeObjectState { NORMAL, NEW, CHANGED }

	private String name;
	private String image;
	private String overlay;
	private String font;
	private String javaObjectName;
	private TreeObjectState state = TreeObjectState.NORMAL;
	private TreeParent parent;

	public TreeObject() {
	}

	public TreeObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Key of the node's image in the plug-in's image registry, or null for the default one. */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/** Key of an image drawn over the node's image, or null. */
	public String getOverlay() {
		return overlay;
	}

	public void setOverlay(String overlay) {
		this.overlay = overlay;
	}

	/** "italic", "bold" or null for the default font. */
	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	/** Name of the scoped variable the node shows (a request, session or application attribute). */
	public String getJavaObjectName() {
		return javaObjectName;
	}

	public void setJavaObjectName(String javaObjectName) {
		this.javaObjectName = javaObjectName;
	}

	public TreeObjectState getState() {
		return state;
	}

	public void setState(TreeObjectState state) {
		this.state = state;
	}

	public TreeParent getParent() {
		return parent;
	}

	public void setParent(TreeParent parent) {
		this.parent = parent;
	}

	public String toString() {
		return getName();
	}
}
