/*
 * Picks a resources path for the current pattern and logs it. A choose block runs the when branch
 * if `$currentPattern` has a templatePackage node, and otherwise uses its package node. In either
 * branch the chosen value is stored as the pattern's resourcesPath attribute and then copied into
 * the `$resourcesPath` variable. After the choose block, `Packaging.configurePatternResources`
 * runs, and an info log reports the variable. The caller's writer receives only the tabs and line
 * separators written outside tag bodies. The static TagInfo fields supply each tag's name,
 * template position and attribute name/value pairs to the tag factory.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no instance state, so separate calls to generate share only the static, immutable TagInfo
 * descriptors.
 */
public class _jet_resources_0 implements org.eclipse.jet.JET2Template {

	/**
	 * Set the controlTagsNamespace
	 */
	private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags"; //$NON-NLS-1$

	/**
	 * Output line endings follow the JVM running the transform, not the template file.
	 */
	private static final java.lang.String NL = System.getProperty("line.separator");//$NON-NLS-1$

	/**
	* Set the CHOOSE_TAG
	*/
	private static final TagInfo CHOOSE_TAG = 
	new org.eclipse.jet.taglib.TagInfo("c:choose",//$NON-NLS-1$
		4,
		1,
			new String[] {
			},
			new String[] {
			});

	/**
	* Set the WHEN_TAG
	*/
	private static final TagInfo WHEN_TAG = 
	new org.eclipse.jet.taglib.TagInfo("c:when",//$NON-NLS-1$
		6,
		2,
			new String[] {
			"test" //$NON-NLS-1$
			},
			new String[] {
			"boolean($currentPattern/templatePackage)" //$NON-NLS-1$
			});

	/**
	* Set the c:set
	*/
	private static final TagInfo SET_TAG_7 = 
	new org.eclipse.jet.taglib.TagInfo("c:set",//$NON-NLS-1$
		7,
		3,
			new String[] {
			"select", //$NON-NLS-1$
			"name" //$NON-NLS-1$
			},
			new String[] {
			"$currentPattern", //$NON-NLS-1$
			"resourcesPath" //$NON-NLS-1$
			});

	/**
	* Set the c:get
	*/
	private static final TagInfo GET_TAG_7 = 
	new org.eclipse.jet.taglib.TagInfo("c:get",//$NON-NLS-1$
		7,
		56,
			new String[] {
			"select" //$NON-NLS-1$
			},
			new String[] {
			"$currentPattern/templatePackage" //$NON-NLS-1$
			});

	/**
	* Set the c:setVariable
	*/
	private static final TagInfo SET_VARIABLE_TAG_8 = 
	new org.eclipse.jet.taglib.TagInfo("c:setVariable",//$NON-NLS-1$
		8,
		3,
			new String[] {
			"select", //$NON-NLS-1$
			"var" //$NON-NLS-1$
			},
			new String[] {
			"$currentPattern/@resourcesPath", //$NON-NLS-1$
			"resourcesPath" //$NON-NLS-1$
			});

	/**
	* Set the OTHERWISE_TAG
	*/
	private static final TagInfo OTHERWISE_TAG = 
	new org.eclipse.jet.taglib.TagInfo("c:otherwise",//$NON-NLS-1$
		10,
		2,
			new String[] {
			},
			new String[] {
			});

	/**
	* Set the c:set
	*/
	private static final TagInfo SET_TAG_11 = 
	new org.eclipse.jet.taglib.TagInfo("c:set",//$NON-NLS-1$
		11,
		3,
			new String[] {
			"select", //$NON-NLS-1$
			"name" //$NON-NLS-1$
			},
			new String[] {
			"$currentPattern", //$NON-NLS-1$
			"resourcesPath" //$NON-NLS-1$
			});

	/**
	* Set the c:get
	*/
	private static final TagInfo GET_TAG_11 = 
	new org.eclipse.jet.taglib.TagInfo("c:get",//$NON-NLS-1$
		11,
		56,
			new String[] {
			"select" //$NON-NLS-1$
			},
			new String[] {
			"$currentPattern/package" //$NON-NLS-1$
			});

	/**
	* Set the c:setVariable
	*/
	private static final TagInfo SET_VARIABLE_TAG_12 = 
	new org.eclipse.jet.taglib.TagInfo("c:setVariable",//$NON-NLS-1$
		12,
		3,
			new String[] {
			"select", //$NON-NLS-1$
			"var" //$NON-NLS-1$
			},
			new String[] {
			"$currentPattern/@resourcesPath", //$NON-NLS-1$
			"resourcesPath" //$NON-NLS-1$
			});

