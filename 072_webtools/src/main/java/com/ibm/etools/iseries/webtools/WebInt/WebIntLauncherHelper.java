package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.ISeriesPlugin;
import com.ibm.etools.iseries.javatools.ISeriesPluginConstants;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.migration.MigrationAction;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class provides static methods that are needed by the various tool action classes. These methods handle checking
 * for the following problems: - Open files are dirty in the workbench - The selected project is not a web project - The
 * selected project does not have IWDT - The selected project does not have the correct Struts Web Library Version
 * 
 */
public class WebIntLauncherHelper {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2005, 2006  All Rights Reserved.";

	/**
	 * Method that checks various requirements that are necessary for any of the ISeries Struts actions to work. If all
	 * the requirements have passed, then true is returned. Otherwise error dialogues are presented to the user and
	 * false is returned.
	 * 
	 * @param project
	 *            - requires a user selection or reference to an open project which in turn will have a selected project
	 * @return boolean - true if the requisite conditions are met to continue processing.
	 */

	public static boolean webIntCanLaunch(IProject project) {

		boolean canLaunch = false;

		try {

			// start with the most immediate needs
			if (dirtyFilesExistInWorkbench(project)) {
				openFilesDirtyDialogue();
			}

			// is a web project selected?
			else if (!PluginUtil.isJ2EEWebProject(project)) {
				openNotWebProjectDialog(project);
			} else if (!WebIntLauncherHelper.hasRequiredSupport(project, true)) {
				witWizardOpenNoStrutsNoIWCLSupportDialogue();
			}

			// if we reached here then all conditions are met
			else
				canLaunch = true;

		} // end try

		catch (Exception e) {
			return false;
		}

		return canLaunch;

	} // end webIntCanLaunch

	/**
	 * Method for copying the Error JSP to a Struts project from this plugin depending on the situation
	 * 
	 * @param project
	 *            The project to copy the Error JSP to.
	 */
	public static void copyErrorJSP(IProject project) {
		WdtWebProjectSetup prj = new WdtWebProjectSetup(project);
		// The JSP is copied only when the project setup is valid. Otherwise this quietly does
		// nothing.
		if (prj.isSetupValid()) {
			prj.copyErrorJSP();
		}
	}

	/**
	 * This method checks various requirements that are necessary to migrate. All of the necessary conditions must be
	 * met in order to continue processing. If any conditions fail, then an error dialog will appear explaining what the
	 * problem is.
	 * 
	 * @param project
	 *            - The project to test.
	 * @return true if the project meets migration requirements, else false.
	 */

	public static boolean enforceStrutsSupportForMigration(IProject project) {

		boolean hasStruts = false;

		try {

			// Migration does not require the iSeries feature.
			if (!hasRequiredSupport(project, false))
				migrationOpenNoStrutsSupportDialogue();

			// if we reached here then all conditions are met
			else
				hasStruts = true;

		} // end try

		catch (Exception e) {
			return false;
		}

		return hasStruts;

	}

	/**
	 * This method checks various requirements that are necessary for any of the ISeries Struts actions to work. If all
	 * the requirements have passed, then true is returned. Otherwise error dialogues are presented to the user and
	 * false is returned.
	 * 
	 * @param hasStrutsSupport
	 *            - Whether the project has Struts support.
	 * @return boolean - true if the requisite conditions are met to continue processing.
	 */

	public static boolean webIntCanLaunch(boolean hasStrutsSupport) {

		boolean canLaunch = false;

		try {
			// The dirty-file scan gets no project here, and the Struts decision is taken from the
			// caller's flag instead of from a project.
			if (dirtyFilesExistInWorkbench(null))
				openFilesDirtyDialogue();
			else if (!hasStrutsSupport)
				witWizardOpenNoStrutsNoIWCLSupportDialogue();
			else
				canLaunch = true;
		} // end try
		catch (Exception e) {
			return false;
		}
		return canLaunch;
	} // end webIntCanLaunch

