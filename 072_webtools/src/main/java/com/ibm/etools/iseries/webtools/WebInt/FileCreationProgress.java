package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webedit.common.internal.commands.utils.HTMLEditModelQuery;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFileData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Runnable that regenerates the input or results page model for a web interaction and registers it
 * with the region data, reporting progress on the monitor.
 */
public class FileCreationProgress implements IRunnableWithProgress {
	public static final String
		Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; 
	
	private WTWebIntRegionData webIntRegionData = null;
	final static public int INPUT = 1;
	final static public int OUTPUT = 2;
	private int type;
	private String pageName;
	
	final String CREATING_INPUT_FORM = WebIntResources.Input_Form_UI_;
	final String CREATING_RESULTS_FORM = WebIntResources.Result_Form_UI_;
	
	/**  
	 * Constructor: If its the results page then the page name is required to identify the results page to be processed
	 */
	public FileCreationProgress(WTWebIntRegionData regionData,
		String pageName,
		int fileType) {
		super();
		webIntRegionData = regionData;
		this.type = fileType;
		this.pageName = pageName;
	}
	/**
	 * @see IRunnableWithProgress#run(IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException {
			boolean hdlMsgCtrl = false;
			
			// INPUT is one unit of work; OUTPUT is one unit, or two when the input page must be
			// regenerated as well. Any other type does nothing and never calls beginTask.
			if (type == INPUT) {
				monitor.beginTask(CREATING_INPUT_FORM, 1);
				updateInputPage(monitor);
				monitor.worked(1);
				monitor.done();
			} else if (type == OUTPUT) {
				// Handle Message Control and see if an additional page is to be 
				// updated along with current page
				handleMsgController();
				
				// Check if the input page has to be updated along with the results page
				if (webIntRegionData.useInputPageMsgCtrl() && !webIntRegionData.isInputMsgCtrl() ||
					!webIntRegionData.useInputPageMsgCtrl() && webIntRegionData.isInputMsgCtrl()) {
					// The two flags differ: message control is wanted on the input page but not
					// yet applied there, or the reverse. Only then is the input page rebuilt along
					// with the results page, so the task size is 2.
					hdlMsgCtrl = true;
					monitor.beginTask(CREATING_RESULTS_FORM, 2);
				} else {
					monitor.beginTask(CREATING_RESULTS_FORM, 1);
				}
				
				// Update the results page
				updateResultsPage(monitor);
				monitor.worked(1);
				
				// Update input page because its processed as part of results page
				if (hdlMsgCtrl) {
					monitor.subTask(CREATING_INPUT_FORM);
					updateInputPage(monitor);
					// Flip the Message control type which indicates we have processed
					// input page
					webIntRegionData.setInputMsgCtrl(!webIntRegionData.isInputMsgCtrl());
					monitor.worked(1);
				}
				monitor.done();
			}
			
		} // end of run
		
	/**
	 * Rebuilds only the first generated input page name. If the list is empty or its first entry
	 * is not a String, nothing is generated.
	 */
	private void updateInputPage (IProgressMonitor monitor) {
		IDOMModel fileModel = null;
		IWTFileData newFile = null;
		String inputPageName = null;
		WebIntFileUtils fileUtil = new WebIntFileUtils();
		
		ArrayList genPageNames = webIntRegionData.getGenInputPageNames();
		Iterator it = genPageNames.iterator();
		if (it.hasNext()) {
			Object obj  = it.next();
			if (obj instanceof String) {
				// get only the first page name	
				inputPageName = (String) obj;
			}
		}
		if (inputPageName != null) {
			String applyingPage = WebIntUtils.getPageName(inputPageName);
			String filePath 	= WebIntUtils.getFilePath(inputPageName,
						webIntRegionData, 
						webIntRegionData.getProject());
			newFile = setFileData(filePath, 
						applyingPage, 
						new WebIntInputForm());
			fileModel = fileUtil.createTempFileModel(webIntRegionData, newFile, monitor);

			// A null model from createTempFileModel is skipped silently, and the region data is
			// left unmarked as changed.
			if (fileModel != null) {
				// add an html query adapter if it does not already exist
				attachDocumentAdapter(fileModel);
				
				String modelPath = WebIntFileUtils.getModelAbsolutePath(webIntRegionData.getProject(), fileModel);
				webIntRegionData.addModel(modelPath, fileModel);
				webIntRegionData.setJSPModelChanged(true);
			}
		}
		
	} // end of updateInputPage
		
