/*
 * Builds an attribute page for A elements with two controls bound to the name attribute: a plain
 * string field and an anchor list, both placed in one unlabeled container. Any value change
 * becomes an HTMLSimpleAttributeCommand on the nodes picked for that data. After each control
 * update, the string field's data is copied into the anchor list so the two show the same name.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AnchorListPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LinkLabelPage extends HTMLPage {


	public LinkLabelPage() {
		super(ResourceHandler.getString("_UI_LLP_0")); //$NON-NLS-1$
	}


	private StringPair anchorPair;
	private AVContainer anchorContainer;
	private AnchorListPair anchorlistPair;

	protected void create() {
		String[] nodeNames = new String[]{"A"}; //$NON-NLS-1$		
	    // The container is created with no label text, yet its label control is still passed to
	    // the width alignment below.
	    anchorContainer = new AVContainer(this, getPageContainer(),  null, true);
		
		Composite c = null;
		c = createComposite(anchorContainer.getContainer(), 2, true);
		anchorPair = new StringPair(this, nodeNames, "name", c, ResourceHandler.getString("_UI_LLP_2")); //$NON-NLS-2$
		
		c = createComposite(anchorContainer.getContainer(), 2, true);
		// Both pairs edit the name attribute, so one attribute is shown through two controls, each
		// in its own two-column composite.
		anchorlistPair = new AnchorListPair(this, nodeNames, "name", c, ResourceHandler.getString("_UI_LLP_3")); //$NON-NLS-2$

		addPairComponent(anchorPair);
		addPairComponent(anchorlistPair);

		alignWidth(new Control[]{anchorContainer.getLabel()});
		alignWidth(new Control[]{anchorPair.getLabel(), anchorlistPair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(anchorContainer); anchorContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(anchorPair); anchorPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(anchorlistPair); anchorlistPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	
	public void updateControl() {
		super.updateControl();
		// Runs after the inherited update, so the anchor list receives the string field's data as
		// it stands after that refresh.
		anchorlistPair.setData(anchorPair.getData());
	}		
}