	/**
	 * This method returns true if the specified IEditorInput represents a file that may be overwritten by a tooling
	 * task; otherwise false is returned.
	 * 
	 * This method should only be called after the caller has determined that there is a dirty file.
	 * 
	 * @param project
	 *            The project to which the editor input is referenced.
	 * 
	 * @return boolean - true if the editor input represents a file that may be overwritten tooling.
	 */
	private static boolean fileMayBeOverwritten(IProject project, IEditorInput ei) {
		try {
			String resourcePath = ei.getToolTipText(); // actually path
			// The tooltip is taken to be a workspace path beginning with the project name. A path
			// without '/' makes substring throw, and the catch below returns false, so such an
			// input is never reported as dirty.
			String projectName = resourcePath.substring(0, resourcePath.indexOf('/'));
			String fileName = ei.getName().toLowerCase();

			// File must belong to the correct project.
			if (resourcePath == null || projectName == null || (!projectName.equals(project.getName())))
				return false;

			// A dirty GUI (GPH) file is not a problem
			if (fileName.endsWith(".gph"))
				return false;

			// These configuration, PCML, JSP and WIT files are matched by name regardless of
			// folder. The name was lowercased above, so the checks are case-insensitive.
			if (fileName.equals("struts-config.xml") ||
				fileName.equals("web.xml") ||
				fileName.equals("applicationresources.properties") ||
				fileName.endsWith(".pcml") ||
				fileName.endsWith(".mpcml") ||
				fileName.endsWith(".jsp") ||
				fileName.endsWith(".wit"))
				return true;
			else if (!fileName.endsWith(".java"))
				return false;

			// Only report the input/output forms, action class,
			// or the program record class as dirty.
			if (fileName.startsWith("programrecord_") ||
				fileName.endsWith("inputform.java") ||
				fileName.endsWith("action.java") ||
				fileName.endsWith("outputform.java"))
				return true;

			return false;

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * This method returns the dirty state of the workbench; @return true if any source file may be changed by tooling;
	 * otherwise false.
	 * 
	 * @return boolean - true if any source file may be changed.
	 */
	public static boolean dirtyFilesExistInWorkbench(IProject project) {

		IWorkbench workbench = WebIntPlugin.getDefault().getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int x = 0; x < pages.length; x++) {
				IEditorReference[] editors = pages[x].getEditorReferences();
				if (editors != null) {
					for (int y = 0; y < editors.length; y++) {
						// getEditor(false) does not restore editors that have not been
						// materialised yet. Such editors return null and are skipped, so only
						// editors already in memory are checked.
						IEditorPart ep = editors[y].getEditor(false);
						if (ep != null) {
							IEditorInput ei = ep.getEditorInput();
							if (ei != null) {
								// Now have an editor input let's determine if
								// this dirty file belongs to project and may be
								// overwritten,
								if (editors[y].isDirty() && WebIntLauncherHelper.fileMayBeOverwritten(project, ei))
									return true;
							}

						}
					}
				}
			}
		}
		return false;

	} // end dirtyFilesExistInWorkbench

	/**
	 * This method checks to see if the project has both Struts and ISeries support.
	 * 
	 * @return boolean - true if the user indicated Struts support and has IWDT.
	 */
	public static boolean hasRequiredSupport(IProject project, boolean enforceISeriesFeature) {
		boolean bHasStuts = false;

		// Project should be an appropriate Web Project
		if (project == null)
			return bHasStuts;

		boolean iSeriesFacetDefined = IWCLPluginUtil.isFacetDefinedOnProject(project, "facet.id.iwcl");
		boolean hasProperVersion = WebIntUtils.isStrutsFacetVersionDefinedOnProject(project, -1);

		// With enforceISeriesFeature set, the iSeries feature must also be present in addition to
		// both facets. Migration passes false, so it needs only the two facets.
		if (enforceISeriesFeature) {
			if (iSeriesFacetDefined && hasProperVersion && IWCLPluginUtil.hasISeriesFeature(project))
				bHasStuts = true;
		} else {
			if (iSeriesFacetDefined && hasProperVersion)
				bHasStuts = true;
		}

		return bHasStuts;
	} // end hasRequiredSupport

	/**
	 * This method opens an error dialogue stating that there are files in the workbench which are dirty.
	 */
	public static void openFilesDirtyDialogue() {
		WebIntLauncherHelper.openErrorDialogue(
			WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorFileDirty_Title,
			WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorFileDirty_Text);
	} // end openFilesDirtyDialogue

