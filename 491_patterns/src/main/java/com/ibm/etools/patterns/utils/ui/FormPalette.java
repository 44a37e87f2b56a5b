/*
 * Holds the SWT colours a form page is drawn with: page and title colours, section title bar
 * colours, watermark, shadow, sash and description colours, plus two ordered lists of per-column
 * colours. Each single value is set and read through a plain accessor pair. The palette keeps only
 * references and neither creates nor disposes any Color. In the toolkit shown alongside,
 * createPatternPalette fills one instance from FormColors entries and registers it, and the
 * section, title and subtitle builders later read it to colour their widgets.
 */
package com.ibm.etools.patterns.utils.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;

public class FormPalette {
	
	
	Color pageBackground;
	Color titleBackground;
	Color titleForeground;
	Color headeForeground;
	/**
	 * Per-column colours are kept in the order they are added, so column N reads entry N; both
	 * lists stay null until the first add call.
	 */
	List<Color> columnBackgrounds;
	List<Color> columnForegrounds;
	Color sectionTitleBackground;
	Color sectionTitleBorder;
	Color sectionTitleGradientBackground;
	Color sectionTitleForeground;
	Color sectionBackground;

	Color sectionToggleColor;
	Color watermarkBackground;
	Color watermarkForeground;
	Color darkShadow;
	/**
	 * Background for the sash area; the toolkit derives it from the system widget background
	 * rather than a fixed RGB.
	 */
	Color sashBackground;
	/**
	 * Colour for the wrapped description text under a section title; the toolkit sets it to a mid
	 * grey built from 165,165,165.
	 */
	Color sectionDescription;
	Color gradientFormTopColor;
	Color gradientFormLineColor;

	public Color getGradientFormLineColor() {
		return gradientFormLineColor;
	}

	public void setGradientFormLineColor(Color gradientFormLineColor) {
		this.gradientFormLineColor = gradientFormLineColor;
	}

	public Color getGradientFormTopColor() {
		return gradientFormTopColor;
	}

	public void setGradientFormTopColor(Color gradientFormTopColor) {
		this.gradientFormTopColor = gradientFormTopColor;
	}

	public Color getSectionDescription(){
		return sectionDescription;
	}
	
	public void setSectionDescription(Color sectionDescription){
		this.sectionDescription=sectionDescription;
		
	}
	
	public Color getWatermarkBackground() {
		return watermarkBackground;
	}

	public void setWatermarkBackground(Color watermarkBackground) {
		this.watermarkBackground = watermarkBackground;
	}

	public Color getWatermarkForeground() {
		return watermarkForeground;
	}

	public void setWatermarkForegColor(Color watermarkForeground) {
		this.watermarkForeground = watermarkForeground;
	}

	
	
	public Color getSectionBackground() {
		return sectionBackground;
	}

	public void setSectionBackground(Color sectionBackground) {
		this.sectionBackground = sectionBackground;
	}

	public Color getSectionTitleBackground() {
		return sectionTitleBackground;
	}

	public void setSectionTitleBackground(Color sectionTitleBackground) {
		this.sectionTitleBackground = sectionTitleBackground;
	}

	public Color getSectionTitleBorder() {
		return sectionTitleBorder;
	}

	public void setSectionTitleBorder(Color sectionTitleBorder) {
		this.sectionTitleBorder = sectionTitleBorder;
	}

	public Color getSectionTitleForeground() {
		return sectionTitleForeground;
	}

	public void setSectionTitleForeground(Color sectionTitleForeground) {
		this.sectionTitleForeground = sectionTitleForeground;
	}

	public Color getSectionTitleGradientBackground() {
		return sectionTitleGradientBackground;
	}

	public void setSectionTitleGradientBackground(
			Color sectionTitleGradientBackground) {
		this.sectionTitleGradientBackground = sectionTitleGradientBackground;
	}

	public Color getSectionToggleColor() {
		return sectionToggleColor;
	}

	public void setSectionToggleColor(Color sectionToggleColor) {
		this.sectionToggleColor = sectionToggleColor;
	}

	public Color getPageBackground() {
		return pageBackground;
	}

	public Color getHeadeForeground() {
		return headeForeground;
	}

	public void setHeadeForeground(Color headeForeground) {
		this.headeForeground = headeForeground;
	}

	public Color getTitleBackground() {
		return titleBackground;
	}

	public void setTitleBackground(Color titleBackground) {
		this.titleBackground = titleBackground;
	}

	public Color getTitleForeground() {
		return titleForeground;
	}

	public void setTitleForeground(Color titleForeground) {
		this.titleForeground = titleForeground;
	}

	public void setPageBackground(Color pageBackground) {
		this.pageBackground = pageBackground;
	}

	/**
	 * Creates the list on first use, then appends; duplicates and null are kept as given, so
	 * adding the same colour twice takes two indexes.
	 */
	public void addColumnBackground(Color c) {
		if (columnBackgrounds == null)
			columnBackgrounds = new ArrayList<Color>();
		columnBackgrounds.add(c);

	}

	/**
	 * Reads by position in add order; for the default palette index 0 is the section title bar
	 * background and index 1 is white. Before any add the list is null and this throws
	 * NullPointerException, and an index at or past the count added throws
	 * IndexOutOfBoundsException.
	 */
	public Color getColumnBackground(int index) {
		return (Color) columnBackgrounds.get(index);
	}

	public void addColumnForeground(Color c) {
		if (columnForegrounds == null)
			columnForegrounds = new ArrayList<Color>();
		columnForegrounds.add(c);
	}

	/**
	 * Same rules as getColumnBackground; the default palette adds one foreground, so only index 0
	 * is valid there.
	 */
	public Color getColumnForeground(int index) {
		return (Color) columnForegrounds.get(index);
	}
	
	   public void setDarkShadowColor(Color color){
	    	darkShadow=color;
	    }
	    
	    public void setSashBackground(Color color){
	    	sashBackground=color;
	    }

	    public  Color getDarkShadow(){
	    	return darkShadow;
	    }
	    
	    public Color getSashBackground(){
	    	return sashBackground;
	    }
}
