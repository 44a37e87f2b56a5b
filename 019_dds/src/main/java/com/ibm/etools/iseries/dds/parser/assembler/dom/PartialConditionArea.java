/*
 * Holds one IndicatorCondition, built from indicator lines, together with a comment container
 * gathered alongside it. Areas for AND/OR continuation lines are merged by nesting.
 * combinePartialConditionAreas adds this area's condition and comments into the other area and
 * returns that area, or returns this area when the other is null. getIndicatorCondition hands the
 * original condition to its first caller only. Each later call gets an EcoreUtil copy, so one
 * condition object is never placed in two parents.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

import java.util.Iterator;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Indicator conditioning can span several lines depending on AND/OR
 * conditions. Partial condition areas can be combined into a single
 * indicator condition.
 */
public class PartialConditionArea {
	protected IndicatorCondition _indicatorCondition;
	protected CommentContainer _tempCommentContainer;
	/**
	 * Counts calls to getIndicatorCondition, so it decides whether the original or a copy is
	 * returned.
	 */
	int _conditionRefCount = 0;
	protected IDdsDomFactory _domFactory;

	/**
	 * Every element of lines must be a CommentedLine, and only its DdsLine is added. The comment
	 * container may be null, because getTempCommentContainer creates it on demand.
	 */
	public PartialConditionArea(Iterator lines, CommentContainer tempCommentContainer, IDdsDomFactory domFactory, boolean hasSource) {
		this(domFactory, hasSource);
		_tempCommentContainer = tempCommentContainer;
		while (lines.hasNext()) {
			addLine(((CommentedLine) lines.next()).getLine());
		}
	}

	public PartialConditionArea(IDdsDomFactory domFactory, boolean hasSource) {
		_domFactory = domFactory;
		_indicatorCondition = _domFactory.createIndicatorCondition(hasSource);
	}

	public PartialConditionArea combinePartialConditionAreas(PartialConditionArea otherCondArea) {
		if (otherCondArea != null) {
			// This reads this area's condition through getIndicatorCondition, so a later caller of
			// this area receives a copy.
			otherCondArea.addPartialConditionArea(this);
			return otherCondArea;
		}
		return this;
	}

	public IndicatorCondition getIndicatorCondition() {
		// The first caller gets the original condition, later callers get copies
		_conditionRefCount++;
		// First call: count 1 gives the original. Second call: count 2 gives a deep copy.
		if (_conditionRefCount == 1)
			return _indicatorCondition;
		else
			return (IndicatorCondition) EcoreUtil.copy(_indicatorCondition);
	}

	public void addLine(DdsLine paLine) {
		_indicatorCondition.addLine(paLine);
	}

	public void addPartialConditionArea(PartialConditionArea partialConditionArea) {
		_indicatorCondition.addIndicatorCondition(partialConditionArea.getIndicatorCondition());
		// Comments from the other area are appended to this area's container, and both containers
		// are created on first use if they are null.
		getTempCommentContainer().getComments().addAll(partialConditionArea.getTempCommentContainer().getComments());
	}

	public CommentContainer getTempCommentContainer() {
		if (_tempCommentContainer == null) {
			_tempCommentContainer = _domFactory.createCommentContainer();
		}

		return _tempCommentContainer;
	}

	public boolean isEmpty() {
		return _indicatorCondition.isEmpty();
	}
	
	public SourceLocation getSourceLocation() {
		return _indicatorCondition.getSourceLocation();
	}
}
