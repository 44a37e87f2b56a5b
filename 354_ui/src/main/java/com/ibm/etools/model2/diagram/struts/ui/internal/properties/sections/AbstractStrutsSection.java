/*
 * Base for tabbed property sections that edit the Struts configuration file behind the selected
 * diagram element. refresh rebuilds the widgets when the element's link handle changes or the
 * model reports a change: it disposes the old client, opens a writable artifact edit for the
 * config file, listens to it and lets the subclass fill the container through createSection. While
 * the model has been made dirty from elsewhere, a read-only warning header is shown and automatic
 * saves are held back. Otherwise, pending changes are saved when the section is hidden or
 * disposed.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.emf.workbench.ui.listeners.ValidateEditListener;
import com.ibm.etools.model2.base.util.JavaResourceFinder;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.AbstractViewerAdapterListener;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelEvent;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidator;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;

public abstract class AbstractStrutsSection extends
		AbstractNotationPropertiesSection implements EditModelListener,
		AbstractViewerAdapterListener {

	/**
	 * Root composite built by createClient under parent; subclasses reach it through getContainer,
	 * and isControlOurs matches ancestors against it.
	 */
	private Composite container;

	/**
	 * Set by initializeControls; createClient builds under it and refresh lays it out, so it must
	 * be set before the first refresh.
	 */
	private Composite parent;

	private Composite sectionComposite;

	/**
	 * Warning header, created only when the artifact edit is already dirty at the moment the
	 * client is built.
	 */
	private ReadOnlyWarningSection strutsCommonHeader;

	/**
	 * Holds the writable StrutsArtifactEdit; getEditorData creates it lazily and disposeClient
	 * disposes it and sets it back to null.
	 */
	private StrutsconfigEditorData editorData;
	private WidgetFactory factory;
	/**
	 * True while the warning applies. It is set when the client is built over a dirty edit or a
	 * dirty-state event arrives, and cleared by a save event; while true, no automatic save
	 * happens.
	 */
	private boolean hasWarnings = false;
	/**
	 * Starts true so the first refresh builds the client; model events set it again, and each
	 * rebuild clears it.
	 */
	private boolean needsRefresh = true;
	private boolean isBeingShown = false;
	/**
	 * True between preExecute and postExecute for commands from this section's own controls.
	 * editModelChanged then ignores the events those commands raise, so hasWarnings stays false
	 * and their changes are saved automatically.
	 */
	private boolean pauseUpdates = false;
	/**
	 * Handle seen at the last rebuild; refresh compares it with getHandle to detect a different
	 * element.
	 */
	private ILink oldHandle = null;

	/**
	 * Saves pending changes on hide only when hasWarnings is false; while the warning shows,
	 * saving is left to the header's Save button.
	 */
	public void aboutToBeHidden() {
		isBeingShown = false;

		if (this.editorData != null
				&& editorData.getStrutsArtifactEdit().isDirty()
				&& hasWarnings == false) {
			
			editorData.getStrutsArtifactEdit().save(null);			
		}
	}

	public void aboutToBeShown() {
		isBeingShown = true;
	}


	/**
	 * Builds a container with the workbench help id, then an optional warning header if the edit
	 * is dirty, then the subclass content. hasWarnings is reset here to match the dirty state at
	 * build time.
	 */
	private void createClient(StrutsconfigEditorData data) {
		container = getWidgetFactory().createComposite(parent);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.ibm.etools.model2.diagram.web.ui.wde_properties");

		container.setLayout(new GridLayout());

		if (data.getStrutsArtifactEdit().isDirty()) {
			sectionComposite = getWidgetFactory().createComposite(container);
			sectionComposite.setLayout(new GridLayout());
			sectionComposite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING,
					true, false));

			strutsCommonHeader = new ReadOnlyWarningSection(
					getWidgetFactory(), getLegacyWidgetFactory(),
					getStrutsConfigFile());
			
	
			strutsCommonHeader.createControl(sectionComposite);

			hasWarnings = true;
		}
		else
			hasWarnings = false;

		createSection(container, data); 
				
	}

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);		
	}


	/**
	 * Opens a writable StrutsArtifactEdit for the selection's config file and attaches an editing
	 * domain on its command stack. It also attaches the project's virtual component, an edit
	 * validator bound to the active workbench part, a Java resource finder rooted at the config
	 * path, and the version flag. It returns null when there is no config file, and then refresh
	 * builds no client. It needs an active workbench window and page.
	 */
	private StrutsconfigEditorData createEditorData() {
		StrutsconfigEditorData fData = null;
		IFile strutsConfig = getStrutsConfigFile();

		if (strutsConfig == null) // no struts config file for the selection
			return fData;

		StrutsArtifactEdit fStrutsArtifactEdit = StrutsArtifactEdit
				.getStrutsArtifactEditForWrite(strutsConfig);
		StrutsconfigItemProviderAdapterFactory fAdapterFactory = new StrutsconfigItemProviderAdapterFactory();
		StructuredTextEditingDomain fEditingDomain = new StructuredTextEditingDomain(fAdapterFactory,
				fStrutsArtifactEdit.getCommandStack());
		IVirtualComponent fComponent = ComponentCore.createComponent(strutsConfig.getProject());

		fData = new StrutsconfigEditorData();
		fData.setWidgetFactory(getLegacyWidgetFactory());
		fAdapterFactory = new StrutsconfigItemProviderAdapterFactory();
		fEditingDomain = new StructuredTextEditingDomain(fAdapterFactory,
				fStrutsArtifactEdit.getCommandStack());
		fData.setEditingDomain(fEditingDomain);
		fData.setStrutsArtifactEdit(fStrutsArtifactEdit);
		fData.setComponent(fComponent);

		ResourceStateValidator resourceStateValidator = new ResourceStateValidatorImpl(
				fStrutsArtifactEdit.getResourceStateInputProvider());
		IWorkbenchPart part = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActivePart();
		ValidateEditListener validateEditListener = new ValidateEditListener(
				part, resourceStateValidator);
		fData.setEditValidator(validateEditListener);

		fData.setJavaResourceFinder(new JavaResourceFinder(strutsConfig
				.getFullPath()));
		
		// True only when getStrutsVersion returns 1, 2 or 3; any other result, for example 0,
		// gives false.
		boolean isStruts1_1orHigher = (StrutsProjectCoreUtil
				.getStrutsVersion(fComponent.getProject()) == 1
				|| StrutsProjectCoreUtil.getStrutsVersion(fComponent
						.getProject()) == 2 || StrutsProjectCoreUtil
				.getStrutsVersion(fComponent.getProject()) == 3);
		fData.setIsStruts1_1OrHigher(isStruts1_1orHigher);		

		return fData;
	}

	protected abstract void createSection(Composite parent, StrutsconfigEditorData data);

	/**
	 * The superclass disposes first; then this section's artifact edit, factory and widgets are
	 * released.
	 */
	public void dispose() {
		super.dispose();
		disposeClient();
	}

	/**
	 * Releases what refresh built; each part is null-checked, so it also works when nothing was
	 * built. The listener is removed before the save, so the save's events do not reach
	 * editModelChanged, and dispose runs in finally even if the save throws.
	 */
	public void disposeClient() {

		if (editorData != null) {
			try {
				this.editorData.getStrutsArtifactEdit().removeListener(this);
				if (this.editorData.getStrutsArtifactEdit().isDirty()
						&& hasWarnings == false) {
					
					editorData.getStrutsArtifactEdit().save(null);
				}

			} finally {

				this.editorData.getStrutsArtifactEdit().dispose();
				editorData = null;
			}
		}

		if (factory != null) {
			factory.dispose();
			factory = null;
		}

		if (container != null) {
			container.dispose();
		}

		if (strutsCommonHeader != null) {
			strutsCommonHeader
			.dispose();
			strutsCommonHeader = null;
		}	
	}

	/**
	 * Skipped while paused. Code 2 (dirty) sets hasWarnings and code 1 (saved) clears it; both
	 * force the next refresh to rebuild. The refresh is posted only while the tab is shown.
	 * Example: an outside edit while hidden sets needsRefresh and hasWarnings, so the next refresh
	 * rebuilds with the warning header.
	 */
	public void editModelChanged(EditModelEvent anEvent) {		
		if (pauseUpdates) {			
			return;
		}

		// dirty state changed
		if (anEvent.getEventCode() == 2) {
			needsRefresh = true;
			hasWarnings = true;

			if (isBeingShown) {
				postUpdateRequest(new Runnable() {
					public void run() {
						refresh();
					}
				});
			} 

		}

		// saved
		if (anEvent.getEventCode() == 1) {

			needsRefresh = true;
			hasWarnings = false;

			if (isBeingShown) {
				postUpdateRequest(new Runnable() {
					public void run() {
						refresh();
					}
				});
			}
		}
	}

	protected Composite getContainer() {
		return container;
	}

	/**
	 * After disposeClient clears editorData, the next call opens a fresh artifact edit; the result
	 * stays null while the selection has no config file.
	 */
	private StrutsconfigEditorData getEditorData( ) {
		if (editorData == null)
			editorData = createEditorData();

		return editorData;
	}

	protected abstract ILink getHandle();

	/**
	 * Lazily created legacy factory, shared by the editor data and the warning header;
	 * disposeClient disposes it and sets it to null.
	 */
	private WidgetFactory getLegacyWidgetFactory() {
		if (factory == null) {
			factory = new WidgetFactory();
		}

		return factory;
	}

	/**
	 * Resolves the single selected edit part to its semantic object; returns null when there is no
	 * single input or nothing resolves.
	 */
	protected EObject getSemanticObject() {
		IGraphicalEditPart part = (IGraphicalEditPart) getSingleInput();

		if (part == null)
			return null;

		EObject o = (EObject) part.resolveSemanticElement();

		if (o == null)
			return null;

		return o;
	}

	/**
	 * Adapts the semantic element to ILink and casts its container's resource to IFile. It returns
	 * null when there is no single input, the element is not a CommonElement, or the element has
	 * no link.
	 */
	public IFile getStrutsConfigFile() {

		IGraphicalEditPart part = (IGraphicalEditPart) getSingleInput();

		if (part == null)
			return null;

		EObject o = (EObject) part.resolveSemanticElement();

		if (o == null)
			return null;

		if (o instanceof CommonElement) {

			ILink link = (ILink) ((CommonElement) o)
					.getAdapter(ILink.class);

			if (link != null) {
					return (IFile) link.getContainer().getResource();		
			}
		}

		return null;
	}

	/**
	 * Records the composite to build in, and turns a FillLayout vertical so its children stack top
	 * to bottom.
	 */
	protected final void initializeControls(Composite parent) {
		Object o = parent.getLayout();
		if (o instanceof FillLayout) {
			((FillLayout) o).type = SWT.VERTICAL;
		}

		this.parent = parent;
		

	}

	/**
	 * @param control
	 * 
	 * @return true if the control is a descendant of the container
	 */
	private boolean isControlOurs(Control control) {
		// Starts from the control's parent, so the container itself does not count; only its
		// descendants match. Example: a field in a group in the container matches on the second
		// step.
		Composite parent = control.getParent();
		while (parent != null) {
			if (parent.equals(getContainer()))
				return true;
			parent = parent.getParent();
		}

		return false;
	}
	

	/**
	 * Ends the pause begun by preExecute, and only for controls inside this section.
	 */
	public void postExecute(Control control) {
		if (isControlOurs(control)) {
			setPauseUpdates(false);
		}
	}

	/**
	 * Pauses model-event handling while a command from one of this section's controls runs.
	 */
	public void preExecute(Control control) {
		if (isControlOurs(control)) {
			setPauseUpdates(true);
		}
	}
	
	/**
	 * Trace: on the first call oldHandle is null, so a rebuild happens. A later call with an equal
	 * handle and needsRefresh false leaves the widgets as they are. A null handle on either side
	 * always rebuilds.
	 */
	public void refresh() {
		super.refresh();
		
		boolean doRefresh = false;
		
		ILink newFile = getHandle();		
		
		if (oldHandle != null && newFile != null) {			
			if((oldHandle != null && !newFile.equals(oldHandle)) == true){
				doRefresh = true;
			}			
		}
		else
			doRefresh = true;
				
		if (doRefresh || needsRefresh) {
			
				oldHandle = newFile;			
				disposeClient();
				
				StrutsconfigEditorData data = getEditorData();
				
				if (data != null){
					// The listener is added only to the freshly opened edit; disposeClient removes
					// it before that edit is disposed.
					data.getStrutsArtifactEdit().addListener(this);				
					createClient(data);
				}			
			
				// Lays out the parent even when no client was created, so the removed widgets no
				// longer take up space.
				parent.layout();
			
				needsRefresh = false;
		}			
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);		
	}

	public void setPauseUpdates(boolean pauseUpdates) {
		this.pauseUpdates = pauseUpdates;
	}

	// We only want the size to be what is required.
	public boolean shouldUseExtraSpace() {
		return false;
	}
}