	/**
	* Set the LOG_TAG
	*/
	private static final TagInfo LOG_TAG = 
	new org.eclipse.jet.taglib.TagInfo("c:log",//$NON-NLS-1$
		17,
		1,
			new String[] {
			"severity" //$NON-NLS-1$
			},
			new String[] {
			"info" //$NON-NLS-1$
			});

	/**
	* Set the c:get
	*/
	private static final TagInfo GET_TAG_18 = 
	new org.eclipse.jet.taglib.TagInfo("c:get",//$NON-NLS-1$
		18,
		13,
			new String[] {
			"select" //$NON-NLS-1$
			},
			new String[] {
			"$resourcesPath" //$NON-NLS-1$
			});

  /**
   * Run the JET2Template.
   */
	public void generate(final org.eclipse.jet.JET2Context context, org.eclipse.jet.JET2Writer __out)
	{
		// `out` is repointed at nested writers for each tag body and restored afterwards, while
		// `__out` keeps the caller's writer.
		org.eclipse.jet.JET2Writer out = __out;
		out.write(NL);
		org.eclipse.jet.taglib.RuntimeTagElement __tag0 =
		context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "choose", "c:choose", CHOOSE_TAG); //$NON-NLS-1$
		// A null parent makes choose a top-level tag; the when and otherwise tags below are given
		// `__tag0` as parent so they can reach the enclosing choose.
		__tag0.setRuntimeParent(null);
		__tag0.setTagInfo(CHOOSE_TAG);
		__tag0.doStart(context, out);
		// each tag body is written to a nested writer; the outer writer is restored after the loop
		org.eclipse.jet.JET2Writer __bodyWriter1 = out;
		while (__tag0.okToProcessBody())
		{
			{
				{
					org.eclipse.jet.JET2Writer __contentWriter2 = out.newNestedContentWriter();
					out = __contentWriter2;
				}
				{
					org.eclipse.jet.taglib.RuntimeTagElement __tag1 =
					context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "when", "c:when", WHEN_TAG); //$NON-NLS-1$
					__tag1.setRuntimeParent(__tag0);
					__tag1.setTagInfo(WHEN_TAG);
					// `doStart` evaluates `boolean($currentPattern/templatePackage)`, which is
					// true when that node exists, so `okToProcessBody` lets the loop below run
					// only in that case.
					__tag1.doStart(context, out);
					org.eclipse.jet.JET2Writer __bodyWriter3 = out;
					while (__tag1.okToProcessBody())
					{
						{
							out = out.newNestedContentWriter();
							// These tabs go into the when body's nested writer and reach the when
							// tag through `handleBodyContent`, not the caller's output directly.
							out.write("\t\t"); //$NON-NLS-1$
							org.eclipse.jet.taglib.RuntimeTagElement __tag2 =
							context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "set", "c:set", SET_TAG_7); //$NON-NLS-1$
							__tag2.setRuntimeParent(__tag1);
							__tag2.setTagInfo(SET_TAG_7);
							__tag2.doStart(context, out);
							org.eclipse.jet.JET2Writer __bodyWriter4 = out;
							// The set tag's value is its body text: whatever the get tag writes
							// into the nested writer becomes the resourcesPath attribute of
							// `$currentPattern`. For example, a templatePackage of "a/b" gives
							// resourcesPath "a/b".
							while (__tag2.okToProcessBody())
							{
								{
									{
										{
											org.eclipse.jet.JET2Writer __contentWriter5 = out.newNestedContentWriter();
											out = __contentWriter5;
										}
										{
											org.eclipse.jet.taglib.RuntimeTagElement __tag3 =
											context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", GET_TAG_7); //$NON-NLS-1$
											__tag3.setRuntimeParent(__tag2);
											__tag3.setTagInfo(GET_TAG_7);
											__tag3.doStart(context, out);
											// Get has no body, so `doEnd` follows `doStart`
											// directly; its value has already been written into
											// the set tag's content writer.
											__tag3.doEnd();
										}
										// Hands the collected body text to the set tag; it must
										// run before the writer is restored at the next step.
										__tag2.handleBodyContent(out);
									}
								}
							}
							// Restoring before `doEnd` makes the following line separator land in
							// the when body rather than in the set tag's value.
							out=__bodyWriter4;
							__tag2.doEnd();
							out.write(NL);
							org.eclipse.jet.taglib.RuntimeTagElement __tag4 =
							context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "setVariable", "c:setVariable", SET_VARIABLE_TAG_8); //$NON-NLS-1$
							__tag4.setRuntimeParent(__tag1);
							__tag4.setTagInfo(SET_VARIABLE_TAG_8);
							// Copies the attribute that was just set into the variable read later
							// by the log tag. It has to come after the set tag, otherwise the
							// attribute would not exist yet.
							__tag4.doStart(context, out);
							__tag4.doEnd();
							__tag1.handleBodyContent(out);
						}
					}
					out=__bodyWriter3;
					__tag1.doEnd();
					org.eclipse.jet.taglib.RuntimeTagElement __tag5 =
					context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "otherwise", "c:otherwise", OTHERWISE_TAG); //$NON-NLS-1$
					// Otherwise is a sibling of when under the same choose, and its body runs only
					// when the preceding when did not match.
					__tag5.setRuntimeParent(__tag0);
					__tag5.setTagInfo(OTHERWISE_TAG);
					__tag5.doStart(context, out);
					org.eclipse.jet.JET2Writer __bodyWriter6 = out;
					while (__tag5.okToProcessBody())
					{
						{
							out = out.newNestedContentWriter();
							// Mirrors the when branch, but the value comes from
							// `$currentPattern/package`.
							out.write("\t\t"); //$NON-NLS-1$
							org.eclipse.jet.taglib.RuntimeTagElement __tag6 =
							context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "set", "c:set", SET_TAG_11); //$NON-NLS-1$
							__tag6.setRuntimeParent(__tag5);
							__tag6.setTagInfo(SET_TAG_11);
							__tag6.doStart(context, out);
							org.eclipse.jet.JET2Writer __bodyWriter7 = out;
							while (__tag6.okToProcessBody())
							{
								{
									{
										{
											org.eclipse.jet.JET2Writer __contentWriter8 = out.newNestedContentWriter();
											out = __contentWriter8;
										}
										{
											org.eclipse.jet.taglib.RuntimeTagElement __tag7 =
											context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", GET_TAG_11); //$NON-NLS-1$
											__tag7.setRuntimeParent(__tag6);
											__tag7.setTagInfo(GET_TAG_11);
											__tag7.doStart(context, out);
											__tag7.doEnd();
										}
										// As in the when branch, the package value written by the
										// get tag becomes the resourcesPath attribute.
										__tag6.handleBodyContent(out);
									}
								}
							}
							out=__bodyWriter7;
							__tag6.doEnd();
							out.write(NL);
							org.eclipse.jet.taglib.RuntimeTagElement __tag8 =
							context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "setVariable", "c:setVariable", SET_VARIABLE_TAG_12); //$NON-NLS-1$
							__tag8.setRuntimeParent(__tag5);
							__tag8.setTagInfo(SET_VARIABLE_TAG_12);
							// Reads the same attribute name as the when branch, so
							// `$resourcesPath` is defined whichever branch ran.
							__tag8.doStart(context, out);
							__tag8.doEnd();
							__tag5.handleBodyContent(out);
						}
					}
					out=__bodyWriter6;
					__tag5.doEnd();
					// The choose tag receives the text written by whichever branch ran.
					__tag0.handleBodyContent(out);
				}
			}
		}
		out=__bodyWriter1;
		__tag0.doEnd();
		out.write(NL);
		// JET Call
		com.ibm.etools.mft.pattern.support.Packaging.configurePatternResources(context);
		org.eclipse.jet.taglib.RuntimeTagElement __tag11 =
		context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "log", "c:log", LOG_TAG); //$NON-NLS-1$
		__tag11.setRuntimeParent(null);
		__tag11.setTagInfo(LOG_TAG);
		__tag11.doStart(context, out);
		org.eclipse.jet.JET2Writer __bodyWriter12 = out;
		while (__tag11.okToProcessBody())
		{
			{
				{
					org.eclipse.jet.JET2Writer __contentWriter13 = out.newNestedContentWriter();
					out = __contentWriter13;
				}
				// The log body forms the message. With resourcesPath "a/b" it reads a tab,
				// "Resources [a/b]" and a line separator, logged at info severity.
				out.write("\tResources ["); //$NON-NLS-1$
				{
					org.eclipse.jet.taglib.RuntimeTagElement __tag12 =
					context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", GET_TAG_18); //$NON-NLS-1$
					__tag12.setRuntimeParent(__tag11);
					__tag12.setTagInfo(GET_TAG_18);
					__tag12.doStart(context, out);
					__tag12.doEnd();
				}
				out.write("]"); //$NON-NLS-1$
				out.write(NL);
				// The message reaches the log tag only here; none of the body text was written to
				// the caller's writer.
				__tag11.handleBodyContent(out);
			}
		}
		out=__bodyWriter12;
		__tag11.doEnd();

	}

}
