/*
 * Supplies the shared GEF edit-part behaviour for nodes in the broker topology diagram. It turns
 * property-change names into refreshes and keeps a cached location, size and name that feed the
 * parent's layout constraint. It resolves connection anchors through the NodeFigure's terminals.
 * Changes that arrive through refresh are run on the SWT display thread by refreshSyncExec, which
 * subclasses extend for their own properties. Wires are WireEditParts: getAllPartsIndirectlyLinked
 * walks them depth-first, and verifyTopologyRuleTwo checks that a broker's wires meet no type-3
 * part twice, which subclasses use to decide whether a new wire is allowed.
 */
package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topology.figures.NodeFigure;
import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 *   <p>Title: AbstractTopologyEditpart</p>
 */
public abstract class AbstractTopologyEditPart 
extends AbstractGraphicalEditPart implements ITopologyEditPart, ICMPModelConstants, IPropertiesConstants, ITopologyConstants {

  /**
   * Cached geometry and display name; refreshVisuals builds the layout rectangle from location and
   * size, and setName pushes the name to the figure.
   */
  protected Point      ivLocation = new Point(0, 0);
  protected Dimension  ivSize     = new Dimension(10, 10);
  protected String     ivName     = "";

  protected void createEditPolicies() {
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new TopologyElementEditPolicy());
    // The node role lets this part be the source or target of wire creation requests.
    installEditPolicy("GraphicalNodeEditPolciy", new TopologyNodeEditPolicy());
  }

  public void refresh(final String prop) {
    Display display = Display.getDefault();
    // syncExec blocks the calling thread until the refresh has run on the UI thread, so figures
    // are only touched from that thread.
    display.syncExec(new Runnable() {
      public void run(){
        refreshSyncExec(prop); 
      }
    });
  }

  /**
   * Property names map to GEF refreshes: "inputs" rebuilds source connections, "outputs" rebuilds
   * target connections, and size or location only re-lays out this node; any other name is ignored
   * here.
   */
  protected void refreshSyncExec(String propertyName) {
    if ("Children".equals(propertyName)) {
      refreshChildren();
    }
    else if ("inputs".equals(propertyName)) {
      refreshSourceConnections();
    }
    else if ("outputs".equals(propertyName)) {
      refreshTargetConnections();
    }
    else if ("size".equals(propertyName) || propertyName.equals("location")) {
      refreshVisuals();
    }
  }

  public IMBDAElement getMBDAElement() {
    IMBDAElement element = null;
    try {
      // A null model casts without error and gives null; only a model of another type reaches the
      // catch.
      element = (IMBDAElement) getModel();
    } 
    catch (ClassCastException ClasscastException) {
      Trace.traceMethodWarning("AbstractTopologyEditpart.getMBDAElement()", "Cannot cast " + getModel() + " to IMBDAElement!");
    }
    return element;
  }

  /**
   * Returns a newly created <code>WireEditPart</code> for the given
   * connection model object.
   * 
   * @param modelObject
   *            - the model object
   * @return - the ConnectionEditPart representing the connection
   */
  protected ConnectionEditPart createConnection(Object modelObject) {
    return new WireEditPart(modelObject);
  }

  public NodeFigure getNodeFigure() {
    return (NodeFigure) getFigure();
  }

  public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
    WireEditPart wire = (WireEditPart) connection;
    // Anchors for an existing wire come from the terminal name stored on the wire, so the wire
    // must be a WireEditPart.
    return getNodeFigure().getConnectionAnchor(wire.getSourceTerminal());
  }
  
  public ConnectionAnchor getSourceConnectionAnchor(Request request) {
    // Anchors for a pending request come from the drop location instead, because no wire exists
    // yet.
    Point point = new Point(((DropRequest) request).getLocation());
    return getNodeFigure().getSourceConnectionAnchorAt(point);
  }

  public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
    WireEditPart wire = (WireEditPart) connection;
    return getNodeFigure().getConnectionAnchor(wire.getTargetTerminal());
  }

  public ConnectionAnchor getTargetConnectionAnchor(Request request) {
    Point point = new Point(((DropRequest) request).getLocation());
    return getTargetConnectionAnchor(point);
  }  
  
  public ConnectionAnchor getTargetConnectionAnchor(Point point) {
    return getNodeFigure().getTargetConnectionAnchorAt(point);
  }
  
  protected final String mapConnectionAnchorToTerminal(ConnectionAnchor connectionAnchor) {
    return getNodeFigure().getConnectionAnchorName(connectionAnchor);
  }
  
  protected void refreshVisuals() {
    IMBDAElement element = getMBDAElement();
    // Restricted elements show a formatted access message in place of their real name.
    if (element.hasBeenRestrictedByConfigManager()) {
      setName(MBDAUIMessages.getInstance().format("Restricted.Access.Element", element.getLabel()));
    } else {     
      setName(element.getName());      
    }

    // Without a parent there is no layout to update, so only the name is refreshed.
    if (getBrokerTopologyEditPart() != null) {
      try { 
        Point location = getLocation(); 
        // Subclasses can override getDimensionForRefreshVisuals to supply the size used in the
        // constraint.
        Dimension size = getDimensionForRefreshVisuals();
        Rectangle rect = new Rectangle(location, size);
        getBrokerTopologyEditPart().setLayoutConstraint(this, getNodeFigure(), rect);    
        getNodeFigure().setSelectedState(getSelected());   
      } 
      catch (IllegalArgumentException illegalArgumentException) {
        Trace.traceMethodError("AbstractTopologyEditpart.refreshVisuals()", "IllegalArgumentException: " + illegalArgumentException);
      }
    }
  }
  
  protected EditPart createChild(Object modelObject) {
    // Topology nodes have no child edit parts, so any attempt to create one fails.
    throw new java.lang.RuntimeException(AdminConsolePluginUtil.getResource("Plugin.error.unexpected"));
  }
  
  public void setSelected(int type) {
    super.setSelected(type);
    // Re-running refreshVisuals pushes the new selection state into the figure.
    refreshVisuals();
  }
  
  public Point getLocation() {
    return ivLocation;
  }
  
  public void setLocation(Point location) {
    if (ivLocation != null) {
      // An equal location is ignored, so an unchanged value causes no relayout.
      if (ivLocation.equals(location) == true) {
        return;
      }
    }
    ivLocation = location;
    // The refresh is called directly, so it runs on the caller's thread rather than through
    // syncExec.
    refreshSyncExec("location");
  }
  
  public Dimension getSize() {
    return ivSize;
  }
  
  public void setSize(Dimension size) {
    if (ivSize != null) {
      if (ivSize.equals(size) == true) {
        return;
      }
    }
    ivSize = size;
    refreshSyncExec("size");
  }
  
  public void connectInput(WireEditPart wire) {
    // Appending at the current count keeps wires in the order they were connected; inputs are kept
    // as source connections, matching the "inputs" refresh.
    addSourceConnection(wire, getSourceConnections().size());
  }  
  
  public void connectOutput(WireEditPart wire) {
    addTargetConnection(wire, getTargetConnections().size());
  } 
  
  public void disconnectInput(WireEditPart wire) {
    removeSourceConnection(wire);
  }
  
  public void disconnectOutput(WireEditPart wire) {
    removeTargetConnection(wire);
  }
  
  public HashSet getAllPartsIndirectlyLinked() {
    return getAllPartsIndirectlyLinked(new Vector());   
  }
  
  /**
   * Putting the given wire in the visited set before starting means the walk never crosses it, so
   * a wire being reconnected does not count as an existing link.
   */
  protected HashSet getAllPartsIndirectlyLinked(WireEditPart wire) {
    Vector visited = new Vector();
    if (wire != null) {
      visited.add(wire);
    }
    return getAllPartsIndirectlyLinked(visited);
  }
  
  /**
   * Method getAllPartsIndirectlyLinked recursively collects all topology parts
   * linked to this part through wires not yet visited.
   * @return the set of linked parts, including this part
   */
  private HashSet getAllPartsIndirectlyLinked(Vector wiresInputConnections) {
    // The visited vector is shared by every recursive call, so each wire is followed once and
    // cycles end; the result always contains this part. Example: A-w1-B-w2-A marks w1 at A, goes
    // to B, marks w2, returns to A, finds both visited, and yields {A, B}.
    HashSet list = new HashSet();
    list.add(this);
    WireEditPart wire = null;  
    EditPart wire_conn = null;
    for (Iterator i = getConnections().listIterator(); i.hasNext ();) {
      wire = (WireEditPart)i.next();        
      if (wiresInputConnections.contains(wire) == false) {
        wiresInputConnections.add(wire);
        
        wire_conn = wire.getSource();
        if (wire_conn != null) {
          list.addAll(((AbstractTopologyEditPart)wire_conn).getAllPartsIndirectlyLinked(wiresInputConnections));
        }
        wire_conn = wire.getTarget();
        if (wire_conn != null) {
          list.addAll(((AbstractTopologyEditPart)wire_conn).getAllPartsIndirectlyLinked(wiresInputConnections));
        }
      }
    }    
    return list;
  }
  
  public List getConnections() {
    // Source connections come first, then target connections, in a fresh list that callers can
    // change freely.
    List list = new Vector(getSourceConnections());
    list.addAll(getTargetConnections());    
    return list;
  }
  
  public Image getIcon() {
    return null;
  }
  
  public BrokerTopologyEditPart getBrokerTopologyEditPart() {
    return (BrokerTopologyEditPart)getParent();
  }
  
  public String getUuid() {
    return getMBDAElement().getUuid();
  }
  
  public int getType() {
    if (getMBDAElement() == null) {
      Trace.traceMethodWarning("AbstractTopologyEditpart.getType()", "Request for type without BA element set!");
      // -1 signals that no model element is set.
      return -1;
    }
    return getMBDAElement().getType(); 
  }
  
  public String getName() {
    return ivName;
  }
  
  public void setName(String name) {
    ivName = name;
    getNodeFigure().setName(name);
  }
  
  public boolean canBeWiredTo(ITopologyEditPart incomingPart, WireEditPart incomingWire) {
    return false;
  }
  
  public boolean canBeWiredTo(ITopologyEditPart incomingPart) {
    return false;
  }
  
  public void createModel(BrokerTopology brokerTopology) {
  }  
  
  public String getToolTip() {
    return null;
  }
  
  /**
   * Looks at every wire of the given broker except incomingWire and takes the type-3 part at its
   * far end, checking the target end first. A part already in collectives makes the check fail;
   * otherwise it is added. Example: with collectives [C], a broker wired to C fails, while a
   * broker wired only to D passes and leaves [C, D]. The list is filled in as a side effect.
   */
  protected boolean verifyTopologyRuleTwo(BrokerEditPart broker, List collectives, WireEditPart incomingWire) {
    List outputsInputs = new ArrayList(broker.getSourceConnections()); 
    outputsInputs.addAll(broker.getTargetConnections());
    WireEditPart wire = null;  
    for (Iterator i = outputsInputs.listIterator(); i.hasNext();) {
      wire = (WireEditPart)i.next();
      if (incomingWire != null && incomingWire.equals(wire)) {
        continue;
      }    
      if (wire.getTopologyPartTarget().getType() == 3) {
        if (collectives.contains(wire.getTopologyPartTarget()) == false) {
          collectives.add(wire.getTopologyPartTarget());
        } else {
          Trace.traceInfo("wire        = " + wire);
          return false;
        }
      } else {
        if (wire.getTopologyPartSource().getType() == 3) {
          if (collectives.contains(wire.getTopologyPartSource()) == false) {
            collectives.add(wire.getTopologyPartSource());
          } else {
            Trace.traceInfo("wire        = " + wire);
            return false;
          }          
        }
      }
    }
    return true;
  }
  
  /**
   * Defaults to the cached size; subclasses may measure the figure instead.
   */
  protected Dimension getDimensionForRefreshVisuals() {
    return getSize();
  }
}
