/*
 * A page header that paints a title, over an optional image, across the top and places a wrapping
 * instructions label below it. The title is not a child widget, so the layout's top margin
 * reserves its space: the title height plus 5 pixels. Each resize sets the label's wrap width to
 * 95% of the header width, then packs and lays out this header and its parent. computeSize then
 * reports the height from the title height, the vertical margin and the label's packed height, so
 * it depends on that earlier pack.
 */
package com.ibm.etools.sfm.editors.pages;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NeoEditorHeader extends Composite implements PaintListener, ControlListener {
	public static final String copyright = "Licensed Materials - Property of IBM " +
		"AIMCSFM00 " + 
		"(C) Copyright IBM Corp. 2005 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";
	
	private String title,
		instructions;
	private Image headerImage;
	private Font titleFont;
	private int titleHeight,
		helpImageWidth,
		helpImageHeight;
	private Label instructionsLabel;

	/**
	 * HMARGIN is both the layout's side margin and the x offset of the painted title, so the title
	 * and the instructions line up.
	 */
	private final int HMARGIN = 10;
	private final int VMARGIN = 5;
	private int oldWidth;

	public NeoEditorHeader(Composite parent, String title, String instructions) {
    super(parent, SWT.NONE);
		this.title = title;
		this.instructions = instructions;

		headerImage = neoPlugin.getImage("icons/editorHeader.gif");
		titleFont = JFaceResources.getHeaderFont();
		// FontData heights are in points; the image height replaces this value when it is larger.
		// For example, an 11-point font with a 24-pixel image gives 24.
		titleHeight = titleFont.getFontData()[0].getHeight();
		if (headerImage != null)
			titleHeight = Math.max(titleHeight, headerImage.getBounds().height);

		GridLayout layout = new GridLayout();
		// The same margin also applies to the bottom. With titleHeight 24, the label starts 29
		// pixels down.
		layout.marginHeight = titleHeight + 5;
		layout.marginWidth = HMARGIN;
		layout.numColumns = 1;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		instructionsLabel = new Label(this, SWT.WRAP | SWT.H_SCROLL);
    instructionsLabel.setText(instructions);
    GridData data = new GridData();
    instructionsLabel.setLayoutData(data);

		this.addControlListener(this);		
    this.addPaintListener(this);
	}

	/**
	 * Paint the receiver's contents.
	 */
	private void paint(GC gc) {
		if (headerImage != null)
			gc.drawImage(headerImage, 0, 0);
		gc.setFont(titleFont);
		gc.drawText(title, HMARGIN, VMARGIN, true);
	}
	/**
	 * This method is called to paint the receiver.  If the receiver was
	 * created without an image, do nothing.
	 */
	public final void paintControl(PaintEvent e) {
		if (headerImage == null)
			return;
		paint(e.gc);
	}

	public void controlMoved(ControlEvent e)
	{
	}

	/**
	 * Update the instructions label we contain if our size changes.
	 */
	public void controlResized(ControlEvent e)
	{
		if (e.getSource() == this && instructionsLabel.getLayoutData() instanceof GridData)
		{
			GridData data = (GridData) instructionsLabel.getLayoutData();
			

			// For example, a 400-pixel-wide header gives the label a wrap hint of 380.
			int newWidth = (int) (getSize().x * 0.95);
			data.widthHint = newWidth;
			
			// Don't do any work if nothing's changed.
			if (newWidth != oldWidth)
			{				
				// Packing re-wraps the label at the new hint. Laying out the parent lets it query
				// computeSize again and pick up the new label height.
				instructionsLabel.pack();
				layout();
				getParent().layout();
				oldWidth = newWidth;
			}
		}
	}

	/**
	 * To compute the size, we take the size of the header's layout hints
	 * into account.
	 */
  public Point computeSize(int wHint, int hHint, boolean changed) {
    Point preferredSize = super.computeSize(wHint, hHint, changed);
    // The height from super is discarded. With titleHeight 24, VMARGIN 5 and a 40-pixel label, the
    // result is 69.
    preferredSize.y = titleHeight + VMARGIN + instructionsLabel.getSize().y;
    return preferredSize;
  }

  public void setBackground(Color background) {
    super.setBackground(background);
    // The label is a separate widget, so it gets the same color to match the header.
    instructionsLabel.setBackground(background);
  }
}
