package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.swt.graphics.Image;

/**
 * Class ITopologyEditPart
 */
public interface ITopologyEditPart extends NodeEditPart, IMBDANavigObjectConstants {
    // ////////////
    // constants
    // ////////////
    /**
     * node type for children
     */
    String CHILDREN = "Children";
    /**
     * node type for input
     */
    String INPUTS = "inputs";
    /**
     * node type for output
     */
    String OUTPUTS = "outputs";


    // ////////////////////////
    // attribute accessors
    // ////////////////////////
    /**
     * Within a topology instance all names are unique !
     * 
     * @return String
     */
    public String getName();

    /**
     * Returns the COLLECTIVE or BROKER type of this EditPart; the TOPOLOGY object is at the top of the hierarchy and
     * cannot have a type.
     * 
     * @return int
     */
    public int getType();

    /**
     * method createModel
     * 
     * @param top
     */
    public void createModel(BrokerTopology top);

    /**
     * method setName.
     * 
     * @param name
     */
    public void setName(String name);

    /**
     * method getLocation
     */
    public Point getLocation();

    /**
     * Method setLocation.
     * 
     * @param location
     */
    public void setLocation(Point location);

    /**
     * Method getSize.
     * 
     * @return Dimension
     */
    public Dimension getSize();

    /**
     * Method setSize.
     * 
     * @param d
     */
    public void setSize(Dimension d);

    /**
     * Method getIcon.
     * 
     * @return Image
     */
    public Image getIcon();

    /**
     * Method connectInput.
     * 
     * @param wire
     */
    public void connectInput(WireEditPart wire);

    /**
     * Method connectOutput.
     * 
     * @param wire
     */
    public void connectOutput(WireEditPart wire);

    /**
     * Method disconnectInput.
     * 
     * @param wire
     */
    public void disconnectInput(WireEditPart wire);

    /**
     * Method disconnectOutput.
     * 
     * @param wire
     */
    public void disconnectOutput(WireEditPart wire);

    /**
     * Method canBeWiredTo.
     * 
     * @param targetPart
     *            The target edit-part to be wired to
     * @return boolean value representing if this edit-part can be wired to the specified edit-part
     */
    public boolean canBeWiredTo(ITopologyEditPart targetPart);

    /**
     * Method canBeWiredTo.
     * 
     * @param targetPart
     *            The target edit-part to be wired to
     * @param wire
     *            The existing wire, or null
     * @return boolean value representing if this edit-part can be wired to the specified edit-part
     */
    public boolean canBeWiredTo(ITopologyEditPart targetPart, WireEditPart wire);

    /**
     * Method getBrokerTopologyEditPart.
     * 
     * @return BrokerTopologyEditPart
     */
    public BrokerTopologyEditPart getBrokerTopologyEditPart();

    /**
     * Method getToolTip.
     * 
     * @return String
     */
    public String getToolTip();

    /**
     * Method getMBDAElement.
     * 
     * @return IMBDAElement
     */
    public IMBDAElement getMBDAElement();

    /**
     * Method refresh.
     * 
     * @param property
     */
    public void refresh(String property);

    /*
     * Method getTargetConnectionAnchor.
     * 
     * @return ConnectionAnchor
     */
    public ConnectionAnchor getTargetConnectionAnchor(Point point);

    /**
     * Get the UUID of the part
     */
    public String getUuid();

}
