/*
 * Builds the right-click menu of the site designer's edit part viewer. buildContextMenu gets the
 * editor's ActionRegistry by adapting the editor part, then calls three contribution hooks in
 * order. Only the viewer hook adds items: it hands off to the static menuAboutToShow, which looks
 * up registered actions by id. Most actions are added only when enabled, and they are grouped with
 * named separators and submenus. setProject must run before a menu is built so that the WebProject
 * passed along has been created.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.EditDomain;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.parts.ContextMenuProvider;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerOpenWithAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteDesignerSelectionAction;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.webedit.core.WebProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenWithMenu;

public class SiteContextMenuProvider implements ContextMenuProvider {
	/**
	 * controle the SiteDesignerEditor which this manager is used by.
	 */
	private IEditorPart editorPart;

	/**
	 * set project file here
	 */
	private IProject project = null;

	/**
	 * Wrapper built in setProject from the same project; it stays null until setProject is called
	 * and is handed to menuAboutToShow as it is.
	 */
	private WebProject webProject = null;

	public SiteContextMenuProvider(IEditorPart iEditorPart) {
		this.editorPart = iEditorPart;
	}
	/**
	 * Each call replaces both fields and builds a new WebProject, so the wrapper always matches
	 * the last project set.
	 */
	public void setProject(IProject project) {
		this.project = project;
		webProject = new WebProject(project);
	}
	/**
	 * Empty hook; buildContextMenu calls it between the editor part and viewer hooks, so a
	 * subclass override places its items before the site items.
	 */
	protected void addEditDomainContributions(IMenuManager menuManager, EditDomain editDomain, ActionRegistry actionReg) {
	}
	/**
	 * Empty hook called first by buildContextMenu, so items a subclass adds here appear at the top
	 * of the menu.
	 */
	protected void addEditorPartContributions(IMenuManager menuManager, IEditorPart iEditorPart, ActionRegistry actionReg) {
	}

	protected void addEditPartViewerContributions(IMenuManager menuManager, EditPartViewer editPartViewer, ActionRegistry actionReg) {
		// for site 
		menuAboutToShow(menuManager, actionReg, webProject);
	}

	/**
	 * Expects every id it looks up to be registered in actionReg, because isEnabled is called on
	 * the result with no null check; the two release actions are the exception and are checked for
	 * null instead. Items appear in the order they are added, except the submenus placed with
	 * insertAfter.
	 */
	public static void menuAboutToShow(IMenuManager menuManager, ActionRegistry actionReg, WebProject webProject) {
		boolean addSeparatorFlag = false;

		// ---- Open editor ----
		IAction action = actionReg.getAction("open.editor");
		if (action.isEnabled()) { //$NON-NLS-1$
			menuManager.add(action);
		}

		// ---- Open with ----
		IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

		// The "open.with" action must be a SiteDesignerOpenWithAction, and it is also cast to
		// SiteDesignerSelectionAction to read the first selected file.
		SiteDesignerOpenWithAction openwithAction = (SiteDesignerOpenWithAction) actionReg.getAction("open.with"); //$NON-NLS-1$
		IFile ifile = ((SiteDesignerSelectionAction) openwithAction).getFirstSelectedFile();

		// The Open With submenu needs both an enabled action and a selected file, since
		// OpenWithMenu lists the editors for that one file on the active page.
		if (openwithAction.isEnabled() && ifile != null) { //$NON-NLS-1$
			MenuManager openwithmenu = new MenuManager(MessageUtil.getString("Menu.prop.openwith"));
			openwithmenu.add(new OpenWithMenu(workbenchPage, ifile)); //$NON-NLS-1$
			menuManager.add(openwithmenu);
			menuManager.add(new Separator());
		}

		// This named separator is the group marker; the later insertAfter calls find it by the
		// same localized string, so both lookups must use the same key.
		menuManager.add(new Separator(MessageUtil.getString("Menu.group.addpage")));

		// ---- Add Page ----
		MenuManager addPageSubMenu = new MenuManager(MessageUtil.getString("Menu.insert.addPage.text"));
		// addSeparatorFlag here really means the submenu got at least one item; an empty Add Page
		// submenu is never attached.
		action = actionReg.getAction("insert.page.before"); //$NON-NLS-1$
		if (action.isEnabled()) {
			addPageSubMenu.add(action);
			addSeparatorFlag = true;
		}
		action = actionReg.getAction("insert.page.after"); //$NON-NLS-1$
		if (action.isEnabled()) {
			addPageSubMenu.add(action);
			addSeparatorFlag = true;
		}
		action = actionReg.getAction("insert.page.child"); //$NON-NLS-1$
		if (action.isEnabled()) {
			addPageSubMenu.add(action);
			addSeparatorFlag = true;
		}
		if (addSeparatorFlag == true) {
			// insertAfter puts the submenu directly after the group marker rather than at the end
			// of the menu.
			menuManager.insertAfter(MessageUtil.getString("Menu.group.addpage"), addPageSubMenu);
		}

		// ---- Add New Page ----
		addSeparatorFlag = false;
		// The flag is reset and this submenu is also inserted right after the marker, so it lands
		// above Add Page: the order becomes marker, Add New Page, Add Page.
		MenuManager addNewPageSubMenu = new MenuManager(MessageUtil.getString("Menu.insert.addNewPage.text"));
		action = actionReg.getAction("insert.newpage.before"); //$NON-NLS-1$
		if (action.isEnabled()) {
			addNewPageSubMenu.add(action);
			addSeparatorFlag = true;
		}
		action = actionReg.getAction("insert.newpage.after"); //$NON-NLS-1$
		if (action.isEnabled()) {
			addNewPageSubMenu.add(action);
			addSeparatorFlag = true;
		}
		action = actionReg.getAction("insert.newpage.child"); //$NON-NLS-1$
		if (action.isEnabled()) {
			addNewPageSubMenu.add(action);
			addSeparatorFlag = true;
		}
		if (addSeparatorFlag == true) {
			menuManager.insertAfter(MessageUtil.getString("Menu.group.addpage"), addNewPageSubMenu);
		}

		// ---- Add Site Part ----
		action = actionReg.getAction("insert.add.site.part");
		if (action.isEnabled()) { //$NON-NLS-1$
			menuManager.add(action);
		}
		// This separator is added unconditionally, so it appears even when the site part action is
		// disabled.
		menuManager.add(new Separator());

		// ---- Delete Page ----
		// ---- Move Page ----
		addSeparatorFlag = false;
		// Delete and Move share one trailing separator, added only if at least one of them was
		// added, so that no empty separator pair is left.
		action = actionReg.getAction("edit.delete"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.add(action);
			addSeparatorFlag = true;
		}

		action = actionReg.getAction("file.move");
		if (action.isEnabled()) {
			menuManager.add(action);
			addSeparatorFlag = true;
		}
		if (addSeparatorFlag == true) {
			menuManager.add(new Separator());
		}

		// ---- Edit Title ----
		action = actionReg.getAction("edit.title"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.add(action);
		}

		// ---- Edit FileName ----
		action = actionReg.getAction("edit.filename"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.add(action);
		}		
		
		// ---- Layout ----
		MenuManager layoutManager = new MenuManager(MessageUtil.getString("Menu.layout.submenu"));
		
		// ---- Launch LD ----
		action =  actionReg.getAction("edit.launch.ld");
		if (action.isEnabled()) { //$NON-NLS-1$
			layoutManager.add(action);
		}
		// ---- Apply Site Layout ----
		action = actionReg.getAction("edit.apply.sitelayout");
		if (action.isEnabled()) { //$NON-NLS-1$
			layoutManager.add(action);
		}		

		// ---- Apply Layout ----
		action = actionReg.getAction("edit.apply.layout");
		if (action.isEnabled()) { //$NON-NLS-1$
			layoutManager.add(action);
		}

		// ---- Release Layout ----
		action = actionReg.getAction("edit.release.layout"); //$NON-NLS-1$
		// Release Layout is added whenever it is registered, enabled or not, unlike the other
		// layout actions.
		if(action != null)
		{
			layoutManager.add(action);
		}

		menuManager.add(new Separator(MessageUtil.getString("Menu.group.style")));
		// The layout submenu is attached even when no action was added to it.
		menuManager.insertAfter(MessageUtil.getString("Menu.group.style"), layoutManager);
	
		// ---- Style ----
		MenuManager styleManager = new MenuManager(MessageUtil.getString("Menu.style.submenu"));
		// ---- Launch SD ----
		action =  actionReg.getAction("edit.launch.sd");
		if (action.isEnabled()) { //$NON-NLS-1$
			styleManager.add(action);
		}
		// ---- Apply Site Style ----
		action = actionReg.getAction("edit.apply.sitestyle");
		if (action.isEnabled()) { //$NON-NLS-1$
			styleManager.add(action);
		}

		// ---- Apply Style ----
		action = actionReg.getAction("edit.apply.style");
		if (action.isEnabled()) { //$NON-NLS-1$
			styleManager.add(action);
		}

		// ---- Release Style ----
		action = actionReg.getAction("edit.release.style"); //$NON-NLS-1$
		if(action != null)
		{
			styleManager.add(action);
		}
		// Inserted after the same style marker as the layout submenu, so Style appears above
		// Layout.
		menuManager.insertAfter(MessageUtil.getString("Menu.group.style"), styleManager);
		
		// ---- Site Navigation View/ SiteMap View ----
		menuManager.add(new Separator(MessageUtil.getString("Menu.group.navi")));
		// ---- Site Navigation SideView ----
		action = actionReg.getAction("edit.navigation.sw"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.add(action);
		}
		// ---- Site Map SideView ----
		action =actionReg.getAction("edit.sitemap.sw");
		if (action.isEnabled()) { //$NON-NLS-1$
			menuManager.add(action);
		}

		// This separator id is a literal rather than a localized string, and it matches the run on
		// server action id.
		menuManager.add(new Separator("edit.runonserver"));
		// ---- Run on Server ----
		IAction runOnServerAction = actionReg.getAction("edit.runonserver");
		if (runOnServerAction.isEnabled()) { //$NON-NLS-1$
			menuManager.add(runOnServerAction);
		}
		menuManager.add(new Separator());
		// ---- Change Layout ----
		action = actionReg.getAction("preference.change.layout");
		if (action.isEnabled()) { //$NON-NLS-1$
			menuManager.add(action);
		}
	}

	/**
	 * The editor part must implement IAdaptable and answer the ActionRegistry class with its
	 * registry. The class object is loaded once and cached in actionRegistryClass. The hooks then
	 * run in this order: editor part, then edit domain, then viewer.
	 */
	public void buildContextMenu(IMenuManager menuManager, EditPartViewer editPartViewer) {
		EditDomain editDomain = editPartViewer.getEditDomain();
		IEditorPart iEditorPart = getEditorPart();
		ActionRegistry actionReg = (ActionRegistry)((IAdaptable)iEditorPart).getAdapter(actionRegistryClass != null ? actionRegistryClass : (actionRegistryClass = loadClass("com.ibm.etools.gef.ui.actions.ActionRegistry")));
		addEditorPartContributions(menuManager, iEditorPart, actionReg);
		addEditDomainContributions(menuManager, editDomain, actionReg);
		addEditPartViewerContributions(menuManager, editPartViewer, actionReg);
	}
	public IEditorPart getEditorPart() {
		return editorPart;
	}
	/** $SUPPRESS-STATIC-FIELD */
	static Class actionRegistryClass;
	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	 * inline lookup in buildContextMenu needs no try block.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
