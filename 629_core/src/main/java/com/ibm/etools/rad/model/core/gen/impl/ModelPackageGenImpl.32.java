package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
}
