/*
 * Collects host connection and runtime settings for a web project in a wizard page. The settings
 * cover host name, user ID and password, sign-on and password-encoding options, a runtime library
 * list, tracing, a procedure (library, program object, entry point, program type), message
 * handling and an optional JCA JNDI name. createContents builds the controls through
 * createHostInfoFields, which loads a HostInfoModel for the project, copies its values into the
 * controls and then calls setGuiState to decide which controls are usable. saveModel copies the
 * control values back and calls save on the model, so it must run after the controls exist. The
 * page is itself the listener for its check boxes, program type combo, Browse button and JNDI key
 * presses, while a separate modify listener re-checks the library and program names on each edit.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.common.ui.presentation.FilteredFileSelectionDialog;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectObjectAction;
import com.ibm.etools.iseries.core.ui.widgets.ISeriesLibraryListComposite;
import com.ibm.etools.iseries.javatools.util.WebXMLUtil;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.j2ee.xml.nls.ResourceHandler;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webtools.WebToolsPlugin;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Serves as both the SWT Listener and the KeyListener for its own controls, so handleEvent and
 * keyPressed tell the source apart by comparing e.widget with the fields.
 */
public class WDTAppInfoPage extends AbstractSystemWizardPage implements Listener, KeyListener
{
    public static final String Copyright="(C) Copyright IBM Corp. 2002  All Rights Reserved.";
 
    private Font font; // Widget factory method arguments
    private Label fDescriptionLabel;
	/**
	 * Filled with workspace EAR project paths by populateAppNameCombo; validateEAR reports no
	 * error while this is still null.
	 */
	protected Combo appNameCombo;
    private Text _txtHostname;
    private Text _txtUserID;
    private Text _txtPassword;
	
	// JNDI name text control.
	private Text _txtJndiName;
	
	private Text _txtTimeout;
    private Text _txtLibrary;
    private Text _txtServiceProgram;
    private Text _txtEntryPoint;
    private Text _txtMsgResource;
	private Button _btnUseISeriesMsgf;
	private Button _btnBrowseMsgResource;
    private Combo _cmbProgramType;
    private static final String PGM = "*PGM";
    private static final String SRVPGM = "*SRVPGM";
    /**
     * SRVPGM comes first and is also the combo's starting text; setGuiState only compares the
     * combo text against PGM.
     */
    private static final String[] PTYPE_OPTIONS = new String[]{SRVPGM, PGM};

    private ISeriesLibraryListComposite llWidget;
    private Table _listLibList;
    private Button _btnDetailedTrace;
    private Button _btnUseJCA;
    private Button _btnSignonPrompt;
    private Button _btnPasswordEncoding;

    /**
     * Created lazily by restoreRuntimeLibValuesFromModel or restoreValuesFromModel;
     * createLibraryListControl runs first during createHostInfoFields, so that path creates it,
     * and the later call reuses the same instance.
     */
    private HostInfoModel _hostInfoModel = null;
    private IProject _webProject = null;
    
    private static final int SIZING_LIST_HEIGHT = 200;
    private static final int SIZING_LIST_WIDTH = 250;
    /**
     * Help context id passed to setHelp in the constructor.
     */
    public static String HOSTINFO_ID = "com.ibm.etools.iseries.webtools.host0000"; //$NON-NLS-1$

    /**
     * Same text as the single fallback entry populateAppNameCombo shows when no EAR project is
     * counted.
     */
    protected final static String DEFAULT_EAR_NAME = "/DefaultWDTAppEAR";

    /**
     * Modify listener used by the composite.
     */
    protected Listener appModifyListener = new Listener()
    {
    public static final String Copyright="(C) Copyright IBM Corp. 2002  All Rights Reserved.";
        public void handleEvent(Event event)
        {
             // verifyIdRules returns null when both names are empty or valid, so the page is
             // marked complete and setErrorMessage(null) clears any old message; typing "1LIB" as
             // the library gives the invalid-library message instead, because a name can't start
             // with a digit.
             String error = verifyIdRules();
             setPageComplete(error == null);
             setErrorMessage(error);
        }
    };
    
    public WDTAppInfoPage( IWizard wizard, IProject project)
    {
		super( wizard, "WDTAppInfoPage", //$NON-NLS-1$
			WebIntPlugin.getResourceString("HostInfoPage_Title_UI_"),  //$NON-NLS-1$
			WebIntPlugin.getResourceString("HostInfoPage_Desc_UI_")); //$NON-NLS-1$
		// Kept for building the HostInfoModel and for finding the web project's source folder in
		// the Browse dialog.
		_webProject = project;
		setHelp(HOSTINFO_ID);
    }

