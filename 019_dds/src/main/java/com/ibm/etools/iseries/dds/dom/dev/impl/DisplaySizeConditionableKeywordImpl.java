package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * Extends the ConditionableKeywordImpl class and provides an implementation of a 
 * DDS Keyword that may optionally contain a condition that is based on a display size.
 * </p>
 */
public class DisplaySizeConditionableKeywordImpl extends ConditionableKeywordImpl implements DisplaySizeConditionableKeyword
{
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved.";

    /**
     * Create a DisplaySizeConditionableKeywordImpl with some defaults - no
     * literal
     */
    protected DisplaySizeConditionableKeywordImpl()
    {
        super();
    }

    /**
     * Create a DisplaySizeConditionableKeywordImpl with the given keyword id
     * and DDS type.
     */
    protected DisplaySizeConditionableKeywordImpl(
                                                  KeywordId kId,
                                                  DdsType ddsType)
    {
        super(kId, ddsType);
    }

    protected EClass eStaticClass()
    {
        return DevPackage.eINSTANCE.getDisplaySizeConditionableKeyword();
    }

    /**
     * This convenience method returns the condition as a DisplaySizeCondition,
     * or a condition matching both display sizes if no condition is set.
     */
    public DisplaySizeCondition getDisplaySizeCondition()
    {
        // This cast assumes any condition set on this keyword is a DisplaySizeCondition; any other
        // condition type throws ClassCastException.
        DisplaySizeCondition kwdCond = (DisplaySizeCondition) getCondition();
        if (kwdCond != null)
        {
            return kwdCond;
        }
        // The fallback is never set as this keyword's condition, so getCondition stays null.
        // Changing the returned object changes only this private cached instance, not the source.
        return getConditionForBothDisplaySizes();

    }

    private DisplaySizeCondition _matchBothDspsize = null;

    /**
     * If no condition exists, return a DisplaySizeCondition with index of,
     * DSZ_BOTH_LITERAL.
     */
    private DisplaySizeCondition getConditionForBothDisplaySizes()
    {
        if (_matchBothDspsize == null)
        {
            // Built once per keyword and reused on later calls. It has no container, so its
            // getFileLevel returns null.
            _matchBothDspsize = new DisplaySizeConditionImpl(
                                                             Device.DSZ_BOTH_LITERAL);

        }
        return _matchBothDspsize;
    }

    /**
     * This convenience method sets the given display size condition as the
     * keyword's condition.
     */
    public void setDisplaySizeCondition(DisplaySizeCondition newDisplaySizeCondition)
    {
        setCondition(newDisplaySizeCondition);
    }

    /**
     * Get the value of the device group for this keyword based on its
     * condition. For convenience, if no condition is specified, then the value
     * DSZ_BOTH_LITERAL is returned.
     */
    public Device getDevice()
    {
        DisplaySizeCondition condition = getDisplaySizeCondition();
        // getDisplaySizeCondition never returns null, so this branch is only a guard.
        if (condition == null)
        {
            return Device.DSZ_BOTH_LITERAL;
        }
        return condition.getIndex();
    }

    /**
     * This sets the device group for this keyword. If the DSZ_BOTH_LITERAL
     * device is specified, any existing display size condition will be removed.
     */
    public void setDevice(Device newDevice)
    {
        // Choosing both sizes clears the condition rather than storing one with DSZ_BOTH_LITERAL,
        // since no condition already means both sizes.
        Condition newCondition = newDevice == Device.DSZ_BOTH_LITERAL ? null : DevPackage.eINSTANCE.getDevFactory().createDisplaySizeCondition(newDevice);
        setDisplaySizeCondition((DisplaySizeCondition) newCondition);
    }

