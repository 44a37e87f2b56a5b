/*
 * Positive-integer editor for a TCP/IP record length that is active only for some recordDetection
 * modes. It starts disabled. When the recordDetection enum changes, it becomes enabled and
 * required unless the literal is wholeFile, delimited, parsedRecordSequence or
 * parsedEmbeddedRecords. isValid adds an upper limit of 100 MB on top of the inherited checks.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.PositiveIntegerPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPInputRecordLengthPropertyEditor extends PositiveIntegerPropertyEditor {
  public static final String copyright =
  "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," 
  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
  
  /**
   * This starts false, so the text field is disabled until a recordDetection notification enables
   * it.
   */
  protected boolean enabled = false; 

  public void createControls(Composite parent) {
    super.createControls(parent);
    text.setEnabled(enabled);
  }
  
  public void notifyChanged(IPropertyEditor editor) {
    if (editor instanceof EnumPropertyEditor) {
      EnumPropertyEditor enumEditor = (EnumPropertyEditor) editor;
      EAttribute attribute = (EAttribute) enumEditor.getProperty();
      if (null != attribute && attribute.getName().equals("recordDetection")) { //$NON-NLS-1$
        Object obj = enumEditor.getValue();

        if (null != obj && attribute.getEType().eClass() == MOF.ecorePackage.getEEnum()) {

          EEnumLiteral literal = (EEnumLiteral) ((EEnum) attribute.getEType()).getELiterals().get(((Integer) obj).intValue());
          // For example, a "fixedLength" literal gives true and "delimited" gives false.
          enabled = (!literal.getName().equals("wholeFile") && !literal.getName().equals("delimited") && !literal.getName().equals("parsedRecordSequence") && !literal.getName().equals("parsedEmbeddedRecords") );
          if (null != text) {
            text.setEnabled(enabled);
          }
          // required always matches enabled, and observers are notified in both cases so the
          // change in requirement reaches them.
          if (enabled){
            required = true;
            setChanged();
            notifyObservers();
          } else {
            required = false;
            setChanged();
            notifyObservers();
          }
        }
      }
    }
  }

  public String isValid() {
		// Inherited validation runs first, and its message takes priority.
		String source = super.isValid();
		if (null != source)
			return source;

		// get the text value
		if (null != text && !text.isDisposed()) {
			// The limit is 100*1024*1024 = 104857600. An entry of 104857601 returns the too-big
			// message, and empty text skips the check.
			String temp = text.getText();
			// Check whether we don't exceed the max record length (100 MB).
			if (temp.length() > 0 && Integer.parseInt(temp) > 100*1024*1024 )
				return IBMNodesResources.FileRecordLengthPropertyEditor_lengthTooBig;
		}
		return source;
  }
  

}
