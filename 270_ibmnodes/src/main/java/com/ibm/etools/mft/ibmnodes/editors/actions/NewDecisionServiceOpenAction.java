/*
 * Opens or creates the rules file that a flow node's property names. The constructor reads that
 * property and, when it is unset, builds a unique default name from the flow file name and the
 * node label. Lookups query the dependency-graph symbol table for a public symbol with that name,
 * searching from the flow project. A single match is opened in an editor. Otherwise a
 * new-decision-service wizard runs, and the name it returns is written back to the node.
 */
package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.decision.service.ui.wizards.NewDecisionServiceWizard;
import com.ibm.etools.mft.decision.service.ui.wizards.NewDecisionServiceWizardFilePage;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class NewDecisionServiceOpenAction extends ExternalResourceEditorOpenAction
{
	private static final String 	ACTION_ID = "com.ibm.etools.mft.ibmnodes.openDecision";//$NON-NLS-1$
	/**
	 * Holds the property value, or the generated default name ending in ".rules". Null only when
	 * the property was unset and the editor input is not a file.
	 */
	private String 					decisionService = null;
	private SymbolTable			 	symbolTable ;
	/**
	 * Set when the property was null at construction, so run() stores the wizard's name even if it
	 * equals the generated default.
	 */
	private boolean propertyValueClearedByUser = false ;


	public NewDecisionServiceOpenAction(EMFGraphicalEditorPart part, FCMBlock selectedNode,
			EAttribute property, IEditorInput input)
	{
		super(part, selectedNode, property, input);
		
	   	setId(getActionId());
   		setText(getActionText());
		setEnabled(true);
	   	init(selectedNode, input);	   			   	
	}

    private void init(FCMBlock node, IEditorInput input)
    {
    	// The symbol table is captured once here and reused by every later lookup.
    	symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();		
		decisionService = (String) node.eGet(getProperty());	
		
		if (decisionService == null) {	
			propertyValueClearedByUser =  true ;		
	        if (input instanceof IFileEditorInput)
	        {
	            IFile file = ((IFileEditorInput)input).getFile();
	            String moduleName = new Path(file.getName()).
	            	removeFileExtension().toString();
	            String baseName = node.getTranslation().getStringValue() ;
				// Besides identifier characters, dots are allowed. Any other character triggers
				// the replacement before the label becomes part of the name.
				if (!FCBUtils.isValidIdentifier(baseName, new char[] { '.' })){
					baseName = FCBUtils.replaceInvalidCharactersWithUnderscoe(baseName);
				}				
	            // For example, flow file "Main.msgflow" and node label "Check" give "Main_Check".
	            String defaultDecisionServiceName = moduleName + "_" + baseName; //$NON-NLS-1$

	            // Returns the name without an extension, so ".rules" is appended only here.
	            String uniqueName = getUnique_New_DecisionServiceName(defaultDecisionServiceName, file.getProject());
				decisionService = uniqueName + ".rules" ; //$NON-NLS-1$

	        }			
		}		
    }
 
    protected IFile getReferencedFile()
    {
		Set ruleFiles = resolveRuleFiles() ; 
		IFile file = null ;
		// Zero or several matches both give null, so an ambiguous name behaves like a missing
		// file.
		if (ruleFiles.size() == 1) {
			String uri = (String) ruleFiles.iterator().next();
			file = PlatformProtocolResolver.resolveFile(uri);
		}
		return file;
    }  
    
    /**
     * Results go into a set, so duplicate rows with the same absolute URI count as one match.
     */
    private Set<String> resolveRuleFiles() {
    	// USE Symbol Table !!
    	Set uriList = new HashSet() ;
        String[] searchTypes = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
        String[] searchValues = { (String) decisionService };    
        MessagingSearchPath searchPath = new MessagingSearchPath(getFlowProject());
        IRow[] matchRows = symbolTable.selectRowsWithSearchPath(searchTypes,
          searchValues, searchPath);
        for (IRow matchRow : matchRows) {
        	uriList.add((String) matchRow.getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN));        	
        }
        
        return uriList ;
    }
       
    @Override
    public boolean resourceExists()
    {
        boolean result = false;
        
        IWorkbench workBench = PlatformUI.getWorkbench();
        IWorkbenchWindow window = workBench.getActiveWorkbenchWindow();
        IWorkbenchPage activePage = window.getActivePage();
        // False without an active page or a name, because no lookup is attempted then.
        if (activePage != null)
	        if (decisionService != null)	 {
		        
		        IFile file = getReferencedFile();
		        if (file != null)
		        	result = file.exists() ;
	        }
        return result;
    }
    
	@Override
	protected boolean calculateEnabled()
	{
		return true;
	}	
	
    @Override
    public String getActionId()
    {
        return ACTION_ID;
    }
    
    @Override
    public String getActionText()
    {
        return IBMNodesResources.OpenDecisionService;
    }
    
    private IFile getDefaultFileForRule() {
        String decisionServiceName = decisionService ;
        decisionServiceName += ".rules" ;//$NON-NLS-1$
        IPath newFilePath = new Path(decisionServiceName);
		return getFlowProject().getFile(newFilePath) ;

    }

	@Override
	public void run()
	{
		IWorkbench workBench = PlatformUI.getWorkbench();
        IWorkbenchWindow window = workBench.getActiveWorkbenchWindow();
        IWorkbenchPage activePage = window.getActivePage();
        if (activePage == null){
            return;        	
        }
        if (decisionService == null) {
            return;
        }
         

		IFile file = null ;        
		Set uriList = resolveRuleFiles() ;
		if (uriList.size() == 1) {
			String uri = (String) uriList.iterator().next();
			file = PlatformProtocolResolver.resolveFile(uri);
		}
		
		// No single match exists, so the wizard is seeded with the current name and a selection on
		// a file in the flow project.
		if (file == null) {
	  		file = getDefaultFileForRule();
	   		StructuredSelection selection = new StructuredSelection(file);
	    	NewDecisionServiceWizard dsWizard = new NewDecisionServiceWizard(decisionService); 
	    	dsWizard.init(PlatformUI.getWorkbench(), selection);
			WizardDialog dialog = new WizardDialog(getShell(), dsWizard);
			int dialogAction = dialog.open();
			if ((dialogAction == Dialog.OK)) {
				NewDecisionServiceWizardFilePage page = (NewDecisionServiceWizardFilePage) dsWizard.getFilePage();
				if (page != null  ){
					String newDecisionName = page.getDecisionServiceName() ;	
					if (newDecisionName != null ) {
						// A rename in the wizard, or an initially unset property, is written to
						// the node. The node is updated directly before the edit command is run on
						// the editor's command stack.
						boolean valueChanged =  (decisionService.equals(newDecisionName) ? false : true) ;	
						if (valueChanged || propertyValueClearedByUser) {
							String value = newDecisionName ;
							EAttribute property = getProperty();
							if (property != null && getNode() != null) {
								getNode().eSet(property, value);
								FCBModelEditCommand command = new FCBModelEditCommand(getNode());
								getCommandStack().execute(command);
							}	
						}
					}					
				}			    	
			}
		
		} else {
			// A resolved URI whose file no longer exists is ignored without opening anything.
			if (file.exists()) {
				openResourceEditor(file);
			}	
		}
	}

    // Appends a number from 1 to 50 to the name when an existing rules file already ends with it.
    private String getUnique_New_DecisionServiceName(String defaultDecisionServiceName, IProject project) {
        String result = defaultDecisionServiceName ; 
		List resources = ApplicationLibraryContentsHelper
			.getAllVisibleFiles("rules", project, true); //$NON-NLS-1$
		boolean matches = false ;
		IResource fileHandle = null ;
		String match = null ;
		String baseName = defaultDecisionServiceName ;
		match = baseName ;
		// With no visible rules files, the default name is returned unchanged.
		if (resources!= null && resources.size() > 0) {
			for (Iterator iter = resources.iterator(); iter.hasNext();) {
				fileHandle = (IResource) iter.next();
				IPath fullPath = fileHandle.getFullPath();
				fullPath = fullPath.removeFileExtension();
				String nameTest = fullPath.lastSegment().toString();	
				// A case-insensitive suffix test on the file name without its extension.
				// "OtherMain_Check.rules" therefore blocks "main_check".
				if (nameTest.toUpperCase().endsWith(match.toUpperCase())){
					matches = true;
					break;
				}
			}
			if (matches){
			    
				// For example, if "Main_Check" and "Main_Check1" are both taken, k=2 gives
				// "Main_Check2". If every suffix up to 50 is taken, the unnumbered default is
				// returned.
				for (int k = 1; k < 51; k++) {
					match = baseName + k; 
					// Reset for each candidate, so a hit on an earlier k does not carry over.
					matches = false ;
					for (Iterator iter = resources.iterator(); iter.hasNext();) {
						fileHandle = (IResource) iter.next();
						IPath fullPath = fileHandle.getFullPath();
						fullPath = fullPath.removeFileExtension();
						String nameTest = fullPath.lastSegment().toString();	
						if (nameTest.toUpperCase().endsWith(match.toUpperCase())){
							matches = true;
							break;
						}
					}
					if (!matches) {
					    result = match ;
						break;
					}
				}
			}
		} 
        return result;
    }

}
