package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsEvent;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapData;
import com.ibm.eNetwork.beans.HOD.ColorRemapMapping;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseEvent;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;
import com.ibm.etools.terminal.beans.keyremap.DefaultKeyboardRemap;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.internal.BidiUtil;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;

public class Screen extends HODPanelBean
	implements ECLConstants, HODConstants, SendKeyListener, ColorRemapListener, BlinkRemapListener, PSListener, OIAListener, ECLPSGraphicsListener, GUIListener {

	protected static final String Copyright =
		"Copyright IBM 2004, 2005";

	final static String copyright = "Copyright IBM Corporation 1996, 2001. All rights reserved.\nU.S. Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	/**
	* The serialVersionUID static variable stores the serializable class ID.
	*/

	static final long serialVersionUID = -2384490511065649142L;

	/**
	* Directions for marking and moving the trim box.
	*/

	public static final int BOX_UP = 0;
	public static final int BOX_DOWN = 1;
	public static final int BOX_LEFT = 2;
	public static final int BOX_RIGHT = 3;

	/**
	 * Accessible property names
	 */

	public static final String FONT_NAME = "fontName";
	public static final String FONT_STYLE = "fontStyle";
	public static final String FIXED_FONT_SIZE = "fixedFontSize";
	public static final String FONT_SIZE = "fontSize";
	public static final String OIA_VISIBLE = "OIAVisible";
	public static final String DBCSINPUT_VISIBLE = "DBCSInputVisible";
	public static final String SCREEN_3D = "3D";
	public static final String UNDER_LINE = "StyleUnderline";
	public static final String UNPROTECTED_DISPLAY = "unProtectedDisplay";
	public static final String UNPROTECTED_NonDISPLAY = "unProtectedNonDisplay";
	public static final String UNDER_DOT = "styleUnderdot";
	public static final String STYLE3D_RAISED = "style3DRaised";
	public static final String STYLE3D_LOWERED = "style3DLowered";

	public static final String BACKGROUND_3D = "Background3DColour";

	public static final String AUTO_FONT_SIZE = "autoFontSize";
	public static final String FONT_SIZE_BOUNDED = "fontSizeBounded";
	public static final String AUTO_PACK = "autoPack";
	public static final String CENTERED = "centered";
	public static final String RULE = "rule";
	public static final String BLOCK_CURSOR = "blockCursor";
	public static final String LIGHT_PEN_MODE = "lightPenMode";
	public static final String CODE_PAGE = "codePage";
	public static final String SESSION_TYPE = "sessionType";
	public static final String MOUSE_ENABLED = "mouseEnabled";
	public static final String CURSOR_VISIBLE = "cursorVisible";
	public static final String ACCESSIBILITY_ENABLED = "accessibilityEnabled";

	public static final String MARKED_AREA_PRINTING_ENABLED = "markedAreaPrintingEnabled";

	public static final String HIDDEN_FIELD_DISPLAY = "hiddenFieldDisplay";
	public static final String CURSOR_MOVEMENT_STATE = "CursorMovementState";
	
	public static final String RASTER_FONT_FILE_NAME =	"rasterFontFileName";

	// Properties for URL underlining.

	public static final String SHOW_URLS_MODE = "showURLsMode";
	public static final String URLS_UNDERLINE_OPTION = "underlineURLs";
	public static final String URLS_3DBOX_OPTION = "buttonURLs";
	public static final String URLS_DISABLE_OPTION = "disableURLs";
	public static final String OLD_SHOW_URLS_MODE = "oldShowURLsMode";
	public static final String DONT_SHOW_UNPROTECTED_URLS = "dontShowUnprotectedURLs";

	public static final String IME_AUTOSTART = "IMEAutoStart";

	// Property for the 3270 input area indication.

	public static final String INPUT_AREA_INDIC_3270 = "3270InputAreaIndication";

	// Properties for print preference settings.

	// print header place
	public static final String PRT_SCRN_HEADER_PLACE = "PrtScrnHeaderPlace";

	// print header text
	public static final String PRT_SCRN_HEADER_TEXT = "PrtScrnHeaderText";

	// print footer place
	public static final String PRT_SCRN_FOOTER_PLACE = "PrtScrnFooterPlace";

	// print footer text
	public static final String PRT_SCRN_FOOTER_TEXT = "PrtScrnFooterText";

	// print page dialog
	public static final String PRT_SCRN_NOT_SHOW_DIALOG = "PrtScrnNotShowDialog";

	// print preference
	public static final String PRT_SCRN_PLACE_LEFT = "PrtScrnPlaceLeft";
	public static final String PRT_SCRN_PLACE_CENTER = "PrtScrnPlaceCenter";
	public static final String PRT_SCRN_PLACE_RIGHT = "PrtScrnPlaceRight";

	public static final String PRT_SCRN_PAGE_ORIENTATION = "PrtScrnPageOrientation";
	public static final String PRT_SCRN_PAGE_HEIGHT = "PrtScrnPageHeight";
	public static final String PRT_SCRN_PAGE_WIDTH = "PrtScrnPageWidth";
	public static final String PRT_SCRN_PAGE_IMAGABLEX = "PrtScrnPageImagableX";
	public static final String PRT_SCRN_PAGE_IMAGABLEY = "PrtScrnPageImagableY";
	public static final String PRT_SCRN_PAGE_IMAGABLE_HEIGHT = "PrtScrnPageImagableHeight";
	public static final String PRT_SCRN_PAGE_IMAGABLE_WIDTH = "PrtScrnPageImagableWidth";

	/**
	* A variable used in trace and manager messages
	*/

	private static final String TRACE_NAME = "Screen";

	// values for 'boxUnselectedFor'
	public static final int BOX_UNSELECTED_FOR_NOTHING = -1;
	public static final int BOX_UNSELECTED_FOR_COPY = 0;
	public static final int BOX_UNSELECTED_FOR_COPYAPPEND = 1;
	public static final int BOX_UNSELECTED_FOR_CUT = 2;

	private static Color[] colorArray =	{ Color.black, 
				new Color(120,144,240),
				Color.green,
				Color.cyan,
				Color.red,
				Color.magenta,
				Color.yellow,
				Color.white,
				Color.gray,
				Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.yellow,
				Color.white };

	private static Color[] bgColorArray = {	Color.black,
						new Color(120,144,240),
						Color.green,
						Color.cyan,
						Color.red,
						Color.magenta,
						Color.yellow,
						Color.white };

	public static final int PS_QUEUE_SIZE = 50;
	public static final int OIA_QUEUE_SIZE = 50;

	public static final String[][] DEFAULTS = {
		{ HIDDEN_FIELD_DISPLAY, "false" },
		{ FONT_SIZE, "10" }, { FONT_NAME, "Courier New" }, { FONT_STYLE, Integer.toString(java.awt.Font.PLAIN)},
		{ OIA_VISIBLE, "true" }, { DBCSINPUT_VISIBLE, "false" },

		{ AUTO_FONT_SIZE, "true" },
		{ FONT_SIZE_BOUNDED, "true" },
		{ AUTO_PACK, "false" },

		{ SCREEN_3D, "true"},

		{ CENTERED, "true" },
		{ RULE, "false" },
		{ BLOCK_CURSOR, "false" },
		{ LIGHT_PEN_MODE, "false" },
		{ CODE_PAGE, CodePage.getLocaleBasedCodePage("1")},
		{ SESSION_TYPE, "1" },
		{ MOUSE_ENABLED, "true" },
		{ CURSOR_VISIBLE, "true" },
		{ ACCESSIBILITY_ENABLED, "false"},
		{ MARKED_AREA_PRINTING_ENABLED, "true"},
		{ CURSOR_MOVEMENT_STATE, "true" },
		{ SHOW_URLS_MODE, URLS_UNDERLINE_OPTION },
		{ DONT_SHOW_UNPROTECTED_URLS, "true" },

		{ PRT_SCRN_NOT_SHOW_DIALOG, "false" },

		{ FIXED_FONT_SIZE, "false" },
	};

	/**
	* Names of the properties the screen exposes.
	*/

	public static final String[] ScreenProperties = {
			SESSION_TYPE,
			CODE_PAGE,
			"Font",
			FONT_NAME,
			FONT_SIZE,
			FONT_STYLE,
			OIA_VISIBLE,
			DBCSINPUT_VISIBLE,
			SCREEN_3D,
			AUTO_FONT_SIZE,
			AUTO_PACK,
			FONT_SIZE_BOUNDED,
			CENTERED,
			RULE,
			BLOCK_CURSOR,
			LIGHT_PEN_MODE,
			ACCESSIBILITY_ENABLED,
			MARKED_AREA_PRINTING_ENABLED,
			CURSOR_MOVEMENT_STATE,
			HIDDEN_FIELD_DISPLAY,
			UNDER_LINE,
			BACKGROUND_3D,
			STYLE3D_LOWERED,
			STYLE3D_RAISED,
			UNDER_DOT,
			UNPROTECTED_NonDISPLAY,
			UNPROTECTED_DISPLAY,
			SHOW_URLS_MODE,
			INPUT_AREA_INDIC_3270,
			IME_AUTOSTART
	};

	/**
	* Instance Variables
	*/

	DefaultKeyboardRemap keyRemap;

	private String className = this.getClass().getName();
	private String currentSubclass;

	protected ScreenText screenText;
	protected Environment env = Environment.createEnvironment();
	
	private ScreenOIA screenOIA;
	protected Vector sendKeyListeners;
	protected Vector screenListeners;
	protected Vector screenMouseListeners;
	protected Vector screenMotionListeners;
	ECLPS ps;
	Clipboard clipboard;
	StringSelection contents;
	ECLPSGraphicsServices graphicsServices;

	private boolean bJapan;
	private boolean disposed = false;

	private SelfListener selfListener;

	private ColorRemapModel colorRemapModel;
	private BlinkRemapModel blinkRemapModel;
	private String oldSessionType;

	private int pasteNextIndex = -1;
	protected boolean justClearedScreen = false;

	public boolean secondaryCall = false;

	private int boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;

	private boolean graphicsColorsWereSet = true;

	protected boolean scrolling = false;

	private FakePanelBean fakeBean;
	private KeyEventSrc myKeyEventSrc;

	protected ScrollBar horizontalScroll;
	protected ScrollBar verticalScroll;

	// Code page kinds that need their own key code mapping.

	protected boolean isHebrewCP;
	protected boolean isArabicCP;
	protected boolean isThaiCP;

	// A pending Arabic Lam key, which may combine with a following Alef.

	private boolean LamKeyReleased = true;
	private KeyEvent kesave = null;

	// Selected screen text dialog, disabled by default.
	private boolean selectedScreenTextDialogEnabled = false;
	private String selectedScreenTextDialogTitle = null;

	Vector PSEventQueue;
	int psHead = 0;
	int psTail = 0;

	Vector OIAEventQueue;
	int oiaHead = 0;
	int oiaTail = 0;

// CONSTRUCTORS

	public Screen(Composite parent, Object newEventSrc, Properties props) {
		super(parent, newEventSrc, props, SWT.NONE);

		horizontalScroll = parent.getHorizontalBar();
		verticalScroll = parent.getVerticalBar();
	}

	@Override
	public void dispose() {
		disposed = true;
		sendKeyListeners.removeAllElements();
		screenListeners.removeAllElements();
		screenMouseListeners.removeAllElements();
		screenMotionListeners.removeAllElements();

		screenText.removeFocusListener(selfListener);
		screenText.removeKeyListener(selfListener);
		screenText.removeTraverseListener(selfListener);

		screenText.dispose();
		screenOIA.dispose();

		if (keyRemap != null) {
			keyRemap.removeSendKeyListener(this);
		}

		super.dispose();
	}

	@Override
	protected void init() {
		env = Environment.createEnvironment();

		selfListener = new SelfListener(eventSrc);

		sendKeyListeners = new Vector(3);
		screenListeners = new Vector(1);
		screenMouseListeners = new Vector(1);
		screenMotionListeners = new Vector(1);

		setLayout( new ScreenLayout(this) );

		String codePage = getProperty(CODE_PAGE); 
		String sessionType = getProperty(SESSION_TYPE); 
	
		fakeBean = new FakePanelBean();
		myKeyEventSrc = new KeyEventSrc(); // source for the AWT key events handed to the key remapper
		keyRemap = new DefaultKeyboardRemap(env, fakeBean);
	
		keyRemap.addSendKeyListener(this);

		oldSessionType = null;

		createColorRemapModel(sessionType);

		currentSubclass = getSubclassType(sessionType, codePage);
		resetScreen(currentSubclass, sessionType, codePage);

		doLayout();
		
		initialForSetRasterFont();

		isHebrewCP = CodePage.isHEBREWCodePage(getProperty(CODE_PAGE));
		isArabicCP = CodePage.isARABICCodePage(getProperty(CODE_PAGE)); 
		isThaiCP = CodePage.isTHAICodePage(getProperty(CODE_PAGE));

	}
	
	private void initialForSetRasterFont() {
		
		try {
			String FontFileName = (String)getProperty(RASTER_FONT_FILE_NAME);
			if( (FontFileName != null) && (FontFileName.length() != 0) ) {
				setRasterFont(FontFileName);
				return;
			}
		}	catch(Exception e) {
		}
		
		try {
			String FontFileName = env.getParameter(RASTER_FONT_FILE_NAME);
			if( (FontFileName != null) && (FontFileName.length() != 0) )
				setRasterFont(FontFileName);
		}	catch(Exception e) {
		}
		
	}

	private boolean createColorRemapModel(String sessionType) {
		if (oldSessionType != null && oldSessionType.equals(sessionType)) {
			return false;
		}

		colorRemapModel = ColorRemap.createColorRemapModel(sessionType);

		oldSessionType = sessionType;

		return true;
	}
	
	// Helper for the config panel of the 3270 input area indication property.
	public String inputAreaIndicationValues() {
		return env.getInputAreaIndication();
		
	}

	/**
	* Obtain the BlinkRemapModel for this presentation space.
	*/

	public BlinkRemapModel getBlinkRemapModel() {
	if (blinkRemapModel == null) {
			blinkRemapModel = new BlinkRemapModel();
	}
	return blinkRemapModel;
	}

	void initAsBean () {
		try {
			this.setAccessibilityEnabled(true);
			this.setFontSizeBounded(false);
			this.setAutoFontSize(false);
			this.setAutoPack(true);
			this.setCentered(false);
			this.setFontSizeBounded(true);
			this.setAutoFontSize(true);
			this.setAutoPack(false);
			this.setCentered(true);		
			this.setProperty("codePageKey", CodePage.getLocaleBasedCodePageKey(this.getProperty(SESSION_TYPE)));
		}	catch(java.beans.PropertyVetoException pve) {
			System.out.println("PropertyVetoException in Screen init()!");
		}
		doLayout();
	}

	// Returns the SWT font of the screen text.
	public Font getSWTFont() {
		if(screenText == null) {
			// Take care for Hindi font.
			if(CodePage.isHindiCodePage("codePage"))
				return new Font (getDisplay(),"Monospaced",12,SWT.NORMAL);
			else
				return new Font (getDisplay(),"Monospaced",12,SWT.NORMAL);
		} else
				return screenText.getFont();
	}
	
	protected RasterFont getRasterFont() { 
		return screenText.getRasterFont();
	}

	public Point getRowCol(int X, int Y) {
		return(screenText.getRowCol(X, Y));
	}

	public synchronized int getColumns() {
		return(screenText.getColumns());
	}

	public synchronized int getRows() {
		return(screenText.getRows());
	}

	boolean setSystemClipboard(String method) {
		if (clipboard!=null) {
			return true;
		}
		clipboard = new Clipboard(this.getDisplay());
		return true;
	}

	public void selectAll() {
		screenText.selectAll();
	}

	public Insets getSelected(boolean breakRect) {
		return screenText.getSelected(breakRect);
	}

	public Insets getSelected(boolean breakRect, boolean contiguous) {
		return screenText.getSelected(breakRect, contiguous);
	}

	public void unMark() {
		screenText.unMark();
	}

	public void drawBox(int dir) {
		screenText.markBox(dir, 1);
	}

	public void drawBox(Insets i) {
		screenText.markBox(i);
	}

	public void moveBox(int dir) {
		screenText.moveBox(dir, 1);
	}

	public void copyToClipboard() {
		copyToClipboard(false);
	}

	public void copyToClipboard(boolean appndToCB) {
		if (appndToCB) {
			boxUnselectedFor = BOX_UNSELECTED_FOR_COPYAPPEND;
		} else {
			boxUnselectedFor = BOX_UNSELECTED_FOR_COPY;
		}
		Insets theTrimRect =	getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
		if (theTrimRect==null) {
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) {
				Toolkit.getDefaultToolkit().beep();
				boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				return;
			}
			Insets wholeRect = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
			theTrimRect = wholeRect;
		}
		if (setSystemClipboard(env.nls("KEY_COPY"))) {
			copyData(theTrimRect, appndToCB);
		}
		boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
	}

	protected void copyData(Insets rect, boolean appndToCB) {
		int numrows = rect.bottom - rect.top + 1;
		int numcols = rect.right - rect.left + 1;
		char[] data = new char[screenText.getClipboardBufferSize(numrows * (numcols + 1) + 1)];
		int l;
		try {
			l = SessionAccessor.copyRect(screenText.ps, data, rect.top, rect.left, rect.bottom, rect.right);
			if ( l > 0) {
				if (Environment.getUseSecurityManager().equals("IE")) {
					copyData_IE(appndToCB, data, l);
				} else {
					copyData_other(appndToCB, data, l);
				}

			}
		} catch (Exception e) {
					logException(className + ":1 ", e);
		}
	}

	private void copyData_IE(boolean appndToCB, char[] data, int l) {

		try {
			PolicyEngine.assertPermission(PermissionID.UI);
			copyData_work(appndToCB, data, l);
		} catch (Exception e) {
			logException(className + ":1 ", e);
		}
	}

	private void copyData_other(boolean appndToCB, char[] data, int l) {

		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privMgr = Class.forName("netscape.security.PrivilegeManager");
				Method enableMethod = privMgr.getMethod("enablePrivilege", new Class[]{"".getClass()});
				enableMethod.invoke(privMgr, new Object[]{"UniversalSystemClipboardAccess"});
			}
			copyData_work(appndToCB, data, l);
		} catch (Exception e) {
			logException(className + ":1 ", e);
		}
	}

	private void copyData_work(boolean appndToCB, char[] data, int l) {
		String toClip = null;
		try {
			toClip = new String(data, 0, l);
			if (appndToCB) {
				String curClipData = (String)getClipboardData(appndToCB);
				if (curClipData == null)
					curClipData = ""; 
				toClip = curClipData + "\n" + toClip;
			}
			Transfer[] types = new Transfer[] {TextTransfer.getInstance()};
			clipboard.setContents(new String[] {toClip}, types);
		} catch (Exception e) {
			logException(className + ":1 ", e);
		}

	}


	/**
	*
	* Copies the trimmed area to the clipboard as a tab separated table.
	*/

	public void copyToClipboardAsTable() {
		boxUnselectedFor = BOX_UNSELECTED_FOR_COPY;
		Insets theTrimRect =	getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
		if (theTrimRect==null) {
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) {
				Toolkit.getDefaultToolkit().beep();
				boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				return;
			}
			Insets wholeRect = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
			theTrimRect = wholeRect;
		}
		if (setSystemClipboard(env.nls("KEY_COPY_TABLE"))) {
			copyDataTable(theTrimRect);
		}
		boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
	}
	
	protected void copyDataTable(Insets rect) {
		int numrows = rect.bottom - rect.top + 1;
		int numcols = rect.right - rect.left + 1;
		char[] data = new char[screenText.getClipboardBufferSize(numrows * (numcols + 1) + 1)];
		int l;
		try {
			screenText.ps.SetCopyAsTable(true);
			l = SessionAccessor.copyRect(screenText.ps, data, rect.top, rect.left, rect.bottom, rect.right);
			screenText.ps.SetCopyAsTable(false);
			if (l > 0) {
				if ( screenText.ps.GetPSTHAIServices()!= null && numrows > 0 ) {
					int thaiNumcols = l / numrows - 1;
					if(numcols < thaiNumcols) {
						numcols = thaiNumcols;
					}
				}	
				if (Environment.getUseSecurityManager().equals("IE") ) {
					copyDataTable_IE(data, l, numrows, numcols);
				} else {
					copyDataTable_other(data, l, numrows, numcols);
				}

			}
		} catch (Exception e) {
			logException(className + ":1 ", e);
		}
	}

	private void copyDataTable_IE(char[] data, int l, int numrows, int numcols) {
		try {
			PolicyEngine.assertPermission(PermissionID.UI);
			copyDataTable_work(data, l, numrows, numcols);
		} catch (Exception e) {
			logException(className + ":1 ", e);
		}
	}

	private void copyDataTable_other(char[] data, int l, int numrows, int numcols) {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privMgr = Class.forName("netscape.security.PrivilegeManager");
				Method enableMethod = privMgr.getMethod("enablePrivilege", new Class[]{"".getClass()});
				enableMethod.invoke(privMgr, new Object[]{"UniversalSystemClipboardAccess"});
			}
			copyDataTable_work(data, l, numrows, numcols);
		} catch (Exception e) {
					logException(className + ":1 ", e);
		}
	}

	private void copyDataTable_work(char[] data, int l, int numrows, int numcols) {

		try {
			String str = new String(data, 0, l);
			boolean[] spaceOnly = new boolean[numcols];
			int curRow = 0;
			int nextRow = numcols;
			char ch;
			/*
			* Detect Space-only Column
			*/
			String toClip = "";
			int offset = 0;
			// Special code for DBCS fields.
			if ( CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				int thiscol = 0;
				while (thiscol < numcols && offset != str.length()) {
					ch = str.charAt(offset);
					if (ch == '\n') break;
					if (ch == ' ') {
						spaceOnly[thiscol] = true;
					} else {
						spaceOnly[thiscol] = false;
					}
					if (CodePage.IsDBCSChar(ch, getProperty(CODE_PAGE))) {
						thiscol++;
					}
					thiscol++;
					offset++;
				}
			} else {
				for (int i = 0; i < numcols; i++) {
					if (str.charAt(i) == ' ') {
						spaceOnly[i] = true;
					} else {
						spaceOnly[i] = false;
					}
				}
			}
			offset = 0;
			// Special code for DBCS data.
			if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				for (int thisrow = 0; thisrow < numrows; thisrow++) {
					int thiscol = 0;
					while (thiscol < numcols && offset != str.length()) {
						ch = str.charAt(offset);
						if (ch == '\n') break;
						if (ch == ' ' && spaceOnly[thiscol]) {
						} else {
							spaceOnly[thiscol] = false;
						}
						if (CodePage.IsDBCSChar(ch, getProperty(CODE_PAGE))) {
							thiscol++;
						}
						thiscol++;
						offset++;
					}
					offset++;
				}
			} else {
				for (int i = 0; i < numrows; i++) {
					String line = str.substring(curRow, nextRow);
					curRow = nextRow + 1;
					nextRow = curRow + numcols;
					for (int j = 0; j < numcols; j++) {
						if (line.charAt(j) == ' ' && spaceOnly[j]) {
						} else {
							spaceOnly[j] = false;
						}
					}
				}
			}

			for (int i = numcols - 1; i > 0 && spaceOnly[i]; i--) {
				spaceOnly[i] = false;
			}

			/*
			* Start columns of the space-only gaps
			*/
			int[] columnIndex = new int[numcols];
			int index = 0;
			for (int i = 0; i < numcols; i++) {
				if (i != 0 && spaceOnly[i] && !spaceOnly[i - 1]) {
					columnIndex[index] = i;
					index++;
				}
			}

			curRow = 0;
			nextRow = numcols;

			int reorderByRow = 0;

			if (screenText.ps.GetParent().GetConnType() == 3) {
				if (CodePage.isBIDICodePage(String.valueOf(screenText.ps.GetParent().GetCodePage()))) {
					reorderByRow = 1;
				}
			}

			int locate = 0;
			if (screenText.ps.GetPSBIDIServices() == null && reorderByRow == 0) {
				offset = 0;
				if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
					StringBuffer result = new StringBuffer();
					StringBuffer kanji = new StringBuffer();
					for (int i = 0; i < numrows; i++) {
						int thiscol = 0;
						while (thiscol < numcols) {
							if (thiscol != 0 && spaceOnly[thiscol] && !spaceOnly[thiscol - 1]) {
								result.append(kanji.toString().trim());
								kanji.setLength(0);
								result.append('\t');
							}
							else {
								if (offset == str.length()) break;
								ch = str.charAt(offset);
								if (ch == '\n') break;
								kanji.append(ch);
								if (CodePage.IsDBCSChar(ch, getProperty(CODE_PAGE))) {
									thiscol++;
								}
							}
							thiscol++;
							offset++;
						}
						offset++;
						result.append(kanji.toString().trim());
						kanji.setLength(0);
						result.append('\n');
					}
					toClip = result.toString();
				}
				else {
					while (locate < numrows) {
						String one_line = str.substring(curRow, nextRow);
						int start = 0;
						for (int cur = 0; cur < index; cur++) {
							toClip += one_line.substring(start, columnIndex[cur]).trim();
							toClip += '\t';
							start = columnIndex[cur] + 1;
						}
						if (start < numcols)
							toClip += one_line.substring(start, numcols).trim();
						toClip += '\n';
						locate++;
						curRow = nextRow + 1;
						nextRow = curRow + numcols;
					}
				}
			} else {
				while (locate < numrows) {
					String one_line = str.substring(curRow, nextRow);
					int start = 0;
					String line = "";
					for (int cur = 0; cur < index; cur++) {
						String str_temp1 = one_line.substring(start, columnIndex[cur]).trim();
						str_temp1 = screenText.ps.copying_reorder(str_temp1);
						if (!screenText.ps.WhetherReverseTableColumns()) {
							line += str_temp1 + '\t';
						}
						else {
							line = str_temp1 + '\t' + line;
						}
						start = columnIndex[cur] + 1;
					}
					if (start < numcols) {
						String str_temp1;
						str_temp1 = one_line.substring(start, numcols).trim();
						str_temp1 = screenText.ps.copying_reorder(str_temp1);
						if (!screenText.ps.WhetherReverseTableColumns()) {
							line += str_temp1 + '\t';
						}
						else {
							line = str_temp1 + '\t' + line;
						}
					}
					toClip = toClip + line.substring(0, line.length() - 1) + '\n';
					locate++;
					curRow = nextRow + 1;
					nextRow = curRow + numcols;
				}
			}
			contents = new StringSelection(toClip);
			Transfer[] types = new Transfer[] {TextTransfer.getInstance()};
			clipboard.setContents(new String[] {toClip}, types);

		} catch (Exception e) {
					logException(className + ":1 ", e);
		}

	}

	public void cutToClipboard() {
		boxUnselectedFor = BOX_UNSELECTED_FOR_CUT;
		Insets theTrimRect =	getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
		if (theTrimRect==null) {
			if (Boolean.valueOf(getProperty("copyOnlyIfTrimmed")).booleanValue()) {
				boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
				Toolkit.getDefaultToolkit().beep();
				return;
			}
		Insets wholeRect = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
		theTrimRect = wholeRect;
		}
		if (setSystemClipboard(env.nls("KEY_CUT"))) {
			copyData(theTrimRect, false); 
			clearData(theTrimRect);
		}
		boxUnselectedFor = BOX_UNSELECTED_FOR_NOTHING;
	}

	public void clearTrimRect() {
		Insets theTrimRect =	getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
		if (theTrimRect==null) {
			theTrimRect = new Insets(1, 1, screenText.getRows(), screenText.getColumns());
		}
		clearData(theTrimRect);
	}

	public void pasteFromClipboard() {
		pasteFromClipboard(false);
	}

	public void pasteFromClipboard(boolean morepastedata) {
		if (setSystemClipboard(env.nls("KEY_PASTE"))) {
			pasteData(morepastedata);
		}
	}

	public boolean isMorePasteDataAvailable() {
		return (pasteNextIndex >= 0);
	}

	protected void clearData(Insets rect) {
		SessionAccessor.clearRect(screenText.ps, rect.top, rect.left, rect.bottom, rect.right);
	}

	protected void pasteData(boolean morepastedata) {
		String str;

		str = (String)getClipboardData(morepastedata);
		if (str==null) {
			return;
		}

		if (morepastedata) {
			if (pasteNextIndex >= str.length()) {
				pasteNextIndex = -1;
				return;
			}
			else { 
				// Continue an earlier paste, depending on the Bidi copy/paste type.
				if(ps.TypeOfCopyPaste()	== 2 ) {
					ps.SetPNI(pasteNextIndex);
				} else {
					if( ps.isRTLScreen() != (ps.TypeOfCopyPaste() == 1) ) {
						str = str.substring(0, str.length() - pasteNextIndex);
					} else {
						str = str.substring(pasteNextIndex);
					}
				}
			}
		}
		else {
			pasteNextIndex = 0;
		}

		if (str!=null) {
			try {
				Properties props = ps.GetParent().getProperties();
				Properties defs = Session.defaults();
				props.put("pasteToTrimmedArea", checkNull("pasteToTrimmedArea", defs));
				props.put("pasteFieldWrap", checkNull("pasteFieldWrap", defs));
				props.put("pasteLineWrap", checkNull("pasteLineWrap", defs));
				props.put("pasteStopAtProtectedLine", checkNull("pasteStopAtProtectedLine", defs));
				props.put("pasteTabOptions", checkNull("pasteTabOptions", defs));
				props.put("pasteTabColumns", checkNull("pasteTabColumns", defs));
				props.put("pasteTabSpaces", checkNull("pasteTabSpaces", defs));
				Insets theTrimRect;
				int lastPasteNextIndex = pasteNextIndex;
				if (screenText.isDragBox() && Boolean.valueOf(getProperty("pasteToTrimmedArea")).booleanValue()) {
					theTrimRect = getSelected(false);
					if (Boolean.valueOf(getProperty("pasteLineWrap")).booleanValue()) {
						pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, str, theTrimRect.top, theTrimRect.left, theTrimRect.bottom, theTrimRect.right);
					}
					else {
						pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, str, theTrimRect.top, theTrimRect.left, theTrimRect.bottom, theTrimRect.right);
					}
				}
				else {
					if (Boolean.valueOf(getProperty("pasteLineWrap")).booleanValue()) {
						pasteNextIndex = SessionAccessor.pasteLineWrap(screenText.ps, str, screenText.ps.GetCursorRow(), screenText.ps.GetCursorCol(), screenText.ps.GetSizeRows(), screenText.ps.GetSizeCols());
					}
					else {
						pasteNextIndex = SessionAccessor.pasteRect(screenText.ps, str);
					}
				}
				if (pasteNextIndex >= str.length()) {
					pasteNextIndex = -1;
				} else pasteNextIndex += lastPasteNextIndex;
			} catch (ECLErr ece) {
						logException(className + ":3 ", ece);
			}
		}
		getSelected(!Boolean.valueOf(getProperty("trimRectRemainAfterEdit")).booleanValue());
	}

	public String checkNull(String propName, Properties defs) {
		String returnValue;
		returnValue = getProperty(propName);
		if (returnValue == null) {
			returnValue = defs.getProperty(propName);
		}
		return returnValue;
	}

	private String getClipboardData(boolean morepastedata) {
		if (Environment.getUseSecurityManager().equals("IE")) {
			return getClipboardData_IE(morepastedata);
		} else {
			return getClipboardData_other(morepastedata);
		}
	}

	private String getClipboardData_IE(boolean morepastedata) {


		String str = null;
		try {
			PolicyEngine.assertPermission(PermissionID.UI);
			str = getClipboardData_work(morepastedata);
		} catch (Exception e) {
			logException(className + ":2 ", e);
		}
		return (str);
	}

	private String getClipboardData_other(boolean morepastedata) {
		String str = null;
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privMgr = Class.forName("netscape.security.PrivilegeManager");
				Method enableMethod = privMgr.getMethod("enablePrivilege", new Class[]{"".getClass()});
				enableMethod.invoke(privMgr, new Object[]{"UniversalSystemClipboardAccess"});
			}
			str = getClipboardData_work(morepastedata);
		} catch (Exception e) {
			logException(className + ":2 ", e);
		}
		return (str);
	}

	private String getClipboardData_work(boolean morepastedata) {

		String str = null;
		try {
			// Read the SWT clipboard, but prefer non-empty text from the Java system clipboard.
			str = (String) clipboard.getContents(TextTransfer.getInstance());
			Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this); 
			String strfromjavaclipboard="";
			try	{
					  strfromjavaclipboard = (String) t.getTransferData(DataFlavor.stringFlavor);
			 } catch(Exception ex) {
				 System.out.println("Exception in Java clipboard  :"+ex.toString());
				 strfromjavaclipboard = null;
			 }
			if (strfromjavaclipboard!=null ) {
				if (!strfromjavaclipboard.equalsIgnoreCase("")) {
					str = strfromjavaclipboard;
				} 
			}
			if (str!=null) {
				if (bJapan) {
					str = str.replace('\\', '\u00a5');
				}
				// Ignore ending character (e.g. Carriage Return if any)
				int len = str.length();
				if (str.charAt(len - 1) == '\n' || str.charAt(len - 1) == '\r') {
					if (len == 1) {
						str = null;
					}
					else {
						str = new String(str.toCharArray(), 0, len - 1);
					}
				}
			}
		} catch (Exception e) {
			logException(className + ":2 ", e);
			str = null;
		}
		if (str!=null && isHistoryWindowEnabled()) {
			ps.setHistoryViewPos(0);
			if (screenText!=null) {
				screenText.refreshScreen();
			}
		}
		return (str);
	}

	public void printScreen() {
		// override me to make print work!
	}

	public void printScreenSetupPage(Config c) {
		// override me to make page setup work!
	}

	public void printScreenSetupOptions(Config c, Environment e, Terminal t) {
		// override me to make printer options setup work!
	}
	
	/**
	* Returns current print header text.
	 */
	public String getHeaderText() {
		return (getProperty(PRT_SCRN_HEADER_TEXT));
	}
	
	/**
	* Sets current print header text.
	*
	* @param headerText
	*		<code>String</code> type.
	*/
	public void setHeaderText(String headerText) throws	PropertyVetoException {
		setProperty(PRT_SCRN_HEADER_TEXT, headerText);

	}
	
	/**
		* Returns current print footer text.
	 */
	public String getFooterText() {
		return (getProperty(PRT_SCRN_FOOTER_TEXT));
	}
	
	/**
	* Sets current print footer text.
	*
	* @param footerText
	*		<code>String</code> type.
	*/
	public void	setFooterText(String footerText) throws	PropertyVetoException {
		setProperty(PRT_SCRN_FOOTER_TEXT, footerText);
	}
	
	/**
	* Returns current print header's place.
	*/
	public String getHeaderPlace() {
		return (getProperty(PRT_SCRN_HEADER_PLACE));
	}
	
	/**
	 * Sets current print header's place.
	 *
	 * @param headerPlace
	 *		<code>String</code> type.
	 */
	public void	setHeaderPlace(String headerPlace) throws PropertyVetoException {
		setProperty(PRT_SCRN_HEADER_PLACE, headerPlace);
	}
	
	/**
	* Return current print footer's place.
	 */
	public String getFooterPlace() {
		return (getProperty(PRT_SCRN_FOOTER_PLACE));
	}
	
	/**
	 * Set current print footer's place.
	 *
	 * @param footerPlace
	 *		<code>String</code> type.
	 */
	public void setFooterPlace(String footerPlace) throws PropertyVetoException {
		setProperty(PRT_SCRN_FOOTER_PLACE, footerPlace);
	}
	
	/**
	* Determine whether the print dialog is skipped.
	 */
	public boolean isSkipPrintDialog() {
		return (getBooleanProperty(PRT_SCRN_NOT_SHOW_DIALOG));
	}
	
	/**
	* Set whether the print dialog is skipped.
	*
	* @param need
	*		<code>boolean</code> type.
	*/
	public void	setSkipPrintDialog(boolean need) throws
	PropertyVetoException {
		setBooleanProperty(PRT_SCRN_NOT_SHOW_DIALOG, need);
	}
	
	/**
	* Set page format setup. Does nothing here.
	*/
	public void setPageFormat(Object pf) {
	}
	
	/**
	* Set PrinterJob instance. Does nothing here.
	*/
	public void setPrinterJob(Object pj) {
	}

	/**
	* Add a <code>ScreenEvent</code> listener.
	* Multiple listeners are supported.
	*
	* @param tnl a new listener
	*/

	public synchronized void addScreenListener(ScreenListener tnl) {
		if (traceLevel >= 3) {
			traceMessage("addScreenListener: >> " + tnl);
		}
		if (!screenListeners.contains(tnl)) {
			screenListeners.addElement(tnl);
		}
		if (traceLevel >= 3) {
			traceMessage("addScreenListener: <<");
		}
	}

	/**
	* Remove a <code>ScreenEvent</code> listener.
	*
	* @param tnl a current listener
	*/

	public synchronized void removeScreenListener(ScreenListener tnl) {
		if (traceLevel >= 3) {
			traceMessage("removeScreenListener: >> " + tnl);
		}
		screenListeners.removeElement(tnl);
		if (traceLevel >= 3) {
			traceMessage("removeScreenListener: <<");
		}
	}

	/**
	 * Add a <code>Screen mouse event</code> listener.
	 * Multiple listeners are supported.
	 *
	 * @param tnml a new listener
	 */

	public synchronized void addScreenSWTMouseListener(ScreenSWTMouseListener tnml) {
		if (traceLevel >= 3) {
			traceMessage("addScreenMouseListener: >> " + tnml);
		}
		if (!screenMouseListeners.contains(tnml)) {
			screenMouseListeners.addElement(tnml);
		}
		if (traceLevel >= 3) {
			traceMessage("addScreenSWTMouseListener: <<");
		}
	}

	/**
	 * Remove a <code>ScreenMouse</code> listener.
	 *
	 * @param tnml a current listener
	 */

	public synchronized void removeScreenSWTMouseListener(ScreenSWTMouseListener tnml) {
		if (traceLevel >= 3) {
			traceMessage("removeScreenMouseListener: >> " + tnml);
		}
		screenMouseListeners.removeElement(tnml);
		if (traceLevel >= 3) {
			traceMessage("removeScreenSWTMouseListener: <<");
		}
	}

	/**
	 * Add a <code>ScreenMotion</code> listener.
	 * Multiple listeners are supported.
	 *
	 * @param tnmml a new listener
	 */

	public synchronized void addScreenMotionListener(ScreenMotionListener tnmml) {
		if (traceLevel >= 3) {
			traceMessage("addScreenMotionListener: >> " + tnmml);
		}
		if (!screenMotionListeners.contains(tnmml)) {
			screenMotionListeners.addElement(tnmml);
		}
		if (traceLevel >= 3) {
			traceMessage("addScreenMotionListener: <<");
		}
	}

	/**
	 * Remove a <code>ScreenMotion</code> listener.
	 *
	 * @param tnmml a current listener
	 */

	public synchronized void removeScreenMotionListener(ScreenMotionListener tnmml) {
		if (traceLevel >= 3) {
			traceMessage("removeScreenMotionListener: >> " + tnmml);
		}
		screenMotionListeners.removeElement(tnmml);
		if (traceLevel >= 3) {
			traceMessage("removeScreenMotionListener: <<");
		}
	}

	/**
	* Adds a <code>SendKeyListener</code>.
	*
	* @param a a new listener
	*/

	public synchronized void addSendKeyListener(SendKeyListener a) {
		if (traceLevel >= 3) {
			traceMessage("addSendKeyListener: >> " + a);
		}
		if (!sendKeyListeners.contains(a)) {
			sendKeyListeners.addElement(a);
		}
		if (traceLevel >= 3) {
			traceMessage("addSendKeyListener: <<");
		}
	}

	/**
	* Removes a <code>SendKeyListener</code>.
	*
	* @param a a current listener
	*/

	public synchronized void removeSendKeyListener(SendKeyListener a) {
		if (traceLevel >= 3) {
			traceMessage("removeSendKeyListener: >> " + a);
		}
		sendKeyListeners.removeElement(a);
		if (traceLevel >= 3) {
			traceMessage("removeSendKeyListener: <<");
		}
	}

	/**
	* Called by the key remapper to send an action event
	* to an arbitrary number of submitters.
	*
	* @param e the event
	*/

	public void sendKeys(SendKeyEvent e) {
		Vector v;
		synchronized (this) {
			v = (Vector)sendKeyListeners.clone();
		}
		e.setSource(eventSrc);
		for (int i = v.size() - 1; i >= 0; i--) {
			((SendKeyListener)v.elementAt(i)).sendKeys(e);
		}
	}

	/**
	* ColorRemapListener implementation.
	*/

	public void remapColor(ColorRemapEvent event) {
		if(event.getSource() instanceof ColorRemapModel) {
			ColorRemapData data = null;
			if (event.getColorRemapData().getMappedType() == -864691128455135232L) {
				// we are not called in a "remapping" context, we are called in a
				// "model change" context. Just ignore and return.
				return;
			}
			data = event.getColorRemapData();
			if (data != null && data.getModel() != colorRemapModel) {
				// we are called in a "model change" context, a different model.

			colorRemapModel = data.getModel();
			screenText.setColorRemapModel(colorRemapModel);
			screenOIA.setColorRemapModel(colorRemapModel);
			}
			if (((Object) colorRemapModel) instanceof ColorRemapModel3270) {
				if (data.getMappedType() != -1152921504606846976L) {
					Vector remaps = data.getMappings();
					for (int i = 0; i < remaps.size(); i++) {
						if (((ColorRemapMapping)remaps.elementAt(i)).getCategory() == 2) {
							if (screenText.setGraphicsColors()) {
								graphicsColorsWereSet = true;
							}
						}
					}
				} else if (graphicsColorsWereSet) {
					graphicsColorsWereSet = false;
					screenText.setGraphicsColors();
				}
			}
			screenText.refreshScreen();
			screenOIA.setColorArray();
			screenOIA.refreshScreen();
		}
	}

	/**
	* BlinkRemapListener implementation.
	*/
  
	public void remapBlink(BlinkRemapEvent event) {
		if(event.getSource() instanceof BlinkRemapModel) {
			if (event.getBlinkRemapData().getMappedType() == -864691128455135232L) {
			// we are not called in a "remapping" context, we are called in a
			// "model change" context. Just ignore and return.
				return;
			}

            screenText.refreshScreen();
            screenOIA.setColorArray();
            screenOIA.refreshScreen();
       }
	}

	public Color[] getFgColorArray() {
		return colorArray;
	}

	public Color[] getBgColorArray() {
		return bgColorArray;
	}

	protected void setPS(ECLPS thePS) {
		_setPS(thePS);
	}

	protected void _setPS(ECLPS thePS) {
		if (traceLevel >= 2) {
			traceMessage("setPS: >> " + thePS);
		}
		ps = thePS;
		ECLSession sess = thePS.GetParent();
		String sessionType = String.valueOf(sess.GetConnType());
		String codePage = String.valueOf(sess.GetCodePage());
		// reset the screen if necessary
		String sub = getSubclassType(sessionType, codePage);
		bJapan = (CodePage.isJAPANCodePage(codePage));
		boolean newSessionTypeGiven = createColorRemapModel(sessionType);
		if (sub.equals(currentSubclass) && screenText!=null) {
			if (newSessionTypeGiven) {
				// sessionType changed, no need to reset screen
				screenText.setColorRemapModel(colorRemapModel);
				screenOIA.setColorRemapModel(colorRemapModel);
			}
		} else {
			resetScreen(sub, sessionType, codePage);
			currentSubclass = sub;
		}
		screenText.reset(thePS);
		doLayout();
		if (traceLevel >= 2) {
			traceMessage("setPS: <<");
		}
		if (graphicsServices != null) {
			graphicsServices.removeGraphicsListener(this);
		}
		graphicsServices = thePS.GetPSGraphicsServices();
		if (graphicsServices != null) {
			graphicsServices.addGraphicsListener(this);
		}
	}

	protected synchronized void resetScreen(String sub, String sessionType,	String codePage) {
		if (traceLevel >= 1) {
			traceMessage("resetScreen: >> " + sub + "," + sessionType + "," + codePage);
		}
		// we should be sure to preserve these settings
		boolean existingRule = isRule();
		boolean bcr = isBlockCursor();
		String sFN = getFontName();
		int sFS = getFontStyle();
		int sPS = getFontSize();
		boolean lpm = isLightPenMode();
		boolean shoai = isOIAVisible();
		boolean shdbs = isDBCSInputVisible();
		String prevOIAStatus = null;
		String urls_mode = getShowURLsMode();
		boolean shideunproturls = getHideUnprotectedURLsMode();

		// remove the screen text and OIA
		if (screenText != null) {
			remove(screenText);
			if (screenOIA != null) {
				prevOIAStatus = screenOIA.getStatus();
				remove(screenOIA);
			}
		}

		// throw it out!
		screenText = null;
		screenOIA = null;

		blinkRemapModel = new BlinkRemapModel();

		Object args[] = null;
		Class argTypes[] = null;
		int bPrivate = 0;
		int bAccessible = 1;
		StringBuffer stClassName = new StringBuffer("com.ibm.etools.terminal.beans.");
		StringBuffer mouseMgrName = new StringBuffer("com.ibm.etools.terminal.beans.");
		StringBuffer screenOIAName = new StringBuffer("com.ibm.etools.terminal.beans.");

		if (sub.equals("THAI")) {
			stClassName.append("THAI.ScreenTextTHAI");
			mouseMgrName.append("THAI.MouseMgrTHAI");
			screenOIAName.append("THAI.ScreenOIATHAI");
		} else if (sub.equals("BIDI")) {
			if (sessionType.equals("3")) {
				stClassName.append("BIDI.ScreenTextVTBIDI");
			} else {
				stClassName.append("BIDI.ScreenTextBIDI");
			}
			mouseMgrName.append("BIDI.MouseMgrBIDI");
			screenOIAName.append("BIDI.ScreenOIABIDI");
		} else if (sub.equals("DBCS")) {
			if (isIMEAutoStart()) {
				try {
					setIMEAutoStart(false);
				} catch (Throwable t) {
					// ignore.
				}
				stClassName.append("DBCS.ScreenTextDBCS");
			} else stClassName.append("DBCS.ScreenTextDBCS");
			mouseMgrName.append("DBCS.MouseMgrDBCS");
			screenOIAName.append("DBCS.ScreenOIADBCS");
		} else if (sub.equals("Hindi")) {
			stClassName.append("hindi.ScreenTextHindi");
			mouseMgrName.append("hindi.MouseMgrHindi");
			screenOIAName.append("hindi.ScreenOIAHindi");
		} else {
			if (sessionType.equals("3")) {
				if (bAccessible != 0 && bPrivate == 0) {
			        stClassName.append("accessibility.AccessibleScreenTextVT");
		        } else {
					stClassName.append("ScreenTextVT");
				}
			} else {
				if (bAccessible != 0 && bPrivate == 0) {
					stClassName.append("accessibility.AccessibleScreenText");
				} else {
					stClassName.append("ScreenText");
				}
			}
			mouseMgrName.append("MouseMgr");
			screenOIAName.append("ScreenOIA");
		}

		try {
			args = new Object[] {this, eventSrc, colorRemapModel, blinkRemapModel};
			argTypes = new Class[] { com.ibm.etools.terminal.beans.Screen.class, Object.class, ColorRemapModel.class, BlinkRemapModel.class};

		screenText = (ScreenText)createInstance(stClassName.toString(), args, argTypes);
		screenText.setUnprotectedUniqueDisplayAttributes(this);
		screenText.addFocusListener(selfListener);
		screenText.addKeyListener(selfListener);
		screenText.addTraverseListener(selfListener);

			args = new Object[] {this};
			argTypes = new Class[] { com.ibm.etools.terminal.beans.Screen.class};
		MouseMgr mgr = (MouseMgr)createInstance(mouseMgrName.toString(), args, argTypes);
		addScreenSWTMouseListener(mgr);
		addScreenListener(mgr);
			args = new Object[] {this, sessionType, codePage, colorRemapModel};
			argTypes = new Class[] { com.ibm.etools.terminal.beans.Screen.class, String.class, String.class, ColorRemapModel.class};
		screenOIA = (ScreenOIA)createInstance(screenOIAName.toString(), args, argTypes);
        if (prevOIAStatus != null) {
				screenOIA.insertString(prevOIAStatus, 0, prevOIAStatus.length());
		}
				
		if (sub.equals("BIDI")) {
				secondaryCall = true;
				screenOIA.init(this);
		}
		setBlockCursor(bcr);
		setRule(existingRule);
		setFontName(sFN);
		setFontSize(sPS);
		setFontStyle(sFS);
		setOIAVisible(shoai);
		setDBCSInputVisible(shdbs);
		setLightPenMode(lpm);
			setShowURLsMode(urls_mode);
			setHideUnprotectedURLsMode(shideunproturls);
		} catch (Exception e) {
			System.out.println("*** exception -> " + e);
			logMessage(className, 3,	env.nls("HOD0005", "resetScreen failed"));
			logException("resetScreen", e);
		}
		add("North", screenText);
		if (screenOIA != null) {
			add("South", screenOIA);
		}
		resetKeyMap(sessionType, codePage);
		if (traceLevel >= 1) {
			traceMessage("resetScreen: <<");
		}
	}
	
	void resetKeyMap(String sessionType, String codePage) {
		keyRemap.setSessionType(sessionType);
		keyRemap.setCodePage(codePage);
		keyRemap.rebuild();
	}

	static Object createInstance(String className, Object[] args, Class[] argTypes)	throws Exception {

		Object obj = null;
		try {
			obj = Class.forName(className.toString()).getConstructor(argTypes).newInstance(args);
		} catch (Exception ex) {
			throw ex;
		}
		return obj;
	}

	private static String getSubclassType(String sessionType, String codePage) {
		StringBuffer sub = new StringBuffer("");
		int nSessionType = Integer.parseInt(sessionType);
		if (nSessionType==1 || nSessionType==4 ||
			nSessionType==2) {
			if (CodePage.isBIDICodePage(codePage)) {
				sub.append("BIDI");
			} else if (CodePage.isTHAICodePage(codePage)) {
				sub.append("THAI");
			} else if (CodePage.isDBCSCodePage(codePage)) {
				sub.append("DBCS");
			} else if (CodePage.isHindiCodePage(codePage)) {
				sub.append("Hindi");
			}
		}
		if (nSessionType==3) {
			if (CodePage.isTHAICodePage(codePage)) {
				sub.append("THAI");
			} else if (CodePage.isBIDICodePage(codePage)) {
				sub.append("BIDI");
			}
		}
		return (sub.toString());
	}

	// Queues the event and handles it later on the display thread.
	public void PSEvent(PSEvent evt)	{
		if(PSEventQueue == null) {
			PSEventQueue = new Vector(PS_QUEUE_SIZE);
			PSEventQueue.setSize(PS_QUEUE_SIZE);
		} 
		addPSEvent(evt);

			try {
				if (getDisplay() != null) {
					if( !getDisplay().isDisposed() ) {
						getDisplay().asyncExec(new Runnable() {
						public void run() {
							_PSEvent(getPSEvent());
							} //run()
						});
					}
				}
			} catch(SWTException swte){ // widget already disposed, ignore it
			}

	}
	
	private synchronized void addPSEvent(PSEvent theEvent) {
		PSEventQueue.setElementAt(theEvent, psHead);
		psHead++;
		if(psHead == PS_QUEUE_SIZE)
			psHead = 0;
	}
	private synchronized PSEvent getPSEvent() {
		PSEvent returnValue = null;
		if(psHead != psTail) {
			returnValue = (PSEvent)PSEventQueue.elementAt(psTail);
			psTail++;
			if(psTail == PS_QUEUE_SIZE)
				psTail = 0;
		}
		return returnValue;
	}

	private void _PSEvent(PSEvent evt) {

		if (evt == null) return;
		if (traceLevel >= 2) {
			traceMessage("PSEvent: >>");
		}
		ECLPS thePS;
			thePS = evt.getPS();

		if (ps != thePS) {
			setPS(thePS);
		}  
		if (disposed) { 
			return;
		}
		if (screenText.isInitialized()) {
			if (evt==null) {
				return;
			}		
				try {
					screenText.update(evt);
				} catch (Exception e) {
					e.printStackTrace();
			   }
		}
		if (screenOIA==null) {
			return;
		}
		screenOIA.update(thePS);
		if (traceLevel >= 2) {
			traceMessage("PSEvent: <<");
		}
	}

	// Queues the event and handles it later on the display thread.
	public void OIAEvent(OIAEvent evt) {
		if(OIAEventQueue == null) {
			OIAEventQueue = new Vector(OIA_QUEUE_SIZE);
			OIAEventQueue.setSize(OIA_QUEUE_SIZE);
		} 
		addOIAEvent(evt);

				try {
					if (getDisplay() != null) {
						if( !getDisplay().isDisposed() ) {
							getDisplay().asyncExec(new Runnable() {
							public void run() {
								_OIAEvent(getOIAEvent());
							} //run()
							});
						}
					}
				} catch(SWTException swte){ // widget already disposed, ignore it
				}
	}

	private synchronized void addOIAEvent(OIAEvent theEvent) {
		OIAEventQueue.setElementAt(theEvent, oiaHead);
		oiaHead++;
		if(oiaHead == OIA_QUEUE_SIZE)
			oiaHead = 0;
	}
	private synchronized OIAEvent getOIAEvent() {
		OIAEvent returnValue = null;
		if(oiaHead != oiaTail) {
			returnValue = (OIAEvent)OIAEventQueue.elementAt(oiaTail);
			oiaTail++;
			if(oiaTail == OIA_QUEUE_SIZE)
				oiaTail = 0;
		}
		return returnValue;
	}

	private void _OIAEvent(OIAEvent evt) {
		if(evt == null) return;
		if(disposed) return;
		if(traceLevel >= 3) traceMessage("OIAEvent: >>");
		if(screenOIA == null) {
			System.out.println("ScreenOIAEvent...oia null.");
			return;
		}
		screenOIA.update(evt.getNewState(), evt.getChangedMask(), evt.getData());
		if(traceLevel >= 3) traceMessage("OIAEvent: <<");
	}
	
	public void GUIEvent(com.ibm.eNetwork.beans.HOD.event.GUIEvent evt) {
		if (traceLevel >= 1) {
			traceMessage("GUIEvent: " + evt.getType());
		}
		if (evt.getType().equals("[markup]")) {
			drawBox(BOX_UP);
		}
		if (evt.getType().equals("[markdown]")) {
			drawBox(BOX_DOWN);
		}
		if (evt.getType().equals("[markleft]")) {
			drawBox(BOX_LEFT);
		}
		if (evt.getType().equals("[markright]")) {
			drawBox(BOX_RIGHT);
		}
		if (evt.getType().equals("[moveup]")) {
			moveBox(BOX_UP);
		}
		if (evt.getType().equals("[movedown]")) {
			moveBox(BOX_DOWN);
		}
		if (evt.getType().equals("[moveleft]")) {
			moveBox(BOX_LEFT);
		}
		if (evt.getType().equals("[moveright]")) {
			moveBox(BOX_RIGHT);
		}
		if (evt.getType().equals("[unmark]")) {
			unMark();
		}
		if (evt.getType().equals("[rule]")) {
			try {
				setRule(!isRule());
			} catch (Exception e) { // ignored
			}
		} else if (evt.getType().equals("[altcsr]")) {
			try {
				setBlockCursor(!isBlockCursor());
			} catch (Exception e) { // ignored
			}
		} else if (evt.getType().equals("[copy]")) {
			copyToClipboard(false);
		} else if (evt.getType().equals("[copyappend]")) {
			copyToClipboard(true);
		} else if (evt.getType().equals("[copytable]")) {				
			copyToClipboardAsTable();
		} else if (evt.getType().equals("[paste]")) {
			pasteFromClipboard(false);
		} else if (evt.getType().equals("[pastenext]")) {
			pasteFromClipboard(true);
		} else if (evt.getType().equals("[cut]")) {
			cutToClipboard();
		} else if (evt.getType().equals("[clearrect]")) {
			justClearedScreen = true;
			clearTrimRect();
		} else if (evt.getType().equals("[print]")) {
			printScreen();
		} else if (evt.getType().equals("[jump]")) {
		}
	}

	protected void processFocusEvent(FocusEvent e, int type) {
		if (e == null) {
			return;
		}
		if (traceLevel >= 2) {
			traceMessage("Screen.ProcessFocusEvent(" + e + ") : " + e.getSource().getClass());
		}
		if (type == SWT.FocusIn) {
			if (e.getSource() == screenText) {
				if(!justClearedScreen) {
					screenText.setFocusFlag(true);
				}
				justClearedScreen = false;
			} else if (screenText != null) {
				screenText.setFocus();
			}
		} else {
			screenText.setFocusFlag(false);
		}
	}

	//convert org.eclipse.swt.KeyEvent to awt.KeyEvent, and send desire KeyEvent to keyRemp.
	protected synchronized void processKeyEvent(KeyEvent e, int id) {
		AWTKeyCode toAWT = toAWTKeyCode(e.keyCode, e.character);

		if (id == java.awt.event.KeyEvent.KEY_TYPED) {
			toAWT.keyCode = java.awt.event.KeyEvent.VK_UNDEFINED;
		}
		
		int modifier = 0;
		if (e.stateMask == SWT.ALT) {
			modifier = java.awt.event.InputEvent.ALT_MASK;
		} else if (e.stateMask == SWT.CTRL) {
			modifier = java.awt.event.InputEvent.CTRL_MASK;
			if (id == java.awt.event.KeyEvent.KEY_PRESSED) {
				if (e.character != e.keyCode && '\u0000' < e.character && e.character < '\u0020') {
					toAWT.keyCode = toAWT.character + (java.awt.event.KeyEvent.VK_A - 1);
				}
				else {
					if (toAWT.keyCode == 0 || isArabicCP || isHebrewCP) {
						toAWT.keyCode = toAWT.character + (java.awt.event.KeyEvent.VK_A - 1);
					}
				}
			}
		} else if (e.stateMask == SWT.SHIFT) {
			modifier = java.awt.event.InputEvent.SHIFT_MASK;
		}

		if (id != java.awt.event.KeyEvent.KEY_TYPED) {

			if(isHebrewCP) {
				convertHebrewKeyCode(toAWT);
			} else if(isArabicCP) {
				convertArabicKeyCode(toAWT);
			} else if(isThaiCP) {
				convertThaiKeyCode(toAWT);
			}

			char evtChar = toAWT.character;

			if (evtChar >= 'a' && evtChar <= 'z') {
				toAWT.keyCode = toAWT.character - 32;	
				
			} else if (evtChar >= '0' && evtChar <= '9' ) {
				toAWT.keyCode = toAWT.character;
				
			} else if (evtChar >= 'A' && evtChar <= 'Z') {
				toAWT.keyCode = toAWT.character;
				
			} else if (',' <= evtChar && evtChar <= '/') {
				toAWT.keyCode = toAWT.character;

			} else if ('[' <= evtChar && evtChar <= ']') {
				toAWT.keyCode = toAWT.character;

			} else {
				switch (evtChar) {
				case '\'':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_QUOTE);
					break;
				case '`':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_BACK_QUOTE);
					break;
				case '~':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_BACK_QUOTE);
					break;

				case '!':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_1);
					break;
				case '@':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_2);
					break;
				case '#':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_3);
					break;
				case '$':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_4);
					break;
				case '%':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_5);
					break;
				case '^':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_6);
					break;
				case '&':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_7);
					break;
				case '*':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_8);
					break;
				case '(':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_9);
					break;
				case ')':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_0);
					break;

				case '"':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_QUOTE);
					break;
				case ':':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_SEMICOLON);
					break;
				case ';':
					toAWT.keyCode = java.awt.event.KeyEvent.VK_SEMICOLON;
					break;
				case '<':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_COMMA);
					break;
				case '>':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_PERIOD);
					break;
				case '?':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_SLASH);
					break;
				case '{':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_OPEN_BRACKET);
					break;
				case '|':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_BACK_SLASH);

					// On a Bidi keyboard layout '|' gets no key code.
					if (BidiUtil.getKeyboardLanguage() == BidiUtil.KEYBOARD_BIDI) {
						toAWT.keyCode = 0;
					}
					break;
				case '}':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_CLOSE_BRACKET);
					break;
				case '\u00a6':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_W);
					break;
				case '_':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_MINUS);
					break;
				case '=':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_EQUALS);
					break;
				case '+':
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_EQUALS);
					break;

				// Special characters of some national keyboards.
				/* EL Keyboard */
				case '\u03a7': /* Greek upper CHI */
				case '\u03c7': /* Greek lower CHI */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_X);
					break;

				case '\u03a3': /* Greek upper SIGMA */
				case '\u03c3': /* Greek lower SIGMA */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_S);
					break;

				case '\u03c2': /* Greek lower final SIGMA */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_W);
					break;

				case '\u03a9': /* Greek upper OMEGA */
				case '\u03c9': /* Greek lower OMEGA */
				case '\u03ce': /* Greek lower OMEGA with accent */
				  toAWT.keyCode = (java.awt.event.KeyEvent.VK_V);
					break;

				case '\u03a1': /* Greek upper RHO */
				case '\u03c1': /* Greek lower RHO */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_R);
					break;

				case '\u0396': /* Greek upper ZETA */
				case '\u03b6': /* Greek lower ZETA */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_Z);
					break;

				case '\u03a5': /* Greek upper UPSILON */
				case '\u03c5': /* Greek lower UPSILON */
				case '\u03cd': /* Greek lower UPSILON with accent */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_Y);
					break;

				case '\u0398': /* Greek upper THETA */
				case '\u03b8': /* Greek lower THETA */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_U);
					break;

				case '\u03a4': /* Greek upper TAU */
				case '\u03c4': /* Greek lower TAU */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_T);
					break;

				case '\u03a0': /* Greek upper PI */
				case '\u03c0': /* Greek lower PI */
					toAWT.keyCode = (java.awt.event.KeyEvent.VK_P);
					break;

				/* UK Keyboard */
				case '\u20ac': /* EURO */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_E;
					break;

				/* RU Keyboard */
				case '\u0410': /* Cyrillic, capital letter A */
				case '\u0430': /* Cyrillic, small letter a */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_F;
					break;

				case '\u0411': /* Cyrillic, capital letter BE */
				case '\u0416': /* Cyrillic, capital letter ZHE */
				case '\u0436': /* Cyrillic, small   letter zhe */
				case '\u0425': /* Cyrillic, capital letter HA */
				case '\u0445': /* Cyrillic, small   letter ha */
				case '\u042A': /* Cyrillic, capital letter HARD SIGN */
				case '\u044A': /* Cyrillic, small   letter hard sign */
				case '\u042D': /* Cyrillic, capital letter E */
				case '\u044D': /* Cyrillic, small   letter e */
				case '\u042E': /* Cyrillic, capital letter YU */
					toAWT.keyCode = 0;
					break;

				case '\u0412': /* Cyrillic, capital letter VE */
				case '\u0432': /* Cyrillic, small   letter ve */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_D;
					break;

				case '\u0413': /* Cyrillic, capital letter GE */
				case '\u0433': /* Cyrillic, small   letter ge */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_U;
					break;

				case '\u0414': /* Cyrillic, capital letter DE */
				case '\u0434': /* Cyrillic, small   letter de */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_L;
					break;

				case '\u0415': /* Cyrillic, capital letter IE */
				case '\u0435': /* Cyrillic, small   letter ie */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_T;
					break;

				case '\u0417': /* Cyrillic, capital letter ZE */
				case '\u0437': /* Cyrillic, small   letter ze */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_P;
					break;

				case '\u0418': /* Cyrillic, capital letter I */
				case '\u0438': /* Cyrillic, small   letter i */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_B;
					break;

				case '\u0419': /* Cyrillic, capital letter SHORT I */
				case '\u0439': /* Cyrillic, small   letter short i */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_Q;
					break;

				case '\u041A': /* Cyrillic, capital letter KA */
				case '\u043A': /* Cyrillic, small   letter ka */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_R;
					break;

				case '\u041B': /* Cyrillic, capital letter EL */
				case '\u043B': /* Cyrillic, small   letter el */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_K;
					break;

				case '\u041C': /* Cyrillic, capital letter EM */
				case '\u043C': /* Cyrillic, small   letter em */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_V;
					break;

				case '\u041D': /* Cyrillic, capital letter EN */
				case '\u043D': /* Cyrillic, small   letter en */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_Y;
					break;

				case '\u041E': /* Cyrillic, capital letter O */
				case '\u043E': /* Cyrillic, small   letter o */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_J;
					break;

				case '\u041F': /* Cyrillic, capital letter PE */
				case '\u043F': /* Cyrillic, small   letter pe */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_G;
					break;

				case '\u0420': /* Cyrillic, capital letter ER */
				case '\u0440': /* Cyrillic, small   letter er */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_H;
					break;

				case '\u0421': /* Cyrillic, capital letter ES */
				case '\u0441': /* Cyrillic, small   letter es */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_C;
					break;

				case '\u0422': /* Cyrillic, capital letter TE */
				case '\u0442': /* Cyrillic, small   letter te */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_N;
					break;

				case '\u0423': /* Cyrillic, capital letter U */
				case '\u0443': /* Cyrillic, small   letter u */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_E;
					break;

				case '\u0424': /* Cyrillic, capital letter EF */
				case '\u0444': /* Cyrillic, small   letter ef */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_A;
					break;

				case '\u0426': /* Cyrillic, capital letter TSE */
				case '\u0446': /* Cyrillic, small   letter tse */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_W;
					break;

				case '\u0427': /* Cyrillic, capital letter CHE */
				case '\u0447': /* Cyrillic, small   letter che */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_X;
					break;

				case '\u0428': /* Cyrillic, capital letter SHA */
				case '\u0448': /* Cyrillic, small   letter sha */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_I;
					break;

				case '\u0429': /* Cyrillic, capital letter SHCHA */
				case '\u0449': /* Cyrillic, small   letter shcha */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_O;
					break;

				case '\u042B': /* Cyrillic, capital letter YERI */
				case '\u044B': /* Cyrillic, small   letter yeri */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_S;
					break;

				case '\u042C': /* Cyrillic, capital letter SOFT */
				case '\u044C': /* Cyrillic, small   letter SOFT sign */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_M;
					break;

				case '\u042F': /* Cyrillic, capital letter YA */
				case '\u044F': /* Cyrillic, small   letter ya */
					toAWT.keyCode = java.awt.event.KeyEvent.VK_Z;
					break;

				/* FR Keyboard */
				case '\u00d9':
				case '\u00da':
				case '\u00db':
				case '\u00dc':
				case '\u00dd':
				case '\u00f9':
				case '\u00fa':
				case '\u00fb':
				case '\u00fc':
				case '\u00fd':
				case '\u00ff':
				case '\u0178':
					toAWT.keyCode = 0;
					break;
					}
				}
			} // end of keyPress conversion

		fakeBean.setScreenText(screenText); // the key remapper needs the real source of the key event
		myKeyEventSrc.setScreenText(screenText);
		java.awt.event.KeyEvent keyEvt =
			new java.awt.event.KeyEvent(myKeyEventSrc, id, 32, modifier, toAWT.keyCode, toAWT.character);

		ScreenKeyEvent mykeyEvent =
			new ScreenKeyEvent(fakeBean, keyEvt.getID(), keyEvt.getWhen(),
				keyEvt.getModifiers(), keyEvt.getKeyCode(), keyEvt.getKeyChar());

		switch (mykeyEvent.getID()) {
		case java.awt.event.KeyEvent.KEY_TYPED :
			keyRemap.keyTyped(mykeyEvent);
			break;

		case java.awt.event.KeyEvent.KEY_PRESSED :
			if (keyRemap != null) {
				keyRemap.keyPressed(mykeyEvent);
			} else {
			  System.out.println("(2)Key remap null...");
			}
			break;

		case java.awt.event.KeyEvent.KEY_RELEASED :
			if (keyRemap != null) {
				keyRemap.keyReleased(mykeyEvent);
			} else {
			  System.out.println("(1)Key remap null...");
			}
			break;
		default:
		  break;
		}

		// Ctrl+Tab moves the focus to the next control.
		if( (e.keyCode == SWT.TAB) && (e.stateMask == SWT.CTRL) && (id == java.awt.event.KeyEvent.KEY_PRESSED ) ) {


				try {
				org.eclipse.swt.widgets.Widget widget = e.widget;
				org.eclipse.swt.widgets.Control conl = widget.getDisplay().getFocusControl();
				conl.traverse(SWT.TRAVERSE_TAB_NEXT);

				} catch(Exception exce) {
						System.out.println("Error: traversal not allowed.");
			}
		}

		// Ctrl+F9 shows the selected screen text in a dialog.
		if( (selectedScreenTextDialogEnabled) && (e.keyCode == SWT.F9) && (e.stateMask == SWT.CTRL) && (id == java.awt.event.KeyEvent.KEY_PRESSED ) ) {
			Insets cutRect = getSelected(false);
			if(cutRect != null) {
				int numrows = cutRect.bottom - cutRect.top + 1;
				int numcols = cutRect.right - cutRect.left + 1;
				char[] data = new char[screenText.getClipboardBufferSize(numrows * (numcols + 1) + 1)];
				SessionAccessor.copyRect(screenText.ps, data, cutRect.top, cutRect.left, cutRect.bottom, cutRect.right);
				String selectedField = new String(data);
				SelectedScreenTextDlg stdlg = new SelectedScreenTextDlg(getShell(), selectedScreenTextDialogTitle, selectedField);
				stdlg.open();
			}
		}
	} //processKeyEvent(...)
	
	public void processMouseEvent(MouseEvent e) {
		
	}
	
    public void processMouseMotionEvent(MouseEvent e) {
    	    	
    }
    
    void refireMouseEvent(org.eclipse.swt.events.MouseEvent e, boolean consumed, boolean pressEvt, Composite source) {
    	
    	if (consumed)
    		return;
    	
		if (screenMouseListeners.size() > 0) {
			int src = 3; // default refirer is ScreenText.
			if( source instanceof ScreenOIA ) {
				src = 4; // refired from the OIA
			}
			fireScreenMouseEvent(new ScreenSWTMouseEvent(eventSrc, ps, 1, src, e, (pressEvt ? 11 : 10)));
		}

		if (pressEvt) {

			try {
				if (SessionAccessor.GetGraphicsOnPS(ps)) {
					int button = java.awt.event.InputEvent.BUTTON1_MASK;
					switch (e.button) {
					case 0: // no button reported
						button = java.awt.event.InputEvent.BUTTON1_MASK;
						break;
					case 1:
						button = java.awt.event.InputEvent.BUTTON1_MASK;
						break;
					case 2:
						button = java.awt.event.InputEvent.BUTTON2_MASK;
						break;
					case 3:
						button = java.awt.event.InputEvent.BUTTON3_MASK;
						break;
					}
					SessionAccessor.mouseClicked(ps, e.x, e.y, button, 1);
				} else if (getBooleanProperty(CURSOR_MOVEMENT_STATE)) {
					int row = getRowCol(e.x, e.y).y;
					int cl = getRowCol(e.x, e.y).x;
					
					if ( SessionAccessor.canCursorMoveByMouse(ps, row, cl) ) {
						ps.SetCursorPos(row, cl);
					}
				}
			} catch (Exception ex) {
				// ignored
			}
		}
		
	}

	public void fireScreenEvent(ScreenEvent SE) {
		ScreenListener screenListener;
		Vector v;
		int i;

		if (traceLevel >= 1) {
			traceMessage("fireScreenEvent: >> " + SE.getType());
		}
		synchronized (this) {
			v = (Vector) screenListeners.clone();
		}
		
		for (i = 0; i < v.size(); i++) {
			screenListener = (ScreenListener) v.elementAt(i);
			switch (SE.getType()) {
			case 0:
				screenListener.boxSelected(SE);
				break;
			case 1:
				SE.setUnselectedFor(boxUnselectedFor);
				screenListener.boxUnSelected(SE);
				break;
			case 2:
				screenListener.URLSelected(SE);
			}
		}
		if (traceLevel >= 1) {
			traceMessage("fireScreenEvent: <<");
		}
	}
	
	/**
	 * Forward a mouse event to all registered listeners.
	 */

	void fireScreenMouseEvent(ScreenSWTMouseEvent e) {
		ScreenSWTMouseListener ml;
		Vector v;
		int i;

		if (traceLevel >= 3) {
			traceMessage("fireScreenMouseEvent: >>");
		}
		synchronized (this) {
			v = (Vector) screenMouseListeners.clone();
		}

		for (i = v.size() - 1; i >= 0; i--) {
			ml = (ScreenSWTMouseListener) v.elementAt(i);
			ml.mouseEvent(e);
		}
		
		if (traceLevel >= 3) {
			traceMessage("fireScreenMouseEvent: <<");
		}
	}
	
	/**
	 * Forward a mouse motion event to all registered listeners.
	 */

	void fireScreenMotionEvent(ScreenMouseEvent e) {
		ScreenMotionListener mml;
		Vector v;
		int i;

		if (traceLevel >= 3) {
			traceMessage("fireScreenMotionEvent: >>");
		}
		synchronized (this) {
			v = (Vector) screenMotionListeners.clone();
		}

		for (i = v.size() - 1; i >= 0; i--) {
			mml = (ScreenMotionListener) v.elementAt(i);
			mml.mouseMotionEvent(e);
		}
		if (traceLevel >= 3) {
			traceMessage("fireScreenMotionEvent: <<");
		}
	}

	public void requestFocus() {
		if (traceLevel >= 2) {
			traceMessage("Screen.requestFocus()");
		}
		screenText.setFocus();
	}

	protected synchronized void myPaint(Graphics g) {
		if(is3D()) {
			draw3DBox(g);		
		}
	}
	
	void draw3DBox(Graphics g) {
	}

	//
	// Bean impl
	//

    public void setRasterFont(String name) throws PropertyVetoException {
		if (name == null) {
			name = "";
		}
		setProperty(RASTER_FONT_FILE_NAME, name);
		if (screenText==null) {
			return;
		}
		screenText.setRasterFont(name);
		screenOIA.setSize(screenText.getSize().x);
		doLayout();
	}

	public boolean isSetRasterFont() {
		if (screenText==null) {
			return false;
		}
		return screenText.isSetRasterFont();
	}

	public void setFontName(String value) throws PropertyVetoException {
		setProperty(FONT_NAME, value);
		if (screenText==null) {
			return;
		}
		screenText.setFontName(value);
		screenOIA.setSize(screenText.getSize().x);
		doLayout();
		String newFN = screenText.getFontName();
		if (value.equals(newFN)) {
			return;
		}
		setProperty(FONT_NAME, screenText.getFontName());
	}

	public String getFontName() {
		return(getProperty(FONT_NAME));
	}

	public static String[] listFontSizes(String font) {
		return (ScreenText.listFontSizes(font));
	}

    public void setFixedFontSize(boolean value) throws PropertyVetoException {
	    setBooleanProperty(FIXED_FONT_SIZE, value);
    }

	public boolean isFixedFontSize() {
		return (getBooleanProperty(FIXED_FONT_SIZE));
	}

	public void setFontSize(int value) throws PropertyVetoException {
		setIntegerProperty(FONT_SIZE, value);
		if (screenText==null) {
			return;
		}
		screenText.setFontSize(value);
		screenOIA.setSize(screenText.getSize().x);
		doLayout();
		if (value == screenText.getFontSize()) {
			return;
		}
		setIntegerProperty(FONT_SIZE, screenText.getFontSize());
	}

	public int getFontSize() {
		return(getIntegerProperty(FONT_SIZE));
	}

	public void setFontStyle(int value) throws PropertyVetoException {
		setIntegerProperty(FONT_STYLE, value);
		if (screenText == null) {
			return;
		}
		screenText.setFontStyle(value);
		screenOIA.setSize(screenText.getSize().x);
		doLayout();
		if (value == screenText.getFontStyle()) {
			return;
		}
		setIntegerProperty(FONT_STYLE, screenText.getFontStyle());
	}

	public int getFontStyle() {
		return getIntegerProperty(FONT_STYLE);
	}
	
	public static Enumeration listFontStyles() {
		Vector vector = new Vector();
		vector.addElement(Integer.toString(java.awt.Font.PLAIN));
		vector.addElement(Integer.toString(java.awt.Font.BOLD));
		vector.addElement(Integer.toString(java.awt.Font.ITALIC));
		return vector.elements();
	}
	
	static Properties fontStyleMap() {
		Properties map = new Properties();
		map.put("KEY_FONT_PLAIN", Integer.toString(java.awt.Font.PLAIN));
		map.put("KEY_FONT_BOLD", Integer.toString(java.awt.Font.BOLD));
		map.put("KEY_FONT_ITALIC", Integer.toString(java.awt.Font.ITALIC));

		return map;
	}

	public void setFontSizeBounded(boolean b) throws PropertyVetoException {
		setBooleanProperty(FONT_SIZE_BOUNDED, b);
		doLayout();
	}

	public void setHiddenFieldDisplay(boolean b) throws PropertyVetoException {

		if (getBooleanProperty(HIDDEN_FIELD_DISPLAY) == b) {
			return;
		}
		setBooleanProperty(HIDDEN_FIELD_DISPLAY, b);
			if (screenText != null) {
				doLayout();
			}
			screenText.refreshScreen();
	}

	public boolean isHiddenFieldDisplay() {
		return (getBooleanProperty(HIDDEN_FIELD_DISPLAY));
	}


	public void setHiddenFieldDisplayMode(boolean value) throws PropertyVetoException {
		setHiddenFieldDisplay(value);
	}

	public boolean isHiddenFieldDisplayed() {
		return (isHiddenFieldDisplay());
	}

	public boolean isFontSizeBounded() {
		return(getBooleanProperty(FONT_SIZE_BOUNDED));
	}

	public void set3D(boolean b) throws PropertyVetoException {
		setBooleanProperty(SCREEN_3D, b);
		if(!b)
			setBackground(screenText.getScreenBackgroundColor());
		doLayout();
	}

	public boolean is3D() {
		return(getBooleanProperty(SCREEN_3D));
	}
	
	@Override
	public void setBackground(org.eclipse.swt.graphics.Color c) {
		if(super.properties == null)
			return;
		if(is3D())
			return;
		super.setBackground(c);
	}

	public void setIMEAutoStart(boolean b) throws PropertyVetoException {
		setBooleanProperty(IME_AUTOSTART, b);
	}

	public boolean isIMEAutoStart() {
		return(getBooleanProperty(IME_AUTOSTART));
	}
	
	public void setOIAVisible(boolean b) throws PropertyVetoException {
		setBooleanProperty(OIA_VISIBLE, b);
		screenOIA.setVisible(b);
		doLayout();
	}

	public boolean isOIAVisible() {
		return(getBooleanProperty(OIA_VISIBLE));
	}

	public void setDBCSInputVisible(boolean b) throws PropertyVetoException
	{
		if (!CodePage.isDBCSCodePage(getCodePage()))
			return;
		setBooleanProperty(DBCSINPUT_VISIBLE, b);
	}
	
	public boolean isDBCSInputVisible() {
		return(getBooleanProperty(DBCSINPUT_VISIBLE));
	}

	public void setAutoFontSize(boolean b) throws PropertyVetoException {
		setBooleanProperty(AUTO_FONT_SIZE, b);
		doLayout();
	}

	public boolean isAutoFontSize() {
		return(getBooleanProperty(AUTO_FONT_SIZE));
	}

	public void setAutoPack(boolean b) throws PropertyVetoException {
		setBooleanProperty(AUTO_PACK, b);
		doLayout();
	}

	public boolean isAutoPack() {
		return(getBooleanProperty(AUTO_PACK));
	}

	public void setCentered(boolean b) throws PropertyVetoException {
		setBooleanProperty(CENTERED, b);
		doLayout();
	}

	public boolean isCentered() {
		return(getBooleanProperty(CENTERED));
	}

	public void setRule(boolean b) throws PropertyVetoException {
		setBooleanProperty("rule", b);
		screenText.setRule(b);
	}

	public boolean isRule() {
		return(getBooleanProperty("rule"));
	}

	public void setMouseEnabled(boolean b) throws PropertyVetoException {
		setBooleanProperty(MOUSE_ENABLED, b);
		screenText.setMouseEnabled(b);
		screenOIA.setMouseEnabled(b);
	}

	public boolean isMouseEnabled() {
		return(getBooleanProperty(MOUSE_ENABLED));
	}

	public void setCursorVisible(boolean b) throws PropertyVetoException {
		screenText.setCursorVisible(b);
		setBooleanProperty(CURSOR_VISIBLE, b);
	}

	public boolean isCursorVisible() {
		return(getBooleanProperty(CURSOR_VISIBLE));
	}

	public void setBlockCursor(boolean b) throws PropertyVetoException {
		setBooleanProperty("blockCursor", b);
		if (b) {
			screenText.setCursorType((short) 1);
		} else {
			screenText.setCursorType((short) 2);
		}
	}

	public boolean isBlockCursor() {
		return(getBooleanProperty("blockCursor"));
	}

	public void setLightPenMode(boolean b) throws PropertyVetoException {
		setBooleanProperty("lightPenMode", b);
		screenText.setLightPenMode(b);
	}

	public boolean isLightPenMode() {
		return(getBooleanProperty("lightPenMode"));
	}

	public void setShowURLsMode(String value) throws PropertyVetoException {
		setProperty(SHOW_URLS_MODE, value);
		screenText.setShowURLsMode(value);
	}

	public String getShowURLsMode() {
		return getProperty(SHOW_URLS_MODE);
	}

	public void setHideUnprotectedURLsMode(boolean value) throws PropertyVetoException {
		setBooleanProperty(DONT_SHOW_UNPROTECTED_URLS, value);
		screenText.setHideUnprotectedURLsMode(value);
	}

	public boolean getHideUnprotectedURLsMode() {
		return getBooleanProperty(DONT_SHOW_UNPROTECTED_URLS);
	}

	public String getSessionType() {
		return(getProperty(SESSION_TYPE));
	}

	public void setSessionType(String arg) throws PropertyVetoException {
		if (getSessionType().equals(arg)) {
			return;
		}
		setEnumProperty(SESSION_TYPE, arg, Session.listSessionTypes());
		resetKeyMap(getSessionType(), getCodePage());
	}

	public String getCodePage() {
		return(getProperty(CODE_PAGE));
	}

	public void setCodePage(String arg) throws PropertyVetoException {
		if (getCodePage().equals(arg)) {
			return;
		}
		if (!CodePage.isDBCSCodePage(arg))
			if (isDBCSInputVisible())
				setDBCSInputVisible(false);
		setEnumProperty(CODE_PAGE, arg, Session.listCodePages(getSessionType()));
		resetKeyMap(getSessionType(), getCodePage());
	}

	public void setAccessibilityEnabled(boolean val) throws PropertyVetoException {
		setBooleanProperty(ACCESSIBILITY_ENABLED, val);
	}

	public boolean isAccessibilityEnabled() {
		return(getBooleanProperty(ACCESSIBILITY_ENABLED));
	}

	@Override
	protected Properties initDefaults() {
		return defaults();
	}

	public boolean isMarkedAreaPrintingEnabled() {
		return(getBooleanProperty(MARKED_AREA_PRINTING_ENABLED));
	}

	public void setMarkedAreaPrintingEnabled(boolean val) throws PropertyVetoException {
		setBooleanProperty(MARKED_AREA_PRINTING_ENABLED, val);
	}

	public static Properties defaults() {
		Properties defs = new Properties();
		for (int i = 0; i < DEFAULTS.length; i++) {
			defs.put(DEFAULTS[i][0], DEFAULTS[i][1]);
		}
		return defs;
	}

	@Override
	public String getTraceName() {
		return(TRACE_NAME);
	}
	
	@Override
	public void propertyChange	(PropertyChangeEvent evt) {
		if (traceLevel >= 2) {
			traceMessage("propertyChange: " + evt.getPropertyName()	+ " = " + evt.getNewValue());
		}
		super.propertyChange(evt);
		if (evt.getPropertyName().equals("screenSize")) {
			String newss = (String)evt.getNewValue();
			if (newss.equals("2")) {
				screenText.setScreenSize(24, 80);
			} else if (newss.equals("15")) {
				screenText.setScreenSize(25, 80);
			} else if (newss.equals("3")) {
				screenText.setScreenSize(32, 80);
			} else if (newss.equals("4")) {
				screenText.setScreenSize(43, 80);
			} else if (newss.equals("5")) {
				screenText.setScreenSize(27, 132);
			} else if (newss.equals("6")) {
				screenText.setScreenSize(24, 132);
			} else if (newss.equals("16")) {
				screenText.setScreenSize(25, 132);
			} else if (newss.equals("7")) {
				screenText.setScreenSize(36, 80);
			} else if (newss.equals("8")) {
				screenText.setScreenSize(36, 132);
			} else if (newss.equals("9")) {
				screenText.setScreenSize(48, 80);
			} else if (newss.equals("10")) {
				screenText.setScreenSize(48, 132);
			} else if (newss.equals("11")) {
				screenText.setScreenSize(72, 80);
			} else if (newss.equals("12")) {
				screenText.setScreenSize(72, 132);
			} else if (newss.equals("13")) {
				screenText.setScreenSize(144, 80);
			} else if (newss.equals("14")) {
				screenText.setScreenSize(144, 132);
			} else {
				screenText.setScreenSize(24, 80); //Default
			}
		} else if (evt.getPropertyName().equals("sessionType")) {
			if (!createColorRemapModel((String)evt.getNewValue())) { 
				return;
			}
			if (screenText != null) {
		        screenText.setColorRemapModel(colorRemapModel);
			}
			if (screenOIA != null) {
				screenOIA.setColorRemapModel(colorRemapModel);
			}
		} else if (evt.getPropertyName().equals("trimRectSizingHandles")) {
			screenText.setDoDrawBoxHandles(Boolean.valueOf((String)evt.getNewValue()));
		}
	}
	
	void toggleDBCSInput() {}
	
	public ScreenText getScreenText() {
		return screenText;
	}
	
    public void graphicsEvent(ECLPSGraphicsEvent event) {
    }

    public void graphicsUpdated(ECLPSGraphicsEvent event) {
    }

	private void add(String position, Composite com){ // sets the grid layout data of a child; the position is not used
		GridData data = new GridData();
		if(com instanceof ScreenText) {
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			data.grabExcessVerticalSpace = true;
			data.verticalSpan = 8;
			data.verticalAlignment = GridData.FILL;
			com.setLayoutData(data);				
		} else if(com instanceof ScreenOIA) {
			data.horizontalAlignment = GridData.FILL;
			data.grabExcessHorizontalSpace = true;
			data.grabExcessVerticalSpace = false;			
			data.verticalSpan = 1;
			com.setLayoutData(data);
		} //end of composite instance test.
	}

	/**
	* Maps Hebrew keyboard characters to AWT key codes.
	*/
	private static void convertHebrewKeyCode(AWTKeyCode _akc) {
		switch (_akc.character) {
			case ',' :
				_akc.keyCode = java.awt.event.KeyEvent.VK_COMMA;
				break;
			case '.' :
				_akc.keyCode = java.awt.event.KeyEvent.VK_PERIOD;
				break;
			case ';' :
				_akc.keyCode = java.awt.event.KeyEvent.VK_SEMICOLON;
				break;
			case '\u05d0' : /* Hebrew letter Alef */
				_akc.keyCode = java.awt.event.KeyEvent.VK_T;
				break;
			case '\u05d1' : /* Hebrew letter Bet */
				_akc.keyCode = java.awt.event.KeyEvent.VK_C;
				break;
			case '\u05d2' : /* Hebrew letter Gimel */
				_akc.keyCode = java.awt.event.KeyEvent.VK_D;
				break;
			case '\u05d3' : /* Hebrew letter Dalet */
				_akc.keyCode = java.awt.event.KeyEvent.VK_S;
				break;
			case '\u05d4' : /* Hebrew letter He */
				_akc.keyCode = java.awt.event.KeyEvent.VK_V;
				break;
			case '\u05d5' : /* Hebrew letter Vav */
				_akc.keyCode = java.awt.event.KeyEvent.VK_U;
				break;
			case '\u05d6' : /* Hebrew letter Zayin */
				_akc.keyCode = java.awt.event.KeyEvent.VK_Z;
				break;
			case '\u05d7' : /* Hebrew letter Het */
				_akc.keyCode = java.awt.event.KeyEvent.VK_J;
				break;
			case '\u05d8' : /* Hebrew letter Tet */
				_akc.keyCode = java.awt.event.KeyEvent.VK_Y;
				break;
			case '\u05d9' : /* Hebrew letter Yod */
				_akc.keyCode = java.awt.event.KeyEvent.VK_H;
				break;
			case '\u05da' : /* Hebrew letter Kaf-sofit */
				_akc.keyCode = java.awt.event.KeyEvent.VK_L;
				break;
			case '\u05db' : /* Hebrew letter Kaf */
				_akc.keyCode = java.awt.event.KeyEvent.VK_F;
				break;
			case '\u05dc' : /* Hebrew letter lamed */
				_akc.keyCode = java.awt.event.KeyEvent.VK_K;
				break;
			case '\u05dd' : /* Hebrew letter Mem-sofit */
				_akc.keyCode = java.awt.event.KeyEvent.VK_O;
				break;
			case '\u05de' : /* Hebrew letter Mem */
				_akc.keyCode = java.awt.event.KeyEvent.VK_N;
				break;
			case '\u05df' : /* Hebrew letter Nun-sofit */
				_akc.keyCode = java.awt.event.KeyEvent.VK_I;
				break;
			case '\u05e0' : /* Hebrew letter Nun */
				_akc.keyCode = java.awt.event.KeyEvent.VK_B;
				break;
			case '\u05e1' : /* Hebrew letter Samech */
				_akc.keyCode = java.awt.event.KeyEvent.VK_X;
				break;
			case '\u05e2' : /* Hebrew letter Ayin */
				_akc.keyCode = java.awt.event.KeyEvent.VK_G;
				break;
			case '\u05e3' : /* Hebrew letter Pe-sofit */
				_akc.keyCode = java.awt.event.KeyEvent.VK_SEMICOLON;
				break;
			case '\u05e4' : /* Hebrew letter Pe */
				_akc.keyCode = java.awt.event.KeyEvent.VK_P;
				break;
			case '\u05e5' : /* Hebrew letter tsadi-sofit */
				_akc.keyCode = java.awt.event.KeyEvent.VK_PERIOD;
				break;
			case '\u05e6' : /* Hebrew letter Tsadi */
				_akc.keyCode = java.awt.event.KeyEvent.VK_M;
				break;
			case '\u05e7' : /* Hebrew letter Kof */
				_akc.keyCode = java.awt.event.KeyEvent.VK_E;
				break;
			case '\u05e8' : /* Hebrew letter Resh */
				_akc.keyCode = java.awt.event.KeyEvent.VK_R;
				break;
			case '\u05e9' : /* Hebrew letter Shin */
				_akc.keyCode = java.awt.event.KeyEvent.VK_A;
				break;
			case '\u05ea' : /* Hebrew letter Tav */
				_akc.keyCode = java.awt.event.KeyEvent.VK_COMMA;
				break;
		} /*Switch*/
	} /*convertHebrewKeyCode*/
	
	/**
	* Maps Arabic keyboard characters to AWT key codes.
	*/
	private static void convertArabicKeyCode(AWTKeyCode _akc) {
		switch (_akc.character) {
			case '\u060c' : /* Arabic comma */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_K;
				break;
			case '\u061b' : /* Arabic semicolon */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_P;
				break;
			case '\u061f' : /* Arabic question mark */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SLASH;
				break;
			case '\u0621' : /* Arabic letter Hamza */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_X;
				break;
			case '\u0622' : /* Arabic letter Alef, Medda */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_N;
				break;
			case '\u0623' : /* Arabic letter Alef, hamza above */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_H;
				break;
			case '\u0624' : /* Arabic letter Waw, hamza above */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_C;
				break;
			case '\u0625' : /* Arabic letter Alef, hamza below */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Y;
				break;
			case '\u0626' : /* Arabic letter Yeh, hamza above */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Z;
				break;
			case '\u0627' : /* Arabic letter Alef */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_H;
				break;
			case '\u0628' : /* Arabic letter Beh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_F;
				break;
			case '\u0629' : /* Arabic letter Teh Marbuta */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_M;
				break;
			case '\u062a' : /* Arabic letter Teh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_J;
				break;
			case '\u062b' : /* Arabic letter Theh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_E;
				break;
			case '\u062c' : /* Arabic letter Jeem */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_OPEN_BRACKET;
				break;
			case '\u062d' : /* Arabic letter Hah */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_P;
				break;
			case '\u062e' : /* Arabic letter Khah */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_O;
				break;
			case '\u062f' : /* Arabic letter Dal */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_CLOSE_BRACKET;
				break;
			case '\u0630' : /* Arabic letter Thal */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_SLASH;
				break;
			case '\u0631' : /* Arabic letter Reh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_V;
				break;
			case '\u0632' : /* Arabic letter Zain */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_PERIOD;
				break;
			case '\u0633' : /* Arabic letter Seen */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_S;
				break;
			case '\u0634' : /* Arabic letter Sheen */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_A;
				break;
			case '\u0635' : /* Arabic letter Sad */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_W;
				break;
			case '\u0636' : /* Arabic letter Dad */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Q;
				break;
			case '\u0637' : /* Arabic letter Tah */
			  _akc.keyCode =  java.awt.event.KeyEvent.VK_QUOTE;
				break;
			case '\u0638' : /* Arabic letter Zah */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SLASH;
				break;
			case '\u0639' : /* Arabic letter Ain */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_U;
				break;
			case '\u063a' : /* Arabic letter Ghain */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Y;
				break;
			case '|' :
				_akc.keyCode = 0;
				break;
			case '\u0640' : /* Arabic Tatweel */
				_akc.keyCode = 0;
				break;
			case '\u0641' : /* Arabic letter Feh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_T;
				break;
			case '\u0642' : /* Arabic letter Qaf */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_R;
				break;
			case '\u0643' : /* Arabic letter Kaf */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SEMICOLON;
				break;
			case '\u0644' : /* Arabic letter Lam */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_G;
				break;
			case '\u0645' : /* Arabic letter Meem */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_L;
				break;
			case '\u0646' : /* Arabic letter Noon */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_K;
				break;
			case '\u0647' : /* Arabic letter Heh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_I;
				break;
			case '\u0648' : /* Arabic letter Waw */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_COMMA;
				break;
			case '\u0649' : /* Arabic letter Alef Maksura */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_N;
				break;
			case '\u064a' : /* Arabic letter Yeh */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_D;
				break;
			case '\u064b' : /* Tashweeh (Double Fatha) Arabic */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_W;
				break;
			case '\u064c' : /* Tashweeh (Double Damma) Arabic */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_R;
				break;
			case '\u064e' : /* Tashweeh (Fatha) Arabic */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Q;
				break;
			case '\u064f' : /* Tashweeh (Damma) Arabic */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_E;
				break;
			case '\u0651' : /* Tashweeh (Sadda) Arabic */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_SLASH;
				break;
			case '\u00f7' : /* Division sign */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_I;
				break;
			case '\u00d7' : /* Multiplication sign */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_O;
				break;
			case '\u2018' : /* Left single quotation mark */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_U;
				break;
			case '\u2019' : /* Right single quotation mark */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_M;
				break;
			case '+' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_ADD;
				break;
			case '*' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_MULTIPLY;
				break;
			case ',' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_COMMA;
				break;
			case '0' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_0;
				break;
			case '1' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_1;
				break;
			case '2' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_2;
				break;
			case '3' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_3;
				break;
			case '4' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_4;
				break;
			case '5' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_5;
				break;
			case '6' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_6;
				break;
			case '7' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_7;
				break;
			case '8' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_8;
				break;
			case '9' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_9;
				break;
			case '"' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_QUOTE;
				break;
			case ':' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SEMICOLON;
				break;
			case '\ufef5' : /* Arabic letter lam with madda */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_B;
				break;
			case '\ufef7' : /* Arabic letter lam with alef above */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_G;
				break;
			case '\ufef9' : /* Arabic letter lam with alef below */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_T;
				break;
			case '\ufefb' : /* Arabic letter lam with alef */
				_akc.keyCode =  java.awt.event.KeyEvent.VK_B;
				break;
			default : /* Nothing here */
		}
		// Characters whose key depends on the keyboard layout.
		if (BidiUtil.getKeyboardLanguage() == BidiUtil.KEYBOARD_BIDI) {
			switch (_akc.character) {
				case '.' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_DECIMAL;
					break;
				case '/' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_DIVIDE;
					break;
				case '[' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_F;
					break;
				case ']' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_D;
					break;
				case '\\' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_A;
					break;
				case ')' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_9;
					break;
				case '(' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_0;
					break;
				case '{' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_CLOSE_BRACKET;
					break;
				case '}' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_OPEN_BRACKET;
					break;
				case '~' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_Z;
					break;
				case '<' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_QUOTE;
					break;
				case '>' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_QUOTE;
					break;
				case '\u064d' : /* Tashweeh (Double Kasra) Arabic */
					_akc.keyCode =  java.awt.event.KeyEvent.VK_V;
					break;
				case '\u0650' : /* Tashweeh (Kasra) Arabic */
					_akc.keyCode =  java.awt.event.KeyEvent.VK_C;
					break;
				case '\u0652' : /* Tashweeh (Sukun) Arabic */
					_akc.keyCode =  java.awt.event.KeyEvent.VK_X;
					break;
			}
		} else {
			switch (_akc.character) {
				case '.' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_PERIOD;
					break;
				case '/' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_SLASH;
					break;
				case ']' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_CLOSE_BRACKET;
					break;
				case '\\' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_SLASH;
					break;
				case ')' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_0;
					break;
				case '(' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_9;
					break;
				case '{' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_OPEN_BRACKET;
					break;
				case '}' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_CLOSE_BRACKET;
					break;
				case '~' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_QUOTE;
					break;
				case '<' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_COMMA;
					break;
				case '>' :
					_akc.keyCode =  java.awt.event.KeyEvent.VK_PERIOD;
					break;
				case '\u064d' : /* Tashweeh (Double Kasra) Arabic */
					_akc.keyCode =  java.awt.event.KeyEvent.VK_S;
					break;
				case '\u0650' : /* Tashweeh (Kasra) Arabic */
					_akc.keyCode =  java.awt.event.KeyEvent.VK_A;
					break;
			}
		}
	} /*convertArabicKeyCode*/
	
	private static void convertThaiKeyCode(AWTKeyCode _akc) {
		switch (_akc.character) {
			case '\u0e01' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_D;
				break;
			case '\u0e02' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_MINUS;
				break;
			case '\u0e03' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_SLASH;
				break;
			case '\u0e04' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_8;
				break;
			case '\u0e05' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_BACK_SLASH;
				break;
			case '\u0e06' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_S;
				break;
			case '\u0e07' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_QUOTE;
				break;
			case '\u0e08' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_0;
				break;
			case '\u0e09' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_C;
				break;
			case '\u0e0a' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_EQUALS;
				break;
			case '\u0e0b' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SEMICOLON;
				break;
			case '\u0e0c' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_G;
				break;
			case '\u0e0d' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_P;
				break;
			case '\u0e0e' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_E;
				break;
			case '\u0e0f' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_D;
				break;
			case '\u0e10' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_OPEN_BRACKET;
				break;
			case '\u0e11' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_R;
				break;
			case '\u0e12' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_COMMA;
				break;
			case '\u0e13' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_I;
				break;
			case '\u0e14' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_F;
				break;
			case '\u0e15' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_9;
				break;
			case '\u0e16' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_5;
				break;
			case '\u0e17' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_M;
				break;
			case '\u0e18' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_T;
				break;
			case '\u0e19' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_O;
				break;
			case '\u0e1a' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_OPEN_BRACKET;
				break;
			case '\u0e1b' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_X;
				break;
			case '\u0e1c' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Z;
				break;
			case '\u0e1d' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SLASH;
				break;
			case '\u0e1e' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_R;
				break;
			case '\u0e1f' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_A;
				break;
			case '\u0e20' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_4;
				break;
			case '\u0e21' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_COMMA;
				break;
			case '\u0e22' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_P;
				break;
			case '\u0e23' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_I;
				break;
			case '\u0e24' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_A;
				break;
			case '\u0e25' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_CLOSE_BRACKET;
				break;
			case '\u0e26' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SLASH;
				break;
			case '\u0e27' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_SEMICOLON;
				break;
			case '\u0e28' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_L;
				break;
			case '\u0e29' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_K;
				break;
			case '\u0e2a' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_L;
				break;
			case '\u0e2b' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_S;
				break;
			case '\u0e2c' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_PERIOD;
				break;
			case '\u0e2d' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_V;
				break;
			case '\u0e2e' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_V;
				break;
			case '\u0e2f' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_O;
				break;
			case '\u0e30' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_T;
				break;
			case '\u0e31' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Y;
				break;
			case '\u0e32' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_K;
				break;
			case '\u0e33' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_E;
				break;
			case '\u0e34' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_B;
				break;
			case '\u0e35' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_U;
				break;
			case '\u0e36' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_7;
				break;
			case '\u0e37' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_N;
				break;
			case '\u0e38' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_6;
				break;
			case '\u0e39' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_6;
				break;
			case '\u0e3a' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_B;
				break;
			case '\u0e3f' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_7;
				break;
			case '\u0e40' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_G;
				break;
			case '\u0e41' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_C;
				break;
			case '\u0e42' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_F;
				break;
			case '\u0e43' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_PERIOD;
				break;
			case '\u0e44' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_W;
				break;
			case '\u0e45' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_1;
				break;
			case '\u0e46' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Q;
				break;
			case '\u0e47' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_H;
				break;
			case '\u0e48' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_J;
				break;
			case '\u0e49' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_H;
				break;
			case '\u0e4a' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_U;
				break;
			case '\u0e4b' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_J;
				break;
			case '\u0e4c' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_N;
				break;
			case '\u0e4d' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Y;
				break;
			case '\u0e50' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_Q;
				break;
			case '\u0e51' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_2;
				break;
			case '\u0e52' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_3;
				break;
			case '\u0e53' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_4;
				break;
			case '\u0e54' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_5;
				break;
			case '\u0e55' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_8;
				break;
			case '\u0e56' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_9;
				break;
			case '\u0e57' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_0;
				break;
			case '\u0e58' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_MINUS;
				break;
			case '\u0e59' :
				_akc.keyCode =  java.awt.event.KeyEvent.VK_EQUALS;
				break;
		}
	}
	
	private boolean isHistoryWindowEnabled()	{
		if (ps!=null) {
			return ps.isHistoryEnabled();
		}
		return false;
	}
	
	public String getOneValue(String propertyName) {
		return (String) getProperty(propertyName);
	}
	
	// Collects all available values of the 3270 input area indication property.
	static Properties InputAreaIndicator() {
	Properties map = new Properties();
		map.put("Underdot,DisplayAndNonDisplay", "Underdot,DisplayAndNonDisplay");
		map.put("UnderDot,NonDisplay", "UnderDot,NonDisplay");
		map.put("UnderDot,Display", "UnderDot,Display");
		map.put("Underline,Display", "Underline,Display");
		map.put("Underline,DisplayAndNonDisplay", "Underline,DisplayAndNonDisplay");
		map.put("Underline,NonDisplay", "Underline,NonDisplay");
		map.put("3DLowered,DisplayAndNonDisplay", "3DLowered,DisplayAndNonDisplay");
		map.put("3DLowered,Display", "3DLowered,Display");
		map.put("3DLowered,NonDisplay", "3DLowered,NonDisplay");
		map.put("3DRaised,DisplayAndNonDisplay", "3DRaised,DisplayAndNonDisplay");
		map.put("3DRaised,NonDisplay", "3DRaised,NonDisplay");
		map.put("3DRaised,Display", "3DRaised,Display");
		map.put("None", "None");
		return map;
	} 

	public void set3270InputAreaIndication(String value) throws PropertyVetoException {
        String inputAreaIndication = value;  
		try {
			setEnumProperty(INPUT_AREA_INDIC_3270, value, InputAreaIndicator().elements());
		} catch (PropertyVetoException e) {
			e.printStackTrace();
			return;
		}

		if (inputAreaIndication.indexOf("Underline,") != -1) {
			screenText.setStyleUnderline(true);
		}
	
		if (inputAreaIndication.indexOf("Underdot,") != -1) {
			screenText.setStyleUnderdot(true);
		}

		if (inputAreaIndication.indexOf("UnderDot,") != -1) {
			screenText.setStyleUnderdot(true);
		}

		if (inputAreaIndication.indexOf("3DRaised,") != -1) {
			screenText.setStyle3DRaised(true);
		}
	
		if (inputAreaIndication.indexOf("3DLowered,") != -1) {
			screenText.setStyle3DLowered(true);
		}
	
		String ind = "";
		int index;
		index = inputAreaIndication.indexOf(",");
		index += 1;
		ind = inputAreaIndication.substring(index);
		if (ind.equals("DisplayAndNonDisplay")) {
			screenText.setUnProtectedDisplay(true);
			screenText.setUnProtectedNonDisplay(true);
		}

		if (ind.equals("Display")) {
			screenText.setUnProtectedDisplay(true);
		}

		if (ind.equals("NonDisplay")) {
			screenText.setUnProtectedNonDisplay(true);
		}
	}//3270InputAreaIndication

	public String get3270InputAreaIndication() {
		return(getProperty(INPUT_AREA_INDIC_3270));
	}

	public void setBackground3DColour(Color color){
		try{
			screenText.setBackground3DColour(color);
		} catch (Exception e){
			System.out.println("Exception caught:  fjlkafdj" + e);
		}
	}

	public Color getBackground3DColour(){
		return screenText.getBackground3DColour();
	}
	
	public void doLayout() { // named apart from Composite.layout
		super.layout(true);
	}
	
	private void remove(Composite comp){
		comp.dispose();
	}
	
	@Override
	public void setLocation(int x, int y){		
		super.setLocation(x, y);
	}
	
	@Override
	public void setBounds(Rectangle r) {
		if (!isAutoFontSize()) {
			if (r.x == 0) {
				r.x = (int)(getParent().getSize().x - r.width)/2;
			}
			if (r.y == 0) {
				r.y = (int)(getParent().getSize().y - r.height)/2;
			}
		}
		super.setBounds(r);
	}
	
	@Override
	public Rectangle getBounds() {
		if (isFixedFontSize()) {
			Point pt = computeSize(-1, -1);
			Rectangle r = super.getBounds();
	        r.width = pt.x;
	        r.height = pt.y;
	        return r;
		} else {
			int borderOffset = 2 * getParent().getBorderWidth();
			Rectangle r = getParent().getBounds();
			if (r.width > borderOffset) {
				r.width = r.width - borderOffset;
			}
			if (r.height > borderOffset) {
				r.height = r.height - borderOffset;
			}
			return r;
		}

	}
	
	AWTKeyCode toAWTKeyCode(int evt_keyCode, char evt_Character) {AWTKeyCode toAWT = new AWTKeyCode();
		toAWT.keyCode = evt_keyCode;
		toAWT.character = evt_Character;

		switch (evt_keyCode) {
			case SWT.SHIFT	:
				toAWT.keyCode = java.awt.event.KeyEvent.VK_SHIFT;
				break;
			case SWT.CONTROL :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_CONTROL;
				break;
			case SWT.ALT	:
				toAWT.keyCode = java.awt.event.KeyEvent.VK_ALT;
				break;

			case SWT.ARROW_UP :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_UP;
				break;
			case SWT.ARROW_DOWN :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_DOWN;
				break;
			case SWT.ARROW_LEFT :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_LEFT;
				break;
			case SWT.ARROW_RIGHT :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_RIGHT;
				break;
			case SWT.PAGE_UP :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_PAGE_UP;
				break;
			case SWT.PAGE_DOWN :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_PAGE_DOWN;
				break;
			case SWT.HOME :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_HOME;
				break;
			case SWT.END :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_END;
				break;

			case SWT.F1 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F1;
				break;
			case SWT.F2 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F2;
				break;
			case SWT.F3 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F3;
				break;
			case SWT.F4 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F4;
				break;
			case SWT.F5 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F5;
				break;
			case SWT.F6 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F6;
				break;
			case SWT.F7 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F7;
				break;
			case SWT.F8 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F8;
				break;
			case SWT.F9 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F9;
				break;
			case SWT.F10 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F10;
				break;
			case SWT.F11 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F11;
				break;
			case SWT.F12 :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_F12;
				break;

			case SWT.INSERT :
				toAWT.keyCode = java.awt.event.KeyEvent.VK_INSERT;
				// falls through to the character mapping
			default :
				switch (evt_Character) {
					case SWT.BS :
						toAWT.keyCode = java.awt.event.KeyEvent.VK_BACK_SPACE;
						break;
					case SWT.CR :
						toAWT.keyCode = java.awt.event.KeyEvent.VK_ENTER;
						break;
					case SWT.TAB :
						toAWT.keyCode = java.awt.event.KeyEvent.VK_TAB;
						break;
					case SWT.DEL :
						toAWT.keyCode = java.awt.event.KeyEvent.VK_DELETE;
						break;
					case SWT.ESC :
						toAWT.keyCode = java.awt.event.KeyEvent.VK_ESCAPE;
						break;
					default:
					break;
				}
		}
		return toAWT;
	}
	
	public boolean isManagingFocus() {
		if (HODJVMProperties.getMajorVersion() == 13) {
			return(isFocusControl());
		}
		return true;
	}
	
	public DefaultKeyboardRemap getDefaultKeyboardRemap() {
		return this.keyRemap;
	}
	
	public void enableSelectedTextDialog(String title) {
		this.selectedScreenTextDialogEnabled = true;
		this.selectedScreenTextDialogTitle = title;
	}

	public void disableSelectedTextDialog() {
		this.selectedScreenTextDialogEnabled = false;
		this.selectedScreenTextDialogTitle = null;
	}

	class AWTKeyCode {
		int keyCode;
		char character;
		}
	
	class SelfListener implements
		KeyListener,
		FocusListener,
		TraverseListener {
		
		Object eventSrc;
		
		SelfListener(Object eventSrc) {
			this.eventSrc = eventSrc;
		}
		
		public void focusGained(FocusEvent fe) {
			processFocusEvent(fe, SWT.FocusIn);
		}
		public void focusLost(FocusEvent fe) {
			processFocusEvent(fe, SWT.FocusOut);
		}
		boolean pressControl = false;
		int saveKeyCode = 0;
		
		private Object syncObject = new Object();

		public void keyPressed(KeyEvent ke) {

			int keyCode = ke.keyCode;
			if (ke.character == 163) {
				ke.keyCode = ke.character;
			}

			// A pending Arabic Lam followed by an Alef becomes a Lam-Alef ligature.
			if (CodePage.isARABICCodePage(getProperty(CODE_PAGE)) &&
				!LamKeyReleased && (kesave != null) && (ke.character != kesave.character)) {
				switch (ke.character) {
					case '\u0622' : //Arabic letter Alef
						ke.character = '\ufef5';
						break;
					case '\u0623' : //Arabic letter Alef
						ke.character = '\ufef7';
						break;
					case '\u0625' : //Arabic letter Alef
						ke.character = '\ufef9';
						break;
					case '\u0627' : //Arabic letter Alef
						ke.character = '\ufefb';
						break;
				}
				LamKeyReleased = true;
			} else if (CodePage.isARABICCodePage(getProperty(CODE_PAGE)) && !LamKeyReleased) {
				synchronized(syncObject) {
					processKeyEvent(kesave, java.awt.event.KeyEvent.KEY_PRESSED);
					processKeyEvent(kesave, java.awt.event.KeyEvent.KEY_TYPED);
				}
			}

			if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				if (keyCode == SWT.CTRL) {
					pressControl = true;
					saveKeyCode = 0;
				} else {
					saveKeyCode = keyCode;
				}
			}

			boolean handleKeyTyped = true;
			if ((keyCode == SWT.CTRL) || (keyCode == SWT.SHIFT) || (keyCode == SWT.ALT)) {
				handleKeyTyped = false;
			}

			if (CodePage.isARABICCodePage(getProperty(CODE_PAGE))) {
				if (ke.character != 0x644) { /*Arabic letter Lam */
					kesave = null;
					synchronized(syncObject) {
						processKeyEvent(ke, java.awt.event.KeyEvent.KEY_PRESSED);
						if (handleKeyTyped) {
							processKeyEvent(ke, java.awt.event.KeyEvent.KEY_TYPED);
						}
					}
				} else {
					kesave = ke;
					LamKeyReleased = false;
				}
			} else {
				synchronized(syncObject) {								
					processKeyEvent(ke, java.awt.event.KeyEvent.KEY_PRESSED);
					if (handleKeyTyped) {
						processKeyEvent(ke, java.awt.event.KeyEvent.KEY_TYPED);
					}
				}
			}
		}

		public void keyReleased(KeyEvent ke) {
			// Send a pending Arabic Lam on its own.
			if (CodePage.isARABICCodePage(getProperty(CODE_PAGE)) && !LamKeyReleased) {
				LamKeyReleased = true;
				synchronized(syncObject) {
					processKeyEvent(kesave, java.awt.event.KeyEvent.KEY_PRESSED);
					processKeyEvent(kesave, java.awt.event.KeyEvent.KEY_TYPED);
				}
			}
			
			if (CodePage.isDBCSCodePage(getProperty(CODE_PAGE))) {
				int keyCode = ke.keyCode;
				if (keyCode == SWT.CTRL) {
					if (saveKeyCode == ' ') {
						ke.keyCode = saveKeyCode;
						saveKeyCode = 0;
					}
				} else {
					saveKeyCode = keyCode;
				}
			}
			
			processKeyEvent(ke, java.awt.event.KeyEvent.KEY_RELEASED);
		}
		
		// Blocks backward tab traversal out of the screen.
		public void keyTraversed (TraverseEvent e) {
			e.doit = (e.doit && (!(e.detail == SWT.TRAVERSE_TAB_PREVIOUS)));
		}
	}
}
