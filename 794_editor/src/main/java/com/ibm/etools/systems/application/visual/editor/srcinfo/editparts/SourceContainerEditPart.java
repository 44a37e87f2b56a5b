package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import java.util.Iterator;
import java.util.List;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.ArtifactNodeEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.figures.SourceContainerFigure;
import com.ibm.etools.systems.application.visual.editor.view.factories.SystemViewFactoryConstants;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.commands.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * The node of a source container (a source member): its icon and name over a compartment that
 * lists its callable blocks, which can be collapsed when there are two or more.
 */
public class SourceContainerEditPart extends ArtifactNodeEditPart implements ICollapsableEditPart {

	/** The gradient of the container's fill (the colours SourceContainerFigure starts with). */
	public Color foreground_gradient = new Color(null, 207, 221, 244);
	public Color background_gradient = new Color(null, 255, 255, 255);

	public SourceContainerEditPart(View view) {
		super(view);
	}

	protected NodeFigure createNodeFigure() {
		return new SourceContainerFigure(retrieveIcon(getArtifact(), 32), getDisplayName(), getMapMode(), this);
	}

	public IFigure getContentPane() {
		return ((SourceContainerFigure)getFigure()).getContentPane();
	}

	/** The compartment view that lists the callable blocks, made when the node has none. */
	protected View getCompartmentView() {
		View view = getNotationView();
		View compartment = ViewUtil.getChildBySemanticHint(view, SystemViewFactoryConstants.SOURCECONTAINER_SHAPE_COMPARTMENT);
		if (compartment == null) {
			compartment = ViewService.createNode(view, null, SystemViewFactoryConstants.SOURCECONTAINER_SHAPE_COMPARTMENT,
					false, getDiagramPreferencesHint());
			if (compartment instanceof Node)
				((Node)compartment).setLayoutConstraint(null);
			compartment.getStyles().add(org.eclipse.gmf.runtime.notation.NotationFactory.eINSTANCE.createDrawerStyle());
		}
		return compartment;
	}

	protected List getModelChildren() {
		getCompartmentView();
		return super.getModelChildren();
	}

	public int getSemanticChildrenNumber() {
		EObject element = resolveSemanticElement();
		int count = 0;
		if (element != null)
			for (Iterator i = element.eContents().iterator(); i.hasNext();)
				if (i.next() instanceof Artifact)
					count++;
		return count;
	}

	public boolean isCollapsed() {
		DrawerStyle style = (DrawerStyle)getCompartmentView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		return style != null && style.isCollapsed();
	}

	/** Collapses or expands the compartment, as a command of the editor (undoable; it makes the editor dirty). */
	public void setCollapsed(final boolean collapsed) {
		final DrawerStyle style = (DrawerStyle)getCompartmentView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
		if (style == null || style.isCollapsed() == collapsed)
			return;
		Command command = new Command(collapsed ? "Collapse" : "Expand") { //$NON-NLS-1$ //$NON-NLS-2$
			public void execute() {
				style.setCollapsed(collapsed);
				refreshCompartment();
			}

			public void undo() {
				style.setCollapsed(!collapsed);
				refreshCompartment();
			}
		};
		if (getViewer() != null && getViewer().getEditDomain() != null)
			getViewer().getEditDomain().getCommandStack().execute(command);
		else
			command.execute();
	}

	private void refreshCompartment() {
		for (Iterator i = getChildren().iterator(); i.hasNext();)
			((org.eclipse.gef.EditPart)i.next()).refresh();
		getFigure().revalidate();
		getFigure().repaint();
	}
}
