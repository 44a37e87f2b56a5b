package com.ibm.etools.systems.core.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * An action that stands for a cascading sub-menu: {@link #getSubMenu()} hands out a menu manager
 * with the action's label and menu id, filled by {@link #populateSubMenu(IMenuManager)}. The menu
 * is made once unless "create each time" is set, and filled once unless "populate each time" is
 * set. Subclasses that fill the menu when it is shown add themselves as its menu listener.
 */
public abstract class SystemBaseSubMenuAction extends SystemBaseAction implements IMenuListener
{
	private String menuID;
	private boolean createMenuEachTime = true;
	private boolean populateMenuEachTime = true;
	private IMenuManager subMenu;
	private boolean populated;

	public SystemBaseSubMenuAction(ResourceBundle rb, String prefix, Shell shell)
	{
		super(rb, prefix, shell);
	}

	public SystemBaseSubMenuAction(ResourceBundle rb, String prefix, ImageDescriptor image, Shell shell)
	{
		super(rb, prefix, image, shell);
	}

	public SystemBaseSubMenuAction(String label, ImageDescriptor image, Shell shell)
	{
		super(label, image, shell);
	}

	/** Fills the sub-menu; answers the menu. */
	public abstract IMenuManager populateSubMenu(IMenuManager menu);

	/** Subclasses that listen to their menu fill it here; by default nothing is added. */
	public void menuAboutToShow(IMenuManager manager)
	{
	}

	public void setMenuID(String id)
	{
		menuID = id;
	}

	public String getMenuID()
	{
		return menuID;
	}

	public void setCreateMenuEachTime(boolean each)
	{
		createMenuEachTime = each;
	}

	public void setPopulateMenuEachTime(boolean each)
	{
		populateMenuEachTime = each;
	}

	/** The sub-menu: made (or re-made) and filled as the two "each time" settings say. */
	public IMenuManager getSubMenu()
	{
		if (subMenu == null || createMenuEachTime)
		{
			subMenu = new MenuManager(getText(), menuID);
			populated = false;
		}
		if (!populated || populateMenuEachTime)
		{
			if (populated)
				subMenu.removeAll();
			subMenu = populateSubMenu(subMenu);
			populated = true;
		}
		return subMenu;
	}
}
