/*
 * Holds an ordered mix of property templates and iterative templates for an EMF model object in
 * one feature map, the group, so entries of both kinds keep their relative order. The property and
 * iterative template lists are filtered views over that map rather than separate storage. The
 * reflective methods treat ID 0 as the group, 1 as property templates and 2 as iterative
 * templates.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.DataTemplatesType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.IterativeTemplateType;
import com.ibm.etools.jsf.library.emf.PropertyTemplateType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Data Templates Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataTemplatesTypeImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataTemplatesTypeImpl#getPropertyTemplate <em>Property Template</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.DataTemplatesTypeImpl#getIterativeTemplate <em>Iterative Template</em>}</li>
 * </ul>
 * </p>
 */
public class DataTemplatesTypeImpl
    extends EObjectImpl
    implements DataTemplatesType {
    /**
     * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
     * @see #getGroup()
     */
    protected FeatureMap group;

    protected DataTemplatesTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FacesLibraryPackage.Literals.DATA_TEMPLATES_TYPE;
    }

    public FeatureMap getGroup() {
        // Created on first access with feature ID 0; both template lists below read through this
        // map, so it is the single store for both kinds.
        if (this.group == null)
            this.group = new BasicFeatureMap(this,
                    0);
        return this.group;
    }

    public EList<PropertyTemplateType> getPropertyTemplate() {
        // The returned list is backed by the group: adding here inserts a group entry, and
        // iterative template entries are not visible in it.
        return getGroup().list(
                FacesLibraryPackage.Literals.DATA_TEMPLATES_TYPE__PROPERTY_TEMPLATE);
    }

    public EList<IterativeTemplateType> getIterativeTemplate() {
        return getGroup().list(
                FacesLibraryPackage.Literals.DATA_TEMPLATES_TYPE__ITERATIVE_TEMPLATE);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // Removal for any of the three IDs reaches the same group map, either directly or
            // through one of its views.
            return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
        case 1:
            return ((InternalEList)getPropertyTemplate()).basicRemove(otherEnd, msgs);
        case 2:
            return ((InternalEList)getIterativeTemplate()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            // Core-type callers receive the raw feature map; all others get its wrapper list.
            if (coreType)
                return getGroup();
            return ((FeatureMap.Internal)getGroup()).getWrapper();
        case 1:
            return getPropertyTemplate();
        case 2:
            return getIterativeTemplate();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            ((FeatureMap.Internal)getGroup()).set(newValue);
            return;
        case 1:
            // Clearing then adding replaces only the property templates; iterative template
            // entries in the group stay in place.
            getPropertyTemplate().clear();
            getPropertyTemplate().addAll(
                    (Collection<? extends PropertyTemplateType>)newValue);
            return;
        case 2:
            getIterativeTemplate().clear();
            getIterativeTemplate().addAll(
                    (Collection<? extends IterativeTemplateType>)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getGroup().clear();
            return;
        case 1:
            getPropertyTemplate().clear();
            return;
        case 2:
            getIterativeTemplate().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // The group check reads the field so it does not create the map, while IDs 1 and 2 go
            // through the getters and so create an empty group when none exists.
            return this.group != null && !this.group.isEmpty();
        case 1:
            return !getPropertyTemplate().isEmpty();
        case 2:
            return !getIterativeTemplate().isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (group: ");
        // Only the group is printed, since both template lists live inside it; null prints if the
        // group was never created.
        result.append(this.group);
        result.append(')');
        return result.toString();
    }

} //DataTemplatesTypeImpl
