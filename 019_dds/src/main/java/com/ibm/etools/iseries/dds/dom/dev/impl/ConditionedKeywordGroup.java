package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.synch.ClearReferencesToSource;
import com.ibm.etools.iseries.dds.dom.synch.StatementSourceMaintainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class used to represent a group of elements that have the same condition 
 * inclusive of instances that have no condition, like DSPATR() or SLNO() such that
 * source generation won't leave gaps inappropriately. <br>
 * <br>
 * This class allows keywords to be generated per indicator without having to generate the 
 * entire source at one time. This class is determined by the location of the condition, and
 * is based on the condition and the line the condition is on. the set of conditions for a KeywordContainer
 * is partitioned into "groups" of keywords that will generate with the same indicator. <br>
 * A group is defined below as: <br>
 *    1) conditions on the same of successive lines <br>
 *    2) any keyword with no indicator (null condition) that overlaps group. <br> <br>
 * 
 * 
 * To find if an element belongs to a group<br> 
 *   if the condition in question equals the group condition. (This should always be true by definition) <br>
 *   then <br>
 *     if the span of the keyword in question's condition overlaps the span of the condition's group<br> 
 *     then<br>
 *      the element belongs (has the same indicator) <br>
 *  
 *  And <br>
 *   if the span of the keyword in question's source location overlaps the span of the group's span  <br>
 *   then <br>
 *      the keyword is within the group.<br>
 */
public class ConditionedKeywordGroup {
	public static final String copyright = " \u00a9 Copyright IBM Corp 2004, 2006. All rights reserved.";
	
	/**
	 * The group spans _firstLine through _lastLine, which together cover every keyword and
	 * condition location added so far. Both are null only before the first add or after
	 * removeFromSource.
	 */
	Condition _condition;
	DdsLine _firstLine;
	DdsLine _lastLine;
	KeywordContainer _container;
	List _keywords = new ArrayList();
	
	void initialize(KeywordContainer container, ConditionableKeyword kwd) {
		_container = container;
		_condition = kwd.getCondition();
		add(kwd);
		if (kwd.getCondition() instanceof IndicatorCondition) {
		  addToSpannedSource(((IndicatorCondition)kwd.getCondition()).getSourceLocation());
		}
	}
	
	/**
	 * Adjacency-based grouping walks outward from kwd in both directions and stops at the first
	 * neighbour that does not belong. It relies on getKeywordAt returning something belongsToGroup
	 * rejects once the index goes out of range.
	 */
	public ConditionedKeywordGroup(KeywordContainer container, ConditionableKeyword kwd) {
		initialize(container, kwd); 
		
		// if condition is only on one line, then all elements is in the group are immediately adjacent to the specified kwd
		// or we add conditioned elements (including the kwd passed into the constructor) until
		// the next element of the specified kwd has the same condition and is determined by the first used
		// indicator
		int kwdIdx = _container.getKeywords().indexOf(kwd);
		// go backwards
		int previousIndex = kwdIdx - 1; //start at the previous element
		ConditionableKeyword previous = (ConditionableKeyword)_container.getKeywordAt(previousIndex);
		// Each keyword added widens the span, so the next neighbour is tested against a larger
		// region.
		while (belongsToGroup(previous)) {
			add(previous);
			previous = (ConditionableKeyword)_container.getKeywordAt(--previousIndex);
		}
	
		// go forwards
		int nextIndex = kwdIdx + 1; //start at the next element
		ConditionableKeyword next = (ConditionableKeyword)_container.getKeywordAt(nextIndex);
		while (belongsToGroup(next)) {
			add(next);
			next = (ConditionableKeyword)_container.getKeywordAt(++nextIndex);
		}
		
	}
	
	/**
	 * Constructor for identifying and grouping the container.
	 * The result should be the entire group of conditioned keywords having the same indicator.
	 * The grouping is based on line span and condition, not proximity. DSPATR(&IN01) would be in
	 * the group for &IN01 A DSPATR(RI).
	 * 
	 * @param kwd The given conditionable keyword
	 * @param parent The ISourceMaintainable that contains the given conditionable keyword
	 * represented by this conditioned keyword group.
	 */
	public ConditionedKeywordGroup(ConditionableKeyword kwd, KeywordContainer parent)
	{
		// With no parent the group stays empty and its span null, so removeFromSource does
		// nothing.
		if (parent == null)
		{
			return;
		}
		initialize(parent, kwd);
  	
		// go by indicator instead of relative adjacency
		addAllKeywordsWithSameCondition();	
		
	}
	
	/**
	 * Keyword order doesn't matter here: every keyword whose condition lines overlap the span is
	 * added, including kwd a second time, since it was already added by initialize.
	 */
	void addAllKeywordsWithSameCondition() {
		Iterator kwdIter  = _container.getKeywords().iterator();
		while (kwdIter.hasNext()) {
			ConditionableKeyword keyword = (ConditionableKeyword)kwdIter.next();
			Condition condition = keyword.getCondition();
			if (isOverlappedBy(condition)) {
				add(keyword);
			}
		}
	}
	
