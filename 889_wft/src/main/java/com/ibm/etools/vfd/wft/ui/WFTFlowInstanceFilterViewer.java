package com.ibm.etools.vfd.wft.ui;

import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.engine.markers.FlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.GlobalFlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.IFlowBreakpoint;
import com.ibm.etools.vfd.engine.markers.IFlowMarker;
import com.ibm.etools.vfd.engine.markers.MoreFlowUtils;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.ui.FlowDirectorLabelProvider;
import com.ibm.etools.vfd.ui.wizard.FlowBreakpointPreferencePage;
import com.ibm.etools.vfd.ui.wizard.FlowBreakpointPropertiesDialog;
import com.ibm.etools.vfd.ui.wizard.FlowInstanceFilterViewer;
import com.ibm.etools.vfd.ui.wizard.FlowTypeFilter;
import com.ibm.etools.vfd.wft.WFTUtils;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A viewer that prompts the user for a set of <code>FlowInstance</code>s. This
 * widget is used to prompt the user for <code>FlowInstance</code>s when they
 * set or edit a <code>FlowBreakpoint</code> or a <code>GlobalFlowBreakpoint</code>.
 * 
 * @see FlowBreakpointPreferencePage
 * @see FlowInstance
 */
public class WFTFlowInstanceFilterViewer extends FlowInstanceFilterViewer {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    /**
     * The set of Flow instances as displayed by the FlowDirector. It is displayed
     * as a tree of FlowEngine/FlowType/FlowInstance.
     */
    private CheckboxTreeViewer fFlowViewer;

	/**
	 * The container of the receiver.
	 */
	private Composite fOuter;

	private FlowFilterContentProvider fContentProvider;
	private CheckHandler fCheckHandler;

	/**
	 * Not read anywhere in this class.
	 */
	private static String MAIN = "main";


	/**
	 * Creates an instance of <code>WFTFlowInstanceFilterViewer</code>.
	 * 
	 * @param parent the Composite to create this viewer in.
	 * @param flowBreakpoint the <code>FlowBreakpoint</code> this viewer will
	 * manage.
	 */
	public WFTFlowInstanceFilterViewer( Composite parent, IFlowBreakpoint flowBreakpoint ) {
		super(parent, flowBreakpoint);
	}


	protected void initializeViewer() {
		// Initialize the viewer
		fContentProvider = new FlowFilterContentProvider();
		fCheckHandler = new CheckHandler();
		ResourceBundle bundle = VFDPlugin.getDefault().getDefaultResourceBundle();
		init("FLOW_FILTER", bundle.getString( "FlowInstanceFiltering" ));
	}
	

	/**
	 * Creates the checkbox tree of flow engines, flow types and flow instances.
	 */
	protected void createFlowInstanceViewer() {
		
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.heightHint = 100;
		
		CheckboxTreeViewer tree = new CheckboxTreeViewer(fOuter, SWT.BORDER);
		tree.addCheckStateListener(fCheckHandler);
		tree.getTree().setLayoutData(gridData);
		tree.setContentProvider(fContentProvider);
		tree.setLabelProvider(new FlowDirectorLabelProvider());
		tree.setInput(FlowDirector.getDefault());
		tree.addFilter(new FlowTypeFilter(getBreakpoint()));
		fFlowViewer = tree;
		
		// The checked state has to be set before the control is disabled; an active breakpoint
		// still shows which instances it tracks, but cannot be edited.
		setInitialCheckedState();
		
		if(getBreakpoint().isActive()) {
			// If the breakpoint is active, make sure the viewer is disabled
			fFlowViewer.getControl().setEnabled(false);
		}
	}


