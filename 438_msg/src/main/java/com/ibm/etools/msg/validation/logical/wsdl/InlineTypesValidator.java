/*
 * Checks the types section of a WSDL document and records the schema files it points to. It
 * reports an error for visible text there and for any element other than a schema, and within a
 * schema for any element other than import or include. validate finds the workspace file and
 * returns no diagnostics for a service project's service WSDL that has no bindings; otherwise it
 * passes the DOM to _validate. getTypesNode locates the types element that _validate walks. The
 * referenced paths go into a static set shared by all instances; each _validate call empties it
 * first, then copies it into the DeployableWSDLValidator if one was given.
 */
package com.ibm.etools.msg.validation.logical.wsdl;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.etools.msg.validation.ITaskListMessages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class InlineTypesValidator
extends DeployableWSDLValidationExtension
{

	/**
	 * Local names of schema children that are accepted; only the keys matter, since lookups use
	 * containsKey.
	 */
	Hashtable<String, Object> fAllowedNodesInSchema;
	/**
	 * Matches one non-whitespace character, so find() is true for text such as " a " and false for
	 * the line breaks and indentation between elements.
	 */
	private static Pattern fMatchRandomText = Pattern.compile("\\S"); //$NON-NLS-1$
	private DeployableWSDLValidator fValidator=null;
	/**
	 * Static, so each constructor call and each flushReferencedSymbols call replaces the set seen
	 * by every instance.
	 */
	private static HashSet<IPath> fReferencedSymbols;

		public InlineTypesValidator() {

			fAllowedNodesInSchema = new Hashtable<String, Object>();
			fAllowedNodesInSchema.put("import", new Object()); //$NON-NLS-1$
			fAllowedNodesInSchema.put("include",new Object()); //$NON-NLS-1$
			fReferencedSymbols = new HashSet<IPath>();
		}
		
		/**
		 * The validator passed here receives the collected schema paths at the end of each
		 * _validate call.
		 */
		public InlineTypesValidator(DeployableWSDLValidator validator) {

			fAllowedNodesInSchema = new Hashtable<String, Object>();
			fAllowedNodesInSchema.put("import", new Object()); //$NON-NLS-1$
			fAllowedNodesInSchema.put("include",new Object()); //$NON-NLS-1$
			fReferencedSymbols = new HashSet<IPath>();
			fValidator = validator;
		}
	
	/**
	 * 
	 * @param definition WSDL definition from workspace
	 * @return list of WSDL diagnostics
	 */
	@Override
	public List<WSDLDiagnostic> validate(final Definition definition)
	{

			String uri = definition.getLocation();
			IPath path = determineWSPath(definition);
		
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		
			IProject proj = file.getProject();
			// In a service project, the WSDL named by service.descriptor is exempt from this check
			// while it has no bindings.
			if (WorkspaceHelper.isServiceProject(proj)) {
				IFile serviceWSDL = ServiceUtils.getServiceWSDL(proj.getFile("service.descriptor"));
				if (serviceWSDL.equals(file)) {
					if (definition.getEBindings().isEmpty()) {	// service WSDL without bindings, so ignore inline type definitions
						return new ArrayList<WSDLDiagnostic>();
					}
				}
			}
		
			// Gives the DOM document the definition's location before the DOM is walked.
			definition.getDocument().setDocumentURI(uri);
			return _validate(definition.getDocument(),path);
	}

	private List<WSDLDiagnostic> _validate(final Document doc, IPath path) 
	{

		List<WSDLDiagnostic> list = new ArrayList<WSDLDiagnostic>();
		//initialize the set of referenced symbols
		flushReferencedSymbols();

		// Without a types element nothing is reported, and the referenced set stays empty after
		// the flush.
		Node typesNode = getTypesNode(doc);
		if (typesNode == null) {
			return list;
		}

		NodeList childNodes = typesNode.getChildNodes();

		// Only direct children of types are examined: schema elements are searched further, other
		// elements are errors, and text nodes are checked for visible characters.
		for (int i = 0; i < childNodes.getLength(); i++)  {
			Node child = childNodes.item(i);
			// Text and comment nodes have a null local name and are handled in the else branch.
			if (child.getLocalName() != null)  {
				if (child.getLocalName().equals("schema")) {
					NodeList schemaChilds = child.getChildNodes();

					for (int j = 0; j < schemaChilds.getLength(); j++) {
						Node schemaChild = schemaChilds.item(j);
						if (schemaChild instanceof Text) {
							// Node type reserved for text, so see which randomtext is found within the 'Types' section.
							Text txt = (Text) schemaChild;
							// getWholeText also includes text from logically adjacent text nodes.
							String whole = txt.getWholeText();

							Matcher matcher = fMatchRandomText.matcher(whole);
							if (matcher.find()) {
								list.add(addRandomTextError());
							}
						}
						else if (schemaChild.getLocalName() != null && fAllowedNodesInSchema.containsKey(schemaChild.getLocalName())) {
							if (schemaChild.getLocalName()!=null) {
								// Among child nodes only elements carry a local name, so this cast
								// holds for the import and include nodes that reach it.
								Element el = (Element) schemaChild;
								if (el.getAttribute("schemaLocation") != null) { //$NON-NLS-1$
									if (path!=null) {
										// The schema location is resolved against the WSDL's
										// folder; for example, /P/dir/a.wsdl with schemaLocation
										// x.xsd gives /P/dir/x.xsd.
										IPath referencedSymbol =  path.removeLastSegments(1).append(el.getAttribute("schemaLocation")); //$NON-NLS-1$
										if (!fReferencedSymbols.contains(referencedSymbol)) {
											fReferencedSymbols.add(referencedSymbol);
										}
									}
								}
							}
						}
						else if (schemaChild.getLocalName() != null) {
							// Any other schema content, such as a type or element declaration,
							// counts as inline types and gets one error per element.
							list.add(addTypesExistError());
						}
					}
				}
				else {
					// A non-schema element directly under types is reported the same way.
					list.add(addTypesExistError());
				}
			}
			else {
				// assume that text is found within Types section
				if (child instanceof Text) {
					// Node type reserved for text, so see which randomtext is found within the 'Types' section.
					Text txt = (Text) child;
					String whole = txt.getWholeText();
					Matcher matcher = fMatchRandomText.matcher(whole);
					if (matcher.find()) {
						list.add(addRandomTextError());
					}
				}
			}
		}

		//add referenced symbols to validator if validator given
		if (fReferencedSymbols.size() >0 && fValidator!=null) {
			// Appends to the validator's own set; this instance's set stays readable through
			// getReferencedSymbols until the next flush.
			fValidator.getReferencedSymbols().addAll(fReferencedSymbols);
		}
		return list;
	}

	public void flushReferencedSymbols() {
		// A fresh set is assigned rather than cleared, so a set already returned by
		// getReferencedSymbols keeps its old contents.
		fReferencedSymbols = new HashSet<IPath>();	
	}

	public HashSet<IPath> getReferencedSymbols() {
		return fReferencedSymbols;	
	}

	private WSDLDiagnostic addRandomTextError()
	{
    String msg = NLS.bind(ITaskListMessages.RANDOM_CHARS_WITHIN_TYPES, null);
    final WSDLDiagnostic diag = createBasicError(msg);
		return diag;
	}
	
	private WSDLDiagnostic addTypesExistError()
	{
    String msg = NLS.bind(ITaskListMessages.TYPES_WITHIN_WSDL_DEFINITION, null);
    final WSDLDiagnostic diag = createBasicError(msg);
		return diag;
	}
	
	/**
	 * Searches only direct children and takes the first match at each level; returns null when the
	 * document is null or has no definitions or types child.
	 */
	private Node getTypesNode(final Document doc) {
			
			if (doc == null) {
				return null;
			}
			
			Node definitionsNode = null;
			NodeList docKids = doc.getChildNodes();
			for (int i = 0; i < docKids.getLength(); i++) {
				Node n = docKids.item(i);
				if (n.getLocalName() != null) {
					if (n.getLocalName().equals("definitions")) { //$NON-NLS-1$
						definitionsNode = n;
						break;
					}
				}
			}
			
			if (definitionsNode == null) {
				return null;
			}
			
			Node typesNode = null;		
			NodeList kidsNode = definitionsNode.getChildNodes();
			
			for (int i = 0; i < kidsNode.getLength(); i++) {
				Node n = kidsNode.item(i);
				if (n.getLocalName() != null) {
					if (n.getLocalName().equals("types")) { //$NON-NLS-1$
						typesNode = n;
						break;
					}
				}
			}
				
			return typesNode;
	}

}
