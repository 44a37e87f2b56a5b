package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSDevice;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSFeatures;
import com.ibm.etools.mfs.MFSFunctionKeyList;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPageFormat;
import com.ibm.etools.mfs.MFSStatement;

public class MFSDeviceImpl 
    extends MFSStatementImpl
    implements
    MFSDevice, MFSStatement {
        
    public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
    protected String defaultSystemControlArea = null;
protected MFSFeatures features = null;
protected MFSFunctionKeyList functionKeyList = null;
protected MFSPageFormat pageFormat = null;
protected String substitution = null;
protected String type = null;
protected Integer width = null;
protected EList systemMessage = null;
protected MFSDeviceField pen = null;
protected EList divisions = null;
protected MFSDeviceField card = null;
protected boolean setDefaultSystemControlArea = false;
protected boolean setFeatures = false;
protected boolean setFunctionKeyList = false;
protected boolean setPageFormat = false;
protected boolean setSubstitution = false;
protected boolean setType = false;
protected boolean setWidth = false;
protected boolean setPen = false;
protected boolean setCard = false;
/*
 * @generated NOT
 */
protected MFSDeviceImpl() {
    super();
}//MFSDeviceImpl


/*
 * @generated NOT
 */
public RefObject initInstance() {
    refSetMetaObject(eClassMFSDevice());
    initInstanceDelegates();
    return this;
}//initInstance


/*
 * @generated 
 */
public EClass eClassMFSDevice() {
    return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSDevice(); //$NON-NLS-1$
}//eClassMFSDevice

/*
 * @generated 
 */
public MFSPackage ePackageMFS() {
    return (MFSPackage) RefRegister.getPackage("MFS.xmi"); //$NON-NLS-1$
}//ePackageMFS


/*
 * @generated 
 */
public String getDefaultSystemControlArea() {
    if (setDefaultSystemControlArea)
        return defaultSystemControlArea;
    else
        return (String) ((RefStructuralFeature) ePackageMFS().getMFSDevice_DefaultSystemControlArea()).refGetDefaultValue();
}//getDefaultSystemControlArea


/*
 * @generated 
 */
public void setDefaultSystemControlArea(String newDefaultSystemControlArea) {
    refSetValueForSimpleSF(ePackageMFS().getMFSDevice_DefaultSystemControlArea(), this.defaultSystemControlArea, newDefaultSystemControlArea);
}//setDefaultSystemControlArea


/*
 * @generated 
 */
public void unsetDefaultSystemControlArea() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_DefaultSystemControlArea()));
}//unsetDefaultSystemControlArea


/*
 * @generated 
 */
public boolean isSetDefaultSystemControlArea() {
    return setDefaultSystemControlArea;
}//isSetDefaultSystemControlArea


/*
 * @generated 
 */
public MFSFeatures getFeatures() {
    /**
     * @generated
     */
    try {
        if (setFeatures){
            if (features == null)
                return null;
            else{
                features = (MFSFeatures) ((InternalProxy) features).resolve(this);
                if (features == null)
                    setFeatures = false;
                return features;
            }
        }
        else{
            return (MFSFeatures) ((RefStructuralFeature) ePackageMFS().getMFSDevice_Features()).refGetDefaultValue();
        }
    }
    catch (Exception e){
        return null;
    }
}//getFeatures


/*
 * @generated 
 */
public void setFeatures(MFSFeatures newFeatures) {
    refSetValueForRefObjectSF(ePackageMFS().getMFSDevice_Features(), this.features, newFeatures);
}//setFeatures


/*
 * @generated 
 */
public void unsetFeatures() {
    if (features != null)
        notify(((Internals) features).refSetContainer(null, null));
    else
        notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_Features()));
}//unsetFeatures


/*
 * @generated 
 */
public boolean isSetFeatures() {
    return setFeatures;
}//isSetFeatures


/*
 * @generated 
 */
