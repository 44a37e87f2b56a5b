package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.CallGraphModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphNodeModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.IPerformancePart;
import com.ibm.etools.multicore.tuning.views.breadcrumb.ext.ProcessHierarchyBreadcrumb;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.actions.OpenSourceViewAction;
import com.ibm.etools.multicore.tuning.views.invocations.CgConstants;
import com.ibm.etools.multicore.tuning.views.invocations.CgFunctionNode;
import com.ibm.etools.multicore.tuning.views.invocations.CgInvocationsEditorInput;
import com.ibm.etools.multicore.tuning.views.invocations.CgInvocationsManager;
import com.ibm.etools.multicore.tuning.views.invocations.CgInvocationsModel;
import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionCollapseAll;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionCollapseSubtree;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionExpandAll;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionExpandSubtree;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionGraphFunction;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionIdentifyFunction;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionIdentifyFunctionClear;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionResetToSummaryMode;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionShowFunctionName;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionShowMagnificationControl;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionShowTimingData;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionSortByName;
import com.ibm.etools.multicore.tuning.views.invocations.actions.CgActionSortByTimeSpent;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.preferences.OpenPreferencePageAction;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.views.util.EmptySelectionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.progress.UIJob;

public class CgEditor extends EditorPart implements CgConstants, ITuningModelChangeListener, IPerformancePart {

	protected CgInvocationsBreadcrumbActionBars _actionBar = null;

	protected CgActionResetToSummaryMode _actionResetToSummaryMode = null;
	protected CgActionSortByName _actionSortByName = null;
	protected CgActionSortByTimeSpent _actionSortByTimeSpent = null;
	protected CgActionCollapseAll _actionCollapseAll = null;
	protected CgActionExpandAll _actionExpandAll = null;
	protected CgActionShowMagnificationControl _actionShowMagnificationControl = null;

	protected CgActionShowFunctionName _actionShowFunctionName = null;
	protected CgActionShowTimingData _actionShowTimingData = null;

	protected OpenSourceViewAction _actionOpenSourceView = null;
	protected CgActionGraphFunction _actionGraphFunction = null;
	protected CgActionIdentifyFunction _actionIdentifyFunction = null;
	protected CgActionIdentifyFunctionClear _actionIdentifyFunctionClear = null;
	protected CgActionExpandSubtree _actionExpandSubtree = null;
	protected CgActionCollapseSubtree _actionCollapseSubtree = null;
	protected OpenPreferencePageAction _actionOpenPreferencePage = null;

	protected Label _labelCurrentContext = null;

	protected PageBook _pageBook = null;
	protected CgGraph _graph = null;

	protected CgGraphControlListener _graphControlListener = null;
	protected CgGraphKeyListener _graphKeyListener = null;
	protected CgErrorPage _errorPage = null;

	protected CgEditorState _editorState = null;

	protected CgInvocationsModel _invocationsModel = null;

	protected Map<String, Map<CgFunctionNode, Boolean>> _mapNameToNode = null;

	protected UUID _dataContextID = null;
	protected IToolApplicationContext _applicationContext = null;

	/**
	 * The comparison is a case-sensitive String.compareTo on the node names.
	 */
	protected class ComparatorFunctionNodeByName implements Comparator<CgNode> {
		public int compare(CgNode node1, CgNode node2) {
			return node1.getName().compareTo(node2.getName());
		}
	}

