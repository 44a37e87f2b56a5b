package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.ISPFBoundsCommand;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.FindType;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.ISPFStringTokenizer;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.InclusionType;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.Label;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.LabelException;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.TokenType;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ParseUtils implements FindAware
{

	/*
	 * Parses arguments for FIND/CHANGE/EXCLUDE commands and returns false
	 * in the event of incorrect parameters.  Useful for a class to centralize
	 * parsing of parameters.
	 */
	public static boolean parseArguments(LpexView v, 
					     ISPFStringTokenizer st, Configuration config,
					     boolean isChange, boolean isExclude)
	{
		// Bools used when adding to fields and for identified tokens
		boolean startLabel       = false;
		boolean endLabel         = false;
		boolean inclusionTypeProvided   = false;
		boolean findTypeProvided = false;
		boolean tokenTypeProvided = false;
		
		// An empty command line is rejected before any field of config is touched.
		if (st.countTokens() == 0) return false;
			
		List<String> args = new ArrayList<String>();
		List<Boolean> identified = new ArrayList<Boolean>();
		List<Integer> numIndices = new ArrayList<Integer>();
		
		while(st.hasMoreTokens())
		{
			String s = st.next().trim();
			args.add(s);
		  // Each token is tried in a fixed order: find type, token type, inclusion type, label,
		  // then number; the first match wins, so a token that fits two kinds is taken as the
		  // earlier one.
		  FindType ft = FindType.createFindType(s);
			if (!ft.isError())
			{
				if (findTypeProvided)
					return false;
				config.findType = ft;
				findTypeProvided = true;
				identified.add(true);
				continue;
			}
			
			TokenType tt = TokenType.createTokenType(s);
			if (!tt.isError())
			{
				// A token type is refused once a pattern has already set regular-expression mode,
				// so it has to come before an R or P pattern to be accepted.
				if (config.regularExpression)
					return false;
				if (tokenTypeProvided)
					return false;
				config.tokenType = tt;
				tokenTypeProvided = true;
				identified.add(true);
				continue;
			}
			
			if (!isExclude)
			{
				InclusionType inc = InclusionType.createInclusionType(s);
				// For EXCLUDE the inclusion type is never set here; for other commands a second
				// inclusion keyword falls through and is tried as a label or a string.
				if (!inc.isError() && !inclusionTypeProvided)
				{
					config.inclusionType = inc;
					inclusionTypeProvided = true;
					identified.add(true);
					continue;
				}
			}
			
			Label label = new Label(s);
			if (label.getLabelType() != Label.LabelT.labelError)
			{
				// At most two labels are accepted; a third one makes the whole command invalid.
				if (startLabel && endLabel)
					return false;
				if (!startLabel)
				{
					config.firstLine = label;
					startLabel = true;
				}
				else if (!endLabel)
				{
					config.lastLine = label;
					endLabel = true;
				}
				identified.add(true);
				continue;
			}
			
			try
			{
				// Numeric tokens stay unidentified, since a number can be either a search string
				// or a column; numIndices records where they sit in args.
				Integer.valueOf(Integer.parseInt(s));
			}
			
			catch (NumberFormatException e)
			{
				identified.add(false);
				continue;
			}
			numIndices.add(new Integer(args.size() - 1));
			identified.add(false);
		}
		
		// Get indices of non-identified strings, since
		// they are supposed to be strings and column nums
		List<Integer> indices = new ArrayList<Integer>();
		// indices holds every unidentified token, numbers included, so the branches below count
		// strings and columns together.
		for (int i = 0; i < identified.size(); i++)
			if (!identified.get(i))
				indices.add(i);
		
		if (indices.size() == 0)
		{
		  // This might be an EXCLUDE command with ALL only
		  if (isExclude && config.inclusionType.isAll())
		  	config.blanketExclude = true;
		  else
		  	return false;
		}
		
		int numbers = numIndices.size();
		if (isChange)
		{
			// With two free tokens, any numbers among them are taken as the pattern and
			// replacement, not as columns.
			if (indices.size() == 2 &&
			    (numbers == 0 || numbers == 1 || numbers == 2))
			{
				try
				{
					config.pattern = parsePattern(args.get(indices.get(0)),config);
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				config.replacement = parseReplacement(args.get(indices.get(1)), config);
				if (config.replacement == null)
					return false;
				config.colsProvided = false;
			}
			// Arguments are of the form
			// CHANGE /pattern/ /replacement/ col1 col2
			else if (indices.size() == 4 &&
							 numbers == 2)
			{
				// The column positions are removed by value, so the two remaining entries are the
				// pattern and the replacement in their typed order.
				indices.remove(new Integer(numIndices.get(0)));
				indices.remove(new Integer(numIndices.get(1)));
				try
				{
					config.pattern = parsePattern(args.get(indices.get(0)),config);
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				config.replacement = parseReplacement(args.get(indices.get(1)), config);
				if (config.replacement == null)
					return false;
				// Columns are converted to effective columns for the view before they are stored;
				// a single column sets both start and end to that value.
				config.colStart = ISPFBoundsCommand.getEffectiveColumnNumber(v,
						Integer.parseInt(args.get(numIndices.get(0))));
				config.colEnd = ISPFBoundsCommand.getEffectiveColumnNumber(v,
						Integer.parseInt(args.get(numIndices.get(1))));
				config.colsProvided = true;
			}
			else if (indices.size() == 3 && numbers == 1)
			{
				indices.remove(new Integer(numIndices.get(0)));
				try
				{
					config.pattern = parsePattern(args.get(indices.get(0)),config);
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				config.replacement = parseReplacement(args.get(indices.get(1)),config);
				if (config.replacement == null)
					return false;
				config.colStart = ISPFBoundsCommand.getEffectiveColumnNumber(v,
						Integer.parseInt(args.get(numIndices.get(0))));
				config.colEnd = config.colStart;
				config.colsProvided = true;
			}
			else
				return false;
		}
		else if (config.blanketExclude)
		{
			// nothing to parse
		}
		// Find or exclude command
		else
		{
			// One free token is the pattern even if it is numeric, so FIND 5 searches for "5".
			if (indices.size() == 1 && (numbers == 1 || numbers == 0))
			{
				try
				{
					config.pattern = parsePattern(args.get(indices.get(0)), config);
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				config.colsProvided = false;
			}
			else if (indices.size() == 3 && numbers == 2)
			{
				indices.remove(new Integer(numIndices.get(0)));
				indices.remove(new Integer(numIndices.get(1)));
				try
				{
					config.pattern = parsePattern(args.get(indices.get(0)), config);
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				config.colStart = ISPFBoundsCommand.getEffectiveColumnNumber(v,
						Integer.parseInt(args.get(numIndices.get(0))));
				config.colEnd = ISPFBoundsCommand.getEffectiveColumnNumber(v,
						Integer.parseInt(args.get(numIndices.get(1))));
				config.colsProvided = true;
			}

			else if (indices.size() == 2 && numbers == 1)
			{
				indices.remove(new Integer(numIndices.get(0)));
				try
				{
					config.pattern = parsePattern(args.get(indices.get(0)),config);
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				config.colStart = ISPFBoundsCommand.getEffectiveColumnNumber(v,
						Integer.parseInt(args.get(numIndices.get(0))));
				config.colEnd = config.colStart;
				config.colsProvided = true;
			}
			else 
				return false;
		}

		if (!config.colsProvided)
		{
			// Without explicit columns the search covers the current bounds of the view.
			config.colStart = ISPFBoundsCommand.getStartColumn(v);
			config.colEnd = ISPFBoundsCommand.getEndColumn(v);
		}
		
		// This could have been entered in the command backwards,
		// So make sure that is starts at the lower line number
		// and ends at the higher
		boolean firstGreater = false;
		try
		{
			// If either label cannot be resolved to a line, the order is left as typed.
			firstGreater = 
				config.firstLine.convertToLineNumber(v) >
				config.lastLine.convertToLineNumber(v);

		}
		
		catch (LabelException e)
		{
			// Unresolvable labels leave the range order unchanged.
		}
		if (firstGreater)
		{
			// The first label is copied into a new Label before the swap.
			Label temp = new Label(config.firstLine);
			config.firstLine = config.lastLine;
			config.lastLine = temp;
		}
		
		config.isChange = isChange;
		return true;
	}
	
	// Gets replacement pattern when /*/ specified
	// Returns null if none retrieved successfully
	private static String parseReplacement(String rep, Configuration config)
	{
		// A "*" replacement reuses the previous one; null is returned when there is none, and the
		// caller treats that as a parse error.
		if (rep.compareTo("*") == 0)
		{
			String prevRep = 
				config.getReplacementPattern();
			if (prevRep.length() > 0)
			{
				return prevRep;
			}
			else
				return null;
		}
		else
			return parseQuotes(rep);
	}
	
	/**
	 * Sets displayString and may set ignoreCase, regularExpression, picture and regPattern on
	 * config as side effects. Throws IllegalArgumentException for an empty or unusable pattern.
	 */
	public static String parsePattern
	(String raw, Configuration config)
	{
		// This is the * case.
		// Options are the same as the previous pattern, if nonempty
		if (raw.compareTo("*") == 0)
		{
			String p = 
				config.getSearchPattern();
			if (p.length() > 0)
			{
				config.displayString = config.getDisplayPattern();

				return p;
			}
			else
				throw new IllegalArgumentException();
		}
		config.displayString = raw;
				
		// No special characters
		if (raw.length() < 4)
		{
			String parsed = parseQuotes(raw);
			if (parsed.length() == 0)
				throw new IllegalArgumentException();
			else
				return parsed;
		}
		
		char type = raw.charAt(0);
		char quote = raw.charAt(1);
		
		// Only supporting ', or "
		if (quote != '\'' && quote != '\"')
			return parseQuotes(raw);
		
		// The prefix form applies only when the opening quote is also the last character, as in
		// t'abc'; otherwise the whole token goes through parseQuotes.
		if (raw.lastIndexOf(quote) != raw.length() - 1)
			return parseQuotes(raw);
			
		String ret;
		if (type == 't' || type == 'T')
		{
			config.ignoreCase = true;
		}
		else if (type == 'c' || type == 'C')
		{
			config.ignoreCase = false;
		}
		else if (type == 'r' || type == 'R')
			config.regularExpression = true;
		else if (type == 'p' || type == 'P')
		{
			config.regularExpression = true;
			config.picture = true;
		}
		else
		{
			return parseQuotes(raw);
		}
		// If this line is reached, 
		// then have to account for picture
		ret = raw.substring(2, raw.length() - 1);
		config.displayString = ret;
		if (config.picture)
		{
			ret = parsePictureString(ret);
		}
		
		if (config.regularExpression)
		{
			// A picture string has already been turned into a regex here; invalid regex syntax
			// throws PatternSyntaxException, which is an IllegalArgumentException and is caught by
			// the callers.
			Pattern p = Pattern.compile(ret);
			config.regPattern = p;
		}
		return ret;
	}
	
	private static String parsePictureString(String input)
	{
		PictureString pic = new PictureString(input);
		return pic.getRegularExpression();
	}
	/*
	 * Helper method to parse strings for FIND/CHANGE commands.
	 * Takes Strings of form 'abc', or "a'bc" and returns
	 * abc and a'bc, correspondingly.
	 * 
	 * Unquoted strings are returned unchanged; a quoted string that
	 * doesn't end with its opening quote is deemed invalid.
	 */
	public static String parseQuotes(String raw)
	{
		// Throws StringIndexOutOfBoundsException on an empty string.
		char quoteChar = raw.charAt(0);
		if (quoteChar != '\'' && quoteChar != '"')
			return raw;
		// With a single quote character, lastIndexOf finds the opening quote itself; for a
		// one-character token that index is also the end of the string.
		int lastIndex = raw.lastIndexOf(quoteChar);
		if (lastIndex != raw.length() - 1)
			throw new IllegalArgumentException();
		String value = raw.substring(1, raw.length() - 1);
		return value;
	}
}
