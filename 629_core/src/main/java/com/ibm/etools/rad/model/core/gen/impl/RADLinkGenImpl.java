/*
 * Holds a link's two references, an exit reference as source and an entry reference as target, and
 * exposes them through typed accessors and the generic reflective feature calls. Each generic call
 * turns the feature into its id in the RADLink metaclass: id 0 goes to source, id 1 goes to
 * target, and any other id, or a feature that is not an EStructuralFeature, goes to the
 * superclass. Each reference has a stored field and a flag that records an explicit set. The basic
 * set and unset paths update both and return a notification with the old and new values. The typed
 * getters resolve the stored proxy against this object and clear the flag when it stops resolving.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADLinkGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

/**
 * Declared abstract, so links are only built through a subclass that inherits this storage and
 * dispatch.
 */
public abstract class RADLinkGenImpl extends RADEntityImpl implements RADLinkGen, RADEntity {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

	//explicit resolvable instance values
	protected FlowExitReference source = null;

	/**
	 * Like source, this may hold an unresolved proxy until getTarget writes back its resolved
	 * form.
	 */
	protected FlowEntryReference target = null;

	//booleans for checking explicit setting of instance values
	protected boolean setSource = false;

	/**
	 * The flags become true on any basic set, even a set to null. They go false only on unset, or
	 * when the getters find the value no longer resolves, or when refBasicValue finds it deleted.
	 */
	protected boolean setTarget = false;

	/*****************************************
	 * 
	 * Constructor.
	 * 
	 ******************************************/
	protected RADLinkGenImpl() {
		super();
	}

	/**
	 * Binds this object to the RADLink metaclass from the registered model package, then sets up
	 * delegates, and returns this so it can be chained after construction.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassRADLink());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassRADLink() {
		return ePackageModel().getRADLink();
	}

	public ModelPackage ePackageModel() {
		// The registry is queried on every call, so each feature lookup in this class goes through
		// here.
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	public FlowExitReference getSource() {
		try {
			//return source as null if never set or resolved
			if (source == null) {
				return null;
			} else {
				// The resolved object may differ from the stored proxy, so it is written back and
				// later calls reuse it. If anything throws, including the cast to InternalProxy,
				// the catch returns null and source keeps its old value.
				source = (FlowExitReference) ((InternalProxy) source).resolve(this);
				//clear the set flag when the value no longer resolves
				if (source == null) {
					setSource = false; //initialized proxy was removed since last resolution...
				}
				return source;
			}
		}
		catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Passes the source feature, the current stored value and the new value to the inherited
	 * RefObjectImpl helper; this method does not touch the field or flag itself.
	 */
	public void setSource(FlowExitReference o) {

		((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADLink_Source(), source, o);

	}

	/**
	 * Hands the source feature and current value to the inherited unset helper, leaving field and
	 * flag updates to that path.
	 */
	public void unsetSource() {
		((RefObjectImpl) this).refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADLink_Source(), source);

	}

	/**
	 * Returns the flag as stored, with no resolution, so it can stay true for a value that
	 * getSource would now report as null.
	 */
	public boolean isSetSource() {
		return setSource;
	}

	/**
	 * Same resolve-and-write-back path as getSource, applied to target and setTarget.
	 */
	public FlowEntryReference getTarget() {
		try {
			//return target as null if never set or resolved
			if (target == null) {
				return null;
			} else {
				target = (FlowEntryReference) ((InternalProxy) target).resolve(this);
				//clear the set flag when the value no longer resolves
				if (target == null) {
					setTarget = false; //initialized proxy was removed since last resolution...
				}
				return target;
			}
		}
		catch (Exception ex) {
			return null;
		}
	}

	public void setTarget(FlowEntryReference o) {

		((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADLink_Target(), target, o);

	}

	public void unsetTarget() {
		((RefObjectImpl) this).refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADLink_Target(), target);

	}

	public boolean isSetTarget() {
		return setTarget;
	}

	//================ RefValue implementation ==================

