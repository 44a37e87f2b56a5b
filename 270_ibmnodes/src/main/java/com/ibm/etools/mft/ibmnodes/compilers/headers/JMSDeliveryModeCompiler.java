/*
 * Maps the JMS delivery-mode names to the javax.jms.DeliveryMode numbers as text, so
 * "Non_Persistent" becomes "1" and "Persistent" becomes "2". "$"-prefixed text and "Inherit" pass
 * through.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;

import org.eclipse.core.runtime.CoreException;

public class JMSDeliveryModeCompiler 
  implements IPropertyCompiler
{

  public String compile(Object newValue) throws CoreException 
  {
    String input = (String)newValue;
    if(input.equals("Non_Persistent"))
      return ((Integer)javax.jms.DeliveryMode.NON_PERSISTENT).toString();
    
    if(input.equals("Persistent"))
      return ((Integer)javax.jms.DeliveryMode.PERSISTENT).toString();
    
    if(input.startsWith("$"))
      return (String)newValue;
    
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    // Any other value yields null rather than an exception.
    return null;
  }
  
  public boolean isWhiteSpacePreserved()
  {
    return false;
  }
}
