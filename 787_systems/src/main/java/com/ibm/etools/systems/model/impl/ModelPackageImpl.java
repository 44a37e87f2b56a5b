/*
 * Concrete model package whose two constructors pass straight to ModelPackageGenImpl. One takes no
 * arguments, and the other hands the given ModelFactory to the generated base.
 */
package com.ibm.etools.systems.model.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.gen.impl.ModelPackageGenImpl;

public class ModelPackageImpl extends ModelPackageGenImpl implements ModelPackage, ModelPackageGen, InstantiatorCollection
{
	public static final String copyright = "(c) Copyright Example Corporation 2002.";

	public ModelPackageImpl()
	{
		super();
	}

	public ModelPackageImpl(ModelFactory metaModelFactory)
	{
		super(metaModelFactory);
	}
}
