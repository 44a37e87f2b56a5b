/*
 * Builds a JET2 template's output by running the JET control tags against the `$currentCategory`
 * node, creating each tag at runtime from one of the static `TagInfo` descriptors. Three
 * `c:set`/`c:setVariable` pairs each store the category's `package` text as an attribute (key,
 * path, resources) and copy it into a variable of the same name. A `c:choose` then sets the
 * template path from `templatePackage` when it exists, otherwise from `package`. After that
 * `Packaging.configureCategory(context)` runs, and a `c:log` at info severity writes a summary.
 * The order matters: each `c:setVariable` reads an attribute written by the `c:set` just before
 * it, and the log reads the variables.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_category implements JET2Template
{
  /**
   * Namespace id passed to every `createRuntimeTag` call, so all tags here come from the JET
   * control tag library.
   */
  private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags";
  /**
   * Platform line separator, written between tags and after each line of the log message.
   */
  private static final String NL = System.getProperty("line.separator");
  /**
   * Each descriptor holds the tag name, its line and column in the template source, then attribute
   * names and values paired by index; here `select` is `$currentCategory` and `name` is
   * `categoryKey`.
   */
  private static final TagInfo SET_CURRENT_CATEGORY = new TagInfo("c:set",4,1,new String[]{"select", "name"},new String[]{"$currentCategory", "categoryKey"});
  private static final TagInfo GET_CATEGORY_PACKAGE = new TagInfo("c:get",4,53,new String[]{"select"},new String[]{"$currentCategory/package"});
  /**
   * Reads back the attribute that the `c:set` above writes and stores it in the variable
   * `$categoryKey`, which the log later reads.
   */
  private static final TagInfo SET_VAR_CATEGORY_KEY = new TagInfo("c:setVariable",5,1,new String[]{"select", "var"},new String[]{"$currentCategory/@categoryKey", "categoryKey"});
  private static final TagInfo SET_CATEGORY_PATH = new TagInfo("c:set",6,1,new String[]{"select", "name"},new String[]{"$currentCategory", "categoryPath"});
  private static final TagInfo GET_CATEGORY_PACKAGE_PATH = new TagInfo("c:get",6,54,new String[]{"select"},new String[]{"$currentCategory/package"});
  private static final TagInfo SET_VAR_CATEGORY_PATH = new TagInfo("c:setVariable",7,1,new String[]{"select", "var"},new String[]{"$currentCategory/@categoryPath", "categoryPath"});
  private static final TagInfo SET_CATEGORY_RESOURCES_PATH = new TagInfo("c:set",8,1,new String[]{"select", "name"},new String[]{"$currentCategory", "categoryResourcesPath"});
  private static final TagInfo GET_CATEGORY_PACKAGE_RESOURCES = new TagInfo("c:get",8,63,new String[]{"select"},new String[]{"$currentCategory/package"});
  private static final TagInfo SET_VAR_CATEGORY_RESOURCES_PATH = new TagInfo("c:setVariable",9,1,new String[]{"select", "var"},new String[]{"$currentCategory/@categoryResourcesPath", "categoryResourcesPath"});
  /**
   * The choose tag has no attributes; its `when` and `otherwise` children carry the condition.
   */
  private static final TagInfo CHOOSE_TEMPLATE_PACKAGE = new TagInfo("c:choose",11,1,new String[]{},new String[]{});
  /**
   * XPath `boolean()` of a node set is true only when the set is non-empty, so this branch runs
   * only if the category has a `templatePackage` child.
   */
  private static final TagInfo WHEN_TEMPLATE_PACKAGE = new TagInfo("c:when",13,2,new String[]{"test"},new String[]{"boolean($currentCategory/templatePackage)"});
  private static final TagInfo SET_TEMPLATE_PATH = new TagInfo("c:set",14,3,new String[]{"select", "name"},new String[]{"$currentCategory", "categoryTemplatePath"});
  private static final TagInfo GET_TEMPLATE_PACKAGE = new TagInfo("c:get",14,64,new String[]{"select"},new String[]{"$currentCategory/templatePackage"});
  private static final TagInfo SET_VAR_TEMPLATE_PATH = new TagInfo("c:setVariable",15,3,new String[]{"select", "var"},new String[]{"$currentCategory/@categoryTemplatePath", "categoryTemplatePath"});
  private static final TagInfo OTHERWISE_TEMPLATE = new TagInfo("c:otherwise",17,2,new String[]{},new String[]{});
  /**
   * Same target attribute as `SET_TEMPLATE_PATH`, but the value comes from `package`, so exactly
   * one of the two branches supplies `categoryTemplatePath`.
   */
  private static final TagInfo SET_TEMPLATE_PATH_DEFAULT = new TagInfo("c:set",18,3,new String[]{"select", "name"},new String[]{"$currentCategory", "categoryTemplatePath"});
  private static final TagInfo GET_CATEGORY_PACKAGE_DEFAULT = new TagInfo("c:get",18,64,new String[]{"select"},new String[]{"$currentCategory/package"});
  private static final TagInfo SET_VAR_TEMPLATE_PATH_DEFAULT = new TagInfo("c:setVariable",19,3,new String[]{"select", "var"},new String[]{"$currentCategory/@categoryTemplatePath", "categoryTemplatePath"});
  /**
   * Info severity; the log's message text is the body content built in `generate`.
   */
  private static final TagInfo LOG_CATEGORY = new TagInfo("c:log",25,1,new String[]{"severity"},new String[]{"info"});
  private static final TagInfo GET_DISPLAY_NAME = new TagInfo("c:get",26,12,new String[]{"select"},new String[]{"$currentCategory/displayName"});
  /**
   * Reads the variable set by `SET_VAR_CATEGORY_KEY` rather than the attribute, so it only has a
   * value after that tag has run.
   */
  private static final TagInfo GET_CATEGORY_KEY = new TagInfo("c:get",27,7,new String[]{"select"},new String[]{"$categoryKey"});
  private static final TagInfo GET_PACKAGE = new TagInfo("c:get",28,11,new String[]{"select"},new String[]{"$currentCategory/package"});
  private static final TagInfo GET_PATH = new TagInfo("c:get",29,8,new String[]{"select"},new String[]{"$categoryPath"});
  private static final TagInfo GET_RESOURCES_PATH = new TagInfo("c:get",30,13,new String[]{"select"},new String[]{"$categoryResourcesPath"});
  private static final TagInfo GET_TEMPLATES_PATH = new TagInfo("c:get",31,13,new String[]{"select"},new String[]{"$categoryTemplatePath"});

  // Sets the key, path, resources and template path attributes of the current category, then logs them.
  // Each tag body writes to a nested writer; the enclosing writer is restored after the body loop.
  public void generate(JET2Context context, JET2Writer __out)
  {
    // `__out2` is the writer the current tag writes to. `__out3` saves the outer writer across a
    // tag body so it can be restored after the loop.
    JET2Writer __out2;
    JET2Writer __out3;

    __out2 = __out;
    __out2.write(NL);
    // A null runtime parent marks a top-level tag; nested tags below get their enclosing tag as
    // parent.
    RuntimeTagElement setKeyTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", SET_CURRENT_CATEGORY);
    setKeyTag.setRuntimeParent(null);
    setKeyTag.setTagInfo(SET_CURRENT_CATEGORY);
    // `doStart` evaluates the tag's attributes. `okToProcessBody` then decides whether the body
    // runs: zero times, once or repeatedly.
    setKeyTag.doStart(context, __out2);
    __out3 = __out2;
    while (setKeyTag.okToProcessBody())
    {
      // A fresh nested writer per pass captures only this pass's body text, which
      // `handleBodyContent` passes to the set tag as the value to store.
      __out2 = __out2.newNestedContentWriter();
      RuntimeTagElement getKeyTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_CATEGORY_PACKAGE);
      getKeyTag.setRuntimeParent(setKeyTag);
      getKeyTag.setTagInfo(GET_CATEGORY_PACKAGE);
      getKeyTag.doStart(context, __out2);
      // `c:get` has no body, so `doEnd` follows `doStart` directly; its value goes into the nested
      // writer, not the page.
      getKeyTag.doEnd();
      setKeyTag.handleBodyContent(__out2);
    }
    // Restoring the outer writer here is needed; otherwise later text would go into the discarded
    // body buffer.
    __out2 = __out3;
    setKeyTag.doEnd();
    __out2.write(NL);
    RuntimeTagElement setVarKeyTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", SET_VAR_CATEGORY_KEY);
    setVarKeyTag.setRuntimeParent(null);
    setVarKeyTag.setTagInfo(SET_VAR_CATEGORY_KEY);
    // Has no body, so no loop or nested writer is needed; it must follow `setKeyTag.doEnd()`,
    // because the attribute it reads exists only after that.
    setVarKeyTag.doStart(context, __out2);
    setVarKeyTag.doEnd();
    RuntimeTagElement setPathTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", SET_CATEGORY_PATH);
    setPathTag.setRuntimeParent(null);
    setPathTag.setTagInfo(SET_CATEGORY_PATH);
    // Same pattern as the key, seeded with the same `package` value, this time under the attribute
    // `categoryPath`.
    setPathTag.doStart(context, __out2);
    __out3 = __out2;
    while (setPathTag.okToProcessBody())
    {
      __out2 = __out2.newNestedContentWriter();
      RuntimeTagElement getPathTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_CATEGORY_PACKAGE_PATH);
      getPathTag.setRuntimeParent(setPathTag);
      getPathTag.setTagInfo(GET_CATEGORY_PACKAGE_PATH);
      getPathTag.doStart(context, __out2);
      getPathTag.doEnd();
      setPathTag.handleBodyContent(__out2);
    }
    __out2 = __out3;
    setPathTag.doEnd();
    __out2.write(NL);
    RuntimeTagElement setVarPathTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", SET_VAR_CATEGORY_PATH);
    setVarPathTag.setRuntimeParent(null);
    setVarPathTag.setTagInfo(SET_VAR_CATEGORY_PATH);
    setVarPathTag.doStart(context, __out2);
    setVarPathTag.doEnd();
    RuntimeTagElement setResourcesTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", SET_CATEGORY_RESOURCES_PATH);
    setResourcesTag.setRuntimeParent(null);
    setResourcesTag.setTagInfo(SET_CATEGORY_RESOURCES_PATH);
    // Third copy of the `package` value, stored as `categoryResourcesPath`.
    setResourcesTag.doStart(context, __out2);
    __out3 = __out2;
    while (setResourcesTag.okToProcessBody())
    {
      __out2 = __out2.newNestedContentWriter();
      RuntimeTagElement getResourcesTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_CATEGORY_PACKAGE_RESOURCES);
      getResourcesTag.setRuntimeParent(setResourcesTag);
      getResourcesTag.setTagInfo(GET_CATEGORY_PACKAGE_RESOURCES);
      getResourcesTag.doStart(context, __out2);
      getResourcesTag.doEnd();
      setResourcesTag.handleBodyContent(__out2);
    }
    __out2 = __out3;
    setResourcesTag.doEnd();
    __out2.write(NL);
    RuntimeTagElement setVarResourcesTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", SET_VAR_CATEGORY_RESOURCES_PATH);
    setVarResourcesTag.setRuntimeParent(null);
    setVarResourcesTag.setTagInfo(SET_VAR_CATEGORY_RESOURCES_PATH);
    setVarResourcesTag.doStart(context, __out2);
    setVarResourcesTag.doEnd();
    __out2.write(NL);
    RuntimeTagElement chooseTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "choose", "c:choose", CHOOSE_TEMPLATE_PACKAGE);
    chooseTag.setRuntimeParent(null);
    chooseTag.setTagInfo(CHOOSE_TEMPLATE_PACKAGE);
    // The choose tag's body holds both branches; each branch sees `chooseTag` as its runtime
    // parent, so the choose can track whether one has already matched.
    chooseTag.doStart(context, __out2);
    __out3 = __out2;
    while (chooseTag.okToProcessBody())
    {
      __out2 = __out2.newNestedContentWriter();
      RuntimeTagElement whenTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "when", "c:when", WHEN_TEMPLATE_PACKAGE);
      whenTag.setRuntimeParent(chooseTag);
      whenTag.setTagInfo(WHEN_TEMPLATE_PACKAGE);
      whenTag.doStart(context, __out2);
      // `__out4` keeps the choose body's writer so the `otherwise` tag below writes into the same
      // buffer as the `when` tag.
      JET2Writer __out4 = __out2;
      while (whenTag.okToProcessBody())
      {
        __out2 = __out2.newNestedContentWriter();
        // Template indentation written into the branch body; it ends up in the captured branch
        // content, not in the stored attribute.
        __out2.write("\t\t");
        RuntimeTagElement setTemplateTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", SET_TEMPLATE_PATH);
        setTemplateTag.setRuntimeParent(whenTag);
        setTemplateTag.setTagInfo(SET_TEMPLATE_PATH);
        setTemplateTag.doStart(context, __out2);
        // `__out5` saves the branch writer; only the `c:get` output between the nested writer's
        // creation and `handleBodyContent` becomes the attribute value.
        JET2Writer __out5 = __out2;
        while (setTemplateTag.okToProcessBody())
        {
          __out2 = __out2.newNestedContentWriter();
          RuntimeTagElement getTemplateTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_TEMPLATE_PACKAGE);
          getTemplateTag.setRuntimeParent(setTemplateTag);
          getTemplateTag.setTagInfo(GET_TEMPLATE_PACKAGE);
          getTemplateTag.doStart(context, __out2);
          getTemplateTag.doEnd();
          setTemplateTag.handleBodyContent(__out2);
        }
        __out2 = __out5;
        setTemplateTag.doEnd();
        __out2.write(NL);
        RuntimeTagElement setVarTemplateTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", SET_VAR_TEMPLATE_PATH);
        // Parent is the `when` tag, so this `setVariable` runs only when that branch's body runs.
        setVarTemplateTag.setRuntimeParent(whenTag);
        setVarTemplateTag.setTagInfo(SET_VAR_TEMPLATE_PATH);
        setVarTemplateTag.doStart(context, __out2);
        setVarTemplateTag.doEnd();
        // Hands the branch's text, including the tab and newline, to the `when` tag.
        whenTag.handleBodyContent(__out2);
      }
      __out2 = __out4;
      whenTag.doEnd();
      // Under `c:choose` rules the `otherwise` body runs only when no preceding `when` matched.
      // For example, a category without `templatePackage` gets its template path from `package`.
      RuntimeTagElement otherwiseTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "otherwise", "c:otherwise", OTHERWISE_TEMPLATE);
      otherwiseTag.setRuntimeParent(chooseTag);
      otherwiseTag.setTagInfo(OTHERWISE_TEMPLATE);
      otherwiseTag.doStart(context, __out2);
      // `__out6` and `__out7` play the same save-and-restore role for the `otherwise` branch as
      // `__out4` and `__out5` did for `when`.
      JET2Writer __out6 = __out2;
      while (otherwiseTag.okToProcessBody())
      {
        __out2 = __out2.newNestedContentWriter();
        __out2.write("\t\t");
        RuntimeTagElement setDefaultTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", SET_TEMPLATE_PATH_DEFAULT);
        setDefaultTag.setRuntimeParent(otherwiseTag);
        setDefaultTag.setTagInfo(SET_TEMPLATE_PATH_DEFAULT);
        setDefaultTag.doStart(context, __out2);
        JET2Writer __out7 = __out2;
        while (setDefaultTag.okToProcessBody())
        {
          __out2 = __out2.newNestedContentWriter();
          RuntimeTagElement getDefaultTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_CATEGORY_PACKAGE_DEFAULT);
          getDefaultTag.setRuntimeParent(setDefaultTag);
          getDefaultTag.setTagInfo(GET_CATEGORY_PACKAGE_DEFAULT);
          getDefaultTag.doStart(context, __out2);
          getDefaultTag.doEnd();
          setDefaultTag.handleBodyContent(__out2);
        }
        __out2 = __out7;
        setDefaultTag.doEnd();
        __out2.write(NL);
        RuntimeTagElement setVarDefaultTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", SET_VAR_TEMPLATE_PATH_DEFAULT);
        setVarDefaultTag.setRuntimeParent(otherwiseTag);
        setVarDefaultTag.setTagInfo(SET_VAR_TEMPLATE_PATH_DEFAULT);
        setVarDefaultTag.doStart(context, __out2);
        setVarDefaultTag.doEnd();
        otherwiseTag.handleBodyContent(__out2);
      }
      __out2 = __out6;
      otherwiseTag.doEnd();
      // Passes the choose body's combined output to the choose tag before the outer writer is
      // restored.
      chooseTag.handleBodyContent(__out2);
    }
    __out2 = __out3;
    chooseTag.doEnd();
    __out2.write(NL);
    // Runs only after all four path attributes and variables are set, and before the log reads
    // them.
    Packaging.configureCategory(context);
    __out2.write(NL);
    RuntimeTagElement logTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "log", "c:log", LOG_CATEGORY);
    logTag.setRuntimeParent(null);
    logTag.setTagInfo(LOG_CATEGORY);
    // The log message is not written to the page. The body below is captured in a nested writer
    // and given to the log tag through `handleBodyContent`.
    logTag.doStart(context, __out2);
    __out3 = __out2;
    while (logTag.okToProcessBody())
    {
      __out2 = __out2.newNestedContentWriter();
      // Each line is a tab, a label, and a bracketed value. For example, a category whose display
      // name is `Orders` yields a line "Category [Orders]".
      __out2.write("\tCategory [");
      RuntimeTagElement getDisplayNameTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_DISPLAY_NAME);
      getDisplayNameTag.setRuntimeParent(logTag);
      getDisplayNameTag.setTagInfo(GET_DISPLAY_NAME);
      getDisplayNameTag.doStart(context, __out2);
      getDisplayNameTag.doEnd();
      __out2.write("]");
      __out2.write(NL);
      __out2.write("\tKey [");
      // This and the path, resources and templates lines read variables, while the display name
      // and package are read from the node directly.
      RuntimeTagElement getCategoryKeyTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_CATEGORY_KEY);
      getCategoryKeyTag.setRuntimeParent(logTag);
      getCategoryKeyTag.setTagInfo(GET_CATEGORY_KEY);
      getCategoryKeyTag.doStart(context, __out2);
      getCategoryKeyTag.doEnd();
      __out2.write("]");
      __out2.write(NL);
      __out2.write("\tPackage [");
      RuntimeTagElement getPackageTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_PACKAGE);
      getPackageTag.setRuntimeParent(logTag);
      getPackageTag.setTagInfo(GET_PACKAGE);
      getPackageTag.doStart(context, __out2);
      getPackageTag.doEnd();
      __out2.write("]");
      __out2.write(NL);
      __out2.write("\tPath [");
      RuntimeTagElement getCategoryPathTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_PATH);
      getCategoryPathTag.setRuntimeParent(logTag);
      getCategoryPathTag.setTagInfo(GET_PATH);
      getCategoryPathTag.doStart(context, __out2);
      getCategoryPathTag.doEnd();
      __out2.write("]");
      __out2.write(NL);
      __out2.write("\tResources [");
      RuntimeTagElement getResourcesPathTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_RESOURCES_PATH);
      getResourcesPathTag.setRuntimeParent(logTag);
      getResourcesPathTag.setTagInfo(GET_RESOURCES_PATH);
      getResourcesPathTag.doStart(context, __out2);
      getResourcesPathTag.doEnd();
      __out2.write("]");
      __out2.write(NL);
      __out2.write("\tTemplates [");
      RuntimeTagElement getTemplatesPathTag = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", GET_TEMPLATES_PATH);
      getTemplatesPathTag.setRuntimeParent(logTag);
      getTemplatesPathTag.setTagInfo(GET_TEMPLATES_PATH);
      getTemplatesPathTag.doStart(context, __out2);
      getTemplatesPathTag.doEnd();
      __out2.write("]");
      __out2.write(NL);
      // The whole multi-line message built above becomes the log entry's text.
      logTag.handleBodyContent(__out2);
    }
    // Restores the top-level writer; `logTag.doEnd()` finishes the tag with nothing further
    // written to the page.
    __out2 = __out3;
    logTag.doEnd();
  }
}
