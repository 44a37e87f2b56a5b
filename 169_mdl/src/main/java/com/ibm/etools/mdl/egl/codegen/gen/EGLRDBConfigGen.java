/*
 * Generates the configuration files for an interface cluster. It can first create the project
 * folders and copy runtime style and XML files, then writes the status record file and runs an
 * access generator over data sets; for a single data set it also writes index.html and the
 * website-config file. doVisit(EObject) stores the context and name service in fields that the
 * other generation methods read, so it must run first. Files that already exist are merged on
 * regeneration: the index keeps its marked link modules, the website config keeps its header, and
 * the data items file keeps earlier items, whose names are recorded on the context.
 */
package com.ibm.etools.mdl.egl.codegen.gen;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.builder.text.TextSectionBuilder;
import com.ibm.etools.jef.builder.text.html.HTMLBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.EGLVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.egl.codegen.base.NameService;
import com.ibm.etools.mdl.egl.codegen.base.coreservices.GeneratorUtils;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBInterfaceClusterExtension;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.util.EclipseUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * EGLRDBConfigGen
 * 
 */
public class EGLRDBConfigGen extends MdlGenerator {

	/**
	 * Set by doVisit(EObject) on every visit and null until then; createContainer,
	 * copyRuntimeFiles and the generate methods all read them.
	 */
	private EGLNameService			_nameService		=	null;
	private ModelService			_modelService		=	null;
	
	private EGLVisitorContext _context;
	
	private HashSet dataSetProcessedForDetails = new HashSet();
	private HashSet dataSetProcessedForLists = new HashSet();
	
	/**
	 * These markers wrap each link module in index.html. On regeneration the old file is searched
	 * for them to decide which earlier modules to keep, and the new module is written between
	 * them.
	 */
	private static final String BEGIN_MODULE = "<!--module-begin (do not remove)-->";
	private static final String END_MODULE = "<!--module-end (do not remove)-->";
	
	/**
	 * Kept as a key and resolved only when the status file description is set, while the constants
	 * below are resolved once, when the class initializes.
	 */
	private static final String SQL_STATUS_KEY = "_Gen_SQl_STATUS";
	private static final String DATA_ITEMS_DESC = MdlRDBPlugin.getResourceString("_Gen_DATA_ITEMS");
	private static final String EGL_BLD_DESC = MdlRDBPlugin.getResourceString("_Gen_EGL_BLD");
	private static final String INDEX_DESC = MdlRDBPlugin.getResourceString("_Gen_INDEX");
	private static final String WEB_SITE_CONFIG_DESC = MdlRDBPlugin.getResourceString("_Gen_WEB_SITE_CONFIG");
	
	private static final String INDEX_HEADER = 	MdlRDBPlugin.getResourceString("Gen_INDEX_HEADER");  
	private static final String INDEX_TEST = 	MdlRDBPlugin.getResourceString("Gen_INDEX_TEST"); 	
	/**
	 * INDEX_LAUNCH and INDEX_SERVER stay as keys because they are formatted with an argument when
	 * used: the record name for the launch link and the database name for the server line.
	 */
	private static final String INDEX_LAUNCH = "Gen_INDEX_LAUNCH";
	private static final String INDEX_PRIOR = MdlRDBPlugin.getResourceString("Gen_INDEX_PRIOR");    
	private static final String INDEX_SERVER = "Gen_INDEX_SERVER"; 
	
