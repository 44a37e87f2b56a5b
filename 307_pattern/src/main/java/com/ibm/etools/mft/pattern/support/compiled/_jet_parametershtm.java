/*
 * Renders an XHTML page that lists a pattern's parameters. Static markup is written straight to
 * the JET2Writer, and dynamic values come from JET control tags evaluated against the JET2Context.
 * generate walks each group under $currentPattern/groups/group. For each group it first writes
 * documentationRequired and tableRequired attributes onto the group element, which decide whether
 * the group is shown and whether it gets a table. A shown group gets a collapsible box whose table
 * lists visible parameters whose parameterTable is false, while visible parameters whose
 * parameterTable is true are rendered through complex.jet. The page's JavaScript opens and closes
 * those boxes through element ids built from each groupId.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Holds no per-instance state, because every field is a static final constant and generate keeps
 * everything else in locals or in the context it is given. One instance can therefore render any
 * number of pages, and each call depends only on its context argument.
 */
public class _jet_parametershtm implements JET2Template {
  
  
  /**
   * Namespace passed to every createRuntimeTag call in generate, so every tag created here comes
   * from the JET control tag library. The short prefix "c:" in each TagInfo and tag name belongs
   * to this namespace.
   */
  private static final String _jetns_c="org.eclipse.jet.controlTags";
  
  /**
   * Read once from the JVM at class load, so the page's line endings follow the platform the
   * generator runs on and not a fixed "\n". Every NL write in generate uses this value.
   */
  private static final String NL = System.getProperty("line.separator");
  
  /**
   * Each TagInfo pairs a tag name with two parallel arrays, where the attribute name at index i
   * takes the value at index i. This one makes c:get print the pattern's displayName into the
   * page's abstract meta tag. Each descriptor is passed to exactly one createRuntimeTag and
   * setTagInfo pair in generate.
   */
  private static final TagInfo _td_c_get_10_97 =
    new TagInfo("c:get",
      10,
      97,
      new String[] {
        "select"
      },
      new String[] {
        "$currentPattern/displayName"
      }
    );
  
  /**
   * Selects $resourcesPath, which is prefixed to "/css/style.css" in the first stylesheet link.
   * The variable is read from the context and never set in this class, so the caller must define
   * it before generate runs.
   */
  private static final TagInfo _td_c_get_11_50 =
    new TagInfo("c:get",
      11,
      50,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects $resourcesPath for the "/css/general.css" link, which follows the style.css link in
   * the head.
   */
  private static final TagInfo _td_c_get_12_47 =
    new TagInfo("c:get",
      12,
      47,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects the pattern display name for the page's title element.
   */
  private static final TagInfo _td_c_get_13_36 =
    new TagInfo("c:get",
      13,
      36,
      new String[] {
        "select"
      },
      new String[] {
        "$currentPattern/displayName"
      }
    );
  
  /**
   * Selects $resourcesPath for the "/help/actions.js" script source in the head.
   */
  private static final TagInfo _td_c_get_14_37 =
    new TagInfo("c:get",
      14,
      37,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects $resourcesPath inside the emitted JavaScript string that addStyleSheet uses as the
   * href of patterns.css. Its output lands between JavaScript quotes, not in an HTML attribute.
   */
  private static final TagInfo _td_c_get_34_20 =
    new TagInfo("c:get",
      34,
      20,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects $resourcesPath for the open-arrow image path that the emitted changeTwisty function
   * sets when it expands a group.
   */
  private static final TagInfo _td_c_get_99_31 =
    new TagInfo("c:get",
      99,
      31,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects $resourcesPath for the closed-arrow image path that changeTwisty sets when it
   * collapses a group.
   */
  private static final TagInfo _td_c_get_105_31 =
    new TagInfo("c:get",
      105,
      31,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects the pattern's package value, which starts the body element's id; ".parametertable" is
   * appended right after it.
   */
  private static final TagInfo _td_c_get_113_11 =
    new TagInfo("c:get",
      113,
      11,
      new String[] {
        "select"
      },
      new String[] {
        "$currentPattern/package"
      }
    );
  
  /**
   * Selects the pattern display name shown inside the span of the page's h1 heading.
   */
  private static final TagInfo _td_c_get_116_55 =
    new TagInfo("c:get",
      116,
      55,
      new String[] {
        "select"
      },
      new String[] {
        "$currentPattern/displayName"
      }
    );
  
  /**
   * Outer loop of the page: iterates every group element of the current pattern and binds each one
   * in turn to the variable currentGroup. All later $currentGroup expressions refer to that
   * binding.
   */
  private static final TagInfo _td_c_iterate_119_2 =
    new TagInfo("c:iterate",
      119,
      2,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentPattern/groups/group",
        "currentGroup"
      }
    );
  
  /**
   * Includes group.jet once per group, before any of this group's attributes or parameters are
   * read.
   */
  private static final TagInfo _td_c_include_120_3 =
    new TagInfo("c:include",
      120,
      3,
      new String[] {
        "template"
      },
      new String[] {
        "templates/generator/configuration/group.jet"
      }
    );
  
  /**
   * c:set writes its body text into an attribute called documentationRequired on the element
   * selected by $currentGroup. The body written for this descriptor is "false", which resets the
   * flag at the start of every group.
   */
  private static final TagInfo _td_c_set_123_3 =
    new TagInfo("c:set",
      123,
      3,
      new String[] {
        "select",
        "name"
      },
      new String[] {
        "$currentGroup",
        "documentationRequired"
      }
    );
  
  /**
   * Copies the group's documentationRequired attribute into a context variable of the same name.
   * The attribute, not this variable, is what the later c:if test reads.
   */
  private static final TagInfo _td_c_setVariable_124_3 =
    new TagInfo("c:setVariable",
      124,
      3,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/@documentationRequired",
        "documentationRequired"
      }
    );
  
  /**
   * Iterates only parameters whose visible child has text exactly equal to 'true', binding each to
   * currentParameter. A parameter with no visible child, or with any other text such as 'TRUE', is
   * skipped.
   */
  private static final TagInfo _td_c_iterate_125_3 =
    new TagInfo("c:iterate",
      125,
      3,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/parameters/parameter[./visible/text()='true']",
        "currentParameter"
      }
    );
  
  /**
   * Includes parameter.jet for each visible parameter while documentationRequired is being
   * computed.
   */
  private static final TagInfo _td_c_include_126_4 =
    new TagInfo("c:include",
      126,
      4,
      new String[] {
        "template"
      },
      new String[] {
        "templates/generator/configuration/parameter.jet"
      }
    );
  
  /**
   * Same attribute target as the reset, but its body is "true". Running it once for any visible
   * parameter marks the group as needing documentation, and further runs leave it "true".
   */
  private static final TagInfo _td_c_set_127_4 =
    new TagInfo("c:set",
      127,
      4,
      new String[] {
        "select",
        "name"
      },
      new String[] {
        "$currentGroup",
        "documentationRequired"
      }
    );
  
  /**
   * Refreshes the documentationRequired variable after the attribute has been set to "true".
   */
  private static final TagInfo _td_c_setVariable_128_4 =
    new TagInfo("c:setVariable",
      128,
      4,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/@documentationRequired",
        "documentationRequired"
      }
    );
  
  /**
   * XPath boolean() of a path is true only when at least one generateDocumentation child exists.
   * Groups without that element skip the override below and keep the value set by the
   * visible-parameter loop.
   */
  private static final TagInfo _td_c_if_132_3 =
    new TagInfo("c:if",
      132,
      3,
      new String[] {
        "test"
      },
      new String[] {
        "boolean($currentGroup/generateDocumentation)"
      }
    );
  
  /**
   * Compares the generateDocumentation element's string value with 'false'. Only then is
   * documentationRequired forced back to "false".
   */
  private static final TagInfo _td_c_if_133_4 =
    new TagInfo("c:if",
      133,
      4,
      new String[] {
        "test"
      },
      new String[] {
        "$currentGroup/generateDocumentation = 'false'"
      }
    );
  
  /**
   * Body "false" here overrides any "true" written by the visible-parameter loop, so an explicit
   * generateDocumentation of 'false' hides the group even when it has visible parameters.
   */
  private static final TagInfo _td_c_set_134_5 =
    new TagInfo("c:set",
      134,
      5,
      new String[] {
        "select",
        "name"
      },
      new String[] {
        "$currentGroup",
        "documentationRequired"
      }
    );
  
  /**
   * Keeps the documentationRequired variable in step after the override.
   */
  private static final TagInfo _td_c_setVariable_135_5 =
    new TagInfo("c:setVariable",
      135,
      5,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/@documentationRequired",
        "documentationRequired"
      }
    );
  
  /**
   * Final gate for rendering a group's box. The attribute must equal the string 'true'. For
   * example, a group with two visible parameters and no generateDocumentation element passes. The
   * same group with generateDocumentation 'false' fails, and a group with zero visible parameters
   * never leaves "false" and fails too.
   */
  private static final TagInfo _td_c_if_138_3 =
    new TagInfo("c:if",
      138,
      3,
      new String[] {
        "test"
      },
      new String[] {
        "$currentGroup/@documentationRequired = 'true'"
      }
    );
  
  /**
   * Selects groupId as the id of the groupBox div. changeTwisty later reads this id through
   * parentNode and appends suffixes to it.
   */
  private static final TagInfo _td_c_get_148_33 =
    new TagInfo("c:get",
      148,
      33,
      new String[] {
        "select"
      },
      new String[] {
        "$currentGroup/groupId"
      }
    );
  
  /**
   * Selects groupId for the twisty div, whose id gets the suffix "Twisty" written right after it.
   */
  private static final TagInfo _td_c_get_149_107 =
    new TagInfo("c:get",
      149,
      107,
      new String[] {
        "select"
      },
      new String[] {
        "$currentGroup/groupId"
      }
    );
  
  /**
   * Selects $resourcesPath for the initial arrow image, which starts as the closed arrow.
   */
  private static final TagInfo _td_c_get_150_19 =
    new TagInfo("c:get",
      150,
      19,
      new String[] {
        "select"
      },
      new String[] {
        "$resourcesPath"
      }
    );
  
  /**
   * Selects groupId for the arrow image, whose id gets the suffix "Arrow". changeTwisty builds the
   * same id to swap the image source.
   */
  private static final TagInfo _td_c_get_151_23 =
    new TagInfo("c:get",
      151,
      23,
      new String[] {
        "select"
      },
      new String[] {
        "$currentGroup/groupId"
      }
    );
  
  /**
   * Selects the group's displayName as the clickable title text of its box.
   */
  private static final TagInfo _td_c_get_153_121 =
    new TagInfo("c:get",
      153,
      121,
      new String[] {
        "select"
      },
      new String[] {
        "$currentGroup/displayName"
      }
    );
  
  /**
   * Resets the group's tableRequired attribute to "false" before the scan that may set it to
   * "true".
   */
  private static final TagInfo _td_c_set_156_8 =
    new TagInfo("c:set",
      156,
      8,
      new String[] {
        "select",
        "name"
      },
      new String[] {
        "$currentGroup",
        "tableRequired"
      }
    );
  
  /**
   * Copies tableRequired into a variable; the later c:if tests the attribute itself.
   */
  private static final TagInfo _td_c_setVariable_157_8 =
    new TagInfo("c:setVariable",
      157,
      8,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/@tableRequired",
        "tableRequired"
      }
    );
  
