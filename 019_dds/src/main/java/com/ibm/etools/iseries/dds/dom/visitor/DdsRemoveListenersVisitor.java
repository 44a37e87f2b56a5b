/*
 * Detaches a subtree of the DDS model from its sources by visiting each node and calling
 * removeListeners on it. Each visit method returns false, which the interface reads as not
 * skipping children, so the walk goes on into every nested node. Comment, annotation and keyword
 * containers are detached in their end callbacks, after their members. The interface has no visit
 * for conditions or field positions, so keyword and field visits detach these along with their
 * owner.
 */
package com.ibm.etools.iseries.dds.dom.visitor;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;

/**
 * Takes down the listeners that {@link DdsCreateListenersVisitor} set up, for a part of the model
 * that leaves it: every node stops listening to its source.
 */
public class DdsRemoveListenersVisitor extends AbstractVisitor {

	/**
	 * Shared instance, created on the first call to getInstance and returned on every later call.
	 */
	private static DdsRemoveListenersVisitor _instance = null;

	public static DdsRemoveListenersVisitor getInstance() {
		if (_instance == null) {
			_instance = new DdsRemoveListenersVisitor();
		}
		return _instance;
	}

	public boolean visitAnnotation(Annotation annotation) {
		annotation.removeListeners();
		return false;
	}

	public boolean visitComment(DdsComment comment) {
		comment.removeListeners();
		return false;
	}

	public boolean visitConstantField(ConstantField field) {
		removeFieldListeners(field);
		return false;
	}

	/**
	 * The container is detached only after all its annotations have been visited; comment and
	 * keyword containers below follow the same order.
	 */
	public void visitEndOfAnnotations(AnnotationContainer cnr) {
		cnr.removeListeners();
	}

	public void visitEndOfComments(CommentContainer cnr) {
		cnr.removeListeners();
	}

	public void visitEndOfKeywords(KeywordContainer cnr) {
		cnr.removeListeners();
	}

	public boolean visitFileLevel(FileLevel fileLevel) {
		fileLevel.removeListeners();
		return false;
	}

	public boolean visitHelpSpec(HelpSpecification helpSpec) {
		helpSpec.removeListeners();
		return false;
	}

	public boolean visitJoin(Join join) {
		join.removeListeners();
		return false;
	}

	public boolean visitKey(Key key) {
		key.removeListeners();
		return false;
	}

	public boolean visitKeyword(Keyword keyword) {
		keyword.removeListeners();
		// A conditioned keyword owns an indicator condition that the walk never reaches on its
		// own, so it is detached here; testing isConditioned first means getCondition is asked for
		// only when a condition is present.
		if (keyword instanceof ConditionableKeyword && ((ConditionableKeyword) keyword).isConditioned()) {
			((ConditionableKeyword) keyword).getCondition().removeListeners();
		}
		return false;
	}

	public boolean visitNamedField(NamedField field) {
		removeFieldListeners(field);
		return false;
	}

	/**
	 * Shared by named and constant fields: the field, then its condition when it is conditioned,
	 * then its position when the field is positionable and has one. A field whose line had blank
	 * row and column gets no position from the field line assembler, so only its own listeners and
	 * condition are removed.
	 */
	private void removeFieldListeners(Field field) {
		field.removeListeners();
		if (field instanceof ConditionContainer && ((ConditionContainer) field).isConditioned()) {
			((ConditionContainer) field).getCondition().removeListeners();
		}
		if (field instanceof IPositionableField) {
			FieldPosition position = ((IPositionableField) field).getFieldPosition();
			if (position != null) {
				position.removeListeners();
			}
		}
	}

	public boolean visitParmExpression(ParmExpression parmExpr) {
		parmExpr.removeListeners();
		return false;
	}

	public boolean visitParmLeaf(ParmLeaf parmLeaf) {
		parmLeaf.removeListeners();
		return false;
	}

	public boolean visitRecord(Record record) {
		record.removeListeners();
		return false;
	}

	public boolean visitSelectOmit(SelectOmit selectOmit) {
		selectOmit.removeListeners();
		return false;
	}
}
