/*
 * Models one data series of a graph data element as four string properties: id, attribute name,
 * grouping operation and series name. setNode lets the base class bind the node and then copies
 * the four values from its attributes. After that, the setters change only the in-memory fields in
 * this class. ODCGraphDrawData creates one of these for each matching child element and adds it to
 * its own child list.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCGraphDrawDataSeries extends AbstractODCControl implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCGraphDrawDataSeries_Graph_Data_Series_1; 

	/** local tag name */
	public static final String TAG_NAME = "graphDrawDataSeries"; //$NON-NLS-1$

	/** id prefix */
	public static final String ID_PREFIX = "graphDrawDataSeries"; //$NON-NLS-1$

	// ===============================================================================
	// INSTANCE
	// ===============================================================================
	private String fId;
	private String fAttributeName;
	/**
	 * Filled from the "groupOperation" attribute, so the field name and the attribute name differ.
	 */
	private String fGroupingOperation;
	private String fSeriesName;
	
	// ===============================================================================
	// PUBLIC
	// ===============================================================================	
	@Override
	public String getId() {
		// Overrides the base getter and returns the value read in setNode or the last one passed
		// to setId.
		return fId;
	}

	@Override
	public void setId(String id) {
		fId = id;
	}

	public String getAttributeName()
	{
		return fAttributeName;
	}

	public void setAttributeName(String attributeName)
	{
		fAttributeName = attributeName;
	}

	public String getGroupingOperation()
	{
		return fGroupingOperation;
	}

	public void setGroupingOperation(String groupingOperation)
	{
		fGroupingOperation = groupingOperation;
	}

	public String getSeriesName() {
		return fSeriesName;
	}

	public void setSeriesName(String seriesName) {
		fSeriesName = seriesName;
	}

	/**
	 * @see AbstractODCControl#getInsertCommand(NodeFactory)
	 */
	protected HTMLCommand getInsertCommand(NodeFactory odcFactory) {
		// Inserted as a solid control, not through the container command that ODCTabbedPanel uses.
		return new InsertODCSolidCommand(odcFactory);
	}

	/**
	 * @see AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return TAG_NAME;
	}

	/**
	 * @see AbstractODCControl#getIdPrefix()
	 */
	@Override
	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	@Override
	public void setNode(Node node)
	{
		super.setNode(node);
		// Every call overwrites all four fields, so binding to another node replaces each value.
		fId = getAttribute("id");
		fAttributeName = getAttribute("attributeName");
		fGroupingOperation = getAttribute("groupOperation");
		fSeriesName = getAttribute("seriesName");
	}

}
