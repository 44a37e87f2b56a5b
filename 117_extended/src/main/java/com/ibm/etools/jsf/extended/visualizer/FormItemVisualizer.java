/*
 * Renders a form item tag in the visual editor as a list of HTML table rows that hold a label
 * cell, a help or info cell and a content cell. doStart only renders when the parent visualizer is
 * a FormBoxVisualizer. It first copies that box's placement flags, widths and style class into
 * this object's fields, and visualizeFormItem then reads those fields to decide which rows and
 * cells to create. buildContent, addLabelNode and addInfoNode fill the cells, and the last two
 * build their spans through createTextNode. In Page Designer the finished rows are locked so that
 * only the content DIV stays editable.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.extended.vct.JsfVct;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.Visualizer;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FormItemVisualizer extends PanelVisualizer {
	/*
	 * Visualizer for composite:formItem
	 */
	private boolean labelIsOver  = true;
    /**
     * The defaults put label and help over the content, but doStart overwrites all eight flags
     * from the parent box before any row is built.
     */
    private boolean labelIsLeft  = false;
    private boolean labelIsRight = false;
    private boolean labelIsUnder = false;
    private boolean helpIsOver   = true;
    private boolean helpIsLeft   = false;
	private boolean helpIsRight  = false;
	private boolean helpIsUnder  = false;
	
	/**
	 * A null value means no width or class attribute is written; a non-null formStyleClass is used
	 * as the prefix for every class name set below.
	 */
	private String widthLabel   = null;
	private String widthHelp    = null;
	private String widthContent = null;
	private String formStyleClass = null;
	
	
	/**
	 * Returns ERROR and puts no visual when there is no parent visualizer or it is not a
	 * FormBoxVisualizer; otherwise the rows become the visual and OK is returned.
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {	
		
		super.doStart(context);
			
		Node component = (Node) context.getSelf();	
		Document visualDoc = context.getDocument();
		Node[] children = getComponents(component);		
		// True only for the Page Designer client; it decides whether the rows are locked at the
		// end of visualizeFormItem.
		boolean controlEditable = context.getAttribute("ClientName").equals("PageDesigner")?true:false;					
		FormBoxVisualizer parentPanel = null;
		 
			
		CustomTagVisualizer ctv = context.getParentVisualizer();
		Visualizer parentVisualizer = ((JsfVct)ctv).getVisualizer();
		
		if(parentVisualizer !=null )
		{
			if(parentVisualizer instanceof FormBoxVisualizer ){
				parentPanel =  (FormBoxVisualizer) parentVisualizer;		
				// inherit label/help placement, widths and style class from the formBox
				labelIsOver = parentPanel.isLabelIsOver();
				labelIsLeft = parentPanel.isLabelIsLeft();
				labelIsRight = parentPanel.isLabelIsRight();			
				labelIsUnder = parentPanel.isLabelIsUnder();			
				helpIsOver = parentPanel.isHelpIsOver();
				helpIsLeft = parentPanel.isHelpIsLeft();
				helpIsRight = parentPanel.isHelpIsRight();			
				helpIsUnder = parentPanel.isHelpIsUnder();
				
				widthLabel = parentPanel.getWidthLabel();
				widthHelp = parentPanel.getWidthHelp();
				widthContent = parentPanel.getWidthContent();
				formStyleClass = parentPanel.getFormStyleClass();
				
				// Must come after the copies above, since visualizeFormItem and its helpers read
				// only the fields, never the parent.
				List rows = visualizeFormItem(getTag(context), visualDoc, children, controlEditable);
				context.putVisual(rows);
				return VisualizerReturnCode.OK;
			}
		}
		return VisualizerReturnCode.ERROR;
	}
	
	
	/**
	 * Wraps all content in a DIV that is appended first, so it is always the first child of the
	 * content cell; visualizeFormItem relies on that when it makes the content editable.
	 */
	private void buildContent(Document visualDoc, Node[] children, Element parent, JsfTag formItemTag) {

		Element contentDiv = visualDoc.createElement("DIV");
		parent.appendChild(contentDiv);  //$NON-NLS-1$
		if( formStyleClass!=null )
				contentDiv.setAttribute("class", formStyleClass + "_Content"); //$NON-NLS-1$
				
		// put on instructional text if empty
		if( children.length==0 )
		{
			// Without an id the tag name is shown, so the instructional text still names the
			// element.
			String name = formItemTag.getAttribute("id");
			if( name==null )
				name = formItemTag.getTagName();
			contentDiv.appendChild(visualDoc.createTextNode( 		
					name + Messages.FormItemVisualizer_InstructionalText ));					
		}
		
		// Children are appended in order into the DIV; under the DOM rules, appending a node that
		// already has a parent moves it there.
		for( int i = 0; i<children.length;)
		{
			contentDiv.appendChild(children[i++]);
		}		
	}
	
	 
	/**
	 * Lays out label, help and content cells from the placement flags and returns the rows in
	 * display order. With the defaults (label over, help over) it yields three rows: label, then
	 * help, then content. With label left and help right it yields one row: label, content, help.
	 */
	private List visualizeFormItem(JsfTag formItemTag, Document visualDoc, Node[] children, boolean controlEditable) {		
		
		List rows = new ArrayList();
		
		// The first row always exists; trNode tracks the row that will receive the content cell
		// and moves each time a new row is added.
		Node trNode1 = visualDoc.createElement("TR"); 		
		rows.add(trNode1);
		Node trNode =  trNode1; 		
		if(labelIsOver){
			if( helpIsLeft )
			{
				Element tdNode1 = visualDoc.createElement("TD"); 
				trNode1.appendChild(tdNode1);
				// An empty cell that keeps the label above the content column when help sits in a
				// left column.
				if( widthHelp!=null )
					tdNode1.setAttribute("width", widthHelp); //$NON-NLS-1$					
			}			
			Element tdNode2 = visualDoc.createElement("TD"); 
			trNode1.appendChild(tdNode2);
			if( widthLabel!=null )
				tdNode2.setAttribute("width", widthLabel); //$NON-NLS-1$
			else
				if( helpIsOver && widthHelp!=null )
					tdNode2.setAttribute("width", widthHelp); //$NON-NLS-1$			
			addLabelNode(visualDoc, formItemTag, tdNode2);
			
			// Help-over gets its own row between the label row and the content row.
			if(helpIsOver) {
				Node trNode3 = visualDoc.createElement("TR");	 //$NON-NLS-1$	
				rows.add(trNode3);
				trNode =  trNode3;
				Element tdNode5 = visualDoc.createElement("TD"); //$NON-NLS-1$					
				trNode.appendChild(tdNode5);					
				addInfoNode(visualDoc, formItemTag, tdNode5);
			}
			// An empty spacer cell after the label, matching the help column that the content row
			// adds on the right.
			if( helpIsRight )
			{
				Element tdNode3 = visualDoc.createElement("TD"); 
				trNode1.appendChild(tdNode3);
				if( widthHelp!=null )
					tdNode3.setAttribute("width", widthHelp); //$NON-NLS-1$					
			}
			// This row receives the content cell appended below.
			Node trNode2 = visualDoc.createElement("TR"); //$NON-NLS-1$
			rows.add(trNode2);
			trNode =  trNode2;
			if( helpIsLeft )
			{
				Element tdNode4 = visualDoc.createElement("TD"); //$NON-NLS-1$
				trNode2.appendChild(tdNode4);
				addInfoNode(visualDoc, formItemTag, tdNode4);
			}
		} else
		if(labelIsLeft) {
			// With help over a left label, the first row holds an empty label-width cell and then
			// the help, so the help sits above the content; the label and content move to a new
			// row.
			if(helpIsOver) {
				Element tdNode0 = visualDoc.createElement("TD"); 
				trNode.appendChild(tdNode0);				
				if( widthLabel!=null )
					tdNode0.setAttribute("width", widthLabel); //$NON-NLS-1$				
				Element tdNode1 = visualDoc.createElement("TD"); 
				trNode.appendChild(tdNode1);
				if( widthHelp!=null )
					tdNode1.setAttribute("width", widthHelp); //$NON-NLS-1$					
				addInfoNode(visualDoc, formItemTag, tdNode1);
				
				Node trNode2 = visualDoc.createElement("TR");	 //$NON-NLS-1$	
				rows.add(trNode2);
				trNode =  trNode2;
			}		
			Element tdNode2 = visualDoc.createElement("TD"); //$NON-NLS-1$		
			trNode.appendChild(tdNode2);
			if( widthLabel!=null )
				tdNode2.setAttribute("width", widthLabel); //$NON-NLS-1$			
			addLabelNode(visualDoc, formItemTag, tdNode2);			
			if(helpIsLeft) {
				Element tdNode3 = visualDoc.createElement("TD"); //$NON-NLS-1$		
				trNode.appendChild(tdNode3);
				if( widthHelp!=null )
					tdNode3.setAttribute("width", widthHelp); //$NON-NLS-1$
				addInfoNode(visualDoc, formItemTag, tdNode3);
			}			
		} else
		if(helpIsOver) {
			Element tdNode1 = visualDoc.createElement("TD"); //$NON-NLS-1$		
			trNode.appendChild(tdNode1);
			if( widthHelp!=null )
				tdNode1.setAttribute("width", widthHelp); //$NON-NLS-1$				
			addInfoNode(visualDoc, formItemTag, tdNode1);			
			if(labelIsRight) {
				Element tdNode2 = visualDoc.createElement("TD"); //$NON-NLS-1$		
				trNode.appendChild(tdNode2);	
				if( widthLabel!=null )
					tdNode2.setAttribute("width", widthLabel); //$NON-NLS-1$					
			}
			Node trNode2 = visualDoc.createElement("TR"); 
			rows.add(trNode2);
			trNode =  trNode2;
		} else {
			// Label right or under with help left, or neither over nor left: any left help shares
			// the content row.
			if(helpIsLeft) {
				Element tdNode1 = visualDoc.createElement("TD"); //$NON-NLS-1$		
				trNode.appendChild(tdNode1);	
				if( widthHelp!=null )
					tdNode1.setAttribute("width", widthHelp); //$NON-NLS-1$			
				addInfoNode(visualDoc, formItemTag, tdNode1);			
			}
		}
		// Always created and appended to the current trNode, whichever branch ran above.
		Element contentTdNode = visualDoc.createElement("TD"); //$NON-NLS-1$
		trNode.appendChild(contentTdNode);
		if( widthContent!=null )
			contentTdNode.setAttribute("width", widthContent); //$NON-NLS-1$
		if( formStyleClass!=null )
			contentTdNode.setAttribute("class", formStyleClass + "_Content-Cell");
		buildContent(visualDoc, children, contentTdNode, formItemTag);
		// Right-side label and help follow the content in the same row, label first.
		if( labelIsRight ) {
			Element tdNode1 = visualDoc.createElement("TD"); //$NON-NLS-1$		
			trNode.appendChild(tdNode1);	
			if( widthLabel!=null )
				tdNode1.setAttribute("width", widthLabel); //$NON-NLS-1$				
			addLabelNode(visualDoc, formItemTag, tdNode1);			
		}
		if( helpIsRight ) {
			Element tdNode1 = visualDoc.createElement("TD"); //$NON-NLS-1$		
			trNode.appendChild(tdNode1);						
			if( widthHelp!=null )
				tdNode1.setAttribute("width", widthHelp); //$NON-NLS-1$							
			addInfoNode(visualDoc, formItemTag, tdNode1);			
		}
		
		// The label gets its own last row. The leading cells keep it under the content column:
		// with help right the label is first and a spacer follows; with help left an empty cell
		// comes first.
		if( labelIsUnder ){
			Node trNode2 = visualDoc.createElement("TR"); //$NON-NLS-1$
			rows.add(trNode2);
			trNode =  trNode2;
				
			Element tdNode1 = visualDoc.createElement("TD"); //$NON-NLS-1$
			trNode.appendChild(tdNode1);						
			if( helpIsRight )
			{
				addLabelNode(visualDoc, formItemTag, tdNode1);
				Element tdNode3 = visualDoc.createElement("TD"); //$NON-NLS-1$
				trNode.appendChild(tdNode3);						
			} else if( helpIsLeft ) {
				Element tdNode2 = visualDoc.createElement("TD"); //$NON-NLS-1$
				trNode.appendChild(tdNode2);
				addLabelNode(visualDoc, formItemTag, tdNode2);
			} else {
				addLabelNode(visualDoc, formItemTag, tdNode1);
			}																	
		}
		
		// Same alignment for help under: an empty leading cell under a left label, a trailing
		// spacer for a right label, and a single cell otherwise.
		if( helpIsUnder ){
			Node trNode2 = visualDoc.createElement("TR"); //$NON-NLS-1$
			rows.add(trNode2);
			trNode =  trNode2;
				
			Element tdNode1 = visualDoc.createElement("TD"); //$NON-NLS-1$
			trNode.appendChild(tdNode1);						
			if( labelIsLeft )
			{
				Element tdNode2 = visualDoc.createElement("TD"); //$NON-NLS-1$
				trNode.appendChild(tdNode2);
				addInfoNode(visualDoc, formItemTag, tdNode2);
			} else if( labelIsRight ) {
				addInfoNode(visualDoc, formItemTag, tdNode1);
				Element tdNode3 = visualDoc.createElement("TD"); //$NON-NLS-1$
				trNode.appendChild(tdNode3);						
			} else
			{
				addInfoNode(visualDoc, formItemTag, tdNode1);
			}																
		}
		
		
		// in Page Designer, lock the rows so only the content stays editable
		if( controlEditable )
		{
			// Each row is cast to IDOMElement and locked together with its subtree; the content
			// DIV, the first child of the content cell, is then unlocked, so only the child
			// components can be edited.
			for (Iterator it = rows.iterator(); it.hasNext();) {
				IDOMElement row = (IDOMElement) it.next();
				row.setEditable(false, true);
			}			
			// now set the content DIV to be editable
			((IDOMElement)contentTdNode.getFirstChild()).setEditable(true, true);
		}		
		return rows;
	}

	/**
	 * Shows the label attribute, or the helper label message when it is absent, and sets the
	 * Label-Cell class on the cell that holds it.
	 */
	private Node addLabelNode(Document visualDoc, JsfTag tag, Element targetNode)
	{
		Node textNode = createTextNode( visualDoc, tag, "label", Messages.FormItemVisualizer_HelperLabel, "_Label");
		targetNode.appendChild(textNode);
		if( formStyleClass!=null )
			targetNode.setAttribute("class", formStyleClass + "_Label-Cell");		
		return textNode;
	}	
	
	/**
	 * Chooses which attribute to show. If infoText is set, it is shown with _Info. Otherwise, when
	 * showHelp is absent or is error, as-needed or always, errorText is used, with _Error only if
	 * errorText is present. Any other showHelp value keeps infoText, which is absent here, so the
	 * helper message appears.
	 */
	private Node addInfoNode(Document visualDoc, JsfTag tag, Element targetNode)
	{
		String attr = "infoText";
		String classSuffix = "_Info";
		if(tag.getAttribute("infoText")==null) {
			// check the error text/show help messages
			String showHelp = tag.getAttribute("showHelp");
			if(showHelp==null || "error".equals(showHelp) ||
						"as-needed".equals(showHelp) || "always".equals(showHelp) )
			{
				attr = "errorText";
				if(tag.getAttribute("errorText")!=null)
				{
					classSuffix = "_Error"; 
				}
			}			
		}
		Node textNode = createTextNode( visualDoc, tag, attr, Messages.FormItemVisualizer_HelperMessage, classSuffix);
		targetNode.appendChild(textNode);
		if( formStyleClass!=null )
			targetNode.setAttribute("class", formStyleClass + "_Help-Cell");		
		return textNode;
	}	 
	
	/**
	 * Returns a SPAN in one of three ways: the fallback text when the attribute is absent and
	 * altText is non-null; the raw value as a single text node when escape is "true"; otherwise
	 * the value is turned into a node fragment by ImportSource and appended.
	 */
	private Node createTextNode(Document visualDoc, JsfTag tag, String attributeName, String altText, String styleClassSuffix)
	{
		Element span = visualDoc.createElement("SPAN");
		if(formStyleClass!=null)
			span.setAttribute("class", formStyleClass+styleClassSuffix);
		if(tag.getAttribute(attributeName)==null && altText!=null)
		{
			span.appendChild(visualDoc.createTextNode(altText));
		}
		else if ("true".equals(tag.getAttribute("escape"))) //$NON-NLS-1$ //$NON-NLS-2$
		{					
			span.appendChild(visualDoc.createTextNode(tag.getAttribute(attributeName)));
		}
		else 
		{					
			// The fragment is built with the visual document, so its nodes can be appended
			// straight into the span.
			ImportSource source = new ImportSource(visualDoc, null);
			source.doFixup(false);
			span.appendChild(source.getFragment(tag.getAttribute(attributeName)));
		}
		return span;
	} 
}
