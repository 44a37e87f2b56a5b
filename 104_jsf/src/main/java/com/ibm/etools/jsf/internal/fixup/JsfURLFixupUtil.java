/*
 * Hands out one shared URL fixupper, built lazily on the first call with that call's context;
 * later calls return the same object and ignore both arguments.
 */
package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class JsfURLFixupUtil {
	private static URLFixupper fixupper = null;

	public static URLFixupper getURLFixupper(IStructuredModel srcmodel,
			HTMLURLContext context) {
		if (fixupper == null) {
			fixupper = new JsfURLFixupperImpl(context);
		}
		return fixupper;
	}
}
