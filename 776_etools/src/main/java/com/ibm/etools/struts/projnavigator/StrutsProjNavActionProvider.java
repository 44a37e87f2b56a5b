package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavActionMappingNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavConcreteActionMappingNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavExceptionNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavForwardNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavWildcardActionMappingNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsRoot;
import com.ibm.etools.struts.treeviewer.NewStrutsConfigPartActionGroup;
import com.ibm.etools.struts.treeviewer.NewStrutsWizardActionGroup;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.internal.actions.CommandAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Struts Navigator action contribution controller.
 * 
 * Contributes the Rename, Open and New popup menu actions and opens the default editor on double click.
 */
public class StrutsProjNavActionProvider extends CommonActionProvider implements IDoubleClickListener {

	private final StrutsProjNavGeneralOpenAction openActionsWrapper;

	private final NewStrutsWizardActionGroup newStrutsWizardActionGroup;

	private final NewStrutsConfigPartActionGroup newStrutsConfigPartActionGroup;

	/**
	 * Built at field initialization, so the workbench must be running when this provider is
	 * created.
	 */
	private final IAction renameArtifact = new CommandAction(PlatformUI.getWorkbench(),
			"com.ibm.etools.struts.renameStrutsArtifact"); //$NON-NLS-1$

	public StrutsProjNavActionProvider() {
		super();
		openActionsWrapper = new StrutsProjNavGeneralOpenAction();
		newStrutsWizardActionGroup = new NewStrutsWizardActionGroup(true);
		newStrutsConfigPartActionGroup = new NewStrutsConfigPartActionGroup(true, true);
		// Empty contexts are set here so that fillNewMenu can set selection and input on them
		// later.
		newStrutsWizardActionGroup.setContext(new ActionContext(null));
		newStrutsConfigPartActionGroup.setContext(new ActionContext(null));
	}

	/*
	 * Whether the 'New' sub-menu is created
	 */
	public boolean createNewMenu() {
		return true;
	}

	/*
	 * Implementation of double click listener event for project explorer
	 */
	public void doubleClick(DoubleClickEvent event) {

		// Only the default enabled open action runs. With none, the double click does nothing.
		ISelection eventSel = event.getSelection();
		if (eventSel instanceof IStructuredSelection) {
			/* Hook up double-click to opening default editor */
			IAction openAction = openActionsWrapper.getDefaultEnabledOpenAction((IStructuredSelection) eventSel);

			if (null != openAction) {
				openAction.run();
			}
		}
	}

	/*
	 * Builds the popup context menu
	 */
	public void fillContextMenu(IMenuManager aMenu) {
		// Null when there is no context, or the selection is empty or not structured. In that case
		// no item is added.
		IStructuredSelection selections = getStructureSelection();

		if (null != selections) {
			if (selections.size() > 0) {
				// Only the first selected element decides whether Rename is offered.
				Object first = selections.getFirstElement();
				if (first instanceof StrutsProjNavActionMappingNode) {
					// Concrete and wildcard action mappings get no Rename. Other action mappings
					// do.
					if (!(first instanceof StrutsProjNavConcreteActionMappingNode)
							&& !(first instanceof StrutsProjNavWildcardActionMappingNode)) {
						aMenu.add(renameArtifact);
					}
				} else if (first instanceof StrutsProjNavFormBeanNode) {
					aMenu.add(renameArtifact);
				} else if (first instanceof StrutsProjNavExceptionNode) {
					aMenu.add(renameArtifact);
				} else if (first instanceof StrutsProjNavForwardNode) {
					aMenu.add(renameArtifact);
				}

				fillOpenMenu(selections, aMenu);
				IMenuManager subMenu = getNewSubMenu(aMenu);

				// Falls back to the top menu when getNewSubMenu returns null, which happens only
				// if createNewMenu returns false.
				IMenuManager targetMenu = aMenu;
				if (null != subMenu) {
					targetMenu = subMenu;
				}
				fillNewMenu(selections, targetMenu);
			}
		}
	}

	/**
	 * Fills sub menu with "new" actions
	 */
	public void fillNewMenu(IStructuredSelection selection, IMenuManager aMenu) {

		// Only Struts navigator nodes get "new" actions
		Object node = selection.getFirstElement();
		if (!(node instanceof StrutsProjNavNode)) {
			return;
		}
		StrutsProjNavNode element = (StrutsProjNavNode) node;

		// Without a root or a component, no New actions are added at all.
		StrutsRoot root = StrutsProjNavUtil.getStrutsRootFromNode(element);
		if (null == root) {
			return;
		}

		IVirtualComponent component = root.getComponent();
		if (null == component) {
			return;
		}

		// Set the selection and input context for the wizard actions
		newStrutsWizardActionGroup.getContext().setSelection(selection);
		newStrutsWizardActionGroup.getContext().setInput(element.getModule());

		// Set 'data' passed in to the page as the component for the new artifact
		newStrutsWizardActionGroup.setComponent(component);

		// Add new sub-menu items
		newStrutsWizardActionGroup.fillContextMenu(aMenu);

		// Set the selection and input context for the config part actions
		newStrutsConfigPartActionGroup.getContext().setSelection(selection);
		newStrutsConfigPartActionGroup.getContext().setInput(element.getModule());

		// In case of root enable other struts config file menu items
		newStrutsConfigPartActionGroup.setAllConfiguredFiles(element instanceof StrutsRoot);

		// set the component affected
		newStrutsConfigPartActionGroup.setComponent(component);

		// add the config part actions to the menu
		newStrutsConfigPartActionGroup.fillContextMenu(aMenu);
	}

	/**
	 * Fills sub menu with "open" actions
	 */
	public void fillOpenMenu(IStructuredSelection selection, IMenuManager aMenu) {
		// Each action goes into the group.open group, which the menu must already contain or
		// appendToGroup fails.
		IAction[] openActions = openActionsWrapper.getAllOpenActions(selection);

		if (null != openActions) {
			for (int i = 0; i < openActions.length; i++) {
				IAction openAction = openActions[i];
				aMenu.appendToGroup("group.open", openAction);
			}
			return;
		}
	}

	/**
	 * Creates a New sub-menu with id group.new and adds it to the group.new group of the given
	 * menu. Returns null when createNewMenu is false.
	 */
	public IMenuManager getNewSubMenu(IMenuManager menu) {
		if (createNewMenu()) {
			// Add the 'New>' support
			IMenuManager subMenu = null;
			subMenu = new MenuManager(ResourceHandler.WebStructure_action_new_menu, "group.new"); //$NON-NLS-1$
			menu.appendToGroup("group.new", subMenu);

			return subMenu;
		}

		return null;
	}

	/**
	 * Returns a structured selection if there is one extracted, otherwise null.
	 * 
	 * @return the non-empty structured selection of the context, or null
	 */
	public IStructuredSelection getStructureSelection() {
		ActionContext context = getContext();

		if (context != null) {
			if (!context.getSelection().isEmpty()) {
				if (context.getSelection() instanceof IStructuredSelection) {
					return (IStructuredSelection) context.getSelection();
				}
			}
		}

		return null;
	}

	/*
	 * Implementation of method defined on <code>CommonActionProvider</code>. Adds this object as a double click
	 * listener on the extension's tree viewer.
	 */
	public void init(ICommonActionExtensionSite aSite) {
		super.init(aSite);
		// Registers on the viewer of this extension site so double clicks reach doubleClick.
		aSite.getStructuredViewer().addDoubleClickListener(this);
	}
}
