package com.ibm.etools.portal.internal.utils;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders application and layout elements by their title in the locale set last (the platform's
 * default until then), with the collation rules of that locale.
 */
public class TitleComparator implements Comparator {
	private Locale locale = Locale.getDefault();

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public int compare(Object o1, Object o2) {
		return Collator.getInstance(locale).compare(title(o1), title(o2));
	}

	private String title(Object o) {
		Title t = null;
		if (o instanceof ApplicationElement)
			t = ((ApplicationElement) o).getTitle();
		else if (o instanceof LayoutElement)
			t = ((LayoutElement) o).getTitle();
		return t != null ? ModelUtil.getTitleString(t, locale) : ""; //$NON-NLS-1$
	}
}
