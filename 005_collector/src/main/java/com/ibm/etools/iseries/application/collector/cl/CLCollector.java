/*
 * Builds the application-model view of CL source: each CL resource becomes a source container
 * holding main entry points and subroutines, and its INCLUDE, CALL, CALLPRC and CALLSUBR
 * statements become relationships. populate parses every resource through an LPEX view, fills one
 * MemberNode per resource, then links INCLUDEs to other collected containers, to remote members or
 * to newly created shell containers, and creates CALLSUBR invokes links. populateFinal must run
 * afterwards on the same instance, because it reads the parallel arrays and model that populate
 * stored in fields. It resolves CALLPRC targets against binary and source artifacts and turns CALL
 * statements into program-call entries. Element numbers from the LPEX view are used throughout as
 * line positions.
 */
package com.ibm.etools.iseries.application.collector.cl;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.app.model.src.CLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.application.collector.AbstractISeriesSourceCollector;
import com.ibm.etools.iseries.application.collector.ProgramCallEntry;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.collector.resource.IFSSourceFileResource;
import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.collector.resource.LPEXEditorResource;
import com.ibm.etools.iseries.application.collector.resource.LocalFileResource;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.application.collector.util.IISeriesCollectorConstants;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.core.ui.actions.ISeriesParserAssociationsHelper;
import com.ibm.etools.iseries.core.util.ISeriesProjectUtil;
import com.ibm.etools.iseries.core.util.clprompter.ClParseException;
import com.ibm.etools.iseries.core.util.clprompter.ClStatement;
import com.ibm.etools.iseries.editor.ISeriesEditorCLParser;
import com.ibm.etools.iseries.editor.ISeriesEditorUtilities;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.editor.SystemTextEditorProfileDefault;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CLCollector extends AbstractISeriesSourceCollector implements
		IISeriesCollectorConstants {
	
    public static final String copyright = "\u00A9 Copyright IBM Corporation 2008.";
    
    /**
     * Factory for the generic model objects: source containers and includes relationships.
     */
    private SrcFactory _mainModel = SrcFactory.eINSTANCE;
    /**
     * Factory for the CL-specific blocks, main entry points and subroutines.
     */
    private com.ibm.etools.iseries.app.model.src.SrcFactory _iSeriesModel =
		com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE;
    private ApplicationModel _appModel;
    /**
     * _resources, _sContainer and _mbrNode are parallel arrays indexed by resource position; slots
     * for resources that are not CL stay null, so every loop over them checks for null.
     */
    private CollectorResource[] _resources;
    private SourceContainer[] _sContainer;
    /**
     * Shared across calls: parseCurrentNode assigns it for file-backed resources, and
     * findSourceContainer reads its project for project members.
     */
    private IFile iFile = null;
    private MemberNode[] _mbrNode;

    public List populate(ApplicationModel model, CollectorResource[] resources,
			IProgressMonitor monitor) throws InterruptedException {
    	ISeriesModelRuntimeProxy.getInstance().logInfo("CL collector: Start collection");
        List messages = new ArrayList();
        // Returns before any field is assigned, so the arrays keep whatever an earlier call left
        // in them.
        if (resources == null || resources.length == 0 || model == null) {
            // make sure we have valid input for collection
            return messages;
        }
                
        _appModel = model;
        _resources = resources;
        _sContainer = new SourceContainer[_resources.length];
        _mbrNode = new MemberNode[_resources.length];
        boolean isCL = false;

        for (int i = 0; i < resources.length; i++) {
        	isCancelled(monitor);        	
        	
			// Only source container resources whose type the parser associations treat as CL are
			// collected; all others leave null slots.
			if (_resources[i] instanceof SourceContainerResource){
	            if (ISeriesParserAssociationsHelper.isTypeCL(_resources[i].getType())){
	            	
	    			if (monitor != null) {
	    				monitor.subTask(_resources[i].getAbsolutePath());
	    			}
	            	
	    			// FILE is the fallback for local and IFS files and for editor resources whose
	    			// location type is neither 0 nor 1.
	    			String srcContainerType = "FILE";
	            	if(_resources[i] instanceof I5OSMemberResource) {
	            		srcContainerType = "MEMBER";
	            	}
	            	else if(_resources[i] instanceof ISeriesProjectMemberResource) {
	            		srcContainerType = "PROJECT-MEMBER";
	            	}
	            	else if(resources[i] instanceof LPEXEditorResource) {
	            		// Editor resources carry no subclass to test, so their location type picks
	            		// the container type: 0 gives MEMBER, 1 gives PROJECT-MEMBER.
	            		int locationType = ((LPEXEditorResource)resources[i]).getLocationType();
	            		if (locationType == 0) {
	            			srcContainerType = "MEMBER";
	            		}
	            		else if (locationType == 1) {
	            			srcContainerType = "PROJECT-MEMBER";
	            		}
	            	}
	            		            	
	            	// The type string chosen above decides later how findIncludeLine and
	            	// findSourceContainer split this container's location into library and file.
	            	_sContainer[i] = _mainModel.createSourceContainer(_appModel,
	                		_resources[i].getName(),    
	                		// Need to Fix this up. in case of LPEX is it FIle/Member/Project
	                		srcContainerType,    
	                		"CL",    
	                		_resources[i].getLocation()
	                );
	            	
	            	// Set the source type & version of the resource
	            	_sContainer[i].setSourceType(_resources[i].getType());
	            	// Source type and version are copied straight from the resource.
	            	_sContainer[i].setVersion(_resources[i].getVersion());
	            	
	                 
	                 // Internal resources
	                 _sContainer[i].setExternal(false);
	                 ISeriesModelRuntimeProxy.getInstance().logInfo(
	                		 "CL collector: Populating Application Model for resource: " + _resources[i].getName());	                 
	            	// The node number is the array index, so _mbrNode[i], _sContainer[i] and
	            	// _resources[i] always describe the same resource.
	            	_mbrNode[i] = new MemberNode(i);	            	

	                 // Fills the node's statement lists and adds PGM and SUBR blocks to the
	                 // container; a resource whose view cannot be set up leaves both empty.
	                 parseCurrentNode(_resources[i], _sContainer[i],_mbrNode[i].nodeNumber);
	                 
	                 ISeriesModelRuntimeProxy.getInstance().logInfo(
	                		 "CL collector: Finished populating Application Model for resource: " + _resources[i].getName());	                 

	    			if (monitor != null) {
	    				monitor.worked(1);
	    			}
	                 
	                 // Add it to the application model
	                 _appModel.getArtifacts().add(_sContainer[i]);
	                 isCL = true;
	            }
	        }
		}
		
		//Resolve INCLUDE lines
		if (isCL) {
			for (int i = 0; i < resources.length; i++) {
				// Members without a complete PGM…ENDPGM pair are marked external by parseLines,
				// and their own INCLUDE statements are not resolved here.
				if (_mbrNode[i] != null && !_mbrNode[i].isExternal) {
					Iterator it_includeLines = _mbrNode[i]._INCLUDELines.iterator();
					int count = 0;
					while (it_includeLines.hasNext()) {
						INCLUDEContainer _targetIncludeContainer = (INCLUDEContainer) it_includeLines.next();
						// Gives the index of a collected container, or -1; -1 is also returned
						// after a shell container and its relationship have been created inside
						// the call.
						int _sContainerNumber = findSourceContainer(_targetIncludeContainer, _sContainer ,resources[i],i);
						count++;
						if (_sContainerNumber == -1)
							continue; //Could not find resource corresponding to include statement
						SourceContainer _targetSourceContainer = _sContainer[_sContainerNumber]; 
					    // Recording the index lets the CALLSUBR, CALL and CALLPRC resolvers also
					    // scan the included member's statements on behalf of this member.
					    _mbrNode[i]._includedSrcContainerNum.add(_sContainerNumber);
						if (_targetSourceContainer != null) {
						     // Create INCLUDES relationship
							IncludesRelationship _includesRelationship = _mainModel.createIncludesRelationship(_appModel,    
									_sContainer[i],    
									_targetSourceContainer,    
					                _targetIncludeContainer.getElementNum(),
					                "includes"
								);
							// Includes relationships are tagged with subtype CL.
							_includesRelationship.setSubtype("CL");
						}
					 }
				}
			}
			
			// Runs as a second pass because it reads _includedSrcContainerNum of every node, which
			// the loop above fills.
			for (int i = 0; i < resources.length; i++) {
				if (_mbrNode[i] != null) {
					resolveCALLSUBRLines(_mbrNode[i]);
				}
			 }
			// Reset of the local flag; it has no effect beyond this method.
			isCL = false;
		}

		ISeriesModelRuntimeProxy.getInstance().logInfo("CL collector: End collection");
        
		return messages;
    }
    
    /**
     * Stands in for an included member that is found on the host but was not collected: a new
     * container with subtype CL is made and linked from the including container at the INCLUDE
     * line, without being added to _sContainer.
     */
    private void createShellIncludeContainer(String name, String type, String location, SourceContainer srcContainer, int lineNumber) {    	
    	SourceContainer shellContainer = _mainModel.createSourceContainer(_appModel,    
        		name,    
                type,   
                "CL",    
                location
        );
    	IncludesRelationship _includesRelationship = _mainModel.createIncludesRelationship(_appModel,    
        		srcContainer,    
        		shellContainer,    
                lineNumber,
                "includes");
    	
    	_includesRelationship.setSubtype("CL");      	   			
    }
    
    /**
	 * Creates the invokes relationships for the CALLSUBR statements of a member
	 * and of the members it includes.
	 */
	private void resolveCALLSUBRLines(MemberNode node) {
		MemberNode mainNode = node;
		List<MemberNode> _includeNodes = new ArrayList<MemberNode>();
		int nodeNumber= -1;
		//Put the current node and all the included nodes in a list.
		_includeNodes.add(mainNode); 		
		// Indices are stored as boxed Integers in a raw list, hence the cast.
		Iterator it_includedSrcContainerNumber = mainNode._includedSrcContainerNum.iterator();
		while (it_includedSrcContainerNumber.hasNext()) {		    
			nodeNumber = (Integer)it_includedSrcContainerNumber.next();
			_includeNodes.add(_mbrNode[nodeNumber]);			
		}		 
		
		CallableBlock _targetCallableblock = null;
		
		Iterator<MemberNode> it_includeNodes = _includeNodes.iterator();
		int _srcLine = -1;
		boolean foundSourceCallableblock = false;
		// Each node is scanned in list order, main node first, then included members in the order
		// their INCLUDEs were resolved.
		for (int k = 0; it_includeNodes.hasNext(); k++) {
			MemberNode _currentNode = it_includeNodes.next();
			for (int i = 0; i <  _currentNode._CALLSUBRLines.size(); i++) {
				_targetCallableblock = null;
				CallableBlock _sourceCallableblock = null;
				CALLSUBRContainer _currentCallSUBRContainer = _currentNode._CALLSUBRLines.get(i);
				_srcLine = _currentCallSUBRContainer.getElementNumber();
				// The calling block is the one in the same member whose start-to-end range holds
				// the CALLSUBR element.
				_sourceCallableblock = findCallableBlock(_currentCallSUBRContainer.getElementNumber(),_sContainer[_currentNode.nodeNumber].getCallableblocks());
				Iterator<MemberNode> it_includeNodes2 = _includeNodes.iterator(); 
				// The called subroutine is looked up by name in the main member first, then in
				// each included member, stopping at the first match.
				while (_targetCallableblock == null && it_includeNodes2.hasNext()) {
					nodeNumber = it_includeNodes2.next().nodeNumber;					
					List<CallableBlock> _targetCallableBlocks = _sContainer[nodeNumber].getCallableblocks();
					_targetCallableblock = findCallableBlock(_currentCallSUBRContainer.getSubroutineName(), _targetCallableBlocks);
				}
				// No block in the included member holds the call, so the call is charged to the
				// main member's block that holds the INCLUDE statement, and that INCLUDE line
				// becomes the source position.
				if (_sourceCallableblock == null) {
					//This is in a member which is included
					_srcLine = findIncludeLine(mainNode._INCLUDELines, _sContainer[_currentNode.nodeNumber]);
					_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[mainNode.nodeNumber].getCallableblocks());
					if (_sourceCallableblock != null)					
						foundSourceCallableblock = true;
				}
				if (_targetCallableblock != null && _sourceCallableblock != null) {
					// A call found directly inside a block of an included member is linked only
					// when the fallback above flagged it; the flag is cleared once a relationship
					// is made.
					if (_currentNode == mainNode || foundSourceCallableblock) {
						createSubrRelationship(_sourceCallableblock, _targetCallableblock, _srcLine, "INVOKES", "CALL SUBROUTINE");
						foundSourceCallableblock = false;
					}
				}
			}
		}
	}
	
	/**
	 * Returns the element number of the first INCLUDE in the list whose member name matches the
	 * container's name and whose library and source file are either absent or equal, ignoring
	 * case; returns -1 when none matches or the container is neither MEMBER nor PROJECT-MEMBER.
	 */
	private int findIncludeLine(List<INCLUDEContainer> includeLines, SourceContainer srcContainer) {
		Iterator<INCLUDEContainer> it_includeLines = includeLines.iterator();
		INCLUDEContainer _currentIncludeContainer;
		int _includeLine = -1;
		String name = srcContainer.getName();
		String location = srcContainer.getLocation();
		String library = null;
		String file = null;
		int beginIndex = -1;
		int endIndex = -1;
		int beginIndex2 = -1;
		int endIndex2 = -1;
		// For a MEMBER location the library is the text after the last ':' up to the first '/',
		// and the file is the text after that '/' up to the first '('; for example
		// X:MYLIB/QCLSRC(INC1) gives MYLIB and QCLSRC.
		if (srcContainer.getType() == "MEMBER") {
			beginIndex =  location.indexOf("/") + 1;
	        endIndex = location.indexOf("(");
	        beginIndex2 = location.lastIndexOf(":") +1;
	        endIndex2 = location.indexOf("/");
		}
		else if (srcContainer.getType() == "PROJECT-MEMBER") {
			// For a PROJECT-MEMBER location the path is split on backslashes: library from the
			// first segment, file up to the last backslash.
			beginIndex2 =  location.indexOf("\\") + 1;
	        endIndex2 = location.substring(beginIndex2).indexOf("\\");
	        beginIndex = endIndex2 +1;
	        endIndex = location.lastIndexOf("\\");
		}
		else {
			// FILE containers have no library or source file to compare, so no include line is
			// found for them.
			return _includeLine;
		}
		library = location.substring(beginIndex2, endIndex2);
		file = location.substring(beginIndex, endIndex);
		while (it_includeLines.hasNext()) {
			_currentIncludeContainer = it_includeLines.next();
			if (_currentIncludeContainer.getMbr().equalsIgnoreCase(name)) {				
				// An INCLUDE that names only the member matches any library and file, so
				// unqualified includes are matched by name alone.
				if 	((_currentIncludeContainer.getLibrary() == null ||    
						_currentIncludeContainer.getLibrary().equalsIgnoreCase(library)) &&    
				   (_currentIncludeContainer.getSrcFile() == null || 
						_currentIncludeContainer.getSrcFile().equalsIgnoreCase(file))) 
				{		
						_includeLine = _currentIncludeContainer.getElementNum();
						break;						
				}
			}			
		}
		return _includeLine;
	}
		
	/**
	 * Opens an LPEX view over the resource, parses it with the CL parser and hands the view to
	 * parseLines; it returns without parsing when no view can be had or the view's parser is not
	 * CL.
	 */
	private void parseCurrentNode(CollectorResource _resource, SourceContainer sourceContainer, int resourceNumber) {

        // check for LPEX document (from Eclipse editor or Project editor)
        // if an open view is not available create one
        LpexView lpexView = null;
        
        // The CCSID is looked up per resource kind so the view can decode the host encoding;
        // editor resources keep their own view and do not need it.
        int _ccsid = 0;
        String resourceName = _resource.getName().trim();
        if (_resource instanceof I5OSMemberResource) {
            iFile = ((I5OSMemberResource) _resource).getIFile();
            _ccsid = ISeriesEditorUtilities.getCCSID(iFile, ((I5OSMemberResource) _resource).getISeriesConnection()); 
        }
        else if (_resource instanceof ISeriesProjectMemberResource) {
        	iFile = ((ISeriesProjectMemberResource) _resource).getIFile();       
        	_ccsid = ISeriesEditorUtilities.getCCSID(iFile, ((ISeriesProjectMemberResource) _resource).getISeriesConnection());
        }
        else if (_resource instanceof LocalFileResource) {
        	int periodIndex;
        	iFile = ((LocalFileResource) _resource).getIFile();
        	_ccsid = ISeriesEditorUtilities.getCCSID(iFile, ((LocalFileResource) _resource).getISeriesConnection());
        	// Local and IFS names carry a file extension, which is cut at the last period; a name
        	// without a period is kept whole.
        	periodIndex = resourceName.lastIndexOf('.');
        	if (periodIndex != -1) {
        		resourceName = resourceName.substring(0, periodIndex);
        	}
        }
        else if (_resource instanceof IFSSourceFileResource) {
        	int periodIndex;
        	iFile = ((IFSSourceFileResource) _resource).getIFile();
        	_ccsid = ISeriesEditorUtilities.getCCSID(iFile, ((IFSSourceFileResource) _resource).getISeriesConnection());
        	periodIndex = resourceName.lastIndexOf('.');
        	if (periodIndex != -1) {
        		resourceName = resourceName.substring(0, periodIndex);
        	}
        }
        else if (_resource instanceof LPEXEditorResource) {
        	lpexView = ((LPEXEditorResource) _resource).getLPEXView();
        	if(lpexView != null) {
	        	int periodIndex;
	        	periodIndex = resourceName.lastIndexOf('.');
	        	if (periodIndex != -1) {
	        		resourceName = resourceName.substring(0, periodIndex);
	        	}
        	}
        }
        
        // iFile may still hold the file of a previously parsed resource, so an editor resource keeps its own view
        if (iFile != null && !(_resource instanceof LPEXEditorResource)) {
            // set encoding of LpexView to ccsid of IFile.
			String charset = ""; //$NON-NLS-1$
			try {
				// When the charset cannot be read the error is logged and the view is opened with
				// the empty charset string.
				charset = iFile.getCharset();
			} catch (CoreException e) {
				ISeriesSystemPlugin.logError("CLCollector: error retrieving charset for file " 
						+ iFile.getLocation(), e); //$NON-NLS-1$
			}
            lpexView = new LpexView(
                    iFile.getLocation().toOSString(), charset,
                    false);
            
          
            // Set the encoding to the correct CCSID.  Otherwise non-ASCII
            // characters will not be shown correctly.
            ISeriesEditorUtilities.setEncoding(lpexView, _ccsid);

            // Applies the profile before the parser is queried or set in initializeLpexView.
            lpexView.doCommand("updateProfile");

            boolean success = initializeLpexView(iFile, lpexView, "cl"); //$NON-NLS-1$
            if (!success) {
	            return;
            }
        }

        if (lpexView == null) {
            return ;
        }

		ISeriesModelRuntimeProxy.getInstance().logInfo(
				"COBOL collector: Identifying cobol procedures in "
						+ _resource.getName());
        // Statements are collected into the node at resourceNumber and blocks into
        // sourceContainer.
        parseLines(sourceContainer, lpexView,resourceNumber);

        // A view taken from an open editor belongs to that editor and stays open; only a view
        // created here is disposed.
        if (!(_resource instanceof LPEXEditorResource)) {
            lpexView.dispose();
    	}
        
        }
 	/**
 	 * Counts how many times token occurs by cutting the string just past each match start, so
 	 * overlapping matches count; for example "MYLIB/PGM" and "/" give 1, "aaa" and "aa" give 2,
 	 * and a null string gives 0.
 	 */
 	private int charCount(String mainString, String token) {
		 
		 int count = 0;
		 int beginIndex = -1;
		 if (mainString != null ) 
		  beginIndex = mainString.indexOf(token);
		 while ( beginIndex != -1) 
		 {
		   count ++;
		   mainString = mainString.substring(beginIndex + 1);
		   beginIndex = mainString.indexOf(token);
		 }

		 return count;
		} 
	
	/**
	 * Walks the parsed elements once, keeping a single open PGM range and a single open SUBR
	 * range, and files each classified statement into the current node; the return value is always
	 * 0.
	 */
	private int parseLines(SourceContainer srcContainer, LpexView lpexView, int resourceNumber)
	{
		int numElements = lpexView.elements();
		// The class masks come from the CL parser, which tags each element; an element with no
		// class is not a statement of interest and is skipped.
		long subrClassMask = lpexView.classMask("SUBROUTINE");
		long includeClassMask = lpexView.classMask("INCLUDE");
		long callKeywordClassMask = lpexView.classMask("CALLKEYWORDS");
		long pgmKeywordClassMask = lpexView.classMask("PGMKEYWORDS");
		
		String text = null;
		String subrName = null;
		int startPosition = -1;
		int endPosition = -1;
		int midIndex = -1;		
		PGMContainer pgmLine = _mbrNode[resourceNumber]._pgmInfo;
		_iSeriesModel.createCLMainEntryPoint();
		ISeriesEditorCLParser clParser = (ISeriesEditorCLParser) lpexView.parser();
		
		ClStatement statement = null;
		// Each classified element is rebuilt into a full statement from that element through the
		// statement's end element, so continued statements are read whole.
		for (int i = 0; i <= numElements; i++) {
			if (lpexView.elementClasses(i) > 0) {									
				try {
					statement = new ClStatement(clParser.getStatementString(i, clParser
							.getStatementEndElement(i)));
				} catch (ClParseException e) {
				}
				
				if (statement == null)
					return 0;
								
				text = statement.getCommand();
					
				// PGM opens the program range; ENDPGM closes it only the first time and only when
				// a PGM was seen, creating the main entry point over that range.
				if ((lpexView.elementClasses(i) & pgmKeywordClassMask) != 0) //PGM
				{
					// this is a PGM  decl
					if (text.toUpperCase().startsWith("PGM")) {
						pgmLine.setStart(i);						
					} else { // ENDPGM found
						if (!pgmLine.isEndLineSet() && pgmLine.getStart() != -1) {						
							pgmLine.setEnd(i);						
							createCLProcedureModel(pgmLine.getStart(), pgmLine.getEnd(),srcContainer);							
						}
					}
				}
				if ((lpexView.elementClasses(i) & subrClassMask) != 0) //SUBR
				{
					// this is a SUBR  decl
					if (text.toUpperCase().startsWith("SUBR")) {
						
						//In case ENDPGM is missing before SUBR statement
						if (!pgmLine.isEndLineSet() && pgmLine.getStart() != -1) {						
							// A SUBR reached while the program range is still open closes it on
							// the line before, so the main entry point never overlaps the first
							// subroutine.
							pgmLine.setEnd(i - 1);						
							createCLProcedureModel(pgmLine.getStart(), pgmLine.getEnd(),srcContainer);							
						}	
						
						// Only the first SUBR after a closed subroutine opens a range; a second
						// SUBR before ENDSUBR does not move the start or change the name.
						if (subrName == null) {
							subrName = statement.getToken("SUBR",1);
							startPosition = i;
						}
					} else { // ENDSUBR found
						// ENDSUBR without an open SUBR is ignored; a matched pair becomes a
						// SUBROUTINE block with subtype CL, then the range state is cleared.
						if (startPosition != -1) {	
							endPosition = i;
							createCLSubroutine(subrName, startPosition, endPosition, "SUBROUTINE", "CL",srcContainer);
							startPosition = -1;
							endPosition = -1;
							subrName = null;
						}
					}
				}
				String mbrName = null;
				String libraryName = null;
				String fileName = null;
				if ((lpexView.elementClasses(i) & includeClassMask) != 0) //INCLUDE COPY
				{
					mbrName = statement.getToken("SRCMBR",1);
					text = statement.getToken("SRCFILE",2);
					if (text !=null) {
						// A source file token with exactly one '/' is split into library and file,
						// so MYLIB/QCLSRC gives MYLIB and QCLSRC; with no '/' the whole token is
						// the file and the library stays null.
						if (charCount(text, "/") == 1) {
							midIndex = text.indexOf("/");
							libraryName = text.substring(0,midIndex);
							fileName = text.substring(midIndex + 1);							
						}
						else
							fileName = text;
					}						
					// The INCLUDE is recorded even when member, library or file tokens are
					// missing.
					INCLUDEContainer includeLine = new INCLUDEContainer(i, mbrName, libraryName, fileName);
					_mbrNode[resourceNumber]._INCLUDELines.add(includeLine);					
				}
				String programName = null;
				String procedureName = null;
				String callsubrName = null;
				if ((lpexView.elementClasses(i) & callKeywordClassMask) != 0) { //CALL,CALLPRC,CALLSUBR
					// Statements in the call class are told apart by their command name, ignoring
					// case; CALL takes its program from the PGM parameter, split on a single '/'
					// as with SRCFILE.
					if (text.equalsIgnoreCase("CALL")) {
						libraryName = null;
						programName = null;
						text = statement.getToken("PGM",1);
						if (charCount(text, "/") == 1) {
							midIndex = text.indexOf("/");
							libraryName = text.substring(0,midIndex);
							programName = text.substring(midIndex + 1);
						}
						else
							programName = text;
						CALLContainer callLine = new CALLContainer(i,libraryName,programName);
						_mbrNode[resourceNumber]._CALLLines.add(callLine);
					}
					else if (text.equalsIgnoreCase("CALLPRC")) {						
						// CALLPRC and CALLSUBR keep only the target name; resolution waits for
						// populateFinal and resolveCALLSUBRLines.
						procedureName = statement.getToken("PRC",1);
						CALLPRCContainer callprcLine = new CALLPRCContainer(i,procedureName);
						_mbrNode[resourceNumber]._CALLPRCLines.add(callprcLine);
					}
					else if (text.equalsIgnoreCase("CALLSUBR")) {
						callsubrName = statement.getToken("SUBR",1);
						CALLSUBRContainer callsubrLine = new CALLSUBRContainer(i,callsubrName);
						_mbrNode[resourceNumber]._CALLSUBRLines.add(callsubrLine);
						
					}
				}				
			}	
		}
		// A member without both a PGM and a closing ENDPGM or SUBR is flagged external, which
		// makes populate skip its INCLUDE statements.
		if (_mbrNode[resourceNumber]._pgmInfo.isPGMSet() == false) {
			_mbrNode[resourceNumber].setIsExternal(true);
		}
		return 0;		
	}
		
	/**
	 * Finds the index in sourceContainers of the member named by an INCLUDE, trying in turn
	 * collected project members, collected files, then host lookups by library and file; when the
	 * member exists on the host but not among the collected containers, a shell container is
	 * created and -1 is returned.
	 */
	private int findSourceContainer(INCLUDEContainer includeContainer, SourceContainer[] sourceContainers, CollectorResource resource, int invokingSrcContainerIndex)	{
		int targetContainer = -1;
		// The invoking container's type, set in populate, selects which search strategies apply.
		SourceContainer invokingSourceContainer = sourceContainers[invokingSrcContainerIndex];
		String library = includeContainer.getLibrary();
		String file = includeContainer.getSrcFile();
		String name = includeContainer.getMbr();
		
		ISeriesConnection connection = CollectorHelper.getISeriesConnection(resource);
		String resourceLoc = resource.getLocation();

		String currentSourceContainerLoc = sourceContainers[invokingSrcContainerIndex].getLocation();
		String currentSrcContainerLibrary;
		String currentSrcContainerFile;
		int beginIndex = -1;
		int endIndex = -1;
		int beginIndex2 = -1;
		int endIndex2 = -1;		
		SourceContainer currentSourceContainer; 
		
		// try projects first
		// if the invoking source is a project and the library and file are null
		if (invokingSourceContainer.getType() == "PROJECT-MEMBER") {
			String missingSourceContainerLoc = null;
			// The prefix ends in '.' so that a member named INC matches INC.CLP but not INC2.CLP;
			// with no qualifier the include is looked up next to the invoking file, with only a
			// file in that file under the first path segment, and with both under that library and
			// file.
			if (file == null && library == null) { 
				missingSourceContainerLoc = resourceLoc.substring(0, resourceLoc.lastIndexOf("\\")) + "\\" + name + ".";
			}
			else if (file != null && library == null) {
				missingSourceContainerLoc = resourceLoc.substring(0, resourceLoc.indexOf("\\")) + "\\" + file + "\\" + name + ".";
			}
			else { //both non null
				missingSourceContainerLoc = "\\" + library + "\\" + file + "\\" + name + ".";
			}
			
			for (int i = 0; i < sourceContainers.length; i++) 
			{
				// The first project member whose location starts with the prefix, ignoring case,
				// wins.
				if (sourceContainers[i] != null && sourceContainers[i].getType() == "PROJECT-MEMBER") {
					currentSourceContainer = sourceContainers[i];
					String location1 = currentSourceContainer.getLocation();
					if (location1.toUpperCase().startsWith(missingSourceContainerLoc.toUpperCase())) 					
					{
						targetContainer = i;
						return targetContainer;
					}
				}
			}
		}
		
		if (invokingSourceContainer.getType() == "FILE") {
			String slash = null;
			// Locations containing .filesLocal: are treated as Windows-style paths; any other
			// location uses forward slashes.
			if (resourceLoc.contains(".filesLocal:")) {
				slash = "\\";
			} else {
				slash = "/";
			}
	
			String missingSourceContainerLoc = null;
			if (file == null && library == null) { 
				endIndex = resourceLoc.lastIndexOf(slash);
				if (endIndex != -1) {
					missingSourceContainerLoc = resourceLoc.substring(0, endIndex) + slash + name;
					}
				}
			else if (file != null && library == null) {
				// A file-only INCLUDE climbs two levels; for example /a/b/SRC/MAIN.clp with file
				// INC and member X gives /a/b/INC/X.
				endIndex = resourceLoc.lastIndexOf(slash);
				if (endIndex != -1) {
					String resourceLocTmp = resourceLoc.substring(0, endIndex);
					endIndex = resourceLocTmp.lastIndexOf(slash);
					if (endIndex != -1) {
						missingSourceContainerLoc = resourceLocTmp.substring(0, endIndex) + slash + file + slash + name;
					}
				}
			}
			else { //both non null
				// A fully qualified INCLUDE climbs three levels and appends library, file and
				// member.
				endIndex = resourceLoc.lastIndexOf(slash);
				if (endIndex != -1) {
					String resourceLocTmp = resourceLoc.substring(0, endIndex);
					endIndex = resourceLocTmp.lastIndexOf(slash);
					if (endIndex != -1) {
						String resourceLocTmp2 = resourceLocTmp.substring(0, endIndex);
						endIndex = resourceLocTmp2.lastIndexOf(slash);
						missingSourceContainerLoc = resourceLocTmp2.substring(0, endIndex) + slash + library + slash + file + slash + name;
					}
				}
			}
			
			for (int i = 0; i < sourceContainers.length; i++) 
			{
				if (sourceContainers[i] != null && sourceContainers[i].getType() == "FILE") {
					currentSourceContainer = sourceContainers[i];
					String location1 = currentSourceContainer.getLocation();
					// Each candidate's extension is cut before the exact, case-insensitive
					// compare, so /a/b/INC/X.clp matches /a/b/INC/X.
					location1 = location1.substring(0, location1.lastIndexOf("."));
					if (location1.equalsIgnoreCase(missingSourceContainerLoc)) 
					{
						targetContainer = i;
						return targetContainer;
					}
				}
			}	
		}		
		
		IISeriesMember remoteMember = null;
		
		// try name, which could be a local file or a remote member
		if ((invokingSourceContainer.getType() == "PROJECT-MEMBER" || invokingSourceContainer.getType() == "MEMBER") && file == null) {
			//library is null here in fact
			if(invokingSourceContainer.getType() == "MEMBER") {
		        beginIndex =  resourceLoc.indexOf("/") + 1;
		        endIndex = resourceLoc.indexOf("(");
		        beginIndex2 = resourceLoc.lastIndexOf(":") +1;
		        endIndex2 = resourceLoc.indexOf("/");
				library = resourceLoc.substring(beginIndex2, endIndex2);
			}
			else {
				beginIndex2 =  resourceLoc.indexOf("\\") + 1;
		        endIndex2 = resourceLoc.substring(beginIndex2).indexOf("\\") + 1;
		        beginIndex = endIndex2 +1;
		        endIndex = resourceLoc.lastIndexOf("\\");
		        try {
					// A project member's library is the one associated with the project of the
					// iFile field.
					library = ISeriesProjectUtil.getAssociatedLibrary(iFile.getProject());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			file = resourceLoc.substring(beginIndex, endIndex);
			try {
				if (connection != null) {
					remoteMember = connection.getISeriesMember(library, file, name);
					if (remoteMember == null) {
						library = null;
						file = null;
					}
				}
				else {
					// Without a connection no host lookup is possible, so the INCLUDE stays
					// unresolved.
					return targetContainer;
				}
			} catch (Exception e) {
				ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in " + library + "\\" + file, e);
			}
				
		}
		
		if 	(library == null && file != null) {
			// A source file without a library is searched through the library list; when found,
			// the real library replaces *LIBL so the container match below compares actual names.
			library = "*LIBL"; //$NON-NLS-1$
			try {			
				if (connection != null) {
					remoteMember = connection.getISeriesMember(library, file, name);
					if (remoteMember == null) {
						library = null;
						file = null;
					}
					else {
						library = remoteMember.getLibraryName();
					}
				}
				else {
					return targetContainer;
				}
			} catch (Exception e) {
				ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in " + library + "\\" + file, e);
			}
		}
		
        // The last fallback searches QCLSRC through the library list; if that fails the INCLUDE is
        // left unresolved.
        if (library == null || library.equalsIgnoreCase("*LIBL")) { //$NON-NLS-1$
        	try {
        		library = "*LIBL";
        		file = "QCLSRC"; //$NON-NLS-1$
				if (connection != null) {
					remoteMember = connection.getISeriesMember(library, file, name);
				} else {
					return targetContainer;
				}
				
				if (remoteMember != null) {
					library = remoteMember.getLibraryName();
				}
				else {
					return targetContainer;
				}
			} catch (Exception e) {
				ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL", e);
			}
        }
				
        if (library != null && file != null && name != null) {
			 		
			//Scan to find if source container is already existing
        	String connectionInfo = null;
			// Host lookups above may have been skipped for fully qualified includes, so the member
			// is fetched here before deciding whether a shell is needed.
			if(remoteMember == null && library != null && file != null) {
	        	try {
					if (connection != null) {
						remoteMember = connection.getISeriesMember(library, file, name);
					}
				} catch (Exception e) {
					ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL", e);
				}
			}
			
			for (int i = 0; i < sourceContainers.length; i++) 
			{
				if (sourceContainers[i] != null) {
					currentSourceContainer = sourceContainers[i];
					currentSourceContainerLoc = currentSourceContainer.getLocation();
					// Candidate locations are split with the invoking container's type, using the
					// same MEMBER and PROJECT-MEMBER layouts as findIncludeLine.
					if(invokingSourceContainer.getType() == "MEMBER") {
				        beginIndex =  currentSourceContainerLoc.indexOf("/") + 1;
				        endIndex = currentSourceContainerLoc.indexOf("(");
				        beginIndex2 = currentSourceContainerLoc.lastIndexOf(":") +1;
				        endIndex2 = currentSourceContainerLoc.indexOf("/");
					}
					else if(invokingSourceContainer.getType() == "PROJECT-MEMBER") {
						beginIndex2 =  currentSourceContainerLoc.indexOf("\\") + 1;
				        endIndex2 = currentSourceContainerLoc.substring(beginIndex2).indexOf("\\");
				        beginIndex = endIndex2 +1;
				        endIndex = currentSourceContainerLoc.lastIndexOf("\\");						
					}
					else if(remoteMember != null) {
							String profileName = connection.getProfileName();
							String connectionName = connection.getConnectionName();
							connectionInfo = CollectorHelper.getRSELocation(profileName, connectionName, "ibm.files400", remoteMember.getAbsoluteName());
							createShellIncludeContainer(name, "MEMBER", connectionInfo, invokingSourceContainer, includeContainer.getElementNum());
							return targetContainer;
					 }
					
	                currentSrcContainerLibrary = currentSourceContainerLoc.substring(beginIndex2, endIndex2);
	                currentSrcContainerFile = currentSourceContainerLoc.substring(beginIndex, endIndex);
	                
	                // A match needs member name, source file and library all equal, ignoring case.
	                if(currentSourceContainer.getName().equalsIgnoreCase(name) && 
	                		currentSrcContainerFile.equalsIgnoreCase(file) && 
	                		currentSrcContainerLibrary.equalsIgnoreCase(library)) 
	                {
	                	targetContainer = i;
	                	return targetContainer;
	                }
				}
			}
			// Could not find source container already existing. Create
			// a 'shell' source container.
			if (remoteMember == null) {
				return targetContainer;
			}
			// The shell's location is built from the connection's profile and name plus the
			// member's absolute name.
			String profileName = connection.getProfileName();
			String connectionName = connection.getConnectionName();
			connectionInfo = CollectorHelper.getRSELocation(profileName, connectionName, "ibm.files400", remoteMember.getAbsoluteName());
			createShellIncludeContainer(name, "MEMBER", connectionInfo, invokingSourceContainer, includeContainer.getElementNum());
        }
		return targetContainer;
	}
	
	/**
	 * Returns the first block whose name equals the given name, ignoring case, or null for a null
	 * or empty list or no match.
	 */
	private CallableBlock findCallableBlock(String name, List<CallableBlock> callableBlocks) {		
		CallableBlock targetBlock = null;
		if (callableBlocks != null) {
			for (int k = 0; targetBlock == null && k < callableBlocks.size(); k++)
			{
				CallableBlock currentBlock = callableBlocks.get(k);
				if (currentBlock.getName().equalsIgnoreCase(name)) {
					targetBlock = currentBlock;
				}
			}
		}
		return targetBlock;
	}
	
	/**
	 * Returns the first block whose start and end positions, both inclusive, enclose the element;
	 * a block spanning 5 to 20 holds element 20, and null is returned when none does.
	 */
	private CallableBlock findCallableBlock(int elementPosition, List<CallableBlock> callableBlocks) {			
		CallableBlock targetBlock = null;		
		if (callableBlocks != null) {
			for (int k = 0; targetBlock == null && k < callableBlocks.size(); k++)
			{
				CallableBlock currentBlock = callableBlocks.get(k);
				if (currentBlock.getStartPosition() <= elementPosition && elementPosition <= currentBlock.getEndPosition()) {
					targetBlock = currentBlock;
				}
			}
		}
		return targetBlock;
	}
	
	/////////////////////////////////////////////////////////////////////
	
	CLMainEntryPoint createCLProcedureModel(int startPosition, int endPosition, SourceContainer srcContainer) {
		// The main entry point takes the container's name, type and subtype and is marked
		// exported, so the program body is treated as callable from outside.
		CLMainEntryPoint _CLMainEntryPoint = _iSeriesModel.createCLMainEntryPoint();
		_CLMainEntryPoint.setName(srcContainer.getName());
		_CLMainEntryPoint.setStartPosition(startPosition);
		_CLMainEntryPoint.setEndPosition(endPosition);
		_CLMainEntryPoint.setType(srcContainer.getType());
		_CLMainEntryPoint.setSubtype(srcContainer.getSubtype());
		_CLMainEntryPoint.setExported(true);
		srcContainer.getCallableblocks().add(_CLMainEntryPoint);
		return _CLMainEntryPoint;
	}
	
	CLSubroutine createCLSubroutine(String name, int startPosition, int endPosition, String type, String subType, SourceContainer srcContainer) {
		// Subroutines are stored in the same callable-block list as the main entry point, so
		// findCallableBlock can locate both kinds by position or by name.
		CLSubroutine _CLSUBR = _iSeriesModel.createCLSubroutine();
		_CLSUBR.setName(name);
		_CLSUBR.setStartPosition(startPosition);
		_CLSUBR.setEndPosition(endPosition);
		_CLSUBR.setType(type);
		_CLSUBR.setSubtype(subType);
		srcContainer.getCallableblocks().add(_CLSUBR);
		return _CLSUBR;
	}

	/////////////////////////////////////////////////////////////////////
	
	private boolean initializeLpexView(IFile file, LpexView lpexView, String parserName) {

		// Returns true once the view is parsed; false when the view already names another parser,
		// which keeps parseLines from casting a non-CL parser.
		boolean success = false;
        
        // Files reported as having sequence numbers get the sequence-number area configured so
        // that it is not parsed as statement text.
        if (SystemTextEditorProfileDefault.fileHasSequenceNumbers(file) == 1) {
            // need to set sequence number flags
            lpexView.doCommand("set sequenceNumbers 1 6 7 6");
        }
                
        String parser = lpexView.query("parser");
        // A view with no parser is given the CL parser through its profile; a view that already
        // has one is accepted only if that parser's name equals parserName, ignoring case.
        if (parser == null) {
            // if user has not explicitly specified a parser, explicitly set it to the CL parser.
        	lpexView.doCommand("set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCLParser"); 
        	lpexView.doCommand("updateProfile");            
        } else {
        	if (!parser.equalsIgnoreCase(parserName)) {
        		return false;
        	}  
        }
        
        lpexView.doCommand("parse all");
        success = true;
        
        return success;
	}

	/**
	 * Every non-null node gets its CALLPRC and CALL statements resolved, then the collected
	 * program calls are written into the model; null is returned in place of a message list.
	 */
	public List populateFinal(ApplicationModel model, CollectorResource[] resources, IProgressMonitor monitor) throws InterruptedException {
		// Called after full app model is populated
		for (int i = 0; i < _mbrNode.length; i++) {
			if (_mbrNode[i] != null) {
				resolvePROCCalls(_mbrNode[i]);
				resolveCALLs(_mbrNode[i]);				
			}
		}
		populateProgramCalls(_appModel, _mainModel);		
		return null;
	}

	/**
	 * Turns each CALL in the member and its included members into a program-call entry, kept only
	 * when a calling block can be found.
	 */
	private void resolveCALLs(MemberNode node) {
		MemberNode mainNode = node;
		List<MemberNode> _includeNodes = new ArrayList<MemberNode>();
		int nodeNumber= -1;
		boolean pathQualified = true;
		//Put the current node and all the included nodes in a list.
		_includeNodes.add(mainNode); 		
		Iterator it_includedSrcContainerNumber = mainNode._includedSrcContainerNum.iterator();
		while (it_includedSrcContainerNumber.hasNext()) {		    
			nodeNumber = (Integer)it_includedSrcContainerNumber.next();
			_includeNodes.add(_mbrNode[nodeNumber]);
		}		 
		
		CallableBlock _sourceCallableblock = null;
		Iterator<MemberNode> it_includeNodes = _includeNodes.iterator();
		int _srcLine = -1;
		boolean foundMainProg = false;
		for (int k = 0; it_includeNodes.hasNext(); k++) {
			MemberNode _currentNode = it_includeNodes.next();
			// The connection belongs to the resource whose statement is being read, which may be
			// an included member rather than the main one.
			ISeriesConnection connection = CollectorHelper.getISeriesConnection(_resources[_currentNode.nodeNumber]);
			for (int i = 0; i <  _currentNode._CALLLines.size(); i++) {
				CALLContainer _currentCallContainer = _currentNode._CALLLines.get(i);
				String programName = _currentCallContainer.getProgram();
				String libraryName = _currentCallContainer.getLibrary();
				_srcLine = _currentCallContainer.getElementNumber();
				if (programName != null) {
					// An unqualified or *LIBL call is marked not path-qualified and looked up as a
					// *PGM object through the library list; if it is found the actual library is
					// used, otherwise *LIBL stays.
					if (libraryName == null || libraryName.equalsIgnoreCase("*LIBL")) { //$NON-NLS-1$
						pathQualified = false;
						try {
							ISeriesObject remoteObj = connection.getISeriesObject(null, "*LIBL", programName, "*PGM");  //$NON-NLS-1$ //$NON-NLS-2$
							if (remoteObj != null) {
								libraryName = remoteObj.getLibrary();
							}
							else {
								libraryName = "*LIBL"; //$NON-NLS-1$
							}
						} catch (SystemMessageException e) {
							ISeriesModelRuntimeProxy.getInstance().logError("CLCollector: Error resolving program in *LIBL", e);
						}
					}
					// Program call found. Create it and add it to the list.
					ProgramCallEntry pgmCall = new ProgramCallEntry();				
					pgmCall.setName(programName);
					pgmCall.setLocation(CollectorHelper.getRSEBinaryLocation(connection, libraryName));
					pgmCall.setQualifiedPath(pathQualified);
					// Reset so the next CALL starts as qualified.
					pathQualified = true;
					_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[_currentNode.nodeNumber].getCallableblocks());
					// A CALL outside any block of its own member is charged to the main member's
					// block that holds the INCLUDE, with the INCLUDE's line as position.
					if (_sourceCallableblock == null) {
						//This is in a member which is included
						_srcLine = findIncludeLine(mainNode._INCLUDELines, _sContainer[_currentNode.nodeNumber]);
						_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[mainNode.nodeNumber].getCallableblocks());
						if (_sourceCallableblock != null)					
							foundMainProg  = true;
					}
					// Line and source are set only for the main member's own calls or calls the
					// fallback placed; other entries keep no source and are dropped below.
					if (_currentNode == mainNode || foundMainProg) {						
						pgmCall.setLineno(_srcLine);
						pgmCall.setSource(_sourceCallableblock);
						foundMainProg = false;
					}
					if (pgmCall.getSource() != null) {
						getProgramCalls().add(pgmCall);
					}
				}
			}
		}
	}
	
	/**
	 * Same walk as resolveCALLs, but for CALLPRC statements; the target is the uppercased
	 * procedure name and is matched by name in createPROCRelationship.
	 */
	private void resolvePROCCalls(MemberNode node) {		
		MemberNode mainNode = node;
		List<MemberNode> _includeNodes = new ArrayList<MemberNode>();
		int nodeNumber= -1;
		//Put the current node and all the included nodes in a list.
		_includeNodes.add(mainNode); 		
		Iterator it_includedSrcContainerNumber = mainNode._includedSrcContainerNum.iterator();
		while (it_includedSrcContainerNumber.hasNext()) {		    
			nodeNumber = (Integer)it_includedSrcContainerNumber.next();
			_includeNodes.add(_mbrNode[nodeNumber]);
		}		 
		
		CallableBlock _sourceCallableblock = null;
		String _targetCallableblock = null;
		
		Iterator<MemberNode> it_includeNodes = _includeNodes.iterator();
		int _srcLine = -1;
		boolean foundSourceCallableBlock = false;
		for (int k = 0; it_includeNodes.hasNext(); k++) {
			MemberNode _currentNode = it_includeNodes.next();			
			for (int i = 0; i <  _currentNode._CALLPRCLines.size(); i++) {
				_targetCallableblock = null;
				_sourceCallableblock = null;
				CALLPRCContainer _currentCallprcContainer = _currentNode._CALLPRCLines.get(i);
				_srcLine = _currentCallprcContainer.getElementNumber();
				_sourceCallableblock = findCallableBlock(_currentCallprcContainer.getElementNumber(),_sContainer[_currentNode.nodeNumber].getCallableblocks());
				_targetCallableblock = _currentCallprcContainer.getProcedure();
				if (_sourceCallableblock == null) {
					//This is in a member which is included
					_srcLine = findIncludeLine(mainNode._INCLUDELines, _sContainer[_currentNode.nodeNumber]);
					_sourceCallableblock = findCallableBlock(_srcLine, _sContainer[mainNode.nodeNumber].getCallableblocks());
					if (_sourceCallableblock != null)					
						foundSourceCallableBlock = true;
				}
				if (_targetCallableblock != null && _sourceCallableblock != null) {
					if (_currentNode == mainNode || foundSourceCallableBlock) {
						// The location passed is that of the member holding the CALLPRC statement.
						createPROCRelationship(_sourceCallableblock,_targetCallableblock, _srcLine, _sContainer[_currentNode.nodeNumber].getLocation());
						foundSourceCallableBlock = false;
					}
				}
			}
		}
	}
	
	/**
	 * Tries four lookups in order and stops at the first success: binary artifacts with the plain
	 * name, binary artifacts with the name in double quotes, source containers with the plain
	 * name, source containers quoted; if all fail no relationship is made.
	 */
	private void createPROCRelationship(Artifact _sourceCallableBlock, String _targetProcedureName, int elementPosition, String location) {
		String orgTargetProcName = _targetProcedureName;
		boolean procedureResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
		// if we didn't resolve the procedure, append some double quotes to the procedure name and try again
		// e.g. 5PROCDURE would be "5PROCDURE" in some cases
		if (!procedureResolved) {
			_targetProcedureName = '"' + _targetProcedureName + '"';
			procedureResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
		}
		
		// we need to look for the target procedure in all source containers
		// if we were not able to resolve it in binary artifacts
		if (!procedureResolved) {
			_targetProcedureName = orgTargetProcName;
			procedureResolved = CollectorHelper.resolveRelationshipInSourceContainers(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
	        if (!procedureResolved) {
	            // let's try with quotes - e.g. 5PROCDURE would be "5PROCEDURE" in some cases
				_targetProcedureName = '"' + _targetProcedureName + '"';
				procedureResolved = CollectorHelper.resolveRelationshipInSourceContainers(_mainModel, _appModel, _targetProcedureName, _sourceCallableBlock, elementPosition, location);
	        }
		}
	}	

	/**
	 * Delegates the invokes link to the helper; the result is always 0.
	 */
	private int createSubrRelationship(Artifact source, Artifact target, int sourcePosition, String type, String subType) {
		CollectorHelper.createInvokesRelationShip(_mainModel, _appModel, source, target, sourcePosition, type, subType);
		return 0;
	}
	
	
	/////////////////////////////////////////////////////////////////////
	
    private class INCLUDEContainer {
        
        private int elementNum = -1;
        private String library = null;
        private String mbr = null;
        private String srcFile = null;
        
        public INCLUDEContainer(int elementNumber, String mbrName, String libraryName, String srcFileName) {
            elementNum = elementNumber;
            library = libraryName;
            mbr = mbrName;
            srcFile = srcFileName;
        }

        /**
         * @return the _elementNumber
         */
        public int getElementNum() {
            return elementNum;
        }

        /**
         * @return the _library
         */
        public String getLibrary() {
            return library;
        }

        /**
         * @return the _mbr
         */
        public String getMbr() {
            return mbr;
        }

        /**
         * @return the _srcFile
         */
        public String getSrcFile() {
            return srcFile;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
        	StringBuffer buf = new StringBuffer();
            buf.append("Element Number: " + elementNum + " Member name: " + mbr +  " Library Name: " + library + " Source File Name: " + srcFile +"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            return buf.toString();
        }
    }
    
    /**
     * Holds one CALL statement; the getters uppercase library and program names so host lookups
     * and comparisons use one case.
     */
    private class CALLContainer {
        
        private int elementNumber = -1;
        private String library = null;
        private String program = null;
        
        public CALLContainer(int elementNumber, String libraryName, String programName) {
            this.elementNumber = elementNumber;
            library = libraryName;
            program = programName;
        }

        /**
         * @return the _elementNumber
         */
        public int getElementNumber() {
            return elementNumber;
        }
        
        public String getLibrary() {
        	if (library != null)
        		return library.toUpperCase();
        	else
        		return null;
        }
        
        public String getProgram() {
        	if (program != null)
        		return program.toUpperCase();
        	else
        		return null;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
        	StringBuffer buf = new StringBuffer();
            buf.append("Element Number: " + elementNumber + " library Name: " + library +  " program name: " + program + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            return buf.toString();
        }
    }  
    
    /**
     * Holds one CALLPRC statement; the procedure name is returned uppercased.
     */
    private class CALLPRCContainer {
        
        private int elementNumber = -1;
        private String procedure = null;
        public CALLPRCContainer(int elementNumber, String procedureName) {
            this.elementNumber = elementNumber;
            procedure = procedureName;
        }
        /**
         * @return the _elementNumber
         */
        public int getElementNumber() {
            return elementNumber;
        }
        
        public String getProcedure() {
        	if (procedure != null) 
        		return procedure.toUpperCase();
        	else
        		return null;
        }
        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
        	StringBuffer buf = new StringBuffer();
            buf.append("Element Number: " + elementNumber + " procedure Name: " + procedure + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return buf.toString();
        }
    }  

    /**
     * Holds one CALLSUBR statement; the uppercased subroutine name is matched against block names
     * ignoring case.
     */
    private class CALLSUBRContainer {
        
        private int elementNumber = -1;
        private String subroutineName = null;
        public CALLSUBRContainer(int elementNumber, String subroutineName) {
            this.elementNumber = elementNumber;
            this.subroutineName = subroutineName;
        }
        /**
         * @return the _elementNumber
         */
        public int getElementNumber() {
            return elementNumber;
        }
        
        public String getSubroutineName() {
        	if (subroutineName != null) 
        		return subroutineName.toUpperCase();
        	else
        		return null;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
        	StringBuffer buf = new StringBuffer();
            buf.append("Element Number: " + elementNumber + " Subroutine Name: " + subroutineName + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return buf.toString();
        }
    }  

    /**
     * Tracks the program range of a member; -1 in start or end means that boundary has not been
     * seen.
     */
    private class PGMContainer {
        
        private int start = -1;
        private int end = -1;
        
        public PGMContainer() {
        }       
        
		public boolean isEndLineSet() {
			if (end != -1) {
				return true;
			} else {
				return false;
			}
		}

		public void setEnd(int end) {
			this.end = end;
		}

		public void setStart(int start) {
			this.start = start;
		}

		public int getEnd() {
			return end;
		}

		public int getStart() {
			return start;
		}
		
		/**
		 * True only when both PGM and a closing statement have been recorded; parseLines uses this
		 * to decide whether the member is external.
		 */
		public boolean isPGMSet() {
			if (start != -1 && end != -1) {
				return true;
			} else {
				return false;
			}
		}
    } 
    
    /**
     * Per-resource parse state built by parseLines and read by the resolvers; nodeNumber indexes
     * the parallel arrays.
     */
    private class MemberNode {
   
        PGMContainer _pgmInfo;
        List<CALLSUBRContainer> _CALLSUBRLines;
        List<CALLContainer> _CALLLines;
        List<CALLPRCContainer> _CALLPRCLines;
        List<INCLUDEContainer> _INCLUDELines;
        boolean isExternal = false;
        /**
         * Indices of collected containers this member includes, filled during INCLUDE resolution
         * in populate.
         */
        List _includedSrcContainerNum;	
    	int nodeNumber = -1;
        public MemberNode(int nodeNumber) {
        	_pgmInfo = new PGMContainer();
        	_CALLSUBRLines = new ArrayList<CALLSUBRContainer>();
            _CALLLines = new ArrayList<CALLContainer>();
            _CALLPRCLines = new ArrayList<CALLPRCContainer>();
            _INCLUDELines = new ArrayList<INCLUDEContainer>();
            this.nodeNumber = nodeNumber;
        	_includedSrcContainerNum = new ArrayList();
        }
        
        private void setIsExternal(boolean isAnIncludeFile) {
        	isExternal = isAnIncludeFile;
        }
        
        private boolean isExternal() {
        	return isExternal;
        }

    }  
    
}
