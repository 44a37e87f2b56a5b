/*
 * Renames a single workbench project from a known old name to a new name, reusing the inherited
 * rename action. The constructor resolves both projects by name, and run builds the rename
 * options, asks for dirty editors to be saved, then performs the project and metadata rename steps
 * if the state validates.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jst.j2ee.internal.actions.J2EERenameAction;
import org.eclipse.jst.j2ee.internal.plugin.CommonEditorUtility;
import org.eclipse.jst.j2ee.internal.rename.RenameOptions;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;

/**
 * Project rename action driven by an explicit old and new project name instead of
 * the current selection. When the action runs, RenameOptions are built from these
 * names so that only the project itself is renamed.
 */
public class SiteJ2EERenameAction extends J2EERenameAction
{
	/**
	 * Resolved once at construction from the names passed in; getProjects and getOptions read the
	 * old project.
	 */
	IProject oldProject;
	IProject newProject;
	String newName;
	List selected = null;
	
	public SiteJ2EERenameAction(String oldName, String newName) {
		// Takes the site of the active part and the active window's shell, so this constructor
		// needs an open workbench window with an active page and part.
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart().getSite(), 
			  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		this.newName = newName;
		oldProject = SiteResourceUtil.getProject(oldName);
		newProject = SiteResourceUtil.getProject(newName);
	}
	private RenameOptions getOptions() 
	{
		String oldContextRoot = WebComponentUtil.getServerContextRoot(WebComponentUtil.getFirstComponent(oldProject));
		RenameOptions options = new RenameOptions();
		options.setIsEARRename(false);
		// The old project's server context root is passed as the new one, so the renamed project
		// keeps its context root.
		options.setNewContextRoot(oldContextRoot);
		options.setNewName(newName);
		options.setRenameModules(false);
		options.setRenameProjects(true);
		options.setRenameModuleDependencies(false);
		options.setSelectedProjects(getProjects());
		return options;
	}
	/**
	 * Constructor for SiteJ2EERenameAction
	 */
	public SiteJ2EERenameAction(IWorkbenchSite site, ISelectionProvider newProvider)
	{
		super(site, newProvider);
	}
	public void run()
	{
		try {	
			// Options are stored in the inherited field before validation, since the inherited
			// steps below work from them.
			options = getOptions();
			ensureEditorsSaved();
			if (validateState()) 
			{
				// ** Rename projects **//
				renameProjectsIfNecessary();
				// ** Rename metadata **//
				renameMetadataIfNecessary();

				// ** Show errors **//
				presentStatusIfNeccessary();
			}
		} finally {
			// Runs even when a step throws, so the inherited state is reset after every run.
			reset();
		}
	}
	private boolean ensureEditorsSaved() {
		return CommonEditorUtility.promptToSaveAllDirtyEditors();
	}
	protected List getProjects()
	{
		// Built lazily and cached, so repeated calls return the same one-element list holding the
		// old project.
		if (selected == null) {
			selected = new ArrayList();
			selected.add(oldProject);
		}
		return selected;
	}
}
