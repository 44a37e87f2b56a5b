/*
 * Holds the compile errors of a DDS model and answers queries over them. addError builds each
 * error, flags a validatable element as in error and appends the error to an EMF containment list.
 * That list's didAdd and didRemove hooks pass every change on to the registered add/remove
 * listeners. A line-ordered view is built from the list on first request and registers itself as
 * one of those listeners, so it follows later adds and removes. The file and record queries walk
 * that ordered view within line-index bounds taken from the source lines of the container, which
 * they cast to DdsModel.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IMessageCatalog;
import com.ibm.etools.iseries.dds.dom.IMessageFilter;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.util.SortedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class ErrorContainerImpl extends EObjectImpl
	implements ErrorContainer
{
	
public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Created lazily by getErrors; eIsSet reads this field directly and treats null the same as an
	 * empty list.
	 */
	protected EList errors = null;
	/**
	 * Line-ordered view of the errors, built on the first getErrorsOrderedByLineIndex call and
	 * kept current as a listener on errors.
	 */
	private SortedList orderedErrors = null;
	/**
	 * Set to true before the view is built; once true, the view is never rebuilt.
	 */
	private boolean orderedErrorsInitialized = false;
	/**
	 * Null until setMessageCatalog is called or getMessageCatalog supplies a default.
	 */
	public IMessageCatalog messageFile = null;

	// Notified when errors are added or removed
	protected List errorAddRemoveListeners = new ArrayList();

	protected ErrorContainerImpl() {
		super();
	}
	
	protected EClass eStaticClass()
	{
		return DomPackage.eINSTANCE.getErrorContainer();
	}
	
	public EList getErrors() {
		if (errors == null) {
			// Containment list: adding an error makes this object its EMF container, and the
			// overridden hooks run after each add or remove.
			errors = new EObjectContainmentEList(CompileError.class, this, DomPackage.ERROR_CONTAINER__ERRORS)
			{
				// Notify listeners when errors are added or removed
				protected void didAdd(int index, Object newObject)
				{
					// Listeners run in registration order; once the ordered view exists, it is one
					// of them.
					for (int i = 0; i < errorAddRemoveListeners.size(); i++)
					{
						((IObjectAddRemoveListener) errorAddRemoveListeners.get(i))
							.objectAdded(newObject);
					}
				}
				protected void didRemove(int index, Object oldObject)
				{
					for (int i = 0; i < errorAddRemoveListeners.size(); i++)
					{
						((IObjectAddRemoveListener) errorAddRemoveListeners.get(i))
							.objectRemoved(oldObject);
					}
				}
			};
		}
		return errors;
	}
	
	public CompileError addError(String messageId, String[] messageData, SourceLocation location, IDdsElement element)
	{
		// The error gets its own copy of the location
		CompileError newError = addError(messageId, messageData, element);
		// A null location stays null instead of being copied.
		newError.setLocation(location == null ? null : (SourceLocation) EcoreUtil.copy(location));
		return newError;
	}
	
