package com.ibm.etools.mft.node.resource;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.palette.utilities.FCBPaletteUtils;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.PaletteFactory;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.node.builder.NodesPaletteGenerator;
import com.ibm.etools.mft.node.builder.PropertiesFileHelper;
import com.ibm.etools.mft.node.builder.XMLFileHelper;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 *
 * This class represents a palette populated with nodes
 */
public class PaletteModel {
	static final String PALETTE_PROPERTIES = "palette.properties"; //$NON-NLS-1$
	public final static String PALETTE_XMI = "palette.xmi"; //$NON-NLS-1$
	static final String CATEGORY_NAME = "category.name"; //$NON-NLS-1$
	protected static final String BUNDLE_NAME = "palette";//$NON-NLS-1$

	static final String HEADER = NodeToolingStrings.PluginNodeBuilder_msg_generated + "\n" //$NON-NLS-1$ 
			+ NodeToolingStrings.PluginNodeBuilder_msg_propUsage + "\n" + "#" //$NON-NLS-1$
			+ NodeToolingStrings.PluginNodeBuilder_msg_bePreserved;

	/**
	 * project containing the palette
	 */
	private IProject project;

	/**
	 * the tooling generated properties file contains the names and descriptions
	 * of the nodes
	 */
	private Properties properties;
	private IFile propertiesFile;

	/**
	 * the palette model root
	 */
	private Resource paletteResource;

	/**
	 * the main .xmi file in the project
	 */
	private IFile paletteXMIFile;

	/**
	 * the category model
	 */
	private CategoryCmp category;

	/**
	 * the map of defined entries
	 */
	private HashMap<String, ToolEntry> entries = new HashMap<String, ToolEntry>();

	/**
	 * the group used when we need to add a node to a group
	 */
	private GroupCmp defaultGroup;

	/**
	 * map of new small icons to copy, keyed by symbol, holding the source path
	 */
	private HashMap<String, String> smallIconsToUpdate = new HashMap<String, String>();
	private HashMap<String, String> largeIconsToUpdate = new HashMap<String, String>();

	private long xmiTimeStamp;
	private String pluginId;

	/**
	 * constructor
	 * 
	 * @param project
	 *            the project to operate on
	 */
	public PaletteModel(IProject project) {
		this.project = project;
		load();
	}

	/**
	 * loads the existing category model from disk
	 */
	public void load() {
		pluginId = UDNUtils.getPluginId(project);
		paletteXMIFile = project.getFile(new Path(PaletteModel.PALETTE_XMI));
		paletteResource = null;
		if (paletteXMIFile.exists()) {
			paletteResource = FCBPaletteUtils.loadPaletteFromWorkspace(UDNUtils.getPluginId(project));
		}
		if (paletteResource == null) {
			// the non existing palette model resource
			paletteResource = ((ResourceSet) new ResourceSetImpl()).createResource(URI.createPlatformResourceURI(paletteXMIFile
					.getFullPath().toString()));
		}

		// A palette with no model objects triggers generation of a fresh palette.xmi, which is
		// then reloaded from the workspace; generation can give up without writing when the edit
		// is refused, so the contents may still be empty afterwards.
		if (paletteResource.getContents().size() == 0) {
			// there are no model objects at all, so generate a new palette
			initializePalette();
			if (UDNUtils.getPluginId(project) != null) {
				paletteResource = FCBPaletteUtils.loadPaletteFromWorkspace(UDNUtils.getPluginId(project));
			}
		}
		// Guarantees at least one category so that category is never null below, even when
		// generation and reload both produced nothing.
		if (paletteResource.getContents().size() == 0) {
			paletteResource.getContents().add(PaletteFactory.eINSTANCE.createCategoryCmp());
		}

		// The first root object is taken as the category; any further roots are merged into it and
		// removed.
		category = (CategoryCmp) paletteResource.getContents().get(0);
		if (paletteResource.getContents().size() > 1) {
			// there is more than one category
			// display an error message and auto merge into one
			displayErrorMessage(NodeToolingStrings.errorMultipleCategories);
			// Runs before loadEntries so that tool entries from the merged categories end up in
			// the entries map.
			autoMergeMultipleCategories();
		}
		loadEntries();
		propertiesFile = project.getFile(new Path(PALETTE_PROPERTIES));
		properties = PropertiesFileHelper.readProperties(propertiesFile, new NullProgressMonitor());
		// Recorded last so isStale compares against the file as it was when loading finished,
		// including any merge save.
		xmiTimeStamp = paletteXMIFile.getLocalTimeStamp();

	}

