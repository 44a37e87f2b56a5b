package com.ibm.etools.mft.bar.override;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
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
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Applies a properties file of override values to the ConfigurableProperty elements of every
 * compiled message flow in a broker archive. Keys starting with URI_ match an element's uri
 * attribute; all other keys match its current override attribute.
 */
public class ApplyOverrideOperation implements BARConstants
{	
	// determine if a property is to be matched against a flow uri or a msgflow property
	private static String URI_PROPERTY_TOKEN = "URI_";
	
	// -- Instance Variables ---------------------
	
	private BrokerArchiveIOFile fArchive;
	private Properties fOverrides;
	private Properties fURIOverrides;
	private MultiStatus fResultStatus = null;

	private int fOverrideValuesUpdated = 0;
	private int fPropertiesKeysNotFound = 0;
	
	/**
	 * The URI_ keys are split out first, so the constructor's loop can copy every remaining key
	 * into fOverrides. The status starts with the archive name, the properties file name and a
	 * timestamp.
	 */
	public ApplyOverrideOperation(BrokerArchiveIOFile archive, Properties overrideProperties, String aFileName)
	{
		fArchive = archive;
		
		// When a properties file is given with override values to apply, any properties with a
		// a name that begins with URI_ will be used to match substitute values based on a 
		// flow/override's uri qualified name
		
		// extract any uri properties
		//
		fURIOverrides = extractURIProperties(overrideProperties);
		
		// non uri properties are used to match a value in the override's override attribute
		//
		fOverrides = new Properties();
		Iterator it = overrideProperties.keySet().iterator();
		while (it.hasNext())
		{
			String key = (String)it.next();
			
			// fURIOverrides holds keys with the URI_ prefix already removed. A key such as URI_a.b
			// is stored there as a.b, so this test does not exclude it from fOverrides. The only
			// exception is a non-URI key that happens to equal another key's suffix.
			if(!fURIOverrides.containsKey(key))
			{
				fOverrides.put(key, overrideProperties.getProperty(key));
			}
		}
		
		// vars for substitution messages
		String[] msgVars = new String[]{ fArchive.getBARFileName(), aFileName};

		String theMessage = NLS.bind(BARMessages.ApplyOverrideOperation_applyingOverrideValues, msgVars);
		
		// multiStatus holds status objects relating -
		// information about the file being examined - 
		// warnings and errors
		fResultStatus = StatusUtil.createMultiStatus(theMessage);
		
		// Add the date/time as status entry
		IStatus theStatus = StatusUtil.createOkStatus(new  Date().toString());
		fResultStatus.merge(theStatus);
		
		theStatus = StatusUtil.createOkStatus(theMessage);
		fResultStatus.merge(theStatus);
		
	}
	
	/**
	 * Returns a new Properties in which each URI_ key is stored without its prefix. For example,
	 * URI_flow#prop=x becomes flow#prop=x. Keys without the prefix are skipped.
	 */
	private Properties extractURIProperties(Properties properties)
	{
		Properties uriProperties = new Properties();
		
		Iterator it = properties.keySet().iterator();
		while (it.hasNext())
		{
			String key = (String)it.next();
			String propVal = properties.getProperty(key);
			
			// key is name of property
			
			if (key != null && key.startsWith(URI_PROPERTY_TOKEN))
			{
				// display name is uri qualified name
				// value is substitute override attribute value
				uriProperties.put(key.substring(URI_PROPERTY_TOKEN.length()), propVal);
			}
		}
		
		return uriProperties;
	}
	
	/**
	 * Rewrites the broker document in place and stores it back in the archive. The return value is
	 * false only when there is no archive; otherwise it is the MultiStatus result. The warning and
	 * error counts are always reported as 0.
	 */
	public boolean execute()
	{				
		if(fArchive != null && fOverrides != null)
		{
			Document brokerDocument = fArchive.getBrokerDocument(true);
			// List of <element> objects (element = ConfigurableProperty) per flow
			Hashtable cmfs = parseBrokerXML(brokerDocument);
			
			// Track which properties haev been substituted, so that we can
			// count properties keys not found at end of substitution operation
			Set propertiesKeysFoundSet = new HashSet();
			
			// The plain override pass runs before the URI pass. A URI match therefore tests the
			// uri attribute, which the first pass never changes, so both passes can change the
			// same element.
			applyOverrides(cmfs, false, fOverrides, propertiesKeysFoundSet);
			// The nested applyOverrides calls record into their own per-flow sets, not into
			// propertiesKeysFoundSet. The set passed here stays empty, so every counted key is
			// reported as not found.
			fPropertiesKeysNotFound = getValuesNotFoundCount(false, fOverrides, propertiesKeysFoundSet);
						
			applyOverrides(cmfs, true, fURIOverrides, propertiesKeysFoundSet);
			// This assignment replaces the count from the plain pass rather than adding to it.
			// fURIOverrides keys no longer carry the URI_ prefix, so the startsWith test in the
			// URI branch never matches them.
			fPropertiesKeysNotFound = getValuesNotFoundCount(true, fURIOverrides, propertiesKeysFoundSet);

			
			fArchive.setBrokerDocument(brokerDocument);
			
			fResultStatus.merge(StatusUtil.createOkStatus("")); //$NON-NLS-1$

			String message = NLS.bind(BARMessages.ApplyOverrideOperation_warnings, "0");   //$NON-NLS-1$
			fResultStatus.merge(StatusUtil.createOkStatus(message));

			message = NLS.bind(BARMessages.ApplyOverrideOperation_errors, "0");	   //$NON-NLS-1$   		
			fResultStatus.merge(StatusUtil.createOkStatus(message));
			
			message = NLS.bind(BARMessages.ApplyOverrideOperation_numberOverridesPrcessed, new Object[]{new Integer(fOverrideValuesUpdated)});	   //$NON-NLS-1$   		
			fResultStatus.merge(StatusUtil.createOkStatus(message));
			
			message = NLS.bind(BARMessages.ApplyOverrideOperation_numberOverridesNotFound, new Object[]{new Integer(fPropertiesKeysNotFound)});	   //$NON-NLS-1$   		
			fResultStatus.merge(StatusUtil.createOkStatus(message));

			
			return fResultStatus.isOK();
		}
		
		return false;
	}
	
