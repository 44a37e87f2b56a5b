/*
 * Builds the local syntax-check settings for the cached workspace copy of an SCLM member.
 * populateLocalCompileOptions drives the flow. It resolves the file's language and calls
 * setSyntaxProps, which first calls setSyslibProps, to write syntax-check and SYSLIB properties
 * onto the file. It then reads the compile, preprocessor, CICS and SQL settings back through the
 * shared build utility and rewrites the option strings for COBOL or PL/I. Additional JCL DD
 * statements are parsed by dataDefinitionsToMap, turned into local folder paths by
 * getLocalDataLocations, and appended to the user environment variables. Several steps run on the
 * SWT display thread through syncExec.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.INestingPreferenceStore;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.etools.team.sclm.bwb.sclmzservices.preferences.ISyntaxConstants;
import com.ibm.etools.team.sclm.bwb.sclmzservices.preferences.SCLMLocalResourcePropertyUtils;
import com.ibm.etools.team.sclm.bwb.sclmzservices.preferences.SyntaxPreferencePropertyStore;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.ftt.builders.IBuilderConstants;
import com.ibm.ftt.core.CorePluginResources;
import com.ibm.ftt.core.impl.compilers.CoreCompileUtils;
import com.ibm.ftt.core.impl.compilers.Environment;
import com.ibm.ftt.core.impl.compilers.TraceUtil;
import com.ibm.ftt.core.impl.utils.LocalResourcePropertyUtils;
import com.ibm.ftt.core.language.manager.ILanguage;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.projects.local.builders.utils.PBParsingUtil;
import com.ibm.ftt.projects.local.builders.utils.ZOSLocalBuildUtil;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.impl.PhysicalPropertyManager;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPopulatorConstants;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultLocalCompileOptions;
import com.ibm.ftt.services.syntaxcheck.ILocalCompileOptions;
import com.ibm.ftt.services.syntaxcheck.ILocalSyslibObject;
import com.ibm.ftt.ui.views.navigator.NavigatorResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility class to fetch the SyntaxCheck options (compile, preprocessor, syslibs and other information needed).
 *
 */
public class OptionsUtil implements IPopulatorConstants, ILanguageActionCorrellatorConstants, IBuilderConstants, ISyntaxConstants {


	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** build utility */
	protected static ZOSLocalBuildUtil fBuildUtil = ZOSLocalBuildUtil.getBuildUtil();
	
	/** parsing utility */
	protected static PBParsingUtil parsingUtil = new PBParsingUtil();	
	
	/** property manager used to retrieve resource properties */
	protected static PhysicalPropertyManager propertyManager = (PhysicalPropertyManager)PhysicalPropertyManager.getManager();
	
	/**
	 * Create the DefaultLocalCompileOptions object from the current settings. 
	 * 
	 * @param memberDescriptor  an SCLMFileDescriptor instance with the current build information
	 * @return an ILocalCompileOptions instance filled with the current preprocessor, SYSLIB, environment, and compile options,
	 *         or null if the language of the cached file is unknown.
	 */
	public static ILocalCompileOptions populateLocalCompileOptions(SCLMFileDescriptor memberDescriptor)
	{		
		// The concrete options object is filled through the ILocalCompileOptions interface and
		// returned as that interface.
		DefaultLocalCompileOptions options = new DefaultLocalCompileOptions();
		
		// Starts empty so the prefix, CICS, SQL and NOCOMPILE steps below still work when the
		// build utility returns no options.
		String compileOptionsString = "";
		String separator = ",";
		
		CoreCompileUtils utils = new CoreCompileUtils();
				
		final IFile cachedFile = memberDescriptor.getCachedFile();
		ILanguageManager langManager = LanguageManagerFactory.getSingleton();
		ILanguage language = langManager.getLanguage(cachedFile);
		// An unrecognised language stops the method before any property is written or any
		// connection is made.
		if (language==null)  return null;
		String langName = language.getName();		
		// Any language not in the COBOL group falls to the PL/I branches below, because later
		// choices test only cobolResource.
		boolean cobolResource = langManager.matches(langName,
				CobolLanguageGroup);
		final boolean pliResource = langManager.matches(langName,
				PliLanguageGroup);		
		
		// This runs before the property reads below, so the cached file holds syntax-check and
		// SYSLIB values, taken from preferences where the file has none, before those reads.
		setSyntaxProps(memberDescriptor, language, cobolResource, pliResource); // set the syncheck props

		// A failed refresh is only logged, and building the options continues with whatever state
		// the workspace already has.
		try {
			cachedFile.refreshLocal(IResource.DEPTH_ZERO,
					new NullProgressMonitor());
		} catch (CoreException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "populateCompileOptions", e); //$NON-NLS-1$
		}

