/*
 * Adapts a RichPageEditor to the HTMLEditDomain interface, so code written against that interface
 * can run inside this editor. The model, shell, sites, target device and command execution are
 * forwarded to the editor. Selection and sub-model queries are answered by compatibility objects
 * built once in the constructor. Most other methods do nothing or return fixed values such as
 * null, 0 or false, so callers get no palette, preview, text widget, viewers or event notification
 * from this domain.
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

	private CompatibilitySubModelContext subModelContext;

	/**
	 * The sub-model context receives the page model present at construction, while getActiveModel
	 * reads the page model from the container on every call.
	 */
	public CompatibilityHTMLEditDomain(RichPageEditor editor) {
		this.editor = editor;
		this.mediator = new CompatibilitySelectionMediator(editor);
		subModelContext = new CompatibilitySubModelContext(editor.getModelContainer().getPageModel());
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
	 * The throwException flag is not used; the command runs exactly as in the one-argument form.
	 */
	public void execCommand(Command command, boolean throwException) {
		editor.executeCommand(command);
	}

	public IDOMModel getModel() {
		return getActiveModel();
	}

	/**
	 * The page type is always reported as 0, and setActivePageType does not change it.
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

	/**
	 * Every remove command is permitted.
	 */
	public boolean canDoRemoveOperation(Command command) {
		return true;
	}

	public HTMLSubModelContext getActiveSubModelContext() {
		return subModelContext;
	}

	/**
	 * The one shared context is returned whatever model is passed in.
	 */
	public HTMLSubModelContext[] getSubModelContextsFor(IDOMModel model) {
		return new HTMLSubModelContext[] { subModelContext };
	}

	public void addHTMLEditorEventListener(HTMLEditorEventListener listener) {

	}

	public void removeHTMLEditorEventListener(HTMLEditorEventListener listener) {

	}

	public void changeModel(Object id) {

	}

	public void changeTopModel(String fileName) {

	}

	public List getNodeRects() {
		return null;
	}

	/**
	 * Each call builds a new anonymous DesignPart whose setters do nothing and whose getters
	 * return false, 0 or null.
	 */
	public DesignPart getDesignPart() {
		return new DesignPart() {

			public void setFreeLayoutMode(boolean freeLayoutMode) {
			}

			public void setFreeLayoutCreationMode(boolean freeLayoutCreationMode) {
			}

			public void scrollToCaretPosition() {
			}

			public void refreshAllViews() {
			}

			public boolean isFreeLayoutMode() {
				return false;
			}

			public boolean isFreeLayoutCreationMode() {
				return false;
			}

			public int getVisualizeMode() {
				return 0;
			}

			public String getTopResID() {
				return null;
			}

			public Object getTopModelID() {
				return null;
			}

			public EditPartViewer[] getAllViewers(boolean frameOnly) {
				return null;
			}

			public String getActiveViewResID() {
				return null;
			}

			public Object getActiveViewModelID() {
				return null;
			}

			public IDOMModel getActiveViewModel() {
				return null;
			}

			public String getActiveResID() {
				return null;
			}

			public Object getActiveModelID() {
				return null;
			}

			public Object[] getActiveFrameFilename() {
				return null;
			}

			public String[] getActiveFilename() {
				return null;
			}
		};
	}

	public PreviewPart getPreviewPart() {
		return null;
	}

	public StyledText getTextWidget() {
		return null;
	}

	public void setActivePageType(int type) {

	}

	public void setStatusLineManager(IStatusLineManager sm) {

	}

	public int getVisualizeMode() {
		return 0;
	}

	public void setVisualizeMode(int mode) {

	}

	public void setTargetDevice(String id) {

	}

	/**
	 * setTargetDevice ignores its argument, but the target device is read from the editor.
	 */
	public String getTargetDevice() {
		return editor.getTargetDevice();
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
	 * The style container provider is created on first request, and the same instance is returned
	 * afterwards.
	 */
	public StyleContainerProvider getStyleContainerProvider() {
		if (provider == null) {
			provider = new CompatibilityStyleContainerProvider();
		}
		return provider;
	}

	public boolean isPreviewWindowHideAlertSelected() {		
		return false;
	}

	public boolean isPreviewWindowHideAlertSelectionChanged() {	
		return false;
	}

}
