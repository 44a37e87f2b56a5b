package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.TriggerDisplayType;
import com.ibm.etools.mdl.pattern.MdlPattern;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This pattern creates a single list page.
 * 
 * It has two configurations: a list with delete and a read-only list.
 */
public class ListPattern extends MdlPattern {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004.";

	/**
	 * Configuration ids, not array indexes; createModel and createDomainActionDescriptors switch
	 * on these values, so an id changed here must also change in both switches.
	 */
	private static final int LIST_ONLY = 1;
	private static final int LIST_RO_ONLY = 2;

	/**
	 * The constructor.
	 * 
	 * Two configurations are defined.
	 * 
	 */
	public ListPattern() {
		// Create configurations
		PatternConfiguration[] configurations = new PatternConfiguration[2];
		// Configuration 1
		configurations[0] = new PatternConfiguration();
		configurations[0].setId(LIST_ONLY);
		configurations[0].setImage("list/listPattern96.gif");
		configurations[0].setImageDown("list/listPattern96_pressed.gif");
		configurations[0].setExampleFile("index1.html");
		configurations[0].setSiteMapFile("siteMap1.html");
		configurations[0].setHaveExtractFields(false);
		// The list with delete gets two descriptors, select and delete, matching the two that
		// createDomainActionDescriptors returns for this id.
		configurations[0].setDADNumber(2);
		configurations[0].setOverhelp("_L4_OVERHELP");
		configurations[0].setDescription("_L4_LINE1");
		// Configuration 2
		configurations[1] = new PatternConfiguration();
		configurations[1].setId(LIST_RO_ONLY);
		configurations[1].setImage("list/listROPattern96.gif");
		configurations[1].setImageDown("list/listROPattern96_pressed.gif");
		configurations[1].setExampleFile("indexRO1.html");
		configurations[1].setSiteMapFile("siteMapRO1.html");
		configurations[1].setHaveExtractFields(false);
		// Read-only list has only the select descriptor, since delete is not created for
		// LIST_RO_ONLY.
		configurations[1].setDADNumber(1);
		configurations[1].setOverhelp("_LRO4_OVERHELP");
		configurations[1].setDescription("_LRO4_LINE1");
		setConfigurations(configurations);
	}

	/**
	 * Answer the overall label for this pattern.
	 * 
	 * @return the name for this pattern
	 */
	public String getName() {
		// A List
		return getResourceString("_LIST_LABEL");
	}

	/**
	 * Answer the type of the pattern.
	 * 
	 * @return 0
	 */
	public int getType() {
		return 0;
	}

	/**
	 * Answer the path to the examples for this pattern.
	 * 
	 * @return the list example path
	 */
	public String getExamplePath() {
		return "../list/";
	}

	/**
	 * Answer an ImageDescriptor for the pattern.
	 * 
	 * @return ImageDescriptor for icons/list.gif
	 */
	public ImageDescriptor getIcon() {
		// Caches the Class in a static field on first use so later calls skip Class.forName; the
		// icon path is resolved relative to this class.
		return ImageDescriptor.createFromFile(listPatternClass == null
			? (listPatternClass = classForName("com.ibm.etools.mdl.pattern.basic.ListPattern"))
			: listPatternClass, "icons/list.gif");
	}

