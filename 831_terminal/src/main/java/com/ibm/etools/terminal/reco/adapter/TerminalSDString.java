/*
 * Describes a screen-recognition string and converts it to and from a TerminalText model object.
 * createElement builds the TerminalText once and caches it in eobj. When a field is set, the text
 * becomes a FieldReference pattern, padded with ".{0,n}" wildcards that cover the rest of the
 * field. Otherwise it becomes a PresentationReference holding row and column. setElement reverses
 * this, rebuilding row, column and string from the reference and flagging the descriptor as
 * customized when the text no longer matches the field's current text.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl;

import org.eclipse.emf.ecore.EObject;

/**
 *TerminalSDString adds the capability to the ECLSDString base class to be associated with a field and
 * to customize itself to be written out as an EObject in the IBMTerminal model
 */

public class TerminalSDString extends  ECLSDString implements TerminalSD {

	/** default constructor */
	public TerminalSDString() {}

	public TerminalSDString(String s,int r1,int c1,int r2,int c2,boolean Inv,boolean CaseSens) {
		super(s,r1,c1,r2,c2,Inv,CaseSens);
	}
	public TerminalSDString(String s,int r1,int c1,boolean Inv,boolean CaseSens) {
		super(s,r1,c1,Inv,CaseSens);
	}

	/** May be set by the client.
	 *  contains the newly created object */
	public TerminalText eobj=null;

	/**
	 * Later calls return the cached eobj unchanged, so position or string edits made after the
	 * first call only appear once eobj is cleared through setEobj(null).
	 */
	public org.eclipse.emf.ecore.EObject createElement(TerminalScreenDesc scn_desc) {
		if (eobj == null) {
			eobj = new IBMTerminalFactoryImpl().createTerminalText();
			int rref = 0, cref = 0, lref = 0;
			PositionReference objref = null;
			String refstr = "", fieldRef = "";
			String negate = "", exactCase = "";
			negate = (IsInvertMatch() == true) ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			exactCase = (IsCaseSense() == true) ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			rref = GetSRow();
			cref = GetSCol();
			lref = GetString().length();
			int offset = 0;
			refstr = GetString();

			if (getField() != null) {
				int fieldPos = getField().getPosition();
				int fieldLen = getField().getLength();
				// Converts row and column to a linear screen position. Example: a field at
				// position 100 with length 20 and the string "ABC" at 105 give offset 5, a prefix
				// ".{0,5}" and a suffix ".{0,12}" (20-3-5), so the pattern is ".{0,5}ABC.{0,12}".
				int curPos = scn_desc.getScreen().getDimensions().getPosition(rref, cref);
				offset = curPos - fieldPos;
				// A prefix is added only when the string starts after the field start. A negative
				// offset adds no prefix but enlarges the suffix count.
				if (curPos > fieldPos)refstr = ".{0," + String.valueOf(offset) + "}" + refstr; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (lref < fieldLen) {
					refstr = refstr + ".{0," + String.valueOf(fieldLen - lref - offset) + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}

				FieldReference fobj = new IBMTerminalFactoryImpl().createFieldReference();
				objref = fobj;
				fobj.setPattern(refstr);
				String fldName = getField().getName();
				if (fldName != null) {
					// The "xsd1:" prefix is what setElement strips, up to the colon, when it looks
					// the field up by name.
					fieldRef = "xsd1:" + getField().getName(); //$NON-NLS-1$
					fobj.setRef(fieldRef);
				}
			} else {
				// Forces the stored presentation length to zero.
				lref = 0;
				PresentationReference pobj = new IBMTerminalFactoryImpl().createPresentationReference();
				objref = pobj;
				pobj.setRow(new Integer(rref));
				pobj.setCol(new Integer(cref));
				pobj.setLength(new Integer(lref)); //never writing length
			}

			// In the field case the value is the wildcard pattern, not the plain string.
			eobj.setValue(refstr);
			eobj.setPositionReference(objref);
			eobj.setNegate(new Boolean(negate));
			eobj.setExactCase(new Boolean(exactCase));
		}
		return eobj;
	}
	private xmlField field;

	public xmlField getField() {
		return field;
	}

	private xmlField associatedField;

	public xmlField getAssociatedField() {
		return associatedField;
	}
	private boolean customized;

	public boolean isCustomized() {
		return customized;
	}

	/**
	 * Copies position, string, match flags and field only. The cached eobj, the customized flag
	 * and the end row and column are not copied, and the string type is forced to 1.
	 */
	public ECLScreenDescriptor newcopy() {
		TerminalSDString result = new TerminalSDString();
		result.SetSRow(GetSRow());
		result.SetSCol(GetSCol());
		result.SetString(GetString());
		result.SetInvertMatch(IsInvertMatch());
		result.SetCaseSense(IsCaseSense());
		result.SetStringType(1);
		((TerminalSDString) result).setField(getField());
		return result;
	}

	public void setCustomized(boolean b) {
		customized = b;
	}

