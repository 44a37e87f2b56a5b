package com.ibm.etools.iseries.application.collector.cobol;

import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.app.model.src.COBOLMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.application.collector.AbstractISeriesSourceCollector;
import com.ibm.etools.iseries.application.collector.ProgramCallEntry;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.collector.resource.IFSSourceFileResource;
import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.collector.resource.LPEXEditorResource;
import com.ibm.etools.iseries.application.collector.resource.LocalFileResource;
import com.ibm.etools.iseries.application.collector.util.BoundCallableBlockCallInfo;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.application.collector.util.IISeriesCollectorConstants;
import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.iseries.core.ui.actions.ISeriesParserAssociationsHelper;
import com.ibm.etools.iseries.core.util.ISeriesProjectUtil;
import com.ibm.etools.iseries.editor.ISeriesEditorCobolILESqlCicsParser;
import com.ibm.etools.iseries.editor.ISeriesEditorUtilities;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.app.model.util.RelationshipsHelper;
import com.ibm.etools.systems.application.collector.ICollector;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.editor.SystemTextEditorProfileDefault;
import com.ibm.lpex.core.LpexView;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ILE COBOL Collector to collect ILE COBOL artifact information.
 */
public class CobolCollector extends AbstractISeriesSourceCollector implements
		ICollector, IISeriesCollectorConstants {

	public static final String copyright = "© Copyright IBM Corporation 2003, 2008."; //$NON-NLS-1$

	private static final String[] COBOL_VERBS = new String[] { "ACCEPT", //$NON-NLS-1$
			"ACQUIRE", //$NON-NLS-1$
			"ADD", //$NON-NLS-1$
			"ALTER", //$NON-NLS-1$
			"CALL", //$NON-NLS-1$
			"CANCEL", //$NON-NLS-1$
			"CLOSE", //$NON-NLS-1$
			"COMMIT", //$NON-NLS-1$
			"COMPUTE", //$NON-NLS-1$
			"CONTINUE", //$NON-NLS-1$
			"COPY", //$NON-NLS-1$
			"DELETE", //$NON-NLS-1$
			"DISPLAY", //$NON-NLS-1$
			"DIVIDE", //$NON-NLS-1$
			"DROP", //$NON-NLS-1$
			"ENTER", //$NON-NLS-1$
			"EVALUATE", //$NON-NLS-1$
			"EXIT", //$NON-NLS-1$
			"GOBACK", //$NON-NLS-1$
			"GO", //$NON-NLS-1$
			"IF", //$NON-NLS-1$
			"INITIALIZE", //$NON-NLS-1$
			"INSPECT", //$NON-NLS-1$
			"MERGE", //$NON-NLS-1$
			"MOVE", //$NON-NLS-1$
			"MULTIPLY", //$NON-NLS-1$
			"OPEN", //$NON-NLS-1$
			"PERFORM", //$NON-NLS-1$
			"READ", //$NON-NLS-1$
			"RELEASE", //$NON-NLS-1$
			"RETURN", //$NON-NLS-1$
			"REWRITE", //$NON-NLS-1$
			"ROLLBACK", //$NON-NLS-1$
			"SEARCH", //$NON-NLS-1$
			"SET", //$NON-NLS-1$
			"SORT", //$NON-NLS-1$
			"START", //$NON-NLS-1$
			"STOP", //$NON-NLS-1$
			"STRING", //$NON-NLS-1$
			"SUBTRACT", //$NON-NLS-1$
			"UNSTRING", //$NON-NLS-1$
			"WRITE", //$NON-NLS-1$
			"XML" }; //$NON-NLS-1$

	// The primary IBM Application Model for the project.
	private SrcFactory _mainModel = SrcFactory.eINSTANCE;
	// The iSeries IBM Application Model
	private com.ibm.etools.iseries.app.model.src.SrcFactory _iSeriesModel = com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE;
	// the Start Node of the Model
	private ApplicationModel _nModel;
	private List<CobolProcedureModel>[] _cobolModelArrayList;
	private CollectorResource[] _resources;

	private static final String SPLIT_ON_BLANKS = " +"; //$NON-NLS-1$

	private PrintWriter out;
	
	/**
	 * First pass over every resource. Only ILE COBOL source containers are collected. The
	 * per-resource arrays are indexed like resources and stay null for skipped entries.
	 * processMissingProcedures and populateFinal rely on that null.
	 */
	@SuppressWarnings("unchecked")
	public List populate(ApplicationModel model,
			CollectorResource[] resources, IProgressMonitor monitor)
			throws InterruptedException {
		try {
			out = new PrintWriter(new BufferedOutputStream(new FileOutputStream("c:/temp/output.cblle"))); //$NON-NLS-1$
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ISeriesModelRuntimeProxy.getInstance().logInfo(
				"COBOL collector: Start collection"); //$NON-NLS-1$
		List messages = new ArrayList();
		this._resources = resources;
		this._nModel = model;
		SourceContainer[] _sContainer = new SourceContainer[_resources.length];
		MissingProcedureContainer[] _missingProcContainer = new MissingProcedureContainer[_resources.length];
		_cobolModelArrayList = new ArrayList[_resources.length];
		for (int i = 0; i < _resources.length; i++) {
			isCancelled(monitor);
			if (_resources[i] instanceof SourceContainerResource
					&& ISeriesParserAssociationsHelper
							.isTypeILECOBOL(_resources[i].getType())) {
				if (monitor != null) {
					monitor.subTask(_resources[i].getAbsolutePath());
				}

				String srcContainerType = getSourceContainerType(_resources[i]);

				_cobolModelArrayList[i] = new ArrayList<CobolProcedureModel>();
				_sContainer[i] = _mainModel.createSourceContainer(this._nModel,
						_resources[i].getName(), srcContainerType, "COBOL", //$NON-NLS-1$
						_resources[i].getLocation());
				_sContainer[i].setSourceType(_resources[i].getType());
				_sContainer[i].setVersion(_resources[i].getVersion());
				_missingProcContainer[i] = new MissingProcedureContainer(
						_sContainer[i]);
				ISeriesModelRuntimeProxy
						.getInstance()
						.logInfo(
								new StringBuilder(
										"COBOL collector: Populating Application Model for resource: ") //$NON-NLS-1$
										.append(_resources[i].getName())
										.toString());
				createNavigation(_resources[i], _sContainer[i],
						_cobolModelArrayList[i], _missingProcContainer[i]);

				// A container built while another member was being collected may already be marked
				// as an external include. Collecting it directly makes it part of this
				// application.
				if (_sContainer[i].isExternal()) {
					_sContainer[i].setExternal(false);
				}

				ISeriesModelRuntimeProxy
						.getInstance()
						.logInfo(
								new StringBuilder(
										"COBOL collector: Finished populating Application Model for resource: ") //$NON-NLS-1$
										.append(_resources[i].getName())
										.toString());
				if (monitor != null) {
					monitor.worked(1);
				}
			}
		}
		// This runs after every resource has been collected, so that all include relationships
		// exist before names are searched across members.
		processMissingProcedures(_missingProcContainer, _sContainer, _resources);
		ISeriesModelRuntimeProxy.getInstance().logInfo("COBOL collector: End collection"); //$NON-NLS-1$
		return messages;
	}

	/**
	 * Editor views report location type 0 for a remote member and 1 for a project member. Any
	 * other resource is treated as a file.
	 */
	private String getSourceContainerType(CollectorResource resource) {
		if (resource instanceof I5OSMemberResource) {
			return "MEMBER"; //$NON-NLS-1$
		}

		if (resource instanceof ISeriesProjectMemberResource) {
			return "PROJECT-MEMBER"; //$NON-NLS-1$
		}

		if (resource instanceof LPEXEditorResource) {
			int locationType = ((LPEXEditorResource) resource)
					.getLocationType();
			if (locationType == 0) {
				return "MEMBER"; //$NON-NLS-1$
			}
			if (locationType == 1) {
				return "PROJECT-MEMBER"; //$NON-NLS-1$
			}
		}

		return "FILE"; //$NON-NLS-1$
	}

	/**
	 * Builds the model for one resource. A view is obtained, every section and paragraph is found,
	 * each one's end position is set, and its element range is scanned for COPY, CALL and
	 * PERFORM/GO/SORT/MERGE/XML PARSE references. Finally the container is added to the model and
	 * the entry point is linked to the first non-declarative procedure.
	 */
	private void createNavigation(CollectorResource resource,
			SourceContainer sourceContainer,
			List<CobolProcedureModel> cblModelArrayList,
			MissingProcedureContainer missingProcedureContainer) {
		IFile iFile = null;
		LpexView lpexView = null;
		ISeriesConnection connection = getConnection(resource);
		COBOLProcedure cblProcedureBlock = null;
		int ccsid = 0;

		String resourceName = resource.getName().trim();

		if (resource instanceof I5OSMemberResource) {
			iFile = ((I5OSMemberResource) resource).getIFile();
			ccsid = ISeriesEditorUtilities.getCCSID(iFile, connection);

		} else if (resource instanceof ISeriesProjectMemberResource) {
			iFile = ((ISeriesProjectMemberResource) resource).getIFile();
			ccsid = ISeriesEditorUtilities.getCCSID(iFile, connection);

		} else if (resource instanceof LocalFileResource) {
			iFile = ((LocalFileResource) resource).getIFile();
			ccsid = ISeriesEditorUtilities.getCCSID(iFile, connection);

			// Need to strip off the extension for file resources
			int periodIndex = resourceName.lastIndexOf('.');
			if (periodIndex != -1) {
				resourceName = resourceName.substring(0, periodIndex);
			}
		} else if (resource instanceof IFSSourceFileResource) {
			iFile = ((IFSSourceFileResource) resource).getIFile();
			ccsid = ISeriesEditorUtilities.getCCSID(iFile, connection);

			// Need to strip off the extension for file resources
			int periodIndex = resourceName.lastIndexOf('.');
			if (periodIndex != -1) {
				resourceName = resourceName.substring(0, periodIndex);
			}
		} else if (resource instanceof LPEXEditorResource) {
			lpexView = ((LPEXEditorResource) resource).getLPEXView();

			if (lpexView != null) {
				int periodIndex = resourceName.lastIndexOf('.');
				if (periodIndex != -1) {
					resourceName = resourceName.substring(0, periodIndex);
				}
			}
		}

		if (iFile != null) {
			String charset = ""; //$NON-NLS-1$
			try {
				charset = iFile.getCharset();
			} catch (CoreException e) {
				ISeriesSystemPlugin
						.logError(
								new StringBuilder(
										"CobolCollector: error retrieving charset for file ") //$NON-NLS-1$
										.append(iFile.getLocation()).toString(),
								e);
			}

			// A view built from the file is owned here and disposed below. A view taken from an
			// LPEXEditorResource belongs to the open editor and is left open.
			lpexView = new LpexView(iFile.getLocation().toOSString(), charset,
					false);
			// Set the encoding, and re-set the update profile so it uses our
			// parser
			ISeriesEditorUtilities.setEncoding(lpexView, ccsid);
			lpexView.doCommand("updateProfile"); //$NON-NLS-1$

			// set lpex options and parser
			if (!initializeLpexView(iFile,lpexView,"ILEcobolSqlCics")) { //$NON-NLS-1$
				return;
			}
		}

		if (lpexView == null) {
			return;
		}

		List<CobolProcedureModel> cobolModel = new ArrayList<CobolProcedureModel>();

		ISeriesModelRuntimeProxy
				.getInstance()
				.logInfo(
						new StringBuilder(
								"COBOL collector: Identifying cobol procedures in ") //$NON-NLS-1$
								.append(resource.getName()).toString());

		boolean programCallDefaultBinding = isProgramCallDefaultBinding(lpexView);
		List<SpecialNameLinkage> specialNameLinkages = new ArrayList<SpecialNameLinkage>();
		int modelSize = getProcedures(resource, cobolModel, specialNameLinkages,
				sourceContainer, lpexView);

		if (modelSize == 0) {
			// A source with no procedures gets no model unless it is included by or includes other
			// members. In that case a single dummy procedure spanning elements 1 to the last one
			// stands in for it, so that references across includes have a target.
			if (!sourceContainer.isExternal() && sourceContainer.getIncludes().size() == 0) {
				if (!(resource instanceof LPEXEditorResource)) {
					lpexView.dispose();
				}
				return;
			}
			cblProcedureBlock = createCobolProcedureBlock(resourceName,
					1, lpexView.elements(), "PROCEDURE", "COBOL", //$NON-NLS-1$ //$NON-NLS-2$
					sourceContainer);
			
			cobolModel.add(new CobolProcedureModel(resourceName, cblProcedureBlock, 1,true, false, true));
			modelSize = cobolModel.size();
		}
		cblModelArrayList.addAll(cobolModel);

		ISeriesModelRuntimeProxy
				.getInstance()
				.logInfo(
						new StringBuilder(
								"COBOL collector: Obtaining procedure references in ") //$NON-NLS-1$
								.append(resource.getName()).toString());

		boolean firstLine;
		String lineText, procedureName;
		char[] elementStringArray, elementStyleArray;
		StringBuffer procedureList;
		int primaryNodeIndx = 0;
		int numElements = 0;
		int tmpElement = 0;
		int tmpCount = 0;
		long areaAClassMask = lpexView.classMask("areaA"); //$NON-NLS-1$
		long sectionClassMask = lpexView.classMask("section"); //$NON-NLS-1$
		long areaBClassMask = lpexView.classMask("areaB"); //$NON-NLS-1$
		long divisionClassMask = lpexView.classMask("division"); //$NON-NLS-1$
		long elementClasses;
		StringTokenizer callTokens, procedureNameTokens, lineTextTokens;
		String nextToken, callName;
		COBOLMainEntryPoint ep;

		// loop through the procs (sections & paragraphs in procedure division)
		int sectionCount = 0; // Primary node index for paragraphs.
		int maxElements = lpexView.elements();

		for (int i = 0; i < modelSize; i++) {

			// Get the current object in Cobol procedure model and it's element
			// position within the procedure division.
			CobolProcedureModel currentProcedure = cobolModel.get(i);
			tmpElement = currentProcedure.getCurrentElement();

			// If the current object is a parent node i.e. a section then
			// set the parent(section) count to 'i'
			if (currentProcedure.isSection()) {
				// Saving the primary node index in primaryNodeIndx
				primaryNodeIndx = i;
				// sectionCount stays on the most recent section. Later paragraphs take their
				// declarative state and parent from it.
				sectionCount = i;
				// The INVOKES relationship from the previous procedure is
				// only created from the second index of the cobol model on.
				if (primaryNodeIndx > 0
						&& !cobolModel.get(primaryNodeIndx - 1)
								.isDeclarative()) {
					CollectorHelper
							.createInvokesRelationShip(
									this._mainModel,
									this._nModel,
									cobolModel.get(primaryNodeIndx - 1)
											.getCOBOLProcedureCallableBlock(),
									currentProcedure
											.getCOBOLProcedureCallableBlock(),
									cobolModel
											.get(primaryNodeIndx)
											.getCOBOLProcedureCallableBlock()
											.getStartPosition(),
									"invokes", "invokes"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else if (i != 0) { // If the current object is not the parent node
									// then check only the next paragraph records
				if (cobolModel.get(sectionCount).isDeclarative()) {
					if (currentProcedure.isDeclarative()) {
						// Create the INVOKES relationship between the
						// declaratives section and its paragraph.

						CollectorHelper
								.createInvokesRelationShip(
										this._mainModel,
										this._nModel,
										cobolModel
												.get(primaryNodeIndx)
												.getCOBOLProcedureCallableBlock(),
										currentProcedure
												.getCOBOLProcedureCallableBlock(),
										cobolModel
												.get(primaryNodeIndx)
												.getCOBOLProcedureCallableBlock()
												.getStartPosition(),
										"invokes", "invokes"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					CollectorHelper
							.createInvokesRelationShip(
									this._mainModel,
									this._nModel,
									cobolModel
											.get(primaryNodeIndx)
											.getCOBOLProcedureCallableBlock(),
									currentProcedure
											.getCOBOLProcedureCallableBlock(),
									cobolModel
											.get(primaryNodeIndx)
											.getCOBOLProcedureCallableBlock()
											.getStartPosition(), "invokes", //$NON-NLS-1$
									"invokes"); //$NON-NLS-1$
				}

			}

			// Get the numbers of parse elements contained in each paragraph
			// object.
			// If current paragraph object is the last index object inside the
			// cobol model then the number of elements will be total no of
			// program elements minus the current start element position else the
			// number of elements will be the difference between the start
			// positions between current paragraph and the next paragraph.

			if (i + 1 >= modelSize) {
				numElements = maxElements - tmpElement;
				currentProcedure.getCOBOLProcedureCallableBlock()
						.setEndPosition(
								currentProcedure
										.getCOBOLProcedureCallableBlock()
										.getStartPosition()
										+ numElements);
			} else {
				numElements = cobolModel.get(i + 1)
						.getCOBOLProcedureCallableBlock().getStartPosition()
						- tmpElement;
				if (numElements > 0) {
					currentProcedure.getCOBOLProcedureCallableBlock()
							.setEndPosition(
									currentProcedure
											.getCOBOLProcedureCallableBlock()
											.getStartPosition()
											+ numElements - 1);
				} else {
					currentProcedure.getCOBOLProcedureCallableBlock()
							.setEndPosition(maxElements);
				}
			}

			// tmpCount is the first element past this procedure, the bound for scanning its body.
			tmpCount = numElements + tmpElement;

			MultiLineStatement lineText_;
			firstLine = true;

			// get the next parse element inside the paragraph object
			while (tmpElement < tmpCount) {

				// A dummy procedure begins on its own start element, so step
				// back one element before reading its first line.
				if (firstLine && currentProcedure.isDummy()) {
					tmpElement = getNextLine(lpexView, tmpElement - 1, tmpCount);
				} else {
					tmpElement = getNextLine(lpexView, tmpElement, tmpCount);
				}

				// determine if we are processing the first line
				firstLine = false;

				// COPY lines are consumed here first. The element that comes back is the first
				// element after them.
				tmpElement = createCopyCall(lpexView, tmpElement, numElements,
						tmpCount, currentProcedure, missingProcedureContainer);

				// tmpElement may have moved past tmpCount, so only an element still in range is
				// examined.
				if (tmpElement <= tmpCount) {
					// get the element classes
					elementClasses = lpexView.elementClasses(tmpElement);
                    // only statements in area B are examined for calls
					if ((elementClasses & areaBClassMask) != 0) {
                        
						lineText_ = getFullStatementText(lpexView,
								tmpElement, areaAClassMask, sectionClassMask,
								areaBClassMask, divisionClassMask);

						// Convert everything to upper for easier tokenizing
						lineText_.fulltext = lineText_.fulltext.toUpperCase();

						// find the CALL statement
						callTokens = new StringTokenizer(
								lineText_.fulltext);
						nextToken = null;
						callName = null;
						while (callTokens.hasMoreTokens()
								&& callName == null) {
							nextToken = callTokens.nextToken();
							if (nextToken.equals("CALL")) { //$NON-NLS-1$
								// get the program/procedure name from the CALL
								// statement
								while (callTokens.hasMoreTokens()
										&& callName == null) {
									nextToken = callTokens.nextToken();
									// call keywords are not needed to determine
									// program/proc call, so ignore them.
									if (!isCallKeyword(nextToken)) {
										callName = nextToken;
									}
								}
							}
						}

						if (callName != null) {

							// Program calls are collected for populateFinal. Other calls are
							// linked straight to the main entry point when the names match;
							// otherwise they are queued as statically bound procedures to resolve
							// later.
							if (isProgramCall(specialNameLinkages,
									programCallDefaultBinding, callName,
									lineText_.fulltext)) {

								ProgramCallEntry pgmCall = new ProgramCallEntry();
								// format the name, we have to delete irrelevant
								// characters
								pgmCall.setName(formatObjectName(callName));
								pgmCall
										.setLineno(lpexView
												.lineOfElement(tmpElement));
								pgmCall
										.setSource(currentProcedure
												.getCOBOLProcedureCallableBlock());
								setLocationForProgramCall(
										lineText_.fulltext, connection, pgmCall);
								getProgramCalls().add(pgmCall);
							} else {

								callName = removeQuotes(callName);

								ep = CollectorHelper
										.findCOBOLMainEntryPoint(sourceContainer);
								if (ep != null
										&& ep.getName()
												.equalsIgnoreCase(callName)) {
									CollectorHelper.createInvokesRelationShip(
											this._mainModel, this._nModel,
											currentProcedure
													.getCOBOLProcedureCallableBlock(),
											ep, tmpElement, "invokes", //$NON-NLS-1$
											"invokes"); //$NON-NLS-1$
								} else {
									currentProcedure
											.getStaticlyBoundProcedures()
											.add(
													new BoundCallableBlockCallInfo(
															callName,
															tmpElement,
															currentProcedure
																	.getCOBOLProcedureCallableBlock()));
								}
							}
						} else {
							lineText = lineText_.fulltext;
							if (isCallStatement(lineText)) {
								procedureList = new StringBuffer();
                                // collect the user-styled words (procedure names) of the statement, separated by '*'
                                for( int l = tmpElement; l <= lineText_.lastLine; l++) {

                                    elementStringArray = lpexView.elementText(l).toCharArray();
                                    elementStyleArray = lpexView.elementStyle(l).toCharArray();

                                    int _arrayLength = Math.min( elementStyleArray.length, elementStringArray.length );
                                    boolean appended = false;
                                    procedureList.append( "*" ); //$NON-NLS-1$

                                    for( int j=0; j < _arrayLength; j++ ) {
                                        switch( elementStyleArray[ j ] ) {
                                            case 'u':
                                                procedureList.append( elementStringArray[ j ] );
                                                appended = true;
                                                break;
                                            
                                            default:
                                            	if( appended ) {
                                            		procedureList.append("*"); //$NON-NLS-1$
                                            		appended = false;
                                            	}
                                                break;
                                        }
                                    }
                                }

								procedureName = procedureList.toString();
								boolean thruFound = false;
								boolean performFound = false;

								procedureNameTokens = new StringTokenizer(
										procedureName, "*"); //$NON-NLS-1$
								// If there are procedure names after the
								// execute
								// statement,
								if (procedureNameTokens.hasMoreTokens()) {
									lineTextTokens = new StringTokenizer(
											lineText_.fulltext);
									while (lineTextTokens.hasMoreTokens()
											&& !thruFound && !performFound) {
										String lineTextToken = lineTextTokens
												.nextToken();
										if (lineTextToken.equals("THRU") //$NON-NLS-1$
												|| lineTextToken
														.equals("THROUGH")) { //$NON-NLS-1$
											thruFound = true;
										} else if (lineTextToken
												.equals("PERFORM")) { //$NON-NLS-1$
											performFound = true;
										}
									}

									int procedureCount = procedureNameTokens
											.countTokens();

									// check for THRU
									for (int f = 0; f < procedureCount; f++) {
										procedureName = procedureNameTokens
												.nextToken();
										String relationshipType = "invokes"; //$NON-NLS-1$
										// End of the THRU range:
										if (thruFound) {
											relationshipType = "End of range of THROUGH/THRU (procedure-name)"; //$NON-NLS-1$
										}

										// If this is the first procedure name
										// in
										// series, change the relationship type.
										if (f == 0) {
											if (performFound) {
												relationshipType = "PERFORM (procedure-name)"; //$NON-NLS-1$
											} else if (procedureCount > 1) {
												relationshipType = "Start of range of THROUGH/THRU (procedure-name)"; //$NON-NLS-1$
											}
										} else {
											// If this is not the first and
											// PERFORM was found, it ends the
											// performed range
											if (performFound) {
												relationshipType = "End of range of (PERFORM) thru (procedure-name)"; //$NON-NLS-1$
											}
										}

										boolean modelFound = false;
										for (int x = 0; x < modelSize
												&& !modelFound; x++) {
											CobolProcedureModel thisModel = cobolModel
													.get(x);
											if (thisModel
													.getProcedureName()
													.equalsIgnoreCase(
															procedureName)) {
												if (currentProcedure
														.isDeclarative()) {
													if (thisModel
															.isDeclarative()) {

														CollectorHelper
																.createInvokesRelationShip(
																		this._mainModel,
																		this._nModel,
																		currentProcedure
																				.getCOBOLProcedureCallableBlock(),
																		thisModel
																				.getCOBOLProcedureCallableBlock(),
																		tmpElement,
																		"invokes", //$NON-NLS-1$
																		relationshipType);
													}
												} else {

													CollectorHelper
															.createInvokesRelationShip(
																	this._mainModel,
																	this._nModel,
																	currentProcedure
																			.getCOBOLProcedureCallableBlock(),
																	thisModel
																			.getCOBOLProcedureCallableBlock(),
																	tmpElement,
																	"invokes", //$NON-NLS-1$
																	relationshipType);

												}
												modelFound = true;
											}
										}

										// Names not defined in this source are kept for
										// processMissingProcedures, which searches the include
										// chain.
										if (!modelFound) {
											missingProcedureContainer
													.getMissingProcList()
													.add(
															new MissingProcedure(
																	currentProcedure,
																	procedureName,
																	tmpElement,
																	relationshipType));
										}
									}
								}
							}
						}
						// The scan goes on after the last element of the multi-line statement, so
						// its continuation lines are not read again.
						tmpElement = lineText_.lastLine;
					}
				}
			}
		}

		// Views taken from an editor are still in use there, so only views created above are
		// disposed.
		if (!(resource instanceof LPEXEditorResource)) {
			lpexView.dispose();
		}

		// all done, now add the source container to the model
		_nModel.getArtifacts().add(sourceContainer);

		// for pgms with no primary procedures, there still may be secondary
		// procedures.
		// if there is at least one procedure, connect the main entrypoint with
		// it for a nicer diagram
		for (int i = 0; i < modelSize; i++) {
			CobolProcedureModel thisModel = cobolModel.get(i);
			if (!thisModel.isDeclarative()) {
				cblProcedureBlock = thisModel
						.getCOBOLProcedureCallableBlock();
				break;
			}
		}

		COBOLMainEntryPoint mainEntryPoint = CollectorHelper
				.findCOBOLMainEntryPoint(sourceContainer);

		if (mainEntryPoint != null && cblProcedureBlock != null) {
			// create the INVOKES relationship between Program and the Reference
			// Section
			CollectorHelper.createInvokesRelationShip(this._mainModel,
					this._nModel, mainEntryPoint, cblProcedureBlock,
					mainEntryPoint.getStartPosition(), "invokes", //$NON-NLS-1$
					"invokes"); //$NON-NLS-1$
		}
	}

	/**isCallStatement will return true if the statement is a 
	 * PERFORM, GO, MERGE, SORT, or XML PARSE statement
	 * isCallStatement will return false otherwise
	 * 
	 * @param statement
	 * @return
	 */
	private boolean isCallStatement(String statement) {
		if (statement.startsWith("PERFORM ") || //$NON-NLS-1$
				statement.startsWith("GO ") || //$NON-NLS-1$
				statement.startsWith("MERGE ") || //$NON-NLS-1$
				statement.startsWith("SORT ") || //$NON-NLS-1$
				statement.startsWith("XML PARSE ")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**isProgramCallDefaultBinding will return true if the control card is missing,
	 * has the LINKPGM flag or has neither flag
	 * 
	 * returns false if there is a LINKPRC flag in the control card
	 * 
	 * @param lpexView
	 * @return
	 */
	private boolean isProgramCallDefaultBinding(LpexView lpexView) {
		//find the correct element, first area A element

		long areaAClassMask = lpexView.classMask("areaA"); //$NON-NLS-1$
		long areaBClassMask = lpexView.classMask("areaB"); //$NON-NLS-1$ 

		int element = 1; //area A element
		boolean found = false;
		long elementClasses = 0;

		// The first area A element is expected to hold a PROCESS statement. If no area A element
		// exists, or it holds no PROCESS word, the default of program binding applies.
		while (!found && element <= lpexView.elements()) {
			if (lpexView.parsePending(element) != 0) {
				((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
						.parseElementForCodeAssist(element);
			}
			elementClasses = lpexView.elementClasses(element);
			if ((elementClasses & areaAClassMask) != 0) {
				found = true;
			} else {
				element++;
			}
		}

		if (!found) {
			return true;
		}
		found = false;
		//now find PROCESS in the line
		StringTokenizer tokens = new StringTokenizer(lpexView
				.elementText(element));
		while (!found && tokens.hasMoreTokens()) {
			if (tokens.nextToken().equalsIgnoreCase("PROCESS")) { //$NON-NLS-1$
				found = true;
			}
		}
		if (!found) {
			return true;
		}
		//we found PROCESS, now process tokens until we find what we want
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken().toUpperCase();
			// A trailing period is removed, so "LINKPRC." still matches. A lone "." becomes an
			// empty token and matches neither.
			if (token.charAt(token.length() - 1) == '.') {
				//take off the trailing period
				token = token.substring(0, token.length() - 1);
			}

			if (token.equals("LINKPGM")) { //$NON-NLS-1$
				return true;
			}
			if (token.equals("LINKPRC")) { //$NON-NLS-1$
				return false;
			}
			//if there are no more tokens then look at the next element
			if (!tokens.hasMoreTokens()) {
				element++;
				found = false;
				while (!found && element <= lpexView.elements()) {
					if (lpexView.parsePending(element) != 0) {
						((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
								.parseElementForCodeAssist(element);
					}
					elementClasses = lpexView.elementClasses(element);
					if ((elementClasses & areaAClassMask) != 0) {
						//we hit area A, stop looking, there must be no more processing flags
						return true;
					} else if ((elementClasses & areaBClassMask) != 0) {
						tokens = new StringTokenizer(
								lpexView.elementText(element));
						found = true;
					} else {
						element++;
					}
				}
			}
		}
		//no more tokens and didn't find LINKPRC
		return true;
	}

	/**isCallKeyword will return true if the current token is PROGRAM, 
	 * LINKAGE, TYPE, IS, PROCEDURE, PGM, or PRC.
	 * These are all key words used in the call statement on iSeries
	 * and extraneous to the calling of a program or procedure.
	 * Will return false otherwise.
	 * 
	 * @param nextToken
	 * @return
	 */
	private boolean isCallKeyword(String nextToken) {
		nextToken = nextToken.toUpperCase();
		if (nextToken.equals("PROGRAM") || nextToken.equals("LINKAGE") || //$NON-NLS-1$ //$NON-NLS-2$
				nextToken.equals("TYPE") || nextToken.equals("IS") || //$NON-NLS-1$ //$NON-NLS-2$
				nextToken.equals("PGM") || nextToken.equals("PROCEDURE") //$NON-NLS-1$ //$NON-NLS-2$
				|| nextToken.equals("PRC")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * An unquoted name is a data item, not a literal. It is wrapped as <name>, and
	 * setLocationForProgramCall relies on that leading '<' to skip resolving a library for it.
	 * Quoted names lose their quotes and any trailing period, so "'PGMA'." gives PGMA.
	 */
	@Override
	protected String formatObjectName(String name) {
		StringBuffer formattedName = new StringBuffer(name.trim());
		//trim off any periods or quotes
		if (formattedName.charAt(formattedName.length() - 1) == '.') {
			formattedName.deleteCharAt(formattedName.length() - 1);
		}
		if (formattedName.charAt(0) == '"' || formattedName.charAt(0) == '\'') {
			formattedName.deleteCharAt(0);
			if (formattedName.charAt(formattedName.length() - 1) == '"'
					|| formattedName.charAt(formattedName.length() - 1) == '\'') {
				formattedName.deleteCharAt(formattedName.length() - 1);
			}
		} else {
			formattedName.insert(0, '<');
			formattedName.append('>');
		}
		return super.formatObjectName(formattedName.toString());

	}

	private ProgramCallEntry setLocationForProgramCall(String lineText,
			ISeriesConnection connection, ProgramCallEntry pgmCall) {
		String pgmName = pgmCall.getName();
		String library = null;

		// An explicit LIBRARY clause in the CALL sets the location, even when it names *LIBL.
		// Without one, the library is resolved through the connection, and *LIBL is used when that
		// fails.
		StringTokenizer tokens = new StringTokenizer(lineText);
		while (tokens.hasMoreTokens() && library == null) {
			String current = tokens.nextToken();
			if (current.equals("LIBRARY")) { //$NON-NLS-1$
				if (tokens.hasMoreTokens()) {
					//just process the next token and be done(there should be a "." at the end of the word)
					library = formatObjectName(tokens.nextToken());
					//we found an explicit library, so we should use it(even if it is *LIBL)
					pgmCall.setQualifiedPath(true);
				}
			}
		}

		if (library == null) {
			pgmCall.setQualifiedPath(false);
			if (pgmName.charAt(0) != '<') { //otherwise it is qualified already...
				library = resolveLibraryName(connection, pgmName, "*PGM"); //$NON-NLS-1$
			}
			if (library == null) { //hard coded to *LIBL if it is not resolved.  
				library = "*LIBL"; //$NON-NLS-1$
			}
		}

		pgmCall.setLocation(CollectorHelper.getRSEBinaryLocation(connection,
				library));

		return pgmCall;
	}

	/**
	 * True when a CALL target is a program, false when it is a bound procedure. Non-literal
	 * targets always count as programs. For literals, a PROGRAM/PGM or LIBRARY word in the
	 * statement means a program and PROCEDURE/PRC means a procedure. After that, a SPECIAL-NAMES
	 * linkage for the same quoted literal decides, and otherwise the PROCESS default does.
	 */
	private boolean isProgramCall(List<SpecialNameLinkage> linkages,
			boolean isProgramDefault, String name, String lineText) {

		if (name.charAt(0) != '"' && name.charAt(0) != '\'') {
			//not a literal
			return true;
		}

		StringTokenizer tokens = new StringTokenizer(lineText);
		while (tokens.hasMoreTokens()) {
			String current = tokens.nextToken();
			/*
			 * if in quotes, return the default(unless there is a program or
			 * procedure flag in the call statement)
			 */

			if (current.equals("PROGRAM") || current.equals("PGM")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				return true;
			} else if (current.equals("PROCEDURE") //$NON-NLS-1$
					|| current.equals("PRC")) { //$NON-NLS-1$
				return false;
			} else if (current.equals("LIBRARY")) { //$NON-NLS-1$
				return true;
			}
		}

		//get name linkage, if it is not found, return the default.
		for (int i = 0; i < linkages.size(); i++) {
			if (linkages.get(i).getLiteralName().equals(name)) {
				return linkages.get(i).isProgram();
			}
		}
		return isProgramDefault;
	}

	/**
	 * When the element starts a COPY, a missing procedure entry is recorded for the copied name
	 * and the name is skipped. The name may be on the same element or the next one. The method
	 * calls itself again while copies follow one another in the range. It returns the element
	 * scanning should go on from, which may equal tmpCount.
	 */
	private int createCopyCall(LpexView lpexView, int tmpElement,
			int numElements, int tmpCount, CobolProcedureModel currentProcedure,
			MissingProcedureContainer missingProcedureContainer) {
		long elementClasses = lpexView.elementClasses(tmpElement);
		boolean copyFound = false;
		int maxElements = lpexView.elements();
		if ((elementClasses & lpexView.classMask("areaB")) != 0 //$NON-NLS-1$ 
				|| (elementClasses & lpexView.classMask("areaA")) != 0) { //$NON-NLS-1$

			String lineText = lpexView.elementText(tmpElement).trim();

			StringTokenizer tokens = new StringTokenizer(lineText);

			//search for copy call
			while (tokens.hasMoreTokens() && !copyFound) {
				String token = tokens.nextToken();
				if (token.equalsIgnoreCase("COPY")) { //$NON-NLS-1$
					// the copied name is on the next line
					if (!tokens.hasMoreTokens()) {
						int nextLine = getNextLine(lpexView, tmpElement,
								tmpCount);
						if (nextLine <= maxElements) {
							lineText = lpexView.elementText(nextLine);
							elementClasses = lpexView.elementClasses(nextLine);

							// The copied name is the first word of the next line, up to any
							// period. For "PARA-COPY." this gives PARA-COPY.
							String procedureName = lineText.trim().split(" ")[0]; //$NON-NLS-1$
							int pdIndx = procedureName.indexOf('.');
							if (pdIndx != -1) {
								procedureName = procedureName.substring(0,
										pdIndx);
							}

							copyFound = true;

							missingProcedureContainer
									.getMissingProcList()
									.add(
											new MissingProcedure(
													currentProcedure,
													procedureName,
													tmpElement, "invokes")); //$NON-NLS-1$

							// Past the end of the range, tmpCount is returned so the caller's loop
							// ends.
							if (nextLine + 1 > tmpCount) {
								tmpElement = tmpCount;
							} else {
								tmpElement = getNextLine(lpexView, nextLine,
										tmpCount);
							}

						}

					} else {
						String procedureName = tokens.nextToken();
						int pdIndx = procedureName.indexOf('.');
						if (pdIndx != -1) {
							procedureName = procedureName
									.substring(0, pdIndx);
						}

						missingProcedureContainer.getMissingProcList().add(
								new MissingProcedure(currentProcedure,
										procedureName, tmpElement, "invokes")); //$NON-NLS-1$
						copyFound = true;
						if (tmpElement + 1 > tmpCount) {
							tmpElement = tmpCount;
						} else {
							tmpElement = getNextLine(lpexView, tmpElement,
									tmpCount);
						}
					}
				}
			}
		}

		if (copyFound && tmpElement < tmpCount) {
			tmpElement = createCopyCall(lpexView, tmpElement, numElements,
					tmpCount, currentProcedure, missingProcedureContainer);
		}

		return tmpElement;
	}

	/**
	 * Collects the sections and paragraphs of the source into the model and
	 * returns the number of procedures found.
	 */
	private int getProcedures(CollectorResource _resource, List<CobolProcedureModel> model,
			List<SpecialNameLinkage> specialNameLinkages, SourceContainer srcContainer, LpexView lpexView) {

		long areaAClassMask = lpexView.classMask("areaA"); //$NON-NLS-1$
		long sectionClassMask = lpexView.classMask("section"); //$NON-NLS-1$
		long areaBClassMask = lpexView.classMask("areaB"); //$NON-NLS-1$
		long divisionClassMask = lpexView.classMask("division"); //$NON-NLS-1$

		int numElements = lpexView.elements();
		long elementClasses;
		String elementText;
		boolean isSection = false;
		boolean isDeclarative = false;
		COBOLMainEntryPoint entryPoint = null;
		int startLine = 1;

		// set once a dummy procedure for the code before the first paragraph was added
		boolean dummyCreated = false;

		// Walks every element once. It records the PROGRAM-ID entry point, where the procedure
		// division starts, the declaratives state, SPECIAL-NAMES linkages, COPY includes, and one
		// model entry per section or paragraph name found in area A. Elements still awaiting a
		// parse are parsed first, so their classes and styles are current.
		for (int i = 1; i <= numElements; i++) {
			if (lpexView.parsePending(i) != 0) {
				((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
						.parseElementForCodeAssist(i);
			}
			elementClasses = lpexView.elementClasses(i);
			elementText = lpexView.elementText(i);

			isSection = false;

			if ((elementClasses & areaAClassMask) != 0) // if element found
			// within Area A
			{
				String styleAttributes = lpexView.elementStyle(i);
				if ((elementClasses & divisionClassMask) != 0) // check to see
				// if it's a
				// division
				{
					// if it's a division, determine if it's the
					// procedure division
					StringTokenizer tokens = new StringTokenizer(elementText,
							"."); //$NON-NLS-1$

					String tokenValue;
					while (tokens.hasMoreTokens()) {
						tokenValue = tokens.nextToken().trim();
						/*
						 * Once the division is determined, then rip the program
						 * name. All the procedures & functions from this program
						 * should be linked to this program
						 */
						if (tokenValue.equalsIgnoreCase("PROGRAM-ID")) //$NON-NLS-1$
						{
							// take the program id from between the first two
							// 'b' style positions, if they are present
							int firstPeriodIndex = styleAttributes.indexOf('b');
							int secondPeriodIndex = 0;
							// The program id is taken from between the first two 'b' style
							// positions only when the first one lies past index 11. Otherwise the
							// token after PROGRAM-ID in the period-split text is used.
							if ((firstPeriodIndex > 11)
									&& (styleAttributes.length() > (firstPeriodIndex + 1))) {
								secondPeriodIndex = styleAttributes.indexOf(
										'b', firstPeriodIndex + 1);
							}
							if (secondPeriodIndex > firstPeriodIndex) {
								tokenValue = elementText.substring(
										firstPeriodIndex + 1,
										secondPeriodIndex).trim();
							} else {
								tokenValue = tokens.nextToken().trim();
							}
							entryPoint = _iSeriesModel
									.createCOBOLMainEntryPoint();
							entryPoint.setName(removeQuotes(tokenValue));
							entryPoint.setType("PROGRAM NAME"); //$NON-NLS-1$
							entryPoint.setSubtype("COBOL"); //$NON-NLS-1$
							entryPoint.setStartPosition(1);
							entryPoint.setEndPosition(lpexView.elements());

							srcContainer.getCallableblocks().add(entryPoint);
							break;
						}
						if (tokenValue.toUpperCase().startsWith("PROCEDURE")) { //$NON-NLS-1$
							// found the "Procedure Division" line, the next parse element will be the first
							// element found inside the procedures.
							startLine = i + 1;
							break;
						}
					}
				}

				else if ((elementClasses & sectionClassMask) == 0
						&& (elementText.toUpperCase()).indexOf("SPECIAL-NAMES") > -1) { //$NON-NLS-1$
					// SPECIAL-NAMES is handled only when the element is not classed as a section.
					// The elements it consumed are skipped so that its clauses are not taken for
					// paragraph names.
					i += handleSpecialNames(specialNameLinkages, lpexView, i,
							areaAClassMask, areaBClassMask);
					// the SPECIAL-NAMES paragraph has been consumed
					continue;
				}

				//CHECK FOR DECLARATIVES:
				StringTokenizer elementTextAsTokens = new StringTokenizer(
						elementText);
				boolean endFound = false;
				String tokenValue;
				while (elementTextAsTokens.hasMoreTokens()) {
					tokenValue = elementTextAsTokens.nextToken().toUpperCase();
					if (tokenValue.equals("DECLARATIVES.") //$NON-NLS-1$
							|| tokenValue.equals("DECLARATIVES")) { //$NON-NLS-1$
						// "END DECLARATIVES" closes the declaratives. Ordinary procedures then
						// start on this element, which is why startLine moves here.
						if (endFound) {
							isDeclarative = false;
							startLine = i;
						} else {
							isDeclarative = true;
						}
						break;
					}
					if (tokenValue.equals("END")) { //$NON-NLS-1$
						endFound = true;
					} else {
						endFound = false;
					}
				}

				/*
				 * As per cobol rule, procedure starts from Area A,
				 * check the availability of procedure and proceed accordingly.
				 */

				String areaAStyleAttributes = styleAttributes
						.substring(7, 11);
				int userIndex = areaAStyleAttributes.indexOf('u'); // Get index of
				// user input in area A
				int periodIndex = elementText.indexOf('.'); // Checking for
				// period
				/*
				 * Check if the value is present in area A, if present, then
				 * trace for proc, if not present, trace for proc in Area B
				 */
				String procedureType = "PROCEDURE"; //$NON-NLS-1$
				if (userIndex != -1 && periodIndex != -1) {
					// The name counts only if every style position in area A before it is '_'. For
					// example, with the 'u' at offset 2, the first two area A positions must both
					// be '_'.
					if (userIndex == 0
							|| areaAStyleAttributes.substring(0, userIndex)
									.equals("_____".substring(0, userIndex))) //$NON-NLS-1$
					{
						// The name runs from its first user-styled character up to the first
						// period. For a section, only the text before the first blank is kept, so
						// "MAIN-SEC SECTION" gives MAIN-SEC.
						elementText = elementText.substring(
								styleAttributes.indexOf('u'), periodIndex);
						/*
						 * If the value from Area A is a section, keep only the
						 * section name (the text before the first blank) and
						 * mark it as a section.
						 */
						if ((elementClasses & sectionClassMask) != 0) {
							isSection = true;
							elementText = elementText.substring(0, elementText
									.indexOf(" ")); //$NON-NLS-1$
						}

						if (isDeclarative) {
							procedureType = "DECLARATIVES PROCEDURE"; //$NON-NLS-1$
						} else if (!dummyCreated
								&& (srcContainer.getCallableblocks().isEmpty()
										|| ((srcContainer.getCallableblocks()
												.size() == 1) && entryPoint != null))
								&& (procedureReferencesExistBeforeMain(
										startLine, i - 1, lpexView)
										|| srcContainer.isExternal() || (entryPoint == null && _resources.length > 1))) {
							COBOLProcedure _dummyModel = null;
							if (entryPoint != null) {
								_dummyModel = createCobolProcedureBlock(entryPoint
										.getName()
										+ " " + ("PROCEDURE") + " " + "division".toUpperCase(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
										startLine, i - 1, procedureType,
										"COBOL", srcContainer); //$NON-NLS-1$
							} else {
								_dummyModel = createCobolProcedureBlock(srcContainer.getName(),
										startLine, i - 1, procedureType,
										"COBOL", srcContainer); //$NON-NLS-1$
							}
							model.add(new CobolProcedureModel(_dummyModel
									.getName(), _dummyModel, startLine, true,
									false, true));
							dummyCreated = true;
						}

						// create the procedure block for this section or paragraph
						COBOLProcedure _cblProcedureBlock = createCobolProcedureBlock(elementText.trim(), lpexView.lineOfElement(i), numElements, procedureType, "COBOL", srcContainer); //$NON-NLS-1$
						model.add(new CobolProcedureModel(elementText.trim(), _cblProcedureBlock, lpexView.lineOfElement(i), isSection, isDeclarative, false));
					}
				}
				else
				{
					// Area A text that is not a procedure name, such as an FD or 01 level entry,
					// is still scanned for COPY. The loop then continues after the last element of
					// that statement.
					MultiLineStatement fullStatementText = getFullStatementText(
							lpexView, i, areaAClassMask,
							sectionClassMask, areaBClassMask,
							divisionClassMask);
					parseForCopyStatement(fullStatementText.fulltext, i, srcContainer, _resource, lpexView);
					i = fullStatementText.lastLine;
				}
			} else if ((elementClasses & areaBClassMask) != 0) {
				MultiLineStatement fullStatementText = getFullStatementText(
						lpexView, i, areaAClassMask,
						sectionClassMask, areaBClassMask,
						divisionClassMask);
				parseForCopyStatement(fullStatementText.fulltext, i, srcContainer, _resource, lpexView);
				i = fullStatementText.lastLine;
			}
		}

		//check if there are procedure references before the main entry point
		//if there are, then create a dummy procedure covering the rest of the source
		if (!dummyCreated
				&& (srcContainer.getCallableblocks().isEmpty() || ((srcContainer
						.getCallableblocks().size() == 1) && entryPoint != null))
				&& (procedureReferencesExistBeforeMain(startLine,
						numElements - 1, lpexView) || srcContainer.isExternal() || (entryPoint == null && _resources.length > 1))) {
            
			COBOLProcedure _dummyModel = null;
			if (entryPoint != null) {
				_dummyModel = createCobolProcedureBlock(entryPoint.getName()
						+ " " + ("PROCEDURE") + " " + "division".toUpperCase(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
						startLine, numElements - 1, "PROCEDURE", "COBOL", //$NON-NLS-1$ //$NON-NLS-2$
						srcContainer);
			} else {
				_dummyModel = createCobolProcedureBlock(srcContainer.getName(),
						startLine, numElements - 1, "PROCEDURE", "COBOL", //$NON-NLS-1$ //$NON-NLS-2$
						srcContainer);
			}
            
			model.add(new CobolProcedureModel(_dummyModel.getName(),
					_dummyModel, startLine, true, false, true));
			dummyCreated = true;
		}
		return model.size();
	}

	private MultiLineStatement getFullStatementText(LpexView lpexView,
			int line, long areaAClassMask, long sectionClassMask,
			long areaBClassMask, long divisionClassMask) {
		
		int maxLine = lpexView.elements();
		String currentLine =  getAreaAandBText(lpexView.elementText(line)).trim();
		
		StringBuffer statement = new StringBuffer(currentLine);
		if (lineContainsPeriod(currentLine)) {
			//we're done...
		} else
		{
			int nextLine;
			long elementClasses;
			boolean done = false;
			// Each pass moves to the next element that is not a show element. The loop stops once
			// the index passes the last element. Because line only advances while the statement
			// goes on, lastLine stays on the last element that actually belongs to this statement.
			while (!done && (nextLine = getNextLine(lpexView, line, maxLine)) <= maxLine) {
				currentLine = getAreaAandBText(lpexView.elementText(nextLine)).trim();
				elementClasses = lpexView.elementClasses(nextLine);
				// Any area A content, such as a new paragraph or section name, belongs to a new
				// entry. It is never appended.
				if ((elementClasses & areaAClassMask) != 0) {
					// a new area A entry ends the statement
					done = true;
				}
				else if ((elementClasses & areaBClassMask) != 0) {
					//if the line begins with a verb, then we are done now.
					int firstSpace = currentLine.indexOf(' ');
					if (firstSpace != -1)
					{
						if (isCOBOLVerb(currentLine.substring(0,firstSpace)))
						{
							done=true;
						}
					}
					else {
						if (isCOBOLVerb(currentLine))
						{
							done=true;
						}						
					}
					
					if (!done)
					{
						statement.append(' ');
						statement.append(currentLine);
						if (lineContainsPeriod(currentLine)) {
							// The period closes the statement on this element, so lastLine must
							// point here rather than at the element read before it.
							line = nextLine;
							done=true;
						}
					}
				}
				if (!done) {
					line = nextLine;
				}
				
			}
			
		}
		
		MultiLineStatement mlStatement = new MultiLineStatement();
		mlStatement.fulltext = statement.toString();
		mlStatement.lastLine = line;
		return mlStatement;
	}

	/**
	 * Returns columns 8-72 of a fixed-format line, trimmed: the 7 leading columns (sequence area
	 * and indicator) are dropped, and at most 65 characters are kept. For an 80-character line,
	 * characters 0-6 are removed and 65 of the remaining 73 are kept, which drops columns 73-80. A
	 * line of 7 characters or fewer has no area A or B text and gives an empty string.
	 */
	private String getAreaAandBText(String line) {
		if (line.length() > 7)
		{
			StringBuffer buffer = new StringBuffer(line);
			buffer.delete(0, 7);
			if (buffer.length() > 65)
			{
				buffer.delete(65, buffer.length());
			}
			return buffer.toString().trim();
		}
		else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * True when a period appears anywhere in the text, not only at the end. A period inside a
	 * literal also counts as ending the statement.
	 */
	private boolean lineContainsPeriod(String currentLine) {
		if (currentLine.lastIndexOf('.') != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Case-insensitive, exact match against COBOL_VERBS. A null word is never a verb.
	 */
	private boolean isCOBOLVerb(String string) {
		if (string == null)
		{
			return false;
		}
		string = string.toUpperCase();
		for (int i=0; i < COBOL_VERBS.length; i++)
		{
			if ( COBOL_VERBS[i].equals(string))
			{
				return  true;
			}
		}
		return false;
	}

	/**
	 * Strips the outer quotes of whichever quote kind appears first. The text between the first
	 * and the last occurrence of that kind is kept, so 'ABC' and "ABC" both give ABC. A name with
	 * only one quote of that kind, or with no quotes, comes back unchanged.
	 */
	private String removeQuotes(String name) {
		int sQuoteIndex = name.indexOf('\'');
		int dQuoteIndex = name.indexOf('\"');
		int lastsQuoteIndex;
		int lastdQuoteIndex;
		if (sQuoteIndex != -1) {
			if (dQuoteIndex != -1 && dQuoteIndex < sQuoteIndex) {
				lastdQuoteIndex = name.lastIndexOf('\"');
				if (lastdQuoteIndex > dQuoteIndex) {
					name = name.substring(dQuoteIndex + 1, lastdQuoteIndex);
				}
			} else {
				lastsQuoteIndex = name.lastIndexOf('\'');
				if (lastsQuoteIndex > sQuoteIndex) {
					name = name.substring(sQuoteIndex + 1, lastsQuoteIndex);
				}
			}
		} else if (dQuoteIndex != -1) {
			if (sQuoteIndex == -1 || sQuoteIndex > dQuoteIndex) {
				lastdQuoteIndex = name.lastIndexOf('\"');
				if (lastdQuoteIndex > dQuoteIndex) {
					name = name.substring(dQuoteIndex + 1, lastdQuoteIndex);
				}
			} else {
				lastsQuoteIndex = name.lastIndexOf('\'');
				if (lastsQuoteIndex > sQuoteIndex) {
					name = name.substring(sQuoteIndex + 1, lastsQuoteIndex);
				}
			}
		}
		return name;
	}

	/**
	 * Reads the SPECIAL-NAMES paragraph and records each "LINKAGE [TYPE] [IS]
	 * PROGRAM|PGM|PROCEDURE|PRC FOR literal" entry in specialNameLinkages. isProgramCall later
	 * looks these up to decide how a quoted CALL target is bound. The return value lets
	 * getProcedures skip the elements consumed here.
	 */
	private int handleSpecialNames(List<SpecialNameLinkage> specialNameLinkages,
			LpexView lpexView, int startingLine, long areaAClassMask,
			long areaBClassMask) {
		/*
		 * handle special names statement. Here is the statement:
		 * SPECIAL-NAMES. linkage-name IS mnemonic-name-1 [ON STATUS IS
		 * condition-name-1 [OFF STATUS IS condition-name-2] OFF STATUS IS
		 * condition-name-2 [on STATUS IS condition-name-1]] [SWITCH ON STATUS IS
		 * condition-name-1 [OFF STATUS IS condition-name-2] | SWITCH OFF STATUS
		 * is condition-name-2 [ON STATUS IS condition-name-1]] linkage-name IS
		 * CONVERSION TABLE *** not implemented yet [linkage-name IS] PROGRAM |
		 * PROCEDURE FOR 'literal-program-name' 'literal-program-name'
		 */

		// read in the entire statement, minus the 'SPECIAL-NAMES' line, and
		// linkage names are separated by one or more blanks, or a
		// carriage-return linefeed pair.
		int line = startingLine;
		boolean done = false;
		int numElements = lpexView.elements();
		long elementClasses = lpexView.elementClasses(line);
		String elementText = lpexView.elementText(line);

		StringBuffer paragraph = new StringBuffer(1000);

		// get the entire special names statements:
		while (line < numElements && !done) {
			if ((elementClasses & areaBClassMask) != 0) {
				// create the chunk of the paragraph and add it to the
				// paragraph
				// buffer
				if (elementText.length() > 72) {
					// Only columns 12-72 (area B) are kept. The SPECIAL-NAMES header itself sits
					// in area A and never reaches the buffer.
					paragraph.append(elementText.substring(11, 72));
				} else {
					paragraph.append(elementText.substring(11));
				}
				paragraph.append(' ');
			}

			line++;
			if (line < numElements) {
				if (lpexView.parsePending(line) != 0) {
					((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
							.parseElementForCodeAssist(line);
				}

				elementClasses = lpexView.elementClasses(line);
				elementText = lpexView.elementText(line);

				// if the next line contains data in area a, then we are done:
				done = (elementClasses & areaAClassMask) != 0;
			}
		}

		// once we have the text, then parse it
		StringTokenizer tokens = new StringTokenizer(paragraph.toString());
		String token;

		while (tokens.hasMoreTokens()) {
			token = tokens.nextToken();
			if (token.equalsIgnoreCase("LINKAGE")) //$NON-NLS-1$
			{
				if (!tokens.hasMoreTokens()) {
					continue;
				}
				token = tokens.nextToken();
				if (token.equalsIgnoreCase("TYPE")) { //$NON-NLS-1$
					if (!tokens.hasMoreTokens()) {
						continue;
					}
					token = tokens.nextToken();
				}
				if (token.equalsIgnoreCase("IS")) { //$NON-NLS-1$
					if (!tokens.hasMoreTokens()) {
						continue;
					}
					token = tokens.nextToken();
				}
				SpecialNameLinkage linkage = new SpecialNameLinkage();
				// Any linkage word other than PROGRAM or PGM leaves isProgram at its initial
				// value. An entry is added only when a FOR and a following literal are present.
				// The literal is stored with its quotes, because isProgramCall compares it to the
				// raw CALL token.
				if (token.equalsIgnoreCase("PROGRAM") //$NON-NLS-1$
						|| token.equalsIgnoreCase("PGM")) { //$NON-NLS-1$
					linkage.setProgram(true);
				}
				if (!tokens.hasMoreTokens()) {
					continue;
				}
				token = tokens.nextToken();
				if (token.equalsIgnoreCase("FOR")) //$NON-NLS-1$
				{
					if (!tokens.hasMoreTokens()) {
						continue;
					}
					linkage.setLiteralName(tokens.nextToken());
					specialNameLinkages.add(linkage);
				}
			}
		}
		// The caller adds this value to its loop index and then the loop adds one more. Example:
		// SPECIAL-NAMES on element 10 and the next area A entry on element 14. Here line is 14, so
		// 14 - 10 - 1 = 3 is returned, the caller moves to 13, and its i++ lands on 14. That
		// element is then processed normally.
		return line - startingLine - 1;
	}

	/**
	 * Checks whether any area B element between startElement and endElement
	 * contains a 'CALL' keyword or user-styled text (a procedure reference).
	 * 
	 * @param startElement
	 * @param endElement
	 * @param lpexView
	 * @return
	 */
	private boolean procedureReferencesExistBeforeMain(int startElement,
			int endElement, LpexView lpexView) {

		// Returns true at the first area B element in the range that holds a CALL word or any
		// user-styled text. An empty range, where startElement > endElement, gives false.
		for (int k = startElement; k <= endElement; k++) {
			if (lpexView.parsePending(k) != 0) {
				((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
						.parseElementForCodeAssist(k);
			}

			long elementClasses = lpexView.elementClasses(k);

			long areaBClassMask = lpexView.classMask("areaB"); //$NON-NLS-1$
			// Check if the parse element is within Area B
			if ((elementClasses & areaBClassMask) != 0) {
				char[] _elementStringArray = lpexView.elementText(k)
						.toCharArray();
				char[] _elementStyleArray = lpexView.elementStyle(k)
						.toCharArray();

				// The user-styled runs are joined with '*' separators, so "PERFORM PARA-1" styled
				// as user text gives "*PARA-1*". Empty pieces from the split are ignored.
				StringBuffer _strb = new StringBuffer();
				boolean _appended = false;
				int _arrayLength = Math.min(_elementStyleArray.length,
						_elementStringArray.length);
				_strb.append("*"); //$NON-NLS-1$

				for (int j = 0; j < _arrayLength; j++) {
					switch (_elementStyleArray[j]) {
					case 'u':
						_strb.append(_elementStringArray[j]);
						_appended = true;
						break;

					default:
						if (_appended) {
							_strb.append("*"); //$NON-NLS-1$
							_appended = false;
						}
						break;
					}
				}

				String lineText = lpexView.elementText(k);

				String[] _callTokens = lineText.split(SPLIT_ON_BLANKS);
				for (int split = 0; split < _callTokens.length; split++) {
					if (_callTokens[split].equalsIgnoreCase("CALL")) { // If //$NON-NLS-1$
						// 'Call'
						// keyword
						// found in
						// the line
						return true;
					}
				}

				String _cblProcedureNames = _strb.toString();
				String[] _strTok = _cblProcedureNames.split("\\*"); //$NON-NLS-1$
				List<String> _cblProcedures = new ArrayList<String>();

				for (int split = 0; split < _strTok.length; split++) {
					if (!_strTok[split].equals("")) { //$NON-NLS-1$
						_cblProcedures.add(_strTok[split]);// Add each procedure
						// to an arraylist
					}
				}

				if (_cblProcedures.size() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Prepares a view opened from a file. If the file has sequence numbers, columns 1-6 are set as
	 * the sequence area. The ILE COBOL SQL CICS parser is installed when none is set. Returns
	 * false, and the caller skips the resource, when the view already uses a different parser
	 * whose element classes could not be relied on.
	 */
	private boolean initializeLpexView(IFile file, LpexView lpexView, String parserName) {
		if ( SystemTextEditorProfileDefault.fileHasSequenceNumbers(file) == 1 ) {
			lpexView.doCommand("set sequenceNumbers 1 6 7 6"); //$NON-NLS-1$
		}

		String parser = lpexView.query("parser"); //$NON-NLS-1$
		if (parser == null) { // Use ISeriesEditorCobolILESqlCicsParser instead of the default
			lpexView.doCommand("set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCobolILESqlCicsParser"); //$NON-NLS-1$
			lpexView.doCommand("updateProfile"); //$NON-NLS-1$
		} else if (!parser.equalsIgnoreCase(parserName)) {
			// lpexView was already initialized with a different parser
			// than we want
			return false;
		}

		// make sure all elements are parsed
		lpexView.doCommand("parse all"); //$NON-NLS-1$

		return true;
	}

	/**
	 * Adds an includes relationship for a non-DDS COPY statement. The forms handled are "COPY
	 * member", "COPY member OF|IN file" and "COPY member OF lib-file". Example: "COPY ABC OF
	 * MYLIB-QCPYSRC." gives member ABC, library MYLIB and file QCPYSRC. Plain "COPY ABC." gives
	 * file QCBLLESRC in *LIBL.
	 */
	private void parseForCopyStatement(String strElement, int line,
			SourceContainer srcContainer, CollectorResource resource,
			LpexView lpexView) {
		if (isCopyDDS(strElement)) {
			// TODO DDS include
		} else {
			// get the values following COPY
			int copyIdx = strElement.toUpperCase().indexOf("COPY"); //$NON-NLS-1$

			if (copyIdx >= 0) {
				int ofIdx = strElement.toUpperCase().indexOf(" OF ", copyIdx); //$NON-NLS-1$
				int inIdx = strElement.toUpperCase().indexOf(" IN ", copyIdx); //$NON-NLS-1$

				String fileName = null;
				String member = null;

				if (ofIdx > 0) {
					// copyIdx + 5 skips "COPY" and the blank after it.
					member = strElement.substring(copyIdx + 5, ofIdx).trim();
					fileName = strElement.substring(ofIdx + 4).trim();
				} else if (inIdx > 0) {
					member = strElement.substring(copyIdx + 5, inIdx).trim();
					fileName = strElement.substring(inIdx + 4).trim();
				} else {
					try {
						member = strElement.substring(copyIdx + 5).trim();
					} catch (Exception e) {
						return;// Unable to extract member name.
						// Invalid COPY statement
					}

					int spaceIdx = member.indexOf(" "); //$NON-NLS-1$
					if (spaceIdx > 0) {
						member = member.substring(0, spaceIdx);
					}
					// A trailing period is removed. A name longer than 10 characters is cut to its
					// first 10 instead, which also drops the period.
					if (member.endsWith(".")) { //$NON-NLS-1$
						if (member.length() > 10) {
							member = member.substring(0, 10);
						} else {
							member = member.substring(0, member.length() - 1);
						}
					}

					fileName = "QCBLLESRC"; //$NON-NLS-1$
				}

				// if member is over 10 char limitation, make sure we only get
				// the first 10 letters
				if (member.length() > 10) {
					member = member.substring(0, 10);
				}

				int spaceIdx = fileName.indexOf(" "); //$NON-NLS-1$
				if (spaceIdx > 0) {
					fileName = fileName.substring(0, spaceIdx);
				}

				String library = "*LIBL"; //$NON-NLS-1$

				// A hyphen splits "library-file". Without one, the library stays *LIBL.
				int libIdx = fileName.indexOf("-"); //$NON-NLS-1$
				if (libIdx > 0) {
					library = fileName.substring(0, libIdx);
					fileName = fileName.substring(libIdx + 1);
				}
				if (fileName.length() > 0
						&& fileName.charAt(fileName.length() - 1) == '.') {
					fileName = fileName.substring(0, fileName
							.length() - 1);
				}

				if (library.length() > 0 && fileName.length() > 0
						&& member.length() > 0) {
					SourceContainer includes = getIncludeMember(resource,
							library, fileName, member);

					// if no member was found, try QLBLSRC. A message will be
					// logged in the error log if the member couldn't be found.
					if (includes == null) {
						includes = getIncludeMember(resource, library,
								"QLBLSRC", member); //$NON-NLS-1$
					}

					if (includes != null) {
						// A member found without a version is marked external. populate clears the
						// flag again if that member is itself collected as a resource.
						if (includes.getVersion() == null
								|| includes.getVersion().equals("")) { //$NON-NLS-1$
							includes.setExternal(true);
						}
						this._mainModel.createIncludesRelationship(
								this._nModel, srcContainer, includes, line,
								"includes"); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * Looks up an included member and returns a source container for it, or null. For project
	 * members the project copy is tried first. For *LIBL this means the project's associated
	 * library, then the library the remote member lives in. Otherwise, with a connection, the
	 * remote member is used. Lookup failures are logged and give null.
	 */
	private SourceContainer getIncludeMember(CollectorResource resource,
			String library, String fileName, String member) {
		SourceContainer includes = null;
		ISeriesConnection connection = getConnection(resource);
		ISeriesMember memberObj = null;

		if (resource instanceof ISeriesProjectMemberResource) {
			IProject project = ((ISeriesProjectMemberResource) resource)
					.getIFile().getProject();

			IFile memberIFile = null;

			try {
				if ("*LIBL".equals(library)) //$NON-NLS-1$
				{
					// first, try to find the member in the associated library
					// of the project. If it is not found, then get the real
					// library based on the current library list and get the
					// REAL member using that library
					memberIFile = ISeriesProjectUtil
							.findMemberInISeriesProject(project,
									ISeriesProjectUtil
											.getAssociatedLibrary(project),
									fileName, member, true);
					if (memberIFile == null) {
						memberObj = connection
								.getISeriesMember(null, library,
										fileName, member);
						if (memberObj != null) {
							memberIFile = ISeriesProjectUtil
									.findMemberInISeriesProject(project,
											memberObj.getLibrary(), fileName,
											member, true);
						}
					}
				} else {
					memberIFile = ISeriesProjectUtil
							.findMemberInISeriesProject(project, library,
									fileName, member, true);
				}

				if (memberIFile != null) {
					includes = this._mainModel.createSourceContainer(
							this._nModel, member, "PROJECT-MEMBER", //$NON-NLS-1$
							"COBOL", memberIFile.getFullPath() //$NON-NLS-1$
									.toOSString());
				}
			} catch (Exception e) {
				ISeriesSystemPlugin
						.logError(
								new StringBuilder(
										"Error finding iSeries project member: ") //$NON-NLS-1$
										.append(library).append("/") //$NON-NLS-1$
										.append(fileName).append("(") //$NON-NLS-1$
										.append(member).append(")").toString(), //$NON-NLS-1$
								e);
			}
		}

		if (includes == null && connection != null) {
			try {
				memberObj = connection.getISeriesMember(null, library,
						fileName, member);
				if (memberObj != null) {

					includes = this._mainModel
							.createSourceContainer(
									this._nModel,
									member,
									"MEMBER", //$NON-NLS-1$
									"COBOL", //$NON-NLS-1$
									new StringBuilder(String.valueOf(connection.getProfileName()))
											.append(".") //$NON-NLS-1$
											.append(connection.getConnectionName())
											.append(":") //$NON-NLS-1$
											.append(memberObj
													.getFileSubSystem()
													.getFactoryId()).append(
													":") //$NON-NLS-1$
											.append(memberObj.getAbsoluteName())
											.toString());
				}
			} catch (Exception e) {
				ISeriesSystemPlugin
						.logError(
								new StringBuilder(
										"Error finding remote member: ") //$NON-NLS-1$
										.append(library).append("/") //$NON-NLS-1$
										.append(fileName).append("(") //$NON-NLS-1$
										.append(member).append(")").toString(), //$NON-NLS-1$
								e);
			}
		}
		return includes;
	}

	/**
	 * True only for "COPY DD-, DDR-, DDS- or DDSR-<name> OF|IN ...". The token read after COPY is
	 * examined again by the loop, so "COPY COPY ..." is still found.
	 */
	private boolean isCopyDDS(String strElement) {
		StringTokenizer tokens = new StringTokenizer(strElement);

		if (!tokens.hasMoreTokens()) {
			return false;
		}

		// get the first token
		String token = tokens.nextToken().toUpperCase();
		int hyphenIndex;
		String ddsType;

		while (true) {
			// look for COPY DDS-
			if (token.equals("COPY")) { //$NON-NLS-1$
				if (!tokens.hasMoreTokens()) {
					break;
				}

				token = tokens.nextToken().toUpperCase();

				hyphenIndex = token.indexOf('-');

				if (hyphenIndex != -1) {
					ddsType = token.substring(0, hyphenIndex);

					// valid DDS keyword. See if we can find OF or IN
					if (ddsType.equals("DD") || ddsType.equals("DDR") || //$NON-NLS-1$ //$NON-NLS-2$
							ddsType.equals("DDS") || ddsType.equals("DDSR")) { //$NON-NLS-1$ //$NON-NLS-2$
						// time to see if we find OF or IN
						if (!tokens.hasMoreTokens()) {
							return false;
						}

						token = tokens.nextToken().toUpperCase();

						if (token.equals("OF") || token.equals("IN")) { //$NON-NLS-1$ //$NON-NLS-2$
							// this is a copy dds statement
							return true;
						}
					}
				}
				// examine the token just read again
				continue;
			}

			if (!tokens.hasMoreTokens()) {
				return false;
			}

			token = tokens.nextToken().toUpperCase();
		}

		return false;
	}

	/**
	 * Runs after all resources are collected, so that names referenced but not defined in their
	 * own source can be found among included or including members. Names that still cannot be
	 * found are dropped without a relationship.
	 */
	private void processMissingProcedures(
			MissingProcedureContainer[] procContainer,
			SourceContainer[] sContainer, CollectorResource[] resources) {
		for (int i = 0; i < procContainer.length; i++) {
			if (procContainer[i] != null
					&& procContainer[i].getMissingProcList() != null
					&& !procContainer[i].getMissingProcList().isEmpty()) {
				SourceContainer missingProcSrcContainer = procContainer[i]
						.getSrcContainer();
				if (missingProcSrcContainer != null) {
					List<MissingProcedure> missingProcList = procContainer[i]
							.getMissingProcList();
					for (int j = 0; j < missingProcList.size(); j++) {
						MissingProcedure mProc = missingProcList.get(j);
						CobolProcedureModel invokingCobolModel = mProc
								.getCobolModel();
						COBOLProcedure missingProcedure = searchIncludes(
								missingProcSrcContainer, mProc
										.getProcedureName());
						if (missingProcedure != null) {
							CollectorHelper.createInvokesRelationShip(
									this._mainModel, this._nModel,
									invokingCobolModel
											.getCOBOLProcedureCallableBlock(),
									missingProcedure, mProc.getInvokingElement(),
									"invokes", "invokes"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
			}
		}
	}

	/**
	 * Searches included members first, then members that include this one. The shared searched set
	 * keeps include cycles from recursing forever. A container is added to the set only after its
	 * own subtree has been searched.
	 */
	private COBOLProcedure searchIncludes(SourceContainer srcContainer,
			String procedureName) {
		// check included members:
		Set<SourceContainer> searched = new HashSet<SourceContainer>(50);
		COBOLProcedure procedure = searchIncludesChildren(srcContainer,
				procedureName, searched);
		if (procedure != null) {
			return procedure; // found! return now.
		}

		// check parent 'included' members:
		procedure = searchIncludesParents(srcContainer, procedureName, searched);

		return procedure;
	}

	private COBOLProcedure searchIncludesParents(SourceContainer srcContainer,
			String procedureName, Set<SourceContainer> searched) {
		// check including members:
		List<Relationship> parentIncludes = RelationshipsHelper
				.getRelationshipsByTarget(srcContainer,
						new Class[] { IncludesRelationship.class });
		for (int i = 0; i < parentIncludes.size(); i++) {
			SourceContainer parentContainer = (SourceContainer) parentIncludes
					.get(i).getSource();
			if (!searched.contains(parentContainer)) {
				// first, search the current container:
				COBOLProcedure procedure = searchForProcedure(parentContainer,
						procedureName);
				if (procedure != null) {
					return procedure; // found! return now.
				}

				// then search objects parents
				procedure = searchIncludesParents(parentContainer,
						procedureName, searched);
				if (procedure != null) {
					return procedure; // found! return now.
				}
				searched.add(parentContainer);
			}
		}

		return null;
	}

	private COBOLProcedure searchIncludesChildren(SourceContainer srcContainer,
			String procedureName, Set<SourceContainer> searched) {
		// check included members.
		List includes = srcContainer.getIncludes();
		for (int i = 0; i < includes.size(); i++) {
			SourceContainer copyContainer = (SourceContainer) includes.get(i);
			if (!searched.contains(copyContainer)) {
				// first, search the current container:
				COBOLProcedure procedure = searchForProcedure(copyContainer,
						procedureName);
				if (procedure != null) {
					return procedure; // found! return now.
				}

				// then search objects members
				procedure = searchIncludesChildren(copyContainer,
						procedureName, searched);
				if (procedure != null) {
					return procedure; // found! return now.
				}
				searched.add(copyContainer);
			}
		}

		return null;
	}

	/**
	 * First COBOLProcedure whose name matches ignoring case. Other callable blocks, such as the
	 * main entry point, are skipped.
	 */
	private COBOLProcedure searchForProcedure(SourceContainer srcContainer,
			String procedureName) {
		COBOLProcedure procedure;
		List procedures = srcContainer.getCallableblocks();
		if (procedures != null) {
			for (int p = 0; p < procedures.size(); p++) {
				Object procedureObj = procedures.get(p);
				if (procedureObj instanceof COBOLProcedure) {
					procedure = (COBOLProcedure) procedureObj;
					if (procedure.getName().equalsIgnoreCase(procedureName)) {
						return procedure;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Second pass, run after every collector has populated the model. Statically bound CALL
	 * targets are resolved first against binary artifacts, then against source containers. Each is
	 * tried plain and then wrapped in double quotes, since a target may be recorded under its
	 * quoted literal name. procName is restored after each quoted try so the next attempt starts
	 * from the plain name.
	 */
	@SuppressWarnings("unchecked")
	public List populateFinal(ApplicationModel model,
			CollectorResource[] resources, IProgressMonitor monitor)
			throws InterruptedException {

		List messages = new ArrayList();

		boolean procedureResolved = false;

		List<BoundCallableBlockCallInfo> staticBoundProcedures;
		BoundCallableBlockCallInfo bndPrc;
		String procName;

		for (int i = 0; i < _cobolModelArrayList.length; i++) {
			if (_cobolModelArrayList[i] != null) {
				for (int k = 0; k < _cobolModelArrayList[i].size(); k++) {
					CobolProcedureModel prcModel = _cobolModelArrayList[i]
							.get(k);
					staticBoundProcedures = prcModel
							.getStaticlyBoundProcedures();
					procedureResolved = false;
					for (int j = 0; j < staticBoundProcedures.size(); j++) {
						bndPrc = staticBoundProcedures.get(j);
						procName = bndPrc.getBoundCallableBlockName();
						procedureResolved = CollectorHelper
								.resolveRelationshipInBinaryArtifacts(
										this._mainModel, this._nModel, procName,
										bndPrc.getInvokingCallableBlock(), bndPrc
												.getInvokingElement(), bndPrc
												.getInvokingCallableBlock()
												.getSourceContainer()
												.getLocation());
						// the procedure/program may be known by its quoted
						// name, so retry with quotes around it
						if (!procedureResolved) {
							procName = "\"" + procName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
							procedureResolved = CollectorHelper
									.resolveRelationshipInBinaryArtifacts(
											this._mainModel, this._nModel,
											procName, bndPrc
													.getInvokingCallableBlock(),
											bndPrc.getInvokingElement(), bndPrc
													.getInvokingCallableBlock()
													.getSourceContainer()
													.getLocation());
							procName = bndPrc.getBoundCallableBlockName();
						}
						if (!procedureResolved) {
							procedureResolved = CollectorHelper
									.resolveRelationshipInSourceContainers(
											this._mainModel, this._nModel,
											procName, bndPrc
													.getInvokingCallableBlock(),
											bndPrc.getInvokingElement(), bndPrc
													.getInvokingCallableBlock()
													.getSourceContainer()
													.getLocation());
							
							if (!procedureResolved) {
								procName = "\"" + procName + "\""; //$NON-NLS-1$ //$NON-NLS-2$
								procedureResolved = CollectorHelper
										.resolveRelationshipInSourceContainers(
												this._mainModel, this._nModel,
												procName, bndPrc
														.getInvokingCallableBlock(),
												bndPrc.getInvokingElement(), bndPrc
														.getInvokingCallableBlock()
														.getSourceContainer()
														.getLocation());
								procName = bndPrc.getBoundCallableBlockName();
							}
						}
					}
				}
			}
		}

		//do the dynamically bound program calls -- add a relationship to them
		populateProgramCalls(model, this._mainModel);
		restoreSignonPrompts();
		if (out != null) {
			out.close();
		}
		return messages;
	}

	/**
	 * Returns the index of the next element that is not a show element, parsing elements as it
	 * passes them. The result can reach maxLine but never goes past it, because a nextLine of
	 * maxLine or more is returned as is. Callers test the result against their own bound.
	 */
	private int getNextLine(LpexView lpexView, int currentLine, int maxLine) {
		int nextLine = currentLine + 1;

		if (nextLine >= maxLine) {
			return nextLine;
		}

		if (lpexView.parsePending(nextLine) != 0) {
			((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
					.parseElementForCodeAssist(nextLine);
		}

		while (nextLine < maxLine && lpexView.viewShow(nextLine)) {
			nextLine++;

			// parse the next element.
			if (lpexView.parsePending(nextLine) != 0) {
				((ISeriesEditorCobolILESqlCicsParser) lpexView.parser())
						.parseElementForCodeAssist(nextLine);
			}

		}
		return nextLine;
	}

	/**
	 * Creates the procedure block and adds it to the container's callable blocks. Every block made
	 * here therefore becomes part of the container.
	 */
	private COBOLProcedure createCobolProcedureBlock(String name,
			int startPosition, int endPosition, String type,
			String subType, SourceContainer srcContainer) {
		COBOLProcedure cblProcedureBlock = this._iSeriesModel
				.createCOBOLProcedure();
		cblProcedureBlock.setName(name);
		cblProcedureBlock.setStartPosition(startPosition);
		cblProcedureBlock.setEndPosition(endPosition);
		cblProcedureBlock.setType(type);
		cblProcedureBlock.setSubtype(subType);
		srcContainer.getCallableblocks().add(cblProcedureBlock);
		return cblProcedureBlock;
	}

	/**
	 * Text of one statement and the index of its last element.
	 */
	private class MultiLineStatement
	{
		String fulltext;
		int lastLine;
	}
	/**
	 * Unresolved procedure names for one source container, kept until every container exists.
	 */
	private class MissingProcedureContainer {
		private SourceContainer srcContainer;
		private List<MissingProcedure> missingProcList = new ArrayList<MissingProcedure>();

		public MissingProcedureContainer(SourceContainer srcContainer) {
			this.srcContainer = srcContainer;
		}

		public List<MissingProcedure> getMissingProcList() {
			return missingProcList;
		}

		public SourceContainer getSrcContainer() {
			return srcContainer;
		}
	}

	/**
	 * A procedure name referenced from a procedure but not defined in its source, with the element
	 * of the reference and the relationship name to use.
	 */
	public class MissingProcedure {
		private CobolProcedureModel _involkingProcedure;
		private String _missingProcedureName;
		private String _relationshipType;
		private int _invokingElement;

		MissingProcedure(CobolProcedureModel involkingProcedure,
				String missingProcedureName, int invokingElement,
				String relationshipType) {
			this._involkingProcedure = involkingProcedure;
			this._missingProcedureName = missingProcedureName;
			this._invokingElement = invokingElement;
			this._relationshipType = relationshipType;
		}

		public CobolProcedureModel getCobolModel() {
			return _involkingProcedure;
		}

		public String getProcedureName() {
			return _missingProcedureName;
		}

		public int getInvokingElement() {
			return _invokingElement;
		}

		public String getRelationshipType() {
			return _relationshipType;
		}
	}

}
