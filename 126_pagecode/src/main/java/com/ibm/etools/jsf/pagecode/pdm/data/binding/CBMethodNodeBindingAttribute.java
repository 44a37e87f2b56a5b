/*
 * One lazily created shared instance answers binding queries for method nodes. The name is the
 * node's method signature, and the type queries report a single, non-collection
 * java.lang.reflect.Method under the same label as action nodes. Reference strings come from the
 * action node's own binding attribute, found through that node's adapter, so a method node and its
 * action node yield the same reference.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.binding;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBMethodPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;

/**
 * Binding attribute for code-behind method nodes. The reference string
 * of a method node is the reference string of its action node.
 */
public class CBMethodNodeBindingAttribute implements IBindingAttribute{

	/**
	 * Created on the first getInstance call and reused after that; the private constructor makes
	 * getInstance the only way to obtain an instance.
	 */
	private static CBMethodNodeBindingAttribute singleton;
	
	private CBMethodNodeBindingAttribute() {
				
	}
	
	public static IBindingAttribute getInstance() {
		if (singleton == null)
			singleton = new CBMethodNodeBindingAttribute();
		return singleton;
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getRelativeReferenceString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getRelativeReferenceString(IPageDataNode refNode,
			IPageDataNode object) {
		// Example: object reference "pc.bean.doIt" with a reference node at "pc.bean" gives
		// "doIt"; a null refNode returns the full reference.
		String fullRef = getReferenceString(object);
		if (refNode == null)
			return fullRef;
		String startRef= getReferenceString(refNode);
		if (fullRef.startsWith(startRef + ".")) //$NON-NLS-1$
			return fullRef.substring(startRef.length() + 1);
		else
			return fullRef;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#isArrayType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean isArrayType(IPageDataNode object) {
		return false;
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getCollectionType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public int getCollectionType(IPageDataNode object) {
		return 0;
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getName(IPageDataNode object) {
		// The cast requires a CBMethodPageDataNode; the signature, not the bare method name, is
		// returned.
		return ((CBMethodPageDataNode) object).getMethodSignature();
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getReferenceString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getReferenceString(IPageDataNode object) {
		// Only IJavaBeanMethodPDN nodes resolve; any other node yields null. The adapter is looked
		// up with IBindingAttribute.class as the key, and the action node must supply one.
		if( object instanceof IJavaBeanMethodPDN ){
			IPageDataNode actionNode = ((IJavaBeanMethodPDN)object).getActionNode();
			IBindingAttribute actionNodeAtt = (IBindingAttribute)actionNode.getAdapter(IBindingAttribute.class);
			return actionNodeAtt.getReferenceString(actionNode);
		}else {
			return null;
		}
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getRuntimeType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getRuntimeType(IPageDataNode object) {
		// Matches the runtime type reported for action nodes.
		return "java.lang.reflect.Method"; //$NON-NLS-1$
	}
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getTypeAsString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getTypeAsString(IPageDataNode object) {
		// Reuses the action attribute's label message.
		return Messages.CBActionBindingAttribute_4; 
	}	
}
