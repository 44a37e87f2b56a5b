package com.ibm.etools.sfm.runtime.csfr;

import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.EnumerationNodeProperty;
import com.ibm.etools.sfm.generator.INeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGenerator;
import com.ibm.etools.sfm.generator.IUpfrontPropertiesProvider;
import com.ibm.etools.sfm.generator.IUpfrontPropertiesUtil;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerator;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaRuntimeDeployer;
import com.ibm.etools.sfm.runtime.ciaz.CiazCobolProvider;
import com.ibm.etools.sfm.runtime.ciaz.CiazInvokeNode;
import com.ibm.etools.sfm.runtime.ciaz.CiazNavigatorNode;
import com.ibm.etools.sfm.runtime.ciaz.CiazPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.model.util.MXSDUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CSFRCobolProvider extends CiazCobolProvider implements IUpfrontPropertiesProvider
{

    public static final String copyright = "Licensed Materials - Property of IBM "
        + "AIMCSFM00 "
        + "5724T07 "
        + "(C) Copyright IBM Corp. 2006, 2007 "
        + "All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    public static final String CSFR_RUNTIMEID = "com.ibm.etools.sfm.runtime.csfr"; //$NON-NLS-1$

    public static final String CSFR_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/cicssfrv3r2/"; //$NON-NLS-1$

    protected static final String CHANNEL_INPUT_PROPERTIES_KEY = "ChanInput|\n"; //$NON-NLS-1$

    protected static final String CHANNEL_OUTPUT_PROPERTIES_KEY = "ChanOutput|\n"; //$NON-NLS-1$
    
    // 3 container properties -> container name, message name, optional flag
    protected final int CONTAINER_PROPERTY_COUNT = 3;
    
    public CSFRCobolProvider()
    {
        super();
    }

    /**
     * Returns the label to be displayed on the transform button of Eflow Impl
     * 
     * @return
     */
    public String getButtonLabel()
    {
        return CSFRPlugin.getResourceString( "csfrName" ); //$NON-NLS-1$
    }

    /**
     * Get folder displayed in flow properties tree for runtime-specific items.
     * 
     * @return String name of folder
     */
    public String getFolderName() {
        return CSFRPlugin.getResourceString( "csfrFolderName" );
    }
    
    public boolean isFlowValid(IFile seqflow)
    {
        boolean rc = true;
        String flowName = seqflow.getName();
        // The extension is cut from the last dot; the name is kept as it is only when there is no
        // extension and the name is not ".".
        flowName = seqflow.getFileExtension() == null && !flowName.equals(".") ? flowName : flowName.substring(0, flowName
                .lastIndexOf("."));
        setSequenceReader(new SequenceReader());
        getSequenceReader().getSeqflow(seqflow);
        SequenceImpl seq = getSequenceReader().getSequence();
        // A flow with no operation is invalid; clear() runs on both paths so the reader state does
        // not carry over to the next call.
        if (seq.getOperation() == null)
        {
            clear();
            return false;
        }
        clear();
        return rc;

    }

    public String getShortName()
    {
        return "cicssfrv3r2"; //$NON-NLS-1$
    }

    public String getNamespace()
    {
        return CSFR_NAMESPACE;
    }

    public INeoRuntimeGenerator getGenerator(Node nodeset, IFile seqflow) {
        CiaCobolGenerator gen = new CiaCobolGenerator(nodeset, seqflow, this);
        // The reference comparison is only true when this is the same IFile object held by the
        // provider.
        if (seqflow == getSeqFlow())
        {
            // Regenerating from the navigator uses the seqflow of this provider,
            // so reuse its resource set
            gen.setResourceSet(getResourceSet());
            
        }
        return gen;

    }

	protected CiazNavigatorNode createNavigatorNode(CiazCobolProvider runtime, Sequence sequence,
			boolean outerFlow) {
		return new CSFRNavigatorNode(runtime, sequence, outerFlow);
	}

    protected void processInvokes(List invokes, CiazNavigatorNode nodeset,
            SequenceReader seqUtil) throws CiaCobolGenerationException
    {
        Iterator it = invokes.iterator();
        while (it.hasNext())
        {
            SeqBlock block = (SeqBlock) it.next();
            // The eClass of the block is cast to InvokeImpl; every element in the list must
            // satisfy this cast or a ClassCastException ends generation.
            InvokeImpl invoke = (InvokeImpl) block.eClass();
            
            Node invokeNode = new CSFRInvokeNode(invoke, getShortName());            
            ((CSFRInvokeNode) invokeNode).setNavigatorNode(nodeset);
            String displayName = block.getDisplayName();
            // A display name holding DBCS characters is replaced by its mapped name, but only when
            // DBCS settings are on.
            if(DBCSUtil.containDBCSChar(displayName) && DBCSUtil.isDbcsSettings()){
                DbcsLiteralsMapping mappingDbcs = DbcsLiteralsMapping.getInstance();
                displayName = NodeEditComposite.getPreferenceMappingName(mappingDbcs, displayName, "mappingDplProgram"); //$NON-NLS-1$
            }
            if (displayName != null && !displayName.trim().equals("")) { //$NON-NLS-1$
            	invokeNode.setDisplayName(displayName);
            }
            int invokeType = -1;
            
            // Plugin must fail if invoke activity does not have binding and operation defined.
            if (invoke.getOperation() == null) {
                String errorMsg = CiazPlugin.getString("OPER_MUST_BE_DEFINED", displayName);
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                        .getSymbolicName(), 0, errorMsg, null);
                throw new CiaCobolGenerationException(status);
            }
            
            if (invoke.getOperation().getInput() == null) {
                String errorMsg = CiazPlugin.getString("INPUT_OPER_MUST_BE_DEFINED", invoke.getOperation().getName(), displayName);
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                        .getSymbolicName(), 0, errorMsg, null);
                throw new CiaCobolGenerationException(status);
            }
            
            Message m = invoke.getOperation().getInput().getMessage();
            invokeType = MXSDUtil.getMXSDFileType(m);
            // If operation is already chosen, display it in composite
            String invokeName = invoke.getName();
            seqUtil.setBindingProperties(invokeNode, invoke, invokeName, this);

            // Names starting with "DFH" get the prefix "invoke"; for example "DFHABC" becomes
            // "invokeDFHABC".
            invokeNode.get("invokeActivityName").setValue( //$NON-NLS-1$
            		displayName.startsWith("DFH") //$NON-NLS-1$
            		? "invoke" + displayName //$NON-NLS-1$
            		: displayName);
            invokeNode.get("invokeActivityName").setUseDefault(false); //$NON-NLS-1$
            EnumerationNodeProperty prop = (EnumerationNodeProperty) invokeNode.get("invokeType"); //$NON-NLS-1$
            prop.setUseDefault(false);

            // Type 2: custom invoke; falls back to the default handling when no custom type is set
            if (invokeType == 2) {
                ICustomProperties custProps = ((CiazInvokeNode)invokeNode).getCustomProperties();
                if (custProps != null && custProps.getCustomInvokeType() != null) {
                    prop.setKeys(new String[] { custProps.getCustomInvokeType() });
                    prop.setDisplayValues(new String[] { custProps.getCustomInvokeTypeDisplayName() });
                    prop.setValue(custProps.getCustomInvokeType());
                }
                else {
                    // Setting -1 sends a custom invoke with no custom type through the default
                    // DPL, CHANNEL and MQ setup below.
                    invokeType = -1;
                }
            }
            
            // Translate the operation configuration data into node property settings, so the
            // user can tweak it.
            if (invokeType == -1) {
                prop.setValue("DPL");
                prop.setKeys(new String [] { "DPL", "CHANNEL", "MQ" });
                prop.setDisplayValues(new String [] { CiaConstants.DISPLAY_DPL, CiaConstants.DISPLAY_CHANNEL, CiaConstants.DISPLAY_MQ});
                
                invokeNode.get("dplProgram").setValue(MRPluginUtil.convertToCobolFileName("AD" + displayName)); //$NON-NLS-1$ //$NON-NLS-2$
                invokeNode.get("dplProgram").setUseDefault(false); //$NON-NLS-1$
                
                invokeNode.get("dplTranid").setValue("CMAS");
                invokeNode.get("dplTranid").setUseDefault(false);
                
                String progname = MRPluginUtil.convertToCobolFileName(displayName);
                // An 8-character name is cut to 7 so that adding the one-letter G or P suffix
                // gives at most 8 characters; for example "ABCDEFGH" gives "ABCDEFGG" and
                // "ABCDEFGP".
                if (progname.length() == 8) {
                    progname = progname.substring(0, 7);
                }
                
                invokeNode.get("mqGetProgram").setValue(progname + "G"); //$NON-NLS-1$
                invokeNode.get("mqGetProgram").setUseDefault(false); //$NON-NLS-1$
                
                invokeNode.get("mqPutProgram").setValue(progname + "P"); //$NON-NLS-1$
                invokeNode.get("mqPutProgram").setUseDefault(false); //$NON-NLS-1$
                
                invokeNode.get("mqGetTranid").setValue("CMAU"); //$NON-NLS-1$
                invokeNode.get("mqGetTranid").setUseDefault(false); //$NON-NLS-1$
                
                invokeNode.get("mqPutTranid").setValue("CMAU"); //$NON-NLS-1$
                invokeNode.get("mqPutTranid").setUseDefault(false); //$NON-NLS-1$

                // Channel properties
                invokeNode.get("channelAdapter").setValue(MRPluginUtil.convertToCobolFileName("AD" + displayName));
                invokeNode.get("channelAdapter").setUseDefault(false);
                
                invokeNode.get("channelName").setValue("DFHMA-DPL-CHNL");
                invokeNode.get("channelName").setUseDefault(false);
                
                invokeNode.get("channelTranid").setValue("CMAS");
                invokeNode.get("channelTranid").setUseDefault(false);
            }
            // Type 0: FEPI
            else if (invokeType == 0) {
                prop.setValue("FEPI");
                prop.setKeys(new String [] { "FEPI", "L3270Bridge" });
                prop.setDisplayValues(new String [] { "FEPI", CiazPlugin.getString("LINK3270_BRIDGE")}); //$NON-NLS-1$
            }
            // Type 1: Link3270 bridge
            else if (invokeType == 1) {
                prop.setValue("L3270Bridge");
                prop.setKeys(new String [] { "FEPI", "L3270Bridge" });
                prop.setDisplayValues(new String [] { "FEPI", CiazPlugin.getString("LINK3270_BRIDGE")}); //$NON-NLS-1$
            }

            //load the CSFR specific properties
            invokeNode.readUpfrontProperties(invoke.getOperation());
            
            nodeset.getChildNodes().add(invokeNode);
        }

    }

    public INeoRuntimeDeployer getRuntimeDeployer()
    {
        // The deployer is made once on first request and then reused.
        if (runtimeDeployer != null)
        {

            return runtimeDeployer;
        }
        runtimeDeployer = new CiaRuntimeDeployer(
                getRuntimeId());
        return runtimeDeployer;
    }

    public String getRuntimeId()
    {
        return CSFR_RUNTIMEID;
    }
    
    /**
     * Read a runtime-specific template from a plugin and return as a byte[].
     * 
     * @param templateName String name of template to retrieve
     * @return byte[] containing contents of template
     */
    public byte[] getRuntimeGenerationTemplate(String templateName) {
        byte[] result = CSFRPlugin.getDefaultTemplate(templateName);
        // Templates not found in this plugin are taken from the superclass.
        if (result == null) {
            return super.getRuntimeGenerationTemplate(templateName);
        }
        return result;
    }

    public IUpfrontPropertiesUtil getUpfrontPropertiesUtil()
    {
        return new CSFRUpfrontPropertiesUtil();
    }


    protected String serializeSingleNode(Node node, boolean isChild,
            String innermostFlowName)
    {
        String newInnermostFlowName = super.serializeSingleNode(node, isChild,
                innermostFlowName);
        StringBuffer serializeString = new StringBuffer(""); //$NON-NLS-1$
        if (!(node instanceof CSFRInvokeNode))
        {
            //we are only interested in CSFR invoke nodes
            return newInnermostFlowName;
        }
        //at this point we know that the node we have is a CSFRInvokeNode
        CSFRInvokeNode cNode = (CSFRInvokeNode) node;
        
        try 
        {
            //if the CSFRInvokeNode type is not CHANNEL we don't want to serialize the channel properties
            Object objInvType = cNode.getProperties().get("invokeType"); //$NON-NLS-1$
            // Only CHANNEL invokes save their channel properties; other types keep only what the
            // superclass saved.
            if(!(objInvType instanceof NodeProperty) || !((NodeProperty)objInvType).getValue().equals("CHANNEL"))
            {
                return newInnermostFlowName;        
            }
            // Pass 0 writes the input properties and pass 1 the output properties, each under its
            // own key, matching the order loadSingleNode reads them back.
            for (int i = 0; i < 2; i++)
            {
                boolean isInput = i == 0 ? true : false;
                
                //input and output properties are saved under different keys so loading can put the data back in the right place
                Map properties = isInput ? cNode.getChannelInputProperties() : cNode.getChannelOutputProperties();
                Iterator iter = properties.keySet().iterator();
                while(iter.hasNext())
                {
                    String key = (String) iter.next();
                    Object objKey = properties.get(key);
                    if( objKey instanceof NodeProperty)
                    {
                        NodeProperty np = (NodeProperty) properties.get(key);
                        //record the name of the node property and its value
                        serializeString.append(np.getName() + '#' + '\n');
                        serializeString.append(np.getValue() + '#' + '\n');
                    }
                    else 
                    {
                        //this is to handle channel node data configuration properties data structures
                        //that would have a vector containing NodeProperty classes
                        if(objKey instanceof Vector)
                        {
                            Object vecValue;
                            Iterator vecIt = ((Vector)objKey).iterator();
                            while (vecIt.hasNext())
                            {
                                vecValue = vecIt.next();
                                if(vecValue instanceof NodeProperty)  
                                {
                                    // Null values are written as empty strings so that every
                                    // property still adds exactly one delimited entry and later
                                    // positions do not shift.
                                    String npVal = ((NodeProperty) vecValue).getValue();
                                    if(npVal == null){
                                        npVal = ""; //$NON-NLS-1$
                                    }
                                    serializeString.append(npVal + '#' + '\n');
                                }                                
                            }
                        }
                    }
                }
                String nodeCodeString = getChannelNodeSerializationKey(node, innermostFlowName, isInput);
                neoPlugin.SetSettingsString(nodeCodeString, serializeString.toString());
                // The buffer is reset so the output settings do not also hold the input entries.
                serializeString = new StringBuffer("");
            }
            // Unlike the early returns, this returns the flow name passed in, not the one from the
            // superclass.
            return innermostFlowName;
        }
        catch(Exception e) 
        {
            //if saving fails, just don't save the properties
            e.printStackTrace();
        }     
        
        
        return innermostFlowName;
    }

    protected String loadSingleNode(Node node, boolean isChild,
            String innermostFlowName)
    {
        String newInnermostFlowName = super.loadSingleNode(node, isChild,
                innermostFlowName);
        if (!(node instanceof CSFRInvokeNode))
        {
            return newInnermostFlowName;
        }
        CSFRInvokeNode cNode = (CSFRInvokeNode) node;
        Map properties = cNode.getProperties();
        
        try 
        {
            //if the CSFRInvokeNode type is not CHANNEL we don't want to load the channel properties
            Object objInvType = properties.get("invokeType"); //$NON-NLS-1$
            // This must match the check in serializeSingleNode, or nothing would be saved for the
            // key this reads.
            if(!(objInvType instanceof NodeProperty) || !((NodeProperty)objInvType).getValue().equals("CHANNEL"))
            {
                return newInnermostFlowName;  
            }
            
            String settingString;
            
            int delimiterLength = "#\n".length(); //$NON-NLS-1$
            
            //restore the input properties first, then the output properties
            for (int i = 0; i < 2 ; i++)
            {
                boolean isInput = i == 0 ? true : false;
                settingString = neoPlugin.getSettingsString(getChannelNodeSerializationKey(node, innermostFlowName, isInput));
                Map containerProps;
                if(isInput)
                {
                    containerProps = cNode.getChannelInputProperties();
                }
                else
                {
                    containerProps = cNode.getChannelOutputProperties();
                }
                // A missing or empty setting leaves this direction's container map untouched, so
                // defaults survive when nothing was saved.
                if (settingString != null && !settingString.equals(""))
                {
                    // Starting at minus the delimiter length makes the first value begin at offset
                    // 0; with "a#\nb#\n" the first value is "a" and the next starts at 0 + 3.
                    int previousIndex = -delimiterLength;
                    Vector propVector = null;
                    String messageName = ""; //$NON-NLS-1$
                    String value;
                    Object valueObj;
                    int counter = 0;
                    
                    //only parse it if we have a valid string to parse
                    int index = settingString.indexOf("#\n"); //$NON-NLS-1$
                    
                    //find all the delimiters to parse the containers
                    while(index != -1 && index < settingString.length() && previousIndex + delimiterLength <= index)
                    {
                        //we are done if all the containers have been added
                        if( (counter /3) >= containerProps.size())
                        {
                            break;
                        }
                        //start a new vector for each container
                        if(counter % CONTAINER_PROPERTY_COUNT == 0)
                        {
                            propVector = new Vector();
                            propVector.add(new NodeProperty("containerName", ""));
                            messageName = ""; //$NON-NLS-1$
                            propVector.add(new NodeProperty("message", messageName));  //$NON-NLS-1$
                            propVector.add(new NodeProperty("optional","false")); //$NON-NLS-1$
                        }
                        
                        //parse out the value
                        value = settingString.substring(previousIndex + delimiterLength, index);
                        
                        //if this value was not serialized then we don't want to restore it inorder to lose the default value that was intended
                        if(propVector.size() > counter % CONTAINER_PROPERTY_COUNT)
                        {
                            valueObj = propVector.get(counter % CONTAINER_PROPERTY_COUNT);
                            if(valueObj instanceof NodeProperty)
                            {
                                ((NodeProperty)valueObj).setValue(value);
                            }
                        }
                        previousIndex = index;
                        
                        // The vector is stored only once its third value is read, so a trailing
                        // partial container is never put into the map.
                        if(counter % CONTAINER_PROPERTY_COUNT == CONTAINER_PROPERTY_COUNT - 1)
                        {                            
                            String prefix = isInput? "inputContainer" : "outputContainer"; //$NON-NLS-1$ //$NON-NLS-2$
                            //associate all mappings with the container key 0..number of containers and increment by one for each mapping
                            containerProps.put(prefix + ((int)(counter / CONTAINER_PROPERTY_COUNT)), propVector);
                        }
                        counter++;
                        index = settingString.indexOf("#\n",index + delimiterLength); //$NON-NLS-1$
                    }                    
                }
            }
            return newInnermostFlowName;
        }
        catch (Exception e) 
        {
            //just don't restore the propeties if there was something that made the data not parse correctly
            e.printStackTrace();
        }    

        return newInnermostFlowName;
    }

    /**
     * returns the key for each of the channel nodes so that the data can be saved and restored again
     * @param node  invoke node that we are restoring or storing information for
     * @param innermostFlowName flow the node is in
     * @param isInput is this accessing or setting the input properties of the node
     * @return the key used to save or restore the node
     */
	protected String getChannelNodeSerializationKey(Node node, String innermostFlowName, boolean isInput)
    {
        String key = isInput ? CHANNEL_INPUT_PROPERTIES_KEY : CHANNEL_OUTPUT_PROPERTIES_KEY;
	    // The key combines direction, display name, flow, location and runtime short name, so
	    // renaming or moving a node stops its saved channel data from loading.
	    return key + node.getDisplayName() + "@\n SavedGenProps " //$NON-NLS-1$
			+ innermostFlowName 
			+ "@\n SavedGenProps " + node.getLocation() //$NON-NLS-1$
			+ "@\n SavedGenProps " + node.getRuntimeShortName(); //$NON-NLS-1$
}    
}
