/*
 * Presents the Quick Edit view's IViewSite as an IEditorSite, so that an editor can be hosted
 * inside the view. Most queries and context-menu registrations go straight to the wrapped view
 * site. The selection provider, the key binding service and the active flag are kept here instead.
 * activate and deactivate switch the flag and the key binding service together, and the action bar
 * contributor and getAdapter always answer null.
 */
package com.ibm.etools.qev.edit;

import org.eclipse.core.runtime.Assert;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class QEVEditorEditorSite implements IEditorSite
{
	private IViewSite fMainSite;
	private QEVEditorKeyBindingService fKeyBindingService;
	
	private ISelectionProvider fSelectionProvider;
	private boolean fActive;
	
	/**
	 * Constructor for QEVEditorEditorSite.
	 */
	public QEVEditorEditorSite( IViewSite site )
	{
		super();
		// A null site is rejected at once, because nearly every method here dereferences it
		// through getMainSite.
		Assert.isNotNull(site, "Quick Edit view editor site is null");
		fMainSite = site;
		// The key binding service is given this editor site, not the wrapped view site.
		fKeyBindingService = new QEVEditorKeyBindingService(this);		
	}
	

	/*
	 * @see IEditorSite#getActionBarContributor()
	 */
	public IEditorActionBarContributor getActionBarContributor()
	{
		return null;
	}

	/*
	 * @see IWorkbenchPartSite#getActionBars()
	 */
	public IActionBars getActionBars()
	{
		return getMainSite().getActionBars();
	}

	/*
	 * @see IWorkbenchPartSite#getId()
	 */
	public String getId()
	{
		return getMainSite().getId();
	}

	/*
	 * @see IWorkbenchPartSite#getPluginId()
	 */
	public String getPluginId()
	{
		return getMainSite().getPluginId();
	}

	/*
	 * @see IWorkbenchPartSite#getRegisteredName()
	 */
	public String getRegisteredName()
	{
		return getMainSite().getRegisteredName();
	}

	/*
	 * @see IWorkbenchPartSite#registerContextMenu(String, MenuManager, ISelectionProvider)
	 */
	public void registerContextMenu(
		String menuId,
		MenuManager menuManager,
		ISelectionProvider selectionProvider)
	{
		getMainSite().registerContextMenu(menuId, menuManager,selectionProvider);
	}

	public org.eclipse.ui.IWorkbenchPart getPart() {
		return getMainSite().getPart();
	}

	public Object getService(Class api) {
		return getMainSite().getService(api);
	}

	public boolean hasService(Class api) {
		return getMainSite().hasService(api);
	}

	/**
	 * includeEditorInput is ignored, and the menu is registered on the view site through the
	 * overload that lacks it; the same holds for the four-argument form below.
	 */
	public void registerContextMenu(MenuManager menuManager, ISelectionProvider selectionProvider, boolean includeEditorInput) {
		getMainSite().registerContextMenu(menuManager, selectionProvider);
	}

	public void registerContextMenu(String menuId, MenuManager menuManager, ISelectionProvider selectionProvider, boolean includeEditorInput) {
		getMainSite().registerContextMenu(menuId, menuManager, selectionProvider);
	}

	/*
	 * @see IWorkbenchPartSite#registerContextMenu(MenuManager, ISelectionProvider)
	 */
	public void registerContextMenu(
		MenuManager menuManager,
		ISelectionProvider selectionProvider)
	{
		getMainSite().registerContextMenu(menuManager, selectionProvider);
	}

	/*
	 * @see IWorkbenchPartSite#getKeyBindingService()
	 */
	public IKeyBindingService getKeyBindingService()
	{
		return fKeyBindingService;
	}

	/*
	 * @see IWorkbenchPartSite#getPage()
	 */
	public IWorkbenchPage getPage()
	{
		return getMainSite().getPage();
	}

	/*
	 * @see IWorkbenchPartSite#getShell()
	 */
	public Shell getShell()
	{
		return getMainSite().getShell();
	}

	/*
	 * @see IWorkbenchPartSite#getWorkbenchWindow()
	 */
	public IWorkbenchWindow getWorkbenchWindow()
	{
		return getMainSite().getWorkbenchWindow();
	}

	/*
	 * @see IWorkbenchPartSite#getSelectionProvider()
	 */
	public ISelectionProvider getSelectionProvider()
	{
		// This is not delegated: it stays null until setSelectionProvider is called, whatever the
		// view site's own provider is.
		return fSelectionProvider;
	}

	/*
	 * @see IWorkbenchPartSite#setSelectionProvider(ISelectionProvider)
	 */
	public void setSelectionProvider(ISelectionProvider provider)
	{
		fSelectionProvider = provider;
	}
	
	public IViewSite getMainSite()
	{
		return fMainSite;
	}
	
	public void activate()
	{
		// The flag is raised before the key binding service is activated, and deactivate lowers it
		// only after the service is deactivated.
		fActive = true;
		fKeyBindingService.activate();
	}
	
	public void deactivate()
	{
		fKeyBindingService.deactivate();
		fActive = false;
	}
	
	public boolean isActive()
	{
		return fActive;
	}
	
	/*
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter)
	{
		return null;
	}


}