    public void advanceToNextPage() {
        getContainer().showPage(getNextPage());
    }
	/**
	 * Copies every control into the model and persists it; it reads the controls and
	 * _hostInfoModel without null checks, so it needs createContents to have run first.
	 */
	public void saveModel(IProgressMonitor monitor)
	{
		// Scramble the password if password encoding is selected.
		_hostInfoModel.setHostname(_txtHostname.getText());
		_hostInfoModel.setUserId(_txtUserID.getText());
		// Only the stored password is scrambled; the encoding flag saved just below lets
		// restoreValuesFromModel know to unscramble it later.
		if (_btnPasswordEncoding.getSelection()){
			_hostInfoModel.setPassword(WebXMLUtil.scramble(_txtPassword.getText()));
		}
		else {
			_hostInfoModel.setPassword(_txtPassword.getText()); 
		}
	    // Save the password encoding check-box.
	    _hostInfoModel.setPasswordEncodingEnable(_btnPasswordEncoding.getSelection());
	    // Save the signon prompt check-box.
	    _hostInfoModel.setSignonPrompt(_btnSignonPrompt.getSelection());
		// The library list, current library and initial command all come from the library list
		// composite rather than from separate controls.
		_hostInfoModel.setRuntimeLibraryList(llWidget.getLibraryList()); 
		_hostInfoModel.setRuntimeCurrentLibrary(llWidget.getCurrentLibrary());
		_hostInfoModel.setRuntimeInitialCommand(llWidget.getInitialCommand()); 
	    _hostInfoModel.setRuntimeTrace(_btnDetailedTrace.getSelection());
   		// JNDI name text control and Use JCA check box.
	    _hostInfoModel.setUseJCA(_btnUseJCA.getSelection());	    
		_hostInfoModel.setPgmcallJndiName(_txtJndiName.getText());
	    	    _hostInfoModel.setProcedureLibName(_txtLibrary.getText());
	    _hostInfoModel.setServiceProgName(_txtServiceProgram.getText());
	    _hostInfoModel.setEntryPointName(_txtEntryPoint.getText());
	    _hostInfoModel.setProgramType(_cmbProgramType.getText());
	    // "Use iSeries msgf" checkbox.
	    _hostInfoModel.setUseISeriesMsgf(_btnUseISeriesMsgf.getSelection());
	    _hostInfoModel.setMessageResouce(_txtMsgResource.getText());
			
		_hostInfoModel.save();
	}
	/**
	 * Only makes sure the model exists; createLibraryListControl calls it before reading the
	 * runtime library values, since that composite is built before the other fields are restored.
	 */
	public void restoreRuntimeLibValuesFromModel()
	{
		if (_hostInfoModel == null)
			_hostInfoModel = new HostInfoModel(_webProject);
	}  
	/**
	 * Reverse of saveModel for everything except the library list, which createLibraryListControl
	 * restores; it runs at the end of createHostInfoFields, once all controls exist and before
	 * setGuiState, so the enabled state follows the restored check boxes.
	 */
	public void restoreValuesFromModel()
	{
		if (_hostInfoModel == null)
			_hostInfoModel = new HostInfoModel(_webProject);
		_txtHostname.setText(_hostInfoModel.getHostname());
		_txtUserID.setText(_hostInfoModel.getUserId());
		// Unscramble the password if encoding is on.
	    if (_hostInfoModel.isPasswordEncodingEnabled()){
	    	// Reverses the WebXMLUtil.scramble applied in saveModel when the saved flag says
	    	// encoding was on.
	    	String pswrd = WebXMLUtil.unScramble(_hostInfoModel.getPassword());
	    	_txtPassword.setText(pswrd);
	    }
	    else{
	       _txtPassword.setText(_hostInfoModel.getPassword());
	    }
	    // Restore the password encoding field
	    _btnPasswordEncoding.setSelection(_hostInfoModel.isPasswordEncodingEnabled());
	    // Restore the signon prompt field 
	    _btnSignonPrompt.setSelection(_hostInfoModel.isSignonPrompt());
		_btnDetailedTrace.setSelection(_hostInfoModel.getRuntimeTrace());
		// JNDI name text control and Use JCA check box.
		_btnUseJCA.setSelection(_hostInfoModel.getUseJCA());
		_txtJndiName.setText(_hostInfoModel.getPgmcallJndiName());
		_txtLibrary.setText(_hostInfoModel.getProcedureLibName());
		_txtServiceProgram.setText(_hostInfoModel.getServiceProgName());
		_txtEntryPoint.setText(_hostInfoModel.getEntryPointName());
		// The program type set here is what the following setGuiState checks when it decides
		// whether the entry point is usable.
		_cmbProgramType.setText(_hostInfoModel.getProgramType());
	    // Restore the msgResource control text
	    _btnUseISeriesMsgf.setSelection(_hostInfoModel.getUseISeriesMsgf());	    
		_txtMsgResource.setText(_hostInfoModel.getMessageResource());
	}
  
