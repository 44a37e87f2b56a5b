/*
 * Grouped TCP/IP check box whose enablement depends on the closeConnection enum property. It
 * watches enum editors and enables itself only for the literals "no", "afterTimeout" and
 * "endOfFlow". The enabled field keeps that decision, so createControls applies it even when the
 * notification came first.
 */
package com.ibm.etools.mft.ibmnodes.editors.tcpip;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class TCPIPICloseInputPropertyEditor extends TCPIPGroupedBoolPropertyEditor {
	public static final String copyright =
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," 
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

  protected boolean enabled;
  public TCPIPICloseInputPropertyEditor() {
    super();
    // The box starts enabled, so it is usable until closeConnection selects a different literal.
    enabled = true;
  }

  public void createControls(Composite parent) {
    super.createControls(parent);
    checkBox.setEnabled(enabled);
  }

  public void notifyChanged(IPropertyEditor editor) {
    if (editor instanceof EnumPropertyEditor) {
      EnumPropertyEditor enumEditor = (EnumPropertyEditor) editor;
      EAttribute attribute = (EAttribute) enumEditor.getProperty();
      if (null != attribute && attribute.getName().equals("closeConnection")) { //$NON-NLS-1$
        Object obj = enumEditor.getValue();

        if (null != obj && attribute.getEType().eClass() == MOF.ecorePackage.getEEnum()) {

          // The enum editor's value is an Integer index into the EEnum's literal list; for
          // example, index 0 picks the first literal.
          EEnumLiteral literal = (EEnumLiteral) ((EEnum) attribute.getEType()).getELiterals().get(((Integer) obj).intValue());
          enabled = (literal.getName().equals("no") || literal.getName().equals("afterTimeout") || literal.getName().equals("endOfFlow"));
          // Observers are notified only once the check box exists; before createControls the state
          // is only stored.
          if (null != checkBox) {
            checkBox.setEnabled(enabled);
            setChanged();
            notifyObservers();
          }
        }
      }
    }
  }
}
