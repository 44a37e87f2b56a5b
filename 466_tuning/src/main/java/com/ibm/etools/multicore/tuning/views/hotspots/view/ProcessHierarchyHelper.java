package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashMap;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to provide static information about a process hierarchy node.
 * This class only provides cache for the last processed node.
 * 
 */
public class ProcessHierarchyHelper {
	
	/**
	 * Lazily created on first getInstance() call; the single instance holds the one-node cache
	 * shared by all callers.
	 */
	private static ProcessHierarchyHelper _instance = null;

	private String _tooltipText = null;
	private HashMap<String,String> _propertyMap = new HashMap<String,String>();
	
	/**
	 * The cached node is the last processed node for which _tooltipText and _propertyMap are valid 
	 */
	private IProfileTreeNode _cachedNode = null;
	
	/**
	 * @return the singleton instance of this class
	 */
	public static ProcessHierarchyHelper getInstance() {
		// There is no synchronization, so concurrent first calls could each create an instance;
		// callers are expected to run on one thread.
		if (_instance==null){
			_instance = new ProcessHierarchyHelper();
		}
		return _instance;
	}

	/**
	 * @param node is a non-null IProfileTreeNode
	 * 
	 * @return the text for displayed for mouse-over tooltips
	 */
	public String getProfileTreeNodeTooltip(IProfileTreeNode node) {
		// Check cache first
		if (!hasCache(node)) {
			// Computing fills both _tooltipText and _propertyMap, so either getter warms the cache
			// for the other.
			processProfileTreeNodeProperties(node);
			// Set after processing so the cache is keyed by identity; an equal but distinct node
			// object is recomputed.
			_cachedNode = node;
		}
		return _tooltipText;
	}

	/**
	 * @param node is a non-null IProfileTreeNode
	 * 
	 * @return a HashMap<String,String> of the following keys mapped to the
	 *         computed property value of these for the given model object
	 *         represented by the given node:
	 *         <ul>
	 *         <li>"percent"</li>
	 *         <li>"modelName"</li>
	 *         <li>"cmd" (process only)</li>
	 *         <li>"pid" (process only)</li>
	 *         <li>"categoryName" (processes, threads and modules only)</li>
	 *         </ul>
	 */
	public HashMap<String, String> getProfileTreeNodeProperties(
			IProfileTreeNode node) {
		// Check cache first
		if (!hasCache(node)) {
			processProfileTreeNodeProperties(node);
			_cachedNode = node;
		}
		// The live map is returned and is cleared on the next uncached node, so callers must copy
		// it to keep values.
		return _propertyMap;
	}


	/**
	 * @param node	The IProfileTreeNode
	 * @return the model type of the node
	 */
	public int getModelType(IProfileTreeNode node) {
		return node.getType();
	

	}
	
	/**
	 * @param myTiming is the timing model for the node of interest
	 * @param parentTiming is the base timing model the percent is relative to
	 * @return the percent displayed string for myTiming
	 */
	public String computePercent(ITimingModel myTiming, 
								ITimingModel parentTiming) {
		// Percent stays 0.0 when the parent total is null or not positive, which avoids dividing
		// by zero; for example 25 of 200 ticks gives 12.5.
		Double parentTotal = parentTiming.getTimeTotal();
		Double percent = 0.0;
		Double myTimeTotal = myTiming.getTimeTotal();
		if (parentTotal!=null && parentTotal > 0) {
			// myTimeTotal is unboxed here, so a null time total on the child throws.
			percent = myTimeTotal/parentTotal*100.0;
		}
		return (new StringBuilder(ViewUtil.makePercentString(percent.floatValue())).append("%")).toString();
	}
	
