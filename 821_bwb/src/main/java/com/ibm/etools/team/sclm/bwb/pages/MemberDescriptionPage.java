package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** Shows the description of an SCLM member and lets the user change it. */
public class MemberDescriptionPage extends SCLMPage {

	private String description;

	private Text text;

	public MemberDescriptionPage(String description) {
		super(MemberDescriptionPage.class.getName(), NLS.getString("MemberDescriptionPage.Title"), null); //$NON-NLS-1$
		setDescription(NLS.getString("MemberDescriptionPage.Description")); //$NON-NLS-1$
		this.description = description == null ? "" : description; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 1);
		text = createTextArea(composite, 5, false);
		text.setText(description);
		setControl(composite);
	}

	public boolean finish() {
		if (text != null && !text.isDisposed()) {
			description = text.getText();
		}
		return true;
	}

	/** The description as the user left it. */
	public String getText() {
		return description;
	}
}
