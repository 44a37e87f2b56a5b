/*
 * Exports the search results that contain the selected element to a file the user names in an
 * export dialog. run finds the result set from the first selected element, opens the dialog, and
 * passes the file name and the dialog's two options to exportToFile. exportToFile writes an
 * optional heading, then one line per match for either the selection or the whole result set. It
 * does this through printItem, which expands a root element into its children, and getText, which
 * formats one child. Output is comma-separated when the file name ends in csv and uses fixed-width
 * columns otherwise.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.dialogs.tableview.ISeriesTableViewExportDialog;
import com.ibm.etools.iseries.rse.util.EclipseUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A <i>Copy</i> action for use with the Search Results view.  All resource members in the selected search
 * result set get copied to a file with the given filename.
 */
public class SearchResultCopyAction extends Action
{
    /**
     * Parent shell for the export dialog and for the error dialog shown when the file can't be
     * opened.
     */
    private Shell _shell;
    /**
     * Selection given at construction; its first element locates the result set, and its elements
     * are the rows written when only selected items are exported.
     */
    private IStructuredSelection _selection;

    /**
     * Search string of the result set being exported, set at the start of exportToFile; getText
     * uses its length to split each match in CSV mode, so it must be set before getText runs with
     * outputCsv true.
     */
    private String searchString = null;


