/*
 * Writes default values into the default preference scope of this plug-in's bundle. The keys cover
 * CICS processing, local compile and preprocess options, SQL and DB2 settings, syslib and
 * environment variables. Both key families, PRE_PBBLD and PRE_PBPLIBLD, get matching entries.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.preferences;

import com.ibm.etools.team.sclm.bwb.sclmzservices.Activator;
import com.ibm.ftt.builders.IBuilderConstants;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer implements ISyntaxConstants, IBuilderConstants {


	public static final String copyright = 	"Licensed Materials - Property of IBM " +
	"5724-T07" +
	"(C) Copyright IBM Corp. 2009 " +
	"All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String EMPTY = "";
	
	public PreferenceInitializer() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#
	 * initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Default-scope values are only fallbacks: any value set in a higher scope wins, and
		// clearing that value returns to these.
		IEclipsePreferences store = new DefaultScope()
				.getNode(Activator.getDefault().getBundle().getSymbolicName());
		
		store.putBoolean("com.ibm.ftt.ui.views.navigator.PRE_PBBLDPROCESSCICS", false);
		
		// Full keys start with the navigator qualifier, which SyntaxPreferencePropertyStore maps
		// to that qualifier when reading resource properties.
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEOPTS", DEFAULT_LOCAL_COBOLCOMPILEOPTS);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEOPTS", PLIXINFOXMLOPTION);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPREPROC", COMPILE_CICS_PLI);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDPREPROC", COMPILE_CICS_OPT);
		
		// Other local compile options for COBOL and PL/I
		store.putBoolean("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILECONTAINSSQL",false);
		store.putBoolean("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILECONTAINSSQL",false);
		// Empty strings are stored explicitly so these keys exist in the default node with a known
		// blank value.
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2OTHERSQLOPTIONS", EMPTY);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2OTHERSQLOPTIONS", EMPTY);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2CONNECTIONNAME", EMPTY);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2CONNECTIONNAME", EMPTY);
		
		// CUSTOM_LOCAL_SYSLIB has no navigator prefix, so resource-level lookups use the SCLM
		// provider qualifier for it.
		store.put(CUSTOM_LOCAL_SYSLIB, EMPTY);
		
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALENVIRONMENTVARIABLES", EMPTY);
		store.put("com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALENVIRONMENTVARIABLES", EMPTY);
		
	}

}
