/*
 * Queues a workspace action that runs BatchProcess on a COBOL source file in the workspace with
 * WSDL and converter generation switched on. doFunction resolves the file from the cobolSrcPath
 * attribute, derives the project name, a target URI, a service name and the import directory and
 * file name, and stores them with the uri attribute in batchConfigMap; it returns an empty string
 * either way. The action registered with WorkspaceContextExtender reads that same map only when it
 * later runs, so the map's contents at that moment are what BatchProcess receives.
 */
package com.ibm.etools.wdz.uml.transform.tags;

import com.ibm.etools.xmlent.batch.processing.BatchProcess;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.AbstractFunctionTag;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.AbstractWorkspaceAction;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;
import org.eclipse.jet.taglib.workspace.WorkspaceContextExtender;

public class GenerateWSDLTag extends AbstractFunctionTag {

	private static final String COBOL_SRC = "cobolSrcPath";
	private static final String URI = "uri";
	private static final String INPUT_STRUCTURE_NAME = "DFHCOMMAREA";
	private static final String OUTPUT_STRUCTURE_NAME = "DFHCOMMAREA";
	/**
	 * Filled by doFunction and read by the queued action; each call on the same instance writes
	 * the same keys again, replacing earlier values.
	 */
	private Map batchConfigMap = new HashMap();
	
	public String doFunction(TagInfo td, JET2Context context, String bodyContent) throws JET2TagException {
		//if there is no location specified for the cobol source, do nothing
		if (!td.hasAttribute(COBOL_SRC) ) {
			// Without cobolSrcPath no map entries are written and no action is queued.
			return "";
		}
		WorkspaceContextExtender wce = WorkspaceContextExtender.getInstance(context);
		
		String cobolSrcPath = getAttribute(COBOL_SRC);
		String uri = getAttribute(URI);
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile cobolFile = workspaceRoot.getFile(new Path(cobolSrcPath)); 
		String projectName = cobolFile.getProject().getName();

		// Folder of the file relative to its project, with the file name removed.
		IPath fileLocation = cobolFile.getProjectRelativePath().removeLastSegments(1);

		// folder segments in reverse order, separated by dots
		String targetUri = "file://";
		for (int i=fileLocation.segmentCount(); i>0; i--) {
			targetUri += fileLocation.segment(i-1);
			if (i>1) {
				targetUri += ".";
			}
		}
		
		// filePathString holds only the file name with its extension, serviceName that name
		// without the extension, and directoryString the file-system folder holding the file.
		String filePathString = cobolFile.getLocation().lastSegment(); 
		String serviceName = cobolFile.getLocation().removeFileExtension().lastSegment();
		String directoryString = cobolFile.getLocation().removeLastSegments(1).toFile().toString();
		
		//instantiate the batch Map that will be given as input to the batch run
		batchConfigMap.put("ServiceSpecification.EISProject.name", projectName);
		batchConfigMap.put("ServiceSpecification.EISService.targetFilesURI", targetUri);
		batchConfigMap.put("PlatformProperties.ConnectionProperty.connectionURI", uri);
		batchConfigMap.put("Container.generateWSDL", Boolean.TRUE);
		batchConfigMap.put("Container.generateConverters", Boolean.TRUE);
		
		batchConfigMap.put("ServiceSpecification.EISService.name", serviceName);
		batchConfigMap.put("ServiceSpecification.InputMessage.importDirectory", directoryString);
		batchConfigMap.put("ServiceSpecification.InputMessage.importFile", filePathString);
		// Input and output messages both import the same file and use the same DFHCOMMAREA
		// structure name.
		batchConfigMap.put("ServiceSpecification.InputMessage.nativeTypeName", INPUT_STRUCTURE_NAME);
		batchConfigMap.put("ServiceSpecification.OutputMessage.importDirectory", directoryString);
		batchConfigMap.put("ServiceSpecification.OutputMessage.importFile", filePathString);
		batchConfigMap.put("ServiceSpecification.OutputMessage.nativeTypeName", OUTPUT_STRUCTURE_NAME);

		
		// Generation is deferred to the workspace action rather than done here.
		wce.addAction(createCommitAction(cobolFile, td, context.getTemplatePath(), context));
		return "";
	}
	
	/**
	 * The action's resource is the COBOL file, it asks for no validate-edit, and performAction
	 * runs BatchProcess over the shared batchConfigMap.
	 */
	private IWorkspaceAction createCommitAction(final IFile fileToCount, final TagInfo td, String templatePath, JET2Context context)
		throws JET2TagException {
		
		return new AbstractWorkspaceAction(td, context.getTemplatePath()) {
			public void performAction(IProgressMonitor monitor) throws JET2TagException {
				BatchProcess batchProc = new BatchProcess();
				try {
					batchProc.run(batchConfigMap);
				} catch (Exception e) {
					// Any failure from the batch run is rethrown as a JET2TagException carrying
					// only the original message.
					throw new JET2TagException("XSE generation failed: " + e.getMessage());
				}
			}			
			
			public boolean requiresValidateEdit() throws JET2TagException {
				return false;
			}
			
			public IResource getResource() throws JET2TagException {				
				return fileToCount;
			}
		};
	}		
}
