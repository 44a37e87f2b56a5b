package com.ibm.etools.multicore.tuning.views.source;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.lookup.LookupManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceDetail;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionSourceDetail;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsHierarchyRoot;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditorInputFactory;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.eclipse.cdt.core.dom.ast.ASTSignatureUtil;
import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFileLocation;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTQualifiedName;
import org.eclipse.cdt.core.dom.parser.IScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.ISourceCodeParser;
import org.eclipse.cdt.core.dom.parser.cpp.GPPParserExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.GPPScannerExtensionConfiguration;
import org.eclipse.cdt.core.dom.parser.cpp.ICPPParserExtensionConfiguration;
import org.eclipse.cdt.core.parser.FileContent;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.core.parser.ParserFactory;
import org.eclipse.cdt.core.parser.ParserLanguage;
import org.eclipse.cdt.core.parser.ParserMode;
import org.eclipse.cdt.core.parser.ScannerInfo;
import org.eclipse.cdt.internal.core.dom.parser.cpp.GNUCPPSourceParser;
import org.eclipse.cdt.internal.core.parser.scanner.CPreprocessor;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFileDialog;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

/**
 * <p>
 * This class is the main point of entry for the Performance Editor
 * </p>
 * <p>
 * This class contains the public API, <code>navigateToFunctionInSourceViewer</code>, that
 * is used to open the Performance Editor for a given function.
 * </p>
 */
public class SourceNavigator
{
	/**
	 * The default category name to be used for building categories.
	 */
	public static final String DEFAULT_CATEGORY_NAME = Messages.NL_Category_My_App;
	
	/** A job family used to identify SourceNavigator jobs */
	public static final Object SOURCE_NAVIGATOR_JOB_FAMILY = new Object();
	
	// Private constructor because this is an API class and there should be no instances of it.
	private SourceNavigator() {
	}

	/**
	 * Open the Performance Editor for a given function.
	 * 
	 * @param display
	 *            A Display is used for syncExec calls.
	 * @param function
	 *            The function to be displayed in the editor.
	 * @param dataContextId
	 *            The dataContextId for function.
	 * @param scope
	 *            The scope to be used in building the function navigation tree. If the function is
	 *            not part of this scope, then the function navigation tree will be empty. 
	 *            For the Performance Editor to be opened, an actual scope is required but
	 *            it is expected to be empty or not be used to display anything. 
	 */
	public static void navigateToFunctionInSourceViewer(final Display display, final IFunctionModel function, 
			final UUID dataContextId, final IProfileTreeNode scope) {
		Assert.isNotNull(display);
		Assert.isNotNull(function);
		Assert.isNotNull(dataContextId);
		Assert.isNotNull(scope);
		navigate(display, function, dataContextId, scope);
	}

	/**
	 * Open the Performance Editor for a given function.
	 * 
	 * @param display
	 *            A Display is used for syncExec calls.
	 * @param function
	 *            The function to be displayed in the editor.
	 * @param dataContextId
	 *            The dataContextId for function.
	 * @param categoryName A category name to be used for the function navigation tree.
	 *            If the function is not part of this category, the the function navigation
	 *            tree will by empty.  For an actual category name to be specified and have anything
	 *            displayed in the function navigation tree, the caller needs to know what
	 *            category a specific function belongs in.  
	 */
	public static void navigateToFunctionInSourceViewer(final Display display, final IFunctionModel function, 
			final UUID dataContextId, final String categoryName) {
		Assert.isNotNull(display);
		Assert.isNotNull(function);
		Assert.isNotNull(dataContextId);
		
		final IProfileTreeNode scope = buildFunctionScope(dataContextId, categoryName);
		// buildFunctionScope returns null when no category matches, so an unknown category name
		// fails this assertion instead of opening an empty tree.
		Assert.isNotNull(scope);
		navigate(display, function, dataContextId, scope);
	}

