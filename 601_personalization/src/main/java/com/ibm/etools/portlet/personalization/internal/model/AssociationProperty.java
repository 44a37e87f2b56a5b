/*
 * Property that refers to another resource table through a join. Its Java type is that table's
 * Java type, and its display name is read from and written to the table itself, so renaming the
 * property renames the table. It is always nullable, never queryable and has no default value.
 */
package com.ibm.etools.portlet.personalization.internal.model;

public class AssociationProperty extends AbstractResourceProperty {

    IResourceTable resourceTable;
    private IJoin join;

    protected AssociationProperty(IResourceTable table, IJoin join) {
        this.resourceTable = table;
        this.join = join;
    }

    public boolean isNullable() {
        return true;
    }

    public IResourceTable getOwningTable() {
        return resourceTable;
    }

    public boolean isQueryable() {
        return false;
    }

    public IJoin getJoin() {
        return join;
    }

    public String getSVJavaTypeString() {
        return resourceTable.getJavaTypeString();
    }

    /**
     * The copy shares the same table and join objects.
     */
    public Object clone() {
        return new AssociationProperty(resourceTable, join);
    }

    // The display name is delegated to the associated table
    public boolean isSetDisplayName() {
        return resourceTable.isSetDisplayName();
    }
    
    public String getDisplayName() {
        return resourceTable.getDisplayName();
    }

    public void setDisplayName(String source) {
        resourceTable.setDisplayName(source);
    }

    public String getDefaultValue() {
        return null;
    }

    public void setDefaultValue(String defaultValue) {
    }

}
