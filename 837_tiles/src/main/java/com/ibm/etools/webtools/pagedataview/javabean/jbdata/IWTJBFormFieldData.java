package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFormFieldData;

/** The Java bean (or bean property) data behind a Java bean page data node. */
public interface IWTJBFormFieldData extends IWTFormFieldData {
	/** The Java model object of the bean's type (a com.ibm.etools.java JavaHelpers), or null when unresolved. */
	Object getMofNode();

	/** The bean's attributes (properties and methods), each as its own field data. */
	IWTJBFormFieldData[] getChildren();

	/** The node this one is a child of, or null for a root. */
	IWTJBFormFieldData getParent();

	/** Marks the node as the root that stands for the bean class itself. */
	void setIsRoot(boolean root);

	/** The node's type as written in Java source. */
	String getTypeSignature();

	/** Sets the node's type as written in Java source. */
	void setTypeSignature(String typeSignature);

	/** A copy of this node to place on a form. */
	IWTFieldData cloneField();

	/** Moves the child one place up among this node's children. */
	void promote(IWTJBFormFieldData child);

	/** Moves the child one place down among this node's children. */
	void demote(IWTJBFormFieldData child);
}
