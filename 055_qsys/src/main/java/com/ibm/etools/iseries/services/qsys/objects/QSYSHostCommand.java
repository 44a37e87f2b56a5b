/*
 * A command object: all state and behaviour come from QSYSHostObject, and only the IQSYSCommand
 * type is added.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSCommand;

public class QSYSHostCommand extends QSYSHostObject implements IQSYSCommand  {
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostCommand() {
		super();
	}

}
