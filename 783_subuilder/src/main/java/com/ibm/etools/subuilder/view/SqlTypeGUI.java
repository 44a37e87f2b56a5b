package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Composite that picks a SQL data type and, depending on that type, enables the length, unit,
 * precision and scale inputs. It listens to its own combos and number fields and reports every
 * change to the owner.
 */
public class SqlTypeGUI extends Composite implements SelectionListener, KeyListener
{
	public final static int INFOPOP_DATATYPE = 0;
	public final static int INFOPOP_LENGTH = 1;
	public final static int INFOPOP_UNIT = 2;
	public final static int INFOPOP_PRECISION = 3;
	public final static int INFOPOP_SCALE = 4;
	public final static int INFOPOP_ARRAYLENGTH = 5;

	/** Layout data that we want to reuse. */
	protected GridData gridData5;
	/** Layout data that we want to reuse. */
	protected GridData gridData6;
	/** Layout data that we want to reuse. */
	protected GridData gridData7;
	/** Layout data that we want to reuse. */
	protected GridData gridData8;
	/** Layout data that we want to reuse. */
	protected GridData gridData9;
	/** Layout data that we want to reuse. */
	protected GridData gridData10;
	/** Layout data that we want to reuse. */
	protected GridData gridData11;
	/** Layout data that we want to reuse. */
	protected GridData gridData12;
	/** Layout data that we want to reuse. */
	protected GridData gridData13;

	/** The style information given to our composite. */
	protected int style;

	/** The parent composite container supplied to our composite. */
	protected Composite parent;

	/** Label for input field - Length. */
	protected Label lLength;
	/** Label for input field - Unit. */
	protected Label lUnit;
	/** Label for input field - Precision. */
	protected Label lPrecision;
	/** Label for input field - Scale. */
	protected Label lScale;

	/** Data type selection widget. */
	protected ObjectCombo cDatatype;
	/** Length input widget. */
	protected NumberTextField ntfLength;
	/** Unit input widget. */
	protected Combo cUnit;
	/** Precision input widget. */
	protected NumberTextField ntfPrecision;
	/** Scale input widget. */
	protected NumberTextField ntfScale;

	// utility class to determine specs for different versions of db2
	protected RoutineParameterUtil paramUtil;

	// vector of available data types to choose from for the datatype combo
	protected Vector validParmTypes;
	// remember currently selected type
	protected ParameterType selectedType;
	// remember wizard page that is currently using this widget
	protected Object owner;
	// routine infopops
	private String infoPops[];

