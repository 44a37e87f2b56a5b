package com.ibm.etools.iseries.rse.ui.view.fldtable;

import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * Drags the first selected field of a field table as a properties description of the field (the
 * keys the drop targets read: name, record, type, length, digits, decpos, editcode, editword, text,
 * and library and file when the field's file is known).
 */
public class FldTableDragAdapter extends DragSourceAdapter
{
	private final FldTableViewer viewer;

	public FldTableDragAdapter(FldTableViewer viewer)
	{
		this.viewer = viewer;
	}

	public void dragStart(DragSourceEvent event)
	{
		event.doit = ((IStructuredSelection) viewer.getSelection()).getFirstElement() instanceof IQSYSFileField;
	}

	public void dragSetData(DragSourceEvent event)
	{
		Object first = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (!(first instanceof IQSYSFileField))
			return;
		IQSYSFileField fld = (IQSYSFileField) first;
		Properties props = new Properties();
		put(props, "name", fld.getName()); //$NON-NLS-1$
		put(props, "record", fld.getRecord()); //$NON-NLS-1$
		put(props, "type", String.valueOf(fld.getDataType())); //$NON-NLS-1$
		put(props, "length", String.valueOf(fld.getLength())); //$NON-NLS-1$
		put(props, "digits", String.valueOf(fld.getDigits())); //$NON-NLS-1$
		put(props, "decpos", String.valueOf(fld.getDecimalPosition())); //$NON-NLS-1$
		put(props, "editcode", fld.getEditCode()); //$NON-NLS-1$
		put(props, "editword", fld.getEditWord()); //$NON-NLS-1$
		put(props, "text", fld.getDescription()); //$NON-NLS-1$
		try
		{
			IQSYSFile file = fld.getParent() == null ? null : fld.getParent().getParent();
			if (file != null)
			{
				put(props, "library", file.getLibrary()); //$NON-NLS-1$
				put(props, "file", file.getName()); //$NON-NLS-1$
			}
		}
		catch (Exception e)
		{
			// the file of the field is not known: the drop takes the field without it
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			props.store(out, null);
		}
		catch (IOException e)
		{
			return;
		}
		event.data = out.toByteArray();
	}

	private static void put(Properties props, String key, String value)
	{
		if (value != null && value.trim().length() > 0)
			props.setProperty(key, value.trim());
	}
}
