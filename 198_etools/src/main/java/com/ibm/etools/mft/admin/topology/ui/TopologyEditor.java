/*
 * Graphical editor for a domain's broker topology, built on GEF. init checks the input, registers
 * the editor with the shared elements model, builds a TopologyModel from the domain controller and
 * populates the BrokerTopologyEditPart, which initializeGraphicalViewer then sets as the viewer's
 * contents. The dirty state combines the command stack's undo command with a comparison of
 * background image settings between the topology edit part and the root edit part. A save goes
 * ahead only when every broker has a queue manager name or is restricted by the config manager; it
 * then persists the model and layout and flushes the command stack. Scaled background images are
 * cached in a static table keyed by domain label and shared by all editor instances.
 */
package com.ibm.etools.mft.admin.topology.ui;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.topology.model.LocationFactory;
import com.ibm.etools.mft.admin.topology.model.TopologyModel;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminGraphicalEditor;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminRootEditPart;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;

/**
 * The graphical part of the Broker Topology Editor
 */
public class TopologyEditor extends AdminGraphicalEditor implements CommandStackListener, ITopologyConstants {
/**
 * The top-level EditPart representing the BrokerTopology model object
 */
private BrokerTopologyEditPart ivBrokerTopologyEditPart = new BrokerTopologyEditPart();
/**
 * The background image properties of the current editor: image file name,
 * scale percent and the show/not show flag
 */
private String ivBackgroundImageFileName;
/**
 * Together with ivBackgroundImageFileName and ivShowBackgroundImage this forms a snapshot taken by
 * initBackgroundProperties. hasBackgroundPropertiesChanged(false) compares against it, and
 * resetBackgroundImageProperties writes it back to the edit part.
 */
private int ivScaleFactor;
private boolean ivShowBackgroundImage;
/**
 * The show/not show flag for the brackground image at the initialization
 * time. This flag will be used by the editor restore operation.
 */
private boolean ivInitialShowBackgroundImage;
/**
 * A hashtable to hold the scaled background images of all the instantiated
 * editors. We will have entry in this table for each loaded Domain. The
 * entry contains the Domain label and the scaled background image
 */
private static Hashtable ivBackgroundImages = new Hashtable(5);

/**
 * Cleared by populate before MbdaModelUtil.populateEditor runs and set by cancelPopulate; it is
 * read through isPopulateCanceled.
 */
private boolean cancelPopulate;

/**
 * Lazily resolved classes shared by all editors. Each one is looked up by name the first time a
 * palette is built and reused after that. A failed lookup is rethrown as NoClassDefFoundError.
 */
static Class collectiveEditPartClass;
static Class brokerEditPartClass;
static Class connectionCreationToolClass;

public BrokerTopologyEditPart getBrokerTopologyEditPart() {
	return ivBrokerTopologyEditPart;
}

public BrokerTopology getBrokerTopology() {
	return getBrokerTopologyEditPart() != null ? getBrokerTopologyEditPart().getBrokerTopology() : null;
}

/**
 * Builds a new palette on each call instead of caching one.
 */
protected PaletteRoot getPaletteRoot() {
	return createPalette();
}

protected boolean performSaveAs() {
	return false;
}

/**
 * PROP_DIRTY is fired only when the editor first turns dirty, which ivSavePreviouslyNeeded
 * records, so later commands on an already dirty editor don't fire it again. When the editor is
 * clean, the flag is cleared and PROP_DIRTY always fires. In both cases the action group then
 * refreshes its stack actions.
 */
public void commandStackChanged(EventObject event) {
	if (isDirty()) {
		if (!savePreviouslyNeeded()) {
			setSavePreviouslyNeeded(true);
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
	} else {
		setSavePreviouslyNeeded(false);
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	getSelectionActionContributor().getActionGroup().updateStackActions();
}

/**
 * Palette order is the control group (selection and connection tools) first, then the components
 * drawer.
 */
private PaletteRoot createPalette() {
	PaletteRoot palette = new PaletteRoot();
	palette.addAll(createCategories(palette));
	return palette;
}

private List createCategories(PaletteRoot root) {
	List categories = new ArrayList();
	categories.add(createControlGroup(root));
	categories.add(createComponentsDrawer());
	return categories;
}

/**
 * The drawer holds two creation tools. Each SimpleFactory is built from an edit part class,
 * CollectiveEditPart or BrokerEditPart, so a new instance of that class is the object it creates.
 */
private PaletteDrawer createComponentsDrawer() {
	PaletteDrawer componentsDrawer = new PaletteDrawer(TOOL_NODE_LABEL);
	List entries = new ArrayList();

	String label = TOOL_COLLECTIVE_LABEL;
	String shortDesc = TOOL_COLLECTIVE_DESC;
	Class factoryClass = collectiveEditPartClass;
	// The class lookup happens only while the static cache is still null; later palettes reuse the
	// cached Class.
	if (factoryClass == null) {
		try {
			factoryClass = Class.forName("com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart");
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		collectiveEditPartClass = factoryClass;
	}
	SimpleFactory templateFactory = new SimpleFactory(factoryClass);
	entries.add(new CreationToolEntry(label, shortDesc, templateFactory, AdminConsolePluginUtil.getIconImageDescriptor("full/obj16/collective_obj"), AdminConsolePluginUtil.getIconImageDescriptor("full/obj16/collective_obj")));

	label = TOOL_BROKER_LABEL;
	shortDesc = TOOL_BROKER_DESC;
	factoryClass = brokerEditPartClass;
	if (factoryClass == null) {
		try {
			factoryClass = Class.forName("com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart");
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		brokerEditPartClass = factoryClass;
	}
	templateFactory = new SimpleFactory(factoryClass);
	entries.add(new CreationToolEntry(label, shortDesc, templateFactory, AdminConsolePluginUtil.getIconImageDescriptor("full/obj16/broker_obj"), AdminConsolePluginUtil.getIconImageDescriptor("full/obj16/broker_obj")));

	componentsDrawer.addAll(entries);
	return componentsDrawer;
}

/**
 * The selection tool is both added to the group and made the palette's default entry.
 */
private PaletteContainer createControlGroup(PaletteRoot root) {
	PaletteGroup controlGroup = new PaletteGroup(TOOL_SECTION_LABEL);
	controlGroup.setType("Palette_Group");
	List entries = new ArrayList();

	SelectionToolEntry selectionToolEntry =
		new SelectionToolEntry(TOOL_SELECTION_LABEL, TOOL_SELECTION_DESC);
	entries.add(selectionToolEntry);
	root.setDefaultEntry(selectionToolEntry);

	String label = TOOL_CONNECTION_LABEL;
	String shortDesc = TOOL_CONNECTION_DESC;
	Class factoryClass = connectionCreationToolClass;
	if (factoryClass == null) {
		try {
			factoryClass = Class.forName("com.ibm.etools.mft.admin.topology.ui.BAConnectionCreationTool");
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		connectionCreationToolClass = factoryClass;
	}
	// The connection entry's factory is built from the BAConnectionCreationTool class, which is
	// resolved and cached in the same lazy way as the edit part classes.
	SimpleFactory templateFactory = new SimpleFactory(factoryClass);
	entries.add(
		new ConnectionCreationToolEntry(
			label,
			shortDesc,
			templateFactory,
			AdminConsolePluginUtil.getIconImageDescriptor("full/etool16/controlConnection"),
			AdminConsolePluginUtil.getIconImageDescriptor("full/etool16/controlConnection")));

	controlGroup.addAll(entries);
	return controlGroup;
}

/**
 * Records whether PROP_DIRTY has already been fired for the current dirty state, so
 * commandStackChanged can skip repeat notifications.
 */
private boolean ivSavePreviouslyNeeded = false;

private boolean savePreviouslyNeeded() {
	return ivSavePreviouslyNeeded;
}
private void setSavePreviouslyNeeded(boolean savePreviouslyNeeded) {
	this.ivSavePreviouslyNeeded = savePreviouslyNeeded;
}

/**
 * Any input that is not a TopologyEditorInput is rejected before the site or model is touched. The
 * order matters: the editor is registered as a listener and the TopologyModel is created before
 * populate, which initializes LocationFactory with that model. The command stack listener is added
 * only after population.
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException{
	if((input instanceof TopologyEditorInput) == false){
		throw new PartInitException("Internal error in " + getClass().getName() + ".init(); " + "Invalid input");
	}
	setSite(site);
	setInput(input);
	setPartName(getAdminEditorInput().getTitle());
	initTitleImages();

	MBDAElement brokerTopologyMBDAElement = ((IAdminConsoleEditorInput)input).getMBDAElement();
	Domain domain = brokerTopologyMBDAElement.getDomain();
	BAElementsModel elementsModel = BAElementsModel.getInstance();
	elementsModel.addListener(this);
	// The model is built from the domain controller of the domain model that the shared elements
	// model holds for this input's domain.
	createBAModel(elementsModel.getDomainModelWith(domain).getDomainControler());
	getModel().addListener(this);
	populate();
	
	getCommandStack().addCommandStackListener(this);
	AdminConsolePluginUtil.showOutlineView();
}

/**
 * The editor is dirty if there is anything to undo, or if the topology edit part's background
 * image or scale differs from the root edit part's.
 */
public boolean isDirty() {
	return isSaveOnCloseNeeded() || hasBackgroundPropertiesChanged(true);
}

/**
 * True exactly when the command stack has an undo command; doSave flushes the stack to clear it.
 */
public boolean isSaveOnCloseNeeded() {
	Command command = getCommandStack().getUndoCommand();
	return (command != null) ? true : false;
}

/**
 * Compares the topology edit part's settings with the root edit part's when fromEditPart is true,
 * or with the snapshot fields when it is false. A null name and an empty name both count as no
 * image, and the scale factor matters only when both names are set. For example, 'a.gif' and
 * 'a.gif' with scales 100 and 50 give true, while two empty names give false whatever the scales.
 */
public boolean hasBackgroundPropertiesChanged(boolean fromEditPart) {
	String imageName1 = null, imageName2 = null;
	int scaleFactor1 = 0, scaleFactor2 = 0;
	
	if (fromEditPart) {
		imageName1 = getBrokerTopologyEditPart().getBackgroundImage();
		imageName2 = getAdminRootEditPart().getBackgroundImageFilename();
		scaleFactor1 = getBrokerTopologyEditPart().getScaleFactor();
		scaleFactor2 = getAdminRootEditPart().getScaleFactor();
	} else {
		imageName1 = getBrokerTopologyEditPart().getBackgroundImage();
		imageName2 = ivBackgroundImageFileName;
		scaleFactor1 = getBrokerTopologyEditPart().getScaleFactor();
		scaleFactor2 = ivScaleFactor;
	}

	boolean changed = true;
	if (imageName1 == null || imageName1.equals("")) {
		changed = (imageName2 != null && !imageName2.equals("")) ? true : false;
	} else if (imageName2 == null || imageName2.equals("")) {
		changed = true;
	} else {
		changed = (!imageName1.equals(imageName2)) || (scaleFactor1 != scaleFactor2) ? true : false;
	}
	return changed;
}
/**
 * Nothing happens, not even a monitor call, when canSave rejects the brokers. Otherwise the model
 * is saved first. The root edit part then takes the topology edit part's background settings and
 * the snapshot is retaken, including the initial show flag, so the background comparison in
 * isDirty becomes false. The layout is persisted and the scaled image cached, and flushing the
 * command stack removes the undo command.
 */
public void doSave(IProgressMonitor monitor) {
	if (canSave() == true) {
		monitor.beginTask(IMBDANavigObjectConstants.SAVE_EDITOR, 100);
		monitor.worked(5);
		getTopologyModel().setProgressMonitor(monitor);
		getTopologyModel().save();
		monitor.worked(33);
		
		getAdminRootEditPart().setBackgroundImageFilename(getBrokerTopologyEditPart().getBackgroundImage());
		getAdminRootEditPart().setScaleFactor(getBrokerTopologyEditPart().getScaleFactor());
		initBackgroundProperties(true);
		
		LocationFactory.getInstance().persistGraphicalData(getBrokerTopologyEditPart(), getTopologyModel());
		setBackgroundImage();
		monitor.worked(66);
		
		getCommandStack().flush();
		monitor.done();
	}
}

public TopologyModel getTopologyModel() {
	return (TopologyModel) getModel();
}
/**
 * Creates the abstract model (BAModel) for the diagram using the given domain controller.
 */
public void createBAModel(DomainControler newDomain) {
	setBAModel(new TopologyModel(newDomain));
}

/**
 * Initializes LocationFactory with the current model and edit part, clears the cancel flag, then
 * hands the filling of this editor to MbdaModelUtil.populateEditor.
 */
public void populate(){
	LocationFactory.getInstance().initialize(getTopologyModel(), getBrokerTopologyEditPart());
	cancelPopulate = false;
	MbdaModelUtil.populateEditor(this);
}

public void doSaveAs() {
}

public boolean isSaveAsAllowed() {
	return false;
}

/**
 * Key presses arrive here from the key listener added in configureGraphicalViewer and are
 * forwarded to the action group.
 */
protected void handleKeyPressed(KeyEvent event) {
	getSelectionActionContributor().getActionGroup().handleKeyPressed(event);
}

/**
 * Collects the name of each broker that is neither restricted by the config manager nor given a
 * non-empty queue manager name. If any are found, it opens an error listing them one per line and
 * refuses the save. For example, broker B1 with queue manager QM1 and broker B2 with a null queue
 * manager and no restriction produce an error naming only B2.
 */
private boolean canSave(){
	List brokerList = getTopologyModel().getBrokers();

	Iterator itr = brokerList.listIterator();
	
	StringBuffer brokerNames = new StringBuffer();
	
	while(itr.hasNext()){
		Broker broker = (Broker) itr.next();
		if(!broker.hasBeenRestrictedByConfigManager() && !(broker.getQueueMgrName() != null && !broker.getQueueMgrName().equals(""))){
			brokerNames.append(broker.getName() + "\n");
		}
	}
	if(brokerNames.length() > 0){
		AdminConsolePluginUtil.openError(894, new Object[0], new String[]{brokerNames.toString()});
		return false;
	}
	return true;
}

/**
 * Only events whose nature is 1 are handled, cast to MBDAElementEvent; events of any other nature
 * are only traced.
 */
public void adminModelChanged(BAEventObject event) {
	Trace.traceEnterMethod("TopologyEditor.adminModelChanged(...)");
	Trace.traceInfo(
		"Editor=" + getTitle());
	Trace.traceInfo(
		"Event=" + event);
	switch(event.getNature()) {
		case 1:
			processModelCMPEvent((MBDAElementEvent)event);
			break;
	}
	Trace.traceExitMethod("TopologyEditor.adminModelChanged(...)");
}
/**
 * Events for elements that belong to another model are ignored. Type 11 updates the title image,
 * and types 12 and 13 refresh the topology's children. Type 40 repopulates the topology edit part
 * from the element's model and flushes the command stack, which drops the undo history. Any other
 * type refreshes the element's own edit part, or the topology's children when the element has no
 * edit part or is the topology itself.
 */
private void processModelCMPEvent(MBDAElementEvent event) {
	MBDAElement mbdaElement = event.getMBDAElement();
	if (mbdaElement.getBAModel() == getModel()) {
		switch(event.getType()) {
			case 11:
				updateTitleImage(getTopologyModel().getBrokerTopology());
				break;
			case 12:
			case 13:
				getBrokerTopologyEditPart().refresh("Children");
				break;
			case 40:
				BrokerTopologyEditPart brokerTopologyEP = getBrokerTopologyEditPart();
				TopologyModel m = (TopologyModel)mbdaElement.getBAModel();
				brokerTopologyEP.populate(m);
				getCommandStack().flush();
				break;
			default:
				BrokerTopologyEditPart brokerTopologyEditPart = getBrokerTopologyEditPart();
				ITopologyEditPart eventTarget = null;
				if (mbdaElement != null)
					eventTarget = brokerTopologyEditPart.getTopologyEditPart(mbdaElement);
				if (eventTarget == null || eventTarget == brokerTopologyEditPart) {
					brokerTopologyEditPart.refresh("Children");
				} else
					eventTarget.refresh();
				break;
		}				
	}
}

/**
 * Resets the root edit part from the cached scaled image, then copies its file name and scale back
 * to the topology edit part. It restores the show flag captured at initialization or at the last
 * save, then retakes the snapshot without changing that initial flag. Unlike the revert branch of
 * setBackgroundImageProperties, it fires no property change.
 */
public void revertBackgroundImage() {
	getAdminRootEditPart().resetBackgroundImageProperties(getBackgroundImage());
	getBrokerTopologyEditPart().setBackgroundImage(getAdminRootEditPart().getBackgroundImageFilename());
	getBrokerTopologyEditPart().setScaleFactor(getAdminRootEditPart().getScaleFactor());
	getBrokerTopologyEditPart().setShowBackgroundImage(ivInitialShowBackgroundImage);
	initBackgroundProperties(false);
}

public boolean setBackgroundImageProperties(boolean revert) {
	// Saves/sets or reverts the background image properties of the editor.
	// The properties of the AdminRootEditPart and the BrokerTopologyEditPart
	// are updated.
	// If there is a change of the model properties, it is indicated
	// and the model becomes dirty so that it can be saved.

	boolean success = true;
	// Starts true, so a revert always counts as a change: the snapshot is retaken and PROP_DIRTY
	// fires.
	boolean propChanged = true;

	if (revert) {
		// Restore the initial/original properties of the root edit part
		// and the editor's broker topology edit part
		getAdminRootEditPart().resetBackgroundImageProperties(getBackgroundImage());
		getBrokerTopologyEditPart().setBackgroundImage(getAdminRootEditPart().getBackgroundImageFilename());
		getBrokerTopologyEditPart().setScaleFactor(getAdminRootEditPart().getScaleFactor());
		getBrokerTopologyEditPart().setShowBackgroundImage(ivInitialShowBackgroundImage);
	}
	else {
		// Set the new properties of the root edit part and the editor's
		// broker topology edit part.
		propChanged = hasBackgroundPropertiesChanged(false);
		// The root edit part is updated only when the settings differ from the snapshot. Its
		// return value decides whether the snapshot is retaken and PROP_DIRTY fired.
		if (propChanged)
			success = getAdminRootEditPart().setBackgroundImageProperties(getBrokerTopologyEditPart().getBackgroundImage(),
			                                           getBrokerTopologyEditPart().getScaleFactor(),
			                                           getBackgroundImage());
	}
	if (success && propChanged) {
		this.initBackgroundProperties(false);
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	return success;
}

/**
 * Writes the snapshot values back to the topology edit part, which discards edits not yet applied
 * through setBackgroundImageProperties. It then fires PROP_DIRTY so the dirty state is checked
 * again.
 */
public void resetBackgroundImageProperties() {
	getBrokerTopologyEditPart().setBackgroundImage(ivBackgroundImageFileName);
	getBrokerTopologyEditPart().setScaleFactor(ivScaleFactor);
	getBrokerTopologyEditPart().setShowBackgroundImage(ivShowBackgroundImage);
	firePropertyChange(IEditorPart.PROP_DIRTY);
}

public String getContextID() {
	return IContextIDs.TOPOLOGY_EDITOR;
}

/**
 * Copies the topology edit part's current file name, scale and show flag into the snapshot. The
 * initial show flag used by reverts is replaced only when the argument is true, as in
 * initializeGraphicalViewer and doSave.
 */
private void initBackgroundProperties(boolean changeInitialShowBackgroundImageFlag) {
	this.ivBackgroundImageFileName = getBrokerTopologyEditPart().getBackgroundImage();
	this.ivScaleFactor = getBrokerTopologyEditPart().getScaleFactor();
	this.ivShowBackgroundImage = getBrokerTopologyEditPart().isShowBackgroundImage();
	if (changeInitialShowBackgroundImageFlag)
		this.ivInitialShowBackgroundImage = this.ivShowBackgroundImage;
}

private void setBackgroundImage() {
	// Stores the scaled image of the root edit part for this editor's
	// domain, disposing of a different image previously stored there.

	org.eclipse.swt.graphics.Image scaledImage = getAdminRootEditPart().getScaledImage();
	if (scaledImage != null) {
		String domainName = getBackgroundImageKey();
		Object storedBackgroundImage = ivBackgroundImages.get(domainName);
		// The equality check keeps the stored image from being disposed when it is the same image
		// being stored again.
		if (!scaledImage.equals(storedBackgroundImage)) {
			if (storedBackgroundImage != null) {
				// Release the resources of the old/assigned image to the entry
				((org.eclipse.swt.graphics.Image)storedBackgroundImage).dispose();
			}
			ivBackgroundImages.put(domainName, scaledImage);
		}
	}
}

private org.eclipse.swt.graphics.Image getBackgroundImage() {
	return (org.eclipse.swt.graphics.Image)ivBackgroundImages.get(getBackgroundImageKey());
}

/**
 * The key is the domain's label, so editors for domains with equal labels share one cached image.
 */
private String getBackgroundImageKey() {
	return getTopologyModel().getDomainControler().getDomain().getLabel();
}

/**
 * The method is a redefinition. It is called by the framework
 * to set the root edit part and initialize it - if necessary.
 */
protected void initializeGraphicalViewer() {
	// The root edit part takes the background settings that the topology edit part loaded, and
	// both the snapshot and the initial show flag are taken from them. As a result the background
	// comparison in isDirty starts out false.
	AdminRootEditPart rootEditPart = getAdminRootEditPart();
	BrokerTopologyEditPart editPart = getBrokerTopologyEditPart();
	rootEditPart.setBackgroundImageFilename(editPart.getBackgroundImage());
	rootEditPart.setScaleFactor(editPart.getScaleFactor());
	this.initBackgroundProperties(true);
	// Get the scaled background image for this editor from the hashtable.
	// It does not matter at this point in time whether or not there is
	// an entry for this editor in the hashtable. If it is not there,
	// null will be passed as the scaled image to the BA root edit part
	// to reset/initialize properly.	
	rootEditPart.resetBackgroundImageProperties(getBackgroundImage());
	// When no image is cached for this domain yet, the scaled image the root edit part has just
	// produced, if any, is stored so later editors and reverts can use it.
	if (getBackgroundImage() == null) {
		this.setBackgroundImage();
	}
	
	// Always set the BrokerTopology Edit Part as the contents for the editor
	getGraphicalViewer().setContents(editPart);

}

protected void configureGraphicalViewer()
{
	super.configureGraphicalViewer();
	GraphicalViewer viewer = getGraphicalViewer();
	
	// The cast means this editor needs a TopologyActionContributor; its action group supplies the
	// context menu through TopologyContextMenuProvider.
	TopologyActionContributor contrib = (TopologyActionContributor) getSelectionActionContributor();

	viewer.setContextMenu(new TopologyContextMenuProvider(viewer, contrib));

	//Add the keyboard support via the action contributor of this editor.
	viewer.getControl().addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			handleKeyPressed(e);
		}
	});

}

public void dispose() {
	super.dispose();
	// Hides the outline view that init showed.
	AdminConsolePluginUtil.hideOutlineView();
}
public void cancelPopulate() {
	cancelPopulate = true;
}
public boolean isPopulateCanceled() {
	return cancelPopulate;
}
public String getOpenTitle() {
	return IMBDANavigObjectConstants.OPEN_TOPOLOGY;
}
}
