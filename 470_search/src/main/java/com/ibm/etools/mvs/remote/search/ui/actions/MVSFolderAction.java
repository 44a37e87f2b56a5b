package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.mvs.remote.search.subsystem.MVSLuceneSearchSubSystem;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.BaseFolderAction;
import com.ibm.ftt.resources.zos.model.IScrollable;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.model.PlaceHolder;
import com.ibm.ftt.resources.zos.model.ScrollableFilterReference;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSequentialDataSet;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemChildrenContentsType;
import org.eclipse.rse.core.subsystems.AbstractResource;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.internal.ui.view.SystemViewFilterReferenceAdapter;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;

public class MVSFolderAction extends BaseFolderAction {
	
	/**
	 * Intentionally empty; this class only supplies helpers that resolve folders and filters.
	 */
	protected void runAction() {
	}
	
	/* Obtains the path information from the generic adapter */
	protected String getPathFromAdapter(ISystemViewElementAdapter adapter, Object target)
	{
		if (adapter != null)
		{
			return adapter.getName(target);
		}
		else
			return null;
	}
	
	/**
	 * Convenience method for obtaining the MVS Search sub-system
	 */
	public ISearchSubSystem getSearchSubSystem(IHost connection)
	{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(connection);
		for (int i = 0; i < sses.length; i++)
		{
			// The first MVS Lucene search subsystem on the connection is returned; if there is
			// none, null is returned.
			if (sses[i] instanceof MVSLuceneSearchSubSystem)
			{
				return (MVSLuceneSearchSubSystem) sses[i];
			}
		}
		return null;
	}
		
	//the scrollable contents spans only one page, so set the page size
	//as large as possible, then call fireRefresh to get all elements in the subtree
	private void setScrollablePageSize(IScrollable scrollable, int pageSize)
	{
		scrollable.setPageSizeProperty(Integer.toString(pageSize));
		// Resetting the page to 0 and locating from the first placeholder makes the refresh
		// rebuild the list from the start, not from the current page.
		scrollable.setCurrentPageSize(0);
		PlaceHolder placeHolder = scrollable.getPlaceHolder(0);
		String startShownName = "";
		// The start type 2 and empty name are used only when the scrollable has no first
		// placeholder.
		int startShownType = 2;

		if (placeHolder != null) {
			startShownName = placeHolder.getNodeName();
			startShownType = placeHolder.getNodeType();
		}
		scrollable.setStartShownName(startShownName);
		scrollable.setStartShownType(startShownType);
		scrollable.setBackward(false);
		scrollable.setLocate(true);
		scrollable.setUseCache(true);
		scrollable.setSelect(false);
		// The refresh brings back contents with the page size that was just set.
		scrollable.fireRefresh(true, true);
	}
	
	/* Gets the filter targets from a filter, or null if it cannot be resolved */
	protected Object[] getIRemoteFileFromFilter(ISubSystem subsystem, ISystemFilterReference filterRef)
	{
		// Only file subsystems, or subsystems whose configuration is a remote file configuration,
		// can resolve filter targets.
		if (!
				(
					(subsystem instanceof IRemoteFileSubSystem) ||
					
					(subsystem.getSubSystemConfiguration() instanceof IRemoteFileSubSystemConfiguration)
				)
			)
			return null;
		
		String[] filterS = null;
		ScrollableFilterReference scrollableFilterRef = null;
		if (subsystem instanceof MVSFileSubSystem)
			scrollableFilterRef = ((MVSFileSubSystem)subsystem).getScrollable(filterRef);
		// A value of -1 means the page size was never changed, so no restore is needed; a
		// scrollable already at Integer.MAX_VALUE is read but left as it is.
		int oldPageSize = -1;
		//the scrollable contents spans only one page, so set the page size
		//as large as possible, then call fireRefresh to get all elements in the subtree		
		if (scrollableFilterRef != null) {
			oldPageSize = ((IScrollable)scrollableFilterRef).getPageSize();
			if (oldPageSize < Integer.MAX_VALUE) {
				setScrollablePageSize(((IScrollable)scrollableFilterRef), Integer.MAX_VALUE);
			}
		}
		
		//the filter reference may refer to a dataset or a filter.
		Object[] children = filterRef.getContents(SystemChildrenContentsType.getInstance());
		
		//restore the old page size, we are done with the scrollable filter
		if (oldPageSize >= 0) {
			// The old size is put back after reading so the view keeps its normal paging.
			setScrollablePageSize(((IScrollable)scrollableFilterRef), oldPageSize);
		}
		
		if (children == null)
		{
			// When the reference gives no contents, the view adapter is asked for the children as
			// a fallback.
			SystemViewFilterReferenceAdapter ad = new SystemViewFilterReferenceAdapter();
			children = ad.getChildren((IAdaptable)filterRef, new NullProgressMonitor());
		}
		
		if ((children != null) && (children.length > 0))
		{
			// Resource children mean the reference is a filter over data sets, and each
			// non-sequential one becomes its own filter string; sequential data sets are skipped.
			if (children[0] instanceof AbstractResource)
			{
				//if here then we have a filter. Its non-sequential datasets are
				//each stored as a filter string
				List<String> filterStrings = new ArrayList<String>();
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof AbstractResource &&
							!isSequentialDataset(children[i])) {
						AbstractResource res = (AbstractResource)children[i]; 
						filterStrings.add(res.toString());
					}
				}
				filterS = filterStrings.toArray(new String[filterStrings.size()]);
			}
			else
			{
				// Otherwise the referenced filter's own strings are used as they are.
				filterS = filterRef.getReferencedFilter().getFilterStrings();
			}
			
			Object[] result = new Object[filterS.length];
			for (int i = 0; i < filterS.length; i++)
			{
				ISystemFilter filter = new SystemFilterSimple(filterS[i]);
				// A temporary filter reference is built for each string so the subsystem can
				// resolve that string to a single target.
				ISystemFilterReference sfRef = SystemFilterReference.createSystemFilterReference(subsystem, filterRef, filter, false);
				sfRef.getReferencedFilter().addFilterString(filterS[i]);
				result[i] = subsystem.getTargetForFilter(sfRef);
			}
			return result;
		}
		else
		{
			return null;
		}
	}
	
	private boolean isSequentialDataset(Object object) {
		boolean result = false;
		if (object instanceof MVSFileResource) {
			result = ((MVSFileResource)object).getZOSResource() instanceof IZOSSequentialDataSet;
		}
		return result;
	}
}
