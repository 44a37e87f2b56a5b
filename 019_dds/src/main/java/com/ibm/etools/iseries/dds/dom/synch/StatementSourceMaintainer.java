package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.parser.assembler.dom.PartialConditionArea;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the source lines that implement a model object.
 */
public class StatementSourceMaintainer extends LinesMaintainer {
	
	public final static String copyright = " \u00a9 Copyright Sample Vendor 2004, 2007. All rights reserved."; //$NON-NLS-1$
	
	/**
	 * Collection of subregions
	 */
	private List _children = null;
	
	/**
	 * Parent StatementSourceMaintainer
	 */
	private StatementSourceMaintainer _parent = null;
	
	/**
	 * Constructor.
	 */
	public StatementSourceMaintainer(StatementSourceMaintainer parentSR, DdsStatement modelObject) {
		// The base constructor runs first so the model element is set before this maintainer
		// registers with its parent and with the statement.
		super(modelObject);
		_parent = parentSR;
		if (parentSR != null) {
			// Registering here means a child is listed in construction order, which the
			// child-search methods rely on as source order.
			parentSR.addChildRegion(this);
		}
		modelObject.setStatementSourceMaintainer(this);
	}
	
	/**
	 * Constructor.
	 */
	public StatementSourceMaintainer(StatementSourceMaintainer parentSR, DdsStatement ddsStatement, DdsLine line, PartialConditionArea indicatorArea) {
		this(parentSR, ddsStatement, line);
		if (indicatorArea != null) {
			// Only the first segment of the condition area is used; it is assumed to hold the
			// earliest conditioning line.
			DdsLine firstCondLine = ((LineSegment)indicatorArea.getSourceLocation().getSegments().get(0)).getLine();
			if (firstCondLine != null) {
				// Conditioning indicators can sit on lines above the statement's own line, so the
				// region is widened upward to include them, never narrowed.
				if (getFirstLine().getLineIndex() > firstCondLine.getLineIndex()) {
					setFirstLine(firstCondLine);
				}
			}
		}
	}
	
	/**
	 * Constructor.
	 */
	public StatementSourceMaintainer(StatementSourceMaintainer parentSR, DdsStatement ddsStatement, DdsLine line) {
		this(parentSR, ddsStatement);
		// Leading comments belong to the statement, so the region starts at the first comment line
		// rather than at the statement line.
		if (ddsStatement.getCommentContainer().size() > 0) {
			setFirstLine(ddsStatement.getCommentContainer().getCommentAt(0).getLine());
		} else {
			setFirstLine(line);
		}
	}
	