	/**
	 * The constructor that gets called by anything wanting to flat out reuse
	 * this composite.
	 * <P>
	 * @param parent		The parent composite.
	 * @param style			The style bits for this composite.
	 * @param paramUtil		utility class to determine specs for different versions of db2
	 * @param validParmTypes collection of ParameterType supported on this db2 server
	 * @param owner			the wizard page that is currently using this widget
	 */
	public SqlTypeGUI(Composite parent, int style, RoutineParameterUtil paramUtil, Vector validParmTypes, Object owner)
	{
		super(parent, style);

		// Save the parameters for later use.
		this.parent = parent;
		this.style = style;
		this.paramUtil = paramUtil;
		this.validParmTypes = validParmTypes;
		this.owner = owner;
		// Holds entries 0 to 4, which are read by setInfoPops.
		infoPops = new String[5];

		// Create the widget hierarchy.
		GridLayout layout = new GridLayout();
		// Three columns: each label takes one cell and its input spans two. The datatype combo
		// spans all three and sits on a row of its own.
		layout.numColumns = 3;
		setLayout(layout);

		gridData5 = new GridData();
		gridData5.grabExcessHorizontalSpace = true;
		gridData5.horizontalAlignment = gridData5.FILL;
		gridData5.horizontalSpan = 3;
		cDatatype = new ObjectCombo(this, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		// A null vector leaves the combo empty here, but initialize and setType both need a
		// non-null vector.
		if (validParmTypes != null)
		{
			Object items[] = validParmTypes.toArray();
			cDatatype.setItems(items);
		}
		cDatatype.getCombo().setLayoutData(gridData5);
		cDatatype.addSelectionListener(this);

		gridData6 = new GridData();
		gridData6.horizontalAlignment = gridData6.BEGINNING;
		lLength = new Label(this, SWT.LEFT);
		lLength.setText(SUBuilderPlugin.createMnemonic(776));
		lLength.setLayoutData(gridData6);

		gridData7 = new GridData();
		gridData7.grabExcessHorizontalSpace = true;
		gridData7.horizontalAlignment = gridData7.FILL;
		gridData7.horizontalSpan = 2;
		ntfLength = new NumberTextField(this, SWT.BORDER | SWT.LEFT, NumberTextField.TYPE_INT);
		ntfLength.setLayoutData(gridData7);
		ntfLength.getText().addKeyListener(this);
		// Length starts disabled until a type that requires a length is chosen in changeSelection.
		// The unit, precision and scale inputs below start disabled for the same reason.
		ntfLength.setEnabled(false);

		gridData8 = new GridData();
		gridData8.horizontalAlignment = gridData8.BEGINNING;
		lUnit = new Label(this, SWT.LEFT);
		lUnit.setText(SUBuilderPlugin.createMnemonic(777));
		lUnit.setLayoutData(gridData8);

		gridData9 = new GridData();
		gridData9.horizontalAlignment = gridData9.FILL;
		gridData9.grabExcessHorizontalSpace = true;
		gridData9.horizontalSpan = 2;
		cUnit = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
		cUnit.add(RoutineParameter.MAGNITUDE_BYTE);
		cUnit.add(RoutineParameter.MAGNITUDE_KBYTE);
		cUnit.add(RoutineParameter.MAGNITUDE_MBYTE);
		cUnit.add(RoutineParameter.MAGNITUDE_GBYTE);
		cUnit.setLayoutData(gridData9);
		cUnit.setEnabled(false);
		cUnit.addSelectionListener(this);

		gridData10 = new GridData();
		gridData10.horizontalAlignment = gridData10.BEGINNING;
		lPrecision = new Label(this, SWT.LEFT);
		lPrecision.setText(SUBuilderPlugin.createMnemonic(778));
		lPrecision.setLayoutData(gridData10);

		gridData11 = new GridData();
		gridData11.grabExcessHorizontalSpace = true;
		gridData11.horizontalAlignment = gridData11.FILL;
		gridData11.horizontalSpan = 2;
		ntfPrecision = new NumberTextField(this, SWT.BORDER | SWT.RIGHT, NumberTextField.TYPE_INT);
		ntfPrecision.setEnabled(false);
		ntfPrecision.getText().addKeyListener(this);
		ntfPrecision.setLayoutData(gridData11);

		gridData12 = new GridData();
		gridData12.horizontalAlignment = gridData12.BEGINNING;
		lScale = new Label(this, SWT.LEFT);
		lScale.setText(SUBuilderPlugin.createMnemonic(779));
		lScale.setLayoutData(gridData12);

		gridData13 = new GridData();
		gridData13.horizontalAlignment = gridData13.FILL;
		gridData13.grabExcessHorizontalSpace = true;
		gridData13.horizontalSpan = 2;
		ntfScale = new NumberTextField(this, SWT.BORDER | SWT.LEFT, NumberTextField.TYPE_INT);
		ntfScale.setEnabled(false);
		ntfScale.getText().addKeyListener(this);
		ntfScale.setLayoutData(gridData13);
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		// nothing to do
	}

	public void widgetSelected(SelectionEvent e)
	{
		Object source = e.getSource();
		// Only the datatype combo and the unit combo are registered with this listener. Any other
		// source is ignored.
		if (source.equals(cDatatype.getCombo()))
		{
			// input field to enable or disable
			Object selItem = cDatatype.getSelectedItem();
			// A null selection is passed on, so changeSelection disables all inputs.
			if (selItem == null)
				selectedType = null;
			else
				selectedType = (ParameterType) selItem;
			changeSelection(selectedType);
		}
		else if (source.equals(cUnit))
		{
			validateLength();
		}
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getSource().equals(ntfLength.getText()))
			validateLength();
		if (e.getSource().equals(ntfScale.getText()))
			validateScale();
		if (e.getSource().equals(ntfPrecision.getText()))
			validatePrecision();
	}

	public void keyReleased(KeyEvent e)
	{
		// nothing to do
	}
	
