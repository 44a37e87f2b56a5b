/*
 * Builds xmlScreen models from a message-set schema: load resolves an IFile into a message
 * collection, and traverseScreen walks the schema's top-level contents. Each model group becomes a
 * screen whose fields come from the group's particles, and other top-level items become
 * recognition descriptions attached to the current screen. traverseScreen(MRMsgCollectionAdapter)
 * first fills the shared mapper, terminal and BMS helpers and message-set representations that
 * createField and createDescription read. The screen field is replaced for every group, so
 * getScreen returns the screen built last.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.utilities.rephelper.TerminalPhysicalRepCreateHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDMaxLengthFacetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class ScreenFactoryImpl extends XSDResourceFactoryImpl {

	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 AIMCSFM00 (C) Copyright Example Vendor Inc. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	private xmlScreen screen;

	private IProject project;
	private IFile file;
	private MRMsgCollectionAdapter adapter;

	private MRMapperHelper mapper;
	
	private MSDResourceSetHelper rscHelper;

	private TerminalPhysicalRepCreateHelper helper;

	private TerminalMSGSetRep termSet;
	
	private BMSTerminalPhysicalRepCreateHelper bmsTermHelper;

	private BMSTerminalMSGSetRep bmsTermSet;
	
	private XSDSchema schema = null;

	/**
	 * Maps the complex type to its MR type, then fills a new description in two passes.
	 * setElement(TerminalTypeRep) copies the UUID and recognition descriptors, and
	 * setElement(TerminalGroupRep) applies rows, columns, code page and cursor from the group read
	 * after setType. The screen is assigned first because the group pass writes into
	 * description.getDescription().getScreen().
	 */
	protected ScreenRecognitionDesc createDescription(XSDComplexTypeDefinition type) {

		MRComplexType mrType = (MRComplexType) mapper.getOrCreateAndAddMRComplexType(type);

		ScreenRecognitionDesc description = new ScreenRecognitionDesc();
		description.getDescription().setScreen(screen);

		// need to find the model rep
		TerminalTypeRep rep = (TerminalTypeRep) helper.getTerminalStructureRep(mrType, termSet);
		description.setElement(rep);
		description.getDescription().setFile(file);
		description.getDescription().SetName(type.getName());

		screen.addDescriptor(description.getDescription());

		description.getDescription().setType(type);
		XSDModelGroupDefinition group = description.getDescription().getGroup();

		// A missing group representation makes setElement return early, leaving the screen's
		// existing dimensions untouched.
		MRGlobalGroup mrGroup = mapper.getOrCreateAndAddMRGlobalGroup(group);
        TerminalGroupRep groupRep = (TerminalGroupRep) helper
				.getTerminalStructureRep(mrGroup, termSet);
		description.setElement(groupRep);
		return description;
	}

	protected void createDescription(XSDElementDeclaration element) {

		XSDComplexTypeDefinition type = null;
		// Only a complex type is passed on; for any other element type, null is handed to
		// createDescription.
		if (element.getType() instanceof XSDComplexTypeDefinition)
			type = (XSDComplexTypeDefinition) element.getType();
		ScreenRecognitionDesc descriptor = createDescription(type);
		descriptor.getDescription().setMessage(element);
	}

	protected xmlField createField(XSDParticle particle) {

		ScreenElementDesc description;

		// The casts assume each particle holds an element declaration with a simple type whose
		// first facet is a max-length facet. Anything else raises ClassCastException, and a type
		// with no facets raises IndexOutOfBoundsException from list.get(0).
		XSDElementDeclaration element = (XSDElementDeclaration) particle.getContent();
		XSDSimpleTypeDefinition typeDef = (XSDSimpleTypeDefinition) element.getTypeDefinition();

		EList list = typeDef.getFacetContents();
		XSDMaxLengthFacetImpl facet = (XSDMaxLengthFacetImpl) list.get(0);

		xmlField f = new xmlField();
		f.put("Name", element.getName());
		// Length is kept as the facet's lexical text, e.g. "8" for a maxLength of 8, not as a
		// number.
		f.put("Length", facet.getLexicalValue());
		if (element.getValue() != null)
			f.put("Text", element.getValue());
		f.put("XSDElement", element);

		description = new ScreenElementDesc();
		MRLocalElement mrElement = (MRLocalElement) mapper.getOrCreateAndAddMRLocalElement(element);
		FieldDesc inclusionRep = helper.getTerminalInclusionRep(mrElement, termSet);
		// Without a terminal inclusion representation the field is dropped: it is neither added to
		// the screen nor counted as an input field.
		if (inclusionRep == null) {
			return null;
		}
		
		// ScreenElementDesc reads these same map keys. Protected holds the toString of the
		// representation value, which traverseScreen upper-cases and compares with "FALSE".
		f.put("StartPosition", (inclusionRep.getFieldPosition().toString()));
		f.put("Protected", (inclusionRep.getFieldProtected().toString()));
		f.put("Hidden", (inclusionRep.getFieldHidden().toString()));
		f.setBiDirectional(inclusionRep.getFieldBiDi());
		
		// We need to see if the "named" attribute for the BMS
		// field is set
		BMSTerminalFieldDesc bmsFieldDesc = 
			(BMSTerminalFieldDesc) bmsTermHelper.getTerminalInclusionRep(mrElement, bmsTermSet);
		
		if (bmsFieldDesc != null) {
			f.setNamedFromBMS(bmsFieldDesc.getFieldNamed());
		}
		
		screen.getContent().add(f);
		return f;
	}

	public ByteArrayOutputStream getContents(XSDSchema schema, String filename) throws Exception {
		// Adding the schema to the new resource's contents moves it out of any resource that held
		// it before, following EMF containment rules. save then writes the schema with default
		// options into the returned in-memory stream.
		Resource r = createResource(URI.createURI(filename));
		r.getContents().add(schema);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Map options = new HashMap();
		r.save(out, options);
		return out;
	}

	public xmlScreen getScreen() {
		return screen;
	}

	public XSDSchema getSchema() {
		return schema;
	}
	/**
	 * Loads the message collection for the file, builds screens from it and always returns null;
	 * callers read the results through getScreen and getSchema.
	 */
	public Resource load(IFile file) throws Exception {
			
	 MRMsgCollection mrCollection = null;
	 
	 boolean internalloadSucceeded = false;

     try
     {     
		String name = file.getLocation().toString();
		// The file is stored first because traverseScreen passes it to the resource set helper and
		// to MRMessageSetHelper.
		this.file = file;
		URI uri = URI.createURI(name);

		Map options = new HashMap();

	   MSDResourceSetHelper rscHelper = (MSDResourceSetHelper) MSGResourceSetHelperFactory.
                            getResourceSetHelper(file,
                            0
		                    );
	   mrCollection = rscHelper.loadMRMsgCollection(file);
	   // The flag becomes true only after the collection has loaded, so the finally block unloads
	   // only a collection that exists. Unload errors are swallowed so they cannot replace an
	   // exception thrown during traversal.
	   internalloadSucceeded = true; 
		
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrCollection);
		// project is set before traversal because a group without a terminal representation is
		// sized from it.
		project = file.getProject();

		traverseScreen(adapter);
	 }
	 finally
	 {
	 	if (internalloadSucceeded) 
	 	{
		 	try
		 	{  
				 //unload the resource.
				 mrCollection.eResource().unload();
			 }
			 catch (Exception ex) {}
	 	}
	 }
	 return null;
	}

	/**
	 * Loads the file's schema from the stream into a fresh resource set and traverses it. A
	 * message collection is found only when the schema's resource is an MXSDResourceImpl, and the
	 * method always returns null.
	 */
	public Resource load(IFile file, InputStream input) throws Exception {
		String name = file.getLocation().toString();
		this.file = file;
		URI uri = URI.createURI(name);

		ResourceSet rs = new ResourceSetImpl();
		 Resource r = null;
		 boolean internalloadSucceeded = false;
		try
		{
			try
			{
			 r = rs.createResource(URI.createURI(uri.toString()));
			// Load failures are swallowed and leave the flag false, so the finally block skips
			// unloading.
			r.load(input, rs.getLoadOptions());
			internalloadSucceeded = true;
			}
			catch (Exception e)
			{
					//we ignore this exception.
			}
			
			MRMsgCollection mrCollection = null;
			Object schema = r.getContents().get(0);
			if (schema != null && schema instanceof XSDSchema) {
				if (((XSDSchema) schema).eResource() instanceof MXSDResourceImpl) {
					mrCollection = ((MXSDResourceImpl) ((XSDSchema) schema).eResource())
							.getMRMsgCollection();
				}
			}

			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter
					.getMRMsgCollectionAdapter(mrCollection);

			traverseScreen(adapter);
			project = file.getProject();
		}
		finally
		{
			if (internalloadSucceeded) 
			{
		    	try
		    	{
			    	//unload the resource. 
			    	r.unload();
			    }
				catch (Exception ex) {}
			}
		}
		
		return null;
	}
	
	protected void traverseScreen(MRMsgCollectionAdapter adapter) {

		// Sets up the shared state that createField and createDescription depend on: the mapper,
		// the terminal and BMS helpers, and the two message-set representations built from the
		// file's message set.
		this.adapter = adapter;
		
		this.mapper = this.adapter.getMRMapperHelper();	
		
		rscHelper = (MSDResourceSetHelper) MSGResourceSetHelperFactory.
		                    getResourceSetHelper(file,
		                    0
					         );

		this.helper = new TerminalPhysicalRepCreateHelper(this.adapter.getMRMsgCollection());
		
		this.bmsTermHelper = new BMSTerminalPhysicalRepCreateHelper(this.adapter.getMRMsgCollection());

		MRMessageSet msgset = new MRMessageSetHelper(file, rscHelper).getMessageSet();
		
		termSet = helper.getTerminalMessageSetRep(msgset);
		
		bmsTermSet = bmsTermHelper.getTerminalMessageSetRep(msgset);
		 
		schema = this.adapter.getXSDSchema();

		EList list = schema.getContents();

		// Top-level items are handled in schema order. An element declaration attaches its
		// description to whatever screen the field holds at that point, normally the one from the
		// nearest preceding group.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof XSDModelGroupDefinition) {

				XSDModelGroupDefinition group = (XSDModelGroupDefinition) list.get(i);
				int inputFieldsCount = 0 ;

				screen = new xmlScreen();
				screen.setName(group.getName());
				
				// The namespace is the value from getNamespaceFromSchema or, when that is null,
				// the group name plus "ns", e.g. group LOGON gives LOGONns.
				String uri = getNamespaceFromSchema(schema);
				if (null != uri)
				{
					screen.setNamespace(uri);
				}
				else
				{
					screen.setNamespace(group.getName() + "ns");
				}
				
				
				MRGlobalGroup mrGroup = (MRGlobalGroup) mapper
						.getOrCreateAndAddMRGlobalGroup(group);

				TerminalGroupRep groupRep =
					(TerminalGroupRep) helper.getTerminalStructureRep(mrGroup, termSet);
				// With a terminal group representation, the code page, cursor and dimensions come
				// from it; otherwise only the dimensions are set, from the project.
				if (groupRep != null){ 	
						screen.setCodePage(groupRep.getCodePage());                    
						screen.setCodePage(groupRep.getCodePage());
						screen.setCursorPosition(groupRep.getPosition());
						
						ScreenDimension d = new ScreenDimension();
						d.setRows(groupRep.getRows());
						d.setColumns(groupRep.getColumns());
						screen.setDimensions(d);
				}
				else
				{
					ScreenDimension d = new ScreenDimension();
					d.setScreenSize(project);
					screen.setDimensions(d);
				}
				
				// Add the BMS Terminal attributes of the Group to the screen.
				BMSTerminalStructureRep bmsGroupRep = 
					(BMSTerminalStructureRep) bmsTermHelper.getTerminalStructureRep(mrGroup, bmsTermSet);
				
				// Each BMS attribute is written only when it is present.
				if (bmsGroupRep != null)
				{
					if (bmsGroupRep.getMap() != null)
					{
						screen.setMap(bmsGroupRep.getMap());
					}
					
					if (bmsGroupRep.getMapset() != null)
					{
						screen.setMapset(bmsGroupRep.getMapset());
					}
					
					if (bmsGroupRep.getTioaprefix() != null)
					{
						screen.setTioaprefix((bmsGroupRep.getTioaprefix()).toString());
					}
					
					if (bmsGroupRep.getDsattributes() != null)
					{
						screen.setBMSTerminalDSAttributes(bmsGroupRep.getDsattributes());
					}
					
				}                                  
				EList list2 = group.getModelGroup().getContents();

				// setInputFields runs after every particle, so the screen ends up with the count
				// of unprotected fields; e.g. Protected values false, true and FALSE give 2. A
				// group with no particles never calls it.
				for (int j = 0; j < list2.size(); j++) {
					xmlField f = this.createField((XSDParticle) list2.get(j));
					if (f != null && ((String)f.get("Protected")).toUpperCase().equals("FALSE")) {
						inputFieldsCount++;
					}

					screen.setInputFields(inputFieldsCount);
				}
			} else if (list.get(i) instanceof XSDComplexTypeDefinition) {
				// complex types are skipped here
			} else if (list.get(i) instanceof XSDElementDeclaration) {
				createDescription((XSDElementDeclaration) list.get(i));
			}
		}
	}

	/**
	 * Alternative traversal over a schema resource: screens are always sized from project, and
	 * complex types become descriptions. Through createField and createDescription it reads the
	 * mapper, the helpers and the message-set representations, so
	 * traverseScreen(MRMsgCollectionAdapter) must have set them first.
	 */
	protected void traverseScreen(Resource resource) {

		XSDSchema schema = (XSDSchema) resource.getContents().get(0);
		EList list = schema.getContents();

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof XSDModelGroupDefinition) {

				XSDModelGroupDefinition group = (XSDModelGroupDefinition) list.get(i);
				int inputFieldsCount = 0 ;

				screen = new xmlScreen();
				screen.setName(group.getName());
				
				String uri = getNamespaceFromSchema(schema);
				if (null != uri)
				{
					screen.setNamespace(uri);
				}
				else
				{
					screen.setNamespace(group.getName() + "ns");
				}
				
				ScreenDimension d = new ScreenDimension();
				d.setScreenSize(project);
				screen.setDimensions(d);

				EList list2 = group.getModelGroup().getContents();

				for (int j = 0; j < list2.size(); j++) {
					xmlField f = this.createField((XSDParticle) list2.get(j));
					if (f != null && ((String)f.get("Protected")).toUpperCase().equals("FALSE")) {
						inputFieldsCount++;
					}
					screen.setInputFields(inputFieldsCount);
				}
			} else if (list.get(i) instanceof XSDComplexTypeDefinition) {
				createDescription((XSDComplexTypeDefinition) list.get(i));
			}

		}

	}
	
	
	/**
	 * Returns the first key of the schema's prefix-to-namespace map that differs from the
	 * schema-for-schema prefix, or null if none does. The result depends on the map's key
	 * iteration order.
	 */
	private String getNamespaceFromSchema(XSDSchema schema)
	{
		String toReturn = null;
		
		Set prefixSet = schema.getQNamePrefixToNamespaceMap().keySet();
		for (Iterator selectIt = prefixSet.iterator(); selectIt.hasNext();) 
		{
			String namespace = (String)selectIt.next();
			if(!schema.getSchemaForSchemaQNamePrefix().equals(namespace))
			{
				toReturn = namespace;
				break;
			}
		}
		return toReturn;
	}


}
