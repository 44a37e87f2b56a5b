package com.ibm.etools.wdz.uml.appmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type of SQL query: Predefined for CRUD/LIST queries
 */
public final class SqlQueryType extends AbstractEnumerator {
    /**
     * Create a new record in the table
     */
    public static final int CREATE = 0;

    /**
     * Read a record from the table
     */
    public static final int READ = 1;

    /**
     * Update a record in the table
     */
    public static final int UPDATE = 2;

    /**
     * Delete a record from the table
     */
    public static final int DELETE = 3;

    /**
     * Read multiple records
     */
    public static final int LIST = 4;

    /**
     * Custom defined query
     */
    public static final int CUSTOM = 5;

    /**
     * Create record command
     */
    public static final SqlQueryType CREATE_LITERAL = new SqlQueryType(SqlQueryType.CREATE, "CREATE", "CREATE"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Read record command
     */
    public static final SqlQueryType READ_LITERAL = new SqlQueryType(SqlQueryType.READ, "READ", "READ"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Update record command
     */
    public static final SqlQueryType UPDATE_LITERAL = new SqlQueryType(SqlQueryType.UPDATE, "UPDATE", "UPDATE"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Delete record command
     */
    public static final SqlQueryType DELETE_LITERAL = new SqlQueryType(SqlQueryType.DELETE, "DELETE", "DELETE"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * List records command
     */
    public static final SqlQueryType LIST_LITERAL = new SqlQueryType(SqlQueryType.LIST, "LIST", "LIST"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Custom command
     */
    public static final SqlQueryType CUSTOM_LITERAL = new SqlQueryType(SqlQueryType.CUSTOM, "CUSTOM", "CUSTOM"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * all enum value literals in source order
     */
    private static final SqlQueryType[] VALUES_ARRAY = new SqlQueryType[] {
        CREATE_LITERAL,
        READ_LITERAL,
        UPDATE_LITERAL,
        DELETE_LITERAL,
        LIST_LITERAL,
        CUSTOM_LITERAL,
    };

    /**
     * enum values in source order
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Get the enum value for a literal, null is returned if no value corresponds to the specified literal
     */
    public static SqlQueryType get(String literal) {
        // Matches on the literal (toString), not the name; since name and literal are equal for
        // every value here, both lookups give the same result today.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            SqlQueryType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        // Unknown literals give null rather than an exception, so callers must check; the factory
        // turns null into an IllegalArgumentException.
        return null;
    }

    /**
     * Get the enum literal for a name, null is returned if no literal corresponds to the specified name
     */
    public static SqlQueryType getByName(String name) {
        // Compares with equals on the stored name, so the match is case-sensitive: "create" finds
        // nothing.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            SqlQueryType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        // A null name also ends here, as no stored name equals null.
        return null;
    }

    /**
     * Get the enum literal for a value, null is returned if no literal corresponds to the specified value
     */
    public static SqlQueryType get(int value) {
        // Maps the int codes 0 to 5 to their literals; any other value, such as 6 or -1, falls
        // through to null.
        switch (value) {
        case CREATE:
            return CREATE_LITERAL;
        case READ:
            return READ_LITERAL;
        case UPDATE:
            return UPDATE_LITERAL;
        case DELETE:
            return DELETE_LITERAL;
        case LIST:
            return LIST_LITERAL;
        case CUSTOM:
            return CUSTOM_LITERAL;
        }
        return null;
    }

    /**
     * private constructor
     */
    private SqlQueryType(int value, String name, String literal) {
        // Private so the six constants above stay the only instances, which lets callers compare
        // values with ==.
        super(value, name, literal);
    }
}
