package com.ibm.etools.mft.integration.perspective.internal.views;

import com.ibm.etools.fcb.plugin.ITestModeEditor;
import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.Constants;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.actions.OpenFileAction;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.EditDescriptionPopup;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.MessageFlowSelectionDialog;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.NamespaceFilterPopup;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.NewArtifactPopup;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.ScopeFilterPopup;
import com.ibm.etools.mft.integration.perspective.internal.dialogs.ShowHideSectionsPopup;
import com.ibm.etools.mft.integration.perspective.internal.model.Base;
import com.ibm.etools.mft.integration.perspective.internal.model.Container;
import com.ibm.etools.mft.integration.perspective.internal.model.Folder;
import com.ibm.etools.mft.integration.perspective.internal.model.IntegrationServiceOperation;
import com.ibm.etools.mft.integration.perspective.internal.model.Namespace;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.etools.mft.integration.perspective.internal.util.ResourceHelper;
import com.ibm.etools.mft.integration.perspective.internal.util.ResourceHyperLinkAdapter;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.internal.libandapp.references.ManageLibraryReferencesAction;
import com.ibm.etools.mft.navigator.internal.libandapp.references.ManageProjectReferencesAction;
import com.ibm.etools.mft.navigator.resource.actions.ResourceDeleteAction;
import com.ibm.etools.mft.navigator.resource.actions.ResourceMoveAction;
import com.ibm.etools.mft.navigator.resource.actions.ResourceRenameAction;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.lib.ServiceDescriptorFile;
import com.ibm.etools.mft.navigator.resource.element.lib.ServiceOperation;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.actions.RefreshAction;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.ViewPart;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ContainerView extends ViewPart {

	public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$

	// class variables/items
	private static Constants.NAMESPACE_FILTER_OPTIONS fNamespaceFilter = Constants.NAMESPACE_FILTER_OPTIONS.NONE;
	private static Constants.SCOPE_FILTER_OPTIONS fScopeFilter = Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PROJECT;

	// instance variables/items

	// sections we can filter out - existing sections are FLOWS, SUBFLOWS, MESSAGE_MODELS, TRANSFORMATIONS,CONNECTORS, INTERGRATION_SERVICE
	private Set<String> fSectionsToHide = new HashSet<String>();

	private Set<String> fExtensionsForApplication;
	private Set<String> fExtensionsForLibrary;

	private IProject fProject = null;
	private FormToolkit fFormToolkit = null;
	private Font fSectionHeaderFont;

	private Text fDescriptionText = null;

	private ScrolledForm fScrolledForm = null;

	private Composite fMainComposite = null; // fill section composites up
	// with controls to show static data
	private Composite fIntegrationServiceSectionComposite = null;
	private Link fIntegrationServiceOpenLink = null;
	private Composite fMessageFlowSectionComposite = null;
	private Composite fSubFlowSectionComposite = null;
	private Composite fTransformationsSectionComposite = null;
	private Composite fMessageModelsSectionComposite = null;
	private Composite fConnectorsSectionComposite = null;

	private final String HEADER_SECTION_DATA_KEY = "HEADER_SECTION_DATA_KEY"; //$NON-NLS-1$
	private final String LINK_SPACE = "  "; //$NON-NLS-1$
	// ids
	private final String NEW_WIZARD_TITLE = "NEW_WIZARD_TITLE"; //$NON-NLS-1$
	private final String NEW_WIZARD_ID = "NEW_WIZARD_ID"; //$NON-NLS-1$
	private final String TEST_LINK_ID = "TEST_LINK_ID"; //$NON-NLS-1$
	private final String RELATIONSHIP_DIAGRAM_LINK_ID = "RELATIONSHIP_DIAGRAM_LINK_ID"; //$NON-NLS-1$
	private final String MANAGE_LIBRARY_REFERENCES_LINK_ID = "MANAGE_LIBRARY_REFERENCES_ID"; //$NON-NLS-1$
	private final String MANAGE_INCLUDED_PROJECTS_LINK_ID = "MANAGE_INCLUDED_PROJECTS_ID"; //$NON-NLS-1$
	private final String NEW_LINK_ID = "NEW_LINK_ID"; //$NON-NLS-1$
	private final String IMPORT_LINK_ID = "IMPORT_LINK_ID"; //$NON-NLS-1$
	private final String EXPORT_LINK_ID = "EXPORT_LINK_ID"; //$NON-NLS-1$
	private final String NAMESPACE_FILTER_LINK_ID = "NAMESPACE_FILTER_LINK_ID"; //$NON-NLS-1$
	private final String SCOPE_FILTER_LINK_ID = "SCOPE_FILTER_LINK_ID"; //$NON-NLS-1$
	private final String SECTION_FILTER_LINK_ID = "SECTION_FILTER_LINK_ID"; //$NON-NLS-1$
	private final String EDIT_DESCRIPTION_LINK = "EDIT_DESCRIPTION_LINK"; //$NON-NLS-1$
	private final String CLEAR_FILTER_TEXT_BUTTON = "CLEAR_FILTER_TEXT_BUTTON"; //$NON-NLS-1$

	private IResourceChangeListener fResourceChangeListener = null;

	private ILabelProviderListener fLabelProviderListener = null;
	private SelectionListener fSelectionListener = null;

	private IHyperlinkListener fExpandAndCollapseHyperLinkListener = null;

	// filter UI variables
	private Text fTextFilterControl;
	private Button fClearTextFilterButton;

	private Link fNamespaceFilterLink;
	private Link fScopeFilterLink;
	private Link fSectionFilterLink;

	// constructors
	public ContainerView() {
		super();

		// supported extensions for application
		fExtensionsForApplication = new HashSet();
		fExtensionsForApplication.add("msgflow"); //$NON-NLS-1$
		fExtensionsForApplication.add("subflow"); //$NON-NLS-1$
		fExtensionsForApplication.add("map"); //$NON-NLS-1$
		fExtensionsForApplication.add("esql"); //$NON-NLS-1$
		fExtensionsForApplication.add("xsd"); //$NON-NLS-1$
		fExtensionsForApplication.add("wsdl"); //$NON-NLS-1$
		fExtensionsForApplication.add("xsl"); //$NON-NLS-1$
		fExtensionsForApplication.add("java"); //$NON-NLS-1$

		// supported extensions for library
		fExtensionsForLibrary = new HashSet();
		fExtensionsForLibrary.add("msgflow"); //$NON-NLS-1$
		fExtensionsForLibrary.add("subflow"); //$NON-NLS-1$
		fExtensionsForLibrary.add("map"); //$NON-NLS-1$
		fExtensionsForLibrary.add("esql"); //$NON-NLS-1$
		fExtensionsForLibrary.add("xsd"); //$NON-NLS-1$
		fExtensionsForLibrary.add("wsdl"); //$NON-NLS-1$
		fExtensionsForLibrary.add("service"); //$NON-NLS-1$
		fExtensionsForLibrary.add("xsl"); //$NON-NLS-1$
		fExtensionsForLibrary.add("java"); //$NON-NLS-1$

	}

	// get or create methods

	private IResourceChangeListener getOrCreateResourceChangeListener() {
		if (fResourceChangeListener == null) {
			fResourceChangeListener = new IResourceChangeListener() {
				public void resourceChanged(IResourceChangeEvent event) {
					// Skips events with no delta, so events that carry none never refresh the
					// view.
					if ((event != null) && (event.getDelta() != null)) {
						// propagate change event only if it might affect our project
						IResourceDelta[] children = event.getDelta().getAffectedChildren();
						if ((children != null) && (children.length > 0)) {
							// only propagate event if affected children contains our project
							boolean propagate = false;
							for (int i = 0; i < children.length; i++) {
								IResource current = children[i].getResource();
								// A child counts as ours when it is the project itself or any
								// resource inside it; a change in any other project does not
								// rebuild this view.
								if ((current != null) && ((current == fProject) || (current.getProject() == fProject))) {
									propagate = true;
									break;
								}
							}
							if (propagate) {
								// Resource change events can arrive off the UI thread, so the
								// rebuild is posted to the display thread instead of touching
								// widgets here.
								Display.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {
										// Rebuilds every section from scratch for the current
										// project rather than patching the changed controls.
										setProject(fProject);
									}
								});
							}
						}
					}
				}
			};
		}
		return fResourceChangeListener;
	}

	public ILabelProviderListener getOrCreateLabelProviderListener() {
		if (fLabelProviderListener == null) {
			fLabelProviderListener = new ILabelProviderListener() {
				public void labelProviderChanged(LabelProviderChangedEvent event) {
					Object[] updatedObjects = event.getElements();

					// TODO: we should find which control contain the object(s) to refresh it/them
				}
			};
		}
		return fLabelProviderListener;
	}

	public IHyperlinkListener getOrCreateExpandAndCollapseHyperLinkListener() {
		if (fExpandAndCollapseHyperLinkListener == null) {
			fExpandAndCollapseHyperLinkListener = new IHyperlinkListener() {

				@Override
				public void linkExited(HyperlinkEvent e) {
					// do nothing
				}

				@Override
				public void linkEntered(HyperlinkEvent e) {
					// do nothing
				}

				@Override
				public void linkActivated(HyperlinkEvent e) {
					// Every control given this listener is an ImageHyperlink made by
					// createContainerLink, so the cast below holds.
					Control link = (Control) e.getSource();

					if (link.getData() instanceof Container) {
						Container container = (Container) link.getData();
						// Toggles the file links that belong to this container; the container's
						// own link is never hidden.
						if (container.isExpanded()) {
							List children = container.getChildren();
							hideChildren(link.getParent(), children);
						} else {
							List children = container.getChildren();
							showChildren(link.getParent(), children);
						}

						// replace arrow icons based upon expanded/collapsed state and unselect link
						container.setIsExpanded(!container.isExpanded());
						Image arrowImage = Activator.getDefault().getOrCreateImageFromDescriptor(container.getImageDescriptor());
						if (arrowImage != null) {
							((ImageHyperlink) link).setImage(arrowImage);
						}

						// Hidden children are also excluded from layout, so the parent must lay
						// out again to close or open the gap.
						link.getParent().layout();
					}

				}
			};
		}
		return fExpandAndCollapseHyperLinkListener;
	}

	// Hides every file link in the parent whose file is one of the given children; nothing happens
	// for a null or empty list or a disposed parent.
	private void hideChildren(Composite parent, List children) {
		if ((parent != null) && !parent.isDisposed() && (children != null) && (children.size() > 0)) {
			Control[] controls = parent.getChildren();
			if ((controls != null) && (controls.length > 0)) {
				// loop over controls and hide any controls that are members of the containers children list
				for (int i = 0; i < controls.length; i++) {
					Control current = controls[i];
					// Only controls holding an IFile as data are touched, so headers, container
					// links and the none label stay as they are.
					if ((current.getData() instanceof IFile) && children.contains(current.getData())) {
						GridData gdata = (GridData) current.getLayoutData();
						// Setting exclude as well as hiding removes the control's space from the
						// grid, not just its pixels.
						gdata.exclude = true;
						current.setVisible(false);
					}
				}
			}
		}
	}

	// Shows the given children again, but only those the current text and scope filters would
	// still keep, so expanding never reveals a filtered-out file.
	private void showChildren(Composite parent, List children) {
		if ((parent != null) && !parent.isDisposed() && (children != null) && (children.size() > 0)) {
			Control[] controls = parent.getChildren();
			if ((controls != null) && (controls.length > 0)) {
				// loop over controls and show any controls that are members of the containers children list
				for (int i = 0; i < controls.length; i++) {
					Control current = controls[i];
					// The filter test mirrors applyFiltersToSection; if one changes, the other
					// must change to keep expand and filter in step.
					if ((current.getData() instanceof IFile) && children.contains(current.getData()) && // contained in visible children
							!ResourceHelper.getInstance().shouldFilterOutFile((IFile) current.getData(), getTextToFilterOn(), getProjectToFilterOn())) { // filter out based on
																																						// current contributors
						GridData gdata = (GridData) current.getLayoutData();
						gdata.exclude = false;
						current.setVisible(true);
					}
				}
			}
		}
	}

	public SelectionListener getOrCreateSelectionListener() {
		if (fSelectionListener == null) {
			fSelectionListener = new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					if ((event != null) && (event.getSource() instanceof Control)) {
						Control source = (Control) event.getSource();
						String id = (String) (source.getData("CONTROL_ID")); //$NON-NLS-1$

						// monitor id to find out which link was pressed
						if (id == TEST_LINK_ID) {
							// if project has any errors fail
							if (ResourceHelper.getInstance().hasError(fProject)) {
								MessageDialog.openInformation(getSite().getShell(), "Test", fProject.getName() + " has errors and can not be tested."); //$NON-NLS-1$ //$NON-NLS-2$
								return;
							}

							// find all flow files in project that have one or more input nodes
							List messageFlowList = ResourceHelper.getInstance().getMessageFlowsInProjectThatContainOneOrMoreInputs(fProject);
							// Only flows with at least one input node are offered; with none, an
							// information dialog is shown instead.
							if ((messageFlowList != null) && (messageFlowList.size() >= 1)) {
								// message flow(s) with one or more input nodes exist(s)
								messageFlowList = ResourceHelper.getInstance().sortObjects(messageFlowList); // sort list before showing it

								MessageFlowSelectionDialog dlg = new MessageFlowSelectionDialog(getSite().getShell(), messageFlowList);

								if (dlg.open() == MessageFlowSelectionDialog.OK) {
									Object firstResult = dlg.getFirstResult();
									// getFirstResult is checked for IFile before use, so a
									// cancelled or empty selection does nothing.
									if (firstResult instanceof IFile) {
										IFile selectedFile = (IFile) dlg.getFirstResult();
										// focus on message flow/call sub flow/etc
										PerspectiveContextHelper.getInstance().focusOn(selectedFile);

										// check for flow/sub flow editor
										IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
										if (activeEditor instanceof ITestModeEditor) {
											ITestModeEditor testEditor = (ITestModeEditor) activeEditor;

											MessageDialog.openInformation(getSite().getShell(), "Test",
													"Additional investigation is needed here to determine the next user step when testing."); //$NON-NLS-1$ //$NON-NLS-2$
										}

									}
								}
							} else {
								MessageDialog
										.openInformation(getSite().getShell(), "Test", fProject.getName() + " does not contain any message flows with an input node."); //$NON-NLS-1$ //$NON-NLS-2$
							}
						} else if (id == RELATIONSHIP_DIAGRAM_LINK_ID) {
							MessageDialog.openInformation(getSite().getShell(), "Relationship Diagram", "Not implemented yet."); //$NON-NLS-1$ //$NON-NLS-2$

						} else if (id == MANAGE_LIBRARY_REFERENCES_LINK_ID) {
							StructuredSelection sel = new StructuredSelection(fProject);

							ManageLibraryReferencesAction manageLibRefsActionSel = new ManageLibraryReferencesAction(getSite().getShell());
							manageLibRefsActionSel.selectionChanged(sel);
							manageLibRefsActionSel.run();
						} else if (id == MANAGE_INCLUDED_PROJECTS_LINK_ID) {
							StructuredSelection sel = new StructuredSelection(fProject);
							ManageProjectReferencesAction manageProjRefsActionSel = new ManageProjectReferencesAction(getSite().getShell());
							manageProjRefsActionSel.selectionChanged(sel);
							manageProjRefsActionSel.run();
						} else if (id == NEW_LINK_ID) {
							// popup similar disconnected form showing available new wizards
							List<String> createNewList = new ArrayList<String>();
							createNewList.add("com.ibm.etools.mft.wizards.newflow");
							createNewList.add("com.ibm.etools.mft.wizards.newsubflow");
							createNewList.add("com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard");
							createNewList.add("com.ibm.etools.mapping.wizards.mappable.newesqlmap");
							createNewList.add("com.ibm.etools.mft.wizards.newmfsql");
							createNewList.add("org.eclipse.jdt.ui.wizards.NewClassCreationWizard");
							createNewList.add("com.ibm.etools.xml.tools.wizards.NewXSLWizard");
							createNewList.add("com.ibm.etools.mft.decision.service.ui.wizards.newdecisionservice");

							// connector discovery wizards are only offered for libraries
							if (WorkspaceHelper.isLibraryProject(fProject)) {
								createNewList.add("com.ibm.etools.mft.connector.ui.editor.wizards.MQDiscoverServiceWizard");
								createNewList.add("com.ibm.etools.mft.connector.ui.editor.wizards.DBDiscoverServiceWizard");
							}

							// new artifact popup
							// TODO: do we want title "New artifact" or something else?
							NewArtifactPopup popup = new NewArtifactPopup((Control) event.getSource(), "New Artifact", createNewList, fProject); //$NON-NLS-1$
							// Blocking open means the popup is closed by the time the next branch
							// line runs.
							popup.setBlockOnOpen(true);
							popup.open();
						} else if (id == IMPORT_LINK_ID) {
							ImportResourcesAction importAction = new ImportResourcesAction(getSite().getWorkbenchWindow());
							importAction.run();
						} else if (id == EXPORT_LINK_ID) {
							ExportResourcesAction exportAction = new ExportResourcesAction(getSite().getWorkbenchWindow());
							exportAction.run();
						} else if (id == EDIT_DESCRIPTION_LINK) {
							if ((fDescriptionText != null) && !fDescriptionText.isDisposed()) {
								String initialDescription = fDescriptionText.getText();
								// The text field shows the NONE_LABEL placeholder when there is no
								// description, so that placeholder must not be handed to the
								// editor as real text.
								if (Messages.NONE_LABEL.equals(initialDescription)) {
									initialDescription = ""; //$NON-NLS-1$
								}

								// edit description popup
								EditDescriptionPopup popup = new EditDescriptionPopup(source, initialDescription);
								popup.setBlockOnOpen(true);
								popup.open();

								// A null result means the edit was cancelled, and then neither the
								// UI nor the project description changes.
								if (popup.getDescription() != null) {
									// set project description and update UI
									String updatedDescription = popup.getDescription();
									setDescriptionInUI(updatedDescription);
									ResourceHelper.getInstance().setProjectDescription(fProject, updatedDescription);
								}
							}
						} else if (id == NAMESPACE_FILTER_LINK_ID) {
							// edit namespace filter popup
							NamespaceFilterPopup popup = new NamespaceFilterPopup(source, fNamespaceFilter);
							popup.setBlockOnOpen(true);
							popup.open();

							// The namespace filter changes how items are grouped, so the sections
							// are rebuilt through setProject rather than just filtered.
							if (fNamespaceFilter != popup.getFilter()) {
								// update UI
								// update link text
								fNamespaceFilter = popup.getFilter();
								setNamespaceFilterLinkText();

								// can simply refresh all controls
								// TODO: do we want to preselect the currently selected editor in it's associated composite
								setProject(fProject); // force refresh of composite
							}
						} else if (id == SCOPE_FILTER_LINK_ID) {
							// edit scope filter popup
							ScopeFilterPopup popup = new ScopeFilterPopup(fProject, source, fScopeFilter);
							popup.setBlockOnOpen(true);
							popup.open();

							// A scope change only alters visibility and link text, so reapplying
							// filters is enough and the sections are not rebuilt.
							if (fScopeFilter != popup.getFilter()) {
								// update UI
								// update link text
								fScopeFilter = popup.getFilter();
								setScopeFilterLinkText();

								applyFiltersToSections(); // need to refresh to get to new scope
							}
						} else if (id == SECTION_FILTER_LINK_ID) {
							// show/hide sections popup
							ShowHideSectionsPopup popup = new ShowHideSectionsPopup(fProject, source, fSectionsToHide);
							popup.setBlockOnOpen(true);

							// Hidden sections change only when the popup returns OK; cancelling
							// keeps the previous set.
							if (popup.open() == ShowHideSectionsPopup.OK) {
								// update UI
								fSectionsToHide = popup.getSectionsToHide();

								// update link text
								setSectionFilterLinkText();
								applyFiltersToSections();

							}
						} else if (id == CLEAR_FILTER_TEXT_BUTTON) {
							if ((fTextFilterControl != null) && !fTextFilterControl.isDisposed()) {
								// Resetting to the watermark fires the modify listener, which
								// hides this button and reapplies filters with no text.
								fTextFilterControl.setText(Messages.CONTAINER_VIEW_FILTER_WATERMARK);
							}
						} else if (source == fIntegrationServiceOpenLink) {
							// focusOn/open service.descriptor file in editor
							IFile file = fProject.getFile("service.descriptor"); //$NON-NLS-1$
							PerspectiveContextHelper.getInstance().focusOn(file);
						} else if (id == null) {
							// NEW link for section composite (id=null)
							Object wizardId = ((Control) event.getSource()).getData(NEW_WIZARD_ID);
							if (wizardId instanceof String) {
								String wizardIdText = (String) wizardId;
								// open directly into wizard (one defined for that category)
								if (wizardIdText != null) {
									NewWizardUtils.openWizard(wizardIdText, new StructuredSelection(fProject));
								}
							} else if (wizardId instanceof List) {
								// new artifact popup for the section's wizards
								Object titleData = ((Control) event.getSource()).getData(NEW_WIZARD_TITLE);
								String title = (String) titleData;
								List createNewList = (List) wizardId;
								NewArtifactPopup popup = new NewArtifactPopup((Control) event.getSource(), title, createNewList, fProject);
								popup.setBlockOnOpen(true);
								popup.open();
							}
						}
					}
				}
			};
		}
		return fSelectionListener;
	}

	// methods
	public void createPartControl(Composite parent) {
		// add resource change listener
		ResourcesPlugin.getWorkspace().addResourceChangeListener(getOrCreateResourceChangeListener());

		// add label provider listener
		UIHelper.addDecorationListener(getOrCreateLabelProviderListener());

		// create scrolled form
		fScrolledForm = getOrCreateFormToolkit().createScrolledForm(parent);
		fScrolledForm.setExpandHorizontal(true);
		fScrolledForm.setExpandVertical(true);
		fScrolledForm.setAlwaysShowScrollBars(false);

		// create composite to fill scrolled form
		fMainComposite = fScrolledForm.getBody();
		fMainComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		GridLayout layout = new GridLayout();
		fMainComposite.setLayout(layout);

		// create toolbar
		createToolbar(fMainComposite);

		// create links to edit description and UI showing current description
		// and the ability to add it if missing
		createDescriptionSection(fMainComposite);

		// create resources header section
		createResourcesHeaderSection(fMainComposite);

		// create container composite for artifacts
		Composite parentCompositeForSections = getOrCreateFormToolkit().createComposite(fMainComposite);
		// Toolkit composites get their own background, so each is set to match its parent to keep
		// the form uniformly white.
		parentCompositeForSections.setBackground(parentCompositeForSections.getParent().getBackground());
		RowLayout rl = new RowLayout();
		rl.wrap = true;
		rl.type = SWT.HORIZONTAL;
		rl.justify = false;
		rl.fill = false;
		rl.pack = true;
		parentCompositeForSections.setLayout(rl);
		GridData parentCompositeForSectionsGD = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		// we need to set width so we can wrap between sections or look like everything is shifted
		int width = fMainComposite.computeSize(-1, -1).x;
		parentCompositeForSectionsGD.widthHint = width;
		parentCompositeForSections.setLayoutData(parentCompositeForSectionsGD);

		// create sections
		fIntegrationServiceSectionComposite = createIntegrationServiceSectionComposite(parentCompositeForSections, "Integration Service"); //$NON-NLS-1$
		// A null list fills each section with only the none label until setProject supplies real
		// content.
		fillSectionComposite(fIntegrationServiceSectionComposite, null);

		fMessageFlowSectionComposite = createSectionComposite(parentCompositeForSections, "Flows", null, "com.ibm.etools.mft.wizards.newflow"); //$NON-NLS-1$ //$NON-NLS-2$
		fillSectionComposite(fMessageFlowSectionComposite, null);

		fSubFlowSectionComposite = createSectionComposite(parentCompositeForSections, "Subflows", null, "com.ibm.etools.mft.wizards.newsubflow"); //$NON-NLS-1$ //$NON-NLS-2$
		fillSectionComposite(fSubFlowSectionComposite, null);

		List<String> newTransformList = new ArrayList<String>();
		newTransformList.add("com.ibm.etools.mapping.wizards.mappable.newesqlmap");
		newTransformList.add("com.ibm.etools.mft.wizards.newmfsql");
		newTransformList.add("org.eclipse.jdt.ui.wizards.NewClassCreationWizard");
		newTransformList.add("com.ibm.etools.xml.tools.wizards.NewXSLWizard");
		// Passing a list as the wizard id makes the section "New..." link open a chooser instead
		// of a single wizard.
		fTransformationsSectionComposite = createSectionComposite(parentCompositeForSections, "Transformations", "New Transformation", newTransformList); //$NON-NLS-1$ //$NON-NLS-2$
		fillSectionComposite(fTransformationsSectionComposite, null);

		// TODO: fix messageModels and connectors,maybe services as well
		fMessageModelsSectionComposite = createSectionComposite(parentCompositeForSections, "Message Models", null, //$NON-NLS-1$
				"com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard"); //$NON-NLS-1$
		fillSectionComposite(fMessageModelsSectionComposite, null);

		fConnectorsSectionComposite = createSectionComposite(parentCompositeForSections, "Connectors", null, //$NON-NLS-1$
				"com.ibm.etools.mft.connector.ui.editor.wizards.DiscoverServiceWizard"); //$NON-NLS-1$
		fillSectionComposite(fConnectorsSectionComposite, null);

	}

	// create toolbar per design
	private void createToolbar(Composite parent) {
		Composite parentCompositeForToolbar = getOrCreateFormToolkit().createComposite(parent);
		parentCompositeForToolbar.setBackground(parentCompositeForToolbar.getParent().getBackground());
		GridLayout layout = new GridLayout();
		// Thirteen columns hold the seven links and six spacers placed between them on one row.
		layout.numColumns = 13;
		parentCompositeForToolbar.setLayout(layout);
		GridData layoutData = new GridData();
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.horizontalAlignment = GridData.END;
		parentCompositeForToolbar.setLayoutData(layoutData);

		// create TEST toolbar link
		createToolbarLink(parentCompositeForToolbar, TEST_LINK_ID, "<a>Test</a>"); //$NON-NLS-1$

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForToolbar);

		// create RELATIONSHIP_DIAGRAM toolbar link
		createToolbarLink(parentCompositeForToolbar, RELATIONSHIP_DIAGRAM_LINK_ID, "<a>Relationship diagram</a>"); //$NON-NLS-1$

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForToolbar);

		// create MANAGE_LIBRARY_REFERENCES toolbar link
		createToolbarLink(parentCompositeForToolbar, MANAGE_LIBRARY_REFERENCES_LINK_ID, "<a>Manage referenced libraries</a>"); //$NON-NLS-1$

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForToolbar);

		// create MANAGE_INCLUDED_PROJECTS toolbar link
		createToolbarLink(parentCompositeForToolbar, MANAGE_INCLUDED_PROJECTS_LINK_ID, "<a>Manage included projects</a>"); //$NON-NLS-1$

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForToolbar);

		// create NEW toolbar link
		createToolbarLink(parentCompositeForToolbar, NEW_LINK_ID, "<a>New</a>"); //$NON-NLS-1$

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForToolbar);

		// create IMPORT toolbar link
		createToolbarLink(parentCompositeForToolbar, IMPORT_LINK_ID, "<a>Import</a>"); //$NON-NLS-1$

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForToolbar);

		// create EXPORT toolbar link
		createToolbarLink(parentCompositeForToolbar, EXPORT_LINK_ID, "<a>Export</a>"); //$NON-NLS-1$

	}

	// create a toolbar link
	private Link createToolbarLink(Composite parentCompositeForToolbar, String link_id, String text) {
		Link link = new Link(parentCompositeForToolbar, SWT.NONE);
		link.setBackground(link.getParent().getBackground());
		link.setData("CONTROL_ID", link_id); //$NON-NLS-1$
		link.setText(text);
		link.addSelectionListener(getOrCreateSelectionListener());
		return link;
	}

	// create a toolbar spacer
	private Label createToolbarSpacer(Composite parentCompositeForToolbar) {
		Label spaceLabel = new Label(parentCompositeForToolbar, SWT.NONE);
		spaceLabel.setBackground(spaceLabel.getParent().getBackground());
		// The spacer is a label of blank text, so its width follows the current font.
		spaceLabel.setText(LINK_SPACE);
		return spaceLabel;
	}

	private Composite createDescriptionSection(Composite parentCompositeForHeader) {
		// Uses fFormToolkit directly, so getOrCreateFormToolkit must already have run, as
		// createPartControl ensures.
		Composite parentCompositeForDescription = fFormToolkit.createComposite(parentCompositeForHeader, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parentCompositeForDescription.setLayout(layout);
		GridData descriptionSectionDataGD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		parentCompositeForDescription.setLayoutData(descriptionSectionDataGD);

		Composite parentCompositeForDescriptionLabels = fFormToolkit.createComposite(parentCompositeForDescription, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginWidth = 0;
		layout2.marginHeight = 0;
		parentCompositeForDescriptionLabels.setLayout(layout2);
		GridData descriptionSectionLabelsDataGD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		parentCompositeForDescriptionLabels.setLayoutData(descriptionSectionLabelsDataGD);

		Label descriptionSectionHeader = fFormToolkit.createLabel(parentCompositeForDescriptionLabels, "Description:", SWT.WRAP); //$NON-NLS-1$
		descriptionSectionHeader.setFont(getOrCreateSectionHeaderFont(descriptionSectionHeader));

		Link link = new Link(parentCompositeForDescriptionLabels, SWT.NONE);
		link.setBackground(link.getParent().getBackground());
		link.setText("(<a>Edit</a>)"); //$NON-NLS-1$
		link.setData("CONTROL_ID", EDIT_DESCRIPTION_LINK); //$NON-NLS-1$
		link.addSelectionListener(getOrCreateSelectionListener());

		fDescriptionText = fFormToolkit.createText(parentCompositeForDescription, Messages.NONE_LABEL, SWT.MULTI | SWT.READ_ONLY);
		GridData descriptionGD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		fDescriptionText.setLayoutData(descriptionGD);

		return parentCompositeForDescription;
	}

	private Composite createResourcesHeaderSection(Composite parentCompositeForHeader) {
		Composite parentCompositeForResourcesHeader = fFormToolkit.createComposite(parentCompositeForHeader, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Seven columns: header label, text filter, then three filter links separated by two
		// spacers.
		layout.numColumns = 7;
		parentCompositeForResourcesHeader.setLayout(layout);
		GridData descriptionSectionDataGD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		parentCompositeForResourcesHeader.setLayoutData(descriptionSectionDataGD);

		Label descriptionSectionHeader = fFormToolkit.createLabel(parentCompositeForResourcesHeader, "Resources:", SWT.WRAP); //$NON-NLS-1$
		descriptionSectionHeader.setFont(getOrCreateSectionHeaderFont(descriptionSectionHeader));
		descriptionSectionHeader.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// add composite to wrap text and clear button
		Composite textFilter = fFormToolkit.createComposite(parentCompositeForResourcesHeader);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		textFilter.setLayout(layout2);

		// add filter text field
		fTextFilterControl = fFormToolkit.createText(textFilter, Messages.CONTAINER_VIEW_FILTER_WATERMARK, SWT.BORDER | SWT.SEARCH);
		GridData fTextFilterControlGD = new GridData(GridData.FILL_HORIZONTAL);
		fTextFilterControlGD.minimumWidth = 200;

		fTextFilterControl.setLayoutData(fTextFilterControlGD);
		fTextFilterControl.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				String text = ((Text) (e.getSource())).getText();
				// An empty field and the watermark both mean no filter, and in both cases the
				// clear button is removed from layout.
				if ("".equals(text) || Messages.CONTAINER_VIEW_FILTER_WATERMARK.equals(text)) { //$NON-NLS-1$
					// disable clear button
					if ((fClearTextFilterButton != null) && !fClearTextFilterButton.isDisposed()) {
						GridData bgd = (GridData) fClearTextFilterButton.getLayoutData();
						bgd.exclude = true;
						fClearTextFilterButton.setVisible(false);
					}
				} else {
					// enable clear button
					if ((fClearTextFilterButton != null) && !fClearTextFilterButton.isDisposed()) {
						GridData bgd = (GridData) fClearTextFilterButton.getLayoutData();
						bgd.exclude = false;
						fClearTextFilterButton.setVisible(true);
					}
				}
				// Every keystroke reapplies the filters to all sections.
				applyFiltersToSections();
			}
		});

		fTextFilterControl.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				Text control = (Text) (e.getSource());
				// Refilling the watermark on focus loss counts as no filter because
				// getTextToFilterOn treats it as null.
				if ("".equals(control.getText())) { //$NON-NLS-1$
					control.setText(Messages.CONTAINER_VIEW_FILTER_WATERMARK);
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				Text control = (Text) (e.getSource());
				// Clearing the watermark on focus gain fires the modify listener, which sees empty
				// text and so keeps no filter.
				if (Messages.CONTAINER_VIEW_FILTER_WATERMARK.equals(control.getText())) {
					control.setText(""); //$NON-NLS-1$
				}
			}
		});

		// add clear button
		fClearTextFilterButton = new Button(textFilter, SWT.PUSH);
		fClearTextFilterButton.setData("CONTROL_ID", CLEAR_FILTER_TEXT_BUTTON); //$NON-NLS-1$
		fClearTextFilterButton.setToolTipText("Clear filter text"); //$NON-NLS-1$

		fClearTextFilterButton.setImage(Activator.getDefault().getImageRegistry().get("obj16/clear_co.gif")); //$NON-NLS-1$
		GridData layoutData = new GridData();
		// The clear button starts excluded and hidden; the modify listener shows it once real
		// filter text exists.
		layoutData.exclude = true;
		fClearTextFilterButton.setLayoutData(layoutData);
		fClearTextFilterButton.setVisible(false);
		fClearTextFilterButton.addSelectionListener(getOrCreateSelectionListener());

		// add namespace filter text selection link
		fNamespaceFilterLink = new Link(parentCompositeForResourcesHeader, SWT.NONE);
		fNamespaceFilterLink.setData("CONTROL_ID", NAMESPACE_FILTER_LINK_ID); //$NON-NLS-1$
		fNamespaceFilterLink.setBackground(fNamespaceFilterLink.getParent().getBackground());
		setNamespaceFilterLinkText();
		GridData fNamespaceFilterLinkGD = new GridData();
		fNamespaceFilterLink.setLayoutData(fNamespaceFilterLinkGD);
		fNamespaceFilterLink.addSelectionListener(getOrCreateSelectionListener());

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForResourcesHeader);

		// add scope filter text selection link
		fScopeFilterLink = new Link(parentCompositeForResourcesHeader, SWT.NONE);
		fScopeFilterLink.setData("CONTROL_ID", SCOPE_FILTER_LINK_ID); //$NON-NLS-1$
		fScopeFilterLink.setBackground(fScopeFilterLink.getParent().getBackground());
		setScopeFilterLinkText();
		GridData fScopeFilterLinkGD = new GridData();
		fScopeFilterLink.setLayoutData(fScopeFilterLinkGD);
		fScopeFilterLink.addSelectionListener(getOrCreateSelectionListener());

		// add space between toolbar links
		createToolbarSpacer(parentCompositeForResourcesHeader);

		// add section filter text selection link
		fSectionFilterLink = new Link(parentCompositeForResourcesHeader, SWT.NONE);
		fSectionFilterLink.setData("CONTROL_ID", SECTION_FILTER_LINK_ID); //$NON-NLS-1$
		fSectionFilterLink.setBackground(fSectionFilterLink.getParent().getBackground());
		setSectionFilterLinkText();
		GridData fSectionFilterLinkGD = new GridData();
		fSectionFilterLink.setLayoutData(fSectionFilterLinkGD);
		fSectionFilterLink.addSelectionListener(getOrCreateSelectionListener());

		return parentCompositeForResourcesHeader;
	}

	// sets namespace filter link text from current selection
	private void setNamespaceFilterLinkText() {
		if ((fNamespaceFilterLink != null) && !fNamespaceFilterLink.isDisposed()) {
			String text = "Show only file names"; //$NON-NLS-1$
			// The link text defaults to the file names wording for any option other than NAMESPACE
			// or FOLDER.
			if (fNamespaceFilter == Constants.NAMESPACE_FILTER_OPTIONS.NAMESPACE) {
				text = "Show namespaces"; //$NON-NLS-1$
			}
			if (fNamespaceFilter == Constants.NAMESPACE_FILTER_OPTIONS.FOLDER) {
				text = "Show folders"; //$NON-NLS-1$
			}
			fNamespaceFilterLink.setText("<a>" + text + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	// sets scope filter link text from current selection
	private void setScopeFilterLinkText() {
		if ((fScopeFilterLink != null) && !fScopeFilterLink.isDisposed()) {
			String text = ScopeFilterPopup.getDisplayText(fProject, fScopeFilter);
			fScopeFilterLink.setText("<a>" + text + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	// sets section filter link text from current selection
	private void setSectionFilterLinkText() {
		if ((fSectionFilterLink != null) && !fSectionFilterLink.isDisposed()) {
			// A null or empty set reads as all sections visible; one hidden section gets the
			// singular wording, more get "2 sections hidden" and so on.
			if ((fSectionsToHide == null) || (fSectionsToHide.size() < 1)) {
				fSectionFilterLink.setText("<a>All sections visible</a>"); //$NON-NLS-1$
			} else {
				if (fSectionsToHide.size() == 1) {
					fSectionFilterLink.setText("<a>" + fSectionsToHide.size() + " section hidden</a>"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					fSectionFilterLink.setText("<a>" + fSectionsToHide.size() + " sections hidden</a>"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	private Composite createSectionComposite(Composite parentCompositeForSections, String sectionTitleText, String newWizardLinkText, Object newWizardId) {
		Composite parentComposite = fFormToolkit.createComposite(parentCompositeForSections, SWT.NONE);
		GridLayout parentLayout = new GridLayout();
		parentComposite.setLayout(parentLayout);
		RowData parentRowData = new RowData();
		parentComposite.setLayoutData(parentRowData);

		Composite headerRow = fFormToolkit.createComposite(parentComposite, SWT.NONE);
		// This marker keeps the header row alive when fillSectionComposite disposes the section's
		// other controls, and makes filtering skip it.
		headerRow.setData(HEADER_SECTION_DATA_KEY, HEADER_SECTION_DATA_KEY);
		GridLayout layout = new GridLayout();
		// The header gets a second column only when there is a "New..." link to place beside the
		// title.
		if (newWizardId != null) {
			layout.numColumns = 2;
		}
		headerRow.setLayout(layout);
		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		headerRow.setLayoutData(layoutData);

		Label descriptionSectionHeader = fFormToolkit.createLabel(headerRow, sectionTitleText, SWT.WRAP);
		descriptionSectionHeader.setFont(getOrCreateSectionHeaderFont(descriptionSectionHeader));
		descriptionSectionHeader.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		if (newWizardId != null) {
			Link link = new Link(headerRow, SWT.NONE);
			link.setBackground(link.getParent().getBackground());
			link.setText("<a>New...</a>");
			if (newWizardLinkText != null) {
				link.setData(NEW_WIZARD_TITLE, newWizardLinkText);
			}
			// NEW_WIZARD_ID holds either a String or a List; the selection listener branches on
			// that type.
			link.setData(NEW_WIZARD_ID, newWizardId);
			GridData data = new GridData();
			link.setLayoutData(data);
			link.addSelectionListener(getOrCreateSelectionListener());
		}
		return parentComposite;
	}

	private Composite createIntegrationServiceSectionComposite(Composite parentCompositeForSections, String sectionTitleText) {
		Composite parentComposite = fFormToolkit.createComposite(parentCompositeForSections, SWT.NONE);
		GridLayout parentLayout = new GridLayout();
		parentComposite.setLayout(parentLayout);
		RowData parentRowData = new RowData();
		parentComposite.setLayoutData(parentRowData);
		Composite headerRow = fFormToolkit.createComposite(parentComposite, SWT.NONE);
		headerRow.setData(HEADER_SECTION_DATA_KEY, HEADER_SECTION_DATA_KEY);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		headerRow.setLayout(layout);
		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		headerRow.setLayoutData(layoutData);
		Label descriptionSectionHeader = fFormToolkit.createLabel(headerRow, sectionTitleText, SWT.WRAP);
		descriptionSectionHeader.setFont(getOrCreateSectionHeaderFont(descriptionSectionHeader));
		descriptionSectionHeader.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// This link is matched by identity in the selection listener, since it has no CONTROL_ID.
		fIntegrationServiceOpenLink = new Link(headerRow, SWT.NONE);
		fIntegrationServiceOpenLink.setBackground(fIntegrationServiceOpenLink.getParent().getBackground());
		fIntegrationServiceOpenLink.setText("<a>Open</a>");
		GridData data = new GridData();
		fIntegrationServiceOpenLink.setLayoutData(data);
		fIntegrationServiceOpenLink.addSelectionListener(getOrCreateSelectionListener());
		return parentComposite;
	}

	// TODO: move to util helper class
	private IFile getFile(Object object) {
		if (object instanceof IFile) {
			return (IFile) object;
		} else if (object instanceof MSGAbstractFile) {
			return ((MSGAbstractFile) object).getFile();
		} else {
			return null;
		}
	}

	// apply filters to each section, defer reflow to avoid display and look redraws/flashes
	private void applyFiltersToSections() {
		String textToFilterOn = getTextToFilterOn();
		IProject projectToFilterOn = getProjectToFilterOn();
		Shell wbShell = UIHelper.getWorkbenchShell();
		try {
			wbShell.setRedraw(false);

			// apply filters to each section
			if (WorkspaceHelper.isServiceProject(fProject)) {
				applyFiltersToSection(fIntegrationServiceSectionComposite, "INTERGRATION_SERVICE", textToFilterOn, projectToFilterOn); //$NON-NLS-1$
			}

			applyFiltersToSection(fMessageFlowSectionComposite, "FLOWS", textToFilterOn, projectToFilterOn); //$NON-NLS-1$
			applyFiltersToSection(fSubFlowSectionComposite, "SUBFLOWS", textToFilterOn, projectToFilterOn); //$NON-NLS-1$
			applyFiltersToSection(fTransformationsSectionComposite, "TRANSFORMATIONS", textToFilterOn, projectToFilterOn); //$NON-NLS-1$
			applyFiltersToSection(fMessageModelsSectionComposite, "MESSAGE_MODELS", textToFilterOn, projectToFilterOn); //$NON-NLS-1$

			if (WorkspaceHelper.isLibraryProject(fProject)) {
				applyFiltersToSection(fConnectorsSectionComposite, "CONNECTORS", textToFilterOn, projectToFilterOn); //$NON-NLS-1$
			}

			reLayout();
		} finally {
			wbShell.setRedraw(true);
		}
	}

	private String getTextToFilterOn() {
		String textToFilterOn = null;
		if ((fTextFilterControl != null) && !fTextFilterControl.isDisposed()) {
			textToFilterOn = fTextFilterControl.getText();
			// An empty field or the watermark yields null, which means no text filter everywhere
			// it is passed.
			if ("".equals(textToFilterOn) || Messages.CONTAINER_VIEW_FILTER_WATERMARK.equals(textToFilterOn)) { //$NON-NLS-1$
				textToFilterOn = null;
			}
		}
		return textToFilterOn;
	}

	// Only the CONTAINER scope narrows filtering to this project; every other scope returns null,
	// meaning no project limit.
	private IProject getProjectToFilterOn() {
		IProject projectToFilterOn = null;

		if (fScopeFilter == Constants.SCOPE_FILTER_OPTIONS.CONTAINER) {
			projectToFilterOn = fProject;
		}
		return projectToFilterOn;
	}

	// apply filter text to specific section and contributors
	private void applyFiltersToSection(Composite parentCompositeReference, String sectionKey, String filterText, IProject projectToFilterOn) {
		if ((parentCompositeReference != null) && !parentCompositeReference.isDisposed()) {
			boolean sectionShouldBeFilteredOut = true;
			RowData gdata = (RowData) parentCompositeReference.getLayoutData();

			// if section is in list of sections to hide, exclude section and return
			if (fSectionsToHide.contains(sectionKey)) {
				gdata.exclude = true;
				parentCompositeReference.setVisible(false);
				return;
			} else {
				gdata.exclude = false;
				parentCompositeReference.setVisible(true);
			}

			// determine if controls in the composite reference should be filtered out
			Control noneControl = null;
			sectionShouldBeFilteredOut = true; // parent is filtered out unless one or more controls are visible
			Control[] controls = parentCompositeReference.getChildren();
			if ((controls != null) && (controls.length > 0)) {
				Map projectMapping = new HashMap();
				// loop over controls and filter controls out
				for (int i = 0; i < controls.length; i++) {
					Control current = controls[i];

					// The header row is skipped so it neither counts as visible content nor gets
					// hidden.
					if (current.getData(HEADER_SECTION_DATA_KEY) != null) {
						// do nothing
					} else if (current.getData() instanceof Container) {
						GridData gd = (GridData) current.getLayoutData();

						// loop over controls and filter controls out including possible sub-controls
						Container container = (Container) (current.getData());

						// for containers we either accept all or none, namespace containers show all sub controls
						// we want to to how a container if any of it's children can not be filtered out
						// we only are filtering out the namespace and not the children thus we are not 100%
						// functionally correct on the container portion of the move
						if ((filterText != null) && !container.doesObjectOrAnyChildrenMatchFilter(filterText, projectToFilterOn)) {
							gd.exclude = true;
							current.setVisible(false);

							// TODO: need to bias based upon last manipulation of hide container or namespace
							// and plus or minus any shown objects

						} else {
							sectionShouldBeFilteredOut = false;
							gd.exclude = false;
							current.setVisible(true);
						}
						current.setLayoutData(gd);
					} else if (current instanceof Hyperlink) {
						Hyperlink link = (Hyperlink) (current);
						String title = link.getText();
						Object data = link.getData();
						GridData gd = (GridData) link.getLayoutData();

						// if above filter text does not matched exclude from move
						if (ResourceHelper.getInstance().shouldFilterOutObject(data, title, filterText, projectToFilterOn)) {
							gd.exclude = true;
							link.setVisible(false);
						} else {
							sectionShouldBeFilteredOut = false;
							gd.exclude = false;
							link.setVisible(true);
						}
						link.setLayoutData(gd);

						// File link text depends on scope: in flat project scope a file from
						// another project reads as "a.msgflow (OtherProject)", and in flat path
						// scope it carries the project path instead.
						if (data instanceof IFile) {
							IFile file = (IFile) data;
							if ((fScopeFilter == Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PROJECT) && (fProject != file.getProject())) {
								// TODO: can we make the project a separate color or set of colors that help
								// keep things visualizable here
								String newText = file.getName() + " " + "(" + file.getProject().getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
								link.setText(newText);
							} else if ((fScopeFilter == Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PATH) && (fProject != file.getProject())) {
								// key by project name so we only calc the path to project once for the performance if it
								// has a lot of files
								String key = fProject.getProject().getName() + "/" + file.getProject().getName(); //$NON-NLS-1$
								String path = (String) projectMapping.get(key);
								if (path == null) {
									// calc then put
									path = ResourceHelper.getInstance().getShortestPathFromProjectToProjectAsDisplayText(fProject, file.getProject());
									projectMapping.put(key, path);
								}

								String newText = file.getName() + " " + "(" + path + ")"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
								link.setText(newText);
							} else {
								link.setText(file.getName());
							}
						}

					} else if (current instanceof Label) {
						// A none label found here is removed below if any other control stays
						// visible, or reused if none does.
						if (Messages.NONE_LABEL.equals(((Label) current).getText())) {
							// there may already be some actual data, thus need to see if any of the other controls
							// become visible
							// for now assume if we see a none label then no other controls are visible
							noneControl = current;
						}
					}
				}

				// dispose of the map
				projectMapping.clear();
				projectMapping = null;

			}

			// create a none label if nothing is visible, or dispose the existing one if something is visible
			if (sectionShouldBeFilteredOut && (noneControl == null)) {
				createNoneLabel(parentCompositeReference);
			} else if (!sectionShouldBeFilteredOut && (noneControl != null)) {
				noneControl.dispose();
				noneControl = null;
			}
		}
	}

	// group by namespace or folder if requested and display in a composite for user
	private void filterAndFillSectionComposite(Composite parentComposite, List list) {
		if ((list != null) && (fNamespaceFilter == Constants.NAMESPACE_FILTER_OPTIONS.NAMESPACE)) {
			// seperate list of namespaces
			Map namespaceToFileListMap = new HashMap();

			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				// Non-file objects and files with no namespace fall under the empty key and are
				// grouped together.
				String namespace = ""; //$NON-NLS-1$
				Object o = (Object) iterator.next();
				if (o instanceof IFile) {
					IFile file = (IFile) o;
					namespace = ResourceHelper.getInstance().getNamespace(file);
					if (namespace == null) {
						namespace = ""; //$NON-NLS-1$
					}
				}

				// store data in a map
				List listForMap = (List) namespaceToFileListMap.get(namespace);
				if (listForMap == null) {
					listForMap = new ArrayList();
					namespaceToFileListMap.put(namespace, listForMap);
				}
				listForMap.add(o);
			}

			Set namespaceList = namespaceToFileListMap.keySet();
			// Namespace grouping is used only when a real namespace is present; a single default
			// or empty namespace falls back to the flat list.
			if (areAnyOtherNamespacesIncludedOtherThanDefault(namespaceList)) {
				List newList = new ArrayList();
				// iterate over namespaces and display
				for (Iterator iterator = namespaceList.iterator(); iterator.hasNext();) {
					String namespace = (String) iterator.next();
					Namespace namespaceContainer = new Namespace(namespace);
					namespaceContainer.addChildren((List) namespaceToFileListMap.get(namespace));
					newList.add(namespaceContainer);
				}

				// sort list
				ResourceHelper.getInstance().sortObjects(newList);

				fillSectionComposite(parentComposite, newList);
			} else {
				// sort list
				ResourceHelper.getInstance().sortObjects(list);

				fillSectionComposite(parentComposite, list);
			}
		} else if ((list != null) && (fNamespaceFilter == Constants.NAMESPACE_FILTER_OPTIONS.FOLDER)) {
			// seperate list of folder names
			Map folderToFileListMap = new HashMap();

			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				// Non-file objects keep a null folder name, and null is a valid HashMap key, so
				// they form their own group.
				String folderName = null;
				Object o = (Object) iterator.next();
				if (o instanceof IFile) {
					IFile file = (IFile) o;
					folderName = ResourceHelper.getInstance().getFolder(file);
				}

				// store data in a map
				List listForMap = (List) folderToFileListMap.get(folderName);
				if (listForMap == null) {
					listForMap = new ArrayList();
					folderToFileListMap.put(folderName, listForMap);
				}
				listForMap.add(o);
			}

			List newList = new ArrayList();
			Set folderNamesList = folderToFileListMap.keySet();

			for (Iterator iterator = folderNamesList.iterator(); iterator.hasNext();) {
				String folderName = (String) iterator.next();
				Folder folderContainer = new Folder(folderName);
				folderContainer.addChildren((List) folderToFileListMap.get(folderName));
				newList.add(folderContainer);
			}

			// sort list
			ResourceHelper.getInstance().sortObjects(newList);

			fillSectionComposite(parentComposite, newList);
		} else {
			// sort list
			ResourceHelper.getInstance().sortObjects(list);

			fillSectionComposite(parentComposite, list);
		}
	}

	// True for two or more keys, or for a single key that is neither null, empty nor the default
	// schema; false for null or an empty set.
	private boolean areAnyOtherNamespacesIncludedOtherThanDefault(Set namespaceList) {
		if (namespaceList != null) {
			if (namespaceList.size() > 1) {
				// more than one key, must have namespace included other than default
				return true;
			} else if (namespaceList.size() == 1) {
				String key = (String) (namespaceList.iterator().next());
				if ((key != null) && !key.equals("") && !key.equals(NavigatorPluginMessages.Navigator_defaultSchema)) { //$NON-NLS-1$
					// only namespace included is not the default one
					return true;
				} else {
					return false;
				}
			} else {
				// no entries so return false
				return false;
			}
		} else {
			// method did not receive list so return false
			return false;
		}
	}

	// fill section composite with labels and links for each flow
	private void fillSectionComposite(Composite parentCompositeForSection, List list) {
		if ((parentCompositeForSection != null) && !parentCompositeForSection.isDisposed()) {
			Control[] controls = parentCompositeForSection.getChildren();

			if ((controls != null) && (controls.length > 0)) {
				// dispose all controls except the section header
				for (int i = 0; i < controls.length; i++) {
					if (controls[i].getData(HEADER_SECTION_DATA_KEY) == null) {
						controls[i].dispose();
					}
				}
			}

			if ((list != null) && (list.size() > 0)) {
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					Object o = (Object) iterator.next();
					if (o instanceof Namespace) {
						Namespace namepacesContainer = (Namespace) o;

						createContainerLink(parentCompositeForSection, namepacesContainer);

						List sortedChildren = namepacesContainer.getSortedChildren();
						for (int i = 0; i < sortedChildren.size(); i++) {
							createHyperLink(parentCompositeForSection, sortedChildren.get(i), true);
						}

					} else if (o instanceof Folder) {
						Folder folder = (Folder) o;
						boolean isChild = false;
						String displayString = folder.getDisplayString();

						// A folder with no display name adds no container link and its files are
						// not indented, so root-level files look like a flat list.
						if ((displayString != null) && !"".equals(displayString)) { //$NON-NLS-1$
							isChild = true;
							createContainerLink(parentCompositeForSection, folder);
						}

						List sortedChildren = folder.getSortedChildren();
						for (int i = 0; i < sortedChildren.size(); i++) {
							createHyperLink(parentCompositeForSection, sortedChildren.get(i), isChild);
						}

					} else {
						// TODO: convert to either a constant or an enum and combine with above contributor
						// code - method
						createHyperLink(parentCompositeForSection, o, false);
					}
				}
			} else {
				// no things to display so display none
				createNoneLabel(parentCompositeForSection);
				// Only the none case lays out here; the filled case relies on the later
				// applyFiltersToSections and reLayout.
				parentCompositeForSection.layout();
			}
		}
	}

	private ImageHyperlink createContainerLink(Composite parentCompositeForSection, Container container) {
		// new navigator link
		ImageHyperlink link = new ImageHyperlink(parentCompositeForSection, SWT.WRAP | getOrCreateFormToolkit().getOrientation());
		link.setData(container);
		link.setText(container.getDisplayString());
		getOrCreateFormToolkit().getHyperlinkGroup().add(link);

		Image image = Activator.getDefault().getOrCreateImageFromDescriptor(container.getImageDescriptor());
		if (image != null) {
			link.setImage(image);
		}

		GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		link.setLayoutData(layoutData);
		link.addHyperlinkListener(getOrCreateExpandAndCollapseHyperLinkListener());

		return link;
	}

	// Makes a link for an IFile or a Base object; any other type gets no control and null is
	// returned.
	private ImageHyperlink createHyperLink(Composite parentCompositeForSection, Object o, boolean indent) {
		// create link for IFiles and Base model objects
		if (o instanceof IFile) {
			IFile file = getFile(o);

			// new navigator link
			ImageHyperlink link = new ImageHyperlink(parentCompositeForSection, SWT.WRAP | getOrCreateFormToolkit().getOrientation());
			link.setData(file);
			link.setText(file.getName());
			getOrCreateFormToolkit().getHyperlinkGroup().add(link);

			// setImage to decorated version
			ImageDescriptor id = UIHelper.getImageDescriptor(file);
			id = UIHelper.decorateImage(id, file);
			Image image = Activator.getDefault().getOrCreateImageFromDescriptor(id);
			if (image != null) {
				link.setImage(image);
			}
			GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
			if (indent) {
				// A 20 pixel indent shows a file as a child of the container link above it.
				layoutData.horizontalIndent = 20;
			}
			link.setLayoutData(layoutData);
			link.addHyperlinkListener(new ResourceHyperLinkAdapter(file));
			// Only file links get the context menu; Base links open on click but have no popup.
			initPopupMenu(link, file);
			return link;
		} else if (o instanceof Base) {
			Base base = (Base) o;
			IFile file = (IFile) (base.getAdapter(IFile.class));

			// new container link
			ImageHyperlink link = new ImageHyperlink(parentCompositeForSection, SWT.WRAP | getOrCreateFormToolkit().getOrientation());
			link.setData(base);
			link.setText(base.getDisplayString());
			getOrCreateFormToolkit().getHyperlinkGroup().add(link);

			// setImage to decorated version
			ImageDescriptor id = base.getImageDescriptor();
			// The file comes from the Base's adapter and may be null when the Base does not adapt
			// to IFile.
			id = UIHelper.decorateImage(id, file);
			Image image = Activator.getDefault().getOrCreateImageFromDescriptor(id);
			if (image != null) {
				link.setImage(image);
			}
			GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
			if (indent) {
				layoutData.horizontalIndent = 20;
			}
			link.setLayoutData(layoutData);
			link.addHyperlinkListener(new ResourceHyperLinkAdapter(base));
			return link;
		}

		return null;
	}

	// none model objects to show to user
	private Label createNoneLabel(Composite parentCompositeForSection) {
		Label noneLabel = new Label(parentCompositeForSection, SWT.WRAP);
		noneLabel.setBackground(noneLabel.getParent().getBackground());
		noneLabel.setText(Messages.NONE_LABEL);
		GridData noneLabelGD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		noneLabel.setLayoutData(noneLabelGD);
		return noneLabel;
	}

	// lazy FormToolkit access
	private FormToolkit getOrCreateFormToolkit() {
		if (fFormToolkit == null) {
			// Display.getCurrent is non-null only on the UI thread, so the first call must come
			// from there.
			fFormToolkit = new FormToolkit(Display.getCurrent());
		}
		return fFormToolkit;
	}

	// Made once from the first control passed in and shared by every header; dispose releases it.
	private Font getOrCreateSectionHeaderFont(Control referenceControl) {
		if (fSectionHeaderFont == null) {
			// determine size of previous font
			FontData rootFontData = (referenceControl.getFont().getFontData())[0];

			// create new bold font from original font
			FontData newFontData = new FontData(rootFontData.getName(), rootFontData.getHeight(), SWT.BOLD);

			fSectionHeaderFont = new Font(Display.getDefault(), newFontData);

		}
		return fSectionHeaderFont;
	}

	// sets the project in the UI
	public void setProject(IProject project) {
		// store project as instance variable and setPartName
		fProject = project;
		setPartName(fProject.getName());

		// get project description
		String projectDescription = ResourceHelper.getInstance().getProjectDescription(fProject);
		setDescriptionInUI(projectDescription);

		// TODO: need to decorate icon here
		Map artifacts = null;

		if (WorkspaceHelper.isApplicationProject(fProject)) {
			setTitleImage(Activator.getDefault().getImageRegistry().get("obj16/app_obj.gif"));
			// Application projects exclude the connectors section, since only libraries collect
			// service files.
			if ((fConnectorsSectionComposite != null) && !fConnectorsSectionComposite.isDisposed()) {
				RowData rowData = (RowData) fConnectorsSectionComposite.getLayoutData();
				rowData.exclude = true;
			}

			// get objects in application project
			artifacts = ResourceHelper.getInstance().getObjectsInProject(project, fExtensionsForApplication, true);
		} else if (WorkspaceHelper.isLibraryProject(fProject)) {
			setTitleImage(Activator.getDefault().getImageRegistry().get("obj16/lib_obj.gif"));

			// get objects in project
			artifacts = ResourceHelper.getInstance().getObjectsInProject(project, fExtensionsForLibrary, true);
		}

		// Only application and library projects fill the sections; for others artifacts stays null
		// and the sections keep their old content.
		if (WorkspaceHelper.isApplicationProject(fProject) || WorkspaceHelper.isLibraryProject(fProject)) {

			// hide integration service section if project is not a integration service project
			if (!WorkspaceHelper.isServiceProject(project)) {
				if ((fIntegrationServiceSectionComposite != null) && !fIntegrationServiceSectionComposite.isDisposed()) {
					RowData rowData = (RowData) fIntegrationServiceSectionComposite.getLayoutData();
					rowData.exclude = true;
				}
			}

			List allExistingOperations = new ArrayList();

			// TODO: Deal with just the unattached operations
			// collect the operations of the integration service
			IFile serviceDescriptor = fProject.getFile("service.descriptor"); //$NON-NLS-1$
			// The descriptor is read only when it exists and is accessible, so other projects get
			// an empty operations list.
			if ((serviceDescriptor != null) && serviceDescriptor.isAccessible()) {
				ServiceDescriptorFile descriptorFile = new ServiceDescriptorFile(fProject);
				Object[] children = descriptorFile.getChildren();
				if ((children != null) && (children.length > 0)) {
					for (int i = 0; i < children.length; i++) {
						if (children[i] instanceof ServiceOperation) {
							ServiceOperation so = (ServiceOperation) children[i];
							IntegrationServiceOperation cu = new IntegrationServiceOperation(serviceDescriptor, so.getText(), so.getImageDescriptor());
							allExistingOperations.add(cu);
						}
					}
				}
			}

			allExistingOperations = ResourceHelper.getInstance().sortObjects(allExistingOperations);

			fillSectionComposite(fIntegrationServiceSectionComposite, allExistingOperations);

			// The artifacts map is keyed by file extension, matching the extension sets built in
			// the constructor.
			List messageFlows = (List) artifacts.get("msgflow"); //$NON-NLS-1$

			filterAndFillSectionComposite(fMessageFlowSectionComposite, messageFlows);

			List subFlows = (List) (artifacts.get("subflow")); //$NON-NLS-1$

			// remove subflows that are linked to an operation
			if ((subFlows != null) && (subFlows.size() > 0) && (allExistingOperations != null) && (allExistingOperations.size() > 0)) {
				// remove subflows that are contained in one or more mapping for existing service operations
				// TODO: determine if we should do this removal code here or if we should do this removal
				// in the container manager object model and display a relationship in this view

				for (int i = 0; i < allExistingOperations.size(); i++) {
					Map fileToOperation = ServiceUtils.getFlows(serviceDescriptor, ((IntegrationServiceOperation) allExistingOperations.get(i)).getDisplayString());
					if ((fileToOperation != null) && (fileToOperation.size() > 0)) {
						for (Iterator iter = fileToOperation.keySet().iterator(); iter.hasNext();) {
							IFile fileToRemove = (IFile) iter.next();
							subFlows.remove(fileToRemove);
						}
					}
				}
			}

			filterAndFillSectionComposite(fSubFlowSectionComposite, subFlows);

			// TODO: check if we want separate controls
			List transformationList = new ArrayList();
			List maps = (List) artifacts.get("map"); //$NON-NLS-1$
			if (maps != null) {
				transformationList.addAll(maps);
			}

			List esql = (List) artifacts.get("esql"); //$NON-NLS-1$
			if (esql != null) {
				transformationList.addAll(esql);
			}

			List java = (List) artifacts.get("java"); //$NON-NLS-1$
			if (java != null) {
				transformationList.addAll(java);
			}

			List xsl = (List) artifacts.get("xsl"); //$NON-NLS-1$
			if (xsl != null) {
				transformationList.addAll(xsl);
			}

			filterAndFillSectionComposite(fTransformationsSectionComposite, transformationList);

			// TODO: create a combined list of message models, wsdl shall be in connectors category
			List messageModels = (List) artifacts.get("xsd"); //$NON-NLS-1$
			List wsdls = (List) artifacts.get("wsdl"); //$NON-NLS-1$

			List newList = new ArrayList();
			if (messageModels != null) {
				newList.addAll(messageModels);
			}
			if (wsdls != null) {
				newList.addAll(wsdls);
			}

			filterAndFillSectionComposite(fMessageModelsSectionComposite, newList);

			List connectors = (List) artifacts.get("service"); //$NON-NLS-1$

			// Connectors are filled without grouping or sorting, so a missing "service" entry
			// shows the none label.
			fillSectionComposite(fConnectorsSectionComposite, connectors);
		}

		Shell wbShell = UIHelper.getWorkbenchShell();
		try {
			wbShell.setRedraw(false);
			setScopeFilterLinkText(); // need to refresh text when we change project

			// if an integration service, need special rules in display other than default rules
			if (WorkspaceHelper.isServiceProject(fProject)) {
				// hide the "Flows" section by default
				if (!fSectionsToHide.contains("FLOWS")) { //$NON-NLS-1$
					// add "Flows" section to hidden sections and update link
					fSectionsToHide.add("FLOWS"); //$NON-NLS-1$
					setSectionFilterLinkText();
				}
			}

			// Runs last so section visibility and link text reflect the contents just filled.
			applyFiltersToSections();
		} finally {
			wbShell.setRedraw(true);
		}
	}

	private void reLayout() {
		// relayout the section composites, then the main composite and scrolled form
		reLayout(fIntegrationServiceSectionComposite);
		reLayout(fMessageFlowSectionComposite);
		reLayout(fSubFlowSectionComposite);
		reLayout(fTransformationsSectionComposite);
		reLayout(fMessageModelsSectionComposite);
		reLayout(fConnectorsSectionComposite);
		reLayout(fMainComposite);
		if ((fScrolledForm != null) && !fScrolledForm.isDisposed()) {
			fScrolledForm.reflow(true);
		}
	}

	private void reLayout(Composite composite) {
		if ((composite != null) && !composite.isDisposed()) {

			// Sections excluded from the row layout are not resized, so they keep taking no space.
			if ((composite.getLayoutData() instanceof RowData) && ((RowData) composite.getLayoutData()).exclude) {
				return;
			}

			// Sizes each composite to its preferred size before laying it out, so shown or hidden
			// children change its bounds.
			Point newPoint = composite.computeSize(-1, -1);

			composite.setSize(newPoint);
			composite.layout();
		}
	}

	public void setFocus() {

	}

	private void initPopupMenu(ImageHyperlink link, IResource res) {
		// init popup menu and give it an id
		MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuManager.setRemoveAllWhenShown(true);

		// The resource is stored on the link under its own key so it is separate from the link's
		// main data.
		link.setData("linkData", res); //$NON-NLS-1$
		Object ref = link.getData("linkData"); //$NON-NLS-1$

		// add listener for menu
		menuManager.addMenuListener(new MenuListener((IResource) ref));
		// create menu for popup
		Menu menu = menuManager.createContextMenu(link);
		// add popup menu to the link
		link.setMenu(menu);
	}

	// Builds the context menu for one resource each time it opens; the manager removes all items
	// before showing, so items are never duplicated.
	public class MenuListener implements IMenuListener { // TODO: any other
		// listeners that
		// should be handled?

		protected IResource res = null;

		public MenuListener(IResource res) {
			this.res = res;
		}

		public void menuAboutToShow(IMenuManager menuMgr) {
			fillContextMenu(menuMgr);
		}

		public void fillContextMenu(IMenuManager menuManager) {
			if (res != null) {
				IStructuredSelection sel = new StructuredSelection(res);

				// open action
				OpenFileAction openFileAction = new OpenFileAction();
				openFileAction.selectionChanged(sel);
				menuManager.add(openFileAction);

				// open with action
				MenuManager openWithAction = new MenuManager("Open With");
				openWithAction.add(new OpenWithMenu(getSite().getPage(), res));
				menuManager.add(openWithAction);

				// separator
				menuManager.add(new Separator());

				// delete action
				ResourceDeleteAction deleteAction = new ResourceDeleteAction(Display.getDefault().getActiveShell());
				deleteAction.updateSelection(sel);
				menuManager.add(deleteAction);

				// move action
				ResourceMoveAction moveAction = new ResourceMoveAction(Display.getDefault().getActiveShell());
				moveAction.selectionChanged(sel);
				menuManager.add(moveAction);

				// rename action
				ResourceRenameAction r = new ResourceRenameAction(Display.getDefault().getActiveShell());
				r.updateSelection(sel);
				// Renaming is disabled when the selection is an integration service project.
				if ((sel.getFirstElement() instanceof IProject) && WorkspaceHelper.isServiceProject((IProject) sel.getFirstElement())) {
					// disable rename for integration service projects
					r.setEnabled(false);
				}
				menuManager.add(r);

				// properties action
				PropertyDialogAction properties = new PropertyDialogAction(Display.getDefault().getActiveShell(), new ISelectionProvider() {

					public void setSelection(ISelection selection) {
						// do nothing
					}

					public void removeSelectionChangedListener(ISelectionChangedListener listener) {
						// do nothing
					}

					public ISelection getSelection() {
						return sel;
					}

					public void addSelectionChangedListener(ISelectionChangedListener listener) {
						// do nothing
					}

				});

				// separator
				menuManager.add(new Separator());

				// refresh action
				RefreshAction refreshAction = new RefreshAction(getSite());
				refreshAction.selectionChanged(sel);
				menuManager.add(refreshAction);

				// separator
				menuManager.add(new Separator());

				// properties action
				menuManager.add(properties);

			}
		}
	}

	// sets the description in the UI and relayouts view to account for the change
	private void setDescriptionInUI(String projectDescription) {
		if ((fDescriptionText != null) && !fDescriptionText.isDisposed()) {
			// A null or empty description shows the NONE_LABEL placeholder, which the edit link
			// later treats as empty.
			if ((projectDescription != null) && !"".equals(projectDescription)) { //$NON-NLS-1$
				fDescriptionText.setText(projectDescription);
			} else {
				fDescriptionText.setText(Messages.NONE_LABEL);
			}

			Composite description = fDescriptionText.getParent();
			Composite parent = description.getParent();

			// The grandparent is laid out because a longer or shorter description changes the size
			// of the whole description block.
			parent.layout();// relayout
		}
	}

	@Override
	public void dispose() {
		// remove change listener
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(getOrCreateResourceChangeListener());

		// remove label provider listeners
		UIHelper.removeDecorationListener(getOrCreateLabelProviderListener());

		// dispose of the form toolkit
		if (fFormToolkit != null) {
			// Disposing the toolkit releases the colours and resources it gave to the controls it
			// made.
			fFormToolkit.dispose();
			fFormToolkit = null;
		}

		// dispose of the font(s)
		if (fSectionHeaderFont != null) {
			fSectionHeaderFont.dispose();
			fSectionHeaderFont = null;
		}

		super.dispose();
	}

}
