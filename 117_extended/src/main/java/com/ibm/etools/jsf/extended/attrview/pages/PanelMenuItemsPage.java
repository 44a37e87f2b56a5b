/*
 * Items page for the extended panelMenu tag. create() makes a three-column container and an area
 * composite spanning two of those columns, then createTableColumn fills that area with one
 * PanelMenuItemsPair table built for the panelMenu tag and the other tag names in its list.
 * Changes from the table come back through fireValueChange, which hands the attribute name and
 * value to launchCommand for the panelMenu tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.pairs.PanelMenuItemsPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PanelMenuItemsPage extends JsfPage {

	private final static String HIDDEN = Messages.PanelActionbarItemsPage_Items_1;
	private Composite container = null;

	private PanelMenuItemsPair tablePair = null;

	private String tagName = null;

	public PanelMenuItemsPage() {
		super(HIDDEN);
		tagName = EXTENDED_PREFIX + "panelMenu"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3, false);
		Composite tableBackground = createAreaComposite(container, 0);
		// The cast requires createAreaComposite to have given the area GridData layout data.
		GridData gridData = (GridData) tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);

		createTableColumn(tableBackground);

	}

	private void createTableColumn(Composite parent) {
		String[] tagNames = { tagName, EXTENDED_PREFIX + "commandExButton", 
			EXTENDED_PREFIX + "requestLink",  
			EXTENDED_PREFIX  + "outputSeparator", 
			EXTENDED_PREFIX  + "outputLinkEx", 
			EXTENDED_PREFIX  + "panelMenu", 
			HTML_PREFIX  + "commandButton", 
			HTML_PREFIX  + "outputLink" };
		tablePair = new PanelMenuItemsPair(this, parent, getTitle(), tagNames);
		tablePair.setName(getTitle());
		addPairComponent(tablePair);
	}

	protected String getTitle() {
		return Messages.PanelActionbarItemsPage_Title_2;
	}

	public void dispose() {
		dispose(tablePair);
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		// data must be an AttributeData here; any other AVData type throws ClassCastException.
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());
	}

	public String getHelpId() {
		return "panelMenu"; //$NON-NLS-1$
	}
}
