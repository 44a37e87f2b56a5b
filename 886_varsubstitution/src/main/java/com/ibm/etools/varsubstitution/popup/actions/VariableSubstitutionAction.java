/*
 * Reads a z/OS member, fills in its substitution variables from the command, from remembered
 * values and from a dialog, writes the result to a workspace file and submits it. processObject
 * parses the comma-separated command into positional fields followed by variable name/value pairs,
 * then loads the member from the selection or from the data set named in the program field. When
 * PROMPT is given, values saved in the plug-in dialog settings from the last run prime the dialog;
 * on return code 0 the values are saved again and processCommand builds and submits the job. The
 * specifyCase field is set during parsing and read by every later step of the same call.
 */
package com.ibm.etools.varsubstitution.popup.actions;

import com.ibm.etools.varsubstitution.VariableSubstitution;
import com.ibm.etools.varsubstitution.VariableSubstitutionContainer;
import com.ibm.etools.varsubstitution.VariableSubstitutionPlugin;
import com.ibm.etools.varsubstitution.VariableSubstitutionUtil;
import com.ibm.etools.varsubstitution.dialogs.VariableSubstitutionDialog;
import com.ibm.etools.zos.subsystem.jes.JESSubSystem;
import com.ibm.etools.zos.subsystem.jes.dialogs.JobSubmittedDialog;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.ui.menumanager.LogicalValidResource;
import com.ibm.ftt.ui.menumanager.PhysicalValidResource;
import com.ibm.ftt.ui.menumanager.actions.AbstractISPFAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class implements the Substitute variables action
 */
public class VariableSubstitutionAction extends AbstractISPFAction implements IObjectActionDelegate {

    /**
     * Section name within the plug-in dialog settings
     */
	private static final String SECTION_NAME = "VAR_SUBSTITUTION"; //$NON-NLS-1$

	/**
	 * Return code of the substitution dialog
	 */
	private int commandAction;
	
