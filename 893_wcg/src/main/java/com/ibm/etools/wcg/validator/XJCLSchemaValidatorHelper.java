/*
 * Subclasses WorkbenchContext without adding fields or overriding any behaviour.
 */
package com.ibm.etools.wcg.validator;

import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

public class XJCLSchemaValidatorHelper extends WorkbenchContext{	

    /**
     * Empty body; setup comes only from the implicit superclass constructor call.
     */
    public XJCLSchemaValidatorHelper() {
    }
}
