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

/**
 * Wizard page that lets the user pick a schema file to add to fSchema as an include or an import,
 * depending on the directive passed in; the tree shows only the schema's own message set project.
 */
public class IncludeImportSelectionWizardPage extends MessageSetProjectSelectionWizardPage
{

  public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(IncludeImportSelectionWizardPage.class, "WBIMessageModel"); //$NON-NLS-1$

  private List<IFile> fExcludeXSDs;
  private IProject fMessageSetProject;
  private ResourceSet fResourceSet;
  private XSDSchema fSchema;
  private XSDSchemaDirective fSchemaDirective;

  /**
   * This is the constructor of this class
   * @params selection 
   * @params schema 
   * @params schemaDirective
   */
  public IncludeImportSelectionWizardPage(IStructuredSelection selection, XSDSchema schema, XSDSchemaDirective schemaDirective)
  {
    super("IncludeImportSelectionWizardPage.id", selection); //$NON-NLS-1$

    // This empty list is replaced two lines down by the schema locations list; that returned list
    // is then added to, so it must be modifiable.
    fExcludeXSDs = new ArrayList<IFile>();
    fSchema = schema;
    fExcludeXSDs = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocations(fSchema);
    IFile xsdFile = MSGResourceHelper.getIFileFromEMFObject(fSchema); 
    if (xsdFile != null)
    {
      // The schema's own file is excluded so a schema cannot be offered as a reference to itself;
      // a schema with no workspace file adds nothing.
      fExcludeXSDs.add(xsdFile);
    }
    // The schema must belong to a message set folder; the project found here limits the tree and
    // also supplies the resource set used for loading candidates.
    fMessageSetProject = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(fSchema).getProject();
    fResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(fMessageSetProject).getResourceSet();
    fSchemaDirective = schemaDirective;
  }

  

  /**
   * @see com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent)
  {
    super.createControl(parent);
    org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.sfm.msg.editor.IncludeImportSelectionWizard");//$NON-NLS-1$

  }

  /**
   * @see com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage#getContentProvider()
   */
  protected WorkbenchContentProvider getContentProvider()
  {
    return new MessageSetContentProvider(true,false);
  }

  /**
   * @see com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage#getLabelProvider()
   */
  protected WorkbenchLabelProvider getLabelProvider()
  {
    return new MessageSetLabelProvider();
  }

  /**
   * This method shld be invoked to check whether the given child shld be shown or not.
   * Only the message set project is shown, and within it only the
   * mxsd files that are not already referenced by the schema.
   * 
   * @param parent the Object specifying the parent.
   * @param child the Object which is to be checked.
   * @return boolean returns true if the child should be shown<br> 
   *         false otherwise.
   */
  protected boolean shouldFilterOutChild(Object parent, Object child)
  {
    if (child instanceof IProject)
    {
      IProject project  = (IProject) child;
      // Projects are compared by name, so every project except the message set project is hidden
      // along with everything inside it.
      return project.getName().equals(fMessageSetProject.getName());
    }      
    else if( child instanceof IFile )
    {
      IFile file = (IFile)child;
      // Only files with the exact lower-case extension mxsd are shown; all other files are
      // hidden. Folders and other containers fall through to the final return and stay visible.
      if("mxsd".equals(file.getFileExtension())) //$NON-NLS-1$
      {
        for (Iterator iter = fExcludeXSDs.iterator(); iter.hasNext();)
        {
          IFile excludeFile = (IFile)iter.next();
          // A file already referenced by the schema, or the schema file itself, is hidden so it
          // cannot be chosen twice.
          if (excludeFile.equals(file))
            return false;
          
        }

        return true;
      }
      else
      {
        return false;
      }
    }
    return true;
  }

  /**
   * This method returns the selected File.
   * 
   * @return IFile which is the selected file.
   */
  public IFile getSelectedFile()
  {
    Object workInt = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
    // The selection may be a folder or project; only a file counts, so anything else leaves the
    // page incomplete.
    if (workInt != null && workInt instanceof IFile)
    {
      return (IFile) workInt;
    }
    return null;
  }

  /**
   * This method checks for the completion of the page.
   * It returns true only when all the required fields are filled.
   * 
   * @return boolean returns true if the page is completed <br>
   *                 false otherwise.
   */
  public boolean validatePage()
  {
    boolean status = true;
    IFile xsdFile = getSelectedFile();

    if (xsdFile != null)
    {
      String error = null;
      // Any directive that is not an include, null included, is checked as an import.
      if (fSchemaDirective instanceof XSDInclude)
        error = isValidInclude(xsdFile);
      else
        error = isValidImport(xsdFile);
      if (error != null)
      {
        setErrorMessage(error);
        status = false;
      }
    }
    else
    {
      status = false;
    }
    // Messages are cleared only on success; on failure the error set above stays shown.
    if (status)
    {
      setMessage(null);
      setErrorMessage(null);
    }
    return status;
  }

  private String isValidInclude(IFile mxsdFile)
  {
    String message = MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress"); //$NON-NLS-1$
    LoadXSDFileOperation op = new LoadXSDFileOperation(mxsdFile, fResourceSet, message);
    try
    {
      // Loading runs forked and cancelable in the wizard container; a failure or cancel is only
      // logged, and the check below then runs with whatever schema the operation holds, possibly
      // null.
      getContainer().run(true, true, op);
    }
    catch (Exception e)
    {

      tc.error("isValidInclude(), Could not load " + mxsdFile, new Object[]{e}); //$NON-NLS-1$
    }

    // An include is rejected when the helper refuses it, reported as a namespace mismatch.
    if (!XSDHelper.getSchemaHelper().canAddInclude(fSchema, op.getXSDSchema()))
      return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.SelectXMLSchemaFile.DifferentNamespace.Error", mxsdFile.getName());//$NON-NLS-1$
    return null;
  }

  private String isValidImport(IFile xsdFile)
  {
    String message = MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress"); //$NON-NLS-1$
    LoadXSDFileOperation op = new LoadXSDFileOperation(xsdFile, fResourceSet, message);
    try
    {
      getContainer().run(true, true, op);
    }
    catch (Exception e)
    {
      tc.error("isValidImport(), Could not load " + xsdFile.getFullPath().toString(), new Object[]{e}); //$NON-NLS-1$
    }

    // An import is rejected when the helper refuses it, reported as sharing the namespace of the
    // target schema.
    if (!XSDHelper.getSchemaHelper().canAddImport(fSchema, op.getXSDSchema()))
      return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.SelectXMLSchemaFile.SameNamespace.Error", xsdFile.getName());//$NON-NLS-1$
    return null;
  }
}
