/*
 * Reads back a program-module selection made through the base action. getValue may hold one
 * QSYSRemoteProgramModule, an Object[] or a module array. getSelectedModule takes the first of
 * these, getSelectedModules returns them all as a typed array, and the name getters read the first
 * module.
 */
package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteProgramModule;

import org.eclipse.swt.widgets.Shell;

/**
 * Action for selecting IBM i program modules.
 */
public class QSYSSelectProgramModuleAction extends QSYSSelectAbstractAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public QSYSSelectProgramModuleAction(Shell shell)
	{
		super(shell, IBMiUIResources.ACTION_SELECT_PGMMODULE_LABEL, IBMiUIResources.ACTION_SELECT_PGMMODULE_TOOLTIP, 262144);
    }

	public String getSelectedName()
	{
		QSYSRemoteProgramModule module = getSelectedModule();
		if (module != null)
			return module.getName();
		else
			return null;
	}

	/**
	 * The library comes from the module itself through getModuleLibraryName. The result is null
	 * when nothing is selected.
	 */
	public String getSelectedLibraryName()
	{
		QSYSRemoteProgramModule module = getSelectedModule();
		if (module != null)
			return module.getModuleLibraryName();
		else
			return null;
	}

	public QSYSRemoteProgramModule getSelectedModule()
	{
		Object selected = getValue();
		// Did we select a single module?....
		if (selected instanceof QSYSRemoteProgramModule)
		{
			return (QSYSRemoteProgramModule)selected;
		}
		else if (selected instanceof Object[])
		{
			Object[] modules = (Object[]) selected;
			// An Object[] is accepted only if element 0 is a module, so an empty array gives null.
			if (modules.length > 0 && modules[0] instanceof QSYSRemoteProgramModule)
			{
				return (QSYSRemoteProgramModule)modules[0];
			}
		}
		else if (selected instanceof QSYSRemoteProgramModule[])
		{
			QSYSRemoteProgramModule[] modules = (QSYSRemoteProgramModule[])selected;
			if (modules.length > 0)
				return ((QSYSRemoteProgramModule)modules[0]);
		}
		return null;
	}
	
	
	public QSYSRemoteProgramModule[] getSelectedModules()
	{
		Object selected = getValue();

		// we got back a single Object
		if (selected instanceof QSYSRemoteProgramModule)
		{
			QSYSRemoteProgramModule[] objects = new QSYSRemoteProgramModule[1];
			objects[0] = (QSYSRemoteProgramModule)selected;
			return objects;
		}	
	
		// we got back an Object array
		else if (selected instanceof Object[])
		{
			Object[] modules = (Object[]) selected;
			if (modules.length > 0 && modules[0] instanceof QSYSRemoteProgramModule)
			{
				// Each element is cast as it is copied, so Object[]{m1, m2} becomes
				// QSYSRemoteProgramModule[]{m1, m2}. A non-module after index 0 raises
				// ClassCastException.
				QSYSRemoteProgramModule[] pgmModules = new QSYSRemoteProgramModule[modules.length];
				for (int i = 0; i < modules.length; i++)
				{
					pgmModules[i] = (QSYSRemoteProgramModule)modules[i];
				}
				return pgmModules;
			}
		}
		// we got back QSYSRemoteProgramModule[]
		else if (selected instanceof QSYSRemoteProgramModule[])
		{
			return (QSYSRemoteProgramModule[])selected;
		}
		// Never returns null: a null or unrecognised value yields a new empty array.
		return new QSYSRemoteProgramModule[] {};
	}

}
