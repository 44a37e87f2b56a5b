/*
 * Serves as an HTML edit domain with no editor window, so commands can run against a DOM model
 * held in memory. Models come from the structured model manager for edit, and each switch releases
 * the previous model from edit after the new one is set. execCommand gathers commands that do not
 * report toBeRecorded into a single model recording. That recording opens with the current
 * selection as offsets and closes when a toBeRecorded command arrives or doEndRecording is called.
 * The design part proxy and selection mediator are each created once, and setModel keeps the
 * design part's view model in step with the active model.
 */
package com.ibm.etools.webedit.common.commands.proxy;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.internal.utils.Logger;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.DefaultDocumentStyleHTMLImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.ranges.Range;

public class HTMLEditDomainCommandProxy implements HTMLEditDomain, StyleContainerProvider {
	private DesignPart fDesignPart;
	private int fVisualizeMode = 0;
	private HTMLSelectionMediator fMediator;
	private IDOMModel fModel;
	private IModelManager fModelManager;
	private Shell fShell;
	/**
	 * The command that opened the pending model recording; it is non-null exactly while a
	 * recording is open, and endRecording resets it.
	 */
	private HTMLCommand fPrevCommand = null;
	private String fTargetDevice = null;
	/**
	 * Copy of the selection taken after the latest command run inside the open recording; its
	 * offsets are passed when the recording is closed.
	 */
	private Range prevRange = null; 

	public HTMLEditDomainCommandProxy(IDOMModel model) {
		// setModel runs before the design part exists, so it cannot forward the model;
		// initDesignPartProxy passes the model to the proxy's constructor instead.
		setModel(model);
		initDesignPartProxy();
	}

	/**
	 * A null id leaves the current model untouched. If no DOM model is loaded for id, the active
	 * model becomes null, but the old one is still released.
	 */
	public void changeModel(Object id) {
		if (id != null) {
			IDOMModel oldModel = getModel();
			setModel(getExistingModelForEdit(id));
			if (oldModel != null)
				oldModel.releaseFromEdit();
		}
	}


	public void changeTopModel(String filename) {
		// The name is taken as a file-system location; a path outside the workspace yields a null
		// file and the call changes nothing.
		IPath filePath = new Path(filename);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(filePath);

		IModelManager manager = getModelManager();

		if (file == null || manager == null) return;

		try {
			IStructuredModel model = manager.getModelForEdit(file);
			// If the fetched model is not a DOM model, the current model stays active.
			if (model instanceof IDOMModel) {
				IDOMModel oldModel = getModel();
				setModel((IDOMModel) model);
				if (oldModel != null) {
					oldModel.releaseFromEdit();
				}
			}
		} catch (IOException e) {
			Logger.log(e);
		} catch (CoreException e) {
			Logger.log(e);
		}
	}
	
	/**
	 * Returns the model manager instance, or null.
	 */
	IModelManager getModelManager() {
		// The manager is fetched once and cached for later calls.
		if (fModelManager == null)
			fModelManager = StructuredModelManager.getModelManager();
		
		return fModelManager;
	}
	
	public boolean canDoRemoveOperation(Command command) {
		//TODO could check the command, and see if it is from the source site, or sink site.
		//for now, return true.
		return true;		
	}

	public void dispose() {
		if (getModel() != null) {
			getModel().releaseFromEdit();
			setModel(null);
		}
	}

	/**
	 * Builds the design part only once, so later calls keep the existing proxy.
	 */
	protected void initDesignPartProxy() {
		if (fDesignPart == null) {
			fDesignPart = new DesignPartCommandProxy(getModel());
		}
	}
	
	protected IDOMModel getExistingModelForEdit(Object id) {
		IModelManager manager = getModelManager();
		IStructuredModel model = null;
		if(manager != null) {
			model = manager.getExistingModelForEdit(id);
		}
		return model != null && model instanceof IDOMModel ? (IDOMModel) model : null;
	}

	// interface HTML Edit Domain

	public IDOMModel getModel(){
		return getActiveModel();
	}

