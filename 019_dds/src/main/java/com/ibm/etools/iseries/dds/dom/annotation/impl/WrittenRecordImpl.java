/*
 * Keeps an EMF annotation that ties a DDS device record to a record group and to the record's
 * written order within that group. Group name and written order are saved as one fixed-column
 * short form: the name comes first and the order begins at column 11. parseShortForm reads that
 * short form back. The instance also acts as an EMF Adapter on its current group, so a change to
 * the group's name is copied into groupName. Position, move and resize calls go to the record's
 * WINDOW keyword for a device through WrittenWindow. They can also be applied to the opposite
 * display size. Sample text is kept per field in a map, and this class never calls persist() for
 * it.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.SampleData;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.HashMap;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WrittenRecordImpl extends AnnotationImpl implements WrittenRecord, Adapter {
 public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";
 
 /**
  * Columns [11, 13) of the short form hold the written order, so parseShortForm reads at most two
  * digits.
  */
 protected static final int OFFSET_WRITTEN_ORDER_START = 11;
 protected static final int OFFSET_WRITTEN_ORDER_END = 13;
 
 
 /**
  * Columns [0, 10) of the short form hold the group name. Column 10 is not read by parseShortForm.
  */
 protected static final int OFFSET_RECORD_GROUP_NAME_START = 0;
 protected static final int OFFSET_RECORD_GROUP_NAME_END = 10;
 
 public static final String GROUP_RECORD_ID  = "GP"; //$NON-NLS-1$
 
 /**
  * Resolved lazily by getRecord(); null until then.
  */
 protected DeviceRecord record = null;
 
 /**
  * Container reference to the owning group, feature 5. basicSetGroup also registers this object as
  * an adapter on it.
  */
 protected RecordGroup group = null;
 
 /**
  * Feature 6. Setting it sends a notification but does not call persist().
  */
 protected IndicatorSet indicatorsState = null;

 /**
  * The default value of the '{@link #getWrittenOrder() <em>Written Order</em>}' attribute.
  * <!-- begin-user-doc -->
  * <!-- end-user-doc -->
  * @see #getWrittenOrder()
  */
 protected static final int WRITTEN_ORDER_EDEFAULT = 0;

 /**
  * The cached value of the '{@link #getWrittenOrder() <em>Written Order</em>}' attribute.
  * <!-- begin-user-doc -->
  * <!-- end-user-doc -->
  * @see #getWrittenOrder()
  */
 protected int writtenOrder = WRITTEN_ORDER_EDEFAULT;

 /**
  * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
  * <!-- begin-user-doc -->
  * <!-- end-user-doc -->
  * @see #getGroupName()
  */
 protected static final String GROUP_NAME_EDEFAULT = ""; //$NON-NLS-1$

 /**
  * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
  * <!-- begin-user-doc -->
  * <!-- end-user-doc -->
  * @see #getGroupName()
  */
 protected String groupName = GROUP_NAME_EDEFAULT;
 
 protected LineSynchronizer _lineSynch;

 /**
  * Maps a field name to its SampleData. Entries are created on the first setSampleData call for
  * that name.
  */
 private HashMap _sampleTextHash = new HashMap();

 protected WrittenRecordImpl() {
  super();
  // The annotation type is fixed at construction, so eGet feature 0 reports a written record by
  // default.
  type = AnnotationType.WRITTEN_RECORD_LITERAL;
 }

 protected EClass eStaticClass() {
  return AnnotationPackage.eINSTANCE.getWrittenRecord();
 }

 /**
  * Gets the written order; the default is 0.
  */
 public int getWrittenOrder() {
  // Each accessor of written order and group name calls initialize() before it touches the field.
  initialize();
  return writtenOrder;
 }

 /**
  * Sets the written order, notifies listeners and persists the change.
  */
 public void setWrittenOrder(int newWrittenOrder) {
  initialize();
  // Goes through the two-argument overload with notification on, then calls persist(). That
  // overload never persists by itself.
  setWrittenOrder(newWrittenOrder, true);
  persist();
 }

 public String getGroupName() {
  initialize();
  return groupName;
 }

 /**
  * Sets the group name and persists the change.
  */
 public void setGroupName(String newGroupName) {
  initialize();
  String oldGroupName = groupName;
  groupName = newGroupName;
  if (eNotificationRequired())
   eNotify(new ENotificationImpl(this, Notification.SET, 8, oldGroupName, groupName)); // group name
  persist();
 }

 /**
  * Gets the record this annotation belongs to, resolving it from the persister's
  * container on first access.
  * @return the <code>WrittenRecord</code>'s Record .
  */
 public DeviceRecord getRecord() {
  // Resolved once: after a non-null record is cached, it is never looked up again. While the
  // persister comment has no container, this returns null and tries again on the next call.
  if((record == null) && (((SpecialComment)getPersister()).eContainer() != null)) {
   // Walks from the persister to its containing Annotation, then to that annotation's container's
   // parent. The cast below throws ClassCastException if the parent is not a DeviceRecord.
   IDdsElement ddsElement = ((Annotation)((SpecialComment)getPersister()).eContainer()).getAnnotationContainer().getParent();
   record = (DeviceRecord) ddsElement;
  }
  return record;
 }

 private WINDOW getWindowKeyword(Device device) {
	// Only display-file records have a WINDOW keyword. For any other record, or when no record is
	// resolved, the result is null.
	if (getRecord() instanceof DspfRecord && getRecord() != null)
		return ((DspfRecord)getRecord()).getWindow(device);
	return null;
 }

 /**
  * Gets the record group this written record belongs to.
  * @return the value of the '<em>Group</em>' container reference.
  */
 public RecordGroup getGroup() {
  return group;
 }

 /**
  * Only the group field and adapter registration change here. The inverse side is left to the
  * caller, as setGroupGen and eInverseAdd do. The contains check stops the adapter from being
  * added twice to the same group.
  */
 public NotificationChain basicSetGroup(RecordGroup newGroup, NotificationChain msgs) {
  RecordGroup oldGroup = group;
  group = newGroup;
  if (oldGroup != newGroup) {
   if (oldGroup != null) {
    oldGroup.eAdapters().remove(this);
   }
   if (newGroup != null && !newGroup.eAdapters().contains(this)) {
    newGroup.eAdapters().add(this);
   }
  }
  if (eNotificationRequired()) {
   // Any notification is chained onto msgs, so the caller can dispatch all of them together once
   // both ends are consistent.
   ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldGroup, newGroup); // group
   if (msgs == null)
    msgs = notification;
   else
    msgs.add(notification);
  }
  return msgs;
 }

 /**
  * Sets the group, keeping the inverse reference of the old and new group in sync.
  */
 public void setGroupGen(RecordGroup newGroup) {
  // Standard bidirectional update: detach from the old group's feature 1, attach to the new one,
  // set the local field, then dispatch. Passing the current group again only sends a touch
  // notification whose old and new values are the same.
  if (newGroup != group) {
   NotificationChain msgs = null;
   if (group != null)
    msgs = ((InternalEObject)group).eInverseRemove(this, 1, RecordGroup.class, msgs);
   if (newGroup != null)
    msgs = ((InternalEObject)newGroup).eInverseAdd(this, 1, RecordGroup.class, msgs);
   msgs = basicSetGroup(newGroup, msgs);
   if (msgs != null)
    msgs.dispatch();
  } else if (eNotificationRequired())
   eNotify(new ENotificationImpl(this, Notification.SET, 5, newGroup, newGroup)); // group
 }


 /**
  * Changes which record group this written record belongs to and renumbers the records
  * of the old group.
  */
 public void setGroup(RecordGroup newGroup) {
  // The old group is saved first, because setGroupGen replaces the field. renumberRecords is then
  // called on it even when newGroup is that same group.
  RecordGroup oldGroup = group;
  setGroupGen(newGroup);
  if (oldGroup != null) {
   oldGroup.renumberRecords();
  } 
 }

 public IndicatorSet getIndicatorsState() {
  return indicatorsState;
 }

 public void setIndicatorsState(IndicatorSet newIndicatorsState) {
  IndicatorSet oldIndicatorsState = indicatorsState;
  indicatorsState = newIndicatorsState;
  if (eNotificationRequired())
   eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIndicatorsState, indicatorsState)); // indicators state
 }

 /**
  * Gets the window position of this written record on the given device, or null if the
  * record has no WINDOW keyword for it.
  */
 public IPosition getPosition(Device device) {
	// A new WrittenWindow wrapper is built on each call. Null means the record has no WINDOW for
	// this device.
	WINDOW tmpWindowKeyword = getWindowKeyword(device);
	if (tmpWindowKeyword != null)
		return new WrittenWindow(tmpWindowKeyword, this);
	return null;
 }

	public IPosition getPosition() {
	   // Needs a group: with group null, getGroup().getCurrentDevice() throws
	   // NullPointerException.
	   return getPosition(getGroup().getCurrentDevice());
	}
 
 /**
  * Removes the given position keyword from the record.
  */
 public void removePosition(IPosition position) {
  // Only positions that are Keywords are removed. Other positions are ignored, and a resolved
  // record is required.
  if (position instanceof Keyword) {
   (getRecord()).getKeywordContainer().removeKeyword((Keyword) position);
  } 
 }

	public void setPosition(IPosition position) {
		// Does nothing unless the position is a WINDOW and the record is a display-file record.
		if (position instanceof WINDOW && getRecord() instanceof DspfRecord) {
			DspfRecord dspfRecord = (DspfRecord)getRecord();
			dspfRecord.setPosition(position);
		}
	}

	/**
	 * If the given device has no WINDOW, nothing moves, even when synchAllDevices is set.
	 */
	public void move(int x, int y, Device device, boolean synchAllDevices) {
		WINDOW tmpWindowKeyword = getWindowKeyword(device);
		if (tmpWindowKeyword != null) {
			WrittenWindow tmpMDWrittenWindow = new WrittenWindow(tmpWindowKeyword, this);
			tmpMDWrittenWindow.move(x, y);
			if (synchAllDevices) {
				// With synchAllDevices, the same x, y is applied to the opposite display size. The
				// identity check skips it when both sizes share one WINDOW keyword, so that
				// keyword is not moved twice.
				device = device.getOppositeDisplaySize();
				WINDOW tmpWindowKeywordOtherDevice = getWindowKeyword(device);
				if (tmpWindowKeywordOtherDevice != null && tmpWindowKeywordOtherDevice != tmpWindowKeyword) {
					tmpMDWrittenWindow = new WrittenWindow(tmpWindowKeywordOtherDevice, this);
					tmpMDWrittenWindow.move(x, y);
				}
			}
		} 
	}

	/**
	 * Same flow as move: the device's WINDOW is resized, then the opposite display size's WINDOW
	 * if it is a different keyword.
	 */
	public void resize(int width, int height, Device device, boolean synchAllDevices) {
		WINDOW tmpWindowKeyword = getWindowKeyword(device);
		if (tmpWindowKeyword != null) {
			WrittenWindow tmpMDWrittenWindow = new WrittenWindow(tmpWindowKeyword, this);
			tmpMDWrittenWindow.resize(width, height);
			if (synchAllDevices) {
				device = device.getOppositeDisplaySize();
				WINDOW tmpWindowKeywordOtherDevice = getWindowKeyword(device);
				if (tmpWindowKeywordOtherDevice != null && tmpWindowKeywordOtherDevice != tmpWindowKeyword) {
					tmpMDWrittenWindow = new WrittenWindow(tmpWindowKeywordOtherDevice, this);
					tmpMDWrittenWindow.resize(width, height);
				}
			}
		} 
	}

	public void moveAndResize(int x, int y, int width, int height, Device device, boolean synchAllDevices) {
		// Move runs before resize, so each is applied for the same device and synchronisation
		// flag.
		move(x, y, device, synchAllDevices);
		resize(width, height, device, synchAllDevices);
	}

	public void move(IPositionable item, int x, int y) {
		// The group supplies the device and whether positions are synchronised across display
		// sizes, so a group must be set.
		item.move(x, y, getGroup().getCurrentDevice(), getGroup().isSynchDevicePositions());
	}

	public void resize(IPositionable item, int width, int height) {
		item.resize(width, height, getGroup().getCurrentDevice(), getGroup().isSynchDevicePositions());
	}

	public void moveAndResize(IPositionable item, int x, int y, int width, int height) {
		move(item, x, y);
		resize(item, width, height);
	}

	/**
	 * Returns null for a field that has no sample text yet.
	 */
	public String getSampleData(String fieldName) {
		SampleData mdSampleText = getMDSampleText(fieldName);
		if (mdSampleText == null)
			return null;
		return mdSampleText.getText();
	}

	private SampleData getMDSampleText(String fieldName) {
		return (SampleData) _sampleTextHash.get(fieldName);
	}

	public void setSampleData(String fieldName, String data) {
		SampleData mdSampleText = getMDSampleText(fieldName);
		if (mdSampleText == null) {
			// The first value for a field creates a SampleData through the annotation factory.
			// Later values overwrite its text in place, so there is one object per field name.
			SampleData sampleText = AnnotationPackage.eINSTANCE.getAnnotationFactory().createSampleData();
			sampleText.setText(data);
			_sampleTextHash.put(fieldName, sampleText);
		} else {
			mdSampleText.setText(data);
		} 
	}

	/** Sets the written order without persisting it; notifies only when requested. */
	public void setWrittenOrder(int newWrittenOrder, boolean notify) {
		// The old value is read through getWrittenOrder, so initialize() runs before the field is
		// overwritten. Passing notify false changes the value silently.
		int oldWrittenOrder = getWrittenOrder();
		writtenOrder = newWrittenOrder;
		if (notify && eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldWrittenOrder, newWrittenOrder)); // written order
		} 
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// An annotation can be in only one container. It is removed from its current one
				// before the new container is set.
				case 3: // annotation container
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				case 5: // group
					// Detach from the current group's feature 1 first, then take the new group
					// through basicSetGroup. This avoids a second inverseAdd back onto otherEnd.
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 1, RecordGroup.class, msgs);
					return basicSetGroup((RecordGroup) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// A negative featureID means a container reference with no named opposite feature. The
		// existing container is still left first.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2: // persister
					return basicSetPersister(null, msgs);
				case 3: // annotation container
					return eBasicSetContainer(null, 3, msgs);
				case 5: // group
					return basicSetGroup(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3: // annotation container
					// Feature 2 of AnnotationContainer is the opposite of this object's feature 3.
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a non-navigable container reference, the opposite feature ID is derived as
		// EOPPOSITE_FEATURE_BASE minus the stored container feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getType();
			case 1:
				return getShortForm();
			case 2:
				return getPersister();
			case 3:
				return getAnnotationContainer();
			case 4:
				return getErrorLevel();
			case 5:
				return getGroup();
			case 6:
				return getIndicatorsState();
			case 7:
				// The int is boxed because eGet returns Object. eSet expects an Integer for this
				// feature and throws ClassCastException for anything else.
				return new Integer(getWrittenOrder());
			case 8:
				return getGroupName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType((AnnotationType) newValue);
				return;
			case 1:
				setShortForm((String) newValue);
				return;
			case 2:
				setPersister((AnnotationPersister) newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case 5:
				setGroup((RecordGroup) newValue);
				return;
			case 6:
				setIndicatorsState((IndicatorSet) newValue);
				return;
			case 7:
				// Goes through the persisting setter, so a reflective set also calls persist().
				setWrittenOrder(((Integer) newValue).intValue());
				return;
			case 8:
				setGroupName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2:
				setPersister((AnnotationPersister) null);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 4:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5:
				// Unsetting uses the normal setters. Clearing the group therefore still asks the
				// old group to renumber, and resetting order or name still persists.
				setGroup((RecordGroup) null);
				return;
			case 6:
				setIndicatorsState((IndicatorSet) null);
				return;
			case 7:
				setWrittenOrder(WRITTEN_ORDER_EDEFAULT);
				return;
			case 8:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return group != null;
			case 6:
				return indicatorsState != null;
			case 7:
				return writtenOrder != WRITTEN_ORDER_EDEFAULT;
			case 8:
				// The group name counts as set when it differs from GROUP_NAME_EDEFAULT. Null
				// counts as set because the default is non-null.
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (recordName: "); //$NON-NLS-1$
		// The record name is added only when getRecord() resolves to a record. This may trigger
		// the lazy lookup.
		if (getRecord() != null)
			result.append(getRecord().getName());
		result.append(" (groupName: "); //$NON-NLS-1$
		result.append(getGroupName());
		result.append(" (writtenOrder: "); //$NON-NLS-1$
		result.append(getWrittenOrder());
		result.append(')');
		return result.toString();
	}
	
public DdsLevel getDdsLevel() {
	// A written record annotation applies at record level.
	return DdsLevel.RECORD_LITERAL;
}

public boolean generateAtTop() {
	return false;
}


/**
 * The notifier this adapter is attached to, recorded by setTarget.
 */
Notifier _target = null; //set by setTarget

public Notifier getTarget() {
	return _target;
}

public boolean isAdapterForType(Object type) {
	// True only for WrittenRecord instances, so adapter factories can match this adapter by that
	// type.
	return type instanceof WrittenRecord;
}

public void setTarget(Notifier newTarget) {
	_target = newTarget;
}

public void notifyChanged(Notification notification) {
	// Touch notifications are ignored. Only a real SET of RecordGroup feature 3 is copied into
	// groupName.
	if (!notification.isTouch()) {
		switch (notification.getEventType()) {
			case Notification.SET :
				switch (notification.getFeatureID(RecordGroup.class)) {
					case 3 : // record group name
						// null to null is ignored, and null to a value is copied. Otherwise the
						// name is copied only when the new value differs from the old.
						// setGroupName also persists.
						if (notification.getOldStringValue() == null) {
							if (notification.getNewStringValue() != null)
								setGroupName(notification.getNewStringValue());
						} else {
							if (!notification.getOldStringValue().equals(notification.getNewStringValue()))
								setGroupName(notification.getNewStringValue());
						}
						break;
				}
				break;
		}
	}
}
	
public void parseShortForm(String newShortForm) {
//	 an exception will be caused if written order string is shorter than the end offset
	try {
		// Example: a short form "MYGROUP    05" gives substring(11, 13) = "05", so the written
		// order is 5. Text that is too short or not numeric falls back to order 0 through the
		// catch.
		setWrittenOrder(Integer.parseInt(newShortForm.substring(OFFSET_WRITTEN_ORDER_START, OFFSET_WRITTEN_ORDER_END)));
	} catch (Exception e) {
		setWrittenOrder(0);
	}
	// This is outside the try: a short form shorter than 10 characters throws here. The
	// 10-character name keeps any trailing spaces, so "MYGROUP    05" yields "MYGROUP   ".
	setGroupName(newShortForm.substring(OFFSET_RECORD_GROUP_NAME_START, OFFSET_RECORD_GROUP_NAME_END));
}

public String getShortForm() {
	// The group name is padded with spaces using column OFFSET_WRITTEN_ORDER_START, and the
	// decimal written order is appended after it. Example: name "G1" and order 12 give "G1" plus
	// the padding, then "12", which parseShortForm reads at columns 11 to 13.
	PaddedStringBuffer buf = new PaddedStringBuffer(getGroupName());
	buf.padRight(' ', (OFFSET_WRITTEN_ORDER_START));
	return buf.toString() + Integer.toString(getWrittenOrder());
}

}
