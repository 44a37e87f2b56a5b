/*
 * Records and replays a terminal interaction model: a ScreenDialog holding MacroScreens keyed by
 * screen UUID, each with a list of MacroActions sets. Recording callbacks (createAction,
 * createPromptData, createStaticInputData, createExtract) append actions to the shared lastActions
 * set. screenChange and screenRecoChange move lastKnownScreenUUID to the identifier's current
 * screen, link the old screen to the new one and start or re-home an action set, with cleanDialog
 * pruning screens that have no actions and no incoming links. Dialogs are created empty or loaded
 * through ServiceDialogDefinition and written back by save. Every change to the dirty flag through
 * setDirty fires a "DIRTY" property change event to registered listeners.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.parse.ScreenActionPrompt;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;

import java.awt.Insets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Holds methods for creating an Interaction Model during recording. Identifies screen matches and
 * holds the state information of the recording
 */
public class TerminalDialog implements BuilderState {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + "5724-D15 5724-D34 5724-F97 AIMCSFM00 " + "(C) Copyright Sample Vendor 2002, 2005 " + 
	"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Sample Vendor.";
	
	private static final int TRACE = 769;
	
	/**
	 * Name given to dialogs not loaded from a file; the editor constructor compares screensName
	 * against it to choose between building an empty dialog and searching the macro files.
	 */
	public static final String NEW_UNTITLED_DIALOG = "[ Untitled ]";
	
	/**
	 * The interaction model for the current dialog
	 */
	private ScreenDialog dialog;
	/**
	 * The ScreenIdentifier that object is synced with
	 */
	private TerminalScreenIdentifier identifier;
	/**
	 * Determines if the interaction model is in need of saving.
	 */
	private boolean dirtyDialog = false;
	/**
	 * Information about playing the interaction model.
	 */
	private volatile boolean playing = false;
	/**
	 * Mapping of static input fields onto MacroStaticInputs
	 */
	private Hashtable staticInputFields = new Hashtable();
	/**
	 * The UUID of the current screen
	 */
	private String lastKnownScreenUUID;
	/*
	 * The UUID of the last screen
	 */
	private String previousKnownScreenUUID;
	/**
	 * Whether the dialog contains a path from the last known screen to this screen.
	 */
	private boolean previousNextScreenExisted;
	/**
	 * The previous actions for the current recording screen, this is the set of actions taken
	 * before getting to the current screen
	 */
	MacroActions lastActions, previousActions;
	/**
	 * Mapping of prompt fields onto MacroPrompts
	 */
	private Hashtable promptFields = new Hashtable();
	/**
	 * List of property change listeners.
	 */
	private ListenerList propChangeListeners = new ListenerList();
	
	
	public String toString() {
		return "TerminalDialog[" + getName() + ",lastUUID=" + lastKnownScreenUUID + ",dirty=" + dirtyDialog + "]";
	}
	
	public ScreenDialog getDialog() {
		return dialog;
	}
	
	/**
	 * Returns "(null)" while no ScreenDialog is set, e.g. when the editor constructor found no
	 * matching file.
	 */
	public String getName() {
		if (dialog == null)
			return "(null)";
		return dialog.getName();
	}
	
