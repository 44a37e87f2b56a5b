/*
 * Builds XML Schema documents with JDOM from one XSDOperation, all of it inside the constructor.
 * The inline schema for the operation namespace is created first and always stays at index 0 of
 * documents, and its input and output message elements are written into it. Complex types found
 * along the way go onto a worklist; each is written once, by type name, into the schema of its own
 * namespace, which getSchemaByNamespace creates on first use. BPM system types are then copied
 * into a separate schema. Last, each recorded namespace pair becomes an xs:import.
 */
package com.ibm.etools.mft.csm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

public class XSDExporter {
	private Namespace nsXS;
	private Namespace nsIBMSE;
	private Namespace nsTNS;
	/**
	 * Source of generated prefixes: the first new schema with no default prefix gets "ns0", the
	 * next "ns1", and so on.
	 */
	private int namespaceAbbrCount;
	public static final String ADD_URI_LOCATION_OF_SCHEMA_COMMENT = "Add URI of the schema document for the imported namespace using 'schemaLocation' attribute.";

	private class NSImport {
		String importNamespace,xsdNamespace;
		NSImport(String importNamespace,String xsdNamespace) {
			this.importNamespace = importNamespace;
			this.xsdNamespace = xsdNamespace;
		}
		public String getImportNamespace() {
			return importNamespace;
		}
		public String getXsdNamespace() {
			return xsdNamespace;
		}
	}

	private class BPMSystemType{
		private String type;
		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
		
		public BPMSystemType(String type)
		{
			this.setType(type);
		}
	}
	
	/**
	 * Pairs of (namespace to import, namespace of the importing schema), kept distinct by
	 * addToImports and turned into xs:import elements at the end of the constructor.
	 */
	private ArrayList<NSImport> imports;
	private Element root;
	/**
	 * Worklist of complex types still to write; it may hold the same type more than once, and BOs
	 * filters out the repeats.
	 */
	private LinkedList<XSDComplexType> complexTypes;
	private LinkedList<BPMSystemType> bpmSystemTypes;
	/**
	 * Names already written, shared by complex types and BPM system types, so a name is written
	 * only the first time it is seen in either list.
	 */
	private ArrayList<String> BOs;
	private List<XSDSchema> documents;
	
	/**
	 * Creates the schema for the namespace as a side effect if it does not exist yet.
	 */
	private String getPrefixByNamespace(String namespace,String defaultPrefix) {
		return getSchemaByNamespace(namespace,defaultPrefix).getPrefix();
	}
	
	private Element getRootByNamespace(String namespace,String defaultPrefix) {
		// A null namespace returns the inline root and creates no schema.
		return namespace!=null?getSchemaByNamespace(namespace,defaultPrefix).getDocument().getRootElement():root;
	}
	
	/**
	 * Finds the first schema whose namespace matches exactly, or else creates one whose root
	 * declares "tns" for that namespace and whose prefix is the default prefix or the next
	 * generated "nsN".
	 */
	private XSDSchema getSchemaByNamespace(String namespace,String defaultPrefix) {
		int index = -1;
		for(int i=0;i<documents.size()&&index==-1;i++) {
			if(documents.get(i).namespace.equals(namespace)) 
				index = i;
		}
		XSDSchema xsd;
		if(index>-1) {
			xsd = documents.get(index);
		} else {
			Namespace nsTns = Namespace.getNamespace("tns",namespace);
			Document rootDoc = new Document(createRootElement(nsTns));
			// An empty default prefix counts as missing, so the "" passed by
			// createComplexTypeElement also produces a generated prefix.
			String prefix = defaultPrefix!=null&&defaultPrefix.length()!=0?defaultPrefix:"ns"+String.valueOf(namespaceAbbrCount++);
			Namespace newNamespace = Namespace.getNamespace(prefix,namespace);
			String schemaLocation = namespaceToFilename(namespace);
			xsd= new XSDSchema(rootDoc,schemaLocation, namespace,newNamespace.getPrefix());
			documents.add(xsd);
		}
		return xsd;
	}
	
	private Element createRootElement(Namespace nsTns) {
		Element root = new Element("schema", nsXS);
		root.setAttribute(new Attribute("targetNamespace", nsTns.getURI()));
		root.setAttribute("elementFormDefault", "qualified");
		root.addNamespaceDeclaration(nsTns);
		return root;
	}
	
