/*
 * Drives DADX wizard pages inside the platform against a fresh workspace project Stock and returns
 * pipe-separated strings that record what each page and dialog said and what the project held
 * afterwards. stockProject deletes and rebuilds Stock. groups() builds a model from it and opens
 * the group configuration page in a non-blocking WizardDialog. It then presses buttons by firing
 * SWT events, with the modal dialogs answered by callbacks scheduled through timerExec. Calls must
 * run in order: selection() writes into src/groups/orders, which groups() expects the action task
 * to create, and wizard() opens files that selection() created. Widgets are found by walking the
 * control tree with find and button.
 */
package com.ibm.etools.webservice.consumption.ui.test.scenario;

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
public class DadxScenario {

	/**
	 * Sales is the only servlet and mapping here, so the later contains checks on web.xml show
	 * what the action task added or removed.
	 */
	static final String WEB_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">\n"
			+ "  <display-name>Stock</display-name>\n"
			+ "  <servlet><servlet-name>sales</servlet-name><servlet-class>com.ibm.etools.webservice.rt.dxx.servlet.DxxInvoker</servlet-class></servlet>\n"
			+ "  <servlet-mapping><servlet-name>sales</servlet-name><url-pattern>/sales/*</url-pattern></servlet-mapping>\n"
			+ "  <welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>\n"
			+ "</web-app>\n";

	/**
	 * Any existing Stock is deleted with its contents, so each run starts from the same layout: a
	 * Java source folder src, one group folder src/groups/sales with a group.properties file, and
	 * WebContent/WEB-INF/web.xml.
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
			// The top message of a failed setDescription can be vague, so every child status
			// message is appended after " / " and thrown with the cause.
			StringBuilder why = new StringBuilder(e.getMessage());
			org.eclipse.core.runtime.IStatus[] children = e.getStatus().getChildren();
			for (int i = 0; i < children.length; i++)
				why.append(" / ").append(children[i].getMessage());
			throw new IllegalStateException(why.toString(), e);
		}
		project.getFolder("src").create(true, true, null);
		// src is the only source entry and bin the output folder, both under the project's full
		// path.
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")) },
				project.getFullPath().append("bin"), null);
		IFolder sales = project.getFolder("src/groups/sales");
		// Parents are created before children because IFolder.create fails when the parent folder
		// does not exist yet.
		project.getFolder("src/groups").create(true, true, null);
		sales.create(true, true, null);
		sales.getFile("group.properties").create(stream("dbURL=jdbc:db2:STOCK\ndbDriver=COM.ibm.db2.jdbc.app.DB2Driver\n"), true, null);
		project.getFolder("WebContent").create(true, true, null);
		project.getFolder("WebContent/WEB-INF").create(true, true, null);
		project.getFile("WebContent/WEB-INF/web.xml").create(stream(WEB_XML), true, null);
		return project;
	}

	/**
	 * Encodes as UTF-8, matching the UTF-8 decoding of readAll, so contents round-trip unchanged.
	 */
	private static ByteArrayInputStream stream(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Depth-first and pre-order: the control itself is tested before its children, so found lists
	 * matches in tree order, starting with the root.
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
	 * Needs the label to match exactly, mnemonic characters included, and returns the first match
	 * in tree order; a missing label throws instead of returning null.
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
	 * Calls the Selection listeners directly rather than clicking, so the handler runs at once on
	 * this thread, even for a button that is not visible or focused.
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
		// Requiring a visible, undisposed shell keeps a closed dialog with the same title from
		// being picked; the scan from the end returns the last such shell in the array.
		Shell[] shells = display.getShells();
		for (int i = shells.length - 1; i >= 0; i--)
			if (!shells[i].isDisposed() && shells[i].isVisible() && title.equals(shells[i].getText()))
				return shells[i];
		return null;
	}

