/*
 * Multi-line editor for a long description held as a ConstantString. It builds a label from a
 * localized string on its own row, then a wrapping, scrolling text area across two grid columns.
 * The inherited getValue and setCurrentValue convert between that text and a ConstantString.
 * isValid only checks that required text is not empty.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class LongDescriptionEditor extends AbstractCStringPropertyEditor {
	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final String PROPERTY_QUALIFIER = "LongDescriptionEditor.";

	/**
	 * @see IPropertyEditor#createControls(Composite)
	 */
	public void createControls(Composite parent) {
	    label = new Label( parent, SWT.NULL );
	    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	    // Spanning two columns puts the label on its own row above the text area.
	    gridData.horizontalSpan = 2;
	    label.setLayoutData(gridData);
	    if(required == true)
			label.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "label") + "*" );
		else
			label.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "label") );

	    int style = SWT.BORDER;
	    style |= SWT.MULTI;
	    style |= SWT.V_SCROLL;
	    style |= SWT.WRAP;
	    if (readOnly) style |= SWT.READ_ONLY;
		text = new Text(parent, style);
		GridData textGridData = new GridData(GridData.FILL_BOTH);
		textGridData.horizontalSpan = 2;
		// The small size hints keep the preferred size modest, and FILL_BOTH lets the area grow
		// into the space available.
		textGridData.widthHint = 10;
		textGridData.heightHint = 40;
		text.setLayoutData(textGridData);
		if(currentValue != null)
			text.setText(((ConstantString)currentValue).getStringValue());
		text.addModifyListener(this);
	}

	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {

		if(text != null && ! text.isDisposed()) { // Defaults to true if text is unavailable.
			String value = text.getText();
			// Any non-empty text is valid, even text made only of spaces.
			if (value.equals("")) {
				if(required)
					return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnRequired");
				else
					return null;
			}
			
		}
		return null;
	}
	

}
