/*
 * Tells the workbench how model and profile objects become Properties view sources and workbench
 * adapters. getAdapterList names the two supported adapter types. getAdapter then dispatches on
 * the requested type and on the object's runtime class, and returns null for any pair it cannot
 * serve.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.properties.ActivityPropertySource;
import com.ibm.etools.multicore.tuning.model.ui.properties.SessionPropertySource;
import com.ibm.etools.multicore.tuning.model.ui.explorer.ArchivedModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

public class PropertySourceAdapterFactory implements IAdapterFactory {	
	public Class<?>[] getAdapterList() {
		return new Class[] { IPropertySource.class, IWorkbenchAdapter.class };
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (IPropertySource.class.equals(adapterType)) {
			// Archived wrappers are unwrapped only on this property-source path, so the wrapped
			// Activity or Session gets its full property source. The workbench adapter branch
			// below does not unwrap them.
			if (adaptableObject instanceof ArchivedModelElement) {
				adaptableObject = ((ArchivedModelElement)adaptableObject).getModelElement();
			}	
		
			// The checks run in this order, so an object that is both an Activity and another
			// listed type is shown as an Activity.
			if (adaptableObject instanceof Activity) {
				return new ActivityPropertySource((Activity)adaptableObject);
			} else if (adaptableObject instanceof Session) {
				return new SessionPropertySource((Session)adaptableObject);
			} else if (adaptableObject instanceof IProfileTreeNode) {
				return new ProfileTreeNodePropertySource((IProfileTreeNode)adaptableObject);
			} else if (adaptableObject instanceof FunctionEntry) {
				return new FunctionEntryPropertySource((FunctionEntry)adaptableObject);
			}
		} else if (IWorkbenchAdapter.class.equals(adapterType)) {			
			if (adaptableObject instanceof Activity) {
				// The label is computed once, here. The returned adapter keeps that string for its
				// whole life.
				String label = new TuningModelLabelProvider().getText((Activity)adaptableObject);
				return new ModelElementWorkbenchAdapter(label);
			} else if (adaptableObject instanceof Session) {
				String label = new TuningModelLabelProvider().getText((Session)adaptableObject);
				return new ModelElementWorkbenchAdapter(label);
			}
		}
		
		return null;
	}
	
	/**
	 * Minimal workbench adapter that supplies only a fixed label. It has no children, parent or
	 * image, and ignores every argument object.
	 */
	private class ModelElementWorkbenchAdapter implements IWorkbenchAdapter {

		private String _label;
		
		public ModelElementWorkbenchAdapter(String label) {
			_label = label;
		}
		
		public Object[] getChildren(Object o) {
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
}
