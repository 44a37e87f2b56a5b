package com.ibm.etools.mdl;

import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.ActionTriggerType;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorType;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.ModelFactory;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.model.impl.ModelPackageImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Provide miscellaneous utility methods
 * to the Model Driven Layer model, build process and runtime layer.
 */

public abstract class ModelTool {

	/**
	 * Every line is written ahead of the comment's subject line, and the ordering below puts the
	 * less obvious places first.
	 */
	static public final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

	public static final String INTERFACE_CLUSTER_FILE_EXTENSION = ".icxmi"; //$NON-NLS-1$
	public static final String DATASET_FILE_EXTENSION = ".dsxmi"; //$NON-NLS-1$
	protected static final String _FILE="file:"; //$NON-NLS-1$
	
	public static final int DYNAMIC_SOURCE = 0;
	public static final int DYNAMIC_KEY = 1;
	public static final int DYNAMIC_LABEL = 2;
	
	private ModelFactory _modelFactory = null;
	private InterfaceCluster _cluster = null;

	//========== INSTANCE SPECIFIC

	/** Datasets changed this session. */
	protected List/*<DataSet>*/ _changedDatasets = new ArrayList();
	
	/**
	 * Create the instance and initialize the model.
	 */
	protected ModelTool() {
		ModelPackageImpl.init() ;
		this._modelFactory = ModelFactory.eINSTANCE ;
	}
	
	/** 
	 * Get datasets changed this session.
	 * 
	 * @return list of changed datasets. 
	 */
	public List getChangedDatasets() {
		return _changedDatasets;
	}
	
	/**
	 * Get the subpattern for a given pattern. Should only be one
	 * in ICs for the UI.
	 * 
	 * @param cluster
	 * @return index of the lowest set subpattern bit, or 0 if none
	 */
	public int getSubPattern(InterfaceCluster cluster) {
		int answer = 0;
		// The subpatterns value is a bit set, and only the lowest 16 bits are examined.
		int subPatterns = cluster.getSubPatterns();
		
		// Check low bits, return first sig
		for (int bit = 0; bit < 16; bit++) {
			if (((subPatterns >> bit) & 1) == 1) {
				answer = bit;
				break;
			}
		}
		
		return answer;
	}
	
	/**
	 * Get cluster instance.
	 * @return Cluster
	 */
	public InterfaceCluster getCluster() {
		// The cluster is created lazily, so this method never returns null; setCluster or
		// loadCluster can replace it later.
		if (null == _cluster) {
			_cluster = _modelFactory.createInterfaceCluster(); 
		}
		return _cluster;
	}
	
	public ModelFactory getFactory() {
		return _modelFactory;
	}

	//========== INSTANCE-SPECIFIC - tool refresh of model from persistence

	/**
	 * Loads Interface cluster from IFile.
	 * 
	 * @param icFile
	 */
	public boolean loadCluster(IFile icFile) {
		ResourceSet resourceSet = getResourceSetForLoad(icFile.getProject());
		// Passing true makes the resource set load the resource on demand when it is not already
		// present.
		Resource modelResource = resourceSet.getResource(URI.createURI(icFile.getFullPath().toString()),true);
		if (modelResource == null) {
			String[] args = {icFile.getFullPath().toString()};
			System.err.println(MdlPlugin.getResourceString("_LOADING_FILE_FAILED", args));  //$NON-NLS-1$
			return false;
		}
		EList contents = modelResource.getContents();
		// Every InterfaceCluster in the file replaces the previous one, so the last cluster in the
		// file wins. Each cluster's datasets get their tech resources loaded as they are reached.
		for (int i = 0; i < contents.size(); i++) {
			if (contents.get(i) instanceof InterfaceCluster) {
				MdlContext.trace("Popup menu 'Generate': load InterfaceCluster");
				_cluster = (InterfaceCluster) contents.get(i);
				int n = _cluster.getDataSets().size();
				for (int j = 0; j < n; j++) {
					loadTechResources((DataSet) _cluster.getDataSets().get(j));
				}
			} else if (contents.get(i) instanceof DataSet) {
				MdlContext.trace("Popup menu 'Generate': load DataSet");
			} else {
				String[] args
					= new String[] {String.valueOf(i), contents.get(i).getClass().getName()};
				System.out.println(MdlPlugin.getResourceString("_MODEL_ENTITY_SKIPPED", args)); //$NON-NLS-1$
			}
		}
		return true;
	}

	public void refresh() {
	}

	//========== STATIC-SPECIFIC - tool load of model from persistence