/**
 * 
 * Add an error to the error list
 * @param messageId
 * @param messageData
 * @param element
 */
	public CompileError addError(String messageId, String[] messageData, IDdsElement element)
	{
		CompileError newError = DomPackage.eINSTANCE.getDomFactory().createCompileError();
		
		newError.setTimestamp(System.currentTimeMillis());
		
		newError.setElement(element);
		
		// Only validatable elements carry an in-error flag; other elements, and null, are attached
		// to the error without being flagged.
		if (element != null)
		{
			if ((element instanceof IValidatableDdsElement))
			{
				((IValidatableDdsElement) element).setInError(true);
			}
		}
		
		newError.setMessageId(messageId);
		
		newError.setMessageData(messageData);
		
		// The error is added last, so didAdd listeners receive an error whose element, id and data
		// are already set.
		getErrors().add(newError);
				
		return newError;
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0) {
			// Only the errors feature is handled here; any other feature falls to EMF's dynamic
			// handling.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DomPackage.ERROR_CONTAINER__ERRORS:
					return ((InternalEList)getErrors()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID is not one of this class's own features, so the container link is
		// cleared instead.
		return eBasicSetContainer(null, featureID, msgs);
	}
	
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.ERROR_CONTAINER__ERRORS:
				return getErrors();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.ERROR_CONTAINER__ERRORS:
				// Replacing the list clears it first, so each old error fires didRemove before
				// each new one fires didAdd.
				getErrors().clear();
				getErrors().addAll((Collection)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.ERROR_CONTAINER__ERRORS:
				getErrors().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.ERROR_CONTAINER__ERRORS:
				// Reads the field directly, so checking never creates the list.
				return errors != null && !errors.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
	
	public List getErrorsForFile(IMessageFilter filter)
	{
		// Both bounds come from the containing DdsModel, through its file level and its source
		// lines.
		FileLevel file = ((DdsModel) eContainer).getFileLevel();
		LineContainer cnr = ((DdsModel) eContainer).getSourceLines();
		
		// With no source lines, the whole live error list is returned and the filter is not
		// applied.
		if (cnr.getLines().isEmpty())
		{
			return getErrors();
		}
		
		List fileErrors = new ArrayList();
		
		// The file-level range starts at the first source line and, unless a record exists, ends
		// at the last one.
		int fileFirst = ((DdsLine) cnr.getLines().get(0)).getLineIndex();
		int fileLast = ((DdsLine) cnr.getLines().get(cnr.getLines().size() - 1)).getLineIndex();
		
		if (file.getRecords().size() > 0)
		{
			// The file level ends on the line before the first record
			fileLast = ((Record) file.getRecords().get(0)).getLine().getLineIndex() - 1;
		}
		
		// If the first record sits on the first source line, fileLast is one less than fileFirst
		// and the result is empty.
		if (fileFirst <= fileLast)
		{
			Iterator errs = getErrorsOrderedByLineIndex().iterator();
			while (errs.hasNext())
			{
				CompileError error = (CompileError) errs.next();
				int seqNumber = error.getFirstLineIndex();
				if (seqNumber >= fileFirst && seqNumber <= fileLast)
				{
					if (filter == null || filter.include(error))
					{
						fileErrors.add(error);
					}
					// Stop at the first error the filter rejects
					else
					{
						break;
					}
				}
			}
		}
		
		return fileErrors;
	}
	
	public List getErrorsForRecord(Record record, IMessageFilter filter)
	{
		// The record's range starts at the record's own line index.
		int rcdFirst = record.getLine().getLineIndex();
		
		Record nextRecord = (Record) record.getNext();
		int rcdLast;
		
		// With a next record, the range ends at that record's line index inclusive, so an error on
		// that line is included as well.
		if (nextRecord != null)
		{
			rcdLast = nextRecord.getLine().getLineIndex();
		}
		else
		{
			// For the last record, the end is one past the second-to-last source line; with
			// indexes ending 39, 40, 41 it becomes 41. This needs at least two source lines.
			LineContainer cnr = ((DdsModel) eContainer).getSourceLines();
			rcdLast = ((DdsLine) cnr.getLines().get(cnr.getLines().size() - 2)).getLineIndex();
			rcdLast++;
		}
		
		List rcdErrors = new ArrayList();
		
		Iterator errs = getErrorsOrderedByLineIndex().iterator();
		while (errs.hasNext())
		{
			CompileError error = (CompileError) errs.next();
			int lineIndex = error.getFirstLineIndex();
			// Because the view is sorted, the loop can stop at the first error past the range.
			if (lineIndex > rcdLast) break;
			
			// Skip errors before the record
			if (lineIndex < rcdFirst) continue;
			
			if (filter == null || filter.include(error))
			{
				rcdErrors.add(error);
			}
		}
		
		return rcdErrors;
	}

	public SortedList getErrorsOrderedByLineIndex()
	{
		if (!orderedErrorsInitialized)
		{
			orderedErrorsInitialized = true;
			// The view starts from a snapshot of the current errors; later changes reach it
			// through the listener registration below.
			orderedErrors = new SortedList(getErrors().toArray(), new Comparator()
			{
				// Orders errors by first line number, nulls last
				public int compare(Object x, Object y)
				{
					CompileError error1 = (CompileError) x;
					CompileError error2 = (CompileError) y;
					
					// Null entries sort after every error.
					if (x == null) return 1;
					if (y == null) return -1;
					
					int lineIndex1 = -1;
					int lineIndex2 = -1;
					
					lineIndex1 = error1.getFirstLineNumber();
					lineIndex2 = error2.getFirstLineNumber();
					
					if (lineIndex1 > lineIndex2) return 1;
					if (lineIndex1 < lineIndex2) return -1;
					else return 0;
				}
			});

			addErrorAddRemoveListener(orderedErrors);
		}
		
		return orderedErrors;
	}
	
	public void addErrorAddRemoveListener(IObjectAddRemoveListener newListener)
	{
		errorAddRemoveListeners.add(newListener);
	}
	/**
	 * Uses the list's equals-based remove; an object that was never registered is ignored.
	 */
	public void removeErrorAddRemoveListener(Object toRemove)
	{
		errorAddRemoveListeners.remove(toRemove);
	}

	public void setMessageCatalog(IMessageCatalog catalog)
	{
		messageFile = catalog;
	}
	
	public IMessageCatalog getMessageCatalog()
	{
		if (messageFile == null)
		{
			// A default catalog is created on first use and reused from then on.
			messageFile = new SystemMessageCatalog();
		}
		return messageFile;
	}
	
	public List getErrorsForElement(IDdsElement element, IMessageFilter filter)
	{
		List errorList = new ArrayList();
		
		// Walks the unordered live list, so the results come out in insertion order.
		Iterator errs = getErrors().iterator();
		while (errs.hasNext())
		{
			CompileError error = (CompileError) errs.next();
			// Matches with equals on the error's element; the filter is consulted only for errors
			// that match.
			if (error.getElement().equals(element) && (filter == null || filter.include(error)))
			{
				errorList.add(error);
			}
		}
		
		return errorList;
	}
	
	public void removeErrorsForElement(IDdsElement element)
	{
		Iterator errs = getErrors().iterator();
		while (errs.hasNext())
		{
			CompileError error = (CompileError) errs.next();
			if (error.getElement().equals(element))
			{
				// Removing through the iterator fires didRemove for each error, so the ordered
				// view and the other listeners drop it too.
				errs.remove();
			}
		}
	}
	
	public String toString()
	{
		// With no errors this fixed text is returned; otherwise each error's message string
		// appears on its own line.
		String strErrors = "No errors!"; //$NON-NLS-1$
		Iterator errs = getErrors().iterator();
		if (errs.hasNext())
		{	
			StringBuffer sbErrors = new StringBuffer();
			do
			{
				sbErrors.append(((CompileError) errs.next()).getMessageString() + "\n"); //$NON-NLS-1$
			}
			while (errs.hasNext());
			
			strErrors = sbErrors.toString();
		}
		return strErrors;
	}
	
} //ErrorContainerImpl
