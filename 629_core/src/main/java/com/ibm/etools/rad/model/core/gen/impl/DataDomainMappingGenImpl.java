/*
 * Gives the DataDomainMapping model object its metaclass from the package registered as "core.xmi"
 * and keeps its one list feature, dataSourceMappings. The list is made lazily by its getter.
 * refValue and refBasicValue answer for feature id 0 and pass every other feature to RADBaseImpl,
 * so reflective access and the typed getter share one field.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.DataDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class DataDomainMappingGenImpl
  
     extends RADBaseImpl 

  implements DataDomainMappingGen, RADBase
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";

	 /**
	  * Null until getDataSourceMappings first runs; refBasicValue hands back this raw field, so it
	  * can return null where refValue would return a list.
	  */
	 protected EList dataSourceMappings = null; 



 

  protected DataDomainMappingGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    refSetMetaObject(eClassDataDomainMapping());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDataDomainMapping()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getDataDomainMapping();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  public EList getDataSourceMappings()
  {



      // The first call creates the list with newCollection, owned by refDelegateOwner() and bound
      // to the DataDomainMapping_DataSourceMappings feature; each later call returns the cached
      // list.
      if (dataSourceMappings == null) {
			 dataSourceMappings = newCollection(
					 refDelegateOwner(), 
                 ((ModelPackageGen)ePackageModel()).getDataDomainMapping_DataSourceMappings(), 
                 true);
     }
     return dataSourceMappings; 

  }

public Object refValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
// Anything that is not an EStructuralFeature has no id in this class, so the superclass handles
// it.
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refValue(sf);
}

switch (((InternalEClassifier) eClassDataDomainMapping()).getEFeatureId(esf)) {
	case 0:
		// Going through the getter creates the list when absent, so id 0 never reads as null here.
		return getDataSourceMappings();
	default:
		return super.refValue(sf);
}

}


public Object refBasicValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refBasicValue(sf);
}

switch (((InternalEClassifier) eClassDataDomainMapping()).getEFeatureId(esf)) {
	case 0:
		// Returns the field without creating it: null if the getter has not yet run.
		return dataSourceMappings;
	default:
		return super.refBasicValue(sf);
}

}



}
