/*
 * Keeps the page-icon content figures of a GEF viewer's edit parts current. One figure provider is
 * created lazily per registered content, and buildFigure installs and shows the figures.
 * Label-provider events, workspace resource deltas and scheduleUpdate calls all feed the UpdateJob
 * queue. The queue maps each element to a bitmask of contents to refresh. The job prepares data
 * off the UI thread, ordered by edit-part importance and a per-content time budget, then applies
 * the results in batches on the display thread. dispose unregisters the workspace listener, nulls
 * updater so pending work stops, and disposes the providers.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.site.contributions.SiteLabelProviderChangedEvent;
import com.ibm.etools.siteedit.site.edit.SiteComponentEditPart;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

/**
 * The constructor registers each instance as a workspace listener for POST_CHANGE events, so
 * dispose must be called to remove it.
 */
public class PageIconConfigurationForEditPartViewer implements IPageIconFigureConfiguration, IResourceChangeListener {
	static final String JOB_NAME = ResourceHandler.PageIconConfigurationForEditPartViewer_0; 
	protected final EditPartViewer viewer; 
	
	/**
	 * Both arrays are sized once, from the registry content count at construction, and are indexed
	 * by content index; provider slots stay null until first requested.
	 */
	protected final IPageIconContentFigureProvider[] figureProviders;
	protected final boolean[] visibility;
	
	/**
	 * dispose sets this to null, and the background jobs and the UI runnable check for null to
	 * stop early.
	 */
	protected UpdateJob updater = new UpdateJob(); 
	
	public PageIconConfigurationForEditPartViewer(EditPartViewer viewer) {
		this.viewer = viewer;
		figureProviders = new IPageIconContentFigureProvider[getContentSize()];
		visibility = new boolean[getContentSize()];
		refreshVisibleState();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
	}	
	
	/**
	 * A null from createFigureProvider is replaced by the NULL_PROVIDER sentinel so creation is
	 * not retried; callers still get null for it. A listener bound to the index is attached even
	 * to the sentinel.
	 */
	protected IPageIconContentFigureProvider getPageIconContentFigureProvider(int index) {
		if (figureProviders[index] == null) {
			IPageIconContentFigureProvider fpp = getContent(index).createFigureProvider(); 
			if (fpp == null)
				// avoid re-creation
				fpp = IPageIconContentFigureProvider.NULL_PROVIDER; 
			fpp.addListener(new LabelProviderListener(index));
			figureProviders[index] = fpp; 
		}
		if (figureProviders[index] == IPageIconContentFigureProvider.NULL_PROVIDER)
			return null;
		return figureProviders[index];
	}
	
	public int getContentSize() {
		return PageIconContentRegistry.getContents().length; 
	}
	public IPageIconContent getContent(int index) {
		return PageIconContentRegistry.getContents()[index]; 
	}

	public int getIndex(String id) {
		return PageIconContentRegistry.getInstance().getContentIndex(id); 
	}

	/**
	 * Searches by identity and returns -1 when the provider was never created here.
	 */
	int getIndex(IPageIconContentFigureProvider provider) {
		for (int i = 0; i < figureProviders.length; i++) {
			if (figureProviders[i] == provider)
				return i; 
		}
		return -1; 
	}
	
	public boolean isVisible(int index) {
		return visibility[index];
	}
	/**
	 * Copies the registry's visibility into the local array; buildFigure applies it to figures,
	 * and prepareData skips invisible contents.
	 */
	public void refreshVisibleState() {
		for (int i= 0; i < getContentSize(); i++)  {
			visibility[i] = PageIconContentRegistry.isVisible(i); 
		}
	}
	
	/**
	 * The null event makes notifyChanged queue every edit part for each content index.
	 */
	public void updateAll() {
		for (int i = 0; i < getContentSize(); i++) {
			notifyChanged(null, i);
		}
	}
	
