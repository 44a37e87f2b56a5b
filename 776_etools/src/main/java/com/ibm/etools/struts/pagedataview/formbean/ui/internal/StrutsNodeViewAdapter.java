/*
 * Supplies fixed UI attributes for the Struts category node through one shared instance. These are
 * the action mapping icon, the category name label, no description and no drag-and-drop transfer
 * ID.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

/**
 * UI attributes for the Struts category node in the page data view.
 */
public class StrutsNodeViewAdapter implements IPageDataNodeUIAttribute {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static StrutsNodeViewAdapter singleton;

	protected StrutsNodeViewAdapter() {
		super();
	}

	public static StrutsNodeViewAdapter getInstance() {
		if (singleton == null) {
			singleton = new StrutsNodeViewAdapter();
		}
		return singleton;
	}

	@Override
	public boolean expandOnAdd(IPageDataNode node) {
		// Every node passed in is reported as expanding when added.
		return true;
	}

	@Override
	public String getDescription(IPageDataNode node) {
		return null;
	}

	@Override
	public String getDNDTransferID() {
		return null;
	}

	@Override
	public Image getIcon(IPageDataNode node) {
		return Images.getActionMapping16();
	}

	@Override
	public String getLabel(IPageDataNode node) {
		String name = ResourceHandler.ui_pdv_category_name;
		return name;
	}
}
