/*
 * Builds the design-time rendering of a web service tag. doStart runs the superclass first and
 * stops on any non-OK code. It then obtains a model for the context node and emits one styled SPAN
 * holding an icon, the id and the WSDL URL in parentheses. The visual is not read-only, and
 * attributes are edited through a dedicated web service attribute view. createModel supplies the
 * model type used by the superclass.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.vct.attrview.ODCWebServiceAttrView;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCWebService;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceModelFactory;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ODCWebServiceVisualizer extends ODCTagVisualizer {
    private static final String SELF_STYLE = "color:black;background-color:#e0dfe3;border:solid 2px;font-family:fantasy;font-size:medium";

    private static final String ID_STYLE = "font-size:small";

    private static final String WSDL_STYLE = "color:gray; font-size:small";
    private static final String ICON_NAME = "obj16/webservice_obj.gif";
    public VisualizerReturnCode doStart(Context ctx) {
        VisualizerReturnCode rc = super.doStart(ctx);
        if(rc != VisualizerReturnCode.OK) return rc;
        
        Node self = ctx.getSelf();
        ODCWebService model = (ODCWebService) ODCWebServiceModelFactory.getInstance().attachNewModel(self);
        // When the factory attaches no model, a new one bound to the node is used so rendering
        // still proceeds.
        if(model == null) {
            model = new ODCWebService();
            model.setNode(self);
        }
        
        
        Document doc = getDocument();
        // Only the outer SPAN goes into the list; the icon, id and URL are nested inside it, so
        // the visual has a single root.
        List vis = new LinkedList();
        Element e = doc.createElement("SPAN");
        e.setAttribute("style", SELF_STYLE);
        vis.add(e);

        Element ig = doc.createElement("IMG");
        ig.setAttribute("src", getIconURL(ICON_NAME).toString());
        e.appendChild(ig);
        
        String id = model.getId();
        // Empty values add no child, so a tag with neither id nor URL shows only the icon.
        // Example: id "ws1" and URL "a.wsdl" render the icon, ws1, (a.wsdl).
        if(!id.equals("")) {
            Element l = doc.createElement("SPAN");
            l.setAttribute("style", ID_STYLE);
            e.appendChild(l);

            l.appendChild(doc.createTextNode(id));
        }

        String wsdlURL = model.getWsdlURL();
        if(!wsdlURL.equals("")) {
            Element l = doc.createElement("SPAN");
            l.setAttribute("style", WSDL_STYLE);
            e.appendChild(l);

            l.appendChild(doc.createTextNode("(" + wsdlURL + ")"));
        }


        ctx.putVisual(vis);
        
        return VisualizerReturnCode.OK;
    }
    public VisualizerReturnCode doEnd(Context ctx) {
        return super.doEnd(ctx);
    }

    
    /**
     * Pairs with createCustomAttributeView below, which installs the web service attribute view.
     */
    public boolean useCustomAttributeView() {
        return true;
    }
    public void createCustomAttributeView(Composite parent) {
        setAttrView(new ODCWebServiceAttrView(parent));
    }
    
    public boolean isReadOnlyVisual() {
        return false;
    }


    public VisualizerReturnCode handleEvent(Context ctx) {
        // Finds the element enclosing the start of the event range; either way the event is passed
        // on to the superclass.
        Node parent = getElementAncestor(getEventRange(ctx).getStartContainer());
        if(parent == null) {
        	return super.handleEvent(ctx);
        }
        return super.handleEvent(ctx);
    }

    /**
     * Returns the node itself if it is an element, else its nearest element ancestor, or null for
     * a null input or a parent chain with no element.
     */
    public static final Node getElementAncestor(Node node) {
        while(node != null) {
            if(node.getNodeType() == Node.ELEMENT_NODE) break;
            node = node.getParentNode();
        }
        return node;
    }
    
	protected ODCControl createModel() {
		return new ODCWebService();
	}
}
