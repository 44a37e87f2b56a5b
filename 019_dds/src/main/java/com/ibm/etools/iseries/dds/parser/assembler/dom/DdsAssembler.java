/*
 * Base class for the assemblers that build the DDS model, with shared helpers that subclasses call
 * from workOnDds. workOn casts the generic assembly to a DdsLineAssembly and forwards it to the
 * subclass. The helpers move keywords off the parse stack, and they attach comment lines to a
 * statement either as plain comments or as annotations. They also feed keyword lines into the
 * partial keyword area, build field positions and log compile errors. The rest move pending
 * condition comments onto a statement and extend a statement's source region. Several helpers read
 * and change state held on the DdsLineAssembly, such as the latest statement at each level and the
 * partial keyword and condition areas.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.parse.Assembler;
import com.ibm.etools.iseries.parse.Assembly;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.logging.Logger;

abstract public class DdsAssembler extends Assembler {

	/**
	 * parseFieldPosition sends the compile errors it builds with LoggingHelper through this shared
	 * logger.
	 */
	static Logger _logger = Logger.getLogger(DdsAssembler.class.getName());
	/**
	 * Set by the constructor; assembleKeywords and parseFieldPosition use it to create DOM
	 * objects.
	 */
	protected IDdsDomFactory _domFactory = null;

	abstract public void workOnDds(DdsLineAssembly assembly);
	@Override
	final public void workOn(Assembly assembly) {
		// Any Assembly that is not a DdsLineAssembly fails with ClassCastException here; being
		// final, this dispatch can't be bypassed by subclasses.
		workOnDds((DdsLineAssembly)assembly);
	}

	public DdsAssembler(IDdsDomFactory factory) {
		_domFactory = factory;
	}

	/**
	 * Only the run of Keyword objects at the top of the stack is taken; the first non-Keyword ends
	 * the loop and stays on the stack. Example: with the stack [X, K1, K2] from bottom to top, the
	 * container gets K1 then K2, and X is left.
	 */
	public void addKeywords(KeywordContainer container, Stack s) {
		Stack s2 = new Stack();
		// The keywords on top of the stack are reversed twice,
		// so they are added in their original stack order.
		for (; !s.isEmpty();) {
			if (!(s.peek() instanceof Keyword)) {
				break;
			}
			s2.push(s.pop());
		}

		for (; !s2.isEmpty();) {
			container.getKeywords().add((Keyword) s2.pop());
		}
	}

	/**
	 * Converts all DdsLines in <code>CommentedLine</code> c into Comment types and adds
	 * them to the last DdsLevel.
	 * @param c A CommentedLine with DdsLines to added to dom model.
	 * @param assembly  All existing lines in model.
	 */
	public void addCommentsToFront(CommentedLine c, DdsLineAssembly assembly, DdsStatement ddsStatement) {
		// Plain comments go to the statement's own comment container.
		addCommentsToFront(c, assembly, ddsStatement, null, false);
	}
	
	/**
	 * With isBottomComments true, ddsStatement must be a FileLevel, because plain comments go to
	 * its bottom comments.
	 */
	public void addCommentsToFront(CommentedLine c, DdsLineAssembly assembly, DdsStatement ddsStatement, boolean isBottomComments) {
		addCommentsToFront(c, assembly, ddsStatement, null, isBottomComments);
	}

	/**
	 * Plain comments go to the given container, while annotations still attach to the latest
	 * statement at their level.
	 */
	public void addCommentsToFront(CommentedLine c, DdsLineAssembly assembly, CommentContainer comments ) {
		addCommentsToFront( c, assembly, null, comments, false );
	}
		
	/**
	 * Callers must supply a statement or a container whenever c may hold plain comment lines,
	 * since one of them is where those comments land.
	 */
	private void addCommentsToFront(CommentedLine c, DdsLineAssembly assembly, 
			DdsStatement ddsStatement, CommentContainer commentContainer, boolean isFileBottomComments) {
		
		Iterator commentsIterator;
		SpecialComment currSpecialComment = null;
		DdsLevel lastLevel = null;
		DdsStatement annotationDdsStatement = ddsStatement;
		Annotation annotation = null;
		
		commentsIterator = c.getComments().iterator();
		// lastLevel starts at the statement's level and later follows the statement that received
		// the last annotation.
		if( ddsStatement != null )
			lastLevel = ddsStatement.getDdsLevel();
		while (commentsIterator.hasNext()){
			DdsLine line = (DdsLine)commentsIterator.next();
			// A line counts as a continuation only directly after a special comment, because any
			// plain comment resets currSpecialComment to null.
			if (line.isSpecialComment() && currSpecialComment != null && currSpecialComment.isContinuation( line )) {
				// More annotation content on line
				currSpecialComment.getContinuationLines().add(line);					
				// The annotation is reloaded after each added line, so it reflects every line seen
				// so far.
				annotation.load(true);					
				if( annotationDdsStatement.getModel().isSelfHealing() ) {
					annotationDdsStatement.getStatementSourceMaintainer().adjustLastLine(line);
				}
				continue;
			}
			DdsComment comment = DomPackage.eINSTANCE.getDomFactory().createAppropriateComment(line);
			if (comment instanceof SpecialComment){
				// A new annotation starts here
				currSpecialComment = (SpecialComment)comment;
				annotation =  AnnotationPackage.eINSTANCE.getAnnotationFactory().createAnnotation(currSpecialComment.getId(), (AnnotationPersister)comment);
				annotation.load(true);
				// For a file-level statement, an annotation with no level of its own goes to the
				// latest statement at lastLevel; otherwise a null level makes the assembly use its
				// current level.
				if( ddsStatement != null && ddsStatement.getDdsLevel()==DdsLevel.FILE_LITERAL && annotation.getDdsLevel() == null ) {
					annotationDdsStatement = assembly.getLatestDdsStatement(lastLevel);
				}
				else {
					annotationDdsStatement = assembly.getLatestDdsStatement( annotation.getDdsLevel() );
				}
				if( annotationDdsStatement != null ) {
					lastLevel = annotationDdsStatement.getDdsLevel();
					// Delivery is switched off so the add sends no EMF notifications, then
					// switched back on.
					annotation.eSetDeliver(false);
					annotationDdsStatement.getAnnotationContainer().getAnnotation().add(annotation);
					annotation.eSetDeliver(true);
					// An annotation without a level takes the level of the statement that received
					// it.
					if( annotation.getDdsLevel() == null ) {							
						annotation.setDdsLevel(lastLevel);
					}
					if( annotationDdsStatement.getModel().isSelfHealing() ) {
						annotationDdsStatement.getStatementSourceMaintainer().adjustLastLine(line);
					}
				}
				// When no statement exists at the level, the annotation is not stored anywhere.
				continue;
			}
			// A plain comment ends the annotation run.
			currSpecialComment = null;
			// The container is resolved on the first plain comment and reused for the rest of c.
			if( commentContainer == null ) {
				if( isFileBottomComments ) {
					commentContainer = ((FileLevel)ddsStatement).getBottomComments();
				}
				else {
					commentContainer = ddsStatement.getCommentContainer();
				}
			}
			if( commentContainer!=null ) {
				List list = commentContainer.getComments();
				list.add(list.size(),comment);
			}
			// After a plain comment, lastLevel goes back to the statement's own level.
			if( ddsStatement != null )	lastLevel = ddsStatement.getDdsLevel();
		}
	}
	
	protected void assembleKeywords(DdsLineAssembly assembly,
			CommentedLine line) {
		assembly.addLineToPartialKeywordArea(line, _domFactory);
		PartialKeywordArea kwdArea = assembly
				.getPartialKeywordArea();
		// Parsing waits until the area is no longer marked continued, so a keyword split over
		// several lines is parsed once as a whole.
		if (!kwdArea.getContinued()) {
			kwdArea.parseKeywordArea(assembly);
		}
	}

	protected void parseFieldPosition(IPositionableField field,
			DdsLine fieldLine, DisplaySizeCondition condition, DdsLineAssembly assembly) {
		FieldPosition fp = _domFactory.createFieldPosition();
		fp.setCondition(condition);
		field.setPosition(fp);
		fp.setLine(fieldLine,assembly.getDdsModel().isSelfHealing());
		// A relative column with an absolute row logs DDS7804. If the latest record holds exactly
		// one field, DDS7829 is logged. Each error points 6 characters from offset 38 of the line
		// only when the model has source; otherwise the location stays null.
		if( fp.isRelativeColumn() ) {
			SourceLocation loc = null;
			if( !fp.isRelativeRow() ) {
				if( assembly.getDdsModel().isHasSource() )
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldLine,38, 6);
				_logger.log(LoggingHelper.createCompileError("DDS7804", null, loc, null, assembly.getDdsModel()));
			}
			if( assembly.getLatestRecord().getFields().size()==1 ) {
				if( assembly.getDdsModel().isHasSource() )
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldLine,38, 6);
				_logger.log(LoggingHelper.createCompileError("DDS7829", null, loc, null, assembly.getDdsModel()));				
			}
		}
	}

	/**
	 * Just like Integer.parseInt
	 * @param n
	 * @throws NumberFormatException
	 */
	protected int parseNumber(String n) throws NumberFormatException {
		// No trimming is done: "12" gives 12, but " 12" throws.
		return Integer.parseInt(n);
	}
	
	/**
	 * Looks to see if there are any comments preceding condition lines
	 * and if so, moves them to the comment container of the statement
	 * @param ddsStatement
	 * @param assembly
	 */
	protected void handleCommentsInPartialConditionArea(DdsStatement ddsStatement, DdsLineAssembly assembly) {
		PartialConditionArea conditions = assembly.getPartialConditionArea();
		// Comments are moved only when a non-empty condition area holds pending ones.
		if (conditions!=null && !conditions.isEmpty() && conditions.getTempCommentContainer().size() > 0) {
			ddsStatement.getCommentContainer().getComments().addAll(conditions.getTempCommentContainer().getComments());
			// Clearing keeps the same comments from being moved again to a later statement.
			conditions.getTempCommentContainer().getComments().clear();
		}
	}
	
	/**
	 * Only in self-healing models, the statement's last source line becomes the line just before
	 * where the next element starts.
	 */
	protected void computeSourceRegionLastLine(DdsLineAssembly assembly, DdsStatement statement) {
		if( assembly.getDdsModel()!=null && assembly.getDdsModel().isSelfHealing() ) {
			// peek reads the next element without consuming it, and that element must be a
			// CommentedLine.
			CommentedLine nextCmtLine = (CommentedLine) assembly.peek();
			DdsLine nextLine;
			// The next element's leading comments are part of it, so its first comment marks where
			// it starts.
			if( nextCmtLine.getComments().size()>0 ) 
				nextLine = (DdsLine)nextCmtLine.getComments().get(0);
			else
				nextLine = nextCmtLine.getLine();
			LineContainer source = assembly.getDdsModel().getSourceLines();
			int iNextLine;
			if( nextLine.isEndOfFile() ) {
				// Example: with 10 source lines, end of file gives index 9, so the region ends at
				// index 8.
				iNextLine = source.getLines().size()-1;
			}
			else {
				iNextLine = source.getIndexOfLine(nextLine);
			}
			statement.getStatementSourceMaintainer().adjustLastLine((DdsLine)source.getLines().get(iNextLine-1));
		}
	}
}
