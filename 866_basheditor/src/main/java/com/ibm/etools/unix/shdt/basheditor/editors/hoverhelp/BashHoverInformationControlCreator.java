/*
 * Factory for BashHoverInformationControl instances. At each creation it reads the JavaScript and
 * legal-notice flags from ManPageServer's static methods and takes the dispose flag from its own
 * constructor.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp;

import com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage.ManPageServer;

import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.swt.widgets.Shell;

public class BashHoverInformationControlCreator implements
    IInformationControlCreator
{
  /**
   * When true, each control it creates gets a close button that disposes its shell.
   */
  private boolean requiresDispose;

  public BashHoverInformationControlCreator(boolean requiresDispose)
  {
    this.requiresDispose = requiresDispose;
  }

  public IInformationControl createInformationControl(Shell parent)
  {
    return new BashHoverInformationControl(parent,
        ManPageServer.requiresJavascript(), requiresDispose,
        ManPageServer.requiresLegal());
  }
}
