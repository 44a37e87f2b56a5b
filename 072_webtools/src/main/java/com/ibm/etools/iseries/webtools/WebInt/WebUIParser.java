package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.migration.ConversionMapper;
import com.ibm.etools.iseries.webtools.migration.Logger;
import com.ibm.etools.iseries.webtools.migration.MappingConstants;
import com.ibm.etools.iseries.webtools.migration.MigrationException;
import com.ibm.etools.webpage.template.model.TplNode;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.html.core.internal.document.MetaDataAdapter;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/*
 * Handles parsing the web artifact file to find usage of web components.  Also
 * provides the forms in the artifact and for each form the web components it has.
 *
 */
public class WebUIParser{

    public static final String Copyright = "(C) Copyright Sample Software 2000, 2006  All Rights Reserved."; //$NON-NLS-1$

    private Vector convertedNames = new Vector();
    private boolean nameIsConverted = false;

/*
 * Constructor to use when parsing the web artifact file
 */
public WebUIParser(){
    // no-op 
}

/*
 * Constructor to use when migrating web artifacts
 */
public WebUIParser(Logger logger){
    this.logger = logger;
}

private boolean setWebuiTaglibPrefix(){
    
    NodeList nl = findNodesGivenName(xdocument, "jsp:directive.taglib", false); //$NON-NLS-1$
    for (int i = 0; i < nl.getLength(); i++) {
        NamedNodeMap map = nl.item(i).getAttributes();
        if (map != null) {
            Node uriAttr = map.getNamedItem("uri"); //$NON-NLS-1$
            // Only a directive whose uri ends with IWCLTagLib.tld counts. Its non-empty prefix is
            // used, and the first such directive wins.
            if(uriAttr != null && uriAttr.getNodeValue().endsWith("IWCLTagLib.tld")){ //$NON-NLS-1$               
                Node prefixAttr = map.getNamedItem("prefix"); //$NON-NLS-1$
                if (prefixAttr != null) {
                    String temp = prefixAttr.getNodeValue();
                    if (temp != null && temp.length() > 0){
                        fTLDPrefix =  temp;
                        break;
                    }                      
                }
            }
       } 
    }
    // fTLDPrefix is reset in resetState, so this reflects only the current file.
    return (fTLDPrefix != null);
}

private void setScriptElements(){
    
    NodeListForParsing scriptNodes = new NodeListForParsing();
    scriptNodes = findNodesGivenName(xdocument, "script", true); //$NON-NLS-1$
    for (int scripts=0; scripts<scriptNodes.getLength(); scripts++){
        xvecScriptElement.add((Element) scriptNodes.item(scripts));
    }
}

/**
 * Per-file collections and the prefix are cleared so parsing a second file does not reuse the
 * first file's forms or scripts.
 */
private void resetState(){

    xvecForms = new Vector();
    xvecScriptElement = new Vector();
    
    fTLDPrefix = null;
}

public static boolean isFileDirty(String fileName){
    
    // This scans every editor in every window and page. It reports dirty only for an open editor
    // whose input name matches exactly, and does not restore editors.
    IWorkbench workbench = WebIntPlugin.getDefault().getWorkbench();
    IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();    
    for (int i=0; i<windows.length; i++){
        IWorkbenchPage[] pages = windows[i].getPages();
        for (int x=0; x<pages.length; x++){
            IEditorReference[] editors = pages[x].getEditorReferences();
            if (editors != null){
                for (int y=0; y<editors.length; y++){
                    IEditorPart ep = editors[y].getEditor(false);
                    if (ep != null){
                        IEditorInput ei = ep.getEditorInput();
                        if (ei != null){
                            String eiFileName = ei.getName();
                            if ( eiFileName != null && eiFileName.equals(fileName)){
                                if ( editors[y].isDirty()){
                                    return true;
                                }
                            }
                        }
                    }
                }  // end for
            }
        }  // end for
    }  // end for
    return false;
}

/*
 * 5.2:  Following removes the taglib directive tags and inserts a new one at the start
 * of the <head></head> block.
 */
private void migrateChangeTaglibDirectiveTagPosition512(IDOMDocument doc){
    
    migrateRemoveTaglibDirectives512(doc);
    migrateInsertTaglibDirectives512(doc);
}

private void migrateRemoveTaglibDirectives512(IDOMDocument doc){

    // The document field is searched, not the parameter. Both are the same model document when
    // called from migrateJSP.
    NodeList tldNodes = findNodesGivenName(xdocument,"jsp:directive.taglib",true); //$NON-NLS-1$
    for(int i=0; i<tldNodes.getLength(); i++){
        // getAttribute on DOM elements returns an empty string rather than null for a missing
        // attribute, so the indexOf test decides the match.
        if ((( Element) tldNodes.item(i)).getAttribute("uri")!=null && //$NON-NLS-1$
            (( Element) tldNodes.item(i)).getAttribute("uri").indexOf("IWCLTagLib.tld") >=0){ //$NON-NLS-1$ //$NON-NLS-2$
            try{
                // Removing from a precomputed list does not skip items. A failure on one directive
                // is ignored.
                tldNodes.item(i).getParentNode().removeChild(tldNodes.item(i));
            }
            catch(Exception e){
                // eat this exception
            }
        }
    }
}

private void migrateInsertTaglibDirectives512(IDOMDocument doc){
    
    insertTaglibDirective(doc);
}

/*
 * Following removes the foundation tags and inserts them again at the <BODY> tag
 */
private void migrateChangeFoundationTagPositionInJSP512(){
    
    migrateRemoveFoundationTag512();
    migrateInsertFoundationTag512();
}

private void migrateRemoveFoundationTag512(){
    
    IDocument idoc = null;
    try{
        idoc = xdocument.getStructuredDocument();
        if (idoc == null)
            return;
        // The search repeats from position 0 after each removal because every replace shifts the
        // offsets. The loop stops only when no opening tag is found, so the result is never
        // positive.
        String[] foundationTagMatches = new String[] {fTLDPrefix+":"+"Foundation"}; //$NON-NLS-1$ //$NON-NLS-2$
        int foundationTagPos = IWCLPluginUtil.getTagPosition(idoc, foundationTagMatches, 0);
        while (foundationTagPos > 0){
          int afterpos = IWCLPluginUtil.getPosition(idoc,">",foundationTagPos) + 1;  //$NON-NLS-1$
          // This deletes from the tag start through the first ">" after it, which is one tag.
          idoc.replace(foundationTagPos, afterpos-foundationTagPos, ""); //$NON-NLS-1$
          foundationTagPos = IWCLPluginUtil.getTagPosition(idoc, foundationTagMatches, 0);       
        }
        // The extra flags look for the closing Foundation tag in the same way. Openings are
        // removed first so the closing search only finds end tags.
        int foundationTagEndPos = IWCLPluginUtil.getTagPosition(idoc, fTLDPrefix+":"+"Foundation", 0, false, true); //$NON-NLS-1$ //$NON-NLS-2$
        while (foundationTagEndPos > 0){
          int afterpos = IWCLPluginUtil.getPosition(idoc,">",foundationTagEndPos) + 1;  //$NON-NLS-1$
          idoc.replace(foundationTagEndPos, afterpos-foundationTagEndPos, ""); //$NON-NLS-1$
          foundationTagEndPos = IWCLPluginUtil.getTagPosition(idoc, fTLDPrefix+":"+"Foundation", 0, false, true); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    catch(Exception e){
      // eat any exceptions here
    }    
}    
    
private void migrateInsertFoundationTag512(){
    IDocument idoc = null;
    String prefixValue = ""; //$NON-NLS-1$
    try{
        // if page doesn't use page template
        if (! IWCLPluginUtil.hasPageTemplate(xdocument)){
          
            String tag = null;
            idoc = xdocument.getStructuredDocument();
            if (idoc == null)
              return;
          
            int pos = 0, bodypos = -1;
            Node bodyNode = xelemBODY;
            if (bodyNode == null)
              return;
          
            NamedNodeMap bodyNodeAttr = bodyNode.getAttributes();
            int bodyNodeAttrLen = bodyNodeAttr.getLength();
            // The match array holds the tag name followed by name/value pairs of BODY's
            // attributes. For a BODY with two attributes it has 5 slots: "BODY", n1, v1, n2, v2.
            String[] bodyTagMatches = new String[bodyNodeAttrLen*2+1];
            bodyTagMatches[0] = "BODY"; //$NON-NLS-1$
            for (int j=0; j< bodyNodeAttrLen; j++){
                bodyTagMatches[j*2+1] = bodyNodeAttr.item(j).getNodeName();
                bodyTagMatches[j*2+2] = bodyNodeAttr.item(j).getNodeValue();
            }
            
            // get the prefix that the jsp page uses for custom definition; else
            // use default of the taglib
            prefixValue = IWCLPluginUtil.getCustomDefinedPrefix(idoc);
          
            bodypos = IWCLPluginUtil.getTagPosition(idoc, bodyTagMatches, pos);
            
            tag = new StringBuffer("\n<").append(prefixValue).append(":").append("Foundation").append(">\n").toString(); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
            // The opening Foundation tag is written at the BODY tag position, replacing
            // tag.length() characters there. This is done before the end position is searched, so
            // the end search starts after text that is already shifted.
            IWCLPluginUtil.safeReplaceText((IStructuredDocument)idoc, null, bodypos, tag.length(), tag);
            
            int bodyEndPos = IWCLPluginUtil.getTagPosition(idoc, "BODY", bodypos, false, true); //$NON-NLS-1$
            // The closing tag goes right after the first ">" that follows </BODY>.
            int afterBodyEndPos = IWCLPluginUtil.getPosition(idoc,">",bodyEndPos) + 1;  //$NON-NLS-1$
            tag = new StringBuffer("\n</").append(prefixValue).append(":").append("Foundation").append(">\n").toString(); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
            IWCLPluginUtil.safeReplaceText((IStructuredDocument)idoc, null, afterBodyEndPos, tag.length(), tag);
        }
        else{
            // Template pages wrap the whole document instead. idoc is still null on this path, so
            // the prefix lookup gets a null document.
            migrateInsertFoundationTagWithTemplate(xdocument.getStructuredDocument(), idoc);
        }
    }    
    catch(Exception e){
        // eat any exceptions here
    }
    
    // re-set the foundation handle
    xelemFoundation = findNodeGivenName(xdocument,prefixValue+":"+"Foundation", false); //$NON-NLS-1$ //$NON-NLS-2$
}

/*
 * 5.2:  Following removes the messages.js & wdt400br.js tags/references from the jsp
 * and inserts them again.
 */
private void migrateChangeValidationJSTagsPositions512(String projectContextRoot){
    
    // if page doesn't use page template
    if (! IWCLPluginUtil.hasPageTemplate(xdocument)){
        migrateRemoveValidationJS512();
        migrateInsertValidationJS512(projectContextRoot);
    }
}

private void migrateRemoveValidationJS512(){
    
    try{
        String strTmp;
        Element elemScript;
        for (int index=0; index<xvecScriptElement.size(); index++){
            elemScript = (Element) xvecScriptElement.elementAt(index);
            strTmp = elemScript.getAttribute("src".intern()); //$NON-NLS-1$
            if (strTmp == null)
                continue;
            strTmp = strTmp.toLowerCase();
            if (strTmp.indexOf("messages.js")>=0||strTmp.indexOf("wdt400br.js")>=0){ //$NON-NLS-1$ //$NON-NLS-2$
                try{
                    // Each matching script is taken out of the DOM. A failed removal is ignored
                    // and the loop continues.
                    elemScript.getParentNode().removeChild(elemScript);
                }
                catch(Exception e){
                    // eat this exception
                }
            }
        }
    }
    catch(Exception e){
      // eat any exceptions here
    }
    // The cached script list is cleared even when removal fails. insertValidationJS then finds no
    // existing src and always adds both scripts.
    xvecScriptElement = new Vector();
}

/*
 * 5.2:  In HTML FORM tag, an action value of the obsolete servlet GenericDebugServlet may be set.
 * The entire action attribute is removed so users can fill it out per their needs.
 */
private void migrateRemoveGenericDebugServletReference(String projectContextRoot){
    
    try{
        Node form = findNodeGivenName(xdocument,"FORM", true); //$NON-NLS-1$
        if (form == null)
            return;
        Element elemForm = (Element) form;
        String strTmp = elemForm.getAttribute("action".intern()); //$NON-NLS-1$
        if (strTmp != null){
            if (strTmp.indexOf("GenericDebugServlet")>=0){ //$NON-NLS-1$
                elemForm.removeAttribute("action".intern()); //$NON-NLS-1$
                // Only this path saves and releases the model, and only when the action contained
                // GenericDebugServlet. The other setdebug.jsp cases are left unsaved.
                saveModel(projectContextRoot);        
                releaseModelFromEdit(fModel);
            }
        }
    }
    catch (Exception e){
        System.err.println("WebUIParser.migrateRemoveGenericDebugServletReference : error removing tag : "+e.getMessage());  //$NON-NLS-1$
        WebIntPlugin.logError("WebIntWebRegionTemplate.migrateRemoveGenericDebugServletReference : error removing tag : "+e.getMessage());  //$NON-NLS-1$
    }
}

private void migrateInsertValidationJS512(String projectContextRoot){

    // messages.js is inserted first and wdt400br.js second. Each goes at the start of HEAD, so
    // wdt400br.js ends up above messages.js.
    insertValidationJS(fModel.getDocument(), "messages.js", projectContextRoot); //$NON-NLS-1$
    insertValidationJS(fModel.getDocument(), "wdt400br.js", projectContextRoot); //$NON-NLS-1$
}

public void migrateJSP(IFile file, ConversionMapper mapper, String projectContextRoot) throws Exception {

    xifile = file;
    xbMigrate = true;
    fModelManager = StructuredModelManager.getModelManager();
    boolean foundDTCs = true;
    boolean foundVCTs = true;
    boolean errorsFound = false;      
    boolean warningsFound = false;
                    
    try {
        resetState();
        setModelForEdit(xifile);
    
        // set the prefix that the taglib uses for WebTools components in this jsp
        if (!setWebuiTaglibPrefix()){
            fTLDPrefix = "iwcl"; //$NON-NLS-1$
        }
        mapper.setPrefix(fTLDPrefix);

        xelemBODY = (Element) findNodeGivenName(xdocument,"BODY", true); //$NON-NLS-1$
        xelemHEAD = (Element) findNodeGivenName(xdocument,"HEAD", true); //$NON-NLS-1$
    
        // set script elements in the jsp
        setScriptElements();
        
        xelemHTML = (Element) findNodeGivenName(xdocument,"HTML", true); //$NON-NLS-1$
        // Both "HTML" and "HTML:HTML" are accepted as the root. Without either, the page is not
        // treated as HTML and nothing is migrated or logged.
        if (xelemHTML == null){
        	xelemHTML = (Element) findNodeGivenName(xdocument,"HTML:HTML", true); //$NON-NLS-1$
        }
        if (xelemHTML == null){
            // not a html page
            return;
        }
    
        // The Foundation tag is matched case-sensitively with the detected or default prefix. DTC
        // tags are matched the same way.
        Node fndtnNode = findNodeGivenName(xdocument,fTLDPrefix+":"+"Foundation", false);     //$NON-NLS-1$ //$NON-NLS-2$
        if (fndtnNode == null)
            foundVCTs = false;  // no WebTools components found
        
        NodeList DTCList = findNodesGivenName(xdocument, "METADATA:DesignerControl", false); //$NON-NLS-1$
        int numDTCs = DTCList.getLength(); 
        if (numDTCs == 0)
            foundDTCs = false; // no DTCs found
                
        // A page with neither DTCs nor a Foundation tag is logged as successful without being
        // saved. The only exception is a file named exactly "setdebug.jsp", which gets its FORM
        // action cleaned first.
        if ((!foundDTCs) && (!foundVCTs)){
            // if no DTCs & VCTs found then check if setdebug.jsp.  If setdebug.jsp,
            // we have to migrate it so that the entire action tag for the FORM tag
            // gets removed.
            if (xifile.getName()!=null && xifile.getName().equals("setdebug.jsp")) //$NON-NLS-1$
                migrateRemoveGenericDebugServletReference(projectContextRoot);

            logger.logFileSuccess(file);  // nothing to migrate so successful
            return;
        }
        else{// dtcs found or vcts found
            // 5.2:  moves the foundation and taglib directive tag for this jsp
            migrateChangeFoundationAndTaglibPosition512(fModel.getDocument());

            // for all DTC tags, add WebTool VCT in their place
            for (int DTCs = 0; DTCs < numDTCs; DTCs++){
                String DTCName = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCName;
                String DTCType = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCType;
                String classid = new String(""); //$NON-NLS-1$
                String id = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCid;
                ElementImpl dtcNode = (ElementImpl) DTCList.item(DTCs);
                try {
                    Collection c = dtcNode.getAdapters();
                    Iterator it = c.iterator();
                    MetaDataAdapter adaptor = null;
                    while(it.hasNext()){                    
                        Object obj = it.next();
                        // Only the first MetaDataAdapter is used, and it is bound to this DTC node
                        // before getData is read.
                        if(obj instanceof MetaDataAdapter) {
                            adaptor = (MetaDataAdapter) obj;
                            adaptor.setElement(dtcNode);
                            break;
                        }
                    }
                    Node newNode = null;
                    boolean foundclassid = false;
                    String temp = new String("");  //$NON-NLS-1$
                    StringTokenizer tokens = null;
                    if (adaptor != null){
                        // The tokenizer returns the space delimiters as tokens, so "classid=..."
                        // is matched as one token when it has no embedded spaces. The classid is
                        // the text between the first and last double quote of that token.
                        tokens = new StringTokenizer(adaptor.getData()," ",true);    //$NON-NLS-1$
                    }
                    while( tokens!= null && tokens.hasMoreTokens()){
                        if (!foundclassid){
                            temp = tokens.nextToken();
                            if (temp.startsWith("classid")){ //$NON-NLS-1$
                                foundclassid = true;
                                int beginIndex = temp.indexOf("\"");  //$NON-NLS-1$
                                int endIndex = temp.lastIndexOf("\"");  //$NON-NLS-1$
                                classid = temp.substring(beginIndex+1,endIndex);
                            }
                        }
                        else{
                            // Passing "\n" switches the tokenizer's delimiters from here on, so
                            // this reads the rest of the current line after the classid. An id is
                            // taken only when that text starts with " id=", and it is the text
                            // between its first two quotes.
                            temp = tokens.nextToken("\n");  // get past this string "\n" //$NON-NLS-1$
                            if (temp.startsWith(" id=")){ //$NON-NLS-1$
                                int beginIndex = temp.indexOf("\"");  //$NON-NLS-1$
                                int endIndex = temp.indexOf("\"",beginIndex+1);  //$NON-NLS-1$
                                id = temp.substring(beginIndex+1,endIndex);
                            }
                            else{
                                // When no id follows, the id stays at the unknown-id text set
                                // above, so later log entries use that placeholder.
                                temp = id;
                            }
                            break;
                        }
                    }
                
                    // couldn't find a classid so cannot map to VCT so throw a MigrationException
                    if (!foundclassid){
                        // Without a classid there is no VCT mapping. The empty MigrationException
                        // goes to the catch below, which logs E300 for this DTC and marks errors.
                        throw new MigrationException(""); //$NON-NLS-1$
                    }
                
                    // This moves the shared tokenizer past the next ">" (now the only delimiter)
                    // before the tokenizer is handed to the mapper. The mapper therefore starts
                    // reading after that point. Removing this call would change what createVCT
                    // reads.
                    tokens.nextToken(">"); //$NON-NLS-1$
                    int VCTcreationResult;
                    String VCTType = mapper.getVCTType(classid);    
                    // A "Subfile" type is built as a WTable element, but VCTType keeps "Subfile",
                    // so the table branch below still matches it.
                    if (VCTType.equals("Subfile")) //$NON-NLS-1$
                        newNode = xdocument.createElement(fTLDPrefix+":"+"WTable");    //$NON-NLS-1$ //$NON-NLS-2$
                    else
                        newNode = xdocument.createElement(fTLDPrefix+":"+VCTType);    //$NON-NLS-1$
                    Node textNode = xdocument.createTextNode("\n"); //$NON-NLS-1$
                    newNode.appendChild(textNode);
                    VCTcreationResult = mapper.createVCT(classid, newNode, tokens, file, id, DTCs, xdocument, fTLDPrefix);
                    // these results remove the DTC from this JSP without a replacement
                    if (VCTcreationResult == 3 || VCTcreationResult == 4 || VCTcreationResult == 5 || VCTcreationResult == -1){
                        dtcNode.getParentNode().removeChild(dtcNode);
                    } 
                    // tables are moved to the end of the body
                    else if (VCTType.equals("WTable") || VCTType.equals("Subfile")){ //$NON-NLS-1$ //$NON-NLS-2$
                        dtcNode.getParentNode().removeChild(dtcNode);
                        xelemBODY.appendChild(newNode);
                        xelemBODY.appendChild(xdocument.createTextNode("\n")); //$NON-NLS-1$
                    }
                    else
                        dtcNode.getParentNode().replaceChild(newNode,dtcNode);
                        
                    // Result codes are tallied separately from placement: 2, -1 and 3 count as
                    // errors, and 1 and 4 as warnings. Result 5 removes the DTC but sets neither
                    // flag.
                    if (VCTcreationResult == 2 || VCTcreationResult == -1 || VCTcreationResult == 3){
                    	errorsFound = true;
                    }
                    else if (VCTcreationResult == 1 || VCTcreationResult == 4){           
                    	warningsFound = true;
                    }
                }
                catch(Exception e){
                    logger.logJSPFieldProblem(file, "E300", id, DTCs, DTCType, DTCName); //$NON-NLS-1$   // DTC cannot be migrated
                    errorsFound = true;
                }
            }  // end for numDTCs
            
            // 5.2:  moves the validation js tags for this jsp
            migrateChangeValidationJSTagsPositions512(projectContextRoot);
    
            // 5.2:  come here to migrate any IWCL web components parms that are no longer supported
            // in 5.2
            int wcMigrationResult = migrateIWCLWebComponents(fModel.getDocument(), logger);
            if(wcMigrationResult==-2){
            	// A component failure (-2) outranks attribute removal (-1) only for the last
            	// component processed. The returned value is whatever the loop set last.
            	errorsFound = true;
            }
            else if (wcMigrationResult==-1){
            	warningsFound = true;
            }
                
            // 5.2:  add style sheet link to the JSP for this page so v5.2 styles can be referenced
            try{
                migrateAddStyleSheetLinkToJSP512(projectContextRoot);
            }
            catch(Exception e){
                // eat exceptions
            }
            
            // 5.2:  set UTF-8 encoding on jsp
            try{
                setPageEncoding(fModel.getDocument(), "UTF-8"); //$NON-NLS-1$
            }
            catch(Exception e){
                // eat exceptions
            }
            
            // validate all VCT names in this jsp
            validateAllComponentNames(xdocument, true);
                                        
            // now save the model
            saveModel(projectContextRoot);
        }

        // now we need to log message in migration log that file was successfully converted
        if (!errorsFound && !warningsFound)
        	logger.logFileSuccess(file);

    }
    catch (Exception e){
        // Exceptions are rethrown unchanged. This handler exists so the finally block runs.
        throw e;
    }
    finally{
        // release the modelbase to edit
        if ((fModel != null) && (fModel.getReferenceCountForEdit() > 0)){
            releaseModelFromEdit(fModel); 
        }
    }	    
}

private void migrateChangeFoundationAndTaglibPosition512(IDOMDocument doc){
    
    // if page doesn't use page template
    if (! IWCLPluginUtil.hasPageTemplate(doc)){
        // The Foundation move runs before the taglib move. The Foundation removal searches with
        // fTLDPrefix, and the taglib removal finds directives through the DOM.
        migrateChangeFoundationTagPositionInJSP512();
        migrateChangeTaglibDirectiveTagPosition512(fModel.getDocument());
    }
}

/***************************************************************************************/
    /***********************************************************************************
     * We will use a single model for the entire .jsp or .wit file
     * **********************************************************************************
     * @throws CoreException 
     * @throws IOException 
     */
    public void parseFile(IFile file, WTWebIntRegionData regionData) throws CoreException, IOException{

        xifile = file;
        fModelManager = StructuredModelManager.getModelManager();
        
        resetState();
        setModelForEdit(xifile);
        
        // set the prefix that the taglib uses for WebTools components in this jsp
        if (!setWebuiTaglibPrefix()){
            // set model has_taglib to false
            bHasTaglib = false;
            fTLDPrefix = "iwcl"; //$NON-NLS-1$
        }
        xelemBODY = (Element) findNodeGivenName(xdocument,"BODY", true); //$NON-NLS-1$
        xelemHEAD = (Element) findNodeGivenName(xdocument,"HEAD", true); //$NON-NLS-1$
        
        // set script elements in the jsp
        setScriptElements();

        // Ensure all VCTs have valid names so that name mapping against violations & duplicates
        // is handled correctly when user interface areas fill out key fields ie. name, label, id.
        validateAllComponentNames(xdocument, regionData.bMigrate);
            
        // the first FORM found is the model for VCT editing
        Node forms = findNodeGivenName(xdocument, "FORM", true); //$NON-NLS-1$
        // Only the first FORM in the document becomes the editing model.
        if( forms != null){
            FormsWithVCT newForm = new FormsWithVCT((Element)forms, xdocument, this, false);
            xvecForms.addElement(newForm);
        }
        
        // since no form found, the first WebTable node is used as the form
        if (forms == null){
            NodeListForParsing tables = findNodesGivenName(xdocument, fTLDPrefix+":"+"WTable", false); //$NON-NLS-1$ //$NON-NLS-2$
            if (tables.getLength()!= 0){
                FormsWithVCT newForm = new FormsWithVCT((Element)tables.item(0), xdocument, this, true);
                xvecForms.addElement(newForm);
            }
        }
        // The charset is read last and stored for saveModel.
        setNLHelperPageEncodingForThisJSP(xdocument); 
    }

/***************************************************************************/
    /***********************************************************************************
     * Ensure no duplicate names occur in this jsp or that the name abides by java id rules.
     * We can correctly do this here by looking for forms in this jsp and going through
     * all VCTs in those forms and validating the VCT names.
     * **********************************************************************************/
    protected void validateAllComponentNames(IDOMDocument xdoc, boolean bMigrate){        
        Vector newWebuiVector = new Vector(); // vector of the created WebUIComponents
        boolean nameIsDuplicated = false;
        ConvertedName cn = null;
        
        // The conversion list and flag are per call. They must be cleared before the forms are
        // walked so the indexes start at 0 in step with newWebuiVector.
        convertedNames.clear();
        nameIsConverted = false;
        NodeListForParsing forms = findNodesGivenName(xdocument, "FORM", true); //$NON-NLS-1$
        for (int f=0; f<forms.getLength(); f++){
            NodeList webuiNodes = findNodesGivenNamespacePrefix(forms.item(f), null, true);
            if (webuiNodes != null){
                for (int i=0; i<webuiNodes.getLength(); i++){
                    WebUIComponentImpl newWebui = WebUIComponentFactory.createVCT(xdoc, (Element)webuiNodes.item(i), fTLDPrefix);
                    if (newWebui != null){
                        // Type 11 from the factory marks a component whose name cannot be used.
                        // Validation stops at the first such component in a form, and no renaming
                        // is done for the page.
                        if (newWebui.getVCTtype() == 11){ // component found with invalid name
                            if (!bMigrate){
                            	WebIntPlugin.displayMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "IWTL0005", false); //$NON-NLS-1$
                            }
                            jspHasValidComponentNames = false; 
                            break;
                        }
                        else{
                            newWebuiVector.addElement(newWebui);
                            addConvertedName(newWebui.getName());
                        }
                    }
                }
                // The method returns only after a form's components were scanned.
                // jspHasValidComponentNames is never set back to true here, so a false value from
                // an earlier call also ends validation.
                if (!jspHasValidComponentNames) // if name is invalid then done with validations
                    return;
            }
            
            NodeListForParsing plainHTMLNodes = findPlainHTMLNodes(forms.item(f), true);
            if (plainHTMLNodes != null){
                for (int i=0; i<plainHTMLNodes.getLength(); i++){
                    WebUIComponent newWebui = null;
                    String strTagName = plainHTMLNodes.item(i).getNodeName();
                    if (strTagName.equalsIgnoreCase("input") || //$NON-NLS-1$
                        strTagName.equalsIgnoreCase("select") || //$NON-NLS-1$
                        strTagName.equalsIgnoreCase("textarea")){ //$NON-NLS-1$
                            
                        newWebui = PlainHtmlInputElemFactory.createElem(strTagName, xdoc, (Element)plainHTMLNodes.item(i), this);
                        if (newWebui != null){
                            newWebuiVector.addElement(newWebui);
                            addConvertedName(newWebui.getName());
                        }
                    }
                }
            }
        }

        // handle VCTs in web tables and validate their names
        NodeListForParsing tables = findNodesGivenName(xdocument, fTLDPrefix+":"+"WTable", false); //$NON-NLS-1$ //$NON-NLS-2$
        if (tables.getLength()!= 0){
            for (int t=0; t<tables.getLength(); t++){
                Node tableNode = tables.item(t);
                WebUIComponentImpl newWebui = WebUIComponentFactory.createVCT(xdoc, (Element)tableNode, fTLDPrefix);
                if (newWebui != null){
                    newWebuiVector.addElement(newWebui);
                    addConvertedName(newWebui.getName());
                    // subfiles cannot hold anything inside them so skip this
                    if (newWebui instanceof WebUIComponentImplSubFile){
                        continue;
                    }
                }
            
                // Inside tables, nested HTML "Table" elements are not entered, unlike the form
                // search above which passes true.
                NodeList webuiNodes = findNodesGivenNamespacePrefix(tables.item(t), null, false);
                if (webuiNodes != null){
                    for (int i=0; i<webuiNodes.getLength(); i++){
                        newWebui = WebUIComponentFactory.createVCT(xdoc, (Element)webuiNodes.item(i), fTLDPrefix);
                        if (newWebui != null){
                            newWebuiVector.addElement(newWebui);
                            addConvertedName(newWebui.getName());
                        }
                    }
                }
            }
        }
        
        // If no duplicated names, we just set the converted names to be the original name
        // but if duplicates occur, then we will add a number to those duplicated names
        // starting with 1 up to the number of duplicates found in this list
        String name1 = ""; //$NON-NLS-1$
        String name2 = ""; //$NON-NLS-1$
        boolean duplicate = true;
        // Renaming is repeated until a whole pass finds no equal pair, because a new suffixed name
        // can clash with an existing one. Example: for "a","a","a", the first pass turns them into
        // "a","a1","a2", since num counts per k. A later "a1" already in the list would be caught
        // on the next pass and become "a11".
        while (duplicate) {
            duplicate = false;

            // Index k refers to the same component in convertedNames and newWebuiVector. Every
            // addConvertedName call above is paired with an addElement of that component, and the
            // rename loop below depends on this pairing. Adding to one list without the other
            // would shift every later name onto the wrong component.
            for (int k=0; k<convertedNames.size(); k++) {

                // Radio buttons are skipped only as the left side of a comparison. A radio button
                // at a later index j can still be renamed when it matches an earlier non-radio
                // name.
                if (newWebuiVector.elementAt(k) instanceof PlainHtmlInputElemRadiobutton)
                    continue; // don't need to do duplication name checking on multiple radio buttons in a radio group
                    
                int num = 0;

                name1 = ((ConvertedName) convertedNames.elementAt(k)).newName;

                for (int j=k+1; j<convertedNames.size(); j++) {

                    name2 = ((ConvertedName) convertedNames.elementAt(j)).newName;

                    if (name1.equals(name2)) {
                        ((ConvertedName) convertedNames.elementAt(j)).newName = name2 + ++num;
                        ((ConvertedName) convertedNames.elementAt(j)).changed = true;
                        nameIsDuplicated = true;
                        duplicate = true;
                    }
                }
            }
        }
        
        // now pop up UI if duplicated names or violated names were found and prompt user if okay
        // to make those name changes to those VCTs
        if ((nameIsConverted) || nameIsDuplicated){
            
            // During migration, duplicate names are not applied. The page is flagged as having
            // duplicate and invalid names, and the method returns with convertedNames holding the
            // proposals. Converted-only names fall through and are applied without asking.
            if ((bMigrate) && (nameIsDuplicated)){
                jspHasDuplicateComponentNames = true;					    
                jspHasValidComponentNames = false;
                return;
            }
            
            String msg = WebIntResources.Convert_Names_Msg+"\n"; //$NON-NLS-1$
            for (int k=0; k<convertedNames.size(); k++) {
                cn = (ConvertedName)convertedNames.elementAt(k);
                if (cn.changed) {
                    msg = msg+"\""+cn.oldName+"\"   >   \""+cn.newName+"\"\n"; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
                }
            }
            // Migration counts as consent, so no dialog is shown when bMigrate is true.
            boolean answer = bMigrate;
            if (!bMigrate){
            	answer = WebIntPlugin.displayMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "IWTL0007", new Object[]{msg}, true); //$NON-NLS-1$
            }
            if (answer) {

                for (int k=0; k<convertedNames.size(); k++) {
                    cn = (ConvertedName) convertedNames.elementAt(k);
                    WebUIComponent webui = (WebUIComponent)newWebuiVector.elementAt(k);
                    if (cn.changed) {
                        webui.setName(cn.newName);
                    }
                }
            } else {
                jspHasValidComponentNames = false; // names were not validated
            }
        }
    }

