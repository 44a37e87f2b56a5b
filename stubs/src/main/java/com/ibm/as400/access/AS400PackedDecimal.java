/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A packed decimal number (BigDecimal) of a number of digits and decimal positions: two digits a
 * byte, the sign (F or C positive, D negative) in the last half byte.
 */
public class AS400PackedDecimal implements AS400DataType
{
    private final int digits;
    private final int decimalPositions;

    public AS400PackedDecimal(int numDigits, int numDecimalPositions)
    {
        if (numDigits < 1 || numDigits > 63)
            throw new ExtendedIllegalArgumentException("numDigits (" + numDigits + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
        if (numDecimalPositions < 0 || numDecimalPositions > numDigits)
            throw new ExtendedIllegalArgumentException("numDecimalPositions (" + numDecimalPositions + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
        digits = numDigits;
        decimalPositions = numDecimalPositions;
    }

    public int getNumberOfDigits()
    {
        return digits;
    }

    public int getNumberOfDecimalPositions()
    {
        return decimalPositions;
    }

    public int getByteLength()
    {
        return digits / 2 + 1;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[getByteLength()];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        BigDecimal value = ((BigDecimal) javaValue).setScale(decimalPositions, BigDecimal.ROUND_DOWN);
        String text = value.unscaledValue().abs().toString();
        if (text.length() > digits)
            throw new ExtendedIllegalArgumentException("javaValue (" + javaValue + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
        int nibbles = getByteLength() * 2;
        StringBuilder all = new StringBuilder();
        for (int i = text.length(); i < nibbles - 1; i++)
            all.append('0');
        all.append(text);
        for (int i = 0; i < getByteLength(); i++)
        {
            int high = all.charAt(2 * i) - '0';
            int low = 2 * i + 1 < nibbles - 1 ? all.charAt(2 * i + 1) - '0' : (value.signum() < 0 ? 0x0D : 0x0F);
            as400Value[offset + i] = (byte) ((high << 4) | low);
        }
        return getByteLength();
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        StringBuilder text = new StringBuilder();
        int length = getByteLength();
        for (int i = 0; i < length; i++)
        {
            int b = as400Value[offset + i] & 0xFF;
            text.append((char) ('0' + (b >>> 4)));
            if (i < length - 1)
                text.append((char) ('0' + (b & 0x0F)));
        }
        int sign = as400Value[offset + length - 1] & 0x0F;
        BigInteger unscaled = new BigInteger(text.toString());
        if (sign == 0x0D || sign == 0x0B)
            unscaled = unscaled.negate();
        return new BigDecimal(unscaled, decimalPositions);
    }
}
