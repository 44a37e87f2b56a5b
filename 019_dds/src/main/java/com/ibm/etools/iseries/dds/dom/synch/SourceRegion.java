package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.ISourceGenerator;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.parser.assembler.dom.PartialConditionArea;

import java.util.ArrayList;
import java.util.List;

public class SourceRegion {
	
	private DdsLine _definingLine = null;
	
	private DdsLine _firstLine = null;
	private DdsLine _lastLine = null;
	private List _children = null;
	private SourceRegion _parent = null;
	private ISourceGenerator _modelObject = null;
	
	private LineContainer _lineContainer = null;
	
	public SourceRegion(SourceRegion parent, ISourceGenerator modelObject) {
		
		//Has to be done first
		setParent(parent);
		if (parent != null) {
			parent.addChildRegion(this);
		}
		
		setModelObject(modelObject);
		modelObject.setSourceRegion(this);
	}
	
	public SourceRegion(SourceRegion parent, DdsStatement modelObject, DdsLine definingLine) {
		// The delegated constructor registers this region with its parent and model object before
		// its lines are set.
		this(parent, modelObject);
		// A statement's region starts at its first leading comment, so those comments stay with
		// the statement below them.
		if (modelObject.getCommentContainer().size() > 0) {
			//Get first line of comment
			setFirstLine(modelObject.getCommentContainer().getCommentAt(0).getLine());
		} else {
			setFirstLine(definingLine);
		}
		
		setDefiningLine(definingLine);
	}

	public SourceRegion(SourceRegion parent, DdsStatement modelObject, DdsLine definingLine, PartialConditionArea pca) {
		this(parent, modelObject, definingLine);
		if (pca != null) {
			// Only the first segment of the condition area is read; it moves the start earlier,
			// never later.
			DdsLine ddsLine = ((LineSegment)pca.getSourceLocation().getSegments().get(0)).getLine();
			if (ddsLine != null && getFirstLine().getLineIndex() > ddsLine.getLineIndex()) {
				setFirstLine(ddsLine);
			}
		}
		
	}
	
	/**
	 * @return Returns the definingLine.
	 */
	public DdsLine getDefiningLine() {
		return _definingLine;
	}
	/**
	 * @param definingLine The definingLine to set.
	 */
	public void setDefiningLine(DdsLine definingLine) {
		_definingLine = definingLine;
	}
	/**
	 * @return Returns the firstLine.
	 */
	public DdsLine getFirstLine() {
		
		//If we are a Top-level generator that has no established
		//start/end line, take our start from the LineContainer
		if (getParent() == null) { 
			if (getLineContainer() != null) {
				if (getLineContainer().getLines().size() > 0) {
					return getLineContainer().getLineAt(0);
				}
			}
			return null;
		}
		
		return _firstLine;
	}
	/**
	 * @return Returns the lastLine.
	 */
	public DdsLine getLastLine() {
		//If we are a top-level generator that has no established
		//start/end line, take our end line from the LineContainer
		if (getParent() == null) {
			if (getLineContainer() != null) {
				if (getLineContainer().getLines().size() > 0) {
					//the last line is a blank (?)
					return getLineContainer().getLineAt(getLineContainer().getLines().size() - 2);
				}
			}
			return null;
		}
		
		return _lastLine;
	}
	
	/**
	 * @param startLine The startLine to set.
	 */
	public void setFirstLine(DdsLine startLine) {
		_firstLine = startLine;
	}
	/**
	 * @param endLine The endLine to set.
	 */
	public void setLastLine(DdsLine endLine) {
		
		//Bubble up lines into parent if we're the last		
		if (getParent() != null && _lastLine == getParent().getLastLine()) {
			getParent().setLastLine(endLine);
		}
		
		_lastLine = endLine;
	}
	/**
	 * @return Returns the children.
	 */
	public List getChildren() {
		if (_children == null) {
			_children = new ArrayList();
		}
		return _children;
	}
	
	public void addChildRegion(SourceRegion child) {
		getChildren().add(child);
	}
	
	/**
	 * Lines are removed before the child leaves the list, while its first and last lines can still
	 * be read.
	 */
	public void removeChildRegion(SourceRegion child) {
		
		ISourceGenerator sg = child.getModelObject();
		
		if (getLineContainer() != null) {
			getLineContainer().removeLines(child.getFirstLine(), child.getLastLine());
		}
		
		List l = getChildren();
		for (int i=0; i<l.size(); i++) {
			if (l.get(i).equals(child)) {
				l.remove(i);
				break;
			}
		}
		
		sg = null;
		
	}
	
