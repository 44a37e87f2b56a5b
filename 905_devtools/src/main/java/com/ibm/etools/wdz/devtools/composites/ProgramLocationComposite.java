package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.events.LocationChoiceListener;
import com.ibm.etools.wdz.devtools.ui.Messages;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * UI Object for choosing where a new program should be deployed to.
 * 
 * It is made up only of radio buttons for choices; all intelligence for 
 * navigating needs to be provided by handlers in the parent.
 * 
 *
 */
public class ProgramLocationComposite 
extends Composite
implements SelectionListener
{

// ========================================================================================================================
// Class Constants
// ========================================================================================================================

	/**
	 * Standard header for a Java source file
	 */
	static public final String COPY_RIGHT = 
		"  Licensed Materials - Property of Sample Vendor, " +
		""+"0000-X00"+", Copyright Sample Vendor Corp. "+"2007, 2009"+" All rights reserved.  " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Constant for the not chosen case for the overall program location radio button group
	 */
	public static final int NONE = 0;
	
	/**
	 * Constant for the partitioned data set case for the overall program location radio button group
	 */	
	public static final int PARTITIONED = 1;

	/**
	 * Constant for the sequential data set case for the overall program location radio button group
	 */
	public static final int SEQUENTIAL = 2;

	/**
	 * Constant for the local case for the overall program location radio button group
	 */
	public static final int LOCAL = 3;

	
// ========================================================================================================================
// Class Instance Variables 
// ========================================================================================================================
	
	/**
	 * Group holding all the radio buttons.  Provides borders and labels. 
	 */
	private Group dataSetGroup = null;

	/**
	 * Radio button -- choices are exclusive.  If not set, and no other is set either, none have been chosen.
	 */
	private Button partitionedDSRadio = null;
	
	/**
	 * Radio button -- choices are exclusive.  If not set, and no other is set either, none have been chosen.
	 */
	private Button localLocationRadio = null;

	/**
	 * Radio button -- choices are exclusive.  If not set, and no other is set either, none have been chosen.
	 */
	private Button sequentialDSRadio = null;

	
// ========================================================================================================================
// Class Constructor(s) & Initialization Methods
// ========================================================================================================================


	/**
	 * @param container
	 * @param style
	 */
	public ProgramLocationComposite(Composite container, int style) {
		super(container, style);
		initialize();
	}

	
	/**
	 * Initialize: Sets up the UI objects for this composite.
	 */
	private void initialize() {
		FillLayout fl = new FillLayout();
		fl.type = SWT.HORIZONTAL;
		this.setLayout(fl);
		createDataSetGroup();
		// The size is only a starting value; the parent's layout data overrides it once laid out.
		this.setSize(new Point(271, 92));
	}


	/**
	 * Initialize the UI Objects for the data set location group.
	 */
	private void createDataSetGroup() {
		
		dataSetGroup = new Group(this, org.eclipse.swt.SWT.NONE);
		dataSetGroup.setText(Messages.ProgramLocationComposite_PROG_LOC_GROUP);
		
		// Overall layout for this group -- just put all the controls 
		// in a single column, one under the other.
		GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		gridLayout.numColumns = 1;
		dataSetGroup.setLayout(gridLayout);
		dataSetGroup.setBounds(new Rectangle(5,6,399,65));
		
		// Radio button for partitioned choice, and rules about how to position.
		GridData gridDataLocation = new GridData();
		gridDataLocation.verticalAlignment = GridData.CENTER;
		gridDataLocation.grabExcessVerticalSpace = false;
		gridDataLocation.horizontalAlignment = org.eclipse.swt.layout.GridData.BEGINNING;
		partitionedDSRadio = new Button(dataSetGroup, SWT.RADIO);
		partitionedDSRadio.setText(Messages.ProgramLocationComposite_PDS_CHOICE);
		partitionedDSRadio.setLayoutData(gridDataLocation);
		partitionedDSRadio.addSelectionListener(this);
		
		// Radio button for sequential choice, and rules about how to position.
		GridData gridDataLocation2 = new GridData();
		gridDataLocation2.horizontalAlignment = org.eclipse.swt.layout.GridData.BEGINNING;
		gridDataLocation2.grabExcessVerticalSpace = false;
		gridDataLocation2.verticalAlignment = GridData.CENTER;
		sequentialDSRadio = new Button(dataSetGroup, SWT.RADIO);
		sequentialDSRadio.setText(Messages.ProgramLocationComposite_SDS_CHOICE);
		sequentialDSRadio.setLayoutData(gridDataLocation2);
		sequentialDSRadio.addSelectionListener(this);
		
		// Radio button for local choice, and rules about how to position.
		GridData gridDataLocation3 = new GridData();
		gridDataLocation3.horizontalAlignment = org.eclipse.swt.layout.GridData.BEGINNING;
		gridDataLocation3.grabExcessVerticalSpace = false;
		gridDataLocation3.verticalAlignment = GridData.CENTER;
		localLocationRadio = new Button(dataSetGroup, SWT.RADIO);
		localLocationRadio.setText(Messages.ProgramLocationComposite_LOCAL_CHOICE);
		localLocationRadio.setLayoutData(gridDataLocation3);
		localLocationRadio.addSelectionListener(this);
	}

// ========================================================================================================================
// Event handlers (selection listeners)
// ========================================================================================================================
	
	/**
	 * One of the radio buttons changed.  Fire an event on behalf of the new selection.
	 */
	public void widgetSelected(SelectionEvent e) {
		Ras.trace("ProgramLocationComposite.widgetSelected()");
		fireLocationChoice(getProgramLocation());
	}

	/**
	 * Not used any differently than normal selected case.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as Enter on a radio, is treated as a normal selection and fires
		// the same event.
		widgetSelected(e);
	}
	

// ========================================================================================================================
// LocationChoiceEvent broadcaster implementation
// ========================================================================================================================

	/**
	 * Container for registered listeners.
	 */
	private WeakHashMap locationChoiceListeners = new WeakHashMap<>();

	/**
	 * Add a new reference to a class that needs to execute some handling code when one of the choices is selected.
	 * 
	 * @param listener A reference to some object that accepts the LocationChoiceListener signature.
	 */
	public void addLocationChoiceListener(LocationChoiceListener listener)
	{
		// A null listener or a duplicate is ignored, so each listener is notified at most once per
		// event.
		if (listener != null && !locationChoiceListeners.containsKey(listener)) {
			locationChoiceListeners.put(listener, null);
		}
	}
	
	/**
	 * Remove the reference to the given object.
	 */
	public void removeLocationChoiceListener(LocationChoiceListener listener)
	{
		if (listener != null && locationChoiceListeners.containsKey(listener)) {
			locationChoiceListeners.remove(listener);
		}
	}

	/**
	 * Fire an event that notifies all listeners when a different location that would 
	 * require more UI Input is selected.
	 * 
	 * @param choice The value to be sent to the listeners, one of the public class constants
	 */
	protected void fireLocationChoice(int choice) 
	{
		Ras.trace("ProgramLocationComposite.fireLocationChoice("+choice+") -> "+locationChoiceListeners.size()+" listeners "+locationChoiceListeners.hashCode());
		// Iteration order of a WeakHashMap is unspecified, so listeners must not rely on the order
		// in which they are notified.
		Set keySet = locationChoiceListeners.keySet();
		Iterator listeners = keySet.iterator();
		while (listeners.hasNext()) {
			// The try sits inside the loop, so an exception from one listener is swallowed and the
			// rest are still notified; such failures leave no trace.
			try {
				LocationChoiceListener listener = (LocationChoiceListener)listeners.next();
				Ras.trace("    Listener = "+listener.getClass().getName());
				listener.handleLocationChoiceEvent(choice);
			} catch (Exception e) {
				// A failing listener must not stop the others from being notified
			}
		}
	}

		
	
// ========================================================================================================================
// Accessors and Mutators
// ========================================================================================================================
	
	/**
	 * Get the constant value of the radio button selected, if any
	 * 
	 * @return One of the constant values defined in this class, indicating which option 
	 * or whether no option was chosen, signified by NONE.
	 */
	public int getProgramLocation()
	{
		// Radio buttons in one Group are mutually exclusive, but the checks still run in the fixed
		// order partitioned, sequential, local; when none is selected the result is NONE.
		return 	partitionedDSRadio.getSelection() ? PARTITIONED : 
			sequentialDSRadio.getSelection() ? SEQUENTIAL : 
		    	localLocationRadio.getSelection() ? LOCAL : 
		    	NONE;
	}

	/**
	 * Method to set a program location to one of the defined choices.
	 * 
	 * @param ploc One of the defined public constant values, of which there are currently three.
	 */
	public void setProgramLocation(int ploc)
	{
		Ras.trace("ProgramLocationComposite.setProgramLocation("+ploc+")");
		switch (ploc)
		{
		case PARTITIONED:
			// Selecting one radio through setSelection does not clear the others the way a user
			// click does, so a prior choice can stay selected and win in getProgramLocation's
			// order.
			partitionedDSRadio.setSelection(true);
			break;
		case SEQUENTIAL:
			sequentialDSRadio.setSelection(true);
			break;
		case LOCAL:
			localLocationRadio.setSelection(true);
			break;
		default:
			break;
		}
		// The event is fired even for an unknown value or an unchanged choice, so listeners always
		// refresh to the current selection.
		fireLocationChoice(getProgramLocation());
	}

	/**
	 * Method to turn enablement on/off for a program location.
	 * 
	 * @param ploc One of the defined public constant values, of which there are currently three.
	 * @param enable 
	 */	
	public void enableProgramLocation(int ploc, boolean enable)
	{
		Ras.trace("ProgramLocationComposite.enableProgramLocation("+ploc+","+enable+")");
		switch (ploc)
		{
		case PARTITIONED:
			partitionedDSRadio.setEnabled(enable);
			break;
		case SEQUENTIAL:
			sequentialDSRadio.setEnabled(enable);
			break;
		case LOCAL:
			localLocationRadio.setEnabled(enable);
			break;
		// An unknown location value changes no enablement.
		default:
			break;
		}
	}
}
