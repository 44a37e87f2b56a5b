/*
 * Builds a copy-transfer settings panel in a three-column grid and loosens two cases of the
 * inherited text-field validation before falling back to it.
 */
package com.ibm.etools.portal.server.ui.v61.internal.rft;

import com.ibm.etools.rft.internal.provisional.FormToolkitFactory;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PortalCopyConnectionData extends com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData {

	public void createPartControl(final Composite parent, final boolean inWizard) {
		FormToolkitFactory factory = FormToolkitFactory.getInstance(parent);
		parent.setLayout(new GridLayout(3, false));
		createPropsDirFields(parent, factory, inWizard);
		initializeValues(false);

		// Either field may be null, so focus goes to the target directory when it exists,
		// otherwise to the properties directory.
		if (targetDirText != null)
			targetDirText.setFocus();
		else if (propsDirText != null)
			propsDirText.setFocus();
	}

	public boolean validateTextField(final Text textField, final int validationIndex) {
		// Index 1 passes whatever the field holds.
		if (validationIndex == 1)
			return true;

		// an empty properties directory is accepted
		if (validationIndex == 3 && propsDirText.getText().trim().length() == 0)
			return true;

		// All other indexes, and index 3 with non-blank text, use the inherited check.
		return super.validateTextField(textField, validationIndex);
	}

}
