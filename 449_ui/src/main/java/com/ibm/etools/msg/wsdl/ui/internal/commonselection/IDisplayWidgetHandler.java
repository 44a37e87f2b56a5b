package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

/**
 * Interface that all display objects for SelectionField should use.  It is
 * called to perform tasks such as adding & removing objects selected from the selection
 * dialog into the display (where the 'Selected:' text is) and any other information that is
 * being displayed by SelectionField
 * 
 */
public interface IDisplayWidgetHandler {
    
    public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /**
     * Method getSelection.
     * @return Object
     */
    public Object getSelection();
    
    /**
     * Method setSelection.
     * @param o
     * @return boolean
     */
    public boolean setSelection(Object o);
    
    /**
     * Method getAllSelections.
     * @return Object[]
     */
    public Object[] getAllSelections();
    
    /**
     * Method setLayoutData.
     * @param data
     */
    public void setLayoutData(Object data);
    
    /**
     * Method getLayoutData.
     * @return Object
     */
    public Object getLayoutData();
    
    /**
     * Method addEventListener.
     * @param listener
     */
    public void addEventListener(Listener listener);
    
    /**
     * Method addEventListener.
     * @param eventType
     * @param listener
     */
    public void addEventListener(int eventType, Listener listener);
            
    /**
     * Method removeEventListener.
     * @param listener
     */
    public void removeEventListener(Listener listener);
    
    /**
     * Method removeEventListener.
     * @param eventType
     * @param listener
     */
    public void removeEventListener(int eventType, Listener listener);
    
    /**
     * Method createControl.
     * Should create the display in an appropriate location using the given parent and keep
     * a local reference of it.
     * @param parent
     * @param flags
     */
    public void createControl(Composite parent, int flags);
    
    /**
     * Method getControl.
     * Should return the Control SelectionField will be listening to for changes that will
     * effect SelectionField
     * @return Control
     */
    public Control getControl();
    
	/**
     * Method dispose.
     * Clear data in the display, any pointers, objects, or files that were opened due to
     * the choices provided to this display.
     */
    public void dispose();
	
	/**
     * Method fillDisplay.
     * Fill the display with the given objects, removing any information that was in the 
     * display previously
     * @param elements
     */
    public void fillDisplay(Object[] elements);
    
    /**
     * Method addToDisplay.
     * Add the given elements to the display, keeping any current information in the elements
     * @param elements
     */
    public void addToDisplay(Object[] elements);
    
	/**
     * Method recalculateDisplaySize.
     * @return Point
     */
    public Point recalculateDisplaySize();
    
    /*
     * Set whether or not this display is enabled
     */
    public void setEnabled(boolean enabled);
    
    /**
     * Sets how the display should display each entry.
     *
     * @param qualifier
     */
    public void setQualifier(int qualifier);
    
}
