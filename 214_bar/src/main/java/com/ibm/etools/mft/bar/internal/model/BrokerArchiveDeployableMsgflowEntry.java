/*
 * Parses a message flow or subflow entry from its UTF-8 bytes into a MessageFlow and indexes it
 * for property lookups. The constructor runs load once. Load records the flow name and version,
 * the user-defined flow property names, node.property keys with their node types, the promoted
 * node.property names and a subflow node table, and the lookup methods then read those
 * collections. syncFileContents works the other way, writing the in-memory flow back into the
 * entry bytes.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.broker.config.appdev.FlowProperty;
import com.ibm.broker.config.appdev.FlowRendererMSGFLOW;
import com.ibm.broker.config.appdev.GenericNode;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.Node;
import com.ibm.broker.config.appdev.NodeProperty;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BrokerArchiveDeployableMsgflowEntry extends BrokerArchiveDeployableEntry {

    /**
     * Set at the end of load even when parsing failed, so the getters never parse a second time.
     */
    private boolean fLoaded = false;

    /**
     * Message flow object
     */
    private MessageFlow fmsgFlow = null;
    
    /**
     * message flow name, which is the name of the .msgflow or .subflow file without its extension
     */
    private String fMsgflowName= null;
    
    /**
     * user defined properties
     */
    private List<String> fUdps = null;
    
    /**
     * promoted properties, each given as nodeName.propertyName
     */
    private List<String> fPps = null;
    
    /**
     * nodeName.propertyName -> node type
     */
    private Map<String /*nodeName.promotedPropertyName*/, String /*nodeType*/> fNodeNameType = null;
    
    /**
     * flag indicates whether this is a sub flow
     */
    private boolean isSubflow = false;

    /**
     * subflow node name -> subflow file name
     */
    private HashMap<String, String> fSubflowKeyTable = null;
    
    public BrokerArchiveDeployableMsgflowEntry(String fname, byte[] fContents, long timestamp, String entryData, Document document, BrokerArchiveIOFile desc) {
        super(fname, fContents, timestamp, entryData, document, desc);
        // Any name containing .subflow marks a subflow, not only a name that ends in it.
        if(getName().indexOf(".subflow")!= -1) {
            isSubflow = true;
        }
        load();
    }

    public boolean isSubflow(){
        return isSubflow;
    }

    /**
     * Serializes fmsgFlow back into fFileContents so that edits made to the flow object reach the
     * entry bytes; if rendering throws, the old bytes stay.
     */
    public void syncFileContents() {
        // Update the fFileContents
        try {
            fFileContents = FlowRendererMSGFLOW.toString(fmsgFlow).getBytes("UTF-8"); //$NON-NLS-1$
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            final String eMsg = e.getMessage();
            // asyncExec queues the dialog on the display thread, so the caller does not wait for
            // it to close.
            Display.getDefault().asyncExec(new Runnable() {
                public void run() { 
                    MessageDialog.openError(Display.getDefault().getActiveShell(), BARMessages.BARDialog_flow_api_error, eMsg);
                }
            });
            e.printStackTrace();
        }
    }

    public boolean isLoaded(){
        return fLoaded;
    }
    
    public MessageFlow getMsgflow(){
        if(!isLoaded())
            load();
        return fmsgFlow;
    }
    
    public String getMsgflowName(){
        if(!isLoaded())
            load();
        return fMsgflowName;
    }
    
    private void load(){
        // Drops the last extension, e.g. pkg/Orders.msgflow gives pkg/Orders; a name without '.'
        // makes substring throw here, outside the try.
        fMsgflowName=getName().substring(0, getName().lastIndexOf('.'));
        try {
            // If reading throws, the catch blocks run, so fVersion is not updated and the subflow
            // table and property collections stay null.
            fmsgFlow = FlowRendererMSGFLOW.read(new String(fFileContents, "UTF-8"), getName());  //$NON-NLS-1$
            // set the version from the msgflow
            fVersion = fmsgFlow.getVersion();
            if(fSubflowKeyTable==null)
                fSubflowKeyTable = new HashMap<String, String>();
            if(fUdps==null){
                fUdps = new ArrayList<String>();
                fPps = new ArrayList<String>();
                fNodeNameType = new HashMap<String /*nodeName.promotedPropertyName*/, String /*nodeType*/>();
                Vector fps = fmsgFlow.getFlowProperties();
                for(Iterator it=fps.iterator(); it.hasNext();){
                    FlowProperty fp=(FlowProperty)it.next();
                    if(fp.isUserDefined())
                        fUdps.add(fp.getName());
                }
                Vector nodes = fmsgFlow.getNodes();
                for(Iterator it=nodes.iterator(); it.hasNext();){
                    Node node=(Node)it.next();
                    if(node instanceof SubFlowNode){
                        String nodeType = node.getTypeName();
                        int index = nodeType.indexOf('/');
                        // Replaces each '/' with a backslash, e.g. type pkg/sub/Child gives
                        // pkg\sub\Child.subflow; because the test is index>0, a '/' at the very
                        // start ends the loop.
                        while(index>0){
                            nodeType = nodeType.substring(0, index) + '\\' + nodeType.substring(index+1);
                            index = nodeType.indexOf('/');
                        }
                        fSubflowKeyTable.put(node.getNodeName(), nodeType + ".subflow");
                    } else if(!(node instanceof GenericNode)) {
                        Enumeration enu=node.getPropertyNames();
                        if(fps!=null && enu.hasMoreElements()){   
                            while(enu.hasMoreElements()){
                                String propName=(String)enu.nextElement();
                                NodeProperty prop=node.findPropertyByName(propName);
                                String nodeType=node.getTypeName();
                                // Cuts the type at the first Node, e.g. FileInputNode becomes
                                // FileInput, which is the form that
                                // getConfigurablePropertiesFullNodeNameByNodeType compares with.
                                if(nodeType.indexOf("Node")!=-1)
                                    nodeType = nodeType.substring(0, nodeType.indexOf("Node"));//$NON-NLS-1$
                                // Each property gets a key here, promoted or not; a repeated key
                                // overwrites the earlier type.
                                fNodeNameType.put(node.getNodeName()+"."+prop.getPropertyName(), nodeType);
                                if(prop.isConfigurable() && BAMessageFlowUtil.isPropertyPromoted(node, fmsgFlow, prop.getPropertyName()))
                                    fPps.add(node.getNodeName()+"."+prop.getPropertyName());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            final String eMsg = e.getMessage();
            Display.getDefault().asyncExec(new Runnable() {
                public void run() { 
                    MessageDialog.openError(Display.getDefault().getActiveShell(), BARMessages.BARDialog_flow_api_error, eMsg);
                }
            });
            e.printStackTrace();
        }
        fLoaded = true;
    }
    
    public boolean isUserDefinedOrPromotedProperty(Element propEle){
        // The uri must contain '#'; the text after the first '#', up to any next one, is the key,
        // e.g. x#In1.queueName checks In1.queueName against both lists.
        String fullyQualifiedName = propEle.getAttribute("uri").split("#")[1];//$NON-NLS-1$ $NON-NLS-2$
        if(fPps.contains(fullyQualifiedName)||fUdps.contains(fullyQualifiedName)){
            return true;
        }
        return false;
    }
    
    public boolean isUserDefinedProperty(String attrName){
        if(fUdps.contains(attrName)){
            return true;
        }
        return false;
    }
    
    /**
     * Returns the trimmed node type for a node.property key, or null if none was recorded.
     */
    public String getNodeName(String name){
        return fNodeNameType.get(name);
    }
    
    /**
     * Collects flow#node for every recorded key whose type equals nameFilter, with File.separator
     * in the flow name turned into '.'. With separator / and flow pkg/Orders, keys In1.queueName
     * and In1.topic of type MQInput both give pkg.Orders#In1, which the set keeps once.
     */
    public Set getConfigurablePropertiesFullNodeNameByNodeType(String nameFilter){
        Iterator it=fNodeNameType.keySet().iterator();
        Set set=new HashSet();
        while(it.hasNext()){
            String name=(String)it.next();
            if(fNodeNameType.get(name).equals(nameFilter)&&name.indexOf(".")!=-1){
                String flowName = this.fMsgflowName.replace(File.separator, ".");
                set.add(flowName+"#"+name.substring(0, name.lastIndexOf(".")));
            }
        }
        return set;
    }

    public BrokerXMLHelper createBrokerXMLHelper() {
        return new BrokerXMLHelper(this);
    }

    /**
     * Returns the entry's own map, not a copy.
     */
    public HashMap<String, String> getSubflowKeyTable(){
        return fSubflowKeyTable;
    }
}
