/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

/** A validator run by the framework on a project's resources (all, or the changed ones in deltas). */
public interface IValidator {

	void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas) throws ValidationException;

	void cleanup(IReporter reporter);
}
