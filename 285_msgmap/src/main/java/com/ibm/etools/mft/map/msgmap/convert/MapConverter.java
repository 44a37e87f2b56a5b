/*
 * Converts message map files into mapping models and writes them out. For each file,
 * convertContent fills the shared fields in turn: a ConversionFileDescriptor, a loaded EditDomain,
 * and then a MappingRoot and MappingDeclaration built by populateConvertedModel. The root's XML is
 * stored under the target file. Only after every file is handled does createConvertedMaps write
 * all stored results and back up the originals in one MapCreationOperation. The fields are
 * overwritten for each file, so the calls for one file must finish before the next starts.
 */
package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.map.msgmap.MsgmapConverterPlugin;
import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.analyze.MsgmapEditDomainHelper;
import com.ibm.etools.mft.map.msgmap.analyze.StatementToTransformConverter;
import com.ibm.etools.mft.map.msgmap.ui.LoggingUtils;
import com.ibm.etools.mft.map.msgmap.utils.ConversionFileDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.DatabaseOperationDescriptor;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.util.NullRunnableContext;
import com.ibm.msl.mapping.api.gdm.GDMFactory;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.MappingDeclaration;
import com.ibm.msl.mapping.api.gdm.MappingDeclarationIO;
import com.ibm.msl.mapping.api.gdm.MappingRoot;
import com.ibm.msl.mapping.rdb.proxy.AbstractQueryProxy;
import com.ibm.msl.mapping.rdb.proxy.AbstractRootProxy;
import com.ibm.msl.mapping.rdb.proxy.DatabaseRootProxy;
import com.ibm.msl.mapping.rdb.proxy.TableRootProxy;
import com.ibm.msl.mapping.rdb.util.RDBXPathNameUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * A class which converts a Message Map (.msgmap file) to a Mapping Model.
 */
public class MapConverter {

	/**
	 * Per-file state set by convertContent and read by loadMsgmap and populateConvertedModel;
	 * after a batch it holds the last file processed.
	 */
	private ConversionFileDescriptor fileDescript;
	
	private EditDomain msgmapEditDomain;
	
	private MappingRoot gdmMappingRoot;
	
	private MappingDeclaration gdmMappingDeclaration;
	
	/**
	 * Appended after each file's log by the multi-file convert only.
	 */
	private static final String logFileSeparator = "------------------------------------------------------------\n";
	
	/**
	 * Converts the given Message Maps, which must all belong to one project.
	 * @param msgmapFiles  the msgmap files to convert
	 * @return
	 * 		the conversion log
	 */
	public String convert(Set<IFile> msgmapFiles) {
		if (msgmapFiles.isEmpty()) {
			throw new IllegalArgumentException("No map to convert.");
		}
		
		// All the msgmap files must be from the same project.
		IProject project = null;
		// Projects are compared by reference. The first file sets the project, and a file from
		// another project fails the whole call before anything is converted or written, for
		// example with "More than one project involved: P1 and P2".
		Iterator<IFile> iter = msgmapFiles.iterator();
		while (iter.hasNext()) {
			IFile file = iter.next();
			if (project == null) {
				project = file.getProject();
			} else if (file.getProject() != project) {
				String errorMessage = new StringBuilder("More than one project involved: ").append(project.getName())
							.append(" and ").append(file.getProject().getName()).toString();
				throw new IllegalArgumentException(errorMessage);
			}
		}
		
		StringBuffer sb = new StringBuffer();
		Map<IFile, String> convertedContents = new HashMap<IFile, String>();
		Map<IFile, IFile> backupFiles = new HashMap<IFile, IFile>();
		Iterator<IFile> msgmapItor = msgmapFiles.iterator();
		// convertContent catches and logs each file's failure, so one bad map does not stop the
		// others; only maps that load successfully gain entries in the two maps.
		while (msgmapItor.hasNext()) {
			IFile msgmapToConvert = msgmapItor.next();
			sb.append(convertContent(msgmapToConvert, convertedContents, backupFiles));
			sb.append(logFileSeparator);
		}
		// All models are written together after the loop, and a non-null error text from that step
		// ends the log.
		String errorMessage = createConvertedMaps(convertedContents, backupFiles, new NullProgressMonitor());
		if (errorMessage != null) {
			sb.append(errorMessage);
		}
		
		return sb.toString();
	}
	
