/*
 * Supplies labels, icons and tree behavior for the two node kinds, message nodes and message part
 * nodes, through one shared instance. Message nodes take their label from the naming convention
 * applied to the target message's QName and get a fixed plug-in icon. Part nodes ask the WSDL
 * editor's adapter for the part's name and image. Any other node gets null for both label and
 * icon.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata;

import com.ibm.etools.portlet.pagedataview.bp.NamingConventions;
import com.ibm.etools.portlet.pagedataview.bp.WBITasksPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import javax.xml.namespace.QName;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.INamedObject;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;
import org.eclipse.wst.wsdl.ui.internal.util.WSDLAdapterFactoryHelper;

/**
 * UI Attribute for WBI message and message part page data nodes
 * 
 */
public class UIAttribute implements IPageDataNodeUIAttribute {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UIAttribute instance;

    public static UIAttribute getInstance() {
        if (instance == null) {
            instance = new UIAttribute();
        }
        return instance;
    }
    
    //-------------------------------------------------------------------------
    // Hide constructor because this class is a singleton
    //-------------------------------------------------------------------------
    private UIAttribute() {
        super();
    }
    
    /**
     * New nodes of these kinds are always shown expanded.
     */
    public boolean expandOnAdd(IPageDataNode node) {
        return true;
    }

    public Image getIcon(IPageDataNode node) {
		if (node instanceof WBIMessagePageDataNode) {
			return WBITasksPlugin.getDefault().getImage("elcl16/bus_msg"); //$NON-NLS-1$
		} else if (node instanceof MessagePartPageDataNode) {
			Part part = ((MessagePartPageDataNode)node).getMessagePart();
			// The adapter returned for a Part is cast to ITreeElement here and to INamedObject in
			// getLabel, so it must implement both.
			ITreeElement adapter = (ITreeElement)WSDLAdapterFactoryHelper.getInstance()
									  .adapt(part);
			return adapter.getImage();
		}
		return null;
	}

	public String getLabel(IPageDataNode node) {
		if (node instanceof WBIMessagePageDataNode) {
			QName qname = ((WBIMessagePageDataNode)node).getTargetMessage().getQName();
			// Uses the same naming rule as BindingAttribute.getReferenceString, so the label
			// equals the last segment of the node's reference string.
			return new NamingConventions(qname).messageLocalName();
		} else if (node instanceof MessagePartPageDataNode) {
			Part part = ((MessagePartPageDataNode)node).getMessagePart();
			INamedObject adapter = (INamedObject)WSDLAdapterFactoryHelper.getInstance()
			                          .adapt(part);
			return adapter.getName();
		}
		return null;
    }

    public String getDescription(IPageDataNode node) {
        return null;
    }
    
    /**
     * Fixed ID shared by every node this attribute serves, used to tag drag-and-drop transfers.
     */
    public String getDNDTransferID() {
        return "com.ibm.etools.portlet.pagedataview.bp.Transfer"; //$NON-NLS-1$
    }

}