	/**
	 * Read file into an list of objects.
	 * Used by model load and dump tools.
	 * 
	 * @param modelFile file to read
	 * @return content (all objects in file) or null if failed
	 */
	private static List loadFile(IFile modelFile) {
		EList contents = null;
		Resource modelResource = null;
		ResourceSet resourceSet = getResourceSetForLoad(modelFile.getProject());
		modelResource = resourceSet.getResource(URI.createURI(modelFile.getFullPath().toString()),true);
		if (modelResource == null) {
			String[] args = {modelFile.getFullPath().toString()};
			System.err.println(MdlPlugin.getResourceString("_ERR_FAILED_TO_LOAD_XMI", args));  //$NON-NLS-1$
			return null;
		}
		// If getContents throws, the method returns null, the same result as a resource that
		// failed to load.
		try {
			contents = modelResource.getContents();
		} catch (Exception exc) {
			String[] args = {modelFile.getFullPath().toString()};
			System.err.println(MdlPlugin.getResourceString("_ERR_CANNOT_LOAD_MOF", args));  //$NON-NLS-1$
			exc.printStackTrace() ;
		}
		return contents;
	}
	
	/**
	 * Loads DataSet from IFile.  
	 * 
	 * @param dsFile dataset file
	 * 
	 * @return DataSet or null if failed.
	 */
	public static DataSet loadDataset(IFile dsFile) {
		// Compare ".dsxmi" with file.getFileExtension() watch out for preceeding . 
		if (dsFile.getFileExtension().equals(DATASET_FILE_EXTENSION)) {
			String[] args = {"DataSets", INTERFACE_CLUSTER_FILE_EXTENSION};
			System.out.println(MdlPlugin.getResourceString("_USE_STANDARD_FILE_EXT", args)); //$NON-NLS-1$
		}
		DataSet ds = null;
		try {
			List contents = loadFile(dsFile);
			// Only the first object in the file is used. A null or empty result yields null, and a
			// first object of another type throws inside the try block and also yields null.
			ds = (null != contents && 0 < contents.size())? 
				(DataSet) contents.get(0) : null;
		} catch (Exception exc) {
			String[] args = {dsFile.getFullPath().toString()};
			System.err.println(MdlPlugin.getResourceString("_CANNOT_LOAD_DATASET", args));  //$NON-NLS-1$
			exc.printStackTrace() ;
		}
		return ds;
	}
	
	/**
	 * Loads InterfaceCluster from IFile.
	 * 
	 * @param icFile 
	 * @return InterfaceCluster or null if failed.
	 */
	public static InterfaceCluster loadInterfaceCluster(IFile icFile) {
		// getFileExtension returns the extension without its dot, so the leading dot is stripped
		// before comparing.
		String specifiedIcExt = INTERFACE_CLUSTER_FILE_EXTENSION.substring(1);
		// Compare ".icxmi" with file.getFileExtension() 
		if (! icFile.getFileExtension().equals(specifiedIcExt)) {
			String[] args 
				= new String[] {"InterfaceClusters", INTERFACE_CLUSTER_FILE_EXTENSION};
			System.out.println(MdlPlugin.getResourceString("_USE_STANDARD_FILE_EXT", args)); //$NON-NLS-1$
		}
		InterfaceCluster ic = null;
		try {
			List contents = loadFile(icFile);
			// Only the first root object is taken as the cluster.
			ic = (null != contents && 0 < contents.size())? 
				(InterfaceCluster) contents.get(0) : null;
		} catch (Exception exc) {
			String[] args = {icFile.getFullPath().toString()};
			System.err.println(MdlPlugin.getResourceString("_FILE_NOT_CONTAINS_IC", args));  //$NON-NLS-1$
			exc.printStackTrace() ;
		}
		return ic;
	}

	/**
	 * Gets or creates the resource for the given file name in the resource set
	 * and adds the object to its contents.
	 * 
	 * @param ic object to store
	 * @param filename resource URI
	 * @param rs Resource set to use
	 * @return resource
	 */
	protected Resource createResource(EObject ic, String filename, ResourceSet rs) {
		// The resource is reused if the set already holds one for this URI. Otherwise a new one is
		// created.
		Resource resource = WorkbenchResourceHelper.getExistingOrCreateResource(URI.createURI(filename),rs);
		// Adding the object makes it a root of this resource, which takes it out of any resource
		// that held it before.
		resource.getContents().add(ic);
		return resource;
	}

	private static ResourceSet getResourceSetForLoad(IProject project) {
		return WorkbenchResourceHelper.getResourceSet(project);
	}

	/**
	 * Clearing the shared set drops every loaded resource, so a later save writes only the
	 * resources that save builds itself.
	 */
	private static ResourceSet getResourceSetForSave(IProject project) {
		ResourceSet rs = getResourceSetForLoad(project);
		rs.getResources().clear();
		return rs;
	}

