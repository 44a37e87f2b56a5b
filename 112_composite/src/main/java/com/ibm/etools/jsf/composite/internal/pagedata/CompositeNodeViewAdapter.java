package com.ibm.etools.jsf.composite.internal.pagedata;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.AbstractJavaBeanNodeViewAdapter;

import org.eclipse.swt.graphics.Image;

/**
 * This class handles things like what Icon will be associated with the pagedata node
 * when that pagedata node is displayed in a tree viewer, and also modeling
 * the drag and drop that can happen from the viewer
 *
 */
public class CompositeNodeViewAdapter extends
		AbstractJavaBeanNodeViewAdapter {

	/**
	 * The singleton instance for this class
	 */
	private static CompositeNodeViewAdapter singleton;

	/**
	 * Returns the icon shown for the node in the viewer
	 * 
	 * @param node
	 * @return image
	 */
	public Image getIcon(IPageDataNode node) {
		
		// Every node uses the same "attribute" image whatever its class.
		return CompositePlugin.getDefault().getImage1("attribute");
				
	}
	
	/**
	 * A descriptive and unique identifier for the dnd transfer type.
	 * This allows necessary customization of the underlying data transfer mechanism;
	 * 
	 * @return String the transfer id
	 */
	public String getDNDTransferID() {
		
		// Reuses the JavaBean transfer ID so drag and drop works like it does for JavaBean nodes.
		return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer";

	}
	
	/**
	 * Really serves more of a Binding purpose but is provided
	 * as a convenience for all pagedatanode implementations
	 * 
	 * @param node
	 * @return String
	 */
	public String getDescription(IPageDataNode node) {
		
		//Composite does not return a value
		return null;
		
	}
	

	/**
	 * Returns the singleton instance for this class
	 * @return the singleton instance
	 */
	public static CompositeNodeViewAdapter getInstance(){
		// Lazy and not synchronized; intended for use on the UI thread.
		if(singleton==null){
			singleton = new CompositeNodeViewAdapter();
		}
		return singleton;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#expandOnAdd(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode node) {
	
		// Newly added composite nodes are shown expanded.
		return true;
	}
	

}
