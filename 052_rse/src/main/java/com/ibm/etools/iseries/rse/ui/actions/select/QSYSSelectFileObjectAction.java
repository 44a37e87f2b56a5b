package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;

import org.eclipse.swt.widgets.Shell;

/**
 * File selection action built on the object action with a file-specific selection type.
 */
public class QSYSSelectFileObjectAction extends QSYSSelectObjectAction implements IQSYSSelectFileAction
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	protected static final IQSYSFile[] EMPTY_FILE_ARRAY = new IQSYSFile[0];

	public QSYSSelectFileObjectAction(Shell shell)
	{
		this(shell, IBMiUIResources.ACTION_SELECT_FILE_LABEL, IBMiUIResources.ACTION_SELECT_FILE_TOOLTIP);
	}
	protected QSYSSelectFileObjectAction(Shell shell, String label, String tooltip)
	{
		super(shell, label, tooltip, 8);
	}
	/**
	 * Add a filter string to the list of filters for the composed Select Library Dialog.
	 * Filter strings specified generically as any value that can be set in the AS/400
	 * OBJ variable in callers. Examples include:
	 *   XYZ* QS36F.* F*.XYZ4 XYZ4 FW902704 QS36F.XYZ2
	 * @param filterString - the object filter string you wish to add.
	 * <p>
	 * If the filter has no OBJTYPE( clause, OBJTYPE(*FILE:*) is appended.
	 *   For example:
	 *   MYLIB/ADDR* OBJTYPE(*FILE:*PFSRC)
	 *   MYLIB/* OBJTYPE(*FILE:*)
	 */
	public void addFileFilter(String filterString)
	{
		if (filterString.indexOf("OBJTYPE(") == -1)
		{
			filterString += " OBJTYPE(*FILE:*)"; //$NON-NLS-1$
		}
		super.addFilter(filterString);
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
		// Same prefixing as the field action: "PF" becomes "*FILE:PF", and a value already
		// starting with *FILE is kept.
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
		if (fileTypes == null)
			return;
		for (int idx = 0; idx < fileTypes.length; idx++)
		{
			if (!fileTypes[idx].startsWith("*FILE"))
			{
				// Rewrites the caller's array in place before storing it.
				fileTypes[idx] = "*FILE:" + fileTypes[idx];
			}
		}
		super.setObjectTypes(fileTypes);
	}
	// --------------------------------
	// GETTERS: To be called after prompt returns true
	// --------------------------------
	public String getSelectedFileName()
	{
		return getSelectedName();
	}
	public String[] getSelectedFileNames()
	{
		return getSelectedNames();
	}
	public IQSYSFile getSelectedFile()
	{
		Object o = getValue();
		if (o instanceof IQSYSFile)
			return (IQSYSFile)o;
		else if (o instanceof Object[])
		{
			Object[] objs = (Object[])o;
			// Returns null when the array is empty or its first element is not a file.
			if (objs.length > 0 && objs[0] instanceof IQSYSFile)
				return (IQSYSFile)objs[0];
			else
				return null;
		}
		else if (o instanceof IQSYSFile[])
		{
			IQSYSFile[] objs = (IQSYSFile[])o;
			if (objs.length > 0)
				return (IQSYSFile)objs[0];
			else
				return null;
		}
		else return null;
	}
	public IQSYSFile[] getSelectedAS400Files()
	{
		Object o = getValue();
		if (o instanceof IQSYSFile)
			return new IQSYSFile[] { (IQSYSFile)o };
		else if (o instanceof IQSYSFile[])
			return (IQSYSFile[])o;
		else if (o instanceof Object[])
		{
			Object[] objs = (Object[])o;
			// Only the first element is type checked; mixed arrays throw during the copy.
			if (objs.length > 0 && objs[0] instanceof IQSYSFile)
			{
				IQSYSFile[] iseriesObjs = new IQSYSFile[objs.length];
				for (int idx=0;idx<iseriesObjs.length;idx++)
					iseriesObjs[idx] = (IQSYSFile)objs[idx];
				return iseriesObjs;
			}
			else
				return EMPTY_FILE_ARRAY;
		}
		else return EMPTY_FILE_ARRAY;
	}
}
