package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.visitor.DdsCreateListenersVisitor;
import com.ibm.etools.iseries.dds.dom.visitor.DdsRemoveListenersVisitor;
import com.ibm.etools.iseries.dds.util.SortedList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This is the base class for assisting with the DDS line maintenance for an IDdsElementWithSource.
 */
public abstract class AbstractSourceMaintainer extends AdapterImpl implements ISourceMaintainer {

	/**
	 * The defining line is just the current line; the two are stored in one field.
	 */
	public static final String copyright = " \u00a9 Copyright Example Corp 2006. All rights reserved."; //$NON-NLS-1$
	private IDdsElementWithSource _modelElement;
	private DdsLine _currentLine;
	/**
	 * One-shot flag: isSourceAlreadyGenerated clears it when it reads true, so each
	 * setSourceAlreadyGenerated skips generation only once.
	 */
	private boolean _isSourceAlreadyGenerated = false;
	/**
	 * Create a source maintainer for the given model element.
	 */
	public AbstractSourceMaintainer(IDdsElementWithSource modelElement) {
		_modelElement = modelElement;
	}

	/**
	 * For every IDdsElementWithSource object, there is a one-to-one relationship
	 * with the source lines of the DDS.  When the source lines are not yet generated,
	 * you can use this method to generate them based on the contents of the modelElement
	 */
	public void generateSource() {
		getModelElement().generateSource(this);
	}

	/**
	 * Return the associated model element
	 */
	public IDdsElementWithSource getModelElement() {
		return _modelElement;
	}


	public ISourceGenerationTarget getGenerationTargetFor(IDdsElementWithSource element) {
		// by default, the generation target is the element's source maintainer
		return element.getSourceMaintainer();
	}

	/**
	 * Generally define the line where we are to create the object. This just
	 * sets the current line to the definingLine
	 */
	public void setDefiningLine(DdsLine definingLine) {
		setCurrentLine(definingLine);
	}

	/**
	 * Set the current DDS line that we are working on.
	 */
	public void setCurrentLine(DdsLine currentLine) {
		_currentLine = currentLine;
	}

	/**
	 * Get the DDS line associated with this object.  This may be null.
	 */
	public DdsLine getCurrentLine() {
		return _currentLine;
	}

	/**
	 * Create a new DDS line element.
	 */
	protected DdsLine createNewLine() {
		return DomPackage.eINSTANCE.getDomFactory().createDdsLine();
	}

	/**
	 * Retrieve the ISourceMaintainer of the parent model element of the model element
	 * associated with this instance.  This may return null if no parent
	 * element has source.
	 */
	public ISourceMaintainer getParentSourceMaintainer() {
		IDdsElementWithSource parent = getModelElement().getParentWithSource();
		if (parent == null) {
			return null;
		} else {
			return parent.getSourceMaintainer();
		}
	}

	/**
	 * Notification that one or more lines have been inserted. This also
	 * propagates the call up to ancestor objects so that they can adjust for
	 * any insertions.
	 */
	public void adjustForInsertedLines(DdsLine firstLine, DdsLine lastLine) {
		// propagate the call up to the parent
		ISourceMaintainer parent = getParentSourceMaintainer();
		if (parent != null) {
			parent.adjustForInsertedLines(firstLine, lastLine);
		}
	}

	/**
	 * Notification that one or more lines have been removed. This also
	 * propagates the call up to ancestor objects so that they can adjust for
	 * removed lines
	 */
	public void adjustForRemovedLines(DdsLine firstLine, DdsLine lastLine) {
	    // propagate the call up to the parent
		ISourceMaintainer parent = getParentSourceMaintainer();
		if (parent != null) {
			parent.adjustForRemovedLines(firstLine, lastLine);
		}
	}

	/**
	 * Append to the end of the parent's lines and return the new line.
	 */
	public DdsLine addLineAtEnd() {
		return getParentLinesMaintainer().addLineAtEnd();
	}
	
	/**
	 * Allocate a line at the end of the parent model element and return it.
	 */
	public DdsLine addLineAtParentsEnd() {
		// Adds the line at the end of the parent maintainer's own lines; with no parent it uses
		// this element's statement lines.
		ISourceMaintainer parent = getParentSourceMaintainer();
		if (parent != null) {
			return getParentSourceMaintainer().addLineAtEnd();
		} else {
			return addLineAtEnd();
		}
		
	}

	/**
	 * Add the line to the end of the parent's lines.
	 */
	public void addLineAtEnd(DdsLine line) {
		getParentLinesMaintainer().addLineAtEnd(line);
	}

	/**
	 * Add a line after the specified line.
	 */
	public DdsLine addLineAfter(DdsLine afterMe) {
		return getParentLinesMaintainer().addLineAfter(afterMe);
	}

	/**
	 * Add a line before the specified line.
	 */
	public DdsLine addLineBefore(DdsLine beforeMe) {
		return getParentLinesMaintainer().addLineBefore(beforeMe);
	}

