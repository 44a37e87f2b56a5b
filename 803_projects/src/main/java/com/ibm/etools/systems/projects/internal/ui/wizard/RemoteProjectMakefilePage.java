/*
 * Offers an optional makefile template for a new project and writes the chosen template into that
 * project later. A checkbox enables a template table and a read-only description pane. Checking
 * the box makes the page look for an existing remote file named by DEFAULT_MAKEFILE_NAME; if one
 * is found, the page shows an error and stays incomplete. The table listeners store the picked
 * template in selectedTemplate, and the checkbox listener stores its state in
 * createTemplateChoice. Callers pass the created project to createMakefile, which reads both
 * fields inside a background job and creates the file only when both are set.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.IMakefileTemplate;
import com.ibm.etools.systems.projects.ui.MakefileTemplatesManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RemoteProjectMakefilePage 
	extends WizardPage
{ 
	/**
	 * ContentProvider class for the table viewer that displays makefile templates.
	 */
	public class MakefileTemplatesContentProvider  
	    implements IStructuredContentProvider 
	{
        /**
         * Construct
         */
        public MakefileTemplatesContentProvider() {
            super();
        }

        /*
         *  (non-Javadoc)
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
	    public void dispose() {
	    }

	    /*
	     *  (non-Javadoc)
	     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	     */
	    public Object[] getElements( Object inputElement ) {
            // The viewer's input is the manager singleton set in createControl, and the templates
            // are fetched from that singleton rather than from the passed object; any other input
            // yields null.
            if( inputElement instanceof MakefileTemplatesManager ) {
                return MakefileTemplatesManager.getInstance().getTemplates();
            }
            
	        return null;
	    }

	    /*
	     *  (non-Javadoc)
	     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	     */
	    public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
	    }

	}
	
	/**
	 * LabelProvider class for the table viewer that displays makefile templates.
	 */
	public class MakefileTemplatesLabelProvider
	    extends LabelProvider 
	    implements ITableLabelProvider 
	{
        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
         */
        public Image getImage( Object element ) {
            return super.getImage( element );
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
         */
        public String getText( Object element ) {
            // Template rows show the template's name; other elements fall back to the default
            // LabelProvider text.
            if( element instanceof IMakefileTemplate ) {
                return ((IMakefileTemplate)element).getName();
            }
            
            return super.getText( element );
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */
        public Image getColumnImage( Object element, int columnIndex ) {
            // columnIndex is ignored, so every column of a row gets the same image.
            return getImage( element );
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText( Object element, int columnIndex ) {
            // columnIndex is ignored here as well, so every column repeats the template name.
            return getText( element );
        }

	}
	
	// Name of the makefile created in the project and looked for on the remote machine
    protected static final String DEFAULT_MAKEFILE_NAME = "makefile"; //$NON-NLS-1$
    
    private TableViewer tableViewer;
    private Button addTemplatesCheckbox;
	private Text templateDescription;
	/**
	 * Null until a row is selected and reset to null whenever the selection becomes empty; the job
	 * in createMakefile reads it.
	 */
	protected IMakefileTemplate selectedTemplate;
	/**
	 * Copy of the checkbox state, taken in its listener, so the job in createMakefile can read it
	 * without touching the widget.
	 */
	protected boolean createTemplateChoice;
	/**
	 * Decides which branch remoteMakefileExists takes: all folders selected in a
	 * RemoteProjectsWizard, or the single location from a RemoteProjectsContextPage.
	 */
	private boolean creatingMultipleProjects;

	
	/**
	 * Constructor
	 */
	public RemoteProjectMakefilePage(String pageName) 
	{
		super(pageName);
		setTitle(ProjectsUIResources.RemoteProjectMakefilePage_makefileTemplates);
		setDescription(ProjectsUIResources.RemoteProjectMakefilePage_makefileTemplatesDescription);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
	    Composite page = new Composite(parent, SWT.NONE);
        GridData data = new GridData( SWT.FILL, SWT.FILL, true, true );
        page.setLayoutData( data );
        GridLayout layout = new GridLayout( 1, false );
        layout.verticalSpacing = 10;
        page.setLayout( layout );
        
        addTemplatesCheckbox = new Button(page, SWT.CHECK);
        data = new GridData( SWT.BEGINNING, SWT.CENTER, false, false );
        addTemplatesCheckbox.setLayoutData(data);
        addTemplatesCheckbox.setText(ProjectsUIResources.RemoteProjectMakefilePage_addTemplatesCheckbox);
        addTemplatesCheckbox.setToolTipText(ProjectsUIResources.RemoteProjectMakefilePage_addTemplatesCheckboxTooltip);
        addTemplatesCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// All three widgets follow the checkbox, so the table and description can be used
				// only while the box is checked.
				createTemplateChoice = addTemplatesCheckbox.getSelection();
				tableViewer.getControl().setEnabled(addTemplatesCheckbox.getSelection());
				templateDescription.setEnabled(addTemplatesCheckbox.getSelection());
				
				if (addTemplatesCheckbox.getSelection()) {
					try {
						// This is recomputed on every check, before remoteMakefileExists, because
						// that method branches on it.
						if (getWizard() instanceof RemoteProjectsWizard) {
							creatingMultipleProjects = true;
						} else {
							creatingMultipleProjects = false;
						}

						// A remote makefile blocks the page, and the message wording depends on
						// whether one or several projects are being created.
						if (remoteMakefileExists()) {
							if (creatingMultipleProjects) {
								setErrorMessage(NLS.bind(ProjectsUIResources.RemoteProjectMakefilePage_errorRemoteMakefileExistsProjects, DEFAULT_MAKEFILE_NAME));
							} else {
								setErrorMessage(NLS.bind(ProjectsUIResources.RemoteProjectMakefilePage_errorRemoteMakefileExists, DEFAULT_MAKEFILE_NAME)); 
							}
		
							setPageComplete(false);
							// Returning here skips the reset at the end of the listener, so the
							// error stays and Next stays disabled until the box is unchecked.
							return;
						}
					} catch (SystemMessageException e) {
					}
				} else {
					// Unchecking clears the table selection and the description so no stale choice
					// stays visible; createTemplateChoice is already false, so nothing is created.
					tableViewer.setSelection(null);
					templateDescription.setText(""); //$NON-NLS-1$
				}
				
				// Reached when unchecking, or when checking finds no remote makefile or the lookup
				// failed.
				setErrorMessage(null);
				setPageComplete(true);
			}
		});
        
        Label description = new Label(page, SWT.WRAP);
        data = new GridData( SWT.FILL, SWT.FILL, true, false );
        // Without a width hint the wrapping label could ask for its full text on one line and
        // widen the page.
        data.widthHint = 200;
        description.setLayoutData( data );
        description.setText(ProjectsUIResources.RemoteProjectMakefilePage_makefilePageDescription);
        
        SashForm templateListBody = new SashForm(page, SWT.HORIZONTAL);
        templateListBody.setLayoutData(new GridData( SWT.FILL, SWT.FILL, true, true ));
        
        tableViewer = new TableViewer(templateListBody, SWT.BORDER | SWT.SINGLE);
        tableViewer.setContentProvider(new MakefileTemplatesContentProvider());
        tableViewer.setLabelProvider(new MakefileTemplatesLabelProvider());
        // The manager singleton is the one input the content provider recognises.
        tableViewer.setInput(MakefileTemplatesManager.getInstance());
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
                // Resetting first means an empty selection leaves no template chosen.
                selectedTemplate = null;                
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                                    
                if( selection.size() == 0 ) {
                    setDescriptionText( "" ); //$NON-NLS-1$
                } else {
                    // The table is SWT.SINGLE, so the first element is the only one.
                    selectedTemplate = (IMakefileTemplate)selection.getFirstElement();
                    setDescriptionText( selectedTemplate.getDescription() );
                }
			}
		});
        tableViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                // A double-click acts like Next, but only when the wizard would allow moving on.
                if (canFlipToNextPage()) {
                    getContainer().showPage(getNextPage());
                }
            }
        });
        
        templateDescription = new Text(templateListBody, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
        templateDescription.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        templateDescription.setText(""); //$NON-NLS-1$
        
        // The table and the description pane share the sash width equally.
        templateListBody.setWeights(new int[] {1, 1});
        
        // Disable template related widgets until checkbox is checked
        addTemplatesCheckbox.setSelection(false);
        // Starts disabled to match the unchecked box; only the checkbox listener enables these
        // widgets.
        tableViewer.getControl().setEnabled(false);
        templateDescription.setEnabled(false);
        
        setControl(page);
	}
	
    /**
     * @param project The project in which the makefile will be created.
     */
    public void createMakefile(IProject project) {
        // The file is written in a job, off the caller's thread, using the field values current
        // when the job runs.
        Job job = new Job(ProjectsUIResources.RemoteProjectMakefilePage_createMakefilesJob) {
            protected IStatus run(IProgressMonitor monitor) {

                // Create template makefile, if it doesn't exist already
                if (createTemplateChoice && selectedTemplate != null) {
                    IFile makefile = project.getFile(DEFAULT_MAKEFILE_NAME);
                    if (makefile != null) {
                        // An existing project makefile is never overwritten; if one exists, the
                        // job does nothing and still returns OK.
                        if (!makefile.exists()) {
                            try {
                                // The stream comes from the template. A CoreException is only
                                // printed, and the job still reports OK.
                                makefile.create(selectedTemplate.getContents(), true, monitor);
                            } catch (CoreException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return Status.OK_STATUS;
            }
        };

        // Run as system job
        job.setSystem(true);
        // As a system job it is normally hidden from the progress UI and runs once, with no
        // rescheduling.
        job.schedule();
    }
	
	/**
	 * Needs createControl to have run first, because templateDescription is created there.
	 */
	protected void setDescriptionText( String text ) {
	    templateDescription.setText( text );
	}
	
	private boolean remoteMakefileExists() throws SystemMessageException {
		boolean makefileExists;
		IRemoteContext remoteContext = null;

		// Single-project case: walk back through the previous pages to the nearest
		// RemoteProjectsContextPage and use its remote location.
		if (!creatingMultipleProjects) {
			IWizardPage page = getPreviousPage();
			while (page != null) {
				if (page instanceof RemoteProjectsContextPage) {
					remoteContext = ((RemoteProjectsContextPage) page).getRemoteLocation();
					break;
				}
				page = page.getPreviousPage();
			}

			// If no context page is found, or it gives no location, the result is false.
			if (remoteContext != null) {
				IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(remoteContext.getHost());
				// For example, a context path of /home/u/src is checked as /home/u/src/makefile.
				String remoteFilePath = new Path(remoteContext.getPath()).append(DEFAULT_MAKEFILE_NAME).toString();
				// A remote file object is returned even when nothing exists at the path, so
				// existence is decided by exists().
				IRemoteFile file = ss.getRemoteFileObject(remoteFilePath, new NullProgressMonitor());

				if (file.exists()) {
					makefileExists = true;
				} else {
					makefileExists = false;
				}
			} else {
				makefileExists = false;
			}
		} else {
			// Multi-project case: each selected folder is treated as an IRemoteFile and checked
			// with its own subsystem, and the first folder containing a makefile returns true at
			// once.
			IWizard wizard = getWizard();
			if (wizard instanceof RemoteProjectsWizard) {
				for (Object object : ((RemoteProjectsWizard) wizard).getSelectedFolders()) {
					IRemoteFile remoteFile = (IRemoteFile) object;
					IRemoteFileSubSystem ss = remoteFile.getParentRemoteFileSubSystem();
					String remoteFilePath = new Path(remoteFile.getAbsolutePath()).append(DEFAULT_MAKEFILE_NAME).toString();
					IRemoteFile file = ss.getRemoteFileObject(remoteFilePath, new NullProgressMonitor());
					if (file.exists()) {
						return true;
					}
				}
			}
			// Reached when no selected folder has a makefile, or when the wizard is not a
			// RemoteProjectsWizard.
			makefileExists = false;
		}
		
		return makefileExists;
	}
}