	/**
	 * Get the tech layer resources using the specified resource set.
	 * May use cluster, dataset and directory values.
	 * 
	 * @param rs Resource set to use
	 * @param dir eg. /directory/
	 * @return resource list
	 */
	protected abstract List/*Resource*/ getTechResources(ResourceSet rs, final String dir);

	/**
	 * Loads the Tech-layer resources for a given dataset to the object model.
	 * 
	 * @param ds
	 */
	protected abstract void loadTechResources(DataSet ds);

	public ArrayList getInterfaceClusters() {
		// The list holds exactly one entry, the current cluster, which may be null if no cluster
		// has been created or set.
		ArrayList list = new ArrayList();
		list.add(_cluster);
		return list;
	}

	/**
	 * Save resources as directed by the descendent.
	 * 
	 */
	public void save(String projectName) throws Exception {
		//	get all resources from the resourceSet and write them all out to files
		List resources = new ArrayList();
		IProject project
			= ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// The set comes from getResourceSetForSave, which empties it first. createResource then
		// makes fresh resources rather than reusing ones left from a load.
		ResourceSet rs = getResourceSetForSave(project);

		final String webContent = "WebContent"; //$NON-NLS-1$ JEF's WebProjectBuilder.getWebContentFolder() (left out of 103_jef)
		// Example: for project "P", web content "WebContent" and tech directory "t", files go
		// under "P/WebContent/models/t/" plus the model name and extension.
		final String dir = 
			projectName + '/'
			+ webContent + "/models/"
			+ MdlContext.getTechManager().getTechDirectory();

		ArrayList ics = getInterfaceClusters();
		for (int i = 0; i < ics.size(); i++) {
			InterfaceCluster ic = (InterfaceCluster) ics.get(i);
			resources.add(
				createResource(
					ic, 
					dir + '/' + ic.getName() + INTERFACE_CLUSTER_FILE_EXTENSION,
					rs));
			MdlContext.trace("InterfaceCluster <" + ic.getName() + ">");
			for (Iterator iter = ic.getDataSets().iterator(); iter.hasNext();) {
				DataSet ds = (DataSet) iter.next();
				resources.add(
					createResource(
						ds, 
						dir + '/' + ds.getName() + DATASET_FILE_EXTENSION,
						rs));
				MdlContext.trace("DataSet <" + ds.getName() + ">");
			}
		}
		// Tech resources are added after clusters and datasets, so the subclass sees the same
		// resource set and directory path.
		resources.addAll(getTechResources(rs, dir));
		// All done with emf... just save all those resources
		for (Iterator iter = resources.iterator(); iter.hasNext(); ) {
			Resource resource = (Resource) iter.next();
			saveResource(resource);
		}
	}
	
	private void saveResource(Resource resource) {
		try {
			// Null options means the resource's default save options apply.
			resource.save(null);
		} catch (Exception exc) {
			exc.printStackTrace(System.err);
		}
	}
	
	public void setCluster(InterfaceCluster cl) {
		_cluster = cl;
	}
	
	/**
	 * Removes all fields from the dataset.
	 * 
	 * @param ds - dataset to clear
	 */
	public static void clearFields(DataSet ds) {
		ds.getFields().clear();	
	}

	public static void clearFieldDisplays(View view) {
		List fieldDisplays = null;
		if (view instanceof ExtractView) {
			fieldDisplays = ((ExtractView) view).getFieldDisplays();
		}
		if (view instanceof DetailView) {
			fieldDisplays = ((DetailView) view).getFieldDisplays();
		}
		if (view instanceof ListView) {
			fieldDisplays = ((ListView) view).getFieldDisplays();
		}
		fieldDisplays.clear();
	}
	
	public DataSet createDataSet(String n) {
		DataSet ds = null;
		ds = getFactory().createDataSet();
		ds.setName(n);
		ds.setDescription(
			MdlPlugin.getResourceString("_DISPLAY_THE", new String[] {n}) //$NON-NLS-1$
		);
		// The new dataset is attached to the current cluster, so a cluster must be set or loaded
		// before calling this.
		_cluster.getDataSets().add(ds);
		return ds;
	}
	
	public DynamicTable createDynamicTable(DataSet ds, String name) {
		DynamicTable dt = null;
		dt = getFactory().createDynamicTable();
		dt.setName(name);
		ds.getDynamicTables().add(dt);
		return dt;
	}
	
	public FieldRole createFieldRole(String n, DataSet ds) {
		FieldRole fr = null;
		fr = getFactory().createFieldRole();
		fr.setName(n);
		fr.setDescription(MdlPlugin.getResourceString("_DESCRIPTION_OF", new String[] {n})); //$NON-NLS-1$
		fr.setDisplayName(n);
		ds.getFieldRoles().add(fr);	
		return fr;
	}
	
