/*
 * Compiles the Reason header property using the MqdlhConstants.REASON table. A first-row name
 * becomes the second-row value at the same index, and "Inherit" is kept. Other text must pass
 * MQUtil.validateInteger.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqdlhConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ReasonCompiler 
  implements IPropertyCompiler 
{

  public String compile(Object newValue) throws CoreException 
  {    
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqdlhConstants.REASON[0], input);
    
    if(MQUtil.isConstantName(input, MqdlhConstants.REASON[0]))
      return MqdlhConstants.REASON[1][index];    
    
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    // There is no "$" shortcut, so "$"-prefixed text is validated as an integer like any other
    // value. A non-null result is the error message, put after "Reason: " in the thrown status.
    String error = MQUtil.validateInteger(input);
    
    if(error!=null )
      throw new PropertyCompilerException(new Status(
                                              IStatus.OK, 
                                              "MQHeader node", 
                                              IStatus.OK, 
                                              "Reason: "+error, 
                                              null));
 
    return newValue.toString();
  }
  
 public boolean isWhiteSpacePreserved() 
 {
   return false;
 }
}