    /***********************************************************************************
     * Adds the old and new name of any converted Java Identifier
     * **********************************************************************************/
    private String addConvertedName(String newWebuiName){
        
        ConvertedName cn = null;
        
        String newName = convertName(newWebuiName, true);
        if (newName.equals(newWebuiName)){
            cn = new ConvertedName(newWebuiName, newWebuiName, false);
            convertedNames.add(cn);
        }
        else{
            cn = new ConvertedName(newWebuiName, newName, true);
            convertedNames.add(cn);
            nameIsConverted = true;
        } 
        return newName;
    }
    
    /***************************************************************************/

    public void migrateParseXMLTypeFile(IFile witFile) throws IOException, CoreException{
        
        xifile = witFile;
        fModelManager = StructuredModelManager.getModelManager();
        setModelForEdit(witFile);
    }

    /***************************************************************************/
    
    public Vector forms() {
        return (xvecForms);
    }

    /************************ Following represents the document model ********************/ 
    protected IFile xifile = null;
    protected Vector xvecForms = null; // element: type FormsWithVCT
    protected Vector xvecVCTsOutsideForm = null;
    protected Vector xvecScriptElement = null; // element: type Element
    protected Element xelemBODY = null; // Body element
    protected Element xelemHEAD = null; // Head element
    protected Element xelemHTML = null; // HTML element
    protected Node xelemFoundation = null; // Foundation tag, cached for adding content just under it
    private Logger logger;
    private boolean bHasTaglib = true;
    private String xCharset = null;
    private boolean xbMigrate = false;
    
