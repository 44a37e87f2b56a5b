/*
 * Hosts a host terminal session for a connection file inside an Eclipse editor and drives the
 * recording toolbar that belongs to it. setInput loads the file's host connection and merges it
 * over the project's defaults, then builds the TerminalModel and the TerminalController from the
 * merged properties. createPartControl reads those properties, so setInput must run first. It then
 * lays out the toolbar, the two status labels, the terminal widget, the dialog chooser drawer, the
 * OIA line and the keypad. Recognition and macro state changes come in through setRecoState and
 * setMacroState, which post their widget updates to the UI thread and hand button states to the
 * NeoToolbarGuiProvider.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.common.HostLoadHandler;
import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.actions.ITerminalActionEditor;
import com.ibm.etools.terminal.actions.TerminalDialogLoadAction;
import com.ibm.etools.terminal.actions.TerminalDialogPlayMenuAction;
import com.ibm.etools.terminal.actions.TerminalFlowLoadAction;
import com.ibm.etools.terminal.actions.TerminalFlowPlayAction;
import com.ibm.etools.terminal.actions.TerminalRecognitionAction;
import com.ibm.etools.terminal.beans.KeyPad;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.etools.terminal.beans.TextOIA;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseEvent;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;
import com.ibm.etools.terminal.common.IScreenViewPageContainer;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalConnectionPropertyHandler;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.UUID;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;

import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * The editor is its own listener in several roles: paint events on the terminal and its composite
 * refit the font, PS events watch for screen size changes, and the selection listener toggles the
 * keypad. The mouse handlers only trace.
 */
