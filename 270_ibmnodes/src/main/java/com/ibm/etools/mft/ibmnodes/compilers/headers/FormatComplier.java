/*
 * Compiles the Format header property. Names from MqConstants.FORMAT[0] map to second-row values,
 * and "Inherit" and "$"-prefixed text pass unchanged. Other text is checked by
 * MQUtil.validateString with a limit of 8, and any non-null result becomes the message of a
 * PropertyCompilerException.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FormatComplier 
  implements IPropertyCompiler 
{

  public String compile(Object newValue)  throws CoreException 
  {
    
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqConstants.FORMAT[0], input);
    
    if(MQUtil.isConstantName(input, MqConstants.FORMAT[0]))
      return MqConstants.FORMAT[1][index];    
   
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    if(input.startsWith("$"))
      return newValue.toString();    
    
    // Only text that missed all three shortcuts above reaches this length check.
    String error = MQUtil.validateString(input, 8);
    if(error != null)
    
      throw new PropertyCompilerException(new Status(IStatus.OK, "MQHeader node", IStatus.OK, 
                "Format: "+error, null));
       
   return newValue.toString();
  }

  public boolean isWhiteSpacePreserved() {
    return false;
  }
}