	/**
	 * Create the descriptors and triggers.
	 * 
	 * @param tool the instance of ModelTool to use
	 * @param set the instance of DataSet to use
	 * @param list the instance of ListView to use
	 * @param deleteDesired true if delete is desired
	 * @return the select DomainActionDescriptor
	 */
	protected DomainActionDescriptor createDescriptorsAndTriggers(
			ModelTool tool,
			DataSet set,
			ListView list,
			boolean deleteDesired) {
		// Do the select descriptor
		DomainActionDescriptor s = tool.createSelectDomainActionDescriptor(set);
		// The "Select All" id is fixed because the page scripts look it up by that name; the
		// trailing true differs from the delete trigger's false.
		tool.createActionTrigger(
			list,
			s,
			"Select All",
			getResourceString("_SELECT_ALL_LABEL"),
			true);
		// Do the delete descriptor
		if (deleteDesired) {
			// The labels "Select All" and "Delete", as well as the ids, are fixed.
			DomainActionDescriptor d =
				tool.createDeleteDomainActionDescriptor(set);
			// Delete is shown as a button, unlike select which keeps the default display type.
			tool.createActionTrigger(list, d, "Delete", getResourceString("_DELETE_LABEL"), false)
				.setDisplayType(TriggerDisplayType.BUTTON_LITERAL);
		}
		// The select descriptor is returned so callers can reuse it, for example as the target of
		// an extract trigger.
		return s;
	}

	/**
	 * Create the List Only pattern.
	 * 
	 * @param deleteDesired a boolean of true if delete is desired
	 */
	protected void createListOnly(boolean deleteDesired) {
		// Each call builds a fresh data set, page and list view, so calling this twice yields two
		// pages in the model.
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		DataSet set = tool.createDataSet("DataSet");
		InterfaceUnit iu = tool.createInterfaceUnit("List page");
		iu.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		ListView lv = tool.createListView("List", set, iu);
		lv.setLabel(getResourceString("_LIST_LABEL"));
		// descriptors and triggers
		createDescriptorsAndTriggers(tool, set, lv, deleteDesired);
	}

	/**
	 * Create the model for this pattern.
	 */
	public void createModel() {
		// The labels "List page", "List", the descriptor labels "Select All" and
		// "Delete", as well as the ids, are fixed.  
		// The JavaScript and HTML know the layout created by the runtime domain.  
		// These values should not be changed without addressing the JavaScript, HTML,
		// and runtime domain.
		switch (getCurrentConfiguration()) {
			case LIST_ONLY:
				createListOnly(true);
				break;
			case LIST_RO_ONLY:
				createListOnly(false);
				break;
			// Any unknown configuration falls back to the list with delete.
			default:
				// Shouldn't happen
				createListOnly(true);
		}
	}

	/**
	 * Factory method for new domain action descriptor models.
	 * 
	 * This is 1) to make it easy to create these descriptors
	 * 		and 2) to make this class easy to subclass.
	 * 
	 * @param set the DataSet
	 * @param deleteDesired true if delete is desired
	 * @return the domain action descriptors
	 */
	public java.util.List createDomainActionDescriptors(DataSet set, boolean deleteDesired) {
		// The ids "Select" and "Delete" are fixed.  The JavaScript looks for
		// this.
		java.util.List result = new ArrayList();
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		// The select
		result.add(tool.createSelectDomainActionDescriptor(set));
		// The delete
		if (deleteDesired) {
			// Order matters to callers reading by position: select is always first and delete,
			// when present, second.
			result.add(tool.createDeleteDomainActionDescriptor(set));
		}
		return result;
	}
	
	public java.util.List createDomainActionDescriptors(DataSet set) {
		switch (getCurrentConfiguration()) {
			case LIST_ONLY:
				return createDomainActionDescriptors(set, true);
			case LIST_RO_ONLY:
				return createDomainActionDescriptors(set, false);
			// Unknown configurations get both select and delete, matching the fallback in
			// createModel.
			default:
				return createDomainActionDescriptors(set, true);		}
	}

	/**
	 * Answer true indicating that the pattern has select actions.
	 */
	public boolean hasSelectActions() {
		return true;
	}
	
	static Class listPatternClass;
	/**
	 * Answer the Class for the specified className param.
	 * 
	 * The classForName method is used to load an instance of the specified Class at runtime.
	 *
	 * @exception java.lang.NoClassDefFoundError the error thrown when Class.forName cannot find the specific Class.
	 */
	static Class classForName(String className) {
		try {
			// A missing class becomes an Error, not a checked exception, so getIcon needs no
			// throws clause.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Class.forName is obligated to throw ClassNotFoundException if it can't find the Class
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