    /***********************************************************************************
     * Following indicates if the element is a table field
     * *********************************************************************************/
    private boolean migrateIsWebComponentTableTableField(Element elem){        
        return elem.getNodeName().endsWith("TableField"); //$NON-NLS-1$
    }
    
    /***********************************************************************************
     * Finds the WebTools type of the WebComponentImpl given node name
     * **********************************************************************************/
    private String migrateFindWebComponentTypeNameGivenNodeName(String nodeName, Element elem){

        if (nodeName.endsWith("WComboBox")) //$NON-NLS-1$
            return IWCLResources.iwcl_comboBox;
        if (nodeName.endsWith("WButton")) //$NON-NLS-1$
            return IWCLResources.iwcl_button;
        if (nodeName.endsWith("WCheckBox")) //$NON-NLS-1$
            return IWCLResources.iwcl_checkBox;
        if (nodeName.endsWith("WTextEntry")) //$NON-NLS-1$
            return IWCLResources.iwcl_textEntry;
        if (nodeName.endsWith("WTextArea")) //$NON-NLS-1$
            return IWCLResources.iwcl_textArea;
        if (nodeName.endsWith("WHyperlink")) //$NON-NLS-1$
            return IWCLResources.iwcl_hyperlink;
        if (nodeName.endsWith("WImage")) //$NON-NLS-1$
            return IWCLResources.iwcl_image;
        if (nodeName.endsWith("WImageButton")) //$NON-NLS-1$
            return IWCLResources.iwcl_imageButton;
        if (nodeName.endsWith("WLabel")) //$NON-NLS-1$
            return IWCLResources.iwcl_label;
        if (nodeName.endsWith("WTable")) //$NON-NLS-1$
            return IWCLResources.iwcl_table;
        if (nodeName.endsWith("WRadioButtonGroup")) //$NON-NLS-1$
            return IWCLResources.iwcl_radioButtonGroup;
        if (nodeName.endsWith("WSelectionBox")) //$NON-NLS-1$
            return IWCLResources.iwcl_selectionBox;
        if (nodeName.endsWith("TableField")) //$NON-NLS-1$
            return migrateFindTableFieldWebComponentType(elem);
            
        return WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCType;    
    }
    
    /***********************************************************************************
     * Finds the WebTools type of a subfield node of a subfile
     * **********************************************************************************/
    public String migrateFindTableFieldWebComponentType (Element subfieldNode){ 
        String type = null;
            
        if( subfieldNode != null){
             NamedNodeMap attributesMap = subfieldNode.getAttributes();
             if( attributesMap != null){
                 Node ftNode = attributesMap.getNamedItem("type"); //$NON-NLS-1$
                 if (ftNode != null)
                     type = ftNode.getNodeValue();
                 else
                     type = "label"; //default type is label //$NON-NLS-1$
                     
                 if (type.compareTo("label")==0) return IWCLResources.iwcl_label; //$NON-NLS-1$
                 if (type.compareTo("textEntry")==0) return IWCLResources.iwcl_textEntry; //$NON-NLS-1$
                 if (type.compareTo("comboBox")==0) return IWCLResources.iwcl_comboBox; //$NON-NLS-1$
                 if (type.compareTo("textArea")==0) return IWCLResources.iwcl_textArea; //$NON-NLS-1$
                 if (type.compareTo("checkBox")==0) return IWCLResources.iwcl_checkBox; //$NON-NLS-1$
                 if (type.compareTo("hyperlink")==0) return IWCLResources.iwcl_hyperlink; //$NON-NLS-1$
                 if (type.compareTo("image")==0) return IWCLResources.iwcl_image; //$NON-NLS-1$
                 if (type.compareTo("listBox")==0) return IWCLResources.iwcl_selectionBox; //$NON-NLS-1$
                 if (type.compareTo("imageButton")==0) return IWCLResources.iwcl_imageButton; //$NON-NLS-1$
                 if (type.compareTo("RBGroup")==0) return IWCLResources.iwcl_radioButtonGroup; //$NON-NLS-1$
                 if (type.compareTo("button")==0) return IWCLResources.iwcl_button; //$NON-NLS-1$
                 if (type.compareTo("table")==0) return IWCLResources.iwcl_table; //$NON-NLS-1$
          }
       }
       return WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCType;
    }
    
    /***********************************************************************************
     * 5.2:  Following is for finding the Master.css referenced in the jsp
     * **********************************************************************************/
    private Element migrateFindMasterCSS(Element parent){
        
        NodeListForParsing linkNodes = findNodesGivenName(parent, "LINK", true); //$NON-NLS-1$
        if (linkNodes ==null)
            return null;
        for (int index=0; index<linkNodes.getLength(); index++){
            Element linkElem = (Element) linkNodes.item(index);
            String strTmp = linkElem.getAttribute("href"); //$NON-NLS-1$
            if (strTmp == null)
                continue;
            if (strTmp.indexOf("theme/Master.css")>=0) //$NON-NLS-1$
                return linkElem;
        }
        return null;
    }
    
    /***********************************************************************************
     * 5.2:  Following is for finding the iSeriesWebComponents.css referenced in the jsp.
     * If the link exists, its href is reset to the path under the project context root.
     * **********************************************************************************/
    private boolean migrateStyleSheetLinkExists(String projectContextRoot){
        
        NodeListForParsing links = findNodesGivenName(xdocument, "LINK", true); //$NON-NLS-1$
        for (int i=0; i<links.getLength(); i++){
            Element linkElem = (Element) links.item(i);
            String strTmp = linkElem.getAttribute("href"); //$NON-NLS-1$
            if (strTmp != null && strTmp.indexOf("iSeriesWebComponents.css")>=0) { //$NON-NLS-1$
                // An existing link is kept but its href is reset. Example: root "app" gives
                // "/app/theme/iSeriesWebComponents/iSeriesWebComponents.css".
                addAttribute(linkElem, "href".intern(), new StringBuffer("/").append(projectContextRoot).append("/").append("theme/iSeriesWebComponents/iSeriesWebComponents.css").toString());  //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
                return true;
            }
        }
        return false; 
    }
    
