package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Collective;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.property.BrokerTopologyEditPartPropertySource;
import com.ibm.etools.mft.admin.topology.model.LocationFactory;
import com.ibm.etools.mft.admin.topology.model.TopologyModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.AutomaticRouter;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FanRouter;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Root edit part of the topology diagram: its model is the BrokerTopology, and its children are
 * the collective and broker edit parts. It never takes part in wiring itself.
 */
public class BrokerTopologyEditPart extends AbstractTopologyEditPart implements LayerConstants {
    /**
     * Null until first read; getConnectionRouter then fixes it to ROUTER_MANUAL, so the default
     * routing is manual.
     */
    private Integer ivConnectionRouter = null;
    private String ivBackgroundImage;
    private boolean ivShowBackgroundImage = true;
    private int ivScaleFactor = 3;

    /**
     * Method getAdapter.
     * 
     * @param key
     * @return Object
     */
    public Object getAdapter(Class key) {
        // A property source is offered only once a model is set; every other adapter key,
        // including IPropertySource before the model is set, yields null.
        if (key == IPropertySource.class && getModel() != null) {
            return new BrokerTopologyEditPartPropertySource(this);
        }
        return null;
    }

    /**
     * @see AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        // A freeform layer lets children sit at any coordinate, including negative ones, so the
        // diagram can grow in every direction.
        Figure f = new FreeformLayer();
        f.setLayoutManager(new FreeformLayout());

        return f;
    }

    /**
     * Sets the connection router of the connection layer according to the selected routing style.
     */
    protected void refreshVisuals() {
        // determine avoid collision requirement
        ConnectionLayer connlayer = (ConnectionLayer) getLayer(CONNECTION_LAYER);
        // Manual routing fans out overlapping wires and then follows user bendpoints. Every other
        // router ID falls back to Manhattan routing.
        if (getConnectionRouter().equals(ROUTER_MANUAL)) {
            AutomaticRouter router = new FanRouter();
            router.setNextRouter(new BendpointConnectionRouter());
            connlayer.setConnectionRouter(router);

        } else {
            connlayer.setConnectionRouter(new ManhattanConnectionRouter());
        }
    }

