/*
 * Builds an application model from ILE RPG sources. For each selected RPG resource, populate runs
 * the RPG verifier and loads its XML output. From that output it creates source containers,
 * copy-member includes relationships, callable blocks (main entry point, subprocedures,
 * subroutines) and invokes relationships. populate works in phases over arrays indexed by resource
 * position: containers and copy members first, then every callable block, then relationships,
 * because relationship lookups search the blocks already in place. A shared HashSet of processed
 * containers keeps copy members shared by several sources from being populated twice per phase,
 * and is cleared between phases. Bound calls that can't be matched locally, and collected program
 * calls, are resolved later in populateFinal, which reads state that populate leaves in the
 * fields.
 */
package com.ibm.etools.iseries.application.collector.rpgle;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.application.collector.AbstractISeriesSourceCollector;
import com.ibm.etools.iseries.application.collector.ProgramCallEntry;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.collector.resource.IFSSourceFileResource;
import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.collector.resource.LPEXEditorResource;
import com.ibm.etools.iseries.application.collector.resource.LocalFileResource;
import com.ibm.etools.iseries.application.collector.util.BoundCallableBlockCallInfo;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.application.internal.ISeriesModelActivator;
import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.ui.actions.ISeriesParserAssociationsHelper;
import com.ibm.etools.iseries.core.util.ISeriesProjectUtil;
import com.ibm.etools.iseries.editor.ISeriesEditorRPGILENativeInterface;
import com.ibm.etools.iseries.editor.ISeriesEditorRPGILEParser;
import com.ibm.etools.iseries.editor.ISeriesEditorUtilities;
import com.ibm.etools.iseries.editor.verifiers.VerifierRPGILE;
import com.ibm.etools.iseries.editor.xmllite.XmlLite;
import com.ibm.etools.iseries.editor.xmllite.XmlLiteAttribute;
import com.ibm.etools.iseries.editor.xmllite.XmlLiteElement;
import com.ibm.etools.iseries.editor.xmllite.XmlLiteException;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;

public class RPGLECollector extends AbstractISeriesSourceCollector
{
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2003, 2006.";

	/**
	 * Factory for generic model objects: source containers, includes relationships and the model
	 * side of invokes relationships.
	 */
	private SrcFactory _mainModel = SrcFactory.eINSTANCE;
	/**
	 * Factory for the RPG-specific blocks: subprocedures, subroutines and main entry points.
	 */
	private com.ibm.etools.iseries.app.model.src.SrcFactory _iSeriesModel = com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE;
	/**
	 * Set by populate and read by every helper that adds to the model; populateFinal uses the
	 * value left by the last populate call.
	 */
	private ApplicationModel _appModel;
	/**
	 * One list per resource, filled in the first relationship pass with bound calls whose target
	 * block wasn't found in the source; entries stay null for resources that were skipped.
	 */
	private List[] _unresolvedBoundCallsFromProcedure;
	/**
	 * Same as the first-pass queue, but for the second relationship pass over selected sources
	 * that are also included elsewhere and use the IF directive.
	 */
	private List[] _unresolvedBoundCallsFromProcedure2;
	
	/*
	 * collector populate phase:
	 *  1) creates source containers for all selected resources
	 *  2) creates source containers for all included member and IFS files
	 *  3) populates callable blocks and relationships
	 */

