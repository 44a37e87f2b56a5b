package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Attribute;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Description;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.EntityDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.MessageDrivenDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Persistence;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceType;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.PersistenceUse;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatefulDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.StatelessDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicFactory;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicFactoryGenImpl;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(RefObject)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 */
public class WeblogicSwitch
{
  public static final String copyright = "(c) Copyright Example Company 2003."; //$NON-NLS-1$
  protected static WeblogicPackage pkg;
  protected static WeblogicFactory factory;

/**
 * Caches the model package and its factory.
 */
public WeblogicSwitch() {
	// These are static fields, so each new switch overwrites the package and factory shared by
	// every instance.
	super();
	pkg = WeblogicFactoryGenImpl.getPackage();
	// The factory is taken from the package itself, so it is always the one paired with the
	// package cached above.
	factory = (WeblogicFactory)((RefPackage)pkg).getFactory();
}
/**
 * Implements the switch mechanism to dispatch 
 * the call to the appropriate <code>caseXXX()</code> method,
 * starting from the actual class of the object and 
 * proceeding up the inheritance hierarchy
 * until one of these methods doesn't return <code>null</code>.
 * It then returns the result of this method or <code>defaultCase</code> if all methods returned <code>null</code>.
 * @param theRefObject The model object to switch on.
 * @return the result of the switch.
 */
public Object doSwitch(RefObject theRefObject)
{
	// Dispatch goes by the metaclass of the object, not its Java class, so an object whose
	// metaclass name is unknown to the package falls to the default branch.
	RefObject eClass = ((RefBaseObject)theRefObject).refMetaObject();
	Object result;
	// The ids come from the package by metaclass name, and each case number must match the id that
	// the package assigns to that class; renumbering or reordering the classes there sends objects
	// to the wrong case and the cast below fails with a ClassCastException.
	switch (((InternalEPackage)pkg).getEMetaObjectId(((ENamedElement)eClass).getName())) {
		case 0 : {
			Attribute theAttribute = (Attribute)theRefObject;
			result = caseAttribute(theAttribute);
			// Attribute has no parent case here, so the chain is just its own case and then
			// defaultCase.
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 1 : {
			Description theDescription = (Description)theRefObject;
			result = caseDescription(theDescription);
			if (result == null) result = caseNode(theDescription);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 2 : {
			Descriptor theDescriptor = (Descriptor)theRefObject;
			result = caseDescriptor(theDescriptor);
			if (result == null) result = caseNode(theDescriptor);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 3 : {
			EntityDescriptor theEntityDescriptor = (EntityDescriptor)theRefObject;
			result = caseEntityDescriptor(theEntityDescriptor);
			// The chain runs from the most specific class to the most general: EntityDescriptor,
			// then Descriptor, then Node; the first non-null result wins, so a subclass override
			// hides its parents.
			if (result == null) result = caseDescriptor(theEntityDescriptor);
			if (result == null) result = caseNode(theEntityDescriptor);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 4 : {
			MessageDrivenDescriptor theMessageDrivenDescriptor = (MessageDrivenDescriptor)theRefObject;
			result = caseMessageDrivenDescriptor(theMessageDrivenDescriptor);
			// A message-driven descriptor falls back first to caseDescriptor and then to caseNode,
			// in the same order as the other descriptor kinds.
			if (result == null) result = caseDescriptor(theMessageDrivenDescriptor);
			if (result == null) result = caseNode(theMessageDrivenDescriptor);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 5 : {
			Node theNode = (Node)theRefObject;
			// Node is the root of most of the chains, so any non-null caseNode result also answers
			// for every subclass whose own cases return null.
			result = caseNode(theNode);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 6 : {
			Persistence thePersistence = (Persistence)theRefObject;
			result = casePersistence(thePersistence);
			if (result == null) result = caseNode(thePersistence);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 7 : {
			PersistenceType thePersistenceType = (PersistenceType)theRefObject;
			result = casePersistenceType(thePersistenceType);
			if (result == null) result = caseNode(thePersistenceType);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 8 : {
			PersistenceUse thePersistenceUse = (PersistenceUse)theRefObject;
			result = casePersistenceUse(thePersistenceUse);
			if (result == null) result = caseNode(thePersistenceUse);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 9 : {
			StatefulDescriptor theStatefulDescriptor = (StatefulDescriptor)theRefObject;
			result = caseStatefulDescriptor(theStatefulDescriptor);
			// Stateful and stateless descriptors share the Descriptor and then Node fallback, so
			// one override of caseDescriptor covers both.
			if (result == null) result = caseDescriptor(theStatefulDescriptor);
			if (result == null) result = caseNode(theStatefulDescriptor);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 10 : {
			StatelessDescriptor theStatelessDescriptor = (StatelessDescriptor)theRefObject;
			result = caseStatelessDescriptor(theStatelessDescriptor);
			if (result == null) result = caseDescriptor(theStatelessDescriptor);
			if (result == null) result = caseNode(theStatelessDescriptor);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 11 : {
			WeblogicEJBJar theWeblogicEJBJar = (WeblogicEJBJar)theRefObject;
			result = caseWeblogicEJBJar(theWeblogicEJBJar);
			// The jar object falls back only to caseNode; no Descriptor case applies to it.
			if (result == null) result = caseNode(theWeblogicEJBJar);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		case 12 : {
			WeblogicEnterpriseBean theWeblogicEnterpriseBean = (WeblogicEnterpriseBean)theRefObject;
			result = caseWeblogicEnterpriseBean(theWeblogicEnterpriseBean);
			if (result == null) result = caseNode(theWeblogicEnterpriseBean);
			if (result == null) result = defaultCase(theRefObject);
			return result;
		}
		// An id outside 0 to 12 skips every caseXXX method, so only defaultCase decides the
		// result.
		default: return defaultCase(theRefObject);
	}
}
    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theAttribute the target of the switch.
     * @return the result of the switch.
     */
    public Object caseAttribute(Attribute theAttribute)
    {
			    // Returning null here lets doSwitch move on to the parent case or to defaultCase.
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theDescription the target of the switch.
     * @return the result of the switch.
     */
    public Object caseDescription(Description theDescription)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theDescriptor the target of the switch.
     * @return the result of the switch.
     */
    public Object caseDescriptor(Descriptor theDescriptor)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theEntityDescriptor the target of the switch.
     * @return the result of the switch.
     */
    public Object caseEntityDescriptor(EntityDescriptor theEntityDescriptor)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theMessageDrivenDescriptor the target of the switch.
     * @return the result of the switch.
     */
    public Object caseMessageDrivenDescriptor(MessageDrivenDescriptor theMessageDrivenDescriptor)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theNode the target of the switch.
     * @return the result of the switch.
     */
    public Object caseNode(Node theNode)
    {
			    // A subclass that returns non-null here handles every Node-derived type whose more
			    // specific case still returns null.
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param thePersistence the target of the switch.
     * @return the result of the switch.
     */
    public Object casePersistence(Persistence thePersistence)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param thePersistenceType the target of the switch.
     * @return the result of the switch.
     */
    public Object casePersistenceType(PersistenceType thePersistenceType)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param thePersistenceUse the target of the switch.
     * @return the result of the switch.
     */
    public Object casePersistenceUse(PersistenceUse thePersistenceUse)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theStatefulDescriptor the target of the switch.
     * @return the result of the switch.
     */
    public Object caseStatefulDescriptor(StatefulDescriptor theStatefulDescriptor)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theStatelessDescriptor the target of the switch.
     * @return the result of the switch.
     */
    public Object caseStatelessDescriptor(StatelessDescriptor theStatelessDescriptor)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theWeblogicEJBJar the target of the switch.
     * @return the result of the switch.
     */
    public Object caseWeblogicEJBJar(WeblogicEJBJar theWeblogicEJBJar)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch.
     * @param theWeblogicEnterpriseBean the target of the switch.
     * @return the result of the switch.
     */
    public Object caseWeblogicEnterpriseBean(WeblogicEnterpriseBean theWeblogicEnterpriseBean)
    {
			    return null;
    }

    /**
     *  This implementation returns null;
     *  returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param theRefObject the target of the switch.
     * @return the result of the switch.
     * @see #doSwitch(RefObject)
     */
    public Object defaultCase(RefObject theRefObject)
    {
			    // doSwitch returns whatever this returns when every case has given null, so with
			    // this body unhandled objects yield null.
			    return null;
    }

}
