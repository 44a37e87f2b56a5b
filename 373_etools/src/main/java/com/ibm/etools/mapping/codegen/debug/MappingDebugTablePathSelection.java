/*
 * Row filter for builder-engine selections that accepts a row when the given column holds the same
 * platform URI string as the given file, so callers can pick out the table rows for one map file.
 */
package com.ibm.etools.mapping.codegen.debug;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IFile;

public class MappingDebugTablePathSelection implements ISelectOperation {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private IColumn col;
	private String fileName;
	
	public MappingDebugTablePathSelection(IFile file, IColumn column) {
		super();
		fileName = PlatformProtocol.createForResource(file);
		col = column;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISelectOperation#select(com.ibm.etools.mft.builder.engine.IRow)
	 */
	public boolean select(IRow row) {
		// A null column selects nothing; a null cell fails because equals(null) is false, and a
		// non-String cell throws ClassCastException.
		if(col != null){
			String otherName = (String)row.getColumnValue(col);
			if(fileName.equals(otherName)){
				return true;
			}
		}
		return false;
	}

}
