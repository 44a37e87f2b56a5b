/*
 * Drives the DADX group wizard with no user. It builds web project Stock, creates the wizard from
 * its newWizards extension, opens it without blocking, and fires SWT events at widgets found by
 * walking the control tree. A modal dialog opened by a press is answered by a timer runnable
 * queued on the display before that press, because the press only returns once the dialog closes.
 * Each step appends to one pipe-separated result string.
 */
package com.ibm.etools.webservice.creation.ui.test.scenario;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.BuildModelFromProjects;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxActionTask;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.dadx.WebServiceDadxConfigPage;
import com.ibm.etools.webservice.context.TransientResourceContext;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * Runs in the platform: the DADX group configuration page over the DADX model of the workspace's
 * web projects (web project Stock with group sales), as the DADX wizard shows it. The user adds a
 * group (first a name that exists, then one with a blank, then orders) and deletes sales; on
 * finish the DADX action task carries the changes out. Answers what the dialogs said and what the
 * project then holds.
 */
public class DadxGroupScenario {

	static final String WEB_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">\n"
			+ "  <display-name>Stock</display-name>\n"
			+ "  <servlet><servlet-name>sales</servlet-name><servlet-class>com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker</servlet-class></servlet>\n"
			+ "  <servlet-mapping><servlet-name>sales</servlet-name><url-pattern>/sales/*</url-pattern></servlet-mapping>\n"
			+ "  <welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>\n"
			+ "</web-app>\n";

