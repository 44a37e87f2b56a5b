/*
 * Concrete model factory that declares no methods; all its creation behaviour is inherited from
 * ModelFactoryGenImpl.
 */
package com.ibm.etools.systems.model.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.gen.ModelFactoryGen;
import com.ibm.etools.systems.model.gen.impl.ModelFactoryGenImpl;

public class ModelFactoryImpl extends ModelFactoryGenImpl implements ModelFactory, ModelFactoryGen, InstantiatorCollection
{
	public static final String copyright = "(c) Copyright Example Corporation 2002.";

}
