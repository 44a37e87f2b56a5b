/*
 * Maps ids 1 to 4 to the metaclass implementations for SystemConnection, SystemConnectionPool,
 * SystemProfile and SystemProfileManager, and creates each id's descriptor the first time it is
 * looked up. Each descriptor holds the class, this collection, and both a short and a
 * "Model."-qualified name. getInstance creates objects by reflection and wraps any failure in
 * WrappedException.
 */
package com.ibm.etools.systems.model.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class ModelMetaObjectCollection extends InstantiatorArrayImpl
{
 public static final String copyright = "(c) Copyright IBM Corporation 2002.";   

 /**
  * The initial size of 4 matches the four ids handled below.
  */
 public ModelMetaObjectCollection() { super(4) ; }
 
 public InstantiatorDescriptor lookup(int id)
 {
  InstantiatorDescriptor desc = getDescriptor(id);
  if (desc!=null) return desc;
  
  Class cls = null;
  Collection names = new ArrayList();
 // An id outside 1 to 4 yields a cached descriptor with a null class and no names.
 switch(id)
    {
     case 1 : 
        // Each class is loaded once and kept in a static field shared by every instance of this
        // collection.
        if (connectionClass==null)
        {
            try { connectionClass = Class.forName("com.ibm.etools.systems.model.meta.impl.MetaSystemConnectionImpl"); } 
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); };
        }
        cls = connectionClass; 
        names.add("SystemConnection");
        names.add("Model.SystemConnection");
        break;
     case 2 : 
        if (connectionPoolClass==null)
        {
            try { connectionPoolClass = Class.forName("com.ibm.etools.systems.model.meta.impl.MetaSystemConnectionPoolImpl"); } 
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); };
        }
        cls = connectionPoolClass; 
        names.add("SystemConnectionPool");
        names.add("Model.SystemConnectionPool");
        break;
     case 3 : 
        if (profileClass==null)
        {
            try { profileClass = Class.forName("com.ibm.etools.systems.model.meta.impl.MetaSystemProfileImpl"); } 
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); };
        }
        cls = profileClass; 
        names.add("SystemProfile");
        names.add("Model.SystemProfile");
        break;
     case 4 : 
        if (profileManagerClass==null)
        {
            try { profileManagerClass = Class.forName("com.ibm.etools.systems.model.meta.impl.MetaSystemProfileManagerImpl"); } 
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); };
        }
        cls = profileManagerClass; 
        names.add("SystemProfileManager");
        names.add("Model.SystemProfileManager");
        break;
    }
  // The collection itself is passed to the descriptor, so both the class and the object that can
  // instantiate it are reachable from it.
  desc = new InstantiatorDescriptorImpl(id, cls, this, names);
  addDescriptor(desc);
  return desc;
 }

 public RefObject getInstance(Class c)
 {
  // newInstance needs an accessible no-argument constructor; any failure, including a result that
  // is not a RefObject, is rethrown wrapped.
  if (c!=null) try {return((RefObject)c.newInstance()); } catch(Exception e) { throw new WrappedException(e); };
  // A null class, such as one from an unmapped id, always ends here with a wrapped
  // InstantiationException.
  throw new WrappedException(new InstantiationException());
 } 


 static Class connectionClass;
 static Class connectionPoolClass;
 static Class profileClass;
 static Class profileManagerClass;
}
