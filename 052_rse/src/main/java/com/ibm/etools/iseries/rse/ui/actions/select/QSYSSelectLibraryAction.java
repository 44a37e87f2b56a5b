package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;

import org.eclipse.swt.widgets.Shell;

public class QSYSSelectLibraryAction
	extends QSYSSelectAbstractAction
	implements IIBMiConstants, IQSYSSelectLibraryAction {

	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003."; //$NON-NLS-1$

	protected static final IQSYSLibrary[] EMPTY_LIBRARY_ARRAY = new IQSYSLibrary[0];

	/**
	 * Constructor for QSYSSelectLibraryAction.
	 */
	public QSYSSelectLibraryAction(Shell shell) {
		this(shell, IBMiUIResources.RESID_ACTION_SELECT_LIB_LABEL, IBMiUIResources.RESID_ACTION_SELECT_LIB_TOOLTIP);
	}

	/**
	 * Constructor for QSYSSelectLibraryAction.
	 */
	protected QSYSSelectLibraryAction(Shell shell, String text, String tip) {
		// The value 2 is the selection type handed to QSYSSelectAbstractAction and is kept as it
		// stands.
		super(shell, text, tip, 2);
	}

	// ------------------------------------------------
	// PUBLIC METHODS set by API caller to alter behavior
	// ------------------------------------------------

	/**
	 * Remove any input settings, reseting back to default capability.
	 */
	public void reset()
	{
		super.reset();
	}

	// ------------------------------------------------
	// PUBLIC METHODS to retrieve output of user actions
	// ------------------------------------------------

	/**
	 * Returns the selected library name, or null. 
	 */
	public String getSelectedName()
	{
		return getSelectedLibraryName();
	}

	/**
	 * Returns the name of the selected library, or null. 
	 */
	public String getSelectedLibraryName()
	{
		IQSYSLibrary lib = getSelectedLibrary();

		if (lib != null)
		{
			return lib.getName();
		}
		else
		{
			return null;
		}
	}

	
	/**
	 * Return the name of the selected libraries, or an empty array.
	 * <p>
	 * This method should be used if multiple selection is allowed via 
	 * setMultipleSelectionMode(). You can use this method if single
	 * selection is allowed without harm.
	 */
	public String[] getSelectedLibraryNames()
	{
		IQSYSLibrary[] libs = getSelectedLibraries();
		// getSelectedLibraries never returns null, so this null check never takes its else branch.
		// An empty selection gives an empty names array.
		if (libs != null)
		{
			String[] names = new String[libs.length];
			for (int idx = 0; idx < names.length; idx++)
			{
				names[idx] = libs[idx].getName();
			}
			return names;
		}
		else
		{
			return EMPTY_STRING_ARRAY;
		}
	}

	
	
	/**
	 * Returns the selected information for the library, or null.
	 */
	public IQSYSLibrary getSelectedLibrary()
	{
		Object o = getValue();

		// getValue may hold a single library, a generic Object array or a typed library array. For
		// the array forms, the first element is returned.
		if (o instanceof IQSYSLibrary)
		{
			return (IQSYSLibrary)o;
		}
		else if (o instanceof Object[])
		{
			Object[] objs = (Object[])o;
			if (objs.length > 0 && objs[0] instanceof IQSYSLibrary)
			{
				return (IQSYSLibrary)objs[0];
			}
			else
			{
				return null;
			}
		}
		else if (o instanceof IQSYSLibrary[])
		{
			IQSYSLibrary[] objs = (IQSYSLibrary[])o;
			if (objs.length > 0)
			{
				return objs[0];
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns an array containing the information for libraries 
	 * selected.
	 * <p>
	 * This method should be used if multiple selection is allowed via 
	 * setMultipleSelectionMode(). You can use this method if single
	 * selection is allowed without harm.
	 */
	public IQSYSLibrary[] getSelectedLibraries()
	{
		Object o = getValue();

		if (o instanceof IQSYSLibrary)
		{
			return new IQSYSLibrary[] { (IQSYSLibrary)o };
		}
		else if (o instanceof IQSYSLibrary[])
		{
			return (IQSYSLibrary[])o;
		}
		else if (o instanceof Object[])
		{
			Object[] objs = (Object[])o;
			// Only element 0 is type-checked before every element is cast. An array of another
			// type yields EMPTY_LIBRARY_ARRAY.
			if (objs.length > 0 && objs[0] instanceof IQSYSLibrary)
			{
				IQSYSLibrary iseriesObjs[] = new IQSYSLibrary[objs.length];
				for (int idx = 0; idx < iseriesObjs.length; idx++)
				{
					iseriesObjs[idx] = (IQSYSLibrary)objs[idx];
				}
				return iseriesObjs;
			}
			else
			{
				return EMPTY_LIBRARY_ARRAY;
			}
		}
		else
		{
			return EMPTY_LIBRARY_ARRAY;
		}
	}

}
