/*
 * Renders the body of a panel nested in a tabbed panel as one table cell for the visual editor.
 * doStart climbs from the original node to the enclosing tabbedPanel element and builds its model
 * to get the tab count, size and layout. It then creates a TD whose rowspan or colspan depends on
 * that layout and moves the panel node's children into a SPAN inside it. The default width and
 * height fields are static and are overwritten whenever the tabbed panel gives a non-empty size,
 * so the new value carries over into later calls on any instance.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.vct.model.ODCBFPanel;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCTabbedPanel;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ODCBFPanelVisualizer extends ODCTagVisualizer implements ODCNames{
	
	/**
	 * Fixed CSS for the cell that holds the panel body.
	 */
	private static String containerStyle ="overflow : auto; border : 1px solid gray; background-color : #EEEEEE;";

	private static String tabWidth= "400";
	private static String tabHeight ="200";
	
	/**
	 * Pixels subtracted from the tab height, together with bottomHeight, to leave room above and
	 * below the body.
	 */
	private final int upperHeight = 20; 
	private final int bottomHeight = 30;


	/**
	 * Gets called until a full model is constructed from the node passed in from
	 * the VCT Context.  Process visuals using the model
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.vct.ClientVisualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	@Override
	public VisualizerReturnCode doStart(Context vctContext) {
		VisualizerReturnCode rc = super.doStart(vctContext);
		if (rc != VisualizerReturnCode.OK) return rc;
		int numOfTabpanel = 0;
		int numOfTabs = 0;		
		boolean layoutNotebook = false;
		Node orgNode = getOriginalNode();
		// A detached node has no tabbed-panel ancestor to read, so rendering stops with ERROR.
		if(orgNode.getParentNode() == null){
			return VisualizerReturnCode.ERROR;
		}
		ODCTabbedPanel model = createTabbedPanelModel(orgNode);
		if( model == null){
			return VisualizerReturnCode.ERROR;
		}
		numOfTabpanel = model.getNumberOfChildren();
		try{
			numOfTabs = Integer.parseInt(model.getNumOfTabs());
			// Take care of the entered numOfTabs is bigger than n.
			if(numOfTabs <= 0 || numOfTabpanel <numOfTabs ) numOfTabs = numOfTabpanel;
		}catch (NumberFormatException e){
			numOfTabs = numOfTabpanel;
		}
		if(!model.getWidth().equalsIgnoreCase(""))tabWidth = model.getWidth();
		if(!model.getHeight().equalsIgnoreCase("")) tabHeight = model.getHeight();
		layoutNotebook = model.isLayoutNotebook();
		ODCBFPanel panel = (ODCBFPanel) createModel();
		panel.setNode(vctContext.getSelf());
		Document doc = getDocument();
		List<Element> visualNodes = new ArrayList<Element>();
		Element td = doc.createElement("TD");
		Element span = doc.createElement("SPAN");
		td.setAttribute("style", containerStyle);
		td.setAttribute("valign", "top");
		if(layoutNotebook){
			// Notebook layout stacks the panels, so the cell spans one row per panel; otherwise it
			// spans the tab columns plus two, so 3 tabs give colspan 5.
			td.setAttribute("rowspan", String.valueOf(numOfTabpanel));
		} else{
			td.setAttribute("colspan", String.valueOf((numOfTabs + 2)));
		}	
		
		String spanHeight;
		
		// A percentage height can't have fixed margins subtracted, so the span height is left to
		// the browser.
		if(tabHeight.endsWith("%"))
		{
			spanHeight = "auto" ;
		}
		else
		{
			int tHeight = 0;
			try{
			tHeight = Integer.parseInt(tabHeight);
			}catch (NumberFormatException e){
				// tabHeight is zero to in case of "".
			}
			// A height of "200" gives 200 - 30 - 20 = 150; an empty or unparsable height counts as
			// 0 and gives -50.
			int realHeight = tHeight - bottomHeight - upperHeight ;
			spanHeight = String.valueOf(realHeight) ;
		}
		
		String spanStyle;

		// Only the preview client gets an explicit size and scrolling on the span; other clients
		// get an empty style.
		if( vctContext.getAttribute("ClientName").equals("PageDesignerPreview") ){
			spanStyle = new StringBuilder( "width:" ).append( tabWidth ).append( ";" ).append( "height" ).append( ":" ).append( spanHeight ).append( ";overflow:auto;" ).toString();
		}
		else
		{
			spanStyle = "";
		}

		span.setAttribute("style",spanStyle);
		
		Node nextNode = panel.getNode().getFirstChild();
		createTabBody(nextNode, span);
		td.appendChild(span);
		visualNodes.add(td);
		vctContext.putVisual(visualNodes);
		return VisualizerReturnCode.OK;
	}
	

	/**
	 * Moves every sibling from firstChild onward, in order, under containerNode.
	 */
	private void createTabBody(Node firstChild, Node containerNode){
		
		// Siblings are gathered first because appendChild takes a node out of its old parent,
		// which would break a walk that relies on getNextSibling.
		ArrayList<Node> list =new ArrayList<Node>();
		
		while(firstChild != null){
				list.add(firstChild);
				firstChild= firstChild.getNextSibling();
		}

		if(list.size() > 0) {
			for (int i = 0 ; i < list.size() ; i++) {
				containerNode.appendChild(list.get(i));
			}
		}
		else {
			return;
		}
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	private ODCTabbedPanel createTabbedPanelModel(Node node){
		// find the enclosing tabbedPanel node
		Node parentNode = node.getParentNode();
		while (parentNode != null) {
			// The expected tag name is built from the prefix found on each ancestor, so a
			// tabbedPanel element under any prefix matches.
			if(FindNodeUtil.isSameTagName(parentNode, parentNode.getNodeName(), ODCTagUtil.getODCTagPrefix(parentNode) + ':' + "tabbedPanel"))
				break;
			parentNode = parentNode.getParentNode();
		}
		if(parentNode == null) {
			return null;
		}
		ODCTabbedPanel tModel = new ODCTabbedPanel();
		tModel.setNode(parentNode);
		return tModel;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.visualizer.ODCTagVisualizer#createModel()
	 */
	@Override
	protected ODCControl createModel() {
		return new ODCBFPanel();
	}

}
