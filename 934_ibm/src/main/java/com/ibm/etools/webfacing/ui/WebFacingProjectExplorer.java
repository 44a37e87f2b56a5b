/*
 * Provides an Eclipse view that shows the workspace's WebFacing model as a multi-selection tree
 * and builds the tree's context menu. createPartControl wires the tree viewer to its content and
 * label providers, sends double-clicks to the open action, passes tree selections to a thumbnail
 * view, and routes F5 and Delete keys. The context menu is emptied and rebuilt on every show:
 * menuAboutToShow creates named groups, and each add method reads the first selected element and
 * appends an action, usually disabled while that element's project needs migration. A later
 * listener then strips other plug-ins' contributions whose ids match fixed substrings. The two
 * delete actions live in static fields shared by the menu and the Delete key.
 */
package com.ibm.etools.webfacing.ui;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WebFacingView;
import com.ibm.etools.webfacing.ui.actions.AddAction;
import com.ibm.etools.webfacing.ui.actions.ConvertAction;
import com.ibm.etools.webfacing.ui.actions.DeleteWFAction;
import com.ibm.etools.webfacing.ui.actions.DeleteWFProjectAction;
import com.ibm.etools.webfacing.ui.actions.LicenseSettingsWizardAction;
import com.ibm.etools.webfacing.ui.actions.LinkWithMenu;
import com.ibm.etools.webfacing.ui.actions.MigrateWizardAction;
import com.ibm.etools.webfacing.ui.actions.NewMenu;
import com.ibm.etools.webfacing.ui.actions.OpenResourceAction;
import com.ibm.etools.webfacing.ui.actions.OpenWithMenu;
import com.ibm.etools.webfacing.ui.actions.PropertiesAction;
import com.ibm.etools.webfacing.ui.actions.StyleMenu;
import com.ibm.etools.webfacing.ui.actions.ViewLogAction;
import com.ibm.etools.webfacing.ui.actions.WelcomeAction;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

public class WebFacingProjectExplorer extends ViewPart implements ISetSelectionTarget, IMenuListener {
	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2009 all rights reserved"); //$NON-NLS-1$

	public static final String ID = "com.ibm.etools.webfacing.ui.WebFacingProjectExplorer"; //$NON-NLS-1$

	/**
	 * Built once in createPartControl from the viewer, and updated before each use so its enabled
	 * state follows the current selection; both double-click and the Open group use it.
	 */
	private OpenResourceAction fOpenResource;
	/**
	 * Set in createPartControl, so every method that reads the selection assumes the part control
	 * already exists.
	 */
	private WebFacingTreeViewer fViewer;

	/**
	 * Menu groups to pools like edit items
	 */
	public static final String EDIT_GROUP = "com.ibm.etools.webfacing.editGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools like open items
	 */
	public static final String OPEN_GROUP = "com.ibm.etools.webfacing.openGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools like properties items
	 */
	public static final String PROPERTIES_GROUP = "com.ibm.etools.webfacing.propertiesGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools like show items
	 */
	public static final String SHOW_GROUP = "com.ibm.etools.webfacing.showGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools additional items
	 */
	public static final String ADDITIONS_GROUP = "additions";//$NON-NLS-1$

	/**
	 * Menu groups to pools src items
	 */
	public static final String SRC_GROUP = "com.ibm.etools.webfacing.srcGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools welcome items
	 */
	public static final String WELCOME_GROUP = "com.ibm.etools.webfacing.welcomeGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools new items
	 */
	public static final String NEW_GROUP = "com.ibm.etools.webfacing.newGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools runtime items
	 */
	public static final String RUNTIME_GROUP = "com.ibm.etools.webfacing.runtimeGroup";//$NON-NLS-1$

	/**
	 * Menu groups to pools migrate items
	 */
	public static final String MIGRATE_GROUP = "com.ibm.etools.webfacing.migrateGroup";//$NON-NLS-1$