public MFSFunctionKeyList getFunctionKeyList() {
    /**
     * @generated
     */
    try {
        if (setFunctionKeyList){
            if (functionKeyList == null)
                return null;
            else{
                functionKeyList = (MFSFunctionKeyList) ((InternalProxy) functionKeyList).resolve(this);
                if (functionKeyList == null)
                    setFunctionKeyList = false;
                return functionKeyList;
            }
        }
        else{
            return (MFSFunctionKeyList) ((RefStructuralFeature) ePackageMFS().getMFSDevice_FunctionKeyList()).refGetDefaultValue();
        }
    }
    catch (Exception e){
        return null;
    }
}//getFunctionKeyList


/*
 * @generated 
 */
public void setFunctionKeyList(MFSFunctionKeyList newFunctionKeyList) {
    refSetValueForRefObjectSF(ePackageMFS().getMFSDevice_FunctionKeyList(), this.functionKeyList, newFunctionKeyList);
}//setFunctionKeyList


/*
 * @generated 
 */
public void unsetFunctionKeyList() {
    if (functionKeyList != null)
        notify(((Internals) functionKeyList).refSetContainer(null, null));
    else
        notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_FunctionKeyList()));
}//unsetFunctionKeyList


/*
 * @generated 
 */
public boolean isSetFunctionKeyList() {
    return setFunctionKeyList;
}//isSetFunctionKeyList


/*
 * @generated 
 */
public MFSPageFormat getPageFormat() {
    /**
     * @generated
     */
    try {
        if (setPageFormat){
            if (pageFormat == null)
                return null;
            else{
                pageFormat = (MFSPageFormat) ((InternalProxy) pageFormat).resolve(this);
                if (pageFormat == null)
                    setPageFormat = false;
                return pageFormat;
            }
        }
        else{
            return (MFSPageFormat) ((RefStructuralFeature) ePackageMFS().getMFSDevice_PageFormat()).refGetDefaultValue();
        }
    }
    catch (Exception e){
        return null;
    }
}//getPageFormat


/*
 * @generated 
 */
public void setPageFormat(MFSPageFormat newPageFormat) {
    refSetValueForRefObjectSF(ePackageMFS().getMFSDevice_PageFormat(), this.pageFormat, newPageFormat);
}//setPageFormat


/*
 * @generated 
 */
public void unsetPageFormat() {
    if (pageFormat != null)
        notify(((Internals) pageFormat).refSetContainer(null, null));
    else
        notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_PageFormat()));
}//unsetPageFormat


/*
 * @generated 
 */
public boolean isSetPageFormat() {
    return setPageFormat;
}//isSetPageFormat


/*
 * @generated 
 */
public String getSubstitution() {
    if (setSubstitution)
        return substitution;
    else
        return (String) ((RefStructuralFeature) ePackageMFS().getMFSDevice_Substitution()).refGetDefaultValue();
}//getSubstitution


/*
 * @generated 
 */
public void setSubstitution(String newSubstitution) {
    refSetValueForSimpleSF(ePackageMFS().getMFSDevice_Substitution(), this.substitution, newSubstitution);
}//setSubstitution


/*
 * @generated 
 */
public void unsetSubstitution() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_Substitution()));
}//unsetSubstitution


/*
 * @generated 
 */
public boolean isSetSubstitution() {
    return setSubstitution;
}//isSetSubstitution


/*
 * @generated 
 */
public String getType() {
    if (setType)
        return type;
    else
        return (String) ((RefStructuralFeature) ePackageMFS().getMFSDevice_Type()).refGetDefaultValue();
}//getType


/*
 * @generated 
 */
public void setType(String newType) {
    refSetValueForSimpleSF(ePackageMFS().getMFSDevice_Type(), this.type, newType);
}//setType


/*
 * @generated 
 */
public void unsetType() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_Type()));
}//unsetType


/*
 * @generated 
 */
public boolean isSetType() {
    return setType;
}//isSetType


/*
 * @generated 
 */
public Integer getWidth() {
    if (setWidth)
        return width;
    else
        return (Integer) ((RefStructuralFeature) ePackageMFS().getMFSDevice_Width()).refGetDefaultValue();
}//getWidth


/*
 * @generated 
 */