	/**
	 * @param node The IProfileTreeNode 
	 * @return	the timing model of the node's category node, or of the root
	 * 			if the node has no other category node (may be null)
	 */
	public ITimingModel computeBaseTimingModel(IProfileTreeNode node) {
		ITimingModel baseTimingModel = null;
		// Fetch the parent/ancester category node
		IProfileTreeNode ancester = null;
		boolean found = false;
		// getCategoryNode() returning the node itself means it is its own category, so the base
		// falls back to the root's timing.
		if (node instanceof ProfileHierarchyNode) {
			ancester = ((ProfileHierarchyNode)node).getCategoryNode();
			if (ancester != node) {
				found = true;
			}
		}
		if (!found) {
			ancester = node.getParent();
			// Walks up to the root; assumes every node chain ends in a root, otherwise getParent()
			// eventually returns null and this throws.
			while (!ancester.isRoot()) {
				ancester = ancester.getParent();
			}
			baseTimingModel = (ITimingModel)
								ancester.getAdapter(ITimingModel.class);
			return baseTimingModel;
		}
			
		// A category ancestor whose profile data is not a timing model yields null, which callers
		// must handle.
		IDataModel profileData = ancester.getProfileData();
		if (profileData!=null && 
			profileData instanceof ITimingModel) {

			baseTimingModel = (ITimingModel) profileData; 
		}
		return baseTimingModel;
	}
	