	/**
	 * Checks all FlowInstances that are currently being
	 * tracked by the FlowBreakpointManager, together with their FlowTypes
	 * and FlowEngines. A FlowType and its FlowEngine are grayed when only
	 * some of the FlowType's instances are checked.
	 */
	protected void setInitialCheckedState() {

		Set instances = VFDPlugin.getDefault().getBreakpointManager().getInstances(getBreakpoint());
		// Checking instances alone does not check their parents, so the loops below derive the
		// type and engine states from this set.
		fFlowViewer.setCheckedElements(instances.toArray());
		// Expanding first ensures the instance items exist in the tree before their checked state
		// is read back.
		fFlowViewer.expandAll();
		
		
		Set grey = new HashSet();
		Iterator iterator = instances.iterator();
		for(;iterator.hasNext();) {
			FlowInstance childInstance = (FlowInstance)iterator.next();
			grey.add(childInstance.getFlowType());
		}
		
		iterator = grey.iterator();
		for(;iterator.hasNext();) {
			FlowType type = (FlowType)iterator.next();
			// Every type reached here has at least one tracked instance, so it and its engine
			// start out checked; graying is decided afterwards.
			fFlowViewer.setChecked(type,true);
			fFlowViewer.setChecked(type.getFlowEngine(),true);
			Object[] children = FlowDirector.getDefault().getFlowInstances(type);
			int lcount = 0;
			for(int m=0;m<children.length;m++) {
				FlowInstance flowInstance = (FlowInstance)children[m];
				if(fFlowViewer.getChecked(flowInstance)) {
					lcount++;
				}
			}
			// No instance checked or every instance checked leaves the type and engine plain; a
			// partial set grays them. Example: 2 of 5 instances checked gives lcount 2, so both
			// parent rows are grayed.
			if(lcount == 0 || lcount == children.length) {
				fFlowViewer.setGrayed(type,false);
				fFlowViewer.setGrayed(type.getFlowEngine(),false);
			} else {
				fFlowViewer.setGrayed(type,true);
				fFlowViewer.setGrayed(type.getFlowEngine(),true);
			}
		}
	}


	protected void adjustForNumColumns(int numColumns) {
		((GridData) fOuter.getLayoutData()).horizontalSpan = numColumns;
	}
	

	protected void doFillIntoGrid(Composite parent, int numColumns) {
		
		fOuter = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = numColumns;
		fOuter.setLayout(layout);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		fOuter.setLayoutData(gd);

		/*
		 * Create the Label Widget now, spanning all columns.
		 */
		gd = new GridData();
		gd.horizontalSpan = numColumns;
		getLabelControl(fOuter).setLayoutData(gd);

		createFlowInstanceViewer();
	}


