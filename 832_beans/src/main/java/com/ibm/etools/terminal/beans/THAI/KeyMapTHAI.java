package com.ibm.etools.terminal.beans.THAI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.etools.terminal.beans.FakePanelBean;
import com.ibm.etools.terminal.beans.keyremap.KeyFilter;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class KeyMapTHAI extends KeyFilter implements ECLOIANotifyEx
{
   private static final String Copyright = "Copyright Example Corp 2004, 2005";
   public static final byte NON = 1;
   public static final byte CONS = 2;
   public static final byte LV = 3;
   public static final byte FV1 = 4;
   public static final byte FV2 = 5;
   public static final byte FV3 = 6;
   public static final byte BV1 = 7;
   public static final byte BV2 = 8;
   public static final byte BD = 9;
   public static final byte TONE = 10;
   public static final byte AD1 = 11;
   public static final byte AD2 = 12;
   public static final byte AD3 = 13;
   public static final byte AV1 = 14;
   public static final byte AV2 = 15;
   public static final byte AV3 = 16;

   /**
    * Character class of each code point in the Thai Unicode block (0x0e00 - 0x0e5f).
    */
   public static byte[] ThaiCharType = {
      /* 0x0e00 - 0x0e0f */
      NON, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
      /* 0x0e10 - 0x0e1f */
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
      /* 0x0e20 - 0x0e2f */
      CONS, CONS, CONS, CONS, FV3, CONS, FV3, CONS,
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, NON,
      /* 0x0e30 - 0x0e3f */
      FV1, AV2, FV1, FV1, AV1, AV3, AV2, AV3,
      BV1, BV2, BD, NON, NON, NON, NON, NON,
      /* 0x0e40 - 0x0e4f */
      LV, LV, LV, LV, LV, FV2, NON, AD2,
      TONE, TONE, TONE, TONE, AD1, AD1, NON, NON,
      /* 0x0e50 - 0x0e5f */
      NON, NON, NON, NON, NON, NON, NON, NON,
      NON, NON, NON, NON, NON, NON, NON, NON,
   };

   public static final int LATIN = 0;
   public static final int NATIONAL = 1;
   public static final int NO_SHIFT = 0;
   public static final int SHIFT = 1;
   public static final int CAPS_LOCK_UNDEFINED = -1;
   public static final int CAPS_LOCK_OFF = 0;
   public static final int CAPS_LOCK_ON = 1;

   private byte currentState = 0;

   protected boolean registerOIA = true;
   protected ECLOIA oia = null;

   /**
    * Keeps track of CapsLock. CapsLock is completely independent of the other modifiers ('Shift', 'Alt', 'Ctrl').
    */
   public int capsLockStatus = CAPS_LOCK_OFF;

   /**
    * Keeps track of the current keyboard layout (Latin or National)
    **/
   public int layer = LATIN;

   private char saveKeyChar = '\0';

   private Hashtable keyboardTable;

   CachedKey cachedKey = new CachedKey();

   /**
    * Remembers the result of the last remapped key so that repeated presses of the same key skip
    * the table lookup and caps detection. reset() clears only keyCode, which is enough to make the
    * next is() fail for any real key.
    */
   class CachedKey {
      private int keyCode = 0;
      private int keyModifiers = 0;
      private char keyChar = KeyEvent.CHAR_UNDEFINED;
      boolean inTable;
      private char charTyped;

      void put(int keyCode, int keyModifiers, char keyChar, boolean inTable, char charTyped) {
         this.keyCode = keyCode;
         this.keyModifiers = keyModifiers;
         this.keyChar = keyChar;
         this.inTable = inTable;
         this.charTyped = charTyped;
      }

      void reset() {
         keyCode = 0;
      }

      boolean is(int code, int modifiers, char ch) {
         return ((keyCode == code) && (keyModifiers == modifiers) && (keyChar == ch));
      }

      boolean getInTable() {
         return inTable;
      }

      char getCharTyped() {
         return charTyped;
      }
   };

   /**
    * The name and variant arguments are not used; a failure to build the table is printed and
    * leaves keyboardTable null.
    */
   public KeyMapTHAI(final String name, String variant) {
      super();

      try {
         initKeyboardTable();
      } catch (Exception exc) {
         exc.printStackTrace();
      }
   }

   /**
    * Updates the keyboardTable from the Thai keyboard definition.
    **/
   public void initKeyboardTable() {
      int[] mapKeyCodes;
      char[][][][] mapKBTable;

      mapKeyCodes = ThaiKeyboard.keyCodes();
      mapKBTable = ThaiKeyboard.keyChars();

      // Load factor 1 with capacity equal to the key count sizes the table to hold every entry
      // without rehashing.
      keyboardTable = new Hashtable(mapKeyCodes.length, 1f);
      for (int i = 0; i < mapKeyCodes.length; ++i) {
         keyboardTable.put(new Integer(mapKeyCodes[i]), mapKBTable[i]);
      }
   }

   /**
    * Runs one step of a per-keystroke state machine over Thai character classes and returns false
    * when the character may not follow the previous one. currentState persists across calls: 0
    * means no base, 1 follows a consonant, and 2 to 4 follow a vowel class that still allows a
    * tone or AD mark. Characters outside 0x0e00-0x0e5f count as NON and reset the state.
    */
   private boolean isValidThaiSequence(char ch) {
      byte vtype;
      if ((ch >= 0x0e00) && (ch <= 0x0e5f))
         vtype = ThaiCharType[ch - 0x0e00];
      else
         vtype = NON;
      // Base and leading or following vowel characters always start over, so they are never
      // rejected.
      if ((vtype == NON) || (vtype == LV) || (vtype == FV1) || (vtype == FV2) || (vtype == FV3))
         currentState = 0;
      else if (vtype == CONS)
         currentState = 1;
      else {
         // Only combining marks reach here; they are accepted only when the state says a base that
         // can carry them came before.
         switch (currentState) {
            // A mark with no preceding consonant, for example a tone typed first, is rejected.
            case 0:
               return false;
            case 1:
               if ((vtype == BV1) || (vtype == AV1))
                  currentState = 2;
               else if ((vtype == AD2) || (vtype == AD3) || (vtype == BD))
                  currentState = 0;
               else if ((vtype == BV2) || (vtype == AV2))
                  currentState = 3;
               else if (vtype == AV3)
                  currentState = 4;
               else if ((vtype == TONE) || (vtype == AD1))
                  currentState = 0;
               else
                  return false;
               break;
            case 2:
               if ((vtype == TONE) || (vtype == AD1))
                  currentState = 0;
               else
                  return false;
               break;
            case 3:
               if (vtype == TONE)
                  currentState = 0;
               else
                  return false;
               break;
            case 4:
               if ((vtype == TONE) || (vtype == AD2))
                  currentState = 0;
               else
                  return false;
         }
      }
      return true;
   }

   /**
    * Called when a key is pressed.  This method does a table lookup
    * to get the character values for each layer.
    *
    * @param evt - The keyEvent
    */
   public void keyPressed(KeyEvent evt) {
      Object obj = null;

      // Registration is tried on each key press until an OIA is found, then done once; initOIA
      // also syncs the layer before events arrive.
      if (registerOIA) {
         if ((obj = evt.getSource()) instanceof FakePanelBean)
            oia = (((FakePanelBean) obj).getScreenText().ps.GetParent()).GetOIA();

         if (oia != null) {
            initOIA(oia);
            registerOIA = false;
         }
      }

      // The remapped char is kept for keyTyped, and '\0' marks a rejected key so keyTyped drops
      // it; skipping super.keyPressed also keeps the filter from acting on it.
      if (getChar(evt)) {
         saveKeyChar = evt.getKeyChar();
         super.keyPressed(evt);
      } else
         saveKeyChar = '\0';
   }

   /**
    * Sets the "correct" character for the keyEvent.
    * @param key	Key pressed when <i>getChar</i> was called.
    * @return false if the key is rejected, true otherwise
    */

   public boolean getChar(KeyEvent key) {
      boolean inTable;
      int caps = CAPS_LOCK_UNDEFINED;
      char charTyped = KeyEvent.CHAR_UNDEFINED;
      int mod, keyCode;
      char javaKeyChar;

	  mod = key.getModifiers();

      /* only plain and shifted keys are remapped */
      if ((mod & ~KeyEvent.SHIFT_MASK) != 0)
         return true;

	  keyCode = key.getKeyCode();

      if (keyCode == KeyEvent.VK_CAPS_LOCK) {
         // Toggles between CAPS_LOCK_OFF and CAPS_LOCK_ON (1 - 0 = 1, 1 - 1 = 0). The cache is
         // dropped because a cached charTyped has the old case applied.
         capsLockStatus = 1 - capsLockStatus;
         cachedKey.reset();
         return true;
      }
      javaKeyChar = key.getKeyChar();

      if (cachedKey.is(keyCode, mod, javaKeyChar)) {
         inTable = cachedKey.getInTable();
         charTyped = cachedKey.getCharTyped();
      } else {
         inTable = false;
         char[][][] keys;

         keys = (char[][][]) keyboardTable.get(new Integer(keyCode));

         if (keys != null) {
            // From here mod indexes the table row (0 plain, 1 shifted), and the cache stores this
            // row index rather than the raw modifier mask, so is() only matches a later unshifted
            // press, where both are 0.
            mod = (mod == 0) ? NO_SHIFT : SHIFT;
            // Infers the real CapsLock state from the char Java delivered: matching column 0
            // implies off, column 1 implies on, and matching both leaves it undetermined so the
            // tracked status is kept.
            if ((javaKeyChar == keys[mod][LATIN][0]) || (javaKeyChar == keys[mod][NATIONAL][0]))
               caps = CAPS_LOCK_OFF;

            if ((javaKeyChar == keys[mod][LATIN][1]) || (javaKeyChar == keys[mod][NATIONAL][1])) {
               caps = (caps == CAPS_LOCK_UNDEFINED ? CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED);
            }

            if (caps != CAPS_LOCK_UNDEFINED) {
               capsLockStatus = caps;
            }

            charTyped = keys[mod][layer][0];

            // Only ASCII letters are case-flipped; Thai chars have no case and pass unchanged.
            if (capsLockStatus == CAPS_LOCK_ON) {
               if ((charTyped >= 'a') && (charTyped <= 'z'))
                  charTyped -= 0x20;
               else if ((charTyped >= 'A') && (charTyped <= 'Z'))
                  charTyped += 0x20;
            }
            inTable = true;
         }
         // A key not in the table is cached too, with inTable false, so it passes through next
         // time without a lookup.
         cachedKey.put(keyCode, mod, javaKeyChar, inTable, charTyped);
      }

      if (inTable) {
         // Rejection beeps and returns false, so keyPressed clears saveKeyChar and the typed event
         // is dropped.
         if (!isValidThaiSequence(charTyped)) {
            Toolkit.getDefaultToolkit().beep();
            return false;
         }
         // set charTyped to correct value
         key.setKeyChar(charTyped);

         // A table entry holding CHAR_UNDEFINED means the key produces nothing on this layer.
         return (charTyped != KeyEvent.CHAR_UNDEFINED);
      }

      return true;
   }

   /**
    * Set the current layer of the keyboard (Latin or National).
    *
    * @param layer - the layer to switch to.
    */
   public void setLayer(int layer) {
      this.layer = layer;
   }

   /**
    * @return The current layer of the keyboard.
    */
   public int getLayer() {
      return layer;
   }

   /**
    * Invoked by the OIA for changes to the OIA.  Only the national layer bit is tracked,
    * to set the layer of the keyboard.
    */

   public void NotifyEvent(ECLOIA oiaSource, long status, long change, String strLine) {
      // Reacts only when the change mask is exactly the national layer bit; changes that include
      // other bits together with it are ignored. The cache is reset because cached chars were
      // taken from the old layer.
      if( change == 0x1000000L ) {
         if ( (status & 0x1000000L) == 0x1000000L )
            setLayer(NATIONAL);
         else
            setLayer(LATIN);

         cachedKey.reset();
      }
   }

   /** complete ECL implementation of ECLOIANotifyEx */
   public void NotifyEvent(ECLOIA a, int b, int c, String d) {
      NotifyEvent(a, (long) b, (long) c, d);
   }

   public void NotifyStop(ECLOIA oiaSource, int reason) {
   }

   public void NotifyError(ECLOIA oiaSource, ECLErr err) {
   }

   /**
    * Called when a Key is typed - skipped if keyPressed rejected the key.
    * Just call KeyFilter.keyTyped with the value that keyPressed figured
    *
    * @param evt - The keyEvent
    */
   public void keyTyped(KeyEvent evt) {
      // keyPressed left '\0' when it rejected the key or never ran, so the event is not forwarded.
      if (saveKeyChar == '\0')
         return;
      evt.setKeyChar(saveKeyChar);
      super.keyTyped(evt);
      // Cleared so a later typed event without a matching press is not given a stale char.
      saveKeyChar = '\0';
   }

   /**
    * Switches to the national layer if the OIA already reports it,
    * then registers for OIA events.
    */
   void initOIA(ECLOIA oia) {
      long status;

      status = oia.GetStatusFlagsEx();
      // Only switches to national; a clear bit leaves the current layer as it is.
      if ((status & 0x1000000L) == 0x1000000L)
         setLayer(NATIONAL);

      oia.RegisterOIAEvent(this);
   }
}
