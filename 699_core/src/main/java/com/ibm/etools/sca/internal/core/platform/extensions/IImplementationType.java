/*
 * Marker subtype of IPlatformExtension for implementation types, declaring no methods.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public interface IImplementationType extends IPlatformExtension {

}
