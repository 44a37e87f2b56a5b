package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRCWFByteOrderKind extends AbstractEnumerator {
   public final static int BIG_ENDIAN = 0;

	public final static int LITTLE_ENDIAN = 1;

	public final static MRCWFByteOrderKind BIG_ENDIAN_LITERAL = new MRCWFByteOrderKind(BIG_ENDIAN, "BigEndian", "BigEndian"); //$NON-NLS-2$ //$NON-NLS-3$
	public final static MRCWFByteOrderKind LITTLE_ENDIAN_LITERAL = new MRCWFByteOrderKind(LITTLE_ENDIAN, "LittleEndian", "LittleEndian"); //$NON-NLS-2$ //$NON-NLS-3$

	private final static MRCWFByteOrderKind[] VALUES_ARRAY = new MRCWFByteOrderKind[] {
	  BIG_ENDIAN_LITERAL,
	  LITTLE_ENDIAN_LITERAL,
   };

   public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

   public final static MRCWFByteOrderKind get(String literal) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         MRCWFByteOrderKind result = VALUES_ARRAY[i];
         if (result.toString().equals(literal)) {
            return result;
         }
      }
      return null;
   }

   public final static MRCWFByteOrderKind getByName(String name) {
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
         MRCWFByteOrderKind result = VALUES_ARRAY[i];
         if (result.getName().equals(name)) {
            return result;
         }
      }
      return null;
   }

   public final static MRCWFByteOrderKind get(int value) {
      switch (value) {
         case BIG_ENDIAN:
         return BIG_ENDIAN_LITERAL;
         case LITTLE_ENDIAN:
         return LITTLE_ENDIAN_LITERAL;
      }
      return null;	
   }

   private MRCWFByteOrderKind(int value, String name, String literal) {
      super(value, name, literal);
   }

} // MRCWFByteOrderKind
