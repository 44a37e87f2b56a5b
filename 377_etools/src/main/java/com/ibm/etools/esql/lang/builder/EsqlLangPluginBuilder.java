/*
 * Reads an ESQL source file shipped inside an Eclipse plugin, parses it, and records each
 * top-level schema-scope declaration as stored object code plus symbol and reference table rows.
 * processPluginFile drives the work. getPluginFileContent decodes the file text, parseSourceCode
 * turns it into a StatementList, extractSchema derives a dotted schema name from the file's
 * folder, and incrementallyCompile walks the statements. The symbol table, reference table and
 * workspace root are fetched once per instance from field initializers and shared by every call.
 * reportErrors is a separate path: it merges parser and validator problems, thins them with
 * removeDuplicates and raises at most one workspace marker.
 */
package com.ibm.etools.esql.lang.builder;

import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqllangPackage;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.esql.lang.esqlparser.ParseProblem;
import com.ibm.etools.esql.lang.validation.EsqlLangValidator;
import com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodePluginBuilder;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;

/**
 * Builder for ESQL files bundled in plugins; its builderId tags every object-code record it
 * writes, and the base class's builder contract is kept via getBuilderId.
 */
public class EsqlLangPluginBuilder extends AbstractEsqlObjectCodePluginBuilder {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Field initializers run in textual order, so uriPlugin must be set before schema, and schema
     * before the two table lookups; a missing plugin or a table of another type fails construction
     * with a NullPointerException or ClassCastException.
     */
    protected final URIPlugin uriPlugin = (URIPlugin) Platform.getPlugin("com.ibm.etools.mft.uri");//$NON-NLS-1$
    /**
     * Both tables below are taken from this one dependency-graph schema, so symbol rows and
     * reference rows written here land in the same graph.
     */
    protected final DependencyGraphSchema schema = uriPlugin.getDependencyGraphSchema();
    protected final ReferencedTable REFERENCED_TABLE = (ReferencedTable)schema.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
    protected final SymbolTable SYMBOL_TABLE = (SymbolTable)schema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
    /**
     * Workspace root cached at construction; createErrorInPluginMarker fetches its own root
     * instead of using this one.
     */
    protected final IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();

    /**
     * Placeholder for absent values: the schema name of a file at the plugin root, and unused
     * symbol, signature or end-offset columns.
     */
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$

    public EsqlLangPluginBuilder() {
        super();
    }

    /**
     * Written as the owner id into every setEsqlObjectCode call in incrementallyCompile and
     * returned by getBuilderId.
     */
    public static final String builderId = "com.ibm.etools.mft.esql.lang.builder.EsqlLangPluginBuilder"; //$NON-NLS-1$

    public String getBuilderId() {
        return EsqlLangPluginBuilder.builderId;
    }

    /**
     * Returns quietly with nothing recorded if the file cannot be read or does not parse to a
     * statement list; otherwise every matching statement is recorded under a platform URI for the
     * file.
     */
    public void processPluginFile(Plugin plugin, String pluginFilePath, String encodingName) {
        String pluginFileContent = getPluginFileContent(plugin, pluginFilePath, encodingName);
        if (pluginFileContent == null) {
            return;
        }
        EsqlParser parser = new EsqlParser(pluginFileContent);
        StatementList statementList = parseSourceCode(parser);
        if (statementList == null) {
            return;
        }
        // Example: pluginFilePath "esql/util/Common.esql" gives schema "esql.util", and a plugin
        // id "p" gives sourcePath "platform:/plugin/p/esql/util/Common.esql".
        String schemaName = extractSchema(pluginFilePath);
        String sourcePath = "platform:/plugin/" + plugin.getDescriptor().getUniqueIdentifier() + "/" + pluginFilePath; //$NON-NLS-1$ //$NON-NLS-2$
        incrementallyCompile(
            sourcePath,
            pluginFileContent,
            statementList,
            schemaName);
    }

    /**
     * Any Throwable from the parser, including Errors, becomes null, and so does a root node that
     * is not a StatementList; callers treat null as "skip this file".
     */
    private StatementList parseSourceCode(EsqlParser parser) {
        SyntaxNode node = null;
        try {
            node = parser.parse(false);
        } catch (Throwable e) {
            return null;
        }
        if (node instanceof StatementList) {
            return (StatementList) node;
        } else {
            return null;
        }
    }
    
