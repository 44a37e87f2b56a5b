/*
 * Declares three accessors an implementer supplies: the created JDT type, a runnable that reports
 * progress, and the workbench.
 */
package com.ibm.etools.websphere.ems.wizards;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbench;

public interface ILogicalMessageFormat {
    final String copyright =  "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$

	IType getCreatedType();

	IRunnableWithProgress getRunnable();

	IWorkbench getWorkbench();
}
