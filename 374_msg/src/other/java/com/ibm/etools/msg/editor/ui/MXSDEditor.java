/*
 * Runs a multi-page editor for mxsd message set files. createPages loads the file into a lazily
 * created MXSDDomainModel and shows an error control instead of pages when the file is outside a
 * message set, fails to load, or has no root schema. Otherwise it adds overview and properties
 * pages in a preference-chosen order, plus an optional source page. The outline page and
 * open-on-selection helper are also built lazily, and only once fRootObject is set. Command stack
 * changes, problem markers and navigator selections are each turned into a selection in the
 * outline page or the overview editor.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.mft.navigator.interfaces.INavigatorSelectionChangedListener;
import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MXSDFile;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGPreferenceHelper;
import com.ibm.etools.msg.editor.actions.MXSDEditorActionBarContributor;
import com.ibm.etools.msg.editor.actions.OpenOnSelectionHelper;
import com.ibm.etools.msg.editor.actions.OpenReferenceSelectionAction;
import com.ibm.etools.msg.editor.actions.OpenTypeSelectionAction;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGCommandStack;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.viewers.elements.MSGContentProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.MSGLabelProvider;
import com.ibm.etools.msg.editor.viewers.elements.MXSDFileNode;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import org.eclipse.xsd.XSDConcreteComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.ContentOutline;

/**
 * The editor for mxsd message set files.
 */
public class MXSDEditor extends AbstractMSGEditor implements INavigatorSelectionChangedListener {
	public static final String copyright = "Licensed Material - Property of Examplesoft Ltd. 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/** The MXSD Content Outline Page */
	private MXSDOutlinePage fOutlinePage;

	/** The overview editor widget */
	protected OverviewEditor fOverviewEditor;

	/** The Open-On-Selection helper */
	protected OpenOnSelectionHelper fOpenOnSelectionHelper;

	/** The open reference selection action */
	protected OpenReferenceSelectionAction fOpenReferenceSelectionAction;

	/** The open type selection action */
	protected OpenTypeSelectionAction fOpenTypeSelectionAction;

	/** Cached IContentOutlinePage class, looked up lazily by name */
	static Class contentOutlinePageClass;

	/**
	 * Runs after the command has executed, so getMostRecentCommand is the command that caused this
	 * event. Super is notified before the selection is moved.
	 */
	public void commandStackChanged(EventObject event) {

		super.commandStackChanged(event);

		// For a set command whose value is a model object, that value is selected first.
		MSGCommandStack msgCommandStack = (MSGCommandStack) event.getSource();
		Command command = ((BasicCommandStack) msgCommandStack).getMostRecentCommand();
		// An empty stack or a PropertiesCommand leaves the current selection untouched.
		if (command != null && !(command instanceof PropertiesCommand)) {
			// The affected objects are copied into a new list so the set value can be inserted at
			// index 0 without touching the command's own collection.
			List commandAffectedObjects = new ArrayList(command.getAffectedObjects());
			if (command instanceof SetCommand && ((SetCommand) command).getValue() instanceof RefObject) {
				Object imbeddedParent = ((SetCommand) command).getValue();
				if (imbeddedParent != null)
					commandAffectedObjects.add(0, imbeddedParent);
			}

			// The addition flag is read from the stack and passed through unchanged to both
			// selection targets in updateSelection.
			boolean isAddition = msgCommandStack.isAddition();
			updateSelection(commandAffectedObjects, isAddition);
		}
	}

	/**
	 * Create the XSD properties editor control.
	 * @param parent The parent of this control.
	 * @return The control.
	 */
	protected Control createPropertiesEditor(Composite parent) {
		// Any earlier properties editor is disposed before being replaced, so a second call does
		// not leave the old control alive.
		if (fPropertiesEditor != null)
			fPropertiesEditor.dispose();
		fPropertiesEditor = new PropertiesEditor(getDomainModel());
		fPropertiesEditor.setPropertiesHierarchyHelpContextID("com.ibm.etools.msg.editor.PropertiesEditor_MXSDPropertiesHierarchy"); //$NON-NLS-1$
		fPropertiesEditor.createControl(parent);
		return fPropertiesEditor.getControl();
	}

