/*
 * Replaces a report-expiration setting with its compiled value by finding it among the names in
 * MqmdConstants.REPORT_EXPIRATION[0] and returning the entry at the same position in the second
 * row.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants.MqmdConstants;

import org.eclipse.core.runtime.CoreException;

public class ExpirationCompiler 
  implements IPropertyCompiler
{

  public String compile(Object newValue) throws CoreException 
  {    
    String input = (String)newValue;     
    // The index is only read inside the check below, so unmatched text never indexes the second
    // row and is returned as typed.
    int index = MQUtil.findIndex(MqmdConstants.REPORT_EXPIRATION[0], input);
    
    if(MQUtil.isConstantName(input, MqmdConstants.REPORT_EXPIRATION[0]))
      return MqmdConstants.REPORT_EXPIRATION[1][index];    
    
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved()
  {
    return false;
  }
}
