/*
 * Switches a StyledText between standard display and a bidi mode in which each character is its
 * own segment, and tracks the Windows keyboard language. A static callback replaces the control's
 * window procedure through reflection on SWT's win32 OS class. Two static tables map the window
 * handle to its switcher and to the original procedure, and windowProc uses them to react to input
 * language changes and to forward every message. A key listener opens an input dialog or toggles
 * the mode, a preference listener forces the mode off when bidi support is disabled, and detach
 * removes the listeners and restores the original procedure.
 */
package com.ibm.etools.wdz.common.bidi.controls;

import com.ibm.etools.wdz.common.bidi.Activator;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.shaping.BidiShape;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BidiSegmentEvent;
import org.eclipse.swt.custom.BidiSegmentListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.internal.BidiUtil;
import org.eclipse.swt.internal.Callback;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class allows to change StyledText between bidi mode and standard mode. It
 * uses Java reflection to replace the native window procedure so that keyboard
 * language changes can be tracked.
 */
public class VisualStyledTextSwitcher implements IPropertyChangeListener {

	StyledText text;
	Runnable runnable;
	BidiSegmentListener segListener;
	Object hwnd;
	/**
	 * hwnd is the control's native handle; proc is the window procedure that was installed before
	 * the callback replaced it.
	 */
	Object proc;
	boolean bidi;
	/**
	 * bidi is the display mode; visual records whether the current keyboard language is bidi, as
	 * the runnable sets it.
	 */
	boolean visual;
	boolean bidiEnabled;
	boolean defVisual;

	static Callback callback;
	static Class osClass;
	int GWL_WNDPROC = -4;

	/**
	 * Keyed by window handle: sw gives the switcher to notify, and sp gives the procedure that
	 * messages are forwarded to.
	 */
	static Hashtable sw = new Hashtable(); 
	static Hashtable sp = new Hashtable(); 
	KeyAdapter keyAdapter;

	public static int DIALOG_WIDTH = 500;
	public static int DIALOG_HEIGHT = 56;

	protected ResourceBundle fBundle;

	boolean fixFormat;
	boolean stopVisualLine;

	public static boolean is64bit = false;
	
	/*
	 * Initialize once: callback and OS class
	 */
	static {
		try {
			// The architecture property decides whether handles and procedures are passed as long
			// or as int in the reflective calls.
			is64bit = System.getProperty("osgi.arch").contains("64"); //$NON-NLS-1$
			// The four arguments match windowProc, which the OS calls for each control whose
			// procedure has been replaced.
			callback = new Callback(Class.forName("com.ibm.etools.wdz.common.bidi.controls.VisualStyledTextSwitcher"), "windowProc", 4); //$NON-NLS-1$ //$NON-NLS-2$
			osClass = Class.forName("org.eclipse.swt.internal.win32.OS"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			CommonBidiTools.bidiLogError(e);
		}
	}

	/**
	 * Constructor
	 * 
	 * @param text -
	 *            Text to switch
	 */
	public VisualStyledTextSwitcher(final StyledText text) {
		this(text, false);
	}

	/**
	 * Constructor
	 * 
	 * @param text -
	 *            Text to switch
	 * @param setVisual -
	 *            Visual mode indication
	 */
	public VisualStyledTextSwitcher(final StyledText text, boolean setVisual) {
		this.text = text;
		hwnd = text.handle;
		fBundle = Activator.getDefault().getResourceBundle();
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(this);
		bidiEnabled = Activator.getDefault().getProperty(CommonBidiTools.BIDI_GEN_PROPERTY);
		// Bidi mode starts on only if it is requested and the preference enables it; visual starts
		// equal to bidi until the keyboard is checked.
		visual = bidi = setVisual & bidiEnabled;

		defVisual = setVisual;
		segListener = new BidiSegmentListener() {
			public void lineGetSegments(BidiSegmentEvent event) {
				if (!bidi)
					return;

				String txt = event.lineText;
				// One boundary per character plus the end, so a three-character line gets 0, 1, 2,
				// 3 and each character forms its own segment.
				event.segments = new int[txt.length() + 1];
				for (int i = 0; i < txt.length() + 1; i++) {
					event.segments[i] = i;
				}
			}
		};
		this.text.addBidiSegmentListener(segListener);

		keyAdapter = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				String param = ""; //$NON-NLS-1$
				Point selection = VisualStyledTextSwitcher.this.text.getSelection();
				if (selection.x != selection.y) {
					param = VisualStyledTextSwitcher.this.text.getSelectionText();
				}
				// open the bidi input dialog or toggle the text order
				if (!stopVisualLine && CommonBidiTools.isBidiDialogNeeded(e.keyCode, e.stateMask)) {
					BidiDialog dlg = new BidiDialog(text.getShell(), SWT.NONE, param);
					String dialogText = dlg.open();
					if (dialogText != null) {
						VisualStyledTextSwitcher.this.text.insert(dialogText);
					}
					// Consuming the key keeps it from reaching the text once the dialog or the
					// toggle has handled it.
					e.doit = false;
				} else if (!fixFormat && CommonBidiTools.isChangeOrderKey(e.keyCode, e.stateMask)) {
					setBidi(!bidi);
					e.doit = false;
				}
			}

			public void keyReleased(KeyEvent e) {
			}
		};

