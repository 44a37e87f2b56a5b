/*
 * Declares a hook that updates whatever depends on a resource after it has been copied or moved;
 * NavigatorUtils.refactor looks one up for each resource and calls it.
 */
package com.ibm.etools.mft.builder.ui.navigator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IRefactor {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Both paths are full workspace paths; NavigatorUtils passes a sub-monitor of its copy or move
     * task.
     */
    abstract void refactor(IPath source, IPath destination, IProgressMonitor monitor) throws CoreException;

}
