/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors.features;

public interface IPossibleValue {
	String getValue();
	String getDisplayValue();
}
