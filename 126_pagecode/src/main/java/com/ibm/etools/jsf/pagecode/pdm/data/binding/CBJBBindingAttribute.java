/*
 * Builds binding references and types for code-behind JavaBean nodes. The reference starts with
 * the code-behind name and name of the top-level node. It continues with the names of the nodes on
 * the path down to the given node, each taken from that node's own binding attribute.
 * Contained-type and method nodes are skipped, and parameter or result nodes cut the path back to
 * the code-behind name. Array type comes from a class name ending in "[]", and the runtime type
 * prefers the resolved return type of the code-behind method over the stored class name.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.binding;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypeBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanParamPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanResultPDN;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaBeanModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IMethod;

public class CBJBBindingAttribute implements IBindingAttribute 
{
	public CBJBBindingAttribute() {

	}

	
	
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getRelativeReferenceString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getRelativeReferenceString(IPageDataNode refNode,
			IPageDataNode object) {
		// A node relative to itself yields null rather than an empty string; otherwise a leading
		// reference-node path plus its dot is stripped.
		if (refNode == object)
			return null;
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
		// The cast requires a CBJavaBeanPageDataNode. Example: class name "com.x.Item[]" is an
		// array, and a null class name is not.
		CBJavaBeanPageDataNode node = (CBJavaBeanPageDataNode)object;
		String className = node.getClassName();
		if ((className != null)
				&& (className.endsWith("[]"))) //$NON-NLS-1$
			return true;
		return false;
	}


	/**
	 * Always 0, so this attribute never reports a collection; arrays are detected only by
	 * isArrayType.
	 */
	public int getCollectionType(IPageDataNode object) {
		return 0;
	}

	public String getName(IPageDataNode object) {
		CBJavaBeanPageDataNode node = (CBJavaBeanPageDataNode) object;

		return node.getInstanceID();
	}

	public String getReferenceString(IPageDataNode object) {
		
		StringBuffer sb = new StringBuffer();
		List nodes = new ArrayList();
		
		
			
		
		IBindingAttribute binding = null;
		// The path list runs top-most first and leaves out the root itself.
		while (object.getParent() != null) {
			nodes.add(0, object);
			object = (IPageDataNode) object.getParent();
		}
		for (int i = 0; i < nodes.size(); i++) {
			IPageDataNode child = (IPageDataNode) nodes.get(i);
			binding = (IBindingAttribute) child
					.getAdapter(IBindingAttribute.ADAPTER_KEY);
			// do not render contained array types or method nodes as part of reference string
			if (!(binding instanceof ContainedTypeBindingAttribute)
					&& !(child instanceof IJavaBeanMethodPDN)) {
				// Example: on a path bean, method, param, the bean gives "pc.bean.", the method
				// node is skipped, and the param cuts the buffer to "pc." before its own name is
				// appended.
				if (child instanceof IJavaBeanParamPDN || child instanceof IJavaBeanResultPDN) {
		        	// we need to scrub off back to the code behind name
		        	int dotIndex = sb.indexOf(".");//$NON-NLS-1$
		        	sb.delete(dotIndex + 1, sb.length());
		        }
				// The first node on the path, a direct child of the root, must be an ICBDataNode,
				// since its code-behind name starts the reference.
				if (i == 0) {
					ICBDataNode cbData = (ICBDataNode) child;
					sb.append(cbData.getCodeBehindName());
					sb.append(".");	 //$NON-NLS-1$		
					sb.append(binding.getName(child));
				} else
					sb.append(binding.getName(child));
				// Collections and arrays are indexed at the first element, for example "items[0]".
				if (JavaBeanModelUtil.isCollection(binding
						.getCollectionType(child))
						|| binding.isArrayType(child))
					sb.append("[0]"); //$NON-NLS-1$ 
				// Adds a separator between segments only, and never after an existing trailing
				// dot.
				if (i < nodes.size() - 1 && sb.length() > 0) {
					if (sb.charAt(sb.length() - 1) != '.') 
						sb.append(".");//$NON-NLS-1$
				}	
			}
		}
		return sb.toString();
	}

	/**
	 * Fallback order: resolved return type of the code-behind method, then the stored class name,
	 * then an empty string.
	 */
	public String getRuntimeType(IPageDataNode object) {
		CBJavaBeanPageDataNode node = (CBJavaBeanPageDataNode)  object;
		IMethod method = node.getCodeBehindMethod();

		if (method != null) {
			return JavaCodeUtil.getResolvedReturnType(method);
		}
		else if (node.getClassName() != null) {
			return node.getClassName();
		}
		return ""; //$NON-NLS-1$
	}
	
	public String getTypeAsString(IPageDataNode object) {
		return Messages.CBJBBindingAttribute_5; 
	}
}
