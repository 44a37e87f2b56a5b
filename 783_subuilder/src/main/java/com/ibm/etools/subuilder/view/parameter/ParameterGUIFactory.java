/*
 * Picks and builds the parameter table page for a routine node from three inputs: whether the node
 * is an RLStoredProcedure or RLUDF, its language string compared case-insensitively, and a
 * theflagcall value from the FOR_ constants. Calls go through a lazily created shared instance
 * from getInstance. The checks run in a fixed order and the first match wins, so the
 * FOR_PROPERTIES classes are tested before the broader wizard and SQL ones.
 */
package com.ibm.etools.subuilder.view.parameter;

import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import org.eclipse.swt.widgets.Composite;

/*
 * This factory returns a new instance of AParameterGUI
 */

public class ParameterGUIFactory {
/**
 * Values callers pass as theflagcall; createParameterGUI tests FOR_WIZARD, FOR_PROPERTIES,
 * FOR_RETURNCOLUMNS, FOR_WIZARDANDRETURNCOLUMNS, FOR_MQUDFGEN and FOR_WSUDFGEN.
 */
public static final int FOR_WIZARD = 0;
public static final int FOR_PROPERTIES = 1;
public static final int FOR_RETURNCOLUMNS = 2;
public static final int FOR_WIZARDANDRETURNCOLUMNS = 3;
public static final int FOR_IMPORTWIZARD = 4;
public static final int FOR_WSUDFGEN = 5;
public static final int FOR_MQUDFGEN = 6;
public static final int FOR_MQUDFGEN_FIXED_LENGTH = 7;

protected static ParameterGUIFactory myself;

protected ParameterGUIFactory() {
}

/**
 * Create a new instance of ParameterGUIFactory on the fly if necessary
 * @return ParameterGUIFactory the factory object
 */
public static synchronized ParameterGUIFactory getInstance() {
	
	// Being synchronized makes the null check and the creation atomic, so concurrent first calls
	// still share one instance.
	if (myself == null)
		myself = new ParameterGUIFactory();
	return myself;	
}

public AParameterGUI createParameterGUI(Composite theComposite, int theOS, Object theNode, int theFlags, String theLanguage, int theflagcall, RoutineParameterUtil tempList){
	AParameterGUI parameterGUI = null;
	boolean bSpOrMap = false;
	boolean bUdfOrMap = false;
	
	if (theNode instanceof RLStoredProcedure) bSpOrMap = true;
	if (theNode instanceof RLUDF) bUdfOrMap = true;

	// FOR_WSUDFGEN returns null before any language test; every other flag needs a non-null
	// theLanguage because equalsIgnoreCase is called on it.
	if(theflagcall == ParameterGUIFactory.FOR_WSUDFGEN)
		return parameterGUI;
	
	// A stored procedure with language SQL lands here only for FOR_PROPERTIES; with any other flag
	// it falls through to the ParamGUISpSQL branch further down.
	if (bSpOrMap && theLanguage.equalsIgnoreCase("SQL") && theflagcall == ParameterGUIFactory.FOR_PROPERTIES)
		parameterGUI = new ParamGUISpPropSQL(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
	else
		if (bSpOrMap && (theLanguage.equalsIgnoreCase("Java") || theLanguage.equalsIgnoreCase("COMPJAVA")) && theflagcall == ParameterGUIFactory.FOR_PROPERTIES)
			parameterGUI = new ParamGUISpPropJava(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
		else
			if (bUdfOrMap && theLanguage.equalsIgnoreCase("SQL") && theflagcall == ParameterGUIFactory.FOR_PROPERTIES)
				parameterGUI = new ParamGUIUdfPropSQL(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
			else
				if (bUdfOrMap && (theLanguage.equalsIgnoreCase("Java") || theLanguage.equalsIgnoreCase("COMPJAVA")) && theflagcall == ParameterGUIFactory.FOR_PROPERTIES)
					parameterGUI = new ParamGUIUdfPropJava(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
				else {
					// Example: a stored procedure with language Java and FOR_RETURNCOLUMNS fails
					// every test above and the wizard tests below. It then matches the last test
					// through the flag alone and gets a ParamGUIUdfSQL. An input that matches no
					// test leaves parameterGUI null.
					if (bSpOrMap && (theLanguage.equalsIgnoreCase("Java") || theLanguage.equalsIgnoreCase("COMPJAVA")) && theflagcall == ParameterGUIFactory.FOR_WIZARD)
						parameterGUI = new ParamGUISPWizardJava(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
					else
						if (bSpOrMap && theLanguage.equalsIgnoreCase("SQL"))
							parameterGUI = new ParamGUISpSQL(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
						else
							if (bUdfOrMap && theLanguage.equalsIgnoreCase("Java") && theflagcall == ParameterGUIFactory.FOR_WIZARD)
								parameterGUI = new ParamGUIUdfWizardJava(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
							else
								if ( (bUdfOrMap && (theLanguage.equalsIgnoreCase("SQL") || theLanguage.equalsIgnoreCase("OLEDB"))) || theflagcall == ParameterGUIFactory.FOR_RETURNCOLUMNS || theflagcall == ParameterGUIFactory.FOR_WIZARDANDRETURNCOLUMNS || theflagcall == ParameterGUIFactory.FOR_MQUDFGEN)
									parameterGUI = new ParamGUIUdfSQL(theComposite, theOS, theNode, theFlags, theLanguage, theflagcall, tempList);
					}
			return parameterGUI;			
		}
}
