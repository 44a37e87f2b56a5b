/*
 * Implements HTMLEditDomain on top of a RichPageEditor. The model, shell, sites and command
 * execution are forwarded to the editor. Selection goes through a CompatibilitySelectionMediator,
 * and sub-model questions go to a single CompatibilitySubModelContext built from the page model.
 * Most other methods do nothing or return null, false or zero.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CompatibilityHTMLEditDomain implements HTMLEditDomain {

	private RichPageEditor editor;
	private CompatibilitySelectionMediator mediator;
	private StyleContainerProvider provider;

	/**
	 * Built once from the page model present at construction, whereas getActiveModel reads the
	 * editor's current page model on each call.
	 */
	private CompatibilitySubModelContext subModelContext;

	/**
	 * The page model must be non-null here, because the sub-model context reads its base location
	 * while it is being constructed.
	 */
	public CompatibilityHTMLEditDomain(RichPageEditor editor) {
		this.editor = editor;
		this.mediator = new CompatibilitySelectionMediator(editor);
		this.subModelContext = new CompatibilitySubModelContext(editor
				.getModelContainer().getPageModel());
	}

	public IDOMModel getActiveModel() {
		return editor.getModelContainer().getPageModel();
	}

	public HTMLSelectionMediator getSelectionMediator() {
		return mediator;
	}

	public Shell getDialogParent() {
		return editor.getSite().getShell();
	}

	public void execCommand(Command command) {
		editor.executeCommand(command);
	}

	/**
	 * The flag is ignored, and both overloads run the command the same way through the editor.
	 */
	public void execCommand(Command command, boolean flag) {
		editor.executeCommand(command);
	}

	public IDOMModel getModel() {
		return getActiveModel();
	}

	/**
	 * Reports page type 0 every time; setActivePageType does not change it.
	 */
	public int getActivePageType() {
		return 0;
	}

	public IWorkbenchPartSite getPartSite() {
		return editor.getSite();
	}

	public IEditorSite getEditorSite() {
		return editor.getEditorSite();
	}

	public void addHTMLEditorEventListener(HTMLEditorEventListener listener) {
		;
	}

	public void removeHTMLEditorEventListener(HTMLEditorEventListener listener) {
		;
	}

	public boolean canDoRemoveOperation(Command command) {
		return true;
	}

	public void changeModel(Object arg1) {
		;
	}

	public void changeTopModel(String fileSpec) {
		;
	}

	public HTMLSubModelContext getActiveSubModelContext() {
		return subModelContext;
	}

	/**
	 * The model argument is ignored, and every model gets a one-element array holding the shared
	 * context.
	 */
	public HTMLSubModelContext[] getSubModelContextsFor(IDOMModel model) {
		return new HTMLSubModelContext[] { subModelContext };
	}

	public List getNodeRects() {
		return null;
	}

	/**
	 * A new, inert DesignPart is created on each call. Its setters have no effect and its getters
	 * report zero, false or null, so no design state can be kept through it.
	 */
	public DesignPart getDesignPart() {
		return new DesignPart() {
			public int getVisualizeMode() {
				return 0;
			}

			public void setFreeLayoutCreationMode(boolean arg0) {
			}

			public boolean isFreeLayoutCreationMode() {
				return false;
			}

			public void setFreeLayoutMode(boolean mode) {
			}

			public boolean isFreeLayoutMode() {
				return false;
			}

			public void scrollToCaretPosition() {
			}

			public EditPartViewer[] getAllViewers(boolean arg0) {
				return null;
			}

			public Object[] getActiveFrameFilename() {
				return null;
			}

			public void refreshAllViews() {
			}
		};
	}

	public PreviewPart getPreviewPart() {
		return null;
	}

	public StyledText getTextWidget() {
		return null;
	}

	public void setActivePageType(int ltype) {
		;
	}

	public void setStatusLineManager(IStatusLineManager sm) {
		;
	}

	public int getVisualizeMode() {
		return 0;
	}

	public void setVisualizeMode(int arg0) {
		;
	}

	public HTMLPaletteTarget hookPalette(HTMLPaletteSource source) {
		return null;
	}

	public HTMLPaletteHandler getPaletteHandler() {
		return null;
	}

	public boolean isWML() {
		return false;
	}

	/**
	 * Created on the first request and reused by later calls.
	 */
	public StyleContainerProvider getStyleContainerProvider() {
		if (provider == null)
			provider = new CompatibilityStyleContainerProvider();
		return provider;
	}

	public boolean isPreviewWindowHideAlertSelected() {
		return false;
	}

	public boolean isPreviewWindowHideAlertSelectionChanged() {
		return false;
	}

}
