/*
 * Implements a logical page model object on the reflective ref framework. It holds five
 * single-valued features (condition, promptValue, password, prompt, nextMessage), each paired with
 * a flag recording whether it was explicitly set, plus two lists (devicePages, segments) created
 * on first access. Typed getters resolve stored references through InternalProxy and swallow
 * exceptions as null. The reflective refValue, refBasicValue, refIsSet, refSetValue,
 * refBasicSetValue and refUnsetValue/refBasicUnsetValue methods map a feature to its id within the
 * logical page class and route ids 0 to 6 to the matching field or accessor. Any other feature
 * goes to MFSStatementImpl.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSLogicalPage;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSStatement;

public class MFSLogicalPageImpl extends MFSStatementImpl implements MFSLogicalPage, MFSStatement {

	public static final String copyright = "(c) Copyright Example Systems 2003."; //$NON-NLS-1$

	/**
	 * Holds the condition object, possibly still a proxy; getCondition replaces it with the
	 * resolved object on each read.
	 */
	protected MFSLogicalPageCondition condition = null;

	protected java.lang.String promptValue = null;

	protected MFSPassword password = null;

	protected MFSDeviceField prompt = null;

	protected EList devicePages = null;

	protected EList segments = null;

	protected MFSMessage nextMessage = null;

	/**
	 * The set flags separate an explicitly assigned value from the default: refBasicSetValue
	 * raises a flag even when the new value is null, and only refBasicUnsetValue, a null proxy
	 * resolution or a deleted proxy in refBasicValue clears it.
	 */
	protected boolean setCondition = false;

	protected boolean setPromptValue = false;

	protected boolean setPassword = false;

	protected boolean setPrompt = false;

	protected boolean setNextMessage = false;

	protected MFSLogicalPageImpl() {
		super();
	}

	/**
	 * Binds this instance to the logical page metaclass from the registered package before
	 * delegates are set up, so that the feature lookups used by every accessor can find their
	 * features.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMFSLogicalPage());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassMFSLogicalPage() {
		return ePackageMFS().getMFSLogicalPage();
	}

	public MFSPackage ePackageMFS() {
		// Each accessor fetches the package from the registry afresh rather than caching it.
		return (MFSPackage) RefRegister.getPackage("MFS.xmi"); //$NON-NLS-1$
	}

	/**
	 * When the flag is set the stored value is resolved and returned, so an explicit null returns
	 * null without consulting the default; when the flag is clear the feature's default value is
	 * returned instead. Any exception during resolution or casting yields null.
	 */
	public MFSLogicalPageCondition getCondition() {
		try {
			if (setCondition) {
				if (condition == null)
					return null;
				condition = (MFSLogicalPageCondition) ((InternalProxy) condition).resolve(this);
				// A proxy that resolves to null clears the flag, so the next read falls back to
				// the feature default rather than to null.
				if (condition == null)
					setCondition = false;
				return condition;
			} else
				return (MFSLogicalPageCondition) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPage_Condition()).refGetDefaultValue();
		} catch (Exception e) {
			return null;
		}
	}

	public void setCondition(MFSLogicalPageCondition newCondition) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSLogicalPage_Condition(), condition, newCondition);
	}

	/**
	 * When a condition object is present it is detached by clearing its container, and the
	 * notification from that call is sent; otherwise the feature is reset through
	 * refBasicUnsetValue, which also clears the set flag.
	 */
	public void unsetCondition() {
		if (condition != null)
			notify(((Internals) condition).refSetContainer(null, null));
		else
			notify(refBasicUnsetValue(ePackageMFS().getMFSLogicalPage_Condition()));
	}

	public boolean isSetCondition() {
		return setCondition;
	}

	/**
	 * Same set-or-default rule as getCondition, but the string needs no proxy resolution and
	 * cannot throw here.
	 */
	public String getPromptValue() {
		if (setPromptValue)
			return promptValue;
		else
			return (String) ((RefStructuralFeature) ePackageMFS().getMFSLogicalPage_PromptValue()).refGetDefaultValue();
	}

	public void setPromptValue(String newPromptValue) {
		refSetValueForSimpleSF(ePackageMFS().getMFSLogicalPage_PromptValue(), promptValue, newPromptValue);
	}

	public void unsetPromptValue() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSLogicalPage_PromptValue()));
	}

	public boolean isSetPromptValue() {
		return setPromptValue;
	}

	/**
	 * Unlike getCondition, this ignores the set flag and has no default: a null field returns
	 * null, and anything else is resolved with only this object as context.
	 */
	public MFSPassword getPassword() {
		try {
			if (password == null)
				return null;
			password = (MFSPassword) ((InternalProxy) password).resolve(this);
			if (password == null)
				setPassword = false;
			return password;
		} catch (Exception e) {
			return null;
		}
	}

	public void setPassword(MFSPassword newPassword) {
		refSetValueForRefObjectSF(ePackageMFS().getMFSLogicalPage_Password(), password, newPassword);
	}

	public void unsetPassword() {
		refUnsetValueForRefObjectSF(ePackageMFS().getMFSLogicalPage_Password(), password);
	}

	public boolean isSetPassword() {
		return setPassword;
	}

	/**
	 * Resolution passes the prompt feature as well as this object, unlike getPassword; a null
	 * result clears the set flag.
	 */
	public MFSDeviceField getPrompt() {
		try {
			if (prompt == null)
				return null;
			prompt = (MFSDeviceField) ((InternalProxy) prompt).resolve(this, ePackageMFS().getMFSLogicalPage_Prompt());
			if (prompt == null)
				setPrompt = false;
			return prompt;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Prompt and nextMessage are stored through the simple-feature helper and unset through
	 * refUnsetValueForSimpleSF, whereas password and condition use the ref-object helpers.
	 */
	public void setPrompt(MFSDeviceField newPrompt) {
		refSetValueForSimpleSF(ePackageMFS().getMFSLogicalPage_Prompt(), prompt, newPrompt);
	}

	public void unsetPrompt() {
		refUnsetValueForSimpleSF(ePackageMFS().getMFSLogicalPage_Prompt());
	}

	public boolean isSetPrompt() {
		return setPrompt;
	}

	/**
	 * Built on first call with refDelegateOwner as owner, so refBasicValue returns null for this
	 * feature until a caller has fetched the list here.
	 */
	public EList getDevicePages() {
		if (devicePages == null)
			devicePages = newCollection(refDelegateOwner(), ePackageMFS().getMFSLogicalPage_DevicePages(), true);
		return devicePages;
	}

	public EList getSegments() {
		if (segments == null)
			segments = newCollection(refDelegateOwner(), ePackageMFS().getMFSLogicalPage_Segments(), true);
		return segments;
	}

	public MFSMessage getNextMessage() {
		try {
			if (nextMessage == null)
				return null;
			nextMessage = (MFSMessage) ((InternalProxy) nextMessage).resolve(this, ePackageMFS().getMFSLogicalPage_NextMessage());
			if (nextMessage == null)
				setNextMessage = false;
			return nextMessage;
		} catch (Exception e) {
			return null;
		}
	}

	public void setNextMessage(MFSMessage newNextMessage) {
		refSetValueForSimpleSF(ePackageMFS().getMFSLogicalPage_NextMessage(), nextMessage, newNextMessage);
	}

	public void unsetNextMessage() {
		refUnsetValueForSimpleSF(ePackageMFS().getMFSLogicalPage_NextMessage());
	}

	public boolean isSetNextMessage() {
		return setNextMessage;
	}

	/**
	 * Gets a feature of this object.
	 */
	public Object refValue(RefStructuralFeature feature) {
		// value is never used; each case returns directly.
		Object value = null;
		EStructuralFeature eFeature;
		// Invoke the appropiate operation for this feature's id.
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			// Features that are not EStructuralFeature instances cannot have an id in this class,
			// so they are handed to the superclass.
			return super.refValue(feature);
		}

		// Ids are positions of the features within the logical page class; an id outside the cases
		// listed falls through to the superclass.
		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			case 0 : { // condition
				return getCondition();
			}
			case 1 : { // promptValue
				return getPromptValue();
			}
			case 2 : { // password
				return getPassword();
			}
			case 3 : { // prompt
				return getPrompt();
			}
			case 4 : { // devicePages
				return getDevicePages();
			}
			case 5 : { // segments
				return getSegments();
			}
			case 6 : { // nextMessage
				return getNextMessage();
			}
			// Feature is defined by parent.
		}
		return super.refValue(feature);
	}

	/**
	 * Gets a feature value, possibly a proxy, of this object.
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		// Returns stored fields without resolving proxies, for callers that need the raw
		// reference.
		Object value = null;
		EStructuralFeature eFeature;
		// Invoke the appropiate operation for this feature's id.
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}

		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			case 0 : { // condition
				if (setCondition && condition != null) {
					// A stored reference whose proxy reports itself deleted is dropped and its
					// flag cleared, so the call returns null; for example, after setPassword(p)
					// and deletion of p, this returns null and isSetPassword becomes false.
					if (((InternalProxy) condition).refIsDeleted()) {
						condition = null;
						setCondition = false;
					}
					return condition;
				}
				return null;
			}
			case 1 : { // promptValue
				// An unset prompt value reports null here, not the default that getPromptValue
				// would give.
				return setPromptValue ? promptValue : null;
			}
			case 2 : { // password
				if (setPassword && password != null) {
					if (((InternalProxy) password).refIsDeleted()) {
						password = null;
						setPassword = false;
					}
					return password;
				}
				return null;
			}
			case 3 : { // prompt
				if (setPrompt && prompt != null) {
					if (((InternalProxy) prompt).refIsDeleted()) {
						prompt = null;
						setPrompt = false;
					}
					return prompt;
				}
				return null;
			}
			case 4 : { // devicePages
				// The lists are returned as they stand, null if never created, and are not lazily
				// built as in their getters.
				return devicePages;
			}
			case 5 : { // segments
				return segments;
			}
			case 6 : { // nextMessage
				if (setNextMessage && nextMessage != null) {
					if (((InternalProxy) nextMessage).refIsDeleted()) {
						nextMessage = null;
						setNextMessage = false;
					}
					return nextMessage;
				}
				return null;
			}
			// Feature is defined by parent.
		}
		return super.refBasicValue(feature);
	}

	/**
	 * Returns true if this object has the given feature set.
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		Object value = null;
		EStructuralFeature eFeature;
		// Invoke the appropiate operation for this feature's id.
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}

		// Only the five single-valued features answer from their flags; devicePages and segments
		// ids are passed to the superclass.
		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			case 0 : { // condition
				return isSetCondition();
			}
			case 1 : { // promptValue
				return isSetPromptValue();
			}
			case 2 : { // password
				return isSetPassword();
			}
			case 3 : { // prompt
				return isSetPrompt();
			}
			case 6 : { // nextMessage
				return isSetNextMessage();
			}
			// Feature is defined by parent.
		}
		return super.refIsSet(feature);
	}

	/**
	 * Sets a feature of this object.
	 */
	public void refSetValue(RefStructuralFeature feature, Object newValue) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, newValue);
		}

		// Ids 4 and 5 are not handled, so list features go to super.refSetValue; callers change
		// list contents through the lists themselves.
		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			case 0 : { // condition
				setCondition((MFSLogicalPageCondition) newValue);
				return;
			}
			case 1 : { // promptValue
				setPromptValue((String) newValue);
				return;
			}
			case 2 : { // password
				setPassword((MFSPassword) newValue);
				return;
			}
			case 3 : { // prompt
				setPrompt((MFSDeviceField) newValue);
				return;
			}
			case 6 : { // nextMessage
				setNextMessage((MFSMessage) newValue);
				return;
			}
			// Feature is defined by parent.
		}
		super.refSetValue(feature, newValue);
	}

	/**
	 * Sets a feature of this object.
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
		Object value = null;
		EStructuralFeature eFeature;
		// Invoke the appropiate operation for this feature's id.
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, newValue);
		}

		// Notification type 1 is a set.
		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			case 0 : { // condition
				Object oldValue = condition;
				condition = (MFSLogicalPageCondition) newValue;
				setCondition = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPage_Condition(), oldValue, newValue);
			}
			case 1 : { // promptValue
				Object oldValue = promptValue;
				promptValue = (String) newValue;
				setPromptValue = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPage_PromptValue(), oldValue, newValue);
			}
			case 2 : { // password
				Object oldValue = password;
				password = (MFSPassword) newValue;
				setPassword = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPage_Password(), oldValue, newValue);
			}
			case 3 : { // prompt
				Object oldValue = prompt;
				prompt = (MFSDeviceField) newValue;
				setPrompt = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPage_Prompt(), oldValue, newValue);
			}
			case 6 : { // nextMessage
				Object oldValue = nextMessage;
				nextMessage = (MFSMessage) newValue;
				setNextMessage = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSLogicalPage_NextMessage(), oldValue, newValue);
			}
			// Feature is defined by parent.
		}
		return super.refBasicSetValue(feature, newValue);
	}

	/**
	 * Unsets a feature of this object.
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}

		// Each supported id goes to its typed unset method, which sends its own notification.
		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			case 0 : { // condition
				unsetCondition();
				return;
			}
			case 1 : { // promptValue
				unsetPromptValue();
				return;
			}
			case 2 : { // password
				unsetPassword();
				return;
			}
			case 3 : { // prompt
				unsetPrompt();
				return;
			}
			case 6 : { // nextMessage
				unsetNextMessage();
				return;
			}
			// Feature is defined by parent.
		}
		super.refUnsetValue(feature);
	}

	/**
	 * Unsets a feature of this object.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object value = null;
		EStructuralFeature eFeature;
		// Invoke the appropiate operation for this feature's id.
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}

		// Notification type 2 is an unset.
		switch (((InternalEClassifier) eClassMFSLogicalPage()).getEFeatureId(eFeature)) {
			// Each case nulls the field, clears the flag and returns a type 2 notification that is
			// not yet sent.
			case 0 : { // condition
				Object oldValue = condition;
				condition = null;
				setCondition = false;
				// Because the flag is already cleared, getCondition here yields the feature's
				// default, so the notification carries the default as its new value rather than
				// null.
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPage_Condition(), oldValue, getCondition());
			}
			case 1 : { // promptValue
				Object oldValue = promptValue;
				promptValue = null;
				setPromptValue = false;
				// Likewise the new value reported for promptValue is the default from
				// getPromptValue.
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPage_PromptValue(), oldValue, getPromptValue());
			}
			case 2 : { // password
				Object oldValue = password;
				password = null;
				setPassword = false;
				// The three reference features without defaults report null as the new value.
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPage_Password(), oldValue, null);
			}
			case 3 : { // prompt
				Object oldValue = prompt;
				prompt = null;
				setPrompt = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPage_Prompt(), oldValue, null);
			}
			case 6 : { // nextMessage
				Object oldValue = nextMessage;
				nextMessage = null;
				setNextMessage = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSLogicalPage_NextMessage(), oldValue, null);
			}
			// Feature is defined by parent.
		}
		return super.refBasicUnsetValue(feature);
	}

	/**
	 * Only promptValue contributes, and only when set; for example, a page with promptValue "X"
	 * prints the superclass text followed by " (promptValue: X)", while an unset value prints the
	 * superclass text alone.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("("); //$NON-NLS-1$
		boolean empty = true;
		boolean comma = false;
		if (isSetPromptValue()) {
			// With a single field the comma flag is still false on first use, so no separator is
			// written.
			if (comma)
				result = result.append(", "); //$NON-NLS-1$
			else
				comma = true;
			result.append("promptValue: ").append(promptValue); //$NON-NLS-1$
			empty = false;
		}
		result = result.append(")"); //$NON-NLS-1$
		return empty ? super.toString() : super.toString()+" "+ result.toString(); //$NON-NLS-1$
	}
}
