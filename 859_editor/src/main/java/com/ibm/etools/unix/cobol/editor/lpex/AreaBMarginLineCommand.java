/*
 * Handles the areaBMargin command. An empty argument or "on" installs a fixed line at display
 * column 12, "off" uninstalls it, "?" prints the syntax, and other text prints an error and
 * returns false.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

public class AreaBMarginLineCommand implements LpexCommand
{
  public static final String COPY_RIGHT = "  Licensed Materials - Property of Acme, 5724-T07, Copyright Acme Corp. 2007 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  public boolean doCommand(LpexView lpexView, String parameters)
  {
    if (lpexView != null)
    {
      boolean displayAreaBMarginLine = true;
      // Comparisons are made on the trimmed text; null parameters are not handled.
      parameters = parameters.trim();
      if (parameters.length() != 0)
      {
        if ("off".equalsIgnoreCase(parameters)) //$NON-NLS-1$
        {
          displayAreaBMarginLine = false;
        }
        else
        if ("?".equals(parameters)) //$NON-NLS-1$
        {
          lpexView.doCommand("set messageText Syntax: areaBMargin [on | off]"); //$NON-NLS-1$
          return true;
        }
        else
        if (!"on".equalsIgnoreCase(parameters)) //$NON-NLS-1$
        {
          lpexView.doCommand("set messageText " + parameters + " is not a valid parameter for the \"areaBMargin\" command."); //$NON-NLS-1$ //$NON-NLS-2$
          return false;
        }
      }

      if (displayAreaBMarginLine)
      {
        // Moving to column 12 and repainting lets install's fresh line capture that column's pixel
        // x; the saved position is put back afterwards.
        String currentPosition = lpexView.query("displayPosition"); //$NON-NLS-1$
        int columnPosition = 12;
        lpexView.doCommand("set displayPosition " + columnPosition); //$NON-NLS-1$
        AreaBMarginLine.install(lpexView, false);
        lpexView.doCommand("screenShow view"); //$NON-NLS-1$
        lpexView.doCommand("set displayPosition " + currentPosition); //$NON-NLS-1$
      }
      else
      {
        AreaBMarginLine.uninstall(lpexView);
      }
    }
    // Also returned when the view is null and nothing is done.
    return true;
  }
}