	/**
	 * The comparison is reversed, so larger timing data sorts first, for example 5.0, 3.0, 1.0.
	 */
	protected class ComparatorFunctionNodeByTimingData implements Comparator<CgNode> {
		public int compare(CgNode node1, CgNode node2) {
			if (node1.getTimingData() < node2.getTimingData()) {
				return 1;
			} else if (node1.getTimingData() > node2.getTimingData()) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	public CgEditor() {
		super();
		_editorState = new CgEditorState();
		_mapNameToNode = new HashMap<String, Map<CgFunctionNode, Boolean>>();
	}

	public void createPartControl(Composite compositeParent) {
		Composite composite = new Composite(compositeParent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the action bar at the top of the view

		_actionBar = new CgInvocationsBreadcrumbActionBars(composite, SWT.BORDER,
			Messages.NL_Invocations_Toolbar_Dropdown_Tooltip);

		// Create the page book after the action bar

		_pageBook = new PageBook(composite, SWT.NONE);
		_pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create a graph and an error page

		_graph = new CgGraph(_pageBook, SWT.NONE, this, _editorState);
		// The initial bounds are fixed at 1024 by 1024; the grid layout and the control listener
		// take over once the part is laid out.
		_graph.setBounds(new Rectangle(0, 0, 1024, 1024));
		_graph.setLayoutData(new GridData(GridData.FILL_BOTH));
		_graphControlListener = new CgGraphControlListener(_graph);
		_graph.addControlListener(_graphControlListener);
		_graphKeyListener = new CgGraphKeyListener(_graph);
		_graph.addKeyListener(_graphKeyListener);

		_errorPage = new CgErrorPage(_pageBook, SWT.NONE);
		_errorPage.setBounds(new Rectangle(0, 0, 1024, 1024));
		_errorPage.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Display the graph in the page book

		_pageBook.showPage(_graph);

		// Contribute actions to the editor

		createActions();
		contributeToActionBar();
		contributeToDropDownMenu();
		contributeToContextMenu();

		// Configure the breadcrumb bar for the call graph

		configureBreadcrumbBar();

		// This registration is undone in dispose and on the close events in
		// tuningModelElementChanged.
		TuningManager.instance().addTuningModelChangeListener(this);

		// Configure the selection provider

		getSite().setSelectionProvider(new EmptySelectionProvider());

		// Set help for the breadcrumb bar and editor canvas

		ContextHelp.setHelp(_actionBar, ContextHelp.INVOCATIONS_VIEW);
		ContextHelp.setHelp(_pageBook, ContextHelp.INVOCATIONS_VIEW);

		// Population comes last because it relies on the graph, the actions and the breadcrumb
		// selection set above.
		populateEditor();
	}

	protected void createActions() {
		_actionResetToSummaryMode = new CgActionResetToSummaryMode(this);
		_actionResetToSummaryMode.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/resetgraph_tsk.gif")); //$NON-NLS-1$
		_actionResetToSummaryMode.setText(Messages.NL_Invocations_Reset_Graph);
		_actionResetToSummaryMode.setToolTipText(Messages.NL_Invocations_Reset_Graph);
		_actionResetToSummaryMode.setEnabled(true);

		_actionSortByName = new CgActionSortByName(this);
		_actionSortByName.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/sortbyname_tsk.gif")); //$NON-NLS-1$
		_actionSortByName.setText(Messages.NL_Invocations_Sort_by_name);
		_actionSortByName.setToolTipText(Messages.NL_Invocations_Sort_by_name);
		_actionSortByName.setEnabled(true);
		_actionSortByName.setChecked(true);

		_actionSortByTimeSpent = new CgActionSortByTimeSpent(this);
		_actionSortByTimeSpent.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/sortbytime_tsk.gif")); //$NON-NLS-1$
		_actionSortByTimeSpent.setText(Messages.NL_Invocations_Sort_by_time_spent);
		_actionSortByTimeSpent.setToolTipText(Messages.NL_Invocations_Sort_by_time_spent);
		_actionSortByTimeSpent.setEnabled(true);
		_actionSortByTimeSpent.setChecked(false);

		_actionCollapseAll = new CgActionCollapseAll(this);
		_actionCollapseAll.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/collapseall_tsk.gif")); //$NON-NLS-1$
		_actionCollapseAll.setText(Messages.NL_Invocations_Collapse_all);
		_actionCollapseAll.setToolTipText(Messages.NL_Invocations_Collapse_all);
		_actionCollapseAll.setEnabled(true);

		_actionExpandAll = new CgActionExpandAll(this);
		_actionExpandAll.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/expandall_tsk.gif")); //$NON-NLS-1$
		_actionExpandAll.setText(Messages.NL_Invocations_Expand_all);
		_actionExpandAll.setToolTipText(Messages.NL_Invocations_Expand_all);
		_actionExpandAll.setEnabled(true);

		_actionShowMagnificationControl = new CgActionShowMagnificationControl(this);
		_actionShowMagnificationControl.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/magnification_tsk.gif")); //$NON-NLS-1$
		_actionShowMagnificationControl.setText(Messages.NL_Invocations_Toggle_Magnification);
		_actionShowMagnificationControl
			.setToolTipText(Messages.NL_Invocations_Toggle_Magnification);
		_actionShowMagnificationControl.setEnabled(true);
		_actionShowMagnificationControl.setChecked(true);

		_actionShowFunctionName = new CgActionShowFunctionName(this);
		_actionShowFunctionName.setText(Messages.NL_Invocations_Show_Function_Name);
		_actionShowFunctionName.setToolTipText(Messages.NL_Invocations_Show_Function_Name);
		_actionShowFunctionName.setEnabled(true);
		_actionShowFunctionName.setChecked(true);

		_actionShowTimingData = new CgActionShowTimingData(this);
		_actionShowTimingData.setText(Messages.NL_Invocations_Show_Time_Spent);
		_actionShowTimingData.setToolTipText(Messages.NL_Invocations_Show_Time_Spent);
		_actionShowTimingData.setEnabled(true);
		_actionShowTimingData.setChecked(true);

		_actionOpenSourceView = new OpenSourceViewAction(""); //$NON-NLS-1$

		_actionGraphFunction = new CgActionGraphFunction(this);
		_actionGraphFunction.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/graphfunction_tsk.gif")); //$NON-NLS-1$
		_actionGraphFunction.setText(Messages.NL_Invocations_Graph_the_selected_function);
		_actionGraphFunction.setToolTipText(Messages.NL_Invocations_Graph_the_selected_function);
		_actionGraphFunction.setEnabled(true);

		_actionIdentifyFunction = new CgActionIdentifyFunction(this);
		_actionIdentifyFunction.setText(Messages.NL_Invocations_Identify_the_selected_function);
		_actionIdentifyFunction
			.setToolTipText(Messages.NL_Invocations_Identify_the_selected_function);
		_actionIdentifyFunction.setEnabled(true);

		_actionIdentifyFunctionClear = new CgActionIdentifyFunctionClear(this);
		_actionIdentifyFunctionClear.setText(Messages.NL_Invocations_Clear_function_identifiers);
		_actionIdentifyFunctionClear
			.setToolTipText(Messages.NL_Invocations_Clear_function_identifiers);
		_actionIdentifyFunctionClear.setEnabled(true);

		_actionExpandSubtree = new CgActionExpandSubtree(this);
		_actionExpandSubtree.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/expandall_tsk.gif")); //$NON-NLS-1$
		_actionExpandSubtree.setText(Messages.NL_Invocations_Expand_subtree);
		_actionExpandSubtree.setToolTipText(Messages.NL_Invocations_Expand_subtree);
		_actionExpandSubtree.setEnabled(true);

		_actionCollapseSubtree = new CgActionCollapseSubtree(this);
		_actionCollapseSubtree.setImageDescriptor(Activator
			.getImageDescriptor("icons/elcl16/collapseall_tsk.gif")); //$NON-NLS-1$
		_actionCollapseSubtree.setText(Messages.NL_Invocations_Collapse_subtree);
		_actionCollapseSubtree.setToolTipText(Messages.NL_Invocations_Collapse_subtree);
		_actionCollapseSubtree.setEnabled(true);

		_actionOpenPreferencePage = new OpenPreferencePageAction();
		_actionOpenPreferencePage.setEnabled(true);
	}

	protected void contributeToActionBar() {
		IToolBarManager toolBarMgr = _actionBar.getToolBarManager();
		toolBarMgr.add(_actionResetToSummaryMode);
		toolBarMgr.add(new Separator());

		toolBarMgr.add(_actionSortByName);
		toolBarMgr.add(_actionSortByTimeSpent);
		toolBarMgr.add(new Separator());

		toolBarMgr.add(_actionCollapseAll);
		toolBarMgr.add(_actionExpandAll);
		toolBarMgr.add(_actionShowMagnificationControl);

		_actionBar.refresh();
		_actionBar.pack();
	}

	protected void contributeToDropDownMenu() {
		MenuManager menuMgr = _actionBar.getMenuManager();

		menuMgr.add(_actionShowFunctionName);
		menuMgr.add(_actionShowTimingData);
		menuMgr.add(new Separator());
		menuMgr.add(_actionOpenPreferencePage);
	}

	protected void contributeToContextMenu() {
		MenuManager menuMgr = new MenuManager("CallGraphContextMenu", "CallGraphContextMenu"); //$NON-NLS-1$ //$NON-NLS-2$
		Menu menu = menuMgr.createContextMenu(_graph);
		_graph.setMenu(menu);

		menuMgr.add(_actionOpenSourceView);
		menuMgr.add(new Separator());
		menuMgr.add(_actionGraphFunction);
		menuMgr.add(_actionIdentifyFunction);
		menuMgr.add(_actionIdentifyFunctionClear);
		menuMgr.add(new Separator());
		menuMgr.add(_actionExpandSubtree);
		menuMgr.add(_actionCollapseSubtree);
		menuMgr.add(new Separator());
		menuMgr.add(_actionOpenPreferencePage);

		menuMgr.addMenuListener(new CgContextMenuListener(this, _graph));
	}

	protected void configureBreadcrumbBar() {
		ProcessHierarchyBreadcrumb breadcrumb = _actionBar.getBreadcrumb();
		if (breadcrumb != null) {
			IEditorInput input = getEditorInput();
			if (input instanceof CgInvocationsEditorInput) {
				// Get the editor input which contains the call graph scope
				CgInvocationsEditorInput invocationsInput = (CgInvocationsEditorInput) input;

				// Get the scope node, using the parent of a type 5 node
				IProfileTreeNode profileNode = invocationsInput.getScope();
				// Type 5 scope nodes are replaced by their parent before being used as the
				// selection and the breadcrumb input.
				if (profileNode.getType() == 5) {
					profileNode = profileNode.getParent();
				}
				_editorState.profileNodeCurrentSelection = profileNode;

				// Configure the breadcrumb bar for the call graph
				breadcrumb.setInput(profileNode);
				breadcrumb.select(profileNode);
				breadcrumb.setWorkbenchPart(this);

				_actionBar.addSelectionChangedListener(new CgBreadcrumbBarSelectionChangedListener(
					this, _editorState, profileNode));
			}
		}
	}

	/**
	 * Any other input type is rejected, so later instanceof checks on the input always succeed
	 * once the editor is open.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof CgInvocationsEditorInput))
			throw new PartInitException(Messages.NL_Invocations_Invalid_Input);
		setSite(site);
		setInput(input);
	}

	/**
	 * createCallModelForFunction
	 * 
	 * We need to create a call graph model for the specified function.
	 * 
	 * The call graph model consists of a set of parents and children for every node in the model.
	 * Therefore, we need to iterate over the models for all time periods, and for every 'center'
	 * node in that model, we need to append the parents and children for that node in that
	 * particular time period.
	 * 
	 * The Function node at the root of the Invocations model tells what function we are focusing
	 * on. Every 'center' node of the call graph models is added to that Function node.
	 * 
	 * All the code depends on the assumption that the Call Graph model is well formed. In other
	 * words that every node listed as a parent or a child of another node has also itself two
	 * way links to that parent or child.
	 * 
	 * See createCallModelRecursiveChildren and createCallModelRecursiveParents for more details.
	 * 
	 * @param listModels
	 * @param progressMonitor
	 */
	protected void createCallModelForFunction(List<IFunctionTimingModel> listModels,
		IProgressMonitor progressMonitor) {
		// The name map is rebuilt on every call; stale entries would let identifyFunction mark
		// nodes from a previous scope.
		_mapNameToNode.clear();

		// An empty or null list leaves no root, which the job listener turns into the "no call
		// graph" error page.
		if (listModels == null || listModels.isEmpty()) {
			_editorState.nodeFunction = null;
			return;
		}

		// Defaults to 1.0 so the percentage divisions below never divide by zero when there is no
		// selection or the root holds no category result. For example, a function time of 2.5 with
		// a total of 10.0 gives a fraction of 0.25.
		double dTotalTime = 1.0;
		if (_editorState.profileNodeCurrentSelection != null) {
			IProfileTreeNode profileNodeCategory = _editorState.profileNodeCurrentSelection
				.getRoot();
			IDataModel dataModelCategoryResult = profileNodeCategory.getProfileData();
			if (dataModelCategoryResult instanceof ICategoryResult) {
				dTotalTime = ((ICategoryResult) dataModelCategoryResult).getTimeSelf();
			}
		}

		// The root's time is the sum of self time over all time periods, for example 1.0 + 0.5 +
		// 2.0 = 3.5, and its name comes from the first model only, so every model in the list is
		// expected to describe the same function.
		double dFunctionTime = 0.0;
		for (IFunctionTimingModel functionTimingModel : listModels) {
			dFunctionTime += functionTimingModel.getTimeSelf();
		}
		CgFunctionNode nodeFunction = new CgFunctionNode(listModels.get(0).getFunction()
			.getFunctionName(), dFunctionTime, dFunctionTime / dTotalTime);

		if (progressMonitor != null) {
			progressMonitor.beginTask(Messages.NL_Invocations_Graph_Function_Task,
				listModels.size());
		}

		// Each time period contributes its own central nodes; children and parents from every
		// period are merged under the single root node.
		for (IFunctionTimingModel functionTimingModel : listModels) {
			CallGraphModel callGraphModel = functionTimingModel
				.getCallGraph(CallGraphModelType.COMPLETE);
			if (callGraphModel != null) {
				for (CallGraphNodeModel callNodeCenter : callGraphModel.getCentralNodes()) {
					nodeFunction.addCallGraphNodeModel(callNodeCenter);
					for (CallGraphNodeModel callNodeChild : callGraphModel.getChildren(callNodeCenter)) {
						createCallModelRecursiveChildren(nodeFunction, callNodeChild, callGraphModel, dTotalTime);
					}
					for (CallGraphNodeModel callNodeParent : callGraphModel.getParents(callNodeCenter)) {
						createCallModelRecursiveParents(nodeFunction, callNodeParent, callGraphModel, dTotalTime);
					}
				}
			}
			if (progressMonitor != null) {
				progressMonitor.worked(1);
			}
		}

		if (progressMonitor != null) {
			progressMonitor.done();
		}

		// A function with neither callers nor callees is treated as having no call graph at all.
		if (nodeFunction.getChildren().isEmpty() && nodeFunction.getParents().isEmpty()) {
			_editorState.nodeFunction = null;
			return;
		}

		// Set the graph root to be the function model which was requested
		_editorState.nodeFunction = nodeFunction;
	}

	/**
	 * createCallModelRecursiveChildren
	 * 
	 * @param nodeParent
	 * @param callNodeChild
	 * @param callGraphModel
	 * @param dTotalTime
	 */
	protected void createCallModelRecursiveChildren(CgFunctionNode nodeParent,
		CallGraphNodeModel callNodeChild, CallGraphModel callGraphModel, double dTotalTime) {

		// The parent node is the function node for the current node in the tree.
		// An existing child node with the same function name is reused.

		// Get the function name. Exists on the CallGraphNodeModel itself and its data model.
		// Use the one on the model.
		IDataModel dataModel = callNodeChild.getDataModel();
		FunctionName functionName = null;
		if (dataModel instanceof IFunctionTimingModel) {
			functionName = ((IFunctionTimingModel) dataModel).getFunction().getFunctionName();
		} else if (dataModel instanceof IFunctionModel) {
			functionName = ((IFunctionModel) dataModel).getFunctionName();
		} else {
			functionName = callNodeChild.getFunctionName();
		}

		// Find the child node which matches the function name
		CgFunctionNode nodeChild = (CgFunctionNode) nodeParent.getChildNode(functionName.toString());
		// Only new nodes get a time and a map entry; a reused node just collects one more
		// call-graph node model.
		if (nodeChild == null) {
			IFunctionModel functionModel = null;
			if (dataModel instanceof IFunctionTimingModel) {
				functionModel = ((IFunctionTimingModel) dataModel).getFunction();
			} else if (dataModel instanceof IFunctionModel) {
				functionModel = (IFunctionModel) dataModel;
			}
			// If invocation model data also exists, then calculate the total time spent in
			// this function
			if (functionModel != null) {
				// The time comes from the invocations model for the current scope and not from the
				// call-graph node, so merged nodes show one consistent total.
				double dFunctionTime = _invocationsModel.getFunctionTime(
					_editorState.profileNodeCurrentSelection, functionModel);
				nodeChild = new CgFunctionNode(functionName, dFunctionTime, dFunctionTime
					/ dTotalTime);
			} else {
				nodeChild = new CgFunctionNode(functionName);
			}

			nodeParent.addChildNode(nodeChild);

			// The map is going to tell us which matching node in the graph certain function
			// names map to.
			addNameToNodeMap(functionName.toString(), nodeChild, new Boolean(true));
		}
		nodeChild.addCallGraphNodeModel(callNodeChild);
		nodeParent = nodeChild;

		// Given a current child node, we loop down as long as there is only one child
		List<CallGraphNodeModel> listCallNodeChildren = callGraphModel.getChildren(callNodeChild);
		while (listCallNodeChildren.size() == 1) {
			// Reset the current node in the model
			callNodeChild = listCallNodeChildren.get(0);

			// Get the function name. Exists on the CallGraphNodeModel itself and its data model.
			// Use the one on the model.
			dataModel = callNodeChild.getDataModel();
			if (dataModel instanceof IFunctionTimingModel) {
				functionName = ((IFunctionTimingModel) dataModel).getFunction().getFunctionName();
			} else if (dataModel instanceof IFunctionModel) {
				functionName = ((IFunctionModel) dataModel).getFunctionName();
			} else {
				functionName = callNodeChild.getFunctionName();
			}

			// Find the child node which matches the function name
			nodeChild = (CgFunctionNode) nodeParent.getChildNode(functionName.toString());
			if (nodeChild == null) {
				IFunctionModel functionModel = null;
				if (dataModel instanceof IFunctionTimingModel) {
					functionModel = ((IFunctionTimingModel) dataModel).getFunction();
				} else if (dataModel instanceof IFunctionModel) {
					functionModel = (IFunctionModel) dataModel;
				}
				// If invocation model data also exists, then calculate the total time spent
				// in this function
				if (functionModel != null) {
					double dFunctionTime = _invocationsModel.getFunctionTime(
						_editorState.profileNodeCurrentSelection, functionModel);
					nodeChild = new CgFunctionNode(functionName, dFunctionTime, dFunctionTime
						/ dTotalTime);
				} else {
					nodeChild = new CgFunctionNode(functionName);
				}

				nodeParent.addChildNode(nodeChild);

				// The map is going to tell us which matching node in the graph certain function
				// names map to.
				addNameToNodeMap(functionName.toString(), nodeChild, new Boolean(true));
			}
			nodeChild.addCallGraphNodeModel(callNodeChild);
			nodeParent = nodeChild;

			// See if we have another step to loop for
			listCallNodeChildren = callGraphModel.getChildren(callNodeChild);
		}

		// Now there are two cases:
		// 1. There are no other nodes in the model.
		// 2. There are two or more children for the current leaf node in the model.

		// Recurse down children if there are two or more children
		for (CallGraphNodeModel callNode : listCallNodeChildren) {
			createCallModelRecursiveChildren(nodeParent, callNode, callGraphModel, dTotalTime);
		}
	}

	/**
	 * createCallModelRecursiveParents
	 * 
	 * @param nodeChild
	 * @param callNodeParent
	 * @param callGraphModel
	 * @param dTotalTime
	 */
	protected void createCallModelRecursiveParents(CgFunctionNode nodeChild,
		CallGraphNodeModel callNodeParent, CallGraphModel callGraphModel, double dTotalTime) {

		// The child node is the function node for the current node in the tree.
		// An existing parent node with the same function name is reused.

		// Get the function name. Exists on the CallGraphNodeModel itself and its data model.
		// Use the one on the model.
		IDataModel dataModel = callNodeParent.getDataModel();
		FunctionName functionName = null;
		if (dataModel instanceof IFunctionTimingModel) {
			functionName = ((IFunctionTimingModel) dataModel).getFunction().getFunctionName();
		} else if (dataModel instanceof IFunctionModel) {
			functionName = ((IFunctionModel) dataModel).getFunctionName();
		} else {
			functionName = callNodeParent.getFunctionName();
		}

		// Find the parent node which matches the function name
		CgFunctionNode nodeParent = (CgFunctionNode) nodeChild.getParentNode(functionName
			.toString());
		if (nodeParent == null) {
			IFunctionModel functionModel = null;
			if (dataModel instanceof IFunctionTimingModel) {
				functionModel = ((IFunctionTimingModel) dataModel).getFunction();
			} else if (dataModel instanceof IFunctionModel) {
				functionModel = (IFunctionModel) dataModel;
			}
			// If invocation model data also exists, then calculate the total time spent in
			// this function
			if (functionModel != null) {
				double dFunctionTime = _invocationsModel.getFunctionTime(
					_editorState.profileNodeCurrentSelection, functionModel);
				nodeParent = new CgFunctionNode(functionName, dFunctionTime, dFunctionTime
					/ dTotalTime);
			} else {
				nodeParent = new CgFunctionNode(functionName);
			}

			nodeChild.addParentNode(nodeParent);

			// The map is going to tell us which matching node in the graph certain function
			// names map to.
			addNameToNodeMap(functionName.toString(), nodeParent, new Boolean(false));
		}
		nodeParent.addCallGraphNodeModel(callNodeParent);
		nodeChild = nodeParent;

		// Given a current parent node, we loop up as long as there is only one parent
		List<CallGraphNodeModel> listCallNodeParents = callGraphModel.getParents(callNodeParent);
		while (listCallNodeParents.size() == 1) {
			// Reset the current node in the model
			callNodeParent = listCallNodeParents.get(0);

			// Get the function name. Exists on the CallGraphNodeModel itself and its data model.
			// Use the one on the model.
			dataModel = callNodeParent.getDataModel();
			if (dataModel instanceof IFunctionTimingModel) {
				functionName = ((IFunctionTimingModel) dataModel).getFunction().getFunctionName();
			} else if (dataModel instanceof IFunctionModel) {
				functionName = ((IFunctionModel) dataModel).getFunctionName();
			} else {
				functionName = callNodeParent.getFunctionName();
			}

			// Find the parent node which matches the function name
			nodeParent = (CgFunctionNode) nodeChild.getParentNode(functionName.toString());
			if (nodeParent == null) {
				IFunctionModel functionModel = null;
				if (dataModel instanceof IFunctionTimingModel) {
					functionModel = ((IFunctionTimingModel) dataModel).getFunction();
				} else if (dataModel instanceof IFunctionModel) {
					functionModel = (IFunctionModel) dataModel;
				}
				// If invocation model data also exists, then calculate the total time spent
				// in this function
				if (functionModel != null) {
					double dFunctionTime = _invocationsModel.getFunctionTime(
						_editorState.profileNodeCurrentSelection, functionModel);
					nodeParent = new CgFunctionNode(functionName, dFunctionTime, dFunctionTime
						/ dTotalTime);
				} else {
					nodeParent = new CgFunctionNode(functionName);
				}

				nodeChild.addParentNode(nodeParent);

				// The map is going to tell us which matching node in the graph certain function
				// names map to.
				addNameToNodeMap(functionName.toString(), nodeParent, new Boolean(false));
			}
			nodeParent.addCallGraphNodeModel(callNodeParent);
			nodeChild = nodeParent;

			// See if we have another step to loop for
			listCallNodeParents = callGraphModel.getParents(callNodeParent);
		}

		// Now there are two cases:
		// 1. There are no other nodes in the model.
		// 2. There are two or more shared parents for the current leaf node in the model.

		// Recurse up shared parents if there are two or more parents
		for (CallGraphNodeModel callNode : listCallNodeParents) {
			createCallModelRecursiveParents(nodeChild, callNode, callGraphModel, dTotalTime);
		}
	}

	/**
	 * addNameToNodeMap
	 * 
	 * This method maps a function name in a call graph to every function node created for it.
	 * This means that as the graph grows and new parents and children are added, we can quickly
	 * identify any nodes which match a function by its name.
	 * 
	 * For every node we also record if the node occurs as a child (true) or as a parent (false).
	 * 
	 * @param strFunctionName
	 * @param node
	 * @param bIsChild
	 */
	protected void addNameToNodeMap(String strFunctionName, CgFunctionNode node, Boolean bIsChild) {
		Map<CgFunctionNode, Boolean> mapNodes = _mapNameToNode.get(strFunctionName);
		if (mapNodes == null) {
			mapNodes = new HashMap<CgFunctionNode, Boolean>();
			_mapNameToNode.put(strFunctionName, mapNodes);
		}
		// Each node is keyed by identity, so re-adding the same node just overwrites its child or
		// parent flag.
		mapNodes.put(node, bIsChild);
	}

	/**
	 * Assumes nodeFunction is not null; callers reach this only after a graph has been built.
	 */
	protected void clearGroupIndicators() {
		clearGroupIndicatorsChildren(_editorState.nodeFunction);
		clearGroupIndicatorsParents(_editorState.nodeFunction);
	}

	/**
	 * Resets the line style along the callee side, walking single-child chains in a loop and
	 * recursing only where the graph branches, the same shape used to build it.
	 */
	protected void clearGroupIndicatorsChildren(CgNode node) {
		node.setLineStyle(0);
		List<CgNode> listChildren = node.getChildren();
		while (listChildren.size() == 1) {
			CgNode nodeChild = listChildren.get(0);
			nodeChild.setLineStyle(0);
			listChildren = nodeChild.getChildren();
		}
		if (listChildren.size() == 0) {
			return;
		}
		for (CgNode nodeChild : listChildren) {
			clearGroupIndicatorsChildren(nodeChild);
		}
	}

	/**
	 * This is the caller-side counterpart of clearGroupIndicatorsChildren.
	 */
	protected void clearGroupIndicatorsParents(CgNode node) {
		node.setLineStyle(0);
		List<CgNode> listParents = node.getParents();
		while (listParents.size() == 1) {
			CgNode nodeParent = listParents.get(0);
			nodeParent.setLineStyle(0);
			listParents = nodeParent.getParents();
		}
		if (listParents.size() == 0) {
			return;
		}
		for (CgNode nodeParent : listParents) {
			clearGroupIndicatorsParents(nodeParent);
		}
	}

	public void displayGraph() {
		_pageBook.showPage(_graph);
	}

	/**
	 * Clearing the root makes the null checks in the doAction methods turn them into no-ops while
	 * the error page is shown.
	 */
	public void displayErrorPage(String strErrorMessage) {
		// Make sure that we disable the graphic interface to the call graph editor, by
		// clearing the root node.
		_editorState.nodeFunction = null;
		_errorPage.setErrorMessage(strErrorMessage);
		_pageBook.showPage(_errorPage);
	}

	public void doActionCollapseAll() {
		if (_editorState.nodeFunction == null) {
			return;
		}

		_graph.expandCollapseAllNodes(true);
	}

	public void doActionCollapseSubtree() {
		if (_editorState.nodeSelected == null) {
			return;
		}

		_graph.expandCollapseSelectedSubtree(true);
	}

	public void doActionConfigureFilters() {
	}

	public void doActionExpandAll() {
		if (_editorState.nodeFunction == null) {
			return;
		}

		_graph.expandCollapseAllNodes(false);
	}

	public void doActionExpandSubtree() {
		if (_editorState.nodeSelected == null) {
			return;
		}

		_graph.expandCollapseSelectedSubtree(false);
	}

	public void doActionGraphFunction() {
		if (!(_editorState.nodeSelected instanceof CgFunctionNode)) {
			return;
		}
		IFunctionModel functionModel = ((CgFunctionNode) _editorState.nodeSelected)
			.getFunctionModel();
		if (functionModel != null) {
			IEditorInput input = getEditorInput();
			if (input instanceof CgInvocationsEditorInput) {
				CgInvocationsEditorInput invocationsInput = (CgInvocationsEditorInput) input;
				UUID dataContextID = invocationsInput.getDataContextID();
				IToolApplicationContext applicationContext = invocationsInput
					.getApplicationContext();

				// Retrieve list of function timing models for this function in the current scope
				ArrayList<IFunctionTimingModel> listFunctionTimingModels = new ArrayList<IFunctionTimingModel>(
					_invocationsModel.getFunctionTimingModels(
						_editorState.profileNodeCurrentSelection, functionModel));

				// Create a new editor input to allow the invocation editor to display a different
				// function
				CgInvocationsEditorInput invocationsInputNew = new CgInvocationsEditorInput(
					dataContextID, applicationContext, listFunctionTimingModels,
					_editorState.profileNodeCurrentSelection);
				try {
					PlatformUI
						.getWorkbench()
						.getActiveWorkbenchWindow()
						.getActivePage()
						.openEditor(invocationsInputNew, "com.ibm.etools.multicore.tuning.views.invocations"); //$NON-NLS-1$
				} catch (PartInitException pie) {
					// do nothing
				}
			}
		}
	}

	/**
	 * doActionChangeScopeUpdateBreadcrumb
	 * 
	 * This should be called if the scope should be changed to a different node, but the
	 * corresponding scope node in the breadcrumb bar will be unknown, or out of synch with the call
	 * graph.
	 * 
	 * In this case, the breadcrumb bar has to be updated to reflect the call graph scope node in
	 * the data model, and then the scope change will be carried out.
	 * 
	 * @param profileNodeNew
	 */
	public void doActionChangeScopeUpdateBreadcrumb(IProfileTreeNode profileNodeNew) {
		// Use the parent of a type 5 node
		if (profileNodeNew.getType() == 5) {
			profileNodeNew = profileNodeNew.getParent();
		}

		// Configure the breadcrumb bar with the new scope node
		ProcessHierarchyBreadcrumb breadcrumb = _actionBar.getBreadcrumb();
		breadcrumb.setInput(profileNodeNew);
		breadcrumb.select(profileNodeNew);

		// Now carry out the actual scope change in the call graph
		doActionChangeScope(profileNodeNew);
	}

	/**
	 * doActionChangeScope
	 * 
	 * This is called when a user changes the scope of a call graph using the breadcrumb bar. When a
	 * scope change is requested, we have to retrieve a new list of function timing models for that
	 * scope. These can be passed to the graph displaying job so that the graph can be redrawn.
	 * 
	 * @param profileTreeNodeNew
	 */
	public void doActionChangeScope(IProfileTreeNode profileTreeNodeNew) {
		// The identify mark, the selection and the root all refer to nodes of the old graph, so
		// they are dropped before the rebuild.
		_editorState.profileNodeCurrentSelection = profileTreeNodeNew;

		_editorState.strFunctionToIdentify = null;
		_editorState.nodeSelected = null;
		_editorState.nodeFunction = null;
		// This reuses the function chosen when the editor was populated, looked up again for the
		// new scope.
		runJobCallModelForFunction(new ArrayList<IFunctionTimingModel>(_invocationsModel
			.getFunctionTimingModels(_editorState.profileNodeCurrentSelection,
				_editorState.functionModel)));
	}

	/**
	 * doActionIdentifyFunction
	 * 
	 * When a function is identified, then the nodes shown in the call graph which have the same
	 * function name are marked with a different line style, and the paths to them are expanded.
	 * 
	 */
	public void doActionIdentifyFunction() {
		if (_editorState.nodeSelected == null) {
			return;
		}

		_editorState.strFunctionToIdentify = _editorState.nodeSelected.getName();
		identifyFunction(true);
		_graph.layoutNodes(false);
		_graph.redraw();
	}

	/**
	 * doActionIdentifyFunctionClear
	 * 
	 * This method clears the function identifiers. This is the complement of identifyFunction. When
	 * a user requests all the function identifiers to be removed, we simply set the function name we
	 * are looking for to null. This forces a clearing of the existing function identifiers, but no
	 * new ones are then added.
	 * 
	 */
	public void doActionIdentifyFunctionClear() {
		_editorState.strFunctionToIdentify = null;
		identifyFunction(true);
		_graph.layoutNodes(false);
		_graph.redraw();
	}

	/**
	 * doActionIdentifyGroups
	 * 
	 * Identifies the function groups, then lays out and redraws the graph.
	 * 
	 */
	public void doActionIdentifyGroups() {
		identifyGroups(true);
		_graph.layoutNodes(false);
		_graph.redraw();
	}

	public void doActionResetToSummaryMode() {
		if (_editorState.nodeFunction == null) {
			return;
		}

		_graph.expandCollapseAllNodes(false);
		_graph.layoutNodes(true);
		_graph.setSelectedNode(_editorState.nodeFunction);
		_graph.revealNodeAtTopCenter(_editorState.nodeFunction);
		_graph.redraw();
	}

	/**
	 * The check marks change even without a graph, so the chosen order applies to the next graph
	 * that is built.
	 */
	public void doActionSortByName() {
		_actionSortByName.setChecked(true);
		_actionSortByTimeSpent.setChecked(false);

		if (_editorState.nodeFunction == null) {
			return;
		}

		sortByName();
		_graph.layoutNodes(false);
		_graph.redraw();
	}

	public void doActionSortByTimingData() {
		_actionSortByName.setChecked(false);
		_actionSortByTimeSpent.setChecked(true);

		if (_editorState.nodeFunction == null) {
			return;
		}

		sortByNumberOfThreads();
		_graph.layoutNodes(false);
		_graph.redraw();
	}

	public void doActionShowMagnificationControl() {
		_graph.showMagnificationControl();
	}

	public void doActionShowFunctionName() {
		_graph.setFunctionNameVisibility(_actionShowFunctionName.isChecked());
		_graph.redraw();
	}

	public void doActionShowTimingData() {
		_graph.setTimingDataVisibility(_actionShowTimingData.isChecked());
		_graph.redraw();
	}

	public CgGraph getGraph() {
		return _graph;
	}

	/**
	 * The floor of 1.0 means the result is never below 1.0, even when every node's time is
	 * smaller.
	 */
	protected double getMaxTimingData() {
		double dMaxTimingData = 1.0;
		dMaxTimingData = getMaxTimingDataRecursiveChildren(dMaxTimingData, _editorState.nodeFunction);
		dMaxTimingData = getMaxTimingDataRecursiveParents(dMaxTimingData, _editorState.nodeFunction);
		return (dMaxTimingData);
	}

	protected double getMaxTimingDataRecursiveChildren(double dMaxTimingData, CgNode node) {
		double dTimingData = node.getTimingData();
		dMaxTimingData = Math.max(dMaxTimingData, dTimingData);
		List<CgNode> listChildren = node.getChildren();
		while (listChildren.size() == 1) {
			CgNode nodeChild = listChildren.get(0);
			dTimingData = nodeChild.getTimingData();
			dMaxTimingData = Math.max(dMaxTimingData, dTimingData);
			listChildren = nodeChild.getChildren();
		}
		for (CgNode nodeChild : listChildren) {
			// The recursive result already includes the running maximum passed in, so taking the
			// max again is harmless.
			dTimingData = getMaxTimingDataRecursiveChildren(dMaxTimingData, nodeChild);
			dMaxTimingData = Math.max(dMaxTimingData, dTimingData);
		}
		return (dMaxTimingData);
	}

	protected double getMaxTimingDataRecursiveParents(double dMaxTimingData, CgNode node) {
		double dTimingData = node.getTimingData();
		dMaxTimingData = Math.max(dMaxTimingData, dTimingData);
		List<CgNode> listParents = node.getParents();
		while (listParents.size() == 1) {
			CgNode nodeParent = listParents.get(0);
			dTimingData = nodeParent.getTimingData();
			dMaxTimingData = Math.max(dMaxTimingData, dTimingData);
			listParents = nodeParent.getParents();
		}
		for (CgNode nodeParent : listParents) {
			dTimingData = getMaxTimingDataRecursiveParents(dMaxTimingData, nodeParent);
			dMaxTimingData = Math.max(dMaxTimingData, dTimingData);
		}
		return (dMaxTimingData);
	}

	public CgEditorState getEditorState() {
		return _editorState;
	}

	/**
	 * identifyFunction
	 * 
	 * When a function is identified, then the nodes shown in the call graph which have the same
	 * function name are marked with a different line style. This is useful if the function in
	 * question has many paths through the call graph and its matching nodes are hidden.
	 * 
	 * The function name to mark is kept in the editor state. This allows this method to be called
	 * again whenever the marks have to be refreshed.
	 * 
	 */
	protected void identifyFunction(boolean bClearFirst) {
		// Clearing first removes marks left by an earlier identification; with a null name the
		// call only clears.
		if (bClearFirst) {
			clearGroupIndicators();
		}
		if (_editorState.strFunctionToIdentify == null) {
			return;
		}

		// From the map we can get all the matching nodes
		Map<CgFunctionNode, Boolean> mapNodes = _mapNameToNode
			.get(_editorState.strFunctionToIdentify);
		if (mapNodes == null) {
			return;
		}
		// The boolean records which side the node sits on. Child-side nodes walk up through their
		// parents toward the root, and parent-side nodes walk down through their children.
		for (Map.Entry<CgFunctionNode, Boolean> entry : mapNodes.entrySet()) {
			CgFunctionNode node = entry.getKey();

			// Iterate towards the root node from the node
			// We have to stop if the graph branches or we hit the root node
			if (entry.getValue()) {
				identifyFunctionsForChildren(node);
			} else {
				identifyFunctionsForParents(node);
			}
		}
	}

	protected void identifyFunctionsForChildren(CgNode node) {
		CgNode nodeCurrent = node;
		// Marking stops at the first node with more than one link toward the root; the root itself
		// is marked only if the walk actually reaches it.
		while (nodeCurrent != _editorState.nodeFunction) {
			// Mark the node
			nodeCurrent.setLineStyle(1);
			// Expanding each node on the path makes the marked node visible from the root.
			nodeCurrent.setCollapsedChildren(false);

			// See if we can iterate up the tree or not
			List<CgNode> listParents = nodeCurrent.getParents();
			if (listParents.size() == 1) {
				nodeCurrent = listParents.get(0);
			} else {
				break;
			}
		}
		if (nodeCurrent == _editorState.nodeFunction) {
			_editorState.nodeFunction.setLineStyle(1);
			_editorState.nodeFunction.setCollapsedChildren(false);
		}
	}

	protected void identifyFunctionsForParents(CgNode node) {
		CgNode nodeCurrent = node;
		while (nodeCurrent != _editorState.nodeFunction) {
			// Mark the node
			nodeCurrent.setLineStyle(1);
			nodeCurrent.setCollapsedParents(false);

			// See if we can iterate down the tree or not
			List<CgNode> listChildren = nodeCurrent.getChildren();
			if (listChildren.size() == 1) {
				nodeCurrent = listChildren.get(0);
			} else {
				break;
			}
		}
		if (nodeCurrent == _editorState.nodeFunction) {
			_editorState.nodeFunction.setLineStyle(1);
			_editorState.nodeFunction.setCollapsedParents(false);
		}
	}

	protected void identifyGroups(boolean bClearFirst) {
	}

	protected void identifyGroupsForChildren(CgFunctionNode nodeChild) {
	}

	protected void identifyGroupsForParents(CgFunctionNode nodeParent) {
	}

	protected void initializeUI() {
		displayGraph();
		_graph.layoutNodes(true);
		_graph.adjustSize();
	}

	public boolean initializeGraphFunctionAction(CgNode node) {
		// Graphing the function that is already the root is not offered.
		if (node != _editorState.nodeFunction) {
			if (node instanceof CgFunctionNode) {
				IFunctionModel functionModel = ((CgFunctionNode) node).getFunctionModel();
				if (functionModel != null) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean initializeOpenSourceAction(CgNode node) {
		if (node instanceof CgFunctionNode) {
			IFunctionModel functionModel = ((CgFunctionNode) node).getFunctionModel();
			if (functionModel != null) {
				// Opening source needs the scope, the function, the project and the data context,
				// so all four are set before the action is enabled.
				_actionOpenSourceView.setScope(_editorState.profileNodeCurrentSelection);
				_actionOpenSourceView.setFunction(functionModel);
				_actionOpenSourceView.setProjectName(_applicationContext.getProjectName());
				_actionOpenSourceView.setDataContextId(_dataContextID);
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the call model off the UI thread; the done listener sorts there too, then hands
	 * layout and selection to the display thread with asyncExec because SWT widgets may only be
	 * touched on that thread.
	 */
	public void runJobCallModelForFunction(final List<IFunctionTimingModel> listModels) {

		Job job = new Job(Messages.NL_Invocations_Invocations_Editor) {
			protected IStatus run(IProgressMonitor monitor) {

				if (monitor == null) {
					monitor = new NullProgressMonitor();
				}
				monitor.setTaskName(Messages.NL_Invocations_Invocations_Editor_Job);

				// Compute our data
				createCallModelForFunction(listModels, monitor);

				return Status.OK_STATUS;
			}
		};

		// Initialize the UI after we've computed our data.
		job.addJobChangeListener(new JobChangeAdapter() {
			// Runs when the job finishes, whatever its status, so a null root here covers both an
			// empty input list and a model with no callers or callees.
			public void done(IJobChangeEvent event) {
				// Sorting happens before initializeUI so the first layout already uses the order
				// of whichever sort action is checked.
				if (_editorState.nodeFunction != null) {
					if (_actionSortByName.isChecked()) {
						sortByName();
					} else {
						sortByNumberOfThreads();
					}
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							initializeUI();
							_graph.setSelectedNode(_editorState.nodeFunction);
							_graph.revealNodeAtTopCenter(_editorState.nodeFunction);
						}
					});
				} else {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							displayErrorPage(Messages.NL_Invocations_No_Call_Graph);
						}
					});
				}
			}
		});
		job.setSystem(true);
		job.schedule();
	}

	public void setFocus() {
		if (_pageBook != null) {
			_pageBook.setFocus();
		}
	}

	protected void sortByName() {
		ComparatorFunctionNodeByName comparator = new ComparatorFunctionNodeByName();
		sortRecursiveChildren(_editorState.nodeFunction, comparator);
		sortRecursiveParents(_editorState.nodeFunction, comparator);
	}

	/**
	 * This sorts by timing data in descending order, using ComparatorFunctionNodeByTimingData.
	 */
	protected void sortByNumberOfThreads() {
		ComparatorFunctionNodeByTimingData comparator = new ComparatorFunctionNodeByTimingData();
		sortRecursiveChildren(_editorState.nodeFunction, comparator);
		sortRecursiveParents(_editorState.nodeFunction, comparator);
	}

	/**
	 * A single-child chain needs no sorting, so it is skipped to reach the first list with two or
	 * more entries. That list is sorted in place, which changes the node's own child order.
	 */
	protected void sortRecursiveChildren(CgNode node, Comparator<CgNode> comparator) {
		List<CgNode> listChildren = node.getChildren();
		if (listChildren.size() == 0) {
			return;
		}
		while (listChildren.size() == 1) {
			CgNode nodeChild = listChildren.get(0);
			listChildren = nodeChild.getChildren();
		}
		if (listChildren.size() == 0) {
			return;
		}
		Collections.sort(listChildren, comparator);
		for (CgNode nodeChild : listChildren) {
			sortRecursiveChildren(nodeChild, comparator);
		}
	}

	protected void sortRecursiveParents(CgNode node, Comparator<CgNode> comparator) {
		List<CgNode> listParents = node.getParents();
		if (listParents.size() == 0) {
			return;
		}
		while (listParents.size() == 1) {
			CgNode nodeParent = listParents.get(0);
			listParents = nodeParent.getParents();
		}
		if (listParents.size() == 0) {
			return;
		}
		Collections.sort(listParents, comparator);
		for (CgNode nodeParent : listParents) {
			sortRecursiveParents(nodeParent, comparator);
		}
	}

	public void updateCurrentContextLabel(String strLabel) {
		_labelCurrentContext.setText(strLabel);
	}

	public void setDataContextID(UUID dataContextID, IToolApplicationContext applicationContext) {
		_dataContextID = dataContextID;
		_applicationContext = applicationContext;
		_invocationsModel = CgInvocationsManager.instance().getInvocationsModel(dataContextID);
	}

	public IToolApplicationContext getApplicationContext() {
		return _applicationContext;
	}

	public void doSave(IProgressMonitor monitor) {

	}

	public void doSaveAs() {

	}

	public boolean isDirty() {
		return false;
	}

	/**
	 * Removes the model listener registered in createPartControl so a closed editor receives no
	 * further events.
	 */
	public void dispose() {
		TuningManager.instance().removeTuningModelChangeListener(this);
		super.dispose();
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * The part name always follows the input's name.
	 */
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		setPartName(input.getName());
	}

	protected void setPartName(String strPartName) {
		super.setPartName(strPartName);
	}

	protected void populateEditor() {
		IEditorInput input = getEditorInput();
		if (input instanceof CgInvocationsEditorInput) {
			CgInvocationsEditorInput invocationsInput = (CgInvocationsEditorInput) input;
			setDataContextID(invocationsInput.getDataContextID(), invocationsInput
				.getApplicationContext());
			List<IFunctionTimingModel> listFunctionTimingModels = invocationsInput
				.getFunctionTimingModels();
			if (listFunctionTimingModels != null && !listFunctionTimingModels.isEmpty()) {
				// The first timing model's function is remembered so that later scope changes can
				// look up the same function again.
				_editorState.functionModel = listFunctionTimingModels.get(0).getFunction();
			}
			// The possibly null or empty list is still passed on, so the job shows the error page
			// in that case.
			runJobCallModelForFunction(invocationsInput.getFunctionTimingModels());
		}
	}

	/**
	 * tuningModelElementChanged
	 * 
	 * This method is called if a tuning model element is added, deleted, or modified. For event
	 * types 2 and 5 the Invocations editor is closed; for event type 3 the tool tip text for the
	 * editor is updated if its name has to be refreshed.
	 * 
	 * @param event
	 */
	public void tuningModelElementChanged(TuningModelChangeEvent event) {
		//
		// Retrieve the tuning model element associated with this event
		//
		ITuningModelElement tuningModelElement = event.getElement();

		//
		// Only handle events for this editor's data context
		//
		IEditorInput input = getEditorInput();
		// Events are handled only when they concern this editor's data context: a session holding
		// the activity, or the activity itself.
		if (input instanceof CgInvocationsEditorInput) {
			final CgInvocationsEditorInput invocationsInput = (CgInvocationsEditorInput) input;
			boolean handleEvent = false;
			if (tuningModelElement instanceof Session) {
				Session session = (Session) tuningModelElement;
				Activity activity = session.getActivityByID(_dataContextID);
				if (activity != null) {
					handleEvent = true;
				}
			} else if (tuningModelElement instanceof Activity) {
				Activity activity = (Activity) tuningModelElement;
				if (activity.getDataContextId().equals(_dataContextID)) {
					handleEvent = true;
				}
			}
			if (handleEvent) {
				int iType = event.getType();
				UIJob uiJob;
				switch (iType) {
				case 2:
				case 5:
					// remove listener
					TuningManager.instance().removeTuningModelChangeListener(this);

					// close the editor in the UI thread
					uiJob = new UIJob(getSite().getShell().getDisplay(),
						Messages.NL_Invocations_Close_Editor_Job) {
						public IStatus runInUIThread(IProgressMonitor monitor) {
							getSite().getPage().closeEditor(CgEditor.this, false);
							return Status.OK_STATUS;
						}
					};
					uiJob.setSystem(true);
					uiJob.schedule();
					break;
				case 3:
					// update title tool tip in the UI thread if refresh name is true
					if (invocationsInput.refreshName()) {
						// syncExec blocks the notifying thread until the tool tip is set on the
						// display thread.
						getSite().getShell().getDisplay().syncExec(new Runnable() {
							public void run() {
								setTitleToolTip(invocationsInput.getToolTipText());
							}
						});
					}
					break;
				default:
					break;
				}
			}
		}
	}

	public UUID getDataContextId() {
		return _dataContextID;
	}
}
