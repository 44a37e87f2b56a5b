package com.ibm.etools.iseries.dds.dom.db.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.DbFileLevel;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.LfField;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.PfField;
import com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.iseries.dds.dom.db.DbPackage
 * 
 */
public class DbAdapterFactory extends AdapterFactoryImpl {

    public static final String copyright = " (c) Copyright Example Vendor Inc 2005. All rights reserved.";

    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected static DbPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     */
    public DbAdapterFactory() {
        // The package is cached in a static field that all instances share. Only the first
        // constructor call assigns it. Every later instance compares against the same
        // DbPackage.eINSTANCE.
        if (modelPackage == null) {
            modelPackage = DbPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc --> This implementation returns <code>true</code> if
     * the object is either the model's package or is an instance object of the
     * model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * 
     */
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as applicable, so callers can ask by package as well as
        // by instance. The comparison is by identity.
        if (object == modelPackage) {
            return true;
        }
        // Anything that is not an EObject is rejected, because only EObjects carry an eClass whose
        // package can be checked.
        if (object instanceof EObject) {
            // An EObject is accepted only when its class is declared directly in this package.
            // Instances of the DDS base classes (Field, Record and the rest) that come from
            // another package return false, even though this factory has create methods for those
            // types.
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch the delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected DbSwitch modelSwitch = new DbSwitch() {
        public Object casePfField(PfField object) {
            return createPfFieldAdapter();
        }

        public Object caseJoin(Join object) {
            return createJoinAdapter();
        }

        public Object caseKey(Key object) {
            return createKeyAdapter();
        }

        public Object caseSelectOmit(SelectOmit object) {
            return createSelectOmitAdapter();
        }

        public Object caseDbFileLevel(DbFileLevel object) {
            return createDbFileLevelAdapter();
        }

        public Object caseRefAccPathInfo(RefAccPathInfo object) {
            return createRefAccPathInfoAdapter();
        }

        public Object caseLfRecord(LfRecord object) {
            return createLfRecordAdapter();
        }

        public Object caseLfField(LfField object) {
            return createLfFieldAdapter();
        }

        public Object caseDbRecord(DbRecord object) {
            return createDbRecordAdapter();
        }

        public Object caseIDdsElement(IDdsElement object) {
            return createIDdsElementAdapter();
        }

        public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
            return createIValidatableDdsElementAdapter();
        }

        public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
            return createIVisitableDdsElementAdapter();
        }

        public Object caseDdsStatement(DdsStatement object) {
            return createDdsStatementAdapter();
        }

        public Object caseINamedDdsElement(INamedDdsElement object) {
            return createINamedDdsElementAdapter();
        }

        public Object caseField(Field object) {
            return createFieldAdapter();
        }

        public Object caseNamedField(NamedField object) {
            return createNamedFieldAdapter();
        }

        public Object caseFileLevel(FileLevel object) {
            return createFileLevelAdapter();
        }

        public Object caseRecord(Record object) {
            return createRecordAdapter();
        }

        // This is reached only when every more specific case for the object's class has returned
        // null.
        public Object defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * 
     */
    public Adapter createAdapter(Notifier target) {
        // The target is cast to EObject without a check. A Notifier that is not an EObject throws
        // ClassCastException here. The result is null unless a subclass overrides one of the
        // create methods on the object's inheritance chain.
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.PfField
     * <em>Pf Field</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.PfField
     */
    public Adapter createPfFieldAdapter() {
        // Overriding this affects only PfField instances. When it returns null, a PfField still
        // gets the NamedField or Field adapter if one of those is overridden.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.Join
     * <em>Join</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.Join
     */
    public Adapter createJoinAdapter() {
        // Join falls back to DdsStatement, then IVisitableDdsElement, IValidatableDdsElement and
        // IDdsElement, in that order, when this returns null.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.Key
     * <em>Key</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.Key
     */
    public Adapter createKeyAdapter() {
        // Key falls back through the same chain as Join: DdsStatement first, then the three
        // element interfaces.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.SelectOmit
     * <em>Select Omit</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.SelectOmit
     */
    public Adapter createSelectOmitAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.DbFileLevel
     * <em>Db File Level</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.DbFileLevel
     */
    public Adapter createDbFileLevelAdapter() {
        // DbFileLevel falls back to FileLevel next, then DdsStatement and the element interfaces.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo
     * <em>Ref Acc Path Info</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo
     */
    public Adapter createRefAccPathInfoAdapter() {
        // RefAccPathInfo has no model supertypes in the switch. If this returns null, it goes
        // straight to createEObjectAdapter.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.LfRecord
     * <em>Lf Record</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.LfRecord
     */
    public Adapter createLfRecordAdapter() {
        // LfRecord tries DbRecord and then Record before the shared statement and element
        // adapters. Overriding createDbRecordAdapter alone therefore also covers LfRecord.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.LfField
     * <em>Lf Field</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.LfField
     */
    public Adapter createLfFieldAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.db.DbRecord <em>Db
     * Record</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.db.DbRecord
     */
    public Adapter createDbRecordAdapter() {
        // This is reached both for DbRecord instances and for LfRecord instances whose own adapter
        // is null.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.IDdsElement
     * <em>IDds Element</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement
     */
    public Adapter createIDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
     * <em>IValidatable Dds Element</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
     */
    public Adapter createIValidatableDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
     * <em>IVisitable Dds Element</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
     */
    public Adapter createIVisitableDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.DdsStatement
     * <em>Statement</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.DdsStatement
     */
    public Adapter createDdsStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.INamedDdsElement
     * <em>INamed Dds Element</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.INamedDdsElement
     */
    public Adapter createINamedDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.Field
     * <em>Field</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.Field
     */
    public Adapter createFieldAdapter() {
        // This is shared by PfField and LfField. It is tried after createNamedFieldAdapter, so a
        // non-null named-field adapter takes precedence.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.NamedField
     * <em>Named Field</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.NamedField
     */
    public Adapter createNamedFieldAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.FileLevel
     * <em>File Level</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.FileLevel
     */
    public Adapter createFileLevelAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.iseries.dds.dom.Record <em>Record</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.iseries.dds.dom.Record
     */
    public Adapter createRecordAdapter() {
        // This is reached for DbRecord and LfRecord after their own adapters return null.
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This
     * default implementation returns null. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * 
     */
    public Adapter createEObjectAdapter() {
        // This is the last fallback for every class. A null here means the object gets no adapter
        // from this factory.
        return null;
    }

}
