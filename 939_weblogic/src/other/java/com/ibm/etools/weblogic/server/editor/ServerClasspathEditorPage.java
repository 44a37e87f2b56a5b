/*
 * Editor page that shows a Java server's raw classpath in a single-select table and changes it
 * only by running commands through the editor's command manager. init takes the server and command
 * manager from the editor input and registers a property listener, and each classpath-add, -edit,
 * -remove or -swap event rebuilds the table through updateClasspath. Because of this, button
 * handlers never add or move table rows themselves. The shared selection field holds the chosen
 * row index, or -1 for none, and decides which buttons are enabled. dispose removes the listener
 * again.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.java.JavaImages;
import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.JavaServerFlatUI;
import com.ibm.etools.server.java.StringClasspathDialog;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.command.AddClasspathEntriesCommand;
import com.ibm.etools.weblogic.server.command.EditClasspathEntryCommand;
import com.ibm.etools.weblogic.server.command.RemoveClasspathEntryCommand;
import com.ibm.etools.weblogic.server.command.SwapClasspathEntriesCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * Server classpath editor page.
 */
public class ServerClasspathEditorPage extends EditorPart {
	/**
	 * Set in init only when the input is an IServerEditorPartInput, and stays null otherwise; it
	 * is cast to both WeblogicServer and JavaServer.
	 */
	protected WeblogicServer server;
	/**
	 * Every classpath change goes through this manager rather than being written to the server
	 * directly.
	 */
	protected ICommandManager commandManager;
	/**
	 * Index of the selected table row, or -1 when no row is selected; add and remove handlers
	 * reset it to -1 because they change the row list.
	 */
	int selection = -1;
	/**
	 * Null until createPartControl runs; updateClasspath returns early while it is null.
	 */
	protected Table table;
	/**
	 * Guarded by a null check in init, so calling init again does not register a second listener.
	 */
	protected PropertyChangeListener listener;

	public ServerClasspathEditorPage() {
		super();
	}

	/**
	 * There is nothing to save here: changes are applied through commands and isDirty always
	 * reports false.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public void gotoMarker(IMarker marker) {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Site and input are stored first; when the input is not an IServerEditorPartInput, server
		// and commandManager stay null.
		setSite(site);
		setInput(input);

		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sepi = (IServerEditorPartInput) input;
			// The cast throws ClassCastException if the server resource is not a WeblogicServer.
			server = (WeblogicServer) sepi.getServerResource();
			commandManager = sepi.getCommandManager();

			// listen to server property changes to refresh the classpath table
			if (listener == null) {
				listener = new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent event) {
						String property = event.getPropertyName();
						// Only these four classpath events rebuild the table, and every other
						// property change is ignored.
						if ("classpath-add".equals(property)
								|| "classpath-edit".equals(property)
								|| "classpath-remove".equals(property)
								|| "classpath-swap".equals(property))
							updateClasspath();
					}
				};
				((JavaServer) server).addPropertyChangeListener(listener);
			}
		}
	}

	/**
	 * Update the classpath table.
	 */
	protected void updateClasspath() {
		// A property event can arrive before createPartControl has built the table, and in that
		// case there is nothing to refresh.
		if (table == null)
			return;

		// The table is rebuilt from scratch each time, so it loses its current selection.
		table.removeAll();
		IClasspathEntry[] rawClasspath = ((JavaServer) server)
				.getRawClasspath();
		for (int i = 0; i < rawClasspath.length; i++) {
			String path = rawClasspath[i].getPath().toOSString();
			// Entries whose OS path is empty get no row; for example, raw entries [a.jar, "",
			// b.jar] produce two rows, and row 1 then shows the entry at raw index 2.
			if (path != null && path.length() > 0) {
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(path);
				// Image index 0 is the table's only column.
				item.setImage(0, JavaImages.getImage("classpathJar"));
			}
		}
	}

	public void createPartControl(Composite parent) {
		// The whole page sits in a scrolled composite whose minimum size is set at the end from
		// the content's preferred size.
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL
				| SWT.V_SCROLL);

		FormWidgetFactory factory = FormWidgetFactory.getInstance();
		final Composite composite = factory.createTitleComposite(sc,
				ServerPlugin.getResource("%serverEditorClasspathPageTitle"));
		Composite comp2 = factory.createSectionComposite(composite,
				ServerPlugin.getResource("%serverEditorClasspathSection"),
				ServerPlugin.getResource("%serverEditorClasspathDescription"));

		WorkbenchHelp.setHelp(composite,
				"com.ibm.etools.weblogic.doc.weblogic_server_settings_classpath_tab_context");