	public static boolean isPersistentFieldKey(PersistentField pf, DataSet ds) {
		boolean is = false;
		// Membership is checked by identity against each key field's persistent field.
		for (Iterator iterator = ds.getKeyFields().iterator(); iterator.hasNext();) {
			KeyField kf = (KeyField) iterator.next();
			if (kf.getPersistentField() == pf) {
				is = true;
				break;
			}
		}
		return is;
	}
	
	public DomainActionDescriptor createDomainActionDescriptor(String n, DataSet ds) {
		// The generic description set here is overwritten by each typed create method below.
		String[] args = new String[] {n};
		
		DomainActionDescriptor dad = null;
		dad = getFactory().createDomainActionDescriptor();
		dad.setName(n); 
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS", args)); //$NON-NLS-1$
		ds.getDomainActionDescriptors().add(dad);
		return dad;
	}

	public DomainActionDescriptor createCreateDomainActionDescriptor(DataSet ds) {
		DomainActionDescriptor dad = createDomainActionDescriptor("Create", ds); //$NON-NLS-1$
		dad.setActionType(DomainActionDescriptorType.CREATE_LITERAL);
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS_CREATE")); //$NON-NLS-1$
		return dad;
	}
	
	/**
	 * The default read and the plain read are both named "Read" and differ only in action type. A
	 * lookup by name finds whichever of them was added first.
	 */
	public DomainActionDescriptor createDefaultReadDomainActionDescriptor(DataSet ds) {
		DomainActionDescriptor dad = createDomainActionDescriptor("Read", ds); //$NON-NLS-1$
		dad.setActionType(DomainActionDescriptorType.DEFAULT_READ_LITERAL);
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS_DEFAULT_READ")); //$NON-NLS-1$
		return dad;
	}

	public DomainActionDescriptor createDeleteDomainActionDescriptor(DataSet ds) {
		DomainActionDescriptor dad = createDomainActionDescriptor("Delete", ds); //$NON-NLS-1$
		dad.setActionType(DomainActionDescriptorType.DELETE_LITERAL);
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS_DELETE")); //$NON-NLS-1$
		return dad;
	}

	public DomainActionDescriptor createReadDomainActionDescriptor(DataSet ds) {
		DomainActionDescriptor dad = createDomainActionDescriptor("Read", ds); //$NON-NLS-1$
		dad.setActionType(DomainActionDescriptorType.READ_LITERAL);
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS_READ")); //$NON-NLS-1$
		return dad;
	}

	public DomainActionDescriptor createUpdateDomainActionDescriptor(DataSet ds) {
		DomainActionDescriptor dad = createDomainActionDescriptor("Update", ds); //$NON-NLS-1$
		dad.setActionType(DomainActionDescriptorType.UPDATE_LITERAL);
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS_UPDATE")); //$NON-NLS-1$
		return dad;
	}

	public DomainActionDescriptor createSelectDomainActionDescriptor(DataSet ds) {
		DomainActionDescriptor dad = createDomainActionDescriptor("Select", ds); //$NON-NLS-1$
		dad.setActionType(DomainActionDescriptorType.SELECT_LITERAL);
		dad.setDescription(MdlPlugin.getResourceString("_PERFORMS_SELECT")); //$NON-NLS-1$
		return dad;
	}

	public DetailView createDetailView(String n, InterfaceUnit iu) {
		DetailView dv = null;
		dv = getFactory().createDetailView();
		dv.setName(n);
		dv.setLabel(n);
		iu.getViews().add(dv);	
		return dv;
	}

	public DetailView createDetailView(String n, DataSet ds, InterfaceUnit iu) {
		DetailView dv = createDetailView(n, iu);
		dv.setDataSet(ds);
		return dv;
	}
	
	public ExtractView createExtractView(String n, InterfaceUnit iu) {
		ExtractView ev = null;
		ev = getFactory().createExtractView();
		ev.setName(n);
		ev.setLabel(n);
		iu.getViews().add(ev);	
		return ev;
	}
	
	public ExtractView createExtractView(String n, DataSet ds, InterfaceUnit iu) {
		ExtractView ev = createExtractView(n, iu);
		ev.setDataSet(ds);
		return ev;
	}

	public ListView createListView(String n, InterfaceUnit iu) {
		ListView lv = null;
		lv = getFactory().createListView();
		lv.setName(n);
		lv.setLabel(n);
		iu.getViews().add(lv);
		return lv;
	}

	public ListView createListView(String n, DataSet ds, InterfaceUnit iu) {
		ListView lv = createListView(n, iu);
		lv.setDataSet(ds);
		return lv;
	}

