/*
 * Editor page that shows a WebLogic server working copy's runtime classpath as rows of a
 * single-selection table, with buttons to reorder, add, edit and remove entries. Each change is
 * wrapped in a classpath command and run through the inherited command manager, and the table is
 * then refilled from getRuntimeClasspath. A property-change listener registered in init also
 * refills the table when the classpath attribute changes, and dispose unregisters it. The shared
 * field selection holds the row the buttons act on: the table listener sets it, and the handlers
 * keep it and the button enablement in step.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.command.AddClasspathEntriesCommand;
import com.ibm.etools.weblogic.server.command.EditClasspathEntryCommand;
import com.ibm.etools.weblogic.server.command.RemoveClasspathEntryCommand;
import com.ibm.etools.weblogic.server.command.SwapClasspathEntriesCommand;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.websphere.tools.v5.common.internal.util.JavaServerUI;
import com.ibm.etools.websphere.tools.v5.common.internal.util.StringClasspathDialog;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorPart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.PlatformUI;

public class ServerClasspathEditorPage extends ServerResourceEditorPart {
	/**
	 * Working-copy delegate obtained in init; it stays null when init finds no server.
	 */
	protected IWeblogicServerWorkingCopy weblogicServer;
	/**
	 * Index of the selected table row, or -1 for none; the up, down, edit and remove handlers act
	 * only when it is zero or more.
	 */
	int selection = -1;

	protected Table table;
	/**
	 * Created once so that a repeated init does not register a second listener on the server;
	 * dispose removes it.
	 */
	protected PropertyChangeListener listener;

	public ServerClasspathEditorPage() {
		super();
	}

	/**
	 * Initializes the page and listens for classpath changes on the server.
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);

		if (server != null) {
			// The cast requires the delegate to implement the WebLogic working-copy interface,
			// otherwise a ClassCastException is thrown here.
			weblogicServer = (IWeblogicServerWorkingCopy) server.getWorkingCopyDelegate();

			if (listener == null) {
				listener = new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent e) {
						String name = e.getPropertyName();
	
						// Only changes to the launch classpath attribute trigger a refresh; every
						// other property event is ignored.
						if (IJavaLaunchConfigurationConstants.ATTR_CLASSPATH.equals(name)) {
							updateClasspath();
						}
					}
				};
				server.addPropertyChangeListener(listener);
			}
		}
	}

	/**
	 * Dispose this page.
	 */
	public void dispose() {
		super.dispose();
	
		// A listener exists only if init saw a server, so both must be non-null before it can be
		// removed.
		if (listener != null && server != null)
			server.removePropertyChangeListener(listener);
	}

	/**
	 * Refills the table from the server's runtime classpath.
	 */
	protected void updateClasspath() {
		// Before createPartControl builds the table, property events arriving here do nothing.
		if (table != null) {
			table.removeAll();
		
			String[] classpath = weblogicServer.getRuntimeClasspath();
			for (int i = 0; i < classpath.length; i++) {
				String path =classpath[i];
				// Null and empty entries get no row in the table.
				if (path != null && path.length() > 0) {
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(path);
				}
			}	
		}
	}

	/**
	 * Create the control.
	 * 
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createPartControl(Composite parent) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());

		ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(Translate.getString("serverEditorClasspathPageTitle")); //$NON-NLS-1$
		form.getBody().setLayout(new GridLayout());

		Section section = toolkit.createSection(form.getBody(), 450);
		section.setText(Translate.getString("serverEditorClasspathSection")); //$NON-NLS-1$
		section.setDescription(Translate.getString("serverEditorClasspathDescription")); //$NON-NLS-1$

		section.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(form, "com.ibm.etools.weblogic.doc.weblogic_server_settings_classpath_tab_context");

		// section composite widget
		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(data);
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		// classpath table
		table = toolkit.createTable(composite, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 350;
		data.heightHint = 175;
		table.setLayoutData(data);

		Composite buttonPanel = toolkit.createComposite(composite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonPanel.setLayout(layout);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		buttonPanel.setLayoutData(data);
		final Button up = toolkit.createButton(buttonPanel, Translate.getString("serverEditorUp"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		up.setLayoutData(data);
		// Up, down, edit and remove start disabled because selection starts at -1.
		up.setEnabled(false);
		final Button down = toolkit.createButton(buttonPanel, Translate.getString("serverEditorDown"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		down.setLayoutData(data);
		down.setEnabled(false);

		// Empty labels act as spacers between the move, add and edit/remove button groups.
		toolkit.createLabel(buttonPanel, ""); //$NON-NLS-1$

		Button addExternalJar = toolkit.createButton(buttonPanel, Translate.getString("serverEditorAddExternalJar"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		addExternalJar.setLayoutData(data);
		Button addExternalFolder = toolkit.createButton(buttonPanel, Translate.getString("serverEditorAddExternalFolder"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		addExternalFolder.setLayoutData(data);
		Button addFolder = toolkit.createButton(buttonPanel, Translate.getString("serverEditorAddFolder"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		addFolder.setLayoutData(data);
		Button addPath = toolkit.createButton(buttonPanel, Translate.getString("serverEditorAddPath"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		addPath.setLayoutData(data);

		toolkit.createLabel(buttonPanel, ""); //$NON-NLS-1$

		final Button edit = toolkit.createButton(buttonPanel, Translate.getString("serverEditorEdit"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		edit.setLayoutData(data);
		edit.setEnabled(false);
		final Button remove = toolkit.createButton(buttonPanel, Translate.getString("serverEditorRemove"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
		remove.setLayoutData(data);
		remove.setEnabled(false);

		//
		// hook up listeners
		//
		final Shell shell = getEditorSite().getShell();
		up.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Swaps the entry with the one above it; for example, selection 2 swaps entries 2
				// and 1, and selection then becomes 1.
				if (selection >= 0) {
					// swap entries
					ITask command = new SwapClasspathEntriesCommand(weblogicServer, selection, selection - 1);
					commandManager.executeCommand(command);
												
					// The pre-decrement moves the field and the highlighted row together; at row 0
					// nothing is above, so up is disabled, while down is always possible after
					// moving up.
					table.setSelection(--selection);
					if (selection == 0)
						up.setEnabled(false);
					down.setEnabled(true);
					updateClasspath();
				}
			}
		});

		down.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selection >= 0) {
					// swap entries
					ITask command = new SwapClasspathEntriesCommand(weblogicServer, selection, selection + 1);
					commandManager.executeCommand(command);

					// Mirror of the up handler; with 4 rows, moving from index 2 to 3 reaches the
					// last row and disables down.
					table.setSelection(++selection);
					if (selection == table.getItemCount() - 1)
						down.setEnabled(false);
					up.setEnabled(true);
					updateClasspath();
				}
			}
		});

		addExternalJar.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Several jars may be chosen; each path is converted to its OS string and all are
				// added by one command.
				IPath[] paths = JavaServerUI.chooseExternalJarFiles(shell, null, true);
				if (paths != null && paths.length > 0) {
					String[] entries = new String[paths.length];
					for (int i = 0; i < entries.length; i++)
						entries[i] = paths[i].toOSString();
					
					// perform command
					ITask command = new AddClasspathEntriesCommand(weblogicServer, entries);
					commandManager.executeCommand(command);
				}

				// After any add, whether or not the user cancelled, the selection is cleared and
				// the selection-dependent buttons are disabled before the refresh.
				selection = -1;
				remove.setEnabled(false);

				up.setEnabled(false);
				down.setEnabled(false);
				updateClasspath();
			}
		});

		addExternalFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IPath path = JavaServerUI.chooseExternalFolder(shell, null);
				if (path != null) {
					String[] entries = new String[1];
					entries[0] = path.toOSString();

					// perform command
					ITask command = new AddClasspathEntriesCommand(weblogicServer, entries);
					commandManager.executeCommand(command);
				}

				selection = -1;
				remove.setEnabled(false);
				up.setEnabled(false);
				down.setEnabled(false);
				updateClasspath();
			}
		});

		addFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IPath path = JavaServerUI.chooseFolder(shell, null);
				if (path != null) {
					IPath fullPath = null;
					
					try {
						// Resolves the chosen workspace path to a file-system location; any
						// exception is swallowed and leaves fullPath null.
						fullPath = ResourcesPlugin.getWorkspace().getRoot().getFolder(path).getLocation();
					} catch (Exception ex) {
						// ignore
					}
					
					// fall back to a project of that name
					if (fullPath == null) {
						try {
							// Second attempt treats the whole path string as a project name, used
							// when the folder lookup threw or gave no location.
							fullPath = ResourcesPlugin.getWorkspace().getRoot().getProject(path.toString()).getLocation();
						} catch (Exception ex) {
							// ignore
						}					
					}
											
					// If neither lookup produced a location, nothing is added, but the selection
					// state below is still reset.
					if (fullPath != null) {
						String[] entries = new String[1];
						entries[0] = fullPath.toOSString();

						// perform command
						ITask command = new AddClasspathEntriesCommand(weblogicServer, entries);
						commandManager.executeCommand(command);
					}
				}

				selection = -1;
				remove.setEnabled(false);

				up.setEnabled(false);
				down.setEnabled(false);
				updateClasspath();
			}
		});

		addPath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				StringClasspathDialog dialog = new StringClasspathDialog(shell);
				// Only an OK close with non-null text adds an entry, and the text is stored as
				// typed rather than converted from a path.
				if (dialog.open() == Dialog.OK) {
					String newEntry = dialog.getClasspath();
					if (newEntry != null) {
						String[] entries = new String[1];
						entries[0] = newEntry;

						// perform command
						ITask command = new AddClasspathEntriesCommand(weblogicServer, entries);
						commandManager.executeCommand(command);
					}
					
				}
	
				selection = -1;
				remove.setEnabled(false);
								
				up.setEnabled(false);
				down.setEnabled(false);
				updateClasspath();
			}
		});

		edit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selection >= 0) {
					// The current row text pre-fills the dialog, and the command replaces the
					// entry at the same index.
					String oldEntry = table.getItem(selection).getText();
					StringClasspathDialog dialog = new StringClasspathDialog(shell, oldEntry);
					if (dialog.open() == Dialog.OK) {
						String newEntry = dialog.getClasspath();
						if (newEntry != null) {
							// perform command
							ITask command = new EditClasspathEntryCommand(weblogicServer, selection, newEntry);
							commandManager.executeCommand(command);
						}
						
					}
			
					// Selection is not reset after an edit, so the same row stays the target of
					// the buttons.
					updateClasspath();
				}
			}
		});
		
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selection >= 0) {
					// The remove command is given the entry's text rather than its index.
					String entry = table.getItem(selection).getText();

					// perform command
					ITask command = new RemoveClasspathEntryCommand(weblogicServer, entry);
					commandManager.executeCommand(command);
				}	
				// Reset runs even when no row was selected, leaving every selection-dependent
				// button disabled.
				selection = -1;
				remove.setEnabled(false);
				edit.setEnabled(false);
				up.setEnabled(false);
				down.setEnabled(false);
				updateClasspath();
			}
		});

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					// SWT returns -1 when no row is selected; with 5 rows, index 0 disables up and
					// enables down, while index 4 enables up and disables down.
					selection = table.getSelectionIndex();
					up.setEnabled(selection > 0);
					down.setEnabled(selection < (table.getItemCount() - 1));
					remove.setEnabled(true);
					edit.setEnabled(true);
				} catch (Exception ex) {
					selection = -1;
					up.setEnabled(false);
					down.setEnabled(false);
					remove.setEnabled(false);
					edit.setEnabled(false);
				}
			}
		});
		
		// Initial fill runs after the table and its listeners exist.
		updateClasspath();
	}
	
	/**
	 * @see IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// Relies on createPartControl having already created the table.
		table.setFocus();
	}
}
