/*
 * Upgrades diagram elements saved by an older version of the web diagram support. During
 * migration, migrateElement rewrites each element's stored type string from an old provider class
 * name to the current node or edge type identifier, and gives an untyped diagram the web diagram
 * type. Afterwards, postProcessDiagram walks the semantic diagram's nodes. For each web page or
 * web application node it renames the path property to its current key, makes that key the title
 * property and deletes the "hidden" property. Neither method reads the oldVersion argument.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;

public class WebMigrationProvider extends WebProvider implements IMigrationProvider {

    @Override
    public void migrateElement(CommonElement element, String oldVersion) {
        // Each check compares the stored type string exactly, so an element that already carries a
        // current identifier, or any unrelated type, passes through unchanged.
        if ("com.ibm.etools.model2.web.providers.model.WebPageProvider".equals(element.getType())) {
            element.setType("com.ibm.etools.model2.diagram.web.WebPageNode");
        }
        else if ("com.ibm.etools.model2.web.providers.model.WebAppProvider".equals(element.getType())) {
            element.setType("com.ibm.etools.model2.diagram.web.WebApplicationNode");
        }
        else if ("com.ibm.etools.model2.web.providers.edge.WebPageLinkEdgeProvider".equals(element.getType())) {
            element.setType("com.ibm.etools.model2.diagram.web.HREFEdgeType");
        }
        else if (element instanceof MDiagram && element.getType() == null) {
            element.setType("com.ibm.etools.model2.diagram.web.WebDiagram");
        }
    }

    @Override
    public void postProcessDiagram(Diagram diagram, String oldVersion) {
        MDiagram semantic = (MDiagram) diagram.getElement();
        // A notation diagram without a semantic element is left as it is.
        if (semantic != null) {
            List nodes = semantic.getNodes();
            for (Iterator iter = nodes.iterator(); iter.hasNext();) {
                MNode node = (MNode) iter.next();
                if (WebProvider.isWebPageNode(node)) {
                    // The rename runs before makeTitleProperty so that the title is set on the key
                    // that now holds the path value.
                    WebProvider.renamePropertyName("Web Page Path", "web.path.key", node);
                    WebProvider.makeTitleProperty("web.path.key", node);
                    WebProvider.deleteStringProperty("hidden", node);
                }
                else if (WebProvider.isWebApplicationNode(node)) {
                    WebProvider.renamePropertyName("Web App Path", "web.project.key", node);
                    WebProvider.makeTitleProperty("web.project.key", node);
                    WebProvider.deleteStringProperty("hidden", node);
                }
            }
            List edges = semantic.getModel().getEdges();
            for (Iterator iter = edges.iterator(); iter.hasNext();) {
                MEdge edge = (MEdge) iter.next();
                WebProvider.isHREFEdge(edge);
            }

        }
    }

}
