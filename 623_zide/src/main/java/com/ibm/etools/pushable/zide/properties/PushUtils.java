/*
 * Builds a DefaultSyntaxCheckProperties for a remote syntax check from a resource and its build
 * properties. populatePropertiesObject gets the language from a logical or physical data set
 * member or a workspace file. It sets the job card, builds a compile option string with CICS and
 * DB2 options for COBOL and PL/I, then asks the language for the procedure, step, syslib and
 * substitution settings. The step string is a colon-separated list of name,type pairs:
 * getCompileStepName picks the type-20 compile step, and getAdditionalJCLStep turns type-21
 * entries into extra steps, using getRelatedPropertyText to find each step's settings.
 */
package com.ibm.etools.pushable.zide.properties;

import com.ibm.ftt.core.language.manager.ILanguage;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultAdditionalJCLStep;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultCompileOptions;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultRemoteSyslibObject;
import com.ibm.ftt.services.impl.syntaxcheck.DefaultSyntaxCheckProperties;
import com.ibm.ftt.services.syntaxcheck.IAdditionalJCLStep;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 *  Transform eRBL properties to PO and DO.
 * 
 */

public class PushUtils {


	/**
	 * Transform RBL properties to PO and DO.
	 * 
	 */
	public static DefaultSyntaxCheckProperties populatePropertiesObject (Properties rProperties, Object zResource) {
		// The result object; compileOptionsObject collects the CICS and DB2 flags, the DBRM
		// library and the final option string, and is attached to it near the end.
		DefaultSyntaxCheckProperties properties = new DefaultSyntaxCheckProperties();
		DefaultCompileOptions compileOptionsObject = new DefaultCompileOptions();
		
		String addedStepOptions = "";
		String addedStepAdditionalJCL = "";
		String addedStepSupportsErrorFeedback = "";
		String addedStepErrorFeedbackQualifier = "";
		ILanguage language = null;
		String compileOptions = "";
		ILZOSDataSetMember lRes = null;
		IZOSDataSetMember zRes = null;
		boolean logicalRes = false;
		
		// TODO: Replace hard coded strings for properties with values from ERemote/ERBL constants 
      	if(zResource instanceof ILZOSDataSetMember) {
      		// A logical member is also remembered as lRes so its persistent DBRM location can be
      		// read later, while the language itself comes from its physical resource.
      		lRes = (ILZOSDataSetMember)zResource;
	      	logicalRes = true;
	      	language = LanguageManagerFactory.getSingleton().getLanguage(lRes.getPhysicalResource());
      	}
      	else if (zResource instanceof IZOSDataSetMember) {
      		zRes = (IZOSDataSetMember)zResource;
      		language = LanguageManagerFactory.getSingleton().getLanguage(zRes);
      	} else if (zResource instanceof IFile) {
      		// A plain workspace file leaves both lRes and zRes null, so no DBRM location is ever
      		// set for it.
      		language = LanguageManagerFactory.getSingleton().getLanguage((IFile)zResource);
      	}
      	else {
      		// Any other resource type, including null, gives null instead of a partly filled
      		// object.
      		return null;
      	}

		// A missing JOBCARD property becomes an empty job card.
		properties.setJobCard(rProperties.getProperty("JOBCARD", ""));

			
		// push any additional compiler options provided by user
		compileOptions = language.getCompileOptions(rProperties);

		if (language.getName().equalsIgnoreCase("COBOL")) {
			properties.setLang("COBOL");
			if (compileOptions != null && !compileOptions.equals("")){
				// COBOL options always start with this prefix, and the user's options follow it:
				// "NODYNAM" becomes "ADATA EXIT(ADEXIT(ELAXMGUX)) LIB NODYNAM".
				compileOptions = "ADATA EXIT(ADEXIT(ELAXMGUX)) LIB " + compileOptions;
			}
			else {
				compileOptions = "ADATA EXIT(ADEXIT(ELAXMGUX)) LIB";
			}
			
			// For COBOL, CICS is on unless the property says otherwise. A value other than TRUE or
			// FALSE leaves the translator flag unset.
			String useCICS = rProperties.getProperty("COBOL.CICS.USECICS", "TRUE");	
			if (useCICS != null && useCICS.equalsIgnoreCase("TRUE")){
   				compileOptionsObject.setInvokeCICSTranslator(true);
   				// indexOf tests for a substring, so "CICS" is appended only if it appears nowhere
   				// in the string. The prefix already contains "LIB", so the second test finds it.
   				if (compileOptions.indexOf("CICS") <= -1) {
   					compileOptions = compileOptions + " CICS";
   				}	
   				if (compileOptions.indexOf("LIB") <= -1) {
   					compileOptions = compileOptions + " LIB";
   				}	
			} else if (useCICS != null && useCICS.equalsIgnoreCase("FALSE")){
				compileOptionsObject.setInvokeCICSTranslator(false);
			}
			
			// DB2 is off unless requested; "SQL" is put at the front of the options rather than
			// appended.
			String useDB2 = rProperties.getProperty("COBOL.DB2.USEDB2", "FALSE");			
			if (useDB2 != null && useDB2.equalsIgnoreCase("TRUE")){
   				compileOptionsObject.setInvokeDB2Processor(true);
   				if (compileOptions.indexOf("SQL") <= -1) {
   					compileOptions = "SQL " + compileOptions;
   				}
   				if (compileOptions.indexOf("LIB") <= -1 && !useCICS.equalsIgnoreCase("TRUE")) {
   					compileOptions = "LIB " + compileOptions;
   				}	
   				// The DBRM location comes from a persistent property of whichever member form was
   				// passed in; if the property is absent, the DB2 library stays unset.
   				if (logicalRes) {
   					if(lRes.getPersistentProperty("COBOL.DB2.DBRMLOCATION") != null) {
   			  			String dbrmloc = lRes.getPersistentProperty("COBOL.DB2.DBRMLOCATION");		                
   			  			compileOptionsObject.setDB2DBRMLIB(dbrmloc);
   					}
   		  		}
   		  		else {
   					if(zRes != null && zRes.getPersistentProperty("COBOL.DB2.DBRMLOCATION") != null) {
   			  			String dbrmloc = zRes.getPersistentProperty("COBOL.DB2.DBRMLOCATION");		                
   			  			compileOptionsObject.setDB2DBRMLIB(dbrmloc);
   					}
   		  		}
   		  		
			} else if (useDB2 != null && useDB2.equalsIgnoreCase("FALSE")){
				compileOptionsObject.setInvokeDB2Processor(false);
			}
			
			// Each of these strings holds semicolon-separated procName:stepName:value entries that
			// getAdditionalJCLStep splits per step; they stay empty for languages other than COBOL
			// and PL/I.
			addedStepOptions = rProperties.getProperty("COBOL.STEP.OPTIONS", "");
			addedStepAdditionalJCL = rProperties.getProperty("COBOL.STEP.ADDITIONALJCL", "");
			addedStepSupportsErrorFeedback = rProperties.getProperty("COBOL.ADDED.SUPPORT.ERRFDBK", "");
			addedStepErrorFeedbackQualifier = rProperties.getProperty("COBOL.ADDED.XML.LOCATION", "");
		}
		
		else if (language.getName().equalsIgnoreCase("PLI")) {
			properties.setLang("PLI");
			
			// add default error feedback 
			if (compileOptions != null && !compileOptions.equals("")){
					// PL/I options get XINFO(XML) in front; with no user options the string keeps
					// a trailing space.
					compileOptions = "XINFO(XML) " + compileOptions;
			}
			else {
				compileOptions = "XINFO(XML) ";
			}
			
			// Unlike COBOL, CICS defaults to off for PL/I; when it is on, both SYSTEM(CICS) and
			// PP(MACRO,CICS) are appended unless already present.
			String useCICS = rProperties.getProperty("PLI.CICS.USECICS", "FALSE");	
			if (useCICS != null && useCICS.equalsIgnoreCase("TRUE")){
   				compileOptionsObject.setInvokeCICSTranslator(true);
   				if (compileOptions.indexOf("SYSTEM(CICS)") <= -1) {
   					compileOptions = compileOptions + " SYSTEM(CICS)";
   				}
   				if (compileOptions.indexOf("PP(MACRO,CICS)") <= -1) {
   					compileOptions = compileOptions + " PP(MACRO,CICS)";
   				}	
			} else if (useCICS != null && useCICS.equalsIgnoreCase("FALSE")){
				compileOptionsObject.setInvokeCICSTranslator(false);
			}

			
			String useDB2 = rProperties.getProperty("PLI.DB2.USEDB2", "FALSE");			
			if (useDB2 != null && useDB2.equalsIgnoreCase("TRUE")){
   				compileOptionsObject.setInvokeDB2Processor(true);
   				if (compileOptions.indexOf("PP(SQL)") <= -1) {
   					compileOptions = compileOptions + " PP(SQL)";
   				}	
   				if (logicalRes) {
   					if(lRes.getPersistentProperty("PLI.DB2.DBRMLOCATION") != null) {
   			  			String dbrmloc = lRes.getPersistentProperty("PLI.DB2.DBRMLOCATION");		                
   			  			compileOptionsObject.setDB2DBRMLIB(dbrmloc);
   					}
   		  		}
   		  		else {
   					if(zRes != null && zRes.getPersistentProperty("PLI.DB2.DBRMLOCATION") != null) {
   			  			String dbrmloc = zRes.getPersistentProperty("PLI.DB2.DBRMLOCATION");		                
   			  			compileOptionsObject.setDB2DBRMLIB(dbrmloc);
   					}
   		  		}
			} else if (useDB2 != null && useDB2.equalsIgnoreCase("FALSE")){
				compileOptionsObject.setInvokeDB2Processor(false);
			}
			
			addedStepOptions = rProperties.getProperty("PLI.STEP.OPTIONS", "");
			addedStepAdditionalJCL = rProperties.getProperty("PLI.STEP.ADDITIONALJCL", "");
			addedStepSupportsErrorFeedback = rProperties.getProperty("PLI.ADDED.SUPPORT.ERRFDBK", "");
			addedStepErrorFeedbackQualifier = rProperties.getProperty("PLI.ADDED.XML.LOCATION", "");
			
		}

		// Languages other than COBOL and PL/I reach here with no language set and the compile
		// options exactly as the language returned them.
		if (language != null) {
			String procName = language.getCompileProcedureName(rProperties);
			String stepName = language.getCompileStepName(rProperties);
			
			// The step string lists name,type pairs joined by colons, for example
			// "PREP,21:COMP,20:LINK,21", which yields the compile step COMP.
			String compileStepName = getCompileStepName(stepName);
			IAdditionalJCLStep[] additionalJCLSteps = getAdditionalJCLStep(procName, stepName, addedStepOptions, addedStepAdditionalJCL, addedStepSupportsErrorFeedback, addedStepErrorFeedbackQualifier);
			properties.setJCLProcedureName(procName);
			properties.setJCLStepName(compileStepName);
			properties.setErrorFeedbackQualifier(language.getErrorFeedbackQualifier(rProperties));
			properties.setAdditionalJCL(language.getAdditionalJCL(rProperties));
			properties.setAdditionalSteps(additionalJCLSteps);
			String copylibs = language.getSyslibDataSetName(rProperties);
			// Syslib data set names are split on whitespace, and each becomes its own resource
			// identifier in order.
			StringTokenizer sysLibTokens = new StringTokenizer(copylibs);
			IZOSResourceIdentifier[] ids = new IZOSResourceIdentifier[sysLibTokens.countTokens()];
			int numberOfTokens = sysLibTokens.countTokens();
			for (int j = 0; j < numberOfTokens; j++){
				IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
				identifier.setDataSetName(sysLibTokens.nextToken());
				ids[j] = identifier;
			}
			
			DefaultRemoteSyslibObject syslib = new DefaultRemoteSyslibObject();
			syslib.setRemoteSyslib(ids);
			properties.setSyslib(syslib);
			// NOCOMPILE always goes first. For COBOL with no user options and CICS on, the result
			// is "NOCOMPILE ADATA EXIT(ADEXIT(ELAXMGUX)) LIB CICS".
			compileOptions = "NOCOMPILE " + compileOptions;
			compileOptionsObject.setCompileOptions(compileOptions);		
			
			properties.setCompileOptions(compileOptionsObject); 
			
					// set user substitution variables
			String userVars = language.getUserSubstitutionVariables(rProperties);
			java.util.Vector<String> userVarsVector = new Vector<String>();
			if (userVars != null && !userVars.equals(""))
			{
				// User variables are split on semicolons; an empty or null value gives an empty
				// vector, not null.
				StringTokenizer tokenizer = new StringTokenizer(userVars, ";");
				while (tokenizer.hasMoreTokens())
				{
					String token = tokenizer.nextToken();
					userVarsVector.add(token);
				}
			}
			properties.setUserSubstitutionVariables(userVarsVector);
			
			// set global substitution variables
			java.util.Vector<String> globalVars = language.getGlobalSubstitutionVariables(rProperties);
			properties.setGlobalSubstitutionVariables(globalVars);
		}
	
		return properties;
	}
	
