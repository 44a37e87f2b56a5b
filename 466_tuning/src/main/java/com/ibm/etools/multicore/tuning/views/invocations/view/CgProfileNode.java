/*
 * Wraps one profile data element as a node of the invocations tree. The element may be a query
 * result item that carries the real category, process or thread. The constructor sorts the
 * unwrapped element into a type code and then builds the display name from that code. getChildren
 * creates child nodes lazily: retrieveModelChildren first takes the query item's own children, and
 * only if there are none does it ask for a process's threads or a category's query result. Each
 * child becomes a CgProfileNode that shares the same invocations model and has this node as its
 * parent. Both child lists are cached after they are built.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningInvocationsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.UISchedulingRule;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Represents a tree node in the Invocations view (Category, Process, Thread)
 */
public class CgProfileNode implements IProfileTreeNode, IAdaptable {
	/**
	 * One static rule instance is shared, so getRule returns the same object for every node.
	 */
	protected static ISchedulingRule _schedulingRule = new UISchedulingRule();

	protected IPerformanceTuningInvocationsModel _invocationsModel = null;
	protected IDataModel _dataModel = null;
	protected IProfileTreeNode _profileParentNode = null;
	/**
	 * Filled by getChildren from _listModelChildren; an empty list is also how getChildren knows
	 * it still has to build the nodes.
	 */
	protected ArrayList<IProfileTreeNode> _listChildren = null;
	/**
	 * Null until retrieveModelChildren stores a list; thread and unknown nodes that don't wrap a
	 * query item keep it null.
	 */
	protected ArrayList<? extends IDataModel> _listModelChildren = null;
	/**
	 * Set by setModelType; setName, retrieveModelChildren, isContainer and getType all switch on
	 * it.
	 */
	protected int _iModelType = 0;
	protected String _strName = null;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private boolean _isStale = false;
	
	
	/**
	 * Construct a node based on a data model element.
	 * 
	 * @param invocationsModel
	 * @param dataModel
	 * @param profileParentNode
	 */
	public CgProfileNode(IPerformanceTuningInvocationsModel invocationsModel, IDataModel dataModel, IProfileTreeNode profileParentNode) {
		_invocationsModel = invocationsModel;
		_dataModel = dataModel;
		_profileParentNode = profileParentNode;
		_listChildren = new ArrayList<IProfileTreeNode>();		
		// The type must be set first because setName switches on _iModelType; with the calls
		// swapped every node would take the default name.
		setModelType();
		setName();
	}

	protected void setModelType() {
		IDataModel realDataModel;
		
		// Query result items wrap the real element, so the type is taken from the wrapped data; a
		// process inside a query item still gets code 2.
		if (_dataModel instanceof IProfileQueryResultItem) {
			realDataModel = ((IProfileQueryResultItem) _dataModel).getProfileData();
		} else {
			realDataModel = _dataModel;
		}
		
		// 7 = category, 2 = process, 3 = thread, -999 = unknown
		if (realDataModel instanceof ICategory) {
			_iModelType = 7;
		} else if (realDataModel instanceof IProcessModel) {
			_iModelType = 2;
		} else if (realDataModel instanceof IThreadModel) {
			_iModelType = 3;
		} else {
			// Any other element gets -999, which setName, retrieveModelChildren and isContainer
			// treat as a childless, non-container node with a placeholder name.
			_iModelType = -999;
		}
	}
	
	protected void setName() {
		switch (_iModelType) {
		
		case 2:
			IProcessModel processMdl;
			
			// The cast matches setModelType, which chose this case from the same unwrapped
			// element.
			if (_dataModel instanceof IProfileQueryResultItem) {
				processMdl = (IProcessModel) ((IProfileQueryResultItem) _dataModel).getProfileData();
			} else {
				processMdl = (IProcessModel) _dataModel;
			}
			// For example, a process with PID 1234 named app, with P as the NL_Process text, gives
			// "[P 1234] app".
			_strName = new StringBuilder("[").append(Messages.NL_Process).append(" ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(processMdl.getPID()).append("] ").append(processMdl.getName()).toString(); //$NON-NLS-1$
			break;

		case 3:
			IThreadModel threadMdl;
			
			if (_dataModel instanceof IProfileQueryResultItem) {
				threadMdl = (IThreadModel) ((IProfileQueryResultItem) _dataModel).getProfileData();
			} else {
				threadMdl = (IThreadModel) _dataModel;
			}
			_strName = new StringBuilder("[").append(Messages.NL_Thread).append(" ")  //$NON-NLS-1$ //$NON-NLS-2$
					.append(new Integer(threadMdl.getThreadID().intValue())).append("]").toString(); //$NON-NLS-1$
			break;
			
		case 7:
			ICategory categoryMdl;
			
			if (_dataModel instanceof IProfileQueryResultItem) {
				categoryMdl = (ICategory) ((IProfileQueryResultItem) _dataModel).getProfileData();
			} else {
				categoryMdl = (ICategory) _dataModel;
			}
			// Category nodes show the category's own name unchanged.
			_strName = categoryMdl.getName();
			break;
		
		default:
			_strName = "FIXME: UNKNOWN NAME"; //$NON-NLS-1$
		}
	}

	
	public List<IProfileTreeNode> getChildren() {
		// An empty list triggers a rebuild attempt on every call, so a node whose model has no
		// children calls retrieveModelChildren again each time.
		if (_listChildren.isEmpty()) {
			retrieveModelChildren();
			if ((_listModelChildren != null) && (!_listModelChildren.isEmpty())) {
				for (IDataModel dataModel : _listModelChildren) {
					// Passing this as the parent lets getParent and getRoot climb back up from the
					// child.
					_listChildren.add(new CgProfileNode(_invocationsModel, dataModel, this));
				}
			}
		} 
		
		return _listChildren;
	}

