/*
 * Drives a three-page wizard that adds a Dojo mobile view, either inline in the open page's DOM or
 * as a new fragment file in the workspace. The first page picks the widget type and whether the
 * view goes inline. At finish, performFinish reads either the inline page or the external page.
 * Inline, it inserts the widget relative to a target node through editor commands, finds the
 * inserted element by where it went, then sets id, selected, an optional heading and a link from a
 * list item. External, it fills a markup template, creates the file and copies editor properties
 * and the device profile from the edited file; callers read the results through the getters
 * afterwards.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettings;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DOMUtils;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.util.PathUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand.Position;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This wizard is shown to users when they add a new view.
 * If user to add new Dojo mobile view. It will prompt a WizardPage
 * to get input parameters.
 *
 */
public class MobileViewWizard extends Wizard {
	
	private IEditorContext	editorContext;
	/**
	 * Set at finish from the first page, so callers can tell after the wizard closes which branch
	 * ran.
	 */
	private boolean inlineMobileViewSelected;
	/**
	 * True only when the inline page gave no target node and the whole document was used as the
	 * target instead.
	 */
	private boolean refreshRequired;
	// is a newly created fragment file
	private IFile externalFragmentFile;
	
	// Pages
	private MobileViewWizardPage mobileViewWizardPage;
	private InlineMobileWizardPage inlineMobileWizardPage;
	private ExternalMobileWizardPage externalMobileWizardPage;
	
	// Page names
	public static final String MOBILE_VIEW_WIZARD_PAGE = "MobileViewWizardPage"; //$NON-NLS-1$
	public static final String INLINE_MOBILE_VIEW_WIZARD_PAGE = "InlineMobileViewWizardPage"; //$NON-NLS-1$
	public static final String EXTERNAL_MOBILE_VIEW_WIZARD_PAGE = "ExternalMobileViewWizardPage"; //$NON-NLS-1$
	
	// The new view node
	private Node newMobileViewNode;
	
	/**
	 * Creates a new instance of MobileViewWizard
	 * @param editorContext the RPE editor context
	 */
	public MobileViewWizard(IEditorContext editorContext){
		super();
		this.editorContext = editorContext;
		
		// The pages are built here but registered only in addPages; their names are the keys the
		// first page's getNextPage uses to look up the inline or external page.
		mobileViewWizardPage = new MobileViewWizardPage(MOBILE_VIEW_WIZARD_PAGE, editorContext);
		inlineMobileWizardPage = new InlineMobileWizardPage(INLINE_MOBILE_VIEW_WIZARD_PAGE, editorContext);
		externalMobileWizardPage = new ExternalMobileWizardPage(EXTERNAL_MOBILE_VIEW_WIZARD_PAGE, editorContext);
	}

	/**
	 * Add pages to this wizard.
	 */
	public void addPages() {
		// The first page added is shown first; it picks the next page through its own getNextPage
		// rather than by the order added here.
		addPage(mobileViewWizardPage);
		addPage(inlineMobileWizardPage);
		addPage(externalMobileWizardPage);
		
		setWindowTitle(Messages.AddDojoMobileView);
		setHelpAvailable(false);
	}

