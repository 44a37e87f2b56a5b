package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 *  Abstract super class of all wizard input controls.	
 * </p>
 * <p>
 *  Instances of this class (subclasses) implement specific wizard input controls.
 * </p>
 */
public abstract class EouControl extends Composite implements IEouControl {
	
	/**
	 * Base composite for wizard inputs; subclasses create the inner control and register it with
	 * the page.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private String controlKey = "";
	private String controlName = null;
	/**
	 * Set only when an enclosing control has a key; getControlKey then returns the composed key
	 * instead of the name.
	 */
	private boolean bUseCntrlKey = false;
	private boolean bAlternatePromptSet = false;
	private Control control;
	private String errorMsg;
	private String promptMsg;
	private IEouPage page =null;
	

	/**
	 * <p>
	 *   Constructs a new instance of a EouControl which is attached to component <code>parent</code> and has the style <code>style</code>.
	 * </p>
	 * 
	 * @param	parent			a non-null Composite object.
	 * @param	controlKey		the ID reference resource bundle key containing the messages to be displayed or written to the dialogue log.
	 * @parem   page            the page containing the input control.
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public EouControl(Composite parent, String controlKey, IEouPage page) {
		// The control is built from the raw key; a null key leaves the name null and the key
		// empty.
		super(parent, SWT.NONE);
		this.page = page;
		
		if (controlKey != null) {

			this.controlName = controlKey;
			Composite currentParent = parent;
			boolean isNested = false;
			
			// Prefix the key and name with those of the enclosing controls
			while (!currentParent.equals(currentParent.getShell()) ) {
				
				if ( currentParent instanceof IEouControl ) {

					isNested = true;
					
					if ( ((IEouControl) currentParent).getControlKey() != null ) {
						// Enclosing keys are concatenated without a separator, while names are
						// joined with dots.
						this.controlKey = ((IEouControl) currentParent).getControlKey() + this.controlKey;
						this.bUseCntrlKey = true;
					}
					
					// For controls nested as "outer" and "inner" the name becomes "outer.inner".
					controlName = ((IEouControl) currentParent).getControlName() + "." + controlName;
				}
				currentParent = currentParent.getParent();
			}
			this.controlKey = this.controlKey + controlKey;
			
			if (!isNested) {
				// Only a top-level control gets the page key prefix; nested names inherit it from
				// their outermost parent.
				controlName = page.getNLPageKey() + controlName; 
			}

		}
	}

	/**
	 * <p>
	 * Set alternate prompt message flag 
	 * </p>
	 * <p>
	 * The default is false indicating that the alternate prompt is not set
	 * </p>
	 * @param	alternatePromptSet  flag to indicate alternate prompt is set
	 */
	public void setAlternatePromptMsg(boolean alternatePromptSet) {
		// Must be set before setPromptMsg, which reads the flag when choosing the resource key.
		this.bAlternatePromptSet = alternatePromptSet;
	}
	/**
	 * <p>
	 * Set control (Button, Combo, or Text)
	 * </p>
	 * @param	control  filled in control (Button, Combo, or Text)
	 */
	public void setControl(Control control) {
		super.checkWidget();
		this.control = control;
	}

	/**
	 * Sets the input form prompt associated with the specified <code>controlKey</code> to <code> promptMsg</code>
	 * @param   promptMsg  the message to be written to the wizard prompt when input is invalid.
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public void setPromptMsg(String promptMsg) {
		super.checkWidget();
		// When the alternate flag is set, the key with a "2" suffix replaces the first lookup.
		this.promptMsg = page.getResourceString(promptMsg);
		if (bAlternatePromptSet){
			this.promptMsg = page.getResourceString(promptMsg + "2");
		}
	}

	/**
	 * Sets the error message associated with the specified <code>controlKey</code> to <code> errorMsg</code>
	 * @param   errorMsg  the message to be written to the wizard error message field when input is invalid.
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public void setErrorMsg(String errorMsg) {
		super.checkWidget();
		// The message is stored as given and not resolved through the page resources, unlike the
		// prompt.
		this.errorMsg = errorMsg;
	}	
	
	/**
	 * 
	 * @param text A string illustrating the text to be displayed in the left of the control.	
	 */
	public void setText(String text) {
		super.checkWidget();
		// Controls of any other type ignore the text without an error.
		if (control instanceof Text){
			((Text) control).setText(text);	
		}else if (control instanceof Combo){
			((Combo) control).setText(text);	
		}else if (control instanceof Button){
			((Button) control).setText(text);	
		}else if (control instanceof StyledText){
			((StyledText) control).setText(text);	
		}
	}
	/**
	 * 
	 * @see org.eclipse.swt.widgets.Button#setToolTipText(string)
	 */
	public void setToolTipText(String tooltip) {
		super.checkWidget();
		// Calling this before setControl throws a NullPointerException.
		control.setToolTipText(tooltip);
	}
	/**
	 * Returns the widget associated with the specified <code>controlKey</code>
	 * @return the widget associated with the specified <code>controlKey</code>
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public Control getControl() {
		super.checkWidget();
		return control;
	}
	/**
	 * Returns the prompt message associated with the specified <code>controlKey</code>.
	 * @return the prompt message associated with the specified <code>controlKey</code>.
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public String getPromptMsg() {
		super.checkWidget();
		return promptMsg;
	}


	/**
	 * Returns the error message associated with the specified <code>controlKey</code>.
	 * @return the error message associated with the specified <code>controlKey</code>.
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public String getErrorMsg() {
		super.checkWidget();
		return errorMsg;
	}
	/**
	 * Returns the control name id associated with the specified <code>controlKey</code>
	 * @return  the control name id associated with the specified <code>controlKey</code>
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public String getControlName() {
		super.checkWidget();
		return controlName;
	}
	/**
	 * Returns the control Key id associated with the specified <code>controlKey</code>
	 * @return  the control Key id associated with the specified <code>controlKey</code>
	 * @see org.eclipse.swt.widgets.Composite
	 */
	public String getControlKey() {
		super.checkWidget();
		if (bUseCntrlKey){
			return controlKey;
		}else{
			// Without an enclosing key the control name doubles as the key.
			return controlName;
		}
	}	

	/**
	 * <p>
	 *  Validates the control associated with the specified <code>controlKey</code>
	 * </p>
	 * <p>
	 *  Returns an integervalue of 0 if the control is valid 
	 * </p>
	 * @return 0, as the control is always valid
	 */
	public int validateControl() {
		super.checkWidget();
		// The base control always reports valid; subclasses override this to check their input.
		return 0;
	}	
	
}