	private String namespaceToFilename(String namespace) {
		// Drops everything up to the first ':' and then every '/' and '.', so "urn:x/y.z" becomes
		// "xyzSchema.xsd"; with no ':' the whole string is kept.
		return namespace.substring(namespace.indexOf(":")+1).replace("/","").replace(".","")+"Schema.xsd";
	}
	
	/**
	 * Produces a global element named after the message type and marked docRoot, holding an
	 * anonymous complexType whose sequence has one entry per field.
	 */
	private Element createMessageElement(XSDMessage msg) {
		Element el = new Element("element", nsXS);
		el.setAttribute(new Attribute("docRoot", "true", nsIBMSE));
		el.setAttribute(new Attribute("name", msg.getType().getName()));

		ArrayList<Element> listEl = new ArrayList<>();
		
		for (XSDElement element : msg.getComplexType().elements) {
			listEl.add(newElement(element));
			if (element.getType() instanceof XSDComplexType) {
				String elNamespace = ((XSDComplexType)element.getType()).getNamespace();
				if(!elNamespace.equals(nsTNS.getURI())) {
					addToImports(new NSImport(elNamespace,nsTNS.getURI()));
				}
				// This call may create the schema for the field's namespace, so its prefix is
				// known before it is declared on the inline root.
				Namespace nsNSTmp = Namespace.getNamespace(getPrefixByNamespace(elNamespace,null),elNamespace);
				root.addNamespaceDeclaration(nsNSTmp);
			}
		}
		addSubElements(el, listEl);

		// newElement has already queued non-system complex types, so these additions can be
		// duplicates, which BOs removes later.
		for (XSDElement element : msg.getComplexType().elements) {
			if (element.getType() instanceof XSDComplexType) {
				complexTypes.add((XSDComplexType) element.getType());
			}
		}
		return el;
	}

	/**
	 * Simple types become local elements typed "xs:<type>". Complex types become refs to a global
	 * element named by the type id with any prefix removed. The prefix is that of the type's
	 * namespace, or "tns" when the namespace is empty. For example, "bpm:Map" gives elementId
	 * "Map".
	 */
	private Element newElement(XSDElement element) {
		Element elem = new Element("element", nsXS);
		XSDComplexType subElement;
		if (element.getType() instanceof XSDSimpleType) {
			elem.setAttribute(new Attribute("name", element.getType().getName()));
			elem.setAttribute(new Attribute("type", nsXS.getPrefix() + ":" + element.getType().getType()));
		} else {
			String elementId = element.getType().getType();
			if (elementId.contains(":"))
				elementId = elementId.substring(elementId.indexOf(":") + 1);
			// A known system type goes to the BPM schema instead of the complex-type worklist.
			if (BPMSystemTypes.getElementFromSystemType(elementId)!=null)
			{
				String bpmSysNamespace = "http://BPMSys";
				addToBPMSystemTypes(elementId,bpmSysNamespace);
			}
			else
			{
				subElement = (XSDComplexType) element.getType();
				complexTypes.add(subElement);
			}
			String namespace = ((XSDComplexType)element.getType()).getNamespace();
			String tnsPrefix;
			if(!"".equals(namespace))
				tnsPrefix=getPrefixByNamespace(namespace, null);
			else
				tnsPrefix=nsTNS.getPrefix();
			elem.setAttribute(new Attribute("ref",
					tnsPrefix + ":" + elementId));
		}

		return elem;
	}

