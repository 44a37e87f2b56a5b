package com.ibm.etools.attrview;

import java.util.EventObject;

/** Attributes view framework: a change of the model an editor context watches; the source is the changed object. */
public class AVEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public AVEvent(Object source) {
		super(source);
	}
}
