package com.ibm.etools.webpage.template.util;

import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * This class opens a message dialog describing the shift to doc root relative
 * resolution.
 * This is a utility that is called by various actions.
 */
public class TemplateDocRootRelativeMessageUtil {

	/**
	 * Default constructor for subclasses.
	 */
	protected TemplateDocRootRelativeMessageUtil() {
		// do nothing
	}

	/**
	 * @param parentShell parent shell for the dialog
	 * @param sourceFile file of the template
	 */
	public static boolean openMessageForInstancePage(final Object parentShell, IFile sourceFile) {
		// if the target is a template file, do nothing.
		if (sourceFile != null && FileTypeHandler.isTemplate(sourceFile)) {
			// Template files resolve as before, so no message is needed and the caller may go on.
			return true;
		}
		
		// the message is shown asynchronously in the UI thread
		UIJob uiJob = new UIJob(ResourceHandler._UI_Template_Doc_Root_Relative_Message_Util_0) { 
			// Runs on the UI thread because getShell asserts a current display and the dialog
			// needs one.
			public IStatus runInUIThread(IProgressMonitor monitor) { 
				TemplateDocRootRelativeMessageUtil util = new TemplateDocRootRelativeMessageUtil();				
				util.process(parentShell);
				return Status.OK_STATUS;
			}
		};
		// System job: it is not shown to the user as a job in progress.
		uiJob.setSystem(true);
		uiJob.schedule();
		// Always true because the dialog runs later; its result never reaches this caller.
		return true;
	}

	/**
	 * @param parentShell the parent display or shell 
	 * @return true if the action is ok to proceed, false otherwise.
	 */
	public boolean process(final Object parentShell) {
		if (!PlatformUI.isWorkbenchRunning())
			return true;
		// A stored toggle answer means the user has already seen the message, so it is not shown
		// again.
		if (checkPreference() == false)
			return true;
		// The toggle writes its choice under getPrefKey() in the shared store, which
		// checkPreference then reads.
		MessageDialogWithToggle dmt = MessageDialogWithToggle.openInformation(getShell(parentShell), ResourceHandler._UI_Template_Doc_Root_Relative_Message_Util_1, ResourceHandler._UI_Template_Doc_Root_Relative_Message_Util_2, ResourceHandler._UI_Template_Doc_Root_Relative_Message_Util_3, false, getPrefStore(), getPrefKey());
		if (dmt.getReturnCode() == Dialog.OK)
			return true;
		else
			return false;
	}

	protected Shell getShell(final Object parentShell) {
		// Must be called on the UI thread; a non-Shell argument, such as a Display, falls back to
		// the active window's shell.
		Assert.isNotNull(Display.getCurrent());
		Shell shell = (parentShell instanceof Shell) ? (Shell) parentShell : null;
		if (shell == null) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow wb = workbench.getActiveWorkbenchWindow();
			shell = wb.getShell();
		}
		return shell;
	}

	private boolean checkPreference() {
		// Either stored answer, ALWAYS or NEVER, suppresses the dialog; only an unset or other
		// value shows it.
		String val = getPrefStore().getString(getPrefKey());
		if (MessageDialogWithToggle.ALWAYS.equals(val))
			return false;
		if (MessageDialogWithToggle.NEVER.equals(val))
			return false;
		return true;
	}

	private IPreferenceStore getPrefStore() {
		return WebToolsWebEditCommonPlugin.getDefault().getPreferenceStore();
	}

	private String getPrefKey() {
		return "browseDocRoot"; //$NON-NLS-1$
	}
}