    /***********************************************************************************
     * 5.2:  Following is for adding the style sheet link to the JSP for this page.
     * **********************************************************************************/
    private void migrateAddStyleSheetLinkToJSP512(String projectContextRoot){
        // The stylesheet needs a HEAD or the cached Foundation node as parent. It is skipped when
        // neither exists.
        if ((xelemHEAD == null) && (xelemFoundation == null))
            return;
        
        // if stylesheet exists, then correct the reference to the link if needed
        if(migrateStyleSheetLinkExists(projectContextRoot))
            return;
            
        Node text = xdocument.createTextNode("\n"); //$NON-NLS-1$
        Node cssLinkTag = xdocument.createElement("LINK"); //$NON-NLS-1$
        addAttribute(cssLinkTag, "href".intern(), new StringBuffer("/").append(projectContextRoot).append("/").append("theme/iSeriesWebComponents/iSeriesWebComponents.css").toString()); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
        addAttribute(cssLinkTag, "rel".intern(), "stylesheet".intern());  //$NON-NLS-2$ //$NON-NLS-1$
        addAttribute(cssLinkTag, "type".intern(), "text/css".intern());  //$NON-NLS-2$ //$NON-NLS-1$
        
        // insert the CSS link before the title tag found in <HEAD></HEAD>.  
        // If <HEAD> doesn't exist, then add under the foundation tag.
        if (xelemHEAD != null){
            Node titleNode = findNodeGivenName(xelemHEAD, "title", true); //$NON-NLS-1$
            
            // first, look if Master.css exists; if so then try to add the stylesheet link after it is in the list of link tags
            Element masterCSS = migrateFindMasterCSS(xelemHEAD);
            
            // Inside HEAD the link goes before the title when there is one. Otherwise it goes
            // after Master.css, or first in HEAD.
            if (masterCSS != null){
                if (titleNode != null){
                    xelemHEAD.insertBefore(cssLinkTag, titleNode);
                }
                else{
                    if (masterCSS.getNextSibling()!=null)
                        xelemHEAD.insertBefore(cssLinkTag, masterCSS.getNextSibling());
                    else
                        xelemHEAD.appendChild(cssLinkTag);
                }
            }
            else{
                if (titleNode != null){
                    xelemHEAD.insertBefore(cssLinkTag, titleNode);
                }
                else {
                    if (xelemHEAD.getFirstChild()!=null)
                       xelemHEAD.insertBefore(cssLinkTag, xelemHEAD.getFirstChild());
                    else
                       xelemHEAD.appendChild(cssLinkTag);
                }
            }
            
            // The newline goes just before the link wherever the link was placed.
            xelemHEAD.insertBefore(text, cssLinkTag);
        }
        else{
            // first, look if Master.css exists; if so then try to add the stylesheet link after it is in the list of link tags
            Element masterCSS = migrateFindMasterCSS((Element)xelemFoundation);
            
            if (masterCSS != null){
                if (masterCSS.getNextSibling()!=null)
                    xelemFoundation.insertBefore(cssLinkTag, masterCSS.getNextSibling());
                else
                    xelemFoundation.appendChild(cssLinkTag);
            }
            else{
               if (xelemFoundation.getFirstChild()!=null)
                  xelemFoundation.insertBefore(cssLinkTag, xelemFoundation.getFirstChild());
               else
                  xelemFoundation.appendChild(cssLinkTag);
            }
            
            xelemFoundation.insertBefore(text, cssLinkTag);
        }
        
        return;
    }
    