	/**
	 * Loads this descriptor from a TerminalText produced by createElement, overwriting row,
	 * column, string and flags.
	 */
	public void setElement(TerminalScreenDesc scn_desc, EObject Obj) {
		String refstr = "";
		xmlScreen Scn = scn_desc.getScreen();
		TerminalTextImpl to = (TerminalTextImpl) Obj;
		ScreenDimension sd = Scn.getDimensions();
		int r = 0, c = 0, l = 0;

		PositionReference pr = to.getPositionReference();

		if (pr instanceof FieldReference) {
			String rstr = ((FieldReference) pr).getPattern();

			int startIndex = 0;
			int preLength = 0;
			// Reads the prefix count. For ".{0,5}ABC.{0,12}", the comma is at 3, startIndex
			// becomes 4, "}" is at 5, preLength becomes 5, and the text starts at 6.
			if (rstr.startsWith(".")) { //$NON-NLS-1$
				// pattern has the form .{0,n}text
				int index1 = rstr.indexOf("{"); //$NON-NLS-1$
				index1 = rstr.indexOf(",", index1); //$NON-NLS-1$
				if (index1 > 0) {
					String preLengthStr;
					int index2;
					startIndex = index1 + 1;
					index2 = rstr.indexOf("}", startIndex); //$NON-NLS-1$
					preLengthStr = rstr.substring(startIndex, index2);
					preLength = Integer.valueOf(preLengthStr);
					startIndex = index2 + 1;
				}
			}

			// The trailing ".{" marks a suffix. In the example, lastIndex 9 gives "ABC". When the
			// last "." is not directly followed by the last "{", lastIndex falls back to
			// startIndex and the rest of the pattern is taken.
			int lastIndex = rstr.lastIndexOf(".");
			if (rstr.lastIndexOf("{") != lastIndex + 1) //$NON-NLS-1$
				lastIndex = startIndex;
			if (lastIndex > 0 && lastIndex > startIndex) {
				refstr = rstr.substring(startIndex, lastIndex);
			} else {
				refstr = rstr.substring(startIndex);
			}

			String rstr2 = ((FieldReference) pr).getRef();
			int semiindex = rstr2.indexOf(":");
			semiindex = rstr2.indexOf(":");
			//this is the way we modeled field names
			field = Scn.getFieldByName(rstr2.substring(semiindex + 1));
			// Throws if no field with that name exists on the screen.
			int fieldPos = field.getPosition();
			int offset = preLength;
			// The start is recovered as the field start plus the prefix length, then mapped back
			// to row and column through the screen dimensions.
			int fullPos = fieldPos + offset;

			r = sd.getRow(fullPos);
			c = sd.getCol(fullPos);

			{
				String rstr3 = (String) field.get("Text");
				l = refstr.length();
				// If the slice runs past the field text, rstr3 keeps the whole field text, so the
				// match then needs refstr to equal it exactly.
				try {
					rstr3 = rstr3.substring(offset, l + offset);
				} catch (StringIndexOutOfBoundsException sioobe) {
				}
				if (refstr.equals(rstr3)) {
					setCustomized(false);
				} else
					setCustomized(true);
			}
			associatedField = field;
		} else if (pr instanceof PresentationReference) {
			r = ((PresentationReference) pr).getRow();
			c = ((PresentationReference) pr).getCol();
			if (((PresentationReference) pr).getLength() != null)
				l = ((PresentationReference) pr).getLength().intValue();
			else
				l = 0; //length never specified
			refstr = to.getValue();
			setCustomized(false);
			//Field might still exist
			associatedField = Scn.getContainingField(r, c);
		}
		SetInvertMatch(to.getNegate());
		SetSRow(r);
		SetSCol(c);
		SetString(refstr);
		SetCaseSense(to.getExactCase());
		SetStringType(1);

	}

	/**
	 * Sets both field and associatedField.
	 */
	public void setField(xmlField field2) {
		field = field2;
		associatedField = field;
	}

	public void setEobj(EObject eobj2) {
		eobj = (TerminalText) eobj2;
	}
	public EObject getEobj(){
		return eobj;
	}
	/**
	 * Invert match, case sensitivity and the field are not compared. hashCode uses the same
	 * members, so the two stay consistent.
	 */
	public boolean equals(Object anObject) {
		if (anObject == this)
			return true;
		if (!(anObject instanceof TerminalSDString))
			return false;
		TerminalSDString sdstr = (TerminalSDString) anObject;
		if (sdstr.IsWrap() != IsWrap())
			return false;
		if (sdstr.GetECol() != GetECol())
			return false;
		if (sdstr.GetERow() != GetERow())
			return false;
		if (sdstr.getFormat() != getFormat())
			return false;
		if (sdstr.GetSCol() != GetSCol())
			return false;
		if (sdstr.GetSRow() != GetSRow())
			return false;
		if (sdstr.GetStringType() != GetStringType())
			return false;
		if (!sdstr.GetString().equals(GetString()))
			return false;
		return true;
	}
	/**
	 * Zero means not yet computed. Once set, the cached value ignores later changes to position or
	 * string, and a sum that is exactly zero is recomputed on each call.
	 */
	private int hashCode = 0;
	public int hashCode() {
		int hc = hashCode;
		if (hc == 0) {
			hc = new Boolean(IsWrap()).hashCode();
			hc += new Integer(GetECol()).hashCode();
			hc += new Integer(GetERow()).hashCode();
			hc += new Integer(getFormat()).hashCode();
			hc += new Integer(GetSCol()).hashCode();
			hc += new Integer(GetSRow()).hashCode();
			hc += new Integer(GetStringType()).hashCode();
			hc += GetString().hashCode();
			hashCode = hc;
		}
		return hc;
	}

	public static final String copyright =//
		"Licensed Materials - Property of IBM "//$NON-NLS-1$
		+ "5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. "//$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
		+ "by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$      
}
