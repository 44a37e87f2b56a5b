/*
 * Provides a wizard that points an existing include or import directive of an XML schema at a
 * message definition file the user picks. The constructor records the schema, the directive and
 * the workspace file behind the schema. init and addPages set up a single
 * IncludeImportSelectionWizardPage, titled by the directive kind. performFinish reads that page's
 * selected file and loads it into the schema's own resource set with LoadXSDFileOperation. It then
 * computes a schema location for it and writes that location into the directive; for an import, it
 * also sets the namespace and binds a prefix in the schema.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

public class IncludeImportSelectionWizard extends NewMSGWizard 
{
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Trace component for this class, used by performFinish to log a failed load without stopping
   * the wizard.
   */
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(IncludeImportSelectionWizard.class, "WBIMessageModel");
  private IncludeImportSelectionWizardPage fIncludeWizardPage;

  private XSDSchema fSchema;
  private XSDSchemaDirective fSchemaDirective;
  private IFile fSourceMXSDFile;
  
  public IncludeImportSelectionWizard(XSDSchema aSchema,XSDSchemaDirective aSchemaDirective)
  {

    super();
    fSchema = aSchema;
    fSchemaDirective = aSchemaDirective;
    // May be null when the schema is not backed by a workspace file; performFinish then returns
    // false without changing the directive.
    fSourceMXSDFile = MSGResourceHelper.getIFileFromEMFObject(fSchema);
    
  }

  public void init(IWorkbench workbench, IStructuredSelection selection) {
    super.init(workbench, selection);
    this.setDefaultPageImageDescriptor(CoreModelUIPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgfile_wiz.gif")); //$NON-NLS-1$
    // The same title is reused for the page in addPages, so window and page always agree.
    this.setWindowTitle(getSchemaCompositorTitle());

  }
  
  public void addPages() {
    // The page gets the same schema and directive, so its validation uses include rules or import
    // rules to match the directive performFinish will edit.
    fIncludeWizardPage = new IncludeImportSelectionWizardPage(fSelection,fSchema,fSchemaDirective);
    fIncludeWizardPage.setTitle(getSchemaCompositorTitle());
    fIncludeWizardPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewWizard.SelectXMLSchemaFile.Desc")); //$NON-NLS-1$
    addPage(fIncludeWizardPage);
  }
  
  private String getSchemaCompositorTitle()
  {
    String schemaCompositorTitle = null;
    // Any directive that is not an XSDInclude, an XSDImport included, gets the import title.
    if (fSchemaDirective instanceof XSDInclude) {
      schemaCompositorTitle = MSGEditorPlugin.getMSGString("Messages.NewWizard.SelectXMLSchemaFileInclude.Title");
    } else {
      schemaCompositorTitle = MSGEditorPlugin.getMSGString("Messages.NewWizard.SelectXMLSchemaFileImport.Title");
    }
    return schemaCompositorTitle;
  }
  
  /**
   * Returns false only when nothing is selected or the schema has no workspace file; a failed load
   * or a null schema location still returns true and leaves the directive unchanged.
   */
  public boolean performFinish() {
    
    IFile selectedSchemaFile = fIncludeWizardPage.getSelectedFile();
    
    boolean isSuccess = true;
    if(selectedSchemaFile != null && fSourceMXSDFile != null )
    {
      XSDSchema includedXSDSchema = null;
      MSGSchemaHelper helper = MSGXSDHelper.getMSGSchemaHelper();
      // Load XSD model object from the schema file
      String message = MSGEditorPlugin.getMSGString("Messages.AddResource.MsgDefinition.Progress"); //$NON-NLS-1$
      // Loads into the resource set of the schema being edited, not the project resource set the
      // page uses for validation.
      LoadXSDFileOperation op = new LoadXSDFileOperation (selectedSchemaFile, fSchema.eResource().getResourceSet(), message);
      
      // run(true, true, op) forks the operation and allows cancelling; any exception is logged and
      // not rethrown, so control always reaches the null check below.
      try {
        //run async in workspace
        getContainer().run(true,true, op);
      } catch (Exception e) {
        String sMsg = "isValidInclude(), Could not load "  //$NON-NLS-1$
        + selectedSchemaFile.getFullPath().toString();
        tc.error(sMsg, new Object[] { e });
      }
      // Null when the load failed, was cancelled or threw.
      includedXSDSchema = op.getXSDSchema();
      
      if(includedXSDSchema != null)
      {
        // Location of the selected file as seen from the source file; when null, neither the
        // namespace nor the location is written.
        String schemaLocation = helper.getSchemaLocation(fSourceMXSDFile,selectedSchemaFile);
        
        if(schemaLocation !=null)
        {
          if(fSchemaDirective instanceof XSDImport)
          {
            // Prefix map of the schema being edited; the put at the end of this block adds the
            // chosen binding to it.
            Map prefixTable = fSchema.getQNamePrefixToNamespaceMap();
            String importedNamespace = includedXSDSchema.getTargetNamespace();
            String prefix = XSDHelper.getSchemaHelper().getNamespacePrefix(fSchema,importedNamespace);
            // No prefix for the imported namespace in the current schema yet, so take the imported schema's own prefix
            if(prefix == null)
              prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(includedXSDSchema);
            
            // Example: the imported namespace is "urn:a" and its own prefix is "tns", but this
            // schema already maps "tns" to "urn:b"; the test below then replaces "tns" with a
            // unique prefix. An empty prefix is always replaced the same way.
            String prevNamespace = (String)prefixTable.get(prefix);
            if(prefix.equals("") || (prevNamespace!=null && !prevNamespace.equals(importedNamespace)))
              prefix = XSDHelper.getSchemaHelper().getUniquePrefix(fSchema);
            
            ((XSDImport)fSchemaDirective).setNamespace(importedNamespace);
            // If the chosen prefix was already bound to importedNamespace, this put rewrites the
            // same binding.
            prefixTable.put(prefix,importedNamespace);
            
          }
          
          // Set for both includes and imports, after any import namespace and prefix work.
          fSchemaDirective.setSchemaLocation(schemaLocation);

        }
      }
    }
    else
    {
      isSuccess = false;
    }
    
    return isSuccess;
  }
}
