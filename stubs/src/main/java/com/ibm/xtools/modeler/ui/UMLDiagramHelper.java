/*
 * Stand-in for the maker's UML modeler (com.ibm.xtools.modeler.ui), the maker's library, which is
 * never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.modeler.ui;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.LayoutService;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

import com.ibm.xtools.umlnotation.UMLConnector;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.umlnotation.impl.UMLConnectorImpl;
import com.ibm.xtools.umlnotation.impl.UMLDiagramImpl;
import com.ibm.xtools.umlnotation.impl.UMLFrameImpl;
import com.ibm.xtools.umlnotation.impl.UMLShapeImpl;

/**
 * The modeler's views: a diagram is kept in its owner's "uml2.diagrams" annotation; an activity,
 * communication or statechart diagram holds the frame of its context with the frame's compartment
 * ("Activity Frame"/"ActivityCompartment", "CommunicationFrame"/"CommunicationCompartment",
 * "Statemachine"/"Region"); a partition's shape holds a "PartitionCompartment"; an association's
 * connector holds its labels: name, stereotype, then role and multiplicity of the source end and of
 * the target end. A view's type is the type given, else its element's metaclass name; an edge is
 * kept by its source's diagram.
 */
class UMLDiagramHelper implements IUMLDiagramHelper
{
    static final UMLDiagramHelper INSTANCE = new UMLDiagramHelper();

    static final String DIAGRAMS = "uml2.diagrams"; //$NON-NLS-1$

    static final String[] ASSOCIATION_LABELS = { "NameLabel", "StereotypeLabel", "SourceRoleLabel", "SourceMultiplicityLabel", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "TargetRoleLabel", "TargetMultiplicityLabel" }; //$NON-NLS-1$ //$NON-NLS-2$

    public Diagram createDiagram(Namespace owner, UMLDiagramKind kind)
    {
        return createDiagram(owner, kind, owner);
    }

    public Diagram createDiagram(Namespace owner, UMLDiagramKind kind, Element context)
    {
        UMLDiagramImpl diagram = new UMLDiagramImpl();
        diagram.setType(kind.getName());
        diagram.setElement(context == null ? owner : context);
        diagram.getStyles().add(NotationFactory.eINSTANCE.createDiagramStyle());
        EAnnotation annotation = owner.getEAnnotation(DIAGRAMS);
        if (annotation == null)
        {
            annotation = EcoreFactory.eINSTANCE.createEAnnotation();
            annotation.setSource(DIAGRAMS);
            owner.getEAnnotations().add(annotation);
        }
        annotation.getContents().add(diagram);
        String frame = null, compartment = null;
        if (kind == UMLDiagramKind.ACTIVITY_LITERAL)
        {
            frame = "Activity Frame"; //$NON-NLS-1$
            compartment = "ActivityCompartment"; //$NON-NLS-1$
        }
        else if (kind == UMLDiagramKind.COMMUNICATION_LITERAL)
        {
            frame = "CommunicationFrame"; //$NON-NLS-1$
            compartment = "CommunicationCompartment"; //$NON-NLS-1$
        }
        else if (kind == UMLDiagramKind.STATECHART_LITERAL)
        {
            frame = "Statemachine"; //$NON-NLS-1$
            compartment = "Region"; //$NON-NLS-1$
        }
        if (frame != null)
        {
            Node frameNode = shape(new UMLFrameImpl(), diagram, frame, diagram.getElement());
            shape(new UMLShapeImpl(), frameNode, compartment, diagram.getElement());
        }
        return diagram;
    }

    public Node createNode(View container, Element element)
    {
        Node node = shape(new UMLShapeImpl(), container, element.eClass().getName(), element);
        if (element instanceof ActivityPartition)
            shape(new UMLShapeImpl(), node, "PartitionCompartment", element); //$NON-NLS-1$
        return node;
    }

    public Node createNode(View container, String type)
    {
        return shape(new UMLShapeImpl(), container, type, null);
    }

    public Edge createEdge(View source, View target, Element element)
    {
        Edge edge = connector(source, target, element.eClass().getName(), element);
        if (element instanceof Association)
            for (int i = 0; i < ASSOCIATION_LABELS.length; i++)
                shape(new UMLShapeImpl(), edge, ASSOCIATION_LABELS[i], element);
        return edge;
    }

    public Edge createEdge(View source, View target, String type)
    {
        return connector(source, target, type, null);
    }

    public View getChildView(View view, String type)
    {
        if (view == null)
            return null;
        for (Iterator<?> i = view.getChildren().iterator(); i.hasNext();)
        {
            View child = (View) i.next();
            if (type.equals(child.getType()))
                return child;
        }
        return null;
    }

    public void layout(View container, String layoutType)
    {
        LayoutService.getInstance().layout(container, layoutType);
    }

    private static Node shape(UMLShapeImpl node, View container, String type, org.eclipse.emf.ecore.EObject element)
    {
        node.setType(type);
        if (element != null)
            node.setElement(element);
        Bounds bounds = NotationFactory.eINSTANCE.createBounds();
        bounds.setWidth(-1);
        bounds.setHeight(-1);
        node.setLayoutConstraint(bounds);
        node.getStyles().add(NotationFactory.eINSTANCE.createShapeStyle());
        container.insertChild(node);
        return node;
    }

    private static Edge connector(View source, View target, String type, Element element)
    {
        if (source.getDiagram() == null)
            throw new IllegalArgumentException("The source view is in no diagram"); //$NON-NLS-1$
        UMLConnector edge = new UMLConnectorImpl();
        edge.setType(type);
        if (element != null)
            edge.setElement(element);
        edge.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());
        source.getDiagram().insertEdge(edge);
        edge.setSource(source);
        edge.setTarget(target);
        return edge;
    }
}
