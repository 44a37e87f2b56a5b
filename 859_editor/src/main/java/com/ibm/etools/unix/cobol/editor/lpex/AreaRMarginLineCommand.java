/*
 * Handles the areaRMargin command. No argument or "on" installs a fixed line at the column given
 * by the areaRMarginPosition user parameter, defaulting to 73. "off" uninstalls it, "?" prints the
 * syntax, and any other argument prints an error and returns false.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexView;

public class AreaRMarginLineCommand implements LpexCommand
{
  public static final String COPY_RIGHT = "  Licensed Materials - Property of Acme, 5724-T07, Copyright Acme Corp. 2007 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  public boolean doCommand(LpexView lpexView, String parameters)
  {
    if (lpexView != null)
    {
      boolean displayAreaRMarginLine = true;
      // Trimmed before matching; a null argument is not handled.
      parameters = parameters.trim();
      if (parameters.length() != 0)
      {
        if ("off".equalsIgnoreCase(parameters)) //$NON-NLS-1$
        {
          displayAreaRMarginLine = false;
        }
        else
        if ("?".equals(parameters)) //$NON-NLS-1$
        {
          lpexView.doCommand("set messageText Syntax: areaRMargin [on | off]"); //$NON-NLS-1$
          return true;
        }
        else
        if (!"on".equalsIgnoreCase(parameters)) //$NON-NLS-1$
        {
          lpexView.doCommand("set messageText " + parameters + " is not a valid parameter for the \"areaRMargin\" command."); //$NON-NLS-1$ //$NON-NLS-2$
          return false;
        }
      }

      if (displayAreaRMarginLine)
      {
        String currentPosition = lpexView.query("displayPosition"); //$NON-NLS-1$
        int columnPosition = lpexView.queryInt("userParameter.document.areaRMarginPosition"); //$NON-NLS-1$
        // A zero or negative setting falls back to 73.
        if (columnPosition <= 0)
        {
          columnPosition = 73;
        }
        // The temporary move and repaint let the new line capture this column's pixel x; the
        // second repaint shows the view at the restored position.
        lpexView.doCommand("set displayPosition " + columnPosition); //$NON-NLS-1$
        AreaRMarginLine.install(lpexView, false);
        lpexView.doCommand("screenShow view"); //$NON-NLS-1$
        lpexView.doCommand("set displayPosition " + currentPosition); //$NON-NLS-1$
        lpexView.doCommand("screenShow view"); //$NON-NLS-1$
      }
      else
      {
        AreaRMarginLine.uninstall(lpexView);
      }
    }
    // Success is reported even when the view is null.
    return true;
  }
}
