/*
 * Builds SWT controls for a server editor's Java settings. Three static choosers open a file,
 * directory or workspace container dialog and return file system paths, or null when cancelled.
 * The instance side builds a name/value table with Add, Edit and Remove; the handlers never change
 * the table themselves but pass the new, changed or removed property to the editor, and rows
 * change only when initializeSystemProperties is called again. Row i of the table and element i of
 * properties are filled in the same order, which is what lets a selection index pick the property.
 */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import com.ibm.wtp.server.java.core.SystemProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * The Java parts of a server editor: choosers for class path entries and a table of system
 * properties (name, value) with Add, Edit and Remove, whose changes go to an
 * {@link ISystemPropertyEditor}.
 */
public class JavaServerUI {
	private Shell shell;
	private IContainer root;
	private Table table;
	/**
	 * Kept parallel to the table rows; replaced by a copy on each initializeSystemProperties call.
	 */
	private List properties = new ArrayList();
	/**
	 * Set by createSystemPropertyUI; while null the buttons open dialogs but report nothing.
	 */
	private ISystemPropertyEditor editor;
	/**
	 * Edit and Remove are enabled only while a row is selected.
	 */
	private Button edit;
	private Button remove;

	public JavaServerUI(Shell shell, IContainer root) {
		this.shell = shell;
		this.root = root;
	}

	/** The .jar and .zip files chosen in the file system (one unless multiple), or null. */
	public static IPath[] chooseExternalJarFiles(Shell shell, IPath initial, boolean multiple) {
		// SWT.MULTI allows several files; SWT.SINGLE returns at most one.
		FileDialog dialog = new FileDialog(shell, multiple ? SWT.MULTI : SWT.SINGLE);
		// The first filter shows jar and zip files, the second everything, so other files can be
		// chosen too.
		dialog.setFilterExtensions(new String[] { "*.jar;*.zip", "*.*" });
		if (initial != null)
			dialog.setFilterPath(initial.toOSString());
		// open returns null when the user cancels.
		if (dialog.open() == null)
			return null;
		String[] names = dialog.getFileNames();
		IPath[] paths = new IPath[names.length];
		for (int i = 0; i < names.length; i++)
			paths[i] = new Path(new File(dialog.getFilterPath(), names[i]).getAbsolutePath());
		return paths;
	}

	/** The folder chosen in the file system, or null. */
	public static IPath chooseExternalFolder(Shell shell, IPath initial) {
		DirectoryDialog dialog = new DirectoryDialog(shell);
		if (initial != null)
			dialog.setFilterPath(initial.toOSString());
		String s = dialog.open();
		return s == null ? null : new Path(s);
	}

