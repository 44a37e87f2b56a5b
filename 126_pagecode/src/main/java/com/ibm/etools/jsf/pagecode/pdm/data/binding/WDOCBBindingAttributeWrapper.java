package com.ibm.etools.jsf.pagecode.pdm.data.binding;

import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

/**
 * Wrapper that prefixes the wrapped reference string with the code-behind
 * name of the top-level node (but not runtime type etc!)
 */
public class WDOCBBindingAttributeWrapper extends BindingAttributeWrapper {

	protected String referencePrefix;
	
	public WDOCBBindingAttributeWrapper(IBindingAttribute wrappedObject) {
		super(wrappedObject);
	} 		  		
	
	public String getReferenceString(IPageDataNode object) {
		// The prefix is decided by the top-level node only; if that node is not a code-behind
		// node, the wrapped reference is returned with just its first letter decapitalized.
		String ref =  JavaTypeUtil.decapitalizePropertyName(wrappedObject.getReferenceString(object));
		// climb the parents until the parent of object is the model root
		while (object.getParent() != object.getPageDataModel().getRoot()) {
			object = (IPageDataNode)object.getParent();
		}
		if (object instanceof ICBDataNode) {
			ICBDataNode node = (ICBDataNode) object;			
			return node.getCodeBehindName() + "." + ref; //$NON-NLS-1$
		}
		return ref;
	}
}
