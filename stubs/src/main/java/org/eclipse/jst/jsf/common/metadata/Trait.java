/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.common.metadata;

/** A named value attached to a metadata entity. */
public interface Trait {
	String getId();
	Object getValue();
}
