/*
 * Puts a StyledText into a switchable visual bidi mode on Windows. When the mode is on, a segment
 * listener makes each character its own segment so the text shows in stored order. A key listener
 * toggles the mode or opens a small dialog for typing a string. The widget's native window
 * procedure is replaced by a static callback that watches for input language changes and then
 * re-evaluates whether the text is editable. Two static tables keyed by window handle link the
 * callback back to the switcher and to the original window procedure, and detach undoes all of it.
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

public class VisualStyledTextSwitcher implements IPropertyChangeListener {
	StyledText text;
	Runnable runnable;
	BidiSegmentListener segListener;
	/**
	 * Native window handle of the widget, used as the key into both static tables.
	 */
	Object hwnd;
	/**
	 * The window procedure that was in place before this switcher replaced it.
	 */
	Object proc;
	/**
	 * bidi is the current visual mode; visual tracks whether the keyboard is in a bidi language.
	 */
	boolean bidi;
	boolean visual;
	boolean bidiEnabled;
	boolean defVisual;

	/**
	 * One native callback into windowProc is shared by every instance, which is why the per-window
	 * state lives in the static tables.
	 */
	static Callback callback;
	static Class osClass;
	int GWL_WNDPROC = -4;

	static Hashtable sw = new Hashtable();

	static Hashtable sp = new Hashtable();

	KeyAdapter keyAdapter;
	
	public static int DIALOG_WIDTH = 500;
	public static int DIALOG_HEIGHT = 56;
	
    protected ResourceBundle     fBundle;
	boolean fixFormat;
	boolean stopVisualLine;
	
	public static boolean is64bit = false;
	static {
	  try {
		// Picks 64-bit signatures (long handles) or 32-bit ones (int handles) for calling the SWT
		// Windows OS methods by reflection.
		is64bit = System.getProperty("osgi.arch").contains("64");
		callback = new Callback(Class.forName("com.ibm.etools.wdz.common.bidi.controls.VisualStyledTextSwitcher"), "windowProc",4);
		osClass = Class.forName("org.eclipse.swt.internal.win32.OS");
	  } 
	  catch (ClassNotFoundException e) {
		CommonBidiTools.bidiLogError(e);
	  }
	}

	public VisualStyledTextSwitcher(StyledText text) {
		this(text, false);
	}

	public VisualStyledTextSwitcher(final StyledText text, boolean setVisual) {
		this.text = text;

		hwnd = text.handle;

		fBundle = Activator.getDefault().getResourceBundle();
		Activator.getDefault().getPreferenceStore().addPropertyChangeListener(this);
		bidiEnabled = Activator.getDefault().getProperty(CommonBidiTools.BIDI_GEN_PROPERTY);

		// Visual mode starts on only if it was asked for and the bidi preference is enabled.
		visual = bidi = setVisual & bidiEnabled;
		defVisual = setVisual;
		segListener = new BidiSegmentListener() {
			public void lineGetSegments(BidiSegmentEvent event) {
				if (!bidi)
					return;
				String txt = event.lineText;
				// For a line of length 3 this gives segments 0,1,2,3, so every character is its
				// own segment and none are reordered against each other.
				event.segments = new int[txt.length() + 1];
				for (int i = 0; i < (txt.length() + 1); i++) {
					event.segments[i] = i;
				}
			}
		};
		text.addBidiSegmentListener(segListener);
		keyAdapter = new KeyAdapter() {
			public void keyPressed(KeyEvent e){
				String param = "";
                // Any selected text becomes the dialog's starting value.
                Point selection = text.getSelection(); 
                if (selection.x!=selection.y)
                   param = text.getSelectionText();
                
	            if (!stopVisualLine && CommonBidiTools.isBidiDialogNeeded(e.keyCode, e.stateMask))
	            {
	            	BidiDialog dlg = new BidiDialog(text.getShell(), SWT.NONE, param);
	            	String insertedText = dlg.open();
					// A null result, from cancelling, inserts nothing; the key is consumed either
					// way.
					if (insertedText!=null)
						text.insert(insertedText);
					e.doit = false;
					return;
		        }
	            // The order-switch key flips visual mode unless fixFormat locks it.
	            if (!fixFormat && CommonBidiTools.isChangeOrderKey(e.keyCode, e.stateMask)) 
				{   
					setBidi(!bidi);
					e.doit = false;
				}
			}
			public void keyReleased(KeyEvent e){}
		};
		text.addKeyListener(keyAdapter);
		runnable = new Runnable() {
			public void run() {
				visual = BidiUtil.getKeyboardLanguage() == 1; // Keyboard is using a bidi language
				// The text is read-only only while visual mode is on and the keyboard is in a bidi
				// language.
				text.setEditable(!visual || !bidi);
			}
		};

		// HOOK EVENTS
		try {
			Class[] param1, param2;

			if (is64bit) {
				param1 = new Class[] { long.class, int.class };
				param2 = new Class[] { long.class, int.class, long.class };
			} else {
				param1 = new Class[] { int.class, int.class };
				param2 = new Class[] { int.class, int.class, int.class };
			}

			// GetWindowLong with GWL_WNDPROC returns the current window procedure, which is saved
			// before SetWindowLong installs the callback in its place.
			Object[] arg1 = new Object[] { hwnd, GWL_WNDPROC };
			Method m1 = osClass.getMethod("GetWindowLong", param1);
			this.proc = m1.invoke(null, arg1);

			Object callbackAddress = callback.getClass().getMethod("getAddress", null).invoke(callback, null);
			Object[] arg2 = new Object[] { hwnd, GWL_WNDPROC, callbackAddress };
			Method m2 = osClass.getMethod("SetWindowLong", param2);
			m2.invoke(null, arg2);

		} catch (Exception e) {
			CommonBidiTools.bidiLogError(e);
			// On failure the switcher is not registered in either table, so detach later finds no
			// saved procedure and restores nothing.
			return ;
		}
		sw.put(hwnd, this);
		sp.put(hwnd, proc);
		text.redraw();
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Turning the bidi preference off forces visual mode off; turning it on leaves the mode as
		// it is.
		if (event.getProperty().equals(CommonBidiTools.BIDI_GEN_PROPERTY)){
			bidiEnabled = (Boolean)event.getNewValue();
			if (!bidiEnabled)
			   setBidi(false);
		}
	}	    
	   
	public void setBidi(boolean isBidi) {	
		// Ignores a request to turn the mode on while the preference is off, and any request that
		// matches the current mode.
		if (!bidiEnabled && isBidi || isBidi == bidi)
			return;
		bidi = isBidi;
	   	// When switching on with Arabic text present, the whole text is reshaped and replaced by
	   	// selecting all and inserting. Meanwhile the selection colors are set to the normal colors
	   	// so the select-all is not visible; then the colors and the selection are put back.
	   	if (bidi && CommonBidiTools.hasArabicChar(text.getText()))
		{
			Point p = text.getSelection();  
			BidiShape bidiShape = new BidiShape();
			String newText = bidiShape.ara_type(0, text.getText(), true);

			Color initialSelectionBackground = text.getSelectionBackground();
			Color initialSelectionForeground = text.getSelectionForeground();
			text.setSelectionBackground(text.getBackground());
			text.setSelectionForeground(text.getForeground());
			text.setSelection(0,text.getCharCount());
			text.insert(newText);
			text.setSelectionBackground(initialSelectionBackground);
			text.setSelectionForeground(initialSelectionForeground);
			text.setSelection(p);
		}
		text.redraw();
		// Re-evaluates editability for the new mode.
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
		// Reads the saved procedure from the table; a null entry means the hook was never
		// registered, so there is nothing to restore.
		proc = sp.get(hwnd);

		if (proc == null)
			return;

		Class[] param;
		if (is64bit)
			param = new Class[] { long.class, int.class, long.class };
		else
			param = new Class[] { int.class, int.class, int.class };

		Object[] arg = new Object[] { hwnd, GWL_WNDPROC, proc };

		try {
			Method m = osClass.getMethod("SetWindowLong", param);
			m.invoke(null, arg);
		} catch (Exception e) {
			CommonBidiTools.bidiLogError(e);
		}
		sw.remove(hwnd);
	}
	/**
	 * @param fixFormat the fixFormat to set
	 */
	public void fixFormat(boolean fixFormat) {
		this.fixFormat = fixFormat;
	}
	/**
	 * @param stopVisualLine the stopVisualLine to set
	 */
	public void stopVisualLine(boolean stopVisualLine) {
		this.stopVisualLine = stopVisualLine;
	}

	/**
	 * Called for every message sent to a hooked window. On an input language change it first runs
	 * the owning switcher's runnable. It then passes the message on unchanged to that window's
	 * original procedure through CallWindowProc and returns its result, or 0 if the reflective
	 * call fails.
	 */
	static long windowProc(long hwnd, long msg, long wParam, long lParam) {
	long ret = 0;
	if (msg == 81L) { // WM_INPUTLANGCHANGE
		VisualStyledTextSwitcher listener = (VisualStyledTextSwitcher) sw.get(hwnd);
		if (listener != null)
			listener.getRunnable().run();
	}

	Object proc = sp.get(hwnd);

	try {
		Class[] param = new Class[] { long.class, long.class, int.class, long.class, long.class };
		Object[] arg = new Object[] { proc, hwnd, (int)msg, wParam, lParam };
		Method m = osClass.getMethod("CallWindowProc", param);
		 ret = ((Long)m.invoke(null, arg)).longValue();

	} catch (Exception e) {
		CommonBidiTools.bidiLogError(e);
	}
	return ret;
}
      /**
       * Modal one-line input dialog opened from the key listener; open returns the entered text,
       * or null when the dialog is cancelled.
       */
      public class BidiDialog extends Dialog implements TraverseListener{
      	    String result;
      	    String initValue = "";
            VisualTextCellEditor editor;
            Text textInfo;
            Shell shell;
             
            public BidiDialog(Shell parent, int style, String initialValue) {
                super(parent, style);
                this.initValue = initialValue;
            }

            public BidiDialog(Shell parent, int style) {
                super(parent, style);
            }

            public BidiDialog(Shell parent) {
                this(parent, SWT.NONE);
            }
              
            public String open() {
            	Shell parent = getParent();
                shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE | SWT.CLOSE);
                FillLayout layout = new FillLayout(); 
                GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
                shell.setLayout(layout);
                shell.setText(fBundle.getString("VisualSwitcherDialog.title"));//$NON-NLS-1$
                editor = new VisualTextCellEditor(shell, SWT.BORDER | 0x80000000);
                editor.setValue(initValue);
                textInfo = (Text) editor.getControl();
				textInfo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
                textInfo.setLayoutData(data);
                textInfo.addTraverseListener(this);
                editor.activate();
                textInfo.setVisible(true);
                
                shell.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
                // Centres the shell on the display: with a 1920 by 1080 client area, x is 960 -
                // 250 = 710 and y is 540 - 28 = 512.
                int x= shell.getDisplay ().getClientArea ().width /2 -DIALOG_WIDTH / 2;
                int y= shell.getDisplay ().getClientArea ().height/2 -DIALOG_HEIGHT / 2;
                shell.setLocation(x,y);
                
                shell.open();
                Display display= parent.getDisplay();
                // Runs the event loop here so open blocks until keyTraversed or the close button
                // disposes the shell.
                while (!shell.isDisposed()) {
                    if (!display.readAndDispatch()) {
                        display.sleep();
                    }
                }
                return result;
            }
      		public void keyTraversed(TraverseEvent e) {
      			// Return stores the editor's value as the result before closing; Escape closes
      			// with result still null.
      			if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
      				if (e.detail == SWT.TRAVERSE_RETURN)
      					result = (String)editor.getValue();
                      shell.close();
      			}
      		}
      }
}
