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

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The design page of a TUI editor (a page of its multi-page editor): the design toolbar over the
 * graphical viewer the screens are edited in, with the editor's command stack, the TUI edit parts and
 * the palette drop listener. It follows the editor's filter set and shows what is selected.
 */
public class TuiDesignPage extends GraphicalEditor implements ITuiFilterSetChangeListener, ISelectionChangedListener {

	/** The code pages of Hebrew and Arabic text (host EBCDIC and PC/ISO). */
	private static final List HEBREW = Arrays.asList(new String[] { "Cp424", "Cp803", "Cp856", "Cp862", "Cp916", "Cp1255", "ISO-8859-8", "windows-1255", "IBM424", "IBM862" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	private static final List ARABIC = Arrays.asList(new String[] { "Cp420", "Cp864", "Cp1046", "Cp1256", "ISO-8859-6", "windows-1256", "IBM420", "IBM864" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/** The editor the page belongs to. */
	protected ITuiEditor parent;

	/** The design toolbar over the viewer (made with the page's control). */
	protected TuiDesignPageToolbar toolbar;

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
		toolbar = new TuiDesignPageToolbar(this);
		toolbar.createControl(composite).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite viewerArea = new Composite(composite, SWT.NONE);
		viewerArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		viewerArea.setLayout(new org.eclipse.swt.layout.FillLayout());
		createGraphicalViewer(viewerArea);
	}

	protected void createGraphicalViewer(Composite parentComposite) {
		TuiGraphicalViewer viewer = new TuiGraphicalViewer();
		viewer.createControl(parentComposite);
		setGraphicalViewer(viewer);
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

	/** Shows what is selected in the toolbar. */
	public void selectionChanged(SelectionChangedEvent event) {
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
