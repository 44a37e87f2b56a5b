package com.ibm.etools.logging.adapter.filters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The filter atom implementation, representing a single filter rule
 *
 */
public class FilterAtomImpl extends FilterElementImpl implements IFilterAtom
{
    /**
     * Prepares the Filter element from the passed in <code>Element</code>. The implementation class,
     * the attribute value, the attribute name (or attribute name path) and the operator are read;
     * if they are invalid, an <code>AdapterInvalidConfig</code> is thrown.
     * 
     * @param filterRuleElement - the root XML element representing the filter rule
     */
    public void prepareFilter(Element filterRuleElement) throws AdapterInvalidConfig
    {
        super.prepareFilter(filterRuleElement);
        
        // Prepare the implementation class first...
        implementationClassname = filterRuleElement.getAttribute(com.ibm.etools.logging.adapter.
        		util.Messages.
                getString("IBMGAImplementationClassAttributeName"));
        // An empty implementation attribute is treated the same as an absent one.
        if ((implementationClassname == null) ||
            (implementationClassname.equals("")))
            implementationClassname = null;
        
        // Now, obtain the instance value
        try
        {
            // Look for the Filter Type/encapsulated rule implementation of this atom...
            evaluator = (IFilterType)java.lang.Class.forName(implementationClassname).newInstance();
        }
        catch (ClassNotFoundException ex)
        {
            // A class that cannot be loaded, instantiated or accessed rejects the configuration,
            // and the message names the class.
            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.Messages
            		.getString("IBMGAFilter_FilterType_Class_Not_Found_ERROR_",implementationClassname));
        }
        catch (InstantiationException ex)
        {
            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.Messages
            		.getString("IBMGAFilter_FilterType_Class_Instantiation_ERROR_",implementationClassname,ex.getMessage()));
        }
        catch (IllegalAccessException ex)
        {
            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.Messages
            		.getString("IBMGAFilter_FilterType_Class_Instantiation_ERROR_",implementationClassname,ex.getMessage()));
        }
               
        // Then, obtain the value
        rightOperand = filterRuleElement.getAttribute(com.ibm.etools.logging.adapter.util.Messages.
                getString("IBMGAAttributeValueAttributeName"));
        if (rightOperand == null)
            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.Messages.
                    getString("IBMGAFilter_FilterRule_Invalid_No_Value_ERROR_"));
        
        // Get the list of child XML elements
        NodeList childElements = filterRuleElement.getChildNodes();
        
        // Now, loop through the rule's children...
        for (int j = 0; j < childElements.getLength(); j++)
        {
            Element child = null;
            try
            {
                // Only element children are read. Whitespace and other non-element nodes between
                // them fail the cast and are skipped.
                child = (Element)childElements.item(j);
            }
            catch (ClassCastException ex) { continue; /* ignore leaf nodes */ }
            
            // Tags are matched by suffix here as well, so namespace prefixes are accepted.
            if (child.getNodeName().endsWith(com.ibm.etools.logging.adapter.util.Messages.
                    getString("IBMGAttributeNamePathElementTagName")))
            {
                // Prepare the attribute name path and parse any attribute path children
                NodeList childList = child.getChildNodes();
                for (int k = 0; k < childList.getLength(); k++)
                {
                    Element path = null;
                    try
                    {
                        path = (Element)childList.item(k);
                    }
                    catch (ClassCastException ex) { continue; /* ignore leaf nodes */ }
                    if (path.getNodeName().endsWith(com.ibm.etools.logging.adapter.util.Messages.
                            getString("IBMGANodeElementTagName")))
                    {
                        // Every character-data child of every node element is appended in document
                        // order, building the path from root to leaf. Example: nodes
                        // "CommonBaseEvent", "situation", "categoryName". Text is stored as is,
                        // without trimming, so surrounding whitespace becomes part of an entry.
                        NodeList pathElements = path.getChildNodes();
                        for (int m = 0; m < pathElements.getLength(); m++)
                        {
                            CharacterData text = null;
                            try
                            {
                                text = (CharacterData)pathElements.item(m);
                            }
                            catch (ClassCastException ex) { continue; /* ignore non-character nodes */ }
                            
                            // Each node's text is appended to the attribute path...
                            if (attributePath == null)
                            {
                                attributePath = new ArrayList();
                                attributePath.add(text.getData());
                            }
                            else
                                attributePath.add(text.getData());
                        }
                    }
                }
            }
            else if (child.getNodeName().endsWith(com.ibm.etools.logging.adapter.
                    util.Messages.getString("IBMGAttributeNameElementTagName")))
            {
                // A single attribute name is used as the path
                NodeList childTextNodes = child.getChildNodes();
                // A single attribute name seeds the path only when no path exists yet, and only
                // its first text child is kept. If it comes after a path element it is ignored. If
                // it comes before one, the later path nodes are appended after it.
                for (int k = 0; k < childTextNodes.getLength(); k++)
                {
                    CharacterData text = null;
                    try
                    {
                        text = (CharacterData)childTextNodes.item(k);
                    }
                    catch (ClassCastException ex) { continue; /* ignore non-character nodes */ }
                    
                    // Only set if no path has been built yet...
                    if (attributePath == null)
                    {
                        attributePath = new ArrayList(1);
                        attributePath.add(text.getData());
                    }
                }
            }
        }
        
        // Finally, make sure we support the operator...
        String[] operationNames = evaluator.getOperators(); // List of names of the possible operations
        // opMatch stays true while no supported operator equals getOperator(), and the loop stops
        // at the first match. Example: operators {"equals", "contains"} with operator "contains"
        // fails at p = 0, matches at p = 1, and leaves opMatch false. An empty operator list
        // always rejects the rule.
        boolean opMatch = true;
        int p = 0;
        while ((opMatch) && (p < operationNames.length))
            opMatch = !(operationNames[p++]).equals(getOperator()); // Look for a good match on the operation
            
        // Still unmatched means the operator is not supported...
        if (opMatch)
            throw new AdapterInvalidConfig(com.ibm.etools.logging.adapter.util.Messages.
                    getString("IBMGAFilter_FilterRule_Invalid_Operator_ERROR_",
                            (String)attributePath.get(attributePath.size() - 1),getOperator()));
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.filters.IFilterAtom#getLeftOperand()
     */
    public String getLeftOperand()
    {
        return leftOperand;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.filters.IFilterAtom#getRightOperand()
     */
    public String getRightOperand()
    {
        return rightOperand;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.filters.IFilterAtom#setLeftOperand(java.lang.String)
     */
    public void setLeftOperand(String leftOperand)
    {
        this.leftOperand = leftOperand;
    }
    
    /**
     * Set the right-operand for the filter atom element
     * @param rightOperand - string value to set
     */
    public void setRightOperand(String rightOperand)
    {
        this.rightOperand = rightOperand;
    }   
    
    /**
     * Set the attribute path for the filter atom
     * @param path - The path structure obtained from the Document Object Model XML content
     */
    public void setAttributePath(List path)
    {
        attributePath = path;
    }
    
    /**
     * Get the attribute path used to load the left-operand from the Common Base Event
     * @return attributePath - List of strings
     */
    public List getAttributePath()
    {
        return attributePath;
    }
    
    /** 
    * Evaluates this filter rule with its filter type implementation and returns the result
    * @return boolean representing the result of the filter evaluation
    */
    public boolean evaluateFilter()
    {
        // Filter.updateFilterWithCBEContent sets the left operand from the current event before
        // this is called, and the filter type compares it against the right operand.
        return evaluator.processRule(this); 
    }
    
    /**
     * The path into the Common Base Event object in order
     * to get the left operand for the predicate representing this
     * filter atom
     */
    private List attributePath;
    
    /**
     * The left operand for the predicate represented
     * by this filter atom. This is evaluated against a 
     * String representation of the right operand in 
     * the implementation class
     */
    private String leftOperand;
    
    /**
     * The right operand for the predicate represented
     * by this filter atom. This is evaluated against a 
     * String representation of the left operand in 
     * the implementation class
     */
    private String rightOperand;
    
    /**
     * The classname for the implementation
     * used to perform the filter rule evaluation
     */
    private String implementationClassname;
    
    /**
     * The actual object used to perform the rule evaluation
     */
    private IFilterType evaluator;
}