		// Two columns: the classpath table on the left and the button stack on the right.
		Composite comp = factory.createComposite(comp2);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		comp.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		comp.setLayoutData(data);
		factory.paintBordersFor(comp);

		table = factory.createTable(comp, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.SINGLE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		// Size hints ask for a 350 by 175 pixel table area regardless of how many entries it
		// holds.
		data.widthHint = 350;
		data.heightHint = 175;
		table.setLayoutData(data);

		// A default GridLayout has one column, so the buttons stack vertically.
		Composite buttonComp = factory.createComposite(comp);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
		buttonComp.setLayout(layout);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonComp.setLayoutData(data);

		final Button buttonUp = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorUp"), SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonUp.setLayoutData(data);
		// Up, Down, Edit and Remove start disabled until a row is picked, while the four add
		// buttons stay enabled.
		buttonUp.setEnabled(false);

		final Button buttonDown = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorDown"), SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonDown.setLayoutData(data);
		buttonDown.setEnabled(false);

		// Empty labels act as spacers between the move, add and edit/remove groups.
		factory.createLabel(buttonComp, "");

		Button buttonAddExtJar = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorAddExternalJar"),
				SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonAddExtJar.setLayoutData(data);

		Button buttonAddExtFolder = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorAddExternalFolder"),
				SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonAddExtFolder.setLayoutData(data);

		Button buttonAddFolder = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorAddFolder"), SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonAddFolder.setLayoutData(data);

		Button buttonAddPath = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorAddPath"), SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonAddPath.setLayoutData(data);

		factory.createLabel(buttonComp, "");

		final Button buttonEdit = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorEdit"), SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonEdit.setLayoutData(data);
		buttonEdit.setEnabled(false);

		final Button buttonRemove = factory.createButton(buttonComp,
				ServerPlugin.getResource("%serverEditorRemove"), SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonRemove.setLayoutData(data);
		buttonRemove.setEnabled(false);

		// The shell is captured once and used as the parent of every chooser and classpath dialog.
		final Shell shell = getEditorSite().getShell();

		buttonUp.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Swaps the selected entry with the one above it; for example, selection 2 swaps
				// entries 2 and 1 and then becomes 1. Up is enabled only when the selection is
				// above 0, so selection - 1 is never negative.
				if (selection >= 0) {
					SwapClasspathEntriesCommand command = new SwapClasspathEntriesCommand(server,
							selection, selection - 1);
					commandManager.executeCommand(command);
					// The pre-decrement updates the field before the row is selected, so the
					// highlight follows the moved entry.
					table.setSelection(--selection);
					if (selection == 0)
						buttonUp.setEnabled(false);
					buttonDown.setEnabled(true);
				}
			}
		});

		buttonDown.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Mirror of Up: selection 1 swaps entries 1 and 2 and becomes 2, and Down disables
				// itself once the new selection is the last row.
				if (selection >= 0) {
					SwapClasspathEntriesCommand command = new SwapClasspathEntriesCommand(server,
							selection, selection + 1);
					commandManager.executeCommand(command);
					table.setSelection(++selection);
					if (selection == table.getItemCount() - 1)
						buttonDown.setEnabled(false);
					buttonUp.setEnabled(true);
				}
			}
		});

		// Each chosen jar path is turned into an OS string, and all of them are added in one
		// command; a null or empty choice adds nothing.
		buttonAddExtJar.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				IPath[] paths = JavaServerFlatUI.chooseExternalJarFiles(shell,
						null, true);
				if (paths != null && paths.length > 0) {
					String[] list = new String[paths.length];
					for (int i = 0; i < list.length; i++)
						list[i] = paths[i].toOSString();
					AddClasspathEntriesCommand command = new AddClasspathEntriesCommand(server,
							list);
					commandManager.executeCommand(command);
				}
				// The selection is cleared even when nothing was added, and Remove, Up and Down
				// stay disabled until the user picks a row again.
				selection = -1;
				buttonRemove.setEnabled(false);
				buttonUp.setEnabled(false);
				buttonDown.setEnabled(false);
			}
		});

		buttonAddExtFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// A single external folder is chosen; a null result adds nothing.
				IPath path = JavaServerFlatUI.chooseExternalFolder(shell, null);
				if (path != null) {
					String[] list = new String[1];
					list[0] = path.toOSString();
					AddClasspathEntriesCommand command = new AddClasspathEntriesCommand(server,
							list);
					commandManager.executeCommand(command);
				}
				selection = -1;
				buttonRemove.setEnabled(false);
				buttonUp.setEnabled(false);
				buttonDown.setEnabled(false);
			}
		});

		buttonAddFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The chosen workspace path is resolved to a file-system location. The folder
				// lookup is tried first, and if it throws or yields no location, the path is tried
				// as a project name.
				IPath path = JavaServerFlatUI.chooseFolder(shell, null);
				if (path != null) {
					IPath loc = null;
					try {
						final IResource folder = ResourcesPlugin.getWorkspace()
								.getRoot().getFolder(path);
						loc = folder.getLocation();
					} catch (Exception e) {
						// ignore
					}
					// the selected folder may be a project
					if (loc == null) {
						try {
							final IResource folder = ResourcesPlugin
									.getWorkspace().getRoot().getProject(
											path.toString());
							loc = folder.getLocation();
						} catch (Exception e) {
							// ignore
						}
					}

					// When neither lookup yields a location, nothing is added.
					if (loc != null) {
						String[] list = new String[1];
						list[0] = loc.toOSString();
						AddClasspathEntriesCommand command = new AddClasspathEntriesCommand(
								server, list);
						commandManager.executeCommand(command);
					}
				}
				selection = -1;
				buttonRemove.setEnabled(false);
				buttonUp.setEnabled(false);
				buttonDown.setEnabled(false);
			}
		});

		buttonAddPath.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The user types the classpath string freely, and an entry is added only when the
				// dialog returns OK with a non-null string.
				StringClasspathDialog dialog = new StringClasspathDialog(shell);
				if (dialog.open() == Window.OK) {
					String cp = dialog.getClasspath();
					if (cp != null) {
						String[] cps = new String[1];
						cps[0] = cp;
						AddClasspathEntriesCommand command = new AddClasspathEntriesCommand(
								server, cps);
						commandManager.executeCommand(command);
					}
				}
				selection = -1;
				buttonRemove.setEnabled(false);
				buttonUp.setEnabled(false);
				buttonDown.setEnabled(false);
			}
		});

		buttonEdit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (selection >= 0) {
					// The dialog is pre-filled with the selected row's text, and the entry at the
					// same index is replaced. The selection and button states are left unchanged
					// because the row keeps its position.
					String oldClasspath = table.getItem(selection).getText();
					StringClasspathDialog dialog = new StringClasspathDialog(
							shell, oldClasspath);
					if (dialog.open() == Window.OK) {
						String cp = dialog.getClasspath();
						if (cp != null) {
							EditClasspathEntryCommand command = new EditClasspathEntryCommand(
									server, selection, cp);
							commandManager.executeCommand(command);
						}
					}
				}
			}
		});

		buttonRemove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (selection >= 0) {
					// Removal is by the path text shown in the row, not by index.
					String path = table.getItem(selection).getText();
					RemoveClasspathEntryCommand command = new RemoveClasspathEntryCommand(server,
							path);
					commandManager.executeCommand(command);
				}
				selection = -1;
				buttonRemove.setEnabled(false);
				// Edit is disabled as well, because no row stays selected after a removal.
				buttonEdit.setEnabled(false);
				buttonUp.setEnabled(false);
				buttonDown.setEnabled(false);
			}
		});

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				try {
					// Up is enabled for any row after the first and Down for any row before the
					// last; for example, with 3 rows, row 0 enables only Down and row 2 enables
					// only Up. If reading the table throws, every button is disabled and the
					// selection is reset.
					selection = table.getSelectionIndex();
					buttonUp.setEnabled(selection > 0);
					buttonDown.setEnabled(selection < table.getItemCount() - 1);
					buttonRemove.setEnabled(true);
					buttonEdit.setEnabled(true);
				} catch (Exception e) {
					selection = -1;
					buttonUp.setEnabled(false);
					buttonDown.setEnabled(false);
					buttonRemove.setEnabled(false);
					buttonEdit.setEnabled(false);
				}
			}
		});

		// Fills the table once now; later refreshes come from the property listener.
		updateClasspath();

		sc.setContent(composite);
		// The minimum size equals the content's preferred size, so scroll bars appear when the
		// editor area is smaller than that.
		Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		sc.setExpandHorizontal(true);
		sc.setMinWidth(p.x);
		sc.setExpandVertical(true);
		sc.setMinHeight(p.y);
	}

	public void setFocus() {
		// Relies on createPartControl having already created the table.
		table.setFocus();
	}

	public void dispose() {
		super.dispose();

		// Both checks are needed because init registers the listener only for server editor input.
		if (listener != null && server != null)
			((JavaServer) server).removePropertyChangeListener(listener);
	}
}
