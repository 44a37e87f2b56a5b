package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRCWFSignAndOrientationKind extends AbstractEnumerator {
   public final static int UNSIGNED = 0;

	public final static int INCLUDED_LEADING = 1;

	public final static int INCLUDED_TRAILING = 2;

	public final static int SEPARATE_LEADING = 3;

	public final static int SEPARATE_TRAILING = 4;

	public final static MRCWFSignAndOrientationKind UNSIGNED_LITERAL = new MRCWFSignAndOrientationKind(UNSIGNED, "Unsigned", "Unsigned"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFSignAndOrientationKind INCLUDED_LEADING_LITERAL = new MRCWFSignAndOrientationKind(INCLUDED_LEADING, "IncludedLeading", "IncludedLeading"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFSignAndOrientationKind INCLUDED_TRAILING_LITERAL = new MRCWFSignAndOrientationKind(INCLUDED_TRAILING, "IncludedTrailing", "IncludedTrailing"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFSignAndOrientationKind SEPARATE_LEADING_LITERAL = new MRCWFSignAndOrientationKind(SEPARATE_LEADING, "SeparateLeading", "SeparateLeading"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFSignAndOrientationKind SEPARATE_TRAILING_LITERAL = new MRCWFSignAndOrientationKind(SEPARATE_TRAILING, "SeparateTrailing", "SeparateTrailing"); //$NON-NLS-2$ //$NON-NLS-3$

	private final static MRCWFSignAndOrientationKind[] VALUES_ARRAY = new MRCWFSignAndOrientationKind[] {
	  UNSIGNED_LITERAL,
	  INCLUDED_LEADING_LITERAL,
	  INCLUDED_TRAILING_LITERAL,
	  SEPARATE_LEADING_LITERAL,
	  SEPARATE_TRAILING_LITERAL,
   };

   public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

   public final static MRCWFSignAndOrientationKind get(String literal) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         MRCWFSignAndOrientationKind result = VALUES_ARRAY[i];
         if (result.toString().equals(literal)) {
            return result;
         }
      }
      return null;
   }

   public final static MRCWFSignAndOrientationKind getByName(String name) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         MRCWFSignAndOrientationKind result = VALUES_ARRAY[i];
         if (result.getName().equals(name)) {
            return result;
         }
      }
      return null;
   }

   public final static MRCWFSignAndOrientationKind get(int value) {
      switch (value) {
         case UNSIGNED:
         return UNSIGNED_LITERAL;
         case INCLUDED_LEADING:
         return INCLUDED_LEADING_LITERAL;
         case INCLUDED_TRAILING:
         return INCLUDED_TRAILING_LITERAL;
         case SEPARATE_LEADING:
         return SEPARATE_LEADING_LITERAL;
         case SEPARATE_TRAILING:
         return SEPARATE_TRAILING_LITERAL;
      }
      return null;	
   }

   private MRCWFSignAndOrientationKind(int value, String name, String literal) {
      super(value, name, literal);
   }

} // MRCWFSignAndOrientationKind
