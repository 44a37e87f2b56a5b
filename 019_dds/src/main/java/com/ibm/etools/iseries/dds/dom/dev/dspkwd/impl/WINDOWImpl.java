/*
 * Represents the WINDOW display-file keyword as a set of named parameters: start line and start
 * position (each given either as a number or as a field name), window lines and positions, a DFT
 * alternative, MSGLIN/NOMSGLIN and RSTCSR/NORSTCSR flags, and a record name when the window refers
 * to another. The start setters and setDFT each remove the competing parameters before adding
 * their own, so only one form of each start value is kept. move, resize and moveAndResize shift
 * the stored numbers by offsets. The EMF switches map feature ids 0–7 onto inherited keyword
 * attributes, and getDefinitionKeyword follows the record name to the record that defines the
 * window.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.dom.dev.impl.DisplaySizeConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class WINDOWImpl extends DisplaySizeConditionableKeywordImpl
				  implements WINDOW {

	
	protected WINDOWImpl() {
		
		// Tags the keyword as WINDOW in a display file; the parameter cache is initialized only
		// after the superclass is built.
		super(KeywordId.WINDOW_LITERAL, DdsType.DSPF_LITERAL);
		
		//	Initialize the parameter computation cache
		initializeParmCaching();
		
	}	

	/**
	 * Returns the eClass for this object.
	 */
	@Override
	protected EClass eStaticClass() { 
		return DspkwdPackage.eINSTANCE.getWINDOW();
	}
	
	/**
	 * Drops both alternate start parameters so DFT can take their place; in this class only setDFT
	 * calls it.
	 */
	private void removePreviousParms() {
		
		// Remove any previous start line/position parameter encountered
		removeNamedParm(PRM_START_POSITION_ALT);
		removeNamedParm(PRM_START_LINE_ALT);

		
	}

	private void removeDFTParm() {
		
		// DFT is removed only when present, so setting an explicit start on a window without DFT
		// touches nothing else here.
		if (isDFTSpecified())
			// Have to remove this param to set another START(*) param
			removeNamedParm(PRM_DFT);
		
	}
	
	public ParmLeaf getStartLine() {
		// Returns whichever form of start line is stored, numeric or field; null when absent, as
		// isStartLineHardCoded checks.
		return (ParmLeaf)findNamedParm(PRM_START_LINE_ALT);
	}

	public int getStartLineInt() {
		return getNamedParmIntValue(PRM_START_LINE_INT);
	}	

	/**
	 * Clears DFT and the field form first so only the number remains; e.g. a field-based start
	 * line replaced by 5 leaves just the int parameter holding 5.
	 */
	public void setStartLineInt(int newStartLine) {
		// DFT on new line/position parm?
		removeDFTParm();
		removeNamedParm(PRM_START_LINE_FIELD);
		setNamedParmIntValue(PRM_START_LINE_INT, newStartLine);
	}

	public String getStartLineField() {
		return getNamedParmStringValue(PRM_START_LINE_FIELD);
	}
	
	public void setStartLineField(String newStartLineField) {
		// DFT on new line/position parm?
		removeDFTParm();
		// Mirror of setStartLineInt: the field form replaces both DFT and any numeric start line.
		removeNamedParm(PRM_START_LINE_INT);
		setNamedParmValue(PRM_START_LINE_FIELD, newStartLineField);
	}

	public ParmLeaf getStartPosition() {
		return (ParmLeaf)findNamedParm(PRM_START_POSITION_ALT);
	}	
	
	public int getStartPositionInt() {
		return getNamedParmIntValue(PRM_START_POSITION_INT);
	}	

	/**
	 * Same exclusivity rule as the start line, applied to the start position.
	 */
	public void setStartPositionInt(int newStartPosition) {
		// DFT on new line/position parm?
		removeDFTParm();
		removeNamedParm(PRM_START_POSITION_FIELD);		
		setNamedParmIntValue(PRM_START_POSITION_INT, newStartPosition);
	}

	public String getStartPositionField() {
		return getNamedParmStringValue(PRM_START_POSITION_FIELD);
	}
	
	public void setStartPositionField(String newStartPositionField) {
		// DFT on new line/position parm?
		removeDFTParm();
		removeNamedParm(PRM_START_POSITION_INT);		
		setNamedParmValue(PRM_START_POSITION_FIELD, newStartPositionField);
	}
		
	public boolean isDFTSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_DFT);
		if (parm != null)
			return true;
		return false;
	}

	/**
	 * Reverse of the start setters: explicit start line and position are removed before DFT is
	 * added, keeping DFT and explicit starts apart.
	 */
	public void setDFT() {
		removePreviousParms();
		createNamedParm(PRM_DFT);
	}

	public int getWindowLines() {
		return getNamedParmIntValue(PRM_WINDOW_LINES);
	}

	/**
	 * Window size is independent of the start choice, so nothing is removed here.
	 */
	public void setWindowLines(int newWindowLines) {
		setNamedParmIntValue(PRM_WINDOW_LINES, newWindowLines);
	}

	public int getWindowPositions() {
		return getNamedParmIntValue(PRM_WINDOW_POSITIONS);
	}
	
	public void setWindowPositions(int newWindowPositions) {
		setNamedParmIntValue(PRM_WINDOW_POSITIONS, newWindowPositions);
	}

	/**
	 * MSGLIN counts as on unless NOMSGLIN is present; an explicit MSGLIN parameter alone does not
	 * change the result.
	 */
	public boolean hasMSGLIN() {
		return !isNOMSGLINSpecified();
	}

	public void setMSGLIN(boolean isSet) {
		
		// Turning on removes both MSGLIN and NOMSGLIN, leaving the default state that hasMSGLIN
		// reports as true; turning off adds NOMSGLIN only when missing, so repeated calls add no
		// duplicates.
		if (isSet) {
			// Ensure NOMSGLIN is not there
			removeNamedParm(PRM_MSGLIN);
			removeNamedParm(PRM_NOMSGLIN);
		} else {
			// Ensure NOMSGLIN is there
			if (!isNOMSGLINSpecified()) {
				// Ensure any previous specification of MSGLIN is removed
				removeNamedParm(PRM_MSGLIN);
				createNamedParm(PRM_NOMSGLIN);
			}
		}
	}
	
	public boolean isNOMSGLINSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_NOMSGLIN);
		if (parm != null)
			return true;
		return false;
	}
	
	public boolean hasRSTCSR() {
		return !isNORSTCSRSpecified();
	}

	public void setRSTCSR(boolean isSet) {
	
		// Same scheme as setMSGLIN for the cursor-restore flag pair.
		if (isSet) {
			// Ensure NORSTCSR is not there
			removeNamedParm(PRM_RSTCSR);
			removeNamedParm(PRM_NORSTCSR);
		} else {
			// Ensure NORSTCSR is there
			if (!isNORSTCSRSpecified()) {
				// Ensure any previous specification of RSTCSR is removed
				removeNamedParm(PRM_RSTCSR);
				createNamedParm(PRM_NORSTCSR);
			}
		}
	}

	public boolean isNORSTCSRSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_NORSTCSR);
		if (parm != null)
			return true;
		return false;
	}

	/**
	 * Row and column are aliases for the numeric start line and position, so setRow and setCol
	 * also drop DFT and any field form.
	 */
	public int getRow() {
		return getStartLineInt();
	}

	public void setRow(int row) {
		setStartLineInt(row);
	}
	
	public int getCol() {
		return getStartPositionInt();
	}
	
	public void setCol(int col) {
		setStartPositionInt(col);
	}
	
	@Override
	public void move(int x, int y) {
		
		if (getStartLine().isNumeric())
			setRow(getRow() + y);
		
		if (getStartPosition().isNumeric())
			setCol(getCol() + x);
		
	}
	
	@Override
	public void resize(int x, int y) {
		// Offsets add to the size, with y for lines and x for positions: 10 lines by 40 positions
		// after resize(5, 2) becomes 12 by 45.
		setWindowLines(getWindowLines() + y);
		setWindowPositions(getWindowPositions() + x);
	}

	@Override
	public void moveAndResize(int x, int y, int w, int h) {
		// Moves first, then resizes; w goes to resize's x (positions) and h to its y (lines).
		move(x, y);
		resize(w, h);
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative ids are this object's own features: 1 clears the source location, 3 removes
		// from the parms list, 7 clears the condition; a negative id is handled as the container
		// link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}


	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Ids 0–7 map to inError, sourceLocation, ddsString, parms, id, inherited, implicit and
		// condition, with booleans boxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return (isInError() ? Boolean.TRUE : Boolean.FALSE);
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return (isInherited() ? Boolean.TRUE : Boolean.FALSE);
			case 6:
				return (isImplicit() ? Boolean.TRUE : Boolean.FALSE);
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// There is no case 2, so ddsString falls through to eDynamicSet; case 3 replaces the whole
		// parms list with the given collection.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setImplicit(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setCondition((Condition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature is reset to its default: false for flags, null for references, an empty
		// parms list and ID_EDEFAULT for the id.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				setId(ID_EDEFAULT);
				return;
			case 5:
				setInherited(false);
				return;
			case 6:
				setImplicit(false);
				return;
			case 7:
				setCondition((Condition)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				// ddsString counts as set when it differs from its default, compared in a way that
				// works when the default is null.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited;
			case 6:
				return implicit;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public WINDOW getDefinitionKeyword(Device device) {
			
		// A window without a record-name parameter defines itself, so it is its own definition.
		if (isDefinitionWindow()) 
			return this;
		
		// If its not the definition window, should have the reference
		// window keyword and can get it from the record in the DM
		
		// The reference window keyword for the window will always be
		// on a record.  Another WINDOW keyword is not allowed on a 
		// field. 
		
		IDdsElement p1 = getParent();		
		// The file level sits two levels above this keyword's parent; when that chain is shorter,
		// or the named record is not found, null is returned, otherwise the record's window for
		// the device.
		if (p1 != null && p1.getParent() != null && p1.getParent().getParent() != null) {
			
			// The parent of the record has to be a file level
			FileLevel fl = (FileLevel)p1.getParent().getParent(); 
			DspfRecord rcd = (DspfRecord)fl.findRecord(getReferenceWindowName());
			if (rcd != null)
				return rcd.getWindow(device);
			else
				return null;
		}
		return null;
	}
	
	public String getReferenceWindowName() {
		return getNamedParmStringValue(PRM_RCD_NAME);	
		
	} 
	 
	
	public boolean isDefinitionWindow() {
		// The presence of the record-name parameter is what marks a window as referring to
		// another.
		if (findNamedParm(PRM_RCD_NAME) == null)
			return true;
		return false;
	}


	
	public boolean isStartLineHardCoded() {
		// True only when a start line exists and is numeric; a field-based, DFT or absent start
		// gives false.
		if (getStartLine() != null && getStartLine().isNumeric())
			return true;
		return false;
	}

	
	public boolean isStartPositionHardCoded() {
		if (getStartPosition() != null && getStartPosition().isNumeric())
			return true;
		return false;
	}

	
	/**
	 * Test whether the condition is met, given a specified device.
	 * @param device Device to test.
	 * @return <code>Boolean(true)</code> if the display size condition matches this device, otherwise <code>null</code>.
	 */
	@Override
	public Boolean isSatisfiedByCondition(Device device) 
	{
		// The display size condition's index is compared with the device by identity; a mismatch
		// yields null, never false.
		if (getDisplaySizeCondition().getIndex() == device)
			return new Boolean(true);
		else
			return null;
	}
	
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
}
