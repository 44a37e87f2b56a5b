/*
 * Builds a wizard page that collects a classpath destination plus an SCLM file name, search group
 * and type, then checks and remembers them. The constructor reads the project's name, definition
 * and development group and its SCLM project information. createControl lays out read-only project
 * labels, a destination group and a three-column source group. The classpath combo is prefilled
 * from a CLASSPATH_JARS entry in the global information, the browse button fills file, group and
 * type from a member selection dialog, and file name edits pick a matching type. finish requires
 * all four fields, saves combo histories and captures the values the getters return.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The "Copy To Classpath" page.
 * 
 */
public class CopyToClasspathPage extends SCLMPage {

	private Combo classpathCombo;
	/**
	 * Dialog-settings keys: the classpath and file name keys hold the combo item lists written by
	 * finish, while the type key holds only the last type text.
	 */
	private static final String CLASSPATH_COMBO = "EtoCdestination";//$NON-NLS-1$
    private static final String TYPE_COMBO = "EtoCtypeCombo";  //$NON-NLS-1$
    private static final String FILENAME_COMBO = "EtoCFileNameCombo";  //$NON-NLS-1$
	/**
	 * SCLM project information read in the constructor; its global information supplies the
	 * default classpath, and its group and type names fill the combos.
	 */
	SclmProject projInfo = null;
	
	private String projectName = ""; //$NON-NLS-1$
	private String projectDefinition = ""; //$NON-NLS-1$
	private String devGroup = ""; //$NON-NLS-1$

	private Button lookupGroup;
	private Combo typeCombo;
	private Combo searchGroupCombo;
	private Combo sourceFileCombo;
	/**
	 * First CLASSPATH_JARS entry parsed from the global information, or null when there is none;
	 * the retrieve button resets the classpath combo to it.
	 */
	private String workClassPath = null;
	/**
	 * Set from the trimmed combo text at the start of finish, so these stay null until finish
	 * first runs and hold the attempted text even when validation fails.
	 */
	private String classpathValue;
	private String fileNameValue;
	private String searchGroupValue;
	private String typeValue;
	private Shell dialogShell;
	private Button retrieveDestButton = null;
	private IResource resource = null;
	
