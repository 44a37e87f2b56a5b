/*
 * Marker subtype of IPlatformExtension for binding types, declaring no methods.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public interface IBindingType extends IPlatformExtension {

}