	private void add(ConditionableKeyword keyword) {
		addToSpannedSource(keyword.getSourceLocation());
		_keywords.add(keyword);
	}
	
	/**
	 * Widens the span to cover location. For example, a span of lines 4..6 plus a location
	 * covering 2..3 becomes 2..6. Location must be non-null.
	 */
	private void addToSpannedSource(SourceLocation location) {
		// if keyword starts before the current source span starts, extend the span, or set initial value
		// if this is the first location being added, set the first line and last line to match
		DdsLine firstLine = location.getLineAt(0);
		if (_firstLine == null || firstLine.getLineIndex() < _firstLine.getLineIndex()) {
			_firstLine = firstLine;
		}
		DdsLine lastLine = location.getLastLine();
		if (_lastLine == null || lastLine.getLineIndex() > _lastLine.getLineIndex()) {
			_lastLine = lastLine;
		}
	}
	
	/**
	 * Return true if the given condition is overlapped by this group.
	 * @param condition -The condition
	 * @return boolean true if the given condition is overlapped by this group.
	 */
	public boolean isOverlappedBy(Condition condition) {
		// This is an inclusive interval overlap test. Condition lines 6..8 overlap a span of 4..6
		// but not 7..9 when the span is 4..5. The span must already be set.
		if (condition != null) {
			int firstLineIndex = condition.getFirstLine().getLineIndex();
			int lastLineIndex = condition.getLastLine().getLineIndex();
			if (firstLineIndex <= _lastLine.getLineIndex() &&
					lastLineIndex >= _firstLine.getLineIndex()) {
				return true;
			}
			else {
				return false;
			}
		}
		else 
			return false;
	}
	
	/**
	 * Return true if the keyword given belongs to this group -has same condition
	 * @param keyword the keyword to test
	 * @return true if the keyword belongs to this group
	 */
	public boolean belongsToGroup(ConditionableKeyword keyword) {
		// must have the same condition and fit within this group's unique indicator region
		if (_condition != null && _condition.equals(keyword.getCondition()) &&
		    isOverlappedBy(keyword.getCondition()))
			return true;
		return false;
	}
	/**
	 * Return the first 0 based line of the group.
	 * @return  the first 0 based line of the group.
	 */
	public DdsLine getFirstLine() {
		return _firstLine;
	}
	/**
	 * Return the last 0 based line of the group.
	 * @return  the last 0 based line of the group.
	 */
	public DdsLine getLastLine() {
		return _lastLine;
	}  
	  
	/**
	 * Produce source for this group.
	 */
	public void generateSource() {
		List keywords = _keywords;
		for (int i = 0; i < keywords.size(); i++) {
			ConditionableKeyword currentKwd = (ConditionableKeyword)keywords.get(i);
			currentKwd.generateSource(currentKwd.getSourceMaintainer());
		}
	} 
	
  private StatementSourceMaintainer getStatementSourceMaintainer() {
  	return getClosestDdsStatement().getStatementSourceMaintainer();
  }

  /**
   * Remove the lines and source for this group. Remove the links to the source location.
   * From the source point of view, it is as if they were never here.
   * 
   * @param parent The KeywordContainer of the ConditionedKeywordGroup.
   */
  public void removeFromSource(IDdsElement parent)
  {
    // remove lines
    if (_firstLine != null) {
    	// Removes every line in the span at once, then clears the keywords' source links so they
    	// no longer point at deleted lines.
    	getStatementSourceMaintainer().removeLines(_firstLine, _lastLine);
    	// remove the SourceLocations and children locations that reference
    	// the source in this ConditionedKeywordGroup
    	this.clearKeywordSourceLocations();
    	// Resets the span so a later call doesn't remove lines twice.
    	_firstLine = null;
    	_lastLine = null;
    }
  }
  
  private void clearKeywordSourceLocations() {
  	
		Iterator kwdIter  = _keywords.iterator();
		while (kwdIter.hasNext()) {
			ConditionableKeyword keyword = (ConditionableKeyword)kwdIter.next();
      keyword.accept(ClearReferencesToSource.getInstance());
		}

  }

  /**
   * Return the DdsStatement of the container of this group.
   * @return DdsStatement of the container of this group.
   */
  public DdsStatement getClosestDdsStatement() {
    return (DdsStatement) _container.getDdsStatement();
  }


  /**
   * @param keyword the keyword to drop from this group
   */
  public void remove(ConditionableKeyword keyword) {
    // Only the list changes; the span still covers this keyword's old lines.
    _keywords.remove(keyword); //don't process any more
  }
}
