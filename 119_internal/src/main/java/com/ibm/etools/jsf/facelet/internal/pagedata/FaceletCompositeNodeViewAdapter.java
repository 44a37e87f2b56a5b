/*
 * Supplies the page data view's presentation for composite attribute nodes. It shows a fixed
 * attribute icon, gives no description, expands nodes when they are added, and reuses the JavaBean
 * drag-and-drop transfer. All callers share one instance.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.facelet.internal.FaceletPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.AbstractJavaBeanNodeViewAdapter;

import org.eclipse.swt.graphics.Image;

public class FaceletCompositeNodeViewAdapter extends
		AbstractJavaBeanNodeViewAdapter {
	
	/**
	 * Created lazily by getInstance on first use and then reused.
	 */
	private static FaceletCompositeNodeViewAdapter singleton;
	
	@Override
	public Image getIcon(IPageDataNode node) {
		return FaceletPlugin.getDefault().getImage1("attribute");
	}
	
	public static FaceletCompositeNodeViewAdapter getInstance() {
		if(singleton == null) {
			singleton = new FaceletCompositeNodeViewAdapter();
		}
		return singleton;
	}
	
	@Override
	public boolean expandOnAdd(IPageDataNode node) {
		return true;
	}
	
	@Override
	public String getDescription(IPageDataNode node) {
		return null;
	}
	
	@Override
	public String getDNDTransferID() {
		// Reusing the JavaBean transfer ID lets these nodes be dragged wherever JavaBean nodes are
		// accepted.
		return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer";
	}
	
	
}
