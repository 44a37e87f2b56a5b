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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.iseries.dds.dom.db.DbPackage
 * 
 */
public class DbSwitch {

    public static final String copyright = " (c) Copyright Example Vendor Inc 2005. All rights reserved.";

    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected static DbPackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     */
    public DbSwitch() {
        // The package is cached statically in the same way as in DbAdapterFactory. The classifier
        // check in doSwitch depends on this being the DbPackage singleton.
        if (modelPackage == null) {
            modelPackage = DbPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns
     * a non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * 
     */
    public Object doSwitch(EObject theEObject) {
        // The object's runtime EClass is used as the starting point. A null object throws
        // NullPointerException here.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns
     * a non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * 
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // Classes declared directly in this package are dispatched by classifier ID. Any other
        // class, such as a subclass from another package, walks up toward a class in this package.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // Only the first supertype is followed. If a class reaches this package only through
            // its second or later supertype, it skips those cases and ends in defaultCase.
            List eSuperTypes = theEClass.getESuperTypes();
            // A class with no supertypes, outside this package, goes to defaultCase.
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns
     * a non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * 
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // The numeric cases 0 to 8 must match the classifier IDs that DbPackage assigns. If those
        // IDs are reordered, each object is cast to the wrong type and a ClassCastException
        // follows.
        switch (classifierID) {
        // Within each case, the most specific type is tried first. The first non-null result wins,
        // and no later case runs.
        case 0: {
            // The cast is guaranteed only by the classifier ID of the object's own class or of its
            // nearest superclass in this package.
            PfField pfField = (PfField) theEObject;
            Object result = casePfField(pfField);
            if (result == null)
                result = caseNamedField(pfField);
            if (result == null)
                result = caseField(pfField);
            if (result == null)
                result = caseINamedDdsElement(pfField);
            // For fields, the DdsStatement case comes after NamedField, Field and
            // INamedDdsElement. A field-level result therefore overrides any statement-level
            // result.
            if (result == null)
                result = caseDdsStatement(pfField);
            if (result == null)
                result = caseIDdsElement(pfField);
            if (result == null)
                result = caseIVisitableDdsElement(pfField);
            if (result == null)
                result = caseIValidatableDdsElement(pfField);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 1: {
            Join join = (Join) theEObject;
            Object result = caseJoin(join);
            // Join, Key and SelectOmit try DdsStatement before the three interface cases. Here
            // IDdsElement is last, whereas fields try it before the visitable and validatable
            // cases.
            if (result == null)
                result = caseDdsStatement(join);
            if (result == null)
                result = caseIVisitableDdsElement(join);
            if (result == null)
                result = caseIValidatableDdsElement(join);
            if (result == null)
                result = caseIDdsElement(join);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 2: {
            Key key = (Key) theEObject;
            Object result = caseKey(key);
            if (result == null)
                result = caseDdsStatement(key);
            if (result == null)
                result = caseIVisitableDdsElement(key);
            if (result == null)
                result = caseIValidatableDdsElement(key);
            if (result == null)
                result = caseIDdsElement(key);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 3: {
            SelectOmit selectOmit = (SelectOmit) theEObject;
            Object result = caseSelectOmit(selectOmit);
            if (result == null)
                result = caseDdsStatement(selectOmit);
            if (result == null)
                result = caseIVisitableDdsElement(selectOmit);
            if (result == null)
                result = caseIValidatableDdsElement(selectOmit);
            if (result == null)
                result = caseIDdsElement(selectOmit);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        // DbFileLevel is tried before FileLevel. A file-level override thus reaches DbFileLevel
        // objects whenever caseDbFileLevel returns null.
        case 4: {
            DbFileLevel dbFileLevel = (DbFileLevel) theEObject;
            Object result = caseDbFileLevel(dbFileLevel);
            if (result == null)
                result = caseFileLevel(dbFileLevel);
            if (result == null)
                result = caseDdsStatement(dbFileLevel);
            if (result == null)
                result = caseIVisitableDdsElement(dbFileLevel);
            if (result == null)
                result = caseIValidatableDdsElement(dbFileLevel);
            if (result == null)
                result = caseIDdsElement(dbFileLevel);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        // RefAccPathInfo has no model supertypes in this switch. Its only fallback is defaultCase.
        case 5: {
            RefAccPathInfo refAccPathInfo = (RefAccPathInfo) theEObject;
            Object result = caseRefAccPathInfo(refAccPathInfo);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        // LfRecord is dispatched through the DbRecord chain. For example, if only caseDbRecord
        // returns "x", an LfRecord also yields "x".
        case 6: {
            LfRecord lfRecord = (LfRecord) theEObject;
            Object result = caseLfRecord(lfRecord);
            if (result == null)
                result = caseDbRecord(lfRecord);
            if (result == null)
                result = caseRecord(lfRecord);
            if (result == null)
                result = caseDdsStatement(lfRecord);
            // For records, INamedDdsElement comes after DdsStatement. The field cases use the
            // opposite order.
            if (result == null)
                result = caseINamedDdsElement(lfRecord);
            if (result == null)
                result = caseIVisitableDdsElement(lfRecord);
            if (result == null)
                result = caseIDdsElement(lfRecord);
            if (result == null)
                result = caseIValidatableDdsElement(lfRecord);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        // LfField uses exactly the PfField fallback order, so a caseNamedField or caseField
        // override covers both kinds of field.
        case 7: {
            LfField lfField = (LfField) theEObject;
            Object result = caseLfField(lfField);
            if (result == null)
                result = caseNamedField(lfField);
            if (result == null)
                result = caseField(lfField);
            if (result == null)
                result = caseINamedDdsElement(lfField);
            if (result == null)
                result = caseDdsStatement(lfField);
            if (result == null)
                result = caseIDdsElement(lfField);
            if (result == null)
                result = caseIVisitableDdsElement(lfField);
            if (result == null)
                result = caseIValidatableDdsElement(lfField);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 8: {
            DbRecord dbRecord = (DbRecord) theEObject;
            Object result = caseDbRecord(dbRecord);
            if (result == null)
                result = caseRecord(dbRecord);
            if (result == null)
                result = caseDdsStatement(dbRecord);
            if (result == null)
                result = caseINamedDdsElement(dbRecord);
            if (result == null)
                result = caseIVisitableDdsElement(dbRecord);
            if (result == null)
                result = caseIDdsElement(dbRecord);
            if (result == null)
                result = caseIValidatableDdsElement(dbRecord);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        // Any classifier ID outside 0 to 8 goes straight to defaultCase, with no interface cases
        // tried.
        default:
            return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.PfField
     * <em>Pf Field</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Pf Field</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.PfField
     */
    public Object casePfField(PfField object) {
        // Returning non-null here stops the chain for PfField. Returning null lets NamedField and
        // the more general cases decide.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.Join
     * <em>Join</em>}'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Join</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.Join
     */
    public Object caseJoin(Join object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.Key
     * <em>Key</em>}'. <!-- begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Key</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.Key
     */
    public Object caseKey(Key object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.SelectOmit
     * <em>Select Omit</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Select Omit</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.SelectOmit
     */
    public Object caseSelectOmit(SelectOmit object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.DbFileLevel
     * <em>Db File Level</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Db File Level</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.DbFileLevel
     */
    public Object caseDbFileLevel(DbFileLevel object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo
     * <em>Ref Acc Path Info</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Ref Acc Path Info</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo
     */
    public Object caseRefAccPathInfo(RefAccPathInfo object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.LfRecord
     * <em>Lf Record</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Lf Record</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.LfRecord
     */
    public Object caseLfRecord(LfRecord object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.LfField
     * <em>Lf Field</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Lf Field</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.LfField
     */
    public Object caseLfField(LfField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.db.DbRecord
     * <em>Db Record</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Db Record</em>'.
     * @see com.ibm.etools.iseries.dds.dom.db.DbRecord
     */
    public Object caseDbRecord(DbRecord object) {
        // This is shared by DbRecord and LfRecord. For an LfRecord, it runs only when caseLfRecord
        // returned null.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.IDdsElement
     * <em>IDds Element</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>IDds Element</em>'.
     * @see com.ibm.etools.iseries.dds.dom.IDdsElement
     */
    public Object caseIDdsElement(IDdsElement object) {
        // The element interface cases are tried near the end of every chain except RefAccPathInfo.
        // A non-null result here acts as a catch-all for most model objects.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
     * <em>IValidatable Dds Element</em>}'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate
     * the switch. <!-- end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>IValidatable Dds Element</em>'.
     * @see com.ibm.etools.iseries.dds.dom.IValidatableDdsElement
     */
    public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
     * <em>IVisitable Dds Element</em>}'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate
     * the switch. <!-- end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>IVisitable Dds Element</em>'.
     * @see com.ibm.etools.iseries.dds.dom.IVisitableDdsElement
     */
    public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.DdsStatement
     * <em>Statement</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Statement</em>'.
     * @see com.ibm.etools.iseries.dds.dom.DdsStatement
     */
    public Object caseDdsStatement(DdsStatement object) {
        // This is reached by every class except RefAccPathInfo. It runs only when the more
        // specific cases before it returned null.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.INamedDdsElement
     * <em>INamed Dds Element</em>}'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate
     * the switch. <!-- end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>INamed Dds Element</em>'.
     * @see com.ibm.etools.iseries.dds.dom.INamedDdsElement
     */
    public Object caseINamedDdsElement(INamedDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.Field
     * <em>Field</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Field</em>'.
     * @see com.ibm.etools.iseries.dds.dom.Field
     */
    public Object caseField(Field object) {
        // This is shared by PfField and LfField, after caseNamedField.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.NamedField
     * <em>Named Field</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Named Field</em>'.
     * @see com.ibm.etools.iseries.dds.dom.NamedField
     */
    public Object caseNamedField(NamedField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.FileLevel
     * <em>File Level</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>File Level</em>'.
     * @see com.ibm.etools.iseries.dds.dom.FileLevel
     */
    public Object caseFileLevel(FileLevel object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.iseries.dds.dom.Record
     * <em>Record</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>Record</em>'.
     * @see com.ibm.etools.iseries.dds.dom.Record
     */
    public Object caseRecord(Record object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch, but this is the last case anyway. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>EObject</em>'.
     * @see org.eclipse.emf.ecore.EObject
     * 
     */
    public Object defaultCase(EObject object) {
        // This is the final fallback. A null here is returned from doSwitch unchanged, so callers
        // must allow a null result.
        return null;
    }

}
