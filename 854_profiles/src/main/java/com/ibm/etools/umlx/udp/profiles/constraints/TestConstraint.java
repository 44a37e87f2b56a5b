package com.ibm.etools.umlx.udp.profiles.constraints;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

/**
 * <p>Class used for calling the Constraints for testing
 * </p>
 */
public class TestConstraint extends AbstractModelConstraint
{
    public TestConstraint()
    {
        super();
    }

    /**
     * Returns null instead of a status, so callers must not dereference the result.
     */
    public IStatus validate(IValidationContext ctx)
    {
    	return null;
    }
}
