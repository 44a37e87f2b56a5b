/*
 * Acts as one editor document provider that forwards each call to a delegate chosen by the type of
 * the input element. Only connect picks the delegate: a VirtualModelProvider for virtual inputs,
 * the shared file provider for file inputs, or the shared storage provider for storage inputs.
 * Before a delegate exists, each query returns a fixed default and each command does nothing. An
 * element state listener and a progress monitor are held and handed over on the next connect.
 * Optional interfaces are reached through instanceof checks, so a delegate lacking one also yields
 * the defaults.
 */
package com.ibm.etools.qev.edit;

import com.ibm.sse.editor.FileModelProvider;
import com.ibm.sse.editor.IModelProvider;
import com.ibm.sse.editor.StorageModelProvider;
import com.ibm.sse.model.IStructuredModel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.editors.text.IStorageDocumentProvider;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;
import org.eclipse.ui.texteditor.IDocumentProviderExtension2;
import org.eclipse.ui.texteditor.IDocumentProviderExtension3;
import org.eclipse.ui.texteditor.IElementStateListener;

/**
 * This class is an internal provider that will switch between providers
 * based on input element type.
 */
public class CompositeModelProvider implements IModelProvider, IDocumentProvider, IDocumentProviderExtension, IDocumentProviderExtension2, IDocumentProviderExtension3, IStorageDocumentProvider {
	/**
	 * Receives every call. It is null until connect sees a recognized input type, and it keeps its
	 * last value when a later element is of an unrecognized type.
	 */
	private IDocumentProvider currentProvider;
	/**
	 * Holds only one pending listener, so a second addElementStateListener before any delegate
	 * exists replaces the first instead of queuing it.
	 */
	private IElementStateListener holdElementStateListener;
	/**
	 * Holds the monitor from setProgressMonitor when there is no delegate, or when the delegate
	 * does not implement IDocumentProviderExtension2.
	 */
	private IProgressMonitor holdProgressMonitor;
	/**
	 * The type checks run in order, so a VirtualEditorInput is matched before the file and storage
	 * branches. Each branch keeps the current delegate when it is already of the wanted class. For
	 * example, connecting a file input after a virtual input replaces the VirtualModelProvider
	 * with the shared FileModelProvider instance.
	 */
	public void connect(Object element) {
		// Here's where we determine the correct provider based on type.
		if (element instanceof VirtualEditorInput) {
			// Reuse an existing VirtualModelProvider.
			if (!(currentProvider instanceof VirtualModelProvider)) {
				// Creates a new instance here instead of using VirtualModelProvider.getInstance,
				// so each switch to a virtual input makes a separate delegate.
				currentProvider = new VirtualModelProvider();
			}
		} else if (element instanceof IFileEditorInput) {
			if (!(currentProvider instanceof FileModelProvider)) {
				currentProvider = FileModelProvider.getInstance();
			}
		} else if ((element instanceof IStorageEditorInput) && !(currentProvider instanceof StorageModelProvider)) {
			// VirtualModelProvider extends StorageModelProvider. A storage input that arrives
			// while the delegate is a VirtualModelProvider therefore keeps that virtual delegate
			// instead of switching to the shared storage instance.
			currentProvider = StorageModelProvider.getInstance();
		}

		// The element state listener may be added before currentProvider is set, in which
		// case hold onto it for adding once it is set.
		if (currentProvider != null) {
			// Pending values are flushed before the delegate's own connect, so the delegate
			// already has them while connecting. Clearing them afterwards stops a later connect
			// from adding the same listener again.
			if (holdElementStateListener != null) {
				addElementStateListener(holdElementStateListener);
				holdElementStateListener = null;
			}
			// When the delegate lacks IDocumentProviderExtension2, setProgressMonitor stores the
			// monitor back into the held field and the next line clears it, so the monitor is
			// dropped.
			if (holdProgressMonitor != null) {
				setProgressMonitor(holdProgressMonitor);
				holdProgressMonitor = null;
			}
			// A CoreException from the delegate is swallowed, so connect returns normally even
			// when the delegate failed to connect the element.
			try {
				currentProvider.connect(element);
			} catch (CoreException e) {
			}
		}
	}
	/**
	 * Goes to whichever delegate connect chose last. That may differ from the one that connected
	 * this element if another input type was connected in between.
	 */
	public void disconnect(Object element) {
		if (currentProvider != null) {
			currentProvider.disconnect(element);
		}
	}
	public IDocument getDocument(Object element) {
		IDocument document = null;
		if (currentProvider != null) {
			document = currentProvider.getDocument(element);
		}
		return document;
	}
	public void resetDocument(Object element) throws CoreException {
		if (currentProvider != null) {
			currentProvider.resetDocument(element);
		}
	}
	public void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException {
		if (currentProvider != null) {
			currentProvider.saveDocument(monitor, element, document, overwrite);
		}
	}
	/**
	 * With no delegate, this method and getSynchronizationStamp both return 0.
	 */
	public long getModificationStamp(Object element) {
		long stamp = 0;
		if (currentProvider != null) {
			stamp = currentProvider.getModificationStamp(element);
		}
		return stamp;
	}
	public long getSynchronizationStamp(Object element) {
		long stamp = 0;
		if (currentProvider != null) {
			stamp = currentProvider.getSynchronizationStamp(element);
		}
		return stamp;
	}
	/**
	 * Without a delegate, isDeleted, mustSaveDocument and canSaveDocument all report false.
	 */
	public boolean isDeleted(Object element) {
		boolean deleted = false;
		if (currentProvider != null) {
			deleted = currentProvider.isDeleted(element);
		}
		return deleted;
	}
	public boolean mustSaveDocument(Object element) {
		boolean mustSave = false;
		if (currentProvider != null) {
			mustSave = currentProvider.mustSaveDocument(element);
		}
		return mustSave;
	}
	public boolean canSaveDocument(Object element) {
		boolean canSave = false;
		if (currentProvider != null) {
			canSave = currentProvider.canSaveDocument(element);
		}
		return canSave;
	}
	public IAnnotationModel getAnnotationModel(Object element) {
		IAnnotationModel model = null;
		if (currentProvider != null) {
			model = currentProvider.getAnnotationModel(element);
		}
		return model;
	}
	public void aboutToChange(Object element) {
		if (currentProvider != null) {
			currentProvider.aboutToChange(element);
		}
	}
	public void changed(Object element) {
		if (currentProvider != null) {
			currentProvider.changed(element);
		}
	}
	/**
	 * A listener registered here goes only to the delegate present now. If a later connect
	 * switches to a different delegate, the listener is not moved to it.
	 */
	public void addElementStateListener(IElementStateListener listener) {
		if (currentProvider != null) {
			currentProvider.addElementStateListener(listener);
		} else {
			// the element state listener may be added before currentProvider is set
			holdElementStateListener = listener;
		}
	}
	/**
	 * With no delegate this does nothing, so removing a listener that is still held for the next
	 * connect does not clear it.
	 */
	public void removeElementStateListener(IElementStateListener listener) {
		if (currentProvider != null) {
			currentProvider.removeElementStateListener(listener);
		}
	}
	/**
	 * The methods from here through synchronize need an IDocumentProviderExtension delegate.
	 * Otherwise the queries return false or null and the commands are skipped.
	 */
	public boolean isReadOnly(Object element) {
		boolean readonly = false;
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			readonly = ((IDocumentProviderExtension) currentProvider).isReadOnly(element);
		}
		return readonly;
	}
	/**
	 * Also reports false when there is no delegate, so a caller then sees an input that is neither
	 * read-only nor modifiable.
	 */
	public boolean isModifiable(Object element) {
		boolean modifiable = false;
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			modifiable = ((IDocumentProviderExtension) currentProvider).isModifiable(element);
		}
		return modifiable;
	}
	public void validateState(Object element, Object computationContext) throws CoreException {
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			((IDocumentProviderExtension) currentProvider).validateState(element, computationContext);
		}
	}
	public boolean isStateValidated(Object element) {
		boolean validated = false;
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			validated = ((IDocumentProviderExtension) currentProvider).isStateValidated(element);
		}
		return validated;
	}
	public void updateStateCache(Object element) throws CoreException {
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			((IDocumentProviderExtension) currentProvider).updateStateCache(element);
		}
	}
	public void setCanSaveDocument(Object element) {
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			((IDocumentProviderExtension) currentProvider).setCanSaveDocument(element);
		}
	}
	public IStatus getStatus(Object element) {
		IStatus status = null;
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			status = ((IDocumentProviderExtension) currentProvider).getStatus(element);
		}
		return status;
	}
	public void synchronize(Object element) throws CoreException {
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension)) {
			((IDocumentProviderExtension) currentProvider).synchronize(element);
		}
	}
	/**
	 * The else branch also covers a delegate without IDocumentProviderExtension2, so in that case
	 * the monitor is held until the next connect instead of being applied.
	 */
	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension2)) {
			((IDocumentProviderExtension2) currentProvider).setProgressMonitor(progressMonitor);
		} else {
			// the progress monitor may be set before currentProvider is set
			holdProgressMonitor = progressMonitor;
		}
	}
	/**
	 * Returns null when no capable delegate exists, even if a monitor is waiting in the held
	 * field.
	 */
	public IProgressMonitor getProgressMonitor() {
		IProgressMonitor progressMonitor = null;
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension2)) {
			progressMonitor = ((IDocumentProviderExtension2) currentProvider).getProgressMonitor();
		}
		return progressMonitor;
	}
	/**
	 * instanceof is false for null, so a missing delegate, or one that is not an IModelProvider,
	 * yields a null model.
	 */
	public IStructuredModel getModel(Object element) {
		IStructuredModel model = null;
		if (currentProvider instanceof IModelProvider) {
			model = ((IModelProvider) currentProvider).getModel(element);
		}
		return model;
	}
	/**
	 * Defaults to true, unlike the other boolean queries, so an input without a capable delegate
	 * counts as synchronized.
	 */
	public boolean isSynchronized(Object element) {
		boolean synched = true;
		if ((currentProvider != null) && (currentProvider instanceof IDocumentProviderExtension3)) {
			synched = ((IDocumentProviderExtension3) currentProvider).isSynchronized(element);
		}
		return synched;
	}
	/**
	 * The encoding methods need an IStorageDocumentProvider delegate. Otherwise getDefaultEncoding
	 * and getEncoding return null and setEncoding is ignored.
	 */
	public String getDefaultEncoding() {
		String defaultEncoding = null;
		if ((currentProvider != null) && (currentProvider instanceof IStorageDocumentProvider)) {
			defaultEncoding = ((IStorageDocumentProvider) currentProvider).getDefaultEncoding();
		}
		return defaultEncoding;
	}
	public String getEncoding(Object element) {
		String encoding = null;
		if ((currentProvider != null) && (currentProvider instanceof IStorageDocumentProvider)) {
			encoding = ((IStorageDocumentProvider) currentProvider).getEncoding(element);
		}
		return encoding;
	}
	public void setEncoding(Object element, String encoding) {
		if ((currentProvider != null) && (currentProvider instanceof IStorageDocumentProvider)) {
			((IStorageDocumentProvider) currentProvider).setEncoding(element, encoding);
		}
	}
}
