/*
 * Edits the text of a jsp:fallback element through one text area pair that binds no attribute.
 * Each change is sent as a JSPPluginFallbackCommand, whose picker is built with a jsp:plugin path
 * through the overridden factory rather than the pair's own path.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.JSPPluginFallbackCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;

public class JSPPluginFallbackPage extends HTMLPage {

	private NoAttributeTextAreaPair fallbackPair;

	public JSPPluginFallbackPage() {
		super(ResourceHandler.getString("_UI_JSPPFP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] path = new String[]{
			"jsp:fallback"
		};
	
		fallbackPair = new NoAttributeTextAreaPair(this, path, getPageContainer(), ResourceHandler.getString("_UI_JSPPFP_1"), null); //$NON-NLS-1$
	
		addPairComponent(fallbackPair);
	
		alignWidth(new HTMLPair[]{fallbackPair});
	}

	public void dispose() {
		super.dispose();
	
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(fallbackPair);
		fallbackPair = null;
	}

	public void fireValueChange(AVData data) {
		// The picker path here is jsp:plugin, not the pair's jsp:fallback path, and the new text
		// from data.getValue() is passed to the command as a separate argument.
		launchCommand(new JSPPluginFallbackCommand(data, getNodeListPicker(new String[]{"jsp:plugin"}), data.getValue())); //$NON-NLS-1$
	}

	public NodeListPicker getNodeListPicker(String[] paths) {
		// Returns a JSPPluginNodeListPicker for the given paths; fireValueChange above calls this
		// with the jsp:plugin path.
		return new JSPPluginNodeListPicker(paths);
	}
}
