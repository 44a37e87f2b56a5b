package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Collective;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.property.CollectiveArtifactPropertysource;
import com.ibm.etools.mft.admin.topology.figures.CollectiveFigure;
import com.ibm.etools.mft.admin.topology.model.LocationFactory;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.ConnectionEditPart;

public class CollectiveEditPart extends AbstractTopologyEditPart 
{
	/**
	 * -1 means no color has been assigned yet. LocationFactory sets the real color when the part
	 * is added.
	 */
	private int ivColor = -1;
	/**
	 * Constructor.
	 */
	public CollectiveEditPart() 
	{
		// Default name and size apply only to parts built without a model.
		ivName = COLLECTIVE_DEFAULT_NAME;
		ivSize = COLLECTIVE_DEFAULT_DIMENSION;
	}

	/**
	 * Constructor for CollectiveEditPart. High Cohesion model container for the Collective.
	 */
	public CollectiveEditPart(IMBDAElement collective) 
	{
		setModel(collective);
	}

	/**
	 * Method getAdapter.
	 * @param key
	 * @return Object
	 */
	public Object getAdapter(Class key) 
	{
		Class propertySourceClass;
		try 
		{
			// The interface is looked up by name each call. If it cannot be loaded, that surfaces
			// as an error rather than a null adapter.
			propertySourceClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource"); //$NON-NLS-1$
		}
		catch (ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
		if (key == propertySourceClass) 
		{
			return new CollectiveArtifactPropertysource(this);
		}
		return super.getAdapter(key);
	}

	/**
	 * @see AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() 
	{
		if (getModel() == null)
		{
			// With no model yet there is no figure. Callers must cope with a null figure.
			return null;
		}
		ivName = getCollective().getName();
		CollectiveFigure label = new CollectiveFigure();
		label.setName(ivName);
		label.setToolTip(getToolTip());
		label.setColor(getColor());
		return label;
	}

	/**
	 * @see AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren() 
	{
		return Collections.EMPTY_LIST;
	}

	/** 
	 * fetches the collective from the model
	 * @return
	 */
	public Collective getCollective()
	{
		return (Collective)getModel();
	}	

	/**
	 * Method getCollectiveFigure.
	 * @return CollectiveFigure
	 */
	public CollectiveFigure getCollectiveFigure() 
	{
		return (CollectiveFigure) getNodeFigure();
	}
	
	/**
	 * Method getToolTip.
	 * @return String
	 */
	public String getToolTip() 
	{
		// Restricted elements show a formatted access message using the label, not the plain name.
		if (getMBDAElement().hasBeenRestrictedByConfigManager())
		{
			return MBDAUIMessages.getInstance().format("Restricted.Access.Element", getCollective().getLabel());
		}
		return getCollective().getName();
	}

	/**
	 * Method setSize.
	 * @param d
	 */
	public void setSize(Dimension d) 
	{
		// a collective is either a horizontal or a vertical bar: 6 thick and at least 50 long
		int w = d.width;
		int h = d.height;

		// Orientation follows the longer side. For example, 30x10 becomes 50x6 and 10x20 becomes
		// 6x50. A square input keeps its size.
		if (w > h) 
		{
			if (w < 50) // lower bound wrt width
			{
				w = 50;
			}
			h = 6; // fixed height
		} 
		// After the horizontal branch, h is 6 and w is at least 50, so this branch runs only for
		// inputs that were vertical to begin with.
		if (h > w) 
		{
			w = 6; // fixed width
			if (h < 50) // lower bound wrt height
			{
				h = 50;
			}
		}
		super.setSize(new Dimension(w, h));
	}

	/**
	 * Method getColor.
	 * @return int
	 */
	public int getColor()
	{
		return ivColor;
	}
    
    /**
     * Method setColor.
     * Refreshes the figure only if the color changes.
     */
    public void setColor(int color)
    {
      // Ignoring the same color avoids a pointless figure refresh.
      if (this.ivColor == color ) return;
      
      this.ivColor = color;
      refresh("color");
    }

	/**
	 * Method getDirectConnectionTo.
	 * @param target
	 * @return WireEditPart
	 */
	public WireEditPart getDirectConnectionTo(ITopologyEditPart target) 
	{
		// The argument is declared as an edit part but is tested against the Broker model type.
		// The loop stops at the first wire whose broker end has the same UUID.
		if (target instanceof Broker) 
		{
			Broker targetBroker = (Broker) target;
			WireEditPart wire = null;
			boolean found1 = false;
			Iterator iter = this.getConnections().iterator();
			while (iter.hasNext() && !found1) 
			{
				WireEditPart p = (WireEditPart) iter.next();
				Broker otherBroker = null;
				ITopologyEditPart annotated_source = p.getTopologyPartSource();
				ITopologyEditPart annotated_target = p.getTopologyPartTarget();
				if (annotated_source instanceof Broker) 
				{
					otherBroker = (Broker) annotated_source;
				}
				else if (annotated_target instanceof Broker) 
				{
					otherBroker = (Broker) annotated_target;
				}
				if (otherBroker != null && otherBroker.getUuid().equals(targetBroker.getUuid())) 
				{
					found1 = true;
					wire = p;
				}
			}
			return wire;
		}
		return null;
	}

	/**
	 * Method canBeWiredTo.
	 * @param target
	 * @return boolean
	 */
	public boolean canBeWiredTo(ITopologyEditPart target) 
	{
		return canBeWiredTo(target, null);
	}

	/**
	 * Method canBeWiredTo.
	 * @param target
	 * @return boolean
	 */
	public boolean canBeWiredTo(ITopologyEditPart target, WireEditPart existingWire) 
	{
		boolean result = false;
		if (target instanceof BrokerEditPart) 
		{
			BrokerEditPart t = (BrokerEditPart) target;
			// Targets already reachable through other wires are rejected before any rule is
			// checked. The existing wire is passed so it can be left out of that search.
			java.util.Collection linked = getAllPartsIndirectlyLinked(existingWire);
			if (!linked.contains(target)) 
			{
				Trace.traceEnterMethod("CollectiveEditPart.canBeWiredTo(...)");
				Trace.traceInfo("this        = " + this);
				Trace.traceInfo("target      = " + t);
				// Each rule can only turn the result to false. Rule 2 runs even after Rule 1 has
				// failed, so both outcomes are traced.
				result = true; // be optimistic
				CollectiveEditPart connectedCollective = t.connectedCollectivePart(existingWire);
		
				// Rule1 - no connection allowed if the target is already connected to another collective
				if (connectedCollective != null) 
				{
					Trace.traceInfo("Collective cannot be connected to broker as Rule 1 is not verified!");
					result = false;
				}
		
				// Rule 2 - the collectives in the resulting connected collectives
				// must not be interconnected and only then a broker to collective
				// connection allowed
				List connectedCollectives = new Vector();
				connectedCollectives.add(this);
				if (connectedCollective != null) 
				{
					connectedCollectives.add(connectedCollective);
				}
				if (!verifyTopologyRuleTwo(t, connectedCollectives, existingWire)) 
				{
					Trace.traceInfo("Broker cannot be connected as Rule 2 is not verified!");
					Trace.traceInfo("connected collectives  =" + connectedCollectives);
					result = false;
				}
				Trace.traceExitMethod("CollectiveEditPart.canBeWiredTo(...)");
			}
		}
		return result;
	}

	/**
	 * Refreshes the figure for the changed property: name and tool tip, or color.
	 * 
	 * @param property
	 */
	protected void refreshSyncExec(String property) 
	{
		if ("name".equals(property)) 
		{
			getCollectiveFigure().setName(getCollective().getName());
			getCollectiveFigure().setToolTip(getToolTip());
			refreshVisuals();
		}
		else if ("color".equals(property))
		{
			getCollectiveFigure().setColor(getColor());
		}
		else
		{
			super.refreshSyncExec(property);
		}
	}
    
    
    /**
     * method createModel.
     * Creates a new collective if there is no model yet; otherwise the existing model object
     * is kept and attached to the given topology.
     * @param top
     */
    public void createModel(BrokerTopology top)
    {
      Collective collective = getCollective();
      if (collective == null) 
      {
        collective = new Collective(top);
        collective.setName(COLLECTIVE_DEFAULT_NAME);
        // The default name is set first so getUniqueName has a base to make unique, for example by
        // adding a suffix.
        collective.setName(collective.getUniqueName());
        // The UUID combines the adapter type and the current time in milliseconds. Two collectives
        // created in the same millisecond would share a UUID.
        collective.setUuid(new StringBuffer(collective.getCMPAdapterType().toString())
							.append("+")
							.append(System.currentTimeMillis()).toString());
      }
      else
      {
        // The model is detached before it is re-added to the topology, then attached again below.
        setModel(null);
        top.addChild(collective);
      }
      setModel(collective);
    }

	/**
	 * Method getModelSourceConnections.
	 * @return List
	 */
	protected List getModelSourceConnections() 
	{
		return getCollective().getSourceConnections();
	}

	/**
	 * Method getModelTargetConnections.
	 * @return List
	 */
	protected List getModelTargetConnections() 
	{
		return getCollective().getTargetConnections();
	}

	/**
	 * Method createConnection creates the wire and sets its default source and target terminals.
	 *  
	 * @param model
	 * @return ConnectionEditPart
	 */
	protected ConnectionEditPart createConnection(Object model) 
	{
		WireEditPart wire = (WireEditPart) super.createConnection(model);
		// Default terminals for a new wire. createOrFindConnection may replace them with the
		// closest anchor.
		wire.setSourceTerminal("IN10");
		wire.setTargetTerminal("OUT10");
		return wire;
	}

	/**
	 * Method createOrFindConnection is called when edit part layer is reloaded, or when it is created from the model when
     * creating the topology.
	 *  
	 * @param model
	 * @return ConnectionEditPart
	 */
    protected ConnectionEditPart createOrFindConnection(Object model) 
    {
        WireEditPart wire = (WireEditPart) super.createOrFindConnection(model);

        // if this wire is attached to a broker then we want the closest anchor and bendpoints for it
        if (wire.getSource() == null) 
        {
            if (wire.getTopologyPartTarget() instanceof BrokerEditPart) 
            {
                BrokerEditPart targetedBroker = (BrokerEditPart) wire.getTopologyPartTarget();
                wire.setSourceTerminal(LocationFactory.getInstance().giveClosestInputAnchorFromLocation(
                    this,
                    targetedBroker));
                wire.setBendpoints(LocationFactory.getInstance().giveBendpoints(this, targetedBroker));
            }
        }
        else if (wire.getTarget() == null) 
        {
            if (wire.getTopologyPartSource() instanceof BrokerEditPart) 
            {
                BrokerEditPart sourceBroker = (BrokerEditPart) wire.getTopologyPartSource();
                wire.setTargetTerminal(LocationFactory.getInstance().giveClosestInputAnchorFromLocation(
                    this,
                    sourceBroker));
                wire.setBendpoints(LocationFactory.getInstance().giveBendpoints(this, sourceBroker));
            }
        }
        return wire;
    }   
    
	/**
	 * From the model to figure
	 */
	public void refresh() 
	{
		getCollectiveFigure().setName(getCollective().getName());
		getCollectiveFigure().setToolTip(getToolTip());
		getCollectiveFigure().setColor(getColor());
		super.refresh();
	}


}