	public java.util.List populate(ApplicationModel applicationModel,
			CollectorResource[] resources, IProgressMonitor monitor)
			throws InterruptedException
	{
		
		// log messages we return to the collector framework - these are displayed to the user
		List logMessages = new java.util.ArrayList();
		// check for nothing to do
		if (resources == null || resources.length == 0 || applicationModel == null)
			return logMessages;

		// check for DLL available
		if (!VerifierRPGILE.isAvailable()){
			// The verifier libraries are unavailable, so nothing can be parsed; a single message
			// naming the library path and message-file path is returned, and the model is not
			// touched.
			logMessages.add(ISeriesModelActivator.getPluginMessage("IAMC1001").makeSubstitution(
					ISeriesEditorRPGILENativeInterface.getDllsPath(),
					ISeriesEditorRPGILENativeInterface.getMessageFilePath()));
			return logMessages;
		}
		
		// save reference to model for later use
		_appModel = applicationModel;
		
		// Entry i of each of these arrays describes resources[i]. Slots stay null (or false) for
		// resources that are skipped or fail verification, and the later loops test for that
		// before using them.
		XmlLite[] pvModels = new XmlLite[resources.length];
		_unresolvedBoundCallsFromProcedure = new List[resources.length];
		_unresolvedBoundCallsFromProcedure2 = new List[resources.length];
		// Handed to every populate helper; each adds the containers it has handled, so a copy
		// member included by several selected sources gets its includes, blocks or relationships
		// only once per phase.
		HashSet processedSourceContainers = new HashSet();
		SourceContainer [] srcContainers = new SourceContainer[resources.length];
		// Per resource, the copy members listed in its verifier output, in output order, so
		// element n-1 holds the copy member whose srcid is n.
		CopyMemberContainer[][] copyMemberSourceContainers = new CopyMemberContainer[resources.length][];
		// True when the verifier output's ifdirectiveused attribute is YES; only such sources get
		// the second passes when they are also included by another selected source.
		boolean[] srcContainerUsesIFDirective = new boolean[resources.length];
		// build source containers for all the program sources
		IProject iSeriesProject = null;
		IFile iFile = null;
		for (int i = 0; i < resources.length; i++)
		{
			// reset
			iSeriesProject = null;
			// Both are reset per resource so a project or file found for the previous resource is
			// not reused for this one.
			iFile = null;
			// make sure not cancelled
			isCancelled(monitor);
			
			// we could get various flavors of collector resources - we will register dependencies
			// for all of them the same - generically.  a small amount of functing might
			// be performed based on what kind of type it is.
			if (resources[i] instanceof SourceContainerResource)
			{
				// Only resources that the associations helper classifies as ILE RPG are collected;
				// others leave their slots null and every later phase skips them.
				if (ISeriesParserAssociationsHelper.isTypeILERPG(resources[i].getType()))
				{
					// Local files, IFS files and editor views with other location types keep the
					// FILE container type.
					String srcContainerType = "FILE";
					if (resources[i] instanceof I5OSMemberResource)
					{
						srcContainerType = "MEMBER";
						iFile = ((I5OSMemberResource)resources[i]).getIFile();
					}
					else if (resources[i] instanceof ISeriesProjectMemberResource)
					{
						srcContainerType = "PROJECT-MEMBER";
						iFile = ((ISeriesProjectMemberResource)resources[i]).getIFile();
						// The project is recorded only for project members, so that their copy
						// members are searched for in the same project first.
						iSeriesProject = iFile.getProject();
					}
					else if (resources[i] instanceof LocalFileResource)
						iFile = ((LocalFileResource)resources[i]).getIFile();
					else if (resources[i] instanceof IFSSourceFileResource)
						iFile = ((IFSSourceFileResource)resources[i]).getIFile();
					else if (resources[i] instanceof LPEXEditorResource)
					{
						// An open editor view is preferred over the file on disk. The file is
						// taken from the view's RPG parser when it has one; otherwise it stays
						// null, and doVerification then logs an error and returns null.
						LpexView lpexView = ((LPEXEditorResource)resources[i]).getLPEXView();
						LpexParser parser = lpexView.parser();
						if (parser instanceof ISeriesEditorRPGILEParser)
							iFile = ((ISeriesEditorRPGILEParser)parser).getIFile();
						
						int locationType = ((LPEXEditorResource)resources[i]).getLocationType();
						// Location type 0 is treated as a library member and 1 as a project
						// member; any other value keeps FILE.
						if (locationType == 0)
							srcContainerType = "MEMBER";
						else if (locationType == 1){
							srcContainerType = "PROJECT-MEMBER";
							iSeriesProject = iFile.getProject();
						}
					}
					else
						// if we can't get the file part of the iFile - just return
						return logMessages;
					// register for sub-tasks
					if (monitor != null)
						monitor.subTask(resources[i].getAbsolutePath());
					// create the source container itself
					srcContainers[i] = _mainModel.createSourceContainer(_appModel, resources[i].getName(), srcContainerType, "RPG", resources[i].getLocation());
					// The container is created, typed and added to the model's artifacts before
					// verification, so it stays in the model even when verification fails and only
					// a log message is added.
					srcContainers[i].setSourceType(resources[i].getType());
					srcContainers[i].setVersion(resources[i].getVersion());
					_appModel.getArtifacts().add(srcContainers[i]);
					
					// perform the prepare verifier call to populate callable blocks for
					// this source container
					pvModels[i] = doVerification(iFile, resources[i]);
					// A null model means verification or loading the XML failed. Copy members and
					// IF-directive use are then not recorded, and all later phases skip this
					// index.
					if (pvModels[i] == null)
						logMessages.add(ISeriesModelActivator.getPluginMessage("IAMC1002").makeSubstitution(srcContainers[i].getName()));
					else {
						// populate copy member source containers
						copyMemberSourceContainers[i] = populateCopyMemberSourceContainers(pvModels[i], srcContainers[i], CollectorHelper.getISeriesConnection(resources[i]), processedSourceContainers, iSeriesProject);
						srcContainerUsesIFDirective[i] = usesIFDirective(pvModels[i]);
					}
					// Progress advances one unit per RPG resource, whether verification succeeded
					// or not.
					if (monitor != null)
						monitor.worked(1);
				}
			}
		
		}
				
		// populate callable blocks first - all relationships are populated afterwards
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: done verifying and populating source containers");
		// Cleared because the copy-member step filled it. The callable-block phase must start with
		// nothing marked so that the first source including a shared copy member can add that
		// member's blocks.
		processedSourceContainers.clear(); //reset
		for (int i =0; i < resources.length; i++){
			// make sure not cancelled
			isCancelled(monitor);
			// First pass: only sources whose container is not flagged external, meaning the
			// copy-member step did not mark them as included by another source.
			if (srcContainers[i] != null && !srcContainers[i].isExternal() && pvModels[i] != null)
				populateCallableBocks(pvModels[i], srcContainers, copyMemberSourceContainers[i], srcContainers[i], processedSourceContainers);
		}
		
		// Second pass: selected sources that another selected source also includes, and so are
		// flagged external, get their own blocks populated here, but only when their verifier
		// output reports IF directive use.
		for (int i =0; i < resources.length; i++){
			// make sure not cancelled
			isCancelled(monitor);
			// srcContainers[i] != null && srcContainers[i].isExternal() protection is required since user can select several source containers anc share copy members
			if (srcContainers[i] != null && srcContainers[i].isExternal() && pvModels[i] != null && srcContainerUsesIFDirective[i]) {
				processedSourceContainers.remove(srcContainers[i]);  //remove so that subs will process again
				populateCallableBocks(pvModels[i], srcContainers, copyMemberSourceContainers[i], srcContainers[i], processedSourceContainers);
			}
		}
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: done populating callable blocks");
		
		//Now populate relationships. All Relationships must be populated after all callable blocks are already in place
		processedSourceContainers.clear(); //reset
		// Relationships run only after every callable block exists, because findCallableBlock and
		// findSourceCallableBlock look blocks up in the containers' lists; the processed set is
		// cleared first so that this phase starts with nothing marked.
		for (int i =0; i < resources.length; i++){
			// make sure not cancelled
			isCancelled(monitor);
			if (srcContainers[i] != null && !srcContainers[i].isExternal() && pvModels[i] != null) {
				// A fresh list per resource collects bound calls whose target procedure is not
				// found in this source; populateFinal tries them again later.
				_unresolvedBoundCallsFromProcedure[i] = new java.util.ArrayList();
				populateRelationships(srcContainers,srcContainers[i], pvModels[i],copyMemberSourceContainers[i], processedSourceContainers, _unresolvedBoundCallsFromProcedure[i]);
			}
		}
		
		// Mirrors the second callable-block pass, so external selected sources that use the IF
		// directive get their relationships created under their own verifier output.
		for (int i =0; i < resources.length; i++){
			// make sure not cancelled
			isCancelled(monitor);
			// srcContainers[i] != null && srcContainers[i].isExternal() protection is required since user can select several source containers anc share copy members
			if (srcContainers[i] != null && srcContainers[i].isExternal() && pvModels[i] != null && srcContainerUsesIFDirective[i]) {
				// Second-pass unresolved calls go to a separate array so that populateFinal can
				// resolve them through the overloads taking an extra false argument.
				_unresolvedBoundCallsFromProcedure2[i] = new java.util.ArrayList();
				processedSourceContainers.remove(srcContainers[i]);  //remove so that subs will process again
				populateRelationships(srcContainers,srcContainers[i], pvModels[i],copyMemberSourceContainers[i], processedSourceContainers, _unresolvedBoundCallsFromProcedure2[i]);
			}
		}

		//clear the external flag of the selected source containers now that all relationships have been done
		for (int i =0; i < srcContainers.length; i++) {
			// Reset only after both relationship passes, because those passes read the external
			// flag to pick the selected sources and to set allowDuplicates.
			if (srcContainers[i] != null)
				srcContainers[i].setExternal(false);
		}
		
		// Runs for every index, including skipped ones; buildProgramCallList returns at once when
		// the verifier model is null.
		for (int i =0; i < resources.length; i++){
			buildProgramCallList(resources[i], srcContainers[i], pvModels[i],copyMemberSourceContainers[i], processedSourceContainers);
		}
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: done populating relationships");
		
		// Holds only user-facing messages: the verifier-unavailable message, or one IAMC1002
		// message for each source whose verification failed.
		return logMessages;
	}
	
	/**
	 * Runs the RPG verifier on one source and loads its XML parse output, logging and returning
	 * null on any failure. The iFile is required: it is set on the verifier and names the parse
	 * output file, even when an open editor view is what gets verified.
	 */
	private XmlLite doVerification(IFile iFile, CollectorResource resource) {
		
		// perform prepare verifier call on the open LPEX view or on the IFile
		VerifierRPGILE verifier = null;
		XmlLite xmlLite = null;
			
		// the iFile is the only thing we really rely on
		if (iFile == null)
		{
			ISeriesSystemPlugin.logError("RPGLECollector" +
				"  - no iFile specified for populateCallableBlocks");
				return null;
		}
			
		// what kind of resource was passed here?
		// this is done because we prefer to use an open LPEX view if one is present
		ISeriesConnection connection = CollectorHelper.getISeriesConnection(resource);
		if (resource instanceof LPEXEditorResource)
			verifier = new VerifierRPGILE(((LPEXEditorResource)resource).getLPEXView());
		else
			verifier = new VerifierRPGILE(iFile);
		// some properties need to be set on the prep verifier
		verifier.setISeriesConnection(connection);
		verifier.setIFile(iFile);
		verifier.doVerification(2);
			
		// load the paseFile as XmlLite Object
		URL xmlUrl = null;
		// The output path is derived from the same file, with the same argument passed to
		// doVerification; if no file exists there, the result is treated as a failed verification.
		IPath filePath = ISeriesEditorUtilities.getParseFilePath(iFile, 2);
		if (filePath.toFile().exists())
		{
			try
			{
				xmlUrl = filePath.toFile().toURL();
			}
			catch (MalformedURLException malformedURLException)
			{
				// Can't create URL - so we can't proceed
				ISeriesSystemPlugin.logError("RPGLECollector" +
					"  - xml file has malformed url " + filePath.toString(), malformedURLException);
				return null;
			}
				
			// parse the file
			xmlLite = new XmlLite();
			try
			{
				xmlLite.load(xmlUrl);
				// keep the file only when logging at a verbose level
				if (SystemPlugin.getDefault().getLogger().
						getDebugLevel() < 2)		
					filePath.toFile().delete();
			}
			catch	(XmlLiteException xmlLiteException)
			{
				// the prepare verifier output could not be loaded
				// we can't do anything but log it and get out
				ISeriesSystemPlugin.logError("RPGLECollector" +
					"  - xml file has exception during load", xmlLiteException);
				return null;
			}
		}
		else
		{
			ISeriesSystemPlugin.logError("RPGLECollector" +
				"  - xml file does not exist " + filePath.toString());
			return null;
		}
		
		return xmlLite;
	}
	
