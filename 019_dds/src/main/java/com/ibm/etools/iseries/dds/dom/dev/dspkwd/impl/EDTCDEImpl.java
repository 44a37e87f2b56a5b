package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.parmdef.ValidationUtils;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An edit code keyword of a display file.
 *
 * @generated
 */
public class EDTCDEImpl extends ConditionableKeywordImpl implements EDTCDE
{
    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	// begin user-edit
	
    protected EDTCDEImpl()
    {
        super(KeywordId.EDTCDE_LITERAL, DdsType.DSPF_LITERAL);
        initializeParmCaching();
    }
    
    /**
     * @generated
     */
    protected EClass eStaticClass()
    {
        return DspkwdPackage.eINSTANCE.getEDTCDE();
    }
    
    /**
     * {@inheritDoc}
     * @generated not
     */
    public char getCode()
    {
    	ParmLeaf parm = (ParmLeaf)findNamedParm(PRM_CODE);
    	if (parm == null) return ' ';
        return parm.getValue().charAt(0);
    }
    
    /**
     * {@inheritDoc}
     * @generated not
     */
    public boolean isUserDefined()
    {
        return ValidationUtils.isUserDefinedEditCode(getCode());
    }

    /**
     * {@inheritDoc}
     * @generated not
     */
    public void setCode(char newCode)
    {
    	setNamedParmValue(PRM_CODE, String.valueOf(newCode));
    }

    /**
     * {@inheritDoc}
     * @generated not
     */
    public char getPrefix()
    {
    	ParmLeaf parm = (ParmLeaf)findNamedParm(PRM_PREFIX);
    	if (parm == null) return ' ';
        return parm.getValue().charAt(0);
    }

    /**
     * {@inheritDoc}
     * @generated not
     */
    public void setPrefix(char newPrefix)
    {
    	if (newPrefix != ' ')
    		setNamedParmValue(PRM_PREFIX, String.valueOf(newPrefix));
    	else
    		removeNamedParm(PRM_PREFIX);   	
    }
    
    /**
     * {@inheritDoc}
     * @generated not
     */
    public boolean isAsteriskFill()
    {
    	if (getPrefix() == '*') return true;
    	return false;
    }
    
    /**
     * {@inheritDoc}
     * @generated not
     */
    public void setAsteriskFill(boolean newAsteriskFill)
    {
    	if (newAsteriskFill)
    	{
    		setPrefix('*');
    	}
    	else if (isAsteriskFill())
    	{
    		setPrefix(' ');
    	}
    }

    /**
     * {@inheritDoc}
     * @generated not
     */
    public boolean isCurrencySymbol()
    {
    	char prefix = getPrefix();
    	if ((prefix != '*') && (prefix != ' ')) return true;
    	return false;
    }
    
    /**
     * {@inheritDoc}
     * @generated not
     */
    public void setCurrencySymbol(boolean newCurrencySymbol)
    {
    	if (newCurrencySymbol)
    	{
    		try
    		{
    			// Take the currency symbol from the host job information
    			// reached through the containing statement's model.
    			final DdsStatement stmt = (DdsStatement)this.eContainer.eContainer();
    			this.setPrefix(stmt.getModel().getSourceFileInfo().getHostJobInfo().getCurrencySymbol());
    		}
    		catch (NullPointerException e)
    		{
    			// Use "$" as a reasonable backup guess
    			this.setPrefix('$');
    		}
    	}
    	else if (isCurrencySymbol())
    	{
    		removeNamedParm(PRM_PREFIX);
    	}
    }
	
	// end user-edit

    /**
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 1:
                    return basicSetSourceLocation(null, msgs);
                case 3:
                    return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
                case 7:
                    return basicSetCondition(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getSourceLocation();
            case 2:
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
        return eDynamicGet(eFeature, resolve);
    }

    /**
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
                setSourceLocation((SourceLocation)newValue);
                return;
            case 3:
                getParms().clear();
                getParms().addAll((Collection)newValue);
                return;
            case 4:
                setId((KeywordId)newValue);
                return;
            case 5:
                setInherited(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setImplicit(((Boolean)newValue).booleanValue());
                return;
            case 7:
                setCondition((Condition)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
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
                setSourceLocation((SourceLocation)null);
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
                setCondition((Condition)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return inError;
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
    
} // EDTCDEImpl
