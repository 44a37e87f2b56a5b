/*
 * Property tester that reports whether a string receiver fully matches a regular expression given
 * as the first argument, caching compiled patterns by their source text.
 */
package com.ibm.etools.references.internal.propertytester;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.expressions.PropertyTester;

public class RegExpPropertyTester extends PropertyTester
{
	private final Map<String, Pattern> cache = new HashMap<String, Pattern>();

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		if (receiver instanceof String)
		{
			Object p = args[0];
			if (p instanceof String)
			{
				// A pattern that fails to compile is not cached, so it is compiled again on each
				// call and the test gives false.
				Pattern pattern = cache.get(p);
				if (pattern == null)
				{
					try
					{
						pattern = Pattern.compile((String) p);
						cache.put((String) p, pattern);
					}
					catch (RuntimeException e)
					{
						// invalid regexp.
					}
				}
				if (pattern != null)
				{
					Matcher matcher = pattern.matcher((String) receiver);
					if (matcher.matches())
					{
						return true;
					}
				}
			}
		}
		return false;
	}

}
