/*
 * Gathers the Faces actions declared through the project's faces-config files that the diagram
 * does not yet show as nodes, so reverse engineering can add them. For each config file handle it
 * collects the managed-bean children, skips beans marked as page code, and pools the action
 * handles of the rest in a set. It then drops every action whose handle equals the one adapted
 * from a node already in the diagram. `filterNodeAdapters` always returns an empty list.
 */
package com.ibm.etools.model2.diagram.faces.providers.reverse;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.filter.impl.ManagedBeanTypeFilter;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class FacesReverseEngineeringProvider extends FacesProvider implements IReverseEngineeringProvider {

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider#getNodeAdapters(org.eclipse.core.resources.IProject, java.util.Map, java.util.Collection)
	 */
	public Collection getNodeAdapters(IProject project, Map options, Collection currentNodes) {
		// A set, so an action handle reached through more than one bean or config file is returned
		// once, as judged by its `equals`.
		HashSet facesActions = new HashSet();
		List configHandles = FacesImageUtility.getFacesConfigFileHandles(project);
		List tempHandles = new ArrayList();
		// get all handles..
		Iterator i = configHandles.iterator();
		while (i.hasNext()) {
			FacesConfigFileHandle configHandle = (FacesConfigFileHandle) i.next();
			IHandle[] handles = configHandle.getChildren(new ManagedBeanTypeFilter());
			tempHandles.addAll(Arrays.asList(handles));
		}
		// filter out page code beans...
		Iterator iter = tempHandles.iterator();
		while (iter.hasNext()) {
			ManagedBeanHandle handle = (ManagedBeanHandle) iter.next();
			// Page code beans add no actions to the result.
			if (handle.isPageCodeBean()) {
				iter.remove();
				continue;
			}
			facesActions.addAll(handle.getFacesActionHandles());
		}

		// filter out handles that already exist in the diagram as nodes
		Iterator itr = facesActions.iterator();
		while (itr.hasNext()) {
			FacesActionHandle handle = (FacesActionHandle) itr.next();
			Iterator iter1 = currentNodes.iterator();
			while (iter1.hasNext()) {
				MNode node = (MNode) iter1.next();
				// A node that does not adapt to `FacesActionHandle` yields null, and
				// `equals(null)` is false, so such a node never matches.
				FacesActionHandle nodeHandle = (FacesActionHandle) node.getAdapter(FacesActionHandle.class);
				if (handle.equals(nodeHandle)) {
					// Removing through the outer iterator keeps the iteration valid; one matching
					// node is enough, so the inner scan stops.
					itr.remove();
					break;
				}
			}
		}
		return facesActions;
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider#filterNodeAdapters(org.eclipse.core.resources.IProject, java.util.Map, java.util.Collection)
	 */
	public Collection filterNodeAdapters(IProject project, Map options, Collection nodeAdapters) {
		return Collections.EMPTY_LIST;
	}
}
