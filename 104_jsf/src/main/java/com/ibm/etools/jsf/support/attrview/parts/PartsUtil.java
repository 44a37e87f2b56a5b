package com.ibm.etools.jsf.support.attrview.parts;

/**
 * Part-building helpers of the JSF attribute parts (written for the build): the parts name them under this
 * package; they are the JSF dialogs' helpers (com.ibm.etools.jsf.support.dialogs.PartsUtil).
 */
public class PartsUtil extends com.ibm.etools.jsf.support.dialogs.PartsUtil {
	protected PartsUtil() {
	}
}
