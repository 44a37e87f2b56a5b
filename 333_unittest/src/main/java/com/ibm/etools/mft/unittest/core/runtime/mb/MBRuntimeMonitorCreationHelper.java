/*
 * Reads a broker archive to attach queue monitors and input-node entries to test message flows,
 * and collects the queue names it records. initializeTestMsgFlowMonitors drives the work: for each
 * TestMsgFlow it looks up the archive entry with the flow's name. When there is exactly one CMF
 * entry, that entry's BrokerXMLHelper is used to build MQ output monitors and to record the flow's
 * MQ and HTTP input nodes. A reply-to monitor from the enclosing FlowTestScope's MQMD is added as
 * well. Each monitor not already on the flow is stamped with the runtime's host and port, and with
 * its queue manager if none is set. fQueues accumulates queue names across calls and is read back
 * through getAllQueues.
 */
package com.ibm.etools.mft.unittest.core.runtime.mb;

import com.ibm.etools.mft.bar.cmf.BrokerXMLHelper;
import com.ibm.etools.mft.bar.cmf.ConfigurablePropertyURI;
import com.ibm.etools.mft.bar.model.BrokerArchiveCMFDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowunittestFactory;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.HTTPInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQInputNode;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQMDHeader;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.MQMonitor;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.TestMsgFlow;
import com.ibm.etools.mft.unittest.core.utils.MonitorUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is used to find all input/output queues associated with the 
 * specified message flows. It takes the Message flows in BAR file to determine
 * which queues need to be monitored
 * 
 */
public class MBRuntimeMonitorCreationHelper {

    /**
     * The first constructor loads this archive itself; the second stores the one it is given and
     * does not call load, so that archive is used in whatever state it arrives in.
     */
    private BrokerArchiveFile fBrokerArchiveFile;


    /**
     * Keys passed to getBrokerXMLConfigurablePropertyValue together with a node's full name to
     * read that node's configured queue, queue manager or URL specifier.
     */
    public static final String QUEUE_NAME_CONFIG_PROP 		 = "queueName";
    public static final String QUEUE_MANAGER_CONFIG_PROP 	 = "queueManagerName";
    public static final String HTTP_URL_SPECIFIER_CONFIG_PROP = "URLSpecifier";
    
    /**
     * Supplies the host, port and fallback queue manager written into each new monitor.
     */
    private MBRuntimeInstance fMBRuntimeInstance;
    
    /**
     * Key used to group MQ output nodes that have no queue manager; monitors built for this group
     * get a null queue manager, which is later replaced by the test server's.
     */
    private static final String DEFAULT_QMGR = "DEFAULT_QMGR";
    
    /**
     * Queue names from added monitors and MQ input nodes; as a set, duplicates collapse, and
     * nothing here clears it, so repeated calls accumulate names.
     */
    private Set /*<String>*/ fQueues;
    
    /**
     * Construct the instance with
     * @param aMBRuntimeInstance
     * @param anArchiveFile
     */
    public MBRuntimeMonitorCreationHelper (MBRuntimeInstance aMBRuntimeInstance, IFile anArchiveFile) {
        fBrokerArchiveFile = new BrokerArchiveFile (anArchiveFile);
        // Loading here makes the deploy model available when initializeTestMsgFlowMonitors runs.
        fBrokerArchiveFile.load();
        fMBRuntimeInstance = aMBRuntimeInstance;
        fQueues = new HashSet /*<String>*/ ();
    }

