/*
 * Attribute page for the extended requestRowAction tag, with an id field on the left and a
 * navigation rule table spanning the other two columns. create() sets the table area's span before
 * either column is built. Edits from both pairs go to launchCommand for this tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.NavigationRuleTablePair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class RequestRowActionPage extends JsfPage {
	private Composite container = null;

	private IdPair namePair = null;

	private NavigationRuleTablePair tablePair = null;

	public RequestRowActionPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "requestRowAction"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite idBackground = createAreaComposite(container, 7);
		Composite tableBackground = createAreaComposite(container, 7);
		// The area composite's layout data is widened to span two of the three columns, so the
		// table fills the rest of the row.
		GridData gridData = (GridData) tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createIdColumn(idBackground);
		createTableColumn(tableBackground);
	}

	private void createIdColumn(Composite parent) {
		// 1) Id Column
		namePair = new IdPair(this, new String[] { tagName }, parent);

		// ID pair
		resetPairContainer(namePair, 1, 3);

		addPairComponent(namePair);
	}

	private void createTableColumn(Composite parent) {
		// The table is given the requestRowAction tag and the core param tag, with "action" as its
		// attribute.
		String tagNames[] = new String[] {
				EXTENDED_PREFIX + "requestRowAction", CORE_PREFIX + "param" };//$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new NavigationRuleTablePair(this, parent, tagNames,
				"action");//$NON-NLS-1$
		addPairComponent(tablePair);
	}

	@Override
	public void dispose() {
		// Only the id and table pairs exist on this page, and both are released before the base
		// dispose.
		dispose(namePair);

		dispose(tablePair);
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	public String getHelpId() {
		return "requestRowAction"; //$NON-NLS-1$
	}
}
