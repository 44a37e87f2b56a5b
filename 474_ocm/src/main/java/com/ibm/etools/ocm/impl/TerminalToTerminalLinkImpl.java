package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;

/**
 * Link from a terminal to a terminal on the target node. The target terminal is kept both as a
 * reference and as a terminal name, and an adapter set up in the constructor keeps the name in
 * step with the reference.
 */
public class TerminalToTerminalLinkImpl extends com.ibm.etools.ocm.impl.TerminalToNodeLinkImpl implements TerminalToTerminalLink, TerminalToNodeLink {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * The targetTerminalName
	 */
	protected String targetTerminalName = null;
	/**
	 * The resolved target terminal
	 */
	protected com.ibm.etools.ocm.Terminal targetTerminal = null;
		
	/**
	 * True if targetTerminalName is set
	 */
	protected boolean setTargetTerminalName = false;
	/**
	 * True if targetTerminal is set
	 */
	protected boolean setTargetTerminal = false;
	/**
	 * Initialize the instance
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassTerminalToTerminalLink());
		initInstanceDelegates();
		return this;
	}
	/**
	 * @return The meta object for this class
	 */
	public EClass eClassTerminalToTerminalLink() {
		return (EClass)((OCMPackage)RefRegister.getPackage("OCM.xmi")).getTerminalToTerminalLink();
	}	
	/**
	 * @return The meta package for this class
	 */
	public OCMPackage ePackageOCM() {
		return (OCMPackage)RefRegister.getPackage("OCM.xmi");
	}
	/**
	 * @return The value of the targetTerminalName feature
	 */
	public String getTargetTerminalName() {
		// An unset name reads as the metamodel default, not as the stored field.
		if (setTargetTerminalName) return targetTerminalName;
		return (String)ePackageOCM().getTerminalToTerminalLink_TargetTerminalName().refGetDefaultValue();
	}
	/**
	 * Set the targetTerminalName feature
	 * @param new_targetTerminalName The new value of the feature
	 */
	public void setTargetTerminalName(String new_targetTerminalName) {
		refSetValueForSimpleSF(ePackageOCM().getTerminalToTerminalLink_TargetTerminalName(), targetTerminalName, new_targetTerminalName);
	}
	
	/**
	 * UnSet the targetTerminalName feature
	 */
	public void unsetTargetTerminalName() {
		notify(refBasicUnsetValue(ePackageOCM().getTerminalToTerminalLink_TargetTerminalName()));
	}
	
