/*
 * Renders an audit report, given as an XML byte stream, into an HTML or PDF file through the BIRT
 * report engine. Construction starts the engine and parses a built-in report design, which is held
 * as one long XML string with localized, character-encoded labels. The parsed design is kept in
 * _design and shared by later renders. exportToHTML and exportToPDF write to a path the caller
 * gives and may use a design file from disk instead, while createHTML always uses the built-in
 * design and writes to a fixed file under the plug-in's state directory. Each render passes the
 * XML stream to the design's XML data source through the task's application context, then runs and
 * closes a combined run-and-render task. Engine failures are printed rather than thrown, so the
 * caller may be left with no output file.
 */
package com.ibm.etools.iseries.projects.ibuild.ui.auditreport;

import com.ibm.etools.iseries.projects.ibuild.ui.IBuildUIPlugin;
import com.ibm.etools.iseries.projects.ibuild.ui.IBuildUIResources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.core.runtime.IPath;

/**
 * Class responsible for putting out a PDF file or an HTML file.
 */
public class ArGenerator {
	/**
	 * The single BIRT engine for this object. It is null until initBirt succeeds, and every render
	 * method calls initBirt again while it is still null, so a failed startup is retried on the
	 * next render.
	 */
	protected IReportEngine _engineBirt = null;
	/**
	 * The plug-in's state directory with a trailing slash added, so relative names such as "Audit
	 * Report/currentReport.html" can be appended by plain string concatenation, both in the
	 * constructor and in createHTML.
	 */
	protected String _location = null;
	/**
	 * Cached bytes of the built-in design, created on the first getDesignStream call. Later calls
	 * rewind and return this same stream instead of building the long design string again.
	 */
	protected ByteArrayInputStream _inputStream = null;
    /**
     * The built-in design parsed from getDesignStream. createHTML uses it, and so do the export
     * methods whenever no design path is given. It stays null if startup threw before or while the
     * design was opened.
     */
    private IReportRunnable _design = null;
	public static final String copyright = "(c) Copyright Example Corp 2005, 2009."; //$NON-NLS-1$

	/**
	 * Constructor for class, initializes the birt engine
	 */
	public ArGenerator() {
		// Engine startup comes first. It does not read _location, which is only set in the lines
		// below.
		initBirt();
		// getDefault returns the plug-in's shared instance, whose state location is a directory
		// the plug-in keeps for its own files.
		IBuildUIPlugin plugin = IBuildUIPlugin.getDefault();
		// The IPath string form uses '/' as the separator, which matches the '/' joins used below.
		IPath path = plugin.getStateLocation();
		// The trailing slash is part of _location, so no code that appends to it adds a separator
		// of its own.
		_location = path.toString() + "/";
		// This must match the prefix createHTML uses for its output file, because the constructor
		// is the only place that creates this directory.
		String strDesignFilePath=_location + "Audit Report/"; //$NON-NLS-1$
		// Building the File object only names the path; the disk is touched by the exists and
		// mkdir calls below.
		File auditDir = new File(strDesignFilePath);
        // The directory is created only when it is missing. File.mkdir makes just the last path
        // component, and its boolean result is not checked here.
        if (!auditDir.exists()) {
            auditDir.mkdir();
        }
	}

	/**
	 * This method starts up the birt engine and opens the report for rendering.
	 */
	private void initBirt(){
		// Any exception from platform startup, factory lookup, engine creation or design parsing
		// lands in the single catch below. If design parsing fails after the engine is created,
		// _engineBirt is left set and _design is left null.
		try {
			// Startup runs only while no engine exists, so a call made after a successful startup
			// does nothing.
			if (_engineBirt == null) {
			    // One EngineConfig is passed both to Platform.startup and to the factory's
			    // createReportEngine, so both see the same settings.
			    EngineConfig config = new EngineConfig( );
	            config.setEngineHome( "" ); //$NON-NLS-1$
	            // Platform.startup has to come before createFactoryObject, because the factory is
	            // found through the platform that startup brings up.
	            Platform.startup( config );
	            // Looks up the report-engine factory by its extension id. The cast is needed
	            // because createFactoryObject returns Object.
	            IReportEngineFactory factory = (IReportEngineFactory) Platform
	                    .createFactoryObject( IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY );
	            // The engine is stored before the design is opened, so an error while parsing the
	            // design still leaves the engine in the field.
	            _engineBirt = factory.createReportEngine( config );
	            // Parses the built-in design from the cached stream. Its body is one table over
	            // the Libraries data set, with a page break after each row. That row's library
	            // binding is the assignment params["CurrentLibrary"].value=dataSetRow["library"],
	            // so evaluating it shows the library and also sets the parameter that the nested
	            // Signed and Unsigned filters compare against. The parsed result is kept in
	            // _design and reused, so the XML is parsed once per ArGenerator.
	            _design = _engineBirt.openReportDesign(getDesignStream());	 
			}
		} catch (Exception ex) {
			// Startup errors are only printed to standard error. The constructor still finishes,
			// and the null checks in the render methods try startup again later.
			ex.printStackTrace();			
		}
	}
	