    /**
     * Get all queues to be monitored for this BAR file
     */
    public Set getAllQueues() {
        // Returns the field itself, so later initialize calls change the set a caller already
        // holds.
        return fQueues;
    }

    
    /**
     * Construct the instance with
     * @param anRuntimeInstance
     * @param aBrokerArchive
     */
    public MBRuntimeMonitorCreationHelper (MBRuntimeInstance anRuntimeInstance, BrokerArchiveFile aBrokerArchive) {
        fBrokerArchiveFile = aBrokerArchive;
        fMBRuntimeInstance = anRuntimeInstance;
        fQueues = new HashSet /*<String>*/ ();
    }

    
    /**
     * A null list is treated as empty, so nothing is done; inside the loop flows is therefore
     * non-null and non-empty.
     */
    public void initializeTestMsgFlowMonitors (List flows) {
        List testMsgFlows;
        if (flows != null) {
            testMsgFlows = flows;
        } else {
            testMsgFlows = new ArrayList();
        }
        Iterator tmfIter = testMsgFlows.iterator();
        while (tmfIter.hasNext()) {
        	TestMsgFlow tmf = (TestMsgFlow) tmfIter.next();
        	// Input nodes are rebuilt on every call, so clearing them first keeps repeated calls
        	// from duplicating entries; monitors are not cleared and are deduplicated further down
        	// instead.
        	tmf.getInputNodes().clear();
        	
        	List monitors = new ArrayList();
            // The flow's name is used as the workspace resource path of the archive entry.
            List deployEntries = fBrokerArchiveFile.getBrokerArchiveDeployModel().getBrokerArchiveEntriesFromWorkspaceResource(tmf.getName());
            // With zero or several matching entries, the flow gets no output monitors and no input
            // nodes; only a reply-to monitor can still be added.
            if (deployEntries.size() == 1) {
            	BrokerArchiveDeployableEntry deployEntry = (BrokerArchiveDeployableEntry) deployEntries.get(0);
                if (deployEntry instanceof BrokerArchiveCMFDeployableEntry) {
                    BrokerXMLHelper brokerXMLHelper = ((BrokerArchiveCMFDeployableEntry)deployEntry).createBrokerXMLHelper();
                    List theMonitors = createMQOutputMonitors(brokerXMLHelper);
                    monitors.addAll(theMonitors);
                    populateMQInputNode(brokerXMLHelper, tmf);
                    populateHTTPInputNode(brokerXMLHelper, tmf);
                }
            	
            	
            }
            
            // replyTo MQMonitor 
            if ( flows.size() > 0 ) {
                // The reply-to monitor is built only when the flow sits in a FlowTestScope whose
                // MQMD names a reply queue; its queue manager may be null and is filled in below.
                EObject parent = tmf.eContainer();
                if (parent instanceof FlowTestScope) {
                    MQMDHeader mqmd = ((FlowTestScope)parent).getMqmd();
                    if ( mqmd != null && mqmd.getReplyToQueueName() != null ) {
                        monitors.add(MonitorUtils.createQueueMonitor( null, null, mqmd.getReplyToQueueManagerName(), mqmd.getReplyToQueueName() ));
                    }
                }
            }
            
        	Iterator iter = monitors.iterator();
            while (iter.hasNext()) {
                MQMonitor mon = (MQMonitor) iter.next();
                                
                // Don't add to flow since already defined
                if (!MonitorUtils.containsMQMonitor(tmf, mon)) {
                	// Only monitors the flow does not already contain are stamped and added, so
                	// existing monitors keep their own host, port and queue manager.
                	mon.setHost(fMBRuntimeInstance.getHostName());
                	mon.setPort(new Integer(fMBRuntimeInstance.getPort()).toString());
                    // A null or empty queue manager, such as on a monitor from the DEFAULT_QMGR
                    // group, falls back to the test server's queue manager.
                    if (!isValueSet(mon.getQueueManager())) {
                        mon.setQueueManager(fMBRuntimeInstance.getMBTestServer().getQueueManager());
                    }
                    tmf.getMonitors().add(mon);
                    
                    // Monitors without a queue are still added to the flow but are not recorded in
                    // fQueues.
                    if (mon.getQueue() != null) {
                    	fQueues.add(mon.getQueue());
                    }
                }
            }
            
        }

    }
    
    /**
     * Has the specified value been set correctly
     * @param value The value to be checked
     * @return True, if a value has been set
     */
    private boolean isValueSet (String value) {
    	// Null and the empty string count as unset; a string of spaces counts as set.
    	if (value == null || "".equals(value)) {
    		return false;
    	} else {
    		return true;
    	}	
    }
    