	/**
	 * Produces a named complexType whose sequence holds one local element per field, followed by
	 * its attributes, the order XML Schema requires. Each schema root declares "tns" for its own
	 * namespace, so "tns:" resolves locally in whichever schema the type lands in.
	 */
	private Element createComplexTypeElement(XSDComplexType se) {
		Element el =addComplexType(null,se.getType());
		Element seq = addSequence(el);

		for (XSDElement xsdel : se.elements) {
			XSDType type = xsdel.type;
			Element eType = new Element("element", nsXS);
			eType.setAttribute(new Attribute("name", type.getName()));
			
			if (XSDComplexType.class.isInstance(type)) {
				addToComplexTypes(((XSDComplexType)type),se.namespace);
				
				String namespace = ((XSDComplexType)type).namespace;			
				if (se.namespace.equals(namespace)) {
					eType.setAttribute(new Attribute("type", nsTNS.getPrefix() + ":" + type.getType()));
				} else if (namespace==null) {
					// no namespace: fall back to the target namespace prefix
					eType.setAttribute(new Attribute("type", nsTNS.getPrefix() + ":" + type.getType()));
				} else {
					// The empty default prefix forces a generated "nsN" prefix if this namespace
					// has no schema yet.
					String prefix = getPrefixByNamespace(namespace,"");
					eType.setAttribute(new Attribute("type", prefix + ":" + type.getType()));
				}
			} else {
				// Compares the first four characters, or the whole string when it is shorter; such
				// types keep their own "bpm:" prefix verbatim.
				if((type.getType().length() >= 4 ? type.getType().substring(0, 4) : type.getType()).equals("bpm:"))
				{
					addToBPMSystemTypes(type.getType(),se.namespace);
					eType.setAttribute(new Attribute("type", type.getType()));
				}
				else
				{
					eType.setAttribute(new Attribute("type", nsXS.getPrefix() + ":" + type.getType()));
				}
			}
			// Copied after name and type are set, so a field attribute with either name replaces
			// that value.
			for (String key : xsdel.attributes.keySet()) {
				eType.setAttribute(key, xsdel.attributes.get(key));
			}
			seq.addContent(eType);
		}
		for (XSDAttribute xsdattr : se.attributes) {
			Element eAttr = new Element("attribute", nsXS);
			eAttr.setAttribute(new Attribute("name", xsdattr.name));
			// A type with a prefix is written as is; any other type is taken as a built-in xs:
			// type.
			if (xsdattr.type.contains(":"))
				eAttr.setAttribute(new Attribute("type", xsdattr.type));
			else
				eAttr.setAttribute(new Attribute("type", nsXS.getPrefix() + ":" + xsdattr.type));
			el.addContent(eAttr);
		}
		return el;
	}

	/**
	 * Queues a field's complex type and, when it comes from another namespace or none, records an
	 * import into the target schema and declares the source prefix on the target root. A null
	 * target resolves to the inline root.
	 */
	private void addToComplexTypes(XSDComplexType xsdComplexType,String target) {
		Element doc = getRootByNamespace(target,null);
		String source = xsdComplexType.namespace;
		if(source==null || !source.equals(target)) {
			addToImports(new NSImport(xsdComplexType.namespace,target));
		}
		doc.addNamespaceDeclaration(Namespace.getNamespace(getPrefixByNamespace(xsdComplexType.getNamespace(),null),xsdComplexType.getNamespace()));		
		complexTypes.add(xsdComplexType);
	}
	
	private void addToBPMSystemTypes(String typeIn, String destinationParentNamespace)
	{
		String typeString;
		if (typeIn.contains(":"))
			typeString = typeIn.substring(typeIn.indexOf(":") + 1);
		else
			typeString = typeIn;
		// Queued without its prefix, so "bpm:Map" and "Map" are the same name for BOs.
		BPMSystemType type=new BPMSystemType(typeString);
		String bpmSysNamespace = "http://BPMSys";
		
		// Creates the BPMSys schema with prefix "bpm" on first use.
		Namespace nsBPMSysTmp = Namespace.getNamespace(getPrefixByNamespace(bpmSysNamespace,"bpm"), bpmSysNamespace); 
		
		// A type used inside the BPMSys schema itself needs no import or declaration.
		if(!bpmSysNamespace.equals(destinationParentNamespace)) 
		{
			NSImport nsi= new NSImport(bpmSysNamespace, destinationParentNamespace);
			addToImports(nsi);
			getRootByNamespace(nsi.getXsdNamespace(),"").addNamespaceDeclaration(nsBPMSysTmp);
		}
		
		bpmSystemTypes.add(type);
	}
	
	/**
	 * Adds the pair only if no stored pair matches on both namespaces; the search is linear.
	 */
	private void addToImports(NSImport import1) {
		int index = 0;
		for(int i=0;i<imports.size()&&index==0;i++) {
			NSImport nsImp = imports.get(i);
			if(nsImp.getImportNamespace().equals(import1.getImportNamespace())&&nsImp.getXsdNamespace().equals(import1.getXsdNamespace())){
				index = 1;
			}
		}
		if(index==0) imports.add(import1);
	}

	/**
	 * Global element with the same name as the complexType, typed by it, which is what
	 * newElement's refs point to.
	 */
	private Element createComplexTypeReferenceElement(XSDComplexType type) {
		Element elem = new Element("element", nsXS);
		elem.setAttribute(new Attribute("name", type.getType()));
		elem.setAttribute(new Attribute("type", nsTNS.getPrefix() + ":" + type.getType()));
		return elem;
	}

	private void addSubElements(Element messageElement, ArrayList<Element> listEl) {
		Element typeElement = addComplexType(messageElement, null);
		Element seq = addSequence(typeElement);

		for (Element el : listEl) {
			seq.addContent(el);
		}
	}

