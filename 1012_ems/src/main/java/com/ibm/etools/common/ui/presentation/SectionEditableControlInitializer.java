package com.ibm.etools.common.ui.presentation;

/**
 * How an editable section of an editor page is built: whether it makes default content and label
 * providers, a separator under its title and an Edit button beside Add and Remove.
 */
public class SectionEditableControlInitializer extends FormControlInitializer {

	protected boolean shouldCreateDefaultContentProvider = true;
	protected boolean shouldCreateDefaultLabelProvider = true;
	protected boolean hasSeparator = true;
	protected boolean hasEditButton;

	public boolean shouldCreateDefaultContentProvider() { return shouldCreateDefaultContentProvider; }
	public void setShouldCreateDefaultContentProvider(boolean b) { shouldCreateDefaultContentProvider = b; }
	public boolean shouldCreateDefaultLabelProvider() { return shouldCreateDefaultLabelProvider; }
	public void setShouldCreateDefaultLabelProvider(boolean b) { shouldCreateDefaultLabelProvider = b; }
	public boolean hasSeparator() { return hasSeparator; }
	public void setHasSeparator(boolean b) { hasSeparator = b; }
	public boolean hasEditButton() { return hasEditButton; }
	public void setHasEditButton(boolean b) { hasEditButton = b; }
}