	/**
	 * Creates an Interface Unit inside Interface Cluster and adds it as a last UI unit.
	 * 
	 * @param n
	 * @return InterfaceUnit
	 */
	public InterfaceUnit createInterfaceUnit(String n) {
		InterfaceUnit iu = null;
		iu = getFactory().createInterfaceUnit();
		iu.setName(n);
		iu.setStyleSheet(MdlPlugin.getDefault().getResourceAbsolutePath("runtime/default/Master.css"));
		// Appended last. createFirstInterfaceUnit inserts at index 0 instead.
		_cluster.getInterfaceUnits().add(iu);
		return iu;
	}
	
	/**
	 * Set first UI Unit, generally User Interface Unit.
	 * 
	 * @param uiName
	 * @return UI Unit
	 */
	public InterfaceUnit createFirstInterfaceUnit(String uiName) {
		InterfaceUnit iu = getFactory().createInterfaceUnit();
		iu.setName(uiName);
		iu.setStyleSheet(MdlPlugin.getDefault().getResourceAbsolutePath("runtime/default/Master.css")); //$NON-NLS-1$
		// Inserting at index 0 shifts the existing units down by one.
		_cluster.getInterfaceUnits().add(0, iu);
		return iu;
	}

	/**
	 * create the extract <select> (select,edit,hidden,value,...) to set a query parameter
	 * @param n name and label
	 * @param view
	 * @param ef
	 * @return extractFieldDisplays
	 */
	public ArrayList createExtractFieldDisplay(String n, View view, ExtractField ef) {

		ArrayList extractFieldDisplays = new ArrayList();
		
		if (view instanceof ExtractView) {
			ExtractFieldDisplay efd = null;
			efd = getFactory().createExtractFieldDisplay();
			((ExtractView)view).getFieldDisplays().add(efd);
			efd.setLabel(n);
			efd.setName(n);
			efd.setExtractField(ef);
			efd.setDisplayType(FieldDisplayType.EDIT_LITERAL);
			extractFieldDisplays.add(efd);
		}
		return extractFieldDisplays;
	}

	/**
	 * create the list <column> or detail <display> to display the attribute
	 * @param n name and label
	 * @param view
	 * @param fld
	 * @param add IF true, add fd to view
	 * @return fd
	 */
	public FieldDisplay createFieldDisplay(String n, View view, Field fld, boolean add) {
		// For a view that is neither a ListView nor a DetailView, no display is created and null
		// is returned.
		FieldDisplay fd = null;

		if (view instanceof ListView) {
			ListFieldDisplay lfd = null;
			lfd = getFactory().createListFieldDisplay();
			// When add is false, the caller owns the display and must attach it itself.
			if (add) {
				((ListView)view).getFieldDisplays().add(lfd);	
			}
			lfd.setLabel(n);
			lfd.setName(n);
			lfd.setField(fld);
			fd = lfd;
		}
		else if (view instanceof DetailView) {
			DetailFieldDisplay dfd = null;
			dfd = getFactory().createDetailFieldDisplay();
			if (add) {
				((DetailView)view).getFieldDisplays().add(dfd);	
			}
			dfd.setLabel(n);
			dfd.setName(n);
			dfd.setField(fld);
			fd = dfd;
		}
		
		return fd;
	}
	
	/** Returns the name of the field display. */ 
	public String getFieldDisplayNameOrLabel(FieldDisplay fd) {
		String name = fd.getName();
		return name;
	}
	
	/**
	 * create a joinedField
	 * @return joinedField
	 */
	public JoinedField createJoinedField() {
		JoinedField jField = null;
		jField = getFactory().createJoinedField();
		return jField;
	}

	/**
	 * create Persistent field and put it into the dataSet
	 * @param n
	 * @param ds
	 * @return PersistentField	
	 */
	public PersistentField createPersistentField(String n, DataSet ds) {
		PersistentField pf = null;
		pf = getFactory().createPersistentField();
		pf.setName(n);
		ds.getFields().add(pf);
		return pf;
	}
	
	/**
	 * create Persistent field and put it into the dynamic table
	 * @param n
	 * @param dt
	 * @return PersistentField	
	 */
	public PersistentField createPersistentField(String n, DynamicTable dt) {
		PersistentField pf = null;
		pf = getFactory().createPersistentField();
		pf.setName(n);
		dt.getPersistentFields().add(pf);
		return pf;
	}

	/**
	 * Add an action trigger to the view
	 * @param view
	 * @param lab name and label
	 * @return Action trigger
	 */
	public ActionTrigger createActionTrigger(View view, String lab) {
		ActionTrigger at = null;
		at = getFactory().createActionTrigger();
		at.setName(lab);
		at.setLabel(lab);
		view.getActionTriggers().add(at);
		return at;
	}
	
