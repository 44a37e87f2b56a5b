/*
 * A data-model operation for DADX work that must be given the shared Model through setModel before
 * it runs.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.ws.internal.datamodel.Model;

public interface DadxActionCommand extends IDataModelOperation
{
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	public void setModel(Model model);
}
