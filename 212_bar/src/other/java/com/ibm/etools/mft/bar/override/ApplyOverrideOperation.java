/*
 * Rewrites override attributes in a broker archive's deployment descriptor from a name/value
 * Properties set, and logs each step into a MultiStatus. The constructor only prepares the status;
 * execute must be called to do the work. execute parses the archive's broker document into a table
 * that maps each compiled flow name to its ConfigurableProperty elements. It then applies every
 * override key to every flow, writes the changed document back to the archive and appends summary
 * lines. Fields hold per-run totals, so each instance serves one run.
 */
package com.ibm.etools.mft.bar.override;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.util.StatusUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ApplyOverrideOperation implements BARConstants, IBARNLConstants 
{
	private BrokerArchiveIOFile fArchive; 
	private Properties fOverrides; 
	private MultiStatus fResultStatus = null;
	/**
	 * Total number of element changes across all flows, not the number of distinct keys.
	 */
	private int fOverrideValuesUpdated = 0;
	/**
	 * Distinct override keys that matched at least one element; getValuesNotFoundCount uses it.
	 */
	private Set fValuesUsed = new HashSet(); 
	
	/**
	 * Adds a timestamp line and the heading message as children, so the status log starts with
	 * them before execute runs.
	 */
	public ApplyOverrideOperation(BrokerArchiveIOFile archive, Properties overrides, String target) 
	{
		fArchive = archive; 
		fOverrides = overrides; 
		
		String message; 
		Object data[] = { archive.getBARFileName(), target }; 
		message = BARPlugin.getInstance().getString("ApplyOverrideOperation.applyingOverrideValues", data); //$NON-NLS-1$
		fResultStatus = StatusUtil.createMultiStatus(message);
		
		IStatus subStatus = StatusUtil.createOkStatus(new Date().toString());
		fResultStatus.merge(subStatus);
		subStatus = StatusUtil.createOkStatus(message);
		fResultStatus.merge(subStatus);
	}
	
	public boolean execute() 
	{
		// Returns false before any summary line is added and leaves the archive unchanged.
		if( fArchive == null || fOverrides == null) 
			return false; 
		
		// get the broker document of the archive
		Document document = fArchive.getBrokerDocument(true);
		// map each compiled flow name to its configurable property elements
		Hashtable flowTable = parseBrokerXML(document);
		
		
		// Hashtable keys come out in no fixed order, so the order of per-flow status lines can
		// vary between runs.
		for( Iterator flowIterator = flowTable.keySet().iterator(); flowIterator.hasNext(); ) 
		{
			String flow = (String) flowIterator.next(); 
			List elements = (List) flowTable.get(flow); 
			applyOverrides(flow, elements); 
		}
		
		// The elements were changed in place inside this document, so setting it back stores every
		// change on the archive.
		fArchive.setBrokerDocument(document);
		
		// Create and return the status 
		String text; 
		fResultStatus.merge(StatusUtil.createOkStatus("")); //$NON-NLS-1$
		// The warning and error counts are always reported as the literal "0".
		text = BARPlugin.getInstance().getString("ApplyOverrideOperation.warnings", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		fResultStatus.merge(StatusUtil.createOkStatus(text));
		text = BARPlugin.getInstance().getString("ApplyOverrideOperation.errors", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		fResultStatus.merge(StatusUtil.createOkStatus(text));
		text = BARPlugin.getInstance().getString("ApplyOverrideOperation.numberOverridesPrcessed", new Object[]{ new Integer(fOverrideValuesUpdated) } );  
		fResultStatus.merge(StatusUtil.createOkStatus(text));
		text = BARPlugin.getInstance().getString("ApplyOverrideOperation.numberOverridesNotFound", new Object[]{ new Integer(getValuesNotFoundCount()) } ); 
		fResultStatus.merge(StatusUtil.createOkStatus(text));
		
		// Result depends only on the severities of the statuses merged into fResultStatus.
		return fResultStatus.isOK(); 
	}

	/**
	 * Counts the override names that did not match any configurable property.
	 * @return int
	 */
	private int getValuesNotFoundCount()
	{
		int count = 0; 
		// propertyNames also includes keys from the Properties defaults. Example: keys a, b and c,
		// where only a matched, gives 2.
		for( Enumeration enumeration = fOverrides.propertyNames(); enumeration.hasMoreElements(); )
		{
			String name = (String) enumeration.nextElement();
			if( !fValuesUsed.contains(name) )  
				count++; 
		}
		return count;
	}
	/**
	 * Applies all override values to the properties of one compiled flow.
	 * @param flow
	 * @param elements
	 */
	private void applyOverrides(String flow, List elements)
	{
		if( flow == null || elements == null) 
			return ; 
			
		String message; 
		fResultStatus.merge(StatusUtil.createOkStatus("")); //$NON-NLS-1$
		message = BARPlugin.getInstance().getString("ApplyOverrideOperation.applyingOverrideValuesCMF", flow + ".cmf"); //$NON-NLS-1$ //$NON-NLS-2$
		fResultStatus.merge(StatusUtil.createOkStatus(message));
		
		// Every key is tried against every flow, so a single key can change elements in several
		// flows.
		for( Enumeration enumeration = fOverrides.propertyNames(); enumeration.hasMoreElements(); )
		{
			String override = (String) enumeration.nextElement();
			String value = fOverrides.getProperty(override); 
			
			applyOverrides(flow, elements, override, value); 
					
		}	
	}

	/**
	 * Sets or removes the override value on every property element whose
	 * current override equals the key; an empty value removes it.
	 * @param flow
	 * @param elements
	 * @param key
	 * @param value
	 */
	private void applyOverrides(String flow, List elements, String key, String value)
	{
		if( key == null || flow == null || elements == null) 
			return; 
		
		for( Iterator iterator = elements.iterator(); iterator.hasNext(); )
		{
			Element element = (Element) iterator.next(); 
			String uri = element.getAttribute("uri"); //$NON-NLS-1$
			String override = element.getAttribute("override"); //$NON-NLS-1$
			
			
			// Elements are matched on their current override value, not on the uri attribute.
			if( override == null || !override.equals(key)) 
				continue;			
			
			IStatus status = null; 
			String message = null;
			
			
			// A null or empty value deletes the override attribute instead of setting it to an
			// empty string.
			if( value == null || "".equals(value)) //$NON-NLS-1$
			{
				element.removeAttribute("override");  //$NON-NLS-1$
				message = BARPlugin.getInstance().getString("ApplyOverrideOperation.removeOverrideValue", uri);  //$NON-NLS-1$
				status = StatusUtil.createOkStatus(message);
					 
			}
			else
			{
				Object data[] = {key, value, uri }; 
				message = BARPlugin.getInstance().getString("ApplyOverrideOperation.replacingOverrideValue", data); //$NON-NLS-1$
				// The attribute is rewritten in place, so a later key equal to the new value
				// matches this element again. With x=y and y=z, an element holding x ends at z
				// only if x is enumerated before y.
				element.setAttribute("override", value); //$NON-NLS-1$
				status = StatusUtil.createOkStatus(message);	
			}
			
			fValuesUsed.add(key);
			// Example: a key matching two elements in each of two flows adds 4 here but adds one
			// entry to fValuesUsed.
			fOverrideValuesUpdated++; 
			fResultStatus.merge(status);	
			
		}
	}
	
	public static Hashtable parseBrokerXML(Document doc)
	{
		Hashtable table = new Hashtable(); 
		if( doc == null ) 
			return table; 
		
		// get the broker element
		NodeList nl = doc.getElementsByTagName("Broker"); //$NON-NLS-1$
		if (nl == null)
		{
			return table;
		}
			
		// expect only one broker element
		int nLen = nl.getLength();
		// Anything other than exactly one Broker element yields an empty table, so execute changes
		// nothing.
		if (nLen != 1)
			return table;
		
		// get the broker node
		Node node = nl.item(0);
		if (!(node instanceof Element))
		{
			return table;
		}
			
		// get the flow element
		Element broker = (Element)node;
		// getElementsByTagName searches all descendants, so compiled flows at any depth under
		// Broker are collected.
		List flows_Names = getElements(broker.getElementsByTagName("CompiledMessageFlow"));   //$NON-NLS-1$

		for( Iterator iterator = flows_Names.iterator(); iterator.hasNext(); )
		{
			Element element = (Element) iterator.next(); 
			
			String name = element.getAttribute("name"); //$NON-NLS-1$
			// Under DOM rules a missing attribute reads as the empty string, so an unnamed flow is
			// stored under the key "".
			if (name == null) 
			{
				continue; 
			}
			
			List props = getElements(element.getElementsByTagName("ConfigurableProperty")); //$NON-NLS-1$
			// A repeated flow name replaces the list stored for the earlier one.
			table.put(name, props); 
		}
		
		return table;
	}
	
	private static List getElements(NodeList nl)
	{
		List list = new ArrayList(); 
		if( nl == null) 
			return list; 
		
		int len = nl.getLength();
		
		for (int i=0; i!=len; ++i) 
		{
			Node node = nl.item(i);
			
			// Keeps only Element nodes, so callers can cast every entry to Element.
			if (node instanceof Element) 
				list.add(node);  
		}
		
		return list; 
	}
	
	/**
	 * Returns the overrideValuesUpdated.
	 * @return int
	 */
	public int getOverrideValuesUpdated()
	{
		return fOverrideValuesUpdated;
	}

	/**
	 * Returns the resultStatus.
	 * @return MultiStatus
	 */
	public MultiStatus getResultStatus()
	{
		return fResultStatus;
	}
}