	/**
	 * Wizard's finish event.
	 */
	public boolean performFinish() {
		
		inlineMobileViewSelected = mobileViewWizardPage.isInlineMobileViewSelected();
		
		// No progress is shown; the attribute calls and file creation just need a monitor
		// argument.
		IProgressMonitor monitor = new NullProgressMonitor();

		// Null only if no radio button is selected, which the first page's default selection
		// prevents.
		String dojoType = mobileViewWizardPage.getSelectedMobileViewType();
		
		if (inlineMobileViewSelected) {
			try {
				
				// Figure out which node the new view should be added to
				refreshRequired = false;
				// When no node was picked, the document itself becomes the target and
				// refreshRequired tells the caller to redraw the page.
				Object targetNode = inlineMobileWizardPage.targetNode();
				if (targetNode == null) {
					targetNode = editorContext.getPageModel().getDocument();
					refreshRequired = true;
				}
				if (targetNode != null) {
					
					// Paired with changedModel in the finally block, so the change notification is
					// closed even if an insert or attribute call throws.
					editorContext.getPageModel().aboutToChangeModel();
					
					editorContext.getSelectionManager().setSelectedNode((Node)targetNode);
	
					// Create a new view
					Object parentNode = null;
					Position position = null;
					// Relations 0 and 1 insert inside the target and 2 and 3 beside it, so
					// parentNode is either the target or its parent; it is later used to clear
					// selected flags on sibling views. Any other value leaves position null.
					int relation = inlineMobileWizardPage.getRelation();
					switch (relation) {
						case 0: // first child of the target
							position = Position.FIRST_CHILD;
							parentNode = targetNode;
							break;

						case 1: // last child of the target
							position = Position.LAST_CHILD;
							parentNode = targetNode;
							break;

						case 2: // before the target
							position = Position.BEFORE;
							parentNode = ((Node)targetNode).getParentNode();
							break;

						case 3: // after the target
							position = Position.AFTER;
							parentNode = ((Node)targetNode).getParentNode();
							break;
					} 
					
					InsertDojoWidgetCommand mobileViewCommand = new InsertDojoWidgetCommand(
							dojoType,
							(Node)targetNode,
							position);

					editorContext.executeCommand(mobileViewCommand);
					
					// Get reference to new view node
					switch (relation) {
						// The new element is found from where it was inserted; for example
						// relation 2 (BEFORE) means it is the element sibling just before the
						// target, and relation 1 means it is the parent's last element child.
						case 0:
							newMobileViewNode = DOMUtils.getFirstElementChild((Node)parentNode);
							break;
	
						case 1:
							newMobileViewNode = DOMUtils.getLastElementChild((Node)parentNode);
							break;
	
						case 2:
							newMobileViewNode = DOMUtils.getPreviousElementSibling((Node)targetNode);
							break;
	
						case 3:
							newMobileViewNode = DOMUtils.getNextElementSibling((Node)targetNode);
							break;
					} 

					// If the inserted element cannot be found, no id, selected flag, heading or
					// list item link is set.
					if (newMobileViewNode != null) {
					
						// Set attributes if necessary
						String id = inlineMobileWizardPage.getMobileViewId();
						if (id != null && !"".equals(id)) { //$NON-NLS-1$
							DojoAttributeUtils.setAttribute(newMobileViewNode, "id", id, monitor); //$NON-NLS-1$
						}
						
						// Before this view is marked as the default, every sibling view whose
						// selected is true is set to false, so one view under the parent stays
						// selected.
						if (inlineMobileWizardPage.isSetAsDefaultSelected()) {
							unselectSiblingViews((Node)parentNode, monitor);
							DojoAttributeUtils.setAttribute(newMobileViewNode, "selected", "true", monitor); //$NON-NLS-1$ //$NON-NLS-2$
						}

						// Create heading if necessary
						if (inlineMobileWizardPage.isIncludeHeadingSelected()) {
							// The heading is appended as the new view's last child, so after the
							// command runs it is fetched as the view's last element child.
							InsertDojoWidgetCommand headingCommand = new InsertDojoWidgetCommand(
									"dojox.mobile.Heading", //$NON-NLS-1$
									newMobileViewNode,
									Position.LAST_CHILD);
							
							editorContext.executeCommand(headingCommand);
							
							Node headingNode = DOMUtils.getLastElementChild(newMobileViewNode);
							
							// Each heading attribute is written only when non-null and non-empty:
							// label is the title, back the back button text and moveTo its target.
							String headingLabel = inlineMobileWizardPage.getHeadingLabel();
							if (headingLabel != null && !"".equals(headingLabel)) { //$NON-NLS-1$
								DojoAttributeUtils.setAttribute(headingNode, "label", headingLabel, monitor); //$NON-NLS-1$
							}

							String headingBackButtonLabel = inlineMobileWizardPage.getHeadingBackButtonLabel();
							if (headingBackButtonLabel != null && !"".equals(headingBackButtonLabel)) { //$NON-NLS-1$
								DojoAttributeUtils.setAttribute(headingNode, "back", headingBackButtonLabel, monitor); //$NON-NLS-1$
							}
							
							String headingBackButtonTarget = inlineMobileWizardPage.getHeadingBackButtonTarget();
							if (headingBackButtonTarget != null && !"".equals(headingBackButtonTarget)) { //$NON-NLS-1$
								DojoAttributeUtils.setAttribute(headingNode, "moveTo", headingBackButtonTarget, monitor); //$NON-NLS-1$
							}
						}

						// Create link from referencing list item if necessary
						Node referencingListItem = inlineMobileWizardPage.getReferencingListItem();
						if (referencingListItem != null) {
							// The list item now moves to the new inline view by its id, so any url
							// it had is removed; the external branch does the reverse.
							DojoAttributeUtils.setAttribute(referencingListItem, "moveTo", id, monitor); //$NON-NLS-1$
							DojoAttributeUtils.removeAttribute(referencingListItem, "url"); //$NON-NLS-1$
						}
					}
				}
			} finally {
				// Runs on every exit from the inline branch, including when there was no target.
				editorContext.getPageModel().changedModel();
			}
		} else {
			// Get name and folder from wizard pages
			String fileName = externalMobileWizardPage.getFileName();
			String folder = externalMobileWizardPage.getFolder();
			
			Node referencingListItem = externalMobileWizardPage.getReferencingListItem();
			
			// Workspace-relative path from folder plus file name; for example folder /P/WebContent
			// and file v.html give /P/WebContent/v.html.
			IPath externalFragmentPath = new Path(folder).append(fileName);
			// The list item's url is relative to the edited page, while the file itself is created
			// at the full workspace path.
			IPath relativeExternalFragmentPathh = PathUtil.getRelativePath(editorContext, externalFragmentPath);

			// Add reference to fragment file
			if (referencingListItem != null) {
				DojoAttributeUtils.setAttribute(referencingListItem, "url", relativeExternalFragmentPathh.toString(), monitor); //$NON-NLS-1$
				DojoAttributeUtils.removeAttribute(referencingListItem, "moveTo"); //$NON-NLS-1$
			}
		
			// Create pattern fragment
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(externalFragmentPath);
			// {0} receives the widget type and {1} the heading markup, or an empty string when no
			// heading is wanted, which leaves a div whose body is a blank line.
			String fragmentTemplate = "<div data-dojo-type=\"{0}\">\n{1}\n</div>"; //$NON-NLS-1$
			
			String headingFragment = ""; //$NON-NLS-1$
			if (externalMobileWizardPage.isIncludeHeadingSelected()) {
				headingFragment = "<h1 data-dojo-type=\"dojox.mobile.Heading\" data-dojo-props=\"{0}\"></h1>"; //$NON-NLS-1$
				// Props are joined with a comma and space, each value in single quotes; for
				// example label Home and back Back give label:'Home', back:'Back'.
				String dataDojoProps = ""; //$NON-NLS-1$
				
				String headingLabel = externalMobileWizardPage.getHeadingLabel();
				if (headingLabel != null && !"".equals(headingLabel)) { //$NON-NLS-1$
					dataDojoProps += "label:'" + headingLabel + "'"; //$NON-NLS-1$ //$NON-NLS-2$
					
				}
				
				String headingBackButtonLabel = externalMobileWizardPage.getHeadingBackButtonLabel();
				if (headingBackButtonLabel != null && !"".equals(headingBackButtonLabel)) { //$NON-NLS-1$
					if (dataDojoProps.length() > 0) {
						dataDojoProps += ", "; //$NON-NLS-1$
						
					}
					dataDojoProps += "back:'" + headingBackButtonLabel + "'"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				String headingBackButtonTarget = externalMobileWizardPage.getHeadingBackButtonTarget();
				if (headingBackButtonTarget != null && !"".equals(headingBackButtonTarget)) { //$NON-NLS-1$
					if (dataDojoProps.length() > 0) {
						dataDojoProps += ", "; //$NON-NLS-1$
						
					}
					// The back target is made relative to the fragment's folder when
					// makeRelativeTo returns a path; otherwise the text as entered is kept.
					IPath path = new Path(headingBackButtonTarget);
					IPath relativePath = path.makeRelativeTo(file.getParent().getFullPath());
					if (relativePath != null) {
						headingBackButtonTarget = relativePath.toString();
					}
					dataDojoProps += "href:'" + headingBackButtonTarget + "'"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				// dataDojoProps goes in as an argument, not as pattern text, so its single quotes
				// come through as written.
				headingFragment = MessageFormat.format(headingFragment, dataDojoProps);
			}
			
			String fragmentContent = MessageFormat.format(fragmentTemplate, dojoType, headingFragment);
			
			try {
				// create throws CoreException if, for example, the file already exists; the catch
				// below then leaves externalFragmentFile null.
				file.create(new ByteArrayInputStream(fragmentContent.getBytes()), true, monitor);
				// Try to inherit properties from main page
				IFile currentFile = null;
				IEditorInput editorInput = editorContext.getEditorInput();
				if (editorInput instanceof FileEditorInput) {
					FileEditorInput fileInput = (FileEditorInput) editorInput;
					currentFile = fileInput.getFile();
				}
				
				// Properties are copied only when the editor input is a workspace file, and
				// externalFragmentFile is set only on this path.
				if (file.exists() && currentFile != null) {
					// inherit persistent properties
					file.setPersistentProperty(RPEPreferenceConstants.ORIENTATION_PROP_KEY,
							currentFile.getPersistentProperty(RPEPreferenceConstants.ORIENTATION_PROP_KEY));
					file.setPersistentProperty(RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY,
							currentFile.getPersistentProperty(RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY));
					file.setPersistentProperty(RPEPreferenceConstants.DESIGN_MODE_PROP_KEY,
							currentFile.getPersistentProperty(RPEPreferenceConstants.DESIGN_MODE_PROP_KEY));
					file.setPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_PROP_KEY,
							currentFile.getPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_PROP_KEY));
					file.setPersistentProperty(RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY,
							currentFile.getPersistentProperty(RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY));
					
					// inherit device profile
					ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings.getInstance();
					// The fragment gets the same target device as the edited page.
					targetdeviceSettings.setTargetDevice(file, targetdeviceSettings.getTargetDevice(currentFile));
					
					externalFragmentFile = file;
				}
			} catch (CoreException e) {
				// Not much we can do
			}
		}
		
		// Finish always returns true and closes the wizard, even when the file could not be
		// created.
		return true;
	}

