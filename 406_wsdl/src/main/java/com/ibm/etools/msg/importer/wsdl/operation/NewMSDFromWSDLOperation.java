package com.ibm.etools.msg.importer.wsdl.operation;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.wsdl.helpers.SOAPEnvelopeHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.etools.msg.wsdl.util.MSDFromWSDLSchemaCreator;
import com.ibm.etools.msg.wsdl.util.WSDLImporterException;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProcessContents;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This operation is responsible for generating an MSD file from a WSDL file
 */
public class NewMSDFromWSDLOperation extends XSDFromWSDLOperationBase {

    private boolean emitXsd = false;

    /**
     * A flag turning trace on/off.
     * 
     */
    private boolean debugging = false;

  	//see constructors to understand what mode the operation is in
  	private boolean commandLineProcessingMode;

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
        .register(NewMSDFromWSDLOperation.class, "WBIMessageModel");

    /**
     * flag indicating if any operations with no bindings should be processed
     */
    protected boolean fIgnoreNoBindings = false;

    /**
     * 
     * the resourcesSet for the serialization
     * 
     */
    private ResourceSetImpl rset;

    /**
     * 
     * the resourceHelper for the serialization
     * 
     */
    private ResourceSetHelper resSetHelper;

    
  /**
     * A map containing the schemas directly included from WSDL files, along with their container elements. This map is used after the serialization and is
     * used to rebuild the WSDL extensibility elements with their respective schemas
     * 
     */
    private HashMap<XSDSchema, XSDSchemaExtensibilityElement> containerMap = null;
    
    /**
     * 
     * Un-modified DOM elements of all the WSDL definitions that must be saved again, after their WSDL:types extensibility element was updated
     * 
     */
    private HashMap<Definition,Element> definitionMap = null;

    /**
     * @param report
     * @param options
     */
    public NewMSDFromWSDLOperation(IMSGReport report, WSDLImportOptions options) {
        super(report, options);
        emitXsd = options.isMessageBrokerProject();
        setIgnoreNoBindings(options.isIgnoreNoBinding());
    }

    /**
     * In this constructor the options passed to super are null, and wsdlFile, wsdlURI and
     * wsdlPathPrefix are not used. Only the project type of targetDirectory decides emitXsd.
     */
    public NewMSDFromWSDLOperation(IMSGReport report, IFolder targetDirectory, IFile wsdlFile,
        IPath wsdlURI, String wsdlPathPrefix) {
      super(report, null);
      IProject project = targetDirectory.getProject();
      if (WorkspaceHelper.isMessageBrokerProject(project)) {
        emitXsd = true;
      } else {
        emitXsd = false;
      }
    }

