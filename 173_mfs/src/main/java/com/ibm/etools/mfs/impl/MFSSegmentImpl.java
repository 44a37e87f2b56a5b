/*
 * Models a segment statement with three features: an optional exit object, an optional graphic
 * flag and a lazily created list of message fields. The exit and the graphic value each have a
 * flag that separates a stored value from the feature default. The generic reflective methods cast
 * the feature and map it to an id through the MFSSegment class. They send ids 0, 1 and 2 to exit,
 * graphic and message fields, and pass anything else to MFSStatementImpl. The exit may be held as
 * a proxy. getExit resolves it on read, and refBasicValue drops it once it reports itself deleted.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ref.InternalProxy;

/**
 * Segment statement with an optional exit, a graphic flag and its message fields.
 */
public class MFSSegmentImpl extends com.ibm.etools.mfs.impl.MFSStatementImpl implements com.ibm.etools.mfs.MFSSegment, com.ibm.etools.mfs.MFSStatement {
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
	/**
	 * May hold an unresolved proxy; getExit replaces it with the resolved object on each read.
	 */
	protected com.ibm.etools.mfs.MFSExit exit = null;
	protected Boolean graphic = null;
	/**
	 * Stays null until getMessageFields is first called.
	 */
	protected com.ibm.etools.emf.ref.EList messageFields = null;
	protected boolean setExit = false;
	protected boolean setGraphic = false;
	protected MFSSegmentImpl() {
		super();
	}
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		refSetMetaObject(eClassMFSSegment());
		initInstanceDelegates();
		return this;
	}
	public com.ibm.etools.emf.ecore.EClass eClassMFSSegment(){
		return (com.ibm.etools.emf.ecore.EClass) ePackageMFS().getMFSSegment();
	}
	public com.ibm.etools.mfs.MFSPackage ePackageMFS(){
		return (com.ibm.etools.mfs.MFSPackage)
			com.ibm.etools.emf.ref.RefRegister.getPackage("MFS.xmi");
	}
	/**
	 * If the exit is set but null, null is returned at once. Otherwise the proxy is resolved
	 * against this segment, and a null result also clears setExit. Any exception thrown along the
	 * way, including a failed cast, is swallowed and turns into a null return.
	 */
	public com.ibm.etools.mfs.MFSExit getExit() {
		try {
			if ( setExit ) {
				if ( exit == null )
					return (com.ibm.etools.mfs.MFSExit)null;
				exit = (com.ibm.etools.mfs.MFSExit) ((com.ibm.etools.emf.ref.InternalProxy)exit).resolve(this);
				if ( exit == null )
					setExit = false;
				return exit;
			}
			else
				return (com.ibm.etools.mfs.MFSExit)((com.ibm.etools.emf.ref.RefStructuralFeature)this.ePackageMFS().getMFSSegment_Exit()).refGetDefaultValue();
		}
		catch (Exception e) { return null; }
	}
	public void setExit(com.ibm.etools.mfs.MFSExit newValue) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSSegment_Exit(), exit, newValue);
	}
	/**
	 * With an exit present the notification comes from the exit's refSetContainer call. Only a
	 * null exit goes through refBasicUnsetValue here.
	 */
	public void unsetExit() {
		if ( exit != null ) // detach the contained exit from this segment
			notify(((com.ibm.etools.emf.ref.Internals)exit).refSetContainer(null, null));
		else
			notify(refBasicUnsetValue(ePackageMFS().getMFSSegment_Exit()));
	}
	public boolean isSetExit() {
		return setExit;
	}
	public Boolean getGraphic() {
		if ( setGraphic )
			return graphic;
		else
			return (Boolean)((com.ibm.etools.emf.ref.RefStructuralFeature)this.ePackageMFS().getMFSSegment_Graphic()).refGetDefaultValue();
	}
	/**
	 * A null stored value or a null default both read as false.
	 */
	public boolean isGraphic() {
		Boolean value = getGraphic();
		return (value != null) ? value.booleanValue() : false;
	}
	public void setGraphic(Boolean newValue) {
		refSetValueForSimpleSF(ePackageMFS().getMFSSegment_Graphic(), graphic, newValue);
	}
	/**
	 * Maps the primitive to the shared Boolean.TRUE or Boolean.FALSE constants before the object
	 * setter runs.
	 */
	public void setGraphic(boolean newValue) {
		setGraphic(newValue ? Boolean.TRUE : Boolean.FALSE);
	}
	public void unsetGraphic() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSSegment_Graphic()));
	}
	public boolean isSetGraphic() {
		return setGraphic;
	}
	/**
	 * Created on the first call, with refDelegateOwner() as its owner and the message fields
	 * feature, then reused on later calls.
	 */
	public com.ibm.etools.emf.ref.EList getMessageFields() {
		if (messageFields == null) {
			messageFields = newCollection(refDelegateOwner(),ePackageMFS().getMFSSegment_MessageFields(),true);
		}
		return messageFields;
	}
	/**
	 * Id 2 goes through getMessageFields, so a reflective read creates the list if it does not
	 * exist yet.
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				return getExit();
			case 1 :
				return getGraphic();
			case 2 :
				return getMessageFields();
		}
		return super.refValue(feature);
	}
	/**
	 * Reads the fields without resolving the exit proxy or applying defaults. A set exit that
	 * reports itself deleted is cleared, flag included, and null is returned. Id 2 returns the raw
	 * list field, which is null if getMessageFields has never run.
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				if ( setExit
					 && ((com.ibm.etools.emf.ref.InternalProxy)exit) != null ) {
					if ( ((InternalProxy)exit).refIsDeleted() ) {
						exit = null;
						setExit = false;
					}
					return setExit ? exit : null;
				}
				else
					return null;
			case 1 :
				return setGraphic ? graphic : null;
			case 2 :
				return messageFields;
		}
		return super.refBasicValue(feature);
	}
	/**
	 * Only exit and graphic have a case; the message fields id falls through to the superclass.
	 */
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				return isSetExit();
			case 1 :
				return isSetGraphic();
		}
		return super.refIsSet(feature);
	}
	/**
	 * The exit value is cast to MFSExit as given. A String for graphic is read with
	 * Boolean.valueOf, so "TRUE" or "true" give true and "yes" gives false. The message fields id
	 * falls through to the superclass.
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				setExit( (com.ibm.etools.mfs.MFSExit) value );
				return;
			case 1 :
				setGraphic( value instanceof String ? Boolean.valueOf( (String)value ) : (Boolean) value );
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				// The previous exit is captured before the overwrite so it can be reported as the
				// old value.
				com.ibm.etools.mfs.MFSExit oldExit = exit;
				exit = (com.ibm.etools.mfs.MFSExit) value;
				setExit = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSSegment_Exit(), oldExit, value);
			case 1 :
				Boolean oldGraphic = graphic;
				graphic = (Boolean) value;
				setGraphic = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSSegment_Graphic(), oldGraphic, value);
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				unsetExit();
				return;
			case 1 :
				unsetGraphic();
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
		id = ((com.ibm.etools.emf.ecore.InternalEClassifier) eClassMFSSegment()).getEFeatureId(itsEFeature);
		switch (id) {
			case 0 :
				// The new value reported comes from getExit after the flag is cleared, so it is
				// the exit feature's default.
				com.ibm.etools.mfs.MFSExit oldExit = exit;
				exit = null;
				setExit = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSSegment_Exit(), oldExit, getExit());
			case 1 :
				Boolean oldGraphic = graphic;
				graphic = null;
				setGraphic = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSSegment_Graphic(), oldGraphic, getGraphic());
		}
		return super.refBasicUnsetValue(feature);
	}
	/**
	 * Only graphic is printed; exit and message fields never appear. A set graphic of true gives
	 * super.toString() plus " (graphic: true)".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("(");
		boolean empty = true;
		boolean comma = false;
		if (isSetGraphic()) {
			if (!comma) comma = true; else result.append(", ");
			empty = false;
			result.append("graphic: ");
			result.append(graphic);
		}
		result.append(")");
		return empty ? super.toString() : super.toString() + " " + result.toString();
	}
}
