/*
 * A Vector with two uses: as a container, setMethodsData and setPropsData each append one inner
 * Vector per method or property, holding a name, a description and Boolean flags that start false;
 * as a single row, it copies one such inner Vector so the accessors can read its name and flags by
 * position.
 */
package com.ibm.etools.redback.wizards;

import java.util.Vector;

public class DataRow extends Vector
{
	private final static int NAME = 0;
	/**
	 * A method row has one flag at index 2, after the name and description; a property row has its
	 * getter flag at index 2 and its setter flag at index 3.
	 */
	private final static int METHOD_REQ = 2;
	private final static int GETTER = 2;
	private final static int SETTER = 3;

	public DataRow() {
		super();
	}

	// Create a DataRow holding the same elements as the given row
	public DataRow(Vector oldRow) {
		super();

		for (int z = 0; z < oldRow.size(); z++) 
			addElement(oldRow.elementAt(z));
	}

	public void setMethodsData(String name, String descr) {
		Vector newRow = new Vector();
		newRow.addElement(name);
		newRow.addElement(descr);
		newRow.addElement(new Boolean(false));
		addElement(newRow);
	}

	public void setPropsData(String name, String descr)
	{
		Vector newRow = new Vector();
		newRow.addElement(name);
		newRow.addElement(descr);
		newRow.addElement(new Boolean(false));
		newRow.addElement(new Boolean(false));
		addElement(newRow);
	}
	
	// A null entry counts as not selected
	public boolean isSetter() {
		if (elementAt(SETTER) == null)
			return false;
		else
			return ((Boolean) elementAt(SETTER)).booleanValue();
	}
	
	public boolean isGetter() {
		if (elementAt(GETTER) == null)
			return false;
		else
			return ((Boolean) elementAt(GETTER)).booleanValue();
	}

	public String getName() {
		if (elementAt(NAME) == null)
			return null;
		else
			return elementAt(NAME).toString();
	}	

	public boolean isMethodReqd() {
		if (elementAt(METHOD_REQ) == null)
			return false;
		else
			return ((Boolean) elementAt(METHOD_REQ)).booleanValue();
	}
}
