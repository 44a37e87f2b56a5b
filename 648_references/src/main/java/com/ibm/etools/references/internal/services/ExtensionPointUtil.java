package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.Logger;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Util to aid in extension point processing
 */
class ExtensionPointUtil {
  public static final String ELEMENT_ENABLEMENT = "enablement"; //$NON-NLS-1$

  /**
   * Returns null when the element is null or cannot be converted; the error is logged.
   */
  private static Expression getEnablementExpression(IConfigurationElement element) {
    Expression exp = null;
    try {
      if (element != null) {
        exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), element);
      }
    } catch (CoreException e) {
      Logger.logException(e);
    }
    return exp;
  }

  /**
   * Retrieves an array of extensions of the provided extension point
   * 
   * @param extensionPointID the extension point id
   * @return an array of extensions of the provided extension point or null if nothing found
   */
  static IExtension[] getExtensions(String extensionPointID) {
    // Returns null, not an empty array, when the extension point is undefined, so callers must
    // check for null.
    IExtension[] extensions = null;
    IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
    IExtensionPoint extPoint = extRegistry.getExtensionPoint(extensionPointID);
    if (extPoint != null) {
      extensions = extPoint.getExtensions();
    } else {
      Logger.log(new Status(IStatus.ERROR, "com.ibm.etools.references",
          "Extension point not defined:" + extensionPointID)); //$NON-NLS-1$
    }
    return extensions;

  }

  /**
   * Evaluates each "enablement" child element
   * 
   * @param configurationElement the configuration element
   * @param contextObject the context object
   * @return true if all enablement expressions evaluate to true, false otherwise. If no
   *         "enablement" child elements are provided, this will return true
   */
  static boolean isConfigurationElementEnabled(IConfigurationElement configurationElement,
      Object contextObject) {
    // Starts true, so an element with no enablement children counts as enabled.
    boolean enabled = true;
    IConfigurationElement[] enablements = configurationElement.getChildren(ELEMENT_ENABLEMENT);
    if (enablements != null && enablements.length > 0) {
      for (IConfigurationElement enablement : enablements) {
        Expression expression = getEnablementExpression(enablement);
        // a null context object or expression cannot be evaluated and is skipped
        if (expression != null) {
          // With a null context every expression is skipped, so the element is reported as
          // enabled.
          if (contextObject != null) {
            EvaluationContext econtext = new EvaluationContext(null, contextObject);
            try {
              // Every enablement must evaluate to TRUE; a NOT_LOADED or FALSE result disables the
              // element.
              enabled &= EvaluationResult.TRUE.equals(expression.evaluate(econtext));
            } catch (Exception e) {
              // not enabled on error
              enabled = false;
            }
          }
        }
      }
      return enabled;
    }
    return enabled;
  }
}
