package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

/**
 * Makes the BR line break the web diagram puts after each line of its DIV section (written: in no
 * part; the constructor the callers use).
 */
public class BRFactory extends AbstractNodeFactory {
	public BRFactory() {
		super("BR"); //$NON-NLS-1$
	}
}