	private static void answerNameDialog(final Display display, final String title, final String[] names, final StringBuilder said) {
		// The add button opens a modal dialog, and press does not return until that dialog closes,
		// so the answer must already be queued; it runs inside the dialog's event loop, checking
		// every 300 ms.
		display.timerExec(300, new Runnable() {
			public void run() {
				Shell shell = dialogShell(display, title);
				// Until the dialog shell shows up, the runnable reposts itself and tries again
				// later.
				if (shell == null) {
					display.timerExec(300, this);
					return;
				}
				List texts = new ArrayList();
				find(shell, Text.class, texts);
				Text input = null, error = null;
				// The editable Text is taken as the name field and a read-only one as the message
				// line; when there are several of a kind, the last one wins.
				for (int i = 0; i < texts.size(); i++) {
					Text t = (Text) texts.get(i);
					if (t.getEditable())
						input = t;
					else
						error = t;
				}
				// Each setText fires the dialog's modify handling, so the message read back
				// belongs to that name; three names give three '|'-ended parts, and a part is
				// empty when no message shows.
				for (int i = 0; i < names.length; i++) {
					input.setText(names[i]);
					said.append(error == null ? "" : error.getText().trim()).append('|');
				}
				// OK is pressed only once, on the last name typed.
				press(button(shell, IDialogConstants.OK_LABEL));
			}
		});
	}

	/**
	 * Same polling as answerNameDialog, but it only presses OK, as for a yes/no confirmation.
	 */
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
	 * Gives one "Root[g1,g2]" part per top item, for example "P[a,b]"; the Expand event is sent
	 * first so children filled on expansion are there to be read.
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

	/**
	 * Result parts in order: the tree before, the dialog messages and tree after the add, the tree
	 * after the delete, whether an action task was queued, the task outcome, four web.xml checks,
	 * then two file checks.
	 */
	public static String groups() throws Exception {
		IProject project = stockProject();
		// The model is built after stockProject so it reflects the freshly created project.
		Model model = new BasicModel("dadx");
		BuildModelFromProjects build = new BuildModelFromProjects(true);
		build.setModel(model);
		build.execute();

		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		StringBuilder result = new StringBuilder();
		try {
			TaskWizard wizard = new TaskWizard();
			wizard.setModel(model);
			TransientResourceContext context = new TransientResourceContext();
			// The context permits overwriting files and creating folders for the writes made
			// through the wizard.
			context.setOverwriteFilesEnabled(true);
			context.setCreateFoldersEnabled(true);
			wizard.setResourceContext(context);
			WebServiceDadxConfigPage page = new WebServiceDadxConfigPage();
			wizard.addPage(page);
			WizardDialog dialog = new WizardDialog(shell, wizard);
			// Without blocking, open returns at once, so this method keeps control and drives the
			// page itself.
			dialog.setBlockOnOpen(false);
			dialog.open();
			Control control = page.getControl();
			List trees = new ArrayList();
			find(control, Tree.class, trees);
			// The first tree under the page control is taken; a page without one throws here.
			Tree tree = (Tree) trees.get(0);
			result.append(names(tree)).append('|');

			// add a group to Stock: sales exists, "new orders" has a blank, orders is taken
			tree.setSelection(tree.getItem(0));
			StringBuilder said = new StringBuilder();
			// Scheduled before the press below, because the press blocks while the name dialog is
			// open.
			answerNameDialog(display, WebServiceConsumptionUIPlugin.getMessage("%DIALOG_TITLE_DADX_GROUP_NAME"), new String[] { "sales", "new orders", "orders" }, said);
			press(button(control, WebServiceConsumptionUIPlugin.getMessage("%BUTTON_DADX_ADD_GROUP")));
			result.append(said).append(names(tree)).append('|');

			// delete group sales
			TreeItem[] groups = tree.getItem(0).getItems();
			// If several groups are named sales, the last one stays selected.
			for (int i = 0; i < groups.length; i++)
				if ("sales".equals(groups[i].getText()))
					tree.setSelection(groups[i]);
			confirm(display, WebServiceConsumptionUIPlugin.getMessage("%DIALOG_TITLE_DADX_DELETE"));
			press(button(control, WebServiceConsumptionUIPlugin.getMessage("%BUTTON_DADX_DELETE_GROUP")));
			result.append(names(tree)).append('|');

			// Finish runs while the dialog is still open, then the dialog is closed.
			wizard.performFinish();
			dialog.close();
		}
		finally {
			// Disposing the parent shell also disposes the dialog if it is still around.
			shell.dispose();
		}
		// finish: the DADX action runs the queued group changes
		DadxActionTask action = new DadxActionTask();
		action.setModel(model);
		TransientResourceContext context = new TransientResourceContext();
		context.setOverwriteFilesEnabled(true);
		context.setCreateFoldersEnabled(true);
		action.setResourceContext(context);
		// Taken before execute, so it shows whether the page left an action task on the config
		// element.
		result.append(DadxConfigElement.getConfigElement(model).getActionTask() != null).append('|');
		action.execute();
		// Gives "ok" on success, otherwise the message of the result status.
		result.append(action.isSuccessful() ? "ok" : action.getResultStatus().getMessage()).append('|');
		IFile webXml = project.getFile("WebContent/WEB-INF/web.xml");
		String xml = new String(readAll(webXml), StandardCharsets.UTF_8);
		result.append(xml.contains("<servlet-name>orders</servlet-name>")).append(',')
				.append(xml.contains("<url-pattern>/orders/*</url-pattern>")).append(',')
				.append(xml.contains("<servlet-name>sales</servlet-name>")).append(',')
				.append(xml.contains("<servlet-name>list</servlet-name>")).append('|');
		// Checks whether orders got a group.properties file and whether the sales folder still
		// exists.
		result.append(project.getFile("src/groups/orders/group.properties").exists()).append(',')
				.append(project.getFolder("src/groups/sales").exists());
		return result.toString();
	}

