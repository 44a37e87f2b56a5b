package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.swt.graphics.Image;

/**
 * The figure of a single entry of a binary container (a bound module): its icon and name. When
 * the container collapses, its first entry stands for all of them (an indicator, whose name and
 * tooltip the container sets); restoring it brings back its own name and tooltip.
 */
public class DefaultSingleEntryFigure extends DefaultArtifactNodeFigure {

	private boolean indicator = false;

	private String entryName;

	private IFigure entryToolTip;

	public DefaultSingleEntryFigure(Image shapeImage, String shapeTitle, IMapMode mapMode, IGraphicalEditPart ownedEditPart) {
		super(shapeImage, shapeTitle, mapMode, ownedEditPart);
	}

	/** Makes the entry the indicator of its collapsed container, keeping its own name and tooltip. */
	public void setAsIndicator() {
		if (indicator)
			return;
		entryName = getName();
		entryToolTip = getToolTip();
		indicator = true;
	}

	/** Gives the indicator back its own name and tooltip. */
	public void restoreFromIndicator() {
		if (!indicator)
			return;
		indicator = false;
		setName(entryName);
		setToolTip(entryToolTip);
	}

	public boolean isIndicator() {
		return indicator;
	}
}
