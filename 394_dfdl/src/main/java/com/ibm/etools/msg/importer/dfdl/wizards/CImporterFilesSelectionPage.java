/*
 * Adapts the generic C importer file-selection page to application and library projects. The
 * project chooser lists only open application or library projects. The "new" button opens an
 * application or a library project wizard, and a finished wizard writes its project name back into
 * this page. A project must pass the base validation and then the DFDL container check. The source
 * tree keeps open projects, and keeps files whose extension is in getFilterExtensions.
 * createControl and restoreDialogSettings adjust the project name after the base class has filled
 * it in.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.dfdl.importer.c.pages.CImporterModel;
import com.ibm.dfdl.utilities.ui.ResourceTreeSelectionDialog;
import com.ibm.dfdl.utilities.ui.UIMnemonics;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.internal.wizards.NewApplicationProjectWizard;
import com.ibm.etools.mft.navigator.internal.wizards.NewLibraryProjectWizard;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Extends the DFDL selection page with application and library-specific filtering
 */
public class CImporterFilesSelectionPage extends com.ibm.dfdl.importer.c.pages.CImporterFilesSelectionPage {

    public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constructor
     * @param pageName the name of this page
     * @param selection the current selection
     */
    public CImporterFilesSelectionPage(String pageName, IStructuredSelection selection, CImporterModel importerModel) {
        super(pageName, selection, importerModel);
        // Runs after the base constructor, so it overrides any output folder path the shared model
        // held at that point.
        importerModel.setOutputFolderPath(null);
    }
    
    @Override
    protected String getTextForProjectLabel() {
        // The project field is labelled as an application or library rather than a generic
        // project.
        return MFTUtilUIMessages.applicationOrLibrary;
    }

    @Override
    protected String getTextForTargetFileLabel() {
        return GenMsgModelMessages.GenMsgModel_DFDLSchemaFileName_Label;
    }

    @Override
    protected ViewerFilter getProjectFilter() {
        return new ResourceTreeSelectionDialog.DefaultResourceFilter() {
            @Override
            protected boolean filterProject(Viewer viewer, Object parentElement, IProject project) {
                // A project is listed only if it is non-null, open and recognised by
                // ApplicationLibraryHelper as an application or library; closed projects and other
                // project kinds are hidden.
                if (project != null && project.isOpen() && ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
                    return true;
                }
                return false;
            }

            @Override
            protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder) {
                // Folders and files always pass, so the project level is the only place this
                // chooser narrows the tree.
                return true;
            }

            @Override
            protected boolean filterFile(Viewer viewer, Object parentElement, IFile file) {
                return true;
            }
        };
    }

	@Override
	protected void handleProjectNewButtonPressed() {
		INewWizard wizard = null;
		// The value decides which wizard opens: 0 gives an application project wizard and 1 gives
		// a library project wizard. Any other value returns at once with no dialog.
		switch (NewWizardUtils.isCreatingApp()) {
		case 0 :
			wizard = new NewApplicationProjectWizard() {
				// Ignores the element it is given, reveals the newly created project instead, and
				// copies that project's name into this page. This is how a project created here
				// becomes the page's target.
				protected void selectAndReveal(Object element) {
					// override previous
					IProject newProject = getNewProject();
					super.selectAndReveal(newProject);
                    CImporterFilesSelectionPage.this.setProject(newProject.getName());
				}
			};
			break;
		case 1 :
			wizard = new NewLibraryProjectWizard() {
				protected void selectAndReveal(Object element) {
					// override previous
					IProject newProject = getNewProject();
					super.selectAndReveal(newProject);
					CImporterFilesSelectionPage.this.setProject(newProject.getName());
				}
			};
			break;
		default :
			return;
		}
		// The wizard gets the workbench but a null selection, so it starts without a preselected
		// container.
		wizard.init(PlatformUI.getWorkbench(), null);
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		dialog.create();
		// Blocking means open returns only after the dialog closes. The project name has already
		// been set through selectAndReveal, so neither cancel nor finish needs further work here.
		dialog.setBlockOnOpen(true);
		dialog.open();
		if (dialog.getReturnCode() == Window.CANCEL) {
			return;
		}
	}

    /**
     * Gets a ViewerFilter for the source files
     * @return the filter for the source files
     */
    @Override
    public ViewerFilter getSourceFileFilter() {
        return new ViewerFilter() {
            /* (non-Javadoc)
             * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
             */
            @Override
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                // Elements that are neither projects nor adaptable to IFile, such as folders,
                // return true so the tree can still be expanded. For example, with extensions
                // {"h"}, "types.H" is kept because the comparison ignores case, while "main.c" is
                // dropped. A file with no extension never matches.
                String[] extensions = getFilterExtensions();
                IFile file = null;
                
                if (element instanceof IProject) {
                    return ((IProject) element).isOpen();
                } else if (element instanceof IFile) {
                    file = (IFile) element;
                } else if (element instanceof IAdaptable) {
                    if (((IAdaptable) element).getAdapter(IFile.class) instanceof IFile) {
                        file = (IFile) ((IAdaptable) element).getAdapter(IFile.class);
                    }
                }
                
                if (extensions != null && file != null) {
                    for (int i =0; i < extensions.length; i++) {
                        if (extensions[i].equalsIgnoreCase(file.getFileExtension())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        };
    }
    
    @Override
    public void createControl(Composite parent) {
        super.createControl(parent);
        // A non-empty name left by the base class is replaced with the resolved project's actual
        // name, or cleared when no project resolves. An empty or null name is left unchanged.
        if (getProjectName() != null && !getProjectName().equals("")) { //$NON-NLS-1$
            if (getProject() != null) {
                setProjectName(getProject().getName());
            } else {
                setProjectName(""); //$NON-NLS-1$
            }
        }
        
        // Mnemonics are assigned once over the whole root composite; setMnemonics is emptied so
        // the base class does not assign them as well.
        UIMnemonics.setWizardPageMnemonics(this.getRootComposite(), true);
    }
    
    @Override
    protected void setMnemonics(Composite parent) {
    	// do nothing. Replace base class behaviour.
    }

    @Override
    protected void restoreDialogSettings() {
        // Whether a project was set must be read before the base class restores settings, because
        // the restore can fill the name in. When none was set beforehand, the restored name is
        // cleared.
        boolean isProjectSet=isProjectSet();
        super.restoreDialogSettings();
        
        if(!isProjectSet){
            setProjectName(""); //$NON-NLS-1$
        }
    }

    protected String validateProject(IProject project) {
        // A base validation message takes priority. Only when the base check passes is the DFDL
        // container rule applied, and it returns null for a valid project.
        String superErrorMessage = super.validateProject(project);
        if (superErrorMessage != null) return superErrorMessage;
        return DFDLWizardUtils.isValidContainerForDFDL(project);
    }
}