    /***********************************************************************************
     * If a web component has these attributes is in the get rid of list for this component,
     * then they should be removed.
     * **********************************************************************************/
    private HashSet migrateGetNoLongerSupportedSVAsIn512ForWC(Node elem){
        
        HashSet attrs = new HashSet();
        int webComponentType = WebUIComponentFactory.determineVCTtype(elem);
        
        // The type numbers come from WebUIComponentFactory.determineVCTtype. Only those listed
        // here have style-value attributes removed, and any other type gets an empty set so
        // nothing is removed.
        switch (webComponentType){
            case 1 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.LABEL_StyleValueAttributesRemovedIn512);
                break;				
            case 4 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.SELECTIONBOX_StyleValueAttributesRemovedIn512);
                break;
            case 5 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.COMBOBOX_StyleValueAttributesRemovedIn512);
                break;
            case 6 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.CHECKBOX_StyleValueAttributesRemovedIn512);
                break;
            case 9 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.RBGROUP_StyleValueAttributesRemovedIn512);
                break;						    
            default : 
                break; // no code to execute		
        }     
        return attrs;
    }
    
    /***********************************************************************************
     * If a web component has these attributes is in the get rid of list for this component,
     * then they should be removed.
     * **********************************************************************************/
    private HashSet migrateGetNoLongerSupportedAttsForWC(Node elem){
 
        HashSet attrs = new HashSet();
        int webComponentType = WebUIComponentFactory.determineVCTtype(elem);
        
        // This uses the same type numbering as the style-value switch, but a different set of
        // types has plain attributes removed.
        switch (webComponentType){
            case 1 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.LABEL_AttributesRemovedIn512);
                break;				
            case 7 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.BUTTON_AttributesRemovedIn512);
                break;									    
            case 10 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.TEXTAREA_AttributesRemovedIn512);
                break;									    
            case 12 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.IMAGE_AttributesRemovedIn512);
                break;									    									    
            case 13 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.IMAGEBUTTON_AttributesRemovedIn512);
                break;									    
            case 14 : 
                attrs = WebIntUtils.createHashSetFromStringArray(MappingConstants.HYPERLINK_AttributesRemovedIn512and60);
                break;											    					    		
            default : 
                break; // no code to execute		
        }   
        return attrs;
    }
    
    private NodeListForParsing getStyleValueNodes(Node elem){
      
        return findNodesEndingWithGivenName(elem,"StyleValue", false); //$NON-NLS-1$
    }
    
    private Node getStyleInfoNode(Node elem){
        
        NodeListForParsing styleInfoNodes = findNodesEndingWithGivenName(elem,"StyleInfo", false); //$NON-NLS-1$
        if(styleInfoNodes.getLength()>=1)
            return styleInfoNodes.item(0);
        else
            return null;
    }
    
    private boolean migrateRemovedNoLongerSupportedStyleValueAttributes(Node elem, HashSet atts, int index, String webComponentType, String webComponentName){
        
        boolean removedAtts = false;
        if((elem==null)||(atts==null))
            return removedAtts;
            
            Node styleInfoNode = getStyleInfoNode(elem);
            if((styleInfoNode==null))
                return removedAtts;
            NodeListForParsing styleValueNodes = getStyleValueNodes(styleInfoNode);
            // Removing a child while iterating a precomputed list is fine here, because the list
            // holds references and not live positions. A removal failure is ignored and the rest
            // are still checked.
            for (int i=0; i<styleValueNodes.getLength(); i++){
                if (migrateStyleValueNoLongerSupported(atts, styleValueNodes.item(i), elem)){
                    // W321 is logged before removal is attempted, so it is recorded even if the
                    // removal throws.
                    logger.logJSPFieldProblem(xifile, "W321", webComponentName, index, webComponentType, webComponentName); //$NON-NLS-1$    
                    try{
                        styleInfoNode.removeChild(styleValueNodes.item(i));
                        removedAtts = true;
                    }
                    catch(Exception e){
                        // eat this exception if we fail removing any of the subfields
                    }
                }
            }
            
        return removedAtts;
    }
    
    private boolean migrateStyleValueNoLongerSupported(HashSet atts, Node styleValueNode, Node elem){
        
        NamedNodeMap map = styleValueNode.getAttributes();
        if ( map != null) {
            Node attributeAttr = map.getNamedItem("attribute"); //$NON-NLS-1$
            if (attributeAttr != null){
                String val = attributeAttr.getNodeValue();
                if ((val != null) && (val.length() != 0)){
                    // dhtml style being used; if getting rid of it, then return true so 
                    // that it can be removed
                    if (atts.contains(val)){
                        // A listed DHTML attribute is removed for this component type. line-height
                        // is removed only on TableField elements, and text-decoration only when
                        // its value is exactly "blink".
                        return true;
                    }
                    // line-height value for subfield columns is no longer supported so
                    // we have to get rid of them
                    else if (val.equals("line-height")) { //$NON-NLS-1$
                        if(migrateIsWebComponentTableTableField((Element)elem))
                            return true;
                        else
                            return false;
                    }
                    // text-decoration = blink is no longer supported so if had it, then
                    // it needs to be removed
                    else if (val.equals("text-decoration")) { //$NON-NLS-1$
                        Node valAttr = map.getNamedItem("value"); //$NON-NLS-1$
                        if (valAttr != null){
                            String valBlink = valAttr.getNodeValue();
                            if ((valBlink != null) && (valBlink.equals("blink"))) //$NON-NLS-1$
                                return true;
                            else
                                return false;
                        }
                        else
                            return false;
                    } 
                    else
                        return false;
                }
            }
        }
        return false;   
    }
    
    private boolean migrateRemovedNoLongerSupportedAttributes(Node elem, HashSet atts, int index, String webComponentType, String webComponentName){
        
        boolean removedAtts = false;
        NamedNodeMap map = elem.getAttributes();
        if (map != null){
            Iterator it = atts.iterator();
            while(it.hasNext()){
                String attr = (String) it.next();
                // The element is checked against every unsupported name, and each match logs its
                // own W321.
                if (map.getNamedItem(attr) != null) {
                    logger.logJSPFieldProblem(xifile, "W321", webComponentName, index, webComponentType, webComponentName); //$NON-NLS-1$
                    removeAttribute(elem,attr);
                    removedAtts = true;
                }
            }
        }
        return removedAtts;
    }
    
    private boolean migrateRemovedNoLongerSupportedAttributes(Node elem, int index, String webComponentType, String webComponentName){

        HashSet noLongerSupportedStyleValueAttributesIn512 = migrateGetNoLongerSupportedSVAsIn512ForWC(elem);
        HashSet noLongerSupportedAttributesIn512 = migrateGetNoLongerSupportedAttsForWC(elem);
        boolean removedAttributes = false;
        
        // remove any 5.1 style value attributes that are no longer supported in 5.2
        if (migrateRemovedNoLongerSupportedStyleValueAttributes(elem, noLongerSupportedStyleValueAttributesIn512, index, webComponentType, webComponentName))
            removedAttributes = true;

        // remove any 5.1 attributes that are no longer supported in 5.2
        if (migrateRemovedNoLongerSupportedAttributes(elem, noLongerSupportedAttributesIn512, index, webComponentType, webComponentName))
            removedAttributes = true;
            
        return removedAttributes;
    }
    
    private NodeListForParsing getAllWebComponentNodesInclTableFields(){ 

        NodeListForParsing allWebComponentNodes = findNodesGivenNamespacePrefix(xdocument, null, true);
        // WTable children are found again and appended, so a field nested in a table can appear
        // twice in the list. It was already found by the full-document search above, which enters
        // HTML tables. Each occurrence is logged under its own index.
        NodeListForParsing tables = findNodesEndingWithGivenName(xdocument, "WTable", false); //$NON-NLS-1$
        if (tables.getLength()!= 0){
            for (int t=0; t<tables.getLength(); t++){      
                NodeList webuiNodes = findNodesGivenNamespacePrefix(tables.item(t), null, false);
                if (webuiNodes != null){
                    for (int i=0; i<webuiNodes.getLength(); i++){
                        allWebComponentNodes.appendNode(webuiNodes.item(i));
                    }
                }
            }
        }
        return allWebComponentNodes;
    }

    
    /***********************************************************************************
     * 5.2:  Following is for migrating the IWCL web components from 5.1 -> 5.2
     * **********************************************************************************/
    private int migrateIWCLWebComponents(IDOMDocument doc, Logger logger){
        
        int result = 0;
        
        // get all web component nodes that match the namespace prefix
        // found in the TLD tag, plus the fields held by the WTables.
        NodeListForParsing allWebComponentNodes = getAllWebComponentNodesInclTableFields();
        if ((allWebComponentNodes == null) || (allWebComponentNodes.getLength() == 0))
            return result;
        
        for(int index=0; index<allWebComponentNodes.getLength(); index++){            
            Element elem = null;
            String webComponentName = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCName;
            String nodeName = WebIntResources.com_ibm_etools_iseries_webtools_migration_unknownDTCType;
            try{
                elem = (Element)allWebComponentNodes.item(index);   
            
                String tmp = elem.getAttribute("name"); //$NON-NLS-1$
                if (tmp != null){
                    webComponentName = tmp;
                }
                nodeName = elem.getNodeName();    
                
                if (nodeName.endsWith("WTextEntry")){ //$NON-NLS-1$
                    migrateRemoveNoLongerSupportedAttributesIn51(elem);         
                }
                else if (nodeName.endsWith("WCheckBox")){ //$NON-NLS-1$
                    migrateAddCheckBoxValueAttributeIfMissing512Fix(elem);
                }    
                
                // 5.1:  remove any attributes that are no longer supported in 5.2
                if (!migrateRemovedNoLongerSupportedAttributes(allWebComponentNodes.item(index), index, migrateFindWebComponentTypeNameGivenNodeName(nodeName,elem), webComponentName)){
                    
                    // nothing had to be removed, so log successful message
                    logger.logJSPFieldSuccess(migrateFindWebComponentTypeNameGivenNodeName(nodeName,elem), webComponentName, xifile, webComponentName, index);
                }
                else{ // attributes were removed
                    // Any component that lost attributes makes the overall result -1. A later
                    // exception overwrites it with -2.
                    result = -1;
                }
            }
            catch(Exception e){
                logger.logJSPFieldProblem(xifile, "E300", webComponentName, index, migrateFindWebComponentTypeNameGivenNodeName(nodeName,elem), webComponentName); //$NON-NLS-1$
                result = -2;
            }    
        }
        
        return result;
    }
    
    /***********************************************************************************
     * 5.2:  Following is for adding a value of 1 to a 5.1 checkbox that is missing it
     * **********************************************************************************/        
    private void migrateAddCheckBoxValueAttributeIfMissing512Fix(Element checkBoxElement) throws Exception{
        
        if(checkBoxElement==null)
            return;
        try{
            NamedNodeMap map = checkBoxElement.getAttributes();
            if (map!=null){
                Node valAttr = map.getNamedItem("value"); //$NON-NLS-1$
                if (valAttr == null){
                    // A checkbox with no value attribute gets "1". An existing value, even an
                    // empty one, is left alone.
                    addAttribute(checkBoxElement, "value", "1"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        catch(Exception e){
            throw e;
        }
    }
    
    /***********************************************************************************
     * 5.2:  Following is for removing the maxLength attribute no longer supported in 5.2
     * **********************************************************************************/    
    private void migrateRemoveNoLongerSupportedAttributesIn51(Element textEntryElement) throws Exception{
        
        if(textEntryElement==null)
            return;
        try{
            textEntryElement.removeAttribute("maxLength"); //$NON-NLS-1$
        }
        catch(Exception e){
            throw e;
        }
    }
    

/************************************************************************************************/
    /*
     * Removes any existing page encoding tags in the jsp and then adds the tag
     * referencing a given page encoding.
     */   
    private void addPageEncodingTag(IDOMDocument xDoc, String pageEncoding){
        
        //check to see if we're parsing a .html
        if (fileExtensionIsHTML(xifile))
            return;
            
        IDocument idoc = null;
        try{
            idoc = xDoc.getStructuredDocument();
            if (idoc == null)
                return;
                            
            // Earlier "<% session.setAttribute("_witEnc"..." scriptlets are removed one at a time,
            // and the search restarts from 0 after each edit, so only the newly built one remains.
            String [] sessionTagMatches = new String[] {"%", "session.setAttribute", "(", "_witEnc"}; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
            int sessionPos = IWCLPluginUtil.getTagPosition(idoc, sessionTagMatches, 0);
            while (sessionPos > 0){
              // Removal stops at the first ">" after the match. A ">" inside the scriptlet's value
              // would cut it short.
              int afterpos = IWCLPluginUtil.getPosition(idoc,">",sessionPos) + 1;  //$NON-NLS-1$
              idoc.replace(sessionPos, afterpos-sessionPos, ""); //$NON-NLS-1$
              sessionPos = IWCLPluginUtil.getTagPosition(idoc, sessionTagMatches, 0);       
            }           
        
            int pos = 0, bodypos = -1;
            Node bodyNode = xelemBODY;
            if (bodyNode == null)
              return;
          
            NamedNodeMap nodeAttr = bodyNode.getAttributes();
            int nodeAttrLen = nodeAttr.getLength();
            String[] formTagMatches = new String[nodeAttrLen*2+1];
            formTagMatches[0] = "BODY"; //$NON-NLS-1$
            for (int j=0; j< nodeAttrLen; j++){
                formTagMatches[j*2+1] = nodeAttr.item(j).getNodeName();
                formTagMatches[j*2+2] = nodeAttr.item(j).getNodeValue();
            }
          
            // The BODY tag is located by its name and exact attribute pairs. Without it no
            // encoding tag is added.
            bodypos = IWCLPluginUtil.getTagPosition(idoc, formTagMatches, pos);
            if (bodypos < 0)
                return;
                        
            String tag = null;
            int afterbodypos = IWCLPluginUtil.getPosition(idoc,">",bodypos) + 1;  //$NON-NLS-1$
            
            // Example: with encoding "UTF-8" this builds <%
            // session.setAttribute("_witEnc","UTF-8"); %>.
            tag = new StringBuffer("<% session.setAttribute(\"_witEnc\",\"").append(pageEncoding).append("\"); %>").toString();  //$NON-NLS-2$ //$NON-NLS-1$
            
            // insert jsp page encoding tag after the body tag, or inside the
            // template put node for jsp file with templates
            if(IWCLPluginUtil.hasPageTemplate(xDoc))
              insertPageEncodingTagWithTemplate(xDoc, tag, afterbodypos);
            else
              idoc.replace(afterbodypos, 0, tag);

        }   
        catch(Exception e){
            // just eat any exceptions that come from this
            return;
        }
    }
	
	private void insertPageEncodingTagWithTemplate(IDOMDocument xDoc, String tag, int startPos) throws BadLocationException{
        
    IDocument idoc = null;
    Node bodyNode;
    List tplPutNodes;
    int tplNodeIndex = -1;
    int encodingTagInsertPos = -1;
      
        idoc = xDoc.getStructuredDocument();
        bodyNode = findNodeGivenName(xDoc, "BODY", true);  //$NON-NLS-1$
        tplPutNodes = IWCLPluginUtil.getPageTemplatePutNodes(xDoc);
     
        if (bodyNode != null){
           if(tplPutNodes != null){
             for (int i = 0; i < tplPutNodes.size(); i++){
                Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
	            Node parentNode = targetNode.getParentNode();
	            // The first put node that has BODY among its ancestors is chosen. Put nodes under
	            // HEAD are not used for the encoding tag.
	            while (parentNode != null){
                  if ((parentNode).equals(bodyNode)){
                     tplNodeIndex = i;
                     break;
                  }
                  parentNode = parentNode.getParentNode();
               }
               if (tplNodeIndex != -1)
                   break;
             }
           }
           if (tplNodeIndex != -1){            
             int tplPutNodePos = IWCLPluginUtil.getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
             // A put node at offset 0 or not found gives no insertion.
             if (tplPutNodePos > 0 ){          
               encodingTagInsertPos = IWCLPluginUtil.getPosition(idoc,">",tplPutNodePos) + 1;  //$NON-NLS-1$
               IWCLPluginUtil.safeReplaceText((IStructuredDocument)idoc, null, encodingTagInsertPos, 0, tag);
             }                 
           } //if (tplNodeIndex != -1)
           else
              return;
        } //if (bodyNode != null){
    
      return;		  
    }

    /***********************************************************************************
     * Set NLHelper charset that will be used for this jsp file
     * **********************************************************************************/
    private void setNLHelperPageEncodingForThisJSP(IDOMDocument doc){
        
        String contentType = ""; //$NON-NLS-1$
        
        try{
            String tmp;
            NodeListForParsing pageDirectiveNodes = findNodesGivenName(doc, "jsp:directive.page", true ); //$NON-NLS-1$
            if (pageDirectiveNodes != null){
                // When several page directives have contentType, the last one wins.
                for (int index=0; index<pageDirectiveNodes.getLength(); index++){
                    Element elemPageDirective = (Element) pageDirectiveNodes.item(index);
                    Attr contentAttr = elemPageDirective.getAttributeNode("contentType".intern()); //$NON-NLS-1$
                    if (contentAttr != null ){
                        tmp = contentAttr.getNodeValue();
                        if (tmp != null) {
                            tmp = contentAttr.getNodeValue();
                            if (tmp != null) {
                                contentType = tmp;
                            }
                        }
                    }
                }
            }
          
            String charset =""; //$NON-NLS-1$
            // The charset is the text after the last "=". For "text/html; charset=ISO-8859-1" that
            // is "ISO-8859-1". A content type without "=" leaves it empty.
            int index = contentType.lastIndexOf("="); //$NON-NLS-1$
            if (index != -1){
                try{
                    charset = contentType.substring(index+1);
                }
                catch(Exception e){
                    // just eat it; charset stays empty
                }
            }
            // An empty charset is stored as "" rather than null, so saveModel then passes ""
            // instead of its UTF-8 default.
            xCharset = charset;
        }
        catch(Exception e){
             // just eat any exceptions
        }
        // NLHelper receives the full content type, or "" when there is none, even if charset
        // parsing failed.
        NLHelper.setContentTypeForOneJSP(contentType);
    }        

    /***********************************************************************************
     * Sets the content type in the META tag and the content type and page encoding
     * in the page directive, adding them if not present
     * **********************************************************************************/    
    public void setPageEncoding(IDOMDocument doc, String encoding){
        
        boolean foundMetaNode = false;
        
        try{
            Attr contentAttr;
            NodeListForParsing metaNodes = findNodesGivenName(doc, "META", true); //$NON-NLS-1$
            NodeListForParsing pageDirectiveNodes = findNodesGivenName(doc, "jsp:directive.page", true); //$NON-NLS-1$
            Node headNode = findNodeGivenName(doc,"HEAD", true); //$NON-NLS-1$
            
            // Look for Content-Type under <META> tag; if it doesn't exist, add it in 
            // and set contentType to "text/html; charset=".encoding
            if (metaNodes != null){
                for (int index=0; index<metaNodes.getLength(); index++){                
                    Element elemMetaNode = (Element) metaNodes.item(index);
                    Attr httpEquivAttr = elemMetaNode.getAttributeNode("http-equiv".intern()); //$NON-NLS-1$
                    // Only the first META with http-equiv Content-Type (any case) and a content
                    // attribute is rewritten, and the charset is appended after "; ".
                    if ((httpEquivAttr != null)  && (httpEquivAttr.getNodeValue().equalsIgnoreCase("Content-Type"))){ //$NON-NLS-1$
                        if ((contentAttr = elemMetaNode.getAttributeNode("content".intern())) != null){ //$NON-NLS-1$
                            foundMetaNode = true;
                            contentAttr.setNodeValue("text/html; charset=".concat(encoding)); //$NON-NLS-1$
                            break;
                        }
                    }
                }
            }
            if ((!foundMetaNode) && (headNode != null)){
                Text txt1 = doc.createTextNode("\n"); //$NON-NLS-1$
                Element metaNode = doc.createElement("META"); //$NON-NLS-1$
                metaNode.setAttribute("http-equiv", "Content-Type"); //$NON-NLS-1$ //$NON-NLS-2$
                metaNode.setAttribute("content", "text/html; charset=".concat(encoding)); //$NON-NLS-1$ //$NON-NLS-2$
                // A new META is added only when HEAD exists. It goes first in HEAD, with a newline
                // text put in front of it.
                headNode.insertBefore(metaNode, headNode.getFirstChild());
                headNode.insertBefore(txt1, headNode.getFirstChild());
            }
            
            // If a jsp:directive.page node exists, then set its contentType and
            // pageEncoding values 
            if (pageDirectiveNodes.getLength()!=0){
                
                // find attributes
                int contentTypeAttrPageDirIndex=-1, pageEncodingAttrPageDirIndex=-1;
                for (int index=0; index<pageDirectiveNodes.getLength(); index++){
                    Element elemPageDirective = (Element) pageDirectiveNodes.item(index);
                    Attr contentTypeAttr = elemPageDirective.getAttributeNode("contentType".intern()); //$NON-NLS-1$
                    Attr pageEncodingAttr = elemPageDirective.getAttributeNode("pageEncoding".intern()); //$NON-NLS-1$
                    if (contentTypeAttr != null)
                        contentTypeAttrPageDirIndex = index;
                    if (pageEncodingAttr != null)
                        pageEncodingAttrPageDirIndex = index;
                    // The search stops once both attributes have been seen, possibly on different
                    // directives. Each attribute is then set where it was found.
                    if ((contentTypeAttrPageDirIndex != -1) && (pageEncodingAttrPageDirIndex != -1))
                        break;
                }
                
                // set attributes accordingly
                if (contentTypeAttrPageDirIndex != -1)
                    ((Element) pageDirectiveNodes.item(contentTypeAttrPageDirIndex)).setAttribute("contentType".intern(),"text/html;charset=".concat(encoding)); //$NON-NLS-2$ //$NON-NLS-1$
                else
                    ((Element)pageDirectiveNodes.item(0)).setAttribute("contentType".intern(),"text/html;charset=".concat(encoding)); //$NON-NLS-2$ //$NON-NLS-1$
                if (pageEncodingAttrPageDirIndex != -1)
                    ((Element)pageDirectiveNodes.item(pageEncodingAttrPageDirIndex)).setAttribute("pageEncoding".intern(),encoding); //$NON-NLS-1$
                else
                    ((Element)pageDirectiveNodes.item(0)).setAttribute("pageEncoding".intern(),encoding); //$NON-NLS-1$
            }
            // else create a jsp:directive.page node & set its contentType & pageEncoding values        
            else{
                // Without any page directive and without HEAD, no directive is created.
                if (headNode != null){
                    Text txt1 = doc.createTextNode("\n"); //$NON-NLS-1$
                    Element pageDirectiveNode = doc.createElement("jsp:directive.page");    //$NON-NLS-1$ 
                    pageDirectiveNode.setAttribute("language","java");             //$NON-NLS-2$ //$NON-NLS-1$
                    pageDirectiveNode.setAttribute("contentType".intern(),"text/html;charset=".concat(encoding)); //$NON-NLS-2$ //$NON-NLS-1$
                    pageDirectiveNode.setAttribute("pageEncoding".intern(),encoding); //$NON-NLS-1$ 
                    headNode.insertBefore(pageDirectiveNode, headNode.getFirstChild());
                    headNode.insertBefore(txt1, headNode.getFirstChild());
                }
            }
        }
        catch(Exception e){
            // just eat any exceptions
        }
    }        

    /***********************************************************************************
     * Insert the Javascript file at the beginning of the HEAD (or BODY) block if 
     * javascript isn't already there
     * **********************************************************************************/
    
    private void insertValidationJS (IDOMDocument doc, String javaScriptFileName, String projectContextRoot){

        String strTmp;
        Element elemScript;

        for (int index=0; index<xvecScriptElement.size(); index++){
            elemScript = (Element) xvecScriptElement.elementAt(index);
            strTmp = elemScript.getAttribute("src".intern());  //$NON-NLS-1$
            if (strTmp == null)
                continue;
            strTmp = strTmp.toLowerCase();
            
            // if we found already been here
            if (strTmp.indexOf(javaScriptFileName)>=0)
                return;
        }

        // if page doesn't use page template
        if (! IWCLPluginUtil.hasPageTemplate(doc)){

          Element elemJS = doc.createElement("SCRIPT"); //$NON-NLS-1$
          elemJS.setAttribute("language", "javascript");  //$NON-NLS-2$ //$NON-NLS-1$
          elemJS.setAttribute("src", new StringBuffer("/").append(projectContextRoot).append("/").append(javaScriptFileName).toString());  //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

          Text txt1 = doc.createTextNode("\n"); //$NON-NLS-1$
          Text txt2 = doc.createTextNode("\n"); //$NON-NLS-1$

          // add the Java script at beginning of <HEAD></HEAD> block, otherwise, add it to beginning of
          // <BODY></BODY> block
          if (xelemHEAD != null){
            // The newline is inserted first and the others are placed relative to it. The order
            // comes out as newline, SCRIPT, newline, ahead of the old first child.
            xelemHEAD.insertBefore(txt2, xelemHEAD.getFirstChild());
            xelemHEAD.insertBefore(elemJS, txt2);
            xelemHEAD.insertBefore(txt1, elemJS);
          }
          else if (xelemBODY != null){
            xelemBODY.insertBefore(txt2, xelemBODY.getFirstChild());
            xelemBODY.insertBefore(elemJS, txt2);
            xelemBODY.insertBefore(txt1, elemJS); 
          }
        } 
        // else page uses page template
        else
          insertValidationJSWithTemplate(doc, javaScriptFileName, projectContextRoot);           
   }

/***********************************************************************************
 * Insert the Javascript file into the template put node under HEAD (or BODY)
 * for jsp using templates
 * **********************************************************************************/
private void insertValidationJSWithTemplate (IDOMDocument doc, String javaScriptFileName, String projectContextRoot){

  String tag = null;
  IDocument idoc = null;
  Node headNode;
  Node bodyNode;
  List tplPutNodes;
  int tplNodeIndex = -1;
  int scriptTagInsertPos = -1;
      
  // Only wdt400br.js and messages.js build a tag. Any other name leaves tag null.
  if (javaScriptFileName.equals("wdt400br.js")) //$NON-NLS-1$
      tag = new StringBuffer("\n<SCRIPT language=\"javascript\" src=\"/").append(projectContextRoot).append("/wdt400br.js\"></SCRIPT>").toString();  //$NON-NLS-2$ //$NON-NLS-1$
  else if (javaScriptFileName.equals("messages.js")) //$NON-NLS-1$
      tag = new StringBuffer("\n<SCRIPT language=\"javascript\" src=\"/").append(projectContextRoot).append("/messages.js\"></SCRIPT>").toString();  //$NON-NLS-2$ //$NON-NLS-1$
    
  try{
    idoc = doc.getStructuredDocument();
    headNode = findNodeGivenName(doc,"HEAD", true); //$NON-NLS-1$
    bodyNode = findNodeGivenName(doc, "BODY", true); //$NON-NLS-1$
    tplPutNodes = IWCLPluginUtil.getPageTemplatePutNodes(doc);

    if (tplPutNodes != null){ 
      //search for the node that has a HEAD node as its parentNode
      for (int i = 0; i < tplPutNodes.size(); i++){
         Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
         Node parentNode = targetNode.getParentNode();
         while (parentNode != null){
            // HEAD ancestry is checked first for each put node. The BODY check runs on the same
            // node before moving on, so an earlier put node under BODY wins over a later one under
            // HEAD.
            if ((parentNode).equals(headNode)){
              tplNodeIndex = i;
              break;
            }
            parentNode = parentNode.getParentNode();
         }
         if (tplNodeIndex != -1)
            break;
         //if there is no HEAD node for the the PageRef node, then search
         //for the node that has BODY as its parentNode
         if (bodyNode != null ){
           parentNode = targetNode.getParentNode();
           while (parentNode != null){
               if ((parentNode).equals(bodyNode)){
                 tplNodeIndex = i;
                 break;
               }
            parentNode = parentNode.getParentNode();
            }
         }//end if (bodyNode != null )
      }//end for
      if (tplNodeIndex != -1){
        int tplPutNodePos = IWCLPluginUtil.getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
        if (tplPutNodePos > 0 ){          
          // The script text goes right after the ">" of the chosen put node's start tag.
          scriptTagInsertPos = IWCLPluginUtil.getPosition(idoc,">",tplPutNodePos) + 1;  //$NON-NLS-1$
          IWCLPluginUtil.safeReplaceText((IStructuredDocument)idoc, null, scriptTagInsertPos, 0, tag);
        }

        return;
      }
      else return; // no put node can be found under HEAD or BODY
    } //if (tplPutNodes != null){
    else return;
  }// try {
  catch(Exception ble) {
     // just eat any exceptions from the above
     return;
  }
} 
/***********************************************************************************/
    /*
     * Handles a reference to the document
     */
    private IDOMModel fModel = null;
    private IDOMDocument xdocument = null;
    private String fTLDPrefix = null;

    private IModelManager fModelManager = null;
    protected boolean jspHasValidComponentNames = true;
    protected boolean jspHasDuplicateComponentNames = false;
    
    /**
     * Method to release an IStructuredModel referenced for editing that is no longer needed.
     */
    private void releaseModelFromEdit(IStructuredModel model){
        if (null != model)
            model.releaseFromEdit();
    }

    /***************************************************************************/
    
    public NodeListForParsing findNodesGivenNamespacePrefix(Node node, String VCTName, boolean goIntoHTMLTable){ 
              
        NodeListForParsing vctNodes = new NodeListForParsing();
        
        // Check our webtools component namespace we have defined in the jsp tag library
        NodeListForParsing temp = findVCTsForOnePrefix(node, fTLDPrefix, VCTName, goIntoHTMLTable);
        if (temp.getLength()!= 0){
            for (int i=0; i<temp.getLength(); i++)
                vctNodes.appendNode(temp.item(i));
        }
        // An empty result is returned as null, so callers must check for null. The other finders
        // return an empty list.
        return ((vctNodes.getLength() != 0) ? vctNodes : null);
    }
    
  private boolean isVCTNode(String nodeName){
    
  if (nodeName.endsWith("WComboBox") || //$NON-NLS-1$
      nodeName.endsWith("WButton") || //$NON-NLS-1$
      nodeName.endsWith("WCheckBox") || //$NON-NLS-1$
      nodeName.endsWith("WTextEntry") || //$NON-NLS-1$
      nodeName.endsWith("WTextArea") || //$NON-NLS-1$
      nodeName.endsWith("WHyperlink") || //$NON-NLS-1$
      nodeName.endsWith("WImage") || //$NON-NLS-1$
      nodeName.endsWith("WImageButton") || //$NON-NLS-1$
      nodeName.endsWith("WLabel") || //$NON-NLS-1$
      nodeName.endsWith("WTable") || //$NON-NLS-1$
      nodeName.endsWith("WRadioButtonGroup") || //$NON-NLS-1$
      nodeName.endsWith("WSelectionBox") || //$NON-NLS-1$
      nodeName.endsWith("TableField")) //$NON-NLS-1$
      return true;
      
      return false;        
  }  
    /***************************************************************************/
    
    private NodeListForParsing findVCTsForOnePrefix(Node node, String prefix, String VCTName, boolean goIntoHTMLTable){ // for one namespace prefix
        
        NodeListForParsing vctNodes = new NodeListForParsing();
        
        Node child = node.getFirstChild();
        while (child != null) {
            // With goIntoHTMLTable false, HTML Table elements and everything inside them are
            // skipped.
            if (!goIntoHTMLTable && child.getNodeName().equalsIgnoreCase("Table")){ //$NON-NLS-1$
                child = child.getNextSibling();
                continue;
            }    
            
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                
                // Only elements whose namespace prefix equals the given prefix and whose name ends
                // with a known component suffix are collected. Matching descends through all
                // elements.
                if ((child.getPrefix() != null) && (child.getPrefix().equals(prefix))) {
                    // we are looking to find all nodes
                    if (VCTName == null){
                        if (isVCTNode(child.getNodeName()))
                            vctNodes.appendNode(child);
                    } else {
                        if ((isVCTNode(child.getNodeName())) && (child.getNodeName().equals(prefix+":"+VCTName))) //$NON-NLS-1$
                            vctNodes.appendNode(child);
                    }
                }    
                if (child.hasChildNodes()){
                    NodeListForParsing temp = findVCTsForOnePrefix(child, prefix, VCTName, goIntoHTMLTable);
                    if (temp.getLength()!= 0){
                        for (int i=0; i<temp.getLength(); i++)
                            vctNodes.appendNode(temp.item(i));
                    }
                }
            }
            child = child.getNextSibling();
        }
        return vctNodes;
    }

    /***************************************************************************/
    
    private static boolean isPlainHtmlElement(Node child){
        
        String strTagName = child.getNodeName();
        if (strTagName == null)
            return false;
            
        if (strTagName.equalsIgnoreCase("input") || //$NON-NLS-1$
            strTagName.equalsIgnoreCase("select") ||  //$NON-NLS-1$
            strTagName.equalsIgnoreCase("textarea") ||  //$NON-NLS-1$
            strTagName.equalsIgnoreCase("table")){ //$NON-NLS-1$
            return true;
        }
      
        return false;      
    }
    
    public static NodeListForParsing findPlainHTMLNodes(Node node, boolean goIntoHTMLTable){
        
        NodeListForParsing vctNodes = new NodeListForParsing();
        
        Node child = node.getFirstChild();
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (isPlainHtmlElement(child)){
                    vctNodes.appendNode(child);
                }
                // Tables themselves are collected because "table" counts as plain HTML. Their
                // children are searched only when goIntoHTMLTable is true.
                if (child.hasChildNodes() && (goIntoHTMLTable || !child.getNodeName().equalsIgnoreCase("Table"))){ //$NON-NLS-1$
                    NodeListForParsing temp = findPlainHTMLNodes(child,goIntoHTMLTable);
                    if (temp.getLength()!= 0){
                        for (int i=0; i<temp.getLength(); i++)
                            vctNodes.appendNode(temp.item(i));
                    }
                }
            }
            child = child.getNextSibling();
        }
        return vctNodes;
    }
    
    private Node findNodeGivenName(Node node, String tagName, boolean ignoreCase){ 
   
        // This is a depth-first search that returns the first match in document order. A node is
        // tested before its children.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) { 
            if (child.getNodeType() == Node.ELEMENT_NODE) {
               
                if (!ignoreCase){
                    if (child.getNodeName().equals(tagName)) 
                        return child;
                } 
                else{
                    if (child.getNodeName().equalsIgnoreCase(tagName)) 
                        return child;
                }

                if (child.hasChildNodes()){
                    Node found = findNodeGivenName(child, tagName, ignoreCase);
                    if (found != null)
                        return found;
                }
            }
        }
        return null;
    }
    
    public static Node findSubfieldNodeByColumn (Node node, String tagName, int colNum){ 
  
        NodeListForParsing subfieldNodes = findNodesGivenName(node, tagName, false);
        // colNum is 0-based, and null comes back when fewer than colNum+1 matching descendants
        // exist.
        if(subfieldNodes.getLength()>=(colNum +1))
            return subfieldNodes.item(colNum);
        else
            return null;
    }
    
    /***************************************************************************/
    
    /*
     * Gets the model of the file for editing.  If the file doesn't exist and
     * bCreate is true, an empty file is created first.  .wit files are loaded
     * with content based encoding.
     **************************************************************/
    private IDOMModel getModelForEdit(IFile file, boolean bCreate) throws IOException, CoreException{
        IDOMModel model = null;
        
        // With bCreate true, a missing file is created empty before loading. Existing files are
        // loaded as they are.
        if ((bCreate) && (!file.exists())) {
            model = (IDOMModel)getNewModelForEdit(file);
        }
        else {    
            // Any extension containing "wit" in any case is read with content-based encoding.
            // Others use the manager's default rules.
            if (file.getFileExtension() != null && file.getFileExtension().toLowerCase().contains("wit")){ //$NON-NLS-1$
                model = (IDOMModel)fModelManager.getModelForEdit(file, EncodingRule.CONTENT_BASED);
            }
            else{
                model = (IDOMModel)fModelManager.getModelForEdit(file);
            }
        }

        return model;
    }
    
    private void setModelForEdit(IFile file) throws CoreException, IOException {
        
        fModel = getModelForEdit(file, true);
        if (fModel == null) {
            releaseModelFromEdit(fModel);
            return;
        }
        
        // Undo is enabled and recording begins with this parser as requester.
        // releaseModelFromEdit() and saveModel end it with the same requester.
        fModel.enableUndoManagement();
        IStructuredTextUndoManager undoMgr = fModel.getUndoManager();
        if (undoMgr != null)
            fModel.beginRecording(this);
            
        xdocument = fModel.getDocument();
        // The edit reference is released on failure, but fModel keeps its value.
        if (xdocument == null){
            releaseModelFromEdit(fModel);
            return;
        }
    }

 

