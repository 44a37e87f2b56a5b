/*
 * Drives the SOAP Transport preference dialog from code inside a real workbench and returns a text
 * transcript of what happened. run creates the display and workbench, and postStartup calls
 * preferences on the UI thread. Any Throwable there becomes a "failed:" line with its stack trace,
 * and the workbench close is then scheduled so that run can return the transcript. preferences
 * opens the dialog three times through open, sets the two radio buttons found by buttons, presses
 * dialog buttons by label through press and find, and reads the plug-in's stored value through
 * stored.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.test.scenario;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ejb.ui.preferences.SOAPTransportPreferencePage;

/**
 * Window > Preferences opened on the SOAP Transport page, as the workbench opens it; its radio
 * buttons are chosen as a user does and OK or Restore Defaults pressed. The answer says what the
 * page showed and what the plug-in stored.
 */
public class Scenario {

	/**
	 * PAGE is both the page to select and the only id in the filter passed to
	 * createPreferenceDialogOn, so the dialog shows just this page.
	 */
	static final String PAGE = "com.ibm.etools.webservice.was.creation.ejb.ui.SOAPTransportPreferencePage"; //$NON-NLS-1$

	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			// createAndRunWorkbench runs the event loop and returns only after the workbench
			// closes.
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						preferences(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						// A failure becomes text in the transcript, so the test's assertEquals
						// shows the stack trace.
						out.append("failed: ").append(trace);
					}
					// The close runs later from the event loop, after postStartup has returned,
					// not inside it.
					display.asyncExec(new Runnable() {
						public void run() {
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		} finally {
			display.dispose();
		}
		return out.toString();
	}

	static void preferences(StringBuilder out) {
		PreferenceDialog dialog = open();
		// open selects PAGE, so the selected page is the SOAP transport page; any other page would
		// throw ClassCastException here.
		SOAPTransportPreferencePage page = (SOAPTransportPreferencePage) dialog.getSelectedPage();
		out.append("page: ").append(page.getTitle()).append('\n'); //$NON-NLS-1$
		Button[] buttons = buttons(page);
		// buttons[0] is HTTP and buttons[1] is JMS; the tooltip is read from their parent
		// composite.
		out.append("buttons: ").append(buttons[0].getText()).append(' ').append(buttons[0].getSelection()) //$NON-NLS-1$
				.append(", ").append(buttons[1].getText()).append(' ').append(buttons[1].getSelection()) //$NON-NLS-1$
				.append(", tip ").append(buttons[0].getParent().getToolTipText()).append('\n'); //$NON-NLS-1$
		// setSelection fires no Selection event; only the button states change, as the page reads
		// them when OK is pressed.
		choose(buttons, 1);
		press(dialog.getShell(), "Apply and Close"); //$NON-NLS-1$
		// stored is read only after the press, so it shows what Apply and Close wrote.
		out.append("JMS chosen, OK: stored ").append(stored()).append('\n'); //$NON-NLS-1$

		dialog = open();
		page = (SOAPTransportPreferencePage) dialog.getSelectedPage();
		buttons = buttons(page);
		out.append("reopened: HTTP ").append(buttons[0].getSelection()).append(", JMS ").append(buttons[1].getSelection()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		// the harmless mistake: neither transport chosen
		choose(buttons, -1);
		press(dialog.getShell(), "Apply and Close"); //$NON-NLS-1$
		out.append("neither chosen, OK: stored ").append(stored()).append('\n'); //$NON-NLS-1$

		dialog = open();
		page = (SOAPTransportPreferencePage) dialog.getSelectedPage();
		buttons = buttons(page);
		choose(buttons, 1);
		// The same Button objects are read after Restore Defaults, so the line shows whether the
		// page reset them to HTTP.
		press(dialog.getShell(), "Restore Defaults"); //$NON-NLS-1$
		out.append("JMS chosen, Restore Defaults: HTTP ").append(buttons[0].getSelection()).append('\n'); //$NON-NLS-1$
		// Closes the third dialog without applying, and the JMS choice made before Restore
		// Defaults is never stored.
		press(dialog.getShell(), "Cancel"); //$NON-NLS-1$
	}

	/** Presses the dialog's button of that label, as a click does. */
	static void press(Composite parent, String label) {
		Button button = find(parent, label);
		if (button == null)
			throw new IllegalStateException("no button " + label); //$NON-NLS-1$
		// An empty Event sent to the button's Selection listeners runs the same code a click runs,
		// with no real mouse input.
		button.notifyListeners(SWT.Selection, new Event());
	}

	static Button find(Composite parent, String label) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Depth-first search that returns the first match; '&' mnemonic markers are stripped,
			// so a label shown as "Restore &Defaults" still matches "Restore Defaults".
			if (children[i] instanceof Button && label.equals(((Button) children[i]).getText().replace("&", ""))) //$NON-NLS-1$ //$NON-NLS-2$
				return (Button) children[i];
			if (children[i] instanceof Composite) {
				Button found = find((Composite) children[i], label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static PreferenceDialog open() {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				PAGE, new String[] { PAGE }, null);
		// With blocking off, open returns at once instead of running its own event loop, so this
		// thread keeps driving the dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	static String stored() {
		WebServiceWasCreationEJBUIPlugin plugin = WebServiceWasCreationEJBUIPlugin.getInstance();
		// Reads the soapTransport key straight from the plug-in's preferences, not from the page.
		return plugin.getPluginPreferences().getString("soapTransport"); //$NON-NLS-1$
	}

	static void choose(Button[] buttons, int index) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setSelection(i == index);
		}
	}

	static Button[] buttons(SOAPTransportPreferencePage page) {
		// Depends on the page layout: the first child of the page's control is a composite whose
		// first two children are the radio buttons; a different layout breaks the casts or the
		// indexes.
		Composite composite = (Composite) ((Composite) page.getControl()).getChildren()[0];
		Control[] children = composite.getChildren();
		return new Button[] { (Button) children[0], (Button) children[1] };
	}
}