	private void updateResultsPage (IProgressMonitor monitor) {
		IDOMModel 	 fileModel = null;
		IWTFileData  newFile = null;
		String		 curPageName = null;
		WebIntFileUtils fileUtil = new WebIntFileUtils();
		
		ArrayList genPageNames = webIntRegionData.getAllGenPageNames();
		// If no name matches pageName, curPageName keeps the last String in the list, and that
		// page is built instead.
		for (Iterator it = genPageNames.iterator(); it.hasNext() ; )  {
			Object obj = it.next();
			if (obj instanceof String) {
				curPageName = WebIntUtils.stripLeadingSlash((String)obj);
				if (curPageName.equals(pageName)) { 
					break; 
				}
			}
		}
		// Build the page only if we have a name 
		if (curPageName != null) {
			String applyingPage = WebIntUtils.getPageName(curPageName);
			String filePath 	= WebIntUtils.getFilePath(curPageName,
						webIntRegionData, 
						webIntRegionData.getProject());
			newFile = setFileData(filePath, 
						applyingPage, 
						new WebIntResults(applyingPage, webIntRegionData));
			fileModel = fileUtil.createTempFileModel(webIntRegionData, newFile, monitor);
			if (fileModel != null) {
				// add an html query adapter if it does not already exist
				attachDocumentAdapter(fileModel);				

				String modelPath = WebIntFileUtils.getModelAbsolutePath(webIntRegionData.getProject(), fileModel);
				webIntRegionData.addModel(modelPath, fileModel);
				webIntRegionData.setJSPModelChanged(true);
			}
		}
		
	} // end of updateResultsPage
	
	/**
	 * Sets useInputPageMsgCtrl to true only when a message control item names the input page
	 * together with the special default field. Otherwise it is false, including when there is no
	 * message control parm.
	 */
	private void handleMsgController () {
		WTWebIntRegionData wdata = webIntRegionData;
		WTParm p = wdata.getMessageCtrlParm();
		
		String inputPageName = null;
		
		// Consider the case where message control is requested
		// with default page
		if ( p != null) {
			String spltDefault = WebIntResources.Special_Value_Default;
			Vector v = p.getMsgCtrlSpec();
			MessageControlItem item = null;
			
			// Get the input page name
			if (wdata.isInputFormToBeMade()) {
				ArrayList pageNames = wdata.getGenInputPageNames();
				if (pageNames != null && pageNames.size() > 0) {
					// The input page comes from the generated names when an input form is being
					// made, else from the existing input pages. Either way only the first entry is
					// used.
					inputPageName = WebIntUtils.stripLeadingSlash((String)pageNames.get(0));
				} 
			} else {
				Vector in = wdata.getWInt().inputPages;
				if (in.size() > 0) {
					inputPageName = WebIntUtils.stripLeadingSlash((String)in.elementAt(0));
				}
			}
			String genPageName = inputPageName;
			
			// Scan for a default id in the list of parms
			for (int i=0; i < v.size(); i++) {
				item = (MessageControlItem) v.elementAt(i);
					
				// Each T3 value is split at its first '-' into page and field, e.g. "in.jsp-X"
				// gives page "in.jsp" and field "X". A T3 with no '-' gives index -1 and makes
				// substring throw.
				int index = item.getT3().indexOf('-');
				String page = item.getT3().substring(0, index);
				String field = item.getT3().substring(index+1);
				
				// compareTo needs a non-null argument, so this throws if no input page name was
				// found above.
				if (page.compareTo(genPageName) == 0 &&
					field.compareTo(spltDefault) == 0) {
					wdata.setInputPageMsgCtrl(true);
					return;
				}
			}
		} // End p != null
		wdata.setInputPageMsgCtrl(false);
	} // End of handleMsgController
	
	
	/**
	 * Builds HTML file data for the given template, with linked fix-up and formatting turned on.
	 * Both label and suffix are set to fileName.
	 */
	private IWTFileData setFileData(String filePath,
					String fileName, 
					IWebRegionTemplate contents) {
						
		WTFileData fileData = new WTFileData();
		
		fileData.setTemplate(0, contents);
		fileData.setLabel(fileName);
		fileData.setSuffix(fileName);
		fileData.setSourceType(1);
		fileData.setId("HTML_ID");
		fileData.setMime_Type("text/html");
		fileData.setCharacterEncoding(NLHelper.getCharset());
		fileData.setLinksFixup(true);
		fileData.setCodeToBeFormatted(true);
		
		String destFolder = webIntRegionData.getDestinationFolder().getFullPath().toString();
		// The sub path is filePath with the destination folder prefix cut off by length, e.g.
		// "/p/web/sub" under "/p/web" gives "/sub". This assumes filePath starts with that folder.
		if (filePath != null && destFolder != null && !filePath.equalsIgnoreCase(destFolder)) {
			fileData.setSubPath(filePath.substring(destFolder.length()));
		}
		
		return fileData;
	
	
		} // End of setFileData
	
	private void attachDocumentAdapter(IDOMModel model) {
		IDOMDocument pageDocument = model.getDocument();
		if (pageDocument != null) {
			INodeAdapter queryHtmlEdit;

			// the adapter class is looked up by name once and cached
			if (editModelQueryClass == null) {
				try {
					// The class is loaded by name and the lookup is cached in a static field. If
					// it cannot be found, NoClassDefFoundError is thrown from the page update.
					editModelQueryClass = Class.forName("com.ibm.etools.webedit.common.commands.utils.EditModelQuery");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			
			queryHtmlEdit = pageDocument.getAdapterFor(editModelQueryClass);
			
			// Adds a new HTMLEditModelQuery only when the document has no adapter for the
			// looked-up class, so repeated updates do not stack adapters.
			if (queryHtmlEdit == null) {
				queryHtmlEdit = new HTMLEditModelQuery();
				pageDocument.addAdapter(queryHtmlEdit);
			}	
		}
	}
	
	static Class editModelQueryClass;
	}
