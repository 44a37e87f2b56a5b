/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;

/** Attribute value runtime type CurrencyCodeType. */
public class CurrencyCodeType extends AbstractRootTypeDescriptor {
	/** The ISO 4217 codes of the currencies of the Java runtime's locales, sorted. */
	public List getPossibleValues() {
		java.util.Set<String> codes = new java.util.TreeSet<String>();
		for (java.util.Locale locale : java.util.Locale.getAvailableLocales()) {
			if (locale.getCountry().length() == 0)
				continue;
			try {
				java.util.Currency currency = java.util.Currency.getInstance(locale);
				if (currency != null)
					codes.add(currency.getCurrencyCode());
			} catch (IllegalArgumentException e) {
				// a country without an ISO 4217 currency has no code
			}
		}
		List<IPossibleValue> values = new ArrayList<IPossibleValue>();
		for (String code : codes)
			values.add(new PossibleValue(code));
		return values;
	}
}