	/**
	 * @return True if the targetTerminalName feature is set
	 */
	public boolean isSetTargetTerminalName() {
		return setTargetTerminalName;
	}
	/**
	 * @return The value of the targetTerminal feature
	 */
	public com.ibm.etools.ocm.Terminal getTargetTerminalGen() {
		try {
				if (targetTerminal == null) {
					return null;
				}
				// Resolving may replace a proxy with the real terminal, or give null when it
				// cannot be found. Null also clears the set flag so isSetTargetTerminal reports
				// false.
				targetTerminal = (com.ibm.etools.ocm.Terminal)((InternalProxy)targetTerminal).resolve(this, ePackageOCM().getTerminalToTerminalLink_TargetTerminal());
				if (targetTerminal == null) {
					setTargetTerminal = false;
				}
		
			return targetTerminal;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Set the target terminal 
	 */
	public void setTargetTerminal(com.ibm.etools.ocm.Terminal new_targetTerminal) {
		refSetValueForSimpleSF(ePackageOCM().getTerminalToTerminalLink_TargetTerminal(), targetTerminal, new_targetTerminal);
	}
	
	/**
	 * UnSet the terminal feature
	 */
	public void unsetTargetTerminal() {
		refUnsetValueForSimpleSF(ePackageOCM().getTerminalToTerminalLink_TargetTerminal());
	}
	
	/**
	 * @return True if the terminal feature is set
	 */
	public boolean isSetTargetTerminal() {
		return setTargetTerminal;
	}
	/**
	 * Get the value of a feature
	 * @param feature The feature
	 */
	public Object refValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Feature ids are local to this class: 0 is targetTerminalName and 1 is targetTerminal.
		// Any other id, or a feature that is not an EStructuralFeature, goes to the superclass.
		int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				return getTargetTerminalName();
			case 1 :
				return getTargetTerminal();
			default :
				break;
		}
		return super.refValue(feature);
		
	}
	/**
	 * Get the stored value of a feature
	 * @param feature The feature
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				return setTargetTerminalName ? targetTerminalName : null;
			case 1 :
				// A terminal that has been deleted is dropped and the feature unset here, so
				// callers never receive a deleted object.
				if(setTargetTerminal && targetTerminal != null) {
					if(((InternalProxy)targetTerminal).refIsDeleted()) {
						targetTerminal = null;
						setTargetTerminal = false;
					}
					return targetTerminal;
				}
				return null;
			default :
				break;
		}
		return super.refBasicValue(feature);
		
	}
	/**
	 * Is the specified feature set
	 * @param feature The feature
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
	
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
	
		int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				return isSetTargetTerminalName();
			case 1 :
				return isSetTargetTerminal();
			default : break;
		}
		return super.refIsSet(feature);
		
	}
	/**
	 * Set the value of a feature
	 * @param feature The feature
	 * @param value The new value
	 */
	public void refSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature sf;
	
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, value);
			return;
		}
			int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				setTargetTerminalName((String) value);
				return;
			case 1 :
				setTargetTerminal((com.ibm.etools.ocm.Terminal) value);
				return;
			default : break;
		}
		super.refSetValue(feature, value);
		
	}
	/**
	 * Set the stored value of a feature
	 * @param feature The feature
	 * @param value The new value
	 */
	public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature sf;
		Object oldValue = null;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, value);
		}
		
		int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				oldValue = targetTerminalName;
				targetTerminalName = (String) value;
				setTargetTerminalName = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getTerminalToTerminalLink_TargetTerminalName(), oldValue, value);
			case 1 :
				oldValue = targetTerminal;
				targetTerminal = (com.ibm.etools.ocm.Terminal) value;
				setTargetTerminal = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getTerminalToTerminalLink_TargetTerminal(), oldValue, value);
			default : break;
		}
		return super.refBasicSetValue(feature, value);
		
	}
	/**
	 * UnSet the specified feature
	 * @param feature The feature
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
			return;
		}
		int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				unsetTargetTerminalName();
				return;
			case 1 :
				unsetTargetTerminal();
				return;
			default : break;
		}
		super.refUnsetValue(feature);
		
	}
	/**
	 * UnSet the stored value of the specified feature
	 * @param feature The feature
	 */
	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
	
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
	
		int resolvedFeatureID = ((InternalEClassifier)eClassTerminalToTerminalLink()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				value = targetTerminalName;
				targetTerminalName = null;
				setTargetTerminalName = false;
				// The notification's new value is the feature default, since getTargetTerminalName
				// reads the default once the flag is cleared.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getTerminalToTerminalLink_TargetTerminalName(), value, getTargetTerminalName());
			case 1 :
				value = targetTerminal;
				targetTerminal = null;
				setTargetTerminal = false;
				// Unlike case 0, the new value is fixed as null, because this feature has no
				// default lookup.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getTerminalToTerminalLink_TargetTerminal(), value, null);
			default : break;
		}
		return super.refBasicUnsetValue(feature);
	
	}
	/**
	 * @return The inherited string, followed by the set attributes if there are any
	 */
	public String toString() {
		String result = "(";
		boolean noAttributesSet = true;
		boolean firstAttribute = true;
		
		firstAttribute = true;
		
		if (isSetTargetTerminalName()) {
			if (!firstAttribute) result += ", ";
			result += "targetTerminalName: " + targetTerminalName;
			firstAttribute = false;
			noAttributesSet = false;
		}
		result += ")";
		// Only targetTerminalName is listed. The terminal reference never appears in the string.
		if (noAttributesSet) {
			return super.toString();
		}
		return super.toString() + " " + result;
	
	}
	/**
	 * Constructor
	 */
	protected TerminalToTerminalLinkImpl() {
		super();
		
		// keep the target terminal name in step with the target terminal
		addAdapter(new Adapter() {
			// This is the target terminal feature, not a source terminal. Only notifications for
			// that feature touch the name.
			RefObject fSourceTerminal = OCMFactoryImpl.getPackage().getTerminalToTerminalLink_TargetTerminal();
	
			public void notifyChanged(Notification msg) {
				Notification next=msg;
				// Walks the whole chain of notifications, because one message can carry several
				// changes linked through getNext.
				while (next != null) {
					notifyChanged(next.getNotifier(),next.getEventType(),next.getStructuralFeature(),next.getOldValue(),next.getNewValue(),next.getPosition());
					next=next.getNext();
				}
			}
			public void notifyChanged(Notifier n, int t, RefObject f, Object o, Object no, int pos) {
	
				if (fSourceTerminal == f ) {
					switch(t) {
					// Event type 1 is a set and type 2 is an unset, matching the codes used in
					// refBasicSetValue and refBasicUnsetValue. Setting the reference to null also
					// clears the name rather than storing a null name.
					case 1: 
						if (no != null )
							setTargetTerminalName(((Terminal)no).getName());
						else 
							unsetTargetTerminalName();
						break;
					case 2:
						unsetTargetTerminalName();
						break;
					}
				} 
			}
			public Notifier getTarget() {
				return TerminalToTerminalLinkImpl.this;
			}
			public void setTarget(Notifier newTarget) { }
			public boolean isAdapterForType(Object type) {
				return false;
			}
		});
	}
	/**
	 * Clear cachedTargetTerminal
	 */
	public void clearCachedTargetTerminal() {
		
		// Only the reference is dropped and the set flag is left as it was. The next
		// getTargetTerminal then finds it again by name.
		targetTerminal = null;
	}
	/**
	 * @return Returns the targetTerminal.
	 */
	public Terminal getTargetTerminal() {
	
		Terminal target = getTargetTerminalGen();
						
		// A missing or unresolvable reference falls back to a lookup by name on the target node.
		// With no name set, null is returned.
		if (target == null && isSetTargetTerminalName() ) {
			
			Node targetNode = (Node)getTargetNode();
			if (targetNode != null) {
				target = targetNode.getTerminal(getTargetTerminalName());
				if (target != null) {
					setTargetTerminal(target);
					// Calls this method again so the freshly set reference goes through proxy
					// resolution. The recursion ends because the reference is now non-null, so the
					// next call takes the second branch.
					target = getTargetTerminal();
				}
			}
		} else if ( target != null && isSetTargetTerminalName() ) {
			
			// There are cases where the target terminal name changes. When this happens, the target terminal
			// features will not be set and we have to resolve the target terminal from the target terminal
			// name.
			Node targetNode = (Node)getTargetNode();
			if (targetNode != null) {
				Terminal resolvedTarget = targetNode.getTerminal(getTargetTerminalName());
				// The stored name wins over a stale reference. If the node now answers a different
				// terminal for that name, the reference is replaced, and that fires the adapter,
				// which sets the name again.
				if (resolvedTarget != null && resolvedTarget != target ) {
					target = resolvedTarget;
					setTargetTerminal(target);
				}
			}
			
		}	
		return target;

	}
}