    /**
     * Returns the whole file decoded with encodingName, or null if it cannot be opened, read or
     * closed; an unknown encoding is logged and the platform default charset is used instead.
     */
    private String getPluginFileContent(Plugin plugin, String pluginFilePath, String encodingName) {
        InputStream isSegment = null;
        try {
            isSegment = plugin.openStream(new Path(pluginFilePath));
        } catch (IOException e1) {
            return null;
        }
        Reader readerSegment = null;
        try {
            // The reader wraps a buffered view of isSegment, so closing isSegment in the finally
            // block releases the underlying stream.
            readerSegment = new InputStreamReader(new BufferedInputStream(isSegment), encodingName);
        } catch (UnsupportedEncodingException e1) {
            //Should not happen.
            EsqlUtil.logError(e1);
            readerSegment = new InputStreamReader(isSegment);
        } 
        StringBuffer esqlBuffer = new StringBuffer();
        int read = 0;
        // Reads 2048-char chunks until read returns -1 at end of stream; a zero count would also
        // end the loop.
        char[] buffer = new char[2048];
        try {
            read = readerSegment.read(buffer);
            while (read > 0) {
                esqlBuffer.append(buffer, 0, read);
                read = readerSegment.read(buffer);
            }
        } catch (IOException e) {
            EsqlUtil.logError(e);
            return null;
        } finally {
            // A failed close logs and returns null from the finally block, which replaces the
            // normal return, so fully read content is discarded in that case.
            try {
                isSegment.close();
            } catch (IOException e) {
                EsqlUtil.logError(e);
                return null;
            }
        }
        return esqlBuffer.toString();
    }
    
    /**
     * Takes everything before the last '/' and turns slashes into dots; a file with no '/' belongs
     * to the empty schema, e.g. "Main.esql" gives "".
     */
    private String extractSchema(String pluginFilePath) {
        int indexOfLastForwardSlass = pluginFilePath.lastIndexOf('/');
        if (indexOfLastForwardSlass == -1) {
            return EMPTY_STRING;
        }
        return pluginFilePath.substring(0, indexOfLastForwardSlass).replace('/', '.');
    }
    
    /**
     * Merges the parser's syntax errors with the validator's build errors in that order, so on
     * duplicates removeDuplicates keeps the syntax entry unless a wider report of the same code
     * replaces a point report.
     */
    private void reportErrors(Plugin plugin, EsqlParser parser, EsqlLangValidator validator) {
        Vector errors = new Vector();
        Vector syntaxErrors = parser.getSyntaxErrors();
        Vector buildErrors = validator.getBuildErrors();
        errors.addAll(syntaxErrors);
        errors.addAll(buildErrors);
        Vector errorsWithoutDuplicates = removeDuplicates(errors);
        if (errorsWithoutDuplicates != null && errorsWithoutDuplicates!= null && errorsWithoutDuplicates.size() > 0) {
            // Only ParseProblem entries are checked for error severity; validation entries of
            // other types never raise the marker here.
            for (int index = 0; index < errorsWithoutDuplicates.size(); index++) {
                if (errorsWithoutDuplicates.get(index) instanceof ParseProblem) {
                    ParseProblem currentProblem = (ParseProblem)errorsWithoutDuplicates.get(index);
                    if(currentProblem.isError()) {
                        // The break limits this to one marker per call, no matter how many
                        // error-severity problems exist; a list of warnings alone raises none.
                        createErrorInPluginMarker(plugin);
                        break;
                    }
                }
            }            
        }
        logErrorsAndWarnings(errorsWithoutDuplicates);        
    }