	/** The file system location of the workspace folder chosen, or null. */
	public static IPath chooseFolder(Shell shell, IPath initial) {
		// Maps the location to a workspace container; a location outside the workspace gives null
		// and the dialog opens with nothing selected.
		IContainer start = initial == null ? null : ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(initial);
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, start, false, null);
		// Null when cancelled or when no container was picked.
		if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0)
			return null;
		IPath fullPath = (IPath) dialog.getResult()[0];
		// A one-segment full path is a project and getFolder needs two segments or more: "/proj"
		// gives the project, "/proj/lib" a folder.
		IContainer c = fullPath.segmentCount() == 1 ? (IContainer) ResourcesPlugin.getWorkspace().getRoot().getProject(fullPath.segment(0))
				: (IContainer) ResourcesPlugin.getWorkspace().getRoot().getFolder(fullPath);
		return c.getLocation();
	}

	/** Builds the system property table; the title line is shown when asked. */
	public Control createSystemPropertyUI(Composite parent, ISystemPropertyEditor spEditor, boolean showTitle) {
		this.editor = spEditor;
		Composite comp = new Composite(parent, SWT.NONE);
		// Two columns: the table on the left, the button column on the right.
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (showTitle) {
			Label label = new Label(comp, SWT.NONE);
			label.setText("System properties:");
			GridData data = new GridData();
			// Spanning both columns puts the title above the table and buttons.
			data.horizontalSpan = 2;
			label.setLayoutData(data);
		}
		table = new Table(comp, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 150;
		table.setLayoutData(data);
		TableColumn c1 = new TableColumn(table, SWT.NONE);
		c1.setText("Name");
		c1.setWidth(150);
		TableColumn c2 = new TableColumn(table, SWT.NONE);
		c2.setText("Value");
		c2.setWidth(250);

		Composite buttons = new Composite(comp, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		Button add = button(buttons, "Add...");
		edit = button(buttons, "Edit...");
		remove = button(buttons, "Remove");
		// Disabled until the table selection listener sees a row selected.
		edit.setEnabled(false);
		remove.setEnabled(false);

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// getSelectionIndex is -1 when no row is selected.
				boolean sel = table.getSelectionIndex() >= 0;
				edit.setEnabled(sel);
				remove.setEnabled(sel);
			}
		});
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A new property starts with empty name and value.
				PropertyDialog d = new PropertyDialog(shell, "", "");
				if (d.open() == Dialog.OK && editor != null)
					editor.addSystemProperty(new SystemProperty(d.name, d.value));
			}
		});
		edit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Guards against a click arriving after the selection was cleared.
				int i = table.getSelectionIndex();
				if (i < 0)
					return;
				// The index picks from properties, which matches the rows only if the table was
				// filled by initializeSystemProperties.
				SystemProperty old = (SystemProperty) properties.get(i);
				PropertyDialog d = new PropertyDialog(shell, old.getName(), old.getValue());
				if (d.open() == Dialog.OK && editor != null)
					editor.modifySystemProperty(old, new SystemProperty(d.name, d.value));
			}
		});
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int i = table.getSelectionIndex();
				if (i >= 0 && editor != null)
					editor.removeSystemProperty((SystemProperty) properties.get(i));
			}
		});
		return comp;
	}

	private static Button button(Composite parent, String text) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return b;
	}

	/** Shows the properties (SystemProperty objects) in the table. */
	public void initializeSystemProperties(List list) {
		// A copy, so later changes to the caller's list cannot shift rows against the stored
		// properties.
		properties = new ArrayList(list);
		// May run before the table is built or after it is disposed; the list is still kept.
		if (table == null || table.isDisposed())
			return;
		table.removeAll();
		for (Iterator it = properties.iterator(); it.hasNext();) {
			SystemProperty p = (SystemProperty) it.next();
			TableItem item = new TableItem(table, SWT.NONE);
			// A null value is shown as an empty cell.
			item.setText(new String[] { p.getName(), p.getValue() == null ? "" : p.getValue() });
		}
		// removeAll cleared the selection, so the buttons return to disabled.
		edit.setEnabled(false);
		remove.setEnabled(false);
	}

	public void setSystemPropertyFocus() {
		if (table != null && !table.isDisposed())
			table.setFocus();
	}

	/** Asks for a property name (not empty) and value. */
	private static class PropertyDialog extends Dialog {
		/**
		 * Read by the button handlers after OK; left at the initial values when the dialog is
		 * cancelled.
		 */
		String name;
		String value;
		private Text nameText;
		private Text valueText;

		PropertyDialog(Shell shell, String name, String value) {
			super(shell);
			this.name = name;
			this.value = value;
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText("System Property");
		}

		protected Control createDialogArea(Composite parent) {
			Composite c = (Composite) super.createDialogArea(parent);
			c.setLayout(new GridLayout(2, false));
			new Label(c, SWT.NONE).setText("Name:");
			nameText = new Text(c, SWT.BORDER);
			nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// A null initial name is shown as an empty field.
			nameText.setText(name == null ? "" : name);
			new Label(c, SWT.NONE).setText("Value:");
			valueText = new Text(c, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 250;
			valueText.setLayoutData(data);
			valueText.setText(value == null ? "" : value);
			return c;
		}

		protected void okPressed() {
			// The name is trimmed; an empty one keeps the dialog open with focus on the name
			// field.
			String n = nameText.getText().trim();
			if (n.length() == 0) {
				nameText.setFocus();
				return;
			}
			name = n;
			// The value is taken as typed, without trimming, and may be empty.
			value = valueText.getText();
			super.okPressed();
		}
	}
}
