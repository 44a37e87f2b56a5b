/*
 * Holds a domain action descriptor's three features: two enumeration attributes, actionType and
 * accessType, and a reference to an ActionMapping. It exposes them through typed accessors and
 * through the reflective refValue and refSetValue family, which is keyed by feature id. Each
 * feature lives in a field paired with a boolean set flag, and the getters fall back to the
 * metamodel default while that flag is false. Typed setters turn ints, Integers and strings into
 * enumeration literals before handing them to inherited helpers. Unsetters pass the notification
 * built by refBasicUnsetValue to notify.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.DomainActionDescriptorGen;
import com.ibm.etools.rad.model.core.impl.ActionDescriptorImpl;

public abstract class DomainActionDescriptorGenImpl extends ActionDescriptorImpl implements DomainActionDescriptorGen, ActionDescriptor {
	public final static String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Stored literals. A null here does not mean unset: the matching set flag decides whether the
	 * getters use these fields or the metamodel default.
	 */
	protected EEnumLiteral actionType = null;
	protected EEnumLiteral accessType = null;
	/**
	 * May hold a proxy until getActionMapping resolves it and writes the resolved object back into
	 * this field.
	 */
	protected ActionMapping actionMapping = null;
	/**
	 * Becomes true once refBasicSetValue stores a value, even a null one. refBasicUnsetValue
	 * clears it, and the mapping flag is also cleared when resolution yields nothing or the stored
	 * proxy reports itself deleted.
	 */
	protected boolean setActionType = false;
	protected boolean setAccessType = false;
	protected boolean setActionMapping = false;

	protected DomainActionDescriptorGenImpl() {
		super();
	}

  /**
   * Sets the metaclass first and then initialises the delegates, returning this so the call can be
   * chained after construction.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassDomainActionDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDomainActionDescriptor() {
    return ePackageModel().getDomainActionDescriptor();
  }

  /**
   * Looks the package up in RefRegister by its registered key on every call; the result is not
   * kept in a field.
   */
  public ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

	/**
	 * Returns the stored literal only while the set flag is true, and that literal may be null.
	 * Otherwise it returns the default value declared on the ActionType feature of the metamodel.
	 */
	public EEnumLiteral getLiteralActionType() {
		if (setActionType)
			return actionType;
		return (EEnumLiteral)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_ActionType()).refGetDefaultValue();
	}

	/**
	 * Wraps the literal's int value, or answers null when neither a stored nor a default literal
	 * exists.
	 */
	public Integer getActionType() {
    RefEnumLiteral literal = getLiteralActionType();
    if (literal != null) return new Integer(literal.intValue());
    return null;
	}

	/**
	 * Uses the same lookup but answers 0 when there is no literal, so a caller cannot tell that
	 * case apart from a literal whose value is 0.
	 */
	public int getValueActionType() {
    RefEnumLiteral literal = getLiteralActionType();
    if (literal != null) return literal.intValue();
    return 0;
	}

	public String getStringActionType() {
    RefEnumLiteral literal = getLiteralActionType();
    if (literal != null) return literal.toString();
    return null;
	}

	/**
	 * Delegates to the inherited enum helper, passing the current field as the old value. In this
	 * class, the field and its flag are written only by refBasicSetValue and refBasicUnsetValue.
	 */
	public void setActionType(EEnumLiteral value) throws EnumerationException {
		this.refSetValueForEnumAttribute(ePackageModel().getDomainActionDescriptor_ActionType(), actionType, value);
	}

	/**
	 * Maps the number to a literal of the attribute's enumeration type. A number the enumeration
	 * does not define makes refLiteralFor answer null, and EnumerationException is thrown before
	 * anything changes. The Integer must be non-null because intValue is called on it.
	 */
	public void setActionType(Integer value) throws EnumerationException {
		EEnumLiteral literal = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_ActionType()).refType()).refLiteralFor(value.intValue());
		if (literal == null) throw new EnumerationException();
		setActionType(literal);
	}

	public void setActionType(int value) throws EnumerationException {
		EEnumLiteral literal = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_ActionType()).refType()).refLiteralFor(value);
		if (literal == null) throw new EnumerationException();
		setActionType(literal);
	}

	/**
	 * A string is looked up the same way through refLiteralFor's String overload, again throwing
	 * EnumerationException when there is no match.
	 */
	public void setActionType(String value) throws EnumerationException {
		EEnumLiteral literal = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_ActionType()).refType()).refLiteralFor(value);
		if (literal == null) throw new EnumerationException();
		setActionType(literal);
	}

	/**
	 * refBasicUnsetValue clears the field and flag and builds the notification, and notify then
	 * delivers it.
	 */
	public void unsetActionType() {
		notify(refBasicUnsetValue(ePackageModel().getDomainActionDescriptor_ActionType()));
	}

	public boolean isSetActionType() {
		return setActionType;
	}

	public EEnumLiteral getLiteralAccessType() {
		if (setAccessType)
			return accessType;
		return (EEnumLiteral)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_AccessType()).refGetDefaultValue();
	}

	public Integer getAccessType() {
    RefEnumLiteral literal = getLiteralAccessType();
    if (literal != null) return new Integer(literal.intValue());
    return null;
	}

	public int getValueAccessType() {
    RefEnumLiteral literal = getLiteralAccessType();
    if (literal != null) return literal.intValue();
    return 0;
	}

	public String getStringAccessType() {
    RefEnumLiteral literal = getLiteralAccessType();
    if (literal != null) return literal.toString();
    return null;
	}

	public void setAccessType(EEnumLiteral value) throws EnumerationException {
		this.refSetValueForEnumAttribute(ePackageModel().getDomainActionDescriptor_AccessType(), accessType, value);
	}

	public void setAccessType(Integer value) throws EnumerationException {
		EEnumLiteral literal = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_AccessType()).refType()).refLiteralFor(value.intValue());
		if (literal == null) throw new EnumerationException();
		setAccessType(literal);
	}

	public void setAccessType(int value) throws EnumerationException {
		EEnumLiteral literal = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_AccessType()).refType()).refLiteralFor(value);
		if (literal == null) throw new EnumerationException();
		setAccessType(literal);
	}

	public void setAccessType(String value) throws EnumerationException {
		EEnumLiteral literal = (EEnumLiteral)((RefEnum)((RefStructuralFeature)ePackageModel().getDomainActionDescriptor_AccessType()).refType()).refLiteralFor(value);
		if (literal == null) throw new EnumerationException();
		setAccessType(literal);
	}

	public void unsetAccessType() {
		notify(refBasicUnsetValue(ePackageModel().getDomainActionDescriptor_AccessType()));
	}

	public boolean isSetAccessType() {
		return setAccessType;
	}

	/**
	 * Resolves a possible proxy against this object and caches the result in the field, clearing
	 * the set flag if resolution yields null. Any exception during resolution or the cast makes
	 * the method answer null.
	 */
	public ActionMapping getActionMapping() {
		try {
			if (actionMapping == null) return null;
			actionMapping = (ActionMapping)((InternalProxy)actionMapping).resolve(this);
		if (actionMapping == null) setActionMapping = false;
		return actionMapping;
		} catch (Exception e) {return null;}
	}

	public void setActionMapping(ActionMapping value) {
		this.refSetValueForRefObjectSF(ePackageModel().getDomainActionDescriptor_ActionMapping(), actionMapping, value);
	}

	public void unsetActionMapping() {
		this.refUnsetValueForRefObjectSF(ePackageModel().getDomainActionDescriptor_ActionMapping(), actionMapping);
	}

	public boolean isSetActionMapping() {
		return setActionMapping;
	}

	/**
	 * Reflective read that maps feature ids 0, 1 and 2 of the DomainActionDescriptor class to
	 * actionType, accessType and actionMapping. Enum features come back as literals, defaults
	 * included, and the mapping comes back resolved. Other ids, and features that are not an
	 * EStructuralFeature, go to the superclass.
	 */
	public Object refValue(RefStructuralFeature sf) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)sf; 
	    } catch (ClassCastException e) {
	      return super.refValue(sf);
	    }
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0: return getLiteralActionType();
			case 1: return getLiteralAccessType();
			case 2: return getActionMapping();
			default:
				return super.refValue(sf);
		}
	}

	/**
	 * Raw read with no defaults and no proxy resolution: an attribute answers null unless its set
	 * flag is true. For the mapping, a stored proxy that reports itself deleted is dropped and its
	 * flag cleared, so the call answers null.
	 */
	public Object refBasicValue(RefStructuralFeature sf) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)sf; 
	    } catch (ClassCastException e) {
	      return super.refBasicValue(sf);
	    }
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0: return setActionType? actionType: null;
			case 1: return setAccessType? accessType: null;
			case 2: 
				if (setActionMapping && actionMapping != null) {
					if (((InternalProxy)actionMapping).refIsDeleted()) {
						actionMapping = null;
						setActionMapping = false;
					}
					return actionMapping;
				} else
					return null;
			default:
				return super.refBasicValue(sf);
		}
	}

	/**
	 * Reports the set flags, not whether the stored value is non-null.
	 */
	public boolean refIsSet(RefStructuralFeature sf) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)sf; 
	    } catch (ClassCastException e) {
	      return super.refIsSet(sf);
	    }
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0: return isSetActionType();
			case 1: return isSetAccessType();
			case 2: return isSetActionMapping();
			default:
				return super.refIsSet(sf);
		}
	}

	public void refSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)feature; 
	    } catch (ClassCastException e) {
	      super.refSetValue(feature, value);
	    }
		// Dispatches to the typed setters so that the inherited helpers handle change reporting.
		// For ids 0 to 2 the value must already be an EEnumLiteral or an ActionMapping, or the
		// cast fails.
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0:
				setActionType((EEnumLiteral)value);
				return;
			case 1:
				setAccessType((EEnumLiteral)value);
				return;
			case 2:
				setActionMapping((ActionMapping)value);
				return;
			default:
				super.refSetValue(feature, value);
				return;
		}
	}

	/**
	 * Stores the value and marks the feature set without delivering anything itself. The returned
	 * notification carries the old and new values, and the caller decides whether to send it.
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		Object oldValue = null;
	    EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)feature;
	    } catch (ClassCastException e) {
	      return super.refBasicSetValue(feature, value);
	    }
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0:
			  oldValue = actionType;
			  actionType = (EEnumLiteral)value;
			  setActionType = true;
			  return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getDomainActionDescriptor_ActionType(), oldValue, value);	
			case 1:
			  oldValue = accessType;
			  accessType = (EEnumLiteral)value;
			  setAccessType = true;
			  return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getDomainActionDescriptor_AccessType(), oldValue, value);	
			case 2:
			  oldValue = actionMapping;
			  actionMapping = (ActionMapping)value;
			  setActionMapping = true;
			  return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getDomainActionDescriptor_ActionMapping(), oldValue, value);	
			default:
				return super.refBasicSetValue(feature, value);
		}
	}

	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)feature; 
	    } catch (ClassCastException e) {
	      super.refUnsetValue(feature);
	    }
		// Routes each feature to its unset method, so every reflective unset in this class ends
		// with a notify call.
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0:
				unsetActionType();
				return;
			case 1:
				unsetAccessType();
				return;
			case 2:
				unsetActionMapping();
				return;
			default:
				super.refUnsetValue(feature);
				return;
		}
	}

	/**
	 * Clears a feature and returns a notification whose new value is what a reader will now see.
	 * Because the flag is reset before getLiteralActionType or getLiteralAccessType is called,
	 * enum features report their metamodel default. For example, unsetting an explicitly set
	 * accessType reports the old literal against the declared default, while the mapping reports
	 * null.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object oldValue = null;
	    EStructuralFeature sfImpl = null;
	    try { 
	      sfImpl = (EStructuralFeature)feature; 
	    } catch (ClassCastException e) {
	      return super.refBasicUnsetValue(feature);
	    }
		switch (((InternalEClassifier)eClassDomainActionDescriptor()).getEFeatureId(sfImpl)) {
			case 0:
			  oldValue = actionType;
			  actionType = null;
			  setActionType = false;
			  return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getDomainActionDescriptor_ActionType(), oldValue, getLiteralActionType());	
			case 1:
			  oldValue = accessType;
			  accessType = null;
			  setAccessType = false;
			  return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getDomainActionDescriptor_AccessType(), oldValue, getLiteralAccessType());	
			case 2:
			  oldValue = actionMapping;
			  actionMapping = null;
			  setActionMapping = false;
			  return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getDomainActionDescriptor_ActionMapping(), oldValue, null);	
			default:
				return super.refBasicUnsetValue(feature);
		}
	}
	/**
	 * Lists only explicitly set enum attributes, comma-separated inside parentheses after the
	 * superclass text. For example, with only accessType set the result is the superclass text, a
	 * space, then "(accessType: " followed by the literal and ")". The mapping is never listed,
	 * and with nothing set only the superclass text is returned.
	 */
	public String toString() {
		boolean set = false;
		String buffer = "(";
		// b0 stays true until the first entry is appended, which keeps a separator from being
		// written before it.
		boolean b0 = true;
		if (isSetActionType()) {
			if (!b0)
				buffer += ", ";
			b0 = false;
			buffer += "actionType: "+actionType;
			set = true;
		}
		if (isSetAccessType()) {
			if (!b0)
				buffer += ", ";
			b0 = false;
			buffer += "accessType: "+accessType;
			set = true;
		}
		buffer += ")";
		if (set)
			return super.toString() + " " + buffer;
		else 
			return super.toString();
	}
}