	/**
	 * Only direct children of parentNode are checked; nodes that are not mobile views, and views
	 * not marked true, are left unchanged.
	 */
	private void unselectSiblingViews(Node parentNode, IProgressMonitor monitor) {
		
		if (parentNode != null) {
			NodeList children = parentNode.getChildNodes();
			int i = 0;
			while (i < children.getLength()) {
				Node node = children.item(i++);
				if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, node, "dojox.mobile.View")) { //$NON-NLS-1$
					String selectedValue = DojoAttributeUtils.getAttribute(node, "selected"); //$NON-NLS-1$
					if ("true".equals(selectedValue)) { //$NON-NLS-1$
						DojoAttributeUtils.setAttribute(node, "selected", "false", monitor); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
	}
	
	/**
	 * Returns whether or not the inline view was selected
	 * @return whether or not the view is created inline in the current page
	 */
	public boolean isInlineMobileViewSelected() {
		return inlineMobileViewSelected;
	}
	
	/**
	 * True only after an inline finish whose target fell back to the document.
	 */
	public boolean isRefreshRequired() {
		return refreshRequired;
	}
	
	/**
	 * Gets the file containing the external fragment.
	 * @return the file containing the external fragment
	 */
	public IFile getExternalFragmentFile() {
		// Null unless an external fragment was created and its properties were copied.
		return externalFragmentFile;
	}
	
	/**
	 * Null after an external finish, or when the inserted element could not be located.
	 */
	public Node getNewMobileViewNode() {
		return newMobileViewNode;
	}
}