	/**
	 * Requires a non-null validParmTypes. It refills the combo, selects the default type and runs
	 * changeSelection, so the owner is notified once.
	 */
	public void initialize()
	{
	
		// add valid types to data type combo
		cDatatype.setItems(validParmTypes.toArray());
		
		// defaults
		int defaultSelect = 0;
		
		// reset the bit data flags and remember the type starting with 'I' as the default
		for(int i=0; i<validParmTypes.size(); i++)
		{
			ParameterType pt = (ParameterType) validParmTypes.get(i);
			pt.setForBitData(false);
			// All flags are cleared first so that calling initialize again does not keep flags
			// from an earlier run. Only types whose getType() is null end up marked for bit data.
			if( pt.getType() == null )
			{
				pt.setForBitData(true);
			}
			String pSqlTypeName = null;
			pSqlTypeName = pt.getSqlTypeName();
			if( pSqlTypeName != null && pSqlTypeName.length() > 0 )
			{
				// The loop keeps overwriting defaultSelect, so the last type whose name starts
				// with 'I' (case-insensitive) becomes the default. If no type matches, index 0 is
				// used.
				if( java.lang.Character.toUpperCase( pSqlTypeName.charAt(0) ) == 'I' )
				{
					defaultSelect = i;
				}
			}
		}
						// select data type
		cDatatype.select(defaultSelect);
		
		// enable or disable unit, length, precision, scale
		selectedType = (ParameterType)cDatatype.getObjItem(defaultSelect);
		changeSelection(selectedType);
		
	}

	protected void validateLength()
	{
		int length = 0;
		if (ntfLength != null)
			length = ntfLength.getIntValue();
		ParameterType type = (ParameterType) cDatatype.getSelectedItem();
		String unit = "";
		// The unit is read only while its combo is enabled. Otherwise an empty string is passed as
		// the unit.
		if( cUnit != null && cUnit.isEnabled())
			unit = cUnit.getItem( cUnit.getSelectionIndex() );
		// The owner must implement ISqlTypeGUIOwner, or the cast after this line throws
		// ClassCastException. This applies to all three validate methods.
		paramUtil.isLengthValid(type, length, unit);
		((ISqlTypeGUIOwner) owner).validateSqlType();
	}

	protected void validatePrecision()
	{
		int precision = 0;
		int scale = 0;
		if (ntfPrecision != null)
			precision = ntfPrecision.getIntValue();
		if (ntfScale != null)
			scale = ntfScale.getIntValue();
		ParameterType type = (ParameterType) cDatatype.getSelectedItem();
		paramUtil.isPrecisionValid(type, precision, scale);
		((ISqlTypeGUIOwner) owner).validateSqlType();
	}

	protected void validateScale()
	{
		int precision = 0;
		int scale = 0;
		if (ntfPrecision!= null)
			precision = ntfPrecision.getIntValue();
		if (ntfScale != null)
			scale = ntfScale.getIntValue();
		ParameterType type = (( ParameterType) cDatatype.getSelectedItem());
		paramUtil.isScaleValid(type, precision, scale);
		((ISqlTypeGUIOwner) owner).validateSqlType();
	}

