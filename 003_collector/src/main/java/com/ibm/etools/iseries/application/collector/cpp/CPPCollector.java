package com.ibm.etools.iseries.application.collector.cpp;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.app.model.src.CPPMainEntryPoint;
import com.ibm.etools.iseries.application.collector.AbstractISeriesSourceCollector;
import com.ibm.etools.iseries.application.collector.CallContainer;
import com.ibm.etools.iseries.application.collector.INCLUDEContainer;
import com.ibm.etools.iseries.application.collector.MemberNode;
import com.ibm.etools.iseries.application.collector.NamedContainer;
import com.ibm.etools.iseries.application.collector.PGMContainer;
import com.ibm.etools.iseries.application.collector.ProgramCallEntry;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.collector.resource.IFSSourceFileResource;
import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.collector.resource.LPEXEditorResource;
import com.ibm.etools.iseries.application.collector.resource.LocalFileResource;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.application.collector.util.IISeriesCollectorConstants;
import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.edit.ISeriesParserAssociationsHelper;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.util.ISeriesProjectUtil;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.editor.SystemTextEditorProfileDefault;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * isCancelled, getProgramCalls and populateProgramCalls are not defined here and are reached as
 * inherited members; the constants interface is implemented only for its shared names.
 */
public class CPPCollector extends AbstractISeriesSourceCollector implements IISeriesCollectorConstants {
	/**
	 * Factory for the generic model pieces this collector creates: source containers and includes
	 * relationships.
	 */
	private SrcFactory				_mainModel	= SrcFactory.eINSTANCE;
	/**
	 * Factory for the IBM i specific CPPMainEntryPoint callable blocks added to containers.
	 */
	private com.ibm.etools.iseries.app.model.src.SrcFactory		_iSeriesModel			= com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE;
	/**
	 * Set by populate and reused by every later helper and by populateFinal, which ignores its own
	 * model argument.
	 */
	private ApplicationModel		_appModel;
	/**
	 * Kept so resolveCALLs can look up each node's connection through the node number.
	 */
	private CollectorResource[] 	_resources;
	/**
	 * One slot per input resource; slots for skipped, non-CPP resources stay null, and every scan
	 * over this array checks for null.
	 */
	private SourceContainer[]		_sContainer;
	/**
	 * File of the most recently parsed file-backed resource; findSourceContainer reads it to get
	 * the project's associated library for project members.
	 */
	private IFile 					iFile = null;
	/**
	 * Parallel to _sContainer, and null where no container was created; each node's number equals
	 * its index here.
	 */
	private MemberNode[]            _mbrNode;
	
	/**
	 * Works in three passes. First it builds and parses a container for each CPP resource. Next it
	 * turns recorded include lines into includes relationships, saving the matched container
	 * indices on each node. Last it resolves subroutine calls, which needs those saved indices.
	 * The returned list is always empty because nothing is ever added to it.
	 */
	@SuppressWarnings("unchecked")
	public List populate(ApplicationModel model, CollectorResource[] resources, IProgressMonitor monitor) throws InterruptedException {
		ISeriesModelRuntimeProxy.getInstance().logInfo("CPP collector: Start collection");	 //$NON-NLS-1$
		List messages = new ArrayList();
		boolean containsCPP = false;
		
		// nothing to collect without resources and a model
		if ((resources == null) || (resources.length == 0)|| model == null)
		{
			// Returns before any field is assigned, so the fields keep whatever an earlier call
			// left in them.
			return messages;
	    }
		_appModel = model;
		_resources = resources;
		// Sized to all resources rather than only the CPP ones, so an index into these arrays is
		// also an index into resources.
		_sContainer = new SourceContainer[_resources.length];
		_mbrNode = new MemberNode[_resources.length];
	
		for(int i=0; i < resources.length;i++) {  
			// Checks for cancellation once per resource, before any work on that resource.
			isCancelled(monitor);

			// A resource is collected only if it is a SourceContainerResource and its type is CPP
			// by the parser associations; anything else leaves null slots.
			if(_resources[i] instanceof SourceContainerResource)
			{
				if(!ISeriesParserAssociationsHelper.isTypeCPP(_resources[i].getType()))
				{
					continue;
				}
			}
			else
				continue;
			
			if(monitor != null) 
				monitor.subTask(_resources[i].getAbsolutePath());

			// Records that at least one CPP resource was seen; the include and subroutine passes
			// run only when it is set.
			if(!containsCPP)
			    containsCPP = true;
			// populate resource in app model
			String type = null;
			// The type string chosen here later decides how location strings are split: MEMBER for
			// remote members, PROJECT-MEMBER for local project members, FILE for the rest.
			if(_resources[i] instanceof I5OSMemberResource)
			{
				type = "MEMBER"; //$NON-NLS-1$
			}
			else if(_resources[i] instanceof ISeriesProjectMemberResource)
			{
				type = "PROJECT-MEMBER"; //$NON-NLS-1$
			}
			else if(_resources[i] instanceof LPEXEditorResource)
			{
				// 0 = remote member, 1 = local project member
				int locType = ((LPEXEditorResource)resources[i]).getLocationType();
				if(locType == 0)
				{
					type = "MEMBER"; //$NON-NLS-1$
				}
				else if(locType == 1)
				{
					type = "PROJECT-MEMBER"; //$NON-NLS-1$
				}
				else
				{					
					// Any location type other than 0 or 1 falls back to FILE handling.
					type = "FILE"; //$NON-NLS-1$
				}

			}
			else
			{
				type = "FILE"; //$NON-NLS-1$
			}
		
			// Every container gets the fixed subtype CPP; name and location come straight from the
			// resource.
			_sContainer[i] = _mainModel.createSourceContainer(_appModel, _resources[i].getName(), type, "CPP", _resources[i].getLocation()); //$NON-NLS-1$
			_sContainer[i].setSourceType(_resources[i].getType());
			_sContainer[i].setVersion(_resources[i].getVersion());
			// Marks the container as collected source, unlike the shell containers made for
			// include targets found only on the host.
			_sContainer[i].setExternal(false);

		    ISeriesModelRuntimeProxy.getInstance().logInfo("CPP collector: Populating Application Model for resource: "+_resources[i].getName());		 //$NON-NLS-1$
			
		    // The node number is the resource index, which later passes use to reach the matching
		    // container, resource and node.
		    _mbrNode[i] = new MemberNode(i);
		    // Fills the node's include and call lists and the container's callable blocks; it may
		    // return early and leave them empty.
		    parseCurrentNode (_resources[i], _sContainer[i], _mbrNode[i].getNodeNumber());
            
			ISeriesModelRuntimeProxy.getInstance().logInfo("CPP collector: Finished populating Application Model for resource: "+_resources[i].getName());		 //$NON-NLS-1$
			
			if(monitor != null)
				monitor.worked(1);	
		
			// The container joins the model artifacts even when parsing stopped early.
			_appModel.getArtifacts().add(_sContainer[i]);
	
		
		} // endfor resources
		
		if (containsCPP)
		{
	        for(int i = 0; i < resources.length;i++) {
	        	
				// Nodes that parseLines marked external are skipped here, although they still take
				// part in the subroutine pass below.
				if(_mbrNode[i] == null || _mbrNode[i].isExternal()) continue;
					
				for(Iterator it_includeLines = _mbrNode[i].getINCLUDEContainer().iterator(); it_includeLines.hasNext();) {
					INCLUDEContainer _targetIncludeContainer = (INCLUDEContainer) it_includeLines.next();
					
					// Returns the index of a matching collected container, or -1 when none
					// matched, including the cases where a shell container was created instead.
					int _sContainerNumber = findSourceContainer(_targetIncludeContainer, _sContainer, resources[i], i);
					if(_sContainerNumber == -1) continue;
					
					SourceContainer _targetSourceContainer = _sContainer[_sContainerNumber];
					// Saving the index puts the included node into this node's scope for the
					// subroutine, procedure and program call resolvers.
					_mbrNode[i].getIncludedSrcContainerNum().add(Integer.valueOf(_sContainerNumber));
					
					if(_targetSourceContainer != null) {
					    
					    // The relationship stores the element number of the include line as its
					    // position.
					    IncludesRelationship _includesRelationship = _mainModel.createIncludesRelationship(_appModel,	_sContainer[i], _targetSourceContainer, 
								_targetIncludeContainer.getElementNum(),	"includes"); //$NON-NLS-1$
					    _includesRelationship.setSubtype("CPP"); //$NON-NLS-1$
					}
				}
			}
			
	        // Runs only after every node's included indices are recorded, because the resolver
	        // walks them to build each node's scope.
	        for(int i = 0; i < resources.length;i++) {	        	
				if(_mbrNode[i] == null) continue;
					resolveCALLSUBRLines(_mbrNode [i]);
			}
		} // if containsCPP

		ISeriesModelRuntimeProxy.getInstance().logInfo("CPP collector: End collection");	 //$NON-NLS-1$		
		
		return messages;
	}

