/*
 * Workbench validation context that maps a reported target object to a line number and a workspace
 * file. Both lookups accept an EMF object that is backed by an XML DOM node through its
 * EMF2DOMAdapter, or an IDOMNode directly. This lets messages about model objects point to their
 * place in the source document.
 */
package com.ibm.etools.portlet.validation;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Context for portlet validation
 */
public class PortletApplicationContext extends WorkbenchContext 
{


	public int getLineNo(Object object) 
	{
		if (object == null) return 0;
		int lineNo = super.getLineNo(object);
		// The line is derived from the node's start offset only when the superclass returns 0.
		if (lineNo == 0)
		{
			IDOMNode node = null;
			if (object instanceof EObject) {
		        EMF2DOMAdapter idomAdapter = (EMF2DOMAdapter)EcoreUtil.getAdapter(((EObject)object).eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		        if (idomAdapter != null)
		        		node = (IDOMNode) idomAdapter.getNode();
		    }
		    else if (object instanceof IDOMNode) node = (IDOMNode) object;
		    if (node != null)
		    {
		    	// The document's line index counts from zero, so 1 is added. A node starting on
		    	// the first line gives 1.
		    	lineNo = node.getModel().getStructuredDocument().getLineOfOffset(node.getStartOffset()) + 1;
		    }
		}
		return lineNo;
	}

	public String getTargetObjectName(Object object) {
		// Returns null for every object, so messages carry no target name or description.
		return null;
	}

	public String getDescription(Object object) {
		return null;
	}
      
	public IResource getResource(Object object)
	{
		if (object instanceof EObject) {
			Resource resource = ((EObject)object).eResource();
	        if (resource != null)
	        		return WorkbenchResourceHelper.getFile(resource);
		}
		else if (object instanceof IDOMNode)
		{
			// The model's base location is read as a workspace path. getFile returns a handle even
			// when no such file exists.
			String uri = ((IDOMNode)object).getModel().getBaseLocation();
			if (uri != null)
				return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri));
		}
		return null;
	}

}
