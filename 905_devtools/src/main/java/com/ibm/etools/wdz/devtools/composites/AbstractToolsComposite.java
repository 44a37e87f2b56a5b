package com.ibm.etools.wdz.devtools.composites;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Holds a single status message with its type plus a separate error message, and fans out property
 * changes to listeners; subclasses decide when to fire.
 */
public abstract class AbstractToolsComposite extends Composite {

    /**
     * The list of property listeners (element type: <code>IPropertyChangeListener</code>)
     */
    List          listeners    = null;

    private String message      = null;

    private int    messageType  = 0;

    private String errorMessage = null;
    
    /**
     * Constructor for AbstractToolsComposite.
     * @param parent
     * @param style
     */
    public AbstractToolsComposite(Composite parent, int style) {
        super(parent, style);
        
    }

    /**
     * Adds the given property changes listener to this
     * composite's collection of such listeners. The listener
     * value is allowed to be <code>null</code> to facilitate
     * subclasses that use optional listeners; in this case, the
     * method does nothing.
     * 
     * @param listener
     *            a property change listener, or <code>null</code>
     */
    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        if (listener == null)
            return;
        // The list is created lazily on the first add, so a composite with no listeners never
        // allocates one and firing stays a no-op.
        if (listeners == null) {
            listeners = new ArrayList(1);
        }
        listeners.add(listener);
    }

    /**
     * Removes the given property changes listener from this
     * composite's collection of such listeners. The listener
     * value is allowed to be <code>null</code> to facilitate
     * subclasses that use optional listeners; in this case, the
     * method does nothing.
     * 
     * @param listener
     *            a property change listener, or <code>null</code>
     */
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        if (listener == null || listeners == null)
            return;
        // Only the first matching entry goes, so a listener added twice must be removed twice.
        listeners.remove(listener);
    }

    /**
     * Informs all registered property change listeners
     * of an property value change.
     * 
     * @param property
     * @param oldValue
     * @param newValue
     */
    public void firePropertyChange(String property, Object oldValue,
            Object newValue) {
        if (listeners == null)
            return;
        PropertyChangeEvent event = new PropertyChangeEvent(this, property,
                oldValue, newValue);
        // Iterating a snapshot lets a listener add or remove listeners during notification without
        // a concurrent modification failure.
        for (Object listener : listeners.toArray()) {
            ((IPropertyChangeListener) listener).propertyChange(event);
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setErrorMessage(String newMessage) {
        errorMessage = newMessage;
    }

    public void setMessage(String newMessage) {
        setMessage(newMessage, IMessageProvider.NONE);
    }

    /**
     * The type is stored as given and not checked against the IMessageProvider constants.
     */
    public void setMessage(String newMessage, int newType) {
        message = newMessage;
        messageType = newType;
    }

}
