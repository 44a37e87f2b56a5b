/*
 * Produces the text and icon for each element of the composites tree. Namespace nodes show their
 * namespace and a shared icon. Deployables show the local part of their composite name and one of
 * two composite icons, chosen by asking the model whether the deployable is read-only. update puts
 * getStyledText and getImage into the viewer cell, and the plain ILabelProvider methods give the
 * same results to viewers that do not use styled cells.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.internal.contribution.ui.Activator;

import javax.xml.namespace.QName;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

/**
 * 
 * Label provider for composites.
 * <p>
 * This is a general purpose label provider for composites.
 *
 */
public class CompositesLabelProvider extends StyledCellLabelProvider 
	implements DelegatingStyledCellLabelProvider.IStyledLabelProvider, ILabelProvider {

	/**
	 * The registry belongs to the plug-in activator and is shared by every instance, so the
	 * activator must already be running when this class loads.
	 */
	private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();

	private static final String COMPOSITE_IMG_KEY = "COMPOSITE"; //$NON-NLS-1$
	private static final String COMPOSITE_READ_ONLY_IMG_KEY = "COMPOSITE_READ_ONLY"; //$NON-NLS-1$
	private static final String COMPOSITE_ICON = "icons/composite_file.gif"; //$NON-NLS-1$
	private static final String COMPOSITE_READ_ONLY_ICON = "icons/composite_file_readonly.gif"; //$NON-NLS-1$

	private static final String NAMESPACE_NODE_IMG_KEY = "NAMESPACE_NODE_IMG"; //$NON-NLS-1$
	private static final String NAMESPACE_NODE_GIF = "icons/namespace_node.gif"; //$NON-NLS-1$

	private final CompositesModel model;

	static {
		// The three images are registered once, at class load, under the keys that getImage looks
		// up later.
		imageRegistry.put(COMPOSITE_IMG_KEY, Activator.getImageDescriptor(COMPOSITE_ICON));
		imageRegistry.put(COMPOSITE_READ_ONLY_IMG_KEY, Activator.getImageDescriptor(COMPOSITE_READ_ONLY_ICON));

		ImageDescriptor desc = Activator.getImageDescriptor(NAMESPACE_NODE_GIF);
		imageRegistry.put(NAMESPACE_NODE_IMG_KEY, desc); 
	}

	public CompositesLabelProvider(CompositesModel compositesModel) {
		this.model = compositesModel;
	}

	/**
	 * Get the image for the specified element.
	 * 
	 * @param element The element to get the image for.
	 */
	public final Image getImage(Object element) {
		if (element instanceof Deployable) {
			Deployable deployable = (Deployable) element;
			// The model treats a deployable as read-only when it is owned by the generated
			// contribution, and that picks the read-only icon.
			boolean isReadOnly = model.isReadOnly(deployable);
			if (isReadOnly) {
				return imageRegistry.get(COMPOSITE_READ_ONLY_IMG_KEY);
			}
			return imageRegistry.get(COMPOSITE_IMG_KEY);
		}
		else if (element instanceof NamespaceNode) {
			return imageRegistry.get(NAMESPACE_NODE_IMG_KEY);
		}
		else {
			// Elements of any other type are drawn without an image.
			return null;
		}
	}

	public void update(ViewerCell cell) {
		Object element = cell.getElement();

		// The styled string carries no style ranges, so the cell shows the plain label with
		// default styling.
		StyledString styledString = getStyledText(element);
		cell.setText(styledString.getString());
		cell.setStyleRanges(styledString.getStyleRanges());
		
		cell.setImage(this.getImage(element));
		
		super.update(cell);
	}

	public StyledString getStyledText(Object element) {
		String text = getText(element);
		StyledString styledString = new StyledString(text);


		return styledString;
	} 

	public final String getText(Object treeItem) {
		String label = null;
		if (treeItem instanceof NamespaceNode) {
			label = ((NamespaceNode)treeItem).getNamespace();
		}
		else if (treeItem instanceof Deployable) {
			Deployable element = (Deployable) treeItem;
			QName name = element.getCompositeQName();
			if (name != null) {
				label = name.getLocalPart();
				// A composite name with an empty local part gets the same unnamed label as a
				// deployable that has no composite name.
				if (label.length() == 0) {
					label = ContributionEditorMessages.LABEL_UNNAMED;
				}
			} else {
				label = ContributionEditorMessages.LABEL_UNNAMED;
			}
		}
		else {
			// Any other element falls back to its toString text.
			label = treeItem.toString();
		}
		return label;
	}

}
