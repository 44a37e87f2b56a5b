/*
 * Adds template behaviour around editor commands. After a template or page fragment file is
 * dropped, getPostExecuteCommand supplies a follow-up command. Before the page properties command
 * runs in a Tiles context, getPreExecuteCommand warns about newly added head values (title, base
 * href or target, meta), lets the user undo them, and for the title hands the value to a Tiles
 * content-area action. getPreExecuteCommand always returns null and works only by changing the
 * existing command. computeExtendedEditor adapts the editor's text tools for both actions.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.commands.PagePropertyCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.extension.override.CommandExtensionContext;
import com.ibm.etools.webedit.extension.override.CommandExtensionProvider;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.commands.InsertFragmentCommand;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.actions.ApplyOrReplaceTemplateAction;
import com.ibm.etools.webpage.template.editor.internal.actions.TilesConfigureContentAreaAction;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TemplateCommandExtensionProvider implements CommandExtensionProvider {

	public TemplateCommandExtensionProvider() {
	}

	public HTMLCommand getPostExecuteCommand(CommandExtensionContext context, String id) {
		// For a dropped template, the apply-or-replace action builds the command from the drop
		// location; a result that is not an HTMLCommand falls through to null.
		if (id.equals("command.filedrop.template")) { //$NON-NLS-1$
			ApplyOrReplaceTemplateAction action = new ApplyOrReplaceTemplateAction();
			action.setActiveExtendedEditor(computeExtendedEditor((IEditorPart)context.getAdapter(IEditorPart.class)));
			action.setTargetTemplateLocation((IPath)context.getAdapter(IPath.class));
			Command command = action.getCommandForDnDExec();
			if (command instanceof HTMLCommand) {
				return (HTMLCommand)command;
			}
		}
		else if (id.equals("command.filedrop.pagefragment")) { //$NON-NLS-1$
			FileURL fileUrl = (FileURL)context.getAdapter(FileURL.class);
			HTMLCommandTarget target = (HTMLCommandTarget)context.getAdapter(HTMLCommandTarget.class);
			// The fragment must pass both the validity check and the link validation, which
			// receives the dialog parent shell, before an insert command is returned.
			if (TemplateModifier.isValidFragment(fileUrl, target) && TemplateModifier.validateFragmentLink(fileUrl, target.getDialogParent())) {
				IFile file = fileUrl.getIFile();
				return new InsertFragmentCommand(file);
			}
		}
		return null;
	}
	
	protected boolean shouldWarnHeadEdit(HTMLEditDomain target) {
		// Warnings apply only when the active page type is 0. A model that is not a Tiles model
		// warns when a separate target model exists and the target is an instance; a Tiles
		// instance model always warns.
		if (target.getActivePageType() == 0) {
			ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
			if(tilesUtil.getTilesType(target.getActiveModel()).equals(tilesUtil.TILES_TYPE_NONE())){
				IDOMModel targetModel = TilesEditTargetUtil.getTargetModel(target);
				if(targetModel!=target.getActiveModel() && TilesEditTargetUtil.isTargetInstance(target)){
					return true;
				}
			}
			else if(tilesUtil.getTilesType(target.getActiveModel()).equals(tilesUtil.TILES_TYPE_INSTANCE())){
				return true;
			}
		}
		return false;
	}
	
	public HTMLCommand getPreExecuteCommand(CommandExtensionContext context, String id) {
		if (id.equals("page.properties")) { //$NON-NLS-1$
			HTMLEditDomain target = (HTMLEditDomain)context.getAdapter(HTMLEditDomain.class);
			if (shouldWarnHeadEdit(target)) {
				PagePropertyCommand command = (PagePropertyCommand)context.getAdapter(HTMLCommand.class);
				// update doc title into outer tiles
				String oldTitle = command.getTitle(true);
				// A title counts as new when the old value is null and the new value is not.
				if (oldTitle == null && command.getTitle(false) != null) {
					boolean ok = MessageDialog.openConfirm(target.getDialogParent(), command.getLabel(), ResourceHandler._UI_Template_Command_Extension_Provider_0); //$NON-NLS-1$
					if (ok) {
						String newTitle = command.getTitle(false); // value to be set later
						// Writing the old title back into the command keeps the head unchanged.
						command.updateTitle(command.getTitle(true));
						final IEditorPart part = (IEditorPart) context.getAdapter(IEditorPart.class);
						// asyncExec defers the content-area action until the current UI event has
						// finished, so it runs after this command rather than inside it.
						target.getDialogParent().getDisplay().asyncExec(
								new Runnable() {
									public void run() {
										TilesConfigureContentAreaAction action = new TilesConfigureContentAreaAction();
										action.setActiveExtendedEditor(computeExtendedEditor(part));
										action.preset("documentTitle", 4, newTitle); //$NON-NLS-1$
										action.run();
									}
								}
						);
					}
				}
				
				// The old values are captured first so they can be written back if the user
				// agrees.
				String oldBaseHref = command.getBaseHref(true);
				String oldBaseTarget = command.getBaseTarget(true);
				List oldMeta = command.getMeta(true);
				// && binds tighter than ||, so the warning appears if either base href or base
				// target is newly added.
				if (oldBaseHref == null && command.getBaseHref(false) != null || oldBaseTarget == null && command.getBaseTarget(false) != null) {
					boolean ok = MessageDialog.openConfirm(target.getDialogParent(), command.getLabel(), ResourceHandler._UI_Template_Command_Extension_Provider_1); //$NON-NLS-1$
					if (ok) {
						// Undo
						command.updateBaseHref(oldBaseHref);
						command.updateBaseTarget(oldBaseTarget);
					}
				}
				// The meta list follows the same rule: it is restored only when it was absent
				// before and is now present.
				if (oldMeta == null && command.getMeta(false) != null) {
					boolean ok = MessageDialog.openConfirm(target.getDialogParent(), command.getLabel(), ResourceHandler._UI_Template_Command_Extension_Provider_2); //$NON-NLS-1$
					if (ok) {
						// Undo
						command.updateMetaList(oldMeta);
					}
				}
			}
		}
		return null;
	}
	
	/*
	 * Adapts the editor's source editing tools to an IExtendedSimpleEditor
	 */
	private IExtendedSimpleEditor computeExtendedEditor(final IEditorPart editor) {
		// The tools are fetched once, and every method of the returned adapter delegates to them.
		final ISourceEditingTextTools tools = (ISourceEditingTextTools)editor.getAdapter(ISourceEditingTextTools.class);
		return new IExtendedSimpleEditor() {
			public int getCaretPosition() {
				return tools.getCaretOffset();
			}

			public IDocument getDocument() {
				return tools.getDocument();
			}

			public IEditorPart getEditorPart() {
				return tools.getEditorPart();
			}

			public Point getSelectionRange() {
				ITextSelection selection = tools.getSelection();
				// The point holds start and end offsets, not offset and length: a selection at
				// offset 10 with length 5 gives (10, 15).
				return new Point(selection.getOffset(), selection.getOffset() + selection.getLength());
			}
		};
	
	}
}
