/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;

/** Attribute value runtime type LinkType. */
public class LinkType extends AbstractRootTypeDescriptor {
	/** The link types the metadata lists as valid values. */
	public List getPossibleValues() {
		List<IPossibleValue> values = new ArrayList<IPossibleValue>();
		for (Object value : getMDValidValues())
			values.add(new PossibleValue(String.valueOf(value)));
		return values;
	}
}
