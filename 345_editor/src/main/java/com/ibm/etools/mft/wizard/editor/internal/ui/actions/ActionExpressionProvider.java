package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import com.ibm.etools.mft.wizard.editor.internal.xpath.IExpressionProvider;
import com.ibm.etools.mft.wizard.editor.internal.xpath.XPathEvaluator;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;

/**
 * The Class ActionExpressionProvider. Provides functionality which aids the xpath to get parameter values
 * from  a IPropertyEditorHelper
 */
public class ActionExpressionProvider implements IExpressionProvider {

    public String getParameterValue(final XPathEvaluator eval, final String paramId) {
        // Return the value of the parameter held by the IPropertyEditorHelper
      Object instanceData = eval.getInstanceData();
      
      // Only an IPropertyEditorHelper can answer parameter lookups; any other instance data,
      // including null, makes every lookup report no value.
      if (instanceData instanceof IPropertyEditorHelper) {
    	  Object val = ((IPropertyEditorHelper)instanceData).getValueOfParameter(paramId);
    	  if (val != null)
    		  return val.toString();
      }
      // Null tells GetValueXPathFunction to fall back to XPathEvaluator.DEFAULT_PARAMETER_VALUE.
      return null;
    }

}