    @Override
    protected void executeOperation(IProgressMonitor monitor) throws CoreException,
        InvocationTargetException, InterruptedException {
        // Both maps are recreated on each run, so entries from an earlier execution are never
        // reused. primeForSerialization fills them and generate reads them.
        containerMap = new HashMap<XSDSchema, XSDSchemaExtensibilityElement>();
        definitionMap = new HashMap<Definition,Element>();

    // Report any validation problems; processing stops only when WSI issues are treated as errors.
    if (!fImportOptions.getValidationErrorMessages().isEmpty()) {

      // Check if we should WARN or ERROR on non WSI Compliance
      int wsiValidationAction = fImportOptions.getWSIValidationAction();
      boolean error = false;
      
      // Add informational message to warn the user about invalid WSDL
      if (wsiValidationAction == 0) {
      	// ignore any error messages
        fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_IGNORE_MESSAGE);
      } else if (wsiValidationAction == 1) {
      	// add any WSI compliance issues as informational messages
        fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_WARN_MESSAGE);
      } else {
      	// add any WSI compliance issues as error messages
        fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_ERROR_MESSAGE);
        error = true;
      }
      
      for (MSGDiagnostic d : fImportOptions.getValidationErrorMessages()) {

        fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_MESSAGE, d
            .getMessage());
      }
      fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WSI_MESSAGE, "\n"); //$NON-NLS-1$

      // Only the third WSI action, error, stops the import. The findings have already been written
      // to the report by this point.
      if (error) {
      	// this indicates that WSI validation is enabled
      	// and we have WSDL that is not WSI compliant
      	return;
      }
    }
    
        super.executeOperation(monitor);

        // In case the WSDL with schema declarations bear prefixes for XMLSchema that do not match the prefix used in the WSDL as the schema namespace
        // prefix, the types extensibility element of that WSDL settings must be updated to bear the prefix of the xmlschema that prevails in the WSDL
        //
        updateWSDLDefinitionSchema();
        monitor.worked(2);

        // Assumption Only operations with bindings can be generated for ENV etc.
        // no bindings, no operations, hence nothing to generate
        if ((fImportOptions.getSelectedBindings() != null && fImportOptions.getSelectedBindings()
            .size() != 0) || fIgnoreNoBindings) {

            XGenWSDLOperation[] operations = null;
            if (null != fImportOptions.getSelectedBindings()
                && !fImportOptions.getSelectedBindings().isEmpty()) {
                operations = WSDLOperationsHelper.getInstance().getWSDLOperations(fWsdlDefinition,
                    fReport, fImportOptions.getSelectedBindings());
            }

            MSDFromWSDLSchemaCreator creator = new MSDFromWSDLSchemaCreator(fWsdlSchema.getSchema(),
                fReport, fImportOptions.getSelectedMessageSet(), fImportOptions.getSelectedProject(),
                fImportOptions.getSchemaList());
            if (fImportOptions.isMessageBrokerProject()) {
                creator.setIsCreatingInMBProject(true);
                creator.setFolderToWriteSchemaInto(fWsdlSchema.getFolder());
            }

            if(operations != null){
              creator.processOperations(operations);
            }

            //setup the SerializedFileName values before serialization
            primeForSerialization();
            monitor.worked(1);
            
            if(operations != null){
              // Add SOAP and ENV schemas if required
              createSOAPImports(operations);
              monitor.worked(2);
            }

            // With a message broker project, emitXsd is true and false is passed here. Otherwise
            // true is passed.
            creator.populateSchema(!emitXsd);
            monitor.worked(3);

            updateAllImports();
            monitor.worked(3);

            generate(monitor);

            debug("Leaving executeOperation()"); //$NON-NLS-1$
            monitor.done();
        } else {
            debug("Leaving executeOperation()"); //$NON-NLS-1$
            monitor.done();
            return;
        }

    }
    

		/**
		 * This method to be called to initiate the operation from the command line.
		 * 
		 * This method may throw a {@link WSDLImporterException} if exceptional
		 * problems occur during processing that can not be recorded in the report.
		 * 
	 */
	  @Override
	  public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		    commandLineProcessingMode = true;
		    
        // Any exception that is not a CoreException is wrapped in an MSGModelCoreException. This
        // includes the WSDLImporterException thrown when validation finds errors.
        try {
        
        // validate the WSDL and check the namespaces
        new ValidateWSDLAndGetNamespacesOperation(this.fImportOptions.getSourceResourceAbsolutePath(), this.fImportOptions).execute(new NullProgressMonitor());
        
  	    // Validation errors are gathered into one exception and block the run. Diagnostics that
  	    // are not errors only go to the report.
  	    if (! fImportOptions.getValidationErrorMessages().isEmpty()) {
  	      WSDLImporterException wsdlImpExc = new WSDLImporterException();
  	      for (MSGDiagnostic diag : fImportOptions.getValidationErrorMessages()) {
  	        if (diag.isError()) {
  	        	wsdlImpExc.addMessage(diag.getMessage());
  	        } else {
  	        	fReport.addInfo(diag.getMessage());
  	        }
  	      }
  	      
  	      if (!wsdlImpExc.getMessages().isEmpty()) throw (wsdlImpExc);
  	    }
          
        execute(monitor);
        
        } catch (Exception e) {
        	
        	if (e instanceof CoreException)
        		throw (CoreException) e;
        	else
        		throw new MSGModelCoreException(e);
        } 	    
    }

    @SuppressWarnings({"unused", "unchecked", "rawtypes"})
    protected void generate(IProgressMonitor monitor) {
           /* if there are nested schemas inside WSDL files, note that now
     * it is safe to get the root element of each WSDL file 'cause the nested schemas are already processed by the Serialization Methods
     */
        ((Definition) fWsdlDefinition).getDocument().getDocumentElement();
        /** The DOM Element of the currently processed WSDL Document */
        Element wsdlElement = null;
        
        for (XGenSchemaFile sf : (List<XGenSchemaFile>) (List) fSchemaList.getAll()) {
            // Only schemas taken from WSDL extensibility elements are checked here. If such a
            // schema holds nothing but import, include or redefine directives, it is not written
            // unless another WSDL-inlined schema resolves a directive to it.
            if(containerMap.keySet().contains(sf.getSchema())){
                //new WSDL schemas
                //a schema whose contents are only schema directives is not emitted
                //
                boolean isOnlySchemaDirective = true;
                for (Iterator j = sf.getSchema().getContents().iterator(); j.hasNext();) {
                  XSDSchemaContent sc = (XSDSchemaContent) j.next();
                  if (!(sc instanceof XSDSchemaDirective)) {
                    isOnlySchemaDirective = false;
                    break;
                  }
                }
                if (isOnlySchemaDirective) {
                  //if another inlined schema references this one, keep emitting it
                  if (!isSchemaReferencedByOtherInlinedSchema(sf)){
                    //The wsdl:types element will be removed below.
                    sf.setEmittable(false);
                  }
               } 
            }
            
            if(sf.isEmittable()){
                IFile wsdlFile = sf.getSerializedFile();
                serialize(sf, wsdlFile);
                monitor.worked(1);                
            }                
        }
             
        // Update the XSD References in all the definitions that actually have an attached Types Extensibility
        for (XSDSchema nSchema : containerMap.keySet()) {
          // Restores the link between each recorded container and its schema, since
          // createResourceSet can detach the schema from its extensibility element.
          if(containerMap.get(nSchema).getSchema() == null){
              containerMap.get(nSchema).setSchema(nSchema);
          }
        }
        
        for(Definition iDef : definitionMap.keySet()) {
        	
          // Update the attached types extensibility element to match the updated DOM, so
          // as the original root element is not Definitions, replace the definition's DOM element with the original one.
         if (!iDef.getDocument().getDocumentElement().getLocalName().equals("definitions")) {
            iDef.getDocument().replaceChild(
                definitionMap.get(iDef),
                iDef.getDocument().getDocumentElement());
          if ((iDef.getETypes() != null)) {

            // The types element is rebuilt only from the schemas recorded in containerMap for this
            // definition. Inlined schemas that were never recorded, including those not emitted,
            // are dropped from wsdl:types here.
            iDef.getETypes().getExtensibilityElements().clear();
            for (XSDSchemaExtensibilityElement nSChemaElement : containerMap.values()) {
              if (nSChemaElement.getEnclosingDefinition().equals(iDef)) {
                // The schema location is read before the add and written back after it, so it is
                // left as it was once the element is reattached to the types element.
                String newSchemaLocation = nSChemaElement.getSchema().getSchemaLocation();
                iDef.getETypes().getEExtensibilityElements().add(nSChemaElement);
                nSChemaElement.getSchema().setSchemaLocation(newSchemaLocation);
              }
            }
          }
        	iDef.updateElement(true);
 
        
        }
        }      
        
        
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean isSchemaReferencedByOtherInlinedSchema(XGenSchemaFile sourceFile) {
      for (XGenSchemaFile sf : (List<XGenSchemaFile>) (List) fSchemaList.getAll()) {
        // Only schema files whose MSD file extension is wsdl are searched, and the source file
        // itself is excluded.
        if(!sf.equals(sourceFile) && sf.getMSDFile().getFileExtension().equalsIgnoreCase("wsdl")){
          for (XSDSchemaContent sc : sf.getSchema().getContents()) {
              if(sc instanceof XSDSchemaDirective && sourceFile.getSchema().equals(((XSDSchemaDirective)sc).getResolvedSchema())){
                return true;
              }
          }
        }
      }
      return false;
    }

    /**
     * @param sf
     * @param wsdlFile
     */
    protected void serialize(XGenSchemaFile sf, IFile wsdlFile) {
        try {
            XSDSchema schemaObj = sf.getSchema();
            // A schema with no serialized file is skipped without any report entry.
            if (wsdlFile == null) return;

            {
                String fileExt = sf.getMSDFile().getFileExtension();
                // check if the schema has a "good" prefix for the XML namespace
                Map<String,String> shortPrefix2Uri = schemaObj.getQNamePrefixToNamespaceMap();
                // This map is read as namespace to prefix. If the XML namespace is bound to any
                // prefix other than xml, it is rebound to xml and the DOM is refreshed.
                String prefix = (String)shortPrefix2Uri.get("http://www.w3.org/XML/1998/namespace");
                if(prefix != null){
                    if(prefix.equals("xml") == false){
                        shortPrefix2Uri.put("http://www.w3.org/XML/1998/namespace", "xml");
                        schemaObj.updateElement(true);
                    }
                }

                if (sf.isInlinedSchema() || (( fileExt != null && fileExt.equalsIgnoreCase("wsdl")) && 
                    (!schemaObj.getSchemaLocation().equals(this.fWsdlSchema.getSchema().getSchemaLocation())))) {
                    Element wsdlElement = schemaObj.getDocument().getDocumentElement();
                    // Puts the schema's own DOM element in place of the document root, so the
                    // schema is written as a standalone document rather than inside its enclosing
                    // WSDL definitions element.
                    schemaObj.getDocument().replaceChild(schemaObj.getElement(), wsdlElement);
                    Map<String,String> p2u = schemaObj.getQNamePrefixToNamespaceMap();
                    for (@SuppressWarnings("rawtypes")
                    Iterator itr = p2u.keySet().iterator(); itr.hasNext();) {
                        String prefix1 = (String) itr.next();
                        String uri = (String) p2u.get(prefix1);
                        p2u.put(prefix1, uri);
                    }
                }
            }                

            walkSchema(schemaObj);

            String msg = null;
            // Now, serialize the schema file.
            msg = "Serializing " + wsdlFile.getName(); //$NON-NLS-1$
            debug(msg);

            fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_SERIALIZING_FILE, schemaObj.getSchemaLocation());
            
			Document doc = schemaObj.getDocument();
			if (doc != null){
				// If the document root is still a definitions element, it is replaced by the
				// schema element, so the saved file contains only the schema.
				if(doc.getFirstChild() != null &&
				   doc.getFirstChild() instanceof Element &&
				   ((Element) doc.getFirstChild()).getLocalName().equals("definitions")){
				   doc.removeChild(doc.getFirstChild());
				   doc.appendChild(schemaObj.getElement());
				}
			}

            resSetHelper.saveEMFFile(schemaObj, wsdlFile);
        } catch (Exception e) {
            fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_SERIALIZATION_ERROR, sf.getSchema().getSchemaLocation(), e.getMessage());
        }
    }

    
    /*
     * this class enhances the superclass, entirely abstract
     * 
     * 
     */
  public class MessageModelListener extends AbstractMXSDShallowModelListener {

    private String targetNamespace = null; //

    public MessageModelListener(MRMsgCollection msgCol) {
      super(msgCol);
      targetNamespace = msgCol.getXSDSchema().getTargetNamespace();
    }

		/**
		 */
    public void update() {
      MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
      walker.register(this);
      walker.walk();
    }
    

    private void checkNullMemberTypeAndItemType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {

      XSDVariety xsdVariety =  xsdSimpleTypeDefinition.getVariety();
      // Union member types with no name are removed. The removals are collected first and applied
      // afterwards, so the list is not changed while it is being iterated.
      if(xsdVariety.getValue() == XSDVariety.UNION){
        List<XSDSimpleTypeDefinition> mt = xsdSimpleTypeDefinition.getMemberTypeDefinitions();
        List<XSDSimpleTypeDefinition> toDelete = new ArrayList<XSDSimpleTypeDefinition>();
        if(mt != null && !mt.isEmpty()){
          for (Iterator<XSDSimpleTypeDefinition> iterator = mt.iterator(); iterator.hasNext();) {
            XSDSimpleTypeDefinition mbr = (XSDSimpleTypeDefinition) iterator.next();
            if(mbr.getName() == null){
              toDelete.add(mbr);
            }
          }
          mt.removeAll(toDelete);
        }
      } else if(xsdVariety.getValue() == XSDVariety.LIST){
        String qnp = xsdSimpleTypeDefinition.getSchema().getSchemaForSchemaQNamePrefix();
        XSDSimpleTypeDefinition itm = xsdSimpleTypeDefinition.getItemTypeDefinition();
        // A list item type with no name loses its itemType attribute in the DOM, and the model
        // reference is cleared as well.
        if(itm != null && itm.getName() == null){
          Element domE = xsdSimpleTypeDefinition.getElement();
          NodeList nl = domE.getChildNodes();
          for(int i = 0; i < nl.getLength(); i++){
            Node n = nl.item(i);
            // The match is on the qualified name, using the schema's own prefix for XML Schema. A
            // list child written with a different prefix is not matched.
            if(n instanceof Element && ((Element)n).getNodeName().equals(qnp+":"+"list")){
              if(((Element)n).hasAttribute("itemType")){
                ((Element)n).removeAttribute("itemType");
              }
            }
          }
          xsdSimpleTypeDefinition.setItemTypeDefinition(null);
        }
      }
    }

    @Override
    public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition,
        MRSimpleType mrSimpleType) {
      checkNullMemberTypeAndItemType(xsdSimpleTypeDefinition);
      return super.handleGlobalSimpleType(xsdSimpleTypeDefinition, mrSimpleType);
    }

    @Override
    public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition,
        MRSimpleType mrSimpleType) {
      checkNullMemberTypeAndItemType(xsdSimpleTypeDefinition);
      return super.handleAnonymousSimpleType(xsdSimpleTypeDefinition, mrSimpleType);
    }

    
    @SuppressWarnings("restriction")
    public Object handleElementRef(XSDElementDeclaration xsdElementDeclaration,
        MRElementRef mrElementRef) {
      // References into the XML Schema namespace need an import of the XMLSchema schema
      XSDElementDeclaration xed = xsdElementDeclaration.getResolvedElementDeclaration();
      String namespace = xed.getTargetNamespace();
      String OURL = "http://www.w3.org/2001/XMLSchema";

      if (namespace == null) return null;
      
	// A reference to an element in the XML Schema namespace needs an import of that schema. If the
	// schema already has a directive for it, nothing is done.
	if (namespace.equals(OURL)) {
			XSDSchema xSchematizeMe = xsdElementDeclaration.getSchema();
			if(SchemaHelper.getInstance().hasSchemaDirective(xSchematizeMe, OURL) != null){
				return null;
			}
			try {
				SOAPEnvelopeHelper seh = SOAPEnvelopeHelper.eInstance;
				IProgressMonitor pm = new NullProgressMonitor();
				seh.copy_XML_XSD_2001(pm, fImportOptions.getSelectedProject());
				IContainer inst = fImportOptions.getSelectedProject();
				if(fImportOptions.getSelectedFolder() != null){
					inst = fImportOptions.getSelectedFolder();
				}
				seh.addXMLXSD2001Import(xSchematizeMe , inst);

				// wildcards following the reference are relaxed to lax processing
				if(xsdElementDeclaration.eContainer() instanceof XSDParticle){
					// The walk covers everything under the particle's container in document order.
					// Only wildcards that come after this element declaration are set to lax.
					TreeIterator<EObject> ti = xsdElementDeclaration.eContainer().eContainer().eAllContents();
					boolean flag = false;
					while (ti.hasNext()) {
						EObject object = (EObject) ti.next();
						if(flag == true &&  object instanceof XSDWildcard){
							((XSDWildcard)object).setProcessContents(XSDProcessContents.LAX_LITERAL);
						}
						if(flag == false){
							flag = object.equals(xsdElementDeclaration);
						}
					}
				}
			} catch (Exception e) {
				// ignored
			}
		}

		return null;
	}
  }

  /**
   * Assume that the resource containing schema as the contents is not attached with a model. If there is a connection between the schema and the WSDL file
   * then it will be broken by attaching it to a modelCollection.
   * 
   */
  private void walkSchema(XSDSchema schemaObj) {
    // A schema with no resource cannot have a collection attached, so it is not walked.
    if (schemaObj.eResource() == null)
      return;
    MRMsgCollection msgCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory()
        .createMRMsgCollection();
    msgCollection.setXSDSchema(schemaObj);
    // The collection is attached only for the duration of the walk and is removed afterwards, so
    // it does not stay in the resource when the schema is saved.
    schemaObj.eResource().getContents().add(msgCollection);
    NewMSDFromWSDLOperation.MessageModelListener listener = new NewMSDFromWSDLOperation.MessageModelListener(
        msgCollection);
    listener.update();
    schemaObj.eResource().getContents().remove(msgCollection);
  }

		/*
		 * Support method for allowing something to be skipped sometimes 
		 * when it does not actually have a binding.
		 */
	  public void setIgnoreNoBindings(boolean doIgnoreNoBindings) {
	    this.fIgnoreNoBindings = doIgnoreNoBindings;
	  }
	  
	  @Override
	  public boolean isEmittingXSD(){
		  return emitXsd;
	  }

	@SuppressWarnings({"unused", "unchecked", "rawtypes"})
    protected void primeForSerialization() {

        List<MRMsgCollection> result = null;
        
        rset = new ResourceSetImpl();
        
        // Selects the resource set helper mode: 2 for message broker projects and 1 otherwise.
        int mode;
        if(fImportOptions.isMessageBrokerProject()){
            mode = 2;
        }else{
            mode = 1;    
        }
        resSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(rset, mode);
        
        for (XGenSchemaFile sf : (List<XGenSchemaFile>) (List) fSchemaList.getAll()) {
            //step 1: prepare files names
            URI uri = URI.createURI(sf.getSerializedFileName());
            // if the schema file name contains white space or #?& then
            // fsf.getSerializedFileName() will return an encoded form of the file name
            // eg a space becomes %20
            // (refer org.eclipse.emf.common.util.URI.toFileString() for the decode functionality)
            
            if (null != uri.toFileString()) {
                sf.setSerializedFileName(uri.toFileString());
            }
            
            
            // Any question marks left in the decoded name are stripped, because they cannot appear
            // in a workspace file name.
            if(sf.getSerializedFileName().indexOf("?") > -1){
                sf.setSerializedFileName(sf.getSerializedFileName().replace("?",""));
            }

            //the NSPath must be not used.
            if (fImportOptions.isMessageBrokerProject()) {
                sf.setUseNSPath(false);
            }

            IPath path = sf.getFilePath().append(sf.getSerializedFileName());
            IFile serializedFile = WorkbenchUtil.getFile(path);
           
            //step 2: prepare schema objects
            if(sf.isEmittable()){
                XSDSchema sc = sf.getSchema();
                EObject parent = sc.eContainer();
                //step 3: add the schemas to the resource set
                createResourceSet(sc, serializedFile, null);
                // The parent is read before createResourceSet. A null container afterwards means
                // the schema was moved out of its WSDL extensibility element into its own
                // resource, so the old parent is kept to reattach it later.
                if (parent != null 
                    && parent instanceof XSDSchemaExtensibilityElement 
                    && sc.eContainer() == null) {
                  containerMap.put(sc, (XSDSchemaExtensibilityElement)parent);
                  Definition pDef = ((XSDSchemaExtensibilityElement) parent).getEnclosingDefinition();
                  // Only the first root element seen for a definition is kept. That is the
                  // unmodified definitions element, before any schema is swapped in as the root.
                  if(!definitionMap.containsKey(pDef)){
                    definitionMap.put(pDef, pDef.getDocument().getDocumentElement());
                  }
                }
            }
            sf.setSerializedFile(serializedFile);
        }
    }

    private void createResourceSet(XSDSchema sch, IFile serFile, MRMsgCollection mc) {
        Resource res = resSetHelper.createResource(serFile, sch);
        
        //step 4: add MRMsgCollection to the resource, if not there already        
        if(res instanceof MXSDResourceImpl){
            MXSDResourceImpl mxsdres = (MXSDResourceImpl) res;
            //attach a MRMsgCollection if required
            if(mxsdres.getMRMsgCollection() == null){
                MRMsgCollection mcToSet = null;
                if(mc == null){
                    //don't have mc, create a new one
                    MRMsgCollection col = mxsdres.createMRMsgCollection(sch);
                    MRMsgCollectionAdapter a = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(col);
                    MRMsgCollection mrc = a.getMRMsgCollection();
                    mcToSet = mrc;
                }else{
                    //have mc, use it
                    MRMsgCollectionAdapter a = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mc);
                    MRMsgCollection mrc = a.getMRMsgCollection();
                    mcToSet = mrc;
                }
                mxsdres.setMRMsgCollection(mcToSet);
            }
        }
        
        String msg = "Leaving createResourceSet, file=" + serFile.getName(); //$NON-NLS-1$
        debug(msg);    
    }
    

    /**
     * Output goes to standard out only while debugging is true, and debugging is never set to true
     * here.
     */
    private void debug(String msg) {
        if (debugging) {
            System.out.println(NewMSDFromWSDLOperation.class.getSimpleName()+" : " + msg);
        }
    }
    
    public void setEmitXsd(boolean emitXsd) {
		this.emitXsd = emitXsd;
	}
}
