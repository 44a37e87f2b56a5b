package com.ibm.etools.systems.application.visual.editor.providers;

import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.ApplicationModelEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.CompositeLeftRightProvider;
import org.eclipse.gmf.runtime.diagram.ui.providers.CompositeTopDownProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutNodeProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;

/**
 * Select the implementation class that determines the diagram layout.
 * 
 */
public class ApplicationModelDiagramLayoutProvider extends AbstractLayoutNodeProvider {

	public static final String copyright = "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$ 

	/**
	 * Layout is delegated to one of these two GMF providers, chosen per call by orientation.
	 */
	final CompositeLeftRightProvider lrProviderProxy = 
			new CompositeLeftRightProvider();

	final CompositeTopDownProvider tdProviderProxy = 
			new CompositeTopDownProvider();


	/**
	 * Overwritten on every layout call, so it only holds the result of the last orientation
	 * lookup.
	 */
	boolean usingTopDown = false;


	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutNodeProvider#layoutLayoutNodes(java.util.List, boolean, org.eclipse.core.runtime.IAdaptable)
	 */
	public Runnable layoutLayoutNodes(List layoutNodes,
			boolean offsetFromBoundingBox, IAdaptable layoutHint) {
		 
		/* get the edit part for the diagram and set up the diagram */
		IGraphicalEditPart gep = (IGraphicalEditPart) layoutHint
				.getAdapter(IGraphicalEditPart.class);
		// A layout hint that cannot adapt to an edit part fails here with an assertion.
		Assert.isNotNull(gep, "The Graphical EditPart is null"); //$NON-NLS-1$  
		if( !(gep instanceof ApplicationModelEditPart)) {
			// Edit parts that are not application-model diagrams always use the preference
			// default.
			usingTopDown = getDefaultOrientation();
		} else {
			usingTopDown = getCurrentOrientation((ApplicationModelEditPart)gep); 
		} 
		gep = null;

		if (usingTopDown) {

			return tdProviderProxy.layoutLayoutNodes(layoutNodes,
					offsetFromBoundingBox, layoutHint);

		} else {
			return lrProviderProxy.layoutLayoutNodes(layoutNodes,
					offsetFromBoundingBox, layoutHint);
		}
	}


	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutNodeProvider#provides(org.eclipse.gmf.runtime.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {

		if (operation instanceof ILayoutNodeOperation) {
			/* ensure it is one of our models */
			Iterator nodes = ((ILayoutNodeOperation) operation)
					.getLayoutNodes().listIterator();
			// Only the first node is checked; an empty node list skips the diagram-type check
			// entirely.
			if (nodes.hasNext()) {
				View node = ((ILayoutNode) nodes.next()).getNode();
				Diagram container = node.getDiagram();
				// Views outside a diagram of type "ApplicationModel" are left to other providers.
				if (null == container
						|| !container.getType().equals(
								"ApplicationModel")) //$NON-NLS-1$
					return false;
			}

			IAdaptable layoutHint = ((ILayoutNodeOperation) operation)
					.getLayoutHint();
			// Only the "DEFAULT" layout type is claimed; a null type yields false.
			String layoutType = (String) layoutHint.getAdapter(String.class);
			// TODO: need to differentiate top with left too.
			return ("DEFAULT" //$NON-NLS-1$
					.equals(layoutType));
		}
		return false;

	}


	/**
	 * Gets the default orientation from the preference store; anything other
	 * than horizontal means top-down.
	 * @return <code>true</code> for a top-down layout
	 */
	public boolean getDefaultOrientation() {
		IPreferenceStore preferenceStore = AppDiagramActivator.getDefault()
				.getPreferenceStore();
		String orientation = preferenceStore
				.getString("com.ibm.etools.systems.application.visual.editor.preference.orientation"); //$NON-NLS-1$

		// Any value other than the horizontal label, including an empty preference, gives
		// top-down.
		if (orientation.equalsIgnoreCase(SystemGraphicalEditorMessages.Diagram_orientation_horizontal)) {
			usingTopDown = false;
		} else { 
			usingTopDown = true;
		}
		return usingTopDown;
	}


	/**
	 *  Get the orientation stored on the application model edit part, falling
	 *  back to the default orientation when it is undefined.
	 *  
	 * @param appModelEditPart the edit part of the application model diagram
	 * @return <code>true</code> for a top-down layout
	 */
	public boolean getCurrentOrientation(ApplicationModelEditPart appModelEditPart) {

		int orientationType = appModelEditPart.getLayoutOrientation();
		switch (orientationType) {
		// Orientation codes: 0 is top-down, 1 is left-right, 99 is undefined.
		case 0:
			usingTopDown = true;
			break;
		case 1:
			usingTopDown = false;
			break;
		case 99: // undefined
			// An undefined orientation is resolved from the preference once and written back as 0
			// or 1, so later calls stay stable even if the preference changes.
			usingTopDown = getDefaultOrientation(); 
			if (usingTopDown)
				appModelEditPart.setLayoutOrientation(0);
			else
				appModelEditPart.setLayoutOrientation(1);
			break;
		default:
			// Unknown codes use the preference each time and are not written back.
			usingTopDown = getDefaultOrientation();
			break;
		}

		return usingTopDown;
	}

	public void setOrientation(boolean top){
		usingTopDown = top;
	}
}
