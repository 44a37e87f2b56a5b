/*
 * Implements an abstract EMF link from an output terminal to a node, adding a source terminal name
 * attribute and an output terminal reference on top of the connection features it inherits. The
 * name and the reference are kept in step. Setting a non-null terminal also writes a name, and
 * reading the terminal when only the name is set looks it up on the source node and caches it. The
 * reflective eGet, eSet, eUnset and eIsSet methods map derived feature IDs 0 to 5 onto these
 * accessors. The inverse add and remove methods keep the node and composition ends of
 * bidirectional references consistent, and each change fires an EMF notification when listeners
 * need one.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.model.MOF;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Abstract, so only concrete subclasses are created; bendPoints, targetNode, sourceNode,
 * eContainer and eContainerFeatureID used below are not declared here and come from the inherited
 * classes.
 */
public abstract class TerminalToNodeLinkImpl extends ConnectionImpl implements TerminalToNodeLink {
    /**
	 * The default value of the '{@link #getSourceTerminalName() <em>Source Terminal Name</em>}' attribute.
	 * @see #getSourceTerminalName()
	 */
    protected static final String SOURCE_TERMINAL_NAME_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getSourceTerminalName() <em>Source Terminal Name</em>}' attribute.
	 * @see #getSourceTerminalName()
	 */
    protected String sourceTerminalName = SOURCE_TERMINAL_NAME_EDEFAULT;

    /**
	 * The cached value of the '{@link #getSourceTerminal() <em>Source Terminal</em>}' reference.
	 * @see #getSourceTerminal()
	 */
    protected OutTerminal sourceTerminal = null;

    protected TerminalToNodeLinkImpl() {
        super();
    }

    /**
     * Returns the metaclass the EMF base class uses to turn features into the derived IDs switched
     * on below.
     */
    protected EClass eStaticClass() {
        return EflowPackage.eINSTANCE.getTerminalToNodeLink();
    }

    public String getSourceTerminalName() {
        return sourceTerminalName;
    }

    /**
     * Stores any string, including null, without checking it against the source node; the
     * notification uses feature ID 4, the same ID the reflective switches use for this attribute.
     */
    public void setSourceTerminalName(String newSourceTerminalName) {
        String oldSourceTerminalName = sourceTerminalName;
        sourceTerminalName = newSourceTerminalName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSourceTerminalName, sourceTerminalName));
    }

    /**
	 * Resolves the source terminal by name from the source node when only the name is set.
	 */
    public OutTerminal getSourceTerminal() {
        // The name counts as set when non-null, since its default is null (see eIsSet case 4).
        // Example: name "out", no stored reference, source node present, so the lookup below runs;
        // if the node has no such terminal, null is returned, nothing is cached and the next call
        // repeats the lookup.
        if (eIsSet(EflowPackage.eINSTANCE.getTerminalToNodeLink_SourceTerminalName()))  {
            // A stored reference wins over the name, even if the name was changed after the
            // reference was stored.
            if (eIsSet(EflowPackage.eINSTANCE.getTerminalToNodeLink_SourceTerminal()))
                return getSourceTerminalGen();
            else {
                if(eIsSet(EflowPackage.eINSTANCE.getConnection_SourceNode())) {
                    // setSourceTerminalGen is used rather than setSourceTerminal so the name stays
                    // as given and is not rewritten from the found terminal.
                    OutTerminal result = getSourceNode().getOutTerminal(getSourceTerminalName());
                    if(result != null)
                        setSourceTerminalGen(result);
                }
            }
        }
        // Reached when no name is set or the lookup found nothing; returns the stored reference,
        // resolving a proxy, and this may be null.
        return getSourceTerminalGen();
    }

    public OutTerminal getSourceTerminalGen() {
        // eResolveProxy loads the real object and the result replaces the field, so later reads
        // skip resolution.
        if (sourceTerminal != null && sourceTerminal.eIsProxy()) {
            InternalEObject oldSourceTerminal = (InternalEObject)sourceTerminal;
            sourceTerminal = (OutTerminal)eResolveProxy(oldSourceTerminal);
            // The RESOLVE notification for feature 5 fires only when resolution produced a
            // different object.
            if (sourceTerminal != oldSourceTerminal) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 5, oldSourceTerminal, sourceTerminal));
            }
        }
        return sourceTerminal;
    }

    /**
     * Raw field read with no proxy resolution and no name lookup; eGet uses it when resolve is
     * false.
     */
    public OutTerminal basicGetSourceTerminal() {
        return sourceTerminal;
    }

    /**
     * A non-null terminal first overwrites the name with the ID MOF.getID gives for the terminal's
     * node, firing a feature 4 notification, then stores the reference. A null terminal leaves the
     * name untouched, so a later getSourceTerminal can look a terminal up again from that name
     * when a source node is set.
     */
    public void setSourceTerminal(OutTerminal newSourceTerminal) {
        if(null != newSourceTerminal)
            setSourceTerminalName(MOF.getID(newSourceTerminal.getTerminalNode()));
        setSourceTerminalGen(newSourceTerminal);
    }

    /**
     * Sets the new Source Terminal Gen
     */
    public void setSourceTerminalGen(OutTerminal newSourceTerminal) {
        // Only the reference field changes here and the name is left as it is, which lets
        // getSourceTerminal cache a looked-up terminal without touching the name.
        OutTerminal oldSourceTerminal = sourceTerminal;
        sourceTerminal = newSourceTerminal;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSourceTerminal, sourceTerminal));
    }

    /**
     * Called when the other end of a bidirectional reference adds this link. Cases 1 and 2 first
     * detach the link from its current node through that node's inverse feature 1 or 2, so no two
     * nodes hold the link for the same end. Case 3 makes otherEnd the container after leaving any
     * current one. Pending notifications gather in msgs for the caller to dispatch.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
            // A negative ID means containment through a feature with no opposite on this class, so
            // the container is set directly with that ID.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    /**
     * The other end has already dropped this link, so only this side's node reference or container
     * is cleared through the basic setters, whose notifications are added to msgs.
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
     * Asks the current container to drop this link from its side. Container feature 3 is the
     * composition, whose matching feature is 2, and other non-negative IDs go to the dynamic
     * handler. Negative IDs are turned into the container's own feature ID by subtracting from
     * EOPPOSITE_FEATURE_BASE.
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
     * Feature IDs are 0 bend points, 1 target node, 2 source node, 3 composition, 4 source
     * terminal name and 5 source terminal; any other ID goes to the dynamic feature support.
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
                // With resolve true the read may look the terminal up by name and cache it, so a
                // reflective read can change state and fire notifications.
                if (resolve)
                    return getSourceTerminal();
                return basicGetSourceTerminal();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each case casts newValue to its feature's type, so a value of the wrong type throws
     * ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Replaces the contents of the existing bend point list rather than the list
                // object; newValue must be a Collection.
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
                // Routed through setSourceTerminal, so a reflective set of a non-null terminal
                // also rewrites the name.
                setSourceTerminal((OutTerminal)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Case 5 passes null to setSourceTerminal, which clears only the reference and keeps the name.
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
        }
        eDynamicUnset(eFeature);
    }

    /**
     * A feature is set when it differs from its default: non-null for references and the name,
     * non-empty for the bend point list.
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
                // Checked through getComposition, since the composition is held as the EMF
                // container with feature 3 rather than in a field here.
                return getComposition() != null;
            case 4:
                return SOURCE_TERMINAL_NAME_EDEFAULT == null ? sourceTerminalName != null : !SOURCE_TERMINAL_NAME_EDEFAULT.equals(sourceTerminalName);
            case 5:
                return sourceTerminal != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Example: a non-proxy link named "out" gets " (sourceTerminalName: out)" appended to the
     * inherited text; a proxy returns only the inherited text.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (sourceTerminalName: "); //$NON-NLS-1$
        result.append(sourceTerminalName);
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
        // Called only while the matching static cache is null, and the caller stores the result
        // there.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException xcptn) {
            // Turns the checked ClassNotFoundException into an unchecked error carrying the same
            // message, which the inverse methods can propagate without a throws clause.
            throw new NoClassDefFoundError(xcptn.getMessage());
        }
    }

} //TerminalToNodeLinkImpl
