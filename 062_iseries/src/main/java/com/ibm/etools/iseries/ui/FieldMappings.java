/*
 * Holds a Vector of field mappings together with the ContainerManagement object they belong to.
 * Both are set through constructors or setters and read back unchanged. clone copies the
 * references, not the contents.
 */
package com.ibm.etools.iseries.ui;

import java.io.Serializable;
import java.util.Vector;

class FieldMappings implements Serializable, Cloneable{

public static final String Copyright = "(C) Copyright Sample Software Ltd. 2002, 2003.  All Rights Reserved.";
	/**
	 * This starts as an empty Vector, but the constructors that take a vector replace it with the
	 * caller's instance, which may be null.
	 */
	private Vector allFieldMappings = new Vector();
private ContainerManagement containerManager = null;
public FieldMappings() {
	super();
}
public FieldMappings(ContainerManagement cm) {
	super();
	setContainerManager(cm);
}
	public FieldMappings(ContainerManagement cm, Vector allFieldMappings) {
		super();
		setContainerManager(cm);
		setAllFieldMappings(allFieldMappings);
	}

	public FieldMappings(Vector allFieldMappings)
	{
		super();
		setAllFieldMappings(allFieldMappings);

	}
/**
 * Returns a copy that shares the same mappings vector and container manager.
 */
@Override
public synchronized Object clone() {
	FieldMappings c = new FieldMappings( );
	
	// The clone receives the same Vector instance, so adding or removing mappings through either
	// object is seen by both.
	c.setAllFieldMappings(getAllFieldMappings());
	c.setContainerManager(getContainerManager());

	return c;
}
public static String Copyright() {

	return "(C) Copyright Sample Software Ltd. 2000, 2003. All Rights Reserved.";

}
	public Vector getAllFieldMappings() {
		return allFieldMappings;
	}

	public ContainerManagement getContainerManager() {
		return containerManager;
	}

	public void setAllFieldMappings(Vector allFieldMappings) {
		this.allFieldMappings = allFieldMappings;
	}

public void setContainerManager(ContainerManagement cm) {
	containerManager = cm;
	}
}
