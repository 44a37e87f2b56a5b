/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.common.metadata;

/** A metadata entity (a tag or a tag attribute) of a taglib's metadata model. */
public interface Entity {
	String getId();
}
