/*
 * Maps the notation views of application model diagrams to their edit parts and gives those
 * diagrams their root edit part. createEditPart first rejects any model that is not a View of such
 * a diagram. It then decides by kind: the diagram itself, then edges, then the source container
 * compartment by its view type, then nodes by their semantic element. The source container test
 * comes before the general Artifact test, so a source container that is also an artifact gets its
 * own part.
 */
package com.ibm.etools.systems.application.visual.editor.providers;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.ISystemGraphicalEditorConstants;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.AggregateConnectionEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.ApplicationModelEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.ArtifactNodeEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemConnectionEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemRootEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceContainerCompartmentEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceContainerEditPart;
import com.ibm.etools.systems.application.visual.editor.view.factories.ApplicationModelViewType;
import com.ibm.etools.systems.application.visual.editor.view.factories.SystemViewFactoryConstants;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit parts of application model diagrams (type ApplicationModel): the diagram, the
 * nodes of source containers (with their compartment) and other artifacts, the edges of
 * relationships and aggregate edges, and the diagram's root. Views of other diagrams are left to
 * other providers (null).
 */
public class DefaultSystemEditPartProvider implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		// Returning null leaves views outside application model diagrams to other factories.
		if (!(model instanceof View) || !isApplicationModelView((View)model))
			return null;
		View view = (View)model;
		if (view instanceof Diagram)
			return new ApplicationModelEditPart((Diagram)view);
		if (view instanceof Edge) {
			// An edge typed as aggregate, or one whose element is not a Relationship (including no
			// element), becomes an aggregate edge. Only a non-aggregate edge of a Relationship
			// gets the relationship edge with its open policies.
			if (ApplicationModelViewType.AGGREGATE.equals(view.getType()) || !(view.getElement() instanceof Relationship))
				return new AggregateConnectionEditPart(view);
			return new SystemConnectionEditPart(view);
		}
		// This is checked by view type before the element tests, so the compartment view gets the
		// compartment part whatever its element is.
		if (SystemViewFactoryConstants.SOURCECONTAINER_SHAPE_COMPARTMENT.equals(view.getType()))
			return new SourceContainerCompartmentEditPart(view);
		if (view.getElement() instanceof SourceContainer)
			return new SourceContainerEditPart(view);
		if (view.getElement() instanceof Artifact)
			return new ArtifactNodeEditPart(view);
		// A node whose element is neither a source container nor an artifact gets no edit part
		// here.
		return null;
	}

	/** The root of an application model diagram's viewer; null for other diagrams. */
	public RootEditPart createRootEditPart(Diagram diagram) {
		// A null diagram, or a diagram of another type, gets null and leaves the choice of root to
		// the caller.
		return diagram != null && isApplicationModelView(diagram) ? new SystemRootEditPart() : null;
	}

	private static boolean isApplicationModelView(View view) {
		Diagram diagram = view.getDiagram();
		// A diagram qualifies by its type id or by having an ApplicationModel as its element. A
		// view that belongs to no diagram never qualifies.
		return diagram != null && (ISystemGraphicalEditorConstants.APPLICATIONMODEL_MODEL_ID.equals(diagram.getType())
				|| diagram.getElement() instanceof ApplicationModel);
	}
}