	/**
	 * Converts a single Message Map.
	 * @param msgmapToConvert  the msgmap file to convert
	 * @return
	 * 		the result log
	 */
	public String convert(IFile msgmapToConvert) {
		// Unlike the set version, no project check or separator applies.
		Map<IFile, String> convertedContents = new HashMap<IFile, String>();
		Map<IFile, IFile> backupFiles = new HashMap<IFile, IFile>();
		StringBuffer sb = convertContent(msgmapToConvert, convertedContents, backupFiles);
		String errorMessage = createConvertedMaps(convertedContents, backupFiles, new NullProgressMonitor());
		if (errorMessage != null) {
			sb.append(errorMessage);
		}
		
		return sb.toString();
	}
	
	/**
	 * Load the given msgmap file and populate the corresponding Mapping model in the memory.
	 * @param msgmapToConvert the msgmap file to convert
	 * @param convertedContents the map to store the converted model, with converted map file as key and its XML content as value
	 * @param backupFiles the map to store backup file, with msgmap file as key and the back up file as value
	 * @return the conversion log of this file
	 */
	public StringBuffer convertContent(IFile msgmapToConvert, Map<IFile, String> convertedContents, Map<IFile, IFile> backupFiles) {
		StringBuffer sb = new StringBuffer();
		
		try {
			fileDescript = new ConversionFileDescriptor(msgmapToConvert);
			
			sb.append(fileDescript.getMsgmapFileUri()).append("\n");
			
			String exceptionInfo = loadMsgmap();
			// A null result means the load succeeded. Otherwise the failure text is logged and
			// nothing is added to either map, so this file is neither written nor backed up.
			if (exceptionInfo == null) {
				populateConvertedModel();
				convertedContents.put(fileDescript.getConvertedFile(), gdmMappingRoot.getXMLContent());
				backupFiles.put(fileDescript.getMsgmapFile(), fileDescript.getBackupFile());
				// Logs a plain success when the converted file kept its ideal name. Otherwise it
				// logs a conflict message giving the ideal name, the name used and the map name.
				if (fileDescript.isConvertedMapWithSameName()) {
					sb.append(NLS.bind(MsgmapConverterPluginMessages.Log_Successful, fileDescript.getConvertedFileName()));
				} else {
					sb.append(NLS.bind(MsgmapConverterPluginMessages.Log_Succeeded_NameConflict, 
							new String[]{fileDescript.getIdealConvertedFileName(), fileDescript.getConvertedFileName(), fileDescript.getMapName()}));
				}
			} else {
				sb.append(exceptionInfo).append("\n");
			}
			
			sb.append("\n");
		} catch (Throwable e) {
			// Throwable is caught so any failure, errors included, becomes log text instead of
			// ending the batch.
			sb.append(NLS.bind(MsgmapConverterPluginMessages.Log_Exception_Unexpected, 
					e.getClass().getName(), fileDescript.getMsgmapFileName())).append("\n");
			sb.append(LoggingUtils.getExceptionText(e)).append("\n");
		}
		
		return sb;
	}
	
	/**
	 * Create the converted Mapping Models and back up the Message Map.
	 * @return the exception info
	 */
	private String createConvertedMaps(Map<IFile, String> convertedContents, Map<IFile, IFile> backupFiles, IProgressMonitor pm) {
		// A CoreException from the run yields its localized message; otherwise getExceptions is
		// returned, and callers append it only when it is non-null.
		MapCreationOperation mapCreationOp = new MapCreationOperation(convertedContents, backupFiles);
		
		try {
			mapCreationOp.run(pm);
		} catch (CoreException e) {
			return e.getLocalizedMessage();
		}
		
		return mapCreationOp.getExceptions();
	}

