package com.ibm.etools.multicore.tuning.model.ui;

import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.wizards.NewSessionWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ArmEvent;
import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A ContributionItem that adds a new item to the "Profile As" sub-menu
 * that creates a new session.
 * 
 */
public class ProfileAsContributionItem extends ContributionItem {
	/**
	 * The id of the debug UI's "Profile As" sub-menu contribution; the submenu is found by
	 * comparing its contribution item id with this value.
	 */
	private final static String PROFILE_AS_ID = "org.eclipse.debug.ui.contextualLaunch.profile.submenu";  //$NON-NLS-1$
	/**
	 * Used as both the data key and the value, so a non-null lookup marks an item that this class
	 * added.
	 */
	private static final String MENU_ITEM_MARKER = "ProfileAsContributionItem"; //$NON-NLS-1$

	public ProfileAsContributionItem() {
	}

	public ProfileAsContributionItem(String id) {
		super(id);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.ContributionItem#fill(org.eclipse.swt.widgets.Menu, int)
	 */
	@Override
	public void fill(final Menu menu, int index) {
		// The item is only offered for a selected project that is also one of the open remote
		// projects.
		IProject project = getSelectedProject();
		if (project == null) {
			return;
		}

		// check that this involves a remote project
		if (!NewSessionWizard.getAllOpenRemoteProjects().contains(project)) {
			return;
		}

		// When the context menu has no "Profile As" sub-menu, nothing is added.
		final MenuItem menuItem = getProfileAsMenu(menu);
		if (menuItem == null) {
			return;
		}

		// this listener is invoked every time the sub-menu moves into the arm state
		menuItem.addArmListener(new ArmListener() {
			public void widgetArmed(ArmEvent event) {
				Menu menu = menuItem.getMenu();
				// The sub-menu is still empty while the context menu is first shown, so the item
				// is added on a later arm once the launch shortcuts are present.
				if (menu.getItemCount() == 0) {
					// we end up here when the context menu is displayed
					return;
				}
				// don't add the menu item if already contains our mark
				if (!alreadyContainsMenuItem(menu)) {
					addNewSessionWizardMenuItem(menu);
				}
			}
		});

		// The listener removes itself the first time the sub-menu opens, and the marker check
		// keeps the arm listener from adding a second copy.
		menuItem.getMenu().addMenuListener(new MenuAdapter() {
			@Override
			public void menuShown(MenuEvent e) {
				Menu menu = menuItem.getMenu();
				menu.removeMenuListener(this);
				// don't add the menu item if already contains our mark
				if (!alreadyContainsMenuItem(menu)) {
					addNewSessionWizardMenuItem(menu);
				}
			}
		});
	}

	/**
	 * Returns the menu item corresponding to the "Profile As" sub-menu, or null if not found
	 * @param menu the top-level context menu
	 * @return the menu item corresponding to the "Profile As" sub-menu, or null if not found
	 */
	private MenuItem getProfileAsMenu(Menu menu) {
		for (MenuItem menuItem : menu.getItems()) {
			Object data = menuItem.getData();
			if (data instanceof ContributionItem) {
				ContributionItem contributionItem = (ContributionItem)data;
				if (PROFILE_AS_ID.equals(contributionItem.getId())) {
					return menuItem;
				}
			}
		}
		return null;
	}

	// returns true if the menu already contains the item we are about to add
	private boolean alreadyContainsMenuItem(Menu menu) {
		for (MenuItem menuItem: menu.getItems()) {
			if (menuItem.getData(MENU_ITEM_MARKER) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a push item that opens the new-session wizard, and tags it with the marker.
	 */
	private void addNewSessionWizardMenuItem(final Menu menu) {
		MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(Messages.NL_ProfileAsContributionItem_menuItemText);
		menuItem.setImage(Activator.getImage(ModelUIConstants.ICON_NEW_SESSION));
		// mark the menu so we don't add another item the next time
		menuItem.setData(MENU_ITEM_MARKER, MENU_ITEM_MARKER);
		// The shell is taken now, because the menu may already be disposed by the time the item is
		// selected.
		final Shell shell = menu.getShell();
		menuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// get the NewSessionWizard to open
				showWizard(shell);
			}
		});
	}

	private void showWizard(Shell shell) {
		// The selection is read again at click time, so a project that is no longer adaptable
		// leaves the wizard with no initial selection.
		IProject project = getSelectedProject();
		IStructuredSelection structuredSelection = project == null ? null : new StructuredSelection(project);
		NewSessionWizard wizard = new NewSessionWizard();
		wizard.init(PlatformUI.getWorkbench(), structuredSelection);
		WizardDialog wizardDialog = new WizardDialog(shell, wizard);
		wizardDialog.create();
		wizardDialog.open();
	}

	/**
	 * Returns the selected project, or null if none.
	 * @return the selected project, or null if none
	 */
	private IProject getSelectedProject() {
		IProject selectedProject = null;
		IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (activeWorkbenchWindow != null) {
			ISelectionService selectionService = activeWorkbenchWindow.getSelectionService();
			// The cast fails with ClassCastException if the active selection is not structured,
			// for example a text selection.
			IStructuredSelection structuredSelection = (IStructuredSelection)selectionService.getSelection();
			if (structuredSelection != null) {
				Object obj = structuredSelection.getFirstElement();
				if (obj instanceof IAdaptable) {
					// Any selected element that adapts to IProject counts as a selection, not only
					// IProject instances themselves.
					selectedProject = (IProject)((IAdaptable)obj).getAdapter(IProject.class);
				}
			}
		}
		return selectedProject;
	}
}
