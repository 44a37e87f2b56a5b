/*
 * Lets a node pick an SCA file: the typed path is checked with SCDLValidator, and the validator
 * that succeeded becomes the source of the bean, the project and the message set name.
 * setCurrentValue is the central path. An empty value sets a required error. Otherwise
 * checkSCDLFile runs; on rejection the validator and file are cleared and
 * setOtherRelatedProperties(false) runs. The selection list is filtered so an SCA file name found
 * in several referenced message set projects is offered from at most one place. isValid reports
 * the error recorded by setCurrentValue before any inherited check.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.AbstractSCAWSDLFileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.quickstartwizards.scdl.ImportSCDLWizard;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;
import com.ibm.etools.mft.sca.validator.SCDLValidator;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.ISCDLConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;

/**
 * Lets the user select the scdl file from the resources,
 * as well as import the scdl in one step. 
 */
public abstract class SCAFileNamePropertyEditor extends AbstractSCAWSDLFileNamePropertyEditor 
                                                  implements ISCDLConstants {
	
	/**
	 * Set only by a successful checkSCDLFile and cleared on any empty or rejected value. While it
	 * is null, getSCDLBean, getMessageSetProject and getMessageSetName all return null.
	 */
	private SCDLValidator enclosingEditorValidator = null;
	/**
	 * Map from a filename to a project name of all SCA Files being referenced by this Project
	 */
	protected Map<String, String> referencedSCAFileProjects = new HashMap<String, String>();
	/**
	 * Holds file names seen in more than one referenced project; such names are never accepted by
	 * isFileUniqueInProjectReferences.
	 */
	private List<String> multipleSCAEntries = new ArrayList<String>();
		
	public SCAFileNamePropertyEditor()
	{
		super();
	}
	
	protected String getSelectTitle()
	{
		return IBMNodesResources.SCAFileNamePropertyEditor_selectTitle;
	}

	protected abstract String getSelectMessage();

	public IAction getPropertyAction(EMFGraphicalEditorPart editorPart, FCMBlock fcBlock, EAttribute property, IEditorInput editorInput)
	{
		return null;
	}// getPropertyAction

	protected String getInFieldHelpTextValue()
	{
		return IBMNodesResources.SCAInFieldHelpText;
	}
	
	public SCDLBean getSCDLBean() 
	{
		if (enclosingEditorValidator == null) 
		{
			return null;
		}
		return enclosingEditorValidator.getScdlBean();
	}
	
	public void setCurrentValue(Object value)
	{
		if (value == null) return;
		
		boolean mustResetValues = false;
		
		// Whitespace-only input counts as empty; for example, "  " gives the required-field error.
		if("".equals(((String)value).trim() )) //$NON-NLS-1$
		{
			// The path is empty
			errorMessage = IBMNodesResources.ExternalResourcePropertyEditor_errorOnRequired;
			errorStatus = IStatus.ERROR;
			mustResetValues = true;
		}
		else
		{
			boolean fileAccepted = checkSCDLFile(value.toString());
	
			if (fileAccepted)
			{
				// The file is taken from the new validator before the hook runs, so subclasses see
				// the new bean when they update node properties.
				enclosingEditorFile = enclosingEditorValidator.getScaFile();
				setOtherRelatedProperties(true);
				if (text != null) {
					text.setForeground(null);
				}
		
				super.setCurrentValue(value);
			}
			else
			{
				mustResetValues = true;
			}
		}
		
		// The validator is cleared before the hook is called with false, so getSCDLBean is null
		// inside it. The rejected text is still stored, and the error message set earlier is kept.
		if (mustResetValues)
		{
			enclosingEditorValidator = null;
			enclosingEditorFile = null;
			setOtherRelatedProperties(false);
			if (text != null && value != null && !((String)value).trim().equals("") ) //$NON-NLS-1$
			{
				text.setForeground(null);
			}	
			super.setCurrentValue(value);
		}
	}

	protected void loadSCAFilesInReferencedProjects() {
		// Both collections are rebuilt from scratch, so names from projects that are no longer
		// referenced disappear.
		referencedSCAFileProjects.clear();
		multipleSCAEntries.clear();
		
		try  
		{
			IProject[] referencedProjects = 
				ivMsgFlowProject.getReferencedProjects();
			if(referencedProjects != null) {
				for(int i =0; i<referencedProjects.length;i++) {

					IProject associatedProject =
						referencedProjects[i];
					
					// Only message set projects contribute SCA files.
					if( associatedProject.hasNature("com.ibm.etools.msg.validation.msetnature")) //$NON-NLS-1$
					{
						IFolder scaFolder =
							VirtualFolderUtils.getSCAFolder(associatedProject);
			
						if(scaFolder != null) {						
							IResource[] members;
							try {
								members = scaFolder.members();		
							
								for (int j = 0; j < members.length; j++) {
									if ((members[j] instanceof IFile) && 
										(equalsFileNameExtension(((IFile)members[j]).getFileExtension()))) {
									
										String resourceName = ((IFile)members[j]).getName();
								
										// The map keeps the first project that has a given name,
										// and later hits are recorded as duplicates. For example,
										// a.outsca in P1 and then in P2 gives map a.outsca→P1 and
										// the duplicate list [a.outsca].
										if ( referencedSCAFileProjects.get(resourceName) != null )
										{
											multipleSCAEntries.add(resourceName);
										}
										else
										{
											String sLocalProjectName = associatedProject.getName();
											referencedSCAFileProjects.put(resourceName, sLocalProjectName);
										}
									}
								}
							} catch (CoreException e) {
								// folders whose members cannot be read are skipped
							}						
						}
					}
				}
			}
			
		} catch (CoreException ce){
			
			// The collections keep whatever was gathered before the failure; the failure is logged
			// at FINE only.
			IBMNodesPlugin.getLogger().log
				(Level.FINE, ce.getLocalizedMessage(), ce);
			return;
		}
	}
	
    /**
     * The name map is refreshed first, so filtering during the inherited listing uses the current
     * references.
     */
    protected ArrayList getAllSchemaFiles() 
    {
    	// Get all the SCAs as well...
    	loadSCAFilesInReferencedProjects(); 
    	  
        return super.getAllSchemaFiles();   
    }
    
	protected boolean canResourceBeAddedToSchema(IResource resource, IContainer wsdlContainer) 
	{
		boolean canAdd = false;
		if ( (resource.getType() & IResource.FILE) > 0 )
		{
			IFile wsdlFile = (IFile)resource;
			canAdd = isFileUniqueInProjectReferences(wsdlFile,wsdlContainer);
		}
		return (canAdd);
	}
	
	private boolean isFileUniqueInProjectReferences(IFile wsdlFile, IContainer wsdlContainer)
	{
		boolean canAdd = false;
		if ( wsdlFile != null && 
				wsdlContainer != null &&
			 equalsFileNameExtension(wsdlFile.getFileExtension()) )
		{
			// A name not in the map is allowed. Otherwise it is allowed only when it is not
			// duplicated and the container's project is the one recorded. For example, with
			// a.outsca→P1, a container in P1 passes and one in P2 is rejected.
			if(SCAUtils.isSCAFileInSCAFolder(wsdlFile)) {
				String fileName = wsdlFile.getName();

				// Any of the referenced scas have the same filename,
				// then do not allow the scas from this project
				String sProjectName = referencedSCAFileProjects.get(fileName);
				if (sProjectName == null)
				{
					canAdd = true;
				}
				else
				{
					String containerProjectName = wsdlContainer.getProject().getName();
					boolean isLocalProjectWithSameName = 
						!multipleSCAEntries.contains(fileName) && sProjectName.equals(containerProjectName);
					canAdd = isLocalProjectWithSameName;
				}
			}
		}
		return canAdd;
	}
	
	
	private boolean checkSCDLFile(String pathToSCDLFile)
	{
		SCDLValidator scdlValidator = 
			new SCDLValidator(false,SCAUtils.isSCAAsyncNode(ivNode), 
					          getSupportedExtension());
		// A fresh validator is built on each call, and the stored one is replaced only when
		// validation succeeds.
		boolean valid = scdlValidator.validateSCDLFile(pathToSCDLFile, ivMsgFlowProject, null);
		if (!valid) 
		{
			errorMessage = scdlValidator.getValidationErrorMessage();
			errorStatus = IStatus.ERROR;
		} 
		else
		{
			enclosingEditorValidator = scdlValidator;
			// Success stores "" rather than null; isValid treats both as having no error.
			errorMessage = "";		 //$NON-NLS-1$
			errorStatus = IStatus.OK;
		}
		return valid;
	}

	public String isValid()
	{
		// Display any error message
		if (errorMessage != null && !"".equals(errorMessage) ) //$NON-NLS-1$
		{
			errorStatus = IStatus.ERROR;
			return errorMessage;
		}

		String sValid = super.isValid();
		
		// The name-change notice is shown once; displayInfo is reset so the next call reports OK.
		if (sValid == null && displayInfo)
		{
			displayInfo = false;
			errorStatus = IStatus.INFO;
			return IBMNodesResources.SCANameChange_flowNeedUpdates;
		}
		
		errorStatus = (sValid != null) 
			? IStatus.ERROR : IStatus.OK;

		return sValid;
	}
	public IProject getMessageSetProject() 
	{
		if (enclosingEditorValidator != null)
		{
			return enclosingEditorValidator.getSCAFileProject();
		}
		else return null;
	}
	
	public String getMessageSetName()
	{
		if (enclosingEditorValidator != null)
		{
			return enclosingEditorValidator.getMessageSetNameForSCDL();
		}
		else return null;
	}
	/**
	 * Empty hook, called with true after a file is accepted and with false after a reset.
	 */
	protected void setOtherRelatedProperties(boolean includeAddlProps)
	{
	}

	protected abstract String getSupportedExtension();

	protected Wizard getSpecificWizardForEditor(IWorkbench workbench)
	{
		ImportSCDLWizard importSCDLWizard = new ImportSCDLWizard();
		// The wizard runs in import mode only when this editor is an
		// SCAImportFileNamePropertyEditor.
		importSCDLWizard.setImportWizardConstant((this instanceof SCAImportFileNamePropertyEditor));
		importSCDLWizard.init(workbench, StructuredSelection.EMPTY);
		return importSCDLWizard;
	}
	
	/**
	 * Decides if we want to enable the ... for the Editor
	 */
	protected boolean hasAssociatedImportWizard() {
	
		return true;
	}
	
	protected boolean supportsNamespaceDetails()
	{
		return true;
	}
	
}
