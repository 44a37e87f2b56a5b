package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemMenuManager;
import com.ibm.etools.systems.view.AbstractSystemViewAdapter;
import com.ibm.etools.systems.view.ISystemViewElementAdapter;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the adapter for user-defined actions that need to be shown in a system view.
 */
public class SystemUDActionViewAdapter extends AbstractSystemViewAdapter implements ISystemViewElementAdapter
{

	public final static String copyright =
		"(c) Copyright IBM Corporation 2002.";		
	
	/**
	 * Cast the object to our corresponding object type.
	 */
	private UDActionElement getNode(Object element)
	{
		// This cast is unchecked, so getText or getName called with anything other than a
		// UDActionElement throws ClassCastException.
		return (UDActionElement)element;
	}

	/**
	 * Return an image descriptor corresponding to the given object.
	 * No image is used for user-defined actions, so this returns null.
	 */
	public ImageDescriptor getImageDescriptor(Object element, boolean isOpen) 
	{
		return null;
	}
	/**
	 * Return the label string for the given object.
	 */
	public String getText(Object element) 
	{
		// The label is whatever the action element's toString returns, and getName returns the
		// same text.
		return getNode(element).toString();
	}
	/**
	 * Return the name string for the given object.
	 * This is the same text used by the getText method.
	 */
	public String getName(Object element)
	{
		return getNode(element).toString();
	}
	/**
	 * Return the type string for the given object.
	 */
	public String getType(Object element)
	{
		// The same resource string is returned for every element, whatever it is.
		return SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.NewUDA.page1.title");
	}
	/**
	 * Return the parent for the given object.
	 */
	public Object getParent(Object element)
	{
		// User-defined actions form a flat list, so no parent is ever reported.
		return null;
	}	
	
	
	
	
	// -------------------------
	// POPUP MENU ACTION METHODS
	// -------------------------
	
	/**
	 * Add actions to the popup menu for when the given object is right-clicked upon by the user.
	 * No actions are added for user-defined actions.
	 * @param menu The menu to contribute actions to
	 * @param selection The current selection
	 * @param shell The shell to reference, which will be the viewer's shell. If you need to dialogs, use this as the parent shell.
	 * @param menuGroup The name of the menu group of the parent. If you want a cascading sub menu, create it in this group.
	 */	
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup)
	{

	}
}
