/*
 * Labels an outline tree item from the artifact behind its notation view. getImage and getText
 * each unwrap the model to the view's element and, when it is an Artifact, use its small icon and
 * its name.
 */
package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;

import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * The outline item of an artifact's node: the artifact's icon and name.
 */
public class SystemTreeNodeEditPart extends TreeNodeEditPart {

	public SystemTreeNodeEditPart(Object model) {
		super(model);
	}

	protected Image getImage() {
		// A model that is not a View, or a view whose element is not an Artifact, gets no image
		// (null).
		Object element = getModel() instanceof View ? ((View)getModel()).getElement() : null;
		return element instanceof Artifact
				? new GraphicalUtils().getImage(GraphicalConstants.iconIdOf((Artifact)element), "__SIZE_S") //$NON-NLS-1$
				: null;
	}

	protected String getText() {
		Object element = getModel() instanceof View ? ((View)getModel()).getElement() : null;
		// An artifact without a name falls back to the superclass text instead of showing null.
		if (element instanceof Artifact && ((Artifact)element).getName() != null)
			return ((Artifact)element).getName();
		return super.getText();
	}
}
