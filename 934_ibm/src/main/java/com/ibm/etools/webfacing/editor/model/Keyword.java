/*
 * Holds a keyword name and the image file name that shows its support level.
 */
package com.ibm.etools.webfacing.editor.model;

public class Keyword 
{
	private String name;
	private String image;

        public static String KIND_SUPPORTED = "supported.gif";
        public static String KIND_PARTIAL = "partiallysupported.gif";
        public static String KIND_NEW = "newsupport.gif";

		public static int FULL_SUPPORT=0;
		public static int PARTIAL_SUPPORT=1;
		public static int NO_SUPPORT=2;
		public static int NEW_SUPPORT=3;
  	public String getImage()
  	{
		return this.image;
	}
	public String getName()
	{
		return this.name;
	}
	/**
	 * FULL_SUPPORT, PARTIAL_SUPPORT and NEW_SUPPORT each pick an image. NO_SUPPORT or any other
	 * value leaves image as it was, which is null for a new Keyword.
	 */
	public void setKind(int kind)
	{
		if (kind == Keyword.FULL_SUPPORT)
			this.image=KIND_SUPPORTED;
		else if (kind == Keyword.PARTIAL_SUPPORT)
			this.image=KIND_PARTIAL;
		else if (kind == Keyword.NEW_SUPPORT)
			this.image=KIND_NEW;

	}
	/**
	 * Stores the given image file name directly, with no check.
	 */
	public void setKind(String kind)
	{
	 	this.image=kind;
	}
	public void setName(String name)
	{
		this.name=name;
	}

}
