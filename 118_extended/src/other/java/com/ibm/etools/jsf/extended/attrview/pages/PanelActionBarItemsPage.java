/*
 * Edits the items of the extended panelActionbar tag through one table pair that spans two of the
 * page's three columns. The pair receives a list of tag names. fireValueChange turns each change
 * into a command that names the attribute and its new value.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.pairs.PanelActionbarItemsPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class PanelActionBarItemsPage extends JsfPage {

	private static final String HIDDEN = Messages.PanelActionbarItemsPage_Items_1;
	private Composite container = null;
	private PanelActionbarItemsPair tablePair = null;
	/**
	 * This private field hides the inherited tagName, so the constructor sets only this field and
	 * every use in this class reads it.
	 */
	private String tagName = null;
	
	public PanelActionBarItemsPage() {
		super(HIDDEN);
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString();
	}

	protected void create() {
		container = createPageContainer(3, false);
		Composite tableBackground = createAreaComposite(container, 0);	
		GridData gridData = (GridData)tableBackground.getLayoutData();
		gridData.horizontalSpan = 2;
		tableBackground.setLayoutData(gridData);
		createTableColumn(tableBackground);
	}

	
	private void createTableColumn(Composite parent) {
		// The first entry is this page's own tag, followed by the command button, request link,
		// output link and separator tags. The panelActionbar name occurs three times in all.
		String[] tagNames = new String[]{
									tagName,  
									new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString() ,
									new StringBuffer().append(EXTENDED_PREFIX).append("commandExButton").toString() ,
									new StringBuffer().append(HTML_PREFIX).append("commandButton").toString() ,
									new StringBuffer().append(EXTENDED_PREFIX).append("requestLink").toString() ,
									new StringBuffer().append(EXTENDED_PREFIX).append("outputLinkEx").toString() ,
				  					new StringBuffer().append(HTML_PREFIX).append("outputLink").toString() ,
									new StringBuffer().append(EXTENDED_PREFIX).append("outputSeparator").toString() ,
									new StringBuffer().append(EXTENDED_PREFIX).append("panelActionbar").toString()
									};
		tablePair = new PanelActionbarItemsPair(this,parent, getTitle(), tagNames);
		// The same title serves as both the pair's heading and its name.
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
		// The cast throws ClassCastException if data is not AttributeData. Unlike the other pages,
		// this one gives the command the attribute name and value instead of the whole data
		// object.
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());
	}
	
	public String getHelpId() {
		return "panelActionBar";
	}  
}