	/**
	 * @param lineContainer The lineContainer to set.
	 */
	public void setLineContainer(LineContainer lineContainer) {
		_lineContainer = lineContainer;
	}
	/**
	 * @return Returns the lineContainer.
	 */
	public LineContainer getLineContainer() {
		// Only the root holds the container; every descendant resolves to the root's.
		if (getParent() != null) {
			return getParent().getLineContainer();
		}
		return _lineContainer;
	}
	/**
	 * @return Returns the parent.
	 */
	public SourceRegion getParent() {
		return _parent;
	}
	/**
	 * @param parent The parent to set.
	 */
	public void setParent(SourceRegion parent) {
		_parent = parent;
	}
	/**
	 * @return Returns the modelObject.
	 */
	public ISourceGenerator getModelObject() {
		return _modelObject;
	}
	/**
	 * @param modelObject The modelObject to set.
	 */
	public void setModelObject(ISourceGenerator modelObject) {
		_modelObject = modelObject;
	}
		
	/**
	 *  Generate dds source from the model object 	
	 * 	Set first and last line from the generated source
	 * 	Splice the generated source into the line container
	 */
	
	public void generateSource() {
		ISourceGenerator sg = getModelObject();
		
		if (sg != null) { 
			List source = sg.generateSource();
			
			// An empty or null generated list leaves the bounds and container unchanged.
			if (source != null && source.size() > 0) {
				//Set start and end index from dds source stack
				setFirstLine((DdsLine)source.get(0));
				
				// The last line is set before insertion so that a parent ending at this region's
				// old last line is extended too.
				setLastLine((DdsLine)source.get(source.size() - 1));
				
				if (getLineContainer() != null) {
					getLineContainer().insertLines(getLineToInsertAfter(), source);
				}
			}
		}
			
		
	}
	
	private DdsLine getLineToInsertAfter() {
		DdsStatement prevStmt =((DdsStatement)_modelObject).getPrevious();
		if (prevStmt == null) {
			// With no previous sibling, this falls back to the last line of the statement before
			// the parent, and requires that parent to have a previous statement.
			return ((DdsStatement)((DdsStatement)_modelObject).getParent()).getPrevious().getSourceRegion().getLastLine();
		} else {
			return prevStmt.getSourceRegion().getLastLine();
		}
	}
	
	/**
	 * Only widens the region: the last line moves only to a later index, or is set if none yet.
	 */
	public void adjustLastLine(DdsLine line) {
		DdsLine testLine = getLastLine();
		
		if (testLine == null) {
			setLastLine(line);
		} else {
			if (testLine.getLineIndex() < line.getLineIndex()) {
				setLastLine(line);
			}
		}
		
	}
		
	/**
	 * Only widens the region toward earlier lines, mirroring adjustLastLine.
	 */
	public void adjustFirstLine(DdsLine line) {
		DdsLine testLine = getFirstLine();
		
		if (testLine == null) {
			setFirstLine(line);
		} else {
			if (testLine.getLineIndex() > line.getLineIndex()) {
				setFirstLine(line);
			}
		}
		
	}
		
	
	public void incrementalCompile() {
	}
	
	public void append(List lines) {

		DdsLine lastLine = getLastLine();
		// The old last line is kept as the insertion anchor before the end is moved; an empty list
		// fails on the index -1.
		setLastLine((DdsLine)lines.get(lines.size() - 1));
		
		getLineContainer().insertLines(lastLine, lines);
		
	}
	
	public void insertAfter(DdsLine line, List lines) {

		// Identity comparison: the end moves only when inserting after the exact current last line
		// object.
		if (line == getLastLine()) {
			setLastLine((DdsLine)lines.get(lines.size() - 1));
		}
		
		getLineContainer().insertLines(line, lines);
		
	}
	
	public void insertAfter(DdsLine previousLine, DdsLine insertedLine) {
		//move the last line if necessary
		if (previousLine == getLastLine()) {
			setLastLine(insertedLine);
		}
		getLineContainer().insertAfter(previousLine, insertedLine);
		
	}
	
