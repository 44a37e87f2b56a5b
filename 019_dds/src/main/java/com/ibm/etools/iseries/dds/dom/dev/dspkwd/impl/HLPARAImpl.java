/*
 * Models the HLPARA display-file keyword as an EMF object whose parameter list takes one of
 * several shapes: a rectangle of coordinates, or a marker for a record, none, field or constant
 * help area. A cached help area type decides which getters read real parameter values and which
 * setters act. The cache is refreshed by HLPARAParmChangeAction, which is hooked up through a
 * ParmChangeListener made in the constructor. Setters that switch shape clear the old parameters
 * before adding new ones. Move and resize act only on rectangle areas. The reflective
 * eGet/eSet/eUnset/eIsSet/eInverseRemove methods dispatch on feature IDs 0 to 7.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.iseries.dds.dom.dev.impl.DisplaySizeConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.impl.IParmChangeAction;
import com.ibm.etools.iseries.dds.dom.impl.ParmChangeListener;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class HLPARAImpl extends DisplaySizeConditionableKeywordImpl implements HLPARA {

	/**
	 * Recomputes _HelpAreaType from the first parm's DDS string when a parm change arrives. It
	 * acts only when the notification's new string value equals the first parm's text, compared
	 * with toString() for ADD/ADD_MANY and getDdsString() for SET. Any other event type leaves
	 * toCompare null, so the notification is ignored.
	 */
	public class HLPARAParmChangeAction implements IParmChangeAction {

		public void parmChange(Notification notification) {
			KeywordParmComposite parm = null;
			String toCompare = null;

			// We'll process a notification only if its about the
			// first parameter of the keyword. That's the one that indicates
			// the kind of help area type.
			parm = getParmAt(0);
			if (notification.getEventType() == Notification.ADD ||
			    notification.getEventType() == Notification.ADD_MANY) {
				// One or more parms were added.
				toCompare = parm.toString();
			} else if (notification.getEventType() == Notification.SET) {
				// A parm value was set.
				toCompare = parm.getDdsString();
			}
			if (toCompare != null && toCompare.equals(notification.getNewStringValue())) {
				// Updates the internal state according to the view of the underlying model.
				String newValue = parm.getDdsString();
				// Exact, case-sensitive matches pick the marker types. Any other first value, such
				// as a numeric top line like "5", is taken as a rectangle.
				if (newValue.equals("*RCD")) {
					_HelpAreaType = HelpAreaType.RECORD_LITERAL;
				} else if (newValue.equals("*NONE")) {
					_HelpAreaType = HelpAreaType.NONE_LITERAL;
				} else if (newValue.equals("*FLD")) {
					_HelpAreaType = HelpAreaType.FIELD_NAME_LITERAL;
				} else if (newValue.equals("*CNST")) {
					_HelpAreaType = HelpAreaType.FIELD_ID_LITERAL;
				} else {
					_HelpAreaType = HelpAreaType.RECTANGLE_LITERAL;
				}
			}
		}
	}

	public static final String copyright = " \u00A9 Copyright IBM Corp 2004, 2006. All rights reserved."; //$NON-NLS-1$

	static Logger _logger = Logger.getLogger(HLPARAImpl.class.getName());

	/**
	 * Stays null until the first qualifying parm notification. While it is null, every
	 * is*Specified method returns false and every coordinate getter returns 0.
	 */
	private HelpAreaType _HelpAreaType = null;

	/**
	 * Clears all parms only when the requested format differs from the cached type, so a second
	 * setter of the same format adds to the existing parms. Clearing does not change _HelpAreaType
	 * itself; the type moves only when the listener sees a new first parm.
	 */
	private void removePreviousParms(HelpAreaType newFormat) {
		if (_HelpAreaType == newFormat)
			return;
		getParms().clear();
	}

	ParmChangeListener _parmListener;

	/**
	 * Registering the listener here lets the cached type follow the parms from the moment the
	 * object exists.
	 */
	protected HLPARAImpl() {
		super(KeywordId.HLPARA_LITERAL, DdsType.DSPF_LITERAL);
		// Track changes to the first parm to keep the help area type current.
		createHlparaListeners();
	}

	@Override
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getHLPARA();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getType()
	 */
	public HelpAreaType getType() {
		return _HelpAreaType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getTopLine()
	 */
	public int getTopLine() {
		// Non-rectangle areas report 0 without reading any parm, so 0 can mean either "not a
		// rectangle" or a stored zero.
		if (_HelpAreaType == HelpAreaType.RECTANGLE_LITERAL) {
			return getNamedParmIntValue(PRM_TOP_LINE);
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setTopLine(int)
	 */
	public void setTopLine(int newTopLine) {
		// setTopLine is the only coordinate setter that can switch the keyword to rectangle form.
		// The left, bottom and right setters are ignored until the cached type is already
		// rectangle, so the top line must be set first.
		removePreviousParms(HelpAreaType.RECTANGLE_LITERAL);
		setNamedParmIntValue(PRM_TOP_LINE, newTopLine);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getLeftPosition()
	 */
	public int getLeftPosition() {
		if (_HelpAreaType == HelpAreaType.RECTANGLE_LITERAL) {
			return getNamedParmIntValue(PRM_LEFT_POSITION);
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setLeftPosition(int)
	 */
	public void setLeftPosition(int newLeftPosition) {
		// Silently ignored unless the listener has already marked this keyword as a rectangle.
		if (_HelpAreaType != HelpAreaType.RECTANGLE_LITERAL)
			return; // do nothing here
		setNamedParmIntValue(PRM_LEFT_POSITION, newLeftPosition);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getBottomLine()
	 */
	public int getBottomLine() {
		if (_HelpAreaType == HelpAreaType.RECTANGLE_LITERAL) {
			return getNamedParmIntValue(PRM_BOTTOM_LINE);
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setBottomLine(int)
	 */
	public void setBottomLine(int newBottomLine) {
		if (_HelpAreaType != HelpAreaType.RECTANGLE_LITERAL)
			return; // do nothing here
		setNamedParmIntValue(PRM_BOTTOM_LINE, newBottomLine);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getRightPosition()
	 */
	public int getRightPosition() {
		if (_HelpAreaType == HelpAreaType.RECTANGLE_LITERAL) {
			return getNamedParmIntValue(PRM_RIGHT_POSITION);
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setRightPosition(int)
	 */
	public void setRightPosition(int newRightPosition) {
		if (_HelpAreaType != HelpAreaType.RECTANGLE_LITERAL)
			return; // do nothing here
		setNamedParmIntValue(PRM_RIGHT_POSITION, newRightPosition);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#isRCDSpecified()
	 */
	public boolean isRCDSpecified() {
		if (_HelpAreaType == HelpAreaType.RECORD_LITERAL) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setRCD()
	 */
	public void setRCD() {
		// If the type is already record, the parms are kept and the RCD parm is created again on
		// top of them.
		removePreviousParms(HelpAreaType.RECORD_LITERAL);
		createNamedParm(PRM_RCD);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#isNONESpecified()
	 */
	public boolean isNONESpecified() {
		if (_HelpAreaType == HelpAreaType.NONE_LITERAL) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setNONE()
	 */
	public void setNONE() {
		removePreviousParms(HelpAreaType.NONE_LITERAL);
		createNamedParm(PRM_NONE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#isFLDSpecified()
	 */
	public boolean isFLDSpecified() {
		if (_HelpAreaType == HelpAreaType.FIELD_NAME_LITERAL) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getFieldName()
	 */
	public String getFieldName() {
		// Returns null, not an empty string, whenever the area is not a field-type help area.
		if (!isFLDSpecified())
			return null;
		return getNamedParmStringValue(PRM_FIELD_NAME);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setFieldName(java.lang.String)
	 */
	public void setFieldName(String newFieldName) {
		// After the clear, isFLDSpecified still reports the old cached type, so the FLD marker is
		// created when switching. If the keyword is already FLD, only the field name value is
		// replaced.
		removePreviousParms(HelpAreaType.FIELD_NAME_LITERAL);
		if (!isFLDSpecified())
			createNamedParm(PRM_FLD);
		setNamedParmValue(PRM_FIELD_NAME, newFieldName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getChoiceNumber()
	 */
	public String getChoiceNumber() {
		if (!isFLDSpecified())
			return null;
		return getNamedParmStringValue(PRM_CHOICE_NUMBER);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setChoiceNumber(java.lang.String)
	 */
	public void setChoiceNumber(String newChoiceNumber) {
		// getFieldName returns null for any non-FLD type, so this is also a no-op unless the
		// keyword is a field help area.
		String fieldName = getFieldName();
		/*
		 * If the field name was not previously set, do nothing as there is no
		 * where to put this value.
		 */
		if (fieldName != null) {
			setNamedParmValue(PRM_CHOICE_NUMBER, newChoiceNumber);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#isCNSTSpecified()
	 */
	public boolean isCNSTSpecified() {
		if (_HelpAreaType == HelpAreaType.FIELD_ID_LITERAL) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#getHelpIdentifier()
	 */
	public String getHelpIdentifier() {
		if (!isCNSTSpecified())
			return null;
		return getNamedParmStringValue(PRM_HELP_IDENTIFIER);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA#setHelpIdentifier(java.lang.String)
	 */
	public void setHelpIdentifier(String newHelpIdentifier) {
		// Same switch-then-fill sequence as setFieldName: clear on a format change, add the CNST
		// marker if needed, then store the identifier.
		removePreviousParms(HelpAreaType.FIELD_ID_LITERAL);
		if (!isCNSTSpecified())
			createNamedParm(PRM_CNST);
		setNamedParmValue(PRM_HELP_IDENTIFIER, newHelpIdentifier);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// IDs 1, 3 and 7 are source location, parms and condition, each detached when the other
		// end goes away. A negative ID denotes the container reference.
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
		// Boolean features 0, 5 and 6 are boxed. Unknown IDs go to the dynamic lookup.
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
		// Feature 2 (the DDS string) has no case here, so a set of it falls through to
		// eDynamicSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError((Boolean)newValue);
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			// Replaces the whole parm list rather than merging the new values into it.
			case 3:
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited((Boolean)newValue);
				return;
			case 6:
				setImplicit((Boolean)newValue);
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
				// Compares the current DDS string against its default, handling a null default
				// without calling equals on it.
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

	@Override
	public void move(int deltaX, int deltaY) {
		// Shifts the top and left values by the deltas, then calls resize with the same deltas so
		// bottom and right move too and the size is kept. Example: top 5, left 10, bottom 8, right
		// 20 with move(2,3) gives top 8, left 12, bottom 11, right 22. If reading a current value
		// throws, the delta alone becomes the new value.
		if (getType() == HelpAreaType.RECTANGLE_LITERAL) {
			int curTopRow;
			try {
				curTopRow = getTopLine();
				setTopLine(curTopRow + deltaY);
			} catch (Exception e) {
				setTopLine(deltaY);
			}
			int curLeftCol;
			try {
				curLeftCol = getLeftPosition();
				setLeftPosition(curLeftCol + deltaX);
			} catch (Exception e) {
				setLeftPosition(deltaX);
			}
			// Passing the move deltas as size deltas shifts the far edges by the same amount.
			resize(deltaX, deltaY);
		}
	}

	@Override
	public void resize(int deltaWidth, int deltaHeight) {
		if (getType() == HelpAreaType.RECTANGLE_LITERAL) {
			// To adjust the bottom line and the right position using the
			// topLine and leftPosition as base could be wrong. Instead, we'll
			// get the current values and add deltas to them. Mostly, in case
			// the values are retrievable, we'll use them.
			try {
				// Example: bottom 8 with deltaHeight 2 becomes 10. If reading fails, the fallback
				// is top + deltaHeight + 1, so top 5 with delta 2 gives bottom 8. If that also
				// fails, only a warning is logged and the bottom is left as it was.
				setBottomLine(getBottomLine() + deltaHeight);
			} catch (Exception e1) {
				try {
					if (_logger.isLoggable(Level.WARNING))
						_logger.log(LoggingHelper.createThrowableError("Could not retrieve bottow row parm value from HLPARA %1. Overriding to top line + delta which is %2.", new String[] {
						getDdsString(), String.valueOf(getTopLine() + deltaHeight + 1)}, e1, false));
					setBottomLine(getTopLine() + deltaHeight + 1);
				} catch (Exception e) {
					if (_logger.isLoggable(Level.WARNING))
						_logger.log(LoggingHelper.createThrowableError("Could not retrieve top or bottom row from HLPARA %1.  No resize possible.", new String[] {getDdsString()
							}, e1, false));
				}
			}
			try {
				// Same scheme for the right edge. On failure the fallback is left + deltaWidth +
				// 1, for example left 10 with delta 4 giving 15.
				setRightPosition(getRightPosition() + deltaWidth);
			} catch (Exception e1) {
				try {
					if (_logger.isLoggable(Level.WARNING))
						_logger.log(LoggingHelper.createThrowableError("Could not retrieve right column parm value from HLPARA %1. Overriding to left column + delta which is %2.",
							new String[] {getDdsString(), String.valueOf(getLeftPosition() + deltaWidth + 1)}, e1, false));
					setRightPosition(getLeftPosition() + deltaWidth + 1);
				} catch (Exception e) {
					if (_logger.isLoggable(Level.WARNING))
						_logger.log(LoggingHelper.createThrowableError("Could not retrieve left or right column from HLPARA %1.  No resize possible.", new String[] {getDdsString()
							}, e1, false));
				}
			}
		}
	}

	@Override
	public void moveAndResize(int deltaX, int deltaY, int deltaWidth, int deltaHeight) {
		// move already adjusts bottom and right by deltaX and deltaY, and resize then adds the
		// size deltas on top. So moveAndResize(1,1,2,0) moves the right edge by 1 + 2 = 3.
		move(deltaX, deltaY);
		resize(deltaWidth, deltaHeight);
	}

	/**
	 * Returns 0 for any help area that is not a rectangle.
	 */
	public int getRow() {
		if (getType() == HelpAreaType.RECTANGLE_LITERAL) {
			return getTopLine();
		}
		return 0;
	}

	public void setRow(int value) {
		// Setting the top line switches the help area to rectangle parameters.
		setTopLine(value);
	}

	public int getCol() {
		if (getType() == HelpAreaType.RECTANGLE_LITERAL) {
			return getLeftPosition();
		}
		return 0;
	}

	public void setCol(int value) {
		// Columns are relevant only to HELP areas that use rectangle
		// parameters. For those that do not, they are ignored.
		if (getType() == HelpAreaType.RECTANGLE_LITERAL) {
			setLeftPosition(value);
		}
	}

	/**
	 * Assigns a fresh listener to _parmListener. Any listener held earlier is not stopped here, so
	 * call removeHlparaListeners first when re-creating.
	 */
	public void createHlparaListeners() {
		_parmListener = new ParmChangeListener(new HLPARAParmChangeAction(), this);
	}

	/**
	 * A second call does nothing, because the field is already null after the first.
	 */
	public void removeHlparaListeners() {
		if (_parmListener != null) {
			_parmListener.stopListening();
			_parmListener = null;
		}
	}

	@Override
	public Boolean isSatisfiedByCondition(Device device) {
		// Three-valued result: TRUE when the display size condition's index is this device, null
		// when the condition is only partially satisfied by it, and FALSE otherwise.
		if (getDisplaySizeCondition().getIndex() == device) {
			return new Boolean(true);
		} else if (getDisplaySizeCondition().isPartiallySatisfiedBy(device)) {
			return null;
		}
		return new Boolean(false);
	}
} //HLPARAImpl
