/*
 * Holds the texts for the B+ tree's messages as public static String fields, filled once when the
 * class is first loaded. The static initializer passes the bundle name and this class to
 * NLS.initializeMessages, which sets each field from the resource bundle entry whose key equals
 * the field's name. Callers read the fields directly, and no instance is ever needed.
 */
package com.ibm.etools.references.internal.bplustree;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages used by the B+ tree implementation.
 * 
 * In order to add a new message, add a new declaration of type String
 * without an initial value and add the matching key to the resource bundle.
 */
@SuppressWarnings ("nls")
public class BTreeErrorMessages extends NLS {
	// Fully qualified base name of the properties bundle, resolved through the class loader, so it
	// must match the package and file name of the bundle that sits next to this class.
	private static final String BUNDLE_NAME = "com.ibm.etools.references.internal.bplustree.BTreeErrorMessages";
	// Each field is set reflectively by its exact name, so renaming a field means renaming its key
	// in the bundle in the same way, including case. A new field also needs a matching key.
	public static String nodebuffernull;
	public static String UpdatingLinkIndex;
	public static String UsingWorkaroundForMMapBug;
	public static String flushindexes_job;
	public static String none;
	public static String exception_during_init;
	public static String exception_during_init_pos;
	public static String exception_during_write;
	public static String exception_during_delete;
	public static String exception_during_read_offset_x_length_y_file_z;
	public static String exception_during_read_slot_x_eid_y;
	public static String file_in_use_X;
	public static String detected_loop;
	public static String tried_to_update_stale_X_Y;
	public static String exception_during_create_X;
	public static String problemDuringRead;
	public static String file_x_has_been_closed;
	public static String couldnotfindchildXcontextY;
	public static String couldnotfindchildXforindexYwithinnodeZ;
	public static String writebackerror;
	public static String couldnotassignid_full;
	public static String coundnotassignid_deleted;
	public static String errordrainingcache;
	public static String stalerecord;
	public static String recordmissinginobjtracker;
	public static String errors_during_close;
	public static String exception_during_close;
	public static String tried_to_delete_stale_X_Y;
	public static String recordreturnednulldata;
	public static String inconsitent_split;
	public static String split_record_inconsistent;
	public static String recordmissingextent;
	public static String nested_exception;
	public static String pooledbufferdirty;
	public static String failedtoreuserecord;
	public static String expectedsplitrecord;
	public static String no_lock;
	public static String recordIdOverflow;
	public static String triedToCreateExtent;
	public static String addcommitedrecord;
	public static String recorddeleted;
	public static String readacommitedrecord;
	public static String Node_exception_during_initialization_x_y;
	public static String Node_Cant_add_data_to_non_data_node;
	public static String incorrect_key_ordering;
	public static String can_not_decrement_deleted_or_new_key;
	public static String child_of_leaf_is_non_data_node;
	public static String collision_merging_left;
	public static String exception_deleting_node_from_extents;
	public static String balance_node_is_null;
	public static String exception_during_update_of_X;
	public static String exception_during_update_of_overflow_record_x;
	public static String exception_during_delete_of_overflow_record_x;
	public static String exception_during_set_position_to_x_for_y;
	public static String cursornodenobuffer;
	public static String DBRecord_0;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BTreeErrorMessages.class);
	}

	// Private so the class serves only as a holder of static message fields.
	private BTreeErrorMessages() {
	}
}
