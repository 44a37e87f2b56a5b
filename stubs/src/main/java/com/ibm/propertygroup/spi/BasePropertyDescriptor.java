/*
 * Stand-in for the maker's property group framework class com.ibm.propertygroup.spi.BasePropertyDescriptor
 * (served by no registry and held by no part): names, enablement, parent group and change listeners. Only the
 * members the project calls are present.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IVetoableChangeListener;
import com.ibm.propertygroup.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

public class BasePropertyDescriptor implements IPropertyDescriptor, IPropertyChangeListener, IVetoableChangeListener,
    Cloneable
{
    private final String name;
    private final String displayName;
    private final String description;
    private boolean enabled = true;
    private IPropertyGroup parent;
    private List<IPropertyChangeListener> listeners = new ArrayList<IPropertyChangeListener>();
    private List<IVetoableChangeListener> vetoListeners = new ArrayList<IVetoableChangeListener>();

    public BasePropertyDescriptor(String name, String displayName, String description)
    {
        this.name = name;
        this.displayName = displayName;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public IPropertyGroup getParent()
    {
        return parent;
    }

    void setParent(IPropertyGroup parent)
    {
        this.parent = parent;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /** Changes the enablement and tells the listeners (PROPERTY_ENABLED or PROPERTY_DISABLED) if it changed. */
    public void setEnabled(boolean enabled)
    {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        firePropertyChange(new PropertyChangeEvent(this, enabled ? PropertyChangeEvent.PROPERTY_ENABLED
            : PropertyChangeEvent.PROPERTY_DISABLED, Boolean.valueOf(!enabled), Boolean.valueOf(enabled)));
    }

    public void addPropertyChangeListener(IPropertyChangeListener listener)
    {
        listeners.add(listener);
    }

    public void addVetoablePropertyChangeListener(IVetoableChangeListener listener)
    {
        vetoListeners.add(listener);
    }

    protected void firePropertyChange(PropertyChangeEvent event)
    {
        for (IPropertyChangeListener listener : new ArrayList<IPropertyChangeListener>(listeners)) {
            listener.propertyChange(event);
        }
    }

    protected void fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException
    {
        for (IVetoableChangeListener listener : new ArrayList<IVetoableChangeListener>(vetoListeners)) {
            listener.vetoableChange(event);
        }
    }

    /** A copy with its own listener lists (the listeners themselves are shared). */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        BasePropertyDescriptor clone = (BasePropertyDescriptor) super.clone();
        clone.listeners = new ArrayList<IPropertyChangeListener>(listeners);
        clone.vetoListeners = new ArrayList<IVetoableChangeListener>(vetoListeners);
        return clone;
    }

    /** Called when a descriptor this one listens to changed; nothing by default. */
    public void propertyChange(PropertyChangeEvent event)
    {
    }

    /** Called before a descriptor this one listens to changes; accepts by default. */
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
    {
    }
}
