/*
 * Implements a type descriptor whose data source is not stored in a field but derived from where
 * the descriptor is contained. The containment is read from the delegate owner's container and
 * containing feature. A data source is reported only when that feature is DataSource's type
 * descriptor reference; otherwise the answer is null or false. Setting and unsetting go through
 * inherited containment helpers with the descriptor-to-data-source feature. The reflective methods
 * dispatch this class's feature ID 0 to those accessors and pass other features to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.impl.TypeDescriptorImpl;

public abstract class DataSourceTypeDescriptorGenImpl extends TypeDescriptorImpl implements DataSourceTypeDescriptorGen, TypeDescriptor {
  public final static String copyright = "(c) Copyright Example Vendor 2003.";

  protected DataSourceTypeDescriptorGenImpl() {
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassDataSourceTypeDescriptor());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDataSourceTypeDescriptor() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getDataSourceTypeDescriptor();
  }

  public ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * Returns null when there is no container, when the owner is held by some other feature, or when
   * resolution throws.
   */
  public DataSource getDataSource() {
    try {
      RefBaseObject container = ((RefBaseObject) refDelegateOwner()).refContainer();
      if (container == null) {
        return null;
      } else if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ePackageModel().getDataSource_DataSourceTypeDescriptor()) {
        return null;
      }
      // The container may be a proxy. It is resolved against this object and written back as the
      // owner's container, so later reads see the resolved data source.
      container = ((InternalProxy) container).resolve(this);
      ((Internals) refDelegateOwner()).refBasicSetContainer(container);
      return (DataSource) container;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Passes the descriptor-side feature to the inherited containment helper. Whether that feature
   * and the container-side one checked by the getters stay in step depends on the helper.
   */
  public void setDataSource(DataSource newDataSource) {
    refSetValueForContainSVReference(ePackageModel().getDataSourceTypeDescriptor_DataSource(), newDataSource);
  }

  public void unsetDataSource() {
    refUnsetValueForContainReference(ePackageModel().getDataSourceTypeDescriptor_DataSource());
  }

  /**
   * True only when the owner has a container and is held through DataSource's type descriptor
   * reference. Containment by any other feature counts as unset.
   */
  public boolean isSetDataSource() {
    EReference feature = ePackageModel().getDataSource_DataSourceTypeDescriptor();
    return ((RefBaseObject) refDelegateOwner()).refContainer() != null && ((RefBaseObject) refDelegateOwner()).refContainerSF() == feature;
  }

  public Object refValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceTypeDescriptor()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        return getDataSource();
      default :
        return super.refValue(refRSF);
    }
  }

  /**
   * Applies the same container and feature checks as getDataSource, but without the try/catch.
   */
  public Object refBasicValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refBasicValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceTypeDescriptor()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        RefBaseObject container = ((RefBaseObject) refDelegateOwner()).refContainer();
        if (container == null) {
          return null;
        } else if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ePackageModel().getDataSource_DataSourceTypeDescriptor()) {
          return null;
        }
        // Uses resolveDelete instead of resolve(this), then stores the result back as the owner's
        // container just as getDataSource does.
        container = ((InternalProxy) container).resolveDelete();
        ((Internals) refDelegateOwner()).refBasicSetContainer(container);
        return (DataSource) container;
      default :
        return super.refBasicValue(refRSF);
    }
  }

  /**
   * Delegates ID 0 to isSetDataSource, so the answer follows containment alone rather than a
   * stored flag.
   */
  public boolean refIsSet(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refIsSet(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceTypeDescriptor()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        return isSetDataSource();
      default :
        return super.refIsSet(refRSF);
    }
  }

  /**
   * ID 0 casts the value to DataSource and calls setDataSource. All other features go to the
   * superclass.
   */
  public void refSetValue(RefStructuralFeature refRSF, Object value) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      super.refSetValue(refRSF, value);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceTypeDescriptor()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        setDataSource((DataSource) value);
        break;
      default :
        super.refSetValue(refRSF, value);
        break;
    }
  }

  /**
   * ID 0 is unset through unsetDataSource and the containment helper it calls. All other features
   * go to the superclass.
   */
  public void refUnsetValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      super.refUnsetValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceTypeDescriptor()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        unsetDataSource();
        break;
      default :
        super.refUnsetValue(refRSF);
        break;
    }
  }
}
