/*
 * Shows a property page with a short-description field and a multi-line long-description box, both
 * filled from the element's current descriptions. On OK, update rereads each description through
 * getMBDAProperties and compares it with the widget text. It calls the element's setter only for a
 * description that differs.
 */
package com.ibm.etools.mft.admin.property;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class DescriptionPropertyPage
	extends AdminPropertyPage
	implements IWorkbenchPropertyPage {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
		+ "Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US"
		+ " Government Users Restricted Rights - Use,duplication or"
		+ " disclosure restricted by GSA ADP Schedule Contract with IBM"
		+ " Corp.";

	private StringFieldEditor shortDescEditor;
	private Text longDescriptionText;

	public DescriptionPropertyPage() {
		super();
	}

	protected Control createContents(Composite parent) {
		addDescriptionsContents(parent);
		return super.createContents(parent);
	}

	protected String getShortDescription() {
		return getMBDAProperties().getShortDescription();
	}

	protected String getLongDescription() {
		return getMBDAProperties().getLongDescription();
	}

	protected void addDescriptionsContents(Composite parent) {
		Composite pageComposite = getNewGridLayoutComposite(parent, 2);

		shortDescEditor =
			new StringFieldEditor(
				"description.short",
				SHORT_DESCRIPTION_PROPERTY_LABEL,
				pageComposite);
		// StringFieldEditor takes both columns of the 2-column grid, one for its label and one for
		// its text.
		shortDescEditor.setStringValue(getShortDescription());

        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // Spanning both columns puts the long-description label on its own row above the text box.
        data.horizontalSpan = 2;
		addLabelToComposite(LONG_DESCRIPTION_PROPERTY_LABEL, pageComposite, data, false);

        data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		// Gives the multi-line box an initial height of 250 pixels, while FILL_BOTH lets it grow.
		data.heightHint = 250;

		longDescriptionText =
			addMultiTextToComposite(getLongDescription(), pageComposite, data, false);
	}

	public boolean performOk() {
		// Writes back only when ivIsInitialized is set, but the page closes with true either way.
		if (ivIsInitialized) {
			update();
		}
		return true;
	}

	protected void update() {
		String oldString = getShortDescription();
		String newString  = shortDescEditor.getStringValue();
		
		// Unchanged values are not written, so editing only the long description calls only
		// setLongDescription.
		if(!oldString.equals(newString)) {
			getMBDAElement().setShortDescription(newString);
		}

		oldString = getLongDescription();
		newString = longDescriptionText.getText();
		
		if(!oldString.equals(newString)) {
			getMBDAElement().setLongDescription(newString);
		}
	}

}
