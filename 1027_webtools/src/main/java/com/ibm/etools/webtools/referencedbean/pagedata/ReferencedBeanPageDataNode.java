package com.ibm.etools.webtools.referencedbean.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

/**
 * This represents a node in the page data view that lists any referenced beans declared in 
 * the JSF project.
 * 
 * @see com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode
 *
 */
public class ReferencedBeanPageDataNode extends ManagedBeanPageDataNode {
	
	 
	/**
	 * Category ID of the page data view node
	 */
	private static final String FACES_REFERENCED_BEAN_PAGE_DATA_VIEW_CATEGORY_ID = "FacesReferencedBean"; //$NON-NLS-1$
	
	/**
	 * Constructor for referenced bean node
	 * 
	 * @param manager			The page data manager that manages this page data node
	 * @param classType			The class type of the referenced bean
	 * @param instanceId		The id/name of the referenced bean
	 */
	public ReferencedBeanPageDataNode(IPageDataModel manager, String classType,String instanceId) {
		super(manager, classType, instanceId);
	}
	
	public Object getAdapter(Class key) {
		//use the referenced bean action delegate adapter, which removes 
		//the bean from the faces-config files on delete. 		
		if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			// A new adapter is returned on each request; it holds no state, so sharing is not
			// needed.
			return new ReferencedBeanActionDelegateAdapter();
		}
		return super.getAdapter(key);
		
	}
	
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode#getCategory()
	 */
	public String getCategory() {
		// This category keeps referenced beans apart from ordinary managed bean nodes in the view.
		return FACES_REFERENCED_BEAN_PAGE_DATA_VIEW_CATEGORY_ID;
	}

}