	/**
	 * Creates a container for an include target that is only known on the host and links the
	 * including container to it at the include line's position. The shell gets no source type or
	 * version, and it is not placed in any of this class's arrays.
	 */
	private void createShellIncludeContainer(String name, String type, String location, SourceContainer srcContainer, int lineNumber) {
		SourceContainer shellContainer = _mainModel.createSourceContainer(_appModel, name, type, "CPP", location); //$NON-NLS-1$

	    IncludesRelationship _includesRelationship = _mainModel.createIncludesRelationship(_appModel,	srcContainer, shellContainer, 
				lineNumber,	"includes"); //$NON-NLS-1$
	    _includesRelationship.setSubtype("CPP"); //$NON-NLS-1$
	}	
	
		
	/**
	 * The scope is this node followed by the nodes it includes. For each subroutine line in each
	 * scope node, the source block is the block in that node's container that contains the line,
	 * and the target is the first block with the line's name across the scope, main node first.
	 * When an included line lies in no block of its own container, the position of the include
	 * statement in the main node is used to find the enclosing main block. Example: a main block
	 * spans 10–50 and includes a member at 20; a call at 5 in that member resolves to position 20
	 * and so to the 10–50 block.
	 */
	private void resolveCALLSUBRLines(MemberNode node) {
		
		MemberNode mainNode = (MemberNode)node;
		List<MemberNode> _includeNodes = new ArrayList<MemberNode>();
		int nodeNumber = -1;		
		boolean foundSourceCallableblock = false;

		
		// The main node is added first, so a target name defined in both the main node and an
		// included node resolves to the main node's block.
		_includeNodes.add(mainNode);
		for(Iterator it_includedSrcContainerNumber = mainNode.getIncludedSrcContainerNum().iterator(); it_includedSrcContainerNumber.hasNext();) {
			nodeNumber = (Integer) it_includedSrcContainerNumber.next();
			_includeNodes.add(_mbrNode[nodeNumber]);
		}
			
		 CallableBlock _targetCallableblock = null;
		 for(Iterator<MemberNode> it_includeNodes = _includeNodes.iterator(); it_includeNodes.hasNext();) {
			 MemberNode _currentNode = it_includeNodes.next();
			 int _srcLine = -1;
			 for(int i = 0; i < _currentNode.getSubRoutineLines().size(); i++) {
				 // Reset for each line so the target search below starts fresh; the loop condition
				 // stops at the first match.
				 _targetCallableblock = null;
				 CallableBlock _sourceCallableblock = null;		
				 
				 NamedContainer _currentCallSUBRContainer = (NamedContainer)_currentNode.getSubRoutineLines().get(i);
				 _srcLine = _currentCallSUBRContainer.getElementNumber();
				 _sourceCallableblock = findCallableBlock(_currentCallSUBRContainer.getElementNumber() , _sContainer[_currentNode.getNodeNumber()].getCallableblocks());
				 		
				for(Iterator<MemberNode> it_includeNodes2 = _includeNodes.iterator(); _targetCallableblock == null && it_includeNodes2.hasNext();) {
					_targetCallableblock = findCallableBlock(_currentCallSUBRContainer.getName(), _sContainer[it_includeNodes2.next().getNodeNumber()].getCallableblocks());
				}
				
				// No block encloses the line in its own container, so it is mapped back through
				// the main node's include statement for that container.
				if(_sourceCallableblock == null) {
					// When no include line matches, this gives -1, and the lookup then finds a
					// block only if one starts at or below -1.
					_srcLine = findIncludeLine(mainNode.getINCLUDEContainer(), _sContainer[_currentNode.getNodeNumber()]);
					_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[mainNode.getNodeNumber()].getCallableblocks());
					if(_sourceCallableblock != null) {
						// Lets the relationship through below even though the line belongs to an
						// included node; it is cleared once used.
						foundSourceCallableblock = true;
					}
				}
				
				if(_targetCallableblock == null || _sourceCallableblock == null ) continue; // could be an external
					
				// Relationships come only from the main node's lines or from included lines mapped
				// to a main block. An included line that sits inside a block of its own container
				// creates nothing here; its own node handles it when that node is processed as
				// main.
				if(_currentNode == mainNode || foundSourceCallableblock) {
					// The position is either the call line itself or the include line it was
					// mapped to.
					createSubrRelationship(_sourceCallableblock, _targetCallableblock, _srcLine, 
								"INVOKES", "CALL SUBROUTINE"); //$NON-NLS-1$ //$NON-NLS-2$
					foundSourceCallableblock = false;	
				}		
			 }
		 }
	}
	
	/**
	 * Returns the element number of the first include line that names the container's member and
	 * matches its library and file, which are taken from the container's location. It returns -1
	 * for FILE containers, for an empty list and when nothing matches.
	 */
	private int findIncludeLine(List<INCLUDEContainer> includeLines, SourceContainer srcContainer) {
		Iterator<INCLUDEContainer> it_includeLines;
		INCLUDEContainer _currentIncludeContainer;
		int _includeLine = -1;
		 
		it_includeLines = includeLines.iterator();
		 
		String name = srcContainer.getName();
		String location = srcContainer.getLocation();
		int beginIndex = -1;
		int endIndex = -1;
		int beginIndex2 = -1;
		int endIndex2 = -1;
		
		// Member locations split as: library between the last colon and the first slash, file
		// between the first slash and the opening parenthesis; for a location ending in
		// ":LIB/SRCF(MBR)" that gives LIB and SRCF.
		if(srcContainer.getType() == "MEMBER") { //$NON-NLS-1$
			beginIndex = location.indexOf("/") + 1; //$NON-NLS-1$
			endIndex = location.indexOf("("); //$NON-NLS-1$
			beginIndex2 = location.lastIndexOf(":") + 1; //$NON-NLS-1$
			endIndex2 = location.indexOf("/"); //$NON-NLS-1$
		}
		else if(srcContainer.getType() == "PROJECT-MEMBER") { //$NON-NLS-1$
			// Project locations split on backslashes; the second index is found within the
			// substring after the first backslash, and the file runs from just past that index to
			// the last backslash.
			beginIndex2 = location.indexOf("\\") + 1; //$NON-NLS-1$
			endIndex2 = location.substring(beginIndex2).indexOf("\\"); //$NON-NLS-1$
			beginIndex = endIndex2 + 1;
			endIndex = location.lastIndexOf("\\"); //$NON-NLS-1$
		}
		else {return _includeLine;}

		// If an expected delimiter is absent, these indices make substring throw, and nothing here
		// catches it.
		String library = location.substring(beginIndex2, endIndex2);
		String file = location.substring(beginIndex, endIndex);
		
		if(!it_includeLines.hasNext())
		{
			return _includeLine;
		}
		
		// Advances until an entry matches or the list runs out; a null library or source file on
		// an include line matches any value.
		do
		{
			_currentIncludeContainer = (INCLUDEContainer) it_includeLines.next();
		}
		while ((!_currentIncludeContainer.getMbr().equalsIgnoreCase(name) ||
				((_currentIncludeContainer.getLibrary() != null) && (!_currentIncludeContainer.getLibrary().equalsIgnoreCase(library)))  ||
				(_currentIncludeContainer.getSrcFile() != null && !_currentIncludeContainer.getSrcFile().equalsIgnoreCase(file))) &&
				it_includeLines.hasNext());		
		
		// Tested again because the loop also stops on the last entry whether or not it matched.
		if((_currentIncludeContainer.getMbr().equalsIgnoreCase(name) &&
				((_currentIncludeContainer.getLibrary() == null) || _currentIncludeContainer.getLibrary().equalsIgnoreCase(library)) &&
				(_currentIncludeContainer.getSrcFile() == null || _currentIncludeContainer.getSrcFile().equalsIgnoreCase(file))))
		{
			_includeLine = _currentIncludeContainer.getElementNum();
		}
		
		return _includeLine;
	}

	/**
	 * Gets an LpexView for the resource and parses it. File-backed resources get a new view built
	 * from the file location, charset and connection CCSID, which is disposed afterwards. An
	 * editor resource supplies its open view, which is used as is and left open.
	 */
	private void parseCurrentNode(CollectorResource _resource, SourceContainer _sContainer, int resourceNumber) {

		LpexView lpexView = null;

		// The CCSID from the resource's connection is applied to the new view's encoding before
		// the profile is updated.
		int _ccsid = 0;
		String resourceName = _resource.getName().trim();
		
		if(_resource instanceof I5OSMemberResource){			
			iFile = ((I5OSMemberResource)_resource).getIFile();			
			_ccsid =  ISeriesEditorUtilities.getCCSID(iFile, ((I5OSMemberResource)_resource).getISeriesConnection());
		}
		else if(_resource instanceof ISeriesProjectMemberResource){				
			iFile = ((ISeriesProjectMemberResource)_resource).getIFile();
			_ccsid =  ISeriesEditorUtilities.getCCSID(iFile, ((ISeriesProjectMemberResource)_resource).getISeriesConnection());			
		}
		else if(_resource instanceof LocalFileResource){			
			iFile = ((LocalFileResource)_resource).getIFile();
			_ccsid = ISeriesEditorUtilities.getCCSID(iFile, ((LocalFileResource)_resource).getISeriesConnection());
			int periodIndex = resourceName.lastIndexOf('.');
			if(periodIndex != -1)
				resourceName = resourceName.substring(0, periodIndex);	// strip the extension
		}
		else if(_resource instanceof IFSSourceFileResource){			
			iFile = ((IFSSourceFileResource)_resource).getIFile();
			_ccsid = ISeriesEditorUtilities.getCCSID(iFile, ((IFSSourceFileResource)_resource).getISeriesConnection());
			int periodIndex = resourceName.lastIndexOf('.');
			if(periodIndex != -1)
				resourceName = resourceName.substring(0, periodIndex);	// strip the extension
		}
		else if(_resource instanceof LPEXEditorResource)
		{
			lpexView = ((LPEXEditorResource)_resource).getLPEXView();
			if(lpexView != null)
			{
				int periodIndex = resourceName.lastIndexOf('.');
				if(periodIndex != -1)
					resourceName = resourceName.substring(0, periodIndex);	// strip the extension
			}
		}
		
		// If this is one of paths above, then initialize the LpexView
		if(iFile != null)
		{
			String charset = ""; //$NON-NLS-1$
			try
			{
				// If the charset lookup fails, the error is logged and the view is built with the
				// initial value.
				charset = iFile.getCharset();
			}
			catch(CoreException e)
			{				
				QSYSSubSystemPlugin.logError("CPPCollector: error retrieving charset for file " + iFile.getLocation(), e); //$NON-NLS-1$
			}
			lpexView = new LpexView(iFile.getLocation().toOSString(), charset, false);
			ISeriesEditorUtilities.setEncoding(lpexView, _ccsid);
			// Applies the profile after the encoding is set, so initializeLpexView sees the
			// resulting parser setting.
			lpexView.doCommand("updateProfile"); //$NON-NLS-1$
			// A view whose active parser is not accepted is left unparsed, and the node keeps
			// empty lists.
			if(!initializeLpexView(iFile, lpexView, "cpp")) //$NON-NLS-1$
			{
				return;
			}
		}
	
		// An editor resource with no view gives nothing to parse.
		if(lpexView == null)
		{
			return;
		}
		
		ISeriesModelRuntimeProxy.getInstance().logInfo("COBOL collector: Identifying cobol procedures in "+_resource.getName()); //$NON-NLS-1$

		// parse the lines looking for main, include and pragma statements
		parseLines(_sContainer, lpexView, resourceNumber);
	
		// Views that belong to an editor stay open; only views created here are disposed.
		if(!(_resource instanceof LPEXEditorResource))
			lpexView.dispose();	
		
	
	}

	// counts the occurrences of token in mainString
	private int charCount(String mainString, String token)
	{
		int count = 0;
		int beginIndex = -1;
		
		if(mainString == null)
		{
			return 0;
		}
		
		beginIndex = mainString.indexOf(token);
		while(beginIndex != -1)
		{
			count++;
			// Continues just past the start of the last match, so overlapping matches count;
			// "a/b/c" with "/" gives 2.
			mainString = mainString.substring(beginIndex + 1);
			beginIndex = mainString.indexOf(token);
		}
		
		return count;
	}
	
	private int parseLines(SourceContainer srcContainer, LpexView lpexView, int resourceNumber) {
			
		int numElements = lpexView.elements();
		// create some bit masks for comparison
		long	includeClassMask = lpexView.classMask("#INCLUDE"); //$NON-NLS-1$
		long 	callKeywordClassMask = lpexView.classMask("#PRAGMA"); //$NON-NLS-1$
		long 	pgmKeywordClassMask = lpexView.classMask("MAIN"); //$NON-NLS-1$

		String	statement = null;
		int		i = 0;
		int midIndex = -1;
		
		String	mbrName, srcFileName, libName, text = null;
		// This object's start and end values persist across elements, so one MAIN range is built
		// from two separate elements.
		PGMContainer pgmLine = (PGMContainer)_mbrNode[resourceNumber].getProgramContainer();
		_iSeriesModel.createCPPMainEntryPoint();

		// The loop covers 0 through elements() inclusive.
		for(i=0; i<= numElements; i++){
			
			if(lpexView.elementClasses(i) > 0)
			{
				// Stops at the first classified element that has no statement text, leaving the
				// rest unscanned and skipping the external check at the end.
				if(statement == null || statement.isEmpty())
				{
					return 0;
				}
				
				// An element whose text contains " MAIN" in any case sets the start. A later
				// MAIN-class element without it closes the range once, creating an entry point;
				// start 12 and closing element 40 give a block spanning 12–40.
				if((lpexView.elementClasses(i) & pgmKeywordClassMask) != 0) {
					if (statement.toUpperCase().contains(" MAIN")) {//$NON-NLS-1$
						pgmLine.setStart(i);
					} else if (!pgmLine.isEndLineSet() && pgmLine.getStart() != -1) {
						pgmLine.setEnd(i);
						createCPPProcedureModel(pgmLine.getStart(), pgmLine.getEnd(), srcContainer);
					}
				}

				// Cleared for each element so values from an earlier include do not leak into the
				// next INCLUDEContainer.
				srcFileName = libName = mbrName = null;

				if( (lpexView.elementClasses(i) & includeClassMask) != 0) {
				    mbrName = statement;
				    text = statement;
				    if(text != null) {
				    	// Exactly one slash splits the text into library and source file, so
				    	// "LIB/FILE" gives LIB and FILE; zero or several slashes leave no library
				    	// and the whole text as the source file. The member name is always the
				    	// whole text.
				    	if (charCount(text, "/")== 1) { //$NON-NLS-1$
				    		midIndex = text.indexOf("/"); //$NON-NLS-1$
				    		libName = text.substring(0, midIndex);
				    		srcFileName = text.substring(midIndex + 1);
				    	}
				    	else {
				    		srcFileName = text;
				    	}
				    }
					// The element number is saved as the include line's position for relationships
					// and for findIncludeLine.
					INCLUDEContainer includeLine = new INCLUDEContainer(i, mbrName, libName, srcFileName);
					_mbrNode[resourceNumber].getINCLUDEContainer().add(includeLine);
				}
				String pgmName = null;

				if( (lpexView.elementClasses(i) & callKeywordClassMask) != 0 && (text.equalsIgnoreCase("#PRAGMA"))) { //$NON-NLS-1$
					libName = pgmName = null;
					text = statement;
				    if(text != null) {
				    	// Split the same way as include text: exactly one slash gives library and
				    	// program, otherwise the whole text is the program name.
				    	if (charCount(text, "/")== 1) { //$NON-NLS-1$
				    		midIndex = text.indexOf("/"); //$NON-NLS-1$
				    		libName = text.substring(0, midIndex);
				    		pgmName = text.substring(midIndex + 1);
				    	}
				    	else {
				    		pgmName = text;
				    	}
				    }
					// These call lines are resolved against the host later, in resolveCALLs.
					CallContainer callLine = new CallContainer(i, libName, pgmName);
					_mbrNode[resourceNumber].getCallContainer().add(callLine);
				}
			}
		}
		// A node without program information is marked external, which stops populate from linking
		// its includes.
		if(!_mbrNode[resourceNumber].getProgramInfo().isPGMSet())
			_mbrNode[resourceNumber].setIsExternal(true);
		return 0;
	}

	
	/**
	 * Resolves an include statement to a collected container index. Project members match by a
	 * location prefix built from the includer's location, and files match by an exact location
	 * without extension. Otherwise the library and file are resolved on the host and collected
	 * containers are compared by name, file and library. When only a host member matches, a shell
	 * container is created and -1 is returned.
	 */
	private int findSourceContainer(INCLUDEContainer includeContainer, SourceContainer[] sourceContainers, CollectorResource resource, int invokingSrcContainerIndex) {

		int targetContainer = -1;
		SourceContainer invokingSourceContainer = sourceContainers[invokingSrcContainerIndex];

		String library = includeContainer.getLibrary();
		String file = includeContainer.getSrcFile();
		String name = includeContainer.getMbr();
		IBMiConnection connection = CollectorHelper.getISeriesConnection(resource);
	
		String resourceLoc = resource.getLocation();
		sourceContainers[invokingSrcContainerIndex].getLocation();
	
		int beginIndex = -1;
		int endIndex = -1;
		int beginIndex2 = -1;
		int endIndex2 = -1;

		String location1 = null;


		// project member
		if(invokingSourceContainer.getType() ==  "PROJECT-MEMBER") //$NON-NLS-1$
		{
			String slash = "\\"; //$NON-NLS-1$
			
			String missingSourceContainerLoc = null;
			// Builds the expected location prefix. For an includer at "\P\QCSRC\A.CPP" including B
			// with no library or file, it is "\P\QCSRC\B.". The trailing period keeps B from
			// matching BX.CPP.
			if(file == null && library == null)
			{
				missingSourceContainerLoc = resourceLoc.substring(0, resourceLoc.lastIndexOf(slash)) +slash+ name + ".";  //$NON-NLS-1$
			}
			else if(file != null && library == null)
			{
				missingSourceContainerLoc = resourceLoc.substring(0, resourceLoc.indexOf(slash)) +slash+ file+ slash + name + ".";  //$NON-NLS-1$
			}
			else
			{
				missingSourceContainerLoc =  slash+ library +slash+file + slash + name + ".";  //$NON-NLS-1$
			}

			for(int i = 0; i < sourceContainers.length; i++ )
			{
				if(sourceContainers[i] != null)
				{
					if(sourceContainers[i].getType() ==  "PROJECT-MEMBER") //$NON-NLS-1$
					{
						SourceContainer currentSourceContainer = sourceContainers[i];
						location1 = currentSourceContainer.getLocation();
						// The match is a case-insensitive prefix test, and the first container in
						// array order wins.
						if(location1.toUpperCase().startsWith(missingSourceContainerLoc.toUpperCase()))
						{
							targetContainer = i;
							return targetContainer;
						}
					}
				}
			}
		}
		// local or IFS file
		if(invokingSourceContainer.getType() ==  "FILE") //$NON-NLS-1$
		{
			String slash = null;
			
			// Locations containing ".filesLocal:" use backslashes; all others use forward slashes.
			if(resourceLoc.contains(".filesLocal:")) //$NON-NLS-1$
			{
				slash = "\\"; //$NON-NLS-1$
			}
			else
			{
				slash =  "/"; //$NON-NLS-1$
			}
			
			String missingSourceContainerLoc = null;
			// With no file or library, the target sits beside the includer. A file names a sibling
			// folder of the includer's folder, and a library goes up one more level. For
			// "/a/b/c/x.c" including h: no qualifiers give "/a/b/c/h", file f gives "/a/b/f/h",
			// and library l with file f gives "/a/l/f/h".
			if(file == null && library == null)
			{
				endIndex = resourceLoc.lastIndexOf(slash);

				if(endIndex != -1)
				{
					missingSourceContainerLoc = resourceLoc.substring(0, endIndex) + slash+ name;					
				}
			}
			else if(file != null && library == null)
			{
				endIndex = resourceLoc.lastIndexOf(slash);
				if(endIndex != -1)
				{
					location1 = resourceLoc.substring(0, endIndex);					

					endIndex = location1.lastIndexOf(slash);
					if(endIndex != -1)
					{
						missingSourceContainerLoc = location1.substring(0, endIndex) + slash + file + slash + name;
					}					
				}

			}
			else
			{
				endIndex = resourceLoc.lastIndexOf(slash);
				if(endIndex != -1)
				{
					location1 = resourceLoc.substring(0, endIndex);

					endIndex = location1.lastIndexOf(slash);
					if(endIndex != -1)
					{
						location1 = location1.substring(0, endIndex);

						endIndex = location1.lastIndexOf(slash);
						missingSourceContainerLoc = location1.substring(0, endIndex) + slash + library + slash + file +slash + name;
					}
				}
			}
			
			for(int i = 0; i < sourceContainers.length; i++ )
			{
				if(sourceContainers[i] != null)
				{
					if(sourceContainers[i].getType() ==  "FILE") //$NON-NLS-1$
					{
						SourceContainer currentSourceContainer = sourceContainers[i];
						location1 = currentSourceContainer.getLocation();
				
						// for file containers we don't want to use the .encoding if it is present to be consistent with container names
						location1 = location1.substring(0, location1.lastIndexOf(".")); //$NON-NLS-1$
		
						// If no expected location could be built, it is null and equalsIgnoreCase
						// returns false for every container.
						if(location1.equalsIgnoreCase(missingSourceContainerLoc))
						{
							targetContainer = i;
							return targetContainer;
						}
					}
				}
			}
		}

		IQSYSMember remoteMember = null;
		
		// When the include names no source file, library and file are taken from the includer. For
		// a member they come from its location; for a project member the library is the project's
		// associated library.
		if((invokingSourceContainer.getType() ==  "PROJECT-MEMBER" || invokingSourceContainer.getType() ==  "MEMBER") && file == null) //$NON-NLS-1$ //$NON-NLS-2$
		{
			if(invokingSourceContainer.getType() ==  "MEMBER") //$NON-NLS-1$
			{
				beginIndex = resourceLoc.indexOf("/") + 1; //$NON-NLS-1$
				endIndex = resourceLoc.indexOf("("); //$NON-NLS-1$
				beginIndex2 = resourceLoc.lastIndexOf(":") + 1; //$NON-NLS-1$
				endIndex2 = resourceLoc.indexOf("/"); //$NON-NLS-1$
				library = resourceLoc.substring(beginIndex2, endIndex2);
			}
			else
			{
				beginIndex2 = resourceLoc.indexOf("\\") + 1; //$NON-NLS-1$
				endIndex2 = resourceLoc.substring(beginIndex2).indexOf("\\") + 1; //$NON-NLS-1$
				beginIndex = endIndex2 + 1;
				endIndex = resourceLoc.lastIndexOf("\\"); //$NON-NLS-1$
				try {
					library = ISeriesProjectUtil.getAssociatedLibrary(iFile.getProject());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			file = resourceLoc.substring(beginIndex, endIndex);
						
			try
			{
				if(connection == null)
					return targetContainer;

				// The host lookup uses a null monitor; a missing member clears library and file,
				// so the library-list steps below take over.
				remoteMember = connection.getMember(library, file, name, null);
			
				if(remoteMember == null)
				{
					library = null;
					file = null;
				}				
			}
			catch(Exception e)
			{
				ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in "+library +"\\"+file, e);	 //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		// A file without a library is looked up through the library list, and a hit replaces *LIBL
		// with the member's actual library.
		if(library == null && file != null)
		{
			// search library list
			library = "*LIBL"; //$NON-NLS-1$
			
			try
			{
				if(connection != null)
				{
					remoteMember = connection.getMember(library, file, name, null);

					if(remoteMember == null)
					{
						library = null;
						file = null;
					}
					else
					{
						library = remoteMember.getLibrary();
					}
				}
				else
				{
					return targetContainer;
				}
			}
			catch(Exception e)
			{
				ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in "+library +"\\"+file, e);	 //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Last fallback: the library list with the fixed source file QCLSRC; no member there, or
		// no connection, gives -1.
		if(library == null || library.equalsIgnoreCase("*LIBL")) //$NON-NLS-1$
		{
			try
			{
				library = "*LIBL"; //$NON-NLS-1$
				file = "QCLSRC"; //$NON-NLS-1$
				if(connection != null)
				{
					remoteMember = connection.getMember(library, file, name, null);
					
					if(remoteMember == null)
					{
						return targetContainer;
					}
					else
					{
						library = remoteMember.getLibrary();
					}
				}
				else
				{
					return targetContainer;
				}
			}
			catch(Exception e)
			{
				ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL",e);	 //$NON-NLS-1$
			}
		}
		
		if(library != null && file != null && name != null)
		{
			String connectionInfo = null;					
				
			// look up the member on the host
			if(remoteMember == null && library != null && file != null)
			{
				try
				{
					if(connection != null)
					{
						remoteMember = connection.getMember(library, file, name, null);
					}
				}
				catch(Exception e)
				{
					ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL",e);	 //$NON-NLS-1$
				}
			}
			
			for(int i = 0; i < sourceContainers.length; i++ )
			{
				if(sourceContainers[i] != null)
				{
					SourceContainer currentSourceContainer = sourceContainers[i];
					location1 = currentSourceContainer.getLocation();
					
					String currentSrcContainerLibrary;
					String currentSrcContainerFile;
					// Each collected container's location is split by the includer's type. A FILE
					// includer cannot be compared this way, so a found host member becomes a shell
					// container at once.
					if("MEMBER".equals(invokingSourceContainer.getType())) //$NON-NLS-1$
					{
						beginIndex = location1.indexOf("/") + 1; //$NON-NLS-1$
						endIndex = location1.indexOf("("); //$NON-NLS-1$
						beginIndex2 = location1.lastIndexOf(":") + 1; //$NON-NLS-1$
						endIndex2 = location1.indexOf("/"); //$NON-NLS-1$
					}
					else if("PROJECT-MEMBER".equals(invokingSourceContainer.getType())) //$NON-NLS-1$
					{
						beginIndex2 = location1.indexOf("\\") + 1; //$NON-NLS-1$
						endIndex2 = location1.substring(beginIndex2).indexOf("\\"); //$NON-NLS-1$
						beginIndex = endIndex2 + 1;
						endIndex = location1.lastIndexOf("\\"); //$NON-NLS-1$
					}
					else
					{
						// create a shell container for the remote member
						if(remoteMember != null)
						{
							String profileName = connection.getProfileName();
							String connectionName = connection.getConnectionName();
							connectionInfo = CollectorHelper.getRSELocation(profileName, connectionName, "com.ibm.etools.iseries.subsystems.qsys.objects", remoteMember.getAbsoluteName()); //$NON-NLS-1$
							
							createShellIncludeContainer(name, "MEMBER", connectionInfo, invokingSourceContainer, //$NON-NLS-1$
									includeContainer.getElementNum());
							return targetContainer;
						}
					}
					currentSrcContainerLibrary = location1.substring(beginIndex2, endIndex2);
					currentSrcContainerFile = location1.substring(beginIndex, endIndex);
					
					// All three parts must match, ignoring case.
					if(currentSourceContainer.getName().equalsIgnoreCase(name) &&
							currentSrcContainerFile.equalsIgnoreCase(file) &&
							currentSrcContainerLibrary.equalsIgnoreCase(library))
					{
						// found a sourceContainer that matches
						targetContainer = i;
						return targetContainer;
					}
				}
			}
			if(remoteMember == null)
			{
				return targetContainer;
			}
			// found a member that matches 
			String profileName = connection.getProfileName();
			String connectionName = connection.getConnectionName();
			connectionInfo = CollectorHelper.getRSELocation(profileName, connectionName, "com.ibm.etools.iseries.subsystems.qsys.objects", remoteMember.getAbsoluteName()); //$NON-NLS-1$
			
			createShellIncludeContainer(name, "MEMBER", connectionInfo, invokingSourceContainer, //$NON-NLS-1$
					includeContainer.getElementNum());
		}
		else
		{
			// could not resolve include statement to anything
			return targetContainer;
		}
		// Reached after a shell was created; -1 keeps the caller from recording an index for it.
		return targetContainer;
	}
	
	/**
	 * Case-insensitive name match; the loop condition stops at the first matching block.
	 */
	private CallableBlock findCallableBlock(String name, List<CallableBlock> callableBlocks) {
		CallableBlock targetBlock = null;
	
		if(callableBlocks != null)
		{		
			for(int k = 0; targetBlock == null && k < callableBlocks.size(); k++)
			{
				CallableBlock currentBlock = (CallableBlock)callableBlocks.get(k);
				if(currentBlock.getName().equalsIgnoreCase(name)) {
					targetBlock = currentBlock;
				
				}
			}
		}
		
		return targetBlock;		
	}
	/**
	 * Returns the first block in list order whose inclusive range contains the position; with
	 * blocks 10–50 and 20–30, position 25 gives the 10–50 block if it comes first.
	 */
	private CallableBlock findCallableBlock(int elementPosition, List<CallableBlock> callableBlocks) {
		CallableBlock targetBlock = null;
	
		if(callableBlocks != null)
		{		
			for(int k = 0; targetBlock == null && k < callableBlocks.size(); k++)
			{
				CallableBlock currentBlock = (CallableBlock)callableBlocks.get(k);
				if(currentBlock.getStartPosition() <= elementPosition && elementPosition <= currentBlock.getEndPosition() ) {
					targetBlock = currentBlock;
				}
			}
		}
		
		return targetBlock;		
	}
	
	/**
	 * The entry point takes the container's name, type and subtype, is marked exported, and is
	 * added to the container's callable blocks, where the resolvers find it by position.
	 */
	private CPPMainEntryPoint createCPPProcedureModel(int startPosition, int endPosition, SourceContainer srcContainer) {

		CPPMainEntryPoint cppMainEntryPoint = (CPPMainEntryPoint) _iSeriesModel.createCPPMainEntryPoint();
		cppMainEntryPoint.setName(srcContainer.getName());
		cppMainEntryPoint.setStartPosition(startPosition);
		cppMainEntryPoint.setEndPosition(endPosition);
		cppMainEntryPoint.setType(srcContainer.getType());
		cppMainEntryPoint.setSubtype(srcContainer.getSubtype());
		cppMainEntryPoint.setExported(true);
		srcContainer.getCallableblocks().add(cppMainEntryPoint);
		return cppMainEntryPoint;
	}
		
	/**
	 * Turns on sequence numbers when the file has them. If no parser is set, it configures one and
	 * reapplies the profile. If the current parser is not "cl", it returns false without parsing.
	 * Otherwise it parses the whole view.
	 */
	private boolean initializeLpexView(IFile file, LpexView lpexView, String parserName)
	{		
		if(SystemTextEditorProfileDefault.fileHasSequenceNumbers(file) == 1)
		{
			// Set sequence numbering...
			lpexView.doCommand("set sequenceNumbers 1 6 7 6"); //$NON-NLS-1$
		}
				
		String parser = lpexView.query("parser"); //$NON-NLS-1$
		if(parser == null)
		{
			lpexView.doCommand("set updateProfile."+"parser com.ibm.etools.iseries.editor.ISeriesEditorCLParser");				 //$NON-NLS-1$
			lpexView.doCommand("updateProfile"); //$NON-NLS-1$
		}
		else if (!parser.equalsIgnoreCase("cl")) //$NON-NLS-1$
		{			
			return false;
		}
		
		lpexView.doCommand("parse all"); //$NON-NLS-1$
		return true;
	}
	
	/**
	 * Needs the fields set by an earlier populate on this instance that got past its argument
	 * checks; its own arguments are not used. It always returns null.
	 */
	@SuppressWarnings("unchecked")
	public List populateFinal(ApplicationModel model, CollectorResource[] resources, IProgressMonitor monitor) throws InterruptedException 
	{
		for(int i=0; i < _mbrNode.length; i++){
			if(_mbrNode[i] == null) 
				continue;
		
			// Procedure relationships are created before program calls are gathered for each node.
			resolvePROCCalls (_mbrNode [i]);		
			resolveCALLs (_mbrNode [i]);
		}
		// populate program calls
		populateProgramCalls (_appModel, _mainModel);		
		return null;		
	}
	
	private void resolveCALLs(MemberNode node)
	{		
		MemberNode mainNode = (MemberNode)node;
		List<MemberNode> _includeNodes = new ArrayList<MemberNode>();
		int nodeNumber = -1;		
		boolean pathQualified = true;
		boolean foundMainProg = false;
		IBMiConnection connection;
		
		_includeNodes.add(mainNode);
		for(Iterator it_includedSrcContainerNumber = mainNode.getIncludedSrcContainerNum().iterator(); it_includedSrcContainerNumber.hasNext();) {
			nodeNumber = (Integer) it_includedSrcContainerNumber.next();
			_includeNodes.add(_mbrNode[nodeNumber]);
		}
			
		 CallableBlock _sourceCallableblock = null;
		
		
		 for(Iterator<MemberNode> it_includeNodes = _includeNodes.iterator(); it_includeNodes.hasNext();) {
			 MemberNode _currentNode = it_includeNodes.next();
			 int _srcLine = -1;
			 // Each scope node uses the connection of its own resource, found through the node
			 // number.
			 connection = CollectorHelper.getISeriesConnection(_resources[_currentNode.getNodeNumber()]);
			 
			 for(int i = 0; i < _currentNode.getCallContainer().size(); i++) {
				 
				 CallContainer _currentCallContainer = (CallContainer)_currentNode.getCallContainer().get(i);
				 String programName = _currentCallContainer.getProgram();
				 String libraryName = _currentCallContainer.getLibrary();
	
				
				 _srcLine = _currentCallContainer.getElementNumber();
				
				 if(programName != null)
				 {
					 // An unqualified call is looked up as a *PGM object in the library list; a
					 // hit gives its library, and a miss keeps *LIBL. In both cases the entry is
					 // marked not path-qualified.
					 if(libraryName == null || libraryName.equalsIgnoreCase("*LIBL")) //$NON-NLS-1$
					 {
						 pathQualified = false;
						 try
						 {
							 IQSYSObject remoteObj = connection.getObject("*LIBL", programName, "*PGM",  null);   //$NON-NLS-1$ //$NON-NLS-2$ makes a call to the host, so can throw these exceptions
							 if(remoteObj != null)
								 libraryName = remoteObj.getLibrary();
							 else
								 libraryName = "*LIBL"; //$NON-NLS-1$
						 }
						 catch(SystemMessageException e)
						 {
							 ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL",e);	 //$NON-NLS-1$
						 } 
						 catch (InterruptedException e)
						 {
							 ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL",e);	 //$NON-NLS-1$
						 }
					 }
						
					 // Add ProgramCallEntry for the collection call
					 ProgramCallEntry pgmCall = new ProgramCallEntry();	 
					 pgmCall.setName(programName);
					 pgmCall.setLocation(CollectorHelper.getRSEBinaryLocation(connection, libraryName));				 
					 pgmCall.setQualifiedPath(pathQualified);
					 // Restored so the next call line starts out qualified.
					 pathQualified = true;
					 _sourceCallableblock = findCallableBlock(_srcLine , _sContainer[_currentNode.getNodeNumber()].getCallableblocks());
				
					 if(_sourceCallableblock == null) {
						_srcLine = findIncludeLine(mainNode.getINCLUDEContainer(), _sContainer[_currentNode.getNodeNumber()]);
						_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[mainNode.getNodeNumber()].getCallableblocks() );
						if(_sourceCallableblock != null) {
							foundMainProg = true;
						}
					 }				

					 // As with subroutine calls, only main-node lines or lines mapped back through
					 // an include get a source; entries without one are dropped.
					 if((_currentNode == mainNode || foundMainProg) ) {
						pgmCall.setLineno(_srcLine);
						pgmCall.setSource(_sourceCallableblock);
						foundMainProg = false;
					 }
					if(pgmCall.getSource() != null)
						getProgramCalls().add(pgmCall);
				 }	     						
			}
		 }
	}
	
	
	/**
	 * Handles procedure lines the same way resolveCALLSUBRLines handles subroutine lines, except
	 * that the target stays a name. That name goes to createPROCRelationship along with the
	 * current node's container location.
	 */
	private void resolvePROCCalls(MemberNode node) {	
		
		MemberNode mainNode = (MemberNode)node;
		List<MemberNode> _includeNodes = new ArrayList<MemberNode>();
		int nodeNumber = -1;		
		
		_includeNodes.add(mainNode);
		for(Iterator it_includedSrcContainerNumber = mainNode.getIncludedSrcContainerNum().iterator(); it_includedSrcContainerNumber.hasNext();) {
			nodeNumber = (Integer) it_includedSrcContainerNumber.next();
			_includeNodes.add(_mbrNode[nodeNumber]);
		}
			
		 CallableBlock _sourceCallableblock = null;
		 String _targetCallableblock = null;
		 boolean foundSourceCallableBlock = false;
		 

		 for(Iterator<MemberNode> it_includeNodes = _includeNodes.iterator(); it_includeNodes.hasNext();) {
			 MemberNode _currentNode = it_includeNodes.next();
			 int _srcLine = -1;
			 for(int i = 0; i < _currentNode.getProcedureLines().size(); i++) {
				 _targetCallableblock = null;
				 _sourceCallableblock = null;				 
				
				 NamedContainer _currentCallprcContainer = (NamedContainer)_currentNode.getProcedureLines().get(i);
				 _srcLine = _currentCallprcContainer.getElementNumber();
				 _sourceCallableblock = findCallableBlock(_currentCallprcContainer.getElementNumber() , _sContainer[_currentNode.getNodeNumber()].getCallableblocks());
				 _targetCallableblock = _currentCallprcContainer.getName();
				
				 if(_sourceCallableblock == null) {
					_srcLine = findIncludeLine(mainNode.getINCLUDEContainer(), _sContainer[_currentNode.getNodeNumber()]);
					_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[mainNode.getNodeNumber()].getCallableblocks());
					if(_sourceCallableblock != null) 
						foundSourceCallableBlock = true;
				 }				
				 
				if(_targetCallableblock == null || _sourceCallableblock == null ) continue; // could be an external
					
				if(_currentNode == mainNode || foundSourceCallableBlock) {
					createPROCRelationship(_sourceCallableblock, _targetCallableblock, _srcLine, _sContainer[_currentNode.getNodeNumber()].getLocation());
					foundSourceCallableBlock = false;
				} 		
			 }
		 }


	}
	
	/**
	 * The boolean from each attempt only decides whether to try the next one; when all four fail,
	 * no relationship is made and nothing is reported.
	 */
	private void createPROCRelationship(Artifact _sourceCallableBlock, String _targetProcedureName, int elementPosition, String location) {
		boolean procedureResolved;
		String orgTargetProcName = _targetProcedureName;
		
		// try binary artifacts first, then source containers, each with the plain and the quoted name
		procedureResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);

		if(!procedureResolved) {
			// The quoted form wraps the name in double quotes, so foo becomes "foo".
			_targetProcedureName = "\"" + _targetProcedureName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			procedureResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
		}
		
		if(!procedureResolved) {	
			_targetProcedureName = orgTargetProcName;
			procedureResolved = CollectorHelper.resolveRelationshipInSourceContainers(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
			
			if(!procedureResolved) {
				_targetProcedureName = "\"" + _targetProcedureName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
				procedureResolved = CollectorHelper.resolveRelationshipInSourceContainers(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
			}
		}
	}

	/**
	 * Thin wrapper over CollectorHelper; the return value is always 0.
	 */
	private int createSubrRelationship(Artifact source, Artifact target, int sourcePosition, String type, String subType) {
		CollectorHelper.createInvokesRelationShip(_mainModel, _appModel, source, target, sourcePosition, type, subType);
		return 0;
	}	
}
