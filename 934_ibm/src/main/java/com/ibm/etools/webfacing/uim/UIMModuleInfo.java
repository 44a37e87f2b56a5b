/*
 * Collects the messages reported against one named module: addMessage packs each message's id,
 * severity, line number and text into a UIMModuleError and appends it, and getErrors returns them
 * in the order they were added.
 */
package com.ibm.etools.webfacing.uim;

import java.util.Vector;

public class UIMModuleInfo {
public static final String Copyright = "(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved."; //$NON-NLS-1$
	
	public static String OUT_OF_MODULES = "outsideofanyknownmodules"; //$NON-NLS-1$
	
	private Vector vModules;
	private String name;
	
	public UIMModuleInfo(String sName){
		name = sName;
		// Starts with room for 10 entries and grows by 10 at a time.
		vModules = new Vector(10, 10);
	}
	
	public String getName(){
		return name;
	}
	
	public Vector getErrors(){
		// Returns the internal Vector itself, so changes a caller makes to it alter this object's
		// list.
		return vModules;
	}
	
	public void addMessage(String sMsgId, String sMsgType, String sLineNo, String sMsg){
			UIMModuleError msg = new UIMModuleError();
			msg.msgId = sMsgId;
			msg.severity = sMsgType;
			msg.lineNo = sLineNo;
			msg.msgTxt = sMsg;
			vModules.addElement(msg);
	}	
}
