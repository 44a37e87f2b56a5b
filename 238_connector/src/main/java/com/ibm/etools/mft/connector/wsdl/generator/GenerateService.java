/*
 * Builds a WSDL service definition and a companion XSD schema from groups of SQL operations, then
 * adds database binding data to the WSDL bindings. generate drives the whole run. It deletes old
 * output, builds a skeleton, adds one WSDL operation and schema request or response elements per
 * SQL operation, and gives each group a binding and a service port with an ODBC address. After
 * saving both files it reloads the WSDL and attaches DB binding nodes for tables, criteria,
 * specified values and input and output column mappings, then saves again. It records the
 * definition, schema and files in the shared GenerateServiceParms, whose generated model later
 * steers getWSDLFile and getXSDFile.
 */
package com.ibm.etools.mft.connector.wsdl.generator;

import com.ibm.etools.mft.connector.db.model.beans.DBAddress;
import com.ibm.etools.mft.connector.db.model.beans.DBBinding;
import com.ibm.etools.mft.connector.db.model.beans.DBColumnValueKindType;
import com.ibm.etools.mft.connector.db.model.beans.DBOperation;
import com.ibm.etools.mft.connector.db.model.beans.DBOperationInput;
import com.ibm.etools.mft.connector.db.model.beans.DBOperationOutput;
import com.ibm.etools.mft.connector.db.model.beans.DBOperationType;
import com.ibm.etools.mft.connector.db.model.beans.ObjectFactory;
import com.ibm.etools.mft.connector.db.operations.GenerateServiceParms;
import com.ibm.etools.mft.connector.db.operations.SQLDeleteOperationInfoDetails;
import com.ibm.etools.mft.connector.db.operations.SQLInsertOperationInfoDetails;
import com.ibm.etools.mft.connector.db.operations.SQLOperation;
import com.ibm.etools.mft.connector.db.operations.SQLOperationInfoDetails;
import com.ibm.etools.mft.connector.db.operations.SQLSelectOperation;
import com.ibm.etools.mft.connector.db.operations.SQLSelectOperationInfoDetails;
import com.ibm.etools.mft.connector.db.operations.SQLUpdateOperationInfoDetails;
import com.ibm.etools.mft.connector.db.sqleditor.DataServiceUtil;
import com.ibm.etools.mft.connector.dbbinding.helpers.DBBindingHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDCloneHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.dbm.gen.xsd.XSDSchemaPerDBSchema;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLAnnotationsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Holds one set of generation parameters plus the table variable map built during binding
 * generation; neither is reset between calls to generate, so reusing an instance keeps earlier
 * table variables.
 */
public class GenerateService {

	 public static final String copyright = "Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
	           "5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2013 - " + //$NON-NLS-1$
	                "All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
	                "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	                "Contract with Sample Vendor.";  
	 
	/**
	 * Maps a raw table name to its binding variable, such as ORDERS to tbl-orders;
	 * generateDBBindingTableMap writes it and generateDBBindingOperationOutput reads it, so tables
	 * must be mapped before output columns or the mapTo path gets the text null; entries are never
	 * removed, and a later operation touching the same table overwrites the value.
	 */
	private Map<String, String> tableVariableMap = new LinkedHashMap<String, String>();

	 /**
	  * Shared with GenerateWSDLSkeleton during generate and given the generated model at the end
	  * of generate; every file lookup in this class goes through it.
	  */
	 private GenerateServiceParms generateServiceParms = null;
	    
	    /**
	     * One factory reused for every DB binding bean created here, including bindings,
	     * operations, criteria, value columns and input and output nodes.
	     */
	    private ObjectFactory objFactory = new ObjectFactory();
	    
	    /**
	     * Uses parameters prepared by the caller as they are, so they must already carry the
	     * service project, name, namespace, DBM file and operation groups that generate reads.
	     */
	    public GenerateService(GenerateServiceParms generateServiceParms){
	    	this.generateServiceParms = generateServiceParms;
	    }
	    
	    public GenerateServiceParms getGenerateServiceParms(){
	    	return this.generateServiceParms;
	    }
	    
	    
	    /**
	     * Builds parameters for a single SQL operation: output goes to the given project, under
	     * the dialog's service name, with a fixed ODBC data source name and the operation's DBM
	     * file.
	     */
	    public GenerateService( IProject workspaceProj, String serviceNameFromDlg, SQLOperation dluCurrent ) {
	    	generateServiceParms = new GenerateServiceParms();
	    	
	    	// The full workspace path of the project is recorded as the generation path, while the
	    	// WSDL and XSD lookups use the project name instead.
	    	generateServiceParms.setGenFilePath(workspaceProj.getFullPath());
	    	generateServiceParms.setServiceName(serviceNameFromDlg);
	    	generateServiceParms.setODBCDataSourceName("SAMPLEDB");
	    	
	    	generateServiceParms.setDbmFile(dluCurrent.getDbmFile());
	    	
	    	generateServiceParms.setServiceProject(workspaceProj);
	    	
	    	//determine Operations and add them to generateServiceParms
	    	LinkedHashMap<String, ArrayList<SQLOperation>> operationsByGroup = new LinkedHashMap<String, ArrayList<SQLOperation>>();
	    	// Holds every operation of the single group; the list is put into the map before it is
	    	// filled, so the map sees both operations added below.
	    	ArrayList<SQLOperation> operationList = new ArrayList<SQLOperation>();
	    	// All operations land in this one group, so generate creates one port type lookup, one
	    	// binding and one service port for it, all keyed by this group name.
	    	String operationGroupName = "MyGroup";
	    	operationsByGroup.put(operationGroupName, operationList);
	    	// Creates a second operation with the same type, SQL statement and DBM file, named
	    	// with SKK appended; for an operation named getOrders the copy is getOrdersSKK, so the
	    	// WSDL and schema get two distinct operation names.
	    	SQLSelectOperation opRet = new SQLSelectOperation(dluCurrent.getOperationType() , dluCurrent.getOperationName() + "SKK", dluCurrent.getSqlStatement(), dluCurrent.getDbmFile());
	    	// The copy shares the original's info details object, so both operations produce the
	    	// same columns, where variables and binding data; only their names differ.
	    	opRet.setSQLOperationInfoDetails(dluCurrent.getSQLOperationInfoDetails());
	    	
	    	// Order in the list sets the order of WSDL operations and schema elements: the
	    	// original first, then the copy.
	    	operationList.add(dluCurrent);
	    	operationList.add(opRet);
	    	
	    	generateServiceParms.setOperationsByGroup(operationsByGroup);
	    }

		/**
		 * Returns the WSDL file recorded in the generated model once generate has stored it, and
		 * otherwise derives it from the project and service names.
		 */
		public IFile getWSDLFile(){
			   if (generateServiceParms != null){
				   GenerateServiceParms.GeneratedModel genModel = generateServiceParms.getGeneratedModel();
				   if (genModel != null){
					   return genModel.getWsdlFile();
				   }
			   }
			   // For project Proj and service Orders this gives Proj, a file separator, then
			   // Orders.wsdl, resolved through WorkbenchUtil to a workspace file that need not
			   // exist yet.
			   IPath wsdlFilePath = new Path(generateServiceParms.getServiceProject().getName() + File.separator + 
					   generateServiceParms.getServiceName() + ".wsdl");
			   return WorkbenchUtil.getFile(wsdlFilePath);
		    }

		    /**
		     * Mirrors getWSDLFile with the .xsd extension: the generated model's XSD file when one
		     * is recorded, else the project-name and service-name path.
		     */
		    public IFile getXSDFile(){
				   if (generateServiceParms != null){
					   GenerateServiceParms.GeneratedModel genModel = generateServiceParms.getGeneratedModel();
					   if (genModel != null){
						   return genModel.getXsdFile();
					   }
				   }
				   IPath xsdFilePath = new Path(  generateServiceParms.getServiceProject().getName() + File.separator + 
						   generateServiceParms.getServiceName() + ".xsd");
				   return WorkbenchUtil.getFile(xsdFilePath);
		    }
		    
		    /**
		     * Appends the .xsd extension to the given name, so svc becomes svc.xsd; no path or
		     * project is added.
		     */
		    public String getBaseXSDFilePath(String processedMSDLFileName){
		    	   String retString = new String (processedMSDLFileName + ".xsd");
			        return retString;
		          }
		    
