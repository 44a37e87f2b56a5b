package com.ibm.etools.rpe.internal.util;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/** Written (in no part): shared checks of the rich page editor's extension registry readers. */
public class RegistryReaderUtils {

	/**
	 * Evaluates the element's first child named elementName (a core expression) with the project as
	 * default variable; true when there is no project, no such child, or the result is not FALSE.
	 */
	public static boolean checkEnablement(IProject project, IConfigurationElement element, String elementName) {
		if (project == null) {
			return true;
		}
		IConfigurationElement[] enablements = element.getChildren(elementName);
		if (enablements == null || enablements.length == 0) {
			return true;
		}
		try {
			Expression expression = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablements[0]);
			EvaluationContext context = new EvaluationContext(null, project);
			context.setAllowPluginActivation(true);
			return !EvaluationResult.FALSE.equals(expression.evaluate(context));
		} catch (CoreException e) {
			return true;
		}
	}
}
