/*
 * Declares one lookup that returns a URLFixupper for a given HTMLURLContext.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.commands.utils.URLFixupper;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;

public interface DocumentUtilDispatcher {
	URLFixupper getURLFixupper(HTMLURLContext context);
}
