/*
 * Base for commands that create or delete a wire between topology parts, with factories that pick
 * the concrete command from the type codes of the two ends. Ends and terminals can be given
 * directly before the wire is attached, and the getters fall back between these stored values and
 * the wire's own. After the inherited execute or undo, the source is refreshed on "inputs" and the
 * target on "outputs". initialize picks which end becomes the edit part and which the parent,
 * which the inherited create, delete and CMP logic then use.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class BAAbstractConnectionCommand 
   extends AbstractTopologyEditPartCommand
   implements IMBDANavigObjectConstants, IPropertiesConstants {
   
   // part type 6 is a broker, part type 3 is a collective
   public static BAAbstractConnectionCommand createBAConnectionCommand(
    ITopologyEditPart source, ITopologyEditPart target, WireEditPart aPart) {

   	// A broker source with a collective target uses the constructor with the extra true flag; a
   	// collective source with a broker target uses the plain one.
   	BAAbstractConnectionCommand cmd = null;

   	// broker -> broker???
   	if (source.getType() == 6) {
    if (target.getType() == 6)
     cmd = new BABrokerBrokerCreateConnectionCommand(aPart);
    else if (target.getType() == 3)
     cmd = new BACollectiveBrokerCreateConnectionCommand(aPart, true);
   	}
   	else if (source.getType() == 3) {
    if (target.getType() == 6)
     cmd = new BACollectiveBrokerCreateConnectionCommand(aPart);
   	}

   	// Sets source and target and picks the edit part and parent before the command is returned.
   	cmd.initialize(source, target);
   	return cmd;
  }

  /**
   * Reads both ends from the wire itself, so the wire must still be attached; returns null for
   * type pairs not matched below, such as collective to collective.
   */
  public static BAAbstractConnectionCommand createBADetachConnectionCommand(WireEditPart aPart, boolean isReconnect) {

   	BAAbstractConnectionCommand cmd = null;

   	// broker -> broker???
   	ITopologyEditPart source = aPart.getTopologyPartSource();
   	ITopologyEditPart target = aPart.getTopologyPartTarget();

   	if (source.getType() == 6) {
    if (target.getType() == 6)
     cmd = new BABrokerBrokerDeleteConnectionCommand(aPart);
    else if (target.getType() == 3)
     cmd = new BACollectiveBrokerDeleteConnectionCommand(aPart);
   	}
   	else if (source.getType() == 3) {
    if (target.getType() == 6)
     cmd = new BACollectiveBrokerDeleteConnectionCommand(aPart);
   	}

   	return cmd;
  }

  /**
   * The wire this command creates or deletes; getSource and getTarget read through it.
   */
  private WireEditPart ivWireEditPart;

  private ITopologyEditPart ivSource;
  private ITopologyEditPart ivTarget;

  private String ivSourceTerminal;
  private String ivTargetTerminal;

  public BAAbstractConnectionCommand() {
  	super(COMMAND_CONNECTION_DESC);
  }

  public BAAbstractConnectionCommand(WireEditPart aPart) {
  	this();
  	ivWireEditPart = aPart;
  }

  // ---------------- public getter
  
  public WireEditPart getWireEditPart() {
  	return ivWireEditPart;
  }

  public ITopologyEditPart getSource() {

  	// The wire's attached source wins; the stored ivSource is used only while the wire has none,
  	// e.g. before a create command attaches it.
  	if (ivWireEditPart.getSource() == null) return ivSource;
  	else return ivWireEditPart.getTopologyPartSource();
  }

  public String getSourceTerminal() {
  	// Unlike the ends, an explicitly set terminal wins over the wire's own.
  	if (ivSourceTerminal != null) return ivSourceTerminal;
  	else if (ivWireEditPart != null) return ivWireEditPart.getSourceTerminal();
  	else return null;
  }

  public ITopologyEditPart getTarget() {
  	if (ivWireEditPart.getTarget() == null) return ivTarget;
  	else return ivWireEditPart.getTopologyPartTarget();
  }

  public String getTargetTerminal() {
  	if (ivTargetTerminal != null) return ivTargetTerminal;
  	else if (ivWireEditPart != null) return ivWireEditPart.getTargetTerminal();
  	else return null;
  }
  // ---------------- end of public getter

  // ---------------- public setter

  public void setSource(ITopologyEditPart aPart) {
  	ivSource = aPart;
  }

  public void setTarget(ITopologyEditPart aTarget) {
  	ivTarget = aTarget;
  }

  public void setSourceTerminal(String aTerminal) {
  	ivSourceTerminal = aTerminal;
  }

  public void setTargetTerminal(String aTerminal) {
  	ivTargetTerminal = aTerminal;
  }
  // ---------------- end of public setter

  // ---------------- protected INHERITED methods

  protected void executeCreateConnection() {

   	// Copied to the wire before its model is created; stays null when no terminal was set.
   	ivWireEditPart.setSourceTerminal(ivSourceTerminal);
   	ivWireEditPart.setTargetTerminal(ivTargetTerminal);

   	// get the new basic object model	
   	getWireEditPart().createModel(getSource().getMBDAElement(), getTarget().getMBDAElement());		
	 
   	// After this the wire has a source, so getSource reads from the wire instead of ivSource.
   	getWireEditPart().setSource(getSource());
   	getWireEditPart().setTarget(getTarget());
  }

  protected void executeDeleteConnection() {
  	getWireEditPart().detachSource();
  	getWireEditPart().detachTarget();
  }
  // ---------------- end of protected INHERITED methods

  // ---------------- public INHERITED methods

  public void execute() {

  	// for all necessary sources and targets:
  	//   execute the basic command
  	//   refresh their editstate
  	super.execute();

    // Runs after the inherited execute, so the ends are refreshed only once the wire and CMP
    // changes are done.
    getSource().refresh("inputs");	
    getTarget().refresh("outputs");	
  }

  public void undo() {

  	super.undo();

    getSource().refresh("inputs");	
    getTarget().refresh("outputs");
  }
  
  /**
   * Rebuilds the stored ends and terminals from an already attached wire.
   */
  void initialize() {
  	initialize(ivWireEditPart.getTopologyPartSource(), ivWireEditPart.getTopologyPartTarget());
   setSourceTerminal(ivWireEditPart.getSourceTerminal());
   setTargetTerminal(ivWireEditPart.getTargetTerminal());
  }

  void initialize(ITopologyEditPart aSource, ITopologyEditPart aTarget) {

   	this.setSource(aSource);
   	this.setTarget(aTarget);

   	// Same class on both ends: edit part is the source and parent is the topology edit part.
   	// Broker source with collective target: broker is the edit part, collective the parent.
   	// Otherwise, e.g. collective source with broker target, the broker target is the edit part and
   	// the collective source the parent.
   	if (this.ivSource.getClass() == this.ivTarget.getClass()) {
    this.setParentEditPart(ivSource.getBrokerTopologyEditPart());
    this.setEditPart(ivSource);
   	}
   	else if (this.ivSource.getType() == 6) {
    this.setParentEditPart(ivTarget);
    this.setEditPart(ivSource);
   	}
   	else {
    this.setEditPart(ivTarget);
    this.setParentEditPart(ivSource);
   	}
  }

  public void reverseIfNecessary() {
  }

  // ---------------- public NON-INHERITED methods

  public String toString() {
  	// The class name is turned into a path so its last segment gives the simple class name, e.g.
  	// BABrokerBrokerCreateConnectionCommand.
  	IPath path = new Path(getClass().getName().replace('.', '/'));
  	StringBuffer b = new StringBuffer(path.lastSegment());
  	b.append("(source=");
  	b.append(getSource());
  	b.append(",terminal=");
  	b.append(getSourceTerminal());
  	b.append(") (target=");
  	b.append(getTarget());
  	b.append(",terminal=");
  	b.append(getTargetTerminal());
  	b.append(") (wire=");
  	b.append(getWireEditPart());
  	b.append(')');

  	return b.toString();
  }

  /**
   * Objects of another class fall back to the inherited equality; same-class commands are equal
   * when their sources and targets match, with null equal to null, while the wire and terminals
   * are not compared.
   */
  public boolean equals(Object anObject) {

  	if (anObject == null || anObject.getClass() != this.getClass())
   	return super.equals(anObject);

    BAAbstractConnectionCommand other = (BAAbstractConnectionCommand) anObject;

   	if (this.getSource() == null) {
    if (other.getSource() != null) return false;
   	}
   	else if (!getSource().equals(other.getSource())) return false;

   	if (this.getTarget() == null) {
    if (other.getTarget() != null) return false;
   	}
   	else if (!getTarget().equals(other.getTarget())) return false;

   	return true;
  }
}
