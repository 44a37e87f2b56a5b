/*
 * Compiles one message flow file into two XML documents, a flattened compiled flow (CMF) and a
 * deployment descriptor, and serializes them to caller streams for an archive. compile loads the
 * flow through EMF, then flattenMessageFlow rebuilds it one nesting level lower, in a fresh
 * generated resource per pass, until no node of the result is itself a composite. During each pass
 * listofNodes maps the new node copies by compound id, configurableProperties gathers each exposed
 * property with the node properties it targets, and logicalConnections records, for every new
 * connection, the chain of original hops it stands for. The last flat composite is written as a
 * property table, node elements and connection elements, and the same property table feeds the
 * deployment descriptor. All of this lives in instance fields, so one compile must finish before
 * the next begins on the same instance.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.InnerFlowUtils;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Plugs into archive generation through IBarGeneratorDelegate: addToBarFile and its two narrower
 * variants run compile or compileDeployDesc, then serialize the documents left in cmfDocument and
 * deployDescDoc.
 */
public class MessageFlowCompiler extends AbstractBarGeneratorDelegate implements WMQIConstants, IBarGeneratorDelegate {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Maps a Key built from a compound node id to the node copy made in the current pass.
	 * flattenOneLevel replaces it before each pass, addAllNodes fills it, and findNode reads it
	 * while connections are rebuilt, so nodes must be added before any connection.
	 */
	private HashMap listofNodes = null;
	/**
	 * Maps a compound node id to its dotted display label chain, built by updateDisplayName;
	 * putNodesInDOMTree prefers this label over the node's own display name.
	 */
	private HashMap listofNodeLabels = null;
	/**
	 * Ids of node copies lifted out of an opaque flow; addConfigurableProperties exposes only
	 * promoted properties for nodes whose id is in this set.
	 */
	private HashSet listofNodesInOpaqueFlows = null;
	/**
	 * Maps a node id to the attribute names that an enclosing flow promotes onto it.
	 * addTargetProperties fills it and addConfigurableProperties reads it on a later pass.
	 */
	private HashMap listofPropertiesPromotedToParent = null;
	/**
	 * Maps each ConfigurablePropertyElement to an ArrayList of TargetProperty entries naming the
	 * node properties it sets. Both the CMF property table and the deployment descriptor are
	 * written from it.
	 */
	private Hashtable configurableProperties = null;
	/**
	 * Lazy index from node uuid to the set of attribute names already covered by some configurable
	 * property. It stays null until isNodePropertyExposedInDOMTreeAsConfigurable first runs, which
	 * happens after flattening.
	 */
	private HashMap configurablePropertiesExposedInCMF = null;
	/**
	 * User-defined configurable properties of the node being expanded right now, keyed like
	 * configurableProperties. It is cleared for every expanded node, so inner leaves inherit only
	 * those of their own parent.
	 */
	private Hashtable userDefinedProperties = null;
	/**
	 * Maps a connection of a generated flow to a LinkedList of LogicalConnection hops, numbered by
	 * level, that describe the original path through nested flows that the connection replaces. A
	 * key may map to null when it has no recorded hops.
	 */
	private HashMap logicalConnections = null;

	/**
	 * Created in each flattenMessageFlow call with the project, the top flow name, the parameters
	 * and the dependency set. It supplies compiled values and compatibility details for node
	 * properties.
	 */
	private PropertyCompilerDelegate propertyCompilerDelegate;
	
	/**
	 * Generator for the pass in progress. flattenMessageFlow replaces it before every pass, and
	 * addNodesAndTheirConfigurableProperties adds node copies through this field, so it must be
	 * the same generator that flattenOneLevel receives.
	 */
	protected MessageFlowGenerator flatMessageFlow = null;
	protected Document cmfDocument = null;
	protected Document deployDescDoc = null;
	/**
	 * All three are rebuilt by initialize for each compile; cmfRoot is appended to cmfDocument
	 * only at the end of putCmfInXmlDocument, after every child has been added to it.
	 */
	protected Element cmfRoot= null;
	protected IProject project = null;	
	protected String namespace = null;
	/**
	 * Caller-supplied parameters. This class reads only versionNumber, for the versioned flow
	 * name, and hands the whole set to the PropertyCompilerDelegate.
	 */
	protected Properties compilationParameters = null;
	
	/**
	 * Holds file.getName() as set in initialize, and is passed to every MessageFlowGenerator
	 * created during flattening.
	 */
	protected String fileNameWithoutExt = null;
	protected IResource compiledResource = null;
	/**
	 * Log writer created by addToBarFile. Every use is guarded against null, so the narrower entry
	 * points run with whatever log an earlier call left, or with none.
	 */
	private MessageFlowCompilerLog report;
	
	
	//Constant Strings
	// cmf document
	public static final String UUID = "uuid"; //$NON-NLS-1$
	/**
	 * Attribute names written on node, ConfigurableProperty and TargetProperty elements of the CMF
	 * document.
	 */
	public static final String LABEL = "label"; //$NON-NLS-1$
	public static final String MY_URI = "uri"; //$NON-NLS-1$
	public static final String DEFAULT = "brokerDefault"; //$NON-NLS-1$
	public static final String OVERRIDE = "override"; //$NON-NLS-1$ 
	public static final String TYPE = "type"; //$NON-NLS-1$
	public static final String NODE_PLUGIN_ID = "nodePluginId"; //$NON-NLS-1$
	public static final String NODE_NAME = "nodeName"; //$NON-NLS-1$
	public static final String COMPILER = "propertyCompiler"; //$NON-NLS-1$
	public static final String TARGET_PROPERTY = "TargetProperty"; //$NON-NLS-1$
	public static final String NAME = "name"; //$NON-NLS-1$
	
	/**
	 * Element names; NODE is appended to the file stem of a node type's namespace URI to form that
	 * node's tag.
	 */
	public static final String NODE = "Node"; //$NON-NLS-1$ 
	public static final String CONFIGURABLE_PROPERTY_TABLE = "ConfigurablePropertyTable"; //$NON-NLS-1$
	public static final String CONFIGURABLE_PROPERTY = "ConfigurableProperty"; //$NON-NLS-1$
	
	// deployment descriptor document
	public static final String COMPILED_MESSAGE_FLOW = "CompiledMessageFlow"; //$NON-NLS-1$
    public static final String DOCUMENTATION = "Documentation"; //$NON-NLS-1$
	/**
	 * Written with the value "true" on CMF ConfigurableProperty elements built from user-defined
	 * property descriptors.
	 */
	public static final String USER_DEFINED = "userDefined"; //$NON-NLS-1$
	
	final String NAMESPACE_PLUGIN_ID = "com.ibm.etools.mft.uri";//$NON-NLS-1$
	/**
	 * Suffix after '#' in the id given to the wrapper node of the top flow. An id equal to a
	 * prefix plus this suffix counts as top level and gets no parent prefix in findNode, getURI
	 * and getPromotedAttributes.
	 */
	private final String PARENT_TYPE="TYPE";//$NON-NLS-1$
	/**
	 * Namespace and flow name of the compiled file joined by '/', set in flattenMessageFlow. It is
	 * used for ids, for the versioned name and in log messages.
	 */
	private String topFlowFullName=null;
	
	// this string reflects the level of the ESQL scripts we have in this flow
	private String generalESQLLevel = "2.1";//$NON-NLS-1$
	
	// files the compiled flow depends on
	private Set dependencyFiles = null;
	
	/**
	 * Sets up the logical connections.
	 * @param allConnections List all connections from a flow.
	 * @param subFlow Parent Node.
	 * @param newConnProcessor MessageFlowGenerator object.
	 * @param listofNewNodes List of nodes.
	 */
	private MessageFlowGenerator addConnections(EList allConnections, FCMBlock subFlow, MessageFlowGenerator newConnProcessor, HashMap listofNewNodes){
		// subFlow is a composite node of the level being flattened. Its type's composition holds
		// the inner nodes and connections to rebuild, while allConnections are the level's own
		// connections, some of which end at subFlow's terminals.
		FCMComposite flow = (FCMComposite)subFlow.eClass();
	    EList nodes = flow.getComposition().getNodes();
	    EList conns = flow.getComposition().getConnections();
	    
        // flowName and parentID are the two parts addNodesAndTheirConfigurableProperties used to
        // build the keys of subFlow's inner copies, so findNode can rebuild those keys from them.
        String flowName = getNodeFullName(flow,MOF.getFlowName(subFlow));
	    String parentID = MOF.getID(subFlow);

		// The three passes share newConnProcessor and listofNewNodes. Inner connections need only
		// subFlow's own copies, while the left and right passes also look up copies of the nodes
		// on the far side of subFlow's boundary.
		reEstablishInnerConnections(newConnProcessor, listofNewNodes, conns, flowName, parentID);
		reConnectFromLeft(allConnections, newConnProcessor, listofNewNodes, conns, flowName, parentID);
        reConnectFromRight(allConnections, newConnProcessor, listofNewNodes, conns, flowName, parentID);
		return newConnProcessor;
			
	}

	/**
	 * Rewires connections that leave subFlow. An inner connection into an output node (FCMSink) is
	 * matched to each level connection whose source is subFlow and whose source terminal name
	 * equals that output node's id, and a new connection is made from the inner source's copy to
	 * the far side. When the far node is itself a composite, the path continues through its input
	 * node, so three original hops collapse into one new connection.
	 */
	private void reConnectFromRight(EList allConnections, MessageFlowGenerator newConnProcessor, HashMap listofNewNodes, EList conns, String flowName, String parentID) {
	    
	    for (Iterator i=conns.iterator();i.hasNext(); ) {	   
	        FCMConnection conn = (FCMConnection)((EObject)i.next());
            Node sourceEObj = conn.getSourceNode();
            Node targetEObj = conn.getTargetNode();	
            
            // Connections running straight from an input node to an output node have no inner node
            // to connect and are skipped.
            if (targetEObj instanceof FCMSink && !(sourceEObj instanceof FCMSource) ) {
                // An output node's id doubles as the name of the terminal subFlow shows on outer
                // connections, which the match below relies on.
                String connID = MOF.getID( conn.getTargetNode() );
                for (Iterator ic = allConnections.iterator();ic.hasNext();) {
                    FCMConnection aConn = (FCMConnection)((EObject)ic.next());
            	    Node source = aConn.getSourceNode();       	   
				    // perhaps we can rely on the source node being FCMBlock...
				    // the solution is more general if we don't trust that!
				    if (source instanceof FCMBlock) {
				        String aFlowID = MOF.getID((FCMBlock)source);
                        String sourceTermName = aConn.getSourceTerminalName();
                        
                        // Only level connections leaving this very subFlow, through the terminal
                        // named by this output node, are joined.
                        if ( parentID.equals(aFlowID) && ((sourceTermName).equals(connID))){
                            Node targetNode = aConn.getTargetNode();
                            String targetTermName = aConn.getTargetTerminalName();
                            
                            FCMComposite flowTarget = (FCMComposite)((FCMBlock)targetNode).eClass();
                            String targetFlowName = getNodeFullName(flowTarget,MOF.getFlowName((FCMBlock)targetNode));
                            
	                        // A composite far node has no single copy at the new level, so the
	                        // join goes to the inner node behind its matching input node.
	                        if ( hasSubflows(flowTarget) ) {
	                            for (Iterator ir=flowTarget.getComposition().getConnections().iterator();ir.hasNext(); ) {
	                                FCMConnection connTarget = (FCMConnection)((EObject)ir.next());
	                                Node serchSource = connTarget.getSourceNode();
	                                Node serchTarget = connTarget.getTargetNode();
	                                
	                                boolean sourceNodeIsFlow = (serchSource instanceof FCMSource);
	                                if (sourceNodeIsFlow && !(serchTarget instanceof FCMSink)) {
	                                	String serchSourceID = MOF.getID(connTarget.getSourceNode());
	                                
		                                // The input node of the far composite whose id equals the
		                                // outer target terminal name is the entry that the outer
		                                // connection fed.
		                                if ((serchSourceID).equals(targetTermName)) {
		                                    // Both ends are inner copies: the source is keyed by
		                                    // subFlow's parentID and flowName, the target by the
		                                    // far composite's own id and full name.
		                                    FCMBlock flowSubNodeSouce = findNode( listofNewNodes, (FCMBlock)conn.getSourceNode(), parentID, flowName);
		                                    FCMBlock flowSubNodeTarget = findNode( listofNewNodes, (FCMBlock)serchTarget, MOF.getID(targetNode), targetFlowName);
		                                    // A null from connect is treated by the callee as an
		                                    // existing connection, and the hops are then merged
		                                    // into that connection's list.
		                                    addAllLogicConnsFromTheRightMiddle(conn, targetEObj, aConn, connTarget, flowSubNodeSouce, flowSubNodeTarget, newConnProcessor.connect(flowSubNodeSouce, conn.getSourceTerminalName(), flowSubNodeTarget, connTarget.getTargetTerminalName()));
		                                }                                
	                                }
	                            }

	                            
	                        } else {
	                            // A leaf far node was copied under its own plain id, so it is
	                            // looked up with null parent and null flow name.
	                            FCMBlock flowSubNodeSouce = findNode( listofNewNodes, (FCMBlock)conn.getSourceNode(), parentID, flowName);
	                            FCMBlock flowSubNodeTarget = findNode( listofNewNodes, (FCMBlock)targetNode, null, null );
	                            //connect the new connection between the fcmblock (one on the outer scope) and the fcmblock (in the inner scope) in the new level.
	                            addAllLogicConnsFromTheRight(conn, targetEObj, aConn, targetTermName, flowSubNodeSouce, flowSubNodeTarget, newConnProcessor.connect(flowSubNodeSouce, conn.getSourceTerminalName(), flowSubNodeTarget, targetTermName) );
	                        }        
                        }
				    } 
                }
  
            }
	    }
	}

