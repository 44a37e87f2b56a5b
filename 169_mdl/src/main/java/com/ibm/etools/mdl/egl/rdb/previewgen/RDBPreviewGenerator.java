/*
 * Writes an HTML mock-up of a list view to a preview file. generateListContents2 builds the page
 * line by line in a PreviewBuilder. It writes a head with the interface unit's title and an
 * optional style sheet, then links from triggers and paging links, then a table. The table's
 * header row holds the display field labels and its body holds sample rows from getFieldData.
 * Submit buttons and a scroll script follow, and the file is saved and its path returned.
 * generateListContents is the superclass entry point; it builds the name with getFileNameForView
 * instead of using its fileName argument.
 */
package com.ibm.etools.mdl.egl.rdb.previewgen;

import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.previewgen.PreviewBuilder;
import com.ibm.etools.mdl.previewgen.PreviewGenerator;

import org.eclipse.emf.common.util.EList;

public class RDBPreviewGenerator extends PreviewGenerator{
    public static final String copyright = "(c) Copyright IBM Corporation 2003.";

    /*
     * Constructor of class
     */
     
    public RDBPreviewGenerator() {
        super();
    }

    /*
     * @see com.ibm.etools.mdl.previewgen.PreviewGenerator#generateListContents(ListView, String)
     */
    public boolean generateListContents(ListView listView, String fileName) {
    	// Writes a left-to-right preview, drops the returned path and always reports success.
    	generateListContents2(listView, false);
    	return true;
    }

    public String generateListContents2(ListView listView, boolean isRightToLeft)
    {
        return generateListContents2(listView, getFileNameForView(listView), isRightToLeft);
    }


  public String generateListContents2(ListView listView, String fileName, boolean isRightToLeft)
    {
	    InterfaceUnit interfaceUnit = getInterfaceUnit();
        boolean bLink = false;
    // isRightToLeft is passed on to the builder.
    PreviewBuilder pb = new PreviewBuilder(fileName, isRightToLeft);
    int i;		
	    pb.addLine("<!DOCTYPE HTML PUBLIC \"-//W3C/DTD/ HTML 4.01 Transitional//EN\">");
	    pb.addLine("<HTML>");
	    pb.addLine(" <HEAD>");
	    pb.addLine(" <TITLE>", interfaceUnit.getTitle(), "</TITLE>");
	    pb.addLine(" </TITLE>");
	    pb.addLine(" </HEAD>", 2); 
	        		
		
	//Style sheet
		if (interfaceUnit.getStyleSheet()!=null) {
	    // Add a style definition based on the following text:
	    pb.addLine("<!--Style Sheet-->");
	    pb.addLine("<LINK href=\"",
			    interfaceUnit.getStyleSheet(),
			    "\" rel=\"stylesheet\" type=\"text/css\">");
	    pb.addLine(2); 
		}
		pb.addLine(" <BODY>");
		pb.addLine("  <FORM name=\"myForm\" action=\"\"> ");

		EList actionTriggers = listView.getActionTriggers();
		ActionTrigger trigger = null;			
		// Trigger type 1 emits a link back to the preview file, type 2 sets bLink so each row's
		// first cell becomes a link, and type 0 is turned into submit buttons after the table.
		for (i = 0; i < actionTriggers.size(); i++) {
		    trigger = (ActionTrigger)actionTriggers.get(i);
		    switch (trigger.getType().getValue()) {
		    case 1:
				pb.addLine(" <a href=\"" + fileName + "\">" + trigger.getLabel() + "</a> &nbsp;&nbsp;");
				break;
		    case 2:
				bLink = true;
				break;
		    default:
		    	break;
		    }
		}		
	    pb.addLine("<br>");		
	//add prev next links if dataset is paginated
		if(listView.isPaginated()){
		pb.addLine(" <a href=\"" + fileName
		+ "\">Prev</a> &nbsp;&nbsp;");
	    pb.addLine("&nbsp;&nbsp;<a href=\"" + fileName + "\">Next</a> ");
		pb.addLine("<br>");		
		}
	    pb.addLine("   <TABLE border=\"1\">");
	    pb.addLine("    <TBODY>");
	    pb.addLine("     <TR>");
	    EList displayFields = listView.getFieldDisplays();
	    int numDisplayFields = displayFields.size();
	    ListFieldDisplay listFieldDisplay = null;

	    // Display headers
	    for (i = 0; i < numDisplayFields; i++) {
			listFieldDisplay = (ListFieldDisplay)displayFields.get(i);
			pb.addLine("         <TH align=\"center\" WIDTH=\"20\">", listFieldDisplay.getLabel(), "</TH>");
	    }
	    pb.addLine("     </TR>");
		String value;

	    // Fill in rows of data
		EList fieldList = listView.getDataSet().getFields();
		// data is indexed by field position in the data set, then by row; the row count is read
		// from data[0], so at least one column must come back.
		Object[][] data = getFieldData(listView.getDataSet());
		int j;
		// Rows are capped by page size, by 20 and by the sample count; a page size of 50 with 8
		// sample rows gives min(50,20)=20, then min(8,20)=8.
		int numRows = Math.min(listView.getPageSize(),20); //pageSize
		numRows = Math.min(((Object[])data[0]).length,numRows);
	    for (j = 0; j < numRows; j++) {
			pb.addLine("     <TR>");
			
			for (i = 0; i < numDisplayFields; i++) {
		    listFieldDisplay = (ListFieldDisplay)displayFields.get(i);

		    try {
				// A field missing from fieldList gives index -1, and that or a short column
				// throws, so the cell shows "n.a."; appending "" turns null into the text "null".
				value = ((Object[])data[fieldList.indexOf(listFieldDisplay.getField())])[j] + "";
		    }
		    catch (Exception e) {		
				value = "n.a.";
		    }
			//Add links in the list view
		    if (i==0 && bLink) { 
		    	pb.addLine("       <TD> <a href=\"" + fileName + "\">", value, "</a></TD>");	
		    }
		    else {
				pb.addLine("       <TD>", value, "</TD>");
		    }		    
		}
	    	pb.addLine("     </TR>");
		}     
	    pb.addLine("  </TBODY>");
	    pb.addLine(" </TABLE>");
		pb.addLine(" <br>");
		EList submitActionTriggers = listView.getActionTriggers();
		trigger = null;			
		for (i = 0; i < submitActionTriggers.size(); i++) {
		    trigger = (ActionTrigger)submitActionTriggers.get(i);
		    // Only type 0 triggers whose domain action type value is not 5 become submit buttons.
		    if (trigger.getType().getValue() == 0) {
		    	if (trigger.getDomainActionDescriptor().getActionType().getValue() != 5) {
				    	pb.addLine("   <input type=\"submit\" name=\"submit\" value=\"", trigger.getLabel(),"\">");
		    	}
		    }
		}
		pb.addLine();
		pb.addLine("</FORM>");
		// The script, which scrolls the element named "selected" into view, is emitted only when
		// there is a current field display.
		if (getCurrentFieldDisplay() != null) {
		    pb.addLine("  <SCRIPT>");
		    pb.addLine("    if(document.myForm.elements['selected'] != null) {");
		    pb.addLine("       document.myForm.elements['selected'].scrollIntoView(true)");
		    pb.addLine("    }");
		    pb.addLine("  </SCRIPT>");		    
		}
    		
	    pb.addLine(" </BODY>");
	    pb.addLine("</HTML>");
	
	    // Saving writes the file, and its path is returned to the caller.
	    pb.save();
	    return pb.getFilePath();
    }

}
