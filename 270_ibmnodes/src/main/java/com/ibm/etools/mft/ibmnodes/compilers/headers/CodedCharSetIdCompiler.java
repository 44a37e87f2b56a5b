/*
 * Validates and compiles the CodedCharSetId header property. A name found in
 * MqConstants.CODED_CHAR_SET_ID[0] maps to the entry at the same index in the second row, and
 * "Inherit" is kept as is. Any other text must parse as a non-negative int, or a
 * PropertyCompilerException is raised.
 */
package com.ibm.etools.mft.ibmnodes.compilers.headers;

import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.MQUtil;
import com.ibm.etools.mft.ibmnodes.util.MqConstants;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CodedCharSetIdCompiler 
  implements IPropertyCompiler 
{

  public String compile(Object newValue)  throws CoreException
  {
    String input = (String)newValue;     
    int index = MQUtil.findIndex(MqConstants.CODED_CHAR_SET_ID[0], input);
    
    if(MQUtil.isConstantName(input, MqConstants.CODED_CHAR_SET_ID[0]))
      return MqConstants.CODED_CHAR_SET_ID[1][index];    
    
    if(input.equals("Inherit"))
      return "Inherit"; 
    
    try
    {
      // There is no "$" shortcut here, so "$x" fails parsing. As traces: "-5" parses but fails the
      // sign check with Error_Header3, "abc" or a value beyond the int range fails with
      // Error_Header1, and "1208" passes.
      Integer codedCharSetId = new Integer (input);
      if(codedCharSetId.intValue() < 0)
      {
        // This is not a NumberFormatException, so the catch below lets it propagate unchanged.
        throw new PropertyCompilerException(new Status(
                      IStatus.OK, 
                      "MQHeader node ",
                      IStatus.OK, 
                      "CodedCharSetId: "+IBMNodesResources.Error_Header3,
                      null));
      }
    } 
    catch (NumberFormatException e) 
    { 
      throw new PropertyCompilerException(new Status(
                    IStatus.OK, 
                    "MQHeader node ",
                    IStatus.OK, 
                    "CodedCharSetId: "+IBMNodesResources.Error_Header1,
                    e));
    }
    
    // The text is returned as typed rather than as the parsed number, so "0819" keeps its leading
    // zero.
    return newValue.toString();
  }
  
  public boolean isWhiteSpacePreserved() 
  {
    return false;
  }
}
