package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.internal.FlatWidgetFactory;
import com.ibm.etools.attrview.utils.WidgetUtil;

/**
 * Attributes view framework: one page of a folder (one tab of the attributes view). A page builds its
 * containers, data and parts in create(), is filled from the editor's selection by updateData, and
 * hears from its data when the user changed a value (fireValueChange), upon which it changes the
 * document.
 */
public abstract class AVPage {
	private AVFolder folder;
	private String name;
	private Composite rootContainer;
	private AVStatusReporter statusReporter;

	public AVPage() {
		this(null, null);
	}

	public AVPage(String name) {
		this(null, name);
	}

	public AVPage(AVFolder folder, String name) {
		this.folder = folder;
		this.name = name;
	}

	private org.eclipse.swt.graphics.Image image;

	/** The page's icon (e.g. on its tab); the page keeps ownership of it. */
	public void setImage(org.eclipse.swt.graphics.Image image) {
		this.image = image;
	}

	public org.eclipse.swt.graphics.Image getImage() {
		return image;
	}

	/** Builds the page's widgets under parent: preCreate, create, postCreate. */
	public void createContents(Composite parent) {
		rootContainer = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 2;
		layout.marginHeight = 2;
		layout.verticalSpacing = 2;
		rootContainer.setLayout(layout);
		rootContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		preCreate(rootContainer);
		create();
		postCreate();
	}

	protected void preCreate(Composite parent) {
	}

	protected abstract void create();

	protected void postCreate() {
	}

	/** The composite the page's containers go in. */
	public Composite getPageContainer() {
		return rootContainer;
	}

	public Composite getRootContainer() {
		return rootContainer;
	}

	public Control getControl() {
		return rootContainer;
	}

	public String getName() {
		return name;
	}

	/** The page's help context id (relative to its plug-in); none by default. Pages with help override it. */
	public String getHelpId() {
		return null;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AVFolder getFolder() {
		return folder;
	}

	public void setFolder(AVFolder folder) {
		this.folder = folder;
	}

	public AttributesView getAttributesView() {
		return folder != null ? folder.getAttributesView() : null;
	}

	public AVWidgetFactory getWidgetFactory() {
		AttributesView view = getAttributesView();
		AVWidgetFactory factory = view != null ? view.getWidgetFactory() : null;
		return factory != null ? factory : new FlatWidgetFactory(null);
	}

	/** The editor the page shows; the folder's unless a subclass keeps its own. */
	public AVEditorContextProvider getEditorContext() {
		return folder != null ? folder.getEditorContext() : null;
	}

	public AVSelection getSelection() {
		AVEditorContextProvider context = getEditorContext();
		return context != null ? context.getSelection() : null;
	}

	public AVStatusReporter getStatusReporter() {
		if (statusReporter == null) {
			AttributesView view = getAttributesView();
			if (view != null && view.getActivePart() != null) {
				statusReporter = new AVStatusReporterImpl(view.getActivePart());
			}
		}
		return statusReporter;
	}

	/** A data of this page changed its value in answer to the user: the page applies it. */
	public void fireValueChange(AVData data) {
	}

	public void updateData(AVEditorContextProvider editorContext) {
	}

	public void updateControl() {
	}

	public void reset() {
	}

	public void dispose() {
		if (rootContainer != null && !rootContainer.isDisposed())
			rootContainer.dispose();
		rootContainer = null;
		folder = null;
	}

	public boolean isVisible() {
		return rootContainer != null && !rootContainer.isDisposed() && rootContainer.isVisible();
	}

	/** A composite of the given columns in the page container. */
	protected Composite createComposite(int columns) {
		return createComposite(getPageContainer(), columns, false);
	}

	protected Composite createComposite(int columns, boolean fill) {
		return createComposite(getPageContainer(), columns, fill);
	}

	protected Composite createComposite(Composite parent, int columns) {
		return createComposite(parent, columns, false);
	}

	/** A composite of the given columns filling the parent's width (and grabbing it when fill). */
	protected Composite createComposite(Composite parent, int columns, boolean fill) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(columns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = fill;
		composite.setLayoutData(data);
		return composite;
	}

	protected Composite createCompositeLong(Composite parent, int columns) {
		return createCompositeLong(parent, columns, true);
	}

	/** A composite taking the whole width of the parent, for long text fields. */
	protected Composite createCompositeLong(Composite parent, int columns, boolean fill) {
		Composite composite = createComposite(parent, columns, fill);
		((GridData) composite.getLayoutData()).grabExcessHorizontalSpace = true;
		return composite;
	}

	protected Label createLabel(Composite parent, String text) {
		return getWidgetFactory().createLabel(parent, text, SWT.NONE);
	}

	/** Indents the controls (in their grid cells) by indent pixels. */
	protected void setHorizontalIndent(Control[] controls, int indent) {
		for (int i = 0; controls != null && i < controls.length; i++) {
			if (controls[i] == null)
				continue;
			Object data = controls[i].getLayoutData();
			GridData gd = data instanceof GridData ? (GridData) data : new GridData();
			gd.horizontalIndent = indent;
			controls[i].setLayoutData(gd);
		}
	}

	/** Gives the controls one width, the widest of them. */
	protected void alignWidth(Control[] controls) {
		WidgetUtil.alignWidth(controls);
	}

	protected static void dispose(AVData data) {
		if (data != null)
			data.dispose();
	}

	protected static void dispose(AVPart part) {
		if (part != null)
			part.dispose();
	}

	protected static void dispose(AVContainer container) {
		if (container != null)
			container.dispose();
	}
}
