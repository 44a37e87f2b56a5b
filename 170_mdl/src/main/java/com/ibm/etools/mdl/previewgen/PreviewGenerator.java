/*
 * Builds HTML preview pages for the views of an InterfaceUnit and returns the path of the page to
 * open. generate() first asks the configured Pattern for a page and otherwise falls back to a
 * generic preview: one file per view (detail, extract or list) plus an index.html frameset that
 * loads each of them by view name. Every view page is filled with sample values from getFieldData
 * and getHelpListData. Both cache their results per DataSet or DynamicTable in two static tables
 * that all instances share, until clean() or initRealData() clears them. setInterfaceUnit must be
 * called before the generic or per-view generation, because those methods read iu without a null
 * check.
 */
package com.ibm.etools.mdl.previewgen;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.TechManager;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.util.EclipseUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.graphics.RGB;

public class PreviewGenerator {
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004.";
	
	/**
	 * Upper bound on data rows in a list preview. The row count is min(view page size, 20, length
	 * of the first sample column), so a page size of 50 with 30 sample rows shows 20 rows.
	 */
	public static final int PAGE_MAX_SIZE = 20;
	/**
	 * Written as the first line of every page this class builds.
	 */
	public static final String DOCTYPE_TAG = "<!DOCTYPE HTML PUBLIC \"-//W3C/DTD/ HTML 4.01 Transitional//EN\">";
	public static final String MIME_TYPE = "text/html"; 
	public static final String PAGE_FILENAME = "page.html";
	
	/**
	 * Cache from DataSet to its sample data, laid out as [fieldIndex][row]. It is static, so every
	 * generator sees the same entries. It is created lazily, and null means it has been cleared.
	 */
	private static Hashtable _datasetRealData = null;
	/**
	 * Cache from DynamicTable to its raw help-list data, laid out as [0] keys and [1] values, both
	 * indexed by entry. It is static and lazily created, like the dataset cache.
	 */
	private static Hashtable _dynamicTableRealData = null;

	/**
	 * When null, generate() goes straight to the generic frameset page.
	 */
	private Pattern pattern = null;
	private InterfaceUnit iu = null;
	/**
	 * The view whose page gets the currentView.gif marker. It is matched by reference with ==, not
	 * by equals.
	 */
	private View currentView = null;
	/**
	 * When non-null, each view page ends with a script that scrolls to the form element named
	 * 'selected', if the page has one.
	 */
	private FieldDisplay currentFieldDisplay = null;
	

	/**
	 * Drops both caches, so the next getFieldData or getHelpListData call fetches data from the
	 * ModelTool again.
	 */
	public static void initRealData() {
		_datasetRealData = null;
		_dynamicTableRealData = null;
	}
	
	private static Hashtable getDatasetRealData() {
		if (_datasetRealData == null) {
			_datasetRealData = new Hashtable();
		}
		return _datasetRealData;
	}
	
	private static Hashtable getDynamicTableRealData() {
		if (_dynamicTableRealData == null) {
			_dynamicTableRealData = new Hashtable();
		}
		return _dynamicTableRealData;
	}

	/**
	 * The temp folder is emptied first and the images are copied afterwards. In the other order,
	 * the freshly copied currentView.gif and sort images would be deleted. The caches are reset
	 * last so the new preview reads fresh data.
	 */
	public static void clean() {
		EclipseUtility.deleteAllFilesInFolder(EclipseUtility.getPointTempFolderPath().toFile());	
		
		// copy resource files to the temp folder
		String[] resourceFiles = new String[] {"resources/currentView.gif", "resources/sort_asc.gif", "resources/sort_desc.gif"};
		String[] destFiles = new String[] {"currentView.gif", "sort_asc.gif", "sort_desc.gif"};
		for (int i=0;i<resourceFiles.length;i++) {
			InputStream in = PreviewGenerator.class.getResourceAsStream(resourceFiles[i]);
	
			// A resource that cannot be found is skipped silently, and a failure to close the
			// stream is ignored.
			if (in != null) {
				EclipseUtility.copyFileToPointTemp(in, destFiles[i]);
				try {in.close();} catch (IOException e) {/* ignore */}
			}
		}
		
		// init the real data of the generator
		initRealData();
	}

