package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.IOException;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

/**
 * Preference page to customize:
 * <br>(1) the JAVA building script
 * <br>(2) the JAVA/SQLJ building script
 * <br>(3) the Web building script
 * <br>(4) the EJB building script
 * <br>(5) the EJB/SQLJ building script
 * <br>(6) the EAR building script
 * <br>(7) the application deploying script
 * <br>(8) the secure copy script
 * <br>(9) the location of JACL for deploying
 * <br>(10) the location of jars for deploying
 * <br>(11) the location of wsadmin tool for deploying
 * <br>(12) the source encoding
 * <br>(13) the build script mode (AST or generic)
 *
 * <p>
 *
 * Input Validator has been added to verify particular fields.
 */

public class ScriptParameterOptionPage extends SCLMPreferencePage {
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5724-T07" + "(C) Copyright IBM Corp. 2009 " + //$NON-NLS-1$ //$NON-NLS-2$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
			"ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String JAVA_SCRIPT_NAME = "javaScriptName"; //$NON-NLS-1$
	public static final String JAVA_SQLJ_SCRIPT_NAME = "javaSqljScriptName"; //$NON-NLS-1$
	public static final String WEB_SCRIPT_NAME = "webScriptName"; //$NON-NLS-1$
	public static final String EJB_SCRIPT_NAME = "ejbScriptName"; //$NON-NLS-1$
	public static final String EJB_SQLJ_SCRIPT_NAME = "ejbSqljScriptName"; //$NON-NLS-1$
	public static final String EAR_SCRIPT_NAME = "earScriptName"; //$NON-NLS-1$
	public static final String DEPLOY_SCRIPT_NAME = "deployScriptName"; //$NON-NLS-1$
	public static final String SECURE_COPY_SCRIPT_NAME = "secureCopyName"; //$NON-NLS-1$
	public static final String JACL_LOCATION = "jaclLocation"; //$NON-NLS-1$
	public static final String JARS_LOCATION = "jarsLocation"; //$NON-NLS-1$
	public static final String WSADMIN_LOCATION = "wsadminLocation"; //$NON-NLS-1$
	public static final String SOURCE_ENCODING = "sourceEncoding"; //$NON-NLS-1$
	/**
	 * Unlike the other keys, this one contains spaces. Any other code that reads the mode must use
	 * exactly this string.
	 */
	public static final String BUILD_SCRIPT_MODE = "build script mode"; //$NON-NLS-1$
	public static final String DEFAULT_DEPLOY_SCRIPT_NAME = "BWBDEPLA"; //$NON-NLS-1$
	public static final String DEFAULT_SECURE_COPY_NAME = "BWBSCOPY"; //$NON-NLS-1$
	public static final String DEFAULT_JACL_LOCATION = "/etc/SCLMDT/CONFIG/scripts/deploy.jacl"; //$NON-NLS-1$
	public static final String DEFAULT_JARS_LOCATION= "/var/SCLMDT/CLASSPATH"; //$NON-NLS-1$
	public static final String DEFAULT_WSADMIN_LOCATION = "/u/WebSphere/V5R1M0/AppServer/bin/wsadmin.sh"; //$NON-NLS-1$
	public static final String DEFAULT_SOURCE_ENCODING = "EBCDIC"; //$NON-NLS-1$

	/**
	 * The mode is stored as an int. getInt returns 0 for a missing key, so a store with no mode
	 * set acts as AST.
	 */
	public static final int BUILD_SCRIPT_MODE_AST = 0;
	public static final int BUILD_SCRIPT_MODE_GENERIC = 1;

	// To hold java build script name text.
	private Text javaBuildBaseScriptNameText = null;

	// Text holds java sql build script name.
	private Text javaSqljBaseScriptNameText = null;

	// To hold web building script name.
	private Text webBuildBaseScriptNameText = null;

	// To hold ejb building script name.
	private Text ejbBuildBaseScriptNameText = null;

	// To hold ejb sql building script name.
	private Text ejbSqljBaseScriptNameText = null;

	// To hold ear building script name.
	private Text earBuildBaseScriptNameText = null;

