package com.ibm.etools.mft.flow.dnd.php;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

public class PhpDragAndDropOntoMessageFlowPlugin extends MSGAbstractPlugin {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.flow.dnd.php"; //$NON-NLS-1$

	// PHP templates and the class name placeholder to replace
	public final static String PHP_EVALUTE_SimpleTransform_TEMPLATE = "templates/SimpleTransform.php"; //$NON-NLS-1$
	/**
	 * Paths are relative to this plug-in's root, so moving the templates folder breaks both
	 * lookups.
	 */
	public final static String PHP_NOEVALUTE_TEMPLATE = "templates/NoEvaluteSample.php"; //$NON-NLS-1$
	/**
	 * Placeholder text in the templates that gets replaced with the PHP file's class name; it must
	 * match the templates exactly.
	 */
	public final static String PHP_TEMPLATE_CLASSNAME_REPLACE = "<PHPFileName>"; //$NON-NLS-1$

	// The shared instance
	private static PhpDragAndDropOntoMessageFlowPlugin plugin;

	/**
	 * The constructor
	 */
	public PhpDragAndDropOntoMessageFlowPlugin() {
		// The shared instance is set only when the platform constructs the plug-in, so getDefault
		// returns null before that happens.
		plugin = this;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static PhpDragAndDropOntoMessageFlowPlugin getDefault() {
		return plugin;
	}

}
