package com.ibm.etools.systems.core.ui.uda;

import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances of this class manage saving and restoring file type elements in the
 * udtype.xml file.
 * 
 * This file (udtype.xml) holds the declarations for this user's file types. There is
 * an element type called "Type" that serves as a named type.
 */
public class SystemUDTypeManager
       extends SystemUDBaseManager
       implements ITreeContentProvider
{


	public final static String copyright =
	  "(c) Copyright IBM Corporation 2002.";
	  
	// XML file tags and attributes
	
	public final static String XE_ROOT       = "FileTypes";

	public final static String XE_TYPE       = "Type";

	
    public final static String ALL_TYPE      = "ALL";
    
	/**
	 * Manager for the file type definitions in user file and elements.
	 */
	public SystemUDTypeManager(UDActionSubsystem udas)
	{
		super(udas);
	}	
	
	public String getRootName()
	{
		return XE_ROOT;
	}
	

	public String getFileName()
	{
		return udfilename;
	}
	
	public void dispose()
    {
    }
    

	static public final String udfilename = "udtype.xml";
	
	
	// ---------------------------------------
	// ITREECONTENTPROVIDER - VIEW GUI METHODS
	// ---------------------------------------

	// Lazily resolved IWorkbenchAdapter class used for adapter lookup
	static Class workbenchAdapterClass;
	
	protected IWorkbenchAdapter getAdapter(Object o){
		if (!(o instanceof IAdaptable))
			return null;

		IAdaptable a = (IAdaptable) o;
		// The IWorkbenchAdapter class is resolved once and cached in a static field; concurrent
		// first calls may each resolve it, which is harmless because they store the same class.
		Class cls = workbenchAdapterClass;
		if (cls == null) {
			try {
				cls = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A missing adapter class is rethrown as an Error, because callers cannot recover
				// without the workbench UI classes.
				throw new NoClassDefFoundError(e.getMessage());
			}
			workbenchAdapterClass = cls;
		}
		return (IWorkbenchAdapter) a.getAdapter(cls);
	}
	
	/**
	 * ITreeContentProvider method.
	 * Returns the list of child named types associated with a type element.
	 * If parent is not a UDTypeElement, then an 
	 * empty array is returned.
	 *  
	 * @see #getElements(Object)
	 */
	public Object[] getChildren(Object parent) 
	{
		Vector list = new Vector();
		if (!(parent instanceof UDTypeElement)) 
		{
			return list.toArray();
		}
		
		UDTypeElement elem = (UDTypeElement)parent;
		// Called only for its side effect of loading the document before the element's children
		// are read.
		getDocument();
		
		try
		{
			Element se = null;
			NodeList subList = elem.getElement().getChildNodes();
			if (subList != null)
			{
			  for (int i = 0; i<subList.getLength(); i++)
			  {
			    Node sn = subList.item(i);
			    // Text, comment and whitespace nodes between elements are skipped; only direct
			    // "Type" children become named types.
			    if (sn instanceof Element)
			    {
			      se = (Element)sn;
			      if (XE_TYPE.equals(se.getTagName()))
			      {
			      	  UDTypeElement un = new UDTypeElement(se, this);
			          list.add(un);
			      }
				}		      
			  }
			  
		    }
		}
		catch(Exception exc)
		{
			System.out.println(exc);
			exc.printStackTrace();
		}

		return list.toArray();		
	}
	/**
	 * ITreeContentProvider method.
	 * Return elements from the currently active named persistant file type document.
	 */
	public Object[] getElements(Object aParent) 
	{
		Vector list = new Vector();
		
		// A null or String input is treated as the root request, and any other input object yields
		// no elements.
		if ((aParent != null) && !(aParent instanceof String))
		{
			Object[] dum = new Object[0];
			return dum;
		}

		
		Document xdoc = getDocument();
		
		try
		{
			Element docroot = xdoc.getDocumentElement();
			// A document whose root is missing or is not "FileTypes" is treated as having no
			// elements rather than as an error.
			if ((docroot == null) ||
			    !XE_ROOT.equals(docroot.getTagName()))
			{
				return list.toArray();
			}
			
			// getElementsByTagName searches all descendants, not only direct children of the root,
			// so "Domain" elements nested at any depth are listed.
			NodeList subComponentList = docroot.getElementsByTagName("Domain");
			if (subComponentList != null)
			{
			  for (int i = 0; i<subComponentList.getLength(); i++)
			  {
			    // The cast holds because getElementsByTagName returns only Element nodes.
			    Element ae = (Element)subComponentList.item(i);
			    // Bare evaluation whose result is discarded; it throws when a "Domain" element has
			    // no "Name" attribute or the attribute has no child, and the catch below then ends
			    // the loop with only the types gathered so far.
			    ae.getAttributes().getNamedItem("Name").getFirstChild().getNodeValue(); 
			       
			    UDTypeElement un = new UDTypeElement(ae, this);
			    list.add(un);
			  }
			  
		    }
		}
		catch(Exception exc)
		{
			System.out.println(exc);
			exc.printStackTrace();
		}
		
		return list.toArray();	
	}
	/**
	 * ITreeContentProvider method.
	 * Not supported: always returns null.
	 * Since child name types do not have unique names, we aren't supporting the 
	 * inverse operation.
	 */
	public Object getParent(Object element)
	{
		return null;
	}

	/**
	 * ITreeContentProvider method.
	 * Answers true if this element has named types, in other words is a parent.
	 */
	public boolean hasChildren(Object aParent)
	{
		// The full child list is built just to test whether it is empty, so this costs as much as
		// getChildren.
		if (getChildren(aParent).length > 0)			
			return true;
		return false;
	}
	/**
	 * ITreeContentProvider method.
	 * This method is called by the Viewer when it discovers the user selected a new Input object.
	 */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

	
	// ---------------------------------------------------			
	// PUBLIC METHODS FOR MANAGING NAMED FILE TYPE ELEMENTS
	// ---------------------------------------------------			
	
	/**
	 * Not supported here: always returns null.
	 */
	public UDTypeElement addType(int typeDomain, String typename)
	{
		
	  return null;
	}

	/**
	 * Delete a file type from the persistent file and the member structures.
	 */
	public void delete(UDTypeElement dn)
	{
		dn.deleteElement();
		// The manager is marked changed so that the deletion is persisted.
		setChanged();
	}

	/**
	 * Get a list of 'raw' file types. Always empty here.
	 */
	public String[] getNamedTypes()
	{
		return new String[0];
	}
	
	
	/** 
	 * Create a new empty file type manager document
	 */
	public Document initializeDocument()
    {
    	Document doc = new DocumentImpl();
    	Element root = doc.createElement(XE_ROOT);
    	doc.appendChild(root);
    	return doc;
    }	
    
    /**
     * our data changed. Need to invalidate some caches
     */
    protected void dataChanged()
    {
    	// Resolved types are derived from this document and must be recomputed after any edit.
    	_udas.resetResolvedTypes();    	
    }   
    
    /**
     * The parser has read the document and it is now empty.
     * This is our chance to prime the document with commonly used default types
     */
    public void primeDocument()
    {
    	_udas.primeDefaultTypes(this);
    }
    
    /**
     * Return whether the given (potential new) type name is a duplicate.
     * The domain is not used.
     */
    public boolean isTypeNameDuplicate(String name, int typeDomain)
    {
    	// Compares against the top-level elements only; the domain argument is ignored.
    	return isTypeNameDuplicate(name,getElements(null));
    }
    /**
     * Return whether the given (potential new) type name is a duplicate, given a list
     * of existing types.
     */
    public boolean isTypeNameDuplicate(String name, Object[] existingTypes)
    {
      for (int i=0; i<existingTypes.length; i++)
      {
    	 // Every entry must be a UDTypeElement, or a ClassCastException is thrown.
    	 UDTypeElement udtElement = (UDTypeElement)existingTypes[i];
    	 // The comparison ignores case, so "Java" and "JAVA" count as duplicates; a null name
    	 // throws NullPointerException.
    	 if (name.equalsIgnoreCase( udtElement.getName() ) )
    	    return true;
      }
      return false;
    }

    public int getDomainForType(UDTypeElement elem)
    {
    	return -1;
    }

    
}
