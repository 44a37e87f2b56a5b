/*
 * Shows a CSS model applied to a sample HTML document inside an HTMLViewer. setModel passes the
 * CSS model to a TempFileGeneratorForPreview and makes sure the model has an awake
 * CSSStyleUpdateListener. setSampleHTMLLocationURL loads the sample document into the same
 * generator. load() then writes a temporary file, points the viewer at it, and the pane notifies
 * its sample-changed listeners. The node selection mediator is shared by the generator, the viewer
 * controller and a caret listener; caret moves reported through it schedule a delayed preview
 * refresh. createPane must run before load, or before setSampleHTMLLocationURL with a non-null
 * URL, because both use the viewer, its control and the controller; dispose detaches the listeners
 * and releases the generator.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.common.internal.selection.INodeSelectionListener;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.adapters.CSSStyleUpdateListener;
import com.ibm.etools.webedit.css.edit.CSSMultiPaneEditor;
import com.ibm.etools.webedit.css.edit.preview.decorators.SelectionForDynamicSampleMediator;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.URI;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.DefaultViewOption;
import com.ibm.etools.webedit.viewer.HTMLViewer;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.css.core.internal.event.ICSSStyleListener;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Pane that previews a CSS model applied to a sample HTML file.
 */
public class PreviewPane implements StyleContainerProvider {

	/**
	 * Builds the temporary HTML file the viewer shows. dispose sets it to null; after that
	 * getModel returns null and loadCaretPreview stops calling load.
	 */
	protected TempFileGeneratorForPreview tempFileGenerator;

	private URL sampleFileLocationURL;
	private IFile sampleFileIFile;

	private HTMLViewer viewer;
	private CSSHTMLViewerController viewerController;
	/**
	 * Path last passed to the viewer. load calls viewer.setFile only when the generated path
	 * differs from this one, so a file rewritten at the same path does not trigger setFile again.
	 */
	private IPath cachedFilePath;
	private INodeSelectionMediator vsm;
	/**
	 * Created lazily on the first addSampleChangedListener; null until then, and adding an already
	 * registered listener is skipped.
	 */
	private ArrayList sampleChangedListeners;
	private String clientName;
	private CSSMultiPaneEditor multiPaneEditor;

	/**
	 * Created on the first setModel that receives a CSS model and reused for every later model. It
	 * is removed from the old model before the swap and again in dispose.
	 */
	public PreviewStyleListener listener;

	public class PreviewStyleListener implements ICSSStyleListener {
		public void styleChanged(ICSSModel srcModel, ICSSSelector[] removed, ICSSSelector[] added, String media) {
		}

		public void styleUpdate(ICSSModel srcModel) {
		}
	}

	/**
	 * Posted through timerExec by ViewerSelectionListener. One instance is reused, so SWT resets
	 * the pending timer on each new post instead of queueing a second run.
	 */
	class CaretPreviewUpdater implements Runnable {
		public void run() {
			loadCaretPreview();
		}
	}

	private CaretPreviewUpdater previewUpdater;

	private ViewerSelectionListener caretListener;

	public class ViewerSelectionListener implements INodeSelectionListener {
		/**
		 * Rules found for the previous selection event, used to tell whether the caret moved to
		 * different rules.
		 */
		private ICSSStyleRule[] lastSelected;
		/**
		 * Set when an event arrives while the controller is firing its own focus-frame change, so
		 * the next event schedules a refresh even if its rules match.
		 */
		private boolean isChanged;

		public ViewerSelectionListener() {
		}