	public void insertComment(int currentIndex, DdsLine line) {
		
		/*
		 * Here you have three types of comments.
		 * 1. File line comments.  They sit at the file level and can be inserted anywhere in the DDs without honouring DDs Level rules.
		 * 2. Regular comments, which have to sit in the comments container.  Meaning, they belong to the statement just below them.
		 * 3. Special annotation comments.  These are of two sub-types:
		 * 		a. Respect DDS level rules or be out of all DDS statements
		 * 		b. This do not respect DDS level rules. 
		 * 
		 * Annotations are a problem.
		 * Here is a proposed scenario
		 * 1.  Look to see if you are contained in or immediately below an annotation line.  Check for continuation
		 * 		Yes - its in this annotation.
		 * 		No - its a regular comment in the comments container.
		 *  
		 */
		
		boolean isContained = false;
		
		DdsStatement stmt = (DdsStatement)getModelObject();
//		For right now, the stmt = the comment container's parent

		boolean isSpecialComment = line.isSpecialComment();

		//assume line is special comment
		if (isSpecialComment) {
			// A special comment on the first line has no earlier line to continue, so it is never
			// joined to an existing annotation.
			if (currentIndex > 0) {
				SpecialComment comHandy = null;
				DomPackage.eINSTANCE.getDomFactory().createAppropriateComment(line);
				DdsLine handy = getLineContainer().getLineAt(currentIndex-1);
				comHandy =  stmt.getAnnotationContainer().getAnnotationContaining(handy);
				if (null!=comHandy) {
					// A continuation of the annotation holding the line above is merged into it
					// rather than starting a new one.
					if (comHandy.isContinuation(line,handy)) {
						comHandy.addAfter(handy, line);
						// come to think about it this is extra work and should be possible
						// by using add after which would mean not traversing topdown with load 
						comHandy.load();
						adjustLastLine(line);
						isContained = true;
					}
				}	
			}
		}
			
		if (!isContained) {
			if (isSpecialComment) {
		
				SpecialComment comment = AnnotationPackage.eINSTANCE.getAnnotationFactory().createSpecialComment(line);	// make it initially contained
				Annotation a = AnnotationPackage.eINSTANCE.getAnnotationFactory().createAnnotation(comment.getId(),comment); 
				// in order to create any subcomments (but not a cycle anymore)
				a.createListeners();
				a.load(true);
				boolean handledAsUnboundComment = false;
				boolean handledAtCalculatedLevel = false;
				// An annotation with no level of its own takes the current statement's level.
				if (a.getDdsLevel()==null) {
					a.setDdsLevel(stmt.getDdsLevel());
				} else {
					//now this is when the fun starts
					//it has an absolute level
					DdsStatement candidate = stmt.getStatementAtLevel(a.getDdsLevel());
					// If no statement exists at the annotation's level, or the comment sits above
					// that statement's first line, it is stored as a regular comment instead.
					if (candidate==null) {
						handledAsUnboundComment = true;
					} else if (stmt != candidate) {
						if (currentIndex < candidate.getSourceRegion().getFirstLine().getLineIndex()) {
							handledAsUnboundComment = true;
						} else {
							stmt = candidate;
							handledAtCalculatedLevel = true;
						}
					}
				}
				if (!handledAsUnboundComment) {
					// add to parent stmt contained ones
					a.eSetDeliver(false);
					stmt.getAnnotationContainer().getAnnotation().add(a);
					a.eSetDeliver(true);
					// move last line if appropriate
					if (!handledAtCalculatedLevel) {
						adjustLastLine(line);
					} else {
						// When the annotation was moved to another statement's level, that
						// statement's region is widened, not this one.
						stmt.getSourceRegion().adjustLastLine(line);
					}
				} else {
					insertRegularComment(stmt, line);
				}
			} else {
				insertRegularComment(stmt, line);
			}
		}
		
	}
	
	public void insertRegularComment(DdsStatement stmt, DdsLine line) {
		
		CommentContainer container = stmt.getCommentContainer();
		// comments after the last child region go to the file's bottom comments
		if (stmt instanceof FileLevel) {
			if (getChildren()!=null && getChildren().size() > 0) {
				SourceRegion sr = (SourceRegion)getChildren().get(getChildren().size()-1);
				if (line.getLineIndex()>sr.getLastLine().getLineIndex()) {
					container = ((FileLevel)stmt).getBottomComments();
				}
			}
		}

		container.insertComment(line);
		
		// Both bounds are adjusted, since the comment may fall before or after the current range.
		adjustFirstLine(line);
		adjustLastLine(line);
		
	}
	
