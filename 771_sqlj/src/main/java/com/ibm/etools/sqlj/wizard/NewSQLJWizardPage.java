package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;
import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.template.BeanData;
import com.ibm.etools.sqlj.template.SourceFromTemplate;
import com.ibm.etools.sqlj.template.TemplateResourceHandler;
import com.ibm.etools.sqlj.utils.BuildUtilities;
import com.ibm.etools.sqlj.wizard.parts.SWTUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The class represents the first page of the New SQLJ wizard.  It allows
 * setting the container, package and type name of the new .sqlj file.
 */
@SuppressWarnings("restriction")
public class NewSQLJWizardPage extends NewTypeWizardPage {

	public static final String copyright = 
	"(c) Copyright Example Vendor 2003.";
	
	private static final String PAGE_NAME = "NewSQJWizardPage";
	
	private IStructuredSelection mySelection;
	private SelectionButtonDialogFieldGroup fMethodStubsButtons;
	private IFile newFile;
	
	protected Button advChkbox;
	Text sqljFile;
	private Text sqljClass;
	private Button fBrowseButton;
	protected Status fSQLJJARStatus;
	protected Label header;
	protected Label header2;
	protected Label sqljFileLabel;
	
    // Template-based Controls
    protected Button useTemplateRB;
    protected Button noTemplateRB;
    protected Combo templateList;
    protected Text templateDesc;
    
    // Additional JAR Files widgets.
    protected Label  additionalJarsHeader;
    protected Label  additionalJarsLabel;
    protected List additionalJarsList;
    
	protected boolean addSQLJSupport = false;
	protected Composite composite;
	protected SourceFromTemplate templateGenerator = new SourceFromTemplate();

	/**
	 * Constructor
	 *
	 */
	public NewSQLJWizardPage(IStructuredSelection selection) {
		// The constructor's selection argument goes unused; the owning wizard calls
		// init(selection) separately to seed the container and package fields.
		super(true, PAGE_NAME);
		setTitle(ResourceHandler.getString("NewSQLJPage.title")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("NewSQLJPage.description")); //$NON-NLS-1$
	}

	/**
	 * The wizard owning this page is responsible for calling this method with the
	 * current selection. The selection is used to initialize the fields of the wizard
	 * page.
	 *
	 * @param selection used to initialize the fields
	 */
	public void init(IStructuredSelection selection) {
		IJavaElement jelem= getInitialJavaElement(selection);
		initContainerPage(jelem);
		initTypePage(jelem);
		// Publishes the combined status right away, so Finish reflects the initial container,
		// package and type name before any user edit.
		doStatusUpdate();
	}

