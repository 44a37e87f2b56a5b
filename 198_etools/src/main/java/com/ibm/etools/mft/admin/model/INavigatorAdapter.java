/*
 * Takes the workbench adapter's per-element methods, which receive the element as an argument, and
 * adds argument-free forms bound to one wrapped object, plus hasChildren and getStatus.
 * NavigatorAdapterImpl implements each bare form by passing its wrapped object to the argument
 * form.
 */
package com.ibm.etools.mft.admin.model;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public interface INavigatorAdapter extends IWorkbenchAdapter {

    static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    public Object[] getChildren();

    public ImageDescriptor getImageDescriptor();

    public String getLabel();

    public boolean hasChildren();

    public Object getParent();

    public String getStatus();
}
