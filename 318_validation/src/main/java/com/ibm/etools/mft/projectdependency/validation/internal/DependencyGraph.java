/*
 * Directed graph of arbitrary values, used to order dependencies or to detect cycles. Each value
 * maps to one Vertex, and each Vertex keeps both its in-neighbours and its out-neighbours, so
 * every edge is recorded twice and edge methods must update both ends. topologicalSort consumes
 * the graph by repeatedly removing a vertex with no incoming edge; callers that need the graph
 * afterwards must sort a clone.
 */
package com.ibm.etools.mft.projectdependency.validation.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DependencyGraph implements Cloneable {

    /**
     * Equality and hashing come only from the wrapped value, so two Vertex objects for the same
     * value are the same entry in neighbour sets; the value must not be null.
     */
    public class Vertex {

        private HashSet inVertices = new HashSet();
        private HashSet outVertices = new HashSet();
        private Object value;
        private boolean canHaveInVertices;

        public Vertex(Object value) {
            this(value, true);
        }

        public Vertex(Object value, boolean canHaveInVertices) {
            this.value = value;
            this.canHaveInVertices = canHaveInVertices;
        }

        public boolean equals(Object vertex) {
            if (vertex instanceof Vertex) {
                Vertex v = (Vertex) vertex;
                return value.equals(v.value);
            }
            return super.equals(vertex);
        }

        public int hashCode() {
            return value.hashCode();
        }

        public boolean removeInVertex(Vertex vertex) {
            return inVertices.remove(vertex);
        }

        public boolean removeOutVertex(Vertex vertex) {
            return outVertices.remove(vertex);
        }

        public boolean addInVertex(Vertex vertex) {
            return inVertices.add(vertex);
        }

        public boolean addOutVertex(Vertex vertex) {
            return outVertices.add(vertex);
        }

        public int inDegree() {
            return inVertices.size();
        }

        public int outDegree() {
            return outVertices.size();
        }

        /**
         * Returns the live set rather than a copy, so adding to it changes the graph without
         * updating the other vertex.
         */
        public Set getInVertices() {
            return inVertices;
        }

        public Set getOutVertices() {
            return outVertices;
        }

        public Object getValue() {
            return value;
        }

    }

    /**
     * Maps each value to its single Vertex; the key and the vertex's value are the same object.
     */
    private Map vertices = new HashMap();

    public void addEdge(Object source, Object sink) {
        // A self-loop creates no vertices, so addEdge(x, x) leaves the graph unchanged.
        if (source.equals(sink)) {
            // ignore selfloop
            return;
        }

        Vertex va = addVertex(source);
        Vertex vb = addVertex(sink);
        va.addOutVertex(vb);
        vb.addInVertex(va);
    }

    public void removeEdge(Object source, Object sink) {
        Vertex va = (Vertex) vertices.get(source);
        Vertex vb = (Vertex) vertices.get(sink);
        if (va == null || vb == null) {
            throw new IllegalArgumentException("Edge doesn't exist in the graph."); //$NON-NLS-1$
        }

        Set outVertices = va.getOutVertices();
        Set inVertices = vb.getInVertices();
        // Both directions must be present, so an edge recorded on only one end is rejected instead
        // of being half removed.
        if (!outVertices.contains(vb) || !inVertices.contains(va)) {
            throw new IllegalArgumentException("Edge doesn't exist in the graph."); //$NON-NLS-1$
        }

        va.removeOutVertex(vb);
        vb.removeInVertex(va);
    }

    public Vertex addVertex(Object value) {
        Vertex vertex = (Vertex) vertices.get(value);
        if (vertex == null) {
            vertex = new Vertex(value);
            vertices.put(value, vertex);
        }
        return vertex;
    }
    
    public Vertex addVertex(Object value, boolean canHaveInVertices) {
        Vertex vertex = (Vertex) vertices.get(value);
        if (vertex == null) {
            vertex = new Vertex(value, canHaveInVertices);
            vertices.put(value, vertex);
        }
        return vertex;
    }


    public Vertex getVertex(Object value) {
        return (Vertex) vertices.get(value);
    }

    /**
     * Takes the first vertex with in-degree zero in HashMap iteration order, so the order among
     * independent vertices is not fixed; null means every remaining vertex has an incoming edge.
     */
    private Vertex findSource() {
        for (Iterator it = vertices.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Vertex vertex = (Vertex) entry.getValue();
            if (vertex.inDegree() == 0) {
                return vertex;
            }
        }
        return null;
    }

    public boolean removeVertex(Object value) {
        // Only the neighbours are unlinked; the removed vertex keeps its own neighbour sets.
        Vertex vertex = (Vertex) vertices.remove(value);
        if (vertex == null) {
            return false;
        }

        for (Iterator it = vertex.getOutVertices().iterator(); it.hasNext();) {
            Vertex out = (Vertex) it.next();
            out.removeInVertex(vertex);
        }
        for (Iterator it = vertex.getInVertices().iterator(); it.hasNext();) {
            Vertex in = (Vertex) it.next();
            in.removeOutVertex(vertex);
        }

        return true;
    }

    public boolean isEmpty() {
        return vertices.isEmpty();
    }

    /**
     * Each round removes one vertex with in-degree zero and appends its value. With edges A to B
     * and B to C the result is [A, B, C]; with A to B and B to A no source exists, so the
     * exception is thrown and A and B stay in the graph, while vertices already removed are gone.
     */
    public List topologicalSort() throws DependencyGraphException {
        List sortedValueList = new ArrayList();
        while (!isEmpty()) {
            Vertex source = findSource();
            if (source == null) {
                throw new DependencyGraphException(DependencyGraphException.CYCLIC_GRAPH_DETECTED,"Cyclic graph are detected: "); //$NON-NLS-1$ 
            }

            // Removing the source lowers the in-degree of each vertex it pointed to, which can
            // create the next source.
            removeVertex(source.value);
            sortedValueList.add(source.value);
        }      
        
        return sortedValueList;
    }

    /**
     * Re-adds every vertex with its canHaveInVertices flag, then every out-edge through addEdge,
     * which also rebuilds the in-sets; the Vertex objects are new but the values are shared.
     */
    public Object clone() {
        DependencyGraph graph = new DependencyGraph();
        for (Iterator it = vertices.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Vertex vertex = (Vertex) entry.getValue();
            graph.addVertex(vertex.value, vertex.canHaveInVertices);
            for(Iterator it2 = vertex.outVertices.iterator(); it2.hasNext();) {
                Vertex outVertex = (Vertex)it2.next();
                graph.addEdge(vertex.value, outVertex.value);
            }
        }
        return graph;
    }
    
    /**
     * Returns the vertices still in the graph; after a failed sort these are the ones on a cycle
     * or reachable from one.
     */
    public List getVertices() {
        List vertexes = new ArrayList();
        for (Iterator it = vertices.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Vertex vertex = (Vertex) entry.getValue();
            vertexes.add(vertex);
        }
        
        return vertexes;
    }

}