    /**
     * Creates a marker on the workspace root, not on a file, carrying plugin id, version, error
     * severity and a message built from the bundle text with the plugin id as {0} and the provider
     * name as {1}.
     */
    public void createErrorInPluginMarker(Plugin plugin) {
        IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
        IPluginDescriptor descriptor = plugin.getDescriptor();
        String pluginId = descriptor.getUniqueIdentifier();
        String vendor = descriptor.getProviderName();
        String version = descriptor.getVersionIdentifier().toString();
        String unmatchedNamespacesMessage = uriPlugin.getResourceBundle().getString("Marker.errorInPluginFile"); //$NON-NLS-1$
        String messageText = MessageFormat.format(unmatchedNamespacesMessage, new String[] {pluginId, vendor});
        IMarker marker = null;
        try {
            // If creating the marker or setting any attribute throws CoreException, the exception
            // is dropped, and a marker created before the failure keeps only the attributes set so
            // far.
            marker = wsroot.createMarker("com.ibm.etools.mft.uri.errorInPluginFile"); //$NON-NLS-1$
            marker.setAttribute("pluginId", pluginId); //$NON-NLS-1$
            marker.setAttribute("version", version); //$NON-NLS-1$
            marker.setAttribute("severity", IMarker.SEVERITY_ERROR); //$NON-NLS-1$
            marker.setAttribute("message", messageText); //$NON-NLS-1$
        } catch (CoreException e) {

        }      
    }
    
    private void logErrorsAndWarnings(Vector errorsAndWarnings) {
    }
    
    
    /**
     * Builds a new list, comparing each ParseProblem only against ParseProblems already kept,
     * which costs O(n squared) comparisons; entries of any other type are always kept and never
     * matched against.
     */
    protected static Vector removeDuplicates(Vector errors) {
        Vector cleaned = new Vector();
        for (int i = 0; i < errors.size(); i++) {
            Object errorEntry = errors.get(i);
            if (errorEntry instanceof ParseProblem) {
                ParseProblem parseProblem = (ParseProblem)errorEntry;
                boolean duplicateFound = false;
                for (int search = 0; search < cleaned.size(); search++) {
                    Object cleanEntry = cleaned.get(search);
                    if (cleanEntry instanceof ParseProblem) {
                        ParseProblem cleanProblem = (ParseProblem)cleanEntry;
                        int parseErrorCode = parseProblem.getErrorCode();
                        int cleanErrorCode = cleanProblem.getErrorCode();
                        int parseStartIndex = parseProblem.getStartPosition();
                        int parseEndIndexPlus = parseProblem.getEndPosition();

                        int cleanStartIndex = cleanProblem.getStartPosition();
                        int cleanEndIndexPlus = cleanProblem.getEndPosition();

                        //Remove duplicate errors rported at the same place with the same code.
                        if (parseStartIndex == cleanStartIndex &&
                            parseEndIndexPlus == cleanEndIndexPlus &&
                            parseErrorCode == cleanErrorCode) {
                            duplicateFound = true;
                            break;
                        }
                        
                        //Keep the fatter error report... Not just the error showing a point error starting at the exact place.
                        if (parseStartIndex == cleanStartIndex && 
                            cleanStartIndex == cleanEndIndexPlus &&
                            parseStartIndex != parseEndIndexPlus &&
                            parseErrorCode == cleanErrorCode) {
                            cleaned.remove(search);
                            cleaned.add(parseProblem);
                            duplicateFound = true;
                            break;
                        }
                        
                        //Remove point reports on the same place as other reports if the error codes are the same.
                        if (parseStartIndex == cleanStartIndex && 
                            parseStartIndex == parseEndIndexPlus && 
                            parseErrorCode == cleanErrorCode) {
                            duplicateFound = true;
                            break;
                        }
                    }
                }
                if (!duplicateFound) {
                    cleaned.add(errorEntry);
                }
            } else { //Validation errors
                cleaned.add(errorEntry);
            }
        }
        return cleaned;
    }
    
