/*
 * Reads back the result of a procedure selection made through the base action. getValue may hold
 * one IQSYSProcedure or an array of them, which getSelectedProcedure reduces to the first
 * procedure and getSelectedProcedures to a typed array. The name getters build on that first
 * procedure and walk up from it to its parent module and, for the object name, on to the module's
 * parent object.
 */
package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSProcedure;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteProgramModule;

import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for selecting IBM i procedures.
 */
public class QSYSSelectProcedureAction extends IBMiSelectAbstractAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    public QSYSSelectProcedureAction(Shell shell)
	{
		super(shell, IBMiUIResources.RESID_ACTION_SELECT_PROCEDURE_LABEL, IBMiUIResources.RESID_ACTION_SELECT_PROCEDURE_TOOLTIP, 524288);
    }

	public String getSelectedName() {
		IQSYSProcedure procedure = getSelectedProcedure();
		if (procedure != null)
			return procedure.getProcedureName();
		else
			return null;
	}

	/**
	 * Walks two levels up: the procedure's parent must be a QSYSRemoteProgramModule and that
	 * module's parent an IQSYSObject, or the casts throw ClassCastException.
	 */
	public String getSelectedObjectName()
	{
		IQSYSProcedure procedure = getSelectedProcedure();
		if (procedure == null)
			return null;
		QSYSRemoteProgramModule module = (QSYSRemoteProgramModule) procedure.getParent();
		try {
			// The module's getParent declares SystemMessageException and InterruptedException.
			// Either one is logged and gives a null result, so a caller cannot tell a failed
			// lookup from an empty selection.
			IQSYSObject object = (IQSYSObject) module.getParent();
			return object.getName();

		} catch(SystemMessageException e) {
			IBMiRSEPlugin.logError("Error getting the object name for the selected procedure ", e);
			return null;
		} catch(InterruptedException e) {
			IBMiRSEPlugin.logError("Error getting the object name for the selected procedure ", e);
			return null;
		}

	}

	public String getSelectedLibraryName()
	{
		IQSYSProcedure procedure = getSelectedProcedure();
		if (procedure != null)
			return procedure.getParent().getLibrary();
		else
			return null;
	}

	public IQSYSProcedure getSelectedProcedure()
	{
		Object selected = getValue();
		// Did we select a single procedure?....
		if (selected instanceof IQSYSProcedure)
		{
			return (IQSYSProcedure)selected;
		}
		else if (selected instanceof Object[])
		{
			Object[] modules = (Object[]) selected;
			// An Object[] counts only when its first element is a procedure. An empty array, or
			// one that starts with anything else, falls through to null.
			if (modules.length > 0 && modules[0] instanceof IQSYSProcedure)
			{
				return (IQSYSProcedure)modules[0];
			}
		}
		else if (selected instanceof IQSYSProcedure[])
		{
			IQSYSProcedure[] modules = (IQSYSProcedure[])selected;
			if (modules.length > 0)
				return modules[0];
		}
		return null;
	}


	public IQSYSProcedure[] getSelectedProcedures()
	{
		Object selected = getValue();

		// we got back a single Object
		if (selected instanceof IQSYSProcedure)
		{
			IQSYSProcedure[] objects = new IQSYSProcedure[1];
			objects[0] = (IQSYSProcedure)selected;
			return objects;
		}

		// we got back an Object array
		else if (selected instanceof Object[])
		{
			Object[] modules = (Object[]) selected;
			// Only element 0 is tested, so each later element is cast as it is copied. For
			// example, Object[]{p1, p2} becomes a new IQSYSProcedure[]{p1, p2}.
			if (modules.length > 0 && modules[0] instanceof IQSYSProcedure)
			{
				IQSYSProcedure[] pgmModules = new IQSYSProcedure[modules.length];
				for (int i = 0; i < modules.length; i++)
				{
					pgmModules[i] = (IQSYSProcedure)modules[i];
				}
				return pgmModules;
			}
		}
		// we got back IQSYSProcedure[]
		else if (selected instanceof IQSYSProcedure[])
		{
			return (IQSYSProcedure[])selected;
		}
		// A null or unrecognised value yields a fresh empty array rather than null, so callers can
		// loop without a null check.
		return new IQSYSProcedure[] {};
	}

	/**
	 * Returns the name of the module containing the selected procedure.
	 */
	public String getModuleName()
	{
		IQSYSProcedure procedure = getSelectedProcedure();
		if (procedure == null)
			return null;
		// Uses the same cast as getSelectedObjectName but stops at the module, so no checked
		// exception needs handling here.
		QSYSRemoteProgramModule module = (QSYSRemoteProgramModule) procedure.getParent();
		return module.getName();
	}

}
