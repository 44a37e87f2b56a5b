/*
 * Attribute page for the extended row-action tag. It shows an id field on the left and, spanning
 * two columns on the right, a navigation pair covering the row-action tag and its core param
 * children. Each change goes through fireValueChange, which hands the tag, attribute name and
 * value to launchCommand.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.pairs.CommandExRowActionNavigationPair;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class CommandExRowActionPage extends JsfPage {
	
	private static final String LBL_ID = ResourceHandler.getString("CommandExRowEditPage.Id_1"); //$NON-NLS-1$

	private Composite container = null;

	private StringPair namePair = null;

	private CommandExRowActionNavigationPair tablePair = null;

	public CommandExRowActionPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "commandExRowAction";
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
	 */
	protected void create() {
		container = createPageContainer(3);
		Composite left = createAreaComposite(container, 7);
		Composite right = createAreaComposite(container, SWT.NULL);
		// The right area reuses its GridData and spans two of the page's three columns.
		GridData data = (GridData) right.getLayoutData();
		data.horizontalSpan = 2;
		right.setLayoutData(data);
		createIdColumn(left);
		createTableColumn(right);
	}

	private void createIdColumn(Composite parent) {
		// Edits the "id" attribute of the row-action tag.
		namePair = new StringPair(this, new String[] {tagName}, "id", parent, LBL_ID);

		addPairComponent(namePair);
	}

	private void createTableColumn(Composite parent) {
		String[] tags = new String[] {
			EXTENDED_PREFIX + "commandExRowAction",
			CORE_PREFIX + "param"
		};
		// Covers both the row-action tag and core param tags.
		tablePair = new CommandExRowActionNavigationPair(this, parent, tags);

		addPairComponent(tablePair);
	}

	/**
	 * Releases both pairs before the superclass cleans up the page.
	 */
	public void dispose() {
		dispose(namePair);
		dispose(tablePair);
		super.dispose();
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#fireValueChange(AVData)
	 * 
	 * When the value is changed in data, fire event to build the model,
	 * otherwise there is no thing to change
	 */
	public void fireValueChange(AVData data) {
		// Every data object reaching this method must be an AttributeData; the cast is how the
		// attribute name is obtained.
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());
	}

}
