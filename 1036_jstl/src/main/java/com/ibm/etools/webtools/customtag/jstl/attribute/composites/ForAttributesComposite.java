/*
 * Edits the attributes of a looping tag's DOM element (fElement, held by the superclass) through a
 * single tab of text fields and two radio buttons. Every text field feeds one shared
 * ModifyListener, which sends the field's text to a setter that writes or removes the matching
 * attribute. The radio buttons switch between iterating a whole collection and iterating a fixed
 * count: they enable or disable the begin, end and step widgets and add or strip those three
 * attributes. updateAttributeView goes the other way, refilling the fields from the element with
 * the text listeners detached, then reattaching them.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

/**
 * For tag attribute composite input. Used for for tab.
 */
public class ForAttributesComposite extends WTAttributesComposite {

	/**
	 * One instance is attached to each radio button, and fType fixes which action that instance
	 * runs.
	 */
	private class ForTagRadioListener implements Listener {
		private ForAttributesComposite fForEachAttributesComposite;
		
		public static final int ITERATE_COLLECTION_BUTTON = 0;
		public static final int ITERATE_FIXED_BUTTON = 1;
		
		private int fType;
		
		public ForTagRadioListener(ForAttributesComposite forEachAttributesComposite, int type) {
			this.fForEachAttributesComposite = forEachAttributesComposite;
			this.fType = type;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
		 */
		public void handleEvent(Event event) {
			// SWT sends Selection to both radio buttons of a group when the choice changes, to the
			// one losing selection as well as the one gaining it. The getSelection check below
			// lets only the newly selected button act, so the two opposite actions never run for
			// one click.
			if(event.widget instanceof Button)
			{
				// check to see if the button was selected.
				if(((Button) event.widget).getSelection()){
					// A type other than the two constants matches no case and does nothing.
					switch(fType){
						case ITERATE_COLLECTION_BUTTON: 
							iterateCollectionPressed();
							break;
						case ITERATE_FIXED_BUTTON:
							iterateFixedPressed();
							break;
					}
				}
		    }
		}
		
		/**
		 * Going back to the whole collection drops begin, end and step from the element, but their
		 * text fields keep their contents.
		 */
		private void iterateCollectionPressed() {
			fForEachAttributesComposite.iterateCollection(true);
			fForEachAttributesComposite.removeCountAttributes();
		}

		/**
		 * The current begin, end and step text is copied into the element as it stands, so an
		 * empty field becomes an empty attribute value.
		 */
		private void iterateFixedPressed() {
			fForEachAttributesComposite.iterateCollection(false);	
			fForEachAttributesComposite.addCountAttributes();
		}
	
	}

	/**
	 * Created lazily in addTextListeners and then reused, so that removeTextListeners detaches the
	 * very instance that was added.
	 */
	private ForTagModifyListener textModifyListener;

	private final class ForTagModifyListener implements ModifyListener {
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
			// Widgets other than Text are ignored.
			Object source = e.getSource();
			if(source instanceof Text)
			{
				String name = ((Text)source).getText();
				// An emptied field is passed on as null, so setItemsAttribute, setVarAttribute and
				// setVarStatusAttribute remove their attribute instead of storing an empty value.
				if(name.equals(""))
					name = null;
		
				// The source is matched by identity against each field, and the first match picks
				// the setter. A Text not in this chain changes nothing.
				if(source == fStatusVariableNameText)
					setVarStatusAttribute(name);
				else if(source == fVariableNameText)
					setVarAttribute(name);
				else if(source == fStepText)
					setStepAttribute(name);
				else if(source == fEndText)
					setEndAttribute(name);
				else if(source == fBeginText)
					setBeginAttribute(name);
				else if(source == fDelimitersText)
					setDelimsAttribute(name);
				else if(source == fCollectionNameText)
					setItemsAttribute(name);
			}
		}
	}

