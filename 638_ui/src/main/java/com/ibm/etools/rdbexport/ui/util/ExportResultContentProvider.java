package com.ibm.etools.rdbexport.ui.util;

import com.ibm.etools.rdbexport.RDBExportLog;
import com.ibm.etools.rdbexport.RDBExportMessage;
import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ExportResultContentProvider implements IStructuredContentProvider {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$
	
	/**
	 * Rows always come from this log, never from the viewer input, so it must be set before
	 * getElements is called.
	 */
	private RDBExportLog log;

	/**
	 * This is a row of Objects which represents columns in this table. The types
	 * of objects will match the type of value returned by the corresponding
	 * method in LabelProvider.
	 */
	protected Object[] myColumnProperties;


	/**
	 * ExportResultContentProvider constructor.
	 */
	public ExportResultContentProvider(Object[] columnProperties, RDBExportLog log) {
		// Only the length of this array is used here, to size each row; it must hold at least
		// three entries, because getElements fills indexes 0 to 2.
		this.myColumnProperties = columnProperties;
		this.log = log;
	}

	/**
	 * Cleans up anything specific to the display that this content provider is
	 * providing. The ExportResultContentProvider does nothing in this method.
	 */
	public void dispose() {
	}

	/**
	 * fill a table
	 * 
	 * @param columnProperties
	 *            String[]
	 * @return ExportResultContentProvider
	 */
	public static ExportResultContentProvider fillTable(String[] columnProperties, RDBExportLog log) {
		return new ExportResultContentProvider(columnProperties, log);
	}

	/**
	 * This is called in response to the "setInput" method call on a viewer.<p>
	 * 
	 * Note that the <code>newObj</code> is irrelevant because the
	 * ExportResultContentProvider doesn't care what the input is. The messages
	 * come from the log given to the constructor.<p>
	 * 
	 * The method we are implementing here is inherited from the super class.
	 * 
	 * @param viewer
	 *            Viewer
	 * @param oldObj
	 *            Object
	 * @param newObj
	 *            Object
	 */
	public void inputChanged(Viewer viewer, Object oldObj, Object newObj) {

	}

	/**
	 * Returns the rows of the table.<p>
	 * We ignore the inputElement here, and return an array of messages
	 * taken from the log.
	 * 
	 * @param property
	 *            Object
	 * @return Object[]
	 */
	public Object[] getElements(Object property) {

		// Create instances of the table element we will be processing. It
		// extends Object.
		ArrayList tableElements = new ArrayList();
		ExportResultTableElement tableElement;
		Object[] values;

		// Each call rebuilds every row from the log, so a refresh shows messages added since the
		// last call. An empty log gives an empty array.
		Iterator i = log.getAllMessages().iterator();

		while (i.hasNext()) {
			// The cast fails with ClassCastException if the log holds anything other than
			// RDBExportMessage.
			RDBExportMessage message = (RDBExportMessage) i.next();

			// We will be converting the message we have retrieved to an array
			// of Objects. These objects match the column properties. This
			// enables the getColumnImage() and getColumnText() method in
			// ExportResultLabelProvider to handle them how they want.
			values = new Object[myColumnProperties.length];

			// Status 1 marks a failed task
			if ( message.getStatus() == 1 )
				values[0] = RDBExportUIPlugin.instance().getImage("errortask"); //$NON-NLS-1$
			else
				values[0] = RDBExportUIPlugin.instance().getImage("completedtask"); //$NON-NLS-1$

			// Column order is fixed: 0 is the status image, 1 the task name, 2 the message text.
			// It must match the headers and layouts in RDBExportResultTableViewer.
			values[1] = message.getTaskName();
			values[2] = message.getMessage();

			/*
			 * Create an instance of the element that will be displayed.
			 * It just holds the values and column properties.
			 */
			tableElement = new ExportResultTableElement(values, myColumnProperties);

			// Add this row to the table elements list.
			tableElements.add(tableElement);
		}

		// The array holds ExportResultTableElement objects, which is what
		// ExportResultLabelProvider tests for.
		return tableElements.toArray();
	}
}
