package com.ibm.etools.webedit.test.scenario;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.dialogs.insert.InsertCheckboxDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertCommentDialog;
import com.ibm.etools.webedit.editor.WebEditPlugin;

/**
 * Runs in the workbench: opens Preferences on each page of the web page editor bundle and, on Page
 * Designer's Layout page, types a grid interval of 0, then 20, and presses OK; then the Insert HTML
 * Comment dialog with a comment holding "--", then a good one. The answer says what a user sees.
 */
public class Scenario {

	static final String[] PAGES = { "com.ibm.etools.webedit.editor.internal.preference.AppearancePreferencePage",
			"com.ibm.etools.webedit.editor.internal.preference.LayoutPreferencePage",
			"com.ibm.etools.webedit.editor.internal.preference.BrowserPreferencePage",
			"com.ibm.etools.webedit.editor.internal.preference.LinksPreferencePage",
			"com.ibm.etools.webedit.css.internal.preference.AppearancePreferencePage",
			"com.ibm.etools.webedit.css.internal.preference.BrowserPreferencePage",
			"com.ibm.etools.webedit.css.internal.preference.FontPreferencePage",
			"com.ibm.etools.webpage.template.preference.PageTemplatePreferencePage",
			"com.ibm.etools.webpage.template.preference.PageTemplateLinksPreferencePage" };

	public static String run() {
		final StringBuilder out = new StringBuilder();
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return "org.eclipse.ui.resourcePerspective"; //$NON-NLS-1$
				}

				public void postStartup() {
					try {
						for (String id : PAGES)
							page(out, id);
						insertComment(out);
						insertCheckbox(out);
					} catch (Throwable t) {
						StringWriter trace = new StringWriter();
						t.printStackTrace(new PrintWriter(trace));
						out.append("failed: ").append(trace);
					}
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

	/**
	 * Page Designer's Insert HTML Comment dialog: a comment holding "--" (the harmless mistake: it
	 * may not stand inside a comment) is refused with a message, which is answered with Enter; the
	 * dialog stays open with the "--" selected. A good comment is kept and the dialog closes.
	 */
	private static void insertComment(StringBuilder out) {
		final Display display = Display.getCurrent();
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		InsertCommentDialog dialog = new InsertCommentDialog(shell, InsertCommentDialog.DTYPE_HTML);
		dialog.setBlockOnOpen(false);
		dialog.open();
		out.append("dialog \"").append(dialog.getShell().getText()).append("\"\n");
		Text text = find(dialog.getShell(), Text.class);
		Button ok = dialog.getShell().getDefaultButton();
		text.setText("menu -- top"); //$NON-NLS-1$
		final int[] presses = { 0 };
		display.timerExec(1000, new Runnable() {
			public void run() {
				// Enter for the message box, which is the active window while it is open
				key(display, SWT.KeyDown);
				key(display, SWT.KeyUp);
				if (++presses[0] < 5)
					display.timerExec(1000, this);
			}
		});
		ok.notifyListeners(SWT.Selection, new Event());
		out.append("comment \"menu -- top\": open ").append(!dialog.getShell().isDisposed()).append(", selected \"")
				.append(text.getSelectionText()).append("\"\n");
		presses[0] = 5;
		text.setText("menu - top"); //$NON-NLS-1$
		ok.notifyListeners(SWT.Selection, new Event());
		out.append("comment \"menu - top\": open ").append(dialog.getShell() != null && !dialog.getShell().isDisposed())
				.append(", kept \"").append(dialog.getString()).append("\"\n");
	}

	/**
	 * Page Designer's Insert Check Box dialog: a name, the value left empty (the harmless mistake:
	 * the INPUT gets no value attribute) and "disabled" ticked of the initial states; after OK the
	 * dialog hands these back as the element's attributes.
	 */
	private static void insertCheckbox(StringBuilder out) {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		InsertCheckboxDialog dialog = new InsertCheckboxDialog(shell);
		dialog.setBlockOnOpen(false);
		dialog.open();
		out.append("dialog \"").append(dialog.getShell().getText()).append("\"\n");
		java.util.List<Control> all = new java.util.ArrayList<Control>();
		collect(dialog.getShell(), all);
		java.util.List<Text> texts = new java.util.ArrayList<Text>();
		java.util.List<Button> checks = new java.util.ArrayList<Button>();
		for (Control c : all) {
			if (c instanceof Text)
				texts.add((Text) c);
			else if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0)
				checks.add((Button) c);
		}
		out.append("fields ").append(texts.size()).append(", initial states");
		for (Button b : checks)
			out.append(" \"").append(b.getText()).append("\"");
		out.append("\n");
		texts.get(0).setText("agree"); //$NON-NLS-1$
		texts.get(1).setText(""); //$NON-NLS-1$
		checks.get(1).setSelection(true);
		dialog.getShell().getDefaultButton().notifyListeners(SWT.Selection, new Event());
		out.append("OK: name=").append(dialog.getAttribute("name")).append(" value=").append(dialog.getAttribute("value")) //$NON-NLS-1$ //$NON-NLS-2$
				.append(" checked=").append(dialog.getAttribute("checked")).append(" disabled=") //$NON-NLS-1$
				.append(dialog.getAttribute("disabled")).append(" readonly=").append(dialog.getAttribute("readonly")).append("\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static void collect(Composite parent, java.util.List<Control> all) {
		for (Control c : parent.getChildren()) {
			all.add(c);
			if (c instanceof Composite)
				collect((Composite) c, all);
		}
	}

	private static void key(Display display, int type) {
		Event e = new Event();
		e.type = type;
		e.character = SWT.CR;
		e.keyCode = SWT.CR;
		display.post(e);
	}

	private static <T extends Control> T find(Composite parent, Class<T> type) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Composite) {
				T t = find((Composite) c, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static void page(StringBuilder out, String id) {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(shell, id, new String[] { id }, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			IPreferencePage page = (IPreferencePage) dialog.getSelectedPage();
			out.append("page ").append(page.getTitle()).append(": ")
					.append(page.getControl() != null && !page.getControl().isDisposed() ? "created" : "no control").append('\n');
			if (id.endsWith(".LayoutPreferencePage"))
				gridInterval(out, dialog, (PreferencePage) page);
		} finally {
			if (dialog.getShell() != null && !dialog.getShell().isDisposed())
				dialog.close();
		}
	}

	/** The grid interval field: the text after the "Grid interval" label. */
	private static void gridInterval(StringBuilder out, PreferenceDialog dialog, PreferencePage page) {
		Text field = textAfter((Composite) page.getControl(), "Grid interval"); //$NON-NLS-1$
		type(out, page, field, "0"); //$NON-NLS-1$
		type(out, page, field, "20"); //$NON-NLS-1$
		dialog.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
		String stored = WebEditPlugin.getDefault().getPreferenceStore().getString(WebeditCommonPrefsTool.getPreferencekey("pdlayout") + "gridStep"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("OK: stored grid interval ").append(stored).append('\n');
	}

	private static void type(StringBuilder out, PreferencePage page, Text field, String value) {
		field.setText(value);
		field.notifyListeners(SWT.KeyUp, null);
		out.append("grid interval \"").append(value).append("\": ").append(page.getErrorMessage()).append(", valid ").append(page.isValid()).append('\n');
	}

	private static Text textAfter(Composite parent, String label) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Label && label.equals(((Label) children[i]).getText()) && i + 1 < children.length && children[i + 1] instanceof Text)
				return (Text) children[i + 1];
			if (children[i] instanceof Composite) {
				Text t = textAfter((Composite) children[i], label);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
