/*
 * Models a domain as a container whose children include a broker topology, an event log,
 * subscriptions and a topics root. Each of these is found by scanning the children for a numeric
 * type code. The domain's name and labels come from its connection parameters.
 * setConnectionParameters copies the domain name from those parameters into the element name.
 * getLabel, getShortLabel and getSecondLabel then build display text from the parameters and the
 * name. getAdapter maps three requested classes to a property source, the connection parameters or
 * the domain itself, and hands any other class to the superclass.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.property.DomainPropertySource;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.util.List;

/**
 * Represents a MB Domain in the MBDA model
 * 
 */
public class Domain extends MBDAElementContainer
{

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


    /**
     * Workbench model passed in through the constructor or setBAModel, and copied into clones.
     */
    private BAWorkbenchModel ivBAModel;
    /**
     * Remains null only after the no-argument constructor; the label methods fall back to the
     * superclass label in that case.
     */
    private CMPConnectionParameters ivConnectionParameters = null;
   
    /**
     * CONSTRUCTORS
     */
    public Domain()
    {
        super(1);
    }

    /**
     * The parameters must be non-null, because setConnectionParameters reads the domain name from
     * them at once.
     */
    public Domain(BAWorkbenchModel azModel, CMPConnectionParameters connectionParameters)
    {
        this();
        ivBAModel = azModel;
        this.setConnectionParameters(connectionParameters);
    }

    public Domain(CMPConnectionParameters connectionParameters)
    {
        this();
        this.setConnectionParameters(connectionParameters);
    }

    /**
     * @return		The Domain Topology
     */
    public BrokerTopology getBrokerTopology()
    {
        // Returns the first child whose type is 2, or null if no child has that type. getEventLog,
        // getSubscriptions and getTopicsRoot work the same way with codes 15, 13 and 10.
        BrokerTopology bt = null;
        List children = getChildren();
        for (int i = 0; i < children.size(); i++)
        {
			IMBDANavigObject o = (IMBDANavigObject) children.get(i);
            if (o.getType() == 2) return bt = (BrokerTopology) o;
        }

        return bt;
    }

    public EventLog getEventLog()
    {
        EventLog log = null;
        List children = getChildren();
        for (int i = 0; i < children.size(); i++)
        {
			IMBDANavigObject o = (IMBDANavigObject) children.get(i);
            if (o.getType() == 15) { return log = (EventLog) o; }
        }

        return log;
    }

    public Subscriptions getSubscriptions()
    {
        Subscriptions s = null;
        List children = getChildren();
        for (int i = 0; i < children.size(); i++)
        {
			IMBDANavigObject o = (IMBDANavigObject) children.get(i);
            if (o.getType() == 13) return s = (Subscriptions) o;
        }

        return s;
    }