	/**
	 * Creates a source container for each copy member listed under copy_members, flags it external
	 * unless it is the source itself, and adds an includes relationship from the file that holds
	 * the copy directive. Returns an array aligned with the copy_members children, or null when
	 * copy_members or rpgleverifier is missing. Unless rpgleverifier is missing, the selected
	 * source and every created copy container are then marked processed.
	 */
	private CopyMemberContainer[] populateCopyMemberSourceContainers(XmlLite xmlLite, SourceContainer srcContainer, ISeriesConnection connection, HashSet processedSourceContainers, IProject iSeriesProject)
	{
		CopyMemberContainer[] copyMemberContainers = null;
		
		// get the copy members element
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier");
		if (elementTop == null)
		{
			return copyMemberContainers;
		}
		XmlLiteElement copyMemberNode = elementTop.getChildElement("copy_members");
		if (copyMemberNode != null) 
		{
			XmlLiteElement[] copyMembers = copyMemberNode.getChildElements();
			// Sized to all copy_members children, including types other than Native and IFS; those
			// leave null slots.
			copyMemberContainers = new CopyMemberContainer[copyMembers.length];
			for (int i = 0; i < copyMembers.length; i++)
			{
				String typeCopy = copyMembers[i].getAttribute("type").getValue();
				// directivelineno and directivesrcid give where the copy directive sits: its line,
				// and the srcid of the file containing it, with 0 meaning the selected source
				// itself.
				int lineno = Integer.parseInt(copyMembers[i].getAttribute("directivelineno").getValue());
				int srcId = Integer.parseInt(copyMembers[i].getAttribute("directivesrcid").getValue());
				String name = null;
				SourceContainer includesSrcContainer = null;
				if (typeCopy.equals("Native"))
				{
					// Native copy members are addressed by library, file and member. Each value is
					// trimmed and passed through unEscapeName, so only names wrapped in &quot;
					// change.
					name = unEscapeName(copyMembers[i].getAttribute("member").getValue().trim());
					String libraryName = unEscapeName(copyMembers[i].getAttribute("library").getValue().trim());
					String fileName = unEscapeName(copyMembers[i].getAttribute("file").getValue().trim());
					// Inside a project, the member is first looked up in the project and, if
					// found, becomes a project-member container; a lookup error is logged and
					// falls through to a library member.
					if (iSeriesProject != null)
					{
						IFile file = null;
						try 
						{
							file = ISeriesProjectUtil.findMemberInISeriesProject(iSeriesProject, libraryName, fileName, name, true);
						}
						catch (CoreException exc) 
						{
							ISeriesModelRuntimeProxy.getInstance().logError("RPGLECollector.populateCopyMemberSourceContainers - error finding member in iSeries Project", exc);
						}
						
						if (file != null)
						{
							ISeriesProjectMemberResource resource = new ISeriesProjectMemberResource(file, connection);
							includesSrcContainer = _mainModel.createSourceContainer(_appModel, resource.getName(), "PROJECT-MEMBER", "RPG", resource.getLocation());
						}
					}
					// The fallback location is built as LIB/FILE(MBR), for example
					// MYLIB/QRPGLESRC(UTIL).
					if (includesSrcContainer == null)
						includesSrcContainer = _mainModel.createSourceContainer(_appModel, name,  "MEMBER", "RPG", CollectorHelper.getRSEObjectLocation(connection, libraryName + '/' + fileName + '(' + name + ')'));
				}
				else if (typeCopy.equals("IFS"))
				{
					name = copyMembers[i].getAttribute("path").getValue().trim();
					// The container name is the path's last segment without its extension,
					// upper-cased: /src/util/date.rpgleinc gives DATE.
					String baseName = name.substring(name.lastIndexOf('/')+1);
					int index = baseName.lastIndexOf('.');
					if (index >= 0)
						baseName = baseName.substring(0, index);
					includesSrcContainer = _mainModel.createSourceContainer(_appModel, baseName.toUpperCase(),  "FILE", "RPG", CollectorHelper.getRSEIFSLocation(connection, name ));
				}
				// create includes relationship unless the including source was already processed
				if (includesSrcContainer != null)
				{
					// A copy member that resolves to the including container itself is not flagged
					// external.
					if (!includesSrcContainer.equals(srcContainer))
						includesSrcContainer.setExternal(true);
					// Slot i matches the ith copy_members child, which is what lets srcid n be
					// looked up as element n-1 elsewhere in the collector.
					copyMemberContainers[i] = new CopyMemberContainer();
					copyMemberContainers[i].sourceContainer = includesSrcContainer;
					copyMemberContainers[i].srcId = srcId;
					copyMemberContainers[i].lineno = lineno;
					SourceContainer source = srcContainer;
					// A nonzero srcid means the directive sits in another copy member, so the
					// includes relationship starts from that member. For example, directivesrcid 2
					// reads element 1, which must already hold a container.
					if (srcId != 0)
					{
						source = copyMemberContainers[srcId-1].sourceContainer;
					}
					
					// No includes relationship is added when the including file was already
					// handled for another selected source, so shared copy members don't get
					// repeated edges.
					if(!processedSourceContainers.contains(source))  {
						_mainModel.createIncludesRelationship(_appModel, source, includesSrcContainer, lineno, "includes");
					}
				}
			}
		}
		
		// mark source to not process if a copy
		processedSourceContainers.add(srcContainer);
		// mark each include source-container to not process if a copy
		for (int j = 0; copyMemberContainers != null && j < copyMemberContainers.length; j++)
		{
			// Null slots come from copy member types other than Native and IFS.
			if(copyMemberContainers[j] != null)
				 processedSourceContainers.add(copyMemberContainers[j].sourceContainer);
		}
		
		return copyMemberContainers;
	}
	
	/**
	 * Adds a subprocedure block spanning lineB to lineE, where lineE is -1 when the end lies in
	 * another file. With allowDuplicates, the block is built field by field and appended directly
	 * to the container's list. Otherwise, the factory overload that takes the container and the
	 * positions creates it. In both cases the exported flag is set afterwards.
	 */
	private RPGSubprocedure populateRPGSubprocedure(SourceContainer srcContainer, int lineB, int lineE, String nameProc, boolean exported, boolean allowDuplicates) {
		// populate subproc callable block
		RPGSubprocedure subprocedureBlock = null;
		if(allowDuplicates)  {
			subprocedureBlock = _iSeriesModel.createRPGSubprocedure();
			subprocedureBlock.setName(nameProc);
			subprocedureBlock.setStartPosition(lineB);
			subprocedureBlock.setEndPosition(lineE);
			subprocedureBlock.setType("PROCEDURE");
			subprocedureBlock.setSubtype("RPG");
			subprocedureBlock.setExported(exported);
			srcContainer.getCallableblocks().add(subprocedureBlock);
		}
		else {
			subprocedureBlock = _iSeriesModel.createRPGSubprocedure(srcContainer, nameProc, lineB, lineE, "PROCEDURE", "RPG");
			subprocedureBlock.setExported(exported);
		}
		return subprocedureBlock;
	}
	
	/**
	 * Same two paths as populateRPGSubprocedure, for a block typed SUBROUTINE; endline is -1 when
	 * the end lies in a different file from the start, and no exported flag is set.
	 */
	private RPGSubroutine populateRPGSubroutine(SourceContainer srcContainer, int line, String nameSubr, int endline, boolean allowDuplicates)  {
		RPGSubroutine subroutineBlock = null;
		if(allowDuplicates)  {
			subroutineBlock = _iSeriesModel.createRPGSubroutine();
			subroutineBlock.setName(nameSubr);
			subroutineBlock.setStartPosition(line);
			subroutineBlock.setEndPosition(endline);
			subroutineBlock.setType("SUBROUTINE");
			subroutineBlock.setSubtype("RPG");
			srcContainer.getCallableblocks().add(subroutineBlock);
		}
		else {
			subroutineBlock = _iSeriesModel.createRPGSubroutine(srcContainer, nameSubr, line, endline, "SUBROUTINE", "RPG");
		}
		return subroutineBlock;
	}
	
