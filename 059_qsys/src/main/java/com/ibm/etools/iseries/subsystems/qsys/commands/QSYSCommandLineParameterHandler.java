package com.ibm.etools.iseries.subsystems.qsys.commands;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;

/**
 * The IBM i command line parameter handler.  This class will combine parameters
 * entered in the command line combo box in RSE's command dialog with the actual
 * IBM i command that is to be executed if the preference for using the command 
 * line parameter is set.
 * 
 */
public class QSYSCommandLineParameterHandler {

	public static final String copyright =
		"(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	
	/**
	 * State is static, so one combo and one remembered parameter are shared by all callers.
	 */
	private static IQSYSCommandLineParameterHandlerConfig parameterHandlerConfig;
	// This variable holds the last command line parameter string so that it can be
	// restored as a suggested value whenever a command is chosen from the command subtree.
	private static String commandLineParameter;
	private static Combo cbCmdLine;
	private static boolean processingMultiSelection;
	private static final String SLASH = "/"; //$NON-NLS-1$
	
	/**
	 * Sets the configuration class that will provide the preference settings that
	 * determine whether or not the command line parameter should be used.
	 * 
	 * @param parameterHandlerConfig An IQSYSCommandLineParameterHandlerConfig object
	 * which provides preference information to this class on an as-needed basis.
	 */
	public static void setParameterHandlerConfig(IQSYSCommandLineParameterHandlerConfig parameterHandlerConfig){
		QSYSCommandLineParameterHandler.parameterHandlerConfig = parameterHandlerConfig;
	}
	
	
	public static void setCommandLineCombo(Combo cbCmdLineInput)
	{
		cbCmdLine = cbCmdLineInput;
	}

	/**
	 * True only when the combo and config are set, the preference is on, and there is a parameter
	 * to merge: either typed text, or during a multi-selection the text remembered from an earlier
	 * item.
	 */
	public static boolean isRequiredToProcessParameters()
	{
		boolean regularParameterProcessing = true;
		
		if (cbCmdLine == null)
		{
			return false;
		}
		
		// If the parameterHandlerConfig class has not been set, we can not determine
		// the correct "use command line parameter" preference, so we should return
		// false and revert back to the standard parameter-processing code.
		if (parameterHandlerConfig == null){
			return false;
		}
		
		// Check the config class for the command line parameter preference.  If this
		// preference is disabled, we should return false to allow the standard
		// parameter-processing code to do its work.
		if (!parameterHandlerConfig.getUseCmdLinePreference()){
			return false;
		}
		
		String cmdLine = getCmdLineText();
		
		// Remembers non-blank text so later selections and restoreParameterUsed can reuse it.
		if (cmdLine.trim().length() != 0)
		{
			commandLineParameter = cmdLine;
			regularParameterProcessing = false;
		}
		else if (processingMultiSelection) // processing multiple selection
		{
			// reuse the parameter remembered for the earlier selections
			if (commandLineParameter.length() != 0)
			{
				regularParameterProcessing = false;
			}
		}				
		
		return !regularParameterProcessing;

	}
	

	/*
	 * Helper method to execute the Display.getDefault().syncExec method
	 * to retrieve the command line text from the command combo (which is UI).
	 */
	private static String getCmdLineText()
	{
		String clParmLineResults;
		
		// Off the UI thread the combo is read through syncExec, which blocks until the text is
		// copied into the volatile field.
		if(Display.getCurrent()!=null)
		{
			clParmLineResults = cbCmdLine.getText();
		}else {

	        Display.getDefault().syncExec( new Runnable(){public void run()
	        { clParmResults = cbCmdLine.getText(); } });
			clParmLineResults = clParmResults;        
		} 
		
		return clParmLineResults;
	}
	
	/**
	 * Carries the text out of the syncExec runnable; volatile so the calling thread sees the value
	 * written on the UI thread.
	 */
	private static volatile String clParmResults = null;
	
	public static void restoreParameterUsed() {
		if(Display.getCurrent()!=null){
			cbCmdLine.setText(commandLineParameter);
		}else{
			// Off the UI thread the update is queued asynchronously, so it may not have happened
			// when this method returns.
			Display.getDefault().asyncExec(
				new Runnable(){
					public void run(){
						cbCmdLine.setText(commandLineParameter);
					}
				});
			
		}
	}

	public static void clearParameterUsed() {
		
		if(Display.getCurrent()!=null){
			cbCmdLine.setText("");
		}else{		
			Display.getDefault().asyncExec(
				new Runnable(){
					public void run(){
						cbCmdLine.setText("");
					}
				});
		}
	}

	
	
	public static String processParameters(String cmdString)
	{
		// Uses the remembered parameter, so isRequiredToProcessParameters or
		// setProcessingMultiSelection must have set it first.
		return processParameters(cmdString,commandLineParameter.trim());
	}
	
