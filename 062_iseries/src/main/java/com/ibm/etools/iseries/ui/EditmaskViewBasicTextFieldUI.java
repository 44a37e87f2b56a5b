package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Text field UI whose views are EditmaskPlainView instances built with the current attributes.
 */
public class EditmaskViewBasicTextFieldUI extends javax.swing.plaf.basic.BasicTextFieldUI
	implements EditmaskViewInterface, java.beans.PropertyChangeListener, java.io.Serializable
{
    public static final String Copyright = "(C) Copyright Example Software Co. 2002, 2003.  All Rights Reserved.";

	EditmaskAttributes editmaskAttributes = null;
	EditmaskPlainView editmaskPlainView = null;
	String formattedText = "";
	/**
	 * Add PropertyChangeSupport to this model of editmask attributes.
	 */
	protected transient PropertyChangeSupport propertyChange =
			new PropertyChangeSupport(this);
/**
 * Constructor initializes this object with no editmask attributes.
 */
public EditmaskViewBasicTextFieldUI() 
{
}

/**
 * Construcor initializes this object with editmask attributes object.
 */
public EditmaskViewBasicTextFieldUI(EditmaskAttributes attrib) 
{
	// Field initializers run before this body, so propertyChange already exists when the setter
	// fires.
	setEditmaskAttributes(attrib);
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
 * create
 * @param elem javax.swing.text.Element
 * @return javax.swing.text.View
 */

public View create(Element elem)
{
	// Each call replaces the remembered view. Only the most recent view gets later attribute
	// changes.
	editmaskPlainView = new EditmaskPlainView(elem, getEditmaskAttributes());
	return editmaskPlainView;
}

/**
 * Get the editmask attributes for this view.
 * @return EditmaskAttributes
 */
public EditmaskAttributes getEditmaskAttributes()
{
	return editmaskAttributes;
}

/**
 * Get the editmask plain view.
 */
public EditmaskPlainView getEditmaskPlainView()
{
    return editmaskPlainView;
}

/**

  * getformattedText method
  */

public String getFormattedText()
{
	// Returns "" until a view has been created.
	if (getEditmaskPlainView() != null)
		return getEditmaskPlainView().getFormattedText();
	else
		return "";
}

/**
 * Event handler for property changes; does nothing.
 *
 * @param e A PropertyChangeEvent.
 */
public void propertyChange(PropertyChangeEvent e)
{
}

/**
 * setEditMaskAttributes 
 * @param attrib EditmaskAttributes
 */

public void setEditmaskAttributes(EditmaskAttributes attrib)
{
   EditmaskAttributes oldValue = editmaskAttributes;
   editmaskAttributes = attrib;
   // Not delivered when old and new are the same non-null object.
   propertyChange.firePropertyChange("editmaskAttributes",oldValue,attrib);
   
   // Attributes set before any view exists are picked up later by create.
   if (getEditmaskPlainView() != null)
	getEditmaskPlainView().setEditmaskAttributes(editmaskAttributes);
}
}
