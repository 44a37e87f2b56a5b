package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Table cell renderer that reuses one formatted label for each cell and shows invalid values with
 * the reverse image background.
 */
public class JFormattedLabelCellRenderer extends JFormattedLabel implements javax.swing.table.TableCellRenderer
{

    /**
     * Specifies the CopyRight.
     */

    public static final String Copyright = 
        "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

    protected Border noFocusBorder = null;

    private Color unselectedBackground;
    private Color unselectedForeground;


public JFormattedLabelCellRenderer()
{
    super();
    initialize();
}

public JFormattedLabelCellRenderer(Attributes dataAttributes, 
                                   Formatter formatter, 
                                   Validator validator,
                                   java.awt.Font newFont)
{
	super(dataAttributes, formatter, validator, newFont);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 */ 
public JFormattedLabelCellRenderer(FieldModel fm)
{
	super(fm);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 * @param text  Label string.
 */
public JFormattedLabelCellRenderer(String text)
{
    super(text);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 * @param text     Label string.
 * @param horizonalAlignment  An int specifying the horizontal alignment.
 */
public JFormattedLabelCellRenderer(String text, int horizonalAlignment)
{
    super(text, horizonalAlignment);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 * @param text     Label string.
 * @param image    Image.
 * @param horizonalAlignment  An int specifying the horizontal alignment.
 */
public JFormattedLabelCellRenderer(String text, Icon image, int horizonalAlignment)
{
    super(text, image, horizonalAlignment);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 * @param text     Label string.
 * @param image    Image.
 * @param horizonalAlignment  An int specifying the horizontal alignment.
 */
public JFormattedLabelCellRenderer(String text, Icon image, int horizonalAlignment, FieldModel fm)
{
    super(text, image, horizonalAlignment, fm);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 * @param image  Image.
 */
public JFormattedLabelCellRenderer(Icon image)
{
    super(image);
	initialize();
}

/**
 * This creates a JFormattedLabelCellRenderer.
 * @param image    Image.
 * @param horizontalAlignment   An int specifying the horizontal alignment.
 */
public JFormattedLabelCellRenderer(Icon image, int horizontalAlignment)
{
    super(image, horizontalAlignment);
	initialize();
}
public static String Copyright() 
{
    return "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved.";
}

/**
 * Returns the border used when the cell does not have the focus.
 */
public Border getNoFocusBorder() 
{
    return noFocusBorder;
}

/**
 * Returns the table cell renderer.
 * @return Component
 */
public Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
{
    if (isSelected)
    {
		// super is called so the selection colors are not saved as the unselected colors by the
		// setters overridden below.
		super.setForeground(table.getSelectionForeground());
		super.setBackground(table.getSelectionBackground());
    }
    else
    {
		super.setForeground(unselectedForeground != null ? unselectedForeground : table.getForeground());
		super.setBackground(unselectedBackground != null ? unselectedBackground : table.getBackground());
    }
                
    // Only the style is taken from the table; the label keeps its own face and size.
    setFont(getFont().deriveFont(table.getFont().getStyle()));

    if (hasFocus)
        {
            setBorder( UIManager.getBorder("Table.focusCellHighlightBorder"));            
            if (table.isCellEditable(row, column))
        {
		super.setForeground( UIManager.getColor("Table.focusCellForeground"));
		super.setBackground( UIManager.getColor("Table.focusCellBackground"));
        }
    }
    else
        setBorder(noFocusBorder);
        
    // Errors from setting the value are ignored so that one bad cell does not stop the table from
    // painting.
    try
    {
        if (value instanceof Icon)
            setIcon((Icon)value);
        else
            setText((value == null) ? "" : value.toString());
    }
    catch (Exception x)
    {   
    }

	return this;
}

/**
 * Makes the renderer opaque and clears the stored colors.
 */
private void initialize() 
{
    // Without opacity the background colors set above would not be painted.
    setOpaque(true);
    unselectedBackground = null;
    unselectedForeground = null;
}

/**
 * Sets the background color for this component.
 * @param background java.awt.Color, color to become this component's color
 */
public void setBackground(Color background) 
{
    super.setBackground(background);
    // Any external call sets the colour used for unselected cells; internal colour changes use
    // super to avoid this.
    unselectedBackground = background;
}

/**
 * Sets the FieldModel for this renderer.
 * @param fm com.ibm.etools.iseries.ui.FieldModel, FieldModel.
 */
public void setFieldModel(FieldModel fm) 
{
	// Renders through a copy of the model with error beeping turned off, so that painting invalid
	// cells does not beep. If the copy cannot be made, for example when the class has no public
	// no-argument constructor, the given model is used as is.
	if (fm.getDataAttributes() instanceof DataAttributes)
	{

   	try 
    {
        // Try creating a new class object.

		Class c = fm.getClass() ;
		// A fresh instance is made so that the caller's model and its attributes are left
		// unchanged.
		FieldModel tmpfm = (FieldModel) c.newInstance() ;

        //Set the Formatter.

		tmpfm.setFormatter(fm.getFormatter());

        //Set the keystroke verification.

		tmpfm.setKeystrokeVerifier(fm.getKeystrokeVerifier());

        //Set the validator.

		tmpfm.setValidator(fm.getValidator());

	// Assign the DataAttributes to FieldModel but 
        // turn off error beeping.

	DataAttributes tmpda2 = (DataAttributes)fm.getDataAttributes();
	DataAttributes tmpda = new DataAttributes();

	tmpda.setAutoAdvance(tmpda2.getAutoAdvance()); 
    	tmpda.setDataLength(tmpda2.getDataLength());
	tmpda.setDataType(tmpda2.getDataType());
	tmpda.setDecimalPlaces(tmpda2.getDecimalPlaces());
    	tmpda.setDecimalSymbol(tmpda2.getDecimalSymbol());
		tmpda.setReverseImageColor(tmpda2.getReverseImageColor());
	tmpda.setErrorBeep(false);
    	tmpfm.setDataAttributes(tmpda);

        // Call the superclass to set the field model.

        super.setFieldModel(tmpfm);
    	} 
	catch (Exception e) 
	{
		super.setFieldModel(fm);
	}
	}
	else
	{
		super.setFieldModel(fm);
	}

}
/**
 * Sets the foreground color for this component.
 * @param foreground java.awt.Color, color to become this component's color
 */
public void setForeground(Color foreground) 
{
    super.setForeground(foreground);
    unselectedForeground = foreground;
}
/**
 * Sets the border used when the cell does not have the focus.
 */
public void setNoFocusBorder(Border aBorder) 
{

    noFocusBorder = aBorder;

}

/**
 * Invalid text gets the reverse image background. This goes through super so it does not replace
 * the saved unselected background.
 */
public void setText(String text) 
{
	super.setText(text);

    DataAttributes da = (DataAttributes)getFieldModel().getDataAttributes();

    if (! isValueValid(text) ||
        ! getFieldModel().getValidator().isDataValid(text) 
		   )
        super.setBackground(da.getReverseImageColor());
}
}
