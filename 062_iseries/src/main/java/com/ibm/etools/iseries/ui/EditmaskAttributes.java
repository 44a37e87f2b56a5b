package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

/**
 * An object of this kind contain attributes that tailor 
 * the behavior of a EditmaskPlainView.
 *
 * @see com.ibm.etools.iseries.ui.EditmaskPlainView
 */

public class EditmaskAttributes implements com.ibm.etools.iseries.ui.Attributes,
									java.beans.PropertyChangeListener, 
									java.beans.VetoableChangeListener, 
									java.io.Serializable
{
    public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2003.  All Rights Reserved.";
	
    /**
     * Edit Word property of this class for long editmask data.
     */
	private String editWord = "";
	
    /**
     * Edit Mask property of this class for formatting text.
     */
    private String editMask = "";

	/**
     * Add PropertyChangeSupport to this model of editmask attributes.
     */
	protected transient PropertyChangeSupport propertyChange =
			new PropertyChangeSupport(this);

	/**
     * Add VetoableChangeSupport to this model of editmask attributes.
     */
	protected transient VetoableChangeSupport vetoPropertyChange =
			new VetoableChangeSupport(this);

	/**
	 * Listeners for EditmaskAttributesChangeEvent, guarded by this object's lock and copied before
	 * each dispatch.
	 */
	private Vector editmaskAttributesListeners = new Vector();
/**
 * EditmaskAttributes constructor comment.
 */
public EditmaskAttributes()
{
    super();

    // The object listens to its own veto events so that vetoableChange can reject null values. The
    // property listener does nothing.
    addPropertyChangeListener(this);
    addVetoableChangeListener(this);
}

/**
 * EditmaskAttributes constructor.
 * @param editWord the specified edit word attribute of the new editmask data to manage.
 * @param editMask the specified edit mask attribute of the new editmask data to manage.
 */
public EditmaskAttributes(String editWord, String editMask)
{
    super();

    addPropertyChangeListener(this);
    // These listeners must be registered before the setters below, or null arguments would not be
    // vetoed.
    addVetoableChangeListener(this);

    // A null editWord is vetoed before setEditMask runs, so both fields keep "" even if mask is
    // valid. The exception is only printed.
    try
    {
        setEditWord(editWord);
        setEditMask(editMask);
    }

    catch (Exception except)
    {
        except.printStackTrace();
    }
}


/**
 * adds a EditmaskAttributesChangeListener .
 * @param l EditmaskAttributesChangeListener
 */
public synchronized void addEditmaskAttributesChangeListener(
		EditmaskAttributesChangeListener l) 
{
	editmaskAttributesListeners.addElement(l);
}

/**
 * Registers PropertyChangeListener to receive property change events.
 * @param l PropertyChangeListener The listener object.
 */
public void addPropertyChangeListener(PropertyChangeListener l)
{
    propertyChange.addPropertyChangeListener(l);
}

/**
 * Registers VetoableChangeListener to receive property change events.
 * @param l VetoableChangeListener The listener object.
 */
public void addVetoableChangeListener(VetoableChangeListener l)
{
    vetoPropertyChange.addVetoableChangeListener(l);
}

/**
 * Get the copyright notice.
 * @return java.lang.String
 */

public static String Copyright()
{
	return "(C) Copyright Example Software Co. 1997, 2003. All Rights Reserved.";
}


/**
 * fireEditmaskAttributesChangeEvent
 * @param evt EditmaskAttributesChangeEvent
 */
public void fireEditmaskAttributesChangeEvent(EditmaskAttributesChangeEvent evt) 
{
	Vector currentListeners = null;
	synchronized (this) 
	{
		// The listeners are copied under the lock so they can add or remove themselves during
		// dispatch, and callbacks run without holding the lock.
		currentListeners = (Vector) editmaskAttributesListeners.clone();
	}
	for (int i = 0; i < currentListeners.size(); i++) 
	{
		EditmaskAttributesChangeListener listener = (EditmaskAttributesChangeListener) currentListeners
				.elementAt(i);
		listener.editmaskAttributesChanged(evt);
	}

}

/**
 * Get editMask property for this model.
 * @return java.lang.String
 */
public java.lang.String getEditMask()
{
	return editMask;
}


/**
 * Get editWord property for this model.
 * @return java.lang.String
 */
public java.lang.String getEditWord()
{
	return editWord;
}
/**
 * Event handler that detects whether a property change occurred.
 *
 * @param e A PropertyChangeEvent.
 */
public void propertyChange(PropertyChangeEvent e)
{
}

/**
 * removeEditmaskAttributesChangeListener method
 * @param l EditmaskAttributesChangeListener
 */
public synchronized void removeEditmaskAttributesChangeListener(
    EditmaskAttributesChangeListener l)
{
    editmaskAttributesListeners.removeElement(l);
}

/**
 * Unregisters PropertyChangeListener to receive property change events.
 * @param l PropertyChangeListener The listener object.
 */
public void removePropertyChangeListener(PropertyChangeListener l)
{
    propertyChange.removePropertyChangeListener(l);
}

/**
 * Unregisters VetoableChangeListener to receive property change events.
 * @param l VetoableChangeListener The listener object.
 */
public void removeVetoableChangeListener(VetoableChangeListener l)
{
    vetoPropertyChange.removeVetoableChangeListener(l);
}

/**
 * Set the value of the "EditMask" property.
 * @param mask java.lang.String
 */
public void setEditMask(String mask) throws PropertyVetoException 
{
	String oldValue = this.editMask;

	// A veto throws before assignment, leaving the old value and firing no event. Equal non-null
	// values skip the veto listeners, but the change event below still fires.
	vetoPropertyChange.fireVetoableChange("editMask", oldValue, mask);
	editMask = mask;
	fireEditmaskAttributesChangeEvent(new EditmaskAttributesChangeEvent(this));
}

/**
 * Set the value of the "EditWord" property.
 * @param word java.lang.String
 */
public void setEditWord(String word) throws PropertyVetoException 
{
	String oldValue = this.editWord;

	vetoPropertyChange.fireVetoableChange("editWord", oldValue, word);
	// On success only the editmask event is sent. No PropertyChangeEvent is fired for editWord.
	editWord = word;
	
	fireEditmaskAttributesChangeEvent(new EditmaskAttributesChangeEvent(this));
}


/**
 * Event handler that detects whether a property change is to be vetoed.
 *
 * @param evt A PropertyChangeEvent.
 */
public void vetoableChange(PropertyChangeEvent evt)
	throws java.beans.PropertyVetoException
{
	// Only null is rejected. An empty string is accepted for either property.
	if (evt.getPropertyName().equals("editMask"))
    {
		Object newValue = evt.getNewValue();

        if (newValue == null)
        {
            throw new PropertyVetoException("editMask is null", evt);
        }
    }

	else if (evt.getPropertyName().equals("editWord"))
    {
		Object newValue = evt.getNewValue();

        if (newValue == null)
        {
            throw new PropertyVetoException("editWord is null", evt);
        }
    }

}
}
