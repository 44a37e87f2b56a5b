/*
 * Collects the settings for a new J2EE build script in a wizard page and turns them into Ant XML
 * text for a Java, Web, EJB or EAR project. createControl builds the project-type radios, the
 * archive-name, ARCHDEF, code and bill-of-materials fields and a review checkbox, and its
 * listeners keep selectedProjectType, the archive extension and the live source flag in step with
 * the widgets. finish() must succeed before generateScript() gives useful output, because it
 * validates the archive name and copies widget values into the fields the generators read, then
 * stores the choices in the dialog settings. The build script mode preference, read through isAST,
 * picks AST-style or classic ANTXML output in every generator.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ScriptParameterOptionPage;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The GenerateBuildScriptPage is a wizard page used to obtain information about a new build script
 * to be created.
 */
public class GenerateBuildScriptPage extends SCLMPage {
	public static final String copyright = "Licensed Materials - Property of Example Corp. " + //$NON-NLS-1$
                                            "5724-T07" + //$NON-NLS-1$
                                            "(C) Copyright Example Corp. 2009" + //$NON-NLS-1$
                                            " All Rights Reserved. " + //$NON-NLS-1$
                                            "US Government Users Restricted Rights -" + //$NON-NLS-1$
                                            " Use, duplication or disclosure restricted by" + //$NON-NLS-1$
                                            " GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Values written into the SCLM_BLDMAP and JAVA_SOURCE script properties and into the dialog
	 * settings; the setters below compare against INCLUDE_YES ignoring case, so anything other
	 * than "yes" in any case counts as NO.
	 */
	public static final String INCLUDE_YES = "YES"; //$NON-NLS-1$
	public static final String INCLUDE_NO = "NO"; //$NON-NLS-1$

    /**
     * Each extension is exactly four characters including the dot, which setExtension relies on
     * when it strips the last four characters before appending the new one.
     */
    public static final String JAR_EXTENSION = ".jar"; //$NON-NLS-1$
    public static final String WAR_EXTENSION = ".war"; //$NON-NLS-1$
    public static final String EAR_EXTENSION = ".ear"; //$NON-NLS-1$

    /**
     * These four instance fields are computed once, when the page object is constructed, from the
     * current build script mode; for a given mode all four hold the same value, so
     * getScriptLanguage returns it whatever project type is chosen.
     */
    public final String JAVA_BUILD_SCRIPT_LANGUAGE = isAST() ? "J2EEAST" : "J2EEANT"; //$NON-NLS-1$ //$NON-NLS-2$
    public final String WEB_BUILD_SCRIPT_LANGUAGE = isAST() ? "J2EEAST" : "J2EEANT"; //$NON-NLS-1$ //$NON-NLS-2$
    public final String EJB_BUILD_SCRIPT_LANGUAGE = isAST() ? "J2EEAST" : "J2EEANT"; //$NON-NLS-1$ //$NON-NLS-2$
    public final String EAR_BUILD_SCRIPT_LANGUAGE = isAST() ? "J2EEAST" : "J2EEANT"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Returned unchanged by getScriptType for every project type.
     */
    public static final String SCRIPT_TYPE = "J2EEBLD"; //$NON-NLS-1$

	// Data for dialog
    protected static final String[] projectTypes = { 
		NLS.getString("SCLM.JavaProj"),  //$NON-NLS-1$
		NLS.getString("SCLM.WebProj"),  //$NON-NLS-1$
		NLS.getString("SCLM.EjbProj"), //$NON-NLS-1$
		NLS.getString("SCLM.EarProj") //$NON-NLS-1$
	};
	
	/**
	 * Parallel to projectTypes and indexed by the *_PROJECT_SCRIPT constants, so Java and EJB both
	 * map to "JAR"; reordering either array or the constants breaks getProjectType and
	 * getProjectTypeKey.
	 */
	protected static final String[] projectTypeKeys = {
		"JAR",//$NON-NLS-1$
		"WAR",//$NON-NLS-1$
		"JAR",//$NON-NLS-1$
		"EAR"//$NON-NLS-1$
	};

	/**
	 * Indices shared by projectTypes, projectTypeKeys, the buttons array in
	 * createProjectTypeComposite and the switches in generateScript and getScriptLanguage; valid
	 * values are 0 to 3.
	 */
	protected final static int JAVA_PROJECT_SCRIPT = 0;
	protected final static int WEB_PROJECT_SCRIPT = 1;
	protected final static int EJB_PROJECT_SCRIPT = 2;
	protected final static int EAR_PROJECT_SCRIPT = 3;
	
	// UI Refs
	protected Button javaProjectButton = null;
	protected Button webProjectButton = null;
	protected Button ejbProjectButton = null;
	protected Button earProjectButton = null;

	protected Button isSqljButton = null;

	/**
	 * Current project type, updated by the radio listeners and setInitialTypeSelection; it is used
	 * directly as an array index, so it must stay in the 0 to 3 range.
	 */
	protected int selectedProjectType = JAVA_PROJECT_SCRIPT;

	/**
	 * AUTHCODE choices passed by the caller and loaded as-is into authCodeCombo; setItems is
	 * called with this array, so it must not be null when the controls are built.
	 */
	protected String [] authCodes;
	
	protected Text projectNameText = null;
	protected Combo jarWarEarNameCombo = null;
	protected Text archdefText = null;
	protected Combo authCodeCombo;
	protected Combo changeCodeCombo;
	protected Combo securityCombo;

	// Values to be returned
	protected String authCode = ""; //$NON-NLS-1$
	protected String changeCode = ""; //$NON-NLS-1$
	protected String securitySubproject = ""; //$NON-NLS-1$

	protected Button includeBuildmapButton = null;
	protected String includeBuildmapValue = "";//$NON-NLS-1$
	protected Combo billOfMaterialsEncodingCombo = null;
	protected String billOfMaterialsEncodingText = ""; //$NON-NLS-1$
	protected Button includeJavasourceButton = null;
	protected String includeJavasourceValue = ""; //$NON-NLS-1$
	
	/**
	 * The *Value fields stay empty until finish() copies the trimmed widget text into them, and
	 * generateScript reads only these copies.
	 */
	protected String projectNameValue = "";//$NON-NLS-1$
	protected String jarWarEarNameValue = ""; //$NON-NLS-1$
	protected String archdefValue = ""; //$NON-NLS-1$
	protected boolean isSqlj = false;

	// The "review script" checkbox and information
	protected Button reviewScriptButton = null;
	/**
	 * Mirrors the review checkbox; createControl resets it to false each time the controls are
	 * built.
	 */
	protected boolean reviewScriptSelected = false;

	/**
	 * Keys into the page's dialog settings used by getStoredValues and by finish() when it saves
	 * values.
	 */
	protected final static String JAR_WAR_NAME_COMBO = "jarWarCombo";//$NON-NLS-1$
	protected final static String AUTHCODE_COMBO = "buildScriptAuthCode";//$NON-NLS-1$
	protected final static String CHANGECODE_COMBO = "buildScriptChangeCode";//$NON-NLS-1$
	protected final static String SS_COMBO = "securitySubprojectCombo";//$NON-NLS-1$

	/**
	 * Setting keys for the bill-of-materials checkboxes and the SQLJ checkbox; their values are
	 * restored when the controls are built.
	 */
	protected final static String INCLUDE_BUILDMAP_SETTING = "INCLUDE_BUILDMAP";//$NON-NLS-1$
	protected final static String INCLUDE_JAVASOURCE_SETTING = "INCLUDE_JAVASOURCE";//$NON-NLS-1$
	protected final static String IS_SQLJ_SETTING = "isSqljProject"; //$NON-NLS-1$
	
	/**
	 * ARCHDEF name from the constructor, shown read-only in archdefText and in the project name
	 * field.
	 */
	protected String archdefName = null;

	/**
	 * Index of the radio button selected when the controls are created; set through
	 * setInitialTypeSelection.
	 */
	private int initialTypeSelection = JAVA_PROJECT_SCRIPT;

	/**
	 * Live copy of the Java source checkbox, kept current by its listener and by
	 * setIncludeJavasourceSelection, and read directly by the AST generators rather than through
	 * finish().
	 */
	protected boolean includeSourceSetting = false;

