/*
 * Stand-in for the GMF runtime diagram core (org.eclipse.gmf.runtime.diagram.core) with the UML view
 * provider a GMF UML editor installs: Maven Central's GMF 2.0 bundle rests on EMF Transaction 1.1,
 * which can't run on the 4.26 platform (see the org.eclipse.emf.transaction stand-in), and no UML
 * editor is installed here. Only the members the project calls are present: the views are made
 * from the notation model directly, with the child views of the UML diagrams, unless a view provider
 * contributed to the viewProviders extension point makes the node (see AbstractViewProvider).
 */
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the notation views of model elements: a diagram of a kind, a node in a container view, an
 * edge between two views. A view's type is the hint given, else the name of its element's class.
 * As in UML diagrams, an Activity, Communication or Statechart diagram holds the frame of its
 * element with the frame's compartment ("Activity Frame"/"ActivityCompartment",
 * "CommunicationFrame"/"CommunicationCompartment", "Statemachine"/"Region"), an activity
 * partition's node holds a "PartitionCompartment", and an association's edge holds its labels:
 * name, stereotype, then role and multiplicity of the source end and of the target end.
 */
public final class ViewService
{
    static final String[] ASSOCIATION_LABELS = { "NameLabel", "StereotypeLabel", "SourceRoleLabel", "SourceMultiplicityLabel", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "TargetRoleLabel", "TargetMultiplicityLabel" }; //$NON-NLS-1$ //$NON-NLS-2$

    private static final ViewService INSTANCE = new ViewService();

    private ViewService()
    {
    }

    /** The one view service. */
    public static ViewService getInstance()
    {
        return INSTANCE;
    }

    /** Whether the service makes the view asked for: a diagram of a kind, for an element or none. */
    public boolean provides(IOperation operation)
    {
        return operation instanceof CreateDiagramViewOperation
            && ((CreateDiagramViewOperation) operation).getSemanticHint() != null;
    }

    /** A new diagram of the given kind, showing the element (which may be null); null without a kind. */
    public static Diagram createDiagram(EObject element, String kind, PreferencesHint hint)
    {
        if (kind == null)
            return null;
        Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
        diagram.setType(kind);
        if (element != null)
            diagram.setElement(element);
        diagram.getStyles().add(NotationFactory.eINSTANCE.createDiagramStyle());
        String frame = null, compartment = null;
        if ("Activity".equals(kind)) //$NON-NLS-1$
        {
            frame = "Activity Frame"; //$NON-NLS-1$
            compartment = "ActivityCompartment"; //$NON-NLS-1$
        }
        else if ("Communication".equals(kind)) //$NON-NLS-1$
        {
            frame = "CommunicationFrame"; //$NON-NLS-1$
            compartment = "CommunicationCompartment"; //$NON-NLS-1$
        }
        else if ("Statechart".equals(kind)) //$NON-NLS-1$
        {
            frame = "Statemachine"; //$NON-NLS-1$
            compartment = "Region"; //$NON-NLS-1$
        }
        if (frame != null)
            createNode(createNode(diagram, element, frame, hint), element, compartment, hint);
        return diagram;
    }

    /**
     * A new node in the container, showing the element, of the type given or implied by the
     * element; its bounds are left for the caller or a layout to set (-1 x -1: its preferred size).
     * Null when neither an element nor a type says what the node is.
     */
    public static Node createNode(View container, EObject element, String type, PreferencesHint hint)
    {
        return createNode(container, element, type, true, hint);
    }

    /**
     * As createNode, the node kept with the container's persisted children, or (not persisted)
     * with its transient ones, which are not saved and whose changes leave the resource unmodified.
     */
    public static Node createNode(View container, EObject element, String type, boolean persisted, PreferencesHint hint)
    {
        String viewType = typeOf(element, type);
        if (container == null || viewType == null)
            return null;
        Node provided = createProvidedNode(container, element, viewType, persisted, hint);
        if (provided != null)
            return provided;
        Node node = NotationFactory.eINSTANCE.createNode();
        node.setType(viewType);
        if (element != null)
            node.setElement(element);
        Bounds bounds = NotationFactory.eINSTANCE.createBounds();
        bounds.setWidth(-1);
        bounds.setHeight(-1);
        node.setLayoutConstraint(bounds);
        node.getStyles().add(NotationFactory.eINSTANCE.createShapeStyle());
        if (persisted)
            container.insertChild(node);
        else
            container.insertChild(node, false);
        if (type == null && element != null && "ActivityPartition".equals(element.eClass().getName())) //$NON-NLS-1$
            createNode(node, element, "PartitionCompartment", persisted, hint); //$NON-NLS-1$
        return node;
    }

