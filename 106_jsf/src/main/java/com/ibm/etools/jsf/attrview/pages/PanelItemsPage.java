/*
 * Builds an attribute-view page that holds a single PanelItemsPair table inside a two-column
 * container. create() builds the table and registers it with the page. dispose() releases the pair
 * before the page's own cleanup runs.
 */
package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.pairs.PanelItemsPair;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.swt.widgets.Composite;

public class PanelItemsPage extends JsfPage {
	private static final String LABEL = ResourceHandler.getString("PanelItemsPage.Title_1"); //$NON-NLS-1$

	private Composite container = null;

	private PanelItemsPair tablePair = null;

	public PanelItemsPage() {
		super(LABEL);
	}

	protected void create() {
		container = createPageContainer(2, false);
		createTableColumn(createAreaComposite(container, 0));
	}

	private void createTableColumn(Composite parent) {
		String childTagNmespcPrefix = tagName;
		// The first entry is this page's own tag name, and the second slot is left null, so only
		// one prefix is supplied to the pair.
		String[] namespacePrefixes = new String[] {
				childTagNmespcPrefix, null
		};
		tablePair = new PanelItemsPair(this, parent, getTitle(), namespacePrefixes);
		addPairComponent(tablePair);
	}

	protected String getTitle() {
		return ResourceHandler.getString("PanelItemsPage.Label_2"); //$NON-NLS-1$
	}

	public void dispose() {
		// The pair is disposed before super.dispose() so that it is released while the page it
		// belongs to still exists.
		HTMLPage.dispose(tablePair);
		super.dispose();
	}

	/**
	 * The data must be an AttributeData, because the cast is what supplies the attribute name; the
	 * command is applied to this page's tagName.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, ((AttributeData) data).getAttributeName(),
				data.getValue());
	}
}