		    /**
		     * Runs the full generation; the order matters because the DB binding pass reloads the
		     * WSDL saved by the first pass and relies on the tables mapped before outputs.
		     */
		    public void generate(){
			    Definition wsdlDef = null;
				XSDSchema extSchema = null;
			    
			    // Existing output is removed first, so the not-exists branch below is normally
			    // taken; a delete that throws CoreException leaves the file in place and the else
			    // branch then runs.
			    if (this.getWSDLFile().exists()){
			    	 try {
					this.getWSDLFile().delete(true,  true, new NullProgressMonitor());
				} catch (CoreException e1) {
					// a failed delete is ignored
				}
			    }
			    
			    if (this.getXSDFile().exists()){
			    	 try {
					this.getXSDFile().delete(true,  true, new NullProgressMonitor());
				} catch (CoreException e1) {
					// a failed delete is ignored
				}
				}
			    
		    	// The skeleton generator supplies the definition with its port types and the
		    	// schema that receives every request and response element below.
		    	if (!this.getWSDLFile().exists()){
		    		GenerateWSDLSkeleton genWsdlSkeleton = new GenerateWSDLSkeleton(this.generateServiceParms);
		    		wsdlDef = genWsdlSkeleton.generateWSDLSkeleton();
		    		
		    		
		    		// The schema is created in the service namespace with the tns prefix, matching
		    		// the QNames built for groups, services and complex types in this class.
		    		extSchema = genWsdlSkeleton.createSkeletonSchema(generateServiceParms.getServiceNSUri(), "tns");
		    		
		    		// Each group becomes one port type, one binding and one service port; groups
		    		// are visited in the map's iteration order.
		    		for (String groupName: generateServiceParms.getOperationsByGroup().keySet()){
		    			// The port type is looked up by target namespace plus group name, so the
		    			// skeleton must have made a port type whose local name equals the group
		    			// name; generateDBBinding_SKK later matches bindings on the same local
		    			// name.
		    			QName fullyQualifiedGroupName = new QName(wsdlDef.getTargetNamespace(), groupName, "tns");
		    			
		    			final Iterator<SQLOperation> operationIter = generateServiceParms.getOperationsByGroup().get(groupName).iterator();
		    			
		    			
		    			while (operationIter.hasNext()) {
							SQLOperation opDbu = (SQLOperation) operationIter.next(); 
							
							// The WSDL operation gets the SQL operation's name, which is also the
							// global request element name, so request and operation stay paired by
							// name.
							Operation opWsdl = genWsdlSkeleton.createOperation(wsdlDef, opDbu.getOperationName(), opDbu.getOperationType());
							
							// Adding the operation to the group's port type makes the binding
							// created after this loop cover it.
							wsdlDef.getPortType(fullyQualifiedGroupName).addOperation( opWsdl );
							
							opDbu.getSQLOperationInfoDetails();
							
							// operation types: 0 select, 1 insert, 2 update, 3 delete
							if ( opDbu.getOperationType() == 0 ){
			    				// Select operations get both a response element and a request
			    				// element; the insert, update and delete branches below add only a
			    				// request element, and a type outside 0 to 3 gets a WSDL operation
			    				// with no schema elements.
			    				generateSelectOperation(opDbu, extSchema);
							}
							else if ( opDbu.getOperationType() == 1 ){
								generateInsertOperation(opDbu, extSchema);
							}
							else if ( opDbu.getOperationType() == 3 ){
								generateDeleteOperation(opDbu, extSchema);
							}
							else if ( opDbu.getOperationType() == 2 ){
								generateUpdateOperation(opDbu, extSchema);
							}
						}		    			
		    			
		    			// The binding is built only after all operations of the group are in the
		    			// port type, so it has a binding operation for each one.
		    			Binding binding = 
		    					genWsdlSkeleton.createBindingForPortType(wsdlDef, (PortType) wsdlDef.getPortType( fullyQualifiedGroupName ));
		    			
		    			// Gives this group's binding a service port carrying the ODBC address.
		    			generateWsdlServicePortForBinding(wsdlDef, binding); 
		    			
		    		}
		    		
		    		// Pushes the in-memory model changes into the definition's DOM element before
		    		// the helpers below read or annotate it.
		    		wsdlDef.updateElement(true);
		    		
		    		WSDLHelper wsdlHelper = WSDLHelper.getInstance();		    		
		    		// Asks the helper for the definition's types schema; the returned value is not
		    		// kept here.
		    		wsdlHelper.getWSDLTypesSchema(wsdlDef);
					
					DeployableWSDLAnnotationsHelper wsdlAnnotHelper = new DeployableWSDLAnnotationsHelper();
					
					// The imported marker and the deployable annotations are added to the
					// definition, then the DOM is refreshed again so the saved file includes them.
					wsdlAnnotHelper.addIsImportedAnnotation(wsdlDef);
					wsdlAnnotHelper.insertAnnotations(wsdlDef);
					wsdlDef.updateElement(true);
					// Saves the WSDL and XSD together through a workspace operation; this must
					// finish before the reload below reads the file back.
					save(wsdlDef, extSchema);
					
					getArtifactList().add(new Artifact(getWSDLFile(), 1));
		    	}
		    	else{
		    		getArtifactList().add(new Artifact(getWSDLFile(), 2));
		    	}
		    	
		    	 try{
		    		 // The DB binding pass works on the definition as reloaded from disk; if
		    		 // loading throws, the definition built above is kept and used instead.
		    		 wsdlDef = (Definition) WSDLHelper.getInstance().loadWSDLFile(this.getWSDLFile());
		    	 } catch (Exception e){
		    		 
		    	 }
		    	 // Adds DB binding, operation, input and output nodes to every binding of the
		    	 // definition, then refreshes its DOM and saves the WSDL again.
		    	 generateWsdlDbBinding(wsdlDef);
		    	 wsdlDef.updateElement(true);
		    	 saveWSDL(wsdlDef);
		    	 // Creates the generated model before filling it; the four setters that follow
		    	 // depend on this call having run.
		    	 this.generateServiceParms.createGeneratedModel();
		    	 this.generateServiceParms.getGeneratedModel().setWsdlDef(wsdlDef);
		    	 this.generateServiceParms.getGeneratedModel().setXsdSchema(extSchema);
		    	 this.generateServiceParms.getGeneratedModel().setWsdlFile(this.getWSDLFile());
		    	 this.generateServiceParms.getGeneratedModel().setXsdFile(this.getXSDFile());
		    }
		  
		   private Port getWsdlServicePortForBinding(Definition wsdlDef, Binding bindingNode) {
		      
			   return getWsdlServicePortForBinding(wsdlDef, bindingNode.getQName());
		   }
		   
		   private Port getWsdlServicePortForBinding(Definition wsdlDef, QName bindingQName) {
			      
			      if (wsdlDef == null || bindingQName == null) {
			         return null;
			      }
			      
			      for (Iterator< Service > iter = wsdlDef.getServices().values().iterator(); 
			         iter.hasNext(); ) {
			         
			         for (Iterator< Port > p_iter = iter.next().getPorts().values().iterator();
			            p_iter.hasNext(); ) {
			            
			            final Port port = (Port)p_iter.next();
			            if (port.getBinding() != null 
			               && isQNameEqual(
			                  port.getBinding().getQName(), 
			                  bindingQName)) {
			               return port;
			            }
			         }
			      }
			      
			      return null;
			   }
		   
			
			private boolean isQNameEqual (QName qname1, QName qname2) {
			      
			      if (qname1 == null || qname2 == null) {
			         return false;
			      }
			      
			      if (qname1.getNamespaceURI() != null && 
			         qname2.getNamespaceURI() != null) {
			         
			         if (qname1.getNamespaceURI().compareTo(qname2.getNamespaceURI()) == 0 &&
			            qname1.getLocalPart().compareTo(qname2.getLocalPart()) == 0) {
			            
			            return true;
			         }
			      } else if (qname1.getNamespaceURI() == null &&
			         qname2.getNamespaceURI() == null) {
			         if (qname1.getLocalPart().compareTo(qname2.getLocalPart()) == 0) {
			            return true;
			         }
			      }
			      return false;
			   }
			
			/**
			 * Adds one new service, named after the definition's own local name in the target
			 * namespace, holding a single port for the given binding; returns null only for a null
			 * definition.
			 */
			private Port generateWsdlServicePortForBinding(Definition wsdlDef, Binding bindingNode) {
			      
			      if (wsdlDef == null) {
			         return null;
			      }
			      
			      final Service serviceNode = wsdlDef.createService();
			      // The service QName uses the target namespace and the definition's local name
			      // with the tns prefix, so a definition named Orders gets service tns:Orders.
			      serviceNode.setQName(new QName(wsdlDef.getTargetNamespace(), 
			         wsdlDef.getQName().getLocalPart(), "tns"));
			      wsdlDef.addService(serviceNode);
			      
			      // The port is named after the binding's local name, so binding OrdersBinding
			      // yields port OrdersBinding.
			      Port portNode = wsdlDef.createPort();
			      portNode.setBinding(bindingNode);
			      portNode.setName(bindingNode.getQName().getLocalPart());
			      serviceNode.addPort(portNode);
			      
			      // The port needs its binding set before the address is added, so the DB helper
			      // attaches the address to a complete port.
			      addODBCAddressToServicePort(portNode, generateServiceParms);
			      
			      // Refreshes the DOM so the new service and port appear in the serialized
			      // definition.
			      wsdlDef.updateElement(true);
			      return portNode;
			   }
			
			
			
