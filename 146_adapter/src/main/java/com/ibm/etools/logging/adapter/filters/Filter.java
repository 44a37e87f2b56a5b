package com.ibm.etools.logging.adapter.filters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.IFilter;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.util.Messages;

import java.util.Iterator;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Filters incoming CBEs against a tree of filter rules built from the
 * filter configuration element.
 */
public class Filter extends ProcessUnit implements IFilter {
	
	/**
	 * Only the last rule or rule block among the configuration's children survives; each one
	 * replaces the previous root.
	 */
	private IFilterElement rootFilter;
	
	public Filter() {
		super();
		
	}
	
	/**
	 * Rejects a configuration whose element is not the filter tag before building the rule tree
	 * from its children.
	 */
	public void update() throws AdapterInvalidConfig
	{
		super.update();

		final Element element = getConfiguration();
		
		if (!element.getNodeName().equals( Messages.getString("IBMGAFilterTagName"))) //$NON-NLS-1$
		{
			AdapterPlugin.logError(LogMessages.IBMGAFilter_Preparation_No_Filter_Element_ERROR_);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_Preparation_No_Filter_Element_ERROR_", Messages.getString("IBMGAFilterTagName"))); //$NON-NLS-1$ //$NON-NLS-2$
		}

		final NodeList filters = (element.getChildNodes());
		
		prepareFilters(filters);
	}
	
	public Object[] testProcessEventItems( final Object[] eventItems) throws org.eclipse.hyades.logging.adapter.AdapterInvalidConfig
	{
		// Passes events through unchanged; no rules are applied in test mode.
		return eventItems;
	}
	
	/*
	 * Locates the elements of a filter configuration and builds the filter elements
	 * from the DOM nodes.
	 */
	protected void prepareFilters(NodeList filters) throws org.eclipse.hyades.logging.adapter.AdapterInvalidConfig
	{
		final int filterCount = filters.getLength();
		Element filter;
		
		if (filterCount <= 0)
		{
			return;
		}
		// Non-Element children such as whitespace text fail the cast and are skipped.
		for (int i = 0; i < filterCount; ++i) 
		{
			filter = null;
			try {
				filter = (Element)filters.item(i);
			} catch (ClassCastException ex) {
				//	If not an Element, then not of interest; continue
				continue;
			}
			if (filter != null) 
			{
				if (filter.getNodeName().endsWith(Messages.getString("IBMGAFilterRuleBlockElementTagName"))) //$NON-NLS-1$
				{
					rootFilter = new FilterBlockImpl();	
				}
				else if (filter.getNodeName().endsWith(Messages.getString("IBMGAFilterRuleElementTagName"))) //$NON-NLS-1$
				{
					rootFilter = new FilterAtomImpl();
				}
				else
				{
					AdapterPlugin.logError(LogMessages.IBMGAFilter_Preparation_Invalid_Filter_Element_ERROR_);
					throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_Preparation_Invalid_Filter_Element_ERROR_", filter.getNodeName())); //$NON-NLS-1$
				}
				
				rootFilter.prepareFilter(filter);	
				
			}
		}
	}
	
	/**
	 * Filtered-out events are set to null in place, so the returned array keeps its length and
	 * callers must skip nulls. The array must hold only CommonBaseEvent objects, and rootFilter
	 * must have been prepared, or this throws.
	 */
	public Object[] processEventItems(final Object[] cbes) 
	{
		
		for (int i = 0; i < cbes.length; i++)
		{
			final CommonBaseEvent cbe = (CommonBaseEvent) cbes[i];
			// Map the CBE into the filters
			updateFilterWithCBEContent(rootFilter, cbe);

			// Check to see if the filters make this event pass.
			if (!rootFilter.evaluateFilter())
			{
				// Remove this event from the result set.
				cbes[i] = null;
			}
		}
		return cbes;
	}
	
	/*
	 * Recursively sets the left operands of the filter tree from the CBE content.
	 */
	protected void updateFilterWithCBEContent(IFilterElement element, CommonBaseEvent cbe) 
	{
		// The cast tells blocks from atoms: a block recurses into its children, and anything else
		// must be an atom that takes its left operand from the event.
		try {
			final IFilterBlock block = (IFilterBlock) element;
			for (Iterator iter = block.getFilterElements().iterator(); iter.hasNext();) {				
				updateFilterWithCBEContent((IFilterElement) iter.next(), cbe);
			}
			
		} catch (ClassCastException ex) {
			
			final IFilterAtom atom = (IFilterAtom) element;
			atom.setLeftOperand(CBEHelper.getValueFromPath(cbe, atom.getAttributePath()));
			
		}
	}

}
