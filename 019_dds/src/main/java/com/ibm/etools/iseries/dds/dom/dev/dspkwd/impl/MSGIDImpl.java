/*
 * Models the display-file MSGID keyword as a set of named parms, read and changed through the base
 * class helpers findNamedParm, setNamedParmValue and removeNamedParm. The message id is kept in
 * exactly one of four forms: a literal id, an id field, a prefix with a literal suffix, or a
 * prefix with a suffix field. Each setter removes the parms of the competing forms before storing
 * its own. Getters check whether a prefix is present to decide which form to read. NONE and a
 * special value each remove the message file parm. The e-methods route EMF reflective access by
 * feature id to the typed accessors.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class MSGIDImpl extends ConditionableKeywordImpl implements MSGID {

	// =================================================
	// Fields
	// =================================================

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected MSGIDImpl() {
        // Passes the keyword id and display-file type up to the base keyword, which uses them to
        // identify this keyword.
        super(KeywordId.MSGID_LITERAL, DdsType.DSPF_LITERAL);
    }

	protected EClass eStaticClass() {
		// Returns the MSGID metaclass from the package singleton; the reflective methods below
		// rely on it to map features to ids.
		return DspkwdPackage.eINSTANCE.getMSGID();
	}

	// Feature ids: 0 inError, 1 sourceLocation, 2 ddsString, 3 parms,
	// 4 id, 5 inherited, 6 implicit, 7 condition
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative id is one of this object's own features. A negative id means the link to
        // the container is being cut, and eBasicSetContainer handles that case.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // Only the containment features need handling here. Source location (1) and
                // condition (7) are set to null. A removed parm is taken out of the list with
                // basicRemove, so no second inverse notification is sent.
                case 1:
                    return basicSetSourceLocation(null, msgs);
                case 3:
                    return ((InternalEList) getParms()).basicRemove(otherEnd,
                            msgs);
                case 7:
                    return basicSetCondition(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass,
                            msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Boolean features are boxed as Boolean.TRUE or Boolean.FALSE. Any id without a case falls
        // through to eDynamicGet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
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

	public void eSet(EStructuralFeature eFeature, Object newValue) {
        // ddsString (2) has no case here, so a set on it goes to eDynamicSet. Boolean values must
        // arrive as Boolean objects or the cast fails.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1:
                setSourceLocation((SourceLocation) newValue);
                return;
            case 3:
                // The parms list is replaced as a whole: it is cleared first, then refilled, so
                // newValue must be a Collection holding the complete new list.
                getParms().clear();
                getParms().addAll((Collection) newValue);
                return;
            case 4:
                setId((KeywordId) newValue);
                return;
            case 5:
                setInherited(((Boolean) newValue).booleanValue());
                return;
            case 6:
                setImplicit(((Boolean) newValue).booleanValue());
                return;
            case 7:
                setCondition((Condition) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

	public void eUnset(EStructuralFeature eFeature) {
        // Each case restores the value that eIsSet treats as unset: false, null, an empty list or
        // ID_EDEFAULT.
        switch (eDerivedStructuralFeatureID(eFeature)) {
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

	public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return inError;
            case 1:
                return sourceLocation != null;
            case 2:
                // This handles a null default as well as a non-null one. If DDS_STRING_EDEFAULT is
                // null, any non-null string counts as set.
                return DDS_STRING_EDEFAULT == null ? getDdsString() != null
                        : !DDS_STRING_EDEFAULT.equals(getDdsString());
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

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isNONESpecified()
     */
    public boolean isNONESpecified() {
        // Reports true when a NONE parm exists, whatever its value.
        if (findNamedParm(PRM_NONE) != null) {
            return true;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setNONE()
     */
    public void setNONE() {
        // Removes the file, id, prefix and special parms before NONE is stored, so none of them
        // remain alongside it.
        removeNamedParm(PRM_MSGFILE);
        removeNamedParm(PRM_MSGID);
        removeNamedParm(PRM_MSGID_PREFIX);
        removeNamedParm(PRM_SPECIAL);
        setNamedParmValue(PRM_NONE, ReservedWordId.NONE_LITERAL);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isMsgIdPrefixSpecified()
     */
    public boolean isMsgIdPrefixSpecified() {
        // A prefix marks the two sequence forms, and getMsgId, getMsgIdField and isMsgIdField all
        // branch on it.
        if (findNamedParm(PRM_MSGID_PREFIX) != null) {
            return true;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgIdSequence(java.lang.String, java.lang.String)
     */
    public void setMsgIdSequence(String msgIdPrefix, String msgIdSuffix) {
        // Switches to the prefix-plus-literal-suffix form by first dropping the literal id, the id
        // field and the suffix field.
        removeNamedParm(PRM_MSGID);
        removeNamedParm(PRM_MSGID_FIELD);
        removeNamedParm(PRM_MSGID_SUFFIX_FIELD);
        setNamedParmValue(PRM_MSGID_PREFIX, msgIdPrefix);
        setNamedParmValue(PRM_MSGID_SUFFIX, msgIdSuffix);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgIdSequenceField(java.lang.String, java.lang.String)
     */
    public void setMsgIdSequenceField(String msgIdPrefix, String msgIdSuffixField) {
        // Switches to the prefix-plus-suffix-field form by first dropping the literal id, the id
        // field and the literal suffix.
        removeNamedParm(PRM_MSGID);
        removeNamedParm(PRM_MSGID_FIELD);
        removeNamedParm(PRM_MSGID_SUFFIX);
        setNamedParmValue(PRM_MSGID_PREFIX, msgIdPrefix);
        setNamedParmValue(PRM_MSGID_SUFFIX_FIELD, msgIdSuffixField);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getMsgIdPrefix()
     */
    public String getMsgIdPrefix() {
        return getNamedParmStringValue(PRM_MSGID_PREFIX);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isMsgIdField()
     */
    public boolean isMsgIdField() {
        // With a prefix, the field form is the suffix field; without one, it is the whole-id
        // field. For example, a prefix with only a literal suffix gives false.
        if (isMsgIdPrefixSpecified()) {
            if (findNamedParm(PRM_MSGID_SUFFIX_FIELD) != null) {
                return true;
            } else {
                return false;
            }
        } else {
            if (findNamedParm(PRM_MSGID_FIELD) != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getMsgId()
     */
    public String getMsgId() {
        String prefix;
        
        // When a prefix is present, this returns only the suffix. Callers that need the full id
        // must combine it with getMsgIdPrefix.
        prefix = getNamedParmStringValue(PRM_MSGID_PREFIX);
        if (prefix != null) {
            return getNamedParmStringValue(PRM_MSGID_SUFFIX);
        } else {
            return getNamedParmStringValue(PRM_MSGID);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getMsgIdField()
     */
    public String getMsgIdField() {
        String prefix;
        
        // Same branching as getMsgId, but it reads the field-name parms instead of the literal
        // ones.
        prefix = getNamedParmStringValue(PRM_MSGID_PREFIX);
        if (prefix != null) {
            return getNamedParmStringValue(PRM_MSGID_SUFFIX_FIELD);
        } else {
            return getNamedParmStringValue(PRM_MSGID_FIELD);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgId(java.lang.String)
     */
    public void setMsgId(String msgId) {
        // Clears both sequence forms and the id field so that only the literal id remains.
        removeNamedParm(PRM_MSGID_PREFIX);
        removeNamedParm(PRM_MSGID_SUFFIX);
        removeNamedParm(PRM_MSGID_SUFFIX_FIELD);
        removeNamedParm(PRM_MSGID_FIELD);
        setNamedParmValue(PRM_MSGID, msgId);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgIdField(java.lang.String)
     */
    public void setMsgIdField(String msgIdField) {
        // Clears both sequence forms and the literal id so that only the id field remains.
        removeNamedParm(PRM_MSGID_PREFIX);
        removeNamedParm(PRM_MSGID_SUFFIX);
        removeNamedParm(PRM_MSGID_SUFFIX_FIELD);
        removeNamedParm(PRM_MSGID);
        setNamedParmValue(PRM_MSGID_FIELD, msgIdField);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isMsgLibrarySpecified()
     */
    public boolean isMsgLibrarySpecified() {
        ObjectName msgFile;
        
        // The library counts only when a message file parm exists and its ObjectName has a library
        // part.
        msgFile = getMsgFile();
        if (msgFile != null) {
            if (msgFile.getLibrary() != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isMsgLibraryField()
     */
    public boolean isMsgLibraryField() {
        String lib;
        
        // A leading '&' marks the library as a field reference. For example, "&LIB" gives true and
        // "QGPL" gives false.
        lib = getMsgLibrary();
        if (lib == null) {
            return false;
        } else if (getMsgLibrary().charAt(0) == '&') {
            return true;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getMsgLibrary()
     */
    public String getMsgLibrary() {
        ObjectName msgFile;
        
        msgFile = getMsgFile();
        if (msgFile != null) {
            // The library comes from the file's qualifier. When there is no file but a special
            // value is set, "*LIBL" is returned. With neither, the result is null.
            return msgFile.getQualifier();
        } else if (isSpecialValueSpecified()) {
            return "*LIBL"; //$NON-NLS-1$
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getMsgLibraryField()
     */
    public String getMsgLibraryField() {
        String lib;
        
        lib = getMsgLibrary();
        // Strips the '&' marker, so "&MYLIB" yields "MYLIB". A library without the marker yields
        // null.
        if ((lib != null) && (lib.charAt(0) == '&')) {
            return lib.substring(1);
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgLibrary(java.lang.String)
     */
    public void setMsgLibrary(String libraryName) {
        ObjectName msgFile;
        
        // Does nothing when no message file parm exists. Otherwise it changes the adapted
        // ObjectName and stores it back through setMsgFile.
        msgFile = getMsgFile();
        if (msgFile != null) {
            msgFile.setLibrary(libraryName);
            setMsgFile(msgFile);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgLibraryField(java.lang.String)
     */
    public void setMsgLibraryField(String libraryName) {
        // Adds the '&' marker that isMsgLibraryField and getMsgLibraryField look for. For example,
        // "LIB" is stored as "&LIB".
        setMsgLibrary("&" + libraryName); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isMsgFileField()
     */
    public boolean isMsgFileField() {
        String file;
        ParmLeaf fileParm;
        
        // With no file name this returns false. Otherwise a field is recognised either by an
        // ampersand decorator on the MSGFILE parm or by a leading '&' in the name itself.
        file = getUnqualifiedMsgFileName();
        if (file == null) {
            return false;
        } else {
            
            fileParm = (ParmLeaf) findNamedParm(PRM_MSGFILE);
            if ((fileParm != null) && fileParm.getDecoratorType() == DecoratorType.AMPERSAND_LITERAL) {
                return true;
            } else if (file.charAt(0) == '&') {
                return true;
            } else {
                return false;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getMsgFile()
     */
    public ObjectName getMsgFile() {
        KeywordParmComposite parm;
        
        // The MSGFILE parm is adapted to an ObjectName view, so library and object parts can be
        // read separately.
        parm = findNamedParm(PRM_MSGFILE);
        if (parm != null) {
            return (ObjectName)parm.adaptTo(ObjectName.class);
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setMsgFile(com.ibm.etools.iseries.dds.dom.ObjectName)
     */
    public void setMsgFile(ObjectName MsgFile) {
        setNamedParmValue(PRM_MSGFILE, MsgFile);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getQualifiedMsgFileName()
     */
    public String getQualifiedMsgFileName() {
        ObjectName msgFile;
        
        msgFile = getMsgFile();
        if (msgFile != null) {
            // Returns the ObjectName's own string form, library part included when present. It is
            // null when no file parm exists.
            return msgFile.toString();
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getUnqualifiedMsgFileName()
     */
    public String getUnqualifiedMsgFileName() {
        ObjectName msgFile;
        
        msgFile = getMsgFile();
        if (msgFile != null) {
            return msgFile.getUnqualifiedName();
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getUnqualifiedMsgFileNameField()
     */
    public String getUnqualifiedMsgFileNameField() {
        String file;
        
        if (isMsgFileField()) {
            file = getUnqualifiedMsgFileName();
            // Strips a leading '&'. If the field was marked only by the decorator, the name is
            // returned unchanged. For example, "&MSGF" gives "MSGF".
            if ((file != null) && (file.charAt(0) == '&')) {
                return file.substring(1);
            } else {
                return file;
            }
        } else {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setUnqualifiedMsgFileName(java.lang.String)
     */
    public void setUnqualifiedMsgFileName(String MsgFile) {
        ObjectName msgFile;
        ObjectName newMsgFile;
        
        // Keeps any existing library by changing only the object part. When no file exists, a new
        // ObjectName is created from the name alone.
        msgFile = getMsgFile();
        if (msgFile != null) {
            msgFile.setObject(MsgFile);
            setMsgFile(msgFile);
        } else {
            newMsgFile = DomFactory.eINSTANCE.createObjectName(MsgFile);
            setMsgFile(newMsgFile);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setUnqualifiedMsgFileNameField(java.lang.String)
     */
    public void setUnqualifiedMsgFileNameField(String MsgFile) {
        // Prefixes '&' so that isMsgFileField recognises the result as a field through its
        // leading-character test.
        setUnqualifiedMsgFileName("&" + MsgFile);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#isSpecialValueSpecified()
     */
    public boolean isSpecialValueSpecified() {
        if (findNamedParm(PRM_SPECIAL) != null) {
            return true;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#setSpecialValue(com.ibm.etools.iseries.dds.dom.ReservedWordId)
     */
    public void setSpecialValue(ReservedWordId value) {
        // Removes NONE and the message file so the special value stands alone; getMsgLibrary then
        // reports "*LIBL".
        removeNamedParm(PRM_NONE);
        removeNamedParm(PRM_MSGFILE);
        setNamedParmValue(PRM_SPECIAL, value);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGID#getSpecialValue()
     */
    public ReservedWordId getSpecialValue() {
        // Maps the stored parm string back to its ReservedWordId through ReservedWordId.get.
        return ReservedWordId.get(getNamedParmStringValue(PRM_SPECIAL));
    }

}
