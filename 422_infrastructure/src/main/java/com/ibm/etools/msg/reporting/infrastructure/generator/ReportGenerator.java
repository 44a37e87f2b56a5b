/*
 * Turns a set of selected workspace resources into one or more PDF reports. generateReport first
 * derives page, title and date values. It then fills a ReportResourceDisposer queue with the
 * selected resources and, when asked, the files they reference, recording cross references for
 * each main resource. Each pass of its main loop does four things: it asks the responsible report
 * units for XSL-FO chapters and wraps them in ri:snippet elements under one root; it runs two XSLT
 * stylesheets with layout parameters; it checks for bidirectional text; and it renders the result
 * to a PDF through Apache FOP. Large runs are spread over numbered part files followed by a master
 * document at the user's location. Per-run state lives in fields, so buildReportParameters and
 * initializeOrderLists must run before any chapter or transformation method.
 */
package com.ibm.etools.msg.reporting.infrastructure.generator;

import com.ibm.etools.msg.reporting.infrastructure.IReportGenerator;
import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.ReportDictionary;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.LayoutAttribute;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGenerationSettingsBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGeneratorBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.bidihandling.BiDiHandler;
import com.ibm.etools.msg.reporting.infrastructure.bidihandling.BiDiUtils;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.FOPUserConfig;
import com.ibm.etools.msg.reporting.infrastructure.generator.xslfo.ChapterCrossReference;
import com.ibm.etools.msg.reporting.infrastructure.generator.xslfo.ChapterDocumentationGenerationSettings;
import com.ibm.etools.msg.reporting.infrastructure.generator.xslfo.ChapterMasterDocument;
import com.ibm.etools.msg.reporting.infrastructure.generator.xslfo.ChapterMessage;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.messages.ReportInfrastructureDictionary;
import com.ibm.etools.msg.reporting.infrastructure.utils.AvailableReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.utils.ProgressMonitorAdministrator;
import com.ibm.etools.msg.reporting.infrastructure.utils.ReportUnitCache;
import com.ibm.etools.msg.reporting.infrastructure.utils.ReportUnitExtensionPoint;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportCancelException;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.StringTokenizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Driver;
import org.apache.fop.apps.FOPException;
import org.apache.fop.messaging.MessageHandler;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.InputSource;

/**
 * I the generation engine for the message reporting solution. It generates a PDF 
 * file with the information retrieved from a set of components called report units.
 */
public class ReportGenerator implements IReportGenerator {

	static final String COPYRIGHT =
		"Example Confidential \r\n" + " OCO Source Materials \r\n" + " 5724-I66 \r\n" + " © Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$

	/**
	 * Used inside the relative stylesheet and image paths, which setTransformerXSLNames and
	 * transformStep1 append to the installation directory URL.
	 */
	private static final String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	/**
	 * Relative paths of the two stylesheets run one after the other by transformStep1 and
	 * transformStep2; both must exist under the installation directory or the constructor throws.
	 */
	private static final String REPORTGENERATORPART1XSLFILENAME = "transform" + FILE_SEPARATOR + "ReportGeneratorPart1.xsl"; //$NON-NLS-2$ //$NON-NLS-1$
	private static final String REPORTGENERATORPART2XSLFILENAME = "transform" + FILE_SEPARATOR + "ReportGeneratorPart2.xsl"; //$NON-NLS-2$ //$NON-NLS-1$
	/**
	 * Relative path of the title picture; transformStep1 builds its absolute name from the
	 * installation directory URL.
	 */
	private static final String REPORT_BACKGROUND_TITLE_IMAGE = "transform" + FILE_SEPARATOR + "Reporting_Title_Picture.jpg"; //$NON-NLS-2$ //$NON-NLS-1$	
	/**
	 * Name of the dictionary file the constructor asks ReportDictionary to generate; its location
	 * is later handed to the first stylesheet as the dictionary parameter.
	 */
	private static final String REPORTING_INFRASTRUCTURE_DICTIONARY = "ReportInfrastructure_NLS_Dictionary.xml"; //$NON-NLS-1$
	/**
	 * Each margin factor exists twice with the same value. The string form goes to the first
	 * stylesheet as a parameter, and the float form shrinks the page size handed to report units.
	 * Both forms must be changed together, or chapters are laid out for a different area than the
	 * stylesheet reserves.
	 */
	private static final String PAGE_MARGIN_TOP_FACTOR = "0.03"; //$NON-NLS-1$
	private static final float F_PAGE_MARGIN_TOP_FACTOR = 0.03f;
	private static final String PAGE_MARGIN_BOTTOM_FACTOR = "0.03"; //$NON-NLS-1$
	private static final float F_PAGE_MARGIN_BOTTOM_FACTOR = 0.03f;
	private static final String PAGE_MARGIN_LEFT_FACTOR = "0.08"; //$NON-NLS-1$
	private static final float F_PAGE_MARGIN_LEFT_FACTOR = 0.08f;
	private static final String PAGE_MARGIN_RIGHT_FACTOR = "0.08"; //$NON-NLS-1$
	private static final float F_PAGE_MARGIN_RIGHT_FACTOR = 0.08f;
	/**
	 * Step count given to the collection sub-monitor; it only scales the progress display and does
	 * not cap how many resources are collected.
	 */
	private static final int MONITOR_MAX_NUMBER_ARITFACTS = 5000;
  private static final int MONITOR_INIT_WORK = 10;
  private static final int MONITOR_COLLECT_WORK = 290;
  private static final int MONITOR_CHAPTER_WORK = 500;
  private static final int MONITOR_TRANSFORM1_WORK = 40;
  private static final int MONITOR_TRANSFORM2_WORK = 40;
  private static final int MONITOR_BIDI_WORK = 20;
  private static final int MONITOR_PDF_WORK = 100;
  /**
   * Tick budget of the main monitor: 10 + 290 + 500 + 40 + 40 + 20 + 100 = 1000. In split runs,
   * generateReport divides the chapter and transformation parts by the number of documents so that
   * all passes together stay within it.
   */
  private static final int MONITOR_TOTAL_WORK =
    MONITOR_INIT_WORK
    + MONITOR_COLLECT_WORK
    + MONITOR_CHAPTER_WORK
    + MONITOR_TRANSFORM1_WORK
    + MONITOR_TRANSFORM2_WORK
    + MONITOR_BIDI_WORK
    + MONITOR_PDF_WORK;	// ** must be 1000


	/**
	 * Upper bound in kilobytes for one document, compared in createFO_report with buffer character
	 * counts divided by 1024; a buffer of 20,972,544 characters gives 20481 and crosses it.
	 */
	private static int 
	  MAX_DOCUMENTATION_LENGTH_KBYTES = 20480;	// 20 MegaByte Maximum
	/**
	 * Resource count at which checkReportGenerationLimits reports a large run. It is static and
	 * not final because readPreferenceStore overwrites it, so every instance sees the value read
	 * last.
	 */
	private static int 
		DOCUMENTATION_GENERATOR_WARNING = 400; 	// number of payload artifacts / For vary large models
	/**
	 * Maximum number of written chapters per document before output is split into numbered files;
	 * 0 turns off both the split and the size checks in createFO_report.
	 */
	private static int 
		DOCUMENTATION_SPLIT = 100000; 				// number of payload artifacts / For vary large models

	/**
	 * Set only through enableDocumentationSplit, either before the loop in generateReport or
	 * during a pass by createFO_report. Once set, file names carry a counter and the
	 * cross-reference and settings chapters move into the master document.
	 */
	private boolean 
	  splitDocumentation = false;
	/**
	 * Keeps the generateReport loop alive for one extra pass after the last resource is written;
	 * that pass produces the master document and clears the flag.
	 */
	private boolean 
	  createMasterDocument = false;

	/**
	 * Every chapter is wrapped in this element. Its ri prefix is declared on the root element
	 * written by createFOHeader, so the wrappers are valid only inside that root.
	 */
	private static final String REPORT_CHAPTER_BEGIN = "<ri:snippet>"; //$NON-NLS-1$
	private static final String REPORT_CHAPTER_END = "</ri:snippet>"; //$NON-NLS-1$

  
  /**
   * Absolute OS paths of the two stylesheets, static so that later instances reuse them;
   * setTransformerXSLNames resolves each one only while it is still null.
   */
  public static String reportGeneratorPart1Url = null;
  public static String reportGeneratorPart2Url = null;  

	/**
	 * Queue of the current run, replaced on every initializeOrderLists call, including the one
	 * made by checkReportGenerationLimits.
	 */
	private ReportResourceDisposer reportResourceDisposer = null;
	/**
	 * Referenced files of the resource handled most recently;
	 * initializeOrderListsWithReferencedFiles moves those that exist and are not yet queued into
	 * the disposer.
	 */
	private List<FileDataBean> referencedFilesList = new ArrayList<FileDataBean>(100); 
	/**
	 * The key describes one main resource as a FileDataBean and the value is the list its unit
	 * returned; createCrossReferenceChapter renders the whole map.
	 */
	private Map<FileDataBean, List<FileDataBean>> crossRefInputMap = new HashMap<FileDataBean, List<FileDataBean>>(100); // map containing all the referenced artefacts by the initial input artifact
	private String language = "en_US"; //$NON-NLS-1$
  private String resultMessage = "";	//$NON-NLS-1$  
	/**
	 * Each resource passed to createFOReportChapter is added here and shown by the settings
	 * chapter; entries are only ever added, never removed.
	 */
	private List<ReportResource> utilizedReportUnits = new ArrayList<ReportResource>(1);
	/**
	 * Bean of the current run, set by buildReportParameters; the chapter, transformation and PDF
	 * methods read layout and output location from it, so it must be set before any of them.
	 */
	private ReportGeneratorBean curReportCmd = null;
	/**
	 * Page size minus the margin factors, computed by buildReportParameters and handed to every
	 * report unit and every generated message, cross-reference, master and settings chapter.
	 */
	private float usablePageHeight = 0;
	private float usablePageWidth = 0;
	private String projectName = ""; //$NON-NLS-1$
	private String authorName = ""; //$NON-NLS-1$
	private String creationDate = ""; //$NON-NLS-1$
	/**
	 * Table of contents depth as text, passed to the second stylesheet as toclevel and shown in
	 * the settings chapter.
	 */
	private String tocLevel = ""; //$NON-NLS-1$

  /**
   * Built and generated in the constructor; transformStep1 passes its file URI to the first
   * stylesheet when the file exists.
   */
  private ReportDictionary reportDictionary = null;
	
  /**
   * extensionPoint
   */
  private ReportUnitExtensionPoint reportUnitExtensionPoint = new ReportUnitExtensionPoint();

  /**
   * Last PDF file opened by convertFOtoPDF; it is overwritten for every part and for the master
   * document.
   */
  private File outputFile = null;
	

