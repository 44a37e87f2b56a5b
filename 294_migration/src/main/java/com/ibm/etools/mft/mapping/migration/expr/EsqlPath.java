package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqlexpression.INT;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.IndexExpression;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.mft.mapping.migration.MfmapModelHelper;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.model.gplang.Expression;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A parsed path from an ESQLExpression. <p/> This is a very specific implementation of path parsing: it makes a
 * lot of assumptions about the path it is parsing. <p/> 
 */
public class EsqlPath
{

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. "
			+ "2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * One step of the path; nsUri is looked up from nsPrefix when the Term is built and stays null
	 * when there is no prefix.
	 */
	public static class Term
	{
		public String name;

		/**
		 * Null means no brackets, a parsed number means [n], and the shared INDEX_ITH or INDEX_ALL
		 * objects mark [#I] and [].
		 */
		public Long index;

		public String nsPrefix;

		public String nsUri;

		public Term(String name, Long index, String nsPrefix)
		{
			this.name = name;
			this.index = index;
			this.nsPrefix = nsPrefix;

			if (this.nsPrefix != null)
			{
				this.nsUri = MfmapModelHelper.INSTANCE.getNamespaceForPrefix(this.nsPrefix);
			}
		}
	}

	/**
	 * INDEX_ITH and INDEX_ALL hold the same value but are separate objects; every check in this
	 * class uses ==, so they are told apart by identity, and a parsed [-1] matches neither.
	 */
	public static final Long INDEX_ITH = new Long(-1);

	private static final Long INDEX_ALL = new Long(-1);

	/**
	 * Null, so a hidden index renders with no brackets, the same as a term that never had one.
	 */
	private static final Long INDEX_HIDDEN = null;

	private IReferenceResolver refResolver;

	private LeftValue leftValue;

	private String identifier;

	private Vector terms;

	/**
	 * Set by extractIdentifierName when the root is Database; it stops the term list from being
	 * built.
	 */
	private boolean hasDatabaseCorrelation = false;

	public EsqlPath(LeftValue leftValue, IReferenceResolver refResolver)
	{
		this.refResolver = refResolver;
		this.leftValue = leftValue;
		// Must run before the loop below, because it sets hasDatabaseCorrelation; for Database
		// references terms is left null.
		this.identifier = this.extractIdentifierName(leftValue);

		if (!this.hasDatabaseCorrelation && leftValue.getTerms() != null)
		{
			List pathList = leftValue.getTerms().getSyntaxNodes();
			terms = new Vector(pathList.size());

			Iterator pathIter = pathList.iterator();
			while (pathIter.hasNext())
			{
				PathElement element = (PathElement) pathIter.next();
				NameClause elementName = element.getElementName();
				SpaceClause space = element.getSpace();
				IndexExpression index = element.getIndex();

				Term term = new Term(this.extractName(elementName), this.extractIndex(index), this
					.extractSpace(space));
				terms.add(term);
			}
		}
	}

	/**
	 * Answers the path's identifier.
	 */
	public String getIdentifier()
	{
		return this.identifier;
	}

	/**
	 * Answers the path's terms.
	 * 
	 * @return
	 * <code>List</code> of Terms, possibly null.
	 */
	public List getTerms()
	{
		return this.terms;
	}

	/**
	 * Makes this path relative to parent by taking its identifier and inserting its terms first;
	 * e.g. parent InputRoot.a and this path's b[#I] give InputRoot.a.b[I]. Modifies and returns
	 * this path.
	 */
	public EsqlPath appendTo(EsqlPath parent)
	{
		this.identifier = parent.identifier;
		if (parent.terms != null)
		{
			this.terms.addAll(0, parent.terms);
		}
		return this;
	}

	public boolean isLoopedLastTerm()
	{
		// True only when the last index is the INDEX_ITH object, i.e. it was written [#I].
		if (terms != null && !terms.isEmpty() && ((Term) terms.lastElement()).index == INDEX_ITH)
		{
			return true;
		}
		return false;
	}

	/**
	 * Clears the last term's index whatever it was, so toString prints no brackets for it.
	 */
	public EsqlPath hideLastTerm()
	{
		if (terms != null && !terms.isEmpty())
		{
			((Term) terms.lastElement()).index = INDEX_HIDDEN;
		}
		return this;
	}

	public EsqlPath hideRepeatingLastTerm()
	{
		if (terms != null && !terms.isEmpty())
		{
			Term term = (Term) terms.lastElement();
			// Only an empty [] index is cleared; numeric and [#I] indexes stay.
			if (term.index == INDEX_ALL)
			{
				term.index = INDEX_HIDDEN;
			}
		}
		return this;
	}

	private String extractIdentifierName(LeftValue leftValue)
	{
		String name = leftValue.getIdentifier().getIdentifier();

		if (name.equals("#I"))
		{
			throw new MigrationException(LogEntryType.ERROR,
				128, null);
		}

		// Detect correlation reference ($Database...)
		if (name.equals("Database"))
		{
			hasDatabaseCorrelation = true;

			List pathList = leftValue.getTerms().getSyntaxNodes();
			PathElement firstTerm = (PathElement) pathList.get(0);
			PathElement lastTerm = (PathElement) pathList.get(pathList.size() - 1);

			Identifier prefix = null;

			// With exactly two terms the name becomes first.last, e.g. Database.SCHEMA.TABLE gives
			// SCHEMA.TABLE; with any other count only the last name is kept, e.g. Database.TABLE
			// gives TABLE.
			if (pathList.size() == 2)
			{
				prefix = firstTerm.getElementName().getIdentifier();
			}

			name = lastTerm.getElementName().getIdentifier().getIdentifier();

			if (prefix != null)
			{
				name = prefix.getIdentifier() + "." + name;
			}
		}

		return name;
	}