    /**
     * Creates a new GenerateBuildScriptPage.
     * 
     * @param archdef The name of the ARCHDEF
     * @param acodes List of AUTHCODE values from the ARCHDEF
     */    
	public GenerateBuildScriptPage(String archdef, String[] acodes) {
		// Only stores the values; no widgets exist until createControl runs, and authCode,
		// changeCode and securitySubproject keep their empty defaults.
		super(GenerateBuildScriptPage.class.getName(), null, null);
		setTitle(NLS.getString("GenerateBuildScriptPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("GenerateBuildScriptPage.Description")); //$NON-NLS-1$
		
		archdefName = archdef;
		authCodes = acodes;
	}

    /**
     * Creates a new GenerateBuildScriptPage with preset code values.
     * 
     * @param archdef The name of the ARCHDEF
     * @param acodes List of AUTHCODE values from the ARCHDEF
     * @param changecode Current change code if set
     * @param authcode   Current auth code if set
     * @param securitySubproject   Current security subproject if set
     */    
	public GenerateBuildScriptPage(String archdef, String[] acodes, 
		String changecode, String authcode, String securitySubproject) {
		// Same as the two-argument constructor, but also presets the code fields.
		super(GenerateBuildScriptPage.class.getName(), null, null);
		setTitle(NLS.getString("GenerateBuildScriptPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("GenerateBuildScriptPage.Description")); //$NON-NLS-1$
		
		archdefName = archdef;
		authCodes = acodes;
		
		// These three values must be non-null, because createParameterEntryComposite calls
		// length() on each to decide whether to fill its combo.
		changeCode = changecode;
		authCode = authcode;
		this.securitySubproject = securitySubproject;
	}
    
	// determine AST or Classic script from preferences, mode 0 is AST
    private static boolean isAST() {
		// The setting is re-read on every call, so the generators and validatejarWarEarName follow
		// the current preference; any value other than 0 selects the classic script form.
		if (SCLMTeamPlugin.getSCLMData().getInt("build script mode") == 0) {//$NON-NLS-1$
			return true;
		}
		return false;
	}
     
    /** 
     * Creates the controls of the page.
     */    
    public void createControl(Composite parent) {
    	// Attaches the context help ID to the parent so the help key opens this page's help topic.
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
			"com.ibm.etools.team.sclm.bwb.dthelp.Gen_Bld_Script");//$NON-NLS-1$

		// Build the dialog controls
		createProjectTypeComposite(parent);
		// Must come after createProjectTypeComposite in this order, and before any setExtension
		// call, since setExtension reads jarWarEarNameCombo, which this method creates.
		createParameterEntryComposite(parent);
		
		// Selected to review script
		reviewScriptSelected = false;
		// The flag is reset before the checkbox exists so a page rebuilt after an earlier use
		// starts unchecked.
		reviewScriptButton = createCheckBox(parent, NLS.getString("SCLM.ReviewScript")); //$NON-NLS-1$
		reviewScriptButton.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// Copies the checkbox state on every click so reviewScript() can answer
					// without touching the widget.
					if (reviewScriptButton.getSelection()) {
						reviewScriptSelected = true;
					} else {
						reviewScriptSelected = false;
					}
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);		
		
		// Runs setExtension once more now that both the radio buttons and the name combo exist, so
		// the preselected name carries the extension of the initial project type.
		setExtension();
        setControl(parent);
    }

    /**
     * Returns the script, building it.
     * 
     * @return the build script.
     */    
    public StringBuffer generateScript() {
		// Dispatches on the current project type and passes the values captured by finish();
		// before finish() these are all empty strings and isSqlj is false.
		switch (selectedProjectType) {
			case JAVA_PROJECT_SCRIPT:
				return generateJavaBuildScript(projectNameValue, jarWarEarNameValue, archdefValue, includeBuildmapValue, includeJavasourceValue, isSqlj, billOfMaterialsEncodingText);
			case WEB_PROJECT_SCRIPT:
				return generateWebBuildScript(projectNameValue, jarWarEarNameValue, archdefValue, includeBuildmapValue, includeJavasourceValue, billOfMaterialsEncodingText);
			case EJB_PROJECT_SCRIPT:
				return generateEJBBuildScript(projectNameValue, jarWarEarNameValue, archdefValue, includeBuildmapValue, includeJavasourceValue,  isSqlj, billOfMaterialsEncodingText);
			case EAR_PROJECT_SCRIPT:
				return generateEARBuildScript(projectNameValue, jarWarEarNameValue, archdefValue, includeBuildmapValue, includeJavasourceValue, billOfMaterialsEncodingText);
		}

		// Reached only when selectedProjectType is outside 0 to 3; the caller then gets an empty
		// buffer.
		return new StringBuffer();
    }
    
    /**
     * Returns the specific script language generated
     */
    public String getScriptLanguage() {
		// The same switch as generateScript; with the four language fields equal, every branch
		// returns the same text.
		switch (selectedProjectType) {
			case JAVA_PROJECT_SCRIPT:
				return JAVA_BUILD_SCRIPT_LANGUAGE;
			case WEB_PROJECT_SCRIPT:
				return WEB_BUILD_SCRIPT_LANGUAGE;
			case EJB_PROJECT_SCRIPT:
				return EJB_BUILD_SCRIPT_LANGUAGE;
			case EAR_PROJECT_SCRIPT:
				return EAR_BUILD_SCRIPT_LANGUAGE;
		}		
		
    	// We should never get here
    	return WEB_BUILD_SCRIPT_LANGUAGE;
    }
    
    /**
     * Returns the display name of the selected project type.
     */
    public String getProjectType() {
    	// Returns the localized label; an out-of-range selectedProjectType here throws
    	// ArrayIndexOutOfBoundsException.
    	return projectTypes[selectedProjectType];
    }

    /**
     * Returns the archive type key of the selected project type.
     */
    public String getProjectTypeKey() {
    	return projectTypeKeys[selectedProjectType];
    }
    
    /**
     * Returns static array of project types
     */
    public static String[] getProjectTypes() {
    	// Returns the shared static array itself, so a caller that changes an element changes the
    	// labels for every page instance.
    	return projectTypes;
    }

    /**
     * Returns static array of project type keys
     */
    public static String[] getProjectTypeKeys() {
    	return  projectTypeKeys;
    }
    
    /**
     * Returns the script type
     */
    public String getScriptType() {
    	return SCRIPT_TYPE;
    }

    /**
     * Generates sample Java J2EE build script
     */
	protected StringBuffer generateJavaBuildScript(String projName, String jarName, String archdefName,
			String includeBuildmap, String includeJavasource, boolean isSqlj, String srcMapEncoding) {
		
		// Each preference read falls back to a default when the stored string is empty: the
		// classpath directory, the script name from ScriptParameterOptionPage, and EBCDIC for the
		// source encoding.
		String jarsLoc = SCLMTeamPlugin.getSCLMData().getString("jarsLocation");//$NON-NLS-1$
		if (jarsLoc.length() == 0) {
			jarsLoc = "/var/SCLMDT/CLASSPATH";//$NON-NLS-1$
		}
				
		// The SQLJ flag chooses both the preference key and the default, so SQLJ and plain Java
		// projects can name different server-side scripts.
		String antXmlSHScript = SCLMTeamPlugin.getSCLMData().getString(isSqlj ? "javaSqljScriptName" : "javaScriptName");//$NON-NLS-1$//$NON-NLS-2$
		if (antXmlSHScript.length() == 0) {
			antXmlSHScript = isSqlj ? ScriptParameterOptionPage.getDefaultJavaSqljScriptName(1) : ScriptParameterOptionPage.getDefaultJavaScriptName(1);
		}

		String encoding = SCLMTeamPlugin.getSCLMData().getString("sourceEncoding");//$NON-NLS-1$
		if (encoding.length() == 0) {
			encoding = "EBCDIC";//$NON-NLS-1$
		}
			
		// The capacity is only a starting size; StringBuffer grows as needed.
		StringBuffer buildScript = new StringBuffer(8100);
			
		// The AST form is a complete Ant project whose default target is init; the classic form is
		// a set of properties wrapped in ANTXML tags.
		if (isAST()) { // AST script
			buildScript.append("  <project name=\"" + projName + "\" default=\"init\" basedir=\".\">\n");//$NON-NLS-1$//$NON-NLS-2$
			buildScript.append("    <property name=\"AST_SHSCRIPT\" value=\"" + antXmlSHScript + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"JAR_FILE_NAME\" value=\"" + jarName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			
			// For SQLJ the script gains two extra targets, and the dependency chain init →
			// db2sqljcustomize → sqlj makes Ant run the translator, then the customizer, then the
			// project build.
			if (isSqlj) {
				buildScript.append("    <!-- specify the db2jcc.jar location to be included in the db2sqljcustomize classspath -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"db2sqljcustomize.cp\" value=\"/usr/lpp/products/db2/db2810/jcc/classes/db2jcc.jar:.:/usr/lpp/products/db2/db2810/jcc/classes/db2jcc_license_cisuz.jar\"/>\n");//$NON-NLS-1$
				buildScript.append("    <!-- specify global property arguments below for sqlj processing -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"sqlj.arg\" value=\"-compile=false -status -linemap=NO -db2optimize\"/>\n");//$NON-NLS-1$
				buildScript.append("    <!-- specify global property arguments below for db2sqljcustomize -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"db2sqljcustomize.arg\" value='-automaticbind NO -onlinecheck YES -bindoptions \"ISOLATION(CS)\" -genDBRM'/>\n");//$NON-NLS-1$
				buildScript.append("    <!-- specify the location of the db2sqljcustomize exec routine bwbsqlc.rex -->\n");//$NON-NLS-1$
				buildScript.append("    <!-- By default this will be located in the SCLM DT install directory -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"db2sqljcustomize.exec\" value=\"/u/userdir/bwbasts.rex\"/>\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"sqlj.userpgm\" value=\"NONE\"/>\n");//$NON-NLS-1$
				buildScript.append("    <target description=\"Pre-Compile SQLJ Files\" name=\"sqlj\">\n");//$NON-NLS-1$
				buildScript.append("    <echo> SQLJ TRANSLATOR  </echo>\n");//$NON-NLS-1$
				buildScript.append("<apply executable=\"java\" skipemptyfilesets=\"true\" type=\"file\" failonerror=\"true\" logerror=\"true\">\n");//$NON-NLS-1$
				buildScript.append("   <arg line=\"-Dfile.encoding=ISO8859-1 -Xnoargsconversion\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg line=\"sqlj.tools.Sqlj\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg line=\"${sqlj.arg}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <!-- SER  Files -->\n");//$NON-NLS-1$
				buildScript.append("   <fileset dir=\".\">\n");//$NON-NLS-1$
				buildScript.append("       <patternset>\n");//$NON-NLS-1$
				buildScript.append("          <include name=\"**/*.sqlj\"/>\n");//$NON-NLS-1$
				buildScript.append("       </patternset>\n");//$NON-NLS-1$
				buildScript.append("   </fileset>\n");//$NON-NLS-1$
				buildScript.append("</apply>\n");//$NON-NLS-1$
				buildScript.append("</target>\n");//$NON-NLS-1$
				buildScript.append("<target description=\"Customize SQLJ Files\" name=\"db2sqljcustomize\" depends=\"sqlj\">\n");//$NON-NLS-1$
				buildScript.append("<!-- Below just echoes properties into a property file db2 props -->\n");//$NON-NLS-1$
				buildScript.append("<apply executable=\"${db2sqljcustomize.exec}\" skipemptyfilesets=\"true\" parallel=\"true\" type=\"file\" failonerror=\"true\" relative=\"true\">\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"${basedir}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"${db2sqljcustomize.cp}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"${sqlj.userpgm}\"/>\n");//$NON-NLS-1$
				buildScript.append("\t  <arg value=\"${db2sqljcustomize.propfile}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"db2sqljcustomize ${db2sqljcustomize.arg}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"sqlj-source\"/>\n");//$NON-NLS-1$
				buildScript.append("   <!-- SER  Files -->\n");//$NON-NLS-1$
				buildScript.append("   <fileset dir=\".\">\n");//$NON-NLS-1$
				buildScript.append("    <patternset>\n");//$NON-NLS-1$
				buildScript.append("     <include name=\"**/*.ser\"/>\n");//$NON-NLS-1$
				buildScript.append("    </patternset>\n");//$NON-NLS-1$
				buildScript.append("   </fileset>\n");//$NON-NLS-1$
				buildScript.append("</apply>\n");//$NON-NLS-1$
				buildScript.append("</target>\n");//$NON-NLS-1$
				// This init target depends on the SQLJ targets above; the plain branch below
				// declares init with no dependency.
				buildScript.append("<target name=\"init\" depends=\"db2sqljcustomize\">\n");//$NON-NLS-1$
			} else {
				buildScript.append("<target name=\"init\">\n");//$NON-NLS-1$
			}
			// Both branches share the same body: import the project, refresh it, run a full build,
			// then jar the result into JAR_FILE_NAME.
			buildScript.append("      <projectImport projectname=\"${ant.project.name}\"\n");//$NON-NLS-1$
			buildScript.append("                     projectlocation=\"$WORKSPACE\" />\n");//$NON-NLS-1$
			buildScript.append("      <eclipse.refreshLocal resource=\"${ant.project.name}\" depth=\"infinite\" />\n");//$NON-NLS-1$
			buildScript.append("      <echo message=\"refresh done\" />\n");//$NON-NLS-1$
			buildScript.append("      <projectBuild ProjectName=\"${ant.project.name}\" failonerror=\"true\"\n");//$NON-NLS-1$
			buildScript.append("                    DebugCompilation=\"true\" BuildType=\"full\" />\n");//$NON-NLS-1$
			buildScript.append("      <jar update=\"true\" destfile=\"${JAR_FILE_NAME}\">\n");//$NON-NLS-1$
			buildScript.append("        <fileset dir=\".\"");//$NON-NLS-1$
			// Java sources go into the jar only when the Java source checkbox is ticked, because
			// includeSourceSetting is read live here rather than the captured includeJavasource
			// string.
			if (!includeSourceSetting) { 
				buildScript.append(" excludes=\"**/*.java\"");//$NON-NLS-1$
			}
			buildScript.append("/>\n");//$NON-NLS-1$
			buildScript.append("      </jar>\n");//$NON-NLS-1$
			buildScript.append("    </target>\n");//$NON-NLS-1$
			buildScript.append("  </project>\n");//$NON-NLS-1$
		} else { // Classic script
			// The classic form emits properties only, with the values passed in from finish() and
			// the preference values resolved above.
			buildScript.append("<ANTXML>\n");//$NON-NLS-1$
			buildScript.append("<project name=\"" + projName + "\" default=\"jar\" basedir=\".\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append(" <property name=\"env\" environment=\"env\" value=\"env\"/>\n"); //$NON-NLS-1$
			buildScript.append(" <property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append(" <property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append(" <property name=\"JAVA_SOURCE\" value=\"" + includeJavasource + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append(" <property name=\"SCLM_ANTXML\" value=\"" + antXmlSHScript + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append(" <property name=\"JAR_FILE_NAME\" value=\"" + jarName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append(" <property name=\"CLASSPATH_JARS\" value=\"" + jarsLoc + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			// For SQLJ projects the two encoding properties are left out of the classic script.
			if (!isSqlj) {
				buildScript.append(" <property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
				buildScript.append(" <property name=\"ENCODING\" value=\"" + encoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			}
			buildScript.append("</ANTXML>\n");//$NON-NLS-1$
		}
		
		return buildScript;
	}

    /**
     * Generates sample Web J2EE build script
     */
	protected StringBuffer generateWebBuildScript(String projName, String warName, String archdefName,
			String includeBuildmap, String includeJavasource, String srcMapEncoding) {

		// Same preference fallbacks as the Java generator, but with a single web script name and
		// no SQLJ choice.
		String jarsLoc = SCLMTeamPlugin.getSCLMData().getString("jarsLocation");//$NON-NLS-1$
		if (jarsLoc.length() == 0) {
			jarsLoc = "/var/SCLMDT/CLASSPATH";//$NON-NLS-1$
		}
			
		String antXmlSHScript = SCLMTeamPlugin.getSCLMData().getString("webScriptName");//$NON-NLS-1$
		if (antXmlSHScript.length() == 0) {
			antXmlSHScript = ScriptParameterOptionPage.getDefaultWebScriptName(1);
		}
			
		String encoding = SCLMTeamPlugin.getSCLMData().getString("sourceEncoding");//$NON-NLS-1$
		if (encoding.length() == 0) {
			encoding = "EBCDIC";//$NON-NLS-1$
		}
			
		// Smaller starting capacity than the Java and EJB buffers, which can grow with the SQLJ
		// targets.
		StringBuffer buildScript = new StringBuffer(3100);
		
		// ExportSource="true" is inserted into the warExport element only when the Java source
		// checkbox is ticked; otherwise expSource adds nothing.
		if (isAST()) { // AST script
			String expSource = ""; //$NON-NLS-1$
			if (includeSourceSetting) {
				expSource = " ExportSource=\"true\""; //$NON-NLS-1$
			}
	        buildScript.append("  <project name=\"" + projName + "\" default=\"init\" basedir=\".\">\n");//$NON-NLS-1$//$NON-NLS-2$
	        buildScript.append("    <property name=\"AST_SHSCRIPT\" value=\"" + antXmlSHScript + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"WAR_NAME\" value=\"" + warName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <target name=\"init\">\n"); //$NON-NLS-1$
	        buildScript.append("      <projectImport projectname=\"${ant.project.name}\"\n");//$NON-NLS-1$
	        buildScript.append("                     projectlocation=\"$WORKSPACE\" />\n");//$NON-NLS-1$
	        buildScript.append("      <eclipse.refreshLocal resource=\"${ant.project.name}\" depth=\"infinite\" />\n");//$NON-NLS-1$
	        buildScript.append("      <echo message=\"refresh done\" />\n");//$NON-NLS-1$
	        buildScript.append("      <projectBuild ProjectName=\"${ant.project.name}\" failonerror=\"true\"\n");//$NON-NLS-1$
	        buildScript.append("                    DebugCompilation=\"true\" BuildType=\"full\" />\n");//$NON-NLS-1$
			// expSource begins with a space, so the element reads either <warExport
			// WARProjectName=...> or <warExport ExportSource="true" WARProjectName=...>.
			buildScript.append("     <warExport" + expSource + " WARProjectName=\"${ant.project.name}\"\n");//$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("                WARExportFile=\"${WAR_NAME}\"/>\n");//$NON-NLS-1$
	        buildScript.append("    </target>\n");//$NON-NLS-1$
	        buildScript.append("  </project>\n");//$NON-NLS-1$

		} else { // Classic script
			// Classic web scripts also pass JAVA_HOME through as an Ant reference to the env
			// property, and set WAR_NAME last.
			buildScript.append("<ANTXML>\n");//$NON-NLS-1$
			buildScript.append("<project name=\"" + projName + "\" default=\"web-war\" basedir=\".\">\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"env\" environment=\"env\" value=\"env\"/>\n");//$NON-NLS-1$
			buildScript.append("<property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SCLM_ANTXML\" value=\"" + antXmlSHScript + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"JAVA_SOURCE\" value=\"" + includeJavasource + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"JAVA_HOME\" value=\"${env.JAVA_HOME}\"/>\n");//$NON-NLS-1$
			buildScript.append("<property name=\"CLASSPATH_JARS\" value=\"" + jarsLoc + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"ENCODING\" value=\"" + encoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<!-- WAR file name to be created by this build process -->\n");//$NON-NLS-1$
			buildScript.append("<property name=\"WAR_NAME\" value=\"" + warName + "\" />\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("</ANTXML>\n");//$NON-NLS-1$
		}

		return buildScript;
	}

	/**
	 * Generates sample EJB J2EE build script
	 */
	protected StringBuffer generateEJBBuildScript(String projName, String jarName, String archdefName,
			String includeBuildmap, String includeJavasource, boolean isSqlj, String srcMapEncoding) {
	
		// Mirrors the Java generator: SQLJ picks the EJB SQLJ script name and default, and the AST
		// form adds the same sqlj and db2sqljcustomize targets before init.
		String jarsLoc = SCLMTeamPlugin.getSCLMData().getString("jarsLocation");//$NON-NLS-1$
		if (jarsLoc.length() == 0) {
			jarsLoc = "/var/SCLMDT/CLASSPATH";//$NON-NLS-1$
		}
			
		String antXmlSHScript = SCLMTeamPlugin.getSCLMData().getString(isSqlj ? "ejbSqljScriptName" : "ejbScriptName");//$NON-NLS-1$//$NON-NLS-2$
		if (antXmlSHScript.length() == 0) {
			antXmlSHScript = isSqlj ? ScriptParameterOptionPage.getDefaultEjbSqljScriptName(1) : ScriptParameterOptionPage.getDefaultEjbScriptName(1);
		}
			
		String encoding = SCLMTeamPlugin.getSCLMData().getString("sourceEncoding");//$NON-NLS-1$
		if (encoding.length() == 0) {
			encoding = "EBCDIC";//$NON-NLS-1$
		}
			
		StringBuffer buildScript = new StringBuffer(8100);
		
		// The EJB archive name goes into EJB_NAME and the init target ends with ejbExport instead
		// of a jar task.
		if (isAST()) { // AST script
			String expSource = ""; //$NON-NLS-1$
			if (includeSourceSetting) {
				expSource = " ExportSource=\"true\""; //$NON-NLS-1$
			}
			buildScript.append("  <project name=\"" + projName + "\" default=\"init\" basedir=\".\">\n");//$NON-NLS-1$//$NON-NLS-2$
	        buildScript.append("    <property name=\"AST_SHSCRIPT\" value=\"" + antXmlSHScript + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"EJB_NAME\" value=\"" + jarName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$

			if (isSqlj) {
				buildScript.append("    <!-- specify the db2jcc.jar location to be included in the db2sqljcustomize classspath -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"db2sqljcustomize.cp\" value=\"/usr/lpp/products/db2/db2810/jcc/classes/db2jcc.jar:.:/usr/lpp/products/db2/db2810/jcc/classes/db2jcc_license_cisuz.jar\"/>\n");//$NON-NLS-1$
				buildScript.append("    <!-- specify global property arguments below for sqlj processing -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"sqlj.arg\" value=\"-compile=false -status -linemap=NO -db2optimize\"/>\n");//$NON-NLS-1$
				buildScript.append("    <!-- specify global property arguments below for db2sqljcustomize -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"db2sqljcustomize.arg\" value='-automaticbind NO -onlinecheck YES -bindoptions \"ISOLATION(CS)\" -genDBRM'/>\n");//$NON-NLS-1$
				buildScript.append("    <!-- specify the location of the db2sqljcustomize exec routine bwbsqlc.rex -->\n");//$NON-NLS-1$
				buildScript.append("    <!-- By default this will be located in the SCLM DT install directory -->\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"db2sqljcustomize.exec\" value=\"/u/userdir/bwbasts.rex\"/>\n");//$NON-NLS-1$
				buildScript.append("    <property name=\"sqlj.userpgm\" value=\"NONE\"/>\n");//$NON-NLS-1$
				buildScript.append("    <target description=\"Pre-Compile SQLJ Files\" name=\"sqlj\">\n");//$NON-NLS-1$
				buildScript.append("<echo> SQLJ TRANSLATOR  </echo>\n");//$NON-NLS-1$
				buildScript.append("<apply executable=\"java\" skipemptyfilesets=\"true\" type=\"file\" failonerror=\"true\" logerror=\"true\">\n");//$NON-NLS-1$
				buildScript.append("   <arg line=\"-Dfile.encoding=ISO8859-1 -Xnoargsconversion\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg line=\"sqlj.tools.Sqlj\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg line=\"${sqlj.arg}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <!-- SER  Files -->\n");//$NON-NLS-1$
				buildScript.append("   <fileset dir=\".\">\n");//$NON-NLS-1$
				buildScript.append("       <patternset>\n");//$NON-NLS-1$
				buildScript.append("          <include name=\"**/*.sqlj\"/>\n");//$NON-NLS-1$
				buildScript.append("       </patternset>\n");//$NON-NLS-1$
				buildScript.append("   </fileset>\n");//$NON-NLS-1$
				buildScript.append("</apply>\n");//$NON-NLS-1$
				buildScript.append("</target>\n");//$NON-NLS-1$
				buildScript.append("<target description=\"Customize SQLJ Files\" name=\"db2sqljcustomize\" depends=\"sqlj\">\n");//$NON-NLS-1$
				buildScript.append("<!-- Below just echoes properties into a property file db2 props -->\n");//$NON-NLS-1$
				buildScript.append("<apply executable=\"${db2sqljcustomize.exec}\" skipemptyfilesets=\"true\" parallel=\"true\" type=\"file\" failonerror=\"true\" relative=\"true\">\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"${basedir}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"${db2sqljcustomize.cp}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"${sqlj.userpgm}\"/>\n");//$NON-NLS-1$
				buildScript.append("\t  <arg value=\"${db2sqljcustomize.propfile}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"db2sqljcustomize ${db2sqljcustomize.arg}\"/>\n");//$NON-NLS-1$
				buildScript.append("   <arg value=\"sqlj-source\"/>\n");//$NON-NLS-1$
				buildScript.append("   <!-- SER  Files -->\n");//$NON-NLS-1$
				buildScript.append("   <fileset dir=\".\">\n");//$NON-NLS-1$
				buildScript.append("    <patternset>\n");//$NON-NLS-1$
				buildScript.append("     <include name=\"**/*.ser\"/>\n");//$NON-NLS-1$
				buildScript.append("    </patternset>\n");//$NON-NLS-1$
				buildScript.append("   </fileset>\n");//$NON-NLS-1$
				buildScript.append("</apply>\n");//$NON-NLS-1$
				buildScript.append("</target>\n");//$NON-NLS-1$
				buildScript.append("<target name=\"init\" depends=\"db2sqljcustomize\">\n");//$NON-NLS-1$
			} else {
				buildScript.append("<target name=\"init\">\n");//$NON-NLS-1$
			}
			buildScript.append("      <projectImport projectname=\"${ant.project.name}\"\n");//$NON-NLS-1$
			buildScript.append("                     projectlocation=\"$WORKSPACE\" />\n");//$NON-NLS-1$
			buildScript.append("      <eclipse.refreshLocal resource=\"${ant.project.name}\" depth=\"infinite\" />\n");//$NON-NLS-1$
			buildScript.append("      <echo message=\"refresh done\" />\n");//$NON-NLS-1$
			buildScript.append("      <projectBuild ProjectName=\"${ant.project.name}\" failonerror=\"true\"\n");//$NON-NLS-1$
			buildScript.append("                    DebugCompilation=\"true\" BuildType=\"full\" />\n");//$NON-NLS-1$
			// The optional ExportSource attribute is followed by a line break, so the project name
			// and export file attributes fall on the next lines of the element.
			buildScript.append("     <ejbExport" + expSource + "\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("                EJBProjectName=\"${ant.project.name}\"\n");//$NON-NLS-1$
			buildScript.append("                EJBExportFile=\"${EJB_NAME}\"/>\n");//$NON-NLS-1$
			buildScript.append("    </target>\n");//$NON-NLS-1$
			buildScript.append("  </project>\n");//$NON-NLS-1$
		} else { // Classic script
			// The classic EJB script's embedded comment says the .jar extension is added
			// automatically, which matches validatejarWarEarName rejecting .jar and .war names for
			// classic EJB projects.
			buildScript.append("<ANTXML>\n");//$NON-NLS-1$
			buildScript.append("<project name=\"" + projName + "\" default=\"EJBBuild\" basedir=\".\">\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"env\" environment=\"env\" value=\"env\"/>\n");//$NON-NLS-1$
			buildScript.append("<property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SCLM_ANTXML\" value=\"" + antXmlSHScript + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"JAVA_SOURCE\" value=\"" + includeJavasource + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"JAVA_HOME\" value=\"${env.JAVA_HOME}\"/>\n");//$NON-NLS-1$
			buildScript.append("<property name=\"CLASSPATH_JARS\" value=\"" + jarsLoc + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			// As in the Java generator, SQLJ projects get no encoding properties in the classic
			// script.
			if (!isSqlj) {
				buildScript.append("<property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
				buildScript.append("<property name=\"ENCODING\" value=\"" + encoding + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			}
			buildScript.append("<!-- ear and war names mainly used to name the ear and war files -->\n");//$NON-NLS-1$
			buildScript.append("\t<!-- extension for ejb jar files will be added automatically (*.jar) -->\n");//$NON-NLS-1$
			buildScript.append("<property name=\"EJB_NAME\" value=\"" + jarName + "\"/>\n");//$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("</ANTXML>\n");//$NON-NLS-1$
		}

		return buildScript;
	}
	
	/**
	 * Generates sample EAR J2EE build script
	 */
	protected StringBuffer generateEARBuildScript(String projName, String earName, String archdefName,
			String includeBuildmap, String includeJavasource, String srcMapEncdding) {
		
		// Same preference fallbacks as the other generators, using the EAR script name key and
		// default.
		String jarsLoc = SCLMTeamPlugin.getSCLMData().getString("jarsLocation"); //$NON-NLS-1$
		if (jarsLoc.length() == 0) {
			jarsLoc = "/var/SCLMDT/CLASSPATH"; //$NON-NLS-1$
		}
			
		String antXmlSHScript = SCLMTeamPlugin.getSCLMData().getString("earScriptName"); //$NON-NLS-1$
		if (antXmlSHScript.length() == 0) {
			antXmlSHScript = ScriptParameterOptionPage.getDefaultEarScriptName(1);
		}
			
		String encoding = SCLMTeamPlugin.getSCLMData().getString("sourceEncoding"); //$NON-NLS-1$
		if (encoding.length() == 0) {
			encoding = "EBCDIC"; //$NON-NLS-1$
		}
			
		// The buffer starts small and grows as the script is appended.
		StringBuffer buildScript = new StringBuffer(100);
		
		// The AST EAR script follows the same import, refresh and build steps and ends with
		// earExport, adding ExportSource when the source checkbox is ticked.
		if (isAST()) { // AST script
			String expSource = ""; //$NON-NLS-1$
			if (includeSourceSetting) {
				expSource = " ExportSource=\"true\""; //$NON-NLS-1$
			}
			buildScript.append("  <project name=\"" + projName + "\" default=\"init\" basedir=\".\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"AST_SHSCRIPT\" value=\"" + antXmlSHScript + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"EAR_NAME\" value=\"" + earName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("    <property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncdding + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("    <target name=\"init\">");//$NON-NLS-1$
	        buildScript.append("      <projectImport projectname=\"${ant.project.name}\"\n"); //$NON-NLS-1$
	        buildScript.append("                     projectlocation=\"$WORKSPACE\" />\n"); //$NON-NLS-1$
	        buildScript.append("      <eclipse.refreshLocal resource=\"${ant.project.name}\" depth=\"infinite\" />\n"); //$NON-NLS-1$
	        buildScript.append("      <echo message=\"refresh done\" />\n"); //$NON-NLS-1$
	        buildScript.append("      <projectBuild ProjectName=\"${ant.project.name}\" failonerror=\"true\"\n"); //$NON-NLS-1$
	        buildScript.append("                    DebugCompilation=\"true\" BuildType=\"full\" />\n"); //$NON-NLS-1$
	        buildScript.append("     <earExport" + expSource + " EARProjectName=\"${ant.project.name}\"\n"); //$NON-NLS-1$ //$NON-NLS-2$
	        buildScript.append("                EARExportFile=\"${EAR_NAME}\"/>\n"); //$NON-NLS-1$
	        buildScript.append("    </target>\n"); //$NON-NLS-1$
	        buildScript.append("  </project>\n"); //$NON-NLS-1$
		} else { // Classic script
			// Unlike the other classic scripts, this one adds a common target that echoes the
			// build name, base directory, build file and Java version.
			buildScript.append("<ANTXML>\n"); //$NON-NLS-1$
			buildScript.append("<project name=\"" + projName + "\" default=\"j2ee-ear\" basedir=\".\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"env\" environment=\"env\" value=\"env\"/>\n"); //$NON-NLS-1$
			buildScript.append("<property name=\"SCLM_ARCHDEF\" value=\"" + archdefName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"EAR_NAME\" value=\"" + earName + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SCLM_ANTXML\" value=\"" + antXmlSHScript + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SCLM_BLDMAP\" value=\"" + includeBuildmap + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"JAVA_SOURCE\" value=\"" + includeJavasource + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"JAVA_HOME\" value=\"${env.JAVA_HOME}\"/>\n"); //$NON-NLS-1$
			buildScript.append("<property name=\"CLASSPATH_JARS\" value=\"" + jarsLoc + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"SRC_MAP_ENCODING\" value=\"" + srcMapEncdding + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<property name=\"ENCODING\" value=\"" + encoding + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			buildScript.append("<target name=\"common\">\n"); //$NON-NLS-1$
			buildScript.append("<echo message=\"BuildName: ${ant.project.name}\" />\n"); //$NON-NLS-1$
			buildScript.append("<echo message=\"BuildHome: ${basedir}\" />\n"); //$NON-NLS-1$
			buildScript.append("<echo message=\"BuildFile: ${ant.file}\" />\n"); //$NON-NLS-1$
			buildScript.append("<echo message=\"BuildJVM: ${ant.java.version}\" />\n"); //$NON-NLS-1$
			buildScript.append("</target>\n"); //$NON-NLS-1$
			buildScript.append("</ANTXML>\n"); //$NON-NLS-1$
		}

		return buildScript;
	}

    /**
     * Create the composite for the project type and SQLJ selection.
     * 
     * @param parent The Composite where the widgets will be created.
     */    
    protected void createProjectTypeComposite(Composite parent) {
    	// The page's left column holds two groups: project type radios and the SQLJ checkbox.
    	Composite composite = createComposite(parent, 1);
    	
 		Group groupProj = createGroup(composite, 1, NLS.getString("SCLM.ProjType")); //$NON-NLS-1$
         GridData gridData = new GridData();
         gridData.horizontalAlignment = GridData.FILL;
         gridData.grabExcessHorizontalSpace = true;
         groupProj.setLayoutData(gridData);  

  		Group sqljGroup = createGroup(composite, 1, NLS.getString("SCLM.SQLJProject")); //$NON-NLS-1$
  		isSqljButton = createCheckBox(sqljGroup, NLS.getString("GenerateBuildScriptPage.EnableSQLJ")); //$NON-NLS-1$
 		// Restores the SQLJ choice from the last finish(); Boolean.parseBoolean gives false when
 		// the setting is absent or anything other than "true".
 		isSqljButton.setSelection(Boolean.parseBoolean(getSettings().get(IS_SQLJ_SETTING)));
     		
		javaProjectButton = createRadioButton(groupProj, NLS.getString("JavaProject"), 3);//$NON-NLS-1$
		javaProjectButton.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					selectedProjectType = JAVA_PROJECT_SCRIPT;
					// SWT sends a selection event both to the radio being cleared and to the one
					// being set, so the getSelection check makes setExtension run only for the
					// newly selected type.
					if (((Button)e.getSource()).getSelection()) {
						setExtension();
					}
					// SQLJ applies only to Java and EJB projects, so those listeners enable the
					// checkbox and the Web and EAR listeners disable it.
					isSqljButton.setEnabled(true);
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);
    		
		webProjectButton = createRadioButton(groupProj, NLS.getString("WebProject"), 3);//$NON-NLS-1$ 
		webProjectButton.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					selectedProjectType = WEB_PROJECT_SCRIPT;
					if (((Button)e.getSource()).getSelection()) {
						setExtension();
					}
					isSqljButton.setEnabled(false);
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);
    		
		ejbProjectButton = createRadioButton(groupProj, NLS.getString("EjbProject"), 3);//$NON-NLS-1$ 
		ejbProjectButton.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					selectedProjectType = EJB_PROJECT_SCRIPT;
					if (((Button)e.getSource()).getSelection()) {
						setExtension();
					}
					isSqljButton.setEnabled(true);
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);
    		
		earProjectButton = createRadioButton(groupProj, NLS.getString("EarProject"), 3); //$NON-NLS-1$
		earProjectButton.addSelectionListener(
			new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					selectedProjectType = EAR_PROJECT_SCRIPT;
					if (((Button)e.getSource()).getSelection()) {
						setExtension();
					}
					isSqljButton.setEnabled(false);
				}
				public void widgetDefaultSelected(SelectionEvent e) { }
			}
		);
		
		// Order must match the *_PROJECT_SCRIPT indices so that initialTypeSelection picks the
		// right button.
		Button [] buttons = { javaProjectButton, webProjectButton, ejbProjectButton, earProjectButton };
		// Programmatic setSelection does not fire SWT selection listeners, so selectedProjectType
		// is not changed here; setInitialTypeSelection sets both fields to keep them in step.
		buttons[initialTypeSelection].setSelection(true);
    }

    /**
     * Creates the parameter entry fields of the page.
     * 
     * @param parent The Composite where the widgets will be created.
     */    
    protected void createParameterEntryComposite(Composite parent) {

        // Three-column grid; the empty labels below act as spacers so each field label lines up in
        // the same column.
        Composite composite = createComposite(parent, 3);

        // Project name field
        createLabel(composite,NLS.getString("SCLM.ProjName"));//$NON-NLS-1$
        projectNameText = createTextField(composite);
        // Read-only name built from the localized "Project" text, a space and the ARCHDEF name.
        projectNameText.setText(NLS.getString("SCLM.Project") + " " + archdefName);//$NON-NLS-1$ //$NON-NLS-2$
        projectNameText.setEditable(false);

        // spacer and JAR/WAR/EAR file name field
        createLabel(composite,"");//$NON-NLS-1$
        createLabel(composite,NLS.getString("SCLM.JarWarEarName"));//$NON-NLS-1$
        jarWarEarNameCombo = createEditableCombo(composite, false);
        jarWarEarNameCombo.setItems(getStoredValues(JAR_WAR_NAME_COMBO));
        // Preselects the first stored archive name, if any, so a new page starts from a previously
        // used name.
        jarWarEarNameCombo.select(0);
        jarWarEarNameCombo.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			validatejarWarEarName();
    		}
    	});        
        // Adjusts the preselected name's extension to the initial project type; the setText it may
        // call fires the modify listener and so runs validation.
        setExtension();

        // spacer and ARCHDEF field
        createLabel(composite,"");//$NON-NLS-1$
        createLabel(composite,NLS.getString("SCLM.ArchdefName"));//$NON-NLS-1$
        archdefText = createTextField(composite);
        archdefText.setEditable(false);
        archdefText.setText(archdefName);
        
        // spacer and Authcode field
        createLabel(composite,"");//$NON-NLS-1$
        createLabel(composite,NLS.getString("SCLM.AuthCode"));//$NON-NLS-1$
        authCodeCombo = createEditableCombo(composite, true);
		authCodeCombo.setItems(authCodes);
		// AUTHCODE, change code and security subproject inputs are capped at 8 characters, the
		// same length their validators pass to InputValidator.validate.
		authCodeCombo.setTextLimit(8);
        authCodeCombo.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			validateAuthCode();
    		}
    	});
		// Preset values from the five-argument constructor replace the combo text; with the empty
		// defaults the combo is left as built.
		if (authCode.length() > 0) {
			authCodeCombo.setText(authCode);
		}

        // spacer and Change Code field
        createLabel(composite,"");    //$NON-NLS-1$
		createLabel(composite, NLS.getString("SCLM.ChangeCode"));//$NON-NLS-1$
		changeCodeCombo = createEditableCombo(composite, true);
		// Change code and security subproject lists come from stored dialog values, unlike the
		// AUTHCODE list, which comes from the constructor.
		changeCodeCombo.setItems(getStoredValues(CHANGECODE_COMBO));
		changeCodeCombo.setTextLimit(8);
        changeCodeCombo.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			validateChangeCode();
    		}
    	});
		if (changeCode.length() > 0) {
			changeCodeCombo.setText(changeCode);
		}	
		
        // spacer and Security subproject code field
        createLabel(composite,"");    //$NON-NLS-1$
		createLabel(composite, NLS.getString("SCLM.SecuritySubproject"));//$NON-NLS-1$
		securityCombo = createEditableCombo(composite, true);
		securityCombo.setItems(getStoredValues(SS_COMBO));
		securityCombo.setTextLimit(8);
        securityCombo.addModifyListener(new ModifyListener() {
    		public void modifyText(ModifyEvent e) {
    			validateSecuritySubproject();
    		}
    	});
		if (securitySubproject.length() > 0) {
			securityCombo.setText(securitySubproject);
		}	
		
		// spacers before the bill of materials group
		createLabel(composite,"");//$NON-NLS-1$
		createLabel(composite,"");//$NON-NLS-1$

        createBillOfMaterialsGroup(composite);
	}
    
    protected void createBillOfMaterialsGroup(Composite composite) {
        // Builds the bill-of-materials group inside the three-column grid, indented 30 pixels and
        // spanning all three columns; the encoding combo is enabled only while at least one of the
        // two checkboxes is ticked.
        Group billOfMaterialsGroup = createGroup(composite, 3, NLS.getString("SCLM.BillOfMaterials")); //$NON-NLS-1$
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 3;
        gd.horizontalIndent = 30;
        billOfMaterialsGroup.setLayoutData(gd);

        includeBuildmapButton = createCheckBox(billOfMaterialsGroup, NLS.getString("SCLM.InclBuildmap")); //$NON-NLS-1$
    	includeBuildmapButton.addSelectionListener(new SelectionListener() {
			// The listener refers to billOfMaterialsEncodingCombo, which is created later in this
			// method; that works because listeners run only on user clicks, after construction
			// finishes.
			public void widgetSelected(SelectionEvent se1) {
				if (includeJavasourceButton != null &&
					!includeJavasourceButton.getSelection() &&
					!includeBuildmapButton.getSelection()) {
					billOfMaterialsEncodingCombo.setEnabled(false);
				} else {
					billOfMaterialsEncodingCombo.setEnabled(true);
				}
			}
	
			public void widgetDefaultSelected(SelectionEvent se2) {}
		});
        
    	createLabel(billOfMaterialsGroup, "");//$NON-NLS-1$
        
    	includeJavasourceButton = createCheckBox(billOfMaterialsGroup, NLS.getString("SCLM.InclJavasource")); //$NON-NLS-1$
    	includeJavasourceButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent se1) {
				// Updates the live source flag first, since the AST generators read it directly,
				// then applies the same enablement rule as the build map checkbox.
				includeSourceSetting = includeJavasourceButton.getSelection();
				if (includeBuildmapButton != null &&
					!includeBuildmapButton.getSelection() &&
					!includeSourceSetting) {
					billOfMaterialsEncodingCombo.setEnabled(false);
				} else {
					billOfMaterialsEncodingCombo.setEnabled(true);
				}
			}
	
			public void widgetDefaultSelected(SelectionEvent se2) {}
		});

    	createLabel(billOfMaterialsGroup, "");//$NON-NLS-1$

    	createLabel(billOfMaterialsGroup,NLS.getString("SCLM.Encoding"));//$NON-NLS-1$
        billOfMaterialsEncodingCombo = createCombo(billOfMaterialsGroup);
        // Only ASCII and EBCDIC are offered; the selected text becomes SRC_MAP_ENCODING in the
        // generated script.
        billOfMaterialsEncodingCombo.setItems(new String[] {"ASCII", "EBCDIC"}); //$NON-NLS-1$ //$NON-NLS-2$
        billOfMaterialsEncodingCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					billOfMaterialsEncodingText = billOfMaterialsEncodingCombo.getText();
				}
			}
		);
        // Captures the text once before the listener has fired, so billOfMaterialsEncodingText is
        // initialised at creation.
        billOfMaterialsEncodingText = billOfMaterialsEncodingCombo.getText();

    	createLabel(billOfMaterialsGroup, "");//$NON-NLS-1$
    	
        // Set defaults
        setIncludeBuildmapSelection(getStoredValue(INCLUDE_BUILDMAP_SETTING));
        // Restores both checkboxes from stored settings; the setters change the widgets without
        // firing listeners, which is why the source flag is set inside the setter and enablement
        // is computed on the next lines.
        setIncludeJavasourceSelection(getStoredValue(INCLUDE_JAVASOURCE_SETTING));
        billOfMaterialsEncodingCombo.select(0);
		// Applies the enablement rule explicitly, because the programmatic selections above did
		// not trigger the checkbox listeners.
		billOfMaterialsEncodingCombo.setEnabled(includeBuildmapButton.getSelection() || includeJavasourceButton.getSelection());
    }

    /**
     * Collects and stores the entered values if the archive name is valid.
     * 
     * @return true if the archive name is valid, false otherwise
     */
    public boolean finish() {
		// Only the archive name gates finishing; when it fails nothing is copied or saved and
		// false is returned, leaving validation's error message on the page.
		if (validatejarWarEarName()) {
		    projectNameValue = projectNameText.getText().trim();
		    jarWarEarNameValue = jarWarEarNameCombo.getText().trim();
		    archdefValue = archdefText.getText().trim();

			changeCode = changeCodeCombo.getText().trim();
			authCode = authCodeCombo.getText().trim();

			// Converts the checkboxes to YES/NO strings and the SQLJ box to a boolean; a disabled
			// but still ticked SQLJ box still yields true.
			includeBuildmapValue = getIncludeBuildmapSelection();
			includeJavasourceValue = getIncludeJavasourceSelection();
			isSqlj = getSqljSelection();

            // add new text values to the input box
			addText(jarWarEarNameCombo, false);

			// save settings for next launch
			getSettings().put(JAR_WAR_NAME_COMBO, jarWarEarNameCombo.getItems());
			// Settings written here are read back on the next build of the page through
			// getStoredValues, getStoredValue and the IS_SQLJ_SETTING lookup; saveDialogSettings
			// writes them out.
			getSettings().put(INCLUDE_BUILDMAP_SETTING, includeBuildmapValue);
			getSettings().put(INCLUDE_JAVASOURCE_SETTING, includeJavasourceValue);
			getSettings().put(IS_SQLJ_SETTING, Boolean.toString(isSqlj));
			getSettings().put(AUTHCODE_COMBO, authCode);
			getSettings().put(CHANGECODE_COMBO, changeCode);

			// save all setting collected
			saveDialogSettings();

			return true;
		}
    	// Returned when validatejarWarEarName rejects the name.
    	return false;
    }
    
	/**
	 * Ensures that the name is correct size, content
	 */
	protected boolean validatejarWarEarName() {
		// Runs on every keystroke through the modify listener and again from finish(); every
		// rejection clears jarWarEarNameValue, moves focus to the combo and shows an error
		// message.
		String newText = jarWarEarNameCombo.getText().trim();

		// A blank or whitespace-only name is rejected before the file name check.
		if (newText.length() == 0 ) {
			jarWarEarNameValue = "";//$NON-NLS-1$
			jarWarEarNameCombo.setFocus();
			setMessage(NLS.getString("GenerateBuildScriptPage.InvalidJarWarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
			return false;
		}
		
		if (!InputValidator.validatePCFileName(newText)) {
			jarWarEarNameValue = "";//$NON-NLS-1$
			jarWarEarNameCombo.setFocus();			    	
			setMessage(NLS.getString("GenerateBuildScriptPage.InvalidJarWarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
			return false;
		}
		
		// Make sure the input is the same type as the selected project
		if (selectedProjectType == JAVA_PROJECT_SCRIPT) {
			// Java, Web and EAR names need a final dot and a matching extension, compared ignoring
			// case: "lib.JAR" passes for Java, while "lib" and "lib.war" fail with the JAR
			// message.
			int lastDotPosition = newText.lastIndexOf(".");//$NON-NLS-1$
			if (lastDotPosition == -1) {
				jarWarEarNameValue = "";//$NON-NLS-1$
				jarWarEarNameCombo.setFocus();			    	
				setMessage(NLS.getString("GenerateBuildScriptPage.InvalidJarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
				return false;
			}
			// The extension is taken from the last dot, so "my.app.war" yields ".war"; newText is
			// already trimmed.
			String extension = newText.substring(lastDotPosition, newText.length()).trim();
			if (!extension.equalsIgnoreCase(JAR_EXTENSION)) {
				jarWarEarNameValue = "";//$NON-NLS-1$
				jarWarEarNameCombo.setFocus();			    	
				setMessage(NLS.getString("GenerateBuildScriptPage.InvalidJarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
				return false;
			}
		} else if  (selectedProjectType == WEB_PROJECT_SCRIPT) {
			int lastDotPosition = newText.lastIndexOf(".");//$NON-NLS-1$
			if (lastDotPosition == -1) {
				jarWarEarNameValue = "";//$NON-NLS-1$
				jarWarEarNameCombo.setFocus();			    	
				setMessage(NLS.getString("GenerateBuildScriptPage.InvalidWarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
				return false;
			}
			String extension = newText.substring(lastDotPosition, newText.length()).trim();
			if (!extension.equalsIgnoreCase(WAR_EXTENSION)) {
				jarWarEarNameValue = "";//$NON-NLS-1$
				jarWarEarNameCombo.setFocus();			    	
				setMessage(NLS.getString("GenerateBuildScriptPage.InvalidWarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
				return false;
			}
		} else if (selectedProjectType == EJB_PROJECT_SCRIPT) {
			// AST builds need a .jar name; classic builds must not use a .jar or .war extension
			if(isAST()){				
				// In AST mode an EJB name must end with ".jar", checked case-sensitively, so
				// "ejb.JAR" is rejected here although the Java branch would accept it.
				if(!newText.endsWith(".jar")){	//$NON-NLS-1$
					jarWarEarNameValue = "";//$NON-NLS-1$
					jarWarEarNameCombo.setFocus();			    	
					setMessage(NLS.getString("GenerateBuildScriptPage.InvalidJarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
					return false;				
				}
			}
			else{ // classic build
				// In classic mode a name with no dot is accepted, as is any extension except .jar
				// or .war in any case: "MyEjb" passes, "MyEjb.Jar" fails.
				int lastDotPosition = newText.lastIndexOf(".");//$NON-NLS-1$
				if (lastDotPosition == -1) {
					//no extension found - OK
				}
				else{		
					String extension = newText.substring(lastDotPosition, newText.length()).trim();
					if (extension.equalsIgnoreCase(JAR_EXTENSION) || extension.equalsIgnoreCase(WAR_EXTENSION)) {
						jarWarEarNameValue = "";//$NON-NLS-1$
						jarWarEarNameCombo.setFocus();			    	
						setMessage(NLS.getString("GenerateBuildScriptPage.InvalidEjbName"),	IMessageProvider.ERROR);//$NON-NLS-1$
						return false;
					}		
				}
			} // classic build
		} else if  (selectedProjectType == EAR_PROJECT_SCRIPT) {
			// EAR names follow the same rule as Java and Web, needing ".ear" ignoring case.
			int lastDotPosition = newText.lastIndexOf(".");//$NON-NLS-1$
			if (lastDotPosition == -1) {
				jarWarEarNameValue = "";//$NON-NLS-1$
				jarWarEarNameCombo.setFocus();			    	
				setMessage(NLS.getString("GenerateBuildScriptPage.InvalidEarName"),	IMessageProvider.ERROR);//$NON-NLS-1$
				return false;
			}
			String extension = newText.substring(lastDotPosition, newText.length()).trim();
			if (!extension.equalsIgnoreCase(EAR_EXTENSION)) {
				jarWarEarNameValue = "";//$NON-NLS-1$
				jarWarEarNameCombo.setFocus();			    	
				setMessage(NLS.getString("GenerateBuildScriptPage.InvalidEarName"), IMessageProvider.ERROR);//$NON-NLS-1$
				return false;
			}
		} 
		
		// Stores the trimmed name and restores the page description in place of any earlier error.
		jarWarEarNameValue = newText;
		setMessage(getDescription());
	    return true;
	}

	/**
	 * Ensures that the authcode is correct size, content
	 */
	protected boolean validateAuthCode() {
		// A blank AUTHCODE is allowed; a non-blank one must pass InputValidator.validate with a
		// length limit of 8, otherwise an error message is shown.
		String newText = authCodeCombo.getText().trim();
		
		// authcode may be blank, skip edit
		if (newText.length() > 0 && !InputValidator.validate(newText, 8)) {
			setMessage(NLS.getString("DSMemberInformationPage.InvalidACode"), IMessageProvider.ERROR);//$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	/**
	 * Ensures that the change code is correct size, content
	 */
	protected boolean validateChangeCode() {
		// Same rule as the AUTHCODE check: blank passes, otherwise InputValidator.validate with
		// limit 8 decides.
		String newText = changeCodeCombo.getText().trim();
		
		// change code may be blank, skip edit
		if (newText.length() > 0 && !InputValidator.validate(newText, 8)) {
			setMessage(NLS.getString("DSMemberInformationPage.InvalidCCode"), IMessageProvider.ERROR);//$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	/**
	 * Ensures that the security subproject is correct size, content
	 */
	protected boolean validateSecuritySubproject() {
		// Same rule for the security subproject: blank passes, otherwise InputValidator.validate
		// with limit 8 decides.
		String newText = securityCombo.getText().trim();
		
		// Security Subproject may be blank, skip edit
		if (newText.length() > 0 && !InputValidator.validate(newText, 8)) {
			setMessage(NLS.getString("SCLM.InvalidSecuritySubproject"), IMessageProvider.ERROR);//$NON-NLS-1$
			return false;
		}
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Set the extension of the jar/war/ear field depending on the
	 * selected project type.
	 */
	private void setExtension() {
		// Called from createControl, createParameterEntryComposite and the radio listeners;
		// jarWarEarNameCombo must already exist.
		String currentValue = jarWarEarNameCombo.getText();
		
		// Classic EJB names are left as they are
		if (selectedProjectType == EJB_PROJECT_SCRIPT && !isAST())
			return;
		
		// Replace a known archive extension at the end of the name
		if (currentValue.length() > 4) {
			// Only names longer than four characters that end in .jar, .war or .ear
			// (case-sensitive) are rewritten; "app" or ".jar" alone stay unchanged.
			if (currentValue.endsWith(JAR_EXTENSION) || currentValue.endsWith(WAR_EXTENSION) || currentValue.endsWith(EAR_EXTENSION))
			{
				currentValue = currentValue.substring(0, currentValue.length()-4);
				// Strips four characters and appends the type's extension: "app.war" becomes
				// "app.jar" for Java or AST EJB and "app.ear" for EAR; setText then fires the
				// modify listener, so the new name is validated at once.
				if (selectedProjectType == JAVA_PROJECT_SCRIPT || selectedProjectType == EJB_PROJECT_SCRIPT)
				{
						currentValue = currentValue + JAR_EXTENSION;
				}
				else if (selectedProjectType == WEB_PROJECT_SCRIPT)
				{
						currentValue = currentValue + WAR_EXTENSION;
				}
				else if (selectedProjectType == EAR_PROJECT_SCRIPT)
				{
						currentValue = currentValue + EAR_EXTENSION;
				}
				
				// Update the type field
				jarWarEarNameCombo.setText(currentValue);
			}
		}

	}
	
	//
	// Methods to return the entered information
	//
	
	public String getProjectName() {
		// These getters return the values captured by finish(), empty strings until it succeeds,
		// or the constructor presets for the code fields.
		return projectNameValue;
	}
	
	public String getJarWarName() {
		return jarWarEarNameValue;
	}

	public String getArchdefName() {
		return archdefValue;
	}
	
	public String getAuthCode() {
		return authCode;
	}
	
	public String getChangeCode() {
		return changeCode;
	}

	public String getSecuritySubproject() {
		return securitySubproject;
	}
	
	/** 
	 * Returns whether to review the script 
 	 */
	public boolean reviewScript() {
		// Reflects the review checkbox as last clicked; false until the user ticks it.
		return reviewScriptSelected;
	}


	/**
	 * @return Returns the include build map setting
	 */
	public String getIncludeBuildmapSelection() {
		// Returns NO when the checkbox has not been created yet, so callers can query before
		// createControl.
		if (includeBuildmapButton != null &&
			includeBuildmapButton.getSelection()) {
			return INCLUDE_YES;
		}
		return INCLUDE_NO;
	}
	
    /**
     * @return Returns the SQLJ build selection
     */
    public boolean getSqljSelection() {
    	// False when the checkbox has not been created yet; otherwise the checkbox state, whether
    	// or not it is enabled.
    	if (isSqljButton != null &&
    		isSqljButton.getSelection()) {
    		return true;
    	} 
    	return false;
    }
    
	/**
	 * @return Returns the include Javasource setting
	 */
	public String getIncludeJavasourceSelection() {
		if (includeJavasourceButton != null &&
			includeJavasourceButton.getSelection()) {
			return INCLUDE_YES;
		}
		return INCLUDE_NO;
	}
	
	/**
	 * Sets the include build map setting
	 */
	public void setIncludeBuildmapSelection(String setting) {
		// Does nothing before the checkbox exists; the setting must be non-null, because
		// equalsIgnoreCase is called on it.
		if (includeBuildmapButton != null) {
			if (setting.equalsIgnoreCase(INCLUDE_YES)) {
			    includeBuildmapButton.setSelection(true);
			} else {
			    includeBuildmapButton.setSelection(false);
			}
		}
	}
	
	/**
	 * Sets the include Javasource setting
	 */
	public void setIncludeJavasourceSelection(String setting) {
		if (includeJavasourceButton != null) {
			// Also updates includeSourceSetting, because setSelection here does not fire the
			// checkbox listener that normally keeps the flag current.
			if (setting.equalsIgnoreCase(INCLUDE_YES)) {
				includeJavasourceButton.setSelection(true);
				includeSourceSetting = true;
			} else {
				includeJavasourceButton.setSelection(false);
				includeSourceSetting = false;
			}
		}
	}

	/**
	 * Must be called before createControl for the radio button to match, with an index from 0 to
	 * 3; it also sets the current type so getProjectType and getScriptLanguage reflect it right
	 * away.
	 */
	public void setInitialTypeSelection(int index) {
		initialTypeSelection = index;
		selectedProjectType = index;
	}
}
