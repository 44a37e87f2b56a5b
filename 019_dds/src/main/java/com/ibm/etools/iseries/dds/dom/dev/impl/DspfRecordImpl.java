package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.WindowType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dspf Record</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getHelpSpecs <em>Help Specs</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getWindow24x80 <em>Window24x80</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getWindow27x132 <em>Window27x132</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DspfRecordImpl extends DeviceRecordImpl implements DspfRecord, IObjectAddRemoveListener
{
    public static final String copyright = " \u00a9 Copyright IBM Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$

    /**
     * The cached value of the '{@link #getHelpSpecs() <em>Help Specs</em>}' containment reference list.
     */
    protected EList helpSpecs = null;

    /**
     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
     */
    protected static final RecordType TYPE_EDEFAULT = RecordType.DEFAULT_LITERAL;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
     */
    protected RecordType type = TYPE_EDEFAULT;

    /**
     * The helper object used to manage DspfRecord keyword positions.
     */
    private KeywordPositionManager keywordPositionManager = null;

    /**
     * A list of listeners that listen to changes in the help specs collection.
     */
    private List helpSpecAddRemoveListeners = new ArrayList();

    /**
     * True if record is a field selection subfile; false if it is a simple
     * subfile or not a subfile. Null if the subfile has not been checked yet.
     * Also used as a cache check.
     */
    private Boolean hasFieldSelection = null;

    /**
     * The fixed slot number increment set by the SLNO keyword. -1 for not
     * specified.
     */
    private int fixedSlnoValue = -1;

    /**
     * This is used only if self-healing is turned on. It is responsible for
     * keeping this class's cache of whether the record has field selection
     * correct.
     */
    private FieldSelectionSubfileCacheMaintainer cacheMaintainer = null;

    /**
     * Used to "adapt" this class to listen for updates if self-healing is
     * turned on. It is used to keep the cached hasFieldSelection value
     * up-to-date. It does its duties by responding to these types of events:
     * <ul>
     * <li> If the type of this record changes (i.e., either to or from a
     * subfile), this will update the cached value for hasFieldSelection.
     * <li> If a field being added is a field selection field in a subfile with
     * no field selection fields, this changes the cached value to true for
     * hasFieldSelection. If a field being removed is a field selection field
     * in a subfile with field selection fields, this will reset the cache for
     * hasFieldSelection.
     * <li> If a field within a field selection subfile gets conditioned or
     * unconditioned, this will update the cached value for hasFieldSelection.
     * </ul>
     */
    class FieldSelectionSubfileCacheMaintainer implements IObjectAddRemoveListener, Adapter
    {

        Notifier target = null;

        private void clearCache()
        {
            // Clear the cache value
            hasFieldSelection = null;

            // Check if self-healing turned on
            if (getModel().isSelfHealing())
            {
                // Remove self as listener for this record, and as listener
                // for children, before anything else happens
                eAdapters().remove(this);
                removeFieldAddRemoveListener(this);
                for (Iterator i = getFields().iterator(); i.hasNext();)
                {
                    Field field = (Field) i.next();
                    field.eAdapters().remove(this);
                }

                // Return.
                return;

            }

        }

        /**
         * Adds self as listener to the added field and sets the cache to true
         * if the added field is conditioned.
         */
        public void objectAdded(Object newValue)
        {
            // If already has selection, do nothing
            if (!hasFieldSelection)
            {
                // Could already contain adapter if it was added before the
                // record was added
                if (!((DspfField) newValue).eAdapters().contains(this))
                {
                    ((DspfField) newValue).eAdapters().add(this);
                }

                // Check if added field conditioned
                if (((DspfField) newValue).isConditioned())
                {
                    hasFieldSelection = new Boolean(true);
                }
            }
        }

        /**
         * Clears the cache if the subfile has field selection and the removed
         * field is conditioned.
         */
        public void objectRemoved(Object oldValue)
        {
            // If did not have field selection, do nothing
            if (hasFieldSelection)
            {
                // If the removed field was conditioned, need to clear cache
                if (((DspfField) oldValue).isConditioned())
                {
                    clearCache();

                }
            }
        }

        public Notifier getTarget()
        {
            return target;
        }

        public boolean isAdapterForType(Object type)
        {
            return type instanceof FieldSelectionSubfileCacheMaintainer;
        }

        /**
         * Responds to changes in conditions of child fields (or "grandchildren"
         * of this record) if self-healing is on. Also responds to changes in
         * the record type parameter.
         */
        public void notifyChanged(Notification notification)
        {
            switch (notification.getEventType())
            {
                // If a fields's condition changes...
                case Notification.SET:
                    if (notification.getNotifier() instanceof IDeviceField)
                    {
                        switch (notification.getFeatureID(ConditionContainer.class))
                        {

                        // If condition changes...
                            case 0:
                                // Check if new child condition is null
                                if (notification.getNewValue() == null)
                                {
                                    // If old one was not null, and hasFieldSel,
                                    // clear cache
                                    if ((notification.getOldValue() != null) && hasFieldSelection)
                                    {
                                        clearCache();
                                    }
                                    // Do nothing if new field unconditioned and
                                    // has no field selection
                                    return;
                                }

                                // If field sel changes because of this, clear
                                // cache value.
                                if (hasFieldSelection && notification.getNewValue() == null
                                        && notification.getOldValue() != null)
                                {
                                    clearCache();
                                }

                                // If field sel changes because of this, set
                                // cache value to true.
                                if (!hasFieldSelection && notification.getNewValue() != null
                                        && notification.getOldValue() == null)
                                {
                                    hasFieldSelection = new Boolean(true);
                                }

                                break;
                        }

                        // If the type parameter of this record changes...
                    }
                    else if (notification.getNotifier() instanceof DspfRecord)
                    {
                        switch (notification.getFeatureID(DspfRecord.class))
                        {

                        // If type changes...
                            case DevPackage.DSPF_RECORD__TYPE:
                                // No field selection if old type was SFL, but
                                // new one is not
                                if (hasFieldSelection
                                        && ((RecordType) notification.getNewValue()) != RecordType.SFL_LITERAL
                                        && ((RecordType) notification.getOldValue()) == RecordType.SFL_LITERAL)
                                {
                                    hasFieldSelection = new Boolean(false);
                                }

                                // Clear cache if old type was not SFL, but new
                                // one is
                                if (!hasFieldSelection
                                        && ((RecordType) notification.getNewValue()) == RecordType.SFL_LITERAL
                                        && ((RecordType) notification.getOldValue()) != RecordType.SFL_LITERAL)
                                {
                                    clearCache();
                                }

                                break;
                            default:
                                break;
                        }

                    }
                    break;
                default:
                    break;
            }
        }

        public void setTarget(Notifier newTarget)
        {
            target = newTarget;

        }

    }

    /**
     * Constructs a new Dspf Record.
     */
    protected DspfRecordImpl()
    {
        super();

        // Set up this record to listen for added or removed
        // keywords, to respond to changes involving the
        // fixed SLNO
        getKeywordContainer().addKeywordAddRemoveListener(this);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return DevPackage.eINSTANCE.getDspfRecord();
    }

    /**
     * Returns this record's keyword position manager. Creates one if one does
     * not exist.
     * 
     * @return the keyword position manager.
     */
    private KeywordPositionManager getPositionManager()
    {
        if (keywordPositionManager == null)
        {
            keywordPositionManager = new KeywordPositionManager(getKeywordContainer(), KeywordId.WINDOW_LITERAL, this,
                    DevPackage.DSPF_RECORD__WINDOW24X80, DevPackage.DSPF_RECORD__WINDOW27X132);

        }
        return keywordPositionManager;

    }

    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute.
     * The literals are from the enumeration {@link com.ibm.etools.iseries.dds.dom.dev.RecordType}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Type</em>' attribute.
     * @see com.ibm.etools.iseries.dds.dom.dev.RecordType
     * @see #setType(RecordType)
     * @generated
     */
    public RecordType getType()
    {
        return type;
    }

    /**
     * Sets the new value of the '{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getType <em>Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param newType the new value of the '<em>Type</em>' attribute.
     * @see com.ibm.etools.iseries.dds.dom.dev.RecordType
     * @see #getType()
     * @generated
     */
    public void setType(RecordType newType)
    {
        RecordType oldType = type;
        type = newType == null ? TYPE_EDEFAULT : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DevPackage.DSPF_RECORD__TYPE, oldType, type));
    }

    /**
     * Returns the window type for this record. The window type is determined by
     * looking for the WINDOW or PULLDOWN keywords in this record's keyword
     * container.
     * 
     * @return the WindowType for this record.
     */
    public WindowType getWindowType()
    {
        if (getKeywordContainer().findKeyword(KeywordId.WINDOW_LITERAL) != null)
        {
            return WindowType.WT_WINDOW_LITERAL;
        }
        else if (getKeywordContainer().findKeyword(KeywordId.PULLDOWN_LITERAL) != null)
        {
            return WindowType.WT_PULLDOWN_LITERAL;
        }
        else
        {
            return WindowType.WT_NONE_LITERAL;
        }

    }

    /**
     * Returns the WINDOW keyword associated with this record and the given
     * device. If this record does not have a window, will return NULL.
     *
     * @param device
     *            the device.
     * 
     * @return the WINDOW.
     */
    public WINDOW getWindow(Device device)
    {
        return (WINDOW) getPositionManager().getKeyword(device);

    }

    /**
     * Places the given WINDOW keyword into this element for the given device.
     *
     * @param device
     *            the device to place the window.
     * 
     * @param newInfo
     *            the WINDOW info.
     */
    public void setWindow(Device device, WINDOW newInfo)
    {
        getPositionManager().setKeyword(device, newInfo);

    }

    /**
     * Returns the definition window for this record when used with the given
     * device. Returns NULL if this record has no WINDOW keyword for the given
     * device. Otherwise returns the definition keyword of this record's WINDOW
     * for the given device.
     * 
     * @param device
     *            the device for which the window applies.
     * 
     * @return the window definition.
     */
    public WINDOW getDefinitionWindow(Device device)
    {
        WINDOW window = getWindow(device);
        return window == null ? null : window.getDefinitionKeyword(device);

    }

    /**
     * Returns true if a fixed slot number increment is specified by a SLNO
     * keyword; false otherwise.
     * 
     * @return true if a fixed slot number increment is specified.
     */
    public boolean isFixedSlnoSpecified()
    {

        // If no specified value, return false; otherwise true
        if (fixedSlnoValue > 0)
        {
            return true;
        }

        return false;

    }

    /**
     * Returns the fixed slot number increment set by the SLNO keyword. Will
     * return -1 if not specified.
     * 
     * @return the fixed increment value.
     */
    public int getFixedSlnoIncrement()
    {
        return fixedSlnoValue;

    }

    /**
     * Returns the value of the '<em><b>Help Specs</b></em>' containment reference list.
     * The list contents are of type {@link com.ibm.etools.iseries.dds.dom.dev.HelpSpecification}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Help Specs</em>' containment reference list.
     * @see com.ibm.etools.iseries.dds.dom.dev.DevPackage#getDspfRecord_HelpSpecs()
     * @generated
     */
    public EList getHelpSpecs()
    {
        if (helpSpecs == null)
        {
            helpSpecs = new EObjectContainmentEList(HelpSpecification.class, this, DevPackage.DSPF_RECORD__HELP_SPECS)
            {
                private static final long serialVersionUID = -8822816045322020253L;

                protected void didAdd(int index, Object newObject)
                {
                    for (int i = 0; i < helpSpecAddRemoveListeners.size(); i++)
                    {
                        ((IObjectAddRemoveListener) helpSpecAddRemoveListeners.get(i)).objectAdded(newObject);
                    }
                }

                protected void didRemove(int index, Object oldObject)
                {
                    for (int i = 0; i < helpSpecAddRemoveListeners.size(); i++)
                    {
                        ((IObjectAddRemoveListener) helpSpecAddRemoveListeners.get(i)).objectRemoved(oldObject);
                    }
                }
            };
        }
        return helpSpecs;
    }

    /**
     * Returns the value of the '<em><b>Window24x80</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Window24x80</em>' containment reference.
     * @see #setWindow24x80(WINDOW)
     * @generated
     */
    public WINDOW getWindow24x80()
    {
        return (WINDOW) getPositionManager().getKeyword24x80();
    }

    /**
     * Sets the new value of the '{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getWindow24x80 <em>Window24x80</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param newWindow24x80 the new value of the '<em>Window24x80</em>' containment reference.
     * @see #getWindow24x80()
     * @generated
     */
    public void setWindow24x80(WINDOW newWindow24x80)
    {
        getPositionManager().setKeyword(Device.DSZ_24X80_LITERAL, newWindow24x80);
    }

    /**
     * Returns the value of the '<em><b>Window27x132</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Window27x132</em>' containment reference.
     * @see #setWindow27x132(WINDOW)
     * @generated
     */
    public WINDOW getWindow27x132()
    {
        return (WINDOW) getPositionManager().getKeyword27x132();
    }

    /**
     * Sets the new value of the '{@link com.ibm.etools.iseries.dds.dom.dev.impl.DspfRecordImpl#getWindow27x132 <em>Window27x132</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param newWindow27x132 the new value of the '<em>Window27x132</em>' containment reference.
     * @see #getWindow27x132()
     * @generated
     */
    public void setWindow27x132(WINDOW newWindow27x132)
    {
        getPositionManager().setKeyword(Device.DSZ_27X132_LITERAL, newWindow27x132);
    }

    /**
     * Returns a single keyword layout position element that represents the
     * position of this record according to the given device, in canonical DDS
     * representation.
     * <p> Note that calling this function is equivalent to calling
     * <code>getWindow(Device device)</code>.
     * 
     * @param device
     *            the device for which to retrieve the position.
     * 
     * @return the keyword position; <code>null</code> if none is found.
     */
    public IPosition getPosition(Device device)
    {
        return getWindow(device);

    }

    /**
     * Returns the single keyword layout position element that represents the
     * position of this record, in canonical DDS representation, according to
     * the primary DSZ of the containing file level.
     * 
     * @return the keyword position; <code>null</code> if none is found or the
     *         record is not contained in a DSPF file level.
     */
    public IPosition getPosition()
    {
        if (getParent() != null && (getParent() instanceof DspfFileLevel))
        {
            // Return position according to primary DSZ of parent
            DspfFileLevel fileLevel = (DspfFileLevel) getParent();
            return getPosition(fileLevel.getPrimaryDsz());
        }
        return null;

    }

    /**
     * Sets the position for this record, according to the <code>Device</code>
     * value found on the <code>IPosition</code> object. This object must be
     * an instance of <code>WINDOW</code>.
     * 
     * @param position
     *            the layout position to set.
     */
    public void setPosition(IPosition position)
    {
        setWindow(position.getDevice(), (WINDOW) position);

    }

    /**
     * Moves this record in device bounds, by the given number of display points
     * in X and Y, according to the given device.
     * 
     * @param deltaX
     *            the delta for the X in points. Positive values mean move
     *            right; negative, move left.
     * @param deltaY
     *            the delta for the Y in points. Positive values mean move
     *            down; negative, move up.
     * @param device
     *            the device.
     * @param synchAllDevices
     *            true to add keyword in this position to corresponding
     *            elements in other devices, if applicable; false otherwise.
     */
    public void move(int deltaX, int deltaY, Device device, boolean synchAllDevices)
    {
        getPositionManager().move(deltaX, deltaY, device, synchAllDevices);

    }

    /**
     * Resizes this element by the given increment in width and height in device
     * bounds, according to the given device.
     * 
     * @param deltaWidth
     *            the delta for the width in points. Positive values mean
     *            increase size; negative, decrease.
     * @param deltaHeight
     *            the delta for the height points. Positive values mean
     *            increase size; negative, decrease.
     * @param device
     *            the device.
     * @param synchAllDevices
     *            true to add keyword in this position to corresponding
     *            elements in other devices, if applicable; false otherwise.
     */
    public void resize(int deltaWidth, int deltaHeight, Device device, boolean synchAllDevices)
    {
        getPositionManager().resize(deltaWidth, deltaHeight, device, synchAllDevices);

    }

    /**
     * Moves and resizes the layout position of the object that corresponds to
     * this element according to the given device, in device bounds.
     * 
     * @param x
     *            the x value of the upper left point of the corresponding
     *            object in device bounds.
     * @param y
     *            the y value of the upper left point of the corresponding
     *            object in device bounds.
     * @param width
     *            the width to set.
     * @param height
     *            the height to set.
     * @param device
     *            the device that applies.
     * @param synchAllDevices
     *            true to add keyword in this position to corresponding
     *            elements in other devices, if applicable; false otherwise.
     */
    public void moveAndResize(int x, int y, int width, int height, Device device, boolean synchAllDevices)
    {
        getPositionManager().moveAndResize(x, y, width, height, device, synchAllDevices);

    }

    /**
     * Removes the given IPosition element from this record, if it applies to
     * this object.
     * 
     * @param position
     *            the IPosition element.
     */
    public void removePosition(IPosition position)
    {
        // Layout positions can only be defined for a WINDOW, which, for DSPF
        // records is a
        // keyword on this element.
        if (position instanceof Keyword)
        {
            getKeywordContainer().removeKeyword((Keyword) position);
        }

    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER:
                    if (annotationContainer != null)
                        msgs = ((InternalEObject) annotationContainer).eInverseRemove(this, -1 - DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER,
                                null, msgs);
                    return basicSetAnnotationContainer((AnnotationContainer) otherEnd, msgs);
                case DevPackage.DSPF_RECORD__KEYWORD_CONTAINER:
                    if (keywordContainer != null)
                        msgs = ((InternalEObject) keywordContainer).eInverseRemove(this, -1 - DevPackage.DSPF_RECORD__KEYWORD_CONTAINER,
                                null, msgs);
                    return basicSetKeywordContainer((KeywordContainer) otherEnd, msgs);
                case DevPackage.DSPF_RECORD__FILE:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, DevPackage.DSPF_RECORD__FILE, msgs);
                case DevPackage.DSPF_RECORD__FIELDS:
                    return ((InternalEList) getFields()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER:
                    return basicSetAnnotationContainer(null, msgs);
                case DevPackage.DSPF_RECORD__COMMENT_CONTAINER:
                    return basicSetCommentContainer(null, msgs);
                case DevPackage.DSPF_RECORD__KEYWORD_CONTAINER:
                    return basicSetKeywordContainer(null, msgs);
                case DevPackage.DSPF_RECORD__FILE:
                    return eBasicSetContainer(null, DevPackage.DSPF_RECORD__FILE, msgs);
                case DevPackage.DSPF_RECORD__FIELDS:
                    return ((InternalEList) getFields()).basicRemove(otherEnd, msgs);
                case DevPackage.DSPF_RECORD__HELP_SPECS:
                    return ((InternalEList) getHelpSpecs()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                case DevPackage.DSPF_RECORD__FILE:
                    return eContainer.eInverseRemove(this, DevPackage.DSPF_RECORD__FILE, FileLevel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DevPackage.DSPF_RECORD__IN_ERROR:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER:
                return getAnnotationContainer();
            case DevPackage.DSPF_RECORD__COMMENT_CONTAINER:
                return getCommentContainer();
            case DevPackage.DSPF_RECORD__KEYWORD_CONTAINER:
                return getKeywordContainer();
            case DevPackage.DSPF_RECORD__LINE:
                return getLine();
            case DevPackage.DSPF_RECORD__FILE:
                return getFile();
            case DevPackage.DSPF_RECORD__FIELDS:
                return getFields();
            case DevPackage.DSPF_RECORD__NAME:
                return getName();
            case DevPackage.DSPF_RECORD__HELP_SPECS:
                return getHelpSpecs();
            case DevPackage.DSPF_RECORD__WINDOW24X80:
                return getWindow24x80();
            case DevPackage.DSPF_RECORD__WINDOW27X132:
                return getWindow27x132();
            case DevPackage.DSPF_RECORD__TYPE:
                return getType();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DevPackage.DSPF_RECORD__IN_ERROR:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER:
                setAnnotationContainer((AnnotationContainer) newValue);
                return;
            case DevPackage.DSPF_RECORD__COMMENT_CONTAINER:
                setCommentContainer((CommentContainer) newValue);
                return;
            case DevPackage.DSPF_RECORD__KEYWORD_CONTAINER:
                setKeywordContainer((KeywordContainer) newValue);
                return;
            case DevPackage.DSPF_RECORD__LINE:
                setLine((DdsLine) newValue);
                return;
            case DevPackage.DSPF_RECORD__FILE:
                setFile((FileLevel) newValue);
                return;
            case DevPackage.DSPF_RECORD__FIELDS:
                getFields().clear();
                getFields().addAll((Collection) newValue);
                return;
            case DevPackage.DSPF_RECORD__NAME:
                setName((String) newValue);
                return;
            case DevPackage.DSPF_RECORD__HELP_SPECS:
                getHelpSpecs().clear();
                getHelpSpecs().addAll((Collection) newValue);
                return;
            case DevPackage.DSPF_RECORD__WINDOW24X80:
                setWindow24x80((WINDOW) newValue);
                return;
            case DevPackage.DSPF_RECORD__WINDOW27X132:
                setWindow27x132((WINDOW) newValue);
                return;
            case DevPackage.DSPF_RECORD__TYPE:
                setType((RecordType) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DevPackage.DSPF_RECORD__IN_ERROR:
                setInError(false);
                return;
            case DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER:
                setAnnotationContainer((AnnotationContainer) null);
                return;
            case DevPackage.DSPF_RECORD__COMMENT_CONTAINER:
                setCommentContainer((CommentContainer) null);
                return;
            case DevPackage.DSPF_RECORD__KEYWORD_CONTAINER:
                setKeywordContainer((KeywordContainer) null);
                return;
            case DevPackage.DSPF_RECORD__LINE:
                setLine((DdsLine) null);
                return;
            case DevPackage.DSPF_RECORD__FILE:
                setFile((FileLevel) null);
                return;
            case DevPackage.DSPF_RECORD__FIELDS:
                getFields().clear();
                return;
            case DevPackage.DSPF_RECORD__NAME:
                setName(NAME_EDEFAULT);
                return;
            case DevPackage.DSPF_RECORD__HELP_SPECS:
                getHelpSpecs().clear();
                return;
            case DevPackage.DSPF_RECORD__WINDOW24X80:
                setWindow24x80((WINDOW) null);
                return;
            case DevPackage.DSPF_RECORD__WINDOW27X132:
                setWindow27x132((WINDOW) null);
                return;
            case DevPackage.DSPF_RECORD__TYPE:
                setType(TYPE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DevPackage.DSPF_RECORD__IN_ERROR:
                return inError;
            case DevPackage.DSPF_RECORD__ANNOTATION_CONTAINER:
                return annotationContainer != null;
            case DevPackage.DSPF_RECORD__COMMENT_CONTAINER:
                return commentContainer != null;
            case DevPackage.DSPF_RECORD__KEYWORD_CONTAINER:
                return keywordContainer != null;
            case DevPackage.DSPF_RECORD__LINE:
                return line != null;
            case DevPackage.DSPF_RECORD__FILE:
                return getFile() != null;
            case DevPackage.DSPF_RECORD__FIELDS:
                return fields != null && !fields.isEmpty();
            case DevPackage.DSPF_RECORD__NAME:
                return name != null;
            case DevPackage.DSPF_RECORD__HELP_SPECS:
                return helpSpecs != null && !helpSpecs.isEmpty();
            case DevPackage.DSPF_RECORD__WINDOW24X80:
                return getWindow24x80() != null;
            case DevPackage.DSPF_RECORD__WINDOW27X132:
                return getWindow27x132() != null;
            case DevPackage.DSPF_RECORD__TYPE:
                return type != TYPE_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: "); //$NON-NLS-1$
        result.append(type);
        result.append(')');
        return result.toString();
    }

    protected void acceptVisitToChildren(IVisitor visitor )
    {

        List hspecs = getHelpSpecs();

        for( int i = 0; i < hspecs.size(); i++ )
        {
            ((IVisitableDdsElement) hspecs.get(i)).accept(visitor);
        }

        visitor.visitEndOfHelpSpecs(this);
        super.acceptVisitToChildren(visitor);
    }

    public List<EStructuralFeature> getChildFeaturesContainingSource()
    {
        List<EStructuralFeature> features = super.getChildFeaturesContainingSource();
        features.add(DevPackage.eINSTANCE.getDspfRecord_HelpSpecs());
        return features;
    }

    /**
     * Returns true if this is a subfile and has one or more fields that are
     * conditioned (and therefore are subfile field selection fields); false
     * otherwise. Uses self-healing cache.
     * 
     * @return true if this is a field selection subfile.
     */
    public boolean isFieldSelectionSubfile()
    {

        if (hasFieldSelection == null)
        {

            // cache cleared or hasn't been defined
            // yet, check all
            if (getType() == RecordType.SFL_LITERAL)
            {

                // Search for first field
                // with a condition
                for (Iterator i = getFields().iterator(); i.hasNext();)
                {
                    Field field = (Field) i.next();

                    // Check if this is a field selection field--i.e., a
                    // conditioned device field
                    if (field instanceof IDeviceField && ((IDeviceField) field).isConditioned())
                    {
                        hasFieldSelection = new Boolean(true);
                        break;
                    }
                }

                // If nothing found in the previous loop,
                // field selection is false
                if (hasFieldSelection == null)
                {
                    hasFieldSelection = new Boolean(false);
                }

            }
            else
            {
                hasFieldSelection = new Boolean(false);
            }

            // If self-healing turned on, add cache maintainers
            if (getModel().isSelfHealing())
            {
                // Listen for changes in record parameters for this
                // record
                eAdapters().add(getCacheMaintainer());
                addFieldAddRemoveListener(getCacheMaintainer());

                // Add self as a listener for condition changes among
                // all existing fields
                for (Iterator i = getFields().iterator(); i.hasNext();)
                {
                    Field field = (Field) i.next();
                    field.eAdapters().add(getCacheMaintainer());
                }
            }

        }

        // Return the cache value
        return hasFieldSelection.booleanValue();

    }

    /**
     * Returns cache maintainer if one exists; if one does not, this will
     * instantiate one.
     * 
     * @return the cache maintainer.
     */
    protected FieldSelectionSubfileCacheMaintainer getCacheMaintainer()
    {
        if (cacheMaintainer == null)
        {
            cacheMaintainer = new FieldSelectionSubfileCacheMaintainer();
        }
        return cacheMaintainer;
    }

    /**
     * Returns true if within a device file this element is the subfile itself
     * (as opposed to the subfile control record); false otherwise.
     * 
     * @return true if within a device file this element is the subfile itself;
     *         false otherwise.
     */
    public boolean isSFL()
    {

        if (type == RecordType.SFL_LITERAL || type == RecordType.SFLMSG_LITERAL)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns true if within a device file this element is the subfile control
     * record itself (as opposed to the subfile); false otherwise.
     * 
     * @return true if within a device file this element is the subfile control
     *         record itself; false otherwise.
     */
    public boolean isSFLCTL()
    {

        if (type == RecordType.SFLCTL_LITERAL || type == RecordType.SFLMSGCTL_LITERAL)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns the subfile record related to this record; returns null if this
     * record's type has no related subfile record.
     * 
     * @return the sfl record.
     */
    public DspfRecord getRelatedSFL()
    {

        switch (type.getValue())
        {

        // The related record precedes this one
            case 1:
            case 2:

                return (DspfRecord) getPrevious();

            // This is the related record itself
            case 3:
            case 4:

                return this;

            // No related sfl
            default:
                return null;

        }

    }

    /**
     * Returns the subfile control record related to this record; returns null
     * if this record's type has no related subfile control record.
     * 
     * @return the related SFLCTL record.
     */
    public DspfRecord getRelatedSFLCTL()
    {

        switch (type.getValue())
        {

        // This is the related record itself
            case 1:
            case 2:

                return this;

            // The related record follows this one
            case 3:
            case 4:

                return (DspfRecord) getNext();

            // No related sflctl
            default:
                return null;

        }

    }

    /**
     * Returns true if this record has a WINDOW keyword; false otherwise.
     * 
     * @return true if this record has a WINDOW keyword; false otherwise.
     */
    public boolean isWINDOW()
    {
        if (getWindowType() == WindowType.WT_WINDOW_LITERAL)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns true if this device record is either a window or pulldown record;
     * i.e., it contains a window or pulldown keyword; false otherwise.
     * 
     * @return true if this is a windowed record; false otherwise.
     */
    public boolean isWindowed()
    {
        if (getWindowType() != WindowType.WT_NONE_LITERAL)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Responds to a SLNO keyword being added by setting the fixed slot number
     * increment value, if it is a valid one (else ignores it).
     */
    public void objectAdded(Object newValue)
    {
        // If a keyword
        if (newValue instanceof Keyword)
        {
            Keyword kwd = (Keyword) newValue;

            // Check if a SLNO keyword
            if (kwd.getId() == KeywordId.SLNO_LITERAL)
            {
                try
                {
                    // Set value to value in SLNO
                    fixedSlnoValue = Integer.parseInt(((ParmLeaf) kwd.getParmAt(0)).getValue());
                }

                // Ignore values that are not numbers
                catch (NumberFormatException nfe)
                {
                }

            }
        }

    }

    /**
     * Responds to a SLNO keyword being removed by resetting the fixed slot
     * number increment value to default of -1 (if removed keyword was a SLNO).
     */
    public void objectRemoved(Object oldValue)
    {
        // If a keyword
        if (oldValue instanceof Keyword)
        {
            Keyword kwd = (Keyword) oldValue;

            // Check if a SLNO keyword
            if (kwd.getId() == KeywordId.SLNO_LITERAL)
            {
                fixedSlnoValue = -1;
            }
        }

    }

} //DspfRecordImpl