	// cmfs: Keys are Strings: cmf file names
	// 		 Values are Lists of 'element' objects that specify config properties
	private void applyOverrides(Hashtable cmfs, boolean uri, Properties properties, Set resolvedPropertyNames)
	{
		Set keys = cmfs.keySet();
		Iterator it = keys.iterator();
		
		while (it.hasNext())
		{
			String cmfName = (String)it.next();
			applyOverrides(uri, properties, cmfName, (List)cmfs.get(cmfName));		
		}
	}
	
	/**
	 * Counts the keys absent from resolvedPropertyNames, limited to keys that have the URI_ prefix
	 * when uri is true and to keys without it when uri is false.
	 */
	private int getValuesNotFoundCount(boolean uri, Properties properties, Set resolvedPropertyNames)
	{
		int notFoundCount = 0;
		
		Enumeration propNames = properties.propertyNames();
		while (propNames.hasMoreElements())
		{
			String key = (String)propNames.nextElement();
			// propertyName: name of the property as read from input .properties file.
			if (key != null)
			{
				// display name is uri qualified name
				// property value is substitute override attribute value
				if (uri)
				{
					if (key.startsWith(URI_PROPERTY_TOKEN) &&
						!resolvedPropertyNames.contains(key))
					{
						notFoundCount++;
					}
				} else
				{
					if (!key.startsWith(URI_PROPERTY_TOKEN) &&
						!resolvedPropertyNames.contains(key))
					{
						notFoundCount++;
					}
				}
			}
		}
		
		
		return notFoundCount;
	}
	
	
	/**
	 * Adds a blank line and a header naming the flow's .cmf to the status, then tries every
	 * property against every element of this flow. The resolved set is new for each flow.
	 */
	private void applyOverrides(boolean uri, Properties properties, String aFlowName, List elements)
	{
		if (aFlowName != null && elements != null)
		{
			// Add some status text to separate calls ...
			fResultStatus.merge(StatusUtil.createOkStatus("")); //$NON-NLS-1$
			String theMessage = NLS.bind(BARMessages.ApplyOverrideOperation_applyingOverrideValuesCMF, 
					aFlowName + ".cmf"); //$NON-NLS-1$
			fResultStatus.merge(StatusUtil.createOkStatus(theMessage));
			
			Enumeration e = properties.propertyNames();
			Set resolvedPropertyNames = new HashSet();
			while (e.hasMoreElements())
			{
				String propertyName = (String)e.nextElement();
				// propertyName: name of the property as read from input .properties file.
				
				String propertyValue = properties.getProperty(propertyName);
				
				applyOverrides(uri, resolvedPropertyNames, aFlowName, elements, propertyName, propertyValue);		
			}
		}
	}
	
