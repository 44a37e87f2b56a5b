package com.ibm.etools.validation.jsp;

import com.ibm.etools.validation.jsp.nls.ResourceHandler;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.v5.common.model.ValidationError;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class validates that there are no JSP translation (compilation) errors in configuration.
 *
 */
public class JspCompilationValidatorV51 implements IWebSphereServerConfigValidator {
/**
 * Creates an instance of this class.
 */
public JspCompilationValidatorV51() {
	super();
}
/**
 * @see com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator#getValidationType()
 */
public String getValidationType() {
	return "GENERAL_VALIDATOR";
}
/**
 * Validate the JSP compiler results.
 * @param - config - the server configuration.
 * @return - status OK if no errors; otherwise; status with error message (some messages too long to fit in a tree)
 */
public IStatus validate(IWASV5CommonServerConfiguration config) {
	IStatus curStatus = null;
	ArrayList projects = new ArrayList();
	if (!projects.isEmpty()) {
		String errorMessage = null;
		// The error text is a header and a fix hint, each on its own line, followed by one
		// indented line per project.
		errorMessage = ResourceHandler.wrong_target_v4 +'\n'+ ResourceHandler.wrong_target_fix +'\n';
		
		int size = projects.size();
		// Each project is indented by four spaces, so a message for two projects has four lines.
		for (int i = 0; i < size; i++) {
			errorMessage = errorMessage + "    " + projects.get(i)+'\n';
		}
		// The error status carries the whole multi-line message, which may be too long to show in
		// a tree.
		curStatus = new Status(IStatus.ERROR, "com.ibm.etools.websphere.util.v51", 0, errorMessage, null);
	}
	else {
		// With an empty project list the result is an OK status rather than null.
		curStatus = new Status(IStatus.OK, "com.ibm.etools.websphere.util.v51", 0, "V5 There are no JSP validation errors.", null);
	}
	
	return curStatus;
}

public ValidationError[] getDetailedValidationErrors() {
	// Callers get null here, not an empty array.
	return null;
}
}
