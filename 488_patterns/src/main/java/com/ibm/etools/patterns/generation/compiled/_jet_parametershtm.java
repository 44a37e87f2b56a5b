/*
 * Renders one XHTML page that documents the parameters of the current pattern, writing fixed
 * markup to the writer and filling the gaps from XPath expressions over the context's model
 * ($currentPattern, $resourcesPath and the loop variables). Control flows top to bottom through
 * generate: the head with its stylesheets and expand/collapse script, then one collapsible box per
 * qualifying group, then a static footnote block. While it runs it writes two scratch attributes,
 * documentationRequired and tableRequired, onto each group node, and later tests read them back,
 * so the model is changed by rendering. Inside a box, simple parameters go into one table and
 * table-valued parameters are handed to an included template. The script finds each box's parts
 * through element ids built from the group id, so the markup and the script must use the same
 * suffixes.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Keeps no instance state, because every field is static final, so the same object can render any
 * number of pages. Per-run data such as variables, the tag factory and the model all come from the
 * JET2Context passed to generate.
 */
public class _jet_parametershtm implements JET2Template {


  /**
   * Namespace of the JET control tag library; every runtime tag created in generate is looked up
   * in it, together with a local name such as "get", "iterate" or "if".
   */
  private static final String _jetns_c = "org.eclipse.jet.controlTags";  //$NON-NLS-1$
  
  
  /**
   * Line separator of the running JVM, written after most output lines, so the page's line endings
   * follow the host platform and not a fixed "\n".
   */
  private static final String NL = System.getProperty("line.separator");  //$NON-NLS-1$
  
