/*
 * Represents one ESQL-level item as a childless navigator tree node, with a kind code fixed at
 * construction. The constructor rejects any kind outside the seven constants through an Eclipse
 * assertion. The kind then chooses the icon, and equals compares it on top of whatever the
 * superclass compares. The parent and the label come straight from the constructor arguments.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.IRunnableOnServer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;

public class ESQLModule extends AbstractTreeElement implements IRunnableOnServer {

	public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	

	/**
	 * The seven kind codes run from 0 to 6, and getImageDescriptor has exactly one case for each.
	 */
	public static final int MODULE = 0;
	public static final int PROCEDURE = 1;
	public static final int FUNCTION = 2;
	public static final int CONSTANT_NAMESPACE = 3;
	public static final int CONSTANT_NAME = 4;
	public static final int CONSTANT_GENERIC = 5;
	public static final int SHARED_GENERIC = 6;
	
	protected String moduleName;
	protected int type;
	protected AbstractTreeElement parent;
	public ESQLModule(String name, AbstractTreeElement parent, int type) {
		super();
		this.moduleName = name;
		this.parent = parent;
		// A code outside 0..6, such as 7 or -1, fails the assertion, which throws before the type
		// field is assigned.
		if ((type != CONSTANT_GENERIC) && (type != SHARED_GENERIC) && (type != CONSTANT_NAME) 
				&& (type != CONSTANT_NAMESPACE) && (type != MODULE) && (type != PROCEDURE)
				&& (type != FUNCTION)) {
			Assert.isTrue(false, "Invalid ESQL Module type");		
		}
		this.type = type;
	}
	
	public boolean equals(Object obj) {
		
		// The superclass decides first, and the kind check only narrows its answer: two elements
		// it treats as equal still differ when one is a PROCEDURE and the other a FUNCTION.
		if (super.equals(obj)) {
			ESQLModule mod = (ESQLModule) obj;
			return (mod.getType() == this.getType());
		}
		else
			return false;
	}
	
	public Object[] getChildren() {
		return new Object[0];
	}

	public ImageDescriptor getImageDescriptor() {
		// Each kind maps to a fixed icon path under full/obj16. The final null is reached only for
		// a type outside 0..6, which the constructor already blocks.
		switch (type) {
			case MODULE:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/esql_module_obj.gif"); 			
			case PROCEDURE:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/esql_procedure_global_obj.gif");
			case FUNCTION:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/esql_function_global_obj.gif");
			case CONSTANT_NAMESPACE:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/constant_namespace_obj.gif");
			case CONSTANT_NAME:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/constant_name_obj.gif");
			case CONSTANT_GENERIC:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/constant_obj.gif");
			case SHARED_GENERIC:
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/shared_obj.gif");
		}
		return null;
	}

	public Object getParent() {
		return parent;
	}
	public String getText() {
		return moduleName;
	}
	
	public int getType() {
		return type;
	}
}
