/*
 * Draws a broker node as a 32x32 icon over a light-blue square, with the broker's name centred
 * beneath it. The constructor builds a LayeredPane whose layer 0 holds the square and layer 1 the
 * icon, and registers one anchor on the icon under "IN" and another under "OUT". setName rebuilds
 * the label and re-lays out the figure, widening it to fit the text. Selection changes from
 * NodeFigure add or remove the background layer, and bckgrdLayerVisible records whether that layer
 * is currently in the pane.
 */
package com.ibm.etools.mft.admin.topology.figures;

import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/**
 * Broker Figure
 */

public class BrokerFigure extends NodeFigure implements ITopologyConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

	private Label iconFig;
	private Label nameFig;
	private LayeredPane innerLayer;
	private Layer backgroundLayer;
   /**
    * Loaded once for the class; setImage falls back to it when given null.
    */
   private static Image BROKER_BG = AdminConsolePluginUtil.getIconImage("full/obj32/broker_obj");

	private int width;

	/**
	 * Starts true because the constructor adds the background layer; it must always match whether
	 * backgroundLayer is a child of innerLayer.
	 */
	private boolean bckgrdLayerVisible = true;


	public BrokerFigure() {
		super();

		setLayoutManager(new XYLayout());

		innerLayer = new LayeredPane();

		// background layer
		backgroundLayer = new Layer();
		backgroundLayer.setPreferredSize(BROKER_DEFAULT_DIMENSION);
		backgroundLayer.setLayoutManager(new XYLayout());
		Figure bckgrdFig = new RectangleFigure();
		bckgrdFig.setSize(32,32);
		bckgrdFig.setBackgroundColor(ColorConstants.lightBlue);
		bckgrdFig.setForegroundColor(ColorConstants.lightBlue);
		backgroundLayer.add(bckgrdFig, new Rectangle(0,0,32,32));

		// icon layer
		Layer iconLayer = new Layer();
		iconLayer.setLayoutManager(new XYLayout());
		iconLayer.setPreferredSize(BROKER_DEFAULT_DIMENSION);
		iconFig = new Label(BROKER_BG);
		iconLayer.add(iconFig, new Rectangle(0,0,32,32));
	
		// Index 0 is painted first, so the light-blue square sits behind the icon.
		innerLayer.add(backgroundLayer,	0);
		innerLayer.add(iconLayer, 1);

		// add inner layer to broker figure
		add(innerLayer, new Rectangle(0,0,32,32));

		// Both anchors chop against the icon's bounds, so connections end at the icon's edge and
		// never at the name label.
		ChopboxAnchor ca_in = new ChopboxAnchor(iconFig);
		ChopboxAnchor ca_out = new ChopboxAnchor(iconFig);
		inputConnectionAnchors.addElement(ca_in);
		outputConnectionAnchors.addElement(ca_out);
		connectionAnchors.put("IN", ca_in);
		connectionAnchors.put("OUT", ca_out);

		if(getFont() == null)
			setFont(AdminConsolePluginUtil.getShell().getFont());
	}

	public void setImage(Image image) {
		if(image != null)
			iconFig.setIcon(image);
		else
			iconFig.setIcon(BROKER_BG);
	}
	
	public void paint(Graphics graphics) {
		// If no font has been set yet, the graphics font is adopted so that setName can later
		// measure text with a real font.
		if(font== null)
			setFont(graphics.getFont());
		super.paint(graphics);
	}

	public void setName(String name) {

		if(nameFig != null)
			remove(nameFig);

		// innerLayer is removed so it can be added again below with a constraint centred on the
		// new width.
		remove(innerLayer);

		String bname = (name == null) ? BROKER_DEFAULT_NAME : name;

		nameFig = new Label(bname);
		nameFig.setLabelAlignment(PositionConstants.CENTER);
		
		if(getFont()!= null){
			// With a font, the label is the measured text width plus 10; without one it is
			// estimated at 8 px per character plus 6, so "BRK1" gives 38.
			int len = FigureUtilities.getTextWidth(bname, font);
			nameFig.setSize(len + 10, 20);
		}else
			nameFig.setSize(bname.length() * 8 + 6, 20);
		
		// The figure is at least 32 wide so the icon always fits; a 20-wide label still yields 32
		// and is placed at x = 16 - 10 = 6.
		width = nameFig.getBounds().width > 32 ? nameFig.getBounds().width : 32;

		Point p = getLocation();
		// Height 52 is the 32-pixel icon plus the 20-pixel label row.
		setBounds(new Rectangle(p.x, p.y, width, 52));

		// Centres the icon: for width 60 it sits at x = 14.
		add(innerLayer, new Rectangle(width / 2 - 16, 0, 32, 32));
		add(nameFig, new Rectangle(width/2 - nameFig.getBounds().width/2, 32, nameFig.getBounds().width, 20));
	}

	protected void selectedStateChange() {
		// States 1 and 2 show the background and 0 hides it; any other value leaves it unchanged,
		// and the flag stops a double add or removing a layer that is absent.
		switch(getSelectedState())
		{
			case 1:
				if(!bckgrdLayerVisible){
					innerLayer.add(backgroundLayer, 0);
					bckgrdLayerVisible = true;
				}
				break;
			case 0:
				if(bckgrdLayerVisible){
					innerLayer.remove(backgroundLayer);
					bckgrdLayerVisible = false;
				}
				break;
			case 2:
				if(!bckgrdLayerVisible){
					innerLayer.add(backgroundLayer, 0);
					bckgrdLayerVisible = true;
				}
		}
		repaint();
	}
}
