/*
 * Implements a source element that holds a list of output parameters and a single behavior
 * reference, and exposes the parameters as terminals. Typed getters and the reflective feature
 * methods read and write the same two fields. Each reflective method casts the feature and looks
 * up its id in the operation-source class, where 0 is output parameters and 1 is behavior. Every
 * other id, or a feature that is not an EStructuralFeature, goes to SourceImpl. The behavior field
 * and its set flag change together only in the basic set and unset methods, which also build
 * notifications; the typed setters go through the superclass single-valued reference helpers.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EParameter;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.ECollections;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.OperationBehavior;
import com.ibm.etools.ocm.OperationSource;
import com.ibm.etools.ocm.Source;
import com.ibm.etools.ocm.Terminal;

import java.util.Iterator;
import java.util.List;

public class OperationSourceImpl extends SourceImpl implements OperationSource, Source {
    public static final String copyright = "(c) Copyright Example Co. 2002.";

    /**
     * Created by getOutputParameters on first call; refBasicValue returns the field raw, so it
     * reads null until that getter has run once.
     */
    protected EList outputParameters = null;
    /**
     * Holds the behavior, possibly as a proxy, which getBehavior replaces with its resolved
     * object.
     */
    protected OperationBehavior behavior = null;

    /**
     * Becomes true after refBasicSetValue even with a null value; it becomes false after unset,
     * after resolving to null, or after refBasicValue drops a deleted target.
     */
    protected boolean setBehavior = false;

    protected OperationSourceImpl() {
        super();
    }

    /**
     * Sets the metaclass first, then initializes delegates, and returns this.
     */
    public RefObject initInstance() {
        refSetMetaObject(eClassOperationSource());
        initInstanceDelegates();
        return this;
    } // initInstance

    public EClass eClassOperationSource() {
        return (EClass) ePackageOCM().getOperationSource();
    }

    public OCMPackage ePackageOCM() {
        // Fetches the package from the global registry by its key on each call rather than caching
        // it.
        return (OCMPackage) RefRegister.getPackage("OCM.xmi");
    }

    public EList getOutputParameters() {
        if (outputParameters == null) {
            // The list is bound to the delegate owner and the output-parameters feature.
            outputParameters = newCollection(refDelegateOwner(), ePackageOCM().getOperationSource_OutputParameters());
        }
        return outputParameters;
    }

    public OperationBehavior getBehavior() {
        try {
            // No stored reference means null, with no resolution attempt.
            if (behavior == null) {
                return null;
            }
            // The resolved object overwrites the field, so later reads skip the proxy; a null
            // result also clears the set flag.
            behavior = (OperationBehavior) ((InternalProxy) behavior).resolve(this, ePackageOCM().getOperationSource_Behavior());
            if (behavior == null)
                setBehavior = false;
            return (OperationBehavior) behavior;
        } catch (Exception e) {
            // Any exception thrown while resolving is swallowed and reported as no behavior.
            return null;
        }
    }

    public void setBehavior(OperationBehavior newValue) {
        // Calls the single-valued helper with the current field as the old value; this method does
        // not assign the field.
        refSetValueForSVReference(ePackageOCM().getOperationSource_Behavior(), behavior, newValue);
    }

    public void unsetBehavior() {
        // Hands the current field to the unset helper; the field and flag are cleared by
        // refBasicUnsetValue, not here.
        refUnsetValueForSVReference(ePackageOCM().getOperationSource_Behavior(), behavior);
    }

    public boolean isSetBehavior() {
        // Reports only the flag, not whether the stored value is non-null.
        return setBehavior;
    }

    public Object refValue(RefStructuralFeature sf) {
        Object result = null;

        EStructuralFeature eSF;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            return super.refValue(sf);
        }

        // Id 0 is output parameters and 1 is behavior; other ids go to the supertype.
        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            case 0 :
                result = getOutputParameters();
                break;
            case 1 :
                result = getBehavior();
                break;
            default :
                result = super.refValue(sf);
                break;
        }
        return result;
    }

    public Object refBasicValue(RefStructuralFeature sf) {
        Object result = null;

        EStructuralFeature eSF;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            return super.refBasicValue(sf);
        }

        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            case 0 :
                result = outputParameters;
                break;
            case 1 :
                // Raw read: it returns null unless the reference is both flagged and non-null, and
                // it never resolves proxies.
                if (setBehavior && behavior != null) {
                    // A deleted target is dropped here, so even this read can change state by
                    // clearing both the field and the flag.
                    if (((InternalProxy) behavior).refIsDeleted()) {
                        behavior = null;
                        setBehavior = false;
                    }
                    return (OperationBehavior) behavior;
                } else
                    return null;
            default :
                result = super.refBasicValue(sf);
                break;
        }
        return result;
    }

    public boolean refIsSet(RefStructuralFeature sf) {
        boolean result = false;

        EStructuralFeature eSF;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            return super.refIsSet(sf);
        }

        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            // Only behavior carries a set flag; output parameters, id 0, use the superclass
            // answer.
            case 1 :
                result = isSetBehavior();
                break;
            default :
                result = super.refIsSet(sf);
                break;
        }
        return result;
    }

    public void refSetValue(RefStructuralFeature sf, Object newValue) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            super.refSetValue(sf, newValue);
        }
        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            case 1 :
                // The cast is unchecked, so a value of another type throws ClassCastException.
                setBehavior((OperationBehavior) newValue);
                break;
            default :
                super.refSetValue(sf, newValue);
                break;
        }
    }

    public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {
        Notification result = null;

        EStructuralFeature eSF;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            return super.refBasicSetValue(sf, newValue);
        }

        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            case 1 :
                {
                    // The old value is saved for the notification before the field is overwritten;
                    // the flag is set even for a null value, and the event type is 1.
                    OperationBehavior oldValue = behavior;
                    behavior = (OperationBehavior) newValue;
                    setBehavior = true;
                    result = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getOperationSource_Behavior(), oldValue, newValue);
                }
                break;
            default :
                result = super.refBasicSetValue(sf, newValue);
                break;
        }
        return result;
    }

    public void refUnsetValue(RefStructuralFeature sf) {
        EStructuralFeature eSF = null;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            super.refUnsetValue(sf);
        }
        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            case 1 :
                unsetBehavior();
                break;
            default :
                super.refUnsetValue(sf);
                break;
        }
    }

    public Notification refBasicUnsetValue(RefStructuralFeature sf) {
        Notification result = null;

        EStructuralFeature eSF;
        try {
            eSF = (EStructuralFeature) sf;
        } catch (ClassCastException cc) {
            return super.refBasicUnsetValue(sf);
        }

        switch (((InternalEClassifier) eClassOperationSource()).getEFeatureId(eSF)) {
            case 1 :
                {
                    // The old value is kept for the notification, then the field and flag are
                    // cleared together; the event type is 2 and its new value is null.
                    OperationBehavior oldValue = behavior;
                    behavior = null;
                    setBehavior = false;
                    result = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getOperationSource_Behavior(), oldValue, null);
                }
                break;
            default :
                result = super.refBasicUnsetValue(sf);
                break;
        }
        return result;
    }

    /**
     * Searches the output parameters in order and returns the terminal of the first one whose name
     * equals terminalName, or null when none matches.
     */
    public Terminal getTerminal(String terminalName) {
        for (Iterator it = getOutputParameters().iterator(); it.hasNext();) {
            EParameter p = (EParameter) it.next();
            // The name is the receiver of equals, so a null terminalName throws
            // NullPointerException once any parameter exists.
            if (terminalName.equals(((RefBaseObject) p).refName())) {
                return ParameterTerminalImpl.getTerminal(p);
            }
        }
        return null;
    }

    public EList getOutTerminals() {
        List parameters = getOutputParameters();
        // An empty parameter list returns the shared empty list without allocating.
        if (parameters.isEmpty()) {
            return NodeImpl.EMPTY_LIST;
        }
        // Presized to the parameter count; the terminals follow parameter order, so parameters x
        // and y yield the terminal for x, then the one for y.
        EListImpl terminals = new EListImpl(parameters.size());
        for (Iterator it = parameters.iterator(); it.hasNext();) {
            terminals.add(ParameterTerminalImpl.getTerminal((EParameter) it.next()));
        }
        // Returned as a read-only view; the terminal list changes only when the parameters do.
        return ECollections.unmodifiableEList(terminals);
    }
}