    /**
     * Each top-level statement is handled by the first branch whose test matches, so branch order
     * decides which record a statement gets; unmatched statement kinds are ignored. Stop offsets
     * serve as exclusive substring ends, and a ClassCastException skips only the current
     * statement, while other exceptions leave the method.
     */
    private void incrementallyCompile(String sourcePath,  String sourceCode, StatementList statementList, String schemaName) {
        EList compoundRoots = statementList.getStatements();
        Iterator iter = compoundRoots.iterator();
        String compiledCodeForPlugin21 = null;
        String extractedSourceCode = null;
        while (iter.hasNext()) {
            try {
                Statement currentStatement = (Statement) iter.next();
                // The schema comes from the file path, so the file's own schema statement adds
                // nothing.
                if (currentStatement instanceof SchemaStatement)
                    continue;
                
                // Only the text of the path list is stored, with no symbol, so the record is keyed
                // by file and schema alone.
                if (currentStatement instanceof PathStatement) {
                    PathComponentList pathComponentList = ((PathStatement) currentStatement).getPathList();
                    int startIndex = pathComponentList.getStartOffset();                                  
                    int endIndexPlus = pathComponentList.getStopOffset();

                    String sourceCodeOfPath = sourceCode.substring(startIndex, endIndexPlus);
                    EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
                        EsqlLangPluginBuilder.builderId,
                        sourcePath,
                        schemaName,
                        EMPTY_STRING,
                        EsqlContentTypeEnum.SCHEMA_PATH,
                        sourceCodeOfPath,
                        EMPTY_STRING,
                        EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
                        startIndex,
                        endIndexPlus);
                    continue;
                }
                
                // Only constants outside any block are recorded. Each name in the statement gets
                // its own "DECLARE <name> " text followed by the shared tail after the name list,
                // while offsets and table rows all use the whole statement's range.
                if (currentStatement instanceof ConstantDefinitionStatement && currentStatement.getBlockOpen() == null) {
                    ConstantDefinitionStatement decalreStatement = (ConstantDefinitionStatement) currentStatement;
                    
                    int startIndex = decalreStatement.getStartOffset();
                    int endIndexPlus = decalreStatement.getStopOffset();
                    int startOfTypeDefinition = decalreStatement.getIdList().getStopOffset();
                    int eodOfTypeDefinition = decalreStatement.getStopOffset();
                    
                    // The tail starts where the identifier list ends, so for a statement naming a
                    // and b it is the type and value part written once and reused for both names.
                    String sourceTypeDefinition = sourceCode.substring(startOfTypeDefinition, eodOfTypeDefinition);
                    int variableCount = decalreStatement.getIdList().getEntryCount();
                    for (int index = 0; index < variableCount; index++) {
                        String currentVarialbe = ((Identifier) decalreStatement.getIdList().getSyntaxNodes().get(index)).getIdentifier();
                        String variableSymbol;
                        // The same composed symbol serves as object-code key and as table symbol,
                        // so the two stay joined by name.
                        variableSymbol = EsqlProtocolComposer.composeEsqlVariableSymbol(schemaName, currentVarialbe);
                        String variableDefinition = "DECLARE " + currentVarialbe + " " + sourceTypeDefinition; //$NON-NLS-1$ //$NON-NLS-2$
                        EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
                            EsqlLangPluginBuilder.builderId,
                            sourcePath,
                            schemaName,
                            variableSymbol,
                            EsqlContentTypeEnum.SCHEMA_VARIABLE,
                            variableDefinition,
                            EMPTY_STRING,
                            EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
                            startIndex,
                            endIndexPlus);
                        
                        String symbol = EsqlProtocolComposer.composeEsqlVariableSymbol(schemaName, currentVarialbe);
                        String type;
                        // The kind column is CONSTANT_NAME, CONSTANT_NS or plain CONSTANT, chosen
                        // in that order of precedence.
                        if (decalreStatement.isNameConstant()) {
                            type = "CONSTANT_NAME";//$NON-NLS-1$
                        } else if (decalreStatement.isNamespaceConstant()) {
                            type = "CONSTANT_NS";//$NON-NLS-1$
                        } else {
                            type = "CONSTANT";//$NON-NLS-1$
                        }
                        // Symbol rows record only the start offset as text; the end and signature
                        // columns are empty and the last argument is -1, in both tables alike.
                        SYMBOL_TABLE.addSymbol(sourcePath,
                                               symbol,
                                               Integer.toString(decalreStatement.getStartOffset()),
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               type,
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               -1);
                        REFERENCED_TABLE.addReference(sourcePath,
                                               symbol,
                                               Integer.toString(decalreStatement.getStartOffset()),
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               type,
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               -1);                            
                                             
                    }
                    continue;
                }
                
                // Same scheme as constants, but only SHARED declarations outside any block are
                // recorded; other top-level DECLAREs are skipped, and the kind column is the fixed
                // value SHARED.
                if (currentStatement instanceof DeclareStatement && currentStatement.getBlockOpen() == null) {
                    DeclareStatement decalreStatement = (DeclareStatement) currentStatement;
                    if(!decalreStatement.isShared())
                        continue;
                    
                    int startOfTypeDefinition = decalreStatement.getIdList().getStopOffset();
                    int eodOfTypeDefinition = decalreStatement.getStopOffset();
                    int startIndex = decalreStatement.getStartOffset();
                    int endIndexPlus = decalreStatement.getStopOffset();
                    String sourceTypeDefinition = sourceCode.substring(startOfTypeDefinition, eodOfTypeDefinition);
                    int variableCount = decalreStatement.getIdList().getEntryCount();
                    for (int index = 0; index < variableCount; index++) {
                        String currentVarialbe = ((Identifier) decalreStatement.getIdList().getSyntaxNodes().get(index)).getIdentifier();
                        String variableSymbol;
                        variableSymbol = EsqlProtocolComposer.composeEsqlVariableSymbol(schemaName, currentVarialbe);
                        String variableDefinition = "DECLARE " + currentVarialbe + " " + sourceTypeDefinition; //$NON-NLS-1$ //$NON-NLS-2$
                        EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
                            EsqlLangPluginBuilder.builderId,
                            sourcePath,
                            schemaName,
                            variableSymbol,
                            EsqlContentTypeEnum.SCHEMA_VARIABLE,
                            variableDefinition,
                            EMPTY_STRING,
                            EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
                            startIndex,
                            endIndexPlus);
                        
                        String symbol = EsqlProtocolComposer.composeEsqlVariableSymbol(schemaName, currentVarialbe);
                        SYMBOL_TABLE.addSymbol(sourcePath,
                                               symbol,
                                               Integer.toString(decalreStatement.getStartOffset()),
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               "SHARED",//$NON-NLS-1$
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               -1);
                        REFERENCED_TABLE.addReference(sourcePath,
                                               symbol,
                                               Integer.toString(decalreStatement.getStartOffset()),
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               "SHARED",//$NON-NLS-1$
                                               EsqlLangPluginBuilder.EMPTY_STRING,
                                               -1);                            
                                             
                    }
                    continue;
                }
                
