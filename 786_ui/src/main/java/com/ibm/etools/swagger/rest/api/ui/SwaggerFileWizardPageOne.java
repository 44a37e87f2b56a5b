/*
 * Builds the wizard's single page: a project combo plus two radio groups, one for content
 * (skeleton or sample) and one for location (top-level or stub). The radio listeners store the
 * choices in _genTemplate and _genTopLevel, which the wizard reads through genTemplate and
 * genAsTopLevel. validatePage runs when the page is created, when the project changes and when the
 * location changes. It checks whether the Swagger file for the current project and location
 * already exists. If it does, it disables the content choices and names the folder in the page
 * message. The page counts as complete whenever a project is set, so blocking an existing file is
 * left to the wizard's canFinish.
 */
package com.ibm.etools.swagger.rest.api.ui;

import com.ibm.etools.swagger.rest.api.ui.util.ProjectUtils;
import com.ibm.etools.swagger.rest.api.ui.util.SwaggerJSONFileHandler;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class SwaggerFileWizardPageOne extends WizardPage {


	/**
	 * Set by the wizard in addPages before the controls exist, then replaced whenever the user
	 * picks a project in the combo. It may be null.
	 */
	private IProject project;
	private Label projectNameLabel;
	private Combo projectNameCombo;
	protected Button _skeletonButton;
	protected Button _sampleButton;
	protected Button _stubButton;
	protected Button _topLevelLocationButton;
	protected Button _stubLocationButton;
	
	private Group _fileSelectionGroup;  	// Group containing buttons for 'generate skeleton' and 'generate sample'  
	private Group _locationSelectionGroup;	// Group containing buttons for 'generate as top level file' and 'generate stub'
	
	/**
	 * These defaults match the radio buttons selected at start (skeleton and top-level).
	 * setSelection does not fire listeners, so the two must be kept in step by hand.
	 */
	private boolean _genTemplate = true;
	private boolean _genTopLevel = true;
	
	
	
	protected SwaggerFileWizardPageOne(String pageName) {
		super(pageName);

        setTitle(SwaggerMessages.SwaggerFileDialogTitle);
        setDescription(SwaggerMessages.SwaggerFileDialogDescription);
	}

	
	
	public void createControl(Composite parent) {
        // Top level container
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Three columns: the label takes one and the combo spans two, and each option group spans
        // all three.
        layout.numColumns = 3;
        composite.setLayout(layout);

        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        data.widthHint = 300;
        composite.setLayoutData(data);

        createProjectGroup(composite);
        createFileSelectionGroup(composite);
        createLocationSelectionGroup(composite);
        setControl(composite);
     
        // Create / call appropriate validation methods for selection
        validatePage();
	}

	
	

	
	 private void createProjectGroup(Composite parent) {
	        // Project Selection
	    	GridData data = new GridData();
	        projectNameLabel = new Label(parent, SWT.NONE);
	        projectNameLabel.setText(SwaggerMessages.Project_LABEL);
	        projectNameLabel.setLayoutData(data);

	        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	        data.widthHint = 300;
	        data.horizontalSpan = 2;

	        projectNameCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
	        projectNameCombo.setLayoutData(data);

	        List<IProject> projects = ProjectUtils.getAllValidProjects();
	        // names is filled in the same order as the list, so combo index i matches
	        // projects.get(i).
	        String[] names = new String[projects.size()];
	        int i = 0;
	        for (IProject project : projects) {
	            names[i++] = project.getName();
	        }

	        projectNameCombo.setItems(names);
	        // If the preset project is not accepted by isValidProject, the combo shows no text,
	        // but this.project still holds that project, so validatePage treats it as chosen.
	        if (this.project != null && ProjectUtils.isValidProject(this.project)) {
	            projectNameCombo.setText(this.project.getName());
	        }

	        
	        // The label and the combo already fill the three columns, so this spacer sits at the
	        // start of the next row.
	        new Label(parent, SWT.NONE);	// Empty spacer label
	        projectNameCombo.addSelectionListener(new SelectionListener() {
	            public void widgetSelected(SelectionEvent event) {
	                Combo combo = (Combo) event.getSource();
	                if (combo.getSelectionIndex() >= 0) {
	                    // The combo is read-only, so its text is always one of the listed project
	                    // names when an index is selected.
	                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(combo.getText());
	                    if (project != null) {
	                        setProject(project);
	                        validatePage();
	                    }
	                }
	            }

	            public void widgetDefaultSelected(SelectionEvent event) {}
	        });
	}
	 
	 
	 
	 
	
    /*
     * File generation option selection
     */
    private void createFileSelectionGroup(Composite composite) {

    	// Define Group
		_fileSelectionGroup = new Group(composite, SWT.SHADOW_ETCHED_IN);
		_fileSelectionGroup.setText(SwaggerMessages.TemplateOptions);
		_fileSelectionGroup.setLayout(new GridLayout(3, false));
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		_fileSelectionGroup.setLayoutData(gd);
		
		
		
		GridData gd2 = new GridData();
		gd2.horizontalSpan = 3;
		gd2.grabExcessHorizontalSpace = true;
		
		// Create Buttons
		// Button for 'generate template file'
		_skeletonButton = new Button(_fileSelectionGroup, SWT.RADIO);
		_skeletonButton.setText(SwaggerMessages.GenerateSkeletonFile_LABEL);
		_skeletonButton.setToolTipText(SwaggerMessages.GenerateSkeletonFile_TOOLTIP);
		_skeletonButton.setLayoutData(gd2);
		_skeletonButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				_genTemplate = _skeletonButton.getSelection();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		// Selecting the button in code does not call the listener. _genTemplate is already true,
		// which matches this selection.
		_skeletonButton.setSelection(true);	// select this button initially.

		
		GridData gd3 = new GridData();
		gd3.horizontalSpan = 3;
		gd3.grabExcessHorizontalSpace = true;

		// Button for 'generate sample file'
		_sampleButton = new Button(_fileSelectionGroup, SWT.RADIO);
		_sampleButton.setText(SwaggerMessages.GenerateSampleFile_LABEL);
		_sampleButton.setToolTipText(SwaggerMessages.GenerateSampleFile_TOOLTIP);
		_sampleButton.setLayoutData(gd3);
		_sampleButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Both content listeners fire on a change, and they agree, so the order in which
				// they run does not matter.
				_genTemplate = !_sampleButton.getSelection();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
    }
   
    
    
    
    
    /*
     * File location option selection
     */
    private void createLocationSelectionGroup(Composite composite) {

    	// Define Group
		_locationSelectionGroup = new Group(composite, SWT.SHADOW_ETCHED_IN);
		_locationSelectionGroup.setText(SwaggerMessages.SwaggerFileLocationLabel);
		_locationSelectionGroup.setLayout(new GridLayout(3, false));
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		_locationSelectionGroup.setLayoutData(gd);
		
		
		// Define buttons
		GridData gd2 = new GridData();
		gd2.horizontalSpan = 3;
		gd2.grabExcessHorizontalSpace = true;
		
		// Create Buttons
		// Button for 'generate as top level swagger file'
		_topLevelLocationButton = new Button(_locationSelectionGroup, SWT.RADIO);
		_topLevelLocationButton.setText(SwaggerMessages.SwaggerFileLocationTopLevel);
		_topLevelLocationButton.setToolTipText(SwaggerMessages.SwaggerFileLocationTopLevelToolTip);
		_topLevelLocationButton.setLayoutData(gd2);
		_topLevelLocationButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				_genTopLevel = _topLevelLocationButton.getSelection();
				// Changing the location changes which file the handler points at, so the existence
				// check and message are redone.
				validatePage();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		_topLevelLocationButton.setSelection(true);	// select this button initially.

		
		GridData gd3 = new GridData();
		gd3.horizontalSpan = 3;
		gd3.grabExcessHorizontalSpace = true;

		// Button for 'generate as stub swagger file'
		_stubLocationButton = new Button(_locationSelectionGroup, SWT.RADIO);
		_stubLocationButton.setText(SwaggerMessages.SwaggerFileLocationStub);
		_stubLocationButton.setToolTipText(SwaggerMessages.SwaggerFileLocationStubToolTip);
		_stubLocationButton.setLayoutData(gd3);
		_stubLocationButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// The stub button's listener also revalidates, because either listener alone may
				// be the one that runs last.
				_genTopLevel = !_stubLocationButton.getSelection();
				validatePage();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		_topLevelLocationButton.setSelection(true);	// select this button initially.

    }
    
    
	
	
    
        
    public void setProject(IProject project) {
        this.project = project;
    }
    
    
    public boolean genTemplate(){
    	return _genTemplate;
    }
    
    public boolean genAsTopLevel(){
    	return _genTopLevel;
    }
    
 
	
	public IProject getProject() {
        return project;
    }

	
	
	
    /**
     * The stub flag is set from the current location choice before getFile, so the check follows
     * the location the user picked.
     */
    public void validatePage() {
    	
 
    	// Validate whether swagger file already exists for this project
    	IProject proj = getProject();
    	if(proj != null){
 
			// If swagger file exists, disable 'generate' buttons 
    		SwaggerJSONFileHandler fh = new SwaggerJSONFileHandler(proj);
        	fh.setAsStub( !genAsTopLevel()); // set if should be created as stub. (['info'] attribute etc). Default is top-level
	    	// When the file exists, only the content choice is disabled. _genTemplate keeps its
	    	// last value, and the location buttons stay active so the user can switch to the other
	    	// location.
	    	if(fh.getFile().exists()){
				_fileSelectionGroup.setEnabled(false);
				_skeletonButton.setEnabled(false);
				_sampleButton.setEnabled(false);
				// The message names the folder that holds the file, as a project-relative path
				// with forward slashes.
				String fileLocation = fh.getFile().getParent().getProjectRelativePath().toPortableString();
				
				
				// Create message
				String msg = NLS.bind(SwaggerMessages.SwaggerFileExists, fileLocation);
				setMessage(msg);
			}else{
				// Re-enables the content options and restores the default description after an
				// earlier validation had found a file.
				_fileSelectionGroup.setEnabled(true);
				_skeletonButton.setEnabled(true);
				_sampleButton.setEnabled(true);
				setMessage(SwaggerMessages.SwaggerFileDialogDescription);
			}
    	}

    	setPageComplete(proj != null);		// Page complete when project is set, else this page is "incomplete"
    }
	
}
