/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A zoned decimal number (BigDecimal) of a number of digits and decimal positions: one EBCDIC digit
 * a byte (zone F), the sign in the zone of the last byte (F or C positive, D negative).
 */
public class AS400ZonedDecimal implements AS400DataType
{
    private final int digits;
    private final int decimalPositions;

    public AS400ZonedDecimal(int numDigits, int numDecimalPositions)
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
        return digits;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[digits];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        BigDecimal value = ((BigDecimal) javaValue).setScale(decimalPositions, BigDecimal.ROUND_DOWN);
        String text = value.unscaledValue().abs().toString();
        if (text.length() > digits)
            throw new ExtendedIllegalArgumentException("javaValue (" + javaValue + ")", ExtendedIllegalArgumentException.LENGTH_NOT_VALID);
        for (int i = 0; i < digits; i++)
        {
            int pad = digits - text.length();
            int digit = i < pad ? 0 : text.charAt(i - pad) - '0';
            int zone = i == digits - 1 && value.signum() < 0 ? 0xD0 : 0xF0;
            as400Value[offset + i] = (byte) (zone | digit);
        }
        return digits;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits; i++)
            text.append((char) ('0' + (as400Value[offset + i] & 0x0F)));
        int zone = (as400Value[offset + digits - 1] & 0xF0) >>> 4;
        BigInteger unscaled = new BigInteger(text.toString());
        if (zone == 0x0D || zone == 0x0B)
            unscaled = unscaled.negate();
        return new BigDecimal(unscaled, decimalPositions);
    }
}
