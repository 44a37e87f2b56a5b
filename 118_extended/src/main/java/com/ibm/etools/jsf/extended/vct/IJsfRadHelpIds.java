/*
 * Holds one fixed prefix and 64 string identifiers derived from it, shared as constants by every
 * class that implements the interface. Each identifier is the prefix followed by "jsfrad" and a
 * three-digit, zero-padded number, so the set runs from suffix 001 through 064 without gaps.
 * Classes such as JsfVct and ColumnVct implement the interface, so they can name any identifier
 * without qualifying it.
 */
package com.ibm.etools.jsf.extended.vct;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit final
 * static modifiers add nothing and implementers cannot reassign the values.
 */
public interface IJsfRadHelpIds
{
	/**
	 * The trailing dot lets each identifier be formed by plain concatenation; for example
	 * pluginName + "jsfrad001" yields "com.ibm.etools.jsf.extended.jsfrad001". Since both operands
	 * are compile-time constants, the joined strings are constant expressions that the compiler
	 * inlines into classes that use them, so editing this prefix only takes effect in those
	 * classes after they are recompiled.
	 */
	final static String pluginName = "com.ibm.etools.jsf.extended."; //$NON-NLS-1$

	/**
	 * The first identifier is named jsfRadHlpId001, without the IBM infix the others carry, yet
	 * its value follows the same pattern; code must refer to it by this exact name.
	 */
	final static String jsfRadHlpId001 = pluginName + "jsfrad001"; //$NON-NLS-1$
	/**
	 * From here on each name's number matches the number in its value, e.g. jsfIBMRadHlpId002
	 * holds the prefix plus "jsfrad002"; keeping both numbers and the three-digit padding in step
	 * continues the pattern for a new entry.
	 */
	final static String jsfIBMRadHlpId002 = pluginName + "jsfrad002"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId003 = pluginName + "jsfrad003"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId004 = pluginName + "jsfrad004"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId005 = pluginName + "jsfrad005"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId006 = pluginName + "jsfrad006"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId007 = pluginName + "jsfrad007"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId008 = pluginName + "jsfrad008"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId009 = pluginName + "jsfrad009"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId010 = pluginName + "jsfrad010"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId011 = pluginName + "jsfrad011"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId012 = pluginName + "jsfrad012"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId013 = pluginName + "jsfrad013"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId014 = pluginName + "jsfrad014"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId015 = pluginName + "jsfrad015"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId016 = pluginName + "jsfrad016"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId017 = pluginName + "jsfrad017"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId018 = pluginName + "jsfrad018"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId019 = pluginName + "jsfrad019"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId020 = pluginName + "jsfrad020"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId021 = pluginName + "jsfrad021"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId022 = pluginName + "jsfrad022"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId023 = pluginName + "jsfrad023"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId024 = pluginName + "jsfrad024"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId025 = pluginName + "jsfrad025"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId026 = pluginName + "jsfrad026"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId027 = pluginName + "jsfrad027"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId028 = pluginName + "jsfrad028"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId029 = pluginName + "jsfrad029"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId030 = pluginName + "jsfrad030"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId031 = pluginName + "jsfrad031"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId032 = pluginName + "jsfrad032"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId033 = pluginName + "jsfrad033"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId034 = pluginName + "jsfrad034"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId035 = pluginName + "jsfrad035"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId036 = pluginName + "jsfrad036"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId037 = pluginName + "jsfrad037"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId038 = pluginName + "jsfrad038"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId039 = pluginName + "jsfrad039"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId040 = pluginName + "jsfrad040"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId041 = pluginName + "jsfrad041"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId042 = pluginName + "jsfrad042"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId043 = pluginName + "jsfrad043"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId044 = pluginName + "jsfrad044"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId045 = pluginName + "jsfrad045"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId046 = pluginName + "jsfrad046"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId047 = pluginName + "jsfrad047"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId048 = pluginName + "jsfrad048"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId049 = pluginName + "jsfrad049"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId050 = pluginName + "jsfrad050"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId051 = pluginName + "jsfrad051"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId052 = pluginName + "jsfrad052"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId053 = pluginName + "jsfrad053"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId054 = pluginName + "jsfrad054"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId055 = pluginName + "jsfrad055"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId056 = pluginName + "jsfrad056"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId057 = pluginName + "jsfrad057"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId058 = pluginName + "jsfrad058"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId059 = pluginName + "jsfrad059"; //$NON-NLS-1$
	final static String jsfIBMRadHlpId060 = pluginName + "jsfrad060"; //$NON-NLS-1$	
	final static String jsfIBMRadHlpId061 = pluginName + "jsfrad061"; //$NON-NLS-1$	
	final static String jsfIBMRadHlpId062 = pluginName + "jsfrad062"; //$NON-NLS-1$	
	final static String jsfIBMRadHlpId063 = pluginName + "jsfrad063"; //$NON-NLS-1$	
	/**
	 * The last identifier, number 064; all 64 values are distinct strings, so no two names share
	 * an identifier.
	 */
	final static String jsfIBMRadHlpId064 = pluginName + "jsfrad064"; //$NON-NLS-1$		
}
