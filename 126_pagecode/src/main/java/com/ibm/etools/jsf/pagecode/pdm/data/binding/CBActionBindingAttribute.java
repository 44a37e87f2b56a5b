/*
 * Builds display names and dotted reference strings for page data nodes that stand for code-behind
 * action methods. getReferenceString walks a node's parent chain and joins each ancestor's name,
 * and getRelativeReferenceString trims another node's reference off the front of that result.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.binding;

import com.ibm.etools.jsf.pagecode.java.nls.Messages;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBActionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IMethod;

public class CBActionBindingAttribute implements IBindingAttribute {
	public CBActionBindingAttribute() {

	} 
	/**
	 * Strips the reference node's path plus its dot, so "pc.a.b" relative to "pc.a" gives "b".
	 * Otherwise the full reference is returned unchanged.
	 */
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

	/**
	 * Non-action nodes give null, and an action with no code-behind method gives the unbound
	 * placeholder text.
	 */
	public String getName(IPageDataNode object) {
		String ret = null;
		if (object instanceof CBActionPageDataNode) {
			CBActionPageDataNode action = (CBActionPageDataNode) object;
			IMethod codeBehindMethod = action.getCodeBehindMethod();
			if (codeBehindMethod == null)  ret = ResourceHandler.UI_Unbnd_JB; else
			ret = codeBehindMethod.getElementName();
		}
		return ret;
	}

	public String getReferenceString(IPageDataNode object) {

		// Null nodes and root nodes, which have no parent, have no reference.
		if (object == null || object.getParent() == null)
			return null;

		else {
			StringBuffer sb = new StringBuffer();

			// Action nodes start the path with their code-behind name and a dot, such as "pc.".
			if (object instanceof CBActionPageDataNode) {
				CBActionPageDataNode action = (CBActionPageDataNode) object;
				sb.append(action.getCodeBehindName());
				sb.append(".");	 //$NON-NLS-1$
			}

			List nodes = new ArrayList();

			IBindingAttribute binding = null;

			

			// Inserting at index 0 orders the ancestors from the top down and leaves out the root
			// itself.
			while (object.getParent() != null) {
				nodes.add(0, object);
				object = (IPageDataNode) object.getParent();
			}
			for (int i = 0; i < nodes.size(); i++) {
				IPageDataNode child = (IPageDataNode) nodes.get(i);
				// A method node cuts the buffer back to just past its first dot. If the buffer has
				// no dot, indexOf gives -1 and the whole buffer is cleared.
				if (child instanceof IJavaBeanMethodPDN) {
					// we need to scrub off back to the code behind name
					int dotIndex = sb.indexOf(".");//$NON-NLS-1$
					sb.delete(dotIndex + 1, sb.length());
				} else {
				binding = (IBindingAttribute) child
						.getAdapter(IBindingAttribute.ADAPTER_KEY);
				sb.append(binding.getName(child));
				// Collection and array nodes get "[0]" to address their first element.
				if (binding.getCollectionType(child) != 0
						|| binding.isArrayType(child))
					sb.append("[0]");//$NON-NLS-1$
				if (i < nodes.size() - 1) {
					int len = sb.length();
					if (len > 0 && sb.charAt(sb.length() - 1) != '.')
						sb.append(".");//$NON-NLS-1$
				}
				}
			}
			return sb.toString();
		}
	}
	
	public String getRuntimeType(IPageDataNode object) {
		return "java.lang.reflect.Method";//$NON-NLS-1$
	}

	public String getTypeAsString(IPageDataNode object) {
		return Messages.CBActionBindingAttribute_4; 
	}

}