	/**
	 * Pads each channel to two hex digits so the result is always six characters long. For
	 * example, RGB(10,255,0) gives "0a" + "ff" + "00" = "0aff00". The digits are lowercase, as
	 * Integer.toHexString produces them, and a null rgb returns null.
	 */
	public static String getHexStringFromRGB(RGB rgb) {
		String rt = null;
		if (rgb != null) {
			rt = "";
			if (rgb.red < 16)
				rt += "0";
			rt += Integer.toHexString(rgb.red);
			if (rgb.green < 16)
				rt += "0";
			rt += Integer.toHexString(rgb.green);
			if (rgb.blue < 16)
				rt += "0";
			rt += Integer.toHexString(rgb.blue);
		}
		return rt;
	}
	
	/**
	 * The frameset in index.html and the generic page both use this name, so each FRAME SRC points
	 * at the file written for that view.
	 */
	public static String getFileNameForView(View view) {
		return view.getName() + ".html";
	}	
	
	/**
	 * Returns the path of the page to display. With no pattern, the result is always the generic
	 * index.html path.
	 */
	public String generate() {
		String pagePath = null;
		
		if (pattern == null) {
			return generateGenericPage();
		} 
			
		// call generate preview of pattern
		pagePath = pattern.generatePreviewPage(this);
		// A null result from the pattern falls back to the generic page. A path beginning with "/"
		// is taken as relative to the temp folder and gets that folder prefixed. Any other path is
		// returned unchanged.
		if (pagePath == null) 
			pagePath = generateGenericPage();
		else if (pagePath.startsWith("/")) {
			pagePath = EclipseUtility.getPointTempFolderPath()+pagePath;
		}
		
		return pagePath;
	}

	/**
	 * Copies the unit's stylesheet to Master.css and writes one page per view. It dispatches on
	 * the runtime view type, and any other view type gets a placeholder page. It returns the path
	 * of the index frameset that ties the pages together.
	 */
	protected String generateGenericPage() {
		// copy css
		EclipseUtility.copyFileToPointTemp(iu.getStyleSheet(), "/Master.css");
		
		EList views = iu.getViews();
		for (int i=0;i<views.size();i++) {
			View view = (View) views.get(i);
			if (view instanceof DetailView) {
				generateDetailContents((DetailView) view, getFileNameForView(view));
			} else if (view instanceof ExtractView) {
				generateExtractContents((ExtractView) view, getFileNameForView(view));
			} else if (view instanceof ListView) {
				generateListContents((ListView) view, getFileNameForView(view));
			} else {
				EclipseUtility.writeTempFile(getFileNameForView(view), "<HTML><BODY> Cannot generate preview for this page</BODY></HTML>");
			}
		}
		return generateIndexHtmlContents();
	}
	
	/**
	 * Writes index.html as a frameset with one equally sized row per view. For example, three
	 * views give ROWS="*,*,*". With no views the loop bound is -1, so ROWS stays "*" and no FRAME
	 * is written.
	 */
	public String generateIndexHtmlContents() {
		PreviewBuilder previewBuilder = new PreviewBuilder("index.html", false);
		
		previewBuilder.addLine(DOCTYPE_TAG);
		previewBuilder.addLine("<HTML>");
		previewBuilder.addLine("<HEAD>");
		// The title comes from the interface unit and is used on every page.
		previewBuilder.addLine("<TITLE>", iu.getTitle(), "</TITLE>");
		previewBuilder.addLine("</HEAD>");
		
		EList views = iu.getViews();
		previewBuilder.add("<FRAMESET ROWS=\"*");
		for (int i=0;i<views.size()-1;i++) {
			previewBuilder.add(",*");
		}
		previewBuilder.addLine("\" FRAMESPACING=0 FRAMEBORDER=\"0\">");
		for (int i=0;i<views.size();i++) {
			View view = (View) views.get(i);
			previewBuilder.add("   <FRAME NAME=\"");
			previewBuilder.add(view.getName());
			previewBuilder.add("\" SRC=\"");
			previewBuilder.add(getFileNameForView(view));
			previewBuilder.addLine("\" FRAMEBORDER=\"0\">");
		}
		previewBuilder.addLine(" <NOFRAMES>");
		previewBuilder.addLine("   <BODY bgcolor=\"FFFFFF\">");
		previewBuilder.addLine("      The frameset could not be displayed. Please use a recent WebBrowser.");
		previewBuilder.addLine("   </BODY>");
		previewBuilder.addLine(" </NOFRAMES>");
		previewBuilder.addLine("</FRAMESET>");
		previewBuilder.addLine("</HTML>");
		
		previewBuilder.save();

	    return previewBuilder.getFilePath();
	}
	
