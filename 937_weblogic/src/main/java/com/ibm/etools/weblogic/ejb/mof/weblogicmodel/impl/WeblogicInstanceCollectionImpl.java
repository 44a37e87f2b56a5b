/*
 * Maps thirteen model class indices, 0 through 12, to instantiator descriptors and creates model
 * objects reflectively. lookup builds a descriptor only when getDescriptor has none for the index.
 * It loads the matching Impl class by name into a static cache field, pairs it with a short and a
 * package-qualified base name, and hands the result to the inherited addDescriptor. getInstance
 * makes an object from a class such as one of those, and loadClass turns a missing class into an
 * error. The static Class fields are shared by every instance of this collection.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class WeblogicInstanceCollectionImpl
  extends 	InstantiatorArrayImpl
{
  public static final String copyright = "(c) Copyright Example Corp 2003.";

  // Initialize my superclass with the number of classes I manage
  public WeblogicInstanceCollectionImpl()
  {
    // 13 matches the case labels 0 through 12 in lookup; an index outside that range has no case
    // to fill in its class.
    super(13);
  }

  // Create and register the descriptor for a class index on first lookup
  public InstantiatorDescriptor lookup(int i)
  {
    // A null result means no descriptor exists yet for i, and only that case reaches the switch;
    // otherwise the stored descriptor is returned unchanged.
    InstantiatorDescriptor  descriptor = getDescriptor(i);
    if (descriptor == null)
    {
      // c stays null and baseNames stays empty when i is outside 0 to 12, since no case matches
      // and there is no default branch; the descriptor is then built with a null class.
      Class c = null;
      // Each case adds two names, the bare model name and the same name prefixed with
      // WeblogicModel; for example index 6 gives Persistence and WeblogicModel.Persistence.
      Collection  baseNames = new ArrayList();
    
      switch(i)
      {
        case 0:
        {
          // The static field caches the loaded class, so loadClass runs only while it is null;
          // every later case repeats this pattern with its own field and class name.
          c = attributeImplClass == null
            ? (attributeImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.AttributeImpl"))
            : attributeImplClass;
          baseNames.add("Attribute");
          baseNames.add("WeblogicModel.Attribute");
          break;
        }
        case 1:
        {
          c = descriptionImplClass == null
            ? (descriptionImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptionImpl"))
            : descriptionImplClass;
          baseNames.add("Description");
          baseNames.add("WeblogicModel.Description");
          break;
        }
        case 2:
        {
          c = descriptorImplClass == null
            ? (descriptorImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptorImpl"))
            : descriptorImplClass;
          baseNames.add("Descriptor");
          baseNames.add("WeblogicModel.Descriptor");
          break;
        }
        case 3:
        {
          c = entityDescriptorImplClass == null
            ? (entityDescriptorImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.EntityDescriptorImpl"))
            : entityDescriptorImplClass;
          baseNames.add("EntityDescriptor");
          baseNames.add("WeblogicModel.EntityDescriptor");
          break;
        }
        case 4:
        {
          c = messageDrivenDescriptorImplClass == null
            ? (messageDrivenDescriptorImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.MessageDrivenDescriptorImpl"))
            : messageDrivenDescriptorImplClass;
          baseNames.add("MessageDrivenDescriptor");
          baseNames.add("WeblogicModel.MessageDrivenDescriptor");
          break;
        }
        case 5:
        {
          c = nodeImplClass == null
            ? (nodeImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.NodeImpl"))
            : nodeImplClass;
          baseNames.add("Node");
          baseNames.add("WeblogicModel.Node");
          break;
        }
        case 6:
        {
          c = persistenceImplClass == null
            ? (persistenceImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.PersistenceImpl"))
            : persistenceImplClass;
          baseNames.add("Persistence");
          baseNames.add("WeblogicModel.Persistence");
          break;
        }
        case 7:
        {
          c = persistenceTypeImplClass == null
            ? (persistenceTypeImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.PersistenceTypeImpl"))
            : persistenceTypeImplClass;
          baseNames.add("PersistenceType");
          baseNames.add("WeblogicModel.PersistenceType");
          break;
        }
        case 8:
        {
          c = persistenceUseImplClass == null
            ? (persistenceUseImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.PersistenceUseImpl"))
            : persistenceUseImplClass;
          baseNames.add("PersistenceUse");
          baseNames.add("WeblogicModel.PersistenceUse");
          break;
        }
        case 9:
        {
          c = statefulDescriptorImplClass == null
            ? (statefulDescriptorImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.StatefulDescriptorImpl"))
            : statefulDescriptorImplClass;
          baseNames.add("StatefulDescriptor");
          baseNames.add("WeblogicModel.StatefulDescriptor");
          break;
        }
        case 10:
        {
          c = statelessDescriptorImplClass == null
            ? (statelessDescriptorImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.StatelessDescriptorImpl"))
            : statelessDescriptorImplClass;
          baseNames.add("StatelessDescriptor");
          baseNames.add("WeblogicModel.StatelessDescriptor");
          break;
        }
        case 11:
        {
          c = weblogicEJBJarImplClass == null
            ? (weblogicEJBJarImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicEJBJarImpl"))
            : weblogicEJBJarImplClass;
          baseNames.add("WeblogicEJBJar");
          baseNames.add("WeblogicModel.WeblogicEJBJar");
          break;
        }
        case 12:
        {
          c = weblogicEnterpriseBeanImplClass == null
            ? (weblogicEnterpriseBeanImplClass = loadClass("com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicEnterpriseBeanImpl"))
            : weblogicEnterpriseBeanImplClass;
          baseNames.add("WeblogicEnterpriseBean");
          baseNames.add("WeblogicModel.WeblogicEnterpriseBean");
          break;
        }
      }
      // The index, class and name list go into one descriptor, which addDescriptor passes to the
      // inherited collection that getDescriptor reads at the top of this method.
      descriptor = new InstantiatorDescriptorImpl(i, c, baseNames);
      addDescriptor(descriptor);
    }
    return descriptor;
  }

  /**
   * Calls the class's no-argument constructor through Class.newInstance and casts the result to
   * RefObject; any Exception, including a failed cast, an inaccessible constructor or one thrown
   * by the constructor, is rethrown inside WrappedException.
   */
  public RefObject getInstance(Class c)
  {
    if (c != null)
    {
      try
      {
      	return (RefObject) c.newInstance();
      }
      catch(Exception e)
      {
        throw new WrappedException(e);
      }
    }

    // A null class is reported as a WrappedException too, here around a new InstantiationException
    // with no message.
    throw new WrappedException(new InstantiationException());
  }

  /**
   * Class.forName both loads and initializes the named class; a ClassNotFoundException becomes a
   * NoClassDefFoundError with the same message, so lookup needs no checked-exception handling.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Per-index class caches, null until lookup first loads the class for that index, then reused by
   * every instance because they are static.
   */
  static Class    attributeImplClass;
  static Class    descriptionImplClass;
  static Class    descriptorImplClass;
  static Class    entityDescriptorImplClass;
  static Class    messageDrivenDescriptorImplClass;
  static Class    nodeImplClass;
  static Class    persistenceImplClass;
  static Class    persistenceTypeImplClass;
  static Class    persistenceUseImplClass;
  static Class    statefulDescriptorImplClass;
  static Class    statelessDescriptorImplClass;
  static Class    weblogicEJBJarImplClass;
  static Class    weblogicEnterpriseBeanImplClass;

}
