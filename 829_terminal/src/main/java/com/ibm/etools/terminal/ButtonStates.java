/*
 * Carries the enablement and label state for macro and flow toolbar controls as public mutable
 * fields. The constructor calls init, so a new instance starts with every string null and every
 * flag false. Callers set fields directly and can call init again to reuse the object.
 */
package com.ibm.etools.terminal;

public class ButtonStates{
	public static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
		+ "AIMCSFM00 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public ButtonStates() {
		init();
	}

	/**
	 * Resets all sixteen fields. Any field added later must be reset here too, or a reused
	 * instance keeps its old value.
	 */
	public void init() {
		imgStr = null;
		ttStr = null;
		dialogLoadable = false;
		flowLoadable = false;
		macroStartStop = false;
		macroSave = false ;
		macroPlay = false;
		enableMacroText = false;
		macroNameStr = null;
		macroPrompt = false;
		macroExtract = false;
		enableToggle = false;
		flowPlayable = false;
		loopImgStr = null;
		enableLoop = false;
		loopStr = null;
	}
	
	public String imgStr;
	public String ttStr;
	public boolean dialogLoadable; 
	public boolean flowLoadable;
	public boolean macroStartStop;
	public boolean macroSave;
	public boolean macroPlay;
	public boolean enableMacroText;
	public String macroNameStr;
	public boolean macroPrompt;
	public boolean macroExtract;
	public boolean enableToggle;
	public boolean flowPlayable;
	public String loopImgStr;
	public boolean enableLoop;
	public String loopStr;
	/**
	 * Lists every field in a single line for tracing. Field names are lower-cased in some entries,
	 * so the output keys do not always match the field names.
	 */
	public String toString(){
		return "imgstr="+imgStr+", ttstr="+ttStr+", dialogLoadable="+dialogLoadable+", flowLoadable="+flowLoadable+
		", macrostartstop="+macroStartStop+", macrosave="+macroSave+", macroplay="+macroPlay+", enableMacroText="+enableMacroText+
		", macronamestring="+macroNameStr+", macroprompt="+macroPrompt+", macroextract="+macroExtract+", enableToggle="+enableToggle+
		", flowPlayable="+flowPlayable+", loopImgStr="+loopImgStr+", enableLoop="+enableLoop+", loopStr="+loopStr;
		
	}	
}