	/**
	 * Writes the page under getFileNameForView(view), which is the same name generateGenericPage
	 * passes in. It always returns true.
	 */
	public boolean generateDetailContents(DetailView view, String fileName) { // just file preview
		generateDetailContents2(view, false);
		return true;
	}
	
	public String generateDetailContents2(DetailView view, boolean sessionBased) {
		return generateDetailContents2(view, getFileNameForView(view), sessionBased);
	}

	/**
	 * Builds the form page for a detail view. Each field display becomes one table row that shows
	 * row 0 of the field's sample data. Non-link action triggers become submit buttons under the
	 * table.
	 */
	public String generateDetailContents2(DetailView view, String fileName, boolean sessionBased ) {
		
		PreviewBuilder builder = new PreviewBuilder(fileName, sessionBased);
		
		builder.addLine(DOCTYPE_TAG);		
		builder.addLine("<HTML>");
		builder.addLine("<HEAD>");
		builder.addLine("<TITLE>", iu.getTitle(), "</TITLE>");
		builder.addLine("</HEAD>", 2);
			
		//Style Sheet
		if (iu.getStyleSheet() != null) {
			builder.addLine("<!--Style Sheet-->");
			builder.addLine("<LINK href=\"", iu.getStyleSheet(), "\" rel=\"stylesheet\" type=\"text/css\">");
			builder.addLine(2);
		}
		
		builder.addLine("<BODY>");
		
		// current view
		builder.addLine("<!--Selected frame-->");
		// Only the page of the view set through setCurrentView gets the marker image.
		if (view == currentView) 
			builder.addLine(" <img src=\"currentView.gif\">\r\n");		

		builder.addLine("<FORM name=\"myForm\" method=\"POST\" action=\"\">");
		
		//Link ActionTriggers (type 1)
		
		EList actionTriggers = view.getActionTriggers();
		ActionTrigger at = null;
		for (int i=0;i<actionTriggers.size();i++) {
			at = (ActionTrigger) actionTriggers.get(i); 
			if (at.getType().getValue() == 1) {				
				builder.addLine(" <a href=\"" + fileName + "\">", at.getLabel(), "</a>");
			}
		}
		
		builder.addLine();
		builder.addLine("<TABLE border=\"0\">");		
		
		EList fieldDisplays = view.getFieldDisplays();		
		
		DataSet dataSet = view.getDataSet();
		EList fields = dataSet.getFields();
		
		// The sample data is laid out as [field position in dataSet.getFields()][row]. A detail
		// view uses only row 0.
		Object[][] realDataArray = getFieldData(dataSet);
		
		for ( int k = 0; k < fieldDisplays.size(); k++ ) {
			
			DetailFieldDisplay fd = (DetailFieldDisplay) fieldDisplays.get(k);
			Field field = fd.getField();
			String editText=null;
			// If the field is not in the data set, indexOf returns -1 and the array access throws.
			// The same happens when a column has no rows. Either case shows a single blank.
			try {
				editText = realDataArray[fields.indexOf(field)][0]+"";	    			
			} catch(Exception e) {
				editText = " ";
			}
			
			builder.addLine("<TR>");
			// Display type 3 is a hidden input, so no label cell is written for it.
			if ( fd.getDisplayType().getValue() != 3 ) // not hidden
				builder.addLine("  <TD>     ", fd.getLabel(), ":</TD>");
			
			DynamicTable dynamicTable = null;
			boolean dynamicTableFound = false;
			// Finds the first dynamic table that has a joined field whose source is this exact
			// field instance. dynamicTable is read only when one is found.
			for (Iterator iter = dataSet.getDynamicTables().iterator();iter.hasNext();) {
				dynamicTable = (DynamicTable) iter.next();
				
				for (Iterator iterator = dynamicTable.getDynamicTableMapping().getJoinedFields().iterator();iterator.hasNext();) {
					JoinedField jf = (JoinedField) iterator.next();
					if (field == jf.getSourceField()) {
						dynamicTableFound = true; break;
					}
				}
				if (dynamicTableFound) break;
			}
			
			// A drop-down is used only when the field is in a dynamic table and its display type
			// is 1. The first option is preselected. Any other display type falls through to the
			// plain switch below.
			if (dynamicTableFound && fd.getDisplayType().getValue() == 1) { // DropDown KEY for VALUE
				builder.addLine("  <TD><select name=\"", fd.getName(), "\">");
				
				ArrayList helpListData = getHelpListData(dataSet, dynamicTable);
				
				int helpListDataRows = helpListData.size();
				
				for ( int h = 0; h < helpListDataRows; h++ ) {
					String data = (String) helpListData.get(h);
					if (h == 0) {
						builder.addLine("  <option value=\"" + data + "\" selected=\"selected\">", data, "</option>");
					} else {
						builder.addLine("  <option value=\"" + data +"\">", data, "</option>");
					}
				}
				builder.addLine("  </select></TD>");
			} else {
				builder.addLine("  <TD>");
				// Java matches case labels regardless of where default is written. So values 1, 2
				// and 3 pick their inputs, and any other value, such as 0, prints the sample text
				// read-only.
				switch (fd.getDisplayType().getValue()) {
					default: // read only
						builder.addLine("     ", editText);
						break;
					case 1: // text
						builder.add("    <INPUT NAME=\"", fd.getName(), "\" "); // NAME
						builder.add(" TYPE=\"text\" SIZE=\"20\" MAXLENGTH=\"20\" "); // TYPE SIZE MAXLENGTH
						builder.addLine(" VALUE=\"", editText, "\">"); // VALUE
						break;
					case 2: // password
						builder.add("    <INPUT NAME=\"", fd.getName(), "\" "); // NAME
						builder.add(" TYPE=\"password\" SIZE=\"20\" MAXLENGTH=\"20\" "); // TYPE SIZE MAXLENGTH   
						builder.addLine(" VALUE=\"", editText, "\">"); // VALUE
						break;
					case 3: // hidden
						builder.add("    <INPUT NAME=\"", fd.getName(), "\" "); // NAME
						builder.add(" TYPE=\"hidden\" "); // TYPE 
						builder.addLine(" VALUE=\"", editText, "\">"); // VALUE	        		
						break;
			
				}
				builder.addLine("</TD>");
			}
			builder.addLine("</TR>");
		} // for (...)
		
		builder.addLine("</TABLE>");
		builder.addLine(" <br>");
		
		//Action Buttons
		for (int i=0;i<actionTriggers.size();i++) {
			at = (ActionTrigger) actionTriggers.get(i); 
			if (at.getType().getValue() != 1) {				
				builder.addLine(" <input type=\"submit\" name=\"submit\" value=\"", at.getLabel(), "\">");
			}
		}
		builder.addLine();	
		builder.addLine("</FORM>");
		
		// scroll to selected field 
		if (currentFieldDisplay != null) {
		  builder.addLine("<SCRIPT>");
		  builder.addLine(" if(document.myForm.elements['selected'] != null) {");
		  builder.addLine("    document.myForm.elements['selected'].scrollIntoView(true)");
		  builder.addLine(" }");
		  builder.addLine("</SCRIPT>");
		}
		builder.addLine("</BODY>");
		builder.addLine("</HTML>");
		
		builder.save();
		return builder.getFilePath();
	}

