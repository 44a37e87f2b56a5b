package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.DefaultArtifactNodeFigure;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * The node of an artifact with no children to show: its icon and name.
 */
public class ArtifactNodeEditPart extends ShapeNodeEditPart {

	public ArtifactNodeEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createNodeFigure();
	}

	/** The node's figure; subclasses make the figure of their kind of artifact. */
	protected NodeFigure createNodeFigure() {
		return new DefaultArtifactNodeFigure(retrieveIcon(getArtifact(), 32), getDisplayName(), getMapMode(), this);
	}

	/** The artifact the node shows, or null when its view shows no artifact. */
	public Artifact getArtifact() {
		EObject element = resolveSemanticElement();
		return element instanceof Artifact ? (Artifact)element : null;
	}

	/**
	 * The icon of the artifact's kind. The editor registers its images in one size only
	 * (GraphicalConstants), which serves every requested pixel size.
	 */
	protected Image retrieveIcon(Artifact artifact, int pixels) {
		return new GraphicalUtils().getImage(GraphicalConstants.iconIdOf(artifact), "__SIZE_S"); //$NON-NLS-1$
	}

	/** The name the node shows: the artifact's name. */
	public String getDisplayName() {
		Artifact artifact = getArtifact();
		return artifact == null || artifact.getName() == null ? "" : artifact.getName(); //$NON-NLS-1$
	}

	/** The tooltip of the node: the name it shows. */
	public String createTooltipText() {
		return getDisplayName();
	}
}
