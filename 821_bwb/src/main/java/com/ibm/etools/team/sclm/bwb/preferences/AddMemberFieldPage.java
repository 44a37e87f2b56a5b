package com.ibm.etools.team.sclm.bwb.preferences;

import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumnIdentifier;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumns;
import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * Picks the fields (columns) to add to an SCLM view: the fields of the column set that the view
 * does not show yet. Several can be picked at once.
 */
public class AddMemberFieldPage extends SCLMPage {

	private final java.util.List<SclmColumnIdentifier> available = new ArrayList<SclmColumnIdentifier>();

	private final java.util.List<SclmColumnIdentifier> result = new ArrayList<SclmColumnIdentifier>();

	private List fieldList;

	/**
	 * @param shown the fields the view shows already
	 * @param columns the fields the view can show
	 */
	public AddMemberFieldPage(java.util.List<SclmColumnIdentifier> shown, SclmColumns columns) {
		super(AddMemberFieldPage.class.getName(), null, null);
		setTitle(NLS.getString("AddMemberFieldPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("AddMemberFieldPage.Description")); //$NON-NLS-1$
		for (SclmColumnIdentifier id : columns.getIdentifiers()) {
			if (!shown.contains(id))
				available.add(id);
		}
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 1);
		fieldList = new List(composite, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = fieldList.getItemHeight() * 10;
		fieldList.setLayoutData(data);
		for (SclmColumnIdentifier id : available)
			fieldList.add(id.getFeatureName());
		setControl(composite);
	}

	@Override
	public boolean finish() {
		result.clear();
		for (int index : fieldList.getSelectionIndices())
			result.add(available.get(index));
		return true;
	}

	/** The fields picked, in the order they are listed; empty before finish. */
	public java.util.List<SclmColumnIdentifier> getResultIdentifiers() {
		return result;
	}
}
