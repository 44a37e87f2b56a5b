/*
 * Builds a map of string-keyed settings from a WebServiceDefinition and a workspace folder, then
 * hands it to BatchProcess to generate web service files for a COBOL program. The constructor
 * fixes the definition and folder. setHostCodePage may be called before runGeneration to replace
 * the default host code page. runGeneration reads that code page twice: to decide whether the
 * three bidi keys are added, and as the value of GEN_CP_LIST. Any exception from the batch run is
 * traced and not rethrown, so callers see a normal return either way.
 */
package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.xmlent.batch.processing.BatchProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class XseGenerator {
	/**
	 * Workspace folder holding the COBOL source; the service name plus ".CBL" is appended to it in
	 * runGeneration.
	 */
	private IPath pathToFiles;
	private WebServiceDefinition webServiceDefinition;
	
	/**
	 * Used as-is until setHostCodePage replaces it; a null value means neither code page check
	 * matches.
	 */
	private String hostCodePage = "037";
	
	/**
	 * Both arguments are checked with Eclipse Assert, which throws at once on null, so
	 * runGeneration can use them without null checks.
	 */
	public XseGenerator(WebServiceDefinition webServiceDefinition, IPath pathToFiles) {
		Assert.isNotNull(pathToFiles);
		Assert.isNotNull(webServiceDefinition);
		this.pathToFiles = pathToFiles;
		this.webServiceDefinition = webServiceDefinition;
	}
	
	public void setHostCodePage(String hostCodePageParam) {
		this.hostCodePage = hostCodePageParam;
	}
	
	/**
	 * Returns true only when hostCodePage is non-null and exactly equal to one of the listed
	 * strings; the list is rebuilt on every call.
	 */
	private boolean isDBCSCodepage() {
		boolean isDBCSCodePage = false;
		ArrayList dbcsCodePages = new ArrayList();
		dbcsCodePages.add("420");
		dbcsCodePages.add("424");
		dbcsCodePages.add("930");
		dbcsCodePages.add("933");
		dbcsCodePages.add("935");
		dbcsCodePages.add("937");
		dbcsCodePages.add("939");
		dbcsCodePages.add("1364");
		dbcsCodePages.add("1371");
		dbcsCodePages.add("1388");
		dbcsCodePages.add("1390");
		dbcsCodePages.add("1399");
		dbcsCodePages.add("5026");
		dbcsCodePages.add("5035");
		if (hostCodePage != null && dbcsCodePages.contains(hostCodePage)) {
			isDBCSCodePage = true;
		}
		
		return isDBCSCodePage;
	}
	
	/**
	 * Same membership test as isDBCSCodepage, over a two-entry list whose values also appear in
	 * the DBCS list.
	 */
	private boolean isBidiCodepage() {
		boolean isBidiCodePage = false;
		ArrayList bidiCodePages = new ArrayList();
		bidiCodePages.add("420");
		bidiCodePages.add("424");
		
		if (hostCodePage != null && bidiCodePages.contains(hostCodePage)) {
			isBidiCodePage = true;
		}
		
		return isBidiCodePage;
	}
	
	public void runGeneration (IProgressMonitor monitor) {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// For folder /proj/cobol/src and service PAYROLL this resolves to
		// /proj/cobol/src/PAYROLL.CBL.
		IFile cobolFile = workspaceRoot.getFile(this.pathToFiles.append(this.webServiceDefinition.getServiceName() + ".CBL"));
		String projectName = cobolFile.getProject().getName();
		// Program names are cut to the first 7 characters, so "ABCDEFGHI" becomes "ABCDEFG" and
		// shorter names are kept; the fileName keys below still use the full driver name plus
		// ".cbl".
		String driverName = (this.webServiceDefinition.getDriverFilename().length() > 7) ? this.webServiceDefinition.getDriverFilename().substring(0, 7) : this.webServiceDefinition.getDriverFilename();
		
		// The file name alone and its parent directory come from the file-system location, and
		// both input and output message imports read from them.
		String filePathString = cobolFile.getLocation().lastSegment();
		String directoryString = cobolFile.getLocation().removeLastSegments(1).toFile().toString();
		
		// Target URI lists the folder segments in reverse order, separated by dots
		IPath fileLocation  = cobolFile.getProjectRelativePath().removeLastSegments(1);
		String targetUri = "file://";
		for (int i = fileLocation.segmentCount(); i > 0; i--) {
			targetUri += fileLocation.segment(i-1);
			if (i > 1)
				targetUri += ".";
		}
		
		// A HashMap, so the order of the debug printout below is not defined.
		Map batchConfigMap = new HashMap();
				
		batchConfigMap.put("Container.generateWSDL",							new Boolean(true));
		batchConfigMap.put("PlatformProperties.ConnectionProperty.connectionURI",		this.webServiceDefinition.getFullConnectionUri());
		
		
		batchConfigMap.put("ServiceSpecification.ConverterSpecIn.overwrite",			new Boolean(true));
		batchConfigMap.put("ServiceSpecification.ConverterSpecIn.fileName",			this.webServiceDefinition.getDriverFilename() + ".cbl");
		batchConfigMap.put("ServiceSpecification.ConverterSpecIn.programName",			driverName);
		batchConfigMap.put("ServiceSpecification.ConverterSpecOut.overwrite",			new Boolean(true));
		batchConfigMap.put("ServiceSpecification.ConverterSpecOut.fileName",			this.webServiceDefinition.getDriverFilename() + ".cbl");
		batchConfigMap.put("ServiceSpecification.ConverterSpecOut.programName",			driverName);	
		batchConfigMap.put("ServiceSpecification.DriverSpec.businessPgmName",			this.webServiceDefinition.getServiceName());
		batchConfigMap.put("ServiceSpecification.DriverSpec.driverType",				"WEB_SERVICES_CICS");
		batchConfigMap.put("ServiceSpecification.DriverSpec.overwrite",					new Boolean(true));
		batchConfigMap.put("ServiceSpecification.DriverSpec.fileName",					this.webServiceDefinition.getDriverFilename() + ".cbl");
		batchConfigMap.put("ServiceSpecification.DriverSpec.programName",				driverName);
		batchConfigMap.put("ServiceSpecification.EISProject.name",						projectName);
		batchConfigMap.put("ServiceSpecification.EISService.name",						this.webServiceDefinition.getServiceName());
		batchConfigMap.put("ServiceSpecification.EISService.targetFilesURI",			targetUri);
		batchConfigMap.put("ServiceSpecification.InputMessage.importDirectory",			directoryString);
		batchConfigMap.put("ServiceSpecification.InputMessage.importFile",				filePathString);
		batchConfigMap.put("ServiceSpecification.InputMessage.nativeTypeName",			this.webServiceDefinition.getInputStructureName());
		batchConfigMap.put("ServiceSpecification.OutputMessage.importDirectory",		directoryString);
		batchConfigMap.put("ServiceSpecification.OutputMessage.importFile",				filePathString);
		batchConfigMap.put("ServiceSpecification.OutputMessage.nativeTypeName",			this.webServiceDefinition.getOutputStructureName());
		batchConfigMap.put("ServiceSpecification.WSBindSpec.fileName",					this.webServiceDefinition.getWsbindFilename());
		batchConfigMap.put("ServiceSpecification.WSBindSpec.overwrite",					new Boolean(true));
		batchConfigMap.put("ServiceSpecification.WSBindSpec.uri",						this.webServiceDefinition.getUriPath());
		batchConfigMap.put("ServiceSpecification.WSBindSpec.wsdlloc",					this.webServiceDefinition.getWsdlLocation());				
        batchConfigMap.put("ServiceSpecification.WSBindSpec.vendorConverterName",		this.webServiceDefinition.getDriverFilename());
        batchConfigMap.put("ServiceSpecification.WSBindSpec.pgmint",					Integer.valueOf(1));
        // For service PAYROLL the container id is "PAYROLL-CONT".
        batchConfigMap.put("ServiceSpecification.WSBindSpec.contid",					this.webServiceDefinition.getServiceName() + "-CONT");
        batchConfigMap.put("com.ibm.etools.cobol.COBOL_NSYMBOL",						"NATIONAL");
        
        // Generation parameters
        batchConfigMap.put("Container.generateConverters",								new Boolean(true));
        batchConfigMap.put("Container.generateSeparateXSD",								new Boolean(false));
        batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_SOURCE_FILE_CHARSET",			"UTF-8");
        
        batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_IN_CP_LIST",					"1200");
        batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_OUT_CP_LIST",					"1200");

        
        // The bidi keys are added only for a code page in the bidi list; otherwise they are absent
        // from the map.
        if (isBidiCodepage() == true) {
        	String hostBidiFormat = com.ibm.etools.wdz.uml.util.BidiUtil.getBidiAttributeString(this.webServiceDefinition.getHostBidiAttributes(), this.hostCodePage);
        	String webServiceBidiFormat = com.ibm.etools.wdz.uml.util.BidiUtil.getBidiAttributeString(this.webServiceDefinition.getBidiAttributes(), this.hostCodePage);
        	
        	// When both sides enable conversions, inbound and outbound use the web service format;
        	// if either side does not, all three keys take the host format.
        	if (this.webServiceDefinition.getHostBidiAttributes().isEnableConversions() &&
        		this.webServiceDefinition.getBidiAttributes().isEnableConversions()) {
        		
        		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_BIDI_HOST",				hostBidiFormat);
        		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_BIDI_IN",					webServiceBidiFormat);
        		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_BIDI_OUT",					webServiceBidiFormat);
        		
        	} else {
        		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_BIDI_HOST",				hostBidiFormat);
        		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_BIDI_IN",					hostBidiFormat);
        		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_BIDI_OUT",					hostBidiFormat);            		
        	}
        }
		
		// Set after the bidi block from the same field, so it holds the value the bidi check saw;
		// a null code page is stored as a null value.
		batchConfigMap.put("com.ibm.etools.xmlent.ui.GEN_CP_LIST",					this.hostCodePage);
		
		// Prints every setting to standard output, one key=value line per entry, before the run.
		Iterator itr = batchConfigMap.entrySet().iterator();
		while (itr.hasNext()) {
			Object entry = itr.next();
			System.out.println (entry.toString());
		}
		
		BatchProcess batchProc = new BatchProcess();
		// Any exception is caught and passed to Debug.trace, so runGeneration never reports
		// failure to its caller.
		try {
			batchProc.run(batchConfigMap,monitor);
		}
		catch (Exception e) {
			Debug.trace(this,  "XSE batchProcess generation failed while creating web service files.",  e);
		}
	}

}
