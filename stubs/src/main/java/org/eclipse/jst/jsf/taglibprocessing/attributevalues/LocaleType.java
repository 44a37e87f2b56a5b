/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;

/** Attribute value runtime type LocaleType. */
public class LocaleType extends AbstractRootTypeDescriptor {
	/** The Java runtime's locales (value: the locale id such as en_US; shown: its display name), sorted by id. */
	public List getPossibleValues() {
		java.util.Map<String, String> locales = new java.util.TreeMap<String, String>();
		for (java.util.Locale locale : java.util.Locale.getAvailableLocales())
			if (locale.toString().length() > 0)
				locales.put(locale.toString(), locale.getDisplayName());
		List<IPossibleValue> values = new ArrayList<IPossibleValue>();
		for (java.util.Map.Entry<String, String> e : locales.entrySet())
			values.add(new PossibleValue(e.getKey(), e.getValue()));
		return values;
	}
}
