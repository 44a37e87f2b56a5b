package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.systems.application.visual.editor.ISystemGraphicalEditorConstants;
import com.ibm.etools.systems.application.visual.editor.view.factories.ApplicationModelViewFactory;
import com.ibm.etools.systems.application.visual.editor.view.factories.RelationViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.notation.View;

/**
 * View provider of the source information elements of application model diagrams; platform
 * providers map their element types to view factories. The application model diagram is made by
 * its diagram factory, the edges in it by the relation factory.
 */
public class SourceInfoViewProvider extends org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider {

	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		return ISystemGraphicalEditorConstants.APPLICATIONMODEL_MODEL_ID.equals(diagramKind) ? ApplicationModelViewFactory.class : null;
	}

	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return containerView != null && containerView.getDiagram() != null
				&& ISystemGraphicalEditorConstants.APPLICATIONMODEL_MODEL_ID.equals(containerView.getDiagram().getType()) ? RelationViewFactory.class : null;
	}
}
