/*
 * Adapts Struts action nodes on the diagram to the ILink of their action mapping. getAdapter reads
 * the node's mapping path and module, finds the node's project, and asks StrutsSearchUtil for the
 * link. getAdapterList advertises ILink as the only adapter type.
 */
package com.ibm.etools.model2.diagram.struts.internal.adapters;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsConstants;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;

public class ILinkStrutsAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast requires the adaptable object to be a TypedElement; any other object throws
		// ClassCastException.
		TypedElement view = (TypedElement) adaptableObject;
		if (DiagramStrutsConstants.STRUTS_ACTION_TYPE_ID.equals(view.getType())) {
			MNode node = (MNode) view;
			String path = WebProvider.getStringProperty(DiagramStrutsConstants.ACTION_MAPPING_NAME_KEY, node);
			String module = StrutsProvider.getModuleName(node);
			IProject project = WebProvider.getProjectForElement(node);
			return StrutsSearchUtil.getActionMappingLink(project, path, module, null);
		}

		// Any other element type, including wildcard action nodes, gets no adapter.
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { ILink.class };
	}

}