  /**
   * Constructor
   * 
   * @throws ReportException
   */
  public ReportGenerator() throws IReportGenerator.ReportException {
    // The default locale replaces the en_US field default and is then normalized by
    // ReportGeneratorTransformUtils, because both stylesheets receive it as the language
    // parameter.
    this.language = Locale.getDefault().toString();
    this.language = ReportGeneratorTransformUtils.formatLanguage(language);
       
    // The stylesheet paths are resolved first; without both of them no transformation is possible,
    // so construction fails with a ReportException instead of failing later in a run.
    if (!setTransformerXSLNames()) {
      throw new IReportGenerator.ReportException(Messages.ReportGenerator_GeneratorXSLTFileNotFound, "", null); //$NON-NLS-1$
    }    
    
    // Reads the limits before the dictionary is generated; the values overwrite the static limits
    // for all instances.
    readPreferenceStore();

    // The dictionary is built from the installation directory with both the localized and the
    // English property sets; if generation fails, the constructor throws as well.
    reportDictionary = new ReportDictionary(ReportPlugin.getInstallationDirectory(), REPORTING_INFRASTRUCTURE_DICTIONARY, ReportInfrastructureDictionary.getProperties(), ReportInfrastructureDictionary.getProperties_en());

    if (!reportDictionary.generateDictionary()) {
      throw new IReportGenerator.ReportException(Messages.ReportGenerator_DictionaryNotCreated, "", null); //$NON-NLS-1$
    }	
  }

  /**
   * Read the preference store for this plugin.
   * 
   * - Read the value of DOCUMENTATION_GENERATOR_WARNING from preference store.
   *   If the value of the preference store is not a number, the default 
   *   value will be used.
   *   
   * - Read the value of DOCUMENTATION_SPLIT from preference store.
   *   If the value of the preference store is not a number, the default 
   *   value will be used.
   * 
   */
  private void readPreferenceStore() {
    
    // An empty value keeps the current limit. A value that is not a number is reported through
    // handleFault at level 3 and also keeps it, so a bad preference never stops construction.
    IPreferenceStore preferenceStore =
      ReportPlugin.getDefault().getPreferenceStore();

    String warningLimit = preferenceStore.getString("DocumentationGeneratorWarning"); //$NON-NLS-1$
    if (warningLimit != null && warningLimit.length() > 0) {
      try {
        // Math.abs turns a negative entry into its positive value, so "-250" is read as 250.
        DOCUMENTATION_GENERATOR_WARNING = Math.abs(Integer.parseInt(warningLimit));  
      }
      catch (NumberFormatException nfe) {
        ReportingManager.handleFault(
          getClassNameWithNumber(this.getClass().getName(), "_1000"),   //$NON-NLS-1$ 
          3,
          3,
          null, 
          ReportPlugin.getDefault(), 
          NLS.bind( Messages.ReportingPreferencePage_InvalidValue, warningLimit ), 
          NLS.bind( Messages.getString_en("ReportingPreferencePage_InvalidValue"),   //$NON-NLS-1$
                    new Object[] {warningLimit} ),  
          null, 
          null, 
          nfe);
      }
    }

    String splitLimit = preferenceStore.getString("DocumentationSplit"); //$NON-NLS-1$
    if (splitLimit != null && splitLimit.length() > 0) {
      try {
        // An entry of "0" switches splitting and the size checks off; see DOCUMENTATION_SPLIT.
        DOCUMENTATION_SPLIT = Math.abs(Integer.parseInt(splitLimit));  
      }
      catch (NumberFormatException nfe) {
        ReportingManager.handleFault(
          getClassNameWithNumber(this.getClass().getName(), "_1001"),   //$NON-NLS-1$
          3,
          3,
          null, 
          ReportPlugin.getDefault(), 
          NLS.bind( Messages.ReportingPreferencePage_InvalidValue, splitLimit ), 
          NLS.bind( Messages.getString_en("ReportingPreferencePage_InvalidValue"),   //$NON-NLS-1$
                    new Object[] {splitLimit} ),  
          null, 
          null, 
          nfe);
      }
    }
  } //readPreferenceStore()
    


  /**
   * Generate the PDF document
   * 
   * @param aProgressMonitor
   * @param aReportGeneratorBean
   * @return true or false
   * @throws IReportGenerator.ReportException
   */
	public boolean generateReport(
	  IProgressMonitor aProgressMonitor, 
		final ReportGeneratorBean aReportGeneratorBean)
	    throws IReportGenerator.ReportException {
		
    // Holds the final FO text of the file being written in the current loop pass.
    StringBuffer foEngineInput;
    StringBuffer outputLocationAdjusted = new StringBuffer(0);
    // work ticks of the last step, also used for the master document
    int newWork = 0;
    
		// Maps each part file name to the resources written into it; createFO_masterDocument lists
		// them in the master document.
		Map<String, List<ReportResource>> outputLocationMap = new HashMap<String, List<ReportResource>>(10);
    try {
      ReportingManager.handleEnteringTrace(this.getClass().getName(), "generateReport()");    //$NON-NLS-1$


      //-------------------------------------------------------------------
      // Start progress monitor
      //-------------------------------------------------------------------
      // First the ProgressMonitor must be initialize.
      //
      // Full evolution of ticks should be:
      //
      // I. Init                                                        10 +
      // II. Collect Report Units and artifacts                        290
      // III.Write one FO snip for resulting PDF                       500
      // IV. First XSL 1 transformation                                 40 +
      // V.  Second XSL 2 transformation                                40
      // VI. Bidi handling                                              20
      // VII. PDF creation and write to HD                              100
      // 
      //             --------------------------------------  . =    ---------
      //                                                           1000 Ticks
		  //-------------------------------------------------------------------
  
      ProgressMonitorAdministrator pm = new ProgressMonitorAdministrator(
        aProgressMonitor,
        Messages.ReportGenerator_TaskName, 
        MONITOR_TOTAL_WORK,
        MONITOR_TOTAL_WORK);
    
      //-------------------------------------------------------------------
      // I. Initialization
      //
      // buildReportParameters() will initialize the global var curReportCmd
      //-------------------------------------------------------------------
      //
			pm.nextStep(0, Messages.ReportGenerator_Job_Build_Parameters);
			// Must come first, because it sets curReportCmd, the usable page size, the escaped
			// author and title, the date and the TOC depth that every later step reads.
			buildReportParameters(aReportGeneratorBean);
      pm.nextStep(MONITOR_INIT_WORK, Messages.ReportGenerator_Job_Collect_Report_Chapter);      
      

      //-------------------------------------------------------------------
      // II. Collect ReportUnits an artifacts
      //-------------------------------------------------------------------

			initializeOrderLists(
							            new ProgressMonitorAdministrator(
                            aProgressMonitor,
                            null, 
                            MONITOR_COLLECT_WORK, 
                            MONITOR_MAX_NUMBER_ARITFACTS), 
                            aReportGeneratorBean.getReportResources(), 
                            aReportGeneratorBean.isIncludeReferencedFiles(),
							              -1);		// The WHOLE model is to be documented
			

			//-------------------------------------------------------------------
			// III. Now generate XML-FO representation of resulting PDF
			//-------------------------------------------------------------------
			
			pm.nextStep(0, Messages.ReportGenerator_Job_Create_XMLFO);

      // enable documentation split at big models
      int 
        numberOfDocumentations = 1;
      // The run is split when the queue holds more than DOCUMENTATION_SPLIT resources, and the
      // count includes one document for the master. With a split of 100000, 250000 resources give
      // 2 whole parts plus a remainder, so 2 + 2 = 4: three parts and the master. Exactly 300000
      // give 3 + 1 = 4.
      if ( DOCUMENTATION_SPLIT > 0
        && getReportResourceDisposer().getCurrentSize() > DOCUMENTATION_SPLIT ) {
        
        float 
          tmpFloat = (float) getReportResourceDisposer().getCurrentSize() / (float) DOCUMENTATION_SPLIT;
        int
          tmpInt = getReportResourceDisposer().getCurrentSize() / DOCUMENTATION_SPLIT;
	      
	      // tmpInt is below tmpFloat only when the division leaves a remainder, which needs one
	      // more part file.
	      if (tmpInt < tmpFloat) {
	        numberOfDocumentations = (getReportResourceDisposer().getCurrentSize() / DOCUMENTATION_SPLIT) + 2;   
	      } else {
	        numberOfDocumentations = (getReportResourceDisposer().getCurrentSize() / DOCUMENTATION_SPLIT) + 1;                  
	      }

	      // Both flags are set before the loop, so the first file already gets a counter and a
	      // master pass is planned.
	      enableDocumentationSplit();      
      }
      

      // Counter inserted into part file names; the first part gets 0.
      int fileCounter = 0;
			// A pass runs while resources remain, and once more while the master document is still
			// due; that last pass takes the else branch below.
			while (getReportResourceDisposer().containsResourceToBeDocumented()
			    || isCreateMasterDocument()) {


        
	      // adjust the outputLocation of the first file to the output location given by user


	      String outputLocation = aReportGeneratorBean.getOutputLocation();
	      // Rebuilt every pass so that a name from the previous file is never carried over.
	      outputLocationAdjusted = new StringBuffer(60);
	      
	      // A list to store the ReportResources (artifacts) documented in this file.
	      // This list goes into the HashMap (outputLocationMap)
	      List<ReportResource> tmpOtherReportResources = new ArrayList<ReportResource>(DOCUMENTATION_SPLIT);
	      
	      StringBuffer foEngineInputParts = new StringBuffer(0);
	      
        // Part files are written first; the master pass runs only after the disposer reports
        // nothing left to document.
        if ( getReportResourceDisposer().containsResourceToBeDocumented() ) {
        
          // The chapter ticks are shared among the expected documents, e.g. 500 / 4 = 125 per
          // file; with no split the single file gets all 500.
          int chapterWork = MONITOR_CHAPTER_WORK;
          if (numberOfDocumentations > 0)
            chapterWork = MONITOR_CHAPTER_WORK / numberOfDocumentations;
          
          // createFO_report continues where the previous pass stopped and adds each resource it
          // writes to tmpOtherReportResources, which is stored below under this file's name.
          foEngineInputParts = createFO_report(
                                new ProgressMonitorAdministrator(
                                  aProgressMonitor,
                                  null, 
                                  chapterWork, 
                                  getReportResourceDisposer().getCurrentSize()),
                                tmpOtherReportResources);
          // This is checked after createFO_report because that call may switch splitting on when
          // the text grows too large. In that case this first file also receives a counter.
          if ( isSplitDocumentation() ) {
            StringBuffer tmpFileName = new StringBuffer(50);
	          StringBuffer tmpFileExt = new StringBuffer(10);
	          // The loop scans backwards to the last dot and puts the counter before it:
	          // "out/report.pdf" with counter 2 becomes "out/report2.pdf". If there is no dot,
	          // neither buffer receives anything.
	          for (int i = outputLocation.length() - 1; i >= 0; i--) {
	            if ( outputLocation.substring(i, i+1).equals(".") ) {   //$NON-NLS-1$
	            	tmpFileName.append(outputLocation.substring(0, i)).append(fileCounter);
	            	tmpFileExt.append(outputLocation.substring(i));
	            	break;
	            }
	          }
	          outputLocationAdjusted.append(tmpFileName).append(tmpFileExt);
          } else {
            outputLocationAdjusted.append(outputLocation);
          }          
          // add to list
          outputLocationMap.put(outputLocationAdjusted.toString(), tmpOtherReportResources);
        
        } else {
          
          // Builds the master document from the file-to-resource map and adds the cross-reference
          // and settings chapters, which part files leave out. It is written under the location
          // the user gave, without a counter.
          foEngineInputParts = createFO_masterDocument(
                                new ProgressMonitorAdministrator(
                                  aProgressMonitor,
                                  null, 
                                  newWork, 
                                  getReportResourceDisposer().getCurrentSize()),
                                outputLocationMap);    
          // the master document is written to the output location given by user
          outputLocationAdjusted = new StringBuffer(outputLocation.length()).append(outputLocation);
          
          // done master document
          setCreateMasterDocument(false);
          
        }
        

				
        //-------------------------------------------------------------------
        // IV. First transformation
        //-------------------------------------------------------------------
        
				pm.nextStep(0, Messages.ReportGenerator_Job_Transformation1);

				// A null transformation result raises a ReportException. It is not caught in this
				// method, so it ends the whole run rather than just this file.
				String foEngineInputTemp = transformStep1(foEngineInputParts.toString());

        
        //-------------------------------------------------------------------
        // V. Second transformation
        //-------------------------------------------------------------------
        
        newWork = MONITOR_TRANSFORM1_WORK;
        // Each nextStep call carries the share of the step just finished, divided by the number of
        // documents, e.g. 40 / 4 = 10 ticks per file.
        if (numberOfDocumentations > 0)
          newWork = MONITOR_TRANSFORM1_WORK / numberOfDocumentations;

        pm.nextStep(newWork, Messages.ReportGenerator_Job_Transformation2);
				
				// The second stylesheet works on the output of the first, so the two must run in
				// this order.
				foEngineInputTemp = transformStep2(foEngineInputTemp);
				          
        //-------------------------------------------------------------------
        // VI. Bidi handling
        //-------------------------------------------------------------------
        newWork = MONITOR_TRANSFORM2_WORK;
        if (numberOfDocumentations > 0)
          newWork = MONITOR_TRANSFORM2_WORK / numberOfDocumentations;
        
				pm.nextStep(newWork, Messages.ReportGenerator_Job_BidiHandling);
				// Reports through handleFault when no bidirectional text is found or handling
				// fails; the run goes on either way.
				handleBidi(foEngineInputTemp);
				
				foEngineInput = new StringBuffer(foEngineInputTemp);
         
        //-------------------------------------------------------------------
        // VII. PDF creation
        //-------------------------------------------------------------------
        newWork = MONITOR_BIDI_WORK;
        if (numberOfDocumentations > 0)
          newWork = MONITOR_BIDI_WORK / numberOfDocumentations;
				
				pm.nextStep(newWork, 
                    NLS.bind(
                      Messages.ReportGenerator_Job_WritePDF, outputLocationAdjusted));				
				
        
				try {
					// Any exception while writing is reported, including an IOException from
					// opening the output file. The loop then moves on to the next file, and the
					// method still returns true.
					convertFOtoPDF(foEngineInput.toString(), outputLocationAdjusted.toString());
				} catch (final Exception e) {
					ReportingManager.handleFault(
						getClassNameWithNumber(this.getClass().getName(), "_61"), //$NON-NLS-1$
						1,
						1,
						null,
						ReportPlugin.getDefault(),                // generic display message                                               
						NLS.bind( 
						  Messages.ReportGenerator_DocumentCannotBeWritten,
						  aReportGeneratorBean.getOutputLocation()
							),
						NLS.bind(Messages.getString_en("ReportGenerator_DocumentCannotBeWritten"),  //$NON-NLS-1$
						  aReportGeneratorBean.getOutputLocation()), 
						null,
						null,
						e);	
				}
				
        // Incremented whether or not writing succeeded, so part names stay in step with the
        // passes.
        fileCounter++;
			} // while ( getReportResourceDisposer() ... )
			
      
      ReportingManager.handleExitingTrace(this.getClass().getName(), "generateReport()");           //$NON-NLS-1$
            
      
      pm.nextStep(MONITOR_TOTAL_WORK, Messages.ReportGenerator_Job_ClickMe);
      
      
      return true;
      
      
    } catch (ReportCancelException rce) {
   		// A cancel from any progress step is reported at level 3 and becomes a false return; files
   		// already written stay on disk.
   		ReportingManager.handleFault(
   			getClassNameWithNumber(this.getClass().getName(), "_61"), //$NON-NLS-1$
   			3,
   			3,
   			null,
   			ReportPlugin.getDefault(), 
  			Messages.ReportGenerator_Cancel,
			  Messages.getString_en("ReportGenerator_Cancel"),  //$NON-NLS-1$
   			null, 
   			null,
   			rce);  
   		return false;
   	}
    
    // Note: no catch clause needed because the only runtime exception not captured lower in the
    // code is a ReportException, which needs to be propagated as is.
	}
	