	/**
	 * @see IDialog
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite= new Composite(parent, SWT.NONE);
		final int nColumns= 6;

		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		composite.setLayout(layout);
		
		// Set the help context ID for the composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp( composite, "com.ibm.etools.sqlj.new_sqlj_wiz" ); //$NON-NLS-1$
		
		// Create the main dialog fields.
		createContainerControls(composite, nColumns);
		createPackageControls(composite, nColumns);
		createSeparator(composite, nColumns);
		createTypeNameControls(composite, nColumns);

		// Template controls must come before the SQLJ JAR controls, because populateTemplateList
		// fills templateList and templateDesc while they are being built.
		createTemplateControls(composite, nColumns);
		
		// SQLJ JAR Selection Controls.
		createSQLJJARControls(composite, nColumns);
		
		// "Advanced" checkbox for the Advanced Project Wizard.
		createAdvancedControls(composite);

		// Determine if SQLJ support should be added.
		checkSQLJSupport();
		
		setControl(composite);
	}

	/**
	 * Creates the controls for the SQLJ JAR selection.
	 * @param composite the parent composite
	 * @param nColumns number of columns to span
	 */
	protected void createSQLJJARControls(Composite composite, int nColumns) {
		Label label = new Label(composite, SWT.SEPARATOR
            | SWT.HORIZONTAL);
		GridData data = new GridData();
		
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = nColumns;
		label.setLayoutData(data);

		// Text header for SQLJ support controls.
		header = new Label(composite, SWT.WRAP);
		header.setText(ResourceHandler.getString("NewSQLJPage.sqljSupportHeader1")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = nColumns;
		header.setLayoutData(data);

		header2 = new Label(composite, SWT.WRAP);
		header2.setText(ResourceHandler.getString("ConvertedProjectWizard.SqljHeader")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = nColumns;
		header2.setLayoutData(data);

		// SQLJ development jar file controls.
		sqljFileLabel = new Label(composite, SWT.NONE);
		sqljFileLabel.setText(ResourceHandler.getString("ConvertedProjectWizard.SqljJAR")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		sqljFileLabel.setLayoutData(data);

		sqljFile = new Text(composite, SWT.SINGLE | SWT.BORDER);
		sqljFile.setText(BuildUtilities.getSQLJTranslatorPath());
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = false;
		// The row is six columns: label 1, text field nColumns - 2 = 4, browse button 1. Changing
		// nColumns shifts this span with it.
		data.horizontalSpan = nColumns - 2;
		sqljFile.setLayoutData(data);

		// Do an initial validation of the SQLJ path string.
		fSQLJJARStatus = validateSQLJJARPath();

		// Set listeners to track changes to text and the selection.
		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// checkSQLJSupport revalidates the JAR path only when the project lacks the SQLJ
				// nature; if the nature exists, the status stays OK regardless of the text.
				checkSQLJSupport();
				doStatusUpdate();
			}
		};
		sqljFile.addModifyListener(listener);
		Button button = getChangeControl(composite);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = false;
        data.horizontalSpan = 1;
        data.heightHint = SWTUtil.getButtonHeigthHint(button);
        data.widthHint = SWTUtil.getButtonWidthHint(button);
        button.setLayoutData(data);
	}

	/**
	 * Create the checkbox that lets the user enable advanced options.
	 * Toggling it updates the wizard buttons.
	 * @param composite the parent composite
	 */
	protected void createAdvancedControls(Composite composite) {
		// Create the "advanced properties" checkbox.
		GridData data = new GridData();
		advChkbox = new Button(composite, SWT.CHECK);
		data.verticalSpan = 5;
		data.verticalAlignment = GridData.END;
		data.horizontalSpan = 2;
		advChkbox.setText(ResourceHandler.getString("AdvancedWizard.advancedButton")); //$NON-NLS-1$
		advChkbox.setLayoutData(data);
		// Default is non-advanced properties
		advChkbox.setSelection(false);
		
		advChkbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				// Updates the wizard buttons because the advanced choice can change which page
				// follows and whether Finish is enabled.
				getWizard().getContainer().updateButtons();
			}
		});
	}

	/**
	 * Creates the controls for the template options
	 * @param parent the parent composite
	 * @param nColumns number of columns to span
	 */	
    protected void createTemplateControls(Composite parent, int nColumns) {
        
        // Create a label that will be used as a separator..
        Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.horizontalSpan = nColumns;
        label.setLayoutData(data);
        
        Composite composite = ViewUtility.createComposite(parent, 1);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        data.horizontalSpan = nColumns;
        composite.setLayoutData(data);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        
        ViewUtility.createLabel(composite, ResourceHandler.getString("NewSQLJPage.typeOfGen")); //$NON-NLS-1$

        useTemplateRB = createRadioButton(composite,
                ResourceHandler.getString("NewSQLJPage.genFromTemplate")); //$NON-NLS-1$

        // Template generation is the default, so isUseTemplate() is true until noTemplateRB is
        // chosen.
        useTemplateRB.setSelection(true);
            
        Composite templateComposite = ViewUtility.createComposite(composite, 4);
        GridLayout templateLayout = new GridLayout();
        templateLayout.marginHeight = 0;
        templateLayout.marginWidth = 0;
        templateLayout.numColumns = 4;
        templateComposite.setLayout(templateLayout);
        
        Label templatesLabel = ViewUtility.createLabel(templateComposite, ResourceHandler.getString("NewSQLJPage.templates")); //$NON-NLS-1$
        GridData templatesLabelData = new GridData();
        templatesLabelData.horizontalIndent = 25;
        templatesLabelData.verticalAlignment = GridData.BEGINNING;
        templatesLabel.setLayoutData(templatesLabelData);
        
        templateList = new Combo(templateComposite, SWT.DROP_DOWN
                | SWT.READ_ONLY);
        templateList.setFont(this.getFont());
        GridData listData = new GridData();
        listData.widthHint = 150;
        listData.verticalAlignment = GridData.BEGINNING;
        templateList.setLayoutData(listData);
        templateList.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                String selectedTemplate = templateList.getText();
                String templateFile = (String) templateList
                        .getData(selectedTemplate);
                // Template keys are the file name before the first period, so "x.sqlj.jet" gives
                // "x". A file name with no period would throw here.
                String cutOffDesc = templateFile.substring(0, 
                        templateFile.indexOf('.'));
                cutOffDesc =  TemplateResourceHandler.getString(cutOffDesc + ".desc"); //$NON-NLS-1$
                templateDesc.setText(cutOffDesc);
            }
        });
        
        templateDesc = new Text(templateComposite, SWT.READ_ONLY | SWT.WRAP 
                        | SWT.BORDER);
        data = new GridData();
        data.widthHint = 250;
        data.heightHint = 50;
        data.horizontalSpan = 2;
        data.grabExcessHorizontalSpace = true;
        templateDesc.setLayoutData(data);
            
        noTemplateRB = createRadioButton(composite,
                ResourceHandler
                        .getString("NewSQLJPage.genSkel")); //$NON-NLS-1$
        noTemplateRB.setSelection(false);
        noTemplateRB.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                boolean newSelection = noTemplateRB.getSelection();
                // A true selection means skeleton generation, and every template-only page is then
                // excluded from the wizard.
                modifyPagesIncluded(newSelection);
                templateList.setEnabled(!newSelection);
                templateDesc.setEnabled(!newSelection);
                // Guards the case where the listener fires before the page has a container.
                if(getContainer() != null){
                	getContainer().updateButtons();
                }
            }
        });

        populateTemplateList();
        
    }

    
    public static Button createRadioButton(Composite composite, String label){
        Button button = new Button(composite, SWT.RADIO);
        button.setText(label);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        button.setLayoutData(data);
        return button;
    }

	/**
	 * Creates the browse button used to select the SQLJ JAR file.
	 */	
	protected Button getChangeControl(Composite parent) {
		// Created once and cached, so checkSQLJSupport can always toggle the visibility of the
		// same fBrowseButton instance.
		if (fBrowseButton == null) {
			fBrowseButton = new Button(parent, SWT.PUSH);
			fBrowseButton.setText(ResourceHandler.getString("ConvertProjectWizard.browse")); //$NON-NLS-1$
			fBrowseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					String newPath= changePressed();
					if (newPath != null) {
						sqljFile.setText(newPath);
						// The returned status is discarded; the page status is updated through the
						// sqljFile modify listener that setText fires.
						validateSQLJJARPath();
					}
				}
			});
		}
		return fBrowseButton;
	}

	/**
	 * Activates a dialog that allows users to select a different SQLJ JAR file.
	 * @return the full path of the selected file
	 */
	protected String changePressed() {
		File f= new File(sqljFile.getText());
		// A path that does not exist is not passed to the dialog as its initial selection.
		if (!f.exists())
			f= null;
		File d= getFile(f);
		if (d == null)
			return null;
		return d.getAbsolutePath();
	}

	/**
	 * Opens a file dialog for selecting a file.
	 * @param initialSelection
	 * @return the selected file, or null if none was chosen
	 */
	protected File getFile(File initialSelection) {
		FileDialog dialog= new FileDialog(getShell(), SWT.OPEN);
		if (initialSelection != null)
			dialog.setFileName(initialSelection.getPath());

		String res= dialog.open();
		if (res != null) {
			// A blank or whitespace-only choice counts as cancel and returns null.
			res=res.trim();
			if (res.length() > 0)
				return new File(res);
		}
		return null;
	}

	/**
	 * @see StringDialogField#dialogFieldChanged
	 */		
	protected void handleFieldChanged(String fieldName) {
		super.handleFieldChanged(fieldName);
		checkSQLJSupport();		
		doStatusUpdate();
	}

	/**
	 * Checks if the selected project has SQLJ support and updates
	 * the status field to reflect the new state.
	 */
	protected void checkSQLJSupport() {
		// Does nothing until header exists, meaning before createSQLJJARControls has run. Each
		// branch sets addSQLJSupport, the JAR widget visibility and fSQLJJARStatus together.
		try {
			if (header != null) {
				IPackageFragmentRoot root = getPackageFragmentRoot();
				if (root != null) {
					IProject project = root.getResource().getProject();
					// If the project already has the nature, no JAR is needed. The JAR status is
					// forced to OK so a bad path cannot block Finish.
					if (project.hasNature("com.ibm.etools.sqlj.sqljnature")) { //$NON-NLS-1$
						// SQLJ support already exists in this project.
						addSQLJSupport = false;
						header.setVisible(false);
						header2.setVisible(false);
						sqljFileLabel.setVisible(false);
						sqljFile.setVisible(false);
						fBrowseButton.setVisible(false);
						advChkbox.setVisible(false);
						fSQLJJARStatus = new Status(IStatus.OK, "com.ibm.etools.sqlj", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
					}
					else {
						// No SQLJ support exists in this project.
						addSQLJSupport = true;
						header.setVisible(true);
						header2.setVisible(true);
						sqljFileLabel.setVisible(true);
						sqljFile.setVisible(true);
						fBrowseButton.setVisible(true);
						advChkbox.setVisible(true);
						fSQLJJARStatus = validateSQLJJARPath();
					}
				}
				else {
					// Was not able to determine the package root.
					addSQLJSupport = false;
					header.setVisible(false);
					header2.setVisible(false);
					sqljFileLabel.setVisible(false);
					sqljFile.setVisible(false);
					fBrowseButton.setVisible(false);
					advChkbox.setVisible(false);
					// With no package root, JAR validation is skipped. The container status is
					// what reports that problem.
					fSQLJJARStatus = new Status(IStatus.OK, "com.ibm.etools.sqlj", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		catch (CoreException e) {
			// Problem updating UI elements.
			SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..com.ibm.etools.sqlj.wizard.NewSQLJWizardPage.checkSQLJSupport", e); //$NON-NLS-1$
			ErrorDialog.openError(getContainer().getShell(), ResourceHandler.getString("ERRORTITLE"), null, e.getStatus()); //$NON-NLS-1$
		}
	}

	/**
	 * Update the status field to reflect validation of this page.
	 */
	protected void doStatusUpdate() {
		// Determine the most severe of the page's status values.
		updateStatus(new IStatus[] { 
			fContainerStatus,
			fPackageStatus,
			fTypeNameStatus,
			fModifierStatus,
			fSQLJJARStatus 
		});
	}

	protected IFile createFileHandle(IPath filePath) {
		return SQLJPlugin.getWorkspace().getRoot().getFile(filePath);
	}
  
	public boolean finish() {
		BeanData data = null;
		String templatePath = null;
		
		if(isUseTemplate()) {
		    templatePath = (String) templateList
    			.getData(templateList.getText());
			// Bean data comes only from the template pages. With a skeleton, data and templatePath
			// stay null.
			data = ((NewSQLJWizard)getWizard()).populateBeanData();
		}
		
		// The advanced page values are read on every finish, even when advChkbox is unchecked.
		String[] jarList = ((NewSQLJWizard)getWizard()).getAdvancedWizPage().getJarList();
		String transOpt = ((NewSQLJWizard)getWizard()).getAdvancedWizPage().getTranslationOptions();
		String longpkgnameOpt = ((NewSQLJWizard)getWizard()).getAdvancedWizPage().getLongpkgnameSetting();
		
		// Perform the file creation with a progress monitor.
		NewSQLJFileOperation op = new NewSQLJFileOperation(addSQLJSupport, sqljFile.getText(), jarList, transOpt, 
		                                longpkgnameOpt, getPackageFragmentRoot(), getPackageText(),
		                                getTypeName(),isUseTemplate(), templatePath, data);
		try {
			// Runs in the UI thread (fork false) and allows cancel. Cancel arrives as
			// InterruptedException and returns false with no message.
			getContainer().run(false, true, op);
			return true;
		} catch (InvocationTargetException e) {
			// A CoreException's own status is logged and shown. Any other failure is reported as
			// an internal error with its message.
			if (e.getTargetException() instanceof CoreException) {
				SQLJPlugin.getDefault().writeLog(((CoreException)e.getTargetException()).getStatus());
				ErrorDialog.openError(getContainer().getShell(), ResourceHandler.getString("ERRORTITLE"), null, ((CoreException)e.getTargetException()).getStatus()); //$NON-NLS-1$
			}
			else {
				SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..com.ibm.etools.sqlj.wizard.NewSQLJWizardPage.finish", e); //$NON-NLS-1$
				MessageDialog.openError(getContainer().getShell(), ResourceHandler.getString("ERRORTITLE"), ResourceHandler.getString("INTERNALERRORMESSAGE", e.getMessage())); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		} catch (InterruptedException e) {
			return false;
		}

	}


	
	/**
	 * Determines the location of the .sqlj file from the package fragment
	 * root, the package and the type name.
	 * @return the handle to the .sqlj file
	 */
	protected IResource getSQLJFile() {
		IFile file = null;
		try {
			// The path is the source root plus the package folders plus "<TypeName>.sqlj". The
			// handle may refer to a file that does not exist yet.
			file= createFileHandle(
				WizardUtilities.getJavaSourcePath(getPackageFragmentRoot().getPath(), getPackageText())
				.append(getTypeName() + ".sqlj")); //$NON-NLS-1$
		}
		catch (CoreException e) {
			// Unable to retrieve package fragment root.
			SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..com.ibm.etools.sqlj.wizard.NewSQLJWizardPage.getSQLJFile", e); //$NON-NLS-1$
			ErrorDialog.openError(getContainer().getShell(), ResourceHandler.getString("ERRORTITLE"), null, e.getStatus()); //$NON-NLS-1$
		}
		return file;
	}


	/**
	 * Checks whether the SQLJ JAR path entered by the user is valid.
	 * @return Status the new status of the status line
	 */
	protected Status validateSQLJJARPath() {
		Status status;
		String path = sqljFile.getText();
		// An empty path and a path that does not exist produce the same SQLJJARNOTEXISTS error.
		if (path == null || path.equals("")) { //$NON-NLS-1$
			status = new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR, ResourceHandler.getString("SQLJJARNOTEXISTS"), null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			// Check if file exists.
			if (!((new Path(path)).toFile().exists())) {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR, ResourceHandler.getString("SQLJJARNOTEXISTS"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				status = new Status(IStatus.OK, "com.ibm.etools.sqlj", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return status;
	}

	
    
        
    public String[] populateTemplateList(){
        
        // Get the URL to the templates directory in the plug-in.
        URL url = SQLJPlugin.getDefault().getBundle().getEntry("/templates"); //$NON-NLS-1$
        URL templateDirURL = null;
        try {
            // asLocalURL, not resolve: the bundle is a jar, whose resolved jar: URL no File can list;
            // asLocalURL extracts the folder to the bundle's cache and gives its file: URL.
            templateDirURL = Platform.asLocalURL(url);
        } catch(IOException e){
        	return null;
        }

        // The bundle entry is treated as a directory on the local file system, so list() needs the
        // plug-in unpacked. Otherwise list() can return null and this loop would throw.
        String[] fileNames = new File(templateDirURL.getPath()).list();
        
        for (int i = 0; i < fileNames.length; ++i) {
        	String s = fileNames[i];
			// Only names ending in "jet" are offered. Each is keyed in templateList by its display
			// label, and the file name is stored as that key's data.
			if (s.endsWith("jet")) { //$NON-NLS-1$
			    // Take everything before the period(.)	
				String listLabel = s.substring(0,s.indexOf('.'));
				String cutOffLabel = TemplateResourceHandler.getString(listLabel + ".label"); //$NON-NLS-1$
				
				// A localized label beginning with "!" is treated as a missing key, and the raw
				// file stem is used as the label instead.
				if(!cutOffLabel.startsWith("!") ){ //$NON-NLS-1$
					listLabel = cutOffLabel;
				}
				
				templateList.add(listLabel);
				templateList.setData(listLabel, fileNames[i]);
			}
		}
	    // Preselects the first template and shows its description. This assumes at least one
	    // template was found; getItem(0) throws on an empty list.
	    String preSelectedTemplate = templateList.getItem(0);
	    
        templateList.setText(preSelectedTemplate);
        String templateFile = (String) templateList
                .getData(preSelectedTemplate);
        String cutOffDesc = templateFile.substring(0, 
                templateFile.indexOf('.'));
        cutOffDesc =  TemplateResourceHandler.getString(cutOffDesc + ".desc"); //$NON-NLS-1$
        templateDesc.setText(cutOffDesc);
        
        // Always returns null; the method works by filling templateList as a side effect.
        return null;
	}
	
	
    public String getJavaPackageName() {
        // An empty package text becomes null, which stands for the default package.
        if (getPackageText() == null || getPackageText().equals("")) { //$NON-NLS-1$
            return null;
        } else {
            return getPackageText();
        }
    }    

    protected boolean isUseTemplate() {
		return !noTemplateRB.getSelection();
	}

	protected boolean isAdvancedProjectProperties() {
		return advChkbox.getSelection();
	}

	/**
	 * Includes or excludes the wizard pages used for template-based
	 * generation.  If the skeleton option is selected, those pages
	 * are excluded.
	 * 
	 * @param selectedForInit true if the skeleton option is selected
	 */
	protected void modifyPagesIncluded(boolean selectedForInit) {

		NewSQLJWizard wiz = (NewSQLJWizard) getWizard();
        // Each template-only page is included exactly when a template is used. The pages check
        // this flag so they count as complete when excluded.
        wiz.getSelectStatementPage().setPageIncluded(!selectedForInit);

        SQLJConnectionPage p = (SQLJConnectionPage) wiz.getConnPage();
        p.setPageIncluded(!selectedForInit);
		
		SQLJMethodPage p1 = (SQLJMethodPage) wiz.getMethodPage();
		p1.setPageIncluded(!selectedForInit);
		
		SQLJNotebookPage p2 = (SQLJNotebookPage) wiz.getNotebookPage();
		p2.setPageIncluded(!selectedForInit);

		wiz.getRuntimeConnectionPage().setPageIncluded(!selectedForInit);

		SQLJStatementPage p4 = (SQLJStatementPage) wiz.getStatementPage();
		p4.setPageIncluded(!selectedForInit);
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#typeNameChanged()
     */
    @Override
	protected IStatus typeNameChanged() {
		StatusInfo status = (StatusInfo) super.typeNameChanged();
		// A name the superclass finds OK or only warns about still fails if the .sqlj file exists.
		// An existing error from the superclass is left as it is.
		if (status.isOK() || status.isWarning()) {
			if (sqljFileExists()) {
				status.setError(ResourceHandler.getString("Type_already_exists")); //$NON-NLS-1$
			}
		}
		return status;
	}


	/**
	 * @return true if the package fragment root can be obtained and
	 * the .sqlj file exists; otherwise, return false.
	 */
	protected boolean sqljFileExists() {
		// A null root returns false here, so getSQLJFile is not called with a missing root.
		if (getPackageFragmentRoot() != null) {
			IResource sqlj = (IResource) getSQLJFile();
			if (sqlj.exists()) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
}
