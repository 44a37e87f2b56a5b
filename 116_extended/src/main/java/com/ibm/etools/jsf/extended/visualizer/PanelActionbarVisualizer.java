/*
 * Renders a panel actionbar tag at design time as an HTML TABLE and hands it to the visual
 * context. doStart first records the enclosing actionbar's visualizer, if there is one. It then
 * resolves layout, separator and indent settings in setupAttributes and builds rows in one of
 * three ways: an instruction cell when there are no children, one row per child for the vertical
 * layout, or one inner row of cells for the "lineDirection" layout. The fields are per-render
 * state. doStart sets them, the layout methods read them, and nested actionbars read them through
 * the getters. setupAttributes must therefore run before any table building.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ResourceHandler;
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
    
    private Document doc = null; 
    /**
     * Set only when the parent visualizer wraps another actionbar. setupAttributes then replaces
     * it with the top-level actionbar reached by walking up the chain.
     */
    private PanelActionbarVisualizer parentActionbar = null;
    private JsfTag jsfTag = null;
    Element tableNode = null;
    private String layout = null; 
    private String indent = null;
    private String separatorColor = null;
    private String separatorStyle = null; 
    private String separatorSize = null;
    /**
     * Each full-width cell spans two columns. This matches the two-cell rows, an indent cell plus
     * a content cell, that hold nested actionbars.
     */
    private String colSpan = "2"; //$NON-NLS-1$
    /**
     * Stays true unless the resolved layout is "lineDirection".
     */
    private boolean vertical = true;
    /**
     * False only when separatorStyle is "space". In that case separators become blank space sized
     * by separatorSize instead of HR rules.
     */
    private boolean lineSeparator = true;
    private boolean autoSeparate = false;
           
    public VisualizerReturnCode doStart(Context context) throws IOException {     
       
        super.doStart(context);
      	Context vctContext = context;
       
		// A parent that is a JsfVct wrapping a PanelActionbarVisualizer means this tag is nested.
		// Any other parent leaves parentActionbar null, and the tag is treated as top level.
		CustomTagVisualizer uif = vctContext.getParentVisualizer();
		if (uif instanceof JsfVct) {
		    JsfVct uifContext = (JsfVct) uif;
		    Visualizer vis = uifContext.getVisualizer();
		    if ( vis instanceof PanelActionbarVisualizer) {
		        parentActionbar = (PanelActionbarVisualizer) vis ;
		    }
		   
		}
      	doc = context.getDocument();
		jsfTag = getTag(context);
		Node node = context.getSelf();
		Node[] children = getComponents(node);
	            
	    // get the atributes
	    
	    setupAttributes();
			
		tableNode = doc.createElement("TABLE");//$NON-NLS-1$
		// Copies only the listed presentation attributes from the source node onto the outer
		// table.
		VisualizerUtil.appendAttributes(tableNode, new String[] {"border", "bgcolor", "cellspacing","cellpadding", "height", "width"}, node.getAttributes()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		// An actionbar with no components still gets a visible placeholder row, so it can be seen
		// and selected in the editor.
		if(children.length == 0){
			visualizeActionbarNoChildren();
		} else if (vertical) {
		    visualizeVerticalActionbar(children);
		}else {
		    visualizeHorizontalActionbar(children);
		} 
		
		// style and styleClass are not in the copied attribute list, so they are mapped here.
		// styleClass becomes the HTML class attribute.
		JsfTag thisTag = getTag(context);
    	String styleClass = thisTag.getAttribute("styleClass");
    	if(styleClass != null) {
    		tableNode.setAttribute("class", styleClass);
    	}
    	String style = thisTag.getAttribute("style");
    	if(style != null) {
    		tableNode.setAttribute("style", style);
    	}
		context.putVisual(tableNode);
		return VisualizerReturnCode.OK;
    }
    /**
     * Resolves the render settings from this tag and, for nested actionbars, from the top-level
     * actionbar. Defaults: separatorSize "12" and indent "20". Indent is looked up in order: this
     * tag's nestedIndent, then the top-level actionbar's indent, then "20". For example, a nested
     * tag without nestedIndent under a top-level tag with nestedIndent="30" gets "30".
     */
    private void setupAttributes() {
        // separatorSize applies to both horizontal and vertical
        separatorSize = jsfTag.getAttribute("separatorSize"); //$NON-NLS-1$
        if (separatorSize == null) 
            separatorSize = "12"; //$NON-NLS-1$
        if (parentActionbar==null) {
               // top level actionbar
                layout = jsfTag.getAttribute("layout");  //$NON-NLS-1$
        } else {
            /* Nested actionbars take their layout from the 
            top level actionbar */
            
            // keep getting parents until top level panelActionbar is reached
            while (parentActionbar.getParentActionbar() != null) {
                // After this loop, parentActionbar points at the top-level actionbar, not the
                // immediate parent. The indent fallback below and getParentActionbar both see that
                // top-level visualizer.
                parentActionbar = parentActionbar.getParentActionbar();
            }
            layout = parentActionbar.getLayout();
            separatorColor = parentActionbar.getSeparatorColor();
            separatorStyle = parentActionbar.getSeparatorStyle();
        }
                 
        // The comparison ignores case. A null or any other layout value gives the vertical table.
        if (layout != null && layout.equalsIgnoreCase("lineDirection")) { //$NON-NLS-1$
            vertical = false;
        } else {
            vertical = true;
        }
        String node_color = jsfTag.getAttribute("color"); //$NON-NLS-1$
        /* the separatorcolor attribute takes precedence */
       	separatorColor = jsfTag.getAttribute("separatorcolor"); //$NON-NLS-1$
       	// separatorcolor wins. The color attribute is used only when separatorcolor is absent.
       	if (separatorColor == null &&  node_color != null) {
            /* the separator color should be set from the color attribute 
            if not already set */
            separatorColor = node_color;
        }
        separatorStyle = jsfTag.getAttribute("separatorStyle"); //$NON-NLS-1$
        if (separatorStyle != null && separatorStyle.equalsIgnoreCase("space")) { //$NON-NLS-1$
            lineSeparator = false;  
        }else {
            lineSeparator = true;
        }
        String ax_separate = jsfTag.getAttribute("autoseparate"); //$NON-NLS-1$
        // Only the value "true", in any case, turns on automatic separators. Any other value or no
        // value leaves them off.
        if (ax_separate != null && ax_separate.equalsIgnoreCase("true")) { //$NON-NLS-1$
            autoSeparate = true;  
        }else {
            autoSeparate = false;
        }
             
        
        indent = jsfTag.getAttribute("nestedIndent"); //$NON-NLS-1$
        if (indent==null && (parentActionbar!=null)) 
        {
            indent = parentActionbar.getIndent();
        } 
        if (indent == null)
            indent = "20"; //$NON-NLS-1$
        
    }
    
    
    /**
     * Fills the empty table with one cell of localized instruction text. In the vertical layout
     * the cell is given width 100.
     */
    private void visualizeActionbarNoChildren(){
            
            Element tdNode = doc.createElement("TD"); //$NON-NLS-1$
            Element tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
            String instructions = ResourceHandler.getString("PanelActionbarVisualizer.InstructionalText"); //$NON-NLS-1$
            
            if ( vertical) tdNode.setAttribute("width","100");
            tdNode.appendChild(doc.createTextNode(instructions)); 
			tableRowNode.appendChild(tdNode);
            tableNode.appendChild(tableRowNode);
			
        }
    
    
    
    /**
     * Emits one table row per child, each holding a single two-column cell. A nested actionbar
     * gets a label row followed by a second row with an indent cell and a cell holding the child.
     * When autoSeparate is on, an extra separator row follows every child except the last. For
     * example, three plain children give five rows: child, separator, child, separator, child.
     */
    private void visualizeVerticalActionbar( Node[] children ){
              
        Element colspanNode = null;
        Element tableRowNode = null;
        for (int i = 0; i < children.length; i++) {
        	   
        	Node child = children[i];
        	// The spanning cell is created before the child's type is checked. A separator child
        	// leaves it holding only an HR, or empty with a height.
        	colspanNode = createColSpan(colSpan);
        	tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
        	tableRowNode.appendChild(colspanNode);
        	tableNode.appendChild(tableRowNode);
        	
        	// Matches on the end of the local name, so any prefix before panelActionbar is
        	// accepted.
        	if (child.getLocalName() != null && child.getLocalName().endsWith("panelActionbar")) {
        		printLabel(tableRowNode, colspanNode, child);	
        		// The indent cell's width comes from the resolved indent field, so nested content
        		// is shifted right by that many pixels.
        		Element nestedTableWidthTD = tableDataSetWidth();
        		tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
        		tableRowNode.appendChild(nestedTableWidthTD);
            	tableNode.appendChild(tableRowNode);
        		Element tdNode = doc.createElement("TD"); //$NON-NLS-1$
        		tableRowNode.appendChild(tdNode);
        		tdNode.appendChild(child);
        	} else {
        		if (child.getLocalName() != null && child.getLocalName().endsWith("outputSeparator")) {
        			if (lineSeparator) {
         				Element separatorNode = doc.createElement("HR"); //$NON-NLS-1$
                        if (separatorColor != null)
                            separatorNode.setAttribute("color", separatorColor); //$NON-NLS-1$
         				
        				colspanNode.appendChild(separatorNode);
        			} else // space (fill)
        				colspanNode.setAttribute("height", separatorSize); //$NON-NLS-1$
        		} else
        			colspanNode.appendChild(child);
        	}
        	// Create separator nodes if ax:autoseparate is enabled
        	if ((autoSeparate) && (i < children.length - 1)) {
        		// Create a table row to put the separator in the node tree
        		tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
                // A fresh cell is created so the separator row does not reuse the child's spanning
                // cell.
                colspanNode = createColSpan(colSpan);
        		if (lineSeparator) {
        			Element separatorNode = doc.createElement("HR"); //$NON-NLS-1$
        			colspanNode.appendChild(separatorNode);
        		}
        		else {
        			// The separator row keeps the cell empty and sets its height to separatorSize,
        			// for example 12 when unset.
        			colspanNode.setAttribute("height", separatorSize); //$NON-NLS-1$
        		}
        		tableRowNode.appendChild(colspanNode);
        		tableNode.appendChild(tableRowNode);
        	}
        }
    } 
       
    
   
    /**
     * Places one two-column cell in the outer table and puts an inner table with a single row
     * inside it. Each child then gets its own cell in that row, so the items line up side by side.
     * When a nested actionbar is met, tableRowNode is switched to a new row of the outer table.
     * Later children and separators are appended to that new row.
     */
    private void visualizeHorizontalActionbar(Node[] children ) {
        
        Element tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
        Element colspanNode = createColSpan(colSpan);
        tableNode.appendChild(tableRowNode);
        tableRowNode.appendChild(colspanNode);
     	Element nestedTableNode = doc.createElement("TABLE"); //$NON-NLS-1$
     	colspanNode.appendChild(nestedTableNode);
     	tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
     	nestedTableNode.appendChild(tableRowNode);
    
        Element tableDataNode = null;
     	for (int i = 0; i < children.length; i++) {
     	    
       		Node child = children[i];
       		tableDataNode = doc.createElement("TD"); //$NON-NLS-1$
       		tableRowNode.appendChild(tableDataNode);
       		if (child.getLocalName() != null && child.getLocalName().endsWith("panelActionbar")) {
           		printLabel(tableRowNode, tableDataNode, child);
           		// This new row is appended to the outer table, not the inner one. It pairs an
           		// indent cell with the cell that holds the nested actionbar.
           		tableRowNode = doc.createElement("TR"); //$NON-NLS-1$
           		tableRowNode.appendChild(tableDataSetWidth());
           		tableNode.appendChild(tableRowNode);
           		tableDataNode = doc.createElement("TD"); //$NON-NLS-1$
           		tableRowNode.appendChild(tableDataNode);
           		tableDataNode.appendChild(child);
       		}else{
       		    if (child.getLocalName() != null && child.getLocalName().endsWith("outputSeparator")) {
	           		if (lineSeparator) {
                        Element separatorNode = doc.createElement("HR"); //$NON-NLS-1$
                        // A 2-pixel-wide HR at 20% height draws a short vertical-looking rule
                        // between horizontal items.
                        separatorNode.setAttribute("width", "2");  //$NON-NLS-1$ //$NON-NLS-2$
                        separatorNode.setAttribute("height", "20%"); //$NON-NLS-1$ //$NON-NLS-2$
                        if (separatorColor != null)
                            separatorNode.setAttribute("color", separatorColor); //$NON-NLS-1$
	                    tableDataNode.appendChild(separatorNode);
	           		} else { // space (fill)
	           		    // In the horizontal layout, space separators widen the cell by
	           		    // separatorSize instead of setting its height.
	           		    tableDataNode.setAttribute("width", separatorSize); //$NON-NLS-1$
	           		}
       		    } else {
                    	tableDataNode.appendChild( child );
       		    }
       		}
       		// Create separator nodes if ax:autoseparate is enabled
       		if ((autoSeparate) && (i < children.length - 1)) {
       		    Element separatorNode = null;
           		if (lineSeparator) {
               		Element separatorHR = doc.createElement("HR"); //$NON-NLS-1$
               		separatorHR.setAttribute("width", "2");  //$NON-NLS-1$ //$NON-NLS-2$
               		separatorHR.setAttribute("height", "20%"); //$NON-NLS-1$ //$NON-NLS-2$
               		separatorNode = doc.createElement("TD"); //$NON-NLS-1$
                    if (separatorColor != null){
                        separatorHR.setAttribute("color", separatorColor); //$NON-NLS-1$
                    }
               		separatorNode.appendChild(separatorHR);
           		} else {
                    separatorNode = doc.createElement("TD"); //$NON-NLS-1$
                    separatorNode.setAttribute("width", separatorSize);  //$NON-NLS-1$
            	}
                tableRowNode.appendChild(separatorNode);
       		}
        }
    }
    
    /**
     * Writes the title of a nested actionbar into the given cell, using nestedTitleText,
     * nestedTitleImage and nestedImagePosition. When neither text nor image is set, the nested
     * tag's id is used as the text. Text is padded with one space on each side, so "Files" becomes
     * " Files ".
     */
    private void printLabel(Element parent, Element table, Node act )
    {
        String image = null;
        String text = null;
        String imagePosition = null;
        
		NamedNodeMap params = act.getAttributes();
		if (params != null) {
		    Node nestedTitleText = params.getNamedItem("nestedTitleText"); //$NON-NLS-1$
		    if (nestedTitleText != null){
		        text = new StringBuffer().append(" ").append(nestedTitleText.getNodeValue()).append(" ").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		        
		    }
			Node nestedTitleImage = params.getNamedItem("nestedTitleImage"); //$NON-NLS-1$ 
			if (nestedTitleImage != null){
			    image = nestedTitleImage.getNodeValue();
			}
			
			Node nestedImagePosition = params.getNamedItem("nestedImagePosition"); //$NON-NLS-1$
			if (nestedImagePosition != null){
			    imagePosition = nestedImagePosition.getNodeValue();
			}
		    
			if ((image == null) && (text == null)) {
				Node curText = params.getNamedItem("id"); //$NON-NLS-1$
				if (curText != null){
				    text = new StringBuffer().append(" ").append(curText.getNodeValue()).append(" ").toString(); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		
	    // With no position or "label_image", the text comes before the image. Any other position
	    // value puts the image first.
	    if ((imagePosition == null) || (imagePosition.equalsIgnoreCase("label_image"))){ //$NON-NLS-1$
	        if (text != null) {
	            table.appendChild(doc.createTextNode(text));
	           
	        }
	        if (image != null) {
	            Element imageNode = doc.createElement("IMG"); //$NON-NLS-1$
	            imageNode.setAttribute("src", image); //$NON-NLS-1$
	            table.appendChild(imageNode);
	        }
	    }else{
	        if (image != null) {
	            Element imageNode = doc.createElement("IMG"); //$NON-NLS-1$
	            imageNode.setAttribute("src", image); //$NON-NLS-1$
	            table.appendChild(imageNode);
	        }
	        if (text != null) {
	            table.appendChild(doc.createTextNode(text));
	           
	        }
	    }
    }
    
    
    /**
     * Builds an empty cell whose width is the given string, used as the indent column beside
     * nested actionbars.
     */
    private Element tableDataSetWidth(String indent){
        Element indentNode = doc.createElement("TD"); //$NON-NLS-1$
        indentNode.setAttribute("width", indent); //$NON-NLS-1$
        return indentNode;
    }
    
    /**
     * Uses the resolved indent field, so setupAttributes must have run first.
     */
    private Element tableDataSetWidth(){
        return tableDataSetWidth( indent );
    }
    
    /**
     * Creates a cell spanning the given number of columns. Every caller passes the colSpan field,
     * "2".
     */
    private Element createColSpan(String colSpan){
    	Element colspanNode = doc.createElement("TD"); //$NON-NLS-1$
		colspanNode.setAttribute("colspan", colSpan); //$NON-NLS-1$
		return colspanNode;
    }
      

    public boolean getAutoSeparate() {
        return autoSeparate;
    }

    public String getIndent() {
        return indent;
    }
   
    public String getLayout() {
        return layout;
    }

    /**
     * For nested actionbars this returns the top-level actionbar, because setupAttributes replaces
     * the immediate parent while walking up. It is null for a top-level actionbar.
     */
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