	private static void navigate(final Display display, final IFunctionModel function,
			final UUID dataContextID, final IProfileTreeNode scope) {
          
		FunctionName functionName = function.getFunctionName();
		String name =  ""; //$NON-NLS-1$
	    if( functionName != null) { name = functionName.toString(); }
		final String taskName = NLS.bind(com.ibm.etools.multicore.tuning.views.nl.Messages.NL_SourceNavigator_taskName, name);
		 
		Job job = new Job(taskName) {

			@Override
			public boolean belongsTo(Object family) {
				if (family == SourceNavigator.SOURCE_NAVIGATOR_JOB_FAMILY) {
					return true;
				} 
				else {
					return false;
				}
			}

			@Override
			public IStatus run(IProgressMonitor monitor) {
				monitor.setTaskName(taskName);
				monitor.beginTask(taskName, 100);
				try {
					final IStatus status = doNavigation(display, function, dataContextID,
							scope, monitor);
					// Failures are reported from inside the job, so callers never see the status;
					// the error dialog is raised through syncExec because jobs run off the UI
					// thread.
					if (status.isOK() == false) {
						display.syncExec(new Runnable() {
							public void run() {
								MessageDialog.openError(display.getActiveShell(),
										com.ibm.etools.multicore.tuning.views.nl.Messages.NL_SourceNavigator_error_open,
										status.getMessage());
							}
						});
					}
					return status;
				} finally {
					monitor.done();
				}
			}

		};
		
		// The progress dialog must be created on the UI thread; the job is only scheduled after it
		// is registered, so the dialog can track it from the start.
		display.syncExec(new Runnable() {
			public void run() {
				IWorkbench workbench = PlatformUI.getWorkbench();
				IProgressService progressService = workbench.getProgressService();
				progressService.showInDialog(display.getActiveShell(), job);
			}
		});

		// SHORT priority lets the navigation job run ahead of long background work, since the user
		// is waiting on the dialog.
		job.setPriority(Job.SHORT);
		job.schedule();
	}
	
