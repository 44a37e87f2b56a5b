/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSValidation;

/** MFSExtendedAttributes: its features are kept by the model's reflective store. */
public class MFSExtendedAttributesImpl extends MFSObjectImpl implements MFSExtendedAttributes {

	/**
	 * The no-argument form takes the EClass that MFSPackageImpl.eclass returns for
	 * "MFSExtendedAttributes", and MFSFactoryImpl.createMFSExtendedAttributes calls it.
	 */
	protected MFSExtendedAttributesImpl() {
		super(MFSPackageImpl.eclass("MFSExtendedAttributes"));
	}

	/**
	 * Lets a subclass pass its own EClass up through MFSObjectImpl instead.
	 */
	protected MFSExtendedAttributesImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Each accessor forwards to the inherited store under its string key; the cast assumes the
	 * stored value is an MFSColor.
	 */
	public MFSColor getColor() {
		return (MFSColor) get("color");
	}

	public void setColor(MFSColor value) {
		set("color", value);
	}

	public void unsetColor() {
		unset("color");
	}

	public boolean isSetColor() {
		return isSet("color");
	}

	/**
	 * The character set is a plain String, stored and returned without any check in this class.
	 */
	public String getExtendedGraphicCharacterSet() {
		return (String) get("extendedGraphicCharacterSet");
	}

	public void setExtendedGraphicCharacterSet(String value) {
		set("extendedGraphicCharacterSet", value);
	}

	public void unsetExtendedGraphicCharacterSet() {
		unset("extendedGraphicCharacterSet");
	}

	public boolean isSetExtendedGraphicCharacterSet() {
		return isSet("extendedGraphicCharacterSet");
	}

	public MFSHighlighting getHighlighting() {
		return (MFSHighlighting) get("highlighting");
	}

	public void setHighlighting(MFSHighlighting value) {
		set("highlighting", value);
	}

	public void unsetHighlighting() {
		unset("highlighting");
	}

	public boolean isSetHighlighting() {
		return isSet("highlighting");
	}

	/**
	 * Mixed is held as a Boolean, unboxed here and boxed by setMixed with Boolean.valueOf, so the
	 * getter and setter agree on the type.
	 */
	public boolean isMixed() {
		return ((Boolean) get("mixed")).booleanValue();
	}

	public void setMixed(boolean value) {
		set("mixed", Boolean.valueOf(value));
	}

	public void unsetMixed() {
		unset("mixed");
	}

	public boolean isSetMixed() {
		return isSet("mixed");
	}

	/**
	 * Outlining is a single MFSOutlining object, and setOutlining replaces it whole.
	 */
	public MFSOutlining getOutlining() {
		return (MFSOutlining) get("outlining");
	}

	public void setOutlining(MFSOutlining value) {
		set("outlining", value);
	}

	public void unsetOutlining() {
		unset("outlining");
	}

	public boolean isSetOutlining() {
		return isSet("outlining");
	}

	/**
	 * The programmed symbol is a String kept under the key "programmedSymbol".
	 */
	public String getProgrammedSymbol() {
		return (String) get("programmedSymbol");
	}

	public void setProgrammedSymbol(String value) {
		set("programmedSymbol", value);
	}

	public void unsetProgrammedSymbol() {
		unset("programmedSymbol");
	}

	public boolean isSetProgrammedSymbol() {
		return isSet("programmedSymbol");
	}

	/**
	 * The cast assumes the store holds an MFSValidation under "validation".
	 */
	public MFSValidation getValidation() {
		return (MFSValidation) get("validation");
	}

	public void setValidation(MFSValidation value) {
		set("validation", value);
	}

	public void unsetValidation() {
		unset("validation");
	}

	/**
	 * Uses the same key as getValidation, setValidation and unsetValidation, so a rename must
	 * change all four.
	 */
	public boolean isSetValidation() {
		return isSet("validation");
	}
}
