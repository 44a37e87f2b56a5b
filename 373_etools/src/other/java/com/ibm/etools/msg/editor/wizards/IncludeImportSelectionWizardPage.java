/*
 * Wizard page that offers message definition (.mxsd) files from the schema's own message set
 * project as targets for an include or import, and validates the chosen one. The constructor
 * builds an exclusion list: the schema's existing schema locations, plus the schema's own file
 * when it has one. It also finds the project and its resource set. shouldFilterOutChild uses both
 * to limit the workspace tree, while validatePage loads the selected file and asks the schema
 * helper whether it may be included or imported. The wizard later calls getSelectedFile in
 * performFinish.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

public class IncludeImportSelectionWizardPage extends MessageSetProjectSelectionWizardPage
{

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(IncludeImportSelectionWizardPage.class, "WBIMessageModel");

	private XSDSchema fSchema;
	private IProject fMessageSetProject;
	private XSDSchemaDirective fSchemaDirective;
	/**
	 * Replaced in the constructor by the list returned from getSchemaLocations;
	 * shouldFilterOutChild hides every file it contains.
	 */
	private List fExcludeXSDs = new ArrayList();
	
    /*
     * Resource set of the message set project, used to load the selected schema files.
     */
    private ResourceSet fResourceSet;
    
	public IncludeImportSelectionWizardPage(IStructuredSelection aSelection,XSDSchema aSchema,XSDSchemaDirective aSchemaDirective)
    {
        super("IncludeImportSelectionWizardPage.id",aSelection);//$NON-NLS-1$
        fSchema = aSchema;
        // Files already referenced by the schema are excluded, so the same file cannot be offered
        // twice.
        fExcludeXSDs = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocations(fSchema);
		IFile schemaFile = MSGResourceHelper.getIFileFromEMFObject(fSchema);
		if(schemaFile != null)
			fExcludeXSDs.add(schemaFile);
		// Only this project is shown in the tree, and its resource set is used to load candidates
		// during validation.
		IProject project = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(fSchema).getProject();
		fMessageSetProject = project;
		fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject).getResourceSet();
		fSchemaDirective = aSchemaDirective;
    }
    
    public void createControl(Composite parent) {
        super.createControl(parent);
        // Attaches the help context to the parent composite after the base class has built the
        // controls.
        WorkbenchHelp.setHelp(parent, "com.ibm.etools.msg.editor.IncludeImportSelectionWizard");
    }
    
    protected WorkbenchContentProvider getContentProvider() {
        WorkbenchContentProvider contentProvider = null;
        // Message set specific content provider, replacing the plain workbench one the base page
        // would use.
        contentProvider =
            new MessageSetContentProvider(true,false);
        return contentProvider;

    }
    
    protected WorkbenchLabelProvider getLabelProvider() 
    {
        return new MessageSetLabelProvider();
    }


    /**
     * Examples: another project "P2" is hidden, along with everything under it; a folder is kept;
     * "a.mxsd" is shown unless it is in the exclusion list; "a.xsd" is hidden.
     */
    protected boolean shouldFilterOutChild(Object parent, Object child)
    {
    	if (child instanceof IProject) {
    		// Projects are matched by name.
    		return ((IProject)child).getName().equals(fMessageSetProject.getName());	
    	} else if (child instanceof IFile) {
    		IFile file = (IFile)child;
			// Only .mxsd files can be shown; any other file extension, or none, hides the file.
			if ("mxsd".equals(file.getFileExtension())) {
				Iterator itor = fExcludeXSDs.iterator();
				while(itor.hasNext())
				{
					IFile excludedMsgFile = (IFile)itor.next();
					// A matching entry hides the file; a file with no match falls through to
					// return true.
					if(excludedMsgFile.equals(file))
						return false;
				}
			} else {
				return false;
			}
    	}
    	return true;
    }
    
    public IFile getSelectedFile() {
        // Returns null for no selection or for a non-file element such as a folder or project.
        Object selection = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
        if (selection != null && selection instanceof IFile) {
            return (IFile)selection;
        }
        else
            return null;
    }
    
    /**
     * No selection gives false without touching the messages, so an earlier error stays shown; an
     * invalid file sets its error and gives false; a valid file clears both messages.
     */
    public boolean validatePage() 
    {
      boolean valid = true;
      IFile selectedFile =  getSelectedFile();
    
      if(selectedFile != null)
      {
        String errorMessage = null;
        
        // Any directive that is not an XSDInclude is checked with import rules.
        if(fSchemaDirective instanceof XSDInclude)
          errorMessage = isValidInclude(selectedFile);
        else
          errorMessage = isValidImport(selectedFile);
        
        if(errorMessage != null)
        {
          setErrorMessage(errorMessage);
          valid = false;
        }
      }
      else
      {
        valid = false;
      }
      
      if(valid)
      {
        setMessage(null);
        setErrorMessage(null);
      }
        
      return valid;
    }

  /**
   * Loads the file on every call, so each change of selection reads it again through the wizard
   * container with progress shown.
   */
  private String isValidInclude(IFile selectedFile) {
    IFile msgFile = selectedFile;
    XSDSchema includedSchema = null;
    // Load Message definition model object from the XML file
    String message = MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress"); //$NON-NLS-1$
    LoadXSDFileOperation op = new LoadXSDFileOperation (msgFile, fResourceSet, message);
    String errorMessage = null;
    
    // A failed load is only logged; includedSchema is then null and is passed to canAddInclude as
    // it is.
    try {
      
      //run async in workspace
      getContainer().run(true,true, op);
    } catch (Exception e) {
      String sMsg = "isValidInclude(), Could not load "  //$NON-NLS-1$
      + msgFile;
      tc.error(sMsg, new Object[] { e });
    }
    
    includedSchema = op.getXSDSchema();
    
    boolean isValidInclude = XSDHelper.getSchemaHelper().canAddInclude(fSchema, includedSchema);
  
    if(!isValidInclude)
    {
      // Message is formatted with the file name and is shown through setErrorMessage by
      // validatePage.
      errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.SelectXMLSchemaFile.DifferentNamespace.Error",selectedFile.getName());
    }
    
    return errorMessage;
  }

  /**
   * Same load-then-check sequence as isValidInclude, but it asks canAddImport and uses the
   * same-namespace error text.
   */
  private String isValidImport(IFile selectedFile) {
    IFile msgFile = selectedFile;
    XSDSchema importedSchema = null;
    // Load Message definition model object from the XML file
    String message = MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress"); //$NON-NLS-1$
    LoadXSDFileOperation op = new LoadXSDFileOperation (msgFile, fResourceSet, message);
    String errorMessage = null;
    
    try {
      
      //run async in workspace
      getContainer().run(true,true, op);
    } catch (Exception e) {
      String sMsg = "isValidImport(), Could not load "  //$NON-NLS-1$
      + msgFile.getFullPath().toString();
      tc.error(sMsg, new Object[] { e });
    }
    
    importedSchema = op.getXSDSchema();

    // Reject a selected schema that has the same namespace as the targetNamespace
    boolean isValidSchemaForImport = XSDHelper.getSchemaHelper().canAddImport(fSchema, importedSchema);

    if(!isValidSchemaForImport)
    {
      // A null return from this method means the import is accepted.
      errorMessage = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.SelectXMLSchemaFile.SameNamespace.Error",selectedFile.getName());
    }
    return errorMessage;
  }   
}