	/**
	 * Creates the page for the given project.
	 * 
	 * @param project
	 *            the project
	 * @param shell
	 *            the dialog shell
	 * @param resource
	 *            the selected resource
	 */
	public CopyToClasspathPage(IProject project, Shell shell, IResource resource) {
		super(CopyToClasspathPage.class.getName(), null, null);

		setTitle(NLS.getString("CopyToClasspathPage.Title"));//$NON-NLS-1$
		setDescription(NLS.getString("CopyToClasspathPage.Description"));//$NON-NLS-1$
        this.resource = resource;
        dialogShell = shell;
	    projectName = PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);
	    projectDefinition = PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef);
        devGroup = PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup);
        projInfo = SclmResourceManager.getProjectInformation(project);
	}

	/**
	 * Creates the page's widgets.
	 */
	@Override
    public void createControl(Composite parent) {
		
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Copy_Classpath");//$NON-NLS-1$

		Composite mainComposite = createComposite(parent, 1);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createProjectFields(mainComposite); 
		
		Group destGrpBox = createGroup(mainComposite, 1, NLS.getString("CopyToClasspathPage.DestGroupBox")); //$NON-NLS-1$
		destGrpBox.setLayoutData( new GridData(GridData.FILL_HORIZONTAL));
		createDestinationComposite(destGrpBox);
		
		Group sourceGrpBox = createGroup(mainComposite, 1, NLS.getString("CopyToClasspathPage.SourceGroupBox")); //$NON-NLS-1$
		Composite entryFieldsComposite = createComposite(sourceGrpBox, 3);
		entryFieldsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The file name combo must exist before createTypeFields calls setDefaultType, which reads
		// its text; the search group and type combos are only used by the browse handler, which
		// runs after the page is built.
		createFileNameFields(entryFieldsComposite);		
		createSearchGroupFields(entryFieldsComposite);
		createTypeFields(entryFieldsComposite);

		// On every resize of the parent, the main composite is packed to its preferred size and
		// redrawn.
		parent.addControlListener(new ControlListener() {
			@Override
            public void controlResized(ControlEvent e) {
			    mainComposite.pack();
			    mainComposite.redraw();
			}

			@Override
            public void controlMoved(ControlEvent e) {
				// Ignore
			}
		});

		setControl(entryFieldsComposite);
	}

    private void createProjectFields(Composite mainComposite) {
        Composite projComposite = createComposite(mainComposite, 3);

        createLabel(projComposite, NLS.getString("SCLM.Project")); //$NON-NLS-1$
        createLabel(projComposite, projectName, 2);

        createLabel(projComposite, NLS.getString("SCLM.ProjDef")); //$NON-NLS-1$
        createLabel(projComposite, projectDefinition, 2);
    }

    private void createDestinationComposite(Composite parent) {
		Composite composite = createComposite(parent, 3);
		createLabel(composite, NLS.getString("SCLM.Classpath")); //$NON-NLS-1$

		classpathCombo = createEditableCombo(composite, false);
		// Classpaths saved by earlier successful finish calls become the drop-down items.
		classpathCombo.setItems(getStoredValues(CLASSPATH_COMBO));
		
        // The global information contains lines such as:
        //config.new JES_GROUP_NAME=SYS1
        //config.new CLASSPATH_JARS=<path>/dbsv.jar
		if (null != projInfo) {
    		// Example: text after the key of /u/a.jar:/u/b.jar followed by a newline yields
    		// /u/a.jar, because the text is cut at the first newline and then at the first colon.
    		String globalInfoString = this.projInfo.getGlobalInformation().toString();
    		int ndx = globalInfoString.indexOf("CLASSPATH_JARS="); //$NON-NLS-1$
    		// indexOf gives -1 when the key is absent, leaving workClassPath null so no retrieve
    		// button is created.
    		if  (ndx > -1) {
    			ndx += "CLASSPATH_JARS=".length();  //$NON-NLS-1$
    			workClassPath = globalInfoString.substring(ndx).split("\n")[0];  //$NON-NLS-1$
    			if (workClassPath.indexOf(':') > -1)
    			    workClassPath = workClassPath.substring(0, workClassPath.indexOf(':'));
    		}
    		if (workClassPath != null) {
    			classpathCombo.setText(workClassPath);
                // The retrieve button fills the third grid column; pressing it restores the parsed
                // path and moves the caret to the start of the combo text.
                retrieveDestButton = new Button(composite, SWT.PUSH);
                retrieveDestButton.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$
                retrieveDestButton.addSelectionListener(new SelectionListener(){
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        classpathCombo.setText(workClassPath);
                        classpathCombo.setFocus();
                        classpathCombo.setSelection(new Point(0,0));
                    }
                    @Override
                    public void widgetDefaultSelected(SelectionEvent e) {
                    }
                });
    		}
		}
		if (null == retrieveDestButton)  //add a filler box to look nice
		    createLabel(composite, ""); //$NON-NLS-1$


		classpathCombo.addSelectionListener(new SelectionListener(){
            @Override
            public void widgetSelected(SelectionEvent e) {
            }
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }});
		
	}

    private void createFileNameFields(Composite composite) {
        createLabel(composite, NLS.getString("SCLM.FileName")); //$NON-NLS-1$        
        sourceFileCombo = createEditableCombo(composite, false);
        sourceFileCombo.removeAll();
        sourceFileCombo.setItems(getStoredValues(FILENAME_COMBO));
        // Each text change reruns setDefaultType, so the type follows the file extension as the
        // user types or picks.
        sourceFileCombo.addModifyListener(new ModifyListener(){

            @Override
            public void modifyText(ModifyEvent e) {
                setDefaultType();
            }});

        lookupGroup = new Button(composite, SWT.PUSH);
        lookupGroup.setText(NLS.getString("SCLM.BrowseButton")); //$NON-NLS-1$
        lookupGroup.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                String foundName = ""; //$NON-NLS-1$
                // The list is reset to the saved history on every browse, so a name added by an
                // earlier browse but never saved by finish is dropped.
                sourceFileCombo.removeAll();
                sourceFileCombo.setItems(getStoredValues(FILENAME_COMBO));
    
                SCLMMemberSelectionPage page = new SCLMMemberSelectionPage(resource, null, true);
                String initialType = typeCombo.getText().trim();
                // A blank type field opens the member selection with J2EEJAR as its initial type.
                page.setInitialType(initialType.length() == 0 ? "J2EEJAR" : initialType);  //$NON-NLS-1$
                page.setAutoPress(true);
                SCLMDialog dialog = new SCLMDialog(getShell(), page);
                // Cancelling returns here, after the file list has already been reset.
                if (dialog.open() != Window.OK)
                    return;

                if (null != page.getFirstSelectedMember()) {
                    SclmMember memInfo = page.getFirstSelectedMember();
                    foundName = memInfo.getLongName();
                    // The member's long name is added only if it is not already listed; the group
                    // and type combos then take the member's group and type names.
                    if (sourceFileCombo.indexOf(foundName) < 0)
                        sourceFileCombo.add(foundName);
                    searchGroupCombo.setText(memInfo.getGroup().getName());
                    typeCombo.setText(memInfo.getType().getName());
                }
                // The index is looked up after sorting because sort can move the found name; with
                // no member chosen, the first item is selected.
                sort(sourceFileCombo); 
                if (foundName.length() > 0)
                    sourceFileCombo.select(sourceFileCombo.indexOf(foundName));
                else
                    sourceFileCombo.select(0);
                sourceFileCombo.setFocus();
                // The warning appears only when there are neither saved names nor a chosen member.
                if (0 == sourceFileCombo.getItemCount())
                    MessageDialog.openWarning(dialogShell, NLS
                            .getString("CopyToClasspathPage.noFilesTitle"), //$NON-NLS-1$
                            NLS.getString("CopyToClasspathPage.noFilesMatch")); //$NON-NLS-1$
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // Ignore
            }});
    }
	private void createSearchGroupFields(Composite entryArea) {
	    //   Select Group/Subgroup:	[   combo   ]
		createLabel(entryArea, NLS.getString("SCLM.LowestGroup")); //$NON-NLS-1$
	
		// Group names come from the project information; text is limited to 8 characters and
		// starts as the project's development group.
		searchGroupCombo = createEditableCombo(entryArea, SCLMTeamConstants.EightCharWidthHint);
		searchGroupCombo.setItems(projInfo.getGroupNames());
		searchGroupCombo.setTextLimit(8);
		searchGroupCombo.setText( devGroup );
	
		createLabel(entryArea, ""); //$NON-NLS-1$
	}

	private void createTypeFields(Composite entryArea) {
	    //		 Select Type:	[ ________ ]
	    
		createLabel(entryArea, NLS.getString("SCLM.Type")); //$NON-NLS-1$
		
		typeCombo = createEditableCombo(entryArea, SCLMTeamConstants.EightCharWidthHint);
		
		String lastType = getStoredValue(TYPE_COMBO);
		String[] projectTypes = projInfo.getTypeNames();
		
		// Only the four J2EE types that exist in the project are offered; for example, a project
		// with J2EEJAR and SOURCE lists just J2EEJAR.
		for (int i = 0; i < projectTypes.length; i++ ){
			if (projectTypes[i].equals("J2EEJAR") || projectTypes[i].equals("J2EEEAR") || projectTypes[i].equals("J2EEWAR") || projectTypes[i].equals("J2EECLAS")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				typeCombo.add(projectTypes[i]);
		}
		sort(typeCombo);
		// The last saved type is restored first, then setDefaultType may replace it with the type
		// implied by the file name's extension.
		typeCombo.setText(lastType);
		typeCombo.setTextLimit(8);
		setDefaultType();

		createLabel(entryArea, ""); //$NON-NLS-1$
	}

	/**
	 * Maps the extension to a type, e.g. lib.war gives J2EEWAR, and selects it only if it is one
	 * of the combo items; other extensions or a type missing from the list leave the combo as it
	 * is. endsWith is case-sensitive, so LIB.JAR maps to nothing.
	 */
	private void setDefaultType() {
	    String filename = sourceFileCombo.getText().trim();
	    String defaultType = "";  //$NON-NLS-1$
	    if (filename.endsWith(".war")) //$NON-NLS-1$
	        defaultType = "J2EEWAR"; //$NON-NLS-1$
        if (filename.endsWith(".jar")) //$NON-NLS-1$
            defaultType = "J2EEJAR"; //$NON-NLS-1$
        if (filename.endsWith(".ear")) //$NON-NLS-1$
            defaultType = "J2EEEAR"; //$NON-NLS-1$
        if (filename.endsWith(".class")) //$NON-NLS-1$
            defaultType = "J2EECLAS"; //$NON-NLS-1$

        if (0 < defaultType.length()) {
            for (int s = 0; s < typeCombo.getItemCount(); s++) {
                if (typeCombo.getItem(s).trim().equals(defaultType))
                    typeCombo.select(s);
            }
        }
        
    }

    /*
	 * Validates the entries and stores them in the dialog settings.
	 */
	@Override
    public boolean finish() {
		// Fields are checked in the order classpath, file name, search group, type; testing errMsg
		// for null keeps only the first failure, so the message and focus belong to the same
		// field.
		String errMsg = null;

        classpathValue = classpathCombo.getText().trim();
        fileNameValue = sourceFileCombo.getText().trim();
        searchGroupValue = searchGroupCombo.getText().trim();
        typeValue = typeCombo.getText().trim();

        if ((null == errMsg) && (classpathValue.length()==0)) {
            errMsg = NLS.getString("CopyToClasspathPage.classpath"); //$NON-NLS-1$
            classpathCombo.setFocus();
        }
		if ((null == errMsg) && (fileNameValue.length() == 0)) {
		    errMsg = NLS.getString("CopyToClasspathPage.filename"); //$NON-NLS-1$
			sourceFileCombo.setFocus();
		}
		if ((errMsg == null) && (searchGroupValue.length() == 0)) {
		    errMsg = NLS.getString("CopyToClasspathPage.Search"); //$NON-NLS-1$
			searchGroupCombo.setFocus();
		}
		if ((errMsg == null) && (typeValue.length() == 0)) {
		    errMsg = NLS.getString("CopyToClasspathPage.Type"); //$NON-NLS-1$
			typeCombo.setFocus();
		}
		if (null != errMsg) {
			setMessage(errMsg, WizardPage.ERROR);
			return false;
		} else {
			// A passing check replaces any earlier error message with the page description.
			setMessage(this.getDescription());
		}

        // addText runs on each combo before its items or text are written; the type is stored as a
        // single value, which createTypeFields reads back through getStoredValue.
        addText(classpathCombo, false);
        getSettings().put(CLASSPATH_COMBO, classpathCombo.getItems());
        addText(sourceFileCombo, false);
        getSettings().put(FILENAME_COMBO, sourceFileCombo.getItems()); 
        addText(typeCombo, false);
        getSettings().put(TYPE_COMBO, typeCombo.getText()); 
        
        saveDialogSettings();

		return true;
	}

	/**
     * @return Returns the destinationLocation.
     */
    public String getDestinationLocation() {
        // Returns the same value as getClasspath.
        return classpathValue;
    }
    
    /**
	 * Returns the classpath
	 */
	public String getClasspath() {
		return classpathValue;
	}

	/**
	 * Returns the development group.
	 */
	public String getDevGroup() {
		// Returns the development group read from the project properties in the constructor, not
		// the search group chosen on the page.
		return devGroup;
	}

	/**
	 * Returns the file name
	 */
	public String getFileName() {
		return fileNameValue;
	}

	/**
	 * Returns the search group for the selected file
	 */
	public String getSearchGroup() {
		return searchGroupValue;
	}

	/**
	 * Returns the type for the selected file
	 */
	public String getType() {
		return typeValue;
	}
}