	private Element addComplexType(Element messageElement, String typeId) {
		Element type = new Element("complexType", nsXS);
		if (typeId != null) {
			type.setAttribute("name", typeId);
		}
		if (messageElement != null) {
			messageElement.addContent(type);
		}
		return type;
	}

	private Element addSequence(Element element) {
		Element seq = new Element("sequence", nsXS);
		element.addContent(seq);
		return seq;
	}

	/**
	 * Order matters: messages first, then the complex-type worklist, which can add types, imports
	 * and schemas, then BPM system types, and imports last, once all of them are known.
	 */
	public XSDExporter(XSDOperation operation) {
		imports = new ArrayList<>();		
		complexTypes = new LinkedList<>();
		bpmSystemTypes = new LinkedList<>();
		BOs=new ArrayList<>();
		documents = new ArrayList<>();
		namespaceAbbrCount=0;
		nsXS = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");
		nsIBMSE = Namespace.getNamespace("ibmSchExtn", "http://www.ibm.com/schema/extensions");
		root = new Element("schema", nsXS);
		nsTNS = Namespace.getNamespace("tns", operation.getNameSpace());
		root.setAttribute(new Attribute("targetNamespace", nsTNS.getURI()));
		root.setAttribute("elementFormDefault", "qualified");
		
		Document doc = new Document(root);
		
		doc.setRootElement(root);
		
		XSDSchema xsd= new XSDSchema(doc,"_InlineSchema1.xsd", operation.getNameSpace(),"tns");
		documents.add(xsd);		
		
		root.addNamespaceDeclaration(nsTNS);

		Element inElem = createMessageElement(operation.getInputMessage());
		root.addContent(inElem);

		Element outElem = createMessageElement(operation.getOutputMessage());
		root.addContent(outElem);
		
		XSDComplexType xsdComplexType;
		
		// Ends because each type name is processed only once, even though writing a type can queue
		// further types.
		while (!complexTypes.isEmpty()) {
			xsdComplexType = complexTypes.poll();
			if(isInBOs(xsdComplexType.getType())) continue;
			
			BOs.add(xsdComplexType.getType());
			
			Element root2 =getRootByNamespace(xsdComplexType.namespace,null);
			
			Element rootElem = createComplexTypeReferenceElement(xsdComplexType);
			root2.addContent(rootElem);
			Element subElem = createComplexTypeElement(xsdComplexType);
			root2.addContent(subElem);
		}

		BPMSystemType bpmSystemType;
		
		while (!bpmSystemTypes.isEmpty()) {
			bpmSystemType = bpmSystemTypes.poll();
			if(isInBOs(bpmSystemType.getType())) continue;
			
			BOs.add(bpmSystemType.getType());
			
			Element root2=getRootByNamespace("http://BPMSys","bpm");
			
			// The shared template is cloned because a JDOM element can have only one parent.
			Element bpmSystemTypeItem = (Element)BPMSystemTypes.getElementFromSystemType(bpmSystemType.getType()).clone();
			
			root2.addContent(bpmSystemTypeItem);

			// A Map also needs the map entry definition beside it.
			if(bpmSystemType.getType().equals("Map"))
			{
				Element bpmSystemTypeItemMapEntry = (Element)BPMSystemTypes.mapEntry().clone();
				root2.addContent(bpmSystemTypeItemMapEntry);
			}
		}
		
		// Each import is inserted at position 0 so it comes before all other content; imports into
		// the same schema therefore end up in reverse order of recording.
		for(int i=0;i<imports.size();i++) {
			NSImport nsi =imports.get(i);
			Element doc2 =getRootByNamespace(nsi.xsdNamespace,null);
			Element import1=new Element("import", nsXS);
			doc2.addContent(0,import1);
			import1.setAttribute(new Attribute("namespace",nsi.importNamespace));
			import1.setAttribute(new Attribute("schemaLocation",namespaceToFilename(nsi.importNamespace)));
		}
	}
	
	private boolean isInBOs(String element)
	{
		Iterator<String> check = BOs.listIterator();

		boolean done = false;

		while (check.hasNext() && !done)
		{
		    if (check.next().equals(element))
		    {
		        done = true;
		    }
		}
		return done;
	}
	
	/**
	 * The inline schema for the operation namespace.
	 */
	public Document getDocument() {
		return documents.get(0).getDocument();
	}

	/**
	 * Returns the internal list itself, inline schema first.
	 */
	public List<XSDSchema> getSchemas() {
		return documents;
	}
}
