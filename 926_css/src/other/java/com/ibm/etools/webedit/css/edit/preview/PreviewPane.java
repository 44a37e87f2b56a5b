/*
 * Shows an HTML preview of a CSS model as it is edited, and serves as the style-container provider
 * for the temp-file generator it creates. setModel attaches the CSS model and its style listeners,
 * setSampleHTMLLocation picks the sample HTML, and load writes a temp file through the generator
 * and points the HTMLViewer at it. The ViewerSelectionManager links selection to the viewer
 * controller and to a caret listener, which schedules loadCaretPreview when the selected style
 * rules change. createPane must run before load, setSampleHTMLLocation with a path, or any call
 * that uses the viewer or controller.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.adapters.CSSStyleUpdateListener;
import com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor;
import com.ibm.etools.webedit.css.edit.preview.decorators.SelectionForDynamicSampleMediator;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.DefaultViewOption;
import com.ibm.etools.webedit.viewer.HTMLViewer;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.editor.ViewerSelectionManager;
import com.ibm.sse.editor.view.events.INodeSelectionListener;
import com.ibm.sse.editor.view.events.NodeSelectionChangedEvent;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.css.document.ICSSSelector;
import com.ibm.sse.model.css.document.ICSSStyleRule;
import com.ibm.sse.model.css.event.ICSSStyleListener;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * A pane to display a preview of the css file as it is edited
 */
public class PreviewPane implements StyleContainerProvider {

	/** to write a temp file */
	protected TempFileGeneratorForPreview tempFileGenerator;
	/** a location of a sample content that will stored into the preview */
	private String fileName;
	/**
	 * The workspace file for fileName, or null when no sample is set or the location is outside
	 * the workspace.
	 */
	private IFile iFile;
	/** control */
	private HTMLViewer viewer;
	private CSSHTMLViewerController viewerController;
	/**
	 * The path last given to the viewer, used to skip reloading when the generator writes the same
	 * path again.
	 */
	private IPath cachedFilePath;
	/** viewer selection listener for properties view */
	private ViewerSelectionManager vsm;
	/** listeners */
	private ArrayList sampleChangedListeners;
	// for viewer options such as profile or container
	private String clientName;
	private CSSMultiPaneEditor multiPaneEditor;
	public PreviewStyleListener listener;
	
	public class PreviewStyleListener implements ICSSStyleListener {
		
		public PreviewStyleListener() {
		}

		public void styleChanged(ICSSModel model, ICSSSelector[] addedSelectors, ICSSSelector[] removedSelectors, String reason) {
		}
		public void styleUpdate(ICSSModel model) {
		}
	}
	
	/**
	 * Created on first use and reused for every timed refresh.
	 */
	private CaretPreviewUpdater previewUpdater; 
	private ViewerSelectionListener caretListener; 
	
	class CaretPreviewUpdater implements Runnable {
		public void run() {
			loadCaretPreview();
		}
	}