		/**
		 * During the controller's own focus-frame notification the event is only recorded.
		 * Otherwise the rules for the selected nodes and caret replace lastSelected. A refresh
		 * runs 500 ms later on the first event, after a deferred event, or when the rules differ.
		 */
		public void nodeSelectionChanged(NodeSelectionChangedEvent event) {
			if (viewerController != null && viewerController.underFiringFocusFrameChanged()) {
				// ignore while FocusFrameChanged is being fired
				isChanged = true;
				return;
			}
			ICSSStyleRule[] oldSelected = lastSelected;
			lastSelected = SelectionForDynamicSampleMediator.getRules(event.getSelectedNodes().toArray(), event.getCaretPosition());
			if (oldSelected == null || isChanged || isChanged(oldSelected, lastSelected)) {
				isChanged = false;

				if (previewUpdater == null)
					previewUpdater = new CaretPreviewUpdater();
				// Display.getCurrent() is null off the UI thread, so this listener must be
				// notified on the display thread.
				Display.getCurrent().timerExec(500, previewUpdater);
			}
		}

		/**
		 * Null arrays count as empty. The arrays differ when their lengths differ, or when some
		 * position holds a different rule object with different selector text. A new rule object
		 * whose selector is "a", in place of an old "a" rule, counts as unchanged.
		 */
		private boolean isChanged(ICSSStyleRule[] src, ICSSStyleRule[] dst) {
			int srcLen = src != null ? src.length : 0;
			int dstLen = dst != null ? dst.length : 0;
			if (srcLen != dstLen)
				return true;
			if (srcLen == 0)
				return false; // both are empty
			for (int i = 0; i < srcLen; i++) {
				if (src[i] != dst[i]) {
					if (!src[i].getSelectorText().equals(dst[i].getSelectorText()))
						return true;
				}
			}
			return false;
		}
	}

	/**
	 * Creates the generator without any UI and registers this pane as its style container
	 * provider; createPane must be called later to get a viewer.
	 */
	public PreviewPane(String clientName, CSSMultiPaneEditor multiPaneEditor) {
		tempFileGenerator = new TempFileGeneratorForPreview(clientName);
		tempFileGenerator.setStyleContainerProvider(this);
		this.clientName = clientName;
		this.multiPaneEditor = multiPaneEditor;
	}

	public PreviewPane(Composite parent, int style, String clientName, CSSMultiPaneEditor multiPaneEditor) {
		this(clientName, multiPaneEditor);
		this.createPane(parent, style);
	}

	public void addSampleChangedListener(ISampleChangedListener listener) {
		if (sampleChangedListeners == null) {
			sampleChangedListeners = new ArrayList();
		}
		if (!sampleChangedListeners.contains(listener)) {
			sampleChangedListeners.add(listener);
		}
	}

	/**
	 * Reuses the first CSSStyleUpdateListener already on the model, or adds one bound to the
	 * current display, so repeated setModel calls do not stack them; either way it is woken with
	 * setSleep(false).
	 */
	protected void checkUpdater(ICSSModel cssModel) {
		if (cssModel == null)
			return;
		Object[] listeners = (cssModel.getStyleListeners() != null) ? cssModel.getStyleListeners().toArray() : null;
		CSSStyleUpdateListener updateListener = null;
		for (int i = 0; listeners != null && i < listeners.length; i++) {
			if (listeners[i] instanceof CSSStyleUpdateListener) {
				updateListener = (CSSStyleUpdateListener) listeners[i];
				break;
			}
		}
		if (updateListener == null) {
			updateListener = new CSSStyleUpdateListener(cssModel, Display.getCurrent());
			cssModel.addStyleListener(updateListener);
		}
		updateListener.setSleep(false);
	}

	/**
	 * The controller receives the current mediator before viewer.init. Only
	 * setNodeSelectionMediator also registers the mediator as a selection-changed listener of the
	 * controller.
	 */
	public void createPane(Composite parent, int style) {
		viewer = new HTMLViewer(clientName);
		viewerController = new CSSHTMLViewerController(this);
		viewerController.setNodeSelectionMediator(getNodeSelectionMediator());
		viewer.init(parent, viewerController);
	}

