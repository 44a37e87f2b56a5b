/*
 * Provides the page for the accesskey and tabindex attributes of A elements, placing both controls
 * in one composite inside an unlabeled container. Edits from either control are written back as an
 * HTMLSimpleAttributeCommand over the nodes picked for the changed data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;

public class LinkOthersPage extends HTMLPage {


	public LinkOthersPage() {
		super(ResourceHandler.getString("_UI_LIOP_0")); //$NON-NLS-1$
	}

	private AccessKeysPair accessPair;
	private TabPair taborderPair;
	private AVContainer othersContainer;

	protected void create() {
		String[] nodeNames = new String[]{"A"}; //$NON-NLS-1$		
		Composite c = null;

	    othersContainer = new AVContainer(this, getPageContainer(), null);

		// Both pairs are placed in this single one-column composite rather than each getting its
		// own.
		c = createComposite(othersContainer.getContainer(), 1);
		accessPair = new AccessKeysPair(this, nodeNames, "accesskey", c, ResourceHandler.getString("_UI_LIOP_2")); //$NON-NLS-2$
		taborderPair = new TabPair(this, nodeNames, "tabindex", c, ResourceHandler.getString("_UI_LIOP_3")); //$NON-NLS-2$
				
		addPairComponent(accessPair);
		addPairComponent(taborderPair);
		
		// Aligns the two pairs with each other so their labels share one width.
		alignWidth(new HTMLPair[]{accessPair, taborderPair});
	}

	public void dispose() {
		// The inherited dispose runs first; then the container and both pairs are disposed and
		// their fields cleared so the page holds no references to them.
		super.dispose();
		AVPage.dispose(othersContainer); othersContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(accessPair); accessPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(taborderPair); taborderPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
