package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LayoutFrameStackPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * The page which shows "stack order" category for a layout frame (DIV) element.
 */
public class LayoutFrameStackOrderPage extends HTMLPage {
	/* (non Javadoc)
	 * Shows "stack order" category for a layout frame element.
	 */
	protected void create() {
		tagNames = new String[]{ "DIV" };		

		// The container has no title; the only content is the stack order pair.
		stackOrderContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite stackOrderComposite = createComposite(stackOrderContainer.getContainer(), 2, true);

		// The stack order pair is bound to "id", so frames are identified by id when ordering
		// them.
		orderPair = new LayoutFrameStackPair(this, tagNames, "id", stackOrderComposite);

		addPairComponent(orderPair);
	}
	/* (non Javadoc)
	 * Disposes all pairs and containers.
	 */ 	
	public void dispose() {
		super.dispose();

		dispose(stackOrderContainer);
		stackOrderContainer = null;

		dispose(orderPair);
		orderPair = null;
	}

	// Fields
	private AVContainer stackOrderContainer;
	private LayoutFrameStackPair orderPair;

	/* (non-Javadoc)
	 * Sets the page title.
	 */
	public LayoutFrameStackOrderPage() {
		super(ResourceHandler._UI_LFSOP_0);
	}
}
