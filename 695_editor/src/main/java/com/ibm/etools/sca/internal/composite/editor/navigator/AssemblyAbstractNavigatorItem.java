package com.ibm.etools.sca.internal.composite.editor.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * @generated
 */
public abstract class AssemblyAbstractNavigatorItem extends PlatformObject{

	
	/**
	 * @generated
	 */
	private Object myParent;

	/**
	 * @generated
	 */
	static {
		final Class[] supportedTypes = new Class[] { ITabbedPropertySheetPageContributor.class };
		final ITabbedPropertySheetPageContributor contributor = new ITabbedPropertySheetPageContributor() {
					public String getContributorId() {
						return "com.ibm.etools.sca.composite.editor"; //$NON-NLS-1$
					}
				};
				Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {

					public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
						if (adaptableObject instanceof AssemblyAbstractNavigatorItem && adapterType == ITabbedPropertySheetPageContributor.class) {
							return contributor;								
						}
						return null;

					}

					public Class[] getAdapterList() {
						return supportedTypes;
					}
		}, AssemblyAbstractNavigatorItem.class);
	}

	/**
	 * @generated
	 */
	protected AssemblyAbstractNavigatorItem(Object parent){
		myParent = parent;
	}

	/**
	 * @generated
	 */	
	public Object getParent(){
		return myParent;

	}

}