			/**
			 * Builds a DB address whose location names the ODBC data source from the parameters
			 * and attaches it to the port through the DB binding helper.
			 */
			private void addODBCAddressToServicePort(Port portNode, GenerateServiceParms generateServiceParms) {

				// add ODBC address
				DBAddress dbAddress = (new ObjectFactory())
						.createDBAddress();

				// The location has the form odbc:dsn: followed by the data source name, so a
				// source named MYDSN gives odbc:dsn:MYDSN.
				dbAddress.setLocation("odbc:" + "dsn:" + generateServiceParms.getODBCDataSourceName());

				DBBindingHelper.getInstance().createDBAddress(
						portNode, dbAddress);
			}

			 /**
			  * Wraps both saves in one WorkspaceModifyOperation so the WSDL and XSD writes run as
			  * a single workspace change.
			  */
			 public void save(Definition wsdlDef, XSDSchema extSchema){
				 WorkspaceModifyOperation saveOp = new WorkspaceModifyOperation() {
					    protected void execute( IProgressMonitor arg0 ) throws CoreException {
					    	saveWSDL(wsdlDef);
					    	saveXSD(extSchema);
					    }
					  };

					  // The workbench progress service runs the operation; this needs a running
					  // workbench, so it cannot be used headless.
					  IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
					  {
					   try {
						// Runs forked and cancelable; any failure or cancellation is caught and
						// dropped, so the caller cannot tell whether the files were written.
						progressService.run( true, true, saveOp );
					} catch (InvocationTargetException e) {
						
					} catch (InterruptedException e) {
						
					} catch (Exception e){
						
					}
					  }
			 }
			
			
			 /**
			  * Binds the definition to the WSDL file as an EMF resource, then saves it; save
			  * errors are caught and dropped.
			  */
			 public void saveWSDL(Definition wsdlDef){
				    IFile wsdlFile = getWSDLFile();
					   ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(wsdlFile);
					   helper.createResource(wsdlFile, wsdlDef);
					   
					   try {
						// The resource must exist before saveEMFFile is called, which is why
						// createResource runs first.
						helper.saveEMFFile(new NullProgressMonitor(), wsdlDef, wsdlFile, 5);
					} catch (CoreException e) {
						
					} catch (Exception e){
						
					}
			 }
			 /**
			  * Binds the schema to the XSD file and saves it; the resource set helper is looked up
			  * through the WSDL file, as in saveWSDL, rather than through the XSD file.
			  */
			 public void saveXSD(XSDSchema extSchema){
				   IFile xsdFile = getXSDFile();
					   ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(getWSDLFile());
					   helper.createResource(xsdFile, extSchema);
					   // Marks the XSD as existing with 2 or new with 1, based on whether it
					   // exists before this save.
					   if (xsdFile.exists()){
		          			getArtifactList().add(new Artifact(xsdFile, 2));
		          		}else{
		          			getArtifactList().add(new Artifact(xsdFile, 1));
		          		}
					   try {
						// Save errors are caught and dropped here as in saveWSDL.
						helper.saveEMFFile(new NullProgressMonitor(), extSchema, xsdFile, 5);
					} catch (CoreException e) {
						
					} catch (Exception e){
						
					}
			 }
			 
			 
			    /**
			     * Every XSD component created in this class comes from the XSD package's factory.
			     */
			    public XSDFactory getXSDFactory() {
				      return XSDPackage.eINSTANCE.getXSDFactory();
				   }

				   /**
				    * Builds an unnamed complex type whose content is a particle wrapping a model
				    * group with the given compositor; callers pass sequence and then add element
				    * particles to that group.
				    */
				   public XSDComplexTypeDefinition createAnonComplexTypeWithComplexContent(XSDCompositor aCompositor){
				      XSDComplexTypeDefinition returnComplexDef = this.getXSDFactory().createXSDComplexTypeDefinition();
				      XSDParticle newParticle = this.getXSDFactory().createXSDParticle();
				      XSDModelGroup modelGroup = this.getXSDFactory().createXSDModelGroup();
				      modelGroup.setCompositor(aCompositor);
				      newParticle.setContent(modelGroup);
				      returnComplexDef.setContent(newParticle);
				      return returnComplexDef;
				   }
				   
				   /**
				    * Upper-cases only the first character: order gives Order, and null or an empty
				    * string come back unchanged.
				    */
				   public String capitalize(String subject) {

					      if (subject == null) {

					         return null;

					      }

					      if (subject.length() == 0) {

					         return subject;

					      }
					      
					      return subject.substring(0, 1).toUpperCase() +

					         subject.substring(1);

					   }
					   
					   
					   /**
					    * Creates a global complex type named with the capitalized name and appends
					    * it to the schema; getOrdersType becomes GetOrdersType while the element
					    * keeps its lower-case name.
					    */
					   public XSDComplexTypeDefinition createAndAddGlobalComplexTypeDefinition( XSDSchema xsdSchema, String newComplexTypeDefName ) {
					      XSDComplexTypeDefinition retComplexTypeDef = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(xsdSchema);
					      retComplexTypeDef.setName(this.capitalize(newComplexTypeDefName));
					      xsdSchema.getContents().add(retComplexTypeDef);
					      return retComplexTypeDef;
					   }           
					   
					   /**
					    * Returns the first global element whose name equals the given name
					    * exactly, case-sensitively, or null when none matches.
					    */
					   public XSDElementDeclaration getGlobalElementDeclaration(final XSDSchema xsdSchema, final String name) {
					     
					      final List<?> globalElementList = XSDHelper.getSchemaHelper().getGlobalElements(xsdSchema);
					      for (Iterator<?> iter = globalElementList.iterator(); iter.hasNext();) {
					         
					         XSDElementDeclaration declElement = (XSDElementDeclaration)iter.next();
					         // compareTo equal to zero is an exact string match, so ORDERS and
					         // Orders are different names here.
					         if (declElement.getName().compareTo(name) == 0) {
					            return declElement;
					         }
					      }
					      return null;
					   }
					   
					   /**
					    * Finds the global element by name and returns its type when that type is
					    * complex, else null; the element itself has to exist.
					    */
					   public XSDComplexTypeDefinition getGlobalElementComplexTypeDefinition(final XSDSchema xsdSchema, final String name) {
					      final XSDElementDeclaration declElement = getGlobalElementDeclaration(xsdSchema, name);
					      final XSDTypeDefinition typeDef = declElement.getTypeDefinition();
					      if ( typeDef instanceof XSDComplexTypeDefinition ) {
					         return (XSDComplexTypeDefinition)typeDef;
					      }
					      return null;
					   }
					   
					   
					   
