/*
 * Starts a BAR refresh job from a workbench action after a chain of pre-checks, then reloads any
 * open BAR editor showing the same file once the job finishes. run loads the archive and refuses
 * to continue if a deployed deployable sits in an application or library project. Otherwise it
 * needs a non-empty deployable list, saved editors and acceptance of the override warning before
 * it starts RefreshBARFileJob with this object as its listener. Of the listener callbacks, only
 * done has a body.
 */
package com.ibm.etools.mft.bar.editor.ext.action;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.ext.preference.BARPreferenceInitializer;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.action.RefreshBARFileJobAction;
import com.ibm.etools.mft.bar.ext.jobs.RefreshBARFileJob;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployModel;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.util.ui.editors.IDE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PlatformUI;

/**
 * Refresh the editor after the build.
 */
public class LaunchRefreshBARJobAction extends RefreshBARFileJobAction implements IJobChangeListener {

  /**
   * Returns false only when the user dismisses the dialog without OK. It returns true without
   * prompting when override is off, when the warning preference is turned off, or when no
   * deployable for the build has a CMF or application/library entry.
   */
  public static boolean promptWarningOverrideConfigProperties(BrokerArchiveIOFile barIOFile) {
    IPreferenceStore preferenceStore = BAREditorPlugin.getInstance().getPreferenceStore();

    // If override configurable properties is enabled
    if (barIOFile.getBrokerArchiveDeployModel().getDeployRoot().isOverrideConfigurableProperties() && BARPreferenceInitializer.isShowOverrideConfigPropertiesWarning()) {
        // Check if the bar contains any deployable components that will be affected by override config
        boolean composite_app_found = false;
        // The scan stops at the first matching entry: the inner break leaves the entry loop, and
        // the flag check below leaves the deployable loop.
        Iterator<Deployable> iter = barIOFile.getBrokerArchiveDeployModel().getDeployablesForBuild(true).iterator();
      while (iter.hasNext()) {
    	  
        Deployable deployable = iter.next();
        for (Object barEntryName : deployable.getBarEntryNames()) {
          // Either kind of entry is enough to count the BAR as affected by override.
          if (BAMessageFlowUtil.isCMF((String)barEntryName) || ApplicationLibraryHelper.isApplicationOrLibrary((String)barEntryName)) {
        	  composite_app_found = true;
            break;
          }
        }
        if (composite_app_found)
        	break;
      }
      if (!composite_app_found)
    	  return true;
      MessageDialogWithToggle dialog = MessageDialogWithToggle.openOkCancelConfirm(WorkbenchUtil.getActiveWorkbenchShell(),
    		  BAREditorMessages.BrokerXMLOverrideDialog_title,
    		  BAREditorMessages.BrokerXMLOverrideDialog_message,
    		  BAREditorMessages.BrokerXMLOverrideDialog_donotShowAgain,
    		  false,
                preferenceStore, "OVERRIDE_CONFIG_PROP_WARNING"); //$NON-NLS-1$
      // Only OK gives true, so Cancel or closing the dialog blocks the build.
      boolean result = dialog.getReturnCode() == Window.OK;
      // The toggle is written back whether or not OK was pressed. A checked box stores "never",
      // which suppresses later prompts; unchecked stores "always".
      if (dialog.getToggleState())
        BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("never"); //$NON-NLS-1$
      else
    	  BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("always"); //$NON-NLS-1$

      return result;
    }

    return true;
  }

  
	/**
	 * Save all open editors
	 * @param editor the BarEditor to ignore
	 * @return true if success, false if any of the editors is not saved
	 */
	public static boolean saveAllEditors(BarEditor editor) {
		// Needs an active workbench window and page.
		IEditorPart[] dirtyEditors = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors();

		if (dirtyEditors != null && dirtyEditors.length > 0) {
			// The array is copied into an ArrayList because the fixed-size list from Arrays.asList
			// cannot take the remove below.
			List<IEditorPart> editorsToSave = new ArrayList<IEditorPart>(Arrays.asList(dirtyEditors));
		
		// A null editor means every dirty editor is saved.
		if (editor != null)
			editorsToSave.remove(editor);
		
			return IDE.saveAllEditors(editorsToSave, true);
		}
		// With no dirty editors, there is nothing to save and the method reports success.
		return true;
	}
  /**
   * Returns true when the deploy model has at least one deployable. If the model is null or the
   * list is empty, it shows the no-deployable warning and returns false, so run can chain it in
   * its guard.
   */
  public static boolean nothingToBuild(BrokerArchiveFile bar){ 
	  BrokerArchiveDeployModel archiveDeployModel = bar.getBrokerArchiveDeployModel();
	  if (archiveDeployModel != null){
		  List<Deployable> deployables = archiveDeployModel.getDeployables();
		  if (deployables != null &&!deployables.isEmpty()){
			  return true;
		  }
	  }
	  // deployables is null, or empty
	  MessageDialog.openWarning(Display.getCurrent().getActiveShell(), 
			  BAREditorMessages.NoDeployableSelectedTitle, 
			  BAREditorMessages.NoDeployableSelectedMessage);
	  return false;	  
  }
  
