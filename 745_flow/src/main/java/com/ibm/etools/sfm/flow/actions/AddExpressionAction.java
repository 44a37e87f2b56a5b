/*
 * Adds an ESQL expression to the Switch or While node selected in the sequence flow editor, then
 * writes the matching ESQL module and opens it. The action shows a dialog that collects a
 * condition and up to two messages. It then adds an Expression node to the Switch's composition,
 * or uses the While itself, under a unique key. It finds or creates the ESQL file and module,
 * fills in the Main parameters and the body, and binds the parsed routine back to the model. Later
 * steps read the workbench's active editor, so the ESQL file must be opened before the text is
 * edited.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.impl.SeqFlowFactoryImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Action that adds an ESQL expression to the selected Switch or While node
 * and opens the corresponding ESQL module in an editor.
 */
public class AddExpressionAction extends SelectionAction {

	/**
	 * Resizable dialog that hosts an ExpressionComposite; the composite calls back through
	 * conditionCorrect to turn the OK button on or off as the condition is checked.
	 */
	private class ExpressionBuildDialog extends TitleAreaDialog implements
			ExpressionCompositeControllerIntf {

		private ExpressionComposite expr;

		protected ExpressionBuildDialog(Shell parentShell) {
			super(parentShell);
			int shellStyle = getShellStyle();
			setShellStyle(shellStyle | SWT.RESIZE);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
		 */
		@Override
		protected Control createDialogArea(Composite parent) {
			Composite c = (Composite) super.createDialogArea(parent);
			setTitle(MsgsPlugin.getString("EXP_COND_TITLE")); //$NON-NLS-1$
			expr = new ExpressionComposite(this, c, SWT.NONE, getProject());
			return c;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
		 */
		@Override
		protected Control createButtonBar(Composite parent) {
			Control c = super.createButtonBar(parent);
			// The button bar exists only after super returns, so OK is disabled here until the
			// composite reports a correct condition.
			conditionCorrect(false, ""); //$NON-NLS-1$
			return c;
		}

		public MRMessage getMessage1() {
			return expr.getMessage2();
		}

		public MRMessage getMessage2() {
			return expr.getMessage1();
		}

		public String getExpressionString() {
			return expr.getConditional();
		}

		/**
		 * Returns early when the OK button has not been created yet; a null message leaves the
		 * dialog's current message unchanged.
		 */
		public void conditionCorrect(boolean val, String message) {
			Button button = super.getButton(IDialogConstants.OK_ID);
			if (button == null)
				return;
			button.setEnabled(val);
			if (message != null)
				setMessage(message);
		}

		@Override
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			newShell.setImage(MsgsPlugin
					.getImage("icons/esql_module_obj.gif")); //$NON-NLS-1$
			newShell.setText(MsgsPlugin.getString("EXP_COND_TITLE")); //$NON-NLS-1$
		}

	}

	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Holds the ESQL module name built in run: the node's display string, an underscore and the
	 * expression key.
	 */
	FCMNode original;
	String moduleName;

	/**
	 * Create an empty action.
	 * 
	 * @param part
	 */
	public AddExpressionAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Create an action for a single selected element.
	 * 
	 * @param part
	 * @param editPart
	 */
	public AddExpressionAction(IWorkbenchPart part, EditPart editPart) {
		this(part);
		setSelection(new StructuredSelection(editPart));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		// Turns off lazy enablement; together with calculateEnabled returning true, the action
		// stays enabled whatever the selection.
		setLazyEnablementCalculation(false);
		init(this);
		original = null;

	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.sfm.flow.actions.AddExpression"); //$NON-NLS-1$
		action.setText(MsgsPlugin.getString("EXP_ADD_EXPRESSION_ACTION")); //$NON-NLS-1$
		action.setToolTipText(MsgsPlugin.getString("EXP_ADD_EXPRESSION_ACTION")); //$NON-NLS-1$
		action.setEnabled(true);
		return action;
	}

	/**
	 * An ID counts as taken only when a terminal's node has that translation key and is an
	 * Expression that already has an ESQL routine; a matching Expression with no routine can be
	 * reused.
	 */
	private boolean isIDTaken(EList outTerminals, String nodeID) {
		for (int i = 0; i < outTerminals.size(); i++) {
			OutTerminal outTerminal = (OutTerminal) outTerminals.get(i);
			FCMNode expression = (FCMNode) outTerminal.getTerminalNode();
			TranslatableString translation = (TranslatableString) expression
					.getTranslation();
			if (translation.getKey().equals(nodeID)) {
				if (expression instanceof Expression) {
					if (((Expression) expression).getESQLRoutine() != null)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Appends a growing suffix until the key is free, e.g. "Expression", then "Expression_1", then
	 * "Expression_2".
	 */
	private String getUniqueID(EList outTerminals, String nodeID) {
		int i = 1;
		String uniqueID = nodeID;
		while (isIDTaken(outTerminals, uniqueID)) {
			uniqueID = nodeID + "_" + i++; //$NON-NLS-1$
		}
		return uniqueID;
	}

	/**
	 * Gives the index of the first routine-less Expression whose key equals nodeID, or 0 if there
	 * is none, so a result of 0 also covers a match at the head of the list.
	 */
	private int findExpressionLocation(EList nodes, String nodeID) {
		int location = 0;
		for (int i = 0; i < nodes.size(); i++) {
			FCMNode expression = (FCMNode) nodes.get(i);
			if (expression instanceof Expression) {
				if (((Expression) expression).getESQLRoutine() == null) {
					TranslatableString translation = (TranslatableString) expression
							.getTranslation();
					if (translation.getKey().equals(nodeID)) {
						return i;
					}
				}
			}
		}

		return location;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#run()
	 */
	public void run() {
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench()
				.getDisplay().getActiveShell();
		ExpressionBuildDialog dlg = new ExpressionBuildDialog(shell);
		// Nothing changes unless the dialog closes with OK.
		if (dlg.open() == IDialogConstants.OK_ID) {
			String expression = dlg.getExpressionString();
			MRMessage message1 = dlg.getMessage1();
			MRMessage message2 = dlg.getMessage2();

			FCMBlock node = (FCMBlock) getSelectedObject();

			boolean createModule = false;

			// Only Switch and While node types are handled; any other selection does nothing after
			// the dialog closes.
			if (node.eClass() instanceof SwitchImpl
					|| node.eClass() instanceof WhileImpl) {
				Expression castExpr = SeqMOF.seqFlowFactory
						.createExpression();
				String nodeID = getUniqueID(node.getOutTerminals(),
						"Expression"); //$NON-NLS-1$
				String moduleSuffix = ""; //$NON-NLS-1$
				if (node.eClass() instanceof SwitchImpl) {
					moduleSuffix = "Switch"; //$NON-NLS-1$
				} else {
					moduleSuffix = "While"; //$NON-NLS-1$
				}
				TranslatableString utilityString = MOF.utilityFactory
						.createTranslatableString();
				utilityString.setKey(nodeID);
				castExpr.setTranslation(utilityString);

				FCBModelEditCommand cmd = new FCBModelEditCommand();
				// The edit command is run on the editor's command stack before the model is
				// changed.
				getCommandStack().execute(cmd);

				if (node.eClass() instanceof SwitchImpl) {
					Composition composition = ((SwitchImpl) node.eClass())
							.getComposition();
					MOF.setID(composition.eResource(), castExpr, nodeID);
					int exprLocation = findExpressionLocation(composition
							.getNodes(), nodeID);
					// A positive index replaces the routine-less placeholder with the same key;
					// otherwise the new expression is inserted at the head of the node list.
					if (exprLocation > 0)
						composition.getNodes().set(exprLocation, castExpr);
					else
						composition.getNodes().add(exprLocation, castExpr);

				}
				// Terminals are rebuilt so the new expression shows as an output terminal; Switch
				// nodes are then redrawn in the graphical editor.
				node.refreshTerminals();

				if (!(node.eClass() instanceof WhileImpl)) {
					if (node instanceof Node) {
						((MFTGraphicalEditorPart) getWorkbenchPart())
								.refreshNode(node);
					}
				}

				IFileEditorInput input = (IFileEditorInput) FCBUtils
						.getActiveFCBGraphicalEditorPart().getEditorInput();
				// For a node shown as "Check" and key "Expression_1" the module name is
				// "Check_Expression_1".
				moduleName = node.getTranslation().getStringValue()
						+ "_" + nodeID; //$NON-NLS-1$

				FCMComposite currentFlow = node.getComposition()
						.getComposite();
				String flowName = currentFlow.getDisplayName();

				IFile resourceToOpen = getResourceForModule(moduleName,
						flowName);

				// When no single ESQL file already holds the module, the default file is used. It
				// is created if it is missing, and the module is appended if the file lacks it.
				if (resourceToOpen == null) {
					resourceToOpen = getDefaultResourceForModule(input);
					if (resourceToOpen == null)
						return;
					if (!resourceToOpen.exists()) {
						createFile(resourceToOpen);
						createModule = true;
					} else if (EsqlUtil.findModulePosition(resourceToOpen,
							moduleName) == null) {
						createModule = true;
					}
				}

				// The ESQL file must become the active editor, because every later lookup takes
				// the workbench's active editor.
				try {
					IDE
							.openEditor(neoPlugin.getDefault().getWorkbench()
									.getActiveWorkbenchWindow().getActivePage(),
									resourceToOpen, true);
				} catch (PartInitException e) {
					EsqlUtil.logError(e);
				}

				Routine routine = null;
				int start = -1;
				int length = 0;

				if (createModule) {
					// appendModule returns the new module's offset and length, which are used both
					// to search the text and to select the module at the end.
					int[] startAndLength = EsqlUtil.appendModule(neoPlugin
							.getDefault().getWorkbench()
							.getActiveWorkbenchWindow().getActivePage(),
							resourceToOpen, moduleName, moduleSuffix);
					start = startAndLength[0];
					length = startAndLength[1];
					ITextEditor editor = (ITextEditor) neoPlugin.getDefault()
							.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().getActiveEditor();
					IDocument doc = EsqlUtil.getTextEditorDocument(editor);
					String esqlCode = doc.get();
					// Message parameters go into the first "Main" after the new module's start;
					// the second message is added only when it is a different object from the
					// first.
					int mainIdx = esqlCode.indexOf("Main", start); //$NON-NLS-1$

					if (mainIdx != -1) {
						addContent(esqlCode, getMessageInclude(message1),
								mainIdx, editor);
						// The document is read again after each insert because earlier text has
						// shifted.
						doc = EsqlUtil.getTextEditorDocument(editor);
						if (message2 != message1) {
							esqlCode = doc.get();
							addContent(esqlCode, getMessageInclude(message2),
									mainIdx, editor);
						}
					}

					doc = EsqlUtil.getTextEditorDocument(editor);
					esqlCode = doc.get();
					mainIdx = esqlCode.indexOf("BEGIN", start); //$NON-NLS-1$
					int endIdx = esqlCode.indexOf("END;", mainIdx); //$NON-NLS-1$

					if (mainIdx != -1) {
						// The 5 skips the word BEGIN. With BEGIN at 100 and END; at 120, 20
						// characters starting at 105 are replaced by the expression and a closing
						// END;.
						insertContentInOpenedEditor(editor, mainIdx + 5,
								endIdx - mainIdx, "\n" + expression + "\tEND;\n");//$NON-NLS-1$ //$NON-NLS-2$
					}
					EsqlResourceProcessor processor = new EsqlResourceProcessor(
							resourceToOpen, esqlCode);
					Collection collection = processor
							.getModuleRoutines(moduleName);

					// The first routine parsed from the module is bound to the model. The While
					// type stores it itself, while for a Switch the new expression stores it.
					if (collection != null && !collection.isEmpty()) {
						Iterator iterator = collection.iterator();
						routine = (Routine) iterator.next();
						String value = ""; //$NON-NLS-1$
						if (routine != null) {
							value = SeqFlowFactoryImpl
									.esqlRoutineToXPath(routine);
							// If the routine's XPath is not already a platform URI, a platform
							// resource URI for the file is built and a module selector with the
							// module name is appended.
							if (!value.startsWith("platform")) { //$NON-NLS-1$
								StringBuffer buffer = new StringBuffer();
								value = URI.createPlatformResourceURI(
										resourceToOpen.getFullPath().toString())
										.toString();
								buffer.append(value).append("#//module[@name=") //$NON-NLS-1$
										.append(moduleName).append("]"); //$NON-NLS-1$
								value = buffer.toString();

							}
						}
						routine.setModuleNameAsXPathURI(value);
						if (node.eClass() instanceof WhileImpl) {
							((WhileImpl) node.eClass()).setESQLRoutine(routine);
						} else {
							castExpr.setESQLRoutine(routine);
						}
					}
				} else {
					// For a module that already exists, its begin and end offsets give the
					// selection range. The text is read from the file, but the edit goes into the
					// active editor.
					int[] beginAndEnd = EsqlUtil.findModulePosition(
							resourceToOpen, moduleName);
					if (beginAndEnd != null) {
						start = beginAndEnd[0];
						length = beginAndEnd[1] - beginAndEnd[0];
					}
					String esqlCode = EsqlUtil.getContent(resourceToOpen);
					int mainIdx = esqlCode.indexOf("BEGIN", start); //$NON-NLS-1$
					int endIdx = esqlCode.indexOf("END;", start); //$NON-NLS-1$
					if (mainIdx != -1) {
						insertContentInOpenedEditor(
										neoPlugin
												.getDefault()
												.getWorkbench()
												.getActiveWorkbenchWindow()
												.getActivePage()
												.getActiveEditor(),mainIdx + 5,
										endIdx - mainIdx,"\n" + expression + "\tEND;\n");//$NON-NLS-1$ //$NON-NLS-2$
					}
				}

				try {
					// The module is selected and revealed only when an offset was found; if the
					// active editor is not a text editor, the cast fails and the error is logged.
					if (start > -1)
						((ITextEditor) neoPlugin
								.getDefault()
								.getWorkbench()
								.getActiveWorkbenchWindow()
								.getActivePage()
								.getActiveEditor())
								.selectAndReveal(start,length);
				} catch (ClassCastException e) {
					EsqlUtil.logError(e);
				}

			}
		}
	}

	/**
	 * Builds an ESQL IN parameter from the message's name and complex type. For message "M",
	 * namespace "ns" and type "T" the result is "IN M REFERENCE {'ns'}:T", and with no namespace
	 * it is "IN M REFERENCE T". A null message returns null.
	 */
	public String getMessageInclude(MRMessage message) {
		if (message == null)
			return null;
		MRMessageHelper messageHelper = MRMessageHelper.getInstance();
		String complexType = messageHelper.getXSDComplexTypeDefinition(message)
				.getName();
		String msgNameSpace = messageHelper.getXSDComplexTypeDefinition(message)
				.getTargetNamespace();
		String msgName = messageHelper.getMRMessageName(message);
		String nameSpace;
		if (msgNameSpace != null && msgNameSpace.length() != 0) {
			nameSpace = new StringBuilder("{'") //$NON-NLS-1$
					.append(msgNameSpace.trim()).append("'}:") //$NON-NLS-1$
					.append(complexType.trim()).toString();
		} else {
			nameSpace = complexType;
		}
		return new StringBuilder("IN ") //$NON-NLS-1$
				.append(msgName).append(" REFERENCE ") //$NON-NLS-1$
				.append(nameSpace).toString();
	}

	/**
	 * Return the first selected object if available.
	 * 
	 * @return Object
	 */
	protected Object getSelectedObject() {
		// Returns null unless exactly one edit part is selected whose model is a Composition or
		// FCMNode and not a proxy block.
		List objects = getSelectedObjects();
		if (objects.size() != 1)
			return null;
		if (!(objects.get(0) instanceof EditPart))
			return null;
		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		if (!(model instanceof Composition || model instanceof FCMNode))
			return null;
		if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model))
			return null;

		return model;
	}

	/**
	 * Retrieve the ESQL file containing the given module of the given flow.
	 * 
	 * @param moduleName
	 * @param flowName
	 * @return IFile, or null if no or more than one file matches
	 */
	protected IFile getResourceForModule(String moduleName, String flowName) {
		// A result is returned only when exactly one ESQL URI is found; zero or several matches
		// give null.
		IProject project = getProject();
		Collection uris = MessageFlowNodeHelper.getEsqlUriList(project,
				getSchema(), moduleName, flowName);
		switch (uris.size()) {
		case 0:
			return null;
		case 1: {
			String uri = (String) uris.iterator().next();
			// The fragment after '#' is dropped, and the device and first segment are stripped, so
			// a path of resource/P/f.esql becomes P/f.esql relative to the workspace root.
			uri = uri.substring(0, uri.indexOf('#'));
			IPath path = new Path(uri);
			path = path.setDevice(null).removeFirstSegments(1);
			IWorkspace workspace = project.getWorkspace();
			IWorkspaceRoot wsRoot = workspace.getRoot();
			return wsRoot.getFile(path);
		}
		default:
			return null;
		}
	}

	private IFile getFile() {
		return ((IFileEditorInput) FCBUtils.getActiveFCBGraphicalEditorPart()
				.getEditorInput()).getFile();
	}

	/**
	 * Project of the file open in the active flow editor.
	 * 
	 * @return IProject
	 */
	private IProject getProject() {
		return getFile().getProject();
	}

	/**
	 * Create name of schema corresponding to the file open in the active flow
	 * editor.
	 * 
	 * @return String
	 */
	protected String getSchema() {
		IFile file = getFile();
		return EsqlUtil.formSchemaString(file);
	}

	/**
	 * Creates any missing parent folders and then an empty file.
	 */
	protected void createFile(IFile file) {
		try {
			IProgressMonitor monitor = new NullProgressMonitor();
			IPath path = file.getFullPath().removeLastSegments(1);
			ContainerGenerator generator = new ContainerGenerator(path);
			generator.generateContainer(new SubProgressMonitor(monitor, 0));
			file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
		} catch (CoreException e) {
			// Only for status code 374 is the file refreshed from disk; any other failure is
			// dropped and the file is left as it is.
			if (e.getStatus().getCode() == 374) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e1) {
					// ignored, the file is left as it is
				}
			}
		}
	}

	/**
	 * For a flow file "Order.seqflow" this looks up "Order.sfesql" in the ESQL folder. A match in
	 * the current project is preferred, then the first match found. With no match, a handle in the
	 * current project is returned, and that file may not exist yet.
	 */
	protected IFile getDefaultResourceForModule(IFileEditorInput input) {
		IPath defaultResPath;
		defaultResPath = ((FileEditorInput) input)
				.getFile().getFullPath();
		defaultResPath = defaultResPath.removeFileExtension();
		String filename = defaultResPath.lastSegment();
		defaultResPath = new Path(NeoSharedResources.ESQL_FOLDER_NAME);
		defaultResPath = defaultResPath
				.append(filename + ".sfesql"); //$NON-NLS-1$
		String uri = defaultResPath.toString();
		IProject project = getProject();
		ISearchPath searchPath = new WorkspaceSearchPath(project);
		IProtocolResolver resolver = new FileProtocolResolver();
		ISearchMatch[] matches = resolver
				.resolveURI(URI.createURI(uri), searchPath);
		if (matches.length == 0) {
			return project.getFile(defaultResPath);
		}
		for (int i = 0; i < matches.length; i++) {
			ISearchMatch match = matches[i];
			IProject matchProject = (IProject) match.getWorkspaceContainer();
			if (project == matchProject) {
				return ((WorkspaceSearchMatch) match).getFileHandle();
			}
		}
		return ((WorkspaceSearchMatch) matches[0]).getFileHandle();
	}

	/**
	 * Returns true only when the part has a document and the replace succeeds; a bad offset or
	 * size is logged and gives false.
	 */
	public static boolean insertContentInOpenedEditor(IEditorPart part,
			int offSet, int size, String content) {
		boolean done = false;
		IDocument doc = EsqlUtil.getTextEditorDocument(part);
		if (doc != null) {
			try {
				doc.replace(offSet, size, content);
				done = true;
			} catch (BadLocationException ble) {
				EsqlUtil.logError(ble);
			}
		}
		return done;
	}

	/**
	 * Inserts the parameter just after the first '(' that follows mainIdx, and does nothing if the
	 * string is null or either parenthesis is missing.
	 */
	public void addContent(String esqlCode, String addEsqlMsgString,
			int mainIdx, ITextEditor editor) {
		if (addEsqlMsgString == null) {
			return;
		}
		int openParenIdx = esqlCode.indexOf('(', mainIdx);
		int closeParenIdx = esqlCode.indexOf(')', mainIdx);
		int inIdx = esqlCode.indexOf("IN", openParenIdx); //$NON-NLS-1$
		String ref;
		// When the first "IN" after '(' lies beyond ')', the list has no IN parameter yet, so no
		// comma is added; otherwise a trailing comma separates the new parameter from the existing
		// ones.
		if (inIdx != -1 && inIdx > closeParenIdx) {
			ref = new StringBuilder("\n").append("\t\t")
					.append(addEsqlMsgString.trim()).append("\t").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			ref = new StringBuilder("\n").append("\t\t")
					.append(addEsqlMsgString.trim()).append(",\t")
					.toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (openParenIdx != -1 && closeParenIdx != -1) {
			insertContentInOpenedEditor(editor, openParenIdx + 1, 0, ref);
		}
	}
}
