/*
 * Implements the DATE display keyword and keeps two settings as reserved-word named parameters:
 * whether century digits are used, and whether the date comes from the job or from the system.
 * getDisplayedText builds the text shown for a date. It takes an ISO yyyy-mm-dd string and looks
 * up the host job's date format and separator. It then converts the date with LFieldFormatter, and
 * passes the result through FieldDataFormatter when edit code W or an edit word applies. The e*
 * overrides give EMF reflective access to the inherited features by feature number.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTCDE;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.EDTWRD;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.fldformat.FieldDataFormatter;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import com.ibm.etools.iseries.dds.dom.fldformat.LFieldFormatter;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class DATEImpl extends ConditionableKeywordImpl implements DATE {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	// Set up logging.
	static Logger _logger = Logger.getLogger(DATEImpl.class.getName());

	/**
	 * Constructor
	 */
	protected DATEImpl() {
		super(KeywordId.DATE_LITERAL, DdsType.DSPF_LITERAL);

		initializeParmCaching();
	}

	@Override
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getDATE();
	}

	public boolean isCenturySpecified() {
		ReservedWordParm parm = (ReservedWordParm) findNamedParm(PRM_CENTURY_DIGITS);
		if (parm != null) {
			// True only when the century parameter exists and holds YY_LITERAL; a missing
			// parameter or any other word reads as false.
			if (parm.getId().equals(ReservedWordId.YY_LITERAL)) {
				return true;
			}
		}
		return false;
	}

	public void setCenturySpecified(boolean newCenturySpecified) {
    	if (newCenturySpecified)
    	{
    		setNamedParmValue(PRM_CENTURY_DIGITS, ReservedWordId.YY_LITERAL);
    	}
    	else
    	{
    		ReservedWordParm parm = (ReservedWordParm) findNamedParm(PRM_CENTURY_DIGITS);
    		// With no century parameter nothing is written, and that absence already reads as
    		// false.
    		if (parm != null)
    		{
    			// Change _YY to _Y.
    			parm.setId(ReservedWordId.Y_LITERAL);
    		}
    	}
    }

    public boolean isDateFromJob() {
		ReservedWordParm parm = (ReservedWordParm) findNamedParm(PRM_SOURCE);
		// A missing source parameter, or any word other than SYS_LITERAL, counts as taking the
		// date from the job.
		if (parm == null || !parm.getId().equals(ReservedWordId.SYS_LITERAL))
		{
			return true;
		}
		return false;
	}

    public void setDateFromJob(boolean newDateFromJob) {
    	if (newDateFromJob == false)
    	{
    		setNamedParmValue(PRM_SOURCE, ReservedWordId.SYS_LITERAL);
    	}
    	else
    	{
    		// When true and no source parameter exists, nothing is written, because absence
    		// already means job.
    		ReservedWordParm parm = (ReservedWordParm) findNamedParm(PRM_SOURCE);
    		if (parm != null)
    		{
    			parm.setId(ReservedWordId.JOB_LITERAL);
    		}
    	}
    }


	public String getDefaultData() {
		// Also used by getDisplayedText as the date when its input is null or empty.
		return "YYYY-MM-DD"; //$NON-NLS-1$
	}

	public String getDisplayedText(String DATEinISOformat, EDTCDE edtcdeKwd, EDTWRD edtwrdKwd) {

		String DATEinJOBformat = null;
		String DATEinEDITCODEformat = null;

		if (DATEinISOformat == null || DATEinISOformat.length() == 0)
			DATEinISOformat = getDefaultData();

		// call the formatter to translate the date
		//
		// get the date format in effect on the host
		//
		IHostJobInfo hostInfo = null;
		String datfmt;
		String datsep;

		// Any exception on the way to the host job info, such as a null along the getModel chain,
		// falls back to format YMD and separator "/"; hostInfo can then still be null when it
		// reaches FieldDataFormatter.
		try {

			hostInfo = getModel().getSourceFileInfo().getHostJobInfo();
			datfmt = hostInfo.getDateFormat();
			datsep = String.valueOf( hostInfo.getDateSeparator() );

		} catch (Exception e) {
			// use default host info
			datfmt = "YMD"; //$NON-NLS-1$
			datsep = "/"; //$NON-NLS-1$
		}

		char editcode = '0';
		char editcodeParm = '0';
		String editword = ""; //$NON-NLS-1$
		// Eight digits when century is specified, otherwise six; a non-null edit word's length
		// replaces this.
		int fieldLength = isCenturySpecified() ? 8 : 6;

		// Set edit code parameters
		if (edtcdeKwd != null) {
			//use datsep if edit code is Y
			editcode = edtcdeKwd.getCode();
			// Only edit code Y keeps the host separator; any other code, an edit word, or no
			// editing keyword at all empties datsep, so the converted date has no separators.
			if(editcode != 'Y')
				datsep = ""; //$NON-NLS-1$

			editcodeParm = edtcdeKwd.getPrefix();
			// A blank prefix is treated as '0'.
			if (' ' == editcodeParm) {
				editcodeParm = '0';
			}

		} else if (edtwrdKwd != null){
			// Reached only when no edit code keyword is given; a null word leaves the field length
			// at 6 or 8.
			editword = edtwrdKwd.getWord();
			if (editword !=null) {
				fieldLength = editword.length() ;
			}
			datsep = ""; //$NON-NLS-1$
		}
		else
			datsep = ""; //$NON-NLS-1$

		// translate Date from yyyy-mm-dd to format in effect on host
		if (_logger.isLoggable(Level.FINEST)) {
			LoggingHelper.finest(_logger, "3 call Lformatter = " + DATEinISOformat); //$NON-NLS-1$
		}
		// Converts from ISO to the host's format using the separator chosen above; for example,
		// with no edit keywords and century off, datsep is empty and fieldLength is 6.
		DATEinJOBformat = LFieldFormatter.getPresentationDate(DATEinISOformat, datfmt, datsep,
				isCenturySpecified());

		if (_logger.isLoggable(Level.FINEST)) {
			LoggingHelper.finest(_logger, "3 out  Lformatter = " + DATEinJOBformat); //$NON-NLS-1$
		}
		// if parm is W, or edit word
		if ( DATEinJOBformat.length() > 5 && fieldLength > 5 && (editcode == 'W' || edtwrdKwd != null ) )
		{
			DATEinEDITCODEformat = FieldDataFormatter
					.formatString(DATEinJOBformat, editcode, editcodeParm, editword, 0, fieldLength, hostInfo);

			if (_logger.isLoggable(Level.FINEST)) {
				LoggingHelper.finest(_logger,
						"   W DATE OUTPUT                = " + DATEinEDITCODEformat); //$NON-NLS-1$
			}

			// The edited text is trimmed, while the other branch returns the converted date
			// unchanged.
			return DATEinEDITCODEformat.trim();
		} else {

			return DATEinJOBformat;
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Negative ids go to eBasicSetContainer; ids 1, 3 and 7 clear the source location, remove
		// an item from the parm list, or clear the condition; other ids go to
		// eDynamicInverseRemove.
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
		// Numbers 0 to 7 map to inherited accessors, with boolean flags boxed as Boolean
		// constants; other numbers go to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			// Replaces the parm list wholesale: it is cleared, then the given collection is added.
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
				// Counts the DDS string as set only when it differs from DDS_STRING_EDEFAULT, and
				// also handles a null default.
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

} // class