	/**
	 * This method opens an error dialogue stating that a project has no Struts Web Libraries support associated with
	 * it.
	 */
	public static void witWizardOpenNoStrutsNoIWCLSupportDialogue() {
		WebIntLauncherHelper.openErrorDialogue(
			WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoStruts_Title,
			WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoStrutsNoIWCL_Text);
	} // end witWizardOpenNoStrutsNoIWCLSupportDialogue

	/**
	 * This method opens an error dialogue stating that a project has no Struts Web Libraries support and indicates that
	 * the user could be migrating out of an iSeries Web Components project.
	 */
	public static void migrationOpenNoStrutsSupportDialogue() {
		WebIntLauncherHelper.openErrorDialogue(
			WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoStruts_Title,
			WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoStruts_MigrationText);
	} // end migrationOpenNoStrutsSupportDialogue

	/**
	 * This method opens an error dialogue stating that a project has no iSeries Web Component Tag Library support
	 * associated with it.
	 */
	public static void migrationOpenNoIWCLSupportDialogue() {
		String dialogTitle = WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoISeries_Title;
		String dialogText = WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoStruts_MigrationText;
		// replaceAll treats "Struts" as a regular expression and replaces every occurrence. A
		// translated text that lacks the word is shown unchanged.
		String newDialogText = dialogText.replaceAll("Struts", "iSeries Web Components Tag Library"); //$NON-NLS-1$            
		WebIntLauncherHelper.openErrorDialogue(dialogTitle, newDialogText);
	} // end migrationOpenNoIWCLSupportDialogue

	/**
	 * This method opens an error dialogue stating that a project is not a web project.
	 * 
	 * @param project
	 *            - The project in question.
	 */
	public static void openNotWebProjectDialog(IProject project) {
		String projectName = project.getName();

		// The project name is bound into the message, so project must not be null here.
		WebIntLauncherHelper.openErrorDialogue(WebIntResources.Not_a_Web_Project_UI_,
			WebIntPlugin.getBinding(WebIntResources._60concat_ERROR_, new Object[] { projectName }));
	} // end openNotWebProjectDialog 

	/**
	 * This method opens an error dialogue stating that no web project has been selected.
	 */
	public static void openNoWebProjectDialog() {
		WebIntLauncherHelper.openErrorDialogue(WebIntResources.No_Web_Project_UI_,
			WebIntResources.No_Web_Project_Text);

	} // end openNoWebProjectDialog

	/**
	 * This method opens a warning dialogue stating that project does not have the appropriate level of IWDT.
	 */
	public static void openNoISeriesSupportDialogue() {

		// Warning that it is available just not installed.
		String dialogueText = WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoISeries_Text;

		WebIntLauncherHelper
			.openWarningDialogue(
				WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoISeries_Title,
				dialogueText);

	} // end openNoISeriesSupportDialogue

	/**
	 * This generic method opens an error dialogue.
	 * 
	 * @param title - The title for the dialogue window.
	 * @param text - The text for the dialogue window.
	 */
	public static void openErrorDialogue(String title, String text) {

		// Each level may be absent, for example when there is no active window. In that case no
		// dialog is shown and nothing is reported.
		IWorkbench wBench = PlatformUI.getWorkbench();
		if (wBench != null) {
			IWorkbenchWindow activeWndow = wBench.getActiveWorkbenchWindow();
			if (activeWndow != null) {
				Shell shell = activeWndow.getShell();
				if (shell != null) {
					MessageDialog.openError(shell, title, text);
				}
			}
		}

	} // end openErrorDialogue

	/**
	 * This generic method opens a warning dialogue.
	 * 
	 * @param title
	 *            - The title for the dialogue window.
	 * @param text
	 *            - The text for the dialogue window.
	 */
	public static void openWarningDialogue(String title, String text) {

		IWorkbench wBench = PlatformUI.getWorkbench();
		if (wBench != null) {
			IWorkbenchWindow activeWndow = wBench.getActiveWorkbenchWindow();
			if (activeWndow != null) {
				Shell shell = activeWndow.getShell();
				if (shell != null) {
					MessageDialog.openWarning(shell, title, text);
				}
			}
		}

	} // end openWarningDialogue

