/*
 * SAX handler that rebuilds a legacy web-diagram XML document as a GMF notation Diagram plus a
 * semantic Model inside a caller-supplied Resource. startElement and endElement dispatch on qName
 * to begin/end methods. partStack holds the current view (diagram, node, edge or dummy), so nested
 * location, size, property and description elements attach to it. Nodes are recorded by their sig
 * attribute so that later edges can find their source and target. setResource must be called
 * before parsing, and getDiagram returns the result.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Model;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.services.MigrationService;
import com.ibm.etools.model2.base.Logger;
import com.ibm.etools.model2.diagram.web.ui.internal.WebUIConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.osgi.framework.FrameworkUtil;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class LegacyWDEMigrationSAXHandler extends DefaultHandler {

	/**
	 * The root view created by beginDiagram. Its MDiagram element receives the nodes, and that
	 * element's model receives the edges.
	 */
	private Diagram diagramNotation;

	private MEdge edgeMod = null;

	private String text = null;

	/**
	 * Maps a node's sig attribute to its notation Node. The value is null when view creation
	 * failed, and edges that reference such a node become dummies.
	 */
	private HashMap sigMap = new HashMap();

	private Stack partStack = new Stack();

	/**
	 * Bounds shared by location and size. The begin methods fill them, and endLocation/endSize
	 * apply them to the top node and then clear them.
	 */
	private Bounds locNot;

	/**
	 * The first dimension of a pair; both fields are null while waiting for the first dimension of
	 * the next pair.
	 */
	private String sourceWidth;

	private String sourceHeight;

	private Resource resource;
	
	private String originalVersion;
	
	private List relPoints = new ArrayList();
	private Logger log;

	/**
	 * The version number is passed as text to every migrateElement call as the element's original
	 * version.
	 */
	public LegacyWDEMigrationSAXHandler(int peekerVersion) {
		super();
		originalVersion = Integer.toString(peekerVersion);
		log = new Logger(FrameworkUtil.getBundle(getClass()));;
	}

	void beginBendpoint(Attributes attributes) {

	}

	void beginBendpoints(Attributes attributes) {
	}

	void beginDescription(Attributes attributes) {
		text = null;
	}

	/**
	 * The diagram is stamped "7.0" even when migration left no element type; that case is only
	 * logged. The notation goes into the resource before the model, and resource must already be
	 * set.
	 */
	void beginDiagram(Attributes attributes) {
		
		Model model = DiagramModelFactory.eINSTANCE.createModel();
		MDiagram dMod = DiagramModelFactory.eINSTANCE.createMDiagram();
		model.setDiagram(dMod);
		MigrationService.getInstance().migrateElement(dMod, originalVersion);
		
		if(dMod.getElementType() == null){
			log.log("MigrationService failed to migrate diagram");
		}
		dMod.setVersion("7.0");
		diagramNotation = ViewService.createDiagram(dMod, "com.ibm.etools.model2.diagram.web.WebDiagram", WebUIConstants.PREFERENCES_HINT );
		resource.getContents().add(diagramNotation);
		resource.getContents().add(model);
		partStack.push(diagramNotation);
	}

	/**
	 * Dimensions come in pairs. The first stores the source width and height, and the second
	 * builds a bendpoint in logical units. Example: dimensions (10,5) then (-3,7) give
	 * RelativeBendpoint(DPtoLP(10), DPtoLP(5), DPtoLP(-3), DPtoLP(7)). A missing attribute makes
	 * parseInt throw NumberFormatException.
	 */
	void beginDimension(Attributes attributes) {
		if(sourceWidth == null && sourceHeight == null){
			sourceWidth = attributes.getValue("width");
			sourceHeight = attributes.getValue("height");
		} else {
			String targetWidth = attributes.getValue("width");
			String targetheight = attributes.getValue("height");
			RelativeBendpoint relPoint = new RelativeBendpoint(
					MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(sourceWidth)),
					MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(sourceHeight)),
					MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(targetWidth)),
					MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(targetheight)));
			// endBendpoints sets the list to null, so the next bendpoint group starts a fresh one
			// here.
			if(relPoints == null){
				relPoints = new ArrayList();
			}
			relPoints.add(relPoint);
			sourceWidth = null;
			sourceHeight = null;
		}
	}

	void beginDimensions(Attributes attributes) {
	}

	/**
	 * A missing source or target attribute, an unknown signature, or a failed migration each
	 * pushes a dummy view, so that endEdge's pop still removes the right entry.
	 */
	void beginEdge(Attributes attributes) {
		String sourceSig = attributes.getValue("source");
		if (sourceSig == null) {
			pushDummy();
			return;
		}
		View source = (View) sigMap.get(sourceSig);
		if (source == null) {
			pushDummy();
			return;
		}
		String targetSig = attributes.getValue("target");
		if (targetSig == null) {
			pushDummy();
			return;
		}
		View target = (View) sigMap.get(targetSig);
		if (target == null) {
			pushDummy();
			return;
		}
		String type = attributes.getValue("type");
		edgeMod = DiagramModelFactory.eINSTANCE.createMEdge();
		edgeMod.setType(type);
		MigrationService.getInstance().migrateElement(edgeMod, originalVersion);
		if(edgeMod.getElementType() == null){
			log.log("MigrationService failed to migrate edge type" + type);
			pushDummy();
			return;
		}
		// Source and target views come from sigMap, so their elements are the MNodes created in
		// beginNode.
		edgeMod.setSource((MNode)source.getElement());// source
		edgeMod.setTarget((MNode)target.getElement()); // target
		MDiagram mdiagram = (MDiagram) diagramNotation.getElement();
		mdiagram.getModel().getEdges().add(edgeMod);
		Edge edge = ViewService.createEdge(source, target , edgeMod, type , WebUIConstants.PREFERENCES_HINT);
		
		partStack.push(edge);
	}

	void beginEdges(Attributes attributes) {
	}

	void beginLocation(Attributes attributes) {
		String x = attributes.getValue("x");
		String y = attributes.getValue("y");
		if(locNot == null){
			locNot = NotationFactory.eINSTANCE.createBounds();
		}
		locNot.setX(MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(x)));
		locNot.setY(MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(y)));
	}

	/**
	 * The type is migrated from the original version. Failures push a dummy view, so that child
	 * properties and the end pop apply to it.
	 */
	void beginNode(Attributes attributes) {
		String type = attributes.getValue("type");
		MNode nodeMod = DiagramModelFactory.eINSTANCE.createMNode();
		nodeMod.setType(type);//String
		MigrationService.getInstance().migrateElement(nodeMod, originalVersion);
		if(nodeMod.getElementType() == null){
			// no warning is logged for the MultiLineLabelProvider type
			if(!"com.ibm.etools.web.diagram.core.providers.model.MultiLineLabelProvider".equals(type))
				log.log("MigrationService failed to migrate node type " + type);
			
			pushDummy();
			return;
		}
		MDiagram mdiagram = (MDiagram) diagramNotation.getElement();
		mdiagram.getNodes().add(nodeMod);
		Node nodeNot = ViewService.createNode(diagramNotation, nodeMod, type , WebUIConstants.PREFERENCES_HINT);
		if(nodeNot != null){
			partStack.push(nodeNot);
		}else{
			log.log("WebDiagramReader failed to create node " + type);
		}
		
		// The signature is stored even when nodeNot is null.
		String signature = attributes.getValue("sig");
		if (signature != null) {
			sigMap.put(signature, nodeNot);
		}
	}

	void beginNodes(Attributes attributes) {
	}

	void beginProperties(Attributes attribute) {
	}

	/**
	 * The property goes onto the element of whatever view is on top of the stack; for a dummy,
	 * that is a throwaway MNode. Boolean.valueOf gives true only for "true", ignoring case.
	 */
	void beginProperty(Attributes attributes) {
		Property propertyModel = DiagramModelFactory.eINSTANCE.createProperty();
		View notationNode = (View) partStack.peek();
		CommonElement element = (CommonElement) notationNode.getElement();
		element.getPersistedProperties().add(propertyModel);
		String name = attributes.getValue("name");
		propertyModel.setName(name);
		String value = attributes.getValue("value");
		propertyModel.setValue(value);
		String editableString = attributes.getValue("editable");
		if(editableString != null){
			propertyModel.setEditable(Boolean.valueOf(editableString));
		}
		String displayableString = attributes.getValue("displayable");
		if(displayableString != null){
			propertyModel.setDisplayable(Boolean.valueOf(displayableString));
		}
	}

	/**
	 * Example: width="100" becomes DPtoLP(100) logical units. A missing attribute makes parseInt
	 * throw.
	 */
	void beginSize(Attributes attributes) {
		if(locNot == null)
			locNot = NotationFactory.eINSTANCE.createBounds();
		int width = MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(attributes.getValue("width")));
		int height = MapModeUtil.getMapMode().DPtoLP(Integer.parseInt(attributes.getValue("height")));
		locNot.setHeight(height);
		locNot.setWidth(width);
	}

	/**
	 * Character data may arrive in several chunks, so text() concatenates them; beginDescription
	 * clears the buffer so only the description's own content remains.
	 */
	public void characters(char[] ch, int start, int length) {
		
		text(new String(ch, start, length));
	}

	void endBendpoint() {
			
	}

	/**
	 * Takes the points collected by beginDimension and clears relPoints for the next group.
	 */
	void endBendpoints() {
		RelativeBendpoints activeBendpointsNot = NotationFactory.eINSTANCE.createRelativeBendpoints();
		activeBendpointsNot.setPoints(relPoints);
		relPoints = null;
	}

	/**
	 * A "Description" property is added only when text was seen and the top view's element is an
	 * IPropertyHolder.
	 */
	void endDescription() {
		Node object = (Node) partStack.peek();
		if (object != null && text != null) {
			EObject element = object.getElement();
			if (element instanceof IPropertyHolder) {
				IPropertyHolder holder = (IPropertyHolder) element;
				Property descProperty = DiagramModelFactory.eINSTANCE.createProperty();
				descProperty.setName("Description");
				descProperty.setValue(text);
				holder.getPersistedProperties().add(descProperty);
			}
		}
		text = null;
	}

	void endDiagram() {
		partStack.pop();
	}

	void endDimension() {
	}

	void endDimensions() {
	}

	void endEdge() {
		edgeMod = null;
		partStack.pop();
	}

	void endEdges() {
	}

	/**
	 * Mirrors startElement, so every begin push is matched by its pop; unknown element names are
	 * ignored.
	 */
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("web-diagram")) {
			endDiagram();
		} else if (qName.equals("nodes")) {
			endNodes();
		} else if (qName.equals("node")) {
			endNode();
		} else if (qName.equals("location")) {
			endLocation();
		} else if (qName.equals("size")) {
			endSize();
		} else if (qName.equals("edges")) {
			endEdges();
		} else if (qName.equals("edge")) {
			endEdge();
		} else if (qName.equals("bendpoints")) {
			endBendpoints();
		} else if (qName.equals("bendpoint")) {
			endBendpoint();
		} else if (qName.equals("dimensions")) {
			endDimensions();
		} else if (qName.equals("dimension")) {
			endDimension();
		} else if (qName.equals("description")) {
			endDescription();
		} else if (qName.equals("properties")) {
			endProperties();
		} else if (qName.equals("property")) {
			endProperty();
		}

	}

	/**
	 * Applies the pending bounds to the top node and clears locNot, so the next location or size
	 * starts from new Bounds.
	 */
	void endLocation() {
		Node object = (Node) partStack.peek();
		if(object != null && locNot != null){
			object.setLayoutConstraint(locNot);
		}
		locNot = null;
	}

	void endNode() {
		
		partStack.pop();
	}

	void endNodes() {
	}

	void endProperties() {

	}

	void endProperty() {
	}

	void endSize() {
		Node object = (Node) partStack.peek();
		if(object != null && locNot != null){
			object.setLayoutConstraint(locNot);
		}
		locNot = null;

	}

	/**
	 * Parse errors and warnings are only logged, so the parse goes on.
	 */
	public void error(SAXParseException ex) {
		log.log(ex);		
	}

	public Diagram getDiagram() {
		return diagramNotation;
	}


	/**
	 * Whitespace is appended to the same buffer as character data.
	 */
	public void ignoreableWhitespace(char[] ch, int start, int length) {
		text(new String(ch, start, length));
	}

	/**
	 * The dummy lives in its own unsaved diagram, outside the resource. It keeps stack pushes and
	 * pops balanced and absorbs child elements of skipped entries.
	 */
	private void pushDummy() {
		Diagram d = ViewService.createDiagram( DiagramModelFactory.eINSTANCE.createMDiagram(),"com.ibm.etools.model2.diagram.web.WebDiagram", WebUIConstants.PREFERENCES_HINT);
		Node dummy = ViewService.createNode(d, DiagramModelFactory.eINSTANCE.createMNode(), "", WebUIConstants.PREFERENCES_HINT);
		partStack.push(dummy);
	}

	/**
	 * Only the 1.2 public ID is mapped to the DTD bundled with the plugin. Returning null
	 * otherwise, or on an I/O failure, lets the parser use its default resolution of systemId.
	 */
	public InputSource resolveEntity(String publicId, String systemId) {
		if (DTDConstants.DTD_PUBLIC_ID_1_2.equals(publicId)) {
			try {
				return new InputSource(FileLocator.openStream(FrameworkUtil.getBundle(getClass()), new Path(DTDConstants.WEB_DIAGRAM_1_2_DTD),
						false));
			} catch (IOException exception) {
				log.log("Could not open Web diagram DTD", exception);
				return null;
			}
		}
		return null;
	}

	public void setDocumentLocator(Locator locator) {

	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	/**
	 * Dispatches on the qualified name; elements not listed here are ignored.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("web-diagram")) {
			beginDiagram(attributes);
		} else if (qName.equals("nodes")) {
			beginNodes(attributes);
		} else if (qName.equals("node")) {
			beginNode(attributes);
		} else if (qName.equals("location")) {
			beginLocation(attributes);
		} else if (qName.equals("size")) {
			beginSize(attributes);
		} else if (qName.equals("edges")) {
			beginEdges(attributes);
		} else if (qName.equals("edge")) {
			beginEdge(attributes);
		} else if (qName.equals("bendpoints")) {
			beginBendpoints(attributes);
		} else if (qName.equals("bendpoint")) {
			beginBendpoint(attributes);
		} else if (qName.equals("dimensions")) {
			beginDimensions(attributes);
		} else if (qName.equals("dimension")) {
			beginDimension(attributes);
		} else if (qName.equals("description")) {
			beginDescription(attributes);
		} else if (qName.equals("properties")) {
			beginProperties(attributes);
		} else if (qName.equals("property")) {
			beginProperty(attributes);
		}
	}

	/**
	 * Concatenates because a SAX parser may split one text run across several characters() calls.
	 */
	void text(String string) {

		if (text != null) {
			text = new StringBuilder(text).append(string).toString();
		} else {
			text = string;
		}

	}

	public void warning(SAXParseException ex) {
		log.log(ex);
	}
}