  /**
   * Each TagInfo describes one tag as the template declared it: its qualified name, its source
   * position, and parallel arrays of attribute names and attribute values. This one selects the
   * pattern's displayName for the meta abstract. The two arrays must stay the same length and in
   * the same order, because the value at index i belongs to the name at index i.
   */
  private static final TagInfo _td_c_get_6_97 = new TagInfo("c:get", //$NON-NLS-1$
    6,
    97,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentPattern/displayName" //$NON-NLS-1$
    }
  );
  
  /**
   * Selects the resources path that prefixes the first stylesheet link; every href to a
   * stylesheet, script or image is built as this value followed by a fixed relative path.
   */
  private static final TagInfo _td_c_get_11_47 = new TagInfo("c:get", //$NON-NLS-1$
    11,
    47,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_12_47 = new TagInfo("c:get", //$NON-NLS-1$
    12,
    47,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_13_36 = new TagInfo("c:get", //$NON-NLS-1$
    13,
    36,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentPattern/displayName" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_14_37 = new TagInfo("c:get", //$NON-NLS-1$
    14,
    37,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_33_20 = new TagInfo("c:get", //$NON-NLS-1$
    33,
    20,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_98_31 = new TagInfo("c:get", //$NON-NLS-1$
    98,
    31,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_104_31 = new TagInfo("c:get", //$NON-NLS-1$
    104,
    31,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  /**
   * Selects the pattern's package, which becomes the body element's id with ".parametertable"
   * appended.
   */
  private static final TagInfo _td_c_get_111_11 = new TagInfo("c:get", //$NON-NLS-1$
    111,
    11,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentPattern/package" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_114_55 = new TagInfo("c:get", //$NON-NLS-1$
    114,
    55,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentPattern/displayName" //$NON-NLS-1$
    }
  );
  
  /**
   * Walks every group under the current pattern and binds each one in turn to the variable
   * currentGroup, which all tags nested in the loop body read.
   */
  private static final TagInfo _td_c_iterate_117_2 = new TagInfo("c:iterate", //$NON-NLS-1$
    117,
    2,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentPattern/groups/group", //$NON-NLS-1$
      "currentGroup" //$NON-NLS-1$
    }
  );
  
  /**
   * Sets the attribute documentationRequired on the current group node, taking its value from the
   * tag's body text. The body that generate writes for this tag is "false", which resets the flag
   * before the parameters are checked.
   */
  private static final TagInfo _td_c_set_120_3 = new TagInfo("c:set", //$NON-NLS-1$
    120,
    3,
    new String[] {
      "select", //$NON-NLS-1$
      "name" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup", //$NON-NLS-1$
      "documentationRequired" //$NON-NLS-1$
    }
  );
  
  /**
   * Copies the group's documentationRequired attribute into a context variable of the same name
   * right after it is written.
   */
  private static final TagInfo _td_c_setVariable_121_3 = new TagInfo("c:setVariable", //$NON-NLS-1$
    121,
    3,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@documentationRequired", //$NON-NLS-1$
      "documentationRequired" //$NON-NLS-1$
    }
  );
  
  /**
   * Keeps only parameters whose visible child has exactly the text 'true'. XPath string comparison
   * is case-sensitive and exact, so "TRUE" or " true" count as not visible, and so does a
   * parameter with no visible element.
   */
  private static final TagInfo _td_c_iterate_122_3 = new TagInfo("c:iterate", //$NON-NLS-1$
    122,
    3,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/parameters/parameter[./visible/text()='true']", //$NON-NLS-1$
      "currentParameter" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_set_123_4 = new TagInfo("c:set", //$NON-NLS-1$
    123,
    4,
    new String[] {
      "select", //$NON-NLS-1$
      "name" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup", //$NON-NLS-1$
      "documentationRequired" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_setVariable_124_4 = new TagInfo("c:setVariable", //$NON-NLS-1$
    124,
    4,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@documentationRequired", //$NON-NLS-1$
      "documentationRequired" //$NON-NLS-1$
    }
  );
  
  /**
   * boolean() of a node-set tests only whether the element exists. A group holding
   * <generateDocumentation>false</generateDocumentation> passes this test, and the nested test
   * then decides on the text.
   */
  private static final TagInfo _td_c_if_128_3 = new TagInfo("c:if", //$NON-NLS-1$
    128,
    3,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "boolean($currentGroup/generateDocumentation)" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_if_129_4 = new TagInfo("c:if", //$NON-NLS-1$
    129,
    4,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/generateDocumentation = 'false'" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_set_130_5 = new TagInfo("c:set", //$NON-NLS-1$
    130,
    5,
    new String[] {
      "select", //$NON-NLS-1$
      "name" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup", //$NON-NLS-1$
      "documentationRequired" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_setVariable_131_5 = new TagInfo("c:setVariable", //$NON-NLS-1$
    131,
    5,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@documentationRequired", //$NON-NLS-1$
      "documentationRequired" //$NON-NLS-1$
    }
  );
  
  /**
   * Gates the whole group box. The attribute it reads is "true" only if at least one visible
   * parameter was found and generateDocumentation did not turn it back to "false".
   */
  private static final TagInfo _td_c_if_134_3 = new TagInfo("c:if", //$NON-NLS-1$
    134,
    3,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@documentationRequired = 'true'" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_144_33 = new TagInfo("c:get", //$NON-NLS-1$
    144,
    33,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/groupId" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_145_63 = new TagInfo("c:get", //$NON-NLS-1$
    145,
    63,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/groupId" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_146_19 = new TagInfo("c:get", //$NON-NLS-1$
    146,
    19,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$resourcesPath" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_147_23 = new TagInfo("c:get", //$NON-NLS-1$
    147,
    23,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/groupId" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_149_64 = new TagInfo("c:get", //$NON-NLS-1$
    149,
    64,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/displayName" //$NON-NLS-1$
    }
  );
  
  /**
   * Resets the group's tableRequired attribute, which records whether any visible parameter
   * without a table child exists and so whether the simple-parameter table is drawn.
   */
  private static final TagInfo _td_c_set_152_8 = new TagInfo("c:set", //$NON-NLS-1$
    152,
    8,
    new String[] {
      "select", //$NON-NLS-1$
      "name" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup", //$NON-NLS-1$
      "tableRequired" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_setVariable_153_8 = new TagInfo("c:setVariable", //$NON-NLS-1$
    153,
    8,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@tableRequired", //$NON-NLS-1$
      "tableRequired" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_iterate_154_8 = new TagInfo("c:iterate", //$NON-NLS-1$
    154,
    8,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/parameters/parameter[./visible/text()='true']", //$NON-NLS-1$
      "currentParameter" //$NON-NLS-1$
    }
  );
  
  /**
   * Matches parameters with no table child. These are the simple parameters that get a row in the
   * group's table; those with a table child are rendered through the include further on.
   */
  private static final TagInfo _td_c_if_155_9 = new TagInfo("c:if", //$NON-NLS-1$
    155,
    9,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "boolean($currentParameter/table) = false" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_set_156_10 = new TagInfo("c:set", //$NON-NLS-1$
    156,
    10,
    new String[] {
      "select", //$NON-NLS-1$
      "name" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup", //$NON-NLS-1$
      "tableRequired" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_setVariable_157_10 = new TagInfo("c:setVariable", //$NON-NLS-1$
    157,
    10,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@tableRequired", //$NON-NLS-1$
      "tableRequired" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_161_86 = new TagInfo("c:get", //$NON-NLS-1$
    161,
    86,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/groupId" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_if_162_9 = new TagInfo("c:if", //$NON-NLS-1$
    162,
    9,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/@tableRequired = 'true'" //$NON-NLS-1$
    }
  );
  
  /**
   * Uses the same visible filter as the tableRequired scan, so the table is drawn exactly when at
   * least one row will be written into it.
   */
  private static final TagInfo _td_c_iterate_175_13 = new TagInfo("c:iterate", //$NON-NLS-1$
    175,
    13,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/parameters/parameter[./visible/text()='true']", //$NON-NLS-1$
      "currentParameter" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_if_176_14 = new TagInfo("c:if", //$NON-NLS-1$
    176,
    14,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "boolean($currentParameter/table) = false" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_get_179_17 = new TagInfo("c:get", //$NON-NLS-1$
    179,
    17,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/displayName" //$NON-NLS-1$
    }
  );
  
  /**
   * A choose tag has no attributes; it runs its first when whose test holds, or else its
   * otherwise.
   */
  private static final TagInfo _td_c_choose_181_17 = new TagInfo("c:choose", //$NON-NLS-1$
    181,
    17,
    new String[] {
    },
    new String[] {
    }
  );
  
  /**
   * Prints Yes only for the exact text 'true'. A missing mandatory element or any other text falls
   * through to the otherwise branch and prints No.
   */
  private static final TagInfo _td_c_when_182_18 = new TagInfo("c:when", //$NON-NLS-1$
    182,
    18,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/mandatory = 'true'" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_otherwise_185_18 = new TagInfo("c:otherwise", //$NON-NLS-1$
    185,
    18,
    new String[] {
    },
    new String[] {
    }
  );
  
  private static final TagInfo _td_c_choose_191_17 = new TagInfo("c:choose", //$NON-NLS-1$
    191,
    17,
    new String[] {
    },
    new String[] {
    }
  );
  
  private static final TagInfo _td_c_when_192_18 = new TagInfo("c:when", //$NON-NLS-1$
    192,
    18,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/configurable = 'true'" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_otherwise_195_18 = new TagInfo("c:otherwise", //$NON-NLS-1$
    195,
    18,
    new String[] {
    },
    new String[] {
    }
  );
  
  private static final TagInfo _td_c_choose_201_17 = new TagInfo("c:choose", //$NON-NLS-1$
    201,
    17,
    new String[] {
    },
    new String[] {
    }
  );
  
  /**
   * Tests for the presence of a default element, not its value. An empty <default/> still counts,
   * so it goes to the inner choose rather than to the &nbsp; branch.
   */
  private static final TagInfo _td_c_when_202_18 = new TagInfo("c:when", //$NON-NLS-1$
    202,
    18,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "boolean($currentParameter/default)" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_choose_203_19 = new TagInfo("c:choose", //$NON-NLS-1$
    203,
    19,
    new String[] {
    },
    new String[] {
    }
  );
  
  /**
   * The inner choose tries 'true', then 'false', then anything else, in that order. A default of
   * "TRUE" matches neither exact comparison and goes to the Packaging call.
   */
  private static final TagInfo _td_c_when_204_20 = new TagInfo("c:when", //$NON-NLS-1$
    204,
    20,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/default = 'true'" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_when_207_20 = new TagInfo("c:when", //$NON-NLS-1$
    207,
    20,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/default = 'false'" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_otherwise_210_20 = new TagInfo("c:otherwise", //$NON-NLS-1$
    210,
    20,
    new String[] {
    },
    new String[] {
    }
  );
  
  private static final TagInfo _td_c_otherwise_215_18 = new TagInfo("c:otherwise", //$NON-NLS-1$
    215,
    18,
    new String[] {
    },
    new String[] {
    }
  );
  
  private static final TagInfo _td_c_get_221_17 = new TagInfo("c:get", //$NON-NLS-1$
    221,
    17,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/helpText" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_iterate_232_11 = new TagInfo("c:iterate", //$NON-NLS-1$
    232,
    11,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentGroup/parameters/parameter[./visible/text()='true']", //$NON-NLS-1$
      "currentParameter" //$NON-NLS-1$
    }
  );
  
  private static final TagInfo _td_c_if_233_10 = new TagInfo("c:if", //$NON-NLS-1$
    233,
    10,
    new String[] {
      "test" //$NON-NLS-1$
    },
    new String[] {
      "boolean($currentParameter/table)" //$NON-NLS-1$
    }
  );
  
  /**
   * Binds the parameter's table element to currentTable, so that it is set in the context when the
   * included template runs.
   */
  private static final TagInfo _td_c_setVariable_234_13 = new TagInfo("c:setVariable", //$NON-NLS-1$
    234,
    13,
    new String[] {
      "select", //$NON-NLS-1$
      "var" //$NON-NLS-1$
    },
    new String[] {
      "$currentParameter/table", //$NON-NLS-1$
      "currentTable" //$NON-NLS-1$
    }
  );
  
  /**
   * Renders each table-valued parameter with a separate template. Its output is written into the
   * group container, after the simple-parameter table.
   */
  private static final TagInfo _td_c_include_235_11 = new TagInfo("c:include", //$NON-NLS-1$
    235,
    11,
    new String[] {
      "template" //$NON-NLS-1$
    },
    new String[] {
      "templates/generator/documentation/pattern/complex.jet" //$NON-NLS-1$
    }
  );
  
  /**
   * Selects the pattern name again for the "Back to the ... pattern specification" link in the
   * footnotes.
   */
  private static final TagInfo _td_c_get_268_64 = new TagInfo("c:get", //$NON-NLS-1$
    268,
    64,
    new String[] {
      "select" //$NON-NLS-1$
    },
    new String[] {
      "$currentPattern/displayName" //$NON-NLS-1$
    }
  );
  
  /**
   * Writes the full page in a single pass. Each tag follows the same sequence: create it from the
   * context's tag factory, set its parent and TagInfo, call doStart, loop while okToProcessBody is
   * true and hand the body to handleBodyContent, then call doEnd. Tags with no body, such as get
   * and setVariable, skip the loop. Tags nested in a loop get the enclosing tag as their runtime
   * parent, so when and otherwise can find their choose and inner tags can see loop variables.
   */
  public void generate(final JET2Context context, JET2Writer __out) 
  {
    // The local out is swapped for nested content writers inside some tag bodies and swapped back
    // afterwards. Every write must go through this variable rather than __out, or text would land
    // in the wrong buffer.
    JET2Writer out = __out;
    out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("<html>");  //$NON-NLS-1$
    out.write(NL);
    out.write("<head>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<meta name=\"copyright\" content=\"Copyright IBM Corporation 2009\"/>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<meta name=\"abstract\" content=\"Tables containing the details of the pattern parameters for the ");  //$NON-NLS-1$
    ;
    // A top-level get has no parent. doStart evaluates the select expression and writes the result
    // straight into the attribute being built, between the two literal halves around it. No body
    // is processed, so doEnd follows directly.
    RuntimeTagElement _jettag6_97 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_6_97);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag6_97.setRuntimeParent(null);
    _jettag6_97.setTagInfo(_td_c_get_6_97);
    _jettag6_97.doStart(context, out);

    _jettag6_97.doEnd();
    ;
    out.write(" pattern\"/>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<!-- Licensed Materials Property of IBM -->");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<!-- US Government Users Restricted Rights -->");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<!-- Use, duplication or disclosure restricted by -->");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<!-- GSA ADP Schedule Contract with IBM Corp. -->\t");  //$NON-NLS-1$
    out.write(NL);
    // Two stylesheets are linked statically; a third one, patterns.css, is added only by the
    // script below and only for certain query strings.
    out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag11_47 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_11_47);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag11_47.setRuntimeParent(null);
    _jettag11_47.setTagInfo(_td_c_get_11_47);
    _jettag11_47.doStart(context, out);

    _jettag11_47.doEnd();
    ;
    out.write("/css/style.css\" media=\"screen\"/>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag12_47 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_12_47);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag12_47.setRuntimeParent(null);
    _jettag12_47.setTagInfo(_td_c_get_12_47);
    _jettag12_47.doStart(context, out);

    _jettag12_47.doEnd();
    ;
    out.write("/css/general.css\"/>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<title>Pattern parameters for the ");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag13_36 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_13_36);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag13_36.setRuntimeParent(null);
    _jettag13_36.setTagInfo(_td_c_get_13_36);
    _jettag13_36.doStart(context, out);

    _jettag13_36.doEnd();
    ;
    out.write(" pattern</title>\t");  //$NON-NLS-1$
    out.write(NL);
    // Links the help actions script from the resources path, before the inline script block that
    // follows.
    out.write("\t<script language=\"JavaScript\" src=\"");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag14_37 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_14_37);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag14_37.setRuntimeParent(null);
    _jettag14_37.setTagInfo(_td_c_get_14_37);
    _jettag14_37.doStart(context, out);

    _jettag14_37.doEnd();
    ;
    out.write("/help/actions.js\"></script>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<script language=\"JavaScript\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<!--");  //$NON-NLS-1$
    out.write(NL);
    out.write(NL);
    // The emitted getParameter returns false only when the query string has name=false. For
    // "...?everything=false" the regex group captures "false" and the result is false. For
    // "?everything=true", "?everything=" or no such parameter at all, the result is true. Square
    // brackets in the name are escaped first so they are matched literally inside the regex.
    out.write("\tfunction getParameter(location, name) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tname = name.replace(/[\\[]/,\"\\\\\\[\").replace(/[\\]]/,\"\\\\\\]\");");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tvar search = \"[\\\\?&]\" + name + \"=([^&#]*)\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tvar regex = new RegExp(search);");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tvar results = regex.exec(location);");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\treturn (results == null ? true : (results[1] == \"false\" ? false : true));");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    // addStyleSheet appends a link to patterns.css inside head only when getParameter reports
    // everything=false. With no query string the page keeps just the two static stylesheets.
    out.write("\tfunction addStyleSheet() {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tif (getParameter(window.location.href, \"everything\") == false) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tvar headId = document.getElementsByTagName(\"head\")[0];         ");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tvar cssNode = document.createElement(\"link\");");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tcssNode.type = \"text/css\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tcssNode.rel = \"stylesheet\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tcssNode.href = \"");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag33_20 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_33_20);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag33_20.setRuntimeParent(null);
    _jettag33_20.setTagInfo(_td_c_get_33_20);
    _jettag33_20.doStart(context, out);

    _jettag33_20.doEnd();
    ;
    out.write("/css/patterns.css\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tcssNode.media = \"screen\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\theadId.appendChild(cssNode);");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t");  //$NON-NLS-1$
    out.write(NL);
    // The call runs while the head is still being parsed, and it only works because the head
    // element already exists at that point.
    out.write("\taddStyleSheet(); // Depends on the query string!");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    // The emitted helper compares className for exact equality, so an element whose class is
    // "twisty" matches but one with "twisty open" does not. It scans document.all when the browser
    // provides it, and otherwise every element found by tag name '*'.
    out.write("\tfunction getElementsByStyleClass (className) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("  \t\tvar all = document.all ? document.all :");  //$NON-NLS-1$
    out.write(NL);
    out.write("    \tdocument.getElementsByTagName('*');");  //$NON-NLS-1$
    out.write(NL);
    out.write("  \t\tvar elements = new Array();");  //$NON-NLS-1$
    out.write(NL);
    out.write("  \t\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("  \t\tfor (var e = 0; e < all.length; e++) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("    \t\tif (all[e].className == className) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("      \t\t\telements[elements.length] = all[e];");  //$NON-NLS-1$
    out.write(NL);
    out.write("      \t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("      \t}");  //$NON-NLS-1$
    out.write(NL);
    out.write(" \t\treturn elements;");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    // collapseAll and expandAll apply changeTwisty to every element whose class is exactly
    // 'twisty'; that is the arrow div emitted once per rendered group.
    out.write("\tfunction collapseAll() {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tvar elements = getElementsByStyleClass('twisty');");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tfor (var e = 0; e < elements.length; e++) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tchangeTwisty(elements[e], 'TWISTIE.COLLAPSEALL');");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\tfunction expandAll() {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tvar elements = getElementsByStyleClass('twisty');");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tfor (var e = 0; e < elements.length; e++) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tchangeTwisty(elements[e], 'TWISTIE.EXPANDALL');");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\tfunction toggleTwisty(group) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tchangeTwisty(group, 'TWISTIE.TOGGLE');");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write(NL);
    // changeTwisty is called with the twisty div or the title div, and both are direct children of
    // the groupBox. parentNode.id is therefore the group id, and the ids of the container, twisty
    // and arrow are derived from it by appending "Container", "Twisty" and "Arrow", matching the
    // ids emitted in the body.
    out.write("\tfunction changeTwisty(group, mode) {\t\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\twhichGroupId = group.parentNode.id;");  //$NON-NLS-1$
    out.write(NL);
    out.write(NL);
    out.write("\t\twhichGroupContainerId = whichGroupId + \"Container\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\twhichGroupTwistyId = whichGroupId + \"Twisty\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\twhichGroupTwistyImageId = whichGroupId + \"Arrow\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tgroupContainerObj = document.getElementById(whichGroupContainerId);");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\ttwistyArrowContainerObj = document.getElementById(whichGroupTwistyId);");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\ttwistyArrowImageObj = document.getElementById(whichGroupTwistyImageId);");  //$NON-NLS-1$
    out.write(NL);
    // The group's height is set back to auto before the container is measured or hidden, so a
    // collapsed box shrinks instead of keeping a fixed pixel height left over from an earlier
    // expand.
    out.write("\t\tgroup.parentNode.style.height = \"auto\";");  //$NON-NLS-1$
    out.write(NL);
    out.write(NL);
    out.write("\t\tvar toShow = false;");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t");  //$NON-NLS-1$
    out.write(NL);
    // Only TOGGLE reads the current state. A display of "none" or "" counts as collapsed, and
    // every container starts with an inline display of none, so the first click expands it.
    // COLLAPSEALL never changes toShow, so it always hides.
    out.write("\t\tif (mode == 'TWISTIE.TOGGLE') {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tif (groupContainerObj.style.display == \"none\" || groupContainerObj.style.display == \"\") {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\ttoShow = true;");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t} else {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\ttoShow = false;");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t} else if (mode == 'TWISTIE.EXPANDALL') {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\ttoShow = true;");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\tif (toShow) {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tgroupContainerObj.style.visibility = \"visible\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tgroupContainerObj.style.display = \"block\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\ttwistyArrowImageObj.src = '");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag98_31 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_98_31);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag98_31.setRuntimeParent(null);
    _jettag98_31.setTagInfo(_td_c_get_98_31);
    _jettag98_31.doStart(context, out);

    _jettag98_31.doEnd();
    ;
    out.write("/images/twistyopen.png'");  //$NON-NLS-1$
    out.write(NL);
    // After the container is shown, the box height becomes its measured height plus 30 pixels. A
    // container 200 pixels tall gives a groupBox height of "230px".
    out.write("\t\t\tgroup.parentNode.style.height = (groupContainerObj.offsetHeight + 30) +'px'; ");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t} else {");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tgroupContainerObj.style.visibility = \"hidden\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\tgroupContainerObj.style.display = \"none\";");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\ttwistyArrowImageObj.src = '");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag104_31 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_104_31);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag104_31.setRuntimeParent(null);
    _jettag104_31.setTagInfo(_td_c_get_104_31);
    _jettag104_31.doStart(context, out);

    _jettag104_31.doEnd();
    ;
    out.write("/images/twistyclosed.png'");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t}");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t//-->");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t</script>");  //$NON-NLS-1$
    out.write(NL);
    out.write("</head>");  //$NON-NLS-1$
    out.write(NL);
    // The body id is the pattern package followed by ".parametertable"; a package of "a.b" gives
    // the id "a.b.parametertable".
    out.write("<body id=\"");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag111_11 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_111_11);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag111_11.setRuntimeParent(null);
    _jettag111_11.setTagInfo(_td_c_get_111_11);
    _jettag111_11.doStart(context, out);

    _jettag111_11.doEnd();
    ;
    out.write(".parametertable\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t<!-- Page main title -->");  //$NON-NLS-1$
    out.write(NL);
    // The page title sits in a div with class "invisible"; whether it shows depends on the
    // stylesheets linked above.
    out.write("  \t<div id=\"title\" class=\"invisible\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t<h1 class=\"patterns-title\">Parameters for the <span>");  //$NON-NLS-1$
    ;
    RuntimeTagElement _jettag114_55 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_114_55);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag114_55.setRuntimeParent(null);
    _jettag114_55.setTagInfo(_td_c_get_114_55);
    _jettag114_55.doStart(context, out);

    _jettag114_55.doEnd();
    ;
    out.write("</span> pattern</h1>");  //$NON-NLS-1$
    out.write(NL);
    out.write("  \t</div>");  //$NON-NLS-1$
    out.write(NL);
    out.write(NL);
    ;
    // The outer loop over groups. All per-group state, including the two scratch attributes and
    // the loop variables, is recomputed at the start of each pass.
    RuntimeTagElement _jettag117_2 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "iterate", "c:iterate", _td_c_iterate_117_2);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag117_2.setRuntimeParent(null);
    _jettag117_2.setTagInfo(_td_c_iterate_117_2);
    _jettag117_2.doStart(context, out);

    while (_jettag117_2.okToProcessBody())
    {
      out.write("\t");  //$NON-NLS-1$
      out.write(NL);
      out.write("\t\t");  //$NON-NLS-1$
      // Runs the c:set body against a nested content writer, so the "false" text becomes the
      // attribute value and is not written to the page.
      RuntimeTagElement _jettag120_3 = context.getTagFactory().createRuntimeTag(
      _jetns_c, "set", "c:set", _td_c_set_120_3);  //$NON-NLS-1$//$NON-NLS-2$
      _jettag120_3.setRuntimeParent(_jettag117_2);
      _jettag120_3.setTagInfo(_td_c_set_120_3);
      _jettag120_3.doStart(context, out);
      // The page writer is saved before the body loop replaces out with a nested writer.
      JET2Writer _jettag120_3_saved_out = out;
      while (_jettag120_3.okToProcessBody())
      {
        out = out.newNestedContentWriter();
        ;
        out.write("false");  //$NON-NLS-1$
        ;
        _jettag120_3.handleBodyContent(out);
      }
      // Restores the page writer. Without this step the following NL and all later markup would go
      // into the discarded nested buffer.
      out = _jettag120_3_saved_out;
      _jettag120_3.doEnd();
      out.write(NL);
      // Reads the freshly written attribute into the documentationRequired variable. The later
      // tests read the attribute on the group itself, not this variable.
      RuntimeTagElement _jettag121_3 = context.getTagFactory().createRuntimeTag(
      _jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_121_3);  //$NON-NLS-1$//$NON-NLS-2$
      _jettag121_3.setRuntimeParent(_jettag117_2);
      _jettag121_3.setTagInfo(_td_c_setVariable_121_3);
      _jettag121_3.doStart(context, out);

      _jettag121_3.doEnd();
      ;
      // Each visible parameter sets the flag to "true" again. The net result is "true" when there
      // are one or more visible parameters and stays "false" when there are none, for example a
      // group whose three parameters all have visible set to false.
      RuntimeTagElement _jettag122_3 = context.getTagFactory().createRuntimeTag(
      _jetns_c, "iterate", "c:iterate", _td_c_iterate_122_3);  //$NON-NLS-1$//$NON-NLS-2$
      _jettag122_3.setRuntimeParent(_jettag117_2);
      _jettag122_3.setTagInfo(_td_c_iterate_122_3);
      _jettag122_3.doStart(context, out);

      while (_jettag122_3.okToProcessBody())
      {
        out.write("\t\t\t");  //$NON-NLS-1$
        RuntimeTagElement _jettag123_4 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "set", "c:set", _td_c_set_123_4);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag123_4.setRuntimeParent(_jettag122_3);
        _jettag123_4.setTagInfo(_td_c_set_123_4);
        _jettag123_4.doStart(context, out);
        JET2Writer _jettag123_4_saved_out = out;
        while (_jettag123_4.okToProcessBody())
        {
          out = out.newNestedContentWriter();
          ;
          out.write("true");  //$NON-NLS-1$
          ;
          _jettag123_4.handleBodyContent(out);
        }
        out = _jettag123_4_saved_out;
        _jettag123_4.doEnd();
        out.write(NL);
        RuntimeTagElement _jettag124_4 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_124_4);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag124_4.setRuntimeParent(_jettag122_3);
        _jettag124_4.setTagInfo(_td_c_setVariable_124_4);
        _jettag124_4.doStart(context, out);

        _jettag124_4.doEnd();
        ;
        // On an iterate tag, handleBodyContent moves to the next selected node; okToProcessBody
        // turns false once the selection is used up, and immediately if it is empty.
        _jettag122_3.handleBodyContent(out);
      }
      _jettag122_3.doEnd();
      out.write("\t");  //$NON-NLS-1$
      out.write(NL);
      // Applies the group's generateDocumentation switch after the visible-parameter scan. The
      // order matters: running it earlier would let the scan overwrite a "false" with "true".
      RuntimeTagElement _jettag128_3 = context.getTagFactory().createRuntimeTag(
      _jetns_c, "if", "c:if", _td_c_if_128_3);  //$NON-NLS-1$//$NON-NLS-2$
      _jettag128_3.setRuntimeParent(_jettag117_2);
      _jettag128_3.setTagInfo(_td_c_if_128_3);
      _jettag128_3.doStart(context, out);

      while (_jettag128_3.okToProcessBody())
      {
        // Only the exact text 'false' suppresses the group; an element holding "no" or "true"
        // leaves the flag as the scan set it.
        RuntimeTagElement _jettag129_4 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "if", "c:if", _td_c_if_129_4);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag129_4.setRuntimeParent(_jettag128_3);
        _jettag129_4.setTagInfo(_td_c_if_129_4);
        _jettag129_4.doStart(context, out);

        while (_jettag129_4.okToProcessBody())
        {
          out.write("\t\t\t\t");  //$NON-NLS-1$
          RuntimeTagElement _jettag130_5 = context.getTagFactory().createRuntimeTag(
          _jetns_c, "set", "c:set", _td_c_set_130_5);  //$NON-NLS-1$//$NON-NLS-2$
          _jettag130_5.setRuntimeParent(_jettag129_4);
          _jettag130_5.setTagInfo(_td_c_set_130_5);
          _jettag130_5.doStart(context, out);
          JET2Writer _jettag130_5_saved_out = out;
          while (_jettag130_5.okToProcessBody())
          {
            out = out.newNestedContentWriter();
            ;
            out.write("false");  //$NON-NLS-1$
            ;
            _jettag130_5.handleBodyContent(out);
          }
          out = _jettag130_5_saved_out;
          _jettag130_5.doEnd();
          out.write(NL);
          RuntimeTagElement _jettag131_5 = context.getTagFactory().createRuntimeTag(
          _jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_131_5);  //$NON-NLS-1$//$NON-NLS-2$
          _jettag131_5.setRuntimeParent(_jettag129_4);
          _jettag131_5.setTagInfo(_td_c_setVariable_131_5);
          _jettag131_5.doStart(context, out);

          _jettag131_5.doEnd();
          ;
          _jettag129_4.handleBodyContent(out);
        }
        _jettag129_4.doEnd();
        _jettag128_3.handleBodyContent(out);
      }
      _jettag128_3.doEnd();
      // From here to the end of this body, everything renders one group box, and only for groups
      // whose flag ended as "true".
      RuntimeTagElement _jettag134_3 = context.getTagFactory().createRuntimeTag(
      _jetns_c, "if", "c:if", _td_c_if_134_3);  //$NON-NLS-1$//$NON-NLS-2$
      _jettag134_3.setRuntimeParent(_jettag117_2);
      _jettag134_3.setTagInfo(_td_c_if_134_3);
      _jettag134_3.doStart(context, out);

      while (_jettag134_3.okToProcessBody())
      {
        // The box is a fixed frame of title, footer, corner and content divs; the empty comments
        // keep the corner divs from being written as empty elements.
        out.write("\t\t\t<div class=\"box first\">");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"TitleBox\"><!-- --></div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"FooterBox\"><!-- --></div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"TL\"><!-- --></div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"TR\"><!-- --></div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"BL\"><!-- --></div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"BR\"><!-- --></div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t<div class=\"ContentBox\">");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t\t<div class=\"border\">");  //$NON-NLS-1$
        out.write(NL);
        // The groupBox id is the bare group id, which changeTwisty reads back through
        // parentNode.id.
        out.write("\t\t\t\t\t\t<div class=\"groupBox\" id=\"");  //$NON-NLS-1$
        ;
        RuntimeTagElement _jettag144_33 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "get", "c:get", _td_c_get_144_33);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag144_33.setRuntimeParent(_jettag134_3);
        _jettag144_33.setTagInfo(_td_c_get_144_33);
        _jettag144_33.doStart(context, out);

        _jettag144_33.doEnd();
        ;
        out.write("\">");  //$NON-NLS-1$
        out.write(NL);
        // The arrow's clickable div gets the group id with "Twisty" appended, which is the id
        // changeTwisty looks up.
        out.write("\t\t\t\t\t\t\t<div class=\"twisty\" onmouseup=\"toggleTwisty(this)\" id=\"");  //$NON-NLS-1$
        ;
        RuntimeTagElement _jettag145_63 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "get", "c:get", _td_c_get_145_63);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag145_63.setRuntimeParent(_jettag134_3);
        _jettag145_63.setTagInfo(_td_c_get_145_63);
        _jettag145_63.doStart(context, out);

        _jettag145_63.doEnd();
        ;
        out.write("Twisty\">");  //$NON-NLS-1$
        out.write(NL);
        // The arrow image starts as the closed image, in step with the container being hidden at
        // first. changeTwisty swaps it by the "Arrow" id.
        out.write("\t\t\t\t\t\t\t\t<img src=\"");  //$NON-NLS-1$
        ;
        RuntimeTagElement _jettag146_19 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "get", "c:get", _td_c_get_146_19);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag146_19.setRuntimeParent(_jettag134_3);
        _jettag146_19.setTagInfo(_td_c_get_146_19);
        _jettag146_19.doStart(context, out);

        _jettag146_19.doEnd();
        ;
        out.write("/images/twistyclosed.png\"");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t\t\t\t\t\tname=\"b\" id=\"");  //$NON-NLS-1$
        ;
        RuntimeTagElement _jettag147_23 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "get", "c:get", _td_c_get_147_23);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag147_23.setRuntimeParent(_jettag134_3);
        _jettag147_23.setTagInfo(_td_c_get_147_23);
        _jettag147_23.doStart(context, out);

        _jettag147_23.doEnd();
        ;
        out.write("Arrow\" alt=\"\"></img>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t\t\t\t</div>");  //$NON-NLS-1$
        out.write(NL);
        // Clicking the group title also toggles the box, because its parent is the same groupBox.
        out.write("\t\t\t\t\t\t\t<div class=\"twistyTitle\" onmouseup=\"toggleTwisty(this)\">");  //$NON-NLS-1$
        ;
        RuntimeTagElement _jettag149_64 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "get", "c:get", _td_c_get_149_64);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag149_64.setRuntimeParent(_jettag134_3);
        _jettag149_64.setTagInfo(_td_c_get_149_64);
        _jettag149_64.doStart(context, out);

        _jettag149_64.doEnd();
        ;
        out.write("</div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t\t\t\t");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t\t\t\t");  //$NON-NLS-1$
        // Like documentationRequired, the flag is reset to "false" through a nested writer before
        // the scan, so a value left on the node by an earlier run or group is never trusted.
        RuntimeTagElement _jettag152_8 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "set", "c:set", _td_c_set_152_8);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag152_8.setRuntimeParent(_jettag134_3);
        _jettag152_8.setTagInfo(_td_c_set_152_8);
        _jettag152_8.doStart(context, out);
        JET2Writer _jettag152_8_saved_out = out;
        while (_jettag152_8.okToProcessBody())
        {
          out = out.newNestedContentWriter();
          ;
          out.write("false");  //$NON-NLS-1$
          ;
          _jettag152_8.handleBodyContent(out);
        }
        out = _jettag152_8_saved_out;
        _jettag152_8.doEnd();
        out.write(NL);
        RuntimeTagElement _jettag153_8 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_153_8);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag153_8.setRuntimeParent(_jettag134_3);
        _jettag153_8.setTagInfo(_td_c_setVariable_153_8);
        _jettag153_8.doStart(context, out);

        _jettag153_8.doEnd();
        ;
        // Sets tableRequired to "true" for each visible parameter that has no table child. A group
        // whose visible parameters all carry tables keeps "false" and gets no table.
        RuntimeTagElement _jettag154_8 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "iterate", "c:iterate", _td_c_iterate_154_8);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag154_8.setRuntimeParent(_jettag134_3);
        _jettag154_8.setTagInfo(_td_c_iterate_154_8);
        _jettag154_8.doStart(context, out);

        while (_jettag154_8.okToProcessBody())
        {
          RuntimeTagElement _jettag155_9 = context.getTagFactory().createRuntimeTag(
          _jetns_c, "if", "c:if", _td_c_if_155_9);  //$NON-NLS-1$//$NON-NLS-2$
          _jettag155_9.setRuntimeParent(_jettag154_8);
          _jettag155_9.setTagInfo(_td_c_if_155_9);
          _jettag155_9.doStart(context, out);

          while (_jettag155_9.okToProcessBody())
          {
            out.write("\t\t\t\t\t\t\t\t\t");  //$NON-NLS-1$
            RuntimeTagElement _jettag156_10 = context.getTagFactory().createRuntimeTag(
            _jetns_c, "set", "c:set", _td_c_set_156_10);  //$NON-NLS-1$//$NON-NLS-2$
            _jettag156_10.setRuntimeParent(_jettag155_9);
            _jettag156_10.setTagInfo(_td_c_set_156_10);
            _jettag156_10.doStart(context, out);
            JET2Writer _jettag156_10_saved_out = out;
            while (_jettag156_10.okToProcessBody())
            {
              out = out.newNestedContentWriter();
              ;
              out.write("true");  //$NON-NLS-1$
              ;
              _jettag156_10.handleBodyContent(out);
            }
            out = _jettag156_10_saved_out;
            _jettag156_10.doEnd();
            out.write(NL);
            RuntimeTagElement _jettag157_10 = context.getTagFactory().createRuntimeTag(
            _jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_157_10);  //$NON-NLS-1$//$NON-NLS-2$
            _jettag157_10.setRuntimeParent(_jettag155_9);
            _jettag157_10.setTagInfo(_td_c_setVariable_157_10);
            _jettag157_10.doStart(context, out);

            _jettag157_10.doEnd();
            ;
            _jettag155_9.handleBodyContent(out);
          }
          _jettag155_9.doEnd();
          _jettag154_8.handleBodyContent(out);
        }
        _jettag154_8.doEnd();
        out.write("\t\t\t\t\t\t\t");  //$NON-NLS-1$
        out.write(NL);
        // The container is written hidden with both visibility and display. Its id, the group id
        // followed by "Container", is the target that changeTwisty shows and hides.
        out.write("\t\t\t\t\t\t\t<div style=\"visibility: hidden; display: none;\" class=\"groupBoxContainer\" id=\"");  //$NON-NLS-1$
        ;
        RuntimeTagElement _jettag161_86 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "get", "c:get", _td_c_get_161_86);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag161_86.setRuntimeParent(_jettag134_3);
        _jettag161_86.setTagInfo(_td_c_get_161_86);
        _jettag161_86.doStart(context, out);

        _jettag161_86.doEnd();
        ;
        out.write("Container\">");  //$NON-NLS-1$
        out.write(NL);
        // Draws the simple-parameter table only when the scan found a row to put in it, so a group
        // made only of table parameters gets no empty header.
        RuntimeTagElement _jettag162_9 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "if", "c:if", _td_c_if_162_9);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag162_9.setRuntimeParent(_jettag134_3);
        _jettag162_9.setTagInfo(_td_c_if_162_9);
        _jettag162_9.doStart(context, out);

        while (_jettag162_9.okToProcessBody())
        {
          out.write("\t\t\t\t\t\t\t\t\t<div class=\"tablenoborder\">");  //$NON-NLS-1$
          out.write(NL);
          // The header has five columns: name, M (mandatory), C (configurable), Default and
          // Description. The middle three use the class "invisible", like the matching cells in
          // each row.
          out.write("\t\t\t\t\t\t\t\t\t\t<table summary=\"\" width=\"100%\" border=\"1\" cellpadding=\"4\" cellspacing=\"0\" frame=\"border\" rules=\"all\">");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t<thead align=\"left\">");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t<tr>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t  <th class=\"firstcol\" align=\"left\" valign=\"top\" width=\"*\">Pattern parameter</th>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t  <th class=\"invisible\" valign=\"top\" width=\"*\">M</th>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t  <th class=\"invisible\" valign=\"top\" width=\"*\">C</th>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t  <th class=\"invisible\" valign=\"top\" width=\"*\">Default</th>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t  <th valign=\"top\" width=\"*\">Description</th>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t\t</tr>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t</thead>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t\t<tbody>");  //$NON-NLS-1$
          out.write(NL);
          ;
          // One row per visible parameter without a table child; it repeats the filter used for
          // tableRequired so the flag and the rows agree.
          RuntimeTagElement _jettag175_13 = context.getTagFactory().createRuntimeTag(
          _jetns_c, "iterate", "c:iterate", _td_c_iterate_175_13);  //$NON-NLS-1$//$NON-NLS-2$
          _jettag175_13.setRuntimeParent(_jettag162_9);
          _jettag175_13.setTagInfo(_td_c_iterate_175_13);
          _jettag175_13.doStart(context, out);

          while (_jettag175_13.okToProcessBody())
          {
            RuntimeTagElement _jettag176_14 = context.getTagFactory().createRuntimeTag(
            _jetns_c, "if", "c:if", _td_c_if_176_14);  //$NON-NLS-1$//$NON-NLS-2$
            _jettag176_14.setRuntimeParent(_jettag175_13);
            _jettag176_14.setTagInfo(_td_c_if_176_14);
            _jettag176_14.doStart(context, out);

            while (_jettag176_14.okToProcessBody())
            {
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t<tr>");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t<th align=\"left\" valign=\"top\" width=\"*\" class=\"firstcol\">");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");  //$NON-NLS-1$
              // The parameter's displayName fills the header cell at the start of the row.
              RuntimeTagElement _jettag179_17 = context.getTagFactory().createRuntimeTag(
              _jetns_c, "get", "c:get", _td_c_get_179_17);  //$NON-NLS-1$//$NON-NLS-2$
              _jettag179_17.setRuntimeParent(_jettag176_14);
              _jettag179_17.setTagInfo(_td_c_get_179_17);
              _jettag179_17.doStart(context, out);

              _jettag179_17.doEnd();
              ;
              out.write("</th>");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");  //$NON-NLS-1$
              out.write(NL);
              // The choose body is written to a nested writer, and its when and otherwise write
              // into further nested writers. The chosen text reaches the page through
              // handleBodyContent, and out is restored after each level.
              RuntimeTagElement _jettag181_17 = context.getTagFactory().createRuntimeTag(
              _jetns_c, "choose", "c:choose", _td_c_choose_181_17);  //$NON-NLS-1$//$NON-NLS-2$
              _jettag181_17.setRuntimeParent(_jettag176_14);
              _jettag181_17.setTagInfo(_td_c_choose_181_17);
              _jettag181_17.doStart(context, out);
              JET2Writer _jettag181_17_saved_out = out;
              while (_jettag181_17.okToProcessBody())
              {
                out = out.newNestedContentWriter();
                RuntimeTagElement _jettag182_18 = context.getTagFactory().createRuntimeTag(
                _jetns_c, "when", "c:when", _td_c_when_182_18);  //$NON-NLS-1$//$NON-NLS-2$
                _jettag182_18.setRuntimeParent(_jettag181_17);
                _jettag182_18.setTagInfo(_td_c_when_182_18);
                _jettag182_18.doStart(context, out);
                JET2Writer _jettag182_18_saved_out = out;
                while (_jettag182_18.okToProcessBody())
                {
                  out = out.newNestedContentWriter();
                  ;
                  out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tYes");  //$NON-NLS-1$
                  out.write(NL);
                  _jettag182_18.handleBodyContent(out);
                }
                out = _jettag182_18_saved_out;
                _jettag182_18.doEnd();
                // Runs only when the mandatory test above failed. A parameter with no mandatory
                // element therefore shows No.
                RuntimeTagElement _jettag185_18 = context.getTagFactory().createRuntimeTag(
                _jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_185_18);  //$NON-NLS-1$//$NON-NLS-2$
                _jettag185_18.setRuntimeParent(_jettag181_17);
                _jettag185_18.setTagInfo(_td_c_otherwise_185_18);
                _jettag185_18.doStart(context, out);
                JET2Writer _jettag185_18_saved_out = out;
                while (_jettag185_18.okToProcessBody())
                {
                  out = out.newNestedContentWriter();
                  ;
                  out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tNo");  //$NON-NLS-1$
                  out.write(NL);
                  _jettag185_18.handleBodyContent(out);
                }
                out = _jettag185_18_saved_out;
                _jettag185_18.doEnd();
                _jettag181_17.handleBodyContent(out);
              }
              out = _jettag181_17_saved_out;
              _jettag181_17.doEnd();
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td>");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t<td valign=\"top\" width=\"*\" class=\"invisible\">");  //$NON-NLS-1$
              out.write(NL);
              // Configurable column, with the same Yes/No rule as the mandatory column: only the
              // exact text 'true' prints Yes.
              RuntimeTagElement _jettag191_17 = context.getTagFactory().createRuntimeTag(
              _jetns_c, "choose", "c:choose", _td_c_choose_191_17);  //$NON-NLS-1$//$NON-NLS-2$
              _jettag191_17.setRuntimeParent(_jettag176_14);
              _jettag191_17.setTagInfo(_td_c_choose_191_17);
              _jettag191_17.doStart(context, out);
              JET2Writer _jettag191_17_saved_out = out;
              while (_jettag191_17.okToProcessBody())
              {
                out = out.newNestedContentWriter();
                RuntimeTagElement _jettag192_18 = context.getTagFactory().createRuntimeTag(
                _jetns_c, "when", "c:when", _td_c_when_192_18);  //$NON-NLS-1$//$NON-NLS-2$
                _jettag192_18.setRuntimeParent(_jettag191_17);
                _jettag192_18.setTagInfo(_td_c_when_192_18);
                _jettag192_18.doStart(context, out);
                JET2Writer _jettag192_18_saved_out = out;
                while (_jettag192_18.okToProcessBody())
                {
                  out = out.newNestedContentWriter();
                  ;
                  out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tYes");  //$NON-NLS-1$
                  out.write(NL);
                  _jettag192_18.handleBodyContent(out);
                }
                out = _jettag192_18_saved_out;
                _jettag192_18.doEnd();
                RuntimeTagElement _jettag195_18 = context.getTagFactory().createRuntimeTag(
                _jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_195_18);  //$NON-NLS-1$//$NON-NLS-2$
                _jettag195_18.setRuntimeParent(_jettag191_17);
                _jettag195_18.setTagInfo(_td_c_otherwise_195_18);
                _jettag195_18.doStart(context, out);
                JET2Writer _jettag195_18_saved_out = out;
                while (_jettag195_18.okToProcessBody())
                {
                  out = out.newNestedContentWriter();
                  ;
                  out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tNo");  //$NON-NLS-1$
                  out.write(NL);
                  _jettag195_18.handleBodyContent(out);
                }
                out = _jettag195_18_saved_out;
                _jettag195_18.doEnd();
                _jettag191_17.handleBodyContent(out);
              }
              out = _jettag191_17_saved_out;
              _jettag191_17.doEnd();
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td>");  //$NON-NLS-1$
              out.write(NL);
              // Default cell: with no default element it shows &nbsp;. The text 'true' shows
              // "Selected", 'false' shows "Cleared", and any other value goes through
              // Packaging.getDefaultValue. The footnote saying that no default means an empty
              // string refers to the &nbsp; case.
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t<td valign=\"top\" width=\"2*\" class=\"invisible\">");  //$NON-NLS-1$
              out.write(NL);
              RuntimeTagElement _jettag201_17 = context.getTagFactory().createRuntimeTag(
              _jetns_c, "choose", "c:choose", _td_c_choose_201_17);  //$NON-NLS-1$//$NON-NLS-2$
              _jettag201_17.setRuntimeParent(_jettag176_14);
              _jettag201_17.setTagInfo(_td_c_choose_201_17);
              _jettag201_17.doStart(context, out);
              JET2Writer _jettag201_17_saved_out = out;
              while (_jettag201_17.okToProcessBody())
              {
                out = out.newNestedContentWriter();
                // The outer when handles any parameter that has a default element. The inner
                // choose then picks the label from the element's text.
                RuntimeTagElement _jettag202_18 = context.getTagFactory().createRuntimeTag(
                _jetns_c, "when", "c:when", _td_c_when_202_18);  //$NON-NLS-1$//$NON-NLS-2$
                _jettag202_18.setRuntimeParent(_jettag201_17);
                _jettag202_18.setTagInfo(_td_c_when_202_18);
                _jettag202_18.doStart(context, out);
                JET2Writer _jettag202_18_saved_out = out;
                while (_jettag202_18.okToProcessBody())
                {
                  out = out.newNestedContentWriter();
                  RuntimeTagElement _jettag203_19 = context.getTagFactory().createRuntimeTag(
                  _jetns_c, "choose", "c:choose", _td_c_choose_203_19);  //$NON-NLS-1$//$NON-NLS-2$
                  _jettag203_19.setRuntimeParent(_jettag202_18);
                  _jettag203_19.setTagInfo(_td_c_choose_203_19);
                  _jettag203_19.doStart(context, out);
                  JET2Writer _jettag203_19_saved_out = out;
                  while (_jettag203_19.okToProcessBody())
                  {
                    out = out.newNestedContentWriter();
                    RuntimeTagElement _jettag204_20 = context.getTagFactory().createRuntimeTag(
                    _jetns_c, "when", "c:when", _td_c_when_204_20);  //$NON-NLS-1$//$NON-NLS-2$
                    _jettag204_20.setRuntimeParent(_jettag203_19);
                    _jettag204_20.setTagInfo(_td_c_when_204_20);
                    _jettag204_20.doStart(context, out);
                    JET2Writer _jettag204_20_saved_out = out;
                    while (_jettag204_20.okToProcessBody())
                    {
                      out = out.newNestedContentWriter();
                      ;
                      out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tSelected");  //$NON-NLS-1$
                      out.write(NL);
                      _jettag204_20.handleBodyContent(out);
                    }
                    out = _jettag204_20_saved_out;
                    _jettag204_20.doEnd();
                    RuntimeTagElement _jettag207_20 = context.getTagFactory().createRuntimeTag(
                    _jetns_c, "when", "c:when", _td_c_when_207_20);  //$NON-NLS-1$//$NON-NLS-2$
                    _jettag207_20.setRuntimeParent(_jettag203_19);
                    _jettag207_20.setTagInfo(_td_c_when_207_20);
                    _jettag207_20.doStart(context, out);
                    JET2Writer _jettag207_20_saved_out = out;
                    while (_jettag207_20.okToProcessBody())
                    {
                      out = out.newNestedContentWriter();
                      ;
                      out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tCleared");  //$NON-NLS-1$
                      out.write(NL);
                      _jettag207_20.handleBodyContent(out);
                    }
                    out = _jettag207_20_saved_out;
                    _jettag207_20.doEnd();
                    RuntimeTagElement _jettag210_20 = context.getTagFactory().createRuntimeTag(
                    _jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_210_20);  //$NON-NLS-1$//$NON-NLS-2$
                    _jettag210_20.setRuntimeParent(_jettag203_19);
                    _jettag210_20.setTagInfo(_td_c_otherwise_210_20);
                    _jettag210_20.doStart(context, out);
                    JET2Writer _jettag210_20_saved_out = out;
                    while (_jettag210_20.okToProcessBody())
                    {
                      out = out.newNestedContentWriter();
                      ;
                      out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");  //$NON-NLS-1$
                      ;
                      // Reached for a default that is neither 'true' nor 'false'. The method
                      // receives the whole context, in which currentParameter is bound to the
                      // row's parameter, and its returned string is written after the indentation.
                      out.write(Packaging.getDefaultValue(context));
                      ;
                      out.write(NL);
                      _jettag210_20.handleBodyContent(out);
                    }
                    out = _jettag210_20_saved_out;
                    _jettag210_20.doEnd();
                    _jettag203_19.handleBodyContent(out);
                  }
                  out = _jettag203_19_saved_out;
                  _jettag203_19.doEnd();
                  _jettag202_18.handleBodyContent(out);
                }
                out = _jettag202_18_saved_out;
                _jettag202_18.doEnd();
                // Reached only when the parameter has no default element; it writes a non-breaking
                // space so the cell keeps its height.
                RuntimeTagElement _jettag215_18 = context.getTagFactory().createRuntimeTag(
                _jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_215_18);  //$NON-NLS-1$//$NON-NLS-2$
                _jettag215_18.setRuntimeParent(_jettag201_17);
                _jettag215_18.setTagInfo(_td_c_otherwise_215_18);
                _jettag215_18.doStart(context, out);
                JET2Writer _jettag215_18_saved_out = out;
                while (_jettag215_18.okToProcessBody())
                {
                  out = out.newNestedContentWriter();
                  ;
                  out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t&nbsp;");  //$NON-NLS-1$
                  out.write(NL);
                  _jettag215_18.handleBodyContent(out);
                }
                out = _jettag215_18_saved_out;
                _jettag215_18.doEnd();
                _jettag201_17.handleBodyContent(out);
              }
              out = _jettag201_17_saved_out;
              _jettag201_17.doEnd();
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td>");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t<td valign=\"top\" width=\"*\">");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");  //$NON-NLS-1$
              // The description column writes the parameter's helpText as it stands, followed by a
              // line break before the cell closes.
              RuntimeTagElement _jettag221_17 = context.getTagFactory().createRuntimeTag(
              _jetns_c, "get", "c:get", _td_c_get_221_17);  //$NON-NLS-1$//$NON-NLS-2$
              _jettag221_17.setRuntimeParent(_jettag176_14);
              _jettag221_17.setTagInfo(_td_c_get_221_17);
              _jettag221_17.doStart(context, out);

              _jettag221_17.doEnd();
              ;
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t</td>");  //$NON-NLS-1$
              out.write(NL);
              out.write("\t\t\t\t\t\t\t\t\t\t\t\t\t\t</tr>");  //$NON-NLS-1$
              out.write(NL);
              // On a c:if, handleBodyContent ends the single pass; a false test skips the row
              // entirely.
              _jettag176_14.handleBodyContent(out);
            }
            _jettag176_14.doEnd();
            _jettag175_13.handleBodyContent(out);
          }
          _jettag175_13.doEnd();
          out.write("\t\t\t\t\t\t\t\t\t\t\t</tbody>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t\t\t</table>");  //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t\t\t\t  \t</div>");  //$NON-NLS-1$
          out.write(NL);
          _jettag162_9.handleBodyContent(out);
        }
        _jettag162_9.doEnd();
        out.write("\t\t\t\t\t\t\t\t");  //$NON-NLS-1$
        out.write(NL);
        ;
        // A second pass over the same visible parameters, this time keeping only those with a
        // table child. Their output follows the simple table inside the same container.
        RuntimeTagElement _jettag232_11 = context.getTagFactory().createRuntimeTag(
        _jetns_c, "iterate", "c:iterate", _td_c_iterate_232_11);  //$NON-NLS-1$//$NON-NLS-2$
        _jettag232_11.setRuntimeParent(_jettag134_3);
        _jettag232_11.setTagInfo(_td_c_iterate_232_11);
        _jettag232_11.doStart(context, out);

        while (_jettag232_11.okToProcessBody())
        {
          RuntimeTagElement _jettag233_10 = context.getTagFactory().createRuntimeTag(
          _jetns_c, "if", "c:if", _td_c_if_233_10);  //$NON-NLS-1$//$NON-NLS-2$
          _jettag233_10.setRuntimeParent(_jettag232_11);
          _jettag233_10.setTagInfo(_td_c_if_233_10);
          _jettag233_10.doStart(context, out);

          while (_jettag233_10.okToProcessBody())
          {
            // currentTable is rebound on each pass, so each include sees the table of the
            // parameter being rendered.
            RuntimeTagElement _jettag234_13 = context.getTagFactory().createRuntimeTag(
            _jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_234_13);  //$NON-NLS-1$//$NON-NLS-2$
            _jettag234_13.setRuntimeParent(_jettag233_10);
            _jettag234_13.setTagInfo(_td_c_setVariable_234_13);
            _jettag234_13.doStart(context, out);

            _jettag234_13.doEnd();
            RuntimeTagElement _jettag235_11 = context.getTagFactory().createRuntimeTag(
            _jetns_c, "include", "c:include", _td_c_include_235_11);  //$NON-NLS-1$//$NON-NLS-2$
            _jettag235_11.setRuntimeParent(_jettag233_10);
            _jettag235_11.setTagInfo(_td_c_include_235_11);
            _jettag235_11.doStart(context, out);

            _jettag235_11.doEnd();
            _jettag233_10.handleBodyContent(out);
          }
          _jettag233_10.doEnd();
          _jettag232_11.handleBodyContent(out);
        }
        _jettag232_11.doEnd();
        // These five closing tags match, innermost first, the container, groupBox, border,
        // ContentBox and the outer box divs opened for this group; adding or removing a wrapper
        // div above requires changing this list too.
        out.write("\t\t\t\t\t\t  \t</div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t  \t\t</div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t  \t\t</div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t\t</div>");  //$NON-NLS-1$
        out.write(NL);
        out.write("\t\t\t</div>");  //$NON-NLS-1$
        out.write(NL);
        _jettag134_3.handleBodyContent(out);
      }
      _jettag134_3.doEnd();
      _jettag117_2.handleBodyContent(out);
    }
    // Ends the group loop. With no groups, or none that qualify, the page goes straight from the
    // title to the footnotes.
    _jettag117_2.doEnd();
    out.write(NL);
    // A static footnote block, hidden by the "invisible" class, that explains the M and C columns
    // and the blank default cells.
    out.write("\t<div id=\"footnotes\" class=\"invisible\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t<div class=\"box first\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"TitleBox\"></div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"FooterBox\"></div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"TL\"></div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"TR\"></div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"BL\"></div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"BR\"></div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t<div class=\"ContentBox\">");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t<div class=\"invisible\" >");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t<p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t\tAll of the pattern parameters are listed with their default values.");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t</p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t<p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\tThe column headed M indicates whether the property is <dfn class=\"term\">mandatory</dfn>. ");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\tThe column headed C indicates whether the property is <dfn class=\"term\">Configurable</dfn>, meaning ");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\tthat you can change the value when you add the message flow to the broker archive (BAR) file.");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t</p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t<p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t\tWhere no default is indicated the default value is an empty string.");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t\t</p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t</div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the ");  //$NON-NLS-1$
    ;
    // A top-level get again, with no parent, fills the pattern name into the link back to the
    // overview page's anchor.
    RuntimeTagElement _jettag268_64 = context.getTagFactory().createRuntimeTag(
    _jetns_c, "get", "c:get", _td_c_get_268_64);  //$NON-NLS-1$//$NON-NLS-2$
    _jettag268_64.setRuntimeParent(null);
    _jettag268_64.setTagInfo(_td_c_get_268_64);
    _jettag268_64.doStart(context, out);

    _jettag268_64.doEnd();
    ;
    out.write(" pattern specification</a>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t\t<p></p>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t\t</div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t\t</div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("\t</div>");  //$NON-NLS-1$
    out.write(NL);
    out.write("</body>");  //$NON-NLS-1$
    out.write(NL);
    out.write("</html>");  //$NON-NLS-1$
  }
}
