package com.ibm.etools.webservice.dadxtools.ui.test.scenario;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.IWizardDescriptor;

import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.ws.internal.datamodel.Model;

import com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand;
import com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxGroupWizardCommand;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxActionTask;
import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.wizard.dadx.DadxOutputPage;
import com.ibm.etools.webservice.dadxtools.ui.wizard.group.WebServiceDadxConfigPage;

/**
 * The web project Shop (Java source folder JavaSource, web content WebContent) with the DADX group
 * orders, an SQL statement file and DAD files; the Create DADX File wizard is opened from the new
 * wizards as the workbench does, and its pages are filled in and turned as a user does. The answer
 * says what each page showed and what the wizard wrote.
 */
public class Scenario {

	static final String WIZARD = "com.ibm.etools.webservice.dadxtools.ui.wizard.dadx.NewDadxWizard"; //$NON-NLS-1$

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
						// as the IDE application does: the workbench adapters of resources, which the
						// wizard's resource trees show
						IDE.registerAdapters();
						runWizard(out);
						projectProperties(out);
						configureGroups(out);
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

	static IProject createShop() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop"); //$NON-NLS-1$
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("Shop"); //$NON-NLS-1$
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.create(description, null);
		project.open(null);
		folder(project, "WebContent/WEB-INF/classes"); //$NON-NLS-1$
		folder(project, "JavaSource/groups/orders"); //$NON-NLS-1$
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("JavaSource")) }, //$NON-NLS-1$
				project.getFullPath().append("WebContent/WEB-INF/classes"), null); //$NON-NLS-1$
		file(project, "JavaSource/groups/orders/orders.dadx", "<dadx:DADX xmlns:dadx=\"http://schemas.ibm.com/db2/dxx/dadx\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		file(project, "JavaSource/groups/orders/group.properties", "dbDriver=com.ibm.db2.jcc.DB2Driver\ndbURL=jdbc:db2:SHOP\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "userID=db2inst1\nnamespaceTable=namespacetable.nst\n"); //$NON-NLS-1$
		file(project, "JavaSource/groups/orders/NewDadx.dadx", "<dadx:DADX xmlns:dadx=\"http://schemas.ibm.com/db2/dxx/dadx\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		folder(project, "sql"); //$NON-NLS-1$
		file(project, "sql/listOrders.sql", "SELECT ORDERNO, TOTAL FROM SHOP.ORDERS WHERE CUSTNO = :custno\n"); //$NON-NLS-1$ //$NON-NLS-2$
		folder(project, "dad"); //$NON-NLS-1$
		// an SQL mapping: its statement becomes the retrieve operation's override
		file(project, "dad/listOrders.dad", "<?xml version=\"1.0\"?>\n<!DOCTYPE DAD SYSTEM \"dad.dtd\">\n<DAD>\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "  <validation>NO</validation>\n  <Xcollection>\n" //$NON-NLS-1$
				+ "    <SQL_stmt>SELECT o.ORDERNO, o.TOTAL FROM SHOP.ORDERS o ORDER BY o.ORDERNO</SQL_stmt>\n" //$NON-NLS-1$
				+ "    <prolog>?xml version=\"1.0\"?</prolog>\n    <root_node><element_node name=\"orders\"/></root_node>\n" //$NON-NLS-1$
				+ "  </Xcollection>\n</DAD>\n"); //$NON-NLS-1$
		// an RDB mapping: store and retrieve
		file(project, "dad/customer.dad", "<?xml version=\"1.0\"?>\n<!DOCTYPE DAD SYSTEM \"dad.dtd\">\n<DAD>\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "  <validation>NO</validation>\n  <Xcollection>\n    <root_node>\n      <element_node name=\"customer\">\n" //$NON-NLS-1$
				+ "        <RDB_node><table name=\"SHOP.CUSTOMER\" key=\"CUSTNO\"/></RDB_node>\n" //$NON-NLS-1$
				+ "      </element_node>\n    </root_node>\n  </Xcollection>\n</DAD>\n"); //$NON-NLS-1$
		return project;
	}

	static void runWizard(StringBuilder out) throws Exception {
		IProject project = createShop();
		IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(WIZARD);
		out.append("new wizard: ").append(descriptor.getLabel()).append('\n'); //$NON-NLS-1$
		INewWizard wizard = (INewWizard) descriptor.createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();

		DadxOutputPage outputPage = (DadxOutputPage) dialog.getCurrentPage();
		out.append(outputPage.getTitle()).append(": project ").append(outputPage.getSelectedProjectName()) //$NON-NLS-1$
				.append(", group ").append(outputPage.getSelectedGroup()).append(", file ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(outputPage.getFilenameField().getText()).append(", SQL ").append(outputPage.getSqlButton().getSelection()) //$NON-NLS-1$
				.append(", message ").append(outputPage.getErrorMessage()).append('\n'); //$NON-NLS-1$
		// the harmless mistake: the name of a file the group already has
		outputPage.getFilenameField().setText("orders.dadx"); //$NON-NLS-1$
		out.append("orders.dadx: ").append(outputPage.getErrorMessage()).append(", next ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(outputPage.canFlipToNextPage()).append('\n');
		outputPage.getFilenameField().setText("shop.dadx"); //$NON-NLS-1$
		outputPage.getDescField().setText("Orders of the shop"); //$NON-NLS-1$
		out.append("shop.dadx: ").append(outputPage.getErrorMessage()).append(", next ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(outputPage.canFlipToNextPage()).append(", finish ").append(wizard.canFinish()).append('\n'); //$NON-NLS-1$

		IWizardPage sources = next(dialog);
		out.append(sources.getTitle()).append(": complete ").append(sources.isPageComplete()); //$NON-NLS-1$
		check((Composite) sources.getControl(), "listOrders.sql"); //$NON-NLS-1$
		out.append(", after checking listOrders.sql ").append(sources.isPageComplete()).append('\n'); //$NON-NLS-1$

		IWizardPage dads = next(dialog);
		out.append(dads.getTitle()).append(": shows ").append(items(tree((Composite) dads.getControl()).getItems(), new StringBuilder())); //$NON-NLS-1$
		check((Composite) dads.getControl(), "listOrders.dad"); //$NON-NLS-1$
		check((Composite) dads.getControl(), "customer.dad"); //$NON-NLS-1$
		out.append(", finish ").append(wizard.canFinish()).append('\n'); //$NON-NLS-1$

		IWizardPage operations = next(dialog);
		Table table = table((Composite) operations.getControl());
		out.append(operations.getTitle()).append(':'); //$NON-NLS-1$
		for (TableItem item : table.getItems()) {
			out.append(' ').append(item.getText(0)).append(" -> ").append(item.getText(1)); //$NON-NLS-1$
		}
		out.append(", complete ").append(operations.isPageComplete()).append(", finish ").append(wizard.canFinish()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$

		// the operation names are edited in the table: a name another operation has is refused
		java.lang.reflect.Field field = operations.getClass().getDeclaredField("tableViewer"); //$NON-NLS-1$
		field.setAccessible(true);
		TableViewer viewer = (TableViewer) field.get(operations);
		TableItem last = table.getItem(table.getItemCount() - 1);
		edit(viewer, last, 1, "listOrders"); //$NON-NLS-1$
		out.append("renamed to listOrders: ").append(operations.getErrorMessage()).append(", complete ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(operations.isPageComplete()).append('\n');
		edit(viewer, last, 1, "listOrdersXml"); //$NON-NLS-1$
		edit(viewer, last, 2, "The orders as XML"); //$NON-NLS-1$
		out.append("renamed to listOrdersXml: ").append(operations.getErrorMessage()).append(", complete ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(operations.isPageComplete()).append('\n');

		Method finish = WizardDialog.class.getDeclaredMethod("finishPressed"); //$NON-NLS-1$
		finish.setAccessible(true);
		finish.invoke(dialog);
		IFile written = project.getFile("JavaSource/groups/orders/shop.dadx"); //$NON-NLS-1$
		out.append("finished, ").append(written.getFullPath()).append(" exists ").append(written.exists()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		String dadx = new String(java.nio.file.Files.readAllBytes(written.getLocation().toFile().toPath()), StandardCharsets.UTF_8);
		out.append(dadx);
	}

	/**
	 * The project's DADX Web Service Provider property page, opened from the project's properties:
	 * the DADX runtime version 8.2 is chosen instead of the default 9.1 and kept for the project.
	 */
	static void projectProperties(StringBuilder out) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop"); //$NON-NLS-1$
		String id = "com.ibm.etools.webservice.dadxtools.ui.property.ProjectPropertyPage"; //$NON-NLS-1$
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				project, id, new String[] { id }, null);
		dialog.create();
		try {
			PreferencePage page = (PreferencePage) dialog.getSelectedPage();
			Combo combo = combo((Composite) page.getControl());
			out.append(page.getTitle()).append(": versions ").append(java.util.Arrays.asList(combo.getItems())) //$NON-NLS-1$
					.append(", chosen ").append(combo.getText()).append('\n'); //$NON-NLS-1$
			combo.select(combo.indexOf("8.2")); //$NON-NLS-1$
			combo.notifyListeners(SWT.Selection, new Event());
			out.append("chose 8.2: ").append(description((Composite) page.getControl())).append('\n'); //$NON-NLS-1$
			out.append("OK: ").append(page.performOk()).append(", WORF version ").append(DadxUtil.getWorfVersion("Shop")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append('\n');
		} finally {
			dialog.close();
		}
	}

	private static Combo combo(Composite composite) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Combo) {
				return (Combo) child;
			}
			if (child instanceof Composite) {
				Combo combo = combo((Composite) child);
				if (combo != null) {
					return combo;
				}
			}
		}
		return null;
	}

	/** The version's description: the bordered text of the page. */
	private static String description(Composite composite) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Text && (child.getStyle() & SWT.BORDER) != 0) {
				return ((Text) child).getText();
			}
			if (child instanceof Composite) {
				String text = description((Composite) child);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	/**
	 * The DADX group configuration page of the DADX group wizard, with the commands the wizard
	 * runs around it (its data mappings hand the model on): the defaults command makes the model,
	 * the arrival fragment's command reads the web projects and their groups into it, the page
	 * shows them; Add group asks for the name (a name with a blank is refused), and the departure
	 * fragment's task carries out what the page queued.
	 */
	static void configureGroups(final StringBuilder out) throws Exception {
		IEnvironment environment = new EclipseEnvironment(null, new TransientResourceContext(), new EclipseStatusHandler());
		DefaultsForDadxGroupWizardCommand defaults = new DefaultsForDadxGroupWizardCommand();
		defaults.setEnvironment(environment);
		defaults.execute(null, null);
		Model model = defaults.getModel();
		BuildModelFromProjectsCommand build = new BuildModelFromProjectsCommand(true);
		build.setEnvironment(environment);
		build.setModel(model);
		build.execute(null, null);

		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		shell.setLayout(new GridLayout());
		try {
			final WebServiceDadxConfigPage page = new WebServiceDadxConfigPage();
			page.addControls(shell, new Listener() {
				public void handleEvent(Event event) {
				}
			});
			page.setModel(model);
			final Tree tree = tree(shell);
			out.append("groups page: ").append(groups(tree)).append(", selected ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(tree.getSelection()[0].getText()).append('\n');

			final Display display = Display.getCurrent();
			display.asyncExec(new Runnable() {
				public void run() {
					Shell dialog = null;
					for (Shell open : display.getShells()) {
						if (DadxtoolsUIMessages.DIALOG_TITLE_DADX_GROUP_NAME.equals(open.getText())) {
							dialog = open;
						}
					}
					if (dialog == null) {
						out.append("no group name dialog\n"); //$NON-NLS-1$
						return;
					}
					try {
						Text name = text(dialog);
						name.setText("new customers"); //$NON-NLS-1$
						out.append(dialog.getText()).append(": 'new customers': ").append(text(dialog, name).getText()) //$NON-NLS-1$
								.append(", OK ").append(button(dialog, IDialogConstants.OK_LABEL).isEnabled()).append('\n'); //$NON-NLS-1$
						name.setText("customers"); //$NON-NLS-1$
						Button ok = button(dialog, IDialogConstants.OK_LABEL);
						out.append("'customers': '").append(text(dialog, name).getText()).append("', OK ").append(ok.isEnabled()) //$NON-NLS-1$ //$NON-NLS-2$
								.append('\n');
						ok.notifyListeners(SWT.Selection, new Event());
					} catch (RuntimeException e) {
						out.append("dialog failed: ").append(e).append('\n'); //$NON-NLS-1$
					} finally {
						if (!dialog.isDisposed()) {
							dialog.close();
						}
					}
				}
			});
			button(shell, DadxtoolsUIMessages.BUTTON_DADX_ADD_GROUP).notifyListeners(SWT.Selection, new Event());
			out.append("added: ").append(groups(tree)).append(", selected ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(tree.getSelection()[0].getText()).append('\n');

			DadxActionTask departure = new DadxActionTask();
			departure.setEnvironment(environment);
			Model pageModel = page.getModel();
			// as the wizard's engine does for the commands it runs
			((AbstractDataModelOperation) DadxConfigElement.getConfigElement(pageModel).getDadxActionCommand()).setEnvironment(environment);
			departure.setModel(pageModel);
			IStatus status = departure.execute(null, null);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop"); //$NON-NLS-1$
			IFolder group = project.getFolder("JavaSource/groups/customers"); //$NON-NLS-1$
			out.append("departure: ").append(status.isOK() ? "OK" : status.getMessage()).append(", ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(group.getFullPath()).append(" exists ").append(group.exists()).append(", holds"); //$NON-NLS-1$ //$NON-NLS-2$
			if (group.exists()) {
				for (org.eclipse.core.resources.IResource member : group.members()) {
					out.append(' ').append(member.getName());
				}
			}
			out.append(", WORF version ").append(DadxUtil.getWorfVersion("Shop")).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			shell.dispose();
		}
	}

	/** The projects of the groups tree with their groups, as the user sees them expanded. */
	private static String groups(Tree tree) {
		StringBuilder names = new StringBuilder();
		for (TreeItem project : tree.getItems()) {
			Event expand = new Event();
			expand.item = project;
			tree.notifyListeners(SWT.Expand, expand);
			names.append(project.getText()).append(" ["); //$NON-NLS-1$
			for (TreeItem group : project.getItems()) {
				names.append(group == project.getItem(0) ? "" : " ").append(group.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			names.append(']');
		}
		return names.toString();
	}

	private static Text text(Composite composite) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Text && (child.getStyle() & SWT.READ_ONLY) == 0) {
				return (Text) child;
			}
			if (child instanceof Composite) {
				Text text = text((Composite) child);
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	/** The message line of the dialog: its last read-only text. */
	private static Text text(Composite composite, Text except) {
		Text last = null;
		for (Control child : composite.getChildren()) {
			if (child instanceof Text && child != except && (child.getStyle() & SWT.READ_ONLY) != 0) {
				last = (Text) child;
			}
			else if (child instanceof Composite) {
				Text text = text((Composite) child, except);
				if (text != null) {
					last = text;
				}
			}
		}
		return last;
	}

	private static Button button(Composite composite, String label) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Button && label.equals(((Button) child).getText())) {
				return (Button) child;
			}
			if (child instanceof Composite) {
				Button button = button((Composite) child, label);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/** Edits a cell of the operations table as its cell editor does when the user types in it. */
	private static void edit(TableViewer viewer, TableItem item, int column, String value) {
		viewer.getCellModifier().modify(item, (String) viewer.getColumnProperties()[column], value);
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
			// the table takes the edit in a later turn of the event loop
		}
	}

	private static IWizardPage next(WizardDialog dialog) throws Exception {
		Method next = WizardDialog.class.getDeclaredMethod("nextPressed"); //$NON-NLS-1$
		next.setAccessible(true);
		next.invoke(dialog);
		return dialog.getCurrentPage();
	}

	/** Checks the file's box in the page's tree as a click does. */
	private static void check(Composite page, String name) {
		Tree tree = tree(page);
		TreeItem item = find(tree.getItems(), name);
		if (item == null) {
			throw new IllegalStateException(name + " not shown"); //$NON-NLS-1$
		}
		item.setChecked(true);
		Event event = new Event();
		event.item = item;
		event.detail = SWT.CHECK;
		tree.notifyListeners(SWT.Selection, event);
	}

	private static TreeItem find(TreeItem[] items, String name) {
		for (TreeItem item : items) {
			if (item.getText().equals(name)) {
				return item;
			}
			TreeItem found = find(item.getItems(), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static StringBuilder items(TreeItem[] items, StringBuilder names) {
		for (TreeItem item : items) {
			if (item.getItemCount() == 0 && item.getText().indexOf('.') > 0) {
				names.append(names.length() == 0 ? "" : " ").append(item.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			items(item.getItems(), names);
		}
		return names;
	}

	private static Tree tree(Control control) {
		if (control instanceof Tree) {
			return (Tree) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Tree tree = tree(child);
				if (tree != null) {
					return tree;
				}
			}
		}
		return null;
	}

	private static Table table(Control control) {
		if (control instanceof Table) {
			return (Table) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Table table = table(child);
				if (table != null) {
					return table;
				}
			}
		}
		return null;
	}

	private static IFolder folder(IProject project, String path) throws Exception {
		IFolder folder = project.getFolder(path);
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder) {
				folder(project, folder.getParent().getProjectRelativePath().toString());
			}
			folder.create(true, true, null);
		}
		return folder;
	}

	private static void file(IProject project, String path, String text) throws Exception {
		project.getFile(path).create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
	}
}