  /**
   * Initializing the path for the transformation of step 1 and step 2
   * depending on the environment.
   * 
   * @return ok (true) or error (false)
   */
  private boolean setTransformerXSLNames() {
    // For each stylesheet, the URL is the installation directory plus the relative name. That URL
    // is turned into an OS path and checked on disk. A missing file is reported and leaves the
    // field null, which makes the result false.
    boolean ok = false;
    StringBuffer archiveLocationName = null;
    
    // Skipped when an earlier instance already resolved this path.
    if (reportGeneratorPart1Url == null) {
      // Get installation directory
      URL installationDirectory = ReportPlugin.getInstallationDirectory();
      if (installationDirectory != null) {
        String tmpRootPath = installationDirectory.toString();

        // Build path to RG Part_1 and URL
        URL tmpURL = null;
        try {
          archiveLocationName = new StringBuffer(50)
                .append(tmpRootPath)
                .append(REPORTGENERATORPART1XSLFILENAME);
          tmpURL = new URL(archiveLocationName.toString());          
        } catch (MalformedURLException e) {
          // must never happen
          tmpURL = null;
       		ReportingManager.handleFault(
       			getClassNameWithNumber(ReportGenerator.class.getName(), "_1"), //$NON-NLS-1$
       			1,
       			1,
       			ReportPlugin.getDefault(),
       			NLS.bind(
       			  Messages.ReportGenerator_XSLTFileNotFound,
       			  archiveLocationName.toString() ),
       			NLS.bind(
       			  Messages.getString_en("ReportGenerator_XSLTFileNotFound"),    //$NON-NLS-1$
       			  archiveLocationName.toString() ), 
      			null,
      			null);
        }
        
        if (tmpURL != null) {
          // Set path and return ok
          final IPath tmpIPath =  
            new Path(tmpURL.toExternalForm()).makeUNC(true);
          // The URL text is converted through Path so that the result names a local file that File
          // and the transformer factory can open.
          String tmpString = tmpIPath.toOSString();
          if ( new File(tmpString).exists() ) {
            reportGeneratorPart1Url = tmpString;
          } else {
            reportGeneratorPart1Url = null;
       		  ReportingManager.handleFault(
       			  getClassNameWithNumber(ReportGenerator.class.getName(), "_2"), //$NON-NLS-1$
       			  1,
       			  1,
       			  ReportPlugin.getDefault(),
       			  NLS.bind(
       			    Messages.ReportGenerator_XSLTFileNotFound,
       			    archiveLocationName.toString() ),
       			  NLS.bind(
       			    Messages.getString_en("ReportGenerator_XSLTFileNotFound"),  //$NON-NLS-1$
       			    archiveLocationName.toString() ), 
      			  null,
      			  null);
          }
        }
      }
    }

    // Second stylesheet, resolved with the same steps as the first.
    if (reportGeneratorPart2Url == null) {
      // Get installation directory
      URL installationDirectory = ReportPlugin.getInstallationDirectory();
      if (installationDirectory != null) {
        String tmpRootPath = installationDirectory.toString();
        // Build path to RG Part_2
        StringBuffer tmpStrBuf = new StringBuffer(50)
            .append(tmpRootPath)
            .append(REPORTGENERATORPART2XSLFILENAME);

        // Build URL
        URL tmpURL = null;
        try {
          tmpURL = new URL(tmpStrBuf.toString());
        } catch (MalformedURLException e) {
          // must never happen
          tmpURL = null;
       		ReportingManager.handleFault(
       			getClassNameWithNumber(ReportGenerator.class.getName(), "_3"), //$NON-NLS-1$
       			1,
       			1,
       			ReportPlugin.getDefault(),
       			NLS.bind(
       			  Messages.ReportGenerator_XSLTFileNotFound,
       			  tmpStrBuf.toString() ),
       			NLS.bind(
       			  Messages.getString_en("ReportGenerator_XSLTFileNotFound"),  //$NON-NLS-1$
       			  tmpStrBuf.toString() ), 
      			null,
      			null);
        }
        // Set path and return ok
        final IPath tmpIPath =  
          new Path(tmpURL.toExternalForm()).makeUNC(true);
        String tmpString = tmpIPath.toOSString();
        if ( new File(tmpString).exists() ) {
          reportGeneratorPart2Url = tmpString;
        } else {
          reportGeneratorPart2Url = null;
       		ReportingManager.handleFault(
       			getClassNameWithNumber(ReportGenerator.class.getName(), "_4"), //$NON-NLS-1$
       			1,
       			1,
       			ReportPlugin.getDefault(),
       			NLS.bind(
       			  Messages.ReportGenerator_XSLTFileNotFound,
       			  tmpStrBuf.toString() ),
       			NLS.bind(
       			  Messages.getString_en("ReportGenerator_XSLTFileNotFound"), //$NON-NLS-1$
       			  tmpStrBuf.toString() ), 
      			null,
      			null);
        }
      }
    }

    // Both paths are needed; one missing is enough for the constructor to throw.
    if (reportGeneratorPart1Url != null &&
        reportGeneratorPart2Url != null) {
          ok = true;
        }

    return ok;
  }  
  
  /**
   * 
   * @param aReportCommand
   */
	private void buildReportParameters(ReportGeneratorBean aReportCommand) {
    ReportingManager.handleTrace(
      500,
      getClass().getName(),
      "buildReportParameters()",    //$NON-NLS-1$
      "Initialize report parameters");  //$NON-NLS-1$

		curReportCmd = aReportCommand;
		// Usable size is the page minus both margins. An A4 page of 297 by 210 gives 297 × (1 −
		// 0.03 − 0.03) = 279.18 high and 210 × (1 − 0.08 − 0.08) = 176.4 wide.
		usablePageHeight = (aReportCommand.getTotalLayoutSettings().getPageHeight() * (1f - F_PAGE_MARGIN_TOP_FACTOR - F_PAGE_MARGIN_BOTTOM_FACTOR));
		usablePageWidth = (aReportCommand.getTotalLayoutSettings().getPageWidth() * (1f - F_PAGE_MARGIN_LEFT_FACTOR - F_PAGE_MARGIN_RIGHT_FACTOR));

		//set the author and chapter title
		final String authorToBeQuoted = quoteString(curReportCmd.getAuthor());
		// Author and title are XML-escaped in the bean itself, because they are user text that
		// later goes into XML chapters and stylesheet parameters.
		curReportCmd.setAuthor(authorToBeQuoted);
		final String projectNameToBeQuoted = quoteString(curReportCmd.getReportTitle());
		curReportCmd.setReportTitle(projectNameToBeQuoted);

		projectName = curReportCmd.getReportTitle();
			
		// A null author keeps the empty default.
		if (curReportCmd.getAuthor() != null)
			authorName = curReportCmd.getAuthor();

		// The date is formatted once per run with ICU's default date format for the default locale
		// and reused by the title page and the settings chapter.
		creationDate = DateFormat.getDateInstance().format(new Date());

		tocLevel = new Integer(curReportCmd.getTotalLayoutSettings().getTocLevel()).toString();
	}
	
