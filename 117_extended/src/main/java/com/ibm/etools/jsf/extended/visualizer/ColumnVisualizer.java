package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.vct.VctBase;
import com.ibm.etools.jsf.support.visualization.AbstractDataTableVisualizer;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.Visualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renders one data grid column by delegating the cell layout to the enclosing data table
 * visualizer.
 */
public class ColumnVisualizer extends PanelVisualizer {

	/**
	 * Visualizes a datagrid column
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		super.doStart(context);
		Node component = context.getSelf();
		Document visualDoc = context.getDocument();

		Node[] children = getComponents(component);
		NodeList facets = FindNodeUtil.findFacets(component);

		Node headerNode = null;
		if(facets != null){
			int facetsCount = facets.getLength();
			for(int i = 0; i < facetsCount; i++){
				Node facet = facets.item(i);
				// Only the first facet named "header" is used; later ones are ignored.
				if("header".equals(VisualizerUtil.getAttribute(facet, "name"))) {
					headerNode = facet;
					break;
				}
			}	
		}	
		
		// define a non breaking space if the column's header is undefined 
		if (headerNode == null) {
			headerNode = visualDoc.createTextNode(String.valueOf('\u00A0'));
		}
		
		String width = AttributeDataUtil.getAttributeValue(component, "width");
		if ( width == null) {
			// If width is not rendered, calculate it locally
			 NodeList feature = FindNodeUtil.findDescendant(
				 component,
				 new String[] {"commandExRowAction", "requestRowAction", "inputRowSelect", "panelRowCategory"});
			 // Columns holding row action, select or category controls get width "1" so they stay
			 // narrow.
			 if (feature != null && feature.getLength() > 0) {
				 // commandExRowAction, requestRowAction, inputRowSelect or panelRowCategory are embedded
				 // Here we set the column's width to "1". The true value will be 
				 // resized on the whole datagrid 
				 width = "1";
			 }		 
		}
		// Throws NullPointerException if the context has no ClientName attribute.
		if (context.getAttribute("ClientName").equals("RichPageEditor")) { //$NON-NLS-1$
			// If the column is embedded on a Grid Viewer, we don't look for an embedding
			// Visualizer, because all datagrid components has a DataTableVisualizer embedded
			AbstractDataTableVisualizer parentPanel = new DataTableVisualizer();
			Element content = buildContent(visualDoc, children);
			
			context.putVisual(parentPanel.visualizeColumn(context, width,headerNode, content));
			return VisualizerReturnCode.OK;
		} 			

		AbstractDataTableVisualizer parentPanel = null;
		CustomTagVisualizer ctv = context.getParentVisualizer();
		// Assumes the parent visualizer is a VctBase; any other type throws ClassCastException.
		Visualizer parentVisualizer = ((VctBase) ctv).getVisualizer();
		if (parentVisualizer != null && parentVisualizer instanceof AbstractDataTableVisualizer){
			parentPanel = (AbstractDataTableVisualizer)parentVisualizer;
			Element content = buildContent(visualDoc, children);
			context.putVisual(parentPanel.visualizeColumn(context, width, headerNode, content));
			return VisualizerReturnCode.OK;
		}
		// ERROR when the parent is not a data table visualizer, so the column is not drawn.
		return VisualizerReturnCode.ERROR;
	}


	/**
	 * Build column content
	 * 
	 * @param visualDoc
	 * @param children
	 * @return
	 */
	private Element buildContent(Document visualDoc, Node[] children) {
		Element content = visualDoc.createElement("SPAN");//$NON-NLS-1$
		Element cellContent = content;
		// An empty SPAN could collapse in the editor; a non-breaking space keeps the cell visible.
		if (children.length == 0) {
			// add non breaking space to avoid empty node  
			cellContent.appendChild(visualDoc
					.createTextNode(String.valueOf('\u00A0')));
		}
		for (int i = 0; i < children.length; i++) {
			cellContent.appendChild(children[i]);
		}
		return content;
	}

}
