package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.TabFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Base class for the IWCL custom tag visualizers. It provides the
 * common services, such as label and option rendering, that the
 * individual visualizers share.
 */
public abstract class IWCLCustomTagVisualizer extends CustomTagVisualizer implements IVisualizer {

	public static final String Copyright = "(C) Copyright Example Corp. 2004, 2006  All Rights Reserved.";
	
	/**
	 * Other visualizers hold state in these fields, so one instance serves one node at a time.
	 */
	protected TabFolder tabFolder;  

	protected Node node            = null;
	protected Document doc         = null;
	
	/**
	 * Filled by parseOptions as a side effect; createOptions reads it and pairs it with the
	 * returned list by position.
	 */
	protected List optionsSelectedList = null;

	/**
	 * Wraps the provided element in a table cell, if the label attribute is set.
	 */
	public Node createNodeWithLabel(Element elem) 
	{
		// Create a label visual, if label attribute is not empty
		String label = VisualizerUtility.getAttributeValue(this.node, "label");
		String labelPosition = VisualizerUtility.getAttributeValue(this.node, "labelPosition");
		boolean isLTR = true;
		String componentOrientation = VisualizerUtility.getAttributeValue(this.node, "componentOrientation");
		// Only index 2 of the orientation values switches the table to right-to-left.
		if(IWCLConstants.VAL_componentOrientation[2].equals(componentOrientation) )
		{
			isLTR=false;
		}

		// no label -> return the specified element
		if("".equals(label))
		{
			// An empty label returns the element unwrapped, so callers get either the element or a
			// table.
			return elem;
		}
		
		// create a tablular layout to display visual label [left or top]
		Element table = doc.createElement(HTMLConstants.TABLE_TAG);
		table.setAttribute(HTMLConstants.ATTR_cellpadding, "1");
		table.setAttribute(HTMLConstants.ATTR_cellspacing, "1");
		table.setAttribute(HTMLConstants.ATTR_border, "0");
		if(isLTR == false)
		{
			table.setAttribute(HTMLConstants.ATTR_dir, IWCLConstants.VAL_componentOrientation[2]);
		}
		
		// create table structure
		Element tr1 = doc.createElement(HTMLConstants.TR_TAG);
		Element tr2 = doc.createElement(HTMLConstants.TR_TAG);
		Element td1 = doc.createElement(HTMLConstants.TD_TAG);
		// create and insert text
		Text text = doc.createTextNode(label);
		td1.appendChild(text);
		
		Element td2 = doc.createElement(HTMLConstants.TD_TAG);
		td2.appendChild(elem);
		
		// Only index 1 of the label positions puts the label to the left; every other value,
		// including unknown ones, puts it on top.
		if(labelPosition.equals(IWCLConstants.VAL_labelPosition[1])) // left
		{
			tr1.appendChild(td1);
			tr1.appendChild(td2);
			table.appendChild(tr1);
		}
		else  // top
		{
			tr1.appendChild(td1);
			tr2.appendChild(td2);
			table.appendChild(tr1);
			table.appendChild(tr2);
		}
		return table;
	}

	/**
	 * Parse options table attribute. If the delimiter in non-empty and occurs 
	 * within the content of the options attribute, the content will be split into 
	 * tokens delimited by occurences of delimiter, where a token begins 
	 * with the first character following a delimiter and continues
	 * until the next occurence of the delimiter (or the last character). 
	 * Structure: [OrderId] [delimiter] [CustName] [delimiter] [Selected] 
	 */
	public List parseOptions(){
		String delimiter = VisualizerUtility.getAttributeValue(node, "delimiter");
		String options   = VisualizerUtility.getAttributeValue(node, "options");
		
		// Reset on every call so flags from a previous parse do not carry over.
		optionsSelectedList = new ArrayList();
		
		// Quick Check: Empty Array?
		if (options.length() == 0) {
			// Callers must handle null; createOptions treats it as no options.
			return null;  
		}

		// Create return list
		List optionList = new ArrayList();
		
		// Parse
		int indx = -1;
		String s = null;
		
		// With no usable delimiter the whole string becomes a single option and no selected flag
		// is recorded.
		if((delimiter != null) && (!"".equals(delimiter)) && (options.indexOf(delimiter) >= 0))
		{
			// Each pass takes up to three fields, text, a skipped middle field and the selected
			// flag. For example "a,x,true,b,y,false" gives options a and b with flags true and
			// false.
			while((indx = options.indexOf(delimiter)) >= 0)
			{
				if (indx == 0){
					s = "";
				} else {
					s = options.substring(0, indx);	
				}
				optionList.add(s);               // Add orderId
				options = options.substring(indx+delimiter.length());
				// The middle field is dropped; if it is the last field the flag defaults to false.
				if((indx = options.indexOf(delimiter)) >= 0){
					options = options.substring(indx+delimiter.length());
				} else {
					optionsSelectedList.add("false");
				}
				if((indx = options.indexOf(delimiter)) >= 0)
				{
					optionsSelectedList.add((options.substring(0, indx))); 
					options = options.substring(indx+delimiter.length());
				} 
				else 
				{
					// End of String
					if (options.length() > 0){
						optionsSelectedList.add(options);
					}
					options = "";
				}
			}
			// A trailing text field without a delimiter is added as its own option, not selected.
			if(options.length() > 0)
			{
				optionList.add(options);
				optionsSelectedList.add("false");
			}
			return optionList;
		} else {
			optionList.add(options);
		}
		return optionList;
	}

	
	   
	/**
	 * Create Options.
	 */
	public Element createOptions(Element elem){
		List optionList = this.parseOptions();
		if(optionList == null) return elem;
		Iterator i = optionList.iterator();
		// Flags are matched to options in order; an option with no flag left is not selected.
		Iterator j = optionsSelectedList.iterator();
		
		while(i.hasNext())
		{
			Element e = doc.createElement(HTMLConstants.OPTION_TAGNAME);
			Text text = doc.createTextNode((String)i.next());
			e.appendChild(text);   
			elem.appendChild(e);
			// Add Selected if true
			if((j.hasNext()) && (((String)j.next()).equalsIgnoreCase("true"))){
				e.setAttribute(HTMLConstants.ATTR_selected, null);
			}
		}  // end while
		return elem;
	}
	
	/**
	 * The visual element is not read only
	 * 
	 * @return false
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	/**
	 * Use the default property view and not the custom view
	 * of this visualizer.
	 */
	public boolean useCustomAttributeView() {
		return false;
	}
	
	public Node getNode() {
		return this.node;
	}
	
	public String getPrefixValue() {
		// return the prefix of the current node
		if(this.getNode() == null) {
			return "iwcl"; // default
		}

		return this.getNode().getPrefix();
	}

}
