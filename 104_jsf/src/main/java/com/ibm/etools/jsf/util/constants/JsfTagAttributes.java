package com.ibm.etools.jsf.util.constants;

/**
 * Written for the build (the package's other constants are in 129_util): the attributes of the converter tags
 * that the format pages configure, in the order the converter dialog lists them.
 */
public interface JsfTagAttributes {
	/** f:convertNumber. */
	String[] NUMBERCONVERTERATTRS = { "currencyCode", "currencySymbol", "groupingUsed", "integerOnly", "locale", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"maxFractionDigits", "maxIntegerDigits", "minFractionDigits", "minIntegerDigits", "pattern", "type" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	/** f:convertDateTime. */
	String[] dateTimeConverterAttrs = { "dateStyle", "locale", "pattern", "timeStyle", "timeZone", "type" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	/** hx:convertMask. */
	String[] MASKCONVERTERATTRS = { "mask" }; //$NON-NLS-1$
}
