/*
 * Adapts the generic COBOL importer file-selection page to application and library projects. Its
 * project filter, new-project button and DFDL validation follow the same rules as the C page. The
 * project chooser lists only open application or library projects. The "new" button opens an
 * application or library wizard whose finished project becomes this page's target. The file dialog
 * offers the four COBOL extensions together and one by one. After creation and restore, the
 * project name is corrected or cleared so that only a resolved or already-set project remains.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.dfdl.importer.cobol.pages.CobolImporterModel;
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
public class CobolImporterFilesSelectionPage extends com.ibm.dfdl.importer.cobol.pages.CobolImporterFilesSelectionPage {

    /**
     * Constructor
     * @param pageName the name of this page
     */
    public CobolImporterFilesSelectionPage(String pageName, IStructuredSelection selection, CobolImporterModel importerModel) {
        super(pageName, selection, importerModel);
        // Runs after the base constructor, so any output folder path already in the shared model
        // is replaced with null here.
        importerModel.setOutputFolderPath(null);
    }
    
    @Override
    protected String getTextForProjectLabel() {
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
                // Lists a project only when it is non-null, open and an application or library
                // project.
                if (project != null && project.isOpen() && ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
                    return true;
                }
                return false;
            }

            @Override
            protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder) {
                // Folders and files are never filtered, so only projects restrict the chooser.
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
		// 0 selects an application wizard and 1 a library wizard; any other value exits without
		// opening a dialog.
		switch (NewWizardUtils.isCreatingApp()) {
		case 0 :
			wizard = new NewApplicationProjectWizard() {
				// Reveals the newly created project rather than the given element and writes its
				// name into this page, making it the target.
				protected void selectAndReveal(Object element) {
					// override previous
					IProject newProject = getNewProject();
					super.selectAndReveal(newProject);
                    CobolImporterFilesSelectionPage.this.setProject(newProject.getName());
				}
			};
			break;
		case 1 :
			wizard = new NewLibraryProjectWizard() {
				protected void selectAndReveal(Object element) {
					// override previous
					IProject newProject = getNewProject();
					super.selectAndReveal(newProject);
					CobolImporterFilesSelectionPage.this.setProject(newProject.getName());
				}
			};
			break;
		default :
			return;
		}
		wizard.init(PlatformUI.getWorkbench(), null);
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		dialog.create();
		// open blocks until the dialog closes. The project name was already set during finish, so
		// a cancel needs no extra handling.
		dialog.setBlockOnOpen(true);
		dialog.open();
		if (dialog.getReturnCode() == Window.CANCEL) {
			return;
		}
	}

    @Override
    protected String[] getFileDialogFileFilters() {
        // The first entry combines all four extensions so every COBOL source shows at once; the
        // remaining entries let the user narrow to one.
        return new String[] {"*.ccp;*.cbl;*.cob;*.cpy", "*.ccp", "*.cbl", "*.cob", "*.cpy"}; //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    }

    /**
     * Gets a ViewerFilter for the source files
     * @return the filter for the source files
     */
    public ViewerFilter getSourceFileFilter() {
        return new ViewerFilter() {
            /* (non-Javadoc)
             * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
             */
            @Override
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                // Open projects and elements that are not files stay visible. A file is kept only
                // if its extension equals one of getFilterExtensions, ignoring case. For example,
                // "PAYROLL.CPY" passes when "cpy" is listed.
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
        // A non-empty name is normalised to the resolved project's name, or cleared when no
        // project resolves.
        if (getProjectName() != null && !getProjectName().equals("")) { //$NON-NLS-1$
            if (getProject() != null) {
                setProjectName(getProject().getName());
            } else {
                setProjectName(""); //$NON-NLS-1$
            }
        }
        
        // Mnemonics are applied to the whole root composite here, which is why setMnemonics below
        // does nothing.
        UIMnemonics.setWizardPageMnemonics(this.getRootComposite(), true);
    }
    
    @Override
    protected void setMnemonics(Composite parent) {
    	// do nothing. Replace base class behaviour.
    }

    @Override
    protected void restoreDialogSettings() {
        // Read before the restore, because restoring can fill the name. A name restored when none
        // was set beforehand is cleared.
        boolean isProjectSet=isProjectSet();
        super.restoreDialogSettings();
        
        if(!isProjectSet){
            setProjectName(""); //$NON-NLS-1$
        }
    }

    protected String validateProject(IProject project) {
        // A message from the base validation is returned first; otherwise the DFDL rule decides,
        // with null meaning valid.
        String superErrorMessage = super.validateProject(project);
        if (superErrorMessage != null) return superErrorMessage;
        return DFDLWizardUtils.isValidContainerForDFDL(project);
    }
}
