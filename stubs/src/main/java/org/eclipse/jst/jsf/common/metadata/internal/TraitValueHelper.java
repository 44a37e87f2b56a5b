/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.common.metadata.internal;

import org.eclipse.jst.jsf.common.metadata.Trait;

public final class TraitValueHelper {
	private TraitValueHelper() {
	}

	/** The trait's value as a string; null for no trait or no value. */
	public static String getValueAsString(Trait trait) {
		Object value = trait == null ? null : trait.getValue();
		return value == null ? null : value.toString();
	}
}
