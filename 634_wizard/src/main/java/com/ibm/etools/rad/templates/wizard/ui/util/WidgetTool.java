/*
 * Provides static SWT helpers for the wizard pages. They build composites, sash forms, trees and
 * tables that fill their parent through GridData, load images from URL strings with a placeholder
 * fallback, and make a label's font bold. Because GridData is attached as layout data, the parent
 * of each created widget is expected to use a GridLayout.
 */
package com.ibm.etools.rad.templates.wizard.ui.util;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

public class WidgetTool{

	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a child with its own grid of the given columns that spans hspan columns of the
	 * parent's grid and fills both directions. fill only sets the margins: 3 pixels when true, 0
	 * when false. Example: columns 2, hspan 1, fill true gives a two-column grid with 3-pixel
	 * margins in one parent cell.
	 */
	public static Composite createComposite(Composite parent, int columns, int hspan, boolean fill, boolean show_border) {
		Composite new_parent;
		if (show_border)
			new_parent = new Composite(parent, SWT.BORDER);
		else
			new_parent = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = columns;
		if (fill) {
			layout.marginWidth = 3;
			layout.marginHeight = 3;
		}
		else {
			layout.marginWidth = 0;
			layout.marginHeight = 0;
		}
		new_parent.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = hspan;
		((Control) new_parent).setLayoutData(data);
		return new_parent;
	}

	public static SashForm createSashForm(Composite parent, int horizontal_or_vertical) {
		SashForm new_parent = new SashForm(parent, horizontal_or_vertical);
		// SASH_WIDTH is a public SashForm field; setting it to 0 leaves no visible gap or drag
		// strip between the panes.
		new_parent.SASH_WIDTH = 0;
		GridData data = new GridData(GridData.FILL_BOTH);
		((Control) new_parent).setLayoutData(data);
		return new_parent;
	}

	public static Tree createTree(Composite parent) {
		Tree tree = new Tree(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		tree.setLayoutData(data);
		return tree;
	}


	public static Table createTable(Composite parent, TableLayout layout) {
		// Single row selection with the whole row highlighted, both scroll bars and a border. The
		// TableLayout set below decides the column widths.
		Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(data);
		table.setLayout(layout);
		return table;
	}

	/**
	 * Builds the same table as createTable; size is not read.
	 */
	public static Table createTableOfSize(Composite parent, TableLayout layout, int size) {
		Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		
		table.setLayoutData(data);
		table.setLayout(layout);
		return table;
	}	
	
	/**
	 * Precondition: the composite already has GridData as its layout data, as createComposite
	 * sets, or the cast fails or gd is null. The new height hint applies on the next layout pass.
	 */
	public static void modifyHeight(Composite composite, int visibleHeight) {
		GridData gd = (GridData)composite.getLayoutData();
		gd.heightHint = visibleHeight;
	}	
	
	public static Image getImageFromURLString(String urlString) {
		Image img = null;
		try {
			URL url = new URL(urlString);
			ImageDescriptor id = ImageDescriptor.createFromURL(url);
			// The caller owns this Image and must dispose it, as with any SWT image.
			img = id.createImage();
		}
		catch (MalformedURLException e) {
			// A malformed string yields the standard missing-image placeholder, so callers never
			// get null from this branch.
			img = ImageDescriptor.getMissingImageDescriptor().createImage();
		}
		return img;
	}
	
	/**
	 * Same parsing as getImageFromURLString, but it returns the descriptor and allocates no image
	 * until the caller creates one.
	 */
	public static ImageDescriptor getImageDescriptorFromURLString(String urlString) {
		try {
			URL url = new URL(urlString);
			return ImageDescriptor.createFromURL(url);
		}
		catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	/**
	* Modify the font of the given label to ensure it is bold.
	* @param label Label whose font is being set.
	* @return Font that the label was set to use.
	*/
	public static Font setFontBold(Label label) {
		FontData defFontData[] = label.getFont().getFontData();
		// Only the first FontData entry is used. OR-ing in SWT.BOLD keeps any existing style such
		// as italic.
		defFontData[0].setStyle(defFontData[0].getStyle() | SWT.BOLD);
		// Each call allocates a new Font. The label does not dispose it, so the caller must
		// dispose the returned font once the label no longer uses it.
		Font boldFont = new Font(Display.getDefault(), defFontData[0]);
		label.setFont(boldFont);
		return boldFont;
	}
}
