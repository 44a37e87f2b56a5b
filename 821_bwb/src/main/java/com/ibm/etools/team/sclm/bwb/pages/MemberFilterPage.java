package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the name filter of the members of a data set to list (a pattern with * and ?; all
 * members when blank).
 */
public class MemberFilterPage extends SCLMPage {

	private Text filterText;

	private String nameFilter = "*"; //$NON-NLS-1$

	public MemberFilterPage() {
		super(MemberFilterPage.class.getName(), NLS.getString("MemberFilterPage.Title"), null); //$NON-NLS-1$
		setDescription(NLS.getString("MemberFilterPage.Description")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 2);
		createLabel(composite, NLS.getString("MemberFilterPage.Filter")); //$NON-NLS-1$
		filterText = createTextField(composite, 100, true);
		filterText.setText(nameFilter);
		setControl(composite);
	}

	public boolean finish() {
		if (filterText != null && !filterText.isDisposed()) {
			String f = filterText.getText().trim();
			nameFilter = f.length() == 0 ? "*" : f; //$NON-NLS-1$
		}
		return true;
	}

	public String getNameFilter() {
		return nameFilter;
	}
}