	static IStatus doNavigation(final Display display, final IFunctionModel function, 
			final UUID dataContextId, final IProfileTreeNode scope, final IProgressMonitor monitor) {
		IPerformanceEditorInput editorInput = null;
		Integer lineNumber = null;

		File file = null;
		ISourceLookupDetail sourceLookupDetail = null;

		IFunctionSourceInfo info = function.getFunctionSourceInfo();

		// Detailed source info already names a single lookup detail, so no candidate selection is
		// needed; plain info goes through a file name lookup that may yield several candidates.
		if ((info != null) && (info instanceof IFunctionSourceDetail)) {
			IFunctionSourceDetail detail = (IFunctionSourceDetail) info;
			sourceLookupDetail = detail.getSourceLookupDetail();
			lineNumber = detail.getSourceStartLineNumber();
		} else if (info != null) {
			String fileName = null;
			fileName = info.getFileName();

			if (fileName != null) {
				Set<ISourceLookupDetail> sourceLookupDetails = LookupManager.instance()
						.getSourceDetails(fileName, dataContextId);

				// When the lookup returns no candidates, the user cancels, or the function has no
				// name, this yields null and the remote browse dialog is shown instead.
				sourceLookupDetail = chooseSingleFile(sourceLookupDetails, info, function,
						display);
				lineNumber = info.getSourceStartLineNumber();

			}
		}

		if (sourceLookupDetail != null) {
			file = LookupManager.instance().resolveSource(sourceLookupDetail, dataContextId);
			// Selected file
			if (file != null) {
				IFile originalFile = LookupManager.instance().resolveOriginalFile(
						sourceLookupDetail);
				editorInput = PerformanceEditorInputFactory.createFromLocalFile(file,
						sourceLookupDetail.getPath(), dataContextId, scope, originalFile);
			}
		} else {
			// No selected file, ask using remote dialog
			final URI uri = browseForFile(display, dataContextId);
			if (uri != null) {
				IPath remotePath = new Path(uri.getPath());
				// The cache location is computed from the remote path even when nothing is cached
				// yet, which is why a missing file is filled below rather than treated as an
				// error.
				file = LookupManager.instance().getCachedFile(remotePath, dataContextId);
				if (file == null) {
					Activator.logError("Error caching remote file"); //$NON-NLS-1$
					// Caching and copy failures are only logged and report OK, so no error dialog
					// is shown for them.
					return Status.OK_STATUS;
				}

				if (!file.exists()) {
					try {
						final String filePath = file.getAbsolutePath(); 
						
						IFileStore dataStore = EFS.getStore(uri);

						// Copy the contents of the remote file to a local
						// file, then move it to the expected cache location
						file = dataStore.toLocalFile(4096, null);
						File temp = new File(filePath);
						
						// The cached copy is marked for deletion at JVM exit, so it lasts only for
						// this workbench session.
						temp.deleteOnExit();
						
						// The rename result is not checked; the editor is opened on the expected
						// cache path either way.
						file.renameTo(temp);
						file = temp;
					} catch (CoreException e) {
						Activator.logError("Error copying remote file"); //$NON-NLS-1$
						return Status.OK_STATUS;
					}
				}
				editorInput = PerformanceEditorInputFactory.createFromLocalFile(file,
						remotePath.toString(), dataContextId, scope, null);
			}
		}

		if (editorInput == null) {
			String message = null;
			if (function != null && function.getFunctionName() != null) {
				message = function.getFunctionName().getName();
			}
			// A null function name gives a null message argument; NLS.bind still formats it, so
			// the warning is shown without a name.
			return new Status(IStatus.WARNING, "com.ibm.etools.multicore.tuning.views", NLS.bind( //$NON-NLS-1$
					com.ibm.etools.multicore.tuning.views.nl.Messages.NL_SourceNavigator_error2, message));
		} else {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// Progress units add up to the 100 from beginTask: 20 here and two steps of 10 inside
			// openPerformanceEditor; the rest is left unreported.
			monitor.worked(20);
			if (lineNumber == null) {
				// A missing line number becomes 0, which the editor treats as line 1 after the
				// shift below.
				lineNumber = new Integer(0);
			}
			return openPerformanceEditor(display, editorInput, lineNumber, monitor);
		}
	}

	/**
	 * Select a single file out of a Set of candidates. This is only done if
	 * there is more than one candidate. If there is only one candidate, that is
	 * the one returned. If there are more than one candidate files, a dialog is
	 * presented to allow the user to select from the available files.
	 * 
	 * Note: This dialog *must* be shown on the UI thread.
	 * 
	 * @param sourceLookupDetails
	 *            A Set of files used to lookup a specific file. The lookup
	 *            could be any of the file types supported.
	 * @param info
	 *            If more than one file is input to be resolved, an
	 *            IFunctionSourceInfo needs to be specified. This will allow the
	 *            correct "Function Source Detail" to be used in the dialog. If
	 *            the info is incorrect, the dialog will not be adequately
	 *            represented.
	 * @param function
	 *            The function whose name is shown in the dialog.
	 * @param display
	 *            The display used to show the dialog.
	 * @return The chosen file, or null if none was chosen.
	 */
	private static ISourceLookupDetail chooseSingleFile(
			Set<ISourceLookupDetail> sourceLookupDetails, IFunctionSourceInfo info,
			IFunctionModel function, Display display) {
		if (sourceLookupDetails == null || sourceLookupDetails.isEmpty() || info == null
				|| function == null || display == null) {
			return null;
		}
		ISourceLookupDetail sourceLookupDetail = null;

		// A single candidate is taken without asking, so no dialog appears when the lookup is
		// unambiguous.
		if (sourceLookupDetails.size() == 1) {
			Iterator<ISourceLookupDetail> it = sourceLookupDetails.iterator();
			sourceLookupDetail = it.next();
		} else {

			// Each candidate is wrapped with the same start, end, correlation and name taken from
			// the info, so the dialog can show those details next to every file.
			Set<IFunctionSourceDetail> details = convertToFncSrcDetails(sourceLookupDetails, info);

			IFunctionSourceDetail detail = selectFile(display, details, function.getFunctionName()
					.getName());
			if (detail != null) {
				sourceLookupDetail = detail.getSourceLookupDetail();
			}
		}
		return sourceLookupDetail;
	}

