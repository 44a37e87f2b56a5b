/*
 * Records, loads, replays and saves terminal navigation flows as graphs of FlowNode objects linked
 * through their nextNodes vectors. A flow is loaded either from a macro file, where each screen's
 * comment carries node properties, or from a sequence-flow composition. For a composition, each
 * Invoke block names a dialog screen, While blocks are loaded recursively, and blocks are then
 * wired together by their connections. While recording, screen-recognition and aid-key events
 * append unreconciled nodes after currentFlowNode, and reconcile checks each one against the
 * recording dialog. DialogBuilder wrappers hold the working-set dialogs: save writes the dirty
 * ones first, then regenerates the flow file. Listeners receive screen, action and status events,
 * and the static loaders share the static currentLoopID counter, which a top-level composition
 * load resets to zero.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.Connection;
import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.esb.classgen.ClassProtocolResolver;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.event.BuilderActionRecordEvent;
import com.ibm.etools.terminal.event.BuilderPlayingStatusEvent;
import com.ibm.etools.terminal.event.BuilderRecordEvent;
import com.ibm.etools.terminal.event.BuilderRecordStatusEvent;
import com.ibm.etools.terminal.event.BuilderRecordingListener;
import com.ibm.etools.terminal.event.BuilderScreenRecordEvent;
import com.ibm.etools.terminal.flowgen.EmptyMediationFlowNonEditorGenerator;
import com.ibm.etools.terminal.flowoperation.FlowOperationVariables;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import com.ibm.etools.terminal.flowoperation.GenerateFlowOperation;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;
import com.ibm.etools.wsdl.impl.OperationImpl;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Acts as both the Builder and its BuilderState, since createBuilder and getState return this
 * instance.
 */
public class FlowBuilder implements Builder, BuilderState, TerminalConstants {
    public static final String copyright =
    	"Licensed Materials - Property of Acme "           //$NON-NLS-1$
    	+ "AIMCSFM00 "           //$NON-NLS-1$
    	+ "(C) Copyright Acme Ltd. 2005 All Rights Reserved. "
    	+ "US Government Users Restricted Rights - "
    	+ "Use, duplication or disclosure restricted by "
    	+ "GSA ADP Schedule Contract with Acme Ltd.";      //$NON-NLS-1$

	/**
	 * Component id passed to each debug trace call made in this class.
	 */
	public static final int TRACE = 769;
	private static final boolean debugSaveHMA = false;

    /**
     * Record modes handed to FlowNode.reconcile. The recording constructor starts in
     * RECORD_IF_NOT_FOUND, a loaded flow starts in RECORD_NONE, and setRecordingDialog raises
     * RECORD_NONE to RECORD_IF_NOT_FOUND once a recording dialog is supplied.
     */
    public static final int RECORD_NONE = 0;
    public static final int RECORD_IF_NOT_FOUND = 1;
    public static final int RECORD_ALL = 2;
	private final static boolean USE_MAPPING_FOR_ACTIONS = true;
	
	/**
	 * Maps a record mode to its constant name for trace output; any value other than the three
	 * modes yields "UNKNOWN".
	 */
	public static final String recordModeToString(int rm) {
		switch (rm) {
			case RECORD_NONE:
				{
					return "RECORD_NONE";
				}
			case RECORD_IF_NOT_FOUND:
				{
					return "RECORD_IF_NOT_FOUND";
				}
			case RECORD_ALL:
				{
					return "RECORD_ALL";
				}
			default:
				{
					return "UNKNOWN";
				}
		
		}
	}
    /**
     * Holds the first and last FlowNode found at one composition level. For a While block it is
     * stored in the node cache under the block's name, so connections to or from the block resolve
     * to the loop's start or end node; loadFlow removes these placeholders once wiring is done.
     */
    public static class WhileFlowNode {
        private FlowNode startFlowNode;
        private FlowNode endFlowNode;

        public WhileFlowNode(FlowNode sN, FlowNode eN) { startFlowNode = sN; endFlowNode = eN; }
        /**
         * Private, but the enclosing class reads it directly during loading and cleanup.
         */
        private FlowNode getStartFlowNode() {return startFlowNode;}
        public FlowNode getEndFlowNode() {return endFlowNode;}
    }

	/**
	 * Keys are the listeners and values are always null, so the map serves as a set. Because
	 * WeakHashMap holds keys weakly, a listener with no other strong reference can drop out
	 * without removeRecordingListener being called.
	 */
	private WeakHashMap flowRecordingListeners = new WeakHashMap(); // listeners to record or play events

	// working data
	private TerminalDialog activeDialog;
	/**
	 * Dialog that new screens are recorded into; passed to FlowNode.reconcile and stopped or
	 * disposed with recording.
	 */
	private DialogBuilder recordingDialog;
	/**
	 * dialogBuilders keeps every builder created and not yet pruned, including dirty ones outside
	 * the working set, while usingDialogs lists only the builders for the current working set in
	 * sorted key order.
	 */
	private ArrayList dialogBuilders, usingDialogs;
	/**
	 * Maps a dialog name to either its IFile or its file name as a String, as handled in
	 * setWorkingSet.
	 */
	private Hashtable workingSet;

	private TerminalEditor editor;
	
	/**
	 * Supplies the current screen description and the set of UUIDs the current screen matches;
	 * most recording decisions compare against these.
	 */
	private TerminalScreenIdentifier identifier;
	/**
	 * currentFlowNode is where the next recorded screen is appended. When it is null, the next
	 * screen either extends a chosen branch end or starts a new starting node.
	 */
	private FlowNode currentFlowNode, prevFlowNode;
	/**
	 * Set by beginLoop and endLoop, and joined by a back edge in exitLoop.
	 */
	private FlowNode loopBeginNode, loopEndNode;
	/**
	 * Free slots are null and filled in order; getNextAvailableStartingFlowNodeIndex grows the
	 * array by ten when it is full, and the loaded-flow constructor replaces it with the caller's
	 * array.
	 */
	private FlowNode startingFlowNode[] = new FlowNode[10];
	/**
	 * Index into startingFlowNode of the branch being recorded, used by isPlayable.
	 */
	private int currentStartingFlowNodeIndex;
	/**
	 * Every node created by recording plus the values of a loaded node cache; returned as the root
	 * object.
	 */
	private ArrayList allNodes;

	// flow recording state
	private int recordMode = RECORD_NONE;
    /**
     * Stored for the builder's settings; ignoreTransientScreens makes screenChange drop a screen
     * that arrives while the current node is still unreconciled.
     */
    private boolean promptOnMultipleMatches;
    private boolean ignoreTransientScreens;
    /**
     * Set when reconcile succeeds or a loop is closed, and cleared only by saveProcessed.
     */
    private boolean isDirty;
    /**
     * Message of the exception selectBranchToAppendTo throws when the branch dialog is not
     * confirmed; screenChange compares against it to abandon recording.
     */
    private final String RECORD_CANCELLED = "RecordCancelled"; //$NON-NLS-1$
    private String name;
	
	// true if user changed screen, false if aid press caused screen change
	private boolean screenChange = false;
		
	/**
	 * Variable message file and name are passed unchanged to saveSeqFlow when the flow is written.
	 */
	private IFile variableMessageFile;
	private String variableMessageName;
	
	// map fields to msg variables
	private String promptVariable;
	/**
	 * promptVariable and extractVariable are the variables recorded against each new prompt and
	 * extract action in the node's variable maps.
	 */
	private String extractVariable;
	// need this so playing (or re-recording existing) flow can find the variables that
	// were previously assigned to actions
	private Hashtable actionToVariableMap;
	
	/**
	 * Operation file handed to operation generation when the flow is saved.
	 */
	private IFile operationFile;

