/*
 * Builds and fills the panel shown in bash hover windows: a title label, an optional legal notice,
 * an SWT Browser and an optional close button. createPartControl must run before setText, because
 * setText does nothing while the browser field is still null. setText chooses one of three
 * renderings based on the content's prefix. htmlCleanse escapes plain text so it displays
 * literally in the browser. Sizes come from fixed constants rather than being measured from the
 * content.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ManHelpView
{

  private static final Point SmallSizeBrowser = new Point(160, 120);

  /**
   * Returned by computeSizeHint and applied to inline HTML content.
   */
  private static final Point MediumSizeBrowser = new Point(800, 600);

  /**
   * Holds the same 800 by 600 size as MediumSizeBrowser and is applied to URL content.
   */
  private static final Point LargeSizeBrowser = new Point(800, 600);

  private Label label = null;

  /**
   * Stays null until createPartControl runs; setText and hasContents test this field.
   */
  private Browser browser = null;

  private Composite composite = null;

  private boolean requiresJavascript;

  private boolean requiresLegal;

  public ManHelpView(boolean requiresJavascript, boolean requiresLegal)
  {
    this.requiresJavascript = requiresJavascript;
    this.requiresLegal = requiresLegal;
  }

  /**
   * Creates the title label, optional legal notice, browser and optional
   * close button inside the given parent.
   */
  public void createPartControl(Composite parent, boolean requiresDispose)
  {
    // Children are added in display order. The grid layout uses its default single column, so they
    // stack vertically with the browser taking the spare space.
    composite = new Composite(parent, SWT.NONE);
    // The title is set on the whole shell as well as on the label below.
    parent.getShell().setText(NLS.bind(Messages.ManHelpTitle, null));
    composite.setLayout(GridLayoutFactory.fillDefaults().margins(2, 2)
        .spacing(1, 1).create());

    label = new Label(composite, SWT.NONE);
    label.setText(NLS.bind(Messages.ManHelpTitle, null));
    GridData labelGrid = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(labelGrid);
    
    Label legal = null;
    if (requiresLegal)
    {
      legal = new Label(composite, SWT.NONE);
      legal.setText(NLS.bind(Messages.ManHelpLegal, null));
      GridData legalGrid = new GridData(GridData.FILL_HORIZONTAL);
      legal.setLayoutData(legalGrid);
    }
    
    browser = new Browser(composite, SWT.NONE);

    // JavaScript is turned off only when the server does not require it; otherwise the browser
    // default is kept.
    if (!requiresJavascript)
    {
      browser.setJavascriptEnabled(false);
    }

    GridData browserGrid = new GridData(GridData.FILL_BOTH);
    browser.setLayoutData(browserGrid);

    // The button closes the entire shell holding this panel, not just the composite.
    if (requiresDispose == true)
    {
      GridData buttonGrid = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      Button finishButton = new Button(composite, SWT.PUSH);
      finishButton.addSelectionListener(new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e)
        {
          return;
        }

        public void widgetSelected(SelectionEvent e)
        {
          composite.getShell().dispose();
        }

      });
      finishButton.setText(NLS.bind(Messages.ManHelpDispose, null));
      finishButton.setLayoutData(buttonGrid);
    }

    // Match the background colours to the browser widget
    parent.setBackground(browser.getBackground());
    composite.setBackground(browser.getBackground());

    // The labels take the composite's colour, which was just copied from the browser.
    label.setBackground(composite.getBackground());
    // When this flag is true, legal was created above, so it is never null here.
    if (requiresLegal)
      legal.setBackground(composite.getBackground());
    
  }

  /**
   * Chooses rendering by prefix. "HTML<b>x</b>" has the four-letter marker removed and renders
   * "<b>x</b>". Text starting with "http" is loaded as a URL. Anything else is escaped and wrapped
   * in a paragraph.
   */
  public void setText(BashHoverInformationControl infoControl, String content)
  {
    if (browser != null)
    {
      if (content.startsWith("HTML"))
      {
        browser.setSize(MediumSizeBrowser);
        browser.setText(content.substring("HTML".length()));
      }
      else if (content.startsWith("http"))
      {
        // The URL is appended to the label's current text, so each such call adds to what earlier
        // calls left. Addresses with the one fixed prefix in this test are not appended.
        if (!content.startsWith("http://publib.boulder.ibm.com/infocenter/aix/"))
          label.setText(label.getText() + " " + content);
        browser.setSize(LargeSizeBrowser);
        browser.setUrl(content);
      }
      else
      {
        content = htmlCleanse(content);
        browser.setText("<html><p>" + content + "</p></html>");
      }
    }
  }

  /**
   * These shared replacement buffers are only read and appended, never changed.
   */
  private static final StringBuffer _htmlSpace = new StringBuffer("&nbsp;");

  private static final StringBuffer _htmlLT = new StringBuffer("&lt;");

  private static final StringBuffer _htmlGT = new StringBuffer("&gt;");

  private static final StringBuffer _htmlAmp = new StringBuffer("&amp;");

  private static final StringBuffer _htmlQuot = new StringBuffer("&quot;");

  private static final StringBuffer _htmlNewLine = new StringBuffer("<br>");

  private static final StringBuffer _htmlTab = new StringBuffer(
      "&nbsp;&nbsp;&nbsp;");

  /**
   * Example: "a<b\tc" becomes "a&lt;b&nbsp;&nbsp;&nbsp;c"; spaces become &nbsp; so runs of spaces
   * keep their width.
   */
  private String htmlCleanse(String rawText)
  {
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < rawText.length(); i++)
    {
      StringBuffer outCharReplace = null;
      char c = rawText.charAt(i);
      boolean useOrig = false;
      // Only the seven listed characters are replaced. Carriage returns and other control
      // characters fall to the default case and are copied unchanged.
      switch (c)
      {
        case ' ':
          outCharReplace = _htmlSpace;
          break;
        case '<':
          outCharReplace = _htmlLT;
          break;
        case '>':
          outCharReplace = _htmlGT;
          break;
        case '&':
          outCharReplace = _htmlAmp;
          break;
        case '"':
          outCharReplace = _htmlQuot;
          break;
        case '\n':
          outCharReplace = _htmlNewLine;
          break;
        case '\t':
          // A tab becomes three non-breaking spaces, so "\t" widens to the width of three spaces.
          outCharReplace = _htmlTab;
          break;
        default:
          useOrig = true;
      }
      if (useOrig)
      {
        out.append(c);
      }
      else
      {
        out.append(outCharReplace);
      }
    }
    return new String(out);
  }

  public boolean hasContents()
  {
    // True as soon as createPartControl has built the browser, even if no text has been set yet.
    if (browser != null)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public Point computeSizeHint()
  {
    // The same 800 by 600 is returned whatever the content.
    return MediumSizeBrowser;
  }

}
