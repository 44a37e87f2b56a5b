/*
 * Extends the terminal-to-node link with a target terminal name attribute and an input terminal
 * reference, pairing them on the target side the way the parent class pairs the source name with
 * its output terminal. Reading the target terminal when only its name is set looks it up on the
 * target node and caches it. Setting a non-null terminal rewrites the name. The reflective methods
 * restate the parent's cases for feature IDs 0 to 5 and add 6 and 7, while the inverse methods
 * handle the same node and composition ends, and toString chains onto the parent's text.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Inherits the source-side behaviour; the eIsSet checks inside the inherited getSourceTerminal
 * dispatch to this class's eIsSet, whose cases 4 and 5 give the same answers as the parent's.
 */
public abstract class TerminalToTerminalLinkImpl extends TerminalToNodeLinkImpl implements TerminalToTerminalLink {
    /**
	 * The default value of the '{@link #getTargetTerminalName() <em>Target Terminal Name</em>}' attribute.
	 * @see #getTargetTerminalName()
	 */
    protected static final String TARGET_TERMINAL_NAME_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getTargetTerminalName() <em>Target Terminal Name</em>}' attribute.
	 * @see #getTargetTerminalName()
	 */
    protected String targetTerminalName = TARGET_TERMINAL_NAME_EDEFAULT;

    /**
	 * The cached value of the '{@link #getTargetTerminal() <em>Target Terminal</em>}' reference.
	 * @see #getTargetTerminal()
	 */
    protected InTerminal targetTerminal = null;

    protected TerminalToTerminalLinkImpl() {
        super();
    }

    /**
     * Overrides the parent's metaclass so derived feature IDs are computed against
     * TerminalToTerminalLink, which adds IDs 6 and 7.
     */
    protected EClass eStaticClass() {
        return EflowPackage.eINSTANCE.getTerminalToTerminalLink();
    }

    public String getTargetTerminalName() {
        return targetTerminalName;
    }

    /**
     * Feature ID 6 marks this attribute in notifications and in the reflective switches; nothing
     * checks that the target node has an input terminal of this name.
     */
    public void setTargetTerminalName(String newTargetTerminalName) {
        String oldTargetTerminalName = targetTerminalName;
        targetTerminalName = newTargetTerminalName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTargetTerminalName, targetTerminalName));
    }

    /**
	 * Resolves the target terminal by name from the target node when only the name is set.
	 */
    public InTerminal getTargetTerminal() {
        // When the name is non-null, a stored reference is returned as it is; otherwise the target
        // node's getInTerminal is asked for the name. Example: name "in", target node set, no
        // stored reference. A found terminal is cached through setTargetTerminalGen, firing a
        // feature 7 SET notification. A miss returns null and the lookup repeats on the next call.
        if (eIsSet(EflowPackage.eINSTANCE.getTerminalToTerminalLink_TargetTerminalName()))  {
            if (eIsSet(EflowPackage.eINSTANCE.getTerminalToTerminalLink_TargetTerminal()))
                return getTargetTerminalGen();
            else {
                // Without a target node there is nothing to search, so the method falls through to
                // the stored reference, which is null on this path.
                if(eIsSet(EflowPackage.eINSTANCE.getConnection_TargetNode())) {
                    InTerminal result = getTargetNode().getInTerminal(getTargetTerminalName());
                    if(result != null)
                        setTargetTerminalGen(result);
                }
            }
        }
        return getTargetTerminalGen();
    }

    public InTerminal getTargetTerminalGen() {
        // Proxy resolution as in the parent's getSourceTerminalGen, with the RESOLVE notification
        // sent for feature 7 and only when the object changed.
        if (targetTerminal != null && targetTerminal.eIsProxy()) {
            InternalEObject oldTargetTerminal = (InternalEObject)targetTerminal;
            targetTerminal = (InTerminal)eResolveProxy(oldTargetTerminal);
            if (targetTerminal != oldTargetTerminal) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldTargetTerminal, targetTerminal));
            }
        }
        return targetTerminal;
    }

    /**
     * Raw field read used by eGet when resolve is false; it never triggers the name lookup.
     */
    public InTerminal basicGetTargetTerminal() {
        return targetTerminal;
    }

    /**
     * Writes the name from MOF.getID of the terminal's node before storing the reference, so
     * listeners see the feature 6 notification before the feature 7 one; null leaves the name
     * unchanged.
     */
    public void setTargetTerminal(InTerminal newTargetTerminal) {
        if(null != newTargetTerminal)
            setTargetTerminalName(MOF.getID(newTargetTerminal.getTerminalNode()));
        setTargetTerminalGen(newTargetTerminal);
    }

    /**
     * Sets the new Target Terminal Gen
     */
    public void setTargetTerminalGen(InTerminal newTargetTerminal) {
        // Stores only the reference and leaves targetTerminalName alone.
        InTerminal oldTargetTerminal = targetTerminal;
        targetTerminal = newTargetTerminal;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTargetTerminal, targetTerminal));
    }

    /**
     * Same logic as the parent's eInverseAdd; nodeClass and compositionClass below are this
     * class's own statics, which hide the parent's fields of the same names.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // Detaching from the previous target node before linking the new one keeps the
                // node's side and this link's side referring to each other.
                case 1:
                    if (targetNode != null)
                        msgs = ((InternalEObject)targetNode).eInverseRemove(this, 1, nodeClass == null ? (nodeClass = loadClass("com.ibm.etools.eflow.Node")) : nodeClass, msgs); //$NON-NLS-1$
                    return basicSetTargetNode((Node)otherEnd, msgs);
                case 2:
                    if (sourceNode != null)
                        msgs = ((InternalEObject)sourceNode).eInverseRemove(this, 2, nodeClass == null ? (nodeClass = loadClass("com.ibm.etools.eflow.Node")) : nodeClass, msgs); //$NON-NLS-1$
                    return basicSetSourceNode((Node)otherEnd, msgs);
                case 3:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 3, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        else {
            // A negative ID means containment through a feature without an opposite on this class;
            // any old container is left first.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    /**
     * The other end already removed this link, so only this side is cleared and its notifications
     * are appended to msgs.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetTargetNode(null, msgs);
                case 2:
                    return basicSetSourceNode(null, msgs);
                case 3:
                    return eBasicSetContainer(null, 3, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        else {
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
     * Container feature 3 is the composition, asked to drop this link through its feature 2;
     * negative IDs are mapped through EOPPOSITE_FEATURE_BASE.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 3:
                    return eContainer.eInverseRemove(this, 2, compositionClass == null ? (compositionClass = loadClass("com.ibm.etools.eflow.Composition")) : compositionClass, msgs); //$NON-NLS-1$
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Adds case 6 for the target name and case 7 for the target terminal to the parent's cases;
     * IDs above 7 go to dynamic features.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getBendPoints();
            case 1:
                return getTargetNode();
            case 2:
                return getSourceNode();
            case 3:
                return getComposition();
            case 4:
                return getSourceTerminalName();
            case 5:
                if (resolve)
                    return getSourceTerminal();
                return basicGetSourceTerminal();
            case 6:
                return getTargetTerminalName();
            case 7:
                // A resolving read may run the name lookup and cache an input terminal, firing
                // notifications.
                if (resolve)
                    return getTargetTerminal();
                return basicGetTargetTerminal();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each case casts newValue to its feature's type; case 0 requires a Collection and replaces
     * the list contents in place.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getBendPoints().clear();
            getBendPoints().addAll((Collection)newValue);
            return;
            case 1:
                setTargetNode((Node)newValue);
            return;
            case 2:
                setSourceNode((Node)newValue);
            return;
            case 3:
                setComposition((Composition)newValue);
            return;
            case 4:
                setSourceTerminalName((String)newValue);
            return;
            case 5:
                setSourceTerminal((OutTerminal)newValue);
            return;
            case 6:
                setTargetTerminalName((String)newValue);
            return;
            case 7:
                // Routed through setTargetTerminal, so a non-null terminal also rewrites
                // targetTerminalName.
                setTargetTerminal((InTerminal)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Cases 5 and 7 clear only the references and the matching names keep their values, so a later
     * resolving read can find a terminal again by lookup when the node is set.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getBendPoints().clear();
            return;
            case 1:
                setTargetNode((Node)null);
            return;
            case 2:
                setSourceNode((Node)null);
            return;
            case 3:
                setComposition((Composition)null);
            return;
            case 4:
                setSourceTerminalName(SOURCE_TERMINAL_NAME_EDEFAULT);
            return;
            case 5:
                setSourceTerminal((OutTerminal)null);
            return;
            case 6:
                setTargetTerminalName(TARGET_TERMINAL_NAME_EDEFAULT);
            return;
            case 7:
                setTargetTerminal((InTerminal)null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Both name defaults are null, so a name counts as set when non-null; references count when
     * non-null and bend points when the list is non-empty.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return bendPoints != null && !bendPoints.isEmpty();
            case 1:
                return targetNode != null;
            case 2:
                return sourceNode != null;
            case 3:
                return getComposition() != null;
            case 4:
                return SOURCE_TERMINAL_NAME_EDEFAULT == null ? sourceTerminalName != null : !SOURCE_TERMINAL_NAME_EDEFAULT.equals(sourceTerminalName);
            case 5:
                return sourceTerminal != null;
            case 6:
                return TARGET_TERMINAL_NAME_EDEFAULT == null ? targetTerminalName != null : !TARGET_TERMINAL_NAME_EDEFAULT.equals(targetTerminalName);
            case 7:
                return targetTerminal != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * super.toString is the parent's version, so a non-proxy link with names "out" and "in" ends
     * with " (sourceTerminalName: out) (targetTerminalName: in)"; a null name prints as null.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (targetTerminalName: "); //$NON-NLS-1$
        result.append(targetTerminalName);
        result.append(')');
        return result.toString();
    }

    /**
     * Lazily loaded Composition class.
     */
    static Class compositionClass;

    /**
     * Lazily loaded Node class.
     */
    static Class nodeClass;

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        // Fills this class's own lazy static caches on first use.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException xcptn) {
            // Converts the checked exception into an unchecked error that keeps the missing class
            // name in its message.
            throw new NoClassDefFoundError(xcptn.getMessage());
        }
    }

} //TerminalToTerminalLinkImpl
