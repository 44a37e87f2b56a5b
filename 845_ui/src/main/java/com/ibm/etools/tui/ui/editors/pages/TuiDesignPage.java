package com.ibm.etools.tui.ui.editors.pages;

import com.ibm.etools.tui.filters.ITuiFilterSetChangeListener;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.dnd.TuiTemplateTransferDropTargetListener;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.TuiDesignPageToolbar;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.ruler.TuiRuler;
import com.ibm.etools.tui.ui.ruler.TuiRulerComposite;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The design page of a TUI editor (a page of its multi-page editor): the design toolbar over the
 * graphical viewer the screens are edited in, with the editor's command stack, the TUI edit parts and
 * the palette drop listener. It follows the editor's filter set and shows what is selected.
 */
public class TuiDesignPage extends GraphicalEditor implements ITuiFilterSetChangeListener, ISelectionChangedListener, IPropertyChangeListener,
		ISelectionProvider {

	/** The code pages of Hebrew and Arabic text (host EBCDIC and PC/ISO). */
	private static final List HEBREW = Arrays.asList(new String[] { "Cp424", "Cp803", "Cp856", "Cp862", "Cp916", "Cp1255", "ISO-8859-8", "windows-1255", "IBM424", "IBM862" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	private static final List ARABIC = Arrays.asList(new String[] { "Cp420", "Cp864", "Cp1046", "Cp1256", "ISO-8859-6", "windows-1256", "IBM420", "IBM864" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/** The editor the page belongs to. */
	protected ITuiEditor parent;

	/** The design toolbar over the viewer (made with the page's control). */
	protected TuiDesignPageToolbar toolbar;

	/** The viewer the screens are edited in (set when the page's control is made). */
	protected GraphicalViewer viewer;

	/** The rulers along the top and the side of the viewer, and the composite that holds them and the viewer. */
	protected TuiRuler topRuler;
	protected TuiRuler sideRuler;
	protected TuiRulerComposite rulerComposite;

	/** The palette of the page's edit domain. */
	protected PaletteRoot paletteRoot;

	/** The ids of the actions updated when the editor's state changes, and when the part's state changes. */
	protected List editorActionIDs = new ArrayList();
	protected List workbenchPartActionIDs = new ArrayList();

	/** The key handler the viewer's key handler passes unhandled keys to. */
	private KeyHandler commonKeyHandler;

	/** Those told when the viewer's selection changes (the page as a selection provider). */
	private final ListenerList selectionChangedListeners = new ListenerList();

	public TuiDesignPage(ITuiEditor editor) {
		this.parent = editor;
		DefaultEditDomain domain = new DefaultEditDomain(this);
		if (editor.getCommandStack() != null)
			domain.setCommandStack(editor.getCommandStack());
		setEditDomain(domain);
	}

	public ITuiEditor getTuiEditor() {
		return parent;
	}

	public PaletteRoot getPaletteRoot() {
		return paletteRoot;
	}

	/** Makes a viewer of the page: it works in the page's edit domain, its selection is kept in step with the page's other viewers and is the site's selection. */
	protected void registerEditPartViewer(GraphicalViewer editPartViewer) {
		getEditDomain().addViewer(editPartViewer);
		getSelectionSynchronizer().addViewer(editPartViewer);
		getSite().setSelectionProvider(editPartViewer);
	}

	/** Tells the listener when the viewer's selection changes. */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	/** Selects in the viewer. */
	public void setSelection(ISelection selection) {
		if (getGraphicalViewer() != null)
			getGraphicalViewer().setSelection(selection);
	}

	/** Registers an action updated when the selection changes. */
	protected void addEditPartAction(IAction action) {
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());
	}

	/** Registers an action updated when the command stack changes. */
	protected void addStackAction(IAction action) {
		getActionRegistry().registerAction(action);
		getStackActions().add(action.getId());
	}

	/** Registers an action updated when the editor's state (dirty, input) changes. */
	protected void addEditorAction(IAction action) {
		getActionRegistry().registerAction(action);
		editorActionIDs.add(action.getId());
	}

	/** Registers an action updated when the part's state changes. */
	protected void addWorkbenchPartAction(IAction action) {
		getActionRegistry().registerAction(action);
		workbenchPartActionIDs.add(action.getId());
	}

	/** Registers an action the page does not update. */
	protected void addAction(IAction action) {
		getActionRegistry().registerAction(action);
	}

	/** The key handler shared by the page's viewers: Delete and F2 (direct edit) run the registered actions. */
	protected KeyHandler getCommonKeyHandler() {
		if (commonKeyHandler == null) {
			commonKeyHandler = new KeyHandler();
			commonKeyHandler.put(KeyStroke.getPressed(org.eclipse.swt.SWT.DEL, 127, 0), getActionRegistry().getAction(org.eclipse.ui.actions.ActionFactory.DELETE.getId()));
			commonKeyHandler.put(KeyStroke.getPressed(org.eclipse.swt.SWT.F2, 0), getActionRegistry().getAction(GEFActionConstants.DIRECT_EDIT));
		}
		return commonKeyHandler;
	}

	/** Shows the selected part in the toolbar's information label (nothing selected: an empty label). */
	protected void updateStatusBar(StructuredSelection selection) {
		if (toolbar == null)
			return;
		Object first = selection == null ? null : selection.getFirstElement();
		toolbar.setSelectionInformationLabel(first instanceof EditPart ? computeInformationLabel((EditPart) first) : ""); //$NON-NLS-1$
	}

	/** A preference of the editor changed: the viewer shows it. */
	public void propertyChange(PropertyChangeEvent event) {
		if (getGraphicalViewer() != null && getGraphicalViewer().getContents() != null)
			getGraphicalViewer().getContents().refresh();
	}

	public TuiGraphicalViewer getViewer() {
		return (TuiGraphicalViewer) getGraphicalViewer();
	}

	public TuiDesignPageToolbar getToolbar() {
		return toolbar;
	}

	/** The page's tab name. */
	public String getPageName() {
		return "Design"; //$NON-NLS-1$
	}

	/** Makes the viewer the page's (the viewer then knows its page). */
	public void setGraphicalViewer(TuiGraphicalViewer viewer) {
		super.setGraphicalViewer(viewer);
		viewer.setTuiDesignPage(this);
	}

	public void createPartControl(Composite parentComposite) {
		Composite composite = new Composite(parentComposite, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		createToolbar(composite);
		Composite viewerArea = new Composite(composite, SWT.NONE);
		viewerArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		viewerArea.setLayout(new org.eclipse.swt.layout.FillLayout());
		if (getPaletteRoot() == null) {
			createGraphicalViewer(viewerArea);
			return;
		}
		// A page with a palette shows it beside the viewer (the ruler composite when the page has rulers).
		FlyoutPaletteComposite splitter = new FlyoutPaletteComposite(viewerArea, SWT.NONE, getSite().getPage(),
				createPaletteViewerProvider(), new PaletteLayout());
		createGraphicalViewer(splitter);
		splitter.setGraphicalControl(rulerComposite != null ? (Control) rulerComposite : getGraphicalViewer().getControl());
	}

	/** Makes the provider of the palette viewer (a page with a palette only). */
	protected PaletteViewerProvider createPaletteViewerProvider() {
		return new PaletteViewerProvider(getEditDomain());
	}

	/** Where the palette is docked, whether it is open and how wide, as last set on the page (0: GEF's default). */
	private static class PaletteLayout implements FlyoutPaletteComposite.FlyoutPreferences {
		private int dockLocation;
		private int paletteState;
		private int paletteWidth;

		public int getDockLocation() {
			return dockLocation;
		}

		public int getPaletteState() {
			return paletteState;
		}

		public int getPaletteWidth() {
			return paletteWidth;
		}

		public void setDockLocation(int location) {
			dockLocation = location;
		}

		public void setPaletteState(int state) {
			paletteState = state;
		}

		public void setPaletteWidth(int width) {
			paletteWidth = width;
		}
	}

	/** Makes the design toolbar over the viewer. */
	protected void createToolbar(Composite parentComposite) {
		toolbar = new TuiDesignPageToolbar(this);
		toolbar.createControl(parentComposite).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void createGraphicalViewer(Composite parentComposite) {
		TuiGraphicalViewer viewer = new TuiGraphicalViewer();
		viewer.createControl(parentComposite);
		setGraphicalViewer(viewer);
		this.viewer = viewer;
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
		viewer.addSelectionChangedListener(this);
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setRootEditPart(new TuiRootEditPart(parent));
		viewer.setEditPartFactory(new TuiEditPartFactory());
	}

	protected void initializeGraphicalViewer() {
		getGraphicalViewer().setContents(parent.getPresentationModel());
		getGraphicalViewer().addDropTargetListener(new TuiTemplateTransferDropTargetListener(getGraphicalViewer()));
	}

	/** The viewer's selection; null when nothing is selected. */
	public ISelection getSelection() {
		if (getGraphicalViewer() == null)
			return null;
		ISelection s = getGraphicalViewer().getSelection();
		if (s == null || s.isEmpty())
			return null;
		if (s instanceof IStructuredSelection && ((IStructuredSelection) s).getFirstElement() == getGraphicalViewer().getContents())
			return null;
		return s;
	}

	/** Shows what is selected in the toolbar and tells the page's selection listeners (the page is the event's source). */
	public void selectionChanged(SelectionChangedEvent event) {
		Object[] listeners = selectionChangedListeners.getListeners();
		if (listeners.length > 0) {
			SelectionChangedEvent pageEvent = new SelectionChangedEvent(this, event.getSelection());
			for (int i = 0; i < listeners.length; i++)
				((ISelectionChangedListener) listeners[i]).selectionChanged(pageEvent);
		}
		if (toolbar == null || !(event.getSelection() instanceof IStructuredSelection))
			return;
		Object first = ((IStructuredSelection) event.getSelection()).getFirstElement();
		toolbar.setSelectionInformationLabel(first instanceof EditPart ? computeInformationLabel((EditPart) first) : ""); //$NON-NLS-1$
	}

	/** The toolbar's text for a selected part: the element's name. */
	protected String computeInformationLabel(EditPart editPart) {
		Object model = editPart.getModel();
		if (model instanceof ITuiElement && ((ITuiElement) model).getName() != null)
			return ((ITuiElement) model).getName();
		return ""; //$NON-NLS-1$
	}

	/** The filters changed: the viewer shows what the active filter shows. */
	public void filterSetChanged(TuiFilterSetChangeEvent event) {
		if (getGraphicalViewer() != null && getGraphicalViewer().getContents() != null)
			getGraphicalViewer().getContents().refresh();
	}

	/** Whether the text is in a code page of bidirectional (Hebrew or Arabic) text. */
	public boolean isBidiCodePage() {
		return isArabicCodePage() || HEBREW.contains(codePage());
	}

	/** Whether the text is in an Arabic code page (Arabic letters are shaped). */
	public boolean isArabicCodePage() {
		return ARABIC.contains(codePage());
	}

	/** The code page of the editor's text: the one its preferences set, else the platform's. */
	protected String codePage() {
		String cp = parent.getTuiEditorPreferences() == null ? "" : parent.getTuiEditorPreferences().getString("com.ibm.etools.tui.ui.preferences.codePage"); //$NON-NLS-1$ //$NON-NLS-2$
		return cp == null || cp.length() == 0 ? Charset.defaultCharset().name() : cp;
	}

	public void doSave(IProgressMonitor monitor) {
		// the TUI editor saves its model
	}

	public boolean isDirty() {
		return getCommandStack() != null && getCommandStack().isDirty();
	}
}
