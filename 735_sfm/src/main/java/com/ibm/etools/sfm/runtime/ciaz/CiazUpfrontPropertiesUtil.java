/*
 * Supplies the CIAZ invoke node for a WSDL operation. createNode builds a node with default DPL
 * and MQ settings derived from a name. serializeNode writes the node's properties as attributes of
 * a genprops.ciaz element inside the operation's documentation element.
 * getUpfrontPropertiesComposite gives the SWT editor for such a node. serializeNode recomputes
 * dplProgram from the operation name before writing, so the stored value follows the operation,
 * not the name first given to createNode.
 */
package com.ibm.etools.sfm.runtime.ciaz;

import com.ibm.etools.sfm.cia.generator.ui.UpfrontCiazInvokeNodeEditComposite;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.IUpfrontPropertiesUtil;
import com.ibm.etools.sfm.generator.Node;

import javax.wsdl.Operation;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CiazUpfrontPropertiesUtil implements IUpfrontPropertiesUtil
{
    public static final String copyright =  Copyright.COPYRIGHT;
    /**
     * Returns a new node on each call; the DPL link-to name and both MQ program names are derived
     * from the COBOL-converted form of name.
     */
    public Node createNode(String name)
    {
		CiazInvokeNode invokeNode = new CiazInvokeNode(); 
		invokeNode.setDisplayName(name);
		
		// The cast relies on CiazInvokeNode creating invokeType as an enumeration property.
		EnumerationNodeProperty prop = (EnumerationNodeProperty)invokeNode.get("invokeType");
		//valid values
		prop.setKeys(new String[] {"DPL", "MQ"} );
		//display values
		prop.setDisplayValues(new String[] {CiazPlugin.getString("DISPLAY_DPL"), CiazPlugin.getString("DISPLAY_MQ")});
		//default 
		prop.setValue("DPL");
		
		invokeNode.get("dplMaxCommareaLen").setValue( "32000" );
		// The DPL program name puts AD in front of the name before conversion; serializeNode later
		// overwrites it using the operation name.
		invokeNode.get("dplProgram").setValue( MRPluginUtil.convertToCobolFileName("AD"+name) );
		invokeNode.get("dplSysid").setValue( "" );
		invokeNode.get("dplLinkToTranid").setValue( "" );
        invokeNode.get("dplLinkToName").setValue( MRPluginUtil.convertToCobolFileName(name) );

        String progname = MRPluginUtil.convertToCobolFileName(name);
        // leave room for the one-character G/P suffix within eight characters
        if ( progname.length() == 8 ) {
            progname = progname.substring(0, 7);
        }
        invokeNode.get("mqGetProgram").setValue(progname + "G");
        invokeNode.get("mqPutProgram").setValue(progname + "P");

        return invokeNode;
    }
    
    /**
     * Requires op to be an Eclipse WST WSDL operation because of the cast. Values go into the
     * operation's own document when it has an enclosing definition, otherwise into a newly built
     * standalone document.
     */
    public void serializeNode(Node n, Operation op)
    {
        Document document = null;
        try {
        	if (((org.eclipse.wst.wsdl.Operation) op).getEnclosingDefinition() != null)
        		document = ((org.eclipse.wst.wsdl.Operation)op).getEnclosingDefinition().getDocument();
            if(document == null )
            {
                DocumentBuilderFactory docBldrFactory = new DocumentBuilderFactoryImpl();  
                DocumentBuilder docBldr = docBldrFactory.newDocumentBuilder();
                document = docBldr.newDocument();
            }
        }catch (ParserConfigurationException ex) {}
        
        // The documentation container is created only when the operation has none. Otherwise the
        // first existing genprops.ciaz child is reused, so repeated serialization updates one
        // element instead of adding another.
        Element container = op.getDocumentationElement();
        Element e = null;
        if(container == null)
        {
               // Namespace-qualified in the WSDL namespace so it is read as the operation's WSDL
               // documentation element.
               container = document.createElementNS("http://schemas.xmlsoap.org/wsdl/", 
                                                    "wsdl:documentation");
               op.setDocumentationElement(container);
                e = document.createElement("genprops.ciaz");
                container.appendChild(e);
        }
        else
        {
            NodeList nodes = container.getElementsByTagName("genprops.ciaz");
            if(nodes.getLength()>0)
                e = (Element) nodes.item(0);
            else
            {
                e = document.createElement("genprops.ciaz");
                container.appendChild(e);
            }
        }
        
        String name = op.getName();
        // dplProgram is reset from the operation name so it matches the operation, whatever value
        // the editor held.
        n.get("dplProgram").setValue( MRPluginUtil.convertToCobolFileName("AD"+name) );
      
    	// setAttribute replaces any value left by an earlier serialization, so the element mirrors
    	// the node's current properties.
    	e.setAttribute("invokeType",n.get("invokeType").getValue());
        e.setAttribute("dplLinkToName",n.get("dplLinkToName").getValue());
        e.setAttribute("dplLinkToTranid",n.get("dplLinkToTranid").getValue());
        e.setAttribute("dplMaxCommareaLen",n.get("dplMaxCommareaLen").getValue());
        e.setAttribute("dplSysid",n.get("dplSysid").getValue());
        e.setAttribute("mqGetProgram",n.get("mqGetProgram").getValue());
        e.setAttribute("mqGetTranid",n.get("mqGetTranid").getValue());
        e.setAttribute("mqGetWaitInterval",n.get("mqGetWaitInterval").getValue());
        e.setAttribute("mqMaxOutMsgLen",n.get("mqMaxOutMsgLen").getValue());
        e.setAttribute("mqPutMsgType",n.get("mqPutMsgType").getValue());
        e.setAttribute("mqPutProgram",n.get("mqPutProgram").getValue());
        e.setAttribute("mqPutReplyQMgr",n.get("mqPutReplyQMgr").getValue());
        e.setAttribute("mqPutReplyQueue",n.get("mqPutReplyQueue").getValue());
        e.setAttribute("mqPutReqQueue",n.get("mqPutReqQueue").getValue());
        e.setAttribute("mqPutTranid",n.get("mqPutTranid").getValue());
        
        if(op.getName() == null || op.getName().equals(""))
        	op.setName(name);
    }
	/**
	 * Builds the edit UI for n under parent with no extra SWT style bits.
	 */
	public INodeEditComposite getUpfrontPropertiesComposite(Composite parent, Node n) {
		return new UpfrontCiazInvokeNodeEditComposite(n, parent, SWT.NONE);
	}
}
