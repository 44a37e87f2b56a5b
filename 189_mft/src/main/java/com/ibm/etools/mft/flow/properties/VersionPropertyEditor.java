/*
 * Edits a version value held as a ConstantString in a single-line text box, with an asterisk on
 * the label when required and a read-only box when readOnly is set; isValid only checks that a
 * required value is not empty.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This property editor is intended for editing and displaying version
 * values.
 */
public class VersionPropertyEditor extends AbstractCStringPropertyEditor {
	private static final String PROPERTY_QUALIFIER = "VersionPropertyEditor."; //$NON-NLS-1$
	
	
	public void createControls(Composite parent) {
		
		label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(MsgFlowToolingPlugin.getString( PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
		
		if ( required )
			label.setText ( MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER + "label") + "*"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			label.setText ( MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER + "label" ) ); //$NON-NLS-1$

		
		int style = SWT.SINGLE | SWT.BORDER;
		if(readOnly)
			style |= SWT.READ_ONLY;
		
		text = new Text (parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The initial value is cast to ConstantString and its string value is shown; the modify
		// listener is added afterwards, so setting this text does not notify the editor itself.
		if ( currentValue != null )
			text.setText(((ConstantString)currentValue).getStringValue());
		text.addModifyListener(this);
	}

	public String isValid() {
 		if ( text != null && !text.isDisposed() ) {
	  		if ( text.getText().equals("") ){ //$NON-NLS-1$
	 			if (required) return MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER +  "errorOnRequired"); //$NON-NLS-1$
	 			else return null;
	 		}
	  		return null;
		}
 		// A missing or disposed text box never produces an error, so validation passes before the
 		// controls exist.
 		return null;
	}
}