	public void execCommand(Command command, boolean throwException) {
		RuntimeException exception = null;
		// A null command or one that cannot execute changes nothing, including any open recording.
		if (command != null && command.canExecute()) {
			if (command instanceof HTMLCommand) {
				HTMLCommand htmlCommand = (HTMLCommand)command;
				// A command marked toBeRecorded first closes any recording left open by earlier
				// commands.
				if (htmlCommand.toBeRecorded()) {
					if (fPrevCommand != null) {
						endRecording();
					}
				} else {
					// Only the first command of a group opens a recording; later ones join it.
					// With a selection spanning flat offsets 10 to 15, recording begins at offset
					// 10 with length 5.
					if (fPrevCommand == null) {
						IDOMModel model = htmlCommand.getModel();
						Range range = getSelectionMediator().getRange();
						if (range != null) {
							int startOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)range.getStartContainer(), range.getStartOffset());
							int endOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)range.getEndContainer(), range.getEndOffset());
							model.beginRecording(htmlCommand, htmlCommand.getLabel(), startOffset, endOffset - startOffset);
						} else {
							model.beginRecording(htmlCommand, htmlCommand.getLabel());
						}		
						fPrevCommand = htmlCommand;	
					}
				}
			}

			try {
				command.execute();
			} catch (HTMLCommandException e) {
				Logger.log(e);
			}
			if (fPrevCommand != null) {
				prevRange = getSelectionMediator().getRange();
				if (prevRange != null) {
					// The range is cloned so that later selection changes cannot alter the offsets
					// used when the recording closes.
					prevRange = prevRange.cloneRange();
				}
			}
		}

		if (throwException) {
			if (exception != null) {
				throw exception;
			}
		}
	}
	
	public void doEndRecording() {
		if (fPrevCommand != null) {
			endRecording();
		}
	}

	/**
	 * Requires an open recording: fPrevCommand must be non-null, which both callers check.
	 */
	private void endRecording() {
		IDOMModel model = fPrevCommand.getModel();
		if (prevRange != null) {
			int startOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)prevRange.getStartContainer(), prevRange.getStartOffset());
			int endOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)prevRange.getEndContainer(), prevRange.getEndOffset());
			// A saved range from flat offset 20 to 26 closes the recording at offset 20 with
			// length 6.
			model.endRecording(fPrevCommand, startOffset, endOffset - startOffset);
		} else {
			model.endRecording(fPrevCommand);
		}
		// Clearing both fields lets the next command that is not toBeRecorded open a new
		// recording.
		fPrevCommand = null;
		prevRange = null;
	}

	public void execCommand(Command command) {
		execCommand(command, false);
	}

	public StyleContainerProvider getStyleContainerProvider() {
		return this;
	}

	public DocumentStyleHTML getStyleContainer(IDOMModel model) {
		// Each call makes a new style wrapper for the given model.
		return (model == null) ? null : new DefaultDocumentStyleHTMLImpl(model);
	}
	public int getActivePageType() {
		// The page type is fixed at 0 because setActivePageType discards its argument.
		return 0;
	}

	public void setVisualizeMode(int mode) {		
		fVisualizeMode = mode;
	}

	public DesignPart getDesignPart() {		
		return fDesignPart;
	}
	public int getVisualizeMode() {		
		return fVisualizeMode;
	}

	/**
	 * With no editor attached, this and the following UI accessors return null, false or do
	 * nothing.
	 */
	public IEditorSite getEditorSite() {
		return null;
	}

	public List getNodeRects() {
		return null;
	}

	public HTMLPaletteHandler getPaletteHandler() {
		return null;
	}

	public IWorkbenchPartSite getPartSite() {
		return null;
	}

	public PreviewPart getPreviewPart() {
		return null;
	}

	public String getTargetDevice() {
		return fTargetDevice;
	}
	public StyledText getTextWidget() {
		return null;
	}

	public HTMLPaletteTarget hookPalette(HTMLPaletteSource source) {
		return null;
	}
	public boolean isWML() {
		return false;
	}

	public void setActivePageType(int type) {
	}
	public void setStatusLineManager(IStatusLineManager sm) {
	}
	public void setTargetDevice(String id) {
		fTargetDevice = id;
	}

	public void addHTMLEditorEventListener(HTMLEditorEventListener l) {
	}

	public void removeHTMLEditorEventListener(HTMLEditorEventListener l) {
	}

	public IDOMModel getActiveModel() {
		return fModel;
	}
	
	public void setModel(IDOMModel model) {
		fModel = model;
		// During construction the design part is still null, so nothing is forwarded.
		if(getDesignPart() instanceof DesignPartCommandProxy) {
			((DesignPartCommandProxy) getDesignPart()).setActiveViewModel(model);
		}
	}

	public HTMLSelectionMediator getSelectionMediator() {
		// The mediator is created on first use and then reused, so every caller shares one
		// selection range.
		if (fMediator == null) {
			fMediator = new HTMLSelectionMediatorCommandProxy();
		}
		return fMediator;
	}

	/**
	 * Get the parent Shell for dialog.
	 */
	public Shell getDialogParent() {
		return fShell;
	}
	
	public void setShell(Shell shell) {
		this.fShell = shell;
	}
	
	public HTMLSubModelContext getActiveSubModelContext() {
		// Each call makes a new context around the active model, or returns null when there is no
		// model.
		return getActiveModel() != null ? new HTMLSubModelContextCommandProxy(getActiveModel()) : null;
	}
	
	public HTMLSubModelContext[] getSubModelContextsFor(IDOMModel model) {
		// Returns a one-element array for a non-null model, or null otherwise.
		return (model != null) ? new HTMLSubModelContext[] {new HTMLSubModelContextCommandProxy(model)} : null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#isPreviewWindowHideAlertSelected()
	 */
	public boolean isPreviewWindowHideAlertSelected() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#isPreviewWindowHideAlertSelectionChanged()
	 */
	public boolean isPreviewWindowHideAlertSelectionChanged() {
		return false;
	}
}
