/*
 * Holds one library configuration made of four optional contained parts: file mappings, taglib
 * dependencies, a web.xml edit and a faces config, numbered as features 0 to 3. Each setter
 * releases the old part, claims the new one, swaps the field through its basicSet method and
 * dispatches the gathered notifications together. eInverseRemove clears a field when its part is
 * taken by another container. eGet, eSet, eUnset and eIsSet give EMF access to the same four
 * fields by feature number.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.FacesConfigType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.LibraryConfigType;
import com.ibm.etools.jsf.library.emf.MappingsType;
import com.ibm.etools.jsf.library.emf.TaglibDependencyType;
import com.ibm.etools.jsf.library.emf.WebXmlEditType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Library Config Type</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.LibraryConfigTypeImpl#getFileMappings <em>File Mappings</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.LibraryConfigTypeImpl#getTaglibDependencies <em>Taglib Dependencies</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.LibraryConfigTypeImpl#getWebXmlEdit <em>Web Xml Edit</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.library.emf.impl.LibraryConfigTypeImpl#getFacesConfig <em>Faces Config</em>}</li>
 *   </ul>
 */
public class LibraryConfigTypeImpl extends EObjectImpl implements LibraryConfigType {
    /**
     * The cached value of the '{@link #getFileMappings() <em>File Mappings</em>}' containment reference.
     * @see #getFileMappings()
     */
    protected MappingsType fileMappings;

    /**
     * The cached value of the '{@link #getTaglibDependencies() <em>Taglib Dependencies</em>}' containment reference.
     * @see #getTaglibDependencies()
     */
    protected TaglibDependencyType taglibDependencies;

    /**
     * The cached value of the '{@link #getWebXmlEdit() <em>Web Xml Edit</em>}' containment reference.
     * @see #getWebXmlEdit()
     */
    protected WebXmlEditType webXmlEdit;

    /**
     * The cached value of the '{@link #getFacesConfig() <em>Faces Config</em>}' containment reference.
     * @see #getFacesConfig()
     */
    protected FacesConfigType facesConfig;

    /**
     * Protected, so instances come from subclasses or package code. All four parts start as null.
     */
    protected LibraryConfigTypeImpl() {
        super();
    }

    /**
     * Names the EClass whose feature order has to match the numbers 0 to 3 used throughout this
     * class.
     */
    @Override
	protected EClass eStaticClass() {
        return FacesLibraryPackage.Literals.LIBRARY_CONFIG_TYPE;
    }

    @Override
	public MappingsType getFileMappings() {
        return fileMappings;
    }

    /**
     * Changes only the field and records a SET for feature 0 on msgs, creating the chain when msgs
     * is null. Neither part's container link is touched, and dispatching the chain is left to the
     * caller.
     */
    public NotificationChain basicSetFileMappings(MappingsType newFileMappings, NotificationChain msgs) {
        MappingsType oldFileMappings = fileMappings;
        fileMappings = newFileMappings;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldFileMappings, newFileMappings);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Detaches the old part before attaching the new one and swaps the field afterwards, so one
     * dispatch delivers every change. EOPPOSITE_FEATURE_BASE - 0 tells each part it is held
     * through feature 0 with no opposite reference. Passing the part already held, or null when
     * the field is already null, moves nothing but still sends a SET with equal old and new
     * values.
     */
    @Override
	public void setFileMappings(MappingsType newFileMappings) {
        if (newFileMappings != fileMappings) {
            NotificationChain msgs = null;
            if (fileMappings != null)
                msgs = ((InternalEObject)fileMappings).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            if (newFileMappings != null)
                msgs = ((InternalEObject)newFileMappings).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
            msgs = basicSetFileMappings(newFileMappings, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newFileMappings, newFileMappings));
    }

    @Override
	public TaglibDependencyType getTaglibDependencies() {
        return taglibDependencies;
    }

    /**
     * Same as basicSetFileMappings, using feature number 1.
     */
    public NotificationChain basicSetTaglibDependencies(TaglibDependencyType newTaglibDependencies, NotificationChain msgs) {
        TaglibDependencyType oldTaglibDependencies = taglibDependencies;
        taglibDependencies = newTaglibDependencies;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldTaglibDependencies, newTaglibDependencies);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same detach, attach, swap, dispatch order as setFileMappings, using EOPPOSITE_FEATURE_BASE -
     * 1.
     */
    @Override
	public void setTaglibDependencies(TaglibDependencyType newTaglibDependencies) {
        if (newTaglibDependencies != taglibDependencies) {
            NotificationChain msgs = null;
            if (taglibDependencies != null)
                msgs = ((InternalEObject)taglibDependencies).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            if (newTaglibDependencies != null)
                msgs = ((InternalEObject)newTaglibDependencies).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
            msgs = basicSetTaglibDependencies(newTaglibDependencies, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newTaglibDependencies, newTaglibDependencies));
    }

