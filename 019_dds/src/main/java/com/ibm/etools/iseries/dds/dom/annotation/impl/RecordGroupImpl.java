/*
 * Keeps an ordered group of written-record annotations for a device file level, along with a name,
 * a cursor, a current device and a flag for synchronizing device positions. The records list is a
 * subclass that inserts each record at its sorted position by written order and skips a record
 * already present with the same order. The group registers itself as its own adapter in the
 * constructor. When records are added or removed it attaches to or detaches from them, and when a
 * record's written order changes it removes and re-adds that record so the list stays sorted.
 * Removing a record renumbers the rest from 1, and a group left empty removes itself from its file
 * level.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A group of written records kept sorted by their written order. The group
 * adapts itself and its records to keep that order when it changes.
 */
public class RecordGroupImpl extends EObjectImpl implements RecordGroup, Adapter {

	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Inverse list that ignores the requested position and computes the insert index from the
	 * outer group's calcInsertWrittenRecord, so the list stays sorted by written order whichever
	 * add path is used.
	 */
	class InsertionSortInverseEList extends EObjectWithInverseEList {
		protected static final int INVALID_INDEX = -1;

		public InsertionSortInverseEList(Class dataClass, InternalEObject owner, int featureID, int inverseFeatureID) {
			super(dataClass, owner, featureID, inverseFeatureID);
		}

		/**
		 * Inserts the record at its sorted position; duplicates are skipped.
		 */
		public NotificationChain basicAdd(Object object, NotificationChain notifications) {
			NotificationChain result = notifications;
			// basicAdd is reached from eInverseAdd feature 1, where the record already points at
			// this group, so only the list itself is updated. The index is computed against
			// getRecords(), which is this same list.
			int index = calcInsertWrittenRecord((WrittenRecord) object);
			if (index != INVALID_INDEX) {
				super.addUnique(index, object);
				if (isNotificationRequired()) {
					// A notification is built only when the record was actually inserted; a
					// skipped duplicate leaves the chain exactly as passed in.
					NotificationImpl notification = createNotification(Notification.ADD, null, object, index, true);
					// With no incoming chain, the single notification becomes the chain the caller
					// dispatches.
					if (result == null)
						result = notification;
					else
						result.add(notification);
				}
			}
			return result;
		}

		/**
		 * Inserts the record at its sorted position; duplicates are skipped.
		 */
		public void addUnique(Object object) {
			// Example: written orders [1,3,5] and a new record with order 4 gives index 2, so the
			// list becomes [1,3,4,5]. A return of -1 means the same record with that order is
			// already present, and nothing is added.
			int index = calcInsertWrittenRecord((WrittenRecord) object);
			if (index != INVALID_INDEX) {
				super.addUnique(index, object);
			}
		}

		private static final long serialVersionUID = -7835194619999495316L;
	}

	/**
	 * The cached value of the '{@link #getRecords() <em>Records</em>}'
	 * reference list.
	 * 
	 * @see #getRecords()
	 */
	protected EList records = null;

