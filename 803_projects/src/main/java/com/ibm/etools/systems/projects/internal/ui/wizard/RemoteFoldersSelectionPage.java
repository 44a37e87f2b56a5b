/*
 * Provides a wizard page for picking remote folders through an RSE resource selection form that is
 * restricted to directories. The language type given at construction decides which system types
 * are offered. The page allows moving on only when every selected object is a remote file that is
 * not a root.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.internal.files.ui.view.SystemRemoteFileSelectionInputProvider;
import org.eclipse.rse.internal.ui.view.SystemResourceSelectionForm;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class RemoteFoldersSelectionPage
    extends WizardPage
{
    public static final String PAGE_ID = "RemoteFoldersSelectionPage";
    protected SystemResourceSelectionForm folderSelectionForm;
    protected RemoteProjectsWizard.ProjectLanguageType languageType;

    /**
     * Constructor
     */
    public RemoteFoldersSelectionPage(RemoteProjectsWizard.ProjectLanguageType languageType)
    {
        super(PAGE_ID);
        this.languageType = languageType;
        setTitle(ProjectsUIResources.RemoteFoldersSelectionPage_title);
        setDescription(ProjectsUIResources.RemoteFoldersSelectionPage_description);
    }

    public void createControl(Composite parent)
    {
    	initializeDialogUnits(parent);

    	Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayout(new GridLayout(1, false));
        setControl(comp);
        
        RSEDialogPageMessageLine messageLine = new RSEDialogPageMessageLine(this);
        
        SystemRemoteFileSelectionInputProvider inputProvider = new SystemRemoteFileSelectionInputProvider();
        IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
        IRSESystemType powerLinuxType = cr.getSystemTypeById("org.eclipse.rse.systemtype.powerlinux"); //$NON-NLS-1$
        IRSESystemType x86LinuxType = cr.getSystemTypeById("org.eclipse.rse.systemtype.x86linux"); //$NON-NLS-1$ 
        List<IRSESystemType> systemTypes = new ArrayList<IRSESystemType>();
        systemTypes.add(cr.getSystemTypeById("org.eclipse.rse.systemtype.aix")); //$NON-NLS-1$
        // The AIX and local lookups are always added. The two Linux types are added only for
        // non-COBOL projects and only when the registry knows them, so an unregistered Linux type
        // does not put null in the list.
        if (languageType != RemoteProjectsWizard.ProjectLanguageType.COBOL)
        {
	        if (powerLinuxType != null)
	        {
	        	systemTypes.add(cr.getSystemTypeById("org.eclipse.rse.systemtype.powerlinux")); //$NON-NLS-1$
	        }
	        if (x86LinuxType != null)
	        {
	        	systemTypes.add(cr.getSystemTypeById("org.eclipse.rse.systemtype.x86linux")); //$NON-NLS-1$
	        }
        }
        systemTypes.add(cr.getSystemTypeById("org.eclipse.rse.systemtype.local")); //$NON-NLS-1$
        inputProvider.setSystemTypes(systemTypes.toArray(new IRSESystemType[systemTypes.size()]));
      
        // set up a filter to show folders only
        SystemActionViewerFilter filter = new SystemActionViewerFilter();
        
        Class[] filterTypes = new Class[] {IRemoteFile.class};
        // The criterion matches IRemoteFile objects on their isDirectory value, so only folders
        // appear in the selection tree.
        filter.addFilterCriterion(filterTypes, "isDirectory", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        
        // The form shares this page's message line, so its messages show in the page's message
        // area.
        folderSelectionForm = new SystemResourceSelectionForm(getShell(), comp, this, inputProvider, ProjectsUIResources.RemoteFoldersSelectionPage_folderSelectionFormTitle, true, messageLine);
        folderSelectionForm.setMessage(""); //$NON-NLS-1$
        folderSelectionForm.applyViewerFilter(filter);
        folderSelectionForm.setShowPropertySheet(false);
        folderSelectionForm.getInitialFocusControl();
     }

     public Object[] getSelectedFolders()
     {
    	 return folderSelectionForm.getSelectedObjects();
     }
     
 	 /**
 	  * Returns false as soon as any selected object is not an IRemoteFile or is a file-system
 	  * root. A null or empty selection falls through to the default rule, which needs the page to
 	  * be complete and to have a next page.
 	  */
 	 public boolean canFlipToNextPage()
	 {
    	Object[] selectedFolders = getSelectedFolders();
		if (selectedFolders != null)
		{
			for (Object selected : selectedFolders)
			{
				if (!(selected instanceof IRemoteFile))
				{
					return false;
				}
				IRemoteFile file = (IRemoteFile) selected;
				if (file.isRoot())
				{
					return false;
				}
			}
		}
        return super.canFlipToNextPage();
	 }
	 
		@Override
		public void setVisible(boolean visible) {
		  super.setVisible(visible);

		  if (visible) {
		    Control control = getControl();

		    // If the control refuses focus while the page becomes visible, focus is requested
		    // again later through the display's queue.
		    if (!control.setFocus()) {
		      postSetFocus(control);
		    }
		  }
		}
		  
		/**
		 * asyncExec defers the call until the UI thread works through its queue; without a display
		 * no retry is made.
		 */
		private void postSetFocus(final Control control) {
		  Display display = control.getDisplay();
		 
		  if (display != null) {
		    display.asyncExec(new Runnable() {
		        public void run() {
		          control.setFocus();
		        } // Control.setFocus
		      }); // asyncExec and its anonymous Runnable
		  } // without a display nothing is done
		}

}
