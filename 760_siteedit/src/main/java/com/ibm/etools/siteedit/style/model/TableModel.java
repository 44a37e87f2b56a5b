/*
 * Holds a table's style attributes as strings, all starting empty: body, alternate and header
 * colors, their background colors and background images, plus a type and an id. The setters only
 * store values and notify no observers. Both outputs use the same fields in the same fixed order.
 * toFormattedString returns one indented, self-closing table tag ending in CRLF, and getElement
 * returns a DOM table element. Both skip any attribute that is null or empty, so a table with
 * nothing set comes out as a bare table tag.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TableModel
	extends StyleComponent
{
	private String type = "";
	private String color = "";
	private String altColor = "";
	private String backgroundColor = "";
	private String altBackgroundColor = "";
	private String backgroundImage = "";
	private String altBackgroundImage = "";
	private String id = "";
	private String headerColor = "";
	private String headerBackgroundColor = "";
	private String headerBackgroundImage = "";

/**
 * Reports false for this class; the static newNull factory returns a NullTableModel instance
 * instead.
 */
public boolean isNull() {
	return false;
}

static TableModel newNull() {
	return new NullTableModel();
}

/**
 * Setters store the value as given, null included; null and empty are treated alike when output is
 * built.
 */
public void setTypeAttribute(String s) {
	this.type = s;
}

public String getTypeAttribute() {
	return type;
}

public void setColorAttribute(String s) {
	this.color = s;
}

public String getColorAttribute() {
	return color;
}

public void setAltColorAttribute(String s) {
	this.altColor = s;
}

public String getAltColorAttribute() {
	return altColor;
}

public void setBackgroundColorAttribute(String s) {
	this.backgroundColor = s;
}

public String getBackgroundColorAttribute() {
	return this.backgroundColor;
}

public void setAltBackgroundColorAttribute(String s) {
	this.altBackgroundColor = s;
}

public String getAltBackgroundColorAttribute() {
	return this.altBackgroundColor;
}

public void setBackgroundImageAttribute(String s) {
	this.backgroundImage = s;
}

public String getBackgroundImageAttribute() {
	return this.backgroundImage;
}

public void setAltBackgroundImageAttribute(String s) {
	this.altBackgroundImage = s;
}

public String getAltBackgroundImageAttribute() {
	return this.altBackgroundImage;
}

public void setIdAttribute(String s) {
	this.id = s;
}

public String getIdAttribute() {
	return this.id;
}

public void setHeaderColorAttribute(String s) {
	this.headerColor = s;
}

public String getHeaderColorAttribute() {
	return this.headerColor;
}

public void setHeaderBackgroundColorAttribute(String s) {
	this.headerBackgroundColor = s;
}

public String getHeaderBackgroundColorAttribute() {
	return this.headerBackgroundColor;
}

public void setHeaderBackgroundImageAttribute(String s) {
	this.headerBackgroundImage = s;
}

public String getHeaderBackgroundImageAttribute() {
	return this.headerBackgroundImage;
}



public String toFormattedString(int ident) {
	String attr = "";
	// Attribute order is fixed by these checks, not by the order the setters were called; for
	// example, color "red" and id "t1" give <table id="t1" color="red"/>.
	if( id != null && !id.equals("") ) {
		attr += " id=\""+id+"\"";
	}
	if( type != null && !type.equals("") ) {
		attr += " type=\""+type+"\"";
	}
	if( altBackgroundColor != null && !altBackgroundColor.equals("") ) {
		attr += " alt-background-color=\""+altBackgroundColor+"\"";
	}
	if( altBackgroundImage != null && !altBackgroundImage.equals("") ) {
		attr += " alt-background-image=\""+altBackgroundImage+"\"";
	}
	if( altColor != null && !altColor.equals("") ) {
		attr += " alt-color=\""+altColor+"\"";
	}
	if( backgroundColor != null && !backgroundColor.equals("") ) {
		attr += " background-color=\""+backgroundColor+"\"";
	}
	if( backgroundImage != null && !backgroundImage.equals("") ) {
		attr += " background-image=\""+backgroundImage+"\"";
	}
	if( color != null && !color.equals("") ) {
		attr += " color=\""+color+"\"";
	}
	if( headerBackgroundColor != null && !headerBackgroundColor.equals("") ) {
		attr += " header-background-color=\""+headerBackgroundColor+"\"";
	}
	if( headerBackgroundImage != null && !headerBackgroundImage.equals("") ) {
		attr += " header-background-image=\""+headerBackgroundImage+"\"";
	}
	if( headerColor != null && !headerColor.equals("") ) {
		attr += " header-color=\""+headerColor+"\"";
	}
	
	String value = "<table"+attr+"/>\r\n";
	return StyleUtility.indent(value, ident);
}

/**
 * Only attributes are written; children appended through StyleComponent are not included in the
 * element.
 */
public Element getElement(Document doc) {
	Element elm = doc.createElement("table");
	addAttributes(elm);
	return elm;
}

private void addAttributes(Element elm) {

	// Each attribute is set only when its getter returns a non-empty value, matching the filtering
	// in toFormattedString so both outputs carry the same attributes.
	String id = getIdAttribute();
	if(id!=null && id.length()!=0)
		elm.setAttribute("id",id);
	
	String type = getTypeAttribute();
	if(type!=null && type.length()!=0)
		elm.setAttribute("type",type);
	
	String altbkcolor = getAltBackgroundColorAttribute();
	if(altbkcolor!=null && altbkcolor.length()!=0)
		elm.setAttribute("alt-background-color",altbkcolor);
	
	String altbimage = getAltBackgroundImageAttribute();
	if(altbimage!=null && altbimage.length()!=0)
		elm.setAttribute("alt-background-image",altbimage);
	
	String altcolor = getAltColorAttribute();
	if(altcolor!=null && altcolor.length()!=0)
		elm.setAttribute("alt-color",altcolor);
	
	String bkcolor = getBackgroundColorAttribute();
	if(bkcolor!=null && bkcolor.length()!=0)
		elm.setAttribute("background-color",bkcolor);
	
	String bgimage = getBackgroundImageAttribute();
	if(bgimage!=null && bgimage.length()!=0)
		elm.setAttribute("background-image",bgimage);
	
	String color = getColorAttribute();
	if(color!=null && color.length()!=0)
		elm.setAttribute("color",color);
	
	String headerbkcolor = getHeaderBackgroundColorAttribute();
	if(headerbkcolor!=null && headerbkcolor.length()!=0)
		elm.setAttribute("header-background-color",headerbkcolor);
	
	String headerbgcolor = getHeaderBackgroundImageAttribute();
	if(headerbgcolor!=null && headerbgcolor.length()!=0)
		elm.setAttribute("header-background-image",headerbgcolor);
	
	String headercolor = getHeaderColorAttribute();
	if(headercolor!=null && headercolor.length()!=0)
		elm.setAttribute("header-color",headercolor);
}

/**
 * Lets code that switches on StyleComponent kinds recognise this component as a TABLE.
 */
public int getType() {
	return TABLE;
}
}
