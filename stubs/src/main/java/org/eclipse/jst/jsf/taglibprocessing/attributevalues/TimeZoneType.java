/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;

/** Attribute value runtime type TimeZoneType. */
public class TimeZoneType extends AbstractRootTypeDescriptor {
	/** The time zone ids of the Java runtime, sorted. */
	public List getPossibleValues() {
		String[] ids = java.util.TimeZone.getAvailableIDs();
		java.util.Arrays.sort(ids);
		List<IPossibleValue> values = new ArrayList<IPossibleValue>();
		for (String id : ids)
			values.add(new PossibleValue(id));
		return values;
	}
}