    /**
     * Returns Collection of MQMonitor objects 
     * @param brokerXMLHelper
     */
    private List /*<MQMonitor>*/ createMQOutputMonitors (BrokerXMLHelper brokerXMLHelper) {
        // Groups ComIbmMQOutput nodes by queue manager so that each queue and queue-manager pair
        // yields one monitor. For example, nodes A (QM1, Q.OUT), B (QM1, Q.OUT) and C (no manager,
        // Q.X) give {QM1:{Q.OUT}, DEFAULT_QMGR:{Q.X}}, and then two monitors: (QM1, Q.OUT) and
        // (null, Q.X). The result follows Hashtable iteration order, which is not specified.
        List /*<MQMonitor>*/ result = new ArrayList /*<MQMonitor>*/ ();
        Set /*<String>*/ mqOutputNodeFullNames = brokerXMLHelper.getFullNodeNamesByNodeType("ComIbmMQOutput");
        
        // QMGR Name -> <QueueName > 
        Hashtable /*<String, HashSet <String> */ qMgrs = new Hashtable /*<String, Set <QueueName>*/ ();
        
        Iterator /*<String>*/ nodeIter = mqOutputNodeFullNames.iterator();

        while (nodeIter.hasNext()) {
            String fullNodeName = (String) nodeIter.next();
            String qMgr = brokerXMLHelper.getBrokerXMLConfigurablePropertyValue(fullNodeName, QUEUE_MANAGER_CONFIG_PROP);
            if (!isValueSet(qMgr)) {
                qMgr = DEFAULT_QMGR;
            } 
            // Nodes with no queue name produce no monitor.
            String queue = brokerXMLHelper.getBrokerXMLConfigurablePropertyValue(fullNodeName, QUEUE_NAME_CONFIG_PROP);
            if (queue == null || !isValueSet(queue)) {
                continue;
            }             
            if (qMgr != null) {
                if (qMgrs.containsKey(qMgr)) {
                    ((HashSet)qMgrs.get(qMgr)).add(queue);
                } else {
                    Set /*<queue>*/ queues = new HashSet /*<queue>*/ ();
                    queues.add(queue);
                    qMgrs.put(qMgr, queues);
                }
            } 
        }
        Iterator /*<String>*/ qMgrIter = qMgrs.keySet().iterator();
        while (qMgrIter.hasNext()) {
            String qMgr = (String) qMgrIter.next();
            Iterator /*<String>*/ queueIter = ((Set)qMgrs.get(qMgr)).iterator();
            while (queueIter.hasNext()) {
            	MQMonitor mon = null;
            	String queue = (String) queueIter.next();
                // The placeholder key is turned back into a null queue manager, so the caller can
                // substitute the server's queue manager.
                if (DEFAULT_QMGR.equals(qMgr)) {
                		mon = MonitorUtils.createQueueMonitor(null, null, null, queue);
                } else {
                	mon = MonitorUtils.createQueueMonitor(null, null, qMgr, queue);
                }
                result.add(mon);
            }
        }       
        return result;
    }

    /**
     * Populate MQIN Node
     * @param helper
     * @param flow
     */
    private void populateMQInputNode(BrokerXMLHelper helper, TestMsgFlow flow) {
		// Null input is ignored without changing the flow.
		if (helper == null || flow == null) { return; }
		// Only node full names that begin with this flow's configurable-property URI are treated
		// as belonging to the flow; all others are skipped.
		String flowUri = ConfigurablePropertyURI.createConfigurablePropertyURI(
				WorkbenchUtil.getFile(new Path(flow.getName())), null, null);
		// Search nodes
		Set mqInputNodeFullNames = helper.getFullNodeNamesByNodeType("ComIbmMQInput");
		Iterator iter = mqInputNodeFullNames.iterator();
		while (iter.hasNext()) {
			String fullNodeName = (String) iter.next();
			// The short node name is stored on the input node, while the full name is kept only
			// for the property lookup.
			String mqInputNodeName = ConfigurablePropertyURI.getNodeName(fullNodeName);
			if (fullNodeName.startsWith(flowUri)) {
				String queueName = helper.getBrokerXMLConfigurablePropertyValue(fullNodeName, QUEUE_NAME_CONFIG_PROP);
				// Only a null queue name is skipped, so an empty queue name is still recorded.
				if (queueName != null) {
					MQInputNode node = FlowunittestFactory.eINSTANCE.createMQInputNode();
					node.setNodeName(mqInputNodeName);
					node.setQueue(queueName);
					flow.getInputNodes().add(node);
					// Input queues are recorded in fQueues even though no monitor is created for
					// them.
					fQueues.add(queueName);
				}
			}
		}
	}
    
    /**
     * Populate HTTPIN Node
     * @param helper
     * @param flow
     */
    private void populateHTTPInputNode(BrokerXMLHelper helper, TestMsgFlow flow) {
		if (helper == null || flow == null) { return; }
		// This uses the same prefix match as the MQ case, applied to ComIbmWSInput nodes; URL
		// specifiers are stored on the flow but are not added to fQueues.
		String flowUri = ConfigurablePropertyURI.createConfigurablePropertyURI(
				WorkbenchUtil.getFile(new Path(flow.getName())), null, null);
		// Search nodes (HTTPInput)
		Set httpInputFullNames = helper.getFullNodeNamesByNodeType("ComIbmWSInput");
		Iterator iter = httpInputFullNames.iterator();
		while (iter.hasNext()) {
			String fullNodeName = (String) iter.next();
			String httpInputNodeName = ConfigurablePropertyURI.getNodeName(fullNodeName);
			if (fullNodeName.startsWith(flowUri)) {
				String urlSpecifier = helper.getBrokerXMLConfigurablePropertyValue(fullNodeName, HTTP_URL_SPECIFIER_CONFIG_PROP);
				if (urlSpecifier != null) {
					HTTPInputNode node = FlowunittestFactory.eINSTANCE.createHTTPInputNode();
					node.setNodeName(httpInputNodeName);
					node.setUrlSpecifier(urlSpecifier);
					flow.getInputNodes().add(node);
				}
			}
		}
	}
}
