/*
 * Implements the model object for a message propagated from a mapping routine. It holds two string
 * attributes (source path and target node label), a repeat-bound mapping item, an output body, and
 * a container link to the owning mapping routine. Each of the first four features has a companion
 * flag, so a feature explicitly set to null can be told apart from one never set, and setters and
 * unsetters send EMF notifications that carry that change. Reference changes go through
 * basicSet/basicUnset helpers that collect notifications in one chain, dispatched only after the
 * other object has been told through eInverseAdd or eInverseRemove. The reflective eGet, eSet,
 * eUnset and eIsSet route feature ids 0 to 4 to these accessors, and createCopyForRuntime builds a
 * detached copy with ids in the source path converted.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Propagated Message</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.PropagatedMessageImpl#getSourcePath <em>Source Path</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.PropagatedMessageImpl#getTargetNodeLabel <em>Target Node Label</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.PropagatedMessageImpl#getRepeatBound <em>Repeat Bound</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.PropagatedMessageImpl#getBody <em>Body</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.PropagatedMessageImpl#getMappingRoutine <em>Mapping Routine</em>}</li>
 * </ul>
 * </p>
 */
public class PropagatedMessageImpl extends EObjectImpl implements PropagatedMessage {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    /**
     * The default value of the '{@link #getSourcePath() <em>Source Path</em>}' attribute.
     *
     * @see #getSourcePath()
     */
    protected static final String SOURCE_PATH_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getSourcePath() <em>Source Path</em>}' attribute.
     *
     * @see #getSourcePath()
     */
    protected String sourcePath = SOURCE_PATH_EDEFAULT;
    /**
     * This is true if the Source Path attribute has been set.
     */
    protected boolean sourcePathESet = false;
    /**
     * The default value of the '{@link #getTargetNodeLabel() <em>Target Node Label</em>}' attribute.
     *
     * @see #getTargetNodeLabel()
     */
    protected static final String TARGET_NODE_LABEL_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getTargetNodeLabel() <em>Target Node Label</em>}' attribute.
     *
     * @see #getTargetNodeLabel()
     */
    protected String targetNodeLabel = TARGET_NODE_LABEL_EDEFAULT;
    /**
     * This is true if the Target Node Label attribute has been set.
     */
    protected boolean targetNodeLabelESet = false;
    /**
     * The cached value of the '{@link #getRepeatBound() <em>Repeat Bound</em>}' reference.
     *
     * @see #getRepeatBound()
     */
    protected TransformMappingItem repeatBound = null;
    /**
     * This is true if the Repeat Bound reference has been set.
     */
    protected boolean repeatBoundESet = false;
    /**
     * The cached value of the '{@link #getBody() <em>Body</em>}' containment reference.
     *
     * @see #getBody()
     */
    protected OutputMessageBody body = null;
    /**
     * This is true if the Body containment reference has been set.
     */
    protected boolean bodyESet = false;

    /**
     * Protected, so instances are made through the package's factory, as createCopyForRuntime
     * does.
     */
    protected PropagatedMessageImpl() {
        super();
    }

    /**
     * Supplies the metaclass that EMF uses to map features to the ids 0 to 4 switched on
     * throughout this class.
     */
    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getPropagatedMessage();
    }

    public String getSourcePath() {
        return sourcePath;
    }

    /**
     * Marks the attribute set even when newSourcePath is null, so isSetSourcePath then returns
     * true. The notification's last argument is true only on the first change from unset to set.
     */
    public void setSourcePath(String newSourcePath) {
        String oldSourcePath = sourcePath;
        sourcePath = newSourcePath;
        boolean oldSourcePathESet = sourcePathESet;
        sourcePathESet = true;
        // Checking eNotificationRequired first avoids building a notification object when nothing
        // is listening.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourcePath, sourcePath, !oldSourcePathESet));
    }

    /**
     * Restores the null default and clears the flag. The notification reports whether the
     * attribute had been set, so unsetting an already unset attribute still notifies, but with
     * that flag false.
     */
    public void unsetSourcePath() {
        String oldSourcePath = sourcePath;
        boolean oldSourcePathESet = sourcePathESet;
        sourcePath = SOURCE_PATH_EDEFAULT;
        sourcePathESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldSourcePath, SOURCE_PATH_EDEFAULT, oldSourcePathESet));
    }

    public boolean isSetSourcePath() {
        return sourcePathESet;
    }

    public String getTargetNodeLabel() {
        return targetNodeLabel;
    }

    /**
     * Same pattern as setSourcePath, under feature id 1.
     */
    public void setTargetNodeLabel(String newTargetNodeLabel) {
        String oldTargetNodeLabel = targetNodeLabel;
        targetNodeLabel = newTargetNodeLabel;
        boolean oldTargetNodeLabelESet = targetNodeLabelESet;
        targetNodeLabelESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTargetNodeLabel, targetNodeLabel, !oldTargetNodeLabelESet));
    }

    public void unsetTargetNodeLabel() {
        String oldTargetNodeLabel = targetNodeLabel;
        boolean oldTargetNodeLabelESet = targetNodeLabelESet;
        targetNodeLabel = TARGET_NODE_LABEL_EDEFAULT;
        targetNodeLabelESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldTargetNodeLabel, TARGET_NODE_LABEL_EDEFAULT, oldTargetNodeLabelESet));
    }

    public boolean isSetTargetNodeLabel() {
        return targetNodeLabelESet;
    }

    public TransformMappingItem getRepeatBound() {
        return repeatBound;
    }

    /**
     * Updates the field and flag without contacting the other object, so direct callers must
     * handle the inverse side themselves. If msgs is null the new notification starts the chain;
     * otherwise it is appended, and the caller dispatches every queued change at once.
     */
    public NotificationChain basicSetRepeatBound(TransformMappingItem newRepeatBound, NotificationChain msgs) {
        TransformMappingItem oldRepeatBound = repeatBound;
        repeatBound = newRepeatBound;
        boolean oldRepeatBoundESet = repeatBoundESet;
        repeatBoundESet = true;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldRepeatBound, newRepeatBound, !oldRepeatBoundESet);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * When the object really changes, the old one is told to drop this end and the new one to add
     * it. Both calls use EOPPOSITE_FEATURE_BASE minus 2, a negative id the other side can map back
     * to feature 2. Their notifications share one chain with this object's own.
     */
    public void setRepeatBound(TransformMappingItem newRepeatBound) {
        if (newRepeatBound != repeatBound) {
            NotificationChain msgs = null;
            if (repeatBound != null)
                msgs = ((InternalEObject) repeatBound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            if (newRepeatBound != null)
                msgs = ((InternalEObject) newRepeatBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            msgs = basicSetRepeatBound(newRepeatBound, msgs);
            // Dispatch waits until all three steps are done, so listeners only see the finished
            // state.
            if (msgs != null)
                msgs.dispatch();
        } else {
            // The same object again, including null to null: no inverse calls are needed, but the
            // flag is still set and a touch notification with equal old and new values is sent.
            boolean oldRepeatBoundESet = repeatBoundESet;
            repeatBoundESet = true;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.SET, 2, newRepeatBound, newRepeatBound, !oldRepeatBoundESet));
        }
    }

    /**
     * Mirror of basicSetRepeatBound: nulls the field, clears the flag and queues an UNSET
     * notification without contacting the old object.
     */
    public NotificationChain basicUnsetRepeatBound(NotificationChain msgs) {
        TransformMappingItem oldRepeatBound = repeatBound;
        repeatBound = null;
        boolean oldRepeatBoundESet = repeatBoundESet;
        repeatBoundESet = false;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 2, oldRepeatBound, null, oldRepeatBoundESet);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * With a current object, the inverse remove runs before basicUnsetRepeatBound so both
     * notifications go out together. With null, only the flag is cleared and an UNSET with null
     * values is sent.
     */
    public void unsetRepeatBound() {
        if (repeatBound != null) {
            NotificationChain msgs = null;
            msgs = ((InternalEObject) repeatBound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            msgs = basicUnsetRepeatBound(msgs);
            if (msgs != null)
                msgs.dispatch();
        } else {
            boolean oldRepeatBoundESet = repeatBoundESet;
            repeatBoundESet = false;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.UNSET, 2, null, null, oldRepeatBoundESet));
        }
    }

    public boolean isSetRepeatBound() {
        return repeatBoundESet;
    }

    public OutputMessageBody getBody() {
        return body;
    }

    /**
     * Same chain-building pattern as basicSetRepeatBound, under feature id 3.
     */
    public NotificationChain basicSetBody(OutputMessageBody newBody, NotificationChain msgs) {
        OutputMessageBody oldBody = body;
        body = newBody;
        boolean oldBodyESet = bodyESet;
        bodyESet = true;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldBody, newBody, !oldBodyESet);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Follows the same steps as setRepeatBound, using EOPPOSITE_FEATURE_BASE minus 3 when telling
     * the old and new bodies.
     */
    public void setBody(OutputMessageBody newBody) {
        if (newBody != body) {
            NotificationChain msgs = null;
            if (body != null)
                msgs = ((InternalEObject) body).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newBody != null)
                msgs = ((InternalEObject) newBody).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicSetBody(newBody, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else {
            boolean oldBodyESet = bodyESet;
            bodyESet = true;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.SET, 3, newBody, newBody, !oldBodyESet));
        }
    }

    public NotificationChain basicUnsetBody(NotificationChain msgs) {
        OutputMessageBody oldBody = body;
        body = null;
        boolean oldBodyESet = bodyESet;
        bodyESet = false;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 3, oldBody, null, oldBodyESet);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same two cases as unsetRepeatBound, under feature id 3.
     */
    public void unsetBody() {
        if (body != null) {
            NotificationChain msgs = null;
            msgs = ((InternalEObject) body).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicUnsetBody(msgs);
            if (msgs != null)
                msgs.dispatch();
        } else {
            boolean oldBodyESet = bodyESet;
            bodyESet = false;
            if (eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.UNSET, 3, null, null, oldBodyESet));
        }
    }

    public boolean isSetBody() {
        return bodyESet;
    }

    /**
     * Returns the container only when this object sits in it under feature 4. An object held by
     * any other feature of its container yields null.
     */
    public MappingRoutine getMappingRoutine() {
        if (eContainerFeatureID != 4)
            return null;
        return (MappingRoutine) eContainer;
    }

    public void setMappingRoutine(MappingRoutine newMappingRoutine) {
        // The update path runs if the routine differs from the current container, or if it is the
        // same routine but holds this object under another feature. Otherwise only a touch
        // notification is sent.
        if (newMappingRoutine != eContainer || (eContainerFeatureID != 4 && newMappingRoutine != null)) {
            // isAncestor is true when this object already contains the new routine somewhere below
            // it, so attaching it would create a containment cycle.
            if (EcoreUtil.isAncestor(this, newMappingRoutine))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // Order matters: leave the old container first, then have the new routine add this
            // object to its feature 8, then record the new container under feature 4. Passing null
            // just detaches.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newMappingRoutine != null)
                msgs = ((InternalEObject) newMappingRoutine).eInverseAdd(this, 8, MappingRoutine.class, msgs);
            msgs = eBasicSetContainer((InternalEObject) newMappingRoutine, 4, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, newMappingRoutine, newMappingRoutine));
    }

    /**
     * Creates a new object through the factory and copies only features whose flags are set, so
     * unset features stay unset on the copy. The body is shallow-cloned, the repeat bound is
     * copied through its own createCopyForRuntime, and the target label is reused as is. The
     * mapping routine is not copied, so the copy starts with no container.
     */
    public PropagatedMessage createCopyForRuntime() {
    	PropagatedMessage copy = MfmapPackage.eINSTANCE.getMfmapFactory().createPropagatedMessage();
    	
    	if (isSetBody()){
    		copy.setBody(getBody().shallowClone());
    	}
    	
    	if (isSetTargetNodeLabel()){
    		copy.setTargetNodeLabel(getTargetNodeLabel());
    	}
	    CodeGenExpressionHelper helper = new CodeGenExpressionHelper();
    	if (isSetRepeatBound()){
    		copy.setRepeatBound(getRepeatBound().createCopyForRuntime());
    	}
    	if (isSetSourcePath()){
    		// Convert development-time ids in the path to runtime ids
    		copy.setSourcePath(helper.replaceIdsDev2RT(getSourcePath()));
    	}
    	return copy;
    }

    /**
     * Called by the other end of a relationship. Feature 4 means a mapping routine is adopting
     * this object, so it first leaves any current container and is never held by two. Other
     * non-negative ids go to the dynamic handler.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 4, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative id comes from an object holding this one through a reference with no
        // opposite. This object leaves its current container and stores that negative id as its
        // container feature id.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Clears the matching feature without calling back to otherEnd, since otherEnd started the
     * removal. This keeps the two sides from calling each other again in a loop.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    return basicUnsetRepeatBound(msgs);
                case 3:
                    return basicUnsetBody(msgs);
                case 4:
                    return eBasicSetContainer(null, 4, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative id means the container that held this object through a one-way reference is
        // releasing it.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Tells the current container to drop this object, choosing the container's feature from how
     * this object is held.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 4:
                    return eContainer.eInverseRemove(this, 8, MappingRoutine.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Negative container feature ids are converted back. If eContainerFeatureID is
        // EOPPOSITE_FEATURE_BASE minus 3, the container receives EOPPOSITE_FEATURE_BASE minus that
        // value, which is 3, its own feature id.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Reflective read by feature id. resolve only reaches the dynamic fallback, because the typed
     * getters here return their fields directly.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getSourcePath();
            case 1:
                return getTargetNodeLabel();
            case 2:
                return getRepeatBound();
            case 3:
                return getBody();
            case 4:
                return getMappingRoutine();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Each cast assumes newValue matches the feature's type; a value of another type throws
     * ClassCastException before any state changes.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setSourcePath((String) newValue);
                return;
            case 1:
                setTargetNodeLabel((String) newValue);
                return;
            case 2:
                setRepeatBound((TransformMappingItem) newValue);
                return;
            case 3:
                setBody((OutputMessageBody) newValue);
                return;
            case 4:
                setMappingRoutine((MappingRoutine) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * For feature 4, unsetting means detaching from the mapping routine, because the container
     * link has no flag of its own.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                unsetSourcePath();
                return;
            case 1:
                unsetTargetNodeLabel();
                return;
            case 2:
                unsetRepeatBound();
                return;
            case 3:
                unsetBody();
                return;
            case 4:
                setMappingRoutine((MappingRoutine) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Feature 4 counts as set whenever a mapping routine holds this object under that feature.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isSetSourcePath();
            case 1:
                return isSetTargetNodeLabel();
            case 2:
                return isSetRepeatBound();
            case 3:
                return isSetBody();
            case 4:
                return getMappingRoutine() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // A proxy has no loaded state, so only the base description is returned.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (sourcePath: ");
        // The flags separate two cases: an attribute set to null prints "null", while one never
        // set prints "<unset>". Only the two string attributes are shown.
        if (sourcePathESet) result.append(sourcePath); else result.append("<unset>");
        result.append(", targetNodeLabel: ");
        if (targetNodeLabelESet) result.append(targetNodeLabel); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }
}
