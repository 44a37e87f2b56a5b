package com.ibm.etools.rad.model.visual.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.rad.model.visual.VisualFactory;
import com.ibm.etools.rad.model.visual.gen.VisualFactoryGen;
import com.ibm.etools.rad.model.visual.gen.impl.VisualFactoryGenImpl;

/**
 * Also declares InstantiatorCollection, so an instance can be passed wherever that interface is
 * expected.
 */
public class  VisualFactoryImpl extends VisualFactoryGenImpl implements VisualFactory, VisualFactoryGen, InstantiatorCollection {

    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

}