	private static byte[] readAll(IFile file) throws Exception {
		// The true flag forces the read even when the workspace is out of sync with the file
		// system.
		java.io.InputStream in = file.getContents(true);
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// With a non-empty buffer, read returns -1 only at end of stream, so the test for more
			// than zero stops there.
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			return out.toByteArray();
		}
		finally {
			in.close();
		}
	}

	/**
	 * The DADX file selection page of the web service wizard over project Stock (after groups()),
	 * with the given DADX path selected; answers the page's word and, after finish, the DADX
	 * resource written to the model.
	 */
	public static String selection(String dadxPath) throws Exception {
		// Expects Stock from groups(); the two files are created only when absent, so repeated
		// calls keep their contents.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Stock");
		IFile dadx = project.getFile("src/groups/orders/Quotes.dadx");
		if (!dadx.exists())
			dadx.create(stream("<DADX xmlns=\"http://schemas.ibm.com/db2/dxx/dadx\"/>\n"), true, null);
		IFile text = project.getFile("src/groups/orders/notes.txt");
		if (!text.exists())
			text.create(stream("notes\n"), true, null);
		Model model = new BasicModel("dadxSelection");
		// The service project and the selected path are put in the model before the page is
		// created, so the page opens on them.
		com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement.getWebServiceElement(model).setServiceProject(project);
		DadxConfigElement.create(model).setSelectedDadx(dadxPath);
		Shell shell = new Shell(Display.getDefault());
		try {
			TaskWizard wizard = new TaskWizard();
			wizard.setModel(model);
			com.ibm.etools.webservice.consumption.ui.wizard.dadx.WebServiceDADXSelectionPage page =
					new com.ibm.etools.webservice.consumption.ui.wizard.dadx.WebServiceDADXSelectionPage();
			wizard.addPage(page);
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			// An error message takes precedence over completeness; finish and the DADX path follow
			// only when the page is complete.
			String result = page.getErrorMessage() != null ? page.getErrorMessage() : page.isPageComplete() ? "complete" : "incomplete";
			if (page.isPageComplete()) {
				wizard.performFinish();
				result += "|" + com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement.getWebServiceElement(model)
						.getDADXResource().getFullPath();
			}
			dialog.close();
			return result;
		}
		finally {
			shell.dispose();
		}
	}

	/** A wizard dialog whose Next and Finish buttons the scenario presses. */
	static class PressableWizardDialog extends WizardDialog {
		PressableWizardDialog(Shell shell, org.eclipse.jface.wizard.IWizard wizard) {
			super(shell, wizard);
		}

		void next() {
			// JFace nextPressed moves to the next page as the Next button would.
			nextPressed();
		}

		void finish() {
			// JFace finishPressed calls performFinish and closes the dialog when that returns
			// true.
			finishPressed();
		}
	}

	/**
	 * The web service wizard of the DADX fragments (DADX file selection, then the DADX group
	 * configuration) over the fragment framework, started on the given resource of project Stock
	 * (after selection()): answers what the first page says; when it is incomplete, what it says when
	 * notes.txt and then Quotes.dadx are typed;
	 * the page Next leads to with the groups it shows, the service project the departure task set,
	 * and whether the wizard finished.
	 */
	public static String wizard(String startedOn) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Stock");
		Model model = new BasicModel("dadxWizard");
		com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard wizard = new com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard();
		wizard.setModel(model);
		TransientResourceContext context = new TransientResourceContext();
		context.setOverwriteFilesEnabled(true);
		context.setCreateFoldersEnabled(true);
		wizard.setResourceContext(context);
		// Selection comes before configuration in the sequence, so Next leads from the DADX file
		// page to the group page.
		com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment top = new com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizardFragment(model);
		top.add(new com.ibm.etools.webservice.consumption.ui.wizard.dadx.WebServiceDADXSelectionFragment(model));
		top.add(new com.ibm.etools.webservice.consumption.ui.wizard.dadx.WebServiceDadxConfigFragment(model));
		wizard.setFragmentManager(new com.ibm.etools.webservice.consumption.ui.wizard.WizardFragmentManager(top, false, wizard));
		// The wizard starts on the named resource of Stock, as if it had been selected in the
		// workspace.
		wizard.init(null, new org.eclipse.jface.viewers.StructuredSelection(project.findMember(startedOn)));
		Shell shell = new Shell(Display.getDefault());
		StringBuilder result = new StringBuilder();
		try {
			PressableWizardDialog dialog = new PressableWizardDialog(shell, wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			org.eclipse.jface.wizard.IWizardPage first = dialog.getCurrentPage();
			// String.valueOf turns a missing error message into the text "null" rather than
			// throwing.
			result.append(first.getClass().getSimpleName()).append(':')
					.append(first.isPageComplete() ? "complete" : String.valueOf(((org.eclipse.jface.wizard.WizardPage) first).getErrorMessage())).append('|');
			// Only an incomplete first page is typed into: notes.txt first for its message, then
			// Quotes.dadx to see whether the page becomes complete.
			if (!first.isPageComplete()) {
				List texts = new ArrayList();
				find(first.getControl(), Text.class, texts);
				// the harmless mistake: a file that is no DADX file, then the DADX file
				((Text) texts.get(0)).setText("/Stock/src/groups/orders/notes.txt");
				result.append(((org.eclipse.jface.wizard.WizardPage) first).getErrorMessage()).append('|');
				((Text) texts.get(0)).setText("/Stock/src/groups/orders/Quotes.dadx");
				result.append(first.isPageComplete() ? "complete" : ((org.eclipse.jface.wizard.WizardPage) first).getErrorMessage()).append('|');
			}
			// The service project is read after Next, once the selection page has set it.
			dialog.next();
			org.eclipse.jface.wizard.IWizardPage second = dialog.getCurrentPage();
			result.append(second.getClass().getSimpleName());
			List trees = new ArrayList();
			find(second.getControl(), Tree.class, trees);
			if (!trees.isEmpty())
				result.append(':').append(names((Tree) trees.get(0)));
			IProject service = com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement.getWebServiceElement(model).getServiceProject();
			// A missing service project is written out as "null".
			result.append('|').append(service == null ? null : service.getName()).append('|');
			dialog.finish();
			// JFace Window.close sets the shell to null, so a null dialog shell after finish means
			// the dialog closed.
			result.append(shell.getDisplay().isDisposed() || dialog.getShell() == null ? "finished" : "open");
		}
		finally {
			shell.dispose();
		}
		return result.toString();
	}
}
