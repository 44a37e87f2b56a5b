/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A parameter of a program or service program call: input data, or the length of data to return. */
public class ProgramParameter
{
    public static final int PASS_BY_VALUE = 1;
    public static final int PASS_BY_REFERENCE = 2;

    private final int passBy;
    private final byte[] inputData;
    private final int outputDataLength;
    private byte[] outputData;

    public ProgramParameter(int passBy, byte[] inputData)
    {
        this.passBy = passBy;
        this.inputData = inputData;
        this.outputDataLength = 0;
    }

    /** An input parameter. */
    public ProgramParameter(byte[] inputData)
    {
        this(PASS_BY_REFERENCE, inputData);
    }

    /** An input and output parameter. */
    public ProgramParameter(byte[] inputData, int outputDataLength)
    {
        this.passBy = PASS_BY_REFERENCE;
        this.inputData = inputData;
        this.outputDataLength = outputDataLength;
    }

    /** An output parameter. */
    public ProgramParameter(int outputDataLength)
    {
        this(PASS_BY_REFERENCE, outputDataLength);
    }

    public ProgramParameter(int passBy, int outputDataLength)
    {
        this.passBy = passBy;
        this.inputData = null;
        this.outputDataLength = outputDataLength;
    }

    public int getUsage()
    {
        return passBy;
    }

    public byte[] getInputData()
    {
        return inputData;
    }

    public int getOutputDataLength()
    {
        return outputDataLength;
    }

    /** The data the program returned, or null before a call has run. */
    public byte[] getOutputData()
    {
        return outputData;
    }
}