	// To hold deploy script name text.
	private Text deployBuildBaseScriptNameText = null;

	// To hold secure copy name.
	private Text secureCopyBaseScriptNameText = null;

	// To hold the location of the JACL.
	private Text jaclScriptNameText = null;

	// To hold the location of Jars for deploying.
	private Text jarsLocationText = null;

	// To hold the location of the wsadmin tool.
	private Text wsadminLocationText = null;

	// To hold the source encoding.
	private Text sourceEncodingText = null;

	// To hold the build script mode (generic builds or AST).
	private Button astModeButton;
	private Button genericModeButton;

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// Set the title
		setTitle(NLS.getString("ScriptParameterOptionPage.Title")); //$NON-NLS-1$
		// The page reads and writes the plugin's SCLM data store, not the default preference
		// store. performOk casts this store to PreferenceStore in order to save it, so the store
		// must stay a PreferenceStore.
		setPreferenceStore(SCLMTeamPlugin.getSCLMData());

		// Create a composite
		Composite pageComposite = createComposite(parent, 2);

		// Create group for the Mode button (default mode for build scripts: AST)
		Group buildScriptModeGroup = createGroup(pageComposite, 1, NLS
				.getString("SCLMMainPrefPage.BuildScriptMode")); //$NON-NLS-1$
		createBuildScriptModeButton(buildScriptModeGroup);

		// Create empty lines
		createLabel(pageComposite, ""); //$NON-NLS-1$
		// These empty labels fill grid cells so that the first label and field pair starts on a
		// new row of the two-column grid.
		createLabel(pageComposite, ""); //$NON-NLS-1$
		createLabel(pageComposite, ""); //$NON-NLS-1$

		// Create java build script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.JavaScriptName")); //$NON-NLS-1$

		// Create a text field for java build script name.
		javaBuildBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		String value = getPreferenceStore().getString(JAVA_SCRIPT_NAME);
		// An empty stored string means the name has never been set. The default then follows the
		// stored build mode, not the current radio selection, which is not created from the field
		// yet.
		if (value.length() == 0) {
			javaBuildBaseScriptNameText.setText(getDefaultJavaScriptName(
					getPreferenceStore().getInt(BUILD_SCRIPT_MODE)));
		} else {
			// A stored value is shown exactly as it was saved, without checking it again.
			javaBuildBaseScriptNameText.setText(value);
		}

