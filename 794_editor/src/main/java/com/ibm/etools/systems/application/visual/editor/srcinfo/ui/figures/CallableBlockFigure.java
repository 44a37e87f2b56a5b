package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures;

import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.DefaultArtifactNodeFigure;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.swt.graphics.Image;

/**
 * The figure of a callable block (a procedure, subroutine or main entry point) inside its source
 * container: the block's icon and name.
 */
public class CallableBlockFigure extends DefaultArtifactNodeFigure {

	public CallableBlockFigure(Image shapeImage, String shapeTitle, IMapMode mapMode, IGraphicalEditPart ownedEditPart) {
		super(shapeImage, shapeTitle, mapMode, ownedEditPart);
	}
}
