/*
 * Shows the broker runtime model in a multi-selection tree and wires a context menu, toolbar, drop
 * support, hover tooltips and keyboard handling around it. createPartControl builds the viewer and
 * then fills a registry with one action instance per action class, all bound to the same viewer.
 * The context menu, toolbar and Delete key all take their actions from that registry rather than
 * creating new ones. Each time the menu opens, the current selection is pushed into the chosen
 * actions and only enabled ones are shown. The view registers as a model change listener at the
 * end of setup and unregisters in dispose; change notices become tree refreshes on the UI thread.
 */
package com.ibm.etools.mft.broker.runtime.views;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.IContextIds;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.actions.ApplicationStartAction;
import com.ibm.etools.mft.broker.runtime.actions.ApplicationStartAllAction;
import com.ibm.etools.mft.broker.runtime.actions.ApplicationStopAction;
import com.ibm.etools.mft.broker.runtime.actions.ApplicationStopAllAction;
import com.ibm.etools.mft.broker.runtime.actions.BaseAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerConnectAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerCreateAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerDeleteAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerDisconnectAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerRefreshAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerRemoteCreateAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerStartAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokerStopAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokersImportAction;
import com.ibm.etools.mft.broker.runtime.actions.BrokersRefreshAction;
import com.ibm.etools.mft.broker.runtime.actions.CSDeleteAction;
import com.ibm.etools.mft.broker.runtime.actions.ContentDeleteAction;
import com.ibm.etools.mft.broker.runtime.actions.ContentDeleteAllAction;
import com.ibm.etools.mft.broker.runtime.actions.EGConfigureDebugPortAction;
import com.ibm.etools.mft.broker.runtime.actions.EGCreateAction;
import com.ibm.etools.mft.broker.runtime.actions.EGDeleteAction;
import com.ibm.etools.mft.broker.runtime.actions.EGDeployAction;
import com.ibm.etools.mft.broker.runtime.actions.EGLaunchDebuggerAction;
import com.ibm.etools.mft.broker.runtime.actions.EGRefreshAction;
import com.ibm.etools.mft.broker.runtime.actions.EGStartAction;
import com.ibm.etools.mft.broker.runtime.actions.EGStopAction;
import com.ibm.etools.mft.broker.runtime.actions.EGTerminateDebuggerAction;
import com.ibm.etools.mft.broker.runtime.actions.FlowStartAction;
import com.ibm.etools.mft.broker.runtime.actions.FlowStartAllAction;
import com.ibm.etools.mft.broker.runtime.actions.FlowStopAction;
import com.ibm.etools.mft.broker.runtime.actions.FlowStopAllAction;
import com.ibm.etools.mft.broker.runtime.actions.ImportConfigurableServiceAction;
import com.ibm.etools.mft.broker.runtime.actions.ShowHideIBMPreDefinedConfigurableServiceAction;
import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServiceModel;
import com.ibm.etools.mft.broker.runtime.model.ConfigurableServicesModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.IModelChangeListener;
import com.ibm.etools.mft.broker.runtime.model.MessageFlowModel;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;

import java.util.HashMap;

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

public class BrokerRuntimeView extends ViewPart implements IModelChangeListener, KeyListener {
	private TreeViewer viewer;

	/**
	 * Keyed by action class; each value is one shared instance, so a setSelection call on it holds
	 * until the next one, whoever makes it. addMenu, fillLocalToolBar and keyPressed assume every
	 * class they ask for was put here, otherwise get returns null and the following call fails.
	 */
	private HashMap<Class, BaseAction> actionRegistry = new HashMap<Class, BaseAction>();

	private MenuManager menuManager;

