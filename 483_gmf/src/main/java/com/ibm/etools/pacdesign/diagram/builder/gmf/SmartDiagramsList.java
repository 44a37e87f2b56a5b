/*
 * Presents the contents of the EAnnotation found under a source key on a UML Namespace as an
 * EList. Nothing is copied: every operation looks the annotation up again through delegateList and
 * forwards to its contents, so the list follows later changes to the owner's annotations. When no
 * annotation exists, reads see an empty list. The internal "basic" operations cast that delegate
 * to InternalEList and forward to it one for one.
 */
package com.ibm.etools.pacdesign.diagram.builder.gmf;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DelegatingEList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.uml2.uml.Namespace;

public class SmartDiagramsList<E>
		extends DelegatingEList<E> implements InternalEList<E> {

	public static final String copyright =
		"Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5725-H03\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"																//$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by"							//$NON-NLS-1$
		+ " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * The namespace whose annotations are searched; together with source it identifies the backing
	 * annotation.
	 */
	private final Namespace owner;

	private final String source;

	/**
	 * Stores only the owner and key, so nothing is looked up until the first list operation.
	 */
	SmartDiagramsList(Namespace owner, String source) {
		this.owner = owner;
		this.source = source;
	}

	private EAnnotation getAnnotation() {
		return owner.getEAnnotation(source);
	}

	protected List<E> delegateList() {
		// Looked up on every call rather than cached, so an annotation added or removed later is
		// seen at once; the empty fallback from Collections is immutable, so adds fail while no
		// annotation exists.
		EAnnotation annotation = getAnnotation();
		return (annotation != null)
				? (List<E>) annotation.getContents()
				: Collections.<E> emptyList();
	}

	private void aboutToAdd(Object object) {
	}

	protected void didRemove(int index, Object object) {
	}

	@Override
	protected void delegateAdd(E object) {
		aboutToAdd(object);
		super.delegateAdd(object);
	}

	@Override
	protected void delegateAdd(int index, E object) {
		aboutToAdd(object);
		super.delegateAdd(index, object);
	}

	@Override
	protected E delegateSet(int index, E object) {
		aboutToAdd(object);
		// The element replaced at index is returned by the delegate and handed with that index to
		// didRemove before being returned to the caller.
		E result = super.delegateSet(index, object);
		didRemove(index, result);
		return result;
	}

	@Override
	public List<E> basicList() {
		// Requires the annotation to exist, since the empty fallback list is not an InternalEList
		// and cannot take this cast; the same holds for each basic method below.
		return ((InternalEList<E>) delegateList()).basicList();
	}

	@Override
	public E basicGet(int index) {
		return ((InternalEList<E>) delegateList()).basicGet(index);
	}

	@Override
	public Iterator<E> basicIterator() {
		return ((InternalEList<E>) delegateList()).basicIterator();
	}

	@Override
	public ListIterator<E> basicListIterator() {
		return ((InternalEList<E>) delegateList()).basicListIterator();
	}

	@Override
	public ListIterator<E> basicListIterator(int index) {
		return ((InternalEList<E>) delegateList()).basicListIterator(index);
	}

	@Override
	public NotificationChain basicAdd(E object,
			NotificationChain notifications) {
		return ((InternalEList<E>) delegateList()).basicAdd(object,
				notifications);
	}

	@Override
	public NotificationChain basicRemove(Object object,
			NotificationChain notifications) {
		return ((InternalEList<E>) delegateList()).basicRemove(object,
				notifications);
	}

	@Override
	public boolean basicContains(Object object) {
		return ((InternalEList<E>) delegateList()).basicContains(object);
	}

	@Override
	public boolean basicContainsAll(Collection<?> colletion) {
		return ((InternalEList<E>) delegateList()).basicContainsAll(colletion);
	}

	@Override
	public int basicIndexOf(Object object) {
		return ((InternalEList<E>) delegateList()).basicIndexOf(object);
	}

	@Override
	public int basicLastIndexOf(Object object) {
		return ((InternalEList<E>) delegateList()).basicLastIndexOf(object);
	}

	@Override
	public Object[] basicToArray() {
		return ((InternalEList<E>) delegateList()).basicToArray();
	}

	@Override
	public <T> T[] basicToArray(T[] array) {
		return ((InternalEList<E>) delegateList()).basicToArray(array);
	}
}
