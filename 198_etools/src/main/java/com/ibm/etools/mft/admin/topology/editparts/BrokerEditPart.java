/*
 * Edit part for a broker node: it builds a BrokerFigure whose image and tooltip depend on the
 * broker's queue manager name and its restricted state, and it reads its wires from the
 * TopologyModel by broker uuid. canBeWiredTo decides whether a new or reconnected wire is allowed
 * by checking indirect links, the collective this broker is already wired to, and
 * verifyTopologyRuleTwo on the target broker. createOrFindConnection sets wire terminals and
 * bendpoints, choosing the nearest input anchor when the other end is a collective. createModel
 * either builds a new Broker with a generated name and uuid or re-attaches the existing one to the
 * topology.
 */
package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.property.BrokerEditPartPropertySource;
import com.ibm.etools.mft.admin.topology.figures.BrokerFigure;
import com.ibm.etools.mft.admin.topology.model.LocationFactory;
import com.ibm.etools.mft.admin.topology.model.TopologyModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Image;

/**
 *   <p>Title: BrokerEditpart</p>
 */
public class BrokerEditPart extends AbstractTopologyEditPart {

  /**
   * Holds the IPropertySource class once it has been looked up, shared by every instance.
   */
  static Class propertySourceClassCache;

  public BrokerEditPart() {
    super();
    ivName = BROKER_DEFAULT_NAME;
    // Only the no-argument constructor sets the default name and the 64x52 size; the model
    // constructor keeps the base defaults.
    ivSize = new Dimension(64, 52);
  }


  public BrokerEditPart(IMBDAElement mbdaElement) {
    super();
    setModel(mbdaElement);
  }

  protected IFigure createFigure() {
    if (getModel() == null) {
      // No figure can be built until a model is set.
      return null;
    }
    ivName = getBroker().getName();   
    BrokerFigure figure = new BrokerFigure();
    figure.setImage(getIcon());
    figure.setName(ivName);
    figure.setToolTip(getToolTip());
    return figure;   
  }


  public Object getAdapter(Class adapter) {

    Class piClazz = propertySourceClassCache;
    if (piClazz == null) {
      try {
        piClazz = Class.forName("org.eclipse.ui.views.properties.IPropertySource");
      }
      catch (java.lang.ClassNotFoundException classNotFoundException) {
        throw new java.lang.NoClassDefFoundError(classNotFoundException.getMessage());
      }
      propertySourceClassCache = piClazz;
    }

    if (adapter == piClazz) {
      // A new property source is created on each request for IPropertySource; other adapters go to
      // GEF.
      return new BrokerEditPartPropertySource(this);
    }

    return super.getAdapter(adapter);
  }


  public Broker getBroker() {
    return (Broker)getModel();
  }

  public BrokerFigure getBrokerFigure() {
    return (BrokerFigure)getNodeFigure();
  }

  protected void refreshSyncExec(String propertyName) {
    // Name and queue-manager changes update the figure directly; every other property goes to the
    // base dispatch.
    if ("name".equals(propertyName)) {
      getBrokerFigure().setName(getBroker().getName());
      refreshVisuals();
    } 
    else if ("broker.qmgr".equals(propertyName)) {
      getBrokerFigure().setImage(getIcon());
      getBrokerFigure().setToolTip(getToolTip());
      refreshVisuals();
    } else {
      super.refreshSyncExec(propertyName);
    }
  }

  protected List getModelSourceConnections() {
    // Wires are looked up in the TopologyModel by this broker's uuid, so the model must be a
    // TopologyModel.
    return ((TopologyModel)getBroker().getBAModel()).getSourceConnections(getBroker().getUuid());
  }

  protected List getModelTargetConnections() {
    return ((TopologyModel)getBroker().getBAModel()).getTargetConnections(getBroker().getUuid());
  }

  public boolean canBeWiredTo(ITopologyEditPart partToConnect) {
    return canBeWiredTo(partToConnect, null);
  }

  /**
   * @param partToConnect the part to wire this broker to
   * @param incomingWire the wire being reconnected, or null
   * @return true or false if this part can be wired.
   */