	/**
	 * Returns the parent only when it is itself a model element, so a workspace root or plain
	 * resource parent yields null rather than a foreign object.
	 */
	private IWebFacingElement getParent(IWebFacingElement obj) {
		if (obj == null)
			return null;

		Object next = ((IWebFacingElement) obj).getParent();
		if (next instanceof IWebFacingElement)
			return (IWebFacingElement) next;
		return null;
	}

	/**
	 * Non-elements and elements with no owning project both count as not needing migration, so
	 * actions on them are not blocked by this check.
	 */
	private boolean isMigrationRequired(Object obj) {
		if (obj != null && (obj instanceof IWebFacingElement)) {
			IWebFacingElement elem = (IWebFacingElement) obj;
			IWebFacingProject project = elem.getWebfacingProject();
			if (project == null)
				return false;

			if (project.isMigrationRequired())
				return true;
			return false;
		}
		return false;

	}
	/**
	 * Same shape as isMigrationRequired: anything that is not a model element, or has no project,
	 * reports false.
	 */
	private boolean isHATSEnabled(Object obj) {
		if (obj != null && (obj instanceof IWebFacingElement)) {
			IWebFacingElement elem = (IWebFacingElement) obj;
			IWebFacingProject project = elem.getWebfacingProject();
			if (project == null)
				return false;

			if (project.isHATSEnabled())
				return true;
			return false;
		}
		return false;
	}

	/**
	 * Static and created lazily, so one instance of each delete action is shared by every explorer
	 * instance and by both the context menu and the Delete key handler.
	 */
	private static DeleteWFProjectAction dProjectAction = null;
	private static DeleteWFAction dAction = null;

	/**
	 * Appends Add and Delete to the edit group. Example: first element is a DDS file whose project
	 * needs migration, so enable is false; Add and Delete are both added disabled and never
	 * receive the selection. A project disables Add but still gets the project delete action.
	 */
	private void addAddDeleteMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;
		if (!(o instanceof IWebFacingElement)) {
			return;
		}
		boolean enable = false;
		if (isMigrationRequired(o))
			enable = false;
		else 
			enable = true;

		// Style folders and style names never allow Add or Delete, whatever their migration state.
		if (o instanceof IStyleFolder  || o instanceof IStyleName )
			enable = false;
		
		AddAction aAction = new AddAction();

		// Every non-project element ends up with the shared DeleteWFAction, so dAction is non-null
		// when the else branch at the end uses it.
		if (o instanceof ICLFolder || o instanceof IDDSFolder || o instanceof IUIMFolder ||
				o instanceof ICLCommand || o instanceof IDDSFile || o instanceof IUIMFile) {
			if (dAction == null)
				dAction = new DeleteWFAction();

		} else
			if (o instanceof IWebFacingProject) {
				if (dProjectAction == null) {
					dProjectAction = new DeleteWFProjectAction(getSite());
				}
				enable = false;
			} else {
				if (dAction == null)
					dAction = new DeleteWFAction();

			}

		aAction.setEnabled(enable);
		if (enable)
			aAction.selectionChanged(selection);
		menu.appendToGroup(EDIT_GROUP, aAction);

