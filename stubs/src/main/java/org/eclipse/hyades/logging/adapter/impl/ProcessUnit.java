/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.impl;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IComponent;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl;

/**
 * A component that processes items: holds its configured properties and reports its own
 * problems as Common Base Events, written to standard error.
 */
public abstract class ProcessUnit implements IComponent {
    private static final SimpleEventFactoryHomeImpl HOME = new SimpleEventFactoryHomeImpl();

    private String name;
    private IComponent parent;
    private IComponent[] components = new IComponent[0];
    private Hashtable properties = new Hashtable();
    private long itemsProcessedCount;
    private boolean stopped;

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
}
