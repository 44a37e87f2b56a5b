/*
 * Validates the JMS header's message expiration property. "Inherit" and "$"-prefixed text pass
 * through, and other text must parse as an int of zero or more. There is no constant table, so no
 * name is translated.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MessageExpirationCompiler 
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
      Integer messageExpiration = Integer.valueOf(input);
      // Zero is accepted, so "0" passes while "-1" fails with Error_Header6.
      if(messageExpiration.intValue() < 0)
      {
        // Thrown inside the try, but it is not a NumberFormatException, so it propagates past the
        // catch.
        throw new PropertyCompilerException(new Status(
                      IStatus.OK, 
                      "JMSHeader node ", 
                      IStatus.OK, 
                      "Message Expiration: "+IBMNodesResources.Error_Header6,
                      null));
      }
    }
    catch(NumberFormatException e)
    {
      // Covers non-numeric text and values beyond the int range, and keeps the parse failure as
      // the cause.
      throw new PropertyCompilerException(new Status(
                    IStatus.OK, 
                    "JMSHeader node ", 
                    IStatus.OK, 
                    "Message Expiration: "+IBMNodesResources.Error_Header1, 
                    e));
    }
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved()
  {
    return false;
  }
}
