package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.pairs.PanelActionbarItemsPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Property page for panelActionbar Hidden Pair 'Items' tag name: extended:
 * panelActionbar
 */
public class PanelActionBarItemsPage extends JsfPage {

	/**
	 * Title passed to the superclass, read before any instance field exists.
	 */
	private static final String HIDDEN = Messages.PanelActionbarItemsPage_Items_1;

	/**
	 * Composite container of the page
	 */
	private Composite container = null;

	private PanelActionbarItemsPair tablePair = null;

	/**
	 * Hides the inherited tagName, so base class code does not see this value.
	 */
	private String tagName = null;

	public PanelActionBarItemsPage() {
		super(HIDDEN);

		tagName = EXTENDED_PREFIX + "panelActionbar"; //$NON-NLS-1$

	}

	/**
	 * Create a property page. The tab sheet which belongs to a page and the
	 * title have been created automatically.
	 */
	protected void create() {
		// create container

		container = createPageContainer(3, false);

		// Table area spans two page columns.
		Composite tableBackground = createAreaComposite(container, 0);
		GridData gridData = (GridData) tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);

		createTableColumn(tableBackground);

	}

	/**
	 * Create the list of items
	 */
	private void createTableColumn(Composite parent) {

		//parent tag first, then the tags accepted as items
		String[] tagNames = new String[]{tagName,//parent
				EXTENDED_PREFIX + "panelActionbar", //$NON-NLS-1$
				EXTENDED_PREFIX + "commandExButton", //$NON-NLS-1$
				HTML_PREFIX + "commandButton", //$NON-NLS-1$
				EXTENDED_PREFIX + "requestLink", //$NON-NLS-1$
				EXTENDED_PREFIX + "outputLinkEx", //$NON-NLS-1$
				HTML_PREFIX + "outputLink", //$NON-NLS-1$
				EXTENDED_PREFIX + "outputSeparator", //$NON-NLS-1$
				EXTENDED_PREFIX + "panelActionbar"}; //$NON-NLS-1$
				

		tablePair = new PanelActionbarItemsPair(this, parent, getTitle(),
				tagNames);

		// The pair's name and heading both use the tab title.
		tablePair.setName(getTitle());
		addPairComponent(tablePair);
	}

	/**
	 * Returns the tab's title
	 */
	
	protected String getTitle() {
		return Messages.PanelActionbarItemsPage_Title_2;
	}

	/**
	 * Disposes the table pair before the superclass.
	 */
	public void dispose() {
		dispose(tablePair);
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		// Assumes every change comes as AttributeData; any other AVData type throws
		// ClassCastException.
		launchCommand(tagName, ((AttributeData) data).getAttributeName(),
				data.getValue());
	}

	public String getHelpId() {
		return "panelActionBar"; //$NON-NLS-1$
	}

}
