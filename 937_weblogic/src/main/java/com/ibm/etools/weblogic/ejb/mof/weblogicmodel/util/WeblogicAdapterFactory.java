package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.util;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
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
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

/**
 * The Adapter Factory for the model.
 * It provides an adapter createXXX method for each class of the model.
 * See createXXX comment for when an adapter is created.
 */
public class WeblogicAdapterFactory extends AdapterFactoryImpl
{
    public static final String copyright =  "(c) Copyright Example Company 2003."; //$NON-NLS-1$
    protected static WeblogicPackage modelPackage;

/**
 * Looks up the model package the first time a factory is created.
 */
public WeblogicAdapterFactory() {
	// The field is static and the check is not synchronized, so factories built concurrently
	// before the first lookup may each perform it.
	if (modelPackage == null) {
		// The package is looked up by the descriptor file name and cached in a static field, so
		// only the first constructor call performs the lookup and every later factory shares that
		// result.
		modelPackage = (WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml");
	}
}
/**
 * Returns <code>true</code> if the object is a type of this factory.
 */
public boolean isFactoryForType(Object object) {
	// The package object itself counts as a type of this factory, as well as any object whose
	// metaclass belongs to that package.
	if (object == modelPackage) {
		return true;
	}
	// Objects that are not RefObject, null included, are never claimed by this factory.
	if (object instanceof RefObject) 
		return ((RefBaseObject)((RefObject) object).refMetaObject()).refPackage() == modelPackage;
	return false;
}
/**
 * Creates an adapter for the <code>target</code>.
 */
public Adapter createAdapter(Notifier target) {
	// The target must be a RefObject, or the cast throws; the switch goes up the inheritance chain
	// and returns null when no createXXX method gives an adapter.
	return (Adapter)sw.doSwitch((RefObject)target); 
}
    /**
     * Creates the adapter for the <b>Attribute</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createAttributeAdapter()
    {
	        // Returning null lets the switch try the parent type, so overriding only
	        // createNodeAdapter covers every type derived from Node.
	        return null;
    }

    /**
     * Creates the adapter for the <b>Description</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createDescriptionAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>Descriptor</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createDescriptorAdapter()
    {
	        // An adapter returned here also serves entity, message-driven, stateful and stateless
	        // descriptors whose own create methods return null.
	        return null;
    }

    /**
     * Creates the adapter for the <b>EntityDescriptor</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createEntityDescriptorAdapter()
    {
	        // A non-null adapter here takes precedence over createDescriptorAdapter and
	        // createNodeAdapter for entity descriptors.
	        return null;
    }

    /**
     * Creates the adapter for the <b>MessageDrivenDescriptor</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createMessageDrivenDescriptorAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>Node</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createNodeAdapter()
    {
	        // This is the shared fallback for every type except Attribute, which has no parent
	        // case in the switch.
	        return null;
    }

    /**
     * Creates the adapter for the <b>Persistence</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createPersistenceAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>PersistenceType</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createPersistenceTypeAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>PersistenceUse</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createPersistenceUseAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>StatefulDescriptor</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createStatefulDescriptorAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>StatelessDescriptor</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createStatelessDescriptorAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>WeblogicEJBJar</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createWeblogicEJBJarAdapter()
    {
	        return null;
    }

    /**
     * Creates the adapter for the <b>WeblogicEnterpriseBean</b>.
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * @return the new created adapter or null.
     */
    public Adapter createWeblogicEnterpriseBeanAdapter()
    {
	        return null;
    }

/**
 * The switch supporting calling the appropriate <code>create</code> method.
 */
protected WeblogicSwitch sw =
	new WeblogicSwitch() {
		// Each case ignores its argument and calls the matching create method, so the factory's
		// overrides decide the adapter and the switch decides the fallback order.
		public Object caseAttribute(Attribute object) {
			return createAttributeAdapter();
		}
		public Object caseDescription(Description object) {
			return createDescriptionAdapter();
		}
		public Object caseDescriptor(Descriptor object) {
			return createDescriptorAdapter();
		}
		public Object caseEntityDescriptor(EntityDescriptor object) {
			return createEntityDescriptorAdapter();
		}
		public Object caseMessageDrivenDescriptor(MessageDrivenDescriptor object) {
			return createMessageDrivenDescriptorAdapter();
		}
		public Object caseNode(Node object) {
			return createNodeAdapter();
		}
		public Object casePersistence(Persistence object) {
			return createPersistenceAdapter();
		}
		public Object casePersistenceType(PersistenceType object) {
			return createPersistenceTypeAdapter();
		}
		public Object casePersistenceUse(PersistenceUse object) {
			return createPersistenceUseAdapter();
		}
		public Object caseStatefulDescriptor(StatefulDescriptor object) {
			return createStatefulDescriptorAdapter();
		}
		public Object caseStatelessDescriptor(StatelessDescriptor object) {
			return createStatelessDescriptorAdapter();
		}
		public Object caseWeblogicEJBJar(WeblogicEJBJar object) {
			return createWeblogicEJBJarAdapter();
		}
		public Object caseWeblogicEnterpriseBean(WeblogicEnterpriseBean object) {
			return createWeblogicEnterpriseBeanAdapter();
		}
	};
}
