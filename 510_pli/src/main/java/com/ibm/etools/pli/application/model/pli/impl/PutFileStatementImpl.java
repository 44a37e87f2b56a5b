/*
 * Model node for a PUT statement with a file, owning two optional single-valued children, a stream
 * file option and a stream control option, on top of PutStatementImpl. Both are containments
 * changed through setFile and setControlOption, which detach the old child, attach the new one,
 * write the field and then dispatch the batched notifications. The reflective methods map feature
 * IDs 10 and 11 to these two children and pass every other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PutFileStatement;
import com.ibm.etools.pli.application.model.pli.StreamControlOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class PutFileStatementImpl extends PutStatementImpl implements PutFileStatement {

    public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The cached value of the '{@link #getFile() <em>File</em>}' containment
     * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getFile()
     * @ordered
     */
    protected StreamFileOption file;

    /**
     * The cached value of the '{@link #getControlOption() <em>Control
     * Option</em>}' containment reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getControlOption()
     * @ordered
     */
    protected StreamControlOption controlOption;

    protected PutFileStatementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.PUT_FILE_STATEMENT;
    }

    @Override
    public StreamFileOption getFile() {
        return file;
    }

    /**
     * Swaps the field without changing either option's container link; when listeners are attached
     * it queues a SET notification for feature 10 onto msgs, starting a chain if msgs was null,
     * and returns it for the caller to dispatch.
     */
    public NotificationChain basicSetFile(StreamFileOption newFile, NotificationChain msgs) {
        StreamFileOption oldFile = file;
        file = newFile;
        if (eNotificationRequired()) {
            ENotificationImpl notification =
                    new ENotificationImpl(this, Notification.SET, 10, oldFile, newFile);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setFile(StreamFileOption newFile) {
        // Reference comparison: only a different object goes through detach and attach, while
        // setting the same option again just sends a touch notification when listeners are
        // present.
        if (newFile != file) {
            NotificationChain msgs = null;
            // The old option is told it is no longer contained here; EOPPOSITE_FEATURE_BASE - 10
            // marks a containment with no declared opposite feature.
            if (file != null)
                msgs = ((InternalEObject) file).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
            // eInverseAdd removes the new option from any earlier container before recording this
            // statement as its owner.
            if (newFile != null)
                msgs = ((InternalEObject) newFile).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
            // The field is written only after both ends are updated, and all queued notifications
            // go out together.
            msgs = basicSetFile(newFile, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, newFile, newFile));
    }

    @Override
    public StreamControlOption getControlOption() {
        return controlOption;
    }

    /**
     * Same contract as basicSetFile, for feature 11: field swap plus an optional queued SET
     * notification, with no container handling.
     */
    public NotificationChain basicSetControlOption(StreamControlOption newControlOption, NotificationChain msgs) {
        StreamControlOption oldControlOption = controlOption;
        controlOption = newControlOption;
        if (eNotificationRequired()) {
            ENotificationImpl notification =
                    new ENotificationImpl(this, Notification.SET, 11, oldControlOption, newControlOption);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setControlOption(StreamControlOption newControlOption) {
        // Follows the same detach, attach, set, dispatch order as setFile, using feature ID 11.
        if (newControlOption != controlOption) {
            NotificationChain msgs = null;
            if (controlOption != null)
                msgs = ((InternalEObject) controlOption).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
            if (newControlOption != null)
                msgs = ((InternalEObject) newControlOption).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
            msgs = basicSetControlOption(newControlOption, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, newControlOption, newControlOption));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called when an owned option is moved to another container; the basic setters null the
        // field and queue notifications on msgs without dispatching them or touching the leaving
        // option again.
        switch(featureID) {
        case 10:
            return basicSetFile(null, msgs);
        case 11:
            return basicSetControlOption(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch(featureID) {
        case 10:
            return getFile();
        case 11:
            return getControlOption();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Casts to the option type, so a value of another type throws ClassCastException; null is
        // allowed and detaches the current option.
        switch(featureID) {
        case 10:
            setFile((StreamFileOption) newValue);
            return;
        case 11:
            setControlOption((StreamControlOption) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch(featureID) {
        // Unsetting nulls the option through the public setter, so the old child is detached and
        // listeners are told.
        case 10:
            setFile((StreamFileOption) null);
            return;
        case 11:
            setControlOption((StreamControlOption) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // An option counts as set whenever its field is non-null.
        switch(featureID) {
        case 10:
            return file != null;
        case 11:
            return controlOption != null;
        }
        return super.eIsSet(featureID);
    }

} //PutFileStatementImpl
