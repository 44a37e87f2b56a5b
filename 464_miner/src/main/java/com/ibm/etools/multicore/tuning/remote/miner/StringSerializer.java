package com.ibm.etools.multicore.tuning.remote.miner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Utility for encoding/decoding objects as text. */
public class StringSerializer
{
    enum Encoding
    {
        BASE64
        {
            @Override
            String encode(byte[] data)
            {
                return encodeBase64(data);
            }

            @Override
            byte[] decode(String s)
            {
                return decodeBase64(s);
            }
        },

        BASE256
        {
            @Override
            String encode(byte[] data)
            {
                return encodeBase256(data);
            }

            @Override
            byte[] decode(String s)
            {
                return decodeBase256(s);
            }
        };

        /**
         * abstract method for encoding into this scheme.
         * 
         * @param data
         *            The data to encode.
         * @return The encoded data.
         */
        abstract String encode(byte[] data);

        /**
         * abstract method for decoding from this scheme.
         * 
         * @param s
         *            The encoded data.
         * @return The decoded data.
         */
        abstract byte[] decode(String s);
    }
    
    /** BASE 256 code */
    private static final char[] BASE256_CHARS = new char[256];
    /** Inverse map BASE 256 op. */
    private static final byte[] BASE256_INVERSE;
    
    static
    {
        int index = 0;
        for (char c = 'A'; c <= 'Z'; c++)
        {
            BASE256_CHARS[index++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++)
        {
            BASE256_CHARS[index++] = c;
        }
        for (char c = '0'; c <= '9'; c++)
        {
            BASE256_CHARS[index++] = c;
        }        
        BASE256_CHARS[index++] = '+';
        BASE256_CHARS[index++] = '/';
        for (char c = '\u00c0'; c <= '\u00ff'; c++)
        {
            BASE256_CHARS[index++] = c;
        }
        for (char c = '\u0100'; c <= '\u017f'; c++)
        {
            BASE256_CHARS[index++] = c;
        }
        
        // create inverse map:
        BASE256_INVERSE = new byte[384];
        for (int i=0; i<256; i++)
        {
            char c = BASE256_CHARS[i];
            BASE256_INVERSE[c] = (byte)i;
        }
    }

    /** Base 64 code */
    private static final char[] BASE64_CHARS = new char[64];
    /** Inverse map for base 64 op. */
    private static final byte[] BASE64_INVERSE;
    
    static
    {
        int index = 0;
        for (char c = 'A'; c <= 'Z'; c++)
        {
            BASE64_CHARS[index++] = c;
        }
        
        for (char c = 'a'; c <= 'z'; c++)
        {
            BASE64_CHARS[index++] = c;
        }
        for (char c = '0'; c <= '9'; c++)
        {
            BASE64_CHARS[index++] = c;
        }
        BASE64_CHARS[index++] = '+';
        BASE64_CHARS[index++] = '/';

        // create inverse map:
        BASE64_INVERSE = new byte['z' + 1];
        for (int i=0; i<64; i++)
        {
            char c = BASE64_CHARS[i];
            BASE64_INVERSE[c] = (byte)i;
        }
    }
    
    /**
     * Serialize a given object into a base 64 string.
     * @param object The object to serialize.
     * @return The encoded string.
     * @throws IOException If an I/O error occurs.
     */
    public static String serializeBase64(Object object)
        throws IOException
    {
        return serialize(object, false, Encoding.BASE64);
    }    
    
    /**
     * Serialize a given object into a base 64 string.
     * @param object The object to serialize.
     * @param compress Whether to gzip the serialized data.
     * @return The encoded string.
     * @throws IOException If an I/O error occurs.
     */
    public static String serializeBase64(Object object, boolean compress)
        throws IOException
    {
        return serialize(object, compress, Encoding.BASE64);
    }        
    
    /**
     * Serialize a given object into a base 256 string.
     * @param object The object to serialize.
     * @return The encoded string.
     * @throws IOException If an I/O error occurs.
     */
    public static String serializeBase256(Object object)
        throws IOException
    {
        return serialize(object, false, Encoding.BASE256);
    }    
    
    /**
     * Serialize a given object into a base 256 string.
     * @param object The object to serialize.
     * @param compress Whether to gzip the serialized data.
     * @return The encoded string.
     * @throws IOException If an I/O error occurs.
     */
    public static String serializeBase256(Object object, boolean compress)
        throws IOException
    {
        return serialize(object, compress, Encoding.BASE256);
    }            
    
    /**
     * Serialize a given object into a string.
     * @param object The object to serialize.
     * @param compress Whether to gzip the serialized data.
     * @param encoding The text encoding to use.
     * @return The encoded string.
     * @throws IOException If an I/O error occurs.
     */
    static String serialize(Object object, boolean compress, Encoding encoding)
        throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(compress ? new GZIPOutputStream(baos) : baos);
        oos.writeObject(object);
        oos.close();
        return encoding.encode(baos.toByteArray());  
    }

