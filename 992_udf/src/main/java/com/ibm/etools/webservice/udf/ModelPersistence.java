/*
 * Adds a member type and the types it depends on to an extent, used as a List, and repoints
 * originating types along the way. When memcls is the RDBTable class the type itself is not added,
 * but a distinct type's originating and source types are walked recursively and its source added;
 * otherwise the type and a distinct type's source are added. Predefined types with an originating
 * type are repointed to their originating primitive type.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.rdbschema.RDBDistinctType;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.subuilder.SUBuilderPersistence;

import java.util.List;

public class ModelPersistence extends SUBuilderPersistence
{
  public void addMemberTypeToExtent(Extent extent, RDBMemberType mem, Class memcls)
  {
    if (mem == null)
      return;
    // The RDBTable class is loaded once on first use and cached, then compared by identity with
    // memcls.
    if (memcls == (classRDBTable == null?
                   classRDBTable =
                   classForName("com.ibm.etools.rdbschema.RDBTable"):
                   classRDBTable))
      {
        if (mem instanceof RDBDistinctType)
          {
            RDBMemberType sup = ((RDBDistinctType)mem).getOriginatingType();
            if (sup != null)
              if (!((List)extent).contains(sup))
                addMemberTypeToExtent(extent, sup, memcls);

            // the source types may not yet be in the extent
            RDBMemberType src = ((RDBDistinctType)mem).getSourceType();
            if (src != null)
              {
                // Adding the source before recursing means a later walk that reaches it again sees
                // it present and stops.
                if (!((List)extent).contains(src))
                  {
                    ((List)extent).add(src);
                    addMemberTypeToExtent(extent, src, memcls);
                  }
              }
          }
        else if (mem instanceof RDBPredefinedType)
          {
            if (mem.getOriginatingType() != null)
              {
                RDBMemberType prim = ((RDBPredefinedType)mem).getOriginatingPrimitiveType();
                // avoid setting originating type to self
                if (prim != mem)
                  mem.setOriginatingType(prim);
              }
          }
      }
    else
      {
        if (!((List)extent).contains(mem))
          ((List)extent).add(mem);

        if (mem instanceof RDBDistinctType)
          {
            RDBMemberType src = ((RDBDistinctType)mem).getSourceType();
            if (src != null)
              {
                if (!((List)extent).contains(src))
                  ((List)extent).add(src);

                // The source is cast to RDBPredefinedType, so a source of another kind throws
                // ClassCastException.
                RDBMemberType prim = ((RDBPredefinedType)src).getOriginatingPrimitiveType();
                // avoid setting originating type to self
                if (prim != src)
                  src.setOriginatingType(prim);
              }
          }
        else if (mem instanceof RDBPredefinedType)
          {
            if (mem.getOriginatingType() != null)
              {
                RDBMemberType prim = ((RDBPredefinedType)mem).getOriginatingPrimitiveType();
                // avoid setting originating type to self
                if (prim != mem)
                  mem.setOriginatingType(prim);
              }
          }
      }
  }
  static Class classRDBTable;
  static Class classForName(String string)
  {
    try
      {
        return Class.forName(string);
      }
    catch (ClassNotFoundException e)
      {
        // Wrapping the checked exception in an Error lets the lazy lookup sit inside an expression
        // with no throws clause.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
