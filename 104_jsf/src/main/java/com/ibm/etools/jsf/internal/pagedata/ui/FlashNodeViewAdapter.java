/*
 * Supplies how flash nodes look and behave in the page data view: a fixed bean icon, no
 * description, expansion when added, and the JavaBean drag-and-drop transfer ID. getInstance hands
 * out one shared instance, created lazily.
 */
package com.ibm.etools.jsf.internal.pagedata.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.AbstractJavaBeanNodeViewAdapter;

import org.eclipse.swt.graphics.Image;

public class FlashNodeViewAdapter extends AbstractJavaBeanNodeViewAdapter {

	private static FlashNodeViewAdapter singleton;


	public Image getIcon(IPageDataNode pdNode) {
		return JsfPlugin.getDefault().getImage1("PDV_bean"); //$NON-NLS-1$
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FlashNodeViewAdapter getInstance() {
		if (singleton == null)
			singleton = new FlashNodeViewAdapter();
		return singleton;
	}

	public boolean expandOnAdd(IPageDataNode pdNode) {
		return true;
	}

	public String getDescription(IPageDataNode pdNode) {
		return null;
	}


	public String getDNDTransferID() {
		return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer"; //$NON-NLS-1$
	}
}
