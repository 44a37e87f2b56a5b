/*
 * Marker subtype of IPlatformExtension for export types, declaring no methods.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public interface IExportType extends IPlatformExtension {

}
