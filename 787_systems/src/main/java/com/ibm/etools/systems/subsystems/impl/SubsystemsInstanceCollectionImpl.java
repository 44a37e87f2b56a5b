/*
 * Maps the eight numeric classifier ids of the subsystems package to instantiator descriptors, and
 * creates model objects from their classes. lookup returns a descriptor the inherited array
 * already holds, or else builds one that pairs a short name and a "Subsystems."-qualified name
 * with an implementation class. That class is loaded by name the first time it is needed and kept
 * in a static field. getInstance turns such a class into a RefObject through its no-argument
 * constructor.
 */
package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <!-- begin-user-doc -->
 * The Collection class for the com.ibm.etools.systems.subsystems package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.systems.subsystems.SubsystemsPackage
 */
public class SubsystemsInstanceCollectionImpl
  extends InstantiatorArrayImpl 
{
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  
  /**
   * Constructor declaration
   *
   */
  public SubsystemsInstanceCollectionImpl() {
    // Passes 8 to the inherited array, which matches the ids 1 to 8 that lookup handles.
    super(8);
  }

  //  Lookup method to find instantiator for a classifier id.
  public InstantiatorDescriptor lookup(int arg) {
  	// Reuses a descriptor already stored for this id, and builds one below only when none is
  	// found.
  	InstantiatorDescriptor instance = getDescriptor(arg);
  	if (instance == null) {

      Class instanceClass = null;
      // Each known id adds two names: the bare classifier name, and the same name prefixed with
      // "Subsystems.".
      Collection nsNames = new ArrayList();
      // An id outside 1 to 8 matches no case, but it still gets a descriptor that is registered,
      // with a null class and an empty name list.
      switch (arg) {
        case 1: {
          nsNames.add("SubSystem"); //$NON-NLS-1$
          nsNames.add("Subsystems.SubSystem"); //$NON-NLS-1$
    	  // The class is loaded once and then kept in the static field, so later lookups for this
    	  // id skip Class.forName. A missing class surfaces as the unchecked NoClassDefFoundError
    	  // instead of the checked ClassNotFoundException.
    	  if (subSystemClass == null) {		  
    		try { subSystemClass = Class.forName("com.ibm.etools.systems.subsystems.impl.SubSystemImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = subSystemClass;
    	  break;  			
        }
        
        case 2: {
          nsNames.add("RemoteCmdSubSystem"); //$NON-NLS-1$
          nsNames.add("Subsystems.RemoteCmdSubSystem"); //$NON-NLS-1$
    	  if (remoteCmdSubSystemClass == null) {		  
    		try { remoteCmdSubSystemClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteCmdSubSystemImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = remoteCmdSubSystemClass;
    	  break;  			
        }
        
        case 3: {
          nsNames.add("RemoteJobSubSystem"); //$NON-NLS-1$
          nsNames.add("Subsystems.RemoteJobSubSystem"); //$NON-NLS-1$
    	  if (remoteJobSubSystemClass == null) {		  
    		try { remoteJobSubSystemClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = remoteJobSubSystemClass;
    	  break;  			
        }
        
        // For example, a first lookup(4) finds no stored descriptor. It then adds
        // "RemoteFileSubSystem" and "Subsystems.RemoteFileSubSystem", loads
        // RemoteFileSubSystemImpl into remoteFileSubSystemClass, and builds a descriptor with id
        // 4.
        case 4: {
          nsNames.add("RemoteFileSubSystem"); //$NON-NLS-1$
          nsNames.add("Subsystems.RemoteFileSubSystem"); //$NON-NLS-1$
    	  if (remoteFileSubSystemClass == null) {		  
    		try { remoteFileSubSystemClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = remoteFileSubSystemClass;
    	  break;  			
        }
        
        case 5: {
          nsNames.add("SubSystemFactory"); //$NON-NLS-1$
          nsNames.add("Subsystems.SubSystemFactory"); //$NON-NLS-1$
    	  if (subSystemFactoryClass == null) {		  
    		try { subSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.impl.SubSystemFactoryImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = subSystemFactoryClass;
    	  break;  			
        }
        
        case 6: {
          nsNames.add("RemoteCmdSubSystemFactory"); //$NON-NLS-1$
          nsNames.add("Subsystems.RemoteCmdSubSystemFactory"); //$NON-NLS-1$
    	  if (remoteCmdSubSystemFactoryClass == null) {		  
    		try { remoteCmdSubSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteCmdSubSystemFactoryImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = remoteCmdSubSystemFactoryClass;
    	  break;  			
        }
        
        case 7: {
          nsNames.add("RemoteJobSubSystemFactory"); //$NON-NLS-1$
          nsNames.add("Subsystems.RemoteJobSubSystemFactory"); //$NON-NLS-1$
    	  if (remoteJobSubSystemFactoryClass == null) {		  
    		try { remoteJobSubSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemFactoryImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = remoteJobSubSystemFactoryClass;
    	  break;  			
        }
        
        case 8: {
          nsNames.add("RemoteFileSubSystemFactory"); //$NON-NLS-1$
          nsNames.add("Subsystems.RemoteFileSubSystemFactory"); //$NON-NLS-1$
    	  if (remoteFileSubSystemFactoryClass == null) {		  
    		try { remoteFileSubSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemFactoryImpl"); //$NON-NLS-1$ 
    		} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    	  } 		
    	  instanceClass = remoteFileSubSystemFactoryClass;
    	  break;  			
        }
        
      }
      
      instance = new InstantiatorDescriptorImpl(arg, instanceClass, nsNames);
      // Registers the new descriptor with the inherited array through addDescriptor before
      // returning it.
      addDescriptor(instance);
  	}
  	return instance;
  }

  //	Helper method to create an instance of class cls.
  public RefObject getInstance(Class cls) {
  	// A null class skips instantiation and falls through to the throw at the end.
  	if (cls != null) {
  		try {
  			// The class needs an accessible no-argument constructor. The cast sits inside the try,
  			// so a class that does not implement RefObject is also caught below.
  			return (RefObject) cls.newInstance();
  		} catch (Exception e) {
  			// Any Exception from creating the object or from the cast is rethrown inside a
  			// WrappedException.
  			throw new WrappedException(e);
  		}
  	}
  	// A null class is reported the same way, by wrapping a fresh InstantiationException.
  	throw new WrappedException(new InstantiationException());
  }
  // Implementation classes, resolved lazily on first lookup.
  static Class subSystemClass;
  /**
   * These fields are static and shared by all instances, so a class resolved through one
   * collection is reused by every other.
   */
  static Class remoteFileSubSystemClass;
  static Class remoteCmdSubSystemClass;
  static Class remoteJobSubSystemClass;
  static Class subSystemFactoryClass;
  static Class remoteFileSubSystemFactoryClass;
  static Class remoteCmdSubSystemFactoryClass;
  static Class remoteJobSubSystemFactoryClass;
  
}
