/*
 * Builds compile command strings made of KEYWORD(value) parameters for one named command. It can
 * build either a full default form or the user's typed parameters merged with whichever required
 * ones they lack. The flags set through the constructors and setters choose what is generated: an
 * object name (PGM, MODULE or OBJ), the source location, REPLACE, an event-file OPTION value,
 * DBGVIEW, and then the inherited addlParms. The public entry points both route to the private
 * two-argument builder, which calls addEVFOption when user parameters exist.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import java.util.StringTokenizer;

import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommand;

public class QSYSCompileCommand extends SystemDefaultCompileCommand {

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * These flags start false except supportsReplace and supportsEventFile, which start true, so a
	 * command gets REPLACE and OPTION unless they are switched off.
	 */
	private boolean useCURLIB;
	private boolean supportsSRCMBR;
	private boolean supportsIFS;
	private boolean supportsPGMorMODULE;
	private boolean supportsDBGVIEW;
	/**
	 * If both isMODULE and isOBJ are set, the builder emits MODULE only because it tests isMODULE
	 * first; with neither set it emits PGM.
	 */
	private boolean isMODULE;
	private boolean isOBJ;
	private boolean supportsReplace=true;
	private boolean supportsEventFile=true;
	
	public QSYSCompileCommand(String commandName) {
		super(commandName);
		
	}

	/**
	 * Only this constructor sets the three support flags; the one-argument form leaves them false,
	 * so no object, source or DBGVIEW parameter is generated.
	 */
	public QSYSCompileCommand(String commandName, boolean supportsSRCMBR, boolean supportsPGMorMODULE, boolean supportsDBGVIEW) {
		this(commandName);
		this.supportsSRCMBR = supportsSRCMBR;
		this.supportsPGMorMODULE = supportsPGMorMODULE;
		this.supportsDBGVIEW = supportsDBGVIEW;
	}

	public void setUseCURLIB(boolean useCURLIB) {
		this.useCURLIB = useCURLIB;
	}
	
	public void setMODULE(boolean isMODULE) {
		this.isMODULE = isMODULE;
	}

	public void setOBJ(boolean isOBJ) {
		this.isOBJ = isOBJ;
	}

	public void setSupportsReplace(boolean supportsReplace) {
		this.supportsReplace = supportsReplace;
	}

	public void setSupportsEventFile(boolean supportsEventFile) {
		this.supportsEventFile = supportsEventFile;
	}

	
	/**
	 * This only matters when supportsSRCMBR is true, where a single SRCSTMF('&FP') takes the place
	 * of SRCFILE and SRCMBR.
	 */
	public void setSupportsIFS(boolean supportsIFS) {
		this.supportsIFS = supportsIFS;
	}
	
	/**
	 * Get the full command including parameters.
	 * Some supplied compile commands have parameters.
	 */
	@Override
	public String getCommandWithParameters()
	{
		// A null parameter string makes the builder emit every parameter its flags allow, OPTION
		// included, instead of merging.
		return getCommandWithParameters(null, true);
	}
	/**
	 * Adds on any of the required parameters where options
	 * are not present...
	 */
	public String fillWithRequiredParams(String commandParams)
	{
		if (commandParams == null || commandParams.length() == 0)
			return getCommandWithParameters();
		else {
			return getCommandWithParameters(commandParams, true);
		}
	}

	/**
	 * Adds an event-file value to OPTION unless the user already wrote its yes or no form. For
	 * CRTBNDRPG, 'PGM(A) OPTION(*XREF)' becomes 'PGM(A) OPTION(*XREF *EVENTF)'. Text with no
	 * OPTION( gets ' OPTION(*EVENTF)' appended. The search matches case exactly.
	 */
	public String addEVFOption(String compileParams) {
		String yesEVFParamValue = getEventFileOption();
		int optIndex = compileParams.indexOf("OPTION(");
		if (optIndex == -1) {
			// OK to set them.
			if (yesEVFParamValue != null) {
				return compileParams + " OPTION(" + getSingleEVFParm(yesEVFParamValue) + ")";
			}
			else
				return compileParams;
		}
		// if *EVENTF can be found within the OPTION(), then ok
		String noEVFParamValue = getNoEventFileOption();
		// optIndex + 7 skips the seven characters of 'OPTION(' so that the search finds this
		// list's closing parenthesis; if there is none, the text comes back unchanged.
		int endIndex = compileParams.indexOf(')', optIndex + 7);
		if (endIndex == -1) {
			return compileParams;
		}
		else {
			String optString = compileParams.substring(optIndex + 7, endIndex);
			// if yesEVFParamValue is not on the command, then add it in
			int yesEVFIndex = getEVFIndexOf(optString, yesEVFParamValue);
			int noEVFIndex = getEVFIndexOf(optString, noEVFParamValue);
			// Any yes or no value already present leaves the text as it is; only when both are
			// absent is a value inserted before the closing parenthesis.
			if (yesEVFIndex > -1 && noEVFIndex == -1) {
				return compileParams;
			}
			else if (yesEVFIndex > -1 && noEVFIndex > -1) {
				return compileParams;
			}
			else if (yesEVFIndex == -1 && noEVFIndex > -1) {
				return compileParams;
			}
			else if (yesEVFIndex == -1 && noEVFIndex == -1) {
				return compileParams.substring(0, endIndex) + " " + getSingleEVFParm(yesEVFParamValue) + ")" + compileParams.substring(endIndex+1);
			}
			else
				return compileParams;
		}
	}
	/**
	 * Keeps only the first blank-separated token, so '*SRCDBG *LSTDBG' gives '*SRCDBG'.
	 */
	private String getSingleEVFParm(String yesEVFParamValue) {
		if (yesEVFParamValue.indexOf(" ") > -1) {
			StringTokenizer st = new StringTokenizer(yesEVFParamValue);
			if (st.hasMoreTokens()) {
				return st.nextToken();
			}
		}
		return yesEVFParamValue;
	}

	/**
	 * For a value with several tokens, tries each one in turn and returns the position of the
	 * first one found.
	 */
	private int getEVFIndexOf(String optString, String evfParmValue) {
		if (evfParmValue.indexOf(" ") > -1) {
			StringTokenizer st = new StringTokenizer(evfParmValue);
			int index = -1;
			while (st.hasMoreTokens() && index == -1) {
				index = optString.indexOf(st.nextToken());
			}
			return index;
		}
		else
			return optString.indexOf(evfParmValue);
	}
	
	public boolean isSQLCommand() {
		return name.startsWith("CRTSQL");
	}
	

	/**
	 * When this is null, &N is used in the PGM, MODULE or OBJ value; SRCMBR always uses &N.
	 */
	protected String nameSubstVar;
	public void setNameSubstitutionVariable(String namesv) {
		nameSubstVar = namesv;
	}
	protected String getNameSubstitutionVariable() {
		if (nameSubstVar == null) {
			return "&N";
		}
		else
			return nameSubstVar;

	}
	
	/**
	 * Appends in a fixed order: object, source, REPLACE, OPTION, DBGVIEW, then addlParms. With
	 * user parameters, each keyword is added only if its 'KEYWORD(' text is absent. With null
	 * input, CRTRPGMOD gives 'CRTRPGMOD MODULE(&O/&N) SRCFILE(&L/&F) SRCMBR(&N) REPLACE(&R)
	 * OPTION(*EVENTF) DBGVIEW(*SOURCE)'.
	 */
	private String getCommandWithParameters(String existingParameters, boolean includeEventFile) {
		StringBuffer buffer = null;
				
		if (existingParameters == null) {
		   buffer = new StringBuffer(name);
		}
		else {
			if (supportsEventFile && includeEventFile)
			  buffer = new StringBuffer(name + " " + addEVFOption(existingParameters)); // need to ensure *EVENTF is there ...
			else
			  buffer = new StringBuffer(name + " " + existingParameters);
			// The uppercased copy serves only the keyword checks below, while the buffer keeps the
			// user's text as typed.
			existingParameters = existingParameters.toUpperCase(); // will assume entered upercase, but we can't modify what they entered
		}
		
		if (supportsPGMorMODULE) {
			if (isMODULE) {
				if (existingParameters == null || existingParameters.indexOf("MODULE(")==-1)
				{
					if (useCURLIB)
					  buffer.append(" MODULE(*CURLIB/" + getNameSubstitutionVariable() + ")");
					else
					  buffer.append(" MODULE(&O/" + getNameSubstitutionVariable() + ")");
				}
			}
			else if (isOBJ) {
				if (existingParameters == null || existingParameters.indexOf("OBJ(")==-1)
				{
					if (useCURLIB)
					  buffer.append(" OBJ(*CURLIB/" + getNameSubstitutionVariable() + ")");
					else
					  buffer.append(" OBJ(&O/" + getNameSubstitutionVariable() + ")");

				}
			}
			else {
				if (existingParameters == null || existingParameters.indexOf("PGM(")==-1)
				{
					if (useCURLIB)
					  buffer.append(" PGM(*CURLIB/" + getNameSubstitutionVariable() + ")");
					else
					  buffer.append(" PGM(&O/" + getNameSubstitutionVariable() + ")");

				}
			}
		}
		if (supportsSRCMBR) {
			if (supportsIFS) {
				if (existingParameters == null || existingParameters.indexOf("SRCSTMF(")==-1)
					buffer.append(" SRCSTMF('&FP')");											
			}
			else {
				if (existingParameters == null || existingParameters.indexOf("SRCFILE(")==-1)
					buffer.append(" SRCFILE(&L/&F)");
				if (existingParameters == null || existingParameters.indexOf("SRCMBR(")==-1)
					buffer.append(" SRCMBR(&N)");
			}
		}
		if (supportsReplace) {
			if (existingParameters == null || existingParameters.indexOf("REPLACE(")==-1)
				buffer.append(" REPLACE(&R)");
		}
		// OPTION is appended here only in the default form; with user parameters, addEVFOption has
		// already handled it.
		if (supportsEventFile && includeEventFile) {
			if (existingParameters == null) {
				String option = getEventFileOption();
				buffer.append(" OPTION(" + getSingleEVFParm(option) + ")");
			}

		}
		if (supportsDBGVIEW) {
			if (existingParameters == null || existingParameters.indexOf("DBGVIEW(")==-1)
				buffer.append(" DBGVIEW(*SOURCE)");
		}
		// With user parameters, each token is added only if its name up to and including '(' is
		// missing. For example, 'PGM(*LIBL/&N)' is skipped when the user wrote PGM(.
		if (addlParms!=null)
		{
			if (existingParameters!=null)
			{
			   StringTokenizer tokens = new StringTokenizer(addlParms);					   
			   while(tokens.hasMoreTokens())
			   {
				  String parm = tokens.nextToken();
				  String parmName = parm.substring(0,parm.indexOf('(')+1);
				  if (existingParameters.indexOf(parmName)==-1)
				    buffer.append(" " + parm);
			   }										
			}
			else
				buffer.append(" " + addlParms);
		}		
		return buffer.toString();
	}

	private String getEventFileOption() {
		String option = "*EVENTF";
		if (name.equals("CRTRPTPGM") || (name.startsWith("CRTSQL") && !name.endsWith("I"))) {
			option = "*LSTDBG";
		}
		else if (name.endsWith("PGM")) {
			// only used for program create commands
			option = "*SRCDBG *LSTDBG";
		}
		return option;
	}

	private String getNoEventFileOption() {
		String option = "*NOEVENTF";
		if (name.equals("CRTRPTPGM") || (name.startsWith("CRTSQL") && !name.endsWith("I"))) {
			option = "*NOLSTDBG";
		}
		else if (name.endsWith("PGM")) {
			// only used for program create commands
			option = "*NOSRCDBG *NOLSTDBG";			
		}
		return option;
	}
}
