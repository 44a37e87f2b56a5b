/*
 * Marker subtype of IPlatformExtension for interface types, declaring no methods.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public interface IInterfaceType extends IPlatformExtension {

}
