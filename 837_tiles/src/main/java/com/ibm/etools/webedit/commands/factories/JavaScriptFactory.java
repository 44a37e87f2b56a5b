package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

/**
 * Factory of a SCRIPT element; its script text is set as the element's child text
 * (setTextSourceAsChild) and its attributes are pushed by the caller.
 */
public class JavaScriptFactory extends AbstractNodeFactory {

	public JavaScriptFactory() {
		super("SCRIPT"); //$NON-NLS-1$
	}
}
