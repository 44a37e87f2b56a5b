/*
 * Action whose getcorrName returns the localized DB2 correlation name, from the same key
 * DB2Correlator uses.
 */
package com.ibm.etools.pd.logc.db2;

import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.hyades.sd.logc.internal.actions.OpenTimeBaseUML2SDViewAction;

public class OpenCorrelationView extends OpenTimeBaseUML2SDViewAction {

	private final String name= PDLogcPlugin.getResourceString("DB2_CORR_NAME");
	public String getcorrName(){
		return name;
	}
}
