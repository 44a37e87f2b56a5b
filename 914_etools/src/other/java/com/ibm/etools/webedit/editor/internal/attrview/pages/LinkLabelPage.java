package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AnchorListPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The page which shows "label" category for an "A" element.
 */
public class LinkLabelPage extends HTMLElementPage {
	/* (non Javadoc)
	 * Shows the anchor name field and the anchor list.
	 */
	protected void create() {
		// anchor
		anchorContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite anchorComposite = createComposite(anchorContainer.getContainer(), 2, true);
		// The anchor name field and the anchor list both edit the "name" attribute of the same
		// element.
		anchorPair = new CSStringPair(this, tagNames, "name", anchorComposite, ResourceHandler._UI_LLP_2);

		// anchor list
		Composite anchorListComposite = createComposite(anchorContainer.getContainer(), 1, true);
		anchorlistPair = new AnchorListPair(this, tagNames, "name", anchorListComposite, ResourceHandler._UI_LLP_3);

		addPairComponent(anchorPair);
		addPairComponent(anchorlistPair);

		// alignments
		alignWidth(new Control[]{ anchorContainer.getLabel() });
		alignWidth(new Control[]{
			anchorPair.getLabel(),
			anchorlistPair.getLabel()
		});
	}

	/* (non Javadoc)
	 * Disposes all pairs and containers.
	 */ 	
	public void dispose() {
		super.dispose();

		dispose(anchorContainer);
		anchorContainer = null;

		dispose(anchorPair);
		anchorPair = null;

		dispose(anchorlistPair);
		anchorlistPair = null;
	}

	/* (non Javadoc)
	 * Shares the anchor name data with the anchor list.
	 */ 	
	public void updateControl() {
		super.updateControl();
		
		// After each refresh the list is given the name field's data, so choosing from the list
		// and typing in the field edit one value.
		anchorlistPair.setData(anchorPair.getData());
	}

	// Fields
	private AVContainer anchorContainer;
	private CSStringPair anchorPair;
	private AnchorListPair anchorlistPair;

	/* (non-Javadoc)
	 * Sets the page title.
	 */
	public LinkLabelPage() {
		super(ResourceHandler._UI_LLP_0);
		// Tag names are set in the constructor, not in create(), so they are already present
		// before the page is built.
		tagNames = new String[]{ "A" };
	}
}
