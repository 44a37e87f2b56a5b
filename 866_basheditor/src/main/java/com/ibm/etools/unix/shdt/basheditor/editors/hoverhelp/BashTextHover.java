/*
 * Supplies bash hover help to the editor. getHoverRegion narrows a mouse offset to a region, and
 * getHoverInfo turns that region into a help string through ContentAssistProposal.getHoverHelp. A
 * selection under the mouse is used as the lookup text; otherwise TokenPosition finds the token
 * around the offset. getHoverInfo2 forwards to getHoverInfo so the same string reaches the
 * information control. showBrowser runs the same lookup for the editor's current region and opens
 * a closable control directly.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp;

import com.ibm.etools.unix.shdt.basheditor.editors.BashEditor;
import com.ibm.etools.unix.shdt.basheditor.editors.contentassist.ContentAssistProposal;
import com.ibm.etools.unix.shdt.parser.TokenPosition;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPartitioningException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextHoverExtension2;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class BashTextHover implements ITextHover, ITextHoverExtension2
{
  private BashEditor editor;
  
  public BashTextHover(BashEditor editor)
  {
    this.editor = editor;
  }

  /**
   * Returns null when the partition at the offset is neither an identifier nor a keyword, or when
   * a partitioning or location error occurs. Documents without IDocumentExtension3 skip this check
   * entirely.
   */
  public IRegion getHoverRegion(ITextViewer textViewer, int offset)
  {
    Point selection = textViewer.getSelectedRange();
    try
    {
      IDocument d = textViewer.getDocument();

      if (d instanceof IDocumentExtension3)
      {

        IDocumentExtension3 id = (IDocumentExtension3) d;
        String[] s = id.getPartitionings();

        try
        {
          // Only the first partitioning the document reports is consulted.
          ITypedRegion region = id.getPartition(s[0], offset, false);
          String regionType = region.getType();
          // only identifiers and keywords get hover help
          if (!regionType.equals("__shell_id") && 
            !regionType.equals("__shell_kw")) 
          {
            return null;
          }
        }
        catch (BadPartitioningException e)
        {
          return null;
        }
      }
    }
    catch (BadLocationException e)
    {
      return null;
    }
    // The code selection, if any, is the hover region
    // Else, the region is the area under the current mouse position
    if (selection.x <= offset && offset < selection.x + selection.y)
      return new Region(selection.x, selection.y);
      
    // Example: a selection at x=10 with y=5 covers offsets 10 to 14. Hovering at 12 returns
    // Region(10,5) above; hovering at 15 falls through to here and gets Region(15,0).
    return new Region(offset, 0);
  }
  
  @Override
  public String getHoverInfo(ITextViewer textViewer, IRegion hoverRegion)  
  {

    if (hoverRegion != null)
    {
      try
      {
          
        int length = hoverRegion.getLength();
  
        // region is selected
        if ( length > 0) {
          // Surrounding whitespace of the selected text is trimmed before lookup.
          String text = textViewer.getDocument().get(hoverRegion.getOffset(),  hoverRegion.getLength());
          text = text.trim();
          return ContentAssistProposal.getHoverHelp(text, editor);
        }
        else if (length == 0) {
  
          // must scan for current token
          String text = textViewer.getDocument().get();
          // A zero-length region scans the whole document text from the offset. If no token is
          // found there, no help is shown.
          TokenPosition tp = new TokenPosition(text, hoverRegion.getOffset());
          if (!tp.findCurrentToken())
          {
            return null;
          }
          String s = text.substring(tp.start(), tp.end());
          return ContentAssistProposal.getHoverHelp(s, editor);
        }
        else {
          // error!
          return null;
        }
      }
      catch (BadLocationException e)
      {
      }
    }
    // Reached for a null region, a negative length, or a BadLocationException swallowed above.
    return null;
  }


  /**
   * Returns the same String as getHoverInfo, which BashHoverInformationControl.setInput accepts.
   */
  public Object getHoverInfo2(ITextViewer textViewer, IRegion hoverRegion)
  {
    return getHoverInfo(textViewer, hoverRegion);
  }

  /**
   * Shows the hover help for the editor's current region in a disposable
   * information control.
   */
  public void showBrowser()
  {
    IRegion currentRegion = editor.currentRegion();
    
    // If there is no help text, nothing is opened.
    String text = getHoverInfo(editor.sourceViewer(), currentRegion);
    if (text == null) {
      return;
    }
    
    Shell parent = editor.getSite().getShell();

    // Passing true gives the opened control a close button, since nothing else dismisses it here.
    BashHoverInformationControlCreator icc = new BashHoverInformationControlCreator(true);
    IInformationControl ic = icc.createInformationControl(parent);
    ic.setInformation(text);
    ic.setVisible(true);
  }

}
