/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.java;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Java class file far enough to know its qualified name and whether it has a
 * "public static void main(String[])" method.
 */
public class BasicClassFileParser
{
    private final InputStream stream;
    private String qualifiedClassName;
    private boolean executable;

    public BasicClassFileParser(InputStream stream)
    {
        this.stream = stream;
    }

    /** Parses the class file; an input that is not a class file gives an IOException. */
    public void parse() throws IOException
    {
        DataInputStream in = new DataInputStream(stream);
        if (in.readInt() != 0xCAFEBABE)
            throw new IOException("not a class file"); //$NON-NLS-1$
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        int[] classNameIndex = new int[count];
        for (int i = 1; i < count; i++)
        {
            int tag = in.readUnsignedByte();
            switch (tag)
            {
            case 1:
                utf8[i] = in.readUTF();
                break;
            case 7: case 8: case 16: case 19: case 20:
                classNameIndex[i] = in.readUnsignedShort();
                break;
            case 15:
                in.readUnsignedByte();
                in.readUnsignedShort();
                break;
            case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                in.readInt();
                break;
            case 5: case 6:
                in.readLong();
                i++;
                break;
            default:
                throw new IOException("bad constant pool tag " + tag); //$NON-NLS-1$
            }
        }
        in.readUnsignedShort();
        int thisClass = in.readUnsignedShort();
        qualifiedClassName = utf8[classNameIndex[thisClass]].replace('/', '.');
        in.readUnsignedShort();
        int interfaces = in.readUnsignedShort();
        for (int i = 0; i < interfaces; i++)
            in.readUnsignedShort();
        int fields = in.readUnsignedShort();
        for (int i = 0; i < fields; i++)
            skipMember(in, null);
        int methods = in.readUnsignedShort();
        for (int i = 0; i < methods; i++)
            if (skipMember(in, utf8))
                executable = true;
    }

    /** Skips a field or method; for a method (names given) answers whether it is main. */
    private static boolean skipMember(DataInputStream in, String[] names) throws IOException
    {
        int access = in.readUnsignedShort();
        int name = in.readUnsignedShort();
        int descriptor = in.readUnsignedShort();
        int attributes = in.readUnsignedShort();
        for (int i = 0; i < attributes; i++)
        {
            in.readUnsignedShort();
            in.skipBytes(in.readInt());
        }
        return names != null && (access & 0x0009) == 0x0009 && "main".equals(names[name]) //$NON-NLS-1$
                && "([Ljava/lang/String;)V".equals(names[descriptor]); //$NON-NLS-1$
    }

    /** The class's qualified name (package.Name). */
    public String getQualifiedClassName()
    {
        return qualifiedClassName;
    }

    public String getPackageName()
    {
        int dot = qualifiedClassName.lastIndexOf('.');
        return dot < 0 ? "" : qualifiedClassName.substring(0, dot); //$NON-NLS-1$
    }

    /** Whether the class has a public static void main(String[]). */
    public boolean isExecutable()
    {
        return executable;
    }
}
