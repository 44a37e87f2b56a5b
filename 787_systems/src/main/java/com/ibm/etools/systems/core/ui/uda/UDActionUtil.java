package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.SystemPlugin;

/**
 * Checks of the values entered for user-defined actions and types. Each check returns the error
 * text, or null when the value is valid.
 */
public class UDActionUtil
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * A type name must be given and, when checkDuplicate, not be one the type manager already has
	 * (ignoring case).
	 */
	public static String isUdtNameValid(String name, int typeDomain, SystemUDTypeManager typeMgr, boolean checkDuplicate)
	{
		if (name == null || name.trim().length() == 0)
			return SystemPlugin.getPluginMessage("RSEG1045").getLevelOneText(); //$NON-NLS-1$
		if (checkDuplicate && typeMgr.isTypeNameDuplicate(name.trim(), typeDomain))
			return SystemPlugin.getPluginMessage("RSEG1046").getLevelOneText(); //$NON-NLS-1$
		return null;
	}

	/** The file types of a type must be given. */
	public static String isUdtTypesValid(String types)
	{
		if (types == null || types.trim().length() == 0)
			return SystemPlugin.getPluginMessage("RSEG1045").getLevelOneText(); //$NON-NLS-1$
		return null;
	}

	/** An action name must be given. */
	public static String isUdaNameValid(String name)
	{
		if (name == null || name.trim().length() == 0)
			return SystemPlugin.getPluginMessage("RSEG1045").getLevelOneText(); //$NON-NLS-1$
		return null;
	}

	/** An action's command must be given. */
	public static String isUdaCommandValid(String command)
	{
		if (command == null || command.trim().length() == 0)
			return SystemPlugin.getPluginMessage("RSEG1045").getLevelOneText(); //$NON-NLS-1$
		return null;
	}
}
