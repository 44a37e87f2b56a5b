/*
 * Adds Dojo module requirements to an HTML page being edited. Each is written as a dojo.require or
 * dojo.requireIf text node in a script element, as an AMD require call in the page, or as edits to
 * a separate app JavaScript file. Callers queue module IDs (with optional callback variable names)
 * and conditional requires. Executing the command then drops modules the page already requires,
 * may add a parser module, and picks a target. isRequireInJS chooses between the page and the
 * app-JS path (processAMDRequire). On the page path, doInsertRequires chooses by Dojo version and
 * by the AMD code already present. The queued lists, the name map and a lazily cached script
 * element are shared across these steps.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.internal.util.JSAppFileLocator;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentRewriteSession;
import org.eclipse.jface.text.DocumentRewriteSessionType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.text.edits.TextEditGroup;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.ToolFactory;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.ArrayInitializer;
import org.eclipse.wst.jsdt.core.dom.Block;
import org.eclipse.wst.jsdt.core.dom.FunctionDeclaration;
import org.eclipse.wst.jsdt.core.dom.FunctionExpression;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteral;
import org.eclipse.wst.jsdt.core.dom.SingleVariableDeclaration;
import org.eclipse.wst.jsdt.core.dom.StringLiteral;
import org.eclipse.wst.jsdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.wst.jsdt.core.dom.rewrite.ListRewrite;
import org.eclipse.wst.jsdt.core.formatter.CodeFormatter;
import org.eclipse.wst.jsdt.internal.core.util.SimpleDocument;
import org.eclipse.wst.jsdt.web.core.javascript.IJsTranslation;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InsertDojoRequiresCommand extends ImportSourceCommand {

  private static final String DOUBLE_QUOTE = "\"";
  private static final String END_OF_LINE = "\n";
  /**
   * Parser module added by doExecute when parsing is enabled and neither parser is queued or
   * already required by the page.
   */
  private static final String DOJO_PARSER = "dojo.parser";
  /**
   * Used instead of DOJO_PARSER when the command treats widgets as mobile and the project lacks
   * the WORKLIGHT_FACET facet.
   */
  private static final String DOJOX_MOBILE_PARSER = "dojox.mobile.parser";
  private static final String DOJO_MODULE = "dojo";
  /**
   * When the page already requires this module, a queued DOJO_MODULE entry is dropped in
   * doExecute.
   */
  private static final String DOJO_BASE_KERNEL_MODULE = "dojo._base.kernel";
  private static final String INDENTATION = "\t"; //$NON-NLS-1$ 
  private static final String LINE_COMMENT = "// ";
  /**
   * Facet ID checked by isWLProject; it must also be defined in the facet registry for the check
   * to pass.
   */
  private static final String WORKLIGHT_FACET = "worklight.base"; //$NON-NLS-1$

  /**
   * Queued module IDs in insertion order; addRequiredClass keeps it free of duplicates.
   */
  private List<String> requiredClasses = null;
  /**
   * Filled on the first call to getScriptElement and reused by every later text-node append.
   */
  private Element _scriptElement = null;
  /**
   * Chooses the mobile parser module in doExecute (unless the project has the WORKLIGHT_FACET
   * facet).
   */
  private boolean treatAsMobileDojoWidget = false;
  // List<String[]> := List of tuples of (String x, String condition)
  private List<String[]> conditionalRequiredClasses = null;
  /**
   * Module ID to callback parameter name; modules with no entry get no parameter in generated or
   * merged require calls.
   */
  private Map<String, String> fVariables = new HashMap<String, String>();
  private boolean fAddParserModule = true;
  private boolean requireInJS = true; // we assume it is, and we update this
  @Deprecated
  private boolean fAddParserModuleFirst = true;
  @Deprecated
  private boolean fFirstWithinRequire = false;

  /**
   * Converts dotted IDs to AMD slash form, e.g. "dijit.form.Button" becomes "dijit/form/Button";
   * IDs already using slashes come back unchanged.
   */
  private String amdModuleId(String moduleId) {
    return moduleId.replace('.', '/');
  }

  /**
   * Returns varName unchanged when unused, otherwise a name with a numeric suffix not yet in
   * usedVarNames. A name already ending in _N restarts from N+1, so "button_3" with "button_3"
   * taken yields "button_4" if that is free.
   */
  private String getUniqueVariableName(
    Collection<String> usedVarNames, String varName) {
    if(!usedVarNames.contains(varName)) {
      return varName;
    }
    int k = 1;
    String prefix = varName;
    // Matches a trailing underscore followed by digits; the prefix is cut at the last underscore,
    // which is the one before those digits.
    Pattern p = Pattern.compile("_(\\d+)$");
    Matcher matcher = p.matcher(prefix);
    if(matcher.find()) {
      prefix = prefix.substring(0, prefix.lastIndexOf('_'));
      k = Integer.parseInt(matcher.group(1)) + 1;
    }
    String newVarName = prefix + '_' + k;
    // The post-increment means the first retry rebuilds the same candidate: with "button" and
    // "button_1" taken, the loop tries "button_1" again, then "button_2", and returns "button_2".
    while(usedVarNames.contains(newVarName)) {
      newVarName = prefix + '_' + (k++);
    }
    return newVarName;
  }

  /**
   * Creates a new instance of InsertDojoRequiresCommand
   */
  public InsertDojoRequiresCommand() {
    this(Messages.InsertDojoRequiresCommand_Name);
  }

  /**
   * Creates a new instance of InsertDojoRequiresCommand
   * 
   * @param name
   *          - command name
   */
  public InsertDojoRequiresCommand(String name) {
    // Defaults to non-mobile, so the parser module is DOJO_PARSER unless
    // setTreatAsMobileDojoWidget changes it.
    this(name, false);
  }

  /**
   * Creates a new instance of InsertDojoRequiresCommand
   * 
   * @param name
   *          - command name
   * @param treatAsMobile
   *          - whether or not we are adding a require command for a mobile project
   */
  public InsertDojoRequiresCommand(String name, boolean treatAsMobile) {
    super(name);
    this.requiredClasses = new ArrayList<String>();
    this.conditionalRequiredClasses = new ArrayList<String[]>();
    this.fVariables = new HashMap<String, String>();
    this.treatAsMobileDojoWidget = treatAsMobile;
  }

  /**
   * Add a class to the list of required classes
   * 
   * @param dojoClassName
   *          - the class name to add (e.g. dijit.mobile.widget.Button)
   */
  public void addRequiredClass(String dojoClassName) {
    addRequiredClass(dojoClassName, null);
  }

  /**
   * Add a class to the list of required classes
   * 
   * @param moduleId
   *          - the module ID to add (e.g. dijit/form/Button)
   * @param varName
   *          - the variable name to use (e.g. button) for the argument of the callback function. May be <code>null</code>.
   */
  public void addRequiredClass(String moduleId, String varName) {
    // A repeated module ID is ignored entirely, so the variable name from the first call wins and
    // a later name for the same ID is dropped.
    if(requiredClasses.contains(moduleId)) {
      return;
    }
    requiredClasses.add(moduleId);
    // A null name leaves no map entry; such modules are ordered after the parser module and
    // receive no callback parameter.
    if(varName != null) {
      fVariables.put(moduleId, varName);
    }
  }

  @Override
  protected void doExecute() {
    // Don't add a require if this is a fragment. No <head> element. 
    if(getEditQuery().isFragment(getDocument())) {
      return;
    }
    IJsTranslation translation = DojoModelUtils.getJsTranslationForPage(getModel());
    IDocument document = translation.getHtmlDocument();
    DocumentRewriteSession session = null;
    try {
      // A rewrite session is opened only for the page path. It is closed in the finally block,
      // which also runs on the early return below.
      if(!isRequireInJS() && document instanceof IDocumentExtension4) {
        session = ((IDocumentExtension4)document).startRewriteSession(DocumentRewriteSessionType.UNRESTRICTED_SMALL);
      }
      // Requires already present in the active page model; any queued module found here is not
      // inserted again.
      List<String> oldModulesIds = DojoModelUtils.getExistingDojoRequires(getDomain().getActiveModel());
      boolean hasDojoBaseKernel = oldModulesIds.contains(DOJO_BASE_KERNEL_MODULE); 
      List<String> modulesIdsWithVariableName = new ArrayList<String>();
      List<String> modulesIdsWithNoVariableName = new ArrayList<String>();
      // Splits the queue into modules with and without a variable name while keeping each group's
      // order.
      for(int i = 0; i < requiredClasses.size(); i++) {
        String currentRequiredClass = requiredClasses.get(i);
        if(!(hasDojoBaseKernel && currentRequiredClass.equals(DOJO_MODULE))) {
          if(fVariables.get(currentRequiredClass) != null) {
            modulesIdsWithVariableName.add(currentRequiredClass);    
          } else {
            modulesIdsWithNoVariableName.add(currentRequiredClass);  
          }
        }
      }
      // Named modules go first, then the parser, then unnamed ones, because the callback parameter
      // list stops at the first module without a name. For example, Button (named "Button") and
      // dojo.dom (unnamed) with no parser present give [dijit.form.Button, dojo.parser, dojo.dom].
      List<String> modulesIds = new java.util.ArrayList<String>();
      modulesIds.addAll(modulesIdsWithVariableName);
      if(isAddParserModule() && !modulesIds.contains(DOJO_PARSER) && !modulesIds.contains(DOJOX_MOBILE_PARSER)) {
        // Either parser already in the page counts, so a page requiring dojox.mobile.parser does
        // not also get dojo.parser.
        if(!(oldModulesIds.contains(DOJO_PARSER) || oldModulesIds.contains(DOJOX_MOBILE_PARSER))) {
          String parserModule = DOJO_PARSER;
          if(isTreatAsMobileDojoWidget() && !isWLProject()) {
            parserModule = DOJOX_MOBILE_PARSER;
          }
          modulesIds.add(parserModule);
        }
      }
      modulesIds.addAll(modulesIdsWithNoVariableName);
      // Returns only when neither unconditional nor conditional modules remain; the finally block
      // still runs.
      if(modulesIds.isEmpty() && conditionalRequiredClasses.isEmpty()) {
        return;
      }

      // Page path: unconditional modules are handled first, then each conditional require is
      // appended as a dojo.requireIf text node.
      if(!isRequireInJS()) {
        doInsertRequires(oldModulesIds, modulesIds, fVariables);
        doInsertConditionalRequires(oldModulesIds, conditionalRequiredClasses);
      } else {
        // App-JS path: only the unconditional modules not yet required are passed on; conditional
        // requires are not written on this path.
        List<String> modulesIds2Insert = new ArrayList<String>();
        for(String moduleId : modulesIds) {
          if(!oldModulesIds.contains(moduleId)) {
            modulesIds2Insert.add(moduleId);
          }
        }
        if(!modulesIds2Insert.isEmpty()) {
          processAMDRequire(modulesIds2Insert, fVariables);
        }
      }
    } finally {
      if(session != null) {
        ((IDocumentExtension4)document).stopRewriteSession(session);
      }
    }
  }

  /**
   * Looked up through DojoPageUtil once per command instance; later calls reuse the cached element
   * even if the page changes.
   */
  private Element getScriptElement() {
    if(_scriptElement == null) {
      _scriptElement = DojoPageUtil.getDojoRequiresScriptTag(getDomain());
    }
    return _scriptElement;
  }

  /**
   * Queues a module to be loaded only when condition holds. It is skipped if the module is already
   * queued unconditionally at the time of this call, or if the same module and condition pair is
   * already queued.
   */
  public void addConditionalRequiredClass(String dojoClassName, String condition) {
    boolean alreadyContainsRequiredClass = requiredClasses.contains(dojoClassName);
    if(!alreadyContainsRequiredClass) {
      for(Iterator<String[]> i = conditionalRequiredClasses.iterator(); i.hasNext();) {
        String[] currentConditionalClass = i.next();
        if(currentConditionalClass[0].equals(dojoClassName) && currentConditionalClass[1].equals(condition)) {
          alreadyContainsRequiredClass = true;
          break;
        }
      }

    }
    if(!alreadyContainsRequiredClass) {
      String[] newConditionalRequiredClass = new String[] { dojoClassName, condition };
      conditionalRequiredClasses.add(newConditionalRequiredClass);
    }
  }

  /**
   * Tests if we are adding require statements for mobile Dojo widgets
   * 
   * @return true if we are adding statements for mobile Dojo widgets
   */
  public boolean isTreatAsMobileDojoWidget() {
    return this.treatAsMobileDojoWidget;
  }

  public void setTreatAsMobileDojoWidget(boolean treatAsMobileDojoWidget) {
    this.treatAsMobileDojoWidget = treatAsMobileDojoWidget;
  }

  /**
   * Project of the page being edited; its settings, facets and JavaScript formatter options drive
   * the choices below.
   */
  private IProject getTargetProject() {
    return DojoAttributeUtils.getProject(getDocument());
  }

  public boolean isAddParserModule() {
    return fAddParserModule;
  }

  public void setAddParserModule(boolean addParserModule) {
    fAddParserModule = addParserModule;
  }

  @Deprecated
  public boolean isAddParserModuleFirst() {
    return fAddParserModuleFirst;
  }

  @Deprecated
  public void setAddParserModuleFirst(boolean addParserModuleFirst) {
    fAddParserModuleFirst = addParserModuleFirst;
  }

  @Deprecated
  public boolean isFirstWithinRequire() {
    return fFirstWithinRequire;
  }

  @Deprecated
  public void setFirstWithinRequire(boolean firstWithinRequire) {
    fFirstWithinRequire = firstWithinRequire;
  }

  /**
   * Appends a text node such as dojo.require("dijit.form.Button"); plus a newline to the script
   * element. The ID is kept in dotted form and the text is not formatted.
   */
  private void doInsertDojoRequire(String moduleId) {
    IDOMDocument document = getDomain().getActiveModel().getDocument();
    Element scriptElement = getScriptElement();
    StringBuffer code = new StringBuffer();
    code.append("dojo.require"); //$NON-NLS-1$ 
    code.append('(');
    code.append(DOUBLE_QUOTE).append(moduleId).append(DOUBLE_QUOTE);
    code.append(");"); //$NON-NLS-1$
    code.append(END_OF_LINE);
    Node node = document.createTextNode(code.toString());
    scriptElement.appendChild(node);
  }

  /**
   * Appends dojo.requireIf(condition, "id"); with the condition copied verbatim as a JavaScript
   * expression.
   */
  private void doInsertDojoRequireIf(String moduleId, String condition) {
    IDOMDocument document = getDomain().getActiveModel().getDocument();
    Element scriptElement = getScriptElement();
    StringBuffer code = new StringBuffer();
    code.append("dojo.requireIf"); //$NON-NLS-1$ 
    code.append('(');
    code.append(condition);
    code.append(", ");
    code.append(DOUBLE_QUOTE).append(moduleId).append(DOUBLE_QUOTE);
    code.append(");"); //$NON-NLS-1$
    code.append(END_OF_LINE);
    Node node = document.createTextNode(code.toString());
    scriptElement.appendChild(node);
  }

  /**
   * Formats the snippet as JavaScript statements using the target project's formatter options and
   * adds a trailing newline. If the edit cannot be applied, the error is logged and the
   * unformatted input is returned.
   */
  private String format(String code) {
    IJavaScriptProject project = JavaScriptCore.create(getTargetProject());
    CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(project.getOptions(true));
    IDocument document = new SimpleDocument(code);
    TextEdit edit = codeFormatter.format(CodeFormatter.K_STATEMENTS, code, 0, code.length(), 0, END_OF_LINE);
    try {
      edit.apply(document, TextEdit.NONE);
      return document.get().concat(END_OF_LINE);
    } catch(MalformedTreeException e) {
      Logger.logException("Error formating the require statement.", e);
    } catch(BadLocationException e) {
      Logger.logException("Error formating the require statement.", e);
    }
    return code;
  }

  /**
   * Appends a closing brace and newline to the buffer.
   */
  void insertEndFunction(StringBuffer code) {
    code.append("}");
    code.append(END_OF_LINE);
 
  }

  /**
   * Builds the text of a new AMD require call: the dependency array, a callback taking the named
   * modules, and an empty ready callback inside it. Optional comment lines come from the message
   * bundle when a file charset name is given.
   */
  private StringBuffer getRequireCode(String fileCharSetName, List<String> modulesIds, Map<String, String> varNames) {
    StringBuffer code = new StringBuffer();
    code.append("require"); //$NON-NLS-1$ 
    code.append('(');
    code.append(END_OF_LINE);
    if(fileCharSetName != null) {
      Charset fileCharSet = Charset.forName(fileCharSetName);
      if(fileCharSet != null) {
        try {
          code.append("// ");
          // Encoding into the file charset and decoding back keeps the comment within characters
          // that charset can represent.
          ByteBuffer byteBufferEncodedMessage = fileCharSet.encode(Messages.InsertDojoRequiresCommand_CodegenDependenciesComment);
          // The backing array of the encoded buffer can extend past its limit with zero bytes;
          // trim strips them along with surrounding whitespace.
          code.append(new String(byteBufferEncodedMessage.array(), fileCharSetName).trim());
        } catch(UnsupportedEncodingException e) {
          Logger.logException("Failed to encode InsertDojoRequiresCommand_CodegenDependenciesComment using File charset", e);
        }
      }
    }
    // The newline is appended even without a charset, leaving an empty line where the comment
    // would be.
    code.append(END_OF_LINE);
    code.append('[');
    // IDs are joined with commas and converted to slash form, e.g. [dijit.form.Button,
    // dojo.parser] gives ["dijit/form/Button","dojo/parser"].
    for(int k = 0; k < modulesIds.size(); k++) {
      String moduleId = modulesIds.get(k);
      if(k > 0) {
        code.append(',');
      }
      code.append(DOUBLE_QUOTE);
      code.append(amdModuleId(moduleId));
      code.append(DOUBLE_QUOTE);
    }
    code.append("],"); //$NON-NLS-1$
    code.append(END_OF_LINE);
    if(fileCharSetName != null) {
      Charset fileCharSet = Charset.forName(fileCharSetName);
      if(fileCharSet != null) {
        try {
          code.append("// ");
          ByteBuffer byteBufferEncodedMessage = fileCharSet
            .encode(Messages.InsertDojoRequiresCommand_CodegenCallbackFunctionComment);
          code.append(new String(byteBufferEncodedMessage.array(), fileCharSetName).trim());
        } catch(UnsupportedEncodingException e) {
          Logger.logException("Failed to encode InsertDojoRequiresCommand_CodegenCallbackFunctionComment using File charset", e);
        }
      }
    }
    code.append(END_OF_LINE);
    code.append("function(");
    // Stops at the first module with no name, since AMD passes modules to the callback by
    // position. With Button named and dojo.parser unnamed, the callback is function(Button).
    boolean addVariable = true;
    for(int k = 0; k < modulesIds.size() && addVariable; k++) {
      String moduleId = modulesIds.get(k);
      addVariable = varNames.containsKey(moduleId);
      if(addVariable) {
        String varName = varNames.get(moduleId);
        if(k > 0) {
          code.append(',');
        }
        code.append(varName);
      }
    }
    code.append("){");
    code.append(END_OF_LINE);
    code.append(INDENTATION);
    // Projects with the WORKLIGHT_FACET facet get a call to a plain ready function instead of
    // dojo.ready; the body is left as a blank line for user code.
    if (!isWLProject()) {
        code.append("dojo.ready(function() {");
      } else {
        code.append("ready(function() {");
      }
    code.append(END_OF_LINE);
    code.append(END_OF_LINE);
    code.append(INDENTATION);
    code.append("});");
    code.append(END_OF_LINE);
    code.append("});");
    code.append(END_OF_LINE);
    return code;
  }
  
  /**
   * Creates a new require block in the page script element, formatted with the project options. If
   * the page file's charset cannot be read, the name stays null and the comment lines are left
   * out.
   */
  private void doInsertRequire(List<String> modulesIds, Map<String, String> varNames) {
    IFile file = PageUtil.getFile(getDomain());
    String fileCharSetName = null;
    try {
      fileCharSetName = file.getCharset();
    } catch(CoreException e) {
      // ignore, just won't add comment regarding charset
    }
    StringBuffer code = getRequireCode(fileCharSetName, modulesIds, varNames);
    Element scriptElement = getScriptElement();
    IDOMDocument document = getDomain().getActiveModel().getDocument();
    String codeString = code.toString();
    Node node = document.createTextNode(format(codeString));
    scriptElement.appendChild(node);
  }

  /**
   * Merges the modules into the existing AMD require call that DojoModelUtils finds in the page
   * AST. The translation is passed so edit offsets can be mapped from translated JavaScript back
   * to the page.
   */
  private void doInsertWithinRequire(List<String> modulesIds, Map<String, String> varNames) {
    IDOMModel domModel = getModel();
    ASTNode astNode = DojoModelUtils.getASTForPage(domModel);
    FunctionInvocation require = DojoModelUtils.getExistingAmdRequireCall(astNode);
    IJsTranslation jsTranslation = DojoModelUtils.getJsTranslationForPage(domModel);
    IDocument document = jsTranslation.getHtmlDocument();
    _doInsertWithinRequire(document, require, modulesIds, varNames, jsTranslation);
  }

  /**
   * Adds modules to an existing require call: it finds the dependency array, callback and
   * configuration among the arguments, derives new parameter names, inserts literals, then applies
   * one text edit to document. A null jsTranslation means the AST was parsed from document itself,
   * so no offset mapping is done.
   */
  private void _doInsertWithinRequire(IDocument document, FunctionInvocation require, List<String> modulesIds, Map<String, String> varNames, IJsTranslation jsTranslation) {
    ObjectLiteral configuration = null;
    ArrayInitializer dependencies = null;
    FunctionDeclaration callback = null;
    List<?> arguments = require.arguments();
    if(!arguments.isEmpty()) {
      // A later argument of the same kind overwrites an earlier one, so the last array, function
      // and object literal are used.
      for(int k = 0; k < arguments.size(); k++) {
        Object argument = arguments.get(k);
        if(argument instanceof ArrayInitializer) {
          dependencies = (ArrayInitializer)argument;
        } else if(argument instanceof FunctionExpression) {
          callback = ((FunctionExpression)argument).getMethod();
        } else if(argument instanceof ObjectLiteral) {
          configuration = (ObjectLiteral)argument;
        }
      }
    }
    List<?> variables = null;
    if(callback != null) {
      variables = callback.parameters();
    }
    List<String> varNames2Insert = new ArrayList<String>();
    if(variables != null) {
      // New parameters are computed only when a callback exists and names were given; the loop
      // stops at the first unnamed module, as in getRequireCode.
      boolean addVariable = !varNames.isEmpty();
      if(addVariable) {
        List<String> directory = new ArrayList<String>();
        for(Object v : variables) {
          // Each callback parameter is expected to be a SingleVariableDeclaration; the existing
          // names seed the set that new names must avoid.
          SingleVariableDeclaration variable = (SingleVariableDeclaration)v;
          directory.add(variable.getName().getFullyQualifiedName());
        }
        for(int k = 0; k < modulesIds.size() && addVariable; k++) {
          String moduleId = modulesIds.get(k);
          addVariable = varNames.containsKey(moduleId);
          if(addVariable) {
            String varName = varNames.get(moduleId);
            // A new name that clashes with an existing or already chosen parameter gets a suffix;
            // for example, "Button" next to an existing Button parameter becomes "Button_1".
            varName = this.getUniqueVariableName(directory, varName);
            varNames2Insert.add(varName);
            directory.add(varName);
          }
        }
      }
    }
    AST ast = require.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);
    TextEditGroup editGrp = new TextEditGroup(Messages.InsertDojoRequiresCommand_InsertRequireDependenciesEditGroupName);
    // A require with no dependency array gets one placed before the callback, after the
    // configuration object, or first when neither exists.
    if(dependencies == null) {
      dependencies = ast.newArrayInitializer();
      ListRewrite argumentsRw = rewriter.getListRewrite(require, FunctionInvocation.ARGUMENTS_PROPERTY);
      if(callback != null) {
        argumentsRw.insertBefore(dependencies, callback, editGrp);
      } else if(configuration != null) {
        argumentsRw.insertAfter(dependencies, configuration, editGrp);
      } else {
        argumentsRw.insertFirst(dependencies, editGrp);
      }
    }
    ListRewrite dependenciesRw = rewriter.getListRewrite(
      dependencies, ArrayInitializer.EXPRESSIONS_PROPERTY);
    ASTNode last = null;
    // Anchors named modules after the dependency paired with the last callback parameter, so they
    // line up with parameters appended at the end. For example, deps [a,b,c] with params (A,B)
    // anchor at b, and a new named d gives [a,b,d,c] and (A,B,D).
    if(variables != null && variables.size() > 0) {
      if(dependenciesRw.getRewrittenList().size() >= variables.size()) {
        last = (ASTNode)dependenciesRw.getRewrittenList().get(variables.size() - 1);
      } else if(dependenciesRw.getRewrittenList().size() > 0) {
        last = (ASTNode)dependenciesRw.getRewrittenList().get(
          dependenciesRw.getRewrittenList().size() - 1);
      }
    }
    // Each inserted literal becomes the next anchor, keeping named modules in queue order; unnamed
    // modules are appended at the end of the array.
    for(String moduleId : modulesIds) {
      StringLiteral literal = ast.newStringLiteral();
      literal.setLiteralValue(amdModuleId(moduleId));
      if(varNames.containsKey(moduleId)) {
        if(last == null) {
          dependenciesRw.insertFirst(literal, editGrp);
        } else {
          dependenciesRw.insertAfter(literal, last, editGrp);
        }
      } else {
        dependenciesRw.insertLast(literal, editGrp);
      }
      last = literal;
    }
    // The list is non-empty only when a callback was found, so the parameter rewrite always has a
    // callback to work on.
    if(!varNames2Insert.isEmpty()) {
      ListRewrite variablesRw = rewriter.getListRewrite(
        callback, FunctionDeclaration.PARAMETERS_PROPERTY);
      last = null;
      if(variablesRw.getRewrittenList().size() > 0) {
        last = (ASTNode)variablesRw.getRewrittenList().get(
          variablesRw.getRewrittenList().size() - 1);
      }
      for(String varName : varNames2Insert) {
        SingleVariableDeclaration variable = ast.newSingleVariableDeclaration();
        variable.setName(ast.newSimpleName(varName));
        if(last == null) {
          variablesRw.insertFirst(variable, editGrp);
        } else {
          variablesRw.insertAfter(variable, last, editGrp);
        }
        last = variable;
      }
    }
    try {
      // The rewrite yields edits in translated JavaScript offsets. The delta at the edit's start
      // offset moves the whole edit tree into page offsets before it is applied.
      TextEdit edit = rewriter.rewriteAST(document, null);
      if(jsTranslation != null) {
        int delta = jsTranslation.getWebPageOffset(edit.getOffset()) - edit.getOffset();
        edit.moveTree(delta);
      }
      edit.apply(document);
    } catch(IllegalArgumentException e) {
      Logger.logException("Unable to insert require dependencies.", e);
    } catch(MalformedTreeException e) {
      Logger.logException("Unable to insert require dependencies.", e);
    } catch(BadLocationException e) {
      Logger.logException("Unable to insert require dependencies.", e);
    }
  }

  private void doInsertRequires(List<String> oldModulesIds, List<String> modulesIds, Map<String, String> varNames) {
    List<String> modulesIds2Insert = new ArrayList<String>();
    for(String moduleId : modulesIds) {
      if(!oldModulesIds.contains(moduleId)) {
        modulesIds2Insert.add(moduleId);
      }
    }
    if(modulesIds2Insert.isEmpty()) {
      return;
    }
    IDOMModel domModel = getModel();
    boolean inserted = false;
    {
      DojoVersion dojoVersion = DojoSettings.getDojoVersion(getTargetProject());
      if(dojoVersion != null && dojoVersion.compareTo("1.7.0.0") >= 0) {
        if(DojoModelUtils.hasExistingAmdRequireCall(domModel)) {
          doInsertWithinRequire(modulesIds2Insert, varNames);
          inserted = true;
        } else if(DojoModelUtils.isAmdReady(domModel)) {
          doInsertRequire(modulesIds2Insert, varNames);
          inserted = true;
        }
      }
    }
    if(!inserted) {
      for(String module : modulesIds2Insert) {
        doInsertDojoRequire(module);
      }
    }
  }

  /**
   * Appends a dojo.requireIf for each queued pair unless the module is already required
   * unconditionally or the page already holds the same module and condition.
   */
  private void doInsertConditionalRequires(List<String> oldModuleIds, List<String[]> conditionalRequires) {
    List<String[]> existingConditionalRequires = DojoPageUtil.getExistingDojoConditionalRequires(getDomain());

    for(String[] conditionalRequire : conditionalRequires) {
      String[] currentConditionalRequire = null;
      boolean alreadyContainsModule = oldModuleIds.contains(conditionalRequire[0]);
      if(!alreadyContainsModule) {
        for(Iterator<String[]> i = existingConditionalRequires.iterator(); i.hasNext();) {
          currentConditionalRequire = i.next();
          if(currentConditionalRequire[0].equals(conditionalRequire[0]) && currentConditionalRequire[1].equals(conditionalRequire[1])) {
            alreadyContainsModule = true;
            break;
          }
        }
      }
      if(!alreadyContainsModule) {
        doInsertDojoRequireIf(conditionalRequire[0], conditionalRequire[1]);
      }
    }
  }
  
  /** 
   * The layer files, relative to the layers folder under the Dojo root,
   * which are required from wlCommonInit when they exist in the workspace.
   */
  private static final String[] requireLayerFiles = new String[] {
      "/core-web-layer",
      "/mobile-ui-layer",
      "/mobile-compat-layer"
    };

  /**
   * Folder under the Dojo root holding the layer files listed in requireLayerFiles.
   */
  private static final String WL_LAYERS_FOLDER = "layers";
  
  private static final String WLCOMMONINIT_FUNCTION_NAME = "wlCommonInit";
  private static final String DOJOINIT_FUNCTION_NAME = "dojoInit";
  /**
   * Builds the source text of a require call that loads each listed layer whose .js file exists
   * and is accessible under the Dojo root, with dojoInit as its callback, and parses it into a
   * JavaScript unit. Returns null when the Dojo root setting is not an IPath.
   */
  private ASTNode getLayerRequire() {
    ASTParser parser  = ASTParser.newParser(AST.JLS3);
    StringBuilder requiredLayersBuilder = new StringBuilder("require(\n[ ");
    try {
      Object object = DojoSettings.getDojoRoot(getTargetProject());
      if(object instanceof IPath) {
        IPath dojoRoot = (IPath)object;
        IPath dojoRootRelativePrefix = new Path(WL_LAYERS_FOLDER);
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        for(String requireFile: requireLayerFiles) {
          // Appending "/core-web-layer" to the "layers" path gives "layers/core-web-layer", the
          // string written into the array.
          IPath dojoRootRelativePath = dojoRootRelativePrefix.append(requireFile);
          IPath workspacePath = dojoRoot.append(dojoRootRelativePath);
          IResource layerResource = workspaceRoot.findMember(workspacePath.addFileExtension("js"));
          if(layerResource != null && layerResource.isAccessible()) {
            requiredLayersBuilder.append(DOUBLE_QUOTE);
            requiredLayersBuilder.append(dojoRootRelativePath.toString());
            requiredLayersBuilder.append(DOUBLE_QUOTE);
            requiredLayersBuilder.append(", ");
          }
        }
        // Rewrites the trailing ", " after the last entry as " ]", so one found layer gives [
        // "layers/core-web-layer" ].
        requiredLayersBuilder.setCharAt(requiredLayersBuilder.length()-2, ' ');
        requiredLayersBuilder.setCharAt(requiredLayersBuilder.length()-1, ']');
        requiredLayersBuilder.append(",\ndojoInit); ");
        String requiredLayers = requiredLayersBuilder.toString();
        parser.setSource(requiredLayers.toCharArray());
        ASTNode astn = parser.createAST(null);
        return astn;
      }
    } catch(MalformedURLException e) {
      // nothing to do
    }
    return null;
  }
  
  /**
   * Returns a FunctionDeclaration named functionName, or null. The one-element array lets the
   * anonymous visitor write its result; once set, visit returns false so children of declarations
   * visited afterwards are not searched.
   */
  private FunctionDeclaration findFunctionDeclaration(ASTNode astn, final String functionName) {
    final FunctionDeclaration[] wlci = new FunctionDeclaration[1];
    ASTVisitor rv = new ASTVisitor() {
      public boolean visit(FunctionDeclaration fd) {
        if(fd.getName() != null && functionName.equals(fd.getName().getIdentifier())) {
          wlci[0] = fd;
        }
        if(wlci[0] != null) {
          return false;
        }
        return true;
      }
    };
    astn.accept(rv);
    return wlci[0];
  }

  private FunctionDeclaration findWlCommonInit(ASTNode astn) {
    return findFunctionDeclaration(astn, WLCOMMONINIT_FUNCTION_NAME);
  }
  
  /**
   * Returns a call named require found anywhere inside wlCommonInit, or null when that function or
   * such a call is absent.
   */
  private ASTNode alreadyHasRequireInWLCommonInit(ASTNode astn) {
    ASTNode wlci = findWlCommonInit(astn);
    if (wlci == null) {
      return null;
    }
    final ASTNode[] req = new ASTNode[1];
    ASTVisitor rv = new ASTVisitor() {
      public boolean visit(FunctionInvocation fd) {
        if (fd.getName() != null && "require".equals(fd.getName().getIdentifier())) {
          req[0] = fd;
        }
        if (req[0] != null) {
          return false;
        }
        return true;
      }
    };
    wlci.accept(rv);
    return req[0];
  }

  private FunctionDeclaration alreadyHaveDojoInitFunction(ASTNode astn) {
    FunctionDeclaration fd = findFunctionDeclaration(astn, DOJOINIT_FUNCTION_NAME);
    return fd;
  }
  
  /**
   * Returns the first call named require found inside fd, or null if it has none.
   */
  private FunctionInvocation getRequire(FunctionDeclaration fd) {
    final FunctionInvocation[] req = new FunctionInvocation[1];
    ASTVisitor rv = new ASTVisitor() {
      public boolean visit(FunctionInvocation fd) {
        if (fd.getName() != null && "require".equals(fd.getName().getIdentifier())) {
          req[0] = fd;
        }
        if (req[0] != null) {
          return false;
        }
        return true;
      }
    };
    fd.accept(rv);
    return req[0];
  }

  /**
   * Adds modules to the app JavaScript document. If a dojoInit function already exists, its
   * require call is merged with no offset mapping. Otherwise a new require block built by
   * getRequireCode is wrapped in a dojoInit function and appended as the last top-level statement.
   */
  private void insertDojoInitAtToplevel(IDocument doc, HTMLEditDomain domain, List<String> modulesIds, Map<String, String> varNames) {
    ASTParser parser  = ASTParser.newParser(AST.JLS3);
    // The document is parsed again here, so edits made by an earlier step on the same document are
    // seen.
    parser.setSource(doc.get().toCharArray());
    ASTNode astn = parser.createAST(null);
    FunctionDeclaration dojoInit = alreadyHaveDojoInitFunction(astn);
    if (dojoInit != null) {
      FunctionInvocation require = getRequire(dojoInit);
      _doInsertWithinRequire(doc, require, modulesIds, varNames, null);
      return;
    }
    IFile ifile = PageUtil.getFile(domain);
    // The charset comes from the app JavaScript file, not the page, since that is the file being
    // edited.
    ifile = JSAppFileLocator.GetAppJSIFile(ifile);
    String fileCharSetName = null;
    try {
      fileCharSetName = ifile.getCharset();
    } catch(CoreException e) {
      fileCharSetName = null;
    }
    StringBuffer sb = getRequireCode(fileCharSetName, modulesIds, varNames);
    // Wrapping the generated call makes the snippet a function declaration, which the layers
    // require uses as its callback.
    sb.insert(0,"function dojoInit() {");
    sb.append("}");
    ASTParser p2 = ASTParser.newParser(AST.JLS3);
    p2.setSource(sb.toString().toCharArray());
    ASTNode astn2 = p2.createAST(null);
    AST ast = astn.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);
    ListRewrite lrw = rewriter.getListRewrite(astn, JavaScriptUnit.STATEMENTS_PROPERTY);
    lrw.insertLast(astn2, null);
    TextEdit edits = rewriter.rewriteAST(doc, null);
    try {
      edits.apply(doc);
    } catch(MalformedTreeException e) {
      Logger.logException("Error when applying changes", e);
    } catch(BadLocationException e) {
      Logger.logException("Error when applying changes", e);
    }    
  }
  
  /**
   * Appends the layers require as the last statement of dst's body; when getLayerRequire returns
   * null, the document is left unchanged.
   */
  private void addLayersRequireInFunction(IDocument doc, ASTNode astn, FunctionDeclaration dst) {
    Block body = dst.getBody();
    AST ast = astn.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);
    ListRewrite lrw = rewriter.getListRewrite(body, Block.STATEMENTS_PROPERTY);
    ASTNode rn = getLayerRequire();
    if (rn != null) {
      lrw.insertLast(rn, null);
      TextEdit edits = rewriter.rewriteAST(doc, null);
      try {
        edits.apply(doc);
      } catch(MalformedTreeException e) {
        Logger.logException("Error when adding layers require in function " + dst.getName().getIdentifier(), e);
      } catch(BadLocationException e) {
        Logger.logException("Error when adding layers require in function " + dst.getName().getIdentifier(), e);
      }
    }
  }
  
  /**
   * Adds the layers require only when wlCommonInit exists and contains no require call yet, so
   * repeated runs do not add it twice.
   */
  private void insertLayersRequireInWLCommonInit(IDocument doc) {
    ASTParser parser  = ASTParser.newParser(AST.JLS3);
    parser.setSource(doc.get().toCharArray());
    ASTNode astn = parser.createAST(null);
    if (alreadyHasRequireInWLCommonInit(astn) != null) {
      return;
    }
    FunctionDeclaration dst= findWlCommonInit(astn);
    if (dst == null) {
      return;
    }
    addLayersRequireInFunction(doc, astn, dst);
  }
  
  /**
   * Add AMD require statements to the app js file of the current page.
   * A layers require is added to the wlCommonInit function if it has none,
   * and the modules are added to the require of a top level dojoInit
   * function, which is created when it does not exist yet.
   *  
   * @param modulesIds
   * @param fVariables
   */
  void processAMDRequire(List<String> modulesIds, Map<String, String> fVariables) {
    // Edits the app JavaScript file linked to the current page through a shared text file buffer;
    // returns quietly when no such file is found.
    IFile ifile = PageUtil.getFile(getDomain());
    IFile jsFile = JSAppFileLocator.GetAppJSIFile(ifile);
    if(jsFile == null) {
      return;
    }
    ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
    IPath jsPath = jsFile.getFullPath();
    try {
      manager.connect(jsPath, LocationKind.IFILE, null);
      try {
        ITextFileBuffer buffer = manager.getTextFileBuffer(jsPath, LocationKind.IFILE);
        if(buffer != null) {
          // Saves afterwards only if the buffer had no unsaved changes before, so edits already
          // pending in an open editor are not committed by this command.
          boolean shouldCommit = !buffer.isDirty();
          IDocument doc = buffer.getDocument();
          // The layers require is added first; insertDojoInitAtToplevel then re-parses the updated
          // document, so offsets stay consistent.
          insertLayersRequireInWLCommonInit(doc);
          insertDojoInitAtToplevel(doc, this.getDomain(), modulesIds, fVariables);
          if(shouldCommit) {
            buffer.commit(null, true);
          }
        }
      } finally {
        // Disconnect always matches the successful connect above, even when an edit step throws.
        manager.disconnect(jsPath, LocationKind.IFILE, null);
      }
    } catch(CoreException e) {
      Logger.logException(e);
    }
  }

  /**
   * True only when the flag is set, the project has the WORKLIGHT_FACET facet, and the page either
   * links the app JavaScript file or is the common HTML file for its app.
   */
  public boolean isRequireInJS() {
    if(this.requireInJS && isWLProject()) {
      IFile htmlFile = PageUtil.getFile(getDomain());
      if (isWorklightAppJSReferenced(htmlFile)) {
        return true;
      }
      if (isWorklightCommonHTMLFile(htmlFile)) {
        return true;
      }
    }
    return false;
  }

  public void setRequireInJS(boolean isRequireInJS) {
    this.requireInJS = isRequireInJS;
  }

  boolean isWLProject() {
    IProject p = getTargetProject();
    try {
      // The facet must be defined in the registry before checking the project; a CoreException is
      // logged and treated as false.
      return ProjectFacetsManager.isProjectFacetDefined(WORKLIGHT_FACET) && FacetedProjectFramework.hasProjectFacet(p, WORKLIGHT_FACET);
    } catch(CoreException e) {
      Logger.logException(e);
    }
    return false;
  }
  
  /**
   * True when the page contains a link to the app JavaScript file, located by its project-relative
   * path.
   */
  boolean isWorklightAppJSReferenced(IFile ifile) {
    IFile jsFile = JSAppFileLocator.GetAppJSIFile(ifile);
    if(jsFile == null) {
      return false;
    }
    boolean isAppJSLinkPresent = PageUtil.getLinkInPage(new Path(getTargetProject().getName()),jsFile.getProjectRelativePath(), getDomain(), getTargetProject(), new NullProgressMonitor()) != null;
    return isAppJSLinkPresent;
  }
  
  /**
   * Takes the file's grandparent folder name as the app name. The file matches when it sits at
   * <grandparent>/common/<appName>.html or <grandparent>/common/index.html, e.g.
   * Foo/common/Foo.html.
   */
  static boolean isWorklightCommonHTMLFile(IFile ifile) {
    IContainer parent = ifile.getParent();
    parent = parent.getParent();
    String appName = parent.getName();
    IPath path = parent.getLocation().append("/common/" + appName + ".html");
    if (ifile.getLocation().equals(path)) {
      return true;
    }
    path = parent.getLocation().append("/common/index.html");
    if (ifile.getLocation().equals(path)) {
      return true;
    }
    return false;
  }
}