	/**
	 * Captures any user changes to the state of the checked elements in this 
	 * viewer. FlowType and FlowEngine elements are ignored. If the user has checked any
	 * FlowInstances and the current FlowBreakpoint is Global, then convert it to
	 * a local FlowBreakpoint. If the user has checked any FlowInstances and the
	 * current FlowBreakpoint is local, then update the FlowInstances that breakpoint
	 * tracks. Note that this update is only done if the set of FlowInstances
	 * is different from the persisted set. If the user has not checked any
	 * FlowInstances and the current FlowBreakpoint is local, then convert it to
	 * a global FlowBreakpoint.
	 */
	protected void doStore() {
		
		// Grayed rows count as checked here too, which is harmless because only instances are
		// kept.
		Object[] elements = fFlowViewer.getCheckedElements();
		IFlowBreakpoint breakpoint = getBreakpoint();
		
		Set instances = new HashSet();
		// Look for FlowInstances in list
		for(int i=0;i<elements.length;i++) {
			// Type and engine rows are checked only for display; only instances decide what the
			// breakpoint tracks.
			if(elements[i] instanceof FlowInstance) {
				instances.add(elements[i]);
			}
		}
		
		// If Global Breakpoint and found instances
		if(breakpoint instanceof GlobalFlowBreakpoint && instances.size() > 0) {
			try {
				IResource resource = ((IFlowMarker)breakpoint).getMarker().getResource();
				Map attributes = ((IFlowMarker)breakpoint).getMarker().getAttributes();
				((IFlowMarker)breakpoint).getMarker();
				// The old breakpoint is removed before the replacement is added, so the manager
				// never holds both for one marker.
				VFDPlugin.getDefault().getBreakpointManager().removeBreakpoint(getBreakpoint());
				FlowBreakpoint lbreakpoint = new FlowBreakpoint(resource,attributes);
				VFDPlugin.getDefault().getBreakpointManager().setInstances(lbreakpoint,instances,false);
				VFDPlugin.getDefault().getBreakpointManager().addBreakpoint(lbreakpoint);
				// Both this viewer and the owning dialog must point at the new breakpoint, or
				// later stores act on the removed one.
				setBreakpoint(lbreakpoint);
				FlowBreakpointPropertiesDialog dialog = (FlowBreakpointPropertiesDialog)(Object)(((FlowBreakpointPreferencePage)getPreferencePage()).getContainer());
				dialog.setBreakpoint(lbreakpoint);
			} catch(CoreException ce) {
				// On failure the error is only logged and the breakpoint stays as it was; doStore
				// does not report it to the caller.
				WFTUtils.logError(0,"Unable to convert global breakpoint to local",ce);
			}
			
		} else if(breakpoint instanceof GlobalFlowBreakpoint) {
			
			// do nothing - global breakpoint with no children
			return;
				
		} else if(breakpoint instanceof FlowBreakpoint && instances.size() == 0) {
			
			// convert to global
			try {
				IResource resource = ((IFlowMarker)breakpoint).getMarker().getResource();
				Map attributes = ((IFlowMarker)breakpoint).getMarker().getAttributes();
				((IFlowMarker)breakpoint).getMarker();
				VFDPlugin.getDefault().getBreakpointManager().removeBreakpoint(getBreakpoint());
				GlobalFlowBreakpoint gbreakpoint = new GlobalFlowBreakpoint(resource,attributes);
				VFDPlugin.getDefault().getBreakpointManager().addBreakpoint(gbreakpoint);
				setBreakpoint(gbreakpoint);
				FlowBreakpointPropertiesDialog dialog = (FlowBreakpointPropertiesDialog)(Object)(((FlowBreakpointPreferencePage)getPreferencePage()).getContainer());
				dialog.setBreakpoint(gbreakpoint);
			} catch(CoreException ce) {
				WFTUtils.logError(0,"Unable to convert local breakpoint to global",ce);
			}
	
					
		} else if(breakpoint instanceof FlowBreakpoint && instances.size() > 0) {
			
			// If the filter set has not changed, don't update persistent storage
			Set originalInstances = VFDPlugin.getDefault().getBreakpointManager().getInstances(breakpoint);
			// Storing is skipped when the checked set equals the tracked set, so an unchanged
			// dialog does not rewrite persisted data.
			if(originalInstances != null &&
				instances.size() == originalInstances.size() &&
				originalInstances.equals(instances)) {
				return;
			}
			// update persisted instances as needed
			VFDPlugin.getDefault().getBreakpointManager().setInstances(getBreakpoint(), instances,true);
						
		}
	}


	class FlowFilterContentProvider implements ITreeContentProvider {
		
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";


		public Object[] getChildren(Object parent) {
			
			// If the parent is a FlowInstance, return null
			if(parent instanceof FlowInstance) {
				// Instances are leaves; null and an empty array both mean no children to the
				// viewer.
				return null;
			}		
			
			// If the parent is a FlowType, return its FlowInstances
			if(parent instanceof FlowType) {
				FlowType flowType = (FlowType)parent;
				return FlowDirector.getDefault().getFlowInstances(flowType);
			}

			// If the parent is a FlowEngine, return its FlowTypes
			if(parent instanceof FlowEngine) {
				FlowEngine flowEngine = (FlowEngine)parent;
				return FlowDirector.getDefault().getFlowTypes(flowEngine);
			}
			
			return null;
		}
		
		public Object getParent(Object child) {
			
			// If the child is a FlowInstance, return its FlowType
			if(child instanceof FlowInstance) {
				FlowInstance flowInstance = (FlowInstance)child;
				return flowInstance.getFlowType();
			}
			
			// If the child is a FlowType, return its FlowEngine
			if(child instanceof FlowType) {
				FlowType flowType = (FlowType)child;
				return flowType.getFlowEngine();
			}
			
			// If the child is a FlowEngine, return null
			if(child instanceof FlowEngine) {
				return null;
			}
			
			return null;
		}
		
		public boolean hasChildren(Object parent) {
			if(parent instanceof FlowEngine || parent instanceof FlowType) {
				// FlowEngine or FlowType
				Object[] objs = getChildren(parent);
				// Only engines and types can have children, and an empty result counts as none so
				// no expand arrow is drawn.
				if(objs != null && objs.length != 0)
					return true;
			}	
			return false;
		}
		
