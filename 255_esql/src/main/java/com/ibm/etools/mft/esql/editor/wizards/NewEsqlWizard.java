/*
 * Wizard with a single NewEsqlPage. On Finish it has the page create the file, writes a schema
 * declaration into it through EsqlUtil, and opens it in an editor. Window title, page title and
 * description come from bundle keys that start with getNLRootKey.
 */
package com.ibm.etools.mft.esql.editor.wizards;

import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 *  Wizard to create a new SFESQL File
 */

public class NewEsqlWizard extends BasicNewResourceWizard {
    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
   

  /**
   * Created in addPages; performFinish relies on it to create the file.
   */
  private NewEsqlPage pageOne;

  public NewEsqlWizard() {
    EsqllangPlugin plugin = EsqllangPlugin.getInstance();
    
    ImageDescriptor imageDescriptor = plugin.getImageDescriptor("full/wizban/newmsgflowsql_wiz.gif"); //$NON-NLS-1$
    setDefaultPageImageDescriptor(imageDescriptor);
  }

  /* (non-Javadoc)
   * Method declared on IWizard.
   */
  public void addPages() {
    // getSelection returns what super.init stored, so init must run before addPages for the page
    // to pre-fill its fields.
    pageOne = new NewEsqlPage("pageOne", getSelection()); //$NON-NLS-1$
    pageOne.setTitle(getResourceBundle().getString(getNLRootKey() + "message")); //$NON-NLS-1$
    pageOne.setDescription(getResourceBundle().getString(getNLRootKey() + "description")); //$NON-NLS-1$
    addPage(pageOne);
  }
  
  /**
   * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
    super.init(workbench, currentSelection);
    setWindowTitle(getResourceBundle().getString(getNLRootKey() + "title")); //$NON-NLS-1$
    // The page's createNewFile runs its operation through this wizard's container and reports
    // progress there.
    setNeedsProgressMonitor(true);
  }
  
  /**
   * @return The Resource Bundle for this Plugin
   */
  protected ResourceBundle getResourceBundle() {
    return EsqlEditorPlugin.getInstance().getResourceBundle();
  }

  

  /* (non-Javadoc)
   * Method declared on IWizard.
   */
  public boolean performFinish() {
    // Null means creation failed or was cancelled; returning false keeps the wizard open.
    IFile file = pageOne.createNewFile();
    
        
   	if (file == null) 
		return false;

    // Runs before the editor opens, so the editor shows the initialized content.
    EsqlUtil.initializeWithSchemaDeclaration(file);
    
    // Open editor on new file.
    try {
      IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      IDE.openEditor(page, file, true);
    } catch (PartInitException e) {
      EsqlUtil.logError(e);
      // Editor failures are logged and the wizard stays open, although the file already exists.
      return false;
    }
    return true;
  }

  public void createPageControls(Composite pageContainer) {
    super.createPageControls(pageContainer);
 
       
    // register context help for the wizard
    PlatformUI.getWorkbench().getHelpSystem().setHelp(pageContainer,
	"com.ibm.etools.sfm.mft.esql.editor.NewEsqlFileWizard");

  }  
    
  protected String getNLRootKey() {
  	// Prefix for this wizard's bundle keys, e.g. "NewMFSQLWizard.title".
  	return "NewMFSQLWizard."; //$NON-NLS-1$
  }
}