public int getValueWidth() {
    Integer ret = getWidth();
    return (ret != null)?ret.intValue():0;
}//getValueWidth


/*
 * @generated 
 */
public void setWidth(Integer newWidth) {
    refSetValueForSimpleSF(ePackageMFS().getMFSDevice_Width(), this.width, newWidth);
}//setWidth


/*
 * @generated 
 */
public void setWidth(int newWidth) {
    setWidth(new Integer(newWidth));
}//setWidth


/*
 * @generated 
 */
public void unsetWidth() {
    notify(refBasicUnsetValue(ePackageMFS().getMFSDevice_Width()));
}//unsetWidth


/*
 * @generated 
 */
public boolean isSetWidth() {
    return setWidth;
}//isSetWidth


/*
 * @generated 
 */
public EList getSystemMessage() {
    if (systemMessage == null)
        systemMessage = newCollection(refDelegateOwner(), ePackageMFS().getMFSDevice_SystemMessage(), true);
    return systemMessage;
}//getSystemMessage


/*
 * @generated 
 */
public MFSDeviceField getPen() {
    /**
     * @generated
     */
    try {
        if (pen == null)
            return null;
        pen = (MFSDeviceField) ((InternalProxy) pen).resolve(this, ePackageMFS().getMFSDevice_Pen());
        if (pen == null)
            setPen = false;
        return pen;
    }
    catch (Exception e){
        return null;
    }
}//getPen


/*
 * @generated 
 */
public void setPen(MFSDeviceField newPen) {
    refSetValueForSimpleSF(ePackageMFS().getMFSDevice_Pen(), this.pen, newPen);
}//setPen


/*
 * @generated 
 */
public void unsetPen() {
    refUnsetValueForSimpleSF(ePackageMFS().getMFSDevice_Pen());
}//unsetPen


/*
 * @generated 
 */
public boolean isSetPen() {
    return setPen;
}//isSetPen


/*
 * @generated 
 */
public EList getDivisions() {
    if (divisions == null)
        divisions = newCollection(refDelegateOwner(), ePackageMFS().getMFSDevice_Divisions(), true);
    return divisions;
}//getDivisions


/*
 * @generated 
 */
public MFSDeviceField getCard() {
    /**
     * @generated
     */
    try {
        if (card == null)
            return null;
        card = (MFSDeviceField) ((InternalProxy) card).resolve(this, ePackageMFS().getMFSDevice_Card());
        if (card == null)
            setCard = false;
        return card;
    }
    catch (Exception e){
        return null;
    }
}//getCard


/*
 * @generated 
 */
public void setCard(MFSDeviceField newCard) {
    refSetValueForSimpleSF(ePackageMFS().getMFSDevice_Card(), this.card, newCard);
}//setCard


/*
 * @generated 
 */
public void unsetCard() {
    refUnsetValueForSimpleSF(ePackageMFS().getMFSDevice_Card());
}//unsetCard


/*
 * @generated 
 */
public boolean isSetCard() {
    return setCard;
}//isSetCard


/*
 * @generated 
 */
public Object refValue(RefStructuralFeature refSF) {
    Object result = null;
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        return super.refValue(refSF);
    }
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            return getDefaultSystemControlArea();
        case 1:
            return getFeatures();
        case 2:
            return getFunctionKeyList();
        case 3:
            return getPageFormat();
        case 4:
            return getSubstitution();
        case 5:
            return getType();
        case 6:
            return getWidth();
        case 7:
            return getSystemMessage();
        case 8:
            return getPen();
        case 9:
            return getDivisions();
        case 10:
            return getCard();
        default:
            return super.refValue(refSF);
    }
}//refValue


/*
 * @generated 
 */
