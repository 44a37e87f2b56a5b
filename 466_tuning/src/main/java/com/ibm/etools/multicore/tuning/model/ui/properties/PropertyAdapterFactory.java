/*
 * Supplies adapters for tuning model elements. Sessions and activities get property sources and a
 * label-only workbench adapter, and the performance explorer view gets a tabbed property sheet
 * page. getAdapter checks the requested type first, then the object's type, and returns null for
 * any pair it does not handle.
 */
package com.ibm.etools.multicore.tuning.model.ui.properties;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.explorer.ArchivedModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class PropertyAdapterFactory implements IAdapterFactory {
	/**
	 * These three types must match the branches in getAdapter; an adapter type left out here is
	 * not requested from this factory.
	 */
	public Class<?>[] getAdapterList() {
		return new Class<?>[] {
			IPropertySource.class,
			IWorkbenchAdapter.class,
			IPropertySheetPage.class
		};
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		if (IPropertySource.class.equals(adapterType)) {
			// unwrap archived elements to their model element
			if (adaptableObject instanceof ArchivedModelElement) {
				// Archived wrappers are unwrapped only for property sources; the IWorkbenchAdapter
				// branch below tests the object as given.
				adaptableObject = ((ArchivedModelElement)adaptableObject).getModelElement();
			}

			if (adaptableObject instanceof Activity) {
				return new ActivityPropertySource((Activity)adaptableObject);
			}
			else if (adaptableObject instanceof Session) {
				return new SessionPropertySource((Session)adaptableObject);
			}
		} else if (IWorkbenchAdapter.class.equals(adapterType)) {
			
			if (adaptableObject instanceof Activity) {
				// The label is computed once here, so the adapter keeps that text even if the
				// element changes later.
				String label = new TuningModelLabelProvider().getText((Activity)adaptableObject);
				return new ModelElementWorkbenchAdapter(label);
			} else if (adaptableObject instanceof Session) {
				String label = new TuningModelLabelProvider().getText((Session)adaptableObject);
				return new ModelElementWorkbenchAdapter(label);
			}
		} else if (IPropertySheetPage.class.equals(adapterType)) {
			// We only have specialized support for the explorer view
			if (adaptableObject instanceof PerformanceExplorerView) {
				// The contributor id comes from the view itself, so the tabbed page is keyed to
				// that view's site id.
				return new TabbedPropertySheetPage(new WorkbenchPartTabbedPropertyContributor((IWorkbenchPart)adaptableObject));
			}
		}

		return null;
	}

	/**
	 * Generalized IWorkbenchAdapter helper class.
	 * 
	 */
	private class ModelElementWorkbenchAdapter implements IWorkbenchAdapter {

		/**
		 * Fixed at construction and returned for any object passed to getLabel.
		 */
		private String _label;

		public ModelElementWorkbenchAdapter(String label) {
			_label = label;
		}

		/**
		 * Null children and a null parent make each adapted element a standalone leaf, and it has
		 * no image either.
		 */
		public Object[] getChildren(Object o) {
			// leaf node
			return null;
		}

		public ImageDescriptor getImageDescriptor(Object object) {
			return null;
		}

		public String getLabel(Object o) {
			return _label;
		}

		public Object getParent(Object o) {
			return null;
		}
	}
	
	/**
	 * Simple tab contributor.
	 * 
	 */
	private class WorkbenchPartTabbedPropertyContributor implements ITabbedPropertySheetPageContributor {
		
		private IWorkbenchPart workbenchPart;
		
		public WorkbenchPartTabbedPropertyContributor(IWorkbenchPart workbenchPart) {
			this.workbenchPart = workbenchPart;
		}
		
		public String getContributorId() {
			// Read from the part's site on every call, so the part must have a site by the time
			// the page asks.
			return this.workbenchPart.getSite().getId();
		}
	}
}
