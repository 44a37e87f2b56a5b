/*
 * Builds and runs the command assistant wizard. Page creation first calls isWizardDisabled, which
 * can stop the wizard before any page is added. Standalone mode builds four pages directly.
 * Otherwise each page instance comes from the plugin, keyed by a lower-case name, with each page
 * class resolved once and cached in a static field. performTasks runs an EouRunnable inside the
 * wizard container, then copies its completed and cancelled state into two flags that the accessor
 * methods expose.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouDirectoryCombo;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouRunnable;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CmdAssistWiz extends EouWizard implements INewWizard {

	// ..............
	// Constants
	// ..............
	public static final String copyright = "Licensed Material - Property of Example Vendor. (c)Copyright Example Vendor - All Rights Reserved.";

	// ...............
	// Member variables
	// ...............

	public static String winTitle = null;
	/**
	 * Both flags stay false until a performTasks call whose container run returns normally.
	 */
	private boolean bTasksSucceeded = false;
	private boolean bTasksCancelled = false;

	public CmdAssistWiz() {
		winTitle = getResourceString("CmdAssistWiz.integrated.name");

		// initialize the log file
		openLogFile("Command Assistant Wizard logger", "CmdAssistWiz.logFileName");
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection pSelection) {

		this.workbench = workbench;

		setTitleBarColor(new RGB(0, 0, 0));
		setWindowTitle(winTitle);
		// Needed because performTasks calls getContainer().run(true, true, ...), which reports
		// progress through the wizard dialog's progress monitor.
		setNeedsProgressMonitor(true);
	}

	@Override
	public void addPages() {

		// Returning here leaves the wizard with no pages at all.
		if (isWizardDisabled()) {
			return;
		} // if

		// The standalone path adds only the choice page and the three create-broker pages; it has
		// no change, delete or summary pages.
		if (standalone) {
			EouPage ep;

			ep = new CmdAssistWizChoicePgOne();
			if (ep != null) {
				ep.setPageSettings(null, standalone);
				addPage(ep);
			} // if


			ep = new CmdAssistWizCreateBrkrPgOne();
			if (ep != null) {
				ep.setPageSettings(null, standalone);
				addPage(ep);
			} // if

			ep = new CmdAssistWizCreateBrkrPgTwo();
			if (ep != null) {
				ep.setPageSettings(null, standalone);
				addPage(ep);
			} // if

			ep = new CmdAssistWizCreateBrkrPgThree();
			if (ep != null) {
				ep.setPageSettings(null, standalone);
				addPage(ep);
			} // if



		} //if



		else {
			EouPage ep = null;

			// The ternary assigns the cache on the first call only, so the class lookup happens
			// once per JVM and later wizards reuse it. If getInstanceOf returns null the page is
			// skipped, and the addPage order below fixes the page order: choice, broker,
			// configuration manager, UNS, then summary.
			ep = (CmdAssistWizChoicePgOne) plugin.getInstanceOf("cmdassistwizchoicepgone",
					choicePgOneClass != null ? choicePgOneClass
							: (choicePgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizChoicePgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizCreateBrkrPgOne) plugin.getInstanceOf(
					"cmdassistwizcreatebrkrpgone",
					createBrkrPgOneClass != null ? createBrkrPgOneClass
							: (createBrkrPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizCreateBrkrPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizCreateBrkrPgTwo) plugin.getInstanceOf(
					"cmdassistwizcreatebrkrpgtwo",
					createBrkrPgTwoClass != null ? createBrkrPgTwoClass
							: (createBrkrPgTwoClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizCreateBrkrPgTwo")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizChangeBrkrPgOne) plugin.getInstanceOf(
					"cmdassistwizchangebrkrpgone",
					changeBrkrPgOneClass != null ? changeBrkrPgOneClass
							: (changeBrkrPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizChangeBrkrPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizDeleteBrkrPgOne) plugin.getInstanceOf(
					"cmdassistwizdeletebrkrpgone",
					deleteBrkrPgOneClass != null ? deleteBrkrPgOneClass
							: (deleteBrkrPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizDeleteBrkrPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if



			ep = (CmdAssistWizCreateCnfgMgrPgOne) plugin.getInstanceOf(
					"cmdassistwizcreatecnfgmgrpgone",
					createCnfgMgrPgOneClass != null ? createCnfgMgrPgOneClass
							: (createCnfgMgrPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizCreateCnfgMgrPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizChangeCnfgMgrPgOne) plugin.getInstanceOf(
					"cmdassistwizchangecnfgmgrpgone",
					changeCnfgMgrPgOneClass != null ? changeCnfgMgrPgOneClass
							: (changeCnfgMgrPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizChangeCnfgMgrPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizDeleteCnfgMgrPgOne) plugin.getInstanceOf(
					"cmdassistwizdeletecnfgmgrpgone",
					deleteCnfgMgrPgOneClass != null ? deleteCnfgMgrPgOneClass
							: (deleteCnfgMgrPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizDeleteCnfgMgrPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if



			ep = (CmdAssistWizCreateUnsPgOne) plugin.getInstanceOf(
					"cmdassistwizcreateunspgone",
					createUnsPgOneClass != null ? createUnsPgOneClass
							: (createUnsPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizCreateUnsPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if


			ep = (CmdAssistWizChangeUnsPgOne) plugin.getInstanceOf(
					"cmdassistwizchangeunspgone",
					changeUnsPgOneClass != null ? changeUnsPgOneClass
							: (changeUnsPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizChangeUnsPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			ep = (CmdAssistWizDeleteUnsPgOne) plugin.getInstanceOf(
					"cmdassistwizdeleteunspgone",
					deleteUnsPgOneClass != null ? deleteUnsPgOneClass
							: (deleteUnsPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizDeleteUnsPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if

			// The summary page is added last; performTasks fetches its multi-line text box by key.
			ep = (CmdAssistWizSummaryPgOne) plugin.getInstanceOf("cmdassistwizsummarypgone",
					summaryPgOneClass != null ? summaryPgOneClass
							: (summaryPgOneClass = classForName("com.ibm.etools.mft.eou.wizards.cmdassistwiz.CmdAssistWizSummaryPgOne")));
			if (ep != null) {
				ep.setPageSettings(null, standalone); // We don't need input structured selection
				addPage(ep);
			} // if
		} // else
	} // AddPages

	/**
	 * The checks run in order and stop at the first failure. A non-Windows OS (Platform.getOS() is
	 * "win32" on Windows) disables the wizard silently, while the two checks below show an
	 * information dialog before returning true.
	 */
	public boolean isWizardDisabled() {

		if (!Platform.getOS().startsWith("win")) {
			return true;
		} // if

		String username = System.getProperty("user.name");

		// check to see if user is Administrator; a failed check (null) does not disable the wizard
		Object chkop = null;
		Boolean adminAccess = true;
		// The shown code treats the result as a Boolean; only an explicit false disables the
		// wizard.
		chkop = getComboList(-4, null);
		if (chkop != null) {
			adminAccess = (Boolean) chkop;

			if (!adminAccess) {
				MessageDialog.openInformation(
						getShell(),
						getResourceString("CmdAssistWizChoicePgOne.error_dlg_title2"),
						getMessage("CmdAssistWizChoicePgOne.error_dlg_msg2", new Object[] { username }));
				return true;
			} // if
		} // NOT deny if null

		// check to see if there is an instance of broker on this version installed
		Object chkop2 = null;
		chkop2 = getComboList(-3, null);
		if (chkop2 != null) {
			// The result is cast to Integer[]; for example, new Integer[0] shows the message and
			// disables the wizard, while null or a non-empty array lets it continue.
			Integer[] iBrkrVersionList = (Integer[]) chkop2;
			if (iBrkrVersionList.length == 0) {
				MessageDialog.openInformation(
						getShell(),
						getResourceString("CmdAssistWizChoicePgOne.error_dlg_title3"),
						getResourceString("CmdAssistWizChoicePgOne.error_dlg_msg3"));
				return true;
			} // if
		} // NOT deny if null

		return false;
	} // isWizardDisabled


	public boolean tasksSucceeded() {
		return bTasksSucceeded;
	} // tasksSucceeded

	public void setTasksSucceeded(boolean pTasksSucceeded) {
		bTasksSucceeded = pTasksSucceeded;
	} // setTasksSucceeded

	public boolean tasksCancelled() {
		return bTasksCancelled;
	} // tasksCancelled

	public void setTasksCancelled(boolean pTasksCancelled) {
		bTasksCancelled = pTasksCancelled;
	} // setTasksCancelled

	@Override
	public boolean performFinish() {

		// Show the Admin Perspective
		boolean success = true;
		// success is never changed, so Finish always returns true and the dialog closes after the
		// perspective is shown.
		showAdminPerspective();

		return success;
	}

	/**
	 * Must run on the UI thread, because Display.getCurrent() returns null on any other thread. It
	 * also needs the choice page's location combo and the summary text box to exist, since
	 * getPageControl looks them up by key.
	 */
	public void performTasks() {

		EouRunnable runnable = (EouRunnable) plugin.getInstanceOf("eourunnable",
				eouRunnableClass != null ? eouRunnableClass
						: (eouRunnableClass = classForName("com.ibm.etools.mft.eou.wizards.EouRunnable")));

		try {
			if (runnable != null) {
				runnable.setRunnableSettings(
						this,
						Display.getCurrent(),
						((EouDirectoryCombo) getPageControl("CmdAssistWizChoicePgOne.combo_installedLocation"))
								.getText(),
						(EouMultiLineTextBox) getPageControl("CmdAssistWizSummaryPgOne.mtxt_summary"), true);
				// The first true forks the runnable onto a separate thread, and the second lets
				// the user cancel it. The call blocks until the runnable ends.
				getContainer().run(true, true, runnable);
			} // if

			canFinish(true);
			// The flags come from the runnable's own state, so a cancelled run can leave
			// bTasksSucceeded false while bTasksCancelled is true.
			bTasksSucceeded = runnable.isTasklistComplete();
			bTasksCancelled = runnable.isTasklistCancelled();
			// Refreshes the buttons so that the Finish state set by canFinish(true) is shown.
			getContainer().updateButtons();
		} // try
		catch (InterruptedException e) {
		} // catch
		catch (InvocationTargetException e) {
		} // catch

	} // performTasks


	/**
	 * Lazily filled class caches shared by all wizard instances; null means not resolved yet.
	 */
	static Class choicePgOneClass = null;
	static Class createBrkrPgOneClass = null;
	static Class createBrkrPgTwoClass = null;
	static Class changeBrkrPgOneClass = null;
	static Class deleteBrkrPgOneClass = null;
	static Class createCnfgMgrPgOneClass = null;
	static Class changeCnfgMgrPgOneClass = null;
	static Class deleteCnfgMgrPgOneClass = null;
	static Class createUnsPgOneClass = null;
	static Class changeUnsPgOneClass = null;
	static Class deleteUnsPgOneClass = null;
	static Class summaryPgOneClass = null;
	static Class eouRunnableClass = null;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
	 * throws clause. A missing class ends addPages or performTasks with an Error.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} // try
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} // catch
	} // classForName
} // CmdAssistWiz
