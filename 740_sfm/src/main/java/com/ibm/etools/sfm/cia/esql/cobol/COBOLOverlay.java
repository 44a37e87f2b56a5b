package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Overlay;
import com.ibm.etools.seqflow.reader.LanguageBinding;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.BidiHelper;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.language.LanguagePlugin;

/**
 * This class is an object model that represents a Overlay in esql
 * <P>
 *
 */
public class COBOLOverlay extends Overlay
{

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a Overlay object model node.
	 *
	 * @param   xmiid          String, should be null in most cases
	 * @param   target         Input SyntaxNode
	 * @param   source         Input SyntaxNode
	 * @param   from           Input SyntaxNode
	 * @param   length         Input SyntaxNode
	 * @param   sc  Int start coordinate
	 * @param   ec  Int end coordinate
	 */
	public COBOLOverlay(String xmiid, Expression target, Expression source, Expression from, Expression length, int sc, int ec)
	{
		super(xmiid, target, source, from, length, sc, ec);
	}

	/**
	 * Generates a source code representation of the Overlay statement.
	 *
	 * @return     The generated source code string representing the Overlay 
	 *             statement
	 */
	public String toString()
	{

		MDTHelper mdtHelper = MDTHelper.getInstance();
		String value = LanguageBinding.CRLF + CobolFlowLanguageBinding.COBOL_LEVEL[1] + "MOVE ";

		// Bidi handling needs bidi enabled plus a character-like source and target; any other
		// shape gets a plain MOVE.
		boolean isBidiEnabled =
			LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")
				&& getSource() != null
				&& (getSource() instanceof COBOLCHAR || getSource() instanceof COBOLLeftValue || getSource() instanceof COBOLSubstring)
				&& getTarget() != null
				&& (getTarget() instanceof COBOLCHAR || getTarget() instanceof COBOLLeftValue);

		if (getSource() != null)
		{
			if (isBidiEnabled)
			{
				BidiHelper.getInstance().setNeedsSourceAttributes(true);
				// Helper state is set before the source is rendered, because rendering reads that
				// state.
				if (getSource() instanceof COBOLCHAR)
				{
					BidiHelper.getInstance().setOneSide();
					BidiHelper.getInstance().setTextLength(getSource().toString());
				}
				//bidi support for 'Substring(... FROM ... FOR ...)'
				else if (getSource() instanceof COBOLSubstring)
				{
					boolean isDigit = true;

					Expression o1 = ((COBOLSubstring) getSource()).getLength();
					Expression o2 = ((COBOLSubstring) getSource()).getSource();

					String ln;
					// With no length, the substring runs to the end and the start value is used,
					// stored negated to mark "to end".
					boolean toEnd = false;
					if (o1 != null)
					{
						ln = ((COBOLSubstring) getSource()).getLength().toString();
						if (!(o1 instanceof COBOLINT))
							isDigit = false;
					} else if (o2 != null)
					{
						ln = ((COBOLSubstring) getSource()).getSource().toString();
						if (!(o2 instanceof COBOLINT))
							isDigit = false;
						toEnd = true;
					} else
					{
						ln = "0";
					}

					if (isDigit)
					{
						try
						{
							// Example: a FOR of 4 gives 4, a start of 3 with no length gives -3; a
							// value that does not parse leaves the length unset.
							BidiHelper.getInstance().setTextLength(Integer.parseInt(ln) * (toEnd ? -1 : 1));
						} catch (NumberFormatException e)
						{
							//do nothing
						}
					} else
					{
						// A non-literal length is passed as text, with " - " in front for the
						// to-end case.
						BidiHelper.getInstance().setStrLength((toEnd ? " - " : "") + ln);
					}
				}

				BidiHelper.getInstance().setOverlayed();

				// Set the FROM and FOR values, so we can use them later.
				if (getFrom() != null)
				{
					if (getFrom() instanceof COBOLINT)
					{
						try
						{
							BidiHelper.getInstance().setOverlayFrom(Integer.parseInt(getFrom().toString()));
						} catch (NumberFormatException e)
						{
							//do nothing
						}
					} else
					{
						BidiHelper.getInstance().setOverlayFrom(getFrom().toString());
					}
				}
				if (getLength() != null)
				{
					if (getLength() instanceof COBOLINT)
					{
						try
						{
							BidiHelper.getInstance().setOverlayFor(Integer.parseInt(getLength().toString()));
						} catch (NumberFormatException e)
						{
							//do nothing
						}
					} else
					{
						BidiHelper.getInstance().setOverlayFor(getLength().toString());
					}
				}
			}
			value += getSource().toString();
		}

		value += " TO ";

		if (getTarget() != null)
		{
			// Marks the next rendered field as the target so the MDT statements appended below
			// refer to it.
			mdtHelper.setTargetField(true);

			if (isBidiEnabled)
			{
				BidiHelper.getInstance().setNeedsSourceAttributes(true);
				if (getTarget() instanceof COBOLCHAR)
				{
					BidiHelper.getInstance().setOneSide();
					BidiHelper.getInstance().setTextLength(getSource().toString());
				}
			}
			value += getTarget().toString();
		}

		// The FROM and FOR become a COBOL reference modification, e.g. "MOVE S TO T(3 : 4)".
		value += ("(");
		if (getFrom() != null)
		{
			value += getFrom().toString();
		}

		if (getLength() != null)
		{
			value += (" : ");
			value += getLength().toString();
		}

		value += (")");
		value += mdtHelper.getMDTStatements();
		
		// Cast statements gathered while rendering must come before the MOVE; the reset stops them
		// leaking into the next statement.
		String preCastStatements = CastHelper.getInstance().getCastStatements();
		CastHelper.resetInstance();
		value = preCastStatements + value;
		
		return value;

	}

}
