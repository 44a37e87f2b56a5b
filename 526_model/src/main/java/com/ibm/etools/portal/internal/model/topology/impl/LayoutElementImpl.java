/*
 * Represents a layout element in the topology model as an EMF object. It holds three string
 * attributes (keyword, parent tree, unique name), two single contained children (title,
 * description) and two containment lists (parameters, containers). Setters store the value and
 * send SET notifications when listeners need them; title and description setters also detach the
 * old child and attach the new one, with all notifications dispatched as one chain. The reflective
 * eGet, eSet, eUnset and eIsSet switch on feature IDs 0 to 6, and each feature keeps the same ID
 * in those switches, in notifications and in eInverseRemove.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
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
 * An implementation of the model object '<em><b>Layout Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getTitle
 * <em>Title</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getParameter
 * <em>Parameter</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getContainer
 * <em>Container</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getKeyword
 * <em>Keyword</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getParentTree
 * <em>Parent Tree</em>}</li>
 * <li>{@link com.ibm.etools.portal.internal.model.topology.impl.LayoutElementImpl#getUniqueName
 * <em>Unique Name</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class LayoutElementImpl extends EObjectImpl implements LayoutElement {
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
     * The cached value of the '{@link #getParameter() <em>Parameter</em>}'
     * containment reference list.
     * 
     * @see #getParameter()
     */
    protected EList parameter = null;

    /**
     * The cached value of the '{@link #getContainer() <em>Container</em>}'
     * containment reference list.
     * 
     * @see #getContainer()
     */
    protected EList container = null;

    /**
     * The default value of the '{@link #getKeyword() <em>Keyword</em>}'
     * attribute.
     * 
     * @see #getKeyword()
     */
    protected static final String KEYWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyword() <em>Keyword</em>}'
     * attribute.
     * 
     * @see #getKeyword()
     */
    protected String keyword = KEYWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getParentTree() <em>Parent Tree</em>}'
     * attribute.
     * 
     * @see #getParentTree()
     */
    protected static final String PARENT_TREE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParentTree() <em>Parent Tree</em>}'
     * attribute.
     * 
     * @see #getParentTree()
     */
    protected String parentTree = PARENT_TREE_EDEFAULT;

    /**
     * The default value of the '{@link #getUniqueName() <em>Unique Name</em>}'
     * attribute.
     * 
     * @see #getUniqueName()
     */
    protected static final String UNIQUE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUniqueName() <em>Unique Name</em>}'
     * attribute.
     * 
     * @see #getUniqueName()
     */
    protected String uniqueName = UNIQUE_NAME_EDEFAULT;

    /**
     * Protected, so only the package and subclasses can create instances; all features start null
     * and both lists are created on first use.
     */
    protected LayoutElementImpl() {
        super();
    }

    /**
     * Supplies the metaclass that reflective access uses to turn an EStructuralFeature into the
     * IDs 0 to 6 used below.
     */
    protected EClass eStaticClass() {
        return TopologyPackage.eINSTANCE.getLayoutElement();
    }

    public Title getTitle() {
        return title;
    }

    /**
     * Swaps the field without touching the child's container link, then adds a SET notification
     * with feature ID 0 to msgs, or starts the chain if msgs is null. The caller is responsible
     * for dispatching the returned chain.
     */
    public NotificationChain basicSetTitle(Title newTitle,
            NotificationChain msgs) {
        Title oldTitle = title;
        title = newTitle;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    0, oldTitle,
                    newTitle);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Runs in a fixed order: detach the old title from this container, attach the new one (EMF
     * also removes it from any previous container), store it through basicSetTitle, then dispatch
     * the collected chain once. Example: replacing A with B clears A's container, sets B's, then
     * records SET A to B. Passing the current title only sends a SET whose old and new values are
     * the same.
     */
    public void setTitle(Title newTitle) {
        if (newTitle != title) {
            NotificationChain msgs = null;
            if (title != null)
                msgs = ((InternalEObject) title).eInverseRemove(
                        this,
                        EOPPOSITE_FEATURE_BASE
                                - 0,
                        null, msgs);
            // The negative ID EOPPOSITE_FEATURE_BASE minus 0 tells the child it is held through
            // feature 0 of this container.
            if (newTitle != null)
                msgs = ((InternalEObject) newTitle).eInverseAdd(
                        this,
                        EOPPOSITE_FEATURE_BASE
                                - 0,
                        null, msgs);
            msgs = basicSetTitle(newTitle, msgs);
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
     * Same chain building as basicSetTitle, using feature ID 1.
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
     * Same detach, attach, store and single-dispatch sequence as setTitle, with 1 as both the
     * notification ID and the inverse offset.
     */
    public void setDescription(Description newDescription) {
        if (newDescription != description) {
            NotificationChain msgs = null;
            if (description != null)
                msgs = ((InternalEObject) description).eInverseRemove(
                        this,
                        EOPPOSITE_FEATURE_BASE
                                - 1,
                        null, msgs);
            if (newDescription != null)
                msgs = ((InternalEObject) newDescription).eInverseAdd(
                        this,
                        EOPPOSITE_FEATURE_BASE
                                - 1,
                        null, msgs);
            msgs = basicSetDescription(newDescription, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, newDescription,
                    newDescription));
    }

    /**
     * Creates the Parameter containment list on first call with feature ID 2, so the getter never
     * returns null. Added parameters get this object as their container.
     */
    public EList getParameter() {
        if (parameter == null) {
            parameter = new EObjectContainmentEList(Parameter.class,
                    this, 2);
        }
        return parameter;
    }

    /**
     * Lazily created like getParameter, with feature ID 3; note this getter returns the list of
     * contained Container objects, not this object's own container.
     */
    public EList getContainer() {
        if (container == null) {
            container = new EObjectContainmentEList(Container.class, this,
                    3);
        }
        return container;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Plain attribute with feature ID 4: no identity check, so setting the same value still
     * notifies, and null equals the default.
     */
    public void setKeyword(String newKeyword) {
        String oldKeyword = keyword;
        keyword = newKeyword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldKeyword,
                    keyword));
    }

    public String getParentTree() {
        return parentTree;
    }

    /**
     * Attribute setter with feature ID 5; the value is only a string and is not linked to any tree
     * object here.
     */
    public void setParentTree(String newParentTree) {
        String oldParentTree = parentTree;
        parentTree = newParentTree;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5,
                    oldParentTree, parentTree));
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /**
     * Attribute setter with feature ID 6; null restores the default, which eIsSet reports as
     * unset.
     */
    public void setUniqueName(String newUniqueName) {
        String oldUniqueName = uniqueName;
        uniqueName = newUniqueName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6,
                    oldUniqueName, uniqueName));
    }

    /**
     * A non-negative featureID means a child is leaving one of this object's containment features.
     * Title and description are cleared through basicSet so no inverse call loops back, and list
     * members are removed with basicRemove. A negative featureID refers to this object's own
     * container link, which eBasicSetContainer clears. IDs 4 to 6 are attributes and reach the
     * dynamic default.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return basicSetTitle(null, msgs);
                case 1:
                    return basicSetDescription(null, msgs);
                case 2:
                    // Goes through the getter rather than the field so the cast never meets a null
                    // list.
                    return ((InternalEList) getParameter()).basicRemove(
                            otherEnd, msgs);
                case 3:
                    return ((InternalEList) getContainer()).basicRemove(
                            otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID,
                            baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Returns live lists for IDs 2 and 3, so reading them creates the list. The resolve flag only
     * reaches the dynamic fallback.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getTitle();
            case 1:
                return getDescription();
            case 2:
                return getParameter();
            case 3:
                return getContainer();
            case 4:
                return getKeyword();
            case 5:
                return getParentTree();
            case 6:
                return getUniqueName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Lists are replaced as a whole: clear detaches each current child, then addAll attaches the
     * elements of newValue, which must be a Collection. Example: setting parameter to [p1] on a
     * list holding [p0, p1] first empties it, then leaves [p1], and p0 loses its container. A
     * wrong value type throws ClassCastException.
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
                getParameter().clear();
                getParameter().addAll((Collection) newValue);
                return;
            case 3:
                getContainer().clear();
                getContainer().addAll((Collection) newValue);
                return;
            case 4:
                setKeyword((String) newValue);
                return;
            case 5:
                setParentTree((String) newValue);
                return;
            case 6:
                setUniqueName((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Resets every feature to its construction state: null for children and strings, and empty,
     * still non-null lists for parameter and container.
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
                getParameter().clear();
                return;
            case 3:
                getContainer().clear();
                return;
            case 4:
                setKeyword(KEYWORD_EDEFAULT);
                return;
            case 5:
                setParentTree(PARENT_TREE_EDEFAULT);
                return;
            case 6:
                setUniqueName(UNIQUE_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reads the fields directly so that checking an unread list does not create it. With every
     * default null, each attribute case is a plain non-null test, and an existing but empty list
     * counts as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return title != null;
            case 1:
                return description != null;
            case 2:
                return parameter != null && !parameter.isEmpty();
            case 3:
                return container != null && !container.isEmpty();
            case 4:
                return KEYWORD_EDEFAULT == null ? keyword != null
                        : !KEYWORD_EDEFAULT.equals(keyword);
            case 5:
                return PARENT_TREE_EDEFAULT == null ? parentTree != null
                        : !PARENT_TREE_EDEFAULT.equals(parentTree);
            case 6:
                return UNIQUE_NAME_EDEFAULT == null ? uniqueName != null
                        : !UNIQUE_NAME_EDEFAULT.equals(uniqueName);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy returns only the base text. Otherwise keyword, parentTree and uniqueName are
     * appended in that order, with null printed as null; children and lists are not shown.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (keyword: ");
        result.append(keyword);
        result.append(", parentTree: ");
        result.append(parentTree);
        result.append(", uniqueName: ");
        result.append(uniqueName);
        result.append(')');
        return result.toString();
    }

} //LayoutElementImpl
