/*
 * Holds the send-key table shared by the macro action model and the value cell editor, which both
 * use it to translate between stored key tokens and localized labels.
 */
package com.ibm.etools.terminal.macro;

/**
 * Common constants for the macro support.
 */
public interface IMacroConstants {
	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 "
			+ "AIMCSFM00 "
			+ "(C) Copyright Example Vendor 2001, 2005 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Each row pairs a message key, resolved through TerminalMessages into the label users see,
	 * with the bracketed token stored as input text. Row order matters because the cell editor
	 * fills its combo in this order and treats the combo index as the row index; for example,
	 * index 4 is the PA1 row.
	 */
	public final static String[][] MACRO_SEND_KEYS_3270 = {
		{
			"sendKeyENTER", "[enter]"
		},
		{
			"sendKeyCLEAR", "[clear]"
		},
		{
			"sendKeySYSREQ", "[sysreq]"
		},
		{
			"sendKeyATTN", "[attn]"
		},
		{
			"sendKeyPA1", "[pa1]"
		},
		{
			"sendKeyPA2", "[pa2]"
		},
		{
			"sendKeyPA3", "[pa3]"
		},
		{
			"sendKeyPF1", "[pf1]"
		},
		{
			"sendKeyPF2", "[pf2]"
		},
		{
			"sendKeyPF3", "[pf3]"
		},
		{
			"sendKeyPF4", "[pf4]"
		},
		{
			"sendKeyPF5", "[pf5]"
		},
		{
			"sendKeyPF6", "[pf6]"
		},
		{
			"sendKeyPF7", "[pf7]"
		},
		{
			"sendKeyPF8", "[pf8]"
		},
		{
			"sendKeyPF9", "[pf9]"
		},
		{
			"sendKeyPF10", "[pf10]"
		},
		{
			"sendKeyPF11", "[pf11]"
		},
		{
			"sendKeyPF12", "[pf12]"
		},
		{
			"sendKeyPF13", "[pf13]"
		},
		{
			"sendKeyPF14", "[pf14]"
		},
		{
			"sendKeyPF15", "[pf15]"
		},
		{
			"sendKeyPF16", "[pf16]"
		},
		{
			"sendKeyPF17", "[pf17]"
		},
		{
			"sendKeyPF18", "[pf18]"
		},
		{
			"sendKeyPF19", "[pf19]"
		},
		{
			"sendKeyPF20", "[pf20]"
		},
		{
			"sendKeyPF21", "[pf21]"
		},
		{
			"sendKeyPF22", "[pf22]"
		},
		{
			"sendKeyPF23", "[pf23]"
		},
		{
			"sendKeyPF24", "[pf24]"
		},};
}
