/*
 * Table editor pair for the parameters of the given tags. The second constructor adds an up/down
 * flag for the part.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.ParameterData;
import com.ibm.etools.jsf.attrview.parts.ParameterPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public class ParameterPair extends JsfTableEditorPair {
	
	public ParameterPair(AVPage page, Composite parent, String title, String[] tagName) {
		data = new ParameterData(page, tagName, null);
		part = new ParameterPart(data, parent, null, false, false, title);
	}	

	public ParameterPair(AVPage page, Composite parent, String title, String[] tagName, boolean updown) {
		data = new ParameterData(page, tagName, null);
		part = new ParameterPart(data, parent, null, false, false, updown, title);
	}	

	/**
	 * Points both the data and the part at the same node so that the two stay in step.
	 */
	public void setDataNode(Node node){
		((ParameterData)data).setDataNode(node);
		((ParameterPart)part).setDataNode(node);
	}

	/**
	 * Only the part tracks the page node; the data model is left unchanged.
	 */
	public void setPageNode(Node node){
		((ParameterPart)part).setPageNode(node);
	}

}