	/**
	 * Writes the page under getFileNameForView(view), not under fileName. It always returns true.
	 */
	public boolean generateExtractContents(ExtractView view, String fileName) { // just file preview
		generateExtractContents2(view,false);
		return true;
	}
	
	public String generateExtractContents2(ExtractView view, boolean sessionBased) {
		return generateExtractContents2(view, getFileNameForView(view), sessionBased);
	}

	/**
	 * Builds the same form as the detail page, with three differences. Fields are matched through
	 * ModelTool.isSameField instead of by reference. A matching dynamic table gives a drop-down
	 * whatever the display type is. The value cell is always opened and closed around either
	 * branch.
	 */
	public String generateExtractContents2(ExtractView view, String fileName, boolean sessionbased ) {
		
		PreviewBuilder builder = new PreviewBuilder(fileName, sessionbased);
		
		builder.addLine(DOCTYPE_TAG);		
		builder.addLine("<HTML>");
		builder.addLine("<HEAD>");
		builder.addLine("<TITLE>", iu.getTitle(), "</TITLE>");
		builder.addLine("</HEAD>", 2);
			
		//Style Sheet
		if (iu.getStyleSheet() != null) {
			builder.addLine("<!--Style Sheet-->");
			builder.addLine("<LINK href=\"", iu.getStyleSheet(), "\" rel=\"stylesheet\" type=\"text/css\">");
			builder.addLine(2);
		}
		
		builder.addLine("<BODY>");
		
		// current view
		builder.addLine("<!--Selected frame-->");
		if (view == currentView) 
			builder.addLine(" <img src=\"currentView.gif\">\r\n");		
		
		builder.addLine("<FORM name=\"myForm\" method=\"POST\" action=\"\">");
		
		//Link ActionTriggers (type 1)
		
		EList actionTriggers = view.getActionTriggers();
		ActionTrigger at = null;
		for (int i=0;i<actionTriggers.size();i++) {
			at = (ActionTrigger) actionTriggers.get(i); 
			if (at.getType().getValue() == 1) {				
				builder.addLine(" <a href=\"" + fileName + "\">", at.getLabel(), "</a>");
			}
		}
		
		builder.addLine();
		builder.addLine("<TABLE border=\"0\">");		

		EList fieldDisplays = view.getFieldDisplays();	

		DataSet ds = view.getDataSet();

		TechManager tm = MdlContext.getTechManager();
		// This ModelTool both finds the data set field behind each ExtractField and matches
		// ExtractFields against the sources of joined fields.
		ModelTool modelTool = tm.getModelTool();
		
		EList fields = ds.getFields();
		
		Object[][] realDataArray = getFieldData(ds); // reading data
		
		for ( int k = 0; k < fieldDisplays.size(); k++ ) {
			
			ExtractFieldDisplay fd = (ExtractFieldDisplay) fieldDisplays.get(k);
			ExtractField ef = fd.getExtractField();
			
			Field field = null;
			// The first data set field that the ModelTool treats as the same as the extract field
			// wins. If none matches, the value stays a blank.
			for (Iterator iter = fields.iterator();iter.hasNext();) {
				Field f = (Field) iter.next();
				if (modelTool.isSameField(f, ef)) {
					field = f;
					break;
				}
			}
			
					
			String editText=" ";
			if (field != null) {
				try {
					editText = realDataArray[fields.indexOf(field)][0]+"";	    			
				} catch(Exception e) {
					editText = " ";
				}
			}
			
			builder.addLine("<TR>");
			if ( fd.getDisplayType().getValue() != 3 ) // not hidden
				builder.addLine("  <TD>     ", fd.getLabel(), ":</TD>");
			builder.addLine("  <TD>");

			DynamicTable dynamicTable = null;
			boolean dynamicTableFound = false;
			for (Iterator iter = ds.getDynamicTables().iterator();iter.hasNext();) {
				dynamicTable = (DynamicTable) iter.next();
				
				for (Iterator iterator = dynamicTable.getDynamicTableMapping().getJoinedFields().iterator();iterator.hasNext();) {
					JoinedField jf = (JoinedField) iterator.next();
					if (modelTool.isSameField(ef, jf.getSourceField())) {
						dynamicTableFound = true; break;
					}
				}
				if (dynamicTableFound) break;
			}
			
			// This branch does not check the display type, unlike the detail page, so even a
			// hidden or password field becomes a select.
			if (dynamicTableFound) { // DropDown KEY for VALUE
				builder.addLine("  <select name=\"", fd.getName(), "\">");
				ArrayList helpListData = getHelpListData(ds, dynamicTable);				
				int helpListDataRows = helpListData.size();
				for ( int h = 0; h < helpListDataRows; h++ ) {
					String data = (String) helpListData.get(h);
					if (h == 0) {
						builder.addLine("  <option value=\"" + data + "\" selected=\"selected\">", data, "</option>");
					} else {
						builder.addLine("  <option value=\"" + data +"\">", data, "</option>");
					}
				}
				builder.addLine("  </select>");
			} else {
				switch (fd.getDisplayType().getValue()) {
					default: // read only
						builder.addLine("     ", editText);
						break;
					case 1: // text
						builder.add("    <INPUT NAME=\"", fd.getName(), "\" "); // NAME
						builder.add(" TYPE=\"text\" SIZE=\"20\" MAXLENGTH=\"20\" "); // TYPE SIZE MAXLENGTH
						builder.addLine(" VALUE=\"", editText, "\">"); // VALUE
						break;
					case 2: // password
						builder.add("    <INPUT NAME=\"", fd.getName(), "\" "); // NAME
						builder.add(" TYPE=\"password\" SIZE=\"20\" MAXLENGTH=\"20\" "); // TYPE SIZE MAXLENGTH   
						builder.addLine(" VALUE=\"", editText, "\">"); // VALUE
						break;
					case 3: // hidden
						builder.add("    <INPUT NAME=\"", fd.getName(), "\" "); // NAME
						builder.add(" TYPE=\"hidden\" "); // TYPE 
						builder.addLine(" VALUE=\"", editText, "\">"); // VALUE	        		
						break;
			
				}
			}
			builder.addLine("</TD>");
			builder.addLine("</TR>");
		} // for (...)
		
		builder.addLine("</TABLE>");
		builder.addLine(" <br>");
		
		//Action Buttons
		for (int i=0;i<actionTriggers.size();i++) {
			at = (ActionTrigger) actionTriggers.get(i); 
			if (at.getType().getValue() != 1) {				
				builder.addLine(" <input type=\"submit\" name=\"submit\" value=\"", at.getLabel(), "\">");
			}
		}
		builder.addLine();	
		builder.addLine("</FORM>");	
		
		// scroll to selected field 
		if (currentFieldDisplay != null) {
		  builder.addLine("<SCRIPT>");
		  builder.addLine(" if(document.myForm.elements['selected'] != null) {");
		  builder.addLine("    document.myForm.elements['selected'].scrollIntoView(true)");
		  builder.addLine(" }");
		  builder.addLine("</SCRIPT>");
		}		

		builder.addLine("</BODY>");
		builder.addLine("</HTML>");
		
		builder.save();
		return builder.getFilePath();
	}
	
