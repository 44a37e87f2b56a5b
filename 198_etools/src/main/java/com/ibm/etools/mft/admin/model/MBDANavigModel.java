/*
 * Base for navigator tree models: it gives each model a short identity string and a dispose step
 * that drops its listeners.
 */
package com.ibm.etools.mft.admin.model;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class MBDANavigModel
    extends BAAbstractModel
    implements IMBDANavigObjectConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    public MBDANavigModel() {
        super();
    }

    public String toString() {
        // Replacing dots with slashes lets Path pick out the simple class name. For example,
        // a.b.Model with hash code 42 gives "Model@42".
        IPath aPath = new Path(this.getClass().getName().replace('.', '/'));
        return aPath.lastSegment() + '@' + hashCode();
    }

    public void dispose() {
        removeAllListeners();
    }

}
