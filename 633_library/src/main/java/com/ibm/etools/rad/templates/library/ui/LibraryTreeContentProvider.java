/*
 * Feeds a JFace tree viewer with a template library's hierarchy. The viewer input must be a
 * LibraryTreeRootProxy or null. The proxy supplies the current library as the single root, and
 * children come from IParentable elements, or only from subcategories when templates are hidden.
 * The nested proxy re-registers itself as an observer whenever the library instance it resolves
 * changes, and relays that library's notifications to its own observers.
 */
package com.ibm.etools.rad.templates.library.ui;

import com.ibm.etools.rad.templates.library.Category;
import com.ibm.etools.rad.templates.library.IParentable;
import com.ibm.etools.rad.templates.library.Library;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class LibraryTreeContentProvider implements ITreeContentProvider {

	/**
	 * Subclasses supply the library through getLibraryImpl. The proxy remembers the last instance
	 * it observed so it can detach when that instance changes.
	 */
	public static abstract class LibraryTreeRootProxy extends Observable implements Observer {

		private Library _lastInstance = null;

		public LibraryTreeRootProxy (){
			// This calls the abstract getLibraryImpl from the constructor, so a subclass's own
			// field initializers have not run yet when it executes.
			Library lib = getLibraryImpl();
			if (lib != null){
				lib.addObserver(this);
				_lastInstance = lib;
			}
		}

		/**
		 * @return Library
		 */
		public final Library getLibrary() {
			Library lib = getLibraryImpl();
			// The comparison is by identity, so a new library object moves the registration. For
			// example, with old A and new B, A drops the proxy and B adds it.
			if (lib != _lastInstance){
				if (_lastInstance != null){
					_lastInstance.deleteObserver(this);
				}
				if (lib != null){
					lib.addObserver(this);
				}
				_lastInstance = lib;
			}
			return lib;
		}

		protected abstract Library getLibraryImpl();

		/**
		 * @see java.util.Observer#update(Observable, Object)
		 */
		public void update(Observable o, Object arg) {
			notifyObservers(arg);
		}

		/**
		 * @see java.util.Observable#addObserver(Observer)
		 */
		public synchronized void addObserver(Observer o) {
			super.addObserver(o);
		}

		/**
		 * @see java.util.Observable#deleteObserver(Observer)
		 */
		public synchronized void deleteObserver(Observer o) {
			super.deleteObserver(o);
		}

		/**
		 * @see java.util.Observable#deleteObservers()
		 */
		public synchronized void deleteObservers() {
			super.deleteObservers();
		}

		/**
		 * Call this when the proxy is discarded, so the last observed library stops notifying it.
		 */
		public void stopObserving() {
			if (_lastInstance != null){
				_lastInstance.deleteObserver(this);
			}
		}

	}

	private LibraryTreeRootProxy _libProxy;
	/**
	 * When true, categories expose only their subcategories, so templates never appear beneath
	 * them.
	 */
	private boolean _hideTemplates = false;

	public LibraryTreeContentProvider(boolean hideTemplates) {
		_hideTemplates = hideTemplates;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object element) {
		// The Category test comes before the IParentable test, so hiding takes precedence for
		// categories that are also parentable.
		if (_hideTemplates && element instanceof Category){
			return ((Category)element).getSubCategories().toArray();
		} else if (element instanceof IParentable){
			IParentable parentable = (IParentable)element;
			return parentable.getChildren();
		} else {
			return new Object[]{};
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof IParentable){
			IParentable parentable = (IParentable)element;
			return parentable.getParent();
		} else if (element == null){
			// A null element maps to the proxy's current library; this requires inputChanged to
			// have stored a proxy first.
			return _libProxy.getLibrary();
		} else {
			return null;
		}
	}

	public boolean hasChildren(Object element) {
		if (_hideTemplates && element instanceof Category){
			// Must agree with getChildren, otherwise the viewer shows expand arrows on nodes with
			// no visible children.
			return ((Category)element).getSubCategories().size() > 0;
		} else if (element instanceof IParentable){
			IParentable parentable = (IParentable)element;
			return parentable.hasChildren();
		} else {
			return false;
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		Object[] children = null;
		if (inputElement instanceof LibraryTreeRootProxy){
			// The library comes from the stored _libProxy, not from inputElement. The array holds
			// one entry, which is null if getLibraryImpl returns null.
			children = new Object[] {_libProxy.getLibrary()};
		} else {
			children = getChildren(inputElement);
		}
		return children;
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput instanceof LibraryTreeRootProxy){
			_libProxy = (LibraryTreeRootProxy)newInput;
		} else {
			// Any other input type throws IllegalArgumentException. A null input leaves the
			// previous proxy in place.
			Assert.isLegal(newInput == null);
		}
	}

}