	/**
	 * This method determines if the migration tool should be run.
	 * 
	 * @param wizard The Wizard class in question.
	 * 
	 * @return boolean - true if the migration tool should be run; false otherwise.
	 */
	public static boolean runMigrationTool(WebInterActionWiz wizard) {

		boolean runTool = false;

		IProject project = wizard.getWebIntRegionData().getProject();

		/*
		 * Run the migration utility if the runtime jar is out of date, or if the WIT is from an older version and has
		 * neither failed migration nor failed parsing before.
		 */
		if (!checkRuntimeJar(project)
			|| (oldWitVersion(wizard)
				&& !alreadyMigratedWITInError(wizard)
				&& !witParseError(wizard))) {

			MigrationAction ma = new MigrationAction(project);
			ma.run(null);
			// Either the dialog's choose-to-migrate flag or a return code of 1 counts as consent
			// here. The project-only overload below accepts only return code 0.
			if (ma.getMigrateDialog().chooseToMigrate() || (ma.getMigrateDialog().getReturnCode() == 1)) {
				runTool = true;
			}
		}

		return runTool;
	}

	/**
	 * This method determines if the migration tool should be run.
	 * 
	 * @param project The project associated with the wizard.
	 * 
	 * @return boolean - true if the migration tool should be run; false otherwise.
	 */
	public static boolean runMigrationTool(IProject project) {

		boolean runTool = false;

		MigrationAction ma = new MigrationAction(project);
		ma.run(null);
		// Unlike the wizard overload, this one always runs the migration action and does no jar or
		// WIT version checks first.
		if (ma.getMigrateDialog().getReturnCode() == 0) {
			runTool = true;
		}

		return runTool;
	}

	/**
	 * This method determines if the wit has been previously unsuccessfully migrated.
	 * 
	 * @param wizard The Wizard class in question.
	 * @return boolean - true if the wit has already had failed migration. else false
	 */
	public static boolean alreadyMigratedWITInError(WebInterActionWiz wizard) {
		return wizard.getWebIntRegionData().getWInt().bFailedMigration;
	}

	/**
	 * This method determines if the associated wit was built with an older version.
	 * 
	 * @param wizard The Wizard class in question.
	 * @return boolean - true if the wit is an older version else false
	 */
	public static boolean oldWitVersion(WebInterActionWiz wizard) {
		String pluginVersion = WebIntPlugin.getProjectVersionShort();
		WebInteraction webint = wizard.getWebIntRegionData().getWInt();
		// With no WebInteraction or no WIT name there is nothing to migrate, so this reports false
		// rather than failing.
		if (webint == null || webint.wintName == null)
			return false;

		String witVersion = wizard.getWebIntRegionData().getWInt().version;
		// Any difference from the plugin's short version counts as "old", including a WIT saved
		// with a newer version. A missing or empty version also counts.
		if (witVersion == null || witVersion.equals("") || witVersion.compareTo(pluginVersion) != 0)
			return true; // was not built with required version of WIT
		return false;
	}

	/**
	 * This method determines if the wit has been previously unsuccessfully parsed.
	 * 
	 * @param wizard The Wizard class in question.
	 * @return boolean - true if the wit has already had a failed parse. else false
	 */
	public static boolean witParseError(WebInterActionWiz wizard) {
		return wizard.getWebIntRegionData().getWInt().bFailedParse;
	}