    public TopicsRoot getTopicsRoot()
    {
        TopicsRoot t = null;
        List children = getChildren();
        for (int i = 0; i < children.size(); i++)
        {
			IMBDANavigObject o = (IMBDANavigObject) children.get(i);
            if (o.getType() == 10) return t = (TopicsRoot) o;
        }

        return t;
    }
	/**
     * Overrides method in <code>MBDAElement</code>.
     * 
     */
    static Class propertySourceClassCache;
    static Class connectionParametersClassCache;
    static Class activObjectClassCache;
    public Object getAdapter(Class adapter)
    {
        // Each Class object is loaded by name on first use and kept in a static field, so later
        // calls skip Class.forName. A missing class is rethrown as NoClassDefFoundError.
        Class adapterClass = propertySourceClassCache;
        if (adapterClass == null) {
            try{ adapterClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource");} catch (ClassNotFoundException x) {throw new NoClassDefFoundError(x.getMessage());};
            propertySourceClassCache = adapterClass;
        }
        if (adapter == adapterClass)
        {
            return new DomainPropertySource(this);
        }
        adapterClass = connectionParametersClassCache;
        if (adapterClass == null) {
            try{ adapterClass = Class.forName("com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters");} catch (ClassNotFoundException x) {throw new NoClassDefFoundError(x.getMessage());};
            connectionParametersClassCache = adapterClass;
        }
        // The returned parameters may be null if none were ever set.
        if (adapter == adapterClass) { return this.getConnectionParameters(); }

        adapterClass = activObjectClassCache;
        if (adapterClass == null) {
            try{ adapterClass = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IActivObject");} catch (ClassNotFoundException x) {throw new NoClassDefFoundError(x.getMessage());};
            activObjectClassCache = adapterClass;
        }
        if (adapter == adapterClass) { return this; }

        

        return super.getAdapter(adapter);
    }
   

    /*
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getStatus()
     */
    public String getStatus()
    {
        String connected = null;
        if (this.isConnected())
        {
            connected = "MBDATreeObject.domains.statusmsg.connected"; //$NON-NLS-1$
        }
        else
        {
            connected = "MBDATreeObject.domains.statusmsg.notconnected"; //$NON-NLS-1$
        }
        // Fills the connected or not-connected message key with the domain label.
        return MBDAModelMessages.getInstance().format(connected, this.getLabel());
    }

    /**
     * The Domain Label is the string form of the connection parameters.
     */
    public String getLabel()
    {
        if (this.getConnectionParameters() == null) { return super.getLabel(); }
        return this.getConnectionParameters().toString();
    }

	/**
	 * @return		The description to display for a second level label.
	 */
	public String getSecondLabel() {
	    String mbdomain = this.getName();
	    String domainName = getLabel();
	    
	    // The plain label is used when the element is restricted or its name is empty. Otherwise
	    // the name and the label are combined through a formatted message.
	    if (hasBeenRestrictedByConfigManager() || "".equals(mbdomain)) return domainName; //$NON-NLS-1$
	    
	    
	    return MBDAModelMessages.getInstance().format("MBDATreeObject.domains.label.name", mbdomain, domainName); //$NON-NLS-1$
		
	}

    /*
     * Override so that short description comes from the queue name
     * instead of Name.
     */
    public String getShortLabel()
    {
        if (getConnectionParameters() == null) { return getLabel(); }
        return getConnectionParameters().getQueueName();
    }

    public CMPArtifactObjectType getCMPAdapterType()
    {
        return CMPArtifactObjectType.configmanager;
    }

    /**
     * @return the workbench model
     */
    public BAWorkbenchModel getBAModel()
    {
        return ivBAModel;
    }

    /**
     * Returns this Domains Broker.
     */
    public Broker getBroker()
    {
        // getBrokerTopology returns null when no child has type 2, so this call assumes a topology
        // child exists.
        return this.getBrokerTopology().getBroker();
    }

    public Domain getDomain()
    {
        return this;
    }

    /**
     * Return this domains label which is definately unique
     */
    public String getUniqueName()
    {
        // Starts from the name and calls createNewLabel again for as long as the candidate equals
        // this domain's label or a sibling already uses it. For example, if the name "D" also
        // equals the label, "D" is rejected and new labels are made until one matches neither.
        String label = this.getName();
        while (label.equals(this.getLabel()) || this.getSiblingWithName(label) != null)
        {
            label = MbdaUtil.createNewLabel(label);
        }
        return label;
    }

    /**
     * Returns the connectionParameters.
     * @return CMPConnectionParameters
     */
    public CMPConnectionParameters getConnectionParameters()
    {
        return ivConnectionParameters;
    }

    /**
     * Sets the connectionParameters.
     * @param connectionParameters The connectionParameters to set
     */
    public void setConnectionParameters(CMPConnectionParameters connectionParameters)
    {
        ivConnectionParameters = connectionParameters;
        // The element name always follows the parameters' domain name, so the parameters must not
        // be null here.
        this.setName(connectionParameters.getDomainName());
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getKey()
     */
    public String getKey()
    {
        return "MBDATreeObject.domains"; //$NON-NLS-1$
    }
    /**
     * Override clone method
     */
    public IMBDAElement clone(boolean deepClone)
    {
        Domain theClone = (Domain) super.clone(deepClone);
        // The clone gets its own copy of the parameters, so later changes to one domain's
        // parameters do not reach the other. This line also resets the clone's name from that
        // copy.
        theClone.setConnectionParameters(getConnectionParameters().copy());
        theClone.setBAModel(this.getBAModel());
        // The state is cloned with the new domain passed in, so the copied state is tied to the
        // clone rather than to this domain.
        theClone.setState(this.getState().clone(theClone));
        return theClone;
    }

    /**
     * @param azModel
     */
    public void setBAModel(BAWorkbenchModel azModel)
    {
        ivBAModel = azModel;
    }

    /**
     * The icon reflects whether the Domain is connected to CMP or not.
     */
    public String getIcon()
    {
        // A connected domain uses its own key, and an unconnected one uses the unconnected key;
        // ".icon" is then added to form the resource key.
        String connected = "MBDATreeObject.unconnected_domains"; //$NON-NLS-1$
        if (isConnected()) {
			connected = this.getKey();  
		}

        StringBuffer iconKey = new StringBuffer(connected);
        iconKey.append(".icon"); //$NON-NLS-1$
        return iconKey.toString();
    }

    /**
     * @see com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorPart#getEditorID()
     */
    public String getEditorID()
    {
        return "com.ibm.etools.mft.admin.domainconnection.editor"; //$NON-NLS-1$
    }
}
