/*
 * Collects the children of an RDB model element into a list by running the inherited walker, whose
 * handle callbacks append each element it reports. Each walk call first replaces the result list
 * with a new one, so a returned list is not changed by later walks. Calls must not overlap,
 * because they all share the single result field. The root variant asks the EditDomain for the
 * root's mappable and returns an empty list when there is none.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IMappableContentProvider;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;

public class MapRDBContentProvider extends MapRDBHandler implements IMappableContentProvider {
    /**
     * Result of the current walk; valid only between init and the return of the walk call.
     */
    private List fResults;
    private final EditDomain editDomain;

    public MapRDBContentProvider(EditDomain editDomain) {
        super();
        this.editDomain = editDomain;
    }

    private final void init() {
        fResults = new BasicEList();
    }

    public List getChildrenFor(Object parentElement) {
        return walkEObject((EObject) parentElement);
    }

    public List getChildrenForRoot(IRdbMapRoot root) {
        EObject template = editDomain.getMappable(root);
        if (template != null) {
            return walkEObject(template);
        }

        return Collections.EMPTY_LIST;
    }

    public List walkEObject(EObject model) {
        init();
        walker.walkEObject(model);
        return fResults;
    }

    public List walkDatabase(RDBDatabase model) {
        init();
        walker.walkDatabase(model);
        return fResults;
    }

    public List walkSchema(RDBSchema model) {
        init();
        walker.walkSchema(model);
        return fResults;
    }

    public List walkTable(RDBTable model) {
        init();
        walker.walkTable(model);
        return fResults;
    }

    /**
     * The walker is not run for a column, so a fresh empty list is returned.
     */
    public List walkColumn(RDBColumn model) {
        init();
        return fResults;
    }

    /**
     * Walker callback; this and the other handle methods must only run after init has created
     * fResults.
     */
    public void handleDatabase(RDBDatabase model) {
        fResults.add(model);
    }

    public void handleSchema(RDBSchema model) {
        fResults.add(model);
    }

    public void handleTable(RDBTable model) {
        fResults.add(model);
    }

    public void handleColumn(RDBColumn model) {
        fResults.add(model);
    }
}
