/*
 * Fills one shared static table for 5250 sessions that maps bracketed function names and
 * composable characters to layer flags, optionally followed by "||" and a key name. It keeps the
 * same value format and section layout as the 3270 table, but its function set differs and it adds
 * a Hindi layer. The static block fills the table once, at class initialization.
 */
package com.ibm.etools.terminal.beans.keyremap;

import java.util.Hashtable;

//====================================================================
// Main layer
// Function list, read by name ("list") through reflection.
// Values hold the layer flags, optionally followed by "||" and a
// key name.
//====================================================================

//This file must be public

public class Functions5250
{
   private static final String Copyright = "Copyright IBM 2004, 2005";
   /**
    * The field must stay public and static, since getField finds only public fields and
    * Field.get(null) reads only a static field. This one Hashtable is shared by every reader.
    */
   public static Hashtable list = new Hashtable();

   static
   {
      // An empty value carries no flags and no key name. Each key is unique, because a second put
      // for the same key would overwrite the first.
      list.put("[altcsr]", "");
      list.put("[backspace]", "");
      list.put("[clear]", "");
      list.put("[copy]", "");
      list.put("[down]", "");
      list.put("[left]", "");
      list.put("[right]", "");
      list.put("[up]", "");
      list.put("[delete]", "");
      list.put("[eof]", "");
      list.put("[enter]", "");
      list.put("[home]", "");
      list.put("[insert]", "");
      list.put("[jump]", "");
      list.put("[markdown]", "");
      list.put("[markleft]", "");
      list.put("[markright]", "");
      list.put("[markup]", "");
      list.put("[movedown]", "");
      list.put("[moveleft]", "");
      list.put("[moveright]", "");
      list.put("[moveup]", "");
      list.put("[pagedn]", "");
      list.put("[pageup]", "");
      list.put("[paste]", "");
      list.put("[pf1]", "");
      list.put("[pf2]", "");
      list.put("[pf3]", "");
      list.put("[pf4]", "");
      list.put("[pf5]", "");
      list.put("[pf6]", "");
      list.put("[pf7]", "");
      list.put("[pf8]", "");
      list.put("[pf9]", "");
      list.put("[pf10]", "");
      list.put("[pf11]", "");
      list.put("[pf12]", "");
      list.put("[pf13]", "");
      list.put("[pf14]", "");
      list.put("[pf15]", "");
      list.put("[pf16]", "");
      list.put("[pf17]", "");
      list.put("[pf18]", "");
      list.put("[pf19]", "");
      list.put("[pf20]", "");
      list.put("[pf21]", "");
      list.put("[pf22]", "");
      list.put("[pf23]", "");
      list.put("[pf24]", "");
      list.put("[print]", "");
      list.put("[reset]", "");
      list.put("[rule]", "");
      list.put("[tab]", "");
      list.put("[unmark]", "");
      // These four functions are listed here but not in the 3270 table, which instead lists
      // entries such as [bof] and [wordwrap].
      list.put("[fldext]", "");
      list.put("[help]", "");
      list.put("[printhost]", "");
      list.put("[test]", "");
      list.put("[fieldmark]", "");
      list.put("[field-]", "");
      list.put("[field+]", "");
      list.put("[attn]", "");
      list.put("[backtab]", "");
      list.put("[cut]", "");
      list.put("[dup]", "");
      list.put("[erasefld]", "");
      list.put("[eraseeof]", "");
      list.put("[enterreset]", "");
      list.put("[erinp]", "");
      list.put("[newline]", "");
      list.put("[pa1]", "");
      list.put("[pa2]", "");
      list.put("[pa3]", "");
      list.put("[sysreq]", "");
      list.put("[backtabword]", "");
      list.put("[tabword]", "");
      list.put("[deleteword]", "");

      // ----------- Composed characters
      list.put("\\","||KEY_BACKSLASH");
      // Here too, a value such as "||KEY_BROKEN_BAR" has an empty flag part before "||" and the
      // key name after it.
      list.put("\u00a6","||KEY_BROKEN_BAR");  // use hex notation to avoid odd-character errors
      list.put("\u00a2","||KEY_CENT");
      list.put("^","||KEY_CIRCUMFLEX");
      list.put("\u00ac","||KEY_LOGICAL_NOT");
      list.put("\u00a3","||KEY_POUND");
      list.put("\u00a5","||KEY_YEN");
      list.put("~","||KEY_TILDE");
      list.put("\u00af","||KEY_UPPER_BAR");

      // ----------- View and SO/SI keys
      list.put("[altview]","D");
      list.put("[dspsosi]","D");
      // "D||KEY_WON" splits into flag D and key name KEY_WON.
      list.put("\u20a9","D||KEY_WON");

      // ----------- Bidi functions
      list.put("[close]","B");
      list.put("[base]","B");
      list.put("[fldrev]","B");
      list.put("[bidilayer]","B");
      list.put("[screenrev]","B");

      // ----------- Thai
      list.put("[thailayer]","T");
      // Thai characters follow the flag-then-key-name form, for example flag T with key name
      // KEY_YAMAKKAN.
      list.put("\u0e4e","T||KEY_YAMAKKAN");
      list.put("\u0e4f","T||KEY_FONGMAN");
      list.put("\u0e5a","T||KEY_ANGKHANKHU");
      list.put("\u0e5b","T||KEY_KHOMUT");

      // ----------- HINDI
      list.put("[hindilayer]","H");

      // ----------- Latin layer switch and Euro
      list.put("[latinlayer]","BTH");
      // The latin layer switch just above carries three flag letters, B, T and H, which match the
      // Bidi, Thai and Hindi entries. The Euro sign keeps its own flag E with key name KEY_EURO.
      list.put("\u20ac","E||KEY_EURO");
   }
}
