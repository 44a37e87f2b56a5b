/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.mvs.client.validation;

/** Messages of MVS name checks. */
public class MVSNameValidationResources {
	public static String MVSNameValidation_invalidChars = "The name holds characters that are not allowed in MVS names."; //$NON-NLS-1$
	public static String MVSNameValidation_MemberName_invalidName = "A member name must start with a letter or national character (#, @, $)."; //$NON-NLS-1$
	public static String MVSNameValidation_MemberName_invalidNameLength = "A member name is 1 to 8 characters long."; //$NON-NLS-1$
}
