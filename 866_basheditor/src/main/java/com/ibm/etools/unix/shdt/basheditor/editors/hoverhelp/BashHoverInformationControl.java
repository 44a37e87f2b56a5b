/*
 * Hover and presenter window for bash help that hands all rendering to a ManHelpView built inside
 * the control's content area. The constructor stores three flags and then calls create(), which
 * builds the view through createContent using those flags. setInformation, setInput, hasContents
 * and computeSizeHint all forward to that view. getInformationPresenterControlCreator returns a
 * creator that carries the same dispose flag.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp;

import org.eclipse.jface.text.AbstractInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IInformationControlExtension2;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class BashHoverInformationControl extends AbstractInformationControl
    implements IInformationControlExtension2
{
  private boolean requiresJavascript;

  // false if hover
  private boolean requiresDispose;

  private boolean requiresLegal;

  ManHelpView manpage;

  public BashHoverInformationControl(Shell parent,
      boolean requiresJavascript, boolean requiresDispose,
      boolean requiresLegal)
  {
    // Passing true makes the control resizable.
    super(parent, true);
    this.requiresJavascript = requiresJavascript;
    this.requiresDispose = requiresDispose;
    this.requiresLegal = requiresLegal;

    // Must follow the three assignments, because create() runs createContent, which reads
    // requiresJavascript, requiresLegal and requiresDispose.
    create();
  }

  @Override
  protected void createContent(Composite parent)
  {
    manpage = new ManHelpView(requiresJavascript, requiresLegal);
    manpage.createPartControl(parent, requiresDispose);
  }

  @Override
  public void setInformation(String content)
  {
    manpage.setText(this, content);
  }

  public boolean hasContents()
  {
    return manpage.hasContents();
  }

  public void setInput(Object arg)
  {
    // reset to a blank page before showing the new input
    setInformation("HTML<html><body>&nbsp;</body></html>");
    // For any non-String argument, the blank page set just above stays showing.
    if (arg instanceof String)
    {
      String s = (String)arg;
      setInformation(s);
    }
  }

  public IInformationControlCreator getInformationPresenterControlCreator()
  {
    return new BashHoverInformationControlCreator(requiresDispose);
  }

  public Point computeSizeHint()
  {
    return manpage.computeSizeHint();
  }

}