public Object refBasicValue(RefStructuralFeature refSF) {
    Object result = null;
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        return super.refBasicValue(refSF);
    }
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            return setDefaultSystemControlArea ? defaultSystemControlArea : null;
        case 1:
            if (setFeatures && features != null){
                if (((InternalProxy) features).refIsDeleted()){
                    features = null;
                    setFeatures = false;
                }
                return features;
            }
            else
                return null;
        case 2:
            if (setFunctionKeyList && functionKeyList != null){
                if (((InternalProxy) functionKeyList).refIsDeleted()){
                    functionKeyList = null;
                    setFunctionKeyList = false;
                }
                return functionKeyList;
            }
            else
                return null;
        case 3:
            if (setPageFormat && pageFormat != null){
                if (((InternalProxy) pageFormat).refIsDeleted()){
                    pageFormat = null;
                    setPageFormat = false;
                }
                return pageFormat;
            }
            else
                return null;
        case 4:
            return setSubstitution ? substitution : null;
        case 5:
            return setType ? type : null;
        case 6:
            return setWidth ? width : null;
        case 7:
            return systemMessage;
        case 8:
            if (setPen && pen != null){
                if (((InternalProxy) pen).refIsDeleted()){
                    pen = null;
                    setPen = false;
                }
                return pen;
            }
            else
                return null;
        case 9:
            return divisions;
        case 10:
            if (setCard && card != null){
                if (((InternalProxy) card).refIsDeleted()){
                    card = null;
                    setCard = false;
                }
                return card;
            }
            else
                return null;
        default:
            return super.refBasicValue(refSF);
    }
}//refBasicValue


/*
 * @generated 
 */
public boolean refIsSet(RefStructuralFeature refSF) {
    Object result = null;
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        return super.refIsSet(refSF);
    }
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            return isSetDefaultSystemControlArea();
        case 1:
            return isSetFeatures();
        case 2:
            return isSetFunctionKeyList();
        case 3:
            return isSetPageFormat();
        case 4:
            return isSetSubstitution();
        case 5:
            return isSetType();
        case 6:
            return isSetWidth();
        case 8:
            return isSetPen();
        case 10:
            return isSetCard();
        default:
            return super.refIsSet(refSF);
    }
}//refIsSet


/*
 * @generated NOT
 */
public void refSetValue(RefStructuralFeature refSF, Object value) {
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        super.refSetValue(refSF, value);
        return;
    }
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            setDefaultSystemControlArea((String) value);
            return;
        case 1:
            setFeatures((MFSFeatures) value);
            return;
        case 2:
            setFunctionKeyList((MFSFunctionKeyList) value);
            return;
        case 3:
            setPageFormat((MFSPageFormat) value);
            return;
        case 4:
            setSubstitution((String) value);
            return;
        case 5:
            setType((String) value);
            return;
        case 6:
            // the width may arrive as text, e.g. from a parsed source
            setWidth(value instanceof String ? Integer.valueOf((String)value) : (Integer) value); 
            return;
        case 8:
            setPen((MFSDeviceField) value);
            return;
        case 10:
            setCard((MFSDeviceField) value);
            return;
        default:
            super.refSetValue(refSF, value);
            return;
    }
}//refSetValue


/*
 * @generated 
 */
public Notification refBasicSetValue(RefStructuralFeature refSF, Object value) {
    Object result = null;
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        return super.refBasicSetValue(refSF, value);
    }
    Object oldValue;
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            oldValue = defaultSystemControlArea;
            defaultSystemControlArea = (String) value;
            setDefaultSystemControlArea = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_DefaultSystemControlArea(), oldValue, value);
        case 1:
            oldValue = features;
            features = (MFSFeatures) value;
            setFeatures = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_Features(), oldValue, value);
        case 2:
            oldValue = functionKeyList;
            functionKeyList = (MFSFunctionKeyList) value;
            setFunctionKeyList = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_FunctionKeyList(), oldValue, value);
        case 3:
            oldValue = pageFormat;
            pageFormat = (MFSPageFormat) value;
            setPageFormat = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_PageFormat(), oldValue, value);
        case 4:
            oldValue = substitution;
            substitution = (String) value;
            setSubstitution = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_Substitution(), oldValue, value);
        case 5:
            oldValue = type;
            type = (String) value;
            setType = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_Type(), oldValue, value);
        case 6:
            oldValue = width;
            width = (Integer) value;
            setWidth = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_Width(), oldValue, value);
        case 8:
            oldValue = pen;
            pen = (MFSDeviceField) value;
            setPen = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_Pen(), oldValue, value);
        case 10:
            oldValue = card;
            card = (MFSDeviceField) value;
            setCard = true;
            return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSDevice_Card(), oldValue, value);
        default:
            return super.refBasicSetValue(refSF, value);
    }
}//refBasicSetValue