public class TerminalEditor extends EditorPart implements
		IScreenViewPageContainer, IEditorPart, SelectionListener,
		ITerminalActionEditor, IPropertyChangeListener, PaintListener,
		PSListener, MouseListener, ScreenSWTMouseListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
			+ "5724-D15 5724-D34 5724-F97 AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. 2002, 2005 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Static, so it applies to every editor at once. When true, createToolBar lets the GUI
	 * provider build its toolbar into a two-column row. When false, the row gets a six-column grid
	 * and only the status box.
	 */
	protected static boolean useInternalEditorToolbar = true;

	public static final int DIALOG_MODE = 0;

	public static final int FLOW_MODE = 1;

	/**
	 * Indexed by mode in trace text, so the order must match DIALOG_MODE (0) and FLOW_MODE (1).
	 */
	public static final String[] MODE_STRING = { "DIALOG", "FLOW" };

	/**
	 * Built in setInput from the project defaults merged with the connection file. It stays null
	 * until a file input has been set, and createPartControl depends on it.
	 */
	private TerminalConnectionPropertyHandler propertyHandler;

	/**
	 * Created in setInput. The model holds the connection properties and the save flag, and it
	 * receives the terminal widget in createPartControl.
	 */
	protected TerminalModel terminalModel;
	protected TerminalControllerIntf terminalController;
	/**
	 * Rebuilt by updateScreenView as a snapshot of the current presentation space.
	 */
	protected xmlScreen terminalScreen;

	/**
	 * Cursor position captured by updateScreenView.
	 */
	private int cursorPos;

	protected IProject project;

	protected IFile file;

	protected Composite parentComposite;
	protected Composite bottomComposite;
	protected ToolBar toolbar;

	/**
	 * Bordered box that holds the two StatusLabels. Its tooltip mirrors their combined text.
	 */
	protected Composite statusComposite;
	/**
	 * Arrow button pinned along the bottom edge. Selecting it switches between showButtons and
	 * hideButtons.
	 */
	protected Button openKeypadButton;

	/**
	 * Drawer attached to the right of the terminal area. It is created hidden.
	 */
	protected DialogChooserDrawer multiDialogChooser;

	Terminal terminal;

	protected TextOIA textOIA;

	protected KeyPad keypad;

	/**
	 * Blue-filled composite placed below the terminal inside terminalComposite.
	 */
	protected Composite openArea;

	protected int mode = DIALOG_MODE;

	protected boolean isDisposed = false;

	/**
	 * Last state passed to setMacroState, one of the MACRO_ or LOOP_ constants. refreshToolbar
	 * replays it, and it starts as MACRO_DISABLED_STATE.
	 */
	protected int state = MACRO_DISABLED_STATE;

	/**
	 * One ButtonStates instance reused by every setMacroState runnable. Each known state rewrites
	 * its fields before it is passed to the GUI provider.
	 */
	ButtonStates bs = new ButtonStates();

	/**
	 * Tracks whether the keypad and OIA are shown, so the arrow button can toggle between them.
	 */
	boolean buttonsVisible = false;

	/**
	 * Receivers of fireSendKey, with an initial capacity of 2.
	 */
	private ListenerList sendKeyListeners = new ListenerList(2);

	private int enterButtonIndex;

	private ToolItem itemMacroPull;

	private TerminalRecognitionAction recoMenuAction;

	private NeoToolbarGuiProvider guiProvider = null;

	private TerminalDecorator decorator;

	/**
	 * Returned as is by getMenuContributions.
	 */
	private Vector actions = new Vector();

	private Image startImg;

	private Image stopImg;

	private Image playImg;

	private Image pauseImg;

	private Image newImg;
	/**
	 * The recognition status line sits above the macro status line in statusComposite, and
	 * StatusLabel combines both into one tooltip.
	 */
	private Label recoScreenText;
	private Label macroText;

	/**
	 * Label subclass whose setText also rebuilds the tooltip of both status lines and of
	 * statusComposite, so hovering over any of them shows the full status text.
	 */
	static protected class StatusLabel extends Label {
		private final TerminalEditor editor;

		public StatusLabel(TerminalEditor editor, Composite parent, int style) {
			super(parent, style);
			this.editor = editor;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.widgets.Control#checkSubclass()
		 */
		protected void checkSubclass() {
		}

		/**
		 * The tooltip is recoScreenText, a newline, then macroText, for example "Comparing
		 * screens...\n No screen operations file". It is built after super.setText, so it includes
		 * the new text. The null checks matter because createToolBar sets recoScreenText's text
		 * before macroText has been created.
		 */
		public void setText(String string) {
			super.setText(string);

			// Failures are printed and swallowed, so a tooltip problem never undoes the label text
			// already set.
			try {
				String tooltip = new String("");
				if (editor.recoScreenText != null) {
					tooltip = tooltip + editor.recoScreenText.getText();
				}

				if (editor.macroText != null) {
					tooltip = tooltip + "\n" + editor.macroText.getText();
				}

				if (editor.recoScreenText != null) {
					editor.recoScreenText.setToolTipText(tooltip);
				}
				if (editor.macroText != null) {
					editor.macroText.setToolTipText(tooltip);
				}

				if (editor.statusComposite != null) {
					editor.statusComposite.setToolTipText(tooltip);
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Popup menu from createEditorActionMenu. Each rebuild disposes the previous menu, and dispose
	 * releases the last one.
	 */
	private Menu menu = null;

	/**
	 * Together with rows, this holds the last presentation space size seen by PSEvent. Both start
	 * at 0, so the first event with a real size counts as a change.
	 */
	private int columns;

	private int rows;

	/**
	 * Registered in init as a workspace resource change listener and removed in dispose.
	 * setProject also passes the project to it.
	 */
	protected TerminalEditorProvider provider;

	public static final int TERMEDITOR_OPEN = 1;

	public static final int TERMEDITOR_CLOSED = 2;

	public static final int TERMEDITOR_GOTFOCUS = 3;

	/**
	 * Optional. While it is unset, getAdapter answers null for every type. Once set, it receives
	 * the file input and each mode change.
	 */
	private TerminalAdapterProvider adapterProvider = null;

	protected Composite terminalComposite;

	protected ScrolledComposite sc;

	/**
	 * Stored even when the model is not updated. In setMacroState it gates the record and load
	 * buttons.
	 */
	private boolean autoCaptureScreens;

	private boolean silentCaptureScreens;

	private boolean silentVariableMapping;

	/**
	 * Guarded by asyncExecLock. notifyAsyncExecComplete sets it once, and after that
	 * waitForAsyncExec returns at once.
	 */
	private boolean asyncExecComplete = false;

	private Object asyncExecLock = new Object();

	/* BEGIN SCREEN RECOGNITION/RECORDING STATES */

	public final static int RECO_DISCONNECTED_STATE = 0;

	public final static int RECO_SCREEN_COMPARE_STATE = 1;

	public final static int RECO_PLAYING_MACRO_STATE = 2;

	public final static int RECO_SCREEN_NOT_RECOGNIZED_STATE = 3;

	public final static int RECO_SCREEN_RECOGNIZED_STATE = 4;

	/**
	 * Indexed by the RECO_ constants in setRecoState's trace, so their order must match the values
	 * 0 to 4.
	 */
	public static final String[] RECOSTATES = { "DISCONNECTED", "COMPARING",
			"PLAYING", "UNRECOGNIZED", "RECOGNIZED" };

	/**
	 * Shown in recoScreenText by setRecoState for the non-recognized states. The disconnected text
	 * is also the label's first text in createToolBar.
	 */
	public static final String RECO_DISCONNECTED_STR = "The session is disconnected.";

	public static final String RECO_SCREEN_COMPARE_STR = "Comparing screens...";

	public static final String RECO_PLAYING_MACRO_STR = "Playing macro...";

	public static final String RECO_SCREEN_NOT_RECOGNIZED_STR = "The screen is unrecognized.";

	/* END SCREEN RECOGNITION/RECORDING STATES */

	public final static int MACRO_PLAYING_STATE = 0;

	/**
	 * The MACRO_ and LOOP_ values 0 to 7 select the cases in setMacroState and macroStateToString.
	 * DISABLED is the editor's starting state.
	 */
	public final static int MACRO_DISABLED_STATE = 1;

	public final static int MACRO_NOMACRO_STATE = 2;

	public final static int MACRO_LOADED_STATE = 3;

	public final static int MACRO_RECORDING_STATE = 4;

	public final static int LOOP_RECORDING_STATE = 5;

	public final static int LOOPING_STATE = 6;

	public final static int LOOP_RECORDING_END_SCREEN_STATE = 7;

	public static final String MACRO_RECORDTOGGLE_TTSTR = "Start Recording";

	public static final String MACRO_STARTRECORD_TTSTR = "Start Recording";

	public static final String MACRO_STOPRECORD_TTSTR = "Stop Recording";

	/**
	 * The text prefixes below are joined with the dialog name in setMacroState to form the macro
	 * status line.
	 */
	public static final String MACRO_PLAYING_STR = "Playing screen operations file: ";

	public static final String MACRO_DISABLED_STR = "Recording screen operations is disabled";

	public static final String MACRO_DISABLED_WMACRO_STR = "Recording screen operations is disabled for: ";

	public static final String MACRO_NOMACRO_STR = " No screen operations file";

	public static final String MACRO_NEWMACRORECORDING_STR = "Recording screen operations file: ";

	public static final String MACRO_FLOWMACRORECORDING_STR = "Recording a flow using screen operations file: ";

	/**
	 * Uses a fresh TerminalEditorProvider.
	 */
	public TerminalEditor() {
		this(new TerminalEditorProvider());
	}

	public TerminalEditor(TerminalEditorProvider prvdr) {
		super();
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "<init>"); //$NON-NLS-1$ //$NON-NLS-2$
		this.provider = prvdr;
		if (Ras.debug)
			Ras.exit(769, "TerminalEditor", "<init>"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setAdapter(TerminalAdapterProvider prvdr) {
		adapterProvider = prvdr;
	}

	/**
	 * Every adapter lookup goes to adapterProvider, and the EditorPart default is never consulted.
	 */
	public Object getAdapter(Class adapter) {
		if (adapterProvider != null) {
			return adapterProvider.getAdapter(adapter);
		}
		return null;
	}

	public TerminalAdapterProvider getAdapterProvider() {
		return adapterProvider;
	}

	/**
	 * setInput here builds the model and controller, and the provider starts receiving workspace
	 * changes until dispose removes it.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		this.setSite(site);
		this.setInput(input);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(provider);
	}

	public TerminalDecorator getTerminalDecorator() {
		return decorator;
	}

	/**
	 * Only file inputs are processed. The host connection is loaded from the file's OS path and
	 * merged over the project's properties, then the model is built from them and the controller
	 * from this editor. The title is the file name without its last extension, so "host.conn"
	 * gives "host".
	 */
	public void setInput(IEditorInput input) {
		super.setInput(input);
		if (input instanceof IFileEditorInput) {
			try {
				IFileEditorInput fileInput = (IFileEditorInput) input;
				IFile file = fileInput.getFile();

				this.file = file;
				this.setProject(file.getProject());

				propertyHandler = new TerminalConnectionPropertyHandler(this.project);
				propertyHandler.initialize();
				String osFile = file.getLocation().toOSString();
				HostConnection hc = HostLoadHandler.loadHostConnectionFromFile(osFile);
				propertyHandler.merge(hc, getProject());

				terminalModel = new TerminalModel(provider, propertyHandler
						.getProperties());
				terminalController = new TerminalController(this);

				// Created here if absent so the model can register it as a connect listener before
				// createPartControl runs.
				if (guiProvider == null) {
					guiProvider = new NeoToolbarGuiProvider();
				}
				terminalModel.addTerminalConnectListener(guiProvider);
				String name = file.getName();
				int lastperiod = name.lastIndexOf(".");
				setTitle(name.substring(0, lastperiod));
			} catch (Exception ex) {
				ex.printStackTrace();
				TerminalPlugin.getLogger().write(this, "setInput", 4, ex);
				TerminalPlugin.errorInternalDialog(null);
			}
			// Placed outside the try block, so the adapter still receives the input after a
			// failure.
			if (adapterProvider != null) {
				adapterProvider.setInput(input);
			}
		}
	}

	/**
	 * Acts only once the terminal widget exists. It rebuilds the handler from the project and the
	 * given connection and passes the properties to the model. It then fills a missing font name
	 * or style from the plug-in's terminal font, taking the first FontData entry, and applies the
	 * result to the terminal, printing any rejection.
	 */
	public void updateTerminalProperties(HostConnection hc) {
		if (terminal != null) {
			propertyHandler = new TerminalConnectionPropertyHandler(this.project);
			propertyHandler.initialize();
			propertyHandler.merge(hc, getProject());
			Properties props = propertyHandler.getProperties();
			terminalModel.setProperties(props);
			FontData[] fontdata = TerminalPlugin.getPlugin().getTerminalFont()
					.getFontData();
			if (props.getProperty("fontStyle") == null) {
				props.setProperty("fontStyle", String.valueOf(fontdata[0]
						.getStyle()));
			}
			if (props.getProperty("fontName") == null) {
				props.setProperty("fontName", fontdata[0].getName());
			}
			try {
				terminal.setProperties(props);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a one-column grid with the toolbar row above bottomComposite. bottomComposite's
	 * FormLayout holds the terminal area, the keypad arrow button pinned to the bottom edge, the
	 * dialog chooser drawer on the right, and the hidden OIA line and keypad. It needs
	 * propertyHandler and terminalModel from setInput.
	 */
	public void createPartControl(Composite parent) {
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.terminal.common.TerminalPlugin.term0001"); //$NON-NLS-1$

		this.parentComposite = parent;
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 1;
		parent.setLayout(layout);
		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		if (guiProvider == null) {
			guiProvider = new NeoToolbarGuiProvider();
		}

		createToolBar(parent);

		bottomComposite = new Composite(parent, SWT.NONE);
		bottomComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		FormLayout fl = new FormLayout();
		fl.marginHeight = 0;
		fl.marginWidth = 0;
		bottomComposite.setLayout(fl);

		// The terminal area is anchored top-left. Its bottom is attached to the arrow button and,
		// later, its right side to the chooser drawer.
		FormData fd = new FormData();
		fd.top = new FormAttachment(0, 0);
		fd.left = new FormAttachment(0, 0);

		terminalComposite = new Composite(bottomComposite, SWT.NONE);
		terminalComposite.setLayoutData(fd);

		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;

		terminalComposite.setLayout(gl);

		terminalComposite.addPaintListener(this);

		// Create open button for the keypad
		Button oKeypad = new Button(bottomComposite, SWT.ARROW | SWT.UP);
		FormData fdd = new FormData();
		fdd.left = new FormAttachment(0, 0);
		fdd.right = new FormAttachment(100, 0);
		fdd.bottom = new FormAttachment(100, 0);

		// the terminal area ends where the keypad button begins
		fd.bottom = new FormAttachment(oKeypad, 0);

		openKeypadButton = oKeypad;
		oKeypad.setLayoutData(fdd);

		oKeypad.addSelectionListener(this);

		// Font name and style fall back to the plug-in's terminal font, using its first FontData
		// entry, when the connection does not set them.
		Properties props = propertyHandler.getProperties();

		FontData[] fontdata = TerminalPlugin.getPlugin().getTerminalFont()
				.getFontData();
		if (props.getProperty("fontStyle") == null) {
			props.setProperty("fontStyle", String.valueOf(fontdata[0]
					.getStyle()));
		}
		if (props.getProperty("fontName") == null) {
			props.setProperty("fontName", fontdata[0].getName());
		}
		// If the terminal rejects a property, a red label naming it is shown where the terminal
		// would be and construction stops. The model, decorator, drawer, OIA and keypad are then
		// never created.
		try {
			terminal = new NeoTerminal(terminalComposite, props);
			terminal.setLayoutData(new GridData(GridData.FILL_BOTH));
			terminal.addPSListener(this);
		} catch (PropertyVetoException e) {
			TerminalPlugin.getLogger().write(this, "setProperties", 4, e);
			TerminalPlugin.errorInternalDialog(null, TerminalMessages.getMessage("PropertiesTitle"),TerminalMessages.getMessage("InvalidPropertyValue"));

			String badPropName = e.getPropertyChangeEvent().getPropertyName();

			Label badPropMsg = new Label(terminalComposite, SWT.NONE);
			badPropMsg.setForeground(getSite().getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
			badPropMsg.setText("Bad Property: " + badPropName + "\nSet this property to a valid value and relaunch the editor.");

			return;
		}

		// The model gets the terminal widget and becomes one of its SendKeyListeners.
		terminalModel.setTerminal(terminal);
		terminal.addSendKeyListener(terminalModel);

		terminalComposite.addMouseListener(this);
		terminal.addScreenSWTMouseListener(this);
		// A paint on the terminal or its composite calls maximizeTerminalInWindow.
		terminal.addPaintListener(this);

		decorator = new TerminalDecorator((NeoTerminal) terminal, this);

		openArea = new Composite(terminalComposite, SWT.NULL);

		openArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		openArea.setBackground(new Color(parent.getDisplay(), 0, 0, 204));

		// sessionType and codePage fall back to fixed defaults when missing. The OIA line and the
		// keypad both use the values chosen here.
		String session = props.getProperty("sessionType");
		if (session == null) {
			session = "1";
		}

		String codepage = props.getProperty("codePage");
		if (codepage == null) {
			codepage = "037";
		}

		// Built after the terminal area's FormData exists so that data can attach its right edge
		// to the drawer.
		multiDialogChooser = new DialogChooserDrawer(bottomComposite, terminalComposite, this,
				SWT.RIGHT);
		fd.right = new FormAttachment(multiDialogChooser, 0);
		multiDialogChooser.setVisible(false);

		// The OIA starts hidden with an empty FormData, and showButtons gives it a real position
		// later.
		textOIA = TextOIA.createInstance(bottomComposite, session, codepage, "", SWT.SINGLE);

		fd = new FormData();

		textOIA.setLayoutData(fd);

		textOIA.setVisible(false);

		terminal.addOIAListener(textOIA);

		terminal.addPSListener(textOIA);

		// Create a Properties object for keypad creation
		Properties kbProps = new Properties();
		kbProps.put("codePage", codepage);
		kbProps.put("sessionType", session);
		try {
			keypad = new KeyPad(bottomComposite, kbProps);
			fd = new FormData();
			keypad.setLayoutData(fd);
		} catch (Exception e) {
			TerminalPlugin.getLogger().write(this, "setProperties", 4, e);
			TerminalPlugin.errorInternalDialog(null, TerminalMessages.getMessage("PropertiesTitle"),TerminalMessages.getMessage("InvalidPropertyValue"));
		}

		// Keypad keys go to the terminal. The keypad stays hidden until the arrow button is
		// pressed, and the toolbar starts in its disconnected state.
		keypad.setBounds(0, 0, 700, 900);
		keypad.addSendKeyListener(terminal);
		keypad.setVisible(false);
		this.setConnectState(false);
	}

	/**
	 * Stretches the terminal to terminalComposite's client area and picks a matching font size.
	 * The bounds comparison skips the work when nothing has changed, which matters because this
	 * runs on every paint.
	 */
	private void maximizeTerminalInWindow() {
		if (terminal != null) {
			try {
				Rectangle clientRect = terminalComposite.getClientArea();
				Rectangle rect = terminal.getBounds();
				Rectangle win = new Rectangle(0, 0, clientRect.width,
						clientRect.height);

				if (!rect.equals(win)) {
					terminal.setBounds(win);
					try {
						terminal.setFontSize(convertSizeToFont(
								clientRect.width, clientRect.height));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} catch (Exception e) {
				System.out.println("Found you!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the smaller of a size derived from the rows and one derived from the width. The row
	 * size is the pixels per row divided by 1.8, at least 1. For example, with 24 rows at 480 px,
	 * 20/1.8 gives 11, and a width of 600 falls in the 570 step for 8, so the result is 8.
	 */
	private int convertSizeToFont(int width, int height) {
		terminal.getColumns();

		// height stuff first
		int trows = terminal.getRows();
		// The division is done in integers before the cast, so 490/24 gives 20, not 20.4.
		float textpix = (float) (height / trows);

		int rowfont;
		rowfont = (int) (textpix / 1.8);
		if (rowfont < 1)
			rowfont = 1;

		int colfont = 0;

		// The width steps are coarse: any width from 720 up gives 12, and anything under 170 gives
		// 1.
		if (width >= 720) {
			colfont = 12;
		} else if (width >= 650) {
			colfont = 10;
		} else if (width >= 570) {
			colfont = 8;
		} else if (width >= 410) {
			colfont = 6;
		} else if (width >= 330) {
			colfont = 5;
		} else if (width >= 250) {
			colfont = 4;
		} else if (width >= 170) {
			colfont = 3;
		} else {
			colfont = 1;
		}

		if (rowfont < colfont) {
			return rowfont;
		} else
			return colfont;
	}

	public void paintControl(PaintEvent e) {
		maximizeTerminalInWindow();
	}

	/**
	 * Always creates statusComposite with its two StatusLabels. The toolbar itself is built only
	 * in internal-toolbar mode. The initial texts are the disconnected message and an empty macro
	 * line.
	 */
	protected void createToolBar(Composite parent) {

		Composite tb = new Composite(parent, SWT.NONE);

		if (useInternalEditorToolbar) {
			guiProvider.createToolBar(tb, this);
			tb.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			tb.setLayout(gl);
		} else {
			tb.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout gl = new GridLayout();
			gl.numColumns = 6;
			gl.horizontalSpacing = 9;
			tb.setLayout(gl);
		}

		Label macMsg = null;

		statusComposite = new Composite(tb, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		statusComposite.setLayoutData(gridData);

		FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		statusComposite.setLayout(layout);
		recoScreenText = new StatusLabel(this, statusComposite, SWT.LEFT);
		recoScreenText.setText(RECO_DISCONNECTED_STR);
		macroText = new StatusLabel(this, statusComposite, SWT.LEFT);
		macroText.setText("");
	}

	private Combo createCombo(Composite parent, String str) {
		final Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setText(str);
		return combo;
	}

	/**
	 * Bordered text field, preset with str, that fills its grid row horizontally.
	 */
	private Text createText(Composite parent, String str) {

		GridData textData = new GridData(GridData.FILL_HORIZONTAL);

		Text text = new Text(parent, SWT.BORDER);
		text.setText(str);
		text.setLayoutData(textData);
		return text;
	}

	/**
	 * Unhooks the workspace listener first, then the menu, the OIA and keypad listeners, the
	 * controller and the drawer. Errors are printed so that super.dispose and isDisposed are still
	 * reached, and setMacroState runnables still queued later check that flag before touching
	 * labels.
	 */
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(provider);
		try {
			if (menu != null) {
				menu.dispose();
			}
			if (terminal != null) {
				if (this.textOIA != null) {
					terminal.removeOIAListener(this.textOIA);
					terminal.removePSListener(this.textOIA);
				}
				if (keypad != null) {
					keypad.removeSendKeyListener(terminal);
				}
			}
			if (terminalController != null) {
				terminalController.dispose();
			}
			if (multiDialogChooser != null) {
				multiDialogChooser.dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.dispose();

		this.isDisposed = true;

	}

	/**
	 * Writes the model's properties in Properties text format, with the project name as the header
	 * comment, over the file's contents (force, keep history). It then clears the save flag.
	 * getBytes uses the platform default charset.
	 */
	public void doSave(IProgressMonitor monitor) {
		String projName = project.getName();
		File written = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Properties props = null;

		props = terminalModel.getProperties();

		out = new ByteArrayOutputStream();
		try {
			props.store(out, projName);
		} catch (Exception e) {
			TerminalPlugin.getLogger().write(this, "doSave", 4, e);
			TerminalPlugin.errorInternalDialog(null);
		}
		String propString = new String(out.toString());

		try {
			file.setContents(new ByteArrayInputStream(propString.getBytes()), true, true, monitor);
			// setSave(false) fires PROP_TITLE rather than PROP_DIRTY.
			this.setSave(false);
		} catch (CoreException e) {
			TerminalPlugin.getLogger().write(this, "doSave", 4, e);
			TerminalPlugin.errorInternalDialog(null);
		}
	}

	public void doSaveAs() {

	}

	/**
	 * Overridden so that classes in this package can call it, since a protected member is visible
	 * throughout its declaring class's package.
	 */
	protected void firePropertyChange(int property) {
		super.firePropertyChange(property);
	}

	public void setProject(IProject prj) {
		project = prj;
		provider.setProject(prj);
	}

	public IProject getProject() {
		return project;
	}

	public DialogChooserDrawer getDialogChooser() {
		return multiDialogChooser;
	}

	public TerminalModel getTerminalModel() {
		return terminalModel;
	}

	public TerminalControllerIntf getTerminalController() {
		return terminalController;
	}

	public void gotoMarker(IMarker marker) {

	}

	/**
	 * The dirty state lives in the model and is set through setSave.
	 */
	public boolean isDirty() {

		return isSaveNeeded();
	}

	public boolean isPersistable() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isSaveNeeded() {
		return terminalModel.isSaveNeeded();
	}

	/**
	 * The GUI provider is always told first. The terminal takes keyboard focus only while the
	 * session is connected.
	 */
	public void setFocus() {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "setFocus"); //$NON-NLS-1$ //$NON-NLS-2$
		if (guiProvider != null) {
			guiProvider.setFocus();
		}
		if (terminalModel.isConnected()) {
			terminalModel.getTerminal().requestFocus();
		}
	}

	/**
	 * A non-empty name also refreshes the play menu action.
	 */
	public void setMacroText(String macName) {
		macroText.setText(macName);
		if (!macName.equals(""))
			guiProvider.getPlayMenuAction().refresh();
	}

	public String getMacroText() {
		return macroText.getText();
	}

	/**
	 * true fires PROP_DIRTY so the workbench marks the editor. false fires PROP_TITLE.
	 */
	public void setSave(boolean save) {
		terminalModel.setSaveNeeded(save);
		if (save) {

			firePropertyChange(IEditorPart.PROP_DIRTY);
		} else {
			firePropertyChange(IEditorPart.PROP_TITLE);
		}
	}

	/**
	 * The flag is stored and the toolbar refreshed at once. The model is told only when the
	 * controller reports state 2, but setMacroState reads the stored flag either way.
	 */
	public void setAutoCaptureScreens(boolean captureScreens) {
		autoCaptureScreens = captureScreens;
		refreshToolbar();
		if (terminalController.getState() == 2
				&& terminalModel != null) {
			terminalModel.setAutoCaptureScreens(captureScreens);
		}
	}

	public boolean getAutoCaptureScreens() {
		return autoCaptureScreens;
	}

	/**
	 * Same gating as setAutoCaptureScreens, without a toolbar refresh.
	 */
	public void setSilentCaptureScreens(boolean captureScreens) {
		this.silentCaptureScreens = captureScreens;
		if (terminalController.getState() == 2
				&& terminalModel != null) {
			terminalModel.setSilentCaptureScreens(captureScreens);
		}
	}

	public boolean getSilentCaptureScreens() {
		return this.silentCaptureScreens;
	}

	public void setTerminalModel(TerminalModel terminalModel) {
		this.terminalModel = terminalModel;
	}

	/**
	 * Orders the table's values by comparing each key, ignoring case, against the names of the
	 * IFile values already placed, insertion-sort style, so the values must be IFiles. For
	 * example, keys "b.mac" and "A.mac" that map to files of the same names give [A.mac, b.mac]. A
	 * null or empty table gives an empty vector.
	 */
	public Vector sortMacros(Hashtable macros) {

		Vector tempVec = new Vector();
		String currentString;
		int i;

		if (macros == null || macros.isEmpty()) {
			return tempVec;
		}

		else {
			Enumeration keys = macros.keys();

			while (keys.hasMoreElements()) {

				currentString = (String) keys.nextElement();
				// find the sorted insertion point by file name
				for (i = 0; i < tempVec.size()
						&& currentString
								.compareToIgnoreCase(((IFile) tempVec
										.elementAt(i)).getName()) > 0; i++)
					;
				tempVec.insertElementAt(macros.get(currentString), i);
			}
			return tempVec;
		}
	}

	public void setSaveStatus(boolean isSave) {
		guiProvider.setSaveStatus(isSave);
	}

	public int getMode() {
		return this.mode;
	}

	/**
	 * Switches between dialog and flow only if there is no builder state, the builder state is
	 * clean, or the user agrees to discard the unsaved recording. It then tells the controller,
	 * the adapter and the toolbar, in that order. It returns the mode in force afterwards, which
	 * is unchanged on cancel.
	 */
	public int toggleEditorMode() {

		if (getTerminalController().getBuilderState() == null
				|| !getTerminalController().getBuilderState().isDirty()
				|| confirmToggleMode()) {

			mode = (mode == FLOW_MODE) ? DIALOG_MODE : FLOW_MODE;
			if (Ras.debug)
				Ras.entry(769, "TerminalEditor", "toggleEditorMode", "Switched to "
						+ MODE_STRING[mode] + " mode"); //$NON-NLS-1$
			terminalController.toggleEditorMode();
			adapterProvider.setMode(this.mode);
			guiProvider.reContribute();
		}

		return mode;
	}

	/**
	 * Asks on the active shell of the default display, and returns true on OK.
	 */
	private boolean confirmToggleMode() {
		Shell window = Display.getDefault().getActiveShell();
		return MessageDialog
				.openConfirm(
						window,
						"Change Host Terminal Mode",
						"The recording has not been saved.  Changing the host terminal mode will discard unsaved recordings.  Continue?");
	}

	/**
	 * Returns at once if the flag is already set. Otherwise it waits in a loop, so spurious
	 * wakeups and interrupts, which are only printed, do not end the wait early.
	 */
	void waitForAsyncExec() {

		synchronized (asyncExecLock) {
			if (asyncExecComplete) {
				if (Ras.debug)
					Ras.trace(769, "TerminalEditor", "waitForAsyncExec",
							"asyncExec was completed");
				return;
			}
			if (Ras.debug)
				Ras.trace(769, "TerminalEditor", "waitForAsyncExec",
						"Entering loop for asyncExecComplete");
			while (!asyncExecComplete) {
				try {
					asyncExecLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (Ras.debug)
				Ras.trace(769, "TerminalEditor", "waitForAsyncExec",
						"asyncExec was completed");
		}
	}

	/**
	 * The flag is set under the lock before notify, so the woken waiter sees true and leaves its
	 * loop, and later callers of waitForAsyncExec return without waiting.
	 */
	void notifyAsyncExecComplete() {

		synchronized (asyncExecLock) {
			if (Ras.debug)
				Ras.entry(769, "TerminalEditor", "notifyAsyncExecComplete");
			asyncExecComplete = true;
			asyncExecLock.notify();
		}
	}

	/**
	 * Ignored until the GUI provider exists.
	 */
	public void setConnectState(boolean isConnected) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "setConnectState", //$NON-NLS-1$ //$NON-NLS-2$
					"setConnectState(connected=" + isConnected + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		if (this.guiProvider != null) {
			guiProvider.setConnectState(isConnected);
		}
	}

	public void setScreenCaptureState(boolean terminal) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "setScreenCaptureState", //$NON-NLS-1$ //$NON-NLS-2$
					"terminal=" + terminal); //$NON-NLS-1$ 
		guiProvider.setScreenCaptureState(terminal);
	}

	/**
	 * May be called from any thread, since all widget work is posted with asyncExec to the editor
	 * shell's display. The assign action is enabled only for the recognized state. Other states
	 * map to a fixed message, with "UNKNOWN STATE" for values outside 0 to 3. The recognized state
	 * shows the screen name only when refreshNeeded is set, otherwise the old text stays.
	 * numScreens and screenNames are only traced.
	 */
	public void setRecoState(final int recostate, final boolean refreshNeeded,
			final int numScreens, final String selectedScreenName,
			final String[] screenNames) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "setRecoState", RECOSTATES[recostate] + ",refreshNeeded=" + refreshNeeded + ",numScreens=" + numScreens + ",selectedScreenName=" + selectedScreenName + ",screenNames=" + screenNames + ")"); //$NON-NLS-1$

		Display disp = this.getEditorSite().getShell().getDisplay();

		if (disp != null) {
			disp.asyncExec(new Runnable() {
				public void run() {
					try {
						guiProvider.setAssignBMSState(recostate == RECO_SCREEN_RECOGNIZED_STATE);
						if (recostate != RECO_SCREEN_RECOGNIZED_STATE) {
							String secondaryStr = "UNKNOWN STATE";
							switch (recostate) {
							case RECO_DISCONNECTED_STATE:
								secondaryStr = RECO_DISCONNECTED_STR;
								break;
							case RECO_SCREEN_COMPARE_STATE:
								secondaryStr = RECO_SCREEN_COMPARE_STR;
								break;
							case RECO_PLAYING_MACRO_STATE:
								secondaryStr = RECO_PLAYING_MACRO_STR;
								break;
							case RECO_SCREEN_NOT_RECOGNIZED_STATE:
								secondaryStr = RECO_SCREEN_NOT_RECOGNIZED_STR;
								break;
							default:
								break;
							}
							recoScreenText.setText(secondaryStr);
						} else {
							if (refreshNeeded) {
								recoScreenText
										.setText("Recognized screen description \""
												+ selectedScreenName + "\"");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Gives trace names for the MACRO_ and LOOP_ constants. Any other value yields "UNKNOWN(n)",
	 * for example "UNKNOWN(9)".
	 */
	public static String macroStateToString(int state) {
		String ret;
		switch (state) {
		case MACRO_PLAYING_STATE:
			ret = "MACRO_PLAYING";
			break;
		case MACRO_DISABLED_STATE:
			ret = "MACRO_DISABLED";
			break;
		case MACRO_NOMACRO_STATE:
			ret = "MACRO_NOMACRO";
			break;
		case MACRO_LOADED_STATE:
			ret = "MACRO_LOADED";
			break;
		case MACRO_RECORDING_STATE:
			ret = "MACRO_RECORDING";
			break;
		case LOOP_RECORDING_STATE:
			ret = "LOOP_RECORDING";
			break;
		case LOOPING_STATE:
			ret = "LOOPING";
			break;
		case LOOP_RECORDING_END_SCREEN_STATE:
			ret = "LOOP_RECORDING_END_SCREEN";
			break;
		default:
			ret = "UNKNOWN(" + state + ")";
		}
		return ret;
	}

	public int getState() {
		return state;
	}

	/**
	 * The state is stored before returning so getState and refreshToolbar see it at once. The
	 * button states are then computed later on the UI thread. For example, LOADED with dirty and
	 * playable both true enables save and play and shows "Working screen operations file: " plus
	 * the name.
	 */
	public void setMacroState(final int state, final String dialogName,
			final boolean dirty, final boolean playable) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "setMacroState", //$NON-NLS-1$ //$NON-NLS-2$
					macroStateToString(state) + ",macroName=" + dialogName + //$NON-NLS-1$
							",isDirty=" + dirty + ",isPlayable=" + playable + ")"); //$NON-NLS-1$ 
		this.state = state;

		Display disp = this.getEditorSite().getShell().getDisplay();
		if (disp != null) {
			disp.asyncExec(new Runnable() {
				public void run() {
					try {
						// Whether flow and dialog files exist on the provider decides whether the
						// two load menus can be enabled.
						boolean sequenceFilesExist = !getTerminalModel()
								.getProvider().getSeqFlowFiles().isEmpty();
						boolean dialogFilesExist = !getTerminalModel()
								.getProvider().getMacroFiles().isEmpty();

						if (Ras.debug)
							Ras.trace(
									769,
									"TerminalEditor",
									"setMacroState",
									"dialogsExist=" + dialogFilesExist
											+ ", flowsExist="
											+ sequenceFilesExist
											+ ", autoCaptureScreens="
											+ autoCaptureScreens
											+ ", terminalController.getState()="
											+ TerminalController
													.stateToString(terminalController
															.getRecoState()));
						switch (state) {
						// While playing, every action except the status text is disabled, and the
						// loop button shows "Begin loop" without being enabled.
						case MACRO_PLAYING_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/recordflow.gif"
									: "icons/startrecordscrop.gif";
							bs.ttStr = MACRO_STARTRECORD_TTSTR;
							bs.flowLoadable = bs.dialogLoadable = false;
							bs.macroStartStop = false;
							bs.macroSave = false;
							bs.macroPlay = false;
							bs.enableMacroText = false;
							bs.macroNameStr = MACRO_PLAYING_STR + dialogName;
							bs.macroPrompt = false;
							bs.macroExtract = false;
							bs.enableToggle = false;
							bs.flowPlayable = false;

							bs.loopImgStr = "icons/macRec16.gif";
							bs.enableLoop = false;
							bs.loopStr = "Begin loop";
							break;
						case MACRO_DISABLED_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/recordflow.gif"
									: "icons/startrecordscrop.gif";
							bs.ttStr = MACRO_STARTRECORD_TTSTR;
							// When disabled, loading and recording need auto capture and a
							// controller state other than 4. Flow play additionally needs flow
							// mode, a builder state and no unsaved changes.
							bs.dialogLoadable = dialogFilesExist
									&& autoCaptureScreens
									&& terminalController.getState() != 4;
							bs.flowLoadable = sequenceFilesExist
									&& autoCaptureScreens
									&& terminalController.getState() != 4;
							bs.macroStartStop = autoCaptureScreens
									&& terminalController.getState() != 4;
							bs.macroSave = dirty;
							bs.macroPlay = false;
							bs.enableMacroText = false;
							// Without a dialog name, the generic disabled text is shown.
							if (dialogName != null)
								bs.macroNameStr = MACRO_DISABLED_WMACRO_STR
										+ dialogName;
							else
								bs.macroNameStr = MACRO_DISABLED_STR;
							bs.macroPrompt = false;
							bs.macroExtract = false;
							bs.enableToggle = true;
							bs.flowPlayable = !dirty
									&& terminalController.getState() != 4
									&& mode == FLOW_MODE
									&& terminalController.getBuilderState() != null;

							bs.loopImgStr = "icons/macRec16.gif";
							bs.enableLoop = false;
							bs.loopStr = "Begin loop";
							break;
						case MACRO_NOMACRO_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/recordflow.gif"
									: "icons/startrecordscrop.gif";
							bs.ttStr = MACRO_STARTRECORD_TTSTR;
							bs.dialogLoadable = dialogFilesExist;
							bs.flowLoadable = sequenceFilesExist;
							// Recording can start when auto capture is on or when the controller's
							// reco state is 8. The load menus depend only on whether files exist.
							bs.macroStartStop = autoCaptureScreens
									|| terminalController.getRecoState() == 8;
							bs.macroSave = false;
							bs.macroPlay = false;
							bs.enableMacroText = false;
							bs.macroNameStr = MACRO_NOMACRO_STR;
							bs.macroPrompt = false;
							bs.macroExtract = false;
							bs.enableToggle = true;
							bs.flowPlayable = !dirty
									&& terminalController.getState() != 4
									&& mode == FLOW_MODE
									&& terminalController.getBuilderState() != null;

							bs.loopImgStr = "icons/macRec16.gif";
							bs.enableLoop = false;
							bs.loopStr = "Begin loop";
							break;
						case MACRO_LOADED_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/recordflow.gif"
									: "icons/startrecordscrop.gif";
							bs.ttStr = MACRO_STARTRECORD_TTSTR;
							bs.dialogLoadable = dialogFilesExist;
							bs.flowLoadable = sequenceFilesExist;
							bs.macroStartStop = autoCaptureScreens
									|| terminalController.getRecoState() == 8;
							bs.macroSave = dirty;
							bs.macroPlay = playable;
							bs.enableMacroText = false;
							bs.macroNameStr = "Working screen operations file: "
									+ dialogName;
							bs.macroPrompt = false;
							bs.macroExtract = false;
							bs.enableToggle = true;
							bs.flowPlayable = !dirty
									&& terminalController.getState() != 4
									&& mode == FLOW_MODE
									&& terminalController.getBuilderState() != null;

							bs.loopImgStr = "icons/macRec16.gif";
							bs.enableLoop = false;
							bs.loopStr = "Begin loop";
							break;
						// While recording, the record button becomes stop with the stop icon, the
						// prompt and extract actions are enabled, and the loop button offers
						// "Begin loop".
						case MACRO_RECORDING_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/stopflow.gif"
									: "icons/stoprecordscrop.gif";
							bs.ttStr = MACRO_STOPRECORD_TTSTR;
							bs.flowLoadable = bs.dialogLoadable = false;
							bs.macroStartStop = autoCaptureScreens
									|| terminalController.getRecoState() == 8;
							bs.macroSave = false;
							bs.macroPlay = playable;
							bs.enableMacroText = false;
							// Flow mode uses the flow prefix. The loop states below always use the
							// plain recording prefix.
							bs.macroNameStr = ((mode == FLOW_MODE) ? MACRO_FLOWMACRORECORDING_STR
									: MACRO_NEWMACRORECORDING_STR)
									+ dialogName;
							bs.macroPrompt = true;
							bs.macroExtract = true;
							bs.enableToggle = false;
							bs.flowPlayable = false;

							bs.loopImgStr = "icons/macStop16.gif";
							bs.enableLoop = true;
							bs.loopStr = "Begin loop";
							break;
						case LOOP_RECORDING_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/stopflow.gif"
									: "icons/stoprecordscrop.gif";
							bs.ttStr = MACRO_STOPRECORD_TTSTR;
							bs.flowLoadable = bs.dialogLoadable = false;
							bs.macroStartStop = autoCaptureScreens
									|| terminalController.getRecoState() == 8;
							bs.macroSave = false;
							bs.macroPlay = playable;
							bs.enableMacroText = false;
							bs.macroNameStr = MACRO_NEWMACRORECORDING_STR
									+ dialogName;
							bs.macroPrompt = true;
							bs.macroExtract = true;
							bs.enableToggle = false;
							bs.flowPlayable = false;

							bs.loopImgStr = "icons/macRec16.gif";
							bs.enableLoop = true;
							bs.loopStr = "End loop";
							break;
						// Looping and end-of-loop recording share these settings: record/stop,
						// prompt and extract are off while the loop button offers "Exit loop".
						case LOOP_RECORDING_END_SCREEN_STATE:
						case LOOPING_STATE:
							bs.imgStr = mode == FLOW_MODE ? "icons/stopflow.gif"
									: "icons/stoprecordscrop.gif";
							bs.ttStr = MACRO_STOPRECORD_TTSTR;
							bs.flowLoadable = bs.dialogLoadable = false;
							bs.macroStartStop = false;
							bs.macroSave = false;
							bs.macroPlay = playable;
							bs.enableMacroText = false;
							bs.macroNameStr = MACRO_NEWMACRORECORDING_STR
									+ dialogName;
							bs.macroPrompt = false;
							bs.macroExtract = false;
							bs.enableToggle = false;
							bs.flowPlayable = false;

							bs.loopImgStr = "icons/green-ball16.gif";
							bs.enableLoop = true;
							bs.loopStr = "Exit loop";
							break;
						// An unknown state leaves bs as the previous call filled it, and that is
						// still sent to the provider below.
						default:
							if (Ras.debug)
								Ras.trace(769, "TerminalEditor",
										"setMacroState", " ERROR SETTING STATE = " + state); //$NON-NLS-1$ //$NON-NLS-2$							
						}

						// The runnable can run after dispose, when the labels are gone, so the
						// flag check keeps it off disposed widgets.
						if (!isDisposed) {
							macroText.setText(bs.macroNameStr);
							if (Ras.debug)
								Ras.trace(769, "TerminalEditor",
										"setMacroState", "ButtonStates = "
												+ bs.toString()
												+ " ) for state="
												+ TerminalController
														.stateToString(terminalController
																.getState()));
							guiProvider.setMacroState(bs);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Builds terminalScreen as a snapshot. The field list is a shallow clone of the application's
	 * current screen content, wrapped in a description with one fields descriptor sized to the
	 * field count, a new UUID, and the presentation space's rows and columns. The clone keeps
	 * later list changes out of the snapshot, though the field objects are shared. The cursor
	 * position is recorded too.
	 */
	public void updateScreenView() {

		ECLPS eps = terminalModel.getTerminal().getECLSession().GetPS();

		terminalScreen = new xmlScreen();
		terminalScreen.setName("presentation space");
		xmlScreen axs = terminalModel.getXMLApp().getXMLScreen();
		terminalScreen.setContent((Vector) axs.getContent().clone());
		int numFields = terminalScreen.getContent().size();

		TerminalScreenDesc sd = new TerminalScreenDesc();

		TerminalSDFields sdfs = new TerminalSDFields();

		sdfs.SetNum(numFields);
		sd.AddDescriptor(sdfs);

		sd.SetName("presentation space");
		sd.setUUID(new UUID().toString());
		sd.setScreen(terminalScreen);
		sd.setFile(sd.getFile());

		terminalScreen.addDescriptor(sd);
		ScreenDimension dim = new ScreenDimension();
		dim.setRows(eps.GetSizeRows());
		dim.setColumns(eps.GetSizeCols());
		terminalScreen.setDimensions(dim);

		cursorPos = eps.GetCursorPos();

		if (this.guiProvider != null) {
		}
	}

	/**
	 * Reveals the keypad and OIA and reattaches all four controls as offsets from the bottom edge.
	 * For example, with a 20 px button, a 150 px keypad and a 30 px OIA: the terminal ends at
	 * -170, the keypad spans -170 to -20 leaving 230 px on the right, and the OIA spans -(170 -
	 * 60) = -110 to -20.
	 */
	public void showButtons() {
		FormData fdTerminal = new FormData();
		FormData fdBtn = new FormData();
		FormData fdKeypad = new FormData();
		FormData fdOIA = new FormData();

		keypad.setVisible(true);
		textOIA.setVisible(true);
		Point kpdim = keypad.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		Rectangle btnBounds = openKeypadButton.getBounds();
		Rectangle compBounds = bottomComposite.getClientArea();
		Point oiadim = textOIA.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);

		int height = btnBounds.height + kpdim.y;
		int width = 230;

		fdTerminal.top = new FormAttachment(0, 0);
		fdTerminal.left = new FormAttachment(0, 0);
		fdTerminal.right = new FormAttachment(multiDialogChooser, 0);
		fdTerminal.bottom = new FormAttachment(100, -height);

		terminalComposite.setLayoutData(fdTerminal);

		fdKeypad.top = new FormAttachment(100, -(btnBounds.height + kpdim.y));
		fdKeypad.left = new FormAttachment(0, 0);
		fdKeypad.right = new FormAttachment(100, - width);
		fdKeypad.bottom = new FormAttachment(100, -btnBounds.height);

		keypad.setLayoutData(fdKeypad);

		fdOIA.top = new FormAttachment(100, -(height - ((kpdim.y - oiadim.y) / 2)));
		fdOIA.left = new FormAttachment(100, -width);
		fdOIA.right = new FormAttachment(100, 0);
		fdOIA.bottom = new FormAttachment(100, -btnBounds.height);
		fdOIA.width = 230;

		textOIA.setLayoutData(fdOIA);

		fdBtn.top = new FormAttachment(100, -btnBounds.height);
		fdBtn.left = new FormAttachment(0, 0);
		fdBtn.right = new FormAttachment(100, 0);
		fdBtn.bottom = new FormAttachment(100, 0);
		openKeypadButton.setLayoutData(fdBtn);

		// shrink and restore the bounds to force a relayout
		Rectangle bounds = bottomComposite.getBounds();
		bottomComposite.setBounds(0, 0, 1, 1);
		bottomComposite.computeSize(bounds.width, bounds.height, true);
		bottomComposite.setBounds(bounds);
		bottomComposite.update();

		buttonsVisible = true;
	}

	/**
	 * Hides the keypad and OIA and gives the terminal area everything above the button. The OIA
	 * gets an empty FormData, and the keypad is parked at the top at its natural height while
	 * hidden.
	 */
	public void hideButtons() {
		FormData fdTerminal = new FormData();
		FormData fdBtn = new FormData();
		FormData fdKeypad = new FormData();
		FormData fdOIA = new FormData();

		keypad.setVisible(false);
		textOIA.setVisible(false);
		Point kpdim = keypad.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		Rectangle btnBounds = openKeypadButton.getBounds();
		Rectangle compBounds = bottomComposite.getClientArea();

		int height = btnBounds.height;

		fdTerminal.top = new FormAttachment(0, 0);
		fdTerminal.left = new FormAttachment(0, 0);
		fdTerminal.right = new FormAttachment(multiDialogChooser, 0);

		fdTerminal.bottom = new FormAttachment(100, -height);

		terminalComposite.setLayoutData(fdTerminal);

		fdKeypad.top = new FormAttachment(0, 0);
		fdKeypad.left = new FormAttachment(0, 0);
		fdKeypad.right = new FormAttachment(100, 0);
		fdKeypad.bottom = new FormAttachment(0, kpdim.y);

		keypad.setLayoutData(fdKeypad);

		textOIA.setLayoutData(fdOIA);

		fdBtn.top = new FormAttachment(100, -btnBounds.height);
		fdBtn.left = new FormAttachment(0, 0);
		fdBtn.right = new FormAttachment(100, 0);
		fdBtn.bottom = new FormAttachment(100, 0);
		openKeypadButton.setLayoutData(fdBtn);

		Rectangle bounds = bottomComposite.getBounds();
		bottomComposite.setBounds(0, 0, 1, 1);
		bottomComposite.computeSize(bounds.width, bounds.height, true);
		bottomComposite.setBounds(bounds);
		bottomComposite.update();

		buttonsVisible = false;
	}

	/**
	 * Logs the default selection event when the plug-in is debugging.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		if (TerminalPlugin.getPlugin().isDebugging()) {
			TerminalPlugin.getLogger().write(this, "widgetDefaultSelected",
					1,
					"TerminalEditor.widgetDefaultSelected: Default Selected Event=>" + e);
		}
	}

	/**
	 * Toggles the keypad when the keypad button is selected; for any other
	 * button, sends the keys held in the button's data to the SendKeyListeners.
	 */
	public void widgetSelected(SelectionEvent e) {

		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "widgetSelected", e.getSource().toString());

		if (e.getSource() == openKeypadButton) {
			if (!buttonsVisible) {

				showButtons();

			} else {

				hideButtons();

			}
		} else if (e.widget instanceof Button) {
			// The button's data must be a String of keys, or the cast fails.
			fireSendKey(e.widget, (String) ((Button) (e.widget)).getData());
		}
	}

	/**
	 * Builds a new SWT menu from the action's contributions, replacing any earlier one. Each
	 * contribution must be an ActionContributionItem holding an EditorAction, since both are cast.
	 * The action is stored as the item's data so the shared listener can run it. A null action
	 * text shows the "screen not recognized" message instead.
	 */
	public Menu createEditorActionMenu(Composite composite, EditorAction action) {
		if (menu != null) {
			menu.dispose();
		}

		menu = new Menu(composite);

		MenuManager mgr = new MenuManager();
		action.addMenuContributions(mgr);
		IContributionItem[] items = mgr.getItems();

		for (int i1 = 0; i1 < items.length; i1++) {
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			ActionContributionItem aci = (ActionContributionItem) items[i1];
			EditorAction a1 = (EditorAction) aci.getAction();
			item.setData(a1);
			if (a1.getText() != null) {
				item.setText(a1.getText());
			} else {
				item.setText(TerminalMessages.getMessage("ScreenNotRecog"));
			}
			item.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					((EditorAction) e.widget.getData()).run();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}

			});
		}

		return menu;
	}

	/**
	 * When the model is dirty, opens the dialog-save dialog for the controller's current dialog
	 * before falling back to the default answer.
	 */
	public boolean isSaveOnCloseNeeded() {
		if (terminalModel.isDirty()) {

			new ScreenDialogSaveDialog(TerminalPlugin.getActiveWorkbenchWindow()
					.getShell(), this, getTerminalController()
					.getTerminalDialog()).open();
		}

		return super.isSaveOnCloseNeeded();
	}

	/**
	 * Forwards to the GUI provider, or only traces when there is none yet.
	 */
	public void sessionConnect(boolean disconnectMacroRecording) {

		if (guiProvider != null) {
			guiProvider.sessionConnect(disconnectMacroRecording);
		} else {
			if (Ras.debug)
				Ras.trace(769, "TerminalEditor", "sessionConnect",
						"failed sessionConnect(" + disconnectMacroRecording + ")"
								+ " invocation due to guiProvider==" + guiProvider);
		}
	}

	public void sessionDisconnect(boolean disconnectMacroRecording) {
		if (guiProvider != null) {
			guiProvider.sessionDisconnect(disconnectMacroRecording);
		} else {
			if (Ras.debug)
				Ras.trace(769, "TerminalEditor", "sessionDisconnect",
						"failed sessionDisconnect(" + disconnectMacroRecording + ")"
								+ " invocation due to guiProvider==" + guiProvider);
		}
	}

	public TerminalEditorProvider getProvider() {

		return provider;
	}

	/**
	 * Replaces the provider both here and in the model, so the model must already exist.
	 */
	public void setIdentifier(TerminalEditorProvider prvdr) {
		this.provider = prvdr;
		terminalModel.setProvider(this.provider);
	}

	public Vector getMenuContributions() {
		return actions;
	}

	public TerminalDialogLoadAction getLoadMenuAction() {
		return guiProvider.getLoadMenuAction();
	}

	public TerminalFlowLoadAction getFlowLoadAction() {
		return guiProvider.getFlowLoadAction();
	}

	public void setLoadMenuAction(TerminalDialogLoadAction action) {
		guiProvider.setLoadMenuAction(action);
	}

	public void setLoadMenuAction(TerminalFlowLoadAction action) {

	}

	public TerminalDialogPlayMenuAction getPlayMenuAction() {
		return guiProvider.getPlayMenuAction();
	}

	public void setPlayMenuAction(TerminalDialogPlayMenuAction action) {
		guiProvider.setPlayMenuAction(action);
	}

	/**
	 * Reads the provider's field directly rather than through a getter.
	 */
	public TerminalFlowPlayAction getFlowPlayAction() {
		return guiProvider.terminalFlowPlayAction;
	}

	public void setFlowPlayAction(TerminalFlowPlayAction action) {
		guiProvider.setFlowPlayAction(action);
	}

	public TerminalRecognitionAction getRecoMenuAction() {
		return recoMenuAction;
	}

	public void setRecoMenuAction(TerminalRecognitionAction recoMenuAction) {
		this.recoMenuAction = recoMenuAction;
	}

	public IFile getFile() {
		return file;
	}

	/**
	 * Selection that carries an event code. Code 0 counts as empty, so any of the TERMEDITOR_
	 * codes 1 to 3 counts as non-empty.
	 */
	public class TerminalEditorSelection implements ISelection {

		int event;

		public TerminalEditorSelection(int event) {
			this.event = event;
		}

		public int getEvent() {
			return event;
		}

		public boolean isEmpty() {
			if (event == 0) {
				return true;
			}
			return false;
		}
	}

	/**
	 * add the listener
	 * 
	 * @param listener
	 *            to be added
	 */
	public void addSendKeyListener(SendKeyListener listener) {
		sendKeyListeners.add(listener);
	}

	/**
	 * remove the listener
	 * 
	 * @param listener
	 *            to be removed
	 */
	public void removeSendKeyListener(SendKeyListener listener) {
		sendKeyListeners.remove(listener);
	}

	/**
	 * Fire the event to the SendKeyListeners. When the button is pushed, the text
	 * containing the list of keys to be sent is passed to the sendKey(...) method
	 * of all the registered Listeners.
	 */
	protected void fireSendKey(Object source, String keysToSend) {
		// getListeners returns a snapshot, so a listener added or removed during delivery does not
		// change this round. Each listener gets its own SendKeyEvent with the same source and
		// keys.
		Object[] listeners = sendKeyListeners.getListeners();
		SendKeyEvent event;
		for (int i = 0; i < listeners.length; i++) {
			event = new SendKeyEvent(source, keysToSend, null);
			((SendKeyListener) listeners[i]).sendKeys(event);
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "mouseDoubleClick");
	}

	public void mouseDown(MouseEvent e) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "mouseDown");
	}

	public void mouseUp(MouseEvent e) {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "mouseUp");

	}

	public void mouseEvent(ScreenSWTMouseEvent e) {

	}

	/**
	 * syncExec runs the resize on the UI thread and waits for it. The size fields are updated
	 * afterwards, so only the first event of a new size triggers it, for example once for a change
	 * from 24x80 to 27x132.
	 */
	public void PSEvent(PSEvent ev) {
		// on a change of screen size, shrink the terminal by one pixel to force a relayout
		if (rows != ev.getPS().getRows() || columns != ev.getPS().getColumns()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					terminal.setSize(terminal.getSize().x,
							terminal.getSize().y - 1);
				}
			});
		}
		rows = ev.getPS().getRows();
		columns = ev.getPS().getColumns();
	}

	/**
	 * All property changes go to the GUI provider.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		guiProvider.propertyChange(event);
	}

	public NeoToolbarGuiProvider getGuiProvider() {
		return guiProvider;
	}

	/**
	 * Replays the current state through setMacroState with the current dialog's name and
	 * playability and the builder's dirty flag. With no dialog, the name is null and play is off.
	 * It does nothing before the toolbar and labels exist or after the macro label is disposed.
	 */
	public void refreshToolbar() {
		if (Ras.debug)
			Ras.entry(769, "TerminalEditor", "refreshToolbar"); //$NON-NLS-1$ //$NON-NLS-2$
		if (guiProvider == null || macroText == null) {
			return;
		}
		TerminalDialog td = null;
		BuilderState bs = null;
		if (terminalController != null) {
			td = terminalController.getTerminalDialog();
			bs = terminalController.getBuilderState();
		}
		if (Ras.debug)
			Ras
					.trace(769, "TerminalEditor", "refreshToolbar", //$NON-NLS-1$ //$NON-NLS-2$
							"**  macroText=" + macroText + " -> " + macroText.toString() + " : "
									+ macroText.hashCode()); //$NON-NLS-1$
		if (!macroText.isDisposed()) {
			if (td != null) {
				setMacroState(state, td.getName(), bs != null && bs.isDirty(),
						td.isPlayable());
			} else {
				setMacroState(state, null, bs != null && bs.isDirty(), false);
			}
		}
	}

	public boolean isSilentVariableMapping() {
		return this.silentVariableMapping;
	}

	/**
	 * @param silentVariableMapping -
	 *            the silentVariableMapping to set
	 */
	public void setSilentVariableMapping(boolean silentVariableMapping) {
		this.silentVariableMapping = silentVariableMapping;
	}

	/**
	 * Gives 0 while no model exists.
	 */
	public long getScreenRecoWaitTime() {
		long time = 0L;
		if (this.terminalModel != null) {
			time = terminalModel.getScreenRecoWaitTime();
		}
		return time;
	}

	/**
	 * Ignored while no model exists.
	 */
	public void setScreenRecoWaitTime(long timeout) {
		if (this.terminalModel != null) {
			terminalModel.setScreenRecoWaitTime(timeout);
		}
	}
}
