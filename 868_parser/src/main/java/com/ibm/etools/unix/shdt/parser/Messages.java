/*
 * Holds the names of the outline node kinds as public static strings, which Eclipse NLS fills when
 * the class loads, giving each field the text stored under the key of the same name in the bundle
 * named by BUNDLE_NAME.
 */
package com.ibm.etools.unix.shdt.parser;

import org.eclipse.osgi.util.NLS;

/**
 * Names of the outline node kinds (messages.properties); the editor also keys its node icons by
 * them.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.unix.shdt.parser.messages"; //$NON-NLS-1$
	public static String BashArithmeticExpressionNode_0;
	public static String BashCaseNode_0;
	public static String BashCommandNode_0;
	public static String BashConditionalExpressionNode_0;
	public static String BashConditionalNode_0;
	public static String BashDummyFunctionNode_0;
	public static String BashForListNode_0;
	public static String BashGroupCommandExpressionNode_0;
	public static String BashLeafNode_0;
	public static String BashPatternNode_0;
	public static String BashRootNode_0;
	public static String BashSelectNode_0;
	public static String BashSubShellExpressionNode_0;
	public static String BashTestExpressionNode_0;
	static {
		// Runs once, when the class first loads, so every field is filled before any caller reads
		// it.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The class is only a holder of static fields, so nothing may create an instance.
	 */
	private Messages() {
	}
}