	/**
	 * gets the general result message when ReportGenerator has finished its work.
	 * 
	 * @return result message
	 */
	public String getResultMessage() {
		// Returns the field, which starts as an empty string.
		return resultMessage;
	}
	
  /***************************************************************************
   * 
   * @param monitorAdmin
   * @param reportResources
   * @param includeReferences
   * @param aNumberOfResourcesToBeDocumentedLimit - {-1} means that the whole model is to be documented
   * 
   * @return
   * @throws ReportCancelException
   **************************************************************************/
  private boolean initializeOrderLists(
    ProgressMonitorAdministrator monitorAdmin, 
    Vector<ReportResource> reportResources, 
    boolean includeReferences, 
    int aNumberOfResourcesToBeDocumentedLimit) throws ReportCancelException {
    boolean result = true;
		
    // A new cache per call, so cached units do not carry over from an earlier call.
    ReportUnitCache reportUnitCache = new ReportUnitCache();
    // A fresh disposer replaces any queue from an earlier call or limit check. The referenced list
    // and the cross-reference map are cleared with it, so data from a previous call is not mixed
    // in.
    setReportResourceDisposer(new ReportResourceDisposer(reportResources));
    int numberOfResources = getReportResourceDisposer().getCurrentSize();
		
    // this list will contain all the artifacts referenced by the artifacts contained
    // in reportResources
    if (getReferencedFilesList() != null) {
      getReferencedFilesList().clear();
    }
    
    getCrossRefInputMap().clear();
		
    // Resources are taken in disposer order. Referenced files are inserted just after the current
    // position, so this same loop reaches them before the remaining selections.
    ReportResource reportResource = getReportResourceDisposer().getNextResource();
    monitorAdmin.nextStep(
      MONITOR_INIT_WORK,
      Messages.ReportGenerator_Job_Collect_Report_Chapter    
    ); 
		
    // calculate the list of all artifacts to be documented
		while (reportResource != null) {
			// A limit of -1 means no limit. With a limit of 400, the loop stops as soon as the
			// queue holds 400 or more entries; a limit of 0 stops it on the first resource.
			if (aNumberOfResourcesToBeDocumentedLimit != -1
				&& (getReportResourceDisposer().getCurrentSize() >= aNumberOfResourcesToBeDocumentedLimit)) {
				break;
			}

			// do we have ReportUnit for this ReportResource and we do not have this
			// resource in our list yet ? 
			// TRUE -> add the found Report Unit (Resource) to our list of ReportUnits
			if (!getReportResourceDisposer().isResourceAlreadyInList(reportResource)) {


				IReportUnit reportUnitPayload = null;
				reportUnitPayload = reportResource.getReportUnit();
				// A unit is resolved only when the resource has none yet. It is fetched through
				// the cache, and both the unit and its display name are stored on the resource for
				// later passes.
				if (reportUnitPayload == null) {
					reportUnitPayload =
							reportUnitCache.getCachedReportUnit(getResponsibleRU(reportResource));
          // fill display name of ReportUnit 
          reportResource.setReportUnitName(
            getResponsibleRUDisplayName(reportResource));
          reportResource.setReportUnit(reportUnitPayload);                              
				}
				
				if (reportUnitPayload != null) {
					// setMainSource must succeed before the unit can be asked for the files the
					// resource references.
					if (reportUnitPayload.setMainSource(
						reportResource.getResource(),
						reportResource.getLogicalArtifactName())) {

            // get the artifact to be referenced
            List chapterReferencedFiles = reportUnitPayload.getChapterReferencedFiles();
            // set documentation progress message
            monitorAdmin.nextStep(
              new StringBuffer(50)
                .append(Messages.ReportGenerator_Job_Collect_Report_Chapter)
                .append(" ")    //$NON-NLS-1$
                .append("-")    //$NON-NLS-1$
                .append(" ")    //$NON-NLS-1$
                .append(reportResource.getDisplayName())
                .toString()
            ); 
            
						
						// Cross references are recorded for each successfully loaded resource,
						// whether or not referenced files are to be documented.
						addCrossReferenceArtefacts(
							chapterReferencedFiles,
							reportUnitPayload,
							reportResource);
						// Only when references are wanted does the list for queueing get rebuilt
						// from this resource.
						if (includeReferences) {
							referencedFilesList = createReferencedArtefactsList(
									reportResource,
									reportUnitPayload,
									includeReferences,
									chapterReferencedFiles);					
						}
					}
				} else {
					// this should never happen.
					ReportingManager.handleFault(
						getClassNameWithNumber(ReportGenerator.class.getName(), "_12"), //$NON-NLS-1$
						1,
						5,
						ReportPlugin.getDefault(),
						NLS.bind(Messages.ReportGenerator_ResourceNotExist,
							reportResource.getDisplayName()),
            NLS.bind(
              Messages.getString_en("ReportGenerator_ResourceNotExist"),  //$NON-NLS-1$
              reportResource.getDisplayName() ),
						null,
						null);
				}
				
        // Called for each resource not yet in the list, after its unit was asked, so the new files
        // land right after it.
        initializeOrderListsWithReferencedFiles(monitorAdmin, 
                                                reportResource.getLogicalArtifactName(),
                                                aNumberOfResourcesToBeDocumentedLimit,
                                                numberOfResources);        
			}
			
			// get next artifact to be documented 
			reportResource = getReportResourceDisposer().getNextResource();
		}
		monitorAdmin.done();
		return result;
	}

  /**
   * 
   * @param monitorAdmin
   * @param logicalArtifactName
   * @param aNumberOfResourcesToBeDocumentedLimit
   * @param numberOfResources
   * @throws ReportCancelException
   */
  private void initializeOrderListsWithReferencedFiles (
    ProgressMonitorAdministrator monitorAdmin, 
    String logicalArtifactName,
    int aNumberOfResourcesToBeDocumentedLimit, 
    int numberOfResources) throws ReportCancelException {    

    // Put all referenced source files of the main file into the "ReportResourceDisposer" if:
    //   the file exists AND it is NOT YET documented AND it is NOT YET in the queue
    // This should be the case as the same file can be referenced by different
    //   files in an input set
    if (getReferencedFilesList() != null) {

      FileDataBean tmpFileBean = null;
      ReportResource tmpRes = null;
      
      // Each accepted file goes directly after the current queue position, so it is documented
      // before the remaining selected resources.
      int         lastReportResourcePosition = -1;
      
      for ( Iterator it = getReferencedFilesList().iterator(); it.hasNext(); ) {
        // numberOfResources is a parameter copy, so each call starts from the caller's value and
        // counts up by one per queued file.
        if (endReferencedFilesList(aNumberOfResourcesToBeDocumentedLimit, numberOfResources)) {
          break;
        }
        tmpFileBean = (FileDataBean) it.next();
        if (tmpFileBean != null) {
          tmpRes = new ReportResource();
          tmpRes.setResource( tmpFileBean.getFile() );
          tmpRes.setLogicalArtifactName(tmpFileBean.getLogicalArtifactName());
          tmpRes.setArtifactType( tmpFileBean.getArtifactType() ); 
          if ( tmpRes != null 
              && tmpRes.getResource() != null 
              && tmpRes.getResource().exists() 
              && getReportResourceDisposer().isResourceAlreadyHandled(tmpRes) == false      
              && getReportResourceDisposer().isResourceAlreadyInList(tmpRes) == false) {

            // add this ReportResource to the disposers list 
            // AFTER (index+1) of the current position (where the RI is handled)
            lastReportResourcePosition = getReportResourceDisposer().getCurrentPosition(); 
            getReportResourceDisposer().add(lastReportResourcePosition + 1, tmpRes);
            numberOfResources++;
            
            // set documentation progress message
            monitorAdmin.nextStep(
              new StringBuffer(50)
                .append(logicalArtifactName) 
                .append(" ")    //$NON-NLS-1$
                .append("-")    //$NON-NLS-1$
                .append(" ")    //$NON-NLS-1$
                .append(Messages.ReportMessage_getReferencedFiles)
                .append(" ")    //$NON-NLS-1$
                .append(tmpFileBean.getDisplayName()) 
                .toString()
            );             
          }

        }  
      }
    }
  }

  /**
   * Returns true only for a positive limit and a count above it. With a limit of 400 and a start
   * of 398, files are queued at counts 398, 399 and 400, and the loop stops at 401. A limit of -1
   * or 0 never stops it.
   */
  private boolean endReferencedFilesList(int aNumberOfResourcesToBeDocumentedLimit, int numberOfResources) {
  	boolean ok = false;
    if (aNumberOfResourcesToBeDocumentedLimit > 0
        && (numberOfResources > (aNumberOfResourcesToBeDocumentedLimit ))) {
          ok = true;
    }
    return ok;
  }
  