	protected void retrieveModelChildren() {
		// Runs only while no model list is cached; once any list is stored, even an empty one,
		// later calls do nothing.
		if (_listModelChildren == null) {
			IDataModel realModel = _dataModel;
			if (_dataModel instanceof IProfileQueryResultItem) {
				try {
					_listModelChildren = ((IProfileQueryResultItem) _dataModel).getChildren();
					// Children carried by the query item win; only when that list is empty does
					// the type-specific lookup below run on the unwrapped data.
					if (!_listModelChildren.isEmpty()) {
						return;
					}
					realModel = ((IProfileQueryResultItem) _dataModel).getProfileData();				
				} catch (Exception e) {
					// If an exception is thrown, it is logged and the switch below still runs,
					// with realModel left as the item itself if getProfileData was not reached.
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}
			
			switch (_iModelType) {
			case 2:
				// A process's children are its threads, fetched through the shared invocations
				// model.
				_listModelChildren = _invocationsModel.getThreads((IProcessModel) realModel);
				break;
			
			case 3:
				// Leaf node. No children.
				break;
				
			case 7:			
				// A category's children come from its query result, which needs the element to be
				// an ICategoryResult.
				_listModelChildren = ((ICategoryResult) realModel).getQueryResult().getChildren();
				break;
				
			default:
				break;
			}			
		}
	}
	
	public Object[] getChildren(Object object) {
		// Returns only nodes already built by getChildren(); before that call the array is empty.
		return _listChildren.toArray();
	}

	public String getLabel(Object object) {
		return getName();
	}
	
	public int getExpandingChildrenNumber() {
		return 0;
	}

	public int getModelChildrenSize() {
		// Counts cached model elements, not tree nodes; gives 0 before retrieval or for a null
		// list.
		if (_listModelChildren != null) {
			return _listModelChildren.size();
		}
		
		return 0;
	}
	
	public String getName() {
		return _strName;
	}

	public List<IProfileTreeNode> getNextChildrenSet(int number) throws Exception {
		return null;
	}
	
	public IProfileTreeNode getParent() {
		return _profileParentNode;
	}

	public Object getParent(Object object) {
		return getParent();
	}

	public IDataModel getProfileData() {
		return _dataModel;
	}

	public IProfileTreeNode getRoot() {
		CgProfileNode profileNode = this;
		
		// The climb stops at the first parent that isn't a CgProfileNode, so a node under a
		// CgProfileRootNode returns the top-level CgProfileNode and not the root node itself.
		while (profileNode.getParent() instanceof CgProfileNode) {
			profileNode = (CgProfileNode) profileNode.getParent();
		}
		
		return profileNode;
	}

	public int getType() {
		return _iModelType;
	}

	public boolean isRoot() {
		return false;
	}

	public void setExpandingChildrenNumber(int expandingChildrenNumber) {
		return;
	}

	public Object getAdapter(Class adapter) {
		// Adapters are matched by exact class; the IDataModel adapter returns the element as
		// stored, which may be the query item rather than its wrapped data.
		if (adapter == IDataModel.class) {
			return _dataModel;
		} else if (adapter == IPerformanceTuningInvocationsModel.class) {
			return _invocationsModel;
		}
		return null;
	}

	public ISchedulingRule getRule(Object object) {
		return _schedulingRule;
	}

	/**
	 * Returns <tt>true</tt> if this node is a category or a process node.
     * @return <tt>true</tt> if this node is a category or a process node.
     */
	public boolean isContainer() {
		// Category and process nodes report that they may have children without fetching them; the
		// content provider's hasChildren uses this answer.
		if (_iModelType == 7) {
			return true;
		} else if (_iModelType == 2) {
			return true;
		}
		
		return false;
	}
	
	public ImageDescriptor getImageDescriptor(Object object) {
		return null;
	}

	public boolean isStale() {
		return _isStale;
	}
	public void setStale(boolean isStale) {
		this._isStale = isStale;
	}
}
