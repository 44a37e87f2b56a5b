package com.ibm.etools.mft.pattern.capture.newprojectwizard;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ValidationUtility;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Wizard page for entering the pattern project name and the pattern file name.
 */
public class PatternCaptureNewWizardPage extends WizardNewProjectCreationPage { 
	public static final String copyright = "Licensed Material - Property of Example Vendor " +
            "- All Rights Reserved.";
    
	private Text fileNameText;
	
	private Label labelFileName;

	/**
	 * Constructor for PatternCaptureNewWizardPage.
	 */
	public PatternCaptureNewWizardPage() {
		super(Editor.PatternCaptureNewWizardPage_wizardPage);
		ImageDescriptor id = ResourceManager.getPluginImageDescriptor("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/pattern.gif");
        setImageDescriptor(id);
        
		setTitle(Editor.PatternCaptureNewWizardPage_Title);
        setDescription(Editor.PatternCaptureNewWizardPage_Description);
        
        setInitialProjectName("MyPattern");
        
	}

	/**
	 *This method creates the GUI for the wizard page
	 */
	@Override
	public void createControl(Composite parent) {
		
		//Create the container
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 1;
		
		Composite c1 = new Composite(container, SWT.NULL);
		GridLayout l1 = new GridLayout();
		c1.setLayout(l1);
		l1.numColumns = 2;
		c1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		labelFileName = new Label(c1,SWT.NULL);
		// The two leading spaces line up the label with the fields the superclass adds below.
		labelFileName.setText("  " + Editor.PatternCaptureNewWizardPage_LabelTextFileName); //$NON-NLS-1$
		
		fileNameText = new Text(c1, SWT.BORDER | SWT.SINGLE);
		GridData gdp = new GridData(GridData.FILL_BOTH);
		fileNameText.setLayoutData(gdp);
		fileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});
	
		// Calling super.createControl here. It will be responsible for creating the controls for the super
		// class (WizardNewProjectCreationPage). The container is passed in, so that the
		// controls are added below the file name field
		super.createControl(container);
				
		// The default file name is set before dialogChanged runs, so the first check already sees
		// a value.
		initialize();
		dialogChanged();
		setControl(container);
	}

	@Override
    public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// Set the cursor focus to the file name text field
		fileNameText.setFocus();
	}

	/**
	 * Sets the default file name.
	 */
	
	private void initialize() {
		fileNameText.setText("MyPattern");
	}

	@Override
    protected boolean validatePage() {
        // This only runs this page's own checks after the superclass accepts the page. Otherwise
        // it calls validatePage again to return its false result.
        if (super.validatePage()) {
            return dialogChanged();
        }
        return super.validatePage();
    }
	
	private boolean dialogChanged() {
		String containerName = getContainerName();
		if (containerName.length() == 0) {
			updateStatus(Editor.PatternCaptureNewWizardPage_ContainerMustBeSpecified);
			return false;
		}
		String fileName = getFileName();

		if (fileName.length() == 0) {
			updateStatus(Editor.PatternCaptureNewWizardPage_FileNameRequired);
			return false;
		}
		// Rejects a separator anywhere after the first character. Backslashes are treated as
		// slashes, so "a\b" and "a/b" both fail, while "/a" passes this check.
		if (fileName.replace('\\', '/').indexOf('/', 1) > 0) {
			updateStatus(Editor.PatternCaptureNewWizardPage_FileNameMustBeValid);
			return false;
		}
		int dotLoc = fileName.lastIndexOf('.');
		// A name without a dot is accepted here, because performFinish adds the extension later.
		if (dotLoc != -1) {
			String ext = fileName.substring(dotLoc + 1);
			if (ext.equalsIgnoreCase(Editor.PatternCaptureNewWizardPage_Builder) == false) {
				updateStatus(Editor.PatternCaptureNewWizardPage_FileExtension);
				return false;
			}
		}
		
		// Check if file name is a valid identifier
		boolean validFileName = ValidationUtility.isValidIdentifier(fileName);
		// The error text is set before the result is known, and is cleared only by
		// updateStatus(null) at the end once every check passes.
		updateStatus(Editor.PatternCaptureNewWizardPage_Error);
		if (!validFileName) {
			return false;
		}
		
		// Check if container name is a valid identifier
		boolean validContainerName = ValidationUtility.isValidIdentifier(containerName);
		updateStatus(Editor.PatternCaptureNewWizardPage_ErrorProject);
		if (!validContainerName) {
			return false;
		}

		// Runs the superclass checks again, such as the project location, so a message it sets is
		// not wiped by clearing the status too early.
		if (super.validatePage()) {
			updateStatus(null);
			return true;
		}
		return false;
	}

	private void updateStatus(String message) {
		setErrorMessage(message);
		// A null message is the only thing that marks the page as complete.
		setPageComplete(message == null);
	}

	public String getContainerName() {
		return this.getProjectName();
	}

	public String getFileName() {
		return fileNameText.getText();
	}
}
