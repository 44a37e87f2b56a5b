/*
 * Builds a two-tab project properties page, General and Authentication, that shows and edits
 * settings held in a web descriptor object. The constructor loads the authentication extension
 * types and defined element types. createContents builds both tabs, and populatePage copies
 * descriptor values into the widgets while recording each one in an original* field. The listeners
 * textModified and widgetSelected compare each control's current value with its original to show
 * or hide a change flag, and both re-run validateEntries. processOK writes the values to the
 * project property object and then calls updateProjectWebDescriptorValues to write them to the
 * descriptor. Host and port changes go through a static host selection dialog on
 * WFPreferenceDialog, which keeps a use count for each host entry.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAuthenticationType;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.enhancedui.EUIInfo;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.ui.util.XMLUtils;
import com.ibm.etools.webfacing.wizard.common.TabFolderLayout;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Document;

public class ProjectPage extends WFPreferencePage {
	public static final String copyRight = new String(
			"© Copyright Examplesoft 1999-2011 all rights reserved");
	/**
	 * Special wait-time value that validateEntries accepts in place of a number; it is the only
	 * preset entry in cbWaitTime.
	 */
	private static final String NOMAX = "*NOMAX";
	// Project Page
	protected Text tHost = null;
	protected Text tUserid = null;
	protected Text tPwd = null, tVerifyPwd = null, tPort = null;
	protected Button pbSelect = null;
	protected Button cxSpecify = null;
	protected Button cxRetainSession = null;

	protected Button cxChangeExpiredPassword = null;
	private Button cxDatePicker = null;
	private Button cxTimeSpinner = null;
	protected Button cxForceDeferWrite = null;
	protected Button cxUseInsertMode = null;
	protected Button cxIncludeCommandKeyName = null;
	protected Button cxCompression = null;
	protected Button cxCacheJobDate = null;
	protected Button cxShowtimeoutdialog = null;
	protected Button cxConvertToUppercase = null;
	protected Button cxFieldExit = null;
	protected Combo cbFieldExit = null;
	protected Combo cbError = null;
	protected Button cxOverrideWaitTime = null;
	protected Label lWaitTime = null;
	protected Combo cbWaitTime = null;

	// Authentication Page
	protected Button[] rbAuthentication = null;
	/**
	 * Parallel to extensions: index i holds the change flag for extension i.
	 * createAuthenticationPage sizes these arrays from extensions.size().
	 */
	protected Label[] lAuthenticationFlag = null;
	/**
	 * Selection state of each extension after populatePage; widgetSelected XORs it with the button
	 * state to decide whether to show that extension's change flag.
	 */
	protected boolean[] originalAuthentication = null;
	protected Composite cmAuthentication[] = null;
	
	// use OS/400 signon selection button
	protected Button rbUseOS400 = null;
	
	// Labels
	protected Label lUserid = null;
	protected Label lPwd = null;
	protected Label lVerifyPwd = null;
	
	/**
	 * Change-flag labels, one in the third grid column beside each control; setFlag toggles them
	 * when a value differs from its original.
	 */
	protected Label lHostFlag = null;
	protected Label lUseridFlag = null;
	protected Label lPwdFlag = null;
	protected Label lVerifyPwdFlag = null;
	protected Label lErrorFlag = null;
	protected Label lRetainSessionFlag = null;
	protected Label lSpecifyFlag = null;
	protected Label lChangeExpiredPasswordFlag = null;
	protected Label lForceDeferWriteFlag = null;
	protected Label lUseInsertModeFlag = null;
	protected Label lIncludeCommandKeyNameFlag = null;
	protected Label lCompressionFlag = null;
	protected Label lCacheJobDateFlag = null;
	protected Label lShowtimeoutdialogFlag = null;
	protected Label lFieldExitFlag = null;
	protected Label lConvertToUppercaseFlag = null;
	protected Label lUseOS400Flag = null;
	protected Label lOverrideWaitTimeFlag = null;
	protected Label lWaitTimeFlag = null;
	
	protected TabFolder tabFolder = null;

	protected Label lDatePickerFlag = null;
	protected Label lTimeSpinnerFlag = null;
	
	// Original Values of Project Page
	protected String originalHost = "";
	/**
	 * Values as the descriptor returned them in populatePage. The listeners compare current widget
	 * values against these, so a flag appears only when the user moves away from the stored value.
	 */
	protected String originalPrompt = "";
	protected String originalRetainSession = "";
	protected String originalUserid = "";
	protected String originalPwd = "";
	protected String originalError = "";
	protected String originalPort = "";
	protected String originalChangeExpiredPassword = "";
	protected String originalForceDeferWrite = "";
	protected String originalUseInsertMode = "";
	protected String originalIncludeCommandKeyName = "";
	/**
	 * Set to true in populatePage when the project's J2EE level supports compression; it is not
	 * the stored filter state.
	 */
	protected boolean originalCompression=false;
	protected String originalFieldExit = "";
	/**
	 * Records whether a field exit key was stored at all; widgetSelected compares it with the
	 * checkbox, while originalFieldExit is compared with the combo text.
	 */
	protected boolean originalUseFieldExit = false;
	protected String originalCacheJobDate = "";
	protected String originalShowtimeoutdialog = "";
	protected String originalConvertToUppercase = "";
	protected boolean originalOverrideWaitTime = false;
	protected String originalWaitTime = "";
	protected boolean originalUseOS400 = false;
	
	/**
	 * Unlike the other originals, these are normalized to "true" or "false", and a missing value
	 * counts as "true".
	 */
	private String originalDatePicker = "";
	private String originalTimeSpinner = "";
	
	/**
	 * Hold the user ID and password while Specify is unchecked, so that checking it again restores
	 * them.
	 */
	private String lastUserid = "", lastPwd = "";
	private Button lastRBSelected = null;
	/**
	 * When null, populatePage and updateProjectWebDescriptorValues return without doing anything.
	 */
	private ProjectPropertiesWebDescriptor projectProp = null;
	
	// Plugin extensions
	protected Vector extensions = null;
	/**
	 * allowCompressionFilter and allowInsertMode search this list for the entry whose project type
	 * matches projectType.
	 */
	protected Vector allElementTypes = null;
	private String projectType = null;
	
	/**
	 * The extension list is fetched once here. The authentication arrays are sized from it and
	 * later loops index it by the same positions, so its size must not change between construction
	 * and later use.
	 */
	public ProjectPage(String title, IWebFacingProject _project,  ProjectPropertiesWebDescriptor _projectWebDescriptor ) {
		super(title, _project);
		projectProp = _projectWebDescriptor;
		extensions = ExtensionPointManager.getInstance().getAuthenticationTypes();
		allElementTypes = ExtensionPointManager.getInstance().getDefinedElementTypes();
		projectType = wfProject.getDefinition().getProjectType();
	}
	
	/**
	 * Replaces the descriptor used by later saves; populatePage runs only from createContents, so
	 * a descriptor set afterwards is written to but never shown.
	 */
	public void setProjectProperties( ProjectPropertiesWebDescriptor prop ) {
		projectProp = prop;
	}
	
	public TabFolder getTabControl() {
		return tabFolder;
	}
	
	/**
	 * Read-only combo; the page itself is registered as the selection listener so widgetSelected
	 * receives its events.
	 */
	protected Combo createComboField(
		Composite parent,
		int gridDataStyle,
		int span) {

		Combo combo = new Combo(parent, SWT.READ_ONLY);

		GridData data = new GridData(gridDataStyle);
		data.horizontalSpan = span;
		combo.setLayoutData(data);
		combo.addSelectionListener(this);
		return combo;
	}
	/**
	 * The order matters. Controls are built before populatePage, and contentCreated is set only
	 * afterwards, so validateEntries calls made while populating return early. A single full
	 * validation then runs once everything is filled in.
	 */
	protected Control createContents(Composite parent) {
		WFHelp.setHelp(parent, WFPropConstants.HELPPREFIX + "iprj0000");
		
		//No default and apply button for this page
		noDefaultAndApplyButton();

		// Page title.
		createLabel(parent, WFPropResourceBundle.WF_PROJECT_SETTINGS,
				32, 1);
			
		// Tab index 0 is General and index 1 is Authentication; the listener below maps these
		// indices to help context IDs.
		tabFolder = new TabFolder(parent, SWT.NONE);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		tabFolder.setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		tabFolder.setLayout(new TabFolderLayout());
			
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(WFPropResourceBundle.GENERAL);
		item.setControl(createProjectPage(tabFolder));
			
		TabItem item2 = new TabItem(tabFolder, SWT.NONE);
		item2.setText(WFPropResourceBundle.AUTHENTICATION);
		item2.setControl(createAuthenticationPage(tabFolder));
		
		// Without a descriptor the widgets keep their initial state and populatePage is skipped,
		// so setFinishPopulated(true) is not called from here.
		if ( projectProp != null )
			populatePage();
		
		contentCreated = true;
		validateEntries();
		
		// Switches the page help context to match the selected tab; only indices 0 and 1 exist.
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int sel = tabFolder.getSelectionIndex();
				if(sel == 0)
					WFHelp.setHelp(getControl(), WFPropConstants.HELPPREFIX + "iprj0000");
				else if(sel == 1)
					WFHelp.setHelp(getControl(), WFPropConstants.HELPPREFIX + "iprj0001");
			}
		});

		return tabFolder;
	}
	
	/**
	 * Lays out a three-column grid in which each option spans two columns and its change flag
	 * takes the third. The host row is a nested five-column composite: host label, host text, port
	 * label, port text and the Change button. Host and port are read-only and change only through
	 * the host selection dialog.
	 */
	private Control createProjectPage(Composite parent) {
		// Create a main project page composite.
		GridLayout gridLayout = null;
		GridData gd = null;

		Composite gp1 = new Composite(parent, 32);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gp1.setLayoutData(gd);
		
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gp1.setLayout(gridLayout);
	
		// Host Name controls
		Composite comp = new Composite(gp1, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		comp.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp.setLayout(gridLayout);
		
		createLabel(comp, WFPropResourceBundle.HOST_NAME, 32, 1);
		tHost = createReadOnlyTextField(comp, GridData.FILL_HORIZONTAL, 1);
		createLabel(comp, WFPropResourceBundle.HOST_PORT, 32, 1);
		tPort = createReadOnlyTextField(comp, GridData.FILL_HORIZONTAL, 1);
		pbSelect = new Button(comp, SWT.PUSH);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd.widthHint = 60;
		pbSelect.setLayoutData(gd);
		pbSelect.setText(WFPropResourceBundle.CHANGE);
		pbSelect.addSelectionListener(this);
		// One flag covers both host and port; textModified sets it from either field.
		lHostFlag = createChangeFlagField (gp1);

		// Force Defer Write option
		cxForceDeferWrite = createCheckBox(gp1, WFPropResourceBundle.FORCE_DEFER_WRITE, 2);
		lForceDeferWriteFlag = createChangeFlagField (gp1);
		
		// Use Insert Mode option
		if ( allowInsertMode() ) {
			cxUseInsertMode = createCheckBox(gp1, WFPropResourceBundle.USE_INSERT_MODE, 2);
			lUseInsertModeFlag = createChangeFlagField (gp1);
		}
		
		// Include CommandKey Name in Attention(AID) option
		cxIncludeCommandKeyName = createCheckBox(gp1, WFPropResourceBundle.INCLUDE_CMDKEY_NAME_CHECKBOX, 2);
		lIncludeCommandKeyNameFlag = createChangeFlagField (gp1);
		
		// Web page compression
		if ( allowCompressionFilter() ) {
			cxCompression = createCheckBox(gp1, WFPropResourceBundle.WEB_PAGE_COMPRESSION, 2);
			lCompressionFlag = createChangeFlagField (gp1);
		}
		// Field Exit Key checkbox
		cxFieldExit = createCheckBox(gp1, WFPropResourceBundle.FIELD_EXIT_KEY, 1);
		
		int charWidth = getCharWidth(tPort);
		// Width is eight average characters of the port field's font. validateEntries accepts
		// these three presets or an all-digit value.
		cbFieldExit = createCombo(gp1, 1, charWidth * 8);
		cbFieldExit.add("Alt");
		cbFieldExit.add("Ctrl");
		cbFieldExit.add("Ctrl-Enter");
		lFieldExitFlag = createChangeFlagField (gp1);
		
		// Show Timeout Dialog option
		cxShowtimeoutdialog = createCheckBox(gp1, WFPropResourceBundle.SHOW_TIMEOUT_DIALOG, 2);
		lShowtimeoutdialogFlag = createChangeFlagField (gp1);
		
		// Override host job RECORD wait times
		cxOverrideWaitTime = createCheckBox(gp1, WFPropResourceBundle.OVERRIDE_WAIT_TIME, 2);
		lOverrideWaitTimeFlag = createChangeFlagField (gp1);
		
		// Indents the wait-time label so it appears nested under the override checkbox.
		int indent = 18;
		lWaitTime = createLabel(gp1, WFPropResourceBundle.NUMBER_OF_SECONDS, 32, 1, indent);
		cbWaitTime = createCombo(gp1,1, charWidth * 8);
		// Five characters hold the largest accepted value, 32767.
		cbWaitTime.setTextLimit(5);
		cbWaitTime.add(NOMAX);
		lWaitTimeFlag = createChangeFlagField (gp1);

		// Error level
		createLabel(gp1, WFPropResourceBundle.ERROR_LEVEL, 32, 1);
		// read-only drop-down with the selectable error levels
		cbError = createReadOnlyDropDown(gp1, 1, 32, 2);
		cbError.add("1");
		cbError.add("2");
		cbError.add("3");
		// allow 1 character for error
		cbError.setTextLimit(1);
		lErrorFlag = createChangeFlagField(gp1);

		// Cache Job Date option
		cxCacheJobDate = createCheckBox(gp1, WFPropResourceBundle.CACHE_JOB_DATE, 2);
		lCacheJobDateFlag = createChangeFlagField (gp1);

		// Convert to Uppercase option
		cxConvertToUppercase = createCheckBox(gp1, WFPropResourceBundle.CONVERT_UPPERCASE, 2);
		lConvertToUppercaseFlag = createChangeFlagField (gp1);
		
		// The date picker and time spinner exist only for EUI projects. Otherwise cxDatePicker
		// stays null, which populatePage tests; updateProjectWebDescriptorValues repeats the isEUI
		// check.
		if(EUIInfo.isEUI(wfProject.getProject())){
			cxDatePicker = createCheckBox(gp1, WFPropResourceBundle.ENABLE_DATE_PCIKER, 2);
			lDatePickerFlag = createChangeFlagField(gp1);
			
			cxTimeSpinner = createCheckBox(gp1, WFPropResourceBundle.ENABLE_TIME_SPINNER, 2);
			lTimeSpinnerFlag = createChangeFlagField(gp1);
		}
		// Assigns mnemonics across the whole tab folder once the General controls exist.
		SystemWidgetHelpers.setMnemonics((Composite)parent);
		
		return gp1;
	}

	/**
	 * Each authentication extension adds its own controls to the grid and exposes a radio button,
	 * which this page listens to. rbUseOS400 is created only when at least one extension exists.
	 * In that case the sign-on options are indented under it; with no extensions they sit at the
	 * left margin and useOS400Signon later treats OS/400 sign-on as always in use.
	 */
	private Control createAuthenticationPage(Composite parent) {
		// Create the authentication page composite.
		GridLayout gridLayout = null;
		GridData gd = null;
		Composite gp1 = new Composite(parent, 32);

		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gp1.setLayoutData(gd);
		
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gp1.setLayout(gridLayout);

		cmAuthentication = new Composite[extensions.size()];
		rbAuthentication = new Button[extensions.size()];
		lAuthenticationFlag = new Label[extensions.size()];
		originalAuthentication = new boolean[extensions.size()];
		IAuthenticationType type = null;
		for( int i = 0; i < extensions.size(); i ++ ) {
			type = (IAuthenticationType)extensions.elementAt(i);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
			gd.horizontalSpan = 2;
			type.createControls(gp1);
			rbAuthentication[i] = type.getAuthenticationButton();
			if ( rbAuthentication[i] != null )
				rbAuthentication[i].addSelectionListener(this);
			lAuthenticationFlag[i] = createChangeFlagField (gp1);
		}
		
		int indent = 0;
		
		// Indent of 15 nests the sign-on options under the rbUseOS400 radio button.
		if ( extensions.size()>0 ) {
			rbUseOS400 = new Button(gp1, SWT.RADIO);
			rbUseOS400.addSelectionListener(this);
			
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
			gd.horizontalSpan = 2;
			rbUseOS400.setLayoutData(gd);
			rbUseOS400.setText(WFPropResourceBundle.USE_CLASSIC_SIGNON);
			lUseOS400Flag = createChangeFlagField (gp1);
			indent = 15;
		}
		// Retain signon credentials for session
		cxRetainSession = createCheckBox(gp1, WFPropResourceBundle.RETAIN_SESSION, 2, indent);
		lRetainSessionFlag = createChangeFlagField (gp1);

		// Specify User ID and Password at sign on.
		String text = WFPropResourceBundle.SPECIFY_USERIDPWD;
		// A different label is used when the rbUseOS400 radio button is present.
		if ( rbUseOS400!=null ) 
			text = WFPropResourceBundle.SPECIFY_USERIDPWD_NO;
		cxSpecify = createCheckBox(gp1, text, 2, indent);
		lSpecifyFlag = createChangeFlagField (gp1);

		// Sign-on display - User-ID
		int indent2 = indent + 12;
		lUserid = createLabel(gp1, WFPropResourceBundle.USER_ID, 32, 1, indent2);
		tUserid = createTextField(gp1,
			GridData.FILL_HORIZONTAL, 1);
		lUseridFlag = createChangeFlagField (gp1);

		// Sign-on display - Password
		lPwd = createLabel(gp1, WFPropResourceBundle.PASSWORD, 32, 1, indent2);
		tPwd = createTextField(gp1,
			GridData.FILL_HORIZONTAL, 1);
		tPwd.setEchoChar('*');
		lPwdFlag = createChangeFlagField (gp1);

		lVerifyPwd = createLabel(gp1,WFPropResourceBundle.CPASSWORD,32, 1, indent2);
		tVerifyPwd = createTextField(gp1,
			GridData.FILL_HORIZONTAL, 1);
		tVerifyPwd.setEchoChar('*');
		lVerifyPwdFlag = createChangeFlagField (gp1);

		// Change Expired Password option
		cxChangeExpiredPassword = createCheckBox(gp1, WFPropResourceBundle.ENABLE_CHANGE_EXPIRED_PWD, 2, indent);
		lChangeExpiredPasswordFlag = createChangeFlagField (gp1);
		
		return gp1;
	}
	

	protected String getChangeExpiredPassword() {
		return getCheckBoxValue(cxChangeExpiredPassword);
	}

	protected String getForceDeferWrite() {
		return getCheckBoxValue(cxForceDeferWrite);
	}

	protected String getHost() {
		return getTextFieldValue(tHost);
	}

	protected String getIncludeCommandKeyName() {
		return getCheckBoxValue(cxIncludeCommandKeyName);
	}

	protected String getPort() {
		return getTextFieldValue(tPort);
	}
	protected String getUserid() {
		return getTextFieldValue(tUserid);
	}

	protected String getPassword() {
		return getTextFieldValue(tPwd);
	}

	/**
	 * Returns "false" when the checkbox was never created, so a stored value always exists.
	 */
	protected String getUseInsertMode() {
		if ( cxUseInsertMode != null )   
			return getCheckBoxValue(cxUseInsertMode);
		return "false";
	}
	
	protected String getCacheJobDate() {
		return getCheckBoxValue(cxCacheJobDate);
	}

	protected String getShowTimeoutDialog() {
		return getCheckBoxValue(cxShowtimeoutdialog);
	}

	protected String getConvertToUppercase() {
		return getCheckBoxValue(cxConvertToUppercase);
	}

	protected String getSpecify() {
		return getCheckBoxValue(cxSpecify);
	}

	/**
	 * Inverts Specify: a checked box ("true") yields prompt "false", and an unchecked box yields
	 * "true". populatePage applies the reverse mapping.
	 */
	protected String getPromptState() {
		String status = "";
		String specify = getSpecify();
		if (specify.equalsIgnoreCase("true"))
			status = "false";
		else
			status = "true";
		return status;
	}

	protected String getRetainSession() {
		return getCheckBoxValue(cxRetainSession);
	}

	/**
	 * Does no saving; the stored values are written by processOK.
	 */
	public boolean performOk() {
		return true;
	}
	/**
	 * On becoming visible, checks the shared static host dialog, which may have been used while
	 * this page was hidden. If it holds a CHANGE_HOST_PORT action for this page's original host,
	 * the new host and port are pushed into the property object and into the read-only fields.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			if (WFPreferenceDialog.hostSelectionDialog != null) {
				HostPortEntry hostPort = WFPreferenceDialog.hostSelectionDialog.findMatchingOriginalHostEntry(originalHost);
				if (hostPort != null && hostPort.getAction().equals("CHANGE_HOST_PORT")) {
					
					IWebFacingPropertyData projectData = wfProject.getPropertyObject();
					projectData.setPropertyValue(WebFacingProjectProperty.P_AS400, hostPort.getUpdatedHost());
					projectData.setPropertyValue(WebFacingProjectProperty.P_PORT, hostPort.getUpdatedPort());
					tHost.setText(hostPort.getUpdatedHost());
					tPort.setText(hostPort.getUpdatedPort());
				}
			}
		}
		super.setVisible(visible);
	}
	/**
	 * The shared host dialog updates the descriptor's host and port first. The method then returns
	 * early if populatePage never completed, so a page that was never filled cannot overwrite
	 * stored settings with widget defaults. Sign-on values are stored only when OS/400 sign-on is
	 * selected. Each extension stores its own context value when selected and "false" otherwise.
	 */
	protected void processOK() {
		
		// update the web descriptor
		if ( WFPreferenceDialog.hostSelectionDialog!=null )
			WFPreferenceDialog.hostSelectionDialog.updateProjectHostPort(projectProp);
		if(getFinishPopulated() == false)
			return;
		
		// Store the page values in the project property object.
		IWebFacingPropertyData projectData = wfProject.getPropertyObject();

		projectData.setPropertyValue(WebFacingProjectProperty.P_AS400, getHost());
		projectData.setPropertyValue(WebFacingProjectProperty.P_PORT, getPort());
		if ( useOS400Signon() ) {
			projectData.setPropertyValue(WebFacingProjectProperty.P_PROMPT, getPromptState());
			projectData.setPropertyValue(WebFacingProjectProperty.P_USERID, getUserid());
			String pwd = getPassword();
			projectData.setPropertyValue(WebFacingProjectProperty.P_PASSWORD, pwd);
			projectData.setPropertyValue(WebFacingProjectProperty.P_RETAIN_SESSION, getRetainSession());
			projectData.setPropertyValue(WebFacingProjectProperty.P_CHANGE_EXPIRED_PASSWORD, getCheckBoxValue(cxChangeExpiredPassword));
		}		
		if ( extensions != null ) {
			for( int i = 0; i < extensions.size(); i ++ ) {
				IAuthenticationType type = (IAuthenticationType)extensions.elementAt(i);
				String value ;
				if ( type.getOptionSelected() )
					value = type.getAuthenticationContextParamValue();
				else {
					value = "false";
				}
				projectData.setPropertyValue(type.getPropertyName(), value);
			}
		}
		projectData.setPropertyValue(WebFacingProjectProperty.P_CACHE_JOB_DATE, getCheckBoxValue(cxCacheJobDate));
		projectData.setPropertyValue(WebFacingProjectProperty.P_SHOW_TIMEOUT_DIALOG, getCheckBoxValue(cxShowtimeoutdialog));
		projectData.setPropertyValue(WebFacingProjectProperty.P_FORCE_DEFER_WRITE, getForceDeferWrite());
		projectData.setPropertyValue(WebFacingProjectProperty.P_USE_INSERT_MODE, getUseInsertMode());
		projectData.setPropertyValue(WebFacingProjectProperty.P_INCLUDE_COMMAND_KEY_NAME, getIncludeCommandKeyName());
		projectData.setPropertyValue(WebFacingProjectProperty.P_ENABLE_WEBPAGE_COMPRESSION, getCheckBoxValue(cxCompression));
		projectData.setPropertyValue(WebFacingProjectProperty.P_CONVERT_TO_UPPERCASE, getCheckBoxValue(cxConvertToUppercase));

		// The key is stored only when the checkbox is on and the combo is enabled. An empty string
		// is stored otherwise, and populatePage reads that back as not used.
		if ( cxFieldExit.getSelection() && cbFieldExit.isEnabled() ) 
			projectData.setPropertyValue(WebFacingProjectProperty.P_FIELD_EXIT_KEY, cbFieldExit.getText());
		else
			projectData.setPropertyValue(WebFacingProjectProperty.P_FIELD_EXIT_KEY, "");

		// Override host job wait time
		if ( cxOverrideWaitTime.getSelection() && cbWaitTime.isEnabled() )
			projectData.setPropertyValue(WebFacingProjectProperty.P_OVERRIDE_WAIT_TIME, cbWaitTime.getText());
		else
			projectData.setPropertyValue(WebFacingProjectProperty.P_OVERRIDE_WAIT_TIME, "");
		
		// The property object is updated first, and then the same values go to the web descriptor.
		projectData.setPropertyValue(WebFacingProjectProperty.P_ERROR, cbError.getText());
		// update the web descriptor object
		updateProjectWebDescriptorValues();
	}

	/**
	 * Looks up the host ID from the current host name before making that host the default; the ID
	 * keys the per-host user ID and password.
	 */
	protected void updateProjectWebDescriptorValues() {
		if ( projectProp == null ) return;
		String hostname = getTextFieldValue(tHost);
		String hostId = projectProp.getHostID(hostname);
		projectProp.setDefaultHost(hostname);
		
		// Update project page data
		projectProp.setPrompt(getPromptState());		
		if ( useOS400Signon() ) {
			if ( hostId!=null && hostId.length()>0 )
				projectProp.setUserID(hostId, getTextFieldValue(tUserid));
			String pwd = getTextFieldValue(tPwd);
			projectProp.setPassword(hostId, pwd);
			projectProp.setRetainPromptCredentials(getCheckBoxValue(cxRetainSession));
			projectProp.setChangeExpiredPassword(getCheckBoxValue(cxChangeExpiredPassword));
		}
		
		if ( extensions != null ) {
			for( int i = 0; i < extensions.size(); i ++ ) {
				IAuthenticationType type = (IAuthenticationType)extensions.elementAt(i);
				type.getContextParamDesp();
				// Each extension property value packs two parts split at the first separator. For
				// example, "a|b" with separator "|" calls setAuthenticationValue(key, "a", "b").
				// Values that do not contain the separator are skipped.
				Properties p = type.getData();
				Enumeration e = p.keys();
				while( e.hasMoreElements() ) {
					String key = (String)e.nextElement();
					String value = p.getProperty(key);
					int index = value.indexOf( type.getValuesSeparator() );
					if ( index > -1 ) {
						projectProp.setAuthenticationValue( key, value.substring( 0, index ), value.substring(index+1));
					}
				}
			}
		}
			
		projectProp.setErrorJSPDetail(cbError.getText());
		projectProp.setForceDFRWRT(getCheckBoxValue(cxForceDeferWrite));
		projectProp.setUseInsertMode(getCheckBoxValue(cxUseInsertMode));
		projectProp.setIncludeCommandKeyName(getCheckBoxValue(cxIncludeCommandKeyName));
		projectProp.setCacheJobDate(getCheckBoxValue(cxCacheJobDate));
		projectProp.setShowTimeoutDialog(getCheckBoxValue(cxShowtimeoutdialog));
		if(EUIInfo.isEUI(getWebFacingProject().getProject())){
			projectProp.setEnableDatePicker(getCheckBoxValue(cxDatePicker));
			projectProp.setEnableTimeSpinner(getCheckBoxValue(cxTimeSpinner));
		}
		
		String level = wfProject.getProjectJ2EELevel();

		// Web page compression is only updated for J2EE 1.3 and later levels
		if ( cxCompression != null ) {
			if ( wfProject.getProjectJ2EELevel()!=null &&
				( wfProject.getProjectJ2EELevel().equals("J2EE_1_3") ||
					wfProject.getProjectJ2EELevel().equals("J2EE_1_4") ||
					wfProject.getProjectJ2EELevel().equals("JAVA_EE_5_0")||
					wfProject.getProjectJ2EELevel().equals("JAVA_EE_6_0")) )
				projectProp.updateWebPageCompression(cxCompression.getSelection(), level);
		} 
		// Same rule as processOK: an empty string means no override, or no field exit key.
		if ( cxOverrideWaitTime.getSelection() && cbWaitTime.isEnabled() ) 
			projectProp.setRecordWaitTime(cbWaitTime.getText());
		else
			projectProp.setRecordWaitTime("");
		
		if ( cxFieldExit.getSelection() && cbFieldExit.isEnabled() )
			projectProp.setFieldExitKey(cbFieldExit.getText());
		else
			projectProp.setFieldExitKey("");
			
		projectProp.setConvertToUppercase(getCheckBoxValue(cxConvertToUppercase));

	}
	/**
	 * Copies descriptor values into the widgets and records the originals used for change flags.
	 * Checkboxes whose stored value is missing or empty default differently: cache job date,
	 * timeout dialog, uppercase, date picker and time spinner default to checked, while the rest
	 * default to unchecked. The method ends by enabling the sign-on controls and marking the page
	 * populated, which processOK requires before it saves anything.
	 */
	private void populatePage() {
		if ( projectProp==null ) return;
		// set original value in order to proper set dirty bit
		projectProp.getAllContextParam();
		String defaultHostID = projectProp.getDefaultHost();
		originalHost = projectProp.getDefaultHostName();
		if (originalHost != null && originalHost.length() > 0)
			tHost.setText(originalHost);
		String value = projectProp.getDefaultPortName();
		originalPort = value;
		if (value != null && value.length() > 0)
			tPort.setText(value);
		boolean authExtensionSelected = false;
		if ( extensions != null ) {
			for( int i = 0; i < extensions.size(); i ++ ) {
				IAuthenticationType type = (IAuthenticationType)extensions.elementAt(i);
				// Each extension reads the descriptor property at its own index. If any extension
				// reports itself selected, OS/400 sign-on is not preselected.
				type.populatePage(projectProp.getExtensionProperty(i));
				originalAuthentication[i] = type.getOptionSelected();
				authExtensionSelected = authExtensionSelected || type.getOptionSelected();
			}
		}
		if (!authExtensionSelected) {
			if (rbUseOS400!=null) {
				rbUseOS400.setSelection(true);
				originalUseOS400 = true;
			}
		}

		// Prompt "true" leaves Specify unchecked. Null, empty or any other value checks it.
		value = projectProp.getPrompt();
		if (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))
			cxSpecify.setSelection(false);
		else
			cxSpecify.setSelection(true);
		originalPrompt = value;

		// A missing value leaves the checkbox in its initial state rather than forcing it off.
		value = projectProp.getRetainPromptCredentials();
		if (value != null && value.length() > 0) {
			if (value.equalsIgnoreCase("true"))
				cxRetainSession.setSelection(true);
			else
				cxRetainSession.setSelection(false);
		}
		originalRetainSession = value;

		value = projectProp.getUserID(defaultHostID);
		originalUserid = value;
		if (value != null && value.length() > 0)
			tUserid.setText(value);
		
		// Set the verify field to match so that an existing password is not reported as unmatched
		value = projectProp.getPassword(defaultHostID);
		originalPwd = value;
		if (value != null && value.length() > 0) {
			tPwd.setText(value);
			tVerifyPwd.setText(value);
		}
		value = projectProp.getChangeExpiredPassword();
		if (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))
			cxChangeExpiredPassword.setSelection(true);
		else
			cxChangeExpiredPassword.setSelection(false);
		originalChangeExpiredPassword = value;

		value = projectProp.getForceDFRWRT();
		if (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))
			cxForceDeferWrite.setSelection(true);
		else
			cxForceDeferWrite.setSelection(false);
		originalForceDeferWrite = value;

		if ( cxUseInsertMode != null ) {
			value = projectProp.getUseInsertMode();
			if (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))
				cxUseInsertMode.setSelection(true);
			else
				cxUseInsertMode.setSelection(false);
			originalUseInsertMode = value;
		}
		value = projectProp.getIncludeCommandKeyName();
		if (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))
			cxIncludeCommandKeyName.setSelection(true);
		else
			cxIncludeCommandKeyName.setSelection(false);
		originalIncludeCommandKeyName = value;

		if ( cxCompression != null ) {
			// Only these four levels enable the compression checkbox, and its selection then
			// reflects whether the descriptor already has a compression filter.
			if ( wfProject.getProjectJ2EELevel().equals("J2EE_1_3") ||
			     wfProject.getProjectJ2EELevel().equals("J2EE_1_4") ||
			     wfProject.getProjectJ2EELevel().equals("JAVA_EE_5_0") ||
			     wfProject.getProjectJ2EELevel().equals("JAVA_EE_6_0")){
				cxCompression.setEnabled(true);
				cxCompression.setSelection(projectProp.hasCompressionFilter());
				originalCompression = true;
			} else {
				cxCompression.setEnabled(false);
				originalCompression = false;
			}
		}
		// Missing or empty counts as enabled, as does any case of "true".
		value = projectProp.getCacheJobDate();
		if(value == null || value.length() == 0 || 
				(value != null && value.length() > 0 && value.equalsIgnoreCase("true")))
			cxCacheJobDate.setSelection(true);
		else
			cxCacheJobDate.setSelection(false);
		originalCacheJobDate = value;


		value = projectProp.getShowTimeoutDialog();
		if(value == null || value.length() == 0 || 
				(value != null && value.length() > 0 && value.equalsIgnoreCase("true")))
			cxShowtimeoutdialog.setSelection(true);
		else
			cxShowtimeoutdialog.setSelection(false);
		originalShowtimeoutdialog = value;
		
		value = projectProp.getConvertToUppercase();
		if(value == null || value.length() == 0 ||
				(value != null && value.length() > 0 && value.equalsIgnoreCase("true")))
			cxConvertToUppercase.setSelection(true);
		else
			cxConvertToUppercase.setSelection(false);
		originalConvertToUppercase = value;
		
		// Field exit key
		value = projectProp.getFieldExitKey();
		originalFieldExit = value;
		// A stored key that matches a preset selects it; any other value is shown as typed text.
		if (value != null && value.length() > 0) {
			cxFieldExit.setSelection(true);
			cbFieldExit.setEnabled(true);
			originalUseFieldExit = true;
			int index = cbFieldExit.indexOf(value);
			if ( index!= -1 )
				cbFieldExit.select(index);
			else
				cbFieldExit.setText(value);
		} else {
			cxFieldExit.setSelection(false);
			cbFieldExit.setEnabled(false);
			originalUseFieldExit = false;
		}

		// Override  host job wait time
		value = projectProp.getRecordWaitTime();
		originalWaitTime = value;
		if (value != null && value.length() > 0) {
			cxOverrideWaitTime.setSelection(true);
			cbWaitTime.setEnabled(true);
			originalOverrideWaitTime = true;
			// For example, "*NOMAX" selects the preset at index 0, while "300" is placed into the
			// combo as text.
			int index = cbWaitTime.indexOf(value);
			if ( index!= -1 )
				cbWaitTime.select(index);
			else
				cbWaitTime.setText(value);
		} else {
			cxOverrideWaitTime.setSelection(false);
			cbWaitTime.setEnabled(false);
			originalOverrideWaitTime = false;
		}
		

		value = projectProp.getErrorJSPDetail();
		originalError = value;
		// A value not among 1 to 3 falls back to the first entry, "1". An empty value leaves the
		// combo unselected.
		if (value != null && value.length() > 0) {
			int index = cbError.indexOf(value);
			if ( index!= -1 )
				cbError.select(index);
			else
				cbError.select(0);
		}
		
		if(cxDatePicker != null){
			cxDatePicker.setEnabled(true);
			value = projectProp.getEnableDatePicker();
			if (value == null || value.length() == 0 || (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))){
				cxDatePicker.setSelection(true);
				originalDatePicker = "true";
			}
			else{
				cxDatePicker.setSelection(false);
				originalDatePicker = "false";
			}
			
			cxTimeSpinner.setEnabled(true);
			value = projectProp.getEnableTimeSpinner();
			if (value == null || value.length() == 0 || (value != null && value.length() > 0 && value.equalsIgnoreCase("true"))){
				cxTimeSpinner.setSelection(true);
				originalTimeSpinner = "true";
			}
			else{
				cxTimeSpinner.setSelection(false);
				originalTimeSpinner = "false";
			}
		}
		// The sign-on checkboxes stay enabled only when no extension was selected.
		enableOS400SignonControl(!authExtensionSelected);
		setFinishPopulated(true);
	}
	/**
	 * Selects or clears rbUseOS400. When use is true, it also deselects every extension option. It
	 * then enables or disables the sign-on checkboxes and refreshes the user ID and password
	 * fields. The loop bound rbAuthentication.length equals extensions.size() at creation.
	 */
	private void enableOS400SignonControl(boolean use) {
		if (rbUseOS400!=null) 
			rbUseOS400.setSelection(use);
		if (use && extensions!=null) {
			for( int i = 0; i < rbAuthentication.length; i ++ ) {
				IAuthenticationType type = (IAuthenticationType)extensions.elementAt(i);
				type.setOptionSelected(!use);
			}
		}
		cxRetainSession.setEnabled(use);
		cxSpecify.setEnabled(use);
		cxChangeExpiredPassword.setEnabled(use);
		setUserIDPwd();
	}
	/**
	 * The fields are enabled only when Specify is checked and OS/400 sign-on is in use. Unchecking
	 * Specify saves the current values and clears the fields. Checking it again restores them only
	 * if both saved values are non-empty: for example, user "A" with password "x" come back, but
	 * user "A" with an empty password does not.
	 */
	private void setUserIDPwd() {
		boolean flag = false;
		if (cxSpecify.getSelection() && useOS400Signon())
			flag = true;
		lUserid.setEnabled(flag);
		lPwd.setEnabled(flag);
		lVerifyPwd.setEnabled(flag);
		tUserid.setEnabled(flag);
		tPwd.setEnabled(flag);
		tVerifyPwd.setEnabled(flag);
		if (cxSpecify.getSelection()){
			if (lastUserid.length() > 0 && lastPwd.length() > 0) {
				tUserid.setText(lastUserid);
				tPwd.setText(lastPwd);
				tVerifyPwd.setText(lastPwd);
			}
		 	validateEntries();
		} else {
			lastUserid = getUserid();
			lastPwd = getPassword();
			tUserid.setText("");
			tPwd.setText("");
			tVerifyPwd.setText("");
		 }
	}
	public void textFocusLost(FocusEvent event) {
		Widget widget = event.widget;
	}

	/**
	 * Every text change re-validates the page and then updates the change flag of the edited
	 * field.
	 */
	public void textModified(ModifyEvent event) {
		Object obj = event.widget;

		validateEntries();

		if ((obj == tHost) || (obj == tPort)) {
			String host = getTextFieldValue(tHost);
			String port = getTextFieldValue(tPort);
			// The host flag is updated only once both host and port are non-empty. If the
			// originals are empty, any value counts as a change. The comparison ignores case, so
			// "HOSTA"/"80" against "hosta"/"80" shows no flag.
			if ((host != null) && (host.length() > 0) && (port != null) && (port.length() > 0)) {
				boolean flag = true;
				if ((originalHost != null) && (originalHost.length() > 0) && (originalPort != null) && (originalPort.length() > 0)) {
					flag = !originalHost.equalsIgnoreCase(host)
						|| !originalPort.equalsIgnoreCase(port);
				}
				setFlag(lHostFlag, flag);
			}
		} else if (obj == tUserid) {
			boolean flag = false;
			String id = getTextFieldValue(tUserid);
			// The user ID and password comparisons are case-sensitive. Clearing a stored value, or
			// filling in one that was empty, also counts as a change.
			if ((originalUserid != null) && (originalUserid.length() > 0)) {
				if ((id != null) && (id.length() > 0)) {
					flag = !originalUserid.equals(id);
				} else {
					flag = true;
				}
			} else if (id != null && id.length() > 0) {			
				flag = true;
			}
			setFlag(lUseridFlag, flag);
		} else if (obj == tPwd) {
			boolean flag = false;
			String pwd = getTextFieldValue(tPwd);
			if ((originalPwd != null) && (originalPwd.length() > 0)) {
				if ((pwd != null) && (pwd.length() > 0)) {
					flag = !originalPwd.equals(pwd);
				} else {
					flag = true;
				}
			} else if (pwd != null && pwd.length() > 0) {
				flag = true;
			}
			setFlag(lPwdFlag, flag);
		} else if (event.widget == cbFieldExit) {
			setFlag(lFieldExitFlag, !originalFieldExit.equals(cbFieldExit.getText()));
		} else if (event.widget == cbWaitTime) {
			setFlag(lWaitTimeFlag, !originalWaitTime.equals(cbWaitTime.getText()));
		}
	}

	/**
	 * Runs every check in turn. Each failure overwrites the error message, so the last failing
	 * check's message is shown: for example, a blank host together with a bad port shows the port
	 * message. The error message is cleared only when every check passes.
	 */
	public void validateEntries() {
		if (contentCreated == false) {
			return;
		}
		boolean allValid = true;

		// Host name not blank
		if (getTextFieldValue(tHost).length() == 0) {
			setErrorMessage(WFPropResourceBundle.E_NO_HOST_NAME);
			allValid = false;
		}
		
		// If specify userid/pw on signon.jsp, check it
		if (getCheckBoxValue(cxSpecify).equalsIgnoreCase("true")) {
			// userid, password, and verify pw cannot all be blank if specify is checked
			if (getTextFieldValue(tUserid).length() == 0 &&
			getTextFieldValue(tPwd).length() == 0 &&
			getTextFieldValue(tVerifyPwd).length() == 0) {
				setErrorMessage(WFResourceBundle.E_FIELDS_CANNOT_BE_BLANK);
				allValid = false;
			}
		}
		
		// If userid supplied, need pw
		if (getTextFieldValue(tUserid).length() > 0
			&& getTextFieldValue(tPwd).length() == 0 && getTextFieldValue(tVerifyPwd).length() == 0) {
			setErrorMessage(WFPropResourceBundle.E_NO_PASSWORD);
			allValid = false;
		}
		
		// If pw supplied without userid, set error 
		if (getTextFieldValue(tUserid).length() == 0
			&& getTextFieldValue(tPwd).length() > 0 && getTextFieldValue(tVerifyPwd).length() > 0) {
			setErrorMessage(WFPropResourceBundle.E_NO_USER_ID);
			allValid = false;
		}

		// Passwords match
		if (! verifyPasswords(tPwd, tVerifyPwd)) {
			setErrorMessage(WFPropResourceBundle.E_UNMATCHED_PWDS);
			allValid = false;
		}		

		// Port must be in the valid range
		String value = getTextFieldValue(tPort);
		if (value.length() > 0) {
			// validateHostRange returns an empty string for a valid port; any other return is used
			// as the error message.
			String msg = validateHostRange(value);		
			if (msg.length() > 0) {
				setErrorMessage(msg);
				allValid = false;
			}
		}

		// Wait time range 1-32767
		if (cxOverrideWaitTime.getSelection()) {
			value = cbWaitTime.getText().trim();
			if (value.length() > 0) {
				// The allValid guard means parseInt runs only when all earlier checks passed and
				// every character is a digit. For example, "12a" reports non-numeric data, "0" and
				// "32768" report out of range, and "*NOMAX" skips both checks.
				if ( !value.equals(NOMAX) ) {
					for( int i = 0; i < value.length(); i++ ) {
						if (allValid && !Character.isDigit(value.charAt(i))) {
							setErrorMessage(WFPropResourceBundle.E_NON_NUMERIC_DATA);
							allValid = false;
						}
					}
					if ( allValid ) {
						int v = Integer.parseInt(value);
						if (  v <1 || v>32767 ) {
							setErrorMessage(WFPropResourceBundle.E_OUT_OF_RANGE_VALUE);
							allValid = false;
						}
					}
				}
			} else {
				setErrorMessage(WFPropResourceBundle.E_FIELD_CANNOT_BE_BLANK);
				allValid = false;
			}
		}
		
//		Field Exit Key - numeric validation
		if (cxFieldExit.getSelection()) {
			value = cbFieldExit.getText().trim();
			if (value.length() > 0) {
				// The three presets pass as they are. Any other key must be all digits, and no
				// range check is applied.
				if (!value.equals("Alt") && !value.equals("Ctrl") && !value.equals("Ctrl-Enter")) {
					for( int i = 0; i < value.length(); i++ ) {
						if (allValid && !Character.isDigit(value.charAt(i))) {
							setErrorMessage(WFPropResourceBundle.E_NON_NUMERIC_DATA);
							allValid = false;
						}
					}
				}
			} 
			else {
				setErrorMessage(WFPropResourceBundle.E_FIELD_CANNOT_BE_BLANK);
				allValid = false;
			}
		}

		setValid(allValid);
		if (allValid)
			setErrorMessage(null);
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	} 

	/**
	 * Dispatches on the source widget and updates that control's change flag. String options
	 * compare against the original text; boolean options use XOR, so an original of true with the
	 * box now unchecked gives true^false, and the flag shows. validateEntries runs after every
	 * branch.
	 */
	public void widgetSelected(SelectionEvent event) {
		
		Object obj = event.widget;
		if (obj == cxRetainSession) {
			setFlag(lRetainSessionFlag, !originalRetainSession.equals(getCheckBoxValue(cxRetainSession)));
		} else if (obj == cxSpecify) {
			setUserIDPwd();
			setFlag(lSpecifyFlag, !originalPrompt.equals(getPromptState()));
		} else if (event.widget == cbError) {
			setFlag(lErrorFlag, !originalError.equals(cbError.getText()));
		} else if (obj == cxForceDeferWrite) {
			setFlag(lForceDeferWriteFlag, !originalForceDeferWrite.equals(getCheckBoxValue(cxForceDeferWrite)));
		} else if (obj == cxUseInsertMode) {
			setFlag(lUseInsertModeFlag, !originalUseInsertMode.equals(getCheckBoxValue(cxUseInsertMode)));
		} else if (obj == cxIncludeCommandKeyName) {
			setFlag(lIncludeCommandKeyNameFlag, !originalIncludeCommandKeyName.equals(getCheckBoxValue(cxIncludeCommandKeyName)));
		} else if (obj == cxCompression) {
			setFlag(lCompressionFlag, originalCompression ^ cxCompression.getSelection());
		} else if (obj == cxFieldExit) {
			cbFieldExit.setEnabled(cxFieldExit.getSelection());
			setFlag(lFieldExitFlag, originalUseFieldExit ^ cxFieldExit.getSelection() );
		} else if (obj == cxOverrideWaitTime) {
			lWaitTime.setEnabled(cxOverrideWaitTime.getSelection());
			cbWaitTime.setEnabled(cxOverrideWaitTime.getSelection());
			setFlag(lOverrideWaitTimeFlag, originalOverrideWaitTime ^ cxOverrideWaitTime.getSelection());
		} else if (obj == cxDatePicker) {
			setFlag(lDatePickerFlag, !originalDatePicker.equals(getCheckBoxValue(cxDatePicker)));
		} else if (obj == cxTimeSpinner) {
			setFlag(lTimeSpinnerFlag, !originalTimeSpinner.equals(getCheckBoxValue(cxTimeSpinner)));
		} else if (event.widget == cbFieldExit) {
			setFlag(lFieldExitFlag, !originalFieldExit.equals(cbFieldExit.getText()));
		} else if (rbUseOS400!=null && event.widget==rbUseOS400) {
			enableOS400SignonControl(rbUseOS400.getSelection());
			setFlag(lUseOS400Flag, originalUseOS400 ^ rbUseOS400.getSelection());
		} else if (obj == pbSelect) {
			// Opens the shared host dialog, creating it once and storing it statically. While the
			// dialog is open, the use count of this page's original host entry is lowered by one,
			// and a cancel restores it. On OK the chosen entry's count rises by one, and its
			// original host and port become this page's originals, so the host flag then compares
			// against them.
			String[] initialSelection = new String[2];
			initialSelection[0] = getHost();
			initialSelection[1] = getPort();
			if ( WFPreferenceDialog.hostSelectionDialog == null ){
				WFPreferenceDialog.hostSelectionDialog = new HostSelectionDialog(getShell(),projectProp, this, wfProject.isHATSEnabled());
			}
			// Release the current host entry while the dialog is open
			HostPortEntry initialHostPort = null;
			if ( initialSelection[0] != null && initialSelection[0].length() > 0 ) {
				initialHostPort = WFPreferenceDialog.hostSelectionDialog.findMatchingOriginalHostEntry(originalHost);						
				if (initialHostPort != null ) { //old host port combo will disappear
					initialHostPort.setUseCount(initialHostPort.getUseCount() - 1);
				} 
			}
			WFPreferenceDialog.hostSelectionDialog.setInitialSelection(initialSelection);
			int rc =  WFPreferenceDialog.hostSelectionDialog.open();
			if (rc == WizardDialog.OK) {
				String [] values = WFPreferenceDialog.hostSelectionDialog.getDialogValues();
				if ( values != null && values.length > 0 ) {
					tHost.setText(values[0]);
					tPort.setText(values[1]);
					HostPortEntry hostPort = WFPreferenceDialog.hostSelectionDialog.findMatchingCurrentHostEntry(values[0]);
					if ( hostPort != null ) {
						hostPort.setUseCount( hostPort.getUseCount() +1 );
						originalHost = hostPort.getOriginalHost();
						originalPort = hostPort.getOriginalPort();
					}
				}
			} else { // canceled, so reset initial usage
				if (initialHostPort != null) {
					initialHostPort.setUseCount(initialHostPort.getUseCount() + 1);
				}
			}
		} else if ( extensions != null ) {
			for( int i = 0; i < extensions.size(); i ++ ) {
				IAuthenticationType type = (IAuthenticationType)extensions.elementAt(i);
				Button button = type.getAuthenticationButton();
				if ( event.widget == button ) {
					enableOS400SignonControl(!button.getSelection());
					type.setOptionSelected(button.getSelection());
					setFlag( lAuthenticationFlag[i], originalAuthentication[i] ^ button.getSelection() );
				}
			}
		}
		validateEntries();
	}
	/**
	 * @return Returns the useOS400Signon.
	 */
	public boolean useOS400Signon() {
		// Before populatePage completes, the answer comes from the descriptor through
		// isSingleSignon. Afterwards it comes from the radio button, or is true when no extensions
		// created one.
		if (getFinishPopulated()) {
			if (rbUseOS400!=null)
				return rbUseOS400.getSelection();
			return true;
		} else {
			return !isSingleSignon(wfProject.getProject(), projectProp);
		}
	}
	
	/**
	 * True only when at least one authentication extension existed when the page was created.
	 */
	public boolean hasUseOS400Signon() {
		if (rbUseOS400!=null)
			return true;
		return false;
	}

	/**
	 * When no descriptor is given, parses WEB-INF/web.xml under the project's web content folder.
	 * If that file is inaccessible or fails to parse, the method returns false. Otherwise it
	 * returns true as soon as any extension's context parameter equals that extension's expected
	 * value, ignoring case.
	 */
	public static boolean isSingleSignon(IProject project, ProjectPropertiesWebDescriptor projectProp) {
		boolean found = false;
		if ( projectProp==null && project!=null ) {
			IFile file = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("WEB-INF").getFile("web.xml");			
			if ( !file.isAccessible() )
				return found;
			Document document;
			try {
				document = XMLUtils.parseDocument(file);
				projectProp = new ProjectPropertiesWebDescriptor(document);
			} catch (Exception e) {
				WFTrace.logError("isSingleSignon()", e);
			}
		}
		if ( projectProp==null ) return found;

		Vector extensions = ExtensionPointManager.getInstance().getAuthenticationTypes();
		if ( extensions != null ) {
			for( int i = 0; i < extensions.size() && !found; i ++ ) {
				IAuthenticationType type = (IAuthenticationType)extensions.elementAt(i);
				String value = projectProp.getAuthentication( type.getAuthenticationContextParamName() );
				if ( value!= null && value.length()>0 ) {
					if ( value.equalsIgnoreCase(type.getAuthenticationContextParamValue() ) )
						found = true;
				}
			}
		}
		return found;
	}	
	
	/**
	 * The first element type whose project type matches (ignoring case) decides; with no match,
	 * compression is allowed.
	 */
	protected boolean allowCompressionFilter() {
		boolean allowCompression = true;
		boolean found = false;
		IDefinedElementType elementType = null;
		for (int i=0;i<allElementTypes.size() && !found ; i++) {
			elementType = (IDefinedElementType)allElementTypes.elementAt(i);
			if (elementType.getProjectType().equalsIgnoreCase(projectType)) {
				allowCompression = elementType.allowCompressionFilter();
				found = true;
			}
		}
		
		return allowCompression;	    
	}
	
	/**
	 * Same search as allowCompressionFilter; with no matching element type, insert mode is
	 * allowed.
	 */
	protected boolean allowInsertMode() {
		boolean allowInsert = true;
		boolean found = false;
		IDefinedElementType elementType = null;
		for (int i=0;i<allElementTypes.size() && !found; i++) {
			elementType = (IDefinedElementType)allElementTypes.elementAt(i);
			if (elementType.getProjectType().equalsIgnoreCase(projectType)) {
				allowInsert = elementType.allowKeyboardInsertMode();
				found = true;
			}
		}
			
		return allowInsert;	    
	}
}