	/**
	 * Every element that matches is changed and counted, so one key can update several elements
	 * and raise fOverrideValuesUpdated more than once. A null or empty value removes the override
	 * attribute instead of setting it.
	 */
	private void applyOverrides(boolean aUriBased, Set aResolvedPropertyNames, 
							    String aFlowName, List aKeyList, 
							    String aKey, String aVal)
	{
		// aUriBased: the property name used to override starts with URI_ so we match against the flow uri
		// aFlowName: the name of the flow
		// aKeyList: all the overrides/substitution points in this cmf
		// aKey: the property name to use for override
		// aVal: the value with which to override
		if (aKey != null && aFlowName != null && aKeyList != null)
		{
			Iterator e = aKeyList.iterator();
			while (e.hasNext())
			{
				Element elem = (Element)e.next();
				// DOM getAttribute returns an empty string for a missing attribute, never null, so
				// the null checks below never fail.
				String uri = elem.getAttribute("uri"); //$NON-NLS-1$
				String override = elem.getAttribute("override"); //$NON-NLS-1$

				if(aUriBased)
				{
					// Compare parameter propertyName with the uri
					
					if (uri != null && uri.equals(aKey)) //then
					{
						IStatus theStatus = null;
						String theOverrideVal = null;
						
						// if propertyValue is not null and not empty, apply override that way
						if(aVal != null && !"".equals(aVal)) //$NON-NLS-1$
						{
							String[] msgVars = new String[]{ aKey, aVal, uri};
							
							String theMessage = NLS.bind(BARMessages.ApplyOverrideOperation_replacingOverrideValue, msgVars);
							
							elem.setAttribute("override", aVal); //$NON-NLS-1$
							
							theStatus = StatusUtil.createOkStatus(theMessage);
							
						} else
						{
							// -- Remove the attribute from the <ConfigurableProperty> element!
							
							elem.removeAttribute("override"); //$NON-NLS-1$
													
							String theMessage = NLS.bind(BARMessages.ApplyOverrideOperation_removeOverrideValue, uri);
							
							theStatus = StatusUtil.createOkStatus(theMessage);
						}
						
						// Use override token name, so we can determine when we go to getValuesNotFoundCount, 
						// if a uri-based property was resolved (and not a cmf subscription value
						aResolvedPropertyNames.add(URI_PROPERTY_TOKEN + aKey);
						
						fOverrideValuesUpdated++;
						fResultStatus.merge(theStatus);
					} // end if uri matched
				} else { // else not uri based
					// Compare parameter propertyName with the override
					
					if (override != null && override.equals(aKey)) //then
					{
						IStatus theStatus = null;
						String theOverrideVal = null;
						if(aVal != null && !"".equals(aVal)) //$NON-NLS-1$
						{
							String[] msgVars = new String[]{ aKey, aVal, uri};
							
							String theMessage = NLS.bind(BARMessages.ApplyOverrideOperation_replacingOverrideValue, msgVars);
							
							elem.setAttribute("override", aVal); //$NON-NLS-1$
							
							theStatus = StatusUtil.createOkStatus(theMessage);
							
						} else
						{
							// -- Remove the attribute from the <ConfigurableProperty> element!
							
							elem.removeAttribute("override"); //$NON-NLS-1$
							
							String theMessage = NLS.bind(BARMessages.ApplyOverrideOperation_removeOverrideValue, uri);
							
							theStatus = StatusUtil.createOkStatus(theMessage);
						}
						
						// record the property name as resolved
						aResolvedPropertyNames.add(aKey);
						
						fOverrideValuesUpdated++;
						fResultStatus.merge(theStatus);
					} // end if override matched
				} // end if-else
			} // end while
		} // end if
	} // end method
	

	// Returns Hashtable
	// Hashtable keys are Strings: names of all compiled message flows
	// Hashtable values are Lists of 'element' objects that represent Element
	// nodes from the Broker document; the DOM tree Elements 'ConfigurableProperty'.
	public static Hashtable parseBrokerXML(Document document)
	{
		// <String, List<Element>>
		Hashtable output = new Hashtable();
		
		if (document == null)
			return output;
		
		// Expect exactly one Broker element in here
		NodeList brokerElems = document.getElementsByTagName("Broker"); //$NON-NLS-1$
		if (brokerElems != null) 
		{
			int count = brokerElems.getLength();
			if (count == 1)					
			{
				Node brokerElementNode = brokerElems.item(0);

				if (! (brokerElementNode instanceof Element) )
				{
					return output;
				}

				Element cmf = null;

				// Find the collection in the Broker element labeled "CompiledMessageFlow" (List)
				NodeList cmfList = ((Element) brokerElementNode).getElementsByTagName("CompiledMessageFlow"); //$NON-NLS-1$
				List cmfs = getElements(cmfList);
				// For each individual Message Flow, go into the attributes
				for (Iterator it = cmfs.iterator(); it.hasNext();)
				{
					cmf = (Element)it.next();
					
					// Provide a key to reference the compiled message flow
					// along with the list of its configurable properties
						
					String cmfName = cmf.getAttribute("name"); //$NON-NLS-1$
					
					if (cmfName != null)
					{
						// Get the list of configurable properties on the message flow, if any 
						List configurableProperties = getElements(cmf.getElementsByTagName("ConfigurableProperty")); //$NON-NLS-1$
						// The list holds live DOM elements, so changing them changes the document
						// itself.
						output.put(cmfName, configurableProperties);
					}
				}
			}
		}

		return output;
	}
	
	/**
	 * Keeps only Element nodes, in document order. Returns an empty list for a null NodeList.
	 */
	private static List getElements(NodeList theNodeList)
	{
		List list = new ArrayList();
		
		if (theNodeList == null) return list;
		
		int length = theNodeList.getLength();
		for (int i = 0; i != length; i++) 
		{
			Node current = theNodeList.item(i);
			
			if (!(current instanceof Element)) 
			{
				continue;
			}
			
			list.add(current);
		}
		
		return list;
	}
	
	public int getOverrideValuesUpdated() {
		return fOverrideValuesUpdated;
	}

	public MultiStatus getResultStatus() {
		return fResultStatus;
	}
}
