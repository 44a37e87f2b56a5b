package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.impl.FileLevelImpl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Device File Level</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DeviceFileLevelImpl#getKeywordContainer <em>Keyword Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DeviceFileLevelImpl#getCommentContainer <em>Comment Container</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DeviceFileLevelImpl#getGroups <em>Groups</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class DeviceFileLevelImpl extends FileLevelImpl implements DeviceFileLevel, Adapter
{

    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
	 * The cached value of the '{@link #getGroups() <em>Groups</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroups()
	 * @generated
	 * @ordered
	 */
    protected EList groups = null;

    /**
	 * The cached value of the '{@link #getIndicatorSets() <em>Indicator Sets</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndicatorSets()
	 * @generated
	 * @ordered
	 */
    protected EList indicatorSets = null;

    /**
	 * Registers this object as an adapter on itself so it can react to its own removals.
	 * @generated not
	 */
    protected DeviceFileLevelImpl()
    {
        eAdapters().add(this);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    protected EClass eStaticClass()
    {
        return DevPackage.eINSTANCE.getDeviceFileLevel();
    }

    /**
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public EList getGroups()
    {
        if (groups == null)
        {
            groups = new EObjectContainmentWithInverseEList(RecordGroup.class, this, 8, 0);
        }
        return groups;
    }

    /**
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
    public EList getIndicatorSets()
    {
        if (indicatorSets == null)
        {
            indicatorSets = new EObjectContainmentEList(IndicatorSet.class, this, 9);
        }
        return indicatorSets;
    }

    /**
	 * Gets an existing RecordGroup by name, looking through Existing RecordGroup objects for the 
	 * name.  If it is not found, then a new one is created.
	 * 
	 * @param name - RecordGroup name
	 * @return RecordGroup - existing or new
	 * @generated not
	 */
    public RecordGroup getRecordGroup(String name)
    {
        name = name.trim();
        for (Iterator lx = getGroups().iterator(); lx.hasNext();)
        {
            RecordGroup group = (RecordGroup)lx.next();
            if (group.getName().trim().equals(name))
            {
                return group;
            }
        }
        // Did not find RecordGroup with the name.  Create a new one.
        RecordGroup newGroup = AnnotationPackage.eINSTANCE.getAnnotationFactory().createRecordGroup(name);
        getGroups().add(newGroup);
        return newGroup;
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 3:
                    if (keywordContainer != null)
                        msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
                    return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
                case 1:
                    if (annotationContainer != null)
                        msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
                    return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
                case 5:
                    return ((InternalEList)getRecords()).basicAdd(otherEnd, msgs);
                case 6:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 6, msgs);
                case 8:
                    return ((InternalEList)getGroups()).basicAdd(otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        else
        {
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 3:
                    return basicSetKeywordContainer(null, msgs);
                case 2:
                    return basicSetCommentContainer(null, msgs);
                case 1:
                    return basicSetAnnotationContainer(null, msgs);
                case 7:
                    return basicSetBottomComments(null, msgs);
                case 5:
                    return ((InternalEList)getRecords()).basicRemove(otherEnd, msgs);
                case 6:
                    return eBasicSetContainer(null, 6, msgs);
                case 8:
                    return ((InternalEList)getGroups()).basicRemove(otherEnd, msgs);
                case 9:
                    return ((InternalEList)getIndicatorSets()).basicRemove(otherEnd, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        else
        {
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                case 6:
                    return eContainer.eInverseRemove(this, 1, DdsModel.class, msgs);
            }
            return eDynamicBasicRemoveFromContainer(msgs);
        }
        else
        {
            return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
        }
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getAnnotationContainer();
            case 2:
                return getCommentContainer();
            case 3:
                return getKeywordContainer();
            case 4:
                return getLine();
            case 5:
                return getRecords();
            case 6:
                return getModel();
            case 7:
                return getBottomComments();
            case 8:
                return getGroups();
            case 9:
                return getIndicatorSets();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(((Boolean)newValue).booleanValue());
                return;
            case 1:
                setAnnotationContainer((AnnotationContainer)newValue);
                return;
            case 2:
                setCommentContainer((CommentContainer)newValue);
                return;
            case 3:
                setKeywordContainer((KeywordContainer)newValue);
                return;
            case 4:
                setLine((DdsLine)newValue);
                return;
            case 5:
                getRecords().clear();
                getRecords().addAll((Collection)newValue);
                return;
            case 6:
                setModel((DdsModel)newValue);
                return;
            case 7:
                setBottomComments((CommentContainer)newValue);
                return;
            case 8:
                getGroups().clear();
                getGroups().addAll((Collection)newValue);
                return;
            case 9:
                getIndicatorSets().clear();
                getIndicatorSets().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(false);
                return;
            case 1:
                setAnnotationContainer((AnnotationContainer)null);
                return;
            case 2:
                setCommentContainer((CommentContainer)null);
                return;
            case 3:
                setKeywordContainer((KeywordContainer)null);
                return;
            case 4:
                setLine((DdsLine)null);
                return;
            case 5:
                getRecords().clear();
                return;
            case 6:
                setModel((DdsModel)null);
                return;
            case 7:
                setBottomComments((CommentContainer)null);
                return;
            case 8:
                getGroups().clear();
                return;
            case 9:
                getIndicatorSets().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return inError != false;
            case 1:
                return annotationContainer != null;
            case 2:
                return commentContainer != null;
            case 3:
                return keywordContainer != null;
            case 4:
                return line != null;
            case 5:
                return records != null && !records.isEmpty();
            case 6:
                return getModel() != null;
            case 7:
                return bottomComments != null;
            case 8:
                return groups != null && !groups.isEmpty();
            case 9:
                return indicatorSets != null && !indicatorSets.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    Notifier _target = null;

    /**
	 * @generated
	 */
    public Notifier getTarget()
    {
        return _target;
    }

    /**
	 * @generated
	 */
    public boolean isAdapterForType(Object type)
    {
        return type instanceof DeviceFileLevel;
    }

    /**
	 * @generated
	 */
    public void setTarget(Notifier newTarget)
    {
        _target = newTarget;
    }

    /**
	 * @generated not
	 */
    public void notifyChanged(Notification notification)
    {
        switch (notification.getEventType())
        {
            case Notification.REMOVE:
                switch (notification.getFeatureID(DeviceFileLevel.class))
                {
                    case 5:
                        // delete all WrittenRecord entries in AnnotationContainer

                        if (notification.getOldValue() instanceof DeviceRecord)
                        {
                            AnnotationContainer annotContainer = ((DeviceRecord)notification.getOldValue())
                                    .getAnnotationContainer();
                            EList metaData = annotContainer.getAnnotations();
                            // go through the list backwards
                            int size = metaData.size();
                            if (size == 0)
                                break;
                            int posx = size - 1;
                            do
                            {
                                Object theList = metaData.get(posx);
                                if (theList instanceof WrittenRecord)
                                {
                                    metaData.remove(posx);
                                }
                                --posx;
                            } while (posx >= 0);
                        }
                        break;
                    case 8:
                        // delete all records in AnnotationContainer of this record group

                        RecordGroup rg = (RecordGroup)notification.getOldValue();
                        EList recList = rg.getRecords();
                        // loop backwards
                        int posx = recList.size() - 1;
                        if (posx < 0)
                            break;
                        do
                        {
                            rg.removeRecordFromAnnotationContainer((WrittenRecord)recList.get(posx));
                        } while (--posx >= 0);
                        break;
                    default:
                        break;
                }
        }
    }

} //DeviceFileLevelImpl
