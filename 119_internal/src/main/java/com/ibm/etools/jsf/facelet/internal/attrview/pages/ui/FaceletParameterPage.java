/*
 * Abstract base for the parameter pages of tags, holding one table that lists the param children
 * of tagName. Subclasses set tagName in their constructor and supply a title through getTitle,
 * which is used for both the table and its name. Each edit arrives as AttributeData and becomes a
 * command that sets that attribute on the tagName element.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pairs.FaceletParameterPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.widgets.Composite;

public abstract class FaceletParameterPage extends JsfPage {

	private static final String PARAMETER = Messages.FaceletParameterPage_Parameter;

	private Composite container = null;

	private FaceletParameterPair tablePair = null;

	public FaceletParameterPage() {
		super(PARAMETER);
	}

	protected void create() {
		container = createPageContainer(2, true);
		Composite tableBackground = createAreaComposite(container, 0);
		createTableColumn(tableBackground);
	}

	private void createTableColumn(Composite parent) {
		// Pairs the parent tag with the param child tag. This runs inside create, so tagName has
		// to be set by the subclass constructor first.
		String[] tagNames = {tagName, FACELETS_PREFIX + "param" };
		tablePair = new FaceletParameterPair(this, parent, getTitle(), tagNames);
		tablePair.setName(getTitle());
		addPairComponent(tablePair);
	}
	
	protected abstract String getTitle();

	public void dispose() {
		dispose(tablePair);
		super.dispose();
	}

	public void fireValueChange(AVData data) {
		AttributeData adata = (AttributeData) data;
		// The cast assumes every change comes from attribute data. The attribute name and new
		// value are then applied to the tagName element.
		launchCommand(tagName, adata.getAttributeName(), data.getValue());
	}

	public String getHelpId() {
		return "childuiparam"; //$NON-NLS-1$
	}
}
