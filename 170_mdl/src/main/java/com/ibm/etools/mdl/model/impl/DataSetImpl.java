/*
 * Implements a model object that holds four plain attributes (name, description, role and a colors
 * table) and ten containment features: seven lazily created lists and three single references to
 * mapping objects. Each feature has a fixed integer ID from 0 to 13. The typed setters use that ID
 * in their notifications, and the reflective eGet, eSet, eUnset, eIsSet and eInverseRemove
 * switches key on it, so the numbering must stay the same everywhere. Single containment
 * references change through a setter that detaches the old child, attaches the new one and stores
 * it through basicSet. All resulting notifications are collected in one chain and dispatched at
 * the end.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DataSourceMapping;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;
import java.util.Hashtable;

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

public class DataSetImpl extends EObjectImpl implements DataSet {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #getRole() <em>Role</em>}' attribute.
     * @see #getRole()
     */
    protected static final String ROLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRole() <em>Role</em>}' attribute.
     * @see #getRole()
     */
    protected String role = ROLE_EDEFAULT;

    /**
     * The default value of the '{@link #getColors() <em>Colors</em>}' attribute.
     * @see #getColors()
     */
    protected static final Hashtable COLORS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getColors() <em>Colors</em>}' attribute.
     * @see #getColors()
     */
    protected Hashtable colors = COLORS_EDEFAULT;

    /**
     * The cached value of the '{@link #getFields() <em>Fields</em>}' containment reference list.
     * @see #getFields()
     */
    protected EList fields = null;

    /**
     * The cached value of the '{@link #getDomainActionDescriptors() <em>Domain Action Descriptors</em>}' containment reference list.
     * @see #getDomainActionDescriptors()
     */
    protected EList domainActionDescriptors = null;

    /**
     * The cached value of the '{@link #getKeyFields() <em>Key Fields</em>}' containment reference list.
     * @see #getKeyFields()
     */
    protected EList keyFields = null;

    /**
     * The cached value of the '{@link #getFieldRoles() <em>Field Roles</em>}' containment reference list.
     * @see #getFieldRoles()
     */
    protected EList fieldRoles = null;

    /**
     * The cached value of the '{@link #getDynamicTables() <em>Dynamic Tables</em>}' containment reference list.
     * @see #getDynamicTables()
     */
    protected EList dynamicTables = null;

    /**
     * The cached value of the '{@link #getDataSetMapping() <em>Data Set Mapping</em>}' containment reference.
     * @see #getDataSetMapping()
     */
    protected DataSetMapping dataSetMapping = null;

    /**
     * The cached value of the '{@link #getDataSetMappings() <em>Data Set Mappings</em>}' containment reference list.
     * @see #getDataSetMappings()
     */
    protected EList dataSetMappings = null;

    /**
     * The cached value of the '{@link #getDataSourceMapping() <em>Data Source Mapping</em>}' containment reference.
     * @see #getDataSourceMapping()
     */
    protected DataSourceMapping dataSourceMapping = null;

    /**
     * The cached value of the '{@link #getExtractFields() <em>Extract Fields</em>}' containment reference list.
     * @see #getExtractFields()
     */
    protected EList extractFields = null;

    /**
     * The cached value of the '{@link #getExtractDataSetMapping() <em>Extract Data Set Mapping</em>}' containment reference.
     * @see #getExtractDataSetMapping()
     */
    protected DataSetMapping extractDataSetMapping = null;

    /**
     * Because the constructor is protected, instances come from subclasses or from code in this
     * package; every field starts null, so no list exists until its getter first runs.
     */
    protected DataSetImpl() {
        super();
    }

    /**
     * EMF uses the metaclass returned here to turn an EStructuralFeature into the integer IDs that
     * the eGet, eSet, eUnset and eIsSet switches key on.
     */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getDataSet();
    }

    public String getName() {
        return name;
    }

    /**
     * The old value is captured before the overwrite so the SET notification can carry both
     * values; it is built only when eNotificationRequired reports listeners, and it is sent even
     * when the new name equals the old one.
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same pattern as setName, reporting under feature ID 1.
     */
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
    }

    public String getRole() {
        return role;
    }

    /**
     * Same pattern as setName, reporting under feature ID 2.
     */
    public void setRole(String newRole) {
        String oldRole = role;
        role = newRole;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRole, role));
    }

    public Hashtable getColors() {
        return colors;
    }

    /**
     * The table passed in is stored as is, so later changes made to its entries produce no
     * notification; only replacing the whole table reports a SET under feature ID 3.
     */
    public void setColors(Hashtable newColors) {
        Hashtable oldColors = colors;
        colors = newColors;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldColors, colors));
    }

    /**
     * Created on first call, which is why eIsSet reads the field directly instead of calling this
     * getter. The containment list is bound to feature ID 4, accepts only Field instances and
     * makes this object the container of each element added.
     */
    public EList getFields() {
        if (fields == null) {
            fields = new EObjectContainmentEList(Field.class, this, 4);
        }
        return fields;
    }

    /**
     * Lazy containment list for feature ID 5, holding DomainActionDescriptor instances.
     */
    public EList getDomainActionDescriptors() {
        if (domainActionDescriptors == null) {
            domainActionDescriptors = new EObjectContainmentEList(DomainActionDescriptor.class, this, 5);
        }
        return domainActionDescriptors;
    }

    /**
     * Lazy containment list for feature ID 6, holding KeyField instances.
     */
    public EList getKeyFields() {
        if (keyFields == null) {
            keyFields = new EObjectContainmentEList(KeyField.class, this, 6);
        }
        return keyFields;
    }

    /**
     * Lazy containment list for feature ID 7, holding FieldRole instances.
     */
    public EList getFieldRoles() {
        if (fieldRoles == null) {
            fieldRoles = new EObjectContainmentEList(FieldRole.class, this, 7);
        }
        return fieldRoles;
    }

    /**
     * Lazy containment list for feature ID 8, holding DynamicTable instances.
     */
    public EList getDynamicTables() {
        if (dynamicTables == null) {
            dynamicTables = new EObjectContainmentEList(DynamicTable.class, this, 8);
        }
        return dynamicTables;
    }

    public DataSetMapping getDataSetMapping() {
        return dataSetMapping;
    }

    /**
     * Assigns the field without calling the inverse methods of the old or new child, so the caller
     * must already have handled the container link. The notification is chained onto msgs, or
     * becomes the chain when msgs is null, rather than sent; the caller dispatches the returned
     * chain. eInverseRemove calls this with null to clear the reference when the child detaches
     * itself.
     */
    public NotificationChain basicSetDataSetMapping(DataSetMapping newDataSetMapping, NotificationChain msgs) {
        DataSetMapping oldDataSetMapping = dataSetMapping;
        dataSetMapping = newDataSetMapping;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldDataSetMapping, newDataSetMapping);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Replacing A with B runs A.eInverseRemove to detach A from this container, then B.eInverseAdd
     * to attach B here, then basicSetDataSetMapping to store B. All notifications go into one
     * chain that is dispatched once, so listeners see the finished state. With null, the add step
     * is skipped and only the old child is detached. Setting the same object again changes no
     * container but still sends a SET whose old and new values are equal.
     */
    public void setDataSetMapping(DataSetMapping newDataSetMapping) {
        if (newDataSetMapping != dataSetMapping) {
            NotificationChain msgs = null;
            // -10 is the opposite-feature ID of containment feature 9
            if (dataSetMapping != null)
                msgs = ((InternalEObject)dataSetMapping).eInverseRemove(this, -10, null, msgs);
            if (newDataSetMapping != null)
                msgs = ((InternalEObject)newDataSetMapping).eInverseAdd(this, -10, null, msgs);
            msgs = basicSetDataSetMapping(newDataSetMapping, msgs);
            // msgs stays null when none of the steps produced a notification, so there is nothing
            // to dispatch.
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, newDataSetMapping, newDataSetMapping));
    }

    /**
     * Containment list for feature ID 10, separate from the single mapping at ID 9; adding a
     * mapping here detaches it from whatever container held it before.
     */
    public EList getDataSetMappings() {
        if (dataSetMappings == null) {
            dataSetMappings = new EObjectContainmentEList(DataSetMapping.class, this, 10);
        }
        return dataSetMappings;
    }

    public DataSourceMapping getDataSourceMapping() {
        return dataSourceMapping;
    }

    /**
     * Same chaining contract as basicSetDataSetMapping, for feature ID 11.
     */
    public NotificationChain basicSetDataSourceMapping(DataSourceMapping newDataSourceMapping, NotificationChain msgs) {
        DataSourceMapping oldDataSourceMapping = dataSourceMapping;
        dataSourceMapping = newDataSourceMapping;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldDataSourceMapping, newDataSourceMapping);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same detach, attach, store and dispatch sequence as setDataSetMapping, for feature ID 11.
     */
    public void setDataSourceMapping(DataSourceMapping newDataSourceMapping) {
        if (newDataSourceMapping != dataSourceMapping) {
            NotificationChain msgs = null;
            // -12 is the opposite-feature ID of containment feature 11
            if (dataSourceMapping != null)
                msgs = ((InternalEObject)dataSourceMapping).eInverseRemove(this, -12, null, msgs);
            if (newDataSourceMapping != null)
                msgs = ((InternalEObject)newDataSourceMapping).eInverseAdd(this, -12, null, msgs);
            msgs = basicSetDataSourceMapping(newDataSourceMapping, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, newDataSourceMapping, newDataSourceMapping));
    }

    /**
     * Lazy containment list for feature ID 12, holding ExtractField instances.
     */
    public EList getExtractFields() {
        if (extractFields == null) {
            extractFields = new EObjectContainmentEList(ExtractField.class, this, 12);
        }
        return extractFields;
    }

    public DataSetMapping getExtractDataSetMapping() {
        return extractDataSetMapping;
    }

    /**
     * Same chaining contract as basicSetDataSetMapping, for feature ID 13.
     */
    public NotificationChain basicSetExtractDataSetMapping(DataSetMapping newExtractDataSetMapping, NotificationChain msgs) {
        DataSetMapping oldExtractDataSetMapping = extractDataSetMapping;
        extractDataSetMapping = newExtractDataSetMapping;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldExtractDataSetMapping, newExtractDataSetMapping);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same sequence as setDataSetMapping, for feature ID 13. Although it shares the DataSetMapping
     * type with ID 9, it is a separate feature; a mapping has only one container feature at a
     * time, so attaching it here detaches it from wherever it was held before.
     */
    public void setExtractDataSetMapping(DataSetMapping newExtractDataSetMapping) {
        if (newExtractDataSetMapping != extractDataSetMapping) {
            NotificationChain msgs = null;
            // -14 is the opposite-feature ID of containment feature 13
            if (extractDataSetMapping != null)
                msgs = ((InternalEObject)extractDataSetMapping).eInverseRemove(this, -14, null, msgs);
            if (newExtractDataSetMapping != null)
                msgs = ((InternalEObject)newExtractDataSetMapping).eInverseAdd(this, -14, null, msgs);
            msgs = basicSetExtractDataSetMapping(newExtractDataSetMapping, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, newExtractDataSetMapping, newExtractDataSetMapping));
    }

    /**
     * EMF calls this when a child leaves one of this object's containment features, for instance
     * when it is added to another container. For list features the child is dropped through
     * basicRemove, which makes no further inverse call. Single references are cleared to null. The
     * returned chain is left for the caller to dispatch.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 4:
                    return ((InternalEList)getFields()).basicRemove(otherEnd, msgs);
                case 5:
                    return ((InternalEList)getDomainActionDescriptors()).basicRemove(otherEnd, msgs);
                case 6:
                    return ((InternalEList)getKeyFields()).basicRemove(otherEnd, msgs);
                case 7:
                    return ((InternalEList)getFieldRoles()).basicRemove(otherEnd, msgs);
                case 8:
                    return ((InternalEList)getDynamicTables()).basicRemove(otherEnd, msgs);
                case 9:
                    return basicSetDataSetMapping(null, msgs);
                case 10:
                    return ((InternalEList)getDataSetMappings()).basicRemove(otherEnd, msgs);
                case 11:
                    return basicSetDataSourceMapping(null, msgs);
                case 12:
                    return ((InternalEList)getExtractFields()).basicRemove(otherEnd, msgs);
                case 13:
                    return basicSetExtractDataSetMapping(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means this object itself is leaving its own container, so only that
        // container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Routes reflective reads to the typed getters, so reading a list feature creates the list if
     * it is absent; the resolve flag is used only for IDs outside 0 to 13.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getName();
            case 1:
                return getDescription();
            case 2:
                return getRole();
            case 3:
                return getColors();
            case 4:
                return getFields();
            case 5:
                return getDomainActionDescriptors();
            case 6:
                return getKeyFields();
            case 7:
                return getFieldRoles();
            case 8:
                return getDynamicTables();
            case 9:
                return getDataSetMapping();
            case 10:
                return getDataSetMappings();
            case 11:
                return getDataSourceMapping();
            case 12:
                return getExtractFields();
            case 13:
                return getExtractDataSetMapping();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * newValue must match the feature's type (String, Hashtable, Collection or mapping object),
     * otherwise the cast throws ClassCastException. List features are replaced wholesale: clear
     * detaches the current children and addAll attaches each element of the Collection.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName((String)newValue);
                return;
            case 1:
                setDescription((String)newValue);
                return;
            case 2:
                setRole((String)newValue);
                return;
            case 3:
                setColors((Hashtable)newValue);
                return;
            case 4:
                // Example: with fields holding [f0] and newValue [f1, f2], f0 is detached first
                // and then f1 and f2 are attached, leaving [f1, f2].
                getFields().clear();
                getFields().addAll((Collection)newValue);
                return;
            case 5:
                getDomainActionDescriptors().clear();
                getDomainActionDescriptors().addAll((Collection)newValue);
                return;
            case 6:
                getKeyFields().clear();
                getKeyFields().addAll((Collection)newValue);
                return;
            case 7:
                getFieldRoles().clear();
                getFieldRoles().addAll((Collection)newValue);
                return;
            case 8:
                getDynamicTables().clear();
                getDynamicTables().addAll((Collection)newValue);
                return;
            // Single references go through their setters so the previous child is detached and the
            // container links stay consistent.
            case 9:
                setDataSetMapping((DataSetMapping)newValue);
                return;
            case 10:
                getDataSetMappings().clear();
                getDataSetMappings().addAll((Collection)newValue);
                return;
            case 11:
                setDataSourceMapping((DataSourceMapping)newValue);
                return;
            case 12:
                getExtractFields().clear();
                getExtractFields().addAll((Collection)newValue);
                return;
            case 13:
                setExtractDataSetMapping((DataSetMapping)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Returns each feature to its empty state. Attributes go back to their defaults, all of them
     * null here; lists are emptied; single references are set to null through their setters so the
     * previous child is detached.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setName(NAME_EDEFAULT);
                return;
            case 1:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 2:
                setRole(ROLE_EDEFAULT);
                return;
            case 3:
                setColors(COLORS_EDEFAULT);
                return;
            case 4:
                getFields().clear();
                return;
            case 5:
                getDomainActionDescriptors().clear();
                return;
            case 6:
                getKeyFields().clear();
                return;
            case 7:
                getFieldRoles().clear();
                return;
            case 8:
                getDynamicTables().clear();
                return;
            case 9:
                setDataSetMapping((DataSetMapping)null);
                return;
            case 10:
                getDataSetMappings().clear();
                return;
            case 11:
                setDataSourceMapping((DataSourceMapping)null);
                return;
            case 12:
                getExtractFields().clear();
                return;
            case 13:
                setExtractDataSetMapping((DataSetMapping)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Every attribute default is null, so the attribute checks reduce to a non-null test. Lists
     * count as set only when they exist and hold at least one element, read from the field so no
     * list gets created; after getFields() with nothing added, case 4 still returns false.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 1:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 2:
                return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
            case 3:
                return COLORS_EDEFAULT == null ? colors != null : !COLORS_EDEFAULT.equals(colors);
            case 4:
                return fields != null && !fields.isEmpty();
            case 5:
                return domainActionDescriptors != null && !domainActionDescriptors.isEmpty();
            case 6:
                return keyFields != null && !keyFields.isEmpty();
            case 7:
                return fieldRoles != null && !fieldRoles.isEmpty();
            case 8:
                return dynamicTables != null && !dynamicTables.isEmpty();
            case 9:
                return dataSetMapping != null;
            case 10:
                return dataSetMappings != null && !dataSetMappings.isEmpty();
            case 11:
                return dataSourceMapping != null;
            case 12:
                return extractFields != null && !extractFields.isEmpty();
            case 13:
                return extractDataSetMapping != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * For a proxy only the inherited text is returned. Otherwise the four attributes are appended,
     * with null ones printed as null, for example " (name: orders, description: null, role: null,
     * colors: null)"; containment features are left out.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", role: ");
        result.append(role);
        result.append(", colors: ");
        result.append(colors);
        result.append(')');
        return result.toString();
    }

} // DataSetImpl
