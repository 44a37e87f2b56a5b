/*
 * Holds the names the debugger uses to find code in the debugged engine: a class and method for a
 * serial number, a message broker class with methods that return stack frame bytes and a thread
 * key, and a table of hooked methods. The fields are public static but not final, so other code
 * can reassign them.
 */
package com.ibm.etools.mft.debug.comm.jdi;

public class JDICommConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	/** BPEL specific information * */
	public static String debugIDClassName = "com.ibm.bpel.debug.bpel.SerialNumber";
	/**
	 * debugIDMethodName and integerObjectValue go with debugIDClassName above as a method name and
	 * a field name; the last two names go with messageBrokerClassName.
	 */
	public static String debugIDMethodName = "get";
	public static String integerObjectValue = "value";
	public static String messageBrokerClassName = "com.ibm.bpel.debug.bpel.MessageBroker";
	public static String getBPELStackFrameMethodName = "getBPELStackFrameAsByteArray";
	public static String getThreadKeyMethodName = "getThreadKey";

	/**
	 * Each row holds six strings in the order JDICommMethodInfo(String[]) reads them: class,
	 * method, JVM descriptor, local variable, direction, compression. For example, "([B)V" takes a
	 * byte array and returns void. In the last row, direction and compression are both NEITHER, so
	 * getDown, getUp, getCompressed and getUncompressed all return false for it. Every row has a
	 * distinct class and method pair.
	 */
	public static String bpelEngineClassNames[][] = {

	{
			"com.ibm.wbi.debug.base.impl.DebugMessageChannelImpl",
			"receiveMessage",
			"([B)V", // down, compressed message
			"message", JDICommMethodInfo.DOWN, JDICommMethodInfo.COMPRESSED },

			{
					"com.ibm.wbi.debug.base.impl.DebugMessageChannelImpl",
					"sendMessage",
					"([B)V", // up, compressed message
					"message", JDICommMethodInfo.UP, JDICommMethodInfo.COMPRESSED },

			/** Below are method calls that are used for BPEL communication * */

			{
					"com.ibm.bpel.debug.bpel.MessageFacadeJDI",
					"ReceiveMessage",
					"([B)Ljava/lang/Object;", // down, uncompressed message
					"message", JDICommMethodInfo.DOWN,
					JDICommMethodInfo.UNCOMPRESSED },

			{
					"com.ibm.bpel.debug.bpel.MessageFacadeJDI",
					"SendMessage",
					"([B)V", // up, uncompressed message
					"message", JDICommMethodInfo.UP,
					JDICommMethodInfo.UNCOMPRESSED },

			{
					"com.ibm.bpel.debug.bpel.MessageFacadeJDI",
					"ReceiveCompressedMessage",
					"([B)V", // down, compressed message
					"message", JDICommMethodInfo.DOWN,
					JDICommMethodInfo.COMPRESSED },

			{
					"com.ibm.bpel.debug.bpel.MessageFacadeJDI",
					"SendCompressedMessage",
					"([B)V", // up, compressed message
					"message", JDICommMethodInfo.UP,
					JDICommMethodInfo.COMPRESSED },
			/* the method to detect debug guard call */

			{ "com.ibm.wbi.debug.base.impl.DebugMessageChannelImpl",
					"debuggingIsOverGuard", "()I", // no transfer
					"null", JDICommMethodInfo.NEITHER,
					JDICommMethodInfo.NEITHER }

	};
}
