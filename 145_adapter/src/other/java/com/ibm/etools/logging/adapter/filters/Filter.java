package com.ibm.etools.logging.adapter.filters;

import com.ibm.etools.logging.adapter.IFilter;

import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Filter process unit in the Log Adapter framework
 *
 */
public class Filter extends ProcessUnit implements IFilter
{
    /**
     * Updates the information stored for this process unit
     */
    public void update() throws AdapterInvalidConfig
    {
        super.update();
        
        // Get the XML configuration for the filter...
        Element config = getConfiguration();

        // Check that the root element name is correct for a filter configuration
        if (!config.getNodeName().equals(com.ibm.etools.logging.adapter.util.
        		Messages.getString("IBMGAFilterTagName")))
        {
            // A root element with any other name rejects the whole configuration, and no rules are
            // prepared.
            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.
            		Messages.getString("IBMGAFilter_Preparation_No_Filter_Element_ERROR_",com.ibm.etools.logging.adapter.util.
                    		Messages.getString("IBMGAFilterTagName")));
        }
        else
        {
            // Step through this list, looking for rules to process...
            prepareFilters(config.getChildNodes());
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.hyades.logging.adapter.impl.ProcessUnit#testProcessEventItems(java.lang.Object[])
     */
    public Object[] testProcessEventItems(Object[] items) throws AdapterInvalidConfig
    {
        // A test run passes items through unchanged and evaluates no rule.
        return items;
    }
    
    /**
     * Prepares the filter from the XML elements found in its configuration XML data
     * @param nodes - List of top-level block and top-level filter rule XML elements
     */
    protected void prepareFilters(NodeList nodes) throws AdapterInvalidConfig
    {       
        int len = nodes.getLength();
        if (len > 0)
        {
                for (int i = 0; i < len; i++)
                {
                    Element e = null;
                    try
                    {
                        // Only element children are rule definitions. Text and comment nodes fail
                        // the cast and are skipped.
                        e = (Element)nodes.item(i);
                    }
                    catch (ClassCastException ex) { continue; /* ignore leaf nodes */ }
                    if (e != null)
                    {
                        // Tag names are matched by suffix, so a namespace-prefixed tag still
                        // matches. Any element name other than a block or a rule rejects the
                        // configuration.
                        if (e.getNodeName().endsWith(com.ibm.etools.logging.adapter.util.Messages
                        		.getString("IBMGAFilterRuleBlockElementTagName")))
                        {
                            rootFilter = new FilterBlockImpl();
                            
                        }
                        else if (e.getNodeName().endsWith(com.ibm.etools.logging.adapter.util.Messages
                        		.getString("IBMGAFilterRuleElementTagName")))
                        {
                            rootFilter = new FilterAtomImpl();
                        }
                        else
                            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.Messages
                            		.getString("IBMGAFilter_Preparation_Invalid_Filter_Element_ERROR_",e.getNodeName()));
                        rootFilter.prepareFilter(e);
                    }
                }
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.hyades.logging.adapter.impl.ProcessUnit#processEventItems(java.lang.Object[])
     */
    public Object[] processEventItems(Object[] items)
    {
        for (int i = 0; i < items.length; i++)
        {
            // Every item must be a CommonBaseEvent. Left operands are refreshed from this event
            // before the tree is evaluated, so a rule never sees the previous event's values.
            CommonBaseEvent event = (CommonBaseEvent)items[i]; 
            updateFilterWithCBEContent(rootFilter, event); // Just uses the main rule to evaluate...
            // Rejected events become null entries in place rather than being removed. The array
            // keeps its length, and anything reading it afterwards has to skip nulls.
            if (!rootFilter.evaluateFilter()) // False result, means that we remove the event...
                items[i] = null;
        }   
        return items; // return filtered events array
    }   
    
    /**
     * Traverses through the filter trees and updates any filter rules which have left-operands as paths to attributes.
     * @param filterElement - The filter element to check. There are two possible conditions for this:
     * <p><ul>
     * <li>- Casted to IFilterBlock - if so, cycle through the list of filter rules and recurse-down (going deeper on
     * the block path, depth-first) on each
     * <li>- Casted to IFilterAtom - if so, perform a <code>CBEHelper.getValueFromPath</code> and set the
     * obtained value as the atom's left-side operand
     * </ul><p>
     * @param event - The Common Base Event which contains all of the info about an event
     */
    protected void updateFilterWithCBEContent(IFilterElement filterElement, CommonBaseEvent event)
    {
        try
        {
            // The ClassCastException decides the branch, so any element that is not a block is
            // treated as an atom. Blocks are walked depth-first, and every atom in the tree gets a
            // fresh left operand.
            IFilterBlock block = (IFilterBlock)filterElement;
            List filterElements = block.getFilterElements(); // Loop through rules contained in block
            for (IFilterElement i : (List<IFilterElement>)filterElements)
                updateFilterWithCBEContent(i, event);
        }
        catch (ClassCastException ex)
        {
            IFilterAtom atom = (IFilterAtom)filterElement;
            // A path that resolves to nothing sets the left operand to null, and the filter type
            // then evaluates against null.
            atom.setLeftOperand(com.ibm.etools.logging.adapter.filters.CBEHelper.getValueFromPath(event,atom.getAttributePath()));            
        }
    }
    
    private IFilterElement rootFilter;
}
