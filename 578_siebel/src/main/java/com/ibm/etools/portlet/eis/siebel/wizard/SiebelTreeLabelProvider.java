/*
 * Supplies the discovery tree's labels: each node's name as its text, and one of three plugin
 * icons chosen by the node's type string. It keeps no listeners and no state, so labels are never
 * refreshed through label-property events.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.siebel.SiebelPlugin;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public final class SiebelTreeLabelProvider implements ILabelProvider {

    /**
     * @see ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener( ILabelProviderListener listener ) {
        // ignore
    }

    /**
     * @see ILabelProvider#dispose()
     */
    public void dispose() {
        // ignore
    }

    /**
     * @see ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage( Object element ) {
        // Every element must be a DiscoveryObject with a non-null type; any other element fails
        // the cast, and a null type fails the equals call.
        String type = ((DiscoveryObject) element).getType();
        // Unknown types fall through to null, so such nodes show text only.
        if( type.equals( "busObj" ) ) //$NON-NLS-1$
            return SiebelPlugin.getDefault().getImage( "obj16/sblbizobj_obj" );
        else if( type.equals( "discovery.object" ) ) //$NON-NLS-1$
            return SiebelPlugin.getDefault().getImage( "obj16/sblbizcomp_obj" );
        else if( type.equals( "discovery.field" ) ) //$NON-NLS-1$
            return SiebelPlugin.getDefault().getImage( "obj16/sblbizcompfld_obj" );
        else
            return null;
    }

    /**
     * @see ILabelProvider#getText(java.lang.Object)
     */
    public String getText( Object element ) {
        return ((DiscoveryObject) element).getName();
    }

    /**
     * @see ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    public boolean isLabelProperty( Object element, String property ) {
        // Returning false tells the viewer that no property change affects a label.
        return false;
    }

    /**
     * @see ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void removeListener( ILabelProviderListener listener ) {
        // ignore
    }
}
