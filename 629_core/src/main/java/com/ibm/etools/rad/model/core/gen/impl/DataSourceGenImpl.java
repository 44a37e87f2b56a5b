/*
 * Implements a data source model object that keeps two single references, a data domain mapping
 * and a data source type descriptor, and three lists: fields, domain action descriptors and key
 * fields. Each single reference has a boolean is-set flag, so an explicit set can be told apart
 * from the default null. Each list is created on first request. The reflective ref* methods map a
 * structural feature to this class's feature ID (0 to 4) and dispatch to the typed accessors or
 * the raw fields. Features they do not handle go to the superclass. initInstance must run first so
 * the meta object that supplies those IDs is in place.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.DataDomainMapping;
import com.ibm.etools.rad.model.core.DataSourceTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class DataSourceGenImpl extends RADEntityImpl implements DataSourceGen, RADEntity {
  public final static String copyright = "(c) Copyright Example Vendor 2003.";

  protected DataSourceGenImpl() {
  }

  /**
   * Binds this instance to the DataSource meta class before delegates are set up, because every
   * reflective method below looks up feature IDs through that meta class.
   */
  public RefObject initInstance() {
    refSetMetaObject(eClassDataSource());
    initInstanceDelegates();
    return this;
  }

  /**
   * Fetched from the registered model package on each call rather than cached, so it always
   * reflects whatever package is registered under that key.
   */
  public EClass eClassDataSource() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getDataSource();
  }

  public ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * May hold an unresolved proxy until getDataDomainMapping resolves it and writes the result back
   * here.
   */
  protected DataDomainMapping dataDomainMapping = null;

  /**
   * A null field returns null without touching the is-set flag. Otherwise the stored object is
   * resolved against this object and the result replaces the field, so later calls see the
   * resolved object. If resolution yields null, the flag is cleared as well. Any exception during
   * resolution returns null and leaves the field and flag as they were.
   */
  public DataDomainMapping getDataDomainMapping() {
    try {
      if (dataDomainMapping == null) {
        return null;
      } else {
        dataDomainMapping = (DataDomainMapping) ((InternalProxy) dataDomainMapping).resolve(this);
        if (dataDomainMapping == null) {
          setDataDomainMapping = false;
        }
        return dataDomainMapping;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Hands the feature, the current value and the new value to the inherited helper instead of
   * writing the field directly. Field and flag updates for that feature live in refBasicSetValue.
   */
  public void setDataDomainMapping(DataDomainMapping newDataDomainMapping) {
    refSetValueForRefObjectSF(ePackageModel().getDataSource_DataDomainMapping(), dataDomainMapping, newDataDomainMapping);
  }

  public void unsetDataDomainMapping() {
    refUnsetValueForRefObjectSF(ePackageModel().getDataSource_DataDomainMapping(), dataDomainMapping);
  }

  /**
   * True after refBasicSetValue, false after refBasicUnsetValue or after a reference turns out
   * unresolvable or deleted. A set to null still leaves it true.
   */
  protected boolean setDataDomainMapping = false;

  public boolean isSetDataDomainMapping() {
    return setDataDomainMapping;
  }

  protected EList fields = null;

  /**
   * The list is created on first call and owned by the delegate owner. Until then refBasicValue
   * returns null for this feature rather than an empty list.
   */
  public EList getFields() {
    if (fields == null) {
      fields = newCollection(refDelegateOwner(), ePackageModel().getDataSource_Fields(), true);
    }
    return fields;
  }

  protected EList domainActionDescriptors = null;

  public EList getDomainActionDescriptors() {
    if (domainActionDescriptors == null) {
      domainActionDescriptors = newCollection(refDelegateOwner(), ePackageModel().getDataSource_DomainActionDescriptors(), true);
    }
    return domainActionDescriptors;
  }

  protected EList keyFields = null;

  public EList getKeyFields() {
    if (keyFields == null) {
      keyFields = newCollection(refDelegateOwner(), ePackageModel().getDataSource_KeyFields(), true);
    }
    return keyFields;
  }

  protected DataSourceTypeDescriptor dataSourceTypeDescriptor = null;

  /**
   * Follows the same resolve, write-back and clear-flag-on-null steps as getDataDomainMapping.
   * Exceptions yield null with the state unchanged.
   */
  public DataSourceTypeDescriptor getDataSourceTypeDescriptor() {
    try {
      if (dataSourceTypeDescriptor == null) {
        return null;
      } else {
        dataSourceTypeDescriptor = (DataSourceTypeDescriptor) ((InternalProxy) dataSourceTypeDescriptor).resolve(this);
        if (dataSourceTypeDescriptor == null) {
          setDataSourceTypeDescriptor = false;
        }
        return dataSourceTypeDescriptor;
      }
    } catch (Exception e) {
      return null;
    }
  }

  public void setDataSourceTypeDescriptor(DataSourceTypeDescriptor newDataSourceTypeDescriptor) {
    refSetValueForRefObjectSF(ePackageModel().getDataSource_DataSourceTypeDescriptor(), dataSourceTypeDescriptor, newDataSourceTypeDescriptor);
  }

  public void unsetDataSourceTypeDescriptor() {
    refUnsetValueForRefObjectSF(ePackageModel().getDataSource_DataSourceTypeDescriptor(), dataSourceTypeDescriptor);
  }

  protected boolean setDataSourceTypeDescriptor = false;

  public boolean isSetDataSourceTypeDescriptor() {
    return setDataSourceTypeDescriptor;
  }

  /**
   * The case numbers are this class's own feature IDs from eClassDataSource, so their order must
   * match the meta class. For example, the key fields feature yields 3 and returns getKeyFields,
   * creating the list if needed. A feature that is not an EStructuralFeature, or an ID not listed,
   * goes to the superclass.
   */
  public Object refValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        return getDataDomainMapping();
      case 1 :
        return getFields();
      case 2 :
        return getDomainActionDescriptors();
      case 3 :
        return getKeyFields();
      case 4 :
        return getDataSourceTypeDescriptor();
      default :
        return super.refValue(refRSF);
    }
  }

  /**
   * Returns raw field values without resolving proxies or creating lists. A list never requested
   * comes back null.
   */
  public Object refBasicValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refBasicValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        // An unset flag wins even when the field is non-null, so a value still in the field after
        // the flag was cleared is not reported.
        if (!setDataDomainMapping || dataDomainMapping == null) {
          return null;
        } else {
          // If the referenced object reports itself deleted, field and flag are cleared and the
          // now-null field is returned.
          if (((InternalProxy) dataDomainMapping).refIsDeleted()) {
            dataDomainMapping = null;
            setDataDomainMapping = false;
          }
          return dataDomainMapping;
        }
      case 1 :
        return fields;
      case 2 :
        return domainActionDescriptors;
      case 3 :
        return keyFields;
      case 4 :
        if (!setDataSourceTypeDescriptor || dataSourceTypeDescriptor == null) {
          return null;
        } else {
          if (((InternalProxy) dataSourceTypeDescriptor).refIsDeleted()) {
            dataSourceTypeDescriptor = null;
            setDataSourceTypeDescriptor = false;
          }
          return dataSourceTypeDescriptor;
        }
      default :
        return super.refBasicValue(refRSF);
    }
  }

  /**
   * Only the two single references keep their own flags here. The list features, IDs 1 to 3, are
   * answered by the superclass.
   */
  public boolean refIsSet(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refIsSet(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        return isSetDataDomainMapping();
      case 4 :
        return isSetDataSourceTypeDescriptor();
      default :
        return super.refIsSet(refRSF);
    }
  }

  /**
   * Only IDs 0 and 4 are set here, through the public setters. A value of the wrong type fails on
   * the cast. Requests for the list features go to the superclass.
   */
  public void refSetValue(RefStructuralFeature refRSF, Object value) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      super.refSetValue(refRSF, value);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        setDataDomainMapping((DataDomainMapping) value);
        break;
      case 4 :
        setDataSourceTypeDescriptor((DataSourceTypeDescriptor) value);
        break;
      default :
        super.refSetValue(refRSF, value);
        break;
    }
  }

  /**
   * Writes the field and marks it set, then returns the change as a notification carrying the old
   * and new values. For example, setting null on a mapping that held object A leaves the field
   * null, the flag true, and a notification from A to null.
   */
  public Notification refBasicSetValue(RefStructuralFeature refRSF, Object newValue) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refBasicSetValue(refRSF, newValue);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        Notification notif0 = null;
        DataDomainMapping oldDataDomainMapping = dataDomainMapping;
        dataDomainMapping = (DataDomainMapping) newValue;
        setDataDomainMapping = true;
        // event type 1: value set
        notif0 = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getDataSource_DataDomainMapping(), oldDataDomainMapping, newValue);
        return notif0;
      case 4 :
        Notification notif4 = null;
        DataSourceTypeDescriptor oldDataSourceTypeDescriptor = dataSourceTypeDescriptor;
        dataSourceTypeDescriptor = (DataSourceTypeDescriptor) newValue;
        setDataSourceTypeDescriptor = true;
        notif4 = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getDataSource_DataSourceTypeDescriptor(), oldDataSourceTypeDescriptor, newValue);
        return notif4;
      default :
        return super.refBasicSetValue(refRSF, newValue);
    }
  }

  /**
   * Routes IDs 0 and 4 through the public unset methods so the inherited helper handles them. All
   * other features go to the superclass.
   */
  public void refUnsetValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      super.refUnsetValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        unsetDataDomainMapping();
        break;
      case 4 :
        unsetDataSourceTypeDescriptor();
        break;
      default :
        super.refUnsetValue(refRSF);
        break;
    }
  }

  /**
   * Clears both field and flag, then returns a notification whose new value is null and whose old
   * value is whatever the field held, which may be an unresolved proxy.
   */
  public Notification refBasicUnsetValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refBasicUnsetValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSource()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        Notification notif0 = null;
        DataDomainMapping oldDataDomainMapping = dataDomainMapping;
        dataDomainMapping = null;
        setDataDomainMapping = false;
        // event type 2: value unset
        notif0 = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getDataSource_DataDomainMapping(), oldDataDomainMapping, null);
        return notif0;
      case 4 :
        Notification notif4 = null;
        DataSourceTypeDescriptor oldDataSourceTypeDescriptor = dataSourceTypeDescriptor;
        dataSourceTypeDescriptor = null;
        setDataSourceTypeDescriptor = false;
        notif4 = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getDataSource_DataSourceTypeDescriptor(), oldDataSourceTypeDescriptor, null);
        return notif4;
      default :
        return super.refBasicUnsetValue(refRSF);
    }
  }
}
