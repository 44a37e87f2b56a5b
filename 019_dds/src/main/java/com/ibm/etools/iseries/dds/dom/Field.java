/*
 * Declares a DDS statement tied to a Record, which can be read and set, with an isNamed query.
 */
package com.ibm.etools.iseries.dds.dom;

public interface Field extends DdsStatement {
	public final static String copyright = " © Copyright Sample Software Ltd 2003, 2006. All rights reserved."; //$NON-NLS-1$

	public Record getRecord();

	public void setRecord(Record value);

	public boolean isNamed();

} // Field
