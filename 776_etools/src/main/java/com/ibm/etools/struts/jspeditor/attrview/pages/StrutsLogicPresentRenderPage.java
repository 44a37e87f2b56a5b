/*
 * Gives logic:present tags a render tab whose single check box drives the tag's visual preview
 * rather than an attribute in the source. A label pair and the check box pair are built in create.
 * When the box changes, fireValueChange finds the visualizer of the first selected node and calls
 * displayTrue with the box state. When the page refreshes, updateData reads getComparisonValue
 * from that same visualizer back into the box. A missing visualizer makes both methods return
 * without effect.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsCheckButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsCheckButtonPart;
import com.ibm.etools.struts.jspeditor.vct.logictags.StrutsLogicPresentTagVisualizer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.LabelPair;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * "logic:present" property page
 */
public class StrutsLogicPresentRenderPage extends HTMLPage {
	private static final String RENDER_LABEL = ResourceHandler.ui_proppage_render_label;
	private static final String RENDER = ResourceHandler.ui_proppage_core_tab_render;
	private static final String EVALUATE = ResourceHandler.Preference_vct_conditional_tag;
	/**
	 * Check box whose state is forwarded to the visualizer, never written as an attribute by this
	 * page.
	 */
	private StrutsCheckButtonPair evaluateTagPair;
	private LabelPair labelPair;

	public StrutsLogicPresentRenderPage() {
		super(RENDER);
	}

	protected void create() {
		String[] tagNames = { "logic:present" };

		labelPair = new LabelPair(this, tagNames, getPageContainer(), RENDER_LABEL);
		// Although bound to the property attribute, this pair's changes go to the visualizer
		// through fireValueChange.
		evaluateTagPair = new StrutsCheckButtonPair(this, tagNames, "property", getPageContainer(), EVALUATE);

	}

	@Override
	public void dispose() {
		// After the base page is disposed, the two pairs are disposed and their references
		// dropped.
		super.dispose();

		dispose(evaluateTagPair);
		evaluateTagPair = null;

		dispose(labelPair);
		labelPair = null;
	}

	/**
	 * Passes the check box state to the tag visualizer instead of writing an attribute.
	 */
	public void fireValueChange(AVData data) {
		StrutsLogicPresentTagVisualizer v = getLogicPresentTagVisualizer(data);
		if (v == null)
			return;
		// The pair's part is cast to StrutsCheckButtonPart; checked passes true to displayTrue,
		// unchecked passes false.
		boolean display = ((StrutsCheckButtonPart) evaluateTagPair.getPart()).getBoolean();
		v.displayTrue(display);
	}

	/**
	 * Returns the visualizer of the first selected node, or null if there is none.
	 */
	private StrutsLogicPresentTagVisualizer getLogicPresentTagVisualizer(AVData data) {
		AVSelection selection = data.getSelection();
		// The selection must be a NodeSelection or this cast throws; of its node list only the
		// first entry is looked at.
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		// DOM item(0) yields null when nothing is in the list, and that null goes on to
		// getVisualizerObject.
		Node node = nodeList.item(0);
		AVEditorContextProvider provider = data.getSelection().getEditorContextProvider();
		// Null results when the provider is not an AbstractHTMLEditorContextProvider or when the
		// object found is not a StrutsLogicPresentTagVisualizer.
		if (provider instanceof AbstractHTMLEditorContextProvider) {
			Object o = ((AbstractHTMLEditorContextProvider) provider).getVisualizerObject(node);
			if (o instanceof StrutsLogicPresentTagVisualizer)
				return (StrutsLogicPresentTagVisualizer) o;
		}
		return null;
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// The check box pair's data supplies the selection, since the method only gets the editor
		// context; because this follows super.updateData, the box ends this call holding the
		// visualizer's value.
		StrutsLogicPresentTagVisualizer v = getLogicPresentTagVisualizer(evaluateTagPair.getData());
		if (v == null)
			return;
		((StrutsCheckButtonPart) evaluateTagPair.getPart()).setBoolean(v.getComparisonValue());
	}
}
