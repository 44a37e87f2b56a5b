package com.ibm.etools.pli.application.model.pli.validation;

/**
 * Validator for MemberIncludable.
 *
 * @see MemberIncludable
 */
public interface MemberIncludableValidator {

	/**
	 * Validate that MemberIncludable's 'member' is within range.
	 *
	 * @param member
	 * @return
	 */
	public boolean validateMember(String member);

	/**
	 * Validate MemberIncludable.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}