	/**
	 * Merges keyword(value) parameters from additionalParam into cmdString. A keyword present in
	 * both takes the added value, and added keywords not in the command are appended at the end.
	 * Protected tokens are kept unchanged.
	 */
	public static String processParameters(String cmdString, String additionalParam)
	{
		
		String cmdName = ""; //$NON-NLS-1$
		
		int idx;
		// With a leading "? " prompt marker, the command name runs to the first space after the
		// marker. For "? CRTLIB LIB(X)" the index is 7+2=9, so the name is "? CRTLIB".
		if (cmdString.startsWith("? ")) //$NON-NLS-1$
		{
			String tmpString = cmdString.substring(2,cmdString.length());
			idx = tmpString.indexOf(" "); //$NON-NLS-1$
			if (idx != -1)
			{
				idx = idx + 2;
			}	
		}
		else
		{
			idx = (int) cmdString.indexOf(" "); //$NON-NLS-1$
		}
				
		// A command with no space has no parameters. The whole string is then tokenized as
		// parameters and the command name stays empty.
		if (idx != -1)
		{			
			cmdName = cmdString.substring(0, idx);		
			cmdString = cmdString.substring(idx+1,cmdString.length());
		}		
			
		ArrayList paramList = new ArrayList();		
		QSYSCLParameterTokenizer paramTokenizer = new QSYSCLParameterTokenizer(cmdString, false);
		while (paramTokenizer.hasMoreTokens()) 
		{
			QSYSParameterToken paramToken = new QSYSParameterToken(paramTokenizer.nextToken());
			paramList.add(paramToken);
		}
	
		Object[] cmdParams = paramList.toArray();
								
		paramTokenizer = new QSYSCLParameterTokenizer(additionalParam,true);
		ArrayList additionalParamList = new ArrayList();
		
		while (paramTokenizer.hasMoreTokens()) 
		{
			String tokenStr = paramTokenizer.nextToken();
			QSYSParameterToken paramToken = new QSYSParameterToken(tokenStr);
			// Only bracketed keyword(value) tokens from the extra text are used; bare words are
			// dropped.
			if(paramToken.isEnclosedWithBrackets()){
				additionalParamList.add(paramToken);
			}
		}
									
		StringBuffer keywordStrBuf = new StringBuffer();			
		for (int idxParam = 0; idxParam<cmdParams.length; idxParam++) 
		{
			QSYSParameterToken cmdToken = (QSYSParameterToken)cmdParams[idxParam];
			if (cmdToken.isProtected()) 
			{
				String completeToken = cmdToken.getCompleteToken();
				keywordStrBuf.append(completeToken).append(" "); //$NON-NLS-1$
				continue;
			}
			
			String cmdTokenKeyword = cmdToken.getKeyword();
			boolean matched = false;
			for (int idxAddParam = 0; idxAddParam < additionalParamList.size() && !matched; idxAddParam++)
			{
					QSYSParameterToken addCmdToken = (QSYSParameterToken)additionalParamList.get(idxAddParam);
					if (addCmdToken.isEnclosedWithBrackets()) 
					{
						String addParamTokenKeyword = addCmdToken.getKeyword();
						String addParamTokenValue = addCmdToken.getValue();
						

						if (addParamTokenKeyword.equalsIgnoreCase(cmdTokenKeyword))
						{
							// A value fully quoted with the same quote character is kept as typed.
							if ((addParamTokenValue.startsWith("'") && addParamTokenValue.endsWith("'")) || 
								(addParamTokenValue.startsWith("\"") && addParamTokenValue.endsWith("\""))) //$NON-NLS-1$ //$NON-NLS-2$
							{
								// Do nothing if both the starting and ending quotes are the same
							}	
							else
							{
								// Otherwise the value is upper-cased, except a quoted part on one
								// side of the first slash. For example, 'a'/b becomes 'a'/B.
								int slashIdx = addParamTokenValue.indexOf(SLASH);								
								if (slashIdx == -1)
								{
									addParamTokenValue = addParamTokenValue.toUpperCase();
								}
								else if (addParamTokenValue.startsWith("'") || addParamTokenValue.startsWith("\""))  //$NON-NLS-1$ //$NON-NLS-2$
								{
									String beforeSlash = addParamTokenValue.substring(0,slashIdx);
									String afterSlash = addParamTokenValue.substring(slashIdx+1,addParamTokenValue.length());
									addParamTokenValue = beforeSlash + SLASH + afterSlash.toUpperCase(); 
								}
								else if(addParamTokenValue.endsWith("'") || addParamTokenValue.endsWith("\""))  //$NON-NLS-1$ //$NON-NLS-2$
								{
									String beforeSlash = addParamTokenValue.substring(0,slashIdx);
									String afterSlash = addParamTokenValue.substring(slashIdx+1,addParamTokenValue.length());
									addParamTokenValue = beforeSlash.toUpperCase() + SLASH + afterSlash; 
								}	
								else
								{
									addParamTokenValue = addParamTokenValue.toUpperCase();
								}
							
							}

							keywordStrBuf.append(cmdTokenKeyword).append("(").append(addParamTokenValue).append(") "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							// Removing the match keeps each added parameter from being used twice
							// or appended again at the end. The matched flag stops the loop before
							// the shifted index matters.
							additionalParamList.remove(idxAddParam);
							matched = true;
						}
					}
			}
					
			if (!matched) 
			{
				String completeToken = cmdToken.getCompleteToken();
				keywordStrBuf.append(completeToken).append(" "); //$NON-NLS-1$
			}
		}
		
		StringBuffer newCmdStrBuf = new StringBuffer();
		
		// Output always has a trailing space; an empty command name gives a leading space.
		newCmdStrBuf.append(cmdName).append(" "); //$NON-NLS-1$
		
		if (additionalParamList.isEmpty() == false) 
		{
			int size = additionalParamList.size();		
			for (int idxAddParam = 0; idxAddParam<size; idxAddParam++) 
			{
				QSYSParameterToken addCmdToken = (QSYSParameterToken)additionalParamList.get(idxAddParam);
				String completeToken = addCmdToken.getCompleteToken();
				keywordStrBuf.append(completeToken).append(" "); //$NON-NLS-1$
			}
		}	
			
		newCmdStrBuf.append(keywordStrBuf.toString()); 		
		return newCmdStrBuf.toString();		
	}
	
	/**
	 * Starting or ending a multi-selection also forgets the remembered parameter.
	 */
	public static void setProcessingMultiSelection(boolean processingMultiSelectionInput)
	{
		processingMultiSelection = processingMultiSelectionInput;
		commandLineParameter = ""; //$NON-NLS-1$
	}
	
	public static void main (String[] args){
	}
	
	
}
