/*
 * Builds a single-tab editor for a Remove From List tag: data list, data object and mediator
 * fields from the base class, plus a commit combo with a "..." button. User edits flow from the
 * widgets through one shared TextModifyListener to the DOM element fElement, and
 * updateAttributeView goes the other way, copying attributes back into the widgets.
 * createTabComposite must run before addListeners, removeListeners or updateAttributeView, because
 * those dereference the widgets it creates.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.ObjectBrowseListener;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;

/**
 * <code>WTAttributesComposite</code> that allows users to edit Remove From
 * List tag attributes.
 */
public class RemoveFromListTagAttributesComposite extends
		AbstractDataTagsComposite
{
	/**
	 * Created once in addListeners and reused, so removeListeners detaches the same instance that
	 * was attached.
	 */
	private TextModifyListener textModify;

	Button commitButton;

	CCombo commitCombo;

	/**
	 * Extends the base listener so the inherited fields keep their handling, and adds writing of
	 * the commit attribute.
	 */
	private class TextModifyListener extends DataModifyListener
	{
		public void modifyText(TypedEvent e)
		{
			// The inherited handling runs first for every source; the commit branch below only
			// adds to it.
			super.modifyText(e);

			Object source = e.getSource();
			// Only the commit combo is handled here; other sources are left to the superclass call
			// above.
			if (source == commitCombo)
			{
				String text = ((CCombo) source).getText();
				// A blank combo maps to null, which makes setCommitAttribute remove the attribute
				// rather than write commit="".
				if (text.equals("")) //$NON-NLS-1$
					text = null;
				setCommitAttribute(text);
			}
		}
	}

	public RemoveFromListTagAttributesComposite(Composite parent, int style)
	{
		super(parent, style);
	}

	public RemoveFromListTagAttributesComposite(Composite parent, int style,
			boolean wizard)
	{
		super(parent, style, wizard);
	}

	public RemoveFromListTagAttributesComposite(Composite parent, int style,
			boolean wizard, boolean extension)
	{
		super(parent, style, wizard, extension);
	}

	protected String getDataObjectAttributeName()
	{
		return "dataObject"; //$NON-NLS-1$
	}

	protected String getDataListAttributeName()
	{
		return "dataList"; //$NON-NLS-1$
	}

	protected String[] getTabLabels()
	{
		// Set label names for folders of composite
		return new String[] { ResourceHandler.getString("RemoveFromListTagAttributesComposite.Remove_from_List_1") }; //$NON-NLS-1$
	}

	protected void createTabComposite(int folderIndex, int groupIndex,
			Composite parent)
	{
		// Uses a three-column grid, so the commit row fills one row with its label, combo and
		// button.
		Composite composite = DialogUtil.createComposite(parent, 3);

		createDataListTextComposite(composite);
		createDataObjectTextComposite(composite);
		// The combo's layout data is read right after this call, so fMediatorCombo must already
		// exist; spanning two columns keeps later rows aligned in the three-column grid.
		createMediatorComposite(composite);
		((GridData) fMediatorCombo.getLayoutData()).horizontalSpan = 2;

		//Commit
		DialogUtil.createLabel(
				composite,
				ResourceHandler.getString("RemoveFromListTagAttributesComposite.Commit__6")); //$NON-NLS-1$
		// SWT.NONE leaves the CCombo editable, so values other than the three listed ones can be
		// typed.
		commitCombo = DialogUtil.createCCombo(composite, SWT.NONE);
		// The blank entry lets the user clear the attribute, as in the example where choosing it
		// removes commit while choosing "true" sets commit="true".
		commitCombo.add(""); //$NON-NLS-1$
		commitCombo.add("true"); //$NON-NLS-1$
		commitCombo.add("false"); //$NON-NLS-1$
		commitButton = DialogUtil.createPushButton(composite, "..."); //$NON-NLS-1$
		commitButton.setText("..."); //$NON-NLS-1$

		addListeners();
		addButtonListeners();
	}

	protected void addButtonListeners()
	{
		// Calls the inherited button wiring first, then attaches the commit button.
		super.addButtonListeners();
		commitButton.addListener(SWT.Selection, new ObjectBrowseListener(
				commitCombo));
	}

	//Adds all the necessary listeners to their respective fields
	void addListeners()
	{
		if (textModify == null)
			textModify = new TextModifyListener();

		dataListText.addFocusListener(textModify);
		dataObjectText.addFocusListener(textModify);

		fMediatorCombo.addFocusListener(textModify);

		commitCombo.addFocusListener(textModify);

		dataListText.addKeyListener(textModify);
		dataObjectText.addKeyListener(textModify);

		fMediatorCombo.addKeyListener(textModify);

		commitCombo.addKeyListener(textModify);
	}

	//Removes listeners from their respective fields
	void removeListeners()
	{
		dataListText.removeFocusListener(textModify);
		dataObjectText.removeFocusListener(textModify);

		fMediatorCombo.removeFocusListener(textModify);

		commitCombo.removeFocusListener(textModify);

		dataListText.removeKeyListener(textModify);
		dataObjectText.removeKeyListener(textModify);

		fMediatorCombo.removeKeyListener(textModify);

		commitCombo.removeKeyListener(textModify);
	}

	public void updateAttributeView()
	{

		if (fElement != null)
		{
			// Listeners are detached so that filling the widgets from the element is not taken as
			// a user edit and written back.
			removeListeners();

			updateDataListAttribute();

			updateDataObjectAttribute();

			//updates the view for the mediator attribute
			updateMediatorAttribute();

			//Updates the view for the commit attribute.
			Attr commitAttr = fElement.getAttributeNode("commit"); //$NON-NLS-1$
			// getAttributeNode returns null when the element has no commit attribute.
			updateTextField(commitCombo, commitAttr, ""); //$NON-NLS-1$

			addListeners();
		}
	}

	/**
	 * Does nothing when no element is bound; null removes the attribute and any other value,
	 * including one typed by hand, is stored as given.
	 */
	public void setCommitAttribute(String commitValue)
	{
		if (fElement != null)
		{
			if (commitValue != null)
				fElement.setAttribute("commit", commitValue); //$NON-NLS-1$
			else
				fElement.removeAttribute("commit"); //$NON-NLS-1$
		}

	}
}
