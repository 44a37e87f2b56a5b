/*
 * Lets the user pick, add, edit or remove EIS connections shown in a tree that is filtered by EIS
 * type. Selection events drive which buttons are enabled and record the chosen connection, which
 * callers read through getSelectedConnection after the dialog closes. Add and Edit open a
 * create/edit dialog from a factory registered for the EIS type. When the result clashes by name
 * with an existing connection, the user confirms a replace or edits again. Replacing removes the
 * old connection from every portlet module and writes the new one to the current module and to
 * each other module that held the old name. Remove and save both use ConnectionsManager, and both
 * drop any discovery agent cached under the connection's name.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.codebehind.internal.ui.SingleObjectStructuredSelection;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A dialog for browsing, adding, editing, and selecting EIS connections
 */
public class ConnectionBrowseDialog extends Dialog
		implements
			ISelectionChangedListener,
			Listener {
	/**
	 * Holds the selected Connection, or null when the selection is empty or is not a Connection.
	 */
	private Connection selectedConnection;

	private TreeViewer viewer;

	private Button addButton, removeButton, editButton;

	/**
	 * Module that always receives an added or edited connection; other portlet modules get a copy
	 * only when they already held a connection of the same name.
	 */
	private IVirtualComponent currentModule;

	/**
	 * Drives both the tree filter, through the content provider, and the choice of create/edit
	 * dialog factory in handleAddOrEdit.
	 */
	private String eisType;

	/**
	 * Constructor for a ConnectionBrowseDialog
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param module
	 *            the current web module
	 * @param eisType
	 *            the wizard page model's EIS type
	 */
	public ConnectionBrowseDialog(Shell parentShell, IVirtualComponent module,
			String eisType) {
		super(parentShell);
		currentModule = module;
		this.eisType = eisType;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		area.setLayout(layout);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(area, SWT.NONE);
		label.setText(UIResourceHandler.ConnectionBrowseDialog_UI_select);
		GridData gData = new GridData();
		gData.horizontalSpan = 2;
		label.setLayoutData(gData);

		// Single selection, so getFirstElement elsewhere always sees the only selected item.
		viewer = new TreeViewer(area, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL
				| SWT.BORDER);
		gData = new GridData(GridData.FILL_BOTH);
		// A span of three rows lets the tree sit beside the three stacked buttons in the second
		// column.
		gData.verticalSpan = 3;
		gData.widthHint = 300;
		gData.heightHint = 300;
		gData.grabExcessHorizontalSpace = true;
		gData.grabExcessVerticalSpace = true;
		viewer.getTree().setLayoutData(gData);
		ConnectionsTreeContentProvider cp = new ConnectionsTreeContentProvider();
		cp.setEisType(eisType);
		viewer.setContentProvider(cp);
		viewer.setLabelProvider(new ConnectionsTreeLabelProvider());
		viewer.addSelectionChangedListener(this);
		// handleAddOrEdit also calls getElements with a new Object to list the top-level
		// connections.
		viewer.setInput(new Object());
		// Two Connections with equal names count as the same element, so setSelection and
		// expandToLevel in handleAddOrEdit can match the tree's instance after refresh.
		viewer.setComparer(new IElementComparer() {

			public boolean equals(Object first, Object second) {
				if ( first instanceof Connection && second instanceof Connection ) {
					Connection connA = (Connection) first;
					Connection connB = (Connection) second;
					if ( connA.getName().equals(connB.getName()) ) {
						return true;
					}
				}
				return first.equals(second);
			}

			public int hashCode(Object element) {
				return element.hashCode();
			}
		});

		addButton = new Button(area, SWT.NONE);
		addButton.setText(UIResourceHandler.ConnectionBrowseDialog_UI_add);
		addButton.addListener(SWT.Selection, this);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		addButton.setLayoutData(gData);

		removeButton = new Button(area, SWT.NONE);
		removeButton.setText(UIResourceHandler.ConnectionBrowseDialog_UI_remove);
		removeButton.addListener(SWT.Selection, this);
		// Remove and Edit start disabled; selectionChanged enables them once something is
		// selected.
		removeButton.setEnabled(false);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		removeButton.setLayoutData(gData);
		
		editButton = new Button(area, SWT.NONE);
		editButton.setText(UIResourceHandler.ConnectionBrowseDialog_UI_edit);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gData.verticalAlignment = GridData.BEGINNING;
		editButton.setLayoutData(gData);
		editButton.addListener(SWT.Selection, this);
		editButton.setEnabled(false);

		getShell().setText(UIResourceHandler.ConnectionBrowseDialog_UI_browse);
		return area;
	}

	/**
	 * OK and Remove are enabled only for a Connection. Edit is enabled for any non-empty
	 * selection, including child nodes, because handleAddOrEdit resolves a ConnectionElement to
	 * its owning connection.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event
				.getSelection();
		if ( selection != null && !selection.isEmpty() ) {
			Object element = selection.getFirstElement();
			if ( element instanceof Connection ) {
				selectedConnection = (Connection) element;
				getButton(IDialogConstants.OK_ID).setEnabled(true);
				removeButton.setEnabled(true);
			} else {
				selectedConnection = null;
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				removeButton.setEnabled(false);
			}
			editButton.setEnabled(true);
		} else {
			selectedConnection = null;
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
	}

	protected void handleRemove() {
		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();
		// The cast relies on removeButton being enabled only while a Connection is selected.
		Connection conn = (Connection) selection.getFirstElement();
		try {
			// The connection is removed from every portlet module in the workspace, not only
			// currentModule.
			ConnectionsManager.removeConnection(conn, getAllPortletModules());
		} catch (IOException e) {
			handleException(e);
		} catch (CoreException e2) {
			e2.printStackTrace();
		}
		DiscoveryAgentsManager.getInstance().removeAgentForConnection(
				conn.getName());
		viewer.refresh();
	}
	
	protected void handleAddOrEdit(Event e) {
        
        // The create/edit dialog comes from the factory registered under this dialog's eisType.
        Map factories = ConnectionUtilitiesRegistryReader.getInstance().getDialogFactories();
        IConnectionConfigureDialogFactory factory = (IConnectionConfigureDialogFactory)
                                                    factories.get(eisType);
		ConnectionCreateAndEditDialog dialog = factory.createDialog(getShell());
		String vConnectionNameBeforeEdit = null;
		/*
		 * if edit is clicked identify the currently selected connection and
		 * pass it to the dialog box
		 */
		if (e.widget == editButton) {
			IStructuredSelection selection = (IStructuredSelection) viewer
					.getSelection();
			Object element = selection.getFirstElement();
			Connection vConnection = null;
			if (element instanceof Connection) {
				vConnection = (Connection) element;
			} else if (element instanceof ConnectionElement) {
				vConnection = ((ConnectionElement) element).owningConnection;
			}
			dialog.setConnection(vConnection);
			vConnectionNameBeforeEdit = vConnection.getName();
		}

		IVirtualComponent[] portlets;
		if (dialog.open() == Window.OK) {
			Connection conn = dialog.getConnection();
			portlets = getAllPortletModules();
			// Snapshot of the top-level connections before any change; every clash check in the
			// loop reuses it.
			Object[] vConnectionArray = ((ConnectionsTreeContentProvider) viewer.getContentProvider()).getElements(new Object());
			ArrayList vProjectsWithThisConnection = new ArrayList(1);
			boolean dialogCancelled = false;

			// Loops while the entered name clashes. Example: editing "A" and keeping the name "A"
			// replaces it without asking. Adding another "A" asks first; declining reopens the
			// dialog, and entering "B", which has no clash, ends the loop.
			Connection existingConnection = getConnection(vConnectionArray, conn);
			while (existingConnection != null && !dialogCancelled) {
				boolean confirmReplace = false;
				vProjectsWithThisConnection = new ArrayList(1);
				// if the action is edit and user doesn't modify the connection
				// name then don't display the message dialog
				if (vConnectionNameBeforeEdit != null
						&& vConnectionNameBeforeEdit.equals(conn.getName())) {
					confirmReplace = true;

				} else {
					String title = UIResourceHandler.ConnectionBrowseDialog_0;
					String message = MessageFormat.format(
							UIResourceHandler.ConnectionBrowseDialog_1,
							new String[]{conn.getName()});
					confirmReplace = MessageDialog.openConfirm(getShell(),
							title, message);
				}

				if (confirmReplace) {
					//existingConnection wil be removed from all the portlet
					// projects
					// if J2EEModuleVirtualComponent is not the current project
					// and contains
					// existingConnection then add the component to the list
					// vProjectsWithThisConnection
					EList vConnectionList = null;
					ListIterator vConnectionIterator = null;
					try {
						// Collects the other portlet modules, compared to currentModule by
						// reference, that hold a connection of the same name, so the replacement
						// is written back to them below.
						for (int i = 0; i < portlets.length; i++) {
							if (portlets[i] != currentModule) {
								vConnectionList = (EList) ConnectionsManager
										.loadConnections(portlets[i]);
								if (vConnectionList != null) {
									vConnectionIterator = vConnectionList
											.listIterator();
									while (vConnectionIterator.hasNext()) {
										if (((Connection) vConnectionIterator
												.next()).getName().equals(
												existingConnection.getName())) {
											vProjectsWithThisConnection
													.add(portlets[i]);
											break;
										}
									}
								}
							}
						}

						// The old connection is removed from all portlet modules, currentModule
						// included, before the new one is added.
						ConnectionsManager.removeConnection(
								existingConnection, portlets);
					} catch (IOException e1) {
						handleException(e1);
						e1.printStackTrace();
					} catch (CoreException e2) {
						handleException(e2);
						e2.printStackTrace();
					}
					// Clearing this ends the loop after a confirmed replace.
					existingConnection = null;
				} else {
					//replace: No - then show the dialog again
					dialog.setConnection(conn);
					if (dialog.open() == Window.OK) {
						conn = dialog.getConnection();
						existingConnection = getConnection(vConnectionArray,
								conn);
					} else {
						dialogCancelled = true;
					}
				}
			}

			// If the user cancels a retry, nothing is written, and the existing connection stays
			// because removal happens only after a confirm.
			if (!dialogCancelled) {
				try {
					// The new connection always goes to currentModule first, then to each module
					// collected during the replace.
					ConnectionsManager.addToResource(conn, currentModule);
					if (!vProjectsWithThisConnection.isEmpty()) {
						for (int i = 0; i < vProjectsWithThisConnection.size(); i++) {
							ConnectionsManager
									.addToResource(
											conn,
											(IVirtualComponent) vProjectsWithThisConnection
													.get(i));
						}
					}
				} catch (IOException ioe) {
					handleException(ioe);
				} catch (CoreException e3) {
					e3.printStackTrace();
				}
				// Drops any discovery agent cached under the new connection's name, as
				// handleRemove does.
				DiscoveryAgentsManager.getInstance()
						.removeAgentForConnection(conn.getName());
				viewer.refresh();
				viewer.setSelection(new SingleObjectStructuredSelection(conn));
				viewer.expandToLevel(conn, TreeViewer.ALL_LEVELS);
			}
		}
	}

	/**
	 * Keeps each workspace project that yields a virtual component and passes the portlet module
	 * check. The result is an empty array if there are none.
	 */
	private IVirtualComponent[] getAllPortletModules() {
		IProject[] projects = J2EEProjectUtilities.getAllProjects();
		List temp = new ArrayList(1);
		for (int i = 0; i < projects.length; i++) {
			IVirtualComponent webModule = ComponentCore
					.createComponent(projects[i]);
			if (webModule != null
					&& PortletArtifactEdit.isValidPortletModule(webModule)) {
				temp.add(webModule);
			}
		}
		
		IVirtualComponent[] webModules = (IVirtualComponent[]) temp
				.toArray(new IVirtualComponent[0]);
		return webModules;
	}

	/**
	 * The dialog always shows the generic save-connection-file message; the exception itself is
	 * carried only in the status details.
	 */
	private void handleException(Exception e1) {
		IStatus status = new Status(
				IStatus.ERROR,
				EISToolsPlugin.getDefault().getBundle()
						.getSymbolicName(), 0,
				ResourceHandler.ConnectionBrowseDialog_E_saveConnFile, e1);
		ErrorDialog
				.openError(getShell(),
						ResourceHandler.ConnectionBrowseDialog_E_dialogTitle,
						ResourceHandler.ConnectionBrowseDialog_E_saveConnFile,
						status);
	}

	/**
	 * Linear search by exact name that returns the first match, or null. Every element is cast to
	 * Connection, so the array must hold only top-level connections.
	 */
	private Connection getConnection(Object[] existing, Connection conn) {
		Connection result = null;
		String connectionName = conn.getName();
		for (int i = 0; i < existing.length; i++) {
			Connection element = (Connection) existing[i];
			if (element.getName().compareTo(connectionName) == 0) {
				result = element;
				break;
			}
		}
		return result;
	}
	/**
	 * @return returns the connection selected to return
	 */
	public Connection getSelectedConnection() {
		return selectedConnection;
	}

	protected Control createContents(Composite parent) {
		Control ret = super.createContents(parent);
		// OK stays disabled until selectionChanged sees a Connection. This must come after
		// super.createContents, which creates the button bar.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return ret;
	}

	/**
	 * Add and Edit share handleAddOrEdit, which tells them apart by e.widget.
	 */
	public void handleEvent(Event e) {
		if (e.widget == addButton || e.widget == editButton) {
			handleAddOrEdit(e);
		} else if (e.widget == removeButton) {
			handleRemove();
		}
	}
}
