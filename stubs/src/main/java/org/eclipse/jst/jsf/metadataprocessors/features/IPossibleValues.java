/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import java.util.List;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;

/** The feature that lists an attribute's possible values (IPossibleValue). */
public interface IPossibleValues extends IMetaDataEnabledFeature {
	List getPossibleValues();
}
