/*
 * Represents a flash-scope object as a JavaBean page data node, changing only how adapters are
 * looked up and how the node is copied. Binding, view and action-delegate requests get
 * flash-specific adapters, and every other key falls through to the JavaBean behaviour.
 */
package com.ibm.etools.jsf.internal.pagedata;

import com.ibm.etools.jsf.internal.pagedata.ui.FlashNodeViewAdapter;
import com.ibm.etools.jsf.internal.pagedata.ui.ScopesActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

public class FlashPageDataNode extends JavaBeanPageDataNode {

	public static final String FLASH = "flash"; //$NON-NLS-1$
	
	public FlashPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model,parent);
    }

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
		if ( key.equals(IBindingAttribute.ADAPTER_KEY) ) {
			return FlashPageDataNodeBindingAttribute.getInstance();
		} else if ( key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY) ) {
			// Only component nodes get the flash view adapter; other nodes drop out of the if
			// chain to the superclass lookup.
			if ( PageDataModelUtil.isComponentNode(this) ) {
				return FlashNodeViewAdapter.getInstance();
			}
		} else if ( key.equals(IActionDelegateAdapter.ADAPTER_KEY) ) {
			// A new delegate is built on every request, unlike the two shared singletons above.
			return new ScopesActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode#copy()
	 */
	public IPageDataNode copy() {
		FlashPageDataNode ret = new FlashPageDataNode(getPageDataModel(), getParent());
		// The copy keeps the same model and parent and carries over just these four properties,
		// skipping any that are null.
		if ( getCategory() != null ) ret.setCategory(getCategory());
		if ( getClassName() != null ) ret.setClassName(getClassName());
		if ( getInstanceID() != null) ret.setInstanceID(getInstanceID());
		if ( getType() != null ) ret.setType(getType());
		return ret;
	}
}
