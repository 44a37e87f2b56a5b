/*
 * Shows the repository runtime as a multi-select tree and wires up its context menu, toolbar
 * refresh, drag-and-drop, tooltips, key handling and help context. Context-menu, toolbar and key
 * actions come from a registry that holds one shared instance per action class; each use first
 * hands the action the current selection, then adds or runs it only if it reports itself enabled.
 * Two model listeners feed the view. Broker runtime changes keep remote repository proxies in step
 * with remote brokers, and repository runtime changes refresh the tree on the UI thread.
 */
package com.ibm.etools.mft.broker.repository.views;

import com.ibm.etools.mft.broker.repository.IContextIds;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.repository.actions.BaseAction;
import com.ibm.etools.mft.broker.repository.actions.ImportServiceAction;
import com.ibm.etools.mft.broker.repository.actions.ImportToWorkspaceAction;
import com.ibm.etools.mft.broker.repository.actions.RepositoriesRefreshAction;
import com.ibm.etools.mft.broker.repository.actions.RepositoryRefreshAction;
import com.ibm.etools.mft.broker.repository.actions.ServiceDeleteAction;
import com.ibm.etools.mft.broker.repository.model.IModelChangeListener;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServiceModel;
import com.ibm.etools.mft.broker.repository.model.ServicesModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import java.io.File;
import java.util.HashMap;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;

public class RepositoryView extends ViewPart implements IModelChangeListener, KeyListener {

	private TreeViewer viewer;
	/**
	 * One shared action per action class, filled by initActionRegistry; every class later looked
	 * up by addMenu, fillLocalToolBar or keyPressed has to be registered here.
	 */
	private HashMap<Class, BaseAction> actionRegistry = new HashMap<Class, BaseAction>();
	private MenuManager menuManager;
	
	public void createPartControl(Composite parent) {
		this.viewer = new TreeViewer(parent, SWT.MULTI | SWT.BORDER);
		viewer.setLabelProvider(new RepositoryViewLabelProvider());
		viewer.setContentProvider(new RepositoryViewContentProvider());
		// The runtime manager singleton, wrapped in an array, is the tree input, and
		// fillContextMenu treats the manager as a selectable element with its own menu.
		viewer.setInput(new Object[] { RepositoryRuntimeManager.getInstance() });

		// The registry must be filled before the menu, key and toolbar setup, because
		// fillLocalToolBar reads it straight away.
		initActionRegistry();
		createContextMeunu(this.viewer);
		createDnDSupport(this.viewer);
		createKeySupport(this.viewer);
		viewer.expandAll();
		createToolTip(this.viewer);
		fillLocalToolBar(this.getViewSite().getActionBars().getToolBarManager());
		this.getSite().setSelectionProvider(this.viewer);
	
		// Reconciles the repository's remote proxies with the broker runtime; changes to anything
		// other than a remote BrokerModel are ignored, and proxies are matched to brokers by
		// connection info.
		BrokerRuntimeManager.getInstance().addModelChangeListener(new com.ibm.etools.mft.broker.runtime.model.IModelChangeListener() {
			
			public void notifyChange(Object object) {
				if (!(object instanceof BrokerModel)) {
					return;
				}
				
				BrokerModel brokerModel = (BrokerModel) object;
				if (!brokerModel.isRemote()) {
					return;
				}
				
				String connectionInfo = brokerModel.getConnectionInfo();
				HashMap<String, BrokerModel> remoteBrokers = BrokerRuntimeManager.getInstance().getRemoteBrokers();
				HashMap<String, RepositoryModel> remoteProxies = RepositoryRuntimeManager.getInstance().getRemoteBrokers();
				
				// A broker whose connection info is no longer in the remote broker map was
				// removed, so its proxy, if one exists, is removed too.
				if (!remoteBrokers.containsKey(connectionInfo)) {
					// the broker has been removed
					if (remoteProxies.containsKey(connectionInfo)) {
						// if broker remote connection is removed from the broker view,
						// the proxy object need to be removed as well.
						RepositoryModel model = remoteProxies.get(connectionInfo);
						RepositoryRuntimeManager.getInstance().removeRemoteBroker(model);
					}
				} else {
					if (!remoteProxies.containsKey(connectionInfo)) {
						// if the new remote broker have been added on the Broker view,
						// the proxy should be added. 
						File file = brokerModel.getFile();
						// A remote broker with no proxy yet gets one, imported from the absolute
						// path of the broker's file.
						RepositoryRuntimeManager.getInstance().importRemoteBroker(file.getAbsolutePath(), true, true);
					} else {
						boolean isProxyConnected = remoteProxies.get(connectionInfo).isConnected();
						boolean isModelConnected = remoteBrokers.get(connectionInfo).isConnected();
						
						// Only a mismatch acts: a connected broker with a disconnected proxy
						// connects the proxy, and the reverse disconnects it; matching states
						// leave the proxy alone.
						if (isModelConnected && !isProxyConnected) {
							remoteProxies.get(connectionInfo).connect();
						} else if (!isModelConnected && isProxyConnected) {
							remoteProxies.get(connectionInfo).disconnect();
						}
					}
				}
			}
		});
			
		RepositoryRuntimeManager.getInstance().addModelChangeListener(this);
		// The view is registered before this refresh, so any change the refresh reports through
		// the listener reaches the tree.
		RepositoryRuntimeManager.getInstance().refreshBrokers(true, true, false);
		
		//-- Set the view's context ID to point to the help context.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this.viewer.getControl(), IContextIds.BROKERS_VIEW);

	}