	/**
	 * Walks the name,type pairs and stops at the first type 20, returning its name. If there is
	 * none, it returns the name of the last pair that had a comma. A token without a comma keeps
	 * the previous name and type, and a type that is not an integer throws NumberFormatException.
	 */
	private static String getCompileStepName(String stepName){
		
		String token = "";
		String compileStepName = "";
		int stepType = 0;
		StringTokenizer st = new StringTokenizer(stepName, ":");
		while(st.hasMoreTokens()){
			token = st.nextToken();
			int index = token.indexOf(",");
			if (index > -1){
				compileStepName = token.substring(0, index);
				stepType = new Integer(token.substring(index + 1)).intValue();
			}
			if (stepType == 20){
				break;
			}
		}		

		return compileStepName;
	}
	

	/**
	 * Builds one step object per type-21 entry. Each type-21 entry before the type-20 entry is
	 * marked pre-compile and each one after it post-compile. For "PREP,21:COMP,20:LINK,21", PREP
	 * is a pre-compile step and LINK a post-compile step.
	 */
	private static IAdditionalJCLStep[] getAdditionalJCLStep(String procName,
															String stepName, 
															String stepAddedOptions, 
															String stepAddedAdditionalJCl, 
															String stepAddedSupportErrorFeedback, 
															String stepAddedErrorFeedbackQualifier) {
		
		IAdditionalJCLStep[] additionalJCLSteps = null;
		String token = "";
		String additionalStepName = "";
		int stepType = 0;
		boolean stepAfterCompile = false;
		boolean standardStep = false;
		
		String addedStepOptions = "";
		String addedStepAdditionalJCL = "";
		String addedStepSupportsErrorFeedback = "";
		String addedStepErrorFeedbackQualifier = "";
		
		
		StringTokenizer st = new StringTokenizer(stepName, ":");
		// The array has one slot fewer than the number of tokens, leaving room for every entry
		// except the single compile step.
		additionalJCLSteps = new DefaultAdditionalJCLStep[st.countTokens() - 1];
		int count = 0;
		while(st.hasMoreTokens()){
			token = st.nextToken();
			int index = token.indexOf(",");
			if (index > -1){
				additionalStepName = token.substring(0, index);
				stepType = new Integer(token.substring(index + 1)).intValue();
			}
			
			// stepType keeps its value across tokens, so a token without a comma is treated like
			// the one before it.
			if (stepType == 21) {
				if (standardStep) {
					// Once the compile step has been seen, this stays true, so every later added
					// step is post-compile.
					stepAfterCompile = true;
				}
				addedStepOptions = getRelatedPropertyText(procName, additionalStepName, stepAddedOptions);
				addedStepAdditionalJCL = getRelatedPropertyText(procName, additionalStepName, stepAddedAdditionalJCl);
				addedStepSupportsErrorFeedback = getRelatedPropertyText(procName, additionalStepName, stepAddedSupportErrorFeedback);
				addedStepErrorFeedbackQualifier = getRelatedPropertyText(procName, additionalStepName, stepAddedErrorFeedbackQualifier);
				
				IAdditionalJCLStep addedStep = new DefaultAdditionalJCLStep();
				addedStep.setStepName(additionalStepName);
				addedStep.setStepOptions(addedStepOptions);
				addedStep.setStepAdditionalJCL(addedStepAdditionalJCL);
				// The error feedback flag is set only for TRUE, in any case; any other value
				// leaves the step's own default.
				if (addedStepSupportsErrorFeedback.equalsIgnoreCase("TRUE")) {
					addedStep.setSupportsErrorFeedbackFlag(true);
				}
				addedStep.setErrorFeedbackQualifier(addedStepErrorFeedbackQualifier);
				if (stepAfterCompile) {
					addedStep.setPostCompileStep(true);
				}
				else {
					addedStep.setPreCompileStep(true);
				}
				additionalJCLSteps[count] = addedStep;
				count++;
			}
			else if (stepType == 20) {
				standardStep = true;
			}
		}

		return additionalJCLSteps;
	}

