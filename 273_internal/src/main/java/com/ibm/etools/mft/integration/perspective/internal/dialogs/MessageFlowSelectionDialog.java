/*
 * Offers a filtered selection dialog over a fixed list of message flows passed to the constructor.
 * fillContentProvider adds each list entry, and both filtering and sorting work on each item's
 * toString. Two label providers show a file's name in the list and its full workspace path in the
 * details area, each with a decorated icon. Dialog settings are never persisted, and every item
 * validates as OK.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.util.UIHelper;

import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class MessageFlowSelectionDialog extends FilteredItemsSelectionDialog {
    public static final String copyright = 
        "Licensed Material - Property of Example Corp " //$NON-NLS-1$
        + "5724-E11, 5724-E26" //$NON-NLS-1$
        + " (c)Copyright Example Corp 2014, 2015" //$NON-NLS-1$
        + " - All Rights Reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use,duplication or disclosure restricted" //$NON-NLS-1$
        + " by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
	/**
	 * Chooses the label style: LIST shows only the file name, and DETAILS shows the full workspace
	 * path.
	 */
	private enum LABEL_PROVIDER_TYPE {
		LIST, DETAILS;
	}

	private class MessageFlowLabelProvider extends LabelProvider {
		private LABEL_PROVIDER_TYPE fLabelProviderType;

		public MessageFlowLabelProvider(LABEL_PROVIDER_TYPE type) {
			fLabelProviderType = type;
		}

		@Override
		public String getText(Object element) {
			if (element instanceof IFile) {
				IFile file = (IFile) element;
				if (fLabelProviderType == LABEL_PROVIDER_TYPE.LIST) {
					return file.getName();
				}
				// toPortableString always uses '/' separators, such as /Proj/flows/Main.msgflow,
				// whatever the platform.
				return file.getFullPath().toPortableString();
			}
			return super.getText(element);
		}

		@Override
		public Image getImage(Object element) {
			if (element instanceof IFile) {
				IFile file = (IFile)element;
				// The file's base icon is decorated first and then turned into an Image through
				// the plugin activator.
				ImageDescriptor imageDescriptor = UIHelper.getImageDescriptor(file);
				imageDescriptor = UIHelper.decorateImage(imageDescriptor, file);
				return Activator.getDefault().getOrCreateImageFromDescriptor(imageDescriptor);
			}
			return super.getImage(element);
		}
	}

	/**
	 * May be null or empty, in which case the dialog lists no items.
	 */
	private List<Object> fMessageFlows;

	public MessageFlowSelectionDialog(Shell shell,
			List<Object> messageFlows) {
		super(shell);
		setTitle("Test"); // TODO: Externalize string ...
		setMessage(
				"Select a message flow to test (? = any character, * = any string):"); // TODO: Externalize string ...
		setListLabelProvider(new MessageFlowLabelProvider(
				LABEL_PROVIDER_TYPE.LIST));
		setDetailsLabelProvider(new MessageFlowLabelProvider(
				LABEL_PROVIDER_TYPE.DETAILS));
		fMessageFlows = messageFlows;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The pattern is set just before the superclass builds the dialog area, and like typed
		// text it is matched against each item's toString.
		setInitialPattern("*/*");
		return super.createDialogArea(parent);
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		// No extended content area for the dialog
        return null;
	}

	@Override
	protected ItemsFilter createFilter() {
		return new ItemsFilter() {

			@Override
			public boolean isConsistentItem(Object item) {
				// Items are always treated as consistent
				return true;
			}

			@Override
			public boolean matchItem(Object item) {
				// Matching uses toString, the same string that getElementName returns and the
				// comparator sorts on.
				return matches(item.toString());
			}

		};
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
			throws CoreException {
		// A null or empty list adds nothing, which leaves the dialog empty.
		if (fMessageFlows != null && fMessageFlows.size() > 0) {
			for(Object messageFlow: fMessageFlows) {
				contentProvider.add(messageFlow, itemsFilter);
			}
		}
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// No dialog settings here
		return new DialogSettings(""); //$NON-NLS-1$
	}

	@Override
	public String getElementName(Object item) {
		return item.toString();
	}

	@Override
	protected Comparator getItemsComparator() {
		return new Comparator() {
			// Sorting is lexicographic by char code on toString, so "B" sorts before "a".
			public int compare(Object o1, Object o2) {
				return o1.toString().compareTo(o2.toString());
			}
		};
	}

	@Override
	protected IStatus validateItem(Object item) {
		// Every item is accepted, so any selection can be confirmed.
		return Status.OK_STATUS;
	}

}
