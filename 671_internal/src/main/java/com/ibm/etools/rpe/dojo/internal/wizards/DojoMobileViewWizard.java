/*
 * Runs the wizard that adds a dojox.mobile view, either inline in the edited page or as a new
 * external page-fragment file. The constructor builds three pages, addPages registers them, and
 * performFinish reads the first page's choice to pick a path. The inline path places the view
 * relative to a target node through a pattern or an insert command, then applies modifier
 * attributes, default selection and list-item links. The external path writes a small fragment
 * file and copies the current file's editor properties onto it. The results are kept in fields
 * that the four accessors at the end return.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettings;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.dojo.extension.MobileViewWizardModifierBase;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DOMUtils;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgets;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.mobile.NewMobileNavigationControlWizard;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePatternApplicator;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.rpe.util.PathUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DojoMobileViewWizard extends NewMobileNavigationControlWizard {

	private IEditorContext editorContext;

	/**
	 * Set at the start of performFinish from the first page, so it reads false until the wizard
	 * has finished.
	 */
	private boolean inlineMobileViewSelected;

	/**
	 * Becomes true only when no target node was chosen and the whole document served as the
	 * insertion target.
	 */
	private boolean refreshRequired;

	/**
	 * Assigned only when the new file exists and the current editor input is a file. It stays null
	 * otherwise, including when file creation throws.
	 */
	private IFile externalFragmentFile;

	private DojoMobileViewWizardPage mobileViewWizardPage;

	private DojoInlineMobileViewWizardPage inlineMobileWizardPage;

	private DojoExternalMobileViewWizardPage externalMobileWizardPage;

	public static final String MOBILE_VIEW_WIZARD_PAGE = "MobileViewWizardPage"; //$NON-NLS-1$

	public static final String INLINE_MOBILE_VIEW_WIZARD_PAGE = "InlineMobileViewWizardPage"; //$NON-NLS-1$

	public static final String EXTERNAL_MOBILE_VIEW_WIZARD_PAGE = "ExternalMobileViewWizardPage"; //$NON-NLS-1$

	/**
	 * Assigned only on the inline path. It is null when the new element cannot be found after
	 * insertion.
	 */
	private Node newMobileViewNode;

	/**
	 * The pages are built here rather than in addPages so performFinish can query all three. Their
	 * names match the constants the first page passes to getWizard().getPage when choosing the
	 * next page.
	 */
	public DojoMobileViewWizard(IEditorContext editorContext) {

		this.editorContext = editorContext;

		mobileViewWizardPage = new DojoMobileViewWizardPage(
				MOBILE_VIEW_WIZARD_PAGE, editorContext);

		inlineMobileWizardPage = new DojoInlineMobileViewWizardPage(
				INLINE_MOBILE_VIEW_WIZARD_PAGE, editorContext);

		externalMobileWizardPage = new DojoExternalMobileViewWizardPage(
				EXTERNAL_MOBILE_VIEW_WIZARD_PAGE, editorContext);

	}

	/**
	 * Registration order matters: the first page added is the starting page, and it picks which of
	 * the other two follows.
	 */
	public void addPages() {

		addPage(mobileViewWizardPage);

		addPage(inlineMobileWizardPage);

		addPage(externalMobileWizardPage);

		// set the window title
		setWindowTitle(Messages.AddDojoMobileView);
		setHelpAvailable(false);
	}

	/**
	 * Returns true on both paths, so the wizard closes whatever the outcome of the insertion or
	 * the file creation.
	 */
	public boolean performFinish() {

		inlineMobileViewSelected = mobileViewWizardPage
				.isInlineMobileViewSelected();

		// A null monitor means attribute edits and file creation report no progress.
		IProgressMonitor progressMonitor = new NullProgressMonitor();
		
		String selectedMobileViewType = mobileViewWizardPage
				.getSelectedMobileViewType();

		if (inlineMobileViewSelected) {

			try {

				// Reset on every finish so a true value from an earlier run cannot linger.
				refreshRequired = false;

				Object target = inlineMobileWizardPage.targetNode();

				if (target == null) {

					target = editorContext.getPageModel().getDocument();

					refreshRequired = true;
				}

				// Target can still be null here if the page model has no document, and then
				// nothing is inserted.
				if (target != null) {

					// * for undo/redo, be sure to set these before
					editorContext.getPageModel().aboutToChangeModel();

					editorContext.getSelectionManager().setSelectedNode(
							(Node) target);

					Object parent = null;
					NodeUtil.Position position = null;

					// relation: 0 first child, 1 last child, 2 sibling before, 3 sibling after
					int relation = inlineMobileWizardPage.getRelation();

					// Maps the page's relation to a NodeUtil position and to the node whose
					// children will hold the view. Example: relation 2 inserts before the target,
					// so parent is the target's parent. Any value outside 0 to 3 leaves both null.
					switch (relation) {

					case 0:

						position = NodeUtil.Position.FIRST_CHILD;
						parent = target;

						break;

					case 1:

						position = NodeUtil.Position.LAST_CHILD;
						parent = target;
						break;

					case 2:

						position = NodeUtil.Position.BEFORE;
						parent = ((Node) target).getParentNode();
						break;

					case 3:

						position = NodeUtil.Position.AFTER;
						parent = ((Node) target).getParentNode();
						break;

					default:
						break;
					}

					String mobileViewId = inlineMobileWizardPage
							.getMobileViewId();

					// The pattern path passes its inputs through three named parameters and then
					// looks the new root up by id. If no element carries that id,
					// newMobileViewNode ends up null.
					if (mobileViewWizardPage.generateFromPattern()) {

						MobilePatternApplicator applicator = new MobilePatternApplicator(
								editorContext);

						// The initial capacity of 3 matches the three keys put below.
						Map<String, Object> params = new HashMap<String, Object>(
								3);

						params.put("pattern.root.id", inlineMobileWizardPage.getMobileViewId()); //$NON-NLS-1$

						params.put("pattern.target.node", target); //$NON-NLS-1$

						params.put("pattern.target.node.relative.position", //$NON-NLS-1$
								position);

						applicator.setApplicatorParameters(params);

						applicator.applyPattern(
								mobileViewWizardPage.getSelectedPattern(),
								mobileViewWizardPage.getSelectedFramework());

						newMobileViewNode = editorContext.getPageModel()
								.getDocument().getElementById(mobileViewId);

					} else {

						// This second mapping targets the command's own enum. Unlike the NodeUtil
						// mapping above, an unknown relation falls back to LAST_CHILD instead of
						// null.
						InsertDojoWidgetCommand.Position dojoPosition = InsertDojoWidgetCommand.Position.LAST_CHILD;

						switch (relation) {

						case 0:
							dojoPosition = InsertDojoWidgetCommand.Position.FIRST_CHILD;
							break;

						case 1:
							dojoPosition = InsertDojoWidgetCommand.Position.LAST_CHILD;
							break;

						case 2:
							dojoPosition = InsertDojoWidgetCommand.Position.BEFORE;
							break;

						case 3:
							dojoPosition = InsertDojoWidgetCommand.Position.AFTER;
							break;

						default:
							break;
						}

						InsertDojoWidgetCommand mobileViewCommand = new InsertDojoWidgetCommand(
								selectedMobileViewType, (Node) target,
								dojoPosition);

						editorContext.executeCommand(mobileViewCommand);

						// Finds the inserted element by the same relation: the first or last
						// element child of the target, or the element sibling just before or after
						// it. This relies on the command having placed the widget exactly there.
						switch (relation) {

						case 0:

							newMobileViewNode = DOMUtils
									.getFirstElementChild((Node) parent);

							break;

						case 1:

							newMobileViewNode = DOMUtils
									.getLastElementChild((Node) parent);

							break;

						case 2:

							newMobileViewNode = DOMUtils
									.getPreviousElementSibling((Node) target);

							break;

						case 3:

							newMobileViewNode = DOMUtils
									.getNextElementSibling((Node) target);

							break;

						default:
							break;
						}

						if (newMobileViewNode != null) {

							Map<String, String> widgetAttrs = new HashMap<String, String>();

							// An empty or null id is left out, so no blank id attribute is
							// written.
							if (mobileViewId != null
									&& !"".equals(mobileViewId)) { //$NON-NLS-1$

								widgetAttrs.put("id", mobileViewId); //$NON-NLS-1$
							}

							// Registered modifiers may add or change entries, the id included.
							// Reading the id back lets the moveTo link below use the final value.
							modifyAttrs(selectedMobileViewType, widgetAttrs);

							mobileViewId = widgetAttrs.get("id"); //$NON-NLS-1$

							setAttrs(newMobileViewNode, widgetAttrs,
									progressMonitor);

							widgetAttrs.clear();
						}

					}

					// Makes the new view the single default: any sibling view marked
					// selected="true" is switched to false first, then the new node is marked
					// true.
					if (newMobileViewNode != null
							&& inlineMobileWizardPage.isSetAsDefaultSelected()) {

						// Parent is null for an unknown relation, and unselectSiblingViews then
						// does nothing.
						unselectSiblingViews((Node) parent, progressMonitor);

						DojoAttributeUtils
								.setAttribute(newMobileViewNode,
										"selected", "true", progressMonitor); //$NON-NLS-1$ //$NON-NLS-2$
					}

					Node referencingListItem = inlineMobileWizardPage
							.getReferencingListItem();

					// Links the list item to the inline view by id. The url is removed so the item
					// no longer also points at an external fragment.
					if (referencingListItem != null) {

						DojoAttributeUtils
								.setAttribute(referencingListItem, "moveTo",
										mobileViewId, progressMonitor);

						DojoAttributeUtils.removeAttribute(referencingListItem,
								"url"); //$NON-NLS-1$

					}

				}

			} finally {

				// * be sure to call changedModel(); so that Undo as well as
				// Redo get enabled
				editorContext.getPageModel().changedModel();
			}
		}

		// Creating external page fragment if the option selected
		else {

			String fileName = externalMobileWizardPage.getFileName();

			String folder = externalMobileWizardPage.getFolder();

			Node referencingListItem = externalMobileWizardPage
					.getReferencingListItem();

			// Folder and file name form a workspace path; the list item's url gets that path made
			// relative to the current editor.
			IPath externalFragmentPath = new Path(folder).append(fileName);

			IPath relativeExternalFragmentPathh = PathUtil.getRelativePath(
					editorContext, externalFragmentPath);

			if (referencingListItem != null) {

				DojoAttributeUtils.setAttribute(referencingListItem, "url", //$NON-NLS-1$
						relativeExternalFragmentPathh.toString(),
						progressMonitor);

				// Mirrors the inline case: the item now navigates by url, so any moveTo link is
				// dropped.
				DojoAttributeUtils.removeAttribute(referencingListItem, "moveTo"); //$NON-NLS-1$

			}

			// getFile only returns a handle; the resource itself is created further down.
			IFile file = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(externalFragmentPath);

			// MessageFormat fills {0} with the widget type and {1} with the empty heading. The
			// result is a div with data-dojo-type="dojox.mobile.View" around a blank line.
			String content = "<div data-dojo-type=\"{0}\">\n{1}\n</div>"; //$NON-NLS-1$

			String heading = "";//$NON-NLS-1$

			content = MessageFormat
					.format(content, selectedMobileViewType, heading);

			try {

				// create throws a CoreException if the resource already exists. The catch below
				// then skips the property copying, and externalFragmentFile stays unset.
				file.create(new ByteArrayInputStream(content.getBytes()), true,
						progressMonitor);

				IFile currentFile = null;

				IEditorInput editorInput = editorContext.getEditorInput();

				if (editorInput instanceof FileEditorInput) {

					FileEditorInput currentFileEditorInput = (FileEditorInput) editorInput;

					currentFile = currentFileEditorInput.getFile();

				}

				// Copies editor and page settings only when the current editor input is a file. A
				// property missing on the current file is passed as null, which Eclipse treats as
				// removing that property on the new file.
				if (file.exists() && currentFile != null) {

					// Set Editor and page properties of current designer's
					// editor on new page fragment
					file.setPersistentProperty(
							RPEPreferenceConstants.ORIENTATION_PROP_KEY,
							currentFile
									.getPersistentProperty(RPEPreferenceConstants.ORIENTATION_PROP_KEY));

					file.setPersistentProperty(
							RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY,
							currentFile
									.getPersistentProperty(RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY));

					file.setPersistentProperty(
							RPEPreferenceConstants.DESIGN_MODE_PROP_KEY,
							currentFile
									.getPersistentProperty(RPEPreferenceConstants.DESIGN_MODE_PROP_KEY));

					file.setPersistentProperty(
							RPEPreferenceConstants.WEB_BROWSER_PROP_KEY,
							currentFile
									.getPersistentProperty(RPEPreferenceConstants.WEB_BROWSER_PROP_KEY));
					file.setPersistentProperty(
							RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY,
							currentFile
									.getPersistentProperty(RPEPreferenceConstants.SHOW_VIEW_SHORTCUTS_KEY));

					// The target-device choice is copied too, so the new fragment previews like
					// the page it came from.
					ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings
							.getInstance();

					targetdeviceSettings.setTargetDevice(file, targetdeviceSettings
							.getTargetDevice(currentFile));

					externalFragmentFile = file;

				}

			} catch (CoreException e) {

			}

		}

		return true;

	}

	/**
	 * Requires the editor context to also be an HTMLEditDomain, or the cast throws. Modifiers are
	 * looked up for the project of the edited file and each one gets the same map in turn, so
	 * later modifiers see earlier changes. Inputs that are not files leave the map unchanged.
	 */
	private void modifyAttrs(String widgetName, Map<String, String> attrs) {

		HTMLEditDomain domain = (HTMLEditDomain) editorContext;

		IEditorInput editorInput = editorContext.getEditorInput();

		if (editorInput instanceof IFileEditorInput) {

			IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;

			IFile file = fileEditorInput.getFile();

			IProject project = file.getProject();

			List<MobileViewWizardModifierBase> modifiers = WizardModifierRegistryReader
					.getInstance().getWizardModifiers(project);

			Iterator<MobileViewWizardModifierBase> iter = modifiers.iterator();

			while (iter.hasNext()) {

				MobileViewWizardModifierBase modifier = iter.next();

				modifier.modifyWidgetTagAttributes(widgetName, attrs, domain);

			}
		}

	}

	/**
	 * Writes each map entry as an attribute on the node. HashMap iteration order is unspecified,
	 * so attributes are written in no fixed order.
	 */
	private void setAttrs(Node widgetTag, Map<String, String> widgetAttrs,
			IProgressMonitor monitor) {

		Iterator<String> iter = widgetAttrs.keySet().iterator();

		while (iter.hasNext()) {

			String attr = iter.next();

			String value = widgetAttrs.get(attr);

			DojoAttributeUtils.setAttribute(widgetTag, attr, value, monitor);

		}
	}

	/**
	 * Checks only direct children of the parent node. Only children recognised as mobile views
	 * whose selected attribute is exactly "true" are changed; all other nodes are left alone.
	 */
	private void unselectSiblingViews(Node parentNode,
			IProgressMonitor progressMonitor) {

		if (parentNode != null) {

			NodeList childNodes = parentNode.getChildNodes();

			int i = 0;

			while (i < childNodes.getLength()) {

				Node node = childNodes.item(i++);

				if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, node,
						DojoWidgets.Mobile.VIEW)) {

					String attribute = DojoAttributeUtils.getAttribute(node, "selected");//$NON-NLS-1$

					if ("true".equals(attribute)) { //$NON-NLS-1$

						DojoAttributeUtils.setAttribute(node, "selected", //$NON-NLS-1$
								"false", progressMonitor); //$NON-NLS-1$
					}

				}

			}

		}

	}

	public boolean inlineMobileNavigationControlSelected() {

		return inlineMobileViewSelected;
	}

	public boolean refreshRequired() {

		return refreshRequired;
	}

	public IFile getExternalFragmentFile() {

		return externalFragmentFile;
	}

	public Node getNewMobileNavigationControlNode() {

		return newMobileViewNode;
	}

	/**
	 * The wizard is offered only when DojoWidgetsUtil reports Dojo loaded for the edited page.
	 */
	public boolean isApplicable() {

		return DojoWidgetsUtil.isDojoLoaded(editorContext);
	}

	public String getLabel() {

		return Messages.NewDojoMobileViewWizardLabel;
	}

}
