/*
 * Answers queries about one MXSD by looking up its DOM element, keyed by URI, in the collection
 * table of the owning MessageSetCache, then reading attributes or descendant elements from it. The
 * getters for global constructs build one cache object per matching element through a public
 * constructor taking (MXSDCache, Element), and the message set cache sorts the result. Messages,
 * element declarations and attribute declarations also get representation caches attached for
 * their "xwf" (and, for declarations, "tds") descendants. Nothing is kept between calls, so each
 * call rebuilds its list from the DOM. Chameleon includes yield new MXSDCache objects that share
 * the same MessageSetCache.
 */
package com.ibm.etools.msg.utilities.cache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MRBaseTDSElementRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MRBaseXMLElementRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.MRXMLMessageRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ModelGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MXSDCache implements IMXSDCache 
{
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Owning set cache that supplies the collection table and the sorting; it must be non-null,
   * because every lookup dereferences it.
   */
  private MessageSetCache	fIMessageSetCache;
  private IFile 			fMXSDFile = null ;
  /**
   * Key into the collection table; after construction it is never null.
   */
  private String  			fMXSDUri = null ;

  protected MXSDCache(MessageSetCache iMessageSetCache, String MXSDUri) 
  	{
  		fIMessageSetCache = iMessageSetCache;
  		// A null URI becomes "", so the later Hashtable lookup cannot throw NullPointerException;
  		// "" finds an element only if the table holds an entry under "".
  		fMXSDUri = (MXSDUri != null) ? MXSDUri : "";
  	}
  	
  	
  public String getTargetNamespace() 
  	{
  		// Returns "" both when this URI has no table entry and when the attribute is absent.
  		Element element = this.getMRMsgCollectionElement();
  		if (element != null)
	  		{
		  		String value = element.getAttribute("targetNamespace");
				return (value != null) ? value : "";
			}
		return "";
  	}

  public String getPrefix() 
  	{
  		Element element = this.getMRMsgCollectionElement();
  		if (element != null) 
	  		{
		  		String value = element.getAttribute("prefix");
				return (value != null) ? value : "";
			}
		return "";
  	}

  public String getMXSDUri() 
  {
  	return fMXSDUri;
  }

  public IMessageSetCache getMessageSetCache()
  {
  	return fIMessageSetCache ;
  }

  /**
   * Collects the "name" attribute of every "include" element in document order, and returns an
   * empty list when this URI has no entry.
   */
  public List getIncludes()
  	{
  		List cacheList = new ArrayList();
  		Element msgCollectionElement = this.getMRMsgCollectionElement();
  		if (msgCollectionElement != null) 
	  		{
		  		// getElementsByTagName matches all descendants, not only direct children, so
		  		// nested include elements are counted too.
		  		NodeList includeElements = msgCollectionElement.getElementsByTagName("include");
		  		for (int i = 0; i < includeElements.getLength(); i++)
			  		{
			  			Element include = (Element)includeElements.item(i);
						String includeName = include.getAttribute("name");
						if (includeName != null)
							cacheList.add(includeName);
			  		}
			  	return cacheList;
			}
		return cacheList ;
  	}
  	
  /**
   * Same pattern as getIncludes, applied to "import" elements.
   */
  public List getImports()
  	{
  		List cacheList = new ArrayList();
  		Element msgCollectionElement = this.getMRMsgCollectionElement();
  		if (msgCollectionElement != null) 
	  		{
		  		NodeList importElements = msgCollectionElement.getElementsByTagName("import");
		  		for (int i = 0; i < importElements.getLength(); i++)
			  		{
			  			Element importElement = (Element)importElements.item(i);
						String importName = importElement.getAttribute("name");
						if (importName != null)
							cacheList.add(importName);
			  		}
			  	return cacheList;
			}
  		return cacheList ;
  	}
  	
  	
   /**
    * Builds the message caches first, then gives each one an MRXMLMessageRepCache per "xwf"
    * descendant of its own element. Because the list is new on every call, representations are
    * never added twice to the same object.
    */
   public List getMRMessages()
   {
   		List mrMessages = internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.MRMessageCache.class, "message");
		for (Iterator iter = mrMessages.iterator(); iter.hasNext();)
			{
				MRMessageCache mrMessageCache = (MRMessageCache)iter.next();
				Element mrMessageCacheDOMElement = mrMessageCache.getElement();
				
				NodeList mrXMLMessageRepElements = mrMessageCacheDOMElement.getElementsByTagName("xwf");
				if(mrXMLMessageRepElements != null) 
					{
						for(int i = 0; i < mrXMLMessageRepElements.getLength(); i++) 
							{
								Element mrXMLMessageElement = (Element)mrXMLMessageRepElements.item(i);
								MRXMLMessageRepCache mrXMLMessageCache = new MRXMLMessageRepCache(mrXMLMessageElement);
								mrMessageCache.addMRXMLMessageRepCache(mrXMLMessageCache);
							}
					}
			}
			
		return mrMessages;
   }
   
   /**
    * For each global element declaration, attaches one XML representation cache per "xwf"
    * descendant and one TDS representation cache per "tds" descendant, in document order. For
    * example, an element holding two xwf and one tds ends with 2 and 1 entries.
    */
   public List getGlobalElementDeclarations()
	{
		List globalElementDeclarations = internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.ElementDeclarationCache.class, "element");
		
		for (Iterator iter = globalElementDeclarations.iterator(); iter.hasNext();)
		{
			ElementDeclarationCache elementDecCache = (ElementDeclarationCache)iter.next();
			Element elementDecCacheDOMElement = elementDecCache.getElement();
			
			NodeList mrXMLElementRepElements = elementDecCacheDOMElement.getElementsByTagName("xwf");
			if(mrXMLElementRepElements != null) 
			{
				for(int i = 0; i < mrXMLElementRepElements.getLength(); i++) 
				{
					Element xmlElementRep = (Element)mrXMLElementRepElements.item(i);
					MRBaseXMLElementRepCache mrXMLElementCache = new MRBaseXMLElementRepCache(xmlElementRep);
					elementDecCache.addMRBaseXMLElementRepCache(mrXMLElementCache);
				}
			}
			
			NodeList mrTDSElementRepElements = elementDecCacheDOMElement.getElementsByTagName("tds");
			if(mrTDSElementRepElements != null) 
			{
				for(int i = 0; i < mrTDSElementRepElements.getLength(); i++) 
				{
					Element tdsElementRep = (Element)mrTDSElementRepElements.item(i);
					MRBaseTDSElementRepCache mrTDSElementCache = new MRBaseTDSElementRepCache(tdsElementRep);
					elementDecCache.addMRBaseTDSElementRepCache(mrTDSElementCache);
				}
			}
		}
				
					
		return globalElementDeclarations;
	}
	
  public List getGlobalComplexTypeDefinitions() 
   {
   		return internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.ComplexTypeDefinitionCache.class, "complexType");
   }

  /**
   * Mirrors getGlobalElementDeclarations for "attribute" elements, attaching xwf and tds
   * representation caches to each attribute cache.
   */
  public List getGlobalAttributeDeclarations() 
   {
   		List thisList = internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.AttributeDeclarationCache.class, "attribute");
   		
   		for (Iterator iter = thisList.iterator(); iter.hasNext();)
		{
			AttributeDeclarationCache cache = (AttributeDeclarationCache)iter.next();
			Element mrDOMElement = cache.getElement();
			
			NodeList mrXMLElementRepElements = mrDOMElement.getElementsByTagName("xwf");
			if(mrXMLElementRepElements != null) 
			{
				for(int i = 0; i < mrXMLElementRepElements.getLength(); i++) 
				{
					Element element = (Element)mrXMLElementRepElements.item(i);
					MRBaseXMLElementRepCache mrXMLElementCache = new MRBaseXMLElementRepCache(element);
					cache.addMRBaseXMLElementRepCache(mrXMLElementCache);
				}
			}
			
			NodeList mrTDSElementRepElements = mrDOMElement.getElementsByTagName("tds");
			if(mrTDSElementRepElements != null) 
			{
				for(int i = 0; i < mrTDSElementRepElements.getLength(); i++) 
				{
					Element element = (Element)mrTDSElementRepElements.item(i);
					MRBaseTDSElementRepCache mrTDSElementCache = new MRBaseTDSElementRepCache(element);
					cache.addMRBaseTDSElementRepCache(mrTDSElementCache);
				}
			}  		
		}
		
		return thisList;
   }
   
   public List getGlobalAttributeGroupDefinitions() 
   {
   		return internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.AttributeGroupDefinitionCache.class, "attributeGroup");
   }
   
   public List getGlobalSimpleTypeDefinitions() 
   {
   		return internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.SimpleTypeDefinitionCache.class, "simpleType");
   }
      
   public List getGlobalModelGroupDefinitions() 
   {
   		return internalGetGlobalConstructs(com.ibm.etools.msg.utilities.cache.ModelGroupDefinitionCache.class, "group");
   }
   
      
   /**
    * Reflectively creates a cache of the given class for each descendant whose tag equals type. If
    * one of three "element" nodes fails to construct, the failure is traced and the sorted result
    * holds 2 entries. With no table entry, an empty list is still passed through sorting.
    */
   private List internalGetGlobalConstructs(Class _cacheClass, String type) 
   {
		List cacheList = new ArrayList();
		Element mxsdElement = this.getMRMsgCollectionElement();
		if (mxsdElement != null) 
		{
  	        String targetNamespace = mxsdElement.getAttribute("targetNamespace");
			String prefix = mxsdElement.getAttribute("prefix");
			String MXSDUri = mxsdElement.getAttribute("href");
			NodeList globalConstructElements = mxsdElement.getElementsByTagName(type);
			for (int i = 0; i < globalConstructElements.getLength(); i++) 
			{
				try 
				 {
					 Element globalDefinitionDOMElement = (Element)globalConstructElements.item(i);
					 // Looks up a public constructor with exactly (MXSDCache, Element); class$
					 // resolves each Class once and stores it in the static fields. A missing
					 // constructor raises NoSuchMethodException, which the catch below handles.
					 Constructor constructor = _cacheClass.getConstructor(new Class[] {mxsdCacheClass != null ? mxsdCacheClass : (mxsdCacheClass = class$("com.ibm.etools.msg.utilities.cache.MXSDCache")), elementClass != null ? elementClass : (elementClass = class$("org.w3c.dom.Element"))});
					 Object cacheObject = constructor.newInstance(new Object[]{this, globalDefinitionDOMElement});
					 // The cast requires every constructed cache to be an MSGNamedComponent; a
					 // ClassCastException is caught and traced like any other failure.
					 cacheList.add((MSGNamedComponent)cacheObject);
				 }
				catch (Exception e) 
				 {
				 	// Logs the exception text and moves on to the next element, so one bad
				 	// definition does not abort the whole list.
				 	MSGTrace.error(this, "internalGetAllGlobalConstructs", e.toString());
				 }
			}
		}
		
		// return the list
		return (fIMessageSetCache.sortMSGNamedComponents(cacheList));

	}

   	private Element getMRMsgCollectionElement()
	 	{
	 		// Reads the table afresh on every call, so a reloaded or changed table is picked up
	 		// without rebuilding this object.
	 		Hashtable mrMsgCollectionElementTable = fIMessageSetCache.getMRMsgCollectionTable();
			// Returns null when this URI is not in the table; each public getter treats null as an
			// empty result.
			Element mxsdElement = (Element)mrMsgCollectionElementTable.get(fMXSDUri);
			return mxsdElement;
		}

   /**
    * Returns caches for the MXSD files included by this MXSD that do not declare a
    * target namespace of their own (chameleon includes). If this MXSD has no target
    * namespace, the list is empty.
    * 
    * @return a List containing zero or more Mxsd caches.
    */
    public List getChameleonNamespaceMXSDCaches()
    {
    	// An empty list is returned both when this MXSD has no namespace and when it has no table
    	// entry.
    	List thisList = new ArrayList();
    	
    	String myNamespace = this.getTargetNamespace();
    	if ("".equals(myNamespace))
    	{
    		return thisList;
    	}
    	
		Element msgCollectionElement = getMRMsgCollectionElement();
		if (msgCollectionElement != null) 
 		{
	  		NodeList includeElements = msgCollectionElement.getElementsByTagName("include");
	  		for (int i = 0; i < includeElements.getLength(); i++)
	  		{
	  			Element include = (Element)includeElements.item(i);
				// The include's "name" becomes the new cache's URI, so that cache finds data only
				// if the table holds an entry under that exact string.
				String includeSchemaLocation = include.getAttribute("name");
				// DOM implementations report an absent attribute as "", which the check below
				// treats the same as null.
				String includeTargetNamespace = include.getAttribute("targetNamespace");
				// a missing target namespace may be reported as null or as ""
				if ((includeTargetNamespace == null || "".equals(includeTargetNamespace)) && includeSchemaLocation != null)
				{
					// The cast is needed because the constructor takes the concrete
					// MessageSetCache, while the getter returns the interface.
					thisList.add(new MXSDCache(((MessageSetCache)this.getMessageSetCache()), includeSchemaLocation));
				}
			}
		  	return thisList;
		}
		else
		{
			return thisList;
		}
     		
    }

    // Resolves a class by name for the reflective constructor lookup
    static Class class$(String s)
       {
        // Turns a class name into a Class for the (MXSDCache, Element) constructor signature.
        try
          {
           return Class.forName(s);
          }
        catch (ClassNotFoundException classnotfoundexception)
          {
           // Failure is rethrown as NoClassDefFoundError, an Error that the catch (Exception) in
           // internalGetGlobalConstructs does not intercept, so it reaches the caller.
           throw new NoClassDefFoundError(
                             classnotfoundexception.getMessage());
          }
       }

    /**
     * Resolved Class for MXSDCache, null until internalGetGlobalConstructs first runs and then
     * reused.
     */
    static Class mxsdCacheClass;
    /**
     * Resolved Class for org.w3c.dom.Element, filled lazily in the same way.
     */
    static Class elementClass;
}
