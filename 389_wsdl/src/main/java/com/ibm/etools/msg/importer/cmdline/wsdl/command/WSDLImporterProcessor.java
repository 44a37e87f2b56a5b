/*
 * Imports one WSDL file from the command line into a message set as message definitions. The
 * constructor stores the inputs and maps the WS-I action text to a code. process() then enables
 * namespaces on the message set, checks that the target definition can be written, loads the WSDL
 * and settles on a single binding, builds a WSDLImportOptions object, fixes schema namespaces and
 * runs NewMSDFromWSDLOperation. Failures are written to the shared report and raised as
 * ImporterException, except that an existing definition that must not be replaced ends the import
 * quietly after a warning.
 */
package com.ibm.etools.msg.importer.cmdline.wsdl.command;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor;
import com.ibm.etools.msg.importer.cmdline.wsdl.WSDLImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.etools.msg.wsdl.util.WSDLImporterException;
import com.ibm.etools.msg.wsdl.util.XGenSchemaFile;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WSDLImporterProcessor extends ImporterProcessor {
  
  
  public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, " + "5724-E26 " +  //$NON-NLS-3$//$NON-NLS-2$//$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-5$
  "(c)Copyright Example Corp. " + "2002, 2005" + " - All Rights Reserved. US Government Users Restricted Rights - " +  //$NON-NLS-2$//$NON-NLS-1$
  "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Binding to import. When this is null and the WSDL has exactly one binding, process() fills it
   * in with that binding's local name.
   */
  private String bindingName;
  /**
   * Code from convertWSIValidationAction: 0, 1 or 2. It is passed unchanged to the import options.
   */
  private int wsiValidationAction;
  private boolean debugging = false;
  
  
  /**
   * srcFile, msetProjFolder, replaceExistDef and report are assigned here but not declared in this
   * class. wsiValidationAction is converted at once, so it must not be null.
   */
  public WSDLImporterProcessor( IFile srcFile, IFolder msetProjFolder, 
                         boolean replaceExistDef, String bindingName,  
                         IMSGReport report, String wsiValidationAction  )
  {
    super();
    this.srcFile = srcFile;
    this.msetProjFolder = msetProjFolder;
    this.replaceExistDef = replaceExistDef;
    this.report = report;
    this.bindingName = bindingName;
    this.wsiValidationAction = convertWSIValidationAction(wsiValidationAction);
  }

  // 0 = ignore, 1 = warn, anything else = fail
  private int convertWSIValidationAction(String wsiAction){
    
    // The match ignores case. For example, "WARN" gives 1, and any other text, such as "fail" or a
    // misspelling, gives 2.
    if (wsiAction.equalsIgnoreCase("ignore") )
      return 0;
    else if (wsiAction.equalsIgnoreCase("warn"))
      return 1;
    else
      return 2;
  }
  
  /**
   * The order matters: namespaces are enabled and saved before the namespace check, and the
   * existence check runs before the WSDL is loaded, so a refused replacement does no further work.
   */
  public void process(){

    // Without a source file, no name is available for the report, so the error is only posted
    // before the import stops.
    if (srcFile == null) {
      MSGUtilitiesPlugin.getPlugin().postError(238, 
                                               null, new String[]{""},  null,  null, null);
      throw new ImporterException("Error: cannot rename file"); //$NON-NLS-1$
    }

    // general parameter check               
    MSGMessageSetHelper helper = new MSGMessageSetHelper(msetProjFolder);

    boolean cc = false;
    IFile mxsdFile = null;
    try {
      // Saving right after the change persists the namespace setting before the checks and the
      // import that follow.
      helper.getMessageSet().setNamespacesEnabled(true);
      helper.saveMessageSet(); // need to save it right away
    } 
    catch (Exception e) {
      report.addError(232, new String[]{srcFile.getName()});
      throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$
    } 

    checkForXMLLayer(helper);
    checkForNamespaceSupport(helper);

    
    
      // The generated definition is placed under a folder path derived from the WSDL target
      // namespace. Without namespace support the import is refused with error 232.
      if (helper.isNamespaceEnabled()) {
        IPath baseNSFullPath;
        try {
          baseNSFullPath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(
                            WSDLHelper.getInstance().getTargetNameSpaceURI( srcFile ));
          IPath baseNSMXSDPath = baseNSFullPath.append(
                            WSDLHelper.getInstance().getTargetFilePath(srcFile.getLocation(), false));
          /* Check whether the target mxsd already exists and may be replaced */ 
          cc = checkMXSDExistence(baseNSMXSDPath, msetProjFolder.getFullPath().append(baseNSMXSDPath));
      
          // false means a definition already exists and replacement is off. The warning was
          // already written, so the method returns without an error.
          if (cc == false)
            return;
          
          // ------- call xgen to convert - start --------------------
          
          
          //Create an instance of WSDL4J and read any 'wsdl:imports' or 'xsd:includes'.
          Definition wsdlDefinition = WSDLHelper.getInstance().loadWSDLFile( srcFile );
          // A WSDL with no bindings of its own is replaced by the definition that
          // getWsdlDefinitionForServiceWsdl returns for the requested binding. A null result from
          // that call raises error 619.
          if( wsdlDefinition.getBindings().isEmpty() ) {
            wsdlDefinition = WSDLHelper.getInstance().
                      getWsdlDefinitionForServiceWsdl( wsdlDefinition, bindingName );
          }
          if(wsdlDefinition == null) {
            String[] args = new String[1];
            args[0] = this.srcFile.getName();
            WSDLImporterCommandLinePlugin.getPlugin().postError(619,
                null, null, args, null);
            throw new ImporterException("-bindingName supplied is not in wsdl def");
          }
          int numBindings = wsdlDefinition.getBindings().size();
          
          // Binding choice: one binding with no name given uses that binding; several with no name
          // fail with 620. Otherwise the given name must match a binding's local name or 621 is
          // raised. This includes zero bindings with no name, which reaches 621 with a null name.
          if (numBindings == 1 && bindingName == null)
            bindingName = ((Binding)wsdlDefinition.getBindings().values().iterator().next()).getQName().getLocalPart();
          else if (numBindings > 1 && bindingName == null) {
            WSDLImporterCommandLinePlugin.getPlugin().postError(620, 
                                                        null, null, null, null);
            throw new ImporterException("-bindingName is required since bindings > 1");
          }
          else {
                // Only local parts are compared, so bindings from different namespaces with the
                // same local name all match.
                boolean foundBinding = false;
                for (Iterator it = wsdlDefinition.getBindings().values().iterator(); it.hasNext();) {
                  Binding tmpBinding = (Binding) it.next();
                  String curBindingStr = tmpBinding.getQName().getLocalPart();
                  if (curBindingStr.equals(bindingName)) {
                    foundBinding = true;
                  }
                }
                if( !foundBinding ) {
                  WSDLImporterCommandLinePlugin.getPlugin().postError(621, 
                       null, null, new String[]{bindingName}, null);
                  throw new ImporterException("binding not found in wsdl file");
                }
          }
          
          // The options carry everything NewMSDFromWSDLOperation needs: definition, source,
          // binding, target message set, schema list, report and WS-I action.
          WSDLImportOptions options = new WSDLImportOptions();
          options.setWSDLDefinition(wsdlDefinition);
          
          options.setSourceFile(srcFile);  
          options.setSelectedBinding(bindingName);
          
          options.setSelectedMessageSet(msetProjFolder);
          
          options.setSchemaList( WSDLHelper.getInstance().
                                   traverse(wsdlDefinition, msetProjFolder)); 
          options.setReport(report);
          options.setWSIValidationAction(this.wsiValidationAction);
          
          //get wsdlDefinition Schema (for later when we have to make more xsi targetNamespace updates)
          IPath wsdlPath = new Path(wsdlDefinition.getDocumentBaseURI());
          // The schema entry for the WSDL itself is found by the last segment of its base URI plus
          // its target namespace. For example, a base URI ending in ".../orders.wsdl" looks up
          // "orders.wsdl".
          XGenSchemaFile wsdlDefinitionSchema = options.getSchemaList().getItem(
                                                       wsdlPath.lastSegment(), wsdlDefinition.getTargetNamespace());
          options.setWSDLDefinitionSchema(wsdlDefinitionSchema);
          
          // The operations are gathered for the binding chosen above. They feed the namespace
          // update that follows, which must run before the operation is invoked.
          XGenWSDLOperation[] xgenOperations = WSDLOperationsHelper.getInstance().getWSDLOperations(wsdlDefinition,
                                                    report, options.getSelectedBinding());
          
          // now that mess sets are created/assigned and the new  model IDs and stuff are set..
          // fix all the schemas xsi:targetNameSpace 
          WSDLHelper.getInstance().updateWSDLSchemaNamespace(
                wsdlDefinition, wsdlDefinitionSchema, xgenOperations);
          
          
          NewMSDFromWSDLOperation msgOp = new NewMSDFromWSDLOperation(report, options);
          
            // Successful import: control returns directly, so the catch blocks below only handle
            // failures.
            msgOp.commandLineInvoke();
            
            return;
          } 
          catch (WSDLImporterException e) {
            // A WSDLImporterException with no messages ends the import without any report entry or
            // thrown error.
            List messages = e.getMessages();
            if (messages != null && !messages.isEmpty()) {
              // The messages are joined, each followed by the line separator. For example, ["a",
              // "b"] gives "a" + sep + "b" + sep.
              String errorMsg = ""; //$NON-NLS-1$
              for (int i = 0; i < messages.size(); i++) {
                String msg = (String) messages.get(i);
                errorMsg = errorMsg + msg + System.getProperty("line.separator"); //$NON-NLS-1$
                
              } //end for
              report.addError(236, new String[] { srcFile.getName(), errorMsg });
              throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$
            }
            else
              return;           
          }
          catch (Exception e) {
            // Any other failure in the import block is reported with the generic error 232 for the
            // source file.
            report.addError(232, new String[] { srcFile.getName() });
            throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$
          } 
      }
      else {
        report.addError(232, new String[] { srcFile.getName() });
        throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail")); //$NON-NLS-1$
      }
      
  }
  
  /**
   * check existence of the file and replication
   *
   * @return true if no file exists or replacement is allowed 
   *         false if no replacement is allowed
   */
  public boolean checkMXSDExistence(IPath fullTargetwithExtensionPath, IPath existingFullTargetwithExtensionPath) throws ImporterException {
    // The first path is relative to the project and is used for deletion. The second is the
    // workspace full path used for the existence test.
    IFile mxsdFile;
    if (msetProjFolder.getWorkspace().getRoot().exists(existingFullTargetwithExtensionPath)) {
      // When replacement is off, the existing file is kept. The conflict is both written to the
      // report as a warning and posted as error 222.
      if (replaceExistDef == false) {
        report.addWarning(222, new String[]{existingFullTargetwithExtensionPath.toOSString()});
        MSGUtilitiesPlugin.getPlugin().postError(222,
                                                 null, new String[]{existingFullTargetwithExtensionPath.toOSString()},  null, null, null);
        return false;
      } 
      else {
        mxsdFile = msetProjFolder.getProject().getFile(fullTargetwithExtensionPath);
        try {
          // force=true deletes even if the file is out of sync with the file system, and
          // keepHistory=true keeps a local history copy. A CoreException is rethrown as
          // ImporterException, so process() stops.
          mxsdFile.delete(true, true, null);
        } catch (CoreException e) {
          throw new ImporterException("Error: can't delete original mxsd file");
        }
      }
    } //end if file exists
    return true;
  }
  
  /**
   * Prints only when the debugging field is true. It is false at construction and nothing in this
   * class changes it.
   */
  private void debug(String s) {
    if (debugging)
      System.out.println("WSDLImporterProcessor : " + s); //$NON-NLS-1$ 
  }
  
}
