/*
 * Source member type that adds nothing to the member base type, keeping its dates and record
 * counts as they are.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;

public class QSYSHostSourceMember extends QSYSHostMember implements IQSYSSourceMember
{

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

	public QSYSHostSourceMember(){
			
	}
	
}