	private String extractName(NameClause nameClause)
	{
		String name = null;

		// Only a plain identifier yields a name; a star that is not '*', or a clause with none of
		// the three parts, ends in the IllegalStateException below.
		if (nameClause.getIdentifier() != null)
		{
			name = nameClause.getIdentifier().getIdentifier();
		}
		else if (nameClause.getExpression() != null)
		{
			// Throw error message
			// Index by name (e.g. aMap.aList.anEntry['aName'])
			Object[] substitutions = new Object[] { this.getEsqlText() };
			throw new MigrationException(LogEntryType.ERROR,
				131, substitutions);
		}
		else if (nameClause.getTimes() != null)
		{
			// Throw error message
			// Star index (e.g. aMap.aList.*)
			Punctuation star = nameClause.getTimes();
			if (star.getValue().equals("*"))
			{
				Object[] substitutions = new Object[] { this.getEsqlText() };
				throw new MigrationException(LogEntryType.ERROR,
					130, substitutions);
			}
		}
		
		if (name == null)
		{
			throw new IllegalStateException();
		}

		return name;
	}

	private String extractSpace(SpaceClause space)
	{
		String prefix = null;
		if (space != null)
		{
			// Only an identifier in the space subclause gives a prefix; any other form gives null.
			if (space.getSubclause() != null && space.getSubclause().getIdentifier() != null)
			{
				prefix = space.getSubclause().getIdentifier().getIdentifier();
			}
		}
		return prefix;
	}

	private Long extractIndex(IndexExpression index)
	{
		// No brackets at all; this differs from [], which yields INDEX_ALL.
		if (index == null)
		{
			return null;
		}

		// Throw error message
		// Index using '>' is not supported
		if (index.getGreaterThanPunctuation() != null)
		{
			Object[] substitutions = new Object[] { this.getEsqlText() };
			throw new MigrationException(LogEntryType.ERROR,
				116, substitutions);
		}

		// Throw error message
		// Index using '<' is not supported
		if (index.getLessThanPunctuation() != null)
		{
			Object[] substitutions = new Object[] { this.getEsqlText() };
			throw new MigrationException(LogEntryType.ERROR,
				116, substitutions);
		}

		// Throw error message
		// Last index (e.g. aMap.aList[LAST])
		if (index.getLastKW() != null)
		{
			Object[] substitutions = new Object[] { this.getEsqlText() };
			throw new MigrationException(LogEntryType.ERROR,
				116, substitutions);
		}

		// [number] or [#I]

		Long indexValue = null;
		Expression indexExpression = index.getExpression();
		// Empty brackets [] mean every occurrence.
		if (indexExpression == null)
		{
			indexValue = INDEX_ALL;
		}
		else if (indexExpression.eClass() == EsqlexpressionPackage.eINSTANCE.getINT())
		{
			INT value = (INT) indexExpression;
			indexValue = new Long(value.getValue());
		}
		else if (indexExpression.eClass() == EsqlexpressionPackage.eINSTANCE.getLeftValue())
		{
			LeftValue lValue = (LeftValue) indexExpression;
			// Only a bare #I, with no path after it, counts as the loop index.
			if (lValue.getTerms() == null
				&& lValue.getIdentifier().getIdentifier().equals("#I"))
			{
				indexValue = INDEX_ITH;
			}
			else if (lValue.getIdentifier().getIdentifier().equalsIgnoreCase("LAST"))
			{
				Object[] substitutions = new Object[] { this.getEsqlText() };
				throw new MigrationException(LogEntryType.ERROR,
					116, substitutions);
			}
		}

		// Any other index expression, such as a variable name, leaves indexValue null and is
		// rejected.
		if (indexValue == null)
		{
			Object[] substitutions = new Object[] { this.getEsqlText() };
			throw new MigrationException(LogEntryType.ERROR,
				116, substitutions);
		}

		return indexValue;
	}

	private String getEsqlText()
	{
		// Used only to fill error messages; the resolver lets extractText recover text from an
		// enclosing expression when leftValue has none of its own.
		return ExpressionHelper.INSTANCE.extractText(this.leftValue, this.refResolver);
	}

	public String toString()
	{
		// Renders the identifier, then .prefix:name[index] for each term; e.g. identifier
		// InputRoot with terms (a, 2, ns) and (b, INDEX_ALL, null) gives InputRoot.ns:a[2].b[].
		StringBuffer buffer = new StringBuffer(this.identifier);

		if (terms != null)
		{
			Iterator iterator = terms.iterator();
			while (iterator.hasNext())
			{
				Term term = (Term) iterator.next();
				String safeIndex;

				buffer.append(".");
				if (term.nsPrefix != null)
				{
					buffer.append(term.nsPrefix + ":");
				}
				buffer.append(term.name);

				if (term.index != null)
				{
					safeIndex = term.index.toString();
					if (term.index == INDEX_ITH)
					{
						safeIndex = "I";
					}
					else if (term.index == INDEX_ALL)
					{
						safeIndex = "";
					}
					buffer.append("[" + safeIndex + "]");
				}
			}
		}
		return buffer.toString();
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// Exact class match, so a subclass instance never equals an EsqlPath.
		if (!o.getClass().equals(this.getClass()))
		{
			return false;
		}

		EsqlPath p = (EsqlPath) o;
		// Compares rendered text, so nsUri and the source LeftValue play no part.
		return this.toString().equals(p.toString());
	}
}