	/**
	 * This method computes a property map of the following keys mapped to the
	 * computed property value of these for the given model object
	 * represented by the given node and stores it locally:
	 * <ul>
	 * <li>"percent"</li>
	 * <li>"modelName"</li>
	 * <li>"cmd" (process only)</li>
	 * <li>"pid" (process only)</li>
	 * <li>"categoryName" (processes, threads and modules only)</li>
	 * </ul>
	 * 
	 * @param node
	 *            is the IProfileTreeNode for which the properties map is to be
	 *            computed
	 */
	private void processProfileTreeNodeProperties(IProfileTreeNode node) {
		// Cleared first so an early return leaves no stale values from the previous node.
		cleanUp();
		
		
		// If the node is a pending node, set tooltip and return
		int modelType = node.getType();		
		// Type 0 is a pending node; it gets only the pending tooltip and an empty property map.
		if (modelType == 0) {
			_tooltipText = Messages.NL_Pending_Node_Tooltip;
			return;	
		}
		
		// Ensure we can fetch an IDataModel from the node
		IDataModel dataModel = (IDataModel)node.getAdapter(IDataModel.class);
		if (dataModel==null){
			return;
		}		

		IProfileTreeNode parent = node.getParent();
		if (parent == null) {
			return;
		}
		int parentType = parent.getType();

		String modelName = ""; //$NON-NLS-1$
		ITimingModel myTiming = (ITimingModel)
			node.getAdapter(ITimingModel.class);
		
		// Fetch the parent/ancester timing model
		ITimingModel baseTiming = computeBaseTimingModel(node);

		// Only under group nodes: climbs the ancestors until one adapts to a timing model, or
		// gives up at the top with null.
		if(parent instanceof ProfileHierarchyGroupNode && baseTiming==null) {
			// Fallback timing model link to avoid null pointer exception
			// This fallback timing model will not likely give the expected
			// results, but is better than having a null pointer exception.
			IProfileTreeNode tmp = parent;
			while (baseTiming ==null && tmp!=null) {
				tmp = tmp.getParent();
				if (tmp != null) {
					baseTiming = (ITimingModel) tmp.getAdapter(ITimingModel.class);
				}
			}
	
		}

		// computePercent dereferences baseTiming, so a null base outside group nodes throws here.
		String percent = computePercent(myTiming, baseTiming);
		IDataModel realModel;
		
		// Query result items wrap the real model; the switch casts the unwrapped one.
		if (dataModel instanceof IProfileQueryResultItem) {
			realModel = ((IProfileQueryResultItem)dataModel).getProfileData();
		} else {
			realModel = dataModel;
		}
		switch (modelType) {
		case 7: // category
			modelName = ((ICategoryResult)realModel).getName();

			_propertyMap.put("modelName", modelName); //$NON-NLS-1$
			_propertyMap.put("percent", percent); //$NON-NLS-1$
			// A zero-time category gets the empty tooltip but still keeps name and percent in the
			// map.
			if (((ICategoryResult) realModel).getTimeTotal().doubleValue() == 0){
				_tooltipText = NLS.bind(Messages.NL_Category_Empty_Tooltip, modelName);
				return;
			}
			Object[] bindings = new Object[]{modelName, percent, };
			// Parent types 8 and 1 both select the Tooltip2 form; any other parent uses the plain
			// form.
			if (parentType == 8) {
				_tooltipText = NLS.bind(Messages.NL_Category_Item_Tooltip2, bindings);
				return;
			}else if (parentType == 1){
				_tooltipText = NLS.bind(Messages.NL_Category_Item_Tooltip2, bindings);
				return;
			}
			else{
				_tooltipText = NLS.bind(Messages.NL_Category_Item_Tooltip, bindings);
				return;

			}

		case 2: // process
			String pid = new StringBuilder("[").append((((IProcessModel)realModel).getPID())).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			modelName = ((IProcessModel)realModel).getName();
			String cmd = ((IProcessModel)realModel).getCmdLineArgs();
			// A null command line is stored as an empty string so the map and bindings never hold
			// null.
			if (cmd==null) {cmd = "";} //$NON-NLS-1$
			// Fetch the category name attached to the node
			String categoryName;
			IProfileTreeNode categoryNode = ((ProfileHierarchyNode)node).getCategoryNode();
			if (categoryNode == null) {
				categoryName = ""; //$NON-NLS-1$
			} else {
				categoryName = categoryNode.getName();
			}

				
			_propertyMap.put("modelName", modelName); //$NON-NLS-1$
			_propertyMap.put("pid", pid); //$NON-NLS-1$
			_propertyMap.put("cmd", cmd); //$NON-NLS-1$
			_propertyMap.put("percent", percent); //$NON-NLS-1$
			_propertyMap.put("categoryName", categoryName); //$NON-NLS-1$
			
			// Binding order must match the placeholders in the process tooltip messages: pid,
			// name, cmd, percent, category.
			bindings = new Object[]{pid, modelName, cmd, percent, categoryName};
			_tooltipText = (parentType==1)?
					NLS.bind(Messages.NL_Process_Item_Tooltip2, bindings): 
					NLS.bind(Messages.NL_Process_Item_Tooltip,bindings);
			return;
			
			
		case 3: // thread

			// Thread IDs show in brackets, for example ID 42 becomes "[42]".
			modelName = new StringBuilder("[").append(new Integer(((IThreadModel)realModel).getThreadID().intValue())).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Fetch the category name attached to the node
			categoryNode = ((ProfileHierarchyNode)node).getCategoryNode();
			if (categoryNode == null) {
				categoryName = ""; //$NON-NLS-1$
			} else {
				categoryName = categoryNode.getName();
			}

			
			_propertyMap.put("modelName", modelName); //$NON-NLS-1$
			_propertyMap.put("percent", percent); //$NON-NLS-1$
			_propertyMap.put("categoryName", categoryName); //$NON-NLS-1$
			
			bindings = new Object[]{modelName, percent, categoryName};
			_tooltipText = (parentType==1) ? 
					NLS.bind(Messages.NL_Thread_Item_Tooltip2,bindings): 
					NLS.bind(Messages.NL_Thread_Item_Tooltip,bindings);
			return;
			


			
		case 5: // module

			modelName = ((IModuleTimingModel)realModel).getModule().getName();
			
			// Fetch the category name attached to the node
			categoryNode = ((ProfileHierarchyNode)node).getCategoryNode();
			if (categoryNode == null) {
				categoryName = ""; //$NON-NLS-1$
			} else {
				categoryName = categoryNode.getName();
			}
			
			_propertyMap.put("modelName", modelName); //$NON-NLS-1$
			_propertyMap.put("percent", percent); //$NON-NLS-1$
			_propertyMap.put("categoryName", categoryName); //$NON-NLS-1$
			
			bindings = new Object[]{modelName, percent, categoryName};
			_tooltipText = (parentType==1)? 
					NLS.bind(Messages.NL_Module_Item_Tooltip2,bindings):NLS.bind(Messages.NL_Module_Item_Tooltip,bindings);
			// Other model types leave the tooltip null and the map empty.
			return;
		}

		
		
	}

	/**
	 * Resets all cached information
	 */
	private void cleanUp() {
		_tooltipText = null;
		_propertyMap.clear();
	}
	
	/**
	 * @param 	node	the node for which cache state is to be determined
	 * @return	whether the current cache is valid for the node being viewed
	 */
	private boolean hasCache(IProfileTreeNode node) {
		// Identity comparison; a null node matches only while nothing has been cached yet.
		if (node == _cachedNode) {
			return true;
		}
		return false;
	}

	
	/**
	 * Singleton constructor
	 */
	private ProcessHierarchyHelper (){
		
	}
}
