/*
 * List cell renderer that reuses a single JFormattedLabel for every cell of a JList. On each call
 * it sets the colours from the list's selection state. An Icon value is shown as an icon, and any
 * other value goes to setUnformattedText as its string form.
 */
package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/*
* View a FormattedTextString
*
* @see Formatter
*
*/
public class FormattedTextRenderer extends JFormattedLabel
	implements ListCellRenderer, Serializable
{
	public static final String Copyright = "(C) Copyright Sample Software Ltd. 2002, 2003.  All Rights Reserved.";
	//Constructor
public FormattedTextRenderer() {
	super();
}
public FormattedTextRenderer(com.ibm.etools.iseries.ui.Attributes dataAttributes, com.ibm.etools.iseries.ui.Formatter formatter, com.ibm.etools.iseries.ui.Validator validator, Font font) {
	super(dataAttributes, formatter, validator, font);
}
public FormattedTextRenderer(Icon image) {
	super(image);
}
public FormattedTextRenderer(Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
}
public FormattedTextRenderer(String text) {
	super(text);
}
public FormattedTextRenderer(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
}
public FormattedTextRenderer(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
}
public static String Copyright() {

	return "(C) Copyright Sample Software Ltd. 1997, 2003. All Rights Reserved.";

}
/**
*  Renders a list cell as an icon or as formatted text.
*/
@Override
public Component getListCellRendererComponent(
							JList list,
							Object value,
							int index,
							boolean isSelected,
							boolean cellHasFocus)
{

 // A label is not opaque by default, so without this the selection background set below would not
 // be painted.
 setOpaque(true);
 try{
	if (isSelected) //If the cell is selected
	{
	    // Using the list's own selection colours keeps the cell consistent with the rest of the
	    // list.
	    setBackground(list.getSelectionBackground()); //Use the list's selection colours
	    setForeground(list.getSelectionForeground());
	}
	else
	{
	    setBackground(list.getBackground());
	    setForeground(list.getForeground());
	 }
	 if (value instanceof Icon)
	     setIcon((Icon)value);
	 else
	     setUnformattedText(value==null? "": value.toString());
 } catch (Exception e) {
 	// An exception while styling the cell is printed and not rethrown, so the list still gets a
 	// component to paint.
 	e.printStackTrace();
 }
 // The same instance is returned for every cell. Any state not reset here, such as an icon from an
 // earlier cell, carries over to the next call.
 return this;
}
}
