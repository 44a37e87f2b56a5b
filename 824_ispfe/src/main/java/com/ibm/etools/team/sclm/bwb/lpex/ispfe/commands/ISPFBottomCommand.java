/*
 * Moves the cursor to column 1 of the view's last element and reports success in the message line.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

/**
 * This class implements the ISPF BOTTOM command.
 * 
 */
public class ISPFBottomCommand implements LpexCommand
{
   
   public boolean doCommand(LpexView v, String args)
   {
      int n = v.elements();
      v.jump(n, 1);
      v.doDefaultCommand("set messageText " + NLS.getString("Bottom.Success"));
      return true;
   }
}
