/*
 * Holds the SWT colors used to paint a form: page, title and header colors, per-column background
 * and foreground colors, section title and body colors, a section toggle color and watermark field
 * colors. Each single color is a plain field with its own getter and setter. The two column lists
 * are built lazily and read back by zero-based column index, in the order the colors were added.
 * The class keeps only references to the Color objects it is given.
 */
package com.ibm.etools.mft.ibmnodes.editors.forms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;

public class FormPalette {

	Color pageBackground;
	Color titleBackground;
	Color titleForeground;
	Color headeForeground;
	
	//columns
	List<Color> columnBackgrounds;
	/**
	 * Both column lists stay null until the first matching add call, so reading a column from a
	 * list that was never added to fails instead of returning a default.
	 */
	List<Color> columnForegrounds;
	
	//section header colors
	Color sectionTitleBackground;
	Color sectionTitleBorder;
	Color sectionTitleGradientBackground;
	Color sectionTitleForeground;
	
	//section body colors
	Color sectionBackground;
	
	Color sectionToggleColor;
	
	//watermark field
	Color watermarkBackground;
	Color watermarkForeground;
	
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
	 * Appends to the end, so the n-th call supplies the color for column n-1; adding the same
	 * color twice fills two columns.
	 */
	public void addColumnBackground(Color c) {
		if (columnBackgrounds==null) {
			columnBackgrounds = new ArrayList<Color>();
		}
		columnBackgrounds.add(c);
	}
	
	/**
	 * Takes a zero-based index into the added backgrounds; with two colors added, columns 0 and 1
	 * are valid and column 2 throws from the list.
	 */
	public Color getColumnBackground(int column) {
		return columnBackgrounds.get(column);
	}


	public void addColumnForeground(Color c) {
		if (columnForegrounds==null) {
			columnForegrounds = new ArrayList<Color>();
		}
		columnForegrounds.add(c);
	}
	
	/**
	 * Uses the same indexing as getColumnBackground but over the foreground list, which is filled
	 * separately, so the two lists may hold different counts.
	 */
	public Color getColumnForeground(int column) {
		return columnForegrounds.get(column);
	}
}
