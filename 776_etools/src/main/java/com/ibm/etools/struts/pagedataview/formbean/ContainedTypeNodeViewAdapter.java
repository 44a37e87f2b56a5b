/*
 * Gives contained-type nodes their tree presentation: a fixed list icon, no description, no
 * expansion on add, and the Java bean drag-and-drop transfer type. The label joins the
 * contained-type prefix with either the class name or a not-specified text. One lazily created
 * instance is shared by all nodes.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.struts.Images;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Image;

public class ContainedTypeNodeViewAdapter implements IPageDataNodeUIAttribute {
	private static ContainedTypeNodeViewAdapter singleton;

	/*
	 * Protected constructor as part of singleton design pattern.
	 */
	protected ContainedTypeNodeViewAdapter() {
	}

	public static ContainedTypeNodeViewAdapter getInstance() {
		if (singleton == null)
			singleton = new ContainedTypeNodeViewAdapter();

		return singleton;
	}

	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	public String getDescription(IPageDataNode node) {
		return null;
	}

	public String getDNDTransferID() {
		return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer";
	}

	public Image getIcon(IPageDataNode node) {
		return Images.getListFormBean(); 
	}

	public String getLabel(IPageDataNode node) {
		IType iType = ((ContainedTypePageDataNode) node).getType();
		String containedType = ResourceHandler.UI_ContainedType;
		// The choice depends on the resolved IType, not on the class name, so a class name that
		// found no type still shows as not specified.
		if (iType == null)
			return containedType.concat(ResourceHandler.UI_CT_NotSpecified);
		else
			return containedType.concat(((ContainedTypePageDataNode) node).getClassName()); 
	}
}
