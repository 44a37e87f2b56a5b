package com.ibm.etools.terminal.beans.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.etools.terminal.beans.FakePanelBean;
import com.ibm.etools.terminal.beans.keyremap.KeyFilter;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class KeyMapBIDI extends KeyFilter implements ECLOIANotifyEx {
	private static final String Copyright = "Copyright Northwind Labs 2004, 2005";
	/* Layer that will be used for extended characters */
	public static final int LATIN   = 0;	/* This is the default Layer */
	public static final int NATIONAL = 1;

	/* Modifiers that will be used for upper and lower case */
	public static final int NO_SHIFT = 0;
	public static final int SHIFT    = 1;

	/* Caps Lock status */
	public static final int CAPS_LOCK_UNDEFINED	= -1;
	public static final int CAPS_LOCK_OFF		=  0;
	public static final int CAPS_LOCK_ON		=  1;

	/* Used to register the OIA event. */
	protected boolean registerOIA = true;
	protected ECLOIA oia = null;
	
	public KeyMapBIDI(String layout, String code_page) {
		super();
		codePage = code_page;
		try {
		  initKeyboardTable(layout);
		} catch(Exception e) {
  		  e.printStackTrace();
		}
	}
	
	public void initKeyboardTable(String layout) {
		int[] KeyCodes = null;
		char[][][][] KeyChars = null;
		char[][][][] KeyCharsCopy = null;

		if (CodePage.isHEBREWCodePage(codePage))
		{
			KeyCodes = HebrewKeyboard.keyCodes();
			KeyChars = HebrewKeyboard.keyChars();
			KeyCharsCopy = new char[KeyChars.length][2][2][2];
			
			for (int i = 0; i < KeyChars.length; i++) {
				for (int j = 0; j < KeyChars[i].length; j++) {
					for (int k = 0; k < KeyChars[i][j].length; k++) {
						for (int l = 0; l < KeyChars[i][j][k].length; l++) {
							KeyCharsCopy[i][j][k][l] = KeyChars[i][j][k][l];
						}
					}
				}
			}
			if (codePage.substring(0,3).compareTo("803") == 0)
			{
			    dynamicCapsLockStatus = false;
				for (int i = 0; i < KeyChars.length; i++) {
					for (int j = 0; j < KeyChars[i].length; j++) {
						for (int k = 0; k < KeyChars[i][j].length; k++) {
							for (int l = 0; l < KeyChars[i][j][k].length; l++) {
								if ((int) KeyChars[i][j][k][l] == 94) // char is ^
     							    KeyCharsCopy[i][j][k][l] = (char) 165;
								if ((int) KeyChars[i][j][k][l] == 38) // char is &
     							    KeyCharsCopy[i][j][k][l] = (char) 43;
								if ((int) KeyChars[i][j][k][l] == 91) // char is [
     							    KeyCharsCopy[i][j][k][l] = (char) 172;
								if ((int) KeyChars[i][j][k][l] == 93) // char is ]
     							    KeyCharsCopy[i][j][k][l] = (char) 124;
							}
						}
					}
				}
			}
		}

		if (CodePage.isARABICCodePage(codePage))
		{
			KeyCharsCopy = ArabicKeyboard.keyChars(layout);
			KeyCodes = ArabicKeyboard.keyCodes();
        }
        keyboardTable = new Hashtable(KeyCodes.length,1.0F);
		for (int i = 0; i < KeyCodes.length; i++) {
			keyboardTable.put(new Integer(KeyCodes[i]), KeyCharsCopy[i]);
		}
	}

	/*
	 * If the first time that keyPressed is invoked and if OIA is register
	 * OIANotifyEx interface.
	 */
	public void keyPressed(KeyEvent event) {
	
		/* If the first time being here, register OIA. */
		if (registerOIA) {

			Object obj = event.getSource();
			if (obj instanceof FakePanelBean) {
				/* Get OIA for registering the event. */
				oia = ((FakePanelBean)obj).getScreenText().ps.GetParent().GetOIA();
			}

			/* If OIA exists, register the event. */
			if (oia != null) {
				initOIA(oia);
				registerOIA = false; /* don't register next time */
			}
		}
		
		if (CodePage.isARABICCodePage(codePage))
		{
			int backslashKeyCode = 226; // keyCode sent for the '\', '|', '<' and '>' keys
			
			if ((event.getKeyCode() == 0) && (event.getKeyChar() == '\\' || event.getKeyChar() == '|'))
			{
				event.setKeyCode(backslashKeyCode);
			}
			if (( event.getKeyCode() == 153) || (event.getKeyCode() == 0)){
				if ((event.getKeyChar() == 60) || (event.getKeyChar() == 62)){
					event.setKeyCode(backslashKeyCode);
				}
			}
		}
		
		boolean valid;
		/* Map the key to the character of the current layer. */
		valid = getChar(event);
		
		if (event.getKeyCode() == 45)  // minus
		{
			event.setKeyCode(189); // OEM minus
		}				
		if (event.getKeyCode() == 61)  // equals
		{					
			event.setKeyCode(187); // plus
		}				

		/* store keyChar for keyTyped */
		if (valid) {
			saveKeyChar = event.getKeyChar();
			super.keyPressed(event);
		} else
			saveKeyChar = '\0';
	}

	/*
	 * Set the layer to be used
	 */
	public void setLayer(int layer) {	
		this.layer = layer;
	}

	/*
	 * Get the layer which is used
	 */
	public int getLayer() {	
		return layer;
	}

	
	/*
	 * Get the unicode character corresponding to the key pushed
	 */
	public boolean getChar(KeyEvent event) {
		char keyChar = '\uffff';
		int layer;
		int shift;
		boolean inTable = false;
		char[][][] keyChars = null;		/* 3 dim. table : shift x layer x capsLockStatus */
		char charTyped = 0xffff;
		char charInTable = 0xffff;
		int tmpCapsLockStatus = CAPS_LOCK_UNDEFINED;
		
		int modifiers = event.getModifiers();
		int keyCode = event.getKeyCode();
		int capsLockStatus = this.capsLockStatus;
		
		if (keyCode == KeyEvent.VK_CAPS_LOCK || (modifiers & ~KeyEvent.SHIFT_MASK) == 0) {
			if (keyCode == KeyEvent.VK_CAPS_LOCK) {
	    		this.capsLockStatus = 1 - this.capsLockStatus;
			/* Reset the cached key in order to handle correctly CAPS_LOCK key. */
				cachedKey.reset();
				return true;			/* Caps Lock key */
			} else {

				keyChar = event.getKeyChar();	/* get the unicode char */

				/* Is this key/modifier/char the last used key ? */
				if (cachedKey.is(keyCode, modifiers, keyChar)) {
					inTable = cachedKey.getInTable();
					charTyped = cachedKey.getCharTyped();
				} else {
					/* Is this key in the keyboard keyTable ? */
					keyChars = (char[][][]) keyboardTable.get(new Integer(keyCode));
					
					/* This key is in the table */
					if (keyChars != null) {

						/* Is Shift pressed ? */
						shift = modifiers == 0 ? NO_SHIFT : SHIFT;

						layer = this.layer;
						/* Deduce the caps lock status from the character typed */
						if (keyChar == keyChars[shift][0][0] || keyChar == keyChars[shift][1][0])
							tmpCapsLockStatus = CAPS_LOCK_OFF;

						if (keyChar == keyChars[shift][0][1] || keyChar == keyChars[shift][1][1])
							tmpCapsLockStatus =
								(tmpCapsLockStatus == CAPS_LOCK_UNDEFINED) ?
									CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED;

						/* Register capsLockStatus */
						if (tmpCapsLockStatus != CAPS_LOCK_UNDEFINED) {
							capsLockStatus = tmpCapsLockStatus;
						}

						charInTable = keyChars[shift][layer][0];
						/* In caps Lock mode or when the keyboard is not in dynamic
						 * caps lock mode, use the alternate character
						 */
						if (capsLockStatus == CAPS_LOCK_ON || !dynamicCapsLockStatus) {
							if (charInTable >= 'a' && charInTable <= 'z')
								charInTable -= 0x0020;  // convert a-z in uppercase
							else {
								/* unshifted character ? */
								if (shift == NO_SHIFT) 
								{
									if (dynamicCapsLockStatus || (capsLockStatus == CAPS_LOCK_ON))
									/* only in Caps Lock or Normal, the alternative value is used */
										charInTable = keyChars[0][layer][1];
								}
							}
						}
						inTable = true;
						charTyped = charInTable;
					}
				
					/* Register last char */
					cachedKey.put(keyCode, modifiers, keyChar, inTable, charInTable);
				}
		
				/* Set keyChar for event */
				if (inTable) {
					event.setKeyChar(charTyped);
					return charTyped != '\uffff';
				} else
					return true;
			}
		} else
			return true;
	}

	public void keyTyped(KeyEvent event) {
		if (saveKeyChar != '\u0000') {
	  		event.setKeyChar(saveKeyChar);
	  		super.keyTyped(event);
	  		saveKeyChar = '\u0000'; // keyChar for key released
		}
  	}

	public void NotifyEvent(ECLOIA oia, long oldFlags, long changed, String inputMode) {
		if (changed == 0x1000000L) {
			if((oldFlags & 0x1000000L) == 0x1000000L) {
				this.setLayer(1);
			} else {
				this.setLayer(0);
			}

			// Reset Key cache.
			cachedKey.reset();
		}

	}

	public void NotifyEvent(ECLOIA oia, int oldFlags, int changed, String inputMode) {
		NotifyEvent(oia, (long)oldFlags, changed, inputMode);
	}
	
	public void NotifyStop(ECLOIA oia, int param) {
		/* Not used */
	}
		
	public void NotifyError(ECLOIA oia, ECLErr eclErr) {
		/* Not used */
	}

	void initOIA(ECLOIA oia) {

		// Get oia and check the layer status.
		if ((oia.GetStatusFlagsEx() & 0x1000000L) == 0x1000000L) {
			setLayer(1);
		}

		// Register OIA event for layer status.
		oia.RegisterOIAEvent(this);
	}
	
				
	public int capsLockStatus = 0;
	public int layer = LATIN;

	private Hashtable keyboardTable;				/* Keyboard key table */
	private boolean dynamicCapsLockStatus = true;	/* true if keyboard in dynamic caps lock mode */
	private char saveKeyChar = '\u0000';
	private String codePage;

	CachedKey cachedKey = new CachedKey();
	
	/* Last key used. */
	class CachedKey {
		private int keyCode = 0;
		private int keyModifiers = 0;
		private char keyChar = '\uffff';
		boolean inTable;
		private char charTyped;
		
		void put(int keyCode, int keyModifiers, char keyChar, boolean inTable, 
				char charTyped) {
			this.keyCode = keyCode;
			this.keyModifiers = keyModifiers;
			this.keyChar = keyChar;
			this.inTable = inTable;
			this.charTyped = charTyped;
		}
		
		void reset() {
			keyCode = 0;
		}
		
		boolean is(int code, int modifiers, char c) {
			return this.keyCode == code && this.keyModifiers == modifiers &&
					this.keyChar == c;
		}
		
		boolean getInTable() {return inTable;}
		
		char getCharTyped() {return charTyped;}
	}
}
