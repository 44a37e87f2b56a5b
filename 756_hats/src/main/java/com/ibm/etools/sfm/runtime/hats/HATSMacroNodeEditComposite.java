package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;

import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Edit composite for a HATS macro node, with its pause and timeout fields.
 */
public class HATSMacroNodeEditComposite extends NodeEditComposite {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. "//$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private Text pause;
	private Text timeout;
	private Composite stacker;
	private Hashtable stackedComposites;

	/**
	 * Construct a HATSMacroNodeEditComposite
	 * 
	 * @param node
	 * @param parent
	 * @param style
	 */
	public HATSMacroNodeEditComposite(Node node, Composite parent, int style) {
		super(node, parent, style);
	}

	/**
	 * Internal init method
	 */
	public void initialize() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);

		// The raw style value 769 is kept as written; the status label spans three columns
		// although the layout has two.
		GridData gd = new GridData(769);
		gd.horizontalSpan = 3;
		status = new Label(this, SWT.NONE);
		status.setLayoutData(gd);
		status.setBackground(this.getBackground());
		status.setForeground(getDisplay().getSystemColor(SWT.COLOR_RED));

		Label label = null;

		// Property names must match the ones added by the node's initProperties, or get returns no
		// property for these fields.
		NodeProperty nProp = node.get("macropause"); //$NON-NLS-1$
		pause =
			createNumericText(this, getPropertyDisplayName(nProp), nProp);

		nProp = node.get("macrotimeout"); //$NON-NLS-1$
		timeout =
			createNumericText(this, getPropertyDisplayName(nProp), nProp);

		// Validate once after both fields exist so that the status label reflects the initial
		// property values.
		validatePage();
	}

	/**
	 * Returns the display name of the property, or its resource string when it has none
	 */
	protected String getPropertyDisplayName(NodeProperty property) {
		String rValue = property.getDisplayName();
		if (null == rValue || rValue.equals(""))
			rValue = HatsRuntimeGeneratorPlugin.getResourceString(property.getName());
		return rValue;
	}
}