                // Modules are recorded with no block check, spanning from statement start to
                // getModuleStopOffset, and keyed by a schema-scope symbol built from the module
                // name.
                if (currentStatement instanceof ModuleStatement) {
                    ModuleStatement moduleStatement = (ModuleStatement) currentStatement;
                    int startIndex = moduleStatement.getStartOffset();
                    int endIndexPlus = moduleStatement.getModuleStopOffset();
                    String modueSourceCode = sourceCode.substring(startIndex, endIndexPlus);
                    String moduleSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, moduleStatement.getModuleName().getIdentifier());
                    // First record: the module's source text as MODULE content.
                    EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
                        EsqlLangPluginBuilder.builderId,
                        sourcePath,
                        schemaName,
                        moduleSymbol,
                        EsqlContentTypeEnum.MODULE,
                        modueSourceCode,
                        EMPTY_STRING,
                        EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
                        startIndex,
                        endIndexPlus);
                        
                    // The kind column is ComIbmCompute or ComIbmDatabase when the module says so,
                    // and ComIbmFilter for every other module.
                    String moduleType;
                    if (moduleStatement.isComputeModule()) {
                        moduleType = "ComIbmCompute";//$NON-NLS-1$
                    } else if (moduleStatement.isDatabaseModule()) {
                        moduleType = "ComIbmDatabase";//$NON-NLS-1$
                    } else {
                        moduleType = "ComIbmFilter";//$NON-NLS-1$
                    }                    
                    SYMBOL_TABLE.addSymbol(sourcePath,
                                           moduleSymbol,
                                           Integer.toString(moduleStatement.getStartOffset()),
                                           Integer.toString(moduleStatement.getModuleStopOffset()),
                                           moduleType,
                                           EsqlLangPluginBuilder.EMPTY_STRING,
                                           -1);
                    REFERENCED_TABLE.addReference(sourcePath,
                                           moduleSymbol,
                                           Integer.toString(moduleStatement.getStartOffset()),
                                           Integer.toString(moduleStatement.getModuleStopOffset()),
                                           moduleType,
                                           EsqlLangPluginBuilder.EMPTY_STRING,
                                           -1);
                                           
                    // Second record under the same symbol and range: text produced by EsqlUtil
                    // from the module, stored as MODULE_21 content, so each module yields two
                    // object-code entries.
                    compiledCodeForPlugin21 = EsqlUtil.compileModuleForTwoDotOne(moduleStatement, modueSourceCode);
                    EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
                        EsqlLangPluginBuilder.builderId,
                        sourcePath,
                        schemaName,
                        moduleSymbol,
                        EsqlContentTypeEnum.MODULE_21,
                        compiledCodeForPlugin21,
                        EMPTY_STRING,
                        EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
                        moduleStatement.getStartOffset(),
                        moduleStatement.getModuleStopOffset());
                    
                    if (!moduleStatement.hasMainFunction()) {    
                    }
                    continue;
                }

                // Routines outside any block are recorded from start to getRoutineStopOffset,
                // keyed by their signature's identifier; the kind column combines routine kind and
                // language, e.g. "PROCEDURE#ESQL".
                if (currentStatement instanceof UserDefinedRoutineStatement && currentStatement.getBlockOpen() == null) {
                    UserDefinedRoutineStatement routineStatement = (UserDefinedRoutineStatement) currentStatement;
                    int startIndex = routineStatement.getStartOffset();
                    int endIndexPlus = routineStatement.getRoutineStopOffset();
                    String routineSourceCode = sourceCode.substring(startIndex, endIndexPlus);
                    String routineSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, routineStatement.getRoutineSignature().getRoutineIdentifier().getIdentifier());
                    String type = EMPTY_STRING;
                    // Compares eClass for equality, so only a routine whose class is exactly the
                    // procedure class counts as PROCEDURE; every other routine class gives
                    // FUNCTION.
                    if (routineStatement.eClass() == EsqllangPackage.eINSTANCE.getUserDefinedProcedureStatement()) {
                        type = "PROCEDURE";//$NON-NLS-1$
                    } else {
                        type = "FUNCTION";//$NON-NLS-1$
                    }
                    // An explicit LANGUAGE keyword wins, upper-cased; without one, an EXTERNAL
                    // NAME means DATABASE, and neither means ESQL.
                    String language = null;
                    if (routineStatement.getRoutineSignature().getLanguage() == null) {
                        if (routineStatement.getExternalName() == null) {
                            language = "ESQL";//$NON-NLS-1$
                        } else {
                            language = "DATABASE";//$NON-NLS-1$
                        }
                    } else {
                        language = routineStatement.getRoutineSignature().getLanguage().getKeyWord().toUpperCase();
                    }
                    EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
                        EsqlLangPluginBuilder.builderId,
                        sourcePath,
                        schemaName,
                        routineSymbol,
                        EsqlContentTypeEnum.SCHEMA_ROUTINE,
                        routineSourceCode,
                        EsqlUtil.composeRoutineSignatureColumn(routineStatement),
                        EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
                        startIndex,
                        endIndexPlus);
                    
                    // The signature column is composed again here with the same input, so the
                    // object-code record and both table rows carry the same signature text.
                    String column = EsqlUtil.composeRoutineSignatureColumn(routineStatement);
                    String symbol = routineSymbol;
                    SYMBOL_TABLE.addSymbol(sourcePath,
                                           symbol,
                                           Integer.toString(routineStatement.getStartOffset()),
                                           Integer.toString(routineStatement.getRoutineStopOffset()),
                                           type + '#' + language,
                                           column,
                                           -1);
                    REFERENCED_TABLE.addReference(sourcePath,
                                           symbol,
                                           Integer.toString(routineStatement.getStartOffset()),
                                           Integer.toString(routineStatement.getRoutineStopOffset()),
                                           type + '#' + language,
                                           column,
                                           -1);
                    continue;
                }
                
            } catch (ClassCastException cce) {
                // Logged per statement; the loop then goes on with the next statement, so records
                // already written for earlier statements remain.
                EsqlUtil.logError(cce);
            }
        }

    }    
}
