/*
 * A table column whose values are NamespaceType objects, read and written through NamespaceType's
 * own int encoding.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamespaceTypeColumn extends AbstractColumn {

	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public NamespaceTypeColumn(ITable aTable, String aName, boolean aReadOnly) {
		super(aTable,
				aName, 
				aReadOnly, 
				true);		
	}			


	public Class getType() {		
		return NamespaceType.class;
	}

	public IDataManager getDataManager() {		
		return null;
	}

	/**
	 * Delegates to NamespaceType.read, so unrecognised codes come back as UNKNOWN.
	 */
	public Object read(DataInputStream dis) throws IOException{
		return NamespaceType.read(dis);
	}
	/**
	 * A null value writes no bytes; otherwise the type writes its int code, which read turns back
	 * into a NamespaceType.
	 */
	public void write(DataOutputStream dos, Object obj) throws IOException{
		if (obj == null){
			return;
		}
		
		((NamespaceType) obj).write(dos);
	}


}
