/*
 * Gives the ConstantStore model object its metaclass, taken from the package registered as
 * "core.xmi", and holds its one list feature, constantField. getConstantField builds that list on
 * its first call. The reflective readers map feature id 0 to the list and pass every other feature
 * to RADBaseImpl.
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
import com.ibm.etools.rad.model.core.gen.ConstantStoreGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ConstantStoreGenImpl
  
     extends RADBaseImpl 

  implements ConstantStoreGen, RADBase
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";

	 /**
	  * Stays null until getConstantField first runs, so a raw read through refBasicValue before
	  * then gets null rather than an empty list.
	  */
	 protected EList constantField = null; 



 

  protected ConstantStoreGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    // The metaclass is bound before initInstanceDelegates runs, and the same object is returned.
    refSetMetaObject(eClassConstantStore());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassConstantStore()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getConstantStore();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  public EList getConstantField()
  {



      // The list is created on first use through newCollection, owned by refDelegateOwner() and
      // tied to the ConstantStore_ConstantField feature; each later call returns that same list.
      if (constantField == null) {
			 constantField = newCollection(
					 refDelegateOwner(), 
                 ((ModelPackageGen)ePackageModel()).getConstantStore_ConstantField(), 
                 true);
     }
     return constantField; 

  }

public Object refValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
// A feature that is not an EStructuralFeature cannot be looked up by id, so it goes to the
// superclass unchanged.
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refValue(sf);
}

switch (((InternalEClassifier) eClassConstantStore()).getEFeatureId(esf)) {
	case 0:
		// Reading through the getter creates the list if needed, so this path never returns null
		// for id 0.
		return getConstantField();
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

switch (((InternalEClassifier) eClassConstantStore()).getEFeatureId(esf)) {
	case 0:
		return constantField;
	default:
		return super.refBasicValue(sf);
}

}



}