	/**
	 * Adds callable blocks from one source's verifier output: the subroutines of the main
	 * procedure, each subprocedure with its subroutines, and a synthetic main entry point when
	 * needed. A block goes into the container named by its begin srcid, and only if that container
	 * is one of the selected sources. Blocks placed in copy members are also appended to the
	 * matching CopyMemberContainer list, which later relationship lookups search. Returns its
	 * input model.
	 */
	private XmlLite populateCallableBocks(XmlLite xmlLite,	SourceContainer [] srcContainers, CopyMemberContainer[] copyMemberSourceContainers, SourceContainer srcContainer, HashSet processedSourceContainers)
	{	
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier");
		if (elementTop == null)
		{
			return xmlLite;
		}
		//Process the main procedure
		XmlLiteElement elementMainProc = elementTop.getChildElement("main_procedure");
		// Smallest begin line among blocks that start in the selected source itself (srcid 0), or
		// -1 until one is seen; it decides the range of the synthetic main entry point.
		int startLineNumTopMost = -1;  //keeps track of starting line num for top most rpg source
		CallableBlock block = null;
		if (elementMainProc != null) 
		{
			XmlLiteElement[] elementSubrs = elementMainProc.getChildElements("subr");
			
			int numofsubrs = elementSubrs.length;
			for(int i = 0; i < numofsubrs; ++i)  {
				int srcid = Integer.parseInt(elementSubrs[i].getAttribute("srcidbegsr").getValue());
				int endsrcid = Integer.parseInt(elementSubrs[i].getAttribute("srcidendsr").getValue());
				String nameSubr = elementSubrs[i].getAttribute("name").getValue();
				int line = Integer.parseInt(elementSubrs[i].getAttribute("linenobegsr").getValue());
				int endline = -1;
				// The end line is taken only when begin and end are in the same file; otherwise -1
				// is stored, which findSourceCallableBlock treats as an open end.
				if(srcid == endsrcid) {
					endline = Integer.parseInt(elementSubrs[i].getAttribute("linenoendsr").getValue());
				}
				SourceContainer source =  srcContainer;
				if(srcid != 0) {
					source =  copyMemberSourceContainers[srcid - 1].sourceContainer;
				}
				if(isUserSelectedSource(srcContainers, source))  {
					// Duplicates are allowed only when this source is not external and the target
					// container has not been processed yet; a copy member already populated for
					// another source goes through the factory path instead.
					RPGSubroutine subroutine = populateRPGSubroutine(source, line, nameSubr, endline, !srcContainer.isExternal() && !processedSourceContainers.contains(source));
					if(subroutine != null && srcid != 0)  {
						// Recording the block with its copy member lets references inside that
						// member be matched against that member's own blocks.
						copyMemberSourceContainers[srcid - 1].callableBlocks.add(subroutine);
					}
				}
				if(srcid == 0) {
					// Only blocks that physically start in the selected source count toward the
					// top-most line.
					if(startLineNumTopMost == -1 || line < startLineNumTopMost)  {	
						startLineNumTopMost = line;
					}
				}			
			}
		}		
		
		// Process the other procedures
		XmlLiteElement elementAllSubProcs = elementTop.getChildElement("sub_procedures");
		if (elementAllSubProcs != null) 
		{
			XmlLiteElement[] elementSubProcs = elementAllSubProcs.getChildElements("procedure");
			int numofsubprocs = elementSubProcs.length;
			XmlLiteElement [] elementSubrs;
			String nameProc;
			for(int i = 0; i < numofsubprocs; ++i)
			{
				//------------------------------------
				// process procedure
				// ------------------------------------
				nameProc = getProcedureName(elementSubProcs[i]);

				// make subprocedure
				int srcid = Integer.parseInt(elementSubProcs[i].getAttribute("srcidbegin").getValue());
				int endsrcid = Integer.parseInt(elementSubProcs[i].getAttribute("srcidend").getValue());
				int lineB = Integer.parseInt(elementSubProcs[i].getAttribute("linenoactualsrcbegin").getValue());
				int lineE = -1;
				if(srcid == endsrcid) {
					lineE = Integer.parseInt(elementSubProcs[i].getAttribute("linenoactualsrcend").getValue());
				}
				boolean exported = false;
				XmlLiteAttribute exportedElem = elementSubProcs[i].getAttribute("export");
				// Only the exact value yes marks the procedure exported; a missing attribute
				// leaves it false.
				if (exportedElem != null && exportedElem.getValue().equals("yes"))
					exported = true;
					
				SourceContainer source = srcContainer;
				if(srcid != 0) {
					source =  copyMemberSourceContainers[srcid - 1].sourceContainer;
				}
				if(isUserSelectedSource(srcContainers, source))  {
					RPGSubprocedure subprocedure = populateRPGSubprocedure(source, lineB, lineE, nameProc, exported, !srcContainer.isExternal() && !processedSourceContainers.contains(source));
					if(subprocedure != null && srcid != 0)  {
						copyMemberSourceContainers[srcid - 1].callableBlocks.add(subprocedure);
					}
				}
				if(srcid == 0) {
					if(startLineNumTopMost == -1 || lineB < startLineNumTopMost) {
						startLineNumTopMost = lineB;
					}
				}
				
				// ------------------------------------
				// process subroutines in sub-proc
				// ------------------------------------
				elementSubrs = elementSubProcs[i].getChildElements("subr");
				int numofsubrs = elementSubrs.length;
				for(int j = 0; j < numofsubrs; ++j) {
					srcid = Integer.parseInt(elementSubrs[j].getAttribute("srcidbegsr").getValue());
					endsrcid = Integer.parseInt(elementSubrs[j].getAttribute("srcidendsr").getValue());
					// A subroutine inside a procedure is named SUBR(PROC), for example
					// CALC(GETTOTAL), so that equal subroutine names in different procedures stay
					// distinct; populateRelationships looks them up in the same form.
					String nameSubr = elementSubrs[j].getAttribute("name").getValue() + '(' + nameProc + ')';
					int line = Integer.parseInt(elementSubrs[j].getAttribute("linenobegsr").getValue());
					int endline = -1;
					if(srcid == endsrcid) {
						endline = Integer.parseInt(elementSubrs[j].getAttribute("linenoendsr").getValue());
					}
					source = srcContainer;
					if(srcid != 0) {
						source =  copyMemberSourceContainers[srcid - 1].sourceContainer;
					}
					if(isUserSelectedSource(srcContainers, source))  {
						RPGSubroutine subroutine = populateRPGSubroutine(source, line, nameSubr, endline, !srcContainer.isExternal() && !processedSourceContainers.contains(source));
						if(subroutine != null && srcid != 0)  {						
							copyMemberSourceContainers[srcid - 1].callableBlocks.add(subroutine);
						}
					}				
				}
							
			}
		}
		
		// create our own main entry point if VP did not.
		// this is based on the start-pos of the top-most main entry - if more than 1 then
		// there must be something in the file above the first chunk of RPG
		if (elementMainProc != null && (startLineNumTopMost > 1 || startLineNumTopMost == -1))
		{
			RPGMainEntryPoint iSeriesMainEp = CollectorHelper.findRPGMainEntryPoint(srcContainer);
			if (iSeriesMainEp == null)
			{
				RPGMainEntryPoint entryPoint = _iSeriesModel.createRPGMainEntryPoint();
				entryPoint.setType("PROCEDURE");
				entryPoint.setSubtype("RPG");
				entryPoint.setExported(true);
				// check for callable name
				XmlLiteAttribute nameElem = elementMainProc.getAttribute("type");
				XmlLiteAttribute nameProcElem = null;
				String nameProc = "**UNDEF**";
				if(nameElem != null) {
					nameProcElem = elementMainProc.getAttribute("callee");
				}
				if(nameProcElem != null) {
					nameProc = nameProcElem.getValueUnEscaped();				
					entryPoint.setName(nameProc);
				}
				else {
				// call it the program name
					entryPoint.setName(srcContainer.getName());
				}
				entryPoint.setStartPosition(1);
				if (startLineNumTopMost > 1)
					entryPoint.setEndPosition(startLineNumTopMost-1);
				else
					entryPoint.setEndPosition(-1);
				srcContainer.getCallableblocks().add(entryPoint);
			}
		}
		// mark source to not process if a copy
		processedSourceContainers.add(srcContainer);
		// mark each include source-container to not process if a copy
		for (int j = 0; copyMemberSourceContainers != null && j < copyMemberSourceContainers.length; j++)
		{	
			// Marking happens after all of this source's blocks are added, so a later source in
			// the same pass that includes these members uses the factory path rather than
			// appending directly.
			if(copyMemberSourceContainers[j] != null)			
				processedSourceContainers.add(copyMemberSourceContainers[j].sourceContainer);
		}

		return xmlLite;
	}
	
