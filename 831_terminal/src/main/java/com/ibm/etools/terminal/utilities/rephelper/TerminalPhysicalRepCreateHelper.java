/*
 * Maps base message-model objects (includes, structures, global groups, messages and message sets)
 * to their terminal-specific physical reps. Each getter resolves an object's existing rep through
 * the inherited lookup, names the terminal rep class it wants, and casts the result. The helper
 * variants wrap that result in a rep helper and return a helper even for null input. The create
 * overrides build empty reps through the rep helpers. Target Class objects are loaded by name once
 * and cached in static fields shared by all instances.
 */
package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;

public class TerminalPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {

	public static final String copyright = "Licensed Materials - Property of Northwind 5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	public TerminalPhysicalRepCreateHelper(MRMsgCollection msgCollection) {
		super(msgCollection);
	}

	/**
	 * Returns null for a null include. Otherwise it returns the include's rep as resolved by the
	 * inherited lookup for the FieldDesc class within the new message set rep, and a null lookup
	 * result passes through as null.
	 */
	public FieldDesc getTerminalInclusionRep(MRBaseInclude baseInclude, MRMessageSetRep newMSetRep) {
		if (baseInclude == null) return null;
		MRInclusionRep newIRep = super.getMRInclusionRep(baseInclude.getMRInclusionRep(), fieldDescClass != null ? fieldDescClass : (fieldDescClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.FieldDesc")), newMSetRep);
		if (newIRep != null) return (FieldDesc) newIRep;
		return null;
	}
	/**
	 * Unlike getTerminalInclusionRep, this always returns a new helper; with a null include the
	 * helper is given a null rep.
	 */
	public TerminalInclusionRepHelper getTerminalInclusionRepHelper(MRBaseInclude baseInclude, MRMessageSetRep newMSetRep) {
		MRInclusionRep newIRep = null;
		FieldDesc fer = null;
		if (baseInclude != null) {
			newIRep = super.getMRInclusionRep(baseInclude.getMRInclusionRep(), fieldDescClass != null ? fieldDescClass : (fieldDescClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.FieldDesc")), newMSetRep);
			fer = (FieldDesc) newIRep;
		}
		return new TerminalInclusionRepHelper(fer, newMSetRep);
	}
	/**
	 * Structures resolve to the TerminalTypeRep class, while the global-group overload below
	 * resolves to TerminalGroupRep; both return null for null input or an empty lookup.
	 */
	public TerminalStructureRep getTerminalStructureRep(MRBaseStructure baseStructure, MRMessageSetRep newMSetRep) {
		if (baseStructure == null) return null;
		MRStructureRep newSRep = super.getMRStructureRep(baseStructure.getMRStructureRep(), terminalTypeRepClass != null ? terminalTypeRepClass : (terminalTypeRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep")), newMSetRep);
		if (newSRep != null) return (TerminalStructureRep) newSRep;
		return null;
	}
	public TerminalStructureRep getTerminalStructureRep(MRGlobalGroup baseGroup, MRMessageSetRep newMSetRep) {
		if (baseGroup == null) return null;
		MRStructureRep newSRep = super.getMRStructureRep(baseGroup.getMRStructureRep(), terminalGroupRepClass != null ? terminalGroupRepClass : (terminalGroupRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep")), newMSetRep);
		if (newSRep != null) return (TerminalStructureRep) newSRep;
		return null;
	}
	/**
	 * The TerminalTypeRep class is passed to the helper as well. When the structure or its lookup
	 * result is null, the helper constructor creates a fresh TerminalTypeRep, applying the set's
	 * defaults if the set rep is non-null.
	 */
	public TerminalStructureRepHelper getTerminalStructureRepHelper(MRBaseStructure baseStructure, MRMessageSetRep newMSetRep) {
		MRStructureRep newSRep = null;
		TerminalTypeRep tbr = null;
		if (baseStructure != null) {
			newSRep = super.getMRStructureRep(baseStructure.getMRStructureRep(), terminalTypeRepClass != null ? terminalTypeRepClass : (terminalTypeRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep")), newMSetRep);
			// A rep of any other type makes this cast throw ClassCastException.
			tbr = (TerminalTypeRep) newSRep;
			/* let's assume a correct type */
		}
		return new TerminalStructureRepHelper(terminalTypeRepClass != null ? terminalTypeRepClass : (terminalTypeRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep")), tbr, newMSetRep);
	}
	/**
	 * Group counterpart of the method above: a null group or lookup result makes the helper create
	 * a TerminalGroupRep.
	 */
	public TerminalStructureRepHelper getTerminalStructureRepHelper(MRGlobalGroup baseGroup, MRMessageSetRep newMSetRep) {
		MRStructureRep newSRep = null;
		TerminalGroupRep tbr = null;
		if (baseGroup != null) {
			newSRep = super.getMRStructureRep(baseGroup.getMRStructureRep(), terminalGroupRepClass != null ? terminalGroupRepClass : (terminalGroupRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep")), newMSetRep);
			tbr = (TerminalGroupRep) newSRep;
		}
		return new TerminalStructureRepHelper(terminalGroupRepClass != null ? terminalGroupRepClass : (terminalGroupRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep")), tbr, newMSetRep);
	}
	/**
	 * repClass is ignored; the rep comes from a helper built with no existing rep and no message
	 * set rep.
	 */
	public MRMessageRep createMRMessageRep(Class repClass) {
		TerminalMSGRepHelper msgH = new TerminalMSGRepHelper(null, null);
		return msgH.getMessageRep();
	}
	
	public MRInclusionRep createMRInclusionRep(Class repClass) {
		TerminalInclusionRepHelper ih = new TerminalInclusionRepHelper(null, null);
		return ih.getInclusionRep();
	}
	
	/**
	 * Here repClass is forwarded, so the helper creates a TerminalTypeRep, a TerminalGroupRep or,
	 * for any other class, a plain TerminalStructureRep; the null set rep means no defaults are
	 * applied.
	 */
	public MRStructureRep createMRStructureRep(Class repClass) {
		TerminalStructureRepHelper sh = new TerminalStructureRepHelper(repClass, null, null);
		return sh.getStructureRep();
	}

	/**
	 * Messages resolve against a TerminalMSGSetRep rather than a general set rep; null input or a
	 * null lookup result gives null.
	 */
	public TerminalMSGRep getTerminalMessageRep(MRMessage baseMessage, TerminalMSGSetRep newMSetRep) {
		if (baseMessage == null) return null;
		MRMessageRep newMRep = super.getMRMessageRep(baseMessage.getMRMessageRep(), terminalMSGRepClass != null ? terminalMSGRepClass : (terminalMSGRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep")), newMSetRep);
		if (newMRep != null) return (TerminalMSGRep) newMRep;
		return null;
	}
	/**
	 * Always returns a new helper, holding a null rep when the message is null.
	 */
	public TerminalMSGRepHelper getTerminalMessageRepHelper(MRMessage baseMessage, TerminalMSGSetRep newMSetRep) {
		MRMessageRep newMRep = null;
		TerminalMSGRep tbr = null;
		if (baseMessage != null) {
			newMRep = super.getMRMessageRep(baseMessage.getMRMessageRep(), terminalMSGRepClass != null ? terminalMSGRepClass : (terminalMSGRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep")), newMSetRep);
			tbr = (TerminalMSGRep) newMRep;
		}
		return new TerminalMSGRepHelper(tbr, newMSetRep);
	}
	public TerminalMSGSetRepHelper getTerminalMessageSetRepHelper(MRMessageSet mSet) {
		return new TerminalMSGSetRepHelper(mSet);
	}
	/**
	 * Builds a new helper on each call and returns its set rep.
	 */
	public TerminalMSGSetRep getTerminalMessageSetRep(MRMessageSet mSet) {
		return new TerminalMSGSetRepHelper(mSet).getTerminalMSGSetRep();
	}
	/**
	 * Lazily filled rep-class caches; a null field means that class has not been loaded yet.
	 */
	static Class fieldDescClass;
	static Class terminalTypeRepClass;
	static Class terminalGroupRepClass;
	static Class terminalMSGRepClass;
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so callers handle no checked
	 * exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