    /**
     * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(ConnectionEditPart)
     */
    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
        // The topology root is never the end of a wire, so it supplies no anchors.
        return null;
    }

    public ConnectionAnchor getSourceConnectionAnchor(int x, int y) {
        return null;
    }

    /**
     * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(ConnectionEditPart)
     */
    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
        return null;
    }

    public ConnectionAnchor getTargetConnectionAnchor(int x, int y) {
        return null;
    }

    /**
     * @see org.eclipse.gef.EditPart#createEditPolicies()
     */
    protected void createEditPolicies() {
        super.createEditPolicies();

        // handles constraint changes - e.g. moving and/ or resizing figures
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new TopologyXYLayoutEditPolicy());

        // Prevent Figure from highlighting, if we don't want to let the user put a connection on it.
        installEditPolicy(EditPolicy.NODE_ROLE, null);
        // The role key is spelled as it stands. Installing null under it removes only a policy
        // registered under that exact string.
        installEditPolicy("GraphicalNodeEditPolciy", null);

        // Prevent the Figure from showing its selection handles if we don't want to let
        // the user do anything with this Figure. Typically, this is handled by adding the
        // ResizableEditPolicy when the Figure should allow these manipulations.
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);

        installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
    }

    /**
     * This is called when a request is made to create a new EditPart. The EditPart either represents a child model
     * object of this EditPart's model object or the model object itself.
     * 
     * @param model
     *            the new model object
     * @return the new EditPart for the model object
     */
    protected EditPart createChild(Object model) {
        // Model objects that are neither a Collective nor a Broker give a null part.
        AbstractTopologyEditPart edPart = null;
        if (model instanceof Collective) {
            CollectiveEditPart part = new CollectiveEditPart((Collective) model);
            LocationFactory.getInstance().updateCollectivePart(part, this);
            edPart = part;
        } else if (model instanceof Broker) {
            // create and set location
            BrokerEditPart part = new BrokerEditPart((Broker) model);
            // The location is placed on the new part before it is returned, so its figure is laid
            // out at a computed position.
            LocationFactory.getInstance().updateBrokerPart(part, this);
            edPart = part;
        }
        return edPart;
    }

    /**
     * Method addChild. Add a new child
     * 
     * @param child
     */
    public void addChild(ITopologyEditPart child) {
        // type 3 is a collective
        if (child.getType() == 3) {
            // The color is assigned before the child is added, so the collective figure is created
            // with its final color.
            CollectiveEditPart part = (CollectiveEditPart) child;
            LocationFactory.getInstance().setCollectiveColor(part, this);
        }
        // An index of -1 appends the child at the end of the children list.
        addChild(child, -1);
    }

    /**
     * Method getChild.
     * 
     * @param model
     * @return EditPart
     */
    public EditPart getChild(Object model) {
        Iterator i = getChildren().iterator();
        while (i.hasNext()) {
            EditPart editPart = (EditPart) i.next();
            // Matches by identity rather than equals, so an equal but distinct model object is not
            // found.
            if (model == editPart.getModel()) {
                return editPart;
            }
        }
        return null;
    }

    /**
     * Returns the underlying model object's children.
     * 
     * @return List the underlying model object's children
     */
    protected List getModelChildren() {
        if (getBrokerTopology() == null) {
            // Before a model is set, the topology reports no children instead of failing.
            return Collections.EMPTY_LIST;
        }
        return getBrokerTopology().getChildren();
    }

    /**
     * Method canBeWiredTo. There are no source connections allowed from the Topology
     * 
     * @param target
     * @return boolean
     */
    public boolean canBeWiredTo(ITopologyEditPart target) {
        return false;
    }

    /**
     * Method canBeWiredTo. There are no source connections allowed from the Topology
     * 
     * @param target
     * @return boolean
     */
    public boolean canBeWiredTo(ITopologyEditPart target, WireEditPart wire) {
        return false;
    }

    /**
     * Method getConnectionRouter.
     * 
     * @return Integer
     */
    public Integer getConnectionRouter() {
        // Lazily defaults to manual routing, so refreshVisuals never sees a null router.
        if (ivConnectionRouter == null) {
            ivConnectionRouter = ROUTER_MANUAL;
        }
        return ivConnectionRouter;
    }

    /**
     * Method setConnectionRouter.
     * 
     * @param connectionRouter
     */
    public void setConnectionRouter(Integer connectionRouter) {
        ivConnectionRouter = connectionRouter;
    }

    /**
     * This method is invoked following a change by the user of the connection routing method via the properties view.
     * The part itself is updated with the new routing style. If the new method is MANUAL, then the visuals of all
     * existing source connections of the child parts are refreshed.
     * 
     * @param routerID
     */
    public void refreshConnectionRouter(Integer routerID) {
        setConnectionRouter(routerID);
        refreshVisuals();
        // refresh each wire if the BROKERPART is changing to manual routing
        if (ROUTER_MANUAL.equals(ivConnectionRouter)) {
            // get all the child parts
            Iterator brokers = this.getChildren().listIterator();
            while (brokers.hasNext()) {
                ITopologyEditPart part = (ITopologyEditPart) brokers.next();
                Iterator wires = part.getSourceConnections().listIterator();
                while (wires.hasNext()) {
                    WireEditPart wire = (WireEditPart) wires.next();
                    wire.refreshVisuals();
                }
            }
        }
    }

    /**
     * Method getBrokerTopology.
     * 
     * @return BrokerTopology
     */
    public BrokerTopology getBrokerTopology() {
        return (BrokerTopology) this.getModel();
    }

    /**
     * Method getToolTip.
     * 
     * @return String
     */
    public String getToolTip() {
        return "";
    }

    /**
     * Method getBrokerTopologyEditPart.
     * 
     * @return BrokerTopologyEditPart
     */
    public BrokerTopologyEditPart getBrokerTopologyEditPart() {
        return this;
    }

    public void populate(TopologyModel model) {
        // Children are refreshed before the new model is set, so this refresh still runs against
        // the previous topology. The new model's children appear on the next refresh.
        refreshChildren();
        this.setModel(model.getBrokerTopology());
    }

    public ITopologyEditPart getTopologyEditPart(IMBDAElement element) {
        // Checks the root first, then only direct children. Deeper descendants are not searched.
        if (element.equals(this.getMBDAElement())) {
            return this;
        }
        Iterator iter = this.getChildren().iterator();
        for (; iter.hasNext();) {
            ITopologyEditPart part = (ITopologyEditPart) iter.next();
            if (element.equals(part.getMBDAElement())) {
                return part;
            }
        }
        return null;
    }

    /**
     * Method createModel. The topology part has no model of its own to create.
     * 
     * @param topology
     */
    public void createModel(BrokerTopology topology) {
    }

    /**
     * Return the Background image user wants to show to the User.
     * 
     * @return String name
     */
    public String getBackgroundImage() {
        if (ivShowBackgroundImage) {
            // A null or empty image name falls back to the default. Turning the image off makes
            // this return null whatever name is stored.
            if (ivBackgroundImage == null || ivBackgroundImage.equals("")) {
                return DEFAULT_BACKGROUND_IMAGE;
            }
            return ivBackgroundImage;
        }
        return null;
    }

    /**
     * @return int
     */
    public int getScaleFactor() {
        return ivScaleFactor;
    }

    /**
     * @param string
     */
    public void setBackgroundImage(String string) {
        ivBackgroundImage = string;
    }

    /**
     * @param i
     */
    public void setScaleFactor(int i) {
        ivScaleFactor = i;
    }

    /**
     * Method getCollectiveParts.
     * 
     * @return List
     */
    public List getCollectiveParts() {
        // get all the collectives
        Iterator iter = this.getChildren().listIterator();
        // Sized to the full child count, which is an upper bound on the number of collectives.
        List l = new Vector(this.getChildren().size());
        while (iter.hasNext()) {
            ITopologyEditPart part = (ITopologyEditPart) iter.next();
            // Type 3 marks a collective, the same test that addChild uses.
            if (part.getType() == 3) {
                l.add(part);
            }
        }
        return l;
    }

    /**
     * Method isShowBackgroundImage.
     * 
     * @return boolean
     */
    public boolean isShowBackgroundImage() {
        return ivShowBackgroundImage;
    }

    /**
     * Method setShowBackgroundImage.
     * 
     * @param b
     */
    public void setShowBackgroundImage(boolean b) {
        ivShowBackgroundImage = b;
    }

}
