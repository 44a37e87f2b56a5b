/*
 * Holds the settings for one HTML table cell and writes that cell as JSP text. The constructors
 * fill the fields through the setters. writeIt then emits the opening td tag with the class, spans
 * and size expressions, a body chosen by the type code, and the closing tag. Width and height are
 * written as area names inside calls to style.getAreaWidth and style.getAreaHeight, so the pixel
 * sizes are worked out when the JSP runs, not here.
 */
package com.ibm.etools.webfacing.wizard.util;

import java.io.BufferedWriter;

public class TableData extends ButtonPlusData {
	/**
	 * Type codes that writeIt reads to pick the cell body: literal text, a command-key button
	 * table, the screen form, or the message line.
	 */
	public static final int PLAIN_PANEL	= 0;
	public static final int BUTTON_PANEL = 1;
	public static final int APPLICATION_PANEL = 2;
	public static final int ERROR_PANEL = 3;
	/**
	 * These values are written as they are into the td tag. colspan and rowspan get no quotes, so
	 * an empty value leaves the attribute with nothing after the equals sign.
	 */
	String wfsClass = "";
	String hSpan = ""; 
	String vSpan = "";
	String TDAttributes = "";
	String TDString = "";
	String width = "";
	String height = "";
	/**
	 * A new cell is a plain text cell until setType changes it.
	 */
	int type = PLAIN_PANEL;
	/**
	 * Only BUTTON_PANEL output uses these table attributes, and the eight-argument constructor
	 * keeps this default.
	 */
	String enclosedTableArgs = "border=\"0\" cellspacing=\"0\" cellpadding=\"0\" frame=\"box\"";
public TableData() {
		super();
	}
public TableData(int type, String wfsClass, String hSpan, String vSpan, String width,
		String height, String TDString, String TDAttributes) {
		super();
		setType(type);
		setWfsClass(wfsClass);
		setHSpan(hSpan);
		setVSpan(vSpan);
		setWidth(width);
		setHeight(height);
		setTDString(TDString);
		setTDAttributes(TDAttributes);
	}
/**
 * Works like the eight-argument constructor but also replaces the enclosed table attributes.
 */
public TableData(	int type, 
						String wfsClass,
						String hSpan,
						String vSpan,
						String width,
						String height,
						String TDString,
						String TDAttributes,
						String enclosedTableArgs	) {
		super();
		setType(type);
		setWfsClass(wfsClass);
		setHSpan(hSpan);
		setVSpan(vSpan);
		setWidth(width);
		setHeight(height);
		setTDString(TDString);
		setTDAttributes(TDAttributes);
		setEnclosedTableArgs(enclosedTableArgs);
}
public String getEnclosedTableArgs() {
	return enclosedTableArgs;
}
public String getHeight() {
	return height;
}
public String getHSpan() {
	return hSpan;
}
/**
 * Returns the tDAttributes.
 * @return String
 */
public String getTDAttributes() {
	return TDAttributes;
}
/**
 * Returns the tDString.
 * @return String
 */
public String getTDString() {
	return TDString;
}
/**
 * Returns the type.
 * @return int
 */
public int getType() {
	return type;
}
/**
 * Returns the vSpan.
 * @return String
 */
public String getVSpan() {
	return vSpan;
}
public String getWfsClass() {
	return wfsClass;
}
public String getWidth() {
	return width;
}
public void setEnclosedTableArgs(String string) {
	enclosedTableArgs = string;
}
public void setHeight(String string) {
	height = string;
}
/**
 * Sets the hSpan.
 * @param hSpan The hSpan to set
 */
public void setHSpan(String hSpan) {
	this.hSpan = hSpan;
}
/**
 * Sets the tDAttributes.
 * @param tDAttributes The tDAttributes to set
 */
public void setTDAttributes(String tDAttributes) {
	TDAttributes = tDAttributes;
}
/**
 * Sets the tDString.
 * @param tDString The tDString to set
 */
public void setTDString(String tDString) {
	TDString = tDString;
}
/**
 * Sets the type.
 * @param type The type to set
 */
public void setType(int type) {
	this.type = type;
}
/**
 * Sets the vSpan.
 * @param vSpan The vSpan to set
 */
public void setVSpan(String vSpan) {
	this.vSpan = vSpan;
}
public void setWfsClass(String wfsClass) {
	this.wfsClass = wfsClass;
}
/**
 * Sets the width.
 * @param width The width to set
 */
public void setWidth(String width) {
	this.width = width;
}
/**
 * Writes the cell at the given indent and nests the body two spaces deeper. A type outside the
 * four codes still gets the td tags, but its body is empty.
 */
public void writeIt(BufferedWriter wOutText, String indent) {
	try {
		wOutText.write(indent + "<td class=" +  getWfsClass()
									+ " colspan=" + getHSpan() + " rowspan=" + getVSpan()
									+ " width=\"<%= style.getAreaWidth(\"" + getWidth() + "\")%>\""
									+ " height=\"<%= style.getAreaHeight(\"" + getHeight() + "\")%>\" "
									+ getTDAttributes() + ">\n");
		switch (getType()) {
		case PLAIN_PANEL:
			// An empty TDString writes no body line, so the cell is left empty.
			if (getTDString().length() > 0) {
				wOutText.write(indent + "  " + getTDString() + "\n");
			}
			break;
		case BUTTON_PANEL:
			wOutText.write(indent + "  " + "<table " + getEnclosedTableArgs() + ">\n");
			// The generated scriptlet fits as many buttons as the area allows. With a total width
			// of 400 and a button width of 80, it sets the repeat count to 5. Integer division
			// drops the remainder, so a total of 450 also gives 5.
			wOutText.write(   indent		+ "    <% {Integer totalW=new Integer(style.getAreaWidth(\"" + getWidth() + "\"));\n");
			wOutText.write(   indent		+ "    Integer buttonW=new Integer(style.getAreaWidth(\"button\"));\n");
			wOutText.write(indent			+ "    style.setRepeat(totalW.intValue()/buttonW.intValue());} %>\n");
			// This include is emitted after the scriptlet that calls setRepeat, so the count is
			// already on the style when the included page runs.
			wOutText.write(indent			+ "    <jsp:include page=\"/Styles/CmdKeys.jsp\"/>\n");
			wOutText.write(indent + "  " + "</table>\n");
			break;
		case APPLICATION_PANEL:
			// onSubmit returns false, so the browser does not submit this form on its own. The
			// screen content comes from the included servlet.
			wOutText.write(indent + "  <form id=\"SCREEN\" name=\"SCREEN\" onSubmit=\"return false;\">\n");
			wOutText.write(indent + "    <jsp:include page=\"/servlet/com.ibm.as400ad.webfacing.runtime.dhtmlview.ScreenBuilderServlet\"/>\n");
			wOutText.write(indent + "  </form>\n");
			break;	
		case ERROR_PANEL:
			wOutText.write(indent + "  <jsp:include page=\"/servlet/com.ibm.as400ad.webfacing.runtime.dhtmlview.MessageLineServlet\"/>\n");
			break;	
		}
		wOutText.write(indent + "</td>\n");
	} catch (Exception e) {
	}
}
}
