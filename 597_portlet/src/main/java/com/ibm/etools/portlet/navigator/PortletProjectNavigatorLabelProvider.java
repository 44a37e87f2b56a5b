/*
 * Supplies icons and text for the portlet navigator tree. Models get a fixed icon and label, and
 * loading placeholders describe themselves. PortletItem nodes are unwrapped, and those and all
 * other objects are handed to PortletItemLabelProviderUtil, with this provider registered as the
 * state listener. When that helper reports a change, stateChanged refreshes the viewer held by the
 * content provider, which init takes from the navigator extension.
 */
package com.ibm.etools.portlet.navigator;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.navigator.deferred.LoadingModelNode;
import com.ibm.etools.portlet.ui.PortletUIPlugin;
import com.ibm.etools.portlet.ui.nls.PortletUI;
import com.ibm.etools.portlet.ui.provider.PortletItemLabelProviderUtil;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;
import org.eclipse.ui.navigator.INavigatorContentExtension;

/**
 * Label provider for displaying information about the
 * objects in the model tree.
 */
public class PortletProjectNavigatorLabelProvider implements ICommonLabelProvider, PortletItemStateChangeListener {

	/**
	 * Set by init or by the constructor. While it is null, stateChanged does nothing.
	 */
	private PortletProjectNavigatorContentProvider fContentProvider;
	
	public PortletProjectNavigatorLabelProvider() {
		super();
	}

	public PortletProjectNavigatorLabelProvider(
			PortletProjectNavigatorContentProvider contentProvider) {
		super();
		fContentProvider = contentProvider;
	}

	public Image getImage( Object element ) {
		Image retVal = null;
		if (element instanceof PortletAppModel )
		{
			// A model always gets this icon, whatever its contents.
			return PortletUIPlugin.getDefault().getImage("cview16/portletapp"); //$NON-NLS-1$
		}
		else
		{
			if(element instanceof LoadingModelNode){
				// A placeholder provides its own image, which can change while the model loads.
				return ((LoadingModelNode)element).getImage();
			}
			if(element instanceof PortletItem){
				element = ((PortletItem)element).getObject();
			}
			// The helper receives the unwrapped object and this provider as the change listener.
			retVal = (Image) PortletItemLabelProviderUtil.getImage(element, this);
		}	
		return retVal;
	}
	
	public String getText( Object element ) {
		// Stays empty only when neither branch assigns a value.
		String retVal = ""; //$NON-NLS-1$
		if ( element instanceof PortletAppModel )
		{
			retVal = PortletUI.PortletXmlLabel;
		}
		else
		{
			if(element instanceof LoadingModelNode){
				return ((LoadingModelNode)element).getText();
			}
			if(element instanceof PortletItem){
				element = ((PortletItem)element).getObject();
			}
			retVal = PortletItemLabelProviderUtil.getText(element, this);
		}
		return retVal;
	}

	public void addListener(ILabelProviderListener listener) {
		
	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		
	}
	
	public void stateChanged(Object obj) {		
		if (fContentProvider != null) {
			// Reads the viewer that the content provider stored in inputChanged.
			StructuredViewer v = (StructuredViewer)fContentProvider.currentViewer;
			if ( v!=null) {
				Control c = v.getControl();
				// Skips the refresh once the tree widget has been disposed.
				if( c !=null && !c.isDisposed()) {			
					// A null object refreshes the whole tree; otherwise only that element is
					// refreshed.
					if (obj != null) {
						v.refresh(obj);
					}
					else {
						v.refresh();
					}
				}
			}
		}

	}

	public void initialize(String aViewerId) {
		
	}

	public String getDescription(Object anElement) {
		String retVal = null;
		if(anElement instanceof IResource) {
			// The workspace path is shown without its leading slash.
			retVal = ((IResource)anElement).getFullPath().makeRelative().toString();
		}
		return retVal;
	}

	public void init(ICommonContentExtensionSite aConfig) {
		INavigatorContentExtension extension = aConfig.getExtension();
		// Assumes the extension's content provider is a PortletProjectNavigatorContentProvider, so
		// the cast ties both providers to one viewer.
		fContentProvider = ((PortletProjectNavigatorContentProvider) extension.getContentProvider());
	}

	public void restoreState(IMemento aMemento) {
	}

	public void saveState(IMemento aMemento) {
		
	}
		
}
