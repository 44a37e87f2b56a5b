/*
 * Supplies the icon, label and drag-and-drop transfer ID for code-behind method nodes in the page
 * data view. It reuses the JavaBean method icon and the JavaBean transfer ID.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBMethodPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

public class CBMethodNodeViewAdapter implements IPageDataNodeUIAttribute{
	/**
	 * Created on the first getInstance call and shared afterwards; the default public constructor
	 * still allows separate instances.
	 */
	private static CBMethodNodeViewAdapter singleton;

	public static CBMethodNodeViewAdapter getInstance(){
		if (singleton == null)
			singleton = new CBMethodNodeViewAdapter();
		return singleton;
	}
	 
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}
 
	public Image getIcon(IPageDataNode node) {
		return JavaBeanPlugin.getDefault().getImage("full/obj16/jbmethod");
	}

	/**
	 * Expects a CBMethodPageDataNode and shows its method signature unchanged.
	 */
	public String getLabel(IPageDataNode node) {
		CBMethodPageDataNode mNode = (CBMethodPageDataNode)node;		
		return mNode.getMethodSignature();
	}
	

	// The method description is hidden
	public String getDescription(IPageDataNode node) {
        return null;
	}
	

	public String getDNDTransferID() {
		return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer"; //$NON-NLS-1$
	}

}