    /**
     * As createNode, the node showing the semantic adapter's element and put at the index among
     * the container's persisted children (ViewUtil.APPEND, or an index past the end: last).
     */
    public Node createNode(IAdaptable semanticAdapter, View container, String semanticHint, int index, boolean persisted,
            PreferencesHint hint)
    {
        EObject element = semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
        Node node = createNode(container, element, semanticHint, persisted, hint);
        if (node != null && persisted && index >= 0 && index < container.getPersistedChildren().size() - 1)
            container.getPersistedChildren().move(index, node);
        return node;
    }

    /**
     * A new edge from the source view to the target view, showing the element, of the type given
     * or implied by the element; it is kept by the source's diagram. Null when the views are in no
     * diagram or nothing says what the edge is.
     */
    public static Edge createEdge(View source, View target, EObject element, String type, PreferencesHint hint)
    {
        return createEdge(source, target, element, type, true, hint);
    }

    /** As createEdge, the edge kept with the diagram's persisted edges, or (not persisted) its transient ones. */
    public static Edge createEdge(View source, View target, EObject element, String type, boolean persisted, PreferencesHint hint)
    {
        String viewType = typeOf(element, type);
        if (source == null || target == null || viewType == null || source.getDiagram() == null)
            return null;
        Edge edge = NotationFactory.eINSTANCE.createEdge();
        edge.setType(viewType);
        if (element != null)
            edge.setElement(element);
        edge.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());
        edge.getStyles().add(NotationFactory.eINSTANCE.createConnectorStyle());
        if (persisted)
            source.getDiagram().insertEdge(edge);
        else
            source.getDiagram().insertEdge(edge, false);
        edge.setSource(source);
        edge.setTarget(target);
        if (type == null && element != null && "Association".equals(element.eClass().getName())) //$NON-NLS-1$
            for (int i = 0; i < ASSOCIATION_LABELS.length; i++)
                createNode(edge, element, ASSOCIATION_LABELS[i], persisted, hint);
        return edge;
    }

    private static AbstractViewProvider[] viewProviders;

    /**
     * The providers contributed to the viewProviders extension point (class: an AbstractViewProvider),
     * highest Priority (child element, name Lowest to Highest) first.
     */
    private static synchronized AbstractViewProvider[] getViewProviders()
    {
        if (viewProviders == null)
        {
            java.util.List list = new java.util.ArrayList();
            if (org.eclipse.core.runtime.Platform.getExtensionRegistry() != null)
            {
                IConfigurationElement[] elements = (IConfigurationElement[])org.eclipse.core.runtime.Platform.getExtensionRegistry()
                        .getConfigurationElementsFor(VIEW_PROVIDERS).clone();
                java.util.Arrays.sort(elements, new java.util.Comparator()
                {
                    public int compare(Object a, Object b)
                    {
                        return priorityOf((IConfigurationElement)b) - priorityOf((IConfigurationElement)a);
                    }
                });
                for (int i = 0; i < elements.length; i++)
                {
                    try
                    {
                        list.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
                    }
                    catch (org.eclipse.core.runtime.CoreException e)
                    {
                        org.eclipse.core.runtime.Platform.getLog(ViewService.class).log(e.getStatus());
                    }
                }
            }
            viewProviders = (AbstractViewProvider[])list.toArray(new AbstractViewProvider[list.size()]);
        }
        return viewProviders;
    }

    public static final String VIEW_PROVIDERS = "org.eclipse.gmf.runtime.diagram.core.viewProviders"; //$NON-NLS-1$

    private static final String[] PRIORITIES = { "Lowest", "Low", "Medium", "High", "Highest" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    private static int priorityOf(IConfigurationElement element)
    {
        IConfigurationElement[] priority = element.getChildren("Priority"); //$NON-NLS-1$
        if (priority.length > 0)
            for (int i = 0; i < PRIORITIES.length; i++)
                if (PRIORITIES[i].equalsIgnoreCase(priority[0].getAttribute("name"))) //$NON-NLS-1$
                    return i;
        return 0;
    }

    /** The node the first view provider naming a factory for it makes; null when none does. */
    private static Node createProvidedNode(View container, final EObject element, String viewType, boolean persisted, PreferencesHint hint)
    {
        AbstractViewProvider[] providers = getViewProviders();
        if (providers.length == 0)
            return null;
        IAdaptable adapter = new IAdaptable()
        {
            public Object getAdapter(Class adapterType)
            {
                return adapterType.isInstance(element) ? element : null;
            }
        };
        for (int i = 0; i < providers.length; i++)
        {
            Node node = providers[i].createNode(adapter, container, viewType, -1, persisted, hint);
            if (node != null)
                return node;
        }
        return null;
    }

    private static String typeOf(EObject element, String type)
    {
        if (type != null && type.length() > 0)
            return type;
        return element == null ? null : element.eClass().getName();
    }
}