	/**
	 * Creates the XSL-FO input of one document from the resources which are
	 * not yet documented.
	 *
	 * @param monitorAdmin
	 * @param aOtherReportResources receives the resources written into this document
	 * @return
	 * @throws ReportCancelException
	 */
	private StringBuffer createFO_report(final ProgressMonitorAdministrator monitorAdmin, 
	                               final List<ReportResource> aOtherReportResources) 
	                                     throws ReportCancelException {  
		
    // Becomes false when a chapter hits the size limit, which ends this document early.
    boolean thresholdReached = true;
	  	  
		StringBuffer outputBuffer = new StringBuffer(10240);
                
    if ( getReportResourceDisposer() != null ) {
    
      ReportResource reportResource = null;
      // Each pass restarts at the start of the queue; resources marked documented in earlier
      // passes are skipped by the check inside the loop.
      getReportResourceDisposer().setToStartPosition();
      reportResource = getReportResourceDisposer().getNextResource();

      // Document the RI's main part
      outputBuffer.append(createFOHeader());

      StringBuffer reportChapter = null;
  
      IReportUnit reportUnit = null;      

      int fileCount = 0;
      // Without a split, all remaining resources may go into one file; with a split, at most
      // DOCUMENTATION_SPLIT written chapters go into each file. Placeholder chapters do not count
      // toward this.
      int maximumCount = getReportResourceDisposer().getCurrentSize();
      if (isSplitDocumentation())
        maximumCount = DOCUMENTATION_SPLIT;
      
      
      
      // ============================================
      // Loop for all ReportResources
      // ============================================  
      while (reportResource != null 
           && fileCount < maximumCount
           && thresholdReached) {
        
            
        if (reportResource.isAlreadyDocumented() == false) {
          
  	      // set FOP's progress message
  	      monitorAdmin.nextStep(
  	        NLS.bind(
  	          Messages.ReportGenerator_Job_Create_XMLFO_For_Artifact,
  	          reportResource.getDisplayName() ) );
     
          reportUnit = getResponsibleRU(reportResource);
          if (reportUnit != null) {
            
            if ( reportUnit.setMainSource(
                    reportResource.getResource(),
                    reportResource.getLogicalArtifactName() ) ) {
  
              reportChapter = createFOReportChapter(
                                reportResource,
                                reportUnit);
              
              // Both sizes are character counts; dividing by 1024 compares them with the kilobyte
              // limit.
              int bufferSize = outputBuffer.length();
              int chapterSize = reportChapter.length();   
              if (DOCUMENTATION_SPLIT > 0) { 
                // DOCUMENTATION_SPLIT > 0 => it means splitDocumentation is possible 
	              if (chapterSize / 1024 > MAX_DOCUMENTATION_LENGTH_KBYTES) {
	                // This file will break a (master-)document
	                // and cannot be documented with RI
	                // => break
	                thresholdReached = false;
	                
	                // The oversized resource is marked documented so that a later pass does not
	                // try it again; its chapter is not added anywhere.
	                reportResource.setAlreadyDocumented(true); 
	                ReportingManager.handleFault(
	                  getClassNameWithNumber(ReportGenerator.class.getName(), "_2000"), //$NON-NLS-1$
	                  1,
	                  1,
	                  ReportPlugin.getDefault(),                
	                  NLS.bind(
	                    Messages.ReportGenerator_ArtifactTooBig,
	                    new Object[] {
	                      reportResource.getDisplayName(),
	                      new Integer(chapterSize),
	                      new Integer(MAX_DOCUMENTATION_LENGTH_KBYTES) } ),
	                    NLS.bind(
	                      Messages.getString_en("ReportGenerator_ArtifactTooBig"),                                               //$NON-NLS-1$
	                      new Object[] {
	                        reportResource.getDisplayName(),
	                        new Integer(chapterSize),
	                        new Integer(MAX_DOCUMENTATION_LENGTH_KBYTES) } ),
		            null,
		            null);
	              } else if ((bufferSize + chapterSize) / 1024 > MAX_DOCUMENTATION_LENGTH_KBYTES) {
                  // This file will NOT break a (master)document
	                // but create such a (master)document.
	                // => break
                  thresholdReached = false;
                  
                  // The chapter is left out and the resource stays undocumented, so the next pass
                  // begins with it. Turning splitting on here makes generateReport add a counter
                  // to this file's name and plan a master document.
                  if (isSplitDocumentation() == false) {
                    // from here on we start splitting the documentation 
                    // instead of creating one single document
                    enableDocumentationSplit();        
                  }                  
	              }
              }
               
              // Only an accepted chapter is appended, recorded for the master document and marked
              // documented.
              if (thresholdReached) {
                outputBuffer.append(reportChapter);
                
                aOtherReportResources.add(reportResource);
                // make sure this artifact documented only once  
                reportResource.setAlreadyDocumented(true);                        
    
                fileCount++;
              } // if (thresholdReached)
            } else { // if (reportUnit.setMainSource(...
              // IReportUnit couldn't generate a report for this artifact.
              
              outputBuffer.append(createMissingChapter(reportResource));
              
              // A unit that cannot load the resource still produces a placeholder chapter, and the
              // resource is listed for this file.
              aOtherReportResources.add(reportResource);
                            
            } // if (reportUnit.setMainSource(...
          } else {
            // this should never happen.
            outputBuffer.append(createMissingChapter(reportResource));
            
            aOtherReportResources.add(reportResource);
            
          } // if (reportUnit != null)        
        } // (reportResource.isAlreadyDocumented() == false)  
        
        // get next artifact to be documented 
        reportResource = getReportResourceDisposer().getNextResource();
      } // while ( reportResource != null ...  
      
      // Document Cross-Reference chapter if it was NOT created as a separate PDF      
      if ( isSplitDocumentation() == false ) {
        // In split mode these chapters appear only in the master document, so part files end right
        // after their artifact chapters.
        outputBuffer.append(createCrossReferenceChapter(crossRefInputMap));

        // Document Report Infrastructure's Report Layout and Settings chapter      
        outputBuffer.append(createReportSettingsSection());
        
        monitorAdmin.done();
      } // if ( isSplitDocumentation() == false)  
 
      
      // Closes the root element opened by createFOHeader, in both modes.
      outputBuffer.append("</root>");   //$NON-NLS-1$

      // The whole FO text of the file goes to the trace at level 400.
      ReportingManager.handleTrace(
        400,
        getClass().getName(),
        "createFO_report()",    //$NON-NLS-1$
        outputBuffer.toString() );

    } // if ( getReportResourceDisposer() != null 
        
    return outputBuffer;
	} //createFO_report()

  /**
   * Creates the XSL-FO input of the master document.
   * @param monitorAdmin
   * @param chapterFiles
   * @return
   * @throws ReportCancelException
   */
  private StringBuffer createFO_masterDocument(
    final ProgressMonitorAdministrator monitorAdmin, 
    final Map<String, List<ReportResource>> chapterFiles) 
          throws ReportCancelException { 
    
    // Same frame as a report file, with the master chapter in place of artifact chapters;
    // chapterFiles maps each part file name to its resources.
    StringBuffer outputBuffer = new StringBuffer(10240);
    
    // Document the RI's main part
    outputBuffer.append(createFOHeader());
    
    outputBuffer.append(createMasterDocumentChapter(chapterFiles));

    // Document Cross-Reference chapter
    outputBuffer.append(createCrossReferenceChapter(crossRefInputMap));
    
    // Document Report Infrastructure's Report Layout and Settings chapter      
    outputBuffer.append(createReportSettingsSection());
    
    outputBuffer.append("</root>");   //$NON-NLS-1$

    ReportingManager.handleTrace(
      400,
      getClass().getName(),
      "createFO_report()",    //$NON-NLS-1$
      outputBuffer.toString() );    
    
		monitorAdmin.done();

    return outputBuffer;   
  }  
   


	/**
	 * Creates the FO snippet of one report chapter.
	 *
	 * @param reportResource
	 * @param reportUnit
	 * @return
	 */
	private StringBuffer createFOReportChapter( 
	                               final ReportResource reportResource,
	                               final IReportUnit reportUnit) {
	                                   
	    StringBuffer outputBuffer = new StringBuffer(4096);	    
		
		ReportChapter reportChapter = null;

		// Recorded before the unit is called, so the settings chapter lists the resource even when
		// its chapter turns out to be missing.
		this.utilizedReportUnits.add(reportResource);
		reportChapter = createChapterFor(reportResource, reportUnit);
		// createReportChapter wraps a valid chapter in ri:snippet or falls back to a placeholder
		// chapter.
		outputBuffer = createReportChapter(reportResource, reportChapter);
			
		return outputBuffer;
	}
  
  /**
   * @param vFOReport
   * @return
   * @throws IReportGenerator.ReportException
   */
   private String transformStep1(String vFOReport) throws IReportGenerator.ReportException{
	   ReportingManager.handleTrace(
		   500,
		   getClass().getName(),
		   "transformStep1()",    //$NON-NLS-1$
		   "Transform generated documentation - step 1."); //$NON-NLS-1$
	   
	   String outputBufferPart1 = null;
	   StringBuffer vHeightStr;
	   StringBuffer vWidthStr;
	   // A new transformer is built from the first stylesheet on every call. If none can be made,
	   // the result stays null and a ReportException is thrown below.
	   final Transformer transformer =
		 ReportGeneratorTransformUtils.makeTransformer(reportGeneratorPart1Url);
	   
	   if (transformer != null) {
		   
       // Page height and width are passed as the configured value followed by "mm".
       vHeightStr = new StringBuffer(10)
             .append(curReportCmd.getTotalLayoutSettings().getPageHeight())
             .append("mm");                 //$NON-NLS-1$
       vWidthStr = new StringBuffer(10)
             .append(curReportCmd.getTotalLayoutSettings().getPageWidth())
             .append("mm");                 //$NON-NLS-1$
       
		   // System parameters
		   transformer.setParameter("language", language);	                      //$NON-NLS-1$
		   transformer.setParameter("pageheightinput", vHeightStr.toString());	//$NON-NLS-1$
		   transformer.setParameter("pagewidthinput", vWidthStr.toString());	  //$NON-NLS-1$

		   // Set the margin factors
		   transformer.setParameter("PAGE_MARGIN_TOP_FACTOR", PAGE_MARGIN_TOP_FACTOR);		                  			//$NON-NLS-1$
		   transformer.setParameter("pagemarginbottomfactor", PAGE_MARGIN_BOTTOM_FACTOR);		                  		//$NON-NLS-1$
		   transformer.setParameter("pagemarginleftfactor", PAGE_MARGIN_LEFT_FACTOR);                 		//$NON-NLS-1$
		   transformer.setParameter("pagemarginrightfactor", PAGE_MARGIN_RIGHT_FACTOR);			//$NON-NLS-1$

		   // set the author and chapter title
		   transformer.setParameter("AUTHOR", authorName);	       //$NON-NLS-1$
		   transformer.setParameter("TITLE", projectName);		 //$NON-NLS-1$
		   transformer.setParameter("CURRENT_DATE", creationDate);         //$NON-NLS-1$

       // set the localized dictionary
       if (reportDictionary != null && reportDictionary.getDictionaryFile() != null) {
         File file = reportDictionary.getDictionaryFile();
         transformer.setParameter("dictionary", file.toURI().toString());              //$NON-NLS-1$
       }       
       
		   // Title image
		   StringBuffer strBuff = new StringBuffer(50);
		   // Absolute file name!
		   final URL rootPath = ReportPlugin.getInstallationDirectory();
		   if (rootPath != null) {
		  	 strBuff.append(rootPath.toString());
			   strBuff.append(REPORT_BACKGROUND_TITLE_IMAGE);
		   }

		   // Set all names and styles of fonts
		   final Vector l = curReportCmd.getTotalLayoutSettings().getReportLayout();
		   LayoutAttribute layoutElement = null;
       
       // Each active layout element yields parameters named after it with a suffix: Font,
       // FontStyle, FontWeight, FontSize and FontColor. Inactive elements set none of them.
       for (int i = 0; i < l.size(); i++) {
         layoutElement = (LayoutAttribute) l.get(i);

         if (!layoutElement.isActive())
           continue;
         final String name = layoutElement.getName();
         StringBuffer str = null;
				
         strBuff = new StringBuffer(50).append(name).append("Font");	 //$NON-NLS-1$
         // A null or empty font name sets no font parameter.
         if ( layoutElement.getFont() != null && !layoutElement.getFont().equals("") )               //$NON-NLS-1$
           transformer.setParameter(strBuff.toString(), layoutElement.getFont());

         StringBuffer fontStyle = null;
         StringBuffer fontWeight = null;         
         if (layoutElement.getFontStyle() != null && !layoutElement.getFontStyle().equals("")) {  //$NON-NLS-1$
           // The style text is split on whitespace. "Italic Bold" gives style "italic" and weight
           // "bold"; a single word "Italic" gives weight "normal". Both values are lowercased.
           StringTokenizer st = new StringTokenizer(layoutElement.getFontStyle());
           fontStyle = new StringBuffer(st.nextToken());
           if (st.hasMoreTokens()) {
             fontWeight = new StringBuffer(st.nextToken());
           } else {
             fontWeight = new StringBuffer("normal");             //$NON-NLS-1$
           }
           
	         strBuff = new StringBuffer(5).append(name).append("FontStyle"); //$NON-NLS-1$
	         transformer.setParameter(strBuff.toString(), fontStyle.toString().toLowerCase());
	         strBuff = new StringBuffer(5).append(name).append("FontWeight"); //$NON-NLS-1$
	         transformer.setParameter(strBuff.toString(), fontWeight.toString().toLowerCase());
         
         }
         
         strBuff = new StringBuffer(5).append(name).append("FontSize");  //$NON-NLS-1$
         str = new StringBuffer(50)
                     .append(Integer.toString(layoutElement.getFontSize()));
         str.append("pt"); //$NON-NLS-1$

         // A size of 0 sets no size parameter; a size of 12 becomes "12pt".
         if (layoutElement.getFontSize() != 0) {  
           transformer.setParameter(strBuff.toString(), str.toString());
         }
         final int color[] = layoutElement.getColor();
     	   StringBuffer rgbBuff = new StringBuffer(100).append("rgb(");  //$NON-NLS-1$
     	   // Color parts are joined into rgb text, e.g. {255, 0, 0} gives "rgb(255, 0, 0)"; the
     	   // closing bracket is written only after the third part.
     	   for (int ii = 0; ii < color.length; ii++) {
     		   rgbBuff.append(Integer.toString(color[ii]));
     		   if (ii != 2) {
     			   rgbBuff.append(", ");  //$NON-NLS-1$
     		   } else {
     			   rgbBuff.append(")");  //$NON-NLS-1$
     		   }        
     	   }
		
     	   strBuff = new StringBuffer(50).append(name).append("FontColor"); //$NON-NLS-1$
     	   transformer.setParameter(strBuff.toString(), rgbBuff.toString());
       }
		   
		   // Runs the stylesheet over the collected FO text; the result is null on failure.
		   outputBufferPart1 = createReportSnippet(transformer, vFOReport);
	   }
	   ReportingManager.handleTrace(
		   400,
		   getClass().getName(),
		   "transformStep1()",    //$NON-NLS-1$
		   outputBufferPart1);
	   
	   // Null means either no transformer or a failed transformation, which createReportSnippet
	   // has already reported; the exception ends the run.
	   if (outputBufferPart1 == null) {
		   throw new IReportGenerator.ReportException(Messages.ReportGenerator_TransformStep1Failed,"",null); //$NON-NLS-1$
	   }
	   return outputBufferPart1;	
   }
   