	/**
	 * Reload the editor. This method assumes that the XML has been loaded into the model successfully.
	 */
	public void reloadEditor() {
		try {
			// Replaces the root object from the reloaded model; on failure the editor shows an
			// error control and returns before the reload flag is cleared.
			fRootObject = getDomainModel().reloadDomainModel(fModelFile);
		} catch (Exception e) {
			String primaryMessage = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");
			List secondaryMessages = handleLoadException(e);
			createPartControlWithErrors(getContainer(), primaryMessage, secondaryMessages);
			return;
		}
		// The source page exists only if the source-viewer preference was on in createPages, so it
		// is re-pointed only when present.
		if (fXMLTextPage != null) {
			fXMLTextPage.setResource(((RefBaseObject) getMXSDDomainModel().getRootSchema()).refResource());
		}
		((AbstractMSGOutlinePage) getContentOutlinePage()).refreshRoot();
		// Cleared only on success, so a failed reload leaves the flag set.
		setReloadEditor(false);
	}

	public MXSDDomainModel getMXSDDomainModel() {
		// The cast holds because getDomainModel only ever creates an MXSDDomainModel.
		return (MXSDDomainModel) getDomainModel();
	}

	public OverviewEditor getOverviewEditor() {
		return fOverviewEditor;
	}

	/**
	 * Returns the mof domain model of this editor.
	 */
	public DomainModel getDomainModel() {
		// Created on first use and then shared by every page, the outline page and the selection
		// actions.
		if (fDomainModel == null)
			fDomainModel = new MXSDDomainModel(this);
		return fDomainModel;
	}