	/**
	 * Records the three original hops behind a connection that crosses from one composite into
	 * another: old1 runs inside the source composite to its output node, old2 is the level
	 * connection between the composites, and old3 runs inside the target composite from its input
	 * node.
	 */
	private void addAllLogicConnsFromTheRightMiddle(FCMConnection old1, Node oldMiddle, FCMConnection old2, FCMConnection old3, FCMBlock flowSubNodeSouce, FCMBlock flowSubNodeTarget, FCMConnection newLevelConn) {
	    String parentID = MOF.getID( flowSubNodeSouce );
	    // Boundary node names are rebuilt from the new endpoint ids with getNodeName, so the first
	    // and last hops name nodes in the compound form the CMF uses.
	    String edgeID = getNodeName(oldMiddle,parentID);
	    LogicalConnection lvl1Conn = new LogicalConnection(parentID, old1.getSourceTerminalName(), edgeID, old1.getTargetTerminalName(),1);
	    // The middle hop keeps the plain ids of the level connection's ends;
	    // addLogicConnsInTheMiddle matches it against stored connections to expand it further.
	    LogicalConnection lvl2Conn = new LogicalConnection(MOF.getID(old2.getSourceNode()), old2.getSourceTerminalName(), MOF.getID(old2.getTargetNode()), old2.getTargetTerminalName(),2);
	    
	    String parentIDTarget = MOF.getID( flowSubNodeTarget );
	    String edgeIDTarget = getNodeName(old3.getSourceNode(),parentIDTarget);
	    LogicalConnection lvl3Conn = new LogicalConnection(edgeIDTarget,old3.getSourceTerminalName(),parentIDTarget, old3.getTargetTerminalName(),3);
	    
	    LinkedList lls= new LinkedList();
	    lls.addLast(lvl1Conn);
	    lls.addLast(lvl2Conn);
	    lls.addLast(lvl3Conn);
	    // A non-null newLevelConn was just created and gets a fresh list. Otherwise the existing
	    // connection between the same endpoint copies and terminals is found, and these hops are
	    // merged into its list.
	    if (newLevelConn!=null){
			addLogicConnsInTheMiddle(newLevelConn,lls);
		} else{// the connection already exists. 
			FCMConnection top = findConnection(MOF.getID(flowSubNodeSouce),old1.getSourceTerminalName(), MOF.getID(flowSubNodeTarget),old3.getTargetTerminalName());
			addLogicConnsInTheMiddleForDuplicates(top, lls);
		}
        
    }

    /**
     * Two-hop variant for a connection leaving a composite into a leaf: old1 runs inside the
     * composite to its output node oldMiddle, and old2 is the level connection from the composite
     * to the leaf, whose copy is the new target.
     */
    private void addAllLogicConnsFromTheRight(FCMConnection old1, Node oldMiddle, FCMConnection old2, String targetTermName, FCMBlock flowSubNodeSouce, FCMBlock flowSubNodeTarget, FCMConnection newLevelConn) {
        String parentID = MOF.getID( flowSubNodeSouce );
        String edgeID = getNodeName(oldMiddle,parentID);
        LogicalConnection lvl1Conn = new LogicalConnection(parentID, old1.getSourceTerminalName(), edgeID, old1.getTargetTerminalName(),1);
        LogicalConnection lvl2Conn = new LogicalConnection(MOF.getID(old2.getSourceNode()), old2.getSourceTerminalName(), MOF.getID(flowSubNodeTarget), old2.getTargetTerminalName(),2);
        LinkedList lls= new LinkedList();
        lls.add(lvl1Conn);
        lls.add(lvl2Conn);
        if (newLevelConn!=null){
        	addLogicConnsFromTheRight(newLevelConn,lls);
        }else{// the connection already exists.
        	FCMConnection top = findConnection(MOF.getID(flowSubNodeSouce),old1.getSourceTerminalName(), MOF.getID(flowSubNodeTarget),targetTermName);
        	addLogicConnsFromTheRightForDuplicates(top,lls);
        }
        
    }

    /**
     * Mirror of reConnectFromRight for connections entering subFlow. An inner connection from an
     * input node (FCMSource) is matched to each level connection whose target is subFlow and whose
     * target terminal name equals that input node's id, and a new connection is made from the far
     * source's copy to the inner target's copy.
     */
    private void reConnectFromLeft(EList allConnections, MessageFlowGenerator newConnProcessor, HashMap listofNewNodes, EList conns, String flowName, String parentID) {
	    for (Iterator i=conns.iterator();i.hasNext(); ) {	   
	        FCMConnection conn = (FCMConnection)((EObject)i.next());
            Node sourceEObj = conn.getSourceNode();
            Node targetEObj = conn.getTargetNode();	
            String oldTargetNodeTerminal = conn.getTargetTerminalName();
            
            // perhaps we can rely on the source node being FCMSource...
            // the solution is more general if we don't rely on that!
            if (sourceEObj instanceof FCMSource && !(targetEObj instanceof FCMSink) ) {
                String connID = MOF.getID( conn.getSourceNode() );
                for (Iterator ic = allConnections.iterator();ic.hasNext();) {
                    FCMConnection aConn = (FCMConnection)((EObject)ic.next());
            	    Node target = aConn.getTargetNode();       	   
				    // perhaps we can rely on the target node being fcmblock
				    // this solution is more general if we don't trust that!
				    if (target instanceof FCMBlock) {
				        String aFlowID = MOF.getID((FCMBlock)target);                           
                        String targetTermName = aConn.getTargetTerminalName();
                        
                        // Only level connections that end at this subFlow, on the terminal named
                        // by this input node, are joined.
                        if ( parentID.equals(aFlowID) && targetTermName.equals(connID)){
                            Node sourceNode = aConn.getSourceNode();
                            String sourceTermName = aConn.getSourceTerminalName();
                            
                            FCMComposite flowSource = (FCMComposite)((FCMBlock)sourceNode).eClass();
                            String sourceFlowName = getNodeFullName(flowSource,MOF.getFlowName((FCMBlock)sourceNode));
                            
	                        // When the far source is itself a composite, the new connection starts
	                        // from the inner node that feeds its matching output node.
	                        if ( hasSubflows(flowSource) ) {
	                            for (Iterator ir=flowSource.getComposition().getConnections().iterator();ir.hasNext(); ) {
	                                FCMConnection connSerch = (FCMConnection)((EObject)ir.next());
	                                Node serchTarget = connSerch.getTargetNode();
	                                Node serchSource = connSerch.getSourceNode();
	                                
	                                boolean targetNodeIsFlow = serchTarget instanceof FCMSink;
	                                // Candidates are its inner connections into an output node,
	                                // skipping pass-throughs from an input node.
	                                if (targetNodeIsFlow && !(serchSource instanceof FCMSource)) {
	                                    String serchTargetID = MOF.getID(connSerch.getTargetNode());
	                                    
	                                    
		                                // The output node whose id equals the outer source
		                                // terminal name is the exit the outer connection leaves
		                                // from.
		                                if ((serchTargetID).equals(sourceTermName)) {
		                                    FCMBlock flowSubNodeSouce = findNode( listofNewNodes, (FCMBlock)serchSource, MOF.getID((FCMBlock)sourceNode), sourceFlowName);
		                                    FCMBlock flowSubNodeTarget = findNode( listofNewNodes, (FCMBlock)conn.getTargetNode(), parentID, flowName);
		                                    addAllLogicConnsFromTheLeftMiddle(conn, aConn, connSerch, flowSubNodeSouce, flowSubNodeTarget, newConnProcessor.connect(flowSubNodeSouce, connSerch.getSourceTerminalName(), flowSubNodeTarget, conn.getTargetTerminalName()));
		                                }                                
	                                }
	                            }
	                        } else {
	                            // A leaf source copy keeps its plain id, so it is found with null
	                            // parent and null flow name; the terminal names come straight from
	                            // the outer and inner connections.
	                            FCMBlock flowSubNodeSouce = findNode( listofNewNodes, (FCMBlock)sourceNode, null, null );
	                            FCMBlock flowSubNodeTarget = findNode( listofNewNodes, (FCMBlock)conn.getTargetNode(), parentID, flowName);
	                            addAllLogicConnsFromTheLeft(conn, sourceEObj, oldTargetNodeTerminal, aConn, sourceTermName, flowSubNodeSouce, flowSubNodeTarget, newConnProcessor.connect(flowSubNodeSouce, sourceTermName, flowSubNodeTarget, oldTargetNodeTerminal) );
	                        }        
                        }
				    } 
                }
  
            }
	    }
	    

	}
	
	/**
	 * Records three original hops for a connection entering subFlow from another composite. Here
	 * old3 runs inside the source composite to its output node, old2 is the level connection, and
	 * old1 runs inside subFlow from its input node, so the list still reads from source to target.
	 */
	private void addAllLogicConnsFromTheLeftMiddle(FCMConnection old1, FCMConnection old2, FCMConnection old3, FCMBlock flowSubNodeSouce, FCMBlock flowSubNodeTarget, FCMConnection newLevelConn) {
	    String topSourceID = MOF.getID(flowSubNodeSouce);
	    
	    String edgeID = getNodeName(old3.getTargetNode(),topSourceID);
	    LogicalConnection lvl1Conn = new LogicalConnection(topSourceID, old3.getSourceTerminalName(),edgeID, old3.getTargetTerminalName(),1);
	    LogicalConnection lvl2Conn = new LogicalConnection(MOF.getID(old2.getSourceNode()), old2.getSourceTerminalName(), MOF.getID(old2.getTargetNode()), old2.getTargetTerminalName(),2);
	    
	    String topTargetID = MOF.getID(flowSubNodeTarget);
	    String edgeNodeIDTarget = getNodeName(old1.getSourceNode(), topTargetID);
	    LogicalConnection lvl3Conn = new LogicalConnection(edgeNodeIDTarget, old1.getSourceTerminalName(), topTargetID, old1.getTargetTerminalName(),3);
	    
	    LinkedList lls= new LinkedList();
	    lls.addLast(lvl1Conn);
	    lls.addLast(lvl2Conn);
	    lls.addLast(lvl3Conn);
	    
		if (newLevelConn!=null){
			addLogicConnsInTheMiddle(newLevelConn,lls);
		} else{// the connection already exists. 
			FCMConnection top = findConnection(MOF.getID(flowSubNodeSouce),old3.getSourceTerminalName(), MOF.getID(flowSubNodeTarget),old1.getTargetTerminalName());
			addLogicConnsInTheMiddleForDuplicates(top, lls);
		}
        
    }

    /**
     * Two-hop variant for a leaf feeding a composite: the first hop is the level connection old2
     * from the leaf copy to the composite, the second is old1 inside the composite from its input
     * node oldMiddle to the inner target.
     */
    private void addAllLogicConnsFromTheLeft(FCMConnection old1, Node oldMiddle, String middleTerm, FCMConnection old2, String middleSourceTName,  FCMBlock flowSubNodeSouce, FCMBlock flowSubNodeTarget, FCMConnection newLevelConn) {
        LogicalConnection lvl1Conn = new LogicalConnection(MOF.getID(flowSubNodeSouce), middleSourceTName, MOF.getID(old2.getTargetNode()), old2.getTargetTerminalName(),1);
        String flowTargetID = MOF.getID(flowSubNodeTarget);
        String edgeID = getNodeName(oldMiddle,flowTargetID );
        LogicalConnection lvl2Conn = new LogicalConnection(edgeID, old1.getSourceTerminalName(),flowTargetID, old1.getTargetTerminalName(),2);
        LinkedList lls= new LinkedList();
        lls.add(lvl1Conn);
        lls.add(lvl2Conn);
        if (newLevelConn!=null){
			addLogicConnsToTheLeft(newLevelConn,lls);
		} else{// the connection already exists. 
			// middleTerm is the inner target terminal, which is also the target terminal the new
			// connection was given.
			FCMConnection top = findConnection(MOF.getID(flowSubNodeSouce),middleSourceTName, MOF.getID(flowSubNodeTarget),middleTerm);
			addLogicConnsToTheLeftForDuplicates(top, lls);
		}
        
    }

    /**
     * Copies each connection between two inner nodes of subFlow onto their copies, both found with
     * subFlow's parentID and flowName; connections touching an input or output node are left to
     * the boundary passes.
     */
    private void reEstablishInnerConnections(MessageFlowGenerator newConnProcessor, HashMap listofNewNodes, EList conns, String flowName, String parentID) {
	    for (Iterator i=conns.iterator();i.hasNext(); ) {
	        EObject connection = (EObject)i.next();
            FCMConnection conn = (FCMConnection) connection;
            Node sourceEObj = conn.getSourceNode();
            Node targetEObj = conn.getTargetNode();
            if (sourceEObj instanceof FCMBlock &&targetEObj instanceof FCMBlock) {
                FCMBlock flowSubNodeSouce 
                	= findNode( listofNewNodes, (FCMBlock)sourceEObj, parentID, flowName);
                FCMBlock flowSubNodeTarget 
	            	= findNode( listofNewNodes, (FCMBlock)targetEObj, parentID, flowName);
                // The new connection inherits whatever hop list the old one had, possibly null.
                addLogicBasicConnection(conn, newConnProcessor.connect(flowSubNodeSouce, conn.getSourceTerminalName() , flowSubNodeTarget, conn.getTargetTerminalName()));   
            }
	    }
	}

	/**
	 * Gets a node name or label using the source or target node(without the uuid), and the input id of the innerflow.
	 * For innerflow A with nodes B ant C in it. and A is located at the top-level flow N.
	 * Then B and C have node ID as N.A#B and N.A#C and labels B and C.
	 *
	 * @param eObj Node
	 * @param name String
	 * @return newName String
	 */
	private String getNodeName (Node eObj, String name){
	    // For an FCMBlock only the part of its id after the last '.' is kept; input and output
	    // nodes keep their whole id. That part replaces whatever follows the last '#' in name: a
	    // block with id "P.Q" and name "F#R" give "F#Q". When name has no '#', the prefix is empty
	    // and the kept id is returned alone.
	    String defaultName = MOF.getID( eObj );
	    if (eObj instanceof FCMBlock) {
	        defaultName = defaultName.substring(defaultName.lastIndexOf('.') + 1);
	    }
	    String newName = name.substring(0,name.lastIndexOf('#') + 1);
	    newName += defaultName;
	    
	    return newName;
	}
	/**
	 * Returns the largest level in the list, or 0 for an empty list. The merge methods use it to
	 * shift the hops that must follow an expanded hop.
	 */
	private int getHighestLevel(LinkedList lls) {
	    int lvl=0;
	    for (int i=0; i<lls.size();i++){
	        LogicalConnection myLvl0Conn = (LogicalConnection)lls.get(i);
	        int curLvl = myLvl0Conn.getLevel();
	        if (lvl<curLvl){
	            lvl=curLvl;
		    }
	    }
	    return lvl;
	}
	
