package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DynamicTableMapping;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dynamic Table Mapping</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * <ul>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableMappingImpl#getJoinedFields <em>Joined Fields</em>}</li>
 *   <li>{@link com.ibm.etools.mdl.model.impl.DynamicTableMappingImpl#getFieldMappings <em>Field Mappings</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class DynamicTableMappingImpl extends EObjectImpl implements DynamicTableMapping{
    /**
     * The cached value of the '{@link #getJoinedFields() <em>Joined Fields</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getJoinedFields()
     * @generated
     * @ordered
     */
    protected EList joinedFields = null;

    /**
     * The cached value of the '{@link #getFieldMappings() <em>Field Mappings</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldMappings()
     * @generated
     * @ordered
     */
    protected EList fieldMappings = null;

    // Lazily loaded element types of the two containment lists
    static Class joinedFieldClass;
    static Class fieldMappingClass;

    protected DynamicTableMappingImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getDynamicTableMapping();
    }

    public EList getJoinedFields() {
        if (joinedFields == null) {
            joinedFields = new EObjectContainmentEList(joinedFieldClass == null ? (joinedFieldClass = loadClass("com.ibm.etools.mdl.model.JoinedField")) : joinedFieldClass, this, 0);
        }
        return joinedFields;
    }

    public EList getFieldMappings() {
        if (fieldMappings == null) {
            fieldMappings = new EObjectContainmentEList(fieldMappingClass == null ? (fieldMappingClass = loadClass("com.ibm.etools.mdl.model.FieldMapping")) : fieldMappingClass, this, 1);
        }
        return fieldMappings;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getJoinedFields()).basicRemove(otherEnd, msgs);
                case 1:
                    return ((InternalEList)getFieldMappings()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getJoinedFields();
            case 1:
                return getFieldMappings();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getJoinedFields().clear();
                getJoinedFields().addAll((Collection)newValue);
                return;
            case 1:
                getFieldMappings().clear();
                getFieldMappings().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getJoinedFields().clear();
                return;
            case 1:
                getFieldMappings().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return joinedFields != null && !joinedFields.isEmpty();
            case 1:
                return fieldMappings != null && !fieldMappings.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

} //DynamicTableMappingImpl