		// The listener is added after the restored text is set, so restoring the field does not
		// run validation or show an error when the page opens. Every later edit, including the
		// mode-button resets, validates this field.
		javaBuildBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateJavaBuildScriptName();
			}
		});
		
		// Create java sql build script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.JavaSqlScriptName")); //$NON-NLS-1$

		// Create a text field for java sql build script name.
		javaSqljBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(JAVA_SQLJ_SCRIPT_NAME);
		if (value.length() == 0) {
			javaSqljBaseScriptNameText.setText(getDefaultJavaSqljScriptName(
					getPreferenceStore().getInt(BUILD_SCRIPT_MODE)));
		} else {
			javaSqljBaseScriptNameText.setText(value);
		}

		javaSqljBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateJavaSqlBuildScriptName();
			}
		});
		
		// Create web build script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.WebScriptName")); //$NON-NLS-1$

		// Create a text field for web build script name.
		webBuildBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(WEB_SCRIPT_NAME);
		if (value.length() == 0) {
			webBuildBaseScriptNameText.setText(getDefaultWebScriptName(
					getPreferenceStore().getInt(BUILD_SCRIPT_MODE)));
		} else {
			webBuildBaseScriptNameText.setText(value);
		}

		webBuildBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateWebBuildScriptName();
			}
		});

		// Create ejb build script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.EjbScriptName")); //$NON-NLS-1$

		// Create a text field for ejb build script name.
		ejbBuildBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(EJB_SCRIPT_NAME);
		if (value.length() == 0) {
			ejbBuildBaseScriptNameText.setText(getDefaultEjbScriptName(
					getPreferenceStore().getInt(BUILD_SCRIPT_MODE)));
		} else {
			ejbBuildBaseScriptNameText.setText(value);
		}

		ejbBuildBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateEjbBuildScriptName();
			}
		});
		
		// Create ejb sql build script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.EjbSqlScriptName")); //$NON-NLS-1$

		// Create a text field for ejb sql build script name.
		ejbSqljBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(EJB_SQLJ_SCRIPT_NAME);
		if (value.length() == 0) {
			ejbSqljBaseScriptNameText.setText(getDefaultEjbSqljScriptName(
					getPreferenceStore().getInt(BUILD_SCRIPT_MODE)));
		} else {
			ejbSqljBaseScriptNameText.setText(value);
		}

		ejbSqljBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateEjbSqlBuildScriptName();
			}
		});
		
		// Create ear build script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.EarScriptName")); //$NON-NLS-1$

		// Create a text field for ear build script name.
		earBuildBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(EAR_SCRIPT_NAME);
		if (value.length() == 0) {
			earBuildBaseScriptNameText.setText(getDefaultEarScriptName(
					getPreferenceStore().getInt(BUILD_SCRIPT_MODE)));
		} else {
			earBuildBaseScriptNameText.setText(value);
		}

		earBuildBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateEarBuildScriptName();
			}
		});

		// Create deploy script name label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.DepScriptName")); //$NON-NLS-1$

		// Create a text field for deploy script name.
		deployBuildBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(DEPLOY_SCRIPT_NAME);
		if (value.length() == 0) {
			// The deploy and copy scripts have single defaults that do not depend on the build
			// mode.
			deployBuildBaseScriptNameText.setText(DEFAULT_DEPLOY_SCRIPT_NAME);
		} else {
			deployBuildBaseScriptNameText.setText(value);
		}

		deployBuildBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDeployScriptName();
			}
		});

		// Create secure copy name label.
		createLabel(pageComposite, NLS
				.getString("ScriptParameterOptionPage.SecureCpyName")); //$NON-NLS-1$

		// Create a text field for secure copy name.
		secureCopyBaseScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(SECURE_COPY_SCRIPT_NAME);
		if (value.length() == 0) {
			secureCopyBaseScriptNameText.setText(DEFAULT_SECURE_COPY_NAME);
		} else {
			secureCopyBaseScriptNameText.setText(value);
		}

		secureCopyBaseScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSecureCopyScriptName();
			}
		});

		// Create JACL script name label.
		createLabel(pageComposite, NLS
				.getString("ScriptParameterOptionPage.JaclScriptName")); //$NON-NLS-1$

		// Create a text field for the location of the JACL script.
		jaclScriptNameText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(JACL_LOCATION);
		if (value.length() == 0) {
			jaclScriptNameText.setText(DEFAULT_JACL_LOCATION);
		} else {
			jaclScriptNameText.setText(value);
		}

		jaclScriptNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateJaclScriptName();
			}
		});

		// Create Jars location label.
		createLabel(pageComposite, NLS
				.getString("ScriptParameterOptionPage.JarsLocation")); //$NON-NLS-1$

		// Create a text field for Jars location.
		jarsLocationText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(JARS_LOCATION);
		if (value.length() == 0) {
			jarsLocationText.setText(DEFAULT_JARS_LOCATION);
		} else {
			jarsLocationText.setText(value);
		}

		jarsLocationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateJarsLocation();
			}
		});

		// Create wsadmin tool location label.
		createLabel(pageComposite, NLS
				.getString("ScriptParameterOptionPage.WsAdminLocation")); //$NON-NLS-1$

		// Create a text field for wsadmin tool.
		wsadminLocationText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(WSADMIN_LOCATION);
		if (value.length() == 0) {
			wsadminLocationText.setText(DEFAULT_WSADMIN_LOCATION);
		} else {
			wsadminLocationText.setText(value);
		}

		wsadminLocationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateWSAdminLocation();
			}
		});

		// Create source encoding label.
		createLabel(pageComposite,
				NLS.getString("ScriptParameterOptionPage.SourceEncoding")); //$NON-NLS-1$

		// Create a text field for source encoding.
		sourceEncodingText = createTextField(pageComposite);

		// Restore from the preference store
		value = getPreferenceStore().getString(SOURCE_ENCODING);
		if (value.length() == 0) {
			sourceEncodingText.setText(DEFAULT_SOURCE_ENCODING);
		} else {
			sourceEncodingText.setText(value);
		}

		sourceEncodingText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSourceEncoding();
			}
		});

		// isAST reads the saved mode, not the radio buttons. The notice therefore shows the mode
		// that was in effect when the page was built and does not change when the user picks the
		// other mode.
		if (isAST()) {
			Label astLabel = createLabel(pageComposite, "AST builder is active (-DSCLMAST)");
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			// A span of 2 lets the notice fill both columns of the label/field grid instead of
			// taking a label cell.
			gd.horizontalSpan = 2;
			astLabel.setLayoutData(gd);
		}

		return pageComposite;
	}

	/**
	 * This builds the two mode radio buttons, sets them from the stored mode, and wires each
	 * button to reset the six build script names to that mode's defaults.
	 */
	private void createBuildScriptModeButton(Composite mainComposite) {

		//radio button
		Composite selectionComposite = createComposite(mainComposite, 2);
		astModeButton = createRadioButton(selectionComposite,
				NLS.getString("SCLMMainPrefPage.BuildScriptModeAST"), 1); //$NON-NLS-1$
		genericModeButton = createRadioButton(selectionComposite,
				NLS.getString("SCLMMainPrefPage.BuildScriptModeGeneric"), 1); //$NON-NLS-1$
		
		// The radio state comes from the stored int. If that int is neither 0 nor 1, neither
		// button is selected. On OK the mode is then saved as GENERIC, because only astModeButton
		// is checked there.
		if (getPreferenceStore().getInt(BUILD_SCRIPT_MODE) == BUILD_SCRIPT_MODE_AST) {
			astModeButton.setSelection(true);
			genericModeButton.setSelection(false);
		} else if (getPreferenceStore().getInt(BUILD_SCRIPT_MODE) == BUILD_SCRIPT_MODE_GENERIC) {
			astModeButton.setSelection(false);
			genericModeButton.setSelection(true);
		}
		
		astModeButton.addSelectionListener( new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// Choosing a mode overwrites all six build script names with that mode's defaults
				// and drops any names the user typed. The deploy, copy, location and encoding
				// fields are not changed. Each setText call fires that field's modify listener, so
				// the new values are validated right away.
				javaBuildBaseScriptNameText.setText(getDefaultJavaScriptName(BUILD_SCRIPT_MODE_AST));
				javaSqljBaseScriptNameText.setText(getDefaultJavaSqljScriptName(BUILD_SCRIPT_MODE_AST));
				webBuildBaseScriptNameText.setText(getDefaultWebScriptName(BUILD_SCRIPT_MODE_AST));
				ejbBuildBaseScriptNameText.setText(getDefaultEjbScriptName(BUILD_SCRIPT_MODE_AST));
				ejbSqljBaseScriptNameText.setText(getDefaultEjbSqljScriptName(BUILD_SCRIPT_MODE_AST));
				earBuildBaseScriptNameText.setText(getDefaultEarScriptName(BUILD_SCRIPT_MODE_AST));
				
			}

			// Only widgetSelected matters here. A default selection, such as pressing Enter, does
			// nothing.
			public void widgetDefaultSelected(SelectionEvent e) {}});
		
		genericModeButton.addSelectionListener( new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				javaBuildBaseScriptNameText.setText(getDefaultJavaScriptName(BUILD_SCRIPT_MODE_GENERIC));
				javaSqljBaseScriptNameText.setText(getDefaultJavaSqljScriptName(BUILD_SCRIPT_MODE_GENERIC));
				webBuildBaseScriptNameText.setText(getDefaultWebScriptName(BUILD_SCRIPT_MODE_GENERIC));
				ejbBuildBaseScriptNameText.setText(getDefaultEjbScriptName(BUILD_SCRIPT_MODE_GENERIC));
				ejbSqljBaseScriptNameText.setText(getDefaultEjbSqljScriptName(BUILD_SCRIPT_MODE_GENERIC));
				earBuildBaseScriptNameText.setText(getDefaultEarScriptName(BUILD_SCRIPT_MODE_GENERIC));
				
			}

			public void widgetDefaultSelected(SelectionEvent e) {}});
	}
	

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Verifies if the java build script name is a valid name.
	 *
	 * @return true if the java build script name is a valid name, otherwise returns false.
	 */
	private boolean validateJavaBuildScriptName() {
		String value = javaBuildBaseScriptNameText.getText().trim();
		// Each build, deploy and copy script name must pass InputValidator with a limit of 8.
		// Every built-in default name is 8 characters or fewer, so a reset value always passes.
		// The text is trimmed first, so spaces around the name neither cause a failure nor get
		// saved.
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidJavaScriptName"), //$NON-NLS-1$
					ERROR);
			// Focus moves to the field that failed, so the user lands where the error is.
			javaBuildBaseScriptNameText.setFocus();
			return false;
		}

		// On success the description replaces whatever message is showing, even an error that
		// another field set earlier.
		setMessage(this.getDescription());
		return true;
	}
	
	/**
	 * Verifies if the java sql build script name is a valid name.
	 *
	 * @return true if the java sql build script name is a valid name, otherwise returns false.
	 */
	private boolean validateJavaSqlBuildScriptName() {
		String value = javaSqljBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidJavaSqlScriptName"), //$NON-NLS-1$
					ERROR);
			javaSqljBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies if the web build script name is a valid name.
	 *
	 * @return true if the web build script name is a valid name, otherwise returns false.
	 */
	private boolean validateWebBuildScriptName() {
		String value = webBuildBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidWebScriptName"), //$NON-NLS-1$
					ERROR);
			webBuildBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies if the ejb build script name is a valid name.
	 *
	 * @return true if the ejb build script name is a valid name, otherwise returns false.
	 */
	private boolean validateEjbBuildScriptName() {
		String value = ejbBuildBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidEjbScriptName"), //$NON-NLS-1$
					ERROR);
			ejbBuildBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}
	
	/**
	 * Verifies if the ejb sql build script name is a valid name.
	 *
	 * @return true if the ejb sql build script name is a valid name, otherwise returns false.
	 */
	private boolean validateEjbSqlBuildScriptName() {
		String value = ejbSqljBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidEjbSqlScriptName"), //$NON-NLS-1$
					ERROR);
			ejbSqljBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies if the ear build script name is a valid name.
	 *
	 * @return true if the ear build script name is a valid name, otherwise returns false.
	 */
	private boolean validateEarBuildScriptName() {
		String value = earBuildBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidEarScriptName"), //$NON-NLS-1$
					ERROR);
			earBuildBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies if the deploy script name is a valid name.
	 *
	 * @return true if the deploy script name is a valid name, otherwise returns false.
	 */
	private boolean validateDeployScriptName() {
		String value = deployBuildBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidDepScriptName"), //$NON-NLS-1$
					ERROR);
			deployBuildBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies if the secure copy script name is a valid name.
	 *
	 * @return true if the secure copy script name is a valid name, otherwise returns false.
	 */
	private boolean validateSecureCopyScriptName() {
		String value = secureCopyBaseScriptNameText.getText().trim();
		if (!InputValidator.validate(value, 8)) {
			setMessage(NLS.getString(
					"ScriptParameterOptionPage.InvalidSecureCpyScriptName"), //$NON-NLS-1$
					ERROR);
			secureCopyBaseScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies that the JACL location is not empty.
	 *
	 * @return true if the JACL location is not empty, otherwise returns false.
	 */
	private boolean validateJaclScriptName() {
		String value = jaclScriptNameText.getText().trim();
		// Location and encoding fields are only checked for being non-empty after trimming. Any
		// other text is accepted as it is.
		if (value.length() == 0) {
			setMessage(NLS.getString(
					"ScriptParameterOptionPage.InvalidJaclScriptName"), ERROR); //$NON-NLS-1$
			jaclScriptNameText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies that the Jars location is not empty.
	 *
	 * @return true if the Jars location is not empty, otherwise returns false.
	 */
	private boolean validateJarsLocation() {
		String value = jarsLocationText.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidJarsLocation"), ERROR); //$NON-NLS-1$
			jarsLocationText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies that the wsadmin location is not empty.
	 *
	 * @return true if the wsadmin location is not empty, otherwise returns false.
	 */
	private boolean validateWSAdminLocation() {
		String value = wsadminLocationText.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS.getString(
					"ScriptParameterOptionPage.InvalidWSAdminLocation"), //$NON-NLS-1$
					ERROR);
			wsadminLocationText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * Verifies that the source encoding is not empty.
	 *
	 * @return true if the source encoding is not empty, otherwise returns false.
	 */
	private boolean validateSourceEncoding() {
		String value = sourceEncodingText.getText().trim();
		if (value.length() == 0) {
			setMessage(NLS
					.getString("ScriptParameterOptionPage.InvalidSourceEncoding"), ERROR); //$NON-NLS-1$
			sourceEncodingText.setFocus();
			return false;
		}

		setMessage(this.getDescription());
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.preference.IPreferencePage#performApply()
	 */
	public void performApply() {
		// Apply runs the full OK path: it validates every field, stores the values and saves the
		// file.
		performOk();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	public void performDefaults() {
		// The build script names are reset using the stored mode, not the radio selection on
		// screen. The radio buttons themselves are not reset. If the user picks a mode and then
		// presses Defaults before OK, the names can belong to the other mode.
		super.performDefaults();
		javaBuildBaseScriptNameText.setText(getDefaultJavaScriptName(getPreferenceStore().getInt(
				BUILD_SCRIPT_MODE)));
		javaSqljBaseScriptNameText.setText(getDefaultJavaSqljScriptName(getPreferenceStore().getInt(
				BUILD_SCRIPT_MODE)));
		webBuildBaseScriptNameText.setText(getDefaultWebScriptName(getPreferenceStore().getInt(
				BUILD_SCRIPT_MODE)));
		ejbBuildBaseScriptNameText.setText(getDefaultEjbScriptName(getPreferenceStore().getInt(
				BUILD_SCRIPT_MODE)));
		ejbSqljBaseScriptNameText.setText(getDefaultEjbSqljScriptName(getPreferenceStore().getInt(
				BUILD_SCRIPT_MODE)));
		earBuildBaseScriptNameText.setText(getDefaultEarScriptName(getPreferenceStore().getInt(
				BUILD_SCRIPT_MODE)));
		// These six values do not depend on the build mode. They are the same constants that are
		// used when their keys are empty at load time.
		deployBuildBaseScriptNameText.setText(DEFAULT_DEPLOY_SCRIPT_NAME);
		secureCopyBaseScriptNameText.setText(DEFAULT_SECURE_COPY_NAME);
		jaclScriptNameText.setText(DEFAULT_JACL_LOCATION);
		jarsLocationText.setText(DEFAULT_JARS_LOCATION);
		wsadminLocationText.setText(DEFAULT_WSADMIN_LOCATION);
		sourceEncodingText.setText(DEFAULT_SOURCE_ENCODING);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		// The && chain stops at the first field that fails. Only that field's error message is
		// shown, and focus moves to it. Nothing is written to the store unless every field passes,
		// so a save never stores some fields and not others. The order of the chain decides which
		// error the user sees first.
		if (validateJavaBuildScriptName() &&
				validateWebBuildScriptName() &&
				validateEjbBuildScriptName() &&
				validateEarBuildScriptName() &&
				validateDeployScriptName() &&
				validateSecureCopyScriptName() &&
				validateJaclScriptName() &&
				validateJarsLocation() &&
				validateWSAdminLocation() &&
				validateSourceEncoding() &&
				validateJavaSqlBuildScriptName() && 
				validateEjbSqlBuildScriptName()) {

			// Save the java building script name
			getPreferenceStore().setValue(JAVA_SCRIPT_NAME,
					javaBuildBaseScriptNameText.getText().trim());

			// Save the java/sql building script name
			getPreferenceStore().setValue(JAVA_SQLJ_SCRIPT_NAME,
					javaSqljBaseScriptNameText.getText().trim());

			// Save the web building script name
			getPreferenceStore().setValue(WEB_SCRIPT_NAME,
					webBuildBaseScriptNameText.getText().trim());

			// Save the ejb building script name
			getPreferenceStore().setValue(EJB_SCRIPT_NAME,
					ejbBuildBaseScriptNameText.getText().trim());
			
			// Save the ejb/sql building script name
			getPreferenceStore().setValue(EJB_SQLJ_SCRIPT_NAME,
					ejbSqljBaseScriptNameText.getText().trim());

			// Save the ear building script name
			getPreferenceStore().setValue(EAR_SCRIPT_NAME,
					earBuildBaseScriptNameText.getText().trim());

			// Save the deploy script name
			getPreferenceStore().setValue(DEPLOY_SCRIPT_NAME,
					deployBuildBaseScriptNameText.getText().trim());

			// Save the secure copy script name
			getPreferenceStore().setValue(SECURE_COPY_SCRIPT_NAME,
					secureCopyBaseScriptNameText.getText().trim());

			// Save the JACL location.
			getPreferenceStore().setValue(JACL_LOCATION,
					jaclScriptNameText.getText().trim());

			// Save the Jars location.
			getPreferenceStore().setValue(JARS_LOCATION,
					jarsLocationText.getText().trim());
			// Save the wsadmin location.
			getPreferenceStore().setValue(WSADMIN_LOCATION,
					wsadminLocationText.getText().trim());

			// Save the source encoding.
			getPreferenceStore().setValue(SOURCE_ENCODING,
					sourceEncodingText.getText().trim());

			// Save the BuildScriptMode
			getPreferenceStore().setValue(BUILD_SCRIPT_MODE,
					astModeButton.getSelection() ? BUILD_SCRIPT_MODE_AST : BUILD_SCRIPT_MODE_GENERIC);

			// If save() fails, the failure is only logged and the method still returns true. The
			// new values stay in the in-memory store but are not written to disk.
			try {
				((PreferenceStore) this.getPreferenceStore()).save();
			} catch (IOException ioe) {
				SCLMTeamPlugin.log(2,
						NLS.getString("ScriptParameterOptionPage.SveErr"), ioe); //$NON-NLS-1$
			}

			return true;
		}

		return false;
	}
	
	/**
	 * Returns true only when the stored mode equals BUILD_SCRIPT_MODE_AST.
	 */
	public boolean isAST() {
		// The stored mode is read, not the radio selection. The value only changes after performOk
		// has run.
		int value = getPreferenceStore().getInt(BUILD_SCRIPT_MODE);
		if (value == BUILD_SCRIPT_MODE_AST) {
			return true;
		}
		return false;
	}

	/**
	 * Any mode value other than AST gets the generic name. For example, 0 gives "BWBASTR", while 1
	 * or any other value gives "BWBJAVAA". In AST mode, all six build kinds share one script name.
	 */
	public static String getDefaultJavaScriptName(int buildScriptMode) {
		return buildScriptMode == BUILD_SCRIPT_MODE_AST ? "BWBASTR" : "BWBJAVAA"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getDefaultWebScriptName(int buildScriptMode) {
		return buildScriptMode == BUILD_SCRIPT_MODE_AST ? "BWBASTR" : "BWBWEBA"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getDefaultEjbScriptName(int buildScriptMode) {
		return buildScriptMode == BUILD_SCRIPT_MODE_AST ? "BWBASTR" : "BWBEJBA"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getDefaultEarScriptName(int buildScriptMode) {
		return buildScriptMode == BUILD_SCRIPT_MODE_AST ? "BWBASTR" : "BWBEARA"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * This follows the same rule as the other defaults: AST gives the shared AST script, and any
	 * other mode gives the SQLJ-specific name.
	 */
	public static String getDefaultJavaSqljScriptName(int buildScriptMode) {
		return buildScriptMode == BUILD_SCRIPT_MODE_AST ? "BWBASTR" : "BWBSQLB"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getDefaultEjbSqljScriptName(int buildScriptMode) {
		return buildScriptMode == BUILD_SCRIPT_MODE_AST ? "BWBASTR" : "BWBSQLBE"; //$NON-NLS-1$ //$NON-NLS-2$
	}

}