	/**
	 * Stores hops for a new connection starting at a leaf copy. When the first hop matches a
	 * connection already holding a hop list, that hop is replaced by copies of the stored list and
	 * the remaining hop is renumbered to follow them; otherwise the list is stored as given.
	 */
	private void addLogicConnsToTheLeft(FCMConnection newConnection, LinkedList lls) {
		boolean isAlreadyAdded = false;
	    LogicalConnection preConnection = (LogicalConnection)lls.getFirst();
	    Set keys = logicalConnections.keySet();
	    for (Iterator it = keys.iterator(); it.hasNext();) {
	        FCMConnection key = (FCMConnection)it.next();
	    	LinkedList value = (LinkedList)logicalConnections.get(key);
		    // A stored connection matches when both endpoint ids and both terminal names equal the
		    // hop's; a null stored list never matches.
		    if (preConnection.getSrcNodeName().equals(MOF.getID(key.getSourceNode())) && preConnection.getSrcTermName().equals( key.getSourceTerminalName() )&&
		    	    preConnection.getTarNodeName().equals(MOF.getID(key.getTargetNode())) && preConnection.getTarTermName().equals( key.getTargetTerminalName() ) && 
		    	    value != null){
		        LinkedList value1 = new LinkedList();
		        lls.removeFirst();
		        // Example: the stored list has levels 1 and 2, so old is 2 and the second hop
		        // moves from level 2 to 3, giving 1, 2, 3 once the copies are put in front.
		        int old = getHighestLevel(value);
		        ((LogicalConnection)lls.getLast()).incrementLevel(old-1);
		        for (int i=0;i<value.size();i++) {
			        // Copies leave the stored list untouched, since it still belongs to the other
			        // connection.
			        value1.add(((LogicalConnection)value.get(i)).copy());
			    }
			    value1.addAll(lls);
			    logicalConnections.put(newConnection,value1);
			    isAlreadyAdded = true;
	            break;
	        }           
	    }
		if (!isAlreadyAdded){
			logicalConnections.put(newConnection,lls);
		}
	}

	/**
	 * Used when connect found the connection already present: newConnection is that existing
	 * connection, and new hops are appended to its list. On a match only a copy of the last stored
	 * hop and the renumbered bottom hop are appended, not the whole stored chain.
	 */
	private void addLogicConnsToTheLeftForDuplicates(FCMConnection newConnection, LinkedList lls) {
		boolean isAlreadyAdded = false;
		LogicalConnection preConnection = (LogicalConnection)lls.getFirst();
		Set keys = logicalConnections.keySet();
		for (Iterator it = keys.iterator(); it.hasNext();) {
			FCMConnection key = (FCMConnection)it.next();
			LinkedList value = (LinkedList)logicalConnections.get(key);
			if(preConnection.getSrcNodeName().equals(MOF.getID(key.getSourceNode()))  && preConnection.getSrcTermName().equals( key.getSourceTerminalName() )&&
					preConnection.getTarNodeName().equals(MOF.getID(key.getTargetNode())) && preConnection.getTarTermName().equals( key.getTargetTerminalName() ) &&
					value != null){
				lls.removeFirst();
				LinkedList newValue = (LinkedList)logicalConnections.get(newConnection);
				newValue.add((((LogicalConnection)value.getLast())).copy()); //add the top one
				int old = getHighestLevel(value);
				((LogicalConnection)lls.getLast()).incrementLevel(old-1);
				newValue.add(lls.getLast()); //add the bottom one
				logicalConnections.remove(newConnection);
				logicalConnections.put(newConnection, newValue);
				isAlreadyAdded = true;
				break;
			}
		}
		if (!isAlreadyAdded){
			// Without a match the hops are appended to the existing list as they are.
			LinkedList newValue = (LinkedList)logicalConnections.get(newConnection);
			newValue.addAll(lls);
			logicalConnections.put(newConnection, newValue);
		}
	}
	
	/**
	 * Stores hops for a new connection ending at a leaf copy. When the last hop matches a
	 * connection with a stored list, that hop is dropped, copies of the stored list raised one
	 * level follow the first hop, and the result is stored; otherwise the list is stored as given.
	 */
	private void addLogicConnsFromTheRight( FCMConnection newConnection, LinkedList lls) {
		boolean isAlreadyAdded = false;
	    LogicalConnection lastConnection = (LogicalConnection)lls.getLast();
	    Set keys = logicalConnections.keySet();
	    for (Iterator it = keys.iterator(); it.hasNext();) {
	        FCMConnection key = (FCMConnection)it.next();
	    	LinkedList value = (LinkedList)logicalConnections.get(key);
		    if (lastConnection.getSrcNodeName().equals(MOF.getID(key.getSourceNode())) && lastConnection.getSrcTermName().equals( key.getSourceTerminalName() ) &&
		    	    lastConnection.getTarNodeName().equals(MOF.getID(key.getTargetNode())) && lastConnection.getTarTermName().equals( key.getTargetTerminalName() ) &&
		    	    value != null){
		        lls.removeLast();
		        LinkedList value1 = new LinkedList();
		        // Example: stored levels 1 and 2 become 2 and 3, and with the first hop at level 1
		        // put in front the list reads 1, 2, 3.
		        for (int i=0;i<value.size();i++) {
			        LogicalConnection tmpCon = ((LogicalConnection)value.get(i)).copy();
			        tmpCon.incrementLevel(1);
			        value1.add(tmpCon);
			    }
		        value1.add(0,lls.getFirst());
		        logicalConnections.put(newConnection,value1);
			    isAlreadyAdded = true;
			    break;
	        }  
	    }
		if (!isAlreadyAdded){
			logicalConnections.put(newConnection,lls);
		}
	}
	
	/**
	 * Duplicate-path twin of addLogicConnsFromTheRight. The existing connection's list gets the
	 * first hop at index 0 and, on a match, a copy of the stored list's first hop raised one level
	 * at index 1; without a match the hops are appended at its end.
	 */
	private void addLogicConnsFromTheRightForDuplicates( FCMConnection newConnection, LinkedList lls) {
	    boolean isAlreadyAdded = false;
	    LogicalConnection lastConnection = (LogicalConnection)lls.getLast();
	    Set keys = logicalConnections.keySet();
	    for (Iterator it = keys.iterator(); it.hasNext();) {
	        FCMConnection key = (FCMConnection)it.next();
	    	LinkedList value = (LinkedList)logicalConnections.get(key);
		    if (lastConnection.getSrcNodeName().equals(MOF.getID(key.getSourceNode())) && lastConnection.getSrcTermName().equals( key.getSourceTerminalName() ) &&
		    	    lastConnection.getTarNodeName().equals(MOF.getID(key.getTargetNode())) && lastConnection.getTarTermName().equals( key.getTargetTerminalName() ) &&
		    	    value != null){
	            lls.removeLast();
		        LinkedList newValue = (LinkedList)logicalConnections.get(newConnection);
		        newValue.add(0,lls.getFirst()); //add the top one
		        LogicalConnection bottom = ((LogicalConnection)value.getFirst()).copy();
		        bottom.incrementLevel(1);
		        newValue.add(1,bottom); //add the bottom one
		        logicalConnections.remove(newConnection);
		        logicalConnections.put(newConnection, newValue);
		        isAlreadyAdded = true;
		        break;
	        }   
	    }
		if (!isAlreadyAdded) {
			LinkedList newValue = (LinkedList)logicalConnections.get(newConnection);
			newValue.addAll(lls);
			logicalConnections.put(newConnection, newValue);
		}
	}
	
	/**
	 * Linear search over connections that already have an entry in logicalConnections, comparing
	 * endpoint ids and terminal names. It returns the first hit or null, so a connection never
	 * stored as a key is not found.
	 */
	private FCMConnection findConnection(String srcNodeName, String srcTerminalName, String tarNodeName, String tarTerminalName){
	    Set keys = logicalConnections.keySet();
	    for (Iterator it =  keys.iterator(); it.hasNext();) {
	        FCMConnection key = (FCMConnection)it.next();
		    if (MOF.getID(key.getSourceNode()).equals(srcNodeName) && key.getSourceTerminalName().equals(srcTerminalName) && 
		    	    MOF.getID(key.getTargetNode()).equals(tarNodeName) &&key.getTargetTerminalName().equals(tarTerminalName)) {
		    	return key;
		    }
	    }
	    return null;
	}
	
	/**
	 * Stores hops for a new connection between inner copies of two composites. When the middle hop
	 * matches a connection with a stored list, that hop is replaced in place by copies of the
	 * stored list raised one level, and the last hop is renumbered after them.
	 */
	private void addLogicConnsInTheMiddle (FCMConnection newConnection, LinkedList lls) {
		boolean isAlreadyAdded = false;
	    LogicalConnection middleNodeConnection = (LogicalConnection)lls.get(1);
	    Set keys =  logicalConnections.keySet();
	    for (Iterator it =  keys.iterator(); it.hasNext();) {
	        FCMConnection key = (FCMConnection)it.next();
	    	LinkedList value = (LinkedList)logicalConnections.get(key);
		    if (middleNodeConnection.getSrcNodeName().equals(MOF.getID(key.getSourceNode())) && middleNodeConnection.getSrcTermName().equals( key.getSourceTerminalName() ) &&
		    	    middleNodeConnection.getTarNodeName().equals(MOF.getID(key.getTargetNode())) && middleNodeConnection.getTarTermName().equals( key.getTargetTerminalName() ) &&
		    	    value != null){
		        lls.remove(1);
		        // Example: stored levels 1 and 2 give old 2, so the last hop goes from 3 to 4, and
		        // the copies enter as 2 and 3 between the first and last hops: 1, 2, 3, 4.
		        int old = getHighestLevel(value);
		        ((LogicalConnection)lls.getLast()).incrementLevel(old-1);
			    for (int i=0;i<value.size();i++) {
			        LogicalConnection tmpCon = ((LogicalConnection)value.get(i)).copy();
			       tmpCon.incrementLevel(1);
			       lls.add(i+1,tmpCon);
			   }
			    logicalConnections.put(newConnection,lls);
			    isAlreadyAdded = true;
            	break;
	        }              
	    }
		if (!isAlreadyAdded) {
			logicalConnections.put(newConnection,lls);
		}
	}

	/**
	 * Duplicate-path twin of addLogicConnsInTheMiddle: newConnection is the connection that
	 * already exists, and the expanded first, middle and last hops are appended to its current
	 * list, or form a new list when it has none.
	 */
	private void addLogicConnsInTheMiddleForDuplicates (FCMConnection newConnection, LinkedList lls){
	    boolean isAlreadyAdded = false;
	    LogicalConnection middleNodeConnection = (LogicalConnection)lls.get(1);
		Set keys = logicalConnections.keySet();
		for (Iterator it =  keys.iterator(); it.hasNext();) {
			FCMConnection key = (FCMConnection)it.next();
			LinkedList value = (LinkedList)logicalConnections.get(key);
			if(middleNodeConnection.getSrcNodeName().equals(MOF.getID(key.getSourceNode())) && middleNodeConnection.getSrcTermName().equals( key.getSourceTerminalName() ) &&
					middleNodeConnection.getTarNodeName().equals(MOF.getID(key.getTargetNode())) && middleNodeConnection.getTarTermName().equals( key.getTargetTerminalName() )&&
					value != null){
				lls.remove(1); //remove the duplicate middle connection
					LinkedList newValue = new LinkedList();
				    LogicalConnection first = (LogicalConnection)lls.getFirst();
				    newValue.add(first);
				    // These stored hops are raised one level in place rather than copied, so the
				    // entries are shared with the list of the connection they came from.
				    for (int i=0;i<value.size();i++) {
				    	LogicalConnection tmpCon = (LogicalConnection) value.get(i);
				    	tmpCon.incrementLevel(1);
				    	newValue.add(tmpCon);
				    }
				    // old is read after that increment, so it is one higher than in
				    // addLogicConnsInTheMiddle, hence old-2: stored levels 1 and 2 become 2 and 3,
				    // old is 3, and the last hop goes from 3 to 4.
				    int old = getHighestLevel(value);
					((LogicalConnection)lls.getLast()).incrementLevel(old-2);
					newValue.add(lls.getLast());
					LinkedList old_value = (LinkedList)logicalConnections.get(newConnection);
					if (old_value!=null){
						old_value.addAll(newValue);
						newValue = old_value;
					}else{
					    old_value = new LinkedList();
						old_value.addAll(newValue);
						newValue = old_value;
					}
					logicalConnections.remove(newConnection);
					logicalConnections.put(newConnection, newValue);
				isAlreadyAdded = true;
				break;// found it 
			}              
		}
		// Without a match the given hops replace any list the existing connection had.
		if(!isAlreadyAdded) {
			logicalConnections.put(newConnection,lls);
		}
		
	}
	/**
	 * Moves an old connection's hop list, possibly null, onto its copy at the new level unchanged,
	 * since a link between two copied nodes adds no hop.
	 */
	private void addLogicBasicConnection (FCMConnection oldConnection, FCMConnection newConnection) {
	    LinkedList value = (LinkedList)logicalConnections.get(oldConnection);
		logicalConnections.put(newConnection,value);
	}
	