	/**
	 * Constructor.
	 */
	public StatementSourceMaintainer(DdsStatement statement) {
		super(statement);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.LinesMaintainer#getDefiningLine()
	 */
	public DdsLine getDefiningLine() {
		return getDdsStatement().getLine(); 
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.LinesMaintainer#setDefiningLine(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void setDefiningLine(DdsLine line) {
		getDdsStatement().setLine(line);
		// The statement keeps its own line reference, and the base class keeps its own too, so
		// both must be updated together.
		super.setDefiningLine(line);
	}
	
	/**
	 * @return the first line occupied by this region and its sub-regions
	 */
	public DdsLine getFirstLine() {
		StatementSourceMaintainer parent = getParent();
		// A top-level maintainer spans the whole source container, while a nested one uses the
		// first line it has recorded.
		return (parent == null) ? 
			(getLineContainer() != null && getLineContainer().getLines().size() > 0 ?
					getLineContainer().getLineAt(0) : null) : 
					_firstLine;
	}
	
	/**
	 * @return the last line occupied by this region and its sub-regions
	 */
	public DdsLine getLastLine() {
		StatementSourceMaintainer parent = getParent();
		return (parent == null) ? 
			(getLineContainer() != null && getLineContainer().getLines().size() > 0 ?
				getLineContainer().getLineAt(getLineContainer().getLines().size() - 2) : null) 
				: _lastLine;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getParentSourceMaintainer()
	 */
	public ISourceMaintainer getParentSourceMaintainer() {
		return getParent();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getLineContainer()
	 */
	public LineContainer getLineContainer() {
		// The container is cached on first use; children share the parent's container rather than
		// looking up the model separately.
		if (_lineContainer == null) {
			if (getParent() != null) {
				_lineContainer = getParent().getLineContainer();
			} else {
				if (getDdsStatement().getModel() != null) {
					_lineContainer = getDdsStatement().getModel().getSourceLines();
				}
			}
		}
		return _lineContainer;
	}
	
	/**
	 * @return the collection of StatementSourceMaintainer that interact with 
	 * source for associated sub-objects. 
	 */
	public List getChildren() {
		if (_children == null) {
			_children = new ArrayList();
		}
		return _children;
	}
	
	/**
	 * @param region the StatementSourceMaintainer to be added to _children
	 */
	public void addChildRegion(StatementSourceMaintainer region)
	{
		getChildren().add(region);
	}
	
	/**
	 * @param region the region to remove
	 */
	public void removeChildRegion(StatementSourceMaintainer region) {
		// The child's source is removed before it is unlinked, so the removal still sees the
		// child's lines.
		region.removeSource();
		List children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			// Only the first matching entry is removed, so a region added twice stays listed once.
			if (children.get(i).equals(region)) {
				children.remove(i);
				break;
			}
		}
	}
	
	/**
	 * @return parent StatementSourceMaintainer
	 */
	public StatementSourceMaintainer getParent() {
		if (_parent == null) {
			// Without an explicit parent, the parent is found lazily from the model and this
			// region registers itself with it then, only once because the result is cached.
			IDdsElementWithSource parentElement = getDdsStatement().getParentWithSource();
			if (parentElement != null) { 
				_parent = (StatementSourceMaintainer)(parentElement.getSourceMaintainer());
				_parent.addChildRegion(this);
			}
		}
		return _parent;
	}
	
	/**
	 * @return ddsStatement associated with this StatementSourceMaintainer
	 */
	public DdsStatement getDdsStatement() {
		return (DdsStatement) getModelElement();
	}
	
	/**
	 * @param iLine
	 * @param newLine
	 */
	public void insertComment(int iLine, DdsLine newLine) {
		DdsStatement ddsStatement = getDdsStatement();
		boolean isSpecialComment = newLine.isSpecialComment();
		boolean finishedProcessing = false;
		
		// Check for continuation of prior SpecialComment
		if (isSpecialComment && iLine > 0) {
			DdsLine prevLine = (DdsLine) getLineContainer().getLineAt(iLine - 1);
			SpecialComment prevSpecialComment = ddsStatement.getAnnotationContainer().getAnnotationContaining(prevLine);
			if (prevSpecialComment != null && prevSpecialComment.isContinuation(newLine, prevLine)) {
				prevSpecialComment.addAfter(prevLine, newLine);
				prevSpecialComment.load();
				adjustLastLine(newLine);
				finishedProcessing = true;
			}
		}
		
		if (!finishedProcessing) {
			// Not a continuation
			if (isSpecialComment) {
				SpecialComment newSpecialComment = AnnotationPackage.eINSTANCE.getAnnotationFactory().createSpecialComment(newLine);
				Annotation annotation = AnnotationPackage.eINSTANCE.getAnnotationFactory().createAnnotation(newSpecialComment.getId(), newSpecialComment);
				annotation.createListeners();
				annotation.load(true);
				boolean skipIt = false;
				boolean otherSourceRegion = false;
				// DDS Level could have been added if this is the first annotation of a level
				if (annotation.getDdsLevel() == null) {
					annotation.setDdsLevel(ddsStatement.getDdsLevel());
				}
				// Add annotation to appropriate DdsLevel
				else {
					DdsStatement newDdsStatement = ddsStatement.getStatementAtLevel(annotation.getDdsLevel());
					if (newDdsStatement != null) {
						if (ddsStatement != newDdsStatement) {
							// An annotation for another statement that lies above that statement's
							// first line is not attached, and stays a plain comment instead.
							if (iLine < newDdsStatement.getFirstLine().getLineIndex()) {
								skipIt = true;
							} else {
								otherSourceRegion = true;
								ddsStatement = newDdsStatement;
							}
						}
					} else {
						skipIt = true;
					}
				}
				if (!skipIt) {
					// Delivery is switched off while adding so listeners do not react to the
					// insertion itself.
					annotation.eSetDeliver(false);
					ddsStatement.getAnnotationContainer().getAnnotation().add(annotation);
					annotation.eSetDeliver(true);
					// The region whose last line is extended is the one that owns the annotation,
					// which may be another statement's region.
					if (!otherSourceRegion)	// We're in "our" annotation
						adjustLastLine(newLine);
					else 
						ddsStatement.getStatementSourceMaintainer().adjustLastLine(newLine);
							
				} else {
					// Not attached as an annotation, so keep it as a regular comment
					insertRegularComment(ddsStatement, newLine);
				}
			}
			else {
				insertRegularComment(ddsStatement, newLine);
			}
		}
	}
	
	public void insertRegularComment(DdsStatement ddsStatement, DdsLine newLine) {
		CommentContainer target = ddsStatement.getCommentContainer();
		
		// New comment might belong at the top level
		if (ddsStatement instanceof FileLevel && getChildren() != null && getChildren().size() > 0) {
			StatementSourceMaintainer lastChild = (StatementSourceMaintainer)(getChildren().get(getChildren().size() - 1));
			if (newLine.getLineIndex() > lastChild.getLastLine().getLineIndex()) {
				target = ((FileLevel)ddsStatement).getBottomComments();
			}
		}
		
		// Add at appropriate level
		target.insertComment(newLine);
		// The new line is both the first and last inserted line, so the range covers exactly one
		// line.
		adjustForInsertedLines(newLine, newLine);
	}

	/**
	 * Get the SourceMaintainer that "owns" the line at index iLine
	 * @param iLine
	 * @param newLine the inserted line
	 * @return the region the inserted line belongs to
	 */
	public StatementSourceMaintainer getRegionForInsertedLine(int iLine, DdsLine newLine) {
		StatementSourceMaintainer parentRegion = this;
		if (!getChildren().isEmpty()) {
			int iFirstChild = getFirstStatementChildIndex();
			if (iFirstChild < getChildren().size()) {
				StatementSourceMaintainer firstChild = (StatementSourceMaintainer)getChildren().get(iFirstChild);
				StatementSourceMaintainer lastChild = getLastStatementChild(iFirstChild);
				// Line is directly in front of the first child
				if (firstChild.getFirstLine() == getLineContainer().getLines().get(iLine + 1)
					&& firstChild.getDdsStatement() instanceof DdsStatement) {
					firstChild.adjustFirstLine(newLine);
					parentRegion = firstChild;
				}
				else {
						// If it's at the end of the last child, it should be added to it
					if (newLine.isSpecialComment() && iLine > 0 && lastChild.getLastLine() == getLineContainer().getLines().get(iLine - 1)) {
						parentRegion = lastChild;
					}
					// If it's in the middle of somewhere, it's a comment and should be added before or after the line it comments
						else if (firstChild.getLastLine().getLineIndex() < newLine.getLineIndex()
								&& lastChild.getFirstLine().getLineIndex() > newLine.getLineIndex()) {
						// Between the children, a special comment goes to the child before it,
						// while a plain comment goes to the child after it, as its leading
						// comment.
						if (newLine.isSpecialComment()) {
							parentRegion = getChildRegionBefore(newLine.getLineIndex());
						}
						else
							parentRegion = getChildRegionAfter(newLine.getLineIndex());		
					}
				}
			}
		}
		return parentRegion;
	}

	/**
	 * Get the index of the first element in getChildren() that is a
	 * statement rather than a comment.
	 * @return  the index or a larger number if there are no children
	 */
	public int getFirstStatementChildIndex() {
		// If no child qualifies, this returns the child count, which callers test against the list
		// size.
		int iFirstChild = 0;
		while (iFirstChild < getChildren().size()) {
			if (((StatementSourceMaintainer)getChildren().get(iFirstChild)).getDdsStatement() instanceof DdsStatement)
				break;
			else
				iFirstChild++;
		}
		return iFirstChild;
	}

	/**
	 * 
	 * @param iFirstChild lowest index to search. Search for last child begins at the end
	 * and goes down to iFirstChild
	 * @return the last child that models a statement rather than a comment
	 */
	public StatementSourceMaintainer getLastStatementChild(int iFirstChild) {
		int iLastChild = getChildren().size() - 1;
		while (iLastChild >= iFirstChild) {
			if (((StatementSourceMaintainer)getChildren().get(iLastChild)).getDdsStatement() instanceof DdsStatement)
				break;
			else
				iLastChild--;
		}
		StatementSourceMaintainer lastChild = null;
		// The search can stop below iFirstChild, so a result at index iFirstChild-1 is possible
		// when no child matches.
		if (iFirstChild < getChildren().size()) {
			lastChild = (StatementSourceMaintainer) getChildren().get(iLastChild);
		}
		return lastChild;
	}
	
	/**
	 * Find child region to who's comment the target line should be added
	 * @param targetLineIndex
	 * @return the region that immediately follows targetLineIndex, or null if there is none
	 */
	public StatementSourceMaintainer getChildRegionAfter(int targetLineIndex) {
		// This reads the field directly, so it must not be called before any child has been added.
		for (int i = 0; i < _children.size(); i++) {
			StatementSourceMaintainer curr = (StatementSourceMaintainer) _children.get(i);
			// Children are assumed to be in source order, so the first one starting after the
			// target is the nearest following one.
			if (curr.getFirstLine().getLineIndex() > targetLineIndex) {
				return curr;
			}
		}
		return null;
	}
	
	/**
	 * Find child region to who's comment the target line should be added
	 * @param targetLineIndex
	 * @return the region that immediately precedes targetLineIndex
	 */
	public StatementSourceMaintainer getChildRegionBefore(int targetLineIndex) {
		StatementSourceMaintainer prev = null;
		StatementSourceMaintainer curr = null;
		for (int i = 0; i < _children.size(); i++) {
			curr = (StatementSourceMaintainer) _children.get(i);
			// This returns the last child that starts at or before the target, or null if the
			// first child already starts after it.
			if (curr.getFirstLine().getLineIndex() > targetLineIndex) {
				break;
			}
			prev = curr;
		}
		return prev;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer out = new StringBuffer(100);
		out.append("<StatementSourceMaintainer "); //$NON-NLS-1$
		if (_firstLine != null) {
			out.append("firstLine = '"); //$NON-NLS-1$
			out.append(_firstLine.getLineIndexAttribute());
			out.append(':');
			out.append(_firstLine.getSourceLine());
			out.append('\'');
		}
		if (_lastLine != null) {
			out.append(" lastLine = '"); //$NON-NLS-1$
			out.append(_lastLine.getLineIndexAttribute());
			out.append(':');
			out.append(_lastLine.getSourceLine());
			out.append('\'');
		}
		if (getModelElement() != null) {
			out.append(" model = '"); //$NON-NLS-1$
			out.append(getModelElement());
			out.append('\'');
		}
		out.append("/>"); //$NON-NLS-1$
		return out.toString();
	}

	/**
	 * find the child SourceMaintainer that manages source associated with the given line range
	 * @param firstLine index of the first line of the range
	 * @param lastLine index of the last line of the range
	 * @return statementSourceMaintainer
	 */
	public StatementSourceMaintainer getChildContaining(int firstLine, int lastLine) {
		for (Iterator children = getChildren().iterator(); children.hasNext();) {
			StatementSourceMaintainer child = (StatementSourceMaintainer) children.next();
			// The search descends to the deepest region that fully contains the range; the first
			// matching child wins.
			if (firstLine >= child.getFirstLine().getLineIndex() && lastLine <= child.getLastLine().getLineIndex())
				return child.getChildContaining(firstLine, lastLine);
		}
		return this;
	}

	/**
	 * Add a line after <code>lineToInsertAfter</code>
	 * @param lineToInsertAfter line in the editor that the new line will be added after
	 * @return the new DdsLine
	 */
	public DdsLine addLineAfter(DdsLine lineToInsertAfter) {
		if (lineToInsertAfter == null) {
			// adding after last line defining this
			lineToInsertAfter = getDdsStatement().getLineBefore();
		}
		return super.addLineAfter(lineToInsertAfter);
	}
	
	/**
	 * Add a new line to the source model after <code>previousLine</code> which may be in the source 
	 * of the current statement, or may be in source associated with children of the current statement.
	 * @param previousLine the line to add after - the new line will follow it immediately
	 * @return the newly inserted line
	 */
	public DdsLine addKeywordLineAfter(DdsLine previousLine) {
		DdsStatement statement = getDdsStatement();
		
		// If no line specified, we're adding at this statement
		if (previousLine == null) {
			// With no statement line, the last leading comment is used; with neither, the line
			// goes at the very beginning.
			previousLine = statement.getLine(); 
			if (previousLine == null) {
				CommentContainer comments = statement.getCommentContainer();
				if (comments.size() > 0) {
					previousLine = comments.getCommentAt(comments.size() - 1).getLine();
				} else {
					return addLineAtBeginning();
				}
			}
		} 
		
		// If we're adding at the current statement, we need to check for SpecialComments
		// after which our new line should go
		else if (previousLine == statement.getLine()) {
			// Special comments at the top can follow the statement line, so the new keyword line
			// goes after the last of them to keep the comment intact.
			if (statement.getAnnotationContainer().hasAnnotationsAtTop()) {
				Annotation annotation = statement.getAnnotationContainer().getLastAnnotationAtTop();
				if (annotation.getPersister() instanceof SpecialComment) {
					SpecialComment comment = (SpecialComment) annotation.getPersister();
					DdsLine lastCommentLine = comment.getLastLine();
					if (previousLine.getLineIndex() < lastCommentLine.getLineIndex()) {
						previousLine = lastCommentLine;
					}
				}
			}
		} 
		
		// Add the line after the line specified
		return addLineAfter(previousLine);
	}

}