	protected void createKeySupport(TreeViewer viewer) {
		viewer.getTree().addKeyListener(this);
	}

	private void fillLocalToolBar(IToolBarManager toolBarManager) {
		toolBarManager.add(actionRegistry.get(RepositoriesRefreshAction.class));
	}

	private void createToolTip(TreeViewer viewer) {
		UIUtils.createToolTipHelper(viewer.getControl().getShell(), new ToolTipLabelProvider())
				.activateHoverHelp(viewer.getControl());
	}

	private void createDnDSupport(TreeViewer viewer) {
		// Accepts copy or move drops of workspace resources or operating-system files; DropAdapter
		// handles the dropped data.
		viewer.addDropSupport(DND.DROP_COPY | DND.DROP_MOVE,
				new Transfer[] { ResourceTransfer.getInstance(), FileTransfer.getInstance() },
				new DropAdapter(viewer));
	}

	private void initActionRegistry() {
		// Clearing first means a repeated call replaces the shared action instances instead of
		// keeping old ones.
		this.actionRegistry.clear();
		actionRegistry.put(RepositoriesRefreshAction.class, new RepositoriesRefreshAction(viewer));
		actionRegistry.put(RepositoryRefreshAction.class, new RepositoryRefreshAction(viewer));
		actionRegistry.put(ImportServiceAction.class, new ImportServiceAction(viewer));
		actionRegistry.put(ServiceDeleteAction.class, new ServiceDeleteAction(viewer));
		actionRegistry.put(ImportToWorkspaceAction.class, new ImportToWorkspaceAction(viewer));
	}

	private void createContextMeunu(TreeViewer viewer) {
		this.menuManager = new MenuManager();
		// With remove-all-when-shown the menu is emptied and rebuilt through fillContextMenu every
		// time it opens, so it always matches the current selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				RepositoryView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
	}

