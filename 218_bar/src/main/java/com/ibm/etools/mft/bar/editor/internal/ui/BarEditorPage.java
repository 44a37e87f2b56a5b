package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A page of the BAR editor (build, manage and log pages). Like the fragment editor's
 * EditorPage it lays out a title, a heading with a separator and a message above the page's own
 * controls, in a scrolled composite; it also knows its editor and the archive the editor holds,
 * listens to that archive, and gives the pages the warning line and the build that they share.
 */
public abstract class BarEditorPage extends ScrolledComposite implements BARChangeListener {

	protected EditorWidgetFactory fFactory;
	protected BarEditor fBarEditor;
	protected Label fPageTitle;
	protected Label fPageHeader;
	protected Label fPageMessage;

	private Label fWarningImage;
	private Label fWarningText;

	public BarEditorPage(Composite parent, int style, BarEditor barEditor) {
		// Scroll bars are always added to the caller's flags.
		super(parent, style | SWT.H_SCROLL | SWT.V_SCROLL);
		fBarEditor = barEditor;
	}

	public BarEditor getBarEditor() {
		return fBarEditor;
	}

	/** The archive of the editor this page belongs to. */
	public BrokerArchiveFile getBrokerArchive() {
		return fBarEditor != null ? fBarEditor.getBrokerArchive() : null;
	}

	/**
	 * Builds the page: the title (with the page's build button beside it), the heading and the
	 * message, then the page's own controls. The editor calls it before adding the page.
	 */
	protected void layout(String pageTitle, String pageHeader, String pageMessage) {
		setLayoutData(new GridData(GridData.FILL_BOTH));
		fFactory = new EditorWidgetFactory(getDisplay());
		setBackground(fFactory.getBackgroundColor());

		Composite composite = fFactory.createComposite(this);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setBackground(fFactory.getBackgroundColor());

		// Create the header
		Composite headerComposite = fFactory.createComposite(composite);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		headerComposite.setLayout(layout);
		headerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fPageTitle = fFactory.createTitleLabel(headerComposite, pageTitle);
		fPageTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createBuildButton(headerComposite);

		if (pageHeader != null) {
			Color color = fFactory.getColor(EditorWidgetFactory.DEFAULT_HEADER_COLOR);
			fPageHeader = fFactory.createHeadingLabel(headerComposite, pageHeader, color);
			GridData headerData = new GridData(GridData.FILL_HORIZONTAL);
			headerData.horizontalSpan = 2;
			fPageHeader.setLayoutData(headerData);

			Composite separator = fFactory.createCompositeSeparator(headerComposite);
			GridData separatorData = new GridData(GridData.FILL_HORIZONTAL);
			separatorData.heightHint = 2;
			separatorData.horizontalSpan = 2;
			separator.setLayoutData(separatorData);

			if (pageMessage != null) {
				fPageMessage = fFactory.createLabel(headerComposite, pageMessage);
				GridData messageData = new GridData(GridData.FILL_HORIZONTAL);
				messageData.horizontalSpan = 2;
				fPageMessage.setLayoutData(messageData);
			}
		}

		Composite body = fFactory.createComposite(composite);
		body.setLayout(new GridLayout());
		body.setLayoutData(new GridData(GridData.FILL_BOTH));
		createControl(body);

		setContent(composite);
		Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		setMinHeight(p.y);
		setMinWidth(p.x);
		setExpandHorizontal(true);
		setExpandVertical(true);

		if (getBrokerArchive() != null) {
			getBrokerArchive().addBrokerArchiveChangeListener(this);
		}
	}

	/** Creates the page's own controls in the body. */
	protected abstract void createControl(Composite body);

	/** Creates the page's build button in the page header; pages without one create nothing. */
	protected abstract void createBuildButton(Composite parent);

	/** Called by the page before it creates its controls, to set up its model. */
	protected void initialize() {
	}

	/** Lets resources be dropped on the page; the editor handler's pages add their drop target. */
	protected void addDNDSupport(Composite parent) {
	}

	/**
	 * Creates the line that shows the page's description or a warning. Inside a section (the
	 * section lays out its description control itself) no layout data is set.
	 */
	protected Control createWarningLabel(Composite parent, boolean inSection) {
		Composite warning = fFactory.createComposite(parent);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		warning.setLayout(layout);
		if (!inSection) {
			warning.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		fWarningImage = fFactory.createLabel(warning, ""); //$NON-NLS-1$
		fWarningText = fFactory.createLabel(warning, "", SWT.WRAP); //$NON-NLS-1$
		fWarningText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return warning;
	}

	/** Shows the text on the warning line, with the warning icon when it is a warning. */
	public void setWarningMessage(String message, boolean isWarning) {
		if (fWarningText == null || fWarningText.isDisposed()) {
			return;
		}
		fWarningText.setText(message != null ? message : ""); //$NON-NLS-1$
		fWarningImage.setImage(isWarning ? BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/ovr16/warning_co.gif") : null); //$NON-NLS-1$
		fWarningText.getParent().layout(true);
	}

	/**
	 * The archive holds a resource that can only be deployed in an application or library: the
	 * page heading says the archive cannot be built.
	 */
	protected void makeNotBuildable(Object resource) {
		if (fPageHeader != null) {
			fPageHeader.setText(BAREditorMessages.BarEditor_NotBuildable_HeaderDescription);
			fPageHeader.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/ovr16/warning_co.gif")); //$NON-NLS-1$
		}
	}

	/** Builds the archive's deployable resources into it. */
	protected void build() {
		getBrokerArchive().getBrokerArchiveDeployModel().buildBrokerArchive(null, true);
	}

	/** Lays the page out again after its contents changed. */
	protected void refreshPage() {
		layout(true, true);
	}

	public void archiveChanged(BARChangeEvent event) {
	}

	public void dispose() {
		if (getBrokerArchive() != null) {
			getBrokerArchive().removeBrokerArchiveChangeListener(this);
		}
		if (fFactory != null) {
			fFactory.dispose();
		}
		super.dispose();
	}
}
