/*
 * Compiles the Persistence header property. A name from MqmdConstants.PERSISTENCE[0] becomes the
 * second-row value at the same index. Any other text, "Inherit" included, is returned unchanged.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqmdConstants;

import org.eclipse.core.runtime.CoreException;

public class PersistenceCompiler 
  implements IPropertyCompiler 
{

  public String compile(Object newValue) throws CoreException 
  {
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqmdConstants.PERSISTENCE[0], input);
    
    if(MQUtil.isConstantName(input, MqmdConstants.PERSISTENCE[0]))
      return MqmdConstants.PERSISTENCE[1][index];    
    
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    // No number or range check is made, so any unmatched text is passed on exactly as typed.
    return newValue.toString();
    
  }  

  public boolean isWhiteSpacePreserved() {
    return false;
  }
}