	/**
	 * Add an action trigger to the view
	 * @param view
	 * @param label
	 * @param mandatory
	 * @return Action trigger
	 */
	public ActionTrigger createActionTrigger(View view, String label, boolean mandatory) {
		ActionTrigger actionTrigger = createActionTrigger(view, label);
		actionTrigger.setType(ActionTriggerType.ACTION_LITERAL);
		actionTrigger.setMandatory(mandatory);
		return actionTrigger;
	}
	
	/**
	 * Add an action trigger to the view
	 * @param view
	 * @param dad
	 * @param label
	 * @param triggerLabel
	 * @return ActionTrigger
	 */
	public ActionTrigger createActionTrigger(View view, DomainActionDescriptor dad, String label, String triggerLabel, boolean mandatory) {
		ActionTrigger actionTrigger = createActionTrigger(view, label, mandatory);
		actionTrigger.setDomainActionDescriptor(dad);
		actionTrigger.setLabel(triggerLabel);
		return actionTrigger;
	}
	
	/**
	 * Create the extract action trigger
	 * @param extractView
	 * @param listView
	 * @param dad
	 * @param label
	 * @param triggerLabel
	 * @return ActionTrigger
	 */
	public ActionTrigger createExtractActionTrigger(ExtractView extractView, ListView listView, DomainActionDescriptor dad, String label, String triggerLabel, boolean mandatory) {

		ActionTrigger actionTrigger = createActionTrigger(extractView, label, mandatory);
		actionTrigger.setType(ActionTriggerType.EXTRACT_LITERAL);
		actionTrigger.setDomainActionDescriptor(dad);
		actionTrigger.setLabel(triggerLabel);
		actionTrigger.setView(listView);
		return actionTrigger;
	}
	
	/**
	 * Create the link action trigger
	 * @param view
	 * @param vw target view
	 * @param label
	 * @param triggerLabel
	 * @return ActionTrigger
	 */
	public ActionTrigger createLinkActionTrigger(View view, View vw, String label, String triggerLabel, boolean mandatory) {

		ActionTrigger actionTrigger = createActionTrigger(view, label, mandatory);
		actionTrigger.setType(ActionTriggerType.LINK_LITERAL);
		actionTrigger.setLabel(triggerLabel);
		actionTrigger.setView(vw);
		return actionTrigger;
	}
	
	/**
	 * Create list view zoom in detail view
	 * @param view
	 * @param dv
	 * @param label
	 * @param triggerLabel
	 * @return actionTrigger
	 */
	public ActionTrigger createZoomActionTrigger(ListView view, DetailView dv, String label, String triggerLabel, boolean mandatory) {

		ActionTrigger actionTriggerForZoom = createActionTrigger(view, label, mandatory);
		actionTriggerForZoom.setType(ActionTriggerType.ZOOM_LITERAL);
		actionTriggerForZoom.setLabel(triggerLabel);
		actionTriggerForZoom.setView(dv);
		return actionTriggerForZoom;
	}
	
	/**
	 * Primary mappings come first, then the mappings of every secondary DataSetMapping. Duplicates
	 * are kept, and the primary mapping must not be null.
	 */
	public static EList getPersistentFields(DataSet ds) {
		EList persistentFields = new BasicEList();
		Iterator iterator = null;
	
		iterator = ds.getDataSetMapping().getFieldMappings().iterator();
		for (; iterator.hasNext();) {
			FieldMapping fieldMapping = (FieldMapping) iterator.next();
			persistentFields.add(fieldMapping.getPersistentField());
		}
		
		iterator = ds.getDataSetMappings().iterator();
		for (; iterator.hasNext();) {
			DataSetMapping dataSetMapping = (DataSetMapping) iterator.next();
			Iterator iterator2 = dataSetMapping.getFieldMappings().iterator();
	
			for (; iterator2.hasNext();) {
				FieldMapping DFSdetailfieldMapping = (FieldMapping) iterator2.next();
				persistentFields.add(DFSdetailfieldMapping.getPersistentField());
			}
		}
		
		return persistentFields;
	}

	/**
	 * Get the fields displays for the view
	 * @param view
	 * @return fields
	 */
	public static EList getFieldDisplays(View view) {
		// Returns null for any view type that is not handled here.
		EList fields = null;
		
		if (view instanceof DetailView) {
			fields = ((DetailView) view).getFieldDisplays();
		} else if (view instanceof ExtractView) {
			fields = ((ExtractView) view).getFieldDisplays();
		} else if (view instanceof ListView) {
			fields = ((ListView) view).getFieldDisplays();
		}
	
		return fields;
	}
	
