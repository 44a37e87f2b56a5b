/*
 * Gives the DataInterface model object its metaclass from the package registered as "core.xmi" and
 * holds its one list feature, dataReferences. The getter creates the list on first use. The
 * reflective readers resolve feature id 0 to that list and send any other feature to RADBaseImpl.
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
import com.ibm.etools.rad.model.core.gen.DataInterfaceGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class DataInterfaceGenImpl
  
     extends RADBaseImpl 

  implements DataInterfaceGen, RADBase
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";

	 /**
	  * Remains null until getDataReferences is called; only the reflective basic read can observe
	  * that null.
	  */
	 protected EList dataReferences = null; 



 

  protected DataInterfaceGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    refSetMetaObject(eClassDataInterface());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDataInterface()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getDataInterface();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  public EList getDataReferences()
  {



      // Built on first access through newCollection, with refDelegateOwner() as owner and the
      // DataInterface_DataReferences feature; each later call reuses the same list.
      if (dataReferences == null) {
			 dataReferences = newCollection(
					 refDelegateOwner(), 
                 ((ModelPackageGen)ePackageModel()).getDataInterface_DataReferences(), 
                 true);
     }
     return dataReferences; 

  }

public Object refValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
// A feature that cannot be cast to EStructuralFeature has no id to look up, so the superclass
// handles it.
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refValue(sf);
}

switch (((InternalEClassifier) eClassDataInterface()).getEFeatureId(esf)) {
	case 0:
		// Using the getter guarantees a list is returned for id 0.
		return getDataReferences();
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

switch (((InternalEClassifier) eClassDataInterface()).getEFeatureId(esf)) {
	case 0:
		// Raw field, possibly null, with no lazy creation.
		return dataReferences;
	default:
		return super.refBasicValue(sf);
}

}



}