	/**
	 * The viewer is disposed first. The style listener is removed from the CSS model before the
	 * generator is disposed, and the caret listener is detached from the mediator last.
	 * viewerController is kept, so getStyleContainer still delegates to it.
	 */
	public void dispose() {
		if (viewer != null) {
			viewer.dispose();
			viewer = null;
		}
		if (viewerController != null && vsm != null && vsm instanceof ISelectionChangedListener) {
			viewerController.removeSelectionChangedListener((ISelectionChangedListener) vsm);
		}
		if (tempFileGenerator != null) {
			if (tempFileGenerator.getModel() != null) {
				((ICSSModel) tempFileGenerator.getModel()).removeStyleListener(listener);
			}
			tempFileGenerator.dispose();
			tempFileGenerator = null;
		}
		if (vsm != null)
			vsm.removeNodeSelectionListener(caretListener);
	}

	public Control getControl() {
		if (viewer != null) {
			return viewer.getControl();
		}
		return null;
	}

	public HTMLViewer getViewer() {
		return viewer;
	}

	public IStructuredModel getModel() {
		return tempFileGenerator != null ? tempFileGenerator.getModel() : null;
	}

	public URL getSampleHTMLLocationURL() {
		return sampleFileLocationURL;
	}

	public IFile getSampleHTMLIFile() {
		return sampleFileIFile;
	}

	/**
	 * Runs under a busy cursor. When writeTempFile returns null, nothing else happens, including
	 * the focus-frame update.
	 */
	public void load() {
		BusyIndicator.showWhile(getControl().getDisplay(), new Runnable() {
			public void run() {
				IPath tmpFilePath = tempFileGenerator.writeTempFile();
				if (tmpFilePath == null)
					return; // no file was created
				if (!tmpFilePath.equals(cachedFilePath)) {
					viewer.setFile(tmpFilePath.toString());
					cachedFilePath = tmpFilePath;
				}
				getViewerFocusManager().setFocusFrame();
			}
		});
	}

	/**
	 * isSampleUsed is true only when no sample URL is set; in that case the preview is
	 * regenerated, and with a sample URL only the focus frame moves. The null check stops a timer
	 * that fires after dispose from calling load.
	 */
	public void loadCaretPreview() {
		if (isSampleUsed()) {
			if (tempFileGenerator != null)
				load();
		} else {
			if (getViewerFocusManager() != null) {
				getViewerFocusManager().setFocusFrame();
			}
		}
	}

	public void removeSampleChangedListener(ISampleChangedListener listener) {
		if (sampleChangedListeners == null) {
			return;
		}
		sampleChangedListeners.remove(listener);
	}

