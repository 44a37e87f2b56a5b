package com.ibm.etools.systems.view;

import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.swt.widgets.Shell;

/**
 * Adapter interface giving access to information about remote elements.
 */
public interface ISystemRemoteElementAdapter
{
     /**
      * Each method takes the element it describes, so one adapter instance can serve many remote
      * objects.
      */
     public static final String copyright =
   	 "(c) Copyright IBM Corporation 2002.";
   	 
    /** 
     * Returns the name of this element.
     */
    public String getName(Object element);
    
    /**
     * Return the absolute name of the given remote object.
     * @param element - the remote object.
     */
     
    public String getAbsoluteName(Object element);
    
    /**
     * Return the absolute name of the parent of the given remote object.
     * @param element - the remote object.
     */
     
    public String getAbsoluteParentName(Object element);
            
    /**
     * Return the subsystem that contains this remote object.
     * 
     * @param element - the remote object.
     */
    public SubSystem getSubSystem(Object element);
    
    /**
     * Returns the id of the subsystem factory that manages this remote object.
     * 
     * @param element - the remote object.
     */
    public String getSubSystemFactoryId(Object element);
        
    /**
     * Return type category (general grouping of types) of the object.
     * 
     * @param element  the remote object.
     */
    public String getRemoteTypeCategory(Object element);
    
    /**
     * Return type of the object.
     * 
     * @param element  the remote object.
     * @see #getRemoteSubType(Object)
     */
    public String getRemoteType(Object element);

    /**
     * Return the sub-type of the object.
     * 
     * @param element  the remote object.
     * @see #getRemoteType(Object)
     */
    public String getRemoteSubType(Object element);
    
    /**
     * Return the sub-sub-type of the object.
     * 
     * @param element  the remote object.
     * @see #getRemoteType(Object)
     */
    public String getRemoteSubSubType(Object element);
          
    /**
     * Refresh the old remote object from the new one.
     * 
     * @return true if a change was found.
     */
    public boolean refreshRemoteObject(Object oldElement, Object newElement);
    
    /**
     * Get the parent of this remote object from the host.
     */
    public Object getRemoteParent(Shell shell, Object obj) throws Exception;
    
    /**
     * Get the names of the other objects in the same parent as the given object.
     */
    public String[] getRemoteParentNamesInUse(Shell shell, Object obj) throws Exception;
    
}
