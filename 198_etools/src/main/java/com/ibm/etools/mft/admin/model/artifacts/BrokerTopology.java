package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.property.MBDAElementDescriptionPropertySource;
import com.ibm.etools.mft.admin.topology.model.TopologyModel;
import com.ibm.etools.mft.admin.topology.ui.TopologyEditorInput;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Container class for collection of Brokers and the connections between them
 * 
 */
public class BrokerTopology extends MBDAElementContainer implements IEditableElement
{
	/**
	 * Resource string is kept outside the translation scope by the NON-NLS markers.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	        "(c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	        "All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
	        "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Created lazily by getEditorInput and then reused, so every editor opened on this topology
	 * gets the same input object.
	 */
	private IAdminConsoleEditorInput ivEditorInput = null;
	/**
	 * A Vector that is never replaced, so getConnections hands out this same live list and callers
	 * that change it change the topology.
	 */
	private List ivConnections = new Vector();
	private BAWorkbenchModel ivBAModel;
	

    /**
     * The argument 2 is the same type code that Domain.getBrokerTopology looks for among its
     * children.
     */
    public BrokerTopology() {
    	super(2);
    }
        
    /**
     * Only this constructor records a parent and assigns the fixed temporary UUID.
     */
    public BrokerTopology(BAWorkbenchModel azModel, MBDAElementContainer parent) {
    	super(2, parent);
		ivBAModel = azModel;
		setTemporaryUUID();
    }
    