	/**
	 * This method takes an audit report and converts it to html based on the birt design file.
	 */
	public void exportToHTML(String outputlocation, String designLocation, ByteArrayInputStream xmlStream){
		//First let's make sure we have a birt engine to work with
		if (_engineBirt == null) {
			// Lazy retry. This runs only when every earlier startup attempt failed, and the engine
			// stays null if this attempt fails too.
			initBirt();
		}
		
		// Only EngineException is caught below. Runtime exceptions thrown while opening the design
		// or rendering reach the caller.
		try {
            // The design is chosen per call: either a design file the caller supplies or the
            // shared built-in design. Nothing from a design file is cached, so that file is parsed
            // again on every call.
            IReportRunnable design;
            //Open design file to run service
             
            if (designLocation != null && !designLocation.equals(""))  //$NON-NLS-1$
            {
                // A non-empty path is parsed as a design file. For example, designLocation
                // "custom.rptdesign" is opened from that file, while null or "" fall through to
                // the built-in _design.
                design = _engineBirt.openReportDesign(designLocation);
            }
            else
                design = _design;

            // run service            
			
			IRunAndRenderTask task = _engineBirt.createRunAndRenderTask(design);
            
            // set xml input stream
            HashMap contextMap = new HashMap( );
            // The built-in design's data source names no XML file, so its rows come from this
            // stream. The XML must follow the paths the design's data sets query:
            // /report/librarylist/library holds library names as element text, and
            // /report/objects/object elements carry library, name, signature, id (an integer),
            // created and modified children, plus sources/source children whose text lists that
            // object's sources. A design file from designLocation sets its own paths.
            contextMap.put( "org.eclipse.birt.report.data.oda.xml.inputStream", xmlStream ); //$NON-NLS-1$ 
            // The true flag tells the XML driver to close the stream once it has read it. Closing
            // a ByteArrayInputStream has no effect, but this class never rewinds the caller's
            // stream, so rendering the same bytes again needs a fresh or reset stream.
            contextMap.put( "org.eclipse.birt.report.data.oda.xml.closeInputStream", new Boolean(true) ); //$NON-NLS-1$
            // The context map must be attached before run(), because the data source opens during
            // run and looks up its input stream there.
            task.setAppContext(contextMap);

            // set output options
            HTMLRenderOption options = new HTMLRenderOption();
            // The output file path is used exactly as given, and the method returns nothing, so
            // the caller already knows where the HTML is written.
            options.setOutputFileName(outputlocation);
            // The format name "html" selects the engine's HTML emitter. exportToPDF passes "PDF"
            // at the matching step.
            options.setOutputFormat("html"); //$NON-NLS-1$
            // Non-embeddable output is a complete HTML document with its own html and body
            // elements, not a fragment meant to be placed inside another page.
            options.setEmbeddable(false);
            // Render options have to be set on the task before run(), which both fetches the data
            // and writes the output in one pass.
            task.setRenderOption(options);

            // run report       
            task.run();
            // Releases the task's resources after run returns. The engine and any shared design
            // stay open for later renders.
            task.close();						
			
		} catch (EngineException e) {
			// Failure is reported only on standard error. The method returns normally, so a caller
			// cannot tell a failed export from a successful one by the call alone.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * This method takes an audit report and converts it to pdf based on the given birt design file.
	 */
	public void exportToPDF(String Location, String designLocation, ByteArrayInputStream xmlStream){
		//First let's make sure we have a birt engine to work with
		if (_engineBirt == null) {
			// The same lazy startup as exportToHTML: a null engine means earlier attempts failed,
			// so startup is tried once more before rendering.
			initBirt();
		}
		
		// This body mirrors exportToHTML step by step; only the render option type and format name
		// differ. A change to how data is bound should be made here, in exportToHTML, and in
		// createHTML.
		try {
            IReportRunnable design;
            
            //Open design file to run service
             
            if (designLocation != null && !designLocation.equals("")) //$NON-NLS-1$
            {
                // The design is chosen by the same rule as the HTML export. A non-empty path opens
                // that design file again on each call; otherwise the built-in design parsed at
                // startup is shared.
                design = _engineBirt.openReportDesign(designLocation);
            }
            else
                design = _design;

            // run service            
			
			IRunAndRenderTask task = _engineBirt.createRunAndRenderTask(design);
            
            // set xml input stream
            HashMap contextMap = new HashMap( );
            // Example with the built-in design: a stream holds library LIBA and one object with
            // library LIBA, name PGM1, signature S1, id 1, created T1, modified T2 and one source
            // SRC1. The outer row LIBA sets CurrentLibrary to LIBA. Signed keeps PGM1 because its
            // signature is not "". PGM1's id binding sets CurrentObject to 1, so Sources keeps
            // SRC1. PGM1 is then listed under the passed heading, and Unsigned gives no rows for
            // LIBA.
            contextMap.put( "org.eclipse.birt.report.data.oda.xml.inputStream", xmlStream ); //$NON-NLS-1$
            // Close flag set to true, as in the other render methods, so the XML driver closes the
            // stream after reading it.
            contextMap.put( "org.eclipse.birt.report.data.oda.xml.closeInputStream", new Boolean(true) ); //$NON-NLS-1$
            task.setAppContext(contextMap);

            // set output options
            PDFRenderOption options = new PDFRenderOption( );
            // The output file is the caller's path, used unchanged.
            options.setOutputFileName( Location );
            // The format "PDF" selects the PDF emitter. The built-in design's master page sets
            // 0.25in margins on every side and repeats the title-and-date header and the
            // page-number footer on each page, and each library starts a new page because of the
            // page break after every outer row.
            options.setOutputFormat( "PDF" ); //$NON-NLS-1$

            // Unlike the HTML path, there is no embeddable setting here; the option object carries
            // only the file name and the format.
            task.setRenderOption( options );

            // run report       
            task.run( );
            // Ends the task once the PDF has been written. The shared engine and design remain for
            // the next call.
            task.close( );
			
		} catch (EngineException e) {
			// Same policy as the HTML export: the EngineException is printed and the method
			// returns normally.
			e.printStackTrace();
		}
		
		
	}	
	
	
	/**
	 * This method contains the birt design file for the audit report.
	 */
	private ByteArrayInputStream getDesignStream(){
		// The design string is built and encoded only on the first call, so the localized labels
		// are fixed into the design at that moment. Every later call reuses the stored stream.
		if (_inputStream == null) {
			// Report design in BIRT's XML form. Four hidden string parameters act as scratch
			// variables: CurrentLibrary, CurrentObject, created and modified. One XML data source
			// sets no file. Libraries lists /report/librarylist/library texts. Signed and Unsigned
			// both read /report/objects/object rows and keep those whose library equals
			// CurrentLibrary: Signed keeps rows whose signature is not "", and Unsigned keeps rows
			// whose signature is "". Sources reads /report/objects/object/sources/source rows,
			// takes id from the parent object through ../id, and keeps rows whose id equals
			// CurrentObject.
			String Report =
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + //$NON-NLS-1$
				"<report xmlns=\"http://www.eclipse.org/birt/2005/design\" version=\"3.2.17\" id=\"1\">" + //$NON-NLS-1$
				"<property name=\"createdBy\">Eclipse BIRT Designer Version 2.3.2.r232_20090202 Build &lt;2.3.2.v20090218-0730></property>" + //$NON-NLS-1$
				"<property name=\"units\">in</property>" + //$NON-NLS-1$
				"<list-property name=\"userProperties\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">Data Cube.Data Set.x</property>" + //$NON-NLS-1$
				"<property name=\"type\">integer</property>" + //$NON-NLS-1$
				"<property name=\"isVisible\">false</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">Data Cube.Data Set.y</property>" + //$NON-NLS-1$
				"<property name=\"type\">integer</property>" + //$NON-NLS-1$
				"<property name=\"isVisible\">false</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"Data Cube.Data Set.x\">135</property>" + //$NON-NLS-1$
				"<property name=\"Data Cube.Data Set.y\">80</property>" + //$NON-NLS-1$
				"<property name=\"iconFile\">/templates/blank_report.gif</property>" + //$NON-NLS-1$
				"<property name=\"layoutPreference\">auto layout</property>" + //$NON-NLS-1$
				"<property name=\"bidiLayoutOrientation\">ltr</property>" + //$NON-NLS-1$
				"<parameters>" + //$NON-NLS-1$
				"<scalar-parameter name=\"CurrentLibrary\" id=\"487\">" + //$NON-NLS-1$
				"<property name=\"hidden\">true</property>" + //$NON-NLS-1$
				"<property name=\"valueType\">static</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"paramType\">simple</property>" + //$NON-NLS-1$
				"<property name=\"controlType\">text-box</property>" + //$NON-NLS-1$
				"<property name=\"defaultValue\">0</property>" + //$NON-NLS-1$
				"<property name=\"distinct\">true</property>" + //$NON-NLS-1$
				"<structure name=\"format\">" + //$NON-NLS-1$
				"<property name=\"category\">Unformatted</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</scalar-parameter>" + //$NON-NLS-1$
				"<scalar-parameter name=\"created\" id=\"635\">" + //$NON-NLS-1$
				"<property name=\"hidden\">true</property>" + //$NON-NLS-1$
				"<property name=\"valueType\">static</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"paramType\">simple</property>" + //$NON-NLS-1$
				"<property name=\"isRequired\">false</property>" + //$NON-NLS-1$
				"<property name=\"controlType\">text-box</property>" + //$NON-NLS-1$
				"<property name=\"distinct\">true</property>" + //$NON-NLS-1$
				"<structure name=\"format\">" + //$NON-NLS-1$
				"<property name=\"category\">Unformatted</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</scalar-parameter>" + //$NON-NLS-1$
				"<scalar-parameter name=\"modified\" id=\"636\">" + //$NON-NLS-1$
				"<property name=\"hidden\">true</property>" + //$NON-NLS-1$
				"<property name=\"valueType\">static</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"paramType\">simple</property>" + //$NON-NLS-1$
				"<property name=\"isRequired\">false</property>" + //$NON-NLS-1$
				"<property name=\"controlType\">text-box</property>" + //$NON-NLS-1$
				"<property name=\"distinct\">true</property>" + //$NON-NLS-1$
				"<structure name=\"format\">" + //$NON-NLS-1$
				"<property name=\"category\">Unformatted</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</scalar-parameter>" + //$NON-NLS-1$
				"<scalar-parameter name=\"CurrentObject\" id=\"840\">" + //$NON-NLS-1$
				"<property name=\"hidden\">true</property>" + //$NON-NLS-1$
				"<property name=\"valueType\">static</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"paramType\">simple</property>" + //$NON-NLS-1$
				"<property name=\"isRequired\">false</property>" + //$NON-NLS-1$
				"<property name=\"controlType\">text-box</property>" + //$NON-NLS-1$
				"<property name=\"distinct\">true</property>" + //$NON-NLS-1$
				"<structure name=\"format\">" + //$NON-NLS-1$
				"<property name=\"category\">Unformatted</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</scalar-parameter>" + //$NON-NLS-1$
				"</parameters>" + //$NON-NLS-1$
				"<data-sources>" + //$NON-NLS-1$
				"<oda-data-source extensionID=\"org.eclipse.datatools.enablement.oda.xml\" name=\"Data Source\" id=\"492\">" + //$NON-NLS-1$
				"</oda-data-source>" + //$NON-NLS-1$
				"</data-sources>" + //$NON-NLS-1$
				"<data-sets>" + //$NON-NLS-1$
				"<oda-data-set extensionID=\"org.eclipse.datatools.enablement.oda.xml.dataSet\" name=\"Libraries\" id=\"494\">" + //$NON-NLS-1$
				"<structure name=\"cachedMetaData\">" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<property name=\"dataSource\">Data Source</property>" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">library</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"queryText\">table0#-TNAME-#table0#:#[/report/librarylist/library]#:#{library;STRING;}#:#&lt;\"xs\",\"http:%%www.w3.org%2001%XMLSchema\"></property>" + //$NON-NLS-1$
				"<xml-property name=\"designerValues\"><![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?><model:DesignValues xmlns:design=\"http://www.eclipse.org/datatools/connectivity/oda/design\" xmlns:model=\"http://www.eclipse.org/birt/report/model/adapter/odaModel\"><Version>1.0</Version><design:ResultSets derivedMetaData=\"true\"><design:resultSetDefinitions><design:resultSetColumns><design:resultColumnDefinitions><design:attributes><design:name>library</design:name><design:position>1</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>library</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions></design:resultSetColumns></design:resultSetDefinitions></design:ResultSets></model:DesignValues>]]></xml-property>" + //$NON-NLS-1$
				"<list-property name=\"privateDriverProperties\">" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>MAX_ROW</name>" + //$NON-NLS-1$
				"<value>-1</value>" + //$NON-NLS-1$
				"</ex-property>" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>XML_FILE</name>" + //$NON-NLS-1$ 
				"</ex-property>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</oda-data-set>" + //$NON-NLS-1$
				"<oda-data-set extensionID=\"org.eclipse.datatools.enablement.oda.xml.dataSet\" name=\"Signed\" id=\"798\">" + //$NON-NLS-1$
				"<list-property name=\"filter\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"operator\">ne</property>" + //$NON-NLS-1$
				"<expression name=\"expr\">row[\"signature\"]</expression>" + //$NON-NLS-1$
				"<simple-property-list name=\"value1\">" + //$NON-NLS-1$
				"<value>\"\"</value>" + //$NON-NLS-1$
				"</simple-property-list>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"operator\">eq</property>" + //$NON-NLS-1$
				"<expression name=\"expr\">row[\"library\"]</expression>" + //$NON-NLS-1$
				"<simple-property-list name=\"value1\">" + //$NON-NLS-1$
				"<value>params[\"CurrentLibrary\"].value</value>" + //$NON-NLS-1$
				"</simple-property-list>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<structure name=\"cachedMetaData\">" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">2</property>" + //$NON-NLS-1$
				"<property name=\"name\">name</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">3</property>" + //$NON-NLS-1$
				"<property name=\"name\">signature</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">4</property>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">5</property>" + //$NON-NLS-1$
				"<property name=\"name\">created</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">6</property>" + //$NON-NLS-1$
				"<property name=\"name\">modified</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<property name=\"dataSource\">Data Source</property>" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">library</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">2</property>" + //$NON-NLS-1$
				"<property name=\"name\">name</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">name</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">3</property>" + //$NON-NLS-1$
				"<property name=\"name\">signature</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">signature</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">4</property>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">id</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">4</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">5</property>" + //$NON-NLS-1$
				"<property name=\"name\">created</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">created</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">6</property>" + //$NON-NLS-1$
				"<property name=\"name\">modified</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">modified</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"queryText\">table0#-TNAME-#table0#:#[/report/objects/object]#:#{library;STRING;/library},{name;STRING;/name},{signature;STRING;/signature},{id;INT;/id},{created;STRING;/created},{modified;STRING;/modified}#:#&lt;\"xs\",\"http:%%www.w3.org%2001%XMLSchema\"></property>" + //$NON-NLS-1$
				"<xml-property name=\"designerValues\"><![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?><model:DesignValues xmlns:design=\"http://www.eclipse.org/datatools/connectivity/oda/design\" xmlns:model=\"http://www.eclipse.org/birt/report/model/adapter/odaModel\"><Version>1.0</Version><design:ResultSets derivedMetaData=\"true\"><design:resultSetDefinitions><design:resultSetColumns><design:resultColumnDefinitions><design:attributes><design:name>library</design:name><design:position>1</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>library</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>name</design:name><design:position>2</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>name</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>signature</design:name><design:position>3</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>signature</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>id</design:name><design:position>4</design:position><design:nativeDataTypeCode>4</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>id</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>created</design:name><design:position>5</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>created</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>modified</design:name><design:position>6</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>modified</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions></design:resultSetColumns></design:resultSetDefinitions></design:ResultSets></model:DesignValues>]]></xml-property>" + //$NON-NLS-1$
				"<list-property name=\"privateDriverProperties\">" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>MAX_ROW</name>" + //$NON-NLS-1$ 
				"<value>-1</value>" + //$NON-NLS-1$
				"</ex-property>" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>XML_FILE</name>" + //$NON-NLS-1$
				"</ex-property>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</oda-data-set>" + //$NON-NLS-1$
				"<oda-data-set extensionID=\"org.eclipse.datatools.enablement.oda.xml.dataSet\" name=\"Unsigned\" id=\"874\">" + //$NON-NLS-1$
				"<list-property name=\"filter\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"operator\">eq</property>" + //$NON-NLS-1$
				"<expression name=\"expr\">row[\"signature\"]</expression>" + //$NON-NLS-1$
				"<simple-property-list name=\"value1\">" + //$NON-NLS-1$
				"<value>\"\"</value>" + //$NON-NLS-1$
				"</simple-property-list>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"operator\">eq</property>" + //$NON-NLS-1$
				"<expression name=\"expr\">row[\"library\"]</expression>" + //$NON-NLS-1$
				"<simple-property-list name=\"value1\">" + //$NON-NLS-1$
				"<value>params[\"CurrentLibrary\"].value</value>" + //$NON-NLS-1$
				"</simple-property-list>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<structure name=\"cachedMetaData\">" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">2</property>" + //$NON-NLS-1$
				"<property name=\"name\">name</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">3</property>" + //$NON-NLS-1$
				"<property name=\"name\">signature</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">4</property>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">5</property>" + //$NON-NLS-1$
				"<property name=\"name\">created</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">6</property>" + //$NON-NLS-1$
				"<property name=\"name\">modified</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<property name=\"dataSource\">Data Source</property>" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">library</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">2</property>" + //$NON-NLS-1$
				"<property name=\"name\">name</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">name</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">3</property>" + //$NON-NLS-1$
				"<property name=\"name\">signature</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">signature</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">4</property>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">id</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">4</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">5</property>" + //$NON-NLS-1$
				"<property name=\"name\">created</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">created</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">6</property>" + //$NON-NLS-1$
				"<property name=\"name\">modified</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">modified</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"queryText\">table0#-TNAME-#table0#:#[/report/objects/object]#:#{library;STRING;/library},{name;STRING;/name},{signature;STRING;/signature},{id;INT;/id},{created;STRING;/created},{modified;STRING;/modified}#:#&lt;\"xs\",\"http:%%www.w3.org%2001%XMLSchema\"></property>" + //$NON-NLS-1$
				"<xml-property name=\"designerValues\"><![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?><model:DesignValues xmlns:design=\"http://www.eclipse.org/datatools/connectivity/oda/design\" xmlns:model=\"http://www.eclipse.org/birt/report/model/adapter/odaModel\"><Version>1.0</Version><design:ResultSets derivedMetaData=\"true\"><design:resultSetDefinitions><design:resultSetColumns><design:resultColumnDefinitions><design:attributes><design:name>library</design:name><design:position>1</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>library</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>name</design:name><design:position>2</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>name</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>signature</design:name><design:position>3</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>signature</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>id</design:name><design:position>4</design:position><design:nativeDataTypeCode>4</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>id</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>created</design:name><design:position>5</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>created</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>modified</design:name><design:position>6</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>modified</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions></design:resultSetColumns></design:resultSetDefinitions></design:ResultSets></model:DesignValues>]]></xml-property>" + //$NON-NLS-1$
				"<list-property name=\"privateDriverProperties\">" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>MAX_ROW</name>" + //$NON-NLS-1$ 
				"<value>-1</value>" + //$NON-NLS-1$
				"</ex-property>" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>XML_FILE</name>" + //$NON-NLS-1$ 
				"</ex-property>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</oda-data-set>" + //$NON-NLS-1$
				"<oda-data-set extensionID=\"org.eclipse.datatools.enablement.oda.xml.dataSet\" name=\"Sources\" id=\"799\">" + //$NON-NLS-1$
				"<list-property name=\"filter\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"operator\">eq</property>" + //$NON-NLS-1$
				"<expression name=\"expr\">row[\"id\"]</expression>" + //$NON-NLS-1$
				"<simple-property-list name=\"value1\">" + //$NON-NLS-1$
				"<value>params[\"CurrentObject\"].value</value>" + //$NON-NLS-1$
				"</simple-property-list>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<structure name=\"cachedMetaData\">" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">2</property>" + //$NON-NLS-1$
				"<property name=\"name\">source</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<property name=\"dataSource\">Data Source</property>" + //$NON-NLS-1$
				"<list-property name=\"resultSet\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">1</property>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">id</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">4</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"position\">2</property>" + //$NON-NLS-1$
				"<property name=\"name\">source</property>" + //$NON-NLS-1$
				"<property name=\"nativeName\">source</property>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"<property name=\"nativeDataType\">12</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"queryText\">table0#-TNAME-#table0#:#[/report/objects/object/sources/source]#:#{id;INT;../id},{source;STRING;}#:#&lt;\"xs\",\"http:%%www.w3.org%2001%XMLSchema\"></property>" + //$NON-NLS-1$
				"<xml-property name=\"designerValues\"><![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?><model:DesignValues xmlns:design=\"http://www.eclipse.org/datatools/connectivity/oda/design\" xmlns:model=\"http://www.eclipse.org/birt/report/model/adapter/odaModel\"><Version>1.0</Version><design:ResultSets derivedMetaData=\"true\"><design:resultSetDefinitions><design:resultSetColumns><design:resultColumnDefinitions><design:attributes><design:name>id</design:name><design:position>1</design:position><design:nativeDataTypeCode>4</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>id</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions><design:resultColumnDefinitions><design:attributes><design:name>source</design:name><design:position>2</design:position><design:nativeDataTypeCode>12</design:nativeDataTypeCode><design:precision>-1</design:precision><design:scale>-1</design:scale><design:nullability>Unknown</design:nullability></design:attributes><design:usageHints><design:label>source</design:label><design:formattingHints/></design:usageHints></design:resultColumnDefinitions></design:resultSetColumns></design:resultSetDefinitions></design:ResultSets></model:DesignValues>]]></xml-property>" + //$NON-NLS-1$
				"<list-property name=\"privateDriverProperties\">" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>MAX_ROW</name>" + //$NON-NLS-1$
				"<value>-1</value>" + //$NON-NLS-1$
				"</ex-property>" + //$NON-NLS-1$
				"<ex-property>" + //$NON-NLS-1$
				"<name>XML_FILE</name>" + //$NON-NLS-1$
				"</ex-property>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</oda-data-set>" + //$NON-NLS-1$
				"</data-sets>" + //$NON-NLS-1$
				"<styles>" + //$NON-NLS-1$
				"<style name=\"report\" id=\"4\">" + //$NON-NLS-1$
				"<property name=\"fontFamily\">\"Verdana\"</property>" + //$NON-NLS-1$
				"<property name=\"fontSize\">10pt</property>" + //$NON-NLS-1$
				"</style>" + //$NON-NLS-1$
				"<style name=\"crosstab\" id=\"5\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1pt</property>" + //$NON-NLS-1$
				"</style>" + //$NON-NLS-1$
				"<style name=\"crosstab-cell\" id=\"6\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1pt</property>" + //$NON-NLS-1$ 
				"<property name=\"borderLeftColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#CCCCCC</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1pt</property>" + //$NON-NLS-1$
				"</style>" + //$NON-NLS-1$
				"<style name=\"NewStyle3\" id=\"634\">" + //$NON-NLS-1$
				"<list-property name=\"highlightRules\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"operator\">ne</property>" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#FFFF80</property>" + //$NON-NLS-1$
				"<expression name=\"testExpr\">params[\"created\"].value</expression>" + //$NON-NLS-1$
				"<simple-property-list name=\"value1\">" + //$NON-NLS-1$
				"<value>params[\"modified\"].value</value>" + //$NON-NLS-1$
				"</simple-property-list>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"</style>" + //$NON-NLS-1$
				"</styles>" + //$NON-NLS-1$
				"<page-setup>" + //$NON-NLS-1$
				"<simple-master-page name=\"Simple MasterPage\" id=\"2\">" + //$NON-NLS-1$
				"<property name=\"topMargin\">0.25in</property>" + //$NON-NLS-1$
				"<property name=\"leftMargin\">0.25in</property>" + //$NON-NLS-1$
				"<property name=\"bottomMargin\">0.25in</property>" + //$NON-NLS-1$
				"<property name=\"rightMargin\">0.25in</property>" + //$NON-NLS-1$
				"<page-header>" + //$NON-NLS-1$
				"<grid id=\"614\">" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$ 
				"<column id=\"615\"/>" + //$NON-NLS-1$ 
				"<column id=\"616\">" + //$NON-NLS-1$ 
				"<property name=\"textAlign\">right</property>" + //$NON-NLS-1$ 
				"</column>" + //$NON-NLS-1$ 
				"<row id=\"617\">" + //$NON-NLS-1$ 
				"<cell id=\"618\">" + //$NON-NLS-1$ 
				"<label id=\"623\">" + //$NON-NLS-1$ 
				"<property name=\"fontSize\">14pt</property>" + //$NON-NLS-1$ 
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$ 
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_AUDIT_REPORT) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"619\"/>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"<row id=\"620\">" + //$NON-NLS-1$
				"<cell id=\"621\">" + //$NON-NLS-1$
				"<text id=\"625\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<property name=\"contentType\">html</property>" + //$NON-NLS-1$
				"<text-property name=\"content\"><![CDATA[<value-of>Date()</value-of>]]></text-property>" + //$NON-NLS-1$
				"</text>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"622\"/>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</grid>" + //$NON-NLS-1$
				"</page-header>" + //$NON-NLS-1$
				"<page-footer>" + //$NON-NLS-1$
				"<grid id=\"626\">" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<column id=\"627\">" + //$NON-NLS-1$
				"<property name=\"width\">0.5416666666666666in</property>" + //$NON-NLS-1$
				"</column>" + //$NON-NLS-1$
				"<column id=\"628\"/>" + //$NON-NLS-1$
				"<row id=\"629\">" + //$NON-NLS-1$
				"<cell id=\"630\">" + //$NON-NLS-1$
				"<property name=\"textAlign\">right</property>" + //$NON-NLS-1$
				"<label id=\"632\">" + //$NON-NLS-1$
				"<property name=\"textAlign\">right</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_PAGE_COLON) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"631\">" + //$NON-NLS-1$
				"<auto-text id=\"633\">" + //$NON-NLS-1$
				"<property name=\"type\">page-number</property>" + //$NON-NLS-1$
				"</auto-text>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</grid>" + //$NON-NLS-1$
				"</page-footer>" + //$NON-NLS-1$
				"</simple-master-page>" + //$NON-NLS-1$
				"</page-setup>" + //$NON-NLS-1$
				"<body>" + //$NON-NLS-1$
				"<table id=\"495\">" + //$NON-NLS-1$
				"<property name=\"fontSize\">9pt</property>" + //$NON-NLS-1$
				"<property name=\"marginTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakAfter\">always</property>" + //$NON-NLS-1$
				"<property name=\"canShrink\">false</property>" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<property name=\"dataSet\">Libraries</property>" + //$NON-NLS-1$
				"<list-property name=\"boundDataColumns\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">library</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"CurrentLibrary\"].value=dataSetRow[\"library\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"repeatHeader\">false</property>" + //$NON-NLS-1$
				"<column id=\"504\"/>" + //$NON-NLS-1$
				"<column id=\"980\">" + //$NON-NLS-1$
				"<property name=\"width\">0.3in</property>" + //$NON-NLS-1$
				"</column>" + //$NON-NLS-1$
				"<header>" + //$NON-NLS-1$
				"<row id=\"496\">" + //$NON-NLS-1$
				"<cell id=\"497\"/>" + //$NON-NLS-1$
				"<cell id=\"978\">" + //$NON-NLS-1$
				"<property name=\"paddingRight\">5pt</property>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</header>" + //$NON-NLS-1$
				"<detail>" + //$NON-NLS-1$
				"<row id=\"499\">" + //$NON-NLS-1$
				"<property name=\"pageBreakAfter\">always</property>" + //$NON-NLS-1$
				"<cell id=\"500\">" + //$NON-NLS-1$
				"<property name=\"paddingTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingLeft\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingRight\">0pt</property>" + //$NON-NLS-1$
				"<grid id=\"586\">" + //$NON-NLS-1$
				"<property name=\"marginTop\">12pt</property>" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<column id=\"587\">" + //$NON-NLS-1$
				"<property name=\"width\">1in</property>" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#FFFFFF</property>" + //$NON-NLS-1$
				"</column>" + //$NON-NLS-1$
				"<column id=\"588\">" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#FFFFFF</property>" + //$NON-NLS-1$
				"</column>" + //$NON-NLS-1$
				"<row id=\"589\">" + //$NON-NLS-1$
				"<cell id=\"590\">" + //$NON-NLS-1$
				"<label id=\"592\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_LIBRARY_COLON) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"591\">" + //$NON-NLS-1$
				"<data id=\"501\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">library</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</grid>" + //$NON-NLS-1$
				"<grid id=\"593\">" + //$NON-NLS-1$
				"<property name=\"marginTop\">2pt</property>" + //$NON-NLS-1$
				"<property name=\"marginLeft\">15pt</property>" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<column id=\"594\"/>" + //$NON-NLS-1$
				"<row id=\"595\">" + //$NON-NLS-1$
				"<property name=\"height\">0.1px</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<cell id=\"596\">" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#80FF80</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"paddingTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">middle</property>" + //$NON-NLS-1$
				"<label id=\"599\">" + //$NON-NLS-1$
				"<property name=\"backgroundAttachment\">scroll</property>" + //$NON-NLS-1$
				"<property name=\"backgroundPositionX\">0%</property>" + //$NON-NLS-1$
				"<property name=\"backgroundPositionY\">0%</property>" + //$NON-NLS-1$
				"<property name=\"backgroundRepeat\">repeat</property>" + //$NON-NLS-1$
				"<property name=\"fontFamily\">\"Verdana\"</property>" + //$NON-NLS-1$
				"<property name=\"fontSize\">9pt</property>" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<property name=\"fontStyle\">normal</property>" + //$NON-NLS-1$
				"<property name=\"fontVariant\">normal</property>" + //$NON-NLS-1$
				"<property name=\"color\">black</property>" + //$NON-NLS-1$
				"<property name=\"textLineThrough\">none</property>" + //$NON-NLS-1$
				"<property name=\"textOverline\">none</property>" + //$NON-NLS-1$
				"<property name=\"textUnderline\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">black</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">medium</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">black</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">medium</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">black</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">medium</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">black</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">medium</property>" + //$NON-NLS-1$
				"<property name=\"marginTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginLeft\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginRight\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingTop\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingLeft\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingRight\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"letterSpacing\">normal</property>" + //$NON-NLS-1$
				"<property name=\"lineHeight\">normal</property>" + //$NON-NLS-1$
				"<property name=\"orphans\">2</property>" + //$NON-NLS-1$
				"<property name=\"textTransform\">none</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">middle</property>" + //$NON-NLS-1$
				"<property name=\"whiteSpace\">normal</property>" + //$NON-NLS-1$
				"<property name=\"widows\">2</property>" + //$NON-NLS-1$
				"<property name=\"wordSpacing\">normal</property>" + //$NON-NLS-1$
				"<property name=\"display\">block</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakAfter\">auto</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakBefore\">auto</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakInside\">auto</property>" + //$NON-NLS-1$
				"<property name=\"showIfBlank\">false</property>" + //$NON-NLS-1$
				"<property name=\"canShrink\">false</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">"  + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_OBJECTS_PASSED) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"<row id=\"597\">" + //$NON-NLS-1$
				"<cell id=\"598\">" + //$NON-NLS-1$
				"<property name=\"paddingTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingLeft\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingRight\">0pt</property>" + //$NON-NLS-1$
				"<table id=\"800\">" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#FFFFFF</property>" + //$NON-NLS-1$
				"<property name=\"marginTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginLeft\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<property name=\"dataSet\">Signed</property>" + //$NON-NLS-1$
				"<list-property name=\"boundDataColumns\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">library</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"library\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">name</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">name</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"name\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">signature</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">signature</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"signature\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">id</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"CurrentObject\"].value = dataSetRow[\"id\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">created</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">created</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"created\"].value=dataSetRow[\"created\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">modified</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">modified</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"modified\"].value=dataSetRow[\"modified\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<column id=\"835\"/>" + //$NON-NLS-1$
				"<column id=\"836\"/>" + //$NON-NLS-1$
				"<column id=\"838\"/>" + //$NON-NLS-1$
				"<column id=\"839\"/>" + //$NON-NLS-1$
				"<column id=\"837\">" + //$NON-NLS-1$
				"<property name=\"repeat\">1</property>" + //$NON-NLS-1$
				"</column>" + //$NON-NLS-1$
				"<header>" + //$NON-NLS-1$
				"<row id=\"801\">" + //$NON-NLS-1$
				"<cell id=\"804\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"805\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_NAME) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"806\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"807\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_SIGNATURE) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"810\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"811\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_DATE_TIME_CREATED) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"812\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"813\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_DATE_TIME_MODIFIED) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"808\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"873\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_SOURCE) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</header>" + //$NON-NLS-1$
				"<detail>" + //$NON-NLS-1$
				"<row id=\"814\">" + //$NON-NLS-1$
				"<cell id=\"817\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"818\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">name</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"819\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"820\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">signature</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"823\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"824\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">created</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"825\">" + //$NON-NLS-1$
				"<property name=\"style\">NewStyle3</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"826\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">modified</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"821\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"822\">" + //$NON-NLS-1$
				"<list-property name=\"visibility\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"format\">all</property>" + //$NON-NLS-1$
				"<expression name=\"valueExpr\">true</expression>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">id</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"<table id=\"857\">" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<property name=\"dataSet\">Sources</property>" + //$NON-NLS-1$
				"<list-property name=\"boundDataColumns\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">id</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"id\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">source</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">source</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"source\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<column id=\"872\"/>" + //$NON-NLS-1$
				"<detail>" + //$NON-NLS-1$
				"<row id=\"863\">" + //$NON-NLS-1$
				"<cell id=\"866\">" + //$NON-NLS-1$
				"<data id=\"867\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">source</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</detail>" + //$NON-NLS-1$
				"</table>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</detail>" + //$NON-NLS-1$
				"</table>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</grid>" + //$NON-NLS-1$
				"<grid id=\"600\">" + //$NON-NLS-1$
				"<property name=\"marginTop\">2pt</property>" + //$NON-NLS-1$
				"<property name=\"marginLeft\">15pt</property>" + //$NON-NLS-1$
				"<property name=\"marginBottom\">2pt</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakAfter\">auto</property>" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<column id=\"601\"/>" + //$NON-NLS-1$
				"<row id=\"602\">" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#FF8080</property>" + //$NON-NLS-1$
				"<cell id=\"603\">" + //$NON-NLS-1$
				"<property name=\"backgroundAttachment\">scroll</property>" + //$NON-NLS-1$
				"<property name=\"backgroundColor\">#FF8080</property>" + //$NON-NLS-1$
				"<property name=\"backgroundPositionX\">0%</property>" + //$NON-NLS-1$
				"<property name=\"backgroundPositionY\">0%</property>" + //$NON-NLS-1$
				"<property name=\"backgroundRepeat\">repeat</property>" + //$NON-NLS-1$
				"<property name=\"fontFamily\">\"Verdana\"</property>" + //$NON-NLS-1$
				"<property name=\"fontSize\">9pt</property>" + //$NON-NLS-1$
				"<property name=\"fontWeight\">normal</property>" + //$NON-NLS-1$
				"<property name=\"fontStyle\">normal</property>" + //$NON-NLS-1$
				"<property name=\"fontVariant\">normal</property>" + //$NON-NLS-1$
				"<property name=\"color\">black</property>" + //$NON-NLS-1$
				"<property name=\"textLineThrough\">none</property>" + //$NON-NLS-1$
				"<property name=\"textOverline\">none</property>" + //$NON-NLS-1$
				"<property name=\"textUnderline\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">black</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">none</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">medium</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"marginTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginLeft\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"marginRight\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingTop\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingLeft\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">1pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingRight\">1pt</property>" + //$NON-NLS-1$ 
				"<property name=\"textIndent\">0em</property>" + //$NON-NLS-1$
				"<property name=\"letterSpacing\">normal</property>" + //$NON-NLS-1$
				"<property name=\"lineHeight\">normal</property>" + //$NON-NLS-1$
				"<property name=\"orphans\">2</property>" + //$NON-NLS-1$
				"<property name=\"textTransform\">none</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">middle</property>" + //$NON-NLS-1$
				"<property name=\"whiteSpace\">normal</property>" + //$NON-NLS-1$
				"<property name=\"widows\">2</property>" + //$NON-NLS-1$
				"<property name=\"wordSpacing\">normal</property>" + //$NON-NLS-1$
				"<property name=\"display\">block</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakAfter\">auto</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakBefore\">auto</property>" + //$NON-NLS-1$
				"<property name=\"pageBreakInside\">auto</property>" + //$NON-NLS-1$
				"<property name=\"showIfBlank\">false</property>" + //$NON-NLS-1$
				"<property name=\"canShrink\">false</property>" + //$NON-NLS-1$
				"<label id=\"604\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_OBJECT_FAILED) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"<row id=\"605\">" + //$NON-NLS-1$
				"<cell id=\"606\">" + //$NON-NLS-1$
				"<property name=\"paddingTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingLeft\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingRight\">0pt</property>" + //$NON-NLS-1$
				"<table id=\"916\">" + //$NON-NLS-1$
				"<property name=\"textAlign\">left</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<property name=\"dataSet\">Unsigned</property>" + //$NON-NLS-1$
				"<list-property name=\"boundDataColumns\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">library</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">library</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"library\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">name</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">name</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"name\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">signature</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">signature</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"signature\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">id</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"CurrentObject\"].value=dataSetRow[\"id\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">created</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">created</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"created\"].value=dataSetRow[\"created\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">modified</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">modified</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">params[\"modified\"].value=dataSetRow[\"modified\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<column id=\"951\"/>" + //$NON-NLS-1$
				"<column id=\"954\"/>" + //$NON-NLS-1$
				"<column id=\"955\"/>" + //$NON-NLS-1$
				"<column id=\"953\">" + //$NON-NLS-1$
				"<property name=\"repeat\">1</property>" + //$NON-NLS-1$
				"</column>" + //$NON-NLS-1$
				"<header>" + //$NON-NLS-1$
				"<row id=\"917\">" + //$NON-NLS-1$
				"<cell id=\"920\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"921\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_NAME) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"926\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"927\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_DATE_TIME_CREATED) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"928\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"929\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_DATE_TIME_MODIFIED) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"924\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<label id=\"925\">" + //$NON-NLS-1$
				"<property name=\"fontWeight\">bold</property>" + //$NON-NLS-1$
				"<text-property name=\"text\">" + getUnicodeSafeNL(IBuildUIResources.AUDIT_REPORT_REPORT_SOURCE) + "</text-property>" + //$NON-NLS-1$
				"</label>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</header>" + //$NON-NLS-1$
				"<detail>" + //$NON-NLS-1$
				"<row id=\"930\">" + //$NON-NLS-1$
				"<cell id=\"933\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"934\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">name</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"939\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"940\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">created</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"941\">" + //$NON-NLS-1$
				"<property name=\"style\">NewStyle3</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"942\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">modified</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"937\">" + //$NON-NLS-1$
				"<property name=\"borderBottomColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderBottomWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderLeftWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderRightColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderRightStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderRightWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"borderTopColor\">#000000</property>" + //$NON-NLS-1$
				"<property name=\"borderTopStyle\">solid</property>" + //$NON-NLS-1$
				"<property name=\"borderTopWidth\">1px</property>" + //$NON-NLS-1$
				"<property name=\"verticalAlign\">top</property>" + //$NON-NLS-1$
				"<data id=\"938\">" + //$NON-NLS-1$
				"<list-property name=\"visibility\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"format\">all</property>" + //$NON-NLS-1$
				"<expression name=\"valueExpr\">true</expression>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">id</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"<table id=\"957\">" + //$NON-NLS-1$
				"<property name=\"width\">100%</property>" + //$NON-NLS-1$
				"<property name=\"dataSet\">Sources</property>" + //$NON-NLS-1$
				"<list-property name=\"boundDataColumns\">" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">id</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">id</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"id\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">integer</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"<structure>" + //$NON-NLS-1$
				"<property name=\"name\">source</property>" + //$NON-NLS-1$
				"<property name=\"displayName\">source</property>" + //$NON-NLS-1$
				"<expression name=\"expression\">dataSetRow[\"source\"]</expression>" + //$NON-NLS-1$
				"<property name=\"dataType\">string</property>" + //$NON-NLS-1$
				"</structure>" + //$NON-NLS-1$
				"</list-property>" + //$NON-NLS-1$
				"<column id=\"972\"/>" + //$NON-NLS-1$
				"<detail>" + //$NON-NLS-1$
				"<row id=\"963\">" + //$NON-NLS-1$
				"<cell id=\"966\">" + //$NON-NLS-1$
				"<data id=\"967\">" + //$NON-NLS-1$
				"<property name=\"resultSetColumn\">source</property>" + //$NON-NLS-1$
				"</data>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</detail>" + //$NON-NLS-1$
				"</table>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</detail>" + //$NON-NLS-1$
				"</table>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</grid>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"<cell id=\"979\">" + //$NON-NLS-1$
				"<property name=\"paddingTop\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingLeft\">10pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingBottom\">0pt</property>" + //$NON-NLS-1$
				"<property name=\"paddingRight\">5pt</property>" + //$NON-NLS-1$
				"</cell>" + //$NON-NLS-1$
				"</row>" + //$NON-NLS-1$
				"</detail>" + //$NON-NLS-1$
				"</table>" + //$NON-NLS-1$
				"</body>" + //$NON-NLS-1$
				"</report>"; //$NON-NLS-1$
			// String.getBytes uses the platform default charset. Every localized label was already
			// turned into ASCII numeric references by getUnicodeSafeNL, so those labels come
			// through unchanged whatever that charset is.
			byte bytes[] = Report.getBytes();
			// Wrapping the array leaves the stream's mark at offset 0, which is the position
			// reset() below returns to.
			_inputStream = new ByteArrayInputStream(bytes);
		} else {
			// A later call rewinds only when the previous reader consumed every byte. A stream
			// that still has bytes available is returned at its current position.
			if (_inputStream.available() == 0) {
				// ByteArrayInputStream.reset moves back to the mark, here the start of the design,
				// so openReportDesign can read the whole document again.
				_inputStream.reset();
			}
		}
		// The same stream object is returned on every call, so two readers must not use it at the
		// same time.
		return _inputStream;
	}
	
	/**
	 * Encodes every character of the given text as an XML numeric character
	 * reference so that it can be embedded safely in the report design.
	 * 
	 * @param sUnsafe The text to encode.
	 * @return The encoded text.
	 */
	public String getUnicodeSafeNL(final String sUnsafe) {
		// The result is built with repeated concat, one reference per loop step. A null argument
		// throws NullPointerException at the length() call, and an empty string gives back "".
		String sSafe = ""; //$NON-NLS-1$
		
		// Each char index produces one numeric reference, e.g. "Ab" gives "&#65;&#98;", so the XML
		// parser restores the text without interpreting any markup characters in it.
		for (int i = 0; i < sUnsafe.length(); i++) {
			// Each character is written in decimal. For example, "Page:" becomes
			// "&#80;&#97;&#103;&#101;&#58;"; for a character that is not a surrogate, codePointAt
			// gives its UTF-16 value.
			sSafe = sSafe.concat("&#" + sUnsafe.codePointAt(i) + ";");  //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// The result contains only ASCII characters whatever language the input is in, which is
		// what lets the design string be turned into bytes with the default charset.
		return sSafe;
	}


	/**
	 * Creates an html document for a specific audit report.
	 * @param xmlStream The audit report that the outputted html will be based off of.
	 * @return The path of the outputted html file.
	 */
	public String createHTML(ByteArrayInputStream xmlStream){
		//First let's get the html location
		String htmlPath = _location + "Audit Report/currentReport.html"; //$NON-NLS-1$

		// Starts the engine lazily, as the export methods do. Unlike them, this method takes no
		// design path, so it always renders with the built-in _design.
		if (_engineBirt == null) {
			initBirt();
		}
		
		// The output path was computed before this try and is returned even when rendering throws
		// an EngineException, so getting a path back does not prove that this call wrote the file.
		try {

            // run service            
			IRunAndRenderTask task = _engineBirt.createRunAndRenderTask(_design);
            
            // set xml input stream
            HashMap contextMap = new HashMap( );
            // In the built-in design, NewStyle3 on the modified cell compares the created and
            // modified parameters, which each object row's bindings have just filled from
            // dataSetRow. With created T1 and modified T2 the cell gets a #FFFF80 background,
            // while an object whose two values are equal keeps the plain background. An object
            // whose signature is "" is listed in the red failed grid by Unsigned instead, with the
            // same highlight rule.
            contextMap.put( "org.eclipse.birt.report.data.oda.xml.inputStream", xmlStream ); //$NON-NLS-1$ 
            // Close flag set to true, as in the export methods, so the caller's stream is read by
            // this render.
            contextMap.put( "org.eclipse.birt.report.data.oda.xml.closeInputStream", new Boolean(true) ); //$NON-NLS-1$
            // Attached before run, so the design's XML data source finds the stream when the task
            // opens it.
            task.setAppContext(contextMap);

            // set output options
            HTMLRenderOption options = new HTMLRenderOption();
            // A fixed file name inside the directory the constructor creates. Every call targets
            // the same currentReport.html, so the path returned is the same on each call.
            options.setOutputFileName(htmlPath);
            // The same HTML emitter that exportToHTML selects.
            options.setOutputFormat("html"); //$NON-NLS-1$
            // A standalone page, so the file at the returned path can be opened on its own.
            options.setEmbeddable(false);
            task.setRenderOption(options);

            // run report       
            task.run();
            // The task is closed after a successful run, and the engine remains for the next call.
            task.close();						
			
		} catch (EngineException e) {
			// The error is printed only; the path below is still returned.
			e.printStackTrace();
		}
		
		
		// Always the fixed path under _location and never null, even when rendering failed.
		return htmlPath;		
		
		
	}


}