  @Override
  public void run(IAction action) {
    // Files that are not BAR files are ignored.
    if (BrokerArchiveUtil.isBARFile(getFile())) {
      try {
        BrokerArchiveFile bar = new BrokerArchiveFile(getFile());
        bar.load();
        boolean applicationLibraryIsUpToDate = true;
        String appOrLibUtd = ""; //$NON-NLS-1$
		// Finds the first deployed deployable whose resource extension does not end in "project"
		// and whose project is an application or library. That resource's name is bound into the
		// error dialog.
		Iterator iter = bar.getBrokerArchiveDeployModel().getDeployables().iterator();
         while (iter.hasNext()){
        	Object o = iter.next();
        	if (o instanceof Deployable){
        		Deployable d = (Deployable) o;
        		if (d.isDeployed()){
        			IResource resource = d.getWorkspaceResourceFile();
        			// resources whose extension ends with "project" are excluded from the check
        			boolean isBarProject = resource.getFileExtension().endsWith("project"); //$NON-NLS-1$
        			if (!isBarProject){
            			IProject project = resource.getProject();
                		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project)){
                			applicationLibraryIsUpToDate = false; // is not up to date
                			appOrLibUtd = resource.getName();
                			break;
                		}        				
        			}
        		}
        	}
        }
        if (applicationLibraryIsUpToDate){
        	// The && order matters: each later step, such as the save prompt or override dialog,
        	// runs only if the earlier ones pass. Passing this as listener makes done reload the
        	// editor afterwards.
        	if (nothingToBuild(bar) && saveAllEditors(null) && promptWarningOverrideConfigProperties(bar)) {
      	    	RefreshBARFileJob.startJob(bar, true, this);
      	    }
        }else{
        	MessageDialog.openError(Display.getDefault().getActiveShell(), 
          			  BAREditorMessages.BarEditor_NotBuildable_Dialog_Title, 
          			  NLS.bind(BAREditorMessages.BarEditor_NotBuildable_Dialog_Description,appOrLibUtd));
      	    // No job is started in this case.
      	    return;
        }
      } catch (Exception e) {
        
      }
    }
  }

  public void aboutToRun(IJobChangeEvent event) {
  }

  public void awake(IJobChangeEvent event) {
  }

  /**
   * asyncExec moves the editor lookup onto the SWT UI thread. getPart(false) does not restore
   * editors that have not been opened yet, so those give null and are skipped.
   */
  public void done(IJobChangeEvent event) {
    Display.getDefault().asyncExec( new Runnable() {
      public void run() {
        IEditorReference[] editorReferences = WorkbenchUtil.getActiveWorkbenchWindow().getActivePage().getEditorReferences();
        for (int i = 0; i < editorReferences.length; i++) {
          IEditorPart editor = (IEditorPart)editorReferences[i].getPart(false);
          if (null!=editor && editor instanceof BarEditor) {
            BarEditor barEditor = (BarEditor)editor;
            // Only editors whose archive file handle equals this action's file are reloaded.
            if (barEditor.getBrokerArchive().getFileHandle().equals(getFile())) {
              barEditor.reloadBrokerArchive();
            }
          }
        }
      }
    });
  }

  public void running(IJobChangeEvent event) {
  }

  public void scheduled(IJobChangeEvent event) {
  }

  public void sleeping(IJobChangeEvent event) {
  }


}
