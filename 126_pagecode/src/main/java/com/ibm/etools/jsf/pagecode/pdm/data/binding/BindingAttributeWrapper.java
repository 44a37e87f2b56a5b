/*
 * Forwards each IBindingAttribute query to the wrapped attribute, changing two of them for nodes
 * that implement ICBDataNode. For such a node, getReferenceString takes the wrapped reference,
 * passes it through JavaTypeUtil.decapitalizePropertyName, and prefixes the code-behind name of
 * the node's top-level ancestor under the model root. getRuntimeType uses the resolved return type
 * of the node's code-behind method when one is set.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.binding;

import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import org.eclipse.jdt.core.IMethod;

/**
 * Wrapper that passes method calls through to the
 * wrapped object, except for code-behind nodes, whose reference
 * string and runtime type are resolved from the code-behind.
 */
public class BindingAttributeWrapper implements IBindingAttribute
{
	/**
	 * Protected so subclasses can query the wrapped attribute directly; every pass-through method
	 * relies on it being non-null.
	 */
	protected IBindingAttribute wrappedObject;
	public BindingAttributeWrapper(IBindingAttribute wrappedObject) {
		this.wrappedObject = wrappedObject;
	} 		  	

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getRelativeReferenceString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getRelativeReferenceString(IPageDataNode refNode,
			IPageDataNode object) {
		return wrappedObject.getRelativeReferenceString(refNode, object);
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#isArrayType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean isArrayType(IPageDataNode object) {
		return wrappedObject.isArrayType(object);
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getCollectionType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public int getCollectionType(IPageDataNode object) {
		return wrappedObject.getCollectionType(object);
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getName(IPageDataNode object) {
		return wrappedObject.getName(object);
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getReferenceString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getReferenceString(IPageDataNode object) {
		if (object instanceof ICBDataNode) {
			ICBDataNode node = (ICBDataNode) object;
			// The wrapped reference is computed from the original node, before the variable is
			// moved up to the ancestor below.
			String ref =  JavaTypeUtil.decapitalizePropertyName(wrappedObject.getReferenceString(object));
			// climb the parents until the parent of object is the model root
			while (object.getParent() != object.getPageDataModel().getRoot()) {
				object = (IPageDataNode)object.getParent();
			}
			// The cast requires the top-level ancestor to be an ICBDataNode as well; its
			// code-behind name, not the original node's, becomes the prefix.
			node = (ICBDataNode)object;
			// Example: with code-behind name "pc_Page", a reference "item" gives "pc_Page.item",
			// and ".item" also gives "pc_Page.item" without a doubled dot.
			if (ref.length() > 0 && ref.charAt(0) == '.')
				return node.getCodeBehindName() + ref;
			return node.getCodeBehindName() + "." + ref; //$NON-NLS-1$
		}
		return wrappedObject.getReferenceString(object);
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getRuntimeType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getRuntimeType(IPageDataNode object) {
		if (object instanceof ICBDataNode) {
			IMethod method = ((ICBDataNode) object).getCodeBehindMethod();

			// A code-behind node without a method falls through to the wrapped attribute's runtime
			// type.
			if (method != null) {
				return JavaCodeUtil.getResolvedReturnType(method);
			}
		}
		return wrappedObject.getRuntimeType(object);
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getTypeAsString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getTypeAsString(IPageDataNode object) {
		return wrappedObject.getTypeAsString(object);
	}  
}