	public void setDialog(ScreenDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Leaves dialog null; the factory methods and the editor constructor set it afterwards through
	 * setDialog.
	 */
	public TerminalDialog(TerminalScreenIdentifier identifier) {
		if (Ras.debug)
			Ras.entry(TRACE, "TerminalDialog", "<init>",identifier);
		this.identifier = identifier;
		dirtyDialog = false;
		playing = false;
	}
	
	/**
	 * Looks up the MacroScreen for the identifier's current screen UUID and returns its action
	 * sets; gives null when there is no current screen or when any lookup throws, such as with no
	 * dialog or no screen for that UUID.
	 */
	public EList getActions() {
		EList actions = null;
		try {
			TerminalScreenDesc terminalScreenDesc = identifier.getCurrScreen();
			if (null == terminalScreenDesc)
				return actions;
			String uuid = terminalScreenDesc.getUUID();
			MacroScreen screen = (MacroScreen)dialog.getMacroScreens().get(uuid);
			actions = screen.getMacroActions();
		} catch (Exception e) {
			return actions;
		}
		return actions;
	}
	
	public MacroActions getLastActions() {
		return lastActions;
	}
	
	public void setLastActions(MacroActions actions) {
		lastActions = actions;
	}
	
	public Hashtable getPromptFields() {
		return promptFields;
	}
	
	/**
	 * Builds an aid key input whose value is the label and whose presentation reference holds the
	 * row and column that the dialog's ScreenDimension reports for the aid key number, so the
	 * dialog must already have a dimension.
	 */
	public MacroAidkeyInput getInput(String aidkeyLabel, int aidKey) {
		MacroAidkeyInput input = IBMTerminalFactory.eINSTANCE
				.createMacroAidkeyInput();
		input.setValue(aidkeyLabel);
		PresentationReference pr2 = IBMTerminalFactory.eINSTANCE
				.createPresentationReference();
		ScreenDimension dim = dialog.getScreenDimension();
		pr2.setRow(new Integer(dim.getRow(aidKey)));
		pr2.setCol(new Integer(dim.getCol(aidKey)));
		input.setPositionReference(pr2);
		return input;
	}

	private MacroActionPause getPause(int millis) {
		return new MacroActionPause(millis);
	}
	
	/**
	 * The char array starts as all NUL, so any part not filled by GetScreen stays NUL and is cut
	 * off; e.g. a length-10 field holding "ABC" followed by NULs yields "ABC".
	 */
	private String getFieldText(ECLField field) {
		int len = field.GetLength();
		char[] rc = new char[len];
		try {
			field.GetScreen(rc,len,1);
		} catch (Exception e) {}
		String buf = new String(rc);
		int zeroloc = buf.indexOf((char)0);
		String buf2;
		if (buf.indexOf((char)0) > 0) {
			buf2 = buf.substring(0,zeroloc);
		} else {
			buf2 = buf;
		}
		return buf2;
	}
	
	/**
	 * For the untitled name, builds an empty dialog sized to the terminal's rows and columns;
	 * otherwise loads the matching macro file into a dialog of the same size.
	 */
	public TerminalDialog(TerminalEditor editor, String screensName) {
		this(editor.getTerminalModel().getScreenIdentifier());
		if (Ras.debug)
			Ras.create(TRACE, "TerminalDialog", this, "(" + editor + "," + screensName + ")");
		if (screensName.equals(TerminalDialog.NEW_UNTITLED_DIALOG)) {
			dialog = new ScreenDialog();
			dialog.setIdentifier(identifier);
			dialog.setScreenDimension(new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(),
					editor.getTerminalModel().getTerminal().getColumns()));
			dialog.setName(TerminalDialog.NEW_UNTITLED_DIALOG);
			setDialog(dialog);
		} else {
			IFile currentFile = null;
			Hashtable macros = editor.getTerminalModel().getProvider().getMacroFiles(); 
			if (macros != null) {
				if (Ras.debug) Ras.trace(TRACE, "TerminalDialog", "<init>", 
						"Searching for file in "+macros.size()+" items");
				// Walks the macros in the order editor.sortMacros gives, comparing file names
				// exactly with screensName.
				Enumeration enumeration = editor.sortMacros(macros).elements();
				while (enumeration.hasMoreElements()) {
					IFile file = (IFile)enumeration.nextElement();
					if (Ras.debug) Ras.trace(TRACE, "TerminalDialog", "<init>", 
							"checking currentFile = "+file.getName());							        	
					// The loop does not stop on a match, so if several files share the name the
					// last one in sorted order is used.
					if (file.getName().equals(screensName)) {
						currentFile = file;
					}
				}
			} else {
				if (Ras.debug) Ras.trace(TRACE, "TerminalDialog", "TerminalDialog", 
						"macros null");
			}
			// With no matching file, dialog stays null and getName reports "(null)".
			if (currentFile != null) {
				if (Ras.debug) Ras.trace(TRACE, "TerminalDialog", "<init>", "found file");
				ScreenDimension dim = new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(),
						editor.getTerminalModel().getTerminal().getColumns());
				ServiceDialogDefinition sdd = new ServiceDialogDefinition();
				// Hands the loader a shallow copy of the recognised-screen table, so entries the
				// loader adds or removes do not touch the identifier's own table.
				sdd.setTermDescList((Hashtable)identifier.getRecoScreens().clone());
				sdd.loadModel(currentFile);
				ScreenDialog dialog = translateDialogFromParserFormat(sdd.getDialog(),identifier);
				dialog.setScreenDimension(dim);
				setDialog(dialog);
			}
		}
	}
	
	/**
	 * Loads a dialog file using the identifier's recognised screens directly, then attaches the
	 * identifier and the given dimension before wrapping it in a new TerminalDialog.
	 */
	public static TerminalDialog loadDialog(IFile dialogFile, ScreenDimension dim,
			TerminalScreenIdentifier identifier) {
		ServiceDialogDefinition sdd = new ServiceDialogDefinition();
		sdd.setTermDescList(identifier.getRecoScreens());
		sdd.loadModel(dialogFile);
		ScreenDialog dialog = translateDialogFromParserFormat(sdd.getDialog(),identifier);
		dialog.setIdentifier(identifier);
		dialog.setScreenDimension(dim);
		TerminalDialog td = new TerminalDialog(identifier);
		td.setDialog(dialog);
		return td;
	}

	/**
	 * Parses the whole project, loads the dialog described by the WSDL definition and wraps it;
	 * the dialog's identifier and dimension are not set here.
	 */
	public static TerminalDialog loadDialog(IProject project, Definition wsdld, TerminalEditor editor) {
		ServiceDialogDefinition sdd = new ServiceDialogDefinition();
		sdd.setTermDescList(editor.getTerminalModel().getScreenIdentifier().getRecoScreens());
		sdd.parseProject(project);
		sdd.loadDialog(wsdld);
		ScreenDialog dialog = sdd.getDialog();
		// Names the dialog after the WSDL location's last segment without its extension, e.g. a
		// location ending in "ops/login.wsdl" gives "login".
		dialog.setName(
				URI.createURI(
						((com.ibm.etools.wsdl.Definition)wsdld).getLocation())
						.trimFileExtension().lastSegment());
		TerminalDialog td = new TerminalDialog(editor.getTerminalModel().getScreenIdentifier());
		td.setDialog(dialog);
		return td;
	}

	/**
	 * Creates an empty untitled dialog with the given dimension and identifier, the same state the
	 * editor constructor builds for NEW_UNTITLED_DIALOG.
	 */
	public static TerminalDialog newDialog(ScreenDimension dim,
			TerminalScreenIdentifier identifier) {
		TerminalDialog td = new TerminalDialog(identifier);
		ScreenDialog dialog = new ScreenDialog();
		dialog.setIdentifier(identifier);
		dialog.setScreenDimension(dim);
		dialog.setName(NEW_UNTITLED_DIALOG);
		td.setDialog(dialog);
		return td;
	}

	/**
	 * Rebuilds the dialog's allscreens table in place: cleared first, then one entry per
	 * MacroScreen whose UUID the identifier matches to a screen description; screens with no
	 * description are left out of the table. Returns the same dialog object.
	 */
	public static ScreenDialog translateDialogToParserFormat(ScreenDialog dialog,
			TerminalScreenIdentifier identifier) {
		if(Ras.debug)Ras.entry(TRACE, "TerminalDialog", "translateDialogToParserFormat","(" + dialog + "," + identifier + ")");
        if(Ras.debug)Ras.trace(TRACE, "TerminalDialog", "translateDialogToParserFormat","clearing dialog.allScreens: " + dialog.getAllscreens().toString());
		// Clearing first drops descriptions of screens that are no longer in the dialog before the
		// table is refilled.
		dialog.getAllscreens().clear();
		if(Ras.debug)Ras.trace(TRACE, "TerminalDialog", "translateDialogToParserFormat","Going to match in " + identifier);
		if(Ras.debug)Ras.trace(TRACE, "TerminalDialog", "translateDialogToParserFormat","Enumerating over dialog's MacroScreens");
		for (Enumeration e = dialog.getMacroScreens().elements(); e.hasMoreElements(); ) {
			MacroScreen mscreen = (MacroScreen)e.nextElement();
			if(Ras.debug)Ras.trace(TRACE, "TerminalDialog", "translateDialogToParserFormat","Looking for macroScreen " + mscreen.getName() + "[" + mscreen.getUuid() + "]" + " in " + identifier);
			TerminalScreenDesc tscreen = identifier.matchUUIDToDesc(mscreen.getUuid());
			if (null != tscreen)  {
				if(Ras.debug)Ras.trace(TRACE, "TerminalDialog", "translateDialogToParserFormat","Found desc for " + mscreen.getName() + "[" + mscreen.getUuid() + "]" + ":" + tscreen);
				dialog.getAllscreens().put(mscreen.getUuid(),tscreen);
			} else {
				if(Ras.debug)Ras.trace(TRACE, "TerminalDialog", "translateDialogToParserFormat","GAC Desc not found for " + mscreen.getName());
			}
		}
		return dialog;
	}

	/**
	 * Returns the given dialog unchanged; identifier is not used.
	 */
	public static ScreenDialog translateDialogFromParserFormat(ScreenDialog dialog,
			TerminalScreenIdentifier identifier) {
		return dialog;
	}

	/**
	 * Saves the current interaction model to an IFile
	 * @param file The file to save to
	 * @param monitor The progress monitor to report progress on.
	 * @throws ServiceResourceException An exception in saving the service
	 */
	public void save(IFile file, IProgressMonitor monitor)
			throws ServiceResourceException {
		if(Ras.debug)Ras.entry(TRACE, "TerminalDialog", "save", this + ", file=" + file.getFullPath());
		// Translates the dialog to parser form, names it after the file and either updates the
		// existing resource or creates a new one.
		try {
			ServiceDialogDefinition sdd = new ServiceDialogDefinition();
			ScreenDialog sd2 = translateDialogToParserFormat(getDialog(),identifier);
			sdd.setDialog(sd2);
			IPath path = file.getFullPath();
			// Name is the file's last segment up to its last dot, e.g. "logon.seqflow" gives
			// "logon" and "a.b.c" gives "a.b"; with no dot the whole segment is used.
			int delpt = path.lastSegment().lastIndexOf(".");				 //$NON-NLS-1$
			if (delpt < 0) {
				delpt = path.lastSegment().length();
			}		
			sd2.setName(path.lastSegment().substring(0,delpt));
			sdd.setFile(file);
			if (monitor == null)
				monitor = new NullProgressMonitor();
			try {
				// An existing file is overwritten through saveResource; a missing one is created
				// through createResource.
				if (file.exists()) {
					sdd.saveResource(monitor);
				} else {
					sdd.createResource(monitor);
				}
			} catch (ServiceResourceException e) {
				Ras.exception(TRACE, "TerminalDialog", "save", "Error saving screen operations file", e);
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				Ras.exception(TRACE, "TerminalDialog", "save", "Error saving screen operations file", e);
				e.printStackTrace();
				TerminalPlugin.getLogger().write(this, "save", 4, e);
				TerminalPlugin.errorInternalDialog(null);
			}
			// Reached after a successful save or after a non-ServiceResourceException error was
			// logged, so the dirty flag is cleared in both cases.
			setDirty(false);
		} catch (Exception e) {
			if (Ras.debug)
				Ras.exception(TRACE, "TerminalDialog", "save", "Exception saving screen operations file", e);
		}
		if (Ras.debug)
			Ras.exit(TRACE, "TerminalDialog", "save");
	}

	public void saveProcessed() {
	}

	/**
	 * Sorts a vector of prompts by position.
	 * @param prompts A vector of prompts
	 * @return a sorted prompts vector
	 */
	public Vector sortPrompts(Vector prompts) {
		// Insertion sort on getPosition, done in place on the given vector and returned. Each
		// element is removed, then reinserted after the last earlier element whose position is not
		// greater; e.g. positions [5,2,5] become [2,5,5].
		int p, pos;
		for (int i = 1; i < prompts.size(); i++) {
			ScreenActionPrompt sap = (ScreenActionPrompt)prompts.elementAt(i);
			prompts.removeElementAt(i);
			pos = sap.getPosition();
			for (p = i; p > 0; p--) {
				ScreenActionPrompt psap = (ScreenActionPrompt)prompts.elementAt(p - 1);
				// Stopping at an equal position keeps prompts with the same position in their
				// original order.
				if (psap.getPosition() <= pos)
					break;
			}
			prompts.insertElementAt(sap, p);

		}
		return prompts;
	}

	
	/**
	 * Removes any screens that have no actions, except if they are a next screen
	 * of a screen or of actions of a screen that has actions.
	 */
	public void cleanDialog() {
		// First pass keeps every screen that has at least one action set, plus each screen they
		// list as a next screen and each next screen of their action sets; the second pass removes
		// every screen not kept, by UUID.
		if (Ras.debug)
			Ras.entry(TRACE, "TerminalDialog", "cleanDialog", this);
		Hashtable screens = dialog.getMacroScreens();
		HashSet set = new HashSet();
		for (Enumeration e = screens.elements(); e.hasMoreElements(); ) {
			MacroScreen screen = (MacroScreen)e.nextElement();
			// A screen with no actions is skipped here but can still be kept if a screen with
			// actions points to it.
			if (screen.getMacroActions().size() == 0) {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "cleanDialog", 
							"screen ["+screen.getName()+","+screen.getUuid()+"] has no actions");
				continue;
			}
			set.add(screen);
			int n;
			for ( n=0; n<screen.getNextScreen().size(); n++ ) {
				MacroScreen scr2 = (MacroScreen)screen.getNextScreen().get(n);
				if (scr2 != null) {
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "cleanDialog", 
								"may need next screen ["+scr2.getName()+","+scr2.getUuid()+
								"] of screen ["+screen.getName()+","+screen.getUuid()+"]");
					set.add(scr2);
				} else 
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "cleanDialog", 
								"may NOT need next screen of screen ["+screen.getName()+","+screen.getUuid()+"]");
			}
			for ( n=0; n<screen.getMacroActions().size(); n++ ) {
				MacroActions mactions = (MacroActions)screen.getMacroActions().get(n);
				MacroScreen scr2 = (MacroScreen)mactions.getNextScreen();
				if (scr2 != null) {
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "cleanDialog", 
								"may need next screen ["+scr2.getName()+","+scr2.getUuid()+"] of macro actions ["+
								mactions.getName()+"] of screen ["+screen.getName()+","+screen.getUuid()+"]");
					set.add(scr2);
				} else 
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "cleanDialog", 
								"may NOT need next screen of macro actions ["+mactions.getName()+"] of screen ["+screen.getName()+","+screen.getUuid()+"]");
			}
		}

		// Removal keys on getUuid, so it relies on the table's key for each screen being that
		// screen's UUID.
		for (Enumeration e = screens.elements(); e.hasMoreElements(); ) {
			MacroScreen screen = (MacroScreen)e.nextElement();
			if (!set.contains(screen)) {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "cleanDialog", "removing screen ["+screen.getName()+","+screen.getUuid()+"]");
				screens.remove(screen.getUuid());
			} else
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "cleanDialog", "keeping screen ["+screen.getName()+","+screen.getUuid()+"]");
		}
	}

	private void addCurrentScreenToDialog() {
		// Adds a MacroScreen for the current screen, with its UUID and full screen name, only when
		// no screen with that UUID is present; requires a current screen.
		if (dialog.getMacroScreens().get(identifier.getCurrScreen().getUUID()) == null) {
			MacroScreen mscreen = IBMTerminalFactory.eINSTANCE.createMacroScreen();
			mscreen.setUuid(identifier.getCurrScreen().getUUID());
			mscreen.setName(identifier.getCurrScreen().getFullScreenName());
			dialog.addScreen(mscreen);
		}
	}

	/**
	 * Returns the dialog's MacroScreen for the description's UUID, or null for a null description
	 * or an unknown UUID.
	 */
	public MacroScreen checkForDescriptionInDialog(TerminalScreenDesc desc) {
		if (desc == null) {
			return null;
		}
		MacroScreen mscreen =
				(MacroScreen)dialog.getMacroScreens().get(desc.getUUID());
		return mscreen;
	}

	/**
	 * True only when a dialog is set, there is a current screen, the dialog holds a screen for it,
	 * and that screen has at least one action set.
	 */
	public boolean isPlayable() {
		if (dialog != null) {
			TerminalScreenDesc desc = identifier.getCurrScreen();
			if (desc != null) {
				MacroScreen mscreen = checkForDescriptionInDialog(desc);
				if (mscreen != null) {
					if (mscreen.getMacroActions().size() > 0) {
						return true;
					} else {
						if (Ras.debug)
							Ras.trace(TRACE, "TerminalDialog", "isPlayable", "no actions " + desc.getUUID());
					}
				} else {
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "isPlayable", 
								"no screen called " + desc.getUUID() + "(recording mode?)");
				}
			} else {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "isPlayable", "desc was null(recording mode?)");
			}
		} else {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "isPlayable", "non-playing mode (dialog!=null " + (dialog != null));
		}
		return false;
	}

	public boolean isDirty() {
		return dirtyDialog;
	}

	private void setDirty(boolean dirty) {
		// Fires the event on every call, even when the value does not change, with the old and new
		// values as Booleans.
		Boolean old = new Boolean(dirtyDialog);
		dirtyDialog = dirty;
		firePropertyChangeEvent(new PropertyChangeEvent(this, "DIRTY", old, new Boolean(dirtyDialog)));
	}

	public boolean createAction(String aidkeyLabel, int aidkeyNumber, MacroScreen not_used[],
			MacroAidkeyInput MacroAidkeyInput[]) {
		// Requires a current screen and a non-null lastActions; puts the current screen into
		// not_used[0] and sets the aid key input on lastActions, replacing any earlier one.
		if (null == identifier.getCurrScreen())
			return false;
		setDirty(true);
		MacroActions activeActions = lastActions;
		activeActions.setPromptAll(new Boolean(true));
		not_used[0] = (MacroScreen)dialog.getMacroScreens().get(identifier.getCurrScreen().getUUID());
		activeActions.setPromptAll(new Boolean(true));
		MacroAidkeyInput[0] = getInput(aidkeyLabel,aidkeyNumber);
		activeActions.setMacroAidkeyInput(MacroAidkeyInput[0]);
		return true;
	}

	/**
	 * Prompts are keyed by xmlField in promptFields, so a field gets one MacroPrompt per action
	 * set; the map is cleared on each screen change.
	 */
	public boolean createPromptData(xmlField fld,
			String text, MacroScreen not_used[], MacroPrompt MacroPrompt[]) {
		if (null == identifier.getCurrScreen())
			return false;
		setDirty(true);
		not_used[0] = (MacroScreen)dialog.getMacroScreens().get(identifier.getCurrScreen().getUUID());
		MacroPrompt[0] = (MacroPrompt)promptFields.get(fld);
		if (MacroPrompt[0] == null) {
			MacroPrompt[0] = IBMTerminalFactory.eINSTANCE.createMacroPrompt();
			FieldReference pf = IBMTerminalFactory.eINSTANCE.createFieldReference();
			// The field reference has the form "namespace:fieldName" with an empty pattern, tying
			// the prompt to the current screen's namespace.
			pf.setRef(identifier.getCurrScreen().screen.getNamespace()
					+ ":" + //$NON-NLS-1$
					fld.getName());
			pf.setPattern("");
			MacroPrompt[0].setPositionReference(pf);
			MacroPrompt[0].setName(fld.getName());
			// Access value 1 marks the prompt encrypted and stores no value; other fields store
			// the trimmed text.
			if (fld.getAccess() == 1) {
				MacroPrompt[0].setEncrypted(new Boolean(true));
			} else {
				MacroPrompt[0].setValue(text.trim());
				MacroPrompt[0].setEncrypted(new Boolean(false));
			}
			promptFields.put(fld, MacroPrompt[0]);
			// Only a newly created prompt is appended to lastActions, so typing into the same
			// field again updates the existing action instead of adding a second one.
			lastActions.getMacroAction().add(MacroPrompt[0]);
		} else {
			// On a repeat the existing prompt is also returned in index 1, so callers must pass an
			// array of at least two elements.
			MacroPrompt[1] = MacroPrompt[0];
			if (fld.getAccess() != 1) {
				MacroPrompt[1].setValue(text.trim());
			}
		}
		return true;
	}

	public boolean createStaticInputData(xmlField fld,
			String text, MacroScreen not_used[], MacroStaticInput MacroStaticInput[]) {
		if (null == identifier.getCurrScreen())
			return false;
		setDirty(true);
		not_used[0] = (MacroScreen)dialog.getMacroScreens().get(identifier.getCurrScreen().getUUID());
		// Same keyed create-or-update scheme as createPromptData, but using staticInputFields.
		MacroStaticInput[0] = (MacroStaticInput)staticInputFields.get(fld);
		if (MacroStaticInput[0] == null) {
			MacroStaticInput[0] = IBMTerminalFactory.eINSTANCE.createMacroStaticInput();
			FieldReference pf = IBMTerminalFactory.eINSTANCE.createFieldReference();
			pf.setRef(identifier.getCurrScreen().screen.getNamespace()
					+ ":" + //$NON-NLS-1$
					fld.getName());
			pf.setPattern("");
			MacroStaticInput[0].setPositionReference(pf);
			MacroStaticInput[0].setName(fld.getName());

			// Unlike prompts, static inputs keep the trimmed text whether or not the field has
			// access value 1; only the encrypted flag differs.
			if (fld.getAccess() == 1) {
				MacroStaticInput[0].setEncrypted(new Boolean(true));
				MacroStaticInput[0].setValue(text.trim());
			} else {
				MacroStaticInput[0].setEncrypted(new Boolean(false));
				MacroStaticInput[0].setValue(text.trim());
			}
			staticInputFields.put(fld, MacroStaticInput[0]);
			lastActions.getMacroAction().add(MacroStaticInput[0]);
		} else {
			// Repeat edits overwrite the value of the existing static input and also return it in
			// index 1.
			MacroStaticInput[1] = MacroStaticInput[0];
			MacroStaticInput[1].setValue(text.trim());
		}
		return true;
	}

	public boolean createExtract(xmlField fld,
			MacroScreen not_used[], MacroExtract MacroExtract[]) {
		// Each call appends a new extract for the field to lastActions, with no check for an
		// earlier one; not_used[0] gets the last known screen, while the field reference uses the
		// identifier's current screen namespace.
		MacroExtract[0] = IBMTerminalFactory.eINSTANCE.createMacroExtract();
		not_used[0] = (MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
		
		MacroExtract[0].setName(fld.getName());
		FieldReference pf = IBMTerminalFactory.eINSTANCE
				.createFieldReference();
		pf.setRef(identifier.getCurrScreen().screen.getNamespace()
				+ ":" + //$NON-NLS-1$
				fld.getName());
		pf.setPattern("");
		MacroExtract[0].setPositionReference(pf);
		lastActions.getMacroAction().add(MacroExtract[0]);
		return true;
	}

	public boolean createExtract(Insets insets,
			MacroScreen not_used[], MacroExtract MacroExtract[]) {
		// Builds an extract from a rectangle given as Insets, with the fixed name "needs a name".
		MacroExtract[0] = IBMTerminalFactory.eINSTANCE.createMacroExtract();
		not_used[0] = (MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
		dialog.getScreenDimension();
		MacroExtract[0].setName("needs a name");
		PresentationReference pr = IBMTerminalFactory.eINSTANCE
				.createPresentationReference();
		// Insets fields are reused: top is the row, left the column and bottom the length; e.g.
		// Insets(3,10,20,0) gives row 3, column 10, length 20.
		pr.setRow(new Integer(insets.top));
		pr.setCol(new Integer(insets.left));
		pr.setLength(new Integer(insets.bottom));
		MacroExtract[0].setPositionReference(pr);
		lastActions.getMacroAction().add(MacroExtract[0]);
		return true;
	}
	
	private void clearDialog() {
		// Resets recording state, then replaces the dialog with an empty one tied to the
		// identifier, with no name or dimension.
		clearActions();
		dialog = new ScreenDialog();
		dialog.setIdentifier(identifier);
	}
	
	private void clearActions() {
		if (Ras.debug)
			Ras.entry(TRACE, "TerminalDialog", "clearActions");
		// Resets all recording state: no current or previous screen, a fresh empty lastActions,
		// and empty field maps, so the next screenChange starts without linking from an earlier
		// screen.
		lastKnownScreenUUID = null;
		lastActions = IBMTerminalFactory.eINSTANCE.createMacroActions();
		promptFields.clear();
		staticInputFields.clear();		
		previousKnownScreenUUID = null;
		previousNextScreenExisted = false;
		previousActions = null;
	}

	public String getLastKnownScreenUUID() {
		return lastKnownScreenUUID;
	}

	/**
	 * Checks to see if the current screen exists.
	 * Removes the actions taken to get to the current screen.
	 * Cleans the dialog for any screens that have no actions and no
	 * outbound paths.
	 */
	public boolean screenRecoChange(MacroScreen not_used[],
			MacroScreen not_used2[]) {
		return screenRecoChange(not_used,not_used2,false);
	}
	
	/**
	 * Checks to see if the current screen exists.
	 * Removes the actions taken to get to the current screen.
	 * Cleans the dialog for any screens that have no actions and no
	 * outbound paths.
	 * @param suppressDirty If true, will not set the model to dirty.
	 */
	public boolean screenRecoChange(MacroScreen not_used[],
			MacroScreen not_used2[],
			boolean suppressDirty) {
		// Returns false when there is no current screen. Otherwise the pending lastActions is
		// taken off the last screen and moved to the current one, and the last screen is pruned if
		// that left it empty and unlinked.
		if (identifier.getCurrScreen() == null) {
			return false;
		}
		not_used[0] =
				(MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
		if (not_used[0] != null) {
			// Detaching lastActions first lets cleanDialog drop the last screen if this set was
			// its only action.
			not_used[0].getMacroActions().remove(lastActions);
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", 
						"removing actions from last screen "+not_used[0].getName()+" and cleaning dialog");
			cleanDialog();
		}
		if (lastActions.getMacroAction().size() > 0) {
			// Recorded input is discarded when the last screen is no longer among the identifier's
			// matching screens, because it belongs to a screen that no longer applies.
			if (!identifier.getMatchingScreenUUIDs().contains(lastKnownScreenUUID)) {
				if (not_used[0] != null) {
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", "the screen desc not found for "+not_used[0].getName());
				} else {
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", "the screen desc was not found");
				}
				lastActions.getMacroAction().clear();
				promptFields.clear();
				staticInputFields.clear();		
			}
		}
		boolean setDirty = true;
		not_used2[0] = checkForDescriptionInDialog(identifier.getCurrScreen());
		if (not_used2[0] == null) {
			addCurrentScreenToDialog();
			not_used2[0] = (MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", 
						"adding current screen "+not_used2[0].getName()+" with lastKnownScreenUUID "+lastKnownScreenUUID);
		} else {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", 
						"found current screen "+not_used2[0].getName()+" with lastKnownScreenUUID "+lastKnownScreenUUID);
			// suppressDirty only takes effect when the current screen already existed; adding a
			// new screen always marks the model dirty.
			if (suppressDirty) {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", "wont set dirty");
				setDirty = false;
			}
		}
		// From here the current screen becomes the last known screen and the same lastActions
		// object is re-homed onto it.
		lastKnownScreenUUID = identifier.getCurrScreen().getUUID();
		not_used2[0] = (MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
		if (Ras.debug)
			Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", 
					"current creen "+not_used2[0].getName()+" with lastKnownScreenUUID "+lastKnownScreenUUID);
		// The set is named from the count of existing sets, e.g. a screen with 2 sets names it
		// with "2", before it is appended as the third.
		int counter = not_used2[0].getMacroActions().size();
		lastActions.setName(TerminalMessages.getMessage("SCROPS_INTERACTION_NAME", ""+counter));
		not_used2[0].getMacroActions().add(lastActions);
		if (previousKnownScreenUUID != null) {
			MacroScreen previousScreen = (MacroScreen)dialog.getMacroScreens().get(previousKnownScreenUUID);
			if (previousScreen != null) {
				// When the link from the previous screen was added by screenChange rather than
				// pre-existing, it is removed first, then re-added below only if absent, so the
				// link now points at the current screen.
				if (previousNextScreenExisted == false) {
					previousScreen.getNextScreen().remove(not_used2[0]);
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", 
										"previousNexScreenExisted==false. removing current screen "+not_used2[0].getName()+" from previous screen "+previousScreen.getName());
				}
				previousNextScreenExisted = previousScreen.getNextScreen().contains(not_used2[0]);
				if (!previousNextScreenExisted) {
					if (Ras.debug)
						Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", 
								"adding next screen "+not_used2[0].getName()+" to previous screen "+previousScreen.getName());
					previousScreen.getNextScreen().add(not_used2[0]);
				}
			} else {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", "previousNextScreenExisted==true");
			}
			if (previousActions != null) {
				// The previous screen's action set now leads to the screen recognised here.
				previousActions.setNextScreen(not_used2[0]);
			}
			// Pruning runs again because the link changes above may leave screens with no actions
			// and no incoming link.
			cleanDialog();
		} else {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenRecoChange", "previousKnownScreenUUID==null");
		}
		if (setDirty) {
			setDirty(true);
		}
		return true;
	}
	
	public MacroScreen getScreen() {
		return lastKnownScreenUUID == null ? null : (MacroScreen)
				dialog.getMacroScreens().get(lastKnownScreenUUID);
	}

	public boolean screenChange(MacroScreen not_used[],
			MacroScreen not_used2[]) {
		return screenChange(not_used,not_used2,false);
	}

	public boolean screenChange(MacroScreen not_used[],
			MacroScreen not_used2[], boolean suppressDirty) {
		if (Ras.debug)
			Ras.entry(TRACE, "TerminalDialog", "screenChange");
		
		// Cleared first so callers see null when there was no last known screen.
		not_used[0] = null;
		if (null != lastKnownScreenUUID) {
			not_used[0] =
					(MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenChange", 
						"screen "+(not_used[0] == null ? "notfound" : not_used[0].getName())+" with lastKnownScreenUUID "+lastKnownScreenUUID+" found");
		}
		boolean setDirty = true;
		// Returns false with no current screen; nothing past this point has been changed, so state
		// stays as it was.
		if (identifier.getCurrScreen() == null) {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenChange", "no curr screen. returning");
			return false;
		}
		
		// Saves the previous screen and its action set so a following screenRecoChange can relink
		// them.
		previousKnownScreenUUID = lastKnownScreenUUID;
		previousActions = lastActions;
		
		lastKnownScreenUUID = identifier.getCurrScreen().getUUID();
		not_used2[0] = checkForDescriptionInDialog(identifier.getCurrScreen());

		if (not_used2[0] == null) {
			addCurrentScreenToDialog();
			not_used2[0] = (MacroScreen)dialog.getMacroScreens().get(lastKnownScreenUUID);
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenChange", 
						"adding current creen "+not_used2[0].getName()+" with lastKnownScreenUUID "+lastKnownScreenUUID);
		} else {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenChange", 
						"found current creen "+not_used2[0].getName()+" with lastKnownScreenUUID "+lastKnownScreenUUID);
			if (suppressDirty) {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "screenChange", "wont set dirty");
				setDirty = false;
			}
		}

		// Records whether the previous screen already pointed at this screen before adding the
		// link, so screenRecoChange knows whether to remove it; the finished action set is also
		// pointed at the new screen.
		if (null != not_used[0]) {
			previousNextScreenExisted = not_used[0]
					.getNextScreen().contains(not_used2[0]);
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "screenChange", 
						"screenChange adding next screen "+not_used2[0].getName()+" to previous screen "+not_used[0].getName());
			not_used[0].getNextScreen().add(not_used2[0]);
			lastActions.setNextScreen(not_used2[0]);
		}
		// Starts a fresh action set on the current screen, named by how many sets it already has.
		lastActions = IBMTerminalFactory.eINSTANCE.createMacroActions();
		int counter = not_used2[0].getMacroActions().size();
		lastActions.setName(TerminalMessages.getMessage("SCROPS_INTERACTION_NAME", ""+counter));
	
		// Field maps are cleared so fields on the new screen get new actions instead of updating
		// ones from the previous screen.
		promptFields.clear();
		staticInputFields.clear();
		
		not_used2[0].getMacroActions().add(lastActions);
		if (setDirty) {
			setDirty(true);
		}
		return true;
	}
	
	public boolean isRecordingWaiting() {
		// True when the current action set holds recorded actions, has not yet led to a next
		// screen, and the last known screen is not among the identifier's current matches.
		return lastActions != null
				&& lastActions.getNextScreen() == null
				&& lastActions.getMacroAction().size() > 0
				&& identifier.getMatchingScreenUUIDs() != null
				&& !identifier.getMatchingScreenUUIDs()
						.contains(lastKnownScreenUUID);
	}

	/**
	 * Stops waiting for recording by clearing the current actions.
	 */
	public void stopRecordingWaiting() {
		// Discards the pending actions, previous-screen links and field maps; the dialog's screens
		// are kept.
		clearActions();
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void dontSave() {
		// Drops the whole dialog and resets the flag directly, so no DIRTY event is fired.
		clearDialog();
		this.dirtyDialog = false;
	}

	public boolean isRecordWaiting() {
		return false;
	}

	//Builder methods
	public Builder createBuilder () {
		// The builder is given this object as its state.
		return new DialogBuilder(this);
	}

	/**
	 * Checks whether the given actions belong to the current screen.
	 * @return true if the current screen contains the actions.
	 */
	public boolean actionsInScreen(MacroActions actions) {
		// Checks by object identity whether the given set is among the action sets of the last
		// known screen; false when there is no such screen or it has no sets.
		MacroScreen screen = getScreen();
		if (screen == null)
			return false;
		dialog.getMacroScreens();
		if (screen.getMacroActions().size() == 0) {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "actionsInScreen", 
						"screen ["+screen.getName()+","+screen.getUuid()+"] has no actions");
			return false;
		}
		for (int b = 0; b < screen.getMacroActions().size(); b++) {
			MacroActions otheraction = (MacroActions)screen.getMacroActions().get(b);
			if (actions == otheraction) {
				if (Ras.debug)
					Ras.trace(TRACE, "TerminalDialog", "actionsInScreen", "found matching actions");
				return true;
			}
		}
		return false;
	}

	protected void setPlayActions(MacroActions actions) {
		// Only action sets with an aid key input become the current lastActions; others leave it
		// unchanged.
		if (actions.getMacroAidkeyInput() == null) {
			if (Ras.debug)
				Ras.trace(TRACE, "TerminalDialog", "setPlayActions", "no aid key...not setting playactions");
			return;
		}
		lastActions = actions;
	}

	/**
	 * Adds a property change listener.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener)  {
		propChangeListeners.add(listener);
	}
	
	/**
	 * Removes a property change listener.
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propChangeListeners.remove(listener);
	}
	
	/**
	 * Dispatches a property change event.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent event) {
		// Delivers the event to each listener in the array returned by getListeners, synchronously
		// on the calling thread.
		Object[] listeners = propChangeListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IPropertyChangeListener)listeners[i]).propertyChange(event);
		}
	}
		
}