/*
 * @generated 
 */
public void refUnsetValue(RefStructuralFeature refSF) {
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        super.refUnsetValue(refSF);
        return;
    }
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            unsetDefaultSystemControlArea();
            return;
        case 1:
            unsetFeatures();
            return;
        case 2:
            unsetFunctionKeyList();
            return;
        case 3:
            unsetPageFormat();
            return;
        case 4:
            unsetSubstitution();
            return;
        case 5:
            unsetType();
            return;
        case 6:
            unsetWidth();
            return;
        case 8:
            unsetPen();
            return;
        case 10:
            unsetCard();
            return;
        default:
            super.refUnsetValue(refSF);
            return;
    }
}//refUnsetValue


/*
 * @generated 
 */
public Notification refBasicUnsetValue(RefStructuralFeature refSF) {
    Object result = null;
    EStructuralFeature sf = null;
    try {
        sf = (EStructuralFeature) refSF;
    }catch (ClassCastException e){
        return super.refBasicUnsetValue(refSF);
    }
    Object oldValue;
    switch (((InternalEClassifier) eClassMFSDevice()).getEFeatureId(sf)){
        case 0:
            oldValue = defaultSystemControlArea;
            defaultSystemControlArea = null;
            setDefaultSystemControlArea = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_DefaultSystemControlArea(), oldValue, getDefaultSystemControlArea());
        case 1:
            oldValue = features;
            features = null;
            setFeatures = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_Features(), oldValue, getFeatures());
        case 2:
            oldValue = functionKeyList;
            functionKeyList = null;
            setFunctionKeyList = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_FunctionKeyList(), oldValue, getFunctionKeyList());
        case 3:
            oldValue = pageFormat;
            pageFormat = null;
            setPageFormat = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_PageFormat(), oldValue, getPageFormat());
        case 4:
            oldValue = substitution;
            substitution = null;
            setSubstitution = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_Substitution(), oldValue, getSubstitution());
        case 5:
            oldValue = type;
            type = null;
            setType = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_Type(), oldValue, getType());
        case 6:
            oldValue = width;
            width = null;
            setWidth = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_Width(), oldValue, getWidth());
        case 8:
            oldValue = pen;
            pen = null;
            setPen = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_Pen(), oldValue, null);
        case 10:
            oldValue = card;
            card = null;
            setCard = false;
            return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSDevice_Card(), oldValue, null);
        default:
            return super.refBasicUnsetValue(refSF);
    }
}//refBasicUnsetValue


/*
 * @generated 
 */
public String toString() {
    String result = "("; //$NON-NLS-1$
    boolean empty = true;
    boolean comma = true;
    if (isSetDefaultSystemControlArea()){
        if (!comma)
            result += ", "; //$NON-NLS-1$
        result += "defaultSystemControlArea: " + defaultSystemControlArea; //$NON-NLS-1$
        empty = false;
        comma = false;
    }
    if (isSetSubstitution()){
        if (!comma)
            result += ", "; //$NON-NLS-1$
        result += "substitution: " + substitution; //$NON-NLS-1$
        empty = false;
        comma = false;
    }
    if (isSetType()){
        if (!comma)
            result += ", "; //$NON-NLS-1$
        result += "type: " + type; //$NON-NLS-1$
        empty = false;
        comma = false;
    }
    if (isSetWidth()){
        if (!comma)
            result += ", "; //$NON-NLS-1$
        result += "width: " + width; //$NON-NLS-1$
        empty = false;
        comma = false;
    }
    result += ")";
    return empty ? super.toString(): super.toString() + " " + result; //$NON-NLS-1$
}//toString

}
