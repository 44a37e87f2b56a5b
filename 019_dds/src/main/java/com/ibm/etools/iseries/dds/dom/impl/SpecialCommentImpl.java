package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.util.StringNL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectEList;

/**
 * Comment tied to a DdsLine whose text holds an annotation after a 12-character prefix; long
 * annotations spill onto continuation lines with the same id.
 */
public class SpecialCommentImpl extends DdsCommentImpl implements SpecialComment {
	
	/**
	 * Set while load() writes the short form, so the resulting persist() does not write the same
	 * text back into the lines.
	 */
	private boolean _disablePersist = false;
	/**
	 * Set while setAnnotation() rewrites lines, so the line listener does not reload the
	 * half-written annotation.
	 */
	private boolean _disableLoad = false;

	/**
	 * Reloads the annotation when a watched line's feature 3 is set or when a continuation line is
	 * added or removed.
	 */
	class LineListener extends AdapterImpl implements IObjectAddRemoveListener{
		
		public void notifyChanged(Notification notification) {
				
			if (!notification.isTouch()) {
				
				Object notifier = notification.getNotifier();
				if (notifier instanceof DdsLine)
				{
					//If feature 3 of the line was set...
					if ((notification.getEventType() == Notification.SET) &&
							(notification.getFeatureID(DdsLine.class) == 3))
					{
						DdsLine dLine = (DdsLine)notifier;
						//...and if it is a Special comment, reload.  Otherwise, 
						//remove _lineChangeListener.
						if (dLine.isSpecialComment()){
							if (!_disableLoad) {
								load();
							}
						}
						else {
							// The line stopped being a special comment, so this comment no longer
							// follows its changes.
							line.eAdapters().remove(_lineChangeListener);
						}
					}
				}
			}
		}

		public boolean isAdapterForType(Object type) {
			return (type instanceof DdsLine);
		}

		/**
		 * New continuation lines must be watched too, or later edits to them would not reload the
		 * annotation.
		 */
		public void objectAdded(Object newValue) {
			((DdsLine) newValue).eAdapters().add(_lineChangeListener);
			if (!_disableLoad) {
				load();
			}
		
		}

		public void objectRemoved(Object newValue) {
			((DdsLine) newValue).eAdapters().remove(_lineChangeListener);
			if (!_disableLoad) {
				load();
			}
		}
	};

	/*
	 * Listener on the first line and the continuation lines that reloads
	 * the annotation when one of these lines changes, is added or is removed.
	 */	
	private LineListener _lineChangeListener = null;

	public static final String copyright = " \u00a9 Copyright Example Corp 2005, 2006. All rights reserved.";
	protected EList continuationLines = null;
	
	protected SpecialCommentImpl(){
		super();
	}
	
	
	public SpecialCommentImpl(String id, DdsLine newLine) {
		super();
		this.id = id;
		if (newLine != null)
			line = newLine;
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getSpecialComment();
	}

	/** 
	 * The id of this tag.
	 */
	protected static final String ID_EDEFAULT = null;
    protected String id = ID_EDEFAULT;

    /**
     * 
     * @return The id of this tag.
     */
    public String getId() {
        return id;
    }
		