	/**
	 * If TRUE, case is important in substitution variable names
	 */
	private boolean specifyCase = false;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Shell shell = new Shell();
		VariableSubstitutionContainer variableContainer = new VariableSubstitutionContainer();
		new VariableSubstitutionDialog(shell, VariableSubstitutionPlugin.getResourceString("pluginName"), null, VariableSubstitutionPlugin.getResourceString("Document_preparation_executed"), MessageDialog.INFORMATION, new String [] {IDialogConstants.OK_LABEL} , 0, variableContainer, null, false); //$NON-NLS-1$
	}

	/*
	 * (no java doc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

    /* (non-Javadoc)
     * @see com.ibm.ftt.ui.menumanager.actions.AbstractISPFAction#processObject(java.lang.Object, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected void processObject(Object selectedObject, String cmd,
            String userIDFieldName, String passwordFieldName) {
	    
    }

    /**
     * Walks down four nested sections, creating any that are missing: the plug-in's
     * VAR_SUBSTITUTION section, then the system name, then the member name, then the action's
     * label from getText(). For system SYS1 and member HLQ.JCL(JOB1) the values live under
     * VAR_SUBSTITUTION/SYS1/HLQ.JCL(JOB1)/label, so each member on each system keeps its own
     * remembered values.
     */
    protected IDialogSettings getDialogSettings(String systemName, String fullMemberName) {
		IDialogSettings ourSettings = null;
		IDialogSettings dialogSettings = VariableSubstitutionPlugin.getDefault().getDialogSettings();
		ourSettings = locateSettings(dialogSettings, SECTION_NAME);   // Our section
		ourSettings = locateSettings(ourSettings, systemName);	    // System name
		ourSettings = locateSettings(ourSettings, fullMemberName);    // Member name
		ourSettings = locateSettings(ourSettings, getText());		    // Action name (Substitute variables)
		return ourSettings; 
    }
    
    /**
     * Returns the child section of that name, adding an empty one when it is absent, so the whole
     * path exists after getDialogSettings returns.
     */
    private IDialogSettings locateSettings(IDialogSettings parent, String name) {
    	IDialogSettings ourSection = parent.getSection(name);
	    if (ourSection == null) {
	    	ourSection = parent.addNewSection(name);
	    }
    	return ourSection;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.ftt.ui.menumanager.actions.AbstractISPFAction#processObject(java.lang.Object, java.lang.String)
	 */
	@Override
	protected void processObject(Object selectedObject, String cmd) {
		IZOSResource resource = null;
		IOSImage systemImage = null;
		boolean errorDuringProcessing = false;
		String errorMessage = ""; //$NON-NLS-1$
		String fullMemberName = ""; //$NON-NLS-1$
		String systemName = ""; //$NON-NLS-1$
		String nextToken = null;
		// Delimiters are comma, tab and line breaks only, so spaces inside a field survive until
		// trim(); StringTokenizer skips runs of delimiters, so an empty field such as ",," takes
		// no position.
		StringTokenizer tokens = new StringTokenizer(cmd, ",\t\r\n\f"); //$NON-NLS-1$
		ArrayList<String> parms = new ArrayList<String>();
		String[] headers = null;
		String defaultAction = IDialogConstants.OK_LABEL;
		String numberChar = ""; //$NON-NLS-1$
		String defaultTitle = VariableSubstitutionPlugin.getResourceString("Document_preparation_executed"); //$NON-NLS-1$
		String defaultButtonText = VariableSubstitutionPlugin.getResourceString("Submit"); //$NON-NLS-1$
		String programName = ""; //$NON-NLS-1$
		String originalContents = ""; //$NON-NLS-1$
		String prompt = ""; //$NON-NLS-1$
		InputStream stream = null;
		VariableSubstitutionContainer variableContainer = new VariableSubstitutionContainer();
		// i counts positional fields; from position 4 on, every token is added to parms.
		int i = 0;
		int numColumns = 2;
		// Example: "Submit,HLQ.JCL(JOB1),PROMPT,2,Var,Value,Go,My title,NAME,abc" gives
		// defaultAction Submit, programName HLQ.JCL(JOB1), prompt PROMPT, two headers Var and
		// Value, button text Go, title My title and parms [NAME, abc]; with
		// ",PROMPT,SPECIFYCASE,2," the SPECIFYCASE token is consumed in case 2 and the 2 arrives
		// in case 3 on the next pass.
		while (tokens.hasMoreTokens()) {
			nextToken = tokens.nextToken();
			switch (i) {
			case 0:
				defaultAction = nextToken.trim();
				break;
			case 1:
				programName = nextToken.trim();
				break;
			case 2:
				prompt = nextToken.trim();
				// Reads one token ahead; the command must hold a token after the prompt field, or
				// nextToken throws NoSuchElementException.
				nextToken = tokens.nextToken();
				if (nextToken.trim().equalsIgnoreCase("SPECIFYCASE")) {
					specifyCase = true;
					// The break leaves i at 2, so the increment at the end of the loop makes it 3
					// and the next token is parsed as the column count.
					break;
				}
				//  Without SPECIFYCASE the token just read is the column count, so skip case 3 afterwards
				i++;
			case 3:
				numberChar = nextToken.trim();
				if (numberChar.length() > 0) {
					try {
						// A non-numeric count falls back to two columns; a count of 0 reads no
						// headers.
						numColumns = (new Integer(numberChar)).intValue();
					} catch (NumberFormatException fe) {
						numColumns = 2;
					}
					// Only with PROMPT are headers, button text and title read here; the command
					// must then supply numColumns header tokens plus two more, since each
					// nextToken call assumes one is left.
					if (prompt.equalsIgnoreCase("PROMPT")) { //$NON-NLS-1$
						headers = new String[numColumns];
						for (int j = 0; j < numColumns; j++) {
							nextToken = tokens.nextToken();
							headers[j] = nextToken.trim();
						}
						nextToken = tokens.nextToken();
						defaultButtonText = nextToken.trim();
						nextToken = tokens.nextToken();
						defaultTitle = nextToken.trim();
					}
				}
				break;
			default:
				// Tokens are stored untrimmed; later lookups trim the names, but a matched value
				// is used with its surrounding spaces.
				parms.add(nextToken);
				break;
			}
			i++;
		}
		String pdsName = ""; //$NON-NLS-1$
		String memberName = ""; //$NON-NLS-1$
		try { 
			LZOSDataSetMember member = null;
			// Selections of any other type skip loading, leave stream null and end in the generic
			// processing error.
			if (selectedObject instanceof LZOSDataSetMember || selectedObject instanceof LZOSDataSet || selectedObject instanceof MVSFileResource || selectedObject instanceof PhysicalValidResource || selectedObject instanceof LogicalValidResource) {
				// With no program name the selected member itself supplies the contents, and
				// systemName and fullMemberName are left unset.
				if (programName.length() == 0) {
					if (selectedObject instanceof MVSFileResource) {
						resource = ((MVSFileResource) selectedObject).getZOSResource(); 
						// Only a member resource is read here; it is fetched again by system, data
						// set and name without extension rather than read from the selection.
						if (resource instanceof ZOSDataSetMember) {
							systemImage = resource.getSystem();
							pdsName = ((ZOSDataSetMember) resource).getDataset().getName();
							memberName = ((ZOSDataSetMember) resource).getNameWithoutExtension();		
							ZOSDataSetMember targetMember = VariableSubstitutionUtil.getZOSDatasetMember(systemImage, pdsName, memberName);
							if (targetMember != null) {
								stream = targetMember.getContents();																
							}					
						} 
					} else if (selectedObject instanceof LZOSDataSetMember) {
					    member = (LZOSDataSetMember) selectedObject;
						stream = member.getContents();
					}					
				} else {
				    // With a program name the selection only supplies the target system; the
				    // contents come from the data set and member named in the program field.
				    if (selectedObject instanceof MVSFileResource) {
				        resource = ((MVSFileResource) selectedObject).getZOSResource(); 
						systemImage = resource.getSystem();				        
				    } else if (selectedObject instanceof LZOSDataSetMember){
				    	member = (LZOSDataSetMember) selectedObject;
				        resource = member.getZOSResource();
						systemImage = resource.getSystem();				        
				    } else if(selectedObject instanceof PhysicalValidResource){
						systemImage = ((PhysicalValidResource)selectedObject).getPhysicalResource().getSystem();
					} else if(selectedObject instanceof LogicalValidResource){
						Object logicalResource = ((LogicalValidResource)selectedObject).getLogicalResource();
						// A logical resource that is not a member leaves systemImage null, so
						// nothing is read and the generic error follows.
						if(logicalResource != null){
							if(logicalResource instanceof LZOSDataSetMember){
								member = (LZOSDataSetMember)logicalResource;
								resource = member.getZOSResource();
								systemImage = resource.getSystem();		
							}
						}
					} else {
						// Reached only for LZOSDataSet, since the outer check admits five types
						// and the other four are handled above.
						resource = ((LZOSDataSet) selectedObject).getZOSResource();
						systemImage = resource.getSystem();				        
				    }				    
				    if (systemImage != null) {
						systemName = systemImage.getName();
						// Splits the program name on parentheses: HLQ.JCL(JOB1) yields data set
						// HLQ.JCL and member JOB1; a name with no member part reads nothing, so
						// the generic error follows.
						StringTokenizer t = new StringTokenizer(programName, "()"); //$NON-NLS-1$
						if (t.hasMoreTokens()) {
							pdsName = t.nextToken();
							if (t.hasMoreTokens()) {
								memberName = t.nextToken();
								fullMemberName = pdsName + "(" + memberName + ")";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								ZOSDataSetMember targetMember = VariableSubstitutionUtil.getZOSDatasetMember(systemImage, pdsName, memberName);
								if (targetMember != null) {
									stream = targetMember.getContents();
								} else {
									errorMessage = VariableSubstitutionPlugin.getMessageText("Member_not_found", new String[] {fullMemberName} );  //$NON-NLS-1$
									errorDuringProcessing = true;						
								}
							}
						}
				    }
				}
			}
			if (stream != null) {
				// Fills the container with the member's variables and returns the text that the
				// dialog shows as details and processCommand later uses as its template.
				originalContents = VariableSubstitutionUtil.buildSubstitutionContainerFromInputStream(stream, variableContainer);
				String wrongCase = null;
				if (parms.size() > 0) {
					// Command values are applied on top of those read from the member; a non-null
					// result names a variable whose case did not match and turns the run into an
					// error.
					wrongCase = VariableSubstitutionUtil.buildSubstitutionContainerFromCommand(parms, variableContainer, specifyCase);
				}
				if (wrongCase != null) {
					errorMessage = VariableSubstitutionPlugin.getMessageText("VariableCaseError", new String[] {wrongCase} );  //$NON-NLS-1$
					errorDuringProcessing = true;
				}
				// Remembered values are loaded only when the dialog will be shown.
				if (prompt.equalsIgnoreCase("PROMPT")) //$NON-NLS-1$
					populatePreviousSubstitutionValues(systemName, fullMemberName, variableContainer, parms);
					
			} else { 
				// Keeps a more specific message, such as Member_not_found, that was already set
				// above.
				if (!errorDuringProcessing) {
					errorMessage = VariableSubstitutionPlugin.getResourceString("Error_during_processing"); //$NON-NLS-1$ 
					errorDuringProcessing = true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			errorDuringProcessing = true;
			errorMessage = e.getMessage();
			// A null exception message falls back to the generic processing text so the error
			// dialog has something to show.
			if (errorMessage == null)
				errorMessage = VariableSubstitutionPlugin.getResourceString("Error_during_processing"); //$NON-NLS-1$
		} catch (OperationFailedException e) {
			e.printStackTrace();	
			errorDuringProcessing = true;
			errorMessage = e.getMessage();
			if (errorMessage == null)
				errorMessage = VariableSubstitutionPlugin.getResourceString("Error_during_processing"); //$NON-NLS-1$
		}

		Display display = Display.getDefault();
		if (errorDuringProcessing) {
			// Any error replaces the title, including one read from the command.
			defaultTitle = VariableSubstitutionPlugin.getResourceString("Variable_Substitution");				 //$NON-NLS-1$
		}
		// Copied into finals so the anonymous Runnable classes below can capture them.
		final String title = defaultTitle;
		final String jclContents = originalContents;
		final boolean caseIsSpecified = specifyCase;
		final String[] columnHeaders = headers;
		final int numberOfColumns = numColumns;
		
		if (!errorDuringProcessing) {
			if (prompt.equalsIgnoreCase("PROMPT")) { //$NON-NLS-1$
				final String buttonText = defaultButtonText;
				if (defaultAction.trim().length() == 0) {
					defaultAction = IDialogConstants.OK_LABEL;
				}
				final int defaultReturnCode = 0;
				final VariableSubstitutionContainer finalContainer = variableContainer;
				
				// syncExec runs the dialog on the UI thread and blocks until it closes, so
				// commandAction is set before it is tested below.
				display.syncExec(new Runnable() {
					public void run() {
						Shell shell = new Shell();
						// Buttons are the command's button text, Cancel and Show details, with
						// index 0 as the default.
						VariableSubstitutionDialog dialog = new VariableSubstitutionDialog(shell, VariableSubstitutionPlugin.getResourceString("Variable_Substitution"), null, title, MessageDialog.INFORMATION, new String [] {buttonText, IDialogConstants.CANCEL_LABEL, IDialogConstants.SHOW_DETAILS_LABEL} , defaultReturnCode, finalContainer, columnHeaders, caseIsSpecified); //$NON-NLS-1$
						// Index 2 is the Show details button, which pairs with the original
						// contents set on the next line.
						dialog.setDetailButton(2);
						dialog.setOriginalContents(jclContents);
						commandAction = dialog.open();
					}
				});
			} else {
				commandAction = 0; 
			}
			// A return code of 0, set directly when there is no PROMPT, is the only one that saves
			// the values and submits; any other code ends the action.
			if (commandAction == 0) {
				// Values are saved before submitting, so they are kept even if submission fails.
				storeUserSubstitutionValues(systemName, fullMemberName, variableContainer, parms);
				processCommand(systemImage, originalContents, numberOfColumns, variableContainer, display);
			}
		} else {
			final String message = errorMessage;
			// Errors are reported on the UI thread; nothing is saved or submitted on this path.
			display.syncExec(new Runnable() {
			public void run() {
				Shell shell = new Shell();
		    	MessageDialog.openError(shell, title, message);
				}
			});
		}
	}

	/**
	 * Prime the dialog with values from the last substitution
	 */
	protected void populatePreviousSubstitutionValues(String systemName, String fullMemberName, VariableSubstitutionContainer variableContainer, ArrayList<String> parms) {
		IDialogSettings ourSettings = getDialogSettings(systemName, fullMemberName);
		VariableSubstitution substitution = null;
		Object [] substitutions = variableContainer.getVariableSubstitutions();
		for (int i = 0; i < substitutions.length; i++) {
			substitution = (VariableSubstitution) substitutions[i];
			String variable = substitution.getVariable();
			// A variable with no remembered value keeps whatever the member and command gave it.
			String newValue = ourSettings.get(variable);
			// A non-empty value given on the command overrides the stored one
			if (newValue != null) {
				String parmVariable = ""; //$NON-NLS-1$
				String parmValue = ""; //$NON-NLS-1$
				int parmIndex = 0;				
				// parms holds name and value per entry, plus one more token per entry when
				// SPECIFYCASE was given, so the scan steps 2 or 3 places and compares only entry
				// names; with stride 2 and parms [NAME, abc, ID, 7], NAME is checked at 0 and ID
				// at 2.
				int incremental = 0;
				if (specifyCase)
					incremental = 3;
				else
					incremental = 2;
				boolean parmFound = false;
				// Stops at the first matching name; a trailing name with no value, or a blank
				// value, keeps the stored value.
				while (parmIndex < parms.size() && !parmFound) {
					parmVariable = (String) parms.get(parmIndex);
					if (parmIndex+1 < parms.size()) {
						parmValue = (String) parms.get(parmIndex + 1);
					} else {
						parmValue = ""; //$NON-NLS-1$
					}
					if (variable.trim().equalsIgnoreCase(parmVariable.trim())) {
						parmFound = true;
					    if (parmValue.trim().length() > 0) {
							newValue = parmValue;
					    }
					}
					parmIndex += incremental;
					}
				substitution.setValue(newValue);
			}
		}
	}

	/**
	 * Save updated variable values on the substitution dialog for future calls
	 */
	protected void storeUserSubstitutionValues(String systemName, String fullMemberName, VariableSubstitutionContainer variableContainer, ArrayList<String> parms) {
		// Uses the same settings path as populatePreviousSubstitutionValues, so the next PROMPT
		// run for this system, member and action sees what is saved here.
		IDialogSettings ourSettings = getDialogSettings(systemName, fullMemberName);
		VariableSubstitution substitution = null;
		Object [] substitutions = variableContainer.getVariableSubstitutions();
		for (int i = 0; i < substitutions.length; i++) {
			substitution = (VariableSubstitution) substitutions[i];
			String variable = substitution.getVariable();
			// Starts from the value left in the container after the dialog; a non-blank command
			// value for the same name replaces it in the saved settings only, not in the
			// container.
			String newValue = substitution.getValue();
			String parmVariable = ""; //$NON-NLS-1$
			String parmValue = ""; //$NON-NLS-1$
			int parmIndex = 0;				
			int incremental = 0;
			if (specifyCase)
				incremental = 3;
			else
				incremental = 2;
			boolean parmFound = false;
			while (parmIndex < parms.size() && !parmFound) {
				parmVariable = (String) parms.get(parmIndex);
				if (parmIndex+1 < parms.size()) {
					parmValue = (String) parms.get(parmIndex + 1);
				} else {
					parmValue = ""; //$NON-NLS-1$
				}
				if (variable.trim().equalsIgnoreCase(parmVariable.trim())) {
					parmFound = true;
				    if (parmValue.trim().length() > 0) {
						newValue = parmValue;
				    }
				}
				parmIndex += incremental;
				}
			// Every variable is written on each run, overwriting any value saved before.
			ourSettings.put(variable, newValue);		
		}		
	}

	/**
	 * Process the substitution data and submit
	 */
	protected void processCommand(IOSImage systemImage, String originalContents, int numColumns, VariableSubstitutionContainer variableContainer, Display display) {
		String statusMessage = VariableSubstitutionPlugin.getResourceString("Document_preparation_executed");		 //$NON-NLS-1$
		String title = VariableSubstitutionPlugin.getResourceString("Variable_Substitution");				 //$NON-NLS-1$
		String jobId = ""; //$NON-NLS-1$
		String projectName = ""; //$NON-NLS-1$
		try {
			// Fills the variables into the template using the same case rule as parsing.
			String newContents = VariableSubstitutionUtil.buildDataFromSubstitutionContainer(originalContents, variableContainer, specifyCase);			
			// All output goes to one fixed project and the fixed file jclSub.jcl, so each run
			// replaces the previous run's file.
			projectName = "HostConnectProjectFiles"; //$NON-NLS-1$
			IProject project = VariableSubstitutionUtil.createProject(projectName);
			if (project != null && project.exists()) {
				IFile file = null;
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IResource resource = root.findMember(new Path(projectName));
				if (resource.exists() && resource instanceof IContainer) {
					IContainer container = (IContainer) resource;
					String fileName = "jclSub.jcl"; //$NON-NLS-1$
					file = container.getFile(new Path(fileName));
					InputStream stream = VariableSubstitutionUtil.getInputStreamFromString(newContents);
					IProgressMonitor monitor = new NullProgressMonitor();
					// An existing file is overwritten with force and history kept; otherwise it is
					// created; either way the stream built from newContents is consumed.
					if (file.exists()) {
						file.setContents(stream, true, true, monitor);
					} else {
						file.create(stream, true, monitor);
					}
				    // The workspace file is submitted to the system the member came from, and the
				    // returned job id goes into the status text.
				    jobId = VariableSubstitutionUtil.submit(systemImage, file);
				    statusMessage = 	VariableSubstitutionPlugin.getMessageText("Job_submitted", new String[] {jobId} ); //$NON-NLS-1$
				}
			}
		} catch (IOException e1) {
			// Failures are only printed; the status then stays at Document_preparation_executed
			// with an empty job id, and the dialog below still appears.
			e1.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String message = statusMessage;
		final String submittedJobId = jobId;
		final JESSubSystem jesSubSystem = VariableSubstitutionUtil.getJMSubSystem(systemImage); 
		// The result dialog is always shown, on the UI thread and parented to the active shell,
		// with the job id and the JES subsystem for the same system.
		Display.getDefault().syncExec(new Runnable() 
		{
			public void run() 
			{			
				JobSubmittedDialog subSubmitDialog = new JobSubmittedDialog(Display.getDefault().getActiveShell(), title, null, message, MessageDialog.INFORMATION,
						new String[] { IDialogConstants.OK_LABEL },
						0, submittedJobId, jesSubSystem);
				subSubmitDialog.open();
			}
		});
	}

}
