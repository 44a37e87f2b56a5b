package com.ibm.etools.iseries.webtools.WebInt;

/**
 * Writes the code of one template action (a CodeGenTemplateConstant action type) where
 * CodeGenTemplateProcessor meets its keyword in a code generation template.
 */
public interface CodeGenTemplateActionHandler {

	void handleTemplateAction(StringBuffer sb, int iAction);
}
