/*
 * Adds to a web region code generation contributor the default superclass name for an action's
 * data and a list of other superclass names.
 */
package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;

public interface IStrutsActionCodeGenContrib extends IWebRegionCodeGenContrib {
	String getDefaultSuperclassName(IActionRegionData ard);
	String[] getOtherSuperClasses();
}
