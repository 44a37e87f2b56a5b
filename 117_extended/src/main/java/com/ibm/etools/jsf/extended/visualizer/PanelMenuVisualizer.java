package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.extended.vct.JsfVct;
import com.ibm.etools.jsf.support.FindNodeUtil;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * visualizes panelMenu and panelMenuItem
 * 
 */
public class PanelMenuVisualizer extends PanelVisualizer {
	private Document doc = null;
	private PanelMenuVisualizer parentMenu = null; // if present, this is nested panelMenu
	private JsfTag jsfTag = null;

	Element tableNode = null;
	private String colSpan = "2"; //$NON-NLS-1$
	private String vertical = null;
	private boolean bVertical = false;

	public PanelMenuVisualizer() {		
	}

	/*
	 * PanelMenu is horizontal unless vertical="true" is specified.
	 * A nested panelMenu takes the vertical setting of the top-level panelMenu.
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {	
		super.doStart(context);
		CustomTagVisualizer ctv = context.getParentVisualizer(); 
		if((Object)ctv instanceof JsfVct){
			Visualizer parentVisualizer = ((JsfVct)(Object)ctv).getVisualizer();
			if(parentVisualizer instanceof PanelMenuVisualizer)
				parentMenu = (PanelMenuVisualizer)parentVisualizer;
		}
		doc = context.getDocument();
		jsfTag = getTag(context);
		Node component = context.getSelf();
		Node[] children = getComponents(component);
		setupAttributes();
		
		tableNode = createDefaultTable(context);
		// getComponents is assumed to return a non-null array here, unlike the null check in the
		// dialog visualizer.
		if (children.length == 0) {
			visualizeMenuNoChildren(context);
		}
		else
			if (bVertical)
				visualizeVerticalMenu(component, children);
			else
				visualizeHorizontalMenu(component, children);

		context.putVisual(tableNode); 
		return VisualizerReturnCode.OK;
	}
	
	private void setupAttributes() {
		if (parentMenu != null) {
			// This walk leaves parentMenu pointing at the root, so later parentMenu == null checks
			// test for the top level and getRootMenu then returns the same root.
			while (parentMenu.parentMenu != null) {
				parentMenu = parentMenu.parentMenu;
			}
			vertical = getRootMenu().getVertical(); 
		}
		else
			vertical = jsfTag.getAttribute("vertical"); //$NON-NLS-1$
		// Only the string "true", in any case, makes the menu vertical; a missing attribute means
		// horizontal.
		bVertical = (vertical != null && vertical.equalsIgnoreCase("true")) ? true : false;
	}
	private void visualizeMenuNoChildren(Context context) {
		Element tableData = doc.createElement("TD");
		Element tableRow = doc.createElement("TR");
		String instructionalText =
			Messages.PanelMenuVisualizer_InstructionalText;

		if (bVertical) 
			tableData.setAttribute("width", "100"); //$NON-NLS-1$ //$NON-NLS-2$
		// The instructional text appears only in the PageDesigner and RichPageEditor clients;
		// other clients get an empty cell.
		if (context.getAttribute("ClientName").equals("PageDesigner") || //$NON-NLS-1$ //$NON-NLS-2$
			context.getAttribute("ClientName").equals("RichPageEditor")) //$NON-NLS-1$ //$NON-NLS-2$
			tableData.appendChild(doc.createTextNode(instructionalText));
		tableRow.appendChild(tableData);
		tableNode.appendChild(tableRow);		
	}
		
	private void visualizeVerticalMenu(Node component, Node[] children) {
		Element tableData = null;
		Element tableRow = null;
		
		// Only the top-level menu draws its own header facet; a nested menu's header is drawn by
		// its parent through addSubMenuItem.
		if (parentMenu == null) {
			NodeList facets = FindNodeUtil.findFacets(component);
			Node header = FindNodeUtil.findFacet(facets, "header");
			//only write the header if there's some kind of component there
			if (getComponents(header).length != 0) {
				tableData = createColSpan(colSpan);
				tableRow = doc.createElement("TR");
				tableData.appendChild(header);
				tableRow.appendChild(tableData);
				tableNode.appendChild(tableRow);
			}
		}

		//lay out children.
		for (int i = 0; i < children.length; i++) {
		    Node actionNode = children[i];
			//Lay out each child in one row. colspan = 2
			tableData = createColSpan(colSpan);
			tableRow = doc.createElement("TR");
			tableRow.appendChild(tableData);
			tableNode.appendChild(tableRow);
			// A nested menu takes two rows: its header or id spans the first, and the menu itself
			// sits in the second cell of the next row, after an empty leading cell.
			if(actionNode.getLocalName() != null
				&& actionNode.getLocalName().endsWith("panelMenu")){
				//this is nested panelMenu
				addSubMenuItem(actionNode, tableData);
				tableData = doc.createElement("TD");
				tableRow = doc.createElement("TR");
				tableRow.appendChild(tableData);
				tableNode.appendChild(tableRow);
				tableData = doc.createElement("TD");
				tableRow.appendChild(tableData);
				tableData.appendChild(actionNode); //nested panelMenu is rendered already - just stick it on the page!
			}
			else {
				// An outputSeparator with a non-blank label is shown as text, otherwise as a
				// horizontal rule.
				if(actionNode.getLocalName()!= null && actionNode.getLocalName().endsWith("outputSeparator")){
					String label = VisualizerUtil.getAttribute(actionNode, "label");
					if(label != null && label.trim().length() != 0)
						tableData.appendChild(doc.createTextNode(label));
					else{
						Element hrNode = doc.createElement("HR");
						tableData.appendChild(hrNode);
					}
				} else
					tableData.appendChild(actionNode);
			}
		}
	}
	/**
	 * Horizontal layout places items as cells of one inner table row; nested menus still add full
	 * rows below it in the outer table.
	 */
	private void visualizeHorizontalMenu(Node component, Node[] children) {	
		//initiate. Row 1 will hold main Table
		Element tableRow = doc.createElement("TR");
		Element tableData = createColSpan(colSpan);
		tableNode.appendChild(tableRow);
		tableRow.appendChild(tableData);
		
		//add main table
		Element newTable = doc.createElement("TABLE");
		tableData.appendChild(newTable);
		Element newTableRow = doc.createElement("TR");
		newTable.appendChild(newTableRow);			

		if (parentMenu == null) {
			NodeList facets = FindNodeUtil.findFacets(component);
			Node header = FindNodeUtil.findFacet(facets, "header");
			//only write the header if there's some kind of component there
			if (getComponents(header).length != 0) {
				Element newTableData = doc.createElement("TD");
				newTableRow.appendChild(newTableData);
				newTableData.appendChild(header); // header should be rendered already
			}
		}//end if

		// render children
		Node actionNode = null;		
		for (int i = 0; i < children.length; i++) {
			actionNode = children[i];
			Element newTableData = doc.createElement("TD");
			newTableRow.appendChild(newTableData);
			if(actionNode.getLocalName() != null
				&& actionNode.getLocalName().endsWith("panelMenu")){
				addSubMenuItem(actionNode, newTableData);
				//use a separate Row and cell to put the panelMenuItem in.			
				tableRow = doc.createElement("TR");
				tableData = doc.createElement("TD");
				tableRow.appendChild(tableData);
				tableNode.appendChild(tableRow);
				tableData = doc.createElement("TD");
				tableRow.appendChild(tableData);
				tableData.appendChild(actionNode); //nested panelMenu is rendered already - just stick it on the page!
			} else {
				if(actionNode.getLocalName() != null && actionNode.getLocalName().endsWith("outputSeparator")){
					String label = VisualizerUtil.getAttribute(actionNode, "label");
					if(label != null && label.trim().length() != 0)
						newTableData.appendChild(doc.createTextNode(label));
					else{
						Element hrNode = doc.createElement("HR");
						// A narrow, tall rule stands in for a vertical divider between horizontal
						// items.
						hrNode.setAttribute("width", "2");
						hrNode.setAttribute("size", "20");
						newTableData.appendChild(hrNode);
					}
				}
				else newTableData.appendChild(actionNode); // actionNode rendered already
			}
		}
	}

	private Element createColSpan(String colSpan) {
		Element td = doc.createElement("TD");
		td.setAttribute("colspan", colSpan);
		return td;
	}	
	
	public String getVertical(){
		return vertical;
	}
	//vertical/horizontal value is propagated from top-level panelMenu to sub-menu items.
	//this makes it easy to ensure that the top-level panelMenu and sub-children have the same layout.
	private PanelMenuVisualizer getRootMenu(){
		PanelMenuVisualizer root = this;
		while(root.parentMenu != null)
			root = root.parentMenu;
		return root;
	}

	private void addSubMenuItem(Node actionNode, Element tableData){
		NodeList facets = FindNodeUtil.findFacets(actionNode);
		Node header = FindNodeUtil.findFacet(facets, "header");
		// A nested menu with no header components is labelled by its id, or by "panelMenu" if it
		// has no id.
		if (getComponents(header).length == 0) {		// no header components: show the id instead
				String id = VisualizerUtil.getAttribute(actionNode, "id");
				if(id == null)
					id = "panelMenu";
				tableData.appendChild(doc.createTextNode(id));
		} else					// header is rendered already
			tableData.appendChild(header);
	}
}
