/*
 * Copies the whole result set containing the first selected element to the system clipboard as
 * tab-separated text: one heading line, then one line per match. run finds the input element,
 * exportToClipboard builds the text, printItem expands root elements into their children, and
 * appendItem formats each child using the search string length that exportToClipboard stores
 * first.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * A <i>Copy to Clipboard</i> action for use with the Search Results view.  The selected search result
 * set gets added to the clip board in a table cell style format.
 */
public class SearchResultCopyToClipboardAction extends Action
{
   private IStructuredSelection selection;
   /**
    * The platform line separator ends each row, so the pasted text splits into rows on the local
    * system.
    */
   private final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$
   private final String TAB = "\t"; //$NON-NLS-1$

   /**
    * Set from the input at the start of exportToClipboard; appendItem splits each message at its
    * length, so it must be set before appendItem runs.
    */
   private String searchString = null;

   public SearchResultCopyToClipboardAction(IStructuredSelection selection)
   {
	   super(IBMiUIResources.RESID_SEARCH_COPY_RESULTS, PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY")); //$NON-NLS-1$
      this.selection = selection;
   }

   public void run()
   {
       if (selection == null || selection.isEmpty()) return;

       Object resultElement = selection.getFirstElement();
       SearchResultInputElement input = null;

       // Only the first selected element is used, and only to locate the result set; the copied
       // rows always cover the whole set.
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

       this.exportToClipboard(input);
   }

   private void exportToClipboard(SearchResultInputElement input)
   {
       this.searchString = input.getSearchString();

       StringBuilder sb = new StringBuilder();

       // Heading
       sb.append(IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL);
       sb.append(TAB);
       sb.append(IBMiUIResources.RESID_DEFAULT_FILTER_RECORD_FILE);
       sb.append(TAB);
       sb.append(IBMiUIResources.RESID_PREF_TABLEVIEW_TYPE_MEMBER_LABEL);
       sb.append(TAB);
       sb.append(IBMiUIResources.RESID_ERRORLIST_COL_LINE);
       sb.append(TAB);
       sb.append(IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TITLE);
       sb.append(TAB);
       sb.append(IBMiUIResources.RESID_SEARCH_COPY_RESULT_TITLE);
       sb.append(NEWLINE);


       // Data
       Object[] items = input.getChildren();
       // Every top-level child is visited regardless of the selection, and printItem turns root
       // elements into their match lines.
       for(int index = 0; index < items.length; index++)
       {
          Object item = items[index];
          printItem(sb, item);
       }

       Clipboard clipboard=new Clipboard(Display.getDefault());
       // Replaces the clipboard contents with a single plain-text item.
       clipboard.setContents(new String[]{ sb.toString() }, new TextTransfer[]{ TextTransfer.getInstance() });
   }


   private void printItem(StringBuilder sb, Object item)
   {
      // Root element - Print the all exported members
       if (item instanceof SearchResultRootElement)
       {
           Object[] nodes = ((SearchResultRootElement)item).getChildren();
           for (int ni = 0; ni < nodes.length; ni++)
           {
               appendItem(sb, nodes[ni]);
           }

           return;
       }

       appendItem(sb, item);
   }

   private void appendItem(StringBuilder sb, Object item)
   {
       // Items that are not matches add nothing, so no blank row appears.
       if (!(item instanceof ISeriesSearchResultChildElement))
           return;

       ISeriesSearchResultChildElement child = (ISeriesSearchResultChildElement)item;

       SearchResultRootElement parent = (SearchResultRootElement)child.getParent();

       sb.append(parent.getLibraryName());
       sb.append(TAB);
       sb.append(parent.getFileName());
       sb.append(TAB);
       sb.append(parent.getMemberName());
       sb.append(TAB);
       sb.append(child.getStmtLine());
       sb.append(TAB);
       // With search string ABC and message ABCDEF, the fifth column gets ABC and the sixth DEF; a
       // message shorter than the search string makes substring throw.
       sb.append(child.getMsg().substring(0, this.searchString.length()));
       sb.append(TAB);
       sb.append(child.getMsg().substring(this.searchString.length()));

       sb.append(NEWLINE);
   }
}
