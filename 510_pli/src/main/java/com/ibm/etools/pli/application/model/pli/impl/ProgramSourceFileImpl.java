/*
 * Model object for a program source file that owns its process directives, its statements, its
 * resolved include statements and two structure trees, on top of what SourceFileImpl keeps. Every
 * one of these is a containment: adding a child to one of the lists, or setting a structure node,
 * makes this object the child's container, and the EMF runtime calls eInverseRemove here when a
 * child leaves. The three lists are built lazily on first get, so their fields stay null until
 * then. The reflective eGet, eSet, eUnset and eIsSet switch on feature IDs 8 to 12 and hand any
 * other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;
import com.ibm.etools.pli.application.model.pli.ProgramSourceFile;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ProgramSourceFileImpl extends SourceFileImpl implements ProgramSourceFile {

    public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The cached value of the '{@link #getProcessDirectives() <em>Process
     * Directives</em>}' containment reference list. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProcessDirectives()
     * @ordered
     */
    protected EList<ProcessDirective> processDirectives;

    /**
     * The cached value of the '{@link #getStatements() <em>Statements</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getStatements()
     * @ordered
     */
    protected EList<PLINode> statements;

    /**
     * The cached value of the '{@link #getMacroStructure() <em>Macro
     * Structure</em>}' containment reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #getMacroStructure()
     * @ordered
     */
    protected MacroProgramStructureNode macroStructure;

    /**
     * The cached value of the '{@link #getPliStructure() <em>Pli Structure</em>}
     * ' containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getPliStructure()
     * @ordered
     */
    protected ProgramStructureNode pliStructure;

    /**
     * The cached value of the '{@link #getResolvedIncludeStatements()
     * <em>Resolved Include Statements</em>}' containment reference list. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @see #getResolvedIncludeStatements()
     * @ordered
     */
    protected EList<PLINode> resolvedIncludeStatements;

    protected ProgramSourceFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Reflective callers and feature lookups use this EClass to identify the object's type, so
        // it must match the class the feature IDs 8 to 12 are defined on.
        return PLIPackage.Literals.PROGRAM_SOURCE_FILE;
    }

    @Override
    public List<ProcessDirective> getProcessDirectives() {
        // The list is created on first access and bound to feature ID 8, so the list itself sets
        // each added directive's container and sends change notifications under that ID; until
        // then the field is null, which eIsSet treats as unset.
        if (processDirectives == null) {
            processDirectives =
                    new EObjectContainmentEList<ProcessDirective>(ProcessDirective.class, this, 8);
        }
        return processDirectives;
    }

    @Override
    public List<PLINode> getStatements() {
        if (statements == null) {
            // Same lazy creation as the directives list, bound to feature ID 9 so added statements
            // become contained by this file.
            statements = new EObjectContainmentEList<PLINode>(PLINode.class, this, 9);
        }
        return statements;
    }

    @Override
    public MacroProgramStructureNode getMacroStructure() {
        return macroStructure;
    }

    /**
     * Only swaps the field and does not touch the container link of either node; setMacroStructure
     * and eInverseRemove take care of that before or instead of calling this. When listeners are
     * attached it queues a SET notification for feature 10, starting a new chain if msgs was null,
     * and returns the chain for the caller to dispatch.
     */
    public NotificationChain basicSetMacroStructure(MacroProgramStructureNode newMacroStructure, NotificationChain msgs) {
        MacroProgramStructureNode oldMacroStructure = macroStructure;
        macroStructure = newMacroStructure;
        if (eNotificationRequired()) {
            ENotificationImpl notification =
                    new ENotificationImpl(this, Notification.SET, 10, oldMacroStructure, newMacroStructure);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setMacroStructure(MacroProgramStructureNode newMacroStructure) {
        // Reference comparison: the detach and attach steps run only for a different object, while
        // setting the same object again just sends a touch notification (old equals new) when
        // listeners are present.
        if (newMacroStructure != macroStructure) {
            NotificationChain msgs = null;
            // The old node is told it is no longer contained here; EOPPOSITE_FEATURE_BASE - 10
            // marks a containment with no declared opposite feature.
            if (macroStructure != null)
                msgs = ((InternalEObject) macroStructure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
            // eInverseAdd on the new node takes it out of any earlier container before recording
            // this file as its container, so one node cannot sit in two places.
            if (newMacroStructure != null)
                msgs = ((InternalEObject) newMacroStructure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
            // The field is written after both ends are updated, and all queued notifications are
            // dispatched in one go, so listeners never see a half-finished move.
            msgs = basicSetMacroStructure(newMacroStructure, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, newMacroStructure, newMacroStructure));
    }

    @Override
    public ProgramStructureNode getPliStructure() {
        return pliStructure;
    }

    /**
     * Same contract as basicSetMacroStructure, for feature 11: no container handling here, only
     * the field swap and an optional queued SET notification.
     */
    public NotificationChain basicSetPliStructure(ProgramStructureNode newPliStructure, NotificationChain msgs) {
        ProgramStructureNode oldPliStructure = pliStructure;
        pliStructure = newPliStructure;
        if (eNotificationRequired()) {
            ENotificationImpl notification =
                    new ENotificationImpl(this, Notification.SET, 11, oldPliStructure, newPliStructure);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setPliStructure(ProgramStructureNode newPliStructure) {
        // Follows the same detach, attach, set, dispatch order as setMacroStructure, using feature
        // ID 11.
        if (newPliStructure != pliStructure) {
            NotificationChain msgs = null;
            if (pliStructure != null)
                msgs = ((InternalEObject) pliStructure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
            if (newPliStructure != null)
                msgs = ((InternalEObject) newPliStructure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 11, null, msgs);
            msgs = basicSetPliStructure(newPliStructure, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, newPliStructure, newPliStructure));
    }

    @Override
    public List<PLINode> getResolvedIncludeStatements() {
        // Lazily created and bound to feature ID 12, so resolved include statements added here are
        // owned by this file.
        if (resolvedIncludeStatements == null) {
            resolvedIncludeStatements =
                    new EObjectContainmentEList<PLINode>(PLINode.class, this, 12);
        }
        return resolvedIncludeStatements;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Runs when a child contained here is moved or removed from elsewhere: list features drop
        // the child with basicRemove, which avoids a second inverse call, and single-valued
        // features are cleared through the basic setters, which queue notifications on msgs
        // without dispatching them.
        switch(featureID) {
        case 8:
            return ((InternalEList<?>) getProcessDirectives()).basicRemove(otherEnd, msgs);
        case 9:
            return ((InternalEList<?>) getStatements()).basicRemove(otherEnd, msgs);
        case 10:
            return basicSetMacroStructure(null, msgs);
        case 11:
            return basicSetPliStructure(null, msgs);
        case 12:
            return ((InternalEList<?>) getResolvedIncludeStatements()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch(featureID) {
        case 8:
            return getProcessDirectives();
        case 9:
            return getStatements();
        case 10:
            return getMacroStructure();
        case 11:
            return getPliStructure();
        case 12:
            return getResolvedIncludeStatements();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        // For list features newValue must be a Collection, or the cast throws ClassCastException;
        // the list is cleared first so the result holds exactly the given elements, e.g. setting
        // statements to [a, b] on a file holding [c] leaves [a, b] and c no longer contained here.
        switch(featureID) {
        case 8:
            getProcessDirectives().clear();
            getProcessDirectives().addAll((Collection<? extends ProcessDirective>) newValue);
            return;
        case 9:
            getStatements().clear();
            getStatements().addAll((Collection<? extends PLINode>) newValue);
            return;
        // Goes through the public setter so container links and notifications are handled; null is
        // accepted and detaches the current node.
        case 10:
            setMacroStructure((MacroProgramStructureNode) newValue);
            return;
        case 11:
            setPliStructure((ProgramStructureNode) newValue);
            return;
        case 12:
            getResolvedIncludeStatements().clear();
            getResolvedIncludeStatements().addAll((Collection<? extends PLINode>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting empties lists and nulls the structure nodes, which is exactly the state eIsSet
        // reports as not set.
        switch(featureID) {
        case 8:
            getProcessDirectives().clear();
            return;
        case 9:
            getStatements().clear();
            return;
        case 10:
            setMacroStructure((MacroProgramStructureNode) null);
            return;
        case 11:
            setPliStructure((ProgramStructureNode) null);
            return;
        case 12:
            getResolvedIncludeStatements().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A list counts as set only when it exists and is non-empty, so a list that was read but
        // never filled reports unset; structure nodes count as set when non-null.
        switch(featureID) {
        case 8:
            return processDirectives != null && !processDirectives.isEmpty();
        case 9:
            return statements != null && !statements.isEmpty();
        case 10:
            return macroStructure != null;
        case 11:
            return pliStructure != null;
        case 12:
            return resolvedIncludeStatements != null && !resolvedIncludeStatements.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ProgramSourceFileImpl
