/*
 * Launches the SQLJ profile customization Ant script for the project of the current workbench
 * selection. selectionChanged records that project and resolves its Ant script folder, disabling
 * the action if the folder is missing or cannot be resolved. run then gets the script from that
 * folder, creating a minimal one first if it is absent, and hands it to a launch shortcut in "run"
 * mode with its dialog shown. The fields are shared state, so run depends on selectionChanged
 * having set them first.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.utils.BuildUtilities;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Run the SQLJ profile customization for the selected project(s)
 *
 */
public class CustomizeProfilesAction implements IActionDelegate {
    public static final String copyright = "(c) Copyright IBM Corporation 2004."; //$NON-NLS-1$
    /**
     * Keeps its previous value when a new selection is neither a JavaProject nor an IResource.
     */
    protected IProject currentProject = null;
    /**
     * Set in selectionChanged and read by getScriptFile.
     */
    protected IFolder antFolder;
    protected IFile script = null;

    public static final String ANTSCRIPTNAME = "sqlj.customize.xml";

    public CustomizeProfilesAction() {
    }

    public void run(IAction action) {
        CustomizeLaunchShortcut shortcut = new CustomizeLaunchShortcut();
        shortcut.setShowDialog(true);
        // getScriptFile returns null after a CoreException, and that value is passed to the launch
        // as is.
        shortcut.launch(getScriptFile(), "run");
    }

    /**
     * This will return the IFile for the CustomizeProfiles ant script, will
     * create it if does not exist.
     */
    protected IFile getScriptFile(){
    	try {
    		// Stored in the field because createDummyScript creates the file through this same
    		// handle.
    		script = antFolder.getFile(ANTSCRIPTNAME);
    		if(!script.exists()) {
    			createDummyScript();
    		}
    		return script;
    	} catch (CoreException ce) {
            SQLJPlugin
            .getDefault()
            .writeLog(
                    Status.ERROR,
                    0,
                    "###Error..com.ibm.etools.sqlj.build.GenerateAntScripts:generate()..Exception..",
                    ce);
            // The error is already logged, so the caller only sees null.
            return null;
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
        Object obj = getSelection(selection);
        // A JavaProject is unwrapped to its IProject in its own branch; other resources give their
        // owning project.
        if (obj instanceof JavaProject) {
            currentProject = ((JavaProject) obj).getProject();
        } else if (obj instanceof IResource) {
            currentProject = ((IResource) obj).getProject();
        }
        if(currentProject != null){
            try {
                String antFolderName = BuildUtilities.getAntScriptFolder(currentProject);
                antFolder = currentProject.getFolder(antFolderName);
                // A project without its Ant script folder cannot be customized, so the action is
                // turned off.
                if (!antFolder.exists()) {
                    action.setEnabled(false);
                }
            } catch (CoreException e) {
                action.setEnabled(false);
                SQLJPlugin
                .getDefault()
                .writeLog(
                        Status.ERROR,
                        0,
                        "###Error..com.ibm.etools.sqlj.build.GenerateAntScripts:selectionChanged()..Exception..",
                        e);
            }
        }
    }

  /**
   * Get the current selected element in the workbench.
   */
  protected Object getSelection(ISelection sel) {
    if (sel == null)
      return null;

    Object selectedElement = null;
    // for some context invocations, we get
    // a IStructuredSelection
    if (sel instanceof IStructuredSelection) {
      // this will only handle single selection
      Iterator elements = ((IStructuredSelection) sel).iterator();
      // Only the first element of a multi-selection is used.
      if (elements.hasNext()) {
        selectedElement = elements.next();
      }
    }
    return selectedElement;
  }

    /**
     * Create a new empty script file and put it in the AntScriptsFolder.  The name
     * of the file will be called "sqlj.customize.xml"
     *
     * @throws CoreException
     *             indicates a problem initializing the file
     */
    void createDummyScript() throws CoreException {
        StringBuffer initialText = new StringBuffer();
        // The default target is the project name, and the project body has no targets yet.
        initialText.append("<project name=\"Profile sqlj.customize.xml\" default=\"");//$NON-NLS-1$
        initialText.append(currentProject.getName());
        initialText.append("\" basedir=\".\">\n");
        initialText.append("</project>");
        try {
            // Every Java runtime supports UTF-8, so the UnsupportedEncodingException branch does
            // not run.
            byte[] bytes = initialText.toString().getBytes("UTF-8");//$NON-NLS-1$
            InputStream source = new ByteArrayInputStream(bytes);
            // true forces creation even if the workspace is out of sync with the file system; null
            // means no progress monitor.
            script.create(source, true, null);
        } catch (UnsupportedEncodingException e) {
            // will not get this
        } catch (CoreException e) {
            SQLJPlugin.getDefault().writeLog(e.getStatus());
            // Rethrown after logging, so getScriptFile logs it again and returns null.
            throw e;
        }
    }
}
