/*
 * Builds the metadata page for the core view tag, whose single control is a MetadataViewParamPair
 * table covering both the view tag and its viewParam children. create makes the container and
 * hands it to createTableColumn, and value changes go back as a command naming the changed
 * attribute and its new value.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.ri.attrview.pairs.MetadataViewParamPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.widgets.Composite;

public class ViewMetadataPage extends JsfPage {
	/**
	 * The page is constructed with this message as its title, while getTitle returns a different
	 * message that names the table pair.
	 */
	private static final String VIEWPARAM = Messages.MetadataPage_ViewParam_1;
	private Composite container = null;
	private MetadataViewParamPair tablePair = null;

	public ViewMetadataPage() {
		super(VIEWPARAM);
		tagName = CORE_PREFIX + "view"; //$NON-NLS-1$
	}

	@Override
	protected void create() {
		container = createPageContainer(2);
		Composite tableBackground = createAreaComposite(container, 0);
		createTableColumn(tableBackground);
		
	}


	private void createTableColumn(Composite parent) {
		String[] tagNames = new String[] {tagName, CORE_PREFIX + "viewParam"};
		tablePair = new MetadataViewParamPair(this, parent, getTitle(), tagNames);
		tablePair.setName(getTitle());
		addPairComponent(tablePair);
		
	}

	protected String getTitle() {
		return Messages.MetadataPage_Title_2; 
	}

	
	public void dispose() {
		dispose(tablePair);
		super.dispose();
	}

	
	public void fireValueChange(AVData data) {
		// data must be an AttributeData, or the cast throws ClassCastException.
		launchCommand(tagName, ((AttributeData)data).getAttributeName(), data.getValue());
	}

	public String getHelpId() {
		return "metadata"; //$NON-NLS-1$
	}
}