	/**
	 * Expands one node of the level being flattened into the new level: a composite contributes a
	 * copy of each inner node, a leaf contributes one copy of itself. On the way it records the
	 * node's configurable and promoted properties, display labels and opaque membership. The
	 * returned map is the listofNodes field itself.
	 */
	private HashMap addNodesAndTheirConfigurableProperties(FCMBlock primitive, Resource resource) throws BrokerArchiveException {
		
		FCMComposite flow = (FCMComposite)primitive.eClass();
		
		String nsuri = flow.getEPackage().getNsURI();
		// A proxy type means the node's flow definition could not be resolved, and compiling stops
		// with an error naming its namespace URI.
		if (flow.isProxy()) {			//cannot load it using nsuri
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canNotLoadRes", new String[]{nsuri}); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, null);
			throw new BrokerArchiveException(status);
		}
		
		String longDesc = getLongDesc(flow);
        String nodeFullName = getNodeFullName(flow,MOF.getFlowName(primitive));
		String parentID = MOF.getID(primitive);
		
		// fileID is parentID up to and including its last '#', or empty when it has none; parentID
		// equal to fileID plus PARENT_TYPE marks the top flow's wrapper.
		String fileID = ""; //$NON-NLS-1$
		int labelIndex = parentID.lastIndexOf('#');
		if (labelIndex >=0) {
			fileID = parentID.substring(0, labelIndex + 1);
		}
		
		// Promoted attributes of this node are resolved to the compound ids its inner copies will
		// get, so target properties can point at those copies.
		Hashtable promotedAttributes = 
			getPromotedAttributes( resource,  primitive,
							   flow,  fileID, nodeFullName);

		// wipe the user defined table of properties.  We will re-populate it
		// as we parse the properties in this nested flow.
		userDefinedProperties.clear();
		
		// The node's own properties are registered before its inner nodes are copied, so
		// userDefinedProperties is filled in time for addUserDefinedPropertiesOnPrimitives below.
		addConfigurableProperties(primitive, 
								  promotedAttributes,
								  longDesc);
		
		// Used only for a leaf node's copy; inner copies take their own display names.
		String flatFlowLabel = MOF.getNodeDisplayName( primitive ); 
		FCMBlock newPrimitive = null;
		if (hasSubflows(flow)) {

			Composition comp = flow.getComposition();
		    EList nodes = comp.getNodes();
		    EList conns = comp.getConnections();


			for(Iterator i = nodes.iterator();i.hasNext();) {
				EObject ob = (EObject)i.next();
				if (ob instanceof FCMBlock) {
					FCMBlock o = (FCMBlock)ob;
                    // Example: with nodeFullName "ns/Sub", inner id "N1" and a parentID equal to
                    // fileID plus PARENT_TYPE, the id stays "ns/Sub#N1"; with parentID "X#Y" it
                    // becomes "X#Y.ns/Sub#N1". findNode rebuilds the same string.
                    String flowName = nodeFullName + '#' + MOF.getID(o);
                    if (!parentID.equals("") && !parentID.equals(fileID + PARENT_TYPE))//$NON-NLS-1$ //GROUP_TYPE
                        flowName = parentID + '.' + flowName;                        

					FCMComposite subFlow = (FCMComposite)o.eClass();
					String subFlowType = subFlow.getEPackage().getNsURI();
					((FCMComposite)subFlow).setLongDescription(o.getLongDescription());
					if (subFlow.isProxy()) {			//cannot load it using nsuri
						String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canNotLoadRes", new String[]{subFlowType}); //$NON-NLS-1$
						Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, null);
						throw new BrokerArchiveException(status);
					}
					
					String subFlowDisplayName = MOF.getNodeDisplayName( o );

					newPrimitive = 
						flatMessageFlow.addNestedFlow( resource, 
													flowName,
													subFlowDisplayName,
													o, promotedAttributes);
					// The label chain uses the parent's label stored under the part of this id
					// before its last '.'.
					updateDisplayName( flowName, subFlowDisplayName );
					Key tmpKey = new Key(new StringBuffer(flowName));
					listofNodes.put(tmpKey,newPrimitive);
					// Copies of nodes from an opaque flow are remembered by id so that, when they
					// are processed on a later pass, only properties promoted to them are exposed.
					if (FCBUtils.isOpaque(primitive)){
						listofNodesInOpaqueFlows.add(tmpKey.getKey());
					}
					
					// nested subflows are flattened in a further pass
					if (hasSubflows(subFlow)) {						
						// Lowering the status keeps flattenMessageFlow looping; flattenOneLevel
						// raised it before this pass.
						flatMessageFlow.setStatus(false);
					} else {
						// expose the configurable properties of primitive subnodes
						// at whatever level they are found
						Hashtable eAttribs = getPromotedProperties( o);
						// For leaf inner nodes, properties promoted by the enclosing flow are
						// skipped by addConfigurablePropertiesOnPrimitives, since the enclosing
						// flow's own property already targets them.
						String subFlowLongDesc = getLongDesc(subFlow);
						// Inside an opaque flow no inner leaf exposes its own or user-defined
						// properties.
						if (!FCBUtils.isOpaque(primitive)){
							addConfigurablePropertiesOnPrimitives( newPrimitive, eAttribs, flowName, subFlowLongDesc );	
							addUserDefinedPropertiesOnPrimitives( newPrimitive, flowName, subFlowLongDesc );	
						}
					}					
				}
			}
		} else {
			// A leaf node is copied under its own id, which is why findNode finds it with null
			// parent and flow name.
			String nodeID = parentID;
			newPrimitive = 
				flatMessageFlow.addPrimitiveNestedFlow( resource, 
													   nodeID,
													   flatFlowLabel,
													   nsuri, 
													   primitive);
			Key tmpKey = new Key( new StringBuffer(nodeID) );
			listofNodes.put(tmpKey,newPrimitive);
		}
					 
