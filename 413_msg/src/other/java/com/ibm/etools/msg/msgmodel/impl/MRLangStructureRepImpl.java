/*
 * Adds one fileName string attribute to the inherited structure representation. It can be read and
 * written through getFileName and setFileName, and through the reflective eGet, eSet, eUnset and
 * eIsSet under feature ID 12; every other ID goes to the superclass. There is no set flag, so the
 * attribute counts as set only while it is non-null.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.msg.msgmodel.MRLangStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MR Lang Structure Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRLangStructureRepImpl#getFileName <em>File Name</em>}</li>
 * </ul>
 * </p>
 */
public class MRLangStructureRepImpl extends MRStructureRepImpl implements MRLangStructureRep {
    /**
     * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
     * 
     * @see #getFileName()
     */
    protected static final String FILE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
     * 
     * @see #getFileName()
     */
    protected String fileName = FILE_NAME_EDEFAULT;

    /**
     * Protected, so only subclasses and same-package code construct instances; fileName starts as
     * null.
     */
    protected MRLangStructureRepImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MSGModelPackage.Literals.MR_LANG_STRUCTURE_REP;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String newFileName) {
        String oldFileName = fileName;
        // Stored as given, null included; listeners get a SET notification only when
        // eNotificationRequired is true.
        fileName = newFileName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12,
                    oldFileName, fileName));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 12:
            return getFileName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        // The cast throws ClassCastException for a non-String value, leaving fileName unchanged.
        case 12:
            setFileName((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 12:
            // Unsetting just writes the null default through setFileName, so listeners receive a
            // SET notification rather than an UNSET one.
            setFileName(FILE_NAME_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 12:
            // With a null default this reduces to fileName != null.
            return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // An unresolved proxy prints only the inherited description, without fileName.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (fileName: ");
        result.append(fileName);
        result.append(')');
        return result.toString();
    }

} //MRLangStructureRepImpl
