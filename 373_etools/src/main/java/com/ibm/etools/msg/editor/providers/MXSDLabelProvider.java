/*
 * Labels MXSD editor elements in trees and table trees. Model elements supply their own image and
 * text. MXSD elements that are not editable get their icon drawn over a shared underlay through
 * the domain model's image factory. Objects that are not model elements go to the image and text
 * providers that MXSDProviderManager holds for the domain model. In table mode only column 0 has
 * an image, and column text comes from the element's table-tree adapter.
 */
package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MXSDLabelProvider extends LabelProvider implements ITableLabelProvider {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set at construction and used for the image factory and the provider lookup, so it must be
	 * non-null before a read-only MXSD element or a non-model object is labelled.
	 */
	private MXSDDomainModel fDomainModel = null;

	private Image fDisabledUnderlay = null;

	/**
	 * Creates a new MXSDLabelProvider facilitating viewing of our
	 * elements.
	 */
	public MXSDLabelProvider(MXSDDomainModel domainModel) {
		super();
		fDomainModel = domainModel;
		fDisabledUnderlay = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/external_underlay.gif"); //$NON-NLS-1$
	}

	/**
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		// The MXSD test comes before the MSGElementImpl test because MXSD elements are also
		// MSGElementImpl, as the cast in getColumnText shows, and would otherwise miss the
		// underlay.
		if (element instanceof MXSDElementImpl) {
			MXSDElementImpl mxsdElement = (MXSDElementImpl) element;
			Image image = mxsdElement.getImage();
			if (!mxsdElement.isEditable()) {
				return fDomainModel.getImageFactory().createCompositeImage(fDisabledUnderlay, image);
			} else {
				return image;
			}
		} else if (element instanceof MSGElementImpl) {
			MSGElementImpl msgElement = (MSGElementImpl) element;
			return msgElement.getImage();
		} else {
			MXSDProviderManager providerManager = MXSDProviderManager.getMXSDProviderManager(fDomainModel);
			return providerManager.getImageProvider().getImage(element);
		}
	}

	/**
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		String label = null;
		if (element instanceof MSGElementImpl) {
			label = ((MSGElementImpl) element).getText();
		} else {
			MXSDProviderManager providerManager = MXSDProviderManager.getMXSDProviderManager(fDomainModel);
			label = providerManager.getTextProvider().getText(element);
		}
		return label != null ? label : ""; //$NON-NLS-1$
	}

	/**
	 * This is specified by the <code>ITableLabelProvider</code> interface.
	 */
	public Image getColumnImage(Object element, int columnIndex) {

		if (element instanceof MXSDElementImpl) {
			if (columnIndex == 0) {
				MXSDElementImpl mxsdElement = (MXSDElementImpl) element;
				Image image = mxsdElement.getImage();
				if (!mxsdElement.isEditable()) {
					return fDomainModel.getImageFactory().createCompositeImage(fDisabledUnderlay, image);
				} else {
					return image;
				}
			} else {
				// Columns other than 0 get no image; for example, columnIndex 1 leaves that cell
				// blank.
				return null;
			}
		} else if (element instanceof MSGElementImpl) {
			if (columnIndex == 0) {
				MSGElementImpl msgElement = (MSGElementImpl) element;
				return msgElement.getImage();
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	// cached adapter type, loaded on first use
	private static Class mxsdElementTableTreeAdapterClass;

	/**
	 * This is specified by the <code>ITableLabelProvider</code> interface.
	 */
	public String getColumnText(Object element, int columnIndex) {
		String label = ""; //$NON-NLS-1$
		if (element instanceof MXSDElementImpl) {
			// The adapter class is resolved by name on the first call and kept in the static field
			// for later calls. Only MXSD elements get column text, and every other element yields
			// an empty string.
			IMXSDElementTableTreeAdapter tableTreeAdapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) element).getAdapter(mxsdElementTableTreeAdapterClass != null ? mxsdElementTableTreeAdapterClass : (mxsdElementTableTreeAdapterClass = loadClass("com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter")));
			if (tableTreeAdapter != null) {
				label = tableTreeAdapter.getColumnText(columnIndex);
			}
		}
		return label != null ? label : ""; //$NON-NLS-1$
	}

	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// The checked exception becomes an Error so that it can be raised from inside the
			// expression in getColumnText without a throws clause.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