    /**
     * Deserialize a given string into an object.
     * @param s The encoded string.
     * @return The deserialized object.
     * @throws IOException If an I/O error occurs.
     * @throws ClassNotFoundException If the class of the serialized object cannot be found.
     */
    public static Object deserializeBase64(String s)
        throws IOException, ClassNotFoundException
    {
        return deserialize(s, false, Encoding.BASE64);
    }
    
    /**
     * Deserialize a given string into an object.
     * @param s The encoded string.
     * @param decompress Whether the serialized data is gzipped.
     * @return The deserialized object.
     * @throws IOException If an I/O error occurs.
     * @throws ClassNotFoundException If the class of the serialized object cannot be found.
     */
    public static Object deserializeBase64(String s, boolean decompress)
        throws IOException, ClassNotFoundException
    {
        return deserialize(s, decompress, Encoding.BASE64);
    }    
    
    /**
     * Deserialize a given string into an object.
     * @param s The encoded string.
     * @return The deserialized object.
     * @throws IOException If an I/O error occurs.
     * @throws ClassNotFoundException If the class of the serialized object cannot be found.
     */
    public static Object deserializeBase256(String s)
        throws IOException, ClassNotFoundException
    {
        return deserialize(s, false, Encoding.BASE256);
    }
    
    /**
     * Deserialize a given string into an object.
     * @param s The encoded string.
     * @param decompress Whether the serialized data is gzipped.
     * @return The deserialized object.
     * @throws IOException If an I/O error occurs.
     * @throws ClassNotFoundException If the class of the serialized object cannot be found.
     */
    public static Object deserializeBase256(String s, boolean decompress)
        throws IOException, ClassNotFoundException
    {
        return deserialize(s, decompress, Encoding.BASE256);
    }        
    
    /**
     * Deserialize a given string into an object.
     * @param s The encoded string.
     * @param decompress Whether the serialized data is gzipped.
     * @param encoding The text encoding used.
     * @return The deserialized object.
     * @throws IOException If an I/O error occurs.
     * @throws ClassNotFoundException If the class of the serialized object cannot be found.
     */
    static Object deserialize(String s, boolean decompress, Encoding encoding)
        throws IOException, ClassNotFoundException
    {
        // decode data:
        byte[] data = encoding.decode(s);
            
        // create an input stream to read the data back:
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
            
        // create an objectstream to read objects back:
        ObjectInputStream ois = new ObjectInputStream(decompress ? new GZIPInputStream(bais) : bais);
            
        // read data back:
        Object object = ois.readObject();
        ois.close();
        return object;
    }    
    
    /**
     * Encode the data into a base 256 chunk.
     * @param data The data to encode.
     * @return The encoded data.
     */
    public static String encodeBase256(byte[] data)
    {
        char[] buffer = new char[data.length];
        for (int i=0; i<data.length; i++)
        {
            buffer[i] = BASE256_CHARS[data[i] & 0xff]; 
        }
        return new String(buffer);        
    }
    
    /**
     * Decode a base 256 string into a byte array.
     * @param s The encoded data.
     * @return The decoded data.
     */
    public static byte[] decodeBase256(String s)
    {
        char[] chars = s.toCharArray();
        byte[] buffer = new byte[chars.length];
        for (int i=0; i<chars.length; i++)
        {
            buffer[i] = BASE256_INVERSE[chars[i]]; 
        }
        return buffer;
    }
    
