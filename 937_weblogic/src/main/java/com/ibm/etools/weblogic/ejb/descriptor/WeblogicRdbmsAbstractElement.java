package com.ibm.etools.weblogic.ejb.descriptor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import org.jdom.Element;

/**
 * Superclass of the xml element model objects.
 */
public abstract class WeblogicRdbmsAbstractElement implements IWeblogicCmpRdbmsConstants
{

	protected WeblogicCmpRdbmsDescriptor descriptor;
	protected Element xmlElement;
	protected Vector propertyListeners;

/** 
 * WeblogicRdbmsAbstractElement constructor.
 *
 * @param descriptor The parent descriptor.
 * @param xmlElement The JDOM element for this xml element.
 */
public WeblogicRdbmsAbstractElement( WeblogicCmpRdbmsDescriptor descriptor, Element xmlElement )
{
	super();
	this.descriptor = descriptor;
	this.xmlElement = xmlElement;
}

/**
 * Return the JDOM element for this xml element.
 *    
 * @return org.jdom.Element
 */
public Element getXmlElement( )
{
	return this.xmlElement;
}

/** 
 * Set the JDOM element for this xml element.
 *
 * @param  xmlElement org.jdom.Element
 */
public void setXmlElement( Element xmlElement )
{
	this.xmlElement = xmlElement;
}

/**
 * Return the xml element factory.
 *
 * @return WeblogicRdbmsElementFactory 
 */
protected abstract WeblogicRdbmsElementFactory getElementFactory( );

/**
 * Return the parent WeblogicCmpRdbmsDescriptor.
 *
 * @return WeblogicCmpRdbmsDescriptor
 */
public WeblogicCmpRdbmsDescriptor getDescriptor( )
{
	return descriptor;
}

/**
 * Event support: Fire a PropertyChangeEvent.
 *
 */
protected void firePropertyChangeEvent( String propertyName, Object oldValue, Object newValue )
{
	// No listener has ever been added, so there is nothing to notify and the event object is not
	// built.
	if ( propertyListeners == null ) return;

	PropertyChangeEvent pce = new PropertyChangeEvent( this, propertyName, oldValue, newValue );

	java.util.Vector targets;
	try
	{
		// Listeners are notified from a copy, so a listener that adds or removes listeners during
		// its callback does not disturb this loop.
		targets = (java.util.Vector)propertyListeners.clone();

		int size = targets.size();
		for ( int i = 0; i < size; i++ )
		{
			PropertyChangeListener target = (PropertyChangeListener)targets.elementAt( i );
			try
			{
				// Each listener is called on its own, so one listener throwing does not stop the
				// rest from being notified.
				target.propertyChange( pce );
			}
			catch ( Exception e )
			{
				// errors thrown by a listener are ignored
			}
		}
	}
	catch ( Exception e )
	{
	}
}

/*
 * Adds a property change listener.
 */
public void addPropertyChangeListener( PropertyChangeListener listener )
{
	// The listener list is created on the first add. Adding the same listener twice means it is
	// notified twice, and a remove takes away only one of those entries.
	if ( propertyListeners == null )
	{
		propertyListeners = new java.util.Vector();
	}
	propertyListeners.add( listener );
}

/*
 * Removes a property change listener.
 */
public void removePropertyChangeListener( PropertyChangeListener listener )
{
	if ( propertyListeners != null )
	{
		propertyListeners.remove( listener );
	}
}

}
