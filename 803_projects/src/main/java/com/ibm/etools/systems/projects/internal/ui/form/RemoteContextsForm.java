package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The remote contexts of a project, the primary one first: a table (name, connection, folder)
 * with Add... ("(connection) /folder"), Remove, Up and Down.
 */
public class RemoteContextsForm {

	private final Shell shell;
	private final ISystemMessageLine messageLine;
	private final List<IRemoteContext> contexts = new ArrayList<IRemoteContext>();
	private IProject project;
	private RemoteProjectType projectType;
	private Table table;
	private Button addButton, removeButton, upButton, downButton;

	public RemoteContextsForm(Shell shell, ISystemMessageLine messageLine) {
		this.shell = shell;
		this.messageLine = messageLine;
	}

	public void setProject(IProject project, RemoteProjectType type) {
		this.project = project;
		this.projectType = type;
	}

	public IProject getProject() {
		return project;
	}

	public Composite createContents(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		table = new Table(comp, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 120;
		table.setLayoutData(gd);
		String[] titles = { ProjectsUIResources.RemoteContextsForm_RemoteContext,
				ProjectsUIResources.RemoteContextsForm_Connection, ProjectsUIResources.RemoteContextsForm_Folder };
		for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(titles[i]);
			column.setWidth(150);
		}
		Composite buttons = new Composite(comp, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		addButton = button(buttons, ProjectsUIResources.RemoteContextsForm_Add);
		removeButton = button(buttons, ProjectsUIResources.RemoteContextsForm_Remove);
		upButton = button(buttons, ProjectsUIResources.RemoteContextsForm_Up);
		downButton = button(buttons, ProjectsUIResources.RemoteContextsForm_Down);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addFromDialog();
			}
		});
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int i = table.getSelectionIndex();
				if (i >= 0) {
					contexts.remove(i);
					refresh(Math.min(i, contexts.size() - 1));
				}
			}
		});
		upButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				move(-1);
			}
		});
		downButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				move(1);
			}
		});
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateButtons();
			}
		});
		refresh(-1);
		return comp;
	}

	private static Button button(Composite parent, String text) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return b;
	}

	/** Asks for "(connection) /folder"; the context is the connection's context subsystem's (not kept until OK). */
	private void addFromDialog() {
		InputDialog dialog = new InputDialog(shell, ProjectsUIResources.RemoteContextsForm_Add_title,
				ProjectsUIResources.RemoteContextsForm_Add_message, "", new IInputValidator() { //$NON-NLS-1$
					public String isValid(String text) {
						return validateLocation(text);
					}
				});
		if (dialog.open() == Window.OK) {
			String text = dialog.getValue().trim();
			int end = text.indexOf(')');
			IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(text.substring(1, end));
			IRemoteContext context = ss.findOrCreateRemoteContext(text.substring(end + 1).trim(), false);
			if (!contexts.contains(context)) {
				contexts.add(context);
				refresh(contexts.size() - 1);
			}
		}
	}

	/** Null when the text names a connection with a context subsystem and an absolute folder; else the error. */
	public static String validateLocation(String text) {
		text = text.trim();
		int end = text.indexOf(')');
		if (!text.startsWith("(") || end < 0) //$NON-NLS-1$
			return ProjectsUIResources.RemoteContextsForm_Add_message;
		String connection = text.substring(1, end);
		String path = text.substring(end + 1).trim();
		if (RemoteContextUtil.getContextSubSystem(connection) == null)
			return NLS.bind(ProjectsUIResources.RemoteContextsForm_noContexts, connection);
		if (!path.startsWith("/")) //$NON-NLS-1$
			return NLS.bind(ProjectsUIResources.RemoteContextForm_notAbsolute, path);
		return null;
	}

	private void move(int delta) {
		int i = table.getSelectionIndex();
		int j = i + delta;
		if (i < 0 || j < 0 || j >= contexts.size())
			return;
		IRemoteContext c = contexts.remove(i);
		contexts.add(j, c);
		refresh(j);
	}

	private void refresh(int select) {
		if (table == null || table.isDisposed())
			return;
		table.removeAll();
		for (IRemoteContext c : contexts) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(new String[] { c.getName(), c.getConnectionName(), c.getPath() });
		}
		if (select >= 0)
			table.select(select);
		updateButtons();
	}

	private void updateButtons() {
		int i = table.getSelectionIndex();
		boolean enabled = table.isEnabled();
		removeButton.setEnabled(enabled && i >= 0);
		upButton.setEnabled(enabled && i > 0);
		downButton.setEnabled(enabled && i >= 0 && i < contexts.size() - 1);
		addButton.setEnabled(enabled && projectType != RemoteProjectType.MOUNTED || enabled && contexts.isEmpty());
		if (messageLine != null)
			messageLine.clearErrorMessage();
	}

	public void setEnabled(boolean enabled) {
		if (table == null)
			return;
		table.setEnabled(enabled);
		updateButtons();
	}

	public void addContext(IRemoteContext context) {
		if (!contexts.contains(context)) {
			contexts.add(context);
			refresh(-1);
		}
	}

	/** Adds the given contexts (those not shown yet) after the present ones. */
	public void addContexts(IRemoteContext[] added) {
		for (IRemoteContext c : added)
			if (!contexts.contains(c))
				contexts.add(c);
		refresh(-1);
	}

	/** Removes all contexts from the form and returns them in order, the primary first. */
	public IRemoteContext[] removeContexts() {
		IRemoteContext[] removed = getContexts();
		contexts.clear();
		refresh(-1);
		return removed;
	}

	/** The contexts in order, the primary first. */
	public IRemoteContext[] getContexts() {
		return contexts.toArray(new IRemoteContext[contexts.size()]);
	}

	public void setColumnWidths(int[] widths) {
		if (table == null || table.isDisposed())
			return;
		for (int i = 0; i < widths.length && i < table.getColumnCount(); i++)
			table.getColumn(i).setWidth(widths[i]);
	}
}
