/*
 * Lets the user pick a DADX file in the workspace, by typing a path or by browsing, and reports
 * whether the chosen path can be used. addControls must run first: it stores the page and status
 * listener and builds the text field that every other method reads. Edits and Browse clicks both
 * pass through handleEvent, which forwards each event to the status listener. The text field is
 * the only state, and getStatus, getObjectSelection and getProject all work from its current
 * contents.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.widgets.WidgetDataEvents;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.widgets.object.AbstractObjectSelectionWidget;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class DadxSelectionWidget extends AbstractObjectSelectionWidget
		implements Listener {

	private String INFOPOP_PDDS_PAGE = "com.ibm.etools.webservice.consumption.soap.ui.PDDS0001";

	private Label dadxLabel_;

	private Text dadxText_;

	private String INFOPOP_PDDS_TEXT_DADX = "com.ibm.etools.webservice.consumption.soap.ui.PDDS0002";

	private Button dadxBrowseButton_;

	private String INFOPOP_PDDS_BUTTON_BROWSE_DADX = "com.ibm.etools.webservice.consumption.soap.ui.PDDS0003";

	//DADX resource filter for use in the browse dialog.  
	private DADXResourceFilter filter_ = new DADXResourceFilter();

	//Keep a reference to the listener notified when status changes.
	private Listener statusListener_;

	//Keep a reference to the parent widget for dialog parenting. 
	private Composite parent_;

	/**
	 * The parent and listener are stored before any widget is built, because handleEvent and the
	 * browse dialog depend on them. The three-column grid with zero margins keeps the label, text
	 * field and button in one row, flush with the page.
	 */
	public WidgetDataEvents addControls(Composite page, Listener statusListener) {
		this.parent_ = page;
		this.statusListener_ = statusListener;

		page.setToolTipText(WebServiceConsumptionSOAPUIPlugin
				.getMessage("%TOOLTIP_PDDS_PAGE"));
		WorkbenchHelp.setHelp(page, INFOPOP_PDDS_PAGE);
		Composite dadxGroup_ = new Composite(page, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		dadxGroup_.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		dadxGroup_.setLayoutData(gd);

		dadxLabel_ = new Label(dadxGroup_, SWT.WRAP);
		dadxLabel_.setText(WebServiceConsumptionSOAPUIPlugin
				.getMessage("%LABEL_DADX_FILE_NAME"));
		dadxLabel_.setToolTipText(WebServiceConsumptionSOAPUIPlugin
				.getMessage("%TOOLTIP_PDDS_TEXT_DADX"));

		dadxText_ = new Text(dadxGroup_, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 256;
		dadxText_.setLayoutData(gd);
		dadxText_.setText("");
		// Because the widget listens for Modify, each keystroke reaches handleEvent, and so does
		// each setText call from browsing or from the initial selection.
		dadxText_.addListener(SWT.Modify, this);
		dadxText_.setToolTipText(WebServiceConsumptionSOAPUIPlugin
				.getMessage("%TOOLTIP_PDDS_TEXT_DADX"));
		WorkbenchHelp.setHelp(dadxText_, INFOPOP_PDDS_TEXT_DADX);

		dadxBrowseButton_ = new Button(dadxGroup_, SWT.NONE);
		dadxBrowseButton_.setText(WebServiceConsumptionSOAPUIPlugin
				.getMessage("%BUTTON_BROWSE"));
		dadxBrowseButton_.addListener(SWT.Selection, this);
		dadxBrowseButton_
				.setToolTipText(WebServiceConsumptionSOAPUIPlugin
						.getMessage("%TOOLTIP_PDDS_BUTTON_BROWSE_DADX"));
		WorkbenchHelp.setHelp(dadxBrowseButton_, INFOPOP_PDDS_BUTTON_BROWSE_DADX);

		// Add a spacer and a note label about DADX groups
		Label dummy = new Label(page, SWT.NONE);
		// This blank label is a spacer placed on the page, not in the three-column group.
		dummy.setText(" ");
		Label noteLabel = new Label(page, SWT.NONE);
		noteLabel.setText(WebServiceConsumptionSOAPUIPlugin
				.getMessage("%LABEL_DADX_NOTE_ABOUT_GROUPS"));

		return this;
	}

	/**
	 * Modify events from the text field and Selection events from the button both arrive here. A
	 * path written by the browse dialog fires one more Modify event, so a single Browse click can
	 * notify the status listener twice.
	 */
	public void handleEvent(Event event) {
		if (dadxBrowseButton_ == event.widget) {
			handleDADXBrowseButtonEvent();
		}
		statusListener_.handleEvent(event);
	}

	private void handleDADXBrowseButtonEvent() {
		IResource topResource = ResourceUtils.getWorkspaceRoot();
		// The dialog opens at the workspace root, preselects whatever resource the current text
		// resolves to, and shows only what filter_ allows.
		IResource resource = DialogUtils.browseResources(parent_.getShell(),
				topResource, getDADXResource(), filter_);
		// The path is written back only if the filter accepts the resource; otherwise the field
		// keeps its old text.
		if (filter_.accepts(resource)) {
			dadxText_.setText(resource.getFullPath().toString());
		}
	}

	/**
	 * Get the DADX file resource that the control is currently showing.
	 */
	private IResource getDADXResource() {
		return ResourceUtils.findResource(dadxText_.getText());
	}

	public Status getStatus() {
		// The checks run in order and stop at the first failure: empty text, then the filter's own
		// error, then a path that names no workspace resource. Every failure uses severity 4. An
		// empty field gives no message at all, while a path the filter allows but whose file does
		// not exist gives a message that quotes that path.
		if (dadxText_.getText().length() == 0) {
			return new SimpleStatus("", "", 4);
		} else {
			IStatus status = filter_.statusOf(dadxText_.getText());
			if (status.matches(IStatus.ERROR)) {
				return new SimpleStatus("", status.getMessage(), 4);
			} else if (ResourceUtils.findResource(dadxText_.getText()) == null) {
				return new SimpleStatus(
						"",
						WebServiceConsumptionSOAPUIPlugin
								.getMessage("%PAGE_MSG_NO_SUCH_DADX_FILE",
										new Object[] { dadxText_.getText() }),
						4);
			} else {
				return new SimpleStatus("");
			}
		}
	}

	public void setInitialSelection(IStructuredSelection initialSelection) {
		// Only the first selected element is used, and only if it is a resource the filter
		// accepts; in every other case the field stays as it was.
		if (initialSelection != null && !initialSelection.isEmpty()) {
			Object object = initialSelection.getFirstElement();
			if (object instanceof IResource && filter_.accepts(object)) {
				IResource resource = (IResource) object;
				dadxText_.setText(resource.getFullPath().toString());
			}
		}
	}

	public IStructuredSelection getObjectSelection() {
		// Returns the trimmed path text as a String element, not the resource it names.
		return new StructuredSelection(dadxText_.getText().trim());
	}

	public IProject getProject() {
		// Returns null when the trimmed text resolves to no workspace resource.
		IResource dadxFileResource = ResourceUtils.findResource(dadxText_
				.getText().trim());
		if (dadxFileResource != null)
			return dadxFileResource.getProject();
		else
			return null;
	}

}
