/*
 * Builds and maintains the design pane's right-click menu. The constructor lays out a fixed
 * structure: a node-specific submenu, a focus submenu, editing actions, run/debug/profile submenus
 * and a Properties entry. It attaches the one SWT menu to both the overlay and the main composite
 * and registers a Show listener. Each time the menu is about to open, setupMenu fills the run
 * menus once and relabels and refills the node-specific submenu from extension contributors for
 * the last selected node. It then refreshes the menu and lets menu contributors add their items.
 * ActionWrapperContributionItem shows contributor actions as push items that hide the toolbar
 * before running.
 */
package com.ibm.etools.rpe.internal.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.MarkerActions;
import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.actions.StepOutAction;
import com.ibm.etools.rpe.internal.actions.ZoomInAction;
import com.ibm.etools.rpe.internal.actions.ZoomOutAction;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.menu.AbstractContextMenuContributor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.internal.ui.actions.OpenDebugConfigurations;
import org.eclipse.debug.internal.ui.actions.OpenProfileConfigurations;
import org.eclipse.debug.internal.ui.actions.OpenRunConfigurations;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.wst.server.core.internal.ServerPlugin;
import org.eclipse.wst.server.ui.actions.RunOnServerAction;
import org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class ContextMenuManager {

	/**
	 * The launchable adapter and client ids are used to look up the run-on-server parts for the
	 * simulator entry.
	 */
	private static final String LAUNCAHBLE_ADAPTER_DELEGATE_ID = "com.ibm.etools.webtools.mobile.ui.launchableAdapter"; //$NON-NLS-1$
	private static final String CLIENT_DELEGATE_ID = "com.ibm.etools.webtools.mobile.ui.clientDelegate"; //$NON-NLS-1$
	/**
	 * The simulator entry is added only when Platform.getBundle finds a bundle with this name.
	 */
	private static final String MOBILE_BROWSER_SILUMATOR_PLUGIN_NAME = "com.ibm.etools.webtools.mobile.ui"; //$NON-NLS-1$
	
	/**
	 * Contribution item that renders only into menus; the Composite, ToolBar and CoolBar fill
	 * methods add nothing, and it always reports itself enabled.
	 */
	public static class ActionWrapperContributionItem implements IContributionItem {
		private DesignPaneController designPaneController;
		private IAction action;
		private Image image;
		private boolean visible = true;

		public ActionWrapperContributionItem(IAction action, DesignPaneController designPaneController) {
			setAction(action);
			this.designPaneController = designPaneController;
		}

		public void setAction(IAction action) {
			this.action = action;
		}

		/**
		 * Releases the image created by fill(Menu, int); nothing is held when the action had no
		 * image descriptor.
		 */
		public void dispose() {
			if (image != null)
				image.dispose();
		}

		public void fill(Composite parent) {
			// Currently not needed for Composites
		}

		/**
		 * The index argument is not used: the push item is appended to the end of the parent menu.
		 * The item's data holds the action id, and text is set only when the action has some.
		 */
		public void fill(Menu parent, int index) {
			MenuItem item = new MenuItem(parent, SWT.PUSH);
			item.setData(action.getId());
			ImageDescriptor descriptor = action.getImageDescriptor();
			if (descriptor != null) {
				image = descriptor.createImage();
				item.setImage(image);
			}
			if (action.getText() != null)
				item.setText(action.getText());
			Listener listener = new Listener() {
				public void handleEvent(Event event) {
					runAction();
				}
			};
			// Selection goes through runAction rather than straight to the action, so the toolbar
			// is hidden first.
			item.addListener(SWT.Selection, listener);
		}

		/**
		 * Each time the item is selected, the design pane toolbar is hidden and then the wrapped
		 * action runs.
		 */
		private void runAction() {
			designPaneController.getToolbarManager().hide();
			action.run();
		}

		public void fill(ToolBar parent, int index) {
			// Currently not needed for ToolBars
		}

		public void fill(CoolBar parent, int index) {
			// Currently not needed for CoolBars
		}

		public String getId() {
			return action.getId();
		}

		public boolean isEnabled() {
			return true;
		}

		public boolean isDirty() {
			return false;
		}

		public boolean isDynamic() {
			return false;
		}

		public boolean isGroupMarker() {
			return false;
		}

		public boolean isSeparator() {
			return false;
		}

		public boolean isVisible() {
			return visible;
		}

		public void saveWidgetState() {
			// Nothing to do
		}

		public void setParent(IContributionManager parent) {
			// Currently not needed
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public void update() {
			// Nothing to do
		}

		public void update(String id) {
			// Nothing to do
		}

	}

	/**
	 * Submenu whose label can be changed after its SWT menu already exists.
	 */
	public static class NodeSpecificMenuManager extends MenuManager {

		private String menuText;

		/**
		 * When the SWT menu is live, the visible cascade item label (getParentItem) is changed
		 * directly. The text is also stored in menuText in either case.
		 */
		public void setMenuText(String text) {
			if (getMenu() != null && !getMenu().isDisposed())
				getMenu().getParentItem().setText(text);
			this.menuText = text;
		}

		public String getMenuText() {
			return menuText;
		}
	}

	/**
	 * Evaluated once at class load; it is true if the debug option is "true" (any case) or the
	 * platform runs in debug or development mode.
	 */
	private final static boolean isDebugging = "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.rpe/debug/editordialog")) || Platform.inDebugMode() || Platform.inDevelopmentMode(); //$NON-NLS-1$ //$NON-NLS-2$
	private MenuManager contextMenu;
	private MenuManager focusSubMenu;
	private MenuManager runSubMenu;
	private MenuManager debugSubMenu;
	private MenuManager profileSubMenu;

	private NodeSpecificMenuManager nodeSpecificSubMenu;
	private DesignPaneController designPaneController;
	/**
	 * Guards setupMenu so the run, debug and profile submenus are filled only on the first show.
	 */
	private boolean filledRunMenus = false;

	@SuppressWarnings("restriction")
	public ContextMenuManager(DesignPaneController designPaneController, Shell shell) {

		// The root manager has no text. createContextMenu builds the SWT Menu that getMenu returns
		// later, so it must run before that menu is attached to widgets or given a listener.
		contextMenu = new MenuManager(null);
		contextMenu.createContextMenu(designPaneController.getDesignPane().getDesignPaneComposite().getShell());

		this.designPaneController = designPaneController;

		// Added first so it sits at the top; its label and items are set each time the menu is
		// shown.
		nodeSpecificSubMenu = new NodeSpecificMenuManager();
		contextMenu.add(nodeSpecificSubMenu);
		contextMenu.add(new Separator());

		// Focus menu
		focusSubMenu = new MenuManager(Messages.RPEMenuManager_Focus);

		Action zoomInAction = new ZoomInAction(designPaneController);
		focusSubMenu.add(zoomInAction);
		Action zoomOutAction = new ZoomOutAction(designPaneController);
		focusSubMenu.add(zoomOutAction);
		focusSubMenu.add(new Separator());

		Action stepOutAction = new StepOutAction(designPaneController);
		focusSubMenu.add(stepOutAction);

		contextMenu.add(focusSubMenu);

		// Activates handlers on the editor site so invoking these actions' commands by their
		// definition ids runs the same action instances shown in the focus submenu.
		IHandlerService service = (IHandlerService) designPaneController.getDesignPane().getEditor().getSite()
				.getService(IHandlerService.class);
		service.activateHandler(zoomInAction.getActionDefinitionId(), new ActionHandler(zoomInAction));
		service.activateHandler(zoomOutAction.getActionDefinitionId(), new ActionHandler(zoomOutAction));
		service.activateHandler(stepOutAction.getActionDefinitionId(), new ActionHandler(stepOutAction));

		contextMenu.add(new Separator());

		// RPE menu
		RPEEditorActionBarContributor rpeEditorActionBarContributor = (RPEEditorActionBarContributor) designPaneController
				.getDesignPane().getEditor().getEditorSite().getActionBarContributor();
		// Undo, revert and save come from the source page's text editor, so they act on the source
		// document.
		contextMenu.add(designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getAction(ITextEditorActionConstants.UNDO));
		contextMenu.add(designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getAction(ActionFactory.REVERT.getId()));
		contextMenu.add(designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getAction(ActionFactory.SAVE.getId()));

		// The editor debug dialog entry exists only when isDebugging was true at class load.
		if (isDebugging) {
			contextMenu.add(new Separator());
			contextMenu.add(new DebugEditorAction(designPaneController, shell));
		}

		contextMenu.add(new Separator());
		contextMenu.add(rpeEditorActionBarContributor.getRetargetCutAction());
		contextMenu.add(rpeEditorActionBarContributor.getRetargetCopyAction());
		contextMenu.add(rpeEditorActionBarContributor.getRetargetPasteAction());

		contextMenu.add(new Separator());
		contextMenu.add(rpeEditorActionBarContributor.getRetargetDeleteAction());
		contextMenu.add(rpeEditorActionBarContributor.getRetargetSelectAllAction());

		contextMenu.add(new Separator());

		// Run, Debug and Profile menus
		contextMenu.add(new Separator());
		// These submenus start empty and are filled on first show, since their actions need the
		// active editor's input.
		runSubMenu = new MenuManager(Messages.RPEMenuManager_Run_As);
		contextMenu.add(runSubMenu);
		debugSubMenu = new MenuManager(Messages.RPEMenuManager_Debug_As);
		contextMenu.add(debugSubMenu);
		profileSubMenu = new MenuManager(Messages.RPEMenuManager_Profile_As);
		contextMenu.add(profileSubMenu);
		
		// The same SWT menu serves both widgets, so a right-click on either one opens it.
		designPaneController.getDesignPane().getOverlay().setMenu(contextMenu.getMenu());
		designPaneController.getDesignPane().getMainComposite().setMenu(contextMenu.getMenu());

		// Provide a hook before showing
		contextMenu.getMenu().addListener(SWT.Show, new Listener() {
			public void handleEvent(Event event) {
				setupMenu();
			}
		});

		contextMenu.add(new Separator());
		// Properties entry supplies its text and icon through overrides. Running it opens the
		// Property Sheet view in the active page, and a PartInitException is ignored.
		IAction propertiesAction = new Action() {
			@Override
			public String getText() {
				return Messages.Properties;
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return RPEPlugin.getImageDescriptor("icons/obj16/properties.gif"); //$NON-NLS-1$
			}

			@Override
			public void run() {
				try {
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
				} catch (PartInitException e) {
					// ignore
				}
			}

		};
		contextMenu.add(propertiesAction);
	}

	@SuppressWarnings("restriction")
	private class DebugEditorAction extends Action {
		private DesignPaneController controller;
		private Shell shell;

		DebugEditorAction(DesignPaneController controller, Shell shell) {
			super("rpe.debug.editor"); //$NON-NLS-1$
			setText("Editor Debug Dialog"); //$NON-NLS-1$
			this.controller = controller;
			this.shell = shell;
		}

		@Override
		public void run() {
			new EditorInfoDialog(shell, controller).open();
		}
	}

	/**
	 * Fills each submenu the same way: a RunOnServerAction for the active editor's input in mode
	 * "run", "debug" or "profile", a separator, then the matching launch configurations dialog
	 * action. The active editor is read at first show.
	 */
	private void addRunDebugProfileMenuItems() {
		IAction newAction = null;

		newAction = new RunOnServerAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor().getEditorInput(), "run"); //$NON-NLS-1$
		runSubMenu.add(newAction);

		// Each run of the simulator entry builds a new map of the launchable adapter and client
		// found by the ids above. It then creates and runs a fresh RunOnServerAction with that
		// map.
		if (Platform.getBundle(MOBILE_BROWSER_SILUMATOR_PLUGIN_NAME) != null) {
			IAction runOnMBSAction = new Action() {
				@Override
				public void run() {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put(RunOnServerActionDelegate.ROS_LAUNCHABLE, ServerPlugin.findLaunchableAdapter(LAUNCAHBLE_ADAPTER_DELEGATE_ID));
					map.put(RunOnServerActionDelegate.ROS_CLIENT, ServerPlugin.findClient(CLIENT_DELEGATE_ID));
					IAction runOnServerAction = new RunOnServerAction(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput(), map);
					runOnServerAction.run();
				}

				@Override
				public String getText() {
					return Messages.RunOnMobileBrowserSimulator;
				}

				@Override
				public ImageDescriptor getImageDescriptor() {
					return RPEPlugin.getImageDescriptor("icons/obj16/run_on_mobile_browser_simulator.gif"); //$NON-NLS-1$
				}

			};
			runSubMenu.add(runOnMBSAction);
		}

		runSubMenu.add(new Separator());

		newAction = new OpenRunConfigurations();
		runSubMenu.add(newAction);

		newAction = new RunOnServerAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor().getEditorInput(), "debug"); //$NON-NLS-1$
		debugSubMenu.add(newAction);

		debugSubMenu.add(new Separator());

		newAction = new OpenDebugConfigurations();
		debugSubMenu.add(newAction);

		newAction = new RunOnServerAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor().getEditorInput(), "profile"); //$NON-NLS-1$
		profileSubMenu.add(newAction);

		profileSubMenu.add(new Separator());

		newAction = new OpenProfileConfigurations();
		profileSubMenu.add(newAction);
	}

	@SuppressWarnings("restriction")
	private void setupMenu() {
		// The flag is set only after the items are added, so later shows skip this step.
		if (!filledRunMenus) {
			addRunDebugProfileMenuItems();
			filledRunMenus = true;
		}

		// Update the label of the node specific submenu
		Node selectedNode = designPaneController.getSelectionManager().getLastSelectedNode();
		if (selectedNode != null) {
			String tagLabel = selectedNode.getNodeName();
			Iterator<AbstractNodeEditContributor> handlers = ExtensionContributorRegistryReader.getInstance()
					.getNodeEditContributors(designPaneController.getDesignPane().getEditor().getProject()).iterator();
			while (handlers.hasNext()) {
				AbstractNodeEditContributor contributor = handlers.next();
				contributor.setup(designPaneController.getDesignPane().getEditor());
				try {
					String alternateNodeName = contributor.getAlternateNodeName(selectedNode);
					if (alternateNodeName == null) {
						continue;
					} else {
						tagLabel = alternateNodeName;
						break;
					}
				} catch (Exception ex) {
					continue;
				}
			}

			// With no selected node the label keeps its previous value, while the submenu's items
			// are cleared below.
			nodeSpecificSubMenu.setMenuText(tagLabel);
		}

		// Update the dynamic contributions
		processDynamicNodeContributions(selectedNode);
		contextMenu.updateAll(true);

		// Add Menu contributions dynamically
		List<AbstractContextMenuContributor> menus = MenuContributorRegistryReader.getInstance().getMenuContributor();
		for (int i = 0; i < menus.size(); i++) {
			AbstractContextMenuContributor menuContributor = menus.get(i);
			menuContributor.addMenuItems(designPaneController.getDesignPane().getEditor(), contextMenu, selectedNode);
		}
	}

	/**
	 * Add dynamic contributions
	 *
	 * @param node
	 *            the current selected node
	 */
	@SuppressWarnings("restriction")
	private void processDynamicNodeContributions(Node node) {
		if (node == null) {
			nodeSpecificSubMenu.removeAll();
			return;
		}

		IEditorContext context = designPaneController.getDesignPane().getEditor();
		Iterator<AbstractNodeEditContributor> contributors = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(((RichPageEditor) context).getProject()).iterator();
		nodeSpecificSubMenu.removeAll();
		while (contributors.hasNext()) {
			// retrieve associated actions
			AbstractNodeEditContributor contributor = contributors.next();
			// Contributors get setup with the editor before each query, as in the labeling loop.
			contributor.setup(designPaneController.getDesignPane().getEditor());
			List<IAction> actions = contributor.getDirectEditActions(node, context);
			if (actions != null) {
				int size = actions.size();
				if (size == 1 && MarkerActions.NO_ACTION.equals(actions.get(0))) {
					break;
				}
				for (int i = 0; i < size; i++) {
					createOrUpdateMenuItem(actions.get(i));
				}
			}
		}
	}

	/**
	 * Add a menu item, or a separator for the separator marker action, to the
	 * node specific submenu
	 */
	private void createOrUpdateMenuItem(IAction action) {
		// The separator marker becomes a visible Separator; every other action is wrapped so
		// selecting it hides the toolbar first.
		if (MarkerActions.SEPARATOR_ACTION.equals(action)) {
			Separator separator = new Separator();
			separator.setVisible(true);
			nodeSpecificSubMenu.add(separator);
		} else {
			nodeSpecificSubMenu.add(new ActionWrapperContributionItem(action, designPaneController));
		}
	}

	/**
	 * Disposes the root menu manager, which also disposes its SWT menu and the contribution items
	 * it holds.
	 */
	public void dispose() {
		contextMenu.dispose();
	}

}