					   /**
					    * Searches the element declarations of the complex type's model group for
					    * an exact name match and returns null when none matches.
					    */
					   public XSDElementDeclaration getLocalElementDeclaration(final XSDComplexTypeDefinition complexTypeDef, final String name) {
					      final XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexTypeDef);
					      final List<?> globalElementList = XSDHelper.getModelGroupHelper().getElementDeclarations(modelGroup);
					      for (Iterator<?> iter = globalElementList.iterator(); iter.hasNext();) {
					         
					         XSDElementDeclaration declElement = (XSDElementDeclaration)iter.next();
					         if (declElement.getName().compareTo(name) == 0) {
					            return declElement;
					         }
					      }
					      return null;
					   }
					   
					   
					   
					   
					   /**
					    * Builds the response element first and the request element second, so in
					    * the schema the response's element and type come before the request's.
					    */
					   public void generateSelectOperation( SQLOperation ssOperation, XSDSchema xsdSchema ) {
						      final SQLSelectOperationInfoDetails ssoid = (SQLSelectOperationInfoDetails)ssOperation.getSQLOperationInfoDetails();
						      generateSelectOperationResponse( ssOperation, ssoid, xsdSchema );
						      generateSelectOperationRequest(ssOperation, ssoid, xsdSchema );
						      
						     
						   }
					   
					   
					   /**
					    * Insert operations produce a request element only; its children come from
					    * the insert variable map.
					    */
					   public void generateInsertOperation( SQLOperation opDbu, XSDSchema xsdSchema ) {
						      final SQLInsertOperationInfoDetails ioid = (SQLInsertOperationInfoDetails)opDbu.getSQLOperationInfoDetails();
						 
						      generateInsertOperationRequest(opDbu, ioid, xsdSchema );
						      
						     
						   }
					   
					   /**
					    * Delete operations produce a request element only; its children come from
					    * the where variable map.
					    */
					   public void generateDeleteOperation( SQLOperation opDbu, XSDSchema xsdSchema ) {
						      final SQLDeleteOperationInfoDetails doid = (SQLDeleteOperationInfoDetails)opDbu.getSQLOperationInfoDetails();
						 
						      generateDeleteOperationRequest(opDbu, doid, xsdSchema );
						      
						     
						   }
					   
					   /**
					    * Update operations produce a request element holding the set variables and
					    * a nested where element.
					    */
					   public void generateUpdateOperation( SQLOperation opDbu, XSDSchema xsdSchema ) {
						      final SQLUpdateOperationInfoDetails uoid = (SQLUpdateOperationInfoDetails)opDbu.getSQLOperationInfoDetails();
						 
						      generateUpdateOperationRequest(opDbu, uoid, xsdSchema );
						      
						     
						   }
					   
					   /**
					    * Builds a global element named after the operation plus Response, whose
					    * type holds a repeating row element; each row lists the selected columns
					    * in table and column order.
					    */
					   public void generateSelectOperationResponse( final SQLOperation ssOperation, final SQLSelectOperationInfoDetails ssoid, final XSDSchema xsdSchema ) {
						      final XSDElementDeclaration responseElement = XSDHelper.getSchemaCreateHelper().createAndAddGlobalElement(xsdSchema, ssOperation.getOperationName() + "Response");
						      // For operation getOrders the element is getOrdersResponse and its
						      // type GetOrdersResponseType.
						      final XSDComplexTypeDefinition responseComplexTypeDef = this.createAndAddGlobalComplexTypeDefinition(xsdSchema, responseElement.getName() + "Type");
						      responseElement.setTypeDefinition(responseComplexTypeDef);
						      final XSDModelGroup responseSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(responseComplexTypeDef);
						      // The row element sits in the sequence of the response type and gets
						      // its own anonymous sequence for the columns.
						      final XSDElementDeclaration columnsElementDef = XSDHelper.getSchemaCreateHelper().createAndAddLocalElement(responseSeqModelGroup, "row");
						      final XSDComplexTypeDefinition columnsElementAnonComplexTypeDef = this.createAnonComplexTypeWithComplexContent(XSDCompositor.SEQUENCE_LITERAL);
						      columnsElementDef.setAnonymousTypeDefinition(columnsElementAnonComplexTypeDef);
						      
						      final XSDModelGroup columnsSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(columnsElementAnonComplexTypeDef);  
						      // minOccurs 0 and maxOccurs -1, the XSD model's unbounded value, let
						      // a response hold zero or more rows.
						      XSDHelper.getElementDeclarationHelper().setMinOccurs(columnsElementDef, 0);
						      XSDHelper.getElementDeclarationHelper().setMaxOccurs(columnsElementDef, -1);
						      
						      final Map<String, LinkedHashSet<String>> selectedTableColumnMap = ssoid.getSelectedTableColumnMap();
						      final Set<String> tableNameSet = selectedTableColumnMap.keySet();
						      for (Iterator<String> iter = tableNameSet.iterator(); iter.hasNext();) {
						         String tableName = iter.next();
						         final LinkedHashSet<String> columnSet = selectedTableColumnMap.get(tableName);
						         // Column definitions come from the operation's own schema, where
						         // each table is a global element named by its valid XML name; a
						         // table missing from that schema stops generation here.
						         final XSDComplexTypeDefinition tableComplexTypeDef = this.getGlobalElementComplexTypeDefinition(ssoid.getXsdSchema(), ssoid.convertToValidXMLName(tableName, true));
						         final String[] columnsArray = columnSet.toArray(new String[columnSet.size()]);
						         for (int i=0; i<columnsArray.length; i++ ) {
						            final XSDElementDeclaration columnElemDecl = this.getLocalElementDeclaration(tableComplexTypeDef, ssoid.convertToValidXMLName(columnsArray[i], true));
						            // copy the column element into the row sequence
						            final XSDElementDeclaration clonedColElemDecl = XSDCloneHelper.getInstance().cloneXSDElementDeclaration(columnElemDecl);
						            final XSDParticle particle = getXSDFactory().createXSDParticle();
						            particle.setContent(clonedColElemDecl);
						            columnsSeqModelGroup.getContents().add(particle);
						         }
						      }
						   }
					   
					   
					   /**
					    * Builds a global element named after the operation, with a type holding
					    * one child per where variable, typed like the column that variable is
					    * compared with.
					    */
					   public void generateSelectOperationRequest( final SQLOperation ssOperation, final SQLSelectOperationInfoDetails ssoid, final XSDSchema xsdSchema   ) {
						      final XSDElementDeclaration requestElement = XSDHelper.getSchemaCreateHelper().createAndAddGlobalElement(xsdSchema, ssOperation.getOperationName());
						      final XSDComplexTypeDefinition requestComplexTypeDef = this.createAndAddGlobalComplexTypeDefinition(xsdSchema, requestElement.getName() + "Type");
						      requestElement.setTypeDefinition(requestComplexTypeDef);
						      final XSDModelGroup requestSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(requestComplexTypeDef);
						      
						      final Map<?, ?> whereVariableMap = ssoid.getWhereVariableMap();
						      for (Iterator<?> iter = whereVariableMap.keySet().iterator(); iter.hasNext();) {
						         String variableName = (String) iter.next();
						         SQLOperationInfoDetails.SchemaTableColumn schemaTableColumn = (SQLOperationInfoDetails.SchemaTableColumn) whereVariableMap.get(variableName);
						         
						         // Looks up the column's element in its table's type in the source
						         // schema, using valid XML names for both table and column.
						         XSDElementDeclaration noNamespaceElemDecl = this.getLocalElementDeclaration(this.getGlobalElementComplexTypeDefinition(ssoid.getXsdSchema(), ssoid.convertToValidXMLName(schemaTableColumn.getTableName(), true)), ssoid.convertToValidXMLName(schemaTableColumn.getColumnName(), true));
						         final XSDElementDeclaration clonedColElemDecl = XSDCloneHelper.getInstance().cloneXSDElementDeclaration(noNamespaceElemDecl);
						         
						         // The copy is renamed to the variable name without its leading
						         // colon, so :pVar1 becomes element pVar1.
						         clonedColElemDecl.setName(stripLeadingCharsFromString(variableName, ":"));
						         final XSDParticle particle = getXSDFactory().createXSDParticle();
						         particle.setContent(clonedColElemDecl);
						         requestSeqModelGroup.getContents().add(particle);
						      }
						   }
					   
					   /**
					    * Returns everything after the first occurrence of the given text, assuming
					    * it is one character long.
					    */
					   public String stripLeadingCharsFromString(String inputString, String leadingCharsToStrip) {
						      // When the text is missing, indexOf gives -1 and the substring
						      // starts at 0, returning the whole string; a:b:c with a colon gives
						      // b:c.
						      final String returnedString = inputString.substring(inputString.indexOf(leadingCharsToStrip, 0) + 1);
						      return returnedString;
						   }
					   
					   
					   /**
					    * Request for an insert: a global element named after the operation whose
					    * type lists one child per insert variable.
					    */
					   public void generateInsertOperationRequest( SQLOperation ssOperation,  SQLInsertOperationInfoDetails ioid, XSDSchema xsdSchema   ) {
						      final XSDElementDeclaration requestElement = XSDHelper.getSchemaCreateHelper().createAndAddGlobalElement(xsdSchema, ssOperation.getOperationName());
						      final XSDComplexTypeDefinition requestComplexTypeDef = this.createAndAddGlobalComplexTypeDefinition(xsdSchema, requestElement.getName() + "Type");
						      requestElement.setTypeDefinition(requestComplexTypeDef);
						      final XSDModelGroup requestSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(requestComplexTypeDef);
						      
						      this.generateLocalElementsForInputParameters(requestSeqModelGroup, ioid.getInsertVariableMap(), ioid );
						   }
					   
					   
					   /**
					    * Request for a delete: a global element named after the operation whose
					    * type lists one child per where variable.
					    */
					   public void generateDeleteOperationRequest( SQLOperation ssOperation,  SQLDeleteOperationInfoDetails ioid, XSDSchema xsdSchema   ) {
						      final XSDElementDeclaration requestElement = XSDHelper.getSchemaCreateHelper().createAndAddGlobalElement(xsdSchema, ssOperation.getOperationName());
						      final XSDComplexTypeDefinition requestComplexTypeDef = this.createAndAddGlobalComplexTypeDefinition(xsdSchema, requestElement.getName() + "Type");
						      requestElement.setTypeDefinition(requestComplexTypeDef);
						      final XSDModelGroup requestSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(requestComplexTypeDef);
						      
						      this.generateLocalElementsForInputParameters(requestSeqModelGroup, ioid.getWhereVariableMap(), ioid );
						   }
					   
					   /**
					    * Request for an update: set variables appear directly in the request, and
					    * where variables are nested under a child named where.
					    */
					   public void generateUpdateOperationRequest( SQLOperation ssOperation,  SQLUpdateOperationInfoDetails ioid, XSDSchema xsdSchema   ) {
						      final XSDElementDeclaration requestElement = XSDHelper.getSchemaCreateHelper().createAndAddGlobalElement(xsdSchema, ssOperation.getOperationName());
						      final XSDComplexTypeDefinition requestComplexTypeDef = this.createAndAddGlobalComplexTypeDefinition(xsdSchema, requestElement.getName() + "Type");
						      requestElement.setTypeDefinition(requestComplexTypeDef);
						      final XSDModelGroup requestSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(requestComplexTypeDef);
						      
						      // Set variables come first, so their elements precede the where
						      // element in the sequence.
						      this.generateLocalElementsForInputParameters(requestSeqModelGroup, ioid.getSetVariableMap(), ioid );
						      
						      // The where element is local and has an anonymous sequence, so it
						      // exists only inside this request type.
						      final XSDElementDeclaration requestSetElement = this.getXSDFactory().createXSDElementDeclaration();
						      requestSetElement.setName("where");
						      final XSDComplexTypeDefinition requestSetComplexTypeDef = this.createAnonComplexTypeWithComplexContent(XSDCompositor.SEQUENCE_LITERAL);
						      requestSetElement.setAnonymousTypeDefinition(requestSetComplexTypeDef);
						      final XSDModelGroup requestSetSeqModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(requestSetComplexTypeDef);
						      
						      // The where particle is added before its sequence is filled; the
						      // group is held by reference, so the children added afterwards still
						      // appear under where.
						      final XSDParticle particle = getXSDFactory().createXSDParticle();
					          particle.setContent(requestSetElement);
					          requestSeqModelGroup.getContents().add(particle);

						      // For update updOrder with set :pVar1 and where :pVar2, the request
						      // becomes updOrder with child pVar1 and child where containing
						      // pVar2; the binding input maps pVar2 from where/pVar2 to match.
						      this.generateLocalElementsForInputParameters(requestSetSeqModelGroup, ioid.getWhereVariableMap(), ioid );
						   }
					   
					   
					   /**
					    * Adds one element per variable to the given group, each a copy of the
					    * column element named in the map, renamed to the variable name without its
					    * colon; variables are added in map order.
					    */
					   protected void generateLocalElementsForInputParameters(final XSDModelGroup requestSeqModelGroup,
						         final Map<String, SQLOperationInfoDetails.SchemaTableColumn> setVariableMap, final SQLOperationInfoDetails sqlOid) {
						      
						      for (Iterator<?> iter = setVariableMap.keySet().iterator(); iter.hasNext();) {
						         String variableName = (String) iter.next();
						         SQLOperationInfoDetails.SchemaTableColumn schemaTableColumn = (SQLOperationInfoDetails.SchemaTableColumn) setVariableMap.get(variableName);
						         
						         // The table and column names are converted to valid XML names
						         // before lookup, matching how the source schema names its table
						         // elements and column children.
						         XSDElementDeclaration noNamespaceElemDecl = this.getLocalElementDeclaration(this.getGlobalElementComplexTypeDefinition(sqlOid.getXsdSchema(), 
						        		 sqlOid.convertToValidXMLName(schemaTableColumn.getTableName(), true)),
						        		 sqlOid.convertToValidXMLName(schemaTableColumn.getColumnName(), true));
						         final XSDElementDeclaration clonedColElemDecl = XSDCloneHelper.getInstance().cloneXSDElementDeclaration(noNamespaceElemDecl);
						         
						         // Renaming the copy lets two variables bound to the same column,
						         // such as :low and :high, appear as two distinct elements.
						         clonedColElemDecl.setName(stripLeadingCharsFromString(variableName, ":"));
						         final XSDParticle particle = getXSDFactory().createXSDParticle();
						         particle.setContent(clonedColElemDecl);
						         requestSeqModelGroup.getContents().add(particle);
						      }
						   }
					   
					   
					   /**
					    * Turns a database name into an XML name: null or empty gives an
					    * underscore, and one pair of surrounding double quotes is dropped before
					    * conversion.
					    */
					   public String toValidXMLName(final String inputName) {
						      
						      if ( inputName == null || inputName.isEmpty() ) {
						         return "_";
						      }
						      String returnedString = inputName;
						      // A quoted identifier such as "My Table" loses its quotes, leaving
						      // My Table for the conversion call below.
						      if (returnedString.startsWith("\"") && returnedString.endsWith("\"")) {
						        returnedString = returnedString.substring(1, returnedString.length() - 1);
						      }
						      return XSDSchemaPerDBSchema.toValidXMLName(returnedString);
						   }
					   
					   
					   /**
					    * Attaches a DB binding to every binding of the reloaded definition,
					    * reusing the binding's existing DB binding when it already has one.
					    */
					   private void generateWsdlDbBinding(Definition wsdlDef) {
						      if ( wsdlDef == null ) {
						         return;
						      }
						      
						      try {
						         final Collection<?> bindingCollection = wsdlDef.getBindings().values();
						         for ( Iterator<?> iter = bindingCollection.iterator(); iter.hasNext(); ) {
						            final Binding binding = (Binding)iter.next();
						       
						            DBBinding dbBindingNode = null;
						            
						            // Reusing the existing node keeps whatever it already holds;
						            // the table list, input columns and output columns are cleared
						            // again below.
						            if (DBBindingHelper.getInstance().isDBBinding(binding) == true) {
						               dbBindingNode = DBBindingHelper.getInstance().getDBBinding(binding);
						            } else {
						               
						               dbBindingNode = objFactory.createDBBinding();
						               
						            }
						            // An exception from any binding ends the loop and is
						            // swallowed, so bindings after it get no DB binding data.
						            generateDBBinding_SKK(binding, dbBindingNode);
						            
						         }
						      } catch ( Exception e ) {
						         // binding generation errors are ignored
						      }
						   }
					   
					   
					   /**
					    * The Operations/Requests(Input)/Responses(Output) fully map to DBBinding Operations/DBOperationInput/DBOperationOutput
					    */
					   private void generateDBBinding_SKK(Binding binding, DBBinding dbBinding){
						   // A binding is filled only from the group whose name equals its port
						   // type's local name, which is how generate named the port types.
						   for (String operationGroupName : generateServiceParms.getOperationsByGroup().keySet()) {
						      final QName qNameOperationGroup = new QName(generateServiceParms.getServiceNSUri(), operationGroupName, "tns");
						      boolean isPorttypeEqualToGroup = binding.getPortType().getQName().getLocalPart().compareTo(operationGroupName) == 0;
						      if (isPorttypeEqualToGroup) {
						         // Only the DBM file's name is stored, not its path.
						         dbBinding.setDbmFile(generateServiceParms.getDbmFile().getName());
						         for (Iterator<SQLOperation> iterator =  generateServiceParms.getOperationsByGroup().get(operationGroupName).iterator(); iterator.hasNext();) {
						            final SQLOperation currentOperation = (SQLOperation) iterator.next();
						            generateDBBinding(binding, dbBinding, currentOperation);
						         }
						      }
						   }
					   }
					   
					   /**
					    * Fills DB binding data for one SQL operation: the table map, then the DB
					    * operation, input and output on the binding operation whose name matches.
					    */
					   private void generateDBBinding(Binding binding, DBBinding dbBinding, SQLOperation currentOperation){
						   final SQLOperationInfoDetails ssoid_sioid = currentOperation.getSQLOperationInfoDetails();
					       final String currentOperationName = currentOperation.getOperationName();
					       
					       // The table map must be built before the output columns, because output
					       // mapping reads the table variables this call stores.
					       generateDBBindingTableMap(dbBinding, ssoid_sioid);
					       
					       // Operations are matched by name, so only the binding operation named
					       // exactly like the SQL operation gets its DB nodes.
					       for ( Iterator<?> iterator = binding.getBindingOperations().iterator(); iterator.hasNext(); ) {
					            final BindingOperation bindingOperation = (BindingOperation)iterator.next();
					            final String bindingOperationName = bindingOperation.getOperation().getName(); 
					            if ( currentOperationName.equals(bindingOperationName)) {
					               // An existing DB operation is updated in place; a new one is
					               // created only when the binding operation has none.
					               DBOperation dbOperationNode = DBBindingHelper.getInstance().getDBOperation(bindingOperation);
					               if ( dbOperationNode == null ) {
					                  dbOperationNode = objFactory.createDBOperation(); 
					               }
					               // operation types: 0 select, 1 insert, 2 update, 3 delete
					               switch ( currentOperation.getOperationType() ) {
					                  // Each case also checks the info details type, so a
					                  // mismatched type and details pair skips the DB operation
					                  // fields but still gets input mapping below; only selects
					                  // get output columns.
					                  case 0:{
					                     if ( ssoid_sioid instanceof SQLSelectOperationInfoDetails ) {
					                        final SQLSelectOperationInfoDetails ssoid = (SQLSelectOperationInfoDetails)ssoid_sioid;
					                        this.generateSelectOperation(ssoid, dbOperationNode);
					                        this.generateDBBindingOperationOutput(bindingOperation, ssoid);
					                     }
					                  }
					                  break;
					                  case 1:{
					                     if ( ssoid_sioid instanceof SQLInsertOperationInfoDetails ) {
					                        final SQLInsertOperationInfoDetails ioid = (SQLInsertOperationInfoDetails)ssoid_sioid;
					                        
					                        this.generateInsertOperation(ioid, dbOperationNode);
					                     }
					                  }
					                  break;
					                  case 2:{
					                     if ( ssoid_sioid instanceof SQLUpdateOperationInfoDetails ) {
					                        final SQLUpdateOperationInfoDetails uoid = (SQLUpdateOperationInfoDetails)ssoid_sioid;
					                        
					                        this.generateUpdateOperation(uoid, dbOperationNode);
					                     }
					                  }
					                  break;
					                  case 3:{
					                     if ( ssoid_sioid instanceof SQLDeleteOperationInfoDetails ) {
					                        final SQLDeleteOperationInfoDetails doid = (SQLDeleteOperationInfoDetails)ssoid_sioid;
					                        
					                        this.generateDeleteOperation(doid, dbOperationNode);
					                     }
					                  }
					                  break;

					               }
					               
					               // Input mapping runs for every operation type, since selects
					               // and deletes have where variables too.
					               generateDBBindingOperationInput(bindingOperation, ssoid_sioid);
					               // The DB operation is attached after its fields are set, so the
					               // binding operation holds the completed node.
					               DBBindingHelper.getInstance().createDBOperation(bindingOperation, dbOperationNode);
					            }
					         }
					       
					       
					       // The DB binding is attached to the WSDL binding once for each SQL
					       // operation in the group.
					       DBBindingHelper.getInstance().createDBBinding(binding, dbBinding);
					   }
			 
			 
			 /**
			  * Rebuilds the binding's table map from the operation's selected tables and stores
			  * each table's variable for later output mapping.
			  */
			 private void generateDBBindingTableMap( final DBBinding dbBinding, final SQLOperationInfoDetails sqlOperationInfoDetails ) {
				      
				      final Schema schema = sqlOperationInfoDetails.getSchema();
				      DBBinding.TableMap tableMapNode = dbBinding.getTableMap();
				      if ( tableMapNode == null ) {
				         tableMapNode = objFactory.createDBBindingTableMap();
				      }
				      
				      final List<DBBinding.TableMap.Table> tableList = tableMapNode.getTable();
				      // Clearing first means each call replaces the list, so with several
				      // operations in a group the table map ends up listing only the last
				      // operation's tables.
				      tableList.clear();
				      
				      final List<String> selectedTableNames = sqlOperationInfoDetails.getSelectedTableNames();
				      final Iterator<String> iter = selectedTableNames.iterator();
				      while (iter.hasNext()) {
				         final String tableName = (String) iter.next();
				         final DBBinding.TableMap.Table tableNode = objFactory.createDBBindingTableMapTable();
				         // Each table is named schema.table, each part passed through the quoting
				         // helper, so schema S and table T give S.T when neither needs quoting.
				         tableNode.setName(DataServiceUtil.encloseEscapeQuoteForSpecialChars(schema.getName()) + "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(tableName));
				         tableNode.setMappedElementName("");
				         // The variable is tbl- plus the lower-cased XML name of the table, so a
				         // table whose XML name is ORDERS gets tbl-orders.
				         String variable = "tbl-" + sqlOperationInfoDetails.convertToValidXMLName(tableName).toLowerCase();
				         tableNode.setVar(variable);
				         tableList.add(tableNode);
				         this.tableVariableMap.put(tableName, variable);
				      }
				      
				      // The table map is set back on the binding, which attaches it when the
				      // binding had none.
				      dbBinding.setTableMap(tableMapNode);
				   }
			 
			 
			 private void generateDBBindingSchemaMap( final DBBinding dbBinding, final SQLOperationInfoDetails sqlOperationInfoDetails ) {
				      
				      final Schema schema = sqlOperationInfoDetails.getSchema();
				      DBBinding.SchemaMap schemaMapNode = dbBinding.getSchemaMap();
				      if ( schemaMapNode == null ) {
				         schemaMapNode = objFactory.createDBBindingSchemaMap();
				      }
				      
				      final List<DBBinding.SchemaMap.Schema> schemaList = schemaMapNode.getSchema();
				      schemaList.clear();
				   
				      final DBBinding.SchemaMap.Schema schemaNode = objFactory.createDBBindingSchemaMapSchema();
				      schemaNode.setSource(DataServiceUtil.encloseEscapeQuoteForSpecialChars(schema.getName()));
				      schemaNode.setTarget(DataServiceUtil.encloseEscapeQuoteForSpecialChars(schema.getName()));
				      schemaList.add(schemaNode);
				      
				      dbBinding.setSchemaMap(schemaMapNode);
				   }
			 
			 
			 /**
			  * Fills a select DB operation: type and distinct flag always, plus criteria only when
			  * there is a where clause or an order by list.
			  */
			 private void generateSelectOperation(final SQLSelectOperationInfoDetails ssoid, final DBOperation dbOperation) {
				      
				      boolean isCriteriaModified = false;
				      final Schema schema = ssoid.getSchema();
				      dbOperation.setType(DBOperationType.SELECT);
				      dbOperation.setDistinct(ssoid.isDistinct());
				      DBOperation.Criteria criteriaNode = dbOperation.getCriteria();
				      // An existing criteria node is reused; otherwise a new one is only attached
				      // if a where clause or order by is set below.
				      if ( criteriaNode == null ) {
				         criteriaNode = objFactory.createDBOperationCriteria(); 
				      } 
				      

				      DBOperation.Criteria.Where whereNode = criteriaNode.getWhere();
				      if ( whereNode == null ) {
				         whereNode = objFactory.createDBOperationCriteriaWhere();
				              
				      } 
				      // A null where clause blanks the clause text but leaves the where node in
				      // place; only a non-null clause marks the criteria as changed.
				      if (ssoid.getWhereClauseStr() == null) {
				         whereNode.setClause(null);
				      } else {
				         whereNode.setClause(ssoid.getWhereClauseStr());
				         criteriaNode.setWhere(whereNode);
				         isCriteriaModified = true;
				      }
				      
				      // An empty or missing order by list removes any existing order by node.
				      final List<?> orderByList = ssoid.getOrderByList();
				      if (orderByList == null || orderByList.size() == 0) {
				         criteriaNode.setOrderBy(null);
				      }
				      else {
				         DBOperation.Criteria.OrderBy orderByNode = objFactory.createDBOperationCriteriaOrderBy(); 
				         List<DBOperation.Criteria.OrderBy.Column> orderByColumnList = orderByNode.getColumn();
				         orderByColumnList.clear();
				         
				         for (int i=0; i<orderByList.size(); i++) {
				            final SQLSelectOperationInfoDetails.OrderBy objOrderBy = (SQLSelectOperationInfoDetails.OrderBy)orderByList.get(i);
				            DBOperation.Criteria.OrderBy.Column columnNode = objFactory.createDBOperationCriteriaOrderByColumn();
				            columnNode.setName(DataServiceUtil.encloseEscapeQuoteForSpecialChars(schema.getName()) + "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(objOrderBy.getTableName()) 
				                                                   + "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(objOrderBy.getColumnName()));
				            // Sort order is one-based and follows list position, so the first
				            // column gets 1 and the third gets 3.
				            columnNode.setSortOrder(i + 1);
				            columnNode.setSortType(objOrderBy.getSortType());
				            orderByColumnList.add(columnNode);
				         }
				         criteriaNode.setOrderBy(orderByNode);
				         isCriteriaModified = true;
				      }
				      
				      // Without a where clause or order by, a new criteria node is never attached
				      // to the operation.
				      if ( isCriteriaModified ) {
				         dbOperation.setCriteria(criteriaNode);
				      }
				      
				   }
			 
			 /**
			  * Fills an insert DB operation with one specified value per column that has a value;
			  * columns without a value are skipped.
			  */
			 private void generateInsertOperation(final SQLInsertOperationInfoDetails ioid, final DBOperation dbOperation) {
				      
				      dbOperation.setType(DBOperationType.INSERT);
				      final LinkedHashMap<SQLOperationInfoDetails.SchemaTableColumn, SQLOperationInfoDetails.SQLValue> columnValueMap = ioid.getInsertColumnValueMap();
				      // With no column value map the operation has only its type set.
				      if ( columnValueMap == null ) {
				         return;
				      }
				            
				      DBOperation.SpecifiedValues specifiedValuesNode = dbOperation.getSpecifiedValues();
				      if ( specifiedValuesNode == null )
				              specifiedValuesNode = objFactory.createDBOperationSpecifiedValues();    
				      List<com.ibm.etools.mft.connector.db.model.beans.DBOperation.SpecifiedValues.Column> specifiedValuesColumnList = specifiedValuesNode.getColumn();
				      
				      for ( Iterator<?> iterator = columnValueMap.keySet().iterator(); iterator.hasNext(); ) {
				         final SQLOperationInfoDetails.SchemaTableColumn columnValue = (SQLOperationInfoDetails.SchemaTableColumn)iterator.next();
				         // identifiers are quoted, then qualified with table and schema when present
				         String columnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(columnValue.getColumnName());
				         // Qualification builds outward: column C alone, then T.C when a table is
				         // given, then S.T.C when a schema is also given; a schema without a table
				         // is ignored.
				         if (!columnValue.getTableName().isEmpty()) {
				        	 columnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(columnValue.getTableName()) + "." + columnName;
				        	 if (!columnValue.getSchemaName().isEmpty()) {
					        	 columnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(columnValue.getSchemaName()) + "." + columnName;
					         }
				         }
				         
				         final SQLOperationInfoDetails.SQLValue sqlValue = (SQLOperationInfoDetails.SQLValue)columnValueMap.get(columnValue);
				         // Columns mapped to no value produce no specified value.
				         if ( sqlValue == null ) {
				            continue;
				         }
				         // value kinds: 1 NULL, 2 DEFAULT, 3 other value
				         if (sqlValue.getValueKind() == 1 ) {
				            // Value kinds 1 and 2 carry no value text; kind 3 also copies the
				            // value, and any other kind is skipped.
				            DBOperation.SpecifiedValues.Column specifiedValuesColumnNode = objFactory.createDBOperationSpecifiedValuesColumn();
				            specifiedValuesColumnNode.setName(columnName);
				            specifiedValuesColumnNode.setValueKind(DBColumnValueKindType.NULL);
				            specifiedValuesColumnList.add(specifiedValuesColumnNode);
				         } else if (sqlValue.getValueKind() == 2) {
				        	 DBOperation.SpecifiedValues.Column specifiedValuesColumnNode = objFactory.createDBOperationSpecifiedValuesColumn();
					            specifiedValuesColumnNode.setName(columnName);
					            specifiedValuesColumnNode.setValueKind(DBColumnValueKindType.DEFAULT);
					            specifiedValuesColumnList.add(specifiedValuesColumnNode);
				         } else if (sqlValue.getValueKind() == 3) {
					            DBOperation.SpecifiedValues.Column specifiedValuesColumnNode = objFactory.createDBOperationSpecifiedValuesColumn();
					            specifiedValuesColumnNode.setName(columnName);
					            specifiedValuesColumnNode.setValueKind(DBColumnValueKindType.OTHER);
					            specifiedValuesColumnNode.setValue(sqlValue.getValue());
					            specifiedValuesColumnList.add(specifiedValuesColumnNode);
					    }
				      }
				      
				      // The specified values node is set back on the operation, which attaches it
				      // when the operation had none.
				      dbOperation.setSpecifiedValues(specifiedValuesNode);         
				     return; 
				   }
			 
			 
			 /**
			  * Fills a delete DB operation: its type, and its criteria and where clause only when
			  * a clause exists.
			  */
			 private void generateDeleteOperation(final SQLDeleteOperationInfoDetails doid, final DBOperation dbOperation) {
				      
				      dbOperation.setType(DBOperationType.DELETE);
				      
				      DBOperation.Criteria criteriaNode = dbOperation.getCriteria();
				      if ( criteriaNode == null ) {
				         criteriaNode = objFactory.createDBOperationCriteria(); 
				      } 
				      DBOperation.Criteria.Where whereNode = criteriaNode.getWhere();
				      if ( whereNode == null ) {
				         whereNode = objFactory.createDBOperationCriteriaWhere(); 
				      } 
				      // A null clause blanks the where text but does not attach criteria; a
				      // non-null clause attaches both where and criteria to the operation.
				      if (doid.getWhereClauseStr() == null) {
				         whereNode.setClause(null);
				      } else {
				         whereNode.setClause(doid.getWhereClauseStr());
				         criteriaNode.setWhere(whereNode);
				         dbOperation.setCriteria(criteriaNode);
				      }
				      
				    return;     
				   }
			 
			 
			 /**
			  * Fills an update DB operation: the set column values, qualified as for inserts, then
			  * the where clause, each part only when present.
			  */
			 private void generateUpdateOperation(final SQLUpdateOperationInfoDetails uoid, final DBOperation dbOperation) {
				      
				      dbOperation.setType(DBOperationType.UPDATE);
				      final LinkedHashMap<SQLOperationInfoDetails.SchemaTableColumn, SQLOperationInfoDetails.SQLValue> columnValueMap = uoid.getSetColumnValueMap();
				      // When there is no set column value map, the update still gets its where
				      // clause below.
				      if ( columnValueMap != null ) {
				         DBOperation.SpecifiedValues specifiedValuesNode = dbOperation.getSpecifiedValues();
				         if ( specifiedValuesNode == null )
				           specifiedValuesNode = objFactory.createDBOperationSpecifiedValues();    
				         List<com.ibm.etools.mft.connector.db.model.beans.DBOperation.SpecifiedValues.Column> specifiedValuesColumnList = specifiedValuesNode.getColumn();
				         
				         for ( Iterator<?> iterator = columnValueMap.keySet().iterator(); iterator.hasNext(); ) {
				            final SQLOperationInfoDetails.SchemaTableColumn stc = (SQLOperationInfoDetails.SchemaTableColumn)iterator.next();
				            // identifiers are quoted, then qualified with table and schema when present
					        String columnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(stc.getColumnName());
					         if (!stc.getTableName().isEmpty()) {
					        	 columnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(stc.getTableName()) + "." + columnName;
					        	 if (!stc.getSchemaName().isEmpty()) {
						        	 columnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(stc.getSchemaName()) + "." + columnName;
						         }
					         }
					         
					         final SQLOperationInfoDetails.SQLValue sqlValue = (SQLOperationInfoDetails.SQLValue)columnValueMap.get(stc);
					         if ( sqlValue == null ) {
					            continue;
					         }
					         // value kinds: 1 NULL, 2 DEFAULT, 3 other value
					         if (sqlValue.getValueKind() == 1 ) {
					            DBOperation.SpecifiedValues.Column specifiedValuesColumnNode = objFactory.createDBOperationSpecifiedValuesColumn();
					            specifiedValuesColumnNode.setName(columnName);
					            specifiedValuesColumnNode.setValueKind(DBColumnValueKindType.NULL);
					            specifiedValuesColumnList.add(specifiedValuesColumnNode);
					         } else if (sqlValue.getValueKind() == 2) {
					        	 DBOperation.SpecifiedValues.Column specifiedValuesColumnNode = objFactory.createDBOperationSpecifiedValuesColumn();
						            specifiedValuesColumnNode.setName(columnName);
						            specifiedValuesColumnNode.setValueKind(DBColumnValueKindType.DEFAULT);
						            specifiedValuesColumnList.add(specifiedValuesColumnNode);
					         } else if (sqlValue.getValueKind() == 3) {
						            DBOperation.SpecifiedValues.Column specifiedValuesColumnNode = objFactory.createDBOperationSpecifiedValuesColumn();
						            specifiedValuesColumnNode.setName(columnName);
						            specifiedValuesColumnNode.setValueKind(DBColumnValueKindType.OTHER);
						            specifiedValuesColumnNode.setValue(sqlValue.getValue());
						            specifiedValuesColumnList.add(specifiedValuesColumnNode);
						    }
				         }
				         
				         dbOperation.setSpecifiedValues(specifiedValuesNode); 
				      }
				      
				      // Where handling is the same as for deletes: criteria is attached only when
				      // the clause is not null.
				      DBOperation.Criteria criteriaNode = dbOperation.getCriteria();
				      if ( criteriaNode == null ) {
				         criteriaNode = objFactory.createDBOperationCriteria(); 
				      } 
				      DBOperation.Criteria.Where whereNode = criteriaNode.getWhere();
				      if ( whereNode == null ) {
				         whereNode = objFactory.createDBOperationCriteriaWhere(); 
				      } 
				      if (uoid.getWhereClauseStr() == null) {
				         whereNode.setClause(null);
				      } else {
				         whereNode.setClause(uoid.getWhereClauseStr());
				         criteriaNode.setWhere(whereNode);
				         dbOperation.setCriteria(criteriaNode);
				      }
				      
				    return;
				      
				   }
			 
			 
			 
			 /**
			  * Builds the binding input's column mappings: insert or update variables first, then
			  * where variables, all in one input node attached to the binding input.
			  */
			 public void generateDBBindingOperationInput(BindingOperation bindingOperationNode, SQLOperationInfoDetails ssoid_sioid) {
				      
				      DBOperationInput dbInputNode = null;
				      BindingInput bindingInputNode = null;
				      List<DBOperationInput.Column> dbInputColumnList = null;
				      // Starts empty for insert and update variables and for selects and deletes,
				      // and becomes where/ only for where variables of an insert or update.
				      String inputPrefix = "";
				      if (ssoid_sioid instanceof SQLUpdateOperationInfoDetails || ssoid_sioid instanceof SQLInsertOperationInfoDetails ) {
				         
				         // Updates use their set variables and inserts their insert variables;
				         // both map from elements directly under the request element.
				         Map<String, SQLOperationInfoDetails.SchemaTableColumn> iosioid = (ssoid_sioid instanceof SQLUpdateOperationInfoDetails) 
				                                                ? ((SQLUpdateOperationInfoDetails)ssoid_sioid).getSetVariableMap() 
				                                                : ((SQLInsertOperationInfoDetails)ssoid_sioid).getInsertVariableMap();
				                                                

				         // With no insert or update variables, no input node is fetched here, and
				         // the where block below fetches or creates it.
				         if (iosioid != null && iosioid.size() > 0) {
				            
				            ssoid_sioid.getSchema(); 
				            bindingInputNode = bindingOperationNode.getBindingInput();
				            dbInputNode = DBBindingHelper.getInstance().getDBOperationInput(bindingInputNode);
				            
				            if ( dbInputNode == null ) {
				               dbInputNode = objFactory.createDBOperationInput(); 
				            }
				            
				            dbInputColumnList = dbInputNode.getColumn();
				            // Old columns are cleared only when the node is first obtained, so
				            // where columns are appended after insert or update columns rather
				            // than replacing them.
				            dbInputColumnList.clear();
				            
				            
				            for (Iterator<String> iter = iosioid.keySet().iterator(); iter.hasNext(); ) {
				               
				               final SQLOperationInfoDetails.SchemaTableColumn schemaTableColumn;
				               final String variableName = iter.next();                         //Example ":pVar1" 
				               String mapFrom = variableName;
				                // A variable :pVar1 maps from pVar1 with the current prefix; a
				                // variable without a leading colon is used as it stands.
				                if (mapFrom.startsWith(":")) {
				                  mapFrom = inputPrefix + mapFrom.substring(1);                          // input parameters are mapped from their element path
				               }
				               schemaTableColumn = iosioid.get(variableName);
						        // Input columns are always named schema.table.column, each part
						        // passed through the quoting helper, unlike the insert and update
						        // values, which drop empty parts.
						        String qualifiedColumnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(schemaTableColumn.getSchemaName())
		        				+ "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(schemaTableColumn.getTableName())
		        				+ "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(schemaTableColumn.getColumnName());
				               final DBOperationInput.Column dbInputColNode = objFactory.createDBOperationInputColumn();
				               dbInputColNode.setName(qualifiedColumnName);
				               dbInputColNode.setMapFrom(mapFrom);
				               dbInputColumnList.add(dbInputColNode);
				            }
				         }
				         
				         // where parameters of an insert or update live under the "where" element
				         inputPrefix = "where/";
				      }
				      
				      // Where variables apply to every operation type; for an update, :pVar2 maps
				      // from where/pVar2, matching the nested where element in the request schema.
				      Map<String, SQLOperationInfoDetails.SchemaTableColumn> wioid = ssoid_sioid.getWhereVariableMap();
				      if (wioid != null && wioid.size() > 0) {
				         
				         ssoid_sioid.getSchema(); 
				         if ( bindingInputNode == null ) {
				            bindingInputNode = bindingOperationNode.getBindingInput();
				         }
				         
				         // Fetch or create the input node only when the first block did not, so
				         // both blocks share one node and one column list.
				         if ( dbInputNode == null ) {
				            dbInputNode = DBBindingHelper.getInstance().getDBOperationInput(bindingInputNode);
				            if ( dbInputNode == null ) {
				               dbInputNode = objFactory.createDBOperationInput(); 
				            }
				            dbInputColumnList = dbInputNode.getColumn();
				            dbInputColumnList.clear();
				         }
				         
				         
				         for (Iterator<String> iter = wioid.keySet().iterator(); iter.hasNext(); ) {
				            
				            final SQLOperationInfoDetails.SchemaTableColumn schemaTableColumn;
				            final String variableName = iter.next();                         //Example ":pVar1" 
				            String mapFrom = variableName;
				             if (mapFrom.startsWith(":")) {
				               mapFrom = inputPrefix + mapFrom.substring(1);                          // input parameters are mapped from their element path
				            }
				            schemaTableColumn = wioid.get(variableName);
					        String qualifiedColumnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(schemaTableColumn.getSchemaName())
	        				+ "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(schemaTableColumn.getTableName())
	        				+ "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(schemaTableColumn.getColumnName());
				            final DBOperationInput.Column dbInputColNode = objFactory.createDBOperationInputColumn();
				            dbInputColNode.setName(qualifiedColumnName);
				            dbInputColNode.setMapFrom(mapFrom);
				            dbInputColumnList.add(dbInputColNode);
				         }
				      }
				      
				      // The input is attached only when at least one variable was mapped; with
				      // none, the binding input is left unchanged.
				      if ( bindingInputNode != null && dbInputNode != null) {
				         DBBindingHelper.getInstance().createDBOperationInput(bindingInputNode, dbInputNode);
				      }
				      
				      return;
				   }
			 
			 
			 /**
			  * Builds the binding output's column mappings for a select: one column per selected
			  * table and column, mapped to a path under the row element.
			  */
			 public void generateDBBindingOperationOutput(final BindingOperation bindingOperation, final SQLSelectOperationInfoDetails ssoid) {
				      final Map<String, LinkedHashSet<String>> selectedTableColumn = ssoid.getSelectedTableColumnMap();
				      // Without selected columns the binding output keeps whatever it had.
				      if (selectedTableColumn == null || selectedTableColumn.size() == 0) {
				         return;
				      }
				      Schema schema = ssoid.getSchema();
				      BindingOutput bindingOutputNode = bindingOperation.getBindingOutput();
				      DBOperationOutput dbOutputNode = DBBindingHelper.getInstance().getDBOperationOutput(bindingOutputNode);
				      if ( dbOutputNode == null ) {
				         dbOutputNode = objFactory.createDBOperationOutput();
				      }
				      
				      List<com.ibm.etools.mft.connector.db.model.beans.DBOperationOutput.Column> outColumnList = dbOutputNode.getColumn();
				      // Old output columns are cleared so each call replaces the mapping.
				      outColumnList.clear();
				      
				     for (Iterator<String> iter = selectedTableColumn.keySet().iterator(); iter.hasNext();) {
				         final String tableKey = (String)iter.next();
				         final LinkedHashSet<String> columnSet = (LinkedHashSet<String>)selectedTableColumn.get( tableKey );
				         for (Iterator<String> iterator = columnSet.iterator(); iterator.hasNext(); ) {
				            final String columnValue = (String)iterator.next();
					        String qualifiedColumnName = DataServiceUtil.encloseEscapeQuoteForSpecialChars(schema.getName())
	        				+ "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(tableKey)
	        				+ "." + DataServiceUtil.encloseEscapeQuoteForSpecialChars(columnValue);
				            
				            final DBOperationOutput.Column outColumnNode = objFactory.createDBOperationOutputColumn();
				            outColumnNode.setName(qualifiedColumnName);
				            // The path joins $rootElement, the table variable and the column's XML
				            // name; table ORDERS with variable tbl-orders and column ID gives
				            // $rootElement/$tbl-orders/ID.
				            outColumnNode.setMapTo("$rootElement/$" + this.tableVariableMap.get(tableKey) + "/" + ssoid.convertToValidXMLName(columnValue));
				            outColumnList.add(outColumnNode);
				         }
				      }
				      
				      // The output node is attached to the binding output after all columns are
				      // added.
				      DBBindingHelper.getInstance().createDBOperationOutput(bindingOutputNode, dbOutputNode);
				      return;
				   }
			 
			 /**
			  * Builds a fresh two-entry list each call, WSDL first and XSD second, each tagged by
			  * whether its file exists at this moment.
			  */
			 public List<Artifact> getArtifactList(){
		          List<Artifact> artifacts = new ArrayList<Artifact>(); 
		          IFile wsdlFile = this.getWSDLFile();
		          // 2 marks an existing file, 1 a new one
		          int wsdlEvent = wsdlFile.exists() ?  2 :  1 ; 
		          // An existing WSDL is recorded as 2 and a missing one as 1; the XSD entry
		          // follows the same rule.
		          artifacts.add(new Artifact(wsdlFile, wsdlEvent));
		          IFile xsdFile = this.getXSDFile();
		          int xsdEvent = xsdFile.exists() ?  2 :  1 ; 
		          artifacts.add(new Artifact(xsdFile, xsdEvent));
		          return artifacts;
		       }
}
