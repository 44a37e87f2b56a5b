/*
 * Reads the profile's user key actions, a blank-separated list that alternates key names and
 * actions, into a set of qualified key names so isUserKeyDefined can look them up; initialize must
 * run first and rebuilds the set on each call.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import com.ibm.lpex.core.LpexView;

import java.util.HashSet;
import java.util.StringTokenizer;

public class UserKeyDefinitions
{
	/**
	 * Entries look like key.qualifier; a key written without a dot qualifier is stored with .t.
	 */
	private HashSet definitions = new HashSet();
	
	public void initialize(LpexView view)
	{
		definitions.clear();
		
		String keyActions = view.query("default.updateProfile.userKeyActions");
		if (keyActions != null && keyActions.length() > 0)
		{
			StringTokenizerWithEnd tokens = new StringTokenizerWithEnd(keyActions,
			        " .", true);
			
			String keyName = "";
			String tok = "";
			
			// Flips on each new name, so only tokens in key positions are recorded.
			boolean valuePart = false; // Are we looking at the keyName or the value?
			
			tok = tokens.getNextToken();
			while (tok.equals("."))
			{
				tok = tokens.getNextToken();
			}
			
			if (tok.equals("$END"))
			{
				return;
			}
			
			keyName = tok;
			tok = tokens.getNextToken();

			while (true)
			{
				if (tok.equals("$END"))
				{
					if (valuePart == false)
					{
						definitions.add(keyName + ".t");
					}
					return;
				}

				if (tok.equals("."))
				{
					while (tok.equals("."))
					{
						tok = tokens.getNextToken();
						while (tok.equals("."))
						{
							tok = tokens.getNextToken();
						}
					
						if (tok.equals("$END"))
						{
							if (valuePart == false)
							{
								definitions.add(keyName + ".t");
							}
							return;
						}
						
						if (valuePart == false)
						{
							// Only a key position stores its qualified name; e.g. "a.b x" stores
							// a.b, then x becomes the value.
							definitions.add(keyName + "." + tok);
						}
					
						tok = tokens.getNextToken();
						if (tok.equals("$END"))
						{
							return;
						}
						
						if (!tok.equals("."))
						{
							keyName = tok;
							valuePart = !valuePart;
						}
					}
				}
				else
				{
					if (valuePart == false)
					{
						// A key followed directly by the next word had no qualifier, so it gets
						// the default .t; e.g. "k v" stores k.t.
						definitions.add(keyName + ".t");
					}
		
					keyName = tok;
					valuePart = !valuePart;
				}
				
				tok = tokens.getNextToken();			
			}
		}
	}
	
	public boolean isUserKeyDefined(String key)
	{
		if (key.length() <= 0)
		{
			return false;
		}
		
		return definitions.contains(key);
	}

	protected class StringTokenizerWithEnd extends StringTokenizer
	{
		public StringTokenizerWithEnd(String str, String delim, boolean returnDelims)
		{
			super(str, delim, returnDelims);
		}
		
		public String getNextToken()
		{
			while (hasMoreTokens() == true) {
				String tok = nextToken().trim();
				// Blank delimiters trim to empty and are skipped, so only words and dots come
				// back, then "$END" once input is used up.
				if (tok.length() > 0) { // Account for consecutive delimiters
					return tok;
				}
			}
			return "$END";
		}
	}
}
