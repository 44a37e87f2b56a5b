package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.BrokerBrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.BrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.CollectiveBrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.figures.WireBendPoint;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

/**
 * WireEditPart is the editpart for a live wire. It is responsible for generating its PolylineConnection and 
 * its related BendpointRequests.
 */
public class WireEditPart extends AbstractConnectionEditPart implements IPropertiesConstants, IMBDANavigObjectConstants{

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008"
      + " - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String ivSourceTerminal;
  protected String ivTargetTerminal;
  
  /**
   * Bendpoint indexes from requests are used directly on this list, so they must match its order.
   */
  protected List ivBendpoints = new Vector();

  /**
   * Creates an uninitialized WireEditPart. Properties must be initialized with the setter methods.
   */
  public WireEditPart() {
    super();
  }

  /**
   * Creates an WireEditPart. Passes the given <code>model</code> to <code>setModel(Object)</code>
   * 
   * @param aModel the model for this EditPart.
   */
  public WireEditPart(Object aModel) {
    super();
    setModel(aModel);
   }

  /**
   * Returns the model of this part as a <code>BrokerConnection</code>.
   */
  public BrokerConnection getBrokerConnection()
  { 
    return (BrokerConnection)getModel();
  }
  
  
  /**
   * Creates a EditPolicy for the WireEditPart.
   * @see org.eclipse.gef.EditPart#createEditPolicies()
   */
  protected void createEditPolicies() {
    installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new WireEndpointEditPolicy());
    installEditPolicy(EditPolicy.CONNECTION_ROLE, new WireEditPolicy());
  }

  /**
   * Returns a PolylineConnection.
   * @see org.eclipse.gef.GraphicalEditPart#createFigure()
   */
  protected IFigure createFigure()
  {
    PolylineConnection p = new PolylineConnection();
    return p;
  }
  
  /**
   * Returns the PolylineConnection.
   * 
   * @return the polyline connection
   */
  protected IFigure getWireFigure() {
    return (PolylineConnection)getFigure();
  }

  private void refresh(String property) {
    // A router change can switch between Manhattan routing and bendpoints, so both the bendpoints
    // and the bendpoint policy are rebuilt.
    if ("connectionRouter".equals(property)) {
      refreshBendpoints();
      refreshBendpointEditPolicy();
    }
    
    if ("value".equals(property))
      refreshVisuals();
    
    if ("bendpoint".equals(property))
      	refreshBendpoints();
  }

  /**
   * Override to set the Manhattan constraint transform the bendpoints into RelativeBendpoints
   */
  protected void refreshBendpoints()  {
  	  //	If there is a ManhattanConnectionRouter, there is no need to do anything with bendpoints
  	if (getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter)
  	  	  return;
  	  
      List modelConstraint = getBendpoints();
	  List figureConstraint = new ArrayList();
	  for (int i = 0; i < modelConstraint.size(); i++){
	  	WireBendPoint wbp = (WireBendPoint)modelConstraint.get(i);
	  	RelativeBendpoint rbp = new RelativeBendpoint(getConnectionFigure());
	  	rbp.setRelativeDimensions(wbp.getFirstRelativeDimension(), wbp.getSecondRelativeDimension());
	  	// Weights spread evenly between the ends; with 3 bendpoints they are 0.25, 0.5 and 0.75,
	  	// which sets how each point mixes its two offsets.
	  	rbp.setWeight((i + 1) / ((float) modelConstraint.size() + 1));
	  	figureConstraint.add(rbp);
	  }
	  // The figure's routing constraint is replaced as a whole on each refresh.
	  getConnectionFigure().setRoutingConstraint(figureConstraint);
  }
  
  private void refreshBendpointEditPolicy() {
  	// Installing null removes the bendpoint role, so no bendpoint handles or requests exist under
  	// Manhattan routing.
  	if (getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter) //With a Manhattan router there should be no bendpoints
  		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
  	else
  		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new WireBendpointEditPolicy());
  }  
  

  /**
   * Refreshes the bendpoints and the bendpoint edit policy.
   */
  protected void refreshVisuals() {
    refreshBendpoints();
    refreshBendpointEditPolicy();
  }


  /**
   * Adds the connection to the source edit part
   */
  public void attachSource() {
    if (getSource() == null) return;
    // The source part records this wire through connectInput and the target part through
    // connectOutput.
    getTopologyPartSource().connectInput(this);
  }

  /**
   * Adds the connection to the target edit part
   */
  public void attachTarget() {
    if (getTarget() == null) return;
    getTopologyPartTarget().connectOutput(this);
  }
  
  /**
   * Detach the connection from source
   */
  public void detachSource() {
    if (getSource() == null)
      return;
    getTopologyPartSource().disconnectInput(this);
  }

  /**
   * Detach the connection from target
   */
  public void detachTarget() {
    if (getTarget() == null)
      return;
    getTopologyPartTarget().disconnectOutput(this);
  }

  /**
   * Returns a list containing bendpoint structure that reflects the relative bendpoints 
   * in this connection part. 
   * 
   * @return List a list containing bendpoints (the points can be absolute to anchor)
   */
  public List getBendpoints() {
    return ivBendpoints;
  }

  /**
   * @return the source <code>ITopologyEditPart</code> object
   */
  public ITopologyEditPart getTopologyPartSource()  {
  	try
  	{
      return (ITopologyEditPart) getSource();
  	}
  	catch (ClassCastException cce)
  	{
  	  // A source that is not an ITopologyEditPart is logged and reported as null, which callers
  	  // treat as an invalid end.
  	  Trace.traceMethodWarning("WireEditPart.getTopologyPartSource(...)", "Cannot cast "+getSource()+" to ITopologyPa"+
        "rt!");
  	  return null;	
  	}
  	
  }

  public String getSourceTerminal() {
    return ivSourceTerminal;
  }

  /**
   * @return the target <code>ITopologyEditPart</code> object
   */
  public ITopologyEditPart getTopologyPartTarget() {
    try
    {
    	return (ITopologyEditPart) getTarget();
    }
    catch (ClassCastException cce)
    {
      // The warning text names the source method and the source part although this is the target
      // lookup.
      Trace.traceMethodWarning("WireEditPart.getTopologyPartSource(...)", "Cannot cast "+getSource()+" to ITopologyPa"+
        "rt!");
      return null;  
    }
  }

  public String getTargetTerminal() {
    return ivTargetTerminal;
  }

  /**
   * Inserts a bendpoint at the given index.
   */
  public void insertBendpoint(int index, Bendpoint bp)
  {
    getBendpoints().add(index, bp);
    refresh("bendpoint");
  }

  /**
   * Removes the bendpoint at the given index.
   */
  public void removeBendpoint(int index){
    getBendpoints().remove(index);
    refresh("bendpoint");
  }
  
  /**
   * Set a bendpoint on this part
   * 
   * @param index the index of the bendpoint that is to be set
   * @param bp the bendpoint to set
   */
  public void setBendpoint(int index, Bendpoint bp){
    getBendpoints().set(index,bp);
    refresh("bendpoint");
  }
  
  /**
   * @param bp The bendpoints to set.
   */
  public void setBendpoints(List bp)
  { 
    // The given list is kept as is, so later insert, remove and set calls change the caller's
    // list.
    ivBendpoints = bp; 
    refresh("bendpoint");
  }
  
  public void setSourceTerminal(String ast) 
  { 
    ivSourceTerminal = ast; 
    // The terminal property names match no case in refresh(String), so setting a terminal redraws
    // nothing.
    refresh("sourceTerminal");
  }

  
  public void setTargetTerminal(String att)
  { 
    ivTargetTerminal = att; 
    refresh("targetTerminal");
  }
  
  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
  	StringBuffer sb = new StringBuffer("Wire(");
    sb.append(getSource()).append(",").append(getSourceTerminal()); 
    sb.append("->").append(getTarget()).append(",").append(getTargetTerminal());
    sb.append(")");
    return sb.toString();
  }
  
  /**
   * This method is called to create an MBDANavigObject or bean that gets attached to the model
   * and must be called prior to getConnectionCreateCommand(CreateConnectionRequest request)
   * If a connection is not allowed between the source and target, then the model
   *  is set to null and the connection will not be created
   *  
   *  @param source the source element
   *  @param target the target element
   */
  public void createModel(IMBDAElement source, IMBDAElement target)
  {
    BrokerConnection broker = null;
    // Type 6 with 6 makes a broker-broker connection; 6 with 3 either way makes a
    // collective-broker connection; any other pairing leaves the model null.
    if ((source.getType() == 6) && (target.getType() == 6))
    { 
      broker = new BrokerBrokerConnection(source, target);
    }
    else if (((source.getType() == 6) && (target.getType() == 3)) || 
        ((source.getType() == 3) && (target.getType() == 6)))
    { 
      broker = new CollectiveBrokerConnection(source, target);
    }
    setModel(broker);
  }
  
  /**
   * Returns the MBDAElement that is attached to the model
   * 
   * @return the <code>IMBDAElement</code> object that is attached to the model
   */
  public IMBDAElement getMBDAElement()
  {
    try
    {
    	return (IMBDAElement) getModel();
    }
    catch (ClassCastException cce)
    {
      Trace.traceMethodWarning("WireEditPart.getTopologyPartSource(...)", "Cannot cast "+getModel()+" to IMB"+
        "DAElement!");
      return null;  
    }       
  }
  
/**
 * Determines if this is a broker to broker connection.
 * Returns true when either end is missing or both ends are of the same class.
 */
      public boolean isBrokerBrokerConnection()
      {
    	 // A wire with a missing end counts as broker to broker.
    	 if ((getSource() == null) || (getTarget() == null))
    	   return true;
    	 // The ends are compared by their runtime edit part class, not by model type.
    	 if (!(getSource().getClass() ==
    		   getTarget().getClass()))
    	   return false;  
    	 return true;
      }
}
