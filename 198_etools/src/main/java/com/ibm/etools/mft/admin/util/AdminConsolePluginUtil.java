package com.ibm.etools.mft.admin.util;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.ui.MBDAPropertyDialog;
import com.ibm.etools.mft.admin.ui.MBDAPropertyPageManager;

/**
 * Static access to the administration console plug-in (com.ibm.etools.mft.admin): its id,
 * preferences, messages and icons, its message dialogs (by BIP message number or status), busy
 * cursors, progress runs and the workbench pages. Written from its callers.
 */
public final class AdminConsolePluginUtil {

	private static final String OUTLINE_VIEW_ID = "org.eclipse.ui.views.ContentOutline"; //$NON-NLS-1$

	private AdminConsolePluginUtil() {
	}

	public static AdminConsolePlugin getPluginInstance() {
		return (AdminConsolePlugin) AdminConsolePlugin.getInstance();
	}

	public static String getPluginId() {
		return AdminConsolePlugin.PLUGIN_ID;
	}

	public static IPreferenceStore getPreferenceStore() {
		return getPluginInstance().getPreferenceStore();
	}

	/** The message of the key in the plug-in's resources. */
	public static String getResource(String key) {
		return getPluginInstance().getResource(key);
	}

	/** The message of the key as it stands (no {n} substitution). */
	public static String getNotFormatedResource(String key) {
		return getPluginInstance().getNotFormatedResource(key);
	}

	public static Image getIconImage(String iconName) {
		return getPluginInstance().getIconImage(iconName);
	}

	public static ImageDescriptor getIconImageDescriptor(String iconName) {
		return getPluginInstance().getIconImageDescriptor(iconName);
	}

	/** The title of the console's message boxes (the perspective's name). */
	public static String getTitleMessagePlugin() {
		return getNotFormatedResource(IAdminConsoleConstants.PERSPECTIVE_NAME);
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/** The shell of the active workbench window, else of the display's active shell. */
	public static Shell getShell() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null)
				return window.getShell();
		}
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		return display.getActiveShell();
	}

	public static void openErrorOnException(Throwable exc) {
		MbdaMessagesUtil.openErrorOnException(exc);
	}

	public static void openError(int messageId, Object[] situationParams, Object[] reasonParams) {
		MbdaMessagesUtil.openError(messageId, situationParams, reasonParams);
	}

	public static void openError(IStatus status, String situation, String title) {
		MbdaMessagesUtil.openError(status, situation, title);
	}

	public static void openWarning(int messageId, Object[] situationParams, Object[] reasonParams) {
		MbdaMessagesUtil.openWarning(messageId, situationParams, reasonParams);
	}

	public static void openWarning(IStatus status, String situation, String title) {
		MbdaMessagesUtil.openWarning(status, situation, title);
	}

	public static void openInformation(int messageId, Object[] situationParams, Object[] reasonParams) {
		MbdaMessagesUtil.openInformation(messageId, situationParams, reasonParams);
	}

	public static void openInformation(IStatus status, String situation, String title) {
		MbdaMessagesUtil.openInformation(status, situation, title);
	}

	/** Asks the user to confirm a warning; true when the user answers OK. */
	public static boolean openWarningConfirm(int messageId, Object[] situationParams, Object[] reasonParams) {
		return MbdaMessagesUtil.openWarningConfirm(messageId, situationParams, reasonParams);
	}

	public static void setCursorToWait(Shell shell) {
		if (shell != null && !shell.isDisposed())
			shell.setCursor(getPluginInstance().getWaitCursor());
	}

	public static void setCursorToDefault(Shell shell) {
		if (shell != null && !shell.isDisposed())
			shell.setCursor(null);
	}

	/** A property dialog titled with the label, showing the given preference nodes. */
	public static MBDAPropertyDialog createDialog(Shell shell, String label, List pages) {
		if (pages == null || pages.isEmpty())
			return null;
		MBDAPropertyDialog dialog = new MBDAPropertyDialog(shell, new MBDAPropertyPageManager(pages), null);
		dialog.create();
		dialog.getShell().setText(label == null ? "" : label); //$NON-NLS-1$
		return dialog;
	}

	/** Runs the operation in a progress dialog; an exception it throws is shown to the user. */
	public static void performInMonitor(Shell shell, boolean fork, boolean cancelable, IRunnableWithProgress runnable) {
		try {
			new ProgressMonitorDialog(shell).run(fork, cancelable, runnable);
		} catch (InvocationTargetException e) {
			openErrorOnException(e.getTargetException());
		} catch (InterruptedException e) {
			// cancelled by the user
		}
	}

	public static void performInMonitor(Shell shell, IRunnableWithProgress runnable) {
		performInMonitor(shell, false, false, runnable);
	}

	/** Runs the operation with the progress shown in the workbench window's status line. */
	public static void performInStatusLine(boolean fork, boolean cancelable, IRunnableWithProgress runnable) {
		try {
			if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().run(fork, cancelable, runnable);
			} else {
				runnable.run(new org.eclipse.core.runtime.NullProgressMonitor());
			}
		} catch (InvocationTargetException e) {
			openErrorOnException(e.getTargetException());
		} catch (InterruptedException e) {
			// cancelled by the user
		}
	}

	/**
	 * Saves the resource's open, dirty editors before it is used (deployed, dropped); false when
	 * the user cancels or the save fails.
	 */
	public static boolean saveFileIfNecessary(IResource resource, IProgressMonitor monitor) {
		if (resource == null || !PlatformUI.isWorkbenchRunning())
			return true;
		for (java.util.Iterator i = getWorkbenchPages().iterator(); i.hasNext();) {
			IWorkbenchPage page = (IWorkbenchPage) i.next();
			IEditorPart[] dirty = page.getDirtyEditors();
			for (int j = 0; j < dirty.length; j++) {
				IFile file = (IFile) dirty[j].getEditorInput().getAdapter(IFile.class);
				if (file != null && file.equals(resource)) {
					if (!page.saveEditor(dirty[j], true))
						return false;
					if (dirty[j].isDirty())
						return false;
				}
			}
		}
		return true;
	}

	/** The pages of all workbench windows. */
	public static Collection getWorkbenchPages() {
		List result = new ArrayList();
		if (!PlatformUI.isWorkbenchRunning())
			return result;
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++)
				result.add(pages[j]);
		}
		return result;
	}

	/** Shows the administration perspective in the active window. */
	public static void selectMBDAPerspective(IWorkbench workbench) {
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null)
			return;
		try {
			workbench.showPerspective(IAdminConsoleConstants.ADMIN_PERSPECTIVE_ID, window);
		} catch (WorkbenchException e) {
			openErrorOnException(e);
		}
	}

	public static void showOutlineView() {
		IWorkbenchPage page = activePage();
		if (page == null)
			return;
		try {
			page.showView(OUTLINE_VIEW_ID);
		} catch (PartInitException e) {
			openErrorOnException(e);
		}
	}

	public static void hideOutlineView() {
		IWorkbenchPage page = activePage();
		if (page == null)
			return;
		IViewPart view = page.findView(OUTLINE_VIEW_ID);
		if (view != null)
			page.hideView(view);
	}

	private static IWorkbenchPage activePage() {
		if (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null)
			return null;
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

}
