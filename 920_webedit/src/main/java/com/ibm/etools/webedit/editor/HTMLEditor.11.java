package com.ibm.etools.webedit.editor;

import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.memorycollector.MemoryListener;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.page.preview.PreviewPageFactory;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerTab;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPane;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneContainer;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneContainerForTwo;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPanePreferences;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerTab;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.editor.palette.PaletteUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalRootEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.tablemodel.TableManipulationModel;
import java.util.Iterator;
import java.util.List;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;

public class HTMLEditor extends MultiPaneEditorPart
		implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain, PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2, HTMLCommandTargetExtension, DevicePropertyChangeListener, ITargetDeviceSettingsListener, ITabbedPropertySheetPageContributor, IShowInTargetList, ISourceEditingTextTools, ICancelPendingSelectionEventsStatusMonitor, IHTMLEditorPaneHandler, IMemoryListener {

	private boolean isEnableSourcePage = true;
	private boolean isEnablePreviewPage = true;
	private InternalDocumentListener fInternalDocumentListener;
	private PageDesignerViewToolbar viewToolbar;
	private IDesignPage designPage;
	
	/**
	 * True only when the free layout model is a TableManipulationModel that has a root table part.
	 */
	private boolean hasLayoutTable(WysiwygView viewer) {
		FreeLayoutSupport flmSupport = viewer.getFreeLayoutSupport();
		if (flmSupport != null) {
			LayoutModel layoutModel = flmSupport.getFreeLayoutModel();
			if (layoutModel != null && layoutModel instanceof TableManipulationModel) {
				if (((TableManipulationModel) layoutModel).getRootTablePart() != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * True as soon as any HTMLGraphicalViewer holds an EmbeddedDocumentEditPart.
	 */
	private boolean isEmbeddedDocument() {
		EditPartViewer[] viewerList = getDesignPart().getAllViewers(false);
		for (int i = 0, n = viewerList.length; i < n; i++) {
			if (viewerList[i] instanceof HTMLGraphicalViewer) {
				HTMLGraphicalViewer viewer = (HTMLGraphicalViewer) viewerList[i];
				List parts = viewer.getAllDocumentEditParts();
				for (Iterator part = parts.iterator(); part.hasNext();) {
					Object obj = part.next();
					if (obj instanceof EmbeddedDocumentEditPart)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Created on first use; the same instance is returned on every later call.
	 */
	public IDocumentListener getInternalDocumentListener() {
		if (fInternalDocumentListener == null)
			fInternalDocumentListener = new InternalDocumentListener();
		return fInternalDocumentListener;
	}


	/**
	 * get the size of the CSS Query Cache in all HTMLGraphicalViewers
	 * @return long value of the total
	 */
	public long getCacheSize() {
		// Returns 0 when there is no design page or no viewer list. Null viewers and root parts of
		// other types add nothing to the total.
		if (designPage == null)
			return 0L;
	
		EditPartViewer[] views = designPage.getAllViewers(false);
		if (views == null)
			return 0L;
		long totalSize = 0L;
		int index = views.length;
		while (--index >= 0) {
			if (views[index] == null)
				continue;
			RootEditPart rootPart = views[index].getRootEditPart();
			if (rootPart instanceof HTMLGraphicalRootEditPart)
				totalSize += ((HTMLGraphicalRootEditPart) rootPart).getCSSGraphicalQueryTraverserSize();
		}

		return totalSize;
	}

	/**
	 * Clears the CSS query traverser of every HTMLGraphicalRootEditPart, skipping null viewers. It
	 * does nothing without a design page.
	 */
	private void freeCssQueryCache() {
		if (designPage == null)
			return;
		EditPartViewer[] views = designPage.getAllViewers(false);
		if (views == null)
			return;
		int index = views.length;
		while (--index >= 0) {
			if (views[index] == null)
				continue;
			RootEditPart rootPart = views[index].getRootEditPart();
			if (rootPart instanceof HTMLGraphicalRootEditPart)
				((HTMLGraphicalRootEditPart) rootPart).clearCSSGraphicalQueryTraverser();
		}
	}

	public class SplitPaneContainer extends PageDesignerPaneContainerForTwo implements IPageDesignerTab {
		public SplitPaneContainer() {
			super(getPaneManager(), PageDesignerPaneType.DESIGN, PageDesignerPaneType.PREVIEW, PageDesignerPaneType.SOURCE);
		}

		public void createPaneContainer(Composite composite) {
			ViewForm editViewForm = new ViewForm(composite, SWT.NONE);
			// The superclass call creates the sash form inside the view form, which must happen
			// before getSashForm is set as its content.
			super.createPaneContainer(editViewForm);
			editViewForm.setContent(getSashForm());
			setControl(editViewForm);
			// The toolbar is added only when viewToolbar has been set.
			if (viewToolbar != null && editViewForm != null) {
				viewToolbar.createWysiwygToolBar(editViewForm);
			}
		}

		/**
		 * Only the Preview pane gets its own ViewForm, which then becomes the pane's composite.
		 * Design and Source panes are created directly in parent.
		 */
		protected PageDesignerPane createPane(Composite parent, PageDesignerPaneType type, PaneManager manager) {
			Composite composite = parent;
			if (type == PageDesignerPaneType.DESIGN) {
				createDesignPane(parent);
			} else if (type == PageDesignerPaneType.SOURCE) {
				createSourcePage(parent);
			} else if (type == PageDesignerPaneType.PREVIEW) {
				ViewForm viewForm = new ViewForm(parent, SWT.NONE);
				composite = viewForm;
				createPreviewPage(viewForm);
			}
			
			PageDesignerPane pane = new PageDesignerPane(type, manager, composite, null);
			
			return pane;
		}
		
		public void setOrientationHorizontal(boolean horizontal) {
			getSashForm().setOrientation(horizontal ? SWT.HORIZONTAL : SWT.VERTICAL);
		}
		public boolean isOrientationHorizontal() {
			if (getSashForm().getOrientation() == SWT.HORIZONTAL)
				return true;
			return false;
		}
		
		void storePreference(PageDesignerPanePreferences pref) {
			pref.setEditTabAlignmentHorizontal(isOrientationHorizontal());
			pref.setEditTabPaneRatio(getVisibleSashFormWeights());
			PageDesignerPaneType[] visiblePanes = getVisiblePanes();
			// Assumes getVisiblePanes returns at least two entries.
			pref.setVisiblePanes(visiblePanes[0], visiblePanes[1]);
			// store maximized status
			PageDesignerPaneType max = null;
			if (isPaneMaximized(PageDesignerPaneType.DESIGN))
				max = PageDesignerPaneType.DESIGN;
			else if (isPaneMaximized(PageDesignerPaneType.SOURCE))
				max = PageDesignerPaneType.SOURCE;
			else if (isPaneMaximized(PageDesignerPaneType.PREVIEW))
				max = PageDesignerPaneType.PREVIEW;
			pref.setEditTabMaximizedPane(max);
		}
		
		void restorePreference(PageDesignerPanePreferences pref) {
			setOrientationHorizontal(pref.isEditTabAlinmentHorizontal());
			setSashFormWeights(pref.getEditTabPaneRatio(3));
			
			// restore pane container
			PageDesignerPaneType[] visiblePanes = pref.getVisiblePanes();
			// For WML, a saved first visible pane of Preview is swapped for Design. The second
			// visible pane is kept as stored.
			if (HTMLEditor.this.isWML() && visiblePanes[0] == PageDesignerPaneType.PREVIEW) {
				visiblePanes[0] = PageDesignerPaneType.DESIGN;
			}
			setVisiblePanes(visiblePanes[0], visiblePanes[1]);
			restorePane();
			
			// restore maximized status
			PageDesignerPaneType max = pref.getEditTabMaximizedPane();
			// A null or NULL maximized pane means nothing was maximized, so any maximized control
			// on the sash is cleared.
			if (max == null || max == PageDesignerPaneType.NULL)
				getSashForm().setMaximizedControl(null);
			else
				maximizePane(max);
		}
	}
	
	protected PaneManager createPaneManager() {
		return new MyPaneManager();
	}
	
	private class MyPaneManager extends PaneManager {
		SplitPaneContainer splitContainer;
		private PageDesignerTab designTab;
		private PageDesignerTab splitTab;
		private PageDesignerTab sourceTab;
		private PageDesignerTab previewTab;
		
		protected void createTabs() {
			if(isEnableSourcePage) {
			// source page must be handled as a split view
				SplitPaneContainer c = new SplitPaneContainer();
				c.createPaneContainer(HTMLEditor.this.getContainer());
				addPaneContainer(c);
				splitContainer = c; // keep the reference
				// create tabs for the container
				designTab = new PageDesignerTab("Design", c, PageDesignerPaneType.DESIGN);
				sourceTab = new PageDesignerTab("Source", c, PageDesignerPaneType.SOURCE);
				splitTab = new PageDesignerTab("Split", c, new PageDesignerPaneType[] {
						PageDesignerPaneType.DESIGN,
						PageDesignerPaneType.PREVIEW,
						PageDesignerPaneType.SOURCE
				});
				
				// register the tab
				addTab(designTab, IPageDesigner.DESIGN_PAGE_LABEL);
				addTab(sourceTab, IPageDesigner.SOURCE_PAGE_LABEL);
				addTab(splitTab, IPageDesigner.SPLIT_MODE_LABEL);
				
				// The Preview tab exists only when preview is enabled and at least one preview
				// viewer is available. Otherwise previewTab stays null, and the PREVIEW lookups
				// below return null.
				if (isEnablePreviewPage && PreviewPageFactory.getNumberOfPreviewViewers(HTMLEditor.this) > 0) {
					// create and register preview page
					previewTab = new PageDesignerTab("Preview", splitContainer, PageDesignerPaneType.PREVIEW);
				    addTab(previewTab, IPageDesigner.PREVIEW_PAGE_LABEL);
				}
			}
			else
				throw new IllegalStateException("No source editor mode is unimplemented yet.");
		}
		
		/**
		 * Keeps the current tab when it already shows the pane. Otherwise Design and Source go to
		 * the Split tab when there is one, Preview goes to the Preview tab, and any other type
		 * goes to the Design tab.
		 */
		protected PageDesignerTab getPreferredTabFor(PageDesignerTab tab, PageDesignerPaneType pane) {
			if (tab.contains(pane))
				return tab;
			// switch the tab so that the pane appears
			if (pane == PageDesignerPaneType.PREVIEW) {
				// preview 
				return previewTab;
			}
			
			if (pane == PageDesignerPaneType.DESIGN) {
				// switch to split mode.
				if (splitTab != null)
					return splitTab;
				else
					return designTab;
			} else if (pane == PageDesignerPaneType.SOURCE) {
				// switch to split mode.
				if (splitTab != null)
					return splitTab;
				else
					return sourceTab;				
			} else {
				return designTab;
			}
		}

		/**
		 * Maximizing picks the single-pane tab for the pane type, or null for any other type.
		 */
		protected PageDesignerTab getPreferredTabForMaximize(PageDesignerTab tab, PageDesignerPaneType pane) {
			if (pane == PageDesignerPaneType.PREVIEW) {
				// preview 
				return previewTab;
			} else if (pane == PageDesignerPaneType.DESIGN) {
				return designTab;
			} else if (pane == PageDesignerPaneType.SOURCE) {
				return sourceTab;
			} else {
				return null;
			}
		}
		
		/**
		 * Restoring from a maximized pane always returns to the Split tab for the three known pane
		 * types, and null otherwise.
		 */
		protected PageDesignerTab getPreferredTabForRestore(PageDesignerTab tab, PageDesignerPaneType pane) {
			if (pane == PageDesignerPaneType.PREVIEW) {
				// preview 
				return splitTab;
			} else if (pane == PageDesignerPaneType.DESIGN) {
				return splitTab;
			} else if (pane == PageDesignerPaneType.SOURCE) {
				return splitTab;
			} else {
				return null;
			}
		}
		
		public IPageDesignerTab getTab(PageDesignerPaneType pane) {
			PageDesignerPaneContainer container = getPaneContainer(pane);
			if (container instanceof IPageDesignerTab)
				return (IPageDesignerTab)container;
			else
				return null;			
		}

		private boolean onRestorePreference;
		/**
		 * Does nothing while restorePreference is running.
		 */
		public void storePreference(PageDesignerPanePreferences pref) {
			if (onRestorePreference)
				return;
			// store active pane
			pref.setActivePane(getActivePane().getType());
			// store active tab
			pref.setActiveTabId(HTMLEditor.this.getActiveTab().getId());
			// store each tab property
			if (splitContainer != null)
				splitContainer.storePreference(pref);
		}
		
		/**
		 * Sets onRestorePreference so that any storePreference call made while the tab, panes and
		 * sash are being changed here returns at once instead of saving a half-restored state. The
		 * finally block clears the flag even when restoring throws, so later saves are not
		 * blocked.
		 */
		public void restorePreference(PageDesignerPanePreferences pref) {
			try {
				onRestorePreference = true;
				PageDesignerPaneType active = pref.getActivePane();
				// restore the active tab first
				PageDesignerTab tab = getTabFromId(pref.getActiveTabId());
				// WML documents never restore with Preview active. The Design pane and the
				// "Design" tab id are used instead, and the corrected id is also written back into
				// pref.
				if (HTMLEditor.this.isWML() && active == PageDesignerPaneType.PREVIEW) {
					active = PageDesignerPaneType.DESIGN;
					pref.setActiveTabId("Design");
					tab = getTabFromId(pref.getActiveTabId());
				}
				// Order matters: the split container's layout is restored before the tab is
				// activated. The visible panes are then set up for that tab, and the active pane
				// is set last, once it exists in the shown layout.
				if (splitContainer != null)
					splitContainer.restorePreference(pref);
				HTMLEditor.this.setActiveTab(tab);
				internalInitializeVisiblePane(tab);
				
				// set the active pane
				HTMLEditor.this.setActivePane(active);
			} finally {
				onRestorePreference = false;
			}
		}
	}
	
	// overwrite to specify the method
	public PageDesignerTab getActiveTab() {
		return super.getActiveTab();
	}

	/**
	 * The point is translated into viewer coordinates before the pane under it is activated.
	 */
	public void activatePaneAtPoint(org.eclipse.draw2d.geometry.Point point) {
		org.eclipse.draw2d.geometry.Point localPos = PaletteUtil.translateToViewer(point);
		getPaneManager().activatePane(localPos);
	}

	public String getActivePaneForEditor() {
		return getActiveTab().getId();
	}

	/**
	 * Requires viewToolbar to be set.
	 */
	public boolean isPreviewWindowHideAlertSelected() {
		return this.viewToolbar.isPreviewWindowAlertSelected();
	}

	public boolean isPreviewWindowHideAlertSelectionChanged() {
		return this.viewToolbar.previewWindowAlertMsgPrefChanged();
	}
	
	/**
	 * Only SERIOUS and CRITICAL memory events free the CSS query cache. Lower severities are
	 * ignored.
	 */
	public void handleMemoryEvent(MemoryListener.Severity severity) {
		if (severity == MemoryListener.Severity.SERIOUS ||
				severity == MemoryListener.Severity.CRITICAL) {
			this.freeCssQueryCache();
		}
	}
	
}