		public Object[] getElements(Object obj) {

			if(obj instanceof FlowDirector) {

				/*
				 * This Set will hold the FlowEngines running an instance of the
				 * Flow referenced by the FlowBreakpoint, or of a Flow that uses
				 * it as a subflow.
				 */
				Set flowEngines = new HashSet();
				FlowDirector flowDirector = (FlowDirector)obj;
				
				Enumeration flowInstances = flowDirector.getFlowInstances();
				while(flowInstances.hasMoreElements()) {
					// get the flow referenced by FlowBreakpoint
					
					/**
					 * @see MoreFlowUtils.getFlowName
					 */
					String flowTypeID = MoreFlowUtils.getFlowName(getBreakpoint());
					
					FlowInstance flowInstance = (FlowInstance)flowInstances.nextElement();
					/*
					 * Does the Flow referenced by the FlowBreakpoint match the FlowInstance
					 * being examined.
					 */
					if(((FlowType)flowInstance).getFlowTypeID().equals(flowTypeID)) {
						flowEngines.add(((FlowType)flowInstance).getFlowEngine());
					} else {
						/*
						 * Not a perfect match, so lookup the Flow defined by the FlowBreakpoint
						 * and see if it is part of the FlowType for this FlowInstance.
						 */
						if(FlowDirector.getDefault().findSubflows(flowInstance.getFlowType()).contains(flowTypeID)) {
							flowEngines.add(((FlowType)flowInstance).getFlowEngine());
						}
					}
				}
				
				// With no matching instance the tree is empty and nothing can be checked, which
				// leaves the breakpoint global.
				return flowEngines.toArray();
			}
			return null;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}
	

	class CheckHandler implements ICheckStateListener {
		
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

		public void checkStateChanged(CheckStateChangedEvent event) {

			Object select = event.getElement();
			
			if(select instanceof FlowEngine) {
				fFlowViewer.setSubtreeChecked(select,event.getChecked());
				
				/**
				 * Just in case the FlowEngine was grayed.
				 */
				if(event.getChecked()) {
					fFlowViewer.setGrayed(select,false);
				}
					
			} else if(select instanceof FlowInstance) {
				// After an instance toggles, its type and engine are recomputed from how many
				// sibling instances are checked: none, all, or some.
				int lcount = 0;
				Object[] children = FlowDirector.getDefault().getFlowInstances(((FlowInstance)select).getFlowType());
				for(int m=0;m<children.length;m++) {
					FlowInstance flowInstance = (FlowInstance)children[m];
					if(fFlowViewer.getChecked(flowInstance)) {
						lcount++;
					}
				}
				if(lcount == 0) {
					fFlowViewer.setChecked(((FlowInstance)select).getFlowType(),false);
					fFlowViewer.setChecked(((FlowInstance)select).getFlowEngine(),false);
					fFlowViewer.setGrayed(((FlowInstance)select).getFlowType(),false);
					fFlowViewer.setGrayed(((FlowInstance)select).getFlowEngine(),false);
				} else if(lcount == children.length) {
					fFlowViewer.setChecked(((FlowInstance)select).getFlowType(),true);
					fFlowViewer.setChecked(((FlowInstance)select).getFlowEngine(),true);
					fFlowViewer.setGrayed(((FlowInstance)select).getFlowType(),false);	
					fFlowViewer.setGrayed(((FlowInstance)select).getFlowEngine(),false);			
				} else {
					// A partial selection shows the parents as checked and grayed.
					fFlowViewer.setGrayChecked(((FlowInstance)select).getFlowType(),true);
					fFlowViewer.setGrayChecked(((FlowInstance)select).getFlowEngine(),true);
					fFlowViewer.setGrayed(((FlowInstance)select).getFlowType(),true);	
					fFlowViewer.setGrayed(((FlowInstance)select).getFlowEngine(),true);			
				}
			} else if(select instanceof FlowType) {
				/*
				 * Set the FlowEngine state and the nodes below this FlowType.
				 */
				fFlowViewer.setChecked(((FlowType)select).getFlowEngine(),event.getChecked());
				fFlowViewer.setSubtreeChecked(select,event.getChecked());

				/**
				 * Just in case the FlowType or FlowEngine was grayed.
				 */
				if(event.getChecked()) {
					fFlowViewer.setGrayed(((FlowType)select).getFlowEngine(),false);
					fFlowViewer.setGrayed(select,false);
				}
			}
		}
	}
}
