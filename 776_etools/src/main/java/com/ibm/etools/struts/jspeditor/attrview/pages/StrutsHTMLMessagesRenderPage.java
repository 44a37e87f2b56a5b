/*
 * Edits the rendering of an html:messages tag by reading and writing a
 * StrutsHtmlMessagesTagVisualizer, not by writing tag attributes directly. create builds a label,
 * a display-option check button, a keys text area and an add-keys button, each bound to
 * "property", and none of them are passed to addPairComponent. updateData copies the visualizer's
 * current state into the controls, and fireValueChange pushes a changed check box or text area
 * back into the visualizer. Both paths look up the visualizer for the first selected node and stop
 * quietly when that node has no messages visualizer.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsAddKeysButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsCheckButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsTextAreaPair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsAddKeysButtonPart;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsCheckButtonPart;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsTextPart;
import com.ibm.etools.struts.jspeditor.vct.htmltags.StrutsHtmlMessagesTagVisualizer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.LabelPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLTextConverter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsHTMLMessagesRenderPage extends HTMLPage {

	private static final String RENDER_LABEL = ResourceHandler.ui_proppage_render_labels;
	private static final String RENDER = ResourceHandler.ui_proppage_core_tab_render;
	private static final String DISPLAY = ResourceHandler.StrutsVCT_custom_view_messages_display_option_label;
	private static final String MESSAGEKEYS = ResourceHandler.StrutsVCT_custom_view_messages_keys_label;

	private static final String ADDKEYS = ResourceHandler.StrutsVCT_custom_view_errors_add_keys_label;

	private StrutsCheckButtonPair displayMesgPair;
	private StrutsTextAreaPair keysAreaPair;
	private StrutsAddKeysButtonPair addKeysButtonPair;
	private LabelPair labelPair;
	
	public StrutsHTMLMessagesRenderPage(){
		super(RENDER);
	}
	/**
	 * Builds the four pairs; the text area gets an HTMLTextConverter, while the other pairs take
	 * only their label text.
	 */
	protected void create(){
		String[] tagNames = new String[]{"html:messages"};

		labelPair = new LabelPair(this, tagNames, getPageContainer(), RENDER_LABEL);		
		
		displayMesgPair = new StrutsCheckButtonPair(this, tagNames, "property", getPageContainer(), DISPLAY);
		HTMLTextConverter con = new HTMLTextConverter();
		keysAreaPair = new StrutsTextAreaPair(this, tagNames, "property", getPageContainer(), MESSAGEKEYS, con);
		
		addKeysButtonPair = new StrutsAddKeysButtonPair(this, tagNames, "property", getPageContainer(), ADDKEYS);
		
	}
	/**
	 * The base page is disposed first, then each pair is disposed and its field nulled, so neither
	 * fireValueChange nor updateData may run after this.
	 */
	public void dispose(){
		super.dispose();
		dispose(displayMesgPair);
		displayMesgPair = null;
		
		dispose(keysAreaPair);
		keysAreaPair = null;
		
		dispose(addKeysButtonPair);
		addKeysButtonPair = null;

		dispose(labelPair);
		labelPair = null;

	}
	public void fireValueChange(AVData data) {
		StrutsHtmlMessagesTagVisualizer v = getHtmlMessagesTagVisualizer(data);
		if (v == null)
			return;
		
		// Matches on object identity with each pair's data; the label and add-keys button have no
		// branch, so changes from them do nothing here.
		if (data == displayMesgPair.getData()) {
			boolean display = ((StrutsCheckButtonPart) displayMesgPair.getPart()).getBoolean();
			v.setMessagesDisplayOption(display);
		} else if (data == keysAreaPair.getData()) {
			
			String text = ((StrutsTextPart) keysAreaPair.getPart()).getString();
			v.setMessagesKeysString(text);
			// Reads the keys string back from the visualizer so the text area shows what the
			// visualizer now holds after the set.
			updateText(v);
		}
	}
	
	/**
	 * Uses only item(0) of the selection's node list, and casts the selection to NodeSelection
	 * without a check. Returns null when the editor context provider is not an
	 * AbstractHTMLEditorContextProvider or when the node's visualizer object is not a messages
	 * visualizer.
	 */
	private StrutsHtmlMessagesTagVisualizer getHtmlMessagesTagVisualizer(AVData data){
		AVSelection selection = data.getSelection();
		NodeSelection domselection = (NodeSelection)selection;
		NodeList nodeList = domselection.getNodeList();
	    Node node = nodeList.item(0);
	    AVEditorContextProvider provider = data.getSelection().getEditorContextProvider();
	    if (provider instanceof AbstractHTMLEditorContextProvider) {
	   		Object o = ((AbstractHTMLEditorContextProvider)provider).getVisualizerObject(node);
	   	
	   		if (o instanceof StrutsHtmlMessagesTagVisualizer) {
	   			return (StrutsHtmlMessagesTagVisualizer) o;
	   		}	   		
	    }
	    return null;
	}
	
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		
		// The check-button pair's data is used only as a handle on the current selection, and it
		// is read after super.updateData has run.
		StrutsHtmlMessagesTagVisualizer v = getHtmlMessagesTagVisualizer(displayMesgPair.getData());
		if (v == null)
			return;
		
		((StrutsCheckButtonPart) displayMesgPair.getPart()).setBoolean(v.getMessagesDisplayOption());
		
	    // The text area is refreshed from the visualizer, then the add-keys part gets the
	    // visualizer and the text-area pair so its dialog can work with both.
	    updateText(v);
	    
		((StrutsAddKeysButtonPart)addKeysButtonPair.getPart()).setValuesForDialog(v, keysAreaPair);
	}
	
	/**
	 * Shared by updateData and by the keys branch of fireValueChange, so both fill the text area
	 * from the same visualizer getter.
	 */
	private void updateText(StrutsHtmlMessagesTagVisualizer v) {
	    ((StrutsTextPart) keysAreaPair.getPart()).setValue(v.getMessagesKeysString());
	}
}
