/*
 * Compiles the MsgType header property. Names from MqmdConstants.MSG_TYPE[0] map to the second-row
 * value at the same index, and "Inherit" and "$"-prefixed text pass through. Any other text must
 * pass MQUtil.validateInteger or a PropertyCompilerException is raised.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqmdConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MsgTypeCompiler 
  implements IPropertyCompiler 
{

  public String compile(Object newValue) throws CoreException 
  {    
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqmdConstants.MSG_TYPE[0], input);
    
    if(MQUtil.isConstantName(input, MqmdConstants.MSG_TYPE[0]))
      return MqmdConstants.MSG_TYPE[1][index];    
    
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    if(input.startsWith("$"))
      return newValue.toString();
    
    // A non-null return is taken as the error message and put after "MsgType: "; null lets the
    // original text through unchanged.
    String error = MQUtil.validateInteger(input);
    if(error != null)
      throw new PropertyCompilerException(new Status(
                                               IStatus.OK,  
                                               "MQHeader node ", 
                                               IStatus.OK, 
                                               "MsgType: "+error, 
                                               null));
    
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved()
  {
    return false;
  }
}
