package com.ibm.etools.webtools.codebehind.pdm.data.binding;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.ManagedBeanActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.ArrayList;
import java.util.List;

public class ManagedBeanActionPageDataNodeBindingAttribute implements
		IBindingAttribute {			
	public String getRelativeReferenceString(IPageDataNode refNode,
			IPageDataNode object) {
		String fullRef = getReferenceString(object);
		if (refNode == null)
			return fullRef;
		String startRef= getReferenceString(refNode);
		if (fullRef.startsWith(startRef + ".")) //$NON-NLS-1$
			return fullRef.substring(startRef.length() + 1);
		else
			return fullRef;

	}

	public boolean isArrayType(IPageDataNode object) {
        return false;
	}

	public int getCollectionType(IPageDataNode object) {
		return 0;
	}
	public String getName(IPageDataNode object) {
		String ret = null;
		if( object instanceof ManagedBeanActionPageDataNode ){
			// Assumes the action node always has a method; a null method would throw here.
			ret = ((ManagedBeanActionPageDataNode)object).getMethod().getElementName();
		}
		return ret;
	}
	public String getReferenceString(IPageDataNode object) {
		if (object == null || object.getParent() == null)
			return null;
		else {

			/*
			 * Collect the nodes on the parent path, top-most first, then
			 * build the property path from the name of each node.
			 */

			StringBuffer sb = new StringBuffer();

			List nodes = new ArrayList();

			IBindingAttribute binding = null;
			
			while (object.getParent() != null) {
				nodes.add(0, object);
				object = (IPageDataNode)object.getParent();
			}

			for (int i = 0; i < nodes.size(); i++) {
				IPageDataNode child = (IPageDataNode)nodes.get(i);
				
					binding = (IBindingAttribute) child
							.getAdapter(IBindingAttribute.ADAPTER_KEY);

		        	// Each path segment is the node's own name, with no code-behind prefix, unlike
		        	// the code-behind attributes.
		        	sb.append(binding.getName(child));
					if (binding.getCollectionType(child) != 0
							|| binding.isArrayType(child))
						sb.append("[0]"); //$NON-NLS-1$
					if (i < nodes.size() - 1) {
						int len = sb.length();
						if (len > 0 && sb.charAt(sb.length() - 1) != '.')
							sb.append("."); //$NON-NLS-1$
					}
		
			}
			return sb.toString();
		}
	}
	public String getRuntimeType(IPageDataNode object) {
		return "java.lang.reflect.Method";//$NON-NLS-1$
	}
	public String getTypeAsString(IPageDataNode object) {
		return "JSF ManagedBean Action";
	}
}