	/**
	 * Stock is rebuilt on every call, with old content deleted, so each run starts from the same
	 * project.
	 */
	private static IProject stockProject() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Stock");
		if (project.exists())
			project.delete(true, true, null);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, "com.ibm.etools.j2ee.WebNature" });
		try {
			project.setDescription(description, null);
		}
		catch (org.eclipse.core.runtime.CoreException e) {
			// The child statuses are folded into the message so a refused nature id shows up in
			// the failure.
			StringBuilder why = new StringBuilder(e.getMessage());
			org.eclipse.core.runtime.IStatus[] children = e.getStatus().getChildren();
			for (int i = 0; i < children.length; i++)
				why.append(" / ").append(children[i].getMessage());
			throw new IllegalStateException(why.toString(), e);
		}
		project.getFolder("src").create(true, true, null);
		// src becomes the only source folder, and bin is the output folder.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")) },
				project.getFullPath().append("bin"), null);
		IFolder sales = project.getFolder("src/groups/sales");
		// Folder create is not recursive, so src/groups is created before sales.
		project.getFolder("src/groups").create(true, true, null);
		sales.create(true, true, null);
		sales.getFile("group.properties").create(stream("dbURL=jdbc:db2:STOCK\ndbDriver=COM.ibm.db2.jdbc.app.DB2Driver\n"), true, null);
		project.getFolder("WebContent").create(true, true, null);
		project.getFolder("WebContent/WEB-INF").create(true, true, null);
		project.getFile("WebContent/WEB-INF/web.xml").create(stream(WEB_XML), true, null);
		return project;
	}

	private static ByteArrayInputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Depth-first walk: the control itself first, then its descendants in child order.
	 */
	private static void find(Control control, Class type, List found) {
		if (type.isInstance(control))
			found.add(control);
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++)
				find(children[i], type, found);
		}
	}

	/**
	 * The first button in walk order whose text equals text wins; callers pass the same label
	 * constants the dialogs use.
	 */
	private static Button button(Control root, String text) {
		List buttons = new ArrayList();
		find(root, Button.class, buttons);
		for (int i = 0; i < buttons.size(); i++)
			if (text.equals(((Button) buttons.get(i)).getText()))
				return (Button) buttons.get(i);
		throw new IllegalStateException("no button " + text);
	}

	/**
	 * The Selection event goes straight to the listeners, as a click would, with no OS input.
	 */
	private static void press(Button button) {
		Event event = new Event();
		event.widget = button;
		button.notifyListeners(SWT.Selection, event);
	}

	/**
	 * Answers the group name dialog: each name in turn is typed and what the dialog then says is
	 * kept; the last name is confirmed with OK.
	 */
	/** The open dialog shell of that title, or null. */
	private static Shell dialogShell(Display display, String title) {
		// The search runs from the newest shell and considers only visible, undisposed ones.
		Shell[] shells = display.getShells();
		for (int i = shells.length - 1; i >= 0; i--)
			if (!shells[i].isDisposed() && shells[i].isVisible() && title.equals(shells[i].getText()))
				return shells[i];
		return null;
	}

	private static void answerNameDialog(final Display display, final String title, final String[] names, final StringBuilder said) {
		// The timer fires inside the dialog's event loop and re-arms every 300 ms until the shell
		// exists.
		display.timerExec(300, new Runnable() {
			public void run() {
				Shell shell = dialogShell(display, title);
				if (shell == null) {
					display.timerExec(300, this);
					return;
				}
				List texts = new ArrayList();
				find(shell, Text.class, texts);
				Text input = null, error = null;
				for (int i = 0; i < texts.size(); i++) {
					Text t = (Text) texts.get(i);
					// The editable Text is the name input; a read-only one is the message line.
					if (t.getEditable())
						input = t;
					else
						error = t;
				}
				for (int i = 0; i < names.length; i++) {
					// setText raises Modify, so the dialog checks each name at once. Its message
					// is then recorded with a pipe: {"new orders","orders"} gives "A DADX group
					// name cannot contain blanks.||".
					input.setText(names[i]);
					said.append(error == null ? "" : error.getText().trim()).append('|');
				}
				press(button(shell, IDialogConstants.OK_LABEL));
			}
		});
	}

	private static void confirm(final Display display, final String title) {
		display.timerExec(300, new Runnable() {
			public void run() {
				Shell shell = dialogShell(display, title);
				if (shell == null)
					display.timerExec(300, this);
				else
					press(button(shell, IDialogConstants.OK_LABEL));
			}
		});
	}

	/**
	 * Each top-level item gets an Expand event first so that children filled in lazily exist; the
	 * output looks like "Stock[sales]".
	 */
	private static String names(Tree tree) {
		StringBuilder s = new StringBuilder();
		TreeItem[] roots = tree.getItems();
		for (int i = 0; i < roots.length; i++) {
			Event expand = new Event();
			expand.item = roots[i];
			tree.notifyListeners(SWT.Expand, expand);
			s.append(roots[i].getText()).append('[');
			TreeItem[] groups = roots[i].getItems();
			for (int j = 0; j < groups.length; j++)
				s.append(j == 0 ? "" : ",").append(groups[j].getText());
			s.append(']');
		}
		return s.toString();
	}

	private static byte[] readAll(IFile file) throws Exception {
		// Passing true reads the file even if the workspace is out of sync with disk.
		java.io.InputStream in = file.getContents(true);
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			return out.toByteArray();
		}
		finally {
			in.close();
		}
	}

	/**
	 * The DADX group configuration wizard as the workbench makes it: the class registered under new
	 * wizard id com.ibm.etools.webservice.creation.ui.wizard.WebServiceDadxGroupWizard, started on
	 * web project Stock (group sales). The user adds a group, first "new orders" (the harmless
	 * mistake: a blank), then orders, and finishes. Answers the window title, the groups shown, what
	 * the name dialog said, the groups then, and what web.xml and src/groups hold after finish.
	 */
	public static String groupWizard() throws Exception {
		IProject project = stockProject();
		Display display = Display.getDefault();
		org.eclipse.core.runtime.IConfigurationElement found = null;
		org.eclipse.core.runtime.IConfigurationElement[] wizards = org.eclipse.core.runtime.Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.ui.newWizards");
		// The last newWizards element with the wizard's id is the one used.
		for (int i = 0; i < wizards.length; i++)
			if ("com.ibm.etools.webservice.creation.ui.wizard.WebServiceDadxGroupWizard".equals(wizards[i].getAttribute("id")))
				found = wizards[i];
		org.eclipse.ui.INewWizard wizard = (org.eclipse.ui.INewWizard) found.createExecutableExtension("class");
		// This context lets finish overwrite web.xml and create the new group's folder.
		TransientResourceContext context = new TransientResourceContext();
		context.setOverwriteFilesEnabled(true);
		context.setCreateFoldersEnabled(true);
		((com.ibm.etools.webservice.consumption.ui.wizard.TaskWizard) wizard).setResourceContext(context);
		// Selecting the project starts the wizard on Stock.
		wizard.init(null, new org.eclipse.jface.viewers.StructuredSelection(project));
		Shell shell = new Shell(display);
		StringBuilder result = new StringBuilder();
		try {
			WizardDialog dialog = new WizardDialog(shell, wizard);
			// Without blocking, open returns and the test keeps working with the dialog up.
			dialog.setBlockOnOpen(false);
			dialog.open();
			result.append(wizard.getWindowTitle()).append('|');
			Control control = dialog.getCurrentPage().getControl();
			List trees = new ArrayList();
			find(control, Tree.class, trees);
			Tree tree = (Tree) trees.get(0);
			result.append(names(tree)).append('|');
			// The Stock item is selected so that Add Group adds under it.
			tree.setSelection(tree.getItem(0));
			StringBuilder said = new StringBuilder();
			// The answer is queued before the press that opens the name dialog.
			answerNameDialog(display, WebServiceConsumptionUIPlugin.getMessage("%DIALOG_TITLE_DADX_GROUP_NAME"), new String[] { "new orders", "orders" }, said);
			press(button(control, WebServiceConsumptionUIPlugin.getMessage("%BUTTON_DADX_ADD_GROUP")));
			result.append(said).append(names(tree)).append('|');
			// After a successful finish the dialog closes, so getShell returns null and "closed"
			// is recorded.
			press(button(dialog.getShell(), IDialogConstants.FINISH_LABEL));
			result.append(dialog.getShell() == null ? "closed" : "open").append('|');
		}
		finally {
			shell.dispose();
		}
		// web.xml is read from the workspace after finish.
		IFile webXml = project.getFile("WebContent/WEB-INF/web.xml");
		String xml = new String(readAll(webXml), StandardCharsets.UTF_8);
		result.append(xml.contains("<servlet-name>orders</servlet-name>")).append(',')
				.append(xml.contains("<url-pattern>/orders/*</url-pattern>")).append(',')
				.append(project.getFile("src/groups/orders/group.properties").exists());
		return result.toString();
	}
}