	/**
	 * Constructs a new EGLRDBConfigGen
	 */
	public EGLRDBConfigGen(MdlVisitorContext ctx) {
		super(ctx);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.codegen.base.MdlGenerator#doVisit(org.eclipse.emf.ecore.EObject)
	 */
	protected Object doVisit(EObject object) throws JefException {
		InterfaceCluster interfaceCluster = (InterfaceCluster)object;
	
		// The context must be an EGLVisitorContext, or the cast fails. The cluster is stored on it
		// before any name service call that takes the context.
		_context = (EGLVisitorContext)getMdlContext();
		_context.setInterfaceCluster(interfaceCluster);
		
		_nameService = (EGLNameService)getNameService();
		_modelService = getModelService();
		
		// create directories and copy runtime files only when all three status bits are set
		if ((_context.getStatus() & 0xe) == 14) {
			createContainer();
			copyRuntimeFiles(interfaceCluster);
		}
		// The argument's static type is InterfaceCluster, so this calls the overload below rather
		// than recursing into this method.
		doVisit(interfaceCluster);
		return null;
	}
	
	protected void createContainer() {
			
			//Create EGL source directory
			String eglProjectPath = getMdlContext().getProject().getFullPath().toString();
			// Paths are workspace path strings built from the project's full path. Each later
			// folder is nested under this source path, with package names converted by
			// getPackageNameAsURL.
			String eglSourcePath = eglProjectPath + "/" + _nameService.getEGLSourceFolder(_context);
			
			// Create egl source folder
			try {
				// Each creation has its own try, so a failure is only printed and the remaining
				// folders are still attempted.
				EclipseUtility.createContainer(eglSourcePath);
			}			
			catch (CoreException e) {
				System.out.println(" egl source directory cannot be created");
			}			
 
			//Create egl data package directory
			String eglDataPackageName = _nameService.getEGLDataPackageName(_context);				
			String eglPackagePath = eglSourcePath + "/" + _nameService.getPackageNameAsURL(eglDataPackageName);
			try {
				EclipseUtility.createContainer( eglPackagePath);
			}
			catch (CoreException e) {
				System.out.println(" egl data package cannot be created");
			}
			
			//Create egl page handlers package directory - only when a single dataset is used
			if(!_context.isMultiDatasets()) {
				String eglPageHandlerPackageName = _nameService.getEGLPageHandlerPackageName(_context);				
				String eglPagePackagePath = eglSourcePath + "/" + _nameService.getPackageNameAsURL(eglPageHandlerPackageName);
				try {
					EclipseUtility.createContainer(eglPagePackagePath);
				}			
				catch (CoreException e) {
					System.out.println(" egl handlers package cannot be created");
				}
			}
			
			//Create egl library package directory
			String eglLibPackageName = _nameService.getEGLLibraryPackageName(_context);				
			String eglLibPackagePath = eglSourcePath + "/" + _nameService.getPackageNameAsURL(eglLibPackageName);
			try {
				EclipseUtility.createContainer( eglLibPackagePath);
			}			
			catch (CoreException e) {
				System.out.println(" egl handlers package cannot be created");
			}
		
			// Create web application theme folder
			String applicationFolder = GeneratorUtils.getWebApplicationFolderName();
			try {
				EclipseUtility.createContainer(eglProjectPath + "/" + applicationFolder+ "/theme");
			}			
			catch (CoreException e) {
				System.out.println("Directory theme cannot be created");
			}
			
			if (_context.hasXSLTGeneration()) {
				// Create web application xml folder; when xslt generation is off this folder itself is not created
				try {
					EclipseUtility.createContainer(eglProjectPath + "/" + applicationFolder+ "/xml");
				}			
				catch (CoreException e) {
					System.out.println("Directory xml cannot be created");
				}
				
				// Create web application xml folder; when xslt generation is off this folder itself is not created
				try {
					EclipseUtility.createContainer(eglProjectPath + "/" + applicationFolder+ "/xml");
				}			
				catch (CoreException e) {
					System.out.println("Directory xml cannot be created");
				}
				
				// Create web application xml/xsl folder
				try {
					EclipseUtility.createContainer(eglProjectPath + "/" + applicationFolder+ "/xml/xsl");
				}			
				catch (CoreException e) {
					System.out.println("Directory xml cannot be created");
				}
				
			}
			
			return;			
		}	

	private static final String getRuntimeFolderName() {
		// Returns the absolute filesystem path of the plugin's runtime resource folder, the source
		// of every file copied into the project.
		return MdlRDBPlugin.getDefault().getResourceAbsolutePath("runtime");
	}

	protected void copyRuntimeFiles(InterfaceCluster interfaceCluster) {
			String xsdFileList[] = {"WAM-EGLWebPages.xsd"};
			String xslFileList[] = {
					"PagePattern.xsl",
					"ReusePattern.xsl"};
		
			// createContainer runs just before this, so the target folders under the web
			// application folder already exist.
			String runtimefolder = getRuntimeFolderName();
			String xsdSrcFolder = runtimefolder + "/xml";
			String xslSrcFolder = runtimefolder + "/css";
			
			String applicationFolder = GeneratorUtils.getWebApplicationFolderName();
			IProject project = getMdlContext().getProject();

			// Copy css file to egl project/web folder/theme directory
			try {
				// A failure in one copy group is printed and the later groups still run. Inside a
				// loop, though, the first failing file skips the rest of that loop.
				GeneratorUtils.copyFile( "a05.css",  xslSrcFolder, applicationFolder + "/theme", project );
			} catch (Exception e) {
				System.out.println("Runtime doc css file cannot be copied");
			}
			// The XML schema and stylesheet files are copied only when XSLT generation is on,
			// which matches the folders created for that case.
			if (_context.hasXSLTGeneration()) {
				// Copy xsd files to egl project/web folder/xml directory
				try {
					for (int i = 0; i < xsdFileList.length; i++ )
						GeneratorUtils.copyFile(xsdFileList[i], xsdSrcFolder, applicationFolder + "/xml", project);
				} catch (Exception e) {
					System.out.println("Runtime xsd file cannot be copied");
				}
				
				// Copy xsl files to egl project/web folder/xml/xsl directory
				try {
					for (int i = 0; i < xslFileList.length; i++ )
					GeneratorUtils.copyFile(xslFileList[i],  xsdSrcFolder, applicationFolder + "/xml/xsl", project );
				} catch (Exception e) {
					System.out.println("Runtime xsl file cannot be copied");
				}
			}
			return;
			
		}

	protected void doVisit(InterfaceCluster interfaceCluster) throws JefException {
		NameService ns = getNameService();
		// Builds the files in a fixed order: status record, data items builder setup, access
		// generation, index and website config, and finally the data items file.
		MdlVisitorContext ctx = getMdlContext();
		
		// Generate the statuses file for SQL processing
		String dataFolderPath = _nameService.getEGLSourcePath(_context) + "/" + _nameService.getPackageNameAsURL(_nameService.getEGLDataPackageName(_context));
		// The status file goes in the EGL data package folder under the source path.
		TextBuilder sqlStatus = new TextBuilder(dataFolderPath, "StatusData", "egl");  // makes file with name of PackageName.StatusData
		sqlStatus.setDescription(MdlRDBPlugin.getResourceString(SQL_STATUS_KEY));
		construct(sqlStatus, "generateStatusRecord", interfaceCluster);
			
		// take the data item file name from the context, defaulting to DataItems
		String dataItemFileName = _context.getDataItemFileName();
		if (dataItemFileName==null || dataItemFileName.length()==0)
			dataItemFileName = "DataItems";
		else{
			// ensure the external name doesn't have a suffix (i.e. .dataItem)
			int indexOfDot = dataItemFileName.indexOf(".");
			if (indexOfDot > 0)
				dataItemFileName = dataItemFileName.substring(0, indexOfDot);
		}

		TextBuilder dataItems = new TextBuilder(dataFolderPath, dataItemFileName, "egl");  // makes file with name of PackageName.DataItems
		dataItems.setDescription(DATA_ITEMS_DESC);
		// With the warning off, regenerating over an existing items file raises no warning; its
		// old content is merged in by initializeExistingItems instead.
		dataItems.setWarningIfExist(false);

		if ((_context.getStatus() & 0xe) == 14) {	
			// Only this call puts the old items into the builder and registers the builder on the
			// context. When the status test fails, the builder is not registered and gets no
			// package line here.
			initializeExistingItems(dataItems);
		}
		
		if (!_context.isMultiDatasets()){
			// With a single data set, the access generator visits the data set of every view of
			// every unit. A data set shared by several views is therefore visited once per view,
			// since nothing here filters repeats.
			MdlGenerator accessGenerator = getGeneratorCenter().createAccessGenerator(_context);	
			EList units = interfaceCluster.getInterfaceUnits();
			int unitsSize = units.size();
			for (int i=0; i<unitsSize; i++) {
				InterfaceUnit unit = (InterfaceUnit)units.get(i);
				int viewsSize = unit.getViews().size();
				for (int j=0; j<viewsSize; j++) {
					View view = (View)unit.getViews().get(j);
					accessGenerator.visit(view.getDataSet());
				}				
			}
		}else{		
				//build access records for all dataSets
				int dataSetsSize = interfaceCluster.getDataSets().size();
				// With several data sets, each data set of the cluster is visited exactly once, in
				// list order, whatever views use it.
				MdlGenerator accessGenerator = getGeneratorCenter().createAccessGenerator(_context);	
				EList dss = interfaceCluster.getDataSets();
				for (int i=0; i<dataSetsSize; i++) {
					DataSet dataSet = (DataSet)dss.get(i);	
					accessGenerator.visit(dataSet);
				}				
		}

		if (!_context.isMultiDatasets()){
			// The index and website-config files are produced only for a single data set; with
			// several data sets neither is written.
			HTMLBuilder indexFile = new HTMLBuilder(ns.getWebFolderPath(ctx), "index", "html");
			indexFile.setDescription(INDEX_DESC);
			indexFile.setWarningIfExist(false);
			indexFile.setBeginCommentDelimiter("<!-- ");
			indexFile.setEndCommentDelimiter("-->");
			construct(indexFile, "generateHtmlIndex", interfaceCluster);
			
			TextBuilder webSiteFile = new TextBuilder(ns.getProjectPath(ctx), "", "website-config");
			webSiteFile.setDescription(WEB_SITE_CONFIG_DESC);
			webSiteFile.setWarningIfExist(false);
			webSiteFile.setBeginCommentDelimiter("<!-- ");
			webSiteFile.setEndCommentDelimiter("-->");
			construct(webSiteFile, "generateWebsiteConfig", interfaceCluster);	
		}
		// Constructed last, after the access generators. generateItems adds nothing, so the file
		// holds whatever the builder has gathered by this point.
		construct(dataItems, "generateItems", interfaceCluster);
	}
	
	public void generateWebsiteConfig(TextBuilder text, InterfaceCluster interfaceCluster) {	
		// Writes the website-config XML: one page element per interface unit, where pages after
		// the first unit and after the list unit are nested inside those two pages. The header of
		// an existing file is kept up to its structure element.
		Path path = new Path(text.getDirectory(), text.getName());
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile targetFile = root.getFile(path);
		// The existing copy is read through a separate TextBuilder pointed at the folder's
		// filesystem location; if loading fails, a fresh header is written instead.
		String folderPath = targetFile.getParent().getLocation().toOSString();
		TextBuilder existingText = new TextBuilder(folderPath, text.getBaseName(), text.getSuffix());

		boolean loadExisting = false;
		if (targetFile.exists()) {
			try
			{
				existingText.load();
				loadExisting = true;
			}
			catch (Exception e) {
				System.out.println("load " + existingText.getName() + " failed : " );
			}
		}
		
		String contents = null;
		if (loadExisting) {
			// Uses section index 1 of the loaded builder as the previous text.
			TextSectionBuilder preceding = (TextSectionBuilder)existingText.getSections().elementAt(1);
			contents = preceding.getContents();
			int end = contents.indexOf("</structure>");
			// Only text before "</structure>" is reused; for example, "<website><structure>"
			// followed by "</structure>" keeps "<website><structure>". If the tag is missing or at
			// position 0, a fresh header is written instead.
			if (end > 0) {
				String begin = contents.substring(0, end);	
				text.__(begin);
				text.__("<!-- recopie de l'ent\u00eate original-->");				
			} else {
				loadExisting = false;
			}
		}
		if (!loadExisting) {
			text.__("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			text.__("<website version=\"600\">");
			text.__("<structure>");
		}

		String contextPath = _nameService.getProjectName(_context);
		String applicationFolder = GeneratorUtils.getWebApplicationFolderName();
		InterfaceUnit firstInterfaceUnit = null;
		InterfaceUnit listInterfaceUnit = null;
		InterfaceUnit detailInterfaceUnit = null;
		// Each unit is named by its JSP name plus ".jsp", which gives the page src path under the
		// web application folder and the faces servlet URL under the project context path.
		for(Iterator i = interfaceCluster.getInterfaceUnits().iterator();i.hasNext();) {
			InterfaceUnit interfaceUnit = (InterfaceUnit)i.next(); 

			String eglUnitName = getNameService().getJSPName(interfaceUnit);
			String displayName = eglUnitName + ".jsp";
			if (firstInterfaceUnit == null) {
				firstInterfaceUnit = interfaceUnit;		
				// If the kept header already contains the first unit's page name, the loop stops
				// before any page element is written.
				if (loadExisting) {
					if (contents.indexOf(displayName) > 0)
						break;
				} 	
			}
				
			if (listInterfaceUnit == null) {
			    // A unit counts as the list unit only when its first view is a ListView; the first
			    // such unit in order is used.
			    View view0 = (View)interfaceUnit.getViews().get(0);	
			    if (view0 instanceof ListView) {
					listInterfaceUnit = interfaceUnit;				
			    } 
			}
			
		    if (listInterfaceUnit != null && detailInterfaceUnit == null) {
				// check detail related to main list page
				for(Iterator it = ((View)listInterfaceUnit.getViews().get(0)).getActionTriggers().iterator(); it.hasNext(); ) {
					ActionTrigger trigger = (ActionTrigger)it.next();
					if (trigger.getType().getValue() == 2) 
						detailInterfaceUnit = trigger.getView().getInterfaceUnit();
				}
			} 
	        text.__("<page template=\"\" src=\"/" + applicationFolder + "/" + displayName + "\" id=\"" + eglUnitName + "\"");  		 
	        text._append("servleturl=\"/" + contextPath + "/faces/" + displayName + "\"");  
	        // The detail page is marked with navigation set to false.
	        if (interfaceUnit == detailInterfaceUnit)
	        	text._append(" navigation = \"false\"");
	        text.__(">");
	        text.__("<title>" + interfaceUnit.getTitle() + "</title>");
	        // The pages of the first unit and the list unit are left open, so the pages that
	        // follow nest inside them. Every other page is closed at once.
	        boolean b = interfaceUnit == firstInterfaceUnit || interfaceUnit == listInterfaceUnit;
	        if (!b) 
	        	text.__("</page>");
	       
		} 		
		// Closes the pages left open: one, or two when the first unit and the list unit differ.
		// For example, with units A (first), L (list) and D, the output is A containing L
		// containing D.
		text.__("</page>");
		if (firstInterfaceUnit != listInterfaceUnit) 
			text.__("</page>");
		text.__("</structure>");
		text.__("</website>");
	}
		
		
	/**
	 * @param text builder of the html index file
	 * @param interfaceCluster cluster whose first interface unit and data set are linked
	 */
	public void generateHtmlIndex(HTMLBuilder text, InterfaceCluster interfaceCluster) {
		
		// Needs at least one interface unit and at least one data set, because index 0 is read
		// from both lists.
		InterfaceUnit interfaceUnit0 = (InterfaceUnit)interfaceCluster.getInterfaceUnits().get(0);
		String eglUnitName = getNameService().getJSPName(interfaceUnit0);
		
		
		text.__("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
		text.__("<HTML>");
		text.__("<HEAD>");
		text.__("<TITLE>IBM EGL Generated Application Test Page</TITLE>");
		// The meta charset matches the builder's default character encoding, so the declared
		// charset agrees with how the file is written.
		String elementCharset = text.getDefaultCharacterEncoding();
		text.__("<META http-equiv=\"Content-Type\" content=\"text/html;charset=" + elementCharset + "\">"); 
		text.__("<META http-equiv=\"Content-Style-Type\" content=\"text/css\">");		
		String linkText = "<link href=\"theme/a05.css\" rel=\"stylesheet\" type=\"text/css\">";
		text.__(linkText);

		text.__("</HEAD>");
		text.__("<BODY>");
		text.__( "<H1>" + INDEX_HEADER + "</H1>");
		
		
		// get link list from existing index.html
		// keep the existing link modules, dropping the one for this unit
		Path path = new Path(text.getDirectory(), text.getName());
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile targetFile = root.getFile(path);
		String folderPath = targetFile.getParent().getLocation().toOSString();
		TextBuilder existingText = new TextBuilder(folderPath, text.getBaseName(), text.getSuffix());
		
		boolean loadExisting = false;
		if (targetFile.exists()) {
			try
			{
				existingText.load();
				loadExisting = true;
			}
			catch (Exception e) {
				System.out.println("load " + existingText.getName() + " failed : " );
			}
		}
		
		// Keeps earlier link modules from the old index, filtered through GeneratorUtils.getLinks,
		// and drops the module that already links to this unit's page.
		if (loadExisting) {
			TextSectionBuilder preceding = (TextSectionBuilder)existingText.getSections().elementAt(1);
			String existingIndex = preceding.getContents() ;
			if (existingIndex.length() > 0) {
				String existingBody = GeneratorUtils.getLinks(existingIndex);
				 String name = eglUnitName + ".jsp";
				int found = existingBody.indexOf(name);
				// existing file contains start and end markers
				int startExisting = existingBody.indexOf(BEGIN_MODULE);  // support for in-line code gen
				int endExisting = existingBody.indexOf(END_MODULE); // support for in-line code gen
				// There are three cases: no markers keeps nothing; markers without a link to this
				// page keep only the first module; otherwise the loop below runs.
				if (startExisting==-1 || endExisting==-1) {
					// no start and end markers: nothing of the old body is kept
				} else if (found == -1 && existingBody.length() > 0) {
					// there are begin and end markers and no link to this unit: keep the first module
					text.__(existingBody.substring(startExisting, endExisting+END_MODULE.length()));
				} else {
					// copy the modules preceding the one that links to this unit
					while(found != -1 && existingBody.length() > 0) {
						// Example: in "M1 M2 M3" where M2 links to the page, the first pass writes
						// M1 and cuts it off. The second pass finds the link inside M2, writes
						// only the text after M2 (" M3") and stops, so M2 is replaced by the new
						// module.
						startExisting = existingBody.indexOf(BEGIN_MODULE);  // support for in-line code gen
						endExisting = existingBody.indexOf(END_MODULE); // support for in-line code gen
						if (found < endExisting) { // in the main block
							if (existingBody.length() > endExisting+END_MODULE.length()) //  have more to read
								text.__(existingBody.substring(endExisting+END_MODULE.length()));
							existingBody = ""; // done;
						} else {
							text.__(existingBody.substring(startExisting, endExisting+END_MODULE.length()));
							// The body is cut after the written module, and the link is searched
							// for again in what remains, so the positions refer to the shortened
							// text.
							existingBody = existingBody.substring(endExisting+END_MODULE.length());  // save cut and re-look
							found = existingBody.indexOf(name);
						}
					}
				}
			}	
							
		}	
		// The new module for this unit is written after any kept modules, framed by the same
		// markers so the next run can find it.
		text.__(BEGIN_MODULE);
		text.__(INDEX_TEST);
		text.__("<BR>");
		text.__("<BR>"); 
		// generate link for the first dataSet
		DataSet firstDataSet = (DataSet)interfaceCluster.getDataSets().get(0);
		// The launch link label shows the EGL record name of the cluster's first data set, and the
		// link opens this unit's page through the faces path.
		String dataSetName = _nameService.getEGLRecordName(firstDataSet);
		String linkReference = "faces/" + eglUnitName + ".jsp";
		String fmtLabel = MdlRDBPlugin.getResourceString(INDEX_LAUNCH, new String[]{dataSetName});
		text.__("<A href=\"" + linkReference + "\">" + fmtLabel + "</A><BR>");
		text.__("<BR>");
		text.__("<BR>");
		text.__(END_MODULE);
	
		// Add database server/Catalog  
		text.__("<p><font size =\"-2\">" + INDEX_PRIOR);
		text.__("<BR>");
		// The cluster extension must be an RDBInterfaceClusterExtension; its database name fills
		// the server line.
		RDBInterfaceClusterExtension ext = (RDBInterfaceClusterExtension)interfaceCluster.getInterfaceClusterExtension();
		text.__("<BR>");
		String label = MdlRDBPlugin.getResourceString(INDEX_SERVER, new String[]{ext.getDatabaseName()});
		text.__(label + "</font></p>");

		text.__("</BODY></HTML>");		
	
	}
	

	//	 Encapsulate the processing of the generation of the data items 
	protected void initializeExistingItems(TextBuilder text) {
		// list of existing items
		ArrayList items = _context.getExistingDataItems();	
		
		// check for existing items
		Path path = new Path(text.getDirectory(), text.getName());
		// The old items file is located at the same workspace path as the new builder and read
		// through a separate TextBuilder.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile targetFile = root.getFile(path);
		String folderPath = targetFile.getParent().getLocation().toOSString();
		TextBuilder existingText = new TextBuilder(folderPath, text.getBaseName(), text.getSuffix());
		boolean loadExisting = false;
		if (targetFile.exists()) {
			try
			{
				existingText.load();
				loadExisting = true;
			}
			catch (Exception e) {
				System.out.println("load " + existingText.getName() + " failed : " );
				e.printStackTrace();
			}
			// existing items are loaded   	
			TextSectionBuilder preceding = (TextSectionBuilder)existingText.getSections().elementAt(1);
			String contents = preceding.getContents() ;
			//preload any data items from previous generations
			//read out the data items already in the file
			String token = null;
            // Every token right after a "DataItem" token is added in upper case to the context's
            // existing-items list. For example, "DataItem custName char(20) end" adds "CUSTNAME".
            StringTokenizer st = new StringTokenizer(contents);
            boolean nextIsClusterItemName = false;                
            while(st.hasMoreTokens()) {
               
                token = st.nextToken();
                if (nextIsClusterItemName) {
                    nextIsClusterItemName = false;
                   
                    // Store item names from the existing cluster
                    items.add(token.toUpperCase());
                }
                if (token.equals("DataItem"))
                    nextIsClusterItemName = true;
            }

			// The whole old content is copied into the new builder, so items from earlier runs
			// stay in the file.
			text.__(contents);
		} else {
			// A new file starts only with the data package declaration and a blank line.
			text.__("package " + _nameService.getEGLDataPackageName(_context) + ";");
			text.__("");
		}		
		// The builder is registered on the context in both branches, before the access generators
		// run.
		_context.setDataItemsBuilder(text);
	} 
	
	/**
	 * @param text builder of the status record file
	 * @param interfaceCluster cluster being generated
	 */
	public void generateStatusRecord(TextBuilder text, InterfaceCluster interfaceCluster) {

		//Process SQLStateData record
		text.__("package " + _nameService.getEGLDataPackageName(_context) + ";");
		text.__("");
		
		// Add SQL state data
		text.__("// SQL state data");
		// Declares StatusRecord with an int sqlStatus and a String description, written under the
		// data package named on the line above.
		text.__("Record StatusRecord type BasicRecord");
		text.__("\tsqlStatus int;");
		text.__("\tdescription String;");
		text.__("end");
		
		return;
	}	
	/**
	 * @param text builder of the data items file
	 * @param cluster cluster being generated
	 */
	public void generateItems(TextBuilder text, InterfaceCluster cluster) {
		// do nothing
		// This is done as part of the required pre-processing (see above)
	}
	

}