	private static Set<IFunctionSourceDetail> convertToFncSrcDetails(
			Set<ISourceLookupDetail> sourceLookupDetails, IFunctionSourceInfo info) {
		if (sourceLookupDetails == null) {
			return null;
		}

		Integer start = null;
		Integer end = null;
		float correlation = 0;
		FunctionName fncName = null;

		if (info != null) {
			start = info.getSourceStartLineNumber();
			end = info.getSourceEndLineNumber();
			correlation = info.getFunctionNameCorrelation();
			fncName = info.getFunctionName();
		}
		Set<IFunctionSourceDetail> details = new HashSet<IFunctionSourceDetail>();
		Iterator<ISourceLookupDetail> it = sourceLookupDetails.iterator();
		while (it.hasNext()) {
			ISourceLookupDetail d = (ISourceLookupDetail) it.next();
			IFunctionSourceDetail detail = new FunctionSourceDetail(d, start, end, correlation,
					fncName);
			details.add(detail);
		}
		return details;
	}

	private static IStatus openPerformanceEditor(final Display display, final IPerformanceEditorInput editorInput,
			final Integer lineNumber, final IProgressMonitor monitor) {
		SourceFileTicksData ticksData = editorInput.getTicksData();
		// The inaccurate ticks warning must be attached before the editor opens so the editor can
		// show it with its input.
		if (ticksData!=null && !ticksData.isAccurateTicks()) {
			editorInput.addMessage(new TicksWarningEditorMessage());
		}
		display.syncExec(new Runnable() {

			public void run() {
				try {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					// Matching by input and editor ID reuses an already open editor for the same
					// file instead of opening a second one.
					IEditorPart p = page.openEditor(editorInput,
							"com.ibm.etools.multicore.tuning.views.source.PerformanceEditor", true, //$NON-NLS-1$
							IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID);

					monitor.worked(10);

					if (p instanceof PerformanceEditor) {
						PerformanceEditor perfEditor = (PerformanceEditor) p;
						// The input is read back from the editor because a reused editor may hold
						// an equal input other than the one passed in.
						IPerformanceEditorInput input = (IPerformanceEditorInput)perfEditor.getEditorInput();
						IRulerLineProvider lineProvider = input.getTicksData().getRulerLineProvider();
						// Source lines are 1-based while the document is 0-based; the ruler line
						// provider then maps file lines to document lines, for example file line
						// 10 becomes index 9 before mapping.
						int actualLineNum = lineProvider.fileLineToDocLine(lineNumber - 1);
						
						IDocument document = perfEditor.getDocumentProvider().getDocument(input);
						if (document != null) {
							try {
								IRegion lineInfo = document.getLineInformation(actualLineNum); 
								// A zero-length selection moves the caret to the start of the
								// function line without highlighting any text.
								perfEditor.selectAndReveal(lineInfo.getOffset(), 0);
							} catch (BadLocationException e) {
								// don't bother
							}
						}
					}
					
					monitor.worked(10);
				} catch (PartInitException e1) {
					Activator.logError(e1.getMessage(), e1);
				}
			}
		});
		
		return Status.OK_STATUS;
	}

