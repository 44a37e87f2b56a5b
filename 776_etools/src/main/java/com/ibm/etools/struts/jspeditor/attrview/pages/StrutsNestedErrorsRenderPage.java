/*
 * Builds the Render tab for nested:errors. Its controls drive the tag's
 * StrutsNestedErrorsTagVisualizer; no attribute command is launched from this page. create() adds
 * a label, a display check box, a text area for message keys and an add-keys button, all bound to
 * the property attribute. fireValueChange finds the visualizer from the current selection and sets
 * its display option or keys string. updateData copies the visualizer's current values back into
 * the controls and hands the add-keys button what its dialog needs.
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
import com.ibm.etools.struts.jspeditor.vct.nestedtags.StrutsNestedErrorsTagVisualizer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.LabelPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLTextConverter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is the property page for Render property tab.
 */
public class StrutsNestedErrorsRenderPage extends HTMLPage 
{	
	private static final String RENDER_LABEL = ResourceHandler.ui_proppage_render_labels;
	private static final String RENDER = ResourceHandler.ui_proppage_core_tab_render;
	
	private static final String DISPLAY = ResourceHandler.StrutsVCT_custom_view_errors_display_option_label;
	private static final String MESSAGEKEYS = ResourceHandler.StrutsVCT_custom_view_errors_keys_label;
	private static final String ADDKEYS = ResourceHandler.StrutsVCT_custom_view_errors_add_keys_label;
	
	/**
	 * All three pairs name the property attribute, so fireValueChange tells them apart by the
	 * identity of their AVData objects and not by attribute name.
	 */
	private StrutsCheckButtonPair displayErrMesgPair;
	private StrutsTextAreaPair keysAreaPair;
	private StrutsAddKeysButtonPair addKeysButtonPair;

	private LabelPair labelPair;
	
	/* 
	 * constructor
	 */
	public StrutsNestedErrorsRenderPage()
	{
		super(RENDER);
	}
	
	/*
	 * Creates config controls, but shouldnt actually retrieve data at all
	 */
	protected void create()
	{
		String[] tagNames = new String[] { "nested:errors" };
		
		labelPair = new LabelPair(this, tagNames, getPageContainer(), RENDER_LABEL);
		
		displayErrMesgPair = new StrutsCheckButtonPair(this, tagNames, "property", 
			getPageContainer(), DISPLAY);
		
		HTMLTextConverter con = new HTMLTextConverter();
		
		keysAreaPair = new StrutsTextAreaPair(this, tagNames, "property",
				 getPageContainer(), MESSAGEKEYS, con);
				
		// This button pair's part receives the visualizer and the keys area pair later, in
		// updateData.
		addKeysButtonPair = new StrutsAddKeysButtonPair(this, tagNames, "property", 
				getPageContainer(), ADDKEYS);
		
	}
	
	public void dispose() 
	{
		super.dispose();
		
		dispose(displayErrMesgPair);
		displayErrMesgPair = null;
		
		dispose(keysAreaPair);
		keysAreaPair = null;
		
		dispose(addKeysButtonPair);
		addKeysButtonPair = null;
		
		dispose(labelPair);
		labelPair = null;
	}
	
	public void fireValueChange(AVData data)
	{
		
		// If there is no visualizer, because the provider is of another kind or the node has no
		// errors visualizer, nothing is updated.
		StrutsNestedErrorsTagVisualizer v = getNestedErrorsTagVisualizer(data);
		if (v == null)
			return;
		
		// This is a reference comparison against each pair's own AVData instance. Data from the
		// add-keys button, or from any other source, matches neither branch and causes no change.
		if( data == displayErrMesgPair.getData())
		{
			boolean display = ((StrutsCheckButtonPart) displayErrMesgPair.getPart()).getBoolean();
			v.setErrorsDisplayOption(display);
		}
		else if( data == keysAreaPair.getData())
		{
			String text = ((StrutsTextPart)keysAreaPair.getPart()).getString();
			// The text is pushed to the visualizer and then read back into the text area through
			// updateText, so the area shows the string as the visualizer returns it.
			v.setErrorsKeysString(text);
			updateText(v);
		}
		
	}
	
	/**
	 * takes input data to determine the corresponding 
	 * nested errors visualizer object.
	 */
	private StrutsNestedErrorsTagVisualizer getNestedErrorsTagVisualizer(AVData data)
	{
		// Only the first node of the selection is used. The selection must be a NodeSelection for
		// the cast to succeed.
		AVSelection selection = data.getSelection();
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		Node node = nodeList.item(0);
		
		AVEditorContextProvider provider = data.getSelection().getEditorContextProvider();
		// The visualizer can only be looked up through the HTML editor's provider. Any other
		// provider, or a visualizer object of another type, yields null.
		if (provider instanceof AbstractHTMLEditorContextProvider)
		{
			Object o = ((AbstractHTMLEditorContextProvider)provider).getVisualizerObject(node);
			
			if (o instanceof StrutsNestedErrorsTagVisualizer)
			{
				return (StrutsNestedErrorsTagVisualizer) o;
			}
		}
		return null;
	}
	
	/*
	 * overriding this so can easily do AddKeysButtonPart.  
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		// The superclass update runs first. The check box's data is then used to find the
		// visualizer for the current selection, and the method stops when there is none.
		super.updateData(editorContext);
		
		
		// checking on type based upon check box data		
		StrutsNestedErrorsTagVisualizer v = getNestedErrorsTagVisualizer(displayErrMesgPair.getData());
		if( v == null)
			return;
		
				
		((StrutsCheckButtonPart)displayErrMesgPair.getPart()).setBoolean(v.getErrorsDisplayOption());
		
		// After the check box and the keys text are refreshed, the add-keys button part is given
		// the visualizer and the keys area pair for its dialog.
		updateText(v);
			
		// set values for Add Keys button dialog		
		((StrutsAddKeysButtonPart)addKeysButtonPair.getPart()).setValuesForDialog(v, keysAreaPair);
	}
	
	/*
	 * updates text area for keys attribute
	 */
	private void updateText( StrutsNestedErrorsTagVisualizer v)
	{
		((StrutsTextPart)keysAreaPair.getPart()).setValue( v.getErrorsKeysString());
		
	}

}
