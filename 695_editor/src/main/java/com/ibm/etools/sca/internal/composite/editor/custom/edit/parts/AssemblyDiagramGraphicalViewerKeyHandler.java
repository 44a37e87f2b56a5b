/*
 * Widens keyboard navigation among diagram parts so the service and reference compartments of a
 * component do not trap the focus. When the focused part sits directly under a component, each
 * compartment among its siblings is replaced by that compartment's own children. When it sits
 * inside a compartment, its siblings plus the component's direct children are offered. A part with
 * no parent navigates only to itself.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.edit.parts;

import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentComponentReferencesCompartmentEditPart;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentComponentServicesCompartmentEditPart;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.internal.parts.DiagramGraphicalViewerKeyHandler;

public class AssemblyDiagramGraphicalViewerKeyHandler extends DiagramGraphicalViewerKeyHandler {

	public AssemblyDiagramGraphicalViewerKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}

	protected List getNavigationSiblings()
	{
		EditPart focusPart = getFocusEditPart();
		EditPart parent = focusPart.getParent();
		if (parent != null)
		{
			List<EditPart> children = parent.getChildren();
			
			// For example, a component holding a services compartment with two services and a
			// references compartment with one reference yields those three items, plus any
			// non-compartment children.
			if (parent instanceof ComponentEditPart )
			{
				List kids = new ArrayList();
				for (EditPart item : children)
				{
					if (item instanceof ComponentComponentReferencesCompartmentEditPart ||
						item instanceof ComponentComponentServicesCompartmentEditPart)
					{
						kids.addAll(item.getChildren());
					}
					else
					{
						kids.add(item);
					}
				}
				return kids;	
			}
			else if (parent instanceof ComponentComponentReferencesCompartmentEditPart ||
					 parent instanceof ComponentComponentServicesCompartmentEditPart )
			{
				List kids = new ArrayList();
				//Include all the children of the compartment
				kids.addAll(children);
				
				//Add all the children of the parent of the compartment
				EditPart grandParent = parent.getParent();
				
				List grandChildren = grandParent.getChildren();
				// The component's children include the compartments themselves, so the result
				// holds both compartments, the current parent among them, alongside the
				// compartment's contents.
				kids.addAll(grandChildren);
				return kids;	
			}
			else
			{
				return children;
			}
			
		}
		else
		{
			List list= new ArrayList();
			list.add(focusPart);
			return list;
		}
		
	}
	
}