	/**
	 * This method is used to choose the candidate Set when more than one file
	 * could match the search criteria. It only displays the dialog and returns
	 * the file selected by the user. The dialog needs to be on the UI thread.
	 * 
	 * @param display
	 *            The display used to show the dialog.
	 * @param srcFuncDetails
	 *            The set of files to choose from.
	 * @param functionName
	 *            The function name shown in the dialog message.
	 * @return The file selected by the user. Will be null if the cancel button
	 *         is pressed and could be null if no candidate files are presented.
	 */
	private static IFunctionSourceDetail selectFile(final Display display,
			final Set<IFunctionSourceDetail> srcFuncDetails, final String functionName) {
		final List<IFunctionSourceDetail> listDetails = new ArrayList<IFunctionSourceDetail>(
				srcFuncDetails);

		// A one-element array carries the choice out of the Runnable, since locals captured by it
		// must be final.
		final IFunctionSourceDetail[] result = new IFunctionSourceDetail[1];
		final String message = NLS.bind(com.ibm.etools.multicore.tuning.views.nl.Messages.NL_Source_Selection_Details, functionName);

			display.syncExec(new Runnable() {
				public void run() {
					Shell shell = display.getActiveShell();

					SourceSelectionDialog dialog = new SourceSelectionDialog(shell,
							com.ibm.etools.multicore.tuning.views.nl.Messages.NL_SourceNavigator_SourceSelectionDialog_Title, message,
							listDetails);
					if (dialog.open() == Window.OK) {
						result[0] = dialog.getFunctionSourceDetail();
					}
				}
			});
		return result[0];
	}

	private static URI browseForFile(final Display display, UUID dataContextId) {

		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(dataContextId);
		// getActivityByID is not checked for null; an unknown data context ID throws here.
		final IRemoteContext remoteContext = activity.getSession().getBuildContext();

		if (remoteContext == null) {
			return null;
		}
		final IHost host = remoteContext.getHost();
		
		final IRemoteFile[] result = new IRemoteFile[1];
		display.syncExec(new Runnable() {

			public void run() {
				SystemRemoteFileDialog dialog = new SystemRemoteFileDialog(display.getActiveShell(),
						com.ibm.etools.multicore.tuning.views.nl.Messages.NL_SourceNavigator_dialogTitle);
				if (host != null) {
					dialog.setDefaultSystemConnection(host, false);
				}
				dialog.setShowNewConnectionPrompt(false);
				// A null input object lets the dialog start from the default connection instead of
				// a fixed folder.
				dialog.setInputObject(null);

				dialog.open();
				Object output = dialog.getOutputObject();

				if (output instanceof IRemoteFile) {
					result[0] = (IRemoteFile) output;
				}
			}
		});

		if (result[0] != null) {
			try {
				// The rse scheme lets EFS.getStore resolve the chosen file through the remote
				// systems file system later in doNavigation.
				URI uri = new URI("rse", //$NON-NLS-1$
						result[0].getHost().getHostName(), result[0].getAbsolutePath(), null);
				return uri;
			} catch (URISyntaxException e) {
				// Ignore
			}
		}
		return null;
	}

	/**
	 * Helper method to parse a given file
	 * 
	 * @param contents
	 *            File content for the CDT parser
	 * @return IASTTranslationUnit
	 */
	public static IASTTranslationUnit parseFunction(FileContent contents) {

		IScannerInfo scannerInfo = new ScannerInfo();
		IParserLogService logService = ParserFactory.createDefaultLogService();
		ParserLanguage language = ParserLanguage.CPP;
		IScannerExtensionConfiguration configuration = GPPScannerExtensionConfiguration
				.getInstance();
		IScanner scanner = new CPreprocessor(contents, scannerInfo, language, logService,
				configuration, null);
		// Inactive preprocessor branches are parsed too, so functions inside disabled #if blocks
		// can still be located.
		scanner.setProcessInactiveCode(true);
		// QUICK_PARSE skips include resolution, so names from headers stay unresolved and matching
		// relies on text only.
		ParserMode mode = ParserMode.QUICK_PARSE;
		ICPPParserExtensionConfiguration parserConfig = GPPParserExtensionConfiguration
				.getInstance();
		ISourceCodeParser parser = new GNUCPPSourceParser(scanner, mode, logService, parserConfig);

		return parser.parse();
	}

