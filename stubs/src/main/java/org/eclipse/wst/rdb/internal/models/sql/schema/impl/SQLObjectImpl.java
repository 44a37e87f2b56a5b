/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves:
 * the common base of the stand-in model objects (SQL routines, parameters, types, columns and the
 * DB2 model's UDFs). Each stand-in class gets an EMF class with the features it declares, so its
 * objects are real EObjects: they copy with EcoreUtil.copy, contain their children and can be
 * saved in a resource.
 */
package org.eclipse.wst.rdb.internal.models.sql.schema.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public abstract class SQLObjectImpl extends DynamicEObjectImpl
{
    private static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();
    private static final Map CLASSES = new HashMap();

    static
    {
        PACKAGE.setName("sqlmodel"); //$NON-NLS-1$
        PACKAGE.setNsPrefix("sqlmodel"); //$NON-NLS-1$
        PACKAGE.setNsURI("http:///org/eclipse/wst/rdb/internal/models/sql/standin.ecore"); //$NON-NLS-1$
        // A copy is made through the package's factory: an object of the same stand-in class.
        PACKAGE.setEFactoryInstance(new EFactoryImpl()
        {
            public EObject create(EClass eClass)
            {
                try
                {
                    return (EObject) eClass.getInstanceClass().getDeclaredConstructor().newInstance();
                }
                catch (Exception e)
                {
                    throw new IllegalArgumentException("The class '" + eClass.getName() + "' cannot be created", e); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        });
        EPackage.Registry.INSTANCE.put(PACKAGE.getNsURI(), PACKAGE);
    }

    /**
     * @param attributes  single-valued plain values (names, flags, texts)
     * @param references  single-valued references to other objects, not contained (kept in memory only)
     * @param contained   single-valued contained objects
     * @param containedLists  lists of contained objects
     */
    protected SQLObjectImpl(String[] attributes, String[] references, String[] contained, String[] containedLists)
    {
        eSetClass(classOf(getClass(), attributes, references, contained, containedLists));
    }

    private static synchronized EClass classOf(Class javaClass, String[] attributes, String[] references, String[] contained,
        String[] containedLists)
    {
        EClass eClass = (EClass) CLASSES.get(javaClass);
        if (eClass == null)
        {
            eClass = EcoreFactory.eINSTANCE.createEClass();
            eClass.setName(javaClass.getName().replace('.', '_').replace('$', '_'));
            eClass.setInstanceClass(javaClass);
            for (int i = 0; i < attributes.length; i++)
            {
                EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
                a.setName(attributes[i]);
                a.setEType(EcorePackage.Literals.EJAVA_OBJECT);
                eClass.getEStructuralFeatures().add(a);
            }
            for (int i = 0; i < references.length; i++)
            {
                EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
                a.setName(references[i]);
                a.setEType(EcorePackage.Literals.EJAVA_OBJECT);
                a.setTransient(true);
                eClass.getEStructuralFeatures().add(a);
            }
            for (int i = 0; i < contained.length + containedLists.length; i++)
            {
                EReference r = EcoreFactory.eINSTANCE.createEReference();
                boolean many = i >= contained.length;
                r.setName(many ? containedLists[i - contained.length] : contained[i]);
                r.setEType(EcorePackage.Literals.EOBJECT);
                r.setContainment(true);
                r.setUpperBound(many ? -1 : 1);
                eClass.getEStructuralFeatures().add(r);
            }
            PACKAGE.getEClassifiers().add(eClass);
            CLASSES.put(javaClass, eClass);
        }
        return eClass;
    }

    private EStructuralFeature feature(String name)
    {
        return eClass().getEStructuralFeature(name);
    }

    protected Object get(String name)
    {
        return eGet(feature(name));
    }

    protected void set(String name, Object value)
    {
        eSet(feature(name), value);
    }

    protected List list(String name)
    {
        return (List) eGet(feature(name));
    }

    protected boolean isSet(String name)
    {
        return Boolean.TRUE.equals(get(name));
    }
}
