/*
 * Read-only mixed XPath/ESQL editor for the TCP/IP length location, enabled only when
 * recordDetection is fixedLength. The stored enabled flag starts false and is applied after either
 * createControls overload. The controls therefore start disabled and stay that way until a
 * fixedLength notification arrives.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.lang.mixed.MixedXPathESQLReadOnlyPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPLengthLocationPropertyEditor extends MixedXPathESQLReadOnlyPropertyEditor {
  public static final String copyright =
  "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," 
  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

  private boolean enabled = false; 
  public TCPIPLengthLocationPropertyEditor() {
    super();
  }

  public void createControls(Composite parent, boolean hasGroupedRadioGrp) {
    super.createControls(parent, hasGroupedRadioGrp);
    setEnabled(enabled);
  }
  
  public void createControls(Composite parent) {
    super.createControls(parent);
    setEnabled(enabled);
  }

  public void notifyChanged(IPropertyEditor editor) {
    if (editor instanceof EnumPropertyEditor) {
      EnumPropertyEditor enumEditor = (EnumPropertyEditor) editor;
      EAttribute attribute = (EAttribute) enumEditor.getProperty();
      if (null != attribute && attribute.getName().equals("recordDetection")) { //$NON-NLS-1$
        Object obj = enumEditor.getValue();

        if (null != obj && attribute.getEType().eClass() == MOF.ecorePackage.getEEnum()) {

          // The value is an index into the EEnum literals, and any literal other than fixedLength
          // disables the editor.
          EEnumLiteral literal = (EEnumLiteral) ((EEnum) attribute.getEType()).getELiterals().get(((Integer) obj).intValue());
          enabled = (literal.getName().equals("fixedLength"));
          setEnabled(enabled);
          // Observers are notified on every recordDetection change, whether or not enablement
          // actually changed.
          setChanged();
          notifyObservers();
        }
      }
    }
  }
}
