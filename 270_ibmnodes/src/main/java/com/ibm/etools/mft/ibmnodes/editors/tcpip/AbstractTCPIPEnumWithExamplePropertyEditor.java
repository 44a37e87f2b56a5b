/*
 * Abstract enum editor for TCP/IP nodes that can show an example line beside its selector. A
 * subclass passes a resource key to the constructor, and createControls looks that key up. If
 * translated text exists, it adds an empty spacer label and then an italic example label to the
 * parent. Otherwise the example label stays null, and callers of getExampleLabel must allow for
 * that.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractTCPIPEnumWithExamplePropertyEditor extends EnumPropertyEditor {

public static final String copyright =
  "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," 
  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

  private Label exampleLabel = null;
  private String translatableExampleKey = null;
  
  public AbstractTCPIPEnumWithExamplePropertyEditor(String theTranslatableExampleKey) {
    super();
    translatableExampleKey = theTranslatableExampleKey;
  }
  
  public void createControls(Composite parent) {
    super.createControls(parent);

    label.setBackground(parent.getBackground());
    
    if (null != translatableExampleKey){
      String exampleValue = (String) getResourceString(translatableExampleKey);  
      // A lookup that returns the key itself counts as having no translation, so no extra labels
      // are added.
      if (null != exampleValue && !exampleValue.equals(translatableExampleKey)){
        Label newPara = new Label(parent,SWT.NONE);
        newPara.setBackground(parent.getBackground());
        newPara.setText(""); //$NON-NLS-1$
        exampleLabel = new Label(parent, SWT.NONE);
        // A trailing space is appended to the example text.
        exampleLabel.setText((String) exampleValue + " "); //$NON-NLS-1$
        exampleLabel.setBackground(parent.getBackground());
        // Only the first FontData entry of the JFace default font is set to italic, and the new
        // Font is built from that data with a null device.
        FontData[] fontDataArray = JFaceResources.getDefaultFont().getFontData();
  			if(fontDataArray != null && fontDataArray[0] != null) {
  				fontDataArray[0].setStyle(SWT.ITALIC);
  				Font font = new Font(null, fontDataArray);
  				exampleLabel.setFont(font);
  			}
      }
    } 
  }
  
  protected Label getExampleLabel(){
    return exampleLabel;
  }
  
  public String getTranslatableExampleKey(){
    return translatableExampleKey;
  }
}