    /**
     * Encode the data into a base 64 chunk.
     * @param data The data to encode.
     * @return The encoded data.
     */
    public static String encodeBase64(byte[] data)
    {
        // Length of output including padding.
        int outputLen = ( ( data.length + 2 ) / 3 ) * 4;
        
        // allocate output buffer.
        char[] out = new char[ outputLen ];
        // position in output buffer
        int outPos = 0; 
        
        // position in input buffer.
        int inPos;
        
        for( inPos = 0; inPos < data.length - 2; inPos += 3 )
        {
            // grab 3 8-bit input bytes and combine into a single 24 bit value.
            int combined =  ( ( data[ inPos ] & 0xff ) << 16 )
                            + ( ( data[ inPos + 1 ] & 0xff ) << 8 )
                            + ( ( data[ inPos + 2 ] & 0xff ) );
            // high order 6 bits.
            out[ outPos++ ] = BASE64_CHARS[ ( combined >>> 18 ) & 0x3f ];
            // next 6 bits.
            out[ outPos++ ] = BASE64_CHARS[ ( combined >>> 12 ) & 0x3f ];
            // next 6 bits.
            out[ outPos++ ] = BASE64_CHARS[ ( combined >>> 6 ) & 0x3f ];
            // low order 6 bits.
            out[ outPos++ ] = BASE64_CHARS[ combined & 0x3f ];
        }
        // deal with non-multiple of 3 
        switch( data.length - inPos )
        {
            case 1: // one input byte left
                // grab final input byte
                int combined =  ( data[ inPos ] & 0xff );
                // high order 2 bits
                out[ outPos++ ] = BASE64_CHARS[ ( combined >>> 6 ) & 0x3f ];
                // low order 6 bits
                out[ outPos++ ] = BASE64_CHARS[ combined & 0x3f ];
                // first pad char.
                out[ outPos++ ] = '=';
                // second pad char.
                out[ outPos++ ] = '=';
                break;

            case 2: // two input bytes left
                // grab two input bytes
                combined = ( ( data[ inPos ] & 0xff ) << 8 )
                + ( ( data[ inPos + 1 ] & 0xff ) );
                // high order 4 bits
                out[ outPos++ ] = BASE64_CHARS[ ( combined >>> 12 ) & 0x3f ];
                // middle 6 bits
                out[ outPos++ ] = BASE64_CHARS[ ( combined >>> 6 ) & 0x3f ];
                // low order 6 bits
                out[ outPos++ ] = BASE64_CHARS[ combined & 0x3f ];
                // one pad char.
                out[ outPos++ ] = '=';
                break;
                
            default:
                break;
        }

        String ret = new String( out );
        return ret;        
    }
        
    /**
     * Decode a base 64 string into a byte array.
     * @param s The encoded data.
     * @return The decoded data.
     */
    public static byte[] decodeBase64(String s)
    {
        // Number of characters in the encoded string.
        int inputLen = s.length();
        if ( (inputLen % 4) != 0 )
        {
            throw new IllegalArgumentException(); 
        }
        final int chunkOutLen = inputLen;
        // Number of bytes in output, assuming no padding.
        int maxOutputLen = ( chunkOutLen / 4  ) * 3;

        // array of outgoing bytes.
        byte[] outBuf = new byte[ maxOutputLen ];
        // position in output array.
        int outPos = 0;
        
        int padLen = 0;
        if( inputLen > 0 && s.charAt( inputLen - 1 ) == '=' )
        {
            padLen++;
            if( s.charAt( inputLen - 2 ) == '=' )
            {
                padLen++;
            }
        }
        // position in input buffer
        int inPos = 0;
        int inputLen2;
        if (padLen == 0)
        {
            inputLen2 = inputLen;
        }
        else
        {
            // pull aside the last 4 bytes of input, which are special, containing padding.
            inputLen2 = inputLen - 4;
        }
        // Process four bytes of input at a time. 
        for( ; inPos < inputLen2; inPos += 4 )
        {
            // combine four 6-bit chunks of input into one 4x6=24 bit value.
            int combined =  ( BASE64_INVERSE[ s.charAt( inPos + 0 ) ] << 18 )
                            + ( BASE64_INVERSE[ s.charAt( inPos + 1 ) ] << 12 )
                            + ( BASE64_INVERSE[ s.charAt( inPos + 2 ) ] << 6 )
                            + ( BASE64_INVERSE[ s.charAt( inPos + 3 ) ] );
            // Note mask is not needed as all entries are non-negative.
            // pull off the three bytes of output.
            outBuf[ outPos++ ] = (byte) ( combined >>> 16 );    // upper 8 bits
            outBuf[ outPos++ ] = (byte) ( combined >>> 8 );     // middle 8 bits
            outBuf[ outPos++ ] = (byte) combined;               // low 8 bits.
        }

        switch( padLen )
        {
            case 0:
                // nothing to do.
                break;
            case 1:
                // two bytes left.
                // combine three 6-bit chunks into one 18-bit word.
                int combined =  ( BASE64_INVERSE[ s.charAt( inPos + 0 ) ] << 12 )
                                + ( BASE64_INVERSE[ s.charAt( inPos + 1 ) ] << 6 )
                                + ( BASE64_INVERSE[ s.charAt( inPos + 2 ) ] );
                outBuf[ outPos++ ] = (byte) ( combined >>> 8 );
                outBuf[ outPos++ ] = (byte) combined;
                break;
            case 2:
                // One byte left.
                // combine two 6-bit chunks into one 12-bit word.
                combined =  ( BASE64_INVERSE[ s.charAt( inPos + 0 ) ] << 6 )
                            + ( BASE64_INVERSE[ s.charAt( inPos + 1 ) ] );
                outBuf[ outPos++ ] = (byte) combined;
            default:
                break;
        }
        return outBuf;
    }
}
