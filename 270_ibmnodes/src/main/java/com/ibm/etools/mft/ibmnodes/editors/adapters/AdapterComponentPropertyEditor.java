package com.ibm.etools.mft.ibmnodes.editors.adapters;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.actions.AdapterComponentOpenAction;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Base property editor for adapter component files.
 */
public abstract class AdapterComponentPropertyEditor extends FileNamePropertyEditor implements IExternalResourcePropertyEditor {
    
    private SymbolTable symbolTable = null;
    
    /**
     * The base path for images.
     */
    public final String BASE_IMAGE_PATH = "icons/full/obj16/"; //$NON-NLS-1$
    
    /**
     * Whether the property editor is used in the BAR editor
     */
    protected boolean usedByBar = false;
    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor#getEISType()
     */
    public abstract String getEISType();
    
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControls(Composite parent)
    {
        // check if we are in the BAR editor
        Object editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        // In the BAR editor the browse button is hidden and the value becomes required.
        if (editor.getClass().getName().equals("com.ibm.etools.mft.bar.editor.internal.ui.BarEditor")) {
            hideBrowseButton = true;
            usedByBar = true;
            required = true;
        }
        super.createControls(parent);        
    }
    
    /*
     * method override to be able to add checks about the actual file extension
     * (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#isValid()
     */
    public String isValid() {
    	// BAR rules: the name must be non-empty, contain no path separator, and contain a dot that
    	// is neither first nor last. A node with input terminals needs ".outadapter", and one
    	// without needs ".inadapter", as in "x.inadapter". Outside the BAR editor the parent's
    	// validation applies.
    	if( usedByBar) {
            if (required) {
                if (text != null && ! text .isDisposed()){
                    String realText = text.getText();
                    if (realText == null || realText.equals("")) { //$NON-NLS-1$  
                        return IBMNodesResources.ExternalResourcePropertyEditor_errorOnRequired;
                    } else if (realText.indexOf("\\") != -1 || realText.indexOf("/") != -1) { //$NON-NLS-1$ //$NON-NLS-2$  
                        return IBMNodesResources.ExternalResourcePropertyEditor_errorOnPath;
                     } else if (realText.indexOf(".") == -1) { //$NON-NLS-1$ 
                        return IBMNodesResources.ExternalResourcePropertyEditor_errorOnFileNameDot;
                     } else if (realText.indexOf(".") == 0 || realText.lastIndexOf(".") == realText.length() - 1) { //$NON-NLS-1$ //$NON-NLS-2$
                        return IBMNodesResources.ExternalResourcePropertyEditor_errorOnMissingDot;
                     } else if (ivNode.getInTerminals() != null && ivNode.getInTerminals().size() > 0 && ! realText.endsWith(".outadapter") ) { 
                    	 	return IBMNodesResources.ExternalResourcePropertyEditor_errorOnWrongFileExtensionOut;
                     } else if ((ivNode.getInTerminals() == null || ivNode.getInTerminals().size() == 0) && ! realText.endsWith(".inadapter") ) { 
                     	return IBMNodesResources.ExternalResourcePropertyEditor_errorOnWrongFileExtensionIn;
                     }
               }
            } 
    	} else	return super.isValid();
        return null;
    }

    /*
     * Must be implemented in Sub-classes to return true if a Resource
     * extension corresponds to this editor
     * (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#equalsFileNameExtension(java.lang.String)
     */
    protected abstract boolean equalsFileNameExtension(String fileName);


	/*
     * (non-Javadoc)
     * @see com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor#isOutbound()
     */
    public abstract boolean isOutbound();

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getImageFilePath()
     */
    protected String getImageFilePath() {

        return BASE_IMAGE_PATH + getImageFileName();
    }

 

/* (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getImageFileName()
     */
    protected abstract String getImageFileName();
    

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getPropertyAction(com.ibm.etools.gef.emf.EMFGraphicalEditorPart, com.ibm.etools.eflow.FCMBlock, org.eclipse.emf.ecore.EAttribute, org.eclipse.ui.IEditorInput)
	 */
	public IAction getPropertyAction(
			EMFGraphicalEditorPart part,
			FCMBlock fcmBlock,
			EAttribute property,
			IEditorInput input) {
		
		return new AdapterComponentOpenAction(part, (FCMBlock) fcmBlock, property, input, this);
	}



/* (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectMessage()
     */
    protected String getSelectMessage() {
        return IBMNodesResources.AdapterComponentPropertyEditor_selectMessage;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectTitle()
     */
    protected String getSelectTitle() {
        return IBMNodesResources.AdapterComponentPropertyEditor_selectTitle;
    }
    

	/* (non-Javadoc)
	 * @see com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor#getCurrentValue()
	 */
	public Object getCurrentValue(){
		return currentValue;
	}
	
	/**
	 * Creates the list of files that match the eisType specified through <code>getEISType</code>.
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getFiles()
	 */
	public Object[] getFiles(){
		return getAdapterTypeFiles(super.getFiles());
	}

	/**
	 * Filters the given resource objects down to those that belong to the eisType.
	 */
	protected final Object[] getAdapterTypeFiles(Object[] chosenObjs) {
		
		ArrayList adapterTypes = new ArrayList();
        // Slashes in the adapter path become dots, e.g. "a/b" becomes "a.b". The result is matched
        // as a substring of each resource's namespace.
        String resourcePath = getResourcePath().replace("/", "."); //$NON-NLS-1$ $NON-NLS-2$
        Object file =null;
        for (int i = 0; i < chosenObjs.length; i++) {
            ExternalResourceObject resourceObj = (ExternalResourceObject) chosenObjs[i];
            // Add the resource if its namespace contains the value of resourcePath,
            // or if the symbol table entry for its absolute URI matches the eis type.
            if (resourceObj != null &&(( resourceObj.getElementNamespace() != null && resourceObj.getElementNamespace().contains(resourcePath) ) 
            		|| matchEISType(resourceObj.getFileName())))
            	adapterTypes.add(resourceObj);
        }

        return adapterTypes.toArray();
		
		
	}


	/**
	 * Checks whether the symbol table entry for the given resource path matches the eis type.
	 * 
	 * @param resourcePath the workspace path of the resource
	 * @return true if a match occurs else false
	 */
	protected final boolean matchEISType(String resourcePath) {
	    if (symbolTable == null) {
	            symbolTable = 
	                URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	        }
	        // Search for symbols and their associated objects.
	        String [] criteriaColumns = new String [] { "OBJ_ABSOLUTE_URI" };
	        // The key is "platform:/resource" followed by the path as given, so the path must
	        // start with "/" to form a valid URI.
	        String [] values = new String [] { "platform:/resource" + resourcePath.toString() }; 
	        IRow selectedRows [] = symbolTable.selectRows(criteriaColumns, values );
	        if (selectedRows == null) return false;
	        for (int i = 0; i < selectedRows.length; i++) {
	            IRow row = selectedRows[i];
	            // Returns true at the first row whose public symbol equals the EIS type.
	            if(((String)row.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN)).equals(getEISType())) 
	                    return true;
	                
	        }
	    return false;
	}