		//get compile options
		final String[] buildCompileOptions = new String[1];
		// The one-element array lets the Runnable hand its result back, and syncExec blocks until
		// the display thread has run it.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				buildCompileOptions[0] = fBuildUtil.getCompileOptions(cachedFile, cobolResource, pliResource, true);
				}
			});
		if(isNonEmptyString(buildCompileOptions[0]))
			compileOptionsString = buildCompileOptions[0];

		// A leading "-q" is removed here so the CICS, SQL and NOCOMPILE edits work on the bare
		// list. For example "-qLIB,APOST" becomes "LIB,APOST", and the prefix is added again at
		// the end.
		if (compileOptionsString.startsWith("-q")) { //$NON-NLS-1$
			compileOptionsString = compileOptionsString.substring(2);
		}

		SCLMTeamPlugin.log(IStatus.INFO, "populateLocalCompileOptions", "Initial compile options: "+compileOptionsString); //$NON-NLS-1$ //$NON-NLS-2$
		
		final IOSImage system = PBResourceUtils.findSystem(memberDescriptor.getLocation().toString(), 2);
		// If the system is not connected, it is connected on the display thread; a failure is only
		// printed, and the lookup of the physical resource still runs.
		if(system.isConnected() == false){
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
						system.connect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		
		IZOSResource physicalResource = ZOSResourceManager.findPhysicalResource(system, memberDescriptor);

		String additionalJCLConstant = "";
		String reservedList = "";
		// The constant names the property holding additional JCL for the language, and the
		// reserved list feeds the conflict check in dataDefinitionsToMap.
		if (cobolResource){
			additionalJCLConstant = "COBOL.COMPILE.ADDITIONALJCL"; //$NON-NLS-1$
			reservedList = NavigatorResources.PBResourceNavigator_COBOLReservedEnvironmentVariables;
		}
		else if (pliResource) {
			additionalJCLConstant = "PLI.COMPILE.ADDITIONALJCL"; //$NON-NLS-1$
			reservedList = NavigatorResources.PBResourceNavigator_COBOLReservedEnvironmentVariables;	
		}
		// The DD name to data set map is turned into "DD=path;path" strings that are later
		// appended after the build environment variables.
		Map<String, Vector<String>> definitions = dataDefinitionsToMap((IZOSDataSetMember)physicalResource, additionalJCLConstant,reservedList);
		Vector<String> extraDD = getLocalDataLocations(definitions);

		// this section retrieves the local environment variables
		Vector<String> envVarNames = new Vector<String>();
		try {
			// invoke the local build method to retrieve environment variables
			envVarNames = fBuildUtil.getEnvVars(cachedFile, cobolResource,
					pliResource, null);
			
		} catch (Exception e) {
			// If the build utility throws, the compile goes ahead with no user environment
			// variables from it; the DD entries are still added.
			SCLMTeamPlugin.log(IStatus.ERROR, "populateLocalCompileOptions", e); //$NON-NLS-1$				
			envVarNames = new Vector<String>();
		}
	
		String[] systemEnv = Environment.getInstance().get();
		
		// Preprocessor options always end up starting with "-PP", so "CICSTNT" becomes
		// "-PPCICSTNT", while "-PPX" is kept as it is.
		String preProccessorOptions = fBuildUtil.getPreProcessorOptions(cachedFile, cobolResource, pliResource); 

		/* if users do not specify options prefix with -PP */
		if (!preProccessorOptions.startsWith("-PP"))
			preProccessorOptions = "-PP"+preProccessorOptions;

		// Each property key has a COBOL and a PL/I form, and the COBOL form is chosen only when
		// cobolResource is true.
		String optionKey = cobolResource ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPROCESSCICS" : //$NON-NLS-1$
			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPROCESSCICS"; //$NON-NLS-1$
		boolean cicsPreProcCheck = SCLMLocalResourcePropertyUtils.getBooleanPropertyOrOverride(cachedFile, optionKey, langName);

		optionKey = cobolResource ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILECONTAINSSQL" : //$NON-NLS-1$
			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILECONTAINSSQL"; //$NON-NLS-1$
		boolean containsEmbeddedSQL = SCLMLocalResourcePropertyUtils.getBooleanPropertyOrOverride(cachedFile, optionKey, langName);
		SCLMTeamPlugin.log(IStatus.INFO, "populateLocalCompileOptions", "Initial preproc options: "+preProccessorOptions); //$NON-NLS-1$ //$NON-NLS-2$
		// CICS handling rewrites the compile string and can reduce the preprocessor options to a
		// bare "-PP".
		if (cicsPreProcCheck == true) { 
			((ILocalCompileOptions) options).setInvokeCICSTranslator(true);

			// The three COBOL checks are independent ifs, not else-ifs, so a CICS option inserted
			// by the first one is seen by the tests that follow.
			if (cobolResource){ //we have a Cobol program with Cobol preprocessor
				
				// -PPxxx and No CICS option ==> CICS('CTS31') + THREAD
				if (utils.hasMinusPinPreprocOpts(preProccessorOptions) && 
					(utils.containsCICSOpts(compileOptionsString)==false)){ 
					preProccessorOptions = "-PP";
					if (containsEmbeddedSQL){//embedded SQL: no THREAD attribute
						// With compile options "LIB" this yields "CICS('CTS31'),LIB" when SQL is
						// embedded, and "CICS('CTS31'),THREAD,LIB" otherwise.
						compileOptionsString = "CICS('CTS31')" + separator + compileOptionsString;
					}
					else{
						compileOptionsString = "CICS('CTS31')" + ",THREAD"+ separator + compileOptionsString;
					}
				}
				
				// CICS(cts31) explicitly specified as CICS option
				if (utils.containsCICSCTSxxOptsCOBOL(compileOptionsString)){ 
					preProccessorOptions = "-PP";
					// A missing integrated CICS install only triggers a message, and the rewritten
					// options are still returned.
					if(!utils.isIntegratedCICSInstalled(systemEnv)) {
						utils.displayTXSeries61NotInstalled();
					}
				}
				
				// CICS with other options
				if (utils.containsCICSOpts(compileOptionsString)){ 
					preProccessorOptions = "-PP";
					if(!utils.isIntegratedCICSInstalled(systemEnv)) {
						utils.displayTXSeries61NotInstalled();
					}
				}
			}
			else { //we have a PL/I program
				
				// The test ignores case, so "-PPcicstnt" also matches, but it only applies when
				// the compile options hold no CICS CTS option.
				if (preProccessorOptions.toUpperCase().indexOf("CICSTNT") > -1 &&
					!utils.containsCICSCTSxxOptsPLI(compileOptionsString)) {
					//change to supplied Syntax Check
					if (!utils.preprocessorTXSeriesAvailable()){
						final String cicsNotFoundMsg = CorePluginResources.cicsTXNotFoundMsg;
						Display.getDefault().syncExec(new Runnable(){
							public void run() {
								Shell shell =SCLMTeamPlugin.getActiveWorkbenchShell();
								MessageDialog.openError(shell, cicsNotFoundMsg, cicsNotFoundMsg);
							}
						});
						TraceUtil.log(cicsNotFoundMsg, TraceUtil.DEBUG);
					}
					String pliCICSSyntaxSelectionFromProperties = fBuildUtil.getPLICICSSyntaxSelectionFromProperties(cachedFile);
					// When the file has no PL/I CICS syntax selection, a built-in PP(MACRO
					// CICS(...) MACRO) string is used, so the test that follows always passes.
					if (isEmptyString(pliCICSSyntaxSelectionFromProperties)){
						pliCICSSyntaxSelectionFromProperties = "PP(MACRO CICS('SUBSYS('CICSTNT') edf debug source print') MACRO)";
					}
					if(isNonEmptyString(pliCICSSyntaxSelectionFromProperties) ){
						compileOptionsString = pliCICSSyntaxSelectionFromProperties + separator + compileOptionsString;
					}

					//change the PL/I compile options to require the "SYSTEM(CICS)" option
					if (!(compileOptionsString.indexOf("SYSTEM(CICS)")>-1))
						compileOptionsString += separator + " SYSTEM(CICS)";
					
					//clear the PL/I preprocessor options
					preProccessorOptions = "-PP";
				}
				else{
					// For other PL/I preprocessor settings, only availability is checked; neither
					// the compile nor the preprocessor options change.
					if (!utils.preprocessorTransactionServerAvailable()){
						final String cicsNotFoundMsg = CorePluginResources.cicsNotFoundMsg;
						Display.getDefault().syncExec(new Runnable(){
							public void run() {
								Shell shell =SCLMTeamPlugin.getActiveWorkbenchShell();
								MessageDialog.openError(shell, cicsNotFoundMsg, cicsNotFoundMsg);
							}
						});
						TraceUtil.log(cicsNotFoundMsg, TraceUtil.DEBUG);
					}
				}
			}
		}
		
		// The test matches "SQL" anywhere in the string, so an existing option such as NOSQL or
		// SQL(...) keeps ", SQL" or ", PP(SQL)" from being added.
		if (containsEmbeddedSQL){
			if (cobolResource){
				if (!compileOptionsString.contains("SQL"))
					compileOptionsString += separator + " SQL";
			}
			else {
				if (!compileOptionsString.contains("SQL"))
					compileOptionsString += separator + " PP(SQL)";				
			}
		}
		
		// NOCOMPILE always ends up in the list. An empty list becomes " NOCOMPILE", and "LIB"
		// becomes " NOCOMPILE,LIB" unless " NOCOMPILE", with its leading space, is already there.
		if (isEmptyString(compileOptionsString)){ 
			compileOptionsString = " NOCOMPILE";
		}
		else { 
			if (!(compileOptionsString.contains(" NOCOMPILE")))
				compileOptionsString =  " NOCOMPILE" + separator + compileOptionsString;
		}

		//prefix the option list with the -q operand (COBOL) or "((" (PL/I)
		if (cobolResource){
			// After trimming, "NOCOMPILE,LIB" becomes " -q,,NOCOMPILE,LIB". If the text still
			// starts with "-q", three characters ("-q" and the next one) are dropped before the
			// prefix is added.
			compileOptionsString = compileOptionsString.trim();
			if (compileOptionsString.startsWith("-q"))
				compileOptionsString = " -q,," + compileOptionsString.substring(3); 
			else //build the list if we have one
				compileOptionsString = " -q,," + compileOptionsString;
		}
		else{ //we have a PL/I compile
			// PL/I options are prefixed with "((" only, so " NOCOMPILE,LIB" becomes "((
			// NOCOMPILE,LIB".
			compileOptionsString = "((" + compileOptionsString;
		}
		
		//create the array of environment variables
		Vector adjustedEnvVars = fBuildUtil.adjustEnvVarsForCompileAndLink(cachedFile, envVarNames);
		// Environment variables are adjusted for compile and link first, and then filtered against
		// the system environment.
		adjustedEnvVars = fBuildUtil.removePercentVarsFromEnv(adjustedEnvVars, systemEnv);
		// The array holds the build variables first and the DD entries after them. With 3
		// variables and 2 DD entries it has 5 slots, and slots 3 and 4 take extraDD elements 0 and
		// 1.
		String[] userEnvVars = new String[adjustedEnvVars.size() + extraDD.size()];
		int i;
		for(i = 0; i < adjustedEnvVars.size(); i++)
		{
			userEnvVars[i] = (String)adjustedEnvVars.elementAt(i);
		}
		// The loop continues from where the first loop left i, so the index into extraDD is i
		// minus the size of the adjusted vector.
		for(;i < (adjustedEnvVars.size() + extraDD.size()); i++)
		{
			userEnvVars[i] = extraDD.get(i-adjustedEnvVars.size());
		}
 
		((ILocalCompileOptions)options).setInvokeCICSTranslator(cicsPreProcCheck); 
		((ILocalCompileOptions)options).setCompileOptions(compileOptionsString);
		((ILocalCompileOptions)options).setCICSTranslatorOptions(preProccessorOptions);
		((ILocalCompileOptions)options).setSystemEnvironmentVariables(systemEnv);
		if (userEnvVars!=null)
			((ILocalCompileOptions)options).setUserEnvironmentVariables(userEnvVars);

		return (ILocalCompileOptions) options;
	}
	
	/**
	 * Retrive the local SYSLIB value as a string, concatenated together with ';' delimeters
	 * 
	 * @param localSyslib  the ILocalSyslibObject instance holding the IPath's of the syslib
	 *                     content.
	 * @return  a semi-colon delimited string of the syslib entries.
	 *           
	 */
	public static String getSyslibString(ILocalSyslibObject localSyslib)
	{
		// Returns null, not an empty string, when the syslib object has no paths.
		String result = null;
		
		IPath[] syslibPaths = localSyslib.getLocalSyslib();
		if (syslibPaths!=null && syslibPaths.length>0){	//build the string
			result = "";
			// Each path gets a leading ';' and the first one is cut off, so C:\a and C:\b give
			// "C:\a;C:\b".
			for (IPath s : syslibPaths) 
				result += ";" + s.toOSString();
			result = result.substring(1); //drop the first ';'
		}
		return result;
	}	
	
    /**
     * Checks if a string is null or empty
     *
     * @param str is the string to check
     * @return true if it null or empty string
     */
    public static final boolean isEmptyString (String str) {
    	return !isNonEmptyString(str);
    }
	
    /**
     * Checks if a string is null or empty
     *
     * @param str is the string to check
     * @return true if it not null or empty string
     */
    public static final boolean isNonEmptyString (String str) {
        
    	// A string of only whitespace counts as empty, so "  " makes this return false and
    	// isEmptyString return true.
    	if ((str==null) || (str.trim().length()<=0)) 
        	return false;
        
        return true;
    }
    
    
	/**
	 * Method: getRunnableContext
	 * 
	 * Description: getRunnableContext gets the current runnable context from
	 * the SystemRegistryUI or creates a new ProgressMonitorDialog for use in this
	 * session.
	 * 
	 * @param shell This is the parent shell for the desired context.
	 * @return IRunnableContext
	 */
	public static IRunnableContext getRunnableContext(Shell shell) {
		// The registry's context is reused when one exists. Otherwise a new progress dialog is
		// made for the shell and registered, so later calls get it back.
		IRunnableContext irc =
			RSEUIPlugin.getTheSystemRegistryUI().getRunnableContext();

		if (irc != null)
			return irc;

		irc = new ProgressMonitorDialog(shell);

		RSEUIPlugin.getTheSystemRegistryUI().setRunnableContext(shell, irc);

		return irc;
	}
	
    /*
     * Updates the syntax check props of the cached file, falling back to the
     * SCLM language preferences where no property value is set.
     */
	public static void setSyntaxProps(SCLMFileDescriptor memberDescriptor, ILanguage mgrLanguage, 
			boolean isCobolLanguage, boolean isPLILanguage) { 	
		// The syslib property is set first, and then each of the six syntax-check keys is copied
		// onto the file.
		IResource resource = memberDescriptor.getCachedFile();
		String sclmLangName = memberDescriptor.getLanguage();
		setSyslibProps(memberDescriptor, resource, sclmLangName, mgrLanguage, isCobolLanguage, isPLILanguage);
		
        // The fallback values come from the default SCLM preference store for the member's SCLM
        // language, not from the workspace language.
        INestingPreferenceStore prefStore = SCLMLocalResourcePropertyUtils.getDefaultSCLMPrefs().getChildPreferenceStore(sclmLangName);
		try {       
	           String optionKey = isCobolLanguage ? 
	        		   "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEOPTS" : 
	        			   "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEOPTS";
	    	   // Each key follows the same pattern: take the file's property, fall back to the
	    	   // preference if it is empty, then store the value as a persistent property under
	    	   // the default qualified name.
	    	   String value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	    	   
	   		if (isEmptyString(value)){ 
	   			value = prefStore.getString(optionKey);
	    	   }
	   		QualifiedName qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
	   		optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPROCESSCICS" : //$NON-NLS-1$
	   			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPROCESSCICS"; //$NON-NLS-1$
	   		value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	   		if (isEmptyString(value)) {
	   			// The CICS flag falls back to a boolean preference and is stored as the text
	   			// "true" or "false".
	   			boolean processCics = prefStore.getBoolean(optionKey);
	   			value = String.valueOf(processCics);
	   		}
	   		qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
	   		optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPREPROC" : //$NON-NLS-1$
	   			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPREPROC"; //$NON-NLS-1$
	   		value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	   		if (isEmptyString(value)){ 
	   			value = prefStore.getString(optionKey);
	    	   }
	   		qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
	   		optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALENVIRONMENTVARIABLES" : //$NON-NLS-1$
	   			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALENVIRONMENTVARIABLES"; //$NON-NLS-1$
	   		value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	   		if (isEmptyString(value)){ 
	   			value = prefStore.getString(optionKey);
	    	   }
	   		qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
	   		optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILECONTAINSSQL" : //$NON-NLS-1$
	   			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILECONTAINSSQL"; //$NON-NLS-1$
	   		value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	   		if (isEmptyString(value)){ 
	   			value = prefStore.getString(optionKey);
	    	   }
	   		qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
	   		optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2CONNECTIONNAME" : //$NON-NLS-1$
	   			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2CONNECTIONNAME"; //$NON-NLS-1$
	   		value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	   		if (isEmptyString(value)){ 
	   			value = prefStore.getString(optionKey);
	    	   }
	   		qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
	   		optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2OTHERSQLOPTIONS" : //$NON-NLS-1$
	   			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2OTHERSQLOPTIONS"; //$NON-NLS-1$
	   		value = SCLMLocalResourcePropertyUtils.getProperty(resource, optionKey);
	   		if (isEmptyString(value)){ 
	   			value = prefStore.getString(optionKey);
	    	   }
	   		qName = SyntaxPreferencePropertyStore.getDefaultQualifiedName(optionKey);
	   		resource.setPersistentProperty(qName, value);
	   		
		} catch (CoreException e) {
			// A CoreException from any persistent-property write stops the keys that come after
			// it, and is only logged.
			SCLMTeamPlugin.log(IStatus.ERROR, "setSyntaxProps", e); //$NON-NLS-1$
		}				
    }
	
	/*
	 * Updates the syslib property of the resource from the resolved local syslib,
	 * the custom syslib, the CICS path, the language copy libraries and the PL/I include directory.
	 */
	public static void setSyslibProps(SCLMFileDescriptor memberDescriptor, IResource resource, String sclmLangName,
			ILanguage mgrLanguage,	boolean isCobolLanguage, boolean isPLILanguage) { 	
		// If the resolver throws, the error is logged and syslibs stays null while the other parts
		// are still joined onto it.
		String syslibs = null;
		try {
			ILocalSyslibObject localSyslib = SyslibResolver.getLocalSyslib(memberDescriptor);
			syslibs = getSyslibString(localSyslib);
		} catch (SCLMException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, "setSyslibProps", e); //$NON-NLS-1$
		}
		
		String customSyslib = SCLMLocalResourcePropertyUtils.getPropertyOrOverride(resource, "sclm.custom.syslib", sclmLangName).trim(); //$NON-NLS-1$
		if (isNonEmptyString(customSyslib)){ 
			// The custom syslib is appended last. The CICS path, copy libraries and PL/I include
			// directory are added in front of the list, in that order.
			syslibs+=";" + customSyslib;
		};
		
		String cicsloc = System.getenv("CICSPATH");
		String cicspath = "";
		if(isNonEmptyString(cicsloc)){
			// With CICSPATH set to X, this gives "X;X\include", which is then placed before the
			// resolved entries.
			cicspath = cicsloc + ";" + cicsloc + "\\include";
		}	
		if(isNonEmptyString(cicspath)){
			syslibs = cicspath + ";" + syslibs;
		}
		
		String copylibs = mgrLanguage.getSyslibDataSetName(resource);
		if (isNonEmptyString(copylibs)){ 
			// With resolved "A;B", custom "C", CICSPATH X and copy library "L", the final COBOL
			// value is "L;X;X\include;A;B;C".
			syslibs = copylibs + ";" + syslibs;
		};
		
		if(isPLILanguage) {
			String pliIncDir = getPliIncDir();
			if (isNonEmptyString(pliIncDir)) {
				// No separator is added here because getPliIncDir already ends its value with ';',
				// giving for example "I\include\pli;L;..." for PL/I.
				syslibs=pliIncDir+syslibs;
			}
		}
		SCLMTeamPlugin.log(IStatus.INFO, "setSyslibProps", "setting syslib = "+syslibs); //$NON-NLS-1$ //$NON-NLS-2$
		
		String propKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILESYSLIB" : //$NON-NLS-1$
			"com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILESYSLIB"; //$NON-NLS-1$
		// The key is the COBOL one only for COBOL; every other language, PL/I included, uses the
		// PL/I syslib key.
		LocalResourcePropertyUtils.setProperty(resource, propKey, syslibs);		
    }
	
	/**
	 * Returns the install directory from the system environment followed by "\include\pli;", or an
	 * empty string when no install directory is found.
	 */
	public static String getPliIncDir() {
		String[] systemEnv = Environment.getInstance().get();
		CoreCompileUtils utils = new CoreCompileUtils();
		
		String includeDir = ""; //$NON-NLS-1$
		String installDir = utils.getInstallDir(systemEnv);
		if(isNonEmptyString(installDir)){
			includeDir = installDir+"\\include\\pli;"; //$NON-NLS-1$
		}
		return includeDir;
	}
	
	/**
	 * For each DD, every data set name is mapped to a folder under "Downloaded" in the config
	 * project, and the folders that exist are listed for that DD.
	 */
	public static Vector<String> getLocalDataLocations(Map<String, Vector<String>>  dataDefinitionsMap){
		Vector<String> result = new Vector<String>();
		try
		{
			// A null map throws here and ends in the outer catch, so the result is an empty
			// vector.
			Set<String> ddNames = dataDefinitionsMap.keySet();
			for (Iterator<String> iter = ddNames.iterator(); iter.hasNext();) 
			{
				String dd = iter.next();
				Vector<String> dataSetNames = dataDefinitionsMap.get(dd);
				String localPath = "";
				for (Iterator<String> dsi = dataSetNames.iterator(); dsi.hasNext();)
				{
					String dsn = dsi.next();
					String sects[] = dsn.split("\\.");
					if(sects.length>0)
					{
						String subPath = "Downloaded";
						for(int i=0;i<sects.length;i++)
						{
							// Each qualifier of the data set name becomes a folder level, so
							// USER.COPY.LIB maps to "Downloaded/USER/COPY/LIB".
							subPath+= '/' + sects[i];
						}
						try
						{
							IFolder folder = SCLMTeamPlugin.getConfigProject().getFolder(subPath);						
							if(folder!=null && folder.exists())
							{
								// The absolute path is the workspace root location plus the
								// folder's workspace path, in the platform's OS form.
								String pathName = ResourcesPlugin.getWorkspace().getRoot().getLocation().makeAbsolute().append(folder.getFullPath().toOSString()).toOSString();
								if (localPath.length() >0)
								{
									localPath += ";" + pathName;
								}
								else
								{
									localPath = pathName;
								}
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}	
					}
				}
				// A DD with no existing folder is left out. Otherwise the result holds one entry
				// such as "SYSLIB=C:\ws\cfg\Downloaded\USER\COPY\LIB", with several folders joined
				// by ';'.
				if(localPath.length()>0)
				{
					result.add(dd+"=" + localPath);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Scans the additional JCL property into a map from upper-cased DD name to its data set names,
	 * or returns null when the property is unset.
	 */
	public static Map<String,Vector<String>> dataDefinitionsToMap(IZOSDataSetMember zResource, String additionalJCLConstant, String reservedList)  {
		String ss = "//";

		// remove the JCL comment from the scan
		String JCLComment = ss+"*";
		
		String ddString = "";
		String dsnString = "";
		String dsnTrigger1 = "DSN=";
		String dsnTrigger2 = "DSNAME=";
		String dsnTrigger3 = "DATASETNAME=";
		StringTokenizer tLib = null;
		StringTokenizer xLib = null;
		Vector<String> retVector = new Vector<String>();

        // The property is read through the MVS file subsystem of the member's system, so an
        // override on the member can replace the inherited value.
        MVSFileSubSystem filesubSystem = (MVSFileSubSystem)(PBResourceMvsUtils.getFileSubSystem(zResource.getSystem()));
    	PropertyResolver resolver = new PropertyResolver(filesubSystem);

        String copyLibraries = null;
			
        copyLibraries = resolver.getPropertyOrOverride(zResource, additionalJCLConstant);
		
		if (copyLibraries == null) return null;

		// strip out any JCL comments with //* (don't get fooled by // in a comment)
		xLib = new StringTokenizer(copyLibraries, "\n", false);
		String JCLWithoutComments = "";
		while(xLib.hasMoreTokens()){
			String line = xLib.nextToken();
			if (!line.startsWith(JCLComment)){
				JCLWithoutComments+=line;
				JCLWithoutComments+='\n';
			}
		}
		copyLibraries = JCLWithoutComments;
		
		// Whitespace, parentheses and commas all split tokens, so "DSN=A.B,DISP=SHR" yields
		// "DSN=A.B" and "DISP=SHR" as separate tokens.
		tLib = new StringTokenizer(copyLibraries, "\t\n\r\f(), ", false);
		if (tLib != null) {
			String ddLine = "";
			while (tLib.hasMoreTokens()) {
				String currentToken = tLib.nextToken();
				// Only a "//" token longer than two characters starts a new DD. A bare "//" on a
				// continuation line adds its DSN to the current DD.
				if (currentToken.startsWith(ss)) {
					if (currentToken.length() > 2) {
						if (!ddLine.equals("")) {
							retVector.addElement(ddLine);
							ddLine = "";
						}
						// For "//SYSLIB" the upper-cased name becomes "SYSLIB=", and each data set
						// found after it adds "NAME;", for example "SYSLIB=USER.COPY;USER.COPY2;".
						ddString = currentToken.trim().toUpperCase();
						ddString = ddString.substring(ss.length(), ddString.length());
						ddString += "=";
						ddLine += ddString;
					}
				} else if (currentToken.startsWith(dsnTrigger1)) {
					if (currentToken.length() > dsnTrigger1.length()) {
						dsnString = currentToken.trim().toUpperCase();
						dsnString =
							dsnString.substring(dsnTrigger1.length(), dsnString.length());
						dsnString += ";";
						ddLine += dsnString;
					}
				} else if (currentToken.startsWith(dsnTrigger2)) {
					if (currentToken.length() > dsnTrigger2.length()) {
						dsnString = currentToken.trim().toUpperCase();
						dsnString =
							dsnString.substring(dsnTrigger2.length(), dsnString.length());
						dsnString += ";";
						ddLine += dsnString;
					}
				} else if (currentToken.startsWith(dsnTrigger3)) {
					if (currentToken.length() > dsnTrigger3.length()) {
						dsnString = currentToken.trim().toUpperCase();
						dsnString =
							dsnString.substring(dsnTrigger3.length(), dsnString.length());
						dsnString += ";";
						ddLine += dsnString;
					}
				}
			}
			// Only the last DD line is tested against the reserved list, and each reserved entry
			// is compared, ignoring case, with that whole "NAME=DSN;" string. Earlier lines were
			// already added when the next DD began.
			boolean conflict = false;
			StringTokenizer reserved = new StringTokenizer(reservedList, ";");
			while(reserved.hasMoreTokens()) {
				String dd = reserved.nextToken();
				if (dd.equalsIgnoreCase(ddLine)) {
					conflict = true;
					break;
				}
			}
			if ((!ddLine.equals("")) && !conflict) {
				retVector.addElement(ddLine);
			}
		}
		Map <String,Vector<String>> definitions = new HashMap<String, Vector<String>>();
		for (Iterator<String> iter = retVector.iterator(); iter.hasNext();)
		{
			String s = iter.next();
			// For "SYSLIB=USER.COPY;USER.COPY2;", the split on ';' drops the trailing empty piece,
			// leaving the two data set names.
			String sects[] = s.split("=");
			// a DD statement without a data set name has nothing to map
			if (sects.length < 2)
				continue;
			String dsnArray[] = sects[1].split(";");
			Vector <String> dsns = new Vector<String>(dsnArray.length);
			for (int i=0; i<dsnArray.length;i++)
			{
				dsns.add(dsnArray[i]);				
			}
			// A later line with the same DD name replaces the earlier entry in the map.
			definitions.put(sects[0].toUpperCase(), dsns);
		}
		return definitions;
	}			
	
}