  /**
   * @param vFOReport
   * @return
   * @throws IReportGenerator.ReportException
   */
  private String transformStep2(String vFOReport) throws IReportGenerator.ReportException{
	   ReportingManager.handleTrace(
		   500,
		   getClass().getName(),
		   "transformStep2",    //$NON-NLS-1$
		   "Transform generated documentation - step 2."); //$NON-NLS-1$

	   String outputBufferPart2 = null;
	   StringBuffer vHeightStr;
	   StringBuffer vWidthStr;
	   final Transformer transformer =
		 ReportGeneratorTransformUtils.makeTransformer(reportGeneratorPart2Url);
	   
	   if (transformer != null) {

       vHeightStr = new StringBuffer(10)
         .append(curReportCmd.getTotalLayoutSettings().getPageHeight())
         .append("mm");                 //$NON-NLS-1$
       vWidthStr = new StringBuffer(10)
         .append(curReportCmd.getTotalLayoutSettings().getPageWidth())
         .append("mm");                 //$NON-NLS-1$
       
		   // System parameters
		   transformer.setParameter("language", language);	//$NON-NLS-1$
		   // Unlike step 1, this step receives the TOC depth, but no margins, author, title, date
		   // or dictionary.
		   transformer.setParameter("toclevel", tocLevel);	//$NON-NLS-1$
		   transformer.setParameter("pageheightinput", vHeightStr.toString());	//$NON-NLS-1$
		   transformer.setParameter("pagewidthinput", vWidthStr.toString());	//$NON-NLS-1$

		   final Vector l = curReportCmd.getTotalLayoutSettings().getReportLayout();
		   LayoutAttribute layoutElement = null;
		   // Layout parameters are computed the same way as in step 1, with the same names and
		   // formats.
		   for (int i = 0; i < l.size(); i++) {
			   layoutElement = (LayoutAttribute) l.get(i);

			   if (!layoutElement.isActive()) {
				   continue;
			   }
			   final String name = layoutElement.getName();
			   StringBuffer str = new StringBuffer(50);
			   StringBuffer strBuff = null;
           
			   if (layoutElement.getFont() != null && !layoutElement.getFont().equals("")) {		//$NON-NLS-1$
				   strBuff = new StringBuffer(50).append(name).append("Font");	 //$NON-NLS-1$
				   transformer.setParameter(strBuff.toString(), layoutElement.getFont());
			   }

           StringBuffer fontStyle = null;
           StringBuffer fontWeight = null;         
           if (layoutElement.getFontStyle() != null && !layoutElement.getFontStyle().equals("")) {  //$NON-NLS-1$
             StringTokenizer st = new StringTokenizer(layoutElement.getFontStyle());
             fontStyle = new StringBuffer(st.nextToken());
             if (st.hasMoreTokens()) {
               fontWeight = new StringBuffer(st.nextToken());
             } else {
               fontWeight = new StringBuffer("normal");             //$NON-NLS-1$
             }
           
	         strBuff = new StringBuffer(50).append(name).append("FontStyle"); //$NON-NLS-1$
	         transformer.setParameter(strBuff.toString(), fontStyle.toString().toLowerCase());
	         strBuff = new StringBuffer(50).append(name).append("FontWeight"); //$NON-NLS-1$
	         transformer.setParameter(strBuff.toString(), fontWeight.toString().toLowerCase());
           }
           
			   if (layoutElement.getFontSize() != 0) {
				   strBuff = new StringBuffer(50).append(name).append("FontSize");  //$NON-NLS-1$
				   str = new StringBuffer(50)
					   .append(Integer.toString(layoutElement.getFontSize()));
				   str.append("pt"); //$NON-NLS-1$
				   transformer.setParameter(strBuff.toString(), str.toString());
			   }
			   final int color[] = layoutElement.getColor();
			   StringBuffer rgbBuff = new StringBuffer(100).append("rgb(");  //$NON-NLS-1$
			   for (int ii = 0; ii < color.length; ii++) {
				   rgbBuff.append(Integer.toString(color[ii]));
				   if (ii != 2) rgbBuff.append(", ");  //$NON-NLS-1$
				   else rgbBuff.append(")");  //$NON-NLS-1$
			   }
			
			   strBuff = new StringBuffer(50).append(name).append("FontColor"); //$NON-NLS-1$
			   transformer.setParameter(strBuff.toString(), rgbBuff.toString());
		   }
		   outputBufferPart2 = createReportSnippet(transformer, vFOReport);
		   ReportingManager.handleTrace(
			   400,
			   getClass().getName(),
			   "transformStep2()",    //$NON-NLS-1$
			   outputBufferPart2);
	   }
	   if (outputBufferPart2 == null) {
		   throw new IReportGenerator.ReportException(Messages.ReportGenerator_TransformStep2Failed,"",null); //$NON-NLS-1$
	   }
	   return outputBufferPart2;
   }

  /**
   * @param transformer
   * @param vObjectToTransform
   * @return
   */
  private String createReportSnippet(Transformer transformer, String vObjectToTransform) {
	   // Transforms the string in memory. The output bytes are decoded as UTF-8, so the stylesheet
	   // must write UTF-8 for the text to survive intact.
	   final StringReader reader = new StringReader(vObjectToTransform);
	   final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	   String outputBuffer = null;
	
	   try {
	 	   final StreamResult result = new StreamResult(byteArrayOutputStream);
		
		   transformer.transform(new StreamSource(reader), result);
	   } catch (TransformerException e) {
   		// A transformation error is reported with its location, and null is returned; both callers
   		// turn that into a ReportException.
   		ReportingManager.handleFault(
   			getClassNameWithNumber(ReportGenerator.class.getName(), "_41"), //$NON-NLS-1$
   			1,
   			1,
   			ReportPlugin.getDefault(),    // generic display message                                               
      		NLS.bind(
      		  Messages.ReportGenerator_XSLTTransformingFailed,
      			e.getMessageAndLocation()),
      		NLS.bind(
      			Messages.getString_en("ReportGenerator_XSLTTransformingFailed"),                   //$NON-NLS-1$
      			e.getMessageAndLocation() ),      		
   			null,
   			null);      		
       return null;
	   } finally {
		   // The reader is closed on both paths, including the early return above.
		   reader.close();
	   }
	   try {
		   outputBuffer = byteArrayOutputStream.toString("UTF-8"); //$NON-NLS-1$
	   } catch (UnsupportedEncodingException e) {
   		// Every Java platform must support UTF-8, so this branch only reports, and the result
   		// stays null.
   		ReportingManager.handleFault(
   			getClassNameWithNumber(ReportGenerator.class.getName(), "_42"), //$NON-NLS-1$
   			1,
   			1,
   			ReportPlugin.getDefault(),    // generic display message                                               
      		NLS.bind(Messages.ReportGenerator_UTF8TransformingFailed,
      			e.getMessage()),
      		NLS.bind(Messages.getString_en("ReportGenerator_UTF8TransformingFailed"),  //$NON-NLS-1$
        		e.getMessage() ),      		      		
   			null,
   			null);      		
	   }
	   return outputBuffer;
   }

   /**
    * Renders the FO text with the FOP Driver into vOutFileName, routing FOP's messages to the
    * trace framework through FOPLogger.
    */
   private void convertFOtoPDF(String xslFoString, String vOutFileName) throws IOException {
	   ReportingManager.handleTrace(
		   500,
		   getClass().getName(),
		   "convertFOtoPDF()",    //$NON-NLS-1$
		   "Write generated documentation into PDF file: {0}",  
		   new Object[]{ curReportCmd.getOutputLocation() });        
	   
	   // create an instance of LogBridge to get Fop messages and errors through the trace framework
     final FOPLogger logBridge = new FOPLogger(0);
     
	   // Specify non default(print) Fop logger.
	   MessageHandler.setScreenLogger(logBridge);

	   // Setup Driver
	   Driver driver = new Driver();
	   // Register non default(print) Fop logger.
	   driver.setLogger(logBridge);
	   // Specify renderer (output format): PDF
	   driver.setRenderer(1);
	   // Specify output stream
	   outputFile = new File(vOutFileName);
	   // Opening the file may throw an IOException before any stream is set up; it propagates to
	   // generateReport, which reports it.
	   final OutputStream outputStream = new FileOutputStream(outputFile);
	   try {
		   driver.setOutputStream(outputStream);
		   // Setup input stream
       // CAUTION: encoding !!!!!!!
		   final InputStream inputStream =
			   new ByteArrayInputStream(xslFoString.getBytes("UTF-8")); //$NON-NLS-1$
		   // The FO text is encoded as UTF-8, which must agree with the encoding declared by the
		   // document.
		   try {
			   final InputSource inputSource = new InputSource(inputStream);
			   driver.setInputSource(inputSource);
			   // The font configuration is loaded right before each run.
			   FOPUserConfig.loadUserConfiguration();
			   driver.run();
		   } catch (FOPException e) {
			   // A FOP error is reported and not rethrown, so generateReport goes on as if the
			   // file had been written.
			   ReportingManager.handleFault(
            getClassNameWithNumber(ReportGenerator.class.getName(), "_51"), //$NON-NLS-1$
            1,
            1,
            ReportPlugin.getDefault(),    // generic display message                                               
            NLS.bind(
              Messages.ReportGenerator_FOPEngineResultMsg,
              e.getLocalizedMessage() ),            
            NLS.bind(
              Messages.getString_en("ReportGenerator_FOPEngineResultMsg"),  //$NON-NLS-1$
              e.getMessage() ),      		
            null,
            null);      		 			   
		   } finally {
			   inputStream.close();
		   }
	   } finally {
		   // Nested finally blocks close both streams even when the run fails, releasing the file
		   // handle.
		   outputStream.close();
	   }
   }

