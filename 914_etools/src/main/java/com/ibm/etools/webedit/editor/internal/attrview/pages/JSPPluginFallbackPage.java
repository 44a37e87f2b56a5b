/*
 * Edits the body text of a jsp:fallback element through one text-area pair that has no attribute.
 * create builds the pair and registers it, fireValueChange sends edits of that pair to a
 * JSPPluginFallbackCommand and passes all other data to the superclass, and dispose releases the
 * pair. Node lookup goes through a JSPPluginNodeListPicker rather than the inherited picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.commands.JSPPluginFallbackCommand;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * fallback data node is to be changed easily.
 */
public class JSPPluginFallbackPage extends JSPPage {
	private NoAttributeTextAreaPair fallbackPair;
	
	/**
	 * contructor
	 */
	public JSPPluginFallbackPage() {
		super(ResourceHandler._UI_JSPPFP_0);
	}

	/**
	 * create instance
	 */	
	protected void create() {
		tagNames = new String[]{"jsp:fallback"}; //$NON-NLS-1$
		fallbackPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_JSPPFP_1, null);
		addPairComponent(fallbackPair);
		
		alignWidth(new HTMLPair[]{fallbackPair});
	}
	
	/**
	 * dispose this instance
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(fallbackPair);
		fallbackPair = null;
	}

	/**
	 * to be changed easily.
	 */
	@Override
	public void fireValueChange(AVData data) {
		if (data == fallbackPair.getData()) {
			// The command gets a picker built for jsp:plugin tags, not jsp:fallback, along with
			// the new text value.
			launchCommand(new JSPPluginFallbackCommand(data, getNodeListPicker(new String[]{"jsp:plugin"}), data.getValue())); //$NON-NLS-1$
		} else {
			super.fireValueChange(data);
		}
	}
	
	@Override
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new JSPPluginNodeListPicker(tagNames);
	}
}
