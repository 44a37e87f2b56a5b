/*
 * Provides a wizard control for picking a DADX file. addControls builds a label, a text field and
 * a Browse button. Every Modify or Selection event is forwarded to the status listener so the page
 * can recheck getStatus. The chosen path is held in dadxFileName, which setInitialSelection or the
 * Browse dialog sets; getObjectSelection, getProject and the display string all read that field,
 * while getStatus checks the current text of the field.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import com.ibm.etools.webservice.dadxtools.common.DADXResourceFilter;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.object.AbstractObjectSelectionWidget;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.object.IObjectSelectionWidget;
import org.eclipse.jst.ws.internal.ui.dialog.DialogUtils;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;

public class DadxSelectionWidget extends AbstractObjectSelectionWidget implements IObjectSelectionWidget, Listener
{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2000, 2002.";
	
	private String INFOPOP_PDDS_PAGE = "com.ibm.etools.webservice.dadx.ui.PDDS0001";

	private Label dadxLabel_;
	private Text dadxText_;
	private String INFOPOP_PDDS_TEXT_DADX = "com.ibm.etools.webservice.dadx.ui.PDDS0002";
	private Button dadxBrowseButton_;
	private String INFOPOP_PDDS_BUTTON_BROWSE_DADX = "com.ibm.etools.webservice.dadx.ui.PDDS0003";

	private DADXResourceFilter filter_ = new DADXResourceFilter(true); 
	private Listener				statusListener_;
	private Composite 			parent_;

	/**
	 * Workspace path of the chosen file. It is empty until a selection or Browse sets it, and it
	 * is copied into the text field when the controls are built.
	 */
	private String	dadxFileName = "";
	
	public WidgetDataEvents addControls (Composite parent, Listener statusListener)
	{
		parent_ = parent;
		statusListener_ = statusListener;
	
		parent.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDDS_PAGE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, INFOPOP_PDDS_PAGE);

		//Create controls
		Composite dadxGroup_ = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		// Three columns place the label, the text field and the Browse button on one row.
		gl.numColumns = 3;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		dadxGroup_.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		dadxGroup_.setLayoutData(gd);

		dadxLabel_ = new Label(dadxGroup_, SWT.WRAP);
		dadxLabel_.setText(DadxtoolsUIMessages.LABEL_DADX_FILE_NAME);
		dadxLabel_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDDS_TEXT_DADX);
	
		dadxText_ = new Text(dadxGroup_, SWT.SINGLE | SWT.BORDER); 
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 256;
		dadxText_.setLayoutData(gd);
		// Shows any path that setInitialSelection stored before the controls existed.
		dadxText_.setText(dadxFileName);
		// Modify events reach handleEvent, which passes them to the status listener so the page
		// revalidates as the user types.
		dadxText_.addListener(SWT.Modify, this);
		dadxText_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDDS_TEXT_DADX);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dadxText_, INFOPOP_PDDS_TEXT_DADX);

		dadxBrowseButton_ = new Button(dadxGroup_, SWT.NULL);
		dadxBrowseButton_.setText(DadxtoolsUIMessages.BUTTON_BROWSE);
		dadxBrowseButton_.addListener(SWT.Selection, this);
		dadxBrowseButton_.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDDS_BUTTON_BROWSE_DADX);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dadxBrowseButton_, INFOPOP_PDDS_BUTTON_BROWSE_DADX);
		
		// The blank label sits in the parent, not the group, and spaces the note below the row.
		Label dummy = new Label(parent, SWT.NULL);
		dummy.setText(" ");
		
		Label noteLabel = new Label(parent, SWT.NULL);
		noteLabel.setText(DadxtoolsUIMessages.LABEL_DADX_NOTE_ABOUT_GROUPS);
		
		return this;
	}


	/**
	 * Implements Listener.handleEvent()
	 * @param event Event 
	 */
	public void handleEvent (Event event)
	{
		// Browse is handled before forwarding, so the status listener sees the field after any new
		// path has been written.
		if (dadxBrowseButton_ == event.widget)
		{
			handleDADXBrowseButtonEvent();
		}

		statusListener_.handleEvent(event);
	}

	
	/**
	 * Handle event for BROWSE button. 
	 */
	private void handleDADXBrowseButtonEvent()
	{
		IResource	topResource = ResourceUtils.getWorkspaceRoot();
		// The dialog starts at the workspace root, preselects the resource named by the current
		// text, and lists only what the DADX filter allows.
		IResource	resource = DialogUtils.browseResources(parent_.getShell(), topResource, getDADXResource(), filter_);

		// Only a resource the filter accepts replaces the path; otherwise dadxFileName and the
		// field keep their previous values.
		if (filter_.accepts(resource))
		{
			// Uses the full workspace path, for example /Proj/a.dadx, which is the same string
			// form that findResource is given elsewhere in this class.
			dadxFileName = resource.getFullPath().toString();
	
			dadxText_.setText(dadxFileName);
		}
	}

	/**
	 * Return IResource for DADX file.
	 * @return org.eclipse.core.resources.IResource 
	 */
	private IResource getDADXResource()
	{
		return ResourceUtils.findResource(dadxText_.getText());
	}




	/**
	 * Implements IObjectSelectionWidget.getStatus()
	 * @return IStatus 
	 */
	public IStatus getStatus() 
	{
		// Checks run in order: empty text gives an error with an empty message, then a filter
		// error is rewrapped under this plug-in ID with its message kept, then a path with no
		// workspace resource gives the no-such-file message. OK is returned only when all three
		// checks pass.
		if (dadxText_.getText().length() == 0)
		{
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx.ui", 0, "", null); 
		}
		
		IStatus	status = filter_.statusOf(dadxText_.getText());
		
		if (status.matches(IStatus.ERROR))
		{
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx.ui", 0, status.getMessage(), null); 
		}
		
		if (ResourceUtils.findResource(dadxText_.getText()) == null)
		{
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.dadx.ui", 0, NLS.bind(DadxtoolsUIMessages.PAGE_MSG_NO_SUCH_DADX_FILE, new Object[]{dadxText_.getText()}), null); 
		}
		
		return new Status(IStatus.OK, "com.ibm.etools.webservice.dadx.ui", 0, "", null);
	}
	
	
	/**
	 * Implements IObjectSelectionWidget.setInitialSelection()
	 * @param initialSelection IStructuredSelection 
	 */
	public void setInitialSelection(IStructuredSelection initialSelection) 
	{
		// A null or empty selection leaves any previous path in place.
		if (initialSelection == null|| initialSelection.isEmpty())
		{
			return;
		}

		//We only work with single selection
		Object object = initialSelection.getFirstElement();

		// Only an IResource or a String that the filter accepts sets the path, and any other
		// element is ignored.
		if (object instanceof IResource && filter_.accepts(object))
		{
			IResource resource = (IResource)object;
			
			dadxFileName = resource.getFullPath().toString();
			
		}
		else if (object instanceof String && filter_.accepts(object))
		{
			// String selections are trimmed, so surrounding spaces do not break later lookups.
			dadxFileName = ((String)object).trim();
		}
		
	}
	
	/**
	 * Implements IObjectSelectionWidget.validateSelection()
	 * @param objectSelection IStructuredSelection
	 * @return IStatus
	 */
	public IStatus validateSelection(IStructuredSelection objectSelection)
	{
		// Always OK, because the real checks are in getStatus.
		return Status.OK_STATUS;
	}
	
	/**
	 * Implements IObjectSelectionWidget.getObjectSelection()
	 * @return StructuredSelection 
	 */
	public IStructuredSelection getObjectSelection() 
	{
		// Wraps the path string rather than a resource, so consumers receive a String element,
		// possibly an empty one.
		return new StructuredSelection(dadxFileName);
	}

	/**
	 * Implements IObjectSelectionWidget.getProject()
	 * @return org.eclipse.core.resources.IProject 
	 */
	public IProject getProject()
	{
		// Returns null when no workspace resource matches dadxFileName.
		IResource dadxFileResource = ResourceUtils.findResource(dadxFileName);
			
		if (dadxFileResource != null)
		{
			return dadxFileResource.getProject();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Implements IObjectSelectionWidget.getObjectSelectionDisplayableString()
	 * @return java.lang.String 
	 */
	public String getObjectSelectionDisplayableString()
	{
		return dadxFileName;
	}

	/**
	 * Implements IObjectSelectionWidget.getComponentName()
	 * @return java.lang.String 
	 */
	public String getComponentName()
	{
		return "dadx component";
	}
}