	/**
	 * Writes the page under getFileNameForView(view), not under fileName. It always returns true.
	 */
	public boolean generateListContents(ListView view, String fileName) { // just file preview
		generateListContents2(view, false);
		return true;
	}

	public String generateListContents2(ListView view, boolean sessionBased) {
		return generateListContents2(view, getFileNameForView(view), sessionBased);
	}

	/**
	 * Builds a table for a list view with one column per field display and up to PAGE_MAX_SIZE
	 * sample rows. It adds an optional checkbox column, optional pagination links and submit
	 * buttons.
	 */
	public String generateListContents2(ListView view, String fileName, boolean sessionBased) {
		
		ResourcesPlugin.getWorkspace().getRoot().getProject("tempGenerator").getFullPath();

		PreviewBuilder builder = new PreviewBuilder(fileName, sessionBased);
		
		builder.addLine(DOCTYPE_TAG);
		builder.addLine("<HTML>");
		builder.addLine(" <HEAD>");
		builder.addLine(" <TITLE>", iu.getTitle(), "</TITLE>");
		builder.addLine(" </TITLE>");
		builder.addLine(" </HEAD>", 2);
		
		//Style Sheet
		if (iu.getStyleSheet() != null) {
			builder.addLine("<!--Style Sheet-->");
			builder.addLine("<LINK href=\"", iu.getStyleSheet(), "\" rel=\"stylesheet\" type=\"text/css\">");
			builder.addLine(2);
		}
		
		builder.addLine(" <BODY>");
		builder.addLine("  <FORM name=\"myForm\" action=\"\"> ");
		
		boolean hasMultipleSelection = false;
		boolean hasLinkAction = false;

		
		// Look for multiple selection action type or LINK action

		EList actionTriggers = view.getActionTriggers();
	
		ActionTrigger at = null;
		
		// Type 1 adds a link at the top. Type 2 sets hasLinkAction and then falls through into
		// type 0, so it also turns on the checkbox column. Any other type is ignored here.
		for (int i=0;i<actionTriggers.size();i++) {
			at = (ActionTrigger) actionTriggers.get(i);
			switch ((at.getType()).getValue()) {
				case 1: // link
					builder.addLine(" <a href=\"" + fileName + "\">" + at.getLabel() + "</a> &nbsp;&nbsp;");
					break;
					
				case 2: //Link Behind first Field
					hasLinkAction = true;
				case 0: // action button
					hasMultipleSelection = true;
					break;
			}
		}
		
		builder.addLine("<br>");
		
		// Prev and Next both point back to this same file, because the preview has only one page.
		if (view.isPaginated()) {
			builder.addLine(" <a href=\"" + fileName + "\">Prev</a> &nbsp;&nbsp;");
			builder.addLine("&nbsp;&nbsp;<a href=\"" + fileName + "\">Next</a>");
		}


		builder.addLine("   <TABLE border=\"1\">");
		builder.addLine("    <TBODY>");
		builder.addLine("     <TR>");

		EList fieldDisplays = view.getFieldDisplays();
		
		int fieldDisplaysSize = fieldDisplays.size();		

		// The checkbox column is added only when there is at least one data column, and the same
		// guard is used for each row below.
		if ( hasMultipleSelection && fieldDisplaysSize > 0 ) { // THERE MUST BE AT LEAST ONE COLUMN TO CHECK
			builder.addLine("         <TH WIDTH=\"5\"> </TH> ");
		}
		
		ListFieldDisplay listFieldDisplay = null;

		for ( int k = 0; k < fieldDisplaysSize; k++ ) {
			listFieldDisplay = (ListFieldDisplay) fieldDisplays.get(k);
			builder.addLine("         <TH align=\"center\" WIDTH=\"20\">");
			builder.addLine( listFieldDisplay.getLabel());
			builder.addLine("         </TH>");
		}
		
		builder.addLine("     </TR>");
		
		EList ttt = view.getDataSet().getFields();
		
		// The sample data is indexed [field][row]. The number of rows comes from the first field's
		// column. For example, a page size of 5 with 3 sample rows gives 3 rows, and a data set
		// with no fields gives 0 rows.
		Object[][] real_data = getFieldData(view.getDataSet());
		
		int max = Math.min(view.getPageSize(),PAGE_MAX_SIZE);
		int rows = real_data.length > 0 ? Math.min(real_data[0].length, max) : 0;
		
		for ( int i = 0; i < rows; i++ ) {
			builder.addLine("     <TR>");
			if ( hasMultipleSelection)	{
				if (fieldDisplaysSize > 0) {
					builder.addLine("       <TD><input type=\"checkbox\" name=\"multipleSelection\" /></TD>");
				}
			}
							
			for ( int k = 0; k < fieldDisplaysSize; k++ ) {
				
				ListFieldDisplay fd = (ListFieldDisplay) fieldDisplays.get(k);
				
				String editText;
				try {
					// A field display whose field is not in the data set, or a column shorter than
					// row i, shows "n.a.".
					editText = real_data[ttt.indexOf(fd.getField())][i]+"";
				} catch(Exception e) {
					editText = "n.a.";
				}
				
				// When a type 2 trigger exists, the first column of every row is wrapped in a link
				// back to this file.
				if (k == 0 && hasLinkAction) { // LINK BEHIND FIRST COLUMN
					builder.addLine("       <TD> <a href=\"" + fileName + "\">", editText, "</a></TD>");
				} else {
					builder.addLine("       <TD>", editText, "</TD>");
				}
			}
			builder.addLine("     </TR>");		
		}
		
		builder.addLine("  </TBODY>");
		builder.addLine(" </TABLE>");
		builder.addLine(" <br>");

		
		// Only type 0 triggers become buttons, and only when their domain action type is not 5.
		// Type 2 triggers already turned on the checkbox column and link, but they get no button.
		EList actionTriggers2 = view.getActionTriggers();		
		for (int i=0;i<actionTriggers2.size();i++) {
			at = (ActionTrigger) actionTriggers2.get(i); 
			// action buttons, except action type 5
			if (at.getType().getValue() == 0  && at.getDomainActionDescriptor().getActionType().getValue() != 5) {				
				builder.addLine("   <input type=\"submit\" name=\"submit\" value=\"", at.getLabel(), "\">");
			}
		}
		builder.addLine();
		
		builder.addLine("</FORM>");
				
		// scroll to selected field 
		if (currentFieldDisplay != null) {
		  builder.addLine("  <SCRIPT>");
		  builder.addLine("    if(document.myForm.elements['selected'] != null) {");
		  builder.addLine("       document.myForm.elements['selected'].scrollIntoView(true)");
		  builder.addLine("    }");
		  builder.addLine("  </SCRIPT>");
		}		

		
		builder.addLine(" </BODY>");
		builder.addLine("</HTML>");
		
		builder.save();
		return builder.getFilePath();
	}
	
