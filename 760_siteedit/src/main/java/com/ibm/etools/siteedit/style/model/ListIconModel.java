/*
 * Plain holder of list icon style strings: color, font family, size and weight, text decoration,
 * alignment, and list style type and image. Unlike the other models here, it has no superclass and
 * no output methods, so it only stores what its setters receive.
 */
package com.ibm.etools.siteedit.style.model;

/**
 * listicon model for style editor.
 * 
 * 
 */
public class ListIconModel {

	/**
	 * Every field starts as an empty string, so each getter returns empty rather than null until a
	 * setter passes null. Setters store their values unchanged.
	 */
	private String color = ""; //$NON-NLS-1$

	private String fontFamily = ""; //$NON-NLS-1$
	private String fontSize = ""; //$NON-NLS-1$
	private String fontWeight = ""; //$NON-NLS-1$

	private String textDecoration = ""; //$NON-NLS-1$

	private String align = ""; //$NON-NLS-1$

	private String listStyletype = ""; //$NON-NLS-1$
	private String listStyleimage = ""; //$NON-NLS-1$

	public void setColorAttribute(String result) {
		color = result;
	}
	public String getColorAttribute() {
		return color;
	}

	public void setFontFamilyAttribute(String result) {
		fontFamily = result;
	}
	public String getFontFamilyAttribute() {
		return fontFamily;
	}

	public void setFontSizeAttribute(String result) {
		fontSize = result;
	}
	public String getFontSizeAttribute() {
		return fontSize;
	}

	public void setFontWeightAttribute(String result) {
		fontWeight = result;
	}
	public String getFontWeightAttribute() {
		return fontWeight;
	}

	public void setTextDecorationAttribute(String result) {
		textDecoration = result;
	}
	public String getTextDecorationAttribute() {
		return textDecoration;
	}

	public void setAlignAttribute(String result) {
		align = result;
	}
	public String getAlignAttribute() {
		return align;
	}

	public void setListstyletypeAttribute(String result) {
		listStyletype = result;
	}
	public String getListstyletypeAttribute() {
		return listStyletype;
	}

	public void setListstyleimageAttribute(String result) {
		listStyleimage = result;
	}
	public String getListstyleimageAttribute() {
		return listStyleimage;
	}

}