  /**
   * Same visible-parameter filter as the other loops, used here only to decide whether the group
   * needs a table.
   */
  private static final TagInfo _td_c_iterate_158_8 =
    new TagInfo("c:iterate",
      158,
      8,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/parameters/parameter[./visible/text()='true']",
        "currentParameter"
      }
    );
  
  /**
   * Includes parameter.jet for each visible parameter just before $parameterTable is tested in the
   * same pass. Nothing else in generate sets $parameterTable.
   */
  private static final TagInfo _td_c_include_159_9 =
    new TagInfo("c:include",
      159,
      9,
      new String[] {
        "template"
      },
      new String[] {
        "templates/generator/configuration/parameter.jet"
      }
    );
  
  /**
   * True when the XPath boolean of $parameterTable is false. Such a parameter becomes a table row,
   * so the group needs a table.
   */
  private static final TagInfo _td_c_if_160_9 =
    new TagInfo("c:if",
      160,
      9,
      new String[] {
        "test"
      },
      new String[] {
        "boolean($parameterTable) = false"
      }
    );
  
  /**
   * Marks the group as needing a table. One qualifying parameter is enough, and later ones rewrite
   * the same "true".
   */
  private static final TagInfo _td_c_set_161_10 =
    new TagInfo("c:set",
      161,
      10,
      new String[] {
        "select",
        "name"
      },
      new String[] {
        "$currentGroup",
        "tableRequired"
      }
    );
  
  /**
   * Refreshes the tableRequired variable after the attribute has changed.
   */
  private static final TagInfo _td_c_setVariable_162_10 =
    new TagInfo("c:setVariable",
      162,
      10,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/@tableRequired",
        "tableRequired"
      }
    );
  
  /**
   * Selects groupId for the container div, whose id gets the suffix "Container". This is the
   * element changeTwisty shows and hides.
   */
  private static final TagInfo _td_c_get_166_86 =
    new TagInfo("c:get",
      166,
      86,
      new String[] {
        "select"
      },
      new String[] {
        "$currentGroup/groupId"
      }
    );
  
  /**
   * Emits the table only when the scan above set tableRequired to 'true'. A group whose visible
   * parameters all have a true $parameterTable gets no table at all.
   */
  private static final TagInfo _td_c_if_167_9 =
    new TagInfo("c:if",
      167,
      9,
      new String[] {
        "test"
      },
      new String[] {
        "$currentGroup/@tableRequired = 'true'"
      }
    );
  
  /**
   * Iterates the visible parameters again, this time to write one table row for each qualifying
   * parameter.
   */
  private static final TagInfo _td_c_iterate_178_13 =
    new TagInfo("c:iterate",
      178,
      13,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/parameters/parameter[./visible/text()='true']",
        "currentParameter"
      }
    );
  
  /**
   * Includes parameter.jet per row candidate, so $parameterTable is current for the test that
   * follows.
   */
  private static final TagInfo _td_c_include_179_14 =
    new TagInfo("c:include",
      179,
      14,
      new String[] {
        "template"
      },
      new String[] {
        "templates/generator/configuration/parameter.jet"
      }
    );
  
  /**
   * Same test as the tableRequired scan, so the rows written here are exactly the parameters that
   * caused the table to be opened.
   */
  private static final TagInfo _td_c_if_180_14 =
    new TagInfo("c:if",
      180,
      14,
      new String[] {
        "test"
      },
      new String[] {
        "boolean($parameterTable) = false"
      }
    );
  
  /**
   * Selects the current parameter's displayName for the row header cell.
   */
  private static final TagInfo _td_c_get_183_17 =
    new TagInfo("c:get",
      183,
      17,
      new String[] {
        "select"
      },
      new String[] {
        "$currentParameter/displayName"
      }
    );
  
  /**
   * Outer c:choose for the default-value cell. It takes no attributes; its c:when and c:otherwise
   * children decide the output.
   */
  private static final TagInfo _td_c_choose_186_17 =
    new TagInfo("c:choose",
      186,
      17,
      new String[] {
      },
      new String[] {
      }
    );
  
  /**
   * XPath boolean() of the default path is true when the parameter has a default child, even an
   * empty one.
   */
  private static final TagInfo _td_c_when_187_18 =
    new TagInfo("c:when",
      187,
      18,
      new String[] {
        "test"
      },
      new String[] {
        "boolean($currentParameter/default)"
      }
    );
  
  /**
   * Inner c:choose that picks the wording for a parameter that does have a default element.
   */
  private static final TagInfo _td_c_choose_188_19 =
    new TagInfo("c:choose",
      188,
      19,
      new String[] {
      },
      new String[] {
      }
    );
  
  /**
   * A node-set compared with a string is true when a default node's string value equals 'true'.
   */
  private static final TagInfo _td_c_when_189_20 =
    new TagInfo("c:when",
      189,
      20,
      new String[] {
        "test"
      },
      new String[] {
        "$currentParameter/default = 'true'"
      }
    );
  
  /**
   * Checked only after the 'true' case inside the same c:choose, so it matches a default whose
   * text is exactly 'false'.
   */
  private static final TagInfo _td_c_when_192_20 =
    new TagInfo("c:when",
      192,
      20,
      new String[] {
        "test"
      },
      new String[] {
        "$currentParameter/default = 'false'"
      }
    );
  
  /**
   * Used for any default text other than 'true' or 'false'; its body calls
   * Packaging.getDefaultValueDisplayName with the context.
   */
  private static final TagInfo _td_c_otherwise_195_20 =
    new TagInfo("c:otherwise",
      195,
      20,
      new String[] {
      },
      new String[] {
      }
    );
  
  /**
   * Used when the parameter has no default element at all.
   */
  private static final TagInfo _td_c_otherwise_200_18 =
    new TagInfo("c:otherwise",
      200,
      18,
      new String[] {
      },
      new String[] {
      }
    );
  
  /**
   * Selects the current parameter's helpText for the description cell.
   */
  private static final TagInfo _td_c_get_206_17 =
    new TagInfo("c:get",
      206,
      17,
      new String[] {
        "select"
      },
      new String[] {
        "$currentParameter/helpText"
      }
    );
  
  /**
   * Fourth loop over the same visible parameters; it handles the ones the table left out.
   */
  private static final TagInfo _td_c_iterate_217_11 =
    new TagInfo("c:iterate",
      217,
      11,
      new String[] {
        "select",
        "var"
      },
      new String[] {
        "$currentGroup/parameters/parameter[./visible/text()='true']",
        "currentParameter"
      }
    );
  
  /**
   * Includes parameter.jet so that $parameterTable reflects this parameter before the test below.
   */
  private static final TagInfo _td_c_include_218_10 =
    new TagInfo("c:include",
      218,
      10,
      new String[] {
        "template"
      },
      new String[] {
        "templates/generator/configuration/parameter.jet"
      }
    );
  
  /**
   * For the same value of $parameterTable, this test is the exact opposite of the table-row test.
   * Each visible parameter is therefore rendered either as a row or through complex.jet.
   */
  private static final TagInfo _td_c_if_219_10 =
    new TagInfo("c:if",
      219,
      10,
      new String[] {
        "test"
      },
      new String[] {
        "boolean($parameterTable)"
      }
    );
  
  /**
   * Template used to render a parameter whose $parameterTable is true, inside the group's
   * container div.
   */
  private static final TagInfo _td_c_include_220_11 =
    new TagInfo("c:include",
      220,
      11,
      new String[] {
        "template"
      },
      new String[] {
        "templates/generator/documentation/pattern/complex.jet"
      }
    );
  
  /**
   * Selects the pattern display name for the "Back to the ... pattern specification" link text in
   * the footnotes.
   */
  private static final TagInfo _td_c_get_244_64 =
    new TagInfo("c:get",
      244,
      64,
      new String[] {
        "select"
      },
      new String[] {
        "$currentPattern/displayName"
      }
    );
  
	
	/**
	 * Writes the whole page to __out in document order. Each dynamic value comes from a runtime
	 * tag created through the context's tag factory, then given its parent and descriptor,
	 * started, optionally looped over its body, and ended. The context must already hold
	 * $currentPattern and $resourcesPath. The method never closes __out, so the caller keeps
	 * ownership of the writer.
	 */
	public void generate(final JET2Context context, JET2Writer __out) {
		// Holds the page writer while a c:set body is captured into a nested writer. Those c:set
		// blocks never nest inside one another, so this single variable can be reused; the
		// c:choose and c:when blocks nest and use their own numbered copies instead.
		JET2Writer __saved = null;
		// The doctype and root element name XHTML 1.0 Transitional, which the emitted self-closed
		// meta and link elements follow.
		__out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
		__out.write(NL);
		__out.write("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\">");
		__out.write(NL);
		__out.write("<head>");
		__out.write(NL);
		__out.write("	<!--");
		__out.write(NL);
		__out.write("		(c) Copyright Example Vendor 2009, 2015. All rights reserved.");
		__out.write(NL);
		__out.write("		All Rights Reserved * Licensed Materials - Property of Example Vendor ");
		__out.write(NL);
		__out.write("	-->");
		__out.write(NL);
		__out.write(NL);
		__out.write("	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
		__out.write(NL);
		// The abstract text is split around a c:get, so the pattern name is written between the
		// two string literals.
		__out.write("	<meta name=\"abstract\" content=\"Tables containing the details of the pattern parameters for the ");
		{
			// Every c:get block follows this sequence. The factory builds the tag from the
			// namespace, local name and qualified name, the parent link and descriptor are set,
			// and doStart writes the selected value to __out. c:get has no body here, so doEnd
			// comes straight after doStart.
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_10_97);
			// A null parent marks a top-level tag that is not nested inside any other tag in this
			// method.
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_10_97);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write(" pattern\"/>");
		__out.write(NL);
		// The stylesheet hrefs are $resourcesPath followed by a fixed suffix, so with a value of
		// "../res" the first link becomes "../res/css/style.css".
		__out.write("    <link rel=\"stylesheet\" type=\"text/css\" href=\"");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_11_50);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_11_50);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("/css/style.css\" media=\"screen\"/>");
		__out.write(NL);
		__out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_12_47);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_12_47);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("/css/general.css\"/>");
		__out.write(NL);
		__out.write("	<title>Pattern parameters for the ");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_13_36);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_13_36);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write(" pattern</title>	");
		__out.write(NL);
		// The help script path is built the same way, from $resourcesPath plus "/help/actions.js".
		__out.write("	<script language=\"JavaScript\" src=\"");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_14_37);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_14_37);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("/help/actions.js\"></script>");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		// The NON-TRANSLATABLE comments bracket the inline script in the emitted HTML.
		__out.write("	<!-- START NON-TRANSLATABLE -->");
		__out.write(NL);
		__out.write("	<script language=\"JavaScript\">");
		__out.write(NL);
		__out.write("	//<!--");
		__out.write(NL);
		__out.write(NL);
		// The emitted getParameter returns true when the query parameter is missing or has any
		// value other than "false". For example, "?everything=false" gives false, while
		// "?everything=0" and no query both give true.
		__out.write("	function getParameter(location, name) {");
		__out.write(NL);
		// Escapes a square bracket in the name before the name is placed inside the regular
		// expression.
		__out.write("		name = name.replace(/[\\[]/,\"\\\\\\[\").replace(/[\\]]/,\"\\\\\\]\");");
		__out.write(NL);
		__out.write("		var search = \"[\\\\?&]\" + name + \"=([^&#]*)\";");
		__out.write(NL);
		__out.write("		var regex = new RegExp(search);");
		__out.write(NL);
		__out.write("		var results = regex.exec(location);");
		__out.write(NL);
		__out.write("		return (results == null ? true : (results[1] == \"false\" ? false : true));");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		// patterns.css is added only when the URL carries everything=false, so the plain page
		// keeps just the two stylesheets linked above.
		__out.write("	function addStyleSheet() {");
		__out.write(NL);
		__out.write("		if (getParameter(window.location.href, \"everything\") == false) {");
		__out.write(NL);
		__out.write("			var headId = document.getElementsByTagName(\"head\")[0];         ");
		__out.write(NL);
		__out.write("			var cssNode = document.createElement(\"link\");");
		__out.write(NL);
		__out.write("			cssNode.type = \"text/css\";");
		__out.write(NL);
		__out.write("			cssNode.rel = \"stylesheet\";");
		__out.write(NL);
		// The emitted href is resolved while the page is rendered, so the JavaScript string
		// already holds the full path when it reaches the browser.
		__out.write("			cssNode.href = \"");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_34_20);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_34_20);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("/css/patterns.css\";");
		__out.write(NL);
		__out.write("			cssNode.media = \"screen\";");
		__out.write(NL);
		__out.write("			headId.appendChild(cssNode);");
		__out.write(NL);
		__out.write("		}");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write("		");
		__out.write(NL);
		// Runs as soon as the browser reaches it in the head, so the extra stylesheet is in place
		// before the body is parsed.
		__out.write("	addStyleSheet(); // Depends on the query string!");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		// Compares className with == for an exact match, so an element with several classes such
		// as "twisty open" is not found. document.all is used where present; otherwise the
		// function falls back to getElementsByTagName('*').
		__out.write("	function getElementsByStyleClass (className) {");
		__out.write(NL);
		__out.write("  		var all = document.all ? document.all :");
		__out.write(NL);
		__out.write("    	document.getElementsByTagName('*');");
		__out.write(NL);
		__out.write("  		var elements = new Array();");
		__out.write(NL);
		__out.write("  		");
		__out.write(NL);
		__out.write("  		for (var e = 0; e < all.length; e++) {");
		__out.write(NL);
		__out.write("    		if (all[e].className == className) {");
		__out.write(NL);
		__out.write("      			elements[elements.length] = all[e];");
		__out.write(NL);
		__out.write("      		}");
		__out.write(NL);
		__out.write("      	}");
		__out.write(NL);
		__out.write(" 		return elements;");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		// Finds every element whose class is exactly "twisty" and hides the box of each one.
		__out.write("	function collapseAll() {");
		__out.write(NL);
		__out.write("		var elements = getElementsByStyleClass('twisty');");
		__out.write(NL);
		__out.write("		for (var e = 0; e < elements.length; e++) {");
		__out.write(NL);
		__out.write("			changeTwisty(elements[e], 'TWISTIE.COLLAPSEALL');");
		__out.write(NL);
		__out.write("		}");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		// Shows every twisty box in the same way, using the EXPANDALL mode.
		__out.write("	function expandAll() {");
		__out.write(NL);
		__out.write("		var elements = getElementsByStyleClass('twisty');");
		__out.write(NL);
		__out.write("		for (var e = 0; e < elements.length; e++) {");
		__out.write(NL);
		__out.write("			changeTwisty(elements[e], 'TWISTIE.EXPANDALL');");
		__out.write(NL);
		__out.write("		}");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		// Flips one box, then calls the resize hook only when the typeof checks find that global
		// object and its function. Without these checks, pages lacking the global would raise an
		// error.
		__out.write("	function toggleTwisty(group) {");
		__out.write(NL);
		__out.write("		changeTwisty(group, 'TWISTIE.TOGGLE');");
		__out.write(NL);
		__out.write("		if (typeof kc === \"object\" && typeof kc.resize === \"function\") kc.resize();");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write(NL);
		// All ids are derived from the id of the clicked element's parent, which is the groupBox
		// div. For groupId "g1" the script looks up "g1Container", "g1Twisty" and "g1Arrow", which
		// match the ids written further down the page.
		__out.write("	function changeTwisty(group, mode) {		");
		__out.write(NL);
		__out.write("		whichGroupId = group.parentNode.id;");
		__out.write(NL);
		__out.write(NL);
		__out.write("		whichGroupContainerId = whichGroupId + \"Container\";");
		__out.write(NL);
		__out.write("		whichGroupTwistyId = whichGroupId + \"Twisty\";");
		__out.write(NL);
		__out.write("		whichGroupTwistyImageId = whichGroupId + \"Arrow\";");
		__out.write(NL);
		__out.write("		groupContainerObj = document.getElementById(whichGroupContainerId);");
		__out.write(NL);
		__out.write("		twistyArrowContainerObj = document.getElementById(whichGroupTwistyId);");
		__out.write(NL);
		__out.write("		twistyArrowImageObj = document.getElementById(whichGroupTwistyImageId);");
		__out.write(NL);
		// Resets the box height to auto first, so a collapse leaves the box at its natural height.
		__out.write("		group.parentNode.style.height = \"auto\";");
		__out.write(NL);
		__out.write(NL);
		__out.write("		var toShow = false;");
		__out.write(NL);
		__out.write("		");
		__out.write(NL);
		__out.write("		if (mode == 'TWISTIE.TOGGLE') {");
		__out.write(NL);
		// An empty inline display also counts as hidden, so a container without inline styles
		// opens on its first toggle.
		__out.write("			if (groupContainerObj.style.display == \"none\" || groupContainerObj.style.display == \"\") {");
		__out.write(NL);
		__out.write("				toShow = true;");
		__out.write(NL);
		__out.write("			} else {");
		__out.write(NL);
		__out.write("				toShow = false;");
		__out.write(NL);
		__out.write("			}");
		__out.write(NL);
		// Any other mode, including 'TWISTIE.COLLAPSEALL', leaves toShow false and so collapses
		// the box.
		__out.write("		} else if (mode == 'TWISTIE.EXPANDALL') {");
		__out.write(NL);
		__out.write("			toShow = true;");
		__out.write(NL);
		__out.write("		}");
		__out.write(NL);
		__out.write("		");
		__out.write(NL);
		__out.write("		if (toShow) {");
		__out.write(NL);
		__out.write("			groupContainerObj.style.visibility = \"visible\";");
		__out.write(NL);
		__out.write("			groupContainerObj.style.display = \"block\";");
		__out.write(NL);
		// The open-arrow path is spliced into a single-quoted JavaScript string at render time.
		__out.write("			twistyArrowImageObj.src = '");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_99_31);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_99_31);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("/images/twistyopen.png'");
		__out.write(NL);
		// The box height is fixed to the container height plus 30 pixels, so a container 200px
		// tall gives the box a height of "230px".
		__out.write("			group.parentNode.style.height = (groupContainerObj.offsetHeight + 30) +'px'; ");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		__out.write("		} else {");
		__out.write(NL);
		__out.write("			groupContainerObj.style.visibility = \"hidden\";");
		__out.write(NL);
		__out.write("			groupContainerObj.style.display = \"none\";");
		__out.write(NL);
		__out.write("			twistyArrowImageObj.src = '");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_105_31);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_105_31);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("/images/twistyclosed.png'");
		__out.write(NL);
		__out.write("		}");
		__out.write(NL);
		__out.write("	");
		__out.write(NL);
		__out.write("	}");
		__out.write(NL);
		__out.write("	//-->");
		__out.write(NL);
		__out.write("	</script>");
		__out.write(NL);
		__out.write("	<!-- END NON-TRANSLATABLE -->");
		__out.write(NL);
		__out.write("</head>");
		__out.write(NL);
		// The body id is the pattern's package followed by ".parametertable".
		__out.write("<body id=\"");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_113_11);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_113_11);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write(".parametertable\">");
		__out.write(NL);
		__out.write("	<!-- Page main title -->");
		__out.write(NL);
		// The title, like the footnotes, uses class "invisible", leaving its display to the
		// stylesheets linked above.
		__out.write("  	<div id=\"title\" class=\"invisible\">");
		__out.write(NL);
		__out.write("		<h1 class=\"patterns-title\">Parameters for the <span>");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_116_55);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_116_55);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write("</span> pattern</h1>");
		__out.write(NL);
		__out.write("  	</div>");
		__out.write(NL);
		__out.write(NL);
		{
			// Top-level group loop. doStart binds the first group, okToProcessBody reports whether
			// a binding is active, and handleBodyContent at the end of the body moves to the next
			// group. With zero groups the body never runs and only the footnotes follow the title.
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_119_2);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_iterate_119_2);
			__t1.doStart(context, __out);
			while (__t1.okToProcessBody()) {
				{
					// The included template writes to the same __out, and runs before this group's
					// flags are computed.
					RuntimeTagElement __t2 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_120_3);
					__t2.setRuntimeParent(__t1);
					__t2.setTagInfo(_td_c_include_120_3);
					__t2.doStart(context, __out);
					__t2.doEnd();
				}
				__out.write("	");
				__out.write(NL);
				__out.write("		");
				{
					// Resets documentationRequired for this group before the visible-parameter
					// loop can set it.
					RuntimeTagElement __t2 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_123_3);
					__t2.setRuntimeParent(__t1);
					__t2.setTagInfo(_td_c_set_123_3);
					__t2.doStart(context, __out);
					// The c:set body must not reach the page, so the real writer is kept aside
					// before the body writer is created.
					__saved = __out;
					while (__t2.okToProcessBody()) {
						// A fresh nested writer per body pass collects only the text "false",
						// which c:set then receives as the attribute value.
						__out = __out.newNestedContentWriter();
						__out.write("false");
						// Hands the captured text to c:set, which stores it on the selected
						// element and reports whether the body should run again.
						__t2.handleBodyContent(__out);
					}
					// Restores the page writer. Without this step, every later write would go into
					// the discarded nested writer and vanish from the page.
					__out = __saved;
					__t2.doEnd();
				}
				__out.write(NL);
				{
					RuntimeTagElement __t2 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_124_3);
					__t2.setRuntimeParent(__t1);
					__t2.setTagInfo(_td_c_setVariable_124_3);
					__t2.doStart(context, __out);
					__t2.doEnd();
				}
				{
					// Marks the group as needing documentation if it has at least one visible
					// parameter. With none, the loop body never runs and the flag stays "false".
					RuntimeTagElement __t2 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_125_3);
					__t2.setRuntimeParent(__t1);
					__t2.setTagInfo(_td_c_iterate_125_3);
					__t2.doStart(context, __out);
					while (__t2.okToProcessBody()) {
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_126_4);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_include_126_4);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						// These tabs are written to the page, not into the c:set body, so they
						// appear as whitespace in the HTML.
						__out.write("			");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_127_4);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_set_127_4);
							__t3.doStart(context, __out);
							__saved = __out;
							while (__t3.okToProcessBody()) {
								__out = __out.newNestedContentWriter();
								__out.write("true");
								__t3.handleBodyContent(__out);
							}
							__out = __saved;
							__t3.doEnd();
						}
						__out.write(NL);
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_128_4);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_setVariable_128_4);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						// Advances to the next visible parameter; the loop ends when none remain.
						__t2.handleBodyContent(__out);
					}
					__t2.doEnd();
				}
				__out.write("	");
				__out.write(NL);
				{
					// Two nested c:if tags form the override: the outer one requires a
					// generateDocumentation element, and the inner one requires its value 'false'.
					RuntimeTagElement __t2 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_132_3);
					__t2.setRuntimeParent(__t1);
					__t2.setTagInfo(_td_c_if_132_3);
					__t2.doStart(context, __out);
					while (__t2.okToProcessBody()) {
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_133_4);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_if_133_4);
							__t3.doStart(context, __out);
							while (__t3.okToProcessBody()) {
								__out.write("				");
								{
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_134_5);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_set_134_5);
									__t4.doStart(context, __out);
									__saved = __out;
									while (__t4.okToProcessBody()) {
										__out = __out.newNestedContentWriter();
										__out.write("false");
										__t4.handleBodyContent(__out);
									}
									__out = __saved;
									__t4.doEnd();
								}
								__out.write(NL);
								{
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_135_5);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_setVariable_135_5);
									__t4.doStart(context, __out);
									__t4.doEnd();
								}
								// Ends the inner c:if after its single pass.
								__t3.handleBodyContent(__out);
							}
							__t3.doEnd();
						}
						__t2.handleBodyContent(__out);
					}
					__t2.doEnd();
				}
				{
					// Everything from here to the closing divs is the group's visible box. It is
					// written only when documentationRequired is 'true'.
					RuntimeTagElement __t2 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_138_3);
					__t2.setRuntimeParent(__t1);
					__t2.setTagInfo(_td_c_if_138_3);
					__t2.doStart(context, __out);
					while (__t2.okToProcessBody()) {
						// The nested box divs are empty layout elements; their "<!-- -->" content
						// keeps each div from being written as an empty element.
						__out.write("			<div class=\"box first\">");
						__out.write(NL);
						__out.write("				<div class=\"TitleBox\"><!-- --></div>");
						__out.write(NL);
						__out.write("				<div class=\"FooterBox\"><!-- --></div>");
						__out.write(NL);
						__out.write("				<div class=\"TL\"><!-- --></div>");
						__out.write(NL);
						__out.write("				<div class=\"TR\"><!-- --></div>");
						__out.write(NL);
						__out.write("				<div class=\"BL\"><!-- --></div>");
						__out.write(NL);
						__out.write("				<div class=\"BR\"><!-- --></div>");
						__out.write(NL);
						__out.write("				<div class=\"ContentBox\">");
						__out.write(NL);
						__out.write("					<div class=\"border\">");
						__out.write(NL);
						// The groupBox id is the groupId with no suffix, because changeTwisty
						// reads this id from the clicked element's parent.
						__out.write("						<div class=\"groupBox\" id=\"");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_148_33);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_get_148_33);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						__out.write("\">");
						__out.write(NL);
						// Mouse-up and key-up on the arrow both call toggleTwisty with this div.
						// Its parentNode is the groupBox just opened.
						__out.write("							<div class=\"twisty\" onmouseup=\"toggleTwisty(this)\" onkeyup=\"toggleTwisty(this)\" role=\"menubar\" id=\"");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_149_107);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_get_149_107);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						__out.write("Twisty\">");
						__out.write(NL);
						// The arrow starts closed, matching the container, which is written
						// hidden.
						__out.write("								<img src=\"");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_150_19);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_get_150_19);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						__out.write("/images/twistyclosed.png\"");
						__out.write(NL);
						__out.write("									name=\"b\" id=\"");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_151_23);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_get_151_23);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						__out.write("Arrow\" alt=\"\"></img>");
						__out.write(NL);
						__out.write("							</div>");
						__out.write(NL);
						// The title div has tabindex 0 so the keyboard can reach it. Its parent is
						// also the groupBox, so clicking the title toggles the same box as the
						// arrow.
						__out.write("							<div class=\"twistyTitle\" onmouseup=\"toggleTwisty(this)\" onkeyup=\"toggleTwisty(this)\" tabindex=\"0\" role=\"menubar\">");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_153_121);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_get_153_121);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						__out.write("</div>");
						__out.write(NL);
						__out.write("							");
						__out.write(NL);
						__out.write("							");
						{
							// Resets tableRequired for this group using the same
							// capture-and-restore sequence as the other c:set blocks.
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_156_8);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_set_156_8);
							__t3.doStart(context, __out);
							__saved = __out;
							while (__t3.okToProcessBody()) {
								__out = __out.newNestedContentWriter();
								__out.write("false");
								__t3.handleBodyContent(__out);
							}
							__out = __saved;
							__t3.doEnd();
						}
						__out.write(NL);
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_157_8);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_setVariable_157_8);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						{
							// Scans the visible parameters to decide whether any of them needs a
							// table row.
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_158_8);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_iterate_158_8);
							__t3.doStart(context, __out);
							while (__t3.okToProcessBody()) {
								{
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_159_9);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_include_159_9);
									__t4.doStart(context, __out);
									__t4.doEnd();
								}
								{
									// Tests $parameterTable as left by the parameter.jet include
									// just above, within the same pass.
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_160_9);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_if_160_9);
									__t4.doStart(context, __out);
									while (__t4.okToProcessBody()) {
										__out.write("									");
										{
											RuntimeTagElement __t5 = context.getTagFactory().createRuntimeTag(_jetns_c, "set", "c:set", _td_c_set_161_10);
											__t5.setRuntimeParent(__t4);
											__t5.setTagInfo(_td_c_set_161_10);
											__t5.doStart(context, __out);
											__saved = __out;
											while (__t5.okToProcessBody()) {
												__out = __out.newNestedContentWriter();
												__out.write("true");
												__t5.handleBodyContent(__out);
											}
											__out = __saved;
											__t5.doEnd();
										}
										__out.write(NL);
										{
											RuntimeTagElement __t5 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_162_10);
											__t5.setRuntimeParent(__t4);
											__t5.setTagInfo(_td_c_setVariable_162_10);
											__t5.doStart(context, __out);
											__t5.doEnd();
										}
										__t4.handleBodyContent(__out);
									}
									__t4.doEnd();
								}
								// Moves the scan on to the next visible parameter.
								__t3.handleBodyContent(__out);
							}
							__t3.doEnd();
						}
						__out.write("							");
						__out.write(NL);
						// The container starts hidden through both visibility and display.
						// changeTwisty sets both properties when it shows or hides it again.
						__out.write("							<div style=\"visibility: hidden; display: none;\" class=\"groupBoxContainer\" id=\"");
						{
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_166_86);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_get_166_86);
							__t3.doStart(context, __out);
							__t3.doEnd();
						}
						__out.write("Container\">");
						__out.write(NL);
						{
							// The table, with its header, is emitted only when at least one row
							// will follow, so an empty table is never written.
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_167_9);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_if_167_9);
							__t3.doStart(context, __out);
							while (__t3.okToProcessBody()) {
								__out.write("									<div class=\"tablenoborder\">");
								__out.write(NL);
								__out.write("										<table summary=\"\" width=\"100%\" border=\"1\" cellpadding=\"4\" cellspacing=\"0\" frame=\"border\" rules=\"all\">");
								__out.write(NL);
								__out.write("											<thead align=\"left\">");
								__out.write(NL);
								__out.write("												<tr>");
								__out.write(NL);
								// The Default column uses class "invisible" in both header and
								// cells, so the header and body columns stay aligned whichever way
								// the stylesheets treat that class.
								__out.write("													  <th class=\"firstcol\" align=\"left\" valign=\"top\" width=\"*\">Pattern Parameter</th>");
								__out.write(NL);
								__out.write("													  <th class=\"invisible\" valign=\"top\" width=\"*\">Default</th>");
								__out.write(NL);
								__out.write("													  <th valign=\"top\" width=\"*\">Description</th>");
								__out.write(NL);
								__out.write("												</tr>");
								__out.write(NL);
								__out.write("											</thead>");
								__out.write(NL);
								__out.write("											<tbody>");
								__out.write(NL);
								{
									// Writes one row per qualifying visible parameter, in the
									// order the parameters appear in the group.
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_178_13);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_iterate_178_13);
									__t4.doStart(context, __out);
									while (__t4.okToProcessBody()) {
										{
											RuntimeTagElement __t5 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_179_14);
											__t5.setRuntimeParent(__t4);
											__t5.setTagInfo(_td_c_include_179_14);
											__t5.doStart(context, __out);
											__t5.doEnd();
										}
										{
											// The row test repeats the tableRequired test for each
											// parameter, so the rows match the scan that opened
											// the table.
											RuntimeTagElement __t5 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_180_14);
											__t5.setRuntimeParent(__t4);
											__t5.setTagInfo(_td_c_if_180_14);
											__t5.doStart(context, __out);
											while (__t5.okToProcessBody()) {
												__out.write("														<tr>");
												__out.write(NL);
												__out.write("															<th align=\"left\" valign=\"top\" width=\"*\" class=\"firstcol\">");
												__out.write(NL);
												__out.write("																");
												{
													// The parameter name goes into a th cell, which
													// makes it the row's header.
													RuntimeTagElement __t6 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_183_17);
													__t6.setRuntimeParent(__t5);
													__t6.setTagInfo(_td_c_get_183_17);
													__t6.doStart(context, __out);
													__t6.doEnd();
												}
												__out.write(NL);
												__out.write("															</th>");
												__out.write(NL);
												__out.write("															<td valign=\"top\" width=\"2*\" class=\"invisible\">");
												__out.write(NL);
												{
													// The default cell has four cases. If the parameter
													// has no default, it shows "&nbsp;" so the cell is
													// not empty. A default of 'true' shows "Selected",
													// and 'false' shows "Cleared". Any other default
													// shows
													// Packaging.getDefaultValueDisplayName(context).
													RuntimeTagElement __t6 = context.getTagFactory().createRuntimeTag(_jetns_c, "choose", "c:choose", _td_c_choose_186_17);
													__t6.setRuntimeParent(__t5);
													__t6.setTagInfo(_td_c_choose_186_17);
													__t6.doStart(context, __out);
													// Each nested choose and when level keeps its own
													// saved writer, because the levels nest. One shared
													// variable would be overwritten by an inner level
													// before the outer level restored it.
													JET2Writer __saved6 = __out;
													while (__t6.okToProcessBody()) {
														// Body output is captured in a nested writer, and
														// handleBodyContent passes it on to the enclosing
														// tag.
														__out = __out.newNestedContentWriter();
														{
															// c:when takes __t6 as its parent, which links it to
															// the enclosing c:choose.
															RuntimeTagElement __t7 = context.getTagFactory().createRuntimeTag(_jetns_c, "when", "c:when", _td_c_when_187_18);
															__t7.setRuntimeParent(__t6);
															__t7.setTagInfo(_td_c_when_187_18);
															__t7.doStart(context, __out);
															JET2Writer __saved7 = __out;
															while (__t7.okToProcessBody()) {
																__out = __out.newNestedContentWriter();
																{
																	// Entered only when a default element exists, to
																	// pick between the three wordings for it.
																	RuntimeTagElement __t8 = context.getTagFactory().createRuntimeTag(_jetns_c, "choose", "c:choose", _td_c_choose_188_19);
																	__t8.setRuntimeParent(__t7);
																	__t8.setTagInfo(_td_c_choose_188_19);
																	__t8.doStart(context, __out);
																	JET2Writer __saved8 = __out;
																	while (__t8.okToProcessBody()) {
																		__out = __out.newNestedContentWriter();
																		{
																			RuntimeTagElement __t9 = context.getTagFactory().createRuntimeTag(_jetns_c, "when", "c:when", _td_c_when_189_20);
																			__t9.setRuntimeParent(__t8);
																			__t9.setTagInfo(_td_c_when_189_20);
																			__t9.doStart(context, __out);
																			JET2Writer __saved9 = __out;
																			while (__t9.okToProcessBody()) {
																				__out = __out.newNestedContentWriter();
																				// The leading tabs are part of the captured body
																				// text, so they end up in the cell along with the
																				// word.
																				__out.write("																				Selected");
																				__out.write(NL);
																				__t9.handleBodyContent(__out);
																			}
																			__out = __saved9;
																			__t9.doEnd();
																		}
																		{
																			RuntimeTagElement __t9 = context.getTagFactory().createRuntimeTag(_jetns_c, "when", "c:when", _td_c_when_192_20);
																			__t9.setRuntimeParent(__t8);
																			__t9.setTagInfo(_td_c_when_192_20);
																			__t9.doStart(context, __out);
																			JET2Writer __saved9 = __out;
																			while (__t9.okToProcessBody()) {
																				__out = __out.newNestedContentWriter();
																				__out.write("																				Cleared");
																				__out.write(NL);
																				__t9.handleBodyContent(__out);
																			}
																			__out = __saved9;
																			__t9.doEnd();
																		}
																		{
																			RuntimeTagElement __t9 = context.getTagFactory().createRuntimeTag(_jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_195_20);
																			__t9.setRuntimeParent(__t8);
																			__t9.setTagInfo(_td_c_otherwise_195_20);
																			__t9.doStart(context, __out);
																			JET2Writer __saved9 = __out;
																			while (__t9.okToProcessBody()) {
																				__out = __out.newNestedContentWriter();
																				__out.write("																				");
																				// The only non-tag value on the page: the display
																				// text comes from Packaging using the current
																				// context, and is written as returned.
																				__out.write(Packaging.getDefaultValueDisplayName(context));
																				__out.write(NL);
																				__t9.handleBodyContent(__out);
																			}
																			__out = __saved9;
																			__t9.doEnd();
																		}
																		__t8.handleBodyContent(__out);
																	}
																	__out = __saved8;
																	__t8.doEnd();
																}
																__t7.handleBodyContent(__out);
															}
															__out = __saved7;
															__t7.doEnd();
														}
														{
															// Its parent is the outer choose, so this branch
															// belongs to the has-a-default test, not to the
															// inner choose.
															RuntimeTagElement __t7 = context.getTagFactory().createRuntimeTag(_jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_200_18);
															__t7.setRuntimeParent(__t6);
															__t7.setTagInfo(_td_c_otherwise_200_18);
															__t7.doStart(context, __out);
															JET2Writer __saved7 = __out;
															while (__t7.okToProcessBody()) {
																__out = __out.newNestedContentWriter();
																// A non-breaking space keeps the cell from being
																// empty when a parameter has no default.
																__out.write("																		&nbsp;");
																__out.write(NL);
																__t7.handleBodyContent(__out);
															}
															__out = __saved7;
															__t7.doEnd();
														}
														// Passes the captured branch output to the outer
														// choose, which decides what reaches the page
														// writer.
														__t6.handleBodyContent(__out);
													}
													// Restores the page writer so the closing td is
													// written to the page.
													__out = __saved6;
													__t6.doEnd();
												}
												__out.write("															</td>");
												__out.write(NL);
												__out.write("															<td valign=\"top\" width=\"*\">");
												__out.write(NL);
												__out.write("																");
												{
													// The helpText value is written into the description
													// cell as returned by c:get.
													RuntimeTagElement __t6 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_206_17);
													__t6.setRuntimeParent(__t5);
													__t6.setTagInfo(_td_c_get_206_17);
													__t6.doStart(context, __out);
													__t6.doEnd();
												}
												__out.write(NL);
												__out.write("															</td>");
												__out.write(NL);
												__out.write("														</tr>");
												__out.write(NL);
												__t5.handleBodyContent(__out);
											}
											__t5.doEnd();
										}
										__t4.handleBodyContent(__out);
									}
									__t4.doEnd();
								}
								// Closes the table inside the c:if, so its closing tags are
								// written only when its opening tags were.
								__out.write("											</tbody>");
								__out.write(NL);
								__out.write("										</table>");
								__out.write(NL);
								__out.write("								  	</div>");
								__out.write(NL);
								__t3.handleBodyContent(__out);
							}
							__t3.doEnd();
						}
						__out.write("								");
						__out.write(NL);
						{
							// Still inside the hidden container, so the output of complex.jet is
							// hidden and shown together with the table.
							RuntimeTagElement __t3 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_217_11);
							__t3.setRuntimeParent(__t2);
							__t3.setTagInfo(_td_c_iterate_217_11);
							__t3.doStart(context, __out);
							while (__t3.okToProcessBody()) {
								{
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_218_10);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_include_218_10);
									__t4.doStart(context, __out);
									__t4.doEnd();
								}
								{
									// XPath boolean() is true for a non-empty string, a non-empty
									// node-set or a true boolean held in $parameterTable.
									RuntimeTagElement __t4 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_219_10);
									__t4.setRuntimeParent(__t3);
									__t4.setTagInfo(_td_c_if_219_10);
									__t4.doStart(context, __out);
									while (__t4.okToProcessBody()) {
										{
											// Writes to the same page writer, at its place within
											// the group's container.
											RuntimeTagElement __t5 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_220_11);
											__t5.setRuntimeParent(__t4);
											__t5.setTagInfo(_td_c_include_220_11);
											__t5.doStart(context, __out);
											__t5.doEnd();
										}
										__t4.handleBodyContent(__out);
									}
									__t4.doEnd();
								}
								__t3.handleBodyContent(__out);
							}
							__t3.doEnd();
						}
						// Closes the container, the groupBox and the box divs in reverse order of
						// opening. These writes belong to the box's c:if, so they run only for
						// rendered groups.
						__out.write("						  	</div>");
						__out.write(NL);
						__out.write("				  		</div>");
						__out.write(NL);
						__out.write("			  		</div>");
						__out.write(NL);
						__out.write("				</div>");
						__out.write(NL);
						__out.write("			</div>");
						__out.write(NL);
						__t2.handleBodyContent(__out);
					}
					__t2.doEnd();
				}
				// Moves to the next group; the loop ends after the last group in the pattern.
				__t1.handleBodyContent(__out);
			}
			__t1.doEnd();
		}
		// The footnotes block is written once, after all groups, whether or not any group box was
		// rendered.
		__out.write(NL);
		__out.write("	<div id=\"footnotes\" class=\"invisible\">");
		__out.write(NL);
		__out.write("		<div class=\"box first\">");
		__out.write(NL);
		__out.write("			<div class=\"TitleBox\"><!-- --></div>");
		__out.write(NL);
		__out.write("			<div class=\"FooterBox\"><!-- --></div>");
		__out.write(NL);
		__out.write("			<div class=\"TL\"><!-- --></div>");
		__out.write(NL);
		__out.write("			<div class=\"TR\"><!-- --></div>");
		__out.write(NL);
		__out.write("			<div class=\"BL\"><!-- --></div>");
		__out.write(NL);
		__out.write("			<div class=\"BR\"><!-- --></div>");
		__out.write(NL);
		__out.write("			<div class=\"ContentBox\">");
		__out.write(NL);
		__out.write("				<div class=\"invisible\" >");
		__out.write(NL);
		// This note says a parameter shown without a default has an empty-string default.
		__out.write("					<p class=\"shortdesc\">All the pattern parameters are listed with their default values.");
		__out.write(NL);
		__out.write("					Where no default is indicated, the default value is an empty string.</p>");
		__out.write(NL);
		__out.write("				</div>");
		__out.write(NL);
		// The Back link target is fixed to the anchorBack anchor of overview.htm; only the link
		// text varies, with the pattern's display name.
		__out.write("				<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the ");
		{
			RuntimeTagElement __t1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_244_64);
			__t1.setRuntimeParent(null);
			__t1.setTagInfo(_td_c_get_244_64);
			__t1.doStart(context, __out);
			__t1.doEnd();
		}
		__out.write(" pattern specification</a>");
		__out.write(NL);
		__out.write("				<p></p>");
		__out.write(NL);
		__out.write("			</div>");
		__out.write(NL);
		__out.write("		</div>");
		__out.write(NL);
		__out.write("	</div>");
		__out.write(NL);
		__out.write("</body>");
		__out.write(NL);
		// No trailing newline follows the closing html tag, so the output ends right after it.
		__out.write("</html>");
	}
}
