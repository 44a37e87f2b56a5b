/*
 * A data member object that reuses QSYSHostMember unchanged and only adds the IQSYSDataMember
 * type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;

public class QSYSHostDataMember extends QSYSHostMember implements IQSYSDataMember{
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostDataMember() {
		super();
	}
}
