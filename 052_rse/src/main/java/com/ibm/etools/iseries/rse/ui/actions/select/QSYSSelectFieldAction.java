package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

import org.eclipse.swt.widgets.Shell;

/**
 * Field selection action; the result may be one field or an array of fields.
 */
public class QSYSSelectFieldAction extends IBMiSelectAbstractAction implements IIBMiConstants, IQSYSSelectFieldAction
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	protected String objType; // *FILE:PF* etc
	protected static final IQSYSFileField[] EMPTY_FIELD_ARRAY = new IQSYSFileField[0];

	public QSYSSelectFieldAction(Shell shell)
	{
		this(shell, IBMiUIResources.RESID_ACTION_SELECT_FLD_LABEL, IBMiUIResources.RESID_ACTION_SELECT_FLD_TOOLTIP);
	}
	protected QSYSSelectFieldAction(Shell shell, String label, String tooltip)
	{
		super(shell, label, tooltip, 65536);
	}
	/**
	 * Add a field filter...
	 * The format is FIELD/FILE/LIBRARY or any subset
	 * examples are FIELD/XYZFILE/QDSSRC
	 * and *FILE/*LIBL
	 * or *FILE/QGPL
	 */
	public void addFieldFilter(String filterString)
	{
		super.addFilter(filterString);
	}
	/**
	 * Add a file filter...
	 * The format is FILE/LIBRARY or any subset
	 * examples are XYZFILE/QDSSRC
	 * and *FILE/*LIBL
	 * or *FILE/QGPL
	 */
	public void addFileFilter(String fileFilter)
	{
		super.addFilter(fileFilter);
	}
	/**
	 * Set the file type.
	 * CALL BEFORE prompt().
	 * @param fileType either the full file type (*FILE:xx)
	 * or the trailing suffix (xx), which could be the
	 * either the official 2 letter code (PF) or
	 * corresponding word(s) (physical, physical source, etc.) for each.
	 */
	public void setFileType(String fileType)
	{
		// A bare suffix gets the *FILE: prefix, e.g. "PF" becomes "*FILE:PF". A null fileType
		// throws here.
		if (!fileType.startsWith("*FILE"))
		{
			fileType = "*FILE:" + fileType;
		}
		super.setObjectTypes(new String[] { fileType } );
	}
	/**
	 * Set the multiple file types.
	 * To be called before prompt()
	 * @param fileTypes string array of fileTypes either the full file type (*FILE:xx)
	 * or the trailing suffix (xx), which could be the
	 * either the official 2 letter code (PF) or
	 * corresponding word(s) (physical, physical source, etc.) for each.
	 */
	public void setFileTypes(String fileTypes[])
	{
		// A null array leaves the object types as they were.
		if (fileTypes == null)
			return;
		for (int idx = 0; idx < fileTypes.length; idx++)
		{
			if (!fileTypes[idx].startsWith("*FILE"))
			{
				// The caller's array is changed in place and then kept as the object types, so
				// later changes to it by the caller affect the dialog.
				fileTypes[idx] = "*FILE:" + fileTypes[idx];
			}
		}
		super.setObjectTypes(fileTypes);
	}
	public void reset()
	{
		super.reset();
		objType = null;
	}
	public String getSelectedName()
	{
		return getSelectedFieldName();
	}
	public String getSelectedLibraryName()
	{
		IQSYSFileField obj = getSelectedField();
		if (obj != null) return obj.getLibrary(); else return null;
	}
	public String getSelectedFileName()
	{
		IQSYSFileField obj = getSelectedField();
		if (obj != null) return obj.getFile(); else return null;
	}
	public String getSelectedRecordName()
	{
		IQSYSFileField obj = getSelectedField();
		if (obj != null) return obj.getRecord(); else return null;
	}
	public String getSelectedFieldName()
	{
		IQSYSFileField obj = getSelectedField();
		if (obj != null) return obj.getName(); else return null;
	}
	public String[] getSelectedFieldNames()
	{
		IQSYSFileField[] flds = getSelectedFields();
		if (flds != null)
		{
			// A zero-length selection yields an empty array, not null.
			String[] names = new String[flds.length];
			for (int idx=0;idx<names.length;idx++)
				names[idx] = flds[idx].getName();
			return names;
		}
		else
			return EMPTY_STRING_ARRAY;
	}
	public IQSYSFileField getSelectedField()
	{
		Object o = getValue();
		if (o instanceof IQSYSFileField)
			return (IQSYSFileField)o;
		else if (o instanceof Object[])
		{
			Object[] flds = (Object[])o;
			// An empty array yields null rather than an exception.
			if (flds.length > 0 && flds[0] instanceof IQSYSFileField)
				return (IQSYSFileField)flds[0];
			else
				return null;
		}
		else if (o instanceof IQSYSFileField[])
		{
			IQSYSFileField[] flds = (IQSYSFileField[])o;
			if (flds.length > 0)
				return (IQSYSFileField)flds[0];
			else
				return null;
		}
		else return null;
	}
	public IQSYSFileField[] getSelectedFields()
	{
		Object o = getValue();
		if (o instanceof IQSYSFileField)
			return new IQSYSFileField[] { (IQSYSFileField)o };
		else if (o instanceof IQSYSFileField[])
			return (IQSYSFileField[])o;
		else if (o instanceof Object[])
		{
			Object[] fldObjs = (Object[])o;
			// Only the first element is checked; a later element of another type throws
			// ClassCastException in the copy loop.
			if (fldObjs.length > 0 && fldObjs[0] instanceof IQSYSFileField)
			{
				IQSYSFileField[] flds = new IQSYSFileField[fldObjs.length];
				for (int idx=0;idx<flds.length;idx++)
					flds[idx] = (IQSYSFileField)fldObjs[idx];
				return flds;
			}
			else
				return EMPTY_FIELD_ARRAY;
		}
		else return EMPTY_FIELD_ARRAY;
	}
}