	/**
	 * Return the parent container for the DDS lines, which should be the DdsStatement
	 * containing this element.
	 */
	public LinesMaintainer getParentLinesMaintainer() {
		// Assumes the closest DdsStatement's maintainer is a LinesMaintainer; any other type
		// throws ClassCastException.
		return (LinesMaintainer) getModelElement().getClosestDdsStatement()
				.getSourceMaintainer();
	}

	/**
	 * Call this to cause this intance to start listening to any changes made to its model element.
	 * It will begin dynamically modifying the source in response to changes of children.
	 */
	public void startListening() {
		// The contains check stops the adapter being added twice, which would give duplicate
		// notifications. The child features are loaded before the adapter is added so
		// notifyChanged can use them.
		if (!getModelElement().eAdapters().contains(this)) {
			_aChildFeatures =  getModelElement().getChildFeaturesContainingSource();
			getModelElement().eAdapters().add(this);
		}
	}

	/**
	 * Start listening to an alternate container model object. This is
	 * useful when the model has been modified such that it is being listened-to
	 * by multiple objects (like a cross-references container and a DDS statement)
	 * The existing container is already being listened to, so we only need to worry
	 * about the new one.
	 */
	public void startListeningTo(EObject listenTarget) {
		if (!listenTarget.eAdapters().contains(this)) {
			listenTarget.eAdapters().add(this);
		}
	}

	/**
	 * Stop listening from the model element bound to this class. This may be used
	 * when the model element is destroyed by some source
	 */
	public void stopListening() {
		stopListeningTo(getModelElement());
	}


	/**
	 * Counterpart to startListeningTo
	 */
	public void stopListeningTo(EObject listenTarget) {
		listenTarget.eAdapters().remove(this);
	}
	
	/**
	 * Null until startListening runs; isTargetChild relies on it having been set.
	 */
	protected List<EStructuralFeature> _aChildFeatures = null;
	/**
	 * Returns whether the feature is one of the child features containing source
	 */
	public boolean isTargetChild(EStructuralFeature feature) {
		return _aChildFeatures.contains(feature); 
	}
	
	/**
	 * Turns EMF changes to source-bearing child features into source updates. For SET, null to
	 * value is an add, value to null is a remove, and value to value is an update.
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getEventType()) {
		case Notification.SET:
			if (isTargetChild((EStructuralFeature)notification.getFeature())) {
				if (notification.getNewValue() == null && notification.getOldValue() != null) {
					objectRemoved(notification.getOldValue(), (IDdsElement) notification.getNotifier());			
				} else if (notification.getOldValue() == null && notification.getNewValue() != null) {
					objectAdded(notification.getNewValue());				
				} else if (notification.getOldValue() != null && notification.getNewValue() != null) {
					objectUpdated(notification.getOldValue(), (IDdsElement) notification.getNotifier(), notification.getNewValue());				
				}
			}
			break;

		case Notification.ADD:
			if (isTargetChild((EStructuralFeature)notification.getFeature())) {
				objectAdded(notification.getNewValue());
			}
			break;

		case Notification.REMOVE:
			if (isTargetChild((EStructuralFeature)notification.getFeature())) {
				objectRemoved(notification.getOldValue(), (IDdsElement) notification.getNotifier());
			}
			break;

		case Notification.ADD_MANY:
			if (isTargetChild((EStructuralFeature)notification.getFeature())) {
				Iterator addedElements = ((Collection) notification.getNewValue()).iterator();
				while (addedElements.hasNext()) {
					IDdsElementWithSource element = (IDdsElementWithSource) addedElements.next();
					objectAdded(element);
				}
			}
			break;

		case Notification.REMOVE_MANY:
			if (isTargetChild((EStructuralFeature)notification.getFeature())) {
				IDdsElement parent = (IDdsElement) notification.getNotifier();		
				// Removed elements are handled in reverse order, so lines are taken out from the
				// end first.
				Iterator removedElements = SortedList.reverseIterator((Collection) notification.getOldValue());
				while (removedElements.hasNext()) {
					IDdsElementWithSource element = (IDdsElementWithSource) removedElements.next();
					objectRemoved(element, parent);
				}
			}
			break;
		}
	}
	

	/**
	 * The object was updated in the model
	 */
	public void objectUpdated(Object oldValue, IDdsElement parent, Object newValue) {
		assert (oldValue instanceof IDdsElementWithSource): "Only IDdsElementWithSource objects should be removed from this class but received " + oldValue; //$NON-NLS-1$
		assert (newValue instanceof IDdsElementWithSource): "Only IDdsElementWithSource objects should be added to this class but received " + newValue; //$NON-NLS-1$
		// This call reads and clears the one-shot flag of the new value, so its objectAdded call
		// will not skip generation on that flag again.
		if (!((IDdsElementWithSource) newValue).getSourceMaintainer().isSourceAlreadyGenerated()) {
			// the order is important.  We must remove first, and then add
			objectRemoved(oldValue, parent);
			objectAdded(newValue);
		}
		return;		
	}

