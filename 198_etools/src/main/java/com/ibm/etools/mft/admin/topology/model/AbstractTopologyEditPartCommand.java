package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * Base for topology editor commands: subclasses do the diagram work in primExecute/primUndo, and
 * this class forwards any configmgr command to the topology model afterwards.
 */
public abstract class AbstractTopologyEditPartCommand
  extends Command
  implements ITopologyConstants, ICMPModelConstants {
  private ITopologyEditPart ivEditPart;
  private ITopologyEditPart ivParentEditPart;
  private IMBDAElement ivMBDAElement;
  private IArtifactElementCommand ivCMPCommand;
  private Rectangle ivLocation;

  public AbstractTopologyEditPartCommand() {
  	super();
  }

  public AbstractTopologyEditPartCommand(String label) {
  	super(label);
  }

  /**
   * The diagram change runs first, so createCMPCommand can read elements that primExecute has just
   * created.
   */
  public void execute() {

  	// Execute the subclass specific part of the command
  	primExecute();

  	// Only send to the configmgr if the command does something on the property model
  	if (getTopologyModel() != null && getCMPCommand() != null)
   		getTopologyModel().sendCommandToCMP(getCMPCommand());
  }

  protected abstract void primExecute();

  // ---------------- public and protected getters / setters
  public ITopologyEditPart getParentEditPart() {
  	return ivParentEditPart;
  }

  public void setParentEditPart(ITopologyEditPart aPart) {
  	ivParentEditPart = aPart;
  }

  /**
   * A restricted element always blocks the command; otherwise, with a known topology, the
   * configmgr decides, and only without a topology does the plain GEF default apply.
   */
  public boolean canExecute() {

  	IMBDAElement element = getMBDAElement();

  	// If the element has been restricted by the Configuration Manager restrict this action
  	if (element != null && element.hasBeenRestrictedByConfigManager()) return false;

  	// The broker topology may not yet be part of the model
  	BrokerTopology topology = getBrokerTopology();
  	if (topology != null) {

   	// The command can only execute if necessary commands can be sent
  		// to configmgr on newly created objects
   	return MbdaModelUtil.canInitiateCMPChangeOn(topology);
  	}

  	// Otherwise, fall back to the default behaviour
  	else return super.canExecute();
  }

  protected BrokerTopologyEditPart getBrokerTopologyEditPart() {
    if (ivParentEditPart != null)
      return ivParentEditPart.getBrokerTopologyEditPart();
    return null;
  }

  /**
   * The parent's topology wins; the element's own topology is the fallback when there is no parent
   * or it has none yet.
   */
  protected BrokerTopology getBrokerTopology() {
  	BrokerTopology topology = null;
    if (getBrokerTopologyEditPart() != null)
      topology = getBrokerTopologyEditPart().getBrokerTopology();
    if (topology == null && getMBDAElement() != null)
      return getMBDAElement().getBrokerTopology();
    return topology;
  }

  protected TopologyModel getTopologyModel() {
    if (getBrokerTopology() != null)
      return getBrokerTopology().getTopologyModel();
    return null;
  }

  /**
   * Cached after the first lookup; requires an edit part to be set before the first call when the
   * cache is empty.
   */
  protected IMBDAElement getMBDAElement() {

    if (ivMBDAElement == null)
      ivMBDAElement = ivEditPart.getMBDAElement();

    return ivMBDAElement;
  }

  /**
   * Built once and reused, so redo sends the same command object again rather than a new one.
   */
  private final IArtifactElementCommand getCMPCommand() {

   	if (ivCMPCommand == null)
   	 ivCMPCommand = createCMPCommand();

   	return ivCMPCommand;
  }

  /**
   * Subclasses override this to return a command; returning null means execute sends nothing and
   * undo unsends nothing.
   */
  protected IArtifactElementCommand createCMPCommand() {
   	return null; // default is no configmgr command
  }

  public ITopologyEditPart getEditPart() {
  	return ivEditPart;
  }

  public void setEditPart(ITopologyEditPart aPart) {
  	ivEditPart = aPart;
  }

  // ---------------- end of public and private getters / setters



  // ---------------- public and protected undo-methods
  public void undo() {

  	// Undo only unsends when a command was built; it checks the field, so it never calls
  	// createCMPCommand itself.
  	primUndo();

  	// Only undo this if there is a TopologyModel and if the command
  	// actually does something on this object
  	if (getTopologyModel() != null && ivCMPCommand != null)
   	getTopologyModel().unsendLastCommandToCMP();
  }

  // The real undo
  protected abstract void primUndo();
  // ---------------- end of public-undo methods

  // ---------------- protected methods
  protected void executeCreate() {

   	// create all necessary elements
    getEditPart().createModel(getBrokerTopology());
    // The cache is refreshed here because createModel gives the edit part a new element.
    ivMBDAElement = getEditPart().getMBDAElement();

   	// add "me" to a respective model.
    // the model now does "remember" this edit part...
    getBrokerTopologyEditPart().addChild(getEditPart());

   	// add the location info to me.
   	if (ivLocation != null) {
    getEditPart().setLocation(ivLocation.getLocation());
    // An empty rectangle carries only a position, so the edit part keeps its default size.
    if (!ivLocation.isEmpty()) {
     getEditPart().setSize(ivLocation.getSize());
    }
   	}
  }

  /**
   * Requires both a topology and a topology edit part; the explicit refresh makes the diagram drop
   * the removed child.
   */
  protected void executeDelete() {
   	// remove all necessary elements for this command
   getBrokerTopology().removeChild(getMBDAElement());

   	// Force the broker topology edit part to refresh its children.
   getBrokerTopologyEditPart().refresh("Children");
  }
  // ---------------- end of protected methods

  public void setLocation(Rectangle aRect) {
  	ivLocation = aRect;
  }
}
