/*
 * Supplies the icon and label for each node of a JFace discovery tree, choosing both from the
 * node's type string. getImage maps each known type to a 16-pixel plugin image and returns null
 * for any other type. getText starts from the node name and appends the SAP metadata description
 * in parentheses. Input and output nodes are instead relabelled with localized import and export
 * text. Listener and disposal methods keep no state, so BAPIConnectionSelectionPage can create a
 * fresh instance each time it asks for one.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.sap.SAPPlugin;
import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public final class SAPTreeLabelProvider implements ILabelProvider {
	
    /**
     * Listeners are not stored, so this provider never fires label-change events to a viewer.
     */
    public void addListener(ILabelProviderListener listener) {
        //Do nothing
    }

    public void dispose() {
        //Do nothing
    }


    /**
     * Every element must be a DiscoveryObject, because the cast fails otherwise; a type not
     * matched below gets no icon.
     */
    public Image getImage(Object element) {
        DiscoveryObject sdRoot = (DiscoveryObject) element;
        String type = sdRoot.getType();

        //SAP BAPI Business Object
        if (type.equals("discovery.bapi.busObj")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/sapbapibizobj_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.rfm.group")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/saprfmbizobj_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.bapi.function")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/sapbapibizfct_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.rfm.function")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/saprfmbizfct_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.input")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/sapinpparam_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.output")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/sapoutparam_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.field")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/sapparam_obj"); //$NON-NLS-1$
        } else if (type.equals("discovery.table")) { //$NON-NLS-1$
            return SAPPlugin.getDefault().getImage("obj16/saptblparam_obj"); //$NON-NLS-1$
        } else
            return null;
    }


    /**
     * Example: a node named BANK of type discovery.bapi.busObj whose metadata description is Bank
     * details yields "BANK (Bank details)". An input node ignores its name and shows only the
     * localized import text, because no description is read for it.
     */
    public String getText(Object element) {
        DiscoveryObject sdRoot = (DiscoveryObject) element;
        String longName = sdRoot.getName();
        // A null name becomes empty so that building the StringBuffer from it cannot throw.
        if (longName == null)
            longName = ""; //$NON-NLS-1$
        String type = sdRoot.getType();
        Object sapObj = null;
        // Only a SAPDiscoveryObject carries the SAP metadata object; for any other DiscoveryObject
        // sapObj stays null.
        if(element instanceof SAPDiscoveryObject){
            SAPDiscoveryObject sdObj = (SAPDiscoveryObject)element;
            sapObj = sdObj.getSAPObject();    
        }
		
        StringBuffer sb = new StringBuffer(longName);

        String tooltipText = null;
        // Each branch casts sapObj to the metadata class that belongs to its type, so the node's
        // type string and its stored object must agree or a ClassCastException follows.
        if (type.equals("discovery.bapi.busObj")) { //$NON-NLS-1$
            SAPBusObjectInfo s = (SAPBusObjectInfo) sapObj;
            tooltipText = s.getDescription();
        } else if (type.equals("discovery.bapi.function")) { //$NON-NLS-1$
            SAPBusObjectMethodInfo s = (SAPBusObjectMethodInfo) sapObj;
            tooltipText = s.getDescription();
        } else if (type.equals("discovery.input")) { //$NON-NLS-1$
            sb = new StringBuffer(UIResourceHandler.SAPTreeLabelProvider_UI_import);

        } else if (type.equals("discovery.output")) { //$NON-NLS-1$
            sb = new StringBuffer(UIResourceHandler.SAPTreeLabelProvider_UI_export);
        } else if (type.equals("discovery.field")) { //$NON-NLS-1$
            ParamMetaData t = (ParamMetaData) sapObj;
            tooltipText = t.getDescription();
        } else if (type.equals("discovery.rfm.function")) { //$NON-NLS-1$
            SAPFunctionInfo t = (SAPFunctionInfo) sapObj;
            tooltipText = t.getDescription();
        } else if (type.equals("discovery.rfm.group")) { //$NON-NLS-1$
            SAPGroupInfo t = (SAPGroupInfo) sapObj;
            tooltipText = t.getDescription();
        }
        // A null or empty description leaves the bare name, so no empty "()" is ever appended.
        if (tooltipText != null && !tooltipText.equals("")) { //$NON-NLS-1$
            sb.append(" ("); //$NON-NLS-1$
            sb.append(tooltipText);
            sb.append(")"); //$NON-NLS-1$
        }
        return sb.toString();

    }


    /**
     * Returning false tells viewers that no property change requires the label to be recomputed.
     */
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {

    }
}
