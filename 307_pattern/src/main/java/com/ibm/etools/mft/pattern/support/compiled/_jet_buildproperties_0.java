/*
 * Writes a build.properties for a plug-in whose patterns are read from the context. Fixed source..
 * and output.. settings are followed by bin.includes and src.includes lists, each made of fixed
 * entries, one entry per pattern found under $currentPlugin/patterns/pattern, and a closing bin/
 * line. For each pattern a c:iterate binds currentPattern, a nested c:include runs the pattern.jet
 * template, and Patterns.getFirstPathName then supplies the folder written as that pattern's
 * entry. Both lists repeat this same loop, so a change to one loop usually needs the same change
 * in the other.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_buildproperties_0 implements JET2Template {
	
	/**
	 * Namespace passed with the local names iterate and include when the tag factory creates the
	 * control tag handlers.
	 */
	private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	
	
	/**
	 * Create a new instance of the template
	 */
	public _jet_buildproperties_0() {
		super();
	}

	/**
	 * Platform line separator written after each output line.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * The iterate for bin.includes selects every pattern element of the current plug-in and binds
	 * each in turn to the variable currentPattern, which the nested include and the path lookup
	 * then see.
	 */
	private static final TagInfo PATTERN_ITERATE_TAG = new TagInfo("c:iterate", //$NON-NLS-1$
			17, 2,
			new String[] {
				"select", //$NON-NLS-1$
				"var" //$NON-NLS-1$
			},
			new String[] {
				"$currentPlugin/patterns/pattern", //$NON-NLS-1$
				"currentPattern" //$NON-NLS-1$
			}
	);
	
	/**
	 * Runs templates/generator/configuration/pattern.jet once per pattern, inside the iteration,
	 * so it sees the currentPattern bound for that pass.
	 */
	private static final TagInfo PATTERN_INCLUDE_TAG = new TagInfo("c:include", //$NON-NLS-1$
			18, 3,
			new String[] {
				"template" //$NON-NLS-1$
			},
			new String[] {
				"templates/generator/configuration/pattern.jet" //$NON-NLS-1$
			}
	);
	
	/**
	 * Same select and var as PATTERN_ITERATE_TAG, kept as a separate descriptor for the
	 * src.includes loop; only its two numeric arguments differ.
	 */
	private static final TagInfo SOURCE_PATTERN_ITERATE_TAG = new TagInfo("c:iterate", //$NON-NLS-1$
			39, 2,
			new String[] {
				"select", //$NON-NLS-1$
				"var" //$NON-NLS-1$
			},
			new String[] {
				"$currentPlugin/patterns/pattern", //$NON-NLS-1$
				"currentPattern" //$NON-NLS-1$
			}
	);
	
	/**
	 * Include for the src.includes loop, with the same template path as PATTERN_INCLUDE_TAG.
	 */
	private static final TagInfo SOURCE_PATTERN_INCLUDE_TAG = new TagInfo("c:include", //$NON-NLS-1$
			40, 3,
			new String[] {
				"template" //$NON-NLS-1$
			},
			new String[] {
				"templates/generator/configuration/pattern.jet" //$NON-NLS-1$
			}
	);
	
	
	/**
	 * Each list line ends in a continuation backslash (the \\ in the Java literal) except the
	 * last, bin/, which is written after each loop so the property value ends there whatever the
	 * number of patterns. Both loops use the same tag protocol: start the iterate, and while it
	 * allows a body, run the nested include, write the entry, then hand control back with
	 * handleBodyContent.
	 */
	public void generate(JET2Context context, JET2Writer __out)
	{
		
		RuntimeTagElement __currentTag = null;
		
		
		// source.. spans two lines through the backslash: jet2java/ and src/.
		__out.write("source.. = jet2java/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("           src/"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("output.. = bin/"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("bin.includes = .,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    plugin.xml,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.html,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.ini,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.mappings,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    wbimb32.gif,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    plugin.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    META-INF/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    css/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    icons/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    pattern/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    templates/,\\"); //$NON-NLS-1$
		__out.write(NL);
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"iterate", //$NON-NLS-1$
				"c:iterate", //$NON-NLS-1$
				PATTERN_ITERATE_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(PATTERN_ITERATE_TAG);
		__currentTag.doStart(context, __out);
		// The body runs once per selected pattern; if okToProcessBody is false at once, no
		// per-pattern entries are written and the list goes straight to bin/.
		while (__currentTag.okToProcessBody()) {
			
			// The iterate is kept as the parent so the include is attached beneath it and
			// __currentTag can be restored to it afterwards.
			RuntimeTagElement __parentTag = __currentTag;
			__currentTag = context.getTagFactory().createRuntimeTag(
					CONTROL_TAGS_NS,
					"include", //$NON-NLS-1$
					"c:include", //$NON-NLS-1$
					PATTERN_INCLUDE_TAG);
			__currentTag.setRuntimeParent(__parentTag);
			__currentTag.setTagInfo(PATTERN_INCLUDE_TAG);
			__currentTag.doStart(context, __out);
			__currentTag.doEnd();
			// Restores __currentTag to the iterate; without this, handleBodyContent and the next
			// okToProcessBody call would go to the finished include.
			__currentTag = __currentTag.getRuntimeParent();
			__out.write("    "); //$NON-NLS-1$
			// Called after the include has run for this pass; whatever string it returns for the
			// patternTemplatePath name becomes the entry, so a return of pattern/x gives the line
			// "    pattern/x/,\" with a trailing backslash.
			__out.write(Patterns.getFirstPathName(context, "patternTemplatePath")); //$NON-NLS-1$
			__out.write("/,\\"); //$NON-NLS-1$
			__out.write(NL);
			
			// Passes the body output to the iterate, which then advances to the next pattern
			// before okToProcessBody is checked again.
			__currentTag.handleBodyContent(__out);
		}
		// Closes the iterate, and moving to its null parent leaves __currentTag null until the
		// next createRuntimeTag.
		__currentTag.doEnd();
		__currentTag = __currentTag.getRuntimeParent();
		// Last bin.includes entry with no backslash, ending the value after all pattern folders.
		__out.write("    bin/"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("src.includes = .project,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    build.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    .classpath,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    plugin.xml,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.html,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.ini,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.mappings,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    about.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    wbimb32.gif,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    plugin.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    META-INF/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    jet2java/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    src/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    css/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    icons/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    pattern/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("    templates/,\\"); //$NON-NLS-1$
		__out.write(NL);
		
		// Second pass over the same patterns for src.includes; the include runs again for each
		// pattern, so pattern.jet is applied twice per pattern across one generate call.
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"iterate", //$NON-NLS-1$
				"c:iterate", //$NON-NLS-1$
				SOURCE_PATTERN_ITERATE_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(SOURCE_PATTERN_ITERATE_TAG);
		__currentTag.doStart(context, __out);
		while (__currentTag.okToProcessBody()) {
			
			RuntimeTagElement __parentTag = __currentTag;
			__currentTag = context.getTagFactory().createRuntimeTag(
					CONTROL_TAGS_NS,
					"include", //$NON-NLS-1$
					"c:include", //$NON-NLS-1$
					SOURCE_PATTERN_INCLUDE_TAG);
			__currentTag.setRuntimeParent(__parentTag);
			__currentTag.setTagInfo(SOURCE_PATTERN_INCLUDE_TAG);
			__currentTag.doStart(context, __out);
			__currentTag.doEnd();
			__currentTag = __currentTag.getRuntimeParent();
			__out.write("    "); //$NON-NLS-1$
			__out.write(Patterns.getFirstPathName(context, "patternTemplatePath")); //$NON-NLS-1$
			__out.write("/,\\"); //$NON-NLS-1$
			__out.write(NL);
			
			__currentTag.handleBodyContent(__out);
		}
		__currentTag.doEnd();
		__currentTag = __currentTag.getRuntimeParent();
		// Ends src.includes, mirroring the bin/ line that closes bin.includes.
		__out.write("    bin/"); //$NON-NLS-1$
		__out.write(NL);
	}
}