    /**
	 * Construct empty BrokerTopology.
	 */
	public BrokerTopology(BAWorkbenchModel azModel) {
		// No parent and no UUID are set here, unlike the constructor that takes a parent.
		super(2);
		ivBAModel = azModel;
	}	

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    static Class propertySourceClassCache;
    static Class editableElementClassCache;
    /**
     * Adapts to IPropertySource and IEditableElement by comparing Class objects, and passes any
     * other request to the superclass.
     */
    public Object getAdapter(Class adapter) {
        // The Class objects are looked up by name once and then cached in static fields. The cache
        // write is not synchronized, but two threads racing would only both store the same Class.
        Class adapterClass = propertySourceClassCache;
        if (adapterClass == null) {
            // A missing class is turned into NoClassDefFoundError, so the checked exception never
            // reaches the caller.
            try{ adapterClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource");} catch (ClassNotFoundException x) {throw new NoClassDefFoundError(x.getMessage());};
            propertySourceClassCache = adapterClass;
        }
        if (adapter == adapterClass)
        {
            // Each request gets a new property source, so nothing is shared between property
            // views.
            return new MBDAElementDescriptionPropertySource(this);
        }

        adapterClass = editableElementClassCache;
        if (adapterClass == null) {
            try{ adapterClass = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IEditableElement");} catch (ClassNotFoundException x) {throw new NoClassDefFoundError(x.getMessage());};
            editableElementClassCache = adapterClass;
        }
        if (adapter == adapterClass)
        {
            // This class implements IEditableElement itself, so it is its own adapter.
            return this;
        }

        return super.getAdapter(adapter);
    }
    

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer#getCMPAdapterType()
     */
    public CMPArtifactObjectType getCMPAdapterType() {
        return CMPArtifactObjectType.topology;
    }

    
    /**
     * @return com.ibm.etools.mft.admin.model.BAWorkbenchModel
     */
    public BAWorkbenchModel getBAModel(){
		return ivBAModel;
    }
    
    /**
     * Return <code>true</code> if element is a child Broker or a connection
     * that is associated with this Topology 
     */
    public boolean hasChild(IMBDAElement element) {
        // A null element, or any type other than 6 or 4, is never a child.
        if (element != null) {
            if (element.getType() == 6) {
                // Type 6 elements are held in the container's children.
                return this.getChildren().contains(element);
            }
            else if (element.getType() == 4) {
                // Type 4 elements are held in the separate connections list, not in the children.
                return this.getConnections().contains(element);
            }
        }
        return false;
    } 

    /**
     * Override clone method
     */
    public IMBDAElement clone(boolean deepClone) {
    	// The BA model is set again after cloning so the clone points at the same workbench model
    	// as this topology.
    	BrokerTopology theClone = (BrokerTopology)super.clone(deepClone);
    	theClone.setBAModel(this.getBAModel());
    	return theClone;
    }
        

    /**
     * @return the unique ID of the editor
     */
    public String getEditorID() {
        return "com.ibm.etools.mft.admin.topology.editor"; //$NON-NLS-1$
    }

    
    /**
     * Get the editor input for viewing the topology
     */
    public IAdminConsoleEditorInput getEditorInput(){
		// Built on first call. After that the cached instance is returned even if the topology has
		// changed.
		if (ivEditorInput == null) {
		    ivEditorInput  = new TopologyEditorInput(this);
		}
	
		return ivEditorInput;
    }

    /**
     * @return The topology's single broker, or null if it does not have exactly one child
     */
    public Broker getBroker() {
        // The cast assumes that a topology holding exactly one child holds a Broker. Returns null
        // for zero children and for two or more.
        if (this.getChildren().size() == 1)
            return (Broker)this.getChildren().get(0);
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.BrokerSubComponent#getBrokerTopology()
     */
    public BrokerTopology getBrokerTopology() {
        return this;
    }


    /**
     * Create a new Broker
     * 
     * @param newBroker
     * @param startOnCompletion
     * @param headerCommand     The command list the requests are appended to.
     *                          If null then a new list is created.
     * @param sendToCMP         If true the commands are sent to the CMP.
     */
    public void createBroker(Broker newBroker, boolean startOnCompletion, 
    						 ArtifactCommandList headerCommand, boolean sendToCMP) {

    	// When the caller passes a list, both commands are appended to it and the caller keeps
    	// ownership. When the caller passes null, a new list is created here.
    	ArtifactCommandList allCommands = headerCommand;
    	if (headerCommand == null) {
			allCommands = new ArtifactCommandList(true);  
		}
	
		// Request to create the Broker
		ArtifactCreateCommand cmdCreate = new ArtifactCreateCommand(true, startOnCompletion);
		// The create command is aimed at this topology, with the new broker as the subcomponent it
		// creates.
		cmdCreate.setEditedElement(this);
		cmdCreate.setEditedSubcomponent(newBroker);
		// The create command must come before the properties update, because the update applies to
		// the broker that the create command makes.
		allCommands.append(cmdCreate);
	
		// Request to update the Broker's properties
		allCommands.append(newBroker.createDescriptionUpdatePropertiesCommand());
	
		// With sendToCMP false, nothing is sent. The caller is expected to send headerCommand
		// later; if headerCommand was null, the commands built here are dropped.
		if (sendToCMP)
	   		this.sendCommandToCMP(allCommands);	
    }
	
	/**
	 * Set the name and queue name for a new broker
	 */
	public void modifyBrokerProperties(Broker broker, List existingNames, List existingQueueNames) {
	
		// Set the new label for the broker
		broker.setName(broker.getUniqueName(existingNames));
		
		
		// Now set the queue name
		List children = this.getChildren();
		// Builds the list of names already taken: the caller's queue names plus the queue manager
		// names of every other child broker.
		List existingQMNames = new Vector(children.size() + existingQueueNames.size());
		existingQMNames.addAll(existingQueueNames);
		for (int i=0; i<children.size(); i++) {
			// Assumes every child is a Broker; any other child type throws ClassCastException
			// here.
			Broker childBroker = (Broker) children.get(i);
			// The broker being renamed is left out so that its own current name does not count as
			// taken.
			if (childBroker != broker) {
				existingQMNames.add(childBroker.getQueueMgrName());
			}
		}
		
		// The name is always derived at least once, even when the current name is free.
		// createNewLabel is then applied again and again until the result is not in the taken
		// list.
		String brokerQueName = MbdaUtil.createNewLabel(broker.getQueueMgrName());
		
		// This loop ends only if createNewLabel eventually produces a name that is not in the
		// list.
		while (existingQMNames.contains(brokerQueName)) {
			brokerQueName = MbdaUtil.createNewLabel(brokerQueName);
		}		
		broker.setQueueMgrName(brokerQueName);
		
	}
	
	/**
	 * Check name of Element against all other elements.
	 * 
	 * @param name		The name of the new element
	 * @param elem		The element in question
	 * @return			true if the name is already in use, otherwise false
	 */
	public boolean isNameAlreadyUsed(String name, IMBDAElement elem) {
		
		// For any element type other than 3 or 6 this list stays empty, so the method answers
		// false.
		List allElements = new Vector();
		
		switch (elem.getType()) {
			case 3:
			    allElements = getBrokerTopology().getCollectives();
			    break;
	
			
			case 6:
			    allElements = getBrokerTopology().getBrokers();
			    break;
	
			default:
				break;
		}
		
		Iterator usedNames = allElements.listIterator();
    	while (usedNames.hasNext()) {
    		IMBDAElement templateName = (IMBDAElement)usedNames.next();
    		// Compares names exactly, using equals. An element with a null name throws
    		// NullPointerException here.
    		if (templateName.getName().equals(name) ) {
    			 return true;
    		}
	    }
	    
	    return false;
	}
	
	/**
	 * Check Queue name against all other brokers (except the given broker)
	 * 
	 * @param queueName		The QueueName to check
	 * @param brk			The broker to be excluded from the check
	 * @return				true if the Queue name is already used
	 */
	public boolean isQueueNameAlreadyUsed(String queueName, Broker brk) {
		
		// Checks every type 6 child. Passing null for brk excludes no broker, so all of them are
		// checked.
		Iterator usedNames = getBrokers().listIterator();
		while (usedNames.hasNext()) {
			Broker templateName = (Broker)usedNames.next();
    		// The broker passed in is compared by reference, so it never clashes with itself.
    		if (templateName != brk && 
    			templateName.getQueueMgrName().equals(queueName) ) {
    			 return true;
    		}
	    }
	
	    return false;
	}
	

    /**
     * @see com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject#getKey()
     */
    public String getKey(){
		return "MBDATreeObject.domains.topology"; //$NON-NLS-1$
    }
    
    /**
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getId()
     */
    public String getId() { 
      	 // Example: if getDomain() returns "D" and getType() returns 2, the id is "D.2".
      	 return getDomain() + "." + getType(); //$NON-NLS-1$
    } 

  
    /*
     * Connection methods ...
     */
     
    /**
	 * Returns a List of connections to this Topology.
	 */
    public List getConnections() {
    	return ivConnections;
    }
    
    /**
	 * Returns a List of connections that originate from the named Broker.
	 */
	public List getSourceConnections(String brokerUuid) {
		// Passing a null target selects every connection whose source has this UUID.
		return connections(brokerUuid, null);
	}

	/**
	 * Returns a List of connections that terminate at the named Broker.
	 */
	public List getTargetConnections(String brokerUuid) {
		// Passing a null source selects every connection whose target has this UUID.
		return connections(null, brokerUuid);
	}

	/**
	 * Returns the connection between the named source and target Brokers.
	 */
	public BrokerBrokerConnection getConnections(String sourceUuid, String targetUuid) {
		// If more than one connection matches, the first in list order is returned. If none
		// matches, null is returned.
		List list = connections(sourceUuid, targetUuid);
		if (list.isEmpty()) return null;
		return (BrokerBrokerConnection)list.get(0);
	}
	
   
    /**
     * Returns a List of Brokers connected to this Topology.
     */
    public List getBrokers() {
    	// Returns a new list that contains only the type 6 children. Changing it does not change
    	// the topology.
    	List children = this.getChildren();
    	List brokers = new Vector(children.size());
    	for (int i=0; i<children.size(); i++) {
    		// Assumes every child is an MBDAElementContainer; any other child type throws
    		// ClassCastException.
    		MBDAElementContainer elem = (MBDAElementContainer)children.get(i);
    		if (elem.getType() == 6)
    			brokers.add(elem);
    	}
    	return brokers;
    }

    /**
     * Returns a List of Collectives connected to this Topology.
     */
    public List getCollectives() {
    	// Returns a new list that contains only the type 3 children.
    	List children = this.getChildren();
    	List collectives = new Vector(children.size());
    	for (int i=0; i<children.size(); i++) {
    		IMBDAElement elem = (IMBDAElement)children.get(i);
    		if (elem.getType() == 3)
    			collectives.add(elem);
    	}
    	return collectives;
    }
    
    /**
     * @return		The containing TopologyModel.
     */
    public TopologyModel getTopologyModel() {
    	// The cast assumes the model set on this topology is a TopologyModel; any other model
    	// throws ClassCastException.
    	return (TopologyModel)this.getBAModel();
    }

    /**
     * Add a Connection to the Topology.
     */
    public void addConnection(BrokerConnection conn) {
        // Adding a connection that is already present does nothing, so the list never holds
        // duplicates as judged by equals.
        if (!getConnections().contains(conn)) {
            getConnections().add(conn);
        }
    }

    /**
     * Remove a Connection from the Topology.
     */
    public boolean removeConnection(BrokerConnection conn) {
        // Returns false if the connection was not in the list.
        return getConnections().remove(conn);
    }
    
    /**
     * Gets a list of connections.
	 * If source (Broker) UUID is null then <b>all</b> source connections to the target (Broker) UUID are returned. 
	 * If target (Broker) UUID is null then <b>all</b> target connections from the source (Broker) UUID are returned. 
	 * If neither UUID are null then the connection between the source and target UUIDs is returned.
	 * If both UUIDs are null then <b>all</b> connections are returned.
     */
    private List connections(String sourceUuid, String targetUuid){
		// Every entry is cast to BrokerBrokerConnection. The null checks on the two UUIDs decide
		// which ends of each connection are compared.
		List conList = getConnections();
		List connections = new Vector(conList.size());
		for (Iterator i = conList.listIterator(); i.hasNext();){
		    BrokerBrokerConnection conn = (BrokerBrokerConnection)i.next();
			
		    if (sourceUuid == null){
		        if (targetUuid == null){
		            // both null - return all connections
		            connections.add(conn);
		        } else {
		        	// The UUID given by the caller is the receiver of equals, so a connection end
		        	// with a null UUID does not throw here.
		        	if (targetUuid.equals(conn.getTarget().getUuid())){
		                connections.add(conn);
		        	}
		        }
			} else {
		        if (targetUuid == null){
					if (sourceUuid.equals(conn.getSource().getUuid())){
		            	connections.add(conn);
					}
		        } else {
					// Both ends must match for the connection to be included.
					if (sourceUuid.equals(conn.getSource().getUuid()) &&
				    	targetUuid.equals(conn.getTarget().getUuid())){
		                connections.add(conn);
					}
		        }
			}
		}

		return connections;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer#getDeployedBrokers()
     */
    public List getDeployedBrokers() { 
    	// Like getBrokers, but a broker is kept only if isDeployed() is true for it.
    	List children = this.getChildren();
    	List deployedBrokers = new Vector(children.size());
    	for (int i=0; i<children.size(); i++) {
    		MBDAElementContainer elem = (MBDAElementContainer)children.get(i);
    		if (elem.getType() == 6 && elem.isDeployed())
    			deployedBrokers.add(elem);
    	}
    	return deployedBrokers;
    } 
     

	/**
	 * Sets the workbench model.
	 */
	public void setBAModel(BAWorkbenchModel string) {
		ivBAModel = string;
	}
	
	
	/**
	 * Return a queue manager name that is not already in use.
	 */
	public String getUnusedQueueName() {
        // Tries qmgr_1, qmgr_2 and so on, and returns the first name no broker uses. For example,
        // if qmgr_1 and qmgr_2 are taken, it returns qmgr_3.
        String prefix = "qmgr_"; //$NON-NLS-1$
        String name;
        
        int i=0;
     	do {
     	 	i++;
	     	name = new StringBuffer(prefix).append(i).toString();
     	} while(isQueueNameAlreadyUsed(name, null));
		
		return name;
	}


    /**
     * Sets a temporary UUID
     *
     */
    private void setTemporaryUUID() {
    	// Every topology built with a parent gets this same fixed UUID.
    	setUuid("PubSubTopology"); //$NON-NLS-1$
    }

    /**
     * Return the resource string used to display the containers icon.
     * Indicates if topology is connected to CMP or not.

     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getIcon()
     */
    public String getIcon(){
	    // Example: a connected topology gives "MBDATreeObject.domains.topology.icon". An
	    // unconnected one gives "MBDATreeObject.domains.unconnected_topology.icon".
	    String connected = "MBDATreeObject.domains.unconnected_topology"; //$NON-NLS-1$
		if (isConnected()) {
			connected = this.getKey();  
		}
		
		return new StringBuffer(connected).append(".icon").toString(); //$NON-NLS-1$
    }

}