	/**
	 * The cached value of the '{@link #getCursor() <em>Cursor</em>}'
	 * reference.
	 * 
	 * @see #getCursor()
	 */
	protected Coordinate cursor = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * 
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * 
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCurrentDevice() <em>Current Device</em>}'
	 * attribute.
	 * 
	 * @see #getCurrentDevice()
	 */
	protected static final Device CURRENT_DEVICE_EDEFAULT = Device.DSZ_24X80_LITERAL;

	/**
	 * The cached value of the '{@link #getCurrentDevice() <em>Current Device</em>}'
	 * attribute.
	 * 
	 * @see #getCurrentDevice()
	 */
	protected Device currentDevice = CURRENT_DEVICE_EDEFAULT;

	/**
	 * The default value of the '{@link #isSynchDevicePositions() <em>Synch Device Positions</em>}'
	 * attribute.
	 * 
	 * @see #isSynchDevicePositions()
	 */
	protected static final boolean SYNCH_DEVICE_POSITIONS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSynchDevicePositions() <em>Synch Device Positions</em>}'
	 * attribute.
	 * 
	 * @see #isSynchDevicePositions()
	 */
	protected boolean synchDevicePositions = SYNCH_DEVICE_POSITIONS_EDEFAULT;

	/**
	 * Registering as its own adapter lets notifyChanged see this group's ADD and REMOVE events on
	 * records, which is how each record gets watched.
	 */
	protected RecordGroupImpl() {
		super();
		eAdapters().add(this);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getRecordGroup();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		// Names are stored trimmed; null stays null. Notification feature 3 matches the name slot
		// in eGet.
		name = newName == null ? null : newName.trim();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldName, name));
	}

	public Device getCurrentDevice() {
		return currentDevice;
	}

	public void setCurrentDevice(Device newCurrentDevice) {
		Device oldCurrentDevice = currentDevice;
		// Null is replaced by the default device, so currentDevice is never null after a set.
		currentDevice = newCurrentDevice == null ? CURRENT_DEVICE_EDEFAULT : newCurrentDevice;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCurrentDevice, currentDevice));
	}

	public boolean isSynchDevicePositions() {
		return synchDevicePositions;
	}

	public void setSynchDevicePositions(boolean newSynchDevicePositions) {
		boolean oldSynchDevicePositions = synchDevicePositions;
		synchDevicePositions = newSynchDevicePositions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSynchDevicePositions, synchDevicePositions));
	}

	public DeviceFileLevel getFileLevel() {
		// The container counts as the file level only when this group is held through container
		// feature 0.
		if (eContainerFeatureID != 0)
			return null;
		return (DeviceFileLevel) eContainer;
	}

	public void setFileLevel(DeviceFileLevel newFileLevel) {
		// The container is changed when the new file level differs, or when it is the same object
		// but holds this group through another feature. Otherwise only a touch SET notification is
		// sent.
		if (newFileLevel != eContainer || (eContainerFeatureID != 0 && newFileLevel != null)) {
			// Rejects placing the group under a file level that it already contains.
			if (EcoreUtil.isAncestor(this, newFileLevel))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Order matters: leave the old container, add to the new file level's feature 8, then
			// record the new container. All notifications are collected in msgs and dispatched
			// once at the end.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newFileLevel != null)
				msgs = ((InternalEObject) newFileLevel).eInverseAdd(this, 8, DeviceFileLevel.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newFileLevel, 0, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newFileLevel, newFileLevel));
	}

	public EList getRecords() {
		if (records == null) {
			// Created lazily. Feature 1 pairs with inverse feature 5 on WrittenRecord, so adding
			// here also sets the record's back-reference to this group.
			records = new InsertionSortInverseEList(WrittenRecord.class, this, 1, 5);
		}
		return records;
	}

	public Coordinate getCursor() {
		return cursor;
	}

	public void setCursor(Coordinate newCursor) {
		Coordinate oldCursor = cursor;
		cursor = newCursor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCursor, cursor));
	}

	/**
	 * Returns the sorted insert position for the record, or -1 if the same
	 * record with the same written order is already there.
	 */
	public int calcInsertWrittenRecord(WrittenRecord newWrittenRecord) {
		int i = 0;
		WrittenRecord currentWrittenRecord;
		// Linear scan to the first record whose written order is not below the new one. Example:
		// orders [1,2,2] with a new order of 2 stops at index 1.
		while (i < getRecords().size() && newWrittenRecord.getWrittenOrder() > ((WrittenRecord) getRecords().get(i)).getWrittenOrder())
			i++;
		if (i < getRecords().size()) {
			currentWrittenRecord = (WrittenRecord) getRecords().get(i);
			// Only the record at the stop index is compared. The same order and the same device
			// record means a duplicate, so -1 is returned.
			if (newWrittenRecord.getWrittenOrder() == currentWrittenRecord.getWrittenOrder() && newWrittenRecord.getRecord() == currentWrittenRecord.getRecord())
				return -1;
		}
		return i;
	}

	public WrittenRecord addRecord(DeviceRecord deviceRecord) {
		WrittenRecord writtenRecord = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWrittenRecord();
		// Each new written record gets a special-comment persister with id "GP" and the group
		// name, or an empty string when the group is unnamed.
		SpecialComment persister = AnnotationPackage.eINSTANCE.getAnnotationFactory().createSpecialComment("GP", null); //$NON-NLS-1$
		writtenRecord.setPersister(persister);
		writtenRecord.setGroupName(this.getName() == null ? "": this.getName()); //$NON-NLS-1$
		// Because the list is sorted, the last record holds the highest order. Example: last order
		// 4 gives the new record order 5, and an empty group starts at 1.
		if (this.getRecords().size() > 0)
			writtenRecord.setWrittenOrder(((WrittenRecord) this.getRecords().get(this.getRecords().size() - 1)).getWrittenOrder() + 1);
		else
			writtenRecord.setWrittenOrder(1);
		// The annotation is persisted before it is attached to the device record and to this
		// group. Its order is the largest, so it lands at the end of the list.
		writtenRecord.getPersister().persist();
		deviceRecord.getAnnotationContainer().getAnnotations().add(writtenRecord);
		this.getRecords().add(writtenRecord);
		return writtenRecord;
	}

	/**
	 * Removes the written record from its record's annotation container, or
	 * from this group if it has no record.
	 * 
	 * @param writtenRecord
	 *            The written record to remove.
	 */
	public void removeRecordFromAnnotationContainer(WrittenRecord writtenRecord) {
		// A null input, such as a failed findRecord lookup, is ignored.
		if (writtenRecord == null)
			return;
		// When a device record is attached, the annotation is removed only from that record's
		// annotation container. Removal from this group is not done in this branch.
		if (writtenRecord.getRecord() != null)
			writtenRecord.getRecord().getAnnotationContainer().getAnnotations().remove(writtenRecord);
		else {
			// A written record with no device record is dropped from the group directly, and the
			// remaining orders are closed up.
			this.getRecords().remove(writtenRecord);
			renumberRecords();
		}
	}

	public void removeRecordFromAnnotationContainer(DeviceRecord record) {
		// Looks up the written record by its device record. No match yields null, which the
		// overload ignores.
		WrittenRecord written = findRecord(record);
		this.removeRecordFromAnnotationContainer(written);
	}

	/**
	 * @param record
	 * @return the written record for the device record, or null
	 */
	public WrittenRecord findRecord(DeviceRecord record) {
		if (record != null){
			Iterator records = this.getRecords().iterator();
			while (records.hasNext()){
				WrittenRecord writtenRecord = (WrittenRecord) records.next();
				// Uses the device record's equals, and the first match in sorted order is
				// returned.
				if (record.equals(writtenRecord.getRecord()))
					return writtenRecord;
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.RecordGroup#renumberRecords()
	 */
	public void renumberRecords() {
		// Orders are reassigned 1..n in list order. Example: [2,5,9] becomes [1,2,3]. The false
		// argument is passed to every setWrittenOrder call.
		if (this.getRecords().size() != 0)
			for (int i = 0; i < this.getRecords().size(); i++)
				((WrittenRecord) this.getRecords().get(i)).setWrittenOrder(i + 1, false);
		else
			// an empty group removes itself from its file level
			if (this.getFileLevel() != null)
				this.getFileLevel().getGroups().remove(this);
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Feature 0 is the file-level container: the group leaves any old container before the new
		// one is set. Feature 1 routes into the sorted records list.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getRecords()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means containment through a feature of the other end, so the
		// generic container switch is applied.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Feature 0 clears the container only; feature 1 drops the record from the
					// list without calling back to the record.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getRecords()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					// Held through feature 0, the group is removed from the file level's feature
					// 8, the opposite of setFileLevel's inverse add.
					return eContainer.eInverseRemove(this, 8, DeviceFileLevel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getFileLevel();
			case 1:
				return getRecords();
			case 2:
				return getCursor();
			case 3:
				return getName();
			case 4:
				return getCurrentDevice();
			case 5:
				// The boolean attribute is boxed for the reflective API.
				return isSynchDevicePositions() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setFileLevel((DeviceFileLevel) newValue);
				return;
			case 1:
				// Replacing records clears the list and adds the new collection.
				getRecords().clear();
				getRecords().addAll((Collection) newValue);
				return;
			case 2:
				setCursor((Coordinate) newValue);
				return;
			case 3:
				setName((String) newValue);
				return;
			case 4:
				setCurrentDevice((Device) newValue);
				return;
			case 5:
				setSynchDevicePositions(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setFileLevel(null);
				return;
			case 1:
				getRecords().clear();
				return;
			case 2:
				setCursor(null);
				return;
			case 3:
				setName(NAME_EDEFAULT);
				return;
			case 4:
				setCurrentDevice(CURRENT_DEVICE_EDEFAULT);
				return;
			case 5:
				setSynchDevicePositions(SYNCH_DEVICE_POSITIONS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getFileLevel() != null;
			case 1:
				// Records count as set only once the list exists and is non-empty; eIsSet never
				// creates it.
				return records != null && !records.isEmpty();
			case 2:
				return cursor != null;
			case 3:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 4:
				// The device is compared by identity against the default literal.
				return currentDevice != CURRENT_DEVICE_EDEFAULT;
			case 5:
				return synchDevicePositions != SYNCH_DEVICE_POSITIONS_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", currentDevice: ");
		result.append(currentDevice);
		result.append(", synchDevicePositions: ");
		result.append(synchDevicePositions);
		result.append(')');
		return result.toString();
	}

	/**
	 * Holds whatever notifier was last passed to setTarget.
	 */
	Notifier _target = null;

	/**
	 * Returns the target of this adapter.
	 * 
	 * @return The target.
	 */
	public Notifier getTarget() {
		return _target;
	}

	/**
	 * Returns true if this adapter is an adapter for the given type.
	 * 
	 * @param type
	 *            The adapter type.
	 * @return True if this is an adapter for the given type.
	 */
	public boolean isAdapterForType(Object type) {
		// Matches when the argument is itself a RecordGroup instance, not when it is a class
		// object.
		return (type instanceof RecordGroup);
	}

	/**
	 * Set the target of this adapter.
	 * 
	 * @param newTarget
	 *            The new target.
	 */
	public void setTarget(Notifier newTarget) {
		_target = newTarget;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		Object notifier;
		boolean oldIsAdapter;
		// Handles three events: a SET of WrittenRecord feature 7, and ADD or REMOVE on this
		// group's feature 1, which is records.
		switch (notification.getEventType()) {
			case Notification.SET:
				switch (notification.getFeatureID(WrittenRecord.class)) {
					case 7:
						// written order changed: re-insert to keep the list sorted
						if (notification.getOldIntValue() != notification.getNewIntValue()) {
							notifier = notification.getNotifier();
							// While this group is off its own adapter list, the REMOVE and ADD
							// raised by the re-insert do not reach notifyChanged. The moved record
							// therefore keeps this adapter, and the list is re-sorted. Example:
							// orders [1,2,3], where the first record changes to 4, give [2,3,4].
							oldIsAdapter = eAdapters().remove(this);
							getRecords().remove(notifier);
							getRecords().add(notifier);
							// The adapter is restored only if it was attached before and nothing
							// re-added it in the meantime, which avoids a duplicate entry.
							if (oldIsAdapter && !eAdapters().contains(this))
								eAdapters().add(this);
						}
						break;
					default:
						break;
				}
				break;
			case Notification.REMOVE:
				switch (notification.getFeatureID(RecordGroup.class)) {
					case 1:
						{
							((WrittenRecord) notification.getOldValue()).eAdapters().remove(this);
							break;
						}
					default:
						break;
				}
				break;
			case Notification.ADD:
				switch (notification.getFeatureID(RecordGroup.class)) {
					case 1:
						((WrittenRecord) notification.getNewValue()).eAdapters().add(this);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

} //RecordGroupImpl