    @Override
	public WebXmlEditType getWebXmlEdit() {
        return webXmlEdit;
    }

    /**
     * Same as basicSetFileMappings, using feature number 2.
     */
    public NotificationChain basicSetWebXmlEdit(WebXmlEditType newWebXmlEdit, NotificationChain msgs) {
        WebXmlEditType oldWebXmlEdit = webXmlEdit;
        webXmlEdit = newWebXmlEdit;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldWebXmlEdit, newWebXmlEdit);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same pattern as setFileMappings, using EOPPOSITE_FEATURE_BASE - 2 and feature 2.
     */
    @Override
	public void setWebXmlEdit(WebXmlEditType newWebXmlEdit) {
        if (newWebXmlEdit != webXmlEdit) {
            NotificationChain msgs = null;
            if (webXmlEdit != null)
                msgs = ((InternalEObject)webXmlEdit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            if (newWebXmlEdit != null)
                msgs = ((InternalEObject)newWebXmlEdit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
            msgs = basicSetWebXmlEdit(newWebXmlEdit, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, newWebXmlEdit, newWebXmlEdit));
    }

    @Override
	public FacesConfigType getFacesConfig() {
        return facesConfig;
    }

    /**
     * Same as basicSetFileMappings, using feature number 3.
     */
    public NotificationChain basicSetFacesConfig(FacesConfigType newFacesConfig, NotificationChain msgs) {
        FacesConfigType oldFacesConfig = facesConfig;
        facesConfig = newFacesConfig;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldFacesConfig, newFacesConfig);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same pattern as setFileMappings, using EOPPOSITE_FEATURE_BASE - 3 and feature 3.
     */
    @Override
	public void setFacesConfig(FacesConfigType newFacesConfig) {
        if (newFacesConfig != facesConfig) {
            NotificationChain msgs = null;
            if (facesConfig != null)
                msgs = ((InternalEObject)facesConfig).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newFacesConfig != null)
                msgs = ((InternalEObject)newFacesConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicSetFacesConfig(newFacesConfig, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newFacesConfig, newFacesConfig));
    }

    /**
     * Runs when a contained part is moved to another owner. Only this field is nulled, through the
     * matching basicSet method, and the chain is returned undispatched. Ids outside 0 to 3 go to
     * the superclass.
     */
    @Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0: // fileMappings
                return basicSetFileMappings(null, msgs);
            case 1: // taglibDependencies
                return basicSetTaglibDependencies(null, msgs);
            case 2: // webXmlEdit
                return basicSetWebXmlEdit(null, msgs);
            case 3: // facesConfig
                return basicSetFacesConfig(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Returns the stored part for ids 0 to 3; resolve and coreType make no difference for them.
     * Other ids go to the superclass.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0: // fileMappings
                return getFileMappings();
            case 1: // taglibDependencies
                return getTaglibDependencies();
            case 2: // webXmlEdit
                return getWebXmlEdit();
            case 3: // facesConfig
                return getFacesConfig();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts and calls the typed setter, so containment moves and notifications match direct calls.
     * A null value detaches the current part, and a value of the wrong type fails at the cast.
     */
    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0: // fileMappings
                setFileMappings((MappingsType)newValue);
                return;
            case 1: // taglibDependencies
                setTaglibDependencies((TaglibDependencyType)newValue);
                return;
            case 2: // webXmlEdit
                setWebXmlEdit((WebXmlEditType)newValue);
                return;
            case 3: // facesConfig
                setFacesConfig((FacesConfigType)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting is the same as setting null: the part is detached, a SET is sent, and eIsSet then
     * reports false for that id.
     */
    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 0: // fileMappings
                setFileMappings((MappingsType)null);
                return;
            case 1: // taglibDependencies
                setTaglibDependencies((TaglibDependencyType)null);
                return;
            case 2: // webXmlEdit
                setWebXmlEdit((WebXmlEditType)null);
                return;
            case 3: // facesConfig
                setFacesConfig((FacesConfigType)null);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * A part counts as set only when it is present. There is no separate flag, so null and "never
     * assigned" read the same.
     */
    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0: // fileMappings
                return fileMappings != null;
            case 1: // taglibDependencies
                return taglibDependencies != null;
            case 2: // webXmlEdit
                return webXmlEdit != null;
            case 3: // facesConfig
                return facesConfig != null;
        }
        return super.eIsSet(featureID);
    }

} // LibraryConfigTypeImpl
