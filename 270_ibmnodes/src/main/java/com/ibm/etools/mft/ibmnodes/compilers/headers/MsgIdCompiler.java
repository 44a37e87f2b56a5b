/*
 * Compiles the MsgId header property. Names in MqmdConstants.MSG_ID[0] become the second-row value
 * at the same index, and "Inherit" and "$"-prefixed text are returned as given. Other text must
 * pass MQUtil.validateByteArray with a limit of 24.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqmdConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MsgIdCompiler 
  implements IPropertyCompiler 
{

  public String compile(Object newValue) throws CoreException 
  {    
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqmdConstants.MSG_ID[0], input);
    
    if(MQUtil.isConstantName(input, MqmdConstants.MSG_ID[0]))
      return MqmdConstants.MSG_ID[1][index];    
    
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    // No validation is applied to "$"-prefixed text.
    if(input.startsWith("$"))
      return newValue.toString();
    
    // Same check and limit as the CorrelId compiler; a non-null result is the error message,
    // prefixed with "MsgId: " and thrown.
    String error = MQUtil.validateByteArray(input, 24);
    if(error != null)
      throw new PropertyCompilerException(new Status(
                                               IStatus.OK,  
                                               "MQHeader node", 
                                               IStatus.OK, 
                                               "MsgId: "+error, 
                                               null));
    
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved()
  {
    return false;
  }
}
