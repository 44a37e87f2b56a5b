/*
 * Holds a screen position as two optional Integer values, row and column, each paired with a flag
 * that tells an explicitly stored value from the default declared on the package's feature. The
 * typed accessors and the generic reflective methods work on the same fields. The generic ones
 * cast the feature, ask the MFSPosition class for its id, send id 0 to row and 1 to column, and
 * hand every other id, or a feature that fails the cast, to the superclass. The basic set and
 * unset methods write a field and its flag and return a notification carrying the old and new
 * value.
 */
package com.ibm.etools.mfs.impl;

/**
 * Position given by a row and a column.
 */
public class MFSPositionImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements com.ibm.etools.mfs.MFSPosition, com.ibm.etools.emf.ref.RefObject {
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
	/**
	 * Read by getRow only while setRow is true; refBasicUnsetValue puts it back to null.
	 */
	protected Integer row = null;
	protected Integer column = null;
	/**
	 * Becomes true in refBasicSetValue even when the value written is null, so an explicit null is
	 * kept apart from an unset row.
	 */
	protected boolean setRow = false;
	protected boolean setColumn = false;
	protected MFSPositionImpl() {
		super();
	}
	/**
	 * Binds this object to the MFSPosition class from the package before the delegates are
	 * initialised, and returns this.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		refSetMetaObject(eClassMFSPosition());
		initInstanceDelegates();
		return this;
	}
	public com.ibm.etools.emf.ecore.EClass eClassMFSPosition(){
		return (com.ibm.etools.emf.ecore.EClass) ePackageMFS().getMFSPosition();
	}
	public com.ibm.etools.mfs.MFSPackage ePackageMFS(){
		return (com.ibm.etools.mfs.MFSPackage)
			com.ibm.etools.emf.ref.RefRegister.getPackage("MFS.xmi");
	}
	/**
	 * An unset row falls back to the default value of the row feature, which may itself be null.
	 */
	public Integer getRow() {
		if ( setRow )
			return row;
		else
			return (Integer)((com.ibm.etools.emf.ref.RefStructuralFeature)this.ePackageMFS().getMFSPosition_Row()).refGetDefaultValue();
	}
	/**
	 * Null maps to 0, so an unset row with a null default and a stored 0 both give 0 here.
	 */
	public int getValueRow() {
		Integer value = getRow();
		return (value != null) ? value.intValue() : 0;
	}
	/**
	 * Hands the feature, the current field and the new value to the superclass helper; the field
	 * and flag themselves are written in refBasicSetValue, not here.
	 */
	public void setRow(Integer newValue) {
		refSetValueForSimpleSF(ePackageMFS().getMFSPosition_Row(), row, newValue);
	}
	public void setRow(int newValue) {
		setRow(new Integer(newValue));
	}
	/**
	 * refBasicUnsetValue clears the field and flag and returns the notification that is then
	 * passed to notify.
	 */
	public void unsetRow() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSPosition_Row()));
	}
	public boolean isSetRow() {
		return setRow;
	}
	public Integer getColumn() {
		if ( setColumn )
			return column;
		else
			return (Integer)((com.ibm.etools.emf.ref.RefStructuralFeature)this.ePackageMFS().getMFSPosition_Column()).refGetDefaultValue();
	}
	public int getValueColumn() {
		Integer value = getColumn();
		return (value != null) ? value.intValue() : 0;
	}
	public void setColumn(Integer newValue) {
		refSetValueForSimpleSF(ePackageMFS().getMFSPosition_Column(), column, newValue);
	}
	public void setColumn(int newValue) {
		setColumn(new Integer(newValue));
	}
	public void unsetColumn() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSPosition_Column()));
	}
	public boolean isSetColumn() {
		return setColumn;
	}
	/**
	 * Goes through the getters, so an unset feature yields its default rather than null.
	 */
	public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object featureValue = null;
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refValue(feature);
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				return getRow();
			case 1 :
				return getColumn();
		}
		return super.refValue(feature);
	}
	/**
	 * Unlike refValue, an unset row or column gives null here, not the feature default.
	 */
	public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object featureValue = null;
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				return setRow ? row : null;
			case 1 :
				return setColumn ? column : null;
		}
		return super.refBasicValue(feature);
	}
	public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object featureValue = null;
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				return isSetRow();
			case 1 :
				return isSetColumn();
		}
		return super.refIsSet(feature);
	}
	/**
	 * A String is parsed first: "12" becomes 12, while a non-numeric string throws
	 * NumberFormatException; any other value is cast to Integer.
	 */
	public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object value) {
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			super.refSetValue(feature, value);
			return;
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				setRow( value instanceof String ? Integer.valueOf( (String)value ) : (Integer) value );
				return;
			case 1 :
				setColumn( value instanceof String ? Integer.valueOf( (String)value ) : (Integer) value );
				return;
		}
		super.refSetValue(feature, value);
	}
	public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object value) {
		Object featureValue = null;
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refBasicSetValue(feature, value);
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				// The old value is kept before the overwrite so the notification can carry both
				// old and new value.
				Integer oldRow = row;
				row = (Integer) value;
				setRow = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSPosition_Row(), oldRow, value);
			case 1 :
				Integer oldColumn = column;
				column = (Integer) value;
				setColumn = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSPosition_Column(), oldColumn, value);
		}
		return super.refBasicSetValue(feature, value);
	}
	public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			super.refUnsetValue(feature);
			return;
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				unsetRow();
				return;
			case 1 :
				unsetColumn();
				return;
		}
		super.refUnsetValue(feature);
	}
	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object featureValue = null;
		int id = 0;
		com.ibm.etools.emf.ecore.EStructuralFeature itsEFeature = null;
		try {
			itsEFeature = (com.ibm.etools.emf.ecore.EStructuralFeature) feature;
		}
		catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSPosition()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				// The new value reported is getRow() after the flag is cleared, which is the
				// feature default: a row of 5 with a null default gives old 5, new null.
				Integer oldRow = row;
				row = null;
				setRow = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSPosition_Row(), oldRow, getRow());
			case 1 :
				Integer oldColumn = column;
				column = null;
				setColumn = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSPosition_Column(), oldColumn, getColumn());
		}
		return super.refBasicUnsetValue(feature);
	}
	/**
	 * Only set features are listed: row 3 alone gives super.toString() plus " (row: 3)", both set
	 * gives "(row: 3, column: 7)", and neither set gives super.toString() alone.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("(");
		boolean empty = true;
		boolean comma = false;
		if (isSetRow()) {
			if (!comma) comma = true; else result.append(", ");
			empty = false;
			result.append("row: ");
			result.append(row);
		}
		if (isSetColumn()) {
			if (!comma) comma = true; else result.append(", ");
			empty = false;
			result.append("column: ");
			result.append(column);
		}
		result.append(")");
		return empty ? super.toString() : super.toString() + " " + result.toString();
	}
}