	/**
	 * Helper method to collect the function definitions of a translation unit
	 * that match a function name
	 * 
	 * @param unit
	 *            The parsed translation unit to search
	 * @param functionName
	 *            The FunctionName to identify if a particular function
	 *            declaration matches the function name being looked for
	 * @return List of FunctionLocation
	 */
	private static List<FunctionLocation> buildDeclarations(IASTTranslationUnit unit,
			final FunctionName functionName) {
		final List<FunctionLocation> locations = new ArrayList<FunctionLocation>();
		unit.accept(new ASTVisitor() {
			{
				// Only declarations are visited; function bodies are not searched, so nested or
				// local declarations are not reported.
				shouldVisitDeclarations = true;
			}

			@Override
			public int visit(IASTDeclaration declaration) {
				if (declaration instanceof IASTFunctionDefinition) {
					IASTFunctionDeclarator declarator = ((IASTFunctionDefinition) declaration)
							.getDeclarator();
					validateDeclarator(declarator, functionName, locations);
				}
				return PROCESS_CONTINUE;
			}
		});

		return locations;
	}

	/**
	 * This method validates a given IASTFunctionDeclarator whether or not the
	 * function name, parameters and scopes match with the function being looked
	 * up. If it matches, it adds it
	 * 
	 * @param declarator
	 *            The declarator to be validated
	 * @param functionName
	 *            The functionName to check against
	 * @param locations
	 *            The List to add the declarator. This is a OUT param
	 */
	private static void validateDeclarator(IASTFunctionDeclarator declarator,
			FunctionName functionName, List<FunctionLocation> locations) {
		String signature;
		/*
		 * We will most likely fail if the function we are trying to access is
		 * inside of some namespace. Also, if the function has a lot of
		 * parameters, the signature might be different.
		 */
		final IASTName name = declarator.getName();

		// C functions match on the bare name alone since C has no overloading or scopes.
		if (functionName.isCFunction()) {
			if (functionName.getName().equals(name.toString())) {
				addFunctionLocation(declarator, locations);
			}
		} else {
			// The scope prefix is added only when the declarator itself is qualified, as in an
			// out-of-class member definition like A::f.
			if (name instanceof ICPPASTQualifiedName) {
				signature = functionName.getScopes() + "::" + functionName.getName();
			} else {
				signature = functionName.getName();
			}
			
			if (isSignatureMatchIgnoreTemplateType(signature, name.toString())) {
				String[] params = ASTSignatureUtil.getParameterSignatureArray(declarator);

				// A lone void parameter list counts as a match regardless of the expected
				// parameter count.
				if (params.length == 1 && params[0].equals("void")) { //$NON-NLS-1$
					addFunctionLocation(declarator, locations);
				} else if (functionName.getParameterCount() == params.length) {
					addFunctionLocation(declarator, locations);
				}
			}
		}
	}
	
	private static void addFunctionLocation(IASTDeclarator declarator, List<FunctionLocation> locations) {
		IASTFileLocation location = declarator.getFileLocation();
		FunctionLocation loc = new FunctionLocation(location.getNodeOffset(),
				location.getNodeLength(), declarator.getRawSignature());
		locations.add(loc);
	}