  public boolean canBeWiredTo(ITopologyEditPart partToConnect, WireEditPart incomingWire) { 
    // Only brokers and collectives are candidates, and a part already reachable through the
    // existing wires (ignoring incomingWire) is refused, so no second path or loop is created.
    boolean wireable = false;
    if ((partToConnect instanceof BrokerEditPart) ||
        (partToConnect instanceof CollectiveEditPart)){
      if (getAllPartsIndirectlyLinked(incomingWire).contains(partToConnect) == false) {
        wireable = true;
        Trace.traceEnterMethod("BrokerEditPart.canBeWiredTo(...)");
        Trace.traceInfo("this        = " + this);
        Trace.traceInfo("target      = " + partToConnect);
        CollectiveEditPart connectedCollective = connectedCollectivePart(incomingWire);
        // A broker already wired to a collective may not be wired to another collective.
        if (partToConnect instanceof CollectiveEditPart && connectedCollective != null) {
          wireable = false;
          Trace.traceInfo("Broker cannot be connected to broker as Rule 1 is not verified!");
        }
        if (partToConnect instanceof BrokerEditPart) {
          BrokerEditPart target = (BrokerEditPart)partToConnect;
          // The list starts with the target and this broker's collective, so the rule-two check
          // fails if the target broker is already wired to that same collective or meets any
          // collective twice.
          List collectives = new Vector();
          collectives.add(partToConnect);
          if (connectedCollective != null) {
            collectives.add(connectedCollective);
          }
          if (verifyTopologyRuleTwo(target, collectives, incomingWire) == false) {
            wireable = false;
            Trace.traceInfo("Broker cannot be connected as Rule 2 is not verified!");
            Trace.traceInfo("connected collectives  =" + collectives);
          }
        }
        Trace.traceExitMethod("BrokerEditPart.canBeWiredTo(...)");
      }
    }
    return wireable;
  }

  public Point getCenter() {
    int x = getLocation().x;
    int y = getLocation().y;
    int w = getSize().width;
    int h = getSize().height;
    // Example: location (100,40) and size 64x52 give a centre of (132,66).
    return new Point(x + w/2, y + h/2);    
  }
  
public Image getIcon() {
    String qmgr = getBroker().getQueueMgrName();
    // && binds tighter than ||, so the plain icon is used when the queue manager name is non-empty
    // or the element is restricted; otherwise the icon is shown with an error marker.
    if (qmgr != null && qmgr.equals("") == false || getMBDAElement().hasBeenRestrictedByConfigManager()) {
      return AdminConsolePluginUtil.getIconImage("full/obj32/broker_obj");    
    } else {
      return AdminConsolePluginUtil.getPluginInstance().getIconImageWithError("full/obj32/broker_obj");
    }
  }

public Dimension getSize() {
	Dimension d = super.getSize();
	// A width below 32 becomes 32 and a height below 32 becomes 42; for example 20x20 is returned
	// as 32x42.
	if (d.width < 32) d.width = 32;
	if (d.height < 32) d.height = 42;
	return d;	
  }
  
  public String getToolTip() {
    if (getMBDAElement().hasBeenRestrictedByConfigManager()) {
      return MBDAUIMessages.getInstance().format("Restricted.Access.Element", getBroker().getLabel());      
    } else {     
      String queueMgrName = getBroker().getQueueMgrName();
      if (queueMgrName != null && queueMgrName.equals("") == false) {
        return queueMgrName;
      } else {
        return BROKER_QMGR_NAME_PROPERTY_MISSING;
      }
    }
  }
  
public void createModel(BrokerTopology topologyModel) {
    Broker broker = getBroker();   
    if (broker == null) {
      // A new broker gets the default name, then a unique variant of it, and a uuid made from its
      // adapter type, "+" and the current time in milliseconds.
      broker = new Broker(topologyModel);
      broker.setName(BROKER_DEFAULT_NAME);
      broker.setName(broker.getUniqueName());
      broker.setUuid(broker.getCMPAdapterType().toString() + "+" + System.currentTimeMillis());
    } else {
      // remove any links from model
      setModel(null); 
      /* re-attach the broker to the topology */
      topologyModel.addChild(broker);
    }        
    setModel(broker);
  }
  
