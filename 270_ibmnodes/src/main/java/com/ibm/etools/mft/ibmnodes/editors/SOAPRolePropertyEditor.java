/*
 * Editable combo editor for the SOAP role property with one predefined entry.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SOAPRolePropertyEditor extends EditableComboPropertyEditor {
	
	private Label exampleLabel = null;
	
	public SOAPRolePropertyEditor() {
		
		// keys and values are parallel arrays with one entry each. The key is a fixed literal
		// label and the matching value comes from the plugin resources, so the two arrays must
		// always be extended together at the same index.
		keys = new String[] { "Ultimate Destination (Ultimate Receiver)" //$NON-NLS-1$
		};
		
		values = new String[] { IBMNodesResources.SOAPRole_UltimateReceiver
		};
	}
	
	
	public void createControls(Composite composite) {
		super.createControls(composite);
		String exampleString = null;
		if (exampleString != null) {
			Label separator = new Label(composite, SWT.NONE);
			separator.setText(""); // use a separator for visual appeal ;) //$NON-NLS-1$

			exampleLabel = new Label(composite, SWT.NONE);
			exampleLabel.setText(exampleString);

			FontData[] fontData = JFaceResources.getDefaultFont()
					.getFontData();
			if (fontData != null && fontData[0] != null) {
				fontData[0].setStyle(SWT.ITALIC);
				Font exampleFont = new Font(null, fontData);
				exampleLabel.setFont(exampleFont);
			}
		}
	}
}
