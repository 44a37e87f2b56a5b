/*
 * Gives a binary artifact the six inherited artifact properties plus one for its modules, together
 * with its icon and its tree label. Its only state is the descriptor list it inherits from
 * ArtifactItemProvider.
 */
package com.ibm.etools.systems.app.model.bin.provider;

import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.provider.ArtifactItemProvider;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * The item provider adapter for a {@link com.ibm.etools.systems.app.model.bin.BinaryArtifact}: the
 * artifact's properties and the modules it is bound from.
 */
public class BinaryArtifactItemProvider extends ArtifactItemProvider {

	public BinaryArtifactItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built once, on the first call, and later calls return it. The super call
		// runs first, so the six artifact descriptors come before the modules one.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The modules descriptor is settable, single-line, and has sorted choices. It has no
			// value image, because it passes null where the artifact attributes pass an image.
			itemPropertyDescriptors.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_BinaryArtifact_modules_feature"), //$NON-NLS-1$
					 getString("_UI_PropertyDescriptor_description", "_UI_BinaryArtifact_modules_feature", "_UI_BinaryArtifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					 BinPackage.Literals.BINARY_ARTIFACT__MODULES,
					 true,
					 false,
					 true,
					 null,
					 null,
					 null));
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/BinaryArtifact")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((BinaryArtifact)object).getName();
		// A null or empty name gives the type label on its own. For example, the name "PAY" gives
		// the type label, a space, and then "PAY".
		return label == null || label.length() == 0 ?
			getString("_UI_BinaryArtifact_type") : //$NON-NLS-1$
			getString("_UI_BinaryArtifact_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