	public void fillContextMenu(IMenuManager menu) {

		menu.removeAll();
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		
		if (selection.isEmpty()) {
			return;
		}
		
		// Actions for a selection of several elements of the same type
		if (selection.size() > 1) {
			// A multi-selection gets actions only when every element has exactly the same runtime
			// class, since subclasses do not match; two ServiceModels get import and delete, while
			// a ServiceModel mixed with a RepositoryModel gets an empty menu.
			boolean supported = true;
			Class cla = selection.getFirstElement().getClass();
			
			for (Object each : selection.toArray()) {
				if (!(cla == each.getClass())) {
					supported = false;
					break;
				}
			}
			
			if (supported) {
				if (cla == ServiceModel.class) {
					addMenu(menu, ImportToWorkspaceAction.class, selection);
					addMenu(menu, ServiceDeleteAction.class, selection);
				}
			}
			
		} else if (selection.getFirstElement() instanceof RepositoryRuntimeManager) {

			// Add new menu manager
			MenuManager newMenuManager = new MenuManager(RepositoryMessages.newLabel);
			// The submenu is added here without any items of its own.
			menu.add(newMenuManager);

			addMenu(menu, RepositoriesRefreshAction.class, selection);

		} else if (selection.getFirstElement() instanceof ServicesModel) {
			// empty - servicesModel is just a utility
		} else if (selection.getFirstElement() instanceof ServiceModel) {
			// Actions for a service
			addMenu(menu, ImportToWorkspaceAction.class, selection);
			addMenu(menu, ServiceDeleteAction.class, selection);
		} else if (selection.getFirstElement() instanceof RepositoryModel) {
			addMenu(menu, RepositoryRefreshAction.class, selection);
			menu.add(new Separator());
		}
	}

	/**
	 * Adds the submenu only when it holds at least one item, so no empty cascade appears.
	 */
	protected void addMenuManager(IMenuManager menuManager, MenuManager addMenuManager) {
		IContributionItem[] items = addMenuManager.getItems();
		// Only add the menu manager if it has one or more items.
		if (items.length > 0) {
			menuManager.add(addMenuManager);
		}
	}

	/**
	 * The selection is set before isEnabled is read, so enablement reflects this selection on the
	 * shared action instance.
	 */
	private void addMenu(IMenuManager menu, Class cla, IStructuredSelection se) {
		BaseAction action = actionRegistry.get(cla);
		action.setSelection(se);

		if (action.isEnabled()) {
			menu.add(action);
		}
	}

	public void setFocus() {
		this.viewer.getControl().setFocus();
	}

	public void dispose() {
		super.dispose();
		// Detaches this view from the repository runtime so later notifications no longer reach
		// its viewer.
		RepositoryRuntimeManager.getInstance().removeModelChangeListener(this);
	}

	public void notifyChange(final Object object) {
		// The refresh is posted with asyncExec, so it runs on the UI thread whatever thread sends
		// the notification.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				viewer.refresh(object);
				if (object instanceof RepositoryModel) {
					// A refreshed repository is opened two levels deep so its children and their
					// children become visible.
					viewer.expandToLevel(object, 2);
				}
			}

		});
	}

	public TreeViewer getViewer() {
		return this.viewer;
	}
	
	public MenuManager getMenuManager() {
		return this.menuManager;
	}

	public void keyPressed(KeyEvent e) {
		// The Delete key reuses the same delete action as the context menu and runs it only if the
		// action is enabled for the current selection.
		if (e.keyCode == SWT.DEL) {
			BaseAction action = this.actionRegistry.get(ServiceDeleteAction.class);
			action.setSelection((IStructuredSelection) viewer.getSelection());
			
			if (action.isEnabled())
				action.run();
		} else if (e.keyCode == SWT.CR) {
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			
			// Enter toggles a single selected element open or closed by one level;
			// multi-selections are ignored.
			if (selection.size() == 1) {
				if (this.viewer.getExpandedState(selection.getFirstElement())) {
					this.viewer.collapseToLevel(selection.getFirstElement(), 1);
				} else {
					this.viewer.expandToLevel(selection.getFirstElement(), 1);
				}
			}
		}
	}

	/**
	 * Required by KeyListener; releases need no handling.
	 */
	public void keyReleased(KeyEvent e) {
	}

}
