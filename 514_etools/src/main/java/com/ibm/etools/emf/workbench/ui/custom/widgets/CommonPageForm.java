package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

import com.ibm.etools.webtools.flatui.WidgetFactory;
import com.ibm.wtp.editor.extensions.SectionExtensionFactory;

/**
 * An editor page of sections: a heading (title, description) and a left and right column (one column when the page
 * is not split) that the subclass fills in createClient. Sections get their initializers from the page.
 */
public abstract class CommonPageForm extends ExtendedEditorPage {
	public static final String SECTION_EXTENSION_POINT = "com.ibm.etools.portlet.portletappedit.editorSectionExtension"; //$NON-NLS-1$
	protected Composite headingComposite;
	protected Composite leftColumnComposite;
	protected Composite rightColumnComposite;
	protected CommonFormSection mainSection;
	protected boolean innerSectionCreated;
	/** The page's initializer and widget factory, set before createClient runs. */
	protected FormControlInitializer controlInitializer;
	protected WidgetFactory wf;
	/** The composite holding the heading and the columns (the scrolled body on a scroll page). */
	protected Composite mainRootComposite;

	public CommonPageForm(Composite parent, int style, FormControlInitializer initializer) {
		this(parent, style, null, null, initializer);
	}

	public CommonPageForm(Composite parent, int style, String title, String description,
			FormControlInitializer initializer) {
		super(parent, style, initializer);
		controlInitializer = initializer;
		wf = getWf();
		createPage(title, description);
	}

	private void createPage(String title, String description) {
		WidgetFactory wf = getWf();
		setLayout(new GridLayout());
		if (wf != null)
			wf.adapt(this);
		Composite body = this;
		if (getPageControlInitializer() != null && getPageControlInitializer().isScrollPage()) {
			ScrolledComposite scrolled = new ScrolledComposite(this, SWT.V_SCROLL | SWT.H_SCROLL);
			scrolled.setLayoutData(new GridData(GridData.FILL_BOTH));
			scrolled.setExpandHorizontal(true);
			scrolled.setExpandVertical(true);
			body = wf.createComposite(scrolled);
			body.setLayout(new GridLayout());
			scrolled.setContent(body);
		}
		mainRootComposite = body;
		headingComposite = wf.createComposite(body);
		headingComposite.setLayout(new GridLayout());
		headingComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (title != null && title.length() > 0) {
			Label label = wf.createLabel(headingComposite, title);
			label.setFont(JFaceResources.getHeaderFont());
		}
		if (description != null && description.length() > 0)
			wf.createLabel(headingComposite, description, SWT.WRAP);
		boolean split = getPageControlInitializer() == null || getPageControlInitializer().shouldSplitPage();
		Composite columns = wf.createComposite(body);
		GridLayout layout = new GridLayout(split ? 2 : 1, true);
		layout.horizontalSpacing = 10;
		columns.setLayout(layout);
		columns.setLayoutData(new GridData(GridData.FILL_BOTH));
		leftColumnComposite = createColumn(columns);
		rightColumnComposite = split ? createColumn(columns) : leftColumnComposite;
		createClient(body);
		if (body.getParent() instanceof ScrolledComposite)
			((ScrolledComposite) body.getParent()).setMinSize(body.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	private Composite createColumn(Composite parent) {
		Composite column = getWf().createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		column.setLayout(layout);
		column.setLayoutData(new GridData(GridData.FILL_BOTH));
		return column;
	}

	/** Creates the page's sections in the columns. */
	protected abstract void createClient(Composite parent);

	/** The page's control: the page itself. */
	public Control getControl() {
		return this;
	}

	public WidgetFactory getWf() {
		return formInitializer.getWidgetFactory();
	}

	public AdapterFactoryEditingDomain getEditingDomain() {
		return (AdapterFactoryEditingDomain) formInitializer.getEditingDomain();
	}

	public ArtifactEdit getArtifactEdit() {
		return formInitializer.getArtifactEdit();
	}

	public PageControlInitializer getPageControlInitializer() {
		return formInitializer instanceof PageControlInitializer ? (PageControlInitializer) formInitializer : null;
	}

	/** A new initializer for a section of this page (each section gets its own). */
	public SectionControlInitializer getSectionControlInitializer() {
		return new SectionControlInitializer(formInitializer);
	}

	public SectionEditableControlInitializer getSectionEditableControlInitializer() {
		return new SectionEditableControlInitializer(formInitializer);
	}

	public Composite getHeadingComposite() {
		return headingComposite;
	}

	public Composite getLeftColumnComposite() {
		return leftColumnComposite;
	}

	public Composite getRightColumnComposite() {
		return rightColumnComposite;
	}

	public CommonFormSection getMainSection() {
		return mainSection;
	}

	public void setMainSection(CommonFormSection section) {
		mainSection = section;
	}

	/**
	 * Creates the sections contributed to this page (extension point {@value #SECTION_EXTENSION_POINT}: section
	 * elements with id, pageId = this page's class name, factoryClass).
	 */
	protected void createExtensionSections(Composite parent) {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(SECTION_EXTENSION_POINT);
		for (IConfigurationElement element : elements) {
			if (!getClass().getName().equals(element.getAttribute("pageId"))) //$NON-NLS-1$
				continue;
			try {
				SectionExtensionFactory factory = (SectionExtensionFactory) element.createExecutableExtension("factoryClass"); //$NON-NLS-1$
				factory.createSection(parent, getSectionControlInitializer(), element.getAttribute("id")); //$NON-NLS-1$
			} catch (CoreException e) {
				Logger.getLogger().logError(e);
			}
		}
	}

	public void setInnerSectionCreated(boolean created) {
		innerSectionCreated = created;
	}
}