	/**
	 * Loads the structural and behavioural model of the map uri.
	 * @return the exception info when something goes wrong, otherwise returns null if map file is loaded.
	 */
	private String loadMsgmap() {
		msgmapEditDomain = new EditDomain(fileDescript.getMsgmapFile());
		
		try {
			msgmapEditDomain.loadMapFile(new NullRunnableContext(new NullProgressMonitor()));
		} catch (InvocationTargetException e) {
			// Both failure kinds give the same log text: a load-failure message naming the file,
			// then the exception text.
			String errorText = NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToLoad, fileDescript.getMsgmapFileName());
			
			StringBuilder exceptionInfoSb = new StringBuilder(errorText).append("\n");
			exceptionInfoSb.append(LoggingUtils.getExceptionText(e));
			
			return exceptionInfoSb.toString();
		} catch (IOException e) {
			String errorText = NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToLoad, fileDescript.getMsgmapFileName());
			
			StringBuilder exceptionInfoSb = new StringBuilder(errorText).append("\n");
			exceptionInfoSb.append(LoggingUtils.getExceptionText(e));
			
			return exceptionInfoSb.toString();
		} catch (InterruptedException e) {
			// Interruption is ignored and treated as a successful load.
		}

		return null;
	}

	private void populateConvertedModel() {
		//Handle the irregularities in the MapOperation tree.
		IrregularityPreprocessor preprocessor = new IrregularityPreprocessor();
		// The preprocessor rewrites the loaded MapOperation in place, so it must run before the
		// helpers below read inputs and outputs and before statement conversion.
		preprocessor.process(msgmapEditDomain.getMapOperation());

		// Create the MappingRoot and MappingDeclaration
		Map gdmReferenceMap = new HashMap();
		
		// Each reference list and designator list comes from one map with no change between, and
		// the code below pairs them by position: index i of a reference list goes with index i of
		// the matching designator list.
		Map<MappableReferenceExpression, String> inputRefsDesignators = MsgmapEditDomainHelper.getMessageInputs(msgmapEditDomain, fileDescript.getProject());
		Map<MappableReferenceExpression, String> outputRefsDesignators = MsgmapEditDomainHelper.getMessageOutputs(msgmapEditDomain, fileDescript.getProject());
		
		List<MappableReferenceExpression> inputRefs = new ArrayList<MappableReferenceExpression>(inputRefsDesignators.keySet());
		List<MappableReferenceExpression> outputRefs = new ArrayList<MappableReferenceExpression>(outputRefsDesignators.keySet());

		List<String> inputDesignators = new ArrayList<String>(inputRefsDesignators.values());
		List<String> outputDesignators = new ArrayList<String>(outputRefsDesignators.values());
		URI platformMapUri = PlatformProtocol.createResourceUri(fileDescript.getConvertedFile().getFullPath());
		
		List<String> inputRootDesignators= MsgmapEditDomainHelper.getRootDesignatorPath(inputDesignators, platformMapUri);
		List<String> outputRootDesignators = MsgmapEditDomainHelper.getRootDesignatorPath(outputDesignators, platformMapUri);
		
		// Only the first root designator of each side seeds the root, or null when that side has
		// none; the rest are added below.
		gdmMappingRoot = GDMFactory.createMappingRoot(inputRootDesignators.isEmpty() ? null : inputRootDesignators.get(0), outputRootDesignators.isEmpty() ? null : outputRootDesignators.get(0));
		gdmMappingRoot.setDomainExtensionID("mb");
		gdmMappingRoot.setTargetNamespace(MsgmapEditDomainHelper.getTargetNamespace(fileDescript.getMsgmapFile()));
		
		gdmMappingRoot.setIsMainMap(MsgmapEditDomainHelper.isMainMap(msgmapEditDomain));
		gdmMappingRoot.setGenerationEngineID(MappingRoot.S_GENERATION_ENGINE_ID_XQUERY);
		gdmMappingRoot.setDocumentation(NLS.bind(MsgmapConverterPluginMessages.Doc_TimeStamp, 
				new Object[]{fileDescript.getMsgmapFile().getFullPath().toString(), 
						MsgmapConverterPlugin.getInstance().getBundle().getVersion().toString(), 
						DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime())}));
		
		String inPrefix = "in"; //$NON-NLS-1$
		String outPrefix = "out"; //$NON-NLS-1$

		// Create MappingRoot input designators
		if (inputRootDesignators.size() > 0) {
			gdmMappingRoot.getFirstInput().setVariableName(inPrefix);
		}
		// Example with three input roots: the first is named in and the others are added as in1
		// and in2.
		if (inputRootDesignators.size() > 1) {
			for (int i=1 ; i < inputRootDesignators.size(); i++) {
				gdmMappingRoot.addInput(inputRootDesignators.get(i), inPrefix + i);
			}
		}

		// Outputs are renamed only when there are two or more, so a single output keeps the name
		// it was created with.
		if (outputRootDesignators.size() > 1) {
			gdmMappingRoot.getFirstOutput().setVariableName(outPrefix);
			for (int i=1 ; i < outputRootDesignators.size(); i++) {
				gdmMappingRoot.addOutput(outputRootDesignators.get(i), outPrefix + i);
			}
		}

		// Each entry pairs a namespace at index 0 with a designator at index 1, as the loops below
		// read them.
		List<String[]> inputDeclarationDesignators = MsgmapEditDomainHelper.getDeclarationDesignatorNamespaceRefpath(gdmMappingRoot.getInputs(), inputDesignators);
		List<String[]> outputDeclarationDesignators = MsgmapEditDomainHelper.getDeclarationDesignatorNamespaceRefpath(gdmMappingRoot.getOutputs(), outputDesignators);
		
		// With no entry, a two-slot array of nulls passes a null namespace and designator to the
		// factory.
		String[] declInputDesignator = inputDeclarationDesignators.isEmpty() ? new String[2] : inputDeclarationDesignators.get(0);
		String[] declOutputDesignator = outputDeclarationDesignators.isEmpty() ? new String[2] : outputDeclarationDesignators.get(0);

		// Create declaration
		gdmMappingDeclaration = GDMFactory.createMappingDeclaration(gdmMappingRoot, MsgmapEditDomainHelper.getMapName(msgmapEditDomain), 
				declInputDesignator[0], declInputDesignator[1],declOutputDesignator[0], declOutputDesignator[1]);
		if (!inputDeclarationDesignators.isEmpty()) {
			gdmReferenceMap.put(inputRefs.get(0), gdmMappingDeclaration.getFirstInput());
		}
		if (!outputDeclarationDesignators.isEmpty()) {
			gdmReferenceMap.put(outputRefs.get(0), gdmMappingDeclaration.getFirstOutput());
		}

		// Assign MappingRoot input designators to declaration
		if (inputDeclarationDesignators.size() > 1) {
			List<String> declInputVars = MsgmapEditDomainHelper.getDeclarationDesignatorVariables(inputDesignators);
			gdmMappingDeclaration.getFirstInput().setVariableName(declInputVars.get(0));
			for (int i=1; i<inputDeclarationDesignators.size(); i++) {
				String namespace = inputDeclarationDesignators.get(i)[0];
				String designator = inputDeclarationDesignators.get(i)[1];
				MappingDeclarationIO gdmInput = gdmMappingDeclaration.addInput(designator, declInputVars.get(i));
				gdmInput.setNamespace(namespace);
				gdmReferenceMap.put(inputRefs.get(i), gdmInput);
			}
		}

		if (outputDeclarationDesignators.size() > 1) {
			List<String> declOutputVars = MsgmapEditDomainHelper.getDeclarationDesignatorVariables(outputDesignators);
			((IGDMInputOutput) gdmMappingDeclaration.getOutputs().get(0)).setVariableName(declOutputVars.get(0));
			for (int i=1; i<outputDeclarationDesignators.size(); i++) {
				String namespace = outputDeclarationDesignators.get(i)[0];
				String designator = outputDeclarationDesignators.get(i)[1];
				MappingDeclarationIO gdmOutput = gdmMappingDeclaration.addOutput(designator, declOutputVars.get(i));
				gdmOutput.setNamespace(namespace);
				gdmReferenceMap.put(outputRefs.get(i), gdmOutput);
			}
		}
		
		List<DatabaseOperationDescriptor> fileInfos = MsgmapEditDomainHelper.getDatabaseInputsOutputs(msgmapEditDomain, fileDescript.getConvertedFile());
		// Each database operation adds one root end and one declaration end. A database root
		// becomes an input and a table root an output, and other proxy kinds are skipped. The
		// declaration path joins the root variable and the serialized query, for example $DB/q for
		// variable DB and query q. Variable names are made unique against the root or the
		// declaration.
		for (DatabaseOperationDescriptor fileInfo : fileInfos) {
			AbstractRootProxy rootPxy = fileInfo.getMslRootProxy();
			AbstractQueryProxy queryPxy = fileInfo.getMslOperationProxy();

			if (rootPxy instanceof DatabaseRootProxy) {
				DatabaseRootProxy dbProxy = (DatabaseRootProxy)rootPxy;
				String dbName = RDBXPathNameUtil.getAlphanumericName(dbProxy.getDatabase());
				String varName = GDMFactoryUtils.getUniqueVariableName(gdmMappingRoot, dbName);
				gdmMappingRoot.addInput(dbProxy.serialize(), varName);
				
				String operationName = RDBXPathNameUtil.getAlphanumericName(queryPxy.getOperation());
				MappingDeclarationIO gdmQueryInput = gdmMappingDeclaration.addInput("$" + varName + "/" + queryPxy.serialize(), GDMFactoryUtils.getUniqueVariableName(gdmMappingDeclaration, operationName));
				gdmReferenceMap.put(fileInfo.getMsgmapMappableReference(), gdmQueryInput);
			} else if (rootPxy instanceof TableRootProxy) {
				TableRootProxy tblProxy = (TableRootProxy)rootPxy;
				String tblName = RDBXPathNameUtil.getAlphanumericName(tblProxy.getTable());
				String varName = GDMFactoryUtils.getUniqueVariableName(gdmMappingRoot, tblName);
				gdmMappingRoot.addOutput(tblProxy.serialize(), varName);

				String operationName = RDBXPathNameUtil.getAlphanumericName(queryPxy.getOperation());
				MappingDeclarationIO gdmQueryOutput = gdmMappingDeclaration.addOutput("$" + varName + "/" + queryPxy.serialize(), GDMFactoryUtils.getUniqueVariableName(gdmMappingDeclaration, operationName));
				gdmReferenceMap.put(fileInfo.getMsgmapMappableReference(), gdmQueryOutput);
			}
		}
		
		// Statement conversion runs only after every end and reference map entry exists, because
		// it is given the finished declaration and map.
		StatementToTransformConverter converter = new StatementToTransformConverter(fileDescript, msgmapEditDomain, gdmMappingDeclaration, gdmReferenceMap);
		converter.convert();
		
		// Organize the assembly headers for main maps
		if (MsgmapEditDomainHelper.isMainMap(msgmapEditDomain)) {
			// Header organization applies to main maps only; output collation then runs last on
			// the converted declaration.
			new AssemblyHeaderOrganizer().organize(gdmMappingDeclaration);
		}
		
		// Collate the output statements
		OutputCollator collator = new OutputCollator();
		collator.collate(gdmMappingDeclaration);
	}

}