	    return listofNodes;
	}    
	
	// update is called from addNodesAndTheirConfigurableProperties
	// The key is the updated ID (like a MessageFlow.Filter#Esql)
	// the displayname is the raw displayName (follow the previous example, 
	// we want "Esql" not "filter.Esql"  )
	private void updateDisplayName( String key, String displayName )
	{
		// Example: for key "A#b.C#d" the parent key is "A#b"; if that is labelled "Outer" and
		// displayName is "Inner", "Outer.Inner" is stored, otherwise just "Inner". A key with no
		// '.', or only one at index 0, has no parent.
		String oldkey = null;
		if (key.lastIndexOf(".")>0)
		{
			oldkey = key.substring(0,key.lastIndexOf("."));
		}
		String hashkey ;
		
		String value ;
		
		if (oldkey != null)
			hashkey = (String) listofNodeLabels.get(oldkey);
		else 
			hashkey = null;
		
		if (hashkey != null)
		{
			value = new StringBuffer().append(hashkey).append(".").append(displayName).toString();			
		} else 
		{
			value = displayName;
		}
		listofNodeLabels.put(key, value);
		
		
	}
	
	/**
	 * This method generates a sequence of flat composites. 
	 * @param msgFlowResource msgflow.
	 * @param outputResources Resource list.
	 * @return Resource
	 */
	protected Resource flattenMessageFlow( Resource msgFlowResource, 
										 List outputResources ) throws BrokerArchiveException {
		
		FCMBlock newSubFlow = null;
		
		// Every per-compile table is reset here, so state from a previous file does not leak into
		// this one; configurablePropertiesExposedInCMF is rebuilt lazily later.
		configurableProperties = new Hashtable(10);
		configurablePropertiesExposedInCMF = null;
		userDefinedProperties = new Hashtable(10);
		logicalConnections = new HashMap (5);
		listofNodeLabels = new HashMap(50);
		listofNodesInOpaqueFlows = new HashSet();
		listofPropertiesPromotedToParent = new HashMap();
		
        FCMComposite newFlow = MOF.getFCMComposite( msgFlowResource );
        
		String namespace=MOF.getNamespace(newFlow);
		String baseName=MOF.getFlowName(newFlow);
		topFlowFullName = baseName;
		// The delegate receives the bare flow name; the namespace is added to topFlowFullName only
		// afterwards.
		propertyCompilerDelegate = new PropertyCompilerDelegate(project, topFlowFullName, compilationParameters, dependencyFiles);
		
		String longDesc=getLongDesc(newFlow);
		
		String version = getVersion(newFlow);
		// From here namespace keeps its trailing '/' and is passed that way to every generator.
		if (!namespace.equals("")){
			namespace +="/";
			topFlowFullName = namespace+topFlowFullName;
		}
		// Creates a new instance of the top flow's composite type to act as its wrapper node at
		// the first level.
		newSubFlow = (FCMBlock)(MOF.getEPackage(msgFlowResource)).getEFactoryInstance() .create(newFlow);
		flatMessageFlow =  new MessageFlowGenerator( fileNameWithoutExt, namespace, longDesc, propertyCompilerDelegate, version);

		// The first generated resource only hosts the wrapper, passed the name topFlowFullName
		// plus "#TYPE" and an empty promoted attribute table.
		Resource flat = flatMessageFlow.generate(project);
		outputResources.add(flat);
		
		//clear all the subflows and move the top level subflow to lower level
		Composition composition = MOF.getFCMComposite(flat).getComposition();
		EList nodes = composition.getNodes();
		
		// The wrapper is in the composition only while addNestedFlow runs; removing it afterwards
		// keeps it out of the nodes the first pass iterates.
		nodes.add(newSubFlow);			
		flatMessageFlow.addNestedFlow( flat, 
								   topFlowFullName + '#' + PARENT_TYPE,
								   baseName,
								   newSubFlow, new Hashtable());
		
		Resource oldResource = flat;
		Resource currentResource=null;
		FCMComposite oldFlow = MOF.getFCMComposite(oldResource);
		oldFlow.getComposition().getNodes().remove(newSubFlow);
		// Each pass builds a new generated resource one level flatter than oldFlow and keeps it in
		// outputResources so compile can unload it; the loop ends only when a pass reports the
		// result flat.
		while (true) {
			flatMessageFlow =  new MessageFlowGenerator( fileNameWithoutExt, namespace, longDesc, propertyCompilerDelegate, version);
			currentResource = flatMessageFlow.generate(project);
			outputResources.add(currentResource);

			flatMessageFlow = flattenOneLevel( oldFlow, flatMessageFlow, currentResource );
			if( flatMessageFlow.isFlat() ) {
				if (report != null){
					report.updateSvcLogWithCompiling(topFlowFullName);
				}
				return currentResource;
			} else {
				oldResource = currentResource;
				oldFlow = MOF.getFCMComposite( oldResource );
			}
		}
		
	}

	/**
	 * Returns the long description's string, or null when none is set; getVersion does the same
	 * for the version.
	 */
	private String getLongDesc(FCMComposite newFlow) {
		String longDesc=null;
		TranslatableString transLongDesc = newFlow.getLongDescription();
		if (transLongDesc!=null) {
			longDesc=transLongDesc.getStringValue();
		}
		return longDesc;
	}
	

	private String getVersion(FCMComposite newFlow) {
		String version=null;
		TranslatableString transVersion = newFlow.getVersion();
		if (transVersion!=null) {
			version = transVersion.getStringValue();
		}
		return version;
	}

	/**
	 * Finds a node with the given id or name.
	 * @param listofNewNodes Map of all nodes.
	 * @param eObj Target node.
	 * @param parentID Parent Node ID.
	 * @param newFlowName New Flow Name.
	 * @return FCMBlock The target node.
	 */
	private FCMBlock findNode(HashMap listofNewNodes, FCMBlock eObj, String parentID, String newFlowName) {
	   	// Rebuilds the key used when the copy was stored: the node id, prefixed by newFlowName and
	   	// '#' when given, then by parentID and '.' unless parentID is null, empty or the wrapper
	   	// id newFlowName#TYPE. Example: parentID "X#Y", newFlowName "ns/Sub" and id "N1" give
	   	// "X#Y.ns/Sub#N1". Returns null when no copy matches.
	   	StringBuffer sb = new StringBuffer("");
	   	
 	   	String nodeID = MOF.getID(eObj);
 	   	if (newFlowName != null) 
 	   	{
 	   		nodeID = newFlowName + '#' + nodeID;
 	   	}
 	   	if (parentID != null && !parentID.equals("") && !parentID.equals(newFlowName + '#' + PARENT_TYPE))//$NON-NLS-1$//GROUP_TYPE
 	        sb.append(parentID).append('.').append(nodeID);                        
 	    else 
 	    	sb.append(nodeID);
            
	    return (FCMBlock)listofNewNodes.get(new Key(sb));
	}
	
	
	/**
	 * Runs one pass: resets listofNodes and the flat status, copies every node one level down,
	 * then rebuilds every connection against those copies. The order matters because connections
	 * look copies up by key.
	 */
	protected MessageFlowGenerator flattenOneLevel( FCMComposite currentFlow, 
												 MessageFlowGenerator currentFlatFlow, 
												 Resource r ) throws BrokerArchiveException {

		Composition comp = currentFlow.getComposition();
	    EList nodes = comp.getNodes();
	    EList conns = comp.getConnections();
	    listofNodes = new HashMap(50);  
		currentFlatFlow.setStatus(true);
		addAllNodes(nodes, r);
		addAllConnections(currentFlatFlow, nodes, conns);
		return currentFlatFlow;
	}

	/**
	 * adds all connections to the new flow.
	 * @param newConnProcessor
	 * @param nodes
	 * @param conns
	 */
	protected void addAllConnections(MessageFlowGenerator newConnProcessor, EList nodes, EList conns) {

		// Only composite nodes carry inner connections and boundary crossings to rebuild;
		// leaf-to-leaf links are handled once after the loop.
		for(Iterator i = nodes.iterator(); i.hasNext(); ) {
			EObject obj = (EObject)i.next();
			if (obj instanceof FCMBlock) {
				FCMBlock subFlow = (FCMBlock)obj;
				if (hasSubflows((FCMComposite)subFlow.eClass())) {
					newConnProcessor = addConnections(conns, subFlow, newConnProcessor, listofNodes);
				}
			}
		}
		reConnectOuterConnections(newConnProcessor,conns);
	}
	/**
	 * This method is to add all the nodes, which are at the top-level, into the "listofNodes" HashMap.
	 * Nested flows need to be recursed. So the recursion method was moved from here to the method, addNodesAndTheirConfigurableProperties,
	 * where every found inner flow is added to newComposite.
	 * @param nodes
	 * @throws BrokerArchiveException 
	 */
	protected void addAllNodes(EList nodes, Resource r) throws BrokerArchiveException {
		// Nodes that are not FCMBlock are not copied; each FCMBlock goes through
		// addNodesAndTheirConfigurableProperties, which may lower the flat status.
		for (Iterator i = nodes.iterator();i != null && i.hasNext(); ) {
			EObject ob = (EObject)i.next();
			if (ob instanceof FCMBlock) {
				FCMBlock curSubFlow = (FCMBlock)ob;
				addNodesAndTheirConfigurableProperties(curSubFlow, r);
			}
		}
	}
	/**
	 * For those connections within the same composite, connect them accordingly on the flatest level
	 */
	private void reConnectOuterConnections(MessageFlowGenerator newConnProcessor, EList conns) {	
		// Links with a composite at either end were handled by the boundary passes in
		// addConnections; this covers links between two leaves, whose copies keep their ids.
		for (Iterator i=conns.iterator();i.hasNext(); ) {
            EObject connection = (EObject) ((EObject)i.next());
            FCMConnection conn = (FCMConnection) connection;
            
            EObject sourceEObj = conn.getSourceNode();
			EObject targetEObj = conn.getTargetNode();
			
			if (sourceEObj instanceof FCMBlock && targetEObj instanceof FCMBlock) {
			    FCMBlock sB = (FCMBlock)sourceEObj;
			    FCMBlock tB = (FCMBlock)targetEObj;
			    if ( !hasSubflows( (FCMComposite)sB.eClass()) && !hasSubflows( (FCMComposite)tB.eClass())) {
					//connect the new connection between the fcmblock (one on the outer scope) and the fcmblock (in the inner scope) in the new level.
					addLogicBasicConnection(conn, 
							newConnProcessor.connect( findNode(listofNodes, (FCMBlock)conn.getSourceNode(), null, null),
							conn.getSourceTerminalName(), 
							findNode(listofNodes, (FCMBlock)conn.getTargetNode(), null, null),
							conn.getTargetTerminalName() ) );
			    }
			} 	
		}
	}

	
	
	/**
	 * Builds both documents for one file. For an empty file it returns before initialize, so the
	 * documents from any earlier compile are left as they were.
	 */
	private void compile(IResource file) throws BrokerArchiveException {
		// Check for empty file.
		if(isEmptyFile(file)) {
			return;
		}
		
		initialize(file);
		// Each compile uses its own resource set, so the flow and the flows it references are
		// loaded afresh.
		ResourceSet resourceSet = MOF.createResourceSet(file);
        List outputResources = new ArrayList();
        try {
			Resource messageFlowResource = loadMOFResource( resourceSet,file );
			// Order matters: flattening fills the property and connection tables that both
			// document builders read.
			Resource eFlowResource = flattenMessageFlow( messageFlowResource, outputResources );
			generateCMFDocument( eFlowResource, file );
			generateDeployDescDocument( file );
        } catch(Throwable t) {
        	// unload all the resources
        	resourceSet.getResources().clear();        	
        	// On failure, as on success, the loaded resources are dropped from the set and the
        	// generated resources from every pass are unloaded, and only then is the error
        	// rethrown.
        	for(Iterator i = outputResources.iterator(); i.hasNext(); ) {
        		Resource res = (Resource)i.next();
        		res.unload();
        	}
            throw t;
        }
        // unload all the resources
    	resourceSet.getResources().clear();
		for(Iterator i = outputResources.iterator(); i.hasNext(); ) {
			Resource res = (Resource)i.next();
			res.unload();
		}
		return;
	}

	
	/**
	 * Like compile but builds only the deployment descriptor; flattening still runs because the
	 * descriptor lists configurableProperties, which only flattening collects.
	 */
	private void compileDeployDesc(IResource file) throws BrokerArchiveException {
		// Check for empty file.
		if(isEmptyFile(file)) {
			return;
		}
		
		initialize(file);
		ResourceSet resourceSet = MOF.createResourceSet(file);
        List outputResources = new ArrayList();
        try {
			Resource messageFlowResource = loadMOFResource( resourceSet,file );
			flattenMessageFlow( messageFlowResource, outputResources );
			generateDeployDescDocument( file );
        } catch(Throwable t) {
        	// unload all the resources
        	resourceSet.getResources().clear();        	
        	for(Iterator i = outputResources.iterator(); i.hasNext(); ) {
        		Resource res = (Resource)i.next();
        		res.unload();
        	}
            throw t;
        }
        // unload all the resources
    	resourceSet.getResources().clear();
		for(Iterator i = outputResources.iterator(); i.hasNext(); ) {
			Resource res = (Resource)i.next();
			res.unload();
		}
		return;
	}
	
	private void initialize(IResource file){
		compiledResource = file;
		project = file.getProject();
		fileNameWithoutExt = file.getName(); 
		
		// Reset to the base level so compareLevels can only raise it from there during this
		// compile.
		generalESQLLevel = "2.1"; //$NON-NLS-1$
		
		cmfDocument = new DocumentImpl();
		deployDescDoc = new DocumentImpl();
		// The root is created here but attached to cmfDocument only when putCmfInXmlDocument
		// finishes.
		cmfRoot = (Element)cmfDocument.createElement("MessageFlow");
	}
	
	private Resource loadMOFResource(ResourceSet resourceSet, IResource file) throws BrokerArchiveException {
		// The resource is addressed by the URI that FileProtocolResolver composes for the file.
		String fileURI = FileProtocolResolver.composeRelativeFromResource(file);
		Resource resource = null;
		if(report != null) {
			report.updateSvcLogWithLoading(fileURI);
		}
		
		try {
			// Any load failure is logged when a report exists and then wrapped in a
			// BrokerArchiveException naming the file.
			resource = resourceSet.getResource(URI.createURI(fileURI), true);
		} catch(Exception e) {
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canNotLoadRes", new String[]{file.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, e);
			if (report != null){
				report.updateSvcLogWithException(message, e);
			}
			throw new BrokerArchiveException(status);
		}
		return resource;
	}

	/**
	 * DOM errors while building the document become a BrokerArchiveException with the file name,
	 * as in generateDeployDescDocument; other exceptions pass through unchanged.
	 */
	private void generateCMFDocument(Resource resource, IResource file) throws BrokerArchiveException {
		try {
            putCmfInXmlDocument( resource );
        } catch(DOMException e) {
            String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.domException", new String[] {file.getName()}); //$NON-NLS-1$
            Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, e);
            throw new BrokerArchiveException( status );
		}
	}

	private void generateDeployDescDocument(IResource file) throws BrokerArchiveException {
		try {
            putDeployDescInXmlDocument();
        } catch(DOMException e) {
            String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.domException", new String[] {file.getName()}); //$NON-NLS-1$
            Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, e);
            throw new BrokerArchiveException( status );
		}
	}

	// resources that are not files are treated as empty
	private boolean isEmptyFile(IResource file) throws BrokerArchiveException {
		// Check for empty file.
		InputStream is = null;
		try {
			if(file instanceof IFile) {
				is = ((IFile)file).getContents();
				// Emptiness is judged by available() on a fresh content stream: zero or less
				// counts as empty, and the caller skips compiling.
				if(is.available() <= 0) {
					return true;
				}
			} else {
				return true;
			}
		} catch (CoreException e) {
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.coreException", new String[] {file.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, e);
			if (report != null){
				report.updateSvcLogWithException(message, e);
			}
			throw new BrokerArchiveException( status );
		} catch (IOException e) {
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.ioException", new String[] {file.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, e);
			if (report != null){
				report.updateSvcLogWithException(message, e);
			}
			throw new BrokerArchiveException( status );
		} finally {
			// The stream is always closed, and a failure while closing is ignored so it cannot
			// replace the result.
			try {				
				if (is!=null) is.close();
			} catch (IOException e) {
			}
		}
		return false;
	}
	
	/**
	 * Builds the descriptor root, named after the versioned flow name or topFlowFullName when no
	 * version is given, with '/' turned into '.'. Four flow-level properties come first, then one
	 * ConfigurableProperty per collected property.
	 */
	private void putDeployDescInXmlDocument() {
		 
		 String versionnedName = getVersionnedName();
		 if (versionnedName == null) {
			 versionnedName = topFlowFullName.replace('/', '.');
		 }
		 String uri = null;
		 Element root = (Element)deployDescDoc.createElement(COMPILED_MESSAGE_FLOW);
		 root.setAttribute("name", versionnedName.replace('/', '.')); //$NON-NLS-1$
		 
		 //additionalInstances
		 Element prop1 = (Element)deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		 // Example: flow "ns/Main" with no version gives the uri "ns.Main#additionalInstances".
		 uri = new StringBuffer(versionnedName.replace('/', '.')).append("#").append("additionalInstances").toString();//$NON-NLS-1$
		 prop1.setAttribute("uri", uri);//$NON-NLS-1$
		 root.appendChild(prop1);

		 //commitCount
		 Element prop2 = (Element)deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		 uri = new StringBuffer(versionnedName.replace('/', '.')).append("#").append("commitCount").toString();//$NON-NLS-1$
		 prop2.setAttribute(MY_URI, uri);
		 root.appendChild(prop2);

		 //commitInterval
		 Element prop3 = (Element)deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		 uri = new StringBuffer(versionnedName.replace('/', '.')).append("#").append("commitInterval").toString();//$NON-NLS-1$
		 prop3.setAttribute(MY_URI, uri);
		 root.appendChild(prop3);

		 //coordinatedTransaction
		 Element prop4 = (Element)deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
		 uri = new StringBuffer(versionnedName.replace('/', '.')).append("#").append("coordinatedTransaction").toString();//$NON-NLS-1$
		 prop4.setAttribute(MY_URI, uri);
		 root.appendChild(prop4);
		 if(!configurableProperties.isEmpty()) {
			 Enumeration keys = configurableProperties.keys();
			 while(keys.hasMoreElements()) {
				 Element element = (Element)deployDescDoc.createElement(CONFIGURABLE_PROPERTY);
				 ConfigurablePropertyElement propElement = (ConfigurablePropertyElement)keys.nextElement();
				 element.setAttribute(MY_URI, propElement.getUri());
				 String overrideValue = propElement.getOverrideValue();
				 String defaultValue = propElement.getBrokerDefaultValue();
				 // An override attribute is written only when a value exists and differs from the
				 // broker default, so unchanged properties appear with their uri alone.
				 if((overrideValue != null) && !overrideValue.equals(defaultValue)) {
					 element.setAttribute(OVERRIDE, overrideValue);
				 }
				 root.appendChild(element);
			 }
		 }
		 
		 deployDescDoc.appendChild(root);
		 
	}
	
	/**
	 * Returns true as soon as any node of the composition is an FCMBlock, and false for an empty
	 * composition.
	 */
	private boolean hasSubflows(FCMComposite currentComp){
		
		for(Iterator i = currentComp.getComposition().getNodes().iterator(); i.hasNext(); ) {
			if ((EObject)i.next() instanceof FCMBlock) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Writes the final flat composite of r into cmfRoot as a property table, node elements and
	 * connection elements, attaching the root to the document last.
	 */
	protected void putCmfInXmlDocument(Resource r) throws BrokerArchiveException {
		FCMComposite comp = MOF.getFCMComposite(r);
		EList nodes = comp.getComposition().getNodes();
		EList conns = comp.getComposition().getConnections();
		
		putConfigPropertiesInDOMTree(comp, nodes);
		putNodesInDOMTree(nodes);
		putConnectionsInDOMTree(conns);
		cmfDocument.appendChild(cmfRoot);
		
	}

	private void putConnectionsInDOMTree(EList conns) {
		for(Iterator i=conns.iterator(); i.hasNext();) {
			EObject ob = (EObject)i.next();
			FCMConnection conn = (FCMConnection)ob;
			// build connection element
			String sourceTM = conn.getSourceTerminalName();
			// Only the part after the last '.' of a terminal name is kept and then decoded by
			// FCBUtils; a name without '.' is used whole.
			String inputTerminal = sourceTM.substring(sourceTM.lastIndexOf(".")+1, sourceTM.length()); //$NON-NLS-1$
			 
			String targetTM = conn.getTargetTerminalName();
			String outputTerminal = targetTM.substring(targetTM.lastIndexOf(".")+1, targetTM.length());	 //$NON-NLS-1$
			
          
			Element conElement = (Element)cmfDocument.createElement("Connection"); //$NON-NLS-1$
			conElement.setAttribute("sourceNode", MOF.getID( conn.getSourceNode() ) ); //$NON-NLS-1$
			conElement.setAttribute("sourceTerminal", FCBUtils.decodeOutTerminalID(inputTerminal) ); //$NON-NLS-1$
			
			conElement.setAttribute("targetNode", MOF.getID( conn.getTargetNode() )); //$NON-NLS-1$
			conElement.setAttribute("targetTerminal", FCBUtils.decodeInTerminalID(outputTerminal)); //$NON-NLS-1$
			
			// Connections with recorded hops carry them as LogicalConnection children, after
			// duplicates are removed; layer is the hop's level.
			if (logicalConnections.get(conn)!= null){
				LinkedList lls = (LinkedList)logicalConnections.get(conn);
				removeRedundantLogicalConnections(lls);
				for (Iterator ir=lls.iterator();ir.hasNext(); ) {
					LogicalConnection aCon = (LogicalConnection)ir.next();
					String sourceTerm = aCon.getSrcTermName();
				    inputTerminal = sourceTerm.substring( sourceTerm.lastIndexOf(".")+1, sourceTerm.length()); //$NON-NLS-1$
					String targTerm = aCon.getTarTermName();
				    outputTerminal = targTerm.substring( targTerm.lastIndexOf(".") +1, targTerm.length()); //$NON-NLS-1$
				    // build logical connection element
					Element logicallineElement = (Element)cmfDocument.createElement("LogicalConnection"); //$NON-NLS-1$
					logicallineElement.setAttribute("sourceNode",aCon.getSrcNodeName()); //$NON-NLS-1$
					logicallineElement.setAttribute("sourceTerminal",FCBUtils.decodeOutTerminalID(aCon.getSrcTermName().substring(aCon.getSrcTermName().lastIndexOf('.')+1)) ); //$NON-NLS-1$
					
					logicallineElement.setAttribute("targetNode",aCon.getTarNodeName()); //$NON-NLS-1$
					logicallineElement.setAttribute("targetTerminal",FCBUtils.decodeInTerminalID(aCon.getTarTermName().substring(aCon.getTarTermName().lastIndexOf('.')+1))); //$NON-NLS-1$
					logicallineElement.setAttribute("layer",(new Integer(aCon.getLevel())).toString() ); //$NON-NLS-1$
					
					conElement.appendChild(logicallineElement);
				}
			}// end of putting logical connections in DOM tree
			cmfRoot.appendChild(conElement);
			
		}

	}
	
	/**
	 * Writes one element per FCMBlock of the flat composite, tagged by its type, with uuid, label
	 * and each property value not already exposed as a configurable property.
	 */
	private void putNodesInDOMTree(EList nodes) throws BrokerArchiveException{
		for(Iterator i=nodes.iterator();i.hasNext();) {
			EObject ob = (EObject)i.next();
			if (ob instanceof FCMBlock) {
				FCMBlock curSubFlow = (FCMBlock)ob;
				String subFlowID = MOF.getID(curSubFlow);
				 
				Element node = null;
			    EClass eClass = curSubFlow.eClass();
				FCMComposite type = (FCMComposite)eClass;
			    
			    // Example: a type namespace URI "x/y/Foo.msgnode" gives the stem "Foo" and the tag
			    // "FooNode".
			    String subFType = getFileStem(type.getEPackage().getNsURI());
				// if the generated node is an InnerFlow wrapper, then use its super composition instead of the InnerFlow
				if ( InnerFlowUtils.isInnerFlowComposite(type) ){
					FCMComposite superComp = MOF.getSuperComposite(type); 
					if (superComp != null ){
						subFType = getFileStem(superComp.getEPackage().getNsURI());
					}
				}
				String tagName = subFType + NODE;
				node = (Element)cmfDocument.createElement(tagName);
				
				node.setAttribute(UUID, subFlowID);
				
				String displayName;
				// Labels built by updateDisplayName carry the parent chain; nodes without one fall
				// back to their own display name.
				Object labelObj = listofNodeLabels.get(subFlowID);
				
				if (labelObj != null)
				{
					displayName = (String) labelObj;
				}
				else
				{
					displayName = MOF.getNodeDisplayName( curSubFlow );	
				}
				
				node.setAttribute(LABEL, displayName);
				

				PropertyOrganizer org = ((FCMComposite)eClass).getPropertyOrganizer();
				
			    // A type with useDefaults writes only properties set to a non-default value;
			    // otherwise every non-null property value is written.
			    boolean useDefaults = true;
			    if (type != null) {
			        useDefaults = type.isUseDefaults();
			    }
				
				PropertyDescriptor prop = null;					
				org.getPropertyDescriptor();
				
				prop=org.getPropertyDescriptor();
				
				if (prop!=null) {
				    // Property descriptors form a chain, each pointing to the next through
				    // getPropertyDescriptor and ending with null.
				    while (prop != null) {
	                    EAttribute attr = prop.getDescribedAttribute();

	                    // properties exposed as configurable properties are left out of the node element
	                    if (isNodePropertyExposedInDOMTreeAsConfigurable(subFlowID, attr.getName())) {
	                    	prop = prop.getPropertyDescriptor();
	                    	continue;
	                    }
                        // A non-null result means the property has a compiler, and its compiled
                        // value replaces the raw value.
                        PropertyCompilerDelegate.CompiledPropertyDetails configProp = 
							propertyCompilerDelegate.getCompiledDetails( prop, subFlowID );                        
	
						// flowName is the innerFlow name
						String flowName = subFlowID.substring(subFlowID.lastIndexOf('.') + 1,
				                   							  subFlowID.lastIndexOf('#'));
                        // flowName is the id between its last '.' and last '#', then after the
                        // last '/': "A#B.ns/Sub#N1" gives "Sub". It is used only for the
                        // compatibility log.
                        flowName = flowName.substring(flowName.lastIndexOf('/') + 1);
                        String nodeName = displayName;	
						
						if (useDefaults) {
						    if (curSubFlow.eIsSet(attr)){
								String value = (curSubFlow.eGet(attr)).toString();
								// The set value is compared as a string with the attribute's
								// default literal; equal values are left out.
								if (!value.equals(attr.getDefaultValueLiteral())) {
									if (configProp != null){
									    putCompiledPropertyInDOMTree(node, 
										  						     configProp,
										  						     prop,
										  						     flowName,
										  						     nodeName);
									} else {
										
										node.setAttribute(attr.getName(),value);
									}
								}
						    }
						} else {
						    // EMF's eGet returns the default value for an unset attribute, so this
						    // branch also writes defaults.
						    Object value = curSubFlow.eGet(attr);
						    if (value != null){
								if (configProp != null){
							      putCompiledPropertyInDOMTree(node, 
							  							       configProp,
							  							       prop,
							  							       flowName,
							  							       nodeName);
								} else {					
							    	String myValue = ""; //$NON-NLS-1$
			    				    if (value != null) {
			    				        myValue = value.toString();
                                    }
							    	node.setAttribute(attr.getName(),myValue); //$NON-NLS-1$
								}
							}
						}
						
	                    prop = prop.getPropertyDescriptor();
				    }
				} 
				cmfRoot.appendChild(node);

			}
		}
	}
	
	// tells whether a node property is already exposed as a configurable property
	private boolean isNodePropertyExposedInDOMTreeAsConfigurable(String uid, String attName) {
		// Built once per compile from every TargetProperty in configurableProperties, after
		// flattening has finished adding them.
		if (configurablePropertiesExposedInCMF == null) {
			configurablePropertiesExposedInCMF = new HashMap();
			
			for (Iterator itr = configurableProperties.values().iterator(); itr.hasNext(); ) {
				List targetProps = (List)itr.next();
				for (Iterator itr1 = targetProps.iterator(); itr1.hasNext(); ) {
					TargetProperty targetProp = (TargetProperty) itr1.next();
					Set attNames = (Set) configurablePropertiesExposedInCMF.get(targetProp.getUuid());
					if (attNames == null) {
						attNames = new HashSet();
						configurablePropertiesExposedInCMF.put(targetProp.getUuid(), attNames);
					}
					attNames.add(targetProp.getName());
				}
 			}			
		}
		
		Set exposedForThisUuid = (Set) configurablePropertiesExposedInCMF.get(uid);
		
		boolean result = false;
		if (exposedForThisUuid != null) {
			result = exposedForThisUuid.contains(attName);
		} 
		return result;
	}

	/**
	 * Example: "a/b/Flow.msgflow" gives "Flow".
	 */
	public static String getFileStem(String nsURI){
	    return new Path( nsURI ).removeFileExtension().lastSegment();
	}

	/**
	 * Puts one compiled property on node and folds its compatibility level, if any, into
	 * generalESQLLevel.
	 */
	private void putCompiledPropertyInDOMTree(Element node,
											  PropertyCompilerDelegate.CompiledPropertyDetails compiledProp,
											  PropertyDescriptor prop,
											  String flowName,
											  String nodeName) throws BrokerArchiveException {
		// add compiled value
		String value = compiledProp.getCompiledValue();
		String attrName = prop.getDescribedAttribute().getName();

        // A value whose whitespace must survive goes into a child element named after the
        // attribute plus "Property", marked xml:space="preserve", instead of an attribute, whose
        // whitespace XML parsers normalize.
        if ( compiledProp.isWhitespacePreserved() ) {
			attrName += "Property";
			Element newElement = (Element)cmfDocument.createElement(attrName); //$NON-NLS-1$
			newElement.setAttribute("xml:space", "preserve");
			newElement.appendChild( cmfDocument.createTextNode( value ) );
			node.appendChild(newElement);        	
        }
        else
	        node.setAttribute(attrName,value);
        
		// make a note of the compatibility level of this compiled property (if any)
        if( compiledProp.hasCompatibilityLevelInfo() ) {
        	
        	String nextESQLLevel = compiledProp.getCompatibilityLevel();
        	String compatibilityReason = compiledProp.getCompatibilityLevelReason();
        	// generalESQLLevel keeps the highest level met so far; addToBarFile reports it in the
        	// user log.
        	generalESQLLevel = compareLevels ( generalESQLLevel, nextESQLLevel );
        	if (report != null){
	        	report.updateSvcLogWithESQL(nodeName, flowName, nextESQLLevel, compatibilityReason);
	        }
        }
	}
	
	/**
	 * Returns the larger of the two levels.
	 * Dotted version notation is assumed.
	 * If either input parameter is null, a null result is returned.
	 * @param oldLevel
	 * @param nextLevel
	 * @return largest Version value.
	 */
	private String compareLevels( String oldLevel, String nextLevel ) 
	{
		// Tokens are compared as strings, not numbers: "2.1" against "5.0" returns "5.0" at the
		// first token; "2.1" against "2.1.3" ties on the shared tokens and returns "2.1.3" because
		// it has more; a full tie returns oldLevel.
		if (oldLevel == null || nextLevel == null) 
			return null;
		StringTokenizer oldTokens = new StringTokenizer(oldLevel,".");
		StringTokenizer nextTokens = new StringTokenizer(nextLevel,".");
		int numOldTokens = oldTokens.countTokens();
		int numNextTokens = nextTokens.countTokens();
		
		int smallestNumTokens = numOldTokens;
		if (smallestNumTokens > nextTokens.countTokens())
			smallestNumTokens = nextTokens.countTokens();
		
		String oldToken = null;
		String nextToken = null;
		for (int i = 0; i < smallestNumTokens;i++)
		{
			oldToken = oldTokens.nextToken();
			nextToken = nextTokens.nextToken();
			if (nextToken.compareTo(oldToken) > 0)
				return nextLevel;
			if (nextToken.compareTo(oldToken) < 0)
				return oldLevel;
		}
		if (numNextTokens > numOldTokens)
			return nextLevel;
	    return oldLevel;
	}

	/**
	 * Builds the ConfigurablePropertyTable: a Documentation child with the flow's long description
	 * and version, then one ConfigurableProperty per collected property with its attributes, its
	 * own documentation and the TargetProperty children that point at nodes of this flat flow.
	 */
	protected void putConfigPropertiesInDOMTree( FCMComposite comp, EList nodes ) {

		
		Element configTable = (Element)cmfDocument.createElement("ConfigurablePropertyTable");
		

			String longDesc = getLongDesc(comp);	
			Element documentation = (Element)cmfDocument.createElement(DOCUMENTATION); //NON-NLS-2
			Element longDescription = (Element)cmfDocument.createElement("longDesc"); //NON-NLS-2
			if (longDesc!=null){
				longDescription.setAttribute("value",longDesc);
			}
			documentation.appendChild(longDescription);
			configTable.appendChild(documentation);	
			
		
		//Version
					
			String version = getVersion(comp);		
			Element versionElement = (Element)cmfDocument.createElement("version"); //NON-NLS-2
			if (version!=null){
				// The version is wrapped in fixed marker text before and after it.
				versionElement.setAttribute("value","$MQSI_VERSION=" + version + " MQSI$");
			}
			documentation.appendChild(versionElement);	
			// Appending documentation a second time moves the same DOM node rather than adding a
			// copy, so the table keeps one Documentation element.
			configTable.appendChild(documentation);
				
		if(!configurableProperties.isEmpty()) {
			Enumeration keys = configurableProperties.keys();
			while(keys.hasMoreElements()) {
				Element property = (Element)cmfDocument.createElement(CONFIGURABLE_PROPERTY);
				ConfigurablePropertyElement propElement = (ConfigurablePropertyElement)keys.nextElement();
				String uri = propElement.getUri();
				String nsuri = propElement.getCompilerName();
				String typeValue = propElement.getType();
				String pluginId = propElement.getPluginId(); 
				String systemNodeNameId = propElement.getSystemNodeName(); 
				String defaultValue = propElement.getBrokerDefaultValue();
				String configPropLongDesc = propElement.getLongDesc();
				boolean isUserDefined = propElement.isUserDefined();
				property.setAttribute("uri", uri);
				if (defaultValue != null )
					property.setAttribute(DEFAULT,defaultValue);
				if (nsuri != null)
					property.setAttribute(COMPILER,nsuri);
				if (typeValue != null)
					property.setAttribute(TYPE,typeValue);
				if (pluginId != null)
					property.setAttribute(NODE_PLUGIN_ID,pluginId);
				if (pluginId != null)
					property.setAttribute(NODE_NAME,systemNodeNameId);
					
				if (isUserDefined) 
					property.setAttribute(USER_DEFINED,"true");
				// description of the configurable property
					Element documentation1 = (Element)cmfDocument.createElement(DOCUMENTATION); //NON-NLS-2
					Element longDescription1 = (Element)cmfDocument.createElement("longDesc"); //NON-NLS-2
					if (configPropLongDesc!=null){
						longDescription1.setAttribute("value",configPropLongDesc);
					}
					documentation1.appendChild(longDescription1);
					property.appendChild(documentation1);	
	
			configTable.appendChild(property);
					// Targets naming nodes that are not in the final flat composite are dropped,
					// checked against every node's id.
					ArrayList displayNames = (ArrayList)configurableProperties.get(propElement);
					if(!displayNames.isEmpty()) {						
						Iterator itr = displayNames.iterator();
						while(itr.hasNext()) {
							// only target properties of nodes in this flow are written
							boolean allowedToAdd = false;
							TargetProperty propDetails = (TargetProperty)itr.next();
							for (Iterator icmf = nodes.iterator(); icmf.hasNext(); ) {
								Node node = (Node) icmf.next();
								if ((MOF.getID(node)).equals(propDetails.getUuid())) {
									allowedToAdd = true;
									break;
								}
							}
							if (allowedToAdd) {
								Element targetProp = (Element)cmfDocument.createElement(TARGET_PROPERTY);
								targetProp.setAttribute(UUID,propDetails.getUuid());
								targetProp.setAttribute(NAME,propDetails.getName());
								property.appendChild(targetProp);
							}
						}
					}
				}
			}
		cmfRoot.appendChild(configTable);
	}

	/**
	 * Collects every later hop that equals an earlier one in level, both node names and both
	 * terminal names, then removes them from lls with removeAll; lls itself is changed and
	 * returned.
	 */
	private LinkedList removeRedundantLogicalConnections(LinkedList lls) {
	    LinkedList newLls = new LinkedList();
	    for (int i=0; i< lls.size();i++){
	        LogicalConnection obj1 = (LogicalConnection)lls.get(i);
	        for (int j=i+1; j< lls.size();j++){
	            LogicalConnection obj2 = (LogicalConnection)lls.get(j);
	            if (!((obj1.getLevel()!=obj2.getLevel()) || (!obj1.getSrcNodeName().equals(obj2.getSrcNodeName())) || 
	                (!obj1.getSrcTermName().equals(obj2.getSrcTermName())) || (!obj1.getTarNodeName().equals(obj2.getTarNodeName()))|| 
		                (!obj1.getTarTermName().equals(obj2.getTarTermName())) ) 
		       )
	                newLls.add(obj2);
		    }    
	    }
	    lls.removeAll(newLls);
	    return lls;
	}
	
	/**
	 * Registers the configurable properties of node subFlow at the level being flattened, each
	 * with its list of target node properties. For a node copied out of an opaque flow, only
	 * properties promoted to it by the enclosing flow are registered.
	 */
	private void addConfigurableProperties( FCMBlock subFlow,
	                                        Hashtable promotedAttributes,
	              						   String longDesc) {
	
		FCMComposite comp = (FCMComposite)subFlow.eClass();
		String compID = MOF.getID(subFlow);
		
		// compIDPrefix is the id after its last '.' up to and including its last '#':
		// "A#B.ns/Sub#N1" gives "ns/Sub#".
		String compIDPrefix = compID.substring(compID.lastIndexOf('.') + 1,
											   compID.lastIndexOf('#') + 1);
		String compDisplayName = MOF.getNodeDisplayName( subFlow );
			
	    PropertyDescriptor  prop =
			comp.getPropertyOrganizer().getPropertyDescriptor();
	
		while (prop != null) {
		    if (MOF.isAttributeConfigurable(prop.getDescribedAttribute())) {
				
		        EAttribute eAttrib = prop.getDescribedAttribute();
				String attribName = eAttrib.getName();
				
				Set s = (Set) listofPropertiesPromotedToParent.get(compID);
				
				if ((!listofNodesInOpaqueFlows.contains( MOF.getID( subFlow ))) ||
						((s != null) && s.contains(attribName)))
				{

				// user defined properties have no broker default value
		        boolean userDefined = prop.isUserDefined();
			
				String brokerDefaultValue = null ;
				if (!userDefined)
				{
					brokerDefaultValue = MOF.getBrokerDefaultValue(eAttrib);
				}

				String overrideValue = getOverrideValue( subFlow, eAttrib );
			
				String uri = getURI( compID, compIDPrefix, compDisplayName, attribName );
				String nsuri = getTypeName(eAttrib, prop);
				String compiler = getCompilerName(prop);
				String displayName = MOF.getAttributeDisplayName(eAttrib, prop);
				
				//Describe the plugin
				String pluginId = ( (TranslatableString) prop.getPropertyName() ).getPluginId();
				// Without a plugin id on the property name, the project name is used.
				if (pluginId == null)
					pluginId = project.getName();
				//Describe the Node that the property is associated with.
				String parentName =  ( (TranslatableString) prop.getPropertyName() ).getBundleName();
				// A user-defined property promoted to this node gets the top-level uri, the prefix
				// plus the attribute name, as getURI builds for the wrapper id.
				if (userDefined && s != null && s.contains(attribName)){
					//Need to replace the uri with the top level ID as the change of the overridden value here
					String topId = new StringBuffer(compIDPrefix).append(PARENT_TYPE).toString();
					uri = getURI(topId,compIDPrefix,compDisplayName,attribName);
				}
				
			    ConfigurablePropertyElement element = 
				    new ConfigurablePropertyElement( uri, nsuri, compiler, 
	                								brokerDefaultValue, 
	                								overrideValue, 
	                								displayName, 
	                								longDesc, pluginId, parentName, userDefined );					
				ArrayList targetPropList = addTargetProperties( promotedAttributes,
														compID,
														attribName );
	
				// there is a chance that we find the same configurable
				// property (generated value) more than once.  If we do, the 
				// target uri list we generate is merged into the existing
				// entry instead of adding a new one.
				if( configurableProperties.isEmpty() )
					configurableProperties.put( element, targetPropList );
				else {
					// When an entry already targets the same node property or has the same uri, it
					// absorbs the new targets instead of gaining a twin.
					insertConfigurableProperty( compID,
								                attribName, 
								                element, targetPropList );
				}
				
				// remember user defined properties for the primitives of this flow
				if (userDefined) {
						// Cached for addUserDefinedPropertiesOnPrimitives, which gives each inner
						// leaf of this node the same property.
						userDefinedProperties.put(element,targetPropList);
				} //end of inner if
			} //end of outer if
		}
		
		prop = prop.getPropertyDescriptor();
	
	     } 
			 
	}

	/**
	 * Merges targetPropList into the list of the first entry getTargetPropertyList matches,
	 * leaving that entry's element in place; only without a match is element added with its own
	 * list.
	 */
	private void insertConfigurableProperty(String compID,
											String attribName,
											ConfigurablePropertyElement element,
											ArrayList targetPropList ) {

		boolean replaced = false;
		ArrayList replacementElt = getTargetPropertyList( 
															compID, 
															attribName, 
															element, 
															targetPropList );
		if (replacementElt != null) {
			targetPropList = insertTargetProperty( targetPropList, replacementElt );
			replaced = true;
		}
		
		if (!replaced){
			configurableProperties.put( element, targetPropList );		
		}	
	}

	/**
	 * Variant for user-defined properties on primitives: a direct match merges as in
	 * insertConfigurableProperty; otherwise it looks for an entry whose target uuid is a prefix of
	 * compID with the same attribute name. If no entry qualifies, nothing is registered.
	 */
	private void updateConfigurableProperty(String compID, String attribName,
			ConfigurablePropertyElement element, ArrayList targetPropList) {
		ArrayList replacementElt = getTargetPropertyList( 
				compID, 
				attribName, 
				element, 
				targetPropList );

		if( replacementElt == null ) {
			// no entry targets this property directly; look for an entry
			// whose target uuid is a prefix of this node's id
			Enumeration keys = configurableProperties.keys();
			while(keys.hasMoreElements()) {
				ConfigurablePropertyElement e = (ConfigurablePropertyElement)keys.nextElement(); 
				ArrayList currTargetPropList = (ArrayList)configurableProperties.get(e);
				
				for( int i=0; i< currTargetPropList.size(); i++ ) {
					TargetProperty tp = (TargetProperty)currTargetPropList.get(i);
					if( compID.startsWith( tp.getUuid() ) && attribName.equals( tp.getName() ) ) {
						// if the old entry was a userDefined property, then
						// we merge the new targetPropList into the old list.
						// if we are not user defined, then we register the 
						// new element with its own list.
						
						if( e.isUserDefined() ) {
							// Merges the new targets into the existing user-defined entry's list.
							insertTargetProperty( targetPropList, currTargetPropList );		
						} else {
							configurableProperties.put( element, targetPropList );		
						}
						
						return;
					}
				}
			}	
		} else {
			insertTargetProperty( targetPropList, replacementElt );
		}
	}

	private ArrayList getTargetPropertyList(String compID, String attribName,
			ConfigurablePropertyElement element, ArrayList targetPropList) {
	    
		Enumeration keys = configurableProperties.keys();
		while(keys.hasMoreElements()) {
			ConfigurablePropertyElement e = (ConfigurablePropertyElement)keys.nextElement(); 
			ArrayList currTargetPropList = (ArrayList)configurableProperties.get(e);
					    
			for (Iterator ic=currTargetPropList.iterator();ic.hasNext();){
				TargetProperty targetProp = (TargetProperty)ic.next();

				// a list matches when it targets this property of this node,
				// or when it belongs to an element with the same uri
				String anURI = targetProp.getUuid();
				String attName = targetProp.getName();
				// An entry matches when one of its targets names this attribute on this node, or
				// when its element has the same uri; the uri test sits inside the loop, so an
				// entry with an empty target list never matches.
				if ((!attribName.equals(attName) || !compID.equals(anURI)) && !(element.getUri().equals(e.getUri()))){
					continue;
				}
				return currTargetPropList;
			}
		}
		// could not find the id or property name in the current
		// target lists, so something has changed.  By returning null,
		// we allow the system to safely replace this configurable
		// property with the current entry, since we cannot use any
		// previous information.
		return null;
	}

	/**
	 * Adds to currTargetPropList each new target it lacks, using TargetProperty.equals on uuid and
	 * name, and returns that same list.
	 */
	private ArrayList insertTargetProperty(ArrayList newTargetPropList,
			ArrayList currTargetPropList) {
		//check if the ids in the list is already in the new global list
		//if not, then add it
		
		for (Iterator itr=newTargetPropList.iterator();itr.hasNext();) {
			TargetProperty targetProp = (TargetProperty)itr.next();
			if (!currTargetPropList.contains(targetProp)) {
					currTargetPropList.add(targetProp);
			} //end if		
		}
		return currTargetPropList;
	}
	
	/**
	 * Builds the targets of one property: the property on its own node first, then, for each
	 * promoted attribute of that name, the overridden property on every inner node copy it covers.
	 */
	private ArrayList addTargetProperties( Hashtable promotedAttributes,
									  String compID, 
									  String attribName ) {
		ArrayList targetPropList = new ArrayList(2);		
		TargetProperty currentPromotedAttribute = 
			new TargetProperty(compID, attribName);
		
		//add promoted attribute list to targetPropList
		targetPropList.add(currentPromotedAttribute);
		if (promotedAttributes != null){			
			Enumeration eAttrs = promotedAttributes.keys();
			
			while (eAttrs.hasMoreElements()) {
				String promotedAttributeKey = (String)eAttrs.nextElement();
				
				if (promotedAttributeKey.equals(attribName)) {
					ArrayList attrList = 
						(ArrayList)promotedAttributes.get( promotedAttributeKey );
					Iterator eAttrList = attrList.iterator();
					//each PromotedAttribute
					String origAttributeKey = null;
					while (eAttrList != null && eAttrList.hasNext()) {
						PromotedAttribute pattrib 
							= (PromotedAttribute)(eAttrList.next());
						//for each entry, determine the original name of the property
						//since ultimately the configurable property will hold a promoted attribute match to the orignal name of the property
						
						origAttributeKey = pattrib.getOverriddenName();
						
						ArrayList nodelist = (ArrayList)pattrib.getSubFlows();
						Iterator eNodes = nodelist.iterator();
						while (eNodes != null && eNodes.hasNext()) {
							String newKey = (String)eNodes.next();
							TargetProperty promotedAttribute = 
								new TargetProperty(newKey, origAttributeKey);
							if (!targetPropList.contains(promotedAttribute)) {
								targetPropList.add(promotedAttribute);
								
								//store properties to a "promoted to parent properties"
								Set s = (Set)listofPropertiesPromotedToParent.get(newKey);
								if (s == null) {
									s = new HashSet();
									listofPropertiesPromotedToParent.put(newKey, s);
								}
								s.add(origAttributeKey);
							}
						}
					}
				}
			}
		}
		return targetPropList;
	}

	private String getCompilerName(PropertyDescriptor prop) {
		String compilerNS = null;
		// Returns the compiler only when it is explicitly set on the descriptor, otherwise null.
		if(prop.eIsSet(MOF.eflowPackage.getPropertyDescriptor_Compiler())){
			compilerNS = prop.getCompiler();			
		}
		return  compilerNS;
	}

	private String getOverrideValue(FCMBlock subFlow, EAttribute eAttrib) {
		Object value = subFlow.eGet(eAttrib);
		String stringValue = null;
		if(value != null) {
			stringValue= value.toString();
		}
		return stringValue ;
	}

	/**
	 * Example: compID "ns/Sub#N1" with prefix "ns/Sub#", display name "Filter" and attribute
	 * "queue" gives "ns.Sub#Filter.queue"; the wrapper id "ns/Main#TYPE" with prefix "ns/Main#"
	 * gives "ns.Main#queue". Every '/' becomes '.'.
	 */
	private String getURI(String compID, String compIDPrefix, String compDisplayName, String attribName) {
		String uri;
		if (compID.equals(new StringBuffer(compIDPrefix).append(PARENT_TYPE).toString())){//GROUP_TYPE
			uri = new StringBuffer(compIDPrefix).append(attribName).toString(); 
		} else {
			uri = new StringBuffer(compIDPrefix).append(compDisplayName).append('.').append( attribName ).toString();
		}
		return uri.replace('/','.');
	}
	
	// exposes the configurable properties of a primitive subnode
	private void addConfigurablePropertiesOnPrimitives(FCMBlock curSubFlow, 
											   Hashtable promotedAttributes,
											   String compID,
											   String longDesc
											   ) {
		// Registers the configurable properties of an inner leaf under its new compound id compID,
		// each with the single target of that node and property.
		FCMComposite type = (FCMComposite)curSubFlow.eClass();
		String compIDPrefix = compID.substring(compID.lastIndexOf('.') + 1,
				   							   compID.lastIndexOf('#') + 1);
		String compDisplayName = MOF.getNodeDisplayName( curSubFlow );
		
		PropertyDescriptor prop = type.getPropertyOrganizer().getPropertyDescriptor();
		while (prop != null) {
		    if (MOF.isAttributeConfigurable(prop.getDescribedAttribute())) {
		        boolean userDefined = prop.isUserDefined();
		        
		        EAttribute eAttrib = prop.getDescribedAttribute();
		        String attribName = eAttrib.getName();
				// A user-defined property has no broker default; its attribute's broker default is
				// written as the override value instead of the node's value.
				String brokerDefaultValue = userDefined ? null : MOF.getBrokerDefaultValue(eAttrib);
				String overrideValue = userDefined ? MOF.getBrokerDefaultValue(eAttrib) : getOverrideValue(curSubFlow, eAttrib);
				
				String uri = getURI( compID, compIDPrefix, compDisplayName, attribName );
				
				String compiler = getCompilerName(prop);
				String nsuri = getTypeName(eAttrib, prop);
				
				String displayName = MOF.getAttributeDisplayName(eAttrib, prop);
				
				//Describe the plugin
				String configPluginId = MOF.getPluginId(eAttrib);
				if (configPluginId == null)
					configPluginId = project.getName();
				
				//Describe the Node that the property is associated with.
				 String systemNodeNameId =  MOF.getFlowName(curSubFlow);

			    ConfigurablePropertyElement element = 
					new ConfigurablePropertyElement( uri, nsuri, compiler, 
													brokerDefaultValue, 
													overrideValue, 
													displayName, 
													longDesc, configPluginId, systemNodeNameId, userDefined  );
												
			    ArrayList targetPropList = new ArrayList(2);
			    targetPropList.add(new TargetProperty(compID, attribName));
			    // promotedAttributes maps names to EAttributes and Hashtable.contains checks
			    // values, so a property the enclosing flow promotes is skipped because the
			    // enclosing flow's property already targets it.
			    if (!promotedAttributes.contains(eAttrib)) { 					
			        if( configurableProperties.isEmpty() ) {
			        	configurableProperties.put( element, targetPropList );
			        } else {
						insertConfigurableProperty( compID, 
								    			    attribName,
								    			    element, 
								    			    targetPropList );
			        }
				}    
			} //end if 
			prop = prop.getPropertyDescriptor();
		} //end while
	}
	// adds user defined properties to primitives, using the cached
	// userDefined table
	private void addUserDefinedPropertiesOnPrimitives( FCMBlock curSubFlow, String compID, String longDesc ) {
			
        // Gives an inner leaf each user-defined property of its enclosing flow, when its type
        // supports user-defined properties; the target name is the element's attribute display
        // name.
        FCMComposite type = (FCMComposite)curSubFlow.eClass();
        if (!type.isUdpSupport())
        	return;

        Enumeration enUp = userDefinedProperties.keys();
        while( enUp.hasMoreElements() ) {
        	ConfigurablePropertyElement elem = (ConfigurablePropertyElement)enUp.nextElement();
          	ArrayList targetPropList = new ArrayList(2);
        	
        	TargetProperty targetProp = new TargetProperty(compID, elem.getAttribDisplayName());
        	targetPropList.add(targetProp);
			
			updateConfigurableProperty( compID, 
									    targetProp.getName(), 
									    elem, 
									    targetPropList );
        }
	}

	// creates new promoted attributes based on the exposed ones in the current
	// composite.
	private Hashtable getPromotedAttributes( Resource resource, FCMBlock subFlow, FCMComposite type,
										  String compID, String flowName) throws BrokerArchiveException
	{
	    // Maps each attribute of the composite type that is linked to inner node attributes to a
	    // list of PromotedAttribute records: the node's value and set state, the compound ids of
	    // the inner nodes it overrides, and the overridden attribute's name.
	    Hashtable promotedAttributes = new Hashtable();	    
		String parentID = MOF.getID(subFlow);
		for(Iterator i = type.getEAttributes().iterator(); i.hasNext(); )
		{
			EAttribute eAttrib = (EAttribute)i.next();
		    String eAttribName = eAttrib.getName();
			// what is the value of the unpromoted property?
			Object eAttribValue = subFlow.eGet(eAttrib);
			boolean isSet = subFlow.eIsSet(eAttrib);
			
			Iterator eAttrLinks = type.getAttributeLinks(eAttrib).iterator();
			// For each unpromoted attribute replace it with the list of
			// promoted attributes it overrides
			
			
			ArrayList attributeList  = null;
			while (eAttrLinks != null && eAttrLinks.hasNext())
			{
				if (attributeList == null)
				{
					attributeList = new ArrayList(2);
				}
				FCMPromotedAttributeLink newDynAttr = (FCMPromotedAttributeLink)eAttrLinks.next();
				EList overriddenNodeList = newDynAttr.getOverriddenNodes();
				Iterator allNodesIterator = overriddenNodeList.iterator();
				ArrayList nodeIDList = new ArrayList(2);
				while (allNodesIterator != null && allNodesIterator.hasNext())
				{
					org.eclipse.emf.ecore.EObject curNode =
				        (org.eclipse.emf.ecore.EObject)allNodesIterator.next();
					
					
					if (curNode instanceof FCMBlock)
					{
					    curNode = (FCMBlock)curNode;
				        // extract the eAttributes of each subflow
						FCMComposite nodeComposite = (FCMComposite)((FCMBlock)curNode).eClass();
						
						String nsuri = nodeComposite.getEPackage().getNsURI();
						if (nodeComposite.isProxy()) {			//cannot load it using nsuri
							String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canNotLoadRes", new String[]{nsuri});
							Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, null);
							throw new BrokerArchiveException(status);
						}

					    
					    	    
					   // the id is different whether it is a toplevel node or a group node
					    String id = new StringBuffer(flowName).append('#').append(MOF.getID((FCMBlock)curNode)).toString();
					    // Ids follow the scheme of the inner copies made in
					    // addNodesAndTheirConfigurableProperties: flowName, '#', node id, with
					    // parentID and '.' in front unless the node is the top wrapper; compID
					    // here is the caller's fileID.
					    if (!parentID.equals(new StringBuffer(compID).append(PARENT_TYPE).toString()))//GROUP_TYPE
					        id = new StringBuffer(parentID).append('.').append(id).toString();							
					    
			            nodeIDList.add(id);
					}
				}
				String eAttribOverName = newDynAttr.getOverriddenAttribute().getName();
				// overridden attribute array.
				PromotedAttribute attr 
					= new PromotedAttribute(isSet, eAttribValue, nodeIDList, eAttribName, eAttribOverName);
				attributeList.add(attr);
			}
			// add post-linked attribute to hashtable
			if (attributeList != null)
			{
				// Attributes with no links get no entry at all.
				promotedAttributes.put(eAttribName, attributeList);
			}
		}
		return promotedAttributes;
	}
	
	/**
	 * Finds which attributes of node subFlow are overridden by a promoted attribute of the
	 * composite that contains it, keyed by attribute name; links whose attribute is an unresolved
	 * proxy are left out, and a null node gives an empty table.
	 */
	private Hashtable getPromotedProperties( FCMBlock subFlow ) {
		
		Hashtable promotedProperties = new Hashtable();
		if( subFlow == null ) return promotedProperties;
		
		Iterator modelIter = subFlow.getComposition().getComposite().getAttributeLinks().iterator();
		while( modelIter.hasNext() ) {
			FCMPromotedAttributeLink target = (FCMPromotedAttributeLink)modelIter.next();
			Iterator eNodes = target.getOverriddenNodes().iterator();
			while( eNodes.hasNext() ) {
				// Nodes are compared by identity, and one match per link is enough.
				if( eNodes.next() == subFlow ) {
					EAttribute eAttr = target.getOverriddenAttribute();
					if( !eAttr.eIsProxy() ) {
						promotedProperties.put( eAttr.getName(), eAttr );
					}
					break;
				}
			}
			
		}
		return promotedProperties;
	}
	
	
	/**
	 * Example: namespace "ns" and name "Sub" give "ns/Sub"; an empty namespace gives "Sub".
	 */
	private String getNodeFullName(FCMComposite flow, String flowName) {		
		String namespace = MOF.getNamespace(flow);
	    if (!namespace.equals("")){//$NON-NLS-1$		    
	        return new StringBuffer(namespace).append("/").append(flowName).toString(); //$NON-NLS-1$
	    }
	    return flowName;
	}
	
	/**
	 * Maps the Ecore type of an attribute to a type name for the CMF; enumerations and any type
	 * not listed fall back to "String".
	 */
	private String getTypeName(EAttribute eAttrib, PropertyDescriptor prop )
	{
        String typeName;
		EClassifier attribType = eAttrib.getEType();
		if (attribType.eClass() == MOF.ecorePackage.getEEnum())
		{
				// properties of enum type are typed as String
				typeName = "String";//$NON-NLS-1$
		}
		else if ( attribType == MOF.ecorePackage.getEString() ) {
			typeName = "String";			 //$NON-NLS-1$
		} else if ( attribType == MOF.ecorePackage.getEBoolean() ) {
			typeName = "Boolean";			 //$NON-NLS-1$
		} else if ( attribType == MOF.ecorePackage.getEInt() ) {
			typeName = "Integer";							    //$NON-NLS-1$
		} else if ( attribType == MOF.ecorePackage.getEFloat() ) {
			typeName = "Float";			 //$NON-NLS-1$
		} else if ( attribType == MOF.ecorePackage.getELong() ) {
			typeName = "Long";				    //$NON-NLS-1$
		}  else if ( attribType == MOF.ecorePackage.getEDouble() ) {
			typeName = "Double";				    //$NON-NLS-1$
		}  else if ( attribType == MOF.ecorePackage.getEShort() ) {
			typeName = "Short";				    //$NON-NLS-1$
		}
		else typeName = "String";						    //$NON-NLS-1$
		return typeName;
	}
	
	
	/****************************************************
	 * This method adds the compiled MessageFlow into the Archive File for merging of BAR file.
	 */
	
	public void addToBarFile(
		IResource resource,
		OutputStream cmf,
		OutputStream deployDesc,
		OutputStream userLog,
		OutputStream serviceLog,
		Set dependencyFileSet, 
		Set explodedProjectsSet,
		IProgressMonitor progressMonitor,
		Properties compilationParameters)  throws Exception
	{
		// Stored before compile because flattenMessageFlow hands them to the
		// PropertyCompilerDelegate.
		this.compilationParameters = compilationParameters;
		this.dependencyFiles = dependencyFileSet;
		
		// A fresh log per call, keyed by the file's project-relative path.
		report = new MessageFlowCompilerLog(resource.getProjectRelativePath().toOSString());
		
		try {
			compile( resource );
			// serialize the document to the output stream here...
			serialize(this.cmfDocument, cmf);
		    serialize(this.deployDescDoc, deployDesc);
		} catch(BrokerArchiveException e) {
			// Errors go to both logs and are then rethrown unchanged, so the caller sees the
			// original exception.
			if (report != null){
				report.generateUserLog(userLog, IStatus.ERROR, e.getStatus().getMessage(), null);
				String msg = new StringBuffer("Error compiling ").append(topFlowFullName).append(".msgflow").append('\n').toString();     //$NON-NLS-1$ //$NON-NLS-2$
				if (report != null){
					report.updateSvcLogWithException(msg,e);
		    	    report.generateServiceLog(serviceLog, IStatus.ERROR, e.getStatus().getMessage());
				}
			}
			throw e;
		} catch(Exception e) {
			if (report != null) {
				report.generateUserLog(userLog, IStatus.ERROR, e.getMessage(), null);
				String msg = new StringBuffer("Error compiling ").append(topFlowFullName).append(".msgflow").append('\n').toString();//$NON-NLS-1$ //$NON-NLS-2$
				
				if (report != null) {
					report.updateSvcLogWithException(msg,e);
					report.generateServiceLog(serviceLog, IStatus.ERROR, e.getLocalizedMessage());
				}
			}
			throw e;
		}
		
	    IProject project = resource.getProject();
	    List refprojects = new ArrayList();
	    
	    try {
	     // Referenced projects join the exploded set with the flow's own project; failing to read
	     // them stops the call with an error in both logs.
	     refprojects = Arrays.asList(project.getReferencedProjects());
	    } catch (CoreException exception) {
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.CoreException3", new String[] {project.getName()}); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, MsgFlowToolingPlugin.getInstance().getDescriptor().getLabel(), 1, message, exception);
			if (report != null){
			    report.generateUserLog(userLog, IStatus.ERROR, message, null);
				report.generateServiceLog(serviceLog, IStatus.ERROR, message);
			}
			
			throw new BrokerArchiveException(status );
	    } 
		
		explodedProjectsSet.add( project );
		explodedProjectsSet.addAll( refprojects );
		
		// The success log carries the highest compatibility level met while compiling.
		if (report != null) {
			report.generateUserLog(userLog, IStatus.OK, null, generalESQLLevel);
			report.generateServiceLog(serviceLog, IStatus.OK, null);
		}
	}
	
	/****************************************************
	 * This method adds the compiled MessageFlow into the Archive File for merging of BAR file.
	 */

	public void addOnlyCmfToBarFile(
		IResource resource,
		OutputStream cmf,
		Set dependencySet,
		Set explodedProjectsSet,
		IProgressMonitor progressMonitor,
		Properties compilationParameters)  throws Exception
	{
		// Builds and writes only the CMF; no log is created here, so report keeps whatever an
		// earlier call left.
		this.compilationParameters = compilationParameters;
		this.dependencyFiles = dependencySet;
		
		compile( resource );
		
		// serialize the document to the output stream here...
        serialize( this.cmfDocument, cmf );
	}
	
	public void addOnlyDeployDescFragToBarFile(
			IResource resource,
			OutputStream deployDesc,
			IProgressMonitor progressMonitor) throws Exception
	{
		// No parameters are passed here, so the versioned name uses whatever compilationParameters
		// an earlier call left.
		compileDeployDesc( resource );
		// serialize the document to the output stream here...
	    serialize( this.deployDescDoc, deployDesc );
	}

	
	/**
	 * Only a file with extension msgflow, in any case, whose input marker reports input nodes is
	 * accepted; a flow without input nodes gives an ERROR with code 99, anything else a CANCEL.
	 */
	public IStatus canAddToBarFile(IResource resource) {
		if(resource.getType() != IResource.FILE) {
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canAddToBarFile.notmsgflow", new Object[]{resource.getName()}); //$NON-NLS-1$
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.flow", 0, message, null); //$NON-NLS-1$
		}
		String fileExtension = ((IFile)resource).getFileExtension();
		if(fileExtension != null && fileExtension.equalsIgnoreCase("msgflow")) { //$NON-NLS-1$
			if(checkInputtness(resource)){
				String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canAddToBarFile.success", new Object[]{resource.getName()}); //$NON-NLS-1$
				return new Status(IStatus.OK, "com.ibm.etools.mft.flow", 0, message, null); //$NON-NLS-1$
			}
			else
			{
				String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canAddToBarFile.noInputNodes", new Object[]{resource.getName()}); //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 99, message, null); //$NON-NLS-1$
			}
		} else {
			String message = MsgFlowToolingPlugin.getString("MessageFlowCompiler.canAddToBarFile.notmsgflow", new Object[]{resource.getName()}); //$NON-NLS-1$
			return new Status(IStatus.CANCEL, "com.ibm.etools.mft.flow", 0, message, null); //$NON-NLS-1$
		}
	}
	/************************************************************
	 * This method checks if there is at least one input node found.
	 * 
	 * @param resource IResource
	 * @return true if there is at least one input node found; false otherwise.
	 */
	public static boolean checkInputtness(IResource resource){
		 try {
			// Looks only at markers of exactly this type on the resource itself, not subtypes or
			// children; exactly one marker with a positive inputNodeCount means true, and any
			// other count or a CoreException means false.
			IMarker[] markers = resource.findMarkers("com.ibm.etools.mft.flow.inputtablemarker",
																	false,
																	IResource.DEPTH_ZERO);
			if (markers.length == 1){
				if (markers[0].getAttribute("inputNodeCount",0)>0){return true;}
				else return false;
			}
			else return false;
		} catch (CoreException e) {
			return false;
		}
	}

	public String getAddedBarEntryName(IResource resource, Properties compilationParameters) {
		// Example: "a/b/Flow.msgflow" with versionNumber "3" gives "a.b.Flow_3.cmf", and without a
		// version "a.b.Flow.cmf".
		String entryName = resource.getProjectRelativePath().removeFileExtension().toString().replace('/', '.');
		if (compilationParameters != null) {
			String versionNumber = compilationParameters.getProperty("versionNumber");
			if (versionNumber != null && !versionNumber.equals("")) {
				entryName = new StringBuffer(entryName).append('_').append(versionNumber).toString();
			}
		}
		return (new Path(entryName)).addFileExtension("cmf").toString(); //$NON-NLS-1$
	}

	public String getProjectNatureId() {
		return "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
	}

	/**
	 * Writes the document's root element as UTF-8 without indentation and with whitespace
	 * preserved; a document without a root writes nothing. The stream is closed in every case, so
	 * callers cannot write to it afterwards.
	 */
	private void serialize(Document document, OutputStream os) throws IOException {
		try
		{
		    OutputFormat format  = null;
	        XMLSerializer serial = null;
			format = new OutputFormat( document, "UTF-8", false ); //$NON-NLS-1$
			format.setPreserveSpace( true );
			
			serial = new XMLSerializer( os, format );
	    	
	    	serial.asDOMSerializer();
	    	if (document.getDocumentElement() != null)
	    	{
		        serial.serialize( document.getDocumentElement() );
	    	}
		}
		finally
		{
			os.close();
		}
	}
	
	/**
	 * Returns topFlowFullName plus '_' and versionNumber, or null when no non-empty version is
	 * given, in which case callers fall back to topFlowFullName.
	 */
	public String getVersionnedName(){
		
		String versionnedName = null;
		if (compilationParameters != null) {
			String versionNumber = compilationParameters.getProperty("versionNumber");
			if (versionNumber != null && !versionNumber.equals("")) {
				versionnedName = new StringBuffer(topFlowFullName).append('_').append(versionNumber).toString();
			}
		}		
		
		return versionnedName;
	}

	/**
	 * Delegates resource validation to BrokerArchiveUtil.
	 */
	public IStatus isValidResource(IResource entry) {
		return BrokerArchiveUtil.isValidResource(entry);
	}


	/**
	 * Pairs a node with the name of one of its terminals.
	 */
	class NodeAndTerminal  {
		public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
		
		FCMBlock node;
		String terminalName;
		
		NodeAndTerminal(FCMBlock n, String tName) {
			this.node = n;
			this.terminalName = tName;
		}
		
		FCMBlock getNode() {
			return this.node;
		}
		
		String getTerminalName() {
			return this.terminalName;
		}
	}
	
	/**
	 * Names one node property that a configurable property sets: the node's compound uuid and the
	 * attribute name.
	 */
	class TargetProperty {
		public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
		
		
		String uuid;
		String name;
		
		TargetProperty(String uuid, String name) {
			this.uuid= uuid;
			this.name = name;
		}
		String getUuid() { return uuid; }
		String getName() { return name; }
	
		/**
		 * Equal when both uuid and name are equal; ArrayList.contains relies on this to avoid
		 * duplicate targets.
		 */
		public boolean equals(Object obj) {
			if (this == obj) return true;
			
			if (obj == null || getClass() != obj.getClass()) return false;
			
			TargetProperty comparedTargetProp = (TargetProperty)obj;
			
			if (!uuid.equals(comparedTargetProp.getUuid()) || !name.equals(comparedTargetProp.getName())) {
				return false;
			}
			return true;
		}
	}
	 
}
