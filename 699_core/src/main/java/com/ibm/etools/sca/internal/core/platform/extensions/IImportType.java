/*
 * Marker subtype of IPlatformExtension for import types, declaring no methods.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public interface IImportType extends IPlatformExtension {

}
