/*
 * Edit part for the whole application model diagram. Its canonical policy takes the model's
 * artifacts as semantic children and the computed links as connections. It registers
 * element-to-view mappings before connections are refreshed, so edges can find their end views.
 * The layout orientation is stored as a string detail in an annotation on the diagram view.
 * doAutoLayout gathers the nodes that have bounds, runs the layout provider on them, and refreshes
 * the children.
 */
package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.application.visual.editor.ISystemGraphicalEditorConstants;
import com.ibm.etools.systems.application.visual.editor.editpolicies.AggregateCanonicalConnectionEditPolicy;
import com.ibm.etools.systems.application.visual.editor.providers.ApplicationModelDiagramLayoutProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutNode;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of the application model diagram. Its canonical policy shows a node for each
 * artifact of the model and an edge for each relationship between them; it lays the nodes out
 * in the orientation kept with the diagram (vertical 0, horizontal 1, not set 99).
 */
public class ApplicationModelEditPart extends DiagramEditPart {

	/**
	 * This annotation source and detail key identify where the orientation is stored on the
	 * notation view. Changing either one makes diagrams saved earlier read back as not set.
	 */
	static final String ANNOTATION_SOURCE = "com.ibm.etools.systems.application.visual.editor"; //$NON-NLS-1$
	static final String ORIENTATION_KEY = "orientation"; //$NON-NLS-1$

	public ApplicationModelEditPart(Diagram diagram) {
		super(diagram);
	}

	/**
	 * A freeform layer with freeform layout lets nodes take any coordinates, and the 10-pixel
	 * margin keeps them off the edge.
	 */
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		layer.setBorder(new MarginBorder(10));
		return layer;
	}

	protected void createEditPolicies() {
		installEditPolicy(CanonicalEditPolicy.CANONICAL_ROLE, new AggregateCanonicalConnectionEditPolicy() {
			protected List getSemanticChildrenList() {
				ApplicationModel model = getApplicationModel();
				// Returns a copy of the artifact list, so the policy can work on it while the
				// model changes. A missing model gives an empty list.
				return model == null ? Collections.EMPTY_LIST : new ArrayList(model.getArtifacts());
			}

			protected List getSemanticConnectionsList() {
				// Without a model this returns null rather than an empty list, and the links are
				// copied only when there is one.
				return getApplicationModel() == null ? null : new ArrayList(computeLinksFromSemanticModel());
			}

			/** The artifacts' views are registered before their relationships are drawn between them. */
			protected List refreshConnections() {
				registerSemanticElementToViewMappings((View)getHost().getModel());
				return super.refreshConnections();
			}
		});
	}

	protected List getModelChildren() {
		View view = getNotationView();
		// Only visible children get edit parts, so hidden views drop out of the diagram.
		return view == null ? Collections.EMPTY_LIST : view.getVisibleChildren();
	}

	/** The orientation kept with the diagram: VERTICAL, HORIZONTAL or NONSET. */
	public int getLayoutOrientation() {
		// The value is read from the annotation's details map, where it is kept as a string.
		EAnnotation annotation = getNotationView().getEAnnotation(ANNOTATION_SOURCE);
		Object value = annotation == null ? null : annotation.getDetails().get(ORIENTATION_KEY);
		// A missing annotation or key counts as not set.
		if (value == null)
			return ISystemGraphicalEditorConstants.NONSET;
		try {
			// For example, "1" parses to 1. Any integer is returned as it is, without checking it
			// against the three constants.
			return Integer.parseInt((String)value);
		} catch (NumberFormatException e) {
			// A value that is not numeric, such as "abc", also reads as not set instead of
			// failing.
			return ISystemGraphicalEditorConstants.NONSET;
		}
	}

	public void setLayoutOrientation(int orientation) {
		EAnnotation annotation = getNotationView().getEAnnotation(ANNOTATION_SOURCE);
		// The annotation is made and attached on the first set. Later sets reuse it.
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(ANNOTATION_SOURCE);
			getNotationView().getEAnnotations().add(annotation);
		}
		// The value is stored as its decimal string, so getLayoutOrientation can parse it back. A
		// later put replaces the earlier value.
		annotation.getDetails().put(ORIENTATION_KEY, String.valueOf(orientation));
	}

	/** Lays the diagram's nodes out with the application model layout provider. */
	public void doAutoLayout() {
		List layoutNodes = new ArrayList();
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			// Only graphical children whose model is a Node take part. Other children, such as
			// connections or non-node views, are skipped.
			if (!(child instanceof GraphicalEditPart) || !(((GraphicalEditPart)child).getModel() instanceof Node))
				continue;
			Node node = (Node)((GraphicalEditPart)child).getModel();
			// Nodes without Bounds constraints have no position that can be laid out, so they are
			// left out.
			if (!(node.getLayoutConstraint() instanceof Bounds))
				continue;
			// Each node enters the layout with its figure's preferred size as its width and
			// height.
			Dimension size = ((GraphicalEditPart)child).getFigure().getPreferredSize();
			layoutNodes.add(new LayoutNode(node, size.width, size.height));
		}
		// With no nodes to lay out, nothing is run and nothing is refreshed.
		if (layoutNodes.isEmpty())
			return;
		final ApplicationModelEditPart self = this;
		// The hint adapts to String as the "DEFAULT" layout kind. For any class this edit part is
		// an instance of, it adapts to the edit part itself, and otherwise to null.
		IAdaptable hint = new IAdaptable() {
			public Object getAdapter(Class adapter) {
				if (adapter == String.class)
					return "DEFAULT"; //$NON-NLS-1$
				if (adapter.isInstance(self))
					return self;
				return null;
			}
		};
		// layoutLayoutNodes returns a Runnable, and the layout is applied only when run() is
		// called here.
		new ApplicationModelDiagramLayoutProvider().layoutLayoutNodes(layoutNodes, false, hint).run();
		// Every child is refreshed after the layout so its figure picks up the new bounds.
		for (Iterator i = getChildren().iterator(); i.hasNext();)
			((org.eclipse.gef.EditPart)i.next()).refresh();
	}

	public Object getAdapter(Class key) {
		// Asking for ApplicationModel returns the diagram view's semantic element. All other keys
		// go to the superclass.
		if (key == ApplicationModel.class)
			return getNotationView().getElement();
		return super.getAdapter(key);
	}
}
