package com.ibm.etools.struts.wizards.forms;

/**
 * A field of a form class: name and type.
 */
public class Accessor extends com.ibm.etools.model2.base.util.Accessor {

	public Accessor() {
		super();
	}

	public Accessor(String name, String type) {
		super(name, type);
	}
}
