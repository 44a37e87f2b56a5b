package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.impl.RecordImpl;
import com.ibm.etools.iseries.dds.util.SortedList;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A record of a device file (display or printer): its fields have positions on the screen or
 * page, and items of it can be moved and resized on a device.
 */
public abstract class DeviceRecordImpl extends RecordImpl implements DeviceRecord {

	/** Orders fields by row, then column, of their primary position. */
	private static final Comparator BY_POSITION = new Comparator() {
		public int compare(Object a, Object b) {
			FieldPosition pa = ((IPositionableField) a).getFieldPosition();
			FieldPosition pb = ((IPositionableField) b).getFieldPosition();
			int rows = pa.getRow() - pb.getRow();
			return rows != 0 ? rows : pa.getCol() - pb.getCol();
		}
	};

	protected DeviceRecordImpl() {
		super();
	}

	public void move(IPositionable item, int x, int y, Device device, boolean synchAllDevices) {
		item.move(x, y, device, synchAllDevices);
	}

	public void resize(IPositionable item, int width, int height, Device device, boolean synchAllDevices) {
		item.resize(width, height, device, synchAllDevices);
	}

	public void moveAndResize(IPositionable item, int x, int y, int width, int height, Device device,
			boolean synchAllDevices) {
		item.moveAndResize(x, y, width, height, device, synchAllDevices);
	}

	/** The positionable field before the given one in the record, or null when it is the first. */
	public IPositionableField getPreviousField(IPositionableField field) {
		List fields = getFields();
		for (int i = fields.indexOf(field) - 1; i >= 0; i--) {
			if (fields.get(i) instanceof IPositionableField) {
				return (IPositionableField) fields.get(i);
			}
		}
		return null;
	}

	/** The fields that have a position, ordered by their row and then their column. */
	public List getFieldsOrderedByPosition() {
		SortedList ordered = new SortedList(BY_POSITION);
		for (Iterator i = getFields().iterator(); i.hasNext();) {
			Object field = i.next();
			if (field instanceof IPositionableField && ((IPositionableField) field).getFieldPosition() != null) {
				ordered.objectAdded(field); // SortedList refuses add(): objectAdded inserts in order
			}
		}
		return ordered;
	}
}
