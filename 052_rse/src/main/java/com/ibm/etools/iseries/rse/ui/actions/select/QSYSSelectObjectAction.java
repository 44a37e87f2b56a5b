package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;

import org.eclipse.swt.widgets.Shell;

/**
 * Action for selecting IBM i system objects.
 */
public class QSYSSelectObjectAction extends QSYSSelectAbstractAction implements IIBMiConstants, IQSYSSelectObjectAction
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	/**
	 * Constructor for QSYSSelectObjectAction.
	 * @param shell
	 */
	public QSYSSelectObjectAction(Shell shell)
	{
		// Uses the object selection label and tooltip from IBMiUIResources, then defers to the
		// three-argument constructor.
		this(shell, IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL, IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP);
	}

	public QSYSSelectObjectAction(Shell shell, String label, String tooltip)
	{
		// Selection type 4 is passed on to the base action unchanged; callers that need a
		// different mode use the four-argument constructor.
		this(shell, label, tooltip, 4);
	}

	public QSYSSelectObjectAction(Shell shell, String label, String tooltip, int selectionType)
	{
		super(shell, label, tooltip, selectionType);
	}

	/**
	 * Add another filter string for the required AS400 object list.
	 * If the filter has no "OBJTYPE(...)" part, "OBJTYPE(*:*)" is appended.
	 */
	public void addObjectFilter(String objectFilter)
	{
		// The match is case-sensitive and literal, so a lowercase "objtype(" is not seen and a
		// second OBJTYPE part gets appended.
		int objtypeidx = objectFilter.indexOf("OBJTYPE(");
		if (objtypeidx == -1)
		{
			// Without a type part the filter is widened to every object type and attribute.
			objectFilter = objectFilter + " OBJTYPE(*:*)";
		}
		super.addFilter(objectFilter);
	}

	/**
	 * Resets the action and clears the object types.
	 */
	public void reset()
	{
		super.reset();
		// Clears the object types after the base reset so that no earlier type restriction carries
		// into the next selection.
		objTypes = null;
	}

	public String getSelectedName()
	{
		// Same as getSelectedObjectName: the first selected object's name, or null.
		return getSelectedObjectName();
	}

	/**
	 * Returns the object names of all selected objects, in the order presented.
	 */
	public String[] getSelectedNames()
	{
		return getSelectedObjectNames();
	}

	public String getSelectedLibraryName()
	{
		// Only the first selected object's library is returned, even when several objects are
		// selected.
		IQSYSObject obj = getSelectedObject();
		if (obj != null)
			return obj.getLibrary();
		else
			return null;
	}

	/**
	 * Get the name of the first selected object.
	 * Returns a String containing the object name, or null if nothing is selected.
	 */
	public String getSelectedObjectName()
	{
		IQSYSObject obj = getSelectedObject();
		if (obj != null)
			return obj.getName();
		else
			return null;
	}

	public String[] getSelectedObjectNames()
	{
		// Never returns null; an empty selection gives EMPTY_STRING_ARRAY.
		IQSYSObject[] objs = getSelectedAS400Objects();
		if (objs != null)
		{
			// Names keep the same order and count as the selected objects.
			String[] names = new String[objs.length];
			for (int idx=0; idx<names.length; idx++)
			{
				names[idx] = objs[idx].getName();
			}
			return names;
		}
		else
			return EMPTY_STRING_ARRAY;
	}

	/**
	 * Get the first selected object.
	 * Returns an IQSYSObject, or null if nothing suitable is selected.
	 */
	public IQSYSObject getSelectedObject()
	{
		// The value may be a single object, a plain Object[] or an IQSYSObject[], and each shape
		// is handled.
		Object selected = getValue();
		IQSYSObject iseriesObj;

		// Did we select a single object?....
		if (selected instanceof IQSYSObject)
		{
			iseriesObj = (IQSYSObject)selected;
		}
		else if (selected instanceof Object[])
		{
			Object[] objs = (Object[]) selected;
			// Only element zero is type-checked; an empty array or a first element of another type
			// yields null.
			if (objs.length > 0 && objs[0] instanceof IQSYSObject)
			{
				iseriesObj = (IQSYSObject)objs[0];
			}
			else
				iseriesObj = null;
		}
		else if (selected instanceof IQSYSObject[])
		{
			IQSYSObject[] objs = (IQSYSObject[])selected;
			if (objs.length > 0)
				iseriesObj = (IQSYSObject)objs[0];
			else
				iseriesObj = null;
		}
		else
			iseriesObj = null;

		return iseriesObj;
	}

	/**
	 * Get the selected objects as an array of IQSYSObject's.
	 * A single selected object is returned as an array of size 1.
	 */
	public IQSYSObject[] getSelectedAS400Objects()
	{
		Object selected = getValue();


		// we got back a single object
		if (selected instanceof IQSYSObject)
		{
			IQSYSObject[] objects = new IQSYSObject[1];
			objects[0] = (IQSYSObject)selected;
			return objects;
		}
		// we got back IQSYSObject[]
		else if (selected instanceof IQSYSObject[])
		{
			// The selected array is returned itself, not a copy, so changes made by the caller
			// reach the stored value.
			return (IQSYSObject[])selected;
		}
		// we got back an Object array
		else if (selected instanceof Object[])
		{
			Object[] objs = (Object[]) selected;
			// Only the first element is checked; a later element of another type makes the cast
			// below throw ClassCastException.
			if (objs.length > 0 && objs[0] instanceof IQSYSObject)
			{
				IQSYSObject[] iseriesObjs = new IQSYSObject[objs.length];
				for (int idx = 0; idx < iseriesObjs.length; idx++)
				{
					iseriesObjs[idx] = (IQSYSObject)objs[idx];
				}
				return iseriesObjs;
			}
		}
		// Covers null, other types and empty arrays, so callers never get null back.
		return EMPTY_OBJECT_ARRAY;
	}
}
