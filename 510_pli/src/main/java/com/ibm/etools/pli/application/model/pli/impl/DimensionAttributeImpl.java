/*
 * Implements an EMF attribute node that owns an ordered list of Bounds children under feature ID 8
 * and creates that list only when it is first requested. The reflective methods route ID 8 to the
 * list and pass every other ID to the superclass. The ID given to the list's constructor and the
 * ID in eInverseRemove must therefore stay the same.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.DimensionAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Dimension Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.DimensionAttributeImpl#getBounds <em>Bounds</em>}</li>
 * </ul>
 */
public class DimensionAttributeImpl
        extends AttributeImpl
        implements DimensionAttribute
{
    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor Inc. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * The cached value of the '{@link #getBounds() <em>Bounds</em>}' containment reference list.
     *
     * @see #getBounds()
     */
    protected EList<Bounds> bounds;

    protected DimensionAttributeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return PLIPackage.Literals.DIMENSION_ATTRIBUTE;
    }

    public List<Bounds> getBounds()
    {
        if (bounds == null)
        {
            // The containment list is created lazily, with this object as owner and feature ID 8.
            // Adding a Bounds to it makes this object the child's container.
            bounds = new EObjectContainmentEList<Bounds>(Bounds.class, this, 8);
        }
        return bounds;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        switch (featureID)
        {
            case 8:
                // When a contained Bounds moves elsewhere, basicRemove drops it from the list
                // without calling back into the child.
                return ((InternalEList<?>)getBounds()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID)
        {
            case 8:
                return getBounds();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
            case 8:
                // Replaces the whole list: it is cleared first, then filled from newValue, so the
                // result holds newValue's elements in their order. newValue must be a Collection
                // of Bounds.
                getBounds().clear();
                getBounds().addAll((Collection<? extends Bounds>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
            case 8:
                getBounds().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
            case 8:
                // Does not create the list: a list never requested (null) and an emptied list both
                // count as unset.
                return bounds != null && !bounds.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //DimensionAttributeImpl
