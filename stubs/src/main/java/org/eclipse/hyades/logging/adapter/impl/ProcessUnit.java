/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.impl;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IComponent;
import org.eclipse.hyades.logging.adapter.IProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A component that processes items: holds its configured properties and reports its own
 * problems as Common Base Events, written to standard error.
 */
public abstract class ProcessUnit implements IComponent, IProcessUnit {
    private static final SimpleEventFactoryHomeImpl HOME = new SimpleEventFactoryHomeImpl();

    private String name;
    private IComponent parent;
    private IComponent[] components = new IComponent[0];
    private Hashtable properties = new Hashtable();
    private long itemsProcessedCount;
    private boolean stopped;
    private String uniqueID;
    private IProcessUnit logger;
    private Element configuration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IComponent getParent() {
        return parent;
    }

    public void setParent(IComponent parent) {
        this.parent = parent;
    }

    public IComponent[] getComponents() {
        return components;
    }

    public void setComponents(IComponent[] components) {
        this.components = components == null ? new IComponent[0] : components;
        for (int i = 0; i < this.components.length; i++)
            if (this.components[i] != null)
                this.components[i].setParent(this);
    }

    /** The configured properties (name to value strings). */
    public Hashtable getProperties() {
        return properties;
    }

    public void setProperties(Hashtable properties) {
        this.properties = properties == null ? new Hashtable() : properties;
    }

    public void update() throws AdapterInvalidConfig {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** The factory for this component's own events. */
    public EventFactory getEventFactory() {
        return HOME.getEventFactory(getClass().getName());
    }

    /** Reports an event about this component. */
    public void log(CommonBaseEvent event) {
        System.err.println("[" + (name == null ? getClass().getName() : name) + "] severity " + event.getSeverity() + ": " + event.getMsg());
    }

    /** Reports a trace message (a framework message key and its inserts) when tracing is on. */
    public void trace(String messageKey, String insert1, String insert2) {
        if (Boolean.getBoolean("org.eclipse.hyades.logging.adapter.trace"))
            System.err.println(messageKey + ": " + insert1 + ", " + insert2);
    }

    public void incrementItemsProcessedCount() {
        itemsProcessedCount++;
    }

    public long getItemsProcessedCount() {
        return itemsProcessedCount;
    }

    /** Hands the items on unchanged; units that change them override this. */
    public Object[] processEventItems(Object[] items) {
        return items;
    }

    /** Hands the sample items on unchanged; units that check them override this. */
    public Object[] testProcessEventItems(Object[] items) throws AdapterInvalidConfig {
        return items;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    /** The unit this one reports its problems through: the one set, else itself. */
    public IProcessUnit getLogger() {
        return logger == null ? this : logger;
    }

    public void setLogger(IProcessUnit logger) {
        this.logger = logger;
    }

    /** The unit's element of the adapter configuration file, or null when it was configured by properties only. */
    public Element getConfiguration() {
        return configuration;
    }

    /**
     * Takes the unit's configuration element: its uniqueID attribute and each property child
     * (propertyName, propertyValue attributes) into the properties table.
     */
    public void setConfiguration(Element configuration) {
        this.configuration = configuration;
        if (configuration == null)
            return;
        if (configuration.hasAttribute("uniqueID"))
            uniqueID = configuration.getAttribute("uniqueID");
        NodeList children = configuration.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && localName(child).equals("property")) {
                Element property = (Element) child;
                properties.put(property.getAttribute("propertyName"), property.getAttribute("propertyValue"));
            }
        }
    }

    /**
     * Sets a property of the unit: in its properties table and, when it has a configuration
     * element, in that element's property child of that name (made when missing).
     */
    public void updateConfigurationPropertyChild(String name, String value) {
        if (name == null)
            return;
        if (value == null)
            properties.remove(name);
        else
            properties.put(name, value);
        if (configuration == null)
            return;
        NodeList children = configuration.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && localName(child).equals("property")
                    && name.equals(((Element) child).getAttribute("propertyName"))) {
                ((Element) child).setAttribute("propertyValue", value == null ? "" : value);
                return;
            }
        }
        Element property = configuration.getOwnerDocument().createElementNS(configuration.getNamespaceURI(),
                configuration.getPrefix() == null ? "property" : configuration.getPrefix() + ":property");
        property.setAttribute("propertyName", name);
        property.setAttribute("propertyValue", value == null ? "" : value);
        configuration.appendChild(property);
    }

    private static String localName(Node node) {
        String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }
}
