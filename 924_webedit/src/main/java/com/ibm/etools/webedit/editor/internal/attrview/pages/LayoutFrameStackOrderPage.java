/*
 * Attribute-view page for a DIV's stacking order. A single layout-frame stack pair, bound to the
 * id attribute, sits in an unlabeled container, and any change it reports is written by a simple
 * attribute command on the picked nodes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LayoutFrameStackPair;

import org.eclipse.swt.widgets.Composite;

public class LayoutFrameStackOrderPage extends HTMLPage {

  private AVContainer         stackOrderContainer; 
  private LayoutFrameStackPair orderPair;
  
public LayoutFrameStackOrderPage() {
  super(ResourceHandler.getString("_UI_LFSOP_0")); //$NON-NLS-1$
}

protected void create() {
    String[] tagName = new String[]{"DIV"}; //$NON-NLS-1$

		stackOrderContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
    Composite comp0 = createComposite(stackOrderContainer.getContainer(), 2, true);
		// Unlike the other pairs in these pages, it takes no label text, only the tag names, the
		// attribute and the composite.
		orderPair = new LayoutFrameStackPair(this, tagName, "id", comp0); //$NON-NLS-1$
		
		addPairComponent(orderPair);
}

public void dispose() {
  super.dispose();

  // The container is disposed before the pair it holds, and both fields are nulled afterwards.
  AVPage.dispose(stackOrderContainer);
  stackOrderContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(orderPair);
	orderPair = null;
}

public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}
}
