/*
 * Builds snippet palette items from the current editor selection. createSnippet lets the base
 * class create the item, then reads the selected source through a SnippetSelectionProvider and
 * stores it as the item's content and as a one-line description. Saving reports success without
 * writing anything extra, insertion uses the default behaviour, editing uses a variable item
 * editor, and the action is reported as disabled for every selection.
 */
package com.ibm.etools.webedit.editor.internal.snippet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.wst.common.snippets.core.ISnippetProvider;
import org.eclipse.wst.common.snippets.internal.AbstractSnippetProvider;
import org.eclipse.wst.common.snippets.internal.editors.ISnippetEditor;
import org.eclipse.wst.common.snippets.internal.editors.VariableItemEditor;
import org.eclipse.wst.common.snippets.internal.palette.SnippetPaletteItem;
import org.eclipse.wst.common.snippets.internal.util.StringUtils;
import org.eclipse.wst.common.snippets.ui.DefaultSnippetInsertion;
import org.eclipse.wst.common.snippets.ui.ISnippetInsertion;

public class PDSnippetProvider extends AbstractSnippetProvider implements ISnippetProvider
{

	SnippetSelectionProvider selection_provider;

	public boolean isActionEnabled(ISelection selection)
	{
		return false;
	}

	public SnippetPaletteItem createSnippet(PaletteEntry drawer) throws CoreException
	{
		SnippetPaletteItem item = super.createSnippet(drawer);

		// A new provider is built on each call so it reads the editor part's selection as it is
		// now; the field keeps only the last one.
		selection_provider = new SnippetSelectionProvider(this.fEditorPart);
		String selection = selection_provider.getSelection();

		// The description is the first line of the source, trimmed, plus "..."; for example "
		// <p>\nhello" gives "<p>...".
		item.setDescription(StringUtils.firstLineOf(selection).trim() + "...");
		item.setContentString(selection);

		return item;
	}

	public IStatus saveAdditionalContent(IPath pathToSnippetHome)
	{
		return Status.OK_STATUS;
	}

	public ISnippetInsertion getSnippetInsertion()
	{
		return new DefaultSnippetInsertion();
	}

	public String getId()
	{
		// The fully qualified class name serves as the provider id.
		return PDSnippetProvider.class.getName();
	}

	public ISnippetEditor getSnippetEditor()
	{
		return new VariableItemEditor();
	}

}
