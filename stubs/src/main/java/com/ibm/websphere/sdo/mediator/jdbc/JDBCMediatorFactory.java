// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.mediator.jdbc;

import com.ibm.websphere.sdo.mediator.JDBCMediator;
import com.ibm.websphere.sdo.mediator.jdbc.exception.InvalidMetadataException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Key;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Relationship;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.impl.RelationshipImpl;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Makes mediators from metadata. The schema is a package with a root class "DataGraphRoot"
 * whose first reference holds the rows of the root table; a table's class has an attribute per
 * column and a reference per relationship whose parent key it holds.
 */
public class JDBCMediatorFactory {
  public static final JDBCMediatorFactory soleInstance = new JDBCMediatorFactory();

  public JDBCMediator createMediator(final Metadata metadata) throws InvalidMetadataException {
    final Table root = metadata.getRootTable();
    if (root == null || root.getName() == null) {
      throw new InvalidMetadataException("The metadata has no root table");
    }
    for (Iterator i = metadata.getTables().iterator(); i.hasNext();) {
      if (((Table) i.next()).getName() == null) throw new InvalidMetadataException("A table has no name");
    }
    final EClass schema = buildSchema(metadata, root);
    // The mediator made here only holds the schema built from the metadata and opens no database
    // connection, unlike the server's mediator, which reads and writes data graphs through JDBC.
    return new JDBCMediator() {
      public EClass getSchema() { return schema; }
    };
  }

  private static EClass buildSchema(Metadata metadata, Table root) {
    EcoreFactory f = EcoreFactory.eINSTANCE;
    EPackage p = f.createEPackage();
    p.setName("datagraph");
    Map classes = new HashMap();
    for (Iterator i = metadata.getTables().iterator(); i.hasNext();) {
      Table t = (Table) i.next();
      EClass c = f.createEClass();
      c.setName(t.getName());
      for (Iterator j = t.getColumns().iterator(); j.hasNext();) {
        Column col = (Column) j.next();
        EAttribute a = f.createEAttribute();
        a.setName(col.getPropertyName());
        a.setEType(typeOf(col.getType()));
        c.getEStructuralFeatures().add(a);
      }
      p.getEClassifiers().add(c);
      classes.put(t, c);
    }
    for (Iterator i = metadata.getRelationships().iterator(); i.hasNext();) {
      Relationship r = (Relationship) i.next();
      Key parent = r.getParentKey(), child = r.getChildKey();
      if (parent == null || child == null) continue;
      EClass from = (EClass) classes.get(parent.getTable());
      EClass to = (EClass) classes.get(child.getTable());
      if (from == null || to == null) continue;
      EReference ref = f.createEReference();
      ref.setName(r.getName() != null ? r.getName() : child.getTable().getName());
      ref.setEType(to);
      ref.setUpperBound(r instanceof RelationshipImpl && !((RelationshipImpl) r).isToMany() ? 1 : -1);
      from.getEStructuralFeatures().add(ref);
    }
    EClass dg = f.createEClass();
    dg.setName("DataGraphRoot");
    EReference rows = f.createEReference();
    rows.setName(root.getName());
    rows.setEType((EClass) classes.get(root));
    rows.setUpperBound(-1);
    rows.setContainment(true);
    dg.getEStructuralFeatures().add(rows);
    p.getEClassifiers().add(dg);
    return dg;
  }

  private static EClassifier typeOf(int type) {
    EcorePackage e = EcorePackage.eINSTANCE;
    switch (type) {
      case Column.BOOLEAN: return e.getEBoolean();
      case Column.BYTE: return e.getEByte();
      case Column.BYTES: case Column.BLOB: return e.getEByteArray();
      case Column.CHARACTER: return e.getEChar();
      case Column.DATE: case Column.TIMESTAMP: case Column.TIME: return e.getEDate();
      case Column.DECIMAL: return e.getEBigDecimal();
      case Column.DOUBLE: return e.getEDouble();
      case Column.FLOAT: return e.getEFloat();
      case Column.INT: return e.getEInt();
      case Column.INTEGER: return e.getEBigInteger();
      case Column.LONG: return e.getELong();
      case Column.SHORT: return e.getEShort();
      case Column.OBJECT: return e.getEJavaObject();
      default: return e.getEString();
    }
  }
}