	/**
	 * Method that checks to see if the project's iwdtrt.jar is as recent as the one in the current plugin. If it is
	 * out of date, return false. If not, return true.
	 * 
	 * @param project
	 *            The project to check the jar files against.
	 * @return boolean - true unless the plugin's iwdtrt.jar is newer than the project's.
	 */
	public static boolean checkRuntimeJar(IProject project) {

		boolean isLatest = true;

		try {

			// Get handle for iwdtrt.jar file in project
			File projectIwdtrt = PluginUtil.resolveProjectJarFile(project, "iwdtrt.jar");

			// Get handle for iwdtrt.jar file in current plugin
			File currentPluginIwdtrt = PluginUtil.resolvePluginFile(
				ISeriesPluginConstants.LIB_IWDTRT,
				ISeriesPlugin.JAVATOOLS_PLUGIN_NAME);
			// When the plugin's own jar cannot be found, there is nothing to compare against, so
			// the project is reported as current.
			if (currentPluginIwdtrt != null && currentPluginIwdtrt.exists()) {

				JarFile jarFile = null;
				Manifest mf = null;
				Attributes attr = null;
				String projectIwdtrtVersion = "";

				// If iwdtrt.jar exists in the project, get its version
				if (projectIwdtrt != null && projectIwdtrt.exists()) {

					// Get version number of iwdtrt.jar file in project
					jarFile = new JarFile(projectIwdtrt);
					mf = jarFile.getManifest();
					attr = mf.getMainAttributes();
					projectIwdtrtVersion = attr.getValue("Specification-Version");
					// The jar is closed before the next JarFile is opened in the same variable, so
					// only one handle is open at a time.
					jarFile.close();
					if (projectIwdtrtVersion == null) {
						projectIwdtrtVersion = "";
					}
				}

				// Get version number of iwdtrt.jar file in current plugin
				jarFile = new JarFile(currentPluginIwdtrt);
				mf = jarFile.getManifest();
				attr = mf.getMainAttributes();
				String currentPluginIwdtrtVersion = attr.getValue("Specification-Version");
				jarFile.close();
				if (currentPluginIwdtrtVersion == null) {
					currentPluginIwdtrtVersion = "";
				}

				// If iwdtrt.jar within plug-in is newer than the one in the project, return false
				if (compareVersionNumber(currentPluginIwdtrtVersion, projectIwdtrtVersion) > 0) {
					isLatest = false;
				}
			}

		} catch (Exception e) {
			// don't do anything
		}

		return isLatest;
	} // end checkRuntimeJar

	/**
	 * This method compares two version numbers.
	 * 
	 * @param ver1
	 *            A string that represents a version number, for example, 1.0.0.
	 * @param ver2
	 *            A string that represents a version number, for example, 2.0.0.
	 * @return int - This method returns -1 if ver1 is less than ver2, 1 if ver 1 is greater than ver 2, otherwise 0 if
	 *         these are equivalent.
	 */
	@SuppressWarnings("unchecked")
    private static int compareVersionNumber(String ver1, String ver2) {

		try {

			ArrayList ver1Numbers = new ArrayList();
			ArrayList ver2Numbers = new ArrayList();

			StringTokenizer tok1 = new StringTokenizer(ver1, ".");
			while (tok1.hasMoreTokens()) {
				ver1Numbers.add(tok1.nextToken());
			}
			StringTokenizer tok2 = new StringTokenizer(ver2, ".");
			while (tok2.hasMoreTokens()) {
				ver2Numbers.add(tok2.nextToken());
			}

			// Pad the shorter version with zeros
			if (ver1Numbers.size() > ver2Numbers.size()) {
				int missing = ver1Numbers.size() - ver2Numbers.size();
				for (int i = 0; i < missing; i++) {
					ver2Numbers.add("0");
				}
			} else if (ver2Numbers.size() > ver1Numbers.size()) {
				int missing = ver2Numbers.size() - ver1Numbers.size();
				for (int i = 0; i < missing; i++) {
					ver1Numbers.add("0");
				}
			}

			int num1 = 0;
			int num2 = 0;

			// Splits each version on dots and compares it numerically, field by field. The shorter
			// version is padded with zeros, so "6.0" equals "6.0.0" and "6.0" vs "6.0.1" gives -1.
			// An empty string has no fields and acts as all zeros.
			for (int i = 0; i < ver1Numbers.size(); i++) {
				num1 = Integer.parseInt((String) ver1Numbers.get(i));
				num2 = Integer.parseInt((String) ver2Numbers.get(i));

				if (num1 > num2) {
					return 1;
				}
				if (num1 < num2) {
					return -1;
				}
			}

		} catch (Exception e) {
			return 0;
		}

		return 0;
	} // end compareVersionNumber
} // end class WebIntLauncherHelper
