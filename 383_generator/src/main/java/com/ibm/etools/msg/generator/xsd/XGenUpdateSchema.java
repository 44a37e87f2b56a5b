package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Shallow model listener that rewrites the schema of a message collection
 * according to its XML physical format settings.
 */
public class XGenUpdateSchema extends AbstractMXSDShallowModelListener {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    private XSDSchema fXsdSchema = null;
    
    private MSGModelFactory msgFactory = null;
    
    private MRXMLMessageSetRep xmlRep = null;

	/**
	 * Creates a new <code>XGenUpdateSchema</code> object.  The constructor parameters are copied
	 * to the object for later use when the <code>update</code> method is called
	 * 
	 * @param xGenMsgFile the message file whose include and attribute file lists are filled
	 * @param msetFolder the message set folder
	 * @param fGenFolder the folder for generated files
	 * @param fSourceFile the source file of the message collection
	 * @param collection the message collection to update
	 * @param xmlRep the XML physical representation of the message set
	 */
    
    public XGenUpdateSchema(XGenMessageFile xGenMsgFile, IFolder msetFolder, IFolder fGenFolder, IFile fSourceFile,    MRMsgCollection collection,  MRXMLMessageSetRep xmlRep) {
        super(collection);
        
        this.xGenMsgFile = xGenMsgFile;       
        
        this.msetHelper = XGenMessageFileList.getInstance().getMsetHelper();
        this.msgResSetHelper = msetHelper.getResourceSetHelper();
        
        this.fGenFolder = fGenFolder;
        this.msetFolder = msetFolder;
        this.fSourceFile = fSourceFile;
        this.fXsdSchema = collection.getXSDSchema();
        
        this.xmlRep = xmlRep;
        
        this.xmlPhysRepHelper = new MRXMLPhysicalRepHelper(collection);
        this.msgFactory = EMFUtil.getMSGModelFactory();
        
        this.mrMapperHelper  = new MRMapperHelper(collection);       
       
    }

    protected void updateIncludeFilesList() {
    	
	    List<XSDInclude> list = XSDHelper.getSchemaHelper().getIncludes(fXsdSchema);
        for ( XSDInclude xsdi : list ) {
            // Each include is resolved against this schema's location and recorded as a message
            // file in the message set folder.
            IFile ifile = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(fXsdSchema, xsdi.getSchemaLocation());
            XGenMessageFile xgenMsgFile = new XGenMessageFile(this.msetFolder,ifile);
            xGenMsgFile.getIncludesList().add(xgenMsgFile);
        }
        
    }
    
    protected void updateImportFilesList() {       
    	
    	// imported files are added to the includes list as well
    	List<XSDImport> list = XSDHelper.getSchemaHelper().getImports(fXsdSchema);
    	for (XSDImport xsdi: list){
	    	IFile ifile = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(fXsdSchema, xsdi.getSchemaLocation());
	    	XGenMessageFile xgenMsgFile = new XGenMessageFile(this.msetFolder,ifile);
	    	xGenMsgFile.getIncludesList().add(xgenMsgFile);
    	}
    	
    }
    
	/**
	 * Collects the included and imported files, walks the message collection and then
	 * removes the local elements that were rendered as attributes and replaces the
	 * element references by local element copies.
	 */
    public void update() {
    	
    	updateIncludeFilesList();
    	updateImportFilesList();    	

    	// The walk runs after the include and import lists are filled, and the collected removals
    	// and replacements are applied only once it returns.
    	MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
    	walker.register(this);
    	walker.walk();
    	
    	// Now remove the local elements that were converted to attributes
        for (XSDElementDeclaration elem : (List<XSDElementDeclaration>) removeLocalElementList) {
			// Each entry was queued by handleLocalElement during the walk; its particle is removed
			// only after the walk finishes, so the walker never sees the model it is traversing
			// change underneath it.
			XSDParticle parent = (XSDParticle) elem.eContainer();
	        EList particleContainer = XSDHelper.getElementDeclarationHelper().getParentModelGroup(elem).getContents();
	        particleContainer.remove(parent);
		}
		// Every element reference is replaced by its prepared local element particle at the same
		// index, so the order of the content model stays as it was.
		Enumeration  elemRefLocalElem_keys = elemRefToLocalElem.keys();
		while (elemRefLocalElem_keys.hasMoreElements()){
			
			XSDElementDeclaration elem = (XSDElementDeclaration)elemRefLocalElem_keys.nextElement();
			XSDParticle parent = (XSDParticle) elem.eContainer();
	        EList particleContainer = XSDHelper.getElementDeclarationHelper().getParentModelGroup(elem).getContents();
	        // The index is read before the removal, because add() at that index after removal puts
	        // the new particle exactly where the reference was.
	        int elemindex = particleContainer.indexOf(parent);
	        particleContainer.remove(parent);
	        XSDParticle newElem = (XSDParticle) elemRefToLocalElem.get(elem);
	        particleContainer.add(elemindex,newElem);	
		}
    	
	}
    
