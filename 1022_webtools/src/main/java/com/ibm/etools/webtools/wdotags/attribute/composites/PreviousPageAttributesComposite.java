package com.ibm.etools.webtools.wdotags.attribute.composites;

import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * <code>WTAttributesComposite</code> that allows users to edit Previous Page tag
 * attributes.
 */
public class PreviousPageAttributesComposite extends AbstractDataTagsComposite
{
	private DataModifyListener textModifyListener;

	public PreviousPageAttributesComposite(Composite parent, int style)
	{
		super(parent, style);
	}

	public PreviousPageAttributesComposite(Composite parent, int style,
			boolean wizard)
	{
		super(parent, style, wizard);
	}

	public PreviousPageAttributesComposite(Composite parent, int style,
			boolean wizard, boolean extension)
	{
		super(parent, style, wizard, extension);
	}

	//Returns the relevant attribute name for the dataList field
	protected String getDataListAttributeName()
	{
		return "dataList"; //$NON-NLS-1$
	}

	protected String[] getTabLabels()
	{
		// Set label names for folders of composite
		return new String[] { ResourceHandler.getString("PreviousPageAttributesComposite.Execute_1") }; //$NON-NLS-1$
	}

	protected void createTabComposite(int folderIndex, int groupIndex,
			Composite parent)
	{
		// Three columns: label, combo and browse button; the mediator combo spans two so a row
		// fills all three.
		Composite composite = DialogUtil.createComposite(parent, 3);

		createMediatorComposite(composite);
		((GridData) fMediatorCombo.getLayoutData()).horizontalSpan = 2;

		addListeners();
		addButtonListeners();
	}

	//Adds all the necessary listeners to their respective fields
	void addListeners()
	{
		// The same listener instance is reused so that removeListeners can detach exactly what was
		// attached.
		if (textModifyListener == null)
			textModifyListener = new DataModifyListener();

		fMediatorCombo.addFocusListener(textModifyListener);

		fMediatorCombo.addKeyListener(textModifyListener);

	}

	//Removes listeners from their respective fields
	void removeListeners()
	{
		fMediatorCombo.removeFocusListener(textModifyListener);

		fMediatorCombo.removeKeyListener(textModifyListener);

	}

	public void updateAttributeView()
	{

		if (fElement != null)
		{
			// Detaching the listeners first keeps the text written into the mediator combo from
			// being echoed back into the element as an edit.
			removeListeners();

			//updates the view for the mediator attr
			updateMediatorAttribute();

			// Listeners go back on only after the view matches the element, so later changes come
			// from the user.
			addListeners();
		}
	}
}
