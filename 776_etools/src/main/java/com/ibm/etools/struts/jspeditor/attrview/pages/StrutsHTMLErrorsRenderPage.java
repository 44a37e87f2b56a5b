/*
 * Render tab of html:errors: a check box for showing sample errors, a text area of message keys
 * and a button that adds keys. create builds these pairs and must run before the other methods,
 * which dereference them. updateData copies the visualizer's current option and keys into the
 * controls. fireValueChange writes an edited control back to the visualizer, found through the
 * editor context provider and the first selected node.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsAddKeysButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsCheckButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsTextAreaPair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsAddKeysButtonPart;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsCheckButtonPart;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsTextPart;
import com.ibm.etools.struts.jspeditor.vct.htmltags.StrutsHtmlErrorsTagVisualizer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.LabelPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLTextConverter;

/**
 * Render page of html:errors: whether the design page shows sample errors and which message keys it shows.
 * The choices go to the tag's visualizer, not into the page source.
 */
public class StrutsHTMLErrorsRenderPage extends HTMLPage {
	private StrutsCheckButtonPair displayPair;
	private StrutsTextAreaPair keysAreaPair;
	private StrutsAddKeysButtonPair addKeysButtonPair;
	private LabelPair labelPair;

	public StrutsHTMLErrorsRenderPage() {
		super(ResourceHandler.ui_proppage_core_tab_render);
	}

	/**
	 * All pairs are bound to the property attribute of html:errors.
	 */
	protected void create() {
		String[] tagNames = { "html:errors" }; //$NON-NLS-1$
		labelPair = new LabelPair(this, tagNames, getPageContainer(), ResourceHandler.ui_proppage_render_labels);
		displayPair = new StrutsCheckButtonPair(this, tagNames, "property", getPageContainer(), ResourceHandler.StrutsVCT_custom_view_errors_display_option_label); //$NON-NLS-1$
		keysAreaPair = new StrutsTextAreaPair(this, tagNames, "property", getPageContainer(), ResourceHandler.StrutsVCT_custom_view_errors_keys_label, new HTMLTextConverter()); //$NON-NLS-1$
		addKeysButtonPair = new StrutsAddKeysButtonPair(this, tagNames, "property", getPageContainer(), ResourceHandler.StrutsVCT_custom_view_errors_add_keys_label); //$NON-NLS-1$
	}

	/**
	 * Each pair is disposed after the page's own disposal, then its field is nulled so the page no
	 * longer references the disposed control.
	 */
	public void dispose() {
		super.dispose();
		dispose(displayPair);
		displayPair = null;
		dispose(keysAreaPair);
		keysAreaPair = null;
		dispose(addKeysButtonPair);
		addKeysButtonPair = null;
		dispose(labelPair);
		labelPair = null;
	}

	public void fireValueChange(AVData data) {
		StrutsHtmlErrorsTagVisualizer v = getVisualizer(data);
		if (v == null)
			return;
		// The changed data is matched by identity. Data of the label or add keys pair matches
		// neither branch and is ignored.
		if (data == displayPair.getData()) {
			v.setErrorsDisplayOption(((StrutsCheckButtonPart) displayPair.getPart()).getBoolean());
		} else if (data == keysAreaPair.getData()) {
			// After storing the typed keys, the area is refilled from the visualizer, so it shows
			// the keys in the form the visualizer keeps them.
			v.setErrorsKeysString(((StrutsTextPart) keysAreaPair.getPart()).getString());
			((StrutsTextPart) keysAreaPair.getPart()).setValue(v.getErrorsKeysString());
		}
	}

	/** The visualizer of the first selected node; null when it is not this tag's. */
	private StrutsHtmlErrorsTagVisualizer getVisualizer(AVData data) {
		// Only an AbstractHTMLEditorContextProvider can map a node to its visualizer. Any other
		// provider yields null, and both callers then do nothing.
		AVEditorContextProvider provider = data.getSelection().getEditorContextProvider();
		if (!(provider instanceof AbstractHTMLEditorContextProvider))
			return null;
		// Only item 0 is used: with several nodes selected, only the first node's visualizer is
		// edited. The cast requires the selection to be a NodeSelection.
		Object o = ((AbstractHTMLEditorContextProvider) provider).getVisualizerObject(((NodeSelection) data.getSelection()).getNodeList().item(0));
		return o instanceof StrutsHtmlErrorsTagVisualizer ? (StrutsHtmlErrorsTagVisualizer) o : null;
	}

	/**
	 * The display pair's data serves only to reach the current selection. After the controls are
	 * filled, the add keys button receives the visualizer and the keys area, so its dialog can
	 * work on both.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		StrutsHtmlErrorsTagVisualizer v = getVisualizer(displayPair.getData());
		if (v == null)
			return;
		((StrutsCheckButtonPart) displayPair.getPart()).setBoolean(v.getErrorsDisplayOption());
		((StrutsTextPart) keysAreaPair.getPart()).setValue(v.getErrorsKeysString());
		((StrutsAddKeysButtonPart) addKeysButtonPair.getPart()).setValuesForDialog(v, keysAreaPair);
	}
}
