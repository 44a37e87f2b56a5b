package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADExpressionGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADExpression;
 * its members are the generated ones of RADExpressionGen.
 */
public interface RADExpression extends RADExpressionGen {
}
