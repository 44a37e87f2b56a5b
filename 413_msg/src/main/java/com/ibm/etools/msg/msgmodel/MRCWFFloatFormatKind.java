package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRCWFFloatFormatKind extends AbstractEnumerator {
   public final static int IEEE = 0;

	public final static int S390 = 1;

	public final static int REVERSE_IEEE = 2;

	public final static MRCWFFloatFormatKind IEEE_LITERAL = new MRCWFFloatFormatKind(IEEE, "IEEE", "IEEE"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFFloatFormatKind S390_LITERAL = new MRCWFFloatFormatKind(S390, "S390", "S390"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFFloatFormatKind REVERSE_IEEE_LITERAL = new MRCWFFloatFormatKind(REVERSE_IEEE, "ReverseIEEE", "ReverseIEEE"); //$NON-NLS-2$ //$NON-NLS-3$

	private final static MRCWFFloatFormatKind[] VALUES_ARRAY = new MRCWFFloatFormatKind[] {
	  IEEE_LITERAL,
	  S390_LITERAL,
	  REVERSE_IEEE_LITERAL,
   };

   public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

   public final static MRCWFFloatFormatKind get(String literal) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         MRCWFFloatFormatKind result = VALUES_ARRAY[i];
         if (result.toString().equals(literal)) {
            return result;
         }
      }
      return null;
   }

   public final static MRCWFFloatFormatKind getByName(String name) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         MRCWFFloatFormatKind result = VALUES_ARRAY[i];
         if (result.getName().equals(name)) {
            return result;
         }
      }
      return null;
   }

   public final static MRCWFFloatFormatKind get(int value) {
      switch (value) {
         case IEEE:
         return IEEE_LITERAL;
         case S390:
         return S390_LITERAL;
         case REVERSE_IEEE:
         return REVERSE_IEEE_LITERAL;
      }
      return null;	
   }

   private MRCWFFloatFormatKind(int value, String name, String literal) {
      super(value, name, literal);
   }

} // MRCWFFloatFormatKind
