package com.ibm.etools.logging.adapter.filters;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
import com.ibm.etools.logging.adapter.util.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A single rule: the evaluator class named in the configuration compares a value read from the
 * event (left) with a configured value (right) using the operator.
 */
public class FilterAtomImpl extends FilterElementImpl implements IFilterAtom {
	
	/* class name of the filter and the filtered value */
	private String implementationClassname;
	private List attributePath;
	private String leftOperand;
	private String rightOperand;
	
	private IFilterType evaluator;
	
	public void prepareFilter(Element node) throws AdapterInvalidConfig
	{	
		// get the operator from the parent
		super.prepareFilter(node);
		
		// each FilterAtomImpl has a FilterType
		// the implementationClassname is the classname to create to do the filter processing
		implementationClassname = (
				node.getAttribute(Messages.getString("IBMGAImplementationClassAttributeName"))); //$NON-NLS-1$
		// An empty class name becomes null, and Class.forName(null) then throws
		// NullPointerException instead of the class-not-found error.
		if (implementationClassname == null || implementationClassname.equals(""))
			implementationClassname = null;
		
		Class filterClassObject;
		try {
			filterClassObject = Class.forName(implementationClassname);
			// A loaded class that does not implement IFilterType fails here with
			// ClassCastException, which is not turned into AdapterInvalidConfig.
			evaluator = (IFilterType) filterClassObject.newInstance();
		} catch (ClassNotFoundException e) {
			AdapterPlugin.logError(LogMessages.IBMGAFilter_FilterType_Class_Not_Found_ERROR_);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_FilterType_Class_Not_Found_ERROR_", implementationClassname)); //$NON-NLS-1$
		} catch (InstantiationException ie) {
			AdapterPlugin.logError(LogMessages.IBMGAFilter_FilterType_Class_Instantiation_ERROR_);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_FilterType_Class_Instantiation_ERROR_", implementationClassname, ie.getMessage())); //$NON-NLS-1$
		} catch (IllegalAccessException iae) {
			AdapterPlugin.logError(LogMessages.IBMGAFilter_FilterType_Class_Instantiation_ERROR_);
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_FilterType_Class_Instantiation_ERROR_", implementationClassname, iae.getMessage())); //$NON-NLS-1$
		}
		
		// the leftOperand of a FilterAtomImpl is the value in the log file,
		// it is found in in the attributePath
		
		// the rightOperand of a FilterAtomImpl is the value the leftOperand is compared to
		rightOperand = (node.getAttribute(Messages.getString("IBMGAAttributeValueAttributeName"))); //$NON-NLS-1$
		// The value may be empty; only a null attribute is rejected.
		if (rightOperand == null)
		{
			AdapterPlugin.logError(LogMessages.IBMGAFilter_FilterRule_Invalid_No_Value_ERROR_);
			// throw a new exception
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_FilterRule_Invalid_No_Value_ERROR_")); //$NON-NLS-1$
		}
		
		/* The attributePath is a list of tags to drill down into a CBE to find the
		 * leftOperand or value to compare to the rightOperand.
		 */
		//	FilterRule contains the AttributePath
		final NodeList children = node.getChildNodes();
		
		for (int i = 0; i < children.getLength(); i++)
		{
			Element child = null;
			try
			{
				child = (Element)children.item(i);
			}
			catch (ClassCastException ex)
			{
				// If not an Element, then not of interest; continue
				continue;
			}
				
			// The path form appends one entry per text node under each node element, so nested CBE
			// properties can be addressed in document order.
			if (child.getNodeName().endsWith(Messages.getString("IBMGAttributeNamePathElementTagName")))  //$NON-NLS-1$
			{
				/* So, a complex mapping value is possible to be built for a leftOperand, but
				 * an atomic look-up structure must exist in the CBE 
				 */
				
				final NodeList grandChildren = child.getChildNodes();
				
				// iterate through the tree to locate all involved attributes
				for (int j = 0; j < grandChildren.getLength(); j++)
				{
					Element attrElement = null;
					try
					{
						attrElement = (Element)grandChildren.item(j); 
					}
					catch(ClassCastException ex)
					{
						continue;	// if not an Element, then not of interest; ignore
					}
					
					// Look for the Attribute Nodes
					if (attrElement.getNodeName().endsWith(Messages.getString("IBMGANodeElementTagName"))) //$NON-NLS-1$
					{
						
						final NodeList greatGrandChildren = attrElement.getChildNodes();
						
						// since we are looking at attribute nodes, there should be only one of them at this level
						for (int k = 0; k < greatGrandChildren.getLength(); k++)
						{
							CharacterData attrName = null;
							try
							{
								attrName = (CharacterData)greatGrandChildren.item(k);
							}
							catch (ClassCastException ex)
							{
								continue;	// not an AttributeNode element, continue
							}
							
							// There should be only one character data element for each attributeNode
							if(attributePath == null)
							{
								// The first text node starts the list; later ones, across all node
								// elements, are appended to it.
								attributePath = new ArrayList();
								// add the attribute name containded in the tag
								attributePath.add(attrName.getData());		
							}
							else
							{
								attributePath.add(attrName.getData());	// append the attribute name to the attributePath list
							}
						}
						
					}
				}
				
			}
			
			else
				if (child.getNodeName().endsWith(Messages.getString("IBMGAttributeNameElementTagName")))  //$NON-NLS-1$
				{
					// FilterAtom contains an AttributeName
					
					final NodeList grandChildren = child.getChildNodes();
					
					// The plain attribute-name form keeps only the first text node, and only when
					// no path was set before.
					for (int j = 0; j < grandChildren.getLength(); j++)
					{
						CharacterData attrName = null;
						try
						{
							attrName = (CharacterData)grandChildren.item(j);
						}
						catch (ClassCastException ex)
						{
							continue;	// if not character data, then not of interest; ignore
						}
						
						// There should be only one character data element for each attributeNode
						if(attributePath == null)
						{
							// When no text node is found, attributePath stays null.
							attributePath = new ArrayList(1);
							// add the attribute name containded in the tag
							attributePath.add(attrName.getData());
						}

					}
				}
			
		}

		// verify that the operator is part of the list of valid operators
		// the operator may be valid for the parent, but the FilterType may not understand it
		String[] ops = evaluator.getOperators();
		int j;
		// Stops at the first evaluator operator equal to this rule's operator; j equals ops.length
		// only when none matches.
		for (j = 0; j < ops.length && !ops[j].equals(getOperator()); j++) { }
		
		if (j == ops.length)
		{
			AdapterPlugin.logError(LogMessages.IBMGAFilter_FilterRule_Invalid_Operator_ERROR_);
			// The error names the last path entry; if no attribute path was configured,
			// attributePath is null and this throws NullPointerException.
			throw new AdapterInvalidConfig(Messages.getString("IBMGAFilter_FilterRule_Invalid_Operator_ERROR_", //$NON-NLS-1$
					(String)(attributePath.get(attributePath.size() - 1)), getOperator())); //$NON-NLS-1$
		}
	}
	
	/**
	 * @return Returns the leftOperand.
	 */
	public String getLeftOperand() {
		return leftOperand;
	}
	/**
	 * @return Returns the rightOperand.
	 */
	public String getRightOperand() {
		return rightOperand;
	}
	
	/**
	 * @param left The leftOperand to set.
	 */
	public void setLeftOperand(String left) {
		leftOperand = left;
	}
	
	/**
	 * @param right The rightOperand to set.
	 */
	public void setRightOperand(String right) {
		rightOperand = right;
	}
	
	/**
	 * @param obj The attributePath to set.
	 */
	public void setAttributePath(List obj) {
		attributePath = obj;
	}
	/**
	 * @return Returns the attributePath
	 */
	public List getAttributePath() {
		return attributePath;
	}
	
	/**
	 * The result comes straight from the evaluator; this rule's negated flag is not applied here.
	 */
	public boolean evaluateFilter()
	{
		return evaluator.processRule(this);
	}
}
