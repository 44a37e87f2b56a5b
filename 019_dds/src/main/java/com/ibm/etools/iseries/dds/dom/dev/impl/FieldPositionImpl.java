package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.synch.ElementWithSourceUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.LineSynchronizer;
import com.ibm.etools.iseries.dds.dom.synch.WithinLineMaintainer;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FieldPositionImpl 
	extends EObjectImpl 
	implements FieldPosition, IPosition
{
		
	static Logger _logger = Logger.getLogger(FieldPositionImpl.class.getName());
	
	public static final String copyright = " \u00A9 Copyright Sample Works 2004, 2006. All rights reserved."; 

	/**
	 * The default value of the '{@link #isInError() <em>In Error</em>}' attribute.
	 * 
	 */
	protected static final boolean IN_ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInError() <em>In Error</em>}' attribute.
	 * 
	 */
	protected boolean inError = IN_ERROR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLine() <em>Line</em>}' reference.
	 * 
	 */
	protected DdsLine line = null;
	/**
	 * The cached value of the '{@link #getDisplaySizeCondition() <em>Display Size Condition</em>}'
	 * containment reference.
	 * 
	 */
	protected DisplaySizeCondition condition = null;
	/**
	 * The default value of the '{@link #getSpecRow() <em>Spec Row</em>}' attribute.
	 * 
	 */
	protected static final String SPEC_ROW_EDEFAULT = ""; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getSpecRow() <em>Spec Row</em>}' attribute.
	 * 
	 */
	protected String specRow = SPEC_ROW_EDEFAULT;
	/**
	 * The default value of the '{@link #getSpecCol() <em>Spec Col</em>}' attribute.
	 * 
	 */
	protected static final String SPEC_COL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getSpecCol() <em>Spec Col</em>}' attribute.
	 * 
	 */
	protected String specCol = SPEC_COL_EDEFAULT;
	/**
	 * The default value of the '{@link #getRelativeColumn() <em>Relative Column</em>}'
	 * attribute.
	 * 
	 */
	protected static final int RELATIVE_COLUMN_DEFAULT = 0;
	/**
	 * The cached value of the '{@link #getRelativeColumn() <em>Relative Column</em>}'
	 * attribute.
	 * 
	 */
	protected int relativeColumn = RELATIVE_COLUMN_DEFAULT;
    private Integer absoluteColumn = null;
    private Integer absoluteRow = null;
	LineSynchronizer _lineSynchronizer;
    protected ISourceMaintainer _source;
    
	/**
	 * <!-- begin-xdoclet-definition -->
	 * Constructor.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * 
	 */
	protected FieldPositionImpl()
	{
		super();
		relativeColumn = -1;  // Means not using relative positioning.
	}

	public ISourceMaintainer getSourceMaintainer() {
		if (_source == null) {
			initSourceMaintainer();
		}
		return _source;
	}

	public void initSourceMaintainer() {
		// Must set this first, since it is used in the SourceMaintainer constructor.
		if (getParent() != null) {
			DdsLine fieldLine = getParentField().getLine();
			// Synchronize line to field's line
			if (getLine() != fieldLine) {
				setLine(fieldLine);
			}
		}
		_source = new WithinLineMaintainer(this, 38, 6);
	}
	
	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DevPackage.eINSTANCE.getFieldPosition();
	}
	public IPositionableField getParentField() {
		return (IPositionableField)getParent();
	}

	/**
	 * Returns the value of the '<em><b>In Error</b></em>' attribute.
	 * 
	 * @return the value of the '<em>In Error</em>' attribute.
	 *
	 */
	public boolean isInError()
	{
		return inError;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#isInError <em>In Error</em>}' attribute.
	 * 
	 * @param newInError the new value of the '<em>In Error</em>' attribute.
	 *
	 */
	public void setInError(boolean newInError)
	{
		boolean oldInError = inError;
		inError = newInError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DevPackage.FIELD_POSITION__IN_ERROR, oldInError, inError));
	}

	private int getAbsoluteRow() {
		if (absoluteRow == null) {
			try {
				absoluteRow = Integer.valueOf(getSpecRow().trim());
			}
			catch (NumberFormatException e) {
//TODO				Log error
				return 0;
			}
		}
		return absoluteRow.intValue();
	}

	private int getAbsoluteColumn() {
		if (absoluteColumn == null) {
			try {
				absoluteColumn = Integer.valueOf(getSpecCol().trim());
			}
			catch (NumberFormatException e) {
//TODO				Log error
				return 0;
			}
		}
		return absoluteColumn.intValue();
	}
	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the value of the '<em><b>Spec Row</b></em>'attribute.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Spec Row</em>' attribute.
	 * @generated
	 * 
	 */
	public String getSpecRow()
	{
		return specRow;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getSpecRow <em>Spec Row</em>}' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @param newSpecRow the new value of the '<em>Spec Row</em>' attribute.
	 * @generated
	 * 
	 */
	public void setSpecRow(String newSpecRow)
	{
		absoluteRow = null;
		String oldSpecRow = specRow;
		specRow = newSpecRow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DevPackage.FIELD_POSITION__SPEC_ROW, oldSpecRow, specRow));
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the value of the '<em><b>Row</b></em>' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Row</em>' attribute.
	 *
	 */
	public int getRow()
	{
		int row = 0;
		
		if (isRelativeRow() && this.eContainer != null)
		{
			IPosition prevPosition = getPreviousFieldPosition(getDevice());
			if (prevPosition != null)
			{
				row = prevPosition.getRow();
			}
		}
		else if (isRelativeRow() == false)
		{
            row= getAbsoluteRow();
		}
		
		return row;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getRow <em>Row</em>}' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @param newRow the new value of the '<em>Row</em>' attribute.
	 *
	 */
	public void setRow(int newRow)
	{
		if (newRow < 1)
		{
			// Report error
		    if (_logger.isLoggable(Level.WARNING)) {
		    	SourceLocation srcloc = null;
		    	// Only generate a source location if the model has source.
		        if (eContainer != null && getParentField().getModel() != null && getParentField().getModel().isHasSource()) {
		            srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(getLine(), 41, 3);
		        }
                _logger.log(LoggingHelper.createCompileError("DDS8220", new String[] {Integer.toString(newRow)}, srcloc, getParentField()));
		    }
			newRow = 0;
		}

		if (isRelativeColumn() == false)
		{
			PaddedStringBuffer buf = new PaddedStringBuffer(Integer.toString(newRow));
			buf.padLeft(' ', 3);
			setSpecRow(buf.toString());
		}
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns whether the row is relative, that is, no row is specified.
	 * <!-- end-xdoclet-definition -->
	 * @return true if the spec row is blank.
	 * 
	 */
	public boolean isRelativeRow()
	{
		if (getSpecRow().trim().length() == 0)			
		{
			return true;
		}
		
		return false;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the value of the '<em><b>Spec Col</b></em>' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Spec Col</em>' attribute.
	 * @generated
	 * 
	 */
	public String getSpecCol()
	{
		if (specCol == null)
		{
			return "";
		}
		return specCol;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getSpecCol <em>Spec Col</em>}' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @param newSpecCol the new value of the '<em>Spec Col</em>' attribute.
	 * @generated
	 * 
	 */
	public void setSpecCol(String newSpecCol)
	{
		if (newSpecCol != null)
		{
			int index = newSpecCol.indexOf("+");
			if (index != -1 && index < newSpecCol.length())
			{
				String specString = newSpecCol.substring(index + 1).trim();
				if (specString.length() > 0)
				{
					try
					{
						int newRelativeColumn = Integer.parseInt(specString);
						int rangeBegin = 1;
						if (this.eContainer != null && getParentField().getModel() != null && getParentField().getModel().getDdsType() == DdsType.PRTF_LITERAL) {
							// Printer literal fields can have a spec column of 0.  The column is only
							// used for spacing - not for writing.
							rangeBegin = 0;
						}
						if (newRelativeColumn != -1 && (newRelativeColumn < rangeBegin || newRelativeColumn > 99))
						{
                            // Report error
                            if (_logger.isLoggable(Level.WARNING)) {
                                String fieldName = "";
                                if (this.eContainer != null && this.eContainer instanceof NamedField) {
                                    fieldName = ((NamedField) eContainer).getName();
                                }
                                SourceLocation srcloc = null;
                                // Only generate a source location if the model has source.
                                if (this.eContainer != null && getParentField().getModel() != null && getParentField().getModel().isHasSource()) {
                                    srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(getLine(), 41, 3);
                                }
                                _logger.log(LoggingHelper.createCompileError("DDS8222", new String[] {String.valueOf(newRelativeColumn), fieldName, String.valueOf(rangeBegin)}, srcloc, getParentField()));
                            }
                            newRelativeColumn = 0;
						}
						
						this.relativeColumn = newRelativeColumn;
					}
					catch (NumberFormatException e)
					{
						// Report error
						if (_logger.isLoggable(Level.WARNING))
                        {
							SourceLocation srcloc = null;
							// Only generate a source location if the model has source.
							if (this.eContainer != null && getParentField().getModel() != null && getParentField().getModel().isHasSource()) {
								srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(getLine(), 41, 3);
							}
                            _logger.log(LoggingHelper.createCompileError("DDS7410", null, srcloc, getParentField()));
                        }
						this.relativeColumn = 0;
						
					}
				}
				else
				{
					// Report error
                    if (_logger.isLoggable(Level.WARNING))
                    {
                    	SourceLocation srcloc = null;
                    	// Only generate a source location if the model has source.
                    	if (this.eContainer != null && getParentField().getModel() != null && getParentField().getModel().isHasSource()) {
                    		srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(getLine(), 41, 3);
                    	}
                        _logger.log(LoggingHelper.createCompileError("DDS7421", null, srcloc, getParentField()));
                    }

					this.relativeColumn = 0;
				}
			}
			else
			{
				this.relativeColumn = -1;
			}
		}
		
		// Always reset the absoluteColumn, so that it can be recomputed when needed.
		absoluteColumn = null;	
		
		String oldSpecCol = specCol;
		specCol = newSpecCol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DevPackage.FIELD_POSITION__SPEC_COL, oldSpecCol, specCol));
	}

	/**
	 * This is used to figure out the column when it is user specified as relative
	 * 
	 * @param device current device
	 * @return the position of the nearest previous field that has one for the device, or null
	 */
	FieldPosition getPreviousFieldPosition(Device device)
	{
		// Walk back through the previous fields until one has a position for the device.
		IPositionableField prevFld = (IPositionableField) ((Field) eContainer).getPrevious();
		FieldPosition position = null;
		
		while (prevFld != null)
		{
			position = prevFld.getFieldPosition(device);
			if (position != null)
			{
				break;
			}
			prevFld = (IPositionableField) prevFld.getPrevious();
		}
	
		return position;
	}
	
	/**
	 * @param device
	 * @return
	 */
	protected int getColForDevice(Device device)
	{
		int col = 0;
		
		if (isRelativeColumn() && this.eContainer != null)
		{
			FieldPosition prevFieldPosition = getPreviousFieldPosition(device);
			if (prevFieldPosition != null)
			{
				col = prevFieldPosition.getCol() + ((IPositionableField) prevFieldPosition.getParentField()).getDisplayLength() + getRelativeColumn();
			}
		}
		else if (isRelativeColumn() == false)
		{
            col = getAbsoluteColumn();
		}
		return col;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the value of the '<em><b>Col</b></em>' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Col</em>' attribute.
	 *
	 */
	public int getCol()
	{
		return getColForDevice(getDevice());
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getCol <em>Col</em>}' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @param newCol the new value of the '<em>Col</em>' attribute.
	 *
	 */
	public void setCol(int newCol)
	{
		if (isRelativeColumn() && this.eContainer != null)
		{
			FieldPosition prevPosition = getPreviousFieldPosition(getDevice());
			if (prevPosition != null)
			{
				// Relative column is the gap after the end of the previous field.
				int col = newCol - (prevPosition.getCol() + 
					((IPositionableField) prevPosition.getParentField()).getDisplayLength());
				PaddedStringBuffer buf = 
					new PaddedStringBuffer("+" + Integer.toString(col));
				buf.padLeft(' ', 3);
				setSpecCol(buf.toString());
			}
		}
		else if (isRelativeColumn() == false)
		{
			if (newCol < 1)
			{
			    // Report error
                if (_logger.isLoggable(Level.WARNING))
                {
                	SourceLocation srcloc = null;
                	// Only generate a source location if the model has source.
                	if (this.eContainer != null && getParentField().getModel() != null && getParentField().getModel().isHasSource()) {
                		srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(getLine(), 41, 3);
                	}
                    _logger.log(LoggingHelper.createCompileError("DDS8221", new String[] {Integer.toString(newCol)}, srcloc, getParentField()));
                }
				newCol = 0;
			}
			
			PaddedStringBuffer buf = new PaddedStringBuffer(Integer.toString(newCol));
			buf.padLeft(' ', 3);
			setSpecCol(buf.toString());
		}
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the value of the '<em><b>Relative Column</b></em>' attribute.
	 * The relative column is used for relative positioning of fields on display
	 * and printer files.  Don't use this attribute for column information for
	 * file types other than display or printer, since the column positions are
	 * absolute for those types.
	 * <p>
	 * A value of -1 indicates that relative positioning is not being used.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Relative Column</em>' attribute.
	 *
	 */
	public int getRelativeColumn()
	{
		return relativeColumn;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getRelativeColumn <em>Relative Column</em>}' attribute.
	 * <!-- end-xdoclet-definition -->
	 * @param newRelativeColumn the new value of the '<em>Relative Column</em>' attribute.
	 *
	 */
	public void setRelativeColumn(int newRelativeColumn)
	{
		int rangeBegin = 1;
		if (this.eContainer != null && ((Field) eContainer).getModel() != null && ((Field) eContainer).getModel().getDdsType() == DdsType.PRTF_LITERAL) {
			// Printer literal fields can have a spec column of 0.  The column is only
			// used for spacing - not for writing.
			rangeBegin = 0;
		}
		if (newRelativeColumn != -1 && (newRelativeColumn < rangeBegin || newRelativeColumn > 99))
		{
			// Report error
            if (_logger.isLoggable(Level.WARNING))
            {
                String fieldName = "";
                if (this.eContainer != null && this.eContainer instanceof NamedField) {
                    fieldName = ((NamedField) eContainer).getName();
                }
                SourceLocation srcloc = null;
                // Only generate a source location if the model has source.
                if (this.eContainer != null && getParentField().getModel() != null && getParentField().getModel().isHasSource()) {
                    srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(getLine(), 41, 3);
                }
                _logger.log(LoggingHelper.createCompileError("DDS8222", new String[] {String.valueOf(newRelativeColumn), fieldName, String.valueOf(rangeBegin)}, srcloc, getParentField()));
            }

			newRelativeColumn = 0;
		}
		
		// Update specCol if we're going to use relative positioning.
		if (newRelativeColumn != 0)
		{
	        PaddedStringBuffer buf = 
	                new PaddedStringBuffer("+" + Integer.toString(newRelativeColumn));
	            buf.padLeft(' ', 3);
	            setSpecCol(buf.toString());
		}
		
		// Must set relativeColumn after calling setSpecCol since setSpecCol
		// also sets the relativeColumn value.
		this.relativeColumn = newRelativeColumn;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * If this returns true, then the spec column contains the relative
	 * column position and when this returns false, the spec column contains
	 * the absolute column position.
	 * <!-- end-xdoclet-definition -->
	 * @return true if relative column positioning is used.
	 *
	 */
	public boolean isRelativeColumn()
	{
		if (getRelativeColumn() != -1)
		{
			return true;
		}
		
		return false;
	}


	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case DevPackage.FIELD_POSITION__CONDITION:
				return basicSetCondition(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getDevice()
	 */
	public Device getDevice() {
		return getDisplaySizeCondition().getIndex();		
	}
	
	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case DevPackage.FIELD_POSITION__IN_ERROR:
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case DevPackage.FIELD_POSITION__LINE:
			return getLine();
		case DevPackage.FIELD_POSITION__CONDITION:
			return getCondition();
		case DevPackage.FIELD_POSITION__SPEC_ROW:
			return getSpecRow();
		case DevPackage.FIELD_POSITION__SPEC_COL:
			return getSpecCol();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case DevPackage.FIELD_POSITION__IN_ERROR:
			setInError(((Boolean) newValue).booleanValue());
			return;
		case DevPackage.FIELD_POSITION__LINE:
			setLine((DdsLine) newValue);
			return;
		case DevPackage.FIELD_POSITION__CONDITION:
			setCondition((DisplaySizeCondition) newValue);
			return;
		case DevPackage.FIELD_POSITION__SPEC_ROW:
			setSpecRow((String) newValue);
			return;
		case DevPackage.FIELD_POSITION__SPEC_COL:
			setSpecCol((String) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case DevPackage.FIELD_POSITION__IN_ERROR:
			setInError(IN_ERROR_EDEFAULT);
			return;
		case DevPackage.FIELD_POSITION__LINE:
			setLine((DdsLine) null);
			return;
		case DevPackage.FIELD_POSITION__CONDITION:
			setCondition((DisplaySizeCondition) null);
			return;
		case DevPackage.FIELD_POSITION__SPEC_ROW:
			setSpecRow(SPEC_ROW_EDEFAULT);
			return;
		case DevPackage.FIELD_POSITION__SPEC_COL:
			setSpecCol(SPEC_COL_EDEFAULT);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case DevPackage.FIELD_POSITION__IN_ERROR:
			return inError != IN_ERROR_EDEFAULT;
		case DevPackage.FIELD_POSITION__LINE:
			if (line != null)
				return true;
			return false;
		case DevPackage.FIELD_POSITION__CONDITION:
			if (condition != null)
				return true;
			return false;
		case DevPackage.FIELD_POSITION__SPEC_ROW:
			return SPEC_ROW_EDEFAULT == null ? specRow != null : !SPEC_ROW_EDEFAULT.equals(specRow);
		case DevPackage.FIELD_POSITION__SPEC_COL:
			return SPEC_COL_EDEFAULT == null ? specCol != null : !SPEC_COL_EDEFAULT.equals(specCol);
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass)
	{
		if (baseClass == IDdsElement.class)
		{
			return -1;
		}
		else if (baseClass == IValidatableDdsElement.class)
		{
			switch (derivedFeatureID)
			{
			case DevPackage.FIELD_POSITION__IN_ERROR: return DomPackage.IVALIDATABLE_DDS_ELEMENT__IN_ERROR;
			default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass)
	{
		if (baseClass == IDdsElement.class)
		{
			return -1;
		}
		else if (baseClass == IValidatableDdsElement.class)
		{
			switch (baseFeatureID)
			{
			case DomPackage.IVALIDATABLE_DDS_ELEMENT__IN_ERROR: return DevPackage.FIELD_POSITION__IN_ERROR;
			default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
		{
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		result.append(getCondition().getIndex());
		result.append(", specRow: ");
		result.append(specRow);
		result.append(", specCol: ");
		result.append(specCol);
		result.append(')');
		return result.toString();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.FieldPosition#setDevice(com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public void setDevice(Device value) {
		getDisplaySizeCondition().setIndex(value);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPositionable#move(int, int)
	 */
	public void move(int deltaX, int deltaY) {
		int row = getRow() + deltaX;
		int col = getCol() + deltaY;
		setRow(row);
		setCol(col);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getParent()
	 */
	public IDdsElement getParent() {
		if (eContainer != null && eContainer instanceof IPositionableField) {
			return (IDdsElement) eContainer();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#setParent(com.ibm.etools.iseries.dds.dom.IDdsElement)
	 */
	public void setParent(IDdsElement parent) {
		if (parent != null && parent instanceof IDeviceField)
		{
			((IDeviceField)parent).setPosition(this);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.IDdsElement#getModel()
	 */
	public DdsModel getModel() {
		IDdsElement parent = getParent();
		if (parent != null) {
			return parent.getModel();
		}
		return null;
	}

	public DdsLine getLine() {
		return line;
	}

	public void setLine(DdsLine newLine) {
		DdsLine oldLine = line;
		line = newLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DevPackage.FIELD_POSITION__LINE, oldLine, line));
	}
	
	public void setLine(DdsLine newLine, boolean staySynchronized) {   
		setLine(newLine, staySynchronized, true);
	}

	public void setLine(DdsLine newLine, boolean staySynchronized, boolean bUpdateModel) {
		setLine(newLine);
		this._lineSynchronizer = synchronizeWithLine(newLine, staySynchronized, bUpdateModel);
	}

	public LineSynchronizer synchronizeWithLine(DdsLine newLine, boolean staySynchronized, boolean bUpdateModel) {
		LineSynchronizer lineSynchronizer = new LineSynchronizer(newLine, this, staySynchronized);
		lineSynchronizer.addFeature(DevPackage.eINSTANCE.getFieldPosition_SpecRow(), 38, 40, bUpdateModel);
	    lineSynchronizer.addFeature(DevPackage.eINSTANCE.getFieldPosition_SpecCol(), 41, 43, bUpdateModel);
	    return lineSynchronizer;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the display size condition of this position.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Display Size Condition</em>' containment reference.
	 *
	 */
	public DisplaySizeCondition getDisplaySizeCondition()
	{
		return getCondition();
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Returns the value of the '<em><b>Condition</b></em>' containment reference.
	 * <!-- end-xdoclet-definition -->
	 * @return the value of the '<em>Condition</em>' containment reference.
	 * @generated
	 * 
	 */
	public DisplaySizeCondition getCondition()
	{
		if (condition == null)
		{
			setCondition(DevFactory.eINSTANCE.createDisplaySizeCondition());
		}
		return condition;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * @generated NOT
	 * <!-- end-xdoclet-definition -->
	 * 
	 */
	public NotificationChain basicSetCondition(DisplaySizeCondition newCondition, NotificationChain msgs)
	{
		DisplaySizeCondition oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DevPackage.FIELD_POSITION__CONDITION, oldCondition, newCondition);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}

		return msgs;
	}

	/**
	 * <!-- begin-xdoclet-definition -->
	 * Sets the value of the '{@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition#getDisplaySizeCondition <em>Display Size Condition</em>}' containment reference.
	 * <!-- end-xdoclet-definition -->
	 * @param newCondition the new value of the '<em>Display Size Condition</em>' containment reference.
	 *
	 */
	public void setCondition(DisplaySizeCondition newCondition)
	{
		if (newCondition != condition)
		{
			NotificationChain msgs = null;
			if (condition != null)
				msgs = ((InternalEObject) condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DevPackage.FIELD_POSITION__CONDITION, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject) newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DevPackage.FIELD_POSITION__CONDITION, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DevPackage.FIELD_POSITION__CONDITION, newCondition, newCondition));
	}



	public void removePositionForDevice(Device deviceToRemove, DeviceFileLevel fileLevel) {
		DisplaySizeCondition condition = getDisplaySizeCondition();
		if (condition.isExclusivelySatisfiedBy(deviceToRemove, fileLevel)) {
			// Remove this object from it's parent
			if (this.eContainer != null && this.eContainer instanceof List) {						
				((List)this.eContainer).remove(this);
			} else if (this.eContainer != null && this.eContainer instanceof IPositionable) {
				((IPositionable) this.eContainer).removePosition(this);
			}
		} else if (condition.isPartiallySatisfiedBy(deviceToRemove)) {
			// Remove the device from the display size condition
			condition.removeDevice(deviceToRemove);
		} 
	}


	public void createListeners()
	{
		getSourceMaintainer().startListening();
	}

	public void removeListeners()
	{
        if (_source != null) {
            _source.stopListening();
            _source = null;
        }
	}

	public void generateSource(ISourceGenerationTarget generationTarget) {
		// Pick up whatever line it's on
		DdsLine ddsLine = generationTarget.getCurrentLine();
		if (generationTarget instanceof ISourceMaintainer) {
		    setLine(ddsLine, getModel().isSelfHealing(), false);
		} else {
			// Just synchronize to line without updating model
			synchronizeWithLine(ddsLine, false, false);
		}
	}
	
	public void generateSource() {
		this.generateSource(getSourceMaintainer());
	}

	@Override
	public DdsStatement getClosestDdsStatement() {
		return getParentField();
	}
	@Override
	public DdsLine getFirstLine() {
		return getParentField().getLine();
	}
	@Override
	public DdsLine getLastLine() {		
		return getFirstLine();
	}
	@Override
	public DdsLine getLineBefore() {
		return getFirstLine();
	}

	@Override
	public void removeFromSource(IDdsElement parent) {
		//  Detach our source from the parent's source maintainer.
		ISourceMaintainer parentMaintainer = ElementWithSourceUtil.getElementWithSource(parent).getSourceMaintainer();
		getSourceMaintainer().removeFromSourceMaintainer(parentMaintainer);
		
		// Get rid of source as well as listeners.
		getLine().eAdapters().remove(_lineSynchronizer);
		getSourceMaintainer().removeSource();
		removeListeners();
	}

	public IDdsElementWithSource getParentWithSource()
	{
		return ElementWithSourceUtil.getParentWithSource(this);
	}

	@Override
	public List<EStructuralFeature> getChildFeaturesContainingSource() {
		// NOTE:  No children since this is a primitive element (no containment features).
		return new ArrayList<EStructuralFeature>();
	}
	

}