	/**
	 * Retrieves the adapter path for the eisType.
	 * 
	 * @return the adapter path
	 */
	protected final String getResourcePath() {
		return AdapterUtils.getAdapterPath(this.getEISType());
	}
	
	
	/**
	 * Returns the ID of the first message set in the project of the current file, or null.
	 */
	public final String getMessageSetID() {
		// Only the first message set folder of the file's project is consulted. Null is returned
		// when that folder holds no message set.
		Object o = getValue();
		if (o != null) {
			IFile file = findProjectRelativeFile(o);
			if (file != null) {
				IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder( file.getProject() );
				MSGMessageSetHelper helper = new MSGMessageSetHelper (messageSetFolder);
				if (helper.getMessageSet() != null)
				    return helper.getCurrentMessageSetIDString();
			}
		}
		return null;
	}
	
	/**
	 * Returns the name of the first message set in the project of the current file, or null.
	 */
	public final String getMessageSetName() {
		Object o = getValue();
		if (o != null) {
			IFile file = findProjectRelativeFile(o);
			if (file != null) {
				IFolder messageSetFolder = MessageSetUtils.getFirstMessageSetFolder( file.getProject() );
				MSGMessageSetHelper helper = new MSGMessageSetHelper (messageSetFolder);
				if (helper.getMessageSet() != null)
				    return helper.getMessageSetName();
			}
		}
		return null;
	}	
	
	protected boolean hasAssociatedImportWizard(){
		return true;
	}
	
	protected boolean supportsNamespaceDetails()
	{
		return true;
	}
	
	/* (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getAllSchemaFiles()
     */
	protected ArrayList getAllSchemaFiles () {
		ArrayList schemaFiles = new ArrayList();
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject[] projects = root.getProjects();
        for (int i = 0; i < projects.length; i++) {
            IProject project = projects[i];
            try {
				// Only open projects with either nature are searched. A CoreException is logged at
				// FINE and that project is skipped.
				if (project.isOpen() && (	
				  (project.hasNature("com.ibm.etools.msg.validation.msetnature")) //$NON-NLS-1$ 
                 || (project.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) 
                        //$NON-NLS-1$ 
                )) {
                    ISearchPath path = new ProjectSearchPath(project);
                    // Only the first search root of each project contributes schema files.
                    if (path.hasNextSearchRoot()) 
                        // collect the schema files of the first search root into schemaFiles
                        recursiveGetSchemaFiles(schemaFiles, ((WorkspaceSearchRoot) path.nextSearchRoot()).getContainer());
                }
            } catch (CoreException ce) {
                IBMNodesPlugin.getLogger().log(Level.FINE, ce.getLocalizedMessage(), ce);
            }
        }
		return schemaFiles;
	}
	
	

    /* (non-Javadoc)
	 * @see com.ibm.etools.fcb.properties.IExternalResourcePropertyEditor#runResourceWizard()
	 */
	public void runResourceWizard() {
		
				IWorkbench workbench = PlatformUI.getWorkbench();
		        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		
		        // Without an active window and page, nothing happens. Otherwise the wizard starts
		        // with an empty selection.
		        if (workbench != null && window != null && window.getActivePage() != null) {
		            Shell shell = window.getShell();
		            WizardDialog wizardDialog = null;

	                String eisType = getEISType();
	                boolean isOutbound = isOutbound();
	            
					EMDWizard wizard = new EMDWizard(eisType, isOutbound, new NullProgressMonitor());
					wizard.init(workbench, StructuredSelection.EMPTY);
					wizardDialog = new WizardDialog(shell, wizard);
					wizardDialog.create();
					wizardDialog.open();
		        }
	        	
		    
			
		}
	
}