	/**
	 * Every call clears the unit, length, precision and scale values before re-enabling fields for
	 * the new type. This means a type change always discards earlier input. Enabled fields get the
	 * defaults length 8, precision 5 and scale 2, and each default is validated right away. The
	 * owner is notified last, after all fields are set.
	 */
	public void changeSelection(ParameterType pType)
	{
		// unset values
		cUnit.setText("");
		ntfLength.setIntValue(0);
		ntfScale.setIntValue(0);
		ntfPrecision.setIntValue(0);
		// Index 0 is the byte unit, the first item added in the constructor.
		cUnit.select(0);
		// A null type disables every input and returns early. In that case the owner's
		// changeSelection is not called.
		if( pType == null )
		{
			lLength.setEnabled(false);
			ntfLength.setEnabled(false);
			lPrecision.setEnabled(false);
			ntfPrecision.setEnabled(false);
			lScale.setEnabled(false);
			ntfScale.setEnabled(false);
			lUnit.setEnabled(false);
			cUnit.setEnabled(false);
			return;
		}
		// enable or disable length textbox
		if ( pType.isLengthRequired() == true )
		{
			lLength.setEnabled(true);
			ntfLength.setEnabled(true);
			ntfLength.setIntValue(8);
			validateLength();
		}
		else
		{
			lLength.setEnabled(false);
			ntfLength.setEnabled(false);
		}
		// enable or disable precision text box
		if ( pType.isPrecisionRequired() == true )
		{
			lPrecision.setEnabled(true);
			ntfPrecision.setEnabled(true);
			ntfPrecision.setIntValue(5);
			validatePrecision();
		}
		else
		{
			lPrecision.setEnabled(false);
			ntfPrecision.setEnabled(false);
		}
		// enable or disable scale text box
		if ( pType.isScaleRequired() == true )
		{
			lScale.setEnabled(true);
			ntfScale.setEnabled(true);
			ntfScale.setIntValue(2);
			validateScale();
		}
		else
		{
			lScale.setEnabled(false);
			ntfScale.setEnabled(false);
		}
		// disable unit combo for bit data types
		if ( pType.isForBitDataRequired() == true )
		{
			lUnit.setEnabled(false);
			cUnit.setEnabled(false);
		}
		// This check runs after the bit-data check and sets the unit controls in both branches, so
		// it always decides the final unit state. The bit-data branch above has no lasting effect
		// here.
		if ( pType.isMagnitudeRequired() == true )
		{
			lUnit.setEnabled(true);
			cUnit.setEnabled(true);
			cUnit.select(0);
			validateLength();
		}
		else
		{
			lUnit.setEnabled(false);
			cUnit.setEnabled(false);
		}
		((ISqlTypeGUIOwner) owner).changeSelection(pType);
	}
	
	public ParameterType getType()
	{
		return selectedType;
	}

	public void setType( ParameterType pType )
	{
		for(int p=0; p<validParmTypes.size(); p++)
		{
			// Types are matched by identity (==), not equals. A type that is not among the combo
			// items leaves the selection and fields unchanged. The loop bound assumes the combo
			// holds exactly the items of validParmTypes.
			if( cDatatype.getObjItem(p) == pType )
			{
				cDatatype.select(p);
				changeSelection( (ParameterType) cDatatype.getObjItem(p) );
			}
		}
	}

	public String getUnit()
	{
		if( cUnit == null )
			return null;
		return cUnit.getText();
	}

	public void setUnit( int i )
	{
		cUnit.select(i);
	}

	public int getLength()
	{
		// -1 is returned only when the field does not exist. The constructor always creates it, so
		// normally the field's value is returned. The same applies to getPrecision and getScale.
		int length = -1;
		if (ntfLength != null)
			length = ntfLength.getIntValue();
		return length;
	}
	
	public void setLength( int i )
	{
		ntfLength.setIntValue(i);
	}

	public int getPrecision()
	{
		int precision = -1;
		if (ntfPrecision != null)
			precision = ntfPrecision.getIntValue();
		return precision;
	}

	public void setPrecision( int i )
	{
		ntfPrecision.setIntValue(i);
	}

	public int getScale()
	{
		int scale = -1;
		if (ntfScale != null)
			scale = ntfScale.getIntValue();
		return scale;
	}

	public void setScale( int i )
	{
		ntfScale.setIntValue(i);
	}


	/**
	 * Sets the individual InfoPop at index to a value
	 * <P>
	 * @param index		the zero-relative number of the infopop
	 * @param s			the value to assign the InfoPop
	 */
	public void setInfoPop(int index, String s)
	{
		// Indexes outside 0 to 4 are ignored without any error.
		if (index >= 0 && index < 5)
		{
			infoPops[index] = s;
		}
	}

	/**
	 * Adds all the InfoPops to their controls.
	 */
	public void setInfoPops()
	{
				// Set the infopops.
		WorkbenchHelp.setHelp(cDatatype.getCombo(), infoPops[INFOPOP_DATATYPE]);
		// Call setInfoPop for each index before this method. Entries never set are passed to
		// WorkbenchHelp as null.
		WorkbenchHelp.setHelp(ntfLength, infoPops[INFOPOP_LENGTH]);
		WorkbenchHelp.setHelp(cUnit, infoPops[INFOPOP_UNIT]);
		WorkbenchHelp.setHelp(ntfPrecision, infoPops[INFOPOP_PRECISION]);
		WorkbenchHelp.setHelp(ntfScale, infoPops[INFOPOP_SCALE]);
	}

}