	/**
	 * Listeners are copied into an array first, so a callback can add or remove listeners without
	 * disturbing the loop. Each listener receives the current URL, which may be null.
	 */
	public void propagateSampleChanged() {
		if (sampleChangedListeners == null) {
			return;
		}
		ISampleChangedListener[] listeners = new ISampleChangedListener[sampleChangedListeners.size()];
		sampleChangedListeners.toArray(listeners);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].sampleChanged(sampleFileLocationURL);
		}
	}

	/**
	 * Any non-CSS model is treated as null and clears the preview. The generator is refreshed, the
	 * style listener moves from the old model to the new one, and checkUpdater wakes that model's
	 * update listener. Nothing happens once dispose has cleared the generator.
	 */
	public void setModel(IStructuredModel newModel) {
		if (!(newModel instanceof ICSSModel))
			newModel = null;

		if (tempFileGenerator != null) {
			tempFileGenerator.refresh();
			if (tempFileGenerator.getModel() != null) {
				((ICSSModel) tempFileGenerator.getModel()).removeStyleListener(listener);
			}
			tempFileGenerator.setModel(newModel);
			if (tempFileGenerator.getModel() != null) {
				if (listener == null) {
					listener = new PreviewStyleListener();
				}
				checkUpdater((ICSSModel) tempFileGenerator.getModel());

				((ICSSModel) tempFileGenerator.getModel()).addStyleListener(listener);
			}
		}
	}

	/**
	 * Turns a filesystem path into a file URL. A MalformedURLException is swallowed, leaving the
	 * previous sample, with no load and no notification.
	 */
	public void setSampleHTMLLocation(String sampleHTMLFileName) {
		if (sampleHTMLFileName != null) {
			try {
				setSampleHTMLLocationURL(new URL(FileURL.getURL(new Path(sampleHTMLFileName))));
			} catch (MalformedURLException exception) {
			}
		} else {
			setSampleHTMLLocationURL(null);
		}
	}

	/**
	 * A null URL clears the sample model. Otherwise the model is read, the view option's encoding
	 * flag is set from it, and it is handed to the generator. If the model cannot be read, the
	 * generator keeps its old sample, but the URL, IFile, reload and notification still proceed.
	 */
	public void setSampleHTMLLocationURL(URL sampleHTMLFileURL) {
		if (sampleHTMLFileURL == null) {
			tempFileGenerator.setSampleModel(null);
		} else {
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			IStructuredModel model = mmu.getModelForRead(sampleHTMLFileURL);
			if (model != null) {
				ViewOption viewOption = viewerController.getViewOption();
				if (viewOption instanceof DefaultViewOption) {
					((DefaultViewOption) viewOption).setNeedsEncoding(LinkUtil.needsEncoding((IDOMModel) model));
				}
				tempFileGenerator.setSampleModel(model);
				// Balances getModelForRead once the generator has received the model.
				model.releaseFromRead();
			}
		}

		sampleFileLocationURL = sampleHTMLFileURL;

		if (sampleHTMLFileURL != null) {
			String protocol = sampleHTMLFileURL.getProtocol();
			// Only file: URLs are mapped to a workspace IFile by location; other protocols leave
			// sampleFileIFile null.
			if (protocol != null && protocol.equals("file")) { //$NON-NLS-1$
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				sampleFileIFile = workspace.getRoot().getFileForLocation(new URI(sampleHTMLFileURL).getPath());
			} else {
				sampleFileIFile = null;
			}
		} else {
			sampleFileIFile = null;
		}

		load();
		propagateSampleChanged();
	}

	public void setStatusLineManager(IStatusLineManager slManager) {
		tempFileGenerator.setStatusLineManager(slManager);
	}

	public INodeSelectionMediator getNodeSelectionMediator() {
		return vsm;
	}

	/**
	 * Passing the same instance returns early, which prevents double registration. The old
	 * mediator is detached before the new one is given to the generator and controller. The single
	 * caret listener is then attached to it, and null simply detaches everything.
	 */
	public void setNodeSelectionMediator(INodeSelectionMediator selectionChangedListener) {
		if (vsm == selectionChangedListener)
			return;

		if (vsm != null && caretListener != null)
			vsm.removeNodeSelectionListener(caretListener);

		if (viewerController != null && vsm != null && vsm instanceof ISelectionChangedListener) {
			viewerController.removeSelectionChangedListener((ISelectionChangedListener) vsm);
		}
		vsm = selectionChangedListener;
		tempFileGenerator.setNodeSelectionMediator(vsm);

		if (viewerController != null) {
			viewerController.setNodeSelectionMediator(vsm);
			if (vsm != null && vsm instanceof ISelectionChangedListener) {
				viewerController.addSelectionChangedListener((ISelectionChangedListener) vsm);
			}
		}

		if (vsm != null) {
			if (caretListener == null)
				caretListener = new ViewerSelectionListener();
			vsm.addNodeSelectionListener(caretListener);
		}
	}

	private CSSHTMLViewerFocusManager getViewerFocusManager() {
		if (viewerController == null)
			return null;
		return viewerController.getViewerFocusManager();
	}

	private boolean isSampleUsed() {
		if (getSampleHTMLLocationURL() == null)
			return true;
		return false;
	}

	public CSSMultiPaneEditor getMultiPaneEditor() {
		return multiPaneEditor;
	}

	/**
	 * Answers the provider hook registered in the constructor: before createPane it falls back to
	 * DefaultStyleContainerProviderImpl, afterwards it delegates to the controller.
	 */
	public DocumentStyleHTML getStyleContainer(IDOMModel model) {
		if (viewerController == null) {
			return new DefaultStyleContainerProviderImpl().getStyleContainer(model);
		}
		return viewerController.getStyleContainer(model);
	}
}
