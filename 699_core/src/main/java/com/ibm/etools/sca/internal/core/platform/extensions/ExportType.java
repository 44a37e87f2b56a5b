/*
 * Export-type platform extension whose state and behavior all come from PlatformExtension.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public class ExportType extends PlatformExtension implements IExportType {

	public ExportType(String id) {
		super(id);
	}

}
