package com.ibm.etools.attrview;

/** Attributes view framework: contents with a help context of their own. */
public interface AVHelpProvider {
	String getHelpId();
}