	/**
	 * Returns the callee attribute unescaped, with one leading and one trailing single quote
	 * removed, so 'GETTOTAL' becomes GETTOTAL. Without callee it returns the raw name attribute,
	 * or **UNDEF** if neither exists. Both block creation and relationship lookup use it, so names
	 * match.
	 */
	private String getProcedureName(XmlLiteElement element) {
		String nameProc = "**UNDEF**";
		XmlLiteAttribute calleeElem = element.getAttribute("callee");
		if(calleeElem != null) {
			nameProc = calleeElem.getValueUnEscaped();
			StringBuffer buffer = new StringBuffer(nameProc);
			if (buffer.charAt(0) == '\'')
				buffer.deleteCharAt(0);
			if (buffer.charAt(buffer.length()-1) == '\'')
				buffer.deleteCharAt(buffer.length()-1);	
			nameProc = buffer.toString();			
		}
		
		else {
			// fall back to the name attribute
			calleeElem = element.getAttribute("name");
			if(calleeElem != null) {
				nameProc = calleeElem.getValue();			
			}
		}
		return nameProc;
	}

	/**
	 * Creates invokes relationships for one source from the references in its verifier output: to
	 * main-procedure subroutines, to subroutines inside subprocedures, and to bound procedures.
	 * Each XREF_REF reference gives the srcid and line of a call. The calling block is the
	 * innermost block containing that line, searched in the selected source for srcid 0 and in the
	 * copy member's own block list otherwise. Bound calls whose target is not found are queued in
	 * unresolvedBoundCalls.
	 */
	private void populateRelationships(SourceContainer [] srcContainers, SourceContainer container, XmlLite xmlLite, CopyMemberContainer[] copyMemberSourceContainers, HashSet processedSourceContainers, List unresolvedBoundCalls)
	{
		
		// Maps each subprocedure name to the srcid where it begins, so a bound call can find the
		// container that defines its target. It is filled while walking sub_procedures, which this
		// method handles before bound_procedures.
		Hashtable subProcsSrcIdsTable = new Hashtable();
		
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier");
		if (elementTop == null)
		{
			return;
		}
		//Process the main procedure
		XmlLiteElement elementMainProc = elementTop.getChildElement("main_procedure");
		if (elementMainProc != null)
		{
			XmlLiteElement [] elementSubrs = elementMainProc.getChildElements("subr");
			
			int numofsubrs = elementSubrs.length;
			for(int i = 0; i < numofsubrs; ++i)
			{
				// srcidbegsr picks the container holding the target subroutine: 0 for this source,
				// n for copy member element n-1.
				int iTargetId = Integer.parseInt(elementSubrs[i].getAttribute("srcidbegsr").getValue());
				String nameSubr = elementSubrs[i].getAttribute("name").getValue();
				//see if references
				XmlLiteElement [] elementRef = elementSubrs[i].getChildElements("references");
				//only process if references present
				if (elementRef.length > 1 || nameSubr.equals("*INZSR") || nameSubr.equals("*PSSR"))
				{
					// Subroutines with fewer than two references elements are skipped unless they
					// are *INZSR or *PSSR, which still get the implicit edge from the main entry
					// point below.
					CallableBlock targetBlock = null;
					List callableBlocks = null;
					SourceContainer targetContainer = container;
					if(iTargetId != 0)
					{
						targetContainer = copyMemberSourceContainers[iTargetId-1].sourceContainer;
					}
					callableBlocks = targetContainer.getCallableblocks();
					// The target must already exist as a block from the callable-block phase; if
					// it doesn't, all of its references are skipped.
					targetBlock = findCallableBlock(nameSubr, callableBlocks);
					
					if(targetBlock != null)
					{
						for (int j = 0; j < elementRef.length; j++)
						{
							XmlLiteAttribute refType = elementRef[j].getAttribute("reftype");
							String refTypeValue = refType.getValue();
							// Only XREF_REF references create relationships; every other reftype
							// is ignored.
							if (refTypeValue.equalsIgnoreCase("XREF_REF"))
							{
								XmlLiteAttribute srcId = elementRef[j].getAttribute("srcid");
								XmlLiteAttribute refLine = elementRef[j].getAttribute("refline");
								if (srcId != null && refLine != null)
								{
									int iSrcId = Integer.parseInt(srcId.getValue());
									int line = 0;
									callableBlocks = null;
									// Skipped when both the calling and the target container were
									// already processed, so a source handled earlier in this phase
									// doesn't give the same edge again.
									if (iSrcId == 0 && !(processedSourceContainers.contains(container) && 
										processedSourceContainers.contains(targetContainer)))
									{
										callableBlocks = container.getCallableblocks();
										// For srcid 0, refline is a line in this source and is
										// used directly.
										line = Integer.parseInt(refLine.getValue());
										findSourceAndPopulateRelationship(targetBlock, callableBlocks,line, !container.isExternal());
									}
									else if (copyMemberSourceContainers[iSrcId-1] != null && !(processedSourceContainers.contains(copyMemberSourceContainers[iSrcId-1].sourceContainer) && 
														processedSourceContainers.contains(targetContainer)))
									{
										// For a copy member, reflineactualsrc gives the line
										// inside that member; the reference is dropped if that
										// attribute is missing.
										XmlLiteAttribute reflineActualSrc = elementRef[j].getAttribute("reflineactualsrc");
										if (reflineActualSrc != null)
										{
											line = Integer.parseInt(reflineActualSrc.getValue());
											//Dynamic buffer containing list of callable blocks under this copy member source
											callableBlocks = copyMemberSourceContainers[iSrcId-1].callableBlocks;
											findCopyMemberSourceAndPopulateRelationship(srcContainers, container,  copyMemberSourceContainers, targetBlock, callableBlocks,iSrcId, line);
										}
									}
								}
							}
						}
						// *INZSR and *PSSR get an implicit invokes edge from the main entry point,
						// if one exists, recorded at the entry point's start line.
						if (nameSubr.equals("*INZSR") || nameSubr.equals("*PSSR")){
							RPGMainEntryPoint mep = CollectorHelper.findRPGMainEntryPoint(container);
							if (mep != null)
								CollectorHelper.createInvokesRelationShip(_mainModel, _appModel, mep, targetBlock, mep.getStartPosition(), "invokes", "implicit");
						}
					}
				}
			}
		}
		//Process the other procedures
		XmlLiteElement elementAllSubProcs = elementTop.getChildElement("sub_procedures");
		if (elementAllSubProcs != null)
		{
			XmlLiteElement [] elementSubProcs = elementAllSubProcs.getChildElements("procedure");
			int numofsubprocs = elementSubProcs.length;
			XmlLiteElement [] elementSubrs;
			XmlLiteElement [] elementRef = null;
			for(int i = 0; i < numofsubprocs; ++i)
			{
				//------------------------------------
				// process procedure
				// ------------------------------------
				int iTargetId = Integer.parseInt(elementSubProcs[i].getAttribute("srcidbegin").getValue());
				// The subprocedure name and its begin srcid are stored for bound-call mapping;
				// iTargetId is then reused for each subroutine's own begin srcid.
				String nameProc = getProcedureName(elementSubProcs[i]);

				//store to use for bound procedure mapping
				subProcsSrcIdsTable.put((String)nameProc, new Integer(iTargetId));
				
				elementSubrs = elementSubProcs[i].getChildElements("subr");
				int numofsubrs = elementSubrs.length;
				for(int m = 0; m < numofsubrs; ++m) {
					iTargetId = Integer.parseInt(elementSubrs[m].getAttribute("srcidbegsr").getValue());
					String nameSubr = elementSubrs[m].getAttribute("name").getValue();
					//see if references
					elementRef = elementSubrs[m].getChildElements("references");
					//only process if references present
					if (elementRef.length > 1)
					{
						// Unlike the main procedure's subroutines, no name is exempted here from
						// the two-references requirement.
						CallableBlock targetBlock = null;
						List callableBlocks = null;
						SourceContainer targetContainer = container;
						if(iTargetId != 0)
						{
							targetContainer = copyMemberSourceContainers[iTargetId-1].sourceContainer;
						}
						callableBlocks = targetContainer.getCallableblocks();
						// Looked up as SUBR(PROC), the form used when populateCallableBocks named
						// these blocks.
						targetBlock = findCallableBlock(nameSubr + '(' + nameProc + ')', callableBlocks);
						
						if(targetBlock != null)
						{
							for (int j = 0; j < elementRef.length; j++)
							{
								String refTypeValue = elementRef[j].getAttribute("reftype").getValue();
								if (refTypeValue.equalsIgnoreCase("XREF_REF"))
								{
									XmlLiteAttribute srcId = elementRef[j].getAttribute("srcid");
									XmlLiteAttribute refLine = elementRef[j].getAttribute("refline");
									if (srcId != null && refLine != null)
									{
										int iSrcId = Integer.parseInt(srcId.getValue());
										int line = 0;
										callableBlocks = null;
										if (iSrcId == 0 && !(processedSourceContainers.contains(container) && 
											processedSourceContainers.contains(targetContainer)))
										{
											callableBlocks = container.getCallableblocks();
											line = Integer.parseInt(refLine.getValue());
											findSourceAndPopulateRelationship(targetBlock, callableBlocks, line, !container.isExternal());
										}
										else if (copyMemberSourceContainers[iSrcId-1] != null &&
														!(processedSourceContainers.contains(copyMemberSourceContainers[iSrcId-1].sourceContainer) && 
														processedSourceContainers.contains(targetContainer)))
										{
											XmlLiteAttribute reflineActualSrc = elementRef[j].getAttribute("reflineactualsrc");
											if (reflineActualSrc != null)
											{
												line = Integer.parseInt(reflineActualSrc.getValue());
												//Dynamic buffer containing list of callable blocks under this copy member source
												callableBlocks = copyMemberSourceContainers[iSrcId-1].callableBlocks;
												findCopyMemberSourceAndPopulateRelationship(srcContainers, container, copyMemberSourceContainers, targetBlock, callableBlocks, iSrcId, line);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		//Process bound procedures
		XmlLiteElement elementBoundProcs = elementTop.getChildElement("bound_procedures");
		if (elementBoundProcs != null)
		{
			XmlLiteElement [] elementSubProcs = elementBoundProcs.getChildElements("procedure");
			int numofsubprocs = elementSubProcs.length;
			XmlLiteElement [] elementRef;
			for(int i = 0; i < numofsubprocs; ++i) {
				XmlLiteAttribute calleeElem = elementSubProcs[i].getAttribute("callee");
				//get targetId from procedures
				int iTargetId = 0;
				String nameProc = "**UNDEF**";
				// nameProcOrg keeps the **UNDEF** placeholder unless the callee is wrapped in
				// single quotes, in which case it holds the unquoted name; only then can the call
				// be queued as unresolved below.
				String nameProcOrg = nameProc;
				if(calleeElem != null) {
					nameProc = calleeElem.getValueUnEscaped();
					//need to reprocess as the bound procedure nodes maybe embedded in a single quotation mark
					if (nameProc.charAt(0) == '\'' && nameProc.charAt(nameProc.length()-1) == '\'')
						nameProcOrg = nameProc.substring(1, nameProc.length()-1);
					// The name is looked up as given first; if that fails and it is quoted, the
					// quotes are stripped and it is looked up again. A name not in the table keeps
					// target id 0, so the target is sought among this source's own blocks.
					if (subProcsSrcIdsTable.containsKey(nameProc)){
						iTargetId = ((Integer)subProcsSrcIdsTable.get(nameProc)).intValue();
					}
					//special handling may be needed if not found previously
					else if (nameProc.charAt(0) == '\'' && nameProc.charAt(nameProc.length()-1) == '\''){
						nameProc = nameProc.substring(1, nameProc.length()-1);
						if (subProcsSrcIdsTable.containsKey(nameProc))
							iTargetId = ((Integer)subProcsSrcIdsTable.get(nameProc)).intValue();
					}

				}
				elementRef = elementSubProcs[i].getChildElements("references");
				
				CallableBlock targetBlock = null;
				List callableBlocks = null;
				SourceContainer targetContainer = container;
				if(iTargetId != 0)
				{
					targetContainer = copyMemberSourceContainers[iTargetId-1].sourceContainer;
				}
				callableBlocks = targetContainer.getCallableblocks();
				// targetBlock stays null for procedures not defined in this source or its copy
				// members; their references are still scanned so that the calling blocks can be
				// queued.
				targetBlock = findCallableBlock(nameProc, callableBlocks);
					
				for (int j = 0; j < elementRef.length; j++)
				{
					XmlLiteAttribute refType = elementRef[j].getAttribute("reftype");
					String refTypeValue = refType.getValue();
					if (refTypeValue.equalsIgnoreCase("XREF_REF"))
					{
						XmlLiteAttribute srcId = elementRef[j].getAttribute("srcid");
						XmlLiteAttribute refLine = elementRef[j].getAttribute("refline");
						if (srcId != null && refLine != null)
						{
							int iSrcId = Integer.parseInt(srcId.getValue());
							int line = 0;
							callableBlocks = null;
							if (iSrcId == 0 && !(processedSourceContainers.contains(container) && 
								processedSourceContainers.contains(targetContainer)))
							{
								callableBlocks = container.getCallableblocks();
								line = Integer.parseInt(refLine.getValue());
								if(targetBlock != null) {
									findSourceAndPopulateRelationship(targetBlock, callableBlocks, line, !container.isExternal());
								}
							}
							else if (copyMemberSourceContainers[iSrcId-1] != null && 
												!(processedSourceContainers.contains(copyMemberSourceContainers[iSrcId-1].sourceContainer) && 
												processedSourceContainers.contains(targetContainer)))
							{
								XmlLiteAttribute reflineActualSrc = elementRef[j].getAttribute("reflineactualsrc");
								if (reflineActualSrc != null)
								{
									line = Integer.parseInt(reflineActualSrc.getValue());
									//Dynamic buffer containing list of callable blocks under this copy member source
									callableBlocks = copyMemberSourceContainers[iSrcId-1].callableBlocks;
									if(targetBlock != null) {
										findCopyMemberSourceAndPopulateRelationship(srcContainers, container, copyMemberSourceContainers, targetBlock, callableBlocks, iSrcId, line);
									}
								}
							}
							// A reference whose target isn't in the model is recorded with its
							// calling block and line, so populateFinal can resolve it against
							// binary artifacts or other source containers.
							if (targetBlock == null && !nameProcOrg.equals("**UNDEF**")){
								//track unresolved source for possible create relationship again at end
								CallableBlock source = findSourceCallableBlock(callableBlocks, line);
								if (source != null){
									unresolvedBoundCalls.add(new BoundCallableBlockCallInfo (nameProcOrg, line, source));
								}
							}
						}
					}
				}
				
				
			}
		}
		processedSourceContainers.add(container);  //this gets passed down though subsequent calls for members & files so we don't process twice
		for (int j = 0; copyMemberSourceContainers != null && j < copyMemberSourceContainers.length; j++)
		{	
			if(copyMemberSourceContainers[j] != null)			
				processedSourceContainers.add(copyMemberSourceContainers[j].sourceContainer);
		}
		
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: finished populating relationships for " + container.getLocation());
		
	}

	private void findCopyMemberSourceAndPopulateRelationship(SourceContainer [] srcContainers, SourceContainer container,
											CopyMemberContainer[] copyMemberSourceContainers,	
											CallableBlock targetBlock, List callableBlocks, int iSrcId, int line)
	{
		boolean populated = false;
		
		//Initialize to copies of parameters
		int currentSrcId = iSrcId;
		int currentStartLine = line;
		
		//Try to populate relationship until source match or until we reached the main source
		while (!populated && currentSrcId != -1)
		{
			//Populate relationship based on source beeing searched
			populated = findSourceAndPopulateRelationship(targetBlock, callableBlocks,  currentStartLine, !container.isExternal());
			if (!populated)
			{
				//If at main source, we are done!
				if(currentSrcId == 0)
				{
					currentSrcId = -1;
				}
				else 
				{
					//If user did not select the copy member, done!
					CopyMemberContainer copyMemberContainer = copyMemberSourceContainers[currentSrcId-1];
					// The walk stops at a copy member that is not a selected source, leaving the
					// reference unlinked.
					if (!isUserSelectedSource(srcContainers, copyMemberContainer.sourceContainer))
						break;
					//Move outwards
					currentStartLine = copyMemberContainer.lineno;
					// lineno and srcId record where this member's copy directive sits, which is
					// the next place to search.
					currentSrcId = copyMemberContainer.srcId;
					if(currentSrcId == 0)
					{
						callableBlocks = container.getCallableblocks();
					}
					else
					{
						callableBlocks = copyMemberSourceContainers[currentSrcId-1].callableBlocks;
					}
				}
			}
		}
	}
	
	/**
	 * Finds the block containing a line inside a copy member, using the same outward walk as
	 * findCopyMemberSourceAndPopulateRelationship but without creating a relationship. It returns
	 * null at once if the starting member, or any including copy member reached, is flagged
	 * external, and also when the walk passes srcid 0 without a match.
	 */
	private CallableBlock findCopyMemberSourceCallableBlock(SourceContainer container, 
											CopyMemberContainer[] copyMemberSourceContainers,	
											int srcId, int line)
	{
		
		// If at an external member, no source callable block!
		if (copyMemberSourceContainers[srcId-1].sourceContainer.isExternal())
			return null;
			
		CallableBlock block = null;
		//Initialize to copies of parameters
		int currentSrcId = srcId;
		int currentStartLine = line;
		// The member's own list holds only the blocks added for it by populateCallableBocks while
		// processing the current source.
		List callableBlocks = copyMemberSourceContainers[srcId-1].callableBlocks;
				
		//Search for the source block until found or until we reached the main source
		while (block == null && currentSrcId != -1)
		{
			//Look up the block in the source beeing searched
			if (callableBlocks != null && currentStartLine != 0)
				block = findSourceCallableBlock(callableBlocks, currentStartLine);
			if (block == null)
			{
				//If at main source, we are done!
				if(currentSrcId == 0)
				{
					currentSrcId = -1;
				}
				else 
				{
					//Set to current include's, include
					CopyMemberContainer copyMemberContainer = copyMemberSourceContainers[currentSrcId-1];
					currentStartLine = copyMemberContainer.lineno;
					currentSrcId = copyMemberContainer.srcId;
					if(currentSrcId == 0)
					{
						callableBlocks = container.getCallableblocks();
					}
					else
					{
						// If at an external member, no callable block info!
						if (copyMemberSourceContainers[currentSrcId-1].sourceContainer.isExternal())
							return null;
						callableBlocks = copyMemberSourceContainers[currentSrcId-1].callableBlocks;
					}
				}
			}
		}
		
		return block;
	}
	
	/**
	 * Returns the first block whose full name equals the given name ignoring case, or null for a
	 * null list or no match, so a subroutine inside a procedure is found only under its SUBR(PROC)
	 * name.
	 */
	private CallableBlock findCallableBlock (String name, java.util.List callableBlocks)
	{
		CallableBlock targetBlock = null;
		if (callableBlocks != null){
			for (int k= 0; targetBlock == null && k < callableBlocks.size();k++)
			{
				CallableBlock currentBlock = (CallableBlock) callableBlocks.get(k);
				if (currentBlock.getName().equalsIgnoreCase(name))
				{
					targetBlock = currentBlock;
				}
			}
		}
		return targetBlock;
		
	}
	
	//Return true if a source was found
	private boolean findSourceAndPopulateRelationship (CallableBlock targetBlock, java.util.List callableBlocks, int line, boolean allowDuplicates)
	{
		if (callableBlocks != null && line != 0){
			CallableBlock sourceBlock = findSourceCallableBlock(callableBlocks, line);
			if (sourceBlock != null)
			{
				// The call line is stored on the relationship, and allowDuplicates is passed
				// through; callers pass true only when the calling container is not external.
				CollectorHelper.createInvokesRelationShip(_mainModel, _appModel, sourceBlock, targetBlock, line, "invokes", "invokes", allowDuplicates);
				return true;
			}
		}
			
		return false;
	}
	
	// returns deepest fit in case of nested callable blocks
	private CallableBlock findSourceCallableBlock (java.util.List callableBlocks, int line){
		CallableBlock sourceBlock = null;

		for (int k= 0; k < callableBlocks.size();k++)
		{
			CallableBlock currentBlock = (CallableBlock) callableBlocks.get(k);

			if (line >= currentBlock.getStartPosition() && (line < currentBlock.getEndPosition() || currentBlock.getEndPosition() == -1))
			{
				//First blocks found automatically needs to be set, then we just need to look at the deepest block (closest start position)
				if (sourceBlock == null)
					sourceBlock = currentBlock;
				else {
					// The comparison is strict, so on a tie the block earlier in the list is kept.
					if (line - currentBlock.getStartPosition() < line - sourceBlock.getStartPosition())
						sourceBlock = currentBlock;
				}
			}

		}
		return sourceBlock;
	}
	
	/**
	 * Turns each called_programs/program entry of type program into one ProgramCallEntry per
	 * XREF_REF reference. Each entry carries the program name, the binary location for its
	 * library, the calling line, path qualification and the calling block, and is handed to
	 * addProgramCall. Entries without a calling block are dropped. populateFinal later writes the
	 * collected calls into the model through populateProgramCalls.
	 */
	private void buildProgramCallList(CollectorResource rsrc, SourceContainer sourceContainer, XmlLite pvModel,
			CopyMemberContainer[] copyMemberSourceContainers, HashSet processedSourceContainers)
	{
		if (pvModel == null){
			return;
		}
		XmlLiteElement elementTop = pvModel.getChildElement("rpgleverifier");
		if (elementTop == null){
				return;
		}
		
		XmlLiteElement programCallList = elementTop.getChildElement("called_programs");
		if (programCallList == null){
			return;
		}
		XmlLiteElement [] programCalls = programCallList.getChildElements("program");
		if (programCalls == null){
			return;
		}
		StringBuffer nameBuffer;
		for (int c=0; c < programCalls.length; c++){
			XmlLiteAttribute type = programCalls[c].getAttribute("type");
			if (type != null && "program".equals(type.getValue())){
				
				// extract name and library
				String name = programCalls[c].getAttribute("callee").getValueUnEscaped();
				String library = null;
				boolean pathQualified = true;
				ISeriesConnection connection = CollectorHelper.getISeriesConnection(rsrc);
				
				//***************************************************
				//format fields
				//***************************************************
				XmlLiteAttribute isCalleeVariable = programCalls[c].getAttribute("calleeIsVariable");
				// A callee held in a variable is shown as <NAME>, or as <NAME(SCOPE)> for a
				// non-global scope: variable PGMNAME in scope GETDATA gives <PGMNAME(GETDATA)>.
				// Its library is the empty string and it stays path qualified.
				if (isCalleeVariable != null && !(isCalleeVariable.getValue().equals("false"))) {
					nameBuffer = new StringBuffer(name);
					XmlLiteAttribute variableScope = programCalls[c].getAttribute("variableScope");
					if (variableScope != null && !(variableScope.getValue().equals("global"))){
						nameBuffer.append('(');
						nameBuffer.append(variableScope.getValue());
						nameBuffer.append(')');
					}
					nameBuffer.insert(0,'<');
					nameBuffer.append('>');
					name = nameBuffer.toString();
					library = "";
				}
				else {
						// A literal callee loses its enclosing single quotes and is split at the
						// first slash: 'MYLIB/MYPGM' yields library MYLIB and name MYPGM, which
						// formatObjectName then formats.
						nameBuffer = new StringBuffer(name);
						if (name.charAt(0) == '\'')
							nameBuffer.deleteCharAt(0);
						if (nameBuffer.charAt(nameBuffer.length()-1) == '\'')
							nameBuffer.deleteCharAt(nameBuffer.length()-1);
						int libraryPos = nameBuffer.indexOf("/");
						if (libraryPos > -1){
							library = nameBuffer.substring(0,libraryPos);
							nameBuffer.delete(0,libraryPos+1);
						}
						name = formatObjectName(nameBuffer.toString());
						// Without an explicit library, or with *LIBL, the call is marked not path
						// qualified, and the library is resolved for the *PGM object over the
						// resource's connection.
						if (library == null || library.equalsIgnoreCase("*LIBL")){
							pathQualified = false;
							library = resolveLibraryName(connection,name,"*PGM");
						}
				}
				// find references
				
				XmlLiteElement[] references = programCalls[c].getChildElements("references");
				if (references != null)
				{
					for (int r = 0; r < references.length; r++)
					{
						// Reset for every reference; duplicates end up allowed only for a
						// copy-member reference whose calling block lies in the selected source
						// itself.
						boolean allowDuplicates = false;
						type = references[r].getAttribute("reftype");
						if (type != null && "XREF_REF".equals(type.getValue())){
							// ignore definition references
							ProgramCallEntry pgmCall = new ProgramCallEntry();
							pgmCall.setName(name);
							pgmCall.setLocation(CollectorHelper.getRSEBinaryLocation(connection,library));
							pgmCall.setLineno(Integer.parseInt(references[r].getAttribute("refline").getValue()));
							pgmCall.setQualifiedPath(pathQualified);
							// check if in copy member
							int srcid = Integer.parseInt(references[r].getAttribute("srcid").getValue());
							// For srcid 0, refline already belongs to the selected source, so the
							// calling block is searched for directly and duplicates stay
							// disallowed.
							if (srcid == 0){
								pgmCall.setSource(findSourceCallableBlock(sourceContainer.getCallableblocks(), pgmCall.getLineno()));
								// allowDuplicates set to false
							}
							else {
								if(copyMemberSourceContainers[srcid-1] != null)  {
									XmlLiteAttribute reflineActualSrc = references[r].getAttribute("reflineactualsrc");
									if (reflineActualSrc != null)
									{
										// For a copy member, the calling block comes from the
										// outward walk. When that block lies in another container,
										// the entry's line is switched to the line inside the
										// member; otherwise refline is kept.
										int srcLine = Integer.parseInt(reflineActualSrc.getValue());
										CallableBlock source = findCopyMemberSourceCallableBlock(sourceContainer, 
																copyMemberSourceContainers, srcid,srcLine);
										pgmCall.setSource(source);
										if (source != null && source.getSourceContainer() != sourceContainer)
											pgmCall.setLineno(srcLine);
										else
											allowDuplicates = true;
									}
								}
							}
							if (pgmCall.getSource() != null)
							{
								addProgramCall(pgmCall, allowDuplicates);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Resolves each queued bound call, trying binary artifacts first and then source containers.
	 * The second-pass queue goes through the overloads that take an extra false argument. It then
	 * populates the collected program calls, drops both queues, restores sign-on prompts and
	 * returns null instead of log messages. It reads the queues that populate filled, so it relies
	 * on populate having run first on this instance.
	 */
	public java.util.List populateFinal(ApplicationModel applicationModel, CollectorResource[] resources, IProgressMonitor monitor)
			throws InterruptedException
	{
		BoundCallableBlockCallInfo boundCall;
		boolean callResolved = false;
		
		for (int i = 0; i < _unresolvedBoundCallsFromProcedure.length; i++)
		{
			// make sure not cancelled
			isCancelled(monitor);
			if (_unresolvedBoundCallsFromProcedure[i] != null && _unresolvedBoundCallsFromProcedure[i].size() > 0)
			{
				for (int j = 0; j < _unresolvedBoundCallsFromProcedure[i].size(); j++)
				{
					boundCall = (BoundCallableBlockCallInfo)_unresolvedBoundCallsFromProcedure[i].get(j);
					// try binaries first, then source containers
					callResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel, _appModel, boundCall.getBoundCallableBlockName(), boundCall.getInvokingCallableBlock(), boundCall.getInvokingElement(), boundCall.getInvokingCallableBlock().getSourceContainer().getLocation());
					if (!callResolved)
						CollectorHelper.resolveRelationshipInSourceContainers(_mainModel, _appModel, boundCall.getBoundCallableBlockName(), boundCall.getInvokingCallableBlock(), boundCall.getInvokingElement(), boundCall.getInvokingCallableBlock().getSourceContainer().getLocation());
				}
			}
		}
		
		for (int i = 0; i < _unresolvedBoundCallsFromProcedure2.length; i++)
		{
			// make sure not cancelled
			isCancelled(monitor);
			if (_unresolvedBoundCallsFromProcedure2[i] != null && _unresolvedBoundCallsFromProcedure2[i].size() > 0)
			{
				for (int j = 0; j < _unresolvedBoundCallsFromProcedure2[i].size(); j++)
				{
					boundCall = (BoundCallableBlockCallInfo)_unresolvedBoundCallsFromProcedure2[i].get(j);
					// try binaries first, then source containers
					callResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel, _appModel, boundCall.getBoundCallableBlockName(), boundCall.getInvokingCallableBlock(), boundCall.getInvokingElement(), boundCall.getInvokingCallableBlock().getSourceContainer().getLocation(),false);
					if (!callResolved)
						CollectorHelper.resolveRelationshipInSourceContainers(_mainModel, _appModel, boundCall.getBoundCallableBlockName(), boundCall.getInvokingCallableBlock(), boundCall.getInvokingElement(), boundCall.getInvokingCallableBlock().getSourceContainer().getLocation(),false);
				}
			}
		}
		
		populateProgramCalls(_appModel, _mainModel);
		
		// reset
		_unresolvedBoundCallsFromProcedure = null;
		// Both queues are dropped here, so the calls queued by one populate run are resolved only
		// once.
		_unresolvedBoundCallsFromProcedure2 = null;
		restoreSignonPrompts();
		return null;
		
	}
	
	/**
	 * True when source equals one of the selected containers, ignoring null slots; copy members
	 * the user didn't select return false, and callers then leave their blocks out of the model.
	 */
	private boolean isUserSelectedSource(SourceContainer [] srcContainers, SourceContainer source){
		boolean found = false;
		for(int i = 0; i < srcContainers.length && !found; i++) {
			if(srcContainers[i] != null && srcContainers[i].equals(source))  {
				found = true;
			}
		}
		return found;
	}
	
	/**
	 * Reads the ifdirectiveused attribute of the rpgleverifier element; YES in any case gives
	 * true, while a missing element or attribute gives false.
	 */
	private boolean usesIFDirective(XmlLite xmlLite) {
		boolean usesIF = false;
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier");
		if (elementTop != null)
		{
			XmlLiteAttribute usesIFDirective = elementTop.getAttribute("ifdirectiveused");
			if (usesIFDirective != null)
				usesIF = usesIFDirective.getValue().equalsIgnoreCase("YES");
		}
		return usesIF;
	}
	
	
	private String unEscapeName(String name){
		String newName = name;
		// Only names wrapped in &quot; are unescaped: "&quot;A&amp;B&quot;" becomes "\"A&B\"".
		// Other names are returned unchanged.
		if (name.startsWith("&quot;") && name.endsWith("&quot;")){
			// 6 is the length of &quot;, so the text between the two markers is kept and wrapped
			// in real double quotes.
			newName = '"' + name.substring(6,name.length()-6) + '"';
			while (newName.indexOf("&amp;") >= 0)
				newName = newName.replace("&amp;","&");
		}
		return newName;
	}
	
	/**
	 * One copy member found in a selected source's verifier output, with where its directive lives
	 * and the blocks added for it; arrays of these are indexed by srcid minus 1.
	 */
	private class CopyMemberContainer
	{
		/**
		 * The container created for the copy member, which other selected sources may share.
		 */
		public SourceContainer sourceContainer;
		/**
		 * Line of the copy directive within the including file, used as the next search line when
		 * walking outward.
		 */
		public int lineno;
		/**
		 * srcid of the including file: 0 for the selected source, otherwise one more than the
		 * index of another copy member in the same array.
		 */
		public int srcId;
		/**
		 * Blocks added to this member while populating the current source; relationship and
		 * program-call lookups search this list instead of the member container's full list.
		 */
		public BasicEList callableBlocks = new BasicEList();
	}
}
