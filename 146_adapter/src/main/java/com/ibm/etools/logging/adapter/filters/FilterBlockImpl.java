package com.ibm.etools.logging.adapter.filters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.util.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Groups rules and nested blocks under AND or OR, evaluating them in document order.
 */
public class FilterBlockImpl extends FilterElementImpl implements IFilterBlock {

	/* IBMFilterBlock allows multiple FilterElements to be grouped and
	 * applied using an operation
	 */
	public static final String AND	= "AND";
	public static final String OR = "OR";
	
	/* FilterBlocks may be the root of a tree or a subset of a tree.  As
	 * subsets, they hold multiple FilterRule's to evaluate.
	 */
	private List childFilters = new ArrayList();
	
	public void prepareFilter(final Element node) throws AdapterInvalidConfig {
		
		super.prepareFilter(node);
		
		// A block accepts only the exact, case-sensitive strings AND and OR, even though the
		// parent only requires the operator to be non-empty.
		if (!(getOperator().equals(AND) || getOperator().equals(OR)))
		{
			// Invalid operator found
			AdapterPlugin.logError(LogMessages.IBMGAFilter_FilterRuleBlock_Invalid_Operator_ERROR_);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_FilterRuleBlock_Invalid_Operator_ERROR_", getOperator())); //$NON-NLS-1$
		}
		
		//	create a list of list components to be executed
		childFilters = new ArrayList();
		
		// get the filter rules from the tree
		final NodeList children = node.getChildNodes();
		Element child;

		// Children that are neither a block nor a rule are ignored, unlike at the root level,
		// where they raise an error.
		for (int i = 0; i < children.getLength(); i++)
		{
			child = null;
			try {
				child = (Element)children.item(i);
			} catch (ClassCastException e) {
				continue;
			}
			if (child.getNodeName().endsWith(Messages.getString("IBMGAFilterRuleBlockElementTagName"))) //$NON-NLS-1$
			{
				IFilterElement element = new FilterBlockImpl();
				element.prepareFilter(child);
				childFilters.add(element);
			}
			else
				
				if (child.getNodeName().endsWith(Messages.getString("IBMGAFilterRuleElementTagName"))) //$NON-NLS-1$
				{
					IFilterElement element = new FilterAtomImpl();
					element.prepareFilter(child);
					childFilters.add(element);
				}
		}
	}
	
	/**
	 * @return Returns the filterElements.
	 */
	public List getFilterElements() {
		return childFilters;
	}
	/**
	 * @param element The filterElement to add.
	 */
	public void addFilterElement(IFilterElement element) 
	{
		childFilters.add(element);
	}
	
	public boolean evaluateFilter()
	{
		return processFilterElement(this);
	}
	
	private boolean processFilterElement(IFilterElement element)
	{
		String operator;
		
		
		try
		{
			final IFilterBlock filterBlock = (IFilterBlock)element;
			operator = filterBlock.getOperator();
			
			// The operator was checked in prepareFilter; reaching the final return false means it
			// was changed later through setOperator.
			if (operator.equals(AND))
			{
				return and(filterBlock);
			}
			
			else if (operator.equals(OR))
			{
				return or(filterBlock);
			}
		}
		catch (ClassCastException ex)
		{
			final IFilterAtom filterAtom = (IFilterAtom)element;
			return filterAtom.evaluateFilter();
		}
		return false;
	}
	private boolean and(IFilterBlock filter){
		
		// This method loops through all the filter elements under this block
		// applying the AND operation between all the filter elements.
		
		IFilterElement item;
		
		final Iterator it = filter.getFilterElements().iterator();
		
		while (it.hasNext())
		{
			item = (IFilterElement)it.next();
			// Stops at the first false child. With no children the block yields !negated, true
			// unless negated.
			if (!processFilterElement(item))
			{
				
				// a false condition was encountered, terminate the logic and return the negated value
				return (filter.isNegated());
			}
		}
		// all the filter rules returned true, return the not negated value
		return (!filter.isNegated());
	}
	
	private boolean or(IFilterBlock filter){
		
		// This method loops through all the filter elements under this block
		// applying the OR operation between all the filter elements.
		
		IFilterElement item;
		
		final Iterator it = filter.getFilterElements().iterator();
		
		while (it.hasNext())
		{
			item = (IFilterElement)it.next();
			// Stops at the first true child. With no children the block yields negated, false
			// unless negated.
			if (processFilterElement(item))
			{
				// a true condition was encountered, terminate the logic and return the not negated value
				return (!filter.isNegated());
			}
		}
		// all the filter rules returned false, return the negated value
		return (filter.isNegated());
	}
}