		if (o instanceof IWebFacingProject) {
			// Project deletion ignores the migration flag; it depends only on the whole selection
			// being projects.
			dProjectAction.setEnabled(enableForMultiSeletion(o, selection.iterator()));
			menu.appendToGroup(EDIT_GROUP, dProjectAction);
		} else {
			dAction.setEnabled(enable && enableForMultiSeletion(o, selection.iterator()));
			if (enable)
				dAction.selectionChanged(selection);
			menu.appendToGroup(EDIT_GROUP, dAction);
		}
	}
	/**
	 * The style submenu is hidden when the project's current style reports isNewWebToolingStyle,
	 * and its last update flag is false while migration is required. A selection that is not a
	 * model element still gets the menu, left in its default state.
	 */
	private void addChangeStyleMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;
		StyleMenu csAction = new StyleMenu(fViewer);
		if (o instanceof IWebFacingElement) {
			IWebFacingElement element = (IWebFacingElement) o;
			IStyleFolder sFolder = element.getWebfacingProject().getStyleFolder();
			IStyleName styleNameObject = sFolder.getStyle();

			boolean visible = !styleNameObject.isNewWebToolingStyle();
			csAction.setVisible(visible);

			if (isMigrationRequired(o))
				csAction.update(true, true, false);
			else
				csAction.update(true, true, true);
		}
		menu.appendToGroup(EDIT_GROUP, csAction);
	}
	/**
	 * Convert is offered only for projects and DDS or UIM folders and files; CL items and style
	 * nodes get no entry at all rather than a disabled one.
	 */
	private void addConvertMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;

		boolean enable = false;
		if ((o instanceof IWebFacingProject) || (o instanceof IDDSFolder) || (o instanceof IDDSFile) || (o instanceof IUIMFolder) || (o instanceof IUIMFile)) {
			ConvertAction cvAction = new ConvertAction();
			if (isMigrationRequired(o))
				enable = false;
			else
				enable = true;
			cvAction.setEnabled(enable);
			if (enable)
				cvAction.selectionChanged(selection);
			menu.appendToGroup(SRC_GROUP, cvAction);
		}


	}
	private void addWelcomeMenu(IMenuManager menu) {
		WelcomeAction welcomeAction = new WelcomeAction();
		welcomeAction.setEnabled(true);
		menu.appendToGroup(WELCOME_GROUP, welcomeAction);
	}
	/**
	 * Migrate appears only for a project node, and it is enabled exactly when that project needs
	 * migration, the reverse of most other entries.
	 */
	private void addMigrateMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;

		if (o instanceof IWebFacingProject) {
			MigrateWizardAction migrateAction = new MigrateWizardAction(WebFacingView.com_ibm_etools_webfacing_ui_actions_MigrateAction_migrate_title);
			migrateAction.setEnabled(isMigrationRequired(o));
			menu.appendToGroup(MIGRATE_GROUP, migrateAction);
		}

	}
	/**
	 * Added for every selection, always enabled, into the runtime group.
	 */
	private void addLicenseSettingsMenu(IMenuManager menu) {
		LicenseSettingsWizardAction enAction = new LicenseSettingsWizardAction(WebFacingView.com_ibm_etools_webfacing_ui_actions_LicenseSettingsAction);
		enAction.setEnabled(true);
		menu.appendToGroup(RUNTIME_GROUP, enAction);
	}

	/**
	 * The four-argument update, carrying the Eclipse project, is used only for projects, DDS or
	 * UIM nodes that need no migration and whose project reports isHATSEnabled; every other case
	 * uses the three-argument form with the last flag false.
	 */
	private void addLinkWithMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;

		LinkWithMenu itAction = new LinkWithMenu(fViewer);
		itAction.setVisible(true);

		if ((o instanceof IWebFacingProject) || (o instanceof IDDSFolder) || (o instanceof IDDSFile) || (o instanceof IUIMFolder) || (o instanceof IUIMFile))
			if (isMigrationRequired(o))
				itAction.update(true, true, false);
			else if (isHATSEnabled(o)) {
				IWebFacingElement elem = (IWebFacingElement) o;
				IWebFacingProject project = elem.getWebfacingProject();
				itAction.update(true, true, true, project.getProject());
			}
			else
				itAction.update(true, true, false);
		else
			itAction.update(true, true, false);
		menu.appendToGroup(RUNTIME_GROUP, itAction);
	}
	private void addNewMenu(IMenuManager menu) {
		NewMenu newMenu = new NewMenu(fViewer);
		newMenu.update(true, true);
		menu.appendToGroup(NEW_GROUP, newMenu);

	}
	/**
	 * Only a single structured selection gets the Open With submenu. The element is cast to
	 * IAdaptable, and the submenu is built disabled when its project needs migration.
	 */
	private void addOpenWithMenu(IMenuManager menu) {
		ISelection s = fViewer.getSelection();
		if (!(s instanceof IStructuredSelection))
			return;
		IStructuredSelection selection = (IStructuredSelection) s;
		if (selection.size() != 1)
			return;
		IAdaptable obj = (IAdaptable) selection.getFirstElement();
		boolean enable = true;
		if (isMigrationRequired(selection.getFirstElement()))
			enable = false;

		MenuManager submenu = new MenuManager(WebFacingView.com_ibm_etools_webfacing_ui_WebFacingProjectExplorer_openwith);
		submenu.add(new OpenWithMenu(getSite().getPage(), (IAdaptable) obj, enable));
		menu.appendToGroup(OPEN_GROUP, submenu);

	}
	/**
	 * Properties is enabled only for exactly one selected model element; multi-selections and
	 * foreign objects get a disabled entry.
	 */
	private void addPropertiesMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;
		PropertiesAction pAction = new PropertiesAction(this);
		if ((o instanceof IWebFacingElement) && selection.size() == 1) {
			pAction.setEnabled(true);
			pAction.selectionChanged(selection);
		} else {
			pAction.setEnabled(false);
		}
		menu.appendToGroup(PROPERTIES_GROUP, pAction);
	}

	/**
	 * View Log follows the Properties rule (one model element) and is also disabled while
	 * migration is required.
	 */
	private void addViewLogMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
		Object o = selection.getFirstElement();
		if (o == null)
			return;
		ViewLogAction vAction = new ViewLogAction();
		if ((o instanceof IWebFacingElement) && selection.size() == 1) {
			if (isMigrationRequired(o)) {
				vAction.setEnabled(false);
			} else {
				vAction.setEnabled(true);
				vAction.selectionChanged(selection);
			}
		} else {
			vAction.setEnabled(false);
		}
		menu.appendToGroup(SRC_GROUP, vAction);
	}

	/**
	 * SWT.MULTI allows several nodes to be selected, which is why the delete paths check the whole
	 * selection with enableForMultiSeletion.
	 */
	public void createPartControl(Composite parent) {
		WFHelp.setHelp(parent, WebFacingPlugin.HELPPREFIX + "wsv0002"); //$NON-NLS-1$

		Tree tree = new Tree(parent, SWT.MULTI | SWT.BORDER);
		fViewer = new WebFacingTreeViewer(tree);

		fViewer.setContentProvider(new WebFacingContentProvider(fViewer));
		fViewer.setLabelProvider(new WebFacingLabelProvider());
		// The workspace is the tree's input; the content provider derives the WebFacing nodes from
		// it.
		fViewer.setInput(WebFacingPlugin.getPluginWorkspace());

		fViewer.addDoubleClickListener(
			new IDoubleClickListener() {
				public void doubleClick(DoubleClickEvent event) {
					handleDoubleClick(event);
				}
			});
		fViewer.getTree().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				updateOtherViewers();
			}
		});

		fViewer.getControl().addKeyListener(
			new KeyListener() {
				public void keyPressed(KeyEvent event) {
					handleKeyPressed(event);
				}
				public void keyReleased(KeyEvent event) {
					handleKeyReleased(event);
				}
			}
		);

		// setRemoveAllWhenShown empties the menu before each show, so menuAboutToShow must rebuild
		// groups and items every time.
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(this);
		Menu menu = menuMgr.createContextMenu(parent);

		fViewer.getTree().setMenu(menu);

		// Registering with the site lets other plug-ins add object contributions to this menu,
		// which the listener below then filters.
		getSite().registerContextMenu(menuMgr, fViewer);

		// Added after the view's own listener and after registration, so on each show it runs once
		// the menu has been filled and can remove items by id.
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// drop unwanted contributions registered by other plug-ins
				scrubBadContributions (manager);
				IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
				Object o = selection.getFirstElement();
			}

		});

		ISelectionProvider provider = (ISelectionProvider) fViewer;
		// Created here, after the viewer exists, because the action reads its selection from the
		// viewer.
		fOpenResource = new OpenResourceAction(provider);

		// Publishing the viewer as the site's selection provider lets other workbench parts follow
		// this tree's selection.
		getSite().setSelectionProvider((ISelectionProvider) fViewer);
	}

	/**
	 * The emptiness check keeps groups from being added twice; since the menu is cleared before
	 * each show, it normally passes. appendToGroup needs these ids to exist, and the order here is
	 * the order of sections in the menu. RUNTIME_GROUP is a GroupMarker, so its items follow the
	 * source items with no separator line.
	 */
	private void createStandardGroups(IMenuManager menu) {
		if (!menu.isEmpty())
			return;
		menu.add(new Separator(NEW_GROUP));
		menu.add(new Separator(OPEN_GROUP));
		menu.add(new Separator(WELCOME_GROUP));
		menu.add(new Separator(SHOW_GROUP));
		menu.add(new Separator(EDIT_GROUP));
		menu.add(new Separator(SRC_GROUP));
		menu.add(new GroupMarker(RUNTIME_GROUP));
		menu.add(new Separator(ADDITIONS_GROUP));
		menu.add(new Separator(MIGRATE_GROUP));
		menu.add(new Separator(PROPERTIES_GROUP));

	}
	/**
	 * Answers ISelectionProvider with the tree viewer itself; other keys go to the standard
	 * ViewPart lookup.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(ISelectionProvider.class))
			return fViewer;
		return super.getAdapter(key);
	}
	/**
	 * Gets the tree viewer.
	 * 
	 * @return the tree viewer
	 */
	public WebFacingTreeViewer getTreeViewer() {
		return fViewer;
	}

	/**
	 * A double-click opens the selection only when the open action, after update, reports itself
	 * enabled; otherwise nothing happens.
	 */
	private void handleDoubleClick(DoubleClickEvent event) {

		fOpenResource.update();
		if (fOpenResource.isEnabled()) {
			fOpenResource.run();
			return;
		}
	}

	/**
	 * F5 refreshes the whole workspace model. Delete is handled only when no modifier is held
	 * (stateMask of zero), so Shift+Delete is ignored here.
	 */
	protected void handleKeyPressed(KeyEvent event) {

		if (event.keyCode == SWT.F5) {
			WebfacingModelManager.getWebfacingModelManager().refreshWorkspace(WebFacingPlugin.getPluginWorkspace(), true);
			return;
		} else if (event.character == SWT.DEL && event.stateMask == 0) {
			IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
			Object o = selection.getFirstElement();
			if (!(o instanceof IWebFacingElement))
				return;

			// Unlike the menu path, the key path does not check migration: projects go through the
			// project delete action, and the listed folder and file types through DeleteWFAction.
			// Other elements, such as style nodes, are ignored.
			if (o instanceof IWebFacingProject) {
				if (dProjectAction == null) {
					dProjectAction = new DeleteWFProjectAction(getSite());
				}

				if (enableForMultiSeletion(o, selection.iterator())) {
					ValidatorManager validatorMgr = ValidatorManager.getManager();
					// Remembers the prior suspended state so the finally block restores it rather
					// than forcing validation back on; the finally also runs if the delete throws.
					boolean restoreSuspend = validatorMgr.isSuspended();
					// validation is suspended while the projects are deleted
					try {
						validatorMgr.suspendAllValidation(true);
						dProjectAction.run();
					} catch (Exception e) {
						WFTrace.logError("Explorer - handle key pressed - delete prj - suspend Validator", e);
					} finally {
						validatorMgr.suspendAllValidation(restoreSuspend);
					}

				}
			} else
				if (o instanceof ICLFolder || o instanceof IDDSFolder || o instanceof IUIMFolder ||
						o instanceof ICLCommand || o instanceof IDDSFile || o instanceof IUIMFile) {
					if (dAction == null)
						dAction = new DeleteWFAction();
					if (enableForMultiSeletion(o, selection.iterator()))
						dAction.run(selection);
				}

		}
	}

	protected void handleKeyReleased(KeyEvent event) {
	}
	/**
	 * Items are appended in this order, and within a shared group the append order is the display
	 * order, for example View Log follows Convert in the source group. Any exception skips the
	 * remaining add calls but is logged rather than stopping the menu from showing.
	 */
	public void menuAboutToShow(IMenuManager mgr) {
		createStandardGroups(mgr);

		try {
			addNewMenu(mgr);
			// The open action is updated before being added so its enabled state matches the
			// current selection, and Open With is only offered when it is enabled.
			fOpenResource.update();
			mgr.appendToGroup(OPEN_GROUP, fOpenResource);
			if (fOpenResource.isEnabled())
				addOpenWithMenu(mgr);
			addConvertMenu(mgr);
			addWelcomeMenu(mgr);
			addLicenseSettingsMenu(mgr);
			addLinkWithMenu(mgr);
			addViewLogMenu(mgr);
			addAddDeleteMenu(mgr);
			addPropertiesMenu(mgr);
			addChangeStyleMenu(mgr);
			addMigrateMenu(mgr);
		} catch (Exception e) {
			WFTrace.logError("menuAboutToShow", e); //$NON-NLS-1$			
		}

	}

	/**
	 * Sets the selection with reveal set to true, so the tree scrolls to and expands the target
	 * nodes.
	 */
	public void selectReveal(ISelection selection) {

		fViewer.setSelection(selection, true);

	}

	public void setFocus() {
		fViewer.getTree().setFocus();
	}

	public void updatePropertiesView() {
		fViewer.updatePropertiesView();
	}

	/**
	 * Only a first element that is an IResource is forwarded. If the thumbnail view is open, it is
	 * raised and its selection listener is called directly with that resource. If it is not open,
	 * the view is shown and focus returns to the tree, and this click's resource is not passed on.
	 */
	private void updateOtherViewers() {
		try {

			IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
			Object o = selection.getFirstElement();
			if (!(o instanceof IResource))
				return;

			IResource sf = (IResource) o;
			// pass the selected resource on to the thumbnail preview view
			String contentViewID = "com.ibm.iwt.ui.thumbnailView";
			IWorkbenchPage page = getSite().getPage();
			IViewPart contentView = page.findView(contentViewID);

			if (contentView != null) {
				page.bringToTop(contentView);
				Object x = contentView;
				// call the selection Changed method directly
				ISelectionListener listener = (ISelectionListener) ((IViewPart) x).getAdapter(ISelectionListener.class);
				if (listener != null) {
					listener.selectionChanged(this, new StructuredSelection(sf));
				}
			} else {
				// show view first and then ignore -- the next click will update
				contentView = page.showView(contentViewID);
				setFocus();

			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
	/**
	 * Walks contribution items recursively: a SubContributionItem is unwrapped, a menu manager has
	 * each child visited, and action items have their action switched. Example: a
	 * SubContributionItem wrapping an ActionContributionItem ends with that action's setEnabled.
	 * Unknown item types are only printed.
	 */
	private void setEnabledIContributionItem(IContributionItem item, boolean enabled)  {
		if (item instanceof SubContributionItem)  {
			SubContributionItem sci = (SubContributionItem) item;
			IContributionItem innerItem = sci.getInnerItem();
			setEnabledIContributionItem(innerItem, enabled);
		}
		else if (item instanceof IMenuManager) {
			setEnabledIMenuManager(((IMenuManager) item), enabled);
		}
		else if (item instanceof ActionContributionItem) {
			setEnabledActionContributionItem(((ActionContributionItem) item), enabled);
		}
		else if (item instanceof IAction) {
			setEnabledIAction(((IAction) item), enabled);
		}
		else {
			String idName = item.getId();
			System.out.println("Found = " + idName);
			System.out.println("Type = " + item.getClass().toString());
		}
	}

	private void setEnabledActionContributionItem(ActionContributionItem item, boolean enabled) {
		IAction action = item.getAction();
		setEnabledIAction(action, enabled);

	}
	/**
	 * Recurses into each child, so nested submenus are switched to the same state.
	 */
	private void setEnabledIMenuManager(IMenuManager menu, boolean enabled ) {
		IContributionItem[] items = menu.getItems();
		if (items == null)
			return;
		for (int idx = 0; idx < items.length; idx++) {
			IContributionItem item = items[idx];
			setEnabledIContributionItem(item, enabled);

		}
	}
	private void setEnabledIAction(IAction action, boolean enabled) {
		action.setEnabled(enabled);
	}
	/**
	 * Hides, rather than removes, top-level items whose lowercased id contains run.submenu,
	 * profile.submenu or debug.submenu; for example an id ending in Run.Submenu is hidden. Items
	 * with no id are left alone.
	 */
	private void setEnabledRunOptions(IMenuManager menu,boolean enable) {
		IContributionItem[] items = menu.getItems();
		if (items == null)
			return;
		for (int i = 0; i < items.length; i++) {
			IContributionItem item = items[i];
			String idName = item.getId();
			if (idName != null) {
				idName = idName.toLowerCase();
				if ((idName.indexOf("run.submenu") > -1) || (idName.indexOf("profile.submenu") > -1) || (idName.indexOf("debug.submenu") > -1))
					item.setVisible(false);
			}
		}
	}

	/**
	 * Removes top-level items whose lowercased id contains any listed fragment; for example an id
	 * such as MyValidateAction becomes myvalidateaction, matches validat, and is removed. Items
	 * without an id and items inside submenus are kept.
	 */
	private void scrubBadContributions(IMenuManager menuMgr) {
		IContributionItem[] items = menuMgr.getItems();
		if (items == null)
			return;
		for (int idx = 0; idx < items.length; idx++) {
			IContributionItem item = items[idx];
			// remove Validate
			// remove Link withs
			String idName = item.getId();
			if (item.getId() != null) {
				idName = idName.toLowerCase();
				if (
					(idName.indexOf("webservice") > -1)
						|| (idName.indexOf("links") > -1)
						|| (idName.indexOf("validat") > -1)
						|| (idName.indexOf("server.ui.actions.client.action2") > -1)
						|| (idName.indexOf("siteedit.site.action.convert") > -1)
						|| (idName.indexOf("org.eclipse.pde.ui") > -1)
						|| (idName.indexOf("action.runxdocletaction") > -1)
						|| (idName.indexOf("actions.multianalysisactiondelegate") > -1)
						|| (idName.indexOf("webedit.convertaction") > -1))
					menuMgr.remove(item);
			}

		}

	}
	/**
	 * The iterator covers the whole selection, including the first element. If the first is a
	 * project, every element must be a project; otherwise none may be. Example: [project, DDS
	 * file] gives false, while [DDS file, DDS folder] gives true. The loop stops at the first
	 * mismatch.
	 */
	private boolean enableForMultiSeletion(Object firstobject, Iterator allSelectedObj) {
		boolean enable = true;
		// projects and other elements may not be mixed in one selection
		while (allSelectedObj.hasNext() && enable) {
			Object element = allSelectedObj.next();	      	      
			if (firstobject instanceof IWebFacingProject) {
				if (! (element instanceof IWebFacingProject) )
					enable = false;
			}
			else if (element instanceof IWebFacingProject) {
				enable = false;
			}
		}	

		return enable;
	}
}
