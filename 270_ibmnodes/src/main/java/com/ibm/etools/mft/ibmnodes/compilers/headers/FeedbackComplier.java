/*
 * Compiles the Feedback header property. A name in MqmdConstants.FEEDBACK[0] yields the second-row
 * value at the same index, and "Inherit" is kept. Any other text must pass MQUtil.validateInteger.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqmdConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FeedbackComplier 
  implements IPropertyCompiler 
{

  public String compile(Object newValue)  throws CoreException 
  {
    
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqmdConstants.FEEDBACK[0], input);
    
    if(MQUtil.isConstantName(input, MqmdConstants.FEEDBACK[0]))
      return MqmdConstants.FEEDBACK[1][index];
    
    // There is no "$" pass-through here, so "$"-prefixed text goes to integer validation like any
    // other value.
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    String error = MQUtil.validateInteger(input);
    
    // The validator's non-null message is appended after "Feedback: " in the exception status.
    if(error!=null )
      throw new PropertyCompilerException(new Status(IStatus.OK, "MQHeader node", IStatus.OK, 
        "Feedback: "+error, null));
  
    return newValue.toString();
  }

  public boolean isWhiteSpacePreserved() {
    return false;
  }
}