		this.text.addKeyListener(keyAdapter);

		
		runnable = new Runnable() {
			public void run() {
				
				visual = BidiUtil.getKeyboardLanguage() == BidiUtil.KEYBOARD_BIDI;

				// Typing is blocked only while bidi mode and a bidi keyboard are both active;
				// input then comes through the dialog.
				text.setEditable((!visual) || (!bidi));
			}
		};

		try {
			Class getParamTypes[], setParamTypes[];
			if(is64bit) {
				getParamTypes= new Class[] {long.class, int.class};
				setParamTypes = new Class[] {long.class, int.class, long.class}; 
			} else {
				getParamTypes= new Class[] {int.class, int.class};
				setParamTypes = new Class[] {int.class, int.class, int.class}; 
			}			
			
			Object [] getArgs  = new Object[] {hwnd, new Integer(GWL_WNDPROC)};
			Method getLongMethod = osClass.getMethod("GetWindowLong", getParamTypes);  //$NON-NLS-1$
			// The current procedure is read before it is replaced, because windowProc and detach
			// need it to forward messages and to restore the control.
			proc = getLongMethod.invoke(null, getArgs);
			Object callbackAddress = callback.getClass().getMethod("getAddress", null).invoke(callback, null);
			Object []  setArgs = new Object[] {hwnd, new Integer(GWL_WNDPROC), callbackAddress };
			Method setLongMethod = osClass.getMethod("SetWindowLong", setParamTypes); //$NON-NLS-1$
			setLongMethod.invoke(null, setArgs);
		} catch (Exception e) {
			CommonBidiTools.bidiLogError(e);
			// On failure the switcher is not put in the tables, so windowProc never notifies it,
			// and the redraw below is skipped.
			return;
		}
		sw.put(hwnd, this);
		sp.put(hwnd, proc);
		text.redraw();
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty().equals(CommonBidiTools.BIDI_GEN_PROPERTY)) {
			// Only disabling acts here; enabling leaves the mode off until setBidi is called or
			// the order key is pressed.
			bidiEnabled = ((Boolean) event.getNewValue()).booleanValue();
			if (!bidiEnabled) {
				setBidi(false);
			}
		}
	}

	public void setBidi(boolean isBidi) {

		// Turning bidi on while the preference is off, or asking for the mode already set, changes
		// nothing.
		if ((!bidiEnabled && isBidi) || isBidi == bidi)
			return;
		bidi = isBidi;

		// Convert text if needed
		if (bidi && CommonBidiTools.hasArabicChar(text.getText())) {
			// Keep the current selection
			Point p = text.getSelection();
			BidiShape bidiShape = new BidiShape();
			// Shaping runs only when switching into bidi mode and the text holds Arabic
			// characters; switching back leaves the text as shaped.
			String newText = bidiShape.ara_type(0,text.getText(), true);
			Color initialSelectionBackground = text.getSelectionBackground();
			Color initialSelectionForeground = text.getSelectionForeground();
			// Hide the selection while the whole text is replaced
			text.setSelectionBackground(text.getBackground());
			text.setSelectionForeground(text.getForeground());
			// Selecting everything and then inserting replaces the whole content in one edit,
			// while the matching selection colours keep the select-all from showing.
			text.setSelection(0, text.getCharCount());
			text.insert(newText);			
			text.setSelectionBackground(initialSelectionBackground);
			text.setSelectionForeground(initialSelectionForeground);
			// Restores the earlier selection by offset, so if shaping changed the length, the
			// offsets now point into the new text.
			text.setSelection(p);
		}
		

		text.redraw();
		runnable.run();
	}

	public Runnable getRunnable() {
		return runnable;
	}

	public void detach() {
		Activator.getDefault().getPreferenceStore().removePropertyChangeListener(this);
		text.removeBidiSegmentListener(segListener);
		text.removeKeyListener(keyAdapter);
		sw.remove(hwnd);
		
		// The table entry is used rather than the field; with no entry the procedure was never
		// replaced, and nothing is restored.
		proc = sp.get(hwnd);
		
		if (proc == null){ 
			return;
		}
		
		Class params[]; 
		if(is64bit) {
			params = new Class[] {long.class, int.class, long.class};
		} else {
			params = new Class[] {int.class, int.class, int.class};
		}
		
		Object []  arg = new Object[] {hwnd, new Integer(GWL_WNDPROC), proc};
		try {
			Method m = osClass.getMethod("SetWindowLong", params);
			m.invoke(null, arg);
		} catch (Exception e) {
			CommonBidiTools.bidiLogError(e);
		}
		
		sw.remove(hwnd);
	}

	public void fixFormat(boolean fixFormat) {
		this.fixFormat = fixFormat;
	}

	public void stopVisualLine(boolean flag) {
		stopVisualLine = flag;
	}

	/**
	 * 
	 * Call back to external code called by OS on window events
	 */
	static long windowProc(long hwnd, long msg, long wParam, long lParam) {
		long ret = 0;
		// 81 is WM_INPUTLANGCHANGE
		if (msg == 81) {
			VisualStyledTextSwitcher listener = (VisualStyledTextSwitcher) sw.get(hwnd);
			if (listener != null) {
				listener.getRunnable().run();
			}
		}

		Object proc = sp.get(hwnd);
		try {
			Class params[] = new Class[] {long.class, long.class, int.class, long.class, long.class};
			Object [] arg = new Object[] {proc, hwnd, (int) msg, wParam, lParam };
			Method m = osClass.getMethod("CallWindowProc", params);
			// Every message, the language change included, goes to the original procedure, and its
			// result is returned; if the reflective call fails, 0 is returned.
			ret = ((Long) m.invoke(null, arg)).longValue();
		} catch (Exception e) {
			CommonBidiTools.bidiLogError(e);
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * Internal class for creating Bidi dialog
	 */
	public class BidiDialog extends Dialog implements TraverseListener {
		String result;
		String initValue = ""; //$NON-NLS-1$
		VisualTextCellEditor editor;
		Text textInfo;
		Shell shell;

		public BidiDialog(Shell parent, int style, String str) {
			super(parent, style);
			initValue = str;
		}

		public BidiDialog(Shell parent, int style) {
			super(parent, style);
		}

		public BidiDialog(Shell parent) {
			this(parent, SWT.NONE);
		}

		public String open() {
			// Create a dialog window
			Shell parent = getParent();
			shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE | SWT.CLOSE);
			FillLayout layout = new FillLayout();
			GridData data = new GridData(GridData.FILL_BOTH);
			shell.setLayout(layout);
			shell.setText(fBundle.getString("VisualSwitcherDialog.title"));
			editor = new VisualTextCellEditor(shell, -2147481600);
			editor.setValue(initValue);
			textInfo = (Text) editor.getControl();
			textInfo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			textInfo.setLayoutData(data);
			textInfo.addTraverseListener(this);
			editor.activate();
			textInfo.setVisible(true);
			shell.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);

			// Centres the dialog on the display; a 1920 by 1080 client area gives x = 960 - 250 =
			// 710 and y = 540 - 28 = 512.
			int x = shell.getDisplay().getClientArea().width / 2 - DIALOG_WIDTH / 2;
			int y = shell.getDisplay().getClientArea().height / 2 - DIALOG_HEIGHT / 2;
			shell.setLocation(x, y);
			shell.open();
			Display display = parent.getDisplay();
			// A local event loop makes open block until keyTraversed or the close button disposes
			// the shell.
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
			return result;
		}

		public void keyTraversed(TraverseEvent e) {
			// Return stores the edited value, while Escape or the close button leaves result null,
			// so the caller inserts nothing.
			if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
				if (e.detail == SWT.TRAVERSE_RETURN)
					result = (String) editor.getValue();
				shell.close();
			}
		}
	}
}