	/**
	 * Get the domain action descriptor
	 * @param name
	 * @param ds
	 * @return Domain action descriptor or null
	 */
	public DomainActionDescriptor getDomainActionDescriptor(String name, DataSet ds) {
		DomainActionDescriptor dad = null;
		
		List losDads = ds.getDomainActionDescriptors();
		for (Iterator iterator = losDads.iterator(); iterator.hasNext();) {
			DomainActionDescriptor rdad = (DomainActionDescriptor) iterator.next();
			// The match is exact and case-sensitive, and the first match wins.
			if( rdad.getName().compareTo( name ) == 0 ) {
				dad = rdad;
				break;
			}
		}
			
		return dad;
	}
	
	/**
	 * Get the field role with the specified name
	 * @param ds
	 * @param dfRole the name to match
	 * @return FieldRole
	 */
	public FieldRole getFieldRole( DataSet ds, String dfRole ) {
		
		FieldRole fr = null;
		
		EList dataFields = ds.getFieldRoles();
		
		Iterator iter = dataFields.iterator();
		
		for( ; iter.hasNext() ; ) {
			FieldRole rfr = (FieldRole)iter.next();
			if( rfr.getName().equals(dfRole) ) {
				return rfr;
			}
		}
		return fr;
	}

	/**
	 * Get the field map list 	
	 * @param ds 
	 * @return field mappings
	 */
	public ArrayList getFieldMapping(DataSet ds) {

		ArrayList fieldMappings  = new ArrayList(); 

		// Only the primary mapping is used. A dataset without one yields an empty list.
		if( ds.getDataSetMapping() != null ) {			
			fieldMappings.addAll(ds.getDataSetMapping().getFieldMappings());
		}
		
		return fieldMappings;
	}

	/**
	 * Get all the field mappings from the data set
	 * @param ds
	 * @return field mappings
	 */
	public ArrayList getFieldMappings(DataSet ds) {

		ArrayList fieldMappings  = new ArrayList();
		
		// Secondary mappings are gathered in list order, and the primary mapping is not included.
		if (ds.getDataSetMappings().isEmpty()) {
			return fieldMappings;
		}
	
		for(Iterator iter = ds.getDataSetMappings().iterator() ; iter.hasNext(); ) {
			DataSetMapping dsm = (DataSetMapping)iter.next();
			fieldMappings.addAll(dsm.getFieldMappings());
		}
		
		return fieldMappings;			
	}

	/**
	 * Points every action trigger of the interface units whose domain action descriptor
	 * has the same action type to the given domain action descriptor.
	 * 
	 * @param dad domain action descriptor
	 */
	public void mergeActionTrigger(DomainActionDescriptor dad) {
		
		List interfaceUnits = _cluster.getInterfaceUnits();
		Iterator iterator = interfaceUnits.iterator();
		for (; iterator.hasNext();) {
			InterfaceUnit iu = (InterfaceUnit) iterator.next();
			Iterator iterator2 = iu.getViews().iterator();
			for (; iterator2.hasNext();) {
				View view = (View) iterator2.next();
				Iterator iterator3 = view.getActionTriggers().iterator();
				for (; iterator3.hasNext();) {
					ActionTrigger actionTrigger = (ActionTrigger) iterator3.next();
					// Action types are compared by their integer value, not by literal identity.
					// Triggers with no descriptor are left unchanged.
					if (actionTrigger.getDomainActionDescriptor() != null && actionTrigger.getDomainActionDescriptor().getActionType().getValue() == dad.getActionType().getValue()) {
						actionTrigger.setDomainActionDescriptor(dad);
					}
				}
			}
		}
	}