	/**
	 * Creates the pages of the multi-page editor
	 */
	public void createPages() {
		// Assumes the editor was opened on a workspace file; any other input type fails this cast.
		fModelFile = ((IFileEditorInput) getEditorInput()).getFile();
		if (!MessageSetUtils.isInMessageSet(fModelFile)) {
			String message =
				((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getMessageFormat(
					"Messages.MSGEditor.Error.FileNotInMessageSetFolder",
					fModelFile.getFullPath().toString()); //$NON-NLS-1$
			createPartControlWithErrors(getContainer(), message, null);
			return;
		}
		try {
			// Load failures are turned into a primary message plus detail messages from
			// handleLoadException and shown in place of the pages.
			fRootObject = getDomainModel().loadModel(fModelFile);
		} catch (Exception e) {
			String primaryMessage = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");
			List secondaryMessage = handleLoadException(e);
			createPartControlWithErrors(getContainer(), primaryMessage, secondaryMessage);
			return;
		}

		// A load that yields no root schema is treated as a load error. Clearing fRootObject makes
		// getContentOutlinePage return null and getAdapter defer to super.
		if (getMXSDDomainModel().getRootSchema() == null) {
			MSGResourceHelper.getIFileFromURI(
				MRMsgCollectionHelper.getInstance().getXSDSchemaURI((MRMsgCollection) fRootObject),
				fModelFile);

			fRootObject = null;

			String primaryMessage = MSGEditorPlugin.getMSGString("Messages.MSGEditor.MOFLoading.Error");

			createPartControlWithErrors(getContainer(), primaryMessage, null);
			return;
		}

		// Both controls are built before the tab order is read, so both exist whichever order is
		// chosen.
		Control wsdpropertiesControl = createOverviewEditor(getContainer());
		Control sdpropertiesControl = createPropertiesEditor(getContainer());
		String tabOrder = MSGPreferenceHelper.getInstance().getMXSDEditorTabOrder();
		String tabName = null;

		// Any tab order value other than these two adds neither page, leaving at most the source
		// page.
		if ("_OVER_THEN_PROP".equals(tabOrder)) {
			tabName = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Overview.Tab");
			int index = addPage(wsdpropertiesControl);
			setPageText(index, tabName);

			tabName = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Properties.Tab");
			index = addPage(sdpropertiesControl);
			setPageText(index, tabName);
		} else if ("_PROP_THEN_OVER".equals(tabOrder)) {
			tabName = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Properties.Tab");
			int index = addPage(sdpropertiesControl);
			setPageText(index, tabName);

			tabName = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Overview.Tab");
			index = addPage(wsdpropertiesControl);
			setPageText(index, tabName);
		}

		// The source page, when enabled, is always added after the overview and properties pages.
		if (MSGPreferenceHelper.getInstance().showSourceViewer()) {
			int index = addPage(createSourceViewerControl(getContainer(), ((RefBaseObject) getMXSDDomainModel().getRootSchema()).refResource()));
			setPageText(index, MSGEditorPlugin.getMSGString("Messages.MSGEditor.Source.Tab"));
		}
		// Register the actions.
		fOpenReferenceSelectionAction = new OpenReferenceSelectionAction(getOpenOnSelectionHelper());
		// The helper is built from the outline page, which exists here because fRootObject was set
		// by a successful load.
		getDomainModel().getMSGElementSelectionManager().addAction(fOpenReferenceSelectionAction);
		fOpenTypeSelectionAction = new OpenTypeSelectionAction(getOpenOnSelectionHelper());
		getDomainModel().getMSGElementSelectionManager().addAction(fOpenTypeSelectionAction);

	}

	/**
	 * Create the overview editor.
	 * @param parent The parent of this control.
	 * @return The control.
	 */
	protected Control createOverviewEditor(Composite parent) {
		// Disposes a previous overview editor first, as createPropertiesEditor does.
		if (fOverviewEditor != null)
			fOverviewEditor.dispose();
		// Change the label provider and content provider here to personalize the viewer table.
		MSGLabelProvider labelProvider = new MSGLabelProvider(getDomainModel(), getMXSDDomainModel().getRootSchema());
		MSGContentProvider contentProvider = new MSGContentProvider();

		fOverviewEditor = new OverviewEditor(getMXSDDomainModel(), labelProvider, contentProvider);
		fOverviewEditor.createControl(parent);
		return fOverviewEditor.getControl();
	}

	/** (non-Javadoc)
	 * Method declared on IAdaptable
	 */
	public Object getAdapter(Class adapter) {
		// Until a model is loaded no outline page is offered, so the outline view falls back to
		// the default from super.
		if (fRootObject == null)
			return super.getAdapter(adapter);
		// The interface class is looked up by name once and cached in the static field;
		// classForName turns a missing class into NoClassDefFoundError.
		if (adapter.equals(contentOutlinePageClass == null
			? (contentOutlinePageClass = classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage"))
			: contentOutlinePageClass)) {
			return getContentOutlinePage();
		}
		return super.getAdapter(adapter);
	}

	/**
	 * @return MXSDEditorActionBarContributor
	 */
	public MXSDEditorActionBarContributor getActionBarContributor() {
		return (MXSDEditorActionBarContributor) getEditorSite().getActionBarContributor();
	}

	/**
	 * Disposes of all resources associated with this editor and all of its pages.
	 */
	public void dispose() {
		// The action manager and overview editor are released before super.dispose tears down the
		// pages.
		getMSGActionManager().dispose();
		if (fOverviewEditor != null)
			fOverviewEditor.dispose();

		super.dispose();
	}

	/**
	 * Returns the content outline page which is being displayed by
	 * this multi-page editor.
	 * @return The content outline page.
	 */
	public MXSDOutlinePage getContentOutlinePage() {
		// Stays null while no model is loaded. Once created, the same page is returned on every
		// later call.
		if (fOutlinePage == null && fRootObject != null) {
			fOutlinePage = new MXSDOutlinePage(getMXSDDomainModel());
		}
		return fOutlinePage;
	}

	/**
	 * Open on an XSD global component or imported element.
	 */
	public void openOnGlobalReference(XSDConcreteComponent globalElementOrAttribute) {
		getOpenOnSelectionHelper().openOnGlobalReference(globalElementOrAttribute);
	}

	/**
	 * Returns the Open-On-Selection helper, creating it on first use.
	 */
	public OpenOnSelectionHelper getOpenOnSelectionHelper() {
		// Built once on first use with whatever outline page exists at that moment, and kept for
		// later calls.
		if (fOpenOnSelectionHelper == null)
			fOpenOnSelectionHelper = new OpenOnSelectionHelper(getContentOutlinePage());
		return fOpenOnSelectionHelper;
	}

	/**
	 * Get the open type action
	 */
	public OpenTypeSelectionAction getOpenTypeSelectionAction() {
		return fOpenTypeSelectionAction;
	}

	/**
	 * Get the open reference action
	 */
	public OpenReferenceSelectionAction getOpenReferenceSelectionAction() {
		return fOpenReferenceSelectionAction;
	}

	public void gotoMarker(IMarker marker) {
		// Navigate a message marker.
		boolean doAutoSelectMarkedContent = MSGPreferenceHelper.getInstance().autoSelectMakerInTreeViewer();
		// Navigation happens only when the auto-select preference is on and the editor is not
		// showing an error control.
		if (doAutoSelectMarkedContent && !fIsEditorInErrorState) {
			try {
				// Only MSG model problem markers carry the href attribute used here; other markers
				// are ignored.
				if (MarkerUtilities.isMSGModelProblemMarker(marker)) {
					Object href = marker.getAttribute("href");
					if (href == null)
						return;
					// The href is resolved through the editor's resource set, which may load the
					// referenced resource to find the object.
					RefObject searchObj = getDomainModel().getMSGResourceSetHelper().getResourceSet().getObjectAndLoad((String) href);
					if (searchObj != null) {
						findAndGotoMarkerSelection(searchObj);
					}
				}
			} catch (Exception e) {
				// Any failure during lookup is traced and swallowed, so opening a marker never
				// throws out of this method.
				MSGTrace.error(this,"gotoMarker()","Could not select Object",e);				
			}
		}
	}

	private void findAndGotoMarkerSelection(final RefObject searchObj) {

		// Runs under a busy cursor on the active shell's display because opening the view and
		// searching the tree may take time.
		BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable() {
			public void run() {
				try {
					// The outline view is opened or brought forward first so the selection lands
					// in a visible page.
					WorkbenchUtil.findAndOpenInActivePerspective("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$

					getContentOutlinePage().findAndSelectMXSDElement(searchObj);

				} catch (Exception e) {
					MSGTrace.error(this,"gotoMarker()","Could not select Object",e);				
				}
			}
		});
	}

	/**
	 * Update the selection for this part.
	 * 
	 * This is called when the model changes through a command.
	 */
	protected void updateSelection(Collection affectedObjects, boolean addition) {
		// The active workbench part decides which viewer receives the selection: the outline view
		// or this editor.
		IWorkbenchPart activePart = ((IPartService) WorkbenchUtil.getActivePage()).getActivePart();

		StructuredSelection sSelection = new StructuredSelection(affectedObjects.toArray());
		// Page 0 is whichever page createPages added first, which depends on the tab order
		// preference.
		int type = ((MultiPageEditorPart) this).getActivePage();

		// The outline is updated only when the outline view is active and there is at least one
		// affected object to select.
		if (activePart instanceof ContentOutline
			&& getContentOutlinePage() != null
			&& affectedObjects != null
			&& !affectedObjects.isEmpty()) {
			((AbstractMSGOutlinePage) getContentOutlinePage()).setSelectionAsyncExec(sSelection, true, addition, false);
		}
		else if (activePart instanceof MXSDEditor && type == 0 && fOverviewEditor != null) {
			// The overview editor is updated only when this editor is the active part and page 0
			// is showing.
			fOverviewEditor.setSelectionAsyncExec(sSelection, true, addition);
		}

	}

	/**
	 * Selects in the outline page the element matching the object selected
	 * in the navigator view.
	 */
	public void navigatorSelectionChanged(Object selectedViewObject) {
		// Stays null when nothing below matches, and null is still passed to the outline page at
		// the end.
		Object posedObject = null;

		// Without a loaded model there is no outline page to select in.
		if (getContentOutlinePage() == null)
			return;
		MSGElementImpl rootElement = ((AbstractMSGOutlinePage) getContentOutlinePage()).getTreeViewerRoot();

		// Map the navigator object to the matching node under the single file node.
		if (rootElement.getCachedChildren().size() == 1) {
			MXSDFileNode mXSDFileNode = (MXSDFileNode) rootElement.getCachedChildren().get(0);
			if (selectedViewObject instanceof MXSDFile) {
				posedObject = mXSDFileNode;
			} else if (selectedViewObject instanceof MessageCollection) {
				posedObject = mXSDFileNode.getMessageCollectionNode();
			} else if (selectedViewObject instanceof TypeCollection) {
				posedObject = mXSDFileNode.getTypeCollectionNode();
			} else if (selectedViewObject instanceof GroupCollection) {
				posedObject = mXSDFileNode.getGroupCollectionNode();
			} else if (selectedViewObject instanceof ElementAndAttributeCollection) {
				posedObject = mXSDFileNode.getElementAndAttributeCollectionNode();
			} else if (selectedViewObject instanceof MSGNamedElement) {
				MSGNamedElement namedElement = (MSGNamedElement) selectedViewObject;
				// A named element is matched through its cached component, which returns the model
				// object from this editor's resource set.
				MSGNamedComponent namedComponent = (MSGNamedComponent) namedElement.getNamedComponent();
				// Find the object from the resourceSet
				posedObject = namedComponent.getMOFObject(getDomainModel().getMSGResourceSetHelper().getResourceSet());
			}
		}

		// The outline view is opened only when it is not already in the active perspective.
		if (WorkbenchUtil.findInActivePerspective("org.eclipse.ui.views.ContentOutline") == null) { //$NON-NLS-1$
			WorkbenchUtil.findAndOpenInActivePerspective("org.eclipse.ui.views.ContentOutline"); //$NON-NLS-1$
		}

		getContentOutlinePage().findAndSelectMXSDElement(posedObject);
	}

	/** (non-Javadoc)
	 * Get the Java class identified by 'name'.  The 'name' parm may be an interface
	 * or a concrete class name.
	 */
	static Class classForName(String name) {
		try {
			// The name must be fully qualified, as in the call from getAdapter.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
