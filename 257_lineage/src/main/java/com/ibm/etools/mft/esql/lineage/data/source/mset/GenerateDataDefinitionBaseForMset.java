package com.ibm.etools.mft.esql.lineage.data.source.mset;

import com.ibm.etools.msg.coremodel.MRMsgCollection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Common state of the message set generators: the message collection being read and the map of
 * global element name to the element and attribute paths found below it.
 */
public class GenerateDataDefinitionBaseForMset {

	protected MRMsgCollection fRootMsgCollection;
	private HashMap<String, ArrayList<String>> fGlobalElemMap = new HashMap<String, ArrayList<String>>();
	private boolean fDebug = false;

	public GenerateDataDefinitionBaseForMset(MRMsgCollection msgCollection) {
		fRootMsgCollection = msgCollection;
	}

	protected void debug(String str) {
		if (fDebug) {
			System.out.println(str);
		}
	}

	public HashMap<String, ArrayList<String>> getGlobalElementMap() {
		return fGlobalElemMap;
	}

	public void setGlobalElementMap(HashMap<String, ArrayList<String>> globalElemMap) {
		fGlobalElemMap = globalElemMap;
	}
}
