/*
 * Models the MSGCON display-file keyword, whose message ID, length and message file parameters are
 * read and written by name through ConditionableKeywordImpl. Its main job is producing the
 * displayed constant. resolveText asks the host job for the message text and stores it in
 * _cachedMsgconText, and getDisplayedText resolves the text on first use, then fits it to the
 * LENGTH parameter and can convert it for right-to-left display. A failed lookup caches an empty
 * string and logs a warning instead of throwing. The EMF reflective methods map derived feature
 * IDs 0 to 7 to inherited keyword properties and defer other IDs to the dynamic handlers.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.PaddedStringBuffer;
import com.ibm.etools.iseries.util.StringNL;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MSGCON</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.MSGCONImpl#getMsgid <em>Msgid</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.MSGCONImpl#getLength <em>Length</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.MSGCONImpl#getMsgf <em>Msgf</em>}</li>
 * </ul>
 * </p>
 *
 */
public class MSGCONImpl extends ConditionableKeywordImpl implements MSGCON 
{
		public static final String copyright = " © Copyright IBM Corp 2004, 2006. All rights reserved.";

		/**
		 * Null means the text has not been resolved yet, and an empty string means resolution
		 * failed. It changes only when resolveText runs, so changing MSGID or MSGF does not
		 * refresh a cached text until resolveText is called again.
		 */
		private String _cachedMsgconText = null;
		
		/**
		 * A class-wide logger used for the warnings about text that could not be resolved.
		 */
		static Logger _logger = Logger.getLogger(MSGCONImpl.class.getName());
		
		boolean printit = false;
	    static {
	    	// Runs once when the class loads, after _logger has been obtained, because static
	    	// initializers run in textual order.
	    	LoggingHelper.initLogManager();
	    }
		

		protected MSGCONImpl() {
			super(KeywordId.MSGCON_LITERAL, DdsType.DSPF_LITERAL);
			initializeParmCaching();
		}

		@Override
		protected EClass eStaticClass() {
			return DspkwdPackage.eINSTANCE.getMSGCON();
		}

	/**
	 * Returns the 'MSGID' parameter
	 * @return String
	 */
	public String getMsgid() {
		return getNamedParmStringValue(PRM_MSGID);
	}   
	
	/**
	 * Mutator for the 'MSGID' parameter
	 */
	public void setMsgid(String newMsgid) {
		setNamedParmValue(PRM_MSGID, newMsgid);
	} 
	
	/**
	 * Returns the 'LENGTH' parameter
	 * @return int
	 */
	public int getLength() {
		// Reads LENGTH as an int, which getDisplayedText uses as the width of the shown text.
		return getNamedParmIntValue(PRM_LENGTH);
	}   
	
	/**
	 * Mutator for the 'LENGTH' parameter
	 */
	public void setLength(int newLength) {
		setNamedParmIntValue(PRM_LENGTH, newLength);
	}
	/**
	 * Returns the 'MSGF' parameter
	 * @return ObjectName
	 */
	public ObjectName getMsgf() {
		KeywordParmComposite parm = findNamedParm(PRM_MSGFILE);		
		// Returns null when no MSGF parameter exists; otherwise the parameter is adapted to an
		// ObjectName.
		return parm ==null ?null:(ObjectName)parm.adaptTo(ObjectName.class);
		
	}  

	/**
	 * Resolves the text for the message id and message file through the host job
	 */
	public String resolveText(){

		// Both parameters are read before the host lookup so they can be reported in the warning
		// if the lookup fails.
		String msgid = getMsgid(); 
		ObjectName msgFile = getMsgf(); 
		IHostJobInfo _hostInfo = null;
		try {
			// The whole call chain is inside the try, so any exception while reaching the host job
			// info, including a null model, caches an empty string and is logged instead of
			// propagating.
			_hostInfo = getModel().getSourceFileInfo().getHostJobInfo();
		}
		catch (Exception e) {
			_cachedMsgconText = ""; //$NON-NLS-1$
			issueTextResolutionFailedMessage(msgid,msgFile, e);

		}

		// If the host info is null without an exception, the cache keeps its previous value, which
		// may still be null.
		if (_hostInfo != null)

		{
			try {

				// A message file without a library uses the two-argument lookup, and otherwise the
				// library is passed too. A null MSGF throws here and is handled by the catch
				// below.
				if (msgFile.getLibrary() ==null){
				_cachedMsgconText = _hostInfo.getMessageText(msgid, msgFile.getObject());
				}
				else {
				_cachedMsgconText = _hostInfo.getMessageText(msgid, msgFile.getObject(),msgFile.getLibrary());
				}
			}
			catch (Exception e) {
				_cachedMsgconText = ""; //$NON-NLS-1$
				issueTextResolutionFailedMessage(msgid,msgFile, e);
			}
		}

		// Returns the message text, an empty string after a failure, or null when no host info was
		// available and nothing was cached before.
		return _cachedMsgconText;
	}

