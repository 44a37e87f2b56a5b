/*
 * Represents the top-level portal topology as an EMF object. It holds four string attributes
 * (about page, PAA reference, app ID, version), four single contained children (title,
 * description, application tree, layout tree) and two containment lists (requires, navigation
 * elements). Setters store the value and send SET notifications when listeners need them; setters
 * for contained children also detach the old child and attach the new one, collecting all
 * notifications into one chain that is dispatched at the end. The reflective eGet, eSet, eUnset
 * and eIsSet switch on a numeric feature ID and delegate to the typed accessors. Each feature
 * keeps the same ID, 0 for title through 9 for version, in the notifications, in these switches
 * and in eInverseRemove.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Ibm Portal Topology</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getTitle
 * <em>Title</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getAboutPage
 * <em>About Page</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getPAARef
 * <em>PAA Ref</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getRequires
 * <em>Requires</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getApplicationTree
 * <em>Application Tree</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getLayoutTree
 * <em>Layout Tree</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getNavigationElement
 * <em>Navigation Element</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getAppID
 * <em>App ID</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.IbmPortalTopologyImpl#getVersion
 * <em>Version</em>}</li>
 * </ul>
 * </p>
 *
 */
public class IbmPortalTopologyImpl extends EObjectImpl implements
        IbmPortalTopology {
    /**
     * The cached value of the '{@link #getTitle() <em>Title</em>}' containment
     * reference.
     * 
     * @see #getTitle()
     */
    protected Title title = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}'
     * containment reference.
     * 
     * @see #getDescription()
     */
    protected Description description = null;

    /**
     * The default value of the '{@link #getAboutPage() <em>About Page</em>}'
     * attribute.
     * 
     * @see #getAboutPage()
     */
    protected static final String ABOUT_PAGE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAboutPage() <em>About Page</em>}'
     * attribute.
     * 
     * @see #getAboutPage()
     */
    protected String aboutPage = ABOUT_PAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getPAARef() <em>PAA Ref</em>}'
     * attribute.
     * 
     * @see #getPAARef()
     */
    protected static final String PAA_REF_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPAARef() <em>PAA Ref</em>}'
     * attribute.
     * 
     * @see #getPAARef()
     */
    protected String pAARef = PAA_REF_EDEFAULT;

    /**
     * The cached value of the '{@link #getRequires() <em>Requires</em>}'
     * containment reference list.
     * 
     * @see #getRequires()
     */
    protected EList requires = null;

    /**
     * The cached value of the '{@link #getApplicationTree()
     * <em>Application Tree</em>}' containment reference.
     * 
     * @see #getApplicationTree()
     */
    protected ApplicationTree applicationTree = null;

    /**
     * The cached value of the '{@link #getLayoutTree() <em>Layout Tree</em>}'
     * containment reference.
     * 
     * @see #getLayoutTree()
     */
    protected LayoutTree layoutTree = null;

    /**
     * The cached value of the '{@link #getNavigationElement()
     * <em>Navigation Element</em>}' containment reference list.
     * 
     * @see #getNavigationElement()
     */
    protected EList navigationElement = null;

    /**
     * The default value of the '{@link #getAppID() <em>App ID</em>}'
     * attribute.
     * 
     * @see #getAppID()
     */
    protected static final String APP_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAppID() <em>App ID</em>}' attribute.
     * 
     * @see #getAppID()
     */
    protected String appID = APP_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getVersion() <em>Version</em>}'
     * attribute.
     * 
     * @see #getVersion()
     */
    protected static final String VERSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getVersion() <em>Version</em>}'
     * attribute.
     * 
     * @see #getVersion()
     */
    protected String version = VERSION_EDEFAULT;

    /**
     * Protected, so only the package and subclasses can create instances; every feature starts
     * null and neither list exists yet.
     */
    protected IbmPortalTopologyImpl() {
        super();
    }

    /**
     * Supplies the metaclass that reflective access uses to map an EStructuralFeature to the
     * numeric IDs handled in the switches below.
     */
    protected EClass eStaticClass() {
        return TopologyPackage.eINSTANCE.getIbmPortalTopology();
    }

    public Title getTitle() {
        return title;
    }

    /**
     * Swaps the field without touching the child's container link; setTitle and eInverseRemove
     * call it after dealing with that side themselves. When a notification is needed, the SET with
     * feature ID 0 becomes the chain if msgs is null, or is added to it. The caller must dispatch
     * the returned chain, because nothing is sent here.
     */
    public NotificationChain basicSetTitle(Title newTitle,
            NotificationChain msgs) {
        Title oldTitle = title;
        title = newTitle;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET, 0,
                    oldTitle, newTitle);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Replacing the title runs three steps in this order: detach the old child from this
     * container, attach the new one (EMF also takes it out of any previous container), then store
     * it. Every notification from those steps goes into one chain that is dispatched once, so
     * listeners see the finished state. Example: replacing A with B clears A's container, sets B's
     * container to this, then records SET A to B here. Passing the current title skips all of that
     * and only sends a SET whose old and new values are the same.
     */
    public void setTitle(Title newTitle) {
        if (newTitle != title) {
            NotificationChain msgs = null;
            // EOPPOSITE_FEATURE_BASE minus the feature ID gives a negative ID that tells the child
            // it is held through feature 0 of its container; the negative branch of eInverseRemove
            // handles the same kind of ID for this object's own container.
            if (title != null)
                msgs = ((InternalEObject) title).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - 0,
                        null, msgs);
            if (newTitle != null)
                msgs = ((InternalEObject) newTitle).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - 0,
                        null, msgs);
            msgs = basicSetTitle(newTitle, msgs);
            // The chain is still null when no listener is attached and neither inverse call
            // produced a notification, so there is nothing to dispatch.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, newTitle,
                    newTitle));
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Same pattern as basicSetTitle, with feature ID 1; the returned chain must still be
     * dispatched by the caller.
     */
    public NotificationChain basicSetDescription(Description newDescription,
            NotificationChain msgs) {
        Description oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    1,
                    oldDescription, newDescription);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same detach, attach, store and single-dispatch sequence as setTitle, using 1 both as the
     * notification ID and inside the negative inverse ID.
     */
    public void setDescription(Description newDescription) {
        if (newDescription != description) {
            NotificationChain msgs = null;
            if (description != null)
                msgs = ((InternalEObject) description).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE
                                - 1,
                        null, msgs);
            if (newDescription != null)
                msgs = ((InternalEObject) newDescription).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE
                                - 1,
                        null, msgs);
            msgs = basicSetDescription(newDescription, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    newDescription, newDescription));
    }

    public String getAboutPage() {
        return aboutPage;
    }

    /**
     * A plain attribute, with no identity check: setting the same string again still notifies,
     * with feature ID 2. Null is accepted and equals the default.
     */
    public void setAboutPage(String newAboutPage) {
        String oldAboutPage = aboutPage;
        aboutPage = newAboutPage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldAboutPage,
                    aboutPage));
    }

    public String getPAARef() {
        return pAARef;
    }

    /**
     * Works like setAboutPage with feature ID 3, so eIsSet treats any non-null value as set.
     */
    public void setPAARef(String newPAARef) {
        String oldPAARef = pAARef;
        pAARef = newPAARef;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldPAARef,
                    pAARef));
    }

    /**
     * Creates the containment list on first call with feature ID 4, so the getter never returns
     * null. Adding a Requires object makes this object its container, and an empty list still
     * counts as unset in eIsSet.
     */
    public EList getRequires() {
        if (requires == null) {
            requires = new EObjectContainmentEList(Requires.class, this,
                    4);
        }
        return requires;
    }

    public ApplicationTree getApplicationTree() {
        return applicationTree;
    }

    /**
     * Same field swap and chain building as basicSetTitle, with feature ID 5.
     */
    public NotificationChain basicSetApplicationTree(
            ApplicationTree newApplicationTree, NotificationChain msgs) {
        ApplicationTree oldApplicationTree = applicationTree;
        applicationTree = newApplicationTree;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    5,
                    oldApplicationTree, newApplicationTree);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same sequence as setTitle for feature 5: detach the old tree, attach the new one, store it,
     * then dispatch once.
     */
    public void setApplicationTree(ApplicationTree newApplicationTree) {
        if (newApplicationTree != applicationTree) {
            NotificationChain msgs = null;
            if (applicationTree != null)
                msgs = ((InternalEObject) applicationTree).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE
                                - 5,
                        null, msgs);
            if (newApplicationTree != null)
                msgs = ((InternalEObject) newApplicationTree).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE
                                - 5,
                        null, msgs);
            msgs = basicSetApplicationTree(newApplicationTree, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5,
                    newApplicationTree, newApplicationTree));
    }

    public LayoutTree getLayoutTree() {
        return layoutTree;
    }

    /**
     * Same field swap and chain building as basicSetTitle, with feature ID 6.
     */
    public NotificationChain basicSetLayoutTree(LayoutTree newLayoutTree,
            NotificationChain msgs) {
        LayoutTree oldLayoutTree = layoutTree;
        layoutTree = newLayoutTree;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    6,
                    oldLayoutTree, newLayoutTree);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same sequence as setTitle for feature 6; passing the current tree only sends a SET with old
     * and new values equal.
     */
    public void setLayoutTree(LayoutTree newLayoutTree) {
        if (newLayoutTree != layoutTree) {
            NotificationChain msgs = null;
            if (layoutTree != null)
                msgs = ((InternalEObject) layoutTree).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE
                                - 6,
                        null, msgs);
            if (newLayoutTree != null)
                msgs = ((InternalEObject) newLayoutTree).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE
                                - 6,
                        null, msgs);
            msgs = basicSetLayoutTree(newLayoutTree, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6,
                    newLayoutTree, newLayoutTree));
    }

    /**
     * Created lazily like getRequires, with feature ID 7, so callers always receive a live list
     * whose added elements get this object as their container.
     */
    public EList getNavigationElement() {
        if (navigationElement == null) {
            navigationElement = new EObjectContainmentEList(
                    NavigationElement.class,
                    this,
                    7);
        }
        return navigationElement;
    }

    public String getAppID() {
        return appID;
    }

    /**
     * Attribute setter with feature ID 8; it notifies even when the value does not change.
     */
    public void setAppID(String newAppID) {
        String oldAppID = appID;
        appID = newAppID;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, oldAppID,
                    appID));
    }

    public String getVersion() {
        return version;
    }

    /**
     * Attribute setter with feature ID 9; null restores the default that eIsSet treats as unset.
     */
    public void setVersion(String newVersion) {
        String oldVersion = version;
        version = newVersion;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, oldVersion,
                    version));
    }

    /**
     * Runs on this object when a child leaves one of its containment features, or when this object
     * leaves its own container. A non-negative featureID names one of this object's features.
     * Single children are cleared through basicSet, so the call does not loop back to the child,
     * and list children are removed with basicRemove. A negative featureID refers to this object's
     * own container link, which eBasicSetContainer clears. IDs 2, 3, 8 and 9 are attributes and
     * fall to the dynamic default.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return basicSetTitle(null, msgs);
                case 1:
                    return basicSetDescription(null, msgs);
                case 4:
                    // Goes through getRequires rather than the field so the cast never meets a
                    // null list, even if the list has not been read yet.
                    return ((InternalEList) getRequires()).basicRemove(otherEnd,
                            msgs);
                case 5:
                    return basicSetApplicationTree(null, msgs);
                case 6:
                    return basicSetLayoutTree(null, msgs);
                case 7:
                    return ((InternalEList) getNavigationElement()).basicRemove(
                            otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID,
                            baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Maps the feature to its ID and returns the typed value. Lists come back live, so reading
     * feature 4 or 7 creates them. The resolve flag only reaches the dynamic fallback, because
     * none of the cases here resolve anything.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getTitle();
            case 1:
                return getDescription();
            case 2:
                return getAboutPage();
            case 3:
                return getPAARef();
            case 4:
                return getRequires();
            case 5:
                return getApplicationTree();
            case 6:
                return getLayoutTree();
            case 7:
                return getNavigationElement();
            case 8:
                return getAppID();
            case 9:
                return getVersion();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Lists are replaced as a whole: clear detaches every current child, then addAll adds the
     * elements of newValue, which must be a Collection. Example: eSet on requires with [r1, r2],
     * when the list holds [r0], leaves [r1, r2], and r0 no longer has a container. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setTitle((Title) newValue);
                return;
            case 1:
                setDescription((Description) newValue);
                return;
            case 2:
                setAboutPage((String) newValue);
                return;
            case 3:
                setPAARef((String) newValue);
                return;
            case 4:
                getRequires().clear();
                getRequires().addAll((Collection) newValue);
                return;
            case 5:
                setApplicationTree((ApplicationTree) newValue);
                return;
            case 6:
                setLayoutTree((LayoutTree) newValue);
                return;
            case 7:
                getNavigationElement().clear();
                getNavigationElement().addAll((Collection) newValue);
                return;
            case 8:
                setAppID((String) newValue);
                return;
            case 9:
                setVersion((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Returns each feature to its state after construction: null for children and attributes
     * (every default here is null) and empty for lists. Lists are cleared, not dropped, so they
     * stay non-null after an unset.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setTitle((Title) null);
                return;
            case 1:
                setDescription((Description) null);
                return;
            case 2:
                setAboutPage(ABOUT_PAGE_EDEFAULT);
                return;
            case 3:
                setPAARef(PAA_REF_EDEFAULT);
                return;
            case 4:
                getRequires().clear();
                return;
            case 5:
                setApplicationTree((ApplicationTree) null);
                return;
            case 6:
                setLayoutTree((LayoutTree) null);
                return;
            case 7:
                getNavigationElement().clear();
                return;
            case 8:
                setAppID(APP_ID_EDEFAULT);
                return;
            case 9:
                setVersion(VERSION_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reads the fields directly instead of the getters, so checking a list that was never read
     * does not create it. Because every default is null, each attribute case reduces to a non-null
     * test.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return title != null;
            case 1:
                return description != null;
            case 2:
                return ABOUT_PAGE_EDEFAULT == null ? aboutPage != null
                        : !ABOUT_PAGE_EDEFAULT.equals(aboutPage);
            case 3:
                return PAA_REF_EDEFAULT == null ? pAARef != null : !PAA_REF_EDEFAULT
                        .equals(pAARef);
            case 4:
                return requires != null && !requires.isEmpty();
            case 5:
                return applicationTree != null;
            case 6:
                return layoutTree != null;
            case 7:
                return navigationElement != null && !navigationElement.isEmpty();
            case 8:
                return APP_ID_EDEFAULT == null ? appID != null : !APP_ID_EDEFAULT
                        .equals(appID);
            case 9:
                return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT
                        .equals(version);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy returns only the base text. Otherwise the four string attributes are appended in a
     * fixed order, with null printed as null; contained objects and lists are not shown.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (aboutPage: ");
        result.append(aboutPage);
        result.append(", pAARef: ");
        result.append(pAARef);
        result.append(", appID: ");
        result.append(appID);
        result.append(", version: ");
        result.append(version);
        result.append(')');
        return result.toString();
    }

} //IbmPortalTopologyImpl
