package com.ibm.etools.mft.dotnet.utility;

/**
 * Exception thrown when there is an issue with the introspection of a .NET assembly,
 *
 */
public class AssemblyIntrospectionException extends RuntimeException {

	private static final long serialVersionUID = -6518173753681382492L;

	/**
	 * Unchecked, so callers of scanAssembly need not declare it; the message is shown to the user
	 * as the reason the scan failed.
	 */
	public AssemblyIntrospectionException(String message) {
		super(message);
	}
}
