/*
 * Edits the attributes of a Remove tag on a single tab: the data object and mediator fields from
 * the base class and a commit combo with a "..." browse button. A shared TextModifyListener pushes
 * widget changes into fElement, and updateAttributeView pulls the element's attributes back into
 * the widgets with that listener detached. The widgets exist only after createTabComposite runs,
 * so the listener methods depend on it having run first.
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
 * <code>WTAttributesComposite</code> that allows users to edit Remove
 * tag attributes.
 */
public class RemoveTagAttributesComposite extends AbstractDataTagsComposite
{
	/**
	 * Single listener instance, created lazily and shared by addListeners and removeListeners.
	 */
	private TextModifyListener textModify;

	Button commitButton;

	CCombo commitCombo;

	private class TextModifyListener extends DataModifyListener
	{
		public void modifyText(TypedEvent e)
		{
			// Base handling runs for every widget before the commit-specific step.
			super.modifyText(e);

			Object source = e.getSource();

			if (source == commitCombo)
			{
				String text = ((CCombo) source).getText();
				// An empty selection becomes null so the commit attribute is dropped instead of
				// set to an empty value.
				if (text.equals("")) //$NON-NLS-1$
					text = null;
				setCommitAttribute(text);
			}
		}
	}

	public RemoveTagAttributesComposite(Composite parent, int style)
	{
		super(parent, style);
	}

	public RemoveTagAttributesComposite(Composite parent, int style,
			boolean wizard)
	{
		super(parent, style, wizard);
	}

	public RemoveTagAttributesComposite(Composite parent, int style,
			boolean wizard, boolean extension)
	{
		super(parent, style, wizard, extension);
	}

	protected String getDataObjectAttributeName()
	{
		return "dataObject"; //$NON-NLS-1$
	}

	protected String[] getTabLabels()
	{
		// Set label names for folders of composite
		return new String[] { ResourceHandler.getString("RemoveTagAttributesComposite.Remove_1") }; //$NON-NLS-1$
	}

	protected void createTabComposite(int folderIndex, int groupIndex,
			Composite parent)
	{
		// Three columns: label, field and button per row.
		Composite composite = DialogUtil.createComposite(parent, 3);

		createDataObjectTextComposite(composite);
		// Must precede the next statement, which casts the mediator combo's layout data to
		// GridData and makes it span two of the three columns.
		createMediatorComposite(composite);
		((GridData) fMediatorCombo.getLayoutData()).horizontalSpan = 2;

		//Commit
		DialogUtil.createLabel(
				composite,
				ResourceHandler.getString("RemoveTagAttributesComposite.Commit__4")); //$NON-NLS-1$
		commitCombo = DialogUtil.createCCombo(composite, SWT.NONE);
		// Blank, "true" and "false" are offered, and the combo stays editable for other text.
		commitCombo.add(""); //$NON-NLS-1$
		commitCombo.add("true"); //$NON-NLS-1$
		commitCombo.add("false"); //$NON-NLS-1$
		commitButton = DialogUtil.createPushButton(composite, "..."); //$NON-NLS-1$
		commitButton.setText("..."); //$NON-NLS-1$

		// Text listeners are attached before the button listeners; both need the widgets created
		// above.
		addListeners();
		addButtonListeners();
	}
	protected void addButtonListeners()
	{
		super.addButtonListeners();
		// The browse listener is given the commit combo it works with.
		commitButton.addListener(SWT.Selection, new ObjectBrowseListener(commitCombo));
	}
	//Adds all the necessary listeners to their respective fields
	void addListeners()
	{
		// Reuses the existing listener so repeated add and remove cycles work on one object.
		if (textModify == null)
			textModify = new TextModifyListener();

		dataObjectText.addFocusListener(textModify);

		fMediatorCombo.addFocusListener(textModify);

		commitCombo.addFocusListener(textModify);

		dataObjectText.addKeyListener(textModify);

		fMediatorCombo.addKeyListener(textModify);

		commitCombo.addKeyListener(textModify);
	}

	//Removes listeners from their respective fields
	void removeListeners()
	{
		dataObjectText.removeFocusListener(textModify);

		fMediatorCombo.removeFocusListener(textModify);

		commitCombo.removeFocusListener(textModify);

		dataObjectText.removeKeyListener(textModify);

		fMediatorCombo.removeKeyListener(textModify);

		commitCombo.removeKeyListener(textModify);
	}

	public void updateAttributeView()
	{

		if (fElement != null)
		{
			// Prevents the programmatic updates below from being handled as edits.
			removeListeners();

			updateDataObjectAttribute();

			//update the mediator
			updateMediatorAttribute();

			//updates the commit attr
			Attr commitAttr = fElement.getAttributeNode("commit"); //$NON-NLS-1$
			// A missing commit attribute gives a null Attr from getAttributeNode.
			updateTextField(commitCombo, commitAttr, ""); //$NON-NLS-1$

			addListeners();
		}
	}

	/**
	 * Ignored without an element; null removes commit, and anything else sets it verbatim.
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
