package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.generator.ICustomGUISupplier;
import com.ibm.etools.sfm.generator.NodeSet;

import org.eclipse.swt.widgets.Composite;

/**
 * The HATS Macro node
 *
 * @see NodeSet
 */
public class HATSMacroNode extends NodeSet implements ICustomGUISupplier {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Default constructor
	 */
	public HATSMacroNode() {
		super();
		initProperties();
	}

	/**
	 * Adds the pause and timeout properties with their default values
	 */
	protected void initProperties() {
		addProperty("macropause", "300"); //$NON-NLS-1$ //$NON-NLS-2$
		addProperty("macrotimeout", "60000"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** 
	 * Validates the pause and timeout properties
	 */
	public void validate() {
		// validate pause
		setErrorMessage("");
		// Start from a clean, valid state so that a message from an earlier validation does not
		// linger once the values are fixed.
		setValid(true);
		// A maximum of -1 is passed here and for the timeout; the stored defaults are 300 for the
		// pause and 60000 for the timeout.
		if (!assertNumericRange(
			"macropause", //$NON-NLS-1$
			getPropertyDisplayName("macropause"), //$NON-NLS-1$
			0L,
			-1L)) {
			// Stop at the first bad property so that its error message is the one left on the
			// node.
			return;
		}
		if (!assertNumericRange(
			"macrotimeout", //$NON-NLS-1$
			getPropertyDisplayName("macrotimeout"), //$NON-NLS-1$
			0L,
			-1L)) {
			return;
		}

	}

	protected String getPropertyDisplayName(String name) {
		// Falls back to the plugin resource string keyed by the property name when the display
		// name is null or empty.
		String rValue = get(name).getDisplayName();
		if (null == rValue || rValue.equals(""))
			rValue = HatsRuntimeGeneratorPlugin.getResourceString(get(name).getName());
		return rValue;
	}

	public INodeEditComposite createEditComposite(Composite parent, int style) {
		return new HATSMacroNodeEditComposite(this, parent, style);
	}
}
