/*
 * Adapts the generic create-mapping action to this editor. Its command is built from a nested
 * delegate class whose only change is to take the menu text and tooltip from the editor plugin's
 * string resources.
 */
package com.ibm.etools.rmxeditor.action;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.command.CommandParameter;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.action.CreateMappingAction;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import java.util.Collection;

public class RMXCreateMappingAction extends CreateMappingAction 
{
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";

	public RMXCreateMappingAction()
	{
		super();
	}

	protected Command createActionCommand(EditingDomain domain, Collection collection)
	{
		// On the first call the delegate class is looked up by its binary name, where the $ marks
		// the nested class, and stored in the static field. Later calls reuse it.
		return domain.createCommand(delegateCommandClass == null ? (delegateCommandClass = loadClass("com.ibm.etools.rmxeditor.action.RMXCreateMappingAction$DelegateCommand")) : delegateCommandClass, new CommandParameter(null, null, collection));
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
	 * createActionCommand needs no throws clause.
	 */
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	static Class delegateCommandClass;

	public static class DelegateCommand extends CreateMappingAction.DelegateCommand
	{

		public DelegateCommand(EditingDomain editingdomain, CommandParameter commandparameter)
		{
			super(editingdomain, commandparameter);
		}

		public String getText()
		{
			return RMXEditorPlugin.getRMXString("_UI_ACTION_CREATE_MAPPING");
		}
		
		public String getToolTipText()
		{
			return RMXEditorPlugin.getRMXString("_UI_TOOLTIP_CREATE_MAPPING");
		}
	}
  
}