    /**
     * Constructor for the action.
     */
    public SearchResultCopyAction(Shell shell, IStructuredSelection selection)
    {
      super(IBMiUIResources.ACTION_NFS_EXPORT_TITLE,
            IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PFSRC_ID));
      _shell = shell;
      _selection = selection;
    }

    public void run()
    {
        if (_selection == null || _selection.isEmpty()) return;

        Object resultElement = _selection.getFirstElement();
        SearchResultInputElement input = null;

        // A root element holds the input element directly, while a child reaches it through its
        // parent; any other element leaves input null and the action does nothing.
        if (resultElement instanceof SearchResultRootElement)
            input = ((SearchResultRootElement)resultElement).getInputElement();
        else if (resultElement instanceof ISeriesSearchResultChildElement)
        {
            // Assumes a child's parent is a root element; any other parent type raises
            // ClassCastException.
            SearchResultRootElement parent =
                        (SearchResultRootElement)((ISeriesSearchResultChildElement)resultElement).getParent();
            input = parent.getInputElement();
        }

        // This should never happen ...
        if (input == null) return;

        ISeriesTableViewExportDialog dlg = new ISeriesTableViewExportDialog(_shell);

        dlg.open();
        // A cancelled dialog ends the action before any file is opened.
        if (dlg.wasCancelled())
            return;
        dlg.getTargetFileName();
        this.exportToFile(input, dlg.getTargetFileName(),
                          dlg.getExportSelected(), dlg.getWithHeadingAndFooting());
        System.gc();
    }

    private void exportToFile(SearchResultInputElement input, String fileName,
                              boolean exportSelected, boolean withHeadingAndFooting)
    {
        this.searchString = input.getSearchString();

        // See if we'll produce CSV format
        boolean outputCsv = EclipseUtil.getFilenameSuffix(fileName).equalsIgnoreCase("csv");

        PrintWriter ps = null;

        try
        {

            // Open a file for writing
            FileOutputStream os = new FileOutputStream(fileName);

            // Autoflush is on, so each println is flushed to the file as it is written.
            ps = new PrintWriter(os, true);

            // Heading
            if (withHeadingAndFooting)
            {
                StringBuilder sb = new StringBuilder();

                // The CSV heading has six columns because each match's text is split into the
                // search-string part and the rest.
                if (outputCsv)
                {
                    sb.append(IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL);
                    sb.append(",");
                    sb.append(IBMiUIResources.RESID_DEFAULT_FILTER_RECORD_FILE);
                    sb.append(",");
                    sb.append(IBMiUIResources.RESID_PREF_TABLEVIEW_TYPE_MEMBER_LABEL);
                    sb.append(",");
                    sb.append(IBMiUIResources.RESID_ERRORLIST_COL_LINE);
                    sb.append(",");
                    sb.append(IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TITLE);
                    sb.append(",");
                    sb.append(IBMiUIResources.RESID_SEARCH_COPY_RESULT_TITLE);
                }
                else
                {
                    // Heading widths of 11 plus one space match the data rows' width of 10 plus
                    // two spaces, so library, file and member start at 0, 12 and 24, and the
                    // right-aligned line number ends at 44; the heading has five columns because
                    // text rows print the message unsplit.
                    sb.append(EclipseUtil.padRight(IBMiUIResources.RESID_PP_PROPERTY_LIBRARY_LABEL, 11));
                    sb.append(" ");
                    sb.append(EclipseUtil.padRight(IBMiUIResources.RESID_DEFAULT_FILTER_RECORD_FILE, 11));
                    sb.append(" ");
                    sb.append(EclipseUtil.padRight(IBMiUIResources.RESID_PREF_TABLEVIEW_TYPE_MEMBER_LABEL, 11));
                    sb.append(" ");
                    sb.append(EclipseUtil.padLeft(IBMiUIResources.RESID_ERRORLIST_COL_LINE, 8));
                    sb.append("  ");
                    sb.append(IBMiUIResources.RESID_SEARCH_SEARCHSTRING_TITLE);
                }

                ps.println(sb.toString());
            }

            // Data:

            // Print selected items
            if (exportSelected)
            {
                Iterator<?> iter = _selection.iterator();
                while (iter.hasNext())
                {
                    Object item = iter.next();
                    this.printItem(item, ps, outputCsv);
                }
                // Returning here still runs the finally block, so the writer is closed.
                return;
            }

            // Print All
            Object[] items = input.getChildren();
            for(int index = 0; index < items.length; index++)
            {
                Object item = items[index];
                this.printItem(item, ps, outputCsv);
            }
        }
        catch (IOException e)
        {
            RSEUIPlugin.logWarning("Exception while exporting view to file: "+e.getMessage());
            String msgTxt = NLS.bind(IBMiUIResources.MSG_TABLE_EXPORT_ERROR, fileName);
            String msgDetails = IBMiUIResources.MSG_TABLE_EXPORT_ERROR_DETAILS;
            SystemMessage msg = new SimpleSystemMessage("EVFN1018",IStatus.ERROR, msgTxt, msgDetails);
            SystemMessageDialog dialog = new SystemMessageDialog(_shell, msg);
            dialog.open();

            return;
        }
        finally
        {
            // ps is null only when the output stream could not be created; closing the PrintWriter
            // also closes that stream.
            if (ps != null) ps.close();
        }
    }

    /*
     * Print an item in the selection.  The item is either a RootElement or a ChildElement
     */
    private void printItem(Object item, PrintWriter ps, boolean outputCsv)
    {
        // Root element - Print the all exported members
        if (item instanceof SearchResultRootElement)
        {
           // A root element stands for one member: each of its children becomes one line, and the
           // root itself prints nothing.
           Object[] nodes = ((SearchResultRootElement)item).getChildren();
           for (int ni = 0; ni < nodes.length; ni++)
               ps.println(getText(nodes[ni], outputCsv));

           return;
        }

        // Any other item goes to getText unchanged, so an item that is not a match produces a
        // blank line.
        ps.println(getText(item, outputCsv));
    }

    /**
     * Returns the text to be printed for a particular item.
     */
    protected String getText(Object item, boolean outputCsv)
    {
      if (!(item instanceof ISeriesSearchResultChildElement))
          return("");

      ISeriesSearchResultChildElement child = (ISeriesSearchResultChildElement)item;

      StringBuilder sb = new StringBuilder();

      SearchResultRootElement parent = (SearchResultRootElement)child.getParent();

      if (outputCsv)
      {
          sb.append(EclipseUtil.csvPrep(parent.getLibraryName()));
          sb.append(",");
          sb.append(EclipseUtil.csvPrep(parent.getFileName()));
          sb.append(",");
          sb.append(EclipseUtil.csvPrep(parent.getMemberName()));
          sb.append(",");
          sb.append(EclipseUtil.csvPrep(child.getStmtLine()));
          sb.append(",");
          // The match text is split at the search string's length; with search string ABC and
          // message ABCDEF, the fifth column gets ABC and the sixth DEF. A message shorter than
          // the search string makes substring throw StringIndexOutOfBoundsException.
          sb.append(EclipseUtil.csvEnclose(child.getMsg().substring(0, this.searchString.length())));
          sb.append(",");
          sb.append(EclipseUtil.csvEnclose(child.getMsg().substring(this.searchString.length())));

      }
      else
      {
          // Text rows use fixed-width library, file, member and line fields and then the whole
          // message as the last column.
          sb.append(EclipseUtil.padRight(parent.getLibraryName(), 10));
          sb.append("  ");
          sb.append(EclipseUtil.padRight(parent.getFileName(), 10));
          sb.append("  ");
          sb.append(EclipseUtil.padRight(parent.getMemberName(), 10));
          sb.append("  ");
          sb.append(EclipseUtil.padLeft(child.getStmtLine(), 8));
          sb.append("  ");
          sb.append(child.getMsg());
      }

      return(sb.toString());
    }
}
