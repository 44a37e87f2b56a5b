/*
 * Edits the id, name and value attributes of a Set Filter Parameter tag through three text fields
 * on one tab. Each field change reaches a shared ModifyListener, which maps the source field to
 * the matching setter, and each setter writes to or removes from the DOM element fElement.
 * updateAttributeView copies the three attributes into the fields with the listener detached, so
 * loading values does not write them back. Unlike the data tag editors, this one builds on
 * WTAttributesComposite directly and has no mediator or buttons.
 */
package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;

/**
 * <code>WTAttributesComposite</code> that allows users to edit Set Filter
 * Parameter tag attributes.
 */
public class SetFilterParameterTagAttributesComposite extends
		WTAttributesComposite
{
	/**
	 * One instance, created on first addListeners and kept so removeModifyListener can find it.
	 */
	private TextModifyListener textModifyListener;

	Text idText;

	Text filterNameText;

	Text filterValueText;

	/**
	 * A ModifyListener fires on every text change, so each keystroke updates the element at once.
	 */
	private class TextModifyListener implements ModifyListener
	{
		public void modifyText(ModifyEvent e)
		{

			String text;
			Object source = e.getSource();

			// Every registered source is a Text field, so the cast holds for all three.
			text = ((Text) source).getText();
			// Empty text becomes null, so clearing a field removes its attribute; for example,
			// emptying the Name field deletes name from the element.
			if (text.equals("")) //$NON-NLS-1$
				text = null;

			// The source is compared by identity with each field; a source matching none of them
			// is ignored.
			if (source == filterNameText)
				setFilterNameAttribute(text);

			else if (source == idText)
				setIdAttribute(text);

			else if (source == filterValueText)
				setFilterValueAttribute(text);
		}
	}

	public SetFilterParameterTagAttributesComposite(Composite parent, int style)
	{
		super(parent, style);
	}

	public SetFilterParameterTagAttributesComposite(Composite parent,
			int style, boolean wizard)
	{
		super(parent, style, wizard);
	}

	public SetFilterParameterTagAttributesComposite(Composite parent,
			int style, boolean wizard, boolean extension)
	{
		super(parent, style, wizard, extension);
	}

	protected String[] getTabLabels()
	{
		// Set label names for folders of composite
		return new String[] { ResourceHandler.getString("SetFilterParameterTagAttributesComposite.Set_Filter_Parameter_1") }; //$NON-NLS-1$
	}

	protected void createTabComposite(int folderIndex, int groupIndex,
			Composite parent)
	{
		// Two-column grid, with one label and one field per row.
		Composite content = DialogUtil.createComposite(parent, 2);

		// ID
		DialogUtil.createLabel(
				content,
				ResourceHandler.getString("SetFilterParameterTagAttributesComposite.ID__2")); //$NON-NLS-1$
		idText = DialogUtil.createTextField(content);

		// Name
		DialogUtil.createLabel(
				content,
				ResourceHandler.getString("SetFilterParameterTagAttributesComposite.Name__3")); //$NON-NLS-1$
		filterNameText = DialogUtil.createTextField(content);

		// Value
		DialogUtil.createLabel(
				content,
				ResourceHandler.getString("SetFilterParameterTagAttributesComposite.Value__4")); //$NON-NLS-1$
		filterValueText = DialogUtil.createTextField(content);

		// Listeners are attached only after all three fields exist, since addListeners
		// dereferences each of them.
		addListeners();
	}

	//Adds all the necessary listeners to their respective fields
	void addListeners()
	{
		if (textModifyListener == null)
			textModifyListener = new TextModifyListener();

		idText.addModifyListener(textModifyListener);

		filterNameText.addModifyListener(textModifyListener);

		filterValueText.addModifyListener(textModifyListener);

	}

	//Removes listeners from their respective fields
	void removeListeners()
	{
		idText.removeModifyListener(textModifyListener);

		filterNameText.removeModifyListener(textModifyListener);

		filterValueText.removeModifyListener(textModifyListener);

	}

	public void updateAttributeView()
	{

		if (fElement != null)
		{
			// Text.setText raises modify events, so the listener is removed while the fields are
			// filled.
			removeListeners();

			//update the ID
			Attr attr = fElement.getAttributeNode("id"); //$NON-NLS-1$
			// A missing id attribute gives a null Attr from getAttributeNode.
			updateTextField(idText, attr, ""); //$NON-NLS-1$

			//update the Name
			attr = fElement.getAttributeNode("name"); //$NON-NLS-1$
			updateTextField(filterNameText, attr, ""); //$NON-NLS-1$

			//update the Value
			attr = fElement.getAttributeNode("value"); //$NON-NLS-1$
			updateTextField(filterValueText, attr, ""); //$NON-NLS-1$

			// Reattached last so only later user edits reach the element.
			addListeners();
		}
	}

	/**
	 * No-op without an element; null removes id, and any other string is stored as given.
	 */
	public void setIdAttribute(String id)
	{
		if (fElement != null)
		{
			if (id != null)
				fElement.setAttribute("id", id); //$NON-NLS-1$
			else
				fElement.removeAttribute("id"); //$NON-NLS-1$
		}

	}

	/**
	 * Same rule for the name attribute: null removes it, and other values are set.
	 */
	public void setFilterNameAttribute(String filterName)
	{
		if (fElement != null)
		{
			if (filterName != null)
				fElement.setAttribute("name", filterName); //$NON-NLS-1$
			else
				fElement.removeAttribute("name"); //$NON-NLS-1$
		}

	}

	/**
	 * Same rule for the value attribute, so an empty Value field removes it.
	 */
	public void setFilterValueAttribute(String filterValue)
	{
		if (fElement != null)
		{
			if (filterValue != null)
				fElement.setAttribute("value", filterValue); //$NON-NLS-1$
			else
				fElement.removeAttribute("value"); //$NON-NLS-1$
		}

	}

}