  /**
   * @see AbstractGraphicalEditPart#createConnection(Object)
   */
  protected ConnectionEditPart createConnection(Object modelObject) {
    WireEditPart wire = (WireEditPart)super.createConnection(modelObject);
    // Broker-to-broker wires leave through "IN" and arrive at "OUT".
    wire.setSourceTerminal("IN");
    wire.setTargetTerminal("OUT");
    return wire;
  }

  protected ConnectionEditPart createOrFindConnection(Object modelObject) {
    
    WireEditPart wire = (WireEditPart)super.createOrFindConnection(modelObject);
    ITopologyEditPart target = wire.getTopologyPartTarget();
    if (target != null) {
      // When the far end is a type-3 collective, its terminal is the input anchor closest to this
      // broker, set only while the wire has no source part yet.
      if (target.getType() == 3) {
        CollectiveEditPart collective = (CollectiveEditPart)target;
        String terminal = LocationFactory.getInstance().giveClosestInputAnchorFromLocation(collective, this);
        if (wire.getSource() == null) {
          wire.setTargetTerminal(terminal);
        }
        wire.setSourceTerminal("IN");
      }
      
      // Bendpoints are recomputed from the two parts' positions every time the wire is found or
      // created.
      wire.setBendpoints(LocationFactory.getInstance().giveBendpoints(this, target));
    }
    
    ITopologyEditPart source = wire.getTopologyPartSource();
    if (source != null) {
      if (source.getType() == 3) {
        CollectiveEditPart collective = (CollectiveEditPart)source;
        String terminal = LocationFactory.getInstance().giveClosestInputAnchorFromLocation(collective, this);
        if (wire.getTarget() == null) {
          wire.setSourceTerminal(terminal);
        }
        wire.setTargetTerminal("OUT");
      }
      
      wire.setBendpoints(LocationFactory.getInstance().giveBendpoints(source, this));
    }
    
    return wire;
  }

  public void activate() {
    super.activate();
    /*
     * toggle the selection so the figure's selected state is refreshed
     */
    setSelected(EditPart.SELECTED);
    // Each setSelected call runs refreshVisuals, so activation applies the layout and leaves the
    // figure unselected.
    setSelected(EditPart.SELECTED_NONE);    
  } 
  
  protected Dimension getDimensionForRefreshVisuals() {
	  // Uses the figure's current bounds, so a layout refresh keeps the size the figure already
	  // has rather than the cached size.
	  return getNodeFigure().getBounds().getSize();  
  }
    
  public void refresh() {
    // The figure's name, image and tooltip are updated before the standard GEF refresh of children
    // and connections.
    getBrokerFigure().setName(getBroker().getName());
    getBrokerFigure().setImage(getIcon());
    getBrokerFigure().setToolTip(getToolTip());
    super.refresh();
  } 
  
  /**
   * Returns the first type-3 part found at either end of this broker's wires, checking the source
   * end first and skipping incomingWire; null when there is none.
   */
  protected CollectiveEditPart connectedCollectivePart(WireEditPart incomingWire) {
    List connections = new ArrayList(getSourceConnections()); 
    connections.addAll(getTargetConnections());
    WireEditPart wire = null;  
    for (Iterator i = connections.listIterator(); i.hasNext();) {
      wire = (WireEditPart)i.next();
      if (incomingWire != null && incomingWire.equals(wire)) {
        continue;
      }    
      if (wire.getTopologyPartSource().getType() == 3) {
        Trace.traceInfo("wire        = " + wire);
        return (CollectiveEditPart)wire.getTopologyPartSource();
      } else {
        if (wire.getTopologyPartTarget().getType() == 3) {
          Trace.traceInfo("wire        = " + wire);
          return (CollectiveEditPart)wire.getTopologyPartTarget();
        }
      }
    }
    return null;
  }
}