	public BrokerRuntimeView() {
		super();
	}

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.BORDER);
		viewer.setLabelProvider(new BrokerRuntimeLabelProvider());
		viewer.setContentProvider(new BrokerRuntimeContentProvider());
		// The input is a one-element array wrapping the manager singleton; how it turns into tree
		// nodes is up to BrokerRuntimeContentProvider.
		viewer.setInput(new Object[] {BrokerRuntimeManager.getInstance()});

		// Must run before fillLocalToolBar below, which reads actions from the registry; the menu
		// listener reads it only later, when the menu opens.
		initActionRegistry();

		// context menu
		createContextMeunu(viewer);

		// create drop adapter
		createDnDSupport(viewer);

		// keyboard handling
		createKeySupport(viewer);

		viewer.expandAll();

		createToolTip(viewer);

		fillLocalToolBar(getViewSite().getActionBars().getToolBarManager());

		getSite().setSelectionProvider(viewer);
		// Registration comes after the viewer is fully built and is undone in dispose.
		BrokerRuntimeManager.getInstance().addModelChangeListener(this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(), IContextIds.BROKERS_VIEW);
	}

	protected void createKeySupport(TreeViewer viewer) {
		viewer.getTree().addKeyListener(this);
	}

	/**
	 * These are the same registry instances that fillContextMenu passes selections to, not
	 * separate copies.
	 */
	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(actionRegistry.get(BrokerCreateAction.class));
		manager.add(actionRegistry.get(BrokerRemoteCreateAction.class));
	}

	private void createToolTip(TreeViewer viewer) {
		ToolTipLabelProvider labelProvider = new ToolTipLabelProvider();
		UIUtils.createToolTipHelper(viewer.getControl().getShell(), labelProvider)
				.activateHoverHelp(viewer.getControl());
	}

	private void createDnDSupport(TreeViewer viewer) {
		// Accepts workspace resources, message flow navigator resources and plain files for copy
		// or move; what a drop does is decided by DropAdapter.
		viewer.addDropSupport(DND.DROP_COPY | DND.DROP_MOVE, new Transfer[] {ResourceTransfer.getInstance(), MFTResourceTransfer
				.getInstance(), FileTransfer.getInstance()}, new DropAdapter(viewer));
	}

	private void initActionRegistry() {
		// Clearing first means a repeated call leaves only fresh instances bound to the current
		// viewer.
		actionRegistry.clear();
		actionRegistry.put(BrokersRefreshAction.class, new BrokersRefreshAction(viewer));

		actionRegistry.put(BrokerStartAction.class, new BrokerStartAction(viewer));
		actionRegistry.put(BrokerStopAction.class, new BrokerStopAction(viewer));

		actionRegistry.put(BrokerCreateAction.class, new BrokerCreateAction(viewer));
		actionRegistry.put(BrokerRemoteCreateAction.class, new BrokerRemoteCreateAction(viewer));
		actionRegistry.put(BrokerDeleteAction.class, new BrokerDeleteAction(viewer));
		actionRegistry.put(BrokerConnectAction.class, new BrokerConnectAction(viewer));
		actionRegistry.put(BrokerDisconnectAction.class, new BrokerDisconnectAction(viewer));
		actionRegistry.put(BrokerRefreshAction.class, new BrokerRefreshAction(viewer));
		actionRegistry.put(BrokersImportAction.class, new BrokersImportAction(viewer));

		// execution group

		actionRegistry.put(EGStartAction.class, new EGStartAction(viewer));
		actionRegistry.put(EGStopAction.class, new EGStopAction(viewer));

		actionRegistry.put(EGCreateAction.class, new EGCreateAction(viewer));
		actionRegistry.put(EGDeleteAction.class, new EGDeleteAction(viewer));

		actionRegistry.put(EGDeployAction.class, new EGDeployAction(viewer));

		actionRegistry.put(EGConfigureDebugPortAction.class, new EGConfigureDebugPortAction(viewer));
		actionRegistry.put(EGLaunchDebuggerAction.class, new EGLaunchDebuggerAction(viewer));
		actionRegistry.put(EGTerminateDebuggerAction.class, new EGTerminateDebuggerAction(viewer));
		actionRegistry.put(EGRefreshAction.class, new EGRefreshAction(viewer));

		// application
		actionRegistry.put(ApplicationStartAction.class, new ApplicationStartAction(viewer));
		actionRegistry.put(ApplicationStartAllAction.class, new ApplicationStartAllAction(viewer));
		actionRegistry.put(ApplicationStopAction.class, new ApplicationStopAction(viewer));
		actionRegistry.put(ApplicationStopAllAction.class, new ApplicationStopAllAction(viewer));

		// message flow
		actionRegistry.put(FlowStartAction.class, new FlowStartAction(viewer));
		actionRegistry.put(FlowStartAllAction.class, new FlowStartAllAction(viewer));
		actionRegistry.put(FlowStopAction.class, new FlowStopAction(viewer));
		actionRegistry.put(FlowStopAllAction.class, new FlowStopAllAction(viewer));

		// content delete
		actionRegistry.put(ContentDeleteAction.class, new ContentDeleteAction(viewer));
		actionRegistry.put(ContentDeleteAllAction.class, new ContentDeleteAllAction(viewer));
		actionRegistry.put(ShowHideIBMPreDefinedConfigurableServiceAction.class,
				new ShowHideIBMPreDefinedConfigurableServiceAction(viewer));
		actionRegistry.put(ImportConfigurableServiceAction.class, new ImportConfigurableServiceAction(viewer));
		actionRegistry.put(CSDeleteAction.class, new CSDeleteAction(viewer));

	}

	private void createContextMeunu(final TreeViewer viewer) {
		menuManager = new MenuManager();
		// With this set the menu is emptied every time it is shown, so fillContextMenu rebuilds it
		// from the selection of that moment.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
	}

	/**
	 * Builds the menu from the current selection: empty selection gives no menu, several elements
	 * get the few bulk actions, and one element gets the action set of its model type.
	 */
	public void fillContextMenu(IMenuManager manager) {

		// Redundant when reached through the menu listener, but this method is public, so it also
		// keeps direct callers from stacking entries on an old menu.
		manager.removeAll();
		IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();
		if (sel.isEmpty()) {
			return;
		} else if (sel.size() > 1) {
			// bFound stays true only if every element has exactly the same runtime class as the
			// first, not just a common supertype; for example two MessageFlowModel nodes get Start
			// and Stop, while a flow plus an application gets neither.
			Class firstType = sel.getFirstElement().getClass();
			boolean bFound = true;
			for (Object obj : sel.toArray()) {
				bFound = firstType == obj.getClass();
				if (!bFound)
					break;
			}
			if (bFound) {
				// Configurable services get only delete and return early, so the deployed-object
				// block below is skipped for them.
				if (firstType == ConfigurableServiceModel.class) {
					addMenu(manager, CSDeleteAction.class, sel);
					return;
				}

				if (firstType == MessageFlowModel.class) {
					addMenu(manager, FlowStartAction.class, sel);
					addMenu(manager, FlowStopAction.class, sel);
				}

				if (firstType == ApplicationModel.class) {
					addMenu(manager, ApplicationStartAction.class, sel);
					addMenu(manager, ApplicationStopAction.class, sel);
				}

			}

			// Runs whether or not the classes matched; if any element is not a DeployedObjectModel
			// it returns, keeping items already added but adding no Content Delete.
			if (sel.getFirstElement() instanceof DeployedObjectModel) {
				for (Object obj : sel.toArray()) {
					if (!(obj instanceof DeployedObjectModel))
						return;
				}
				manager.add(new Separator());
				addMenu(manager, ContentDeleteAction.class, sel);
			}

			return;
		}

		// handle the single selection case
		if (sel.getFirstElement() instanceof BrokerRuntimeManager) {
			// The New submenu is added before its action is checked, so it appears even when
			// BrokerCreateAction is disabled and adds nothing to it.
			MenuManager mgr = new MenuManager(BrokerRuntimeMessages.newLabel);
			manager.add(mgr);
			addMenu(mgr, BrokerCreateAction.class, sel);

			manager.add(new Separator());
			addMenu(manager, BrokerRemoteCreateAction.class, sel);
			addMenu(manager, BrokersImportAction.class, sel);
			manager.add(new Separator());
			addMenu(manager, BrokersRefreshAction.class, sel);
		} else if (sel.getFirstElement() instanceof ConfigurableServicesModel) {
			addMenu(manager, ShowHideIBMPreDefinedConfigurableServiceAction.class, sel);
			manager.add(new Separator());
			addMenu(manager, ImportConfigurableServiceAction.class, sel);
		} else if (sel.getFirstElement() instanceof ConfigurableServiceModel) {
			addMenu(manager, CSDeleteAction.class, sel);
		} else if (sel.getFirstElement() instanceof BrokerModel) {
			addMenu(manager, EGCreateAction.class, sel);
			manager.add(new Separator());

			addMenu(manager, BrokerStartAction.class, sel);
			addMenu(manager, BrokerStopAction.class, sel);
			addMenu(manager, BrokerConnectAction.class, sel);
			addMenu(manager, BrokerDisconnectAction.class, sel);
			addMenu(manager, BrokerRefreshAction.class, sel);

			manager.add(new Separator());

			addMenu(manager, BrokerDeleteAction.class, sel);
		} else if (sel.getFirstElement() instanceof ExecutionGroupModel) {
			addMenu(manager, EGDeployAction.class, sel);
			manager.add(new Separator());
			addMenu(manager, EGStopAction.class, sel);
			addMenu(manager, EGStartAction.class, sel);
			addMenu(manager, EGRefreshAction.class, sel);
			manager.add(new Separator());

			// Goes through addMenuManager, so the Delete submenu is left out when both delete
			// actions are disabled.
			MenuManager mgr = new MenuManager(BrokerRuntimeMessages.deleteLabel,
					BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DELETE), "0");

			addMenu(mgr, ContentDeleteAllAction.class, sel);
			addMenu(mgr, EGDeleteAction.class, sel);

			addMenuManager(manager, mgr);

			manager.add(new Separator());
			addMenu(manager, EGLaunchDebuggerAction.class, sel);
			addMenu(manager, EGTerminateDebuggerAction.class, sel);

		} else if (sel.getFirstElement() instanceof ApplicationModel) {
			addMenu(manager, ApplicationStartAction.class, sel);
			addMenu(manager, ApplicationStopAction.class, sel);
			addMenu(manager, ContentDeleteAction.class, sel);

		} else if (sel.getFirstElement() instanceof MessageFlowModel) {
			addMenu(manager, FlowStartAction.class, sel);
			addMenu(manager, FlowStopAction.class, sel);
			addMenu(manager, ContentDeleteAction.class, sel);
		} else if (sel.getFirstElement() instanceof DeployedObjectModel) {
			// instanceof also matches subclasses, so this branch only receives objects that none
			// of the earlier tests caught.
			addMenu(manager, ContentDeleteAction.class, sel);
		}
	}

	/**
	 * Adds the submenu only when at least one item made it in, so an empty cascade is never shown.
	 */
	protected void addMenuManager(IMenuManager manager, MenuManager mgr) {
		if (mgr.getItems().length > 0) {
			manager.add(mgr);
		}

	}

	/**
	 * The selection is set first so the enabled check that follows is made against it; disabled
	 * actions are left out entirely rather than shown greyed.
	 */
	private void addMenu(IMenuManager mgr, Class actionClass, IStructuredSelection sel) {
		BaseAction action = actionRegistry.get(actionClass);
		action.setSelection(sel);
		if (action.isEnabled()) {
			mgr.add(action);
		}
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		super.dispose();
		BrokerRuntimeManager.getInstance().removeModelChangeListener(this);
	}

	/**
	 * The refresh is queued on the UI thread with asyncExec, so callers on other threads never
	 * touch the tree widget directly; broker nodes also get their first level of children
	 * expanded.
	 */
	public void notifyChange(final Object object) {
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				viewer.refresh(object);
				if (object instanceof BrokerModel) {
					viewer.expandToLevel(object, 1);
				}

			}
		});

	}

	public TreeViewer getViewer() {
		return viewer;
	}

	/**
	 * @return the menuManager
	 */
	public MenuManager getMenuManager() {
		return menuManager;
	}

	public void keyPressed(KeyEvent e) {

		// Both delete actions get the same selection and each runs if enabled, so one key press
		// can run both.
		if (e.keyCode == 127) { // DEL
			BaseAction deleteAction = actionRegistry.get(ContentDeleteAction.class);
			deleteAction.setSelection((IStructuredSelection)viewer.getSelection());
			if (deleteAction.isEnabled()) {
				deleteAction.run();
			}

			deleteAction = actionRegistry.get(CSDeleteAction.class);
			deleteAction.setSelection((IStructuredSelection)viewer.getSelection());
			if (deleteAction.isEnabled()) {
				deleteAction.run();
			}

			return;
		}
		if (e.keyCode == 13) { // ENTER
			IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
			// Enter toggles only a single selected node, by one level; with zero or several nodes
			// selected it does nothing.
			if (selection.size() == 1) {
				if (viewer.getExpandedState(selection.getFirstElement())) {
			        this.viewer.collapseToLevel(selection.getFirstElement(), 1);
				} else {
					this.viewer.expandToLevel(selection.getFirstElement(), 1);
				}
			}
		}

	}

	public void keyReleased(KeyEvent e) {
		// not used

	}

}
