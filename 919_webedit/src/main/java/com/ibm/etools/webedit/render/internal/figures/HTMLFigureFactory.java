/*
 * Builds a draw2d figure for each edit part that wraps a DOM node, picking the figure type from
 * the node type and the edit part kind, then runs the inherited initElementFigure on it. Document
 * nodes get a bare element figure when embedded, or otherwise a flow container wrapping an element
 * figure, with both initialized. Text nodes get a TextFigure unless rendering is off. Other nodes
 * get a CssScrollingFigure only when isCardElement accepts them. One eagerly created instance is
 * shared through getInstance.
 */
package com.ibm.etools.webedit.render.internal.figures;

import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.OffRenderingEditPart;
import com.ibm.etools.xve.renderer.figures.FigureFactoryImpl;
import com.ibm.etools.xve.renderer.figures.TextFigure;
import com.ibm.etools.xve.renderer.internal.figures.FigureUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class HTMLFigureFactory extends FigureFactoryImpl {

	/**
	 * Created when the class loads, and getInstance always returns this same object.
	 */
	private static HTMLFigureFactory theInstance = new HTMLFigureFactory();

	private HTMLFigureFactory() {
		// Do nothing
	}

	public IFigure createContainerFigure() {
		return new HTMLElementFigure();
	}
	
	public IFigure createScrollingFigure() {
		return new CssScrollingFigure();
	}

	public static HTMLFigureFactory getInstance() {
		return theInstance;
	}

	/**
	 * Returns null when the edit part is not a NodeEditPart or has no node, so callers must handle
	 * a missing figure.
	 */
	public IFigure createFigure(EditPart editPart){
		if ( ! ( editPart instanceof NodeEditPart) ) {
			return null;
		}
		Node node = ((NodeEditPart)editPart).getNode();
		if ( node == null ){
			return null;
		}
		
		Object o = null;
		if( node.getNodeType() == Node.DOCUMENT_NODE) {
			if( ((NodeEditPart)editPart).isEmbeddedDocument() ) {
				o = new HTMLElementFigure();
			}else{
				// If no flow container comes back, nothing is initialized and null is returned;
				// otherwise the inner figure is initialized here and the outer container again
				// below, both against the same edit part.
				o = FigureUtil.createFlowContainer();
				if( o != null ) {
				    IFigure containder = new HTMLElementFigure();
				    ((IFigure)o).add(containder);
					initElementFigure(containder,editPart);
				}
			}
		}else if( node.getNodeType() == Node.TEXT_NODE) {
			if( ! (editPart instanceof OffRenderingEditPart) )
				o = new TextFigure();
			else
				o = new HTMLElementFigure();
			
		}else {
			// Off-rendering parts always get a plain element figure, even for card elements.
			if( editPart instanceof OffRenderingEditPart || ! isCardElement(node) )
				o = new HTMLElementFigure();
			else
				o = new CssScrollingFigure();
		}
		if(o != null)
			initElementFigure((IFigure)o,editPart);
		return (IFigure)o;
	}

	/**
	 * True only when the name is "card" ignoring case, the owner is an IDOMDocument whose
	 * DocumentTypeAdapter has a doctype named "wml" ignoring case, a ModelQuery exists, and the
	 * content model declares the element. For example, a CARD element in a document whose doctype
	 * is not wml fails at the doctype name check.
	 */
	private boolean isCardElement(Node n) {
		if( ! n.getNodeName().equalsIgnoreCase("card") ) //$NON-NLS-1$
			return false;		
		Document doc = n.getOwnerDocument();
		if( ! (doc instanceof IDOMDocument) )
			return false;
		IDOMDocument xdoc = (IDOMDocument)doc;
		DocumentTypeAdapter adapter = (DocumentTypeAdapter) xdoc.getAdapterFor(DocumentTypeAdapter.class);
		if( adapter == null )
			return false;
		DocumentType docType = adapter.getDocumentType();
		if( docType == null )
			return false;
		if( ! "wml".equalsIgnoreCase(docType.getName()) ) //$NON-NLS-1$
			return false;		
		ModelQuery query = ModelQueryUtil.getModelQuery(doc);
		if( query == null )
			return false;		
		if( ! (n instanceof Element) )
			return false;		
		Element element = (Element)n;
		
		CMElementDeclaration decl = query.getCMElementDeclaration(element);

		if( decl == null )
			return false;		
	
		return true;
	}

}
