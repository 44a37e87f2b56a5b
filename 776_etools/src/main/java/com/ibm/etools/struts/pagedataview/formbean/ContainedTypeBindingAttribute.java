/*
 * Supplies the data binding behaviour for contained-type nodes in a form bean page data tree.
 * Names and reference strings come from the binding of an ancestor node, and other answers come
 * from the node's own class name and type. One lazily created instance serves every node. Each
 * method casts its argument to the form bean node classes, so other node kinds fail with a
 * ClassCastException.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaBeanModelUtil;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * This is the Binding Attribute for the Contained Types Node.
 */
public class ContainedTypeBindingAttribute implements IBindingAttribute {
	private static ContainedTypeBindingAttribute singleton;

	/**
	 * Returns the shared instance.
	 */
	public static IBindingAttribute getInstance() {
		if (singleton == null)
			singleton = new ContainedTypeBindingAttribute();

		return singleton;
	}

	/**
	 * adapter
	 */
	public int getCollectionType(IPageDataNode object) {
		FormBeanPageDataNode jbPDNode = (FormBeanPageDataNode) object;
		IType it = jbPDNode.getType();
		// A node whose Java type was never found reports 0 instead of its grouping type.
		if (it == null) {
			return 0;
		}
		return jbPDNode.getGroupingType();
	}

	/*
	 * (non-javadoc)
	 * 
	 * @see
	 * com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute
	 * #getName(IPageDataNode)
	 */
	public String getName(IPageDataNode object) {
		
		// The node must have a parent; its name is whatever the parent's own binding returns for
		// the parent.
		FormBeanPageDataNode parent = (FormBeanPageDataNode) (object.getParent());
		return parent.getBinding().getName(parent);
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getReferenceString(IPageDataNode)
	 */
	public String getReferenceString(IPageDataNode object) {
		String ret = null;
		
		// Without a node or a parent there is nothing to derive from, so null is returned.
		if(object != null && object.getParent( )!= null )
		{
			// go to parent until we find fullA.subB.subC.name
			int nestDepth=0;
			FormBeanPageDataNode parentNode = (FormBeanPageDataNode) object.getParent();
			
			// Climbs past consecutive contained-type ancestors, adding one nesting level for each
			// ancestor reached whose binding reports a collection type. Example: the parent is
			// contained node X, and X's parent is bean B with a collection type. The loop moves to
			// B, counts 1 and stops, giving B's reference string plus "[0]".
			while ( parentNode instanceof ContainedTypePageDataNode )
			{
				parentNode = (FormBeanPageDataNode)parentNode.getParent();
				
				if(JavaBeanModelUtil.isCollection(parentNode.getBinding().getCollectionType(parentNode)))
					nestDepth++;
			
			}
			
			StringBuffer sb = new StringBuffer( );
			sb.append(parentNode.getBinding().getReferenceString(parentNode));
			
			// One "[0]" per counted collection level, which selects the first element at each
			// nesting.
			for(int i=0; i<nestDepth; i++)
			sb.append("[0]");
				
			return sb.toString();
		}
		
		return ret;

	}

	/**
	 * adapter
	 */
	public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode object) {
		return "";
	}

	/**
	 * adapter
	 */
	public String getRuntimeType(IPageDataNode object) {
		FormBeanPageDataNode pdNode = ((FormBeanPageDataNode) object);
		// The stored class name, which may be null if no contained type was set.
		return pdNode.getClassName();
	}

	/**
	 * This method returns the type of this node as a String 
	 * @param object
	 * @return String
	 */
	public String getTypeAsString(IPageDataNode object) {
		FormBeanPageDataNode node = (FormBeanPageDataNode) object;
		String containedType = ResourceHandler.UI_ContainedType;
		String containedTypeClassName = node.getClassName();
		// A missing class name gives the contained-type prefix followed by the not-specified text.
		if (containedTypeClassName == null)
			return containedType.concat(ResourceHandler.UI_CT_NotSpecified);
		else return ResourceHandler.UI_ContainedType + node.getClassName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#isArrayType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean isArrayType(IPageDataNode object) {
		ContainedTypePageDataNode node = (ContainedTypePageDataNode)object;
		if (node.getClassName() != null) {
			boolean isResolved = false;
			if (node.getType() != null && node.getType().isResolved())
				isResolved =true;
			// The signature is marked resolved only when the node has an IType that reports itself
			// resolved. A name such as "java.lang.String[]" yields an array count of 1, so the
			// node counts as an array type.
			String typeSignature = Signature.createTypeSignature(node.getClassName(), isResolved);
			if (Signature.getArrayCount(typeSignature ) >0)
				return true;
			else
				return false;
		} else
			return false;
	}
}