	/**
	 * Runs two passes: the first installs figures from providers that accept the element, and the
	 * second sets the visibility of every figure the owner holds, including figures installed
	 * earlier.
	 */
	public void buildFigure(IPageIconFigureOwner owner, Object element) {
		for (int i = 0; i < getContentSize(); i++) {
			IPageIconContentFigureProvider fp = getPageIconContentFigureProvider(i); 			 
			if (fp != null && fp.isElementFor(element)) {
				IFigure newFigure = fp.createFigure(element);
				if (newFigure != null)
					owner.setPageIconContentFigure(i, newFigure);
			}
		}
		
		for (int i = 0; i < getContentSize(); i++) {
			IFigure f = owner.getPageIconContentFigure(i); 
			if (f != null)
				f.setVisible(isVisible(i)); 
		}
	}
	
	/**
	 * Binds the content index, so a change event from a provider maps back to its slot.
	 */
	class LabelProviderListener implements ILabelProviderListener {
		private final int index; 
		LabelProviderListener(int index) {
			this.index = index; 
		}
		public void labelProviderChanged(LabelProviderChangedEvent event) {
			PageIconConfigurationForEditPartViewer.this.notifyChanged(event, index);
		}
	}
	
	/* (non Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// The visitor returns true to descend, so every resource in the delta tree, containers
		// included, is collected.
		final ArrayList resources = new ArrayList(3); 
		try {
			event.getDelta().accept(new IResourceDeltaVisitor (){
				public boolean visit(IResourceDelta delta) throws CoreException {
					IResource res = delta.getResource();
					resources.add(res); 
					return true;
					
				}
			});
		} catch (CoreException e) {
			// ignore
		}
		// Scans the edit part registry off the UI thread and queues only the
		// SiteComponentEditParts whose file is among the changed resources.
		Job updateJob = new Job(JOB_NAME) {
			protected IStatus run(IProgressMonitor monitor) {
				EditPart[] editParts = (EditPart[]) viewer.getEditPartRegistry().values().toArray(
						new EditPart[viewer.getEditPartRegistry().values().size()]); 
				for (int i = 0; i < editParts.length && updater != null; i++) {
					EditPart ep = editParts[i];
					if (ep instanceof SiteComponentEditPart) {
						IResource res = SiteModelResUtil.getIFile(((SiteComponentEditPart)ep).getSiteComponent());
						if (resources.contains(res))
							updater.addElementForResource(ep); 
					}
				}
				return Status.OK_STATUS;
			} 
		}; 
		// A system job that is not user-initiated, so it is not shown as user work.
		updateJob.setSystem(true); 
		updateJob.setUser(false);
		updateJob.schedule();
	}
	
	/**
	 * A SiteLabelProviderChangedEvent limits the update to the edit parts it reports; any other
	 * event, including null, queues every edit part for the index.
	 */
	void notifyChanged(final LabelProviderChangedEvent event, final int index) {
		Job updateJob = new Job(JOB_NAME) {
			protected IStatus run(IProgressMonitor monitor) {
				EditPart[] editParts = (EditPart[]) viewer.getEditPartRegistry().values().toArray(
						new EditPart[viewer.getEditPartRegistry().values().size()]); 
				for (int i = 0; i < editParts.length && updater != null; i++) {
					if (event instanceof SiteLabelProviderChangedEvent) {
						if (((SiteLabelProviderChangedEvent)event).isChangeFor(editParts[i])) {
							updater.addElement(editParts[i], index); 
						}
					} else {
						updater.addElement(editParts[i], index);
					}
				}
				return Status.OK_STATUS;
			} 
		}; 
		updateJob.setSystem(true); 
		updateJob.setUser(false);
		updateJob.schedule();
	}
	
