/*
 * Renders an XML document rooted at povs that describes a pattern's parameters and how they are
 * grouped. Every value is read by XPath from the model bound to the $currentPattern variable in
 * the JET2Context. The single generate method walks the groups, then the visible parameters in
 * each group, and writes either a table-shaped complexTablePov or a simplePov that can carry an
 * editor, master/slave links and actions. A second pass over the same groups writes the Group
 * elements. Each XPath expression and loop variable name is held in a static TagInfo, and generate
 * passes it to a new runtime tag every time that point in the output is reached. The caller must
 * bind $currentPattern before calling generate, because nothing in this class defines it.
 */
package com.ibm.etools.patterns.generation.compiled;

/**
 * Has no instance fields; all state is in static constants, and each generate call works only on
 * the context and writer it is given.
 */
public class _jet_paramsmetaxml implements org.eclipse.jet.JET2Template
{
  /**
   * Namespace key the tag factory uses to resolve c:get, c:iterate and c:if; every runtime tag
   * created in generate is looked up under it.
   */
  private static final String JET_CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Read once when the class loads, so every newline in the output uses the platform's line
   * separator, such as "\r\n" or "\n". The same model can therefore produce files with different
   * line endings on different machines.
   */
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
  /**
   * A TagInfo pairs a tag name and its position in the template with parallel arrays of attribute
   * names and values, matched index by index. Here the single select attribute picks the pattern's
   * package, which becomes the prefix of the instanceName pov's groupId.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_2_45 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        2,
        45,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/package"  //$NON-NLS-1$
        }
      );;
  /**
   * Selects the outer loop of the first pass: it binds $currentGroup to each group node, and the
   * parameter loop and the groupId lines nested inside it read that variable.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_5_2 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        5,
        2,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/groups/group", //$NON-NLS-1$
"currentGroup"  //$NON-NLS-1$
        }
      );;
  /**
   * The predicate keeps only parameters whose visible child has text exactly 'true'. The
   * comparison is a plain string match, so a parameter whose visible is 'false' or 'TRUE', or that
   * has no visible element, produces no output at all.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_8_3 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        8,
        3,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/parameters/parameter[./visible/text()='true']", //$NON-NLS-1$
"currentParameter"  //$NON-NLS-1$
        }
      );;
  /**
   * Chooses the table branch. boolean() of a node-set is true as soon as one table child exists,
   * whatever that child contains, so even an empty table element leads to a complexTablePov.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_11_4 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        11,
        4,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentParameter/table)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_12_37 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        12,
        37,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentParameter/parameterId"  //$NON-NLS-1$
        }
      );;
  /**
   * Uses the same select as TAG_GET_2_45 but is a separate constant with its own position.
   * Together with TAG_GET_13_57 it builds groupId as package, then '.', then the group's groupId.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_13_15 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        13,
        15,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/package"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_13_57 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        13,
        57,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/groupId"  //$NON-NLS-1$
        }
      );;
  /**
   * Binds $currentColumn to each column under the parameter's table/columns. A table with no
   * columns gives a complexTablePov with no columnDescriptor children.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_14_6 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        14,
        6,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentParameter/table/columns/column", //$NON-NLS-1$
"currentColumn"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_15_34 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        15,
        34,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentColumn/columnId"  //$NON-NLS-1$
        }
      );;
  /**
   * Optional width: when the column has no width element, the whole width line is left out rather
   * than written as an empty attribute.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_16_7 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        16,
        7,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentColumn/width)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_17_18 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        17,
        18,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentColumn/width"  //$NON-NLS-1$
        }
      );;
  /**
   * Optional style, handled like width. Because it is tested after width, width always comes first
   * when both are present.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_19_7 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        19,
        7,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentColumn/style)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_20_18 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        20,
        18,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentColumn/style"  //$NON-NLS-1$
        }
      );;
  /**
   * Complement of TAG_IF_11_4. "boolean(x) = false" is true exactly when boolean(x) is false, so
   * for each visible parameter exactly one of the two branches runs.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_28_4 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        28,
        4,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentParameter/table) = false"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_29_22 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        29,
        22,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentParameter/parameterId"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_30_15 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        30,
        15,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/package"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_30_57 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        30,
        57,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/groupId"  //$NON-NLS-1$
        }
      );;
  /**
   * Guards povEditorId, so a parameter without an editor element gets no such attribute.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_31_6 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        31,
        6,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentParameter/editor)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_32_20 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        32,
        20,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentParameter/editor"  //$NON-NLS-1$
        }
      );;
  /**
   * Guards the master block; slave entries are written only for parameters that have a master
   * element.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_35_6 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        35,
        6,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentParameter/master)"  //$NON-NLS-1$
        }
      );;
  /**
   * Binds $currentSlave to each slave under master; TAG_ITERATE_39_10 then walks that slave's own
   * events.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_37_8 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        37,
        8,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentParameter/master/slave", //$NON-NLS-1$
"currentSlave"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_38_20 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        38,
        20,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentSlave/parameterId"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_39_10 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        39,
        10,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentSlave/events/event", //$NON-NLS-1$
"currentEvent"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_40_36 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        40,
        36,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentEvent/type"  //$NON-NLS-1$
        }
      );;
  /**
   * Guards the action loop. When actions is absent, no action element is written for the
   * parameter.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_47_6 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        47,
        6,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentParameter/actions)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_48_7 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        48,
        7,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentParameter/actions/action", //$NON-NLS-1$
"currentAction"  //$NON-NLS-1$
        }
      );;
  /**
   * The default attribute is written only when the action has a default element. The type
   * attribute (TAG_GET_53_15) has no such guard.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_50_9 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        50,
        9,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentAction/default)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_51_19 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        51,
        19,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentAction/default"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_53_15 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        53,
        15,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentAction/type"  //$NON-NLS-1$
        }
      );;
  /**
   * This one test covers both conditionExpression and valueExpression. Either both go into a
   * single value element or neither is written, so an action that has a valueExpression but no
   * conditionExpression gets no value element.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_IF_54_9 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:if", //$NON-NLS-1$
        54,
        9,
        new String[] {
           "test"  //$NON-NLS-1$
        },
        new String[] {
           "boolean($currentAction/conditionExpression)"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_55_38 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        55,
        38,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentAction/conditionExpression"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_56_28 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        56,
        28,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentAction/valueExpression"  //$NON-NLS-1$
        }
      );;
  /**
   * Package for the id of the hidden Group element written after the first pass.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_66_13 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        66,
        13,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/package"  //$NON-NLS-1$
        }
      );;
  /**
   * Starts the second pass over the same group nodes, reusing the name currentGroup. The first
   * pass's loop has already finished with doEnd before this loop starts.
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_ITERATE_69_2 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:iterate", //$NON-NLS-1$
        69,
        2,
        new String[] {
           "select", //$NON-NLS-1$
"var"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/groups/group", //$NON-NLS-1$
"currentGroup"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_70_16 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        70,
        16,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/groupId"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_71_8 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        71,
        8,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentPattern/package"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_71_50 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        71,
        50,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/groupId"  //$NON-NLS-1$
        }
      );;
  /**
   * visible and expand are copied as-is from each group. By contrast, the instanceName Group
   * always gets the fixed value "false".
   */
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_72_13 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        72,
        13,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/visible"  //$NON-NLS-1$
        }
      );;
  private static final org.eclipse.jet.taglib.TagInfo TAG_GET_73_12 =
      new org.eclipse.jet.taglib.TagInfo(
        "c:get", //$NON-NLS-1$
        73,
        12,
        new String[] {
           "select"  //$NON-NLS-1$
        },
        new String[] {
           "$currentGroup/expand"  //$NON-NLS-1$
        }
      );;

  /**
   * Writes the whole document to __out in one call; context supplies both the tag factory and the
   * variables the XPath expressions read. Every tag below follows the same sequence: create it
   * from the factory, set its runtime parent, set its TagInfo, call doStart, loop while
   * okToProcessBody (ending each pass with handleBodyContent), then call doEnd. Keeping that order
   * is what lets each tag evaluate its attributes before its body runs.
   */
  public void generate(final org.eclipse.jet.JET2Context context, final org.eclipse.jet.JET2Writer __out)
  {
    // Final alias of the writer; every literal and every tag below writes through it.
    final org.eclipse.jet.JET2Writer out = __out;
    // Root element. It also declares the patterns prefix that the complexTablePov elements use
    // later; without that declaration those prefixed names would be unbound.
    out.write("<povs xmlns:patterns=\"http://www.ibm.com/patterns\">"); //$NON-NLS-1$
    out.write(NL);
    // The fixed instanceName pov always comes first. Its groupId is package plus ".instanceName",
    // so package "pkg" gives groupId="pkg.instanceName", which matches the id of the hidden Group
    // written after the loops.
    out.write("    <simplePov name=\"instanceName\" groupId=\""); //$NON-NLS-1$
    final org.eclipse.jet.taglib.RuntimeTagElement _c_get_1 = context.getTagFactory().createRuntimeTag(
    JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
       TAG_GET_2_45);
    // Top-level tags get a null runtime parent. Nested tags below get their enclosing tag, so the
    // parent links follow the same nesting as the loops and conditions in this method.
    _c_get_1.setRuntimeParent(null);
    _c_get_1.setTagInfo(TAG_GET_2_45);
    // c:get has no body: doStart writes the value picked by its select into out, and doEnd
    // finishes the tag straight away.
    _c_get_1.doStart(context, out);
    _c_get_1.doEnd();
    out.write(".instanceName\"/>"); //$NON-NLS-1$
    out.write(NL);
    out.write("    "); //$NON-NLS-1$
    out.write(NL);
    // First pass: one loop over groups, with the parameter loop nested inside.
    final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_4 = context.getTagFactory().createRuntimeTag(
    JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
       TAG_ITERATE_5_2);
    _c_iterate_4.setRuntimeParent(null);
    _c_iterate_4.setTagInfo(TAG_ITERATE_5_2);
    _c_iterate_4.doStart(context, out);
    // One pass per group node. handleBodyContent closes each pass before okToProcessBody is asked
    // again.
    while (_c_iterate_4.okToProcessBody())
    {
      // A tab line is written for every group, even one with no visible parameters, so empty
      // groups still leave blank lines in the output.
      out.write("\t"); //$NON-NLS-1$
      out.write(NL);
      final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_6 = context.getTagFactory().createRuntimeTag(
      JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
         TAG_ITERATE_8_3);
      _c_iterate_6.setRuntimeParent(_c_iterate_4);
      _c_iterate_6.setTagInfo(TAG_ITERATE_8_3);
      _c_iterate_6.doStart(context, out);
      // One pass per visible parameter. The newline written first separates each parameter's
      // output from the one before.
      while (_c_iterate_6.okToProcessBody())
      {
        out.write(NL);
        final org.eclipse.jet.taglib.RuntimeTagElement _c_if_9 = context.getTagFactory().createRuntimeTag(
        JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
           TAG_IF_11_4);
        _c_if_9.setRuntimeParent(_c_iterate_6);
        _c_if_9.setTagInfo(TAG_IF_11_4);
        _c_if_9.doStart(context, out);
        // A c:if body runs at most once, and only when its test is true; otherwise the whole table
        // block is skipped.
        while (_c_if_9.okToProcessBody())
        {
          out.write("\t\t\t\t<patterns:complexTablePov name=\""); //$NON-NLS-1$
          final org.eclipse.jet.taglib.RuntimeTagElement _c_get_10 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_GET_12_37);
          _c_get_10.setRuntimeParent(_c_if_9);
          _c_get_10.setTagInfo(TAG_GET_12_37);
          _c_get_10.doStart(context, out);
          _c_get_10.doEnd();
          out.write("\" "); //$NON-NLS-1$
          out.write(NL);
          // groupId is package, then '.', then groupId; for example, package "pkg" and group "grp"
          // give groupId="pkg.grp".
          out.write("\t\t\t\t\tgroupId=\""); //$NON-NLS-1$
          final org.eclipse.jet.taglib.RuntimeTagElement _c_get_11 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_GET_13_15);
          _c_get_11.setRuntimeParent(_c_if_9);
          _c_get_11.setTagInfo(TAG_GET_13_15);
          _c_get_11.doStart(context, out);
          _c_get_11.doEnd();
          out.write("."); //$NON-NLS-1$
          final org.eclipse.jet.taglib.RuntimeTagElement _c_get_12 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_GET_13_57);
          _c_get_12.setRuntimeParent(_c_if_9);
          _c_get_12.setTagInfo(TAG_GET_13_57);
          _c_get_12.doStart(context, out);
          _c_get_12.doEnd();
          out.write("\">"); //$NON-NLS-1$
          out.write(NL);
          // Column descriptors are nested inside the complexTablePov and written before its
          // closing tag.
          final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_13 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_ITERATE_14_6);
          _c_iterate_13.setRuntimeParent(_c_if_9);
          _c_iterate_13.setTagInfo(TAG_ITERATE_14_6);
          _c_iterate_13.doStart(context, out);
          while (_c_iterate_13.okToProcessBody())
          {
            // Each columnDescriptor start tag stays open while the optional width and style lines
            // are added; the "/>" written afterwards closes it.
            out.write("\t\t\t\t\t    <columnDescriptor name=\""); //$NON-NLS-1$
            final org.eclipse.jet.taglib.RuntimeTagElement _c_get_14 = context.getTagFactory().createRuntimeTag(
            JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
               TAG_GET_15_34);
            _c_get_14.setRuntimeParent(_c_iterate_13);
            _c_get_14.setTagInfo(TAG_GET_15_34);
            _c_get_14.doStart(context, out);
            _c_get_14.doEnd();
            out.write("\""); //$NON-NLS-1$
            out.write(NL);
            final org.eclipse.jet.taglib.RuntimeTagElement _c_if_15 = context.getTagFactory().createRuntimeTag(
            JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
               TAG_IF_16_7);
            _c_if_15.setRuntimeParent(_c_iterate_13);
            _c_if_15.setTagInfo(TAG_IF_16_7);
            _c_if_15.doStart(context, out);
            while (_c_if_15.okToProcessBody())
            {
              out.write("\t\t\t\t\t    \twidth=\""); //$NON-NLS-1$
              final org.eclipse.jet.taglib.RuntimeTagElement _c_get_16 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_GET_17_18);
              _c_get_16.setRuntimeParent(_c_if_15);
              _c_get_16.setTagInfo(TAG_GET_17_18);
              _c_get_16.doStart(context, out);
              _c_get_16.doEnd();
              out.write("\""); //$NON-NLS-1$
              out.write(NL);
              // Ends the single pass of this conditional body, so at most one width line is
              // written per column.
              _c_if_15.handleBodyContent(out);
            }
            _c_if_15.doEnd();
            final org.eclipse.jet.taglib.RuntimeTagElement _c_if_17 = context.getTagFactory().createRuntimeTag(
            JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
               TAG_IF_19_7);
            _c_if_17.setRuntimeParent(_c_iterate_13);
            _c_if_17.setTagInfo(TAG_IF_19_7);
            _c_if_17.doStart(context, out);
            while (_c_if_17.okToProcessBody())
            {
              out.write("\t\t\t\t\t    \tstyle=\""); //$NON-NLS-1$
              final org.eclipse.jet.taglib.RuntimeTagElement _c_get_18 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_GET_20_18);
              _c_get_18.setRuntimeParent(_c_if_17);
              _c_get_18.setTagInfo(TAG_GET_20_18);
              _c_get_18.doStart(context, out);
              _c_get_18.doEnd();
              out.write("\""); //$NON-NLS-1$
              out.write(NL);
              _c_if_17.handleBodyContent(out);
            }
            _c_if_17.doEnd();
            // Closes the descriptor. For example, column "c1" with width "50" and no style gives a
            // name="c1" line, then a width="50" line, then "/>".
            out.write("\t\t\t\t\t\t/>"); //$NON-NLS-1$
            out.write(NL);
            _c_iterate_13.handleBodyContent(out);
          }
          _c_iterate_13.doEnd();
          // Closes the table element; one complexTablePov is written per visible parameter that
          // has a table.
          out.write("\t\t\t\t</patterns:complexTablePov>"); //$NON-NLS-1$
          out.write(NL);
          _c_if_9.handleBodyContent(out);
        }
        _c_if_9.doEnd();
        // This tab line sits outside both conditionals, so it is written for every visible
        // parameter whichever branch runs.
        out.write("\t\t"); //$NON-NLS-1$
        out.write(NL);
        final org.eclipse.jet.taglib.RuntimeTagElement _c_if_18 = context.getTagFactory().createRuntimeTag(
        JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
           TAG_IF_28_4);
        _c_if_18.setRuntimeParent(_c_iterate_6);
        _c_if_18.setTagInfo(TAG_IF_28_4);
        _c_if_18.doStart(context, out);
        // Non-table branch: its body runs once when the parameter has no table child.
        while (_c_if_18.okToProcessBody())
        {
          out.write("\t\t\t\t<simplePov name=\""); //$NON-NLS-1$
          final org.eclipse.jet.taglib.RuntimeTagElement _c_get_19 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_GET_29_22);
          _c_get_19.setRuntimeParent(_c_if_18);
          _c_get_19.setTagInfo(TAG_GET_29_22);
          _c_get_19.doStart(context, out);
          _c_get_19.doEnd();
          out.write("\" "); //$NON-NLS-1$
          out.write(NL);
          // groupId follows the same package.groupId rule as the table branch.
          out.write("\t\t\t\t\tgroupId=\""); //$NON-NLS-1$
          final org.eclipse.jet.taglib.RuntimeTagElement _c_get_20 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_GET_30_15);
          _c_get_20.setRuntimeParent(_c_if_18);
          _c_get_20.setTagInfo(TAG_GET_30_15);
          _c_get_20.doStart(context, out);
          _c_get_20.doEnd();
          out.write("."); //$NON-NLS-1$
          final org.eclipse.jet.taglib.RuntimeTagElement _c_get_21 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_GET_30_57);
          _c_get_21.setRuntimeParent(_c_if_18);
          _c_get_21.setTagInfo(TAG_GET_30_57);
          _c_get_21.doStart(context, out);
          _c_get_21.doEnd();
          // Writes only the closing quote of groupId and leaves the start tag open, so povEditorId
          // can still be added as an attribute before the ">" below.
          out.write("\""); //$NON-NLS-1$
          out.write(NL);
          final org.eclipse.jet.taglib.RuntimeTagElement _c_if_22 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_IF_31_6);
          _c_if_22.setRuntimeParent(_c_if_18);
          _c_if_22.setTagInfo(TAG_IF_31_6);
          _c_if_22.doStart(context, out);
          while (_c_if_22.okToProcessBody())
          {
            out.write("\t\t\t\t\t\tpovEditorId=\""); //$NON-NLS-1$
            final org.eclipse.jet.taglib.RuntimeTagElement _c_get_23 = context.getTagFactory().createRuntimeTag(
            JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
               TAG_GET_32_20);
            _c_get_23.setRuntimeParent(_c_if_22);
            _c_get_23.setTagInfo(TAG_GET_32_20);
            _c_get_23.doStart(context, out);
            _c_get_23.doEnd();
            out.write("\""); //$NON-NLS-1$
            out.write(NL);
            // These tabs come before the ">" written after the conditional, so with an editor the
            // ">" sits on its own indented line.
            out.write("\t\t\t\t\t"); //$NON-NLS-1$
            _c_if_22.handleBodyContent(out);
          }
          _c_if_22.doEnd();
          // Closes the simplePov start tag whether or not povEditorId was written. Without an
          // editor, the ">" starts the line right after groupId.
          out.write(">"); //$NON-NLS-1$
          out.write(NL);
          out.write("\t\t\t\t\t"); //$NON-NLS-1$
          out.write(NL);
          final org.eclipse.jet.taglib.RuntimeTagElement _c_if_24 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_IF_35_6);
          _c_if_24.setRuntimeParent(_c_if_18);
          _c_if_24.setTagInfo(TAG_IF_35_6);
          _c_if_24.doStart(context, out);
          while (_c_if_24.okToProcessBody())
          {
            // One master wrapper per parameter, holding all of its slaves.
            out.write("\t\t\t\t\t\t<master>"); //$NON-NLS-1$
            out.write(NL);
            final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_25 = context.getTagFactory().createRuntimeTag(
            JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
               TAG_ITERATE_37_8);
            _c_iterate_25.setRuntimeParent(_c_if_24);
            _c_iterate_25.setTagInfo(TAG_ITERATE_37_8);
            _c_iterate_25.doStart(context, out);
            // One pass per slave; each one becomes a slave element whose id is the slave's
            // parameterId.
            while (_c_iterate_25.okToProcessBody())
            {
              out.write("\t\t\t\t\t\t\t\t<slave id=\""); //$NON-NLS-1$
              final org.eclipse.jet.taglib.RuntimeTagElement _c_get_26 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_GET_38_20);
              _c_get_26.setRuntimeParent(_c_iterate_25);
              _c_get_26.setTagInfo(TAG_GET_38_20);
              _c_get_26.doStart(context, out);
              _c_get_26.doEnd();
              out.write("\">"); //$NON-NLS-1$
              out.write(NL);
              // Events are nested inside their slave. A slave with no event nodes gives a slave
              // element with only a newline inside.
              final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_27 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_ITERATE_39_10);
              _c_iterate_27.setRuntimeParent(_c_iterate_25);
              _c_iterate_27.setTagInfo(TAG_ITERATE_39_10);
              _c_iterate_27.doStart(context, out);
              while (_c_iterate_27.okToProcessBody())
              {
                // The event's type is written unguarded, unlike the optional attributes elsewhere.
                out.write("\t\t\t\t\t\t                <event type=\""); //$NON-NLS-1$
                final org.eclipse.jet.taglib.RuntimeTagElement _c_get_28 = context.getTagFactory().createRuntimeTag(
                JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                   TAG_GET_40_36);
                _c_get_28.setRuntimeParent(_c_iterate_27);
                _c_get_28.setTagInfo(TAG_GET_40_36);
                _c_get_28.doStart(context, out);
                _c_get_28.doEnd();
                // The tabs after "/>" are whitespace only and do not change the XML content.
                out.write("\"/>\t\t\t\t\t"); //$NON-NLS-1$
                out.write(NL);
                _c_iterate_27.handleBodyContent(out);
              }
              _c_iterate_27.doEnd();
              // Closes this slave before the next one starts, so events never cross between
              // slaves.
              out.write("\t\t\t\t\t\t\t\t</slave>\t\t\t\t"); //$NON-NLS-1$
              out.write(NL);
              _c_iterate_25.handleBodyContent(out);
            }
            _c_iterate_25.doEnd();
            out.write("\t\t\t\t\t\t</master>"); //$NON-NLS-1$
            out.write(NL);
            _c_if_24.handleBodyContent(out);
          }
          _c_if_24.doEnd();
          out.write("\t\t\t\t\t"); //$NON-NLS-1$
          out.write(NL);
          // Action output sits between the master block and the simplePov closing tag.
          final org.eclipse.jet.taglib.RuntimeTagElement _c_if_29 = context.getTagFactory().createRuntimeTag(
          JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
             TAG_IF_47_6);
          _c_if_29.setRuntimeParent(_c_if_18);
          _c_if_29.setTagInfo(TAG_IF_47_6);
          _c_if_29.doStart(context, out);
          while (_c_if_29.okToProcessBody())
          {
            final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_30 = context.getTagFactory().createRuntimeTag(
            JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
               TAG_ITERATE_48_7);
            _c_iterate_30.setRuntimeParent(_c_if_29);
            _c_iterate_30.setTagInfo(TAG_ITERATE_48_7);
            _c_iterate_30.doStart(context, out);
            // One pass per action node under actions.
            while (_c_iterate_30.okToProcessBody())
            {
              // The action start tag is built over several lines: optional default first, then
              // type, then ">" closes it.
              out.write("\t\t\t\t\t\t\t<action  "); //$NON-NLS-1$
              out.write(NL);
              final org.eclipse.jet.taglib.RuntimeTagElement _c_if_31 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_IF_50_9);
              _c_if_31.setRuntimeParent(_c_iterate_30);
              _c_if_31.setTagInfo(TAG_IF_50_9);
              _c_if_31.doStart(context, out);
              while (_c_if_31.okToProcessBody())
              {
                out.write("\t\t\t\t\t\t\t\t\tdefault=\""); //$NON-NLS-1$
                final org.eclipse.jet.taglib.RuntimeTagElement _c_get_32 = context.getTagFactory().createRuntimeTag(
                JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                   TAG_GET_51_19);
                _c_get_32.setRuntimeParent(_c_if_31);
                _c_get_32.setTagInfo(TAG_GET_51_19);
                _c_get_32.doStart(context, out);
                _c_get_32.doEnd();
                out.write("\""); //$NON-NLS-1$
                out.write(NL);
                _c_if_31.handleBodyContent(out);
              }
              _c_if_31.doEnd();
              // type is written for every action, whether or not default was.
              out.write("\t\t\t\t\t\t\t\ttype=\""); //$NON-NLS-1$
              final org.eclipse.jet.taglib.RuntimeTagElement _c_get_33 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_GET_53_15);
              _c_get_33.setRuntimeParent(_c_iterate_30);
              _c_get_33.setTagInfo(TAG_GET_53_15);
              _c_get_33.doStart(context, out);
              _c_get_33.doEnd();
              out.write("\">"); //$NON-NLS-1$
              out.write(NL);
              // The optional value child comes right after the action start tag.
              final org.eclipse.jet.taglib.RuntimeTagElement _c_if_34 = context.getTagFactory().createRuntimeTag(
              JET_CONTROL_TAGS_NS, "if", "c:if",  //$NON-NLS-1$ //$NON-NLS-2$
                 TAG_IF_54_9);
              _c_if_34.setRuntimeParent(_c_iterate_30);
              _c_if_34.setTagInfo(TAG_IF_54_9);
              _c_if_34.doStart(context, out);
              while (_c_if_34.okToProcessBody())
              {
                out.write("\t\t\t\t\t\t\t\t\t<value conditionExpression=\""); //$NON-NLS-1$
                final org.eclipse.jet.taglib.RuntimeTagElement _c_get_35 = context.getTagFactory().createRuntimeTag(
                JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                   TAG_GET_55_38);
                _c_get_35.setRuntimeParent(_c_if_34);
                _c_get_35.setTagInfo(TAG_GET_55_38);
                _c_get_35.doStart(context, out);
                _c_get_35.doEnd();
                out.write("\" "); //$NON-NLS-1$
                out.write(NL);
                out.write("\t\t\t\t\t\t\t\t\t\tvalueExpression=\""); //$NON-NLS-1$
                final org.eclipse.jet.taglib.RuntimeTagElement _c_get_36 = context.getTagFactory().createRuntimeTag(
                JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
                   TAG_GET_56_28);
                _c_get_36.setRuntimeParent(_c_if_34);
                _c_get_36.setTagInfo(TAG_GET_56_28);
                _c_get_36.doStart(context, out);
                _c_get_36.doEnd();
                // Self-closing value element, so each action has at most one value.
                out.write("\"/> "); //$NON-NLS-1$
                out.write(NL);
                _c_if_34.handleBodyContent(out);
              }
              _c_if_34.doEnd();
              // Closes the action. For example, an action with type "t", default "d" and no
              // conditionExpression gives a start tag with default="d" and type="t", an empty
              // body, and this closing tag.
              out.write("\t\t\t\t\t\t\t</action>"); //$NON-NLS-1$
              out.write(NL);
              _c_iterate_30.handleBodyContent(out);
            }
            _c_iterate_30.doEnd();
            _c_if_29.handleBodyContent(out);
          }
          _c_if_29.doEnd();
          // Closes the simplePov opened in this branch; everything above it since the start tag is
          // its content.
          out.write("\t\t\t\t</simplePov>\t\t\t\t"); //$NON-NLS-1$
          out.write(NL);
          _c_if_18.handleBodyContent(out);
        }
        _c_if_18.doEnd();
        _c_iterate_6.handleBodyContent(out);
      }
      _c_iterate_6.doEnd();
      _c_iterate_4.handleBodyContent(out);
    }
    // After this point, the first pass has written one pov per visible parameter, across all
    // groups.
    _c_iterate_4.doEnd();
    out.write(NL);
    // Hidden Group for the instanceName pov. Its id is package plus ".instanceName", the same
    // value as that pov's groupId, and visible is always "false".
    out.write("\t<Group id=\""); //$NON-NLS-1$
    final org.eclipse.jet.taglib.RuntimeTagElement _c_get_37 = context.getTagFactory().createRuntimeTag(
    JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
       TAG_GET_66_13);
    _c_get_37.setRuntimeParent(null);
    _c_get_37.setTagInfo(TAG_GET_66_13);
    _c_get_37.doStart(context, out);
    _c_get_37.doEnd();
    out.write(".instanceName\" visible=\"false\"/>"); //$NON-NLS-1$
    out.write(NL);
    out.write("\t"); //$NON-NLS-1$
    out.write(NL);
    // Second pass: one Group element per group node, read straight from the model with no
    // visibility filter.
    final org.eclipse.jet.taglib.RuntimeTagElement _c_iterate_22 = context.getTagFactory().createRuntimeTag(
    JET_CONTROL_TAGS_NS, "iterate", "c:iterate",  //$NON-NLS-1$ //$NON-NLS-2$
       TAG_ITERATE_69_2);
    _c_iterate_22.setRuntimeParent(null);
    _c_iterate_22.setTagInfo(TAG_ITERATE_69_2);
    _c_iterate_22.doStart(context, out);
    while (_c_iterate_22.okToProcessBody())
    {
      // The name attribute comes from groupId. description is the literal text "description" for
      // every group and is not read from the model.
      out.write("\t\t<Group name=\""); //$NON-NLS-1$
      final org.eclipse.jet.taglib.RuntimeTagElement _c_get_38 = context.getTagFactory().createRuntimeTag(
      JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
         TAG_GET_70_16);
      _c_get_38.setRuntimeParent(_c_iterate_22);
      _c_get_38.setTagInfo(TAG_GET_70_16);
      _c_get_38.doStart(context, out);
      _c_get_38.doEnd();
      out.write("\" description=\"description\""); //$NON-NLS-1$
      out.write(NL);
      // id uses the same package.groupId rule as the first pass, so each pov's groupId equals the
      // id of its group's element; for example, "pkg.grp" on both.
      out.write("\t\t\tid=\""); //$NON-NLS-1$
      final org.eclipse.jet.taglib.RuntimeTagElement _c_get_39 = context.getTagFactory().createRuntimeTag(
      JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
         TAG_GET_71_8);
      _c_get_39.setRuntimeParent(_c_iterate_22);
      _c_get_39.setTagInfo(TAG_GET_71_8);
      _c_get_39.doStart(context, out);
      _c_get_39.doEnd();
      out.write("."); //$NON-NLS-1$
      final org.eclipse.jet.taglib.RuntimeTagElement _c_get_40 = context.getTagFactory().createRuntimeTag(
      JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
         TAG_GET_71_50);
      _c_get_40.setRuntimeParent(_c_iterate_22);
      _c_get_40.setTagInfo(TAG_GET_71_50);
      _c_get_40.doStart(context, out);
      _c_get_40.doEnd();
      out.write("\""); //$NON-NLS-1$
      out.write(NL);
      // Copied verbatim, so any text in the group's visible element, not only true or false, ends
      // up in the attribute.
      out.write("\t\t\tvisible=\""); //$NON-NLS-1$
      final org.eclipse.jet.taglib.RuntimeTagElement _c_get_41 = context.getTagFactory().createRuntimeTag(
      JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
         TAG_GET_72_13);
      _c_get_41.setRuntimeParent(_c_iterate_22);
      _c_get_41.setTagInfo(TAG_GET_72_13);
      _c_get_41.doStart(context, out);
      _c_get_41.doEnd();
      out.write("\""); //$NON-NLS-1$
      out.write(NL);
      // expand is copied verbatim in the same way as visible.
      out.write("\t\t\texpand=\""); //$NON-NLS-1$
      final org.eclipse.jet.taglib.RuntimeTagElement _c_get_42 = context.getTagFactory().createRuntimeTag(
      JET_CONTROL_TAGS_NS, "get", "c:get",  //$NON-NLS-1$ //$NON-NLS-2$
         TAG_GET_73_12);
      _c_get_42.setRuntimeParent(_c_iterate_22);
      _c_get_42.setTagInfo(TAG_GET_73_12);
      _c_get_42.doStart(context, out);
      _c_get_42.doEnd();
      out.write("\"/>"); //$NON-NLS-1$
      out.write(NL);
      // Ends this group's pass; the self-closing Group has already been fully written.
      _c_iterate_22.handleBodyContent(out);
    }
    _c_iterate_22.doEnd();
    out.write("\t"); //$NON-NLS-1$
    out.write(NL);
    // Closes the root opened at the start, after both passes have finished.
    out.write("</povs>"); //$NON-NLS-1$
    out.write(NL);
  }
}
