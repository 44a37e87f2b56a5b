/*
 * Models a graphDraw tag. setNode reads the id, size, titles, chart flags and axis settings from
 * the node's attributes, then builds child controls from its graphDrawLabels and graphDrawData
 * elements. Setters change only the in-memory fields; width, height and y-axis divisions are
 * checked first and throw ODCAttributeValueException without storing a rejected value. Boolean
 * options are held as Boolean objects, so an absent attribute (null) stays distinct from an
 * explicit false, while the is-methods report absent as false. Insertion uses an
 * InsertODCSolidCommand, and with no getIdPrefix override, generated ids use the base class's
 * empty prefix.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCGraphDraw extends AbstractODCControl 
		implements ODCControl, ODCNames {
	
	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCGraphDraw_Graph_1; 
	

	private String fId; // control id
	private String fWidth; // graph width
	private String fHeight;
	private String fTitle; // graph title
	private String fXAxisTitle; // x-axis title
	private String fYAxisTitle; // y-axis title
	/**
	 * Null when the attribute is missing or empty, as for the other Boolean fields below.
	 */
	private Boolean fShowPie;
	private Boolean fShowBar;
	private Boolean fShowLine;
	private String fFirstChart;
	private String fYAxisDivisions; 
	private Boolean fSplitYAxis;
	private Boolean fShowLegend;
	private Boolean fShowLabel;
	

	public String getId() {
		return fId;
	}

	public void setId(String id) {
		fId = id;
	}

	public String getWidth() {
		return fWidth;
	}

	public void setWidth(String width) throws ODCAttributeValueException {
		// Null or empty passes. A trailing % is dropped and the rest must parse as an int from 0
		// to 32767, so 50% and 400 pass, while -5 or 40000% throw and leave fWidth unchanged.
		validateNonNegativeIntegerOrPercentageAttrValue(width);
		fWidth = width;
	}

	public String getHeight() {
		return fHeight;
	}

	public void setHeight(String height) throws ODCAttributeValueException {
		validateNonNegativeIntegerOrPercentageAttrValue(height);
		fHeight = height;
	}

	public String getTitle() {
		return fTitle;
	}

	public void setTitle(String key) {
		fTitle = key;
	}

	public String getXAxisTitle() {
		return fXAxisTitle;
	}

	public void setXAxisTitle(String key) {
		fXAxisTitle = key;
	}

	public String getYAxisTitle() {
		return fYAxisTitle;
	}

	public void setYAxisTitle(String key) {
		fYAxisTitle = key;
	}

	public boolean isShowPie() {
		return getBooleanValue(fShowPie);
	}

	public void setShowPie(boolean b) {
		// Keeps the existing Boolean when it already equals b, otherwise stores Boolean.TRUE or
		// FALSE, so even setShowPie(false) turns an absent attribute into an explicit one.
		fShowPie = getBooleanObject(fShowPie, b);
	}

	public boolean isShowBar() {
		return getBooleanValue(fShowBar);
	}

	public void setShowBar(boolean b) {
		fShowBar = getBooleanObject(fShowBar, b);
	}

	public boolean isShowLine() {
		return getBooleanValue(fShowLine);
	}

	public void setShowLine(boolean b) {
		fShowLine = getBooleanObject(fShowLine, b);
	}

	public String getFirstChart() {
		return fFirstChart;
	}

	public void setFirstChart(String chart) {
		fFirstChart = chart;
	}
	
	public String getYAxisDivisions() {
		return fYAxisDivisions;
	}

	public void setYAxisDivisions(String yAxisDivisions) throws ODCAttributeValueException {
		// Unlike width and height, no % suffix is accepted here: 10 passes, but 10% fails to parse
		// and throws.
		validateNonNegativeIntegerAttrValue(yAxisDivisions);
		fYAxisDivisions = yAxisDivisions;
	}

	public boolean isSplitYAxis() {
		return getBooleanValue(fSplitYAxis);
	}

	public void setSplitYAxis(boolean b) {
		fSplitYAxis = getBooleanObject(fSplitYAxis, b);
	}

	public boolean isShowLegend() {
		return getBooleanValue(fShowLegend);
	}

	public void setShowLegend(boolean b) {
		fShowLegend = getBooleanObject(fShowLegend, b);
	}

	public boolean isShowLabel() {
		return getBooleanValue(fShowLabel);
	}

	public void setShowLabel(boolean b) {
		fShowLabel = getBooleanObject(fShowLabel, b);
	}

	protected HTMLCommand getInsertCommand(NodeFactory nodeFactory) {
		return new InsertODCSolidCommand(nodeFactory);
	}

	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return "graphDraw"; //$NON-NLS-1$
	}

	public void setNode(Node node) {
		super.setNode(node);
		
		fId = getAttribute("id"); //$NON-NLS-1$
		fTitle = getAttribute("title"); //$NON-NLS-1$
		fXAxisTitle = getAttribute("xaxisTitle"); //$NON-NLS-1$
		fYAxisTitle = getAttribute("yaxisTitle"); //$NON-NLS-1$
		fWidth = getAttribute("width"); //$NON-NLS-1$
		fHeight = getAttribute("height"); //$NON-NLS-1$
		fShowPie = getBooleanObjectAttribute("pie"); //$NON-NLS-1$
		fShowBar = getBooleanObjectAttribute("bar"); //$NON-NLS-1$
		fShowLine = getBooleanObjectAttribute("line"); //$NON-NLS-1$
		fFirstChart = getAttribute("firstChart"); //$NON-NLS-1$
		fYAxisDivisions = getAttribute("yaxisDivisions"); //$NON-NLS-1$
		fSplitYAxis = getBooleanObjectAttribute("splitYAxis"); //$NON-NLS-1$
		fShowLegend = getBooleanObjectAttribute("showLegend"); //$NON-NLS-1$
		fShowLabel = getBooleanObjectAttribute("showLabel"); //$NON-NLS-1$

		Node child;
		Node nextChild;

		// Children must carry the same namespace prefix as this element, and a parent with no
		// prefix is compared as the empty string.
		String odcPrefix = node.getPrefix();
		if (odcPrefix == null)
			odcPrefix = ""; //$NON-NLS-1$
		
		// get labels and data and add as children of this control
		for (child = node.getFirstChild(); child != null; child = nextChild) {
			nextChild = child.getNextSibling();			
				// Local names match ignoring case, and each match is appended with addChild, so
				// labels and data become children in document order, interleaved as they appear;
				// other child nodes are skipped.
				if (odcPrefix.equals(child.getPrefix()) && "graphDrawLabels".equalsIgnoreCase(child.getLocalName())) { //$NON-NLS-1$
					ODCGraphDrawLabel label = new ODCGraphDrawLabel();
					label.setNode(child);
					addChild(label);
				}
				if (odcPrefix.equals(child.getPrefix()) && "graphDrawData".equalsIgnoreCase(child.getLocalName())) { //$NON-NLS-1$
					ODCGraphDrawData data = new ODCGraphDrawData();
					data.setNode(child);
					addChild(data);
				}				
		}

	}
}