	/**
	 * Scans semicolon-separated entries of the form proc:step:value and returns the value of the
	 * last entry whose procedure and step match, ignoring case, or "" if none match. For
	 * "P1:PREP:A;P1:LINK:B" with P1 and LINK, it returns "B".
	 */
	private static String getRelatedPropertyText(String procName, String stepName, String stringtoParse) {
		String matchedText = "";
		
        StringTokenizer parsedTokens = new StringTokenizer(stringtoParse, ";");
        while (parsedTokens.hasMoreTokens())
        {
//			get the next <procName>:<stepName>:<... string>
        	String optionToken = parsedTokens.nextToken();
        	String stepNameInOptions = "";
        	String procNameInOptions = "";
        	String optionsValue = "";

			// The first colon ends the procedure name and the last colon starts the value, so the
			// value can't contain a colon but the step segment can. With only one colon the step
			// segment is empty, so it matches only an empty step name.
			int index1 = optionToken.indexOf(":");
			int index2 = optionToken.lastIndexOf(":");
			
 			if (index1 > -1 && index2 > -1){
				procNameInOptions = optionToken.substring(0, index1);
				stepNameInOptions = optionToken.substring(index1 + 1, index2);
				optionsValue = optionToken.substring(index2 + 1);;
			}

			if (procNameInOptions.equalsIgnoreCase(procName) && stepNameInOptions.equalsIgnoreCase(stepName)){
				if (optionsValue != null) {
					matchedText = optionsValue;
				}
			}

        }
		return matchedText;
	}

}
