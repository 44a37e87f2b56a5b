/*
 * Holds one keyword name and the image file name that shows its support level. setKind(int) turns
 * a support constant into one of the KIND_ image names.
 */
package com.ibm.etools.webfacing.editor.stats.model;

public class Keyword {
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	
	private String name;
	private String image;
	public static String KIND_SUPPORTED = "supported.gif"; //$NON-NLS-1$
	public static String KIND_PARTIAL = "partiallysupported.gif"; //$NON-NLS-1$
	public static String KIND_NEW = "newsupport.gif"; //$NON-NLS-1$
	
	public static int FULL_SUPPORT = 0;
	public static int PARTIAL_SUPPORT = 1;
	public static int NO_SUPPORT = 2;
	public static int NEW_SUPPORT = 3;
	
	
	public Keyword() {	
	}
	
	public String getImage() {
		return image;	
	}

	public String getName() {
		return name;	
	}
	
	/**
	 * FULL_SUPPORT, PARTIAL_SUPPORT and NEW_SUPPORT each pick an image. NO_SUPPORT or any other
	 * value leaves image as it was, which is null on a new Keyword.
	 */
	public void setKind(int kind) {
		if(kind==FULL_SUPPORT)
		   image = KIND_SUPPORTED;
		else if(kind==PARTIAL_SUPPORT)
		   image = KIND_PARTIAL;
		else if(kind==NEW_SUPPORT)
		   image = KIND_NEW;
	}	

	/**
	 * Sets the image file name directly, bypassing the int mapping.
	 */
	public void setKind(String kind) {
		image = kind;
	}	
	public void setName(String name) {
		this.name = name;	
	}
}
