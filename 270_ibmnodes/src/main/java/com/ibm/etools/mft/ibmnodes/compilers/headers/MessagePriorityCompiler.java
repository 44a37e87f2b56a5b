/*
 * Validates the JMS header's message priority property. "Inherit" and "$"-prefixed text pass
 * through. Other text must be an int from 0 to 9 inclusive, otherwise a PropertyCompilerException
 * is raised.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MessagePriorityCompiler 
  implements IPropertyCompiler
{

  public String compile(Object newValue) throws CoreException 
  {
    
    String input = (String)newValue;     
   
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    if(input.startsWith("$"))
      return newValue.toString();  
    
    try
    {
      Integer messageExpiration = new Integer(input);
      // Both bounds are inclusive: "0" and "9" pass, while "-1" and "10" fail with Error_Header7.
      if(messageExpiration.intValue() < 0 || messageExpiration.intValue()>9)
      {
        throw new PropertyCompilerException(new Status(
                      IStatus.OK, 
                      "JMSHeader node", 
                      IStatus.OK,
                      "Message Priority: "+IBMNodesResources.Error_Header7, 
                      null));
      }
    }
    catch(NumberFormatException e)
    {
      // Non-numeric or out-of-int-range text reports Error_Header1; this status passes null as the
      // cause.
      throw new PropertyCompilerException(new Status(
                    IStatus.OK, 
                    "JMSHeader node", 
                    IStatus.OK, 
                    "Message Priority: "+IBMNodesResources.Error_Header1,
                    null));
    }
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved()
  {
    return false;
  }
}
