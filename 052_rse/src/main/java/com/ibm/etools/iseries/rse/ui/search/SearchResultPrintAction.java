package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for printing the Search Results view.
 */
public class SearchResultPrintAction extends Action implements IObjectTableConstants
{
    private Printer printer;
    private GC g;
    private int pageHeight;
    private int pageWidth;
    private int x;
    private int y = 0; // Working variables for positioning and shifting
    private int w;
    private int textHeight; // Font dependencies
    private boolean bPrintSelection;
    private boolean bPageRange;
    private int bottomMargin = 100; // Use 100 as default
    private int leftMargin = 100;
    private int rightMargin = 100;
    private int topMargin = 100;
    private int pageNumber = 1;
    private boolean startedPage = false;
    int startPage;
    int endPage; // Start and end pages if it is a page range
    private String sPrintOutputName;
    private String sPageTitle;
    private String sTableTitle;
    private String sEndOfListing;
    private boolean bPrintPage; // true if to print the current page, otherwise skip it

    private Shell _shell;
    private IStructuredSelection _selection;

    private SearchResultRootElement currentContainer;


    /**
     * Constructor for action.
     */
    public SearchResultPrintAction(Shell shell, IStructuredSelection selection)
    {
      super(IBMiUIResources.ACTION_NFS_PRINTTABLEVIEW_LABEL,
            IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE_ID));
      _shell = shell;
      _selection = selection;
    }

    public void run()
    {
        if (_selection == null || _selection.isEmpty()) return;

        Object resultElement = _selection.getFirstElement();
        SearchResultInputElement input = null;

        if (resultElement instanceof SearchResultRootElement)
            input = ((SearchResultRootElement)resultElement).getInputElement();
        else if (resultElement instanceof ISeriesSearchResultChildElement)
        {
            SearchResultRootElement parent =
                        (SearchResultRootElement)((ISeriesSearchResultChildElement)resultElement).getParent();
            input = parent.getInputElement();
        }

        // This should never happen ...
        if (input == null) return;

        PrintDialog printDialog = new PrintDialog(_shell);
        PrinterData printerData = printDialog.open();

        // printerData is returned null when user aborts the print job
        if (printerData == null) return;

        prepareTitleHeaderFooterStrings(input);

        // Scope is tested as a bit flag for selection but by equality for a page range.
        bPrintSelection = (printerData.scope & PrinterData.SELECTION) != 0;
        bPageRange = printerData.scope == PrinterData.PAGE_RANGE;
        startPage = printerData.startPage;
        endPage = printerData.endPage;

        printer = new Printer(printerData);

        // If the job cannot start, the printer is disposed and nothing is printed.
        if (!printer.startJob(sPrintOutputName))
        {
            printer.dispose();
            return;
        }

        Rectangle clientArea = printer.getClientArea();
        pageHeight = clientArea.height;
        pageWidth = clientArea.width;
        g = new GC(printer);
        textHeight = g.getFontMetrics().getHeight();
        pageNumber = 1;
        startedPage = false;

        if (bPrintSelection)
        {
            Iterator<?> iter = _selection.iterator();
            while (iter.hasNext())
            {
                Object item = iter.next();
                this.printItem(item);
            }
        }
        else
        {
            Object[] items = input.getChildren();
            for(int index = 0; index < items.length; index++)
            {
                Object item = items[index];
                this.printItem(item);
            }
        }

        // Print the 'end of list' message
        this.printLine(" ");
        this.printLine(this.sEndOfListing);

        g.dispose();
        printer.endJob();
        printer.dispose();
        System.gc();
    }

    private void printItem(Object item)
    {
        SearchResultRootElement newContainer = null;

        if (item instanceof SearchResultRootElement)
            newContainer = (SearchResultRootElement)item;
        else if (item instanceof ISeriesSearchResultChildElement)
            newContainer = (SearchResultRootElement)((ISeriesSearchResultChildElement)item).getParent();

        // See if we just moved on to a new cntainer group
        if (newContainer != currentContainer)
        {
            this.printLine(getText(newContainer));
            currentContainer = newContainer;
        }

        // Root element - Print the all exported members
       if (item instanceof SearchResultRootElement)
       {
           Object[] nodes = ((SearchResultRootElement)item).getChildren();
           for (int ni = 0; ni < nodes.length; ni++)
               this.printLine(getText(nodes[ni]));

           return;
       }

       this.printLine(this.getText(item));
    }

    /**
     * Print a line.
     */
    private void printLine(String text)
    {
        do
        {
            if (!startedPage)
            {
                // Check whether to print the page if it is page Range
                if (bPageRange)
                {
                    // A page outside the chosen range is still laid out, so the page numbers of
                    // later pages stay right; it is only not sent to the printer.
                    if ((pageNumber >= this.startPage) && (pageNumber <= this.endPage))
                        bPrintPage = true;
                    else
                        bPrintPage = false;
                }
                else
                    bPrintPage = true;

                startedPage = true;
                x = leftMargin;
                y = topMargin;
                // print the Title and Column Headers
                if (bPrintPage)
                {
                    printer.startPage();
                    g.drawString(sPageTitle + pageNumber, x, y);
                    y += textHeight * 2;
                    g.drawString(this.sTableTitle, x, y);
                    y += textHeight * 2;
                }
                else
                {
                    // Skipped pages start lower than printed ones (six text lines against four) so
                    // the line breaks may not match the real pages exactly.
                    y = topMargin + textHeight * 6;
                }

                pageNumber++;
            }

            x = leftMargin;
            if (text != null)
            {
                // Find the maximum length of the string to fit in the pageWidth
                int l;
                // Shortens the text one character at a time until it fits inside the right margin;
                // if not even one character fits, l ends at 0 and the whole text is drawn
                // unwrapped.
                for (l = text.length(); l > 0; l--)
                {
                    w = g.stringExtent(text.substring(0, l)).x;
                    if (x + w <= pageWidth - rightMargin)
                        break;
                }
                // If the line needs to be wrapped remember the remaining text
                String remainingText = null;
                // The rest is wrapped onto the next line by the outer loop, which runs until no
                // text is left.
                if (l > 0 && l < text.length())
                {
                    remainingText = text.substring(l);
                    text = text.substring(0, l);
                }

                // print the line
                if (bPrintPage)
                {
                    g.drawString(text, x, y);
                }
                text = remainingText;
            }
            // Moves down one line even when the text is null, so a null gives a blank line.
            y += textHeight;
            // If the remaining text goes beyond the bottom margin then create a new page
            if (y + textHeight > pageHeight - bottomMargin)
            {
                if (bPrintPage)
                    printer.endPage();

                startedPage = false;
            }
        }
        while (text != null);
    }


    /**
     * Returns the text to be printed for a particular item.
     */
    protected String getText(Object item)
    {
      if (item instanceof SearchResultRootElement)
          return(((SearchResultRootElement)item).getText());

      if (item instanceof ISeriesSearchResultChildElement)
           return(((ISeriesSearchResultChildElement)item).getText());

      // Any other item falls back to toString; a null item throws here.
      return(item.toString());
    }

    /**
     * Prepare the print job name, the page header and the end of listing text,
     * using the current date and time in the page header.
     */
    protected void prepareTitleHeaderFooterStrings(SearchResultInputElement input)
    {
      DateFormat datefmtPage = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                              DateFormat.SHORT);
      String sCurrentDate = datefmtPage.format(new Date());

      sTableTitle = input.getText();

      // The page number is added to the end of this title when each page is drawn.
      sPageTitle = "        " + IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TITLE + "       "; //$NON-NLS-1$ //$NON-NLS-2$
      sPrintOutputName = IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TITLE + " - "+sTableTitle; //$NON-NLS-1$
      sPageTitle += sCurrentDate +
                    "    " + //$NON-NLS-1$
                    IBMiUIResources.ACTION_NFS_PRINTPAGE + " "; //$NON-NLS-1$
      sEndOfListing = "        " + IBMiUIResources.ACTION_NFS_PRINTENDOFPRINT;   //$NON-NLS-1$
    }

}
