/*
 * Import-type platform extension whose state and behavior all come from PlatformExtension.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public class ImportType extends PlatformExtension implements IImportType {

	public ImportType(String id) {
		super(id);
	}
}
