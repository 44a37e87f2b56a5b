package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.vct.model.ODCButtonPanel;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Shows the tag through its children alone, with no wrapper element.
 */
public class ODCButtonPanelVisualizer extends ODCTagVisualizer  {

	@Override
	protected ODCControl createModel() {
		return new ODCButtonPanel();
	}
	
	/**
	 * Gets called until a full model is constructed from the node passed in from
	 * the VCT Context.
	 * Process visuals using the model
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.vct.ClientVisualizer#doStart(com.ibm.etools.webedit.vct.Context)
	 */
	@Override
	public VisualizerReturnCode doStart(Context context) {
		VisualizerReturnCode rc = super.doStart(context);
		if (rc != VisualizerReturnCode.OK) return rc;
		 
		// get visual representations from children 
		List<Node> visualNodes = new ArrayList<Node>();
		// The child nodes go to putVisual as they are; no copies are made here.
		Node nextNode = context.getSelf().getFirstChild();		
		while(nextNode != null) {				
			visualNodes.add(nextNode);										
			nextNode = nextNode.getNextSibling();		
		}	
		context.putVisual(visualNodes);
		return VisualizerReturnCode.OK;	
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
}
