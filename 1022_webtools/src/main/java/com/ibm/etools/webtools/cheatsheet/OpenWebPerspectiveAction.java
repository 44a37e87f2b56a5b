/*
 * Action that, when run, switches the active workbench window to the web tools perspective named
 * by a fixed id. It passes the active page's input, or the workspace root when no page is open. A
 * WorkbenchException from the switch is reported with ErrorDialog when it carries a status.
 * Otherwise displayMessageDialog builds a plain error message from the localized reason and the
 * exception text. The constructors only forward to the matching Action constructors.
 */
package com.ibm.etools.webtools.cheatsheet;

import com.ibm.etools.webtools.wdo.ui.nls.ResourceHandler;

import java.io.StringWriter;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public class OpenWebPerspectiveAction extends Action
{
	/**
	 * OpenWebPerspectiveAction constructor comment.
	 */
	public OpenWebPerspectiveAction()
	{
		super();
	}

	/**
	 * OpenWebPerspectiveAction constructor comment.
	 * @param text java.lang.String
	 */
	public OpenWebPerspectiveAction(String text)
	{
		super(text);
	}

	/**
	 * OpenWebPerspectiveAction constructor comment.
	 * @param text java.lang.String
	 * @param image org.eclipse.jface.resource.ImageDescriptor
	 */
	public OpenWebPerspectiveAction(String text, ImageDescriptor image)
	{
		super(text, image);
	}

	/**
	 * OpenWebPerspectiveAction constructor comment.
	 * @param text java.lang.String
	 * @param style int
	 */
	public OpenWebPerspectiveAction(String text, int style)
	{
		super(text, style);
	}

	/**
	 * Method run.
	 */
	public void run()
	{
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IAdaptable input = null;
		IWorkbenchPage activePage = window.getActivePage();
		// The current page's input carries over into the new perspective. The workspace root
		// stands in when the window has no active page.
		if (activePage != null)
			input = activePage.getInput();
		else
			input = ResourcesPlugin.getWorkspace().getRoot();

		try
		{
			workbench.showPerspective("com.ibm.etools.webtools.webperspective.WebToolsPerspective", window, input); //$NON-NLS-1$
		}
		catch (WorkbenchException e)
		{
			String message = ResourceHandler.getString("Error_2"); //$NON-NLS-1$
			String reason = ResourceHandler.getString("Failed_to_switch_to_Web_Tools_perspective._3"); //$NON-NLS-1$
			// A status gives ErrorDialog its details. Without one, the plain message dialog is the
			// only way to report the failure.
			if (e.getStatus() != null)
			{
				ErrorDialog.openError(window.getShell(), message, reason, e.getStatus());
			}
			else
			{
				displayMessageDialog(e, e.getMessage(), window.getShell(), message, reason);
			}
		}
	}

	//  Fail over dialog display.
	private void displayMessageDialog(Throwable e, String s2, Shell dialogShell, String title, String reason)
	{
		// The text is built as the reason, a blank line, then the detail message. A null reason
		// leaves only the detail.
		StringWriter s = new StringWriter();
		if (reason != null)
		{
			s.write(reason);
			s.write("\n\n"); //$NON-NLS-1$
		}
		// An empty or null detail becomes the localized pointer to the error log.
		if (s2 == null || s2.length() == 0)
			s.write(ResourceHandler.getString("See_error_log_4")); //$NON-NLS-1$
		else
			s.write(s2);
		MessageDialog.openError(dialogShell, title, s.toString());
	}
}
