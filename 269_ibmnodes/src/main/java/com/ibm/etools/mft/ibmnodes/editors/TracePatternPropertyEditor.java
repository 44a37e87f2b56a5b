/*
 * Edits a string property in a multi-line, scrollable text area instead of a single-line field.
 * createControls builds the label and text widgets itself rather than calling the superclass, adds
 * a trailing asterisk to the label of a required property, and registers this editor as the text's
 * modify listener. isValid rejects an empty value only when the property is required, using a
 * message found under the "TracePatternPropertyEditor." key prefix.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.AbstractStringPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TracePatternPropertyEditor 
    extends AbstractStringPropertyEditor 
{
    static final public String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 
    
//  ------------------------------------------------------------------------
//  Resource Bundle
//  ------------------------------------------------------------------------
    private static final String PROPERTY_QUALIFIER = 
        "TracePatternPropertyEditor."; 
    
    /*
     * @see IPropertyEditor#createControls(Composite)
     */
    public void createControls( Composite parent) 
    {
    label = new Label( parent, SWT.NONE);
    // Top-aligned label with a 50-pixel height hint so that it lines up with the taller multi-line
    // text area.
    GridData gData = new GridData( GridData.VERTICAL_ALIGN_BEGINNING);
    gData.heightHint = 50;
    label.setLayoutData( gData);
    if( this.required)
    {
        label.setText( this.displayName + "*");
    }
    else {
        label.setText( this.displayName);
    }

    int style = 
        SWT.MULTI
            | SWT.BORDER
            | SWT.H_SCROLL
            | SWT.V_SCROLL;
    if( this.readOnly)
    {
        // A read-only editor keeps the same multi-line style with editing turned off.
        style = style | SWT.READ_ONLY;
    }

    text = new Text( parent, style);
    text.setLayoutData( new GridData( GridData.FILL_BOTH));
    if( this.currentValue != null)
    {
        // currentValue must be a String here because it is cast directly.
        this.text.setText( (String)this.currentValue);
    }
    text.addModifyListener( this);
  } // end createControls()

    /* 
     * @see IPropertyEditor#isValid()
     */
    public String isValid() 
    {

    // With no live widget there is nothing to check, so validation passes and null (no error) is
    // returned.
    if( this.text != null && !this.text.isDisposed())
    {
        if( this.text.getText().equals( "") && required)
        {
            return IBMNodesResources.getString( PROPERTY_QUALIFIER
										+ "errorOnRequired");
        }
    }
    return null;
  } // end isValid()


    
} // end class TracePatternPropertyEditor