	/** Create all the field displays for a dataset.
	 * @param dataSet
	 */
	public void createFieldDisplays(DataSet dataSet) {
		
		InterfaceCluster cluster = getCluster();
		
		EList interfaceUnits = cluster.getInterfaceUnits();
		int iterN = interfaceUnits.size();
		for (int iterI = 0; iterI < iterN; iterI++) {
			InterfaceUnit iu = (InterfaceUnit)interfaceUnits.get( iterI);
	
			List views = iu.getViews();
			for ( int iterJ = 0;iterJ < views.size();iterJ++ ) {
				View view = (View)views.get( iterJ );
	
				// Only views bound to this exact dataset instance are rebuilt.
				if( view.getDataSet() != dataSet ) {
					continue;
				}
	
				// Existing displays are removed first, so calling this again does not create
				// duplicates.
				clearFieldDisplays(view);
				
				// This reads the primary mapping, so the dataset must have one even when the view
				// is an ExtractView.
				EList dataSetMappings = dataSet.getDataSetMapping().getFieldMappings();
	
				if( view instanceof ExtractView ) {
	
					// get all DataSet Fields
					List dataFields = dataSet.getExtractFields();
					for ( int iterK = 0;iterK < dataFields.size();iterK++ ) {	
						ExtractField extractField = (ExtractField)dataFields.get(iterK); 
						createExtractFieldDisplay(extractField.getName(), view, extractField);
					}
					
				} else {
					// get all DataSet Fields
					List dataFields = dataSet.getFields();    
	
					for ( int iterK = 0;iterK < dataFields.size();iterK++ )	{
						Field field = (Field)dataFields.get(iterK);
						FieldDisplay fieldDisplay = createFieldDisplay(field.getName(), view, field, true);
						
						// detail view - create detail field display
						if (view instanceof DetailView) {
							// The display starts as editable. It falls back to text when the view
							// is read-only or when the field's mapping is not among the primary
							// mappings.
							DetailFieldDisplay dfd = (DetailFieldDisplay)fieldDisplay;
							dfd.setDisplayType(FieldDisplayType.EDIT_LITERAL);
							if (((DetailView)view).isReadOnly()) {
								dfd.setDisplayType(FieldDisplayType.TEXT_LITERAL);
							} else {
								// This assumes every field of a DetailView's dataset is a
								// PersistentField.
								if(!dataSetMappings.contains(((PersistentField)field).getFieldMapping())) {
									dfd.setDisplayType(FieldDisplayType.TEXT_LITERAL);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * @param ds
	 * @return domain action descriptors of type select
	 */
	public ArrayList getDadSelect(DataSet ds) {
		
		ArrayList dadSelect  = new ArrayList();
		
		// Descriptors are kept when their action type has the integer value 5.
		for( int iter = 0 ; iter < ds.getDomainActionDescriptors().size(); iter++ ) {
			DomainActionDescriptor dad = (DomainActionDescriptor)ds.getDomainActionDescriptors().get( iter );
			if( dad.getActionType().getValue() == 5 ) {
				dadSelect.add(dad);
			}
		}
		
		return dadSelect;
	}

	/** Compares the fields by identity. **/
	public boolean isSameField(Field sourceField, Field targetField) {
		return sourceField == targetField;
	}
	
	/** Return the dataset (if any) that the mapping maps
	 * @return Dataset or null if none found.
	 */
	public DataSet findDataSet(DataSetMapping dataSetMapping) {
		DataSet answer = null;
		// The mapping is matched by identity against each dataset's primary mapping, and the first
		// match wins.
		for (Iterator allDataSets = getCluster().getDataSets().iterator(); allDataSets.hasNext(); ) {
			DataSet dataSet = (DataSet)allDataSets.next();
			if (dataSet.getDataSetMapping() == dataSetMapping) {
				answer = dataSet;
				break;
			}
		}
		return answer;
	}
	
	protected ExtractField findExtractField(DataSet dataSet, String fieldName) {
		for (Iterator i = dataSet.getExtractFields().iterator(); i.hasNext();) {
			ExtractField actualField = (ExtractField) i.next();
			if (actualField.getName().equals(fieldName)) {
				return actualField;
			}
		}
		return null;
	}

	protected Field findField(DataSet dataSet, String fieldName) {
		for (Iterator i = dataSet.getFields().iterator(); i.hasNext();) {
			Field actualField = (Field) i.next();
			if (actualField.getName().equals(fieldName)) {
				return actualField;
			}
		}
		return null;
	}

	public void additionalUpdateModel() {
	};

	/**
	 * Sets the necessary meta-data parameters for the EditBoxes in the DetailView 
	 * attached to the DS to be read-only or editable. 
	 * 
	 * @param detailView
	 */
	public void setReadOnlyFieldDisplays(DetailView detailView) {
		DataSet dataSet = detailView.getDataSet();		
		EList detailViewFields = getFieldDisplays(detailView);
		
		// Every display in the view is expected to be a DetailFieldDisplay. Key fields are shown
		// as text, and other fields keep their current display type.
		for (Iterator i = detailViewFields.iterator(); i.hasNext();) {
			DetailFieldDisplay detailViewField = (DetailFieldDisplay) i.next();
			Field field = detailViewField.getField();
			if(field instanceof PersistentField) {
				PersistentField persistentField = (PersistentField) field;
				for (Iterator iterator = dataSet.getKeyFields().iterator(); iterator.hasNext();) {
					KeyField keyField = (KeyField) iterator.next();
					if (keyField.getPersistentField() == persistentField) {
						detailViewField.setDisplayType(FieldDisplayType.TEXT_LITERAL);
					}
				}
			}
		}
	}
	
	public abstract void updateCRUD(DataSet ds);


	public abstract Object[][] getRealData(DataSet model);

	public abstract Object[][] getHelpListRealData(DynamicTable src, DataSet model);

	public abstract void purgeEmptyExtractViewAndTriggers();

	public abstract void refreshInterfaceUnitTitles();

}
