/*
 * Models a graph-data element and its child controls. setNode reads the "grouped" attribute and
 * builds the children in two passes: first the series elements that share the element's own
 * namespace prefix, then any f:convertDateTime or f:convertNumber converters. Series are addressed
 * by a series index, which addDataSeries, getDataSeries and removeDataSeries map to a child index,
 * shifting it by one when a non-series child comes before that position. The focused child index
 * is only stored and returned.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCGraphDrawData extends AbstractODCControl implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCGraphDrawData_Graph_Data_1; 

	/** local tag name */
	public static final String TAG_NAME = "graphDrawData"; //$NON-NLS-1$

	/** id prefix */
	public static final String ID_PREFIX = "graphDrawData"; //$NON-NLS-1$

	// ===============================================================================
	// INSTANCE
	// ===============================================================================
	private Boolean		fGrouped;
	/**
	 * Holds the value last passed to setFocusToChild, and 0 until then.
	 */
	private int fFocusedChildIndex;
	// ===============================================================================
	// PUBLIC
	// ===============================================================================	
	public boolean isGrouped()
	{
		return getBooleanValue(fGrouped);
	}

	public void setGrouped(boolean grouped)
	{
		fGrouped = getBooleanObject(fGrouped, grouped);
	}

	/**
	 * @see AbstractODCControl#getInsertCommand(NodeFactory)
	 */
	protected HTMLCommand getInsertCommand(NodeFactory odcFactory) {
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
		fGrouped = getBooleanObjectAttribute("grouped");
		String odcPrefix = node.getPrefix();
		// A missing prefix becomes an empty string so the equals call below has a non-null
		// receiver.
		if (odcPrefix == null) {
			odcPrefix = ""; //$NON-NLS-1$
		}
		Node n = node.getFirstChild();
		while (n != null) {
			// The next sibling is fetched before the node is handled, and the loop moves on
			// through that saved reference.
			Node sibling = n.getNextSibling();
			// A series must have the parent's exact prefix, but its local name is compared
			// ignoring case.
			if (odcPrefix.equals(n.getPrefix()) &&
					ODCGraphDrawDataSeries.TAG_NAME.equalsIgnoreCase(n.getLocalName())) {
				ODCGraphDrawDataSeries child = new ODCGraphDrawDataSeries();
				child.setNode(n);
				addChild(child);
			}
			n = sibling;
		}
		// Converters are collected in a separate pass, so they land after every series whatever
		// the document order; for example, series A, convertNumber, series B gives children A, B,
		// converter.
		n = node.getFirstChild();
		while (n != null) {
			Node sibling = n.getNextSibling();
			// Converter tags need the literal prefix "f" and an exact-case local name.
			if ("f".equals(n.getPrefix()) && //$NON-NLS-1$
					"convertDateTime".equals(n.getLocalName())){ //$NON-NLS-1$
				ODCDateTimeConverter converter = new ODCDateTimeConverter();
				converter.setNode(n);
				addChild(converter);
			}
			if ("f".equals(n.getPrefix()) && //$NON-NLS-1$
					"convertNumber".equals(n.getLocalName())){ //$NON-NLS-1$
				ODCNumberConverter converter = new ODCNumberConverter();
				converter.setNode(n);
				addChild(converter);
			}
			n = sibling;
		}
	}

	@Override
	public int getFocusedChildIndex() {
		return fFocusedChildIndex;
	}

	@Override
	public void setFocusToChild(int i) {
		this.fFocusedChildIndex = i;
	}

	public void addDataSeries(int dataSeriesIndex, ODCGraphDrawDataSeries dataSeries){
		boolean hasPrecedingConverter = false;
		// Only the children before the target position are checked; the first non-series child
		// found ends the scan.
		for(int i = 0; i < dataSeriesIndex; ++i){
			ODCControl control = getChild(i);
			if(!(control instanceof ODCGraphDrawDataSeries)){
				hasPrecedingConverter = true;
				break;
			}
		}
		// For children [converter, S0] and index 1, child 0 is a converter, so the new series goes
		// in at child position 2.
		if(hasPrecedingConverter){
			addChild(dataSeriesIndex + 1, dataSeries);
		}else{
			addChild(dataSeriesIndex, dataSeries);
		}
	}

	/** Counterpart of addDataSeries (written, B107: what ODCGraphDrawSeriesAttrPage calls): removes the series at a series index. */
	public ODCControl removeDataSeries(int dataSeriesIndex){
		ODCControl series = getDataSeries(dataSeriesIndex);
		int index = indexOfChild(series);
		// Returns null when the looked-up series is not among the children.
		return index < 0 ? null : removeChild(index);
	}

	public ODCControl getDataSeries(int dataSeriesIndex){
		boolean hasPrecedingConverter = false;
		for(int i = 0; i < dataSeriesIndex; ++i){
			ODCControl control = getChild(i);
			if(!(control instanceof ODCGraphDrawDataSeries)){
				hasPrecedingConverter = true;
				break;
			}
		}
		// For children [S0, S1, converter] and index 1, child 0 is a series, so child 1 is
		// returned unchanged.
		if(hasPrecedingConverter){
			return getChild(dataSeriesIndex + 1);
		}else{
			return getChild(dataSeriesIndex);
		}
	}
	
}
