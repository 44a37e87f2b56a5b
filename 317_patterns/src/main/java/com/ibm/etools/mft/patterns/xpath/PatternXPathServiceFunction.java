package com.ibm.etools.mft.patterns.xpath;

import com.ibm.etools.mft.patterns.Messages;
import com.ibm.etools.mft.patterns.utils.WSDLValidationHelper;
import com.ibm.etools.patterns.xpath.PatternXPathEvaluator;
import com.ibm.etools.patterns.xpath.PatternXPathFunction;

import java.util.List;

import javax.xml.xpath.XPathFunctionException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * XPath service function to find the in-scope service for the WSDL value for XPath
 * functions defined within pattern models.
 * 
 */
public class PatternXPathServiceFunction implements PatternXPathFunction {

	@Override
	public Object evaluate(PatternXPathEvaluator evaluator, List args) throws XPathFunctionException {
		// Cached data is cleared below, after the argument check, so a wrong argument count leaves
		// the previous WSDL's data in place.
		WSDLValidationHelper wsdlHelper = WSDLValidationHelper.getInstance();
		if (args.size() != 1) {
			throw new XPathFunctionException(Messages.WrongNumberOfArguments + " (" + getFunctionName() + ")");
		}

		// clear data cached from any previous WSDL
		wsdlHelper.clearData();
		// Every failure is rethrown as XPathFunctionException carrying only the original message.
		try {
			// Find the WSDL parameter value
			String id = PatternXPathEvaluator.getParameterId(args.get(0));
			// findMember returns null for an unknown path; the cast also fails if the member is a
			// folder rather than a file.
			IFile wsdlFile = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(id);

			// Validate the WSDL content and fetch service data, etc.
			wsdlHelper.validate(wsdlFile);
			// Returns null when no service has a port using the default port type's binding.
			return wsdlHelper.getServiceName(wsdlHelper.getBinding(wsdlHelper.getDefaultPortTypeName()));
		} catch (Throwable t) {
			throw new XPathFunctionException(t.getMessage());
		}
	}

	@Override
	public String getDefaultPrefix() {
		return PatternXPathWSDLFunctions.PATTERN_AUTHORING_WSDL_PREFIX;
	}

	@Override
	public String getFunctionName() {
		return PatternXPathWSDLFunctions.WSDL_GET_SERVICE;
	}

	@Override
	public String getNamespace() {
		return PatternXPathWSDLFunctions.PATTERN_AUTHORING_WSDL_NAMESPACE;
	}

}