	public class ViewerSelectionListener implements INodeSelectionListener {
		/**
		 * The rules matched by the previous selection, compared with each new selection to skip
		 * refreshes when nothing changed.
		 */
		private ICSSStyleRule[] lastSelected;
		private boolean isChanged;
		public void nodeSelectionChanged(NodeSelectionChangedEvent identicalSelection) {
			// Selection events caused by the controller's own focus-frame changes are not
			// evaluated, but the next event is then forced to refresh.
			if(viewerController != null && viewerController.underFiringFocusFrameChanged()) {
				// remember the change and refresh on the next selection event
				isChanged = true;
				return;
			}
			ICSSStyleRule[] orgSelected = lastSelected;
			lastSelected = SelectionForDynamicSampleMediator.getRules(identicalSelection.getSelectedNodes().toArray(), identicalSelection.getCaretPosition());
			if(orgSelected != null && !isChanged && !isChanged(orgSelected, lastSelected)) {
				return;
			}
			isChanged = false;
			if(previewUpdater == null) {
				previewUpdater = new CaretPreviewUpdater();
			}
			// Runs loadCaretPreview 500 ms later on the current display rather than during the
			// selection event itself.
			Display.getCurrent().timerExec(500, previewUpdater);
		}
		/**
		 * Counts a null array as empty. Same-index rules count as equal when they are the same
		 * object or have equal selector text, so two different rules both with selector "p" are
		 * not a change.
		 */
		private boolean isChanged(ICSSStyleRule[] orgSelected, ICSSStyleRule[] lastSelected) {
			int orgSize = (orgSelected != null) ? orgSelected.length : 0;
			int newSize = (lastSelected != null) ? lastSelected.length : 0;
			if(orgSize != newSize) {
				return true;
			}
			if(orgSize == 0) {
				return false;
			}
			for(int i = 0; i < orgSize; i++) {
				if(orgSelected[i] != lastSelected[i] && !orgSelected[i].getSelectorText().equals(lastSelected[i].getSelectorText())) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * Constructor; the control is created later by createPane.
	 * 
	 * @param cName client name used for the viewer options
	 * @param editor the owning multi-pane editor
	 */
	public PreviewPane(String cName, CSSMultiPaneEditor editor) {
		// The generator gets this pane as its style-container provider, so it resolves styles
		// through getStyleContainer.
		tempFileGenerator = new TempFileGeneratorForPreview(cName);
		tempFileGenerator.setStyleContainerProvider(this);
		this.clientName = cName;
		this.multiPaneEditor = editor;
	}
	
	public PreviewPane(Composite parent, int style, String cName, CSSMultiPaneEditor editor) {
		this(cName, editor);
		createPane(parent, style);
	}

	/**
	 * To add listener
	 */
	public void addSampleChangedListener(ISampleChangedListener listener) {
		// The list is created lazily, and a listener that is already registered is not added
		// again.
		if(sampleChangedListeners == null)
			sampleChangedListeners = new ArrayList();
		if(!sampleChangedListeners.contains(listener))
			sampleChangedListeners.add(listener);
	}
	
	/**
	 * Makes sure the model has a CSSStyleUpdateListener and that it is awake: the first one
	 * already registered is reused; otherwise one is created on the current display and added.
	 */
	protected void checkUpdater(ICSSModel model){
		if(model == null)
			return;

		Object listeners[] = model.getStyleListeners() != null ? model.getStyleListeners().toArray() : null;
		CSSStyleUpdateListener updateListener = null;
		for (int i = 0; listeners != null && i < listeners.length; i++) {
			if (listeners[i] instanceof CSSStyleUpdateListener) {
				updateListener = (CSSStyleUpdateListener) listeners[i];
				break;
			}
		}

		if(updateListener == null){
			updateListener = new CSSStyleUpdateListener(model, Display.getCurrent());
			model.addStyleListener(updateListener);
		}

		updateListener.setSleep(false);
	}
	
	public void createPane(Composite parent, int style) {
		/** Viewer of html */
		viewer = new HTMLViewer(clientName);
		viewerController = new CSSHTMLViewerController(this);
		viewerController.setViewerSelectionManager(getViewerSelectionManager());
		viewer.init(parent, viewerController);
	}
	
	public void dispose() {

		// The style listener is removed from the model before the generator is disposed, while the
		// generator can still return that model.
		if(viewer != null) {
			viewer.dispose();
			viewer = null;
		}  
		if(viewerController != null && vsm != null) {
			viewerController.removeSelectionChangedListener(vsm);
		}
		if(tempFileGenerator != null) {
			if(tempFileGenerator.getModel() != null)
				((ICSSModel) tempFileGenerator.getModel()).removeStyleListener(listener);
			tempFileGenerator.dispose();
			tempFileGenerator = null;
		}
		if(vsm != null) {
			vsm.removeNodeSelectionListener(caretListener);
		}
	}
	
	// for caller's convenience
	public Control getControl() {
		if (viewer != null)
			return viewer.getControl();
		return null;
	}
	
	public HTMLViewer getViewer() {
		return viewer;
	}

	public IStructuredModel getModel() {
		return tempFileGenerator != null ? tempFileGenerator.getModel() : null;
	}

	public String getSampleHTMLLocation() {
		return fileName;
	}

	public IFile getSampleHTMLIFile() {
		return iFile;
	}

	/**
	 * Requires createPane to have run, since getControl() supplies the display. If no temp file is
	 * written, nothing changes; the viewer is reloaded only when the path differs from
	 * cachedFilePath, and the focus frame is reset on every successful write.
	 */
	public void load() {
		BusyIndicator.showWhile(getControl().getDisplay(), new java.lang.Runnable() {
			public void run() {
				IPath filePath = tempFileGenerator.writeTempFile();
				if (filePath == null)
					return;

				if (!filePath.equals(cachedFilePath)) {
					viewer.setFile(filePath.toString());
					cachedFilePath = filePath;
				}
				getViewerFocusManager().setFocusFrame();
			}
		});
	}

	public void loadCaretPreview() {
		// The full temp file is rewritten only when no sample HTML location is set; otherwise only
		// the focus frame is reset.
		if(isSampleUsed()) {
			if(tempFileGenerator != null) {
				load();
			}
		} else {
			if(getViewerFocusManager() != null) {
				getViewerFocusManager().setFocusFrame();
			}
		}
	}

	/**
	 * To remove listener
	 */
	public void removeSampleChangedListener(ISampleChangedListener listener) {
		if(sampleChangedListeners == null)
			return;
		sampleChangedListeners.remove(listener);
	}
	
	public void propagateSampleChanged(){
		if(sampleChangedListeners == null)
			return;
		// Copies listeners into an array first, so a listener can add or remove listeners during
		// sampleChanged without disturbing the loop.
		ISampleChangedListener listeners[] = new ISampleChangedListener[sampleChangedListeners.size()];
		sampleChangedListeners.toArray(listeners);
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].sampleChanged(fileName);
		}
	}
	
