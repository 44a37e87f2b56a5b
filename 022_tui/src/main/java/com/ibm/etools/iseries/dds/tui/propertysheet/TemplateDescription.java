package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TEXT;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Description (TEXT) page for Templates (Constants) details.
 */
public class TemplateDescription extends Composite
                                 implements SelectionListener, FocusListener {
	/**
	 * Changes are saved when focus leaves the field or on default selection, such as pressing
	 * Enter; text typed without either is not written.
	 */
	public final static String copyright = "\u00a9 Copyright Example Vendor 2006, 2008.";

	protected Text _textDescription = null;
	protected DdsStatement _element = null;	    
	protected PageAbstract _pageParent = null;  	
	
	/**
	 * Description (TEXT) page constructor.
	 *
	 * @param parent Parent composite page.
	 * @param page Parent page for this widget.
	 * @param horizontalSpan Number of columns this widget spans.
	 */            
	protected TemplateDescription(Composite parent, PageAbstract page, int horizontalSpan) {
		super(parent, SWT.NONE);

		//---
		// Setup
		//---
						
		_element = (DdsStatement)page._element;				
		_pageParent = page;
		
		setLayout( SWTHelperUtil.gridLayout(1, 0, 0) );
		setLayoutData( SWTHelperUtil.gridData(true, false, horizontalSpan) );	

		//---
		// Create the description text field.
		//---
		
		_textDescription = new Text(this, SWT.BORDER);
		_textDescription.setLayoutData( SWTHelperUtil.gridData(true, false, 1));
		// Input past 50 characters is cut off by the widget, so descriptions longer than that
		// cannot be entered here.
		_textDescription.setTextLimit(50);
		_textDescription.addSelectionListener(this);
		_textDescription.addFocusListener(this);			
	}       
	
	// =====================================
	//   ---    Event Handling    ---
	// =====================================

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		setDescription(_textDescription.getText());
	}

	public void initializeContent() {
		String description = getDescription(_element);
		// A missing TEXT keyword leaves the field as it is rather than blanking it.
		if (description != null) {
			_textDescription.setText(description);
		}
	}

	// =====================================
	//   ---    Utility functions    ---
	// =====================================

	/**
	 * Sets the description (TEXT) keyword, removing it when the
	 * description is empty.
	 *
	 * @param description Description to set.
	 */
	protected void setDescription(String description) {
		
		//---
		// Do we need to do something?
		//---
		
		if (description != null) {

			//---
			// Check to see if we need to remove the description.
			//---
			
			if (description.length() == 0) {
				// Clearing the field removes the TEXT keyword; the finally block ends the property
				// change even if removal throws.
				try {
					_pageParent.propertyChangeStarting();
					KeywordUtil.removeKeyword(_element, KeywordId.TEXT_LITERAL);													
				} finally {
					_pageParent.propertyChangeEnded();					
				}
			} else {
				try {
					//---
					// Check to see if we need to add the keyword.
					//---
					TEXT text = (TEXT)_element.getKeywordContainer().findKeyword(KeywordId.TEXT_LITERAL);
					// Creating the keyword is itself a change, so the change starts before it is
					// created.
					if (text == null) {
						_pageParent.propertyChangeStarting();
						text = (TEXT)_element.getKeywordContainer().createKeyword(KeywordId.TEXT_LITERAL,DdsType.DSPF_LITERAL);				
					}

					//---
					// Set description and fire of a property change if it
					// has changed.
					//---
					
					if (text.getDescription() == null || !text.getDescription().equals(description)) {
						// Starts a change only if one is not already in progress, for example from
						// creating the keyword just above.
						if (_pageParent._viewer._bPropertyChangesInProgress == false) {
							_pageParent.propertyChangeStarting();
						}
						text.setDescription(description);
					}
				} finally {
					// Ends the change only if one is running, so an unchanged description opens
					// and closes nothing.
					if (_pageParent._viewer._bPropertyChangesInProgress) {
						_pageParent.propertyChangeEnded();
					}
				}
			}
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		setDescription(_textDescription.getText());
	}

	public void widgetSelected(SelectionEvent e) {
	}

	// =====================================
	//   ---    Static Stuff    ---
	// =====================================
	
	/**
	 * Returns the description for the given element.
	 * 
	 * @param element DDS element to get a description for.
	 * @return Element description.
	 */
	protected static String getDescription(DdsStatement element) {
		TEXT keyword = (TEXT)element.getKeywordContainer().findKeyword(KeywordId.TEXT_LITERAL);
		if (keyword != null) {
			return keyword.getDescription();
		}	
		return null;
	}
}