	private static boolean isSignatureMatchIgnoreTemplateType(String s1, String s2) {
		// first check to see if they're already equal
		if (s1.equals(s2)) {
			return true;
		} else {
			// now check to see if one with <...> removed from the string
			// might be
			// equivalent
			final int sLen1 = s1.indexOf('<');
			final int sLen2 = s2.indexOf('<');
			// Both names must contain a template bracket after the first character; otherwise only
			// an exact match counts.
			if (sLen1 > 0 && sLen2 > 0) {
				// The greedy pattern removes from the first '<' to the last '>', so "A<int>::f<T>"
				// becomes "A" before spaces are removed.
				final String regex = "<.+>"; //$NON-NLS-1$
				s1 = s1.replaceAll(regex, "").replaceAll(" ", ""); //$NON-NLS-1$  //$NON-NLS-2$
				s2 = s2.replaceAll(regex, "").replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (s1.equals(s2)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * This method shows up function declarations, if any, at the right place
	 * for the user to choose. This method ensures that the UI thread is being
	 * used to show up the dialog.
	 * 
	 * @param display
	 *            The display used to show the dialog.
	 * @param locations
	 *            The function locations to choose from.
	 * @return A FunctionLocation if the user chooses a source file, null if
	 *         none is chosen
	 */
	private static FunctionLocation displaySelectionDialog(final Display display,
			final List<FunctionLocation> locations) {
		final FunctionLocation[] result = new FunctionLocation[1];
		display.syncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage();
				// The shell comes from the active part, so this fails if no part is active when
				// the dialog is requested.
				Shell shell = page.getActivePart().getSite().getShell();

				FunctionLocationListSelectionDialog dialog = new FunctionLocationListSelectionDialog(
						shell);
				dialog.setElements(locations.toArray());
				if (dialog.open() == Window.OK) {
					// Only the first selected element is used even if the dialog allows several.
					FunctionLocation[] chosen = (FunctionLocation[]) dialog.getResult();
					if (chosen != null && chosen.length > 0) {
						result[0] = chosen[0];
					}
				}
			}
		});
		return result[0];
	}
	
	/**
	 * This <code>buildFunctionScope</code> function creates a function scope for the source navigator.
	 * <br/>
	 * The category name is looked up among the children of the hotspots category groups; the
	 * matching node is used as the scope.
	 * 
	 * @param  dataContextId  The activityId of the run and used to get the data model.
	 * @param  categoryName The categoryName to be used in building the scope.
	 *         If null, {@link #DEFAULT_CATEGORY_NAME} is used.
	 * @return IProfileTreeNode this is used in getting source from the navigator, or null if
	 *         no matching category is found.
	*/
	public static IProfileTreeNode buildFunctionScope(UUID dataContextId, String categoryName) {
	   IProfileTreeNode input = null;
	   
		// Validate the categoryName. If not given use the default
		if (categoryName == null) {
			categoryName = DEFAULT_CATEGORY_NAME;
		}
		
		IPerformanceTuningHotspotsModel hotspotsModel = (IPerformanceTuningHotspotsModel) DataManager
				.instance().getDataModel(dataContextId,
						DataModelType.PerformanceTuningHotspotsModel);

		// The category manager is attached lazily from the session of the activity; if the session
		// still yields none, no scope is built and null is returned.
		if (hotspotsModel.getCategoryManager() == null) {
			Session session = TuningManager.instance().getSessionRoot()
					.getActivityByID(dataContextId).getSession();
			hotspotsModel.setCategoryManager(DataManager.instance()
					.getCategoryManager(session));
		}

		if (hotspotsModel.getCategoryManager() != null) {
			HotspotsHierarchyRoot root = new HotspotsHierarchyRoot(
					hotspotsModel);

			// Category Name
			List<IProfileTreeNode> categoryGroups = root.getChildren();

			// The match found in the last group that has one is used
			for (IProfileTreeNode categoryGroup : categoryGroups) {
				// Every child of the root is assumed to be a group node; any other node type
				// throws a ClassCastException here.
				ProfileHierarchyGroupNode group = (ProfileHierarchyGroupNode) categoryGroup;
				
				List<IProfileTreeNode> nodes = group.getChildren();
				for (IProfileTreeNode treeNode : nodes) {
					if (treeNode.getName().equals(categoryName)) {
						input = treeNode;
						break;
					}
				}
			}
		}
		
		return input;
	}	
	
}
