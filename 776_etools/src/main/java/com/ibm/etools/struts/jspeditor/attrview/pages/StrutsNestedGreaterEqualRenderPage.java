/*
 * Builds the Render tab for nested:greaterEqual. Its single check box is tied to the tag's
 * StrutsNestedGreaterEqualTagVisualizer and not to an attribute. create() adds a label and the
 * check box. fireValueChange passes the box's state to the visualizer's displayTrue, and
 * updateData sets the box from the visualizer's comparison value. Both look up the visualizer from
 * the first node of the selection and do nothing when none is found.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.struts.jspeditor.attrview.pairs.StrutsCheckButtonPair;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsCheckButtonPart;
import com.ibm.etools.struts.jspeditor.vct.nestedtags.StrutsNestedGreaterEqualTagVisualizer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.LabelPair;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsNestedGreaterEqualRenderPage extends HTMLPage 
{	
	private static final String RENDER_LABEL = ResourceHandler.ui_proppage_render_label;
	private static final String RENDER = ResourceHandler.ui_proppage_core_tab_render;
	private static final String EVALUATE = ResourceHandler.Preference_vct_conditional_tag;
	
	private StrutsCheckButtonPair evaluateTagPair;

	private LabelPair labelPair;
	
	/* 
	 * constructor
	 */
	public StrutsNestedGreaterEqualRenderPage()
	{
		super(RENDER);
	}
	
	/*
	 * Creates config controls, but shouldnt actually retrieve data at all
	 */
	protected void create()
	{
		String[] tagNames = new String[] { "nested:greaterEqual" };
		
		labelPair = new LabelPair(this, tagNames, getPageContainer(), RENDER_LABEL);
		
		// The check box is bound to the property attribute, but this page only exchanges its state
		// with the visualizer and never writes it as an attribute.
		evaluateTagPair = new StrutsCheckButtonPair(this, tagNames, "property", 
			getPageContainer(), EVALUATE);
		
	}
	
	public void dispose() 
	{
		super.dispose();
		
		dispose(evaluateTagPair);
		evaluateTagPair = null;
		
		dispose(labelPair);
		labelPair = null;
	}
	
	public void fireValueChange(AVData data)
	{
		
		// The result is null when the selection's provider is not an HTML editor provider or the
		// node has no greaterEqual visualizer.
		StrutsNestedGreaterEqualTagVisualizer v = getNestedGreaterEqualTagVisualizer(data);
		if (v == null)
			return;
		
		// The check box is read on any change event, because no other pair is examined here.
		boolean display = ((StrutsCheckButtonPart) evaluateTagPair.getPart()).getBoolean();
		v.displayTrue(display);
	}
	
	/**
	 * takes inputdata to determine the corresponding 
	 * nested greaterEqual visualizer object.
	 */
	private StrutsNestedGreaterEqualTagVisualizer getNestedGreaterEqualTagVisualizer(AVData data)
	{
		// Only the first selected node is used, and the selection must be a NodeSelection for the
		// cast to succeed.
		AVSelection selection = data.getSelection();
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		Node node = nodeList.item(0);
		
		AVEditorContextProvider provider = data.getSelection().getEditorContextProvider();
		if (provider instanceof AbstractHTMLEditorContextProvider)
		{
			Object o = ((AbstractHTMLEditorContextProvider)provider).getVisualizerObject(node);
			
			if (o instanceof StrutsNestedGreaterEqualTagVisualizer)
			{
				return (StrutsNestedGreaterEqualTagVisualizer) o;
			}
		}
		return null;
	}
	
	/*
	 * overriding this to sync the check box with the visualizer's comparison value.
	 */
	public void updateData(AVEditorContextProvider editorContext) 
	{
		// After the superclass update, the check box's data identifies the selection whose
		// visualizer is read.
		super.updateData(editorContext);
		
		// checking on type based upon check box data		
		StrutsNestedGreaterEqualTagVisualizer v = getNestedGreaterEqualTagVisualizer(evaluateTagPair.getData());
		if( v == null)
			return;
				
		((StrutsCheckButtonPart)evaluateTagPair.getPart()).setBoolean(v.getComparisonValue());
		
	}	

}
