/*
 * Swing UI delegate that keeps a set of editmask attributes and, when asked to create a view for a
 * text element, builds an EditmaskPlainView from them. The most recently created view is kept in a
 * field. Later attribute changes and reads of the formatted text go through that view. Until
 * create has run there is no view, so the formatted text reads as empty.
 */
package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.text.Element;
import javax.swing.text.View;

public class EditmaskViewWindowsTextFieldUI extends BasicComboBoxUI
implements EditmaskViewInterface, PropertyChangeListener, Serializable
{

	public static final String Copyright = "(C) Copyright Sample Software Ltd. 2002, 2003.  All Rights Reserved.";
	EditmaskAttributes			 	editmaskAttributes 	= null;
	EditmaskPlainView			 	editmaskPlainView 	= null;
	String						   	formattedText       = "";

    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

    public EditmaskViewWindowsTextFieldUI() {
    	super();
    }
    public EditmaskViewWindowsTextFieldUI(EditmaskAttributes attrib) {
    	super();
    	setEditmaskAttributes(attrib);
    }
    public static String Copyright() {

	   return "(C) Copyright Sample Software Ltd. 1997, 2003. All Rights Reserved.";

    }
    /**
     * Constructs an EditmaskPlainView for use in rendering the text field.
     *
     * @param elem    the element to render
     * @return the view
     */
    @Override
    public View create(Element elem) {
    	// The view is stored so that getFormattedText and setEditmaskAttributes reach it later.
    	// Each call replaces the stored view, and the current attributes are passed in at
    	// creation.
    	editmaskPlainView = new EditmaskPlainView(elem, getEditmaskAttributes());
    	return editmaskPlainView;
    }
    @Override
    public EditmaskAttributes getEditmaskAttributes() {
    	return editmaskAttributes;
    }
    @Override
    public EditmaskPlainView getEditmaskPlainView()
	{
    	return editmaskPlainView;
	}
	@Override
	public String getFormattedText() {
		// Before create has built a view this falls through to the empty string rather than
		// failing.
		if (getEditmaskPlainView() != null)
			return getEditmaskPlainView().getFormattedText();
		return "";
	}
@Override
public void propertyChange(PropertyChangeEvent e)
{
}
    @Override
    public void setEditmaskAttributes(EditmaskAttributes attrib) {
    	EditmaskAttributes oldValue = editmaskAttributes;
    	editmaskAttributes = attrib;
        // PropertyChangeSupport fires only when the old and new values differ, so setting the same
        // non-null attributes again sends no event.
        propertyChange.firePropertyChange("editmaskAttributes", oldValue, attrib); //$NON-NLS-1$


    	// This pushes the new attributes into an existing view so it does not keep rendering with
    	// the old ones. With no view yet, create picks them up later.
    	if (getEditmaskPlainView() != null)
    		getEditmaskPlainView().setEditmaskAttributes(editmaskAttributes);
    }
}