    /**
     * Constructor for live recording. It chains to the base constructor so allNodes exists, then
     * sets editor and dialogBuilders before setWorkingSet, because setWorkingSet reads the
     * editor's controller and adds to dialogBuilders.
     */
    public FlowBuilder(String n, TerminalEditor ed, boolean promptOnMultiple, boolean ignoreTransient) {
    	this(n);
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "<init>"); //$NON-NLS-1$ //$NON-NLS-2$
    	editor = ed;
    	identifier = editor.getTerminalModel().getScreenIdentifier();
    	recordMode = RECORD_IF_NOT_FOUND;
    	this.promptOnMultipleMatches = promptOnMultiple;
    	this.ignoreTransientScreens = ignoreTransient;
    	dialogBuilders = new ArrayList();
    	// The controller's working set drives which dialog builders exist and which dialog is
    	// active.
    	setWorkingSet(editor.getTerminalController().getFlowRecordWorkingSet());
    	if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "<init>"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Rebuilds usingDialogs from the name-to-dialog map in sorted key order, reusing a builder
     * matched by dialog name or file name or else creating one. It then prunes clean builders
     * whose names left the set and makes sure the recording dialog and the controller's terminal
     * dialog belong to the set. An empty map leaves usingDialogs empty, and get(0) then throws
     * IndexOutOfBoundsException, so callers must supply at least one dialog.
     */
    public void setWorkingSet(Hashtable nameToDialog) {
    	Hashtable oldWorkingSet = workingSet;
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "setWorkingSet", nameToDialog); //$NON-NLS-1$ //$NON-NLS-2$
    	ArrayList list = new ArrayList();
    	Vector key = new Vector(nameToDialog.keySet());
    	// Puts "[ Untitled ]" first and orders the rest naturally, for example {"B", "[ Untitled
    	// ]", "A"} sorts to "[ Untitled ]", "A", "B". Keys must be Comparable, and in practice
    	// they are Strings.
    	Collections.sort(key, new Comparator() {
			public int compare(Object a, Object b) {
				if (a.equals(b)) {
					return 0;
				}
				if (a.equals("[ Untitled ]")) {
					return -1;
				}
				if (b.equals("[ Untitled ]")) {
					return 1;
				}
				return ((Comparable)a).compareTo((Comparable)b);
			}});
    	for (Iterator iter = key.iterator(); iter.hasNext();) {
    		String keyName = (String) iter.next();
    		Object element = nameToDialog.get(keyName);
    		if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "keyName=" + keyName + ",element=" + element); //$NON-NLS-1$ //$NON-NLS-2$
    		// A value is either an IFile, whose simple name is used, or already the file name
    		// String; any other type fails the cast.
    		String fileName = element instanceof IFile ? ((IFile) element).getName() : (String) element;
    		// Matching on either name lets a builder created under a file name be reused when the
    		// key is a dialog name.
    		DialogBuilder db = findDialogBuilder(keyName, fileName);
    		if (db == null) {
    		    if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "Adding new dialog builder for " + keyName); //$NON-NLS-1$ //$NON-NLS-2$
    		    TerminalDialog screenDialog = new TerminalDialog(editor, fileName);
    		    if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "Created new terminal dialog: " + screenDialog.getName()); //$NON-NLS-1$ //$NON-NLS-2$
	    		// The controller listens for property changes on each new dialog it may later
	    		// display.
	    		screenDialog.addPropertyChangeListener(editor.getTerminalController());
	    		db = new DialogBuilder(screenDialog);
	    		dialogBuilders.add(db);
    		}
    		list.add(db);
    	}
    	// usingDialogs and workingSet are replaced only after the loop, so the prune pass below
    	// tests builders against the new set.
    	usingDialogs = list;
    	workingSet = nameToDialog;

	    // Removals are collected first and applied after iteration, because removing from an
	    // ArrayList while its iterator is in use throws ConcurrentModificationException.
	    ArrayList toRemove = new ArrayList();
    	for(Iterator iter = dialogBuilders.iterator(); iter.hasNext(); ) {
    		DialogBuilder db = (DialogBuilder) iter.next();
    		if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "db.name=" + db.getName()); //$NON-NLS-1$ //$NON-NLS-2$
    		if (!workingSet.containsKey(db.getName())) {
    			if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "New working set doesn't include dialog builder for " + db.getName()); //$NON-NLS-1$ //$NON-NLS-2$
    			// A dirty builder is kept even outside the set, so its unsaved recorded screens
    			// are still written by save.
    			if (db.isDirty()) {
    				if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "Can't remove the dialog though, it's dirty"); //$NON-NLS-1$ //$NON-NLS-2$
    			} else {
    				if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "Removing dialog, it's not dirty"); //$NON-NLS-1$ //$NON-NLS-2$
    				toRemove.add(db);
    			}
    		}
    	}
    	for(Iterator iter = toRemove.iterator(); iter.hasNext(); ) {
    		DialogBuilder db = (DialogBuilder) iter.next();
    		dialogBuilders.remove(db);
    	}
    	toRemove = null;

		if (Ras.debug) {
			for(Iterator iter = dialogBuilders.iterator(); iter.hasNext(); ) {
				DialogBuilder db = (DialogBuilder) iter.next();
			    if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "Current DialogBuilders:" + db.getName()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
    	// Keeps the current recording dialog if it is still in the set; otherwise the first dialog
    	// in sorted order becomes the recording dialog.
    	if (recordingDialog == null || !workingSet.containsKey(recordingDialog.getName())) {
    		setRecordingDialog((DialogBuilder)usingDialogs.get(0));
    	}

    	// the active terminal dialog may be unset or outside the working set; use the first dialog of the set then
    	TerminalDialog terminalDialog = editor.getTerminalController().getTerminalDialog();
    	if (terminalDialog == null || !workingSet.containsKey(terminalDialog.getName())) {
    	    editor.getTerminalController().setTerminalDialog(((DialogBuilder)usingDialogs.get(0)).getDialog(), false);
    	}
    	// Read back from the controller after the possible reset above, so activeDialog and the
    	// controller always agree here.
    	activeDialog = editor.getTerminalController().getTerminalDialog();
    	if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", "active dialog name " + activeDialog.getDialog().getName()); //$NON-NLS-1$ //$NON-NLS-2$
    	if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setWorkingSet", (getUsingTerminalDialog(activeDialog.getDialog().getName()) == null ? "is NOT " : "is") + " one of using dialogs"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "setWorkingSet"); //$NON-NLS-1$ //$NON-NLS-2$
    }                                                                    
    
    /**
     * Used by the loaded-flow constructor. It wraps each dialog in a new DialogBuilder and appends
     * it without checking for duplicates. recordingDialog is assigned directly rather than through
     * setRecordingDialog, so a RECORD_NONE mode stays unchanged. A null array is treated as empty,
     * and an empty array makes get(0) throw.
     */
    public void setWorkingSet(TerminalDialog[] dialogs) {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "setWorkingSet", dialogs); //$NON-NLS-1$ //$NON-NLS-2$
    	if (dialogs == null) {
    		dialogs = new TerminalDialog[0];
    	}
    	ArrayList list = new ArrayList();
    	for (int i = 0; i < dialogs.length; i++) {
    		DialogBuilder db = new DialogBuilder(dialogs[i]);
    		list.add(db);
    		dialogBuilders.add(db);
    	}
    	usingDialogs = list;
    	recordingDialog = (DialogBuilder)usingDialogs.get(0);
    }

    /**
     * Linear scan that returns the first builder whose name equals either argument; it returns
     * null when nothing matches or when dialogBuilders has not been created.
     */
    public DialogBuilder findDialogBuilder(String dialogName, String fileName) {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "findDialogBuilder", "find " + dialogName + ", fileName=" + fileName + ", dbsize=" + (dialogBuilders == null ? "null" : dialogBuilders.size() + "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (dialogBuilders != null) { 
    		for (Iterator iter = dialogBuilders.iterator(); iter.hasNext();) {
    			DialogBuilder dialog = (DialogBuilder)iter.next();
    			if (dialog.getName().equals(dialogName) || dialog.getName().equals(fileName)) {
    				if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "findDialogBuilder", "(" + dialogName + "): FOUND " + dialog.getName() + ", dirty=" + dialog.isDirty());
    				return dialog;
    			}
    		}
		} else {
    		if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "findDialogBuilder", "(" + dialogName + "): dialogBuilders is null !!!");
		}
    	if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "findDialogBuilder", "(" + dialogName + "): could not find " + dialogName); //$NON-NLS-1$
		return null;
    }
   
    /**
     * Switching to another dialog first finishes the pending screen into the old recording dialog,
     * so that screen is not lost. If no builder has the new name, recording has still been stopped
     * but the recording and controller dialogs stay unchanged.
     */
    public void setTerminalDialog(String name) {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "setTerminalDialog", name); //$NON-NLS-1$ //$NON-NLS-2$
    	if (recordingDialog == null || (!recordingDialog.getName().equals(name))) {
    	    if (recordingDialog != null) {
        	    if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setTerminalDialog", "Must stop current recording to " + recordingDialog.getName()); //$NON-NLS-1$ //$NON-NLS-2$
       	    	stopRecordingScreenOps();
    	    }
    		DialogBuilder dr = findDialogBuilder(name, name);
    		if (dr != null) {
    			setRecordingDialog(dr);
    			editor.getTerminalController().setTerminalDialog(dr.getDialog(), false);
    		} else {
    		    if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setTerminalDialog", "No DialogBuilder -- cannot set TerminalDialog to " + name); //$NON-NLS-1$ //$NON-NLS-2$
    		}
    	}
    	if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "setTerminalDialog"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    public ArrayList getDialogBuilders() {
    	return dialogBuilders;
    }
    /**
     * A null builder is ignored. A non-null one forces RECORD_NONE up to RECORD_IF_NOT_FOUND, so
     * that later reconcile calls actually record into it.
     */
    public void setRecordingDialog(DialogBuilder rD) {
    	if (rD != null) {
 	    	if (recordMode == RECORD_NONE) {
 	    	    if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "setRecordingDialog", "RECORD_NONE but recording dialog supplied ? Setting mode to RECORD_IF_NOT_FOUND"); //$NON-NLS-1$ //$NON-NLS-2$
 	    		recordMode = RECORD_IF_NOT_FOUND;
 	    	}
    		this.recordingDialog = rD;
    	}
    }

    /**
     * Looks up the builder by the controller's dialog name only, using an empty file name. When
     * none matches, setRecordingDialog receives null and leaves the recording dialog as it was.
     */
    public void activeDialogChanged() {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "activeDialogChanged"); //$NON-NLS-1$ //$NON-NLS-2$
    	DialogBuilder newRD = findDialogBuilder(editor.getTerminalController().getTerminalDialog().getName(), "");
    	setRecordingDialog(newRD);
    }
    
    private FlowBuilder(String n, FlowNode starts[], Hashtable nodeCache, TerminalDialog dialogs[]) {
    	this(n, starts, nodeCache, null, dialogs);
    }
    
    /**
     * Constructor for a loaded flow. Recording is off, and transient screens are ignored. The
     * caller's start nodes and cached nodes become the graph, and the first start node is the
     * current node, so startRecording can continue from it when it is reconciled. activeDialog
     * comes from that node's dialog rather than from the controller.
     */
    public FlowBuilder(String n, FlowNode starts[], Hashtable nodeCache, TerminalEditor ed, TerminalDialog dialogs[]) {
    	this(n);
    	editor = ed;
    	identifier = editor.getTerminalModel().getScreenIdentifier();
    	recordMode = RECORD_NONE;
    	promptOnMultipleMatches = false;
    	ignoreTransientScreens = true;
    	AssertUtil.Assert(dialogs != null && dialogs.length > 0, "FlowBuilder<>-loaded flow " + n + " does not have any dialog!"); //$NON-NLS-1$ //$NON-NLS-2$
    	// The loaders size this array to the number of start nodes plus one; it grows again only
    	// if recording needs a free slot.
    	startingFlowNode = starts;
    	// Hashtable enumeration order is unspecified, so allNodes has no defined order for a
    	// loaded flow.
    	for (Enumeration e = nodeCache.elements(); e.hasMoreElements();) {
    		allNodes.add(e.nextElement());
    	}
    	dialogBuilders = new ArrayList();
    	setWorkingSet(dialogs); // setup references
    	currentFlowNode = startingFlowNode[0];
    	
    	if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "<init>", "using " + usingDialogs.size() + " dialogs, record mode is " + recordModeToString(recordMode) + "," + (promptOnMultipleMatches ? "prompt" : "dont prompt") + " on multiple matches," + (ignoreTransientScreens ? "ignore" : "dont ignore") + " transient screens");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	activeDialog = startingFlowNode[0].dialog;
    	if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "<init>", "active dialog " + activeDialog.getDialog().getName() + " " + (getUsingTerminalDialog(activeDialog.getDialog().getName()) == null ? "is NOT " : "is") + " one of using dialogs"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	AssertUtil.Assert(dialogBuilders != null, "FlowBuilder.<init> null dialog builders on check 1********", true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    }
    
    /**
     * Base constructor shared by all others. It must run first because the other constructors add
     * to allNodes.
     */
    private FlowBuilder(String n) {
    	name = n;
    	variableMessageFile = null;
    	variableMessageName = null;

    	promptVariable = null;
    	extractVariable = null;
    	actionToVariableMap = null;
    	
    	allNodes = new ArrayList();
		isDirty = false;
    }

	/**
	 * Dialog files keyed by dialog name, as used when resolving the dialogname property of a macro
	 * screen.
	 */
	private static Hashtable getDialogFiles(TerminalEditor editor) {
		Hashtable files = editor.getTerminalModel().getProvider().getMacroFiles();
		return files;
	}

	private static Hashtable getScreenFiles(TerminalEditor editor) {
		Hashtable files = editor.getTerminalModel().getProvider().getScreens();
		return files;
	}
	/**
	 * Recognition descriptions keyed by their id, which the loaders look up with description ids
	 * and macro screen UUIDs.
	 */
	private static Hashtable getDescriptions(TerminalEditor editor) {
		Hashtable files = editor.getTerminalModel().getProvider().getRecoDescriptions();
		return files;
	}

    /**
     * Loads the dialog sized to the live terminal's rows and columns.
     */
    private static TerminalDialog getTerminalDialog(IFile dialogFile, TerminalEditor editor, TerminalScreenIdentifier identifier) {
    	return TerminalDialog.loadDialog(dialogFile, 
						new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(),
														editor.getTerminalModel().getTerminal().getColumns()), identifier);
    }

	/**
	 * Builds a stand-alone macro screen carrying only the description's full name and UUID, for a
	 * screen that no dialog describes.
	 */
	private static MacroScreen createMacroScreen(TerminalScreenDesc scr) {
		MacroScreen mscreen = new IBMTerminalFactoryImpl().createMacroScreen();
		mscreen.setName(scr.getFullScreenName());
		mscreen.setUuid(scr.getUUID());
		return mscreen;
	}

	/**
	 * Rebuilds a flow from a macro file. Each macro screen's comment is a properties text that
	 * names the node, its dialog, its description, its action set and its successors. Nodes are
	 * cached by name, so a successor referenced before its own screen is read gets an empty node
	 * that is filled in later. Each dialog is loaded once and kept in vdialogs. Any exception is
	 * printed and null is returned.
	 */
	public static FlowBuilder loadHATSMacro(IFile hmaFile, TerminalEditor editor) {
		TerminalScreenIdentifier identifier = editor.getTerminalModel().getScreenIdentifier();
		Hashtable dialogFiles = getDialogFiles(editor);
		try {

			InputStream in = hmaFile.getContents();
			Macro macro = new Macro();
			macro.setMacro(in);
			MacroScreens fmscreen = macro.getParsedMacro();
			Hashtable nodes = new Hashtable();
			FlowNode startingNode = null;
			Vector vdialogs = new Vector();
			TerminalDialog prevDialog = null;
			boolean badScreen = false;
			for (int i = 0; i < fmscreen.size(); i++) {
				// badScreen is left by the previous iteration, so only the final macro screen may
				// lack a dialog name.
				AssertUtil.Assert(!badScreen, "FlowNode.loadFlow-dialog was null for prev screen(" + i + "). Dialog can be null only for end screen"); //$NON-NLS-1$ //$NON-NLS-2$
				com.ibm.eNetwork.beans.HOD.MacroScreen mscreen = fmscreen.get(i);

				String comment = mscreen.getComment();

				// the comment holds properties: nodename, dialogname, sid, did, aid, nons and nid_<n>
				Properties params= new Properties();
				// Properties.load reads key=value lines, and getBytes uses the platform default
				// charset.
				params.load(new ByteArrayInputStream(comment.getBytes()));
				String nodeName = params.getProperty("nodename"); //$NON-NLS-1$
				String dialogName = params.getProperty("dialogname"); //$NON-NLS-1$
				String sid = params.getProperty("sid"); //$NON-NLS-1$
				String did = params.getProperty("did"); //$NON-NLS-1$
				String aid = params.getProperty("aid"); //$NON-NLS-1$
				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadHATSMacro", "nodename="+nodeName+",dialog="+dialogName+",screen="+sid+",description="+did+",actions="+aid); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

				// Reuses a node that an earlier screen's successor list already created under this
				// name.
				FlowNode myFlowNode = (FlowNode)nodes.get(nodeName);
				if (myFlowNode == null) {
					myFlowNode = new FlowNode((short)-1);
					myFlowNode.name = nodeName;
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadHATSMacro", "creating new node for "+nodeName); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadHATSMacro", "using node "+nodeName); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// set the description for action matching later
				myFlowNode.screenDesc = (TerminalScreenDesc)getDescriptions(editor).get(did);

				// Reuses a dialog already loaded for an earlier screen before loading its file, so
				// all nodes of one dialog share one TerminalDialog.
				if (dialogName != null) {
					// dialog can be null if last screen was not recognized
					for (int ii=0;ii<vdialogs.size(); ii++) {
						if (((TerminalDialog)vdialogs.elementAt(ii)).getName().equals(dialogName)) {
							myFlowNode.dialog = (TerminalDialog)vdialogs.elementAt(ii);
							break;
						}
					}
					if (myFlowNode.dialog == null) {
						IFile dialogFile = (IFile)dialogFiles.get(dialogName);
						AssertUtil.Assert(dialogFile != null, "FlowNode.loadFlow-no file found for dialog "+dialogName); //$NON-NLS-1$
						
						myFlowNode.dialog = getTerminalDialog(dialogFile, editor, identifier);
						vdialogs.addElement(myFlowNode.dialog);
					}

					// this screen could be an unused screen previously recorded
					// find the screen in the dialog
					myFlowNode.screen = myFlowNode.dialog.checkForDescriptionInDialog(myFlowNode.screenDesc);
					// Start and stop flags come from the macro screen, not from node position.
					myFlowNode.startScreen = mscreen.isStartScreen();
					myFlowNode.endScreen = mscreen.isStopScreen();

					// hold on to actions for reconciliation later
					EList list = myFlowNode.dialog.getActions();	//Now find the actions
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadHATSMacro", "looking for "+aid); //$NON-NLS-1$ //$NON-NLS-2$
					// Selects the dialog's action set whose name equals the aid property; the
					// assertion below requires that one exists.
					for (int ii=0; ii < list.size(); ii++) {
						MacroActions actions = (MacroActions)list.get(ii);
						if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadHATSMacro", "action "+actions.getName()); //$NON-NLS-1$ //$NON-NLS-2$
						if (actions.getName().equals(aid)) {
							myFlowNode.actions = actions;
							break;
						}
					}
					AssertUtil.Assert(myFlowNode.actions!=null, "FlowNode.loadFlow-actions "+aid+" was not found in "+myFlowNode.dialog.getName()); //$NON-NLS-1$
					// A node whose dialog, screen and actions were all resolved counts as
					// reconciled.
					myFlowNode.reconciled = true;
					badScreen = false;
					prevDialog = myFlowNode.dialog;
				} else {
					// Unrecognized screen: it takes the previous screen's dialog, a stand-alone
					// macro screen and an empty action set named by aid, and stays unreconciled so
					// it can be matched later.
					badScreen = true;
					myFlowNode.dialog = prevDialog;
					myFlowNode.screen = createMacroScreen(myFlowNode.screenDesc);
					myFlowNode.startScreen = mscreen.isStartScreen();
					myFlowNode.endScreen = mscreen.isStopScreen();
                    myFlowNode.actions = IBMTerminalFactory.eINSTANCE.createMacroActions();
                    myFlowNode.actions.setName(aid);
                    
					myFlowNode.reconciled = false;
				}
				// Dimensions come from the most recent dialog with a name, which for a recognized
				// screen is its own dialog.
				myFlowNode.setDimension(prevDialog.getDialog().screenDimension);

				// nons is the successor count, and successor j is named by property nid_<j>; a
				// missing nons makes parseInt throw, which ends in the null return.
				int nons = Integer.parseInt(params.getProperty("nons")); //$NON-NLS-1$
				for (int j=0;j<nons; j++) {
					String nid = params.getProperty("nid_"+j); //$NON-NLS-1$
					FlowNode myNextFlowNode = (FlowNode)nodes.get(nid);
					if (myNextFlowNode == null) {
						// this will be filled in when its own screen is read
						myNextFlowNode = new FlowNode((short)-1);
						myNextFlowNode.name = nid;
						nodes.put(nid, myNextFlowNode);
					}
					myFlowNode.nextNodes.addElement(myNextFlowNode);
				}

				// first screen is starting node
				if (i==0) {
					startingNode = myFlowNode;
				}
				nodes.put(nodeName, myFlowNode);

			}
			// Every dialog touched by the macro becomes part of the loaded flow's working set.
			TerminalDialog[] tds = new TerminalDialog[vdialogs.size()];
			for (int iii = 0; iii < vdialogs.size(); iii++) {
				tds[iii] = (TerminalDialog)vdialogs.elementAt(iii);
			}
			FlowBuilder fb = new FlowBuilder(macro.getMacroName(), new FlowNode[] {startingNode}, nodes, editor, tds);
			return fb;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
    /**
     * Variant with no editor: dialogs and descriptions are then resolved through a fresh provider
     * for the terminal application project.
     */
    public static void loadInvoke(FCMNode node, IProject project, Hashtable terminalDialogs, Hashtable nodeCache, Hashtable startNodes, Hashtable endNodes, int loopID, String flowName) {
    	loadInvoke(node, project, terminalDialogs, nodeCache, startNodes, endNodes, (TerminalEditor) null, loopID, flowName);
    }

    /**
     * Creates or updates the FlowNode for one Invoke block. The operation's WSDL documentation
     * gives the macro screen's UUID, and the enclosing WSDL location keys the dialog cache. A node
     * new to nodeCache is recorded as a start node when it has no inbound connections and as an
     * end node when it has no outbound ones. The method returns early, adding no node, when the
     * operation, documentation, dialog file or macro screen cannot be found.
     */
    public static void loadInvoke(FCMNode node, IProject project, Hashtable terminalDialogs, Hashtable nodeCache, Hashtable startNodes, Hashtable endNodes, TerminalEditor editor, int loopID, String flowName) {
		Invoke invoke = (Invoke)node.eClass();
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "("+invoke+") currentLoopID=" + currentLoopID);
		Operation operation = invoke.getOperation();
		if (operation == null) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "operation null"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "operation name="+operation.getName());
		
		// The documentation's appinfo holds the macro screen whose UUID ties the Invoke to a
		// dialog screen.
		Documentation documentation = WSDLReader.invokeWSDLReader(((OperationImpl)operation).getEnclosingDefinition(), operation);
		if (documentation == null) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "documenation null!"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		
		String dialogLocation = ((OperationImpl)operation).getEnclosingDefinition().getLocation();
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "dialog location="+dialogLocation);
		
		// View the documentation
		MacroScreen macroScreen = documentation.getAppinfo().getMacroScreen();
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "macroScreen name="+macroScreen.getName()+",uuid="+macroScreen.getUuid());

		// which terminal dialog
		TerminalEditorProvider provider = null;
		TerminalDialog terminalDialog = null;
		ScreenDialog dialog = null;
		// The cache holds a TerminalDialog when loaded with an editor, or a bare ScreenDialog when
		// loaded without one.
		Object cf = terminalDialogs.get(dialogLocation);
		if (cf == null) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "CACHE MISS - attempting to load dialog into cache for " + dialogLocation); //$NON-NLS-1$ //$NON-NLS-2$
		    if (editor != null) {
				// With an editor the full TerminalDialog is loaded and cached.
				terminalDialog = TerminalDialog.loadDialog(project, ((OperationImpl)operation).getEnclosingDefinition(), editor);
				dialog = terminalDialog.getDialog();
	            terminalDialogs.put(dialogLocation, terminalDialog);
		    } else {
		        IProject theProject = null;
		        try {
   					theProject = ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(project);
		        } catch (CoreException e) {
		            e.printStackTrace();
		            return;
		        }
				provider = new TerminalEditorProvider();
				provider.setProject(theProject);
				ServiceDialogDefinition sdefinition = new ServiceDialogDefinition();
				sdefinition.setTermDescList(provider.getRecoDescriptions());
				terminalDialog = new TerminalDialog(null);
				// Without an editor only the ScreenDialog is parsed, and it is wrapped in a
				// TerminalDialog that has no editor.
				dialog = getScreenDialog(dialogLocation, theProject, sdefinition);
	            if (dialog != null) {
	                terminalDialogs.put(dialogLocation, dialog);
	                terminalDialog.setDialog(dialog);
	            } else {
	                return;
	            }
		    }
		} else {
		    if (cf instanceof TerminalDialog) {
		        terminalDialog = (TerminalDialog) cf;
		        dialog = terminalDialog.getDialog();
		    } else if (cf instanceof ScreenDialog) {
		        // A cached ScreenDialog is wrapped in a new TerminalDialog on each call, so nodes
		        // sharing one ScreenDialog get separate wrappers. The provider is rebuilt here
		        // because the description lookup below needs it.
		        IProject theProject = null;
		        try {
   		            theProject = ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(project);
		        } catch (CoreException e) {
		            e.printStackTrace();
		            return;
		        }
				provider = new TerminalEditorProvider();
				provider.setProject(theProject);
		        terminalDialog = new TerminalDialog(null);
		        dialog = (ScreenDialog) cf;
				terminalDialog.setDialog(dialog);
		    }
		}
		// The dialog's macro screens are keyed by UUID.
		MacroScreen ms = (MacroScreen)dialog.getMacroScreens().get(macroScreen.getUuid());
		if(ms == null) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "macroscreen not found for "+macroScreen.getUuid()); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "macroscreen "+ms.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		// The loop id separates same-named blocks in different loops: display name "Logon" at loop
		// 2 gives "Logon:_W2", and at loop 0 it stays "Logon".
		String name = getFCMNodeName(node, loopID);
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "node name "+name); //$NON-NLS-1$ //$NON-NLS-2$
		FlowNode fnode = (FlowNode)nodeCache.get(name);
		if (fnode == null) {
			fnode = new FlowNode((short)-1);
			fnode.setPeerNode(node);
			fnode.name = name;
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "creating new node for "+name); //$NON-NLS-1$ //$NON-NLS-2$
			nodeCache.put(name, fnode);
			fnode.setDimension(dialog.screenDimension);
			// Start and end status is decided only when the node is first created, from its
			// block's connections.
			if(node.getInbound() == null || node.getInbound().size() == 0) {
				startNodes.put(name, fnode);
			}
			if(node.getOutbound() == null || node.getOutbound().size() == 0) {
				endNodes.put(name, fnode);
			}
		} else {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadInvoke", "using node "+name); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Dialog, description, screen and loop data are overwritten on every call, even for a
		// cached node.
		fnode.dialog = terminalDialog;
		if (editor != null) {
		    fnode.screenDesc = (TerminalScreenDesc)getDescriptions(editor).get(macroScreen.getUuid());
		} else {
		    // This branch runs only without an editor, where one of the branches above has set
		    // provider.
		    fnode.screenDesc = (TerminalScreenDesc)provider.getRecoDescriptions().get(macroScreen.getUuid());
		}
		fnode.setLoopExitScreen(TerminalUtils.isExitNode((FCMBlock)node));
		fnode.screen = ms;
		// Both flags are cleared here; loadFlow later marks the start node, and
		// reconstituteLastNode adds the end.
		fnode.startScreen = false;
		fnode.endScreen = false;
		fnode.setLoopID(loopID);
		// Actions come from the flow's mapping. The node is marked reconciled whether or not they
		// were found.
		getActions(project, flowName, fnode, nodeCache);
		fnode.reconciled = true;
    }
	
	/**
	 * Collects the node's already-built parent FlowNodes, then deserializes its actions using
	 * them.
	 */
	private static boolean getActions(IProject project, String flowName, FlowNode fnode, Hashtable nodeCache) {
		int statusCode=1;
		Vector parents = getParents(fnode, nodeCache);
		return getActions2(project, flowName, fnode, nodeCache, parents);
	}

	/**
	 * deserMappingForNode fills fnode.actions when it finds a mapping, so the trace reads actions
	 * only on success.
	 */
	private static boolean getActions2(IProject project, String flowName, FlowNode fnode, Hashtable nodeCache, Vector parents) {
		boolean found = FlowMappingGenerator.deserMappingForNode(project, flowName, fnode, parents);
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getActions2", found ? "actions "+fnode.actions.getName()+ " found for screen "+fnode.screen.getName() : "actions not found for screen "+fnode.screen.getName());
		return found;
	}
	/**
	 * Walks the inbound connections of the node's peer block and keeps only sources that are
	 * Invoke blocks, looked up by name at this node's loop id. A parse-node parent not yet in the
	 * cache gets a temporary FlowNode carrying only its peer block. Other missing parents, and
	 * cache entries that are not FlowNodes, are skipped. The peer node must be set.
	 */
	private static Vector getParents(FlowNode fnode, Hashtable nodeCache) {
		EList parents = fnode.getPeerNode().getInbound();
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getParents", "inbound list size="+parents.size());
		Vector parentNodes = new Vector();
		for (int i=0; i<parents.size(); i++) {
			FCMNode pnode = (FCMNode)((Connection)parents.get(i)).getSourceNode();
    		if (pnode instanceof SeqBlock && pnode.eClass() instanceof Invoke) {
    			String parentName = getFCMNodeName(pnode, fnode.getLoopID());
    			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getParents", "adding parent "+parentName);
    			Object node =  nodeCache.get(parentName);
    			if (node == null) {
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getParents", "parent FlowNode "+parentName+" not yet created for child "+fnode.getName() + "...check if parse node..");
					if (TerminalUtils.isParseNodeForExtract(pnode)) {
						if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getParents", "...and is a parsenode");
						FlowNode phd = new FlowNode((short) -1);
						phd.setPeerNode(pnode);
						parentNodes.add(phd);
					}
    			} else if (node instanceof FlowNode) {
    				parentNodes.add(node);
    			} else if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getParents", "parent "+parentName+"["+node.getClass().getName()+"], not a FlowNode for child "+fnode.getName());
    		}
    	}
		return parentNodes;
	}

	/**
	 * Picks the screen's action set whose name matches the block's action-name property. If none
	 * matches and the node still has no actions, the first action set is used. A screen with no
	 * action sets leaves the node unchanged.
	 */
	private static void getMacroActionsFromActionNamesProperty(FCMBlock node, FlowNode myFlowNode, MacroScreen macroScreen) {
		String actionsName = TerminalUtils.getActionName((FCMBlock) node);
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getMacroActionsFromActionNamesProperty", "actions name "+actionsName+" for screen "+macroScreen.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		if (macroScreen.getMacroActions().size() > 0) {	//find the right actions for this macroscreen
			if(actionsName != null)	{
				EList list = macroScreen.getMacroActions();
				for (int ii=0;ii<list.size();ii++) {
					MacroActions actions = (MacroActions)list.get(ii);
					if (actions.getName().equals(actionsName)) {
						myFlowNode.actions = actions;
						break;
					}
				}
			}
			if (myFlowNode.actions==null) {// if we can't find the action take the zeroith action
				System.out.println("FlowBuilder.loadFlow-actions "+actionsName+" not found for "+macroScreen.getName()+". Using 0th actions"); //$NON-NLS-1$
				myFlowNode.actions = (MacroActions)macroScreen.getMacroActions().get(0);
			}
		}
	}
	/**
	 * Appends ":_W<level>" only for levels above zero, so root-level names equal the display name.
	 */
	private static String getFCMNodeName(FCMNode node, int level) {
		return node.getDisplayName()+(level>0?":_W"+level:""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	/**
	 * Loads a sequence-flow file into a FlowBuilder. It reads the composition and builds nodes
	 * through loadFlow, then appends a reconstituted last node after each end node. The resource
	 * is unloaded, and the start nodes are collected into an array. The builder is named after the
	 * file, and the flow's variable message and operation file are attached.
	 */
	public static FlowBuilder loadFlow(IFile seqFlowFile, TerminalEditor navigator) {
		navigator.getTerminalModel().getScreenIdentifier();
		Hashtable terminalDialogs = new Hashtable();
		Hashtable nodeCache = new Hashtable();
		Hashtable startNodes = new Hashtable();
		Hashtable endNodes = new Hashtable();
		FlowNode[] flowNodes = null;
		URI uri = ClassProtocolResolver.composeClassUriFromFile(seqFlowFile);

		SeqFlowPackage pack = SeqMOF.seqFlowPackage; 
		
		ResourceSet rs = MOF.createResourceSet(seqFlowFile);

    	// Registers the WSDL factory for "wsdl" and "mxsd" extensions in this resource set, so
    	// files the flow references load as WSDL models.
    	rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl()); //$NON-NLS-1$
    	rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mxsd",new WSDLResourceFactoryImpl());    //$NON-NLS-1$
 		Resource resource = rs.createResource (uri);
    	
    	// A failed load is only printed, and processing continues with whatever the resource
    	// holds.
    	try {
			resource.load(seqFlowFile.getContents(), null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		FCMComposite fcmComposite = MOF.getFCMComposite(resource);
		String flowName = fcmComposite.getDisplayName();
		
		FlowNode startNode = loadFlow(fcmComposite.getComposition(), seqFlowFile.getProject(), terminalDialogs, nodeCache, startNodes, endNodes, navigator, navigator.getProvider(), flowName);

		// The last node gets number nodeCache.size() and is cached under its screen's name.
		for (Enumeration e = endNodes.keys(); e.hasMoreElements();) {
			// we reconstitute the last node that was waiting for a screen change
			FlowNode lastNode = reconstituteLastNode(seqFlowFile.getProject(), flowName, (FlowNode) endNodes.get(e.nextElement()), nodeCache, (short) nodeCache.size(), navigator.getProvider());
			nodeCache.put(lastNode.name, lastNode);
		}
		
		// to garbage collect
		if (resource != null && resource.isLoaded()) {
			resource.unload();
		} 
		
		// add all the flownodes into a array for flowbuilder
		// the start nodes are tracked for the insertion of the
		// BranchToFlowNode for navigation between flows in shared workspace
		flowNodes = new FlowNode[startNodes.size() + 1];
		flowNodes[0] = startNode;
		int fnIdx = 1;
		for (Enumeration en = startNodes.keys(); en.hasMoreElements(); ) {
			flowNodes[fnIdx] = (FlowNode) startNodes.get(en.nextElement());
			fnIdx++;
		}
		
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadFlow", "loadflow: dialogs=" + terminalDialogs);
		// With an editor, loadInvoke caches only TerminalDialog objects, so each cache value fits
		// this array.
		TerminalDialog usingTDs[] = new TerminalDialog[terminalDialogs.size()];
		int tdIndex = 0;
		for(Enumeration e = terminalDialogs.elements();e.hasMoreElements();) {
			usingTDs[tdIndex++] = (TerminalDialog)e.nextElement();
		}
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadFlow", "loadflow: usingTDs=" + usingTDs);
		FlowBuilder fb = new FlowBuilder(seqFlowFile.getName(), flowNodes, nodeCache, navigator, usingTDs);
		MRMessage variableMessageNode = FlowMappingGenerator.getVariableMessageForFlow(seqFlowFile);
		fb.setVariableMessageFile(FlowMappingGenerator.getMessageFile(variableMessageNode));
		fb.setVariableMessageName(FlowMappingGenerator.getMessageName(variableMessageNode));
		fb.setOperationFile(FlowOperationsFileUtil.getOperationFileFromFlow(seqFlowFile));
		
		return fb;
	}
	
	/**
	 * Loads the root level with loop id 0 after resetting the shared loop counter, so While blocks
	 * are numbered from 1 in document order. It then removes the WhileFlowNode placeholders, marks
	 * the start node, and hangs a reconstituted last node off the end node. A NullPointerException
	 * during reconstitution is logged and the end node stays without it. Returns the start node,
	 * which is null when none was identified.
	 */
	public static FlowNode loadFlow(Composition composition, IProject project, Hashtable terminalDialogs, Hashtable nodeCache, Hashtable startNodes, Hashtable endNodes, TerminalEditor navigator, TerminalEditorProvider provider, String flowName) {
		if(Ras.debug) Ras.entry(TRACE, "FlowBuilder", "loadFlow");
		currentLoopID = 0;

			WhileFlowNode whileNode = loadWhileFlow(composition, project, terminalDialogs, nodeCache, startNodes, endNodes, navigator, provider, 0, flowName);
			
			// loadWhileFlow stored WhileFlowNode placeholders for loops in the node cache;
			// they were only needed for connecting, so remove them now
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadFlow", "CLEANUP");
			// Hashtable key enumerations are not fail-fast, so removing entries while enumerating
			// does not throw here.
			for(Enumeration e = nodeCache.keys();e.hasMoreElements();) {
				Object key = e.nextElement();
				Object tNode = nodeCache.get(key);
				if(tNode instanceof WhileFlowNode) {
					WhileFlowNode wfn = (WhileFlowNode)tNode;
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadFlow", "CLEANUP removing WhileFlowNode("+(wfn.getStartFlowNode() != null ? wfn.getStartFlowNode().getName() : "null")+", "+(wfn.getEndFlowNode() != null ? wfn.getEndFlowNode().getName() : "null")+")");
					nodeCache.remove(key);
				}
			}
			FlowNode startNode = whileNode.getStartFlowNode();
			FlowNode endNode = whileNode.getEndFlowNode();
			if(startNode != null) {
				startNode.setStartScreen(true);
			}
			if(endNode != null) {
				// we reconstitute the last node that was waiting for a screen change
				try {
    				FlowNode endFlowNode = reconstituteLastNode(project, flowName, endNode, nodeCache, (short)composition.getNodes().size(), provider);
    				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadFlow", "reconstituteLastNode from "+endNode.getName()+" to "+endFlowNode.getName());
				}catch(NullPointerException npe) {
	                System.out.println("FlowBuilder.loadFlow could not reconstituteLastNode from "+endNode.getName()+" ("+ endNode + ") due to "+ npe);
	                npe.printStackTrace();
				}
	            // Re-puts the end node under its own name; the reconstituted node is not added to
	            // the cache here.
	            nodeCache.put(endNode.name, endNode);
			}
			if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "loadFlow", "Root level "+0+" returning startNode = "+(startNode != null ? startNode.getName() : "null"));
			return startNode;
	}
	    
	/**
	 * Static counter shared by the loaders and beginLoop across all instances. Each While block
	 * loaded, or loop begun, takes the next value as its loop id.
	 */
	private static int currentLoopID = 0;
	/**
	 * Loads one composition level in two passes. The first creates nodes: an Invoke goes through
	 * loadInvoke, and a While is loaded recursively with a new loop id and cached as a
	 * placeholder. The second wires connections and picks start and end nodes. The start is the
	 * target of a Receive, an Invoke after an Assign fed by a Receive, or the target of a
	 * parse-node Invoke. The end is the source of a Reply, or an Invoke before an Assign that
	 * feeds a Reply.
	 */
	public static WhileFlowNode loadWhileFlow(Composition composition, IProject project, Hashtable terminalDialogs, Hashtable nodeCache, Hashtable startNodes, Hashtable endNodes, TerminalEditor navigator, TerminalEditorProvider provider, int loopID, String flowName) {
		if(Ras.debug) Ras.entry(TRACE, "FlowBuilder", "loadWhileFlow", "level = "+loopID);
		FlowNode startNode = null, endNode= null;
		// first traverse and cache nodes
		for (int i=0; i < composition.getNodes().size(); i++) {
			FCMNode node = (FCMNode)composition.getNodes().get(i);
			String name;
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", node.getClass().getName()+getFCMNodeName(node, loopID));
			// handle loops here
			// recurse the nodes in seqwhile and save the correct start/end nodes ...
			if (node instanceof SeqBlock && ((SeqBlock)node).eClass() instanceof WhileImpl) {
				// The counter is bumped before recursing, so the inner level gets a new id and any
				// loop nested inside it gets a later one.
				currentLoopID++;
				While sequenceWhile = (While)((SeqBlock) node).eClass();
				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a While = "+sequenceWhile);

				// Now ensure there are no duplicate names...
				name = flowName + "_" + node.getDisplayName();	// for composition of while block
				WhileFlowNode fn = loadWhileFlow(sequenceWhile.getComposition(), project, terminalDialogs, nodeCache, startNodes, endNodes, navigator, provider, currentLoopID, name);
	            
	            FlowNode hStartNode = fn.getStartFlowNode();
	            FlowNode hEndNode = fn.getEndFlowNode();
	            
	            // a loop successfully got constructed
	            // tag the start / end screens of the loops so that we can visually show a bit
	            if (hEndNode != null && hStartNode != null) {
	                if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+"  COMPLETING LOOP "+hEndNode.getName()+" to "+hStartNode.getName());
	    			hEndNode.nextNodes.addElement(hStartNode);
	            	hStartNode.setLoopBeginScreen(true);
	            	hEndNode.setLoopEndScreen(true);
	            } else {
	                if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" could not COMPLETE loop from "+(hEndNode != null ? hEndNode.getName() : "null")+" to "+(hStartNode != null ? hStartNode.getName() : "null"));
	            }
	            
	            if (fn != null) {
		            // The placeholder is cached under the While block's name at this level's loop
		            // id, which is the name the connection pass below computes.
		            name = getFCMNodeName(node, loopID);
		    		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", loopID + "nodes.put(\"" + name+"\", WhileFlowNode("+(fn.getStartFlowNode() != null ? fn.getStartFlowNode().getName() : "null")+", "+(fn.getEndFlowNode() != null ? fn.getEndFlowNode().getName() : "null")+")");
					nodeCache.put(name, fn);	//save for later processing
				} else {
		    		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", loopID + " WhileFlowNode loadFlow RETURNED NULL!!!");
				}
			} else if (node instanceof SeqBlock && ((SeqBlock)node).eClass() instanceof Invoke) {
	    		loadInvoke(node, project, terminalDialogs, nodeCache, startNodes, endNodes, navigator, loopID, flowName);
	    	} else {
	    		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "NOT handling node "+node);
	    	}
		}
		// next traverse and connect
		for (int i=0; i < composition.getConnections().size(); i++) {
			FCMConnection connection = (FCMConnection)composition.getConnections().get(i);
			Object src = nodeCache.get(getFCMNodeName((FCMNode)connection.getSourceNode(), loopID));
			Object tgt = nodeCache.get(getFCMNodeName((FCMNode)connection.getTargetNode(), loopID));
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "src= nodes.get(\"" + getFCMNodeName((FCMNode)connection.getSourceNode(), loopID) + "\") = " + src);
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "tgt= nodes.get(\"" + getFCMNodeName((FCMNode)connection.getTargetNode(), loopID) + "\") = " + tgt);
			SequenceNode srcNode;
			// A While placeholder stands for its end node as a source and its start node as a
			// target, so A -> W -> B becomes A -> W.start and W.end -> B.
			if(src instanceof WhileFlowNode) {
				WhileFlowNode fn = (WhileFlowNode)(src); // reference the while loop end point flow node
				srcNode = fn.getEndFlowNode();
				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+"  found a SOURCE WhileFlowNode resolving to "+(srcNode != null ? ((FlowNode) srcNode).getName() : "null"));
			} else {
				srcNode = (SequenceNode)src;
			}
		
			SequenceNode tgtNode; 
			if(tgt instanceof WhileFlowNode) {
				WhileFlowNode fn = (WhileFlowNode)(tgt);
				tgtNode = fn.getStartFlowNode(); // reference the while loop start point flow node
				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+"  found a TARGET WhileFlowNode resolving to "+(tgtNode != null ? ((FlowNode) tgtNode).getName() : "null"));
			} else {
				tgtNode = (SequenceNode)tgt;
			}
	    	if (srcNode!=null && tgtNode!=null) {
	    		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", ((srcNode instanceof FlowNode) && (tgtNode instanceof FlowNode)) ? "level "+loopID+"  connecting " + ((FlowNode)srcNode).getName()+ " to " + ((FlowNode)tgtNode).getName() : "level "+loopID+" connecting " + srcNode + " to " + tgtNode);
	    		srcNode.nextNodes.addElement(tgtNode);
			}
			// Start Node Section Begins
			if (startNode == null && connection.getSourceNode() instanceof Receive) {
		    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a Receive");
				if (tgtNode instanceof SeqBlock && ((SeqBlock)tgtNode).eClass() instanceof Invoke) {
	    			startNode = (FlowNode)tgtNode;
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a Receive making startNode="+(startNode != null ? startNode.getName() : "null")+" : "+startNode);
				} else if (tgtNode instanceof FlowNode) {
	    			startNode = (FlowNode)tgtNode;
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a Receive to FLOWNODE making startNode="+(startNode != null ? startNode.getName() : "null")+" : "+startNode);
				} else {
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" Receive target not an INVOKE tgtNode="+(tgtNode != null ? ((FlowNode) tgtNode).getName() : "null")+" : "+tgtNode);
				}
			} else if (tgtNode instanceof FlowNode && connection.getSourceNode() instanceof SeqBlock && ((SeqBlock)connection.getSourceNode()).eClass() instanceof Assign && connection.getTargetNode() instanceof SeqBlock && ((SeqBlock)connection.getTargetNode()).eClass() instanceof Invoke) {
		    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "assign node. Check if beginning or end assign node");
				EList inbound = connection.getSourceNode().getInbound();
		    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "inbound list size="+inbound.size());
		    	boolean guessedEndFlowNode = false;
		    	for (int inIndex=0;inIndex<inbound.size();inIndex++) {
		    		Connection inCon = (Connection)inbound.get(inIndex);		    		
		    		FCMNode nw = (FCMNode)(inCon).getSourceNode();
		    		if (nw instanceof Receive) {
		    			guessedEndFlowNode=true;
		    			break;
		    		}
		    	}
		    	if (guessedEndFlowNode) {
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "found endflow node");
	    			startNode = (FlowNode)tgtNode;
		    	}
			} else if (tgtNode instanceof FlowNode && connection.getSourceNode() instanceof SeqBlock && ((SeqBlock)connection.getSourceNode()).eClass() instanceof Invoke && TerminalUtils.isParseNodeForExtract((FCMNode)connection.getSourceNode()) ) {
	    			startNode = (FlowNode)tgtNode;
			}
			// End Node Section Begins
			
			if (endNode == null && connection.getTargetNode() instanceof Reply) {
		    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a Reply");
				if (srcNode instanceof SeqBlock && ((SeqBlock)srcNode).eClass() instanceof Invoke) {
	    			endNode = (FlowNode)srcNode;
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a Reply making endNode="+(endNode != null ? endNode.getName() : "null")+" : "+endNode);
				} else if (srcNode instanceof FlowNode) {
	    			endNode = (FlowNode)srcNode;
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" found a Reply from FLOWNODE making endNode="+(endNode != null ? endNode.getName() : "null")+" : "+endNode);
				} else {
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" Reply source not an INVOKE srcNode="+(srcNode != null ? ((FlowNode) srcNode).getName() : "null")+" : "+srcNode);
				}
			} else if (srcNode instanceof FlowNode && connection.getTargetNode() instanceof SeqBlock && ((SeqBlock)connection.getTargetNode()).eClass() instanceof Assign && connection.getSourceNode() instanceof SeqBlock && ((SeqBlock)connection.getSourceNode()).eClass() instanceof Invoke) {
		    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "assign node. Check if beginning or end assign node");
				EList outbound = connection.getTargetNode().getOutbound();
		    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "outbound list size="+outbound.size());
		    	boolean guessedStartNode = false;
		    	for (int inIndex=0;inIndex<outbound.size();inIndex++) {
		    		Connection outCon = (Connection)outbound.get(inIndex);		    		
		    		FCMNode nw = (FCMNode)(outCon).getTargetNode();
		    		if (nw instanceof Reply) {
		    			guessedStartNode=true;
		    			break;
		    		}
		    	}
		    	if (guessedStartNode) {
			    	if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "found endflow node");
	    			endNode = (FlowNode)srcNode;
		    	}
			}
			// End Node Section Ends
		}
		WhileFlowNode whileFlowNode = new WhileFlowNode(startNode, endNode);
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "loadWhileFlow", "level "+loopID+" return "+" new WhileFlowNode("+startNode+", "+endNode+")");
		return whileFlowNode;
	}
	
	/**
	 * Builds the node array for a flow without an editor: the overall start node at index 0,
	 * followed by each start node. Dialogs and descriptions come from a provider for the terminal
	 * application project. Returns null when that project cannot be resolved.
	 */
	public static FlowNode[] getFlowNodes(String seqFlowName, IProject project, FCMComposite fcmComposite) {
		FlowNode startNode = null;
		Hashtable terminalDialogs = new Hashtable();
		Hashtable nodeCache = new Hashtable();
		Hashtable startNodes = new Hashtable();
		Hashtable endNodes = new Hashtable();
		FlowNode[] flowNodes = null;

		IProject theProject = null;
		try {
			theProject = ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(project);
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
		TerminalEditorProvider provider = new TerminalEditorProvider();
		provider.setProject(theProject);

		ServiceDialogDefinition sdefinition = new ServiceDialogDefinition();
		sdefinition.setTermDescList(provider.getRecoDescriptions());

		String compositionName = fcmComposite.getDisplayName();
		startNode = loadFlow(fcmComposite.getComposition(),project, terminalDialogs, nodeCache, startNodes, endNodes, null, provider,compositionName);

		for (Enumeration e = endNodes.keys(); e.hasMoreElements(); ) {
			// we reconstitute the last node that was waiting for a screen change
			FlowNode lastNode = reconstituteLastNode(project, compositionName, (FlowNode) endNodes.get(e.nextElement()), nodeCache, (short) nodeCache.size(), provider);
			nodeCache.put(lastNode.name, lastNode);
		} 

				// add all the flownodes into a array for flowbuilder
				// the start nodes are tracked for the insertion of the
				// BranchToFlowNode for navigation between flows in shared workspace
		flowNodes = new FlowNode[startNodes.size() + 1];
		flowNodes[0] = startNode;
		int fnIdx = 1;
		for (Enumeration en = startNodes.keys(); en.hasMoreElements(); ) {
			flowNodes[fnIdx] = (FlowNode) startNodes.get(en.nextElement());
			fnIdx++;
		}

        return flowNodes;
}

	/**
	 * A location inside this project, such as "platform:/resource/P/wsdl/d.wsdl" for project P,
	 * becomes the relative path "wsdl/d.wsdl". Any other location is used unchanged as a
	 * project-relative path. Returns null when no file exists there.
	 */
	private static ScreenDialog getScreenDialog(String dialogLocation, IProject project, ServiceDialogDefinition sdefinition) {
		IFile dialogFile = null;
		IPath dialogPath = null;
		
		 String projectSubString = "platform:/resource/" + project.getName() + "/";  //$NON-NLS-1$ //$NON-NLS-2$
		 int index = dialogLocation.indexOf(projectSubString, 0);
		 if (index == 0) {
		     // this is the relative path to a file in the current project.
		     // so get the subpath and convert to path
		     String dialogRelativePath = dialogLocation.substring(projectSubString.length());
				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getScreenDialog", "converting "+dialogRelativePath+" to path");
		     dialogPath = new Path(dialogRelativePath);
		} else {
			// use the location as it is
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getScreenDialog", "creating uri with "+dialogLocation);
 			dialogPath = new Path(dialogLocation);
		}
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getScreenDialog", "dialog path="+dialogPath.toOSString());
		dialogFile = project.getFile(dialogPath);
		if(dialogFile != null && dialogFile.exists()) {
		    // any file with path is supposed to be ours so try to load it in our model
		    return loadDialogFile(dialogFile, sdefinition);
		} else if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getScreenDialog", "file not found at path "+dialogPath);
		return null;
	}
	
	/**
	 * Parses the dialog file through the service dialog definition and returns the resulting
	 * dialog.
	 */
	private static ScreenDialog loadDialogFile(IFile dialogFile, ServiceDialogDefinition sdefinition) {
		sdefinition.loadModel(dialogFile);
		ScreenDialog dialog = sdefinition.getDialog();
		dialog.getMacroScreens();
		if(Ras.debug) {
			Ras.trace(TRACE, "FlowBuilder", "loadDialogFile", "list of macro screens in dialog :");
			for(Iterator iter = dialog.getMacroScreens().values().iterator(); iter.hasNext();) {
				MacroScreen ms = (MacroScreen)iter.next();
				Ras.trace(TRACE, "FlowBuilder", "loadDialogFile", "macro screen "+ms.getName()+",uuid="+ms.getUuid());
			}
		}
		return dialog;
	}

	/**
	 * Adds the node for the screen reached after endNode's recorded actions.
	 * TerminalUtils.getAllFromNode reports that screen through the second out-array, and null is
	 * returned when it cannot. The new node is an unreconciled end screen appended to endNode. Its
	 * actions are deserialized with endNode as the only parent, or else it gets an empty set named
	 * "unreconciled actions". endNode must have actions, because their name is read.
	 */
	private static FlowNode reconstituteLastNode(IProject project, String compositionName, FlowNode endNode, Hashtable nodeCache, short lastNodeNumber, TerminalEditorProvider provider) {
		FlowNode lastNode = new FlowNode(lastNodeNumber);
		lastNode.setPeerNode(null);
		lastNode.endScreen = true;

		MacroScreen screen = endNode.screen;
		if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reconstituteLastNode", "Node : " + endNode +
		  ", Actions : " + ((endNode != null) ? ("" + endNode.actions) : " null node ") + 
		  ", Actions Message : " + (((endNode != null) && (endNode.actions != null)) ? ("" + endNode.actions.getMessage()) : " null node or null actions ") +
		  ", Message QName : " + (((endNode != null) && (endNode.actions != null) && (endNode.actions.getMessage()) != null) ? ("" + endNode.actions.getMessage().getQName()) : " null node or null actions or messages ") + 
		  ", QName Local Part : " + (((endNode != null) && (endNode.actions != null) && (endNode.actions.getMessage()) != null) ? (endNode.actions.getMessage().getQName().getLocalPart()) : " null node or null actions or messages for local part"));
		// One-element arrays act as out-parameters for getAllFromNode.
		MacroScreen screens[] = new MacroScreen[1];
		MacroScreen screen2[] = new MacroScreen[1];
		if (!TerminalUtils.getAllFromNode(project, 
				endNode.getPeerNode(), 
				endNode.actions.getName(), 
				null, 
				screens, 
				screen2)) {
			if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reconstituteLastNode", "last sceen not found"); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		lastNode.screen = screen2[0];
		TerminalScreenDesc description = (TerminalScreenDesc)provider.getRecoDescriptions().get(lastNode.screen.getUuid());
		lastNode.screenDesc = description;
		if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reconstituteLastNode", "last screen " + lastNode.screen.getName() + " found");
		lastNode.setNameInternal(lastNode.screen.getName());
	    Vector parentNodes = new Vector();
	    parentNodes.addElement(endNode);
	    // getActions2 is called directly with an explicit parent, because the new node has no peer
	    // block for getParents to walk.
	    if (!getActions2(project, compositionName, lastNode, nodeCache, parentNodes)) {
	            lastNode.actions = IBMTerminalFactory.eINSTANCE.createMacroActions();
	            lastNode.actions.setName("unreconciled actions"); //$NON-NLS-1$
	        }

		lastNode.setNameInternal(lastNode.screen.getName());
		if (endNode.dialog != null) {
			lastNode.setDimension(endNode.dialog.getDialog().screenDimension);
		}
		// A later screen change must confirm this guessed screen before it counts as reconciled.
		lastNode.reconciled = false; // we need to reconcile it with a screen change
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reconstituteLastNode", "creating new node for "+lastNode.name);
		endNode.getNextNodes().addElement(lastNode);
		return lastNode;
	}
	
	public TerminalDialog getDialog() {
	    return activeDialog;
	}
	public FlowNode[] getStartNode() {
		return startingFlowNode;
	}
	public int getCurrentStartingFlowNodeIndex() {
		return currentStartingFlowNodeIndex;
	}

    /**
     * Returns the dialog of the first using builder whose dialog name matches, or null.
     */
    private TerminalDialog getUsingTerminalDialog(String dialog) {
		//find if the name exists in our using dialogs.
    	for (int i=0;i<usingDialogs.size();i++) {
    		if (((DialogBuilder)usingDialogs.get(i)).getDialog().getName().equals(dialog)) {
    			return ((DialogBuilder)usingDialogs.get(i)).getDialog();
    		}
    	}
		return null;
	}

	/**
	 * Returns false, without firing an event, when no screen is recognized. Otherwise it fires
	 * status 1 and picks a path. A reconciled current node continues only if the active dialog is
	 * still the node's dialog. If the current screen still matches that node's description, it is
	 * treated as a recognition change, otherwise as a screen change. Any other state restarts
	 * through screenChange, and recording stops if that declines.
	 */
	public boolean startRecording() {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "startRecording"); //$NON-NLS-1$ //$NON-NLS-2$
    	if (identifier.getCurrScreen() == null) {
    	    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "startRecording", "Current Screen is null.  returning."); //$NON-NLS-1$ //$NON-NLS-2$
    		return false;
    	}

	   // 1: recording started
	   fireFlowRecEvent(new BuilderRecordStatusEvent(1, this));

    	if (currentFlowNode != null && currentFlowNode.reconciled) {
    		// part of an existing flow and flow is reconciled...we can continue to record on the previous screen
    	    // compare the active dialogs with the dialog in the currentNode.
    	    if(!activeDialog.getDialog().getName().equals(currentFlowNode.dialog.getDialog().getName())) {
    	        if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "startRecording", "Cannot continue to record, dialog has been switched. Last dialog=" + currentFlowNode.dialog.getDialog().getName() + ", current dialog=" + activeDialog.getDialog().getName()); //$NON-NLS-1$ //$NON-NLS-2$
    	        stopRecording();
    	        return false;
    	    }

    	    // If the terminal still shows the node's screen, screenRecoChange handles it;
    	    // otherwise it is a new screen.
    	    String description = currentFlowNode.screenDesc.getUUID();
    		if (identifier.getMatchingScreenUUIDs().contains(description)) {
    		    screenRecoChange();
    		} else {
        		screenChange();
    		}
    		if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "startRecording", "continuing previous record. Last screen-[" + currentFlowNode.screen.getName() + ",current screen=" + identifier.getCurrScreenName() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		// indicate that the previous screen has changed.
    		fireFlowRecEvent(new BuilderScreenRecordEvent(currentFlowNode.screen, null, false));
		} else { // currentFlowNode may be non-reconciled currentFlowNode 
			// An unreconciled node left from an earlier recording is abandoned, so recording
			// starts again from the beginning.
			if (currentFlowNode != null && !currentFlowNode.reconciled) {	//must be in recording mode
	    		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "startRecording", "previous recording was not reconciled...starting all over");
	    		currentFlowNode = null;	//start from beginning
			}
			// screenChange() is the correct routine to call in this case
			if (!screenChange()) {
			   stopRecording();
			   return false;

			}
    	}
    	return true;
    }
    
    /**
     * Exceptions are only traced, and status event 2 fires only if the screen operations finished
     * without one.
     */
    public void stopRecording() {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "stopRecording"); //$NON-NLS-1$ //$NON-NLS-2$
    	
    	  try {
    	  	stopRecordingScreenOps();

    	  	// 2: recording stopped
    	  	fireFlowRecEvent(new BuilderRecordStatusEvent(2, this));
    	  } catch (Exception e) {
    	      if (Ras.debug) Ras.exception(TRACE, "FlowBuilder", "stopRecording", "stopRecording EXCEPTION ", e); //$NON-NLS-1$ //$NON-NLS-2$
    	  }
		if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "stopRecording");
    }

    /**
     * The pending unreconciled node is written into the recording dialog together with how its
     * screen was reached, before that dialog stops recording.
     */
    private void stopRecordingScreenOps() {
    	   // these are actions from previous screen for previous dialog
    	if (recordingDialog != null) { // to prevent NPE if user stops recording without starting
 	    	if (currentFlowNode != null && !currentFlowNode.reconciled) {
		        currentFlowNode.addScreenToRecordingDialog(recordingDialog, screenChange, true);
    		}
    	    recordingDialog.stopRecording();
		}
    }
    
    /**
     * Returns the first successor of the current node whose screen UUID equals the given id, or
     * null; the current node must be set.
     */
    protected FlowNode getNextScreen(String screenDescID) {
    	Enumeration enumn = currentFlowNode.nextNodes.elements();
    	while (enumn.hasMoreElements()) {
    		FlowNode fscr = (FlowNode)enumn.nextElement();
    		if (fscr.screen.getUuid().equals(screenDescID)) {
    			return fscr;
    		}
    	}                                               
    	return null;
    }
    private void cleanFlow() {
	    currentFlowNode.actions = null;
	    currentFlowNode.dialog = null;
	    currentFlowNode.nextNodes = new Vector();
	    currentFlowNode.screen = null;
	    currentFlowNode.userActivity.clear();
    }
    
    /**
     * Handles a recognition change that came from an aid key rather than from the user. Recording
     * stops when the previous node's description no longer matches the current screen. Otherwise
     * screenChange is set false, and a new node is appended through screenChanged.
     */
    public boolean screenRecoChange() {                         
    	if (identifier.getCurrScreen() == null) {
    	    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "screenRecoChange", "no current screen!"); //$NON-NLS-1$ //$NON-NLS-2$
    		return false;
    	}
	    if(currentFlowNode != null && !identifier.getMatchingScreenUUIDs().contains(currentFlowNode.screenDesc.getUUID())) {
          	if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "screenRecoChange", "the screen desc "+currentFlowNode.screenDesc.GetName()+" for previous node "+currentFlowNode.screen.getName()+" in not in the current screen list. Stop recording");
			stopRecording();
			return false;
		}
	    
	    // false records that this change followed an aid key; reconcile and stopRecordingScreenOps
	    // pass the flag on.
	    screenChange = false;
	    
	    if (currentFlowNode != null && !currentFlowNode.reconciled) {
	    	if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenRecoChange", "screeRecoChange came in before aid key was sent..reloaded ?");  //$NON-NLS-1$ //$NON-NLS-2$
	    }
        screenChanged();
        fireFlowRecEvent(new BuilderScreenRecordEvent(currentFlowNode.screen, null, false));
        
    	return true;
    }

    private TerminalDialog searchNonActiveDialogs(MacroScreen[] scr) {
    	return null;
    }
    /**
     * Handles a screen change driven by the user. While a node is unreconciled and transient
     * screens are ignored, it returns false and adds nothing. With no current node, every
     * reachable end screen matching the current description is offered to the user as a branch to
     * extend. Choosing one makes that end the current node and adds no new node, while cancelling
     * returns false. In all other cases screenChanged appends a new node.
     */
    public boolean screenChange() {
    	TerminalScreenDesc current = identifier.getCurrScreen();
    	if (current == null) {
			if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "screenChange", "no current screen!"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
    	
	    if (currentFlowNode != null && !currentFlowNode.reconciled) {
    		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChange", "got a screen when aid key was not pressed ..."+(ignoreTransientScreens ? "ignoring..." : "making it next screen")); //$NON-NLS-1$ //$NON-NLS-2$
	    	if (ignoreTransientScreens)
	    		return false;
	    }

    	// true marks this as a user-driven change for the next reconcile.
    	screenChange = true;
    	
    	boolean branchSelected = false;
    	//allow user to switch between branches if the current screen matches
    	FlowNode selectedBranch = null;
    	
    	if (currentFlowNode == null) {
	    	//check all starting nodes ( starting nodes have no incoming links )
	    	// to see if there is a screen that matches the current screen
	    	// We will use the last node of the flow to compare
	    	// since from this node we'll be able to traverse the targets of each arc thru recursion
	    	// and draw the branch

	    	FlowNode selectedStartingNode = null;
	    	Vector branches = new Vector();
	    	
	    	// Each match becomes a (start node, end node) pair, so one starting node can offer
	    	// several branch ends.
	    	for (int i = 0; i < startingFlowNode.length; i++) {
	    		if (startingFlowNode[i] != null && isMatchingBranchEndScreen(startingFlowNode[i], current)) {
	    			FlowNode[] nodes = findMatchingBranchEndScreens(startingFlowNode[i], current);
	    			for (int j = 0; j < nodes.length; j++) {
		    			FlowStartNodeEndNodePair branch= new FlowStartNodeEndNodePair();
		    			branch.startNode = startingFlowNode[i];
		    			branch.endNode = nodes[j];
		    			branches.add(branch);
	    			}
	    		}
	    	}
	    	
	    	// if any matches found, display to user and ask what branch to extend
	    	if (branches.size() > 0) {

	    		FlowStartNodeEndNodePair startEndPairs[] = new FlowStartNodeEndNodePair[branches.size()];
	    		for (int i = 0; i < branches.size(); i++) {
	    			startEndPairs[i] = (FlowStartNodeEndNodePair)branches.get(i);
	    		}

	    		// allow user to choose from these branches
	    		try {
		    		FlowStartNodeEndNodePair selection = selectBranchToAppendTo(startEndPairs);
	    			if (selection != null) {
			    		FlowNode startNode = selection.startNode;
			    		FlowNode endNode = selection.endNode;

			    		// found our selection
			    		currentFlowNode = endNode;
			    		// find the startingNode index			    		
			    		for (int i = 0; i < startingFlowNode.length; i++) {
			    			if (startNode == startingFlowNode[i]) {
			    				currentStartingFlowNodeIndex = i;
			    				break;
			    			}
			    		}
			    		branchSelected = true;
			    		
			    		selectedBranch = endNode;
	    			}
	    		} catch(Exception e) {
            	    // Only a cancel ends recording; any other exception falls through to creating
            	    // a new node.
            	    if (e.getMessage().equals(RECORD_CANCELLED)) {
            	        return false;
            	    }
	    		}
	    	}
		}
		
    	if (branchSelected) {
    		fireFlowRecEvent(new BuilderScreenRecordEvent(selectedBranch.screen, null, true));
    	} else {
    		screenChanged();
    	}
    	return true;
    }

    /**
     * Highest node number reachable from the given node, or -1 for null. Each direct successor
     * starts its own visited set.
     */
    private short getMaxFlowNodeNumber(FlowNode node) {
    	short maxNumber = -1;
    	if (node != null) {
    		maxNumber = (short) Math.max(maxNumber, node.getNo());
    		
			if (node.nextNodes.size() > 0)
				{
                Object[] data = node.nextNodes.toArray();
                for (int i = 0; i < data.length;  i++)
                    {
                    if (data[i] instanceof FlowNode)
						{
                        maxNumber = (short) Math.max(maxNumber, getMaxFlowNodeNumberLoopable((FlowNode) data[i], new Vector()));
	                    }
                    }
                }
    	}
    	
    	return maxNumber;
    }

    /**
     * Visited nodes are compared by identity, and each is added before recursing, so cycles end.
     * For A(0) -> B(1) -> A, starting at B visits A and then B once more before A is found
     * visited, giving max(0, 1) = 1.
     */
    private short getMaxFlowNodeNumberLoopable(FlowNode node, Vector previousNodes) {
    	short maxNumber = -1;
    	if (node != null) {
			maxNumber= (short) Math.max(maxNumber, node.getNo());
    		
    		if (node.nextNodes.size() > 0) {
				Object[] data = node.nextNodes.toArray();
				for (int i = 0; i < data.length;  i++) {
					boolean contained = false;
					for (Iterator iter = previousNodes.iterator(); iter.hasNext(); ) {
						if (iter.next() == data[i])
							contained = true;
					}
					
					if (!contained) {
						previousNodes.add(data[i]);
						maxNumber= (short) Math.max(maxNumber, getMaxFlowNodeNumberLoopable((FlowNode) data[i], previousNodes));
					}
				}
			}
		}
    	
    	return maxNumber;
    }

    /**
     * Appends a node for the screen now shown. Its number is one more than the highest reachable
     * from any start, so numbers 0 to 4 give 5. The screen comes from the active dialog when the
     * description is known there, or is a new macro screen otherwise. The node is an unreconciled
     * end screen with an empty action set. With no current node it fills the first free start slot
     * and is a start screen only in slot 0; otherwise it follows the current node, which loses its
     * end flag.
     */
    public void screenChanged() {
    	short maxFlowNodeNumber = -1;
		for (int i = 0; i < startingFlowNode.length; i++) {
			maxFlowNodeNumber = (short) Math.max(maxFlowNodeNumber, getMaxFlowNodeNumber(startingFlowNode[i]));
		}
		
    	FlowNode node = new FlowNode((short)(maxFlowNodeNumber + 1));
       	node.screenDesc = identifier.getCurrScreen();
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChanged", "current screen desc[" + node.screenDesc.GetName() + "," + node.screenDesc.getUUID() + "]");
       	node.screen = activeDialog.checkForDescriptionInDialog(node.screenDesc);
		if (node.screen == null) {
			node.screen = IBMTerminalFactory.eINSTANCE.createMacroScreen();
			node.screen.setUuid(identifier.getCurrScreen().getUUID());
			node.screen.setName(identifier.getCurrScreen().getFullScreenName());
		}
		node.setDimension(activeDialog.getDialog().screenDimension);
 		node.endScreen = true;
		node.reconciled=false;
        node.actions = IBMTerminalFactory.eINSTANCE.createMacroActions();
        node.actions.setName("unreconciled actions"); //$NON-NLS-1$

		node.setNameInternal(node.screen.getName());
		if(currentFlowNode == null) {
			int idx = getNextAvailableStartingFlowNodeIndex();
			startingFlowNode[idx] = node;

			currentStartingFlowNodeIndex = idx;
			
				if (idx == 0) {
		    		node.startScreen = true;			    
			    } else {
			    	node.startScreen = false;
			    }
				
		} else {
			currentFlowNode.endScreen = false;
			currentFlowNode.nextNodes.addElement(node); // this will populate the parent if any.
		}
		currentFlowNode = node;
		allNodes.add(node);
		
		fireFlowRecEvent(new BuilderScreenRecordEvent(node.screen, null, true));
    }

    /**
     * Shows the branch choice modally; a return code of 0 means OK, and anything else throws the
     * RECORD_CANCELLED exception.
     */
    private FlowStartNodeEndNodePair selectBranchToAppendTo(FlowStartNodeEndNodePair branches[]) throws Exception {

		Object selected = null;
		FlowAppendDialog paDialog = new FlowAppendDialog(TerminalPlugin.getActiveWorkbenchWindow().getShell(), branches);
		if (paDialog.open() == 0) { // OK pressed
			selected = paDialog.getSelectedBranch();
			return (FlowStartNodeEndNodePair) selected;
		} else {
			throw new Exception(RECORD_CANCELLED);
		}
	}
    
    /**
     * @param startNode  the starting Flow Node to append to
     * @param current    the current panel view of the user
     * @return           boolean if a matching branch end screen was found
     */
    private boolean isMatchingBranchEndScreen(FlowNode startNode, TerminalScreenDesc current) {
    	return findMatchingBranchEndScreens(startNode, current) != null;
    }
   
    /**
     * Collects the end-screen nodes reachable from the start whose description UUID equals the
     * current one, returning an empty array when none match.
     */
    private FlowNode[] findMatchingBranchEndScreens(FlowNode startNode, TerminalScreenDesc current) {
    	Vector matchArray = new Vector();
    	FlowNode array[] = startNode.getReachable();
    	for (int i = 0; i < array.length; i++) {
    		if (array[i].endScreen) {
    			if (isScreenDescriptionMatch(array[i].screenDesc, current)) {	//screens matched
    				matchArray.add(array[i]);
    			}
    		}
    	}
    	
    	return (FlowNode[]) matchArray.toArray(new FlowNode[0]);
    }
    
    /**
     * Matches by UUID string, so two separate description objects for the same screen match.
     */
    private boolean isScreenDescriptionMatch(TerminalScreenDesc desc1, TerminalScreenDesc desc2) {
    	// the IDs must match, the objects can be different
     	return desc1.getUUID().equals(desc2.getUUID());
    }
    
    /**
     * Returns the first null slot. When every slot is used the array grows by ten, so a full array
     * of length 10 becomes 20 and index 10 is returned.
     */
    private int getNextAvailableStartingFlowNodeIndex() {
    	boolean found = false;
    	int i = -1;
    	for (i = 0; i < startingFlowNode.length; i++) {
    		if (startingFlowNode[i] == null) {
    			found = true;
    			break;
    		}
    	}
    	
    	if (found) {
    		return i;
    	}
    	// no free slot: grow the array, the first new slot is free
    	int nextIndex = startingFlowNode.length;
    	FlowNode node[] = new FlowNode[startingFlowNode.length + 10];
    	System.arraycopy(startingFlowNode, 0, node, 0, startingFlowNode.length);
    	startingFlowNode = node;
    	
    	return nextIndex;
    }

    /**
     * Dispatches on the event subtype to the matching listener callback and ignores other
     * subtypes. Each listener runs in its own try, so one that throws does not stop the rest from
     * being notified.
     */
    public synchronized void fireFlowRecEvent(BuilderRecordEvent fre) {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "fireFlowRecEvent"); //$NON-NLS-1$ //$NON-NLS-2$
    	
		Iterator iter = flowRecordingListeners.keySet().iterator();
		while (iter.hasNext()) {
		    try {
                BuilderRecordingListener l = (BuilderRecordingListener) iter.next();

                if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "fireFlowRecEvent", "firing event to listener " + l.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
                
                if (fre instanceof BuilderScreenRecordEvent) {
		    		l.dialogScreenRecorded((BuilderScreenRecordEvent)fre);
		    	} else if (fre instanceof BuilderActionRecordEvent) {
		    		l.dialogActionRecorded((BuilderActionRecordEvent)fre);
		    	} else if (fre instanceof BuilderRecordStatusEvent) {
                	l.dialogRecordingStatusChanged((BuilderRecordStatusEvent)fre);
		    	}
            }
            catch (Exception e) {
        	    e.printStackTrace();
            }
		}
    }

	/**
	 * null and already-registered listeners are ignored.
	 */
	public void addRecordingListener(BuilderRecordingListener listener) {
		if (listener != null && !flowRecordingListeners.containsKey(listener)) {
		    flowRecordingListeners.put(listener, null);
			if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "addRecordingListener", "added listener " + listener.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void removeRecordingListener(BuilderRecordingListener listener) {
		if (listener != null && flowRecordingListeners.containsKey(listener)) {
		    flowRecordingListeners.remove(listener);
			if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "removeRecordingListener", "removed listener " + listener.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Disposes only the recording dialog; other builders are left alone.
	 */
	public void dispose() {
	    if (recordingDialog != null) {
	        recordingDialog.dispose();
	    }
	}

	/**
	 * Asks the current node to reconcile itself with the record mode, recording dialog, using
	 * dialogs and how its screen was reached; success marks the flow dirty.
	 */
	private boolean reconcile() {
    	if(!currentFlowNode.reconcile(recordMode, recordingDialog, usingDialogs, screenChange)) {
    		return false;
    	}
     	isDirty = true;
    	return true;
	}
	/**
     * @return Returns the isDirty.
     */
    public synchronized boolean isDirty() {
        return isDirty;
    }
	
	/**
	 * Synchronized with the other event entry points, so recognition, key and input events update
	 * the current node one at a time.
	 */
	public synchronized void terminalRecoEvent(TerminalModelRecoEvent tre) {
	    // event types 0 and 2 are ignored
	    if(tre.getEventType() != 0 && tre.getEventType() != 2) {
	    	if (tre.isScreenChange())
	    		screenChange();
	    	else
	    		screenRecoChange();
	    }
	}

	/**
	 * Records the aid key as the current node's terminating input. The single position argument is
	 * turned into both row and column by the dialog's screen dimension. Reconcile then runs, since
	 * the key completes the screen's actions.
	 */
	public synchronized void terminalAidKeyPressed(String aidKeyName, int row) {
		MacroAidkeyInput mki = IBMTerminalFactory.eINSTANCE.createMacroAidkeyInput();
		mki.setValue(aidKeyName);
        PresentationReference pref = IBMTerminalFactory.eINSTANCE.createPresentationReference();
        ScreenDimension dimension  = getDialog().getDialog().getScreenDimension();
        pref.setRow(new Integer(dimension.getRow(row)));
        pref.setCol(new Integer(dimension.getCol(row)));
        mki.setPositionReference(pref);

		currentFlowNode.actions.setMacroAidkeyInput(mki);
		fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, mki));	//set a reference
		if(!reconcile()) {
			return;
		}

	}
	
	/** convenience method to locate static input object by field	 */
	MacroStaticInput getStaticInput(MacroActions actions, xmlField field) {
		// Field references take the form "<screen namespace>:<field name>", for example namespace
		// "s1" and field "user" give "s1:user". Returns the first static input with that
		// reference, or null.
		String fieldRef = identifier.getCurrScreen().screen.getNamespace()+":"+field.getName(); //$NON-NLS-1$
		for (int i = 0; i < actions.getMacroAction().size(); i++) {
			MacroAction action = (MacroAction)actions.getMacroAction().get(i);
			if (action instanceof MacroStaticInput) {
				MacroStaticInput msi = (MacroStaticInput)action;
				if (msi.getPositionReference() instanceof FieldReference) {
					if (((FieldReference)msi.getPositionReference()).getRef().equals(fieldRef)) {
						return msi;
					}
				}
			}
		}
		return null;
	}

	/** convenience method to locate prompt object by field	 */
	MacroPrompt getPrompt(MacroActions actions, xmlField field) {
		// Same lookup as getStaticInput, but for prompt actions.
		String fieldRef = identifier.getCurrScreen().screen.getNamespace()+":"+field.getName(); //$NON-NLS-1$
		for (int i = 0; i < actions.getMacroAction().size(); i++) {
			MacroAction action = (MacroAction)actions.getMacroAction().get(i);
			if (action instanceof MacroPrompt) {
				MacroPrompt mp = (MacroPrompt)action;
				if (mp.getPositionReference() instanceof FieldReference) {
					if (((FieldReference)mp.getPositionReference()).getRef().equals(fieldRef)) {
						return mp;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Typed input updates an existing prompt, updates an existing static input, or otherwise
	 * creates a new static input on the current node. All values are trimmed. A prompt on a masked
	 * field, access 1, keeps no value, and updating a prompt fires no event.
	 */
	public synchronized void terminalUserInput(xmlField field, String value) {
		
		// should we create a prompt or a static input
		MacroPrompt mp = getPrompt(currentFlowNode.actions, field);
		if (mp != null) {
			// masked (access 1) field values are not stored
			if (field.getAccess() != 1) {
				mp.setValue(value.trim());	//we are prompting here so the static is filled
			}
		} else {
			// is there static action already?
			MacroStaticInput msi = getStaticInput(currentFlowNode.actions, field);

			if (msi != null) {
				msi.setValue(value.trim()); 
				fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, msi, msi));	//set a reference
			} else {
				// create the macro static input action
				msi = IBMTerminalFactory.eINSTANCE.createMacroStaticInput();
				FieldReference fr = IBMTerminalFactory.eINSTANCE.createFieldReference();
				fr.setRef(identifier.getCurrScreen().screen.getNamespace()+":"+field.getName()); //$NON-NLS-1$
				fr.setPattern(""); //$NON-NLS-1$
				msi.setPositionReference(fr);
				msi.setName(field.getName());
				// A masked field's static value is still stored, but flagged as encrypted.
				msi.setEncrypted((field.getAccess() == 1) ? new Boolean(true) : new Boolean(false));
				msi.setValue(value.trim());
				currentFlowNode.actions.getMacroAction().add(msi);
				
				fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, msi));	//set a reference
			}
		}
	}
	
    private boolean containsAidKey(MacroActions actions)
    {
        boolean retVal = false;
        
        int count = 0;
        for (Iterator iter = actions.getMacroAction().iterator(); iter.hasNext(); )
        {
            MacroAction action = (MacroAction) iter.next();
            System.out.println("action " + count + "-" + action.getClass().getName());
            if (action instanceof MacroAidkeyInput) {
            	retVal = true;
            }
            count++;
        }
        
        return retVal;
    }

    /* 
     * populate currentNode with macroActions and locate references to variables
     */
    protected boolean processActions(MacroScreen screen, MacroActions actions)
    {
        boolean retVal = false;
        currentFlowNode.actions = actions;
        List data = actions.getMacroAction();
        // for prompts and extract actions, we need to locate the target/persitent variables from mapping
        for (int i = 0; i < data.size(); i++)
        {
            Object obj = data.get(i);
            if (obj instanceof MacroExtract) {
            	currentFlowNode.extractTargetVariables.put(obj, actionToVariableMap.get(obj));
            } else if (obj instanceof MacroPrompt) {
            	currentFlowNode.promptSourceVariables.put(obj, actionToVariableMap.get(obj));
            }
        }
       
        if(actions != null) {
            retVal = actions.getMacroAidkeyInput() != null;
        }
        return retVal;
    }
    
	/**
	 * Events from a FlowPlayer are ignored. In the playing state, the played actions become the
	 * current node's actions, reconcile runs when they include an aid key, and one action event is
	 * fired per action so listeners show them.
	 */
	public synchronized void playStatus(BuilderPlayingStatusEvent e) {
		if(e.getSource() instanceof FlowPlayer) {
			if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "playStatus", "ignore FlowPlayer play events");
			return;
		}
		// states: 0 started, 1 playing, 4 pausing, 5 stopped, 2 finished, others failed
		if(e.getState() == 0) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "playStatus", "play started. expect screen changes");
		}	else if (e.getState() == 1) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "playStatus", "playing");
			MacroScreen msScreen = e.getScreen();
			MacroActions msActions = e.getActions();
			boolean hadKey = processActions(msScreen, msActions);
			if(hadKey) { //may have an aid key
				if (!reconcile()) return;
			}

			if (msActions != null) {
				Iterator iter = msActions.getMacroAction().iterator();
				while (iter.hasNext()) {
					MacroAction action = (MacroAction)iter.next();
					fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, action));
				}
			}
		} else if (e.getState() == 4) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "playStatus", "pausing");
		} else if (e.getState() == 5) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "playStatus", "stopped");
		} else if (e.getState() == 2) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "playStatus", "completed successfully");
		} else {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "playStatus", "failed");
		}
	}
  	//Returns null, if there is no activity to be recorded
  	public MacroExtract processExtract(xmlField field, String varName) {
  		if (recordingDialog == null) { 
  		    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "processExtract", "no recording dialog!"); 
  		    return null; 
  		}
  		if (recordMode == RECORD_NONE) {
	  	    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "processExtract", "RECORD_NONE mode!"); 
  		    return null; 
  		}
	
		MacroExtract extract = createExtractAction(field);
 		currentFlowNode.actions.getMacroAction().add(extract);
		currentFlowNode.extractTargetVariables.put(extract, extractVariable);
       	
 		fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, extract));
		return extract;
  	}

  	/**
  	 * Grid-position variant of the extract above, with the same preconditions and variable
  	 * handling.
  	 */
  	public MacroExtract processExtract(Insets gridPos, String varName) {
  		if (recordingDialog == null) { 
  		    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "processExtract", "no recording dialog!"); 
  		    return null; 
  		}
  		if (recordMode == RECORD_NONE) {
	  	    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "processExtract", "RECORD_NONE mode!"); 
  		    return null; 
  		}
	
		MacroExtract extract = createExtractAction(gridPos);
 		currentFlowNode.actions.getMacroAction().add(extract);
		currentFlowNode.extractTargetVariables.put(extract, extractVariable);
       	
 		fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, extract));
		return extract;
  	}

  	/**
  	 * Adds a prompt for the field to the current node and maps it to promptVariable. A masked
  	 * field gets no value and is flagged as encrypted. Returns null when there is no recording
  	 * dialog or recording is off.
  	 */
  	public MacroPrompt processPromptData(xmlField field, String value, String varName) {
  		if (recordingDialog == null) { 
  		    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "processPromptData", "no recording dialog!"); 
  		    return null; 
  		}
  		if (recordMode == RECORD_NONE) {
	  	    if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "processPromptData", "RECORD_NONE mode!"); 
  		    return null; 
  		}
	
		MacroPrompt mp = IBMTerminalFactory.eINSTANCE.createMacroPrompt();
		FieldReference fr = IBMTerminalFactory.eINSTANCE.createFieldReference();
		fr.setRef(identifier.getCurrScreen().screen.getNamespace()+":"+field.getName()); //$NON-NLS-1$
		fr.setPattern(""); //$NON-NLS-1$
		mp.setPositionReference(fr);
		mp.setName(field.getName());
		if (field.getAccess() == 1) {
			mp.setEncrypted(new Boolean(true));
		} else {
			mp.setValue(value.trim());	
			mp.setEncrypted(new Boolean(false));
		}

     	currentFlowNode.actions.getMacroAction().add(mp);
		currentFlowNode.promptSourceVariables.put(mp, promptVariable);
 		fireFlowRecEvent(new BuilderActionRecordEvent(currentFlowNode.screen, mp));
		return mp;
  	}
  	
  	/**
  	 * Synchronized entry point; it returns null when processPromptData declines.
  	 */
  	public synchronized MacroPrompt createPromptData(xmlField field, String value) {
  		
      MacroPrompt macroInput = null;
      if ((macroInput = processPromptData(field, value, promptVariable)) == null) {
      	return null;
      }

 		return macroInput;
  	}
     
    /**
     * Synchronized entry points for field and grid extracts; they return null when processExtract
     * declines.
     */
    public synchronized MacroExtract createExtract(xmlField field) {
      MacroExtract extract = null;
      if ((extract = processExtract(field, extractVariable)) == null) {
      	return null;
      }
 		
 		return extract;
 	}
    public synchronized MacroExtract createExtract(Insets gridPos) {
      MacroExtract extract = null;
      if ((extract = processExtract(gridPos, extractVariable)) == null) {
      	return null;
      }
 		
 		return extract;
 	}

	//Writes out the flow starting from the startingFlowNode
	void writeOutMacro(IFile outFile) throws ServiceResourceException {
		if (startingFlowNode == null) {
			if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "writeOutMacro", "startingFlowNode is null");
			return;
		}
        
		IProject project = null;
		try {
			project = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(editor.getProvider().getProject());
		} catch (CoreException e) {
			e.printStackTrace();
		}
		IPath path = outFile.getFullPath();
		// A name without a dot keeps its whole last segment.
		int i = path.lastSegment().lastIndexOf(".");
		if (i < 0) {
		    i = path.lastSegment().length();
		}
		String locationName = path.lastSegment().substring(0, i);
		IFile oFile = project.getFile(new Path(locationName+".hma"));
		NullProgressMonitor monitor = new NullProgressMonitor();
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		startingFlowNode[0].writeOutMacro(out, locationName);	//save first node
		
        {

            try {            		
            	if(oFile.exists()) {
            		oFile.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, monitor);		//save resources
            	}
            	else {
            		oFile.create(new ByteArrayInputStream(out.toByteArray()), true, monitor);
            	}
    	    } catch(ServiceResourceException re) {
    	    	re.printStackTrace();
    	    	throw re;
            } catch (Exception e) {
    	        e.printStackTrace();
    	        TerminalPlugin.getLogger().write(this, "save", 4, e); //$NON-NLS-1$
    	        TerminalPlugin.errorInternalDialog(null);
    	    }
		}
	}

	/**
	 * Depth-first over successors, with nodes already visited, tested by equals, skipped. A node
	 * missing dialog, actions or screen must be an end screen, and the walk stops there. For nodes
	 * of the reloaded dialog, the node's actions are replaced by the same-named set on its screen
	 * in the reloaded dialog, and if several match the last one wins. An exception ends that
	 * node's subtree and is traced only.
	 */
	public void reloadNode(FlowNode fn, TerminalDialog terminalDialog, Vector parentNodes) {	//reloads all nodes depth first
	    try {
			parentNodes.add(fn);
			if (fn.dialog == null || fn.actions == null || fn.screen == null) {
				AssertUtil.Assert(fn.endScreen, "FlowNode.reloadNode-incomplete node "+fn.getName()+" but not endscreen, dialog="+fn.dialog+",actions="+fn.actions+",screen="+fn.screen+", node="+fn.getName()+",ref="+fn);
				return;
			} else {
				if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reloadNode", "node "+fn.getName()+",actions name="+fn.actions.getName()+",screen name="+fn.screen.getName()+",node dialog="+fn.dialog.getName()+",reload dialog="+terminalDialog.getName()+", node="+fn.getName()+",ref="+fn);
				if (fn.dialog.getName().equals(terminalDialog.getName())) {
					MacroScreen fms = (MacroScreen) (terminalDialog.getDialog().getMacroScreens().get(fn.screen.getUuid()));	//We have loaded the dialog earlier
					boolean actionsFound = false;
					EList actions = fms.getMacroActions();
					for (int ii=0;ii<actions.size();ii++) {
						MacroActions amacros = (MacroActions)actions.get(ii);
						if (amacros.getName().equals(fn.actions.getName())) {
							fn.actions = amacros;
							if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reloadNode", "found matching action "+amacros.getName()+" for node "+fn.getName());
							actionsFound = true;
						}
					}
					AssertUtil.Assert(actionsFound, "FlowBuilder.reloadNode-did not find action "+fn.actions.getName()+" in reloaded dialog "+terminalDialog.getName());
				} else {
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "reloadNode", "dialog "+fn.dialog.getName()+","+terminalDialog.getName()+"different for node "+fn.getName()+",actions name="+fn.actions.getName()+",screen name="+fn.screen.getName()+",node dialog="+fn.dialog.getName()+",reload dialog="+terminalDialog.getName()+", node="+fn.getName()+",ref="+fn);
				}
			}
			
			for (int i=0; i<fn.nextNodes.size(); i++) {
				FlowNode myFlowNode = (FlowNode) fn.nextNodes.elementAt(i);
				
				boolean contained = false;

				for (Iterator iter = parentNodes.iterator() ; iter.hasNext(); ) {
					FlowNode p = (FlowNode) iter.next();
					if (myFlowNode.equals((FlowNode) p))
						contained = true;
				}
				
				if (!contained) {
			    	reloadNode(myFlowNode, terminalDialog, parentNodes);
				}
			}
		} catch( Exception e ) {
		    if (Ras.debug) Ras.exception(TRACE, "FlowBuilder", "reloadNode", "reloadNode EXCEPTION ", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
   } 
	
	public void reloadNode(FlowNode fn, TerminalDialog terminalDialog) {
	    reloadNode(fn, terminalDialog, new Vector());
	}

	/**
	 * Reloads the dialog file "wsdl/<name>.wsdl" from the editor's project, for example "Logon"
	 * loads "wsdl/Logon.wsdl", and points every node of that dialog at its new actions.
	 */
	public void reloadDialog(String dialogName) {

		String fullDialogName = dialogName+".wsdl";
		
		// now REGET this dialog 
		TerminalDialog terminalDialog = getTerminalDialog(editor.getProject().getFile(new Path("wsdl").append(fullDialogName)), editor, identifier);
		
		// reconcile ALL existing nodes to this dialog
		reloadAllNodes(terminalDialog);
	}

	 /**
	  * Reloads each recorded branch, skipping empty start slots.
	  */
	 private void reloadAllNodes(TerminalDialog td) {

        // for all recorded flow-entries
		for (int i = 0; i < startingFlowNode.length; i++) {
			if (startingFlowNode[i] != null) {
		        reloadNode(startingFlowNode[i], td);
			}
		}
	}
	
	/**
	 * Saves the flow. Dirty dialog builders are saved first without prompting, after which the
	 * provider and load menu refresh and the nodes are reloaded against each saved dialog. The
	 * sequence flow is then written with the composition named after the target file. Exceptions
	 * in this phase are printed rather than thrown.
	 */
	public void save(IFile targetFile, IProgressMonitor monitor) throws ServiceResourceException {
		
		{
			IProject project = null;
			IProject referencedProject = null;
			try {
				referencedProject = editor.getProject();
				project = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(referencedProject);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			
		    try {
		        String compositionName = targetFile.getFullPath().lastSegment();
		        int dotIndex = compositionName.lastIndexOf('.');
		        // A file name without a dot is used whole as the composition name.
		        if(dotIndex != -1)
		            compositionName = compositionName.substring(0, dotIndex);
		        
		        // save the dirty dialogs first and reload them into the flow nodes
		        for(Iterator iter = dialogBuilders.iterator(); iter.hasNext(); ) {
		            DialogBuilder dialog = (DialogBuilder)iter.next();
					if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "save", "dialog name=" + dialog.getName() + ", dirty=" + dialog.isDirty());
		            if (dialog != null && dialog.isDirty()) {
		                ScreenDialogSaveDialog tsd = new ScreenDialogSaveDialog(TerminalPlugin.getActiveWorkbenchWindow().getShell(), editor, dialog.getState());
		                tsd.okAutoPressed(monitor);
		                editor.getTerminalModel().getProvider().refresh();
		    			editor.getLoadMenuAction().refresh();
		            	reloadDialog(dialog.getDialog().getName());
		            }
		        }
				if (Ras.debug) Ras.trace(TRACE, "FlowBuilder", "save", "flow file : "+targetFile);
				saveSeqFlow(editor.getProject(), startingFlowNode, targetFile, compositionName, variableMessageFile, variableMessageName, operationFile);
		    } catch (Exception e) {
		        e.printStackTrace(System.out);
			}
			}
	}
	
	private void saveFlow(IFile seqFlowFile) throws ServiceResourceException {
		writeOutMacro(seqFlowFile);
	}

    /**
     * Writes the sequence flow for the given start nodes, asking the user whether to generate the flow operation.
     *  
     * @param project          The flow project where the flow will be created
     * @param startingNodes    Array of start nodes
     * @param outputFile       The flow file
     * @param compositionName  Name of composition
     * @param variableMessageFile  File of the variable message
     * @param variableMessageName  Name of the variable message
     * @param operationFile    The operation file
     * @throws ServiceResourceException
     */
	public static void saveSeqFlow(IProject project, FlowNode startingNodes[], IFile outputFile, String compositionName, IFile variableMessageFile, String variableMessageName, IFile operationFile) throws ServiceResourceException {
		Shell shell = null;
		// If the workbench has no active window, a null shell is passed on to the prompts.
		try {
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        } catch (NullPointerException npe) {
            System.out.println("Could not get shell for prompts!");
            npe.printStackTrace();
        }
		saveSeqFlow(project, startingNodes, outputFile, compositionName, variableMessageFile, variableMessageName, operationFile, shell);
	}
	
	/**
	 * Called once a save has completed, to clear the dirty flag set by reconcile and exitLoop.
	 */
	public void saveProcessed() {
		isDirty = false;
	}
	
  /**
   * Determines whether to generate the flow operation or not
   *
   * @param shell The shell used for the generate operation prompt
   * @param targetProject The flow project
   */
  
  public static boolean getGenerateOperation(Shell shell, IProject targetProject){
	  return getGenerateOperation( shell, targetProject, null);
  }
  
  /**
   * An existing flow file means the operation is generated without asking. Otherwise, if the
   * interface project exists, the user answers a yes/no prompt, and if it is missing a warning is
   * shown and false is returned.
   */
  public static boolean getGenerateOperation
  ( Shell shell, IProject targetProject, IFile flowFile)
  {
    // an existing file means the operation is generated without asking
    if ( null != flowFile && flowFile.exists()) 
    {
      return true;
    }
    
	  boolean generateOperation = false;
	  boolean isInterfaceProjectAvail = false;
      
	  
	  IProject ifProject = null;
      try {
      	ifProject = ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(targetProject);
      } catch (CoreException e) {
      	System.err.println("FlowBuilder.saveSeqFlow - CoreException caught attempting to get interface project from flow project " + targetProject.getName());
      	e.printStackTrace();
      }
      isInterfaceProjectAvail = ifProject != null;
     
      if(isInterfaceProjectAvail) {
	  		if(!generateOperation) {
			    try {
			        MessageBox promptForCompositionSave = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					promptForCompositionSave.setText(TerminalMessages.getMessage("GENERATEFLOWOPERATIONPROMPT_TITLE")); //$NON-NLS-1$
					promptForCompositionSave.setMessage(TerminalMessages.getMessage("GENERATEFLOWOPERATIONPROMPT_MESSAGE")); //$NON-NLS-1$
						if (promptForCompositionSave.open() == SWT.YES) {
							generateOperation = true;
						}
					}
				catch (Exception e) {
		        System.out.println("FlowBuilder.saveSeqFlow Exception prompting for : " + TerminalMessages.getMessage("GENERATEFLOWOPERATIONPROMPT_MESSAGE") + "\n\t:: " + e.getMessage());
		        e.printStackTrace();
			    }
			  }
	  			
	  	} else {
	  		
        	try {
		        MessageBox promptForCompositionSave = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
				promptForCompositionSave.setText(TerminalMessages.getMessage("CANNOTGENERATEFLOWOPERATIONPROMPT_TITLE")); //$NON-NLS-1$
				promptForCompositionSave.setMessage(TerminalMessages.getMessage("CANNOTGENERATEFLOWOPERATIONPROMPT_MESSAGE", targetProject.getName())); //$NON-NLS-1$
								promptForCompositionSave.open();
			} catch (Exception e) {
		        System.out.println("FlowBuilder.saveSeqFlow Exception prompting for : " + TerminalMessages.getMessage("CANNOTGENERATEFLOWOPERATIONPROMPT_MESSAGE") + "\n\t:: " + e.getMessage());
		        e.printStackTrace();
			}
	    }

	    return generateOperation;
	
  }

    /**
     * Writes the sequence flow for the given start nodes and, if requested, generates the flow operation.
     *  
     * @param project          The flow project where the flow will be created
     * @param startingNodes    Array of start nodes
     * @param outputFile       The flow file
     * @param compositionName  Name of composition
     * @param variableMessageFile  File of the variable message
     * @param variableMessageName  Name of the variable message
     * @param operationFile    The operation file
     * @param generateOperation  Whether to generate the flow operation
     * @throws ServiceResourceException
     */
	public static void saveSeqFlow(IProject project, FlowNode startingNodes[], IFile outputFile, String compositionName, IFile variableMessageFile, String variableMessageName, IFile operationFile, boolean generateOperation) throws ServiceResourceException {
		SeqFlowUtil.createFile(outputFile, true, new NullProgressMonitor());
		EmptyMediationFlowNonEditorGenerator generator = SeqFlowUtil.createNewSequence(outputFile, compositionName);
		Resource resource = SeqFlowUtil.generateResource(generator, outputFile);
		Composition composition = generator.getComposition();
		for (int i = 0; i < startingNodes.length; i++) {
			// Slots are filled in order, so the first null ends the used part of the array.
			if (startingNodes[i] == null) {
				break;
			}
			startingNodes[i].writeOutFlow(project, composition, resource, i * 100,!startingNodes[i].startScreen,variableMessageFile,variableMessageName, composition.getComposite().getDisplayName());
		}
		SeqFlowUtil.save(outputFile, resource);

		if ( generateOperation){
			int index = 0;
			IProject flowProject = outputFile.getProject();
			IProject ifProject = null;
			try {
				ifProject = ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(flowProject);
			} catch (CoreException e) {
				System.err.println("FlowBuilder.saveSeqFlow - CoreException caught attempting to get interface project from flow project " + flowProject.getName());
				e.printStackTrace();
			}
			boolean doGenerateOperation = ifProject != null;
		    if(doGenerateOperation) {
		    	final IFile flowFile = outputFile;
		    	final IFile opFile = operationFile;
		    	final String varMsgName = variableMessageName;
		    	final IFile varFile = variableMessageFile;
		    	final FlowOperationVariables flowOperationVariables = new FlowOperationVariables(startingNodes);
		   	   	
			Display.getDefault().syncExec(new Runnable() {
					public void run() {
						GenerateFlowOperation.generateFlowOperation(flowFile,flowOperationVariables,varFile,varMsgName,opFile);
					}
				});
		    } else
		    	System.out.println( TerminalMessages.getMessage("CANNOTGENERATEFLOWOPERATIONPROMPT_MESSAGE"));
		}
	}
	
	/**
	 * Passes no flow file to getGenerateOperation, so the user is always prompted or warned.
	 */
	public static void saveSeqFlow(IProject project, FlowNode startingNodes[], IFile outputFile, String compositionName, IFile variableMessageOutputFile, String variableMessageOutputFilename, IFile operationFile, Shell shell) throws ServiceResourceException {
		boolean generateOperation = getGenerateOperation( shell, outputFile.getProject());
		saveSeqFlow(project, startingNodes, outputFile, compositionName, variableMessageOutputFile, variableMessageOutputFilename, operationFile, generateOperation);
	}
	
	/**
	 * Builds a static input for a field of the current screen. Unlike a prompt, a masked field
	 * keeps its trimmed value and is only flagged as encrypted.
	 */
	MacroStaticInput createStaticInputAction(xmlField field, String value) {
		MacroStaticInput staticInput = IBMTerminalFactory.eINSTANCE.createMacroStaticInput();
		FieldReference fr = IBMTerminalFactory.eINSTANCE.createFieldReference();
		fr.setRef(identifier.getCurrScreen().screen.getNamespace()+":"+field.getName()); //$NON-NLS-1$
		fr.setPattern(""); //$NON-NLS-1$
		staticInput.setPositionReference(fr);
		staticInput.setName(field.getName());
		if (field.getAccess() == 1) {
			staticInput.setEncrypted(new Boolean(true));
			staticInput.setValue(value.trim());
		} else {
			staticInput.setEncrypted(new Boolean(false));
			staticInput.setValue(value.trim());
		}
		
		return staticInput;
	}
	
	/**
	 * The extract is tied to the field by the "<namespace>:<field name>" reference of the current
	 * screen.
	 */
	MacroExtract createExtractAction(xmlField field) {
		MacroExtract extract = IBMTerminalFactory.eINSTANCE.createMacroExtract();
	
		extract.setName(field.getName());
 		
 		FieldReference fr = IBMTerminalFactory.eINSTANCE.createFieldReference();
 		fr.setRef(identifier.getCurrScreen().screen.getNamespace()+":"+field.getName());
 		fr.setPattern("");
 		extract.setPositionReference(fr);
 		
 		return extract;
	}

	/**
	 * Create a literal extract action for our flows.
	 * 
	 * @param pos  top is the row, left the column and bottom the length of the extract
	 * @return the extract action
	 */
	public MacroExtract createExtractAction(Insets pos) {
		MacroExtract extract = IBMTerminalFactory.eINSTANCE.createMacroExtract();
		activeDialog.getDialog().getScreenDimension();

		int startY = pos.top;
		int startX = pos.left;
		int height = pos.bottom;
		
    	extract.setName("needs a name");
    	PresentationReference posRef = IBMTerminalFactory.eINSTANCE.createPresentationReference();

        // Row, column and length are taken as given from the insets, with no screen dimension
        // conversion.
        posRef.setRow(new Integer(startY));
        posRef.setCol(new Integer(startX));
        posRef.setLength(new Integer(height));
        extract.setPositionReference(posRef);
		
		return extract;
	}

	/**
	 * Prompt built like the one in processPromptData but not added to any node; masked fields get
	 * no value.
	 */
	MacroPrompt createPromptAction(xmlField field, String value) {
		MacroPrompt mp = IBMTerminalFactory.eINSTANCE.createMacroPrompt();
		FieldReference fr = IBMTerminalFactory.eINSTANCE.createFieldReference();
		fr.setRef(identifier.getCurrScreen().screen.getNamespace()+":"+field.getName()); //$NON-NLS-1$
		fr.setPattern(""); //$NON-NLS-1$
		mp.setPositionReference(fr);
		mp.setName(field.getName());
		if (field.getAccess() == 1) {
			mp.setEncrypted(new Boolean(true));
		} else {
			mp.setValue(value.trim());	
			mp.setEncrypted(new Boolean(false));
		}
		return mp;
	}
	 /**
     * Check whether current flow node waits for screen change.
     */
    public boolean isRecordingWaiting() {
    	if (Ras.debug) Ras.entry(TRACE, "FlowBuilder", "isRecordingWaiting", currentFlowNode == null ? "no currentnode" : currentFlowNode.getName());
		if (currentFlowNode != null && // i.e. recording
				currentFlowNode.reconciled &&	// and recorded actions reconciled
				identifier.getMatchingScreenUUIDs() != null) {	// and have a screen to compare
			for (int i=0; i<currentFlowNode.nextNodes.size(); i++) {
				if (currentFlowNode.nextNodes.elementAt(i) instanceof FlowNode) {
					FlowNode sib = (FlowNode)currentFlowNode.nextNodes.elementAt(i);
					// take care of case we've already recorded a screen that matches current (like we hit F3)
					if (identifier.getMatchingScreenUUIDs().contains(sib.screenDesc.getUUID())) {
						if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "isRecordingWaiting", "there's a next screen desc that matches a current desc "+sib.screenDesc.getUUID()+". return false");
						return false;
					}
				}
			}
			if (currentFlowNode.actions != null && 
				currentFlowNode.actions.getMacroAction() != null && 
				(currentFlowNode.actions.getMacroAction().size() > 0 ||
					currentFlowNode.actions.getMacroAidkeyInput() != null)) {
				if (Ras.debug) Ras.exit(TRACE, "FlowBuilder", "isRecordingWaiting", "there were actions and the current screen is not in next screen. return true");
				return true;				
			}
		}

		return false;
    }
    
    /**
     * Clears the current node, so the next screen change matches branch ends or starts a new
     * branch.
     */
    public void stopRecordingWaiting() {		
    	currentFlowNode = null;
	}

    public Builder createBuilder() {
        return this;
    }
    
    public BuilderState getState() {
        return this;
    }
    
	public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public Object getRootObject() {
        return allNodes;
    }
    
	/**
	 * Playable only when a current node exists and the current branch's start slot is flagged as a
	 * start screen.
	 */
	public boolean isPlayable() {
		
		return (currentStartingFlowNodeIndex >= 0
			&& currentFlowNode != null
			&& startingFlowNode[currentStartingFlowNodeIndex].startScreen);
	}

	/**
	 * Takes the next value of the static loop counter, which the loaders share, as the new loop's
	 * id. The current node becomes the loop's begin node, and any previous end node is cleared.
	 */
	public boolean beginLoop() {
		if(Ras.debug) Ras.entry(TRACE, "FlowBuilder", "beginLoop");
		
		FlowBuilder.currentLoopID++;
		currentFlowNode.setLoopID(currentLoopID);
		
		// 6: loop begun
		fireFlowRecEvent(new BuilderRecordStatusEvent(6, this));
		
		loopBeginNode = currentFlowNode;
		loopEndNode = null;

		return true;
	}

	// loop has been manually ended ( the end screen is the current screen during recording...
	public void endLoop() {
		// 7: loop ended
		fireFlowRecEvent(new BuilderRecordStatusEvent(7, this));

		// Without an earlier beginLoop only the event fires. Otherwise the current node becomes
		// the loop end and stops being an end screen.
		if (loopBeginNode != null) {
			loopEndNode = currentFlowNode;
			currentFlowNode.setEndScreen(false);	//this is not the end of the recording
			currentFlowNode.setLoopID(currentLoopID);
		} 
		if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "endLoop");
	}
	// loop has been exited after end screen has been detected [currentFlowNode at this point is the next section after exiting loop
	public void exitLoop(Vector seqWhileExits) {
		// 8: loop exited
		fireFlowRecEvent(new BuilderRecordStatusEvent(8, this));

		loopEndNode.nextNodes.add(loopBeginNode); //close begin node 
		loopBeginNode.setLoopBeginScreen(true);
		loopEndNode.setLoopEndScreen(true);
		isDirty = true;
		
		screenChangeExitingLoop(seqWhileExits); //whatever came next exits the loop
		if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "exitLoop");
	}
	
	// loop has been cancelled by user
	public void cancelLoop() {
		if(Ras.debug) Ras.entry(TRACE, "FlowBuilder", "cancelLoop");
		// 9: loop cancelled
		fireFlowRecEvent(new BuilderRecordStatusEvent(9, this));
	}
	
	/**
	 * Follows only the first successor of each node, starting at the begin node and stopping at
	 * the end node, and marks each node visited as looped. The end node is inserted at index 0, so
	 * for A -> B -> C with A begin and C end the result is [C, A, B].
	 */
	public Vector getNodesInLoop() {
		if(Ras.debug) Ras.entry(TRACE, "FlowBuilder", "getNodesInLoop");
		Vector containedNodes = new Vector();

		FlowNode fn = loopBeginNode;
		while (fn != null && fn != loopEndNode) {
			if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "getNodesInLoop", "add "+fn.getName());
			fn.setLoopedScreen(true);
			fn.setLoopID(currentLoopID);
			containedNodes.add(fn);
			fn = (FlowNode)fn.nextNodes.firstElement();
		}
		// set the last element in the list
		loopEndNode.setLoopedScreen(true);
		loopEndNode.setLoopID(currentLoopID);
		containedNodes.add(0, loopEndNode);

		return containedNodes;		
	}

	/**
	 * Same branch selection as screenChange, but it neither checks transient screens nor sets the
	 * screenChange flag, and a new node is attached through screenChangedExitingLoop.
	 */
	public boolean screenChangeExitingLoop(Vector seqWhileExits) {
    	TerminalScreenDesc current = identifier.getCurrScreen();
    	if (current == null) {
			if(Ras.debug) Ras.exit(TRACE, "FlowBuilder", "screenChangeExitingLoop", "no current screen!"); //$NON-NLS-1$
			return false;
		}

    	boolean branchSelected = false;
    	//allow user to switch between branches if the current screen matches
    	FlowNode selectedBranch = null;
    	
    	if (currentFlowNode == null) {
	    	//check all starting nodes ( starting nodes have no incoming links )
	    	// to see if there is a screen that matches the current screen
	    	// We will use the last node of the flow to compare
	    	// since from this node we'll be able to traverse the targets of each arc thru recursion
	    	// and draw the branch

	    	FlowNode selectedStartingNode = null;
	    	Vector branches = new Vector();
	    	
	    	for (int i = 0; i < startingFlowNode.length; i++) {
	    		if (startingFlowNode[i] != null && isMatchingBranchEndScreen(startingFlowNode[i], current)) {
	    			FlowNode[] nodes = findMatchingBranchEndScreens(startingFlowNode[i], current);
	    			for (int j = 0; j < nodes.length; j++) {
		    			FlowStartNodeEndNodePair branch= new FlowStartNodeEndNodePair();
		    			branch.startNode = startingFlowNode[i];
		    			branch.endNode = nodes[j];
		    			branches.add(branch);
	    			}
	    		}
	    	}
	    	
	    	// if any matches found, display to user and ask what branch to extend
	    	if (branches.size() > 0) {

	    		FlowStartNodeEndNodePair startEndPairs[] = new FlowStartNodeEndNodePair[branches.size()];
	    		for (int i = 0; i < branches.size(); i++) {
	    			startEndPairs[i] = (FlowStartNodeEndNodePair)branches.get(i);
	    		}

	    		// allow user to choose from these branches
	    		try {
		    		FlowStartNodeEndNodePair selection = selectBranchToAppendTo(startEndPairs);
	    			if (selection != null) {
			    		FlowNode startNode = selection.startNode;
			    		FlowNode endNode = selection.endNode;

			    		// found our selection
			    		currentFlowNode = endNode;
			    		// find the startingNode index			    		
			    		for (int i = 0; i < startingFlowNode.length; i++) {
			    			if (startNode == startingFlowNode[i]) {
			    				currentStartingFlowNodeIndex = i;
			    				break;
			    			}
			    		}
			    		branchSelected = true;
			    		
			    		selectedBranch = endNode;
	    			}
	    		} catch(Exception e) {
            	    if (e.getMessage().equals(RECORD_CANCELLED)) {
            	        return false;
            	    }
	    		}
	    	}
		}
		
    	if (branchSelected) {
    		fireFlowRecEvent(new BuilderScreenRecordEvent(selectedBranch.screen, null, true));
    	} else {
    		screenChangedExitingLoop(seqWhileExits);
    	}
    	return true;
    }

	    
	/**
	 * Like screenChanged, except that the screen is always a new macro screen for the current
	 * description. When there is a current node, the new node is linked from each given exit node,
	 * each marked as a loop exit, rather than from the current node.
	 */
	public void screenChangedExitingLoop(Vector seqWhileExits) {
		if(Ras.debug) Ras.entry(TRACE, "FlowBuilder", "screenChangedExitingLoop");
		short maxFlowNodeNumber = -1;
		for (int i = 0; i < startingFlowNode.length; i++) {
			maxFlowNodeNumber = (short) Math.max(maxFlowNodeNumber, getMaxFlowNodeNumber(startingFlowNode[i]));
		}
		// One more than the highest number reachable from any start node.
		short screenNumber = (short) (maxFlowNodeNumber + 1);
		if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "determined new screenNumber = "+screenNumber);
    	FlowNode node = new FlowNode(screenNumber);
		node.screenDesc = identifier.getCurrScreen();
        if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "current screen desc[" + node.screenDesc.GetName() + "," + node.screenDesc.getUUID() + "]");
        if (activeDialog != null) {
            node.screen = IBMTerminalFactory.eINSTANCE.createMacroScreen();
        	    node.screen.setUuid(identifier.getCurrScreen().getUUID());
            node.screen.setName(identifier.getCurrScreen().getFullScreenName());
            if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "set screen = "+node.screen);
            node.setDimension(activeDialog.getDialog().screenDimension);
        } else {
            if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "activeDialog == null");        
        }
    
        if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "current screen[" + node.screen.getName() + "," + node.screen.getUuid() + "]");
    
 		node.endScreen = true;
 		
        node.reconciled = false;
        node.actions = IBMTerminalFactory.eINSTANCE.createMacroActions();
        node.actions.setName("unreconciled actions"); //$NON-NLS-1$

		node.setNameInternal(node.screen.getName());
		
		// With no current node, the new node fills a start slot exactly as in screenChanged.
		if(currentFlowNode == null) {
			int index = getNextAvailableStartingFlowNodeIndex();
			startingFlowNode[index] = node;

			currentStartingFlowNodeIndex = index;
			
			if (index == 0) {
	    		node.startScreen = true;			    
		    } else {
		    	node.startScreen = false;
		    }
		} else {
			if (seqWhileExits != null) {
				for (Iterator iter = seqWhileExits.iterator(); iter.hasNext(); ) {
					FlowNode fn = (FlowNode)iter.next();
					if(Ras.debug) Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "add exitNode from "+fn.getName()+" to "+node.getName());
					fn.setLoopExitScreen(true);
					fn.nextNodes.add(node);
				}
			} else if (Ras.debug) {
				Ras.trace(TRACE, "FlowBuilder", "screenChangedExitingLoop", "can't connect, exitNodes == "+seqWhileExits);				
			}
		}
		currentFlowNode = node;
		allNodes.add(node);
		
		// The event passes false where screenChanged passes true.
		fireFlowRecEvent(new BuilderScreenRecordEvent(currentFlowNode.screen, null, false));

    }
	
	public IFile getOperationFile() {
		return operationFile;
	}

	public IFile getVariableMessageFile() {
		return variableMessageFile;
	}

	public void setOperationFile(IFile operationFile) {
		this.operationFile = operationFile;
	}

	public void setVariableMessageFile(IFile variableMessageFile) {
		this.variableMessageFile = variableMessageFile;
	}

    public String getVariableMessageName() {
        return variableMessageName;
    }

	public void setVariableMessageName(String variableMessageName) {
		this.variableMessageName = variableMessageName;
	}

	/**
	 * the flow variable for recorded prompts
	 */
	public void setPromptVariable(String promptVariable) {
		this.promptVariable = promptVariable;
	}

	/**
	 * the single flow variable for all extracts
	 */
	public void setExtractVariable(String extractVariable) {
		this.extractVariable = extractVariable;
	}

	/**
	 * the map of actions to per-flow variables
	 */
	public void setActionToVariableMap(Hashtable map) {
		this.actionToVariableMap = map;
	}
    
}