    /**
     * This walks only the given model group definition, applying the same handlers, but it does
     * not apply the queued removals or replacements that update() performs.
     */
    public void update(XSDModelGroupDefinition modelGroupDefn) {
    	
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
		walker.register(this);
		walker.walkGroup(modelGroupDefn);
		
	}
    
    /**
     * @param rootCollection MRMsgCollection
     * @param schema XSDSchema
     * @return null
     */
    public Object handleSchema(MRMsgCollection rootCollection, XSDSchema schema) {
        return null;
    }

    /**
     * @param msg MRMessage
     * @return null
     */
    public Object handleMessage(MRMessage msg) {
        return null;
    }

    /**
     * @param schemaDirective XSDSchemaDirective
     * @return null
     */
    public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
        return null;
    }

    /**
     * @param element XSDElementDeclaration
     * @param mrGlobalElement MRGlobalElement
     * @return null
     */
    public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement mrGlobalElement) {
    	// Global elements are only renamed to the XML name from their element rep.
    	MRXMLElementRepHelper xmlRepHelper = xmlPhysRepHelper.getMRXMLElementRepHelper(mrGlobalElement,this.xmlRep);
        String xmlName = xmlRepHelper.getXmlName(element);
        element.setName(xmlName);       
        return null;
    }

    /**
     * @param element XSDElementDeclaration
     * @param mrLocalElement MRLocalElement
     * @return mrLocalElement if no inclusion rep is defined, otherwise null
     */
    public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
    	
    	changeComIbm21TypeToSchemaSimpleType(element);
    	
		MRXMLInclusionRepHelper xmlInclusionRepHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper(mrLocalElement,this.xmlRep);
		String xmlName = xmlInclusionRepHelper.getXmlName(element);
        MRXMLInclusionRep xmlIncRep = xmlInclusionRepHelper.getMRXMLInclusionRep();         
        
        // Without an inclusion rep only the XML name is applied, and the MR local element is
        // returned in place of null.
        if (xmlIncRep == null){
           	if (!xmlName.equals(element.getName())){
           		element.setName(xmlName);
           	}
        	return mrLocalElement;
        }
       	
        // The render value selects the output form: 0 keeps a renamed element, 1 turns the element
        // into an attribute of the enclosing complex type, and 2 gives the element an anonymous
        // complex type carrying an id attribute.
        int option = xmlIncRep.getRender().getValue(); // 0=element / 1=attr / 2=global            
       	
       	// option == 0
        if (option == 0){
        	// Rendered as an element, the declaration keeps its place and takes only the XML name.
        	element.setName(xmlName);
        }

       	// option == 1
        if (option == 1){
        	 
        	// The element is only queued here; its particle is removed in update() after the walk.
        	removeLocalElementList.add(element);
        	
	        // convert local element to local attribute.
	        // the element itself is removed later in update()

	        // create attribute per element name 
        	XSDTypeDefinition localType = element.getTypeDefinition();
	        // The container of the parent model group is a particle only when the group is nested;
	        // parentType stays null unless the group is the content of a complex type.
	        XSDParticle parent = (XSDParticle) XSDHelper.getElementDeclarationHelper().getParentModelGroup(element).eContainer();
	        XSDComplexTypeDefinition parentType = null;

	        if (parent instanceof XSDComplexTypeContent)
	        	parentType = (XSDComplexTypeDefinition) parent.eContainer();

        	XSDAttributeUse attrbUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(parentType);
			parentType.getAttributeContents().add(attrbUse);
	        
	        XSDAttributeDeclaration localAttrDeclaration = attrbUse.getContent();

	        localAttrDeclaration.setName(xmlName);	        
	        // The cast assumes the element type is simple, because an attribute can carry only a
	        // simple type.
	        localAttrDeclaration.setTypeDefinition((XSDSimpleTypeDefinition) localType);
	        
        }
                             
        // option == 2
        if (option == 2){        	
        	
     		// reuse local element definition as anonymous type of local element.
    		XSDTypeDefinition localType = element.getTypeDefinition();
    		XSDComplexTypeDefinition complexType = null;
    		// A simple type cannot hold attributes, so it is wrapped as the content and base of a
    		// new complex type that can take the id attribute.
    		if (localType instanceof XSDSimpleTypeDefinition) {
    			XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) localType;
    			st = XSDHelper.getSchemaCreateHelper().createXSDSimpleTypeDefinitionWithRestriction(st);
    			complexType = fXSDFactory.createXSDComplexTypeDefinition();
    			complexType.setContent(st);
    			complexType.setBaseTypeDefinition(st);
    		}
    		else {
    			// The complex type is cloned rather than reused, so adding the id attribute does
    			// not alter a shared or global type.
    			complexType = XSDHelper.getXSDCloneHelper().cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) localType);
    		}
            // Clearing the name makes the type anonymous, which setAnonymousTypeDefinition needs.
            complexType.setName(null);        	
        	element.setAnonymousTypeDefinition(complexType);                            
        	// The XML name is set after the anonymous type so that the element ends up with both.
        	element.setName(xmlName);
        	
        	// need a bit of info from the message set render options in case a separate schema is required for the idatts
        	
            String tns = element.getTargetNamespace();
            // A null target namespace is treated as the empty namespace so that the comparison
            // with the id attribute namespace below can match.
            if (tns == null){ tns=""; }
            
        	String idAttrNS = xmlIncRep.getIdAttrNameNSURI();
        	if (idAttrNS == null || idAttrNS.equals("")){ idAttrNS = "";}
        	
        	String idAttrName = xmlIncRep.getIdAttrName();             	
        	
            // When the id attribute shares the element's namespace it stays local to the type;
            // otherwise a global attribute is needed in a schema of its own namespace, imported
            // here.
            if (idAttrNS.equals(tns)){
            	XSDAttributeUse attrbUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(complexType);
    			complexType.getAttributeContents().add(attrbUse);
    			
    			attrbUse.getContent().setName(idAttrName);
            }
            else{
            	// create global attribute in separate file.       
            	
        		Path tmpPath = new Path(fSourceFile.getName());
        		// The file name joins the source file base name and the attribute name, for
        		// example "Orders.mxsd" with id "key" gives "Orders_key.mxsd".
        		String filename = tmpPath.removeFileExtension().toString() + "_" + idAttrName + "." + "mxsd";
        		// The file location is derived from the id attribute namespace under the message
        		// set folder.
        		IFile attrIdFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(msetFolder , idAttrNS,filename);
        		System.out.println("attrIdFile : " + attrIdFile.getFullPath().toString() );
        		
        		// This value, for example "Orders_key", serves both as the new collection's name
        		// argument and as the prefix mapped to idAttrNS below.
        		String namespace = new Path(filename).removeFileExtension().toString() + "_" + idAttrName;          		
        		
        		MRMsgCollection tmp_msgCol = this.msgResSetHelper.createMRMsgCollection(attrIdFile,idAttrNS,namespace);
        		XSDSchema schema = tmp_msgCol.getXSDSchema();

        		XSDAttributeDeclaration attrDeclaration = XSDHelper.getSchemaCreateHelper().createGlobalAttribute(schema);
        		attrDeclaration.setName(idAttrName);
        		schema.getContents().add(attrDeclaration);
        		
        		// The reference to the global attribute is created as required.
        		XSDAttributeUse use = XSDHelper.getSchemaCreateHelper().createAttributeUse(attrDeclaration,true);  //required is true            	            	        		
        		complexType.getAttributeContents().add(use);
        		
        		updateImports(fXsdSchema,schema,attrIdFile);

        		// map a prefix to the namespace URI of the separate attribute schema
        		fXsdSchema.getQNamePrefixToNamespaceMap().put(namespace, idAttrNS);                   
        		// updateElement re-serializes the schema DOM so that the added import and prefix
        		// mapping appear in the output.
        		fXsdSchema.updateElement(); // something changed and the xsd needs to be updated
        		
        		XGenMessageFile tmpXgenMsgFile = new XGenMessageFile(msetFolder,attrIdFile);
        		tmpXgenMsgFile.setMsgCol(tmp_msgCol);
        		
        		// save the new files in a list stored in the Xgen File obj		
        		this.xGenMsgFile.getAttributeFileList().add(tmpXgenMsgFile);
            }
        }
        
        return null;
    }
    
    private ResourceSetHelper msgResSetHelper = null;
    private MSGMessageSetHelper msetHelper = null;
    private IFolder fGenFolder = null;
    private IFolder msetFolder = null;
    private IFile fSourceFile = null;
	private XGenMessageFile xGenMsgFile = null;
    
    
    /**
     * @param elementRef XSDElementDeclaration
     * @param mrElementRef MRElementRef
     * @return null
     */
    public Object handleElementRef(XSDElementDeclaration elementRef, MRElementRef mrElementRef) {
    	
    	// builds a local element for the element ref by copying the referenced element's type

    	// get the render settings from the ref
    	System.out.println("Element Reference : " + elementRef );
    	
		MRXMLInclusionRepHelper xmlRepRefHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper(mrElementRef,this.xmlRep);
        MRXMLInclusionRep xmlIncRefRep = xmlRepRefHelper.getMRXMLInclusionRep();         
        String xmlName = xmlRepRefHelper.getXmlName(elementRef);
        
        // now get the MRXMLElement REP from the element referenced
    	XSDElementDeclaration tmpElementRef = elementRef.getResolvedElementDeclaration();
    	// The MR object of the referenced global element supplies the element rep whose name is
    	// used when the reference itself has no inclusion rep.
    	MRBaseElement tmpMrLocalElement = (MRBaseElement)this.mrMapperHelper.getMRObject(tmpElementRef);
    	MRXMLElementRepHelper xmlRepHelper = xmlPhysRepHelper.getMRXMLElementRepHelper(tmpMrLocalElement,this.xmlRep);
    	
    	// if the rep is defined in the ref than use that otherwise use the ref's element rep
    	if (xmlIncRefRep==null){
            xmlName = xmlRepHelper.getXmlName(tmpElementRef);
    	}
        System.out.println("xml Name = " + xmlName );
    	
    	
    	// reuse the referenced element's type as anonymous type of a new local element.
		XSDTypeDefinition localType = elementRef.getResolvedElementDeclaration().getTypeDefinition();
		XSDModelGroup parent = XSDHelper.getElementDeclarationHelper().getParentModelGroup(elementRef);
		// The particle is created against the parent group but only placed into the group's
		// contents by update(), which swaps it in for the reference.
		XSDParticle newLocalElement = XSDHelper.getSchemaCreateHelper().createLocalElement(parent);
		XSDElementDeclaration localElement = (XSDElementDeclaration) newLocalElement.getContent();
		
        XSDTypeDefinition complexType = null;
		
		if (localType instanceof XSDSimpleTypeDefinition) {
			// The referenced type is cloned so that the new local element owns its anonymous type
			// and the global declaration stays unchanged.
			complexType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) localType);
		}
		else {
			complexType = XSDHelper.getXSDCloneHelper().cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) localType);
		}	
		
		complexType.setName(null);        	
    	localElement.setAnonymousTypeDefinition(complexType);                            
    	localElement.setName(xmlName);
       
		
		// The key is the reference declaration, whose containing particle update() removes and
		// replaces.
		elemRefToLocalElem.put(elementRef,newLocalElement);                
        
        return null;
    }
    
    /**
     * @param attr XSDAttributeDeclaration
     * @param mrGlobalAttribute MRGlobalAttribute
     * @return null
     */
    public Object handleGlobalAttribute(XSDAttributeDeclaration attr, MRGlobalAttribute mrGlobalAttribute) {
        return null;
    }

    /**
     * @param attr XSDAttributeDeclaration
     * @param mrLocalAttribute MRLocalAttribute
     * @return null
     */
    public Object handleLocalAttribute(XSDAttributeDeclaration attr, MRLocalAttribute mrLocalAttribute) {
    	System.out.println("Local Attribute : name ="+attr.getName()+" tns="+attr.getTargetNamespace());
        return null;
    }

    /**
     * @param attrRef XSDAttributeDeclaration
     * @param mrAttributeRef MRAttributeRef
     * @return null
     */
    public Object handleAttributeRef(XSDAttributeDeclaration attrRef, MRAttributeRef mrAttributeRef) {
    	System.out.println("Attribute Ref  : " + attrRef );
        return null;
    }

    /**
     * @param simpleType XSDSimpleTypeDefinition
     * @param mrSimpleType MRSimpleType
     * @return null
     */
    public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
        return null;
    }

    /**
     * @param simpleType XSDSimpleTypeDefinition
     * @param mrSimpleType MRSimpleType
     * @return null
     */
    public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
        return null;
    }

    /**
     * @param complexType XSDComplexTypeDefinition
     * @param mrComplexType MRComplexType
     * @return null
     */
    public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
        return null;
    }

    /**
     * @param complexType XSDComplexTypeDefinition
     * @param mrComplexType MRComplexType
     * @return null
     */
    public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
        return null;
    }

    /**
     * @param attrGroup XSDAttributeGroupDefinition
     * @param mrAttributeGroup MRAttributeGroup
     * @return null
     */
    public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGroup, MRAttributeGroup mrAttributeGroup) {
        return null;
    }

    /**
     * @param attrGroupRef XSDAttributeGroupDefinition
     * @param mrAttributeGroupRef MRAttributeGroupRef
     * @return null
     */
    public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGroupRef, MRAttributeGroupRef mrAttributeGroupRef) {
        return null;
    }

    /**
     * @param modelGroup XSDModelGroupDefinition
     * @param mrGlobalGroup MRGlobalGroup
     * @return null
     */
    public Object handleGlobalGroup(XSDModelGroupDefinition modelGroup, MRGlobalGroup mrGlobalGroup) {
    	System.out.println("Global Group : " + modelGroup );
        return null;
    }

    /**
     * @param modelGroup XSDModelGroupDefinition
     * @param mrGroupRef MRGroupRef
     * @return null
     */
    public Object handleGroupRef(XSDModelGroupDefinition modelGroup, MRGroupRef mrGroupRef) {
    	System.out.println("group Ref  : " + modelGroup );
    	System.out.println("  container  : " + modelGroup.eContainer() );    	
        return null;
    }

    /**
     * @param modelGroup XSDModelGroup
     * @param mrLocalGroup MRLocalGroup
     * @return null
     */
    public Object handleLocalGroup(XSDModelGroup modelGroup, MRLocalGroup mrLocalGroup) {
        return null;
    }

    // currently does nothing
    void changeComIbm21TypeToSchemaSimpleType(XSDElementDeclaration element) {
    }

    // currently does nothing
    void changeComIbm21TypeToSchemaSimpleType(XSDAttributeDeclaration attr) {
    }
    
    /** Adds an import of the imported schema to this schema, located relative to the message set folder.
     * 
     * @param thisSchema
     * @param importedSchema
     * @param importFile
     */
    void updateImports(XSDSchema thisSchema,XSDSchema importedSchema, IFile importFile) {        
        
    	XSDHelper.getSchemaHelper().getImports(fXsdSchema);
    	 	    
    	try {
        	// The schema location is computed from the two target namespaces relative to the
        	// message set folder; a null source namespace is passed as empty.
        	String currentImportSchemaLocation = MSGURIToPackageGeneratorHelper.getSchemaLocation(this.msetHelper.getMessageSetFolder(), 
        				thisSchema.getTargetNamespace() == null ? "" : thisSchema.getTargetNamespace(),
            			importedSchema.getTargetNamespace());
        	
        	System.out.println("Source tns = "+thisSchema.getTargetNamespace());
        	System.out.println("incl   tns = "+importedSchema.getTargetNamespace());
        	System.out.println("Relative path = "+currentImportSchemaLocation);        	        	
        	
        	XSDImport importToBeUpdated = EMFUtil.getXSDFactory().createXSDImport();
        	       	
        	importToBeUpdated.setSchemaLocation(currentImportSchemaLocation);
        	IPath path = new Path(importFile.getName());
        	// This overwrites the location set just above with the directory followed by the
        	// imported file name, for example "a/b" plus "X_id.mxsd" gives "a/b/X_id.mxsd".
        	importToBeUpdated.setSchemaLocation(new Path(currentImportSchemaLocation).append(path.lastSegment()).toString());
        	
        	importToBeUpdated.setNamespace(importedSchema.getTargetNamespace());
        	// The import is inserted at index 0 so that it precedes all other schema content, as
        	// XSD requires imports to come before declarations.
        	thisSchema.getContents().add(0,importToBeUpdated);       	
        	        	
        } catch (Exception e) {
        	 System.out.println("Unable to update schema location in the imported schema : ");
        	 return;
        }
        

    }

	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	
	private MRXMLPhysicalRepHelper xmlPhysRepHelper = null;
	
	// local elements to remove from the model
	private List removeLocalElementList = new ArrayList();
	// element ref declaration -> particle of the local element replacing it
	private Hashtable elemRefToLocalElem = new Hashtable();
	
	private MRMapperHelper mrMapperHelper = null;
	
}