	public SourceRegion getDdsStatementRegion() {
		
		if (!(getModelObject() instanceof DdsStatement)) {
			// Walks up until a region backed by a DDS statement is found; a root without one makes
			// getParent() null here.
			return getParent().getDdsStatementRegion();
		}
		
		return this;
	}
	
	public SourceRegion getRegionForInsertedLine(int index, DdsLine line) {
		
		if (getChildren().isEmpty()) {
			return this;
		}
		
		int currentIndex;
		
		for (currentIndex = 0; currentIndex < getChildren().size(); currentIndex++) {
            //If this child or any after it is a DDS statement, we can compare
			//lines to find out where the current line should go and return the correct
			//parent.  Otherwise, just use the current parent.
			if (((SourceRegion)getChildren().get(currentIndex)).getModelObject() instanceof DdsStatement) {
				break;
			}
		}
		
		//If we did manage to find a DDS child
		if (currentIndex < getChildren().size()) {
			SourceRegion beginRegion = (SourceRegion)getChildren().get(currentIndex);
			
			for (currentIndex = getChildren().size() - 1; currentIndex >= 0; currentIndex--) {
				if (((SourceRegion)getChildren().get(currentIndex)).getModelObject() instanceof DdsStatement) {
					break;
				}
			}
			
			SourceRegion endRegion = (SourceRegion)getChildren().get(currentIndex);
			
			//If we are inserting this line directly before the first statement
			//Handle it immediately by assuming that that we should become part of that statement
			if (beginRegion.getFirstLine() == getLineContainer().getLines().get(index + 1) &&
					beginRegion.getModelObject() instanceof DdsStatement) {
				beginRegion.adjustFirstLine(line);
				return beginRegion;
			} else if (line.isSpecialComment()) {
				// A special comment right after the last statement's last line attaches to that
				// statement.
				if (endRegion.getLastLine() == getLineContainer().getLines().get(index - 1)) {
					return endRegion;
				}
			}

			//We must be inserting a line within a statement that is already partway defined						
			if (beginRegion.getLastLine().getLineIndex() < line.getLineIndex() && 
					endRegion.getFirstLine().getLineIndex() > line.getLineIndex()) {
				
				if (line.isSpecialComment()) {
					return getChildRegionBefore(line.getLineIndex());
				} else {
					return getChildRegionAfter(line.getLineIndex());
				}
				
			}
			
		}
		
		return this;
		
	}
	
	
	
	/**
	 * Returns the first child starting after lineIndex, or null if none; assumes children are
	 * ordered by first line.
	 */
	public SourceRegion getChildRegionAfter(int lineIndex) {
		
		for (int i = 0; i < _children.size(); i++) {
			SourceRegion sr = (SourceRegion)_children.get(i);
			
			if (sr.getFirstLine().getLineIndex() > lineIndex) {
				return sr;
			}
		}
		
		return null;
		
	}
	
	/**
	 * Returns the last child starting at or before lineIndex, or null if the first child already
	 * starts later.
	 */
	public SourceRegion getChildRegionBefore(int lineIndex) {
		SourceRegion ret = null;
		
		for (int i = 0; i < _children.size(); i++) {
			SourceRegion sr = (SourceRegion)_children.get(i);
			
			if (sr.getFirstLine().getLineIndex() > lineIndex) {
				break;
			}
			
			ret = sr;
		}
		
		return ret;
		
	}
	
	public String toString() {
		StringBuffer buff = new StringBuffer(100);
		
		buff.append("<SourceRegion ");
		
		// Reads the fields directly so a top-level region shows only what was set, not the
		// container's lines.
		if (_firstLine != null) {
			buff.append("firstLine = '");
			buff.append(_firstLine.getSequenceNumber());
			buff.append(':');
			buff.append(_firstLine.getSourceLine());
			buff.append('\'');
		}
		
		if (_lastLine != null) {
			buff.append(" lastLine = '");
			buff.append(_lastLine.getSequenceNumber());
			buff.append(':');
			buff.append(_lastLine.getSourceLine());
			buff.append('\'');
		}
		
		if (_modelObject != null) {
			buff.append(" model = '");
			buff.append(_modelObject);
			buff.append('\'');
		}
		
		buff.append("/>");
		
		return buff.toString();
	}
	
	
	
}