	/**
	 * Logs a warning indicating that the message text could not be resolved
	 */
	void issueTextResolutionFailedMessage(String msgidString ,ObjectName msgFileName,Exception e)
	{
		// The placeholder strings are built only when WARNING is loggable, so nothing is formatted
		// otherwise.
		if (_logger.isLoggable(Level.WARNING)) {
			if (msgidString == null) {
				// A null message ID or file is replaced by placeholder text, so the record always
				// gets three substitution values.
				msgidString = "MSGID == \'\'"; //$NON-NLS-1$
			}
			String msgFileString = "*MSGF == \'\'"; //$NON-NLS-1$
			if (msgFileName !=null) {
				msgFileString = msgFileName.toString();
			}
			// Logs a compile-error record with message ID DDS8231 and three substitution values:
			// the message ID, the file and the exception's text. The record is tied to this
			// keyword's source location.
			_logger.log(LoggingHelper.createCompileError(
					"DDS8231",//$NON-NLS-1$
					new String[] {msgidString,msgFileString, LoggingHelper.getErrorText(e)}, 
					getSourceLocation(),this,e,false)); 
		}
	}
	/**
	 * Returns the displayed text, converted to right-to-left orientation
	 * when the base direction is not LTR.
	 */
	public String getDisplayedText(boolean isBaseDirectionLTR) {
		// If the script is LTR, no need for bidi processing:
		if (isBaseDirectionLTR == false) {
			// The right-to-left conversion is applied to text that has already been fitted to
			// LENGTH.
			return getModel().convertToRtlOrientation(getDisplayedText());
		}

		return getDisplayedText();
	}
	
/**
 * Returns the text fitted to LENGTH, or an empty string when no text is available. Resolution is
 * attempted on every call while the cache is still null.
 */
public String getDisplayedText() {
    
     if (_cachedMsgconText == null){
    	 resolveText();
     }
     
     // Text is fitted only when resolution left a value other than null or the "" cached on
     // failure; otherwise "" is returned.
     if ((_cachedMsgconText != null) && (_cachedMsgconText !="")){ //$NON-NLS-1$
    	    if ((getModel() != null) && (getModel().getSourceFileInfo() != null)) {
				// When source file info is available, the text is aligned in a StringNL built with
				// the source file's CCSID, so the fit to LENGTH is computed with that CCSID.
				StringNL sNL = new StringNL(_cachedMsgconText, getModel().getSourceFileInfo().getCcsid());	
				return sNL.alignLeft(getLength()).toString();
			} else {
				// Without a model or source file info, the text is padded with blanks or truncated
				// to LENGTH.
				PaddedStringBuffer msgconPSB = new PaddedStringBuffer(_cachedMsgconText);
				msgconPSB.padRightOrTruncateToLength(getLength(), ' ');
				return msgconPSB.toString();
			}
     }

	 return  ""; //$NON-NLS-1$
}


	/**
	 * Mutator for 'MSGF' parameter
	 */
	public void setMsgf(ObjectName newMsgf) {
		// Writes MSGF by parameter name but leaves any cached text in place.
		setNamedParmValue(PRM_MSGFILE, newMsgf);
	} 
	  
	@SuppressWarnings("rawtypes")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// By EMF convention, negative IDs are the container's feature, and they detach from the
		// container at the end.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Inverse removal clears the source location or condition, or removes one
				// parameter from the list, each adding its notification to msgs.
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList<?>)getParms()).basicRemove(otherEnd, msgs);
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
		// Feature IDs 0 to 7 cover the inherited keyword features. Only eGet and eIsSet handle ID
		// 2, the DDS string.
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
				return isImplicit() ? Boolean .TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				// Clears the list and then adds the supplied KeywordParmComposite collection, so
				// the list ends up holding just those elements.
				getParms().clear();
				getParms().addAll((Collection<? extends KeywordParmComposite>)newValue);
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
			// Unsetting restores defaults: false flags, null references, an empty parameter list
			// and ID_EDEFAULT.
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
				// Compares with the default DDS string without calling equals on null. A null
				// default means any non-null string counts as set.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				// Null and empty parameter lists are both reported as unset.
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

} //MSGCONImpl