   /**
   * Replace the critical XML tokens with escape string in the string
   * which was entered by the user to that execution of Reporting don't
   * produce an error.
   *
   * @param anArg
   */
   
   private String quoteString(String anArg) {
     // The ampersand is replaced first, so the ampersands of the entities added afterwards are not
     // escaped again: A<B & "C" becomes A&lt;B &amp; &quot;C&quot;.
     String returnValue = anArg;
     
     returnValue = returnValue.replaceAll("&", "&amp;");	//$NON-NLS-1$ //$NON-NLS-2$
     returnValue = returnValue.replaceAll("\"", "&quot;");	//$NON-NLS-1$ //$NON-NLS-2$
     returnValue = returnValue.replaceAll("<", "&lt;");		//$NON-NLS-1$ //$NON-NLS-2$
     returnValue = returnValue.replaceAll(">", "&gt;");		//$NON-NLS-1$ //$NON-NLS-2$
     
     return returnValue;
   }

   
   /**
	 * Invoke the BidiHandler to create a bidi document (aus dem logical doc)
	 *
	 * @param logicalDocument
	 */
	private void handleBidi(String logicalDocument) {
    // SVG segments are removed before the check, so only text outside them decides whether
    // bidirectional handling is needed.
    boolean biDiHandledSuccessful = true;
    String svgRemovedNodeSet =
        BiDiUtils.removesSVGSegment(logicalDocument);
    if (svgRemovedNodeSet != null) {
      //Check the input document, whether contains bi-di data
      if (BiDiUtils.containsBiDi(svgRemovedNodeSet)) {
        //Invoke the BiDiHandler
        String bidiDocument = null;
        // The handler receives the full document, SVG segments included.
        BiDiHandler bdh = new BiDiHandler(logicalDocument);
        String tmpStr = bdh.getBiDiString();

        if (tmpStr != null) {
          bidiDocument = tmpStr;
        }
        else {
          biDiHandledSuccessful = false;
        }
      }
      else {
        biDiHandledSuccessful = false;
      }
    }
    else {
      biDiHandledSuccessful = false;
    }

    // A level 2 fault is logged when SVG removal returns null, when no bidirectional text is
    // found, or when the handler yields null; nothing is thrown.
    if (biDiHandledSuccessful == false) {
      ReportingManager.handleFault(
        getClassNameWithNumber(ReportPlugin.class.getName(), "_61"), //$NON-NLS-1$
        2,
        2,
        ReportPlugin.getDefault(),
        Messages.BiDiHandling_NoBiDiHandling,
        Messages.getString_en("BiDiHandling_NoBiDiHandling"),   //$NON-NLS-1$
        null,
        null);
    }
	}

  /**
   * Creation of the report chapter based on the user selected elements in the
   * layout page of the report wizard page.
   *
   * @param aReportResource
   * @param aReportUnit
   * @return chapterreference
   */
  private ReportChapter createChapterFor(
    ReportResource aReportResource, 
    IReportUnit aReportUnit) {

    // The unit is configured in a fixed order: usable page size, then layout, then the chapter
    // request with the resource's report type. Each call is traced before it is made.
    ReportChapter result = null;

    ReportingManager.handleTrace(
      500,
      getClass().getName(),
      "createChapterFor()",    //$NON-NLS-1$
      "Call report unit: \"{0}\" method: \"setReportPageLayout({1}, {2})\"", //$NON-NLS-1$
      new Object[] {
        aReportUnit.getClass().getName(),
        Float.toString(usablePageHeight),
        Float.toString(usablePageWidth)});        

    // The unit gets the size left after margins, not the full page.
    aReportUnit.setReportPageLayout(usablePageHeight, usablePageWidth);
    
    ReportingManager.handleTrace(
      500,
      getClass().getName(),
      "createChapterFor()",    //$NON-NLS-1$
      "Call report unit: \"{0}\" method: \"setReportLayout({1})\"", //$NON-NLS-1$
      new Object[] {
        aReportUnit.getClass().getName(),
        curReportCmd
          .getTotalLayoutSettings()
          .asFormattedString() });        

    aReportUnit.setReportLayout( curReportCmd
                                 .getTotalLayoutSettings()
                                 .getReportLayout() 
                               );

    ReportingManager.handleTrace(
      500,
      getClass().getName(),
      "createChapterFor()",    //$NON-NLS-1$
      "Call report unit: \"{0}\" method: \"createReportChapter({1})\"", //$NON-NLS-1$
      new Object[] {
        aReportUnit.getClass().getName(),
        aReportResource.getReportType() });        

    result = aReportUnit.createReportChapter(aReportResource.getReportType() );


    return result;
  }

  /**
   * try to find a Report Unit which is responsible for this artifact 
   * 
   * @param aReportResource
   * @return AvailableReportUnit
   */
  private AvailableReportUnit getAvailableRU( ReportResource aReportResource ) {
    
    // The extension point is asked anew on every call; getResponsibleRU and
    // getResponsibleRUDisplayName each ask it twice.
    return reportUnitExtensionPoint.getResponsibleReportUnit(aReportResource, true); 
  }	

	/**
	 * @param aReportResource
	 * @return
	 */
	private IReportUnit getResponsibleRU(ReportResource aReportResource) {
    IReportUnit result = null;
    // Returns null when no unit is responsible for the resource.
    if ( getAvailableRU(aReportResource) != null ) {
      result = getAvailableRU(aReportResource).getReportUnit();
    }
    return result;
	}  
  
  private String getResponsibleRUDisplayName(ReportResource aReportResource) {
    // Returns an empty name when no unit is found.
    String result = "";   //$NON-NLS-1$
    if ( getAvailableRU(aReportResource) != null ) {
      result = getAvailableRU(aReportResource).getDisplayName();
    }
    return result;
  }  

	/**
	 * perform normalization, e.g. remove leading XML header
	 * @param inputChapter
	 * @return
	 */
	private StringBuffer normalizeChapterFOString(ReportChapter inputChapter) {
		return normalizeChapterFOString(inputChapter.getChapterContents());
	}

	/**
	 * perform normalization, e.g. remove leading XML header
	 * @param inputString
	 * @return
	 */
	private StringBuffer normalizeChapterFOString(String inputString) {
		StringBuffer outputBuffer = null;
		// Chapters are embedded inside one root element, where an XML declaration is not allowed,
		// so a leading declaration is dropped: <?xml version="1.0"?><fo:block/> becomes
		// <fo:block/>. Whitespace is trimmed first so the check sees the declaration.
		inputString = inputString.trim();
		
		if (inputString.startsWith("<?xml")) { //$NON-NLS-1$
			int beginOfScanRI = inputString.indexOf("?>") + 2; //$NON-NLS-1$
			outputBuffer = new StringBuffer(inputString.substring(beginOfScanRI));
		} else {
			outputBuffer = new StringBuffer(inputString);
		}
		return outputBuffer;
	}
  
  /**
   * This method inserts a XSLT snippet id into the generated XSL-FO report chapter content.
   *
   * @param reportResource
   * @param reportChapter
   * @return
   */
  private StringBuffer createReportChapter(
      ReportResource reportResource, ReportChapter reportChapter) {
    StringBuffer outputBuffer = new StringBuffer(10240);   
    
    // A negative creation status or null contents counts as a failed chapter and yields a
    // placeholder.
    if (reportChapter.getCreationStatus() >= 0 &&
      reportChapter.getChapterContents() != null) {
      outputBuffer.append(REPORT_CHAPTER_BEGIN);
      // The resource takes on the report type the unit actually produced.
      reportResource.setReportType(reportChapter.getReportType());
      outputBuffer.append(normalizeChapterFOString(reportChapter));
      outputBuffer.append(REPORT_CHAPTER_END);
    } else {      
      outputBuffer = createMissingChapter(reportResource);    
    }
    return outputBuffer;
  }  

  /**
   * create a chapter text telling about a missing chapter because an error
   * prevented execution of report unit.
   * "A problem occured during documentation of {@link}.
   *   Please check ErrorLog for details."
   * @return 
   */
  private StringBuffer createMissingChapter (ReportResource reportResource) {
    // Always calls handleFault with a solution text, so every placeholder chapter is also logged.
    StringBuffer outputBuffer = new StringBuffer(1024);
    
    outputBuffer.append(REPORT_CHAPTER_BEGIN);
    // The placeholder's title is the file name and its subtitle the logical artifact name.
    outputBuffer.append( writeMessageForMissingChapter( reportResource.getResource().getName(),
        reportResource.getLogicalArtifactName(),
        NLS.bind(
          Messages.ReportGenerator_ReportChapterMissingMsg,
          reportResource.getResource().getName()) ) );
    outputBuffer.append(REPORT_CHAPTER_END);
    
    // ReportUnit couldn't generate a report for this artifact.
    ReportingManager.handleFault(
      getClassNameWithNumber(ReportGenerator.class.getName(), "_11"), //$NON-NLS-1$
      1,
      6,
      ReportPlugin.getDefault(),
      NLS.bind(
        Messages.ReportGenerator_ReportUnitNoChapter,
        reportResource.getResource().getLocation() ),
      NLS.bind(
        Messages.getString_en("ReportGenerator_ReportUnitNoChapter"),  //$NON-NLS-1$
        reportResource.getResource().getLocation() ),
      Messages.ReportGenerator_ReportUnitNoChapter_Solution,
      Messages.getString_en("ReportGenerator_ReportUnitNoChapter_Solution"));     //$NON-NLS-1$       
    return outputBuffer;
  }  
  
  /**
   * write a message chapter with the given title, subtitle and message.
   * @return
   */
  private String writeMessageForMissingChapter(String aTitle, String aSubTitle, String aMessage) {
    // The message chapter is built with the same usable page size and layout that report units
    // receive.
    StringBuffer outputBuffer = new StringBuffer(512);
    
    Vector reportLayout = curReportCmd.getTotalLayoutSettings().getReportLayout();
    
    ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();    
    
    reportLayoutSettings.setPageHeight(usablePageHeight);
    reportLayoutSettings.setPageWidth(usablePageWidth);    
    reportLayoutSettings.setReportLayout(reportLayout);
    
    ChapterMessage chapterMessage = new ChapterMessage();
    
    outputBuffer.append(REPORT_CHAPTER_BEGIN);
    outputBuffer.append(
      normalizeChapterFOString(chapterMessage.createChapter(aTitle, aSubTitle, aMessage, reportLayoutSettings))
    );
    outputBuffer.append(REPORT_CHAPTER_END);

    
    return outputBuffer.toString();
  }  
  
