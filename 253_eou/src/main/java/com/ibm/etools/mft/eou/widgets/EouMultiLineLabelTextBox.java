package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A multi-line text box which understands simple <BR> and <B> markup.
 */
public final class EouMultiLineLabelTextBox extends EouControl implements IEouControl {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - " + //$NON-NLS-1$
      "All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
      "Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   *  The constructor.
   * 
   * @param parent the parent Composite 
   * @param style the style of the control to be constructed
   * @param controlKey the control key used to look up NLS strings for this control
   * @param page the wizard page to which to add the control
   */
  public EouMultiLineLabelTextBox(Composite parent, int style, String controlKey, IEouPage page) {
    // By default the box grabs excess vertical space.
    this(parent, style, controlKey, page, true);
  }

  /**
   * The constructor.
   * 
   * @param parent the parent Composite 
   * @param style the style of the control to be constructed
   * @param controlKey the control key used to look up NLS strings for this control
   * @param page the wizard page to which to add the control
   * @param vertical_fill whether the control grabs excess vertical space
   */
  public EouMultiLineLabelTextBox(Composite parent,
      int style,
      String controlKey,
      IEouPage page,
      boolean vertical_fill) {

    super(parent, controlKey, page);

    GridLayout gl = new GridLayout();
    gl.numColumns = 1;
    gl.marginWidth = 0;
    this.setLayout(gl);

    GridData component_data = new GridData();
    component_data.horizontalAlignment = SWT.FILL;
    component_data.verticalAlignment = SWT.FILL;
    component_data.grabExcessHorizontalSpace = true;
    component_data.grabExcessVerticalSpace = vertical_fill;
    this.setLayoutData(component_data);
    this.setControl(new StyledText(this, style));

    ((StyledText) this.getControl()).setLayoutData(new GridData(1808));
    page.addPageControl(this.getControlName(), this);
  }

  /**
   * Replace the text box's contents with the given text, interpreting the simple markup in it.
   * 
   * @param newtext the text to be shown
   */
  public void append(String newtext) {

    this.checkWidget();

    int index = -1;
    String text = newtext;

    // The parsing loop takes plain text up to each '<', then consumes one tag from the front of
    // the remainder.
    index = text.indexOf("<"); //$NON-NLS-1$

    StyleRange sr = null;

    ((StyledText) this.getControl()).setText(""); //$NON-NLS-1$

    while (index >= 0) {
      if (index == 0) {
        if (text.startsWith("<BR>")) {
          ((StyledText) this.getControl()).append(((StyledText) this.getControl()).getLineDelimiter());
          index = index + 4;
        } else if (text.startsWith("<B>")) {
          // The bold range begins at the current character count with zero length and is completed
          // when the closing tag appears.
          sr = new StyleRange(((StyledText) this.getControl()).getCharCount(), 0, null, null, SWT.BOLD);
          index = index + 3;
        } else if (text.startsWith("<\\B>")) {
          // For "ab<B>cd<\B>" the range starts at 2 and its length is 4 minus 2, so "cd" is bold.
          sr.length = ((StyledText) this.getControl()).getCharCount() - sr.start;
          ((StyledText) this.getControl()).setStyleRange(sr);
          index = index + 4;
        } else {
          ((StyledText) this.getControl()).append("<"); //$NON-NLS-1$
          index++;
        }
      } else
        ((StyledText) this.getControl()).append(text.substring(0, index));

      text = text.substring(index, text.length());
      index = text.indexOf("<"); //$NON-NLS-1$
    }

    // Text after the last '<' is never appended inside the loop, so it is appended here.
    if (text.length() > 0) {
      ((StyledText) this.getControl()).append(text);
    }

    ((StyledText) this.getControl()).setLineBackground(0,
        ((StyledText) this.getControl()).getLineCount(),
        this.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
  }

  /**
   * Clear the multi-line text box and add text
   * 
   * @param text the text to be added (disregarding anything in the control currently) 
   */
  @Override
  public void setText(String text) {

    this.checkWidget();

    ((StyledText) this.getControl()).setText(""); //$NON-NLS-1$
    // setText clears the box, and append then replaces all contents and applies the markup.
    this.append(text);

    this.pack();
  }

  /*
   * Get the line delimiter used by the control; on some platforms
   * it is more than a single character.
   * 
   * @return a string which is what the platform interprets as the end of line
   */
  public String getLineDelimiter() {

    this.checkWidget();

    return ((StyledText) this.getControl()).getLineDelimiter();
  }

  /**
   * Scroll to the very end of the control, ie. to the text at the bottom.
   */
  public void scrollToEnd() {
    // The caret moves to the start of the last line; line count minus one is floored at 0 for an
    // empty box.
    try {
      ((StyledText) this.getControl())
          .setSelection(((StyledText) this.getControl())
              .getOffsetAtLine(Math.max(0, ((StyledText) this.getControl()).getLineCount() - 1)));
    } catch (IllegalArgumentException e) {
      // Do nothing.
    }
  }
}