	/** Iteration tab label */
	private static final String ITERATION_TAB_LABEL = ResourceHandler.getString("For.Iteration_1"); //$NON-NLS-1$
	/**
	 * When false, fDelimitersText is never created and stays null, and addTextListeners and
	 * removeTextListeners check this flag before touching that field.
	 */
	private boolean showDelims;
	/**
	 * These fields are null until createTabComposite has run.
	 */
	Text fStatusVariableNameText;
	Text fVariableNameText;
	Text fStepText;
	Text fEndText;
	Text fBeginText;
	Text fDelimitersText;
	private Label fItemsLabel;

	private Button fIterateFixedRadioButton;

	private Button fBrowseButton;

	Text fCollectionNameText;

	private Button fIterateCollectionRadioButton;

	private Button fBeginBrowse;

	private Button fEndBrowse;

	private Button fStepBrowse;

	private Label fBeginLabel;

	private Label fEndLabel;

	private Label fStepLabel;

	/**
	 * @param parent  Composite used to house the main composite
	 * @param style
	 * @param showDelims
	 */
	public ForAttributesComposite(Composite parent, int style, boolean showDelims) {
		super(parent, style, true, false);
		this.showDelims = showDelims;
		// showDelims is stored before this call, so tab building started from here sees the
		// caller's value.
		createParentComposite(parent, style, true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#getTabLabels()
	 */
	protected String[] getTabLabels() {
		// Iteration for tab
		return new String[] { ITERATION_TAB_LABEL };
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#createTabComposite(int, int, org.eclipse.swt.widgets.Composite)
	 */
	protected void createTabComposite(int tabIndex, int count, Composite parent) {

		// A two-column grid where each label sits beside its field.
		Composite composite = DialogUtil.createComposite(parent, 2);
		//Variable Name
		DialogUtil.createLabel(composite, ResourceHandler.getString("For.Name__2")); //$NON-NLS-1$
		fVariableNameText = DialogUtil.createTextField(composite);

		//Variable Status
		DialogUtil.createLabel(composite, ResourceHandler.getString("For.Status_Name__3")); //$NON-NLS-1$
		fStatusVariableNameText = DialogUtil.createTextField(composite);

		// The delimiters row exists only when showDelims is true.
		if (showDelims) {
			//Delimiters
			DialogUtil.createLabel(composite, ResourceHandler.getString("For.Delimeters__4")); //$NON-NLS-1$
			fDelimitersText = DialogUtil.createTextField(composite);
		}

		//Collection Name
		fItemsLabel = DialogUtil.createLabel(composite, ResourceHandler.getString("For.Items__5")); //$NON-NLS-1$
		Composite subComposite = DialogUtil.createCompositeField(composite, 2, 1);
		fCollectionNameText = DialogUtil.createTextField(subComposite);
		fBrowseButton = DialogUtil.createPushButton(subComposite, ResourceHandler.getString("browse_string")); //$NON-NLS-1$

		// Iteration button subcomposite
		subComposite = DialogUtil.createCompositeField(composite, 1, 2);
		fIterateCollectionRadioButton = DialogUtil.createRadioButton(subComposite, ResourceHandler.getString("For.Iterate_over_the_entire_collection_7")); //$NON-NLS-1$
		// The two radio buttons share subComposite, which makes them one exclusive group.
		fIterateFixedRadioButton = DialogUtil.createRadioButton(subComposite, ResourceHandler.getString("For.Iterate_fixed_number_of_times_8"), 3); //$NON-NLS-1$

		// Count subcomposite
		subComposite = DialogUtil.createCompositeField(composite, 3, 2, true);

		//Begin
		fBeginLabel =
			DialogUtil.createLabel(subComposite, ResourceHandler.getString("For.Begin_9")); //$NON-NLS-1$
		fBeginText = DialogUtil.createTextField(subComposite);
		fBeginBrowse =
			DialogUtil.createPushButton(subComposite, ResourceHandler.getString("browse_string")); //$NON-NLS-1$
		// Each browse button is bound to the text field created just before it.
		fBeginBrowse.addListener(SWT.Selection, new ObjectBrowseListener(fBeginText));

		//End
		fEndLabel = DialogUtil.createLabel(subComposite, ResourceHandler.getString("For.End_11")); //$NON-NLS-1$
		fEndText = DialogUtil.createTextField(subComposite);
		fEndBrowse =
			DialogUtil.createPushButton(subComposite, ResourceHandler.getString("browse_string")); //$NON-NLS-1$
		fEndBrowse.addListener(SWT.Selection, new ObjectBrowseListener(fEndText));

		//Step
		fStepLabel = DialogUtil.createLabel(subComposite, ResourceHandler.getString("For.Step_13")); //$NON-NLS-1$
		fStepText = DialogUtil.createTextField(subComposite);
		fStepBrowse =
			DialogUtil.createPushButton(subComposite, ResourceHandler.getString("browse_string")); //$NON-NLS-1$
		fStepBrowse.addListener(SWT.Selection, new ObjectBrowseListener(fStepText));

		// Listeners are attached only after every field they reference exists, because both
		// methods dereference the fields.
		addTextListeners();
		addButtonListeners();
	}

	/**
	 * A second call on the same fields adds the same listener again, so a field would then report
	 * each change twice.
	 */
	private void addTextListeners() {
		if (textModifyListener == null)
			textModifyListener = new ForTagModifyListener();

		fVariableNameText.addModifyListener(textModifyListener);
		fStatusVariableNameText.addModifyListener(textModifyListener);
		fCollectionNameText.addModifyListener(textModifyListener);
		fBeginText.addModifyListener(textModifyListener);
		fEndText.addModifyListener(textModifyListener);
		fStepText.addModifyListener(textModifyListener);

		if (showDelims)
			fDelimitersText.addModifyListener(textModifyListener);
	}

	/**
	 * Each call adds a fresh browse listener and two fresh radio listeners, so it is meant to run
	 * once, after the widgets exist.
	 */
	public void addButtonListeners() {
		fBrowseButton.addListener(SWT.Selection, new ObjectBrowseListener(fCollectionNameText));
		fIterateCollectionRadioButton.addListener(SWT.Selection, new ForTagRadioListener(this, ForTagRadioListener.ITERATE_COLLECTION_BUTTON));
		fIterateFixedRadioButton.addListener(SWT.Selection, new ForTagRadioListener(this, ForTagRadioListener.ITERATE_FIXED_BUTTON));
	}

	private void removeTextListeners() {
		fVariableNameText.removeModifyListener(textModifyListener);
		fStatusVariableNameText.removeModifyListener(textModifyListener);
		fCollectionNameText.removeModifyListener(textModifyListener);
		fBeginText.removeModifyListener(textModifyListener);
		fEndText.removeModifyListener(textModifyListener);
		fStepText.removeModifyListener(textModifyListener);
		if (showDelims)
			fDelimitersText.removeModifyListener(textModifyListener);
	}

	/**
	 * Set the delimiter text
	 * @param delims
	 */
	public void setDelimsAttribute(String delims) {
		if (fElement != null)
			fElement.setAttribute("delims", delims);
	}

	/**
	 * Set the items attribute
	 * @param items
	 */
	public void setItemsAttribute(String items) {

		// The ModifyListener turns an empty field into null, so clearing the items field removes
		// the attribute.
		if (fElement != null) {
			if (items != null)
				fElement.setAttribute("items", items);
			else
				fElement.removeAttribute("items");
		}
	}

	/**
	 * Copies the begin, end and step fields into the element.
	 */
	public void addCountAttributes() {
		// With no element this does nothing, although the radio state has already changed.
		if (fElement != null) {
			fElement.setAttribute("begin", fBeginText.getText());
			fElement.setAttribute("end", fEndText.getText());
			fElement.setAttribute("step", fStepText.getText());
		}
	}

	/**
	 * Removes the begin, end and step attributes from the element.
	 */
	public void removeCountAttributes() {
		if (fElement != null) {
			fElement.removeAttribute("begin");
			fElement.removeAttribute("end");
			fElement.removeAttribute("step");
		}
	}

	/**
	 * Set the step attribute
	 * @param step
	 */
	public void setStepAttribute(String step) {
		if (fElement != null)
			fElement.setAttribute("step", step);
	}

	/**
	 * Set the variable attribute
	 * @param var
	 */
	public void setVarAttribute(String var) {
		// Null and the empty string both remove var, so any caller passing either one clears the
		// attribute.
		if (fElement != null)
			if (var != null && !var.equals(""))
				fElement.setAttribute("var", var);
			else
				fElement.removeAttribute("var");
	}

	/**
	 * Set the begin attribute
	 * @param begin
	 */
	public void setBeginAttribute(String begin) {
		if (fElement != null)
			fElement.setAttribute("begin", begin);
	}

	/**
	 * Set the end attribute
	 * @param end
	 */
	public void setEndAttribute(String end) {
		if (fElement != null)
			fElement.setAttribute("end", end);
	}

	/**
	 * Set the status variable attribute
	 * @param varStatus
	 */
	public void setVarStatusAttribute(String varStatus) {
		if (fElement != null) {
			if (varStatus != null)
				fElement.setAttribute("varStatus", varStatus);
			else
				fElement.removeAttribute("varStatus");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite#updateAttributeView()
	 */
	public void updateAttributeView() {
		// With no element the widgets are left as they are.
		if (fElement != null) {

			// The listeners are detached first so that refilling the fields does not send their
			// new text straight back into the element through the setters.
			removeTextListeners();

			// set variable name field
			Attr var = fElement.getAttributeNode("var");
			updateTextField(fVariableNameText, var, "");

			// update varStatus field
			Attr varStatus = fElement.getAttributeNode("varStatus");
			updateTextField(fStatusVariableNameText, varStatus, "");

			// Begin, end and step each set the radio state in turn, so the last of the three
			// checks, on step, settles the mode that is shown. An absent attribute leaves its text
			// field holding its previous text.
			Attr begin = fElement.getAttributeNode("begin");
			if (begin != null) {
				updateTextField(fBeginText, begin, null);
				iterateCollection(false);
			} else
				iterateCollection(true);

			Attr end = fElement.getAttributeNode("end");
			if (end != null) {
				updateTextField(fEndText, end, null);
				iterateCollection(false);
			} else
				iterateCollection(true);

			Attr step = fElement.getAttributeNode("step");
			if (step != null) {
				updateTextField(fStepText, step, null);
				iterateCollection(false);
			} else
				iterateCollection(true);

			// set the items field
			Attr items = fElement.getAttributeNode("items");
			updateTextField(fCollectionNameText, items, "");

			// update delims field
			Attr delims = fElement.getAttributeNode("delims");
			updateTextField(fDelimitersText, delims, "");

			addTextListeners();

		}
	}

	/**
	 * Set the iteration value
	 * @param value
	 */
	public void iterateCollection(boolean value) {
		// Setting a selection from code does not raise a Selection event in SWT, so
		// ForTagRadioListener is not triggered and the element is not changed here. For example,
		// iterateCollection(true) selects the collection button and disables all nine begin, end
		// and step widgets, while false selects the fixed button and enables them.
		fIterateCollectionRadioButton.setSelection(value);
		fIterateFixedRadioButton.setSelection(!value);

		fBeginLabel.setEnabled(!value);
		fBeginBrowse.setEnabled(!value);
		fBeginText.setEnabled(!value);

		fStepLabel.setEnabled(!value);
		fStepBrowse.setEnabled(!value);
		fStepText.setEnabled(!value);

		fEndLabel.setEnabled(!value);
		fEndBrowse.setEnabled(!value);
		fEndText.setEnabled(!value);
	}
	
	/**
	 * Gets the current value of the 'items' attribute as a String.
	 * @return String The String representation of the 'items'
	 * attribute. Returns null if the items text field is missing or disposed.
	 */
	public String getItemsValue(){
		// The value is returned as typed, so an empty field gives the empty string rather than
		// null.
		String value = null;
		
		if(fCollectionNameText != null && !fCollectionNameText.isDisposed())
			value = fCollectionNameText.getText();
		
		return value;
	}
}