  /**
   * create head of fo result file
   * 
   * @return nextSnippet
   */
  private StringBuffer createFOHeader() {
    // Writes the XML declaration, opens the root element with the fo and ri namespaces, and adds a
    // banner comment; callers must close the root with "</root>". Line breaks use the platform
    // separator.
    String NL = System.getProperty("line.separator");   //$NON-NLS-1$
    
    StringBuffer outputBuffer = new StringBuffer(512);   
    
    outputBuffer
      .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(NL); //$NON-NLS-1$
    outputBuffer
      .append("<root").append(" ").append("xmlns:fo=\"http://www.w3.org/1999/XSL/Format\"").append(" ")    //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
      .append("xmlns:ri=\"http://www.ibm.com/xmlns/prod/websphere/wbi/ReportingInfrastructure/\"").append(">").append(NL);  //$NON-NLS-1$//$NON-NLS-2$
    
    outputBuffer
      .append("<!--").append(" ").append("*******************************************************************").append(NL);   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
    outputBuffer           
      .append("   *** Collected Report Units input section *** ").append(NL);    //$NON-NLS-1$
    outputBuffer           
      .append("*******************************************************************").append(NL)  //$NON-NLS-1$
      .append("-->");               //$NON-NLS-1$
    return outputBuffer;
  } 

  /**
   * Creates the FO snippet of the cross reference chapter.
   * 
   * @param map
   * @return
   */
  private StringBuffer createCrossReferenceChapter(final Map<FileDataBean, List<FileDataBean>> map) {
    // ChapterCrossReference renders the map filled by addCrossReferenceArtefacts, using the usable
    // page size and current layout.
    StringBuffer nextSnippet = new StringBuffer(1024);
    
    Vector reportLayout = curReportCmd.getTotalLayoutSettings().getReportLayout();
    
    ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();    
    
    reportLayoutSettings.setPageHeight(usablePageHeight);
    reportLayoutSettings.setPageWidth(usablePageWidth);    
    reportLayoutSettings.setReportLayout(reportLayout);
    

    ChapterCrossReference chapterCrossRef = new ChapterCrossReference();
    
    nextSnippet.append(REPORT_CHAPTER_BEGIN);
    nextSnippet.append(
      normalizeChapterFOString(chapterCrossRef.createChapter(map, reportLayoutSettings)));
    nextSnippet.append(REPORT_CHAPTER_END);

    return nextSnippet;
  }
  
  /**
   * Creates the FO snippet of the master document chapter listing the split files and their resources.
   */
  private StringBuffer createMasterDocumentChapter(final Map<String, List<ReportResource>> chapterFiles) {
    // The chapter lists each part file with its resources, built with the usable page size and
    // current layout.
    StringBuffer nextSnippet = new StringBuffer(1024);
    ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();
    reportLayoutSettings.setPageHeight(usablePageHeight);
    reportLayoutSettings.setPageWidth(usablePageWidth);
    reportLayoutSettings.setReportLayout(curReportCmd.getTotalLayoutSettings().getReportLayout());
    nextSnippet.append(REPORT_CHAPTER_BEGIN);
    nextSnippet.append(
      normalizeChapterFOString(new ChapterMasterDocument().createChapter(chapterFiles, reportLayoutSettings)));
    nextSnippet.append(REPORT_CHAPTER_END);
    return nextSnippet;
  }

  /**
   * Creates the FO snippet of the report settings chapter.
   * 
   * @return
   */
  private StringBuffer createReportSettingsSection() {
    StringBuffer nextSnippet = new StringBuffer(1024);
    
    Vector reportLayout = curReportCmd.getTotalLayoutSettings().getReportLayout();
    
    ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();    
    
    reportLayoutSettings.setPageHeight(usablePageHeight);
    reportLayoutSettings.setPageWidth(usablePageWidth);    
    reportLayoutSettings.setReportLayout(reportLayout);
    

    // The chapter shows author, date, title, TOC depth and the resources recorded in
    // utilizedReportUnits.
    ChapterDocumentationGenerationSettings settings = new ChapterDocumentationGenerationSettings();
    ReportGenerationSettingsBean bean = new ReportGenerationSettingsBean();

    bean.setAuthorName(authorName);
    bean.setCreationDate(creationDate);

    bean.setProjectName(projectName);

    bean.setTocLevel(tocLevel);
    bean.setUtilizedReportUnits(utilizedReportUnits);
    
    
    nextSnippet.append(REPORT_CHAPTER_BEGIN);
    nextSnippet.append(
      normalizeChapterFOString(settings.createChapter(bean, reportLayoutSettings)));
    nextSnippet.append(REPORT_CHAPTER_END);

    return nextSnippet;
  }
  
  /**
   * @param reportResource
   * @param reportUnit
   * @return list of files which was directed installed to reportResource
   */
  private List<FileDataBean> getInlineArtefacts(IReportUnit reportUnit, ReportResource reportResource) {
    List inlineFilesList = null; 
    // Only resources without a logical artifact name ask the unit for inline artifacts; all others
    // get null.
    if (reportResource.getLogicalArtifactName() == null 
      || reportResource.getLogicalArtifactName().equals("")) { //$NON-NLS-1$
        inlineFilesList = reportUnit.getInlineArtifacts();
    }
    return inlineFilesList;
  }  
  
  
  private void addCrossReferenceArtefacts(List<FileDataBean> anInlineArtefactsList,
      IReportUnit reportUnit,
      ReportResource reportResource) {
  	// A null list records nothing. A file is keyed with its IFile and logical name, a project with
  	// the logical name only, and other resource types are skipped.
  	if (anInlineArtefactsList != null) {
      if (reportResource.getResource() instanceof IFile) {
        
        FileDataBean fileDataBean = new FileDataBean();

        fileDataBean.setFile( (IFile) reportResource.getResource() );
        fileDataBean.setLogicalArtifactName( reportResource.getLogicalArtifactName() );
        
        getCrossRefInputMap().put(fileDataBean, anInlineArtefactsList);        

      } else if (reportResource.getResource() instanceof IProject) {

        FileDataBean fileDataBean = new FileDataBean();        

        fileDataBean.setLogicalArtifactName( reportResource.getLogicalArtifactName() );
        
        getCrossRefInputMap().put(fileDataBean, anInlineArtefactsList);        

    	}
  	}
  }

	/**
	 * @param reportResource
	 * @param reportUnit
	 * @param includeReferences
	 * @param anArtefactsList
	 * @return
	 */
	private List<FileDataBean> createReferencedArtefactsList(ReportResource reportResource, 
	                                           IReportUnit reportUnit, 
	                                           boolean includeReferences, 
	                                           List<FileDataBean> anArtefactsList) {
                                              
		// The unit's inline list is extended in place: inline [X] with referenced [Y, Z] gives [X,
		// Y, Z]. Without an inline list, the referenced list is returned unchanged.
		List inlineFilesList = null;
        
		inlineFilesList 
      = getInlineArtefacts(reportUnit, reportResource);
    List list = null;
    if (inlineFilesList != null) {
      list = inlineFilesList;
      if (includeReferences && anArtefactsList != null) {
        for(int i = 0; i < anArtefactsList.size(); i++) {
          list.add((FileDataBean)anArtefactsList.get(i));
        }
        return list;
      }
    } else {
      list = anArtefactsList;
    }
    return list;
	}

	private Map<FileDataBean, List<FileDataBean>> getCrossRefInputMap() {
		return crossRefInputMap;
	}

	private List<FileDataBean> getReferencedFilesList() {
		return referencedFilesList;
	}  
  
  /**
   * return true if the current number of resources to document is equal to or
   * higher than DOCUMENTATION_GENERATOR_WARNING.
   * @return
   */
  public boolean checkReportGenerationLimits(IProgressMonitor aProgressMonitor, ReportGeneratorBean aReportGeneratorBean) {  
    // Collects resources using the warning count as the limit. Since collection stops at that
    // limit, the result is true exactly when the limit was reached; a limit of 0 always gives
    // true.
    boolean result = false;
    
    try {
      if (aReportGeneratorBean != null) {
        // This replaces the disposer and clears the cross-reference data; generateReport later
        // collects everything again instead of reusing this result.
        initializeOrderLists(new ProgressMonitorAdministrator(
            aProgressMonitor,
            Messages.ReportLimitOpertationJob_TaskName, 
            MONITOR_COLLECT_WORK, 
            DOCUMENTATION_GENERATOR_WARNING),   
          aReportGeneratorBean.getReportResources(),
			    aReportGeneratorBean.isIncludeReferencedFiles(),
          DOCUMENTATION_GENERATOR_WARNING);
         
        if (getReportResourceDisposer() != null 
            && getReportResourceDisposer().getCurrentSize() >= DOCUMENTATION_GENERATOR_WARNING) {
          
          result = true;

        }
      }
    } catch (ReportCancelException rce) {
   		// A cancel is reported at level 3 and the result stays false.
   		ReportingManager.handleFault(
   			getClassNameWithNumber(this.getClass().getName(), "_61"), //$NON-NLS-1$
   			3,
   			3,
   			null,
   			ReportPlugin.getDefault(), 
   			Messages.ReportGenerator_Cancel,
   			Messages.getString_en("ReportGenerator_Cancel"),   //$NON-NLS-1$
   			null, 
   			null,
   			rce);  
   	}
    
    return result;    
  }


  private ReportResourceDisposer getReportResourceDisposer() {
    return reportResourceDisposer;
  }

  private void setReportResourceDisposer(ReportResourceDisposer reportResourceDisposer) {
    this.reportResourceDisposer = reportResourceDisposer;
  }
  
  /**
   * Create class-name with error number
   * 
   * aClassName = com.ibm....  ... XClass
   * aNumber = 1
   * 
   * Resulting class-name must end with an underscore + error number.
   * "com.ibm. ... XClass_error-number"
   * 
   * @param aClassName 
   * @param aNumber
   * @return className_errorNumber
   */
  private String getClassNameWithNumber(String aClassName, String aNumber) {
    // The suffix brings its own underscore: "…ReportGenerator" with "_61" gives
    // "…ReportGenerator_61". A null argument gives an empty string.
    StringBuffer result = new StringBuffer(50);
    if (aClassName != null && aNumber != null) {
      result.append(aClassName).append(aNumber);
    }
    return result.toString();
  }  
  
  private void enableDocumentationSplit() {
    // The two flags are set together: part files then get counters, and the generateReport loop
    // adds a master pass at the end.
    setSplitDocumentation(true);
    setCreateMasterDocument(true);    
  }
 

  private boolean isSplitDocumentation() {
    return splitDocumentation;
  }


  private void setSplitDocumentation(boolean splitDocumentation) {
    this.splitDocumentation = splitDocumentation;
  }

  /** true when a run stopped on characters the report fonts cannot show; nothing in this part sets it yet. */
  private boolean hasUnsupportedChars = false;

  public boolean isHasUnsupportedChars() {
    return hasUnsupportedChars;
  }

  private boolean isCreateMasterDocument() {
    return createMasterDocument;
  }

  private void setCreateMasterDocument(boolean createMasterDocument) {
    this.createMasterDocument = createMasterDocument;
  }
}
