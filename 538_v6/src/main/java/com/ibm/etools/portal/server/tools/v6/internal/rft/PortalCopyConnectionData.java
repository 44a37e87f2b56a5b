/*
 * Builds the copy-transfer settings panel and accepts more field input than the inherited
 * validation does.
 */
package com.ibm.etools.portal.server.tools.v6.internal.rft;

import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PortalCopyConnectionData extends
		com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData {
	
	public void createPartControl(final Composite comp, boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(comp);
		comp.setLayout(new GridLayout(3, false));
		createPropsDirFields(comp, factory, inWizard);
		initializeValues(false);
		// Focus goes to the target directory field if it was created, otherwise to the properties
		// directory field; either may be null.
		if (targetDirText != null) {
			targetDirText.setFocus();
		} else if( propsDirText != null) {
			propsDirText.setFocus();
		}
	}

	@Override
	public boolean validateTextField(Text textfield, int no) {
		// Field number 1 always passes here.
		if (no == 1) return true;
		// an empty properties directory is accepted
		if (no == 3 && propsDirText.getText().trim().length() == 0) {
			return true;
		}
		// Any other field, and field 3 when it holds non-blank text, falls through to the
		// inherited check.
		return super.validateTextField(textfield, no);
	}
}
