package com.ibm.etools.mft.bar.editor.ext.model;

import com.ibm.etools.mft.bar.deploy.builder.IBrokerArchiveStateListener;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveDependencyManager;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.navigator.resource.element.BARFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * This class provides a BAR icon decorator to resources in the Navigator that need markers
 */
public class BARDecorator implements ILightweightLabelDecorator, IBrokerArchiveStateListener {

	/**
	 * Listeners are kept unique, and each is notified once per change in the order it was added.
	 */
	protected List fListeners = new ArrayList();
	/**
	 * Holds WeakReference entries, which getInstances reads and prunes. This class never adds to
	 * it.
	 */
	protected static List fInstances = new ArrayList();

	/**
	 * Registers with the dependency manager on construction. dispose does not unregister.
	 */
	public BARDecorator() {
		super();
		// listen for Broker Archive file changes and notify the label provider
		BrokerArchiveDependencyManager.getInstance().addBrokerArchiveStateChange(this);
	}

	/**
	 * @see IBrokerArchiveStateListener#stateChange(IFile)
	 */
	public void stateChange(IFile brokerArchiveFile) {
		// A state change refreshes only the label of that one BAR file.
		fireMarkerChanges(new IFile[] { brokerArchiveFile });
	}

	/*
	 * @see ILightweightLabelDecorator#decorate(Object, IDecoration)
	 */
	public void decorate(Object element, IDecoration decoration) {
		// A BARFile is adapted to its IFile. Any other element leaves resource null, which
		// isBARFile receives.
		IFile resource = null;
		if(element instanceof BARFile) {
			resource = (IFile)((BARFile)element).getAdapter(IFile.class);
		} else if(element instanceof IFile) {
			resource = (IFile)element;
		}
		
		// decorate BAR files if stale
		if (BrokerArchiveUtil.isBARFile(resource) && 
			BrokerArchiveDependencyManager.getInstance().isBrokerArchiveStale(resource)) {
			// Stale BAR files get an overlay at the bottom-left corner.
			decoration.addOverlay(BAREditorPlugin.getInstance().getImageDescriptor("icons/full/ovr16/stale_bar_ovr.gif"), IDecoration.BOTTOM_LEFT); //$NON-NLS-1$
		}
	}

	/*
	 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		// Repeated adds of the same listener are ignored, so a listener is never notified twice
		// for one change.
		if (!fListeners.contains(listener))
			fListeners.add(listener);
	}

	/*
	 * @see IBaseLabelProvider#dispose()
	 */
	public void dispose() {}

	/*
	 * @see IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change triggers relabelling. Updates arrive only through fireMarkerChanges.
		return false;
	}

	/*
	 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		if (fListeners.contains(listener))
			fListeners.remove(listener);
	}

	
	/**
	 * Answers whether the element is a .bar file that is stale
	 * @param element
	 * @return true if stale
	 */
	protected boolean barFileIsStale(Object element) {
		// Accepts only IFile elements that are BAR files. BARFile wrappers are not adapted here,
		// unlike in decorate.
		if (!(element instanceof IFile) || !BrokerArchiveUtil.isBARFile((IFile)element)) {
			return false;
		}
		
		IFile barFile = (IFile)element;
		if (barFile == null) {
			return false;
		}
		
		if (BrokerArchiveDependencyManager.getInstance().isBrokerArchiveStale(barFile)) {
			return true;
		} else {
			return false;
		}		
	}

	/**
	 * Notifies the listeners that the labels of the given elements have changed.
	 * @param elements
	 */
	public void fireMarkerChanges(Object[] elements) {
		LabelProviderChangedEvent event = new LabelProviderChangedEvent(this, elements);
		// Listeners are called synchronously on the caller's thread, one after another.
		for (int i = 0; i < fListeners.size(); i++) {
			ILabelProviderListener l = (ILabelProviderListener) fListeners.get(i);
			l.labelProviderChanged(event);
		}
	}

	/**
	 * @return list of active BAR decorators
	 */
	public static List getInstances() {
		List instances = new ArrayList();
		// Collected entries are removed while scanning, and i-- keeps the index on the element
		// that shifted into place.
		for (int i = 0; i < fInstances.size(); i++) {
			WeakReference ref = (WeakReference) fInstances.get(i);
			Object instance = ref.get();
			if (instance == null)
				fInstances.remove(i--);
			else
				instances.add(instance);
		}
		return instances;
	}
}
