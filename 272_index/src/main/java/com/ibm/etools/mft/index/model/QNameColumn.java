/*
 * Stores QName values in an index table column as two modified-UTF-8 strings, local name first and
 * namespace second. write and read must keep that same order, and read rebuilds the QName by
 * passing the namespace before the local name.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.datamanager.SingletonDictionary;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Column holding QName values, stored as local name followed by namespace.
 */
public class QNameColumn extends AbstractColumn {

	private SingletonDictionary dictionary;

	/**
	 * The copyright.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public QNameColumn(ITable table, String name, boolean persistent) {
		super(table, name, persistent, true);

		table.getSchema();
	}

	public Class getType() {

		return QName.class;
	}

	@Override
	public Object read(DataInputStream dataStream) throws IOException {

		// stored order: local name, then namespace
		String localname = dataStream.readUTF();
		String namespace = dataStream.readUTF();

		// The QName constructor takes the namespace first, so the two strings read are swapped
		// back here; a column written as ("Order", "urn:a") reads back as QName("urn:a", "Order").
		return new QName(namespace, localname);
	}

	@Override
	public void write(DataOutputStream dataStream, Object value) throws IOException {

		// A value that is not a QName, null included, writes no bytes.
		if (value instanceof QName) {
			QName qValue = (QName) value;

			// write out the local name and namespace directly
			dataStream.writeUTF(qValue.getLocalName());
			dataStream.writeUTF(qValue.getNamespace());
		}
	}

	@Override
	public IDataManager getDataManager() {

		return null;
	}
}
