/*
 * Records tag names with their attribute name/value pairs in three public arrays, which other code
 * reads directly. The constructor adds the first tag, and addUpdate runs the same checks to add
 * more. Any failed check, or any exception raised while storing, is rethrown as a plain Exception
 * whose message names the method.
 */
package com.ibm.etools.iseries.webtools.WebInt;

public class VCTUpdate
{
	/**
	 * Both counters count the slots filled so far and give the next write index. The attributes of
	 * every tag share one array, and no per-tag boundary is recorded.
	 */
	public int fNumTags = 0;
	public int fNumAttributes = 0;
	public String[] fTagNames; // the names of the tags for which the attributes/values pairs are valid
	public String[] fAttributeNames;
	public String[] fAttributeValues;

	public VCTUpdate(String tagName, String[] attNames, String[] attValues)
			throws Exception
	{
		// The arrays are created with one slot each and are not grown anywhere shown.
		fTagNames = new String[1];
		fAttributeNames = new String[1];
		fAttributeValues = new String[1];
		if (tagName != null && tagName != ""
				&& attNames != null
				&& attValues != null
				&& attNames.length == attValues.length)
		{
			try
			{
				fTagNames[fNumTags] = tagName;
				for (int i = 0; i < attNames.length; i++)
				{
					if (attNames[i] != "" && attValues[i] != "")
					{
						fAttributeNames[fNumAttributes + i] = attNames[i];
						fAttributeValues[fNumAttributes + i] = attValues[i];
					}
					else
					{
						Exception e = new Exception(
								"Problems in Call to  VCTUpdate constructor");
						throw e;
					}
				}
				// Counters advance only after every pair has been stored; an invalid pair aborts
				// the call before either counter changes.
				fNumAttributes += attNames.length;
				fNumTags++;
			}
			catch (Exception exc)
			{
				Exception e = new Exception(
						"Problems in Call to  VCTUpdate constructor: "
								+ exc.getMessage());
				throw e;
			}
		}
		else
		{
			Exception e = new Exception("Problems in VCTUpdate constructor");
			throw e;
		}
	}

	public void addUpdate(String tagName, String[] attNames, String[] attValues)
			throws Exception
	{
		if (tagName != null && tagName != ""
				&& attNames != null
				&& attValues != null
				&& attNames.length == attValues.length)
		{
			try
			{
				// Unlike the constructor, this trims the tag name before storing it.
				fTagNames[fNumTags] = tagName.trim();
				for (int i = 0; i < attNames.length; i++)
				{
					if (attNames[i] != "" && attValues[i] != "")
					{
						fAttributeNames[fNumAttributes + i] = attNames[i];
						fAttributeValues[fNumAttributes + i] = attValues[i];
					}
					else
					{
						Exception e = new Exception(
								"Problems in Call to  VCTUpdate.addUpdate");
						throw e;
					}
				}
				fNumAttributes += attNames.length;
				fNumTags++;

			}
			catch (Exception exc)
			{
				Exception e = new Exception(
						"Problems in Call to  VCTUpdate.addUpdate: "
								+ exc.getMessage());
				throw e;
			}
		}
		else
		{
			Exception e = new Exception(
					"Problems in Call to  VCTUpdate.addUpdate");
			throw e;
		}
	}
}