	/**
	 * Sets the css model to preview
	 */
	public void setModel(IStructuredModel model) {
		// Any model that is not an ICSSModel is treated as null, so the generator ends up with no
		// model.
		if(!(model instanceof ICSSModel)) {
			model = null;
		}
		if(tempFileGenerator != null) {
			tempFileGenerator.refresh();
			// The listener is moved from the old model to the new one, so only the current model
			// reports to this pane.
			if(tempFileGenerator.getModel() != null)
				((ICSSModel) tempFileGenerator.getModel()).removeStyleListener(listener);
			tempFileGenerator.setModel(model);
			if(tempFileGenerator.getModel() != null) {
				if(listener == null)
					listener = new PreviewStyleListener();
				checkUpdater((ICSSModel) tempFileGenerator.getModel());
				((ICSSModel) tempFileGenerator.getModel()).addStyleListener(listener);
			} 
		}
	}

	public void setSampleHTMLLocation(String fileName) {
		if(fileName == null) {
			tempFileGenerator.setSampleModel(null);
		} else {
			// The sample model is opened for read only while the encoding flag is set and the
			// model is handed to the generator, then released.
			ModelManagerUtil mmUtil = new ModelManagerUtil(null, null);
			IStructuredModel model = mmUtil.getModelForRead(new Path(fileName));
			if (model != null) {
				ViewOption vo = viewerController.getViewOption();
				if(vo instanceof DefaultViewOption) {
					boolean needsEncoding = LinkUtil.needsEncoding((XMLModel)model);
					((DefaultViewOption)vo).setNeedsEncoding(needsEncoding);
				}
				tempFileGenerator.setSampleModel(model);
				model.releaseFromRead();
			}
		}
		// The name is stored before load so that load and the listeners notified after it see the
		// new location.
		this.fileName = fileName;
		
		if (fileName != null)
			iFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(
					fileName));
		else
			iFile = null;

		load();
		propagateSampleChanged();
	}

	public void setStatusLineManager(IStatusLineManager slm) {
		tempFileGenerator.setStatusLineManager(slm);
	}
	
	public ViewerSelectionManager getViewerSelectionManager() {
		return vsm;
	}
	
	/**
	 * Setting the same manager again does nothing. Otherwise the caret listener and the
	 * controller's selection link are detached from the old manager, the new one is passed to the
	 * generator and controller, and both are attached to it when it is not null.
	 */
	public void setViewerSelectionManager(ViewerSelectionManager vsm)
	{
		if (this.vsm == vsm)
			return;
		if (this.vsm != null && caretListener != null)
			this.vsm.removeNodeSelectionListener(caretListener);
		if(viewerController != null && this.vsm != null) {
			viewerController.removeSelectionChangedListener(this.vsm);
		}
		this.vsm = vsm;

		tempFileGenerator.setViewerSelectionManager(this.vsm);
		if (viewerController != null) {
			viewerController.setViewerSelectionManager(this.vsm);
			if(this.vsm != null) {
				viewerController.addSelectionChangedListener(this.vsm);
			}
		}
		if(this.vsm != null) {
			if(caretListener == null) {
				caretListener = new ViewerSelectionListener();
			}
			this.vsm.addNodeSelectionListener(caretListener);
		}
	}
	private CSSHTMLViewerFocusManager getViewerFocusManager() {
		if(viewerController == null) return null;
		return viewerController.getViewerFocusManager();
	}
	
	private boolean isSampleUsed(){
		return getSampleHTMLLocation() == null;
	}
	
	public CSSMultiPaneEditor getMultiPaneEditor() {
		return multiPaneEditor;
	}
	
	/**
	 * Before createPane creates the controller, styles come from a fresh default provider.
	 */
	public DocumentStyleHTML getStyleContainer(XMLModel xmlModel) {
		if (viewerController == null) {
			return new DefaultStyleContainerProviderImpl().getStyleContainer(xmlModel);
		} else {	
			return viewerController.getStyleContainer(xmlModel); 
		}
	}
}
