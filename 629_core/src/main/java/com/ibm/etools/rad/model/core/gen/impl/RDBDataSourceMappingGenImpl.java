/*
 * Holds one optional database-table reference for a data-source mapping, together with a flag that
 * records whether it was explicitly set. getRDBTable resolves a proxy stored in the field and
 * writes the result back. refBasicValue returns the raw field and drops a proxy that reports
 * itself deleted. The ref* methods handle feature id 0 of this class and pass every other feature
 * to the superclass, while the basic set and unset methods write the field and return a
 * notification for the caller to send.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RDBDataSourceMappingGen;
import com.ibm.etools.rad.model.core.impl.DataSourceMappingImpl;

/**
 * Adds only the table reference; all other mapping state comes from the superclass.
 */
public abstract class RDBDataSourceMappingGenImpl extends DataSourceMappingImpl implements RDBDataSourceMappingGen, DataSourceMapping {

    public static final java.lang.String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * May hold an unresolved proxy until getRDBTable is called.
     */
    protected com.ibm.etools.rdbschema.RDBTable rdbTable = null;

    /**
     * True after a basic set, even to null. Cleared by a basic unset, a failed resolution or a
     * deleted proxy.
     */
    protected boolean setRDBTable = false;

    /**
 * Constructor - only the subclass should call this.
 */
    protected RDBDataSourceMappingGenImpl() {
        super();
    }

    /**
 * Initialize instance (zero parameter constructor).
 */
    public com.ibm.etools.emf.ref.RefObject initInstance() {
        // Sets the meta object, then runs the inherited delegate initialisation, and returns this.
        refSetMetaObject(eClassRDBDataSourceMapping());
        initInstanceDelegates();
        return this;
    }

    /**
 * Obtain related EClass.
 */
    public EClass eClassRDBDataSourceMapping() {
        return ((ModelPackage) RefRegister.getPackage("core.xmi")).getRDBDataSourceMapping();
    }

    /**
 * Obtain related EPackage.
 */
    public ModelPackage ePackageModel() {
        // Looked up in the registry on every call, as each feature accessor goes through it.
        return (ModelPackage) RefRegister.getPackage("core.xmi");
    }

    /**
 * Getter for rDBTable. Returns com.ibm.etools.rdbschema.RDBTable
 */
    public com.ibm.etools.rdbschema.RDBTable getRDBTable() {
        try {
            if (rdbTable == null) {
                return null;
            }
            // Unlike the view's title, resolution here also receives the feature; the resolved
            // object replaces the field.
            rdbTable = (com.ibm.etools.rdbschema.RDBTable) ((InternalProxy) rdbTable).resolve(this, ((ModelPackageGen) ePackageModel()).getRDBDataSourceMapping_RDBTable());
            // A null result clears the flag, so isSetRDBTable becomes false after this read.
            if (rdbTable == null) setRDBTable = false;
            return rdbTable;
        } catch (Exception e) {
            // Any exception is reported as null and leaves the stored proxy in place.
            return null;
        }
    }

    /**
 * Setter for rDBTable.
 */
    public void setRDBTable(com.ibm.etools.rdbschema.RDBTable newRDBTable) {
        // Uses the simple-value helper with the current field value rather than writing the field
        // directly.
        refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRDBDataSourceMapping_RDBTable(), this.rdbTable, newRDBTable);
    }

    /**
 * Unsetter for rDBTable.
 */
    public void unsetRDBTable() {
        refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRDBDataSourceMapping_RDBTable());
    }

    /**
 * Answers if rDBTable is set.
 */
    public boolean isSetRDBTable() {
        return setRDBTable;
    }

    /**
 * Get the value of a particular feature.
 */
    public java.lang.Object refValue(RefStructuralFeature refFeature) {
        java.lang.Object value = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refValue(refFeature);
        }
        // Only id 0 belongs to this class, and reads go through getRDBTable so proxies are
        // resolved.
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            case 0:
                {
                    //"rDBTable"
                    value = getRDBTable();
                    return value;
                }
        }
        return super.refValue(refFeature);
    }

    public java.lang.Object refBasicValue(RefStructuralFeature refFeature) {
        java.lang.Object value = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refBasicValue(refFeature);
        }
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            // Raw read with no resolution: a proxy that reports itself deleted is dropped along
            // with its flag, so this read returns null.
            case 0:
                {
                    //"rDBTable"
                    if (setRDBTable && rdbTable != null) {
                        // Check if the proxy gets deleted
                        if (((com.ibm.etools.emf.ref.InternalProxy) rdbTable).refIsDeleted()) {
                            rdbTable = null;
                            setRDBTable = false;
                        }
                        return rdbTable;
                    }
                    return null;
                }
        }
        return super.refBasicValue(refFeature);
    }

    public boolean refIsSet(RefStructuralFeature refFeature) {
        java.lang.Object value = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refIsSet(refFeature);
        }
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            case 0:
                {
                    //"rDBTable"
                    return isSetRDBTable();
                }
        }
        return super.refIsSet(refFeature);
    }

    /**
 * Set the value of a particular feature.
 */
    public void refSetValue(RefStructuralFeature refFeature, java.lang.Object refValue) {
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            super.refSetValue(refFeature, refValue);
        }
        // Routes id 0 through setRDBTable and sends every other feature to the superclass.
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            case 0:
                {
                    //"rDBTable"
                    setRDBTable((com.ibm.etools.rdbschema.RDBTable) refValue);
                    return;
                }
        }
        super.refSetValue(refFeature, refValue);
    }

    /**
 * Basic set the value of a particular feature.
 */
    public Notification refBasicSetValue(RefStructuralFeature refFeature, java.lang.Object refValue) {
        java.lang.Object ret = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refBasicSetValue(refFeature, refValue);
        }
        // Writes the field and flag directly and returns a notification with code 1 and the old
        // and new values; the caller must send it.
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            case 0:
                {
                    //"rDBTable"
                    com.ibm.etools.rdbschema.RDBTable oldValue = rdbTable;
                    rdbTable = (com.ibm.etools.rdbschema.RDBTable) refValue;
                    setRDBTable = true;
                    return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRDBDataSourceMapping_RDBTable(), oldValue, refValue);
                }
        }
        return super.refBasicSetValue(refFeature, refValue);
    }

    public void refUnsetValue(RefStructuralFeature refFeature) {
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            super.refUnsetValue(refFeature);
        }
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            case 0:
                {
                    //"rDBTable"
                    unsetRDBTable();
                    return;
                }
        }
        super.refUnsetValue(refFeature);
    }

    public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
        java.lang.Object ret = null;
        EStructuralFeature feature = null;
        try {
            feature = (EStructuralFeature) refFeature;
        } catch (ClassCastException cce) {
            return super.refBasicUnsetValue(refFeature);
        }
        // Clears the field and flag and returns a code-2 notification whose new value is null,
        // since getRDBTable has no default to report.
        switch(((InternalEClassifier) eClassRDBDataSourceMapping()).getEFeatureId(feature)) {
            case 0:
                {
                    //"rDBTable"
                    com.ibm.etools.rdbschema.RDBTable oldValue = rdbTable;
                    rdbTable = null;
                    setRDBTable = false;
                    return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRDBDataSourceMapping_RDBTable(), oldValue, null);
                }
        }
        return super.refBasicUnsetValue(refFeature);
    }
}
