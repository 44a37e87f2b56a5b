/*
 * Rebrands the inherited remove-mapping action for this editor. createActionCommand asks the
 * editing domain for a command of the nested CommandDelegate type, and that type differs from its
 * parent only in the text and tooltip it returns.
 */
package com.ibm.etools.rmxeditor.action;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.command.CommandParameter;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.action.RemoveMappingAction;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import java.util.Collection;

public class RMXRemoveMappingAction extends RemoveMappingAction 
{
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";

	protected Command createActionCommand(EditingDomain domain, Collection collection)
	{
		// The nested class is named CommandDelegate here, not DelegateCommand, so the string must
		// match that exact binary name. It is resolved once and cached in commandDelegateClass.
		return domain.createCommand(commandDelegateClass == null ? (commandDelegateClass = loadClass("com.ibm.etools.rmxeditor.action.RMXRemoveMappingAction$CommandDelegate")) : commandDelegateClass, new CommandParameter(null, null, collection));
	}

	/**
	 * Rethrows a failed lookup as an unchecked error.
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

	static Class commandDelegateClass;

	public static class CommandDelegate extends RemoveMappingAction.CommandDelegate
	{

		public CommandDelegate(EditingDomain editingdomain, CommandParameter commandparameter)
		{
			super(editingdomain, commandparameter);
		}

		public String getText()
		{
			return RMXEditorPlugin.getRMXString("_UI_ACTION_REMOVE_MAPPING");
		}
		
		public String getToolTipText()
		{
			return RMXEditorPlugin.getRMXString("_UI_TOOLTIP_REMOVE_MAPPING");
		}
	}

}