	/**
	 * Returns the cached sample data for the data set, or loads it once and caches it. If there is
	 * no TechManager, or the ModelTool returns null, it falls back to one row of "na" per field.
	 * For example, 3 fields give {{"na"},{"na"},{"na"}}. The fallback is cached as well, so
	 * changes to the real data are not seen until initRealData runs.
	 */
	public static Object[][] getFieldData(DataSet dataSet) {
		Object[][] realDataArray;
		
		Hashtable dataSetMap = getDatasetRealData();
		
		if (!dataSetMap.containsKey(dataSet)) {
			
			TechManager tm = MdlContext.getTechManager();
			
			realDataArray = null;
			if (tm != null) {
				ModelTool modelTool = tm.getModelTool();
				realDataArray = modelTool.getRealData(dataSet);
			}

			if (realDataArray == null) {
				int size = dataSet.getFields().size();
				realDataArray = new Object[size][1];
				for (int i=0;i<size;i++) {
					realDataArray[i][0] = "na";
				}
			}
			dataSetMap.put(dataSet, realDataArray);
			
		} else {
			realDataArray = (Object[][]) dataSetMap.get(dataSet);
		}
		
		return realDataArray;
	}
	
	/**
	 * Loads the raw help-list data once per dynamic table and caches it. If the ModelTool throws,
	 * the data is treated as empty. The data is then turned into the drop-down option labels.
	 */
	public static ArrayList getHelpListData(DataSet dataSet, DynamicTable dynamicTable) {
		Object[][] helpListRealData;
		

		Hashtable dynamicTableMap = getDynamicTableRealData();

		if (!dynamicTableMap.containsKey(dynamicTable)) {
			
			TechManager tm = MdlContext.getTechManager();
			ModelTool modelTool = tm.getModelTool();
			
			// Any exception from the ModelTool is swallowed, and an empty array is cached in its
			// place. Because of that, the failing call is not repeated until the cache is cleared.
			try {
				helpListRealData = modelTool.getHelpListRealData(dynamicTable,dataSet);
			} catch (Exception e) {
				helpListRealData = null;
			}
			
			if (helpListRealData == null) {
				helpListRealData = new Object[0][0];
			}
			dynamicTableMap.put(dynamicTable, helpListRealData);
		} else {
			helpListRealData = (Object[][]) dynamicTableMap.get(dynamicTable);
		}
		
		ArrayList dataList = new ArrayList();		
		// Row 0 holds the keys and sets the entry count, and row 1 holds the values. With display
		// type 1, keys {"A","B"} and values {"x","y"} give ["A, x","B, y"]. Any other type gives
		// ["x","y"]. Repeated labels are dropped, and the first occurrence keeps its position.
		if (helpListRealData.length > 0) {
			String value;
			boolean keyAndValue = dynamicTable.getDisplayType().getValue() == 1;
			for ( int i = 0; i < helpListRealData[0].length; i++) {
				value = (keyAndValue ? (helpListRealData[0][i]+", ") : "")+helpListRealData[1][i];
				if (!dataList.contains(value)) { 
					dataList.add(value);
				}
			}
		} else {
			// one blank entry per persistent field
			int size = dynamicTable.getPersistentFields().size();
			for ( int i = 0; i < size; i++)  {
				dataList.add(" ");
			}		
		}
		
		return dataList;
	}
		
	// GETTER METHODS

	public FieldDisplay getCurrentFieldDisplay() {
		return currentFieldDisplay;
	}
	
	public InterfaceUnit getInterfaceUnit() {
		return iu;
	}

	/**
	 * This must be set before generateGenericPage or any of the per-view builders run, because
	 * they read its views, title and stylesheet.
	 */
	public void setInterfaceUnit(InterfaceUnit iu) {
		this.iu = iu;
	}
	
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * Passing null makes generate() build the generic frameset page.
	 */
	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}	
		
	public View getCurrentView() {
		return currentView;
	}

	/**
	 * Pages compare their view to this one by reference to decide whether to show the marker
	 * image.
	 */
	public void setCurrentView(View currentView) {
		this.currentView = currentView;
	}	
}