	public Object refValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			// A feature that is not an EStructuralFeature has no id in this metaclass, so the
			// catch sends it straight to the superclass.
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    return super.refValue(refFeature); 
		}

		// Unlike refBasicValue, this path goes through the getters and so resolves proxies.
		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {
			case 0 :
				return getSource();

			case 1 :
				return getTarget();

			default :
				return super.refValue(refFeature);
		}
	}

	//================ RefBasicValue implementation ==================	

	//returns the stored values without resolving proxies

	public Object refBasicValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    return super.refBasicValue(refFeature); 
		}

		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {
			case 0 :
				// A stored value counts only while its flag is set. For example, after
				// refBasicUnsetValue source is null and setSource false, so this returns null. A
				// deleted value is cleared with its flag first, so null is returned then too.
				if (setSource && source != null) {
					//drop a value that has been deleted
					if (((InternalProxy) source).refIsDeleted()) {
						source = null;
						setSource = false;
					}
					return source;
				}

				return null;
			case 1 :
				if (setTarget && target != null) {
					//drop a value that has been deleted
					if (((InternalProxy) target).refIsDeleted()) {
						target = null;
						setTarget = false;
					}
					return target;
				}

				return null;

			default :
				return super.refBasicValue(refFeature);
		}
	}

	//================ RefIsSet implementation ==================

	public boolean refIsSet(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    return super.refIsSet(refFeature); 
		}

		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {
			case 0 :
				// Flags are returned as they are, with no resolution or deletion check.
				return isSetSource();

			case 1 :
				return isSetTarget();

			default :
				return super.refIsSet(refFeature);
		}
	}

	//================ RefSetValue implementation ==================

	public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    super.refSetValue(refFeature, newValue); 
		    return;
		}

		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {
			case 0 :
				// A value of the wrong type throws ClassCastException here instead of reaching the
				// setter.
				setSource((FlowExitReference) newValue);
				break;

			case 1 :
				setTarget((FlowEntryReference) newValue);
				break;

			default :
				super.refSetValue(refFeature, newValue);
		}
	}

	//================ RefBasicSetValue implementation ==================

	public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    return super.refBasicSetValue(refFeature, newValue); 
		}
		Notification notification;

		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {

			// Stores the value unresolved and without a deletion check, and marks it set even when
			// newValue is null. The notification goes back to the caller rather than being fired
			// here.
			case 0 :
				//buffer old value
				FlowExitReference oldSource = source;

				//set the new value
				source = (FlowExitReference) newValue;

				//set the setter flag
				setSource = true;
				//event type 1: set
				notification = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getRADLink_Source(), oldSource, newValue);
				return notification;

			// Mirrors the source case for target and setTarget.
			case 1 :
				//buffer old value
				FlowEntryReference oldTarget = target;

				//set the new value
				target = (FlowEntryReference) newValue;

				//set the setter flag
				setTarget = true;
				//event type 1: set
				notification = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getRADLink_Target(), oldTarget, newValue);
				return notification;

			default :
				return super.refBasicSetValue(refFeature, newValue);
		}
	}

	//================ RefUnsetValue implementation ==================

	public void refUnsetValue(RefStructuralFeature refFeature) {

		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    super.refUnsetValue(refFeature); 
		    return;
		}

		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {
			case 0 :
				unsetSource();
				break;

			case 1 :
				unsetTarget();
				break;

			default :
				super.refUnsetValue(refFeature);

		}
	}

	//================ RefBasicUnsetValue implementation ==================

	public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature feature = null;
		try {
			feature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
		    return super.refBasicUnsetValue(refFeature); 
		}
		Notification notification;

		switch (((InternalEClassifier)eClassRADLink()).getEFeatureId(feature)) {

			// Clears the value and its flag together and reports a null new value. On a never-set
			// feature the old value in the notification is null.
			case 0 :
				//buffer old value
				FlowExitReference oldSource = source;

				//set the new value
				source = null;

				//set the setter flag
				setSource = false;
				//event type 2: unset
				notification = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getRADLink_Source(), oldSource, null);
				return notification;

			// Mirrors the source case for target and setTarget.
			case 1 :
				//buffer old value
				FlowEntryReference oldTarget = target;

				//set the new value
				target = null;

				//set the setter flag
				setTarget = false;
				//event type 2: unset
				notification = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getRADLink_Target(), oldTarget, null);
				return notification;

			default :
				return super.refBasicUnsetValue(refFeature);
		}
	}

}
