package com.ibm.etools.webtools.pagedatamodel.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/** Java naming rules for page data properties (written in; only the member the composite dialogs call). */
public class JavaTypeUtil {

	/** The status of name as a Java property (field) name: an error when it is no valid identifier or a keyword. */
	public static IStatus validatePropertyName(String name) {
		return JavaConventions.validateFieldName(name, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
	}
}
