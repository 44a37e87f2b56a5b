/*
 * Prints the rows of an object table view: all rows, only the selected rows, or a range of pages.
 * run gets a printer from the print dialog, builds the title, column header and underline strings,
 * and then passes each row's text to printLine. printLine starts pages, draws the page headers,
 * wraps text that would cross the right margin, and ends each page at the bottom margin. The
 * layout position, page number and page state live in fields that run and printLine share, so
 * printLine works only after run has created the GC and measured the text height. Pages outside a
 * page range are laid out but not drawn, so the page numbering stays correct.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableColumnSpec;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewProvider;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Action to print the contents of an object table view.
 */
public class ObjTablePrintAction extends QSYSSystemBaseAction implements IObjectTableConstants
{ 
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * The printer and GC are created in run and disposed at the end of it, so they are valid only
	 * while a job is running.
	 */
	private Printer printer;
	private GC g;
	private Shell shell;
	private Table table;
 	private ObjectTableView tableView;  
 	private ObjectTableViewProvider tableViewProvider;
 	
	private int pageHeight;
	private int pageWidth;

	private int x;
	/**
	 * Current drawing position in printer pixels. printLine resets x to the left margin for each
	 * line and moves y down by textHeight per line.
	 */
	private int y = 0;
	private int w;

	private int textHeight;	

	private boolean bPrintSelection;
	private boolean bPageRange;
	/**
	 * Number of rows to print: the selection count or the item count.
	 */
	private int endLine;

    /**
     * Margins in printer pixels, measured inside the printer's client area.
     */
    private int bottomMargin = 100;
	private int leftMargin = 100;
	private int rightMargin = 100;
	private int topMargin = 100;
	private int pageNumber = 1;
	/**
	 * False means the next printLine call opens a new page and draws its header first.
	 */
	private boolean startedPage = false;
    /**
     * Page-range bounds copied from PrinterData. They are read only when bPageRange is set.
     */
    int startPage;
    int endPage;
	private String sPrintOutputName; 
	private String sPageTitle;
	private String sTableTitle;
    private String sColumnHeader;
    private String sUnderLine;
	private String sEndOfListing;

