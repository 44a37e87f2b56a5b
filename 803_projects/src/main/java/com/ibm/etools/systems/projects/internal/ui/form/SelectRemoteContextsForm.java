package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The form of a select remote contexts dialog, written for AbstractSelectRemoteContextsDialog and
 * its subclasses (QSYSSelectRemoteContextsDialog's new-context action calls getHostCombo() and
 * refresh()): a combo of the connections of the dialog's system types, a check table (name,
 * folder) of the remote contexts the chosen connection's context subsystem keeps, less the hidden
 * ones, and Add..., which runs the dialog's processAdd and lists the contexts again when it added one.
 */
public class SelectRemoteContextsForm {

	private final AbstractSelectRemoteContextsDialog dialog;
	private final IHost defaultConnection;
	private final IRemoteContext[] hiddenContexts;
	private final List<IRemoteContext> shown = new ArrayList<IRemoteContext>();
	private SystemHostCombo hostCombo;
	private Table table;

	public SelectRemoteContextsForm(AbstractSelectRemoteContextsDialog dialog, IHost defaultConnection,
			IRemoteContext[] hiddenContexts) {
		this.dialog = dialog;
		this.defaultConnection = defaultConnection;
		this.hiddenContexts = hiddenContexts == null ? new IRemoteContext[0] : hiddenContexts;
	}

	public Composite createContents(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		hostCombo = new SystemHostCombo(comp, SWT.NONE, dialog.getSupportedSystemTypes(), defaultConnection, true);
		hostCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		hostCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				refresh();
			}
		});
		table = new Table(comp, SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 150;
		table.setLayoutData(gd);
		String[] titles = { ProjectsUIResources.RemoteContextsForm_RemoteContext, ProjectsUIResources.RemoteContextsForm_Folder };
		for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(titles[i]);
			column.setWidth(180);
		}
		Button addButton = new Button(comp, SWT.PUSH);
		addButton.setText(ProjectsUIResources.RemoteContextsForm_Add);
		addButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (dialog.processAdd())
					refresh();
			}
		});
		refresh();
		return comp;
	}

	/** The combo of the connections whose contexts are listed (null before createContents). */
	public SystemHostCombo getHostCombo() {
		return hostCombo;
	}

	/**
	 * Lists again the contexts of the chosen connection that are not hidden; those checked before
	 * and still listed stay checked.
	 */
	public void refresh() {
		if (table == null || table.isDisposed())
			return;
		List<IRemoteContext> wasChecked = new ArrayList<IRemoteContext>();
		for (IRemoteContext c : getSelectedContexts())
			wasChecked.add(c);
		table.removeAll();
		shown.clear();
		IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(hostCombo.getHost());
		if (ss == null)
			return;
		Object[] children = ss.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (!(children[i] instanceof IRemoteContext) || isHidden((IRemoteContext) children[i]))
				continue;
			IRemoteContext c = (IRemoteContext) children[i];
			shown.add(c);
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(new String[] { c.getName(), c.getPath() });
			item.setChecked(wasChecked.contains(c));
		}
	}

	private boolean isHidden(IRemoteContext context) {
		for (int i = 0; i < hiddenContexts.length; i++)
			if (hiddenContexts[i] == context
					|| hiddenContexts[i] != null && hiddenContexts[i].getID().equals(context.getID()))
				return true;
		return false;
	}

	/** The listed contexts the user checked, in list order. */
	public IRemoteContext[] getSelectedContexts() {
		List<IRemoteContext> result = new ArrayList<IRemoteContext>();
		if (table != null && !table.isDisposed()) {
			TableItem[] items = table.getItems();
			for (int i = 0; i < items.length; i++)
				if (items[i].getChecked())
					result.add(shown.get(i));
		}
		return result.toArray(new IRemoteContext[result.size()]);
	}
}