    /**
     * Sets the Id of this comment
     * @param newId
     */
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, DomPackage.SPECIAL_COMMENT__ID, oldId, id));
    }
	
	/** 
	 * Default value of the annotation.
	 */
	protected static final String ANNOTATION_EDEFAULT = null;
	
	/**
	 * Joins the text of the first line after column 12 with each continuation line's text after
	 * column 12, with trailing blanks dropped.
	 */
	public String getAnnotation() {
		//Drop the 12-character prefix of the line
		String annotation = truncateAllSpacesFromRight(getLine().getSourceLine());
		// A line of 12 characters or fewer carries no annotation text; substring(12) on a shorter
		// line would throw.
		if (annotation.length() < 13){
			annotation = "";
		}
		else{
			annotation = annotation.substring(12);
		}
		
		// A trailing plus on the first line only marks that text continues, so it is not part of
		// the annotation.
		if (annotation.endsWith("+")){
			//Remove continuation character
			annotation = annotation.substring(0, annotation.length()-1);
		}
			
		//add continuation lines
		Iterator iterator = getContinuationLines().iterator();
		while (iterator.hasNext()){
			String continuationLine = 
				truncateAllSpacesFromRight(((DdsLine)iterator.next()).getSourceLine());
			continuationLine = getTrimmedLine(continuationLine);
			annotation = annotation.concat(continuationLine);
		}
		return annotation;
	}

	protected String getTrimmedLine(String continuationLine){
		// Throws if a continuation line, after trailing blanks are dropped, is shorter than 12
		// characters.
		return continuationLine.substring(12);
	}
	
	
	/**
     * Truncate all spaces from the right of the string to the first non-whitespace character
	 * @param line
	 * @return
     */
	protected String truncateAllSpacesFromRight(String line){
		String trimmed = "";
		int i;
		// Only the space character is dropped; tabs and other whitespace are kept.
		for (i = line.length()-1; i >= 0 && line.charAt(i) == ' ';--i){}
		
		if (i == -1){
			trimmed = "";
		}
		else {
			trimmed = line.substring(0,i+1);
		}
		return trimmed;
	}

	/**
	 * Length before having to create continuation line
	 */
	protected int getAnnotationLength(String prefix){
		// Bytes available on an 80-column line after the prefix, plus one; for a 10-character
		// prefix, 80 - 10 + 1 = 71.
		return 80-prefix.length()+1;
	}
	
	protected boolean hasEndingContinuationChar(){
		return false;
	}

	/**
	 * The last line takes all remaining bytes; other lines take the first length characters.
	 */
	protected String getSubstitutionValue(StringNL dbcsString,
			boolean lastLine, int length) {
		if(lastLine){
			return dbcsString.substring(0, dbcsString.getByteLength()).toString();
		}
		return dbcsString.substring(0, length).toString();
	}

	/**
	 * Allows subclasses to use a different length for continuation lines.
	 * @param originalValue
	 * @return
	 */
	protected int getSpecialAnnotationLength(int originalValue) {
		return originalValue;
	}

	/**
	 * Writes the annotation text into the line of this special comment and
	 * its continuation lines, using the ccsid of the model if there is one.
	 * 
	 * @param newAnnotation - The annotation text to write
	 */
	public void setAnnotation(String newAnnotation){
		setAnnotation(newAnnotation, null);
	}

	/**
	 * Writes the annotation text into the line of this special comment and
	 * its continuation lines.  Existing continuation lines are reused, missing
	 * ones are added and lines no longer needed are removed.
	 * 
	 * @param newAnnotation - The annotation text to write
	 * @param ccsidNum - The ccsid to use, or null to use the ccsid of the model
	 */
	public void setAnnotation(String newAnnotation, Integer ccsidNum){

		// Without a containing annotation there is no model or source to write into.
		if (this.eContainer == null){
			//Not contained in an annotation
			return;
		}
		// This flag is cleared only at the end; an exception in between leaves it set.
		_disableLoad = true;
		
		//Get the model and statement from the annotation container, if any
		DdsModel dom = null;
		DdsStatement ddsStatement = null;
		if (((Annotation)this.eContainer()).getAnnotationContainer() != null){
			dom = ((Annotation)this.eContainer()).getAnnotationContainer().getModel();
			ddsStatement = 
				(DdsStatement)((Annotation)this.eContainer()).getAnnotationContainer().getParent();
		}
		
		// A null or empty annotation leaves every line unchanged.
		if ((newAnnotation != null) && !newAnnotation.equals("")){
			
			//Create the long text indicator for this comment
			String prefix = "     A*%%"+ getId();
			
			//Find max length of first line. 
			int ccsid = 0;
			StringNL dbcsString = null;
			if (ccsidNum != null){
				ccsid = ccsidNum.intValue();
				dbcsString = new StringNL(newAnnotation, ccsid);
			}
			else if (((Annotation)this.eContainer()).getAnnotationContainer() != null){
				ccsid = ((Annotation)this.eContainer()).getAnnotationContainer().getModel().getCcsid();
				dbcsString = new StringNL(newAnnotation, ccsid);
			}else{
				dbcsString = new StringNL(newAnnotation, false);
			}
			int annotationLength = 
				getAnnotationLength(prefix);
	
			// Searches for the literal characters backslash r backslash n in the expanded string,
			// not for real line-break characters.
			int newlineChar = dbcsString.getExpanded(true, false).indexOf("\\r\\n");
			if (dbcsString.getByteLength() > annotationLength ||
					newlineChar != -1){
	
				
				int indexToTruncate; 
				// A break that fits in the first line ends that line there; otherwise the line is
				// cut at full width.
				if (newlineChar != -1 && newlineChar < annotationLength-1){
					indexToTruncate = newlineChar+1;
				}
				else{
					indexToTruncate = annotationLength;
				}

				String subValue = dbcsString.substring(0, indexToTruncate-1).toString();
				if (hasEndingContinuationChar()){
					subValue = subValue + "+";
				}
				// Removes from the buffer what was written to the first line, so the loop starts
				// from the remaining text.
				dbcsString = dbcsString.delete(indexToTruncate-1);

				String valueToSet = null;
				if (hasEndingContinuationChar()){
					valueToSet = prefix + " " + subValue; 
				}
				else{
					// Without an ending continuation character, a plus after the prefix marks that
					// another line follows; the last line uses a blank instead.
					valueToSet = prefix + "+" + subValue; 
				}
				this.getLine().setDataArea(valueToSet);
				
				EList contLines = getContinuationLines();
				Iterator lineIterator = contLines.iterator();
				boolean reuseLines = true;

				//Let subclasses adjust the length of continuation lines.
				annotationLength = 
					getSpecialAnnotationLength(annotationLength);

				int remainingLength = dbcsString.getByteLength();
				if (hasEndingContinuationChar()){
					remainingLength++;
				}
				// Searching from offset 4 skips a break marker that is still at the start of the
				// remaining text.
				if (indexToTruncate == newlineChar+1){
					newlineChar = dbcsString.getExpanded(true, false).indexOf("\\r\\n", 4);
				}
				else {
					newlineChar = dbcsString.getExpanded(true, false).indexOf("\\r\\n");
				}
				while (remainingLength > annotationLength 
						|| newlineChar != -1
						){
					if (newlineChar != -1 &&  newlineChar < annotationLength){
						indexToTruncate = newlineChar+2;
					}
					else{
						indexToTruncate =annotationLength;
					}
					
					subValue = getSubstitutionValue(dbcsString, false, indexToTruncate);
					valueToSet = null;
					if (hasEndingContinuationChar()){
						dbcsString = dbcsString.delete(indexToTruncate-2);
						valueToSet = prefix + " " + subValue;
					}
					else {
						dbcsString = dbcsString.delete(indexToTruncate);
						valueToSet = prefix + "+" + subValue;
					}

					// Existing continuation lines are overwritten in order; once one has to be
					// added, all later lines are added as new lines.
					if (lineIterator.hasNext() && reuseLines){
						//Reuse existing lines.
						DdsLine currentLine = (DdsLine)lineIterator.next();
						currentLine.setDataArea(valueToSet);
					}
					else {
						reuseLines = false;
						addLineToContinuationList(dom, ddsStatement, valueToSet);
						
					}
					
					remainingLength = dbcsString.getByteLength();
					if (hasEndingContinuationChar()){
						remainingLength++;
					}
					if (indexToTruncate == newlineChar+2){
						newlineChar = dbcsString.getExpanded(true, false).indexOf("\\r\\n", 4);
					}					
					else {
						newlineChar = dbcsString.getExpanded(true, false).indexOf("\\r\\n");
					}
				}
				subValue = getSubstitutionValue(dbcsString, true, annotationLength);
				if (lineIterator.hasNext() && reuseLines){
					//Reuse existing lines.
					DdsLine currentLine = (DdsLine)lineIterator.next();
					currentLine.setDataArea(prefix + " " + subValue);
					//Remove any remaining lines
					if (lineIterator.hasNext()){
						DdsLine firstToTruncate = (DdsLine)lineIterator.next();
						removeRemainingContinuationLines(dom, ddsStatement, firstToTruncate);
					}
				}
				else {
					reuseLines = false;
					addLineToContinuationList(dom, ddsStatement, prefix + " " + subValue);
				}
			}
			else {
			
				//Edit first line only.
				this.getLine().setDataArea(prefix+" "+newAnnotation);
			
				//Need to run through continuation lines removing all of them.
				int size = getContinuationLines().size();
				if (size > 0){
					removeRemainingContinuationLines(dom, ddsStatement, (DdsLine)getContinuationLines().get(0));
				}
			}
		}
		_disableLoad = false;

	}

	/**
	 * Creates a new continuation line with the given data area.  If the model
	 * has source, the line is also inserted into the source after the last line
	 * of this comment.  The new line is then added to the continuation list.
	 * @param dom
	 * @param ddsStatement
	 * @param newLineDataArea
	 */
	protected void addLineToContinuationList(DdsModel dom,
			DdsStatement ddsStatement, String newLineDataArea) {
		
		// The line goes into the source before being added to the list, because its position is
		// taken from the current last line.
		DdsLine newLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		((DdsLine)newLine).setDataArea(newLineDataArea);
		if (dom != null && ddsStatement != null){
			if (dom.isHasSource()) {
				ddsStatement.getStatementSourceMaintainer().addToLineContainerAt(newLine, dom.getSourceLines().getIndexOfLine(getLastLine())+1);
			}
		}
		getContinuationLines().add(newLine);
	}

	/**
	 * All lines from firstToTruncate down the list need to be removed.
	 * @param dom
	 * @param ddsStatement
	 * @param firstToTruncate
	 */
	protected void removeRemainingContinuationLines(DdsModel dom,
			DdsStatement ddsStatement, DdsLine firstToTruncate) {

		//Remove the lines from the source first, if the model has source.
		if (dom != null){
			if (dom.isHasSource()) {
				//Remove all lines after this line
				DdsLine lastLine =
					(DdsLine)getContinuationLines().get(getContinuationLines().size()-1);
				// Self-healing models remove the lines through the statement's source maintainer;
				// otherwise the lines are removed from the model's source lines directly.
				if (ddsStatement != null && dom.isSelfHealing()){
					ddsStatement.getStatementSourceMaintainer().removeLines(firstToTruncate, lastLine);
				}
				else {
					dom.getSourceLines().removeLines(firstToTruncate, lastLine);
				}
			}
		}
		
		//Now remove the lines from the continuation list:
		if (firstToTruncate != getContinuationLines().get(0)){
			//Detach continuation lines following this line including this line
			List contLines = getContinuationLines();
			int firstIndex = contLines.indexOf(firstToTruncate);
			// Removes from the end back to firstIndex, so the indexes not yet removed do not
			// shift.
			for (int i = contLines.size()-1; i >= firstIndex; --i){
				contLines.remove(i);
			}
		}
		else {
			//Remove all continuation lines
			getContinuationLines().clear();
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsCommentImpl#persist
	 */
	public void persist()
	{
		if (!_disablePersist){
			setAnnotation(((Annotation)eContainer).getShortForm(), null);
		}
	}


	public void persist(int ccsid)
	{
		Integer num = new Integer(ccsid);
		if (!_disablePersist){
			setAnnotation(((Annotation)eContainer).getShortForm(), num);
		}
	}
	/**
	 * Loads the annotation text of this comment into the short form of the
	 * containing annotation.
	 */
	public void load(){
		_disablePersist = true;
		if (eContainer != null){
			((Annotation)eContainer).setShortForm(getAnnotation());
		}
		_disablePersist = false;
	}

	/**
	 * This list contains the continuation lines added for a long special
	 * comment.
	 * 
	 * @return The DdsLines containing the continuation data for a Special Comment
	 */
	public EList getContinuationLines() {
		// Created lazily; the overrides tell every registered add/remove listener about each added
		// or removed line.
		if (continuationLines == null) {
			continuationLines =
				new EObjectEList(DdsLine.class, this, DomPackage.SPECIAL_COMMENT__CONTINUATION_LINES) {

				protected void didAdd(int index, Object newObject) {
					for(int i=0; i< SpecialCommentImpl.this.commentAddRemoveListeners.size(); i++){
						((IObjectAddRemoveListener)SpecialCommentImpl.this.commentAddRemoveListeners.get(i)).objectAdded(newObject);
					}
					
				}

				protected void didRemove(int index, Object oldObject) {
					for(int i=0; i< SpecialCommentImpl.this.commentAddRemoveListeners.size(); i++){
						((IObjectAddRemoveListener)SpecialCommentImpl.this.commentAddRemoveListeners.get(i)).objectRemoved(oldObject);
					}

				}
			};
		}

		return continuationLines;
	}

	/**
	 * Get the level required for this annotation
	 */
	public DdsLevel getDdsLevel() {
		return ((Annotation)this.eContainer).getDdsLevel();
	}


	/**
	 * Returns true if the containing annotation should be generated at the
	 * model level.
	 */
	public boolean generateAtTop() {
		return ((Annotation)eContainer()).generateAtTop();
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.SPECIAL_COMMENT__IN_ERROR:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case DomPackage.SPECIAL_COMMENT__LINE:
				return getLine();
			case DomPackage.SPECIAL_COMMENT__CONTINUATION_LINES:
				return getContinuationLines();
			case DomPackage.SPECIAL_COMMENT__ID:
				return getId();
			case DomPackage.SPECIAL_COMMENT__ANNOTATION:
				return getAnnotation();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.SPECIAL_COMMENT__IN_ERROR:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case DomPackage.SPECIAL_COMMENT__LINE:
				setLine((DdsLine)newValue);
				return;
			case DomPackage.SPECIAL_COMMENT__CONTINUATION_LINES:
				getContinuationLines().clear();
				getContinuationLines().addAll((Collection)newValue);
				return;
			case DomPackage.SPECIAL_COMMENT__ID:
				setId((String)newValue);
				return;
			case DomPackage.SPECIAL_COMMENT__ANNOTATION:
				setAnnotation((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.SPECIAL_COMMENT__IN_ERROR:
				setInError(false);
				return;
			case DomPackage.SPECIAL_COMMENT__LINE:
				setLine((DdsLine)null);
				return;
			case DomPackage.SPECIAL_COMMENT__CONTINUATION_LINES:
				getContinuationLines().clear();
				return;
			case DomPackage.SPECIAL_COMMENT__ID:
				setId(ID_EDEFAULT);
				return;
			case DomPackage.SPECIAL_COMMENT__ANNOTATION:
				setAnnotation(ANNOTATION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DomPackage.SPECIAL_COMMENT__IN_ERROR:
				return inError;
			case DomPackage.SPECIAL_COMMENT__LINE:
				return line != null;
			case DomPackage.SPECIAL_COMMENT__CONTINUATION_LINES:
				return continuationLines != null && !continuationLines.isEmpty();
			case DomPackage.SPECIAL_COMMENT__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case DomPackage.SPECIAL_COMMENT__ANNOTATION:
				return ANNOTATION_EDEFAULT == null ? getAnnotation() != null : !ANNOTATION_EDEFAULT.equals(getAnnotation());
		}
		return eDynamicIsSet(eFeature);
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsCommentImpl#toString()
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

    /**
     * Lets the visitor visit this comment.
     */
    public void accept(IVisitor visitor) {
        visitor.visitComment(this);
    }


	private List commentAddRemoveListeners = new ArrayList();
	
	public void addLineAddRemoveListener(IObjectAddRemoveListener newListener){
		commentAddRemoveListeners.add(newListener);
	}

	public void removeLineAddRemoveListener(Object toRemove){
		commentAddRemoveListeners.remove(toRemove);
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsCommentImpl#createListeners()
	 */
	public void createListeners() {
		// Guarded so that a second call does not attach the listener twice.
		if (_lineChangeListener == null){
			_lineChangeListener = new LineListener();
			
			//Add listener to first line
			line.eAdapters().add(_lineChangeListener);
			
			//Add listener to all continuation lines
			Iterator contLines = getContinuationLines().iterator();
			while (contLines.hasNext()){
				DdsLine contLine = (DdsLine)contLines.next();
				contLine.eAdapters().add(_lineChangeListener);
			}
			
			addLineAddRemoveListener(_lineChangeListener);
		}
		
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsCommentImpl#removeListeners()
	 */
	public void removeListeners() {
		
		//Remove listener from first line
		line.eAdapters().remove(_lineChangeListener);
		
		//Remove listener from all continuation lines
		Iterator contLines = getContinuationLines().iterator();
		while (contLines.hasNext()){
			DdsLine contLine = (DdsLine)contLines.next();
			contLine.eAdapters().remove(_lineChangeListener);
		}
		
		removeLineAddRemoveListener(_lineChangeListener);
		
		_lineChangeListener = null;

	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.impl.DdsCommentImpl#setLine(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void setLine(DdsLine newLine) {
			
		super.setLine(newLine);
		// Reloads so the short form of the annotation reflects the new line.
		load();
	}


	/**
	 * With no continuation lines, the first line is the last.
	 */
	public DdsLine getLastLine() {
		int size = getContinuationLines().size();
		if (size > 0){
			return (DdsLine)getContinuationLines().get(size-1);
		}
		return getLine();
	}


	public void addAfter(DdsLine prevLine, DdsLine newLine) {
		List contLines = getContinuationLines();
		// A line added after the first line goes to index 0, and then once more after it, because
		// the first line is not in the list.
		if (prevLine == getLine()){
			contLines.add(0, newLine);
		}
		int lineIndex = contLines.indexOf(prevLine);
		if (lineIndex != -1){
			contLines.add(lineIndex + 1, newLine);
		}
	}


	/**
	 * True only if the current last line is marked as continued and the following line has the
	 * same id; getId() must be non-null.
	 */
	public boolean isContinuation(DdsLine followingLine) {
		if (getLastLine().isSpecialCommentContinued()){
			if (getId().equals(followingLine.getSpecialCommentId())){
				return true;
			}
		}
		return false;
	}


    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.SpecialComment#isContinuation(com.ibm.etools.iseries.dds.dom.DdsLine, com.ibm.etools.iseries.dds.dom.DdsLine)
     */
    public boolean isContinuation(DdsLine newLine, DdsLine prevLine) {
        if (prevLine.isSpecialCommentContinued()){
            if (getId().equals(newLine.getSpecialCommentId())){
                return true;
            }
        }
        return false;
    }

}
