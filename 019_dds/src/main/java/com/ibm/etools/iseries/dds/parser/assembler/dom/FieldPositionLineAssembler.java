/*
 * Handles a field position line for the latest field of the assembly. It pops the line off the
 * assembly stack and moves its comments to the front of the field before anything else. A field
 * that cannot be positioned gets five compile errors, and no position is parsed. Otherwise, any
 * pending partial keyword area is parsed first. The trimmed condition area must then match the
 * DSPF file level's primary or secondary display size name. That match picks the
 * DisplaySizeCondition, which parseFieldPosition fills in and which then takes the position line.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.List;
import java.util.logging.Level;

/**
 * The field position line assembler does the bulk of work on a field position line.
 */
public class FieldPositionLineAssembler extends DdsAssembler {

	public FieldPositionLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.parser.assembler.dom.DdsAssembler#workOnDds(DdsLineAssembly)
	 */
	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		// The top of the stack must be a CommentedLine; anything else fails this cast.
		CommentedLine fieldPosCommentedLine = (CommentedLine) assembly.getStack().pop();
		DdsLine fieldPositionLine = fieldPosCommentedLine.getLine();
		Field field = assembly.getLatestField();

		addCommentsToFront(fieldPosCommentedLine, assembly, field);

		// Only positionable fields carry a position, so every other field gets the five errors
		// below and the method returns before touching the stack further or any keyword area.
		if (!(field instanceof IPositionableField)) {
			if (_logger.isLoggable(Level.WARNING)) {
				SourceLocation loc = null;
				// With source, each error points at its own span of the position line; without
				// source, the same five errors are logged with a null location.
				if (assembly.getDdsModel().isHasSource()) {
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 18, 10);
					_logger.log(LoggingHelper.createCompileError("DDS7418", null, loc, field));
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 29, 5);
					_logger.log(LoggingHelper.createCompileError("DDS7401", null, loc, field));
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 6, 10);
					_logger.log(LoggingHelper.createCompileError("DDS7416", null, loc, field));
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 38, 3);
					_logger.log(LoggingHelper.createCompileError("DDS7416", null, loc, field));
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 41, 3);
					_logger.log(LoggingHelper.createCompileError("DDS7416", null, loc, field));
				} else {
					_logger.log(LoggingHelper.createCompileError("DDS7418", null, loc, field));
					_logger.log(LoggingHelper.createCompileError("DDS7401", null, loc, field));
					_logger.log(LoggingHelper.createCompileError("DDS7416", null, loc, field));
					_logger.log(LoggingHelper.createCompileError("DDS7416", null, loc, field));
					_logger.log(LoggingHelper.createCompileError("DDS7416", null, loc, field));
				}
			}
			return;
		}

		IPositionableField positionableField = (IPositionableField) field;
		if (assembly.getPartialKeywordArea() != null) {
			if (_logger.isLoggable(Level.WARNING)) {
				// A warning is logged only when the pending keyword area ends on a continued line
				// with an open quote, which means the quote character is not a blank.
				if (assembly.getPartialKeywordArea().getUnbalancedQuote() != ' ' && assembly.getPartialKeywordArea().getContinued()) {
					SourceLocation loc = null;
					if (assembly.getDdsModel().isHasSource()) {
						List segments = assembly.getPartialKeywordArea().getSourceLocation().getSegments();
						// The error goes on the last segment's line, at the continuation
						// character. If that line has no continuation character (index -1), the
						// whole source line is marked.
						DdsLine line = ((LineSegment) segments.get(segments.size() - 1)).getLine();
						int contCharIndex = line.getIndexOfContinuationChar();
						if (contCharIndex == -1)
							loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(line, 0, line.getSourceLine().length());
						else
							loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(line, contCharIndex, 1);
					}
					_logger.log(LoggingHelper.createCompileError("DDS7429", null, loc, field));
				}
			}
			// The pending keyword area is parsed whether or not the warning was logged, so its
			// keywords are attached before the position is handled.
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}

		String dspsizName = fieldPositionLine.getConditionArea().trim();
		DisplaySizeCondition condition;
		// The file level is cast to DspfFileLevel, so this assembler assumes a display file model.
		DspfFileLevel file = (DspfFileLevel) assembly.getDdsModel().getFileLevel();
		// The condition area is trimmed before the compare; for example, "  X " becomes "X" and is
		// checked against the primary name first. A primary match always logs DDS7445, without the
		// loggable check the other branches use.
		if (dspsizName.equals(file.getPrimaryDszName())) {
			condition = DevPackage.eINSTANCE.getDevFactory().createDisplaySizeCondition(file.getPrimaryDsz());
			SourceLocation loc = null;
			if (assembly.getDdsModel().isHasSource())
				loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 7, 8);
			_logger.log(LoggingHelper.createCompileError("DDS7445", null, loc, field));
		} else if (dspsizName.equals(file.getSecondaryDszName())) {
			condition = DevPackage.eINSTANCE.getDevFactory().createDisplaySizeCondition(file.getSecondaryDsz());
			// A secondary match logs DDS7446 only when the field already has a secondary position.
			if (positionableField.isSecondaryPositionSpecified()) {
				SourceLocation loc = null;
				if (assembly.getDdsModel().isHasSource())
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 7, 8);
				_logger.log(LoggingHelper.createCompileError("DDS7446", null, loc, field));
			}
		} else {
			// A name that matches neither display size logs DDS7412 and returns, so no condition
			// is created and no position is parsed.
			if (_logger.isLoggable(Level.WARNING)) {
				SourceLocation loc = null;
				if (assembly.getDdsModel().isHasSource())
					loc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(fieldPositionLine, 7, 8);
				_logger.log(LoggingHelper.createCompileError("DDS7412", null, loc, field));
			}
			return;
		}

		// parseFieldPosition is inherited from DdsAssembler. After it runs, the line is attached
		// to the condition, and the second argument is true only when the model is both
		// self-healing and has source.
		parseFieldPosition(positionableField, fieldPositionLine, condition, assembly);
		// Set the field position line as the line for the current display size condition object
		condition.setLine(fieldPositionLine, assembly.getDdsModel().isSelfHealing() && assembly.getDdsModel().isHasSource());
	}
}
