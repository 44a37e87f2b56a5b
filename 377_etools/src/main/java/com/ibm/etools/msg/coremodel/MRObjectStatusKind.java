package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Kinds of object status (where it is defined).
 */
public final class MRObjectStatusKind extends AbstractEnumerator {

  /**
   * The object is resident internally to the message set. Its definition can be seen.
   */
  public static final int INTERNAL = 1;

  /**
   * External scope. This element refers to definition in another message set. Its definition
   * CANNOT be seen (internalized).
   */
  public static final int EXTERNAL = 2;

  /**
   * External modified. This element refers to definition in another message set. Its definition
   * CANNOT be seen.
   */
  public static final int EXTERNAL_MODIFIED = 3;

  /**
   * The object is resident internally to the message set. Its definition can be seen.
   */
  public static final MRObjectStatusKind INTERNAL_LITERAL = new MRObjectStatusKind(1, "internal");

  /**
   * External scope. This element refers to definition in another message set. Its definition
   * CANNOT be seen (internalized).
   */
  public static final MRObjectStatusKind EXTERNAL_LITERAL = new MRObjectStatusKind(2, "external");

  /**
   * External modified. This element refers to definition in another message set. Its definition
   * CANNOT be seen.
   */
  public static final MRObjectStatusKind EXTERNAL_MODIFIED_LITERAL = new MRObjectStatusKind(3,
                                                                                            "externalModified");

  /**
   * Values start at 1, so VALUES.get(0) is INTERNAL_LITERAL with value 1; index and value differ
   * by one.
   */
  private static final MRObjectStatusKind[] VALUES_ARRAY = new MRObjectStatusKind[] {
                                                                                      INTERNAL_LITERAL,
                                                                                      EXTERNAL_LITERAL,
                                                                                      EXTERNAL_MODIFIED_LITERAL,
                                                                                    };

  /**
   * A public read-only list of all the '<em><b>Object Status Kind</b></em>' enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Status Kind</b></em>' literal with the specified name.
   */
  public static MRObjectStatusKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRObjectStatusKind result = VALUES_ARRAY[i];
      // Exact match on names such as "externalModified"; a null literal returns null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Status Kind</b></em>' literal with the specified value.
   */
  public static MRObjectStatusKind get(int value) {
    // Zero is not a kind here; get(0) returns null, as do negatives and values above 3.
    switch (value) {
      case INTERNAL:
        return INTERNAL_LITERAL;
      case EXTERNAL:
        return EXTERNAL_LITERAL;
      case EXTERNAL_MODIFIED:
        return EXTERNAL_MODIFIED_LITERAL;
    }
    return null;
  }

  /**
   * Private so these literals are the only instances.
   */
  private MRObjectStatusKind(int value, String name) {
    super(value, name);
  }

} // MRObjectStatusKind