	/**
	 * An object was added in the model. So we must generate the source for it.
	 */
	public void objectAdded(Object newValue) {
		IDdsElementWithSource element = (IDdsElementWithSource) newValue;
		// Source is made for the new child only if its parent with source already has lines;
		// otherwise nothing happens.
		if (element.getParentWithSource().getSourceMaintainer().hasSource()) {
			if (!element.getSourceMaintainer().isSourceAlreadyGenerated()) {
				element.getSourceMaintainer().generateSource();
				// create listeners on children
				if (newValue instanceof IVisitableDdsElement) {
					((IVisitableDdsElement) newValue).accept(DdsCreateListenersVisitor.getInstance());
				} else if (newValue instanceof IDdsElement) {
					((IDdsElement) newValue).createListeners();
				}
			}
		}
		return;
	}

	/**
	 * An object was removed in the model, so we must do the same in the source
	 */
	public void objectRemoved(Object oldValue, IDdsElement parent) {
		IDdsElementWithSource element = (IDdsElementWithSource) oldValue;
		// Elements that have no lines have no source to remove, and their listeners are left as
		// they are.
		if (element.getSourceMaintainer().hasSource()) {
			element.removeFromSource(parent);
			// remove listeners from children
			if (oldValue instanceof IVisitableDdsElement) {
				((IVisitableDdsElement) oldValue).accept(DdsRemoveListenersVisitor.getInstance());
			} else if (oldValue instanceof IDdsElement) {
				((IDdsElement) oldValue).removeListeners();
			}

		}
		return;			
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer#prepareForGeneration()
	 */
	public void prepareForGeneration() {
		// NO-OP
	}

	/**
	 * Indicates whether this element has the DDS source reflecting it
	 */
	public boolean hasSource() {
		// An element has source exactly when it has a first line.
		if (getFirstLine() != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * True only for a one-character string "(" or ")".
	 */
	private boolean isSingleParenthesis(String string) {
		if (string.length() == 1) {
			char testChar = string.charAt(0);
			if (testChar == '(' || testChar == ')') {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Removes the source associated with the element represented
	 * by sourceLocation. Lines that become blank are removed.
	 * Note: This routine handles the case where the source
	 * consists of multiple discontinuous segments and where
	 * some of the tokens could be single parentheses.
	 * 
	 * @param sourceLocation - The source location being removed.
	 * @param inFunctionArea - true if the model element resides in the function area
	 *  of a DDS line; false if it is in the factor area.
	 * @param removeContinuation - true to remove the continuation of
	 * a KEYWORD when the the keyword extends across multiple lines;
	 *  false otherwise.
	 * @return the locations of the characters deleted from the function area
	 */
	public SourceLocation removeTokenRange(SourceLocation sourceLocation, boolean inFunctionArea, boolean removeContinuation) {
		LineContainer lineContainer = null;
		SourceLocation charsDeleted = DomPackage.eINSTANCE.getDomFactory().createSourceLocation();
		Iterator iterSegments = sourceLocation.getSegments().iterator();
		while (iterSegments.hasNext()) {
			LineSegment segment = (LineSegment) iterSegments.next();
			DdsLine line = segment.getLine();
			if (inFunctionArea) {
				// Each segment except the last is followed by a continuation, which is removed
				// when allowed.
				if (removeContinuation && iterSegments.hasNext()) {
					// remove the continuation, if allowed
					line.removeContinuation();
				}
				// A lone parenthesis is removed with false as the last argument, unlike other
				// tokens.
				charsDeleted.addSegment(line.removeTokenFromFunctionArea(segment.getFirstCharacter(), segment.getLength(), !isSingleParenthesis(segment.getSourceString())));
			} else {
				// the model element resides in the factor area
				line.setToBlank(segment.getFirstCharacter(), segment.getLength());
			}
			// Ancestors are told of a line's removal before it leaves its container.
			if (line.isBlank()) {
				// this whole line is blank now
				adjustForRemovedLines(line, line);
				// remove the line from its container
				if (lineContainer == null) {
					// The container is taken from the first line that turns blank and reused for
					// later lines.
					lineContainer = (LineContainer) line.eContainer();
				}
				if (lineContainer != null) {
					lineContainer.removeLines(line, line);
				}
			}
		}
		return charsDeleted;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer#isSourceAlreadyGenerated()
	 */
	public boolean isSourceAlreadyGenerated() {
		if (_isSourceAlreadyGenerated) {
			_isSourceAlreadyGenerated = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer#setSourceAlreadyGenerated()
	 */
	public void setSourceAlreadyGenerated() {
		_isSourceAlreadyGenerated = true;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer#hasClosingParenthesis(com.ibm.etools.iseries.dds.dom.Keyword, com.ibm.etools.iseries.dds.dom.synch.SourceIndex)
	 */
	public boolean hasClosingParenthesis(Keyword keyword, SourceIndex insertionPoint) {
		return keyword.hasClosingParenthesis(insertionPoint);
	}

}