	private void displayErrorMessage(final String msg) {
		// Runs asynchronously on the UI thread so that load can be called from a non-UI thread
		// without blocking.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				MessageDialog.openError(Display.getDefault().getActiveShell(), NodeToolingStrings.error, msg);
			}
		});
	}

	private void autoMergeMultipleCategories() {
		List groups = new ArrayList(), categories = new ArrayList();
		for (Object o : paletteResource.getContents()) {
			// Only extra CategoryCmp roots are merged; other root objects stay in the resource
			// untouched.
			if (o != category) {
				if (o instanceof CategoryCmp) {
					for (Object g : ((CategoryCmp) o).getCmpGroups()) {
						groups.add(g);
					}
					categories.add(o);
				}
			}
		}
		category.getCmpGroups().addAll(groups);
		// Removal comes after the groups have been moved, so the groups survive in the kept
		// category.
		paletteResource.getContents().removeAll(categories);
		try {
			paletteResource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			UDNUtils.handleError(e);
		}

	}

	/**
	 * loads the tool entries into a map
	 */
	private void loadEntries() {
		entries.clear();
		for (Object o : category.getCmpGroups()) {
			if (o instanceof GroupCmp) {
				// The first group found becomes the target for entries added by refresh; it is
				// kept across reloads because it is never reset here.
				if (defaultGroup == null) {
					defaultGroup = (GroupCmp) o;
				}
				for (Object t : ((GroupCmp) o).getCmpEntries()) {
					if (t instanceof ToolEntry) {
						ToolEntry entry = (ToolEntry) t;
						// Keyed by node URI; if two entries share a URI, the later one replaces
						// the earlier in the map, but both stay in the model.
						entries.put(entry.getNodeURI(), entry);
					}
				}
			}
		}
	}

	/**
	 * initialize a new palette file from the palette generator
	 */
	private void initializePalette() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		NodesPaletteGenerator modelGenerator = new NodesPaletteGenerator(paletteXMIFile,
				getCategoryIdFromProjectProperty(), new IPath[] {});

		modelGenerator.generate(byteArrayOutputStream);
		InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
		try {
			if (paletteXMIFile.exists()) {
				// If the user refuses the edit, nothing is written and load continues with
				// whatever resource it has.
				if (UDNUIUtils.validateEdit(new IFile[] { paletteXMIFile })) {
					paletteXMIFile.setContents(inputStream, true, true, null);
				} else {
					return;
				}
			} else {
				paletteXMIFile.create(inputStream, true, null);
			}
		} catch (CoreException e) {
			IStatus status = e.getStatus();
			// Status code 272 gets its own error report with only the status message; every other
			// failure also reports the exception class.
			if (status.getCode() == 272) {
				String errorMessage = status.getMessage();
				Object[] insertions = { this.paletteXMIFile.getName() };
				Object[] substitutions = { errorMessage };
				UtilityPlugin.getInstance().postError(813,
						NodeToolingStrings.PluginNodeBuilder_exception_palette, insertions, substitutions, e, status);
			} else {
				Object[] insertions = { this.paletteXMIFile.getName() };
				Object[] substitutions = { e.getClass().getName(), status.getMessage() };
				UtilityPlugin.getInstance().postError(814,
						NodeToolingStrings.PluginNodeBuilder_exception_palette, insertions, substitutions, e, status);
			}
		} finally {
			try {
				inputStream.close();
			} catch (IOException e1) {
				Object[] insertions = { inputStream.getClass() };
				Object[] substitutions = { e1.getClass().getName(), e1.getMessage() };
				UtilityPlugin.getInstance().postError(834,
						NodeToolingStrings.PluginNodeBuilder_exception_closeStream, insertions, substitutions, e1);
			}
		}
		try {
			byteArrayOutputStream.close();
		} catch (IOException e) {
			Object[] insertions = { byteArrayOutputStream.getClass() };
			Object[] substitutions = { e.getClass().getName(), e.getMessage() };
			UtilityPlugin.getInstance().postError(834, NodeToolingStrings.PluginNodeBuilder_exception_closeStream,
					insertions, substitutions, e);
		}
	}

	/**
	 * changes the name of the category
	 * 
	 * @param name
	 *            new category name
	 */
	public void setCategoryName(String name) {
		properties.setProperty(CATEGORY_NAME, name);
		/** create ENotification and notify the listeners of category model */
		category.eNotify(new ENotificationImpl((InternalEObject) category, Notification.SET, MOF.palettePackage
				.getCategory_CategoryLabel(), name, name));
	}

	/**
	 * changes the category Id
	 * 
	 * @param id
	 *            new category Id
	 */
	public void setCategoryId(String id) {
		MOF.setID(paletteResource, category, id);
		/** create ENotification and notify the listeners of category model */
		category.eNotify(new ENotificationImpl((InternalEObject) category, Notification.SET, MOF.palettePackage
				.getCategory_CategoryLabel(), id, id));
	}

	/**
	 * @return current palette model category name
	 */
	public String getCategoryName() {
		// A known category id maps to a fixed name, which takes priority over the name stored in
		// palette.properties.
		if (UDNUIUtils.categoryIds.containsKey(getCategoryId())) {
			return UDNUIUtils.categoryIds.get(getCategoryId());
		}
		// When no name is stored, the key text itself is returned as the name.
		return properties.getProperty(CATEGORY_NAME, CATEGORY_NAME);
	}

	/**
	 * @return current palette model category id
	 */
	public String getCategoryId() {
		return MOF.getID(category);
	}

	/**
	 * Save all the information from the palette model to disk , both xmi and
	 * properties file
	 */
	public void save() {
		if (!paletteXMIFile.getProject().isAccessible()) {
			return;
		}
		// Rebuilds the properties so that only the category name and the entry and tooltip keys of
		// current entries survive. Unset keys default to the qualified node name.
		validateProperties();
		// Plugin ids are corrected before saving so the translatable labels resolve against this
		// project's bundle.
		validateXMI();
		PropertiesFileHelper.writeProperties(properties, propertiesFile, new NullProgressMonitor(), HEADER, true);
		UDNManager.getUDNProject(project).setCategory(getCategoryId(), getCategoryName());
		try {
			paletteResource.save(Collections.EMPTY_MAP);
			paletteXMIFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
			// The timestamp is refreshed after the save so that our own write does not mark the
			// model as stale.
			xmiTimeStamp = paletteXMIFile.getLocalTimeStamp();
		} catch (Exception e) {
			UDNUtils.handleError(e);
		}
		UDNManager.notifyChange(null, 0);
		// Icons are copied only after the model is saved; the pending maps are then cleared
		// whether or not each copy succeeded.
		saveIcons();
	}

	private void validateXMI() {
		fixUpPluginId(category.getCategoryLabel());
		for (Object o : category.getCmpGroups()) {
			if (o instanceof GroupCmp) {
				GroupCmp g = (GroupCmp) o;
				fixUpPluginId(g.getGroupLabel());
				for (Object t : g.getCmpEntries()) {
					if (t instanceof ToolEntry) {
						ToolEntry tool = (ToolEntry) t;
						fixUpPluginId(tool.getEntryLabel());
						fixUpPluginId(tool.getEntryShortDescription());
					}
				}
			}
		}
	}

	private void validateProperties() {
		Properties p = new Properties();
		p.put(CATEGORY_NAME, getCategoryName());
		for (String symbol : entries.keySet()) {
			String qName = UDNUtils.getQualifiedNodeName(symbol);
			p.put("tooltip." + qName, properties.getProperty("tooltip." + qName, qName)); //$NON-NLS-1$ //$NON-NLS-2$
			p.put("entry." + qName, properties.getProperty("entry." + qName, qName)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		properties = p;
	}

	/**
	 * copy all accumulated icons to disk
	 */
	private void saveIcons() {
		for (String originalName : smallIconsToUpdate.keySet()) {
			String newSymbol = new Path(originalName).removeFileExtension().toString();
			String sourcePath = smallIconsToUpdate.get(originalName);
			// The small icon goes into both 16-pixel folders, under the symbol name with its file
			// extension removed.
			UDNIconUtil.copyIcon(sourcePath, getProject(), "clcl16", newSymbol, new NullProgressMonitor()); //$NON-NLS-1$
			UDNIconUtil.copyIcon(sourcePath, getProject(), "obj16", newSymbol, new NullProgressMonitor()); //$NON-NLS-1$
		}
		for (String originalName : largeIconsToUpdate.keySet()) {
			String newSymbol = new Path(originalName).removeFileExtension().toString();
			UDNIconUtil.copyIcon(largeIconsToUpdate.get(originalName), getProject(), "obj32", newSymbol, //$NON-NLS-1$
					new NullProgressMonitor());
		}
		smallIconsToUpdate.clear();
		largeIconsToUpdate.clear();
	}

	/**
	 * the persisted project qualified name for the category id, falling back
	 * to the plugin id of the project
	 * 
	 * @return the category id
	 */
	private String getCategoryIdFromProjectProperty() {
		QualifiedName q = new QualifiedName("com.ibm.etools.mft.node", "category"); //$NON-NLS-1$ //$NON-NLS-2$
		String category = null;
		try {
			category = project.getPersistentProperty(q);
		} catch (CoreException e) {
			Object[] insertions = { e.getClass().getName() };
			Object[] substitutions = { e.getClass().getName(), e.getMessage() };
			UtilityPlugin.getInstance().postError(800, NodeToolingStrings.PluginNodeBuilder_exception_catName,
					insertions, substitutions, e);
		}
		if (category == null) {
			// Falls back to the plugin id when the property is unset or could not be read.
			category = XMLFileHelper.extractPluginId(project);
		}
		return category;
	}

	/**
	 * refresh the local model with information from the local Udn processor
	 */
	public void refresh() {
		List stale = new ArrayList();
		for (String symbol : entries.keySet()) {
			WorkspaceUDN udn = UDNManager.getWorkspaceUDN(symbol);
			// An entry is dropped when its node is unknown or now belongs to another project; its
			// properties are removed along with it.
			if (udn == null || !udn.getProject().equals(project.getName())) {
				// delete it
				ToolEntry e = entries.get(symbol);
				((GroupCmp) e.eContainer()).getCmpEntries().remove(e);
				stale.add(symbol);
				String qName = UDNUtils.getQualifiedNodeName(symbol);
				properties.remove("tooltip." + qName); //$NON-NLS-1$
				properties.remove("entry." + qName); //$NON-NLS-1$
			}
		}
		// Removal is deferred to a second loop so the entries key set is not modified while it is
		// being iterated.
		for (Object symbol : stale) {
			entries.remove(symbol);
		}
		stale.clear();
		Collection<WorkspaceUDN> udns = UDNManager.getUDNsForProject(project.getName());

		// Now add any elements that might be missing
		for (WorkspaceUDN udn : udns) {
			if (!entries.containsKey(udn.getSymbol())) {
				// we have to add this
				if (defaultGroup == null) {
					// A group is created only when the category has none, so new entries always
					// have a home.
					defaultGroup = MOF.paletteFactory.createGroupCmp();
					category.getCmpGroups().add(defaultGroup);
				}
				addEntry(defaultGroup, udn.getSymbol());
			}
		}
	}

	/**
	 * add a model entry for the node
	 * 
	 * @param cmp
	 *            the group to add into
	 * 
	 * @param symbol
	 *            the udn symbol for the entry
	 */
	private void addEntry(GroupCmp cmp, String symbol) {
		String pluginId = UDNUtils.getPluginId(project);
		String qName = UDNUtils.getQualifiedNodeName(symbol);
		String iconName = UDNUtils.getQualifiedIconName(symbol) + ".gif"; //$NON-NLS-1$
		ToolEntry entry = MOF.paletteFactory.createToolEntry();
		// The entry is attached to the group before MOF.setID so it already belongs to
		// paletteResource.
		cmp.getCmpEntries().add(entry);
		TranslatableString t = MOF.utilityFactory.createTranslatableString();
		t.setKey("entry." + qName); //$NON-NLS-1$
		t.setBundleName(PaletteModel.BUNDLE_NAME);
		t.setPluginId(pluginId);
		entry.setEntryLabel(t);
		entry.setNodeURI(symbol);
		MOF.setID(paletteResource, entry, qName);
		entry.setIcon16Name("platform:/plugin/" + pluginId + "/icons/full/clcl16/" + iconName); //$NON-NLS-1$ //$NON-NLS-2$
		entry.setIcon32Name("platform:/plugin/" + pluginId + "/icons/full/obj32/" + iconName); //$NON-NLS-1$ //$NON-NLS-2$
		entry.setToolClassName("com.ibm.etools.mft.flow.editor.MFTNodeCreationTool"); //$NON-NLS-1$
		entry.setToolClassPluginId("com.ibm.etools.mft.flow"); //$NON-NLS-1$
		TranslatableString tt = MOF.utilityFactory.createTranslatableString();
		tt.setKey("tooltip." + qName); //$NON-NLS-1$
		tt.setBundleName(PaletteModel.BUNDLE_NAME);
		tt.setPluginId(pluginId);
		entry.setEntryShortDescription(tt);
		entries.put(symbol, entry);
		// The label and tooltip start out as the qualified node name.
		setNodeInfo(symbol, qName, qName);
	}

	/**
	 * sets the display name and tooltip for a given node
	 * 
	 * @param symbol
	 *            the symbol to set for
	 * @param entry
	 *            the new entry name
	 * @param tooltip
	 *            the new tooltip
	 */
	public void setNodeInfo(String symbol, String entry, String tooltip) {
		String qName = UDNUtils.getQualifiedNodeName(symbol);
		properties.setProperty("entry." + qName, entry); //$NON-NLS-1$
		properties.setProperty("tooltip." + qName, tooltip); //$NON-NLS-1$
		ToolEntry t = entries.get(symbol);
		if (t != null) {
			// The entry is passed as the old value and the tooltip as the new value; listeners
			// only use this to refresh.
			t.eNotify(new ENotificationImpl((InternalEObject) t, Notification.SET, MOF.palettePackage
					.getEntry_EntryLabel(), entry, tooltip));
		}
	}

	/**
	 * @return return the category model
	 */
	public CategoryCmp getCategory() {
		return category;
	}

	/**
	 * @param key
	 * @return the property for the key, or the key itself if not set
	 */
	public String getProperty(String key) {
		return properties.getProperty(key, key);
	}

	/**
	 * removes the adapter from all category model elements
	 * 
	 * @param adapter
	 *            the adapter to remove
	 */
	public void removeAdapters(Adapter adapter) {
		for (Object child : category.getCmpGroups()) {
			// The category adapter is handled inside the loop, so a category with no groups keeps
			// its adapter.
			category.eAdapters().remove(adapter);
			if (child instanceof GroupCmp) {
				((GroupCmp) child).eAdapters().remove(adapter);
				for (Object o : ((GroupCmp) child).getCmpEntries()) {
					if (o instanceof ToolEntry) {
						((ToolEntry) o).eAdapters().remove(adapter);
					}
				}
			}
		}
	}

	/**
	 * updates adapters for the category model
	 * 
	 * @param adapter
	 *            the adapter to update
	 */
	public void updateAdapters(Adapter adapter) {
		for (Object child : category.getCmpGroups()) {
			// Runs once per group; updateAdapter's contains check makes the repeated calls
			// harmless.
			updateAdapter(category, adapter);
			if (child instanceof GroupCmp) {
				updateAdapter((GroupCmp) child, adapter);
				for (Object o : ((GroupCmp) child).getCmpEntries()) {
					if (o instanceof ToolEntry) {
						updateAdapter((ToolEntry) o, adapter);
					}
				}
			}
		}
	}

	/**
	 * update a specific adapter if it's not already there
	 * 
	 * @param c
	 *            the udpatable object
	 * @param adapter
	 *            the adapter to update
	 */
	private void updateAdapter(EObject c, Adapter adapter) {
		if (!c.eAdapters().contains(adapter)) {
			c.eAdapters().add(adapter);
		}
	}

	/**
	 * @return the project owning this model
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * records the source path of the small icon to copy for the symbol; the
	 * small icon is copied to both small icon folders
	 * 
	 * @param symbol
	 * 
	 * @param sourcePath
	 */
	public void updateSmallIcon(String symbol, String sourcePath) {
		smallIconsToUpdate.put(symbol, sourcePath);
		// also update the entry so the new urls get reflected
		ToolEntry t = entries.get(symbol);
		if (t != null) {
			t.eNotify(new ENotificationImpl((InternalEObject) t, Notification.SET, MOF.palettePackage
					.getEntry_Icon16Name(), sourcePath, sourcePath));
		}
	}

	public void updateLargeIcon(String symbol, String sourcePath) {
		largeIconsToUpdate.put(symbol, sourcePath);
		// now update the entry since large icon and small icon are linked
		ToolEntry t = entries.get(symbol);
		if (t != null) {
			// Fires the Icon16Name feature even for a large icon, so listeners refresh both icons.
			t.eNotify(new ENotificationImpl((InternalEObject) t, Notification.SET, MOF.palettePackage
					.getEntry_Icon16Name(), sourcePath, sourcePath));
		}
	}

	/**
	 * returns the physical file for the project
	 * 
	 * @return the palette .xmi file
	 */
	public IResource getFile() {
		return paletteXMIFile;
	}

	/**
	 * check if the file on disk has changed since the model was last loaded or
	 * saved
	 * 
	 * @return true if the model no longer represents what is on disk
	 */
	public boolean isStale() {
		if (xmiTimeStamp != paletteXMIFile.getLocalTimeStamp()) {
			return true;
		}
		return false;
	}

	/**
	 * moves the display name and tooltip of the old node to the new node
	 * 
	 * @param oldFile
	 * @param newFile
	 */
	public void renameNode(IFile oldFile, IFile newFile) {
		String qName = UDNUtils.getQualifiedNodeName(UDNUtils.getSymbolFromFile(oldFile));
		String newqName = UDNUtils.getQualifiedNodeName(UDNUtils.getSymbolFromFile(newFile));
		// getProperty never returns null, because it falls back to the key; a missing value
		// therefore comes through as the old key, not as the new name.
		String t = getProperty("tooltip." + qName); //$NON-NLS-1$
		String e = getProperty("entry." + qName); //$NON-NLS-1$
		if (t == null) {
			t = newqName;
		}
		if (e == null) {
			e = newqName;
		}
		// The old keys are removed before refresh, which adds the new symbol and sets defaults
		// that setNodeInfo then overwrites.
		properties.remove("tooltip." + qName); //$NON-NLS-1$
		properties.remove("entry." + qName); //$NON-NLS-1$
		refresh();
		setNodeInfo(UDNUtils.getSymbolFromFile(newFile), e, t);
	}

	/**
	 * @param file
	 * @return returns the displayname for the file
	 */
	String getDisplayName(IFile file) {
		return (String) properties.get("entry." + UDNUtils.getQualifiedNodeName(UDNUtils.getSymbolFromFile(file))); //$NON-NLS-1$
	}

	/**
	 * @param file
	 * @return tooltip for the file
	 */
	String getTooltip(IFile file) {
		return (String) properties.get("tooltip." + UDNUtils.getQualifiedNodeName(UDNUtils.getSymbolFromFile(file))); //$NON-NLS-1$
	}

	void setDisplayName(IFile file, String name) {
		properties.put("entry." + UDNUtils.getQualifiedNodeName(UDNUtils.getSymbolFromFile(file)), name); //$NON-NLS-1$
	}

	void setTooltip(IFile file, String tooltip) {
		properties.put("tooltip." + UDNUtils.getQualifiedNodeName(UDNUtils.getSymbolFromFile(file)), tooltip); //$NON-NLS-1$
	}

	/**
	 * rebuilds the Udn information from the palette model
	 */
	public void rebuildState() {
		UDNManager.getUDNProject(getProject()).setCategory(getCategoryId(), getCategoryName());
		for (String symbol : entries.keySet()) {
			ToolEntry entry = entries.get(symbol);
			UDNManager.addWorkspaceUDN(project.getFile(new Path(symbol)),
					UDNUIUtils.getTextBasedOnModel(entry.getEntryLabel(), this));
		}
	}

	/**
	 * make sure that all the plugin ids are correct for translations to work
	 * 
	 * @param string
	 * @return true if the plugin id was changed
	 */
	private boolean fixUpPluginId(AbstractString string) {
		if (string instanceof TranslatableString) {
			TranslatableString ts = (TranslatableString) string;
			// pluginId is set by load; a null project plugin id would throw here.
			if (!pluginId.equals(ts.getPluginId())) {
				ts.setPluginId(pluginId);
				return true;
			}
		}
		return false;
	}

	/**
	 * @param symbol
	 *            as passed into the update function
	 * @return the pending icon source path for the symbol
	 */
	public String getSmallIconToUpdate(String symbol) {
		return smallIconsToUpdate.get(symbol);
	}

	public String getLargeIconToUpdate(String symbol) {
		return largeIconsToUpdate.get(symbol);
	}
}
