package com.ibm.etools.sqlj;

import java.io.IOException;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This class implements the preference page for SQLJ. In the "SQLJ" section of
 * the preference page the user is able to set a path to the JAR that contains
 * the SQLJ class.
 */

public class SQLJPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Copyright tag.
	 */
	public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	/**
	 * This nested class is used for the path to the SQLJ JAR lib
	 */
	protected static class SQLJPathFileFieldEditor extends FileFieldEditor {

		final SQLJPreferencePage preferencePage;

		/**
		 * Creates a new file field editor.
		 * 
		 * @param parent
		 *            the preference page owning this field editor
		 * @param name
		 *            the name of the preference this field editor works on
		 * @param labelText
		 *            the label text of the field editor
		 * @param p
		 *            the parent of the field editor's control
		 */
		public SQLJPathFileFieldEditor(SQLJPreferencePage parent, String name,
				String labelText, Composite p) {
			// The editor is built through init and createControl so the validate strategy is set
			// before the control exists; the FileFieldEditor constructor that takes the parent
			// would build the control first.
			super.init(name, labelText);
			this.preferencePage = parent;
			this.setErrorMessage(JFaceResources
					.getString("FileFieldEditor.errorMessage")); //$NON-NLS-1$
			this.setChangeButtonText(JFaceResources.getString("openBrowse")); //$NON-NLS-1$
			// Validate on every keystroke so the page's valid state follows the path as it is
			// typed.
			setValidateStrategy(VALIDATE_ON_KEY_STROKE);
			createControl(p);
		}

	}

	/**
	 * This nested class is used for the SQLJ class name.
	 */
	protected static class SQLJClassFieldEditor extends StringFieldEditor {

		/**
		 * Back-reference used by doCheckState, which needs the path editor's value to check the
		 * class name.
		 */
		final SQLJPreferencePage preferencePage;

		/**
		 * Creates a new class name field editor
		 */
		public SQLJClassFieldEditor(SQLJPreferencePage parent, String name,
				String labelText, int width, int strategy, Composite p) {
			super(name, labelText, width, strategy, p);
			this.preferencePage = parent;
			this.setErrorMessage(ResourceHandler
					.getString("SQLJ_CLASS_NOT_FOUND")); //$NON-NLS-1$
		}

		/**
		 * @see StringFieldEditor#doCheckState StringFieldEditor
		 */
		protected boolean doCheckState() {
			// Validation is handed to the page because whether the class name is valid depends on
			// the JAR path as well.
			return preferencePage.validateClassName();
		}

	}

	protected FileFieldEditor sqljPath; // pathName to the path where the JAR
										// library can be found.
	protected StringFieldEditor sqljExec; // SQLJ class name
	protected StringFieldEditor sqljPrint;

	/**
	 * Creates a new preference page.
	 */
	public SQLJPreferencePage() {
		// GRID lays each field editor out as a label and control in rows of a shared grid.
		super(GRID);

		setPreferenceStore(SQLJPlugin.getDefault().getPreferenceStore());
		setDescription(ResourceHandler
				.getString("SQLJPreferencePage.description")); //$NON-NLS-1$
	}

	/**
	 * Creates the field editors for the preference page.
	 */
	protected void createFieldEditors() {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.sqlj.SQLJ_prefs");

		sqljPath = new SQLJPathFileFieldEditor(
				this,
				"sqljJARLib", //$NON-NLS-1$
				ResourceHandler.getString("SQLJPreferencePage.JARLibrary"), //$NON-NLS-1$
				getFieldEditorParent());
		addField(sqljPath);

		sqljExec = new SQLJClassFieldEditor(this,
				"sqljClassName", //$NON-NLS-1$
				ResourceHandler.getString("SQLJPreferencePage.SQJClassName"), //$NON-NLS-1$
				StringFieldEditor.UNLIMITED, StringFieldEditor.VALIDATE_ON_KEY_STROKE,
				getFieldEditorParent());
		// An empty class name is rejected before doCheckState runs.
		sqljExec.setEmptyStringAllowed(false);
		addField(sqljExec);

		// The second element of each pair is the value stored under sqljTranslationMethod: "1" or
		// "2".
		String[] sqljtranslationitem1 =  {ResourceHandler.getString("SQLJPreferencePage.newProcessForTranslation"), "1"}; //$NON-NLS-1$ //$NON-NLS-2$
                String[] sqljtranslationitem2 = {ResourceHandler.getString("SQLJPreferencePage.directTranslation"), "2"}; //$NON-NLS-1$ //$NON-NLS-2$

		ComboFieldEditor tmethodfield = new ComboFieldEditor("sqljTranslationMethod", //$NON-NLS-1$
				                                             ResourceHandler.getString("SQLJPreferencePage.typeOfTranslation"), //$NON-NLS-1$
			                                                 new String [][] {sqljtranslationitem1, sqljtranslationitem2},
			                                                 getFieldEditorParent() );
		addField(tmethodfield);
		
		// Validated on focus loss only, and empty values are allowed, since the default is kept.
		sqljPrint = new StringFieldEditor(
				"sqljprint", //$NON-NLS-1$
				ResourceHandler.getString("SQLJPreferencePage.SQJPrintName"), //$NON-NLS-1$
				StringFieldEditor.UNLIMITED, StringFieldEditor.VALIDATE_ON_FOCUS_LOST, getFieldEditorParent());
		addField(sqljPrint);

		StringFieldEditor sqlJSourceFolder = new StringFieldEditor(
				"sqljJavaFolder", //$NON-NLS-1$
				ResourceHandler.getString("SQLJPreferencePage.SQLJJavaSourceFolder"), //$NON-NLS-1$
				StringFieldEditor.UNLIMITED,
	            StringFieldEditor.VALIDATE_ON_KEY_STROKE,
				getFieldEditorParent());
		sqlJSourceFolder.setEmptyStringAllowed(false);
		addField(sqlJSourceFolder);

		StringFieldEditor sqlJAntScriptFolder = new StringFieldEditor(
				"sqljAntFolder", //$NON-NLS-1$
				ResourceHandler.getString("SQLJPreferencePage.SQLJAntScriptFolder"), //$NON-NLS-1$
				StringFieldEditor.UNLIMITED,
	            StringFieldEditor.VALIDATE_ON_KEY_STROKE,
				getFieldEditorParent());
		sqlJAntScriptFolder.setEmptyStringAllowed(false);
		addField(sqlJAntScriptFolder);

		ColorFieldEditor colorSQLJClause = new ColorFieldEditor(
				"sqljColor", //$NON-NLS-1$
				ResourceHandler.getString("SQLJPreferencePage.ColorSQLJClause"), //$NON-NLS-1$
				getFieldEditorParent());
		addField(colorSQLJClause);

		BooleanFieldEditor sqlJModifyClassFileForDebug = new BooleanFieldEditor(
				"sqljModifyDebug", //$NON-NLS-1$
				ResourceHandler
						.getString("SQLJPreferencePage.SQLJModifyClassFileForDebug"), //$NON-NLS-1$
				getFieldEditorParent());
		addField(sqlJModifyClassFileForDebug);
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Checks that the SQLJ class can be found in the configured JAR library.
	 * 
	 */
	protected boolean validateClassName() {

		// Only validate if the JAR path is valid.
		if (sqljPath.isValid() && !sqljPath.getStringValue().equals("")) { //$NON-NLS-1$
			String jarLib = sqljPath.getStringValue();
			String className = sqljExec.getStringValue();

			try {
				// Each call opens the JAR again, and this runs on every keystroke; the JarFile is
				// never closed here.
				JarFile jarlib = new JarFile(jarLib);
				// A class name such as a.b.C becomes the entry name a/b/C.class; nested classes
				// written with '$' have to be typed that way.
				String name = className.replace('.', '/') + ".class"; //$NON-NLS-1$
				
				ZipEntry entry = jarlib.getJarEntry(name);
				if (entry != null) {
					// Class was found
					return true;
				}

				// The error message is set again on each failure so that sqljExec shows the
				// class-not-found text.
				sqljExec.setErrorMessage(ResourceHandler
						.getString("SQLJ_CLASS_NOT_FOUND")); //$NON-NLS-1$
				return false;
			} catch (IOException ex) {
				sqljExec.setErrorMessage(ResourceHandler
						.getString("SQLJ_CLASS_NOT_FOUND")); //$NON-NLS-1$
				return false;
			}
		} else if (sqljPath.isValid()) 
			return true;

		// Reached only when the path editor itself is invalid.
		return false;
	}

	/**
	 * validate the JAR library path and the SQLJ class name; only when both
	 * are ok the apply button will work
	 * 
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		// The page is valid only when the path is valid and the class can be found in that JAR;
		// this is checked again on every property change.
		setValid(sqljPath.isValid() && validateClassName());
	}
}
