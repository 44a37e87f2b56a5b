/*
 * Splits a bean action binding into bean and action names after BindingUtil.removeVbl strips its
 * wrapper, and BeanActionInfo.getBeanActionName joins the two with a dot and wraps them again with
 * makeVbl.
 */
package com.ibm.etools.model2.diagram.faces.internal;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;

public class BeanActionUtil {

	public static BeanActionInfo parse(final String beanAction) {
		if (beanAction == null) {
			return new BeanActionInfo();
		}
		final String withoutVBL = BindingUtil.removeVbl(beanAction);

		final String[] origSegments = withoutVBL.split("\\."); //$NON-NLS-1$

		final BeanActionInfo info = new BeanActionInfo();
		// Segments after the second are dropped, so unwrapped text "a.b.c" gives bean "a" and
		// action "b"; a single segment leaves both null.
		if (origSegments.length >= 2) {
			info.bean = origSegments[0];
			info.action = origSegments[1];
		}

		return info;
	}

	public static class BeanActionInfo {
		public String bean;
		public String action;

		public String getBeanActionName() {
			if ((bean == null) || (action == null)) {
				return null;
			}
			return BindingUtil.makeVbl(bean + "." + action); //$NON-NLS-1$
		}
	}

}
