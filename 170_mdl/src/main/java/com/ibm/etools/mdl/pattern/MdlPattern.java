package com.ibm.etools.mdl.pattern;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.MdlPlugin;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.previewgen.PreviewGenerator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base class for the patterns and their sub-patterns.
 * 
 */
public abstract class MdlPattern
		implements
			com.ibm.etools.mdl.pattern.Pattern {

	public final static String copyright = "(c) Copyright Example Corp 2002, 2003, 2004.";//$NON-NLS-1$

	// Configurations available for this sub-pattern
	private PatternConfiguration[] configurations = null;

	// Current configuration
	private int currentConfiguration = 1;

	// Current sub pattern
	private int currentSubPattern = 0;

	// Generic names for pages corresponding to the Pattern and Usecase
	final public static String DATASET = "DataSet";//$NON-NLS-1$
	final public static String DETAIL = "Detail";//$NON-NLS-1$

	final public static String DETAIL_PAGE = "Detail page";//$NON-NLS-1$
	final public static String CREATE_DETAIL_PAGE = "Create Detail page";//$NON-NLS-1$
	final public static String EXTRACT = "Extract";//$NON-NLS-1$
	final public static String EXTRACT_PAGE = "Extract page";//$NON-NLS-1$
	final public static String LIST = "List";//$NON-NLS-1$
	final public static String LIST_PAGE = "List page";//$NON-NLS-1$
	final public static String LIST_DETAIL_PAGE = "List and Detail page";//$NON-NLS-1$
	final public static String LIST_CREATE_DETAIL_PAGE = "List and Create Detail page";//$NON-NLS-1$
	// Action Types
	final public static String CREATE_AT = "Create";//$NON-NLS-1$
	final public static String CREATE_FROM_AT = "Create From";//$NON-NLS-1$
	final public static String READ_AT = "Read";//$NON-NLS-1$
	final public static String UPDATE_AT = "Update";//$NON-NLS-1$
	final public static String DELETE_AT = "Delete";//$NON-NLS-1$
	final public static String SELECT_ALL_AT = "Select All";//$NON-NLS-1$
	final public static String EDIT_AT = "Edit";//$NON-NLS-1$
	final public static String LIST_AT = "List";//$NON-NLS-1$

	final public static String PREVIOUS_AT = "Previous";//$NON-NLS-1$
	final public static String NEXT_AT = "Next";//$NON-NLS-1$
	final public static String EXTRACT_AT = "Extract";//$NON-NLS-1$

	// Short Names for Domain Action
	final public static String CREATE = "Create";//$NON-NLS-1$
	final public static String READ = "Read";//$NON-NLS-1$
	final public static String UPDATE = "Update";//$NON-NLS-1$
	final public static String DELETE = "Delete";//$NON-NLS-1$
	final public static String SELECT = "Select";//$NON-NLS-1$

	/**
	 * Method to get all the sub-patterns available for this pattern.
	 * 
	 * @return array of PatternConfiguration.
	 */
	public PatternConfiguration[] getConfigurations() {
		return this.configurations;
	}
	/**
	 * Method to set the available sub-patterns for this pattern.
	 * 
	 * @param configurations
	 *            An array of PatternConfiguration.
	 */
	public void setConfigurations(PatternConfiguration[] configurations) {
		this.configurations = configurations;
	}
	/**
	 * Method to get the current configuration.
	 * 
	 * @return The number associated to this sub-pattern.
	 */
	protected int getCurrentConfiguration() {
		return this.currentConfiguration;
	}
	/**
	 * Method to get the description for the current sub-pattern.
	 * 
	 * @return the description.
	 */
	public String getDescription() {
		// Reads from the configuration at currentSubPattern, so configurations must be set first;
		// a null array throws NullPointerException and an index beyond its length throws
		// ArrayIndexOutOfBoundsException.
		return this.configurations[this.currentSubPattern].getDescription();
	}
	/**
	 * Method to get the example file location.
	 * 
	 * @return The example file location.
	 */
	public String getExampleFile() {
		return this.configurations[this.currentSubPattern].getExampleFile();
	}
	/**
	 * Method to get the site map file location.
	 * 
	 * @return The site map file location.
	 */
	public String getSiteMapFile() {
		return this.configurations[this.currentSubPattern].getSiteMapFile();
	}
	/**
	 * Method to know if extract fields are available.
	 * 
	 * @return true if extract fields are availabled.
	 */
	public boolean hasExtractFields() {
		return this.configurations[this.currentSubPattern].isHaveExtractFields();
	}
	/**
	 * Method to set the current configuration.
	 * 
	 * @param cc
	 *            The current configuration.
	 */
	public void setCurrentConfiguration(int cc) {
		this.currentConfiguration = cc;
	}

	public void setCurrentSubPattern(int sp) {
		this.currentSubPattern = sp;
	}

	protected String getResourceString(String key) {
		return MdlPlugin.getResourceString(key);
	}

	public ImageDescriptor getWizardPageImage() {
		return ImageDescriptor.createFromFile(getClass(),
				"icons/wizardPageIcon.gif");//$NON-NLS-1$
	}

	/**
	 * Method to set the different attributes of the model.
	 *   
	 */	
	public void updateModel(DataSet dataSet) {
		// Create CRUDs and Field displays
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		// Field displays are created before the CRUD update, following the order in the shown
		// code.
		modelTool.createFieldDisplays(dataSet);
		modelTool.updateCRUD(dataSet);
	}

	public String generatePreviewPage(PreviewGenerator previewGenerator) {
		// Default has no preview text; subclasses that support preview override this.
		return null;
	}

	public ImageDescriptor getPageImageProperty(String basis, InterfaceUnit iu) {
		int page = 0;
		int icon = 0;
		String picture = "";//$NON-NLS-1$
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		// basis must not be null, since equals is called on it.
		if (basis.equals("icon")) { //$NON-NLS-1$
			EList interfaces = modelTool.getCluster().getInterfaceUnits();
			int index = interfaces.indexOf(iu);
			int size = interfaces.size();
			// For the "icon" basis the file name joins the cluster's unit count and this unit's
			// position, e.g. 3 units with iu second gives "icon31"; a unit not in the list gives
			// index -1, as in "icon3-1".
			picture = basis + size + index;
		} else {
			// Only a unit with exactly one view gets page 1 (list view) or 2 (any other view); no
			// views or several views keep page 0.
			if (iu.getViews().size() == 1) {
				if (iu.getViews().iterator().next() instanceof ListView)
					page = 1;
				else
					page = 2;
			}
			picture = basis + page;
		}

		// The image file is resolved relative to the runtime class, so each subclass needs its own
		// icons folder with these file names.
		return ImageDescriptor.createFromFile(getClass(), "icons/" + picture //$NON-NLS-1$
				+ ".gif"); //$NON-NLS-1$
	}

	public int patternConfigurationChanged(int pattern) {
		// The sub-pattern index is stored before the id lookup, so if the index is out of range it
		// is kept even though the lookup then throws.
		setCurrentSubPattern(pattern);
		// currentConfiguration takes the chosen configuration's id, not the index passed in, so
		// the two can differ; the index must lie within configurations.
		this.currentConfiguration = this.configurations[pattern].getId();
		return this.currentConfiguration;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.pattern.Pattern#createDomainActionDescriptors(DataSet)
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// Default returns a new empty list on every call, so callers may add to it without
		// affecting other calls.
		List dads = new ArrayList();
		return dads;
	}
}
