package com.ibm.etools.terminal.screen;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Slider;

/**
 * This is a cell editor for the ECLField offset attribute. It uses a Slider 
 * widget that allow the user to select an offset into the field. The user 
 * only needs to know that the ECLField can be slid left or right to pick up the text.
 * The user must understand the concept of offset into the field from 0 to length.
 * 
 * org.eclipse.jface.viewers.CellEditor
 */
public class SliderPositionCellEditor extends CellEditor
{
    public final static String copyright = 
      "Licensed Materials - Property of Example Vendor "+
      "5724-B75 AIMCSFM00 "+
      "(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+
      "US Government Users Restricted Rights - "+
      "Use, duplication or disclosure restricted by "+
      "GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Creates a new cell editor parented under the given control.
	 *
	 * @param parent the parent control
	 */
	public SliderPositionCellEditor(Composite parent) 
	{
		super(parent);
	}
    private Slider slider;
	/**
	 * The <code>SliderPositionCellEditor</code> implementation of 
	 * this <code>CellEditor</code> framework method creates and returns
	 * a new horizontal <code>Slider</code> instance.
	 */
	protected Control createControl(Composite parent) 
	{
		slider = new Slider(parent,SWT.HORIZONTAL);
		slider.addSelectionListener(new SliderListener());
		slider.setFont(parent.getFont());
        slider.setBackground(parent.getBackground());			
		return slider;		
	}
	/**
	 * The <code>SliderPositionCellEditor</code> implementation of 
	 * this <code>CellEditor</code> framework method returns the allocated slider reference
	 * (@see createControl).
	 *
	 * @return the Slider object as an Object
	 *
	 */
	protected Object doGetValue() 
	{
		// The value handed to the viewer is the Slider widget itself, not a number. The offset is
		// read from the model instead.
		return slider;
	}
	/**
	 * The <code>SliderPositionCellEditor</code> implementation of 
	 * this <code>CellEditor</code> framework method gives the slider focus.
	 */
	protected void doSetFocus() 
	{
		if (slider!=null)
		{
			slider.setFocus();
		}
	}
	/**
	 * The <code>SliderPositionCellEditor</code> implementation of 
	 * this <code>CellEditor</code> framework method sets the slider range
	 * and selection from the given <code>ScreenRecoModel</code>.
	 */
	protected void doSetValue(Object value) 
	{
		// Precondition: createControl has already run, and the value is a ScreenRecoModel.
		Assert.isTrue(slider != null
				  	   &&(value instanceof ScreenRecoModel));
		ScreenRecoModel recoModel = (ScreenRecoModel)value;
		// The model is kept on the widget so that setValue can recover it from the selection
		// event.
		slider.setData(value);
		// SWT ignores a maximum that is not above the current minimum. The minimum is therefore
		// reset to 0 first, so a new range lower than the previous one is accepted. For example,
		// position 80 and length 10 give 80..90.
		slider.setMinimum(0);
		slider.setMaximum(recoModel.getPosition()+recoModel.getFieldLength());
		slider.setMinimum(recoModel.getPosition());
		// SWT clamps the selection into the current range, so an offset outside
		// position..position+length is not kept as given.
		slider.setSelection(recoModel.getFieldOffset());	
		slider.setThumb(1);
			
	}

	/**
	 * Stores the slider selection as the model offset and forwards
	 * the event to the screen view page container.
	 */
	protected void setValue(SelectionEvent e)
	{
		ScreenRecoModel recoModel =
		 (ScreenRecoModel)e.widget.getData();
		// The raw slider value becomes the offset. The screen model's SVP container must implement
		// SelectionListener, or the cast throws.
		recoModel.setOffset(slider.getSelection());
	
		((SelectionListener)(recoModel.getScreenModel().getSVPContainer())).widgetSelected(e);
		
	}

	class SliderListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent e) 
		{

		}

		public void widgetSelected(SelectionEvent e) 
		{
			setValue(e );
			
			
		}
		
	}
}