    public NotificationChain eInverseRemove(
                                            InternalEObject otherEnd,
                                            int featureID,
                                            Class baseClass,
                                            NotificationChain msgs)
    {
        // Non-negative IDs are the keyword's own features. Negative IDs refer to the container
        // link, which is cleared instead.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                // The case numbers are this class's feature IDs: 1 is the source location, 3 the
                // parameters and 7 the condition. They must match the switches in eGet, eSet,
                // eUnset and eIsSet.
                case 1:
                    return basicSetSourceLocation(
                                                  null,
                                                  msgs);
                case 3:
                    return ((InternalEList) getParms()).basicRemove(
                                                                    otherEnd,
                                                                    msgs);
                case 7:
                    return basicSetCondition(
                                             null,
                                             msgs);
                default:
                    return eDynamicInverseRemove(
                                                 otherEnd,
                                                 featureID,
                                                 baseClass,
                                                 msgs);
            }
        }
        return eBasicSetContainer(
                                  null,
                                  featureID,
                                  msgs);
    }

    public Object eGet(
                       EStructuralFeature eFeature,
                       boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getSourceLocation();
            case 2:
                // Feature 2, the DDS string, is derived, so eSet and eUnset have no case for it
                // and pass it to the dynamic handlers.
                return getDdsString();
            case 3:
                return getParms();
            case 4:
                return getId();
            case 5:
                return isInherited() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
            case 7:
                return getCondition();
        }
        return eDynamicGet(
                           eFeature,
                           resolve);
    }

    public void eSet(
                     EStructuralFeature eFeature,
                     Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(
                           ((Boolean) newValue).booleanValue());
                return;
            case 1:
                setSourceLocation((SourceLocation) newValue);
                return;
            case 3:
                // The parameter list is replaced by clearing it and then adding every element of
                // the given collection.
                getParms().clear();
                getParms().addAll(
                                  (Collection) newValue);
                return;
            case 4:
                setId((KeywordId) newValue);
                return;
            case 5:
                setInherited(
                             ((Boolean) newValue).booleanValue());
                return;
            case 6:
                setImplicit(
                            ((Boolean) newValue).booleanValue());
                return;
            case 7:
                setCondition((Condition) newValue);
                return;
        }
        eDynamicSet(
                    eFeature,
                    newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(false);
                return;
            case 1:
                setSourceLocation((SourceLocation) null);
                return;
            case 3:
                getParms().clear();
                return;
            case 4:
                setId(ID_EDEFAULT);
                return;
            case 5:
                setInherited(false);
                return;
            case 6:
                setImplicit(false);
                return;
            case 7:
                setCondition((Condition) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return inError != false;
            case 1:
                return sourceLocation != null;
            case 2:
                return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
            case 3:
                return parms != null && !parms.isEmpty();
            case 4:
                return id != ID_EDEFAULT;
            case 5:
                return inherited;
            case 6:
                return implicit;
            case 7:
                return condition != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Not supported for keywords.
     */
    public void move(int deltaX, int deltaY)
    {
    	throw new UnsupportedOperationException();
    }

    /**
     * Not supported for keywords.
     */
    public void moveAndResize(int deltaX, int deltaY, int deltaWidth, int deltaHeight)
    {
    	throw new UnsupportedOperationException();
    }

    /**
     * Not supported for keywords.
     */
    public void resize(int deltaWidth, int deltaHeight)
    {
    	throw new UnsupportedOperationException();
    }

    /**
     * Remove the keyword from the field level in the case that the passed object 
     * represents an "exclusive" use of the keyword for that device. Otherwise, 
     * modify the condition based on the display size passed in.
     * @param deviceToRemove - the device to remove
     */
    public void removePositionForDevice(Device deviceToRemove, DspfFileLevel fileLevel) {
        DisplaySizeCondition condition = getDisplaySizeCondition();
        // This works on the effective condition, so a keyword with no condition counts as covering
        // both sizes.
        if (condition.isExclusivelySatisfiedBy(deviceToRemove, fileLevel)) {
            // If this device is the only device that should exist for the
            // keyword being removed, then the keyword should be removed.
            // Remove the keyword from its container (if there is a container)
            if (eContainer != null && eContainer instanceof KeywordContainer) {
				((KeywordContainer) eContainer).removeKeyword(this);
            }

        } else if (condition.isPartiallySatisfiedBy(deviceToRemove)) {
            // With no real condition, the returned condition is the shared fallback; changing it
            // would not touch the keyword, so a new condition for the remaining size is set
            // instead.
            if (getCondition() == null) {
                setCondition(DevPackage.eINSTANCE.getDevFactory()
                                .createDisplaySizeCondition(deviceToRemove.getOppositeDisplaySize()));
            } else {
                condition.removeDevice(deviceToRemove);
            }
        }
    }

	/**
	 * Not evaluated for this keyword; always returns null.
	 */
	public Boolean isSatisfiedByCondition(Device currentDevice) {
		// Null here means the condition is not evaluated, which differs from false.
		return null;
	}
}
