/*
 * Shows the items of a panelActionbar as a single table page. create widens one area composite and
 * puts a PanelActionbarItemsPair in it, built with the page title and a list of tag names.
 * fireValueChange forwards each edit as an attribute name and value on the action bar tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.pairs.PanelActionbarItemsPair;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 *   PanelActionbar Items attributeView Page
 *
 */

public class PanelActionBarItemsPage extends JsfPage {

	/**
	 * Resource string passed to the JsfPage constructor.
	 */
	private  final static String HIDDEN = ResourceHandler.getString("PanelActionbarItemsPage.Items_1");  //$NON-NLS-1$	

	private Composite container = null;
	
	private PanelActionbarItemsPair tablePair = null; 

	/**
	 * This class's own field, set in the constructor to EXTENDED_PREFIX followed by
	 * "panelActionbar".
	 */
	private String tagName = null;
	
	
	/**
	* (Constructor)
	*
	*/	
	public PanelActionBarItemsPage() {
		super(HIDDEN);
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString(); //$NON-NLS-1$
	}
		
		
	protected void create() {
		// The area composite is made to span two grid cells of the page container.
		container = createPageContainer(3, false);
		Composite composite = createAreaComposite(container, 0);
		GridData layoutData = (GridData)composite.getLayoutData();
		layoutData.horizontalSpan = 2;
		composite.setLayoutData(layoutData);		
		createTableColumn(composite);
	}

	/**
	* Create the items table of the action bar.
	* 
	*/	      
	private void createTableColumn(Composite composite) {

		//
		// Create top-level table(composition) for each members of outline view. 
		//				
		String[] tagNames = new String[] {
			tagName,
			new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString(), //$NON-NLS-1$
			new StringBuffer().append(EXTENDED_PREFIX).append("commandExButton").toString(), //$NON-NLS-1$
			new StringBuffer().append(HTML_PREFIX).append("commandLink").toString(), //$NON-NLS-1$
			new StringBuffer().append(EXTENDED_PREFIX).append("outputSeparator").toString(), //$NON-NLS-1$
			new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString() //$NON-NLS-1$
		};

		// The pair is given getTitle() rather than HIDDEN, so the table heading comes from the
		// "Title_2" resource.
		tablePair = new PanelActionbarItemsPair(this, composite, this.getTitle(), tagNames);	
		addPairComponent(tablePair);						
	}

	protected String getTitle() {
		return ResourceHandler.getString("PanelActionbarItemsPage.Title_2");
	}

	public void dispose() {
		dispose(tablePair);
		super.dispose();
	}
	
	/**
	 * The data must be an AttributeData, because the cast reads the attribute name that is sent
	 * along with the value.
	 */
	public void fireValueChange(AVData data) {
		
		//		
		// Send command to  Model
		// 
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());		
	}
}
