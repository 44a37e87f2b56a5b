/*
 * Binding-type platform extension whose state and behavior all come from PlatformExtension.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

public class BindingType extends PlatformExtension implements IBindingType {

	public BindingType(String id) {
		super(id);
	}
}
