package com.ibm.etools.systems.core.ui.propertypages;

import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Boolean field editor for preference and property pages that keeps
 * a tooltip on its button.
 */
public class SystemBooleanFieldEditor extends BooleanFieldEditor
{
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";
    private Button button;
    private String tip;
    
	protected SystemBooleanFieldEditor()
	{
		super();
	}

	/**
	 * Constructor taking a label style.
	 */
	public SystemBooleanFieldEditor(String name, String label,
			int labelStyle, Composite parent) 
    {
        super(name, label, labelStyle, parent);
    }

	/**
	 * Constructor using the default label style.
	 */
	public SystemBooleanFieldEditor(String name, String label, Composite parent)
    {
        super(name, label, parent);
    }


	/**
	 * Constructor taking the label (key prefix + "label") and tooltip (key prefix + "tooltip")
	 * from a resource bundle.
	 */
	public SystemBooleanFieldEditor(String name, ResourceBundle rb, String rbKeyPrefix, Composite parent)
	{
		super(name, rb.getString(rbKeyPrefix + "label"), parent);
		setToolTipText(rb.getString(rbKeyPrefix + "tooltip"));
	}

    /**
     * Override of super method to save the button and apply any
     * tooltip set before it was created.
     */
	protected Button getChangeControl(Composite parent)
	{
        // The button is kept so a later setToolTipText call can update it directly.
        button = super.getChangeControl(parent);
          // A tooltip set before the button existed was only stored, so it is applied now.
          if (tip != null)
            ((Control) button).setToolTipText(tip);
        return button;
    }
    
    /**
     * Set tooltip text for the button
     */
    public void setToolTipText(String text)
    {
        // Before the button is created the text is only remembered; getChangeControl applies it
        // later.
        if (button != null)
          ((Control) button).setToolTipText(text);
        tip = text;
    }
    /**
     * Return tooltip text for the button
     */
    public String getToolTipText()
    {
        // Returns the stored text even if no button has been created yet.
        return tip;
    }

    /**
     * Set the context help id of the button (applied once the button exists)
     */
    public void setHelp(String helpId)
    {
        if (button != null)
          SystemWidgetHelpers.setHelp((Control) button, helpId);
    }
}
