/*
 * Compiles the Expiry header property. Constant names from MqmdConstants.EXPIRY[0] map to the
 * second-row value at the same index, and "Inherit" and "$"-prefixed text pass through. Any other
 * text must be an int that is either -1 or at least 1. Non-numbers fail with Error_Header1 and
 * out-of-range values with Error_Header6.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqmdConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ExpiryCompiler 
  implements IPropertyCompiler 
{

  public String compile(Object newValue) throws CoreException 
  {    
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqmdConstants.EXPIRY[0], input);
    
    if(MQUtil.isConstantName(input, MqmdConstants.EXPIRY[0]))
      return MqmdConstants.EXPIRY[1][index];    
    
    if(input.equals("Inherit"))
      return "Inherit"; 

    if(input.startsWith("$"))
      return newValue.toString();

    int expiry = 0;
    
    try
    {
      // Parsing with new Integer also rejects text beyond the int range, such as "3000000000",
      // which reports Error_Header1.
      expiry = new Integer(input);
    } 
    catch (NumberFormatException e) 
    {
      throw new PropertyCompilerException(new Status(
                      IStatus.OK, 
                      "MQHeader node ",
                      IStatus.OK, 
                      "Expiry: "+IBMNodesResources.Error_Header1,
                      e));
    }
    
    // -1 means unlimited expiry
    if(expiry != -1)
    {
      // Reached for every value except -1, so "0" and "-2" fail here while "1" and "600" pass.
      if(expiry < 1)
      {
        throw new PropertyCompilerException(new Status(
                      IStatus.OK, 
                      "MQHeader node ",
                      IStatus.OK, 
                      "Expiry: "+IBMNodesResources.Error_Header6,
                      null));
      }
    }
    
    // Returns the text as typed, not the parsed int.
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved() 
  {
    return false;
  }
}
