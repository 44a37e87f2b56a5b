package com.ibm.etools.mft.wizard.editor.property.editors;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Text cell editor that shows an error decoration driven by isValid and can optionally revert an
 * invalid value to the text held when focus was gained.
 */
public class CustomTextCellEditor extends TextCellEditor
{ 
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2009, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private DecoratedField fDecoratedField = null;
	private int fErrorDecorationPosition =  SWT.TOP | SWT.LEFT;
    private boolean preventSettingOfInvalidValue = false;
    private String textValueWhenCellEditorFocusObtained = null;

	public CustomTextCellEditor(Composite composite)
	{
		super(composite);
		initializeDecorationControl();
	}

	public CustomTextCellEditor(Composite composite, int style)
	{
		super(composite, style);
		initializeDecorationControl();
	}
	
	@Override
	protected boolean dependsOnExternalFocusListener()
	{
		// Returning false makes the cell editor rely on its own focus handling, which focusLost
		// below depends on to run the revert and decoration logic.
		return false;
	}
    
    /**
     * Configures whether an invalid value, upon loss of focus to this cell editor,
     * can be saved or should be "reverted" to the value that was obtained when the focus
     * was given to this cell editor.
     * 
     * @param preventSettingOfInvalidValue if <code>true</code> then the "revert" must take place,
     * it's <code>false</code> by default.
     */
    public void shouldPreventSettingOfInvalidValue(boolean preventSettingOfInvalidValue)
    {
        this.preventSettingOfInvalidValue = preventSettingOfInvalidValue;
    }
    
    @Override
    protected Control createControl(Composite parent)
    {
        Control control = super.createControl(parent);
        control.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                super.focusGained(e);
                // Snapshot taken on every focus gain; focusLost restores it when reverting is
                // enabled, and it is cleared again once focus is lost.
                textValueWhenCellEditorFocusObtained = text.getText();

            }
        });
        return control;
    }
	
    @Override
	protected void editOccured(ModifyEvent e)
	{
    	// Validity here comes from isCorrect, while the decoration uses isValid; a subclass must
    	// keep both in step or the decoration and the valid state can disagree.
    	String value = text.getText();
		if (value == null) value = "";	 //$NON-NLS-1$
		Object typedValue = value;
		boolean oldValidState = isValueValid();
		boolean newValidState = isCorrect(typedValue);
		if (typedValue == null && newValidState) 
		{
			Assert.isTrue(false, "Validator isn't limiting the cell editor's type range"); //$NON-NLS-1$
		}
		if (!newValidState) 
		{
			setErrorMessage(getErrorMessage());
		}
		// The new state is reported as valid even when it is not, so the value keeps flowing to
		// listeners; validity is tracked separately through setValueValid.
		valueChanged(oldValidState, true);
		
		setValueValid(newValidState);

		// Must run after setValueValid so the decoration reflects the text just edited.
		showHideDecorations();
	}

	@Override
	protected void doSetFocus()
	{
		super.doSetFocus();
		showHideDecorations();
	}

	@Override
	protected void focusLost()
	{
		// While the decoration popup is open, losing focus is ignored entirely, so no revert and
		// no apply happens until the popup closes.
		if (fDecoratedField != null && !fDecoratedField.popupOpen)
		{
			/* 
			 * If set to prevent the setting of an invalid value and the value of the text
			 * is invalid... revert to the value that the text had when it gained focus.
			 */
			if (preventSettingOfInvalidValue && isValid(text.getText()) != null)
			{
			    text.setText(textValueWhenCellEditorFocusObtained);
			}
			// Cleared so a stale snapshot can never be restored after a later focus gain that
			// skipped focusGained.
			textValueWhenCellEditorFocusObtained = null;
			super.focusLost();
		}
	}

	/**
	 * Shows the error when isValid returns a message for the current text, otherwise hides it;
	 * does nothing before the decorated field exists.
	 */
	private void showHideDecorations()
	{
		if (fDecoratedField == null)
		{
			return;
		}
		if (fDecoratedField.getErrorMessage() != null)
		{
			fDecoratedField.showError();
		}
		else
		{
			fDecoratedField.hideError();
		}
	}

	private void initializeDecorationControl() {
		// Called from the constructors after super has created the text control, since the
		// decoration attaches to text.
		final ControlDecoration errorControlDecoration = createErrorControlDecoration();
		fDecoratedField = new DecoratedField(errorControlDecoration)
		{
			@Override
			protected String getErrorMessage() 
			{
				return isValid(text.getText());
			}
		};
	}


	private ControlDecoration createErrorControlDecoration() 
	{
		ControlDecoration errorControlDecoration = new ControlDecoration(text, fErrorDecorationPosition)
		{
			@Override
			protected Rectangle getDecorationRectangle(Control control)
			{
				// Hide the decoration while the control has no visible area
				if (getControl() != null)
				{
					Rectangle r = getControl().getBounds();
					if (r.height == 0 || r.width == 0)
					{
						// An empty rectangle keeps the decoration from being drawn while the text
						// has zero width or height, for example before layout.
						return new Rectangle(0,0,0,0);
					}
				}
				return super.getDecorationRectangle(control);
			}
		};
		return errorControlDecoration;
	}
	
	@Override
	public int getStyle()
	{
		// A border is always added to whatever style the caller requested.
		return super.getStyle() | SWT.BORDER;
	}

	public void showError()
	{
		if (fDecoratedField != null)
		{
			fDecoratedField.showError();
		}
	}

	public void hideError()
	{
		if (fDecoratedField != null)
		{
			fDecoratedField.hideError();
		}
	}

	/**
	 * Validates the field and returns an error message describing the validation
	 * state.  If the state is valid, no message is returned.
	 *
	 * Subclasses may override.
	 * @param value the field value
	 * @return error message, or null if the value is valid
	 */
	public String isValid(Object value) {
		// Default accepts everything, so no error decoration appears unless a subclass overrides
		// this.
		return null;
	}
}