    //	 
    // Creates a Composite with the number of columns specified
    //
	private Composite createComposite( Composite parent, int numColumns )
	{
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setFont(font);
		GridLayout layout = new GridLayout();

		layout.numColumns = numColumns;

		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment =  GridData.FILL;
		data.horizontalAlignment = GridData.FILL;

		composite.setLayoutData(data);

		return composite;
	}
    /**
     * Creates the page contents and initializes the page.
     */
    public Control createContents(Composite parent)
    {
    	// Fields are built first because initializePage then runs restoreWidgetValues and
    	// validatePage against them.
    	Composite host = createHostInfoFields(parent);
		initializePage();
		return host; 
    }

	protected Control getInitialFocusControl()
	{
		return _txtHostname;
	}
    
    public boolean performFinish()
    {
    	// Returns true without saving; values reach the model only through saveModel.
    	return true;
    }
		
	//
    // Creates the host connection and runtime configuration fields
    //
    private Composite createHostInfoFields(Composite parent)
    {
    	Composite tab = new Composite(parent, SWT.NONE);
    	GridLayout gridLayout = new GridLayout();
		// Three columns: a label in the first and its field spanning the other two, while check
		// boxes span all three.
		int numCol = 3;
    	gridLayout.numColumns = numCol;
    	tab.setLayout(gridLayout);
    	tab.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    	//  create the hostname row

    	Label lbl = new Label(tab, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("HostInfoPage_Hostname_UI_")); //$NON-NLS-1$
    	_txtHostname = new Text(tab, SWT.SINGLE | SWT.BORDER);
    	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    	gd.horizontalSpan = numCol -1;
    	_txtHostname.setLayoutData(gd);
    	_txtHostname.setEditable(true);

    	//  create the UserID row
    	lbl = new Label(tab, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("HostInfoPage_UserID_UI_")); //$NON-NLS-1$
    	_txtUserID = new Text(tab, SWT.SINGLE | SWT.BORDER);
    	gd = new GridData(GridData.FILL_HORIZONTAL);
    	gd.horizontalSpan = numCol -1;
    	_txtUserID.setLayoutData(gd);
    	_txtUserID.setEditable(true);

    	//  create the Password row
    	lbl = new Label(tab, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("HostInfoPage_Password_UI_")); //$NON-NLS-1$
    	_txtPassword = new Text(tab, SWT.SINGLE | SWT.BORDER);
    	gd = new GridData(GridData.FILL_HORIZONTAL);
    	gd.horizontalSpan = numCol -1;
    	_txtPassword.setLayoutData(gd);
    	_txtPassword.setEditable(true);
    	_txtPassword.setEchoChar('*');
    	
    	//  Create the password encoding check box
    	_btnPasswordEncoding = new Button(tab, SWT.CHECK);
    	_btnPasswordEncoding.setText(WebIntPlugin.getResourceString("RTConfigPage.passwordEncoding")); //$NON-NLS-1$
    	gd = new GridData(GridData.FILL_HORIZONTAL);
    	gd.horizontalSpan = numCol;
    	_btnPasswordEncoding.setLayoutData(gd);
    	// Starts checked, but restoreValuesFromModel replaces this with the model's saved flag
    	// before the page is shown.
    	_btnPasswordEncoding.setSelection(true);
    	_btnPasswordEncoding.addListener(SWT.Selection, this);
    	
       	//  Create the signon prompt check box
    	_btnSignonPrompt = new Button(tab, SWT.CHECK);
    	_btnSignonPrompt.setText(WebIntPlugin.getResourceString("RTConfigPage.promptUID")); 
    	gd = new GridData(GridData.FILL_HORIZONTAL);
    	gd.horizontalSpan = numCol;
    	_btnSignonPrompt.setLayoutData(gd);
    	_btnSignonPrompt.setSelection(false);
    	_btnSignonPrompt.addListener(SWT.Selection, this);

    	// Runtime Liblist:
    	createLibraryListControl(tab, numCol); 

    	 // The debug trace checkbox.
    	  _btnDetailedTrace = new Button(tab, SWT.CHECK);
    		_btnDetailedTrace.setText(WebIntPlugin.getResourceString("HostInfoPage_ShowDetailedRuntimeTrace__UI_")); //$NON-NLS-1$
    		gd = new GridData(GridData.FILL_HORIZONTAL);
    		gd.horizontalSpan = numCol;
    		_btnDetailedTrace.setLayoutData(gd);
    		_btnDetailedTrace.setSelection(false); // Unchecked -- by default.

	    //  Grouping the procedure elements into their own frame.
    	Group procedureGrp = new Group(tab, SWT.NONE);
    	procedureGrp.setText(WebIntPlugin.getResourceString("RTConfigPage_ProcdureDesc__UI_")); //$NON-NLS-1$
    	GridLayout pgLayout = new GridLayout();
    	// Four columns hold two label and field pairs per row: library with program object, then
    	// entry point with program type.
    	pgLayout.numColumns = 4;
    	procedureGrp.setLayout(pgLayout);  
    	gd = new GridData(GridData.FILL_BOTH);
    	gd.horizontalSpan = 4;
    	gd.heightHint = 55;
    	gd.grabExcessVerticalSpace = false;
    	procedureGrp.setLayoutData(gd);
    	    	
    	//
    	//  create the library row
    	lbl = new Label(procedureGrp, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("RTConfigPage.library")); //$NON-NLS-1$
    	_txtLibrary = new Text(procedureGrp, SWT.SINGLE | SWT.BORDER);
    	gd = new GridData(GridData.FILL_HORIZONTAL);
		// A limit of 10 matches the 1 to 10 character range that isValidName accepts.
		_txtLibrary.setTextLimit(10);
		_txtLibrary.setLayoutData(gd);
		_txtLibrary.setEditable(true);
		_txtLibrary.addListener (SWT.Modify, appModifyListener);

    	//  create the Service Program row
    	lbl = new Label(procedureGrp, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("RTConfigPage.programObject")); //$NON-NLS-1$
    	_txtServiceProgram = new Text(procedureGrp, SWT.SINGLE | SWT.BORDER);
    	gd = new GridData(GridData.FILL_HORIZONTAL);
		_txtServiceProgram.setTextLimit(10);
		_txtServiceProgram.setLayoutData(gd);
		_txtServiceProgram.setEditable(true);
		_txtServiceProgram.addListener (SWT.Modify, appModifyListener);

    	//  create the Entry Point row
    	lbl = new Label(procedureGrp, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("RTConfigPage.entryPoint")); //$NON-NLS-1$
    	_txtEntryPoint = new Text(procedureGrp, SWT.SINGLE | SWT.BORDER);
    	gd = new GridData(GridData.FILL_HORIZONTAL);
		_txtEntryPoint.setLayoutData(gd);
		_txtEntryPoint.setEditable(true);
		// keyPressed reacts only to the JNDI field, so keys typed here don't change page
		// completion.
		_txtEntryPoint.addKeyListener(this);
		
		//  create the Program Type row
		lbl = new Label(procedureGrp, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("RTConfigPage.programType")); //$NON-NLS-1$
		// SWT.NONE leaves the combo editable, so other text can be typed; only picking an item
		// fires the Selection listener that reruns setGuiState.
		_cmbProgramType = new Combo(procedureGrp, SWT.NONE);
		_cmbProgramType.setItems(PTYPE_OPTIONS);
		_cmbProgramType.setText(SRVPGM);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_cmbProgramType.setLayoutData(gd);
		_cmbProgramType.addListener(SWT.Selection, this);
		 
		//	Create message frame
	    //  Grouping the msg handling elements into their own frame.
    	Group msgGrp = new Group(tab, SWT.NONE);
    	msgGrp.setText(WebIntPlugin.getResourceString("RTConfigPage_MessageHandling__UI_")); //$NON-NLS-1$
    	GridLayout mgLayout = new GridLayout();
    	// Three columns: label, text and Browse on the first row, then an empty label so the
    	// iSeries check box lines up under the text field.
    	mgLayout.numColumns = 3;
    	msgGrp.setLayout(mgLayout);  
    	gd = new GridData(GridData.FILL_BOTH);
    	gd.horizontalSpan = 4;
    	gd.heightHint = 55;
    	gd.grabExcessVerticalSpace = false;
    	msgGrp.setLayoutData(gd);
    	
    	//  Create the message resource bundle name row
		lbl = new Label(msgGrp, SWT.NULL);
		lbl.setText(WebIntPlugin.getResourceString("RTConfigPage.messageResource")); //$NON-NLS-1$
		_txtMsgResource = new Text(msgGrp, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_txtMsgResource.setLayoutData(gd);
		_txtMsgResource.setEditable(true);
		_txtMsgResource.addKeyListener(this);
		
		//  Create the Browse... button for search for a message resource
		_btnBrowseMsgResource = new Button(msgGrp, SWT.PUSH);
		_btnBrowseMsgResource.setText(WebIntPlugin.getResourceString("Browse..._UI_")); 
		_btnBrowseMsgResource.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		_btnBrowseMsgResource.addListener(SWT.Selection, this);	
		
		//  create a label
		lbl = new Label(msgGrp, SWT.NULL);
		lbl.setText(""); 
		
		//  Create the use iseries message file checkbox
		_btnUseISeriesMsgf = new Button(msgGrp, SWT.CHECK);
		_btnUseISeriesMsgf.setText(WebIntPlugin.getResourceString("RTConfigPage.useISeriesMessageFile")); 

		//  Create the use JCA checkbox
		_btnUseJCA = new Button(tab, SWT.CHECK);
		_btnUseJCA.setText(WebIntPlugin.getResourceString("RTConfigPage_UseJCA__UI_")); 
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numCol;
		_btnUseJCA.setLayoutData(gd);
		_btnUseJCA.setSelection(false);
		_btnUseJCA.addListener(SWT.Selection, this);
		
		//  Create the jndi name for the iSeries connection pool
		Label jcaLbl = new Label(tab, SWT.NULL);
		jcaLbl.setText(WebIntPlugin.getResourceString("RTConfigPage_JNDIName__UI_"));
		_txtJndiName = new Text(tab, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numCol -1;
		_txtJndiName.setLayoutData(gd);
		// Starts read-only; setGuiState and setVisible make it editable only while Use JCA is
		// checked.
		_txtJndiName.setEditable(false);
		_txtJndiName.addKeyListener(this); 
		
		// Outside the advanced version these controls are just hidden, so setGuiState, saveModel
		// and isPageComplete still read their values.
		if(!WdtWebProjectSetup.isAdvancedVersion())
		{
		  _btnUseJCA.setVisible(false);
		  _txtJndiName.setVisible(false);
		  jcaLbl.setVisible(false);
		}

		// Restore must come before setGuiState, because setGuiState decides enablement from the
		// restored check boxes and program type.
		restoreValuesFromModel();
		setGuiState();
    	return tab;
    }
 
    //
    //
    // Runtime Liblist control:
    // 
	private void createLibraryListControl(Composite tab, int numCol) {
		// Displays the "library list" widget.
		
		llWidget = new ISeriesLibraryListComposite(tab);
		// Relies on the composite having set a GridData as its layout data; the cast would fail
		// with any other layout data type.
		GridData gd = ((GridData)llWidget.getLayoutData());
		gd.horizontalSpan  = numCol;
		gd.grabExcessVerticalSpace = false;
		// Lets the library list composite report its messages through this page.
		llWidget.setMessageLine(this); // message line...
		llWidget.getLiblComposite().setText(WebIntPlugin.getResourceString("HostInfoPage_RuntimeLibList_UI_")); //$NON-NLS-1$
		
		// Make sure the model exists before restoring the runtime lib entries.	
		restoreRuntimeLibValuesFromModel();		
		
		// Restore the runtime lib entries.
		llWidget.setLibraryList(_hostInfoModel.getRuntimeLibraryList());
		llWidget.setCurrentLibrary(_hostInfoModel.getRuntimeCurrentLibrary());
		llWidget.setInitialCommand(_hostInfoModel.getRuntimeInitialCommand());		
	}
    /**
     * Builds a two-column row with an application name combo that has two modify listeners: the
     * page (handleEvent, then validatePage) and appModifyListener (name rules and error message).
     */
    private void createInfoFields(Composite client)
    {
		Composite composite = new Composite(client, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite, SWT.NONE);
		label.setText("Application Name"); //$NON-NLS-1$
		
		appNameCombo = new Combo(composite, SWT.BORDER | SWT.SINGLE);
		populateAppNameCombo();
		appNameCombo.addListener(SWT.Modify, this);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		appNameCombo.setLayoutData(data);
		appNameCombo.addListener (SWT.Modify, appModifyListener);


	}
    
    /**
     * Adds an empty label that fills the given number of grid columns, used to pad out a row.
     */
    private Label createHorizontalFiller(Composite parent, int horizontalSpan)
    {
		Label filler = new Label(parent, SWT.LEFT );
		filler.setFont(font);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = horizontalSpan;

		filler.setLayoutData(gd);
		return filler;
    }

    private Label createLabel(Composite parent, String text)
    {
		Label label = new Label( parent, SWT.LEFT );
		label.setFont(font);
		label.setText(text);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gd);

		return label;
    }

    /**
     * Each text made here reports Modify events to handleEvent, which ends in validatePage; its
     * width hint is SIZING_LIST_WIDTH.
     */
    private Text createText( Composite parent )
    {
		Text text = new Text( parent, SWT.SINGLE | SWT.BORDER );
		text.setFont(font);
		text.addListener(SWT.Modify,this);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.widthHint = SIZING_LIST_WIDTH; 

		text.setLayoutData(gd);
		return text;
    }

    public boolean finish()
    {
		// Always returns true after saveWidgetValues.
		saveWidgetValues();
		return true;
    }

    /**
     * Lists only the direct child directories of a local path, without recursion, and returns an
     * empty Vector when the path is missing or isn't a directory. Each child is joined with a
     * backslash: for "C:\w" holding directory "a" and file "b.txt", the result is one Path for
     * "C:\w\a".
     */
    protected Vector getSubFolders(IPath fullPath) 
    {
		WebToolsPlugin.getWebToolsPlugin().getWorkbench();
		File theFile = new File(fullPath.toString());
		Vector folderList = new Vector();
		if(theFile.exists() == false)
	    	return folderList;
		if(theFile.isDirectory() == false)
			return folderList;

		String[] arr = theFile.list();
		for( int x=0; x < arr.length; ++x)
		{
		    Path temp = new Path(fullPath.toString()+ "\\"+arr[x]); //$NON-NLS-1$
	    	if((new File(temp.toString())).isDirectory())
			     folderList.addElement(temp);
		}
		return folderList;
    }

    //  Listener
    public void handleEvent( Event e )
    {
		// JCA, sign-on and program type changes can alter which controls are usable, so they rerun
		// setGuiState; every event, including the password-encoding box, ends in validatePage.
		if(e.widget == _btnUseJCA || e.widget == _btnSignonPrompt || e.widget == _cmbProgramType){
			setGuiState();
		}
		else if (e.widget == _btnBrowseMsgResource){
			handleErrorPageBrowseButtonPressed();
		}

		validatePage();
    }
    
	// Browse... control for the message resource.
	private void handleErrorPageBrowseButtonPressed(){
	
		// Puts up a different dialog for an iSeries message file or a local properties file.
		boolean  useISeries = _btnUseISeriesMsgf.getSelection();
		// The choice of dialog follows the iSeries message file check box at the moment Browse is
		// pressed.
		if(useISeries)
		{
			Shell shell = getShell();
			SystemConnection sysConn = null; 
			final ISeriesSelectObjectAction selectObjAct = new ISeriesSelectObjectAction(shell);
			selectObjAct.setMultipleSelectionMode(false);
			if (sysConn !=  null){
			   selectObjAct.setSystemConnection(sysConn);
			}  
		    selectObjAct.setShowNewConnectionPrompt(true);
		    // Restricts the selection dialog to objects of type *MSGF, allowing one selection; the
		    // chosen object's full name goes into the text field.
		    String[] objectTypes = new String[1];
		    objectTypes[0] = "*MSGF"; // MSGF
		    selectObjAct.setObjectTypes(objectTypes);	    
		    selectObjAct.setDialogTitle(WebIntPlugin.getResourceString("RTConfigPage_MessageResourceSelection__UI_"));	        
		    selectObjAct.setMessage(WebIntPlugin.getResourceString("RTConfigPage_SelectMessageObject__UI_"));
		    selectObjAct.run();
		    
		    ISeriesObject obj = selectObjAct.getSelectedObject();
		    if (obj != null)
			{
			   _txtMsgResource.setText(obj.getFullName());
			   
			} // obj != null 
		}
		else{
			// Otherwise a single .properties file is picked from the workspace, starting at the
			// web project's Java source folder.
			FilteredFileSelectionDialog ffsd = new FilteredFileSelectionDialog(getShell(), 
					WebIntPlugin.getResourceString("RTConfigPage_MessageResourceSelection__UI_"),
					WebIntPlugin.getResourceString("RTConfigPage_SelectPropertiesFile__UI_"),
					new String[] {"properties"}, false);
			ffsd.setAllowMultiple(false);
			ffsd.setDoubleClickSelects(false);
			IFolder javaSourceFolder = getJavaSourceFolder (_webProject);
			if (_webProject != null) {
			    ffsd.setInput(javaSourceFolder);
			}
			ffsd.open();
			Object result = ffsd.getFirstResult();
			if (result != null)
			{
				// Turns the chosen file into a path relative to the source folder without the
				// extension: "JavaSource/com/x/Msgs.properties" with source folder "JavaSource"
				// gives index 0, the substring from 11 gives "com/x/Msgs.properties", and
				// stripping the extension leaves "com/x/Msgs".
				String path = ((IResource)result).getProjectRelativePath().toFile().getPath();
				String sourcePath = javaSourceFolder.getProjectRelativePath().toFile().getPath();
				int sourcePathIndex = path.indexOf(sourcePath);
				// if returned value is not within the source folder, don't trim.
				if (sourcePathIndex > -1) {
					// The extra 1 skips the separator that follows the source folder name.
					path = path.substring(sourcePathIndex + sourcePath.length() + 1);
				}
				
				// indexOf finds the first ".properties", so anything after it is cut as well.
				int extensionIndex = path.indexOf(".properties"); //$NON-NLS-1$					
				if (extensionIndex > -1) {
					path = path.substring(0, extensionIndex);
				}
				_txtMsgResource.setText(path);
			}
		}

	}
	
	/**
	 * Looks up the web nature by its id string and returns null when getNature throws a
	 * CoreException.
	 */
	private J2EEWebNatureRuntime getWebNature(IProject project)
	{
		J2EEWebNatureRuntime webNature = null;
		try {
			webNature = (J2EEWebNatureRuntime)project.getNature("com.ibm.wtp.web.WebNature");
		} catch (CoreException e2) {
			// no web nature available; null is returned
		}
		return webNature;
	}

	/**
	 * Returns null when the project has no web nature available, so callers must handle a missing
	 * source folder.
	 */
	public IFolder getJavaSourceFolder(IProject project)	{
		J2EEWebNatureRuntime webNature = getWebNature(project);
		if (webNature != null) {
			return webNature.getSourceFolder();
		}
		return null;
	}

	// Enables/disables text entry controls depending on the signon, JCA and program type choices.
	private void setGuiState(){

		// Sign-on prompting wins over JCA: it leaves only the host name usable and disables JCA,
		// user ID, password and encoding, although the JCA box keeps whatever checked state it
		// had.
		if (_btnSignonPrompt.getSelection()){
			_btnUseJCA.setEnabled(false);
			_txtJndiName.setEditable(false);			
			_txtHostname.setEnabled(true);
			_txtUserID.setEnabled(false);
			_txtPassword.setEnabled(false);
			_btnPasswordEncoding.setEnabled(false);
			_txtHostname.setFocus();
		}
		else {
			_btnUseJCA.setEnabled(true);
			// With JCA the JNDI name replaces the host credentials, so those fields are disabled
			// but keep their text for saveModel.
			if (_btnUseJCA.getSelection()){
				_txtJndiName.setEditable(true);
				_txtHostname.setEnabled(false); // Don't change the text... just disable it.
				_txtUserID.setEnabled(false);
				_txtPassword.setEnabled(false);
				_btnPasswordEncoding.setEnabled(false);
				_txtJndiName.setFocus();
			}
			else {
				_txtJndiName.setEditable(false);
				_txtHostname.setEnabled(true); 
				_txtUserID.setEnabled(true); 
				_txtPassword.setEnabled(true); 
				_btnPasswordEncoding.setEnabled(true);
				_txtHostname.setFocus();
			}
		}
		
		// Disable the entry point if the prog type is *PGM.
		 if ((_cmbProgramType.getText().trim()).equalsIgnoreCase(PGM)){
		     _txtEntryPoint.setEnabled(false);
		     _txtEntryPoint.setText(""); //$NON-NLS-1$
		 }
		 else{
			 _txtEntryPoint.setEnabled(true); 
		 }
	}

	private void initializePage()
	{
		// restoreWidgetValues does nothing here, so this step amounts to validatePage.
		restoreWidgetValues();
		validatePage();
	}

    protected void restoreWidgetValues()
    {
    }

    protected void saveWidgetValues()
    {
    	if(getDialogSettings()!= null){
	    }
    }

    /** 
     * Should be called to revalidate the page when the values change.
     */
    private void validatePage()
    {
		// Sets the completion flag to true; isPageComplete, overridden below, computes its own
		// answer from the JCA and JNDI controls.
		setPageComplete(true);
    }

	protected void populateAppNameCombo()
	{
	

		List projectList = Arrays.asList(J2EEPlugin.getWorkspace().getRoot().getProjects());
			 	
	 	// The array is sized by a first counting pass in getEARProjectsSize, then filled in the
	 	// same project order by the loop below, with k indexing the next free slot.
	 	String[] projNames = new String[getEARProjectsSize()];
	 	int k = 0;
		for(int i=0; i < projectList.size(); i++)
		{
			try {
				if (((IProject)projectList.get(i)).hasNature("com.ibm.wtp.j2ee.EARNature"))
					{
					// Entries are full workspace paths such as "/MyEAR", the form validateEAR
					// expects.
					projNames[k] = ((IProject)projectList.get(i)).getFullPath().toString();
					k++;
					}
			} catch (CoreException ex) {
				// A project whose nature can't be read is logged and left out.
				WebIntPlugin.logExceptionError("IWTL0006",ex);
			}
		}
		// With no EAR project the list holds only the default name, so select(0) always has an
		// entry.
		if (projNames.length == 0)
		{
			projNames = new String[1];
			projNames[0] = "/DefaultWDTAppEAR";
		}
		appNameCombo.setItems(projNames);
		appNameCombo.select(0);
	}

	/**
	 * Counts workspace projects with the EAR nature; a CoreException is logged and that project
	 * isn't counted.
	 */
	protected int getEARProjectsSize()
	{
			List projectList = Arrays.asList(J2EEPlugin.getWorkspace().getRoot().getProjects());
			int k = 0;
			for(int i=0; i < projectList.size(); i++)
			{
				try {
					if (((IProject)projectList.get(i)).hasNature("com.ibm.wtp.j2ee.EARNature"))
						{
						k++;
						}
					}
					 catch (CoreException ex) {
						WebIntPlugin.logExceptionError("IWTL0006",ex);
					}
				}
			return k;
	}

		// Check the fields for compliance with all identifier rules...
	protected String verifyIdRules()
	{
		String error = null;
		int libLength = _txtLibrary.getText().trim().length();
		int srvPgmLength = _txtServiceProgram.getText().trim().length();
		if (libLength > 0 && !isValidName(_txtLibrary.getText()))
			error = WebIntPlugin.getResourceString("RTConfigPage.Invalid_LIBName");
		else if (srvPgmLength > 0 && !isValidName(_txtServiceProgram.getText()))
			error = WebIntPlugin.getResourceString("RTConfigPage.Invalid_ServiceProgramName");
		return error;
	}
	/**
	 * Checks in order: not empty or "/", allowed characters, an absolute path, a valid project
	 * name and, if the project exists, the EAR nature; the first failing step's message is
	 * returned, and null means acceptable.
	 */
	protected String validateEAR()
	{
	    if(appNameCombo== null)
			return null;
    	String earName = appNameCombo.getText().trim();
    	if (earName.equals("")||earName.equals("/"))
    		return  ResourceHandler.getString("You_must_specify_an_EAR_pr_ERROR_"); 
        String error = null;
       
        // Splits on '.'; within each token every character except the first must be a letter,
        // digit, '/' or '_'. Each bad character overwrites error, so the last one found is
        // reported: "/My-EAR" gives an error naming '-'.
        StringTokenizer t = new StringTokenizer(earName, "."); //$NON-NLS-1$
        
	    while (t.hasMoreTokens()) 
	    {    
	    	
	        String token = t.nextToken(); 	//all packages separated by . character
	   	
	        for (int i = 0; i <token.length(); i++)
	        {
	        	if (!Character.isLetterOrDigit(token.charAt(i)) 
	        	&& token.charAt(i) != '/'		// slashes are ok
	        	&& i != 0						// the first character of a token is not checked
	        	&& token.charAt(i) != '_')		// underscores ok
	        		error = ResourceHandler.getString("14concat_ERROR_", new Object[] {new Character(token.charAt(i))}); 
	        }        
	        
	    } 
	if (error!=null)
	     return error;
	// A name without the leading slash, such as "MyEAR", isn't absolute and is rejected here.
	if( !(new Path(earName)).isAbsolute())
		return ResourceHandler.getString("15concat_ERROR_",new Object[] {earName}); 

	// The leading slash is dropped before the workspace checks the name as a project name.
	IStatus status = ResourcesPlugin.getWorkspace().validateName(earName.substring(1), IResource.PROJECT);
	if (!status.isOK())
		return ResourceHandler.getString("Invalid_EAR_project_name_ERROR_"); 
	
    IProject earProj =
			ResourcesPlugin.getWorkspace().getRoot().getProject(earName);  
	// An existing project is accepted only if it has the EAR nature; any exception while checking
	// leaves the "exists but isn't an EAR" error.
	if (earProj.exists()){
		 error = ResourceHandler.getString("Project_exist,_but_it_is_n_ERROR_");
		 try {
			 if (earProj.hasNature("com.ibm.wtp.j2ee.EARNature"))
				  return null;
		 }
		 catch (Exception e){};
		 
		 return error;
		}
    return null;
	}

	/**
	 * Completion depends only on the JCA box and JNDI text: the page is incomplete just when Use
	 * JCA is checked and the trimmed JNDI name is empty, which still holds when those controls are
	 * hidden.
	 */
	public boolean isPageComplete()
	{
		boolean pageComplete = true;
		//  The JNDI name text field must not be empty when the 'Use JCA' check box is selected.
		if (_btnUseJCA.getSelection()){
			String jndiName = _txtJndiName.getText().trim();
			if (jndiName.equals("")){
				pageComplete = false;
			}
		}     
		return pageComplete;
	}

    public void setVisible(boolean visible)
    {
	// On showing the page, the JNDI field is made usable and focused when Use JCA is checked;
	// otherwise the host name gets focus.
	if (visible) {
	    if (_btnUseJCA.getSelection()){
	    	_txtJndiName.setEnabled(true);
	    	_txtJndiName.setEditable(true);
	    	_txtJndiName.setFocus();
	    }
		else{
			_txtHostname.setFocus();
		}
	}
	super.setVisible(visible);
    }
    public void keyPressed(KeyEvent e) {
		
	// Only the JNDI field affects completion here, setting it false when the trimmed text is empty
	// and true otherwise.
	if (e.widget == _txtJndiName){
	    String txt = _txtJndiName.getText().trim();
	    if (txt.equals(""))
		setPageComplete(false);
	    else {
		setPageComplete(true);
	    }
	}
	
    }
    public void keyReleased(KeyEvent e) {
    }
    /**
     * A valid name is 1 to 10 characters after trimming and starts with a letter, '$', '#' or '@';
     * the rest may also use digits, '_' and '.'. For example, "#LIB_1" passes, while "1ABC" and
     * any 11-character name fail.
     */
    private boolean isValidName(String name){
	boolean isOK=true;
	name=name.trim();
	if((name.length()>0)&&(name.length()<11)){
	    char firstChar=name.charAt(0);
	    if(Character.isLetter(firstChar)||(firstChar=='$')||(firstChar=='#')||(firstChar=='@')){
		// now check the rest of name
		for(int i=1;i<name.length();i++){
		    char c=name.charAt(i);
		    if(!(Character.isLetterOrDigit(c)
			||(c=='$')||(c=='#')||(c=='@')||(c=='_')||(c=='.'))){
			isOK=false;
		    }	
		}
	    }else{isOK=false;}
	}else{isOK=false;};
	return isOK;
    }
}
