package com.ibm.etools.mdl.egl.codegen.base.model;

import com.ibm.etools.jef.builder.text.TextSectionBuilder;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.View;

public class GenNode {
	public final static String copyright = "(c) Copyright Example Vendor 2003.";

	public static final int ACTION = 1;

	public static final int FORM_BEAN = 2;

	public static final int PAGE = 3;

	public static final int VIEW = 4;

	public static int X_INCREMENT = 200;

	public static int Y_INCREMENT = 70;

	public static int X_ORIGIN = 10;

	public static int Y_ORIGIN = 10;

	private static int X_MAXCHAR = 20;

	private static int Y_DECREMENT = 8;

	private String identifier;

	private String path;

	private int type;

	private int x = 0;

	private int y = 0;

	private Object referencedObject;

	public GenNode(String id, String p, int t) {
		super();
		this.identifier = id;
		this.path = p;
		this.type = t;
	}

	/**
	 * Returns the identifier.
	 * 
	 * @return String
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Returns the path.
	 * 
	 * @return String
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Returns the type.
	 * 
	 * @return int
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns the x.
	 * 
	 * @return int
	 */
	public int getX() {
		return x;
	}

	/**
	 * Returns the y.
	 * 
	 * @return int
	 */
	public int getY() {
		return y;
	}

	/**
	 * Sets the identifier.
	 * 
	 * @param identifier
	 *            The identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Sets the path.
	 * 
	 * @param path
	 *            The path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Sets the type.
	 * 
	 * @param type
	 *            The type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Sets the x.
	 * 
	 * @param x
	 *            The x to set
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Sets the y.
	 * 
	 * @param y
	 *            The y to set
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Pages and views share the "page" type; unknown types give an empty type.
	 */
	private String getStringFromType() {
		if (type == ACTION) {
			return "action";
		}
		if (type == FORM_BEAN) {
			return "form-bean";
		} else if ((type == PAGE) || (type == VIEW)) {
			return "page";
		} else {
			return "";
		}
	}

	private int getXIncrementFromPath() {
		int pathLength = 0;
		if ((type == ACTION) || (type == FORM_BEAN)) {
			pathLength = path.length();
		} else if ((type == PAGE) || (type == VIEW)) {
			int lastSlash = path.lastIndexOf("/");
			// For pages and views only the last path segment counts, including its slash; with no
			// slash lastIndexOf gives -1, so the length grows by one.
			pathLength = path.length() - lastSlash;
		}
		if (pathLength < X_MAXCHAR) {
			// Short paths are shifted right by half their unused width. With path length 5: ((20 -
			// 5) * 200 / 20) / 2 = 75.
			return (((X_MAXCHAR - pathLength) * X_INCREMENT) / X_MAXCHAR) / 2;
		} else {
			return 0;
		}
	}

	public void save(TextSectionBuilder writer) {
		if (type == FORM_BEAN) {
			// Define form beans with request scope
			y -= Y_DECREMENT;
			writer
					.__("<node id=\"" + identifier + "\" path=\"" + path
							+ "\" scope=\"request\" type=\""
							+ getStringFromType() + "\">");
		} else {
			writer.__("<node id=\"" + identifier + "\" path=\"" + path
					+ "\" type=\"" + getStringFromType() + "\">");
		}
		// The shift is added to the stored x, so repeated saves keep moving the node right.
		x += getXIncrementFromPath();
		writer.__("<location x=\"" + x + "\" y=\"" + y + "\"/>");
		writer.__("</node>");
	}

	public InterfaceUnit getIu() {
		// The same reference backs both the interface unit and the view, so this cast fails if a
		// view was set last.
		return (InterfaceUnit) referencedObject;
	}

	public void setIu(InterfaceUnit iu) {
		this.referencedObject = iu;
	}

	public View getView() {
		return (View) referencedObject;
	}

	public void setView(View view) {
		this.referencedObject = view;
	}

}
