package com.ibm.etools.siteedit.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The site navigation tags' target keywords (the spec's "target" values) that depend on the site map. */
public final class SiteTagObject implements SiteTagValidationMessagStrings {
	private SiteTagObject() {
	}

	/** target keyword → its label (the labels SiteTagValidation compares with). */
	public static final Map MAPPED_TARGETS;
	static {
		Map m = new HashMap();
		m.put("home", TOP); //$NON-NLS-1$
		m.put("parent", PARENT); //$NON-NLS-1$
		m.put("ancestor", ANCESTOR); //$NON-NLS-1$
		m.put("self", CURRENT); //$NON-NLS-1$
		m.put("children", CHILDREN); //$NON-NLS-1$
		m.put("sibling", SIBLING); //$NON-NLS-1$
		m.put("topchildren", TOPCHILDREN); //$NON-NLS-1$
		m.put("firstchild", FIRSTCHILD); //$NON-NLS-1$
		m.put("previous", PREVIOUS); //$NON-NLS-1$
		m.put("next", NEXT); //$NON-NLS-1$
		MAPPED_TARGETS = Collections.unmodifiableMap(m);
	}
}
