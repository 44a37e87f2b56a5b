/*
 * Stand-in for the maker's UML modeler (com.ibm.xtools.modeler.ui), the maker's library, which is
 * never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.modeler.ui;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

import com.ibm.xtools.umlnotation.UMLDiagramKind;

/** Makes and finds the views of UML diagrams. */
public interface IUMLDiagramHelper
{
    Diagram createDiagram(Namespace owner, UMLDiagramKind kind);

    Diagram createDiagram(Namespace owner, UMLDiagramKind kind, Element context);

    Node createNode(View container, Element element);

    Node createNode(View container, String type);

    Edge createEdge(View source, View target, Element element);

    Edge createEdge(View source, View target, String type);

    View getChildView(View view, String type);

    void layout(View container, String layoutType);
}
