/*
 * Wraps one element shown as a table row, resolving its view adapter and remote adapter in the
 * constructor and caching the name, type and image they report. A SystemSimpleContentElement
 * wrapper is unwrapped first, so the row holds the underlying data. Both adapter lookups load the
 * adapter interface class by name once and keep it in a static field. They then ask the element
 * itself when it is IAdaptable, or otherwise the platform adapter manager.
 */
package com.ibm.etools.systems.core.ui.dialogs;

import com.ibm.etools.systems.filters.SystemFilterPoolReference;
import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;
import com.ibm.etools.systems.view.ISystemViewElementAdapter;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;

public class SystemDeleteTableRow
{
	public static final String copyright =  "(c) Copyright Acme Widgets 2002.";
	
	/**
	 * The unwrapped data object, never the SystemSimpleContentElement wrapper that was passed in.
	 */
	private Object                    element;
	private ISystemViewElementAdapter adapter;
	private ISystemRemoteElementAdapter remoteAdapter;
	private String                    oldName, type;
	private int rowNbr = 0;
	private ImageDescriptor           imageDescriptor;

	public SystemDeleteTableRow(Object element, int rowNbr)
	{
	   super();	 
	   // Unwrapping happens before the adapter lookups, so both adapters are found for the
	   // underlying data rather than for the wrapper.
	   if (element instanceof SystemSimpleContentElement)
	     element = ((SystemSimpleContentElement)element).getData();
	   this.element = element;	 
	   adapter = getAdapter(element);
	   remoteAdapter = getRemoteAdapter(element);
	   this.rowNbr = rowNbr;
	   // Assumes a view adapter was found; getAdapter returns null otherwise, and this call would
	   // then fail.
	   oldName   = adapter.getName(element);
	   ISystemViewElementAdapter typeAdapter = adapter;
	   Object typeElement = element;
       // For a filter pool reference the type is taken from the referenced pool through that
       // pool's own adapter, while the name and image still come from the reference.
       if (typeElement instanceof SystemFilterPoolReference)
       {
         typeElement = ((SystemFilterPoolReference)typeElement).getReferencedFilterPool();
         typeAdapter = getAdapter(typeElement);
       }
	   type = typeAdapter.getType(typeElement);
	   imageDescriptor = adapter.getImageDescriptor(element, false);
	}

	public String getOldName()
	{
	   return oldName;
	}	

	public String getType()
	{
	   return type;
	}	

	public int getRowNumber()
	{
	   return rowNbr;
	}	

	public ImageDescriptor getImageDescriptor()
	{
	   return imageDescriptor;
	}
	public Object getElement()
	{
	   return element;
	}	

	public ISystemViewElementAdapter getAdapter()
	{
	   return adapter;
	}
	
	public ISystemRemoteElementAdapter getRemoteAdapter()
	{
	   return remoteAdapter;
	}
	
	/**
	 * True exactly when the constructor found a remote adapter for the element.
	 */
	public boolean isRemote()
	{
	  if (remoteAdapter != null)
	    return true;
	  else
	    return false;
	}

    // lazily loaded adapter interface class
    static Class viewElementAdapterClass;
	/**
	 * Asks an IAdaptable element directly and any other object through the platform adapter
	 * manager, and returns null when neither supplies an adapter.
	 */
	protected ISystemViewElementAdapter getAdapter(Object element)
	{
		ISystemViewElementAdapter adapter = null;
		if (!(element instanceof IAdaptable))
		{
			IAdapterManager adapterManager = Platform.getAdapterManager();
			Class c = viewElementAdapterClass;
			if (c == null)
			{
                try 
                {
                  c = Class.forName("com.ibm.etools.systems.view.ISystemViewElementAdapter");
                } 
                catch (ClassNotFoundException e) 
                {
                  // Wrapping the checked ClassNotFoundException in NoClassDefFoundError makes it
                  // an unchecked error, so callers need no throws clause.
                  throw new NoClassDefFoundError(e.getMessage());
                }
				// Cached statically, so later rows skip the by-name class lookup.
				viewElementAdapterClass = c;    			
			}			
			adapter = (ISystemViewElementAdapter) adapterManager.getAdapter(element, c);	
		}
		else
		{
			IAdaptable adaptable = ((IAdaptable) element);
			Class c = viewElementAdapterClass;
			if (c == null)
			{
                try 
                {
                   c = Class.forName("com.ibm.etools.systems.view.ISystemViewElementAdapter");
                } 
                catch (ClassNotFoundException e) 
                {
                  throw new NoClassDefFoundError(e.getMessage());
                }
				viewElementAdapterClass = c;    			
			}			
			
			adapter = (ISystemViewElementAdapter) adaptable.getAdapter(c);				
		}

		if (adapter == null)
		  System.out.println("ADAPTER IS NULL FOR ELEMENT : " + element);
		
		return adapter;	
	}	

	public String toString()
	{
       return oldName;
	}
    // lazily loaded remote adapter interface class
    static Class remoteElementAdapterClass;
	/**
	 * Same lookup as getAdapter but for the remote adapter interface; a null result marks the
	 * element as not remote, and isRemote relies on that.
	 */
	protected ISystemRemoteElementAdapter getRemoteAdapter(Object o)
	{			
		if (!(o instanceof IAdaptable))
		{
			IAdapterManager adapterManager = Platform.getAdapterManager();
			Class c = remoteElementAdapterClass;
			if (c == null)
			{
                try 
                {
                  c = Class.forName("com.ibm.etools.systems.view.ISystemRemoteElementAdapter");
                } 
                catch (ClassNotFoundException e) 
                {
                  throw new NoClassDefFoundError(e.getMessage());
                }
   				remoteElementAdapterClass = c;    			
			}
			return (ISystemRemoteElementAdapter)adapterManager.getAdapter(o, c);
		}
		
		IAdaptable adaptable = (IAdaptable)o;
		Class c = remoteElementAdapterClass;
		if (c == null)
		{
            try 
            {
              c = Class.forName("com.ibm.etools.systems.view.ISystemRemoteElementAdapter");
            } 
            catch (ClassNotFoundException e) 
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
			remoteElementAdapterClass = c;    			
		}
		return (ISystemRemoteElementAdapter)adaptable.getAdapter(c);		
	}	
	
}