	private DateFormat datefmt = DateFormat.getDateInstance(DateFormat.SHORT); 
	private DateFormat datefmtPage = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT); 

	/**
	 * Tells whether the current page is actually drawn or only counted, when it falls outside the
	 * page range.
	 */
	private boolean bPrintPage;
	
    /**
     * Column indexes in the view's display order. getText and setupColumnHeader use them to look
     * up the print width and header of each column.
     */
    protected int[] columnMappings;
    protected TableItem[] tableItemsToBePrinted;


	/**
	 * Construct new print view
	 * @param shell The parent shell
	 * @param iseriesTableView The table view for which printing is to be done
	 */
    public ObjTablePrintAction(Shell shell, ObjectTableView iseriesTableView)
	{  
		super(IBMiUIResources.ACTION_NFS_PRINTTABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_PRINTTABLEVIEW_TIP,
		      IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE_ID),
		      shell);

		tableView = iseriesTableView;
		this.shell = shell;
		// Set the help context 
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.tblv0012");		 //$NON-NLS-1$
        tableViewProvider = iseriesTableView.getViewContentProvider();
	}
	
	/**
     * Method to be called run this action.
     */
	public void run()
	{
    	table = tableView.getTable();
		if (table == null)
			return;
		PrintDialog printDialog = new PrintDialog(shell);
		PrinterData printerData = printDialog.open();
		if (printerData == null) 
			return;

		columnMappings = tableView.getColumnMappings();
		// The header strings must exist before the first printLine call, because that call draws
		// them at the top of page 1.
		prepareTitleHeaderFooterStrings();

		// Input parameters gathered. Start printing...
		bPrintSelection = (printerData.scope & PrinterData.SELECTION) != 0;
		// Selection is tested as a bit in scope, while page range must be the exact scope value.
		bPageRange = (printerData.scope == PrinterData.PAGE_RANGE);
	     
		if (bPrintSelection)
		{
            tableItemsToBePrinted = table.getSelection();
			endLine = tableItemsToBePrinted.length;
		}
		else
		{
		    tableItemsToBePrinted = table.getItems();
			endLine = table.getItemCount();
			if (bPageRange) {
                startPage = printerData.startPage;
                endPage = printerData.endPage;
				// A reversed range ends the action before any print job is started.
				if (endPage < startPage)
					return;
			}
		}


		// Onto printing
		printer = new Printer(printerData);
		// If the job cannot start, the printer is released and nothing is printed.
		if (!printer.startJob(sPrintOutputName)) { printer.dispose(); return; }
		Rectangle clientArea = printer.getClientArea();

		pageHeight = clientArea.height;
		pageWidth = clientArea.width;
		g = new GC(printer);
		textHeight = g.getFontMetrics().getHeight();
		
		// Reset here so that running the action again starts numbering at page 1 with a fresh
		// page.
		pageNumber = 1;
		startedPage = false;
		for (int index = 0; index < endLine; index++) {
			String textToBePrinted = getText(index);
			printLine(textToBePrinted);
		}
	
		// A blank line followed by the end marker. These go through the same wrapping and
		// page-break logic and may open a new page.
		printLine(" ");
		printLine(sEndOfListing);
	
		g.dispose();
		printer.endJob();
		printer.dispose();
		System.gc();
			
	}
    
	/**
	 * Draws one logical line, possibly across several passes. Each pass opens a page if none is
	 * open, draws the longest leading part that fits between leftMargin and pageWidth -
	 * rightMargin, moves y down, and closes the page once another line would cross the bottom
	 * margin. The loop repeats with the leftover text until none is left.
	 */
	private void printLine(String text)
	{
        while (true)
		{
		    if (!startedPage)
			{
			    if (bPageRange)
				{
					if (pageNumber >= startPage && pageNumber <= endPage)
						bPrintPage = true;
					else
						bPrintPage = false;
				}
			    else
					bPrintPage = true;
			   
				startedPage = true;
				x = leftMargin;
				y = topMargin;
				if (bPrintPage)
				{
					printer.startPage();
					g.drawString(sPageTitle + pageNumber, x, y);
					y += textHeight * 2;
					g.drawString(sTableTitle, x, y);
					y += textHeight * 2;
					g.drawString(sColumnHeader, x, y);
					y += textHeight;
					g.drawString(sUnderLine, x, y);
					y += textHeight;
				}
				else
				{
					// A skipped page advances y by the six text heights that its header would use
					// (2 + 2 + 1 + 1). Line breaks and page breaks then match those on printed
					// pages.
					y =  topMargin + textHeight * 6;
				}
				pageNumber++;
			}
			x = leftMargin;
			if (text != null)
			{
				int l = text.length();
				// Shortens the prefix one character at a time until it fits. For example, if only
				// the first 80 characters fit, l stops at 80 and the rest goes to the next pass.
				// If not even one character fits, l reaches 0 and the text is drawn whole.
				while (l > 0)
				{
					w = g.stringExtent(text.substring(0, l)).x;
					if (x + w <= pageWidth - rightMargin)
						break;
					l--;
				}
				String remainingText = null;
				// There is no split when everything fits (l equals the length) or when nothing
				// fits (l is 0), so remainingText stays null and the loop ends after this pass.
				if (l > 0 && l < text.length())
				{
					remainingText = text.substring(l);
					text = text.substring(0, l);
				}
				if (bPrintPage) g.drawString(text, x, y);
				text = remainingText;
			}

			// A null text still takes one line of vertical space.
			y += textHeight;
			// Example: with pageHeight 3000, bottomMargin 100 and textHeight 50, once y reaches
			// 2900 the check 2950 > 2900 holds and the page is closed.
			if (y + textHeight > pageHeight - bottomMargin)
			{
                if (bPrintPage) printer.endPage();
				startedPage = false;
			}
			if (text == null) break;
		}     

	}

	/**
	 * Builds one fixed-width row. For each column it appends printWidth + 1 spaces and inserts the
	 * cell text at that column's start offset, which pushes the padding to the right. With widths
	 * 10 and 6, the first column starts at 0 and the second at 11.
	 */
	protected String getText(int index)
	{
		Object deElement = ((TableItem)tableItemsToBePrinted[index]).getData();
		
		StringBuffer sbText = new StringBuffer();
		int offset = 0;
		for (int i = 0; i < columnMappings.length; i++)
		{       
			int iCol = columnMappings[i];
			ObjectTableColumnSpec colSpec = ObjectTableView.getColumnSpec(iCol);
			// printWidth + 1 must not exceed the length of the blank literal, or substring throws.
			String sTemp = "                                                                     ".substring(0, colSpec.printWidth+1);
			sbText.append(sTemp);

			// The provider receives the display position i rather than iCol, together with the
			// short date format used for date values.
			String sDate = tableViewProvider.getColumnText(deElement, i, datefmt);
			sbText.insert(offset, sDate);
			offset += colSpec.printWidth+1;
		} 
		
		return sbText.toString();
	}
	
	/**
	 * Builds the header and underline with the same offset scheme as getText. Each underline cell
	 * is printWidth '=' characters followed by a space. Both strings are trimmed, so trailing
	 * padding is dropped.
	 */
	protected void setupColumnHeader()
	{
		StringBuffer sbColumnHeader = new StringBuffer();
		StringBuffer sbUnderLine = new StringBuffer();
		int offset = 0;
		for (int i=0; i<columnMappings.length; i++)
		{
			int iCol = columnMappings[i];
			ObjectTableColumnSpec colSpec = ObjectTableView.getColumnSpec(iCol);
			String sTemp = "                                                                     ".substring(0, colSpec.printWidth+1);  
			sbColumnHeader.append(sTemp);
			sbUnderLine.append(sTemp);

			String sTemp2 = colSpec.header;
			// The modified date/time column gets its own header label
			if (columnMappings[i] == 4) {
				sTemp2 = IBMiUIResources.RESID_PP_PROPERTY_MODIFIED_LABEL;
			}
			sbColumnHeader.insert(offset, sTemp2);

			sTemp2 = "====================================================================="; //$NON-NLS-1$
			// printWidth must not exceed the length of the '=' literal, or substring throws.
			sTemp2 = sTemp2.substring(0, colSpec.printWidth) + " "; //$NON-NLS-1$
			sbUnderLine.insert(offset, sTemp2);
			offset += colSpec.printWidth+1;
		}

		sColumnHeader = sbColumnHeader.toString().trim();
		sUnderLine = sbUnderLine.toString().trim();
	}
	
	/**
	 * Builds every fixed string for one job: the page title, the table title with the host alias,
	 * the print job name, the column header and underline, and the end-of-listing marker.
	 */
	protected void prepareTitleHeaderFooterStrings()
	{
		
		// The time is captured once per job, so every page shows the same timestamp.
		String sCurrentDate = datefmtPage.format(new Date());
		sTableTitle = tableView.getNewTitle() + " <" + tableView.getConnection().getHost().getAliasName() + ">";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		int viewType = tableView.getViewType();
		// The title is different for object and member views
		if (viewType == 3 || viewType == 5)
		{
		    sPageTitle = "        " + IBMiUIResources.ACTION_NFS_PRINTMEMBER + "       ";   //$NON-NLS-1$ //$NON-NLS-2$
	        sPrintOutputName = IBMiUIResources.ACTION_NFS_PRINTMEMBER + " - " + sTableTitle;//$NON-NLS-1$
		}
		else
		{
		    sPageTitle = "        " + IBMiUIResources.ACTION_NFS_PRINTOBJECT + "       ";  //$NON-NLS-1$ //$NON-NLS-2$
	        sPrintOutputName = IBMiUIResources.ACTION_NFS_PRINTOBJECT + " - " + sTableTitle;//$NON-NLS-1$
		}

		// The page title ends with the page label and a space, because printLine appends the page
		// number to it on each page.
		sPageTitle = sPageTitle + sCurrentDate + "    " + IBMiUIResources.ACTION_NFS_PRINTPAGE + " ";  //$NON-NLS-1$ //$NON-NLS-2$
		setupColumnHeader();

		sEndOfListing = "        " + IBMiUIResources.ACTION_NFS_PRINTENDOFPRINT;                    //$NON-NLS-1$
	}
}