	/**
	 * A null key marks every content for the element; otherwise the key is resolved to a content
	 * index through the registry.
	 */
	public void scheduleUpdate(Object element, String propertyKey) {
		if (propertyKey == null) {
			updater.addElementAll(element); 
		} else {
			updater.addElement(element, getIndex(propertyKey)); 
		}
		
	}
	/**
	 * The listener is removed first so no new deltas arrive. updater is nulled before stop so
	 * running loops see null and exit, and then stop cancels the job or waits for it.
	 */
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this); 

		UpdateJob job = updater; 
		updater = null; 
		job.stop(); 
		
		for (int i = 0; i < figureProviders.length; i++) {
			IPageIconContentFigureProvider p = figureProviders[i];
			if (p != null)
				p.dispose(); 
			figureProviders[i] = null; 
		}
	}
	
	
	
	/**
	 * Debounce delay in milliseconds after the latest request; 0 lets the job run at once. Queue
	 * snapshots are re-sorted every REPRIORITIZE_PERIOD ms, and prepared results are pushed to the
	 * UI about every UI_UPDATE_PERIOD ms.
	 */
	static long DELAY_UPDATE_DATA = 0; 
	static int REPRIORITIZE_PERIOD = 1500; 
	static int UI_UPDATE_PERIOD = 100; 
	
	private static final String TRACE_KEY = "editor/updateJob"; //$NON-NLS-1$

	/**
	 * updateQueue maps an element to its pending UpdateRequest, and each enqueue records
	 * lastUpdate for the debounce check in run.
	 */
	class UpdateJob extends Job {
		private HashMap updateQueue = new HashMap();
		private long lastUpdate;
		private UpdateDurationData[] durationData; 
		
		public UpdateJob() {
			super(JOB_NAME); 
			setPriority(Job.LONG);
			setSystem(true); 
			setUser(false); 
			// Holds one running duration average per content, used to forecast the cost of its
			// next prepare call.
			durationData = new UpdateDurationData[getContentSize()]; 
			for (int i = 0; i < durationData.length; i++) {
				durationData[i] = new UpdateDurationData();
			}
		}
		
		public void addElement(Object element, final int propertyIndex) {
			getUpdateRequest(element).update(propertyIndex); 
			schedule2(); 
		}
		
		public void addElementForResource(Object element) {
			getUpdateRequest(element).updateResource(figureProviders);
			schedule2(); 
		}
		
		public void addElementAll(Object element) {
			getUpdateRequest(element).update(figureProviders); 
			schedule2(); 
		}
		
		private void schedule2() {
			lastUpdate = System.currentTimeMillis(); 
			schedule(DELAY_UPDATE_DATA); 
		}
		
		/**
		 * Synchronized against the key snapshot in run and against reviseUpdateRequest, so the map
		 * is not read while it is being changed.
		 */
		private synchronized UpdateRequest getUpdateRequest(Object element) {
			UpdateRequest request = (UpdateRequest) updateQueue.get(element);
			if (request == null) {
				request = new UpdateRequest();
				updateQueue.put(element, request);
			}
			return request;
		}

		/**
		 * Drops the entry once all its bits are handled; a request re-marked before this check
		 * stays queued.
		 */
		private synchronized void reviseUpdateRequest(Object element) {
			UpdateRequest request = (UpdateRequest) updateQueue.get(element);
			if(request == null)
				return;
			if (request.isEmpty())
				updateQueue.remove(element); 
		}

		/**
		 * If called before the debounce delay has passed, the job reschedules itself at half the
		 * delay. Otherwise each outer pass snapshots and sorts the queue, then runs batches until
		 * REPRIORITIZE_PERIOD elapses, the queue empties or every cursor reaches -1. New requests
		 * and focus or selection changes are picked up on the next pass.
		 */
		protected IStatus run(IProgressMonitor monitor) {
			if (System.currentTimeMillis() < lastUpdate + DELAY_UPDATE_DATA) {
				if (!monitor.isCanceled())
					schedule(DELAY_UPDATE_DATA / 2); 
				return Status.OK_STATUS;
			}
			
			try {
				while (!monitor.isCanceled() && !updateQueue.isEmpty()) {
					Object[] editParts;
					synchronized (this) {
						editParts = updateQueue.keySet().toArray(); 
					}
					// Each content gets a cursor into the sorted editParts, starting at 0, where
					// -1 means done, and a time total weighted by importance for this pass.
					final int[] currentEditPartIndex = new int[getContentSize()];
					final int[] currentDuration = new int[getContentSize()];
					
					// descending
					Arrays.sort(editParts, new Comparator() {
						public int compare(Object o1, Object o2) {
							// Sorts in descending order, so a focused part (10) comes before a
							// merely visible one (2).
							return getEditPartImportance((EditPart)o2) - getEditPartImportance((EditPart)o1); 
						}
					});
					int[] editPartImpportance = getEditPartImportance(editParts); 
					
					if (_isTracing())
						System.out.print(NLS.bind("---- {0} items remains.", new Integer(editParts.length))); //$NON-NLS-1$
					long nextLongPeriod = System.currentTimeMillis() + REPRIORITIZE_PERIOD;
					while (!monitor.isCanceled()) {
						if (System.currentTimeMillis() >= nextLongPeriod)
							break;
						runUnitUpdate(currentEditPartIndex, currentDuration, editParts, editPartImpportance);
						if (updateQueue.isEmpty())
							break;
						// A maximum of -1 means every content's cursor has passed the end.
						if (max(currentEditPartIndex) == -1)
							break;
					}
				}
			} catch (InterruptedException ie) {
			}
			return Status.OK_STATUS;
		}

		/**
		 * Walks the contents round-robin; a content advances only while its forecast cost fits a
		 * target that grows by half a UI period each pass, so slow contents do not hold back fast
		 * ones. Results are pushed to the UI when the period ends or all cursors finish.
		 */
		private void runUnitUpdate(final int[] currentEditPartIndex, final int[] currentDuration, Object[] editParts, int[] editPartImpportance) throws InterruptedException {
			ArrayList preparedDataList = new ArrayList(10);
			long nextUpdate = System.currentTimeMillis() + UI_UPDATE_PERIOD;
			// Example with UI_UPDATE_PERIOD 100 and durations {0, 120}: the target starts at 0 and
			// becomes 50. Content 0 runs items whose forecast fits, while content 1 waits until
			// the target reaches 120 plus its forecast.
			int targetDuration = min(currentDuration);
			
			OuterLoop: while (System.currentTimeMillis() < nextUpdate) {
				targetDuration += UI_UPDATE_PERIOD / 2;
				boolean noMoreEditParts = true;
				for (int i = 0; i < currentEditPartIndex.length; i++) {
					// dispose nulls updater; the exception unwinds to the catch in run, which ends
					// the job.
					if (updater == null) {
						throw new InterruptedException();
					}
					int editPartIndex = currentEditPartIndex[i];
					if (editPartIndex < 0)
						continue;
					noMoreEditParts = false;
					Object element = editParts[editPartIndex];
					UpdateRequest request = (UpdateRequest) updateQueue.get(element);
					if (request == null || !request.needUpdate(i))
						continue;
					
					UpdateDurationData duration = durationData[i];
					int importance = editPartImpportance[editPartIndex];
					// Average prepare time divided by importance, so important parts use less
					// budget: an average of 40 ms at importance 10 forecasts 4.
					int forcustedDuration = duration.getAvg() / importance;
					if (currentDuration[i] + forcustedDuration <= targetDuration) {
						// not exeed time period
						request.setHandled(i);
						currentEditPartIndex[i] = (editPartIndex < editParts.length - 1) ? (editPartIndex + 1) : -1;
						reviseUpdateRequest(element);
						
						if (getPageIconContentFigureProvider(i) == null)
							continue;

						try {
							long pre = System.currentTimeMillis();
							Object result = prepareData(element, i);
							// Adds a tenth of the UI period as overhead, so even an instant call
							// is charged: 3 ms becomes 13.
							long diff = System.currentTimeMillis() - pre + UI_UPDATE_PERIOD / 10;
							
							// NO_MORE_UPDATE means there is nothing to apply, and such calls are
							// neither sampled nor charged.
							if (result != IPageIconContentFigureProvider.NO_MORE_UPDATE) {
								if (_isTracing())
									System.out.println("*UPDATING - ep: " + element + ", prop: " + i); //$NON-NLS-1$ //$NON-NLS-2$
								preparedDataList.add(new UpdatePrepareData(i, element, result)); 

								duration.sample((int)diff); 								
								// Charged weighted by importance: 13 ms at importance 2 adds 6
								// through integer division.
								currentDuration[i] += diff / importance;
							}
						} catch (Exception e) {
							Logger.log(e);
						}
					}
				}
				
				// True only when every content cursor is -1.
				if(noMoreEditParts == true)
					break OuterLoop;
			}
			if(!preparedDataList.isEmpty())
				updateFigure(preparedDataList);
			
		}
		
		/**
		 * Returns the sentinel for an invisible content, a missing provider or an element the
		 * provider does not handle; otherwise returns the provider's prepared cache, built off the
		 * UI thread.
		 */
		private Object prepareData(Object element, int index) {
			final Object result = IPageIconContentFigureProvider.NO_MORE_UPDATE; 
			
			if (!isVisible(index))
				return result;
			IPageIconContentFigureProvider p = getPageIconContentFigureProvider(index);
			if (p == null)
				return result;
			if (!p.isElementFor(element))
				return result;
			
			return p.prepareForUpdateFigure(element);
			
		}
		
		
		/**
		 * The batch is copied into an array and applied through asyncExec on the display thread.
		 * The target is the owner's per-content figure, then the edit part's own figure, else
		 * null.
		 */
		private void updateFigure(ArrayList updatedData) {
			final UpdatePrepareData[] preparedData = (UpdatePrepareData[]) updatedData.toArray(new UpdatePrepareData[updatedData.size()]); 
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

				/* (non Javadoc)
				 * @see java.lang.Runnable#run()
				 */
				public void run() {
					for (int i = 0; i < preparedData.length; i++) {
						// Stops when dispose ran between posting and running.
						if (updater == null)
							return;
						UpdatePrepareData data = preparedData[i]; 
						Object element = data.element;
						IFigure target = null;
						if (element instanceof IPageIconFigureOwner) {
							target = ((IPageIconFigureOwner)element).getPageIconContentFigure(data.index); 
						}
						if (target == null && element instanceof GraphicalEditPart)
							target = ((GraphicalEditPart)element).getFigure(); 
						
						if (_isTracing())
							System.out.println(" *FIGURE: - ep: " + element + ", cache: " + data.cache + ", fig: " + target); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						
						// Read straight from the array, because the provider existed when the data
						// was prepared.
						IPageIconContentFigureProvider p = figureProviders[data.index];
						p.updateFigure(element, data.cache, target); 						
					}
				}
				
			});
		}
		/**
		 * cancel returns false while the job runs; join then waits for the loops to notice the
		 * cancel or the null updater.
		 */
		public void stop() {
			if (!cancel()) {
				try {
					join();
				} catch (InterruptedException e) {
					// ignore
				}
			}
		}
		
		/**
		 * Returns Integer.MAX_VALUE for an empty array.
		 */
		private int min(final int[] v) {
			int r = Integer.MAX_VALUE;
			for (int i = v.length - 1; i >= 0; i--)
				if (v[i] < r)
					r = v[i];
			return r;
		}

		/**
		 * Returns Integer.MIN_VALUE for an empty array.
		 */
		private int max(final int[] v) {
			int r = Integer.MIN_VALUE;
			for (int i = v.length - 1; i >= 0; i--) {
				if (r < v[i])
					r = v[i];
			}
			return r;
		}

		int[] getEditPartImportance(Object[] editParts) {
			int[] result = new int[editParts.length]; 
			for (int i = result.length - 1; i >= 0; i--)
				result[i] = getEditPartImportance((EditPart)editParts[i]); 
			return result; 
		}
		
		/**
		 * Ranks focus 10, primary selection 6, selection 5, showing figure 2, else 1; the value is
		 * never below 1, so forecasting never divides by zero.
		 */
		int getEditPartImportance(EditPart ep) {
			if (ep.hasFocus())
				return 10; 
			if ((ep.getSelected() & GraphicalEditPart.SELECTED_PRIMARY) != 0)
				return 6; 
			if ((ep.getSelected() & GraphicalEditPart.SELECTED) != 0)
				return 5; 
			if (ep instanceof GraphicalEditPart) {
				if (((GraphicalEditPart)ep).getFigure().isShowing())
					return 2; 
			}
			return 1; 
		}
	}
	
	/**
	 * The first 32 samples give an exact mean; after that an average weighted 31 to 1 is computed
	 * with shifts: avg 32 and sample 64 give (1024-32+64)>>5 = 33.
	 */
	private static class UpdateDurationData {
		private static final int BIT = 5; 
		private static final int SAMPLE = 1<<BIT; 
		private int nSample;
		private int avg; 
		
		int getAvg() {
			return avg; 
		}
		
		void sample(final int v) {
			if (nSample >= SAMPLE) {
				avg = ((avg << BIT) - avg + v) >> BIT; 
			} else {
				// Exact running mean: nSample 2, avg 10 and sample 16 give (20+16)/3 = 12.
				avg = (nSample * avg + v) / (nSample + 1); 
				nSample++;
			}
		}
		
		/**
		 * Only the count is zeroed, so the next sample replaces avg outright.
		 */
		void reset() {
			nSample = 0; 
		}
	}
	/**
	 * Carries a content index, the element and the provider's prepared cache from the job to the
	 * UI runnable.
	 */
	private static class UpdatePrepareData {
		int index; 
		Object element;
		Object cache; 
		public UpdatePrepareData(final int index, Object element, Object cache) {
			this.index = index; 
			this.element = element; 
			this.cache = cache; 
		}
	}
	
	/**
	 * Bit i set means content i still needs a refresh; one int gives distinct bits only for
	 * indices 0 to 31.
	 */
	private static class UpdateRequest {
		/**
		 * Computed once at class initialization: 3 contents give 0b111 = 7.
		 */
		private static final int ALL = createAll();
		
		private static int createAll() {
			int n = PageIconContentRegistry.getContents().length; 
			
			int value = 0; 
			for (int i = 0; i < n; i++)
				value |= (1 << i); 
			return value; 
			
		}
		
		private int value = 0; 
		
		public void update(int index) {
			set(index, true); 
		}
		
		/**
		 * Sets every content's bit at once.
		 */
		public synchronized void update(IPageIconContentFigureProvider[] p) {
			value = ALL;
		}
		
		/**
		 * Marks only the indices whose provider is resource-based; null slots fail the instanceof
		 * test and are skipped.
		 */
		public void updateResource(IPageIconContentFigureProvider[] p) {
			for (int i = 0; i < p.length; i++) {
				if (p[i] instanceof ResourcePageIconContentFigureProvider) {
					set(i, true);
				}
			}
		}

		private boolean get(int index) {
			if ((value & (1 << index)) != 0) 
				return true;
			return false; 
		}
		/**
		 * Synchronized because bits are set from notification threads and cleared from the job.
		 */
		private synchronized void set(int index, boolean f) {
			if (f)
				value |= (1 << index);
			else
				value &= ~(1 << index);
		}
		
		public boolean needUpdate(int index) {
			return get(index); 
		}

		public void setHandled(int index) {
			set(index, false); 
		}

		public boolean isEmpty() {
			if (value == 0)
				return true; 
			return false;
		} 
	}
	
	
	/**
	 * Trace output is routed through Logger under this file's single trace key.
	 */
	static void _trace(String msg) {
		Logger.trace(TRACE_KEY, msg); 
	}
	static boolean _isTracing() {
		return Logger.isTracing(TRACE_KEY); 
	}
}