/***************************************************************************/
        
/*
 * Method used to convert a string parm to a java identifier
 */
public static String convertName(String oldName, boolean removeDecimalsInName) {
  
  if (oldName == null)
    return oldName;
  if (oldName.length() == 0)
    oldName = "id0"; //$NON-NLS-1$
  
  // We have a <%= %> tags in the name so we cannot perform any conversion on the name
  int idx1 = oldName.indexOf("<%="); //$NON-NLS-1$
  int idx2 = oldName.indexOf("%>"); //$NON-NLS-1$
  // The expression check needs both markers, with "%>" after "<%=". A name like "%>a<%=" is still
  // converted.
  if ((idx1 >= 0) && (idx2 >= 0) && (idx2 > idx1))
    return oldName;
          
  // if decimals need to be replaced with an underscore, then replace first
  if (removeDecimalsInName){
      // This replacement runs before the identifier-start check, so "." alone becomes "_", which
      // is a valid start and gets no "f" prefix.
      oldName = oldName.replace('.', '_');
  }
      
  // first character in name must be a valid java identifier start
  if (!Character.isJavaIdentifierStart(oldName.charAt(0))){
	// The prefix makes the string at least two characters long whenever the original was one
	// invalid character. For example "1" becomes "f1", which then takes the multi-character path
	// and is not lowercased.
	oldName = new StringBuffer("f").append(oldName).toString();  //$NON-NLS-1$
  }
      
  // Replace all invalid characters with underscores; '.' is kept when
  // decimals are allowed in the name.
  if(oldName.length()!=1){
	  // The loop starts at 1 because index 0 is already a valid start. String.replace changes
	  // every occurrence of c, including any later ones, so the loop never meets the same bad
	  // character twice.
	  for (int i=1; i<oldName.length();i++){
	  	// When decimals are kept, '.' is skipped here because isJavaIdentifierPart would reject it
	  	// and turn it into '_'.
	  	if (!removeDecimalsInName && (oldName.charAt(i)=='.'))
		  continue;
		char c = oldName.charAt(i);
		if (!Character.isJavaIdentifierPart(c) && (c != '_')){ // replace with an underscore
			oldName = oldName.replace(c, '_');
		}
	  }// end for  
  } // end if (oldName.length() != 1)
  else{
    // Single-character names are only lowercased and skip the two-capital rule below, which needs
    // a second character.
    oldName = oldName.toLowerCase();
    return oldName;  // don't do anything else for a length 1 string of a parm name
  }
  
  // Now, if the first 2 characters are in uppercase, then the convention in 
  // java is to preserve this same uppercase when getting or setting the name
  // of a method in the identifier name.
  char char1 = oldName.charAt(0);  
  // This is only reached for length two or more, so charAt(1) always exists.
  char char2 = oldName.charAt(1);
  if (Character.isUpperCase(char1) && Character.isUpperCase(char2))
    return oldName;
    
  // Now, if the first character in uppercase, then the convention in 
  // java is to convert the name to lowercase when getting or setting the name
  // of a method in the identifier name.
  if (Character.isUpperCase(char1)){
    char1 = Character.toLowerCase(char1);
    // Only the first character is lowered: "Name" becomes "name", while "NAme" returned unchanged
    // just above.
    oldName = new StringBuffer(String.valueOf(char1)).append(oldName.substring(1)).toString();
  }  
  return oldName;
} 

    /***************************************************************************/

    private void migrateConvertVCTNamesInWITInList(NodeListForParsing list, String attName, boolean removeDecimalsInNames){
        
        for (int i=0; i<list.getLength(); i++) {
            NamedNodeMap map = list.item(i).getAttributes();
            if ( map != null) {
                Node nameAttr = map.getNamedItem(attName);
                if (nameAttr != null){
                    String temp = nameAttr.getNodeValue();
                    temp = convertName(temp, removeDecimalsInNames);
                    
                    // set the modifications to the modelbase by setting the attr node listed above
                    nameAttr.setNodeValue(temp);
                }
            }
        }
        return;
    }
    
    public void migrateConvertVCTNamesInWIT(){
        
        // Convert InputMapping & OutputMapping Field attributes in .wit since these no longer allow decimals
        NodeListForParsing list1 = findNodesGivenName(xdocument, "InputMapping", true); //$NON-NLS-1$
        NodeListForParsing list2 = findNodesGivenName(xdocument, "OutputMapping", true); //$NON-NLS-1$
        
        // Convert InputField & OutputField names attributes in .wit
        NodeListForParsing list3 = findNodesGivenName(xdocument, "InputField", true); //$NON-NLS-1$
        NodeListForParsing list4 = findNodesGivenName(xdocument, "OutputField", true); //$NON-NLS-1$
        
        // Mapping field names lose their dots, while field name attributes keep them.
        migrateConvertVCTNamesInWITInList(list1, "field", true); //$NON-NLS-1$
        migrateConvertVCTNamesInWITInList(list2, "field", true); //$NON-NLS-1$
        migrateConvertVCTNamesInWITInList(list3, "name", false);  //$NON-NLS-1$
        migrateConvertVCTNamesInWITInList(list4, "name", false); //$NON-NLS-1$
    }
    
    /***************************************************************************/
    
    public void migrateAddFailedMigrationInWIT(){
        
        // Mark the WebInteraction in the wit as unsuccessfully migrated
        Attr name;
        NodeListForParsing list = findNodesGivenName(xdocument, "WebInteraction", true); //$NON-NLS-1$
        // Every WebInteraction gets failedMigration="Y", replacing any earlier value.
        for (int i=0; i<list.getLength(); i++) {
            NamedNodeMap map = list.item(i).getAttributes();
        
            name = xdocument.createAttribute("failedMigration".intern()); //$NON-NLS-1$
            name.setValue("Y"); //$NON-NLS-1$
            map.setNamedItem(name);
        } 
    }
    
    /***************************************************************************/
    
    public String getPCMLProgramlName(){
        
        String pcmlProgramName = ""; //$NON-NLS-1$

        Node pcmlProgramNode = findNodeGivenName(xdocument, "PCMLProgram", true); //$NON-NLS-1$
        if (pcmlProgramNode != null){
            NamedNodeMap map = pcmlProgramNode.getAttributes();
            if ( map != null){
                Node nameAttr = map.getNamedItem("name".intern()); //$NON-NLS-1$
                if (nameAttr != null){
                    String programName = nameAttr.getNodeValue();
                    if (programName != null)
                        pcmlProgramName = programName;
                }
            }   
        } 
        return pcmlProgramName;
    }
    
    /***************************************************************************/
    
    public boolean migrateAdvanceMessageHandlingOutputParmsInWIT(){
        
        migrateErrorTags();
        return migrateOutputParmTagsInWIT();
    }

    /***************************************************************************/
    
    private boolean migrateOutputParmTagsInWIT(){
     
        NodeListForParsing outputParms = findNodesGivenName(xdocument, "OutputParm", true); //$NON-NLS-1$
        if (outputParms == null)
            return false;
        
        boolean foundMsgController = false;
        for (int i=0; i<outputParms.getLength(); i++) {
            Node nextNode = outputParms.item(i);
            if( nextNode != null){
                NamedNodeMap map = nextNode.getAttributes();
                if (map != null){
                    Node nameAttr = map.getNamedItem("errorIndicator"); //$NON-NLS-1$
                    if (nameAttr != null){
                        String queryErrorIndicator = nameAttr.getNodeValue();
                        removeAttribute(nextNode,"errorIndicator"); //$NON-NLS-1$
                        // An errorIndicator is always removed. Only "Y" becomes msgController="Y",
                        // and that is dropped again when flowCtrl is "Y". The true result still
                        // means at least one "Y" indicator was seen.
                        if ((queryErrorIndicator != null) && (queryErrorIndicator.equals("Y"))){ //$NON-NLS-1$
                            // now set the msgController with the error indicator value
                            addAttribute(nextNode,"msgController", queryErrorIndicator); //$NON-NLS-1$
                            // look to see if flowCtrl attribute exists AND if its value is Y; if so then remove msgController
                            Node nameAttr2 = map.getNamedItem("flowCtrl"); //$NON-NLS-1$
                            if (nameAttr2 != null){
                                String queryFlowController = nameAttr2.getNodeValue();
                                if ((queryFlowController != null) && (queryFlowController.equals("Y"))) //$NON-NLS-1$
                                    removeAttribute(nextNode,"msgController"); //$NON-NLS-1$
                            }
                            foundMsgController = true;
                        }
                    }
                }   
            }
        } 
        return foundMsgController;   
    }
    
    /***************************************************************************/
    // prefixes the struts config path of the struts ActionServlet with "/"
    public void migrateUpdateStrutsTagInWebXML(){
        
        NodeListForParsing servletParms = findNodesGivenName(xdocument, "servlet", false); //$NON-NLS-1$
        if (servletParms == null)
            return;
        
        for (int i=0; i<servletParms.getLength(); i++) {
            Node nextServletNode = servletParms.item(i);
            if( nextServletNode != null){                
                Node servletClassNode = findNodeGivenName(nextServletNode, "servlet-class", false); //$NON-NLS-1$
                if (servletClassNode != null){            
                    Node servletClassValueNode = servletClassNode.getFirstChild();
                    if (servletClassValueNode != null){
                        if (servletClassValueNode.getNodeValue().indexOf("org.apache.struts.action.ActionServlet") != -1){ // can be found as the 'servlet-class' value //$NON-NLS-1$
                            NodeListForParsing initParms = findNodesGivenName(nextServletNode, "init-param", false); //$NON-NLS-1$
                            if (initParms != null){
                                for (int j=0; j<initParms.getLength(); j++) {                                    
                                    Node nextInitParmNode = initParms.item(j);
                                    if( nextInitParmNode != null){
                                        Node paramValueNode = findNodeGivenName(nextInitParmNode, "param-value", false); //$NON-NLS-1$
                                        if (paramValueNode != null){
                                            Node paramValueNodeValue = paramValueNode.getFirstChild();
                                            if (paramValueNodeValue != null){
                                                // Only values starting with
                                                // "WEB-INF/struts-config.xml" get the leading "/",
                                                // so a value already prefixed is not changed twice.
                                                if (paramValueNodeValue.getNodeValue().startsWith("WEB-INF/struts-config.xml")){ //$NON-NLS-1$
                                                    paramValueNodeValue.setNodeValue(new StringBuffer("/").append(paramValueNodeValue.getNodeValue()).toString()); //$NON-NLS-1$
                                                }
                                            }
                                        }
                                    }   
                                }
                            }
                        }
                    }
                } 
            }
        }
    }
    
    /***************************************************************************/
    
    private void migrateErrorTags(){
        String[] noLongerSupportedNodeNames = new String[]
          {"Errornoerr", "Errormsglib", //$NON-NLS-1$ //$NON-NLS-2$
           "Errormsgfile", "Errorpropfile"}; //$NON-NLS-1$ //$NON-NLS-2$
        
        Node nextNode;
        for (int i=0; i<noLongerSupportedNodeNames.length; i++) {
            // Only the first element of each listed name is removed, matched without regard to
            // case.
            nextNode = findNodeGivenName(xdocument, noLongerSupportedNodeNames[i], true);
            if (nextNode != null)
                nextNode.getParentNode().removeChild(nextNode);
        }
    }
    
    /***************************************************************************/
    /* The purpose of this method is to migrate the earlier convention packageName to
     * the new convention in which the packageName becomes prefix under 
     * JavaPackagePrefix
     * */    
    public String migrateJavaPackageToJavaPrefixInWIT(){
        
        String jPackage = "";  //$NON-NLS-1$
        
        Node webInteractionNode = findNodeGivenName(xdocument, "WebInteraction", true); //$NON-NLS-1$
        if (webInteractionNode != null){
            NamedNodeMap map = webInteractionNode.getAttributes();
            if ( map!= null){
                Node nameAttr = map.getNamedItem("packageName"); //$NON-NLS-1$
                if (nameAttr != null){
                    String packageName = nameAttr.getNodeValue();
                    
                    // Now we remove the packageName attribute since we have a packageName so we
                    // need to migrate to the new style of jsp java prefix tags
                    removeAttribute(webInteractionNode,"packageName"); //$NON-NLS-1$
                    if (packageName != null){
                        jPackage = packageName;
                        // create the new tag & set the attribute
                        Node packagePrefixNode = xdocument.createElement("JavaPackagePrefix"); //$NON-NLS-1$
                        addAttribute(packagePrefixNode, "prefix".intern(), packageName);  //$NON-NLS-1$
                        webInteractionNode.appendChild(packagePrefixNode);
                    }
                }
            }   
        }
        
        return jPackage;
    }

    /***************************************************************************/
    
    public static NodeListForParsing findNodesGivenName(Node node, String tagName, boolean ignoreCase){ 
        
        NodeListForParsing vctNodes = new NodeListForParsing();
        
        // Every matching element at any depth is returned in document order, including matches
        // nested inside other matches.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) { 
            if (child.getNodeType() == Node.ELEMENT_NODE) {
            
                if (!ignoreCase){
                    if (child.getNodeName().equals(tagName)) 
                        vctNodes.appendNode(child);
                } 
                else{
                    if (child.getNodeName().equalsIgnoreCase(tagName)) 
                        vctNodes.appendNode(child);  
                }

                if (child.hasChildNodes()){
                    NodeListForParsing temp = findNodesGivenName(child,tagName, ignoreCase);
                    if (temp.getLength()!= 0){
                        for (int i=0; i<temp.getLength(); i++)
                            vctNodes.appendNode(temp.item(i));
                    }
                }
            }
        }
        return vctNodes;
    }
    
        /***************************************************************************/
        
    public static NodeListForParsing findNodesEndingWithGivenName(Node node, String tagName, boolean ignoreCase){ 
        
        NodeListForParsing vctNodes = new NodeListForParsing();
        
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) { 
            if (child.getNodeType() == Node.ELEMENT_NODE) {
            
                if (!ignoreCase){
                    // Only direct-level matches use endsWith. Descendants are then added by a call
                    // to findNodesGivenName.
                    if (child.getNodeName().endsWith(tagName)) 
                        vctNodes.appendNode(child);
                } 
                else{
                    if (child.getNodeName().toLowerCase().endsWith(tagName.toLowerCase())) 
                        vctNodes.appendNode(child);  
                }

                if (child.hasChildNodes()){
                    NodeListForParsing temp = findNodesGivenName(child,tagName, ignoreCase);
                    if (temp.getLength()!= 0){
                        for (int i=0; i<temp.getLength(); i++)
                            vctNodes.appendNode(temp.item(i));
                    }
                }
            }
        }
        return vctNodes;
    }
    
    /***************************************************************************/
    
    private void insertTaglibDirective(IDOMDocument doc){

				// On non-template pages the new directive goes first inside HEAD, followed by a
				// newline. Without HEAD, it goes before the HTML root at document level.
				Node insertBeforeNode = null;
        // if page doesn't use page template
        if (! IWCLPluginUtil.hasPageTemplate(doc)){
          Element taglib = doc.createElement("jsp:directive.taglib"); //$NON-NLS-1$
          taglib.setAttribute("uri", "/WEB-INF/IWCLTagLib.tld");  //$NON-NLS-2$ //$NON-NLS-1$
          // The prefix in use is written into the directive, while the template variant below
          // always writes "iwcl".
          taglib.setAttribute("prefix", fTLDPrefix);  //$NON-NLS-1$
          // Marking it as a JSP tag makes it serialize as a JSP directive rather than as a plain
          // element.
          if (taglib instanceof ElementImpl){
              ((ElementImpl)taglib).setJSPTag(true);
          }
          Text txt1 = doc.createTextNode("\n"); //$NON-NLS-1$
          
          insertBeforeNode = xelemHEAD;
          if (insertBeforeNode == null) {
                // no head, so find the html node and insert before it
                insertBeforeNode = findNodeGivenName(doc,"HTML", true); //$NON-NLS-1$
				if (insertBeforeNode == null){
					insertBeforeNode = findNodeGivenName(doc,"HTML:HTML", true); //$NON-NLS-1$
				}
                doc.insertBefore(taglib, insertBeforeNode);
                doc.insertBefore(txt1, insertBeforeNode);
          } else {
                 // The newline is inserted first and the taglib then in front of it, so the result
                 // is taglib, then newline, then the old content.
                 insertBeforeNode.insertBefore(txt1, insertBeforeNode.getFirstChild());
                 insertBeforeNode.insertBefore(taglib, insertBeforeNode.getFirstChild());
          }
        }
        else
          insertTaglibDirectiveWithTemplate(doc.getStructuredDocument());
      }
      
    /***************************************************************************
    * Insert the taglib directive at the start of a page that uses a template
    ***************************************************************************/
    private void insertTaglibDirectiveWithTemplate (IStructuredDocument idoc){
      // Template pages get the directive as raw text at offset 0, with a fixed "iwcl" prefix.
      String tag = "<%@ taglib uri=\"/WEB-INF/IWCLTagLib.tld\" prefix=\"iwcl\"  %>\n"; //$NON-NLS-1$
      try {
        IWCLPluginUtil.safeReplaceText(idoc, null, 0, 0, tag);
      } catch ( Exception ble ){
      // just eat any exceptions from this 
      }
  }  
  
  /***************************************************************************
   * Wrap the content of a page that uses a template in the foundation tag
   ***************************************************************************/  
  private void migrateInsertFoundationTagWithTemplate (IStructuredDocument idoc, IDocument idocument){
        
        // The prefix comes from the page's custom definition or the taglib default.
        String prefixValue = IWCLPluginUtil.getCustomDefinedPrefix(idocument);
        String tagStart = new StringBuffer("<").append(prefixValue).append(":").append("Foundation").append(">\n").toString(); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
        String tagEnd = new StringBuffer("</").append(prefixValue).append(":").append("Foundation").append(">").toString(); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
        
        try{
            // The opening tag is written at 0 first, so the closing tag is placed at the length
            // measured after that insert, which is the true end.
            IWCLPluginUtil.safeReplaceText(idoc, null, 0, 0, tagStart);
            IWCLPluginUtil.safeReplaceText(idoc, null, idoc.getLength(), 0, tagEnd);
        }catch(Exception e){
            // just eat any exceptions from this
        }
    }    

    /***************************************************************************/
    
    private void addAttribute(Node node, String attName, String attValue) {
        ((Element)node).setAttribute(attName, attValue);
    }
    
    private void removeAttribute(Node node, String attName) {
        ((Element)node).removeAttribute(attName);
    }

    /***********************************************************************************
    * View methods for .jsp or .wit files 
    * **********************************************************************************/
    // get new style model
    private IStructuredModel getNewModelForEdit(IFile ifile) throws CoreException, IOException {
        
        IStructuredModel model = null;
        
        // create and set empty inputstream before sending
        byte outputbytes[] = new byte[0];
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);
        if (ifile.exists())
            ifile.setContents(inputStream, true, false, null);
        else
            ifile.create(inputStream, true, null);
       
        inputStream.close(); 
        model = fModelManager.getModelForEdit(ifile);

       return model;
    }
    
    // get new style model
    private IStructuredModel getNewModelForRead(IFile ifile){ 
       IStructuredModel model = null;
       
       try{
           byte outputbytes[] = new byte[0];
           ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);
           if (ifile.exists())
               ifile.setContents(inputStream, true, false, null);
           else
               ifile.create(inputStream, true, null);
        
           inputStream.close(); 
       }catch (CoreException exception) {
           WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
           System.out.println (exception.getMessage());
       }catch (FileNotFoundException exception) {
           WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
           System.out.println (exception.getMessage());
       }catch (UnsupportedEncodingException exception){
           WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
           System.out.println (exception.getMessage());
       }catch (IOException exception){
           WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
           System.out.println (exception.getMessage()); 
       }

       try{
           model = fModelManager.getModelForRead(ifile);
       }catch (CoreException exception) {
           WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
           System.out.println (exception.getMessage());
       }catch (IOException ie) {
           WebIntPlugin.logExceptionError("IWTL0006", ie); //$NON-NLS-1$
           System.out.println (ie.getMessage());
       }

       return model;
    }
    

    public void releaseModelFromEdit(){
    
        // The open-editor check is by file name only, so any dirty editor showing a same-named
        // file triggers the undo.
        if ((xifile!= null) && (isFileDirty(xifile.getName()))){
            undoChanges();    
            // The stamp and dirty flag are reset after undo so the model matches the file on disk
            // again.
            fModel.resetSynchronizationStamp(xifile); 
            fModel.setDirtyState(false);
        }
        
        if (fModel != null){
            fModel.endRecording(this);
            if (fModel.getReferenceCountForEdit() > 0){
                releaseModelFromEdit(fModel);
            }
        }
    }
    
    // Save model using new style; model must have been initialized with setModelForEdit()
    public void saveModel(String projectContextRoot) throws CoreException, IOException {
        try{    
            if (fModel == null)
                return;

            // Recording is ended before the taglib and other automatic inserts, so those edits are
            // outside the undo command.
            fModel.endRecording(this);
            // if no taglib existed in jsp, create the taglib directive for this JSP
            if ((!bHasTaglib) && (!fileExtensionIsHTML(xifile))) { // only do this for .jsps
                insertTaglibDirective(fModel.getDocument());
            }

            // save forms and VCTs
            Vector vecForms = forms();
            if (vecForms != null){
                for(int f=0; f<vecForms.size(); f++){
                    
                    FormsWithVCT form = (FormsWithVCT)vecForms.elementAt(f);
     
                    // set a default value for onSubmit if none is set
                    String strOnSubmit = form.getOnSubmit();
                    // Forms with no onSubmit, or only whitespace, get "return isSubmitOK();".
                    if (strOnSubmit == null || strOnSubmit.trim().equals( "" )){ //$NON-NLS-1$
                         form.setOnSubmit("return isSubmitOK();"); //$NON-NLS-1$
                    }
                }
                
                // Outside migration, the scripts and the Foundation tag are ensured here.
                // Migration handles them in its own steps.
                if (!xbMigrate){
                    insertValidationJS(fModel.getDocument(), "wdt400br.js", projectContextRoot); //$NON-NLS-1$
                    insertValidationJS(fModel.getDocument(), "messages.js", projectContextRoot); //$NON-NLS-1$
                }
                
                if (!xbMigrate)
                    addFoundationTag(); 
            }
            // UTF-8 is used only when parsing never set xCharset. After parseFile it is at least
            // "".
            String charset = "UTF-8"; //$NON-NLS-1$
            if (xCharset != null)
                 charset = xCharset;
             
             // Add a jsp encoding tag that keeps the encoding the JSP is
             // using in session scope
             addPageEncodingTag(xdocument, charset);
        
            // The file is saved after every insert, and the model is then marked clean.
            fModel.save(xifile);
            fModel.resetSynchronizationStamp(xifile);
            fModel.setDirtyState(false);
            
            // release the modelbase to edit
            if ((fModel != null) && (fModel.getReferenceCountForEdit() > 0)){
                releaseModelFromEdit(fModel); 
            }
        }
        catch (CoreException e){
            // Recording is ended again before rethrowing. IOExceptions pass through without this.
            fModel.endRecording(this);
            throw e;
        }       		
    }
    
    public boolean saveXMLTypeFile(){ // for .wit, .html, .inc type files
        boolean saved = false;
        if (fModel == null)
            return false;
        try{
           fModel.save(xifile); 
           fModel.resetSynchronizationStamp(xifile);
           fModel.setDirtyState(false);
           saved = true;
        }
        catch (CoreException exception) {
            WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
            System.out.println (exception.getMessage());
        }catch (FileNotFoundException exception) {
            WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
            System.out.println (exception.getMessage());
        }catch (UnsupportedEncodingException exception){
            WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
            System.out.println (exception.getMessage());
        }catch (IOException exception){
            WebIntPlugin.logExceptionError("IWTL0006", exception); //$NON-NLS-1$
            System.out.println (exception.getMessage());
        }finally{
            // The edit reference is released whether or not the save succeeded.
            if ((fModel != null) && (fModel.getReferenceCountForEdit() > 0))
                releaseModelFromEdit(fModel); 
        }
        return saved;
    }    
    /***********************************************************************************
     * Method called when we want user's to be able to escape setting the JSPs
     * **********************************************************************************/
    protected void undoChanges() {
        
        fModel.endRecording(this);
        IStructuredTextUndoManager undoMgr = fModel.getUndoManager();
        if (undoMgr != null ) {
            Command cmd = undoMgr.getUndoCommand();
            if (cmd != null) {
                // Only the single current undo command is undone. That covers everything recorded
                // since beginRecording.
                cmd.undo();
            }
        }
    }
    
     private boolean fileExtensionIsHTML(IFile file){
        if ((file != null) &&  (file.getFileExtension() != null) && (file.getFileExtension().equalsIgnoreCase("html"))){ //$NON-NLS-1$
            return true;
        }
        return false;
     }

   /***********************************************************************************
    * Adds the opening foundation tag at the <BODY> tag and the closing foundation tag
    * after the </BODY> tag, each only if it doesn't already exist in the jsp.
    ***********************************************************************************/
   private void addFoundationTag(){
    
     //check to see if we're parsing a .html
     if (fileExtensionIsHTML(xifile))
       return;

     IDocument idoc = null;
     String tag = null;
     try{
       idoc = xdocument.getStructuredDocument();
       if (idoc == null)
         return;
          
       int pos = 0, bodypos = -1;       
       Node bodyNode = xelemBODY;
       if (bodyNode == null)
         return;
           
       NamedNodeMap bodyNodeAttr = bodyNode.getAttributes();
       int bodyNodeAttrLen = bodyNodeAttr.getLength();
       String[] bodyTagMatches = new String[bodyNodeAttrLen*2+1];
       bodyTagMatches[0] = "BODY"; //$NON-NLS-1$
       for (int j=0; j< bodyNodeAttrLen; j++){
         bodyTagMatches[j*2+1] = bodyNodeAttr.item(j).getNodeName();
         bodyTagMatches[j*2+2] = bodyNodeAttr.item(j).getNodeValue();
       }
       	   
       // get the prefix that the jsp page uses for custom definition; else
       //use default of the taglib
       String prefixValue = IWCLPluginUtil.getCustomDefinedPrefix(idoc);
       
       bodypos = IWCLPluginUtil.getTagPosition(idoc, bodyTagMatches, pos);       
       tag = new StringBuffer("\n<").append(prefixValue).append(":").append("Foundation").append(">\n").toString(); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
      
       String[] foundationTagMatches = new String[] {prefixValue+":"+"Foundation"}; //$NON-NLS-1$ //$NON-NLS-2$
       int foundationTagPos = IWCLPluginUtil.getTagPosition(idoc, foundationTagMatches, 0);
       // Both Foundation tags are added only when missing. The opening tag replaces tag.length()
       // characters at the BODY tag position, as in migration.
       if (foundationTagPos == -1) //only add the Foundation tag if it doesn't already exist.
         IWCLPluginUtil.safeReplaceText((IStructuredDocument)idoc, null, bodypos, tag.length(), tag);
          
       int bodyEndPos = IWCLPluginUtil.getTagPosition(idoc, "BODY", bodypos, false, true); //$NON-NLS-1$
       int afterBodyEndPos = IWCLPluginUtil.getPosition(idoc,">",bodyEndPos) + 1;  //$NON-NLS-1$
       tag = new StringBuffer("\n</").append(prefixValue).append(":").append("Foundation").append(">\n").toString(); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
       // The closing tag is searched from 0 and, when absent, written after the first ">"
       // following </BODY>.
       int foundationTagEndPos = IWCLPluginUtil.getTagPosition(idoc, prefixValue+":"+"Foundation", 0, false, true); //$NON-NLS-1$ //$NON-NLS-2$
       if (foundationTagEndPos == -1) //only add the /Foundation tag if it doesn't already exist.
         IWCLPluginUtil.safeReplaceText((IStructuredDocument)idoc, null, afterBodyEndPos, tag.length(), tag);
    }    
    catch(Exception e){
        // eat any exceptions here
    }
  }
            
    /***********************************************************************************
     * Inner class to hold the original and converted name of a component
     * **********************************************************************************/
    class ConvertedName {
        
        public static final String Copyright = "(C) Copyright Sample Software 2004  All Rights Reserved."; //$NON-NLS-1$
        
        protected boolean changed;
        protected String oldName;
        protected String newName;

        public ConvertedName(String oldName, String newName, boolean changed) {
            this.oldName = oldName;
            this.newName = newName;
            this.changed = changed;
        }
    }
    
    /* 
     * Get the prefix of taglib
     * */
    public String getFTLDPrefix(){
        
        return fTLDPrefix;
    }
    
    /* 
     * Get the jsp model
     * */
    public IDOMModel getFModel(){
        
        return fModel;
    }
}
