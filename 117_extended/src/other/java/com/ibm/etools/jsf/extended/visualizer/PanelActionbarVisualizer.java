/*
 * Builds an HTML TABLE preview of an action bar component for a visual editor. doStart finds any
 * enclosing action bar visualizer and reads the tag's attributes. It then lays out each child
 * component either one per row (vertical) or side by side in a nested table (horizontal). A nested
 * action bar is shown as its title followed by an indented row that holds the nested component.
 * Separators, whether explicit outputSeparator children or automatic ones between children, are
 * drawn as HR elements or as empty sized cells. A nested visualizer takes its layout and indent
 * from the outermost enclosing action bar through the public getters.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.extended.vct.JsfVct;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.Visualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PanelActionbarVisualizer extends PanelVisualizer {
	/**
	 * Document that every helper creates elements from; it is set in doStart before any helper
	 * runs.
	 */
	private Document doc = null;
	/**
	 * Enclosing action bar visualizer, or null at top level; setupAttributes replaces it with the
	 * outermost ancestor.
	 */
	private PanelActionbarVisualizer parentActionbar = null;
	private JsfTag jsfTag = null;
	/**
	 * Outer TABLE that the layout methods append rows to and that doStart finally hands to the
	 * context.
	 */
	Element tableNode = null;
	// Attribute values
	private String layout = null;
	private String indent = null;
	private String separatorColor = null;
	private String separatorStyle = null;
	private String separatorSize = null;
	/**
	 * A span of two columns lets full-width rows line up with the two-cell rows (indent cell plus
	 * component cell) used for nested action bars.
	 */
	private String colSpan = "2";
	private boolean vertical = true;
	private boolean lineSeparator = true;
	private boolean autoSeparate = false;
	
	public VisualizerReturnCode doStart(Context context) throws IOException {
		super.doStart(context);

		// The enclosing visualizer is recognised only when it is wrapped in JsfVct and the wrapped
		// visualizer is itself an action bar.
		CustomTagVisualizer ctv = context.getParentVisualizer();
		if((Object)ctv instanceof JsfVct) {
			Visualizer parentVisualizer = ((JsfVct)(Object)ctv).getVisualizer();
			if(parentVisualizer instanceof PanelActionbarVisualizer) 
				parentActionbar = (PanelActionbarVisualizer) parentVisualizer;
		}
		
		doc = context.getDocument();
		jsfTag = getTag(context);
		Node component = context.getSelf();
		Node[] children = getComponents(component);
		// Must run after jsfTag and parentActionbar are set and before the layout methods, which
		// read vertical, lineSeparator, autoSeparate, separatorColor, separatorSize and indent.
		setupAttributes();

		tableNode = doc.createElement("TABLE");
		
		// Copy certain attributes directly to the table node
		VisualizerUtil.appendAttributes(tableNode, new String[] { "border", "bgcolor", "cellspacing", "cellpadding", "height", "width" }, component.getAttributes());
	
		// With no children, a single instructional cell is shown instead of an empty table.
		if (children.length == 0)
			visualizeActionbarNoChildren();
		else if (vertical)
			visualizeVerticalActionbar(children);
		else
			visualizeHorizontalActionbar(children);

		//Handle style and styleclass on the JSF tag
		JsfTag tag = getTag(context);
		String className = tag.getAttribute("styleClass");
		if(className != null)
			tableNode.setAttribute("class", className);

		String style = tag.getAttribute("style");
		if(style != null)
			tableNode.setAttribute("style", style);

		context.putVisual(tableNode);		
		return VisualizerReturnCode.OK;
	}
		
	//  Process attributes, inheriting them from parent actionbars if needed
	private void setupAttributes() {
		// The default of 12 becomes the height of vertical separators, or the width of horizontal
		// ones, when the separator style is space.
		separatorSize = jsfTag.getAttribute("separatorSize");
		if(separatorSize == null) separatorSize = "12";
		
		if(parentActionbar != null) {
			
			// Climbs to the outermost action bar, so at any depth the layout and indent come from
			// the root. For example, in three nested bars both the middle and the inner bar read
			// the top bar's values.
			while(parentActionbar.parentActionbar != null)
				parentActionbar = parentActionbar.parentActionbar;
				
			// If there is a parent actionbar, it takes over our layout
			layout = parentActionbar.getLayout();
			separatorColor = parentActionbar.getSeparatorColor();
			separatorStyle = parentActionbar.getSeparatorStyle();			
		} else {
			layout = jsfTag.getAttribute("layout");
		}
		
		// Only "lineDirection" (any case) gives the horizontal layout; null or any other value is
		// vertical.
		if(layout != null && layout.equalsIgnoreCase("lineDirection"))
			vertical = false;
		else
			vertical = true;
		
		// The plain "color" attribute serves as a fallback when "separatorcolor" is absent.
		String color = jsfTag.getAttribute("color");
		separatorColor = jsfTag.getAttribute("separatorcolor");
		if( separatorColor == null && color != null ) {
			separatorColor = color;
		}
		
		separatorStyle = jsfTag.getAttribute("separatorStyle");
		// Only "space" (any case) switches separators to blank sized cells; anything else,
		// including null, draws HR lines.
		if(separatorStyle != null && separatorStyle.equalsIgnoreCase("space"))
			lineSeparator = false;
		else
			lineSeparator = true;
			
		String separators = jsfTag.getAttribute("autoseparate");
		if(separators != null && separators.equalsIgnoreCase("true"))
			autoSeparate = true;
		else
			autoSeparate = false;
		
		// The bar's own nestedIndent wins, then the root bar's indent, then 20.
		indent = jsfTag.getAttribute("nestedIndent");
		if(indent == null && parentActionbar != null) indent = parentActionbar.getIndent();
		if(indent == null) indent = "20";
	}

	private void visualizeActionbarNoChildren() {
		Element tableData = doc.createElement("TD");
		Element tableRow = doc.createElement("TR");
		String instructionalText = Messages.PanelActionbarVisualizer_InstructionalText;
		if (vertical)
			tableData.setAttribute("width", "100");
		tableData.appendChild(doc.createTextNode(instructionalText));
		tableRow.appendChild(tableData);
		tableNode.appendChild(tableRow);
	}
	
	private void visualizeVerticalActionbar(Node[] children) {
		Element tableData = null;
		Element tableRow = null;
		
		// Each child gets its own full-width row; a nested bar adds a second row, and autoSeparate
		// adds a row between children.
		for (int i = 0; i < children.length; ++i) {
			// Put each child node in a new row/TD
			Node actionNode = children[i];
			tableData = createColSpan(colSpan);
			tableRow = doc.createElement("TR");
			tableRow.appendChild(tableData);
			tableNode.appendChild(tableRow);
			
			//Here, handle the cases for a nested actionbar & a separator
			if( actionNode.getLocalName() != null && actionNode.getLocalName().endsWith("panelActionbar") ) {
				printLabel(tableRow, tableData, actionNode);
				//Create a new row for the indent and Nested actionbar
				tableData = tableDataSetWidth();
				tableRow = doc.createElement("TR");
				tableRow.appendChild(tableData);
				tableNode.appendChild(tableRow);
				tableData = doc.createElement("TD");
				tableRow.appendChild(tableData);				
				tableData.appendChild(actionNode);
			} 
			else if( actionNode.getLocalName() != null && actionNode.getLocalName().endsWith("outputSeparator") ) {
				// An explicit outputSeparator child gets an HR in its cell, or with style space,
				// the empty cell is given the separator size as its height.
				if( lineSeparator ) {
					// Create the HR item for the output separator
					Element hrNode = doc.createElement("HR");
					if(separatorColor != null)
						hrNode.setAttribute("color", separatorColor);
					tableData.appendChild(hrNode);
				} else {
					// Set the height of the output separator
					tableData.setAttribute("height", separatorSize );
				}
			} 
			else {				
				tableData.appendChild(actionNode);
			}
				
			// Add separator row after every child but the last if needed
			if( autoSeparate && i < children.length - 1 ) {
				tableRow = doc.createElement("TR");
				tableData = createColSpan(colSpan);
				if( lineSeparator ) {
					Node hrNode = doc.createElement("HR");				
					tableData.appendChild(hrNode);
				} else {
					// Set the height of the output separator
					tableData.setAttribute("height", separatorSize );
				}
				tableRow.appendChild(tableData);
				tableNode.appendChild(tableRow);
			} // autoSeparate		
		}
	}
	
	/**
	 * All children share one row of an inner table placed in a full-width cell of the outer table;
	 * nested action bars still add their own indented rows to the outer table below it.
	 */
	private void visualizeHorizontalActionbar(Node[] children) {
		Element tableRow = doc.createElement("TR");
		Element tableData = createColSpan(colSpan);
		tableNode.appendChild(tableRow);
		tableRow.appendChild(tableData);
		Element newTable = doc.createElement("TABLE");
		tableData.appendChild(newTable);
		Element newTableRow = doc.createElement("TR");
		newTable.appendChild(newTableRow);
		Node actionNode = null;
		
		for (int i = 0; i < children.length; ++i) {
			actionNode = children[i];
			Element newTableData = doc.createElement("TD");
			newTableRow.appendChild(newTableData);
			
			//Here, handle the cases for a nested actionbar & a separator
			if( actionNode.getLocalName() != null && actionNode.getLocalName().endsWith("panelActionbar") ) {
				// The nested bar's title takes its cell in the inner row, while the nested
				// component itself goes into a new row of the outer table after the inner table.
				printLabel(newTableRow, newTableData, actionNode);
				
				//Create a new row for the indent and Nested actionbar
				tableRow = doc.createElement("TR");
				tableData = tableDataSetWidth();
				tableRow.appendChild(tableData);
				tableNode.appendChild(tableRow);
				tableData = doc.createElement("TD");
				tableRow.appendChild(tableData);				
				tableData.appendChild(actionNode);
			} 
			else if( actionNode.getLocalName() != null && actionNode.getLocalName().endsWith("outputSeparator") ) {
				if( lineSeparator ) {
					// Create the HR item for the output separator
					Element hrNode = doc.createElement("HR");
					// A width of 2 and a height of 20% make the HR a narrow mark between
					// side-by-side items rather than a full-width rule.
					hrNode.setAttribute("width", "2");
					hrNode.setAttribute("height", "20%");
					if(separatorColor != null)
						hrNode.setAttribute("color", separatorColor);
					newTableData.appendChild(hrNode);
				} else {
					// Set the width of the output separator
					newTableData.setAttribute("width", separatorSize );
				}
			} 
			else {				
				newTableData.appendChild(actionNode);
			}
				
			// Add separator cell (hr or white space) to table
			if( autoSeparate && i < children.length - 1 ) {				
				if( lineSeparator ) {
					Element hrNode = doc.createElement("HR");
					hrNode.setAttribute("width", "2");
					hrNode.setAttribute("height", "20%");
					newTableData = doc.createElement("TD");				
					if(separatorColor != null)
						hrNode.setAttribute("color", separatorColor);
					newTableData.appendChild(hrNode);					
				} else {
					newTableData = doc.createElement("TD");				
					// Set the width of the output separator
					newTableData.setAttribute("width", separatorSize );
				}
				
				newTableRow.appendChild(newTableData);
			} // autoSeparate	
		}
	}

	/**
	 * Writes a nested bar's title into tableData. nestedTitleText becomes a label padded with one
	 * space on each side, and nestedTitleImage becomes an IMG. If neither is set, the padded id is
	 * used as the label.
	 */
	private void printLabel(Element tableRow, Element tableData, Node actionNode) {
		String image = null;
		String label = null;
		String imagelabelorder = null;		
		NamedNodeMap attrs = actionNode.getAttributes();
		if( attrs != null ) {
			Node tmp = attrs.getNamedItem("nestedTitleText");
			if( tmp != null ) {
				label = new StringBuffer(" ").append(tmp.getNodeValue()).append(" ").toString();							
			}
			tmp = attrs.getNamedItem("nestedTitleImage");
			if( tmp != null ) {				
				image = tmp.getNodeValue();
			}
			tmp = attrs.getNamedItem("nestedImagePosition");
			if( tmp != null ) {				
				imagelabelorder = tmp.getNodeValue();
			}
			if( image == null && label == null ) {
				tmp = attrs.getNamedItem("id");
				if( tmp != null ) {
					label = new StringBuffer(" ").append(tmp.getNodeValue()).append(" ").toString();				
				}
			}
		}
		
		// The label comes before the image unless nestedImagePosition is set to something other
		// than "label_image" (any case); for example, "image_label" puts the image first.
		if( imagelabelorder == null || imagelabelorder.equalsIgnoreCase("label_image") ) {
			if( label != null ) {
				tableData.appendChild(doc.createTextNode(label));
			}
							
			if( image != null ) {
				Element imgNode = doc.createElement("IMG");
				imgNode.setAttribute("src", image);
				tableData.appendChild(imgNode);
			}
		} else {
			if( image != null ) {
				Element imgNode = doc.createElement("IMG");
				imgNode.setAttribute("src", image);
				tableData.appendChild(imgNode);
			}
			
			if( label != null ) {
				tableData.appendChild(doc.createTextNode(label));
			}
		}
	}
	
	private Element tableDataSetWidth(String width) {
		Element td = doc.createElement("TD");
		td.setAttribute("width", width);
		return td;
	}
	
	/**
	 * Indent cell for nested bars, using the resolved indent (20 by default).
	 */
	private Element tableDataSetWidth() {
		Element td = tableDataSetWidth( indent );
		return td;
	}			

	private Element createColSpan(final String colSpan) {
		Element td = doc.createElement("TD");
		td.setAttribute("colspan", colSpan);
		return td;
	}
	
	//  Attribute get methods
	public boolean getAutoSeparate() {
		return autoSeparate;
	}

	public String getIndent() {
		return indent;
	}

	/**
	 * Read by nested visualizers in setupAttributes; a nested visualizer returns the value it
	 * copied from the root bar.
	 */
	public String getLayout() {
		return layout;
	}

	public PanelActionbarVisualizer getParentActionbar() {
		return parentActionbar;
	}

	public String getSeparatorColor() {
		return separatorColor;
	}

	public String getSeparatorSize() {
		return separatorSize;
	}

	public String getSeparatorStyle() {
		return separatorStyle;
	}
}
