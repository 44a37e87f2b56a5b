package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>WS Css Position</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSCssPositionImpl#getRow <em>Row</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSCssPositionImpl#getVerticalPixelOffset <em>Vertical Pixel Offset</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSCssPositionImpl#getColumn <em>Column</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSCssPositionImpl#getHorizontalPixelOffset <em>Horizontal Pixel Offset</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSCssPositionImpl#isDisableTab <em>Disable Tab</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class WSCssPositionImpl extends WebSettingImpl implements WSCssPosition { 

    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * The default value of the '{@link #getRow() <em>Row</em>}' attribute.
     * 
     * @see #getRow()
     */
    protected static final int ROW_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getRow() <em>Row</em>}' attribute.
     * 
     * @see #getRow()
     */
    protected int row = ROW_EDEFAULT;

    /**
     * The default value of the '{@link #getVerticalPixelOffset() <em>Vertical Pixel Offset</em>}' attribute.
     * 
     * @see #getVerticalPixelOffset()
     */
    protected static final int VERTICAL_PIXEL_OFFSET_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getVerticalPixelOffset() <em>Vertical Pixel Offset</em>}' attribute.
     * 
     * @see #getVerticalPixelOffset()
     */
    protected int verticalPixelOffset = VERTICAL_PIXEL_OFFSET_EDEFAULT;

    /**
     * The default value of the '{@link #getColumn() <em>Column</em>}' attribute.
     * 
     * @see #getColumn()
     */
    protected static final int COLUMN_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getColumn() <em>Column</em>}' attribute.
     * 
     * @see #getColumn()
     */
    protected int column = COLUMN_EDEFAULT;

    /**
     * The default value of the '{@link #getHorizontalPixelOffset() <em>Horizontal Pixel Offset</em>}' attribute.
     * 
     * @see #getHorizontalPixelOffset()
     */
    protected static final int HORIZONTAL_PIXEL_OFFSET_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getHorizontalPixelOffset() <em>Horizontal Pixel Offset</em>}' attribute.
     * 
     * @see #getHorizontalPixelOffset()
     */
    protected int horizontalPixelOffset = HORIZONTAL_PIXEL_OFFSET_EDEFAULT;

    /**
     * The default value of the '{@link #isDisableTab() <em>Disable Tab</em>}' attribute.
     * 
     * @see #isDisableTab()
     */
    protected static final boolean DISABLE_TAB_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDisableTab() <em>Disable Tab</em>}' attribute.
     * 
     * @see #isDisableTab()
     */
    protected boolean disableTab = DISABLE_TAB_EDEFAULT;

    /**
     * All five position attributes start at 0, which getValue renders as "0 +0 | 0 +0 | false".
     */
    protected WSCssPositionImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return AnnotationPackage.eINSTANCE.getWSCssPosition();
    }

    /**
     * Returns the value of the '<em><b>Row</b></em>' attribute.
     * 
     * @return the value of the '<em>Row</em>' attribute.
     * @see #setRow(int)
     */
    public int getRow() {
        // Each getter initializes first, so values are loaded before being read.
        initialize();
        return row;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#getRow <em>Row</em>}'
     * attribute without initializing or persisting.
     * 
     * @param newRow
     *            the new value of the '<em>Row</em>' attribute.
     * @see #getRow()
     */
    public void setRowGen(int newRow) {
        // The Gen setters skip initialize() and persist(); they only assign and notify, so a
        // parser can fill several fields without each one being written out separately.
        int oldRow = row;
        row = newRow;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WS_CSS_POSITION__ROW, oldRow, row));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#setRow(int)
     */
    public void setRow(int newRow) {
        // Initialize, assign and then persist; this order keeps a later lazy load from overwriting
        // the new value and ensures the stored form includes it.
        initialize();
        setRowGen(newRow);
        persist();
    }

    /**
     * Returns the value of the '<em><b>Vertical Pixel Offset</b></em>' attribute.
     * 
     * @return the value of the '<em>Vertical Pixel Offset</em>' attribute.
     * @see #setVerticalPixelOffset(int)
     */
    public int getVerticalPixelOffset() {
        initialize();
        return verticalPixelOffset;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#getVerticalPixelOffset <em>Vertical Pixel Offset</em>}' attribute
     * without initializing or persisting.
     * 
     * @param newVerticalPixelOffset the new value of the '<em>Vertical Pixel Offset</em>' attribute.
     * @see #getVerticalPixelOffset()
     */
    public void setVerticalPixelOffsetGen(int newVerticalPixelOffset) {
        int oldVerticalPixelOffset = verticalPixelOffset;
        verticalPixelOffset = newVerticalPixelOffset;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WS_CSS_POSITION__VERTICAL_PIXEL_OFFSET, oldVerticalPixelOffset, verticalPixelOffset));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#setVerticalPixelOffset(int)
     */
    public void setVerticalPixelOffset(int newVerticalPixelOffset) {
        initialize();
        setVerticalPixelOffsetGen(newVerticalPixelOffset);
        persist();
    }

    /**
     * Returns the value of the '<em><b>Column</b></em>' attribute.
     * 
     * @return the value of the '<em>Column</em>' attribute.
     * @see #setColumn(int)
     */
    public int getColumn() {
        initialize();
        return column;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#getColumn <em>Column</em>}'
     * attribute without initializing or persisting.
     * 
     * @param newColumn
     *            the new value of the '<em>Column</em>' attribute.
     * @see #getColumn()
     */
    public void setColumnGen(int newColumn) {
        int oldColumn = column;
        column = newColumn;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WS_CSS_POSITION__COLUMN, oldColumn, column));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#setColumn(int)
     */
    public void setColumn(int newColumn) {
        initialize();
        setColumnGen(newColumn);
        persist();
    }

    /**
     * Returns the value of the '<em><b>Horizontal Pixel Offset</b></em>' attribute.
     * 
     * @return the value of the '<em>Horizontal Pixel Offset</em>' attribute.
     * @see #setHorizontalPixelOffset(int)
     */
    public int getHorizontalPixelOffset() {
        initialize();
        return horizontalPixelOffset;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#getHorizontalPixelOffset <em>Horizontal Pixel Offset</em>}' attribute
     * without initializing or persisting.
     * 
     * @param newHorizontalPixelOffset the new value of the '<em>Horizontal Pixel Offset</em>' attribute.
     * @see #getHorizontalPixelOffset()
     */
    public void setHorizontalPixelOffsetGen(int newHorizontalPixelOffset) {
        int oldHorizontalPixelOffset = horizontalPixelOffset;
        horizontalPixelOffset = newHorizontalPixelOffset;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WS_CSS_POSITION__HORIZONTAL_PIXEL_OFFSET, oldHorizontalPixelOffset, horizontalPixelOffset));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#setHorizontalPixelOffset(int)
     */
    public void setHorizontalPixelOffset(int newHorizontalPixelOffset) {
        initialize();
        setHorizontalPixelOffsetGen(newHorizontalPixelOffset);
        persist();
    }

    /**
     * Returns the value of the '<em><b>Disable Tab</b></em>' attribute.
     * 
     * @return the value of the '<em>Disable Tab</em>' attribute.
     * @see #setDisableTab(boolean)
     */
    public boolean isDisableTab() {
        initialize();
        return disableTab;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#isDisableTab <em>Disable Tab</em>}'
     * attribute without initializing or persisting.
     * 
     * @param newDisableTab
     *            the new value of the '<em>Disable Tab</em>' attribute.
     * @see #isDisableTab()
     */
    public void setDisableTabGen(boolean newDisableTab) {
        boolean oldDisableTab = disableTab;
        disableTab = newDisableTab;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.WS_CSS_POSITION__DISABLE_TAB, oldDisableTab, disableTab));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.WSCssPosition#setDisableTab(boolean)
     */
    public void setDisableTab(boolean newDisableTab) {
        initialize();
        setDisableTabGen(newDisableTab);
        persist();
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                    if (eContainer != null) {
                        msgs = eBasicRemoveFromContainer(msgs);
                    }
                    return eBasicSetContainer(otherEnd, AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null) {
            msgs = eBasicRemoveFromContainer(msgs);
        }
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case AnnotationPackage.WS_CSS_POSITION__PERSISTER:
                    return basicSetPersister(null, msgs);
                case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                    return eBasicSetContainer(null, AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                    return eContainer.eInverseRemove(this, 2,
                            AnnotationContainer.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case AnnotationPackage.WS_CSS_POSITION__TYPE:
                return getType();
            case AnnotationPackage.WS_CSS_POSITION__SHORT_FORM:
                return getShortForm();
            case AnnotationPackage.WS_CSS_POSITION__PERSISTER:
                return getPersister();
            case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                return getAnnotationContainer();
            case AnnotationPackage.WS_CSS_POSITION__ERROR_LEVEL:
                return getErrorLevel();
            case AnnotationPackage.WS_CSS_POSITION__KEY:
                return getKey();
            case AnnotationPackage.WS_CSS_POSITION__VALUE:
                return getValue();
            case AnnotationPackage.WS_CSS_POSITION__ROW:
                // Primitive attributes are boxed for the reflective API; eSet unboxes them and
                // throws a ClassCastException or NullPointerException if given a non-Integer or
                // null.
                return new Integer(getRow());
            case AnnotationPackage.WS_CSS_POSITION__VERTICAL_PIXEL_OFFSET:
                return new Integer(getVerticalPixelOffset());
            case AnnotationPackage.WS_CSS_POSITION__COLUMN:
                return new Integer(getColumn());
            case AnnotationPackage.WS_CSS_POSITION__HORIZONTAL_PIXEL_OFFSET:
                return new Integer(getHorizontalPixelOffset());
            case AnnotationPackage.WS_CSS_POSITION__DISABLE_TAB:
                // Returns the shared Boolean constants instead of allocating a new object.
                return isDisableTab() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case AnnotationPackage.WS_CSS_POSITION__TYPE:
                setType((AnnotationType) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__SHORT_FORM:
                setShortForm((String) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__PERSISTER:
                setPersister((AnnotationPersister) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                setAnnotationContainer((AnnotationContainer) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__ERROR_LEVEL:
                setErrorLevel((AnnotationErrorLevel) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__KEY:
                setKey((String) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__VALUE:
                setValue((String) newValue);
                return;
            case AnnotationPackage.WS_CSS_POSITION__ROW:
                setRow(((Integer) newValue).intValue());
                return;
            case AnnotationPackage.WS_CSS_POSITION__VERTICAL_PIXEL_OFFSET:
                setVerticalPixelOffset(((Integer) newValue).intValue());
                return;
            case AnnotationPackage.WS_CSS_POSITION__COLUMN:
                setColumn(((Integer) newValue).intValue());
                return;
            case AnnotationPackage.WS_CSS_POSITION__HORIZONTAL_PIXEL_OFFSET:
                setHorizontalPixelOffset(((Integer) newValue).intValue());
                return;
            case AnnotationPackage.WS_CSS_POSITION__DISABLE_TAB:
                setDisableTab(((Boolean) newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case AnnotationPackage.WS_CSS_POSITION__TYPE:
                setType(TYPE_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__SHORT_FORM:
                setShortForm(SHORT_FORM_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__PERSISTER:
                setPersister((AnnotationPersister) null);
                return;
            case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                setAnnotationContainer((AnnotationContainer) null);
                return;
            case AnnotationPackage.WS_CSS_POSITION__ERROR_LEVEL:
                setErrorLevel(ERROR_LEVEL_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__KEY:
                setKey(KEY_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__VALUE:
                setValue(VALUE_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__ROW:
                // Unsetting goes through the public setters, so it also initializes and persists,
                // not just resets the field.
                setRow(ROW_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__VERTICAL_PIXEL_OFFSET:
                setVerticalPixelOffset(VERTICAL_PIXEL_OFFSET_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__COLUMN:
                setColumn(COLUMN_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__HORIZONTAL_PIXEL_OFFSET:
                setHorizontalPixelOffset(HORIZONTAL_PIXEL_OFFSET_EDEFAULT);
                return;
            case AnnotationPackage.WS_CSS_POSITION__DISABLE_TAB:
                setDisableTab(DISABLE_TAB_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case AnnotationPackage.WS_CSS_POSITION__TYPE:
                return type != TYPE_EDEFAULT;
            case AnnotationPackage.WS_CSS_POSITION__SHORT_FORM:
                return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
                        .equals(getShortForm());
            case AnnotationPackage.WS_CSS_POSITION__PERSISTER:
                return persister != null;
            case AnnotationPackage.WS_CSS_POSITION__ANNOTATION_CONTAINER:
                return getAnnotationContainer() != null;
            case AnnotationPackage.WS_CSS_POSITION__ERROR_LEVEL:
                return errorLevel != ERROR_LEVEL_EDEFAULT;
            case AnnotationPackage.WS_CSS_POSITION__KEY:
                return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
            case AnnotationPackage.WS_CSS_POSITION__VALUE:
                return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
            case AnnotationPackage.WS_CSS_POSITION__ROW:
                // These checks read the fields directly; a value explicitly set to 0 or false
                // counts as unset because it equals the default.
                return row != ROW_EDEFAULT;
            case AnnotationPackage.WS_CSS_POSITION__VERTICAL_PIXEL_OFFSET:
                return verticalPixelOffset != VERTICAL_PIXEL_OFFSET_EDEFAULT;
            case AnnotationPackage.WS_CSS_POSITION__COLUMN:
                return column != COLUMN_EDEFAULT;
            case AnnotationPackage.WS_CSS_POSITION__HORIZONTAL_PIXEL_OFFSET:
                return horizontalPixelOffset != HORIZONTAL_PIXEL_OFFSET_EDEFAULT;
            case AnnotationPackage.WS_CSS_POSITION__DISABLE_TAB:
                return disableTab;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (row: "); //$NON-NLS-1$
        result.append(row);
        result.append(", verticalPixelOffset: "); //$NON-NLS-1$
        result.append(verticalPixelOffset);
        result.append(", column: "); //$NON-NLS-1$
        result.append(column);
        result.append(", horizontalPixelOffset: "); //$NON-NLS-1$
        result.append(horizontalPixelOffset);
        result.append(", disableTab: "); //$NON-NLS-1$
        result.append(disableTab);
        result.append(')');
        return result.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#getValue()
     */
    public String getValue() {
        // Builds "row offset | column offset | disableTab", for example row 5, vertical offset 3,
        // column 10, horizontal offset -2, tab enabled gives "5 +3 | 10 -2 | false".
        StringBuffer buf = new StringBuffer();
        // A row of -1 is left out, leaving just the offset, such as "+3 | ...".
        if (getRow() != -1)
            buf.append(getRow() + " "); //$NON-NLS-1$
        // Non-negative offsets get an explicit plus sign, including "+0"; negative ones already
        // carry their minus sign.
        if (getVerticalPixelOffset() >= 0)
            buf.append("+" + getVerticalPixelOffset()); //$NON-NLS-1$
        else
            buf.append(getVerticalPixelOffset());
        buf.append(" | "); //$NON-NLS-1$
        // A column of -1 is left out in the same way as the row.
        if (getColumn() != -1)
            buf.append(getColumn() + " "); //$NON-NLS-1$
        if (getHorizontalPixelOffset() >= 0)
            buf.append("+" + getHorizontalPixelOffset()); //$NON-NLS-1$
        else
            buf.append(getHorizontalPixelOffset());
        buf.append(" | "); //$NON-NLS-1$
        buf.append(isDisableTab());
        return buf.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#setValue(java.lang.String)
     */
    public void setValue(String newValue) {
        // Parsing fills this object's fields and error level; the error level is read only after
        // parse returns.
        CssPositionWebSettingParser parser = new CssPositionWebSettingParser();
        parser.parse(newValue, this);
        // An error level logs DDW0004 and a warning level logs DDW0005; any other level logs
        // nothing.
        if (getErrorLevel() == AnnotationErrorLevel.ERROR_LITERAL)
            _logger.log(createErrorLog("DDW0004", null, null, this, null, null, false, AnnotationErrorLevel.ERROR_LITERAL)); //$NON-NLS-1$
        else if (getErrorLevel() == AnnotationErrorLevel.WARNING_LITERAL)
            _logger.log(createErrorLog("DDW0005", null, null, this, null, null, false, AnnotationErrorLevel.WARNING_LITERAL)); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#getWebSettingType()
     */
    public WebSettingType getWebSettingType() {
        return WebSettingType.IBM_CSS_POSITION_LITERAL;
    }

} // WSCssPositionImpl
