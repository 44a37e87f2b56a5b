/*
 * Holds background settings as strings: a colour, a main image and eight edge or corner images
 * named by compass direction. Null or empty values are left out of both output forms.
 * toFormattedString writes all ten settings as attributes of a self-closing background tag, while
 * getElement builds a DOM element that carries only the colour and the main image. newNull
 * supplies the placeholder that the other models use as their default.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BackgroundModel extends StyleComponent {

	/**
	 * All fields start as the empty string, which the output methods treat as unset.
	 */
	private String image = "";
	private String color = "";
	/**
	 * The eight direction images n, nw, ne, w, e, sw, s and se are each written as a
	 * background-image-<direction> attribute when non-empty.
	 */
	private String image_n = "";
	private String image_nw = "";
	private String image_ne = "";
	private String image_w = "";
	private String image_e = "";
	private String image_sw = "";
	private String image_s = "";
	private String image_se = "";

	public boolean isNull() { return false; }
	/**
	 * Returns a NullBackgroundModel, which the owning models use as an initial value in place of
	 * null.
	 */
	static BackgroundModel newNull() { return new NullBackgroundModel(); }

	public void setImageAttribute(String image) {
		this.image = image;
	}

	public String getImageAttribute() {
		return image;
	}

	public void setColorAttribute(String color) {
		this.color = color;
	}

	public String getColorAttribute() {
		return color;
	}

	public void setImageNWAttribute(String image) {
		this.image_nw = image;
	}

	public String getImageNWAttribute() {
		return image_nw;
	}

	public void setImageNAttribute(String image) {
		this.image_n = image;
	}

	public String getImageNAttribute() {
		return image_n;
	}

	public void setImageNEAttribute(String image) {
		this.image_ne = image;
	}

	public String getImageNEAttribute() {
		return image_ne;
	}

	public void setImageWAttribute(String image) {
		this.image_w = image;
	}

	public String getImageWAttribute() {
		return image_w;
	}

	public void setImageEAttribute(String image) {
		this.image_e = image;
	}

	public String getImageEAttribute() {
		return image_e;
	}

	public void setImageSWAttribute(String image) {
		this.image_sw = image;
	}

	public String getImageSWAttribute() {
		return image_sw;
	}

	public void setImageSAttribute(String image) {
		this.image_s = image;
	}

	public String getImageSAttribute() {
		return image_s;
	}

	public void setImageSEAttribute(String image) {
		this.image_se = image;
	}

	public String getImageSEAttribute() {
		return image_se;
	}

	/**
	 * Generate a string representation for the background
	 */
	public String toFormattedString(int indent) {
		String start;
		String end;
		String attributes = "";
		
		// Attributes are appended in a fixed order: colour, main image, then nw, n, ne, w, e, sw,
		// s, se. For color "red" and image_n "top.gif", the line before indentation reads
		// <background background-color="red" background-image-n="top.gif"/> followed by CR LF.
		if (color != null && !color.equals(""))	 {
			attributes += " background-color=\"" + color + "\"";
		}

		if (image != null && !image.equals(""))	 {
			attributes += " background-image=\"" + image + "\"";
		}

		if (image_nw != null && !image_nw.equals(""))	 {
			attributes += " background-image-nw=\"" + image_nw + "\"";
		}

		if (image_n != null && !image_n.equals(""))	 {
			attributes += " background-image-n=\"" + image_n + "\"";
		}

		if (image_ne != null && !image_ne.equals(""))	 {
			attributes += " background-image-ne=\"" + image_ne + "\"";
		}

		if (image_w != null && !image_w.equals(""))	 {
			attributes += " background-image-w=\"" + image_w + "\"";
		}

		if (image_e != null && !image_e.equals(""))	 {
			attributes += " background-image-e=\"" + image_e + "\"";
		}

		if (image_sw != null && !image_sw.equals(""))	 {
			attributes += " background-image-sw=\"" + image_sw + "\"";
		}

		if (image_s != null && !image_s.equals(""))	 {
			attributes += " background-image-s=\"" + image_s + "\"";
		}

		if (image_se != null && !image_se.equals(""))	 {
			attributes += " background-image-se=\"" + image_se + "\"";
		}
		start = "<background" + attributes + "/>\r\n";

		return StyleUtility.indent(start, indent);
	}

	/**
	 * Generate a element for the background
	 */
	public Element getElement(Document doc) {
		Element element = doc.createElement("background");
		addAttributes(element);
		return element;
	}
	
	/**
	 * Only the colour and the main image are copied to the DOM element; the eight direction images
	 * appear only in the formatted string.
	 */
	private void addAttributes(Element element) {
	
		String s = getColorAttribute();
		if (s != null && s.length() != 0)
			element.setAttribute("background-color", s);

		s = getImageAttribute();
		if (s != null && s.length() != 0)
			element.setAttribute("background-image", s);

	}
	
	/**
	 * Reports true when any of the eight direction images is non-empty; the colour and the main
	 * image are not checked. Each getter result is dereferenced, so a direction set to null
	 * through its setter raises a NullPointerException here.
	 */
	public boolean hasSmallImages() {
		boolean exist = false;
		if (getImageNWAttribute().length() != 0) exist = true;
		if (getImageNAttribute().length() != 0) exist = true;
		if (getImageNEAttribute().length() != 0) exist = true;
		if (getImageWAttribute().length() != 0) exist = true;
		if (getImageEAttribute().length() != 0) exist = true;
		if (getImageSWAttribute().length() != 0) exist = true;
		if (getImageSAttribute().length() != 0) exist = true;
		if (getImageSEAttribute().length() != 0) exist = true;
		return exist;
	}

    public int getType() {
    	return 10;
    }
}
